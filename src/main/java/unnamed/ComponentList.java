package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One update to a Layout that the server sends instead of the whole record: the owner key and
 * update counter it was made against, then a run of steps, each an opcode byte and its fields,
 * ended by opcode 0. The steps read their own fields; parent is the source of the variable
 * types the steps decode with.
 */
public class ComponentList {

   final TextureSource parent;
   /**
    * Compared with the layout's seed; stored as read.
    */
   final long ownerKey;
   /**
    * The layout's update counter this update follows on from; stored as read.
    */
   final int updateCount;
   final List steps;

   ComponentList(PacketBuffer buffer, TextureSource parent) {
      this.parent = parent;
      this.steps = new ArrayList();
      this.ownerKey = buffer.readLongAlt((byte) -12);
      this.updateCount = buffer.readInt((byte) -35);
      for (int opcode = buffer.readUnsignedByte(-752385100); opcode != 0; opcode = buffer.readUnsignedByte(-752385100)) {
         ScriptOperation step;
         switch (opcode) {
            case 1:
               step = new ClientSetup(this, buffer);
               break;
            case 2:
               step = new ObjectEntry(this, buffer);
               break;
            case 3:
               step = new SpawnAction(this, buffer);
               break;
            case 4:
               step = new FlagAction(this, buffer);
               break;
            case 5:
               step = new TimedStep(this, buffer);
               break;
            case 6:
               step = new WalkStep(this, buffer);
               break;
            case 7:
               step = new CameraEntry(this, buffer);
               break;
            case 8:
               step = new ScriptHandler(this, buffer);
               break;
            case 9:
               step = new ChildEntry(this, buffer);
               break;
            case 10:
               step = new LinkEntry(this, buffer);
               break;
            default:
               throw new IllegalStateException("" + opcode);
         }
         this.steps.add(step);
      }
   }

   /**
    * Runs every step on the layout in the order read, then counts the update on it. An update
    * made against another owner or another update count is left out, so the layout stays as it
    * was until the whole record comes again.
    */
   public void applyTo(Layout layout, int unused) {
      if (layout.seed * 5539356996184957589L != this.ownerKey || layout.getCounter(-1) != this.updateCount) {
         return;
      }
      Iterator iterator = this.steps.iterator();
      while (iterator.hasNext()) {
         ((ScriptOperation) iterator.next()).apply(layout, (byte) 0);
      }
      layout.incrementCounter(-1);
   }
}

package unnamed;

/**
 * Where a component's text was taken from. ClientEvents.applyConfigOp sets the text by the type
 * and keeps the kind on the component as its textSource. There are six fixed kinds, compared by
 * identity; kinds 2 and 4 read the text the same way.
 */
public class ConstantPool {
   static final ConstantPool NORMAL = new ConstantPool(0);
   static final ConstantPool primaryPool = new ConstantPool(1);
   static final ConstantPool primary = new ConstantPool(2);
   static final ConstantPool SELECTED = new ConstantPool(3);
   static final ConstantPool secondary = new ConstantPool(4);
   static final ConstantPool entries = new ConstantPool(5);

   int type;

   ConstantPool(int type) {
      this.type = type * 934989441;
   }
}

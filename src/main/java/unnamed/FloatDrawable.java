package unnamed;

/**
 * Moves along or turns around the axis picked by axis by a value that scripts set, rather than by
 * one that changes with time as RotationAnimation's does. The ticks leave it as it is.
 */
public class FloatDrawable extends AbstractEffect {
   DisplayMode axis;
   float value;

   /**
    * Reads an unsigned axis byte, then the starting value as a float.
    */
   FloatDrawable(int slot, PacketBuffer buffer) {
      super(slot);
      this.readState(buffer);
   }

   void setScale(float value, byte unused) {
      this.value = value;
   }

   /**
    * The same axes as RotationAnimation: the first three translate (and move a field of target),
    * the last three rotate.
    */
   @Override
   public void updateEffect(ClientUtils target, Transform transform, Matrix hint) {
      RotationAnimation.moveAlong(this.axis, this.value, target, transform);
   }

   @Override
   public void applyEffect(ClientUtils target, Transform transform, Matrix hint, int unused) {
      this.updateEffect(target, transform, hint);
   }

   @Override
   public void readState(PacketBuffer buffer) {
      this.axis = DisplayMode.fromValue(buffer.readUnsignedByte(-681339685));
      this.value = buffer.readFloat(276638887);
   }

   @Override
   public void readStateAlt(PacketBuffer buffer, byte unused) {
      this.readState(buffer);
   }

   /**
    * Reads rather than writes, as RotationAnimation's does.
    */
   @Override
   public void writeState(PacketBuffer buffer) {
      this.readState(buffer);
   }

   @Override
   public void setLevelA(float step) {
   }

   @Override
   public void setLevelB(float step) {
   }

   @Override
   public void setLevelAt(float step, int unused) {
   }
}

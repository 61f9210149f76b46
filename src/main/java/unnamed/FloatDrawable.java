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
      float delta = this.value;
      if (DisplayMode.WINDOWED == this.axis) {
         target.heightHint = (int) (target.heightHint * 1269788111 + delta) * -1898153681;
         transform.translate(delta, 0.0F, 0.0F);
      } else if (DisplayMode.FULLSCREEN_STRETCH == this.axis) {
         target.widthHint = (int) (target.widthHint * 994416931 + delta) * -2008457589;
         transform.translate(0.0F, delta, 0.0F);
      } else if (this.axis == DisplayMode.FULLSCREEN) {
         target.anchor = (int) (target.anchor * 1473617559 + delta) * -555499225;
         transform.translate(0.0F, 0.0F, delta);
      } else if (DisplayMode.BORDERLESS == this.axis) {
         transform.rotate(1.0F, 0.0F, 0.0F, delta);
      } else if (this.axis == DisplayMode.FULLSCREEN_FIT) {
         transform.rotate(0.0F, 1.0F, 0.0F, delta);
      } else if (DisplayMode.MAXIMIZED == this.axis) {
         transform.rotate(0.0F, 0.0F, 1.0F, delta);
      }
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

package unnamed;

/**
 * One volume category of a MixerController, such as music or sound effects. Its factor is the
 * category's own volume and levelSource, when set, supplies the player's volume setting for it; a
 * category under a parent is heard at the product of those for itself and every parent
 * (getVolume). Its weight is the importance a channel playing in it is given. storage is what the
 * audio output keeps for the category.
 */
public class DeviceOption {

   int id;
   float weight;
   float factor = 1.0F;
   boolean changed;
   Object storage;
   MixerController controller;
   AlphaProvider levelSource;
   DeviceOption parent;

   DeviceOption(int id, float weight, Object storage, MixerController controller, AlphaProvider levelSource, DeviceOption parent) {
      this.id = id;
      this.weight = weight;
      this.storage = storage;
      this.controller = controller;
      this.levelSource = levelSource;
      this.parent = parent;
   }

   public float getFactor(int dummy) {
      return this.factor;
   }

   public void setFactor(float factor, int dummy) {
      if (this.factor != factor) {
         this.factor = factor;
         this.changed = true;
      }
   }

   public DeviceOption getNext(int dummy) {
      return this.parent;
   }

   /**
    * The volume the category is heard at: its factor and setting level times each parent's.
    */
   public float getVolume(int dummy) {
      float volume = 1.0F;
      for (DeviceOption option = this; option != null; option = option.parent) {
         volume *= option.factor;
         // A category without a level source is not scaled by a setting.
         if (option.levelSource != null) {
            volume *= option.levelSource.getAlpha(0);
         }
      }
      return volume;
   }

   public float getGain(byte dummy) {
      return this.weight;
   }

   /**
    * Clears the changed mark set by setFactor; the new factor is read through getVolume.
    */
   public void release(int dummy) {
      if (this.changed) {
         this.changed = false;
      }
   }
}

package unnamed;

/**
 * One volume category of a MixerController, such as music or sound effects. Its factor is the
 * category's own volume, and a category under a parent is heard at the product of its factor and
 * every parent's (getVolume). Its weight is the importance a channel playing in it is given.
 * storage is what the audio output keeps for the category. A changed factor is handed to the
 * callback on the controller's next update.
 */
public class DeviceOption {

   int id;
   float weight;
   float factor = 1.0F;
   boolean changed;
   Object storage;
   MixerController controller;
   DeviceOptionCallback callback;
   DeviceOption parent;

   DeviceOption(int id, float weight, Object storage, MixerController controller, DeviceOptionCallback callback, DeviceOption parent) {
      this.id = id;
      this.weight = weight;
      this.storage = storage;
      this.controller = controller;
      this.callback = callback;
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
    * The volume the category is heard at: its factor times each parent's.
    */
   public float getVolume(int dummy) {
      float volume = this.factor;
      for (DeviceOption option = this.parent; option != null; option = option.parent) {
         volume *= option.factor;
      }
      return volume;
   }

   public float getGain(byte dummy) {
      return this.weight;
   }

   /**
    * Hands a changed factor on to the callback, once.
    */
   public void release(int dummy) {
      if (this.changed) {
         this.changed = false;
         if (this.callback != null) {
            this.callback.factorChanged(this, 1);
         }
      }
   }
}

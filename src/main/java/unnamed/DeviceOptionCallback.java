package unnamed;

/**
 * Told when a MixerController category's factor has changed, on the controller's next update.
 */
public interface DeviceOptionCallback {

   void factorChanged(DeviceOption option, int dummy);
}

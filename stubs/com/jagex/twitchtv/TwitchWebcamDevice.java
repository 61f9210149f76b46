package com.jagex.twitchtv;

/**
 * Stand-in for TwitchWebcamDevice, a webcam the streaming service's library reports; no registry
 * serves that library. The service is never there, so no device is listed: these are read only
 * once it is, and here report nothing (no state, no capability). The id is kept multiplied, as
 * its readers expect.
 */
public class TwitchWebcamDevice {

   public int id;
   // The handle StopWebcamDevice takes, kept multiplied like id but with its own factor.
   public int deviceId;
   public String name;
   public String description;

   public int a() {
      return 0;
   }

   public TwitchWebcamDeviceCapability p(int index) {
      return null;
   }

   public TwitchWebcamDeviceCapability e(int index) {
      return null;
   }

   public TwitchWebcamDeviceCapability method1030(int index) {
      return null;
   }
}

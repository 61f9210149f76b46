package com.jagex.twitchtv;

/**
 * Stand-in for TwitchTV, the streaming service's library, which no registry serves. The service
 * is not there: InitialiseTTV fails, so the client leaves streaming off. The other calls are made
 * only once it has started; here they do nothing and report that nothing is there.
 */
public class TwitchTV {

   /**
    * The result of every call that would need the service.
    */
   static final int NOT_AVAILABLE = 1;

   public TwitchTV() {
   }

   public int InitialiseTTV(String directory) {
      return NOT_AVAILABLE;
   }

   public int ShutdownTTV() {
      return 0;
   }

   /**
    * The events that came in since the last call: none.
    */
   public TwitchEvent[] Service() {
      return null;
   }

   public boolean IsStreaming() {
      return false;
   }

   public int GetLoginState() {
      return 0;
   }

   public int GetStreamState() {
      return 0;
   }

   public int GetChatState() {
      return 0;
   }

   public int GetWebcamState() {
      return 0;
   }

   public TwitchWebcamDevice[] GetWebcamDevices() {
      return null;
   }

   public int RestartWebcamDevice() {
      return NOT_AVAILABLE;
   }

   public int StopWebcamDevice(int deviceId) {
      return NOT_AVAILABLE;
   }

   public int GetWebcamFrameData(int frameId, Object frame) {
      return NOT_AVAILABLE;
   }

   public int ChatSendMessage(String message) {
      return NOT_AVAILABLE;
   }

   public int RequestLiveStreams(String query) {
      return NOT_AVAILABLE;
   }

   /**
    * Would give {status, width, height, bitrate} for streaming the given size; the first entry is
    * the status, and without the service it is a failure.
    */
   public int[] GetRecommendedSettings(int width, int height, int quality, int maxBitrate, int frameRate, float bitsPerPixel, boolean mac) {
      return new int[] { NOT_AVAILABLE, 0, 0, 0 };
   }

   public int StartStreaming(int width, int height, int frameRate, int bitrate, boolean audio, float bitsPerPixel, int option, boolean hardwareEncoder) {
      return NOT_AVAILABLE;
   }
}

package com.jagex.twitchtv;

/**
 * Stand-in for TwitchEventLiveStreams, the event that lists live streams, from the streaming
 * service's library, which no registry serves. The service is never there, so no list arrives.
 */
public class TwitchEventLiveStreams extends TwitchEvent {

   public int streamCount;
   public int[] viewerCounts;
   public String[] channelUrls;
   public String[] previewUrlTemplates;
   public String[] streamTitles;
   public String[] channelDisplayNames;

   public TwitchEventLiveStreams(int eventType) {
      super(eventType);
   }
}

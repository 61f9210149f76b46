package com.jagex.twitchtv;

/**
 * Stand-in for TwitchEventResult, an event that carries one result code, from the streaming
 * service's library, which no registry serves.
 */
public class TwitchEventResult extends TwitchEvent {

   public int result;

   public TwitchEventResult(int eventType, int result) {
      super(eventType);
      this.result = result;
   }
}

package com.jagex.twitchtv;

/**
 * Stand-in for TwitchEvent, an event the streaming service's library hands back from Service; no
 * registry serves that library. The service is never there, so no event arrives.
 */
public class TwitchEvent {

   public int eventType;

   public TwitchEvent(int eventType) {
      this.eventType = eventType;
   }

   /**
    * The kind the client dispatches this event under. Events come only from the service, which is
    * not there, so no event has a kind: null, which the callers drop.
    */
   public <T> T e() {
      return null;
   }
}

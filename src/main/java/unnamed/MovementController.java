/*
 * Runs the playback life cycle of music tracks that one ArchiveSource supplies and an AudioOutput
 * pool hands out, as a state machine held in state. A caller binds a source (STATE_2), primes
 * loading or asks for a start (STATE_3 plus startRequested), and then calls updateState or one of
 * its identical copies once per tick. Each tick waits for the source's slot to report FULL,
 * acquires and loads a track, retires tracks that are failed or ready, and settles the state to
 * STATE_7 or STATE_8. Stopping goes through updateMovement, either at once or by a volume fade
 * (STATE_6), and stop or halt stop every owned track and reset all fields to STATE_9. Most loops
 * over tracks also drop entries whose getSourceAt is no longer this controller, and the methods
 * taking a check argument rethrow runtime failures through ErrorReporter.wrapError with a method
 * tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * State tests throughout multiply each RenderMode2 value by the same factor and compare the
 * products, so a range such as "from STATE_5 up to but not including STATE_7" follows that decoded
 * value order.
 */
public class MovementController {
   // int fields hold values multiplied by fixed keys; reads multiply by the inverse key
   AudioOutput pool;
   /**
    * Null in a new instance and after every reset; the update methods only dereference it in
    * STATE_3 and STATE_4, which a reset leaves.
    */
   ArchiveSource actor;
   /**
    * Starts at STATE_1 in the constructor and in every reset.
    */
   RenderMode2 state;
   /**
    * Raw list of MusicTrack; a track is added only after its load succeeds.
    */
   List tracks;
   /**
    * Raised by requestWalk and its copies and cleared by a successful load, an immediate stop or a
    * reset; while it is set, tryIdle and idleCheck leave the state alone.
    */
   boolean startRequested;
   /**
    * Only stored and returned; no logic in this class reads it.
    */
   Vector3 target;
   /**
    * Encoded; updateState passes the decoded value to load. It is 0 in a new instance and the
    * encoding of -1 after a reset.
    */
   int pathLength;
   /**
    * While true, tickCooldown does not count down; checkCooldownActive clears it.
    */
   boolean cooldownHeld;
   /**
    * Level that owned tracks are ramped to through setVolume, and the initial load volume when no
    * fade is pending; assignActor zeroes it.
    */
   float distance;
   /**
    * Passed through unchanged to load, together with the decoded fastModeSteps.
    */
   boolean fastMode;
   /**
    * Installed on each track when its load succeeds, so running tracks keep whatever callback they
    * were given then.
    */
   ScriptCallback listener;
   /**
    * Opaque object that is only stored and returned, like payload.
    */
   Object attachment;
   Object payload;
   /**
    * Passed to load; a new instance holds 0.0F, a reset sets 1.0F, and the setters reject negative
    * values.
    */
   float scale;
   /**
    * Stored and returned only, like speedX; nothing in the update logic reads either.
    */
   float speedY;
   float speedX;
   int fastModeSteps;
   /**
    * Encoded countdown that tickCooldown lowers by one per tick.
    */
   int cooldown;
   /**
    * Encoded fade length for the next start, written only when setDistance finds no owned track.
    */
   int fadeTime;

   public Object getPayload(int check) {
      try {
         return this.payload;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.u(" + ')');
      }
   }

   /**
    * Three phases per tick: wait for the source's data, start a pending track, then retire
    * finished tracks and settle the state. The copies updateNavigation, updateNavigationAlt,
    * updateNavigationB, updateNavigationC and updateNavigationD run the same steps.
    */
   public void updateState() {
      // In STATE_3 the source's slot is polled on each tick until it reports FULL; any other
      // result keeps waiting.
      if (RenderMode2.STATE_3 == this.state) {
         ModeFlag3 loadState = this.actor.getSlot(971377419);
         if (ModeFlag3.FULL == loadState) {
            this.state = RenderMode2.STATE_4;
         }
      }

      if (RenderMode2.STATE_4 == this.state && this.startRequested) {
         // Runs only when ready and a start was asked for; a null channel from the pool changes
         // nothing, so the next tick tries again.
         MusicTrack track = this.pool.acquireChannel(this.actor.getRecord((byte)69), 1371644249);
         if (null != track) {
            // When the source has the entry, load reads data through an ArchiveLoader3 bound to
            // this controller and no byte array is read; otherwise the bytes are read up front and
            // no loader is passed.
            boolean useLoader = this.actor.hasEntry(2069308049);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            // A pending fade (decoded fadeTime above zero) starts the track at 0.0F, and setVolume
            // below then ramps it up to distance over that many steps. Example: setDistance(0.8F,
            // 30) with no tracks stores 30, so the track loads silent and reaches 0.8 after 30
            // steps; with fadeTime 0 it loads at 0.8 and setVolume gets 0 steps.
            if (true == track.load(useLoader ? null : this.actor.readBytesRange(0, 497613410), useLoader ? loader : null, 2027840465 * this.pathLength, this.fadeTime * -1888107287 > 0 ? 0.0F : this.distance, false, this.fastMode, this.fastModeSteps * -260358519, this.scale, this, -1245180400)) {
               // startRequested is cleared so the next tick does not load a second track. fadeTime
               // is not cleared here, so the same fade-in also applies to later starts until a
               // reset.
               this.state = RenderMode2.STATE_5;
               // The listener is attached only now, so setListener calls made while a track runs
               // reach only tracks loaded afterwards.
               track.setCallback(this.listener, (byte)-77);
               track.setVolume(this.distance, this.fadeTime * -1888107287, -1270935502);
               track.requestStopLocked(2007142369);
               this.tracks.add(track);
               this.startRequested = false;
            } else {
               // A failed load whose track is in FAILED ends the cycle at STATE_8. Any other
               // failure keeps STATE_4 with startRequested set, so the load is tried again on the
               // next tick. Either way the channel is stopped.
               if (track.getState((byte)58) == ChannelState.FAILED) {
                  this.state = RenderMode2.STATE_8;
               }

               track.stop(1881793538);
            }
         }
      }

      // allDone starts at 1 and drops to 0 for any owned track still in use; an empty list leaves
      // it at 1.
      Iterator iterator = this.tracks.iterator();
      int allDone = 1;

      while(iterator.hasNext()) {
         MusicTrack current = (MusicTrack)iterator.next();
         // A track whose getSourceAt no longer returns this controller is removed from the list
         // without stop being called on it.
         if (current.getSourceAt(-1787858830) != this) {
            iterator.remove();
         } else {
            // During a fade, a track that has reached volume 0 is marked idle, and a track that is
            // still audible keeps the fade open.
            if (this.state == RenderMode2.STATE_6) {
               if (current.getVolume((byte)-88) == 0.0F) {
                  current.markIdle(827913018);
               } else {
                  allDone = 0;
               }
            }

            // A track that is failed or ready is stopped and removed; one that is neither keeps
            // the cycle alive.
            if (!current.isFailed((short)18846) && !current.isReady((short)-24052)) {
               allDone = 0;
            } else {
               current.stop(-1878957375);
               iterator.remove();
            }
         }
      }

      // Settles only from states between STATE_5 (inclusive) and STATE_7 (exclusive) once nothing
      // is active: a finished fade becomes STATE_7 and any other state becomes STATE_8. Example:
      // in STATE_5 with one owned track that reports isReady, that track is stopped and removed,
      // allDone stays 1, and the state becomes STATE_8.
      if (allDone != 0 && -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_5.value && -1767902393 * this.state.value < -1767902393 * RenderMode2.STATE_7.value) {
         if (this.state == RenderMode2.STATE_6) {
            this.state = RenderMode2.STATE_7;
         } else {
            this.state = RenderMode2.STATE_8;
         }
      }

   }

   /**
    * Binds a new source, zeroes distance and rests at STATE_2, from which tryIdle or requestWalk
    * move on. Tracks already in the list are kept.
    */
   public void assignActor(ArchiveSource actor, int check) {
      try {
         this.actor = actor;
         this.distance = 0.0F;
         this.state = RenderMode2.STATE_2;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.e(" + ')');
      }
   }

   /**
    * Full teardown. Unless the state is already STATE_7 or STATE_8, it first runs an immediate
    * stop. It then stops every owned track, resets the fields and ends in STATE_9, which tryIdle
    * and requestWalk will not leave. pool survives the reset, so assignActor can bind the instance
    * to a new source.
    */
   public void stop(int check) {
      try {
         if (this.state != RenderMode2.STATE_7 && RenderMode2.STATE_8 != this.state) {
            this.updateMovement(0, -1377825579);
         }

         // Owned tracks are stopped here because resetFields only empties the list.
         Iterator iterator = this.tracks.iterator();

         while(iterator.hasNext()) {
            MusicTrack track = (MusicTrack)iterator.next();
            if (track.getSourceAt(-1779151517) != this) {
               iterator.remove();
            } else {
               track.stop(-1813570624);
            }
         }

         this.resetFields(1639781633);
         // Overrides the STATE_1 that resetFields leaves behind.
         this.state = RenderMode2.STATE_9;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.a(" + ')');
      }
   }

   /**
    * Primes loading without asking for a start. A pending request, or the states STATE_0, STATE_9,
    * STATE_1 and STATE_6, leaves everything as it is. Otherwise a state at or below STATE_2, or at
    * or above STATE_7, returns to STATE_3, so updates wait for FULL and then stay in STATE_4 until
    * a start is requested.
    */
   public void tryIdle(byte check) {
      try {
         if (this.startRequested) {
            return;
         } else {
            if (this.state == RenderMode2.STATE_0 || RenderMode2.STATE_9 == this.state || this.state == RenderMode2.STATE_1 || this.state == RenderMode2.STATE_6) {
               return;
            }

            if (-1767902393 * this.state.value <= -1767902393 * RenderMode2.STATE_2.value || -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_7.value) {
               this.state = RenderMode2.STATE_3;
            }

         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.o(" + ')');
      }
   }

   /**
    * Asks for playback. It is refused in STATE_0, STATE_9, STATE_1 and STATE_6, so a running fade
    * is not cut short. In STATE_3 or STATE_4 with no request pending, it only raises
    * startRequested. Any other state below STATE_3 or at or above STATE_7 restarts at STATE_3 with
    * the flag set, and a state in between is left alone so a running track is not doubled.
    * Example: after an immediate stop leaves STATE_7, this returns to STATE_3 and the next updates
    * load a fresh track.
    */
   public void requestWalk(int check) {
      try {
         if (this.state == RenderMode2.STATE_0 || this.state == RenderMode2.STATE_9 || RenderMode2.STATE_1 == this.state || RenderMode2.STATE_6 == this.state) {
            return;
         }

         if (RenderMode2.STATE_3 != this.state && RenderMode2.STATE_4 != this.state || false != this.startRequested) {
            if (-1767902393 * this.state.value < RenderMode2.STATE_3.value * -1767902393 || -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_7.value) {
               this.state = RenderMode2.STATE_3;
               this.startRequested = true;
            }

            return;
         }

         this.startRequested = true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.l(" + ')');
      }
   }

   /**
    * Stops playback: at once when fadeSteps is 0 or less, otherwise by fading out. A state at or
    * past STATE_7 is left alone. Before STATE_5 no track exists yet, so the state jumps to STATE_7
    * and any pending start is dropped.
    */
   public void updateMovement(int fadeSteps, int check) {
      try {
         if (-1767902393 * this.state.value >= RenderMode2.STATE_7.value * -1767902393) {
            return;
         }

         if (this.state.value * -1767902393 < -1767902393 * RenderMode2.STATE_5.value) {
            this.state = RenderMode2.STATE_7;
            this.startRequested = false;
            return;
         }

         Iterator iterator;
         MusicTrack track;
         // Immediate stop: owned tracks are only marked idle and stay in the list until an update
         // finds them failed or ready; the state becomes STATE_7 and startRequested is cleared.
         if (fadeSteps <= 0) {
            iterator = this.tracks.iterator();

            while(iterator.hasNext()) {
               track = (MusicTrack)iterator.next();
               if (track.getSourceAt(-1937224031) != this) {
                  iterator.remove();
               } else {
                  track.markIdle(827913018);
               }
            }

            this.state = RenderMode2.STATE_7;
            this.startRequested = false;
         } else {
            // Fade: the state becomes STATE_6 and each owned track ramps to 0.0F over fadeSteps,
            // while startRequested is kept. Example: updateMovement(50) from STATE_5 starts a
            // 50-step ramp, and the update loop moves to STATE_7 once every track is silent and
            // failed or ready.
            this.state = RenderMode2.STATE_6;
            iterator = this.tracks.iterator();

            while(iterator.hasNext()) {
               track = (MusicTrack)iterator.next();
               if (track.getSourceAt(-2098547458) != this) {
                  iterator.remove();
               } else {
                  track.setVolume(0.0F, fadeSteps, -1742787568);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.v(" + ')');
      }
   }

   public Object getPayloadObject() {
      return this.payload;
   }

   /**
    * Returns the state to STATE_3 and calls clearSuppressed on owned tracks; unlike most loops it
    * does not remove tracks owned by others. abortRequests runs the same steps without the
    * wrapping, and requestStop is the counterpart that uses setSuppressed.
    */
   public void cancelRequests(byte check) {
      try {
         Iterator iterator = this.tracks.iterator();
         this.state = RenderMode2.STATE_3;

         while(iterator.hasNext()) {
            MusicTrack track = (MusicTrack)iterator.next();
            if (track.getSourceAt(-1800906174) == this) {
               track.clearSuppressed((byte)0);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.k(" + ')');
      }
   }

   /**
    * Affects only tracks loaded after this call; the update methods read the field only when a
    * load succeeds.
    */
   public void setListener(ScriptCallback listener, int check) {
      try {
         this.listener = listener;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.n(" + ')');
      }
   }

   public void abortRequests() {
      Iterator iterator = this.tracks.iterator();
      this.state = RenderMode2.STATE_3;

      while(iterator.hasNext()) {
         MusicTrack track = (MusicTrack)iterator.next();
         if (track.getSourceAt(-1935481490) == this) {
            track.clearSuppressed((byte)0);
         }
      }

   }

   public void setPayloadObject(Object payload) {
      this.payload = payload;
   }

   public void setAttachment(Object attachment, byte check) {
      try {
         this.attachment = attachment;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.t(" + ')');
      }
   }

   public Object getAttachment(int check) {
      try {
         return this.attachment;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.b(" + ')');
      }
   }

   public void setPayload(Object payload, byte check) {
      try {
         this.payload = payload;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.d(" + ')');
      }
   }

   public void setTarget(Vector3 target) {
      this.target = target;
   }

   /**
    * Decodes the stored value with the inverse key, giving the same number that updateState passes
    * to load.
    */
   public int getPathLength(byte check) {
      try {
         return 2027840465 * this.pathLength;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.z(" + ')');
      }
   }

   /**
    * The key is odd, so multiplying by it is reversible modulo 2^32, and any int, including one
    * that overflows in the product, reads back unchanged. setPathLengthB to setPathLengthE store
    * the same way.
    */
   public void setPathLength(int length, int check) {
      try {
         this.pathLength = 818074929 * length;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.q(" + ')');
      }
   }

   /**
    * For each owned track, ramps its volume to the new level over steps and removes tracks owned
    * by others on the way. setDistanceB and setDistanceC are copies. Example: with two owned
    * tracks, both get setVolume(distance, steps) and fadeTime keeps its old value.
    */
   public void setDistance(float distance, int steps) {
      this.distance = distance;
      int updated = 0;
      Iterator iterator = this.tracks.iterator();

      while(iterator.hasNext()) {
         MusicTrack track = (MusicTrack)iterator.next();
         if (track.getSourceAt(-1717686486) != this) {
            iterator.remove();
         } else {
            track.setVolume(this.distance, steps, -1153821260);
            ++updated;
         }
      }

      // no active track took the change; remember the fade for the next start
      if (updated == 0) {
         this.fadeTime = steps * -1323347111;
      }

   }

   public void assignTarget(Vector3 target) {
      this.target = target;
   }

   public ArchiveSource getActor() {
      return this.actor;
   }

   public Vector3 getTarget(int check) {
      try {
         return this.target;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.r(" + ')');
      }
   }

   public float getSpeedY(int check) {
      try {
         return this.speedY;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.y(" + ')');
      }
   }

   public float getSpeedX(int check) {
      try {
         return this.speedX;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.x(" + ')');
      }
   }

   public void setSpeedY(float speedY, int check) {
      try {
         this.speedY = speedY;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.c(" + ')');
      }
   }

   public void setSpeedX(float speedX, int check) {
      try {
         this.speedX = speedX;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.h(" + ')');
      }
   }

   /**
    * Arms the countdown that tickCooldown reads; with held set to true, the count stays where it
    * is.
    */
   public void configureCooldown(int ticks, boolean held, short check) {
      try {
         this.cooldownHeld = held;
         this.cooldown = -552175199 * ticks;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.s(" + ')');
      }
   }

   /**
    * Both values only take effect on the next load; a running track is not changed.
    */
   public void setFastModeSteps(boolean fastMode, int steps, int check) {
      try {
         this.fastMode = fastMode;
         this.fastModeSteps = steps * -781871175;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.as(" + ')');
      }
   }

   /**
    * Lowers the count by one per call and asks for a start when it reaches zero; subtracting the
    * key lowers the decoded value by exactly one. Example: configureCooldown(2, false) and then
    * ticks give 1, then 0, which calls requestWalk, then -1, after which nothing changes. A new or
    * reset counter at 0 drops to -1 on its first free tick without calling requestWalk, while a
    * held counter at 0 calls it on every tick. tickCooldownB and tickCooldownC are copies.
    */
   public void tickCooldown(byte check) {
      try {
         if (1985456737 * this.cooldown > -1 && !this.cooldownHeld) {
            this.cooldown -= -552175199;
         }

         if (0 == 1985456737 * this.cooldown) {
            this.requestWalk(-1387472337);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.ak(" + ')');
      }
   }

   /**
    * Returns every field except pool to its starting value and sets STATE_1. Tracks are only
    * removed from the list and not stopped, so stop and halt stop them before calling this.
    * resetAll, clearState and resetB make the same assignments without the wrapping.
    */
   void resetFields(int check) {
      try {
         this.actor = null;
         this.state = RenderMode2.STATE_1;
         this.startRequested = false;
         this.tracks.clear();
         this.attachment = null;
         this.target = null;
         // This is the key times -1, so getPathLength reads -1 after a reset, unlike the 0 a new
         // instance holds.
         this.pathLength = -818074929;
         this.fastMode = false;
         this.fastModeSteps = 0;
         this.distance = 0.0F;
         this.listener = null;
         this.speedY = 0.0F;
         this.speedX = 0.0F;
         this.cooldown = 0;
         this.cooldownHeld = false;
         this.payload = null;
         this.fadeTime = 0;
         // A reset gives 1.0F, whereas the constructor leaves the Java default of 0.0F.
         this.scale = 1.0F;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.p(" + ')');
      }
   }

   public RenderMode2 getState() {
      return this.state;
   }

   /**
    * Rejects only negative values. Zero is accepted, and so is NaN, because NaN < 0.0F is false.
    * setScaleB and setScaleC behave the same way.
    */
   public void setScale(float scale, int check) {
      try {
         if (scale < 0.0F) {
            return;
         }

         this.scale = scale;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.ai(" + ')');
      }
   }

   void resetAll() {
      this.actor = null;
      this.state = RenderMode2.STATE_1;
      this.startRequested = false;
      this.tracks.clear();
      this.attachment = null;
      this.target = null;
      this.pathLength = -818074929;
      this.fastMode = false;
      this.fastModeSteps = 0;
      this.distance = 0.0F;
      this.listener = null;
      this.speedY = 0.0F;
      this.speedX = 0.0F;
      this.cooldown = 0;
      this.cooldownHeld = false;
      this.payload = null;
      this.fadeTime = 0;
      this.scale = 1.0F;
   }

   public RenderMode2 getActiveState(int check) {
      try {
         return this.state;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.g(" + ')');
      }
   }

   void clearState() {
      this.actor = null;
      this.state = RenderMode2.STATE_1;
      this.startRequested = false;
      this.tracks.clear();
      this.attachment = null;
      this.target = null;
      this.pathLength = -818074929;
      this.fastMode = false;
      this.fastModeSteps = 0;
      this.distance = 0.0F;
      this.listener = null;
      this.speedY = 0.0F;
      this.speedX = 0.0F;
      this.cooldown = 0;
      this.cooldownHeld = false;
      this.payload = null;
      this.fadeTime = 0;
      this.scale = 1.0F;
   }

   /**
    * Same steps as assignActor, without the wrapping.
    */
   public void attachActor(ArchiveSource actor) {
      this.actor = actor;
      this.distance = 0.0F;
      this.state = RenderMode2.STATE_2;
   }

   /**
    * Same teardown as stop, without the wrapping.
    */
   public void halt() {
      if (this.state != RenderMode2.STATE_7 && RenderMode2.STATE_8 != this.state) {
         this.updateMovement(0, -1377825579);
      }

      Iterator iterator = this.tracks.iterator();

      while(iterator.hasNext()) {
         MusicTrack track = (MusicTrack)iterator.next();
         if (track.getSourceAt(-2123948075) != this) {
            iterator.remove();
         } else {
            track.stop(1895367535);
         }
      }

      this.resetFields(2066229296);
      this.state = RenderMode2.STATE_9;
   }

   /**
    * Makes the same decision as tryIdle, written as an early return for states strictly between
    * STATE_2 and STATE_7.
    */
   public void idleCheck() {
      if (this.startRequested) {
         return;
      } else {
         if (this.state != RenderMode2.STATE_0 && RenderMode2.STATE_9 != this.state && this.state != RenderMode2.STATE_1 && this.state != RenderMode2.STATE_6) {
            if (-1767902393 * this.state.value > -1767902393 * RenderMode2.STATE_2.value && -1767902393 * this.state.value < -1767902393 * RenderMode2.STATE_7.value) {
               return;
            }

            this.state = RenderMode2.STATE_3;
         }

      }
   }

   /**
    * Same decision as requestWalk, without the wrapping; markWalk and flagWalkAgain are further
    * copies.
    */
   public void flagWalk() {
      if (this.state != RenderMode2.STATE_0 && this.state != RenderMode2.STATE_9 && RenderMode2.STATE_1 != this.state && RenderMode2.STATE_6 != this.state) {
         if (RenderMode2.STATE_3 != this.state && RenderMode2.STATE_4 != this.state || false != this.startRequested) {
            if (-1767902393 * this.state.value < RenderMode2.STATE_3.value * -1767902393 || -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_7.value) {
               this.state = RenderMode2.STATE_3;
               this.startRequested = true;
            }

            return;
         } else {
            this.startRequested = true;
         }
      }
   }

   public void markWalk() {
      if (this.state != RenderMode2.STATE_0 && this.state != RenderMode2.STATE_9 && RenderMode2.STATE_1 != this.state && RenderMode2.STATE_6 != this.state) {
         if (RenderMode2.STATE_3 != this.state && RenderMode2.STATE_4 != this.state || false != this.startRequested) {
            if (-1767902393 * this.state.value < RenderMode2.STATE_3.value * -1767902393 || -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_7.value) {
               this.state = RenderMode2.STATE_3;
               this.startRequested = true;
            }

            return;
         } else {
            this.startRequested = true;
         }
      }
   }

   public Object getPayloadCopy() {
      return this.payload;
   }

   public ArchiveSource getOwner(byte check) {
      try {
         return this.actor;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.i(" + ')');
      }
   }

   public void setPayloadRef(Object payload) {
      this.payload = payload;
   }

   public void setListenerFast(ScriptCallback listener) {
      this.listener = listener;
   }

   public void setListenerAlt(ScriptCallback listener) {
      this.listener = listener;
   }

   /**
    * Releases any hold, so later ticks count again, and reports whether the decoded counter is
    * nonzero; a counter that has reached -1 also reports true.
    */
   public boolean checkCooldownActive(int check) {
      try {
         this.cooldownHeld = false;
         return 0 != 1985456737 * this.cooldown;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.ah(" + ')');
      }
   }

   public void setListenerSafe(ScriptCallback listener) {
      this.listener = listener;
   }

   public void flagWalkAgain() {
      if (this.state != RenderMode2.STATE_0 && this.state != RenderMode2.STATE_9 && RenderMode2.STATE_1 != this.state && RenderMode2.STATE_6 != this.state) {
         if (RenderMode2.STATE_3 != this.state && RenderMode2.STATE_4 != this.state || false != this.startRequested) {
            if (-1767902393 * this.state.value < RenderMode2.STATE_3.value * -1767902393 || -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_7.value) {
               this.state = RenderMode2.STATE_3;
               this.startRequested = true;
            }

            return;
         } else {
            this.startRequested = true;
         }
      }
   }

   /**
    * Same three phases as updateState.
    */
   public void updateNavigation() {
      if (RenderMode2.STATE_3 == this.state) {
         ModeFlag3 loadState = this.actor.getSlot(1794999393);
         if (ModeFlag3.FULL == loadState) {
            this.state = RenderMode2.STATE_4;
         }
      }

      if (RenderMode2.STATE_4 == this.state && this.startRequested) {
         MusicTrack track = this.pool.acquireChannel(this.actor.getRecord((byte)50), 917883009);
         if (null != track) {
            boolean useLoader = this.actor.hasEntry(2077290790);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            if (true == track.load(useLoader ? null : this.actor.readBytesRange(0, 497613410), useLoader ? loader : null, 2027840465 * this.pathLength, this.fadeTime * -1888107287 > 0 ? 0.0F : this.distance, false, this.fastMode, this.fastModeSteps * -260358519, this.scale, this, -741301049)) {
               this.state = RenderMode2.STATE_5;
               track.setCallback(this.listener, (byte)-50);
               track.setVolume(this.distance, this.fadeTime * -1888107287, -1800664805);
               track.requestStopLocked(-1426076429);
               this.tracks.add(track);
               this.startRequested = false;
            } else {
               if (track.getState((byte)23) == ChannelState.FAILED) {
                  this.state = RenderMode2.STATE_8;
               }

               track.stop(1362057254);
            }
         }
      }

      Iterator iterator = this.tracks.iterator();
      int allDone = 1;

      while(iterator.hasNext()) {
         MusicTrack current = (MusicTrack)iterator.next();
         if (current.getSourceAt(-2096388402) != this) {
            iterator.remove();
         } else {
            if (this.state == RenderMode2.STATE_6) {
               if (current.getVolume((byte)-59) == 0.0F) {
                  current.markIdle(827913018);
               } else {
                  allDone = 0;
               }
            }

            if (!current.isFailed((short)25591) && !current.isReady((short)-3321)) {
               allDone = 0;
            } else {
               current.stop(1912078775);
               iterator.remove();
            }
         }
      }

      if (allDone != 0 && -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_5.value && -1767902393 * this.state.value < -1767902393 * RenderMode2.STATE_7.value) {
         if (this.state == RenderMode2.STATE_6) {
            this.state = RenderMode2.STATE_7;
         } else {
            this.state = RenderMode2.STATE_8;
         }
      }

   }

   public ArchiveSource getOwnerActor() {
      return this.actor;
   }

   /**
    * Same three phases as updateState.
    */
   public void updateNavigationAlt() {
      if (RenderMode2.STATE_3 == this.state) {
         ModeFlag3 loadState = this.actor.getSlot(1344592198);
         if (ModeFlag3.FULL == loadState) {
            this.state = RenderMode2.STATE_4;
         }
      }

      if (RenderMode2.STATE_4 == this.state && this.startRequested) {
         MusicTrack track = this.pool.acquireChannel(this.actor.getRecord((byte)119), 1817950241);
         if (null != track) {
            boolean useLoader = this.actor.hasEntry(2089597481);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            if (true == track.load(useLoader ? null : this.actor.readBytesRange(0, 497613410), useLoader ? loader : null, 2027840465 * this.pathLength, this.fadeTime * -1888107287 > 0 ? 0.0F : this.distance, false, this.fastMode, this.fastModeSteps * -260358519, this.scale, this, -1876522159)) {
               this.state = RenderMode2.STATE_5;
               track.setCallback(this.listener, (byte)-123);
               track.setVolume(this.distance, this.fadeTime * -1888107287, -1686334649);
               track.requestStopLocked(-498425833);
               this.tracks.add(track);
               this.startRequested = false;
            } else {
               if (track.getState((byte)74) == ChannelState.FAILED) {
                  this.state = RenderMode2.STATE_8;
               }

               track.stop(-96476258);
            }
         }
      }

      Iterator iterator = this.tracks.iterator();
      int allDone = 1;

      while(iterator.hasNext()) {
         MusicTrack current = (MusicTrack)iterator.next();
         if (current.getSourceAt(-2129980706) != this) {
            iterator.remove();
         } else {
            if (this.state == RenderMode2.STATE_6) {
               if (current.getVolume((byte)-26) == 0.0F) {
                  current.markIdle(827913018);
               } else {
                  allDone = 0;
               }
            }

            if (!current.isFailed((short)12690) && !current.isReady((short)-686)) {
               allDone = 0;
            } else {
               current.stop(-477809671);
               iterator.remove();
            }
         }
      }

      if (allDone != 0 && -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_5.value && -1767902393 * this.state.value < -1767902393 * RenderMode2.STATE_7.value) {
         if (this.state == RenderMode2.STATE_6) {
            this.state = RenderMode2.STATE_7;
         } else {
            this.state = RenderMode2.STATE_8;
         }
      }

   }

   /**
    * Same three phases as updateState.
    */
   public void updateNavigationB() {
      if (RenderMode2.STATE_3 == this.state) {
         ModeFlag3 loadState = this.actor.getSlot(1594018262);
         if (ModeFlag3.FULL == loadState) {
            this.state = RenderMode2.STATE_4;
         }
      }

      if (RenderMode2.STATE_4 == this.state && this.startRequested) {
         MusicTrack track = this.pool.acquireChannel(this.actor.getRecord((byte)122), 1239861863);
         if (null != track) {
            boolean useLoader = this.actor.hasEntry(2058023197);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            if (true == track.load(useLoader ? null : this.actor.readBytesRange(0, 497613410), useLoader ? loader : null, 2027840465 * this.pathLength, this.fadeTime * -1888107287 > 0 ? 0.0F : this.distance, false, this.fastMode, this.fastModeSteps * -260358519, this.scale, this, 391107399)) {
               this.state = RenderMode2.STATE_5;
               track.setCallback(this.listener, (byte)-87);
               track.setVolume(this.distance, this.fadeTime * -1888107287, -1018314678);
               track.requestStopLocked(-1724117920);
               this.tracks.add(track);
               this.startRequested = false;
            } else {
               if (track.getState((byte)53) == ChannelState.FAILED) {
                  this.state = RenderMode2.STATE_8;
               }

               track.stop(-1266286114);
            }
         }
      }

      Iterator iterator = this.tracks.iterator();
      int allDone = 1;

      while(iterator.hasNext()) {
         MusicTrack current = (MusicTrack)iterator.next();
         if (current.getSourceAt(-1876499058) != this) {
            iterator.remove();
         } else {
            if (this.state == RenderMode2.STATE_6) {
               if (current.getVolume((byte)-27) == 0.0F) {
                  current.markIdle(827913018);
               } else {
                  allDone = 0;
               }
            }

            if (!current.isFailed((short)-2332) && !current.isReady((short)-18153)) {
               allDone = 0;
            } else {
               current.stop(-1163733153);
               iterator.remove();
            }
         }
      }

      if (allDone != 0 && -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_5.value && -1767902393 * this.state.value < -1767902393 * RenderMode2.STATE_7.value) {
         if (this.state == RenderMode2.STATE_6) {
            this.state = RenderMode2.STATE_7;
         } else {
            this.state = RenderMode2.STATE_8;
         }
      }

   }

   /**
    * Same three phases as updateState.
    */
   public void updateNavigationC() {
      if (RenderMode2.STATE_3 == this.state) {
         ModeFlag3 loadState = this.actor.getSlot(988064297);
         if (ModeFlag3.FULL == loadState) {
            this.state = RenderMode2.STATE_4;
         }
      }

      if (RenderMode2.STATE_4 == this.state && this.startRequested) {
         MusicTrack track = this.pool.acquireChannel(this.actor.getRecord((byte)82), 1132945587);
         if (null != track) {
            boolean useLoader = this.actor.hasEntry(2077315837);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            if (true == track.load(useLoader ? null : this.actor.readBytesRange(0, 497613410), useLoader ? loader : null, 2027840465 * this.pathLength, this.fadeTime * -1888107287 > 0 ? 0.0F : this.distance, false, this.fastMode, this.fastModeSteps * -260358519, this.scale, this, 1131352927)) {
               this.state = RenderMode2.STATE_5;
               track.setCallback(this.listener, (byte)-67);
               track.setVolume(this.distance, this.fadeTime * -1888107287, -2141878868);
               track.requestStopLocked(-1122450355);
               this.tracks.add(track);
               this.startRequested = false;
            } else {
               if (track.getState((byte)27) == ChannelState.FAILED) {
                  this.state = RenderMode2.STATE_8;
               }

               track.stop(995469001);
            }
         }
      }

      Iterator iterator = this.tracks.iterator();
      int allDone = 1;

      while(iterator.hasNext()) {
         MusicTrack current = (MusicTrack)iterator.next();
         if (current.getSourceAt(-1736223316) != this) {
            iterator.remove();
         } else {
            if (this.state == RenderMode2.STATE_6) {
               if (current.getVolume((byte)-61) == 0.0F) {
                  current.markIdle(827913018);
               } else {
                  allDone = 0;
               }
            }

            if (!current.isFailed((short)-18361) && !current.isReady((short)-28554)) {
               allDone = 0;
            } else {
               current.stop(765762466);
               iterator.remove();
            }
         }
      }

      if (allDone != 0 && -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_5.value && -1767902393 * this.state.value < -1767902393 * RenderMode2.STATE_7.value) {
         if (this.state == RenderMode2.STATE_6) {
            this.state = RenderMode2.STATE_7;
         } else {
            this.state = RenderMode2.STATE_8;
         }
      }

   }

   public RenderMode2 getMovementState() {
      return this.state;
   }

   public void setListenerLate(ScriptCallback listener) {
      this.listener = listener;
   }

   public void setAttachmentA(Object attachment) {
      this.attachment = attachment;
   }

   /**
    * Sets STATE_7 and calls setSuppressed on owned tracks without removing tracks owned by others.
    * The tracks stay in the list until an update finds them failed or ready, and cancelRequests
    * reverses this with clearSuppressed and STATE_3.
    */
   public void requestStop(int check) {
      try {
         Iterator iterator = this.tracks.iterator();
         this.state = RenderMode2.STATE_7;

         while(iterator.hasNext()) {
            MusicTrack track = (MusicTrack)iterator.next();
            if (track.getSourceAt(-2108399539) == this) {
               track.setSuppressed(1297236042);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.j(" + ')');
      }
   }

   public void setAttachmentB(Object attachment) {
      this.attachment = attachment;
   }

   public void setPayloadB(Object payload) {
      this.payload = payload;
   }

   public ArchiveSource getActorB() {
      return this.actor;
   }

   public void setTargetB(Vector3 target, int check) {
      try {
         this.target = target;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.m(" + ')');
      }
   }

   public void setPayloadC(Object payload) {
      this.payload = payload;
   }

   void resetB() {
      this.actor = null;
      this.state = RenderMode2.STATE_1;
      this.startRequested = false;
      this.tracks.clear();
      this.attachment = null;
      this.target = null;
      this.pathLength = -818074929;
      this.fastMode = false;
      this.fastModeSteps = 0;
      this.distance = 0.0F;
      this.listener = null;
      this.speedY = 0.0F;
      this.speedX = 0.0F;
      this.cooldown = 0;
      this.cooldownHeld = false;
      this.payload = null;
      this.fadeTime = 0;
      this.scale = 1.0F;
   }

   public void setAttachmentC(Object attachment) {
      this.attachment = attachment;
   }

   public void setPathLengthB(int length) {
      this.pathLength = 818074929 * length;
   }

   public void setPathLengthC(int length) {
      this.pathLength = 818074929 * length;
   }

   public void setPathLengthD(int length) {
      this.pathLength = 818074929 * length;
   }

   public ArchiveSource getActorC() {
      return this.actor;
   }

   public void setPathLengthE(int length) {
      this.pathLength = 818074929 * length;
   }

   /**
    * Sets only state, startRequested, fadeTime, pool and tracks. actor stays null until
    * assignActor, pathLength stays 0, and scale keeps 0.0F until setScale or a reset.
    */
   public MovementController(AudioOutput pool) {
      try {
         this.state = RenderMode2.STATE_1;
         this.startRequested = false;
         this.fadeTime = 0;
         this.pool = pool;
         this.tracks = new ArrayList();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.<init>(" + ')');
      }
   }

   public RenderMode2 getCurrentState() {
      return this.state;
   }

   public void setScaleB(float scale) {
      if (scale < 0.0F) {
         return;
      }

      this.scale = scale;
   }

   public float getSpeedXB() {
      return this.speedX;
   }

   public void setTargetC(Vector3 target) {
      this.target = target;
   }

   public void setSpeedYB(float speedY) {
      this.speedY = speedY;
   }

   public Vector3 getTargetB() {
      return this.target;
   }

   public Vector3 getTargetC() {
      return this.target;
   }

   public Vector3 getTargetD() {
      return this.target;
   }

   public Vector3 getTargetE() {
      return this.target;
   }

   public float getSpeedYB() {
      return this.speedY;
   }

   /**
    * Same as setDistance, with runtime failures wrapped.
    */
   public void setDistanceB(float distance, int steps, short check) {
      try {
         this.distance = distance;
         int updated = 0;
         Iterator iterator = this.tracks.iterator();

         while(iterator.hasNext()) {
            MusicTrack track = (MusicTrack)iterator.next();
            if (track.getSourceAt(-1712104975) != this) {
               iterator.remove();
            } else {
               track.setVolume(this.distance, steps, -2020228403);
               ++updated;
            }
         }

         if (updated == 0) {
            this.fadeTime = steps * -1323347111;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.al(" + ')');
      }
   }

   public float getSpeedXC() {
      return this.speedX;
   }

   public float getSpeedXD() {
      return this.speedX;
   }

   public void setSpeedXB(float speedX) {
      this.speedX = speedX;
   }

   // has no effect
   public void setFlag(boolean flag, byte check) {
      try {
         return;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.f(" + ')');
      }
   }

   public void tickCooldownB() {
      if (1985456737 * this.cooldown > -1 && !this.cooldownHeld) {
         this.cooldown -= -552175199;
      }

      if (0 == 1985456737 * this.cooldown) {
         this.requestWalk(403852917);
      }

   }

   public void tickCooldownC() {
      if (1985456737 * this.cooldown > -1 && !this.cooldownHeld) {
         this.cooldown -= -552175199;
      }

      if (0 == 1985456737 * this.cooldown) {
         this.requestWalk(-1649415802);
      }

   }

   /**
    * Same three phases as updateState, with runtime failures wrapped.
    */
   public void updateNavigationD(byte check) {
      try {
         if (RenderMode2.STATE_3 == this.state) {
            ModeFlag3 loadState = this.actor.getSlot(272962753);
            if (ModeFlag3.FULL == loadState) {
               this.state = RenderMode2.STATE_4;
            }
         }

         if (RenderMode2.STATE_4 == this.state && this.startRequested) {
            MusicTrack track = this.pool.acquireChannel(this.actor.getRecord((byte)106), 1671905625);
            if (null != track) {
               boolean useLoader = this.actor.hasEntry(2052608172);
               ArchiveLoader3 loader = new ArchiveLoader3(this);
               if (true == track.load(useLoader ? null : this.actor.readBytesRange(0, 497613410), useLoader ? loader : null, 2027840465 * this.pathLength, this.fadeTime * -1888107287 > 0 ? 0.0F : this.distance, false, this.fastMode, this.fastModeSteps * -260358519, this.scale, this, -2062454973)) {
                  this.state = RenderMode2.STATE_5;
                  track.setCallback(this.listener, (byte)-41);
                  track.setVolume(this.distance, this.fadeTime * -1888107287, -1719326251);
                  track.requestStopLocked(1645534469);
                  this.tracks.add(track);
                  this.startRequested = false;
               } else {
                  if (track.getState((byte)28) == ChannelState.FAILED) {
                     this.state = RenderMode2.STATE_8;
                  }

                  track.stop(1175167102);
               }
            }
         }

         Iterator iterator = this.tracks.iterator();
         int allDone = 1;

         while(iterator.hasNext()) {
            MusicTrack current = (MusicTrack)iterator.next();
            if (current.getSourceAt(-1888157720) != this) {
               iterator.remove();
            } else {
               if (this.state == RenderMode2.STATE_6) {
                  if (current.getVolume((byte)-71) == 0.0F) {
                     current.markIdle(827913018);
                  } else {
                     allDone = 0;
                  }
               }

               if (!current.isFailed((short)-11401) && !current.isReady((short)-23942)) {
                  allDone = 0;
               } else {
                  current.stop(-688382042);
                  iterator.remove();
               }
            }
         }

         if (allDone != 0 && -1767902393 * this.state.value >= -1767902393 * RenderMode2.STATE_5.value && -1767902393 * this.state.value < -1767902393 * RenderMode2.STATE_7.value) {
            if (this.state == RenderMode2.STATE_6) {
               this.state = RenderMode2.STATE_7;
            } else {
               this.state = RenderMode2.STATE_8;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.w(" + ')');
      }
   }

   public void setDistanceC(float distance, int steps) {
      this.distance = distance;
      int updated = 0;
      Iterator iterator = this.tracks.iterator();

      while(iterator.hasNext()) {
         MusicTrack track = (MusicTrack)iterator.next();
         if (track.getSourceAt(-1998065789) != this) {
            iterator.remove();
         } else {
            track.setVolume(this.distance, steps, -1289597784);
            ++updated;
         }
      }

      if (updated == 0) {
         this.fadeTime = steps * -1323347111;
      }

   }

   /**
    * Same as setFastModeSteps, without the wrapping.
    */
   public void setFastModeB(boolean fastMode, int steps) {
      this.fastMode = fastMode;
      this.fastModeSteps = steps * -781871175;
   }

   public void setScaleC(float scale) {
      if (scale < 0.0F) {
         return;
      }

      this.scale = scale;
   }

   /**
    * Same as updateMovement, without the wrapping.
    */
   public void applyMovement(int fadeSteps) {
      if (-1767902393 * this.state.value >= RenderMode2.STATE_7.value * -1767902393) {
         return;
      }

      if (this.state.value * -1767902393 < -1767902393 * RenderMode2.STATE_5.value) {
         this.state = RenderMode2.STATE_7;
         this.startRequested = false;
         return;
      }

      Iterator iterator;
      MusicTrack track;
      if (fadeSteps <= 0) {
         iterator = this.tracks.iterator();

         while(iterator.hasNext()) {
            track = (MusicTrack)iterator.next();
            if (track.getSourceAt(-1798104660) != this) {
               iterator.remove();
            } else {
               track.markIdle(827913018);
            }
         }

         this.state = RenderMode2.STATE_7;
         this.startRequested = false;
      } else {
         this.state = RenderMode2.STATE_6;
         iterator = this.tracks.iterator();

         while(iterator.hasNext()) {
            track = (MusicTrack)iterator.next();
            if (track.getSourceAt(-2072720128) != this) {
               iterator.remove();
            } else {
               track.setVolume(0.0F, fadeSteps, -1261282287);
            }
         }
      }

   }

   /**
    * Uses the secondary frame when scriptState.useSecondary is set and the primary frame
    * otherwise, and passes that frame's definition and table, with the state, to
    * Vibrato.applyDefinitionFromStack; it touches no controller instance.
    */
   static final void processUpdate(ClientScriptState scriptState, int check) {
      try {
         ScriptFrame frame = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
         Vibrato.applyDefinitionFromStack(frame.definition, frame.table, false, 2, scriptState, -1484618431);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.gs(" + ')');
      }
   }

   /**
    * Runs ScriptOps.instance.execute once and touches no controller instance.
    */
   public static void resetWorldState(byte check) {
      try {
         ScriptOps.instance.execute(125343443);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.p(" + ')');
      }
   }

   /**
    * Calls PlayerEntry.stopSceneEffects before anything else, so the effects stop even when the
    * record turns out to be of type 0.
    */
   static final void handleSetting(int id, int check) {
      try {
         PlayerEntry.stopSceneEffects(-1499156318);
         // Decodes the record's version field; a value of 0 ends the call with no setting written.
         int type = 1082685435 * ((ScriptInfo)SessionState.sprites.getRecord(id, 2058750915)).version;
         if (0 == type) {
            return;
         }

         // Reads the same record again, this time as a ScriptState2; a record of the wrong type
         // throws ClassCastException, which the catch wraps.
         int value = MapScene.sharedBuffer.compareEntries((ScriptState2)SessionState.sprites.getRecord(id, 1784573836), -282485703);

         // Only types 5 and 6 store the value, each encoded with its field's own key; for any
         // other nonzero type, the computed value is not stored.
         if (5 == type) {
            client.leftClickOpensMenu = value * -1681778075;
         }

         if (type == 6) {
            client.settingSix = value * 830532297;
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "qn.lz(" + ')');
      }
   }
}

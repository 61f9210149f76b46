/*
 * Runs one sound through a lifecycle kept in state. Start requests set pending and move the state
 * toward type4. Repeated polling (advance, or any method with the same body) waits for the source
 * to report FULL, loads a MusicTrack taken from audioOutput, and then sweeps the owned tracks to
 * decide when the sound has ended. Fade, stop, pause and reset calls work on the same channels
 * list and state, and a track counts as owned only while its getSourceAt result is this
 * controller. Start requests ignore type0, which the constructor and every reset leave, so
 * initialize must run first. The static helpers at the end do not touch controller state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Drives one sound through a state machine held in `state`. It owns the `MusicTrack`s in `channels`
 * and starts them from `source` through `audioOutput`. States are compared by `typeIndex`. The
 * range from ACTIVE up to but not including STOPPED counts as running. `priority`, `timer`,
 * `duration` and `delay` are kept in scaled form and must always be read back through the same
 * multiplier their accessors use.
 */
public class VoiceController {
   /**
    * Stored and returned only; no playback step in this class reads it.
    */
   float scale;
   ResourceView source;
   /**
    * Read and written by every lifecycle method; ordered checks compare typeIndex values after
    * scaling both sides by the same multiplier.
    */
   RenderType state = RenderType.type0;
   /**
    * Set once by the constructor and never cleared by the reset methods; it supplies every track
    * the load step uses.
    */
   AudioOutput audioOutput;
   /**
    * Held as the argument times 818074929 with int wraparound, and read back through 2027840465
    * when passed to load or returned by getPriority.
    */
   int priority;
   /**
    * Raw list of MusicTrack, created once; the reset methods empty it but keep the same list
    * object.
    */
   List channels;
   Object tag;
   /**
    * Nonzero while setVolume found no owned track to fade; the load step reads it back to choose a
    * silent start and a fade-in time.
    */
   int delay = 0;
   /**
    * Written scaled by -781871175 in setSilentDuration and read back through -260358519 only when
    * a track is loaded.
    */
   int duration;
   Vector3 options;
   float volume;
   ScriptCallback listener;
   float pan;
   /**
    * True while a start request waits for a track; cleared by a successful load, by fadeOut and by
    * every reset, but not by a failed load.
    */
   boolean pending = false;
   int timer;
   /**
    * When true, the countdown in tickTimer stands still; tryConsumeTimer clears it.
    */
   boolean timerHold;
   Object payload;
   boolean silent;
   /**
    * Until a reset or a setRate call it keeps Java's default 0.0F; every reset method sets 1.0F.
    */
   float rate;

   public Object getPayload(int dummy) {
      return this.payload;
   }

   /**
    * One polling step, meant to be called repeatedly. Its three phases run in order: promote type4
    * to type5 once the source is FULL, try to load a track when a start is pending, then sweep the
    * owned tracks and settle the final state. Because the sweep comes after the load, a track
    * added in this call is already checked in this call.
    */
   public void advance() {
      // Any status other than FULL leaves type4 in place, so the check simply repeats on the next
      // call.
      if(RenderType.type4 == this.state) {
         ModeFlag3 status = this.source.getCell(971377419);
         if(ModeFlag3.FULL == status) {
            this.state = RenderType.type5;
         }
      }

      // type5 alone is not enough: without pending there is no outstanding start and nothing is
      // loaded.
      if(RenderType.type5 == this.state && this.pending) {
         // A null track means none was free; state stays type5 and pending stays true, so the same
         // attempt repeats on the next call.
         MusicTrack channel = this.audioOutput.acquireChannel(this.source.getChannel((byte)69), 1371644249);
         if(null != channel) {
            // When occupied is true, load gets null data and the ArchiveLoader3 bound to this
            // controller; when false it gets the block read from offset 0 and a null loader. The
            // loader object is built in both cases.
            boolean occupied = this.source.isOccupied(2069308049);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            // Arguments are the read-back priority, a starting volume of 0.0F when the read-back
            // delay is positive (else the stored volume), the silent flag, the read-back duration,
            // the rate, and this controller as owner, which later getSourceAt checks compare
            // against.
            if(true == channel.load(occupied ? null : this.source.readBlock(0, 497613410), occupied?loader:null, 2027840465 * this.priority, 0 < delay * -1888107287?0.0F:this.volume, false, this.silent, duration * -260358519, this.rate, this, -1245180400)) {
               // Only a true result reaches here; the callback, the fade to volume over the
               // read-back delay and requestStopLocked are applied before the track joins
               // channels.
               this.state = RenderType.type6;
               channel.setCallback(this.listener, (byte) -77);
               channel.setVolume(this.volume, delay * -1888107287, -1270935502);
               channel.requestStopLocked(2007142369);
               channels.add(channel);
               this.pending = false;
            } else {
               // Only a FAILED track ends the sound as type9; any other refusal leaves type5 with
               // pending set, so the next call tries a fresh track.
               if(channel.getState((byte) 58) == ChannelState.FAILED) {
                  this.state = RenderType.type9;
               }

               channel.stop(1881793538);
            }
         }
      }

      // Release channels that have finished or belong to another controller
      Iterator iterator = this.channels.iterator();

      // Starts true and stays true for an empty list; any owned track that is still busy clears
      // it.
      boolean done;
      for(done = true; iterator.hasNext(); ) {
         MusicTrack current = (MusicTrack)iterator.next();
         // A track whose owner changed is dropped from the list without being stopped, since
         // another controller now uses it.
         if(current.getSourceAt(-1787858830) != this) {
            iterator.remove();
         } else {
            // During a fade-out (type7) a track that has reached 0.0F is stopped; a louder one
            // keeps the sound from finishing.
            if(this.state == RenderType.type7) {
               if(current.getVolume((byte) -88) == 0.0F) {
                  current.stop(827913018);
               } else {
                  done = false;
               }
            }

            // Failed or ready tracks are stopped and removed; any other owned track keeps done
            // false. Example: with one ready and one busy track, the first is removed and the
            // state stays as it is.
            if(!current.isFailed((short) 18846) && !current.isReady((short) -24052)) {
               done = false;
            } else {
               current.stop(-1878957375);
               iterator.remove();
            }
         }
      }

      // Settles only when no owned track is busy and the scaled typeIndex lies from type6 up to
      // but not including type8. A fade in progress ends as type8, any other state in that range
      // as type9. Example: a track loaded into type6 later reports ready, is removed, done stays
      // true, and the state becomes type9.
      if(done && -1767902393 * this.state.typeIndex >= -1767902393 * RenderType.type6.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
         if(this.state == RenderType.type7) {
            this.state = RenderType.type8;
         } else {
            this.state = RenderType.type9;
         }
      }

   }

   /**
    * Binds the source and sets type3, a state the start requests accept. Volume is zeroed, so a
    * track loads silent unless setVolume runs first. Channels, pending and delay are left as they
    * were.
    */
   public void initialize(ResourceView source, int dummy) {
      this.source = source;
      this.volume = 0.0F;
      this.state = RenderType.type3;
   }

   /**
    * Unless already type8 or type9, fadeOut with zero time stops owned tracks at once. The loop
    * then stops owned tracks again and drops foreign ones, so tracks stop even when the state was
    * already final. After resetState the state is set to type1, which start requests, rewind and
    * restart all ignore until initialize runs again.
    */
   public void stop(int dummy) {
      if(this.state != RenderType.type8 && RenderType.type9 != this.state) {
         this.fadeOut(0, -1377825579);
      }

      Iterator iterator = this.channels.iterator();

      while(iterator.hasNext()) {
         MusicTrack channel = (MusicTrack)iterator.next();
         if(channel.getSourceAt(-1779151517) != this) {
            iterator.remove();
         } else {
            channel.stop(-1813570624);
         }
      }

      this.resetState(1639781633);
      this.state = RenderType.type1;
   }

   /**
    * Does nothing while a start is pending. It also returns for type0, type1, type2, type7, or any
    * state whose scaled typeIndex lies strictly between type3 and type8; since && binds tighter
    * than ||, that range test is one alternative of the condition. Any other state returns to
    * type4 without setting pending, so polling waits for FULL again and then idles in type5 until
    * a start request arrives.
    */
   public void requestRestart(byte dummy) {
      if(!this.pending) {
         if((this.state == RenderType.type2 || RenderType.type1 == this.state) || this.state == RenderType.type0 || RenderType.type7 == this.state || -1767902393 * this.state.typeIndex > -1767902393 * RenderType.type3.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
            return;
         }

         this.state = RenderType.type4;
      }

   }

   /**
    * Ignored in type0, type1, type2 and type7. In type4 or type5 with no start pending it only
    * sets pending, so the next poll can load. Otherwise it returns when the scaled typeIndex lies
    * from type4 up to but not including type8, and moves any other state to type4 with pending
    * set.
    */
   public void queueStart(int dummy) {
      if(this.state != RenderType.type2 && this.state != RenderType.type1 && this.state != RenderType.type0 && this.state != RenderType.type7) {
         if(RenderType.type4 != this.state && RenderType.type5 != this.state || false != this.pending) {
            if(-1767902393 * this.state.typeIndex >= -1767902393 * RenderType.type4.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
               return;
            }

            this.state = RenderType.type4;
            this.pending = true;
            return;
         }

         this.pending = true;
      }

   }

   /**
    * Returns at once when the scaled typeIndex is at or past type8, so fading an ended or paused
    * sound changes nothing.
    */
   public void fadeOut(int fadeTime, int dummy) {
      if(-1767902393 * this.state.typeIndex >= RenderType.type8.typeIndex * -1767902393) {
         return;
      }

      // Before type6 the state goes straight to type8 and the pending start is dropped; channels
      // are not touched.
      if(this.state.typeIndex * -1767902393 < -1767902393 * RenderType.type6.typeIndex) {
         this.state = RenderType.type8;
         this.pending = false;
      } else {
         // A zero or negative time stops each owned track immediately instead of fading it.
         if(fadeTime <= 0) {
            Iterator iterator = this.channels.iterator();

            while(iterator.hasNext()) {
               MusicTrack channel = (MusicTrack)iterator.next();
               if(channel.getSourceAt(-1937224031) != this) {
                  iterator.remove();
               } else {
                  channel.stop(827913018);
               }
            }

            this.state = RenderType.type8;
            this.pending = false;
         } else {
            // Setting type7 first makes the polling sweep stop each track once its volume reaches
            // 0.0F and then move the state to type8; until then the tracks keep playing.
            this.state = RenderType.type7;
            Iterator iterator = this.channels.iterator();

            while(iterator.hasNext()) {
               MusicTrack channel = (MusicTrack)iterator.next();
               if(channel.getSourceAt(-2098547458) != this) {
                  iterator.remove();
               } else {
                  channel.setVolume(0.0F, fadeTime, -1742787568);
               }
            }
         }

      }
   }

   /**
    * Except in type0 and type1, sends the state back to type4 and calls clearSuppressed on owned
    * tracks, the counterpart of pauseAll's setSuppressed. Foreign tracks are skipped here, not
    * removed, and pending is left as it was.
    */
   public void rewind(byte dummy) {
      if(this.state == RenderType.type1 || this.state == RenderType.type0) {
         return;
      }

      Iterator iterator = this.channels.iterator();
      this.state = RenderType.type4;

      while(iterator.hasNext()) {
         MusicTrack channel = (MusicTrack)iterator.next();
         if(channel.getSourceAt(-1800906174) == this) {
            channel.clearSuppressed((byte) 0);
         }
      }

   }

   /**
    * Given to a track through setCallback only when it loads, so tracks that are already loaded
    * keep their earlier listener.
    */
   public void setListener(ScriptCallback listener, int dummy) {
      this.listener = listener;
   }

   /**
    * Same steps as rewind: back to type4, with suppression cleared on owned tracks.
    */
   public void restart() {
      if(this.state == RenderType.type1 || this.state == RenderType.type0) {
         return;
      }

      Iterator iterator = this.channels.iterator();
      this.state = RenderType.type4;

      while(iterator.hasNext()) {
         MusicTrack channel = (MusicTrack)iterator.next();
         if(channel.getSourceAt(-1935481490) == this) {
            channel.clearSuppressed((byte) 0);
         }
      }

   }

   public void setTag(Object tag, byte dummy) {
      this.tag = tag;
   }

   public Object getTag(int dummy) {
      return this.tag;
   }

   public void setPayload(Object payload, byte dummy) {
      this.payload = payload;
   }

   /**
    * After any reset method, priority holds what setPriority(-1) would store, and this returns
    * that value read back.
    */
   public int getPriority(byte dummy) {
      return 2027840465 * this.priority;
   }

   /**
    * Example: setPriority(3) stores 3 × 818074929 with int wraparound; getPriority multiplies that
    * back out.
    */
   public void setPriority(int priority, int dummy) {
      this.priority = 818074929 * priority;
   }

   public void setOptions(Vector3 options) {
      this.options = options;
   }

   public Vector3 getOptions(int dummy) {
      return this.options;
   }

   public float getPan(int dummy) {
      return this.pan;
   }

   public float getScale(int dummy) {
      return this.scale;
   }

   public void setPan(float pan, int dummy) {
      this.pan = pan;
   }

   public void setScale(float scale, int dummy) {
      this.scale = scale;
   }

   /**
    * The count is stored scaled; with hold set, tickTimer does not count down until
    * tryConsumeTimer releases it.
    */
   public void setTimer(int ticks, boolean hold, short dummy) {
      this.timerHold = hold;
      this.timer = -552175199 * ticks;
   }

   /**
    * Both values take effect only at the next load; tracks already loaded keep their earlier
    * settings.
    */
   public void setSilentDuration(boolean silent, int duration, int dummy) {
      this.silent = silent;
      this.duration = -781871175 * duration;
   }

   /**
    * Each unheld tick subtracts one scaled step while the read-back value is above -1. Example:
    * setTimer(2) reads 1 after one tick, then 0, which calls queueStart, then -1, after which
    * counting stops. setTimer(0) goes straight to -1 and never starts.
    */
   public void tickTimer(byte dummy) {
      if(1985456737 * this.timer > -1 && !this.timerHold) {
         this.timer -= -552175199;
      }

      // The zero test runs even when the timer is held, so a held timer resting at zero calls
      // queueStart on every tick.
      if(0 == 1985456737 * this.timer) {
         this.queueStart(-1387472337);
      }

   }

   /**
    * Returns every setting to idle: priority becomes what setPriority(-1) would store and rate
    * becomes 1.0F. Tracks are removed from the list without being stopped, so stop and halt stop
    * them first; audioOutput is kept.
    */
   void resetState(int dummy) {
      this.source = null;
      this.state = RenderType.type0;
      this.pending = false;
      this.channels.clear();
      this.payload = null;
      this.options = null;
      this.priority = -818074929;
      this.silent = false;
      this.duration = 0;
      this.volume = 0.0F;
      this.listener = null;
      this.pan = 0.0F;
      this.scale = 0.0F;
      this.timer = 0;
      this.timerHold = false;
      this.tag = null;
      this.delay = 0;
      this.rate = 1.0F;
   }

   public void setRate(float rate, int dummy) {
      if(rate < 0.0F) {
         return;
      }

      this.rate = rate;
   }

   /**
    * Same assignments as resetState.
    */
   void resetFields() {
      this.source = null;
      this.state = RenderType.type0;
      this.pending = false;
      this.channels.clear();
      this.payload = null;
      this.options = null;
      this.priority = -818074929;
      this.silent = false;
      this.duration = 0;
      this.volume = 0.0F;
      this.listener = null;
      this.pan = 0.0F;
      this.scale = 0.0F;
      this.timer = 0;
      this.timerHold = false;
      this.tag = null;
      this.delay = 0;
      this.rate = 1.0F;
   }

   public RenderType getState(int dummy) {
      return this.state;
   }

   /**
    * Same assignments as resetState.
    */
   void clearState() {
      this.source = null;
      this.state = RenderType.type0;
      this.pending = false;
      this.channels.clear();
      this.payload = null;
      this.options = null;
      this.priority = -818074929;
      this.silent = false;
      this.duration = 0;
      this.volume = 0.0F;
      this.listener = null;
      this.pan = 0.0F;
      this.scale = 0.0F;
      this.timer = 0;
      this.timerHold = false;
      this.tag = null;
      this.delay = 0;
      this.rate = 1.0F;
   }

   /**
    * Same steps as stop: owned tracks are stopped, everything is reset, and the state ends as
    * type1.
    */
   public void halt() {
      if(this.state != RenderType.type8 && RenderType.type9 != this.state) {
         this.fadeOut(0, -1377825579);
      }

      Iterator iterator = this.channels.iterator();

      while(iterator.hasNext()) {
         MusicTrack channel = (MusicTrack)iterator.next();
         if(channel.getSourceAt(-2123948075) != this) {
            iterator.remove();
         } else {
            channel.stop(1895367535);
         }
      }

      this.resetState(2066229296);
      this.state = RenderType.type1;
   }

   /**
    * Same checks as requestRestart.
    */
   public void markPendingStop() {
      if(!this.pending) {
         if((this.state == RenderType.type2 || RenderType.type1 == this.state) || this.state == RenderType.type0 || RenderType.type7 == this.state || -1767902393 * this.state.typeIndex > -1767902393 * RenderType.type3.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
            return;
         }

         this.state = RenderType.type4;
      }

   }

   /**
    * Same logic as queueStart.
    */
   public void requestPlay() {
      if(this.state != RenderType.type2 && this.state != RenderType.type1 && this.state != RenderType.type0 && this.state != RenderType.type7) {
         if(RenderType.type4 != this.state && RenderType.type5 != this.state || false != this.pending) {
            if(-1767902393 * this.state.typeIndex >= -1767902393 * RenderType.type4.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
               return;
            }

            this.state = RenderType.type4;
            this.pending = true;
            return;
         }

         this.pending = true;
      }

   }

   /**
    * Same logic as queueStart.
    */
   public void scheduleStart() {
      if(this.state != RenderType.type2 && this.state != RenderType.type1 && this.state != RenderType.type0 && this.state != RenderType.type7) {
         if(RenderType.type4 != this.state && RenderType.type5 != this.state || false != this.pending) {
            if(-1767902393 * this.state.typeIndex >= -1767902393 * RenderType.type4.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
               return;
            }

            this.state = RenderType.type4;
            this.pending = true;
            return;
         }

         this.pending = true;
      }

   }

   public ResourceView getSource(byte dummy) {
      return this.source;
   }

   /**
    * Releases the hold so the countdown resumes, and returns true while the read-back timer is
    * nonzero; the timer value itself is not changed.
    */
   public boolean tryConsumeTimer(int dummy) {
      this.timerHold = false;
      return 0 != 1985456737 * this.timer;
   }

   /**
    * Same logic as queueStart.
    */
   public void enqueueStart() {
      if(this.state != RenderType.type2 && this.state != RenderType.type1 && this.state != RenderType.type0 && this.state != RenderType.type7) {
         if(RenderType.type4 != this.state && RenderType.type5 != this.state || false != this.pending) {
            if(-1767902393 * this.state.typeIndex >= -1767902393 * RenderType.type4.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
               return;
            }

            this.state = RenderType.type4;
            this.pending = true;
            return;
         }

         this.pending = true;
      }

   }

   /**
    * Same three phases as advance.
    */
   public void pump() {
      if(RenderType.type4 == this.state) {
         ModeFlag3 status = this.source.getCell(1794999393);
         if(ModeFlag3.FULL == status) {
            this.state = RenderType.type5;
         }
      }

      if(RenderType.type5 == this.state && this.pending) {
         MusicTrack channel = this.audioOutput.acquireChannel(this.source.getChannel((byte) 50), 917883009);
         if(null != channel) {
            boolean occupied = this.source.isOccupied(2077290790);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            // Same load arguments as in advance; a refused load that is not FAILED leaves pending
            // set for a retry on the next call.
            if(true == channel.load(occupied ? null : this.source.readBlock(0, 497613410), occupied?loader:null, 2027840465 * this.priority, 0 < delay * -1888107287?0.0F:this.volume, false, this.silent, duration * -260358519, this.rate, this, -741301049)) {
               this.state = RenderType.type6;
               channel.setCallback(this.listener, (byte) -50);
               channel.setVolume(this.volume, delay * -1888107287, -1800664805);
               channel.requestStopLocked(-1426076429);
               channels.add(channel);
               this.pending = false;
            } else {
               if(channel.getState((byte) 23) == ChannelState.FAILED) {
                  this.state = RenderType.type9;
               }

               channel.stop(1362057254);
            }
         }
      }

      // The sweep runs on every call, even with no pending start, so polling alone is enough to
      // finish a fade-out or an ended sound.
      Iterator iterator = this.channels.iterator();

      boolean done;
      for(done = true; iterator.hasNext(); ) {
         MusicTrack current = (MusicTrack)iterator.next();
         if(current.getSourceAt(-2096388402) != this) {
            iterator.remove();
         } else {
            if(this.state == RenderType.type7) {
               if(current.getVolume((byte) -59) == 0.0F) {
                  current.stop(827913018);
               } else {
                  done = false;
               }
            }

            if(!current.isFailed((short) 25591) && !current.isReady((short) -3321)) {
               done = false;
            } else {
               current.stop(1912078775);
               iterator.remove();
            }
         }
      }

      if(done && -1767902393 * this.state.typeIndex >= -1767902393 * RenderType.type6.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
         if(this.state == RenderType.type7) {
            this.state = RenderType.type8;
         } else {
            this.state = RenderType.type9;
         }
      }

   }

   /**
    * Same three phases as advance.
    */
   public void poll() {
      if(RenderType.type4 == this.state) {
         ModeFlag3 status = this.source.getCell(1344592198);
         if(ModeFlag3.FULL == status) {
            this.state = RenderType.type5;
         }
      }

      if(RenderType.type5 == this.state && this.pending) {
         MusicTrack channel = this.audioOutput.acquireChannel(this.source.getChannel((byte) 119), 1817950241);
         if(null != channel) {
            boolean occupied = this.source.isOccupied(2089597481);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            if(true == channel.load(occupied ? null : this.source.readBlock(0, 497613410), occupied?loader:null, 2027840465 * this.priority, 0 < delay * -1888107287?0.0F:this.volume, false, this.silent, duration * -260358519, this.rate, this, -1876522159)) {
               this.state = RenderType.type6;
               channel.setCallback(this.listener, (byte) -123);
               channel.setVolume(this.volume, delay * -1888107287, -1686334649);
               channel.requestStopLocked(-498425833);
               channels.add(channel);
               this.pending = false;
            } else {
               if(channel.getState((byte) 74) == ChannelState.FAILED) {
                  this.state = RenderType.type9;
               }

               channel.stop(-96476258);
            }
         }
      }

      Iterator iterator = this.channels.iterator();

      boolean done;
      for(done = true; iterator.hasNext(); ) {
         MusicTrack current = (MusicTrack)iterator.next();
         if(current.getSourceAt(-2129980706) != this) {
            iterator.remove();
         } else {
            if(this.state == RenderType.type7) {
               if(current.getVolume((byte) -26) == 0.0F) {
                  current.stop(827913018);
               } else {
                  done = false;
               }
            }

            if(!current.isFailed((short) 12690) && !current.isReady((short) -686)) {
               done = false;
            } else {
               current.stop(-477809671);
               iterator.remove();
            }
         }
      }

      if(done && -1767902393 * this.state.typeIndex >= -1767902393 * RenderType.type6.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
         if(this.state == RenderType.type7) {
            this.state = RenderType.type8;
         } else {
            this.state = RenderType.type9;
         }
      }

   }

   /**
    * Same three phases as advance.
    */
   public void service() {
      if(RenderType.type4 == this.state) {
         ModeFlag3 status = this.source.getCell(1594018262);
         if(ModeFlag3.FULL == status) {
            this.state = RenderType.type5;
         }
      }

      if(RenderType.type5 == this.state && this.pending) {
         MusicTrack channel = this.audioOutput.acquireChannel(this.source.getChannel((byte) 122), 1239861863);
         if(null != channel) {
            boolean occupied = this.source.isOccupied(2058023197);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            if(true == channel.load(occupied ? null : this.source.readBlock(0, 497613410), occupied?loader:null, 2027840465 * this.priority, 0 < delay * -1888107287?0.0F:this.volume, false, this.silent, duration * -260358519, this.rate, this, 391107399)) {
               this.state = RenderType.type6;
               channel.setCallback(this.listener, (byte) -87);
               channel.setVolume(this.volume, delay * -1888107287, -1018314678);
               channel.requestStopLocked(-1724117920);
               channels.add(channel);
               this.pending = false;
            } else {
               if(channel.getState((byte) 53) == ChannelState.FAILED) {
                  this.state = RenderType.type9;
               }

               channel.stop(-1266286114);
            }
         }
      }

      Iterator iterator = this.channels.iterator();

      boolean done;
      for(done = true; iterator.hasNext(); ) {
         MusicTrack current = (MusicTrack)iterator.next();
         if(current.getSourceAt(-1876499058) != this) {
            iterator.remove();
         } else {
            if(this.state == RenderType.type7) {
               if(current.getVolume((byte) -27) == 0.0F) {
                  current.stop(827913018);
               } else {
                  done = false;
               }
            }

            if(!current.isFailed((short) -2332) && !current.isReady((short) -18153)) {
               done = false;
            } else {
               current.stop(-1163733153);
               iterator.remove();
            }
         }
      }

      if(done && -1767902393 * this.state.typeIndex >= -1767902393 * RenderType.type6.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
         if(this.state == RenderType.type7) {
            this.state = RenderType.type8;
         } else {
            this.state = RenderType.type9;
         }
      }

   }

   /**
    * Same three phases as advance.
    */
   public void process() {
      if(RenderType.type4 == this.state) {
         ModeFlag3 status = this.source.getCell(988064297);
         if(ModeFlag3.FULL == status) {
            this.state = RenderType.type5;
         }
      }

      if(RenderType.type5 == this.state && this.pending) {
         MusicTrack channel = this.audioOutput.acquireChannel(this.source.getChannel((byte) 82), 1132945587);
         if(null != channel) {
            boolean occupied = this.source.isOccupied(2077315837);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            if(true == channel.load(occupied ? null : this.source.readBlock(0, 497613410), occupied?loader:null, 2027840465 * this.priority, 0 < delay * -1888107287?0.0F:this.volume, false, this.silent, duration * -260358519, this.rate, this, 1131352927)) {
               this.state = RenderType.type6;
               channel.setCallback(this.listener, (byte) -67);
               channel.setVolume(this.volume, delay * -1888107287, -2141878868);
               channel.requestStopLocked(-1122450355);
               channels.add(channel);
               this.pending = false;
            } else {
               if(channel.getState((byte) 27) == ChannelState.FAILED) {
                  this.state = RenderType.type9;
               }

               channel.stop(995469001);
            }
         }
      }

      Iterator iterator = this.channels.iterator();

      boolean done;
      for(done = true; iterator.hasNext(); ) {
         MusicTrack current = (MusicTrack)iterator.next();
         if(current.getSourceAt(-1736223316) != this) {
            iterator.remove();
         } else {
            if(this.state == RenderType.type7) {
               if(current.getVolume((byte) -61) == 0.0F) {
                  current.stop(827913018);
               } else {
                  done = false;
               }
            }

            if(!current.isFailed((short) -18361) && !current.isReady((short) -28554)) {
               done = false;
            } else {
               current.stop(765762466);
               iterator.remove();
            }
         }
      }

      if(done && -1767902393 * this.state.typeIndex >= -1767902393 * RenderType.type6.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
         if(this.state == RenderType.type7) {
            this.state = RenderType.type8;
         } else {
            this.state = RenderType.type9;
         }
      }

   }

   /**
    * Sets type8 and suppresses owned tracks without stopping them. Because type8 is outside the
    * settling range, polling still removes ready tracks but never moves the state to type9; rewind
    * or restart bring it back to type4.
    */
   public void pauseAll(int dummy) {
      Iterator iterator = this.channels.iterator();
      this.state = RenderType.type8;

      while(iterator.hasNext()) {
         MusicTrack channel = (MusicTrack)iterator.next();
         if(channel.getSourceAt(-2108399539) == this) {
            channel.setSuppressed(1297236042);
         }
      }

   }

   /**
    * Same effect as setOptions.
    */
   public void applyOptions(Vector3 options, int dummy) {
      this.options = options;
   }

   void clearAll() {
      this.source = null;
      this.state = RenderType.type0;
      this.pending = false;
      this.channels.clear();
      this.payload = null;
      this.options = null;
      this.priority = -818074929;
      this.silent = false;
      this.duration = 0;
      this.volume = 0.0F;
      this.listener = null;
      this.pan = 0.0F;
      this.scale = 0.0F;
      this.timer = 0;
      this.timerHold = false;
      this.tag = null;
      this.delay = 0;
      this.rate = 1.0F;
   }

   /**
    * Same scaled store as setPriority.
    */
   public void setBasePriority(int priority) {
      this.priority = 818074929 * priority;
   }

   /**
    * The state starts at type0 and source is null, so initialize must run before start requests
    * take effect.
    */
   public VoiceController(AudioOutput audioOutput) {
      this.audioOutput = audioOutput;
      this.channels = new ArrayList();
   }

   /**
    * Same scaled store as setPriority.
    */
   public void setDefaultPriority(int priority) {
      this.priority = 818074929 * priority;
   }

   /**
    * Same scaled store as setPriority.
    */
   public void resetPriority(int priority) {
      this.priority = 818074929 * priority;
   }

   public void setOptionsDefault(Vector3 options) {
      this.options = options;
   }

   public void onIdle(boolean flag, byte dummy) {
   }

   public float getPan() {
      return this.pan;
   }

   /**
    * The stored volume also sets the starting loudness of later loads; each owned track fades to
    * it over fadeTime, and foreign tracks are dropped from the list.
    */
   public void setVolume(float volume, int fadeTime, short dummy) {
      this.volume = volume;
      int updated = 0;

      Iterator<MusicTrack> channelIterator = ((List<MusicTrack>) channels).iterator();
      while(channelIterator.hasNext()) {
         MusicTrack channel = channelIterator.next();
         if (channel.getSourceAt(-1712104975) != this) {
            channelIterator.remove();
         } else {
            channel.setVolume(this.volume, fadeTime, -2020228403);
            ++updated;
         }
      }

      // No channel took the fade, so remember it for the next one started
      if(updated == 0) {
         // Only a reset zeroes delay, so a stored fade time also applies to each later start until
         // then.
         this.delay = fadeTime * -1323347111;
      }

   }

   public void setScale(float scale) {
      this.scale = scale;
   }

   /**
    * Same countdown as tickTimer.
    */
   public void decrementTimer() {
      if(1985456737 * this.timer > -1 && !this.timerHold) {
         this.timer -= -552175199;
      }

      if(0 == 1985456737 * this.timer) {
         this.queueStart(403852917);
      }

   }

   /**
    * Same countdown as tickTimer.
    */
   public void countDown() {
      if(1985456737 * this.timer > -1 && !this.timerHold) {
         this.timer -= -552175199;
      }

      if(0 == 1985456737 * this.timer) {
         this.queueStart(-1649415802);
      }

   }

   /**
    * Same three phases as advance.
    */
   public void advanceState(byte dummy) {
      if(RenderType.type4 == this.state) {
         ModeFlag3 status = this.source.getCell(272962753);
         if(ModeFlag3.FULL == status) {
            this.state = RenderType.type5;
         }
      }

      if(RenderType.type5 == this.state && this.pending) {
         MusicTrack channel = this.audioOutput.acquireChannel(this.source.getChannel((byte) 106), 1671905625);
         if(null != channel) {
            boolean occupied = this.source.isOccupied(2052608172);
            ArchiveLoader3 loader = new ArchiveLoader3(this);
            if(true == channel.load(occupied ? null : this.source.readBlock(0, 497613410), occupied?loader:null, 2027840465 * this.priority, 0 < delay * -1888107287?0.0F:this.volume, false, this.silent, duration * -260358519, this.rate, this, -2062454973)) {
               this.state = RenderType.type6;
               channel.setCallback(this.listener, (byte) -41);
               channel.setVolume(this.volume, delay * -1888107287, -1719326251);
               channel.requestStopLocked(1645534469);
               channels.add(channel);
               this.pending = false;
            } else {
               if(channel.getState((byte) 28) == ChannelState.FAILED) {
                  this.state = RenderType.type9;
               }

               channel.stop(1175167102);
            }
         }
      }

      Iterator performNextEvent = this.channels.iterator();

      boolean isDone;
      for(isDone = true; performNextEvent.hasNext(); ) {
         MusicTrack current = (MusicTrack)performNextEvent.next();
         if(current.getSourceAt(-1888157720) != this) {
            performNextEvent.remove();
         } else {
            if(this.state == RenderType.type7) {
               if(current.getVolume((byte) -71) == 0.0F) {
                  current.stop(827913018);
               } else {
                  isDone = false;
               }
            }

            if(!current.isFailed((short) -11401) && !current.isReady((short) -23942)) {
               isDone = false;
            } else {
               current.stop(-688382042);
               performNextEvent.remove();
            }
         }
      }

      if(isDone && -1767902393 * this.state.typeIndex >= -1767902393 * RenderType.type6.typeIndex && -1767902393 * this.state.typeIndex < -1767902393 * RenderType.type8.typeIndex) {
         if(this.state == RenderType.type7) {
            this.state = RenderType.type8;
         } else {
            this.state = RenderType.type9;
         }
      }

   }

   /**
    * A negative rate is ignored; zero is accepted and reaches the next load.
    */
   public void setRate(float rate) {
      if(rate < 0.0F) {
         return;
      }

      this.rate = rate;
   }

   /**
    * Same logic as fadeOut.
    */
   public void stopFading(int fadeTime) {
      if(-1767902393 * this.state.typeIndex >= RenderType.type8.typeIndex * -1767902393) {
         return;
      }

      if(this.state.typeIndex * -1767902393 < -1767902393 * RenderType.type6.typeIndex) {
         this.state = RenderType.type8;
         this.pending = false;
      } else {
         if(fadeTime <= 0) {
            Iterator iterator = this.channels.iterator();

            while(iterator.hasNext()) {
               MusicTrack channel = (MusicTrack)iterator.next();
               if(channel.getSourceAt(-1798104660) != this) {
                  iterator.remove();
               } else {
                  channel.stop(827913018);
               }
            }

            this.state = RenderType.type8;
            this.pending = false;
         } else {
            this.state = RenderType.type7;
            Iterator iterator = this.channels.iterator();

            while(iterator.hasNext()) {
               MusicTrack channel = (MusicTrack)iterator.next();
               if(channel.getSourceAt(-2072720128) != this) {
                  iterator.remove();
               } else {
                  channel.setVolume(0.0F, fadeTime, -1261282287);
               }
            }
         }

      }
   }

   /**
    * Picks the secondary frame when useSecondary is set, otherwise the primary one, and hands its
    * definition and arguments on with the fixed values false and 2.
    */
   static final void dispatchEvent(ClientScriptState scriptState, int dummy) {
      ScriptFrame target = scriptState.useSecondary ? scriptState.secondaryFrame : scriptState.primaryFrame;
      Vibrato.applyDefinitionFromStack(target.definition, target.args, false, 2, scriptState, -1484618431);
   }

   /**
    * Flushes the shared cacheStore; no controller state is involved.
    */
   public static void clearCache(byte dummy) {
      CacheManager.cacheStore.flush(125343443);
   }

   /**
    * stopSceneEffects runs first, before any check, so it happens even when the type is 0 and the
    * call returns early.
    */
   static final void applyClientSetting(int id, int dummy) {
      PlayerEntry.stopSceneEffects(-1499156318);
      TypedComponent component = (TypedComponent)NodeTable.entries.lookup(id, 2058750915);
      int type = 1082685435 * component.componentType;
      if(0 == type) {
         return;
      }

      // The same id is looked up again and cast to ScriptState2, so the entry must be both a
      // TypedComponent and a ScriptState2, or a cast throws ClassCastException.
      int value = ClientSettings.settingLookup.lookup((ScriptState2)NodeTable.entries.lookup(id, 1784573836), -282485703);
      // Only types 5 and 6 write a scaled client field; for any other nonzero type the value is
      // read and then discarded.
      if(5 == type) {
         client.leftClickOpensMenu = -1681778075 * value;
      }

      if(6 == type) {
         client.settingSix = value * 830532297;
      }

   }
}

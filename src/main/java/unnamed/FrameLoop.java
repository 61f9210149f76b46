/*
 * Runs a fixed-rate render loop on its own thread. Each pass holds this object's lock while it
 * updates the current FrameSource. When a previous source is still within its getCapacity window,
 * the pass cross-fades the old and new sources through an offscreen sprite. Other threads swap
 * sources with replaceState, setStateQuiet or assignState, each of which keeps the outgoing source
 * and stamps the change time. They ask for a full repaint with markRedraw or requestRedraw, and
 * every pass clears that request once it has used it. run, runLoop and runFrames each repeat the
 * same pass until stop or halt sets the volatile stopped flag, and configure supplies the loading
 * data that getProgress and computeLevel turn into a progress number.
 */
package unnamed;

public class FrameLoop implements Runnable {
   /**
    * Volatile so a stop from another thread is seen at the next loop test without taking the lock;
    * the loop still finishes its current pass and sleep first.
    */
   volatile boolean stopped;
   /**
    * Written only by configure, scaled by a constant, and read back by the three offset getters
    * through one shared multiplier.
    */
   long timeOffset;
   /**
    * Grows by a fixed step each pass with int wraparound; getCounter and getTickCount read it
    * through the same multiplier.
    */
   int tickCounter;
   LoadingStage config;
   /**
    * Source drawn each pass; starts as a SplashScreen and is replaced only through the three swap
    * methods.
    */
   FrameSource state;
   /**
    * Outgoing source kept for the fade; set to null once its fade window has passed, after setMode
    * has been called on it.
    */
   FrameSource previousState;
   String title;
   String label;
   int slot;
   /**
    * Stored scaled; every reader multiplies by -8957012424961838369L and uses the product as the
    * change time in milliseconds, so writers and readers must change together.
    */
   long timestamp;
   /**
    * Set by markRedraw, requestRedraw or the end of a fade, and cleared after every pass, so one
    * request forces exactly one full repaint.
    */
   boolean redraw;

   /**
    * Each pass runs under synchronized(this), so a source swap or redraw request from another
    * thread waits until the pass ends and never lands in the middle of a draw.
    */
   @Override
   public void run() {
      try {
         while(!this.stopped) {
            // Taken before the lock, so time spent waiting for the lock counts against the 20 ms
            // frame budget.
            long startTime = TimeSource.monotonicMillisWith(1750480703);
            synchronized(this) {
               try {
                  this.tickCounter += 1792236319;
                  // SplashScreen is the initial state: it gets the redraw flag directly, with no
                  // fade and no batch flush.
                  if(this.state instanceof SplashScreen) {
                     this.state.update(this.redraw, 1987682478);
                  } else {
                     long now = TimeSource.monotonicMillisWith(1790842781);
                     // The fade runs only while fewer than getCapacity milliseconds have passed
                     // since the swap, and a capacity of 0 is excluded because it is also the
                     // divisor below; e.g. capacity 500, swap at 1000, now 1200: 1000 >= 700, so
                     // the fade continues.
                     if(null != ScriptOps3.cachedHandler && this.previousState != null && this.previousState.getCapacity(-388327067) != 0 && timestamp * -8957012424961838369L >= now - (long)this.previousState.getCapacity(-388327067)) {
                        // cross-fade from the previous state to the current one
                        int fadeIn = (int)(255L * (now - timestamp * -8957012424961838369L) / (long)this.previousState.getCapacity(-388327067));
                        int fadeOut = 255 - fadeIn;
                        // The alpha goes into the top byte over all-set low 24 bits; fadeIn 102
                        // gives 0x66FFFFFF.
                        int newStateColor = fadeIn << 24 | 16777215;
                        int oldStateColor = fadeOut << 24 | 16777215;
                        InterfaceUtil.invalidateAll((short) -7324);
                        ScriptOps3.cachedHandler.beginBatch(1, 0);
                        // A screen-sized offscreen sprite that both sources render into in turn
                        // before it is blitted with their alpha.
                        Sprite model = ScriptOps3.cachedHandler.createCanvasData(ScreenSize.width * 1881245841, UiState.canvasHeight * -1922042493, true, -1886795136);
                        AbstractGraphicsBackend backend = ScriptOps3.cachedHandler.obtainBackend();
                        // The backend paints into the sprite's texture; bind, update, unbind and
                        // then drawAt must stay in this order, or a source would draw straight to
                        // the screen without the fade.
                        backend.setPaint(0, (ManagedBounds) model.getTexture());
                        ScriptOps3.cachedHandler.bindBackend(backend, (byte) 75);
                        this.previousState.update(true, -884054401);
                        ScriptOps3.cachedHandler.unbindBackend(backend, -1982086060);
                        model.drawAt(0, 0, 0, oldStateColor, 1);
                        ScriptOps3.cachedHandler.bindBackend(backend, (byte) 14);
                        // The batch is restarted before the new source draws, so it is not
                        // combined with the old source's output.
                        ScriptOps3.cachedHandler.beginBatch(1, 0);
                        this.state.update(true, -1611012242);
                        ScriptOps3.cachedHandler.unbindBackend(backend, -2058787685);
                        model.drawAt(0, 0, 0, newStateColor, 1);
                     } else {
                        // Reached once the fade window is over or a fade is impossible: the old
                        // source is retired and redraw is forced so the new one paints fully this
                        // pass.
                        if(null != this.previousState) {
                           this.redraw = true;
                           this.previousState.setMode(-655192502);
                           this.previousState = null;
                        }

                        if(this.redraw) {
                           InterfaceUtil.invalidateAll((short) -7593);
                           if(null != ScriptOps3.cachedHandler) {
                              ScriptOps3.cachedHandler.beginBatch(1, 0);
                           }
                        }

                        // The source is told to repaint fully when a redraw was requested or when
                        // the handler reports isLoaded.
                        this.state.update(this.redraw || null != ScriptOps3.cachedHandler && ScriptOps3.cachedHandler.isLoaded(), 248539078);
                     }

                     // A SizedThrowable from the flush is logged with the client description and
                     // handed to ToolkitSwitch.setToolkit; the tick still clears redraw below.
                     try {
                        // Splash frames are never flushed through the handler.
                        if(null != ScriptOps3.cachedHandler && !(this.state instanceof SplashScreen)) {
                           ScriptOps3.cachedHandler.flushDefault((short) 240);
                        }
                     } catch (SizedThrowable ex) {
                        ErrorReporter.report(ex.getMessage() + UserProfile.clientInstance.getCrashContext(2028677432), ex, -800169576);
                        ToolkitSwitch.setToolkit(0, true, 2079858703);
                     }
                  }

                  // Cleared even when the flush or update failed, so a failed repaint is not
                  // retried unless redraw is requested again.
                  this.redraw = false;
                  // config is read here without a null test, so configure must run before a
                  // non-splash source is installed while a handler exists; the viewport is resized
                  // only while config's opcode is below opSeventeen's.
                  if(ScriptOps3.cachedHandler != null && !(this.state instanceof SplashScreen) && 835718707 * this.config.opcode < LoadingStage.opSeventeen.opcode * 835718707) {
                     ActorEntity.resizeViewport(-720911543);
                  }
               } catch (Exception ex) {
                  ErrorReporter.report(ex.getMessage(), ex, -800169576);
               }
            }

            // sleep out the rest of a 20 ms frame
            int sleepTime = (int)(20L - (TimeSource.monotonicMillisWith(1840051874) - startTime));
            // E.g. a 7 ms pass sleeps 13 ms; a 25 ms pass gives -5 and starts the next frame at
            // once.
            if(sleepTime > 0) {
               LevelState.sleepFor(sleepTime);
            }
         }
      } catch (RuntimeException ex) {
         // Only a RuntimeException thrown outside the pass's own catch, such as one from the
         // sleep, gets here; it is wrapped and ends the thread.
         throw ErrorReporter.wrapError(ex, "is.run(" + ')');
      }
   }

   public long getTimeOffset() {
      return 433774369523635341L * this.timeOffset;
   }

   /**
    * Synchronized, so a request made during a pass waits for the lock and takes effect on the next
    * pass.
    */
   synchronized void markRedraw(int unused) {
      try {
         this.redraw = true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.e(" + ')');
      }
   }

   synchronized boolean isStateReady() {
      // Asks the current source whether it has expired relative to the time of the last swap.
      return this.state.isExpired(timestamp * -8957012424961838369L);
   }

   /**
    * The source that was current becomes previousState; the next pass fades it out if its capacity
    * is nonzero and otherwise retires it at once. A second call before any pass replaces
    * previousState, so only the latest outgoing source is faded.
    */
   synchronized void replaceState(final FrameSource state, int unused) {
      try {
         this.previousState = this.state;
         this.state = state;
         this.timestamp = TimeSource.monotonicMillisWith(1705334910) * 3628228202671671583L;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.o(" + ')');
      }
   }

   /**
    * Values are stored scaled by constants, and the getters read them back through matching
    * multipliers.
    */
   synchronized void configure(long timeOffset, final String label, final String title, final int slot, final LoadingStage config, final byte unused) {
      try {
         this.timeOffset = timeOffset * -547385403245212091L;
         this.label = label;
         this.title = title;
         this.slot = slot * -19597995;
         this.config = config;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.l(" + ')');
      }
   }

   /**
    * Checks run in order: null config gives 0; a persistent config whose limit is above slot gives
    * slot+1 (limit 10, slot 3 gives 4); an opcode in [0, entries.length-1) gives limit when slot
    * equals config.slot and config.slot otherwise; anything else gives 100.
    */
   public int getProgress(int unused) {
      try {
         if(this.config == null) {
            return 0;
         } else {
            int opcode = this.config.opcode * 835718707;
            if(this.config.persistent && 1048797181 * this.slot < -1078235911 * this.config.limit) {
               return this.slot * 1048797181 + 1;
            } else if(opcode >= 0 && opcode < KeyTableReader.entries.length - 1) {
               return this.slot * 1048797181 == 88022431 * this.config.slot?this.config.limit * -1078235911:this.config.slot * 88022431;
            } else {
               return 100;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.v(" + ')');
      }
   }

   public int getSlot(int unused) {
      try {
         return this.slot * 1048797181;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.j(" + ')');
      }
   }

   /**
    * Performs the same pass as run but without the outer wrap, so a RuntimeException escaping the
    * lock's catch propagates unwrapped.
    */
   public void runLoop() {
      while(!this.stopped) {
         long startTime = TimeSource.monotonicMillisWith(2016186237);
         synchronized(this) {
            try {
               this.tickCounter += 1792236319;
               if(this.state instanceof SplashScreen) {
                  this.state.update(this.redraw, 867081871);
               } else {
                  long now = TimeSource.monotonicMillisWith(2073643751);
                  // Same fade window test and same divisor rule as in run.
                  if(null != ScriptOps3.cachedHandler && this.previousState != null && this.previousState.getCapacity(-388327067) != 0 && timestamp * -8957012424961838369L >= now - (long)this.previousState.getCapacity(-388327067)) {
                     // cross-fade from the previous state to the current one
                     int fadeIn = (int)(255L * (now - timestamp * -8957012424961838369L) / (long)this.previousState.getCapacity(-388327067));
                     int fadeOut = 255 - fadeIn;
                     int newStateColor = fadeIn << 24 | 16777215;
                     int oldStateColor = fadeOut << 24 | 16777215;
                     InterfaceUtil.invalidateAll((short) 9540);
                     ScriptOps3.cachedHandler.beginBatch(1, 0);
                     Sprite model = ScriptOps3.cachedHandler.createCanvasData(ScreenSize.width * 1881245841, UiState.canvasHeight * -1922042493, true, -1010658001);
                     AbstractGraphicsBackend backend = ScriptOps3.cachedHandler.obtainBackend();
                     backend.setPaint(0, (ManagedBounds) model.getTexture());
                     ScriptOps3.cachedHandler.bindBackend(backend, (byte)-3);
                     this.previousState.update(true, 1394186993);
                     ScriptOps3.cachedHandler.unbindBackend(backend, -1684512146);
                     model.drawAt(0, 0, 0, oldStateColor, 1);
                     ScriptOps3.cachedHandler.bindBackend(backend, (byte)-45);
                     ScriptOps3.cachedHandler.beginBatch(1, 0);
                     this.state.update(true, 255460845);
                     ScriptOps3.cachedHandler.unbindBackend(backend, -1378503503);
                     model.drawAt(0, 0, 0, newStateColor, 1);
                  } else {
                     if(null != this.previousState) {
                        this.redraw = true;
                        this.previousState.setMode(-635058850);
                        this.previousState = null;
                     }

                     if(this.redraw) {
                        InterfaceUtil.invalidateAll((short) 10935);
                        if(null != ScriptOps3.cachedHandler) {
                           ScriptOps3.cachedHandler.beginBatch(1, 0);
                        }
                     }

                     this.state.update(this.redraw || null != ScriptOps3.cachedHandler && ScriptOps3.cachedHandler.isLoaded(), 1189798886);
                  }

                  try {
                     if(null != ScriptOps3.cachedHandler && !(this.state instanceof SplashScreen)) {
                        ScriptOps3.cachedHandler.flushDefault((short) 240);
                     }
                  } catch (SizedThrowable ex) {
                     ErrorReporter.report(ex.getMessage() + UserProfile.clientInstance.getCrashContext(2061331237), ex, 693637283);
                     ToolkitSwitch.setToolkit(0, true, 2093777832);
                  }
               }

               // Cleared after every pass, whichever branch ran.
               this.redraw = false;
               if(ScriptOps3.cachedHandler != null && !(this.state instanceof SplashScreen) && 835718707 * this.config.opcode < LoadingStage.opSeventeen.opcode * 835718707) {
                  ActorEntity.resizeViewport(-628274802);
               }
            } catch (Exception ex) {
               ErrorReporter.report(ex.getMessage(), ex, 693637283);
            }
         }

         // sleep out the rest of a 20 ms frame
         int sleepTime = (int)(20L - (TimeSource.monotonicMillisWith(1869139653) - startTime));
         if(sleepTime > 0) {
            LevelState.sleepFor(sleepTime);
         }
      }

   }

   public String getName(int unused) {
      try {
         return this.title;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.k(" + ')');
      }
   }

   public long getTimeOffsetAt(int unused) {
      try {
         return 433774369523635341L * this.timeOffset;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.w(" + ')');
      }
   }

   /**
    * Same swap as replaceState but without error wrapping; it also overwrites any previousState
    * not yet faded.
    */
   synchronized void setStateQuiet(final FrameSource state) {
      this.previousState = this.state;
      this.state = state;
      this.timestamp = TimeSource.monotonicMillisWith(1757397008) * 3628228202671671583L;
   }

   /**
    * Not synchronized; it relies on the volatile flag, so the running loop exits only after its
    * current pass and sleep.
    */
   void stop(int unused) {
      try {
         this.stopped = true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.t(" + ')');
      }
   }

   /**
    * Reads the same scaled counter as getTickCount.
    */
   int getCounter(int unused) {
      try {
         return 289956063 * this.tickCounter;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.p(" + ')');
      }
   }

   public LoadingStage getConfig(int unused) {
      try {
         return this.config;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.g(" + ')');
      }
   }

   /**
    * Same swap and change-time stamp as setStateQuiet.
    */
   synchronized void assignState(final FrameSource state) {
      this.previousState = this.state;
      this.state = state;
      this.timestamp = TimeSource.monotonicMillisWith(1934821608) * 3628228202671671583L;
   }

   int getTickCount() {
      return 289956063 * this.tickCounter;
   }

   synchronized void requestRedraw() {
      this.redraw = true;
   }

   /**
    * Same expiry test as isStateReady, against the last swap time.
    */
   synchronized boolean isReadyNow() {
      return this.state.isExpired(timestamp * -8957012424961838369L);
   }

   synchronized boolean isSceneReady() {
      return this.state.isExpired(timestamp * -8957012424961838369L);
   }

   public String getName() {
      return this.title;
   }

   public String getDisplayName() {
      return this.title;
   }

   public String getLabel() {
      return this.label;
   }

   /**
    * Same ordered rules as getProgress: null config 0, persistent slot+1, in-range opcode limit or
    * config.slot, else 100.
    */
   public int computeLevel() {
      if(this.config == null) {
         return 0;
      } else {
         int opcode = this.config.opcode * 835718707;
         if(this.config.persistent && 1048797181 * this.slot < -1078235911 * this.config.limit) {
            return this.slot * 1048797181 + 1;
         } else if(opcode >= 0 && opcode < KeyTableReader.entries.length - 1) {
            return this.slot * 1048797181 == 88022431 * this.config.slot?this.config.limit * -1078235911:this.config.slot * 88022431;
         } else {
            return 100;
         }
      }
   }

   public int getSlotValue() {
      return this.slot * 1048797181;
   }

   public long getTimeOffsetBase() {
      return 433774369523635341L * this.timeOffset;
   }

   public String getSubtitle(byte unused) {
      try {
         return this.label;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.n(" + ')');
      }
   }

   public String getCaption() {
      return this.title;
   }

   /**
    * A third copy of the frame pass with identical fade, flush and pacing rules; edits to one loop
    * need to be made in all three.
    */
   public void runFrames() {
      while(!this.stopped) {
         long startTime = TimeSource.monotonicMillisWith(1678684003);
         synchronized(this) {
            try {
               this.tickCounter += 1792236319;
               if(this.state instanceof SplashScreen) {
                  this.state.update(this.redraw, -1085885760);
               } else {
                  long now = TimeSource.monotonicMillisWith(1967986380);
                  if(null != ScriptOps3.cachedHandler && this.previousState != null && this.previousState.getCapacity(-388327067) != 0 && timestamp * -8957012424961838369L >= now - (long)this.previousState.getCapacity(-388327067)) {
                     // cross-fade from the previous state to the current one
                     int fadeIn = (int)(255L * (now - timestamp * -8957012424961838369L) / (long)this.previousState.getCapacity(-388327067));
                     int fadeOut = 255 - fadeIn;
                     int newStateColor = fadeIn << 24 | 16777215;
                     int oldStateColor = fadeOut << 24 | 16777215;
                     InterfaceUtil.invalidateAll((short) 14721);
                     ScriptOps3.cachedHandler.beginBatch(1, 0);
                     Sprite model = ScriptOps3.cachedHandler.createCanvasData(ScreenSize.width * 1881245841, UiState.canvasHeight * -1922042493, true, -795669038);
                     AbstractGraphicsBackend backend = ScriptOps3.cachedHandler.obtainBackend();
                     backend.setPaint(0, (ManagedBounds) model.getTexture());
                     ScriptOps3.cachedHandler.bindBackend(backend, (byte) 86);
                     this.previousState.update(true, 1277534738);
                     ScriptOps3.cachedHandler.unbindBackend(backend, -1415952109);
                     model.drawAt(0, 0, 0, oldStateColor, 1);
                     ScriptOps3.cachedHandler.bindBackend(backend, (byte) -54);
                     ScriptOps3.cachedHandler.beginBatch(1, 0);
                     this.state.update(true, -1845171158);
                     ScriptOps3.cachedHandler.unbindBackend(backend, -1401287224);
                     model.drawAt(0, 0, 0, newStateColor, 1);
                  } else {
                     if(null != this.previousState) {
                        this.redraw = true;
                        this.previousState.setMode(-407006965);
                        this.previousState = null;
                     }

                     if(this.redraw) {
                        InterfaceUtil.invalidateAll((short) -61);
                        if(null != ScriptOps3.cachedHandler) {
                           ScriptOps3.cachedHandler.beginBatch(1, 0);
                        }
                     }

                     this.state.update(this.redraw || null != ScriptOps3.cachedHandler && ScriptOps3.cachedHandler.isLoaded(), -388741266);
                  }

                  try {
                     if(null != ScriptOps3.cachedHandler && !(this.state instanceof SplashScreen)) {
                        ScriptOps3.cachedHandler.flushDefault((short) 240);
                     }
                  } catch (SizedThrowable ex) {
                     ErrorReporter.report(ex.getMessage() + UserProfile.clientInstance.getCrashContext(2090645468), ex, -674540749);
                     ToolkitSwitch.setToolkit(0, true, 2138520652);
                  }
               }

               this.redraw = false;
               // Same config precondition as in run: it must be set before a handler-backed,
               // non-splash source is used.
               if(ScriptOps3.cachedHandler != null && !(this.state instanceof SplashScreen) && 835718707 * this.config.opcode < LoadingStage.opSeventeen.opcode * 835718707) {
                  ActorEntity.resizeViewport(-1593548231);
               }
            } catch (Exception ex) {
               ErrorReporter.report(ex.getMessage(), ex, -674540749);
            }
         }

         // sleep out the rest of a 20 ms frame
         int sleepTime = (int)(20L - (TimeSource.monotonicMillisWith(1505305843) - startTime));
         if(sleepTime > 0) {
            LevelState.sleepFor(sleepTime);
         }
      }

   }

   /**
    * State starts as SplashScreen and is never null here. The loop and the isExpired checks call
    * it without a null test.
    */
   FrameLoop() {
      try {
         this.state = new SplashScreen();
         this.previousState = null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.<init>(" + ')');
      }
   }

   public String getAltLabel() {
      return this.label;
   }

   public String getAltName() {
      return this.label;
   }

   /**
    * Same expiry test as isStateReady, with error wrapping.
    */
   synchronized boolean isAnyStateReady(byte unused) {
      try {
         return this.state.isExpired(timestamp * -8957012424961838369L);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.a(" + ')');
      }
   }

   public String getTag() {
      return this.label;
   }

   public LoadingStage getSceneConfig() {
      return this.config;
   }

   public LoadingStage getConfigCopy() {
      return this.config;
   }

   void halt() {
      this.stopped = true;
   }

   /**
    * Picks the secondary or primary frame by useSecondary and pushes that frame definition's
    * modelAngleY.
    */
   static final void pushCacheSize(ClientScriptState script, short unused) {
      try {
         ObjectDefinition definition = (script.useSecondary?script.secondaryFrame:script.primaryFrame).definition;
         // Adds the push step to the stored size and writes at the index just below the new size,
         // which is the slot this push reserved.
         script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = definition.modelAngleY * 883450987;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.qe(" + ')');
      }
   }

   /**
    * Pushes 1 or 0 and defaults to 1; the lookup can only change it when flagLookupEnabled is set
    * and the lookup returns a non-null value.
    */
   static final void pushClientFlag(ClientScriptState script, int unused) {
      try {
         boolean flag = true;
         if(client.flagLookupEnabled) {
            try {
               Object value = Dispatcher2.instance.get(649295992);
               if(value != null) {
                  flag = ((Boolean)value).booleanValue();
               }
            } catch (Throwable ignored) {
               ;
            }
         }

         script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = flag?1:0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.atx(" + ')');
      }
   }

   /**
    * Sets the login target and copies client.connection before calling login; the first argument
    * is true only when the read sessionId equals -1, and the same id is passed last.
    */
   static boolean verifyAccount(int unused) {
      try {
         LoginSession.loginTarget = 1757264493;
         LoginSession.connection = client.connection;
         return Wrapper.login(-1L == -1453467413436435849L * LoginSession.sessionId, true, "", "", -1453467413436435849L * LoginSession.sessionId);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.f(" + ')');
      }
   }

   /**
    * Builds a new seven-entry array on each call in a fixed order, so callers may rely on
    * positions, and changes to it do not affect later calls.
    */
   static SortOrder[] getStateTypes(byte unused) {
      try {
         return new SortOrder[]{SortOrder.SMALL, SortOrder.WIDE, SortOrder.NONE, SortOrder.HUGE, SortOrder.MEDIUM, SortOrder.LARGE, SortOrder.UNIT};
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "is.p(" + ')');
      }
   }
}

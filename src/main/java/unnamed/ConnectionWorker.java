/*
 * Runs a single background thread that works through a first-in, first-out queue of ByteBuffer2
 * requests against FileStore objects. enqueueData and the queueFetch variants build a request
 * tagged in its position field and pass it to enqueueRequest, which appends it, adjusts
 * pendingCount and wakes the worker while holding the queue's monitor. The worker, which is run or
 * one of the drainQueue variants, removes the head under that lock. Outside the lock it either
 * writes the request's data into its owner store or reads an entry into the request, then clears
 * ready. The lookup methods answer a read at once, preferring the data of a still-queued write for
 * the same id and store over reading the store. The file also holds static helpers for choosing
 * native library names, script-stack operations, archive sums and a player action chosen by name.
 */
package unnamed;

public class ConnectionWorker implements Runnable {

   /**
    * Set by the shutdown methods and polled by the worker loops; the notifyAll under the queue
    * lock that follows lets a waiting worker see it.
    */
   boolean stopped;
   /**
    * Changed only under the queue lock: enqueueRequest and each dequeue adjust it by opposite
    * amounts, so each processed request undoes the change its enqueue made.
    */
   int pendingCount = 0;
   /**
    * Holds requests in arrival order and is also the monitor for every wait and notifyAll in this
    * class.
    */
   ActiveList queue;
   Thread worker;
   public static int jobTally;

   /**
    * The thread is started here, so run may already be waiting on the queue before the constructor
    * returns; as a daemon it does not keep the JVM alive, and its priority is then lowered to the
    * minimum of 1.
    */
   public ConnectionWorker() {
      try {
         this.queue = new ActiveList();
         this.pendingCount = 0;
         this.stopped = false;
         this.worker = new Thread(this);
         this.worker.setDaemon(true);
         this.worker.start();
         this.worker.setPriority(1);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.<init>(" + ')');
      }
   }

   /**
    * Never queues anything. If a queued request for the same id and store is of the kind the
    * worker passes to put, its data array is shared with the result; otherwise the entry is read
    * from the store at once. Only the first matching queued request is used.
    */
   ByteBuffer2 lookupOrQueue(int id, FileStore store, short dummy) {
      try {
         ByteBuffer2 request = new ByteBuffer2();
         request.position = -27481881;
         synchronized(this.queue) {
            for(ByteBuffer2 pending = (ByteBuffer2)this.queue.first(-260013722); null != pending; pending = (ByteBuffer2)this.queue.next(-1174750620)) {
               if(pending.timestamp * -6682734244346036901L == (long)id && store == pending.owner && pending.position * -2088899881 == 2) {
                  request.data = pending.data;
                  request.ready = false;
                  return request;
               }
            }
         }

         // The fallback read runs on the calling thread, outside the lock. dirty is set only
         // on this path.
         request.data = store.readEntry(id, 426687835);
         request.ready = false;
         request.dirty = true;
         return request;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.p(" + ')');
      }
   }

   /**
    * Queues a write of data under id to store; the array is held by reference, so changes made to
    * it before the worker runs are what gets stored.
    */
   ByteBuffer2 enqueueData(int id, byte[] data, FileStore store, byte dummy) {
      try {
         ByteBuffer2 request = new ByteBuffer2();
         request.position = -54963762;
         request.timestamp = (long)id * -5401989501857207597L;
         request.data = data;
         request.owner = store;
         // dirty stays false on every queued request; only the synchronous fallback in the lookup
         // methods sets it.
         request.dirty = false;
         this.enqueueRequest(request, (byte)-29);
         return request;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.e(" + ')');
      }
   }

   /**
    * Queues a read of id from store; data stays unset until the worker fills it, and the returned
    * object is the same one the worker later fills.
    */
   ByteBuffer2 queueFetch(int id, FileStore store) {
      ByteBuffer2 request = new ByteBuffer2();
      request.position = -82445643;
      request.timestamp = -5401989501857207597L * (long)id;
      request.owner = store;
      request.dirty = false;
      this.enqueueRequest(request, (byte)-73);
      return request;
   }

   /**
    * Blocks until the worker thread ends; an interrupt while joining is swallowed, so the method
    * can return before the thread has stopped. A second call finds worker already null and throws
    * from join, wrapped by ErrorReporter.
    */
   public void shutdownWithFlag(int dummy) {
      try {
         this.stopped = true;
         synchronized(this.queue) {
            // Without this wake-up, a worker blocked in wait on an empty queue would not see
            // stopped.
            this.queue.notifyAll();
         }

         try {
            this.worker.join();
         } catch (InterruptedException ignored) {
            ;
         }

         this.worker = null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.v(" + ')');
      }
   }

   @Override
   public void run() {
      try {
         // Requests still queued when stopped is set are left unprocessed, because stopped is
         // tested before the next request is taken.
         while (!this.stopped) {
            ByteBuffer2 request;
            synchronized(this.queue) {
               request = (ByteBuffer2)this.queue.removeFirst((byte)4);
               if (null == request) {
                  // Rechecked under the lock so that a stop signalled just before this point ends
                  // the loop instead of waiting for a notify that has already passed.
                  if (this.stopped) {
                     break;
                  }
                  try {
                     this.queue.wait();
                  } catch (InterruptedException ignored) {
                     ;
                  }
                  // After any wake-up, spurious or not, the loop tests stopped and the queue
                  // again.
                  continue;
               }

               this.pendingCount -= -2077458447;
            }

            // The store call runs outside the lock, so enqueuers and lookups are not blocked
            // during I/O; a request of any other kind is only dequeued and marked.
            try {
               if(-2088899881 * request.position == 2) {
                  request.owner.put((int)(request.timestamp * -6682734244346036901L), request.data, request.data.length, -981911318);
               } else if(3 == -2088899881 * request.position) {
                  request.data = request.owner.readEntry((int)(-6682734244346036901L * request.timestamp), 1337731034);
               }
            } catch (Exception ex) {
               ErrorReporter.report(null, ex, 959978630);
            }

            // Cleared for every dequeued request, whether the store call succeeded or failed.
            request.ready = false;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.run(" + ')');
      }
   }

   /**
    * Reads the counter under the queue lock and returns it multiplied by a fixed constant.
    */
   public int getPendingCount(short dummy) {
      try {
         synchronized(this.queue) {
            return this.pendingCount * 567578897;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.l(" + ')');
      }
   }

   /**
    * Builds the same request as queueFetch, with ErrorReporter wrapping added.
    */
   ByteBuffer2 queueFetchIndexed(int id, FileStore store, int dummy) {
      try {
         ByteBuffer2 request = new ByteBuffer2();
         request.position = -82445643;
         request.timestamp = (long)id * -5401989501857207597L;
         request.owner = store;
         request.dirty = false;
         this.enqueueRequest(request, (byte)-99);
         return request;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.a(" + ')');
      }
   }

   /**
    * The same loop as run, but without the stopped test inside the lock and without the outer
    * error wrapping; a stop ends it at the next loop test, which the wake-up from a shutdown
    * method reaches.
    */
   public void drainQueue() {
      while (!this.stopped) {
         ByteBuffer2 request;
         synchronized(this.queue) {
            request = (ByteBuffer2)this.queue.removeFirst((byte)-79);
            if (null == request) {
               try {
                  this.queue.wait();
               } catch (InterruptedException ignored) {
                  ;
               }
               continue;
            }

            this.pendingCount -= -2077458447;
         }

         try {
            if(-2088899881 * request.position == 2) {
               request.owner.put((int)(request.timestamp * -6682734244346036901L), request.data, request.data.length, -981911318);
            } else if(3 == -2088899881 * request.position) {
               request.data = request.owner.readEntry((int)(-6682734244346036901L * request.timestamp), 1410541334);
            }
         } catch (Exception ex) {
            ErrorReporter.report(null, ex, -734960653);
         }

         request.ready = false;
      }

   }

   /**
    * The same sequence as shutdownWithFlag without the ErrorReporter wrapping; a second call
    * throws from join on the nulled worker.
    */
   public void shutdown() {
      this.stopped = true;
      synchronized(this.queue) {
         this.queue.notifyAll();
      }

      try {
         this.worker.join();
      } catch (InterruptedException ignored) {
         ;
      }

      this.worker = null;
   }

   /**
    * The same logic as lookupOrQueue, without error wrapping.
    */
   ByteBuffer2 lookupFetch(int id, FileStore store) {
      ByteBuffer2 request = new ByteBuffer2();
      request.position = -27481881;
      synchronized(this.queue) {
         for(ByteBuffer2 pending = (ByteBuffer2)this.queue.first(-260013722); null != pending; pending = (ByteBuffer2)this.queue.next(-922237885)) {
            if(pending.timestamp * -6682734244346036901L == (long)id && store == pending.owner && pending.position * -2088899881 == 2) {
               request.data = pending.data;
               request.ready = false;
               return request;
            }
         }
      }

      request.data = store.readEntry(id, 953119945);
      request.ready = false;
      request.dirty = true;
      return request;
   }

   /**
    * Another copy of the lookup logic; only the codes passed to the queue and the store differ.
    */
   ByteBuffer2 lookupFetchAlt(int id, FileStore store) {
      ByteBuffer2 request = new ByteBuffer2();
      request.position = -27481881;
      synchronized(this.queue) {
         for(ByteBuffer2 pending = (ByteBuffer2)this.queue.first(-260013722); null != pending; pending = (ByteBuffer2)this.queue.next(-1638101638)) {
            if(pending.timestamp * -6682734244346036901L == (long)id && store == pending.owner && pending.position * -2088899881 == 2) {
               request.data = pending.data;
               request.ready = false;
               return request;
            }
         }
      }

      request.data = store.readEntry(id, -2082201079);
      request.ready = false;
      request.dirty = true;
      return request;
   }

   /**
    * The append, the counter change and the notifyAll happen while holding the lock once, so a
    * worker woken by this call finds the request already queued.
    */
   void enqueueRequest(ByteBuffer2 request, byte dummy) {
      try {
         synchronized(this.queue) {
            this.queue.addLast(request, -921605401);
            this.pendingCount -= 2077458447;
            this.queue.notifyAll();
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.o(" + ')');
      }
   }

   /**
    * Another copy of queueFetch.
    */
   ByteBuffer2 queueFetchDirect(int id, FileStore store) {
      ByteBuffer2 request = new ByteBuffer2();
      request.position = -82445643;
      request.timestamp = -5401989501857207597L * (long)id;
      request.owner = store;
      request.dirty = false;
      this.enqueueRequest(request, (byte)-95);
      return request;
   }

   public int getPendingCountNow() {
      synchronized(this.queue) {
         return this.pendingCount * 567578897;
      }
   }

   /**
    * A third copy of the shutdown sequence, with the same behaviour on interrupt and on a second
    * call.
    */
   public void halt() {
      this.stopped = true;
      synchronized(this.queue) {
         this.queue.notifyAll();
      }

      try {
         this.worker.join();
      } catch (InterruptedException ignored) {
         ;
      }

      this.worker = null;
   }

   /**
    * The same body as drainQueue; only the codes passed to the queue, the store and the reporter
    * differ.
    */
   public void drainQueueFast() {
      while (!this.stopped) {
         ByteBuffer2 request;
         synchronized(this.queue) {
            request = (ByteBuffer2)this.queue.removeFirst((byte)47);
            if (null == request) {
               try {
                  this.queue.wait();
               } catch (InterruptedException ignored) {
                  ;
               }
               continue;
            }

            this.pendingCount -= -2077458447;
         }

         try {
            if(-2088899881 * request.position == 2) {
               request.owner.put((int)(request.timestamp * -6682734244346036901L), request.data, request.data.length, -981911318);
            } else if(3 == -2088899881 * request.position) {
               request.data = request.owner.readEntry((int)(-6682734244346036901L * request.timestamp), 200858685);
            }
         } catch (Exception ex) {
            ErrorReporter.report(null, ex, 1213581755);
         }

         request.ready = false;
      }

   }

   /**
    * Returns -1 when the first state test matches or the platform is unsupported. Returns the
    * scaled load progress for any other nonzero state. Otherwise returns 0 after choosing library
    * names and required flags and advancing the state. The lists are built only while libraryNames
    * is null, so later calls in the starting state keep the first choice.
    */
   public static int selectLibraryNames(int dummy) {
      try {
         if(3 == TwitchState.state * -1061949987) {
            return -1;
         } else if(-1061949987 * TwitchState.state != 0) {
            return 930415373 * TwitchState.loadProgress;
         } else {
            if(TwitchState.libraryNames == null) {
               // The prefix includes a trailing space, and PowerPC Macs are rejected before any
               // list is built.
               if(PlatformInfo.osName.startsWith("mac ")) {
                  if(PlatformInfo.osArch.startsWith("ppc")) {
                     TwitchState.state = 473790303;
                     return -1;
                  }

                  // On Mac only the third library is marked required.
                  TwitchState.libraryNames = new String[3];
                  TwitchState.libraryNames[0] = "sdk-mac-dynamic";
                  TwitchState.libraryNames[1] = "twitchsdk";
                  TwitchState.libraryNames[2] = "twitchtv";
                  TwitchState.libraryRequired = new boolean[3];
                  TwitchState.libraryRequired[0] = false;
                  TwitchState.libraryRequired[1] = false;
                  TwitchState.libraryRequired[2] = true;
               } else {
                  if(!PlatformInfo.osName.startsWith("win")) {
                     TwitchState.state = 473790303;
                     return -1;
                  }

                  // Slots 3 and 4 are filled below by architecture. The amd64 and x86_64 prefixes
                  // are tested first because x86_64 also starts with x86. For example, osArch
                  // "x86_64" puts libmfxsw64 at index 3, "i686" matches none of the 32-bit
                  // prefixes except x86 and fails, and "x86" takes the 32-bit names.
                  TwitchState.libraryNames = new String[6];
                  TwitchState.libraryNames[0] = "avutil-ttv-51";
                  TwitchState.libraryNames[1] = "libmp3lame-ttv";
                  TwitchState.libraryNames[2] = "swresample-ttv-0";
                  TwitchState.libraryNames[5] = "twitchtv";
                  if(!PlatformInfo.osArch.startsWith("amd64") && !PlatformInfo.osArch.startsWith("x86_64")) {
                     if(!PlatformInfo.osArch.startsWith("i386") && !PlatformInfo.osArch.startsWith("i486") && !PlatformInfo.osArch.startsWith("i586") && !PlatformInfo.osArch.startsWith("x86")) {
                        TwitchState.state = 473790303;
                        return -1;
                     }

                     TwitchState.libraryNames[3] = "libmfxsw32";
                     TwitchState.libraryNames[4] = "twitchsdk_32_release";
                  } else {
                     TwitchState.libraryNames[3] = "libmfxsw64";
                     TwitchState.libraryNames[4] = "twitchsdk_64_release";
                  }

                  // Every Windows library except the one at index 3 is required.
                  TwitchState.libraryRequired = new boolean[6];
                  TwitchState.libraryRequired[0] = true;
                  TwitchState.libraryRequired[1] = true;
                  TwitchState.libraryRequired[2] = true;
                  TwitchState.libraryRequired[3] = false;
                  TwitchState.libraryRequired[4] = true;
                  TwitchState.libraryRequired[5] = true;
               }
            }

            TwitchState.state = 157930101;
            return 0;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.j(" + ')');
      }
   }

   /**
    * Pops one string from the object stack. When readIntArray gives a non-null result for it, its
    * last character is dropped before popArgs parses it into the definition's args; hasListeners
    * is set either way.
    */
   static final void setStringField(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int dummy) {
      try {
         String text = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
         if(ScriptStack.readIntArray(text, state, 889576067) != null) {
            text = text.substring(0, text.length() - 1);
         }

         definition.args = ScriptArgs.popArgs(text, state, '\uff00');
         definition.hasListeners = true;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.pn(" + ')');
      }
   }

   /**
    * Walks every record index of the archive and adds the scaled weight of each ConfigDefinition
    * whose varp check passes against resolver; an empty archive gives 0.
    */
   static int sumMatchingCounts(Resolver resolver, Archive archive, short dummy) {
      try {
         int total = 0;

         for(int index = 0; index < archive.getValue((byte)83); ++index) {
            ConfigDefinition definition = (ConfigDefinition)archive.getRecord(index, -1834654260);
            if(definition.meetsAnyVarpCheck(resolver, 1425977237)) {
               total += definition.weight * 1628440701;
            }
         }

         return total;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.q(" + ')');
      }
   }

   /**
    * Gives 0 when value differs from the current Bounds2 index, otherwise 1 or 2 by bit 0 of
    * flags; for example, flags 5 has bit 0 set and gives 2.
    */
   static byte classifyPlane(int value, int flags, byte dummy) {
      try {
         if(value != 234133761 * Bounds2.current.index) {
            return 0;
         } else {
            return (byte)((flags & 1) == 0?1:2);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.bv(" + ')');
      }
   }

   /**
    * Looks up or creates the item for slot, marks it used, then stores value, scaled, as its
    * primary field.
    */
   static void setSlotValue(int slot, int value, int dummy) {
      try {
         PooledItem item = ConfigException.getOrCreate(12, slot);
         item.markUsed(-1813212516);
         item.primary = value * -1631067631;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.ay(" + ')');
      }
   }

   /**
    * Scans the active player indices for the first player whose name matches ignoring case, other
    * than the entity held in ScriptOps4.sceneCache, and returns after handling that match. Action
    * codes 1 to 10 each choose an opcode and queue a packet; any other code sends nothing yet
    * still counts as found, so no not-found message appears.
    */
   public static void sendNamedAction(int action, String name, int dummy) {
      try {
         int count = NpcSyncUtil.activeCount * 399443027;
         int[] indices = NpcSyncUtil.activeIndices;
         boolean found = false;
         int index = 0;

         while (true) {
            if (index < count) {
               PlayerActor entity = client.players[indices[index]];
               // Empty slots, the excluded entity and players without a name copy are skipped.
               if (entity == null || entity == ScriptOps4.sceneCache || entity.nameCopy == null || !entity.nameCopy.equalsIgnoreCase(name)) {
                  ++index;
                  continue;
               }

               OpcodeKind kind = null;
               if (1 == action) {
                  kind = OpcodeKind.Kind45;
               } else if (2 == action) {
                  kind = OpcodeKind.Kind71;
               } else if (3 == action) {
                  kind = OpcodeKind.Kind118;
               } else if (4 == action) {
                  kind = OpcodeKind.Kind102;
               } else if (5 == action) {
                  kind = OpcodeKind.Kind95;
               } else if (action == 6) {
                  kind = OpcodeKind.Kind114;
               } else if (action == 7) {
                  kind = OpcodeKind.Kind59;
               } else if (action == 8) {
                  kind = OpcodeKind.Kind53;
               } else if (action == 9) {
                  kind = OpcodeKind.Kind40;
               } else if (10 == action) {
                  kind = OpcodeKind.Kind54;
               }

               if (kind != null) {
                  // The packet body is a zero byte followed by the matched player's slot index.
                  SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(kind, client.connection.outKeys, 852043838);
                  packet.buffer.writeByte(0, (byte)-48);
                  packet.buffer.writeShortAlt(indices[index], -873180776);
                  client.connection.queuePacket(packet, (byte)113);
               }

               found = true;
            }

            // Reached either after the match or when the scan ends with none; only the second case
            // shows the not-found text with name appended.
            if (!found) {
               WorldObjectDef.sendMessage(4, LanguageTable.notFoundText.getString(client.language, 627426634) + name, 648507543);
            }

            return;
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "pn.jn(" + ')');
      }
   }
}

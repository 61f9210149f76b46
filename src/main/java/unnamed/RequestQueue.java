/*
 * Runs queued Request objects one at a time against a single MapScene processor created in the
 * constructor. Producers append under the queue's monitor and notify one waiter. The worker loop
 * takes the head and dispatches it while the volatile running flag is true. Dispatching either
 * syncs the processor from shared state or applies the request's player state, then calls
 * loadRunner until it returns true, resets state and signals client.loadListener. An Exception
 * thrown during dispatch is swallowed, so the loop goes on to the next request.
 */
package unnamed;

import java.util.LinkedList;

public class RequestQueue implements Runnable {

   MapScene processor;
   /**
    * Volatile so that isBusy and isRunning on other threads see the worker's current value.
    */
   volatile boolean running = false;
   /**
    * Shared by producers and the worker; every access happens inside synchronized(queue), whose
    * monitor also carries the wait/notify handoff.
    */
   LinkedList queue = new LinkedList();


   /**
    * Unlike processOne, this waits before checking the queue, so a request that is already queued
    * is taken only after another notify or a spurious wakeup.
    */
   void waitAndProcess() {
      Object pending = null;
      Request request;
      synchronized(this.queue) {
         try {
            this.queue.wait();
         } catch (InterruptedException e) {
            ;
         }

         request = (Request)this.queue.pollFirst();
      }

      try {
         if (request != null) {
            this.running = true;
            this.dispatchRequest(request, -591533213);
         }
      } catch (Exception e) {
         return;
      } finally {
         this.running = false;
      }

   }

   /**
    * Calls processor.setFileStore directly on the caller's thread instead of going through the
    * queue, so it can run while the worker is dispatching.
    */
   public void submitPacket(SettingsView view, int check) {
      try {
         this.processor.setFileStore(view, (byte)61);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qv.p(" + ')');
      }
   }

   public void enqueue(Request request, int check) {
      try {
         synchronized(this.queue) {
            this.queue.add(request);
            this.queue.notify();
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qv.e(" + ')');
      }
   }

   public boolean isBusy(int check) {
      try {
         return this.running;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qv.a(" + ')');
      }
   }

   public MapScene getProcessorByKey(short check) {
      try {
         return this.processor;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qv.o(" + ')');
      }
   }

   void processOne(int check) {
      try {
         Object pending = null;
         Request request;
         synchronized(this.queue) {
            try {
               // There is a single wait and no loop, so after an interrupt or a spurious wakeup
               // the list may still be empty; pollFirst then returns null and nothing is
               // dispatched.
               if (this.queue.isEmpty()) {
                  this.queue.wait();
               }
            } catch (InterruptedException e) {
               ;
            }

            request = (Request)this.queue.pollFirst();
         }

         // An exception during dispatch ends this call quietly, and the finally block clears
         // running before returning.
         try {
            if (request != null) {
               this.running = true;
               this.dispatchRequest(request, -591533213);
            }
         } catch (Exception e) {
            return;
         } finally {
            this.running = false;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qv.v(" + ')');
      }
   }

   /**
    * Processes requests on the calling thread without end; only RuntimeExceptions from
    * processOne's wait-and-poll part can escape.
    */
   public void loopForever() {
      while(true) {
         this.processOne(1668063991);
      }
   }

   /**
    * A request whose kind is SelectionHolder.NONE re-syncs the processor; any other kind is
    * applied as player state. loadRunner is then polled until it returns true, which blocks the
    * worker for that whole time, and only after that are resetStateB and onLoaded called.
    */
   void dispatchRequest(Request request, int check) {
      try {
         if (request.kind == SelectionHolder.NONE) {
            this.processor.syncFromShared(-33981456);
         } else {
            this.processor.applyPlayerState(request, (byte)-28);
         }

         boolean loaded = this.processor.loadRunner(-151624545);

         while(!loaded) {
            loaded = this.processor.loadRunner(394072276);
         }

         this.processor.resetStateB((byte)50);
         client.loadListener.onLoaded((byte)38);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qv.j(" + ')');
      }
   }

   /**
    * No thread is started here; something must run this Runnable or one of the loop methods before
    * queued requests are handled.
    */
   public RequestQueue() {
      super();
      this.processor = new MapScene(true);
   }


   public void runForever() {
      while(true) {
         this.processOne(2096427008);
      }
   }

   /**
    * Thread entry point: the same endless loop, but a RuntimeException is rethrown through
    * ErrorReporter.wrapError.
    */
   public void run() {
      try {
         while(true) {
            this.processOne(1683023934);
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qv.run(" + ')');
      }
   }
   /**
    * Same steps as dispatchRequest without the error wrapping, so exceptions reach the caller.
    */
   void handleRequest(Request request) {
      if(request.kind == SelectionHolder.NONE) {
         this.processor.syncFromShared(-1819167331);
      } else {
         this.processor.applyPlayerState(request, (byte)-99);
      }

      boolean loaded = this.processor.loadRunner(-731062103);

      while(!loaded) {
         loaded = this.processor.loadRunner(1974917643);
      }

      this.processor.resetStateB((byte)99);
      client.loadListener.onLoaded((byte)52);
   }

   public void sendPacket(SettingsView view) {
      this.processor.setFileStore(view, (byte)75);
   }

   public void enqueueRequest(Request request) {
      synchronized(this.queue) {
         this.queue.add(request);
         this.queue.notify();
      }
   }

   public boolean isRunning() {
      return this.running;
   }

   public MapScene getQueueProcessor() {
      return this.processor;
   }

   public MapScene getDispatcher() {
      return this.processor;
   }

   public MapScene getWorker() {
      return this.processor;
   }

   /**
    * Replaces the processor without holding the queue lock.
    */
   void setProcessor(MapScene processor) {
      this.processor = processor;
   }

   void setProcessorChecked(MapScene processor, int check) {
      try {
         this.processor = processor;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qv.l(" + ')');
      }
   }

   /**
    * Like waitAndProcess, this waits before looking at the queue.
    */
   void takeAndProcess() {
      Object pending = null;
      Request request;
      synchronized(this.queue) {
         try {
            this.queue.wait();
         } catch (InterruptedException e) {
            ;
         }

         request = (Request)this.queue.pollFirst();
      }

      try {
         if (request != null) {
            this.running = true;
            this.dispatchRequest(request, -591533213);
         }
      } catch (Exception e) {
         return;
      } finally {
         this.running = false;
      }

   }
   /**
    * Same steps as dispatchRequest, unwrapped.
    */
   void handleEvent(Request request) {
      if(request.kind == SelectionHolder.NONE) {
         this.processor.syncFromShared(-1112889349);
      } else {
         this.processor.applyPlayerState(request, (byte)-105);
      }

      boolean loaded = this.processor.loadRunner(1154149398);

      while(!loaded) {
         loaded = this.processor.loadRunner(1524810038);
      }

      this.processor.resetStateB((byte)92);
      client.loadListener.onLoaded((byte)61);
   }

   /**
    * Same steps as dispatchRequest, unwrapped.
    */
   void handleUpdate(Request request) {
      if(request.kind == SelectionHolder.NONE) {
         this.processor.syncFromShared(-486703041);
      } else {
         this.processor.applyPlayerState(request, (byte)-58);
      }

      boolean loaded = this.processor.loadRunner(-1875409270);

      while(!loaded) {
         loaded = this.processor.loadRunner(1445427169);
      }

      this.processor.resetStateB((byte)110);
      client.loadListener.onLoaded((byte)8);
   }

   public void transmitPacket(SettingsView view) {
      this.processor.setFileStore(view, (byte)104);
   }

   /**
    * Same steps as dispatchRequest, unwrapped.
    */
   void handleCommand(Request request) {
      if(request.kind == SelectionHolder.NONE) {
         this.processor.syncFromShared(-1365178282);
      } else {
         this.processor.applyPlayerState(request, (byte)-37);
      }

      boolean loaded = this.processor.loadRunner(-760481414);

      while(!loaded) {
         loaded = this.processor.loadRunner(2068172146);
      }

      this.processor.resetStateB((byte)84);
      client.loadListener.onLoaded((byte)69);
   }

   /**
    * Pops one int. Only 1 or 2 is written to both prayerSettings and prayerSettingsAlt and then
    * saved to the settings file; any other value is consumed and ignored. Example: 2 writes 2 to
    * both, while 3 does nothing more.
    */
   static final void executeHintOp(ClientScriptState state, int check) {
      try {
         int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         if(value >= 1 && value <= 2) {
            ConfigRegistry.current.writeState(ConfigRegistry.current.prayerSettings, value, 1416349221);
            ConfigRegistry.current.writeState(ConfigRegistry.current.prayerSettingsAlt, value, -529112475);
            ClientSettings.saveSettingsFile();
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qv.aim(" + ')');
      }
   }

   /**
    * Pops one long from longStack and stores it in longLocals at the index given by the int
    * operand at the current program counter.
    */
   static final void storeLocalArray(ClientScriptState state, byte check) {
      try {
         // Pops one value from stackValues and stores it in the long local chosen through
         // localSlotMap at the current base.
         state.longLocals[state.intOperands[1776597551 * state.programCounter]] = state.longStack[(state.longStackSize -= -553619301) * -1188956781];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "qv.aa(" + ')');
      }
   }
}

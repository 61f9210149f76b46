/*
 * Runs one static IcmpService instance and passes its callbacks to registered EventListeners.
 * start checks available(), creates the instance and launches a daemon thread running a
 * TaskRunner. Every static registration method adds to the instance's listener list and fails if
 * no instance exists. Each three-int callback is forwarded as queueEvent, and each one-int status
 * callback becomes setActive(status == 0) on every listener. shutdown and stop quit the instance,
 * ignore any error and clear it. The static script operations at the end use only client state.
 */
package unnamed;

import belrebex.ping.IcmpService;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PingListenerService extends IcmpService {

   /**
    * CopyOnWriteArrayList iterators work on a snapshot, so listeners added from another thread
    * during a callback do not disturb the loop.
    */
   final List listeners;
   /**
    * volatile so that setting or clearing it in start, stop or shutdown is seen by other threads.
    */
   static volatile PingListenerService instance;


   /**
    * Throws IllegalStateException before start or after stop. The list does not filter duplicates,
    * so a listener added twice gets every event twice.
    */
   public static void addListener(EventListener listener) {
      if(instance == null) {
         throw new IllegalStateException("");
      } else {
         instance.listeners.add(listener);
      }
   }

   /**
    * Same as addListener.
    */
   public static void registerListener(EventListener listener) {
      if(instance == null) {
         throw new IllegalStateException("");
      } else {
         instance.listeners.add(listener);
      }
   }

   @Override
   protected void notify(int first, int second, int third) {
      try {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            EventListener listener = (EventListener)iterator.next();
            listener.queueEvent(first, second, third, -1178938672);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajm.notify(" + ')');
      }
   }

   /**
    * Same as addListener.
    */
   public static void subscribe(EventListener listener) {
      if(instance == null) {
         throw new IllegalStateException("");
      } else {
         instance.listeners.add(listener);
      }
   }

   PingListenerService() {
      super();

      try {
         this.listeners = new CopyOnWriteArrayList();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajm.<init>(" + ')');
      }
   }

   /**
    * Same as addListener.
    */
   public static void attachListener(EventListener listener) {
      if(instance == null) {
         throw new IllegalStateException("");
      } else {
         instance.listeners.add(listener);
      }
   }

   /**
    * Same as addListener.
    */
   public static void listen(EventListener listener) {
      if(instance == null) {
         throw new IllegalStateException("");
      } else {
         instance.listeners.add(listener);
      }
   }

   @Override
   protected void p(int status) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         EventListener listener = (EventListener)iterator.next();
         listener.setActive(status == 0, 244451966);
      }

   }

   /**
    * Same mapping as p: status 0 activates, anything else deactivates.
    */
   @Override
   protected void a(int status) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         EventListener listener = (EventListener)iterator.next();
         listener.setActive(status == 0, 244451966);
      }

   }

   /**
    * Any Throwable from quit is swallowed, so instance is always cleared afterwards and a later
    * start can create a new one. With no instance this does nothing.
    */
   public static void shutdown() {
      if(instance == null) {
         return;
      } else {
         try {
            instance.quit();
         } catch (Throwable ex) {
            ;
         }

         instance = null;
      }
   }

   /**
    * Returns false if available() is false or throws. Calling it again while an instance exists
    * throws IllegalStateException instead.
    */
   public static boolean start() {
      try {
         if(!available()) {
            return false;
         }
      } catch (Throwable ex) {
         return false;
      }

      if(null != instance) {
         throw new IllegalStateException("");
      } else {
         // The instance is assigned before the thread starts. Being a daemon, the thread does not
         // keep the JVM alive on its own.
         instance = new PingListenerService();
         Thread thread = new Thread(new TaskRunner());
         thread.setDaemon(true);
         thread.start();
         return true;
      }
   }

   /**
    * Same as shutdown.
    */
   public static void stop() {
      if(instance == null) {
         return;
      } else {
         try {
            instance.quit();
         } catch (Throwable ex) {
            ;
         }

         instance = null;
      }
   }

   @Override
   protected void e(int status) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         EventListener listener = (EventListener)iterator.next();
         listener.setActive(status == 0, 244451966);
      }

   }

   @Override
   protected void l(int first, int second, int third) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         EventListener listener = (EventListener)iterator.next();
         listener.queueEvent(first, second, third, -1885378314);
      }

   }

   @Override
   protected void o(int status) {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         EventListener listener = (EventListener)iterator.next();
         listener.setActive(status == 0, 244451966);
      }

   }

   @Override
   protected void notify(int status) {
      try {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            EventListener listener = (EventListener)iterator.next();
            listener.setActive(status == 0, 244451966);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajm.notify(" + ')');
      }
   }

   /**
    * Counts the nodes in openInterfaces and adds one when the scaled root interface id is not -1.
    * Three open nodes plus a root gives 4.
    */
   static final void pushPlayerCount(ClientScriptState state, int guard) {
      try {
         int count = client.openInterfaces.countNodes(632371487);
         if(-1899467487 * client.rootInterfaceId != -1) {
            ++count;
         }

         // The stack size is raised first, and the value goes into the new top slot.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = count;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajm.art(" + ')');
      }
   }

   static final void handleOpenTarget(ObjectDefinition definition, ClientScriptState state, int guard) {
      try {
         // Acts only when the component's settings report isOdd and no pendingTarget is set, so a
         // second call while one is pending changes nothing.
         if(client.getComponentSettings(definition).isOdd(-2022120523) && null == client.pendingTarget) {
            PathRequest.resumeDialogue(definition.id * -612115075, definition.childIndex * 741091239, -1290200537);
            // The child component found for the definition's id and child index becomes
            // pendingTarget, which blocks later calls until it is cleared.
            client.pendingTarget = FileCache.getChildComponent(-612115075 * definition.id, definition.childIndex * 741091239, (byte) 2);
            CachedArchive.markSoundSlot(client.pendingTarget, (short) 492);
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajm.bv(" + ')');
      }
   }

   static final void runScriptOp(ClientScriptState state, byte guard) {
      try {
         // useSecondary chooses the secondary frame; otherwise the primary frame's definition and
         // table are used.
         ScriptFrame frame = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         PeriodicUpdater.popScriptArgs(frame.definition, frame.table, state, -1747817319);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajm.od(" + ')');
      }
   }

   static final void pushIsSameTarget(ClientScriptState state, int guard) {
      try {
         // Pushes 1 when the scaled current target id equals the active entity's target id, else
         // 0.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -27241003 * client.currentTargetId == state.activeEntity.getTargetId()?1:0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "ajm.avx(" + ')');
      }
   }
}

/*
 * Resolves names to files inside one shared directory, CacheLocation.directory, and one of the
 * three setters must point it at an existing directory before either lookup is allowed. A lookup
 * returns a File from the table when one is there. Otherwise it builds the File, requires its
 * parent folder, opens the file read-write, rewrites its first byte in place, closes it and only
 * then caches it. The remaining static methods are client script handlers working on
 * ClientScriptState stacks.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class FileCache {

   /**
    * Only names whose probe succeeded are stored, so a failed name is probed again on the next
    * call; nothing here removes entries.
    */
   static Hashtable files = new Hashtable(16);
   /**
    * Stays false until a setter finds its directory present; both lookups throw before anything
    * else while it is false.
    */
   static boolean initialized = false;
   public static ModelFrameUtil lookup;

   public static File getDataFile(String name) {
      if (!initialized) {
         throw new RuntimeException("");
      } else {
         File cached = (File) files.get(name);
         if (null != cached) {
            return cached;
         } else {
            File file = new File(CacheLocation.directory, name);
            RandomAccessFile access = null;

            try {
               File parent = new File(file.getParent());
               // Checks the file's own parent, so a name with subfolders needs those folders to
               // exist already.
               if (!parent.exists()) {
                  throw new RuntimeException("");
               } else {
                  // Probe that the file can be opened and written
                  access = new RandomAccessFile(file, "rw");
                  // read gives -1 on an empty file and write keeps only the low eight bits, so an
                  // empty file grows to one byte, 0xFF; a non-empty file keeps its first byte.
                  int firstByte = access.read();
                  access.seek(0L);
                  access.write(firstByte);
                  access.seek(0L);
                  access.close();
                  files.put(name, file);
                  return file;
               }
            } catch (Exception e) {
               // Every failure, the missing-parent case included, ends as the same
               // RuntimeException with no message; the cause is dropped and no table entry is
               // made.
               try {
                  if (null != access) {
                     access.close();
                     access = null;
                  }
               } catch (Exception closeError) {
                  ;
               }

               throw new RuntimeException();
            }
         }
      }
   }

   /**
    * Stores the directory before checking it, so a missing directory still replaces
    * CacheLocation.directory while initialized keeps its old value; the two other setters do the
    * same.
    */
   static void setDataDirectory(File directory) {
      CacheLocation.directory = directory;
      if (!CacheLocation.directory.exists()) {
         throw new RuntimeException("");
      } else {
         initialized = true;
      }
   }

   /**
    * Always fails: Error is not a RuntimeException, so the catch never runs and the Error
    * propagates.
    */
   FileCache() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rd.<init>(" + ')');
      }
   }

   static void setCacheDirectory(File directory) {
      CacheLocation.directory = directory;
      if (!CacheLocation.directory.exists()) {
         throw new RuntimeException("");
      } else {
         initialized = true;
      }
   }

   public static String getDataDirectoryPath() {
      return CacheLocation.directory.getAbsolutePath();
   }

   public static String getCacheDirectoryPath() {
      return CacheLocation.directory.getAbsolutePath();
   }

   static void setWorkingDirectory(File directory) {
      CacheLocation.directory = directory;
      if (!CacheLocation.directory.exists()) {
         throw new RuntimeException("");
      } else {
         initialized = true;
      }
   }

   /**
    * Same steps and same table as getDataFile, so a name cached through either method is returned
    * by both.
    */
   public static File getDataFileCached(String name) {
      if (!initialized) {
         throw new RuntimeException("");
      } else {
         File cached = (File) files.get(name);
         if (null != cached) {
            return cached;
         } else {
            File file = new File(CacheLocation.directory, name);
            RandomAccessFile access = null;

            try {
               File parent = new File(file.getParent());
               if (!parent.exists()) {
                  throw new RuntimeException("");
               } else {
                  // Probe that the file can be opened and written
                  access = new RandomAccessFile(file, "rw");
                  int firstByte = access.read();
                  access.seek(0L);
                  access.write(firstByte);
                  access.seek(0L);
                  access.close();
                  files.put(name, file);
                  return file;
               }
            } catch (Exception e) {
               try {
                  if (null != access) {
                     access.close();
                     access = null;
                  }
               } catch (Exception closeError) {
                  ;
               }

               throw new RuntimeException();
            }
         }
      }
   }

   static final void pushClientVar(ClientScriptState state, int i) {
      try {
         ObjectDefinition definition = (state.useSecondary ? state.secondaryFrame : state.primaryFrame).definition;
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         UserProfile profile = (UserProfile) Config.profiles.getRecord(id, -1389180772);
         // A special profile puts a string on the object stack and any other profile puts an int
         // on the int stack, so the script must expect either type.
         if (profile.isSpecial(-1624786139)) {
            state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = definition.getStringProperty(
                    id, profile.ownerName, 1706045551
            );
         } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = definition.getIntProperty(
                    id, 213104173 * profile.level, -1271798507
            );
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rd.qd(" + ')');
      }
   }

   static final void sendVarpUpdate(ClientScriptState state, int i) {
      try {
         int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(
                 OpcodeKind.Kind9, client.connection.outKeys, 852043838
         );
         packet.buffer.writeIntBE(value, (byte) -749979315);
         client.connection.queuePacket(packet, (byte) 101);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rd.to(" + ')');
      }
   }

   static final void pushSettingValue(ClientScriptState state, int i) {
      try {
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // Needs lookup to be set first; a record of another type throws ClassCastException, which
         // is wrapped.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (
                         (ItemComposition) lookup
                                 .getRecord(id, 686051306)
                 )
                 .cost
                 * 284621025;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rd.adj(" + ')');
      }
   }

   public static ObjectDefinition getChildComponent(int id, int childIndex, byte b) {
      try {
         ObjectDefinition definition = ComponentLoader.findBlock(id, (short) -31911);
         // -1 returns the component itself. Otherwise a missing component, children array or slot
         // gives null: with three children, index 3 gives null, while other negative indexes throw
         // and are wrapped.
         if (childIndex == -1) {
            return definition;
         } else {
            return null == definition
                    || definition.children == null
                    || childIndex >= definition.children.length
                    ? null
                    : definition.children[childIndex];
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rd.o(" + ')');
      }
   }

   static final void updateLayout(ClientScriptState state, int i) {
      try {
         int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         // The upper sixteen bits of id pick the sceneItems entry, so id 0x00050002 uses entry 5
         // while findBlock gets the whole id.
         CanvasRenderer.resolveName(
                 ComponentLoader.findBlock(id, (short) -2054),
                 PendingMessage.sceneItems[id >> 16],
                 state,
                 1538141554
         );
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rd.ls(" + ')');
      }
   }
}

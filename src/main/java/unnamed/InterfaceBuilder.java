package unnamed;

/**
 * Loads client scripts by id. Each script is the one file of its group in the script archive; a
 * decoded script stays in the cache under its id, so later runs of the same id skip the decode.
 */
public class InterfaceBuilder {

   /**
    * The client script archive.
    */
   public static GroupCache scriptArchive;

   static ClientEvents scriptCache = new ClientEvents(128);

   /**
    * Returns the script with this id, or null when the archive holds no such file.
    */
   static ModelLoader getScript(int id, int dummy) {
      ModelLoader script = (ModelLoader) scriptCache.get((long) id);
      if (script != null) {
         return script;
      }

      byte[] data = scriptArchive.readOnlyFile(id, 0);
      if (data == null) {
         return null;
      }

      script = AssetLoader.createArchive(data, -1);
      scriptCache.put(script, (long) id);
      return script;
   }
}

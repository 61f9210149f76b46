package unnamed;

/**
 * Told when a loader has the data of one of its entries, and when an entry is to be dropped.
 */
public interface LoadListener {

   void queue(ArchiveSource source, int priority, int id, boolean alternate);

   /**
    * Same as queue; the last argument is unused.
    */
   void notifyLoaded(ArchiveSource source, int priority, int id, boolean alternate, int unused);

   void remove(ArchiveSource source, int unused);

   void dropNode(ArchiveSource source);

   void dropLinked(ArchiveSource source);
}

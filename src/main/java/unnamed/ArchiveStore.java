package unnamed;

/**
 * The holder of archive 8, whose checksum the login sends between those of archives 7 and 10.
 */
public class ArchiveStore {
   static GroupCache archive;
}

package unnamed;

/**
 * A native library that could not be put in place; code says which step failed.
 */
public class LibraryLoadException extends Exception {

   public int code;
   public String library;

   public LibraryLoadException(int code, String library) {
      super(library);
      this.code = code;
      this.library = library;
   }
}

package unnamed;

/**
 * A native library that could not be put in place; the code says which step failed. The code is
 * kept multiplied like the other counts (read as errorCode * -1471056865).
 */
public class LibraryLoadException extends Exception {

   public int errorCode;
   public String message;

   public LibraryLoadException(int code, String library) {
      super(library);
      this.errorCode = code * -180287521;
      this.message = library;
   }
}

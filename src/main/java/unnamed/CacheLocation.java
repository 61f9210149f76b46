package unnamed;

import java.io.File;

/**
 * The folder that FileCache resolves its names under. The FileCache directory setters assign it.
 */
public class CacheLocation {
   public static File directory;
}

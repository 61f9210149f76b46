package unnamed;

/**
 * A position in scene units relative to a local origin, with y pointing down as the camera code
 * expects. Each coordinate is kept multiplied: x by -1898153681, y by -2008457589, z by
 * -555499225.
 */
public class Displacement {
   public int x;
   public int y;
   public int z;
}

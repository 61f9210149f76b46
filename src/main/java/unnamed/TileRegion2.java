/*
 * Holds a plane, a base x and y, an x and y size and a VorbisCodebook array, all set once by the
 * constructor, with the array stored as passed.
 */
package unnamed;

public class TileRegion2 {
    int plane;
    int baseX;
    int baseY;
    int sizeX;
    int sizeY;
    
    TileRegion2(int plane, int baseX, int baseY, int sizeX, int sizeY, VorbisCodebook[] codebooks) {
        this.plane = plane;
        this.baseX = baseX;
        this.baseY = baseY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.codebooks = codebooks;
    }

    VorbisCodebook[] codebooks;
}

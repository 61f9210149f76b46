/*
 * Declares getters for a box's four edges, width, height and depth.
 */
package unnamed;

public interface BoundsView extends Releasable {

    int getLeft();

    int getTop();

    int getRight();

    int getBottom();

    int getWidth();

    int getHeight();

    int getDepth();

}

/*
 * A Controllable that also reports frame count, id, total, index, limit, flags and scale.
 */
package unnamed;

public
interface ControllableResource extends Controllable {

    int getFrameCount();

    int getId();


    int getTotal();

    int getIndex();


    int getLimit();


    int getFlags();

    int getScale();
}

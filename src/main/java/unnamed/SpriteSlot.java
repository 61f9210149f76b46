/*
 * Holds five shorts, a byte and slotIndex; construction sets slotIndex to -1 and leaves the rest
 * zero.
 */
package unnamed;

public class SpriteSlot {

    short firstShort;
    short secondShort;
    int slotIndex;
    short thirdShort;
    short fourthShort;
    byte byteValue;
    short fifthShort;


    SpriteSlot() {
        try {
            this.slotIndex = -1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "bb.<init>(" + ')');
        }
    }
}

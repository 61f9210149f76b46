/*
 * Resource of both kinds that also sets four numbered int slots.
 */
package unnamed;

public
interface SlottedResource extends PrimaryResource, SecondaryResource {
    void setSlot0( int value);

    void setSlot1( int value);

    void setSlot2( int value);

    void setSlot3( int value);
}

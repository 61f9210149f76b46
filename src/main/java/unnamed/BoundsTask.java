/*
 * Reads six unsigned 16-bit values from a packet buffer and replays them whenever the task is
 * applied, begun or ended. Two values index ClientStateManager.intHandles and get their slots 0
 * and 1 set, and the other four fill the client clip fields. All three hooks run the same steps
 * and differ only in the constant passed as setSlot's second argument. Each run also forces
 * clipMode and cameraMode to fixed constants, resets the search state and raises
 * client.refreshRequested.
 */
package unnamed;

public class BoundsTask extends BaseWidget {

    int startX;
    int slotB;
    int slotA;
    int startY;
    int limitX;
    int limitY;

    /**
     * Fields are read in wire order: slotA, slotB, startX, startY, limitX, limitY. Each is stored
     * as the read value times its own constant, so reordering these reads would shift every field.
     */
    BoundsTask(PacketBuffer buffer) {
        super(buffer);
        this.slotA = buffer.readUnsignedShort((byte) -85) * 752871233;
        this.slotB = buffer.readUnsignedShort((byte) -10) * -965286501;
        this.startX = buffer.readUnsignedShort((byte) -13) * -84378833;
        this.startY = buffer.readUnsignedShort((byte) -27) * -1947134607;
        this.limitX = buffer.readUnsignedShort((byte) -34) * 1575974123;
        this.limitY = buffer.readUnsignedShort((byte) -41) * -228923323;
    }

    @Override
    public void apply(int ignored) {
        // clipX0 and clipY0 are reset to 0, while clipX and clipY take the decoded start values.
        // refreshRequested is set true only after every clip field is written; drawScene blanks
        // the viewport when gameMode is not 1 and this flag is false.
        ClientStateManager.intHandles[1332783297 * slotA].setSlot(0, 591519447);
        ClientStateManager.intHandles[slotB * -1935345517].setSlot(1, 2530475);
        client.clipX0 = 0;
        client.clipX = startX * -1549894309;
        client.clipY0 = 0;
        client.clipWidth = limitX * -591611023;
        client.clipHeight = limitY * 188872263;
        client.clipMode = 1790672059;
        client.clipY = startY * -156999705;
        ConfigDecoder.cameraMode = 1933397586;
        SearchQuery.resetSearch((byte) 0);
        client.refreshRequested = true;
    }

    @Override
    public void begin() {
        ClientStateManager.intHandles[1332783297 * slotA].setSlot(0, 2000288934);
        ClientStateManager.intHandles[slotB * -1935345517].setSlot(1, 406417872);
        client.clipX0 = 0;
        client.clipX = startX * -1549894309;
        client.clipY0 = 0;
        client.clipWidth = limitX * -591611023;
        client.clipHeight = limitY * 188872263;
        client.clipMode = 1790672059;
        client.clipY = startY * -156999705;
        ConfigDecoder.cameraMode = 1933397586;
        SearchQuery.resetSearch((byte) 0);
        client.refreshRequested = true;
    }

    @Override
    public void end() {
        ClientStateManager.intHandles[1332783297 * slotA].setSlot(0, 501567033);
        ClientStateManager.intHandles[slotB * -1935345517].setSlot(1, 1705325814);
        client.clipX0 = 0;
        client.clipX = startX * -1549894309;
        client.clipY0 = 0;
        client.clipWidth = limitX * -591611023;
        client.clipHeight = limitY * 188872263;
        client.clipMode = 1790672059;
        client.clipY = startY * -156999705;
        ConfigDecoder.cameraMode = 1933397586;
        SearchQuery.resetSearch((byte) 0);
        client.refreshRequested = true;
    }
}

/*
 * Spawns a projectile that travels from a source point to a destination point over a set duration,
 * and appends it to the client's projectile list. Each endpoint is either a coordinate pair read
 * from the packet or the position of an entity in a slot, chosen by the source and target types
 * given to the constructor. begin, apply and end run identical code, so each call adds another
 * projectile built from the entity positions and client cycle at that moment. isReady and
 * canAccept both require the sprite's record to be prepared and its config flag entry to be
 * available.
 */
package unnamed;

public class SpriteEffectTask extends BaseWidget {

    /**
     * Only MODE_NONE is tested. It selects packet coordinates; any other type value, MODE_FIXED
     * included, makes the constructor read an entity slot index instead.
     */
    static final int MODE_NONE = 0;

    static final int MODE_FIXED = 1;

    int spriteId;

    int duration;

    int rotation;

    int layer;

    int startSize;

    int endSize;

    int sourceIndexX;

    int offsetXPacked;

    int offsetYPacked;

    int sourceIndexY;

    int offsetXSpan;

    int offsetYSpan;

    int baseHeight;

    public static GroupCache requirement;

    @Override
    public void apply(int i) {
        int srcX;
        int srcY;
        int srcZ;
        // The sign of this product selects the source branch. The constructor sets offsetXPacked
        // from the packet for MODE_NONE sources and to a fixed value otherwise.
        if (offsetXPacked * 1635312045 >= 0) {
            // For a packet source, 256 is added to each scaled offset and the height comes from
            // baseHeight.
            srcX = (offsetXPacked * -238855680) + 256;
            srcY = (offsetYPacked * -339637760) + 256;
            srcZ = baseHeight * 1927222833;
        } else {
            // For an entity source, the transform's x and z serve as the two ground coordinates,
            // and the entity's priority serves as the height.
            SceneEntity source = ClientStateManager.entitySlots[sourceIndexX * 453609185].getEntity(-1992727716);
            Vector3 currentPos = source.getTransform().position;
            srcX = (int) currentPos.x;
            srcY = (int) currentPos.z;
            srcZ = source.priority;
        }

        int dstX;
        int dstY;
        // The destination test is reversed: a negative product selects packet coordinates, and
        // anything else selects an entity slot.
        if (1663320525 * sourceIndexY < 0) {
            dstX = 256 + (-112230912 * offsetXSpan);
            dstY = 1429749248 * offsetYSpan + 256;
        } else {
            SceneEntity destination = ClientStateManager.entitySlots[1663320525 * sourceIndexY].getEntity(921917482);
            Vector3 currentPos = destination.getTransform().position;
            dstX = (int) currentPos.x;
            dstY = (int) currentPos.z;
            // A negative source height is replaced by the destination entity's priority. This
            // fallback exists only in the entity-destination branch.
            if (srcZ < 0) {
                srcZ = destination.priority;
            }
        }
        // lift and both sizes are shifted left by 2, which multiplies them by 4; for example, a
        // scaled layer value of 5 gives a lift of 20.
        int lift = (-1572114067 * layer) << 2;
        ProjectileFactory factory = client.projectileFactory;
        // The projectile runs from the current client cycle to that cycle plus the duration. Both
        // slot indexes are passed plus one, so slot 0 arrives as 1.
        MobileEntity projectile =
                new MobileEntity(factory.getCurrent((byte) 0), spriteId * 934934097, srcZ, srcZ,
                        srcX, srcY, (startSize * 322993099) << 2, client.cycle,
                        client.cycle + duration * 204922207, rotation * -1760755681, lift,
                        sourceIndexX * 453609185 + 1,
                        sourceIndexY * 1663320525 + 1,
                        (endSize * 92108357) << 2, false, 0, 0);
        // The trajectory is aimed at dstX, dstY with the same end size and end cycle given to the
        // constructor.
        projectile.initTrajectory(dstX, dstY, (endSize * 92108357) << 2, client.cycle + duration * 204922207,
                -502807046);
        client.projectileList.addLast(new MobileNode(projectile), (byte) 3);
    }

    @Override
    boolean canAccept(int i) {
        // The non-short-circuit & makes the config lookup run even when the record is not
        // prepared.
        GameCanvas entity = (GameCanvas) ClientStateHolder.menuPanel.getRecord(spriteId * 934934097, -2040126908);
        boolean undone = entity.isPrepared(2109642261);
        ConfigFlags configFlags = (ConfigFlags) ObjectDefinitionList.configFlagCache.get(entity.configIndex * 1745152905, -229165045);
        boolean isLoaded = configFlags.isAvailable(-1225377574);
        return undone & isLoaded;
    }

    @Override
    boolean isReady() {
        GameCanvas definition = (GameCanvas) ClientStateHolder.menuPanel.getRecord(spriteId * 934934097, -684171893);
        boolean undone = definition.isPrepared(2054463681);
        ConfigFlags configFlags = (ConfigFlags) ObjectDefinitionList.configFlagCache.get(definition.configIndex * 1745152905, -55033658);
        boolean isLoaded = configFlags.isAvailable(-1225377574);
        return undone & isLoaded;
    }

    @Override
    public void begin() {
        int srcX;
        int srcY;
        int srcZ;
        if (offsetXPacked * 1635312045 >= 0) {
            srcX = (offsetXPacked * -238855680) + 256;
            srcY = (offsetYPacked * -339637760) + 256;
            srcZ = baseHeight * 1927222833;
        } else {
            SceneEntity source = ClientStateManager.entitySlots[sourceIndexX * 453609185].getEntity(-1499161287);
            Vector3 currentPos = source.getTransform().position;
            srcX = (int) currentPos.x;
            srcY = (int) currentPos.z;
            srcZ = source.priority;
        }

        int dstX;
        int dstY;
        if (1663320525 * sourceIndexY < 0) {
            dstX = 256 + (-112230912 * offsetXSpan);
            dstY = 1429749248 * offsetYSpan + 256;
        } else {
            SceneEntity destination = ClientStateManager.entitySlots[1663320525 * sourceIndexY].getEntity(-308428270);
            Vector3 currentPos = destination.getTransform().position;
            dstX = (int) currentPos.x;
            dstY = (int) currentPos.z;
            if (srcZ < 0) {
                srcZ = destination.priority;
            }
        }
        int lift = (-1572114067 * layer) << 2;
        ProjectileFactory factory = client.projectileFactory;
        MobileEntity projectile =
                new MobileEntity(factory.getCurrent((byte) 0), spriteId * 934934097, srcZ, srcZ,
                        srcX, srcY, (startSize * 322993099) << 2, client.cycle,
                        client.cycle + duration * 204922207, rotation * -1760755681, lift,
                        sourceIndexX * 453609185 + 1,
                        sourceIndexY * 1663320525 + 1,
                        (endSize * 92108357) << 2, false, 0, 0);
        projectile.initTrajectory(dstX, dstY, (endSize * 92108357) << 2, client.cycle + duration * 204922207,
                -502807046);
        client.projectileList.addLast(new MobileNode(projectile), (byte) 3);
    }

    @Override
    public void end() {
        int srcX;
        int srcY;
        int srcZ;
        if (offsetXPacked * 1635312045 >= 0) {
            srcX = (offsetXPacked * -238855680) + 256;
            srcY = (offsetYPacked * -339637760) + 256;
            srcZ = baseHeight * 1927222833;
        } else {
            SceneEntity source = ClientStateManager.entitySlots[sourceIndexX * 453609185].getEntity(-425681955);
            Vector3 currentPos = source.getTransform().position;
            srcX = (int) currentPos.x;
            srcY = (int) currentPos.z;
            srcZ = source.priority;
        }

        int dstX;
        int dstY;
        if (1663320525 * sourceIndexY < 0) {
            dstX = 256 + (-112230912 * offsetXSpan);
            dstY = 1429749248 * offsetYSpan + 256;
        } else {
            SceneEntity destination = ClientStateManager.entitySlots[1663320525 * sourceIndexY].getEntity(1298331822);
            Vector3 currentPos = destination.getTransform().position;
            dstX = (int) currentPos.x;
            dstY = (int) currentPos.z;
            if (srcZ < 0) {
                srcZ = destination.priority;
            }
        }
        int lift = (-1572114067 * layer) << 2;
        ProjectileFactory factory = client.projectileFactory;
        MobileEntity projectile =
                new MobileEntity(factory.getCurrent((byte) 0), spriteId * 934934097, srcZ, srcZ,
                        srcX, srcY, (startSize * 322993099) << 2, client.cycle,
                        client.cycle + duration * 204922207, rotation * -1760755681, lift,
                        sourceIndexX * 453609185 + 1,
                        sourceIndexY * 1663320525 + 1,
                        (endSize * 92108357) << 2, false, 0, 0);
        projectile.initTrajectory(dstX, dstY, (endSize * 92108357) << 2, client.cycle + duration * 204922207,
                -502807046);
        client.projectileList.addLast(new MobileNode(projectile), (byte) 3);
    }

    /**
     * Which fields are read depends on the types. A MODE_NONE endpoint reads a 4-byte int split
     * into high and low 16-bit halves, so 0x00030005 gives 3 and 5. Any other type reads a 2-byte
     * slot index. baseHeight is read only when both endpoints are MODE_NONE.
     */
    SpriteEffectTask(PacketBuffer buffer, int sourceType, int targetType) {
        super(buffer);
        if (MODE_NONE == sourceType) {
            int packed = buffer.readInt((byte) -21);
            this.offsetXPacked = (packed >>> 16) * 547695141;
            this.offsetYPacked = (packed & 0xffff) * 1640144397;
            this.sourceIndexX = 1394459359;
        } else {
            // For non-packet endpoints, fixed values are stored instead of read. apply, begin and
            // end test these values to take the entity branch.
            this.offsetXPacked = -547695141;
            this.offsetYPacked = -1640144397;
            this.sourceIndexX = buffer.readUnsignedShort((byte) -16) * -1394459359;
        }

        if (MODE_NONE == targetType) {
            int packed = buffer.readInt((byte) -73);
            this.offsetXSpan = (packed >>> 16) * 43731007;
            this.offsetYSpan = (packed & 0xffff) * 398319583;
            this.sourceIndexY = 561343739;
        } else {
            this.offsetXSpan = -43731007;
            this.offsetYSpan = -398319583;
            this.sourceIndexY = buffer.readUnsignedShort((byte) -100) * -561343739;
        }
        if (sourceType == MODE_NONE && MODE_NONE == targetType) {
            this.baseHeight = buffer.readUnsignedByte(-1340001642) * -4554031;
        } else {
            this.baseHeight = 4554031;
        }
        // The remaining fields always follow the endpoint data in this order: sprite id, start
        // size, end size, a 3-byte duration, rotation and layer.
        this.spriteId = buffer.readUnsignedShort((byte) -111) * -844426575;
        this.startSize = buffer.readUnsignedByte(-1440737711) * 1024807395;
        this.endSize = buffer.readUnsignedByte(-1189007282) * 1030368397;
        this.duration = buffer.readMedium(-1126710736) * 308330143;
        this.rotation = buffer.readUnsignedShort((byte) -44) * -945652769;
        this.layer = buffer.readUnsignedByte(-1613002968) * 1069891685;
    }
}

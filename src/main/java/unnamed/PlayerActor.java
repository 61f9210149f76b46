/*
 * Decodes and draws one player actor on top of SceneActor. Identity packets set the names,
 * animation fields and colours, and through readAppearance they also set the look and animBase
 * that drawing later reads. Drawing and hit tests all go through loadModels, which builds
 * modelParts[0] from look and calls buildRenderParts unless hidden; findNearestTile and its twins
 * then render a shadow, hint arrows and the body, and each caller nulls modelParts after use. Many
 * int fields are written multiplied by one constant and read through another, so a new write has
 * to use the multiplier the existing writes use. The walk methods either push a tile onto the
 * front of the path arrays or snap the actor to a tile, and several inherited movement hooks throw
 * IllegalStateException.
 */
package unnamed;

public class PlayerActor extends SceneActor {

    /**
     * Text put before the name by getDisplayName and the getFullName methods. It is read from the
     * packet only when flag bit 64 is set; otherwise it is null and left out of the joined name.
     */
    String prefix;
    /**
     * Stored scaled: the packet readers write a byte times -603828755 and read it back times
     * -760211483. 603828755, the negation of that write multiplier, is what the constructors, the
     * walk-animation branch and a stand byte of 255 put here.
     */
    public int standAnim;
    /**
     * Scaled value that starts at 0. It is either a packet byte times -836538615, or it is derived
     * from moveSeq when the packet carries a walk animation.
     */
    public int turnAnim;
    /**
     * Low bit of the first packet flag byte, handed to readAppearance; look.setAppearance only
     * learns whether it equals 1.
     */
    public byte size;
    public int colorSkin;
    /**
     * Kept as value times -2033548975 and read as mark * -1620744271. It is saved into the
     * player's cell when the player leaves view and put back when it returns.
     */
    public int mark;
    /**
     * Set to 2056008693 by both constructors and again by each walk method before it queues or
     * snaps to a tile.
     */
    public int runAnim;
    /**
     * When true, loadModels skips buildRenderParts and never hands the navigator to the model
     * build.
     */
    public boolean hidden;
    /**
     * Eight ids filled by the readSlots methods and paired by index with slotValues; -1 marks a
     * position whose mask bit was clear.
     */
    public int[] slotIds;
    public int walkAnim;
    /**
     * Starts at Orientation.START in both constructors; no method shown here writes it again.
     */
    public Orientation movementType;
    /**
     * Created by the first readAppearance and kept afterwards. While it is null, every draw, hit
     * test and hasModel call reports nothing. Its overrideId, read times 439660771, makes size and
     * shadow lookups use an ActorType record whenever it is not -1.
     */
    public SyncCache look;
    /**
     * Scaled byte from the identity packet. When it is nonzero the five colour fields follow it on
     * the wire, and a change in this byte alone is enough to step the scene effect.
     */
    public int appearanceDirty;
    public int colorTorso;
    public String name;
    public boolean showName;
    /**
     * Set equal to name by each packet read. getDisplayName uses it when useName is false, and
     * getSpeechAt always checks it against the name list.
     */
    public String nameCopy;
    /**
     * Unsigned shorts paired with slotIds at the same index; -1 marks an unset position.
     */
    public int[] slotValues;
    public boolean forceMove;
    public int colorFeet;
    public int colorHair;
    /**
     * Reset to 0 at the start of each readAppearance. It is then set from the last worn item whose
     * team is nonzero, or from the byte that follows a transform id.
     */
    public int weaponId;
    /**
     * Scaled unsigned byte read right after the name; when the walk-animation flag is set it also
     * determines turnAnim.
     */
    public int moveSeq;
    public int colorLegs;
    /**
     * Text put after the name; flag bit 128 decides whether it is read or set to null.
     */
    String suffix;
    /**
     * Scaled unsigned short read after the colour bytes in readAppearance. getSequenceIndex and
     * the four sequence getters near the end return it, and readAppearance passes it to
     * look.setAppearance through getSequenceIndex.
     */
    int animBase;


    /**
     * Ignores mode and returns a vector from Vector3.obtain(). As in most methods here, any
     * RuntimeException is rethrown through ErrorReporter.wrapError with a tag naming the method.
     */
    @Override
    public Vector3 getTable(byte mode) {
        try {
            return Vector3.obtain();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.l(").append(')').toString());
        }
    }

    /**
     * Sets default animation, colour and flag values, then fills both slot arrays with -1 through
     * clearSlots, which never reads the int it is given.
     */
    public PlayerActor(EngineContext engine, int index) {
        // The base class receives the index and SessionState.sprites.
        super(engine, index, SessionState.sprites);
        try {
            this.size = 0;
            // Both arrays hold eight entries, one per bit of the mask byte that the readSlots
            // methods read.
            this.slotIds = new int[8];
            this.slotValues = new int[8];
            this.moveSeq = 0;
            this.turnAnim = 0;
            this.standAnim = 603828755;
            this.walkAnim = 0;
            this.runAnim = 2056008693;
            this.hidden = false;
            this.weaponId = 0;
            this.colorHair = 1701726921;
            this.colorTorso = 1194494807;
            this.colorLegs = 652022383;
            this.colorFeet = 1023042865;
            this.appearanceDirty = 0;
            this.colorSkin = 644508411;
            this.movementType = Orientation.START;
            this.showName = false;
            this.forceMove = false;
            this.clearSlots(-1372915904);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.<init>(").append(')').toString());
        }
    }

    /**
     * Applies the same defaults as the indexed constructor, but the base class is given no index.
     */
    public PlayerActor(EngineContext engine) {
        super(engine, SessionState.sprites);
        try {
            this.size = 0;
            this.slotIds = new int[8];
            this.slotValues = new int[8];
            this.moveSeq = 0;
            this.turnAnim = 0;
            this.standAnim = 603828755;
            this.walkAnim = 0;
            this.runAnim = 2056008693;
            this.hidden = false;
            this.weaponId = 0;
            this.colorHair = 1701726921;
            this.colorTorso = 1194494807;
            this.colorLegs = 652022383;
            this.colorFeet = 1023042865;
            this.appearanceDirty = 0;
            this.colorSkin = 644508411;
            this.movementType = Orientation.START;
            this.showName = false;
            this.forceMove = false;
            this.clearSlots(-1143967503);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.<init>(").append(')').toString());
        }
    }

    /**
     * Marks all eight id and value positions empty with -1. clearSlots, clearSlotsB, clearSlotsC,
     * clearSlotsD and resetAllSlots do exactly the same.
     */
    void resetSlotArrays() {
        for (int i = 0; i < this.slotIds.length; ++i) {
            this.slotIds[i] = -1;
        }
        for (int i = 0; i < this.slotValues.length; ++i) {
            this.slotValues[i] = -1;
        }
    }

    /**
     * Decodes a full identity record. The wire order is a flag byte, optional prefix and suffix
     * strings, the name-visibility byte, the appearance block, the name, the movement byte, the
     * animation fields and the colour block. readMovement reads the same layout, so a format
     * change must be made in both for the buffer to stay aligned.
     */
    public final void readInitInfo(PacketBuffer buffer, int token) {
        try {
            // Parsing restarts at offset 0, so anything read from this buffer earlier is ignored.
            buffer.offset = 0;
            int flags = buffer.readUnsignedByte(-991697369);
            // Example: flags 77 (64+8+4+1) gives sizeFlag 1, walk animation present, footprint
            // (77>>3 & 7) + 1 = 2, a prefix and no suffix.
            byte sizeFlag = (byte) (flags & 1);
            boolean hasWalkAnim = (flags & 4) != 0;
            // The old footprint comes from the base class, so an ActorType size from a transform
            // does not enter the old side of the shift below.
            int oldSize = super.getYawStep(1390178159);
            // Bits 3 to 5 hold the footprint minus one, so the stored value is always between 1
            // and 8.
            this.setYawStep(1 + (flags >> 3 & 7), -925552414);
            boolean hasPrefix = (flags & 64) != 0;
            boolean hasSuffix = (flags & 128) != 0;
            Vector3 position = Vector3.obtain(this.getLocalTransform().position);
            // Keeps the actor centred when its footprint changes, since each extra tile moves the
            // centre half a tile (256 units). Going from 1 to 3 tiles adds 512 to both x and z;
            // shrinking subtracts.
            position.x += (float) (this.getYawStep(1390178159) - oldSize << 8);
            position.z += (float) (this.getYawStep(1390178159) - oldSize << 8);
            // The pooled vector is applied first and released only afterwards.
            this.applyTransform(position);
            position.release();
            if (hasPrefix) {
                this.prefix = buffer.readString((byte) -2052331994);
            } else {
                this.prefix = null;
            }
            if (hasSuffix) {
                this.suffix = buffer.readString((byte) -1549186500);
            } else {
                this.suffix = null;
            }
            // Only a byte equal to 1 turns the name on; any other value leaves it off.
            this.showName = buffer.readByte(-1645126012) == 1;
            // On the LIVE channel, a staffLevel read as 2 or more hides the name whatever the byte
            // said.
            if (Buffer.buildChannel == BuildChannel.LIVE && 1925762073 * client.staffLevel >= 2) {
                this.showName = false;
            }
            // The appearance block lies between the visibility byte and the name, so
            // readAppearance must consume exactly its own bytes for the name read to line up.
            this.readAppearance(buffer, sizeFlag, -656789913);
            this.name = buffer.readString((byte) 119);
            this.nameCopy = this.name;
            // When this is the actor held in ScriptOps4.sceneCache, its name is also published to
            // WrappedException.localName.
            if (ScriptOps4.sceneCache == this) {
                WrappedException.localName = this.name;
            }
            this.moveSeq = buffer.readUnsignedByte(-1616628201) * 2111966813;
            // With the walk flag set, a short gives walkAnim, turnAnim is taken from moveSeq, and
            // standAnim returns to its default.
            if (hasWalkAnim) {
                this.walkAnim = buffer.readUnsignedShort((byte) -9) * 1846110475;
                // A raw 65535 means no walk animation. -1846110475 is the write multiplier
                // negated, so the field then holds -1 in the same scaled form as the other writes.
                if (65535 == -563799389 * this.walkAnim) {
                    this.walkAnim = -1846110475;
                }
                this.turnAnim = 1580802205 * this.moveSeq;
                this.standAnim = 603828755;
            } else {
                // Without the walk flag, walkAnim is zeroed and two separate bytes supply turnAnim
                // and standAnim.
                this.walkAnim = 0;
                this.turnAnim = buffer.readUnsignedByte(-2011332591) * -836538615;
                this.standAnim = buffer.readUnsignedByte(-1930064318) * -603828755;
                // A stand byte of 255 falls back to the constructor default, which is the write
                // multiplier negated.
                if (-760211483 * this.standAnim == 255) {
                    this.standAnim = 603828755;
                }
            }
            // The old dirty byte and colours are saved first, because the new values overwrite the
            // same fields before the comparison.
            int oldDirty = this.appearanceDirty * -383990425;
            this.appearanceDirty = buffer.readUnsignedByte(-2015882688) * 1557366359;
            // A zero byte means no colour data follows and the player's scene effect is removed. A
            // nonzero byte is followed by four shorts and one byte.
            if (0 != this.appearanceDirty * -383990425) {
                int oldHair = -136703865 * this.colorHair;
                int oldTorso = -559911015 * this.colorTorso;
                int oldLegs = -1098026127 * this.colorLegs;
                int oldFeet = this.colorFeet * -502059985;
                int oldSkin = this.colorSkin * 2068390605;
                this.colorHair = buffer.readUnsignedShort((byte) -38) * -1701726921;
                this.colorTorso = buffer.readUnsignedShort((byte) -82) * -1194494807;
                this.colorLegs = buffer.readUnsignedShort((byte) -104) * -652022383;
                this.colorFeet = buffer.readUnsignedShort((byte) -7) * -1023042865;
                this.colorSkin = buffer.readUnsignedByte(-1357674008) * 154114565;
                // The effect is stepped only when the dirty byte or any of the five colours
                // differs from before; a repeat of identical values makes no call.
                if (-383990425 * this.appearanceDirty != oldDirty || oldHair != this.colorHair * -136703865 || this.colorTorso * -559911015 != oldTorso
                        || this.colorLegs * -1098026127 != oldLegs || -502059985 * this.colorFeet != oldFeet || this.colorSkin * 2068390605 != oldSkin) {
                    SceneEffect.stepNpcEffect(this);
                }
            } else {
                SceneEffect.removeNpcEffect(this);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hh(").append(')').toString());
        }
    }

    /**
     * Players report no block sequence; getDefendSequence, getWaitSequence and getRespawnSequence
     * also return -1.
     */
    @Override
    public int getBlockSequence() {
        return -1;
    }

    /**
     * The token is never read. The constructors depend on this method to start both slot arrays at
     * -1 rather than 0.
     */
    void clearSlots(int token) {
        try {
            for (int i = 0; i < this.slotIds.length; ++i) {
                this.slotIds[i] = -1;
            }
            for (int i = 0; i < this.slotValues.length; ++i) {
                this.slotValues[i] = -1;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hi(").append(')').toString());
        }
    }


    /**
     * Always returns null, as buildRoute does; the try block cannot throw.
     */
    @Override
    public Sprite2 buildPathTo(CanvasRenderer renderer, byte token) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.ff(").append(')').toString());
        }
    }


    @Override
    public int getDefendSequence() {
        return -1;
    }

    @Override
    public int getWaitSequence() {
        return -1;
    }

    @Override
    public int getRespawnSequence() {
        return -1;
    }


    @Override
    public Sprite2 buildRoute(CanvasRenderer renderer) {
        return null;
    }

    /**
     * Returns a vector from Vector3.obtain(), the same result as getTable and getTableDefault.
     */
    @Override
    public Vector3 getMetadata() {
        return Vector3.obtain();
    }

    @Override
    public Vector3 getTableDefault() {
        return Vector3.obtain();
    }

    /**
     * Returns name when useName is true, otherwise nameCopy. Both packet readers set the two
     * fields to the same string, so the results match unless one field is assigned on its own.
     */
    public String getNameOrAlt(boolean useName) {
        return useName ? this.name : this.nameCopy;
    }

    /**
     * Always ModeFlag2.OFF, as are getIndexHeader and getIndexEntry.
     */
    @Override
    public ModeFlag2 getNode(int token) {
        try {
            return ModeFlag2.OFF;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.p(").append(')').toString());
        }
    }

    @Override
    public ModeFlag2 getIndexHeader() {
        return ModeFlag2.OFF;
    }

    @Override
    public ModeFlag2 getIndexEntry() {
        return ModeFlag2.OFF;
    }

    /**
     * The player's index, which worldLevel holds; getEntry and getCountValue return it too.
     */
    @Override
    public int getSizeValue() {
        return this.worldLevel * -1633046203;
    }

    @Override
    public int getEntry(int token) {
        try {
            return this.worldLevel * -1633046203;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.e(").append(')').toString());
        }
    }

    /**
     * Returns a new transform rotated by the global this.path.value, converted to radians, on
     * the first axis only. The actor's own facing plays no part. getRotation builds the same
     * transform.
     */
    @Override
    public Quaternion getRecord(int token) {
        try {
            Quaternion rotation = Quaternion.obtain();
            rotation.setEulerAngles(MathUtil.angleToRadians(1345871655 * this.path.value), 0.0F, 0.0F);
            return rotation;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.o(").append(')').toString());
        }
    }

    /**
     * Builds the same rotation as getRecord, without error wrapping.
     */
    @Override
    public Quaternion getRecordDefault() {
        Quaternion rotation = Quaternion.obtain();
        rotation.setEulerAngles(MathUtil.angleToRadians(1345871655 * this.path.value), 0.0F, 0.0F);
        return rotation;
    }

    /**
     * Maps an index n to -n-1: index 0 gives -1 and index 5 gives -6, so any non-negative index
     * yields a negative result. getTargetId, getEffectId and getCastId return the same value.
     */
    @Override
    public int getEquipSlot(int token) {
        try {
            return -(this.worldLevel * -1633046203) - 1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.ce(").append(')').toString());
        }
    }

    @Override
    public int getTargetId() {
        return -(this.worldLevel * -1633046203) - 1;
    }

    @Override
    public int getEffectId() {
        return -(this.worldLevel * -1633046203) - 1;
    }

    @Override
    public int getCastId() {
        return -(this.worldLevel * -1633046203) - 1;
    }

    @Override
    public int getCountValue() {
        return this.worldLevel * -1633046203;
    }

    /**
     * Returns the animBase value last read by readAppearance, reading it through its multiplier.
     */
    @Override
    int getSequenceIndex(int token) {
        try {
            return -1147532135 * this.animBase;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.bm(").append(')').toString());
        }
    }

    /**
     * Players report -1 here; the token is not read.
     */
    @Override
    public int getStepSpeed(int token) {
        try {
            return -1;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.bw(").append(')').toString());
        }
    }

    /**
     * Returns the footprint in tiles used by the position arithmetic. If look exists and its
     * overrideId is not -1, the value is that ActorType record's size from
     * ModelLoader2.fontLoader, read times 396126073; otherwise it is the base class value set by
     * setYawStep. getYawStepCount, getYawStepRaw, getYawStepTotal and getYawStepAlt compute the
     * same value.
     */
    @Override
    public int getYawStep(int token) {
        try {
            return null != this.look && 439660771 * this.look.overrideId != -1 ? ((ActorType) ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, -1764142591)).size * 396126073 : super
                    .getYawStep(1390178159);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.bk(").append(')').toString());
        }
    }


    /**
     * Returns the shared Config.settings.interactive flag, not any state of this actor; isBusy
     * returns the same.
     */
    @Override
    public boolean isAttacking() {
        return Config.settings.interactive;
    }

    @Override
    public boolean isBusy(int token) {
        try {
            return Config.settings.interactive;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.cl(").append(')').toString());
        }
    }

    @Override
    public int getYawStepCount() {
        return null != this.look && 439660771 * this.look.overrideId != -1 ? ((ActorType) ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, 838944869)).size * 396126073 : super
                .getYawStep(1390178159);
    }

    @Override
    public int getYawStepRaw() {
        return null != this.look && 439660771 * this.look.overrideId != -1 ? ((ActorType) ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, -1348471268)).size * 396126073 : super
                .getYawStep(1390178159);
    }

    @Override
    public int getYawStepTotal() {
        return null != this.look && 439660771 * this.look.overrideId != -1 ? ((ActorType) ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, -72801319)).size * 396126073 : super
                .getYawStep(1390178159);
    }

    @Override
    public int getYawStepAlt() {
        return null != this.look && 439660771 * this.look.overrideId != -1 ? ((ActorType) ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, 196122268)).size * 396126073 : super
                .getYawStep(1390178159);
    }

    /**
     * Screen-space hit test. It builds the models with flag 131072 and returns true as soon as one
     * pickable part intersects the point under the bounds transform. It returns false when there
     * is no look or loadModels fails; in that case the parts are not cleared here.
     */
    @Override
    boolean tryApproach(CanvasRenderer renderer, int screenX, int screenY) {
        if (null != this.look && this.loadModels(renderer, 131072, (short) -3784)) {
            {
                Transform transform = this.getBounds();
                boolean hit = false;
                for (int i = 0; i < this.modelParts.length; ++i) {
                    if (this.modelParts[i] != null && this.modelParts[i].pickable && this.modelParts[i].intersects(screenX, screenY, transform, true, 0)) {
                        hit = true;
                        break;
                    }
                }
                // Parts are nulled whether or not something was hit, so the next draw or test
                // rebuilds them through loadModels.
                for (int i = 0; i < this.modelParts.length; ++i) {
                    this.modelParts[i] = null;
                }
                return hit;
            }
        } else {
            return false;
        }
    }

    /**
     * Same test as tryApproach; only the token passed to loadModels differs.
     */
    @Override
    boolean tryReach(CanvasRenderer renderer, int screenX, int screenY) {
        if (null != this.look && this.loadModels(renderer, 131072, (short) 1650)) {
            {
                boolean hit = false;
                Transform transform = this.getBounds();
                for (int i = 0; i < this.modelParts.length; ++i) {
                    if (this.modelParts[i] != null && this.modelParts[i].pickable && this.modelParts[i].intersects(screenX, screenY, transform, true, 0)) {
                        hit = true;
                        break;
                    }
                }
                for (int i = 0; i < this.modelParts.length; ++i) {
                    this.modelParts[i] = null;
                }
                return hit;
            }
        } else {
            return false;
        }
    }

    /**
     * Same hit test again, with its own loadModels token.
     */
    @Override
    boolean tryFallback(CanvasRenderer renderer, int screenX, int screenY) {
        if (null != this.look && this.loadModels(renderer, 131072, (short) -1062)) {
            {
                boolean hit = false;
                Transform transform = this.getBounds();
                for (int i = 0; i < this.modelParts.length; ++i) {
                    if (this.modelParts[i] != null && this.modelParts[i].pickable && this.modelParts[i].intersects(screenX, screenY, transform, true, 0)) {
                        hit = true;
                        break;
                    }
                }
                for (int i = 0; i < this.modelParts.length; ++i) {
                    this.modelParts[i] = null;
                }
                return hit;
            }
        } else {
            return false;
        }
    }

    /**
     * The same hit test as tryApproach, wrapped for error reporting; the byte token is not read.
     */
    @Override
    boolean tryStepWithFlags(CanvasRenderer renderer, int screenX, int screenY, byte token) {
        try {
            if (null != this.look && this.loadModels(renderer, 131072, (short) 15044)) {
                {
                    boolean hit = false;
                    Transform transform = this.getBounds();
                    for (int i = 0; i < this.modelParts.length; ++i) {
                        if (this.modelParts[i] != null && this.modelParts[i].pickable && this.modelParts[i].intersects(screenX, screenY, transform, true, 0)) {
                            hit = true;
                            break;
                        }
                    }
                    for (int i = 0; i < this.modelParts.length; ++i) {
                        this.modelParts[i] = null;
                    }
                    return hit;
                }
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.fa(").append(')').toString());
        }
    }

    /**
     * Unsupported on players and throws IllegalStateException, as followTarget, followTargetAlt,
     * resetState, resetPath, setRotationState and applyMove also do.
     */
    @Override
    final void stopMovement() {
        throw new IllegalStateException();
    }

    @Override
    final void followTarget(CanvasRenderer renderer, BaseWalker walker, int tileX, int tileY, int step, boolean running) {
        throw new IllegalStateException();
    }

    /**
     * isWaiting, isInterrupted, isBlockedAhead and canStepTo all answer false for players.
     */
    @Override
    final boolean isWaiting() {
        return false;
    }

    @Override
    final void followTargetAlt(CanvasRenderer renderer, BaseWalker walker, int tileX, int tileY, int step, boolean running) {
        throw new IllegalStateException();
    }

    @Override
    final boolean isInterrupted() {
        return false;
    }

    @Override
    final void resetState() {
        throw new IllegalStateException();
    }

    @Override
    final void resetPath() {
        throw new IllegalStateException();
    }


    /**
     * The IllegalStateException is caught by the handler below, so callers receive whatever
     * ErrorReporter.wrapError returns rather than the bare exception.
     */
    @Override
    final void setRotationState(byte token) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.fs(").append(')').toString());
        }
    }

    @Override
    final boolean isBlockedAhead() {
        return false;
    }

    /**
     * Filters the speech bubble by client.publicChatMode, read times -991525307. Modes 0 and 3
     * always show text, mode 1 shows it only when ControlBase.isNameListed accepts nameCopy, and
     * any other mode, such as 2, hides it. A missing bubble or null text always gives null.
     */
    @Override
    public SpeechBubble getSpeechAt(int token) {
        try {
            return this.speechBubble != null ? (this.speechBubble.text == null ? null
                                                 : (0 == client.publicChatMode * -991525307 || 3 == -991525307 * client.publicChatMode ||
                    (1 == client.publicChatMode * -991525307 && ControlBase.isNameListed(this.nameCopy, (byte) 34)) ? this.speechBubble : null)) : null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.cc(").append(')').toString());
        }
    }

    /**
     * Applies the same chat-mode filter as getSpeechAt.
     */
    @Override
    public SpeechBubble getMovementInfo() {
        return this.speechBubble != null ? (this.speechBubble.text == null ? null
                                             : (0 == client.publicChatMode * -991525307 || 3 == -991525307 * client.publicChatMode ||
                (1 == client.publicChatMode * -991525307 && ControlBase.isNameListed(this.nameCopy, (byte) 34)) ? this.speechBubble : null)) : null;
    }

    /**
     * Applies the same chat-mode filter again, without error wrapping.
     */
    @Override
    public SpeechBubble getSpeechBubble() {
        return this.speechBubble != null ? (this.speechBubble.text == null ? null
                                             : (0 == client.publicChatMode * -991525307 || 3 == -991525307 * client.publicChatMode ||
                (1 == client.publicChatMode * -991525307 && ControlBase.isNameListed(this.nameCopy, (byte) 34)) ? this.speechBubble : null)) : null;
    }

    /**
     * Reads the appearance block at the buffer's current offset. It reads per-slot item codes, an
     * optional transform, optional custom models, ten colour bytes and animBase, then hands them
     * to look. It must stop exactly at the end of its block, because readInitInfo and readMovement
     * read the name next.
     */
    public void readAppearance(PacketBuffer buffer, byte size, int token) {
        try {
            // Only the equality of size with 1 reaches setAppearance.
            this.size = size;
            // Stays -1, meaning no transform, unless slot 0 holds the 0xFFFF marker.
            int newTransformId = -1;
            this.weaponId = 0;
            // The three per-slot arrays are sized from OpcodeInterpreter.currentScene.flags, one
            // entry per position in that array.
            int[] slotItems = new int[OpcodeInterpreter.currentScene.flags.length];
            ModelDataHeader[] customModels = new ModelDataHeader[OpcodeInterpreter.currentScene.flags.length];
            ItemComposition[] slotDefinitions = new ItemComposition[OpcodeInterpreter.currentScene.flags.length];
            for (int slot = 0; slot < OpcodeInterpreter.currentScene.flags.length; ++slot) {
                // Positions flagged 1 consume no bytes and keep 0 in slotItems.
                if (OpcodeInterpreter.currentScene.flags[slot] != 1) {
                    int high = buffer.readUnsignedByte(-1515620530);
                    // A zero high byte marks an empty slot and is the only byte read for it.
                    if (0 == high) {
                        slotItems[slot] = 0;
                    } else {
                        int value = buffer.readUnsignedByte(-1132048137) + (high << 8);
                        // 0xFFFF in the first slot marks a transformed player
                        if (slot == 0 && value == 65535) {
                            newTransformId = buffer.readSignedShort(894990367);
                            this.weaponId = buffer.readUnsignedByte(-1756472974) * -335141949;
                            // The break ends the slot loop, so slots after 0 read nothing and keep
                            // 0. Because newTransformId is no longer -1, the custom mask is
                            // skipped too.
                            break;
                        }
                        // Values from 16384 up are item ids offset by 16384 and tagged with bit
                        // 30. Bytes 0x40 and 0x05 give 16389, which is item 5, stored as 5 |
                        // 0x40000000 together with its ItemComposition record.
                        if (value >= 16384) {
                            value -= 16384;
                            slotItems[slot] = value | 1073741824;
                            slotDefinitions[slot] = (ItemComposition) FileCache.lookup.getRecord(value, 687391140);
                            int weaponType = -740889141 * slotDefinitions[slot].team;
                            // The last worn item with a nonzero team decides weaponId; items with
                            // team 0 leave the earlier value in place.
                            if (0 != weaponType) {
                                this.weaponId = -335141949 * weaponType;
                            }
                        } else {
                            // Here high is at least 1, so value is at least 256 and the offset
                            // result is never negative. Bytes 0x01 and 0x0A give 266, stored as 10
                            // | Integer.MIN_VALUE.
                            slotItems[slot] = value - 256 | Integer.MIN_VALUE;
                        }
                    }
                }
            }
            // The custom-model mask is read only when no transform was found. A transform id that
            // happens to read as -1 therefore still reads the mask.
            if (-1 == newTransformId) {
                int customMask = buffer.readUnsignedShort((byte) -43);
                int bit = 0;
                // Only positions flagged 0 take a mask bit, and the bit counter advances only for
                // them. With flags {0, 1, 0}, slot 0 uses bit 0 and slot 2 uses bit 1.
                for (int slot = 0; slot < OpcodeInterpreter.currentScene.flags.length; ++slot) {
                    if (0 == OpcodeInterpreter.currentScene.flags[slot]) {
                        if ((customMask & 1 << bit) != 0) {
                            // decodeModel reads from the same buffer, so custom models are
                            // consumed in slot order before the colour bytes.
                            customModels[slot] = ModelCache5.decodeModel(slotDefinitions[slot], buffer, (byte) -11);
                        }
                        ++bit;
                    }
                }
            }
            // Ten colour bytes are always read. Each is kept only if ModelTable.cellData has rows
            // and the byte indexes into the first array of row i; otherwise it becomes 0.
            int[] colors = new int[10];
            for (int i = 0; i < 10; ++i) {
                int color = buffer.readUnsignedByte(-1262885964);
                if (ModelTable.cellData.length < 1 || color < 0 || color >= ModelTable.cellData[i][0].length) {
                    color = 0;
                }
                colors[i] = color;
            }
            // animBase follows the colours on the wire and is stored scaled.
            this.animBase = buffer.readUnsignedShort((byte) -112) * 143755177;
            if (null == this.look) {
                this.look = new SyncCache();
            }
            // The old override id and colour offsets are taken before setAppearance runs, for the
            // two change checks below.
            int oldTransformId = this.look.overrideId * 439660771;
            int[] oldColors = this.look.offsets;
            this.look.setAppearance(this.getSequenceIndex(201091009), slotItems, customModels, colors, 1 == this.size, newTransformId, 1042461201);
            // A new transform can change what getYawStep returns, so the position is rebuilt from
            // the newest path tile. Tile 10 with a footprint of 2 gives 5120 + 512 = 5632.
            if (newTransformId != oldTransformId) {
                Vector3 position = Vector3.obtain(this.getLocalTransform().position);
                position.x = (this.pathXs[0] << 9) +
                    (this.getYawStep(1390178159) << 8);
                position.z = (this.pathYs[0] << 9) +
                    (this.getYawStep(1390178159) << 8);
                this.applyTransform(position);
                position.release();
            }
            // For the actor whose index equals client.localPlayerIndex, any changed colour flushes
            // an entry in FileCache.lookup. The first appearance, which has no old offsets, skips
            // this.
            if (-1633046203 * this.worldLevel == client.localPlayerIndex * -1270412753 && null != oldColors) {
                for (int i = 0; i < colors.length; ++i) {
                    if (colors[i] != oldColors[i]) {
                        FileCache.lookup.flushEntry(-1154290599);
                        break;
                    }
                }
            }
            // The track group is told to refresh after the look changes.
            if (this.trackGroup != null) {
                this.trackGroup.flagDirtyA();
            }
            // If the navigator's enabled sequence is not among the ids of the current sequence
            // record, that sequence is stopped and the navigator is disabled.
            if (this.navigator.isSequenceAvailable(1907033044) && this.navigator.enabled &&
                !this.getSequence(558230965).containsId(this.navigator.getSequenceId(-2114786798), -62432832)) {
                this.navigator.startSequenceStill(-1, (byte) 86);
                this.navigator.enabled = false;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hd(").append(')').toString());
        }
    }

    /**
     * Resets both slot arrays to -1, the same as clearSlots.
     */
    void clearSlotsB() {
        for (int i = 0; i < this.slotIds.length; ++i) {
            this.slotIds[i] = -1;
        }
        for (int i = 0; i < this.slotValues.length; ++i) {
            this.slotValues[i] = -1;
        }
    }

    /**
     * Resets both slot arrays to -1, the same as clearSlots.
     */
    void clearSlotsC() {
        for (int i = 0; i < this.slotIds.length; ++i) {
            this.slotIds[i] = -1;
        }
        for (int i = 0; i < this.slotValues.length; ++i) {
            this.slotValues[i] = -1;
        }
    }

    /**
     * Resets both slot arrays to -1, the same as clearSlots.
     */
    void clearSlotsD() {
        for (int i = 0; i < this.slotIds.length; ++i) {
            this.slotIds[i] = -1;
        }
        for (int i = 0; i < this.slotValues.length; ++i) {
            this.slotValues[i] = -1;
        }
    }

    /**
     * Resets both slot arrays to -1, the same as clearSlots.
     */
    void resetAllSlots() {
        for (int i = 0; i < this.slotIds.length; ++i) {
            this.slotIds[i] = -1;
        }
        for (int i = 0; i < this.slotValues.length; ++i) {
            this.slotValues[i] = -1;
        }
    }


    /**
     * True once readAppearance has created look; the token is not read. hasModel2 and hasModel3
     * give the same answer.
     */
    public final boolean hasModel(int token) {
        try {
            if (null == this.look) {
                return false;
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hl(").append(')').toString());
        }
    }


    /**
     * Joins prefix, name or nameCopy, and suffix, leaving out a null prefix or suffix. With prefix
     * "[" and name "Bo" the result is "[Bo". A null name is appended as the text "null" by Java
     * string concatenation.
     */
    public String getDisplayName(boolean useName, int token) {
        try {
            String result = "";
            if (this.prefix != null) {
                result = this.prefix;
            }
            if (useName) {
                result += this.name;
            } else {
                result += this.nameCopy;
            }
            if (null != this.suffix) {
                result += this.suffix;
            }
            return result;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hr(").append(')').toString());
        }
    }


    /**
     * Builds the body models at the local placement moved -5 on y, with no shadow, arrows or hit
     * test. When keepModels is true, loadModels is skipped and the current modelParts are used;
     * the parts are nulled afterwards either way. faceTarget does the same.
     */
    @Override
    void clearTarget(CanvasRenderer renderer) {
        if (null != this.look) {
            if (this.keepModels || this.loadModels(renderer, 0, (short) 24491)) {
                Transform transform = renderer.getScratchTransform();
                transform.setFromPlacement(this.getLocalTransform());
                transform.translate(0.0F, -5.0F, 0.0F);
                this.buildModels(renderer, this.modelParts, transform, this.keepModels, 522326916);
                for (int i = 0; i < this.modelParts.length; ++i) {
                    this.modelParts[i] = null;
                }
            }
        }
    }

    /**
     * Draws one hint arrow when the offset (dx, dz) from the actor falls inside a distance band.
     * The arrow is chosen by its bearing relative to the actor's yaw and by the current facing
     * angles, and it is drawn with depth testing off.
     */
    void drawHitMarker(CanvasRenderer renderer, Transform transform, DrawableModel baseModel, long dx, long dz, int arrowModelId,
                       long maxDistanceSq) {
        try {
            long distanceSq = dz * dz + dx * dx;
            // 262144 is 512 squared, so nothing is drawn within one tile (512 units) of the actor,
            // and nothing is drawn beyond the square root of maxDistanceSq either.
            if (distanceSq >= 262144L && distanceSq <= maxDistanceSq) {
                // 2607.5945876176133 is 16384 / (2π), so the bearing is on a 16384-unit circle.
                // The current yaw is subtracted and the & 16383 wraps negatives. For example, dx 0
                // with a positive dz gives 0 before the yaw is taken off.
                DrawableModel arrow = MapUpdateEncoder.getModel(renderer,
                                                   (int) (Math.atan2(dx, dz) * 2607.5945876176133d -
                                                    this.path.current(-860342304)) & 16383,
                                                   2067582123 * this.facingA, 1551871541 * this.facingB,
                                                   -2025862193 * this.facingLimit, arrowModelId, -1760247584
                );
                if (arrow != null) {
                    // The depth buffer is switched off only around this render and restored
                    // immediately, so the arrow is not hidden behind scene geometry.
                    renderer.setDepthBuffer(false);
                    arrow.render(transform, null, 0);
                    renderer.setDepthBuffer(true);
                }

            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hx(").append(')').toString());
        }
    }

    /**
     * The same arrow drawing as drawHitMarker, without error wrapping.
     */
    void drawProjectileLine(CanvasRenderer renderer, Transform transform, DrawableModel baseModel, long dx, long dz, int arrowModelId,
                            long maxDistanceSq) {
        long distanceSq = dz * dz + dx * dx;
        if (distanceSq >= 262144L && distanceSq <= maxDistanceSq) {
            DrawableModel arrow = MapUpdateEncoder.getModel(renderer,
                                               (int) (Math.atan2(dx, dz) * 2607.5945876176133d -
                                                this.path.current(-860342304)) & 16383,
                                               2067582123 * this.facingA, 1551871541 * this.facingB,
                                               -2025862193 * this.facingLimit, arrowModelId, -1760247584
            );
            if (arrow != null) {
                renderer.setDepthBuffer(false);
                arrow.render(transform, null, 0);
                renderer.setDepthBuffer(true);
            }

        }
    }

    /**
     * Builds the actor's base model into modelParts[0] for one draw or hit test. It sets the
     * height, radius and facing fields, applies tilt and tint, and returns false only when the
     * look produced no model. The short token is not read.
     */
    boolean loadModels(CanvasRenderer renderer, int flags, short token) {
        try {
            // The caller's original flags are kept for buildRenderParts; only the model build sees
            // the added tilt and tint bits.
            int requestedFlags = flags;
            ModelDefinition sequence = this.getSequence(-986709451);
            // The control is passed to the model build only when its sequence is available and it
            // has no delay.
            ControlBase activePlayer = this.control.isSequenceAvailable(928573891) && !this.control.hasDelay(255984540) ? this.control : null;
            // The navigator is passed when its sequence is available, the actor is not hidden, and
            // either the navigator is disabled or no control was chosen. Both can therefore be
            // passed when the navigator is disabled.
            GuardedDispatcher activeNavigator = this.navigator.isSequenceAvailable(1036396541) && !this.hidden && (!this.navigator.enabled || activePlayer == null) ? this.navigator : null;
            int tiltWidth = sequence.originX * 1146992267;
            int tiltLength = sequence.originY * -1548054181;
            // Any nonzero origin or offset on the current sequence turns on the low three flag
            // bits for the model build.
            if (0 != tiltWidth || 0 != tiltLength || 0 != sequence.offsetAc * 2034873695 || -1075891813 * sequence.offsetAe != 0) {
                flags |= 7;
            }
            // One yaw sample is taken here and reused for the build, the facing angles and the
            // render parts, so all of them agree within this call.
            int yaw = this.path.current(-860342304);
            // The tint applies while client.cycle lies in [tintStart, tintEnd) and alpha is
            // nonzero. The end cycle itself is not tinted.
            boolean tinted = this.tintAmount != 0 && client.cycle >= this.tintStart * 556854353 && client.cycle < this.tintEnd * 1539439317;
            if (tinted) {
                flags |= 0x80000;
            }
            // The new model is stored in modelParts[0] and also kept locally for the adjustments
            // below.
            DrawableModel model = this.modelParts[0] = this.look.buildWithLookChecked(renderer, flags, ModeFlag2.sharedValue, LoadingStage.loader,
                    ModelLoader2.fontLoader, FileCache.lookup, MapScene.sharedBuffer, MapScene.sharedBuffer, activePlayer,
                    activeNavigator, this.nodes, this.lockedYaw, yaw, true, OpcodeInterpreter.currentScene, -1375745926);
            int freePercent = MemoryMonitor.freeMemoryPercent((short) -805);
            // A collection is requested when the heap limit is under 96 MB while more than half of
            // memory is free.
            if (GameApplet.maxMemoryMb * -1814986017 < 96 && freePercent > 50) {
                MemoryMonitor.collect(1439491423);
            }
            // keep a reserve of memory blocks sized to how little memory is free
            if (Buffer.buildChannel != BuildChannel.LIVE && freePercent < 50) {
                // For example, 30 percent free wants 20 blocks of 102400 bytes. The first loop
                // allocates up to that count and the second frees back down to it, and wanted
                // never exceeds 50 while the percentage is not negative.
                int wantedBlocks = 50 - freePercent;
                while (wantedBlocks > 561063947 * client.reserveBlockCount) {
                    ByteUtil.largeBuffers[561063947 * client.reserveBlockCount] = new byte[102400];
                    client.reserveBlockCount += 799941539;
                }
                while (wantedBlocks < client.reserveBlockCount * 561063947) {
                    client.reserveBlockCount -= 799941539;
                    ByteUtil.largeBuffers[561063947 * client.reserveBlockCount] = null;
                }
            } else if (Buffer.buildChannel != BuildChannel.LIVE) {
                // With half or more free on a non-LIVE build, the reserve is replaced by an empty
                // 50-entry array and the count is reset to 0.
                ByteUtil.largeBuffers = new byte[50][];
                client.reserveBlockCount = 0;
            }
            // A failed build returns false only after the memory handling, so that step runs on
            // every call, including failures.
            if (null == model) {
                return false;
            }
            // The model's height and radius are saved into rotationValue and baseHeight, in scaled
            // form, before the model is prepared.
            this.rotationValue = model.getHeight() * -1578672881;
            this.baseHeight = model.getRadius() * -1063727659;
            model.prepare();
            this.applyRotation(model, -354057204);
            // Without tilt, the facing is computed over a square the size of the footprint, 512
            // units per tile. A 1-tile player gives 512 by 512 with zero sizes.
            if (tiltWidth == 0 && tiltLength == 0) {
                this.computeFacingAngles(yaw, this.getYawStep(1390178159) << 9, this.getYawStep(1390178159) << 9, 0, 0, (byte) -71);
            } else {
                // With tilt, the sequence's sizes are used, and the resulting angles rotate the
                // model about x and z and shift it on y; zero angles skip that step.
                this.computeFacingAngles(yaw, tiltWidth, tiltLength, -1291668483 * sequence.sizeX, sequence.sizeY * 1757947053, (byte) -68);
                if (0 != this.facingA * 2067582123) {
                    model.rotateX(this.facingA * 2067582123);
                }
                if (this.facingB * 1551871541 != 0) {
                    model.rotateZ(1551871541 * this.facingB);
                }
                if (0 != -2025862193 * this.facingLimit) {
                    model.translate(0, -2025862193 * this.facingLimit, 0);
                }
            }
            if (tinted) {
                // Only the low 8 bits of tintAmount are passed as the tint strength.
                model.tint(this.tintHue, this.tintSaturation, this.tintLightness, this.tintAmount & 0xff);
            }
            // buildRenderParts is skipped for hidden actors, so this method then fills only
            // modelParts[0].
            if (!this.hidden) {
                this.buildRenderParts(renderer, sequence, requestedFlags, tiltWidth, tiltLength, yaw, (short) 24541);
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hu(").append(')').toString());
        }
    }


    /**
     * Returns name or nameCopy, the same as getNameOrAlt.
     */
    public String getNameSimple(boolean useName) {
        return useName ? this.name : this.nameCopy;
    }

    /**
     * Returns name or nameCopy, the same as getNameOrAlt.
     */
    public String getNameSimpleAlt(boolean useName) {
        return useName ? this.name : this.nameCopy;
    }

    /**
     * The same prefix, name and suffix join as getDisplayName, without error wrapping.
     */
    public String getFullNameMain(boolean useName) {
        String result = "";
        if (this.prefix != null) {
            result = this.prefix;
        }
        if (useName) {
            result += this.name;
        } else {
            result += this.nameCopy;
        }
        if (null != this.suffix) {
            result += this.suffix;
        }
        return result;
    }

    /**
     * The same prefix, name and suffix join as getDisplayName.
     */
    public String getFullNameAlt(boolean useName) {
        String result = "";
        if (this.prefix != null) {
            result = this.prefix;
        }
        if (useName) {
            result += this.name;
        } else {
            result += this.nameCopy;
        }
        if (null != this.suffix) {
            result += this.suffix;
        }
        return result;
    }

    /**
     * Despite its name, this adds the prefix too; it is the same join as getDisplayName.
     */
    public String getFullNameWithSuffix(boolean useName) {
        String result = "";
        if (this.prefix != null) {
            result = this.prefix;
        }
        if (useName) {
            result += this.name;
        } else {
            result += this.nameCopy;
        }
        if (null != this.suffix) {
            result += this.suffix;
        }
        return result;
    }

    /**
     * Converts the local position to world coordinates. x and z have the world origin from
     * client.world added after scaling by fixed multipliers, y is negated, and
     * IntGrid.obtainPooledHolder packs the result with the plane. getHeader, getSummary and
     * getRoot do the same.
     */
    @Override
    public TileCoord getFirstHeader(byte token) {
        try {
            SceneCoord base = client.world.getOrigin((byte) 72);
            return IntGrid.obtainPooledHolder(this.plane, (int) this.getLocalTransform().position.x + base.x * 289285632,
                                              -(int) this.getLocalTransform().position.y,
                                              (int) this.getLocalTransform().position.z + -522412544 * base.z, 1008477389
            );
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.a(").append(')').toString());
        }
    }

    @Override
    public TileCoord getHeader() {
        SceneCoord base = client.world.getOrigin((byte) 62);
        return IntGrid
            .obtainPooledHolder(this.plane, (int) this.getLocalTransform().position.x + base.x * 289285632,
                                -(int) this.getLocalTransform().position.y,
                                (int) this.getLocalTransform().position.z + -522412544 * base.z, 180259374
            );
    }

    @Override
    public TileCoord getSummary() {
        SceneCoord base = client.world.getOrigin((byte) 74);
        return IntGrid
            .obtainPooledHolder(this.plane, (int) this.getLocalTransform().position.x + base.x * 289285632,
                                -(int) this.getLocalTransform().position.y,
                                (int) this.getLocalTransform().position.z + -522412544 * base.z, -28980061
            );
    }

    @Override
    public TileCoord getRoot() {
        SceneCoord base = client.world.getOrigin((byte) 65);
        return IntGrid
            .obtainPooledHolder(this.plane, (int) this.getLocalTransform().position.x + base.x * 289285632,
                                -(int) this.getLocalTransform().position.y,
                                (int) this.getLocalTransform().position.z + -522412544 * base.z, -511427661
            );
    }


    /**
     * Draws the player: an optional shadow, then hint arrows for the actor held in sceneCache,
     * then the body parts. Returns a pooled dispatcher, or null when there is no look or the model
     * fails to build. findFacingTile and findPathTarget do the same.
     */
    @Override
    PickEntry findNearestTile(CanvasRenderer renderer, int token) {
        try {
            // The 2048 flag asks loadModels for a drawable build; if there is no look or the build
            // fails, the method returns null and draws nothing.
            if (null != this.look && this.loadModels(renderer, 2048, (short) -17672)) {
                {
                    Transform transform = renderer.getScratchTransform();
                    Transform baseTransform = this.getBounds();
                    EntityPosition placement = this.getLocalTransform();
                    int yaw = this.path.current(-860342304);
                    // The tile under the actor is found by shifting x and z right by 9, which is
                    // 512 units per tile, on the actor's own plane.
                    Tile2 tile = client.world.getScene((byte) 0).tiles[this.plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
                    if (null != tile && tile.groundObject != null) {
                        // heightOffset moves a tenth of the way toward the ground object's variant
                        // on each call. For example, 100 toward 50 gives 95.
                        int delta = this.heightOffset * -162389771 - ((LocObject2) tile.groundObject).variant;
                        this.heightOffset = 1276218205 * (int) (this.heightOffset * -162389771 - (delta / 10.0F));
                    } else {
                        // With no ground object the offset decays toward zero by a tenth per call,
                        // so 100 becomes 90 and then 81.
                        this.heightOffset = (int) (-162389771 * this.heightOffset - (this.heightOffset * -162389771 / 10.0F)) * 1276218205;
                    }
                    transform.copyFrom(baseTransform);
                    // The shadow is drawn at -20 minus the offset on y; the body is drawn later at
                    // -5 minus the offset.
                    transform.translate(0.0F, -20 - -162389771 * this.heightOffset, 0.0F);
                    PickEntry result = null;
                    // dirty starts false here and becomes true when a shadow is drawn or when any
                    // body part reports isAnimated.
                    this.dirty = false;
                    DrawableModel shadow;
                    // A shadow needs camera setting value 1, a visible current sequence, and
                    // either no override or an override ActorType that castsShadow.
                    if (1 == ConfigRegistry.current.cameraSettings.getValue(-385679184) && this.getSequence(1063646044).visible && (-1 == this.look.overrideId * 439660771 ||
                            ((ActorType) (ModelLoader2.fontLoader.getRecord(439660771 * this.look.overrideId, -1537780033))).castsShadow)) {
                        // In this method the control is used only when its sequence is available
                        // and hasDelay is true. The navigator is used when it is available and
                        // either disabled or no control was picked, and the navigator wins when
                        // both are set.
                        ControlBase activePlayer = this.control.isSequenceAvailable(164465977) && this.control.hasDelay(255984540) ? this.control : null;
                        GuardedDispatcher activeNavigator = this.navigator.isSequenceAvailable(250917515) && (!this.navigator.enabled || null == activePlayer) ? this.navigator : null;
                        short shadowSize = Config.settings.defaultModel;
                        byte shadowStyle = Config.settings.flag;
                        // When overrideId is not -1, the shadow size and style come from that
                        // ActorType record instead of Config.settings.
                        if (439660771 * this.look.overrideId != -1) {
                            shadowSize = ((ActorType) (ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, 1817376227))).shadowSize;
                            shadowStyle = ((ActorType) (ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, -1889062299))).shadowStyle;
                        }
                        Object reserved = null;
                        // A shadowSize above -1 combined with model settings level 1 goes through
                        // ModelLoader.buildModelInstance; every other case uses
                        // BufferedResource.buildModel with fixed arguments.
                        if (shadowSize > -1 && ConfigRegistry.current.modelSettings.getLevel(2003463014) == 1) {
                            shadow = ModelLoader.buildModelInstance(renderer, yaw,
                                                          2067582123 * this.facingA,
                                                          this.facingB * 1551871541,
                                                          this.facingLimit * -2025862193, this.modelParts[0], shadowSize,
                                                          shadowStyle, null != activeNavigator ? activeNavigator : activePlayer, -998669039
                            );
                        } else {
                            shadow = BufferedResource.buildModel(renderer, yaw,
                                                   this.facingA * 2067582123,
                                                   1551871541 * this.facingB,
                                                   this.facingLimit * -2025862193, 1, this.modelParts[0], 0, 0,
                                                   160, 240, activeNavigator != null ? activeNavigator : activePlayer, 2056911244
                            );
                        }
                        if (shadow != null) {
                            // The shadow uses the slot just past the body parts, so at least
                            // modelParts.length + 1 slots are needed.
                            if (null == this.slots || this.slots.length < this.modelParts.length + 1) {
                                this.allocateSlots(this.modelParts.length + 1, (byte) -118);
                            }
                            // The result is taken from OwnerMatcher's pool at most once per call:
                            // here when a shadow is drawn, otherwise after the arrows.
                            result = OwnerMatcher.acquireFromPool(true, -1352044681);
                            this.dirty = true;
                            renderer.setDepthBuffer(false);
                            shadow.render(transform, this.slots[this.modelParts.length], 0);
                            renderer.setDepthBuffer(true);
                        }
                    }
                    // hint arrows: 1 points at an npc, 2 at a tile, 10 at a player
                    if (this == ScriptOps4.sceneCache) {
                        // Arrows are drawn only for the actor in ScriptOps4.sceneCache, scanning
                        // from the last entry to the first. Entries that are null or whose
                        // stateFlags read -1 are skipped.
                        for (int arrowIndex = client.hintArrows.length - 1; arrowIndex >= 0; --arrowIndex) {
                            ModelCache arrow = client.hintArrows[arrowIndex];
                            if (arrow != null && 798918385 * arrow.stateFlags != -1) {
                                Vector3 offset;
                                long dx;
                                if (arrow.index * -197413305 == 1) {
                                    Wrapper entry = (Wrapper) client.npcTable.get(arrow.sizeFactor * 577414233);
                                    if (entry != null) {
                                        offset = Vector3.difference(((NpcActor) entry.value).getLocalTransform().position,
                                                           ScriptOps4.sceneCache.getLocalTransform().position
                                        );
                                        dx = (int) offset.x;
                                        long dz = (int) offset.z;
                                        // Npc and player arrows use 92160000, which is 9600
                                        // squared, as the distance limit.
                                        this.drawHitMarker(renderer, transform, this.modelParts[0], dx, dz,
                                                     arrow.stateFlags * 798918385, 92160000L
                                        );
                                    }
                                }
                                if (2 == arrow.index * -197413305) {
                                    offset = ScriptOps4.sceneCache.getLocalTransform().position;
                                    // Tile arrows hold a target position directly, and it is
                                    // measured from the sceneCache actor's position.
                                    dx = arrow.offsetX * -136662465 - (int) offset.x;
                                    long dz = arrow.offsetY * -95610875 - (int) offset.z;
                                    // The tile-arrow limit is tileCount tiles of 512 units: 5
                                    // tiles gives 2560, squared to 6553600.
                                    long range = -21479889 * arrow.tileCount << 9;
                                    this.drawHitMarker(renderer, transform, this.modelParts[0], dx, dz,
                                                 798918385 * arrow.stateFlags, range * range
                                    );
                                }
                                // sizeFactor is bounds-checked against client.players before
                                // indexing, and an empty player slot draws nothing.
                                if (arrow.index * -197413305 == 10 && 577414233 * arrow.sizeFactor >= 0 &&
                                        577414233 * arrow.sizeFactor < client.players.length) {
                                    PlayerActor player = client.players[arrow.sizeFactor * 577414233];
                                    if (player != null) {
                                        offset = Vector3.difference(player.getLocalTransform().position,
                                                           ScriptOps4.sceneCache.getLocalTransform().position
                                        );
                                        dx = (int) offset.x;
                                        long dz = (int) offset.z;
                                        this.drawHitMarker(renderer, transform, this.modelParts[0], dx, dz,
                                                     arrow.stateFlags * 798918385, 92160000L
                                        );
                                    }
                                }
                            }
                        }
                    }
                    transform.copyFrom(baseTransform);
                    // The body is drawn 15 units further along y than the shadow, from the same
                    // base transform.
                    transform.translate(0.0F, -5 - -162389771 * this.heightOffset, 0.0F);
                    // If no shadow grew the slot array, it is grown here to at least one slot per
                    // part.
                    if (null == this.slots || this.slots.length < this.modelParts.length) {
                        this.allocateSlots(
                                this.modelParts.length, (byte) -83
                        );
                    }
                    if (result == null) {
                        result = OwnerMatcher.acquireFromPool(true, -1962661386);
                    }
                    this.buildModels(renderer, this.modelParts, transform, false, -923544854);
                    for (int i = 0; i < this.modelParts.length; ++i) {
                        if (null != this.modelParts[i]) {
                            // Parts render with mode 1 for the sceneCache actor and 0 for others;
                            // the slots of missing parts are marked not visible.
                            this.modelParts[i].render(transform, this.slots[i],
                                                        this == ScriptOps4.sceneCache ? 1 : 0
                            );
                        } else {
                            this.slots[i].visible = false;
                        }
                    }
                    // When present, the track group's box is applied to the renderer after the
                    // body.
                    if (null != this.trackGroup) {
                        renderer.applyState(this.trackGroup.getBox());
                    }
                    // Parts are nulled so the next call rebuilds them through loadModels, and any
                    // animated part keeps dirty true.
                    for (int i = 0; i < this.modelParts.length; ++i) {
                        if (this.modelParts[i] != null) {
                            this.dirty |= this.modelParts[i].isAnimated();
                        }
                        this.modelParts[i] = null;
                    }
                    // lastDrawFrame records client.cycle, in scaled form, at the end of a
                    // successful draw.
                    this.lastDrawFrame = client.cycle * -433147349;
                    return result;
                }
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.fv(").append(')').toString());
        }
    }

    /**
     * Follows findNearestTile step for step, without the error wrapping.
     */
    @Override
    PickEntry findFacingTile(CanvasRenderer renderer) {
        if (null != this.look && this.loadModels(renderer, 2048, (short) -9865)) {
            {
                Transform transform = renderer.getScratchTransform();
                Transform baseTransform = this.getBounds();
                EntityPosition placement = this.getLocalTransform();
                int yaw = this.path.current(-860342304);
                Tile2 tile = client.world.getScene((byte) 0).tiles[this.plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
                if (null != tile && tile.groundObject != null) {
                    // Truncation to int can stall the approach when the gap is small: 45 moving
                    // toward 50 computes 45.5 and stays 45.
                    int delta = this.heightOffset * -162389771 - ((LocObject2) tile.groundObject).variant;
                    this.heightOffset = 1276218205 * (int) (this.heightOffset * -162389771 - (delta / 10.0F));
                } else {
                    // Decay ends at zero through truncation: an offset of 9 becomes 8, and 1
                    // becomes 0.
                    this.heightOffset = (int) (-162389771 * this.heightOffset - (this.heightOffset * -162389771 / 10.0F)) * 1276218205;
                }
                transform.copyFrom(baseTransform);
                transform.translate(0.0F, -20 - -162389771 * this.heightOffset, 0.0F);
                PickEntry result = null;
                this.dirty = false;
                DrawableModel shadow;
                if (1 == ConfigRegistry.current.cameraSettings.getValue(-174149156) && this.getSequence(893106077).visible && (-1 == this.look.overrideId * 439660771 ||
                        ((ActorType) (ModelLoader2.fontLoader.getRecord(439660771 * this.look.overrideId, 2108152177))).castsShadow)) {
                    ControlBase activePlayer = this.control.isSequenceAvailable(319420920) && this.control.hasDelay(255984540) ? this.control : null;
                    GuardedDispatcher activeNavigator = this.navigator.isSequenceAvailable(677159900) && (!this.navigator.enabled || null == activePlayer) ? this.navigator : null;
                    short shadowSize = Config.settings.defaultModel;
                    byte shadowStyle = Config.settings.flag;
                    if (439660771 * this.look.overrideId != -1) {
                        shadowSize = ((ActorType) (ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, 533571310))).shadowSize;
                        shadowStyle = ((ActorType) (ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, -1915685167))).shadowStyle;
                    }
                    Object reserved = null;
                    if (shadowSize > -1 && ConfigRegistry.current.modelSettings.getLevel(2058143091) == 1) {
                        shadow = ModelLoader.buildModelInstance(renderer, yaw,
                                                      2067582123 * this.facingA,
                                                      this.facingB * 1551871541,
                                                      this.facingLimit * -2025862193, this.modelParts[0], shadowSize,
                                                      shadowStyle, null != activeNavigator ? activeNavigator : activePlayer, -924045086
                        );
                    } else {
                        shadow = BufferedResource.buildModel(renderer, yaw,
                                               this.facingA * 2067582123,
                                               1551871541 * this.facingB,
                                               this.facingLimit * -2025862193, 1, this.modelParts[0], 0, 0,
                                               160, 240, activeNavigator != null ? activeNavigator : activePlayer, 2136209432
                        );
                    }
                    if (shadow != null) {
                        if (null == this.slots || this.slots.length < this.modelParts.length + 1) {
                            this.allocateSlots(this.modelParts.length + 1, (byte) -37);
                        }
                        result = OwnerMatcher.acquireFromPool(true, -1141713792);
                        this.dirty = true;
                        renderer.setDepthBuffer(false);
                        shadow.render(transform, this.slots[this.modelParts.length], 0);
                        renderer.setDepthBuffer(true);
                    }
                }
                if (this == ScriptOps4.sceneCache) {
                    for (int arrowIndex = client.hintArrows.length - 1; arrowIndex >= 0; --arrowIndex) {
                        ModelCache arrow = client.hintArrows[arrowIndex];
                        if (arrow != null && 798918385 * arrow.stateFlags != -1) {
                            Vector3 offset;
                            long dx;
                            if (arrow.index * -197413305 == 1) {
                                Wrapper entry = (Wrapper) client.npcTable.get(arrow.sizeFactor * 577414233);
                                if (entry != null) {
                                    offset = Vector3.difference(((NpcActor) entry.value).getLocalTransform().position,
                                                       ScriptOps4.sceneCache.getLocalTransform().position
                                    );
                                    dx = (int) offset.x;
                                    long dz = (int) offset.z;
                                    this.drawHitMarker(renderer, transform, this.modelParts[0], dx, dz,
                                                 arrow.stateFlags * 798918385, 92160000L
                                    );
                                }
                            }
                            if (2 == arrow.index * -197413305) {
                                offset = ScriptOps4.sceneCache.getLocalTransform().position;
                                dx = arrow.offsetX * -136662465 - (int) offset.x;
                                long dz = arrow.offsetY * -95610875 - (int) offset.z;
                                long range = -21479889 * arrow.tileCount << 9;
                                this.drawHitMarker(renderer, transform, this.modelParts[0], dx, dz,
                                             798918385 * arrow.stateFlags, range * range
                                );
                            }
                            if (arrow.index * -197413305 == 10 && 577414233 * arrow.sizeFactor >= 0 &&
                                    577414233 * arrow.sizeFactor < client.players.length) {
                                PlayerActor player = client.players[arrow.sizeFactor * 577414233];
                                if (player != null) {
                                    offset = Vector3.difference(player.getLocalTransform().position,
                                                       ScriptOps4.sceneCache.getLocalTransform().position
                                    );
                                    dx = (int) offset.x;
                                    long dz = (int) offset.z;
                                    this.drawHitMarker(renderer, transform, this.modelParts[0], dx, dz,
                                                 arrow.stateFlags * 798918385, 92160000L
                                    );
                                }
                            }
                        }
                    }
                }
                transform.copyFrom(baseTransform);
                transform.translate(0.0F, -5 - -162389771 * this.heightOffset, 0.0F);
                if (null == this.slots || this.slots.length < this.modelParts.length) {
                    this.allocateSlots(
                            this.modelParts.length, (byte) -22
                    );
                }
                if (result == null) {
                    result = OwnerMatcher.acquireFromPool(true, -1874780844);
                }
                this.buildModels(renderer, this.modelParts, transform, false, 877372706);
                for (int i = 0; i < this.modelParts.length; ++i) {
                    if (null != this.modelParts[i]) {
                        this.modelParts[i].render(transform, this.slots[i],
                                                    this == ScriptOps4.sceneCache ? 1 : 0
                        );
                    } else {
                        this.slots[i].visible = false;
                    }
                }
                if (null != this.trackGroup) {
                    renderer.applyState(this.trackGroup.getBox());
                }
                for (int i = 0; i < this.modelParts.length; ++i) {
                    if (this.modelParts[i] != null) {
                        this.dirty |= this.modelParts[i].isAnimated();
                    }
                    this.modelParts[i] = null;
                }
                this.lastDrawFrame = client.cycle * -433147349;
                return result;
            }
        } else {
            return null;
        }
    }

    /**
     * Draws exactly as findNearestTile does, with its own tokens and no error wrapping.
     */
    @Override
    PickEntry findPathTarget(CanvasRenderer renderer) {
        if (null != this.look && this.loadModels(renderer, 2048, (short) 5356)) {
            {
                Transform transform = renderer.getScratchTransform();
                Transform baseTransform = this.getBounds();
                EntityPosition placement = this.getLocalTransform();
                int yaw = this.path.current(-860342304);
                Tile2 tile = client.world.getScene((byte) 0).tiles[this.plane][(int) placement.position.x >> 9][(int) placement.position.z >> 9];
                if (null != tile && tile.groundObject != null) {
                    int delta = this.heightOffset * -162389771 - ((LocObject2) tile.groundObject).variant;
                    this.heightOffset = 1276218205 * (int) (this.heightOffset * -162389771 - (delta / 10.0F));
                } else {
                    // A negative offset also decays toward zero, because the int cast truncates
                    // toward zero: -10 becomes -9.
                    this.heightOffset = (int) (-162389771 * this.heightOffset - (this.heightOffset * -162389771 / 10.0F)) * 1276218205;
                }
                transform.copyFrom(baseTransform);
                transform.translate(0.0F, -20 - -162389771 * this.heightOffset, 0.0F);
                PickEntry result = null;
                this.dirty = false;
                DrawableModel shadow;
                if (1 == ConfigRegistry.current.cameraSettings.getValue(-136213381) && this.getSequence(1773506696).visible && (-1 == this.look.overrideId * 439660771 ||
                        ((ActorType) (ModelLoader2.fontLoader.getRecord(439660771 * this.look.overrideId, 2069507665))).castsShadow)) {
                    ControlBase activePlayer = this.control.isSequenceAvailable(601022590) && this.control.hasDelay(255984540) ? this.control : null;
                    GuardedDispatcher activeNavigator = this.navigator.isSequenceAvailable(1481521046) && (!this.navigator.enabled || null == activePlayer) ? this.navigator : null;
                    short shadowSize = Config.settings.defaultModel;
                    byte shadowStyle = Config.settings.flag;
                    if (439660771 * this.look.overrideId != -1) {
                        shadowSize = ((ActorType) (ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, 1021437390))).shadowSize;
                        shadowStyle = ((ActorType) (ModelLoader2.fontLoader.getRecord(this.look.overrideId * 439660771, 1219027072))).shadowStyle;
                    }
                    Object reserved = null;
                    if (shadowSize > -1 && ConfigRegistry.current.modelSettings.getLevel(1473612219) == 1) {
                        shadow = ModelLoader.buildModelInstance(renderer, yaw,
                                                      2067582123 * this.facingA,
                                                      this.facingB * 1551871541,
                                                      this.facingLimit * -2025862193, this.modelParts[0], shadowSize,
                                                      shadowStyle, null != activeNavigator ? activeNavigator : activePlayer, -1632320543
                        );
                    } else {
                        shadow = BufferedResource.buildModel(renderer, yaw,
                                               this.facingA * 2067582123,
                                               1551871541 * this.facingB,
                                               this.facingLimit * -2025862193, 1, this.modelParts[0], 0, 0,
                                               160, 240, activeNavigator != null ? activeNavigator : activePlayer, 2062356384
                        );
                    }
                    if (shadow != null) {
                        if (null == this.slots || this.slots.length < this.modelParts.length + 1) {
                            this.allocateSlots(this.modelParts.length + 1, (byte) -102);
                        }
                        result = OwnerMatcher.acquireFromPool(true, -1386344328);
                        this.dirty = true;
                        renderer.setDepthBuffer(false);
                        shadow.render(transform, this.slots[this.modelParts.length], 0);
                        renderer.setDepthBuffer(true);
                    }
                }
                if (this == ScriptOps4.sceneCache) {
                    for (int arrowIndex = client.hintArrows.length - 1; arrowIndex >= 0; --arrowIndex) {
                        ModelCache arrow = client.hintArrows[arrowIndex];
                        if (arrow != null && 798918385 * arrow.stateFlags != -1) {
                            Vector3 offset;
                            long dx;
                            if (arrow.index * -197413305 == 1) {
                                Wrapper entry = (Wrapper) client.npcTable.get(arrow.sizeFactor * 577414233);
                                if (entry != null) {
                                    offset = Vector3.difference(((NpcActor) entry.value).getLocalTransform().position,
                                                       ScriptOps4.sceneCache.getLocalTransform().position
                                    );
                                    dx = (int) offset.x;
                                    long dz = (int) offset.z;
                                    this.drawHitMarker(renderer, transform, this.modelParts[0], dx, dz,
                                                 arrow.stateFlags * 798918385, 92160000L
                                    );
                                }
                            }
                            if (2 == arrow.index * -197413305) {
                                offset = ScriptOps4.sceneCache.getLocalTransform().position;
                                dx = arrow.offsetX * -136662465 - (int) offset.x;
                                long dz = arrow.offsetY * -95610875 - (int) offset.z;
                                long range = -21479889 * arrow.tileCount << 9;
                                this.drawHitMarker(renderer, transform, this.modelParts[0], dx, dz,
                                             798918385 * arrow.stateFlags, range * range
                                );
                            }
                            if (arrow.index * -197413305 == 10 && 577414233 * arrow.sizeFactor >= 0 &&
                                    577414233 * arrow.sizeFactor < client.players.length) {
                                PlayerActor player = client.players[arrow.sizeFactor * 577414233];
                                if (player != null) {
                                    offset = Vector3.difference(player.getLocalTransform().position,
                                                       ScriptOps4.sceneCache.getLocalTransform().position
                                    );
                                    dx = (int) offset.x;
                                    long dz = (int) offset.z;
                                    this.drawHitMarker(renderer, transform, this.modelParts[0], dx, dz,
                                                 arrow.stateFlags * 798918385, 92160000L
                                    );
                                }
                            }
                        }
                    }
                }
                transform.copyFrom(baseTransform);
                transform.translate(0.0F, -5 - -162389771 * this.heightOffset, 0.0F);
                if (null == this.slots || this.slots.length < this.modelParts.length) {
                    this.allocateSlots(
                            this.modelParts.length, (byte) -28
                    );
                }
                if (result == null) {
                    result = OwnerMatcher.acquireFromPool(true, -1381376510);
                }
                this.buildModels(renderer, this.modelParts, transform, false, -310117067);
                for (int i = 0; i < this.modelParts.length; ++i) {
                    if (null != this.modelParts[i]) {
                        this.modelParts[i].render(transform, this.slots[i],
                                                    this == ScriptOps4.sceneCache ? 1 : 0
                        );
                    } else {
                        this.slots[i].visible = false;
                    }
                }
                if (null != this.trackGroup) {
                    renderer.applyState(this.trackGroup.getBox());
                }
                for (int i = 0; i < this.modelParts.length; ++i) {
                    if (this.modelParts[i] != null) {
                        this.dirty |= this.modelParts[i].isAnimated();
                    }
                    this.modelParts[i] = null;
                }
                this.lastDrawFrame = client.cycle * -433147349;
                return result;
            }
        } else {
            return null;
        }
    }

    /**
     * The same model build as clearTarget, wrapped for error reporting.
     */
    @Override
    void faceTarget(CanvasRenderer renderer, byte token) {
        try {
            if (null != this.look) {
                if (this.keepModels || this.loadModels(renderer, 0, (short) -3069)) {
                    {
                        Transform transform = renderer.getScratchTransform();
                        transform.setFromPlacement(this.getLocalTransform());
                        transform.translate(0.0F, -5.0F, 0.0F);
                        this.buildModels(renderer, this.modelParts, transform, this.keepModels, -1966100680);
                        for (int i = 0; i < this.modelParts.length; ++i) {
                            this.modelParts[i] = null;
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.fx(").append(')').toString());
        }
    }

    /**
     * Players can never step here; the token is not read.
     */
    @Override
    final boolean canStepTo(int token) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.fk(").append(')').toString());
        }
    }

    /**
     * Throws IllegalStateException; the handler below passes it through ErrorReporter.wrapError.
     */
    @Override
    final void applyMove(CanvasRenderer renderer, BaseWalker walker, int tileX, int tileY, int step, boolean running,
                         int token) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.fw(").append(')').toString());
        }
    }


    /**
     * The bubble's lifetime scales with the current tick rate and Config.settings.sizeX.
     */
    public void setSpeechBubbleText(String text, int color, int effect, byte token) {
        try {
            this.setSpeechBubble(text, color, effect, GameApplet.getTargetFps() * 1013869327 * (Config.settings.sizeX), (byte) 43);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hz(").append(')').toString());
        }
    }

    /**
     * The same bubble setup as setSpeechBubbleText, without error wrapping.
     */
    public void sendOverheadText(String text, int color, int effect) {
        this.setSpeechBubble(text, color, effect, GameApplet.getTargetFps() * 1013869327 * (Config.settings.sizeX), (byte) 43);
    }

    /**
     * Parses the same identity record as readInitInfo, field for field, starting again at offset 0
     * and without error wrapping.
     */
    public final void readMovement(PacketBuffer buffer) {
        buffer.offset = 0;
        int flags = buffer.readUnsignedByte(-1834686225);
        byte sizeFlag = (byte) (flags & 1);
        boolean hasWalkAnim = (flags & 4) != 0;
        int oldSize = super.getYawStep(1390178159);
        // The footprint is rewritten before the shift below, which uses the difference from the
        // old base-class value.
        this.setYawStep(1 + (flags >> 3 & 7), -925552414);
        boolean hasPrefix = (flags & 64) != 0;
        boolean hasSuffix = (flags & 128) != 0;
        Vector3 position = Vector3.obtain(this.getLocalTransform().position);
        position.x += (float) (this.getYawStep(1390178159) - oldSize << 8);
        position.z += (float) (this.getYawStep(1390178159) - oldSize << 8);
        this.applyTransform(position);
        position.release();
        if (hasPrefix) {
            this.prefix = buffer.readString((byte) -1957348410);
        } else {
            this.prefix = null;
        }
        if (hasSuffix) {
            this.suffix = buffer.readString((byte) -2103770268);
        } else {
            this.suffix = null;
        }
        // showName is set from the byte and may then be cleared by the LIVE staff check.
        this.showName = buffer.readByte(-1637825508) == 1;
        if (Buffer.buildChannel == BuildChannel.LIVE && 1925762073 * client.staffLevel >= 2) {
            this.showName = false;
        }
        // The appearance block is read at this point, between the visibility byte and the name.
        this.readAppearance(buffer, sizeFlag, 1941470175);
        this.name = buffer.readString((byte) 22);
        this.nameCopy = this.name;
        if (ScriptOps4.sceneCache == this) {
            WrappedException.localName = this.name;
        }
        // moveSeq must be read before the walk branch, because that branch derives turnAnim from
        // it.
        this.moveSeq = buffer.readUnsignedByte(-1558409358) * 2111966813;
        if (hasWalkAnim) {
            this.walkAnim = buffer.readUnsignedShort((byte) -92) * 1846110475;
            if (65535 == -563799389 * this.walkAnim) {
                this.walkAnim = -1846110475;
            }
            this.turnAnim = 1580802205 * this.moveSeq;
            this.standAnim = 603828755;
        } else {
            this.walkAnim = 0;
            this.turnAnim = buffer.readUnsignedByte(-1853453521) * -836538615;
            this.standAnim = buffer.readUnsignedByte(-1840118088) * -603828755;
            if (-760211483 * this.standAnim == 255) {
                this.standAnim = 603828755;
            }
        }
        // The change check below compares against these values saved before the read.
        int oldDirty = this.appearanceDirty * -383990425;
        this.appearanceDirty = buffer.readUnsignedByte(-1637035244) * 1557366359;
        if (0 != this.appearanceDirty * -383990425) {
            int oldHair = -136703865 * this.colorHair;
            int oldTorso = -559911015 * this.colorTorso;
            int oldLegs = -1098026127 * this.colorLegs;
            int oldFeet = this.colorFeet * -502059985;
            int oldSkin = this.colorSkin * 2068390605;
            this.colorHair = buffer.readUnsignedShort((byte) -35) * -1701726921;
            this.colorTorso = buffer.readUnsignedShort((byte) -116) * -1194494807;
            this.colorLegs = buffer.readUnsignedShort((byte) -3) * -652022383;
            this.colorFeet = buffer.readUnsignedShort((byte) -36) * -1023042865;
            this.colorSkin = buffer.readUnsignedByte(-1625397957) * 154114565;
            if (-383990425 * this.appearanceDirty != oldDirty || oldHair != this.colorHair * -136703865 || this.colorTorso * -559911015 != oldTorso
                    || this.colorLegs * -1098026127 != oldLegs || -502059985 * this.colorFeet != oldFeet || this.colorSkin * 2068390605 != oldSkin) {
                SceneEffect.stepNpcEffect(this);
            }
        } else {
            // A zero dirty byte removes the effect even when the colours were the same before.
            SceneEffect.removeNpcEffect(this);
        }

    }

    /**
     * Snaps the actor to a tile and clears the path counters. The centre is 512 units per tile
     * plus half the footprint, so tile (10, 20) with footprint 1 gives (5376, 10496). The token is
     * not read.
     */
    public void resetPosition(int tileX, int tileY, int token) {
        try {
            this.stepCount = 0;
            this.pathTicks = 0;
            this.idleTicks = 0;
            this.pathXs[0] = tileX;
            this.pathYs[0] = tileY;
            int tileSize = this.getYawStep(1390178159);
            Vector3 position = Vector3.obtain(this.getLocalTransform().position);
            position.x = 512 * this.pathXs[0] + tileSize * 256;
            position.z = 512 * this.pathYs[0] + tileSize * 256;
            this.applyTransform(position);
            position.release();
            if (ScriptOps4.sceneCache == this) {
                // For the sceneCache actor, the scene data is flagged for a pending reset after
                // the jump.
                client.world.getSceneData((byte) 83).flagPendingReset(1904793577);
            }
            // The track group is told to refresh after the move.
            if (null != this.trackGroup) {
                this.trackGroup.flagDirtyA();
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hc(").append(')').toString());
        }
    }

    /**
     * Queues a path tile. If the current control sequence record has contrast 1, sequenceIds is
     * cleared and that sequence is stopped first. If the target or the current head tile lies
     * outside the world, the actor snaps to the target instead.
     */
    public final void setDestinationTile(int tileX, int tileY, byte moveType) {
        if (this.control.isSequenceAvailable(1816163091) && this.control.getSequenceAt(-622510994).contrast * 1653751341 == 1) {
            this.sequenceIds = null;
            this.control.startSequenceStill(-1, (byte) -21);
        }
        // Each attack slot with an active sessionState is checked through two record lookups. When
        // the menuPanel record castsShadow and has an ambientSoundId whose linked record has
        // contrast 1, the slot's sequence is stopped and its state is reset.
        for (int i = 0; i < this.attackSlots.length; ++i) {
            if (1275557173 * this.attackSlots[i].sessionState != -1) {
                CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(this.attackSlots[i].sessionState * 1275557173, 274139119);
                if (definition.castsShadow && 1745152905 * definition.ambientSoundId != -1) {
                    LocDefinition linked = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * definition.ambientSoundId, -1558027116);
                    if (linked.contrast * 1653751341 == 1) {
                        this.attackSlots[i].player.startSequenceStill(-1, (byte) 52);
                        this.attackSlots[i].sessionState = -1804399901;
                    }
                }
            }
        }
        this.runAnim = 2056008693;
        // Example: if getWidth returns 104, a target x of 104 or -1 fails this test and
        // resetPosition is used.
        if (tileX >= 0 && tileX < client.world.getWidth(-1269690555) && tileY >= 0 &&
            tileY < client.world.getHeight(1170024761)) {
            // A target inside the world is queued only when the current head tile is also inside;
            // otherwise the actor snaps.
            if (this.pathXs[0] >= 0 &&
                    this.pathXs[0] < client.world.getWidth(-1559044676) && this.pathYs[0] >= 0 && this.pathYs[0] < client.world.getHeight(-1029090077)) {
                this.pushWaypoint(tileX, tileY, moveType, (byte) -42);
            } else {
                this.resetPosition(tileX, tileY, 2074616600);
            }
        } else {
            this.resetPosition(tileX, tileY, 2067640665);
        }
    }

    /**
     * The same queue-or-snap logic as setDestinationTile.
     */
    public final void walkToTile(int tileX, int tileY, byte moveType) {
        if (this.control.isSequenceAvailable(644428905) && this.control.getSequenceAt(-468897376).contrast * 1653751341 == 1) {
            this.sequenceIds = null;
            this.control.startSequenceStill(-1, (byte) -30);
        }
        for (int i = 0; i < this.attackSlots.length; ++i) {
            if (1275557173 * this.attackSlots[i].sessionState != -1) {
                CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(this.attackSlots[i].sessionState * 1275557173, 1794882791);
                if (definition.castsShadow && 1745152905 * definition.ambientSoundId != -1) {
                    LocDefinition linked = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * definition.ambientSoundId, -1447954036);
                    if (linked.contrast * 1653751341 == 1) {
                        this.attackSlots[i].player.startSequenceStill(-1, (byte) -47);
                        this.attackSlots[i].sessionState = -1804399901;
                    }
                }
            }
        }
        this.runAnim = 2056008693;
        if (tileX >= 0 && tileX < client.world.getWidth(396495245) && tileY >= 0 &&
            tileY < client.world.getHeight(-1259393000)) {
            if (this.pathXs[0] >= 0 &&
                    this.pathXs[0] < client.world.getWidth(-1503281906) && this.pathYs[0] >= 0 && this.pathYs[0] < client.world.getHeight(734497405)) {
                this.pushWaypoint(tileX, tileY, moveType, (byte) -5);
            } else {
                this.resetPosition(tileX, tileY, 2097273321);
            }
        } else {
            this.resetPosition(tileX, tileY, 2111222083);
        }
    }

    /**
     * The same queue-or-snap logic as setDestinationTile.
     */
    public final void walkToPath(int tileX, int tileY, byte moveType) {
        if (this.control.isSequenceAvailable(1668179221) && this.control.getSequenceAt(1954195210).contrast * 1653751341 == 1) {
            this.sequenceIds = null;
            this.control.startSequenceStill(-1, (byte) -16);
        }
        for (int i = 0; i < this.attackSlots.length; ++i) {
            if (1275557173 * this.attackSlots[i].sessionState != -1) {
                CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(this.attackSlots[i].sessionState * 1275557173, -1012325178);
                if (definition.castsShadow && 1745152905 * definition.ambientSoundId != -1) {
                    LocDefinition linked = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * definition.ambientSoundId, 1242518248);
                    if (linked.contrast * 1653751341 == 1) {
                        this.attackSlots[i].player.startSequenceStill(-1, (byte) 107);
                        this.attackSlots[i].sessionState = -1804399901;
                    }
                }
            }
        }
        this.runAnim = 2056008693;
        if (tileX >= 0 && tileX < client.world.getWidth(-2100800913) && tileY >= 0 &&
            tileY < client.world.getHeight(-438809053)) {
            if (this.pathXs[0] >= 0 &&
                    this.pathXs[0] < client.world.getWidth(-1382411192) && this.pathYs[0] >= 0 && this.pathYs[0] < client.world.getHeight(-1473822186)) {
                this.pushWaypoint(tileX, tileY, moveType, (byte) 19);
            } else {
                this.resetPosition(tileX, tileY, 2017226789);
            }
        } else {
            this.resetPosition(tileX, tileY, 2107589123);
        }
    }

    /**
     * The same queue-or-snap logic as setDestinationTile, wrapped for error reporting; the token
     * is not read.
     */
    public final void walkToSafe(int tileX, int tileY, byte moveType, int token) {
        try {
            if (this.control.isSequenceAvailable(-96463165) && this.control.getSequenceAt(-496194955).contrast * 1653751341 == 1) {
                this.sequenceIds = null;
                this.control.startSequenceStill(-1, (byte) -13);
            }
            for (int i = 0; i < this.attackSlots.length; ++i) {
                if (1275557173 * this.attackSlots[i].sessionState != -1) {
                    CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(this.attackSlots[i].sessionState * 1275557173, -1082754977);
                    if (definition.castsShadow && 1745152905 * definition.ambientSoundId != -1) {
                        LocDefinition linked = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * definition.ambientSoundId, -1614815494);
                        if (linked.contrast * 1653751341 == 1) {
                            this.attackSlots[i].player.startSequenceStill(-1, (byte) 12);
                            this.attackSlots[i].sessionState = -1804399901;
                        }
                    }
                }
            }
            this.runAnim = 2056008693;
            if (tileX >= 0 && tileX < client.world.getWidth(-2055659670) && tileY >= 0 &&
                tileY < client.world.getHeight(-1064840467)) {
                if (this.pathXs[0] >= 0 &&
                        this.pathXs[0] < client.world.getWidth(-1111303269) && this.pathYs[0] >= 0 && this.pathYs[0] < client.world.getHeight(309332089)) {
                    this.pushWaypoint(tileX, tileY, moveType, (byte) 22);
                } else {
                    this.resetPosition(tileX, tileY, 2060419189);
                }
            } else {
                this.resetPosition(tileX, tileY, 2080630263);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hv(").append(')').toString());
        }
    }

    /**
     * The same queue-or-snap logic as setDestinationTile.
     */
    public final void moveToTile(int tileX, int tileY, byte moveType) {
        if (this.control.isSequenceAvailable(1191933867) && this.control.getSequenceAt(432590127).contrast * 1653751341 == 1) {
            this.sequenceIds = null;
            this.control.startSequenceStill(-1, (byte) -92);
        }
        for (int i = 0; i < this.attackSlots.length; ++i) {
            if (1275557173 * this.attackSlots[i].sessionState != -1) {
                CanvasHolder definition = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(this.attackSlots[i].sessionState * 1275557173, -1320427058);
                if (definition.castsShadow && 1745152905 * definition.ambientSoundId != -1) {
                    LocDefinition linked = (LocDefinition) ViewWidget.sequenceSource.getRecord(1745152905 * definition.ambientSoundId, 1194870906);
                    if (linked.contrast * 1653751341 == 1) {
                        this.attackSlots[i].player.startSequenceStill(-1, (byte) 26);
                        this.attackSlots[i].sessionState = -1804399901;
                    }
                }
            }
        }
        this.runAnim = 2056008693;
        if (tileX >= 0 && tileX < client.world.getWidth(-288586262) && tileY >= 0 &&
            tileY < client.world.getHeight(-132055590)) {
            if (this.pathXs[0] >= 0 &&
                    this.pathXs[0] < client.world.getWidth(180420963) && this.pathYs[0] >= 0 && this.pathYs[0] < client.world.getHeight(-1563917905)) {
                this.pushWaypoint(tileX, tileY, moveType, (byte) 110);
            } else {
                this.resetPosition(tileX, tileY, 2055212943);
            }
        } else {
            this.resetPosition(tileX, tileY, 2052588087);
        }
    }

    /**
     * The same snap as resetPosition, without error wrapping.
     */
    public void teleportNoPath(int tileX, int tileY) {
        this.stepCount = 0;
        this.pathTicks = 0;
        this.idleTicks = 0;
        this.pathXs[0] = tileX;
        this.pathYs[0] = tileY;
        int tileSize = this.getYawStep(1390178159);
        Vector3 position = Vector3.obtain(this.getLocalTransform().position);
        position.x = 512 * this.pathXs[0] + tileSize * 256;
        position.z = 512 * this.pathYs[0] + tileSize * 256;
        this.applyTransform(position);
        position.release();
        if (ScriptOps4.sceneCache == this) {
            client.world.getSceneData((byte) 103).flagPendingReset(460673254);
        }
        if (null != this.trackGroup) {
            this.trackGroup.flagDirtyA();
        }
    }

    /**
     * The same snap as resetPosition.
     */
    public void teleportToTile(int tileX, int tileY) {
        this.stepCount = 0;
        this.pathTicks = 0;
        this.idleTicks = 0;
        this.pathXs[0] = tileX;
        this.pathYs[0] = tileY;
        int tileSize = this.getYawStep(1390178159);
        Vector3 position = Vector3.obtain(this.getLocalTransform().position);
        position.x = 512 * this.pathXs[0] + tileSize * 256;
        position.z = 512 * this.pathYs[0] + tileSize * 256;
        this.applyTransform(position);
        position.release();
        if (ScriptOps4.sceneCache == this) {
            client.world.getSceneData((byte) 74).flagPendingReset(1537874389);
        }
        if (null != this.trackGroup) {
            this.trackGroup.flagDirtyA();
        }
    }

    /**
     * Returns animBase, as do getHitSequence, getStandSequence and getCombatLevel.
     */
    @Override
    int getDeathSequence() {
        return -1147532135 * this.animBase;
    }

    @Override
    int getHitSequence() {
        return -1147532135 * this.animBase;
    }

    @Override
    int getStandSequence() {
        return -1147532135 * this.animBase;
    }

    @Override
    int getCombatLevel() {
        return -1147532135 * this.animBase;
    }

    /**
     * Pushes a tile onto the front of the path arrays. stepCount, read times -360483503, is
     * advanced only while it is below pathXs.length - 1. With length 10 and a count of 9, entries
     * 0..8 shift up to 1..9, the old entry 9 is dropped, and the new tile goes to index 0.
     */
    final void pushWaypoint(int tileX, int tileY, byte moveType, byte token) {
        try {
            if (this.stepCount * -360483503 < this.pathXs.length - 1) {
                this.stepCount += 918614961;
            }
            // The shift runs from the back so that no entry is overwritten before it has been
            // copied.
            for (int i = this.stepCount * -360483503; i > 0; --i) {
                this.pathXs[i] = this.pathXs[i - 1];
                this.pathYs[i] = this.pathYs[i - 1];
                this.pathFlags[i] = this.pathFlags[i - 1];
            }
            this.pathXs[0] = tileX;
            this.pathYs[0] = tileY;
            this.pathFlags[0] = moveType;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.ht(").append(')').toString());
        }
    }

    /**
     * The same push as pushWaypoint, without error wrapping.
     */
    final void pushWaypointB(int tileX, int tileY, byte moveType) {
        if (this.stepCount * -360483503 < this.pathXs.length - 1) {
            this.stepCount += 918614961;
        }
        for (int i = this.stepCount * -360483503; i > 0; --i) {
            this.pathXs[i] = this.pathXs[i - 1];
            this.pathYs[i] = this.pathYs[i - 1];
            this.pathFlags[i] = this.pathFlags[i - 1];
        }
        this.pathXs[0] = tileX;
        this.pathYs[0] = tileY;
        this.pathFlags[0] = moveType;
    }

    /**
     * The same push as pushWaypoint.
     */
    final void pushWaypointC(int tileX, int tileY, byte moveType) {
        if (this.stepCount * -360483503 < this.pathXs.length - 1) {
            this.stepCount += 918614961;
        }
        for (int i = this.stepCount * -360483503; i > 0; --i) {
            this.pathXs[i] = this.pathXs[i - 1];
            this.pathYs[i] = this.pathYs[i - 1];
            this.pathFlags[i] = this.pathFlags[i - 1];
        }
        this.pathXs[0] = tileX;
        this.pathYs[0] = tileY;
        this.pathFlags[0] = moveType;
    }

    public final boolean hasModel2() {
        if (null == this.look) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean hasModel3() {
        if (null == this.look) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns name or nameCopy, as getNameOrAlt does; the token is not read.
     */
    public String getNameVariant(boolean useName, byte token) {
        try {
            return useName ? this.name : this.nameCopy;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hs(").append(')').toString());
        }
    }

    /**
     * Reads a mask byte from offset 0, then a byte id and a short value for each set bit, in bit
     * order. Mask 0x05 reads slots 0 and 2, which is 6 bytes after the mask, and sets every other
     * slot to -1. Bits above 7 are never tested.
     */
    public void readSlotsA(PacketBuffer buffer) {
        buffer.offset = 0;
        int mask = buffer.readUnsignedByte(-1911816849);
        for (int i = 0; i < this.slotIds.length; ++i) {
            if ((mask & 1 << i) != 0) {
                int slotId = buffer.readUnsignedByte(-2089337512);
                int slotValue = buffer.readUnsignedShort((byte) -64);
                this.slotIds[i] = slotId;
                this.slotValues[i] = slotValue;
            } else {
                this.slotIds[i] = -1;
                this.slotValues[i] = -1;
            }
        }
    }

    /**
     * The same slot decoding as readSlotsA, wrapped for error reporting.
     */
    public void readSlotsB(PacketBuffer buffer, int token) {
        try {
            buffer.offset = 0;
            int mask = buffer.readUnsignedByte(-799603959);
            for (int i = 0; i < this.slotIds.length; ++i) {
                if ((mask & 1 << i) != 0) {
                    int slotId = buffer.readUnsignedByte(-1776655424);
                    int slotValue = buffer.readUnsignedShort((byte) -26);
                    this.slotIds[i] = slotId;
                    this.slotValues[i] = slotValue;
                } else {
                    this.slotIds[i] = -1;
                    this.slotValues[i] = -1;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("and.hk(").append(')').toString());
        }
    }

    /**
     * The same slot decoding as readSlotsA.
     */
    public void readSlotsC(PacketBuffer buffer) {
        buffer.offset = 0;
        int mask = buffer.readUnsignedByte(-2097326197);
        for (int i = 0; i < this.slotIds.length; ++i) {
            if ((mask & 1 << i) != 0) {
                int slotId = buffer.readUnsignedByte(-1148427483);
                int slotValue = buffer.readUnsignedShort((byte) -53);
                this.slotIds[i] = slotId;
                this.slotValues[i] = slotValue;
            } else {
                this.slotIds[i] = -1;
                this.slotValues[i] = -1;
            }
        }
    }

    /**
     * The same slot decoding as readSlotsA.
     */
    public void readSlotsD(PacketBuffer buffer) {
        buffer.offset = 0;
        int mask = buffer.readUnsignedByte(-1133835906);
        for (int i = 0; i < this.slotIds.length; ++i) {
            if ((mask & 1 << i) != 0) {
                int slotId = buffer.readUnsignedByte(-1851083222);
                int slotValue = buffer.readUnsignedShort((byte) -71);
                this.slotIds[i] = slotId;
                this.slotValues[i] = slotValue;
            } else {
                this.slotIds[i] = -1;
                this.slotValues[i] = -1;
            }
        }
    }

}

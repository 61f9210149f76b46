/*
 * Owns one sprite created from a packet. The constructor reads a group index, tile X and Y and a
 * height level, then asks the shared entry cache to create the sprite, which may return null.
 * begin, apply and end each request a walk when the sprite exists. reset, onSignal and clear each
 * release it to the shared buffer and drop the reference, so later calls do nothing. The two
 * static methods are separate: a script-stack lookup and a velocity step toward a target.
 */
package unnamed;

public class ParticlePlacement extends BaseWidget {
    final int tileX;
    final int tileY;
    /**
     * Null when creation returned null or after a release. Every method checks it before use.
     */
    MovementController modelInstance;
    final int heightLevel;
    final int groupIndex;

    @Override
    void reset() {
        // updateMovement(50) runs before the release, the same order the other two release paths
        // use.
        if (null != modelInstance) {
            modelInstance.updateMovement(50, -1377825579);
            EntryCache.sharedBuffer.release(modelInstance,
                    (byte) 109);
            modelInstance = null;
        }
    }

    @Override
    public void apply(int i) {
        try {
            if (modelInstance != null) {
                modelInstance.requestWalk(-871053149);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aeh.e(" + ')');
        }
    }

    @Override
    void onSignal(int i) {
        try {
            if (null != modelInstance) {
                modelInstance.updateMovement(50, -1377825579);
                EntryCache.sharedBuffer.release(modelInstance,
                        (byte) -73);
                modelInstance = null;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aeh.a(" + ')');
        }
    }

    @Override
    public void end() {
        if (modelInstance != null) {
            modelInstance.requestWalk(-1500633625);
        }
    }

    @Override
    public void begin() {
        if (modelInstance != null) {
            modelInstance.requestWalk(375982144);
        }
    }

    ParticlePlacement(PacketBuffer buffer) {
        super(buffer);
        try {
            groupIndex = buffer.readUnsignedShort((byte) -73) * -748491811;
            tileX = buffer.readByte(-1368597618) * 773799723;
            tileY = buffer.readByte(-1716187007) * 1383865861;
            heightLevel = buffer.readByte(-1922717174) * -2108613545;
            modelInstance = EntryCache.sharedBuffer.createSprite(
                    RenderMode.modeN, this, -12991371 * groupIndex,
                    heightLevel * 1277136743, 26838915 * tileX,
                    VolumeSettings.EFFECTS.getKey(-766290884),
                    ScriptOpcodes.lastInstance, 0.0F, 0.0F,
                    null, 0, tileY * 1593310925, false, -175110432);
            if (modelInstance != null) {
                // tryIdle is called once, only on a freshly created sprite.
                modelInstance.tryIdle((byte) 61);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aeh.<init>(" + ')');
        }
    }

    @Override
    void clear() {
        if (null != modelInstance) {
            modelInstance.updateMovement(50, -1377825579);
            EntryCache.sharedBuffer.release(modelInstance,
                    (byte) 79);
            modelInstance = null;
        }
    }

    static final void pushPlayerName(ClientScriptState scriptState, byte i) {
        try {
            // Decrements the stack size to read the top value as an id, then restores the size and
            // writes the lookup's int value into the top slot, so the id is replaced in place.
            int id = scriptState.intStack[(scriptState.intStackSize -= 201091009)
                    * -40654783];
            scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783
                    - 1] = (ItemDefinitions.lookupTable
                    .lookup(id, 1193841814)
                    .getIntValue(
                            (byte) 7));
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aeh.ags(" + ')');
        }
    }

    public static void drawOrientedQuad(float delta, Vector3 position, Quaternion transform, Vector3 target, Vector3 velocity, Vector3 factors, float maxSpeed, float maxDistance, float minDistance, int i) {
        try {
            // A target equal to the position leaves both position and velocity unchanged.
            if (target.isEqualTo(position)) return;
            Vector3 origin = Vector3.obtain(0.0F, 0.0F, 0.0F);
            Vector3 direction = Vector3.obtain(Vector3.difference(target, position));
            direction.rotate(transform);
            Vector3 offset = Vector3.difference(direction, origin);
            float distance = offset.length();
            // The smooth step runs only when factors.x is not positive infinity, position.x is not
            // NaN, and the distance lies within [minDistance, maxDistance]. Otherwise the position
            // snaps to the target and the velocity is zeroed.
            if (Float.POSITIVE_INFINITY != factors.x && !Float.isNaN(position.x) && !(distance > maxDistance) && !(distance < minDistance)) {
                // The transform is inverted to rotate the unit axes, then inverted again
                // afterwards, so the caller's quaternion ends as it started.
                transform.invert();
                Vector3 axisX = Vector3.obtain(1.0F, 0.0F, 0.0F);
                Vector3 axisY = Vector3.obtain(0.0F, 1.0F, 0.0F);
                Vector3 axisZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
                axisX.rotate(transform);
                axisY.rotate(transform);
                axisZ.rotate(transform);
                transform.invert();
                // The velocity is projected onto the rotated axes, and the offset times the
                // per-axis factors, scaled by delta, is added. Its length is then limited by
                // maxSpeed and it is rebuilt along the same axes.
                Vector3 localVelocity = Vector3.obtain(Vector3.obtain(Vector3.dot(axisX, velocity), Vector3.dot(axisY, velocity), Vector3.dot(axisZ, velocity)));
                localVelocity.addScaled(Vector3.obtain(offset.x * factors.x, factors.y * offset.y, offset.z * factors.z), delta);
                localVelocity.clampLength(maxSpeed);
                Vector3 worldVelocity = Vector3.scaled(axisX, localVelocity.x);
                worldVelocity.addScaled(axisY, localVelocity.y);
                worldVelocity.addScaled(axisZ, localVelocity.z);
                // velocity is overwritten in place and the position moves by velocity times delta,
                // so both arguments are outputs.
                velocity.set(worldVelocity);
                position.add(Vector3.scaled(velocity, delta));
            } else {
                position.set(target);
                velocity.zero();
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "aeh.p(" + ')');
        }
    }
}

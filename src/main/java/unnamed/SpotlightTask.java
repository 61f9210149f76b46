/*
 * Reads an origin, a radius and a lifetime from a packet and keeps a voice controller created from
 * them by the shared voice manager. The voice is started at once when one is returned. It is
 * updated by begin, apply and end, and stopped, released and nulled by onSignal, reset and clear.
 * The file also holds a script op that writes a lookup-table value back onto the int stack. A
 * spring step moves a camera position toward a spotlight position using a speed vector that
 * persists between calls.
 */
package unnamed;

public class SpotlightTask extends BaseWidget {
    int originX;
    int originY;
    int lifetime;
    int radius;
    VoiceController voice;

    @Override
    void clear() {
        if (null != this.voice) {
            this.voice.stopPlayback(50, -1377825579);
            IndexCache.voiceManager.release(this.voice, (byte) 109);
            this.voice = null;
        }

    }

    @Override
    public void apply(int i) {
        if(voice != null) {
            this.voice.update(-871053149);
        }

    }

    @Override
    void onSignal(int i) {
        if (null != this.voice) {
            this.voice.stopPlayback(50, -1377825579);
            IndexCache.voiceManager.release(this.voice, (byte) -73);
            this.voice = null;
        }

    }

    @Override
    public void begin() {
        if(voice != null) {
            this.voice.update(-1500633625);
        }

    }

    @Override
    public void end() {
        if (voice != null) {
            this.voice.update(375982144);
        }

    }

    SpotlightTask(PacketBuffer buffer) {
        super(buffer);
        // The fields are read as a short and then three bytes, but the manager receives them in a
        // different order: originX, then radius, then originY.
        this.originX = buffer.readUnsignedShort((byte) -73) * -748491811;
        this.originY = buffer.readUnsignedByte(-1368597618) * 773799723;
        this.lifetime = buffer.readUnsignedByte(-1716187007) * 1383865861;
        this.radius = buffer.readUnsignedByte(-1922717174) * -2108613545;
        this.voice = IndexCache.voiceManager.create(RenderMode.modeN, this,
                -12991371 * this.originX, this.radius * 1277136743,
                this.originY * 26838915,
                VolumeSettings.EFFECTS.getKey(-766290884), EffectMode.DEFAULT,
                0.0F, 0.0F, null, 0, this.lifetime * 1593310925, false,
                -175110432);
        if (this.voice != null) {
            this.voice.start((byte) 61);
        }

    }

    @Override
    void reset() {
        if (null != this.voice) {
            this.voice.stopPlayback(50, -1377825579);
            IndexCache.voiceManager.release(this.voice, (byte) 79);
            this.voice = null;
        }

    }

    static final void pushLookupResult(ClientScriptState state, byte padding) {
        // The key is read from the int stack and the result is written back to it. The size is
        // lowered and then raised by the same amount, so intStackSize ends where it began.
        int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] =
                ItemDefinitions.lookupTable.lookup(key, 1193841814).getIntValue((byte) 7);
    }

    public static void applySpotlight(
            float delta,
            Vector3 cameraPos,
            Quaternion cameraRotation,
            Vector3 spotlightPos,
            Vector3 speed,
            Vector3 attenuation,
            float elasticity,
            float maxDistance,
            float minDistance,
            int padding
    ) {
        // When the positions already match, the method returns before touching speed, so any
        // velocity is kept for the next call.
        if (spotlightPos.isEqualTo(cameraPos)) {
            return;
        }

        // With the target at the origin, rotatedCurrentPos is just the rotated offset from camera
        // to spotlight, and dist is that offset's length.
        Vector3 targetPos = Vector3.obtain(0, 0, 0);
        Vector3 currentPos = Vector3.obtain(Vector3.difference(spotlightPos, cameraPos));
        currentPos.rotate(cameraRotation);
        Vector3 rotatedCurrentPos = Vector3.difference(currentPos, targetPos);
        float dist = rotatedCurrentPos.length();
        // Out of range or invalid state: snap to the target and stop moving
        if (Float.POSITIVE_INFINITY == attenuation.x || Float.isNaN(cameraPos.x) || dist > maxDistance || dist < minDistance) {
            cameraPos.set(spotlightPos);
            speed.wipe();
        } else {
            cameraRotation.invert();
            // i, j and k are the unit axes rotated by the inverted rotation. Speed is projected
            // onto them by dot products.
            Vector3 i = Vector3.obtain(1, 0, 0);
            Vector3 j = Vector3.obtain(0, 1, 0);
            Vector3 k = Vector3.obtain(0, 0, 1);
            i.rotate(cameraRotation);
            j.rotate(cameraRotation);
            k.rotate(cameraRotation);
            // Express the speed in the rotated basis, apply the spring force, then convert back
            Vector3 userVel = Vector3.obtain(Vector3.obtain(Vector3.dot(i, speed), Vector3.dot(j, speed), Vector3.dot(k, speed)));
            // Each offset component is scaled by the matching attenuation component and added
            // times delta. For example, offset (2,0,0), attenuation (3,1,1) and delta 0.5 add
            // (3,0,0) before the division by elasticity.
            userVel.addScaled(Vector3.obtain(rotatedCurrentPos.x * attenuation.x, rotatedCurrentPos.y * attenuation.y, rotatedCurrentPos.z * attenuation.z), delta);
            userVel.divideBy(elasticity);
            Vector3 eVel = Vector3.scaled(i, userVel.x);
            eVel.addScaled(j, userVel.y);
            eVel.addScaled(k, userVel.z);
            speed.set(eVel);
            // speed now holds the velocity rebuilt from the basis, and the position advances by
            // that speed times delta.
            cameraPos.add(Vector3.scaled(speed, delta));
        }
    }
}

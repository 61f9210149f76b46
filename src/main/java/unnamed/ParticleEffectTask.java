/*
 * Reads a particle id, two coordinates and a lifetime from a packet and asks the shared voice
 * manager for a voice controller, which it starts at once if one is returned. begin, apply and end
 * only update that voice. onSignal, reset and clear each stop playback, hand the voice back to the
 * manager and null the field, so later calls do nothing. The file also holds a script helper that
 * passes the active frame's scroll bounds and position to the scroll-limit routine.
 */
package unnamed;

public class ParticleEffectTask extends BaseWidget {
    int particleId;
    int particleLifetime;
    int particleY;
    int particleX;
    VoiceController voice;

    @Override
    public void apply(int i) {
        // The voice is null if the manager returned none or after a release, so every lifecycle
        // method checks it first.
        if (null != this.voice) {
            this.voice.update(-1101892310);
        }

    }

    ParticleEffectTask(PacketBuffer buffer) {
        super(buffer);
        // The read order is fixed by the packet: a short id, then three bytes taken in turn as X,
        // lifetime and Y.
        this.particleId = buffer.readUnsignedShort((byte) -6) * -439879703;
        this.particleX = buffer.readUnsignedByte(-1133838615) * -334382001;
        this.particleLifetime = buffer.readUnsignedByte(-772784315) * 1748365639;
        this.particleY = buffer.readUnsignedByte(-1899558865) * -1806161881;
        // The manager gets this task as owner, the effects volume key and the lifetime. A null
        // result leaves the task without sound instead of failing.
        this.voice = IndexCache.voiceManager.create(RenderMode.modeN,
                this, this.particleId * 1085427801,
                -987314281 * this.particleY, this.particleX * -2014586193,
                VolumeSettings.EFFECTS.getKey(-185364234), EffectMode.DEFAULT,
                0.0F, 0.0F, null, 0,
                this.particleLifetime * -405247881, false, -175110432);
        if (null != this.voice) {
            this.voice.start((byte) 16);
        }

    }

    @Override
    public void begin() {
        if (null != this.voice) {
            this.voice.update(257704002);
        }

    }

    @Override
    void onSignal(int i) {
        if (null != this.voice) {
            // Playback is stopped before the voice is released, and the field is cleared
            // afterwards so a later reset or clear finds null and does not release the voice
            // again.
            this.voice.stopPlayback(50, -1377825579);
            IndexCache.voiceManager.release(this.voice, (byte) 73);
            this.voice = null;
        }

    }

    @Override
    public void end() {
        if (null != this.voice) {
            this.voice.update(-2020852936);
        }

    }

    @Override
    void reset() {
        if (null != this.voice) {
            this.voice.stopPlayback(50, -1377825579);
            IndexCache.voiceManager.release(this.voice, (byte) -58);
            this.voice = null;
        }

    }

    @Override
    void clear() {
        if (null != this.voice) {
            this.voice.stopPlayback(50, -1377825579);
            IndexCache.voiceManager.release(this.voice, (byte) 27);
            this.voice = null;
        }

    }

    static final void pushLocationTarget(ClientScriptState state, int padding) {
        // useSecondary selects which frame's bounds and position are clamped.
        ScriptFrame target =
                state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        Stats.applyScrollLimits(target.scrollBounds, target.scrollPosition, state,
                -559552393);
    }
}

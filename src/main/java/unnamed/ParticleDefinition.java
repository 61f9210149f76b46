/*
 * Holds one set of effect parameters (physics values, offset, colour, duration, material, model,
 * four transform floats and up to three weighted indices) and fills it from a PacketBuffer, from a
 * TileOverlay, by copying another definition, or by blending two others. The reset methods supply
 * the defaults. decodeConfig reads a flag byte and then the optional fields that byte selects. The
 * readPhysics, readEntryAt and readTransform methods read further groups and must be called where
 * the buffer holds those groups. lightColour, drag, bounce and gravity are taken from input only
 * when the mixer mode is 1 and the render context has entries. Two static helpers sit alongside: a
 * character-to-byte mapping and a pass that draws queued location particles.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Every reset leaves indices at -1 and weights at 0 in all three slots, and interpolate treats a
 * slot whose index is -1 as empty.
 */
public class ParticleDefinition {
    float alpha = 1.0F;
    /**
     * Stored as the read value times a constant; getColour, isEquivalentTo and interpolate
     * multiply stored ints by a second constant before use, so new values should be written the
     * same way decodeConfig writes them, and colour and duration follow the same scheme.
     */
    int lightColour;
    /**
     * Three slots, paired by position with weights; -1 marks an empty slot.
     */
    int[] indices = new int[]{-1, -1, -1};
    float gravity;
    /**
     * decodeConfig and the resets replace this with a vector from Vector3.obtain, but applyOverlay
     * and copyFrom call set on the existing one, so it must be non-null before either of those
     * runs.
     */
    Vector3 offset;
    float drag;
    float sizeStart;
    RenderMaterial material;
    float bounce;
    float sizeEnd;
    float spread;
    /**
     * The buffer constructor leaves this null, because decodeConfig never assigns it; the resets,
     * readTransform, applyOverlay, copyFrom and interpolate are the places that set it.
     */
    Model3 model;
    float scaleX = 1.0F;
    float rotation = 0.0F;
    int colour;
    float tilt = 0.0F;
    int duration;
    float scaleY = 1.0F;
    /**
     * Weight for the index in the same slot of indices.
     */
    float[] weights = new float[]{0.0F, 0.0F, 0.0F};

    /**
     * Starts from the full default set, so every field, including model and offset, is assigned.
     */
    public ParticleDefinition() {
        this.resetToDefaults((byte)-49);
    }

    /**
     * Only decodeConfig runs here, so sizeStart, sizeEnd and spread stay 0, model stays null, and
     * the transform floats keep their field initialisers until other readers fill them.
     */
    public ParticleDefinition(PacketBuffer buffer, GroundRenderer renderer) {
        this.decodeConfig(buffer, renderer, (byte)-90);
    }

    /**
     * All four reset methods restore this default set. The physics defaults equal what
     * decodeConfig picks for a clear flag bit; drag 1.1523438 is 295/256 and bounce 0.69921875 is
     * 179/256, so sending 295 or 179 through the 1/256 encoding reproduces them.
     */
    void resetToDefaults(byte unused) {
        this.lightColour = -1990564807;
        this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        this.drag = 1.1523438F;
        this.bounce = 0.69921875F;
        this.gravity = 1.2F;
        this.colour = -325502728;
        this.duration = 0;
        this.material = GroundRenderer.DEFAULT_MATERIAL;
        this.sizeStart = 1.0F;
        this.sizeEnd = 0.25F;
        this.spread = 1.0F;
        this.model = GroundRenderer.DEFAULT_MODEL;
        this.scaleX = 1.0F;
        this.rotation = 0.0F;
        this.alpha = 1.0F;
        this.tilt = 0.0F;
        this.scaleY = 1.0F;
        // The chained assignment sets all three slots to the empty marker.
        this.indices[2] = this.indices[1] = this.indices[0] = -1;
        this.weights[2] = this.weights[1] = this.weights[0] = 0.0F;
    }

    /**
     * Reads three consecutive floats into sizeStart, sizeEnd and spread, in that order;
     * readPhysicsWithFlag and readPhysicsCopy make the same reads.
     */
    public void readPhysics(PacketBuffer buffer) {
        this.sizeStart = buffer.readFloat(276638887);
        this.sizeEnd = buffer.readFloat(276638887);
        this.spread = buffer.readFloat(276638887);
    }

    /**
     * Reads one unsigned flag byte, then each optional field whose bit is set, in the order the
     * checks appear below. The buffer must hold exactly those fields in that order, or every later
     * read is misaligned. A clear bit gives the field its reset default.
     */
    public void decodeConfig(PacketBuffer buffer, GroundRenderer renderer, byte unused) {
        int flags = buffer.readUnsignedByte(-1870857984);
        // Both branches read the same bytes, so the buffer position after this block depends only
        // on the flags, never on the mixer mode or render context.
        if (1 == GameState.state.mixer.getMode(1915168833) && RenderState.renderContext.count() > 0) {
            // Each FieldMask bits value is multiplied by the same constant before the AND, and
            // that product is the mask being tested.
            if ((flags & FieldMask.FLAG_1.bits * -1390383043) != 0) {
                this.lightColour = buffer.readInt((byte)-78) * 1034263495;
            } else {
                this.lightColour = -1990564807;
            }

            if (0 != (flags & -1390383043 * FieldMask.FLAG_2.bits)) {
                // Fixed point with eight fraction bits: a short of 512 gives 2.0, and the largest
                // short, 65535, gives just under 256.0.
                this.drag = (float)buffer.readUnsignedShort((byte)-105) / 256.0F;
            } else {
                this.drag = 1.1523438F;
            }

            if (0 != (flags & -1390383043 * FieldMask.FLAG_4.bits)) {
                this.bounce = (float)buffer.readUnsignedShort((byte)-66) / 256.0F;
            } else {
                this.bounce = 0.69921875F;
            }

            if (0 != (flags & -1390383043 * FieldMask.FLAG_8.bits)) {
                this.gravity = (float)buffer.readUnsignedShort((byte)-127) / 256.0F;
            } else {
                this.gravity = 1.2F;
            }
        } else {
            // Values are still consumed from the buffer but the defaults are used
            if (0 != (flags & -1390383043 * FieldMask.FLAG_1.bits)) {
                buffer.readInt((byte)-34);
            }

            if (0 != (flags & -1390383043 * FieldMask.FLAG_2.bits)) {
                buffer.readUnsignedShort((byte)-74);
            }

            if (0 != (flags & -1390383043 * FieldMask.FLAG_4.bits)) {
                buffer.readUnsignedShort((byte)-25);
            }

            if (0 != (flags & -1390383043 * FieldMask.FLAG_8.bits)) {
                buffer.readUnsignedShort((byte)-48);
            }

            this.lightColour = -1990564807;
            this.gravity = 1.2F;
            this.bounce = 0.69921875F;
            this.drag = 1.1523438F;
        }

        if ((flags & -1390383043 * FieldMask.FLAG_16.bits) != 0) {
            // Three signed shorts are widened to float for x, y and z; with the bit clear the
            // offset falls back to (-50, -60, -50).
            this.offset = Vector3.obtain(buffer.readSignedShort(-845990894), buffer.readSignedShort(1337911108), buffer.readSignedShort(1503746165));
        } else {
            this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        }

        if (0 != (flags & -1390383043 * FieldMask.FLAG_32.bits)) {
            this.colour = buffer.readInt((byte)-60) * -259376285;
        } else {
            this.colour = -325502728;
        }

        if (0 != (flags & -1390383043 * FieldMask.FLAG_64.bits)) {
            // A result of 0 may mean the bit was clear or that 0 was sent; nothing here tells the
            // two apart.
            this.duration = buffer.readUnsignedShort((byte)-64) * -1641247407;
        } else {
            this.duration = 0;
        }

        if (0 != (flags & -1390383043 * FieldMask.FLAG_128.bits)) {
            // The short is a texture id resolved through the given renderer's cache, so the caller
            // must pass the renderer that owns those ids.
            this.material = renderer.getCachedTexture(buffer.readUnsignedShort((byte)-20), -1683085723);
        } else {
            this.material = GroundRenderer.DEFAULT_MATERIAL;
        }
    }

    /**
     * Same three float reads as readPhysics; the byte argument is ignored.
     */
    public void readPhysicsWithFlag(PacketBuffer buffer, byte unused) {
        this.sizeStart = buffer.readFloat(276638887);
        this.sizeEnd = buffer.readFloat(276638887);
        this.spread = buffer.readFloat(276638887);
    }

    /**
     * Fills slot 0 only; slots 1 and 2 keep whatever they held.
     */
    public void readFirstEntry(PacketBuffer buffer, int unused) {
        this.readEntryAt(buffer, 0, -1570262079);
    }

    /**
     * Reads five shorts: an unsigned model id, three signed arguments, and an unsigned value
     * stored in the static SequenceState.sequence before getCachedModel runs. That store is
     * global, so every reader of SequenceState sees it, not only this definition.
     */
    public void readTransform(PacketBuffer buffer, GroundRenderer renderer, int unused) {
        int modelId = buffer.readUnsignedShort((byte)-46);
        int argOne = buffer.readSignedShort(1355368868);
        int argTwo = buffer.readSignedShort(1569586421);
        int argThree = buffer.readSignedShort(-656753772);
        SequenceState.sequence = 252313673 * buffer.readUnsignedShort((byte)-103);
        this.model = renderer.getCachedModel(modelId, argOne, argTwo, argThree, (byte)115);
    }

    /**
     * Checks field by field. Material and model are compared by reference, and floats with !=, so
     * a NaN on either side never matches. The stored int fields are compared after multiplying
     * both sides by the same constant.
     */
    boolean isEquivalentTo(ParticleDefinition other, int unused) {
        return -1554663945 * other.lightColour != -1554663945 * this.lightColour ? false
                : (this.drag != other.drag ? false
                : (this.bounce != other.bounce ? false
                : (other.gravity != this.gravity ? false
                : (this.sizeEnd != other.sizeEnd ? false
                : (other.sizeStart != this.sizeStart ? false
                : (this.spread != other.spread ? false
                : (247012939 * other.colour != this.colour * 247012939 ? false
                : (-1779508303 * other.duration != -1779508303 * this.duration ? false
                : (this.material != other.material ? false
                : (other.model != this.model ? false
                : (this.scaleX != other.scaleX ? false
                : (other.rotation != this.rotation ? false
                : (this.alpha != other.alpha ? false
                : (other.tilt != this.tilt ? false
                : (this.scaleY != other.scaleY ? false
                : (this.indices[0] != other.indices[0] ? false
                : (this.indices[1] != other.indices[1] ? false
                : (this.indices[2] != other.indices[2] ? false
                : (this.weights[0] != other.weights[0] ? false
                : (other.weights[1] != this.weights[1] ? false
                : other.weights[2] == this.weights[2]))))))))))))))))))));
    }

    /**
     * Layers a TileOverlay over the current values. Each getter reports an unset field as -1, as
     * -1.0F for floats, or as null for the offset, and only set fields are written. The physics
     * fields use the same mixer-mode and render-context gate as decodeConfig, but a failed gate
     * here keeps the old values instead of restoring defaults.
     */
    void applyOverlay(GroundRenderer renderer, TileOverlay overlay, int unused) {
        if (1 == GameState.state.mixer.getMode(1736098065)
                && RenderState.renderContext.count() > 0) {
            if (overlay.getLightColour(16711935) != -1) {
                this.lightColour = 1034263495 * overlay.getLightColour(16711935);
            }

            if (overlay.getDrag(1954277270) != -1.0F) {
                this.drag = overlay.getDrag(1717927393);
            }

            if (overlay.getBounce(-1670679158) != -1.0F) {
                this.bounce = overlay.getBounce(-465563479);
            }

            if (overlay.getGravity((byte)-64) != -1.0F) {
                this.gravity = overlay.getGravity((byte)6);
            }
        }

        if (overlay.getOffset((byte)-8) != null) {
            // Calls set on the existing vector rather than replacing the reference.
            this.offset.set(overlay.getOffset((byte)-116));
        }

        if (overlay.getColour((byte)-27) != -1) {
            this.colour = -259376285 * overlay.getColour((byte)-46);
        }

        if (overlay.getDuration(65536) != -1) {
            this.duration = overlay.getDuration(65536) * -1641247407;
        }

        if (overlay.getSpread(-2132519965) != -1.0F) {
            this.sizeEnd = overlay.getSpread(-2034886503);
        }

        if (overlay.getSizeEnd(-1636823403) != -1.0F) {
            this.spread = overlay.getSizeEnd(-1958402221);
        }

        if (overlay.getSizeStart((byte)15) != -1.0F) {
            this.sizeStart = overlay.getSizeStart((byte)15);
        }

        // The overlay supplies a texture id, which goes through the renderer cache just as in
        // decodeConfig.
        if (overlay.getMaterial(-1452007600) != -1) {
            this.material = renderer
                    .getCachedTexture(overlay.getMaterial(243025078), -1294595323);
        }

        // A model id of -1 keeps the current model. Otherwise the arguments and the shared
        // SequenceState.sequence are handled as in readTransform, with the sequence set before the
        // lookup.
        if (overlay.getModelId(1536609449) != -1) {
            int modelId = overlay.getModelId(1441395248);
            int argOne = overlay.getModelArgOne((byte)-16);
            int argThree = overlay.getModelArgThree((short)19342);
            int argFour = overlay.getModelArgFour(-2141932263);
            SequenceState.sequence = 252313673 * overlay.getModelSequence((byte)50);
            this.model = renderer.getCachedModel(modelId, argOne, argThree, argFour, (byte)100);
        }

        // A slot is overwritten, index and weight together, only when the overlay sets an index
        // for it; slots the overlay leaves at -1 keep their existing pair.
        if (overlay.getIndex(0, (byte)0) != -1) {
            this.indices[0] = overlay.getIndex(0, (byte)0);
            this.weights[0] = overlay.getWeight(0, -997048694);
        }

        if (overlay.getIndex(1, (byte)0) != -1) {
            this.indices[1] = overlay.getIndex(1, (byte)0);
            this.weights[1] = overlay.getWeight(1, 78216127);
        }

        if (overlay.getIndex(2, (byte)0) != -1) {
            this.indices[2] = overlay.getIndex(2, (byte)0);
            this.weights[2] = overlay.getWeight(2, -1085758736);
        }
    }

    /**
     * Applies the read-side multiplier to the stored colour; the argument-free getColour returns
     * the same value.
     */
    public int getColour(int unused) {
        return 247012939 * this.colour;
    }

    /**
     * Same defaults as resetToDefaults.
     */
    void resetAll() {
        this.lightColour = -1990564807;
        this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        this.drag = 1.1523438F;
        this.bounce = 0.69921875F;
        this.gravity = 1.2F;
        this.colour = -325502728;
        this.duration = 0;
        this.material = GroundRenderer.DEFAULT_MATERIAL;
        this.sizeStart = 1.0F;
        this.sizeEnd = 0.25F;
        this.spread = 1.0F;
        this.model = GroundRenderer.DEFAULT_MODEL;
        this.scaleX = 1.0F;
        this.rotation = 0.0F;
        this.alpha = 1.0F;
        this.tilt = 0.0F;
        this.scaleY = 1.0F;
        this.indices[2] = this.indices[1] = this.indices[0] = -1;
        this.weights[2] = this.weights[1] = this.weights[0] = 0.0F;
    }

    /**
     * Returns the current model reference, which readTransform, applyOverlay, copyFrom and
     * interpolate may replace.
     */
    public Model3 getTransform(byte unused) {
        return this.model;
    }

    /**
     * Same defaults as resetToDefaults.
     */
    void resetValues() {
        this.lightColour = -1990564807;
        this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        this.drag = 1.1523438F;
        this.bounce = 0.69921875F;
        this.gravity = 1.2F;
        this.colour = -325502728;
        this.duration = 0;
        this.material = GroundRenderer.DEFAULT_MATERIAL;
        this.sizeStart = 1.0F;
        this.sizeEnd = 0.25F;
        this.spread = 1.0F;
        this.model = GroundRenderer.DEFAULT_MODEL;
        this.scaleX = 1.0F;
        this.rotation = 0.0F;
        this.alpha = 1.0F;
        this.tilt = 0.0F;
        this.scaleY = 1.0F;
        this.indices[2] = this.indices[1] = this.indices[0] = -1;
        this.weights[2] = this.weights[1] = this.weights[0] = 0.0F;
    }

    /**
     * Writes one pair at slot index: an unsigned short index, then a float weight. Index must be
     * 0, 1 or 2, or the array store throws ArrayIndexOutOfBoundsException.
     */
    void readEntryAt(PacketBuffer buffer, int index, int unused) {
        this.indices[index] = buffer.readUnsignedShort((byte)-20);
        this.weights[index] = buffer.readFloat(276638887);
    }

    public void readPhysicsCopy(PacketBuffer buffer) {
        this.sizeStart = buffer.readFloat(276638887);
        this.sizeEnd = buffer.readFloat(276638887);
        this.spread = buffer.readFloat(276638887);
    }

    /**
     * Same defaults as resetToDefaults.
     */
    void resetFields() {
        this.lightColour = -1990564807;
        this.offset = Vector3.obtain(-50.0F, -60.0F, -50.0F);
        this.drag = 1.1523438F;
        this.bounce = 0.69921875F;
        this.gravity = 1.2F;
        this.colour = -325502728;
        this.duration = 0;
        this.material = GroundRenderer.DEFAULT_MATERIAL;
        this.sizeStart = 1.0F;
        this.sizeEnd = 0.25F;
        this.spread = 1.0F;
        this.model = GroundRenderer.DEFAULT_MODEL;
        this.scaleX = 1.0F;
        this.rotation = 0.0F;
        this.alpha = 1.0F;
        this.tilt = 0.0F;
        this.scaleY = 1.0F;
        this.indices[2] = this.indices[1] = this.indices[0] = -1;
        this.weights[2] = this.weights[1] = this.weights[0] = 0.0F;
    }

    /**
     * Same reads as readEntryAt, into the given slot.
     */
    void readIndexedEntry(PacketBuffer buffer, int index) {
        this.indices[index] = buffer.readUnsignedShort((byte)-50);
        this.weights[index] = buffer.readFloat(276638887);
    }

    /**
     * Same reads as readEntryAt, into the given slot.
     */
    void readIndexedEntryAlt(PacketBuffer buffer, int index) {
        this.indices[index] = buffer.readUnsignedShort((byte)-122);
        this.weights[index] = buffer.readFloat(276638887);
    }

    /**
     * Copies every field from other. The offset goes through set on this object's own vector and
     * the arrays are copied element by element, so this object keeps its own arrays, while the
     * material and model references are shared.
     */
    void copyFrom(ParticleDefinition other, int unused) {
        this.lightColour = 1 * other.lightColour;
        this.drag = other.drag;
        this.bounce = other.bounce;
        this.gravity = other.gravity;
        this.offset.set(other.offset);
        this.colour = 1 * other.colour;
        this.duration = 1 * other.duration;
        this.material = other.material;
        this.sizeStart = other.sizeStart;
        this.sizeEnd = other.sizeEnd;
        this.spread = other.spread;
        this.model = other.model;
        this.scaleX = other.scaleX;
        this.rotation = other.rotation;
        this.alpha = other.alpha;
        this.tilt = other.tilt;
        this.scaleY = other.scaleY;
        this.indices[0] = other.indices[0];
        this.indices[1] = other.indices[1];
        this.indices[2] = other.indices[2];
        this.weights[0] = other.weights[0];
        this.weights[1] = other.weights[1];
        this.weights[2] = other.weights[2];
    }

    public int getColour() {
        return 247012939 * this.colour;
    }

    /**
     * Blends from and to at progress, where 0 gives from and 1 gives to, writing the result into
     * this object. Floats are interpolated linearly, and the two colours go through
     * ValueInterpolator with progress scaled to 0–255. Duration is blended in its multiplied-back
     * form and truncated to int. Material, model and the weighted slots follow the rules below.
     */
    void interpolate(CanvasRenderer context, ParticleDefinition from,
                     ParticleDefinition to, float progress, int unused) {
        // At progress 0.5 the interpolator receives 127.5 as its step; its result is multiplied
        // back into stored form.
        this.lightColour = 1034263495
                * ValueInterpolator
                .interpolate(-1554663945 * from.lightColour,
                        -1554663945 * to.lightColour, progress * 255.0F,
                        258325419);
        this.bounce = (to.bounce - from.bounce) * progress + from.bounce;
        this.gravity = from.gravity + (to.gravity - from.gravity) * progress;
        this.drag = from.drag + progress * (to.drag - from.drag);
        this.spread = from.spread + (to.spread - from.spread) * progress;
        this.sizeStart = from.sizeStart
                + (to.sizeStart - from.sizeStart) * progress;
        this.sizeEnd = from.sizeEnd + progress * (to.sizeEnd - from.sizeEnd);
        this.colour = -259376285
                * ValueInterpolator
                .interpolate(247012939 * from.colour,
                        to.colour * 247012939, progress * 255.0F,
                        155150680);
        // Example: from 10 and to 30 at progress 0.25 give 10 + 20 * 0.25 = 15, which is truncated
        // and then multiplied into stored form.
        this.duration = -1641247407
                * (int)((to.duration * -1779508303 - from.duration
                * -1779508303) * progress
                + -1779508303 * from.duration);
        // When both sides share one material, this.material keeps its current value; otherwise the
        // context blends the two and receives this.material as its fourth argument.
        if (from.material != to.material) {
            this.material = context.interpolateMaterial(from.material,
                    to.material, progress, this.material);
        }

        // Models are not blended. With differing models, the from model is kept and faded with
        // progress * 255 and a second argument of 255, unless from is null, in which case the to
        // model is used with 0. Equal models leave this.model untouched.
        if (from.model != to.model) {
            if (null == from.model) {
                this.model = to.model;
                if (null != this.model) {
                    this.model.setFade((int)(progress * 255.0F), 0,
                            -744833755);
                }
            } else {
                this.model = from.model;
                if (null != this.model) {
                    this.model.setFade((int)(progress * 255.0F), 255,
                            -744833755);
                }
            }
        }

        this.scaleX = from.scaleX + (to.scaleX - from.scaleX) * progress;
        this.rotation = from.rotation + (to.rotation - from.rotation) * progress;
        this.alpha = from.alpha + (to.alpha - from.alpha) * progress;
        this.tilt = from.tilt + progress * (to.tilt - from.tilt);
        this.scaleY = from.scaleY + progress * (to.scaleY - from.scaleY);
        // Totals the three weights on each side. If the linear blend of the totals is exactly 0,
        // all slots are cleared; for example, a from total of 1 and a to total of 0 at progress 1
        // give 0.
        float fromTotal = from.weights[2] + (from.weights[0] + from.weights[1]);
        float toTotal = to.weights[0] + to.weights[1] + to.weights[2];
        if (fromTotal + progress * (toTotal - fromTotal) == 0.0F) {
            this.indices[2] = this.indices[1] = this.indices[0] = -1;
            this.weights[2] = this.weights[1] = this.weights[0] = 0.0F;
        } else if (-1 == from.indices[0] && -1 == from.indices[1]
                && -1 == from.indices[2]) {
            for (int i = 0; i < 3; ++i) {
                this.indices[i] = to.indices[i];
                if (this.indices[i] == -1) {
                    this.weights[i] = 0.0F;
                } else {
                    this.weights[i] = progress * to.weights[i];
                }
            }
        } else if (to.indices[0] == -1 && to.indices[1] == -1
                && to.indices[2] == -1) {
            for (int i = 0; i < 3; ++i) {
                this.indices[i] = from.indices[i];
                if (this.indices[i] == -1) {
                    this.weights[i] = 0.0F;
                } else {
                    this.weights[i] = (1.0F - progress) * from.weights[i];
                }
            }
        } else {
            // Merge the weighted indices of both sides; if more than three remain,
            // keep the three heaviest and rescale them to the full total weight
            float inverse = 1.0F - progress;
            // The six slots hold at most three entries from each side.
            int count = 0;
            int[] mergedIndices = new int[]{-1, -1, -1, -1, -1, -1};
            float[] mergedWeights = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F};

            int i;
            for (i = 0; i < 3; ++i) {
                if (from.indices[i] > -1) {
                    mergedIndices[count] = from.indices[i];
                    mergedWeights[count++] = from.weights[i] * inverse;
                }
            }

            // i limits the search range to the from entries, so a to index is matched only against
            // from indices, never against to entries appended earlier in this loop.
            i = count;

            int j;
            int k;
            float value;
            for (j = 0; j < 3; ++j) {
                if (to.indices[j] > -1) {
                    value = to.weights[j] * progress;

                    // A to index that matches a from index adds its weight there; otherwise it is
                    // appended once the last from entry has been checked. Example: from {5: 1.0}
                    // and to {5: 1.0, 7: 1.0} at progress 0.25 give 5 with 0.75 + 0.25 = 1.0, and
                    // 7 with 0.25.
                    for (k = 0; k < i; ++k) {
                        if (mergedIndices[k] == to.indices[j]) {
                            mergedWeights[k] += value;
                            break;
                        }

                        if (i - 1 == k) {
                            mergedIndices[count] = to.indices[j];
                            mergedWeights[count++] = value;
                        }
                    }
                }
            }

            // The rescale factor is the total of all merged weights divided by the total of the
            // first three after sorting. If the sort leaves 0.4, 0.3 and 0.2 ahead of 0.1, the
            // factor is 1.0 / 0.9, and the kept weights become about 0.444, 0.333 and 0.222, which
            // still sum to 1.0.
            if (count > 3) {
                value = 0.0F;
                float keptTotal = 0.0F;

                for (j = 0; j < count; ++j) {
                    value += mergedWeights[j];
                }

                KeySorter.quickSortFloatKeys(mergedWeights, mergedIndices, 0,
                        count - 1, 154278280);

                for (j = 0; j < 3; ++j) {
                    keptTotal += mergedWeights[j];
                }

                value /= keptTotal;

                for (j = 0; j < 3; ++j) {
                    mergedWeights[j] *= value;
                }
            }

            // With three or fewer merged entries there is no sort, and unused slots stay at -1 and
            // 0, the empty marker.
            for (j = 0; j < 3; ++j) {
                this.indices[j] = mergedIndices[j];
                this.weights[j] = mergedWeights[j];
            }
        }

    }

    /**
     * Maps a char to one byte. Code points 1–127 and 160–255 pass through unchanged, and each code
     * point listed below maps to a negative byte, which reads as 128–159 unsigned. Everything
     * else, including char 0, becomes 63, the ASCII question mark. For example, 'A' (65) gives 65,
     * and 8364 gives -128, which is 128 read unsigned.
     */
    public static byte toCp1252Byte(char character, int unused) {
        byte result;
        if (character > 0 && character < 128 || character >= 160 && character <= 255) {
            result = (byte)character;
        } else if (8364 == character) {
            result = -128;
        } else if (character == 8218) {
            result = -126;
        } else if (character == 402) {
            result = -125;
        } else if (8222 == character) {
            result = -124;
        } else if (character == 8230) {
            result = -123;
        } else if (character == 8224) {
            result = -122;
        } else if (character == 8225) {
            result = -121;
        } else if (710 == character) {
            result = -120;
        } else if (character == 8240) {
            result = -119;
        } else if (character == 352) {
            result = -118;
        } else if (character == 8249) {
            result = -117;
        } else if (character == 338) {
            result = -116;
        } else if (character == 381) {
            result = -114;
        } else if (8216 == character) {
            result = -111;
        } else if (character == 8217) {
            result = -110;
        } else if (8220 == character) {
            result = -109;
        } else if (8221 == character) {
            result = -108;
        } else if (character == 8226) {
            result = -107;
        } else if (8211 == character) {
            result = -106;
        } else if (character == 8212) {
            result = -105;
        } else if (732 == character) {
            result = -104;
        } else if (8482 == character) {
            result = -103;
        } else if (character == 353) {
            result = -102;
        } else if (character == 8250) {
            result = -101;
        } else if (character == 339) {
            result = -100;
        } else if (character == 382) {
            result = -98;
        } else if (character == 376) {
            result = -97;
        } else {
            result = 63;
        }

        return result;
    }

    /**
     * Draws every queued location particle and passes each drawn entry to removeFromList; an empty
     * list does nothing. Which of two paths runs depends on the particle source count.
     */
    static void renderParticles(CanvasRenderer context, int unused) {
        if (LocationParticleEffect.particles.size((byte)59) == 0) {
        }
        else {
            // With a zero source count, each entry is drawn with the caller's context in both
            // renderer positions and the shared LongHashTable.renderTarget, and
            // InterfaceUtil.invalidateAll runs after the loop.
            if (0 == GameState.state.particleSource.getCount((byte)1)) {
                for (ParticleEntry entry = (ParticleEntry) LocationParticleEffect.particles.first((short)-31531); null != entry; entry = (ParticleEntry) LocationParticleEffect.particles
                        .next((byte)-66)) {
                    // The entry's int fields are multiplied by constants before use; a textured
                    // entry supplies the client render texture, and an untextured one passes null.
                    Renderers.particleRenderer.render(context, context,
                            (entry.originX * -581769687),
                            (entry.originY * -1451079253),
                            (entry.sizeY * -891233337),
                            (entry.depth * -1146991959), false, false,
                            (entry.extra * -813792465), LongHashTable.renderTarget,
                            entry.textured
                                    ? client.renderTexture.texture
                                    : null,
                            ConfigCache.storeCache, (short)12842);
                    entry.removeFromList((short)-28213);
                }

                InterfaceUtil.invalidateAll((short) -7581);
            }
            else {
                // Lazily create a small offscreen renderer on first use
                if (null == LocationParticleEffect.renderContext) {
                    // The 36 by 32 canvas sizes the offscreen renderer. renderContext and
                    // renderTarget are both static and built in this one block, so later calls
                    // reuse them.
                    Canvas canvas = new Canvas();
                    canvas.setSize(36, 32);
                    LocationParticleEffect.renderContext = RendererFactory.createRenderer(0,
                            canvas, Session.textureSource, client.textureSource,
                            AnimationOpB.shaderCache,
                            ShaderPoolHolder.shaderPool, ShaderLoader.shaderSource,
                            AbstractRenderer.surface, 0, -1683211857);
                    LocationParticleEffect.renderTarget = LocationParticleEffect.renderContext
                            .createRenderTarget(
                                    PathBuilder.build(
                                            SurfaceHolder.surface,
                                            TextUtils.textureIndex * -410424011, 0,
                                            (byte)1),
                                    SpriteDecoder.loadSprites(
                                            ProgressTracker.altSurface,
                                            TextUtils.textureIndex
                                                    * -410424011, 0),
                                    true);
                }

                for (ParticleEntry entry = (ParticleEntry) LocationParticleEffect.particles.first((short)-20292); null != entry; entry = (ParticleEntry) LocationParticleEffect.particles
                        .next((byte)-125)) {
                    // Here the offscreen context draws, the caller's context is passed second, and
                    // the offscreen render target is used. Unlike the other path, invalidateAll is
                    // not called afterwards.
                    Renderers.particleRenderer.render(LocationParticleEffect.renderContext, context,
                            (entry.originX * -581769687),
                            (entry.originY * -1451079253),
                            (entry.sizeY * -891233337),
                            (entry.depth * -1146991959), false, false,
                            (entry.extra * -813792465),
                            LocationParticleEffect.renderTarget,
                            entry.textured
                                    ? client.renderTexture.texture
                                    : null,
                            ConfigCache.storeCache, (short)4005);
                    entry.removeFromList((short)-20543);
                }

            }
        }
    }
}

/*
 * Decodes a definition from a PacketBuffer as a run of one-byte opcodes ending in 0. The decoded
 * values are two offsets, flags, an animation id and six texture ids, each stored as the read
 * value times a fixed constant. Sprite lookups through getModel, fetchModel and lookupModel go to
 * the cache of the shared ModelTable group. On a miss they load all six textures through
 * loadTexture, which decodes each image from the group's GroupCache and caches the renderer's
 * sprite under its id. Lookups made before decoding see the constructor's starting values, and
 * static handlers at the end read and write ClientScriptState int stacks.
 */
package unnamed;

public class ConfigReader implements Cacheable {
    public int flags;
    public int textureF;
    /**
     * Set once in the constructor. Its cache holds the sprites built by loadTexture, keyed by
     * texture id, and its owner supplies the image files.
     */
    final ModelTable group;
    public int offsetB;
    public int textureA;
    public int version;
    static final int defaultSize = 70;
    public int offsetA;
    public int textureB;
    public int textureC;
    public int textureD;
    public int textureE;
    public int animationId;

    /**
     * Maps one opcode to one field, storing the read number times a fixed multiplier; loadTextures
     * multiplies each texture field by a different constant before use. Opcodes 1 and 6 read a
     * short and a byte that are dropped, and 4 clears flags without reading. Any opcode outside 1
     * to 13 reads nothing, so the byte after it is taken as the next opcode.
     */
    void readField(PacketBuffer buf, int opcode) {
        if (1 == opcode) {
            buf.readUnsignedShort((byte) -121);
        } else if (opcode == 2) {
            this.offsetA = buf.readUnsignedByte(-1488144943) * 498918137;
        } else if (3 == opcode) {
            this.offsetB = buf.readUnsignedByte(-736717832) * 405290809;
        } else if (4 == opcode) {
            this.flags = 0;
        } else if (opcode == 5) {
            this.animationId = buf.readUnsignedShort((byte) -66) * 569296807;
        } else if (6 == opcode) {
            buf.readUnsignedByte(-1608598420);
        } else if (opcode == 7) {
            this.textureA = buf.readSmartNullableInt(-89643647) * -960240139;
        } else if (opcode == 8) {
            this.textureB = buf.readSmartNullableInt(1113649193) * -665753897;
        } else if (9 == opcode) {
            this.textureC = buf.readSmartNullableInt(-756539817) * -486004879;
        } else if (10 == opcode) {
            this.textureD = buf.readSmartNullableInt(-1187405967) * -1892899297;
        } else if (11 == opcode) {
            this.flags = buf.readUnsignedShort((byte) -98) * -1744113885;
        } else if (opcode == 12) {
            this.textureE = buf.readSmartNullableInt(-712966708) * -1097182743;
        } else if (opcode == 13) {
            this.textureF = buf.readSmartNullableInt(103390295) * -185241309;
        }

    }

    @Override
    public void decode(PacketBuffer buf, int extra) {
        try {
            // opcode 0 ends the definition
            while (true) {
                // Each nonzero opcode goes to readOption, which must consume exactly its payload
                // so that the next byte read here is again an opcode.
                int opcode = buf.readUnsignedByte(-2031256784);
                if (0 == opcode) {
                    break;
                }

                this.readOption(buf, opcode, (byte) 55);
            }

        } catch (RuntimeException exception) {
            // A RuntimeException raised anywhere in the loop is rethrown through
            // ErrorReporter.wrapError with a fixed label, so the failure names this method.
            throw ErrorReporter.wrapError(exception, "th.p(" + ')');
        }
    }

    /**
     * Same opcode table as readField, but a RuntimeException from a read is passed through
     * ErrorReporter; both decode methods dispatch here.
     */
    void readOption(PacketBuffer buf, int opcode, byte extra) {
        try {
            if (1 == opcode) {
                buf.readUnsignedShort((byte) -111);
            } else if (opcode == 2) {
                this.offsetA = buf.readUnsignedByte(-1042143448) * 498918137;
            } else if (3 == opcode) {
                this.offsetB = buf.readUnsignedByte(-1626282350) * 405290809;
            } else if (4 == opcode) {
                this.flags = 0;
            } else if (opcode == 5) {
                this.animationId = buf.readUnsignedShort((byte) -19) * 569296807;
            } else if (6 == opcode) {
                buf.readUnsignedByte(-1210739206);
            } else if (opcode == 7) {
                this.textureA = buf.readSmartNullableInt(-166483484) * -960240139;
            } else if (opcode == 8) {
                this.textureB = buf.readSmartNullableInt(462478499) * -665753897;
            } else if (9 == opcode) {
                this.textureC = buf.readSmartNullableInt(-672631907) * -486004879;
            } else if (10 == opcode) {
                this.textureD = buf.readSmartNullableInt(-220471844) * -1892899297;
            } else if (11 == opcode) {
                this.flags = buf.readUnsignedShort((byte) -18) * -1744113885;
            } else if (opcode == 12) {
                this.textureE = buf.readSmartNullableInt(-1189266936) * -1097182743;
            } else if (opcode == 13) {
                this.textureF = buf.readSmartNullableInt(-915784955) * -185241309;
            }

        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "th.v(" + ')');
        }
    }

    /**
     * Negative indices give null and a cache hit is returned as is; a miss loads the textures and
     * looks again. The second lookup still gives null when modelIndex is not one of the six
     * texture ids or its file group is not loaded yet.
     */
    public Sprite getModel(CanvasRenderer renderer, int modelIndex, byte extra) {
        try {
            if (modelIndex < 0) {
                return null;
            } else {
                Sprite cachedModel = (Sprite) this.group.cache.get(modelIndex);
                if (null == cachedModel) {
                    // Loads all six textures, not only modelIndex, so one miss fills the cache for
                    // every texture of this definition.
                    this.loadTextures(renderer, (byte) 2);
                    cachedModel = (Sprite) this.group.cache.get(modelIndex);
                }

                return cachedModel;
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "th.j(" + ')');
        }
    }

    /**
     * Same opcode handling as readField, with the same skipped payloads for opcodes 1 and 6.
     */
    void readFieldAlt(PacketBuffer buf, int opcode) {
        if (1 == opcode) {
            buf.readUnsignedShort((byte) -121);
        } else if (opcode == 2) {
            this.offsetA = buf.readUnsignedByte(-1577957946) * 498918137;
        } else if (3 == opcode) {
            this.offsetB = buf.readUnsignedByte(-1218571796) * 405290809;
        } else if (4 == opcode) {
            this.flags = 0;
        } else if (opcode == 5) {
            this.animationId = buf.readUnsignedShort((byte) -80) * 569296807;
        } else if (6 == opcode) {
            buf.readUnsignedByte(-1840891895);
        } else if (opcode == 7) {
            this.textureA = buf.readSmartNullableInt(918655313) * -960240139;
        } else if (opcode == 8) {
            this.textureB = buf.readSmartNullableInt(-382900061) * -665753897;
        } else if (9 == opcode) {
            this.textureC = buf.readSmartNullableInt(555128658) * -486004879;
        } else if (10 == opcode) {
            this.textureD = buf.readSmartNullableInt(-481307706) * -1892899297;
        } else if (11 == opcode) {
            this.flags = buf.readUnsignedShort((byte) -2) * -1744113885;
        } else if (opcode == 12) {
            this.textureE = buf.readSmartNullableInt(-1633306559) * -1097182743;
        } else if (opcode == 13) {
            this.textureF = buf.readSmartNullableInt(314242693) * -185241309;
        }

    }

    /**
     * Calls loadTexture for textures A to F in that order. Ids below zero, ids already cached and
     * ids whose group is not loaded are skipped there, so calling this again only adds what is
     * still missing.
     */
    void loadTextures(CanvasRenderer renderer, byte extra) {
        try {
            this.loadTexture(renderer, this.textureA * -1780490659, 172288080);
            this.loadTexture(renderer, -931992345 * this.textureB, 172288080);
            this.loadTexture(renderer, this.textureC * 1265744273, 172288080);
            this.loadTexture(renderer, this.textureD * -1901242913, 172288080);
            this.loadTexture(renderer, this.textureE * 1101239897, 172288080);
            this.loadTexture(renderer, 1640253067 * this.textureF, 172288080);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "th.n(" + ')');
        }
    }

    @Override
    public void finishDecode(short extra) {
        try {
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "th.e(" + ')');
        }
    }

    @Override
    public void decode(PacketBuffer buf) {
        while (true) {
            int opcode = buf.readUnsignedByte(-1240962471);
            if (0 == opcode) {
                break;
            }

            this.readOption(buf, opcode, (byte) -9);
        }

    }

    /**
     * Same six loads as loadTextures, without the exception wrapping.
     */
    void loadAllTextures(CanvasRenderer renderer) {
        this.loadTexture(renderer, this.textureA * -1780490659, 172288080);
        this.loadTexture(renderer, -931992345 * this.textureB, 172288080);
        this.loadTexture(renderer, this.textureC * 1265744273, 172288080);
        this.loadTexture(renderer, this.textureD * -1901242913, 172288080);
        this.loadTexture(renderer, this.textureE * 1101239897, 172288080);
        this.loadTexture(renderer, 1640253067 * this.textureF, 172288080);
    }

    @Override
    public void finishDecode() {
    }

    /**
     * Seeds every decoded field with a fixed starting value, so any opcode absent from the stream
     * leaves its field at this value. No opcode handled above writes version.
     */
    ConfigReader(int extra, ModelTable dataGroup) {
        try {
            this.version = 969915935;
            this.animationId = 1196070826;
            this.textureA = 960240139;
            this.textureB = 665753897;
            this.textureC = 486004879;
            this.textureD = 1892899297;
            this.textureE = 1097182743;
            this.textureF = 185241309;
            this.group = dataGroup;
            this.offsetA = -1624893945;
            this.offsetB = 269941191;
            this.flags = 1744113885;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "th.<init>(" + ')');
        }
    }

    /**
     * Builds the image for textureId with SpriteDecoder from the owner's file store, turns it into
     * a sprite with the renderer and stores it in the shared cache.
     */
    void loadTexture(CanvasRenderer renderer, int textureId, int extra) {
        try {
            GroupCache fileStore = this.group.owner;
            // only decode textures that are not cached yet and whose file is available
            if (textureId >= 0 && this.group.cache.get(textureId) == null && fileStore.isGroupLoaded(textureId, -2094551135)) {
                BaseImage image = SpriteDecoder.loadSprite(fileStore, textureId);
                // put takes the sprite first and the key second; the key is the same id that the
                // lookups later pass as modelIndex.
                this.group.cache.put(renderer.createModelFromImage(image, true), textureId);
            }

        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "th.k(" + ')');
        }
    }

    /**
     * Same lookup as getModel, without exception wrapping.
     */
    public Sprite fetchModel(CanvasRenderer renderer, int modelIndex) {
        if (modelIndex < 0) {
            return null;
        } else {
            Sprite cachedModel = (Sprite) this.group.cache.get(modelIndex);
            if (null == cachedModel) {
                this.loadTextures(renderer, (byte) 2);
                cachedModel = (Sprite) this.group.cache.get(modelIndex);
            }

            return cachedModel;
        }
    }

    @Override
    public void finishDecodeAlt() {
    }

    /**
     * Same checks and caching as loadTexture, without exception wrapping.
     */
    void loadTextureAlt(CanvasRenderer renderer, int textureId) {
        GroupCache fileStore = this.group.owner;
        if (textureId >= 0 && this.group.cache.get(textureId) == null && fileStore.isGroupLoaded(textureId, -2011804138)) {
            BaseImage image = SpriteDecoder.loadSprite(fileStore, textureId);
            this.group.cache.put(renderer.createModelFromImage(image, true), textureId);
        }
    }

    /**
     * Same lookup as getModel and fetchModel.
     */
    public Sprite lookupModel(CanvasRenderer renderer, int modelIndex) {
        if (modelIndex < 0) {
            return null;
        } else {
            Sprite cachedModel = (Sprite) this.group.cache.get(modelIndex);
            if (null == cachedModel) {
                this.loadTextures(renderer, (byte) 2);
                cachedModel = (Sprite) this.group.cache.get(modelIndex);
            }

            return cachedModel;
        }
    }

    static final void callEngine(ClientScriptState state3, int extra) {
        try {
            // The frame is chosen by state3.useSecondary, and the same choice is made in
            // pushDefinitionValue.
            ScriptFrame frame = state3.useSecondary ? state3.secondaryFrame : state3.primaryFrame;
            // Passes the chosen frame's definition and table to EngineContext.runFrame, together
            // with the whole state.
            EngineContext.runFrame(frame.definition, frame.table, state3, -596996828);
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "th.lm(" + ')');
        }
    }

    /**
     * Pushes one int: intStackSize is stepped forward first, and the slot one below the new scaled
     * size receives the definition's modelZoom times a fixed constant.
     */
    static final void pushDefinitionValue(ClientScriptState state, int extra) {
        try {
            ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
            ObjectDefinition definition = frame.definition;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 2088651763 * definition.modelZoom;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "th.qw(" + ')');
        }
    }

    static final void pushDate(ClientScriptState state, byte extra) {
        try {
            // Pops one argument by stepping intStackSize back; index is the popped slot, and its
            // value is passed to ModelCache5.currentDate.
            int index = (state.intStackSize -= 201091009) * -40654783;
            // three values are written back onto the int stack
            ArrayUtil.copyInts(ModelCache5.currentDate(state.intStack[index], (byte) 1), 0, state.intStack, state.intStackSize * -40654783, 3);
            // 603273027 is exactly three times the 201091009 push step, so the size moves past all
            // three copied values. The net effect is one popped argument replaced by three
            // results.
            state.intStackSize += 603273027;
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrapError(exception, "th.arh(" + ')');
        }
    }
}

/*
 * Loads a sprite from a group cache, using a model id from its layout config, and draws it at a
 * screen position worked out from that same config. The loading calls fetch the sprite into
 * renderState. The readiness checks only ask the cache whether the model's group is present. The
 * draw calls read renderState, so a loading call must run before any draw. Static helpers also
 * serve the script engine and the network: one pushes one of three flags held by AudioOptions, one
 * applies animation sequences to an actor's node slots, and one queues a name-list request packet.
 */
package unnamed;

public class CameraAdapter implements Lifecycle {

    /**
     * Null until one of the loading calls runs; the draw calls dereference it for width, height
     * and drawing.
     */
    Sprite renderState;
    final GroupCache sourceCache;
    final ModelLayoutSource config;

    @Override
    public void reset(int dummy) {
        try {
            // Each loading call resolves the same sprite from sourceCache by the config's model
            // id, and a later call replaces the held reference.
            this.renderState = ModelDefinition.loadAsset(this.sourceCache, 1714799181 * this.config.modelId, (byte) 1);
        } catch (RuntimeException ex) {
            // A runtime failure is rethrown through ErrorReporter with a tag for this method, as
            // in the other try blocks of this file.
            throw ErrorReporter.wrapError(ex, "js.p(" + ')');
        }
    }

    @Override
    public void render(boolean enabled, byte dummy) {
        try {
            if (enabled) {
                // x is the config's horizontal lookup offset, given the sprite width and the
                // screen width, plus the config's base x; y is worked out the same way from height
                // and screen height.
                int x = this.config.xLookup.getOffsetChecked(this.renderState.getWidth(), -1537057099 * client.screenWidth, (byte) -59) + this.config.xBase * -1878303181;
                int y = this.config.yLookup.getOffsetChecked(this.renderState.getHeight(), -1041801451 * client.screenHeight, (byte) 4) + this.config.yBase * -308530649;
                this.renderState.draw(x, y);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "js.e(" + ')');
        }
    }

    CameraAdapter(GroupCache sourceCache, ModelLayoutSource config) {
        super();

        try {
            this.sourceCache = sourceCache;
            this.config = config;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "js.<init>(" + ')');
        }
    }

    @Override
    public boolean isLoaded(byte dummy) {
        try {
            // Readiness is whether the cache reports the model's group as loaded; isReady,
            // hasLoaded and isComplete make the same check without the error wrapping.
            return this.sourceCache.isGroupLoaded(1714799181 * this.config.modelId, -1987153090);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "js.a(" + ')');
        }
    }

    @Override
    public void renderFrame(boolean enabled) {
        if (enabled) {
            // The same placement and draw as render, but without the error wrapping; nothing is
            // drawn when enabled is false.
            int x = this.config.xLookup.getOffsetChecked(this.renderState.getWidth(), -1537057099 * client.screenWidth, (byte) -55) + this.config.xBase * -1878303181;
            int y = this.config.yLookup.getOffsetChecked(this.renderState.getHeight(), -1041801451 * client.screenHeight, (byte) 4) + this.config.yBase * -308530649;
            this.renderState.draw(x, y);
        }
    }

    @Override
    public void renderFull(boolean enabled) {
        if (enabled) {
            // Identical to renderFrame, so all three render calls draw the sprite at the same
            // point.
            int x = this.config.xLookup.getOffsetChecked(this.renderState.getWidth(), -1537057099 * client.screenWidth, (byte) -13) + this.config.xBase * -1878303181;
            int y = this.config.yLookup.getOffsetChecked(this.renderState.getHeight(), -1041801451 * client.screenHeight, (byte) 4) + this.config.yBase * -308530649;
            this.renderState.draw(x, y);
        }
    }

    @Override
    public void onPrefetch() {
        this.renderState = ModelDefinition.loadAsset(this.sourceCache, 1714799181 * this.config.modelId, (byte) 1);
    }

    @Override
    public void onLoadProgress() {
        this.renderState = ModelDefinition.loadAsset(this.sourceCache, 1714799181 * this.config.modelId, (byte) 1);
    }

    @Override
    public void prepare() {
        this.renderState = ModelDefinition.loadAsset(this.sourceCache, 1714799181 * this.config.modelId, (byte) 1);
    }

    @Override
    public boolean isReady() {
        return this.sourceCache.isGroupLoaded(1714799181 * this.config.modelId, -1854469870);
    }

    @Override
    public boolean hasLoaded() {
        return this.sourceCache.isGroupLoaded(1714799181 * this.config.modelId, -1884996890);
    }

    @Override
    public boolean isComplete() {
        return this.sourceCache.isGroupLoaded(1714799181 * this.config.modelId, -1869536456);
    }

    /**
     * Pops one int selector from the script int stack and pushes back 1 or 0 for the chosen flag,
     * so the stack size is unchanged after the call.
     */
    static final void pushToggleFlag(ClientScriptState state, byte dummy) {
        try {
            // The pop shrinks the size first, then reads the slot at the new size.
            int which = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            if (which == 0) {
                // The push grows the size and writes at the new size minus one, which is the slot
                // just popped. For example, selector 1 with flagValueB true leaves 1 on top.
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = AudioOptions.flagValueA ? 1 : 0;
            } else if (which == 1) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = AudioOptions.flagValueB ? 1 : 0;
            } else {
                // Any selector other than 0, 1 or 2 throws here, and the catch rewraps the
                // exception.
                if (which != 2) {
                    throw new RuntimeException();
                }

                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = AudioOptions.flagValueC ? 1 : 0;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "js.aio(" + ')');
        }
    }

    /**
     * For each entry, applies that entry's sequence id and count to every actor node slot whose
     * bit is set in the entry's mask. An id of -1 clears the slot. Otherwise the existing node is
     * kept, restarted, reset or replaced, depending on the sequence's restart mode and on how the
     * new sequence compares with the one already running. counts and slotMasks must be at least as
     * long as sequenceIds.
     */
    public static void applySeqFrames(SceneActor actor, int[] sequenceIds, int[] counts, int[] slotMasks, int dummy) {
        try {
            for (int entry = 0; entry < sequenceIds.length; ++entry) {
                int sequenceId = sequenceIds[entry];
                int mask = slotMasks[entry];
                int count = counts[entry];

                // Each set bit of the mask selects an animation slot.
                for (int slot = 0; 0 != mask && slot < actor.nodes.length; ++slot) {
                    if (0 != (mask & 1)) {
                        if (sequenceId == -1) {
                            actor.nodes[slot] = null;
                        } else {
                            LocDefinition sequence = (LocDefinition) ViewWidget.sequenceSource.getRecord(sequenceId, 415444851);
                            int restartMode = sequence.offset * -223104477;
                            SceneNode current = actor.nodes[slot];
                            // Only a node that reports its sequence as available is compared here;
                            // any other node falls through to replacement below.
                            if (null != current && current.isSequenceAvailable(1322031202)) {
                                if (sequenceId == current.getSequenceId(-2122488292)) {
                                    // When the same sequence is already running, mode 0 drops it,
                                    // mode 1 restarts it and stores the new count, and mode 2
                                    // resets its counter. Any other mode leaves the node as it is.
                                    if (0 == restartMode) {
                                        actor.nodes[slot] = null;
                                        current = null;
                                    } else if (restartMode == 1) {
                                        current.restartSequence(0, 1161269378);
                                        current.count = 900384649 * count;
                                    } else if (restartMode == 2) {
                                        current.resetCounter(-76009918);
                                    }
                                } else if (1440274659 * sequence.scaleX >= current.getSequenceAt(-1694145529).scaleX * 1440274659) {
                                    actor.nodes[slot] = null;
                                    current = null;
                                }
                            }

                            // Setting current to null above forces this branch, which makes a
                            // fresh node on the actor, starts the sequence and stores the count.
                            if (null == current || !current.isSequenceAvailable(1366464160)) {
                                current = actor.nodes[slot] = new SceneNode(actor);
                                current.startSequenceStill(sequenceId, (byte) -11);
                                current.count = count * 900384649;
                            }
                        }
                    }

                    mask >>>= 1;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "js.hs(" + ')');
        }
    }

    public static final void sendLoadRequest(boolean primary, int index, byte dummy) {
        try {
            // The list is the clan channel when primary is true, otherwise
            // LocationEffect.cachedTable. A null list, an out-of-range index or an entry whose
            // type is not -1 returns without sending anything.
            NameEntryList list = primary ? client.clanChannel : LocationEffect.cachedTable;
            if (list == null) {
                return;
            }

            if (index < 0 || index >= 1754263655 * list.count) {
                return;
            }

            NameEntry entry = list.entries[index];
            if (-1 != entry.type) {
                return;
            }

            String name = entry.name;
            PacketSender sender = ResourceEntry.getActiveView((byte) 33);
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind0, sender.outKeys, 852043838);
            // The leading size byte counts the one flag byte, the two index bytes and the encoded
            // name, which gives 3 plus the name's encoded length.
            packet.buffer.writeByte(3 + ModelCache2.encodedLength(name, (byte) -126), (byte) -102);
            packet.buffer.writeByte(primary ? 1 : 0, (byte) -1);
            packet.buffer.writeShort(index, -1490113348);
            packet.buffer.writeCString(name, -1054474757);
            sender.queuePacket(packet, (byte) 117);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "js.li(" + ')');
        }
    }

    public static int getCurrentLevel(int dummy) {
        try {
            // Reads the mode code held by ComponentManager and has no other effect.
            return 390719905 * ComponentManager.modeCode;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "js.j(" + ')');
        }
    }

}

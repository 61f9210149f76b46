/*
 * Keeps a bounded set of LinkedNode entries keyed by long, pairing a LongHashTable for lookup with
 * an ActiveList that orders nodes by last use. Lookups move a hit to the tail of that list, and
 * put inserts at the tail. While the countdown seeded from the constructor size is above zero,
 * each put spends one unit; once it is zero, each put first removes the head of the list. clear,
 * reset and resetSeeded empty both structures and restore the countdown, while the static
 * sendUpdates queues the client's per-tick outgoing packets and opHashLookup is a script stack
 * operation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class EntityCache {

    /**
     * Bucket table for key lookup; nodes here are the same objects that are linked into recent.
     */
    LongHashTable table;

    /**
     * Use order with the least recently touched node at the head, which is where put removes from.
     */
    ActiveList recent;

    /**
     * Starting budget, kept so the reset methods can restore countdown.
     */
    int initialSeed;

    /**
     * Number of insertions left before put starts removing old nodes.
     */
    int countdown;

    /**
     * An evicted node is compared against this, and a second one is taken when they match; every
     * reset replaces it with a fresh node.
     */
    LinkedNode sentinel;

    /**
     * Size bounds how many puts happen before eviction begins and also picks the table capacity.
     * Example: size 10 walks capacity 1, 2, 4, 8 and stops because 16 is not below 10, while size
     * 0 or 1 leaves capacity 1.
     */
    public EntityCache(int size) {
        try {
            this.sentinel = new LinkedNode();
            this.recent = new ActiveList();
            this.initialSeed = size * -1279548791;
            this.countdown = size * -1014427683;
            // smallest power of two whose double reaches the size
            int capacity;
            for(capacity = 1; capacity + capacity < size; capacity += capacity) {
                ;
            }

            this.table = new LongHashTable(capacity);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eq.<init>(" + ')');
        }
    }

    /**
     * Returns null on a miss. A hit is re-added at the tail of recent, so it becomes the last
     * candidate for eviction.
     */
    public LinkedNode get(long key) {
        try {
            LinkedNode node = (LinkedNode)this.table.get(key);
            if(null != node) {
                this.recent.addLast(node, 1432375920);
            }

            return node;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eq.p(" + ')');
        }
    }

    /**
     * No check is made for an existing entry under the same key, so each call spends a countdown
     * unit or evicts regardless. Once the budget is spent, the head node is detached through both
     * unlink and unlinkWith before the new node goes in, so every further insertion is matched by
     * one removal.
     */
    public void put(LinkedNode node, long key) {
        try {
            if(this.countdown * -2081505163 == 0) {
                LinkedNode evicted = this.recent.removeFirst((byte)36);
                evicted.unlink((short) -22749);
                evicted.unlinkWith(983193619);
                // If the removed node is the sentinel, the next head node is also removed so that
                // a real entry gives up its place.
                if(evicted == this.sentinel) {
                    evicted = this.recent.removeFirst((byte)30);
                    evicted.unlink((short) -28896);
                    evicted.unlinkWith(983193619);
                }
            } else {
                this.countdown -= -1014427683;
            }

            this.table.put(node, key);
            this.recent.addLast(node, -782736284);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eq.e(" + ')');
        }
    }

    /**
     * Empties both structures, swaps in a new sentinel and restores the countdown from
     * initialSeed; clear and reset do exactly the same.
     */
    public void resetSeeded(int ignored) {
        try {
            this.recent.clear(35040);
            this.table.clear((byte) 1);
            this.sentinel = new LinkedNode();
            this.countdown = this.initialSeed * 702594485;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eq.a(" + ')');
        }
    }

    /**
     * Same behaviour as get, including the move to the tail on a hit, but without the error
     * wrapping; find is identical.
     */
    public LinkedNode peek(long key) {
        LinkedNode node = (LinkedNode)this.table.get(key);
        if(null != node) {
            this.recent.addLast(node, -629152695);
        }

        return node;
    }

    public LinkedNode find(long key) {
        LinkedNode node = (LinkedNode)this.table.get(key);
        if(null != node) {
            this.recent.addLast(node, -29552387);
        }

        return node;
    }

    public void clear() {
        this.recent.clear(35040);
        this.table.clear((byte) 1);
        this.sentinel = new LinkedNode();
        this.countdown = this.initialSeed * 702594485;
    }

    public void reset() {
        this.recent.clear(35040);
        this.table.clear((byte) 1);
        this.sentinel = new LinkedNode();
        this.countdown = this.initialSeed * 702594485;
    }

    /**
     * Builds and queues this tick's outgoing packets in a fixed order: the batched event packet,
     * then a camera packet when the camera changed and the cooldown has run out, then a focus
     * packet when window focus changed. Last come the one-time settings and options packets,
     * guarded by client flags. Each packet comes from StreamLoaderFactory with the connection's
     * outKeys and is handed to queuePacket.
     */
    public static void sendUpdates(int ignored) {
        try {
            SelectionHolder.drainPendingParticles((byte) -35);
            FrameUpdater.mainHandler.flushPending(820272669);
            FrameUpdater.secondaryHandler.flushPending(774135710);
            SceneBuilder packet;
            int start;
            // Event packet layout: a short count, then for each event a byte from readIntAt and a
            // three-byte time delta since the previous event.
            if(client.eventCount * -1893856579 > 0) {
                SceneBuilder eventPacket = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind18, client.connection.outKeys, 852043838);
                eventPacket.buffer.writeShort(client.eventCount * 1014508276, 830124719);

                for(int index = 0; index < client.eventCount * -1893856579; ++index) {
                    ValueReader event = client.events[index];
                    long delta = event.readLongAt(-843777877) - FrameUpdater.lastTimestamp * -26508860582175003L;
                    // The delta must fit the three-byte medium field, so it is capped at 16777215,
                    // the largest unsigned 24-bit value; a gap of 20000000 is sent as 16777215.
                    if(delta > 16777215L) {
                        delta = 16777215L;
                    }

                    // The stored timestamp advances with each event, so each delta is measured
                    // from the event before it, not from the start of the batch.
                    FrameUpdater.lastTimestamp = event.readLongAt(-843777877) * 7205790212075433709L;
                    eventPacket.buffer.writeByte(event.readIntAt(199109335), (byte) 53);
                    eventPacket.buffer.writeMedium((int)delta, (byte) -52);
                }

                client.connection.queuePacket(eventPacket, (byte) 116);
            }

            if(1151758527 * FrameUpdater.cooldown > 0) {
                FrameUpdater.cooldown -= 574947135;
            }

            // The cooldown is decremented on every call and set again here when a camera packet
            // goes out, which limits how often camera changes are sent.
            if(client.cameraChanged && 1151758527 * FrameUpdater.cooldown <= 0) {
                FrameUpdater.cooldown = -1385959188;
                client.cameraChanged = false;
                int pitch;
                int yaw;
                if(-532631733 * ConfigDecoder.cameraMode == 1) {
                    if(ScriptInfo.uiRenderer.getFlag(-431724119) == Flagged.YES) {
                        ModelEntity target = (ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte) 73);
                        // Angles are shifted right by 3 before sending, dividing them by 8.
                        pitch = UrlConnectCallable.computeAngle(target.rotation, -582484003) >> 3;
                        int halfTurn = 1024;
                        int yawBase = YawCalculator.compute(target.rotation, 1246160476) >> 3;
                        // Worked example: yawBase 0 gives (3072 - 0) % 2048 = 1024, and yawBase
                        // 512 gives 2560 % 2048 = 512, so the base direction is mirrored and
                        // offset.
                        yaw = (3 * halfTurn - yawBase) % (halfTurn + halfTurn);
                    } else {
                        pitch = 0;
                        yaw = 0;
                    }
                } else {
                    pitch = (int)client.pitch >> 3;
                    yaw = (int)client.yaw >> 3;
                }

                packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind20, client.connection.outKeys, 852043838);
                packet.buffer.writeShortAlt(yaw, -1847660007);
                packet.buffer.writeShortOffset(pitch, -242245146);
                client.connection.queuePacket(packet, (byte) 95);
            }

            // initialized holds the last focus state sent, so this packet goes out only when focus
            // changes.
            if(FrameUpdater.initialized != LocDefinition.windowFocused) {
                FrameUpdater.initialized = LocDefinition.windowFocused;
                packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind12, client.connection.outKeys, 852043838);
                packet.buffer.writeByte(LocDefinition.windowFocused?1 : 0, (byte) -38);
                client.connection.queuePacket(packet, (byte) 18);
            }

            if(!client.settingsSent) {
                packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind75, client.connection.outKeys, 852043838);
                // A zero byte is reserved ahead of the body. start marks where the body begins, so
                // the length passed to writeSmallByte covers only the encoded descriptor.
                packet.buffer.writeByte(0, (byte) -17);
                start = packet.buffer.offset * -1980757211;
                PacketBuffer encoded = ConfigRegistry.current.buildPacket(1224477411);
                packet.buffer.writeByteArray(encoded.data, 0, encoded.offset * -1980757211, (byte) 0);
                packet.buffer.writeSmallByte(-1980757211 * packet.buffer.offset - start, -1198749181);
                client.connection.queuePacket(packet, (byte) 18);
                client.settingsSent = true;
            }

            // After the length placeholder, the packet holds a byte 1 when the handler reports
            // ids, then a bitmask of the ids that match a KnownId. Next come a count of the
            // remaining ids, the lowest of them, and each other remaining id as its offset from
            // that lowest. With no ids, only a byte 0 follows.
            if(!client.optionsSent && ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1) == 1) {
                int[] ids = ScriptOps3.cachedHandler.getIds();
                packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind78, client.connection.outKeys, 852043838);
                packet.buffer.writeShort(0, 2007093564);
                start = packet.buffer.offset * -1980757211;
                if(null != ids && 0 != ids.length) {
                    packet.buffer.writeByte(1, (byte) -101);
                    KnownId[] known = KnownId.all((byte) 36);
                    // This is a set, so a known id that repeats in ids is written only once in the
                    // bitmask.
                    HashSet matched = new HashSet();
                    ArrayList unmatched = new ArrayList();

                    int index;
                    int knownIndex;
                    for(index = 0; index < ids.length; ++index) {
                        boolean found = false;

                        for(knownIndex = 0; knownIndex < known.length; ++knownIndex) {
                            if(known[knownIndex].id == ids[index]) {
                                matched.add(known[knownIndex]);
                                found = true;
                                break;
                            }
                        }

                        if(!found) {
                            unmatched.add(Integer.valueOf(ids[index]));
                        }
                    }

                    ComponentTable.writeBitmask(matched, packet.buffer, (byte) 30);
                    packet.buffer.writeSmartInt(unmatched.size(), (byte) 2051686164);
                    if(unmatched.size() > 0) {
                        // Worked example: unmatched ids 42 and 9 give lowest 9, and only 33 is
                        // written after it. In the second pass every entry equal to the lowest is
                        // skipped, since the lowest was already written.
                        int lowest = 2147483647;
                        Iterator iterator = unmatched.iterator();

                        int value;
                        while(iterator.hasNext()) {
                            value = ((Integer)iterator.next()).intValue();
                            if(value < lowest) {
                                lowest = value;
                            }
                        }

                        // the remaining ids are sent as offsets from the lowest one
                        packet.buffer.writeVarInt(lowest, -352467232);
                        iterator = unmatched.iterator();

                        while(iterator.hasNext()) {
                            value = ((Integer)iterator.next()).intValue();
                            if(value != lowest) {
                                packet.buffer.writeVarInt(value - lowest, -352467232);
                            }
                        }
                    }
                } else {
                    packet.buffer.writeByte(0, (byte) -55);
                }

                // Fills in the placeholder short written before start with the body length
                // measured from start.
                packet.buffer.writeShortAt(-1980757211 * packet.buffer.offset - start, -1878245814);
                client.connection.queuePacket(packet, (byte) 78);
                // Set only after queuing, so the options packet is sent once; a handler that
                // reports no ids still counts as sent.
                client.optionsSent = true;
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eq.j(" + ')');
        }
    }

    /**
     * Pops two ints and looks up the phrase definition for the first. It takes the mode at the
     * second as an index and pushes that mode's typeCode, leaving a net shrink of one entry.
     */
    static final void opHashLookup(ClientScriptState state, byte ignored) {
        try {
            state.intStackSize -= 402182018;
            int first = state.intStack[-40654783 * state.intStackSize];
            int second = state.intStack[state.intStackSize * -40654783 + 1];
            int value = DefinitionLoader.phrases.loadDefinition(first, 849457239).getModeAt(second, (byte) -22).typeCode * 8919849;
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = value;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "eq.agd(" + ')');
        }
    }
}

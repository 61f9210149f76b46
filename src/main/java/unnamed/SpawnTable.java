/*
 * Loads spawn positions from a GroupCache: the constructor parses file 0 into an array of
 * SpawnGroup slots and an optional fixed key, and getDefinition decodes any other file as an entry
 * list. The getters look up a slot by index and return its points either directly or as a shuffled
 * copy, falling back to a generated group for indices out of range. When a key is present, each
 * group starts with a point built from that key and the header's default y and z, and shuffling
 * starts at index 1 so that point stays first. Static helpers for component parameters, colour
 * conversion and frame flags sit alongside.
 */
package unnamed;

import java.util.Random;

public class SpawnTable {

    final GroupCache archive;

    /**
     * Reads file id of the archive and decodes it into a new EntryListDecoder; nothing is cached,
     * so each call parses the bytes again.
     */
    public EntryListDecoder getDefinition(int id, byte dummy) {
        try {
            byte[] data = this.archive.readFileBytes(id, 0, -1942206942);
            EntryListDecoder definition = new EntryListDecoder();
            definition.readEntries(new PacketBuffer(data), -2120419499);
            return definition;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aby.e(" + ')');
        }
    }

    /**
     * Builds the group used for slots the header left out and for indices out of range: no points
     * when there is no key, otherwise the single point (key, y, z). The shuffle flag is always
     * false.
     */
    SpawnGroup createSpawnGroup(int y, int z, byte dummy) {
        try {
            if (this.spawnKey * -450287393 == -1) {
                return new SpawnGroup(false, new Point3[0]);
            } else {
                Point3 point = new Point3(this.spawnKey * -450287393, y, z);
                return new SpawnGroup(false, new Point3[]{point});
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aby.p(" + ')');
        }
    }

    final SpawnGroup[] groups;
    static final int NONE_KEY = 0;
    /**
     * Stored scaled; every read multiplies it by -450287393, and a result of -1 means no key. The
     * constant -2012517151 assigned below is -1 times the factor applied to a key read from the
     * header, so it takes the no-key form.
     */
    final int spawnKey;

    public SpawnTable(GameType cacheSource, Language archiveSource, GroupCache archive) {
        try {
            this.archive = archive;
            byte[] header = this.archive.readFileBytes(0, 0, -1914398094);
            PacketBuffer buffer = new PacketBuffer(header);
            // An empty or null header gives version -1, which the check below treats like any
            // version under 4: no groups and no key.
            int version = null != buffer.data && buffer.data.length >= 1 ? buffer.readUnsignedByte(-1081187182) : -1;
            if (version < 4) {
                this.groups = new SpawnGroup[0];
                this.spawnKey = -2012517151;
            } else {
                int flagCount = buffer.readUnsignedByte(-2104397781);
                MovementFlags[] flags = MovementFlags.allKinds();
                boolean matches = true;
                // The header must list exactly as many flag bytes as MovementFlags.allKinds()
                // returns, each equal to that kind's scaled bits; reading stops at the first
                // mismatch and the whole table is left with no groups and no key.
                if (flags.length == flagCount) {
                    for (int i = 0; i < flags.length; ++i) {
                        int bits = buffer.readUnsignedByte(-2052626739);
                        if (1920098997 * flags[i].bits != bits) {
                            matches = false;
                            break;
                        }
                    }
                } else {
                    matches = false;
                }

                if (matches) {
                    int groupCount = buffer.readUnsignedByte(-1923130444);
                    int maxIndex = buffer.readUnsignedByte(-1583989658);
                    int defaultY;
                    int defaultZ;
                    if (version > 2) {
                        this.spawnKey = buffer.readSignedShort(373873656) * 2012517151;
                        defaultY = buffer.readSignedShort(-141845401);
                        defaultZ = buffer.readUnsignedShort((byte) -114);
                    } else {
                        defaultZ = 0;
                        defaultY = 0;
                        this.spawnKey = -2012517151;
                    }

                    // Slots run from 0 to maxIndex; a slot byte above maxIndex throws
                    // ArrayIndexOutOfBoundsException, which the handler wraps. A repeated slot
                    // replaces the earlier group.
                    this.groups = new SpawnGroup[1 + maxIndex];

                    for (int i = 0; i < groupCount; ++i) {
                        int slot = buffer.readUnsignedByte(-1380901141);
                        boolean shuffle = buffer.readUnsignedByte(-1788248185) == 1;
                        int pointCount = buffer.readUnsignedShort((byte) -28);
                        Point3[] points;
                        int j;
                        int x;
                        int y;
                        // Without a key a group holds just the pointCount points read, each read
                        // as unsigned x, signed y, unsigned z.
                        if (-450287393 * this.spawnKey == -1) {
                            points = new Point3[pointCount];

                            for (j = 0; j < pointCount; ++j) {
                                x = buffer.readUnsignedShort((byte) -77);
                                y = buffer.readSignedShort(1459846494);
                                int z = buffer.readUnsignedShort((byte) -61);
                                points[j] = new Point3(x, y, z);
                            }

                            this.groups[slot] = new SpawnGroup(shuffle, points);
                        } else {
                            // With a key the array is one longer and point 0 is (key, defaultY,
                            // defaultZ), so pointCount 2 gives three points.
                            points = new Point3[pointCount + 1];
                            points[0] = new Point3(this.spawnKey * -450287393, defaultY, defaultZ);

                            for (j = 0; j < pointCount; ++j) {
                                x = buffer.readUnsignedShort((byte) -80);
                                y = buffer.readSignedShort(-1889539730);
                                int z = buffer.readUnsignedShort((byte) -109);
                                points[j + 1] = new Point3(x, y, z);
                            }
                        }

                        this.groups[slot] = new SpawnGroup(shuffle, points);
                    }

                    // Slots the header never named get createSpawnGroup's result, so no slot stays
                    // null and the getters can read group fields without a null check.
                    for (int i = 0; i < 1 + maxIndex; ++i) {
                        if (null == this.groups[i]) {
                            this.groups[i] = this.createSpawnGroup(defaultY, defaultZ, (byte) -11);
                        }
                    }
                } else {
                    this.groups = new SpawnGroup[0];
                    this.spawnKey = -2012517151;
                }
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aby.<init>(" + ')');
        }
    }

    public boolean hasSpawns() {
        return -1 != this.spawnKey * -450287393;
    }

    /**
     * An unshuffled group is returned as the table's own array, so changes made by the caller
     * reach later calls; a shuffled result is a new copy.
     */
    public Point3[] getSpawnsForIndex(int index, int dummy) {
        try {
            if (index >= 0 && index < this.groups.length) {
                SpawnGroup group = this.groups[index];
                if (group.shuffleEnabled && group.groups.length > 1) {
                    Random random = new Random();
                    Point3[] shuffled = new Point3[group.groups.length];
                    System.arraycopy(group.groups, 0, shuffled, 0, shuffled.length);
                    // With a fixed key the first point stays in place.
                    int start = this.spawnKey * -450287393 == -1 ? 0 : 1;

                    for (int i = start; i < shuffled.length; ++i) {
                        // Each position from start is swapped with start plus a draw bounded by
                        // length - start; with three points and a key, start is 1 and each swap
                        // lands on position 1 or 2 as long as the draw stays below its bound.
                        int swap = SortOrder.nextIntBelow(random, shuffled.length - start, -1577976998) + start;
                        Point3 point = shuffled[i];
                        shuffled[i] = shuffled[swap];
                        shuffled[swap] = point;
                    }

                    return shuffled;
                } else {
                    return group.groups;
                }
            } else {
                // An index outside the slots gets no points when there is no key, or the single
                // point (key, 0, 0) when there is one.
                SpawnGroup fallback = this.createSpawnGroup(0, 0, (byte) -4);
                return fallback.groups;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aby.a(" + ')');
        }
    }

    /**
     * Works like createSpawnGroup, except that the first argument becomes the point's y and the
     * second its z.
     */
    SpawnGroup createSingleSpawnGroup(int spawnKey, int groupIndex) {
        if (this.spawnKey * -450287393 == -1) {
            return new SpawnGroup(false, new Point3[0]);
        } else {
            Point3 point = new Point3(this.spawnKey * -450287393, spawnKey, groupIndex);
            return new SpawnGroup(false, new Point3[]{point});
        }
    }

    /**
     * Follows the same steps as getSpawnsForIndex, but a RuntimeException propagates unwrapped.
     */
    public Point3[] getShuffledSpawns(int index) {
        if (index >= 0 && index < this.groups.length) {
            SpawnGroup group = this.groups[index];
            if (group.shuffleEnabled && group.groups.length > 1) {
                Random random = new Random();
                Point3[] shuffled = new Point3[group.groups.length];
                System.arraycopy(group.groups, 0, shuffled, 0, shuffled.length);
                int start = this.spawnKey * -450287393 == -1 ? 0 : 1;

                for (int i = start; i < shuffled.length; ++i) {
                    int swap = SortOrder.nextIntBelow(random, shuffled.length - start, -1461236735) + start;
                    Point3 point = shuffled[i];
                    shuffled[i] = shuffled[swap];
                    shuffled[swap] = point;
                }

                return shuffled;
            } else {
                return group.groups;
            }
        } else {
            SpawnGroup fallback = this.createSpawnGroup(0, 0, (byte) -66);
            return fallback.groups;
        }
    }

    /**
     * Follows the same steps as getSpawnsForIndex, but a RuntimeException propagates unwrapped.
     */
    public Point3[] getRandomSpawns(int index) {
        if (index >= 0 && index < this.groups.length) {
            SpawnGroup group = this.groups[index];
            if (group.shuffleEnabled && group.groups.length > 1) {
                Random random = new Random();
                Point3[] shuffled = new Point3[group.groups.length];
                System.arraycopy(group.groups, 0, shuffled, 0, shuffled.length);
                int start = this.spawnKey * -450287393 == -1 ? 0 : 1;

                for (int i = start; i < shuffled.length; ++i) {
                    int swap = SortOrder.nextIntBelow(random, shuffled.length - start, -1230995914) + start;
                    Point3 point = shuffled[i];
                    shuffled[i] = shuffled[swap];
                    shuffled[swap] = point;
                }

                return shuffled;
            } else {
                return group.groups;
            }
        } else {
            SpawnGroup fallback = this.createSpawnGroup(0, 0, (byte) 12);
            return fallback.groups;
        }
    }

    public boolean isValid(int dummy) {
        try {
            // Same test as hasSpawns: true only when a key was read from the header.
            return -1 != this.spawnKey * -450287393;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aby.o(" + ')');
        }
    }

    static int getParamIndex(ObjectDefinition def, int key, byte dummy) {
        try {
            // Yields -1 when the component settings lack the bit at key and there is no onOp
            // handler; otherwise yields the cursor at key, or -1 when optionCursors is null or too
            // short.
            if (!client.getComponentSettings(def).isSetAt(key, 691711673) && def.onOp == null) {
                return -1;
            } else {
                return null != def.optionCursors && def.optionCursors.length > key ? def.optionCursors[key] : -1;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aby.mt(" + ')');
        }
    }

    static int resolveSpawnId(int spawnId, int param) {
        try {
            // One sentinel colour value maps to -1; any other value goes through rgbToHsl.
            return 16711935 == spawnId ? -1 : TextOverlayRenderer.rgbToHsl(spawnId, (byte) 36);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aby.k(" + ')');
        }
    }

    public static void setRandomFlags(boolean primaryFlag, boolean secondaryFlag, int dummy) {
        try {
            TwitchState.mirrorFrame = primaryFlag;
            TwitchState.flipFrame = secondaryFlag;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "aby.af(" + ')');
        }
    }

}

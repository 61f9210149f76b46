/*
 * Records painted light effects and drops removed ones from light caches, and also holds static
 * client helpers. The paint callbacks add the effect to the manager's removed-effects list and
 * then file it in the secondary or the primary GlobalLightModel cache. The repaint-style callbacks
 * remove the effect's row from the primary cache instead. The static helpers read a widget record
 * from a Buffer, test the OS name, and run script ops that pop and push values on
 * ClientScriptState's stacks. syncPending drains a settings queue and a cache of ComponentUpdate
 * records, applying each update to a looked-up definition by its type code.
 */
package unnamed;

class EffectObserver implements EffectListener {
    /**
     * Set once by the constructor; every callback reaches the removed-effects list and both caches
     * through this manager.
     */
    EffectManager manager;

    @Override
    public void paintClipped(LightEffect effect, int index, int key, boolean secondary) {
        // The effect is recorded before it is cached, and the index argument plays no part. The
        // secondary flag picks the cache: the secondary cache takes a plain keyed insert, while
        // the primary cache also takes the effect's cell value as an offset.
        manager.getRemovedEffects(947152489).add(effect);
        GlobalLightModel cache;
        if (secondary) {
            cache = manager.getSecondaryCache(16711935);
            cache.insert(effect, key);
        } else {
            cache = manager.getPrimaryCache(580271442);
            cache.insertWithOffset(effect, key, effect.getCellValue(-866204433), 1203566992);
        }
    }

    @Override
    public void paintWith(LightEffect effect, int index, int key, boolean secondary, int flags) {
        // Runs the same steps as paintClipped; the flags argument is not read.
        manager.getRemovedEffects(-1961791819).add(effect);
        GlobalLightModel cache;
        if (secondary) {
            cache = manager.getSecondaryCache(16711935);
            cache.insert(effect, key);
        } else {
            cache = manager.getPrimaryCache(-542995983);
            cache.insertWithOffset(effect, key, effect.getCellValue(-866204433), -1452172776);
        }
    }

    @Override
    public void paintAt(LightEffect effect, int index) {
        // A null effect is ignored, because the row lookup below would otherwise be called on
        // null.
        if (effect == null) {
            return;
        }
        GlobalLightModel cache = this.manager.getPrimaryCache(-702612364);
        // Removal goes by the effect's row, not by the effect object, and only the primary cache
        // is touched.
        cache.remove(effect.getRow((short) 9729));
    }

    @Override
    public void repaint(LightEffect effect) {
        if (effect != null) {
            // Same removal as paintAt and paintAll, written as a positive null check.
            GlobalLightModel cache = this.manager.getPrimaryCache(-626266865);
            cache.remove(effect.getRow((short) 9729));
        }
    }

    EffectObserver(EffectManager effectManager) {
        manager = effectManager;
    }

    @Override
    public void paintAll(LightEffect effect) {
        if (effect == null) {
            return;
        }
        GlobalLightModel cache = this.manager.getPrimaryCache(832387219);
        cache.remove(effect.getRow((short) 9729));
    }

    /**
     * Fields are read in a fixed order: id, two type bytes, signed x and y, unsigned width and
     * height, three ints and a visibility byte. Changing that order breaks every stored record.
     * The two type bytes index the default-type and mode arrays, so a byte past an array's end
     * throws ArrayIndexOutOfBoundsException.
     */
    public static WidgetConfig readWidgetConfig(Buffer buffer, int unused) {
        int id = buffer.getUnsignedByte(-1401925164);
        LayoutAlign type = SampleQuality.getDefaultTypes((byte) -48)[buffer.getUnsignedByte(-1183191023)];
        Alignment entity = ComponentFactory.getModes(-1023222950)[buffer.getUnsignedByte(-1575127072)];
        int x = buffer.getShortSigned(-1597473694);
        int y = buffer.getShortSigned(-1040111686);
        int width = buffer.getUnsignedShort((byte) -116);
        int height = buffer.getUnsignedShort((byte) -86);
        int bitsA = buffer.getInt((byte) -55);
        int bitsB = buffer.getInt((byte) -47);
        int bitsC = buffer.getInt((byte) -98);
        // Only the byte value 1 counts as visible; 0, 2 or any other value gives false.
        boolean visible = buffer.getUnsignedByte(-1549614666) == 1;
        return new WidgetConfig(id, type, entity, x, y, width, height, bitsA, bitsB, bitsC, visible);
    }

    public static boolean isWindowsOs(byte unused) {
        boolean isWindows = false;
        // startsWith is case-sensitive, so this matches only when osName begins with lowercase
        // "win".
        if (SystemInfo.osName.startsWith("win")) {
            isWindows = true;
        }
        return isWindows;
    }

    static final void runFindOp(ClientScriptState state, int unused) {
        state.intStackSize -= 201091009;
        // The popped value is the definition id itself; its upper 16 bits (id >> 16) pick the
        // argument group. For example, id 0x00050003 selects argTypes[5].
        int scriptVarId = state.intStack[state.intStackSize * -40654783];
        ObjectDefinition scriptVar = ComponentLoader.findBlock(scriptVarId, (short) -14490);
        ScriptVarGroup group = ScriptVarRegistry.argTypes[scriptVarId >> 16];
        ScriptOpcodes3.popWidgetValue(scriptVar, group, state, -1467447520);
    }

    static final void pushTargetFrameRate(ClientScriptState state, int unused) {
        if (null != client.clientString10947) {
            // When clientString10947 is set, this pushes the decoded targetFrameRate2949 count;
            // otherwise it pushes 0. Either way exactly one value is pushed, so the stack depth is
            // the same on both paths.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1336745599 * DisplayMode2.targetFrameRate2949;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        }
    }

    static final void pushEntryLevel(ClientScriptState state, int unused) {
        state.intStackSize -= 201091009;
        int index = state.intStack[state.intStackSize * -40654783];
        // An entry is read only when the string is set and the popped index is below the same
        // decoded count that pushTargetFrameRate pushes; otherwise 0 is pushed in its place.
        if (null != client.clientString10947 && index < -1336745599 * DisplayMode2.targetFrameRate2949) {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = CacheLoader.entries5164[index].level1191;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        }
    }

    static final void pushFrameFlag(ClientScriptState state, int unused) {
        if (null != FrameHolder.frame6647) {
            // A 1 is pushed together with the frame being stored on the state. In the 0 case
            // frame8030 keeps whatever value it had before.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
            state.frame8030 = FrameHolder.frame6647;
        } else {
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
        }
    }

    public static float atan2Normalized(float y, float x, byte unused) {
        // Math.atan2 returns a value in (-pi, pi], so only negative results need shifting. For
        // example, atan2(-1, 0) gives -pi/2, which becomes 3pi/2, about 4.712.
        double angle = Math.atan2(y, x);
        // shift negative angles into the [0, 2*pi) range
        if (angle < 0.0) {
            angle = 3.141592653589793 + angle + 3.141592653589793;
        }
        return (float) angle;
    }

    static final void syncPending(int unused) {
        // The first poll passes true and later polls pass false, and -1 ends the loop. Each id is
        // handled first, then written into a 64-entry ring, since the & 0x3f keeps the slot within
        // 0..63.
        for (int poll = ClientSettings.clientHolder5208.queue974.poll(true, -624746119); poll != -1; poll = ClientSettings.clientHolder5208.queue974.poll(false, -80718175)) {
            MovementController.handleSetting(poll, -101745053);
            client.pendingIds10946[(client.pendingCount10777 -= 797823033) * 930800119 - 1 & 0x3f] = poll;
        }

        // Updates are taken until the cache returns null. Each one's type code picks a branch, and
        // codes with no branch are skipped without effect.
        for (ComponentUpdate update = ProgressOverlay.takeFromCache(-1678599944); update != null; update = ProgressOverlay.takeFromCache(-748159267)) {
            int type = update.getType((byte) -54);
            long target = update.getTarget(-1440538319);
            if (1 == type) {
                ObjectDefinition c = (ObjectDefinition) CodecRegistry.registry8157.getNode((int) target, -823974988);
                AbstractConnection.connection4893.applyRoute(c, update.value * -1396486415, -199042131);
                // Types 1 and 2 go through the connection rather than setting fields directly. The
                // target id is then logged into its own 64-entry ring.
                client.intEvents10907[(client.intEventCount10908 += 858877485) * 587141541 - 1 & 0x3f] = (int) target;
            } else if (type == 2) {
                ObjectDefinition c = (ObjectDefinition) CodecRegistry.registry8157.getNode((int) target, -1458336126);
                AbstractConnection.connection4893.applyText(c, update.text, 180437152);
                client.eventKeys10985[(client.eventKeyCount10910 += 1672210347) * -1335371005 - 1 & 0x3f] = (int) target;
            } else if (3 == type) {
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -26530);
                // Types 3, 23, 4 and 5 through 10 call flagMatchingEntity only when a value
                // actually differs, so an update that repeats a value changes nothing.
                if (!update.text.equals(c.text2323)) {
                    c.text2323 = update.text;
                    ComponentTable.flagMatchingEntity(c, (short) 492);
                }
            } else if (23 == type) {
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -2572);
                if (c.enabledFlag2224 != (1 == update.value * -1396486415)) {
                    c.enabledFlag2224 = 1 == -1396486415 * update.value;
                    ComponentTable.flagMatchingEntity(c, (short) 492);
                }
            } else if (4 == type) {
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -8608);
                int offX = -1396486415 * update.value;
                int offY = -1450064977 * update.value2;
                int offZ = update.value3 * -1800127499;
                // A change to any one of the three values replaces all three, and the cached model
                // is cleared along with them.
                if (c.modelType * 1731723461 != offX || offY != 1360801803 * c.modelId || offZ != c.modelVariant * -1622488789) {
                    c.modelType = 2031844877 * offX;
                    c.modelId = offY * 777837475;
                    c.modelVariant = 299609475 * offZ;
                    c.cachedModel2425 = null;
                    ComponentTable.flagMatchingEntity(c, (short) 492);
                }
            } else if (type == 5) {
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -663);
                // An animation id of -1 drops the animator. Any other new id reuses the existing
                // animator or creates one, then sets the animation on it.
                if (-1396486415 * update.value != 1927623257 * c.animId2304) {
                    if (-1 != -1396486415 * update.value) {
                        if (c.animator2409 == null) {
                            c.animator2409 = new AnimationPlayer();
                        }

                        c.animator2409.setAnimation(update.value * -1396486415, (byte) 61);
                    } else {
                        c.animator2409 = null;
                    }

                    c.animId2304 = -1022001575 * update.value;
                    ComponentTable.flagMatchingEntity(c, (short) 492);
                }
            } else if (type == 6) {
                int raw = -1396486415 * update.value;
                // expand 15-bit RGB into 24-bit RGB
                int colour = ((raw >> 5 & 0x1f) << 11) + ((raw >> 10 & 0x1f) << 19) + ((raw & 0x1f) << 3);
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -31779);
                if (1699366771 * c.colour2277 != colour) {
                    c.colour2277 = colour * -1686030917;
                    ComponentTable.flagMatchingEntity(c, (short) 492);
                }
            } else if (type == 7) {
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -24472);
                boolean flag = 1 == update.value * -1396486415;
                if (flag != c.hiddenFlag2263) {
                    c.hiddenFlag2263 = flag;
                    ComponentTable.flagMatchingEntity(c, (short) 492);
                }
            } else if (8 == type) {
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -26288);
                if (update.value * -1396486415 != 657148863 * c.scaleX2292 || -1450064977 * update.value2 != 883450987 * c.scaleY2293 || update.value3 * -1800127499 != 2088651763 * c.scaleZ2225) {
                    c.scaleX2292 = 1718669647 * update.value;
                    c.scaleY2293 = update.value2 * -158167347;
                    c.scaleZ2225 = -1612260745 * update.value3;
                    // The Z scale is rescaled only when the mode is not -1. divisorA takes
                    // priority when it is positive, divisorB is used only when divisorA is not
                    // positive, and with neither positive the value stays as given.
                    if (1405041399 * c.mode2396 != -1) {
                        if (c.divisorA2299 * 1408979691 > 0) {
                            c.scaleZ2225 = c.scaleZ2225 * -1882620320 / (c.divisorA2299 * 1408979691) * -521910981;
                        } else if (c.divisorB2254 * -1251860427 > 0) {
                            c.scaleZ2225 = c.scaleZ2225 * -1882620320 / (c.divisorB2254 * -1251860427) * -521910981;
                        }
                    }

                    ComponentTable.flagMatchingEntity(c, (short) 492);
                }
            } else if (9 == type) {
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -4535);
                if (-1396486415 * update.value != c.mode2396 * 1405041399 || -1832157265 * c.modeParam2397 != update.value2 * -1450064977) {
                    c.mode2396 = -1679973545 * update.value;
                    c.modeParam2397 = -1949631487 * update.value2;
                    ComponentTable.flagMatchingEntity(c, (short) 492);
                }
            } else if (10 == type) {
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -28257);
                if (-132623027 * c.rotX2272 != -1396486415 * update.value || update.value2 * -1450064977 != c.rotY2291 * 1409492357 || update.value3 * -1800127499 != c.rotZ2232 * 280394859) {
                    c.rotX2272 = update.value * 987053621;
                    c.rotY2291 = -1271701341 * update.value2;
                    c.rotZ2232 = update.value3 * 739000607;
                    ComponentTable.flagMatchingEntity(c, (short) 492);
                }
            } else if (11 == type) {
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -6763);
                // Both alignments are reset to 0, and each text position is set from the same
                // value as its base. This branch flags the definition without first checking for a
                // change.
                c.alignX2231 = 0;
                c.textX2256 = (c.textXBase2278 = update.value * -1083082299) * -242890101;
                c.alignY2266 = 0;
                c.textY2257 = (c.textYBase2346 = update.value2 * -667342639) * 433556061;
                ComponentTable.flagMatchingEntity(c, (short) 492);
            } else if (type == 12) {
                ObjectDefinition c = ComponentLoader.findBlock((int) target, (short) -9255);
                int v = update.value * -1396486415;
                // This is the only branch that checks for a null definition; it also requires kind
                // 0.
                if (null != c && c.kind * -130185867 == 0) {
                    // The value is clamped to the range 0 to max minus minOffset. For example,
                    // with max 100 and minOffset 20, an input of 95 becomes 80 and an input of -5
                    // becomes 0.
                    if (v > c.maxValue2271 * -2016080461 - c.minOffset2408 * 560325403) {
                        v = c.maxValue2271 * -2016080461 - 560325403 * c.minOffset2408;
                    }

                    if (v < 0) {
                        v = 0;
                    }

                    if (v != -1575146507 * c.value2269) {
                        c.value2269 = -1146230691 * v;
                        ComponentTable.flagMatchingEntity(c, (short) 492);
                    }
                }
            } else if (13 == type) {
                // Types 13, 15, 21 and 22 store their value without calling flagMatchingEntity.
                ComponentLoader.findBlock((int) target, (short) -28914).extraValue2335 = 1841986877 * update.value;
            } else if (type == 14) {
                // Type 14 ignores the target and only updates viewport state.
                ViewportState.scenePending989 = true;
                ViewportState.stepCounter987 = update.value * -760061657;
                ViewportState.sceneCounter978 = update.value2 * -986278775;
            } else if (type == 15) {
                ComponentLoader.findBlock((int) target, (short) -12564).layer2377 = update.value * -1521423665;
            } else if (21 == type) {
                ComponentLoader.findBlock((int) target, (short) -31576).visibleFlag2322 = -1396486415 * update.value == 1;
            } else if (type == 22) {
                ComponentLoader.findBlock((int) target, (short) -22327).locked2285 = 1 == -1396486415 * update.value;
            } else if (type == 17) {
                // Types 17 and 20 pass the upper 32 bits of the target as the first argument,
                // while the lower 32 bits, cast to int, pick the definition.
                ComponentLoader.findBlock((int) target, (short) 250).setBounds((int) (target >> 32), (short) (-1396486415 * update.value), (short) (update.value2 * -1450064977), 1828101114);
            } else if (20 == type) {
                ComponentLoader.findBlock((int) target, (short) -723).setBoundsAlt((int) (target >> 32), (short) (-1396486415 * update.value), (short) (-1450064977 * update.value2), 1263882718);
            }
        }

    }
}

/*
 * Decodes a packet entry with a widget id and a slot, and builds right-click menu options for an
 * NPC. The constructor reads the id as an unsigned short and then the slot as an unsigned byte.
 * isReady and canAccept both assign the id to the slot in EntryCache.sharedBuffer and report true;
 * apply, begin and end release the id again. addChatMessage resolves the NPC's definition and
 * display name, adds a target-mode entry, and then adds one entry for each visible option through
 * ScriptOps4.sendSystemMessage.
 */
package unnamed;

public class ChatLineEntry extends BaseWidget {
   final int widgetSlot;
   final int widgetId;

   @Override
   boolean isReady() {
      EntryCache.sharedBuffer.assign(1028001029 * this.widgetId, -1504023071 * this.widgetSlot, (byte)-62);
      return true;
   }

   @Override
   public void apply(int unused) {
      try {
         EntryCache.sharedBuffer.release(1028001029 * this.widgetId, (byte)74);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aex.e(" + ')');
      }
   }

   @Override
   boolean canAccept(int unused) {
      try {
         EntryCache.sharedBuffer.assign(1028001029 * this.widgetId, -1504023071 * this.widgetSlot, (byte)-81);
         return true;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aex.o(" + ')');
      }
   }

   ChatLineEntry(PacketBuffer buffer) {
      super(buffer);
      try {
         this.widgetId = buffer.readUnsignedShort((byte)-31) * 948287437;
         this.widgetSlot = buffer.readUnsignedByte(-1033155677) * -189360607;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aex.<init>(" + ')');
      }
   }

   @Override
   public void end() {
      EntryCache.sharedBuffer.release(1028001029 * this.widgetId, (byte)89);
   }

   @Override
   public void begin() {
      EntryCache.sharedBuffer.release(1028001029 * this.widgetId, (byte)106);
   }

   static void addChatMessage(NpcActor npc, boolean skipOptions, int unused) {
      ActorType definition;
      String name;
      try {
         // The menu is capped: once it holds 405 or more entries, nothing is added.
         if (OptionMenu.entryCount * 1319378955 >= 405) {
            return;
         }

         definition = npc.definition;
         name = npc.displayName;
         // A morphing NPC uses its resolved definition and that definition's name. If no morph
         // resolves, no entries are added.
         if (definition.morphIds != null) {
            definition = definition.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
            if (null == definition) {
               return;
            }

            name = definition.name;
         }

         if (!definition.interactable) {
            return;
         }

         // A nonzero animationId adds a suffix to the name: a colour tag from comparing it with
         // sceneCache.moveSeq, the open marker, the label (the alternate label in ALTERNATE mode),
         // the number itself and the close marker.
         if (0 != 1247580715 * npc.animationId) {
            String label = GameType.ALTERNATE == client.clientMode ? LanguageTable.levelLabelAlt.getString(client.language, 1618578444) : LanguageTable.levelLabel.getString(client.language, 1671552321);
            name = name + OptionMenu.getLevelColorTag(npc.animationId * 1247580715, -277137931 * ScriptOps4.sceneCache.moveSeq) + ScriptUtil.levelOpen + label + npc.animationId * 1247580715 + ScriptUtil.levelClose;
         }

         String[] actions;
         // The target entry needs bit value 2 set in the target flags. It is also skipped when a
         // profile exists and the NPC's param already equals that profile's level. The profile is
         // looked up only when targetParamId is not -1.
         if (client.targetModeActive && !skipOptions) {
            UserProfile profile = (UserProfile)(-1 != Widget.targetParamId * -1205194385 ? Config.profiles.getRecord(Widget.targetParamId * -1205194385, 95232932) : null);
            if (0 != (146582973 * CacheFlushTask.targetFlags & 2) && (null == profile || definition.getIntParam(Widget.targetParamId * -1205194385, profile.level * 213104173, (byte)1) != profile.level * 213104173)) {
               ScriptOps4.sendSystemMessage(client.targetVerb, client.targetName + " " + ScriptUtil.separator + " " + ColourCode.toColourTag(16776960, -171808466) + name, Utf8Codec.targetCursor * -1601236087, 8, -1, npc.worldLevel * -1633046203, 0, 0, true, false, npc.worldLevel * -1633046203, false, -282344653);
            }
         }

         // When skipOptions is true, no entries beyond the name work above are added.
         if (!skipOptions) {
            actions = definition.options;
            if (client.remapActionsEnabled) {
               actions = ConfigTable.prefixNumbers(actions, 775394714);
            }

            if (null != actions) {
               // Options are walked from last to first. Bit i of targetIndex hides option i.
               // Attack options are added in this loop only when combatMode is 0. Any other
               // combatMode leaves them to the second loop, which handles only combatMode 1.
               for(int i = actions.length - 1; i >= 0; --i) {
                  if (null != actions[i] && (npc.targetIndex * 336504941 & 1 << i) == 0 && (definition.combatMode == 0 || !actions[i].equalsIgnoreCase(LanguageTable.attackOption.getString(client.language, 751879949)) && !actions[i].equalsIgnoreCase(LanguageTable.attackOptionAlt.getString(client.language, 2093097367)))) {
                     int opcode = 0;
                     int cursor = client.defaultCursor * 1976271529;
                     // Option index maps to opcode as 0→9, 1→10, 2→11, 3→12, 4→13, 5→1003. Index 6
                     // or above keeps opcode 0.
                     if (i == 0) {
                        opcode = 9;
                     }

                     if (i == 1) {
                        opcode = 10;
                     }

                     if (i == 2) {
                        opcode = 11;
                     }

                     if (i == 3) {
                        opcode = 12;
                     }

                     if (4 == i) {
                        opcode = 13;
                     }

                     if (i == 5) {
                        opcode = 1003;
                     }

                     // A per-option cursor replaces the default unless it is -1. Text equal to the
                     // primary attack string uses attackCursor instead.
                     int actionCursor = definition.getOptionCursor(i, (byte)19);
                     if (-1 != actionCursor) {
                        cursor = actionCursor;
                     }

                     ScriptOps4.sendSystemMessage(actions[i], ColourCode.toColourTag(16776960, 869439086) + name, actions[i].equalsIgnoreCase(LanguageTable.attackOption.getString(client.language, 1720017574)) ? 1657512093 * definition.attackCursor : cursor, opcode, -1, npc.worldLevel * -1633046203, 0, 0, true, false, npc.worldLevel * -1633046203, false, -300894368);
                  }
               }

               if (1 == definition.combatMode) {
                  // Attack options are added in forward order, after all the other options.
                  for(int i = 0; i < actions.length; ++i) {
                     if (actions[i] != null && (336504941 * npc.targetIndex & 1 << i) == 0 && (actions[i].equalsIgnoreCase(LanguageTable.attackOption.getString(client.language, 1054006500)) || actions[i].equalsIgnoreCase(LanguageTable.attackOptionAlt.getString(client.language, 2088900530)))) {
                        int priority = 0;
                        // The priority of 2000 applies when animationId is greater than
                        // sceneCache.moveSeq. For example, index 1 then becomes opcode 10 + 2000 =
                        // 2010.
                        if (npc.animationId * 1247580715 > -277137931 * ScriptOps4.sceneCache.moveSeq) {
                           priority = 2000;
                        }

                        short opcode = 0;
                        int cursor = 1976271529 * client.defaultCursor;
                        if (i == 0) {
                           opcode = 9;
                        }

                        if (i == 1) {
                           opcode = 10;
                        }

                        if (i == 2) {
                           opcode = 11;
                        }

                        if (3 == i) {
                           opcode = 12;
                        }

                        if (i == 4) {
                           opcode = 13;
                        }

                        if (5 == i) {
                           opcode = 1003;
                        }

                        // Opcode 0 stays 0, so option indexes 6 and above get no priority offset.
                        if (0 != opcode) {
                           opcode += priority;
                        }

                        int actionCursor = definition.getOptionCursor(i, (byte)19);
                        if (actionCursor != -1) {
                           cursor = actionCursor;
                        }

                        ScriptOps4.sendSystemMessage(actions[i], ColourCode.toColourTag(16776960, -150521120) + name, actions[i].equalsIgnoreCase(LanguageTable.attackOption.getString(client.language, 1968298995)) ? 1657512093 * definition.attackCursor : cursor, opcode, -1, npc.worldLevel * -1633046203, 0, 0, true, false, npc.worldLevel * -1633046203, false, -1144822225);
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "aex.bs(" + ')');
      }
   }
}

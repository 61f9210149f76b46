/*
 * Int wrapper with shared NONE and ONE instances, plus static handlers for scripts and the client
 * tick. updateEntities zeroes counters, advances the tick, and runs the interaction, NPC and
 * player readers. It then drops NPCs whose sync stamp differs from the new tick and rebuilds the
 * NPC array. Finally it throws on any mismatch between the buffer offset, the NPC index list and
 * the sync stamps.
 */
package unnamed;

public class Mode implements Indexed2 {
   /**
    * Set once in the constructor after scaling by one constant; both getters multiply by a second
    * constant, so they return the same number.
    */
   final int value;
   public static final Mode NONE = new Mode(0);
   public static final Mode ONE = new Mode(1);

   Mode(int value) {
      try {
         this.value = value * -1422476197;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aad.<init>(" + ')');
      }
   }

   @Override
   public int getIndex() {
      try {
         return this.value * 976753619;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aad.e(" + ')');
      }
   }

   @Override
   public int getPriority() {
      return this.value * 976753619;
   }

   static final void executeOpcode(ClientScriptState state, byte unused) {
      try {
         // The full popped value finds the block, while its upper 16 bits pick the sceneItems
         // entry: 0x00030005 uses sceneItems[3].
         int combined = state.intStack[(state.intStackSize -= 201091009) * -40654783];
         ClientEvents.applyConfigOp(ComponentLoader.findBlock(combined, (short) -9211), PendingMessage.sceneItems[combined >> 16], state, ConstantPool.primaryPool, (byte) -95);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aad.hv(" + ')');
      }
   }

   static final void updateEntities(boolean flag, byte unused) {
      try {
         // Counters are zeroed and the tick is advanced before the readers run, so the loop below
         // covers only ids added after the reset and compares them against the new tick.
         client.activeCount = 0;
         client.pendingEntityCount = 0;
         client.tickCounter -= 1883407561;
         Interaction.processInteractions(2062624523);
         NpcUpdateReader.readNpcUpdates(flag, (byte) 3);
         ScriptHandler.updatePlayers((byte) -49);
         boolean removedAny = false;

         NpcActor npc;
         for(int i = 0; i < -1787835327 * client.activeCount; ++i) {
            int id = client.activeIds[i];
            Wrapper wrapper = (Wrapper) client.npcTable.get(id);
            npc = (NpcActor) wrapper.value;
            // An NPC whose syncTick differs from the advanced tick is removed: its definition is
            // cleared and its wrapper is unlinked from npcTable.
            if(npc.syncTick * 1295763801 != client.tickCounter * 2055940743) {
               // Under the alternate menu layout, a menu entry with this id resets the frame
               // sequence state before the removal.
               if(OptionMenu.altLayout && OptionMenu.hasEntryWithId(id)) {
                  FrameSequence.resetState((byte) 106);
               }

               if(npc.definition.hasClipping((byte) -31)) {
                  OwnerMatcher.detachFor(npc, -1706693157);
               }

               npc.replaceDefinition(null, (byte) -111);
               wrapper.unlink((short) -24817);
               removedAny = true;
            }
         }

         if(removedAny) {
            // The old count lets stale tail slots be cleared: 10 entries before and 7 after nulls
            // slots 7 to 9.
            int previousCount = client.npcEntryCount * 655704257;
            client.npcEntryCount = client.npcTable.size() * -1117827263;
            int slot = 0;

            // The npcs array is refilled in npcTable iteration order.
            for(Wrapper entry : (Iterable<Wrapper>) client.npcTable) {
               client.npcs[slot++] = entry;
            }

            for(int i = client.npcEntryCount * 655704257; i < previousCount; ++i) {
               client.npcs[i] = null;
            }

            // Renderer state is refreshed only when something was removed and the renderer reports
            // the matching flag or mode.
            Flagged state = ScriptInfo.uiRenderer.getFlag(-1903564520);
            if(Flagged.YES == state) {
               ((ModelEntity)ScriptInfo.uiRenderer.getSceneLayer((byte) 22)).rebindModel(1128127618);
            }

            if(ScriptInfo.uiRenderer.getToggleMode(-1452844840) == ToggleMode.modeOne) {
               ((LeashRenderer)ScriptInfo.uiRenderer.getRenderer(-1206699053)).reset((short) -9532);
            }
         }

         // Every mismatch below throws. The tracker count must match expectedCount, every id in
         // removedIds must be found in activeEntities, npcEntryCount must equal removedCount, and
         // every slot must carry this tick's stamp.
         if(-1980757211 * client.connection.inBuffer.offset != -910967009 * client.connection.pendingLength) {
            // When they differ, the message gives the buffer's read offset and pendingLength.
            throw new RuntimeException(client.connection.inBuffer.offset * -1980757211 + " " + client.connection.pendingLength * -910967009);
         } else {
            int i;
            // Each of the first npcCount entries in npcIndices must still be in npcTable; the
            // message gives the position and npcCount.
            for(i = 0; i < 887495425 * client.npcCount; ++i) {
               if(client.npcTable.get(client.npcIndices[i]) == null) {
                  throw new RuntimeException(i + " " + 887495425 * client.npcCount);
               }
            }

            // The rebuilt array size must equal npcCount; the message holds the difference, so 12
            // against 10 reads "2".
            if(0 != 655704257 * client.npcEntryCount - client.npcCount * 887495425) {
               throw new RuntimeException("" + (client.npcEntryCount * 655704257 - 887495425 * client.npcCount));
            } else {
               for(i = 0; i < client.npcEntryCount * 655704257; ++i) {
                  // The message carries the actor's worldLevel, not its slot.
                  if(2055940743 * client.tickCounter != 1295763801 * ((SceneActor) client.npcs[i].value).syncTick) {
                     throw new RuntimeException("" + -1633046203 * ((SceneActor) client.npcs[i].value).worldLevel);
                  }
               }

            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aad.jq(" + ')');
      }
   }

   public static AnimSequence getDefaultTheme(short unused) {
      try {
         // Returns AudioOptions.currentArea as it stands, null included.
         return AudioOptions.currentArea;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aad.dc(" + ')');
      }
   }

   static final void clearPendingState(ClientScriptState state, int unused) {
      // The state argument is unused; only the two pending targets are cleared.
      try {
         client.pendingTargetA = null;
         client.pendingTargetB = null;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "aad.asv(" + ')');
      }
   }
}

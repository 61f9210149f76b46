/*
 * Keeps reusable byte arrays in three fixed tiers and in optional custom tiers, and also holds
 * some client helpers that build and queue packets, move actors, redraw the loading screen and
 * forward calls. The fixed tiers hold arrays of 100, 5000 and 30000 bytes. Each tier is a stack: a
 * counter plus an array of slots, and the slots above the count are null. getBuffer and takeBuffer
 * pop an array from the first tier that qualifies, or else allocate a new one. releaseBuffer,
 * returnBuffer and recycleBuffer push an array back only into the tier whose length matches it
 * exactly. configureCustomPools must run before the custom tiers take part.
 */
package unnamed;

public class ByteUtil {

   // Pool counters are kept scaled by a constant multiplier; the real count is the product.
   static int smallCount = 0;
   /**
    * Stack of 100-byte arrays with room for 1000 entries; smallCount tells how many bottom slots
    * are filled.
    */
   static byte[][] smallBuffers = new byte[1000][];
   static int mediumCount = 0;
   /**
    * Stack of 5000-byte arrays with room for 250 entries, counted by mediumCount.
    */
   static byte[][] mediumBuffers = new byte[250][];
   static int largeCount = 0;
   /**
    * Stack of 30000-byte arrays with room for 50 entries, counted by largeCount.
    */
   static byte[][] largeBuffers = new byte[50][];
   /**
    * Array lengths of the custom tiers, index-aligned with poolFill and customPools;
    * configureCustomPools sets or clears all three together.
    */
   static int[] poolSizes;
   /**
    * Number of arrays held in each custom tier, which is also the index of that tier's next free
    * slot.
    */
   static int[] poolFill;
   static byte[][][] customPools;

   /**
    * Tiers are tried in the order small, medium, large, then custom. A tier qualifies when size
    * equals its length, or when allowLarger is set and size is smaller. With allowLarger a request
    * for 80 bytes can return a pooled 5000-byte array if the small tier is empty, so callers must
    * not rely on the array length. Without allowLarger the same request skips every tier and gets
    * a new byte[80].
    */
   public static synchronized byte[] getBuffer(int size, boolean allowLarger, byte unused) {
      try {
         if(100 == size || size < 100 && allowLarger) {
            if(smallCount * -746334819 > 0) {
               // The count is lowered before it is used as an index, so the read hits the top
               // filled slot; the slot is then cleared so the pool keeps no reference to an array
               // it has handed out.
               byte[] buffer = smallBuffers[-746334819 * (smallCount -= -351512395)];
               smallBuffers[(-746334819 * smallCount)] = null;
               return buffer;
            }
         }

         if(size == 5000 || size < 5000 && allowLarger) {
            if(934839781 * mediumCount > 0) {
               byte[] buffer = mediumBuffers[934839781 * (mediumCount -= 432746477)];
               mediumBuffers[(934839781 * mediumCount)] = null;
               return buffer;
            }
         }

         if(30000 == size || size < 30000 && allowLarger) {
            if(largeCount * 979935807 > 0) {
               byte[] buffer = largeBuffers[979935807 * (largeCount -= -1604432449)];
               largeBuffers[(979935807 * largeCount)] = null;
               return buffer;
            }
         }

         // Custom tiers are scanned in array order, so the first one that qualifies and has an
         // array wins, even when a later tier fits more closely.
         if(customPools != null) {
            for(int index = 0; index < poolSizes.length; ++index) {
               if(size == poolSizes[index] || size < poolSizes[index] && allowLarger) {
                  if(poolFill[index] > 0) {
                     byte[] buffer = customPools[index][--poolFill[index]];
                     customPools[index][poolFill[index]] = null;
                     return buffer;
                  }
               }
            }
         }

         // Nothing pooled fits, so the new array gets the length of the first custom tier that can
         // hold the request and still has room, which lets it be released into that tier later;
         // full tiers are skipped.
         if(allowLarger && null != poolSizes) {
            for(int index = 0; index < poolSizes.length; ++index) {
               if(size <= poolSizes[index] && poolFill[index] < customPools[index].length) {
                  return new byte[poolSizes[index]];
               }
            }
         }

         // Last fallback: an exact-size array that no tier tracks.
         return new byte[size];
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.e(" + ')');
      }
   }

   /**
    * Gives out only arrays of exactly size bytes, either pooled or newly made.
    */
   public static synchronized byte[] borrowBuffer(int size, byte unused) {
      try {
         return getBuffer(size, false, (byte)61);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.a(" + ')');
      }
   }

   /**
    * Stores the array in the first tier whose length matches exactly and that is below capacity;
    * otherwise nothing keeps it. For example, a 4096-byte array with no custom tiers, or a
    * 100-byte array when 1000 are already held, is dropped. A null argument fails on buffer.length
    * and the exception is wrapped.
    */
   public static synchronized void releaseBuffer(byte[] buffer, int unused) {
      try {
         if(buffer.length == 100 && smallCount * -746334819 < 1000) {
            // The count is raised first and the array goes to count minus one, the slot just above
            // the old top.
            smallBuffers[(smallCount -= 351512395) * -746334819 - 1] = buffer;
         } else if(buffer.length == 5000 && 934839781 * mediumCount < 250) {
            mediumBuffers[(mediumCount += 432746477) * 934839781 - 1] = buffer;
         } else if(buffer.length == 30000 && largeCount * 979935807 < 50) {
            largeBuffers[(largeCount -= 1604432449) * 979935807 - 1] = buffer;
         } else {
            if(null != customPools) {
               for(int index = 0; index < poolSizes.length; ++index) {
                  if(buffer.length == poolSizes[index] && poolFill[index] < customPools[index].length) {
                     customPools[index][poolFill[index]++] = buffer;
                     return;
                  }
               }
            }

         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.o(" + ')');
      }
   }

   /**
    * Same pushing rules as releaseBuffer, but exceptions pass through unwrapped.
    */
   public static synchronized void returnBuffer(byte[] buffer) {
      if(buffer.length == 100 && smallCount * -746334819 < 1000) {
         smallBuffers[(smallCount -= 351512395) * -746334819 - 1] = buffer;
      } else if(buffer.length == 5000 && 934839781 * mediumCount < 250) {
         mediumBuffers[(mediumCount += 432746477) * 934839781 - 1] = buffer;
      } else if(buffer.length == 30000 && largeCount * 979935807 < 50) {
         largeBuffers[(largeCount -= 1604432449) * 979935807 - 1] = buffer;
      } else {
         if(null != customPools) {
            for(int index = 0; index < poolSizes.length; ++index) {
               if(buffer.length == poolSizes[index] && poolFill[index] < customPools[index].length) {
                  customPools[index][poolFill[index]++] = buffer;
                  return;
               }
            }
         }

      }
   }

   /**
    * Replaces any earlier custom tiers, dropping the arrays they held. The sizes array is kept by
    * reference rather than copied. capacities needs at least as many entries as sizes, since
    * capacities[index] is read for each size. A null in either argument removes all custom tiers.
    */
   public static void configureCustomPools(int[] sizes, int[] capacities) {
      if(null != sizes && null != capacities) {
         poolSizes = sizes;
         poolFill = new int[sizes.length];
         customPools = new byte[sizes.length][][];

         for(int index = 0; index < poolSizes.length; ++index) {
            customPools[index] = new byte[capacities[index]][];
         }

      } else {
         poolSizes = null;
         poolFill = null;
         customPools = (byte[][][])null;
      }
   }

   /**
    * Same lookup and allocation as getBuffer, without wrapping runtime exceptions.
    */
   public static synchronized byte[] takeBuffer(int size, boolean allowLarger) {
      if(100 == size || size < 100 && allowLarger) {
         if(smallCount * -746334819 > 0) {
            byte[] buffer = smallBuffers[-746334819 * (smallCount -= -351512395)];
            smallBuffers[(-746334819 * smallCount)] = null;
            return buffer;
         }
      }

      if(size == 5000 || size < 5000 && allowLarger) {
         if(934839781 * mediumCount > 0) {
            byte[] buffer = mediumBuffers[934839781 * (mediumCount -= 432746477)];
            mediumBuffers[(934839781 * mediumCount)] = null;
            return buffer;
         }
      }

      if(30000 == size || size < 30000 && allowLarger) {
         if(largeCount * 979935807 > 0) {
            byte[] buffer = largeBuffers[979935807 * (largeCount -= -1604432449)];
            largeBuffers[(979935807 * largeCount)] = null;
            return buffer;
         }
      }

      if(customPools != null) {
         for(int index = 0; index < poolSizes.length; ++index) {
            if(size == poolSizes[index] || size < poolSizes[index] && allowLarger) {
               if(poolFill[index] > 0) {
                  byte[] buffer = customPools[index][--poolFill[index]];
                  customPools[index][poolFill[index]] = null;
                  return buffer;
               }
            }
         }
      }

      if(allowLarger && null != poolSizes) {
         for(int index = 0; index < poolSizes.length; ++index) {
            if(size <= poolSizes[index] && poolFill[index] < customPools[index].length) {
               return new byte[poolSizes[index]];
            }
         }
      }

      return new byte[size];
   }

   /**
    * Always throws, so no instance is ever made and the class is used only through its static
    * members; the thrown Error is not a RuntimeException, so the catch does not apply.
    */
   ByteUtil() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.<init>(" + ')');
      }
   }

   /**
    * Same pushing rules as releaseBuffer and returnBuffer.
    */
   public static synchronized void recycleBuffer(byte[] buffer) {
      if(buffer.length == 100 && smallCount * -746334819 < 1000) {
         smallBuffers[(smallCount -= 351512395) * -746334819 - 1] = buffer;
      } else if(buffer.length == 5000 && 934839781 * mediumCount < 250) {
         mediumBuffers[(mediumCount += 432746477) * 934839781 - 1] = buffer;
      } else if(buffer.length == 30000 && largeCount * 979935807 < 50) {
         largeBuffers[(largeCount -= 1604432449) * 979935807 - 1] = buffer;
      } else {
         if(null != customPools) {
            for(int index = 0; index < poolSizes.length; ++index) {
               if(buffer.length == poolSizes[index] && poolFill[index] < customPools[index].length) {
                  customPools[index][poolFill[index]++] = buffer;
                  return;
               }
            }
         }

      }
   }

   /**
    * Sends nothing when the active connection has no output. Otherwise it writes a Kind14 packet
    * with a length byte, three C strings and a flags byte.
    */
   static void sendStringRequest(String first, String second, String third, boolean firstFlag, boolean secondFlag, int unused) {
      try {
         PacketSender connection = ResourceEntry.getActiveView((byte)37);
         if(connection.getOutput((byte)-96) != null) {
            SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind14, connection.outKeys, 852043838);
            // The length counts the encoded size of all three strings plus 1 for the trailing
            // flags byte.
            packet.buffer.writeByte(ModelCache2.encodedLength(first, (byte)-48) + ModelCache2.encodedLength(second, (byte)-86) + ModelCache2.encodedLength(third, (byte)-108) + 1, (byte) -1689752353);
            packet.buffer.writeCString(first, -1054474757);
            packet.buffer.writeCString(second, -1054474757);
            packet.buffer.writeCString(third, -1054474757);
            // Bit 0 is firstFlag and bit 1 is secondFlag: both set gives 3, and only secondFlag
            // gives 2.
            int flags = 0;
            if(firstFlag) {
               flags |= 1;
            }

            if(secondFlag) {
               flags |= 2;
            }

            packet.buffer.writeByte(flags, (byte)10);
            connection.queuePacket(packet, (byte)56);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.i(" + ')');
      }
   }

   /**
    * Moves the entity one step along x and z toward its target, covering the remaining distance
    * divided by the remaining cycles so that it lands on the target as the cycles run out. For
    * example, x at 1000 with a target of 1600 and 3 cycles left moves to 1200. y is kept. When no
    * cycles remain the division throws, and that exception is wrapped. After the move, idleTicks
    * is reset and the entity turns to moveDirection.
    */
   static final void interpolateActorPosition(SceneActor entity, byte unused) {
      try {
         int remainingCycles = entity.moveStartTick * 2119338805 - client.cycle;
         int targetX = entity.moveStartX * -1246483968 + entity.getYawStep(1390178159) * 256;
         int targetZ = entity.moveStartY * 150009344 + entity.getYawStep(1390178159) * 256;
         Vector3 position = entity.getLocalTransform().position;
         entity.translate((int)position.x + (targetX - (int)position.x) / remainingCycles, (int)position.y, (targetZ - (int)position.z) / remainingCycles + (int)position.z);
         entity.idleTicks = 0;
         entity.turnTowards(-92791799 * entity.moveDirection);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.ha(" + ')');
      }
   }

   public static void flushWriter(boolean flush, int unused) {
      try {
         // The loading screen is started on first use so the redraw below has a target.
         if(null == client.loadingScreen) {
            ComponentRegistry.startWorker((byte)6);
         }

         // The redraw is only marked here; drawing happens elsewhere.
         if(flush) {
            client.loadingScreen.markRedraw(-462069969);
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.l(" + ')');
      }
   }

   /**
    * Forwards to cacheEntryRaw with no extra text, an extra value of -1 and the given scope.
    */
   public static void launchUrl(int type, int flags, String first, String second, String third, String fourth, Scope info, byte unused) {
      try {
         CacheRegistry.cacheEntryRaw(type, flags, first, second, third, fourth, null, -1, info);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.o(" + ')');
      }
   }

   /**
    * The same message with an extra text instead of a scope; the extra value is -1.
    */
   public static void launchUrlWithExtra(int type, int flags, String first, String second, String third, String fourth, String extra, byte unused) {
      CacheRegistry.cacheEntryRaw(type, flags, first, second, third, fourth, extra, -1, null);
   }

   /**
    * Picks the secondary frame when useSecondary is set, otherwise the primary one, and applies
    * that frame's definition and table from the script state.
    */
   static final void renderComponent(ClientScriptState state, int unused) {
      try {
         ScriptFrame context = state.useSecondary?state.secondaryFrame:state.primaryFrame;
         Vibrato.applyDefinitionFromStack(context.definition, context.table, true, 1, state, -193670898);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.hd(" + ')');
      }
   }

   /**
    * Does nothing unless the game state reads as zero. Otherwise it queues a Kind105 packet
    * holding the target, message, reason, mute flag and extra text, and then sets sessionState to
    * PENDING for any reason.
    */
   public static void sendReportPacket(String target, String message, int reason, boolean mute, String extra, byte unused) {
      try {
         if(0 != 487402729 * client.gameState) {
            return;
         }

         SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind105, client.connection.outKeys, 852043838);
         // A zero placeholder is written here. writeSmallByte fills it in once the length is known
         // after encryption.
         packet.buffer.writeByte(0, (byte) -1307369305);
         // start marks the position just after the placeholder, so the length byte stays outside
         // both the encrypted span and the measured length.
         int start = packet.buffer.offset * -1980757211;
         packet.buffer.writeCString(target, -1054474757);
         packet.buffer.writeCString(message, -1054474757);
         packet.buffer.writeByte(reason, (byte)-97);
         packet.buffer.writeByte(mute?1:0, (byte)42);
         packet.buffer.writeCString(extra, -1054474757);
         packet.buffer.offset += 1661971643;
         // Everything from start to the current position is encrypted with LoginController.xteaKeys,
         // so all fields must be written before this call.
         packet.buffer.readBytesNegated(LoginController.xteaKeys, start, packet.buffer.offset * -1980757211, (byte)92);
         packet.buffer.writeSmallByte(packet.buffer.offset * -1980757211 - start, -997784233);
         client.connection.queuePacket(packet, (byte)107);
         // Reasons below 13 also set reportFlagged and call setUsageCookie.
         if(reason < 13) {
            client.reportFlagged = true;
            TintColorSource.setUsageCookie(-122912000);
         }

         PlatformInfo.sessionState = LoginPhase.PENDING;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.j(" + ')');
      }
   }

   /**
    * Passes on whatever the shared twitchTV object reports from GetStreamState.
    */
   public static int getStreamState(int unused) {
      try {
         return MapRegionPreloader.twitchTV.GetStreamState();
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "yy.d(" + ')');
      }
   }
}

/*
 * Describes a set of fixed bit fields, each holding an index and a width, and reads a value's low
 * or high part by that width. The same class also holds unrelated client helpers. One draws a menu
 * label. One pushes a value onto a script's int stack. One tracks per-slot values on a component.
 * One builds a projectile aimed at a player or NPC and queues it. One turns a clicked menu entry
 * into an outgoing packet chosen by its opcode. Every method that has a try block rethrows any
 * RuntimeException through ErrorReporter.wrapError with a short tag, so a failure in any step
 * surfaces as one wrapped error.
 */
package unnamed;

public class BitMask {
	/**
	 * Each mask field is one shared instance created once during class initialization. Most get
	 * width 0 through the one-argument constructor; only a handful are given an explicit width.
	 */
	static final BitMask mask53;
	public static final BitMask mask63;
	public static final BitMask mask33;
	public static final BitMask mask4;
	public static final BitMask mask5;
	public static final BitMask mask6;
	public static final BitMask mask67;
	static final BitMask mask42;
	public static final BitMask mask9;
	public static final BitMask mask10;
	static final BitMask mask43;
	static final BitMask mask78;
	public static final BitMask mask13;
	static final BitMask mask14;
	public static final BitMask mask8;
	static final BitMask mask16;
	static final BitMask mask7;
	public static final BitMask mask11;
	static final BitMask mask44;
	static final BitMask mask20;
	static final BitMask mask21;
	public static final BitMask mask12;
	static final BitMask mask23;
	static final BitMask mask45;
	static final BitMask mask2;
	public static final BitMask mask26;
	static final BitMask mask27;
	static final BitMask mask28;
	public static final BitMask mask29;
	static final BitMask mask24;
	public static final BitMask mask31;
	public static final BitMask mask32;
	public static final BitMask mask68;
	public static final BitMask mask34;
	public static final BitMask mask35;
	public static final BitMask mask36;
	static final BitMask mask37;
	static final BitMask mask38;
	static final BitMask mask39;
	static final BitMask mask40;
	static final BitMask mask70;
	public static final BitMask mask3;
	static final BitMask mask15;
	public static final BitMask mask30;
	static final BitMask mask25;
	public static final BitMask mask46;
	static final BitMask mask47;
	static final BitMask mask48;
	static final BitMask mask49;
	static final BitMask mask50;
	static final BitMask mask51;
	static final BitMask mask19;
	static final BitMask mask54;
	public static final BitMask mask60;
	public static final BitMask mask61;
	public static final BitMask mask62;
	/**
	 * This inline initializer runs before the static block below, because static initializers run
	 * in the order they appear in the source. mask1 therefore exists before any of the others.
	 */
	public static final BitMask mask1 = new BitMask(1);
	public static final BitMask mask64;
	public static final BitMask mask65;
	public static final BitMask mask66;
	static final BitMask mask22;
	static final BitMask mask74;
	public static final BitMask mask69;
	static final BitMask mask17;
	public static final BitMask mask72;
	static final BitMask mask18;
	static final BitMask mask41;
	public static final BitMask mask75;
	static final BitMask mask76;
	static final BitMask mask73;
	public static final BitMask mask80;
	static final BitMask mask79;
	public static final BitMask mask77;
	static final BitMask mask81;
	static final BitMask mask82;
	/**
	 * Holds the constructor's index argument multiplied by a fixed constant, not the raw index.
	 */
	public final int bitIndex;
	/**
	 * Holds the width argument multiplied by a fixed constant. Each reader multiplies it by a
	 * second constant before using it as a shift count.
	 */
	final int bitWidth;

	static {
		// Creates the remaining masks. The ones given two arguments carry a nonzero width; all
		// others fall back to width 0.
		mask2 = new BitMask(2);
		mask3 = new BitMask(3);
		mask4 = new BitMask(4);
		mask5 = new BitMask(5);
		mask6 = new BitMask(6, 8);
		mask7 = new BitMask(7);
		mask8 = new BitMask(8, 8);
		mask9 = new BitMask(9, 7);
		mask10 = new BitMask(10, 8);
		mask11 = new BitMask(11);
		mask12 = new BitMask(12, 7);
		mask13 = new BitMask(13, 8);
		mask14 = new BitMask(14, 10);
		mask15 = new BitMask(15);
		mask16 = new BitMask(16);
		mask17 = new BitMask(17);
		mask18 = new BitMask(18);
		mask19 = new BitMask(19);
		mask20 = new BitMask(20);
		mask21 = new BitMask(21);
		mask22 = new BitMask(22);
		mask23 = new BitMask(23);
		mask24 = new BitMask(24);
		mask25 = new BitMask(25);
		mask26 = new BitMask(26, 5);
		mask27 = new BitMask(27);
		mask28 = new BitMask(28);
		mask29 = new BitMask(29);
		mask30 = new BitMask(30);
		mask31 = new BitMask(31);
		mask32 = new BitMask(32);
		mask33 = new BitMask(33);
		mask34 = new BitMask(34);
		mask35 = new BitMask(35);
		mask36 = new BitMask(36);
		mask37 = new BitMask(37);
		mask38 = new BitMask(38);
		mask39 = new BitMask(39);
		mask40 = new BitMask(40);
		mask41 = new BitMask(41);
		mask42 = new BitMask(42);
		mask43 = new BitMask(43);
		mask44 = new BitMask(44);
		mask45 = new BitMask(45);
		mask46 = new BitMask(46);
		mask47 = new BitMask(47);
		mask48 = new BitMask(48);
		mask49 = new BitMask(49);
		mask50 = new BitMask(50);
		mask51 = new BitMask(51);
		mask53 = new BitMask(53);
		mask54 = new BitMask(54);
		mask60 = new BitMask(60);
		mask61 = new BitMask(61);
		mask62 = new BitMask(62);
		mask63 = new BitMask(63);
		mask64 = new BitMask(64);
		mask65 = new BitMask(65);
		mask66 = new BitMask(66);
		mask67 = new BitMask(67);
		mask68 = new BitMask(68);
		mask69 = new BitMask(69);
		mask70 = new BitMask(70);
		mask72 = new BitMask(72);
		mask73 = new BitMask(73);
		mask74 = new BitMask(74);
		mask75 = new BitMask(75);
		mask76 = new BitMask(76);
		mask77 = new BitMask(77);
		mask78 = new BitMask(78);
		mask79 = new BitMask(79);
		mask80 = new BitMask(80);
		mask81 = new BitMask(81);
		mask82 = new BitMask(82);
	}
	/**
	 * Returns a single set bit at the position given by the scaled width. For a mask built with
	 * width 0 the product is 0, so the result is 1. Java uses only the low five bits of an int
	 * shift count, so the product acts modulo 32.
	 */
	public int flagBit() {
	      return 1 << -30620813 * this.bitWidth;
	   }
	/**
	 * Both arguments are stored already multiplied by constants. Any reader must apply the
	 * matching multiplier rather than use the fields directly.
	 */
	BitMask(int index, int width) {
	      try {
	          this.bitIndex = index * -1013663131;
	          this.bitWidth = width * 959257019;
	       } catch (RuntimeException ex) {
	          throw ErrorReporter.wrapError(ex, "abn.<init>(" + ')');
	       }
	   }
	/**
	 * Computes the same single-bit value as flagBit. The int argument does not take part in the
	 * result.
	 */
	public int flagBitFor(int check) {
	      try {
	          return 1 << -30620813 * this.bitWidth;
	       } catch (RuntimeException ex) {
	          throw ErrorReporter.wrapError(ex, "abn.p(" + ')');
	       }
	   }

	/**
	 * Keeps only the bits below the effective shift by ANDing with (1 << shift) - 1. With an
	 * effective shift of 8, 0x1234 becomes 0x34. With a width-0 mask the mask is 0, so the result
	 * is always 0.
	 */
	public int lowBits(int value, byte check) {
	      try {
	          return value & (1 << this.bitWidth * -30620813) - 1;
	       } catch (RuntimeException ex) {
	          throw ErrorReporter.wrapError(ex, "abn.a(" + ')');
	       }
	   }

	/**
	 * Same computation as flagBit and flagBitFor, without the try wrapper.
	 */
	public int flagBitMask() {
	      return 1 << -30620813 * this.bitWidth;
	   }
	/**
	 * Unsigned right shift by the effective width, dropping the low bits that lowBits would keep.
	 * With a shift of 8, 0x1234 becomes 0x12. A width-0 mask returns the value unchanged.
	 */
	public int extractHigh(int value, int check) {
	      try {
	          return value >>> this.bitWidth * -30620813;
	       } catch (RuntimeException ex) {
	          throw ErrorReporter.wrapError(ex, "abn.e(" + ')');
	       }
	   }
	/**
	 * Convenience constructor that gives width 0. The flag methods then return 1, the low-bit
	 * methods return 0 and the high-bit methods return the input.
	 */
	BitMask(int index) {
		      this(index, 0);
		   }
	/**
	 * Unwrapped twin of extractHigh. For a 32-bit int, highBits(v) and lowBitsOf(v) split v at the
	 * same shift, but only when the effective shift is between 1 and 31.
	 */
	public int highBits(int value) {
	      return value >>> this.bitWidth * -30620813;
	   }

	/**
	 * Unwrapped twin of lowBits, with the same (1 << shift) - 1 mask.
	 */
	public int lowBitsOf(int value) {
	      return value & (1 << this.bitWidth * -30620813) - 1;
	   }
	/**
	 * Draws one menu entry's text at (x + 3, baseY) and, if the entry is flagged compressed, a
	 * marker sprite after it. The hover test uses x and width for the horizontal span. The
	 * vertical span runs from the descriptor's scaled top padding above baseY to its scaled bottom
	 * padding below it.
	 */
	static void drawLabel(int mouseX, int mouseY, int x, int redundantX, int width, int redundantWidth, int
        baseY, PackageEntry entry, TaggedTextRenderer renderer, ArchiveEntry descriptor, int baseColour, int
        hoverColour, byte redundantB) {
     try {
      // Stays at baseColour unless the pointer is inside the span and the entry is flagged
      // encrypted. Hovering an unflagged entry does not change its colour.
      int colour = baseColour;
      // All four comparisons are strict, so a pointer exactly on an edge does not count as
      // hovering. For example, with x = 10 and width = 50, mouseX must be 11 through 59.
      if(mouseX > x && mouseX < width + x && mouseY > baseY - descriptor.topPadding * -170800249 - 1
          && mouseY < descriptor.bottomPadding * 1785656317 + baseY) {
          if(entry.encrypted) {
             colour = hoverColour;
          }

      }

      // Returns null when there is nothing to add. In that case the label is the plain description
      // with no icon tags.
      int[] translated = ScoreComparator.resolveModelData(entry, -687952525);
      String labelText = MenuEntryText.describe(entry, 1665369067);
      if(null != translated) {
       // The icon tags are appended after the description, so they are drawn inside the same text
       // call and take the same colour and jitter.
       labelText = labelText + MediaUpdateTask.buildIconTags(translated, -423510996);
      }

      renderer.drawJitteredTextIndexed(labelText, x + 3, baseY, colour, 0, client.textJitter, Coord.textJitterSeed, AssetLoader
          .buffers, CallbackForwarder.sharedIntBuffer, -983519189);
      if(entry.compressed) {
       // Placed 5 pixels past the measured width of the full label, icon tags included, and raised
       // by the scaled top padding. The width must be measured from the final labelText, or the
       // sprite would overlap appended icons.
       ModelSetLoader.markerSprite.draw(5 + x + descriptor.stringWidth(labelText, 1224902496), baseY - -170800249 *
           descriptor.topPadding);
      }

   } catch (RuntimeException ex) {
      throw ErrorReporter.wrapError(ex, "abn.ap(" + ')');
   }
}
	/**
	 * Pushes the next value from Dispatcher2 onto the state's int stack.
	 */
	static void pushValue(ClientScriptState state, int dummy) {
	      try {
	          // The size field is advanced first and then scaled back. The write goes to the new
	          // size minus one, so the value lands in the slot just claimed at the top of the
	          // stack. A full stack makes the array store throw, and the catch below wraps that.
	          state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = Dispatcher2.nextValue(1580597047);
	       } catch (RuntimeException ex) {
	          throw ErrorReporter.wrapError(ex, "abn.t(" + ')');
	       }
	   }
	/**
	 * Records a value for one of eleven slots on the component. It keeps hasKeyModifier true while
	 * any slot has a positive value or a non-null modifier entry.
	 */
	static final void updateSlotState(ObjectDefinition component, int slot, int value, ClientScriptState state, int check) {
	      try {
	          // The five per-slot arrays are created together and only on demand. Storing a zero
	          // or negative value into a component that has none returns early, so nothing is
	          // allocated for a no-op clear.
	          if(component.slotValues == null) {
	             if(value <= 0) {
	                return;
	             }

	             // All five arrays get length 11, so slot must be 0 to 10. Any other slot throws
	             // on the store below and is wrapped by the catch.
	             component.keyModifiers = new byte[11][];
	             component.keyFlags = new byte[11][];
	             component.keyCodes = new int[11];
	             component.keyDelays = new int[11];
	             component.slotValues = new int[11];
	          }

	          component.slotValues[slot] = value;
	          // A positive value alone is enough to set the flag. The rescan is only needed when
	          // this slot goes non-positive, since another slot may still hold a value or
	          // modifier.
	          if(value > 0) {
	             component.hasKeyModifier = true;
	          } else {
	             component.hasKeyModifier = false;

	             // The scan checks both keyModifiers and slotValues at each index and stops at the
	             // first hit. For example, clearing slot 3 while slot 7 still holds 5 leaves the
	             // flag true.
	             for(int index = 0; index < component.keyModifiers.length; ++index) {
	                if(component.keyModifiers[index] != null || component.slotValues[index] > 0) {
	                   component.hasKeyModifier = true;
	                   break;
	                }
	             }
	          }

	       } catch (RuntimeException ex) {
	          throw ErrorReporter.wrapError(ex, "abn.jv(" + ')');
	       }
	   }
	/**
	 * Builds a projectile from the given parameters and appends it to the client's projectile
	 * list. Before that, it may lower heightOffset using the target's animation data. The
	 * projectile is created even when no target is found, or when targetIndex is 0 or
	 * durationTicks is -1, because only the height adjustment is conditional.
	 */
	static void queueActionEvent(int spellId, int targetIndex, int targetIndex2, int durationTicks, int heightOffset,
    int anim, int destStride1, int destStride2, int sourceX, int  sourceY, int baseY, int baseX, int
    xStride1, int xStride2, boolean trackLocation, int startHeight, int endHeight) {
        try {
     // targetIndex 0 means no target, and durationTicks -1 would not be a usable array index.
     // Either one skips the target lookup entirely.
     if(0 != targetIndex && -1 != durationTicks) {
      SceneActor target = null;
      if(targetIndex < 0) {
          // Negative indices name players: -1 is slot 0, -2 is slot 1, and so on. If the slot
          // equals the scaled local player index, the shared sceneCache actor is used instead of
          // the players array.
          int playerSlot = -targetIndex - 1;
          if(playerSlot == -1270412753 * client.localPlayerIndex) {
              target = ScriptOps4.sceneCache;
          } else {
              target = client.players[playerSlot];
          }
      } else {
          // Positive indices name NPCs keyed one below the index, so targetIndex 5 looks up key 4.
          // A missing entry leaves target null and skips the adjustment.
          Wrapper wrapper = (Wrapper)client.npcTable.get(targetIndex - 1);
          if(null != wrapper) {
              target = (SceneActor)wrapper.value;
          }
      }

      if(target != null) {
       ModelDefinition npcDefinition = target.getSequence(949067663);
       // durationTicks is used as the row index into both tables. Element [1] of each present row
       // is subtracted, so both adjustments stack when both tables have that row.
       if(npcDefinition.transformData != null && npcDefinition.transformData[durationTicks] != null) {
           heightOffset -= npcDefinition.transformData[durationTicks][1];
       }

       if(npcDefinition.offsetData != null && null != npcDefinition.offsetData[durationTicks]) {
           heightOffset -= npcDefinition.offsetData[durationTicks][1];
       }
      }
     }

     // The start and end times are client.cycle plus baseY and baseX respectively. The plane comes
     // from SpriteLoader2.zonePlane, scaled the same way in both positions.
     MobileEntity mobileProjectile = new MobileEntity(client.world.getScene((byte)0), spellId, -798906443 * SpriteLoader2
         .zonePlane, SpriteLoader2.zonePlane * -798906443, destStride1, destStride2, heightOffset, baseY +
         client.cycle, client.cycle + baseX, xStride1, xStride2, targetIndex, targetIndex2, anim, trackLocation,
         durationTicks, startHeight);
     // The starting height is the tile height at (sourceX, sourceY) minus anim, and the move
     // starts at the same cycle offset as the constructor's first time value.
     mobileProjectile.startMoveChecked(sourceX, sourceY, AudioOutput.getTileHeight(sourceX, sourceY, -798906443 * SpriteLoader2
         .zonePlane, -1989566418) - anim, client.cycle + baseY, -502807046);
     client.projectileList.addLast(new MobileNode(mobileProjectile), (byte)3);
      } catch (RuntimeException ex) {
          throw ErrorReporter.wrapError(ex, "abn.mn(" + ')');
      }
    }

	/**
	 * Carries out the action chosen from a menu entry, decoding its scaled fields into
	 * coordinates, an opcode and an identifier. Each opcode block is a separate if, so several
	 * distinct opcode values share one pass. Most blocks set the click cross, write a packet whose
	 * field order matters to the receiver, queue it, and reset the camera state toward the target.
	 * Nothing happens for a null entry or for the list's head entry.
	 */
	static void handleMenuAction(PackageEntry entry, int clickX, int clickY, boolean shiftDown, byte check) {
	      try {
	          if(entry != null) {
	              if(OptionMenu.entries.head != entry) {
	                  // The 64-bit offset is read once and used two ways. Its scaled low 32 bits
	                  // become the int identifier, and the full scaled long keeps its upper half
	                  // for packets that need it.
	                  long rawIdentifier = entry.offset;
	                  int sceneX = -658759455 * entry.lineCount;
	                  int sceneY = -609815401 * entry.columnCount;
	                  int opcode = -159648571 * entry.index;
	                  int identifier = (int)(4300307488257781311L * rawIdentifier);
	                  long identifierBits = rawIdentifier * 4300307488257781311L;
	                  // opcodes from 2000 up map onto the same actions
	                  if(opcode >= 2000) {
	                      // For example, 2003 becomes 3 and is then handled exactly like opcode 3.
	                      opcode -= 2000;
	                  }

	                  // Holds the scene origin that is added to local sceneX and sceneY to produce
	                  // absolute coordinates. Most packets below send sceneX + origin.x and sceneY
	                  // + origin.z.
	                  SceneCoord actionPacket = client.world.getOrigin((byte)11);
	                  // Opcode 25 is the only case that returns early. It skips the closing
	                  // target-mode reset and focused-component step that every other opcode
	                  // reaches.
	                  if(25 == opcode) {
	                      ObjectDefinition def = FileCache.getChildComponent(sceneY, sceneX, (byte)2);
	                      if(def != null) {
	                          SpawnGroup.resetPendingAction(-730112344);
	                          RenderFlags flags = client.getComponentSettings(def);
	                          ProtocolType.loadWorld(def, flags.getIndex(-1368994157), flags.pairValue * 29565599, 1009740233);
	                          client.targetVerb = TargetVerbs.getTargetVerb(def, (byte)8);
	                          if(null == client.targetVerb) {
	                              // Falls back to the literal "Null" so later string use never
	                              // sees a null verb.
	                              client.targetVerb = "Null";
	                          }

	                          client.targetName = def.targetName + ColourCode.toColourTag(16777215, -386924288);
	                      }

	                      return;
	                  }

	                  SceneBuilder packet;
	                  // Player option using the selected item and component. The identifier
	                  // indexes the players array directly, and an empty slot sends nothing.
	                  if(opcode == 15) {
	                      PlayerActor player = client.players[identifier];
	                      if(null != player) {
	                          client.crossX = 2120098947 * clickX;
	                          client.crossY = clickY * 1201029625;
	                          client.crossColour = 2063974722;
	                          client.crossCycle = 0;
	                          packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.connection.outKeys, 852043838);
	                          packet.buffer.writeShortLE(398636665 * client.selectedItemId, -1989692326);
	                          packet.buffer.writeByte(UrlConnectCallable.isEnabled(-731316279)?1:0, (byte)-18);
	                          packet.buffer.writeShortOffset(identifier, 1983041134);
	                          packet.buffer.writeIntBE(2046397249 * client.selectedComponentId, (byte)-20);
	                          packet.buffer.writeShortOffset(client.selectedChildIndex * 905633763, 2083534202);
	                          client.connection.queuePacket(packet, (byte)93);
	                          ChunkIndex.resetCameraState(player.pathXs[0], player.pathYs[0], -1434732066);
	                      }
	                  }

	                  // Opcodes 1008 to 1012 are passed through unchanged, with the identifier and
	                  // sceneX, to one shared widget handler.
	                  if(opcode == 1008 || 1009 == opcode || 1010 == opcode || opcode == 1011 || opcode == 1012) {
	                      ScreenMode.sendWidgetEvent(opcode, identifier, sceneX, (byte)0);
	                  }

	                  // Ground-tile action with the selected item. It writes absolute coordinates
	                  // and then faces the camera toward the local tile.
	                  if(opcode == 17) {
	                      client.crossX = 2120098947 * clickX;
	                      client.crossY = clickY * 1201029625;
	                      client.crossColour = 2063974722;
	                      client.crossCycle = 0;
	                      packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind30, client.connection.outKeys, 852043838);
	                      packet.buffer.writeShortLE(sceneX + -494362861 * actionPacket.x, -294833798);
	                      packet.buffer.writeIntBE(client.selectedComponentId * 2046397249, (byte)-97);
	                      packet.buffer.writeShortLE(identifier, -115872814);
	                      packet.buffer.writeShortOffset(905633763 * client.selectedChildIndex, 215283385);
	                      packet.buffer.writeShortLE(398636665 * client.selectedItemId, -1822509681);
	                      packet.buffer.writeShortOffset(1139830351 * actionPacket.z + sceneY, -891626222);
	                      packet.buffer.writeByteAdd128Alt(UrlConnectCallable.isEnabled(-1055909752)?1:0, 991277971);
	                      client.connection.queuePacket(packet, (byte)16);
	                      ChunkIndex.resetCameraState(sceneX, sceneY, -898702020);
	                  }

	                  // Maps the ten player-option opcodes 44 to 53 onto packet kinds. All ten
	                  // then share one packet layout: a flag byte followed by the player index.
	                  OpcodeKind opcodeKind = null;
	                  if(opcode == 44) {
	                      opcodeKind = OpcodeKind.Kind45;
	                  } else if(45 == opcode) {
	                      opcodeKind = OpcodeKind.Kind71;
	                  } else if(opcode == 46) {
	                      opcodeKind = OpcodeKind.Kind118;
	                  } else if(opcode == 47) {
	                      opcodeKind = OpcodeKind.Kind102;
	                  } else if(opcode == 48) {
	                      opcodeKind = OpcodeKind.Kind95;
	                  } else if(49 == opcode) {
	                      opcodeKind = OpcodeKind.Kind114;
	                  } else if(50 == opcode) {
	                      opcodeKind = OpcodeKind.Kind59;
	                  } else if(opcode == 51) {
	                      opcodeKind = OpcodeKind.Kind53;
	                  } else if(52 == opcode) {
	                      opcodeKind = OpcodeKind.Kind40;
	                  } else if(53 == opcode) {
	                      opcodeKind = OpcodeKind.Kind54;
	                  }

	                  // Sends only when the player slot is filled. The camera reset uses the first
	                  // path point of that player.
	                  if(opcodeKind != null) {
	                      PlayerActor player = client.players[identifier];
	                      if(player != null) {
	                          client.crossX = 2120098947 * clickX;
	                          client.crossY = 1201029625 * clickY;
	                          client.crossColour = 2063974722;
	                          client.crossCycle = 0;
	                          packet = StreamLoaderFactory.createStreamBuffer(opcodeKind, client.connection.outKeys, 852043838);
	                          packet.buffer.writeByte(UrlConnectCallable.isEnabled(-254233909)?1:0, (byte)13);
	                          packet.buffer.writeShortLE(identifier, -1280769048);
	                          client.connection.queuePacket(packet, (byte)60);
	                          ChunkIndex.resetCameraState(player.pathXs[0], player.pathYs[0], -165113180);
	                      }
	                  }

	                  // Walk request. With a positive staff level and a modifier held, it sends a
	                  // teleport instead and sends no walk packet.
	                  if(23 == opcode) {
	                      if(1925762073 * client.staffLevel > 0 && PlayerEntry.isModifierPressed(-958727130)) {
	                          AnimatedProgressOverlay.sendTeleportCommand(ScriptOps4.sceneCache.plane, sceneX + actionPacket.x * -494362861, sceneY + actionPacket.z * 1139830351, 2143057342);
	                      } else {
	                          SceneBuilder walkPacket = DisplayMode.buildLoginPacket(sceneX, sceneY, identifier, -514982260);
	                          // Identifier 1 appends camera and minimap state, with fixed marker
	                          // bytes between the fields. Any other identifier instead shows the
	                          // click cross in the alternate colour.
	                          if(1 == identifier) {
	                              walkPacket.buffer.writeByte(-1, (byte)-93);
	                              walkPacket.buffer.writeByte(-1, (byte)51);
	                              walkPacket.buffer.writeShort(client.minimapAngle, -2098420848);
	                              walkPacket.buffer.writeByte(57, (byte)-86);
	                              walkPacket.buffer.writeByte(client.minimapAngleOffset * -1789782205, (byte)-47);
	                              walkPacket.buffer.writeByte(client.minimapZoom * 833578005, (byte)12);
	                              walkPacket.buffer.writeByte(89, (byte)-84);
	                              Vector3 cameraPos = ScriptOps4.sceneCache.getLocalTransform().position;
	                              walkPacket.buffer.writeShort((int)cameraPos.x, -1188295113);
	                              walkPacket.buffer.writeShort((int)cameraPos.y, -2018791607);
	                              walkPacket.buffer.writeByte(63, (byte)-27);
	                          } else {
	                              client.crossX = 2120098947 * clickX;
	                              client.crossY = clickY * 1201029625;
	                              client.crossColour = 1031987361;
	                              client.crossCycle = 0;
	                          }

	                          client.connection.queuePacket(walkPacket, (byte)71);
	                          ChunkIndex.resetCameraState(sceneX, sceneY, -997393347);
	                      }
	                  }

	                  // The same local is reused for the next table, so a kind left from the
	                  // player table cannot leak into the NPC block.
	                  opcodeKind = null;
	                  if(opcode == 9) {
	                      opcodeKind = OpcodeKind.Kind97;
	                  } else if(opcode == 10) {
	                      opcodeKind = OpcodeKind.Kind121;
	                  } else if(11 == opcode) {
	                      opcodeKind = OpcodeKind.Kind119;
	                  } else if(12 == opcode) {
	                      opcodeKind = OpcodeKind.Kind34;
	                  } else if(opcode == 13) {
	                      opcodeKind = OpcodeKind.Kind82;
	                  } else if(opcode == 1003) {
	                      opcodeKind = OpcodeKind.Kind11;
	                  }

	                  Wrapper wrapper;
	                  // NPC option. The identifier is the NPC table key, and a missing NPC sends
	                  // nothing.
	                  if(null != opcodeKind) {
	                      wrapper = (Wrapper)client.npcTable.get(identifier);
	                      if(null != wrapper) {
	                          NpcActor npc = (NpcActor)wrapper.value;
	                          client.crossX = 2120098947 * clickX;
	                          client.crossY = 1201029625 * clickY;
	                          client.crossColour = 2063974722;
	                          client.crossCycle = 0;
	                          SceneBuilder npcOptionPacket = StreamLoaderFactory.createStreamBuffer(opcodeKind, client.connection.outKeys, 852043838);
	                          npcOptionPacket.buffer.writeByteAdd128Pair(identifier, -1364673078);
	                          npcOptionPacket.buffer.writeByteAdd128Alt(UrlConnectCallable.isEnabled(-796201993)?1:0, 1509457358);
	                          client.connection.queuePacket(npcOptionPacket, (byte)70);
	                          ChunkIndex.resetCameraState(npc.pathXs[0], npc.pathYs[0], -1814885237);
	                      }
	                  }

	                  // Ground-item options 18 to 22 and 1004 all share one layout. The shift
	                  // state becomes bit 1 and the isEnabled result becomes bit 0 of the first
	                  // byte.
	                  opcodeKind = null;
	                  if(opcode == 18) {
	                      opcodeKind = OpcodeKind.Kind24;
	                  } else if(19 == opcode) {
	                      opcodeKind = OpcodeKind.Kind91;
	                  } else if(20 == opcode) {
	                      opcodeKind = OpcodeKind.Kind5;
	                  } else if(opcode == 21) {
	                      opcodeKind = OpcodeKind.Kind4;
	                  } else if(22 == opcode) {
	                      opcodeKind = OpcodeKind.Kind29;
	                  } else if(opcode == 1004) {
	                      opcodeKind = OpcodeKind.Kind26;
	                  }

	                  if(opcodeKind != null) {
	                      client.crossX = clickX * 2120098947;
	                      client.crossY = 1201029625 * clickY;
	                      client.crossColour = 2063974722;
	                      client.crossCycle = 0;
	                      packet = StreamLoaderFactory.createStreamBuffer(opcodeKind, client.connection.outKeys, 852043838);
	                      // For example, shiftDown with isEnabled true writes 3, and shiftDown
	                      // alone writes 2.
	                      packet.buffer.writeOffsetByte((shiftDown?2:0) | (UrlConnectCallable.isEnabled(798713391)?1:0), 103612967);
	                      packet.buffer.writeShort(sceneY + actionPacket.z * 1139830351, -470281194);
	                      packet.buffer.writeShortOffset(identifier, -50197391);
	                      packet.buffer.writeShort(actionPacket.x * -494362861 + sceneX, -1418525145);
	                      client.connection.queuePacket(packet, (byte)32);
	                      ChunkIndex.resetCameraState(sceneX, sceneY, -140529021);
	                  }

	                  // Scenery options 3 to 6, 1001 and 1002. They send the upper half of the
	                  // identifier rather than its low int.
	                  opcodeKind = null;
	                  if(opcode == 3) {
	                      opcodeKind = OpcodeKind.Kind103;
	                  } else if(4 == opcode) {
	                      opcodeKind = OpcodeKind.Kind19;
	                  } else if(5 == opcode) {
	                      opcodeKind = OpcodeKind.Kind58;
	                  } else if(opcode == 6) {
	                      opcodeKind = OpcodeKind.Kind41;
	                  } else if(1001 == opcode) {
	                      opcodeKind = OpcodeKind.Kind42;
	                  } else if(1002 == opcode) {
	                      opcodeKind = OpcodeKind.Kind79;
	                  }

	                  if(null != opcodeKind) {
	                      client.crossX = 2120098947 * clickX;
	                      client.crossY = clickY * 1201029625;
	                      client.crossColour = 2063974722;
	                      client.crossCycle = 0;
	                      packet = StreamLoaderFactory.createStreamBuffer(opcodeKind, client.connection.outKeys, 852043838);
	                      // Keeps bits 32 to 62 of the long. If identifierBits is
	                      // 0x00000005_xxxxxxxx, this writes 5.
	                      packet.buffer.writeIntBE((int)(identifierBits >>> 32) & 2147483647, (byte)-126);
	                      packet.buffer.writeShortOffset(sceneX + actionPacket.x * -494362861, 1411195545);
	                      packet.buffer.writeShort(sceneY + actionPacket.z * 1139830351, 135020452);
	                      packet.buffer.writeOffsetByte(UrlConnectCallable.isEnabled(310801176)?1:0, 1331416836);
	                      client.connection.queuePacket(packet, (byte)100);
	                      ChunkIndex.resetCameraState(sceneX, sceneY, -386504865);
	                  }

	                  // Runs only when no target is pending, so a second click cannot replace the
	                  // stored component before it is cleared elsewhere.
	                  if(30 == opcode && null == client.pendingTarget) {
	                      PathRequest.resumeDialogue(sceneY, sceneX, -636388371);
	                      client.pendingTarget = FileCache.getChildComponent(sceneY, sceneX, (byte)2);
	                      if(client.pendingTarget != null) {
	                          CachedArchive.markSoundSlot(client.pendingTarget, (short)492);
	                      }
	                  }

	                  // Minimap walk. It uses the same staff-teleport shortcut as opcode 23, and
	                  // otherwise sends just the absolute coordinates with no camera reset.
	                  if(opcode == 60) {
	                      if(1925762073 * client.staffLevel > 0 && PlayerEntry.isModifierPressed(-1639115050)) {
	                          AnimatedProgressOverlay.sendTeleportCommand(ScriptOps4.sceneCache.plane, sceneX + actionPacket.x * -494362861, actionPacket.z * 1139830351 + sceneY, 1464736365);
	                      } else {
	                          client.crossX = 2120098947 * clickX;
	                          client.crossY = clickY * 1201029625;
	                          client.crossColour = 1031987361;
	                          client.crossCycle = 0;
	                          packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind110, client.connection.outKeys, 852043838);
	                          packet.buffer.writeShort(sceneY + actionPacket.z * 1139830351, 406814519);
	                          packet.buffer.writeShortOffset(sceneX + actionPacket.x * -494362861, 713237742);
	                          client.connection.queuePacket(packet, (byte)41);
	                      }
	                  }

	                  // Uses the selected item on the local player. The local player's world level
	                  // takes the place of a target index.
	                  if(16 == opcode) {
	                      client.crossX = clickX * 2120098947;
	                      client.crossY = clickY * 1201029625;
	                      client.crossColour = 2063974722;
	                      client.crossCycle = 0;
	                      packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.connection.outKeys, 852043838);
	                      packet.buffer.writeShortLE(client.selectedItemId * 398636665, -2128482782);
	                      packet.buffer.writeByte(UrlConnectCallable.isEnabled(777461399)?1:0, (byte)-10);
	                      packet.buffer.writeShortOffset(-1633046203 * ScriptOps4.sceneCache.worldLevel, -205257125);
	                      packet.buffer.writeIntBE(client.selectedComponentId * 2046397249, (byte)-34);
	                      packet.buffer.writeShortOffset(905633763 * client.selectedChildIndex, 689853797);
	                      client.connection.queuePacket(packet, (byte)94);
	                  }

	                  // Only sends sprite info when the component lookup succeeds.
	                  if(opcode == 58) {
	                      ObjectDefinition component = FileCache.getChildComponent(sceneY, sceneX, (byte)2);
	                      if(component != null) {
	                          SpriteManager.sendSpriteInfo(component, 1508634677);
	                      }
	                  }

	                  // Selected item used on scenery. Like opcodes 3 to 6, it takes the object id
	                  // from the upper half of the identifier.
	                  if(opcode == 2) {
	                      client.crossX = clickX * 2120098947;
	                      client.crossY = clickY * 1201029625;
	                      client.crossColour = 2063974722;
	                      client.crossCycle = 0;
	                      packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind44, client.connection.outKeys, 852043838);
	                      packet.buffer.writeIntBE(client.selectedComponentId * 2046397249, (byte)-24);
	                      packet.buffer.writeShortLE(sceneX + -494362861 * actionPacket.x, -2001176407);
	                      packet.buffer.writeShortLE(398636665 * client.selectedItemId, -473795186);
	                      packet.buffer.writeNegatedByte(UrlConnectCallable.isEnabled(-1083430961)?1:0, (byte)1);
	                      packet.buffer.writeByteAdd128Pair(905633763 * client.selectedChildIndex, -1927363130);
	                      packet.buffer.writeIntLE((int)(identifierBits >>> 32) & 2147483647, 296783528);
	                      packet.buffer.writeShort(actionPacket.z * 1139830351 + sceneY, 1069632119);
	                      client.connection.queuePacket(packet, (byte)69);
	                      ChunkIndex.resetCameraState(sceneX, sceneY, -5151737);
	                  }

	                  // Selected item on an NPC. It matches the NPC option block but uses its own
	                  // packet kind and adds the selected item, child index and component id.
	                  if(opcode == 8) {
	                      wrapper = (Wrapper)client.npcTable.get(identifier);
	                      if(null != wrapper) {
	                          NpcActor npc = (NpcActor)wrapper.value;
	                          client.crossX = 2120098947 * clickX;
	                          client.crossY = clickY * 1201029625;
	                          client.crossColour = 2063974722;
	                          client.crossCycle = 0;
	                          SceneBuilder npcTargetPacket = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind80, client.connection.outKeys, 852043838);
	                          npcTargetPacket.buffer.writeByteAdd128Pair(client.selectedItemId * 398636665, 894393170);
	                          npcTargetPacket.buffer.writeShortLE(905633763 * client.selectedChildIndex, -1964270682);
	                          npcTargetPacket.buffer.writeShort(identifier, 35853068);
	                          npcTargetPacket.buffer.writeByte(UrlConnectCallable.isEnabled(1973643747)?1:0, (byte)-64);
	                          npcTargetPacket.buffer.writeIntMixed2(client.selectedComponentId * 2046397249, (byte)1);
	                          client.connection.queuePacket(npcTargetPacket, (byte)30);
	                          ChunkIndex.resetCameraState(npc.pathXs[0], npc.pathYs[0], -242649895);
	                      }
	                  }

	                  // Both opcodes go to one widget-click handler, which also receives the
	                  // entry's name.
	                  if(opcode == 57 || 1007 == opcode) {
	                      ArchiveLoader.handleWidgetClick(identifier, sceneY, sceneX, entry.name, 1045431303);
	                  }

	                  // Selected item on a minimap tile. It uses the alternate cross colour like
	                  // the other walk-style actions.
	                  if(59 == opcode) {
	                      client.crossX = clickX * 2120098947;
	                      client.crossY = clickY * 1201029625;
	                      client.crossColour = 1031987361;
	                      client.crossCycle = 0;
	                      packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind62, client.connection.outKeys, 852043838);
	                      packet.buffer.writeShortOffset(-494362861 * actionPacket.x + sceneX, -1874825327);
	                      packet.buffer.writeByteAdd128Pair(398636665 * client.selectedItemId, 669229216);
	                      packet.buffer.writeShort(actionPacket.z * 1139830351 + sceneY, -1320558672);
	                      packet.buffer.writeShortLE(client.selectedChildIndex * 905633763, -653607857);
	                      packet.buffer.writeIntLowFirst(2046397249 * client.selectedComponentId, -1067222429);
	                      client.connection.queuePacket(packet, (byte)57);
	                      ChunkIndex.resetCameraState(sceneX, sceneY, -1844675695);
	                  }

	                  // Reached by every opcode except 25, so any action taken while target mode
	                  // is active also clears the pending action.
	                  if(client.targetModeActive) {
	                      SpawnGroup.resetPendingAction( -1000970734);
	                  }

	                  // Acts only when a focused component exists and its tick counter has reached
	                  // zero.
	                  if(null != client.focusedComponent && client.focusedComponentTicks * -1323691943 == 0) {
	                      CachedArchive.markSoundSlot(client.focusedComponent, (short)492);
	                  }

	              }
	          }
	       } catch (RuntimeException ex) {
	          throw ErrorReporter.wrapError(ex, "abn.bv(" + ')');
	       }
	   }
	/**
	 * Returns true only for actions 5, 7, 10 and 12. The depth argument does not affect the
	 * result.
	 */
	public static boolean isSpecialAction(int action, int depth) {
	      try {
	          return 5 == action || 12 == action || action == 7 || action == 10;
	       } catch (RuntimeException ex) {
	          throw ErrorReporter.wrapError(ex, "abn.es(" + ')');
	       }
	   }
}

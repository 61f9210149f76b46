/*
 * Decodes a script operation that sets the enabled flag of one child slot in a Layout, and holds
 * static handlers that pop arguments from a ClientScriptState stack and push results back. The
 * constructor reads the slot index and the flag from a PacketBuffer once. After that, apply,
 * applyTo and reapply replay the same change on whatever layout they are given. Each stack handler
 * pops a packed id or its operands, finds the target through static tables, and then acts on it or
 * pushes a value.
 */
package unnamed;

public class FlagAction implements ScriptOperation {

	final ComponentList owner;
	final boolean enabled;
	final int slotIndex;

	@Override
	public void apply(Layout layout, byte unused) {
		try {
			// The three entry points run the same steps, so a change made to one should be made to
			// all of them.
			layout.setChildState(slotIndex * -221431213, this.enabled, 1495845336);
			ObjectDef newChild = layout.getChild(-221431213 * slotIndex, -1847020485);
			newChild.getBaseKey(-35354981);
		} catch (RuntimeException e) {
			// Failures are rethrown through ErrorReporter with a tag naming the method, as every
			// wrapped method here does.
			throw ErrorReporter.wrapError(e, "fm.p(" + ')');
		}
	}

	@Override
	public void applyTo(Layout layout) {
		layout.setChildState(slotIndex * -221431213, enabled, 1495845336);
		ObjectDef newChild = layout.getChild(-221431213 * slotIndex, -1844532993);
		newChild.getBaseKey(-35354981);
	}

	@Override
	public void reapply(Layout layout) {
		layout.setChildState(slotIndex * -221431213, enabled, 1495845336);
		ObjectDef newChild = layout.getChild(-221431213 * slotIndex, -1988974151);
		newChild.getBaseKey(-35354981);
	}

	FlagAction(ComponentList owner, PacketBuffer buffer) {
		try {
			this.owner = owner;
			// The slot index is read before the flag byte, which matches their order in the
			// buffer.
			slotIndex = buffer.readUnsignedShort((byte) -43) * -72410661;
			// Any byte other than 1 disables the slot, so both 0 and 2 give false.
			this.enabled = buffer.readUnsignedByte(-1270517008) == 1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fm.<init>(" + ')');
		}
	}

	static final void pushObjectOp(ClientScriptState script, int unused) {
		try {
			// Pops one packed id. Its high 16 bits select the sceneItems table, so 0x00050003 uses
			// table 5, while findBlock resolves the component from the whole id.
			int linkId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			ObjectDefinition component = ComponentLoader.findBlock(linkId, (short)-13423);
			ComponentTable componentList = PendingMessage.sceneItems[linkId >> 16];

			GameModeOption.applyBitsetState(component, componentList, script, -144713524);

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fm.cn(" + ')');
		}
	}

	static final void pushSoundOp(ClientScriptState script, byte unused) {
		try {
			int linkId = script.intStack[(script.intStackSize -= 201091009) * -40654783];
			ObjectDefinition component = ComponentLoader.findBlock(linkId, (short)-26270);
			ComponentTable componentList = PendingMessage.sceneItems[linkId >> 16];
			Vibrato.applyDefinitionFromStack(component, componentList, false, 1, script, -1678048695);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fm.hm(" + ')');
		}
	}

	static final void applyDigitOp(ObjectDefinition definition, ClientScriptState script, int unused) {
		try {
			// Pops two ints: the slot number below and the new value above it.
			script.intStackSize -= 402182018;
			// The script value is one-based, so 1 maps to slot 0 and 10 maps to slot 9.
			int slot = script.intStack[-40654783 * script.intStackSize] - 1;
			int value = script.intStack[1 + -40654783 * script.intStackSize];
			// Values outside 1 to 10, such as 0 or 11, throw and are reported under this method's
			// tag.
			if(slot >= 0 && slot <= 9) {
				BitMask.updateSlotState(definition, slot, value, script, -274673463);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fm.jn(" + ')');
		}
	}

	static final void pushVarbitValue(ClientScriptState script, short unused) {
		try {
			// Pops three ints in order: the child index, a flag that is on only when it equals 1,
			// and the entry index.
			script.intStackSize -= 603273027;
			int textureIndex = script.intStack[script.intStackSize * -40654783];
			boolean numeric = script.intStack[1 + -40654783 * script.intStackSize] == 1;
			int entryIndex = script.intStack[script.intStackSize * -40654783 + 2];
			ObjectDef definition = TransformedEntity.fallbackSprite.getChild(textureIndex, -1919571061);
			// Cached entries are created lazily on first use; after this step the child always has
			// a non-null box.
			if(definition.getCachedEntries((byte) 1) == null) {
				definition.ensureCachedEntries(client.textureSource, 214260577);
			}

			ScriptState2 metadata;
			if(numeric) {
				// A numeric entry names a ScriptState2 record, and that record's slotIndex picks
				// the cached value.
				metadata = (ScriptState2) SessionState.sprites.getRecord(entryIndex, -1261606810);
				// The value type decides which stack receives the entry.
				switch(-1028303007 * metadata.pendingHandler.getBaseType((byte) 1).kind) {
					case 1:
						script.longStack[(script.longStackSize -= 553619301) * -1188956781 - 1] = definition.getCachedEntries((byte) 1).getLong(498910371 * metadata.slotIndex, 1380432520);
						break;
					case 4:
						script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = definition.getCachedEntries((byte) 1).getInt(metadata.slotIndex * 498910371, 1221441710);
						break;
					default:
						script.objectStack[(script.objectStackSize += 1516150619) * -1930397485 - 1] = definition.getCachedEntries((byte) 1).getObject(498910371 * metadata.slotIndex, 1416211200);
				}
			} else {
				// A non-numeric entry goes through a ProtocolDecoder: the int stored at the
				// decoder's component slot is passed through readBitsChecked, and the result is
				// pushed.
				ProtocolDecoder renderer = (ProtocolDecoder) TimedStep.sceneRef.getRecord(entryIndex, 1934231683);
				script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = renderer.readBitsChecked(definition.getCachedEntries((byte) 1).getInt(498910371 * renderer.component.slotIndex, 1221441710), (byte) 4);
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fm.zc(" + ')');
		}
	}

	static void sendInterfaceUpdate(int ignored) {
		try {
			PacketSender sender = ResourceEntry.getActiveView((byte) 15);
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind55, sender.outKeys, 852043838);
			// The change counter must be written before queuePacket hands the packet off.
			packet.buffer.writeIntBE(-732402389 * client.serverChangeCount, (byte) -85);
			sender.queuePacket(packet, (byte) 40);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "fm.mv(" + ')');
		}
	}
}

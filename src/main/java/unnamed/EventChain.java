/*
 * Parses a chain record from a PacketBuffer and replays it against a NameEntryList. The record is
 * a header (an id and a tick) followed by typed blocks that each read their own payload. Decoded
 * blocks are appended to an EventDispatcher list in read order. A run method checks the target's
 * key and stamp against the header, applies each block in list order, then advances the target's
 * stamp. The class also holds static helpers: script ops working on a ClientScriptState stack, a
 * settings update, listener refresh, byte copying, a file-index count and removal of a friend-list
 * entry with a packet sent.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class EventChain {
	static final int BLOCK_TYPE_ONE = 1;
	/**
	 * Header tick read by the read methods; a run method compares it with the target's stamp.
	 */
	long sequenceTick;
	static final int BLOCK_TYPE_FIVE = 5;
	/**
	 * Header id read by the read methods; a run method compares it with the target's key.
	 */
	long sequenceId;
	static final int BLOCK_TYPE_SLOT = 2;
	static final int BLOCK_TYPE_THREE = 3;
	static final int BLOCK_TYPE_FOUR = 4;
	/**
	 * Decoded blocks in read order; linkLast appends them, and takeNextNode followed by pollCursor
	 * walks them until null.
	 */
	EventDispatcher nodes;
	public static byte pendingFlag;

	// Applies every block only when the target's id and tick match this chain, then advances the target's tick
	public void runBlocks(NameEntryList target) {
		if(-2329590788501447949L * target.key == -1801728005644173143L * this.sequenceId && -6249016785305847933L * target.stamp == -5728141215731083363L * this.sequenceTick) {
			// takeNextNode starts the walk at the first block and pollCursor moves on; a null
			// result ends the loop, so an empty chain still advances the stamp.
			for(AbstractRenderer block = (AbstractRenderer) this.nodes.takeNextNode((short)-25358); null != block; block = (AbstractRenderer) this.nodes.pollCursor((byte)-70)) {
				block.visitE(target, (byte)21);
			}

			// After this the target's stamp no longer matches this chain's tick, so running the
			// same chain on the same target again fails the check and throws.
			target.stamp += 4160179583264362283L;
		} else {
			// A key or stamp mismatch throws before any block runs, so the target is left
			// untouched.
			throw new RuntimeException("");
		}
	}

	// Reads the chain header and then typed blocks until a zero type
	void readBlocks(PacketBuffer buffer, int unused) {
		try {
			// The id and tick must be read before the first type byte; each read value is
			// multiplied by a constant before it is stored.
			this.sequenceId = buffer.readLongAlt((byte)-119) * -3139055626807942247L;
			this.sequenceTick = buffer.readLongAlt((byte)-124) * 220960403453847221L;

			// Each pass reads one type byte; a zero type ends the chain, so an empty chain is a
			// header followed by a single zero byte.
			for(int type = buffer.readUnsignedByte(-658765418); type != 0; type = buffer.readUnsignedByte(-1688364458)) {
				AbstractRenderer block;
				// Type 1 maps to NameEntryRecord, 2 to SlotDefinition, 3 to NameListRemoveUpdate,
				// 4 to NameListEntryUpdate and 5 to NameListLabelUpdate; any other value throws
				// and ends parsing part way.
				if(1 == type) {
					block = new NameEntryRecord(this);
				} else if(type == 4) {
					block = new NameListEntryUpdate(this);
				} else if(type == 3) {
					block = new NameListRemoveUpdate(this);
				} else if(2 == type) {
					block = new SlotDefinition(this);
				} else {
					if(5 != type) {
						throw new RuntimeException("");
					}

					block = new NameListLabelUpdate(this);
				}

				// The block consumes its own payload here, so the next type byte read by the loop
				// follows that payload directly.
				block.visitP(buffer, -1004495077);
				// Appending keeps wire order, which is the order the run methods apply the blocks
				// in.
				this.nodes.linkLast(block, (byte)3);
			}

		} catch(RuntimeException exception) {
			// Any parse failure, including an unknown type, is rethrown through ErrorReporter with
			// a tag naming this method.
			throw ErrorReporter.wrapError(exception, "jg.p(" + ')');
		}
	}

	/**
	 * Parses the same way as readBlocks, but an unknown type or a buffer failure reaches the
	 * caller as the raw exception.
	 */
	void readBlocksLite(PacketBuffer buffer) {
		this.sequenceId = buffer.readLongAlt((byte)-90) * -3139055626807942247L;
		this.sequenceTick = buffer.readLongAlt((byte)-9) * 220960403453847221L;

		for(int type = buffer.readUnsignedByte(-844808168); type != 0; type = buffer.readUnsignedByte(-671372285)) {
			AbstractRenderer block;
			if(1 == type) {
				block = new NameEntryRecord(this);
			} else if(type == 4) {
				block = new NameListEntryUpdate(this);
			} else if(type == 3) {
				block = new NameListRemoveUpdate(this);
			} else if(2 == type) {
				block = new SlotDefinition(this);
			} else {
				if(5 != type) {
					throw new RuntimeException("");
				}

				block = new NameListLabelUpdate(this);
			}

			block.visitP(buffer, -1004495077);
			this.nodes.linkLast(block, (byte)3);
		}

	}

	/**
	 * Same parse as readBlocksLite: it overwrites the header and appends the new blocks to any
	 * already in the list.
	 */
	void readBlocksAlt(PacketBuffer buffer) {
		this.sequenceId = buffer.readLongAlt((byte)-121) * -3139055626807942247L;
		this.sequenceTick = buffer.readLongAlt((byte)-29) * 220960403453847221L;

		for(int type = buffer.readUnsignedByte(-1534084531); type != 0; type = buffer.readUnsignedByte(-1251674069)) {
			AbstractRenderer block;
			if(1 == type) {
				block = new NameEntryRecord(this);
			} else if(type == 4) {
				block = new NameListEntryUpdate(this);
			} else if(type == 3) {
				block = new NameListRemoveUpdate(this);
			} else if(2 == type) {
				block = new SlotDefinition(this);
			} else {
				if(5 != type) {
					throw new RuntimeException("");
				}

				block = new NameListLabelUpdate(this);
			}

			block.visitP(buffer, -1004495077);
			this.nodes.linkLast(block, (byte)3);
		}

	}

	/**
	 * Same parse as readBlocksLite, with no error wrapping.
	 */
	void readBlocksOther(PacketBuffer buffer) {
		this.sequenceId = buffer.readLongAlt((byte)-7) * -3139055626807942247L;
		this.sequenceTick = buffer.readLongAlt((byte)-71) * 220960403453847221L;

		for(int type = buffer.readUnsignedByte(-777417497); type != 0; type = buffer.readUnsignedByte(-1035675091)) {
			AbstractRenderer block;
			if(1 == type) {
				block = new NameEntryRecord(this);
			} else if(type == 4) {
				block = new NameListEntryUpdate(this);
			} else if(type == 3) {
				block = new NameListRemoveUpdate(this);
			} else if(2 == type) {
				block = new SlotDefinition(this);
			} else {
				if(5 != type) {
					throw new RuntimeException("");
				}

				block = new NameListLabelUpdate(this);
			}

			block.visitP(buffer, -1004495077);
			this.nodes.linkLast(block, (byte)3);
		}

	}

	public EventChain(PacketBuffer buffer) {
		try {
			this.sequenceTick = -220960403453847221L;
			// The list must exist before readBlocks runs, because parsing appends each block to
			// it.
			this.nodes = new EventDispatcher();
			// readBlocks overwrites the tick set just above with the value from the buffer.
			this.readBlocks(buffer, 1653858985);
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "jg.<init>(" + ')');
		}
	}

	/**
	 * Same check, walk and stamp advance as runBlocks.
	 */
	public void runBlocksTagged(NameEntryList target) {
		if(-2329590788501447949L * target.key == -1801728005644173143L * this.sequenceId && -6249016785305847933L * target.stamp == -5728141215731083363L * this.sequenceTick) {
			for(AbstractRenderer block = (AbstractRenderer) this.nodes.takeNextNode((short)11111); null != block; block = (AbstractRenderer) this.nodes.pollCursor((byte)-24)) {
				block.visitE(target, (byte)-97);
			}

			target.stamp += 4160179583264362283L;
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Same check, walk and stamp advance as runBlocks.
	 */
	public void runBlocksQuiet(NameEntryList target) {
		if(-2329590788501447949L * target.key == -1801728005644173143L * this.sequenceId && -6249016785305847933L * target.stamp == -5728141215731083363L * this.sequenceTick) {
			for(AbstractRenderer block = (AbstractRenderer) this.nodes.takeNextNode((short)-13829); null != block; block = (AbstractRenderer) this.nodes.pollCursor((byte)-65)) {
				block.visitE(target, (byte)-46);
			}

			target.stamp += 4160179583264362283L;
		} else {
			throw new RuntimeException("");
		}
	}

	public void runBlocksChecked(NameEntryList target, int unused) {
		try {
			// A mismatch throws inside the try, so it also comes out wrapped by ErrorReporter,
			// unlike in the other run methods.
			if(-2329590788501447949L * target.key != -1801728005644173143L * this.sequenceId || -6249016785305847933L * target.stamp != -5728141215731083363L * this.sequenceTick) {
				throw new RuntimeException("");
			}

			for(AbstractRenderer block = (AbstractRenderer) this.nodes.takeNextNode((short)1913); null != block; block = (AbstractRenderer) this.nodes.pollCursor((byte)-110)) {
				block.visitE(target, (byte)10);
			}

			target.stamp += 4160179583264362283L;
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "jg.e(" + ')');
		}
	}

	static final void executeCommand(ClientScriptState state, int unused) {
		try {
			// Pops the component id. Its high 16 bits pick the sceneItems entry: for id
			// 0x00050003, componentId >> 16 gives 5.
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ScriptOps6.syncFlagFromStack(ComponentLoader.findBlock(componentId, (short) -21885), PendingMessage.sceneItems[componentId >> 16], state, (byte)0);
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "jg.cp(" + ')');
		}
	}

	static final void pushVarValue(ClientScriptState state, byte unused) {
		try {
			// Pops an index and pushes state.context.intValues at that index in its place, so the
			// stack size is unchanged; an index out of range throws and is wrapped.
			int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.context.intValues[index];
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "jg.aaw(" + ')');
		}
	}

	static final void clearIfChanged(ClientScriptState state, int unused) {
		try {
			// Pops one value. Nothing is written or saved when it equals the option's current
			// value.
			int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			if(value != ConfigRegistry.current.selectedOption.getValue((byte)75)) {
				ConfigRegistry.current.writeState(ConfigRegistry.current.selectedOption, value, -149871384);
				// The settings file is saved first and the dirty flag cleared after, since the new
				// value is then already on disk.
				ClientSettings.saveSettingsFile();
				client.preferencesDirty = false;
			}
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "jg.aps(" + ')');
		}
	}

	public static void notifyListeners(byte unused) {
		try {
			// With no loader array nothing happens; otherwise refresh is called on each loader in
			// array order.
			if(LoaderState.loaders != null) {
				FrameSource[] loaders = LoaderState.loaders;

				for(int index = 0; index < loaders.length; ++index) {
					FrameSource loader = loaders[index];
					loader.refresh(1547736591);
				}
			}

		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "jg.j(" + ')');
		}
	}

	public static byte[] toByteArray(Object source, int offset, int length, byte unused) {
		try {
			if(null == source) {
				return null;
			} else if(source instanceof byte[]) {
				// Copies bytes offset through offset + length - 1; for example, offset 2 and
				// length 3 copy indices 2, 3 and 4.
				return Arrays.copyOfRange((byte[])source, offset, length + offset);
			} else if(source instanceof ByteBuffer) {
				ByteBuffer buffer = (ByteBuffer)source;
				byte[] bytes = new byte[length];
				// Moves the buffer's position to offset, and the bulk get leaves it at offset +
				// length, so the caller's buffer position is changed.
				buffer.position(offset);
				buffer.get(bytes, 0, length);
				return bytes;
			} else {
				// Any source that is neither null, a byte[] nor a ByteBuffer is rejected, and the
				// error is wrapped.
				throw new IllegalArgumentException();
			}
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "jg.a(" + ')');
		}
	}

	static int resolveIndex(GroupCache cache, BitMask mask, int unused) {
		try {
			if(cache != null) {
				// When flagBitFor gives more than 1, each full group counts that many entries and
				// the last group adds its actual file count. For example, 4 groups, a value of 256
				// and 10 files in the last group give 3 * 256 + 10 = 778.
				if(mask.flagBitFor(-196387567) > 1) {
					int lastGroup = cache.getGroupFileCount(1961377611) - 1;
					return lastGroup * mask.flagBitFor(-784061644) + cache.getFileCount(lastGroup, -1604909506);
				} else {
					// Otherwise the result is the file count of the single group chosen by
					// mask.bitIndex.
					return cache.getFileCount(-2045352083 * mask.bitIndex, -1996245108);
				}
			} else {
				// A null cache counts as zero entries; mask is not read in that case.
				return 0;
			}
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "jg.p(" + ')');
		}
	}

	public static final void addPendingRequest(String name, int unused) {
		try {
			if(name == null) {
				return;
			}

			// Returns without any change when the name is null or sanitizes to null.
			String sanitizedName = ItemComposition.sanitizeName(name, StateInit.codecTable, 294565805);
			if(null == sanitizedName) {
				return;
			}

			int index = 0;

			// index only advances on a non-match; the break after a removal means at most one
			// entry is removed, and when nothing matches no packet is sent.
			while(index < client.friendCount * 344383363) {
				String entryName = client.friends[index].name;
				String sanitizedEntryName = ItemComposition.sanitizeName(entryName, StateInit.codecTable, 294565805);
				if(!BaseWidget.matchesKey(name, sanitizedName, entryName, sanitizedEntryName, -98158391)) {
					++index;
					continue;
				}

				// The count is lowered before the shift, so the loop bound is the new count and 1
				// + shiftIndex stays below the old count.
				client.friendCount -= 2016323371;

				// Shift the remaining entries down over the removed one
				for(int shiftIndex = index; shiftIndex < client.friendCount * 344383363; ++shiftIndex) {
					client.friends[shiftIndex] = client.friends[1 + shiftIndex];
				}

				// Records the current cycle as the time the friend list last changed.
				client.friendListCycle = 1093416437 * client.cycle;
				PacketSender sender = ResourceEntry.getActiveView((byte)69);
				SceneBuilder message = StreamLoaderFactory.createStreamBuffer(OpcodeKind.REMOVE_ENTRY, sender.outKeys, 852043838);
				// The packet body is a length byte from encodedLength followed by the name as a C
				// string; the original name is sent, not the sanitized form.
				message.buffer.writeByte(ModelCache2.encodedLength(name, (byte)-23), (byte)-61);
				message.buffer.writeCString(name, -1054474757);
				sender.queuePacket(message, (byte)52);
				break;
			}

		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "jg.mk(" + ')');
		}
	}
}

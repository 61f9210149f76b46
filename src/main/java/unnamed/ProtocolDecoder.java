/*
 * Describes a bit field inside a packed int, with an optional link to a record from one of its
 * parent's archives. decode reads opcodes until a zero byte. Each opcode goes through the
 * field-type table to a ControlMode: mode 7 sets the field's start and end bits, and mode 9 sets
 * an archive key and slot and loads the component. The read and insert methods then use bitStart,
 * bitEnd and the shared masks table to take the field out of a packed int or replace it. The
 * static members are script ops that push results onto a ClientScriptState, a debug text overlay
 * and a paired-array sort.
 */
package unnamed;

public class ProtocolDecoder implements Updatable, Cacheable {
	/**
	 * Source of the archives that mode 9 searches by cacheKey; when it is null the lookup is
	 * skipped and component stays unset.
	 */
	MapStore parent;
	ComponentKey cacheKey;
	public ScriptState2 component;
	/**
	 * Lowest bit of the field. With bitEnd it selects masks[end - start], so the field covers
	 * start through end inclusive: start 4 and end 7 give a width of 4 bits.
	 */
	int bitStart;
	int bitEnd;
	/**
	 * Label put into the ConfigException on a range failure; when null, a number derived from
	 * maxValue is used instead.
	 */
	String errorMessage;
	public int maxValue;
	int slotId;
	// masks[n] has the lowest n + 1 bits set
	static int[] masks = new int[32];
	public static GroupCache soundArchive;

	static {
		// Doubling from 2 sets masks[i] to 2^(i+1) - 1. At index 30 the int wraps, so masks[30] is
		// 0x7FFFFFFF; mask then becomes 0, so masks[31] is -1, all 32 bits.
		int mask = 2;

		for(int index = 0; index < 32; ++index) {
			masks[index] = mask - 1;
			mask += mask;
		}

	}

	public void reset() {
	}

	@Override
	public void decode(PacketBuffer buffer, int unused) {
		try {
		// Passing false for allowMissing makes a mode-9 opcode throw when the parent has no
		// archive for the key.
		this.decodeLoop(buffer, false, -1028002771);
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.p(" + ')');
		}
	}

	ProtocolDecoder(int id, MapStore registry) {
		try {
			this.slotId = -2071597671;
			// maxValue is kept in multiplied form, and insertBits multiplies it again to build the
			// fallback error label.
			this.maxValue = id * 1241363263;
			this.parent = registry;
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.<init>(" + ')');
		}
	}

	@Override
	public void postDecode(short unused) {
		try {
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.e(" + ')');
		}
	}

	@Override
	public void finishDecode(short unused) {
		this.postDecode(unused);
	}

	@Override
	public void finishDecode() {
		this.postDecode((short) 0);
	}

	@Override
	public void finishDecodeAlt() {
		this.postDecode((short) 0);
	}

	public int readBits(int packed) {
		// Shifts the field down to bit 0 and masks it. With start 4, end 7 and packed 0x1234:
		// 0x1234 >> 4 is 0x123, and & 15 gives 3.
		int mask = masks[this.bitEnd * 1108097109 - this.bitStart * -1968848091];
		return packed >> this.bitStart * -1968848091 & mask;
	}

	public int readBitsChecked(int packed, byte unused) {
		try {
		int mask = masks[this.bitEnd * 1108097109 - this.bitStart * -1968848091];
		return packed >> this.bitStart * -1968848091 & mask;
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.k(" + ')');
		}
	}

	// Reads opcodes until a zero terminator
	void decodeLoop(PacketBuffer buffer, boolean allowMissing, int unused) {
		try {
			while(true) {
				int opcode = buffer.readUnsignedByte(-1387060761);
				if(opcode == 0) {
					return;
				}

				this.applyOpcodeWrapped(buffer, opcode, allowMissing, -1591714253);
			}
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.v(" + ')');
		}
	}

	@Override
	public void decode(PacketBuffer buffer) {
		this.decodeLoop(buffer, false, -248749461);
	}

	public void flush() {
	}

	/**
	 * Clears the field and ORs in the shifted value. With start 4, end 7, packed 0x1234 and value
	 * 9: 0x1234 & ~0xF0 is 0x1204, 9 << 4 is 0x90, and the result is 0x1294. A value of 16 or
	 * more, or below 0, throws.
	 */
	public int insertBits(int packed, int value) throws ConfigException {
		int mask = masks[this.bitEnd * 1108097109 - this.bitStart * -1968848091];
		if(value >= 0 && value <= mask) {
			int shiftedMask = mask << this.bitStart * -1968848091;
			return packed & ~shiftedMask | value << this.bitStart * -1968848091 & shiftedMask;
		} else {
			throw new ConfigException(this.errorMessage != null ? this.errorMessage : Integer.toString(this.maxValue * -5522241), value, mask);
		}
	}

	/**
	 * Same loop as decodeLoop without wrapping exceptions.
	 */
	void decodeLoopDirect(PacketBuffer buffer, boolean allowMissing) {
		while(true) {
			int opcode = buffer.readUnsignedByte(-1602511863);
			if(opcode == 0) {
				return;
			}

			this.applyOpcodeWrapped(buffer, opcode, allowMissing, 95135045);
		}
	}

	public int insertBitsChecked(int packed, int value, byte unused) throws ConfigException {
		try {
		int mask = masks[this.bitEnd * 1108097109 - this.bitStart * -1968848091];
		if(value >= 0 && value <= mask) {
			int shiftedMask = mask << this.bitStart * -1968848091;
			return packed & ~shiftedMask | value << this.bitStart * -1968848091 & shiftedMask;
		} else {
			throw new ConfigException(this.errorMessage != null ? this.errorMessage : Integer.toString(this.maxValue * -5522241), value, mask);
		}
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.n(" + ')');
		}
	}

	void applyOpcode(PacketBuffer buffer, int opcode, boolean allowMissing) {
		// The opcode indexes the field-type table to get a ControlMode. Modes other than 7 and 9
		// read no operands.
		switch(((ControlMode) IndexedLookup.findByIndex(GroupCache.getFieldTypes(1723858659), opcode, 996968247)).id * 992941683) {
		case 7:
			// Mode 7 reads start then end as two unsigned bytes and then falls into the default
			// break.
			this.bitStart = buffer.readUnsignedByte(-947057434) * 649371821;
			this.bitEnd = buffer.readUnsignedByte(-1236650592) * -1679883011;
		default:
			break;
		case 9:
			int keyId = buffer.readUnsignedByte(-1875582009);
			this.cacheKey = (ComponentKey)IndexedLookup.findByIndex(ComponentKey.getKeys(-1090468640), keyId, -1773514108);
			// An unknown key id stops decoding with an exception.
			if(null == this.cacheKey) {
				throw new IllegalStateException("");
			}

			this.slotId = buffer.readSmartNullableInt(-1723080195) * 2071597671;
			if(null != this.parent) {
				Archive archive = (Archive)this.parent.archives.get(this.cacheKey);
				if(archive != null) {
					this.component = (ScriptState2)archive.getRecord(this.slotId * -2002982569, 1851851802);
					break;
				}

				// A missing archive is an error unless allowMissing is set, in which case
				// component keeps its previous value.
				if(!allowMissing) {
					throw new IllegalStateException("");
				}
			}
		}

	}

	public int extractLow(int packed) {
		int mask = masks[this.bitEnd * 1108097109 - this.bitStart * -1968848091];
		return packed >> this.bitStart * -1968848091 & mask;
	}

	public int extractHigh(int packed) {
		int mask = masks[this.bitEnd * 1108097109 - this.bitStart * -1968848091];
		return packed >> this.bitStart * -1968848091 & mask;
	}

	/**
	 * Same handling as applyOpcode.
	 */
	void applyOpcodeAlt(PacketBuffer buffer, int opcode, boolean allowMissing) {
		switch(((ControlMode) IndexedLookup.findByIndex(GroupCache.getFieldTypes(-1836992578), opcode, -90883783)).id * 992941683) {
		case 7:
			this.bitStart = buffer.readUnsignedByte(-1476688263) * 649371821;
			this.bitEnd = buffer.readUnsignedByte(-1726592498) * -1679883011;
		default:
			break;
		case 9:
			int keyId = buffer.readUnsignedByte(-1699037306);
			this.cacheKey = (ComponentKey)IndexedLookup.findByIndex(ComponentKey.getKeys(-2120229890), keyId, -220892461);
			if(null == this.cacheKey) {
				throw new IllegalStateException("");
			}

			this.slotId = buffer.readSmartNullableInt(-55567854) * 2071597671;
			if(null != this.parent) {
				Archive archive = (Archive)this.parent.archives.get(this.cacheKey);
				if(archive != null) {
					this.component = (ScriptState2)archive.getRecord(this.slotId * -2002982569, 1734626957);
					break;
				}

				if(!allowMissing) {
					throw new IllegalStateException("");
				}
			}
		}

	}

	/**
	 * Same handling as applyOpcode, with failures wrapped by ErrorReporter.
	 */
	void applyOpcodeWrapped(PacketBuffer buffer, int opcode, boolean allowMissing, int unused) {
		try {
		switch(((ControlMode) IndexedLookup.findByIndex(GroupCache.getFieldTypes(-1047811718), opcode, 662579011)).id * 992941683) {
		case 7:
			this.bitStart = buffer.readUnsignedByte(-1857212369) * 649371821;
			this.bitEnd = buffer.readUnsignedByte(-2141410823) * -1679883011;
		default:
			break;
		case 9:
			int keyId = buffer.readUnsignedByte(-809924908);
			this.cacheKey = (ComponentKey)IndexedLookup.findByIndex(ComponentKey.getKeys(-2028404608), keyId, -1885017782);
			if(null == this.cacheKey) {
				throw new IllegalStateException("");
			}

			this.slotId = buffer.readSmartNullableInt(-941241794) * 2071597671;
			if(null != this.parent) {
				Archive archive = (Archive)this.parent.archives.get(this.cacheKey);
				if(archive != null) {
					this.component = (ScriptState2)archive.getRecord(this.slotId * -2002982569, -280019515);
					break;
				}

				if(!allowMissing) {
					throw new IllegalStateException("");
				}
			}
		}

		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.j(" + ')');
		}
	}

	public int insertBitsUnchecked(int packed, int value) throws ConfigException {
		int mask = masks[this.bitEnd * 1108097109 - this.bitStart * -1968848091];
		if(value >= 0 && value <= mask) {
			int shiftedMask = mask << this.bitStart * -1968848091;
			return packed & ~shiftedMask | value << this.bitStart * -1968848091 & shiftedMask;
		} else {
			throw new ConfigException(this.errorMessage != null ? this.errorMessage : Integer.toString(this.maxValue * -5522241), value, mask);
		}
	}

	static final void pushCacheSlotFlag(ClientScriptState state, int unused) {
		try {
			// Pushes 1 when the cache slot matches code 86, otherwise 0.
			if(UpdateHandler.cacheSlot.matchesCode(86, (short) 11612)) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
			}
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.age(" + ')');
		}
	}

	static final void pushHalfLength(ClientScriptState state, byte unused) {
		try {
			// Pops an index into client.curve and pushes half its length, rounded down:
			// length 10 gives 5, length 7 gives 3.
			int halfLength = client.curve[state.intStack[(state.intStackSize -= 201091009) * -40654783]].length >> 1;
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = halfLength;
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.aig(" + ')');
		}
	}

	/**
	 * Each line is right-aligned at x plus the definition's width. Lines are 15 pixels apart, and
	 * nothing is drawn unless the debug overlay flag is set.
	 */
	static void drawDebugOverlay(int x, int y, ObjectDefinition definition, byte unused) {
		try {
			x += definition.width * 1280928277;
			y += 15;
			if(client.debugOverlayEnabled) {
				int fpsColour = -256;
				// The frame-rate line changes colour below 20 cycles per second.
				if(GameApplet.cyclesPerSecond * 2094833465 < 20) {
					fpsColour = -65536;
				}

				UiUtil.renderer.drawRightAlignedText("Fps:" + GameApplet.cyclesPerSecond * 2094833465 + " (" + -1681112571 * GameApplet.lastFrameMillis + " ms)", x, y, fpsColour, -1, -914482610);
				y += 15;
				Runtime runtime = Runtime.getRuntime();
				long totalKb = runtime.totalMemory() / 1024L;
				// Total and free memory are each converted to kilobytes before subtracting; the
				// line changes colour above 262144 KB, which is 256 MB.
				long usedKb = totalKb - runtime.freeMemory() / 1024L;
				int memoryColour = -256;
				if(usedKb > 262144L) {
					memoryColour = -65536;
				}

				UiUtil.renderer.drawRightAlignedText("Mem:" + usedKb + "/" + totalKb + "k", x, y, memoryColour, -1, -707170452);
				y += 15;
				long gamePing = client.connection.writerLoop.getLatencyScaled((byte) 29);
				String gamePingText = "N/A";
				// A latency of -1 shows as N/A; above 500 ms the figure is wrapped in colour tags.
				if(-1L != gamePing) {
					gamePingText = gamePing + "ms";
					if(gamePing > 500L) {
						gamePingText = ColourCode.toColourTag(16711680, 453915026) + gamePingText + ColourCode.toColourTag(16776960, 438738711);
					}
				}

				UiUtil.renderer.drawRightAlignedText("Game: In:" + client.connection.receivedPerPeriod * 1849711057 + "B/s " + "Out:" + -1056792267 * client.connection.sentPerPeriod + "B/s " + "Ping:" + gamePingText, x, y, -256, -1, -1023083219);
				y += 15;
				long lobbyPing = client.lobbyConnection.writerLoop.getLatencyScaled((byte) 101);
				String lobbyPingText = "N/A";
				if(lobbyPing != -1L) {
					lobbyPingText = lobbyPing + "ms";
					if(lobbyPing > 500L) {
						lobbyPingText = ColourCode.toColourTag(16711680, 1137448515) + lobbyPingText + ColourCode.toColourTag(16776960, 985251950);
					}
				}

				UiUtil.renderer.drawRightAlignedText("Lobby: In:" + client.lobbyConnection.receivedPerPeriod * 1849711057 + "B/s " + "Out:" + client.lobbyConnection.sentPerPeriod * -1056792267 + "B/s " + "Ping:" + lobbyPingText, x, y, -256, -1, -442818104);
				y += 15;
				int offheapKb = ScriptOps3.cachedHandler.getUsedBytes() / 1024;
				UiUtil.renderer.drawRightAlignedText("Offheap:" + offheapKb + "k", x, y, offheapKb > 65536 ? -65536 : -256, -1, -1269285224);
				y += 15;
				int totalCount = 0;
				int loadedCount = 0;
				int validCount = 0;

				// Only non-null caches that report ready add to the three totals.
				for(int index = 0; index < ScriptOps4.modelCache.length; ++index) {
					if(ScriptOps4.modelCache[index] != null && ScriptOps4.modelCache[index].isReady(2049120105)) {
						totalCount += ScriptOps4.modelCache[index].getBlockLimit(1302193858);
						loadedCount += ScriptOps4.modelCache[index].getPendingSize(-244437432);
						validCount += ScriptOps4.modelCache[index].getReadyLength(2107019939);
					}
				}

				// A zero total shows 0 rather than dividing by zero. For example, a total of 400
				// with 300 valid gives 75.
				int validPercent = totalCount == 0?0:100 * validCount / totalCount;
				// Percentage scaled by 100 so it can be shown with two decimals
				int loadedHundredths = 0 == totalCount?0:loadedCount * 10000 / totalCount;
				String cacheText = "Cache:" + CacheFileSource.formatLong(loadedHundredths, 2, true, client.language, (byte) 103) + "% (" + validPercent + "%)";
				LongHashTable.baseSprite.drawRightAlignedText(cacheText, x, y, -256, -1, -1169786855);
				y += 12;
			}

		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.kn(" + ')');
		}
	}

	static final void pushStringMatch(ClientScriptState state, int unused) {
		try {
			int tableId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// Pops the table id from the int stack and the key from the object stack, which are
			// two separate stacks.
			String key = (String)state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			// A table id of -1, or a table whose second type is not STRING, throws instead of
			// pushing a result.
			if(-1 == tableId) {
				throw new RuntimeException();
			}

			ValueTable table = (ValueTable)WidgetPanel.sharedState.getRecord(tableId, 2032284206);
			if(VarType.STRING != table.secondRef) {
				throw new RuntimeException();
			}

			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = table.hasKey(key, 2065255081)?1:0;
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.xz(" + ')');
		}
	}

	public static void sortLongs(long[] keys, Object[] values, int unused) {
		try {
		// Both arrays go to sortPaired with the full index range 0 to keys.length - 1; an empty
		// array gives the range 0 to -1.
		ElementType.sortPaired(keys, values, 0, keys.length - 1, -1741671895);
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "je.b(" + ')');
		}
	}
}

/*
 * Immutable holder of a packed flag word and a second int, each stored as its constructor argument
 * times a constant. The instance accessors test bits of flags times a second constant, and many of
 * them repeat one another under other names, with or without the try/catch that rewraps a
 * RuntimeException. Static helpers for script stacks, streams, resource views and text sit
 * alongside them.
 */
package unnamed;

public final class RenderFlags extends CachedNode {

	public final int flags;

	public final int pairValue;

	public static final int FLAG_1 = 1;
	public static final int FLAG_2 = 2;
	public static final int FLAG_4 = 4;
	public static final int FLAG_8 = 8;
	public static final int FLAG_16 = 16;
	public static final int FLAG_32 = 32;
	public static final int FLAG_64 = 64;

	/**
	 * With flags 0 the product is 0, so every bit test answers false and getTier gives 0.
	 */
	static final RenderFlags EMPTY = new RenderFlags(0, -1);

	/**
	 * Reads bits 18 to 20 of the product as a value from 0 to 7: a product of 0x140000 shifts to 5
	 * and the mask keeps 5. getTier is the same.
	 */
	public final int getLayer(int unused) {
		try {
			return flags * -774663895 >> 18 & 7;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.l(" + ')');
		}
	}

	/**
	 * Since + binds tighter than >>, shift 0 tests bit 1 and shift 2 tests bit 3. Java keeps only
	 * the low five bits of the count, so shift 31 wraps to bit 0. isSetAt, testShiftAlt and
	 * testShiftB match this test.
	 */
	public final boolean testShift(int shift) {
		int shifted = -774663895 * this.flags >> 1 + shift;
		return 0 != (shifted & 1);
	}

	public final boolean isSetAt(int shift, int unused) {
		try {
			int shifted = -774663895 * this.flags >> 1 + shift;
			return 0 != (shifted & 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.e(" + ')');
		}
	}

	public final int getIndex(int unused) {
		try {
			return ClientHelper.extractBits(-774663895 * this.flags, 457555581);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.a(" + ')');
		}
	}

	public final boolean isOdd(int unused) {
		try {
			return 0 != (-774663895 * this.flags & 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.p(" + ')');
		}
	}

	public final boolean isBit23(int unused) {
		try {
			int shifted = -774663895 * this.flags >> 23;
			return 0 != (shifted & 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.k(" + ')');
		}
	}

	public final boolean isBit21(byte unused) {
		try {
			int shifted = -774663895 * this.flags >> 21;
			return 0 != (shifted & 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.v(" + ')');
		}
	}

	public final boolean isLowBitSet() {
		return 0 != (-774663895 * flags & 1);
	}

	public final boolean isLowBitSetAlt() {
		return 0 != (flags * -774663895 & 1);
	}

	/**
	 * The accessors test bits of flags times another constant, not bits of the raw field.
	 */
	public RenderFlags(int flags, int pairValue) {
		try {
			this.flags = -314860775 * flags;
			this.pairValue = -920159905 * pairValue;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.<init>(" + ')');
		}
	}

	public final boolean testShiftAlt(int shift) {
		int shifted = flags * -774663895 >> 1 + shift;
		return 0 != (shifted & 1);
	}

	/**
	 * Returns the seven bits 11 to 17 of the argument, from 0 to 127: 0x5800 shifts to 11.
	 * getBits11B and getBits11C match this.
	 */
	static final int getBits11(int flags) {
		return flags >> 11 & 127;
	}

	public final boolean testShiftB(int shift) {
		int shifted = -774663895 * this.flags >> 1 + shift;
		return 0 != (shifted & 1);
	}

	public final int getIndexAlt() {
		return ClientHelper.extractBits(-774663895 * this.flags, 457555581);
	}

	public final int getIndexB() {
		return ClientHelper.extractBits(-774663895 * this.flags, 457555581);
	}

	static final int getBits11B(int flags) {
		return flags >> 11 & 127;
	}

	static final int getBits11C(int flags) {
		return flags >> 11 & 127;
	}

	public final boolean isBit22(byte unused) {
		try {
			int shifted = flags * -774663895 >> 22;
			return 0 != (shifted & 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.j(" + ')');
		}
	}

	public final int getTier() {
		return flags * -774663895 >> 18 & 7;
	}

	public final boolean isBit22Alt() {
		int shifted = flags * -774663895 >> 22;
		return 0 != (shifted & 1);
	}

	public final boolean isBit23Alt() {
		int shifted = flags * -774663895 >> 23;
		return 0 != (shifted & 1);
	}

	public final boolean isBit23B() {
		int shifted = flags * -774663895 >> 23;
		return 0 != (shifted & 1);
	}

	/**
	 * Returns -1 when liveStreams is null or the global index already reaches streamCount - 1.
	 * Otherwise it advances TwitchState.streamIndex for every caller and returns the new value.
	 */
	public static int nextStreamIndex(byte unused) {
		try {
			if (null != AudioOutput.liveStreams) {
				int next = -372893051 * TwitchState.streamIndex;
				if (next >= AudioOutput.liveStreams.streamCount - 1) {
					return -1;
				} else {
					TwitchState.streamIndex += 1572326989;
					return TwitchState.streamIndex * -372893051;
				}
			} else {
				return -1;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.e(" + ')');
		}
	}

	static final void updatePlayTime(ClientScriptState state, int unused) {
		try {
			// Pops an int, converts it with SyncState.daysToMillis and writes the whole minutes
			// back into the same slot, so the stack depth is unchanged.
			state.intStackSize -= 201091009;
			int col = state.intStack[state.intStackSize * -40654783];
			long dayTime = SyncState.daysToMillis(col, -911794193);
			// Division truncates: 7,230,000 ms gives 120.
			int minutes = (int) (dayTime / 60000L);
			state.intStackSize += 201091009;
			state.intStack[state.intStackSize * -40654783 - 1] = minutes;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.arq(" + ')');
		}
	}

	public static ArchiveSource createView(GroupCache archive, int groupId, LoadListener listener,
			boolean flag, ClientEvents clientEvents, short unused) {
		try {
			// Returns null until LayerManager.layerManager is set. Otherwise flag chooses
			// ResourceLoader4, else ResourceEntry, and only ResourceEntry also takes clientEvents.
			if (null != LayerManager.layerManager) {
				return flag
						? new ResourceLoader4(archive, groupId, LayerManager.layerManager, listener)
						: new ResourceEntry(archive, groupId, LayerManager.layerManager,
								listener, clientEvents);
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.o(" + ')');
		}
	}

	static final void processPacket(ClientScriptState state, int unused) {
		try {
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ItemDef.setNameFromStack(frame.definition, frame.table, state, -312232797);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.pp(" + ')');
		}
	}

	public static String decodeText(PackageEntry entry, int unused) {
		try {
			// Returns an empty string, never null, when altLayout is set, the entry is null or
			// resolveModelData gives a null int array.
			if (OptionMenu.altLayout || null == entry) {
				return "";
			}
			int[] converted = ScoreComparator.resolveModelData(entry, -687952525);
			if (null == converted) {
				return "";
			}
			return MediaUpdateTask.buildIconTags(converted, 1451213398);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "aia.ao(" + ')');
		}
	}
}

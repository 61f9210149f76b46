/*
 * Reports a scene value looked up by a fixed string key, and falls back to a constant 100 once a
 * lookup fails. Each int getter checks the failed flag first. While the flag is clear, the getter
 * asks ModelLoader2.sceneTable for the key's value. On a DataException it reports the error, sets
 * failed and returns 100, so later calls skip the lookup. Nothing in this class clears failed
 * again, and every Phase getter returns PHASE_END whatever the state.
 */
package unnamed;

public class ErrorTolerantCounter implements StateProvider
{

	@Override
	public int getStateId(byte dummy)
	{
		try
		{
			// Once the flag is set, the getter returns without touching the scene table.
			if (this.failed)
				return 100;
			try
			{
				return ModelLoader2.sceneTable.getSceneValue(this.key, 1770335048);
			} catch (DataException dataException)
			{
				// The exception is reported before the flag is set. Only DataException is caught
				// here, so other runtime exceptions from the lookup reach the outer handler and
				// leave failed unchanged.
				CacheRegistry.reportThrowable(Mode.NONE, dataException.message, dataException.code * -1018326631,
						dataException.getCause(), 1990440748);
				this.failed = true;
				return 100;
			}
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("om.p(").append(')').toString());
		}
	}

	ErrorTolerantCounter(String key)
	{
		try
		{
			this.key = key;
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("om.<init>(").append(')').toString());
		}
	}

	boolean hasFailed(int dummy)
	{
		try
		{
			return this.failed;
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("om.g(").append(')').toString());
		}
	}

	/**
	 * Set by a failed lookup or by markFailed, setFailed or fail, and read by hasFailed, isFailed
	 * and isDisabled.
	 */
	boolean failed;
	/**
	 * Passed to getSceneValue on every lookup, and final, so an instance tracks a single entry for
	 * its whole life.
	 */
	final String key;

	/**
	 * Same latch as getStateId: lookup until the first DataException, then 100.
	 */
	@Override
	public int getStateCount()
	{
		if (this.failed)
		{
			return 100;
		} else
		{
			try
			{
				return ModelLoader2.sceneTable.getSceneValue(this.key, -1048960084);
			} catch (DataException dataException)
			{
				CacheRegistry.reportThrowable(Mode.NONE, dataException.message, dataException.code * -1018326631,
						dataException.getCause(), 1939439889);
				this.failed = true;
				return 100;
			}
		}
	}

	@Override
	public Phase getStateByIndex(byte dummy)
	{
		try
		{
			return Phase.PHASE_END;
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("om.e(").append(')').toString());
		}
	}

	@Override
	public Phase getCurrentPhase()
	{
		return Phase.PHASE_END;
	}

	@Override
	public Phase getInitialPhase()
	{
		return Phase.PHASE_END;
	}

	boolean isFailed()
	{
		return this.failed;
	}

	@Override
	public Phase getLastPhase()
	{
		return Phase.PHASE_END;
	}

	/**
	 * Uses the same flag and lookup as getStateId; getTotal and getProgress below repeat them too.
	 */
	@Override
	public int getStateIndex()
	{
		if (this.failed)
		{
			return 100;
		} else
		{
			try
			{
				return ModelLoader2.sceneTable.getSceneValue(this.key, -26796056);
			} catch (DataException dataException)
			{
				CacheRegistry.reportThrowable(Mode.NONE, dataException.message, dataException.code * -1018326631,
						dataException.getCause(), 2092407087);
				this.failed = true;
				return 100;
			}
		}
	}

	@Override
	public Phase getNextPhase()
	{
		return Phase.PHASE_END;
	}

	@Override
	public int getTotal()
	{
		if (this.failed)
		{
			return 100;
		} else
		{
			try
			{
				return ModelLoader2.sceneTable.getSceneValue(this.key, -2122789789);
			} catch (DataException dataException)
			{
				CacheRegistry.reportThrowable(Mode.NONE, dataException.message, dataException.code * -1018326631,
						dataException.getCause(), 2069918608);
				this.failed = true;
				return 100;
			}
		}
	}

	void markFailed(int dummy)
	{
		try
		{
			this.failed = true;
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("om.t(").append(')').toString());
		}
	}

	@Override
	public int getProgress()
	{
		if (this.failed)
		{
			return 100;
		} else
		{
			try
			{
				return ModelLoader2.sceneTable.getSceneValue(this.key, -749613201);
			} catch (DataException dataException)
			{
				CacheRegistry.reportThrowable(Mode.NONE, dataException.message, dataException.code * -1018326631,
						dataException.getCause(), 2114281362);
				this.failed = true;
				return 100;
			}
		}
	}

	static int cameraTargetHeight;
	static int tileCoordPoolCount;

	boolean isDisabled()
	{
		return this.failed;
	}

	void setFailed()
	{
		this.failed = true;
	}

	void fail()
	{
		this.failed = true;
	}

	static final void pushStringOperand(ClientScriptState scriptState, byte dummy)
	{
		try
		{
			// Lowers the stack size before reading, so the two reads are the entries at the new
			// top, with the location id first.
			scriptState.intStackSize -= 402182018;
			int locId = scriptState.intStack[-40654783 * scriptState.intStackSize];
			int optionIndex = scriptState.intStack[scriptState.intStackSize * -40654783 + 1];
			// The record is cast to ItemComposition, so the lookup must return that type for this
			// id.
			ItemComposition locType = (ItemComposition) FileCache.lookup.getRecord(locId, -2025312960);
			// Only option indexes 1 to 5 map to menuOptions, counting from one, so index 3 reads
			// menuOptions[2]. Index 0, index 6 or a null entry pushes an empty string, so exactly
			// one string is pushed either way.
			if (optionIndex >= 1 && optionIndex <= 5 && locType.menuOptions[optionIndex - 1] != null)
				scriptState.objectStack[(scriptState.objectStackSize += 1516150619) * -1930397485
						- 1] = locType.menuOptions[optionIndex - 1];
			else
				scriptState.objectStack[(scriptState.objectStackSize += 1516150619) * -1930397485 - 1] = "";
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("om.adq(").append(')').toString());
		}
	}

	public static void setDisplayText(String host, int port, int dummy)
	{
		try
		{
			// The holder is created on first use and then reused, so later calls overwrite the
			// same instance.
			if (ConfigHolder2.instance == null)
				ConfigHolder2.instance = new WorldAddress(true);
			ConfigHolder2.instance.host = host;
			// worldId must be stored before port and securePort, because both are computed from
			// the stored worldId rather than from the port argument.
			ConfigHolder2.instance.worldId = (port + 1099) * 1186417605;
			ConfigHolder2.instance.port = -1409549248 + 841564813 * ConfigHolder2.instance.worldId;
			ConfigHolder2.instance.securePort = -715618912 + -313962689 * ConfigHolder2.instance.worldId;
			ConfigHolder2.instance.altPorts = true;
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("om.o(").append(')').toString());
		}
	}

	public static void initSession(LayoutAlign layout, Alignment alignment, int baseX, int baseY, int baseZ,
			int lookupIndex, int baseW, int instances, int instanceTotal, int poolSize, int slotSize, byte dummy)
	{
		try
		{
			// Every argument is stored first, most scaled by a fixed multiplier, before anything
			// is loaded.
			GameState.layout = layout;
			GameState.alignment = alignment;
			GameState.baseX = -80955265 * baseX;
			GameState.baseY = baseY * 562147267;
			GameState.baseZ = baseZ * 1051763421;
			ArchiveLoader3.textBoxMinHeight = lookupIndex * 500705495;
			GameState.primarySpriteId = baseW * 1066569823;
			PendingMessage.borderEdgeSpriteId = instances * -1593939357;
			LockedBuffer.backgroundSpriteId = 1225084539 * instanceTotal;
			// The font cache and both sprites are cleared before ensureLoaded runs. ready is set
			// only after ensureLoaded returns, so an exception leaves ready unchanged.
			TextEvent.fontCache = null;
			GameState.sprite = null;
			ScriptInfo.backgroundSprite = null;
			ModelCache3.panelTextColour = poolSize * 771810751;
			ScriptInfo.spriteId = -657796257 * slotSize;
			ScriptInfo.ensureLoaded(-1953002267);
			FlagArchive.ready = true;
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("om.p(").append(')').toString());
		}
	}

	static final void doNothing(ClientScriptState scriptState, int dummy)
	{
		try
		{
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("om.awl(").append(')').toString());
		}
	}

	public static void linkNodeAfter(LinkedNode linkedNode, LinkedNode target, int dummy)
	{
		try
		{
			// A node that is still linked is detached first.
			if (linkedNode.previous != null)
				linkedNode.unlinkWith(983193619);
			// Inserts the node immediately after target, the opposite placement to
			// ByteRecord.linkRecordAfter; target.next must be non-null.
			linkedNode.previous = target;
			linkedNode.next = target.next;
			linkedNode.previous.next = linkedNode;
			linkedNode.next.previous = linkedNode;
		} catch (RuntimeException ex)
		{
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("om.o(").append(')').toString());
		}
	}

}

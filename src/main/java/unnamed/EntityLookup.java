/*
 * Serves entity lookups for EntityProvider and hosts static script handlers that take arguments
 * from a ClientScriptState int stack and push results back, plus helpers for the loader thread,
 * the saved session file, camera values and colour brightness. Handlers that take a state lower
 * intStackSize before reading arguments and raise it before each push, so the arguments must
 * already be on the stack.
 */
package unnamed;

import java.io.IOException;

public class EntityLookup implements EntityProvider {

	EntityLookup() {
	}

	@Override
	public SceneActor getEntityAt(EntityType type, int index, int dummy) {
		if(EntityType.NPC == type)
			return client.npcs[index];


		if(EntityType.TABLE_OBJECT == type) {
			ObjectNode wrapper = (ObjectNode) client.entityTable.get(index);
			if(null != wrapper) {
				return ((SceneActor)wrapper.value);
			}
		}

		return null;
	}
	
	
	@Override
	public SceneActor getEntityAt(EntityType type, int i) {
		if(EntityType.NPC == type)
			return client.npcs[i];

		if(EntityType.TABLE_OBJECT == type) {
			ObjectNode wrapper = (ObjectNode) client.entityTable.get(i);
			if(null != wrapper) {
				return ((SceneActor)wrapper.value);
			}
		}

		return null;
	}
	public static int lookupCount;


	static final void popStateValue(ClientScriptState state, int unused) {
		// The checked result overwrites the same top slot, so the stack depth is unchanged.
		int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = PreferenceStore.preferences.valueOption.check(value, (byte) 123);
	}
	
	static Sprite[] sprites;
	
	static void startLoader(byte unused) {
		// Without a loader config, no task or thread is created.
		if (null == LoaderState.config)
			return ;
		Stats.backgroundTask = new BackgroundTask();
		Stats.backgroundTask.configure(Timing.baseTime * 2853333618651941119L, LoaderState.config.localizedText.get(ClientContext.language, 1920073349), LoaderState.config.localizedText.get(ClientContext.language, 1801021466), LoaderState.config.option * 88022431, LoaderState.config, (byte) -108);
		WorkerThreads.workerThread = new Thread(Stats.backgroundTask, "");
		WorkerThreads.workerThread.start();
	}
	
	static ClientSession loadArchive(byte unused) {
		FileHandle file = null;
		// Default session, returned when opening, reading or parsing fails, since the block below
		// swallows every exception.
		ClientSession preferences = new ClientSession(client.currentGame, 0);
		try {
			file = TextureUsage.openFile("", client.currentGame.fileName, false, -909767184);
			byte[] data = new byte[(int) file.length(-1979818880)];
			int read;
			// Reads repeat from the advanced offset until the buffer is full; a -1 before then
			// throws and leaves the default session.
			for (int offset = 0; offset < data.length; offset += read) {
				read = file.read(data, offset, data.length - offset, -1932352305);
				if (-1 == read)
					throw new IOException();
			}
			PacketBuffer buffer = new PacketBuffer(data);
			preferences = new ClientSession(buffer, client.currentGame, 0);
		}
		catch (Exception ignored) {
		}
		// Closing has its own try, so a failed close cannot discard a session that was already
		// parsed.
		try {
			if (file != null)
				file.close(-1921005203);
		}
		catch (Exception ignored) {
		}
		return preferences;
	}
	
	static final void runSpecialA(ClientScriptState state, int unused) {
		int key = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// The high 16 bits of the key index sceneItems: key 0x00030005 selects sceneItems[3].
		SlotActions.run(VarBlockLookup.find(key, (short) -32111), PendingMessage.sceneItems[key >> 16], state, (byte) -88);
	}
	
	static final void runByteOp(ClientScriptState state, int unused) {
		// Arguments sit at offsets 0, 1 and 2 above the lowered size; the first two are truncated
		// to bytes and wrapped in one-element arrays.
		state.intStackSize -= 603273027;
		byte[] first = {
			(byte) state.intStack[-40654783 * state.intStackSize]
		};
		byte[] second = {
			(byte) state.intStack[state.intStackSize * -40654783 + 1]
		};
		ByteSlotOps.run(VarBlockLookup.find(state.intStack[state.intStackSize * -40654783 + 2], (short) -2852), first, second, state, 2100332477);
	}
	
	static final void resetClientState(ClientScriptState state, int unused) {
		PreferenceStore.preferences.setOption(PreferenceStore.preferences.resetOption, state.intStack[(state.intStackSize -= 201091009) * -40654783], 1051460500);
		client.world.reset(-1169025958);
		StateRefresher.refresh(2126357116);
		client.pendingRefresh = false;
	}
	
	// Formats the given time as dd/mm/yy.
	static String formatDate(long time, int unused, int unused2) {
		CalendarUtil.setTime(time);
		int day = Calendars.calendar.get(5);
		int month = 1 + Calendars.calendar.get(2);
		int year = Calendars.calendar.get(1);
		// Each field prints its tens digit then its units digit, so 7 becomes "07"; the year keeps
		// only its last two digits first.
		return Integer.toString(day / 10) + day % 10 + "/" + month / 10 + month % 10 + "/" + year % 100 / 10 + year % 10;
	}
	
	static final void applySlot(ObjectDefinition block, ComponentTable operand, ClientScriptState state, int unused) {
		state.intStackSize -= 603273027;
		int slot = state.intStack[state.intStackSize * -40654783];
		short first = (short) state.intStack[state.intStackSize * -40654783 + 1];
		short second = (short) state.intStack[-40654783 * state.intStackSize + 2];
		// Out-of-range slots are ignored, though their arguments have already been consumed.
		if (slot < 0 || slot >= 5)
			return ;
		block.setSlot(slot, first, second, -1578266905);
		CachedArchive.markSoundSlot(block, (short) 492);
		if (block.childIndex * 741091239 == -1 && !operand.silent)
			ClientContext.notifySlotChanged(block.id * -612115075, slot, -1725838774);
	}
	
	static final void updateCamera(int unused) {
		MapBase base = client.world.getOrigin((byte) 66);
		Vector3 position = ScriptInfo.uiRenderer.getPosition((byte) 24);
		// X and Z become relative to the map origin, whose base is shifted left by 9 (times 512)
		// first; Y is only negated.
		CameraX.value = ((int) position.x - (base.baseX * -494362861 << 9)) * -654283599;
		CameraY.value = -((int) position.y) * -1080422359;
		CameraZ.value = ((int) position.z - (base.baseZ * 1139830351 << 9)) * 1443128491;
		// Masking with 0x3fff wraps any scaled angle, negative ones too, into 0..16383.
		CameraPitch.value = ((int) (ScriptInfo.uiRenderer.getPitch((byte) 8) * 2607.5945876176133D) & 0x3fff) * -437871187;
		CameraYaw.value = ((int) (ScriptInfo.uiRenderer.getYaw(782173124) * 2607.5945876176133D) & 0x3fff) * -391488131;
		ConfigDecoder.cameraMode = 0;
	}
	
	static final void pushTileBounds(ClientScriptState state, int unused) {
		int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// Either branch pushes two values, zeros when size support is unavailable, so the popped
		// index is always replaced by a pair.
		if (SizeSupport.available) {
			SizeEntry[] entries = SizeList.getEntries((byte) 2);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entries[index].width * -2052741733;
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = entries[index].height * 734520995;
		} else {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
		}
	}

	// Scales the low 7 bits of the colour by brightness / 128, clamped to 2..126; -1 maps to 12345678.
	public static final int adjustBrightness(int color, int brightness, byte unused) {
		if(-1 == color) {
			return 12345678;
		} else {
			// For colour 0x0464 and brightness 64: 64 * 100 >> 7 = 50, plus the upper bits 0x0400
			// gives 0x0432; brightness 0 gives 0, which is raised to 2.
			int h = color & 0x7f;
			int l = (brightness * h) >> 7;
			if(l < 2) {
				l = 2;
			} else if(l > 126) {
				l = 126;
			}
			l = l + (color & 0xff80);
			return l;
		}
   }
}

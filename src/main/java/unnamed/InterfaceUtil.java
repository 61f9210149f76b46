package unnamed;

public class InterfaceUtil {

	public static final int CODE_0 = 0;
	public static final int CODE_1 = 1;
	public static final int CODE_2 = 2;
	public static final int CODE_3 = 3;
	public static final int CODE_4 = 4;
	public static final int CODE_5 = 5;
	public static final int CODE_6 = 6;
	public static final int CODE_7 = 7;
	public static final int CODE_8 = 8;
	public static final int CODE_9 = 9;
	public static final int CODE_10 = 10;
	public static final int CODE_11 = 11;
	public static final int CODE_12 = 12;
	public static final int CODE_13 = 13;
	public static final int CODE_14 = 14;
	public static final int CODE_15 = 15;
	public static final int CODE_16 = 16;
	public static final int CODE_17 = 17;
	public static final int CODE_18 = 18;
	public static final int CODE_19 = 19;

	static final void ensureComponent(int id, LongHashTable table, int unused) {
		try {
			// An id of -1 is ignored. An existing entry is kept, so repeated calls do not replace
			// it.
			if (-1 != id && table.get(id) == null) {
				CachedNode node = new CachedNode();
				table.put(node, id);
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oh.d(" + ')');
		}
	}

	static final void pushIntAsString(ClientScriptState state, int unused) {
		try {
			// This pops one int and pushes its decimal text onto stringStack. For example, -42
			// becomes "-42".
			int value = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = Integer.toString(value);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oh.ach(" + ')');
		}
	}

	/**
	 * Lays the root interface out again over the whole game screen, as after a resize or a new
	 * root. flag is handed on to every component's update.
	 */
	static void updateClientLayout(boolean flag, int unused) {
		ClientSetup.showOverlay(client.rootInterfaceId * -1899467487, 1881245841 * ScreenSize.width, -1922042493 * UiState.sessionCounter, flag, -577509895);
	}

	static void redrawWidget(ObjectDefinition[] widgets, ObjectDefinition widget, boolean flag, int unused) {
		try {
			// A nonzero override wins over the base size. For example, override width 0 with base
			// 200 gives 200.
			int width = widget.scrollWidth * 547576569 != 0 ? widget.scrollWidth * 547576569 : widget.baseWidth * 1280928277;
			int height = 0 != widget.scrollHeight * -2016080461 ? widget.scrollHeight * -2016080461 : widget.baseHeight * 560325403;
			ArchiveLoader3.updateMatchingSprites(widgets, widget.id * -612115075, width, height, flag, -1655781178);
			// Child widgets get the same size when the array is present.
			if (null != widget.children) {
				ArchiveLoader3.updateMatchingSprites(widget.children, -612115075 * widget.id, width, height, flag, -2022109861);
			}

			SizedBox box = (SizedBox) client.openInterfaces.get(widget.id * -612115075);
			if (null != box) {
				ClientSetup.showOverlay(box.height * 1960427217, width, height, flag, -577509895);
			}

			// Entities are relaid only when this widget is the focused one. Null slots are skipped
			// in both lists.
			if (client.focusedWidget == widget) {
				int count = 399443027 * NpcSyncUtil.activeCount;
				int[] indices = NpcSyncUtil.activeIndices;

				int i;
				for (i = 0; i < count; ++i) {
					PlayerActor entity = client.players[indices[i]];
					if (null != entity) {
						entity.updateSprites(width, height, flag, (short) -5735);
					}
				}

				for (i = 0; i < 887495425 * client.npcCount; ++i) {
					int id = client.streamedIds[i];
					Wrapper wrapper = (Wrapper) client.npcTable.get(id);
					if (null != wrapper) {
						((SceneActor) wrapper.value).updateSprites(width, height, flag, (short) -14107);
					}
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oh.kp(" + ')');
		}
	}

	/**
	 * This only drops references. The next use must reload whatever these fields held.
	 */
	public static void clearCaches(byte unused) {
		try {
			UiUtil.loader = null;
			SceneUtil.mainCache = null;
			TooltipSprites.middle = null;
			client.menuLeftEdge = null;
			client.menuRightEdge = null;
			TextEvent.defaultFont = null;
			GameUtils.sharedCache = null;
			ModeFlag3.defaultHandle = null;
			OptionMenu.menuFont = null;
			OptionMenu.menuFontMetrics = null;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oh.as(" + ')');
		}
	}

	InterfaceUtil() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "oh.<init>(" + ')');
		}
	}
}

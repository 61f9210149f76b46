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
		ClientSetup.showOverlay(client.rootInterfaceId * -1899467487, 1881245841 * ScreenSize.width, -1922042493 * UiState.canvasHeight, flag, -577509895);
	}

	/**
	 * Marks every top-level component slot dirty, so the next widget pass draws all of them again
	 * (a whole new frame, or the frames of a cross-fade). dirtyRegions holds 110 slots.
	 */
	static void invalidateAll(short unused) {
		for (int index = 0; index < 110; index++) {
			client.dirtyRegions[index] = true;
		}
	}

	/**
	 * The end of a viewport resize, after the root interface is laid out again: the server is told
	 * the new display while a connection is up in the states that send it, every slot is marked
	 * dirty and a full redraw is forced, as DisplayMode's mode switch does.
	 */
	static void onViewportResized(short unused) {
		if (ResourceEntry.getActiveView((byte) 33).getOutput((byte) 27) != null
				&& (CachedArchive.isMenuType(client.gameState * 487402729, 1619152690)
						|| BitMask.isSpecialAction(client.gameState * 487402729, -1291644098))) {
			WidgetAction.sendPlayerInfo(ResourceEntry.getActiveView((byte) 90), -645761047);
		}
		invalidateAll(unused);
		client.redrawAll = true;
	}

	/**
	 * Places a component inside a parent of the given size from its design position, the
	 * counterpart of SwitchState.updateSprite for the size. Modes 0 to 2 put the design offset from
	 * the left (top), centred or from the right (bottom) edge; modes 3 to 5 do the same with the
	 * offset taken as a 14-bit fraction of the parent size, as size mode 2 does. The size must be
	 * up to date first, since centring and right alignment use it.
	 */
	static void updatePosition(ObjectDefinition component, int parentWidth, int parentHeight, byte unused) {
		int baseX = component.baseX * 57134909;
		int baseY = component.baseY * 942621823;
		int width = component.width * 1280928277;
		int height = component.height * 560325403;
		int x;
		if (component.xMode == 0) {
			x = baseX;
		} else if (component.xMode == 1) {
			x = (parentWidth - width) / 2 + baseX;
		} else if (component.xMode == 2) {
			x = parentWidth - width - baseX;
		} else if (component.xMode == 3) {
			x = baseX * parentWidth >> 14;
		} else if (component.xMode == 4) {
			x = (parentWidth - width) / 2 + (baseX * parentWidth >> 14);
		} else {
			x = parentWidth - width - (baseX * parentWidth >> 14);
		}

		int y;
		if (component.yMode == 0) {
			y = baseY;
		} else if (component.yMode == 1) {
			y = (parentHeight - height) / 2 + baseY;
		} else if (component.yMode == 2) {
			y = parentHeight - height - baseY;
		} else if (component.yMode == 3) {
			y = baseY * parentHeight >> 14;
		} else if (component.yMode == 4) {
			y = (parentHeight - height) / 2 + (baseY * parentHeight >> 14);
		} else {
			y = parentHeight - height - (baseY * parentHeight >> 14);
		}

		component.x = x * 366845287;
		component.y = y * 567563043;
	}

	/**
	 * Places one component again after its position settings changed. Its parent is found as the
	 * widget pass finds it; the parent's scroll size is used when set, as for the parent's
	 * children in redrawWidget. A component with no parent is placed over the whole game screen.
	 */
	static void updatePositionInParent(ComponentTable group, ObjectDefinition component, int unused) {
		ObjectDefinition parent = Connection.resolveDefinition(group, component, (byte) 0);
		int width;
		int height;
		if (parent == null) {
			width = ScreenSize.width * 1881245841;
			height = UiState.canvasHeight * -1922042493;
		} else {
			width = parent.scrollWidth * 547576569 != 0 ? parent.scrollWidth * 547576569 : parent.width * 1280928277;
			height = parent.scrollHeight * -2016080461 != 0 ? parent.scrollHeight * -2016080461 : parent.height * 560325403;
		}

		updatePosition(component, width, height, (byte) 0);
	}

	static void redrawWidget(ObjectDefinition[] widgets, ObjectDefinition widget, boolean flag, int unused) {
		try {
			// A nonzero override wins over the base size. For example, override width 0 with base
			// 200 gives 200.
			int width = widget.scrollWidth * 547576569 != 0 ? widget.scrollWidth * 547576569 : widget.width * 1280928277;
			int height = 0 != widget.scrollHeight * -2016080461 ? widget.scrollHeight * -2016080461 : widget.height * 560325403;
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
					int id = client.npcIndices[i];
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

package unnamed;

public class OptionMenu {

	static int cellSpacing = -295637968;
	public static int entryCount;
	static int counter;
	public static int altEntryCount;
	static boolean altMode;
	static int randomOffset;
	static int anchorX;
	static int anchorY;

	static void openMenu(Transform source, EventState state, int x, int y) {
		if(null == menu) {
			menu = new EventState(state);
		} else {
			menu.copyFrom(state);
		}

		listenerList.set(source);
		anchorX = x * -1267144123;
		anchorY = y * -833086507;
	}

	static void openPopup(Transform source, EventState state, int x, int y) {
		if(null == menu) {
			menu = new EventState(state);
		} else {
			menu.copyFrom(state);
		}

		listenerList.set(source);
		anchorX = x * -1267144123;
		anchorY = y * -833086507;
	}

	public static boolean compactLayout;

	/**
	 * Sizes and places the menu box from the current entries and stores its left, top, width and
	 * height in shared fields that the draw methods read back. Setting altLayout at the end makes
	 * getEntryText return "" and getEntryType return 6 from then on.
	 */
	static void drawMenu(int x, int y) {
		if(!Config.settings.forceMenu) {
			// Unless forceMenu is set, a menu holding a single entry is never opened.
			if(1 == 1319378955 * entryCount) {
				return;
			}

			// A two-entry menu whose active entry matches the default action label is also
			// skipped, but only while decodingActive is set.
			if(Utf8Codec.decodingActive && entryCount * 1319378955 == 2 && activeEntry.hash.equals(ConfigKeys.defaultActionLabel.get(client.language, 2034755882))) {
				return;
			}
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(1918477133);
		// The box starts at least as wide as its title, so entries narrower than the title never
		// shrink it.
		int width = metrics.stringWidth(ConfigKeys.menuTitleLabel.get(client.language, 1183840564), 1110009712);
		int height;
		if(!altMode) {
			for(PackageEntry entry = (PackageEntry)entries.takeNextNode((short)29087); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -10)) {
				int entryWidth = ModeType.measureTextWidth(entry, metrics, -1458745832);
				if(entryWidth > width) {
					width = entryWidth;
				}
			}

			// The widest entry gets 8 pixels of padding, and boxWidth adds 10 more, so the box is
			// 18 pixels wider than its widest text.
			width += 8;
			// Height is rows times the cell spacing plus 21 for title and border. The value stored
			// in sharedCounter uses 26 or 22 instead, depending on compactLayout, so it can differ
			// from the height used for clamping here.
			height = (cellSpacing * 1518113259 * (1319378955 * entryCount) + 21);
			EntityLocation.sharedCounter = (cellSpacing * 1518113259 * (1319378955 * entryCount) + (compactLayout?26:22)) * -51720307;
		} else {
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-1606693088)) {
				int entryWidth;
				// A group holding one child is measured as that child alone. The head is a
				// sentinel, so head.next is the first real child.
				if(1 == 1904579651 * group.size) {
					entryWidth = ModeType.measureTextWidth((PackageEntry)((LinkedNode)group.children.head).next, metrics, -1801558608);
				} else {
					entryWidth = MenuGroups.measureGroupWidth(group, metrics, 1067553702);
				}

				if(entryWidth > width) {
					width = entryWidth;
				}
			}

			width += 8;
			height = altEntryCount * 535669649 * (cellSpacing * 1518113259) + 21;
			EntityLocation.sharedCounter = ((compactLayout?26:22) + (cellSpacing * 1518113259) * (535669649 * altEntryCount)) * -51720307;
		}

		int boxWidth = width + 10;
		// Centre the box on x and keep it inside the canvas.
		int left = x - boxWidth / 2;
		// The right edge is clamped before the left edge. If the box is wider than the canvas, the
		// left clamp runs last and wins, pinning the box at 0.
		if(left + boxWidth > 1881245841 * ScreenSize.width) {
			left = 1881245841 * ScreenSize.width - boxWidth;
		}

		if(left < 0) {
			left = 0;
		}

		int top = y;
		// The bottom is clamped first and the top last, so a box taller than the screen starts at
		// 0.
		if(top + height > UiState.sessionCounter * -1922042493) {
			top = UiState.sessionCounter * -1922042493 - height;
		}

		if(top < 0) {
			top = 0;
		}

		ModelCache2.count = 1651919847 * left;
		ScriptOpcodes2.counter = 1987545725 * top;
		QuadCommand.instanceCounter = -603805179 * boxWidth;
		// (int)(Math.random() * 24.0) gives 0 to 23. The draw methods subtract this offset from
		// the highlight alpha.
		randomOffset = (int)(Math.random() * 24.0) * 1428012685;
		altLayout = true;
	}

	static Transform listenerList;
	static NodeList2 entries;
	static PackageEntry activeEntry;
	public static boolean altLayout;
	static EventState menu;
	static ActiveList activeList;
	static CacheNode2 activeTarget;

	/**
	 * Draws the menu with the loaded menu font. The passes run in order: hover fills, then border
	 * tiles, then labels, so the text ends up above both the fill and the frame.
	 */
	static void drawMenuPrimary(CanvasRenderer canvas) {
		int left = ModelCache2.count * -721971241;
		int top = ScriptOpcodes2.counter * 2006302421;
		int width = QuadCommand.instanceCounter * 1392218829;
		int height = -524874939 * EntityLocation.sharedCounter - 3;
		int titleHeight = 20;
		// The menu font is loaded on first use. If loading fails, this frame falls back to
		// fileStore and the load is tried again on the next frame.
		if(MenuFontCache.font == null || null == Renderer.menuFontData) {
			MenuFontCache.font = (TaggedTextRenderer)FontLoader.instance.loadFont(client.fontArchive, 1587170641 * ControlMode.totalCount, true, true, 684398157);
			Renderer.menuFontData = FontLoader.instance.loadFontData(client.fontArchive, 1587170641 * ControlMode.totalCount, (byte)-42);
			// On the frame the font first loads, nothing is drawn. The menu is handed to openAt at
			// a new x and the method returns.
			if(MenuFontCache.font != null && Renderer.menuFontData != null) {
				FrameSequence.resetState((byte)62);
				// x starts at the box centre and is then clamped as if it were a left edge of the
				// same width. For example, left 100 and width 80 give x 140.
				int x = width / 2 + left;
				if(x + width > 1881245841 * ScreenSize.width) {
					x = 1881245841 * ScreenSize.width - width;
				}

				if(x < 0) {
					x = 0;
				}

				BaseHandler.openAt(x, 2006302421 * ScriptOpcodes2.counter, -1916785038);
				return;
			}
		}

		TaggedTextRenderer font;
		if(MenuFontCache.font != null && null != Renderer.menuFontData) {
			font = MenuFontCache.font;
		} else {
			font = OverlayType.fileStore;
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-1623971773);
		SpriteMenuFrame.draw(canvas, ModelCache2.count * -721971241, ScriptOpcodes2.counter * 2006302421, 1392218829 * QuadCommand.instanceCounter, EntityLocation.sharedCounter * -524874939, titleHeight, font, metrics, ConfigKeys.menuTitleLabel.get(client.language, 1239415144), (short) 13659);
		// Alpha is clamped at 0 before being shifted into the top byte. A negative value shifted
		// left by 24 would set every high bit and spoil the colour OR'd in below it.
		int alpha = 255 - EntryCache.counter * -1362156993 - randomOffset * -1826409403;
		if(alpha < 0) {
			alpha = 0;
		}

		int mouseX = ConfigDefinition.overlayCache.getX(147667703);
		int mouseY = ConfigDefinition.overlayCache.getY(-898672037);
		int row;
		int rowY;
		PackageEntry entry;
		if(!altMode) {
			row = 0;
			for(entry = (PackageEntry)entries.takeNextNode((short)5077); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -34)) {
				// Entries are laid out bottom-up: the first node in entries lands in the last row,
				// at index entryCount - 1 - row. With 3 entries, row 0 is drawn in slot 2.
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - row) + metrics.ascent * -170800249;
				// The bounds are strict, so a pointer exactly on an edge does not highlight. Only
				// entries with encrypted set get a hover fill.
				if(mouseX > ModelCache2.count * -721971241 && mouseX < QuadCommand.instanceCounter * 1392218829 + -721971241 * ModelCache2.count && mouseY > rowY - metrics.ascent * -170800249 - 1 && mouseY < rowY + metrics.descent * 1785656317 && entry.encrypted) {
					canvas.fillRect(ModelCache2.count * -721971241, rowY - metrics.ascent * -170800249, 1392218829 * QuadCommand.instanceCounter, cellSpacing * 1518113259, alpha << 24 | SceneModelDef.counter * 1641348877, 1);
				}

				++row;
			}
		} else {
			row = 0;
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-1635704672)) {
				// In alt mode the groups run top-down, with row 0 directly under the title.
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * row + metrics.ascent * -170800249;
				// A group with more than one child always highlights on hover. A single-child
				// group highlights only if that child has encrypted set.
				if(mouseX > -721971241 * ModelCache2.count && mouseX < ModelCache2.count * -721971241 + QuadCommand.instanceCounter * 1392218829 && mouseY > rowY - -170800249 * metrics.ascent - 1 && mouseY < metrics.descent * 1785656317 + rowY && (1904579651 * group.size > 1 || ((PackageEntry)((LinkedNode)group.children.head).next).encrypted)) {
					canvas.fillRect(ModelCache2.count * -721971241, rowY - metrics.ascent * -170800249, 1392218829 * QuadCommand.instanceCounter, 1518113259 * cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.counter, 1);
				}

				++row;
			}

			// The nested popup for activeTarget has its own frame, rows and border, positioned
			// from the popupX and lastIndex fields rather than from the main box.
			if(null != activeTarget) {
				SpriteMenuFrame.draw(canvas, -1732041205 * OptionMenu.submenuX, 597047719 * SettingsView.lastIndex, ClientScriptOps.sceneCounter * -1417185013, TransformedEntity.instanceCount * 555924119, titleHeight, font, metrics, activeTarget.title, (short) 12491);
				row = 0;

				for(entry = (PackageEntry)activeTarget.children.first(-260013722); entry != null; entry = (PackageEntry)activeTarget.children.next(-1022395465)) {
					rowY = SettingsView.lastIndex * 597047719 + titleHeight + 1 + 1518113259 * cellSpacing * row + metrics.ascent * -170800249;
					if(mouseX > OptionMenu.submenuX * -1732041205 && mouseX < -1417185013 * ClientScriptOps.sceneCounter + OptionMenu.submenuX * -1732041205 && mouseY > rowY - metrics.ascent * -170800249 - 1 && mouseY < rowY + metrics.descent * 1785656317 && entry.encrypted) {
						canvas.fillRect(-1732041205 * OptionMenu.submenuX, rowY - -170800249 * metrics.ascent, ClientScriptOps.sceneCounter * -1417185013, 1518113259 * cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.counter, 1);
					}

					++row;
				}

				DrawHelper.drawBorderTiles(canvas, OptionMenu.submenuX * -1732041205, SettingsView.lastIndex * 597047719, -1417185013 * ClientScriptOps.sceneCounter, 555924119 * TransformedEntity.instanceCount, titleHeight, -2115825630);
			}
		}

		DrawHelper.drawBorderTiles(canvas, -721971241 * ModelCache2.count, ScriptOpcodes2.counter * 2006302421, QuadCommand.instanceCounter * 1392218829, -524874939 * EntityLocation.sharedCounter, titleHeight, -1892916024);
		if(!altMode) {
			row = 0;
			for(entry = (PackageEntry)entries.takeNextNode((short)27654); entry != null; entry = (PackageEntry)entries.pollCursor((byte) -120)) {
				// This must use the same bottom-up row formula as the fill pass above, or labels
				// and highlights will sit in different rows.
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - row) + metrics.ascent * -170800249;
				BitMask.drawLabel(mouseX, mouseY, left, top, width, height, rowY, entry, font, metrics, MenuColors.textColor * 1941648993 | 0xFF000000, DateFormats.pendingBytes * 1495043315 | 0xFF000000, (byte)2);
				++row;
			}
		} else {
			row = 0;
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-1652871294)) {
				rowY = ScriptOpcodes2.counter * 2006302421 + titleHeight + metrics.ascent * -170800249 + 1 + row * (cellSpacing * 1518113259);
				if(group.size * 1904579651 == 1) {
					BitMask.drawLabel(mouseX, mouseY, -721971241 * ModelCache2.count, ScriptOpcodes2.counter * 2006302421, QuadCommand.instanceCounter * 1392218829, EntityLocation.sharedCounter * -524874939, rowY, (PackageEntry)((LinkedNode)group.children.head).next, font, metrics, MenuColors.textColor * 1941648993 | 0xFF000000, DateFormats.pendingBytes * 1495043315 | 0xFF000000, (byte)2);
				} else {
					SpriteLoader.drawHoverHighlight(mouseX, mouseY, -721971241 * ModelCache2.count, 2006302421 * ScriptOpcodes2.counter, 1392218829 * QuadCommand.instanceCounter, -524874939 * EntityLocation.sharedCounter, rowY, group, font, metrics, MenuColors.textColor * 1941648993 | 0xFF000000, DateFormats.pendingBytes * 1495043315 | 0xFF000000, (byte)59);
				}

				++row;
			}

			if(activeTarget != null) {
				row = 0;

				for(entry = (PackageEntry)activeTarget.children.first(-260013722); null != entry; entry = (PackageEntry)activeTarget.children.next(-1494422282)) {
					rowY = SettingsView.lastIndex * 597047719 + titleHeight + metrics.ascent * -170800249 + 1 + cellSpacing * 1518113259 * row;
					BitMask.drawLabel(mouseX, mouseY, -1732041205 * OptionMenu.submenuX, SettingsView.lastIndex * 597047719, -1417185013 * ClientScriptOps.sceneCounter, TransformedEntity.instanceCount * 555924119, rowY, entry, font, metrics, 1941648993 * MenuColors.textColor | 0xFF000000, DateFormats.pendingBytes * 1495043315 | 0xFF000000, (byte)2);
					++row;
				}
			}
		}

	}

	/**
	 * Draws the menu as a plain framed box with the fallback font and fixed colours, with no hover
	 * fills and no lazy font loading. The first row baseline sits 31 pixels below the top.
	 */
	static void drawMenuWithTitle(CanvasRenderer canvas) {
		int frameColor = -10660793;
		FrameWidget.drawFramedBox(canvas, ModelCache2.count * -721971241, ScriptOpcodes2.counter * 2006302421, QuadCommand.instanceCounter * 1392218829, EntityLocation.sharedCounter * -524874939, frameColor, -16777216, 1305321053);
		// The title is inset 3 pixels across and 14 down from the box corner.
		OverlayType.fileStore.drawText(ConfigKeys.menuTitleLabel.get(client.language, 797129771), ModelCache2.count * -721971241 + 3, 2006302421 * ScriptOpcodes2.counter + 14, frameColor, -1, 1139830351);
		int mouseX = ConfigDefinition.overlayCache.getX(-717668060);
		int mouseY = ConfigDefinition.overlayCache.getY(1483567876);
		int row;
		PackageEntry entry;
		int rowY;
		if(!altMode) {
			row = 0;
			for(entry = (PackageEntry)entries.takeNextNode((short)-3091); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -77)) {
				// This uses the same bottom-up ordering as the other renderers: the first entry is
				// drawn in the last slot.
				rowY = (entryCount * 1319378955 - 1 - row) * (1518113259 * cellSpacing) + (ScriptOpcodes2.counter * 2006302421 + 31);
				BitMask.drawLabel(mouseX, mouseY, ModelCache2.count * -721971241, 2006302421 * ScriptOpcodes2.counter, 1392218829 * QuadCommand.instanceCounter, EntityLocation.sharedCounter * -524874939, rowY, entry, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte)2);
				++row;
			}
		} else {
			row = 0;
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-1350040163)) {
				rowY = 1518113259 * cellSpacing * row + (31 + 2006302421 * ScriptOpcodes2.counter);
				if(1 == group.size * 1904579651) {
					BitMask.drawLabel(mouseX, mouseY, -721971241 * ModelCache2.count, ScriptOpcodes2.counter * 2006302421, 1392218829 * QuadCommand.instanceCounter, EntityLocation.sharedCounter * -524874939, rowY, (PackageEntry)((LinkedNode)group.children.head).next, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte)2);
				} else {
					SpriteLoader.drawHoverHighlight(mouseX, mouseY, -721971241 * ModelCache2.count, 2006302421 * ScriptOpcodes2.counter, QuadCommand.instanceCounter * 1392218829, -524874939 * EntityLocation.sharedCounter, rowY, group, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte)63);
				}

				++row;
			}

			if(activeTarget != null) {
				FrameWidget.drawFramedBox(canvas, -1732041205 * OptionMenu.submenuX, SettingsView.lastIndex * 597047719, -1417185013 * ClientScriptOps.sceneCounter, TransformedEntity.instanceCount * 555924119, frameColor, -16777216, -597020174);
				OverlayType.fileStore.drawText(activeTarget.title, -1732041205 * OptionMenu.submenuX + 3, SettingsView.lastIndex * 597047719 + 14, frameColor, -1, 1139830351);
				row = 0;

				for(entry = (PackageEntry)activeTarget.children.first(-260013722); null != entry; entry = (PackageEntry)activeTarget.children.next(-2088532237)) {
					rowY = 1518113259 * cellSpacing * row + (31 + SettingsView.lastIndex * 597047719);
					BitMask.drawLabel(mouseX, mouseY, -1732041205 * OptionMenu.submenuX, SettingsView.lastIndex * 597047719, -1417185013 * ClientScriptOps.sceneCounter, TransformedEntity.instanceCount * 555924119, rowY, entry, OverlayType.fileStore, ModelSetLoader.loadedSettings, -1, -256, (byte)2);
					++row;
				}
			}
		}

	}

	/**
	 * Same steps and drawing order as drawMenuPrimary. Both methods must be kept in step if the
	 * layout changes.
	 */
	static void drawMenuSecondary(CanvasRenderer canvas) {
		int left = ModelCache2.count * -721971241;
		int top = ScriptOpcodes2.counter * 2006302421;
		int width = QuadCommand.instanceCounter * 1392218829;
		int height = -524874939 * EntityLocation.sharedCounter - 3;
		int titleHeight = 20;
		if(MenuFontCache.font == null || null == Renderer.menuFontData) {
			MenuFontCache.font = (TaggedTextRenderer)FontLoader.instance.loadFont(client.fontArchive, 1587170641 * ControlMode.totalCount, true, true, -1984786382);
			Renderer.menuFontData = FontLoader.instance.loadFontData(client.fontArchive, 1587170641 * ControlMode.totalCount, (byte)3);
			if(MenuFontCache.font != null && Renderer.menuFontData != null) {
				FrameSequence.resetState((byte)56);
				int x = width / 2 + left;
				if(x + width > 1881245841 * ScreenSize.width) {
					x = 1881245841 * ScreenSize.width - width;
				}

				if(x < 0) {
					x = 0;
				}

				BaseHandler.openAt(x, 2006302421 * ScriptOpcodes2.counter, 2074430454);
				return;
			}
		}

		TaggedTextRenderer font;
		if(MenuFontCache.font != null && null != Renderer.menuFontData) {
			font = MenuFontCache.font;
		} else {
			font = OverlayType.fileStore;
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-1438151869);
		SpriteMenuFrame.draw(canvas, -721971241 * ModelCache2.count, ScriptOpcodes2.counter * 2006302421, QuadCommand.instanceCounter * 1392218829, EntityLocation.sharedCounter * -524874939, titleHeight, font, metrics, ConfigKeys.menuTitleLabel.get(client.language, 2061929533), (short) -12244);
		int alpha = 255 - EntryCache.counter * -1362156993 - randomOffset * -1826409403;
		if(alpha < 0) {
			alpha = 0;
		}

		int mouseX = ConfigDefinition.overlayCache.getX(-1206998904);
		int mouseY = ConfigDefinition.overlayCache.getY(1794875374);
		int row;
		int rowY;
		PackageEntry entry;
		if(!altMode) {
			row = 0;
			for(entry = (PackageEntry)entries.takeNextNode((short)-1233); null != entry; entry = (PackageEntry)entries.pollCursor((byte) -80)) {
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - row) + metrics.ascent * -170800249;
				if(mouseX > -721971241 * ModelCache2.count && mouseX < ModelCache2.count * -721971241 + QuadCommand.instanceCounter * 1392218829 && mouseY > rowY - metrics.ascent * -170800249 - 1 && mouseY < rowY + metrics.descent * 1785656317 && entry.encrypted) {
					canvas.fillRect(ModelCache2.count * -721971241, rowY - metrics.ascent * -170800249, 1392218829 * QuadCommand.instanceCounter, cellSpacing * 1518113259, alpha << 24 | SceneModelDef.counter * 1641348877, 1);
				}

				++row;
			}
		} else {
			row = 0;
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-1918523417)) {
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * row + metrics.ascent * -170800249;
				if(mouseX > -721971241 * ModelCache2.count && mouseX < ModelCache2.count * -721971241 + QuadCommand.instanceCounter * 1392218829 && mouseY > rowY - -170800249 * metrics.ascent - 1 && mouseY < metrics.descent * 1785656317 + rowY && (1904579651 * group.size > 1 || ((PackageEntry)((LinkedNode)group.children.head).next).encrypted)) {
					canvas.fillRect(ModelCache2.count * -721971241, rowY - metrics.ascent * -170800249, 1392218829 * QuadCommand.instanceCounter, 1518113259 * cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.counter, 1);
				}

				++row;
			}

			if(null != activeTarget) {
				SpriteMenuFrame.draw(canvas, -1732041205 * OptionMenu.submenuX, 597047719 * SettingsView.lastIndex, ClientScriptOps.sceneCounter * -1417185013, TransformedEntity.instanceCount * 555924119, titleHeight, font, metrics, activeTarget.title, (short) 905);
				row = 0;

				for(entry = (PackageEntry)activeTarget.children.first(-260013722); entry != null; entry = (PackageEntry)activeTarget.children.next(-1061363299)) {
					rowY = SettingsView.lastIndex * 597047719 + titleHeight + 1 + 1518113259 * cellSpacing * row + metrics.ascent * -170800249;
					if(mouseX > OptionMenu.submenuX * -1732041205 && mouseX < -1417185013 * ClientScriptOps.sceneCounter + OptionMenu.submenuX * -1732041205 && mouseY > rowY - metrics.ascent * -170800249 - 1 && mouseY < rowY + metrics.descent * 1785656317 && entry.encrypted) {
						canvas.fillRect(-1732041205 * OptionMenu.submenuX, rowY - -170800249 * metrics.ascent, ClientScriptOps.sceneCounter * -1417185013, 1518113259 * cellSpacing, alpha << 24 | 1641348877 * SceneModelDef.counter, 1);
					}

					++row;
				}

				DrawHelper.drawBorderTiles(canvas, OptionMenu.submenuX * -1732041205, SettingsView.lastIndex * 597047719, -1417185013 * ClientScriptOps.sceneCounter, 555924119 * TransformedEntity.instanceCount, titleHeight, -1341008475);
			}
		}

		DrawHelper.drawBorderTiles(canvas, -721971241 * ModelCache2.count, ScriptOpcodes2.counter * 2006302421, QuadCommand.instanceCounter * 1392218829, -524874939 * EntityLocation.sharedCounter, titleHeight, -1568136899);
		if(!altMode) {
			row = 0;
			for(entry = (PackageEntry)entries.takeNextNode((short)1596); entry != null; entry = (PackageEntry)entries.pollCursor((byte) -113)) {
				rowY = top + titleHeight + 1 + cellSpacing * 1518113259 * (1319378955 * entryCount - 1 - row) + metrics.ascent * -170800249;
				BitMask.drawLabel(mouseX, mouseY, left, top, width, height, rowY, entry, font, metrics, MenuColors.textColor * 1941648993 | 0xFF000000, DateFormats.pendingBytes * 1495043315 | 0xFF000000, (byte)2);
				++row;
			}
		} else {
			row = 0;
			for(CacheNode2 group = (CacheNode2)activeList.first(-260013722); null != group; group = (CacheNode2)activeList.next(-2114092471)) {
				rowY = ScriptOpcodes2.counter * 2006302421 + titleHeight + metrics.ascent * -170800249 + 1 + row * (cellSpacing * 1518113259);
				if(group.size * 1904579651 == 1) {
					BitMask.drawLabel(mouseX, mouseY, -721971241 * ModelCache2.count, ScriptOpcodes2.counter * 2006302421, QuadCommand.instanceCounter * 1392218829, EntityLocation.sharedCounter * -524874939, rowY, (PackageEntry)((LinkedNode)group.children.head).next, font, metrics, MenuColors.textColor * 1941648993 | 0xFF000000, DateFormats.pendingBytes * 1495043315 | 0xFF000000, (byte)2);
				} else {
					SpriteLoader.drawHoverHighlight(mouseX, mouseY, -721971241 * ModelCache2.count, 2006302421 * ScriptOpcodes2.counter, 1392218829 * QuadCommand.instanceCounter, -524874939 * EntityLocation.sharedCounter, rowY, group, font, metrics, MenuColors.textColor * 1941648993 | 0xFF000000, DateFormats.pendingBytes * 1495043315 | 0xFF000000, (byte)114);
				}

				++row;
			}

			if(activeTarget != null) {
				row = 0;

				for(entry = (PackageEntry)activeTarget.children.first(-260013722); null != entry; entry = (PackageEntry)activeTarget.children.next(-1175413609)) {
					rowY = SettingsView.lastIndex * 597047719 + titleHeight + metrics.ascent * -170800249 + 1 + cellSpacing * 1518113259 * row;
					BitMask.drawLabel(mouseX, mouseY, -1732041205 * OptionMenu.submenuX, SettingsView.lastIndex * 597047719, -1417185013 * ClientScriptOps.sceneCounter, TransformedEntity.instanceCount * 555924119, rowY, entry, font, metrics, 1941648993 * MenuColors.textColor | 0xFF000000, DateFormats.pendingBytes * 1495043315 | 0xFF000000, (byte)2);
					++row;
				}
			}
		}

	}

	/**
	 * Prefers a non-empty name, then a non-empty description. If both are empty or null,
	 * entry.name is returned as it is, which may be null or empty.
	 */
	public static String getEntryText(PackageEntry entry) {
		// Returns "" when altLayout is set or the entry is null.
		if(!altLayout && null != entry) {
			return null != entry.name && 0 != entry.name.length()?entry.name:(null != entry.description && entry.description.length() > 0?entry.description:entry.name);
		} else {
			return "";
		}
	}

	/**
	 * Maps an entry to a small type code. altLayout forces 6, a null entry gives 0, and anything
	 * not matched below gives 5.
	 */
	public static int getEntryType(PackageEntry entry) {
		if(altLayout) {
			return 6;
		} else if(null == entry) {
			return 0;
		} else {
			int opcode = entry.index * -159648571;
			// The opcode checks run in order and the first match wins, so an opcode accepted by
			// several checks takes the earliest type. Opcode 16 maps to 8 only if none of the
			// checks before it match.
			return UiState.isTabOpcode(opcode, -921045357)?1:(SceneActor.isSpecialOp(opcode, 398390833)?2:(ModelTypes.matchesOpcode(opcode, -2146307943)?3:(ActionPacket.matchesOpcode(opcode, 891871154)?4:(ConfigKeys.matchesOpcode(opcode, 1600298175)?7:(16 == opcode?8:5)))));
		}
	}

	/**
	 * Returns true exactly for types 2, 3, 4, 5, 6, 1001 and 1002. Types 1, 7 and 8 from
	 * getEntryType are false.
	 */
	static boolean isActionType(int type) {
		return 3 == type || 4 == type || 5 == type || 6 == type || 1001 == type || 1002 == type?true:2 == type;
	}
}

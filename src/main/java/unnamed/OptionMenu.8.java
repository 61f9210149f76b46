package unnamed;

/**
 * Hit-testing, drawing and option building for the right-click style entry menu. All state is
 * static, so there is one menu at a time.
 */
public class OptionMenu {
	// Returns the id of the menu entry under the mouse, or -1 if there is none.
	static int findHoveredEntityId() {
		// An open overlay blocks all menu hover, so the result is -1 whenever one is showing.
		if (null == client.openOverlay) {
			if (!altLayout) {
				// When the menu is not laid out as a panel, the setting picks the hovered entity:
				// the selected item or the view's hovered entry.
				if (Settings2.current.useSelected) {
					if (null != SelectedItem.current)
						return 1952898787 * SelectedItem.current.id;
				} else {
					if (ViewHandler.hoveredEntry != null)
						return 1952898787 * ViewHandler.hoveredEntry.id;
				}
			} else {
				ArchiveEntry font = ScriptHandler.getCurrentConfig(460368151);
				int mouseX = ConfigDefinition.overlayCache.getX(-24952242);
				int mouseY = ConfigDefinition.overlayCache.getY(1400100444);
				if (!altMode) {
					// Both horizontal bounds are exclusive, so a pointer exactly on the panel's
					// left or right edge hits no row.
					if ((mouseX > -721971241 * ModelCache2.count) && (mouseX < ((-721971241 * ModelCache2.count) + (1392218829 * QuadCommand.instanceCounter)))) {
						int size = -1;
						// Every matching row overwrites size, so if row bands overlap the last
						// matching row wins.
						for (int i = 0; i < 1319378955 * entryCount; i++) {
							if (compactLayout) {
								// Rows are laid out bottom-up: entry i sits (entryCount - 1 - i)
								// spacings below the top, so entry 0 is the lowest row. The
								// compact offset is ascent + 1 + 20, against a flat 31 otherwise.
								int rowY = ((-170800249 * font.ascent) + 1 + (2006302421 * ScriptOpcodes2.counter + 20) + (1518113259 * cellSpacing) * (-1 + (1319378955 * entryCount) - i));
								// A row's hit band runs from baseline - ascent - 1 to baseline +
								// descent, with both ends exclusive. drawEntityLabel uses the same
								// band for its hover colour.
								if ((mouseY > rowY - (-170800249 * font.ascent) - 1) && (mouseY < rowY + 1785656317 * font.descent)) size = i;
							} else {
								// Example in the non-compact layout: with 3 entries, entry 0's
								// baseline is top + 31 + 2 * spacing.
								int rowY = ((1518113259 * cellSpacing) * (-1 + 1319378955 * entryCount - i) + ((2006302421 * ScriptOpcodes2.counter) + 31));
								if ((mouseY > rowY - (-170800249 * font.ascent) - 1) && (mouseY < rowY + 1785656317 * font.descent)) size = i;
							}
						}
						if (size != -1) {
							int j = 0;
							LinkedIter it = new LinkedIter(entries);
							// Walks the list to the matched index. If the list holds fewer nodes
							// than the count, nothing matches and the method falls through to -1.
							for (PackageEntry node = (PackageEntry) it.first(-590055676); node != null; node = (PackageEntry) it.next()) {
								if (j++ == size) return 1952898787 * node.id;
							}
						}
					}
				} else if ((mouseX > -721971241 * ModelCache2.count) && (mouseX < ((-721971241 * ModelCache2.count) + (1392218829 * QuadCommand.instanceCounter)))) {
					int i = -1;
					// In this mode rows are numbered top-down, so row r is r spacings below the
					// top.
					for (int row = 0; row < 535669649 * altEntryCount; row++) {
						if (compactLayout) {
							int rowY = (20 + 2006302421 * ScriptOpcodes2.counter + (-170800249 * font.ascent) + 1 + (cellSpacing * 1518113259) * row);
							if ((mouseY > rowY - (-170800249 * font.ascent) - 1) && (mouseY < rowY + 1785656317 * font.descent)) i = row;
						} else {
							int rowY = (row * (cellSpacing * 1518113259) + (31 + ScriptOpcodes2.counter * 2006302421));
							if ((mouseY > rowY - (-170800249 * font.ascent) - 1) && (mouseY < rowY + 1785656317 * font.descent)) i = row;
						}
					}
					if (i != -1) {
						int j = 0;
						NodeIter iterator = new NodeIter(activeList);
						// A row's id comes from the node after the head of that row's child list,
						// not from the row node itself.
						for (CacheNode2 node = (CacheNode2) iterator.first(1298327049); node != null; node = (CacheNode2) iterator.next())
							if (j++ == i) return (1952898787
									* ((PackageEntry) (((LinkedNode) node.children.head).next)).id);
					}
				} else if (activeTarget != null && mouseX > -1732041205 * AccessState.panelX && mouseX < ((-1732041205 * AccessState.panelX) + (-1417185013 * ClientScriptOps.sceneCounter))) {
					int i = -1;
					for (int row = 0; row < activeTarget.childCount * 1904579651; row++) {
						if (compactLayout) {
							int rowY = (1 + (597047719 * SettingsView.lastIndex + 20 + -170800249 * font.ascent) + cellSpacing * 1518113259 * row);
							if ((mouseY > rowY - (-170800249 * font.ascent) - 1) && (mouseY < rowY + 1785656317 * font.descent)) i = row;
						} else {
							int rowY = (row * (cellSpacing * 1518113259) + (597047719 * SettingsView.lastIndex + 31));
							if ((mouseY > rowY - (-170800249 * font.ascent) - 1) && (mouseY < rowY + 1785656317 * font.descent)) i = row;
						}
					}
					if (-1 != i) {
						int j = 0;
						NodeIter iterator = new NodeIter(activeTarget.children);
						for (PackageEntry node = (PackageEntry) iterator.first(361520197); node != null; node = (PackageEntry) iterator.next())
							if (j++ == i) return node.id * 1952898787;
					}
				}
			}
		}
		return -1;
	}

	public static boolean altLayout;
	public static boolean compactLayout;
	static int counter;
	public static int entryCount;
	public static int altEntryCount;
	static boolean altMode;
	static CacheNode2 activeTarget;
	static int menuX;
	static int menuY;
	static ObjectDefinition menuWidget;
	static int cellSpacing = -295637968;
	static ActiveList activeList;
	static EventDispatcher entries;
	static EventState menuHandler;

	static void submitEvent(EventState handler) {
		menuHandler.append(handler);
	}

	static void queueEvent(EventState handler) {
		menuHandler.append(handler);
	}

	static void postEvent(EventState handler) {
		menuHandler.append(handler);
	}

	static void renderMenuBack(CanvasRenderer graphics) {
		if (!compactLayout) ComponentTable.paintMenu(graphics, (byte) -55);
		else CompactMenuPainter.paintMenu(graphics, -2122632545);
	}

	static void renderMenuFront(CanvasRenderer graphics) {
		if (!compactLayout) ComponentTable.paintMenu(graphics, (byte) -30);
		else CompactMenuPainter.paintMenu(graphics, -18883945);
	}

	static void drawHoverTooltip(CanvasRenderer graphics) {
		// No tooltip is shown for a single plain entry unless a selection is active, and none is
		// shown while an overlay is open.
		if ((1319378955 * entryCount < 2 && !client.selectionActive) || null != client.openOverlay) return;
		String string;
		// With an active selection and fewer than 2 entries, the text is "action joiner name
		// arrow" instead of an entry label.
		if (client.selectionActive && 1319378955 * entryCount < 2) {
			string = (client.selectedAction + ConfigKeys.selectionJoiner.get(client.language, 1589143413) + client.selectedName + " " + ScriptUtil.targetArrow);
		} else if (RegionState.isEnabled(-2129559972) && 1319378955 * entryCount > 2) {
			string = Scene.entryLabel(ViewHandler.hoveredEntry, 1665369067);
		} else {
			PackageEntry node = ViewHandler.hoveredEntry;
			if (node == null) return;
			string = Scene.entryLabel(node, 1665369067);
			int[] is = ComponentList.entryValues(node, -687952525);
			if (is != null) string += DeviceDirectory.formatValues(is, -207578585);
		}
		// The two entries that are not counted are excluded from the count. Example: 5 entries
		// gives " / 3" plus the suffix.
		if (1319378955 * entryCount > 2) string += (ColourCode.tag(16777215, 537318527) + " / " + (-2 + 1319378955 * entryCount) + ConfigKeys.moreOptionsSuffix.get(client.language, 1585968458));
		if (null != menuWidget) {
			TaggedTextRenderer fontMetrics = menuWidget.loadWrapped(CacheDef.fontArchive, client.fontCache, (short) -23005);
			// If the widget font cannot be loaded yet, the default font is used so the tooltip
			// still draws.
			if (null == fontMetrics) fontMetrics = FontDefaults.fallback;
			fontMetrics.drawWrapped(string, menuX * -1627093089, -1973432077 * menuY, menuWidget.width * 1280928277, 560325403 * menuWidget.height, menuWidget.textColor * 1699366771, 930062353 * menuWidget.textShadow, 1367882187 * menuWidget.alignX, 953500627 * menuWidget.alignY, client.iconSet, Coord.counter, client.textBounds, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, (byte) -14);
			// The bounds filled in by drawWrapped are passed on here, so this call must stay after
			// the draw.
			ScriptHandlers.markOverlappingRects((client.textBounds[0]), (client.textBounds[1]), (client.textBounds[2]), (client.textBounds[3]), -1201376019);
		}
	}

	static void drawMenuOverlay(CanvasRenderer graphics) {
		if (altLayout) DrawHelper.updateScene(graphics, -825982764);
		else ConstantPool.render(graphics, 272686044);
	}

	/**
	 * This width must match drawEntityLabel. The icon there starts 2 px after the text's x + 3
	 * offset, which accounts for the +4 added below.
	 */
	static int measureLabelWidth(PackageEntry node, ArchiveEntry font) {
		String string = Scene.entryLabel(node, 1665369067);
		int[] is = ComponentList.entryValues(node, -687952525);
		if (null != is) string += DeviceDirectory.formatValues(is, -961859190);
		int i = font.textWidth(string, AssetLoader.buffers, (byte) 1);
		if (node.compressed) i += ScriptType.sharedBuffer.getWidth() + 4;
		return i;
	}

	/**
	 * The outer rect fills in the outline colour. A 16 px header at y + 1 and an outlined body
	 * from y + 18 leave a 1 px outline border. Example: height 100 gives a body of 81 rows, ending
	 * at y + 98.
	 */
	static void drawFramedPanel(CanvasRenderer graphics, int x, int y, int width, int height, int outlineColor, int fillColor) {
		graphics.fillRect(x, y, width, height, outlineColor, 1604566961);
		graphics.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, 1053684662);
		graphics.drawRect(x + 1, 18 + y, -2 + width, -19 + height, fillColor, (short) -17000);
	}

	static void drawFramedPanelAlt(CanvasRenderer graphics, int x, int y, int width, int height, int outlineColor, int fillColor) {
		graphics.fillRect(x, y, width, height, outlineColor, 1928174181);
		graphics.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, 1619843905);
		graphics.drawRect(x + 1, 18 + y, -2 + width, -19 + height, fillColor, (short) -12082);
	}

	/**
	 * The checks run in a fixed order: special op, then explicit priority id, then npc, then item.
	 * The result stays null when none applies.
	 */
	static int[] getEntityColors(PackageEntry node) {
		int[] is = null;
		// Special ops take their id from the low 32 bits of offset, via the int cast.
		if (SceneActor.isSpecialOp(-159648571 * node.index, -2080449528)) is = (((ItemComposition) FileCache.lookup.get((int) (4300307488257781311L * node.offset), 315832489)).colors);
		else if (2008174905 * node.priority != -1) is = (((ItemComposition) FileCache.lookup.get((2008174905 * node.priority), 80218270)).colors);
		else if (ActionPacket.isNpcOp(-159648571 * node.index, -73009351)) {
			Wrapper wrapper = (Wrapper) client.npcs.get((int) (4300307488257781311L * node.offset));
			if (null != wrapper) {
				ActorType actorType = ((NpcActor) wrapper.value).definition;
				// Transforming types are resolved to their current variant before the colours are
				// read.
				if (null != actorType.transforms) actorType = (actorType.resolve(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037));
				if (null != actorType) is = actorType.colors;
			}
		} else if (ModelTypes.isItemOp(-159648571 * node.index, -2146883590)) {
			// Item ops take their id from the high half of offset, with the sign bit masked off so
			// it is non-negative.
			ItemDefinition kitType = ((ItemDefinition) client.world.getObjects(-813982884).get((int) ((node.offset * 4300307488257781311L) >>> 32 & 2147483647L), 657896811));
			if (kitType.transforms != null) kitType = kitType.resolve(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
			if (null != kitType) is = kitType.colors;
		}
		return is;
	}

	static int[] getEntityColorsAlt(PackageEntry node) {
		int[] is = null;
		if (SceneActor.isSpecialOp(-159648571 * node.index, 429936277)) is = (((ItemComposition) FileCache.lookup.get((int) (4300307488257781311L * node.offset), -324253396)).colors);
		else if (2008174905 * node.priority != -1) is = (((ItemComposition) FileCache.lookup.get((2008174905 * node.priority), 526074893)).colors);
		else if (ActionPacket.isNpcOp(-159648571 * node.index, -803795006)) {
			Wrapper wrapper = (Wrapper) client.npcs.get((int) (4300307488257781311L * node.offset));
			if (null != wrapper) {
				ActorType actorType = ((NpcActor) wrapper.value).definition;
				if (null != actorType.transforms) actorType = (actorType.resolve(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037));
				if (null != actorType) is = actorType.colors;
			}
		} else if (ModelTypes.isItemOp(-159648571 * node.index, -2144742125)) {
			ItemDefinition kitType = ((ItemDefinition) client.world.getObjects(-813982884).get((int) ((node.offset * 4300307488257781311L) >>> 32 & 2147483647L), 949487469));
			if (kitType.transforms != null) kitType = kitType.resolve(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
			if (null != kitType) is = kitType.colors;
		}
		return is;
	}

	static int[] lookupEntityColors(PackageEntry node) {
		int[] is = null;
		if (SceneActor.isSpecialOp(-159648571 * node.index, -957639471)) is = (((ItemComposition) FileCache.lookup.get((int) (4300307488257781311L * node.offset), 674783119)).colors);
		else if (2008174905 * node.priority != -1) is = (((ItemComposition) FileCache.lookup.get((2008174905 * node.priority), 978541955)).colors);
		else if (ActionPacket.isNpcOp(-159648571 * node.index, 382340087)) {
			Wrapper wrapper = (Wrapper) client.npcs.get((int) (4300307488257781311L * node.offset));
			if (null != wrapper) {
				ActorType actorType = ((NpcActor) wrapper.value).definition;
				if (null != actorType.transforms) actorType = (actorType.resolve(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037));
				if (null != actorType) is = actorType.colors;
			}
		} else if (ModelTypes.isItemOp(-159648571 * node.index, -2145652096)) {
			ItemDefinition kitType = ((ItemDefinition) client.world.getObjects(-813982884).get((int) ((node.offset * 4300307488257781311L) >>> 32 & 2147483647L), 935029841));
			if (kitType.transforms != null) kitType = kitType.resolve(MapScene.sharedBuffer, MapScene.sharedBuffer, -664789892);
			if (null != kitType) is = kitType.colors;
		}
		return is;
	}

	static void drawEntityLabel(int mouseX, int mouseY, int x, int dx, int width, int height, int y, PackageEntry node, TaggedTextRenderer fontMetrics, ArchiveEntry font, int normalColor, int hoverColor) {
		// The hover colour applies only to entries flagged encrypted, even when the pointer is
		// inside the band.
		if (mouseX > x && mouseX < x + width && mouseY > y - (-170800249 * font.ascent) - 1 && mouseY < y + 1785656317 * font.descent && node.encrypted) normalColor = hoverColor;
		int[] is = ComponentList.entryValues(node, -687952525);
		String string = Scene.entryLabel(node, 1665369067);
		if (null != is) string += DeviceDirectory.formatValues(is, -523812729);
		fontMetrics.drawText(string, x + 3, y, normalColor, 0, client.iconSet, Coord.counter, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, -1503118413);
		// The icon goes 5 px right of x, past the text width, and is raised by the ascent so it
		// lines up with the top of the text.
		if (node.compressed) ScriptType.sharedBuffer.draw(x + 5 + font.stringWidth(string, 2056888216), y - -170800249 * font.ascent);
	}

	static void drawEntityLabelAlt(int mouseX, int mouseY, int x, int dx, int width, int height, int y, PackageEntry node, TaggedTextRenderer fontMetrics, ArchiveEntry font, int normalColor, int hoverColor) {
		if (mouseX > x && mouseX < x + width && mouseY > y - (-170800249 * font.ascent) - 1 && mouseY < y + 1785656317 * font.descent && node.encrypted) normalColor = hoverColor;
		int[] is = ComponentList.entryValues(node, -687952525);
		String string = Scene.entryLabel(node, 1665369067);
		if (null != is) string += DeviceDirectory.formatValues(is, -1631431042);
		fontMetrics.drawText(string, x + 3, y, normalColor, 0, client.iconSet, Coord.counter, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, -1793482102);
		if (node.compressed) ScriptType.sharedBuffer.draw(x + 5 + font.stringWidth(string, 936217996), y - -170800249 * font.ascent);
	}

	static void drawNpcLabel(int mouseX, int mouseY, int x, int dx, int width, int height, int y, CacheNode2 node, TaggedTextRenderer fontMetrics, ArchiveEntry font, int normalColor, int hoverColor) {
		if (mouseX > x && mouseX < x + width && mouseY > y - (-170800249 * font.ascent) - 1 && mouseY < y + 1785656317 * font.descent) normalColor = hoverColor;
		fontMetrics.drawText(MenuHolder.labelFor(node, -1071308777), x + 3, y, normalColor, 0, client.iconSet, Coord.counter, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, -1370346843);
	}

	static void drawNpcLabelAlt(int mouseX, int mouseY, int x, int dx, int width, int height, int y, CacheNode2 node, TaggedTextRenderer fontMetrics, ArchiveEntry font, int normalColor, int hoverColor) {
		if (mouseX > x && mouseX < x + width && mouseY > y - (-170800249 * font.ascent) - 1 && mouseY < y + 1785656317 * font.descent) normalColor = hoverColor;
		fontMetrics.drawText(MenuHolder.labelFor(node, -1071308777), x + 3, y, normalColor, 0, client.iconSet, Coord.counter, AssetLoader.buffers, CallbackForwarder.sharedIntBuffer, -1982076614);
	}

	// Adds the menu options for a player; the local player only gets the option for the selected item.
	static void buildActionMenu(PlayerActor localModel, boolean headatar) {
		// Menu entries are capped at 405, and further options are dropped without notice.
		if (entryCount * 1319378955 >= 405) return;
		if (localModel == ScriptOps4.sceneCache) {
			// The local player gets only the "use selected on self" entry, and only when flag bit
			// 16 allows it.
			if (client.selectionActive && (CacheFlushTask.menuFlags * 146582973 & 16) != 0) ScriptOps4.sendSystemMessage(client.selectedAction, (client.selectedName + " " + ScriptUtil.targetArrow + " " + ColourCode.tag(16777215, -479954146) + (ConfigKeys.selfLabel.get(client.language, 1291648671))), -1601236087 * CameraState.position, 16, -1, 0L, 0, 0, true, false, -1633046203 * localModel.id, false, -447770942);
		} else {
			String string;
			if (0 == -563799389 * localModel.skillLevel) {
				boolean bool = true;
				// The level colour is shown only if the level gap is within the smaller of the two
				// ranges. Otherwise the level is tagged with the fixed colour. A range of -1 on
				// either side skips the check.
				if (-760211483 * ScriptOps4.sceneCache.levelRange != -1 && -760211483 * localModel.levelRange != -1) {
					int i = ((-760211483 * ScriptOps4.sceneCache.levelRange) < (-760211483 * localModel.levelRange) ? (-760211483 * ScriptOps4.sceneCache.levelRange) : (-760211483 * localModel.levelRange));
					int levelDiff = -277137931 * ScriptOps4.sceneCache.level - -277137931 * localModel.level;
					if (levelDiff < 0) levelDiff = -levelDiff;
					if (levelDiff > i) bool = false;
				}
				String levelText = client.source == CacheSource.primary ? ConfigKeys.levelLabelForMode.get(client.language, 1715639042) : ConfigKeys.levelLabel.get(client.language, 953402122);
				// When level is below totalLevel the label reads "level+rest". Example: 40 and 55
				// gives "40+15".
				if (-277137931 * localModel.level >= -1716203719 * localModel.totalLevel) {
					string = (localModel.getDisplayName(true, 1747865274) + (bool ? LevelColors.colorFor(-277137931 * localModel.level, ScriptOps4.sceneCache.level * -277137931, 1866744755) : ColourCode.tag(16777215, -579007684)) + ScriptUtil.labelOpen + levelText + -277137931 * localModel.level + ScriptUtil.labelClose);
				} else {
					string = (localModel.getDisplayName(true, 2141477944) + (bool ? LevelColors.colorFor(-277137931 * localModel.level, -277137931 * ScriptOps4.sceneCache.level, 654991004) : ColourCode.tag(16777215, 1256364660)) + ScriptUtil.labelOpen + levelText + -277137931 * localModel.level + "+" + (-1716203719 * localModel.totalLevel - -277137931 * localModel.level) + ScriptUtil.labelClose);
				}
			} else if (-563799389 * localModel.skillLevel == -1) string = localModel.getDisplayName(true, 1790651290);
			else string = (localModel.getDisplayName(true, 1572039621) + ScriptUtil.labelOpen + ConfigKeys.skillLabel.get(client.language, 754679647) + localModel.skillLevel * -563799389 + ScriptUtil.labelClose);
			// From here on bool means the label was replaced by an override type. It no longer
			// holds the level-range result.
			boolean bool = false;
			if (null != localModel.appearance && -1 != 439660771 * localModel.appearance.transformId) {
				ActorType overrideType = (ActorType) ModelLoader2.fontLoader.get(localModel.appearance.transformId * 439660771, -2143377105);
				if (overrideType.overridesLabel) {
					bool = true;
					string = (((ActorType) ModelLoader2.fontLoader.get(439660771 * localModel.appearance.transformId, -1381626650)).name);
					if (2118497893 * overrideType.level != 0) {
						String levelText = client.source == CacheSource.primary ? ConfigKeys.levelLabelForMode.get(client.language, 904737414) : ConfigKeys.levelLabel.get(client.language, 1604082003);
						string += (LevelColors.colorFor(2118497893 * overrideType.level, ScriptOps4.sceneCache.level * -277137931, -785088381) + ScriptUtil.labelOpen + levelText + 2118497893 * overrideType.level + ScriptUtil.labelClose);
					}
				}
			}
			// Using a selection on this player requires flag bit 8 and is not offered in headatar
			// mode.
			if (client.selectionActive && !headatar && (CacheFlushTask.menuFlags * 146582973 & 8) != 0) ScriptOps4.sendSystemMessage(client.selectedAction, (client.selectedName + " " + ScriptUtil.targetArrow + " " + ColourCode.tag(16777215, -275454433) + string), -1601236087 * CameraState.position, 15, -1, -1633046203 * localModel.id, 0, 0, true, false, -1633046203 * localModel.id, false, -613683965);
			if (!headatar) {
				// Options are added from slot 7 down to slot 0.
				for (int i = 7; i >= 0; i--) {
					if (client.playerOptions[i] != null) {
						int priority = 0;
						if (CacheSource.secondary == client.source && client.playerOptions[i].equalsIgnoreCase((ConfigKeys.priorityOption.get(client.language, 1942947270)))) {
							// An earlier level-based 2000 is reset to 0 when both teams are
							// nonzero and differ. When either team is 0, only preferred can set
							// the 2000.
							if (client.levelPriority && -277137931 * localModel.level > -277137931 * ScriptOps4.sceneCache.level) priority = 2000;
							if (548889835 * ScriptOps4.sceneCache.team == 0 || 548889835 * localModel.team == 0) {
								if (localModel.preferred) priority = 2000;
							} else if (localModel.team * 548889835 == (548889835 * ScriptOps4.sceneCache.team)) priority = 2000;
							else priority = 0;
						} else if (client.optionPriority[i]) priority = 2000;
						short optionType = (short) (client.optionTypes[i] + priority);
						int cursor = client.optionCursors[i] != -1 ? client.optionCursors[i] : 1976271529 * client.defaultCursor;
						int color = bool ? 16776960 : 16777215;
						ScriptOps4.sendSystemMessage(client.playerOptions[i], ColourCode.tag(color, -149744738) + string, cursor, optionType, -1, -1633046203 * localModel.id, 0, 0, true, false, -1633046203 * localModel.id, false, -572155181);
					}
				}
			} else if (bool == false) ScriptOps4.sendSystemMessage(ColourCode.tag(13421772, 166887291) + string, "", -1, -1, 0, 0L, 0, 0, false, true, -1633046203 * localModel.id, false, -2015545231);
			if (!headatar) {
				if (bool == false) {
					// Only the first queued entry of kind 23 gets the new label, and the rest are
					// left unchanged.
					for (PackageEntry node = (PackageEntry) entries.takeNextNode((short) 12079); null != node; node = (PackageEntry) entries.pollCursor((byte) -21)) {
						if (23 == -159648571 * node.index) {
							node.description = ColourCode.tag(16777215, 1007634425) + string;
							break;
						}
					}
				}
			}
		}
	}

	public static void clearState() {
		// After this reset the shared buffers are null and must be set again before any label is
		// measured or drawn.
		InterfaceUtil.reset((byte) 116);
		AssetLoader.buffers = null;
	}
}

package unnamed;

/**
 * Static state and drawing for the option menu. Entries live in a flat list, or are grouped under
 * submenu nodes when altMode is set.
 */
public class OptionMenu {


	public static boolean altLayout;


	static PackageEntry firstMenuEntry;


	static int cellSpacing = -295637968;


	public static int entryCount;


	static NodeList2 entries;


	static CacheNode2 activeTarget;


	static int counter;


	static PackageEntry activeEntry;


	public static int altEntryCount;



	static ClientEvents softCache;


	static HashTable hardCache;

	static int randomOffset;


	static boolean altMode;


	static ClientEvents iconCache;


	static ActiveList activeList;


	public static boolean compactLayout;



	/**
	 * Adds this NPC's menu entries. When skipOptions is set, only the name and level handling runs
	 * and nothing is added.
	 */
	static void drawEntityMenu(NpcActor npc, boolean skipOptions) {
		// No entries are added once the menu already holds 405 or more.
		if (entryCount * 1319378955 >= 405) {
			return;
		}

		ActorType type = npc.definition;
		String name = npc.displayName;
		// A type with transforms is replaced by the resolved type, and that type's name is used. A
		// null result adds no entries.
		if (type.transforms != null) {
			type = type.transform(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
			if (null == type) {
				return;
			}

			name = type.name;
		}

		if (!type.interactable) {
			return;
		}

		// A nonzero value appends a level suffix. Its colour comes from comparing this value with
		// the local player's combat level, and the label text depends on the game mode.
		if (0 != 1247580715 * npc.animationId) {
			String levelText = CacheSource.defaultMode == client.gameMode ? ConfigKeys.levelLabel.get(client.language, 1359654409) : ConfigKeys.levelLabelAlt.get(client.language,
							954928800);
			name = name + CombatLevel.getDeltaColorTag(npc.animationId * 1247580715, -277137931 * ScriptOps4.localPlayer.combatLevel,
					-1955582192) + MenuText.levelPrefix + levelText + 1247580715 * npc.animationId + MenuText.levelSuffix;
		}

		// With an item selected, a single use entry with opcode 8 is added. It needs bit 2 of the
		// pool index, and either no profile or an NPC param value that differs from the profile's
		// level.
		if (client.itemSelected && !skipOptions) {
			UserProfile profile = (UserProfile) (-1 != -1205194385 * Widget.selectedParamId ? Config.paramCache.lookup(-1205194385 * Widget.selectedParamId, -666426399) : null);
			if (0 != (146582973 * CacheFlushTask.poolIndex & 2)
			    && (null == profile || type.getIntParam(-1205194385 * Widget.selectedParamId, profile.level * 213104173, (byte) 1) != profile.level * 213104173)) {
				ScriptOps4.sendSystemMessage(client.useAction,
					client.selectedItemName + " " + MenuText.separator + " " + ColourCode.toColourTag(16776960, -6214871) + name, -1601236087 * Utf8Codec.position, 8,
					-1, -1633046203 * npc.entityIndex, 0, 0, true, false, -1633046203 * npc.entityIndex, false, -731462693);
			}
		}

		if (!skipOptions) {
			String[] options = type.options;
			if (client.optionsFiltered) {
				options = Flags.filterOptions(options, 1043501534);
			}

			if (null != options) {
				// Non-attack options are added from the last slot down to the first. A set bit in
				// targetIndex hides that slot. When combatMode is nonzero, attack options are left
				// out of this pass.
				for (int slot = options.length - 1; slot >= 0; --slot) {
					if (null != options[slot] && (336504941 * npc.targetIndex & 1 << slot) == 0 && (0 == type.combatMode || !options[slot].equalsIgnoreCase(ConfigKeys.attackOption.get(client.language, 1089108827)) && !options[slot]
								  .equalsIgnoreCase(ConfigKeys.attackOptionAlt.get(client.language, 662982810)))) {
						// Slots 0 to 4 map to opcodes 9 to 13, and slot 5 maps to 1003. Any higher
						// slot keeps opcode 0.
						int opcode = 0;
						int cursor = client.defaultCursor * 1976271529;
						if (0 == slot) {
							opcode = 9;
						}

						if (slot == 1) {
							opcode = 10;
						}

						if (slot == 2) {
							opcode = 11;
						}

						if (3 == slot) {
							opcode = 12;
						}

						if (4 == slot) {
							opcode = 13;
						}

						if (slot == 5) {
							opcode = 1003;
						}

						// A value of -1 keeps the default cursor.
						int optionCursor = type.getOptionCursor(slot, (byte) 19);
						if (-1 != optionCursor) {
							cursor = optionCursor;
						}

						// The attack option always uses the type's attack cursor, whatever the
						// slot cursor is.
						ScriptOps4.sendSystemMessage(options[slot],
								ColourCode.toColourTag(16776960, 632698676) + name, options[slot].equalsIgnoreCase(ConfigKeys.attackOption.get(client.language, 956944358)) ? type.attackCursor * 1657512093 : cursor, opcode,
								-1, -1633046203 * npc.entityIndex, 0, 0, true, false, -1633046203 * npc.entityIndex, false, -167941054);
					}
				}

				// Only combatMode 1 re-adds attack options, in ascending slot order after the
				// others. Any other nonzero mode drops them entirely.
				if (1 == type.combatMode) {
					for (int slot = 0; slot < options.length; ++slot) {
						if (null != options[slot] && (336504941 * npc.targetIndex & 1 << slot) == 0
						    && (options[slot]
							    .equalsIgnoreCase(ConfigKeys.attackOption.get(client.language,
																											918226718))
										|| options[slot]
								   .equalsIgnoreCase(ConfigKeys.attackOptionAlt.get(client.language, 1175286508)))) {
							// attack options are pushed down by 2000 when the NPC's level is above the player's
							int offset = 0;
							if (npc.animationId * 1247580715 > -277137931 * ScriptOps4.localPlayer.combatLevel) {
								offset = 2000;
							}

							short opcode = 0;
							int cursor = 1976271529 * client.defaultCursor;
							if (0 == slot) {
								opcode = 9;
							}

							if (1 == slot) {
								opcode = 10;
							}

							if (2 == slot) {
								opcode = 11;
							}

							if (3 == slot) {
								opcode = 12;
							}

							if (4 == slot) {
								opcode = 13;
							}

							if (5 == slot) {
								opcode = 1003;
							}

							// Opcode 0 stays 0, so the offset only applies to slots 0 to 5. For
							// example, slot 1 gives 10, or 2010 when offset.
							if (0 != opcode) {
								opcode += offset;
							}

							int optionCursor = type.getOptionCursor(slot, (byte) 19);
							if (-1 != optionCursor) {
								cursor = optionCursor;
							}

							ScriptOps4.sendSystemMessage(options[slot],
									ColourCode.toColourTag(16776960, 1047402361) + name,
									options[slot]
							    .equalsIgnoreCase(ConfigKeys.attackOption.get(client.language,
																												905269374))
											? 1657512093 * type.attackCursor : cursor, opcode, -1, -1633046203 * npc.entityIndex, 0, 0, true, false, -1633046203 * npc.entityIndex, false, -2124760218);
						}
					}
				}
			}
		}

	}

	/**
	 * Draws the open menu: a framed box, the title 14 px below its top, and the first row 31 px
	 * below it.
	 */
	static void drawMenuEntries(CanvasRenderer canvas) {
		int textColor = -10660793;
		FrameWidget.drawFramedBox(canvas, MenuAnchor.menuX * -721971241, 2006302421 * MenuOrigin.menuY, MenuSize.menuWidth * 1392218829, MenuExtent.menuHeight * -524874939, textColor, -16777216,
					1018157651);
		Fonts.menuFont.drawText(ConfigKeys.menuTitle.get(client.language, 1150248096), MenuAnchor.menuX * -721971241 + 3, 2006302421 * MenuOrigin.menuY + 14, textColor, -1, 1139830351);
		int mouseX = ConfigDefinition.mouse.getX(-1810210286);
		int mouseY = ConfigDefinition.mouse.getY(-1337171837);
		int row;
		int rowY;
		if (!altMode) {
			row = 0;

			for (PackageEntry entry = (PackageEntry) entries.peekFirst((short) -491); null != entry;
					entry = (PackageEntry) entries.peekNext((byte) -125)) {
				// Flat entries are drawn bottom-up. With 3 entries, the first in the list sits 2
				// rows down and the last sits on row 0.
				rowY = (31 + 2006302421 * MenuOrigin.menuY + cellSpacing * 1518113259 * (-1 + entryCount * 1319378955 - row));
				BitMask.drawLabel(mouseX, mouseY, MenuAnchor.menuX * -721971241, MenuOrigin.menuY * 2006302421, MenuSize.menuWidth * 1392218829, -524874939 * MenuExtent.menuHeight,
						rowY, entry, Fonts.menuFont, ViewState.hoverState, -1, -256,
						(byte) 2);
				++row;
			}
		} else {
			row = 0;

			for (CacheNode2 submenu = (CacheNode2) activeList.first(-260013722); null != submenu;
					submenu = (CacheNode2) activeList.next(-2125395209)) {
				rowY = 31 + MenuOrigin.menuY * 2006302421 + cellSpacing * 1518113259 * row;
				// A group with exactly one child is drawn as that child's plain entry. Larger
				// groups are drawn as a submenu header.
				if (1 == submenu.childCount * 1904579651) {
					BitMask.drawLabel(mouseX, mouseY, MenuAnchor.menuX * -721971241,
							2006302421 * MenuOrigin.menuY, MenuSize.menuWidth * 1392218829, -524874939 * MenuExtent.menuHeight,
							rowY,
							(PackageEntry) ((LinkedNode) submenu.children.sentinel).next, Fonts.menuFont,
							ViewState.hoverState, -1, -256,
							(byte) 2);
				} else {
					SpriteLoader.drawHoverHighlight(mouseX, mouseY, MenuAnchor.menuX * -721971241,
								2006302421 * MenuOrigin.menuY, MenuSize.menuWidth * 1392218829,
								MenuExtent.menuHeight * -524874939, rowY, submenu, Fonts.menuFont, ViewState.hoverState,
								-1, -256,
								(byte) 42);
				}

				++row;
			}

			// An open submenu gets its own framed box and title, laid out like the main menu.
			if (activeTarget != null) {
				FrameWidget.drawFramedBox(canvas, OptionMenu.submenuX * -1732041205,
						597047719 * SettingsView.submenuY, ClientScriptOps.submenuWidth * -1417185013, SubmenuMetrics.submenuHeight * 555924119,
						textColor, -16777216, 23780431);
				Fonts.menuFont.drawText(activeTarget.text, -1732041205 * OptionMenu.submenuX
						+ 3, 14 + SettingsView.submenuY * 597047719, textColor,
						-1, 1139830351);
				row = 0;

				for (PackageEntry entry = (PackageEntry) activeTarget.children.first(-260013722); null != entry;
						entry = (PackageEntry) activeTarget.children.next(-1197543897)) {
					rowY = SettingsView.submenuY * 597047719 + 31 + cellSpacing * 1518113259 * row;
					BitMask.drawLabel(mouseX, mouseY, -1732041205 * OptionMenu.submenuX,
							597047719 * SettingsView.submenuY, ClientScriptOps.submenuWidth * -1417185013, 555924119 * SubmenuMetrics.submenuHeight,
							rowY,
							entry,
							Fonts.menuFont, ViewState.hoverState, -1, -256,
							(byte) 2);
					++row;
				}
			}
		}

	}

	static void drawTooltipBox(CanvasRenderer canvas, int x, int y, int width, int height,
			int headerHeight, TaggedTextRenderer font, ArchiveEntry metrics, String text) {
		// The fill alpha is 255 minus the fade level and the random offset, clamped at 0. It goes
		// into the top byte of the fill colour.
		int alpha = 255 - -465772079 * Coord.fadeLevel - -1826409403 * randomOffset;
		if (alpha < 0) {
			alpha = 0;
		}

		// The sprites are built once, when both images are loaded. Until then the header is drawn
		// as a plain fill.
		if (null == TooltipSprites.middle || UiUtil.loader == null) {
			if (AssetLoader.spriteArchive.isLoaded(ProtocolHolder.middleSpriteId * -888015655, -2083684110)
					&& AssetLoader.spriteArchive.isLoaded(368124239 * EdgeSprites.spriteId, -1935500243)) {
				TooltipSprites.middle = canvas.createSprite(SpriteDecoder.load(AssetLoader.spriteArchive, ProtocolHolder.middleSpriteId * -888015655, 0),
							true);
				BaseImage edge = SpriteDecoder.load(AssetLoader.spriteArchive,
							EdgeSprites.spriteId * 368124239, 0);
				// The left edge sprite is created before the image is mirrored for the right edge.
				UiUtil.loader = canvas.createSprite(edge, true);
				edge.mirror();
				SceneUtil.mainCache = canvas.createSprite(edge, true);
			} else {
				canvas.fillRect(x, y, width, headerHeight,
						alpha << 24 | FileUtils.tooltipColor * 1225615049, 1);
			}
		}

		if (TooltipSprites.middle != null && UiUtil.loader != null) {
			// Integer division, so any remainder is left uncovered between the last tile and the
			// right edge. For example, width 100, edge 10 and tile 16 gives (100-20)/16 = 5 tiles.
			int tiles = (width - 2 * UiUtil.loader.getWidth()) / (TooltipSprites.middle.getWidth());

			for (int tile = 0; tile < tiles; ++tile) {
				TooltipSprites.middle.draw(x + UiUtil.loader.getWidth() + tile * (TooltipSprites.middle
						.getWidth()), y);
			}

			UiUtil.loader.draw(x, y);
			SceneUtil.mainCache.draw(width + x - (SceneUtil.mainCache
					.getWidth()), y);
		}

		// Centres the text ascent in a 20 px header. For example, ascent 12 gives a baseline at
		// y+16.
		font.drawText(text, x + 3,
				-170800249 * metrics.ascent + y + (20 - -170800249 * metrics.ascent) / 2, (Palette.textColor * 1941648993
						| -16777216), -1, 1139830351);
		// The body below the header always gets the translucent fill, whether or not the sprites
		// exist.
		canvas.fillRect(x, y + headerHeight, width, height - headerHeight, alpha << 24
				| FileUtils.tooltipColor * 1225615049, 1);
	}

	/**
	 * Draws bottom and side borders from lazily built sprites. Each mirrored sprite is created
	 * after its unmirrored counterpart.
	 */
	static void drawFrameBorders(CanvasRenderer canvas, int x, int y, int w, int h, int top) {
		if ((TextEvent.defaultFont == null || Registry.sideEdge == null
				|| GameUtils.sharedCache == null)
				&& AssetLoader.spriteArchive.isLoaded(Header.bottomSpriteId * -991229275, -1887917432)
				&& AssetLoader.spriteArchive.isLoaded(TileShape.lastIndex * -1271758607, -1976249551)
				&& AssetLoader.spriteArchive.isLoaded(-789773515 * CornerSprites.cornerSpriteId, -2000855053)) {
			BaseImage side = SpriteDecoder.load(AssetLoader.spriteArchive, TileShape.lastIndex * -1271758607,
						0);
			Registry.sideEdge = canvas.createSprite(side, true);
			side.mirror();
			ReflectionLoader.pendingData = canvas.createSprite(side, true);
			TextEvent.defaultFont = canvas.createSprite(SpriteDecoder.load(AssetLoader.spriteArchive, -991229275 * Header.bottomSpriteId, 0), true);
			BaseImage corner = SpriteDecoder.load(AssetLoader.spriteArchive, -789773515 * CornerSprites.cornerSpriteId, 0);
			GameUtils.sharedCache = canvas.createSprite(corner, true);
			corner.mirror();
			ModeFlag3.defaultHandle = canvas.createSprite(corner, true);
		}

		if (null != TextEvent.defaultFont && null != Registry.sideEdge && GameUtils.sharedCache != null) {
			int columns = (w - 2 * GameUtils.sharedCache.getWidth()) / (TextEvent.defaultFont.getWidth());

			int index;
			for (index = 0; index < columns; ++index) {
				TextEvent.defaultFont.draw(x + GameUtils.sharedCache.getWidth() + index
						* (TextEvent.defaultFont.getWidth()), y + h - (TextEvent.defaultFont
						.getHeight()));
			}

			// Side tiles run from top down to the corner height. For example, h 200, top 20,
			// corner 8 and side 16 gives 10 rows.
			index = (h - top - (GameUtils.sharedCache
					.getHeight())) / (Registry.sideEdge.getHeight());

			for (int rowIndex = 0; rowIndex < index; ++rowIndex) {
				Registry.sideEdge.draw(x,
						y + top + rowIndex * (Registry.sideEdge.getHeight()));
				ReflectionLoader.pendingData.draw(w + x - (ReflectionLoader.pendingData
						.getWidth()), y + top + rowIndex
						* (Registry.sideEdge.getHeight()));
			}

			GameUtils.sharedCache.draw(x,
					y + h - (GameUtils.sharedCache.getHeight()));
			ModeFlag3.defaultHandle.draw(x + w
					- (GameUtils.sharedCache.getWidth()), y + h - (GameUtils.sharedCache
					.getHeight()));
		}

	}

	/**
	 * Identical to drawFrameBorders and shares the same sprite fields, so whichever runs first
	 * builds them.
	 */
	static void drawFrameBordersAlt(CanvasRenderer canvas, int x, int y, int w, int h, int top) {
		if ((TextEvent.defaultFont == null || Registry.sideEdge == null
				|| GameUtils.sharedCache == null)
				&& AssetLoader.spriteArchive.isLoaded(Header.bottomSpriteId * -991229275, -1907881898)
				&& AssetLoader.spriteArchive.isLoaded(TileShape.lastIndex * -1271758607, -1984687246)
				&& AssetLoader.spriteArchive.isLoaded(-789773515 * CornerSprites.cornerSpriteId, -2090025666)) {
			BaseImage side = SpriteDecoder.load(AssetLoader.spriteArchive, TileShape.lastIndex * -1271758607,
						0);
			Registry.sideEdge = canvas.createSprite(side, true);
			side.mirror();
			ReflectionLoader.pendingData = canvas.createSprite(side, true);
			TextEvent.defaultFont = canvas.createSprite(SpriteDecoder.load(AssetLoader.spriteArchive, -991229275 * Header.bottomSpriteId, 0), true);
			BaseImage corner = SpriteDecoder.load(AssetLoader.spriteArchive, -789773515 * CornerSprites.cornerSpriteId, 0);
			GameUtils.sharedCache = canvas.createSprite(corner, true);
			corner.mirror();
			ModeFlag3.defaultHandle = canvas.createSprite(corner, true);
		}

		if (null != TextEvent.defaultFont && null != Registry.sideEdge && GameUtils.sharedCache != null) {
			int columns = (w - 2 * GameUtils.sharedCache.getWidth()) / (TextEvent.defaultFont.getWidth());

			int index;
			for (index = 0; index < columns; ++index) {
				TextEvent.defaultFont.draw(x + GameUtils.sharedCache.getWidth() + index
						* (TextEvent.defaultFont.getWidth()), y + h - (TextEvent.defaultFont
						.getHeight()));
			}

			index = (h - top - (GameUtils.sharedCache
					.getHeight())) / (Registry.sideEdge.getHeight());

			for (int rowIndex = 0; rowIndex < index; ++rowIndex) {
				Registry.sideEdge.draw(x,
						y + top + rowIndex * (Registry.sideEdge.getHeight()));
				ReflectionLoader.pendingData.draw(w + x - (ReflectionLoader.pendingData
						.getWidth()), y + top + rowIndex
						* (Registry.sideEdge.getHeight()));
			}

			GameUtils.sharedCache.draw(x,
					y + h - (GameUtils.sharedCache.getHeight()));
			ModeFlag3.defaultHandle.draw(x + w
					- (GameUtils.sharedCache.getWidth()), y + h - (GameUtils.sharedCache
					.getHeight()));
		}

	}

	/**
	 * Sizes and places the menu around (x, y), clamped to the screen.
	 */
	static void positionMenu(int x, int y) {
		// Unless the preference is set, a single entry opens no menu. With hideCancelMenu on, two
		// entries where the active one is Cancel also open no menu.
		if (!Config.preferences.showSingleEntryMenu) {
			if (1 == 1319378955 * entryCount) {
				return;
			}

			if (Utf8Codec.hideCancelMenu && entryCount * 1319378955 == 2
					&& activeEntry.text.equals(ConfigKeys.cancelOption.get(client.language, 1187212795))) {
				return;
			}
		}

		ArchiveEntry metrics = FontProvider.menuMetrics(-690399203);
		// The width starts at the title width and grows to the widest entry. Then 8 and 10 are
		// added.
		int menuWidth = metrics.stringWidth(ConfigKeys.menuTitle.get(client.language, 1529551392), 1274211473);
		int menuHeight;
		if (!altMode) {
			for (PackageEntry entry = (PackageEntry) entries.peekFirst((short) 17850); entry != null;
					entry = (PackageEntry) entries.peekNext((byte) -91)) {
				int width = EntryMeasure.measureEntry(entry, metrics, -360195516);
				if (width > menuWidth) {
					menuWidth = width;
				}
			}

			menuWidth += 8;
			// Placement clamps with a height of 21 plus the rows. The stored height uses 22, or 26
			// in compact layout, instead.
			menuHeight = 21 + entryCount * 1319378955 * (cellSpacing * 1518113259);
			MenuExtent.menuHeight = (cellSpacing * 1518113259 * (1319378955 * entryCount) + (compactLayout ? 26 : 22)) * -51720307;
		} else {
			for (CacheNode2 submenu = (CacheNode2) activeList.first(-260013722); null != submenu;
					submenu = (CacheNode2) activeList.next(-1784081211)) {
				int width;
				if (1 == 1904579651 * submenu.childCount) {
					width = EntryMeasure.measureEntry((PackageEntry) ((LinkedNode) submenu.children.sentinel).next, metrics, -1276159977);
				} else {
					width = SubmenuMeasure.measureSubmenu(submenu, metrics, -1217987621);
				}

				if (width > menuWidth) {
					menuWidth = width;
				}
			}

			menuWidth += 8;
			menuHeight = altEntryCount * 535669649 * (cellSpacing * 1518113259) + 21;
			MenuExtent.menuHeight = -51720307 * ((compactLayout ? 26 : 22) + cellSpacing * 1518113259 * (535669649 * altEntryCount));
		}

		menuWidth += 10;
		// Centred on x. The left clamp runs last, so a menu wider than the display starts at 0.
		int left = x - menuWidth / 2;
		if (left + menuWidth > 1881245841 * ScreenSize.width) {
			left = 1881245841 * ScreenSize.width - menuWidth;
		}

		if (left < 0) {
			left = 0;
		}

		int top = y;
		if (menuHeight + top > Surface.height * -1922042493) {
			top = Surface.height * -1922042493 - menuHeight;
		}

		if (top < 0) {
			top = 0;
		}

		MenuAnchor.menuX = 1651919847 * left;
		MenuOrigin.menuY = top * 1987545725;
		MenuSize.menuWidth = -603805179 * menuWidth;
		// A new offset from 0 to 23 is drawn on each placement, which varies the tooltip alpha.
		randomOffset = (int) (Math.random() * 24.0) * 1428012685;
		altLayout = true;
	}

	/**
	 * Empties the menu. Only groups with more than one child are zeroed and stored in softCache,
	 * keyed by their first child's size, before their children are cleared.
	 */
	static void resetMenu() {
		for (CacheNode2 submenu = (CacheNode2) activeList
				.first(-260013722); submenu != null; submenu = (CacheNode2) activeList
				.next(-1529572062)) {
			if (submenu.childCount * 1904579651 > 1) {
				submenu.childCount = 0;
				softCache.put(submenu,
						(((PackageEntry) ((LinkedNode) submenu.children.sentinel).next).size) * -9154569291359923285L);
				submenu.children.clear(35040);
			}
		}

		altEntryCount = 0;
		entryCount = 0;
		entries.removeAll((byte) -64);
		hardCache.reset((byte) 1);
		activeList.clear(35040);
		// Runs after every count and list is emptied.
		EventQueue.enqueueRequest(firstMenuEntry, (byte) -37);
	}

	static String getEntryDisplayName(CacheNode2 submenu) {
		// A white colour tag and " >" mark the entry as opening a submenu.
		return submenu.text + ColourCode.toColourTag(16777215, 304971894) + " >";
	}

	static int measureEntryWidth(CacheNode2 submenu, ArchiveEntry metrics) {
		return metrics.measureWithIcons(MenuHolder.getSubmenuText(submenu, -1071308777), AssetLoader.buffers,
				(byte) 1);
	}

	/**
	 * True on the first entry that is a target action and whose offset equals id.
	 */
	public static boolean hasEntryWithId(int id) {
		for (PackageEntry entry = (PackageEntry) entries.peekFirst((short) -13841); null != entry;
				entry = (PackageEntry) entries.peekNext((byte) -69)) {
			if (ActionPacket.isTargetAction(-159648571 * entry.index, -578734031)
					&& 4300307488257781311L * entry.offset == id) {
				return true;
			}
		}

		return false;
	}


    /**
     * Builds " <img=N>" tags starting at the boot slot. Each icon sprite is stored in the buffer
     * slot its tag names.
     */
    static String buildIconTags2(int[] indices) {
        StringBuilder builder = new StringBuilder();
        int slot = Timer.bootId * -1828072879;

        for (int i = 0; i < indices.length; ++i) {
            ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.lookup(indices[i], -749293803);
            // A level of -1 means no icon, so no tag is added and the slot is not used.
            if (-1 != -882344085 * definition.level) {
                Sprite icon = (Sprite) iconCache.get(-882344085 * definition.level);
                // On a cache miss the sprite is built and cached. If the image fails to load, no
                // tag is added and the slot does not advance, so tag numbers stay contiguous.
                if (icon == null) {
                    BaseImage image = SpriteDecoder.load(AssetLoader.spriteArchive, -882344085 * definition.level, 0);
                    if (null != image) {
                        icon = ScriptOps3.cachedHandler.createSprite(image, true);
                        iconCache.put(icon, -882344085 * definition.level);
                    }
                }

                if (icon != null) {
                    AssetLoader.buffers[slot] = icon;
                    builder.append(" <img=").append(slot).append(">");
                    ++slot;
                }
            }
        }

        return builder.toString();
    }

    /**
     * Resets the sprite cache and drops the buffer array that the icon tags point into.
     */
    public static void clearIconBuffers() {
        SpriteCache.reset((byte) 123);
        AssetLoader.buffers = null;
    }

    /**
     * Same as buildIconTags2.
     */
    static String buildIconTagsAlt(int[] indices) {
        StringBuilder builder = new StringBuilder();
        int slot = Timer.bootId * -1828072879;

        for (int i = 0; i < indices.length; ++i) {
            ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.lookup(indices[i], -1667653336);
            if (-1 != -882344085 * definition.level) {
                Sprite icon = (Sprite) iconCache.get(-882344085 * definition.level);
                if (icon == null) {
                    BaseImage image = SpriteDecoder.load(AssetLoader.spriteArchive, -882344085 * definition.level, 0);
                    if (null != image) {
                        icon = ScriptOps3.cachedHandler.createSprite(image, true);
                        iconCache.put(icon, -882344085 * definition.level);
                    }
                }

                if (icon != null) {
                    AssetLoader.buffers[slot] = icon;
                    builder.append(" <img=").append(slot).append(">");
                    ++slot;
                }
            }
        }

        return builder.toString();
    }

    /**
     * Same as buildIconTags2.
     */
    static String buildIconTagsAlt2(int[] indices) {
        StringBuilder builder = new StringBuilder();
        int slot = Timer.bootId * -1828072879;

        for (int i = 0; i < indices.length; ++i) {
            ConfigDefinition definition = (ConfigDefinition) SwitchState.loader.lookup(indices[i], -1182740491);
            if (-1 != -882344085 * definition.level) {
                Sprite icon = (Sprite) iconCache.get(-882344085 * definition.level);
                if (icon == null) {
                    BaseImage image = SpriteDecoder.load(AssetLoader.spriteArchive, -882344085 * definition.level, 0);
                    if (null != image) {
                        icon = ScriptOps3.cachedHandler.createSprite(image, true);
                        iconCache.put(icon, -882344085 * definition.level);
                    }
                }

                if (icon != null) {
                    AssetLoader.buffers[slot] = icon;
                    builder.append(" <img=").append(slot).append(">");
                    ++slot;
                }
            }
        }

        return builder.toString();
    }

    /**
     * True only for opcodes 25, 30, 57, 58 and 1007.
     */
    static boolean isSpecialOption(int opcode) {
        return 57 == opcode || opcode == 58 || opcode == 1007 || 25 == opcode || 30 == opcode;
    }

    /**
     * Covers the opcodes drawEntityMenu gives to slots 0 to 5, plus 8 for the use entry. Attack
     * entries raised by 2000 fall outside this set.
     */
    static boolean isPlayerOptionType(int opcode) {
        if (opcode == 9 || 10 == opcode || opcode == 11 || 12 == opcode || opcode == 13 || 1003 == opcode) {
            return true;
        }

        return opcode == 8;
    }

    /**
     * Same set as isSpecialOption.
     */
    static boolean isSpecialOptionAlt(int opcode) {
        return 57 == opcode || opcode == 58 || opcode == 1007 || 25 == opcode || 30 == opcode;
    }


}

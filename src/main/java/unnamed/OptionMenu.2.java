package unnamed;

public class OptionMenu {

	public static int entryCount;

	public static int altEntryCount;

	static int menuX;

	static int counter;

	static int menuY;

	public static int scrollPosition;

	static EventDispatcher entries;

	static EventDispatcher primaryEntries;

	static EventDispatcher secondaryEntries;

	static ActiveList activeList;

	public static boolean altLayout;

	static boolean altMode;

	public static boolean compactLayout;

	static int randomOffset;

	static Widget menuWidget;

	static final int MENU_NONE = 0;

	static PackageEntry activeEntry;

	static final int MENU_WIDTH = 516;

	static int cellSpacing = -295637968;

	static CacheNode2 activeTarget;

	static PackageEntry firstMenuEntry;

	static final int ROW_OFFSET = 31;

	static final int PADDING_SMALL = 6;

	static final int PADDING_LARGE = 8;

	static void handleMenuClick() {
		// Nothing below runs unless this product of client.cachedMenuFlag is negative.
		if (-1 * (client.cachedMenuFlag * 297019945) >= 0) {
			return;
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(2038899520);
		if (!altLayout) {
			// group entries once the threshold is reached or the menu would not fit on screen
			altMode = -1 != 1595762167 * scrollPosition && entryCount * 1319378955 >= 1595762167 * scrollPosition || (compactLayout ? 26 : 22) + entryCount * 1319378955 * (1518113259 * cellSpacing) > Settings2.sessionCounter * -1922042493;
		}

		// Both buckets are emptied first so this pass partitions only the current entries.
		primaryEntries.clear((byte) -64);
		secondaryEntries.clear((byte) -64);
		PackageEntry entry = (PackageEntry) entries.takeNextNode((short) -19047);

		while (null != entry) {
			// Entries whose value is 1000 or more are not reset and go into neither bucket.
			int hit = entry.index * -159648571;
			if (hit < 1000) {
				entry.resetEntry((short) -30195);

				// entries with these opcodes are collected apart from the rest
				if (hit == 59 || hit == 2 || hit == 8 || 17 == hit || 15 == hit || hit == 16 || 58 == hit) {
					secondaryEntries.linkLast(entry, (byte) 3);
				} else {
					primaryEntries.linkLast(entry, (byte) 3);
				}
			}
			entry = (PackageEntry) entries.pollCursor((byte) -38);
		}

		// The order of these two transfers decides where each bucket lands in entries, and so
		// which nodes head.next and head.next.next point at below.
		primaryEntries.transferFirst(entries, 588137294);
		secondaryEntries.transferFirst(entries, 588137294);

		// With one entry or none, all three pointers are null. hoveredEntry takes the third node
		// only in members mode with more than two entries. selectedEntry is the node after
		// activeEntry, and only when there are more than two entries.
		if (1319378955 * entryCount > 1) {
			if (ScriptUtil.isMembersMode(-2094354428) && entryCount * 1319378955 > 2) {
				ViewHandler.hoveredEntry = (PackageEntry) entries.head.next.next;
			} else {
				ViewHandler.hoveredEntry = (PackageEntry) entries.head.next;
			}
			activeEntry = (PackageEntry) entries.head.next;
			if (entryCount * 1319378955 > 2) {
				SelectedItem.selectedEntry = (PackageEntry) activeEntry.next;
			} else {
				SelectedItem.selectedEntry = null;
			}
		} else {
			ViewHandler.hoveredEntry = null;
			activeEntry = null;
			SelectedItem.selectedEntry = null;
		}

		// Pointer coordinates come from the input source when there is one, otherwise from
		// fileStore.
		PacketSource source = (PacketSource) client.inputTarget.getSource((short) 11695);
		int mouseX;
		int mouseY;
		if (source != null) {
			mouseX = source.getX(-1476263901);
			mouseY = source.getY(1282014226);
		} else {
			mouseX = OverlayType.fileStore.mouseX(-1263306711);
			mouseY = OverlayType.fileStore.mouseY(-566895596);
		}

		if (altLayout) {
			if (Timer.checkWidgetVisible(InputConfig.visibilityState.menuMask, source, 65280)) {
				if (activeTarget != null && mouseX >= OptionMenu.submenuX * -1732041205 && mouseX <= -1417185013 * ClientScriptOps.sceneCounter + -1732041205 * OptionMenu.submenuX && mouseY >= TransformableSound.lastIndex * 597047719 && mouseY <= TransformableSound.lastIndex * 597047719 + TransformedEntity.instanceCount * 555924119) {
					int hit = -1;

					// There is no break here, so if row bands overlap the last matching row wins.
					// A non-compact row spans rowY-12 to rowY+2. With lastIndex 100 and spacing
					// 15, row 1 has rowY 146 and spans 134 to 148.
					for (int row = 0; row < activeTarget.memberCount * 1904579651; ++row) {
						if (compactLayout) {
							int rowY = row * (1518113259 * cellSpacing) + (20 + TransformableSound.lastIndex * 597047719 + -170800249 * metrics.ascent + 1);
							if (mouseY > rowY - -170800249 * metrics.ascent - 1 && mouseY < 1785656317 * metrics.descent + rowY) {
								hit = row;
							}
						} else {
							int rowY = 1518113259 * cellSpacing * row + (597047719 * TransformableSound.lastIndex + 31);
							if (mouseY > rowY - 13 && mouseY < rowY + 3) {
								hit = row;
							}
						}
					}

					if (-1 != hit) {
						// The walk stops at the hit index, so a hit beyond the member list does
						// nothing. resetState below runs whether or not a row was hit.
						int row = 0;
						NodeIter nodeIter = new NodeIter(activeTarget.members);
						for (PackageEntry entry2 = (PackageEntry) nodeIter.first(-462544794); entry2 != null; entry2 = (PackageEntry) nodeIter.next()) {
							if (row == hit) {
								BitMask.handleMenuAction(entry2, mouseX, mouseY, true, (byte) -30);
								break;
							}
							++row;
						}
					}

					FrameSequence.resetState((byte) 114);
				} else if (mouseX >= ModelCache2.count * -721971241 && mouseX <= 1392218829 * QuadCommand.instanceCounter + ModelCache2.count * -721971241 && mouseY >= ScriptOpcodes2.counter * 2006302421 && mouseY <= EntityLocation.sharedCounter * -524874939 + ScriptOpcodes2.counter * 2006302421) {
					if (altMode) {
						// grouped: one row per entry group
						int hit = -1;
						for (int row = 0; row < 535669649 * altEntryCount; ++row) {
							if (compactLayout) {
								int rowY = 1518113259 * cellSpacing * row + (1 + (-170800249 * metrics.ascent + (20 + ScriptOpcodes2.counter * 2006302421)));
								if (mouseY > rowY - -170800249 * metrics.ascent - 1 && mouseY < rowY + 1785656317 * metrics.descent) {
									hit = row;
									break;
								}
							} else {
								int rowY = 1518113259 * cellSpacing * row + (ScriptOpcodes2.counter * 2006302421 + 31);
								if (mouseY > rowY - 13 && mouseY < rowY + 3) {
									hit = row;
									break;
								}
							}
						}

						if (hit != -1) {
							int row = 0;
							NodeIter nodeIter = new NodeIter(activeList);
							for (CacheNode2 group = (CacheNode2) nodeIter.first(1174391190); null != group; group = (CacheNode2) nodeIter.next()) {
								if (hit == row) {
									// A grouped row acts on the first member of its group only.
									BitMask.handleMenuAction((PackageEntry) ((LinkedNode) group.members.head).link, mouseX, mouseY, true, (byte) -109);
									FrameSequence.resetState((byte) 6);
									return;
								}
								++row;
							}
						}
					} else {
						// ungrouped: one row per entry, listed from the bottom up
						int hit = -1;
						// Row 0 is laid out in the bottom slot. With 4 entries, row 0 sits in slot
						// 3 and row 3 in slot 0, matching the order entries is walked in below.
						for (int row = 0; row < 1319378955 * entryCount; ++row) {
							if (compactLayout) {
								int rowY = 1518113259 * cellSpacing * (1319378955 * entryCount - 1 - row) + (1 + (-170800249 * metrics.ascent + (2006302421 * ScriptOpcodes2.counter + 20)));
								if (mouseY > rowY - -170800249 * metrics.ascent - 1 && mouseY < rowY + 1785656317 * metrics.descent) {
									hit = row;
								}
							} else {
								int rowY = 31 + ScriptOpcodes2.counter * 2006302421 + (1319378955 * entryCount - 1 - row) * (1518113259 * cellSpacing);
								if (mouseY > rowY - 13 && mouseY < 3 + rowY) {
									hit = row;
								}
							}
						}

						if (hit != -1) {
							int row = 0;
							LinkedIter linkedIter = new LinkedIter(entries);
							for (PackageEntry entry2 = (PackageEntry) linkedIter.first(1180678354); entry2 != null; entry2 = (PackageEntry) linkedIter.next()) {
								if (hit == row) {
									BitMask.handleMenuAction(entry2, mouseX, mouseY, true, (byte) -14);
									break;
								}
								++row;
							}
						}

						FrameSequence.resetState((byte) 116);
					}
				}
			} else {
				// Without the click mask this is hover tracking. Both menus get a 10 pixel margin,
				// so small overshoots do not close them.
				int target = 0;

				if (null != activeTarget) {
					if (mouseX >= OptionMenu.submenuX * -1732041205 - 10 && mouseX <= 10 + OptionMenu.submenuX * -1732041205 + ClientScriptOps.sceneCounter * -1417185013 && mouseY >= 597047719 * TransformableSound.lastIndex - 10 && mouseY <= 10 + TransformableSound.lastIndex * 597047719 + 555924119 * TransformedEntity.instanceCount) {
						target = 1;
					} else {
						// Leaving the open submenu's bounds plus margin closes it before the main
						// menu is tested.
						MenuReset.resetMenu((byte) 20);
					}
				}

				if (0 == target) {
					if (mouseX >= ModelCache2.count * -721971241 - 10 && mouseX <= 10 + 1392218829 * QuadCommand.instanceCounter + -721971241 * ModelCache2.count && mouseY >= ScriptOpcodes2.counter * 2006302421 - 10 && mouseY <= 10 + EntityLocation.sharedCounter * -524874939 + 2006302421 * ScriptOpcodes2.counter) {
						if (altMode) {
							int row = -1;
							int rowY = -1;

							for (int col = 0; col < 535669649 * altEntryCount; ++col) {
								if (compactLayout) {
									int colY = col * (1518113259 * cellSpacing) + (-170800249 * metrics.ascent + 2006302421 * ScriptOpcodes2.counter + 20 + 1);
									if (mouseY > colY - -170800249 * metrics.ascent - 1 && mouseY < colY + metrics.descent * 1785656317) {
										row = col;
										// The top edge of the hovered band is kept and passed on
										// as the drag origin.
										rowY = colY - -170800249 * metrics.ascent - 1;
										break;
									}
								} else {
									int colY = ScriptOpcodes2.counter * 2006302421 + 31 + 1518113259 * cellSpacing * col;
									if (mouseY > colY - 13 && mouseY < colY + 3) {
										row = col;
										rowY = colY - 13;
										break;
									}
								}
							}

							if (-1 != row) {
								int col = 0;
								NodeIter nodeIter = new NodeIter(activeList);
								for (CacheNode2 group = (CacheNode2) nodeIter.first(-568715809); group != null; group = (CacheNode2) nodeIter.next()) {
									if (col == row) {
										// Only groups with more than one member start a drag.
										// Either way the method returns on the matching group.
										if (1904579651 * group.memberCount > 1) {
											ItemDragger.startDrag(group, rowY, (byte) -28);
										}
										return;
									}
									++col;
								}
							}
						}
					} else {
						// The pointer is more than 10 pixels outside the main menu.
						FrameSequence.resetState((byte) 100);
					}
				}
			}
		} else {
			boolean flagMenu = Timer.checkWidgetVisible(InputConfig.visibilityState.tooltipMask, source, 65280);
			boolean flagTooltip = Timer.checkWidgetVisible(InputConfig.visibilityState.selectMask, source, 65280);
			boolean flagDrag = Timer.checkWidgetVisible(InputConfig.visibilityState.dragMask, source, 65280);

			// In mode 1 with more than two entries, or while a pending state is set, the menu and
			// tooltip masks are handled like the drag mask.
			if ((flagMenu || flagTooltip) && (637142893 * client.modeFlag == 1 && 1319378955 * entryCount > 2 || RecordBase.checkPendingState(-1231242344))) {
				flagDrag = true;
			}

			if (flagDrag && entryCount * 1319378955 > 0) {
				// The menu opens only when nothing is pending. Otherwise counter is set and the
				// open is deferred.
				if (client.pendingTarget == null && 0 == -214904761 * client.pendingCounter) {
					BaseHandler.showTooltip(mouseX, mouseY, 1790636807);
				} else {
					counter = 1142138818;
				}
			} else if (flagTooltip) {
				if (SelectedItem.selectedEntry != null) {
					BitMask.handleMenuAction(SelectedItem.selectedEntry, mouseX, mouseY, false, (byte) -8);
				}
			} else if (flagMenu) {
				if (null != ViewHandler.hoveredEntry) {
					// While a target or count is pending, the hovered entry is parked in
					// sharedSampler instead of being acted on now.
					boolean isSendTarget = null != client.pendingTarget || client.pendingCounter * -214904761 > 0;

					if (isSendTarget) {
						counter = -1576414239;
						RotationAnimation.sharedSampler = ViewHandler.hoveredEntry;
					} else {
						BitMask.handleMenuAction(ViewHandler.hoveredEntry, mouseX, mouseY, false, (byte) -55);
					}
				} else if (client.pendingFlag) {
					SpawnGroup.resetPendingAction(1464911736);
				}
			}

			// With nothing pending, any deferred state from above is cleared.
			if (client.pendingTarget == null && -214904761 * client.pendingCounter == 0) {
				counter = 0;
				RotationAnimation.sharedSampler = null;
			}
		}
	}

	/**
	 * Returns true for 8 to 13 and for 1003.
	 */
	static boolean isActionOp(int op) {
		if (op == 9 || 10 == op || op == 11 || 12 == op || op == 13 || 1003 == op) {
			return true;
		} else if (op == 8) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Opens the main menu centred on x, with its top at y. Nothing opens when primaryConfig is off
	 * and there is one entry, or two entries where the first equals the implicit action text. The
	 * two-entry test needs activeEntry to be non-null, which handleMenuClick guarantees for more
	 * than one entry.
	 */
	static void openMenuAt(int x, int y) {
		if (!Config.primaryConfig.enabled) {
			if (1 == 1319378955 * entryCount) {
				return;
			}

			if (Utf8Codec.decodingActive && 1319378955 * entryCount == 2 && activeEntry.hash.equals(ConfigKeys.implicitActionText.lookupText(client.language, 2010016407))) {
				return;
			}
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-340573110);
		// The width starts at the header text width, so a menu is never narrower than its header.
		int width = metrics.measureText(ConfigKeys.menuText.lookupText(client.language, 1961986882), 1379258055);

		int top;
		if (!altMode) {
			PackageEntry entry = (PackageEntry) entries.takeNextNode((short) 8446);
			while (entry != null) {
				int measured = ModeType.measureTextWidth(entry, metrics, 419712798);
				if (measured > width) {
					width = measured;
				}
				entry = (PackageEntry) entries.pollCursor((byte) -96);
			}

			width += 8;
			// top is only used for vertical clamping below. The stored height is 26 (compact) or
			// 22 plus rows times spacing. With 5 rows at spacing 15, top is 96 and the height is
			// 101 or 97.
			top = 21 + entryCount * 1319378955 * (1518113259 * cellSpacing);
			EntityLocation.sharedCounter = ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (1319378955 * entryCount)) * -51720307;
		} else {
			// In grouped mode a one-member group is measured as a plain entry, and larger groups
			// as a group row.
			CacheNode2 group = (CacheNode2) activeList.first(-260013722);
			while (null != group) {
				int measured;
				if (1 == 1904579651 * group.memberCount) {
					measured = ModeType.measureTextWidth((PackageEntry) ((LinkedNode) group.members.head).link, metrics, 1051709520);
				} else {
					measured = writeVarSnapshot.measureEntry(group, metrics, -1484771294);
				}

				if (measured > width) {
					width = measured;
				}
				group = (CacheNode2) activeList.next(-1040307280);
			}

			width += 8;
			top = altEntryCount * 535669649 * (1518113259 * cellSpacing) + 21;
			EntityLocation.sharedCounter = -51720307 * ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (535669649 * altEntryCount));
		}

		// Together with the 8 above, the width is the widest text plus 18.
		width += 10;
		int left = x - width / 2;
		if (left + width > 1881245841 * ScreenSize.width) {
			left = 1881245841 * ScreenSize.width - width;
		}
		// The zero clamp comes after the right-edge clamp, so a menu wider than the screen is
		// pinned to the left edge.
		if (left < 0) {
			left = 0;
		}

		int clampedY = y;
		if (top + clampedY > Settings2.sessionCounter * -1922042493) {
			clampedY = Settings2.sessionCounter * -1922042493 - top;
		}
		// Same order as for left: a menu taller than the screen starts at 0.
		if (clampedY < 0) {
			clampedY = 0;
		}

		ModelCache2.count = 1651919847 * left;
		ScriptOpcodes2.counter = clampedY * 1987545725;
		QuadCommand.instanceCounter = -603805179 * width;
		// The stored offset is a random whole number from 0 to 23 before scaling.
		randomOffset = (int) (Math.random() * 24.0) * 1428012685;
		// Set last, after all position fields are written, so handleMenuClick never sees the open
		// layout with stale bounds.
		altLayout = true;
	}

	/**
	 * Same steps as openMenuAt. Keep the three open methods in step when changing one.
	 */
	static void openMenuAtSecondary(int x, int y) {
		if (!Config.primaryConfig.enabled) {
			if (1 == 1319378955 * entryCount) {
				return;
			}

			if (Utf8Codec.decodingActive && 1319378955 * entryCount == 2 && activeEntry.hash.equals(ConfigKeys.implicitActionText.lookupText(client.language, 1152871571))) {
				return;
			}
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-146168118);
		int width = metrics.measureText(ConfigKeys.menuText.lookupText(client.language, 935572297), 960981814);

		int top;
		if (!altMode) {
			PackageEntry entry = (PackageEntry) entries.takeNextNode((short) -17101);
			while (entry != null) {
				int measured = ModeType.measureTextWidth(entry, metrics, 1490885252);
				if (measured > width) {
					width = measured;
				}
				entry = (PackageEntry) entries.pollCursor((byte) -97);
			}

			width += 8;
			top = 21 + entryCount * 1319378955 * (1518113259 * cellSpacing);
			EntityLocation.sharedCounter = ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (1319378955 * entryCount)) * -51720307;
		} else {
			CacheNode2 group = (CacheNode2) activeList.first(-260013722);
			while (null != group) {
				int measured;
				if (1 == 1904579651 * group.memberCount) {
					measured = ModeType.measureTextWidth((PackageEntry) ((LinkedNode) group.members.head).link, metrics, -713367515);
				} else {
					measured = writeVarSnapshot.measureEntry(group, metrics, -1984170549);
				}

				if (measured > width) {
					width = measured;
				}
				group = (CacheNode2) activeList.next(-1118634477);
			}

			width += 8;
			top = altEntryCount * 535669649 * (1518113259 * cellSpacing) + 21;
			EntityLocation.sharedCounter = -51720307 * ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (535669649 * altEntryCount));
		}

		width += 10;
		int left = x - width / 2;
		if (left + width > 1881245841 * ScreenSize.width) {
			left = 1881245841 * ScreenSize.width - width;
		}
		if (left < 0) {
			left = 0;
		}

		int clampedY = y;
		if (top + clampedY > Settings2.sessionCounter * -1922042493) {
			clampedY = Settings2.sessionCounter * -1922042493 - top;
		}
		if (clampedY < 0) {
			clampedY = 0;
		}

		ModelCache2.count = 1651919847 * left;
		ScriptOpcodes2.counter = clampedY * 1987545725;
		QuadCommand.instanceCounter = -603805179 * width;
		randomOffset = (int) (Math.random() * 24.0) * 1428012685;
		altLayout = true;
	}

	static void drawMenuTooltip(CanvasRenderer canvas) {
		// Nothing is drawn with fewer than two entries and no pending flag, or while a pending
		// target exists.
		if (entryCount * 1319378955 < 2 && !client.pendingFlag || null != client.pendingTarget) {
			return;
		}

		String text;
		if (client.pendingFlag && 1319378955 * entryCount < 2) {
			text = client.tooltipPrefix + ConfigKeys.joinText.lookupText(client.language, 882053639) + client.tooltipSuffix + " " + SelectionText.suffix;
		} else if (ScriptUtil.isMembersMode(-2093009607) && entryCount * 1319378955 > 2) {
			text = Scene.describe(ViewHandler.hoveredEntry, 1665369067);
		} else {
			PackageEntry entry = ViewHandler.hoveredEntry;
			if (null == entry) {
				return;
			}

			text = Scene.describe(entry, 1665369067);
			int[] modelData = ScoreComparator.resolveModelData(entry, -687952525);
			if (null != modelData) {
				text = text + DeviceDirectory.intsToString(modelData, -993977876);
			}
		}

		// appends how many further options there are
		if (entryCount * 1319378955 > 2) {
			text = text + ColourCode.toColourTag(16777215, 397742636) + " / " + (entryCount * 1319378955 - 2) + ConfigKeys.countSuffixText.lookupText(client.language, 1127902943);
		}

		if (null != menuWidget) {
			TaggedTextRenderer renderer = menuWidget.loadWrapped(CacheDef.defaultKey, client.tooltipKey, (short) -20988);
			// The default renderer is used when the widget yields none.
			if (null == renderer) {
				renderer = Sprite.defaultRenderer;
			}

			renderer.drawMenuText(text, menuX * -1627093089, -1973432077 * menuY, menuWidget.tabX * 1280928277, menuWidget.tabY * 560325403, menuWidget.tabWidth * 1699366771, menuWidget.tabHeight * 930062353, menuWidget.padX * 1367882187, menuWidget.padY * 953500627, client.tooltipBounds, Coord.tooltipTarget, client.tooltipColors, MenuRefresh.tooltipState,
				CallbackForwarder.sharedIntBuffer, (byte) -51);

			// Reads the first four values of tooltipColors after drawMenuText, which receives that
			// array.
			ScriptHandlers.markOverlappingRects(client.tooltipColors[0], client.tooltipColors[1], client.tooltipColors[2], client.tooltipColors[3], -462235500);
		}
	}

	static void openMenuAtTertiary(int x, int y) {
		if (!Config.primaryConfig.enabled) {
			if (1 == 1319378955 * entryCount) {
				return;
			}

			if (Utf8Codec.decodingActive && 1319378955 * entryCount == 2 && activeEntry.hash.equals(ConfigKeys.implicitActionText.lookupText(client.language, 1222068893))) {
				return;
			}
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-1545936742);
		int width = metrics.measureText(ConfigKeys.menuText.lookupText(client.language, 1419016281), 892956802);

		int top;
		if (!altMode) {
			PackageEntry entry = (PackageEntry) entries.takeNextNode((short) -20118);
			while (entry != null) {
				int measured = ModeType.measureTextWidth(entry, metrics, -2121874874);
				if (measured > width) {
					width = measured;
				}
				entry = (PackageEntry) entries.pollCursor((byte) -43);
			}

			width += 8;
			top = 21 + entryCount * 1319378955 * (1518113259 * cellSpacing);
			EntityLocation.sharedCounter = ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (1319378955 * entryCount)) * -51720307;
		} else {
			CacheNode2 group = (CacheNode2) activeList.first(-260013722);
			while (null != group) {
				int measured;
				if (1 == 1904579651 * group.memberCount) {
					measured = ModeType.measureTextWidth((PackageEntry) ((LinkedNode) group.members.head).link, metrics, -1364310408);
				} else {
					measured = writeVarSnapshot.measureEntry(group, metrics, -294633228);
				}

				if (measured > width) {
					width = measured;
				}
				group = (CacheNode2) activeList.next(-1068794976);
			}

			width += 8;
			top = altEntryCount * 535669649 * (1518113259 * cellSpacing) + 21;
			EntityLocation.sharedCounter = -51720307 * ((compactLayout ? 26 : 22) + 1518113259 * cellSpacing * (535669649 * altEntryCount));
		}

		width += 10;
		int left = x - width / 2;
		if (left + width > 1881245841 * ScreenSize.width) {
			left = 1881245841 * ScreenSize.width - width;
		}
		if (left < 0) {
			left = 0;
		}

		int clampedY = y;
		if (top + clampedY > Settings2.sessionCounter * -1922042493) {
			clampedY = Settings2.sessionCounter * -1922042493 - top;
		}
		if (clampedY < 0) {
			clampedY = 0;
		}

		ModelCache2.count = 1651919847 * left;
		ScriptOpcodes2.counter = clampedY * 1987545725;
		QuadCommand.instanceCounter = -603805179 * width;
		randomOffset = (int) (Math.random() * 24.0) * 1428012685;
		altLayout = true;
	}

	/**
	 * Returns an empty string while the menu is open, for a null entry, or when there is no model
	 * data.
	 */
	public static String getEntryText2(PackageEntry entry) {
		if (altLayout) {
			return "";
		} else if (null == entry) {
			return "";
		} else {
			int[] modelData = ScoreComparator.resolveModelData(entry, -687952525);
			if (null == modelData) {
				return "";
			} else {
				return DeviceDirectory.intsToString(modelData, 917822551);
			}
		}
	}

	/**
	 * Only acts while the main menu is open. The submenu goes to the right of the main menu, flips
	 * to its left side if it would pass the screen width, and is then held at 0 or more.
	 */
	static void openSubMenu(CacheNode2 group, int x) {
		if (!altLayout) {
			return;
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-1864418884);
		int maxWidth = 0;

		PackageEntry entry = (PackageEntry) group.members.first(-260013722);
		while (null != entry) {
			int measured = ModeType.measureTextWidth(entry, metrics, 253903845);
			if (measured > maxWidth) {
				maxWidth = measured;
			}
			entry = (PackageEntry) group.members.next(-2006895781);
		}

		maxWidth += 8;
		int top = 21 + 1904579651 * group.memberCount * (1518113259 * cellSpacing);
		TransformedEntity.instanceCount = (1904579651 * group.memberCount * (1518113259 * cellSpacing) + (compactLayout ? 26 : 22)) * 1000891687;

		int left = 1392218829 * QuadCommand.instanceCounter + ModelCache2.count * -721971241;
		if (maxWidth + left > 1881245841 * ScreenSize.width) {
			left = ModelCache2.count * -721971241 - maxWidth;
		}
		if (left < 0) {
			left = 0;
		}

		// In compact layout this works out to x minus 20. Otherwise it is x minus 30 plus the
		// ascent.
		int startX = compactLayout ? 20 + -170800249 * metrics.ascent + 1 : 31;
		int clampX = -170800249 * metrics.ascent + (x - startX) + 1;
		if (clampX + top > Settings2.sessionCounter * -1922042493) {
			clampX = Settings2.sessionCounter * -1922042493 - top;
		}
		if (clampX < 0) {
			clampX = 0;
		}

		OptionMenu.submenuX = left * -634669661;
		TransformableSound.lastIndex = clampX * -391193065;
		ClientScriptOps.sceneCounter = 523930275 * maxWidth;
		// activeTarget marks the submenu as open. handleMenuClick tests it against the bounds
		// written just above.
		activeTarget = group;
	}

	/**
	 * Same steps as openSubMenu.
	 */
	static void positionSubMenu(CacheNode2 group, int x) {
		if (!altLayout) {
			return;
		}

		ArchiveEntry metrics = ScriptHandler.getCurrentConfig(-2097545647);
		int maxWidth = 0;

		PackageEntry entry = (PackageEntry) group.members.first(-260013722);
		while (null != entry) {
			int measured = ModeType.measureTextWidth(entry, metrics, 488254604);
			if (measured > maxWidth) {
				maxWidth = measured;
			}
			entry = (PackageEntry) group.members.next(-1257148626);
		}

		maxWidth += 8;
		int top = 21 + 1904579651 * group.memberCount * (1518113259 * cellSpacing);
		TransformedEntity.instanceCount = (1904579651 * group.memberCount * (1518113259 * cellSpacing) + (compactLayout ? 26 : 22)) * 1000891687;

		int left = 1392218829 * QuadCommand.instanceCounter + ModelCache2.count * -721971241;
		if (maxWidth + left > 1881245841 * ScreenSize.width) {
			left = ModelCache2.count * -721971241 - maxWidth;
		}
		if (left < 0) {
			left = 0;
		}

		int startX = compactLayout ? 20 + -170800249 * metrics.ascent + 1 : 31;
		int clampX = -170800249 * metrics.ascent + (x - startX) + 1;
		if (clampX + top > Settings2.sessionCounter * -1922042493) {
			clampX = Settings2.sessionCounter * -1922042493 - top;
		}
		if (clampX < 0) {
			clampX = 0;
		}

		OptionMenu.submenuX = left * -634669661;
		TransformableSound.lastIndex = clampX * -391193065;
		ClientScriptOps.sceneCounter = 523930275 * maxWidth;
		activeTarget = group;
	}

	static ArchiveEntry loadRowMetrics() {
		ArchiveEntry metrics;

		if (compactLayout) {
			// The compact font is used only when both the font source and the font are loaded.
			if (ArchiveSource2.fontSource != null && null != Renderer.compactFont) {
				metrics = Renderer.compactFont;
			} else {
				metrics = ModelSetLoader.standardFont;
			}
		} else {
			metrics = ModelSetLoader.standardFont;
		}

		// Every row position above multiplies by this spacing, so it follows whichever font was
		// chosen here.
		cellSpacing = metrics.descent * 1596567479 - 2059834923 * metrics.ascent;
		return metrics;
	}

}

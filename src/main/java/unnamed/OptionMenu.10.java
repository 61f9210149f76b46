package unnamed;

// Field values are stored multiplied by obfuscation constants; each read multiplies them back.
public class OptionMenu {

	public static boolean altLayout;
	public static int entryCount;
	static int counter;
	static NodeDeque entries;
	static float[] matrixBuffer;

	/**
	 * Never completes: an Error is not a RuntimeException, so the catch below never runs and every
	 * construction ends by throwing that Error.
	 */
	OptionMenu() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "b.<init>(" + ')');
		}
	}

	/**
	 * True for exactly the five action types that addWidgetOptions inserts (58 chat, 1007 and 57
	 * actions, 25 target verb, 30 continue), so the two lists must change together.
	 */
	static boolean isInteractionOp(int op) {
		return 57 == op || 58 == op || 1007 == op || 25 == op || 30 == op;
	}

	/**
	 * Inserts widget entries in a fixed order: the chat option, action slots 9 down to 5, the
	 * target verb, slots 4 down to 0, then the continue option. Moving a block changes the order
	 * of the inserted entries.
	 */
	static void addWidgetOptions(Widget widget, int x, int y) {
		if (client.showChatOptions) {
			// A decoded pending id of -1 means no profile, and then the parameter comparison below
			// is skipped.
			UserProfile profile = (UserProfile) (-1 != -1205194385 * WidgetState.pendingWidgetId
					? ProfileStore.profiles.get(WidgetState.pendingWidgetId * -1205194385, 585267283)
					: null);
			// Offered only when the widget can be targeted, bit 0x20 of the flags is set, and
			// either no profile is pending or the widget parameter differs from the profile level.
			if (client.getComponentSettings(widget).canTarget((byte) -50)
					&& 0 != (TargetFlags.poolIndex * 146582973 & 0x20)
					&& (null == profile || widget.paramOrDefault(WidgetState.pendingWidgetId * -1205194385,
							213104173 * profile.level, -1271798507) != 213104173 * profile.level)) {
				Scene.insertMenuItem(client.chatPrefix,
						client.playerName + " " + MenuText.prefixOpen + " " + widget.name,
						-1601236087 * TargetInfo.position, 58, widget.itemId * 1405041399, 0L,
						741091239 * widget.childIndex, widget.componentId * -612115075, true, false,
						741091239 * widget.childIndex << 32 | widget.componentId * -612115075, false, -395111268);
			}
		}
		// Slots 5 to 9 use action type 1007. The argument is the 1-based slot, so slot 9 passes
		// 10.
		for (int i = 9; i >= 5; i--) {
			String action = WidgetActions.getAction(widget, i, -2009165824);
			if (null != action) {
				Scene.insertMenuItem(action, widget.name, WidgetColours.getActionColour(widget, i, (byte) 1), 1007,
						widget.itemId * 1405041399, i + 1, 741091239 * widget.childIndex,
						-612115075 * widget.componentId, true, false,
						741091239 * widget.childIndex << 32 | widget.componentId * -612115075, false, -1335216321);
			}
		}
		String verb = WidgetSpells.getTargetVerb(widget, (byte) 8);
		if (verb != null) {
			Scene.insertMenuItem(verb, widget.name, widget.targetColour * -931871925, 25, widget.itemId * 1405041399,
					0L, widget.childIndex * 741091239, -612115075 * widget.componentId, true, false,
					741091239 * widget.childIndex << 32 | widget.componentId * -612115075, false, -1677803153);
		}
		// Slots 0 to 4 use action type 57, again with the 1-based slot, so slot 0 passes 1.
		for (int i = 4; i >= 0; i--) {
			String action = WidgetActions.getAction(widget, i, -2131334930);
			if (null != action) {
				Scene.insertMenuItem(action, widget.name, WidgetColours.getActionColour(widget, i, (byte) 1), 57,
						widget.itemId * 1405041399, 1 + i, widget.childIndex * 741091239,
						-612115075 * widget.componentId, true, false,
						741091239 * widget.childIndex << 32 | -612115075 * widget.componentId, false, -100662369);
			}
		}
		if (client.getComponentSettings(widget).hasContinueOption(-1862757782)) {
			// A widget without its own text gets the localized default continue label.
			if (null != widget.continueText) {
				Scene.insertMenuItem(widget.continueText, "", -1, 30, widget.itemId * 1405041399, 0L,
						741091239 * widget.childIndex, -612115075 * widget.componentId, true, false,
						741091239 * widget.childIndex << 32 | -612115075 * widget.componentId, false, -736579205);
			} else {
				Scene.insertMenuItem(
						LocalizedStrings.defaultContinueText.getText(GameLanguage.current, 1482205891), "", -1, 30,
						1405041399 * widget.itemId, 0L, 741091239 * widget.childIndex,
						widget.componentId * -612115075, true, false,
						widget.childIndex * 741091239 << 32 | -612115075 * widget.componentId, false, -1908980688);
			}
		}
	}

	/**
	 * True when any entry is a packet action whose stored offset equals the key. The int key is
	 * widened to long for the comparison, and an empty list gives false.
	 */
	public static boolean hasMatchingEntry(int key) {
		for (MenuEntry option = (MenuEntry) entries.first((short) -10185); option != null; option = (MenuEntry) entries
				.next((byte) -7)) {
			if (ActionPacket.isPacketOp(-159648571 * option.index, -898932210)
					&& 4300307488257781311L * option.offset == key) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Inserts nothing when noFallback is true. Otherwise it adds the chat option and then the
	 * definition's options.
	 */
	static void addNpcOptions(Npc actor, boolean noFallback) {
		// The menu holds no more than 405 entries.
		if (entryCount * 1319378955 >= 405) {
			return;
		}
		ActorType def = actor.definition;
		String name = actor.displayName;
		// An NPC with transforms is shown through the definition resolved from the current
		// varbits. If none resolves, no entries are added.
		if (def.transforms != null) {
			def = def.resolve(VarState.varbits, VarState.varbits, 820030037);
			if (null == def) return;
			name = def.name;
		}
		if (!def.interactable) return;
		// A nonzero level appends a coloured suffix. For example, level 42 gives name + colour tag
		// + separator + label + "42" + closing text.
		if (0 != 1247580715 * actor.animationId) {
			String actionStr = CacheSource.modeA == client.clientMode
					? LocalizedStrings.levelLabel.getText(GameLanguage.current, 1042794435)
					: LocalizedStrings.combatLabel.getText(GameLanguage.current, 855251609);
			name = name + LevelColours.colourFor(
					1247580715 * actor.animationId, -277137931 * Scene.localPlayer.moveSeq, -737852637)
					+ MenuText.separator + actionStr + 1247580715 * actor.animationId
					+ MenuText.suffixClose;
		}
		if (client.showChatOptions && !noFallback) {
			UserProfile profile = (-1205194385 * WidgetState.pendingWidgetId != -1
					? ((UserProfile) ProfileStore.profiles.get(-1205194385 * WidgetState.pendingWidgetId, -1712904518))
					: null);
			// Bit 2 gates the chat option for NPCs, which uses action type 8.
			if (0 != (146582973 * TargetFlags.poolIndex & 2) && (null == profile || def.getIntParam(
					-1205194385 * WidgetState.pendingWidgetId, 213104173 * profile.level, (byte) 1) != profile.level * 213104173)) {
				Scene.insertMenuItem(client.chatPrefix, client.playerName + " " + MenuText.prefixOpen + " "
						+ ColourCode.toColourTag(16776960, 623696825) + name,
						TargetInfo.position * -1601236087, 8, -1, actor.worldLevel * -1633046203,
						0, 0, true, false, -1633046203 * actor.worldLevel, false, -1363672651);
			}
		}
		if (!noFallback) {
			String[] actions = def.options;
			if (client.useLocaleTable) {
				actions = Flags.localizeOptions(actions, 1512721673);
			}
			// Options may be null, either from the definition or after localizing. In that case no
			// action entries are added.
			if (null != actions) {
				// Runs in descending slot order. A set bit i in the decoded targetIndex hides slot
				// i. With optionMode 0 the attack options are added in this pass; with any other
				// mode they are left out here.
				for (int i = actions.length - 1; i >= 0; i--) {
					if (null != actions[i] && (actor.targetIndex * 336504941 & 1 << i) == 0 && (0 == def.optionMode
							|| !actions[i].equalsIgnoreCase(LocalizedStrings.attackText.getText(GameLanguage.current, 779718167))
									&& !actions[i].equalsIgnoreCase(
											LocalizedStrings.altAttackText.getText(GameLanguage.current, 1077382681)))) {
						// Slots 0 to 4 map to types 9 to 13 and slot 5 maps to 1003. Slots above 5
						// keep type 0.
						int actionType = 0;
						int colour = 1976271529 * client.defaultCursor;
						if (i == 0) {
							actionType = 9;
						}
						if (1 == i) {
							actionType = 10;
						}
						if (2 == i) {
							actionType = 11;
						}
						if (3 == i) {
							actionType = 12;
						}
						if (4 == i) {
							actionType = 13;
						}
						if (5 == i) {
							actionType = 1003;
						}
						int widgetColour = def.optionColor(i, (byte) 19);
						if (-1 != widgetColour) colour = widgetColour;
						// Attack options take the definition's colour index instead of the
						// per-slot colour.
						Scene.insertMenuItem(actions[i], ColourCode.toColourTag(16776960,
								398323234) + name, actions[i].equalsIgnoreCase(LocalizedStrings.attackText.getText(
										GameLanguage.current, 1637646863)) ? 1657512093 * def.colourIndex : colour,
								actionType, -1, -1633046203 * actor.worldLevel, 0, 0, true,
								false, actor.worldLevel * -1633046203, false, -505771657);
					}
				}
				// Mode 1 adds the attack options back, in ascending order. Any other nonzero mode
				// drops them entirely.
				if (1 == def.optionMode) {
					for (int i = 0; i < actions.length; i++) {
						if (actions[i] != null && (336504941 * actor.targetIndex & 1 << i) == 0
								&& (actions[i].equalsIgnoreCase(
										LocalizedStrings.attackText.getText(GameLanguage.current, 1137713221))
										|| actions[i].equalsIgnoreCase(
												LocalizedStrings.altAttackText.getText(GameLanguage.current, 945550967)))) {
							// An NPC with a higher level than the local player adds 2000, so slot
							// 1 becomes 2010. Type 0 stays 0.
							int priority = 0;
							if (actor.animationId * 1247580715 > -277137931 * Scene.localPlayer.moveSeq) {
								priority = 2000;
							}
							short actionType = 0;
							int colour = 1976271529 * client.defaultCursor;
							if (0 == i) {
								actionType = 9;
							}
							if (1 == i) {
								actionType = 10;
							}
							if (2 == i) {
								actionType = 11;
							}
							if (3 == i) {
								actionType = 12;
							}
							if (i == 4) {
								actionType = 13;
							}
							if (i == 5) {
								actionType = 1003;
							}
							if (0 != actionType) actionType += priority;
							int widgetColour = def.optionColor(i, (byte) 19);
							if (widgetColour != -1) colour = widgetColour;
							Scene.insertMenuItem(actions[i], ColourCode.toColourTag(16776960,
									1008299664) + name, actions[i].equalsIgnoreCase(LocalizedStrings.attackText.getText(
											GameLanguage.current, 1535457502)) ? 1657512093 * def.colourIndex : colour,
									actionType, -1, actor.worldLevel * -1633046203, 0, 0, true,
									false, -1633046203 * actor.worldLevel, false, -142303466);
						}
					}
				}
			}
		}
	}

	/**
	 * Same body as addPlayerActions, so a change to one belongs in both. When walking is true, the
	 * chat option and the per-option entries are not added.
	 */
	static void addAlternatePlayerEntry(PlayerActor player, boolean walking) {
		if (entryCount * 1319378955 >= 405) {
			return;
		}
		// The local player gets only the chat option, under bit 16, with action type 16.
		if (player == Scene.localPlayer) {
			if (client.showChatOptions && (16 & 146582973
					* TargetFlags.poolIndex) != 0) {
				Scene.insertMenuItem(client.chatPrefix,
						client.playerName + " " + MenuText.prefixOpen + " "
								+ ColourCode.toColourTag(16777215, -549606118)
								+ LocalizedStrings.selfText.getText(GameLanguage.current, 1381122486),
						-1601236087 * TargetInfo.position, 16, -1, 0L, 0, 0, true,
						false, player.worldLevel * -1633046203, false, -677607351);
			}
		} else {
			String playerOptionName;
			// A decoded walkAnim of 0 shows a level, -1 shows the bare name, and any other value
			// shows the skill label followed by that value.
			if (0 == player.walkAnim * -563799389) {
				boolean level = true;
				// The level is coloured by comparison only when both players have standAnim set
				// and their moveSeq values differ by no more than the smaller standAnim. Otherwise
				// the 16777215 tag is used. For example, moveSeq 70 and 85 with standAnims 10 and
				// 20 differ by 15, which is more than 10, so the plain tag is used.
				if (-1 != Scene.localPlayer.standAnim * -760211483 && -1 != -760211483
						* player.standAnim) {
					int sumLevels = (-760211483 * Scene.localPlayer.standAnim < player.standAnim
							* -760211483)
									? (-760211483 * Scene.localPlayer.standAnim)
									: (player.standAnim * -760211483);
					int levelDifference = (-277137931 * Scene.localPlayer.moveSeq) - (-277137931
							* player.moveSeq);
					if (levelDifference < 0) {
						levelDifference = -levelDifference;
					}
					if (levelDifference > sumLevels) {
						level = false;
					}
				}
				String levelStr = client.clientMode == CacheSource.modeA
						? LocalizedStrings.levelLabel.getText(GameLanguage.current, 2129126026)
						: LocalizedStrings.combatLabel.getText(GameLanguage.current, 702225117);
				// Below turnAnim the label also shows the gap. For example, moveSeq 90 with
				// turnAnim 95 shows "90+5".
				if (-277137931 * player.moveSeq >= player.turnAnim * -1716203719) {
					playerOptionName = player.formatName(true, 2059472765) + (level ? LevelColours.colourFor(
							-277137931 * player.moveSeq, -277137931 * Scene.localPlayer.moveSeq,
							1089754529) : ColourCode.toColourTag(16777215, 791791110)) + MenuText.separator
							+ levelStr + -277137931 * player.moveSeq + MenuText.suffixClose;
				} else {
					playerOptionName = player.formatName(true, 1295712894) + (level ? LevelColours.colourFor(
							-277137931 * player.moveSeq, -277137931 * Scene.localPlayer.moveSeq,
							-1384256592) : ColourCode.toColourTag(16777215, 1268363523)) + MenuText.separator
							+ levelStr + -277137931 * player.moveSeq + "+"
							+ (-1716203719 * player.turnAnim - -277137931 * player.moveSeq)
							+ MenuText.suffixClose;
				}
			} else if (-563799389 * player.walkAnim == -1) {
				playerOptionName = player.formatName(true, 1000088123);
			} else {
				playerOptionName = player.formatName(true, 1602423730) + MenuText.separator
						+ LocalizedStrings.skillLabel.getText(GameLanguage.current, 866453739)
						+ -563799389 * player.walkAnim + MenuText.suffixClose;
			}
			int shortedName = 0;
			// An override look replaces the whole label with the actor type's name, adds that
			// type's level suffix when it is nonzero, and switches the name tag from 16777215 to
			// 16776960.
			if (null != player.look && -1 != 439660771 * player.look.id) {
				ActorType actorType = (ActorType) Caches.actorTypes.get(
						player.look.id * 439660771, -1265849865);
				if (actorType.hasOverride) {
					shortedName = 1;
					playerOptionName = ((ActorType) Caches.actorTypes.get(
							439660771 * player.look.id, 1677424079)).name;
					if (0 != 2118497893 * actorType.overrideLevel) {
						String levelStr = CacheSource.modeA == client.clientMode
								? LocalizedStrings.levelLabel.getText(GameLanguage.current, 647330998)
								: LocalizedStrings.combatLabel.getText(GameLanguage.current, 1089732036);
						playerOptionName = playerOptionName + LevelColours.colourFor(
								2118497893 * actorType.overrideLevel, -277137931 * Scene.localPlayer.moveSeq,
								253023821) + MenuText.separator + levelStr
								+ 2118497893 * actorType.overrideLevel + MenuText.suffixClose;
					}
				}
			}
			// Bit 8 gates the chat option for other players, which uses action type 15.
			if (client.showChatOptions && !walking && (146582973 * TargetFlags.poolIndex
					& 8) != 0) {
				Scene.insertMenuItem(client.chatPrefix,
						client.playerName + " " + MenuText.prefixOpen + " "
								+ ColourCode.toColourTag(16777215,
										1191017940) + playerOptionName,
						-1601236087 * TargetInfo.position, 15, -1, player.worldLevel * -1633046203, 0, 0, true,
						false, player.worldLevel * -1633046203, false, -2020081792);
			}
			if (!walking) {
				for (int i = 7; i >= 0; i--) {
					if (client.chatNames[i] != null) {
						int priority = 0;
						// For the attack label in modeB, attackFlag plus a higher player moveSeq
						// gives 2000. If both weapon ids are nonzero, the weapon check overrides
						// that: equal ids give 2000 and different ids give 0. Without weapon ids,
						// forceMove gives 2000. For other labels, a set ignoredFlags entry gives
						// 2000.
						if ((CacheSource.modeB == client.clientMode)
								&& client.chatNames[i].equalsIgnoreCase(
										LocalizedStrings.attackText.getText(GameLanguage.current, 1088520460))) {
							if (client.attackFlag && -277137931 * player.moveSeq > -277137931 * Scene.localPlayer.moveSeq) {
								priority = 2000;
							}
							if (548889835 * Scene.localPlayer.weaponId != 0 && 548889835 * player.weaponId != 0) {
								if (player.weaponId * 548889835 == 548889835 * Scene.localPlayer.weaponId) {
									priority = 2000;
								} else {
									priority = 0;
								}
							} else if (player.forceMove) {
								priority = 2000;
							}
						} else if (client.ignoredFlags[i]) {
							priority = 2000;
						}
						// The sum is cast to short, so an offset of 44 plus 2000 gives 2044. Sums
						// above 32767 wrap.
						short actionType = (short) (client.labelYOffset[i] + priority);
						int colour = 1976271529 * client.defaultCursor;
						if (client.labelColors[i] != -1) {
							colour = client.labelColors[i];
						}
						int shortedColour = shortedName != 0 ? 16776960 : 16777215;
						Scene.insertMenuItem(client.chatNames[i],
								ColourCode.toColourTag(shortedColour,
										796597674) + playerOptionName,
								colour, actionType, -1, player.worldLevel * -1633046203, 0, 0, true, false,
								player.worldLevel * -1633046203, false, -513478247);

					}
				}
			} else if (shortedName == 0) {
				// While walking, only one entry is added: the name under the 13421772 tag with
				// action type -1. Under an override, nothing is added.
				Scene.insertMenuItem(ColourCode.toColourTag(13421772,
						-467554879) + playerOptionName, "", -1, -1, 0, 0L, 0, 0, false, true,
						player.worldLevel * -1633046203, false, -1258924116);
			}
			// Only the first entry with action type 23 gets this player's label as its
			// description.
			if (!walking && shortedName == 0) {
				for (MenuEntry option = (MenuEntry) entries.first((short) -14904); null != option; option = (MenuEntry) entries
						.next((byte) -67)) {
					if (23 == -159648571 * option.index) {
						option.description = ColourCode.toColourTag(16777215,
								1314273439) + playerOptionName;
						break;
					}
				}
			}
		}
	}

	/**
	 * altLayout returns 6 for everything, including null. The checks run in order and the first
	 * match wins, so an action type in several sets gets the earliest category.
	 */
	public static int getMenuCategory(MenuEntry option) {
		if (altLayout) {
			return 6;
		}
		if (option == null) {
			return 0;
		}
		int actionType = option.index * -159648571;
		if (UiState.isTabOpcode(actionType, 60908363)) {
			return 1;
		}
		if (SceneActor.isSpecialOp(actionType, -640224124)) {
			return 2;
		}
		if (ModelTypes.isModelOp(actionType, -2146380383)) {
			return 3;
		}
		if (ActionPacket.isPacketOp(actionType, 1684937565)) {
			return 4;
		}
		if (LocalizedStrings.isTextOp(actionType, 2052970623)) {
			return 7;
		}
		// Type 16 is the chat option on the local player.
		if (actionType == 16) {
			return 8;
		}
		return 5;
	}

	public static MenuEntry getCurrentEntry() {
		return SelectedItem.current;
	}

	/**
	 * Same body as addAlternatePlayerEntry, with avoidFrame in the role of walking, so a change to
	 * one belongs in both.
	 */
	static void addPlayerActions(PlayerActor player, boolean avoidFrame) {
		if (entryCount * 1319378955 >= 405) {
			return;
		}
		if (player == Scene.localPlayer) {
			if (client.showChatOptions && (146582973
					* TargetFlags.poolIndex & 16) != 0) {
				Scene.insertMenuItem(client.chatPrefix,
						client.playerName + " " + MenuText.prefixOpen + " "
								+ ColourCode.toColourTag(16777215, 1885106893)
								+ LocalizedStrings.selfText.getText(GameLanguage.current, 1875158108),
						-1601236087 * TargetInfo.position, 16, -1, 0L, 0, 0, true,
						false, player.worldLevel * -1633046203, false, -1087714748);
			}
		} else {
			String playerOptionName;
			if (0 == player.walkAnim * -563799389) {
				boolean level = true;
				if (-1 != Scene.localPlayer.standAnim * -760211483 && -1 != -760211483
						* player.standAnim) {
					int sumLevels = (-760211483 * Scene.localPlayer.standAnim < player.standAnim
							* -760211483)
									? (-760211483 * Scene.localPlayer.standAnim)
									: (player.standAnim * -760211483);
					int levelDifference = (-277137931 * Scene.localPlayer.moveSeq) - (-277137931
							* player.moveSeq);
					if (levelDifference < 0) {
						levelDifference = -levelDifference;
					}
					if (levelDifference > sumLevels) {
						level = false;
					}
				}
				String levelStr = client.clientMode == CacheSource.modeA
						? LocalizedStrings.levelLabel.getText(GameLanguage.current, 997665102)
						: LocalizedStrings.combatLabel.getText(GameLanguage.current, 1952112163);
				// Below turnAnim the gap is shown, e.g. "90+5" for moveSeq 90 and turnAnim 95.
				if (-277137931 * player.moveSeq >= player.turnAnim * -1716203719) {
					playerOptionName = player.formatName(true, 691917839) + (level ? LevelColours.colourFor(
							-277137931 * player.moveSeq, -277137931 * Scene.localPlayer.moveSeq,
							-298419710) : ColourCode.toColourTag(16777215, 210225695)) + MenuText.separator
							+ levelStr + -277137931 * player.moveSeq + MenuText.suffixClose;
				} else {
					playerOptionName = player.formatName(true, 1699195590) + (level ? LevelColours.colourFor(
							-277137931 * player.moveSeq, -277137931 * Scene.localPlayer.moveSeq,
							-1355821830) : ColourCode.toColourTag(16777215, 1219773740)) + MenuText.separator
							+ levelStr + -277137931 * player.moveSeq + "+"
							+ (-1716203719 * player.turnAnim - -277137931 * player.moveSeq)
							+ MenuText.suffixClose;
				}
			} else if (-563799389 * player.walkAnim == -1) {
				playerOptionName = player.formatName(true, 707161106);
			} else {
				playerOptionName = player.formatName(true, 1175310933) + MenuText.separator
						+ LocalizedStrings.skillLabel.getText(GameLanguage.current, 1043765201)
						+ -563799389 * player.walkAnim + MenuText.suffixClose;
			}
			int shortedName = 0;
			if (null != player.look && -1 != 439660771 * player.look.id) {
				ActorType actorType = (ActorType) Caches.actorTypes.get(
						player.look.id * 439660771, -1496542807);
				if (actorType.hasOverride) {
					shortedName = 1;
					playerOptionName = ((ActorType) Caches.actorTypes.get(
							439660771 * player.look.id, -1930979400)).name;
					if (0 != 2118497893 * actorType.overrideLevel) {
						String levelStr = CacheSource.modeA == client.clientMode
								? LocalizedStrings.levelLabel.getText(GameLanguage.current, 1276711098)
								: LocalizedStrings.combatLabel.getText(GameLanguage.current, 1238422266);
						playerOptionName = playerOptionName + LevelColours.colourFor(
								2118497893 * actorType.overrideLevel, -277137931 * Scene.localPlayer.moveSeq,
								1392655021) + MenuText.separator + levelStr
								+ 2118497893 * actorType.overrideLevel + MenuText.suffixClose;
					}
				}
			}
			if (client.showChatOptions && !avoidFrame && (146582973 * TargetFlags.poolIndex
					& 8) != 0) {
				Scene.insertMenuItem(client.chatPrefix,
						client.playerName + " " + MenuText.prefixOpen + " "
								+ ColourCode.toColourTag(16777215,
										1248203183) + playerOptionName,
						-1601236087 * TargetInfo.position, 15, -1, player.worldLevel * -1633046203, 0, 0, true,
						false, player.worldLevel * -1633046203, false, -2127416083);
			}
			if (!avoidFrame) {
				for (int i = 7; i >= 0; i--) {
					if (client.chatNames[i] != null) {
						int priority = 0;
						if ((CacheSource.modeB == client.clientMode)
								&& client.chatNames[i].equalsIgnoreCase(
										LocalizedStrings.attackText.getText(GameLanguage.current, 682457586))) {
							if (client.attackFlag && -277137931 * player.moveSeq > -277137931 * Scene.localPlayer.moveSeq) {
								priority = 2000;
							}
							if (548889835 * Scene.localPlayer.weaponId != 0 && 548889835 * player.weaponId != 0) {
								if (player.weaponId * 548889835 == 548889835 * Scene.localPlayer.weaponId) {
									priority = 2000;
								} else {
									priority = 0;
								}
							} else if (player.forceMove) {
								priority = 2000;
							}
						} else if (client.ignoredFlags[i]) {
							priority = 2000;
						}
						// Cast to short, so a sum above 32767 wraps.
						short actionType = (short) (client.labelYOffset[i] + priority);
						int colour = 1976271529 * client.defaultCursor;
						if (client.labelColors[i] != -1) {
							colour = client.labelColors[i];
						}
						int shortedColour = shortedName != 0 ? 16776960 : 16777215;
						Scene.insertMenuItem(client.chatNames[i],
								ColourCode.toColourTag(shortedColour,
										827342111) + playerOptionName,
								colour, actionType, -1, player.worldLevel * -1633046203, 0, 0, true, false,
								player.worldLevel * -1633046203, false, -12992193);

					}
				}
			} else if (shortedName == 0) {
				Scene.insertMenuItem(ColourCode.toColourTag(13421772,
						762694295) + playerOptionName, "", -1, -1, 0, 0L, 0, 0, false, true,
						player.worldLevel * -1633046203, false, -1376367206);
			}
			// Stops at the first entry of type 23.
			if (!avoidFrame && shortedName == 0) {
				for (MenuEntry option = (MenuEntry) entries.first((short) 3604); null != option; option = (MenuEntry) entries
						.next((byte) -3)) {
					if (23 == -159648571 * option.index) {
						option.description = ColourCode.toColourTag(16777215,
								-576392120) + playerOptionName;
						break;
					}
				}
			}
		}
	}

	static boolean isDisplayed() {
		return Flags.isSet(Settings2.display.mode, (byte) 0);
	}

	/**
	 * True for 2 to 6, 1001 and 1002.
	 */
	static boolean isWidgetType(int index) {
		if (3 != index && 4 != index && 5 != index && 6 != index && 1001 != index && 1002 != index) {
			if (2 == index) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Accepts 15 and 44 to 53. isPrimaryOp accepts the same set.
	 */
	static boolean isSpecialOp(int actionType) {
		return 44 == actionType || 45 == actionType || 46 == actionType || 47 == actionType || 48 == actionType
				|| 49 == actionType || 50 == actionType || 51 == actionType || 52 == actionType
				|| 53 == actionType || 15 == actionType;
	}

	static boolean isPrimaryOp(int actionType) {
		return 44 == actionType || 45 == actionType || 46 == actionType || 47 == actionType || 48 == actionType
				|| 49 == actionType || 50 == actionType || 51 == actionType || 52 == actionType
				|| 53 == actionType || 15 == actionType;
	}
}

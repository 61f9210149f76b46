/*
 * Resolves scene and definition records and draws per-tile object marks, next to several
 * script-stack operations. The four SceneLookup methods that take a ComponentKey fetch the Archive
 * stored under that key in TileDefinition.definitionCache and return a record from it by index,
 * while getLocation reads from TimedStep.sceneRef. drawObjects reads the wall object, game object
 * and floor decoration at one tile from the world's scene and draws each one found at a screen
 * position. unlinkNode moves a component to the front of its parent's child order or of the
 * table's top-level list.
 */
package unnamed;

import java.io.FileOutputStream;

final class SceneHelper implements SceneLookup {
	static FileOutputStream outputStream;

	@Override
	public ScriptState2 lookupAt(ComponentKey key, int index) {
		// Returns the record at index from the archive cached for key.
		return (ScriptState2) ((Archive) TileDefinition.definitionCache.get(key)).getRecord(index, 497140085);
	}

	@Override
	public ScriptState2 lookupRange(ComponentKey key, int start, int end) {
		try {
			// Returns the record at start from the archive cached for key.
			return (ScriptState2) ((Archive) TileDefinition.definitionCache.get(key)).getRecord(start, -1838068013);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ic.v(" + ')');
		}
	}

	@Override
	public ProtocolDecoder getLocation(int percent, int dummy) {
		try {
			// Returns the record numbered by the argument from TimedStep.sceneRef.
			return (ProtocolDecoder) TimedStep.sceneRef.getRecord(percent, -1461447296);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ic.j(" + ')');
		}
	}

	@Override
	public ScriptState2 lookupPrimary(ComponentKey key, int index) {
		// Returns the record at index from the archive cached for key.
		return (ScriptState2) ((Archive) TileDefinition.definitionCache.get(key)).getRecord(index, 840163750);
	}

	@Override
	public ScriptState2 lookupSecondary(ComponentKey key, int index) {
		// Returns the record at index from the archive cached for key.
		return (ScriptState2) ((Archive) TileDefinition.definitionCache.get(key)).getRecord(index, 1503224663);
	}

	/**
	 * Draws marks for up to three objects on tile (plane, tileX, tileY) at (screenX, screenY). For
	 * each object found, a definition that passes the shadowSize check against -1 is drawn by
	 * WidgetDefinition.drawWidget. Otherwise wall objects are drawn as edges or a corner dot, only
	 * type9 game objects are drawn as a diagonal, and floor decorations get no fallback.
	 */
	static void drawObjects(CanvasRenderer renderer, int plane, int tileX, int tileY, int screenX, int screenY, int colorA, int colorB, byte dummy) {
		try {
			EngineContext engine = client.world.getScene((byte) 0);
			MapSquare square = (MapSquare) engine.getWallObject(plane, tileX, tileY, -1766857944);
			if (square != null) {
				ObjectDefinition5 rule = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) 80), 762243756);
				// Masking keeps rotation in 0 to 3, so exactly one branch of each rotation chain
				// runs.
				int rotation = square.getRotation((byte) -83) & 0x3;
				int type = square.getType((short) 255);
				if (-1 != -1006733743 * rule.shadowSize) {
					WidgetDefinition.drawWidget(renderer, rule, rotation, screenX, screenY, -1424717039);
				} else {
					// Walls draw in colorA, or in colorB when the definition's mapIconId is
					// positive.
					int color = colorA;
					if (rule.mapIconId * -331428033 > 0) {
						color = colorB;
					}
					// Types 0 and 2 draw one edge of the tile: rotation 0 at screenX, 1 at
					// screenY, 2 three pixels right and 3 three pixels down.
					if (type == 234133761 * ItemSlotType.type0.id || ItemSlotType.type2.id * 234133761 == type) {
						if (0 == rotation) {
							renderer.drawPrimitiveB(screenX, screenY, 4, color, (byte) 16);
						} else if (rotation == 1) {
							renderer.drawPrimitiveA(screenX, screenY, 4, color, (byte) -69);
						} else if (2 == rotation) {
							renderer.drawPrimitiveB(3 + screenX, screenY, 4, color, (byte) 16);
						} else if (3 == rotation) {
							renderer.drawPrimitiveA(screenX, 3 + screenY, 4, color, (byte) -111);
						}
					}
					// Type 3 draws one pixel at a corner: rotation 0 at (screenX, screenY), 1
					// three right, 2 three right and down, 3 three down.
					if (ItemSlotType.type3.id * 234133761 == type) {
						if (rotation == 0) {
							renderer.drawRectAlpha(screenX, screenY, 1, 1, color, 725937877);
						} else if (1 == rotation) {
							renderer.drawRectAlpha(screenX + 3, screenY, 1, 1, color, 232498050);
						} else if (2 == rotation) {
							renderer.drawRectAlpha(screenX + 3, screenY + 3, 1, 1, color, 616523850);
						} else if (3 == rotation) {
							renderer.drawRectAlpha(screenX, screenY + 3, 1, 1, color, -1536772037);
						}
					}
					// Type 2 also matched the first block, so it draws a second edge; with
					// rotation 0, for example, both edges start at (screenX, screenY).
					if (type == ItemSlotType.type2.id * 234133761) {
						if (0 == rotation) {
							renderer.drawPrimitiveA(screenX, screenY, 4, color, (byte) -5);
						} else if (1 == rotation) {
							renderer.drawPrimitiveB(screenX + 3, screenY, 4, color, (byte) 16);
						} else if (2 == rotation) {
							renderer.drawPrimitiveA(screenX, screenY + 3, 4, color, (byte) -11);
						} else if (3 == rotation) {
							renderer.drawPrimitiveB(screenX, screenY, 4, color, (byte) 16);
						}
					}
				}
			}
			square = (MapSquare) engine.getGameObject(plane, tileX, tileY, client.decorationFilter, 1352486904);
			if (null != square) {
				ObjectDefinition5 rule = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) -28), -2052195869);
				int rotation = square.getRotation((byte) -39) & 0x3;
				int type = square.getType((short) 255);
				if (-1 != rule.shadowSize * -1006733743) {
					WidgetDefinition.drawWidget(renderer, rule, rotation, screenX, screenY, -1881299059);
				} else if (type == 234133761 * ItemSlotType.type9.id) {
					// Fixed colours are used for type9, ignoring colorA and colorB; the second
					// replaces the first when mapIconId is positive.
					int color = -1118482;
					if (-331428033 * rule.mapIconId > 0) {
						color = -1179648;
					}
					// Rotations 0 and 2 run the diagonal from (screenX, screenY + 3) to (screenX +
					// 3, screenY); 1 and 3 use the other diagonal.
					if (0 == rotation || rotation == 2) {
						renderer.drawRectWide(screenX, screenY + 3, screenX + 3, screenY, color, 110913051);
					} else {
						renderer.drawRectWide(screenX, screenY, 3 + screenX, 3 + screenY, color, 661965291);
					}
				}
			}
			// Floor decorations are drawn only through drawWidget.
			square = (MapSquare) engine.getFloorDecoration(plane, tileX, tileY, (byte) -38);
			if (square != null) {
				ObjectDefinition5 rule = (ObjectDefinition5) client.world.getDefinitions(-813982884).getRecord(square.getId((byte) -60), -1782788859);
				int rotation = square.getRotation((byte) 18) & 0x3;
				if (-1 != rule.shadowSize * -1006733743) {
					WidgetDefinition.drawWidget(renderer, rule, rotation, screenX, screenY, -798594938);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ic.t(" + ')');
		}
	}

	/**
	 * Sorts across the whole array, indices 0 to keys.length - 1, with values passed in step with
	 * keys.
	 */
	public static void sortByKeys(String[] keys, short[] values, int dummy) {
		try {
			ItemDef.sortParallel(keys, values, 0, keys.length - 1, 1302833933);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ic.p(" + ')');
		}
	}

	/**
	 * Moves node to index 0 of its ordering list and shifts the entries before it up by one,
	 * leaving later entries in place. A null node, a missing parent or a node not found changes
	 * nothing. Example: top-level components A, B, C with node C become C, A, B.
	 */
	static void unlinkNode(ComponentTable table, ObjectDefinition node, int dummy) {
		try {
			if (null != node) {
				if (741091239 * node.childIndex != -1) {
					// The parent's index is the low 16 bits of parentId.
					ObjectDefinition parent = table.components[1663661803 * node.parentId & 0xffff];
					if (parent != null) {
						// The first reorder gives the parent its own copy of the child list
						if (parent.createdChildren == parent.children) {
							// The new array is filled in two copies around the node's old index:
							// children A, B, C, D with node C at index 2 give C, A, B, D.
							parent.createdChildren = new ObjectDefinition[parent.children.length];
							parent.createdChildren[0] = node;
							ArrayUtil.copyObjects(parent.children, 0, parent.createdChildren, 1, 741091239 * node.childIndex);
							ArrayUtil.copyObjects(parent.children, node.childIndex * 741091239 + 1, parent.createdChildren, node.childIndex * 741091239 + 1, parent.children.length - node.childIndex * 741091239 - 1);
						} else {
							int k;
							// Once createdChildren has been reordered, childIndex no longer gives
							// the node's position there, so the node is searched for.
							for (k = 0; k < parent.createdChildren.length && parent.createdChildren[k] != node; k++) {
								/* empty */
							}
							if (k >= parent.createdChildren.length) {
								return;
							}
							ArrayUtil.copyObjects(parent.createdChildren, 0, parent.createdChildren, 1, k);
							parent.createdChildren[0] = node;
						}
					}
				} else {
					// Top-level components are reordered in the array returned by
					// getWritableComponents.
					ObjectDefinition[] components = table.getWritableComponents(1657123428);
					int k;
					for (k = 0; k < components.length && node != components[k]; k++) {
						/* empty */
					}
					if (k >= components.length) {
						return;
					}
					ArrayUtil.copyObjects(components, 0, components, 1, k);
					components[0] = node;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ic.f(" + ')');
		}
	}

	static final void popInt(ClientScriptState state, int x) {
		try {
			// Lowers intStackSize without reading the values it drops.
			state.intStackSize -= 402182018;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ic.agg(" + ')');
		}
	}

	static final void applyOptions(ClientScriptState state, int x) {
		try {
			// Any value other than 1 is stored as 0. The world is refreshed and the settings saved after
			// the option changes.
			ConfigRegistry.current.writeState(ConfigRegistry.current.inputSettings, state.intStack[(state.intStackSize -= 201091009) * -40654783] == 1 ? 1 : 0, -233612908);
			client.world.refresh(-322189935);
			ClientSettings.saveSettingsFile();
			// Cleared only after the save returns, so an exception above leaves it set.
			client.preferencesDirty = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ic.aof(" + ')');
		}
	}

	/**
	 * Pushes the world mode's value onto the int stack and the build string onto the object stack;
	 * a null build string is pushed as an empty string.
	 */
	static final void pushStringResult(ClientScriptState state, int x) {
		try {
			Colors touch = LoginController.getWorldMode();
			String label = LinkNode2.getBuildString(1778954233);
			if (null == label) {
				label = "";
			}
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = touch.getValue();
			state.objectStack[(state.objectStackSize += 1516150619) * -1930397485 - 1] = label;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "ic.anl(" + ')');
		}
	}
}

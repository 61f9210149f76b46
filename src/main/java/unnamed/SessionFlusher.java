/*
 * Keeps connections alive and handles several client-script stack operations and one world-map
 * drawing routine. Each of the four flush methods follows the same steps. It ticks the shared
 * buffer and stops unless isMenuType accepts the current game state. It then walks
 * client.connections, raising each connection's idle counter and, once the counter reaches 50 or
 * force is set, queues an OpcodeKind.Kind70 packet and flushes it. A failed flush sets the
 * connection's failed flag, which stops any later sends to it. drawSceneObject builds a screen box
 * from the definition's area, model and label, draws only when that box meets the view, and
 * records the parts' bounds in FloatGrid.gridState.
 */
package unnamed;

import java.io.IOException;

public class SessionFlusher {

	// Each call sends a keep-alive on every connection that has been idle for 50 ticks, unless forced
	public static void flushIdleSessions(boolean force) {
		// The tick happens before the state check, so the shared buffer advances even when the
		// game state is rejected and the method returns early.
		EntryCache.sharedBuffer.tick((byte) 13);
		if (!CachedArchive.isMenuType(client.gameState * 487402729, 1619152690)) {
			return;
		}

		for (PacketSender connection : client.connections) {
			// The counter is held in an encoded form, so it is raised by this constant and read
			// back through the multiplier in the test below.
			connection.ticksSinceFlush += 110277931;
			// force skips the idle test, so a forced call reaches the send step for each
			// connection whatever its counter holds.
			if (connection.ticksSinceFlush * -1864867453 < 50 && !force) {
				return;
			}

			// The counter is cleared before the send is tried, so a connection that has failed or
			// has no output stream must still wait a full interval before the next attempt.
			connection.ticksSinceFlush = 0;
			// The packet is built from the connection's own outKeys, so every connection gets a
			// frame encoded for itself.
			if (!connection.failed && connection.getOutput((byte) 1) != null) {
				connection.queuePacket(StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind70, connection.outKeys, 852043838), (byte) 115);

				try {
					connection.flush(1859296236);
				} catch (IOException e) {
					// The failure is recorded instead of thrown, so one broken connection does not
					// stop the loop over the others. Once set here, failed keeps the first test
					// above false on every later call.
					connection.failed = true;
				}
			}
		}

		// The closing tick runs only when the loop finishes, after all the connections have been
		// visited.
		EntryCache.sharedBuffer.tick((byte) -74);
	}

	/**
	 * Follows the same steps as flushIdleSessions. Only the check bytes passed to tick, getOutput
	 * and queuePacket differ.
	 */
	public static void flushQueuedSessions(boolean force) {
		EntryCache.sharedBuffer.tick((byte) -7);
		if (!CachedArchive.isMenuType(client.gameState * 487402729, 1619152690)) {
			return;
		}

		for (PacketSender connection : client.connections) {
			// The idle counter is shared with the other flush methods, so calls to any of them
			// advance the same field.
			connection.ticksSinceFlush += 110277931;
			if (connection.ticksSinceFlush * -1864867453 < 50 && !force) {
				return;
			}

			// The counter is reset even when the connection is skipped for being failed or having
			// no output.
			connection.ticksSinceFlush = 0;
			if (!connection.failed && connection.getOutput((byte) 26) != null) {
				connection.queuePacket(StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind70, connection.outKeys, 852043838), (byte) 33);

				try {
					connection.flush(1859296236);
				} catch (IOException e) {
					// Marks the connection so that later passes leave it alone instead of flushing
					// again.
					connection.failed = true;
				}
			}
		}

		EntryCache.sharedBuffer.tick((byte) 43);
	}

	SessionFlusher() throws Throwable {
		try {
			// Construction always throws an Error. Error is not a RuntimeException, so the handler
			// below does not catch it and no instance is ever created.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qq.<init>(" + ')');
		}
	}

	/**
	 * Has the same structure as the other flush methods, with its own check bytes.
	 */
	public static void flushOpenSessions(boolean force) {
		EntryCache.sharedBuffer.tick((byte) 8);
		if (!CachedArchive.isMenuType(client.gameState * 487402729, 1619152690)) {
			return;
		}

		for (PacketSender connection : client.connections) {
			connection.ticksSinceFlush += 110277931;
			if (connection.ticksSinceFlush * -1864867453 < 50 && !force) {
				return;
			}

			connection.ticksSinceFlush = 0;
			// Sends only when the connection has not failed and getOutput returns a stream.
			if (!connection.failed && connection.getOutput((byte) 16) != null) {
				connection.queuePacket(StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind70, connection.outKeys, 852043838), (byte) 118);

				try {
					connection.flush(1859296236);
				} catch (IOException e) {
					connection.failed = true;
				}
			}
		}

		EntryCache.sharedBuffer.tick((byte) -38);
	}

	/**
	 * A fourth copy of the idle-flush steps. A change to the threshold or the packet kind must be
	 * made in all four methods to keep them in step.
	 */
	public static void flushActiveSessions(boolean force) {
		EntryCache.sharedBuffer.tick((byte) 120);
		if (!CachedArchive.isMenuType(client.gameState * 487402729, 1619152690)) {
			return;
		}

		for (PacketSender connection : client.connections) {
			connection.ticksSinceFlush += 110277931;
			if (connection.ticksSinceFlush * -1864867453 < 50 && !force) {
				return;
			}

			connection.ticksSinceFlush = 0;
			if (!connection.failed && connection.getOutput((byte) 8) != null) {
				connection.queuePacket(StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind70, connection.outKeys, 852043838), (byte) 121);

				try {
					connection.flush(1859296236);
				} catch (IOException e) {
					connection.failed = true;
				}
			}
		}

		EntryCache.sharedBuffer.tick((byte) 15);
	}

	/**
	 * Clears the component's lightOverride and then passes it to markSoundSlot. The context, state
	 * and check parameters are not read.
	 */
	static final void resetInterfaceState(ObjectDefinition component, ComponentTable context, ClientScriptState state, byte check) {
		try {
			component.lightOverride = false;
			CachedArchive.markSoundSlot(component, (short) 492);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qq.ed(" + ')');
		}
	}

	static final void dispatchScriptOp(ObjectDefinition component, byte[] first, byte[] second, ClientScriptState state, int check) {
		try {
			// intStackSize is lowered first and the new value is used as the slot, so this reads
			// the old top of the stack. Subtracting 1 maps script values 1 to 10 onto indexes 0 to
			// 9. For example, 1 gives 0 and 10 gives 9, while 0 or 11 throws.
			int index = state.intStack[(state.intStackSize -= 201091009) * -40654783] - 1;
			if (index < 0 || index > 9) {
				throw new RuntimeException();
			}

			MapScene.setRegionData(component, index, first, second, state, 249763372);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qq.jg(" + ')');
		}
	}

	static final void invokeScriptCall(ClientScriptState state, byte check) {
		try {
			// Both stack sizes are lowered before any read. The arguments are then three object
			// slots (base, base+1, base+2) and two int slots (base, base+1) counted from the new
			// sizes. The second int becomes a boolean that is true only when it equals 1.
			state.objectStackSize -= 253484561;
			state.intStackSize -= 402182018;
			ByteUtil.sendReportPacket((String) state.objectStack[state.objectStackSize * -1930397485], (String) state.objectStack[1 + state.objectStackSize * -1930397485], state.intStack[-40654783 * state.intStackSize], 1 == state.intStack[-40654783 * state.intStackSize + 1], (String) state.objectStack[2 + state.objectStackSize * -1930397485], (byte) -27);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qq.amf(" + ')');
		}
	}

	public static OverlayConfig decodeCacheEntry(PacketBuffer buffer, int check) {
		try {
			// The base record is decoded first, and the two extra ints are read straight after it
			// from the same buffer. The buffer must therefore hold an extended entry laid out in
			// that order.
			OverlayConfig base = ConfigEntry.decodeRecord(buffer, (byte) -62);
			int firstValue = buffer.readInt((byte) -48);
			int secondValue = buffer.readInt((byte) -50);
			// Every base field is carried over through its multiplier, and the two new ints are
			// added in the order they were read.
			VariantOverlayConfig record = new VariantOverlayConfig(base.node, base.entity, 38532685 * base.offsetX, 1534119675 * base.sizeX, 2020585129 * base.sizeY, 1768089813 * base.sizeZ, 557973327 * base.offsetY, base.orientation * -2012486555, 2026271713 * base.colourSeed, firstValue, secondValue);
			return record;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qq.w(" + ')');
		}
	}

	// Returns true when the object lies completely outside the visible area
	static boolean drawSceneObject(CanvasRenderer renderer, TraceFormatter entry, WorldObjectDef def, int offsetX, int offsetY, int check) {
		// Returns false for three cases: an entry rejected by clipping, an impostor with no child,
		// and an object that was drawn. It returns true only when the combined box misses the
		// view.
		try {
			// When clipping is on and the client is online, a position rejected by isInside is
			// skipped without drawing.
			if (AudioOptions.clipEnabled && !client.offlineMode && !AudioOptions.isInside(entry.flags * 311188537, entry.offset * -1553732535)) {
				return false;
			}

			if (null != def.impostorIds) {
				// Definitions with impostor ids are replaced by the child that the current
				// variable values select.
				def = def.resolveChild(AudioOptions.varLookup, AudioOptions.varResolver, (byte) 4);
				if (null == def) {
					return false;
				}
			}

			// The bounds start inverted. If there are no areaPoints, no model and no label, min
			// stays above max, the box test fails, and the method returns true.
			int minX = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE;
			int minY = Integer.MAX_VALUE;
			int maxY = Integer.MIN_VALUE;
			if (null != def.areaPoints) {
				// World coordinates map linearly onto view pixels: viewLeft + viewWidth × (world −
				// mapMinX) / mapWidth. For example, viewLeft 0, viewRight 100, map 0..1000 and
				// world 250 give 25.
				minX = AudioOptions.viewLeft + (AudioOptions.viewRight - AudioOptions.viewLeft) * (311188537 * entry.flags + 555511201 * def.sceneBoundsX - AudioOptions.mapMinX) / (AudioOptions.mapMaxX - AudioOptions.mapMinX);
				maxX = AudioOptions.viewLeft + (AudioOptions.viewRight - AudioOptions.viewLeft) * (def.sceneBoundsTileX * -1734306989 + entry.flags * 311188537 - AudioOptions.mapMinX) / (AudioOptions.mapMaxX - AudioOptions.mapMinX);
				// Y is flipped by subtracting from viewBottom, which is why the upper world edge
				// gives minY and the lower world edge gives maxY.
				maxY = AudioOptions.viewBottom - (entry.offset * -1553732535 + def.sceneBoundsZ * 1294371781 - AudioOptions.mapMinY) * (AudioOptions.viewBottom - AudioOptions.viewTop) / (AudioOptions.mapMaxY - AudioOptions.mapMinY);
				minY = AudioOptions.viewBottom - (AudioOptions.viewBottom - AudioOptions.viewTop) * (-1553732535 * entry.offset + -436687403 * def.sceneBoundsTileZ - AudioOptions.mapMinY) / (AudioOptions.mapMaxY - AudioOptions.mapMinY);
			}

			Sprite model = null;
			int modelMinX = 0;
			int modelMaxX = 0;
			int modelMinY = 0;
			int modelMaxY = 0;
			if (def.modelIdDefault * -396779653 != -1) {
				// The alternate model is used only when the entry is enabled and an alternate id
				// exists.
				if (entry.enabled && -1 != def.modelIdAlt * 413696771) {
					model = def.loadModelVariant(renderer, true, (byte) 78);
				} else {
					model = def.loadModelVariant(renderer, false, (byte) 35);
				}

				if (model != null) {
					// Anchors the model horizontally on the entry x. Case 0 extends right, case 2
					// extends left, and case 1 centres it with half the width rounded up on each
					// side. For example, width 5 at x 100 gives 97..103.
					switch (def.category.primaryValue * 458150887) {
						case 0:
							modelMinX = 855911111 * entry.height;
							modelMaxX = 855911111 * entry.height + model.getWidth();
							break;
						case 1:
							modelMinX = entry.height * 855911111 - (model.getWidth() + 1 >> 1);
							modelMaxX = entry.height * 855911111 + (model.getWidth() + 1 >> 1);
							break;
						case 2:
							modelMinX = entry.height * 855911111 - model.getWidth();
							modelMaxX = 855911111 * entry.height;
					}

					// Vertical anchoring: case 0 places the model above the entry y, case 1 below
					// it, and case 2 centres it. Any other value leaves 0..0.
					switch (def.renderMode.index * 152441143) {
						case 0:
							modelMinY = -265360097 * entry.depth - model.getHeight();
							modelMaxY = entry.depth * -265360097;
							break;
						case 1:
							modelMinY = entry.depth * -265360097;
							modelMaxY = -265360097 * entry.depth + model.getHeight();
							break;
						case 2:
							modelMinY = entry.depth * -265360097 - (model.getHeight() + 1 >> 1);
							modelMaxY = -265360097 * entry.depth + (model.getHeight() + 1 >> 1);
					}

					// These tests only widen the running bounds, so the final box is the union of
					// the area, model and label boxes.
					if (modelMinX < minX) {
						minX = modelMinX;
					}

					if (modelMaxX > maxX) {
						maxX = modelMaxX;
					}

					if (modelMinY < minY) {
						minY = modelMinY;
					}

					if (modelMaxY > maxY) {
						maxY = modelMaxY;
					}
				}
			}

			Sprite overlay = null;
			// The overlay image is loaded only when rawModelData is set, and it may still be null.
			if (def.rawModelData * -412701471 != -1) {
				overlay = def.loadModelAtCached(renderer, -862927406);
			}

			int labelX = 0;
			int labelY = 0;
			int labelMinX = 0;
			int labelMaxX = 0;
			int labelMinY = 0;
			int labelMaxY = 0;
			int labelHeight = 0;
			int labelWidth = 0;
			if (null != def.description) {
				AudioOptions.selectLabelFont(def.mapIconId * 1968628027, (short) -5024);
				// Without a font, the label sizes stay 0 and the label adds nothing to the box.
				if (null != AudioOptions.labelFont) {
					labelHeight = AudioOptions.labelMetrics.getTextHeight(def.description, ScreenSize.width * 1881245841, 0, null, (short) 4095);
					labelWidth = AudioOptions.labelMetrics.getMaxLineWidth(def.description, ScreenSize.width * 1881245841, null, -2117405669);
					// The label is centred on the entry x and shifted by scaleX, converted from
					// map units to pixels with the same ratio as the area bounds.
					labelX = def.scaleX * -453169521 * (AudioOptions.viewRight - AudioOptions.viewLeft) / (AudioOptions.mapMaxX - AudioOptions.mapMinX) + (entry.height * 855911111 - labelWidth / 2);
					int labelBaseY = entry.depth * -265360097 - (AudioOptions.viewBottom - AudioOptions.viewTop) * (1358208105 * def.scaleY) / (AudioOptions.mapMaxY - AudioOptions.mapMinY);
					// Without a model, the label is centred on its base y. With a model, its
					// bottom edge sits half the model height above the base.
					if (model == null) {
						labelY = labelBaseY - labelHeight / 2;
					} else {
						labelY = labelBaseY - (labelHeight + (model.getHeight() >> 1));
					}

					// offsetX and offsetY are applied only to the label bounds. labelX and labelY
					// reach drawEntityFrame without them.
					labelMinX = offsetX + labelX;
					if (labelMinX < minX) {
						minX = labelMinX;
					}

					labelMaxX = labelX + labelWidth + offsetX;
					if (labelMaxX > maxX) {
						maxX = labelMaxX;
					}

					labelMinY = offsetY + labelY;
					if (labelMinY < minY) {
						minY = labelMinY;
					}

					labelMaxY = offsetY + (labelY + labelHeight);
					if (labelMaxY > maxY) {
						maxY = labelMaxY;
					}
				}
			}

			// The test includes the edges, so a box that only touches the view counts as visible.
			if (maxX >= AudioOptions.viewLeft && minX <= AudioOptions.viewRight && maxY >= AudioOptions.viewTop && minY <= AudioOptions.viewBottom) {
				AudioOptions.prepareMarker(renderer, entry, def);
				if (null != model) {
					int iconOffsetX = 0;
					int ringOffsetX = 0;
					int spriteOffsetX = 0;
					int iconOffsetY = 0;
					int ringOffsetY = 0;
					int spriteOffsetY = 0;
					// Computes offsets for three uses: icon for the GL squares, ring for the
					// circles and sprite for the model image.
					switch (def.category.primaryValue * 458150887) {
						case 0:
							ringOffsetX = -(model.getWidth() + 1) / 2;
							break;
						case 1:
							iconOffsetX = model.getWidth() / 2;
							spriteOffsetX = model.getWidth() >> 1;
							break;
						case 2:
							iconOffsetX = model.getWidth();
							ringOffsetX = (model.getWidth() + 1) / 2;
							spriteOffsetX = model.getWidth();
					}

					switch (def.renderMode.index * 152441143) {
						case 0:
							iconOffsetY = model.getWidth();
							ringOffsetY = (model.getWidth() + 1) / 2;
							spriteOffsetY = model.getHeight();
							break;
						case 1:
							ringOffsetY = -(model.getWidth() + 1) / 2;
							break;
						case 2:
							iconOffsetY = model.getWidth() / 2;
							spriteOffsetY = model.getHeight() >> 1;
					}

					// Looks up the marker by the entry first and then by the definition.
					ScriptOps6 flash = (ScriptOps6) AudioOptions.entityMarkers.get(entry.size * 923654319);
					if (flash == null) {
						flash = (ScriptOps6) AudioOptions.entityMarkersAlt.get(-1014154811 * def.configChangeDest);
					}

					if (flash != null && -412701471 * def.rawModelData == -1) {
						int alpha;
						// The comparison with half of volumeLevel chooses between two alpha
						// formulas. The alpha is then shifted into the top byte over a fixed RGB
						// value.
						if (flash.scratchA * -1558183251 > AudioOptions.volumeLevel * 1756107353 / 2) {
							alpha = (1130776231 * AudioOptions.volumeLevel - flash.scratchA * 2095229523) / (AudioOptions.volumeLevel * 1756107353);
						} else {
							alpha = flash.scratchA * 2095229523 / (AudioOptions.volumeLevel * 1756107353);
						}

						int colour = alpha << 24 | 16776960;
						// OpenGL renderers get five nested squares, whose sides grow by 0, 2, 6, 10
						// and 14. Other renderers get five circles, with radii from half the size
						// plus 7 down to plus 0.
						if (renderer instanceof GlContext) {
							renderer.drawRectAlpha(entry.height * 855911111 - iconOffsetX - 7, entry.depth * -265360097 - iconOffsetY - 7, model.getWidth() + 14, 14 + model.getWidth(), colour, 1780247086);
							renderer.drawRectAlpha(entry.height * 855911111 - iconOffsetX - 5, entry.depth * -265360097 - iconOffsetY - 5, 10 + model.getWidth(), 10 + model.getWidth(), colour, -1897231825);
							renderer.drawRectAlpha(entry.height * 855911111 - iconOffsetX - 3, -265360097 * entry.depth - iconOffsetY - 3, model.getWidth() + 6, 6 + model.getWidth(), colour, -1614193803);
							renderer.drawRectAlpha(entry.height * 855911111 - iconOffsetX - 1, -265360097 * entry.depth - iconOffsetY - 1, model.getWidth() + 2, model.getWidth() + 2, colour, -1888725233);
							renderer.drawRectAlpha(entry.height * 855911111 - iconOffsetX, entry.depth * -265360097 - iconOffsetY, model.getWidth(), model.getWidth(), colour, -422217991);
						} else {
							renderer.fillCircle(entry.height * 855911111 - ringOffsetX, entry.depth * -265360097 - ringOffsetY, model.getWidth() / 2 + 7, colour, -108776981);
							// From the second circle onward, a non-zero ringOffsetY raises each
							// circle by one more pixel.
							renderer.fillCircle(entry.height * 855911111 - ringOffsetX, -265360097 * entry.depth - ringOffsetY - (0 != ringOffsetY ? 1 : 0), model.getWidth() / 2 + 5, colour, -1663214689);
							renderer.fillCircle(entry.height * 855911111 - ringOffsetX, entry.depth * -265360097 - ringOffsetY - (0 != ringOffsetY ? 1 : 0), model.getWidth() / 2 + 3, colour, -1779615178);
							renderer.fillCircle(855911111 * entry.height - ringOffsetX, -265360097 * entry.depth - ringOffsetY - (0 != ringOffsetY ? 1 : 0), model.getWidth() / 2 + 1, colour, 668929113);
							renderer.fillCircle(855911111 * entry.height - ringOffsetX, entry.depth * -265360097 - ringOffsetY - (0 != ringOffsetY ? 1 : 0), model.getWidth() / 2, colour, -1065884266);
						}
					}

					// The model is drawn after the highlight so that it sits on top of it.
					model.draw(855911111 * entry.height - spriteOffsetX, entry.depth * -265360097 - spriteOffsetY);
					int overlayOffsetX = 0;
					int overlayOffsetY = 0;
					// The highlight needs rawModelData to be unset, and the overlay exists only
					// when rawModelData is set. A single call therefore draws the rings or this
					// overlay, never both.
					if (flash != null && null != overlay) {
						switch (def.category.primaryValue * 458150887) {
							case 0:
								overlayOffsetX = overlay.getWidth();
								break;
							case 1:
								overlayOffsetX = overlay.getWidth() >> 1;
						}

						switch (def.renderMode.index * 152441143) {
							case 0:
								overlayOffsetY = (overlay.getHeight() + model.getHeight()) / 2;
								break;
							case 2:
								overlayOffsetY = (overlay.getHeight() / 2 + model.getHeight()) / 2;
						}

						int overlayAlpha;
						if (flash.scratchA * -1558183251 > AudioOptions.volumeLevel * 1756107353 / 2) {
							overlayAlpha = (1130776231 * AudioOptions.volumeLevel - flash.scratchA * 2095229523) / (1756107353 * AudioOptions.volumeLevel);
						} else {
							overlayAlpha = flash.scratchA * 2095229523 / (1756107353 * AudioOptions.volumeLevel);
						}

						overlay.drawAt(855911111 * entry.height - overlayOffsetX, entry.depth * -265360097 - overlayOffsetY, 0, overlayAlpha << 24 | 16776960, 1);
					}
				}

				if (null != def.description && null != AudioOptions.labelFont) {
					AudioOptions.drawEntityFrame(renderer, entry, def, labelX, labelY, labelHeight, labelWidth);
				}

				// Model and label boxes are stored as separate rectangles, and unused parts stay
				// 0. An object with only an area shape records nothing.
				if (-1 != -396779653 * def.modelIdDefault || null != def.description) {
					DualBounds bounds = new DualBounds(entry);
					bounds.minX1 = 1055452451 * modelMinX;
					bounds.maxX1 = modelMaxX * -296898037;
					bounds.minY1 = 162796999 * modelMinY;
					bounds.maxY1 = modelMaxY * 1333222619;
					bounds.minX2 = labelMinX * 252258417;
					bounds.maxX2 = -356834239 * labelMaxX;
					bounds.minY2 = -67210943 * labelMinY;
					bounds.maxY2 = labelMaxY * 1873610097;
					FloatGrid.gridState.linkLast(bounds, (byte) 3);
				}

				return false;
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qq.de(" + ')');
		}
	}

	static void queueSoundEffect(int id, int value, int check) {
		try {
			// Gets or creates the pooled item for key 7 and this id, marks it used, and then
			// stores the value as its primary.
			PooledItem item = ConfigException.getOrCreate(7, id);
			item.markUsed(-1655240762);
			item.primary = -1631067631 * value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qq.af(" + ')');
		}
	}
}

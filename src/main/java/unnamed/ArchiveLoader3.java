/*
 * Serves byte reads for a data loader and holds static helpers used by client scripts and
 * interface code. All five loader reads hand the id to the movement controller's actor. The script
 * helpers pop a component id from a ClientScriptState int stack, resolve the component and its
 * group's scene items, and pass both to a handler. updateMatchingSprites walks a component array,
 * refreshes every child of one group and keeps its scroll offsets inside the scrollable area. Each
 * static helper rethrows runtime failures through ErrorReporter.wrapError with a short tag.
 */
package unnamed;

/**
 * Every read method resolves to the same fetch from the controller's actor. Only loadBytesWithFlags wraps
 * failures with the error reporter.
 */
class ArchiveLoader3 implements DataLoader {

	final MovementController controller;

	static int textBoxMinHeight;

	public static int cameraZ;

	public static ChannelMember[] cachedWidgets;

	@Override
	public byte[] loadBytes(int id) {
		return this.controller.actor.readBytesRange(id, 497613410);
	}

	@Override
	public byte[] loadBytesCompressed(int id) {
		return this.controller.actor.readBytesRange(id, 497613410);
	}

	ArchiveLoader3(MovementController controller) {
		this.controller = controller;
	}

	@Override
	public byte[] loadBytesRaw(int id) {
		return this.controller.actor.readBytesRange(id, 497613410);
	}

	@Override
	public byte[] loadBytesCached(int id) {
		return this.controller.actor.readBytesRange(id, 497613410);
	}

	@Override
	public byte[] loadBytesWithFlags(int id, short unused) {
		try {
			return this.controller.actor.readBytesRange(id, 497613410);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qi.p(" + ')');
		}
	}

	static void initImageBuffers(int unused) {
		try {
			Vibrato.noiseTable = Crc64Checksum.rasterizeToPixels(2048, 35, 8, 8, 4, 0.4F, true, -2120902378);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qi.l(" + ')');
		}
	}

	static final void runClientScriptA(ClientScriptState state, byte unused) {
		try {
			// Pops the component id; its high 16 bits index PendingMessage.sceneItems, so id
			// 1179653 uses sceneItems[18].
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			GroupType.execute(ComponentLoader.findBlock(componentId, (short) -32492), PendingMessage.sceneItems[componentId >> 16], state, -992441587);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qi.ic(" + ')');
		}
	}

	static final void runClientScriptB(ClientScriptState state, int unused) {
		try {
			// Same pop and lookups as runClientScriptA; only the handler that receives the
			// component differs.
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ConfigEntry.setStringTrimmedOp(ComponentLoader.findBlock(componentId, (short) -18533), PendingMessage.sceneItems[componentId >> 16], state, -46702185);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qi.lw(" + ')');
		}
	}

	public static void cacheSceneCoords(int key, byte unused) {
		try {
			// Reuses the marker already stored under key or creates a new one, then overwrites
			// both scratch fields and puts it back, so repeated calls for one key keep a single
			// entry.
			ScriptOps6 info = (ScriptOps6) AudioOptions.entityMarkersAlt.get(key);
			if (info == null) {
				info = new ScriptOps6();
			}

			info.scratchB = 1023266043 * AudioOptions.defaultScale;
			info.scratchA = 154939357 * AudioOptions.volumeLevel;
			AudioOptions.entityMarkersAlt.put(key, info);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qi.er(" + ')');
		}
	}

	static final void pushCachedValue(ClientScriptState state, byte unused) {
		try {
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// Pops a record id and pushes the matching definition's default model id in its place,
			// so the stack depth ends where it started.
			WorldObjectDef definition = (WorldObjectDef) CacheFlushTask.sharedTaskQueue.getRecord(id, 1606727970);
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -396779653 * definition.modelIdDefault;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qi.asp(" + ')');
		}
	}

	public static void updateMatchingSprites(ObjectDefinition[] components, int groupId, int width, int height, boolean refresh, int unused) {
		try {
			// Null slots are skipped, and only components whose parent equals groupId are touched.
			for (int index = 0; index < components.length; ++index) {
				ObjectDefinition component = components[index];
				if (null != component && component.parentId * 1663661803 == groupId) {
					SwitchState.updateSprite(component, width, height, refresh, (byte) 0);
					InterfaceUtil.updatePosition(component, width, height, (byte) -14);
					// clamp the scroll offsets to the scrollable range
					if (-1787185643 * component.scrollX > 547576569 * component.scrollWidth - component.width * 1280928277) {
						component.scrollX = 1042402901 * component.scrollWidth - component.width * 2015486977;
					}

					// The upper clamp runs first, so when the content is narrower than the
					// component it gives a negative offset, which this check then resets to 0.
					if (-1787185643 * component.scrollX < 0) {
						component.scrollX = 0;
					}

					if (-1575146507 * component.scrollY > component.scrollHeight * -2016080461 - 560325403 * component.height) {
						component.scrollY = 1875325447 * component.scrollHeight - -1441597233 * component.height;
					}

					if (component.scrollY * -1575146507 < 0) {
						component.scrollY = 0;
					}

					// Only kind 0 components get the follow-up redraw, which receives the whole
					// array as well as the component.
					if (0 == component.kind * -130185867) {
						InterfaceUtil.redrawWidget(components, component, refresh, 1769245408);
					}
				}
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "qi.kr(" + ')');
		}
	}
}

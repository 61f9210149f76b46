/*
 * Caches decoded scene object definitions by id in front of a byte source, and holds static
 * helpers for drawing a menu box, script stack operations and a scene resync. The three lookup
 * methods follow one path: check the cache; on a miss read the bytes for (0, id) from the source,
 * decode them into a fresh definition, run its derivation step, then store and return it. The
 * clear methods empty that same cache, so later lookups rebuild from the source. Every method
 * rethrows any RuntimeException wrapped by ErrorReporter with a short tag.
 */
package unnamed;

public class ModelCache3 implements Material {

	GroupCache source;
	ClientEvents cache;
	static int panelTextColour;
	public static GroupCache sharedStore;
	static int destinationMarkerSpriteId;

	/**
	 * find, fetch and lookup take the same steps. Each is synchronized on this
	 * instance, so the miss check, decode and insert run as one step per cache.
	 */
	@Override
	public synchronized SceneObjectDef find(int id) {
		SceneObjectDef def = (SceneObjectDef) this.cache.get(id);
		if (def != null) {
			return def;
		} else {
			byte[] data = this.source.readFileBytes(0, id, -2105082018);

			def = new SceneObjectDef();
			// When the source returns null, the definition keeps its constructor defaults but is
			// still derived and cached, so a missing id is not read again until the cache is
			// cleared.
			if (null != data) {
				def.decodeAll(new PacketBuffer(data), -456574784);
			}

			// Derivation runs after decoding and before the insert, so no definition enters the
			// cache without it.
			def.deriveValuesAt(2061122465);
			this.cache.put(def, id);
			return def;
		}
	}

	@Override
	public synchronized SceneObjectDef fetch(int id) {
		SceneObjectDef def = (SceneObjectDef) this.cache.get(id);
		if (def != null) {
			return def;
		} else {
			byte[] data = this.source.readFileBytes(0, id, -1942257170);

			def = new SceneObjectDef();
			if (null != data) {
				def.decodeAll(new PacketBuffer(data), -478616099);
			}

			def.deriveValuesAt(1553597857);
			this.cache.put(def, id);
			return def;
		}
	}

	public void clearCache(byte dummy) {
		try {
			this.cache.clearAll(2040946910);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mq.e(" + ')');
		}
	}

	public void clearAll() { this.cache.clearAll(805568964); }

	@Override
	public synchronized SceneObjectDef lookup(int id, byte dummy) {
		try {
			SceneObjectDef def = (SceneObjectDef) this.cache.get(id);
			if (def != null) {
				return def;
			} else {
				byte[] data = this.source.readFileBytes(0, id, -1959330329);

				def = new SceneObjectDef();
				if (null != data) {
					def.decodeAll(new PacketBuffer(data), -1837663272);
				}

				def.deriveValuesAt(1413443311);
				this.cache.put(def, id);
				return def;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mq.p(" + ')');
		}
	}

	public ModelCache3(GroupCache source) {
		try {
			this.cache = new ClientEvents(64);
			this.source = source;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mq.<init>(" + ')');
		}
	}

	public void flushCache() { this.cache.clearAll(390774996); }

	static void applyBounds(CanvasRenderer renderer, int dummy) {
		try {
			// While OptionMenu.menu is null the method returns before the renderer is touched.
			if (null == OptionMenu.menu) {
				return;
			}

			renderer.setProjection(OptionMenu.menu);
			renderer.setViewTransform(OptionMenu.listenerList);
			// The clip takes end coordinates while the fill takes a size: if the products give
			// origin 10,20 and extent 100,50, the clip is 10,20 to 110,70 and the rectangle is 100
			// by 50 at 10,20.
			renderer.setClipRect(OptionMenu.originX * 1258826013, OptionMenu.originY * -1502084763, 1258826013 * OptionMenu.originX + OptionMenu.anchorX * -252274547, 546456957 * OptionMenu.anchorY + -1502084763 * OptionMenu.originY);
			renderer.drawRectAlt(1258826013 * OptionMenu.originX, -1502084763 * OptionMenu.originY, OptionMenu.anchorX * -252274547, OptionMenu.anchorY * 546456957);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mq.m(" + ')');
		}
	}

	static final void pushJsValue(ClientScriptState state, byte dummy) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = CameraAdapter.getCurrentLevel(-365676767);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mq.apd(" + ')');
		}
	}

	// Pops two ints and pushes their bitwise AND
	static final void stackAnd(ClientScriptState state, int dummy) {
		try {
			// Dropping the size by two slots first leaves both operands at the new top, so the
			// push below overwrites the lower one and the stack ends one shorter.
			state.intStackSize -= 402182018;
			int left = state.intStack[-40654783 * state.intStackSize];
			int right = state.intStack[-40654783 * state.intStackSize + 1];

			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = left & right;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mq.ack(" + ')');
		}
	}

	static boolean isSpecialOpcode(int opcode, int dummy) {
		try {
			// Only 10, 12, 13, 15 and 18 return true; 11 and 14, for example, return false.
			return opcode == 13 || 12 == opcode || 15 == opcode || opcode == 10 || 18 == opcode;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mq.et(" + ')');
		}
	}

	static void refreshSession(int dummy) {
		try {
			// In mode 1 the scene resync is queued for the loader thread. Any other mode resyncs
			// the current scene directly and clears the pending target.
			if (ConfigRegistry.current.threading.getStateScaled(60937591) == 1) {
				ClientUtils.uiHandler.enqueue(new Request(SelectionHolder.NONE, null), -369486830);
			} else {
				client.world.syncFromShared(-865734538);
				MenuSupport.clearPendingTarget((byte) 7);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mq.f(" + ')');
		}
	}

}

/*
 * Base for entry loaders that share one ClientEvents cache, plus a static builder for a flat
 * shaded disc fitted under a model and two script helpers. Every instance method locks cache
 * before it clears it, drops its flagged entries or promotes one entry. The timer setters write
 * timer outside the lock and only then flush. buildModel reuses discs from
 * ModelCacheHolder.modelCache and applies its transforms to a copy.
 */
package unnamed;

public abstract class BufferedResource implements EntryLoader {

	ClientEvents cache = new ClientEvents(60);
	int timer;
	GroupCache requirement;

	void clearQueueA(int slot) {
		synchronized (cache) {
			cache.clearAll(184205573);
		}
	}

	/**
	 * The timer is written without holding the lock; only the flush of flagged entries is
	 * synchronized.
	 */
	void setTimerAndFlushA(int timer, int slot) {
		this.timer = timer * -1893703761;
		synchronized (cache) {
			cache.removeFlagged(1676291107);
		}
	}

	void flushQueueA(int slot) {
		synchronized (cache) {
			cache.removeFlagged(1845865129);
		}
	}

	BufferedResource(GroupCache requirement) {
		this.requirement = requirement;
	}

	void clearQueueB() {
		synchronized (cache) {
			cache.clearAll(-188120750);
		}
	}

	void setTimerAndFlushB(int timer) {
		this.timer = timer * -1893703761;
		synchronized (cache) {
			cache.removeFlagged(1575431866);
		}
	}

	void queueEntryA(int entry) {
		synchronized (cache) {
			cache.promote(entry, 1753930885);
		}
	}

	void setTimerAndSync(int duration) {
		timer = duration * -1893703761;
		synchronized (cache) {
			cache.removeFlagged(-1567403519);
		}
	}

	void syncFlush() {
		synchronized (cache) {
			cache.removeFlagged(-1976294097);
		}
	}

	void queueEntryB(int entry, int timestamp) {
		synchronized (cache) {
			cache.promote(entry, -1622945235);
		}
	}

	void queueEntryC(int entry) {
		synchronized (cache) {
			cache.promote(entry, 2094596633);
		}
	}

	void clearQueueC() {
		synchronized (cache) {
			cache.clearAll(-467252483);
		}
	}

	void clearQueueD() {
		synchronized (cache) {
			cache.clearAll(1169903445);
		}
	}

	void setTimerAndFlushC(int duration) {
		timer = duration * -1893703761;
		synchronized (cache) {
			cache.removeFlagged(898800289);
		}
	}

	/**
	 * Returns null for a null model. Otherwise it fetches or builds a disc, stretches a copy over
	 * the model's x and z bounds, then applies the optional turns and offset.
	 */
	public static DrawableModel buildModel(CanvasRenderer renderContext, int ignored, int rotationZ, int rotationY, int rotationX, int baseRadius, DrawableModel model, int colorMin, int colorMax, int lightnessMin, int lightnessMax, ControlBase animator, int ignored2) {
		if (null == model) {
			return null;
		} else {
			// These are the base render flags. An animator adds its layer flags, and bit 0x200 is
			// then cleared from the result.
			int flags = 2055;
			if (null != animator) {
				flags = (flags | animator.getLayerFlags((byte) -2)) & ~0x200;
			}
			// Only radius, colours and lightness form the key, so every model with the same
			// shading shares one disc.
			long cacheKey = ((long) colorMax << 48) + (((long) colorMin << 32) + (baseRadius + (lightnessMin << 16) + (lightnessMax << 24)));
			DrawableModel cached;
			synchronized (ModelCacheHolder.modelCache) {
				cached = (DrawableModel) ModelCacheHolder.modelCache.get(cacheKey);
			}
			// A cached disc is rebuilt when compareFlags reports a mismatch. Its flags are merged
			// in so the replacement covers both needs.
			if (null == cached || 0 != renderContext.compareFlags(cached.getFlags(), flags)) {
				if (cached != null) {
					flags = renderContext.mergeFlags(flags, cached.getFlags());
				}
				// three concentric rings around a centre vertex, shaded from inner to outer colour
				int verticesPerRing = baseRadius * 3 + 6;
				int rings = 3;
				int[] radii = new int[] { 64, 96, 128 };
				// Capacity: with baseRadius 2, n is 12, giving 1 + 36 vertices. Faces are 12 for
				// the inner ring plus 24 for each outer ring, which is 60, or 36 * 2 - 12.
				ModelSlot builder = new ModelSlot(1 + verticesPerRing * rings, verticesPerRing * rings * 2 - verticesPerRing, 0);
				int center = builder.addVertex(0, 0, 0);
				int[][] ringVertices = new int[rings][verticesPerRing];
				for (int i = 0; i < rings; i++) {
					int baseScaleX = radii[i];
					int baseScaleZ = radii[i];
					for (int j = 0; j < verticesPerRing; j++) {
						// Angles step evenly from 0 to just under 1 << 14, and the >> 14 below
						// brings the fixed-point product back to the ring radius.
						int angle = (j << 14) / verticesPerRing;
						int x = MathUtil.SINE[angle] * baseScaleX >> 14;
						int z = baseScaleZ * MathUtil.COSINE[angle] >> 14;
						ringVertices[i][j] = builder.addVertex(x, 0, z);
					}
				}
				for (int i = 0; i < rings; i++) {
					// For rings 0, 1 and 2 the weights are 42, 128 and 213 out of 256 (edge
					// weights 214, 128 and 43). The inner ring therefore leans toward the min
					// values and the outer ring toward the max values.
					int centerWeight = (128 + 256 * i) / rings;
					int edgeWeight = 256 - centerWeight;
					byte grayscaleFactor = (byte) (centerWeight * lightnessMax + lightnessMin * edgeWeight >> 8);
					// Each bit field (0xfc00, 0x380, 0x7f) is blended on its own and masked to
					// that field shifted up by 8, so no carry spills into a neighbour. The >> 8
					// then shifts the result back.
					short hue = (short) ((centerWeight * (colorMax & 0xfc00) + (colorMin & 0xfc00) * edgeWeight & 0xfc0000) + (edgeWeight * (colorMin & 0x380) + centerWeight * (colorMax & 0x380) & 0x38000) + ((colorMax & 0x7f) * centerWeight + (colorMin & 0x7f) * edgeWeight & 0x7f00) >> 8);
					for (int j = 0; j < verticesPerRing; j++) {
						if (0 == i) {
							// The inner ring fans out from the centre. Each outer ring joins the
							// ring inside it with two triangles per segment, and the modulo wraps
							// the last segment back to vertex 0.
							builder.addFace(center, ringVertices[0][(1 + j) % verticesPerRing], ringVertices[0][j], (byte) 1, (byte) -1, hue, grayscaleFactor, (short) -1);
						} else {
							builder.addFace(ringVertices[i - 1][j], ringVertices[i - 1][(1 + j) % verticesPerRing], ringVertices[i][(j + 1) % verticesPerRing], (byte) 1, (byte) -1, hue, grayscaleFactor, (short) -1);
							builder.addFace(ringVertices[i - 1][j], ringVertices[i][(j + 1) % verticesPerRing], ringVertices[i][j], (byte) 1, (byte) -1, hue, grayscaleFactor, (short) -1);
						}
					}
				}
				cached = renderContext.createModel(builder, flags, ModelCacheHolder.quality * 1787929851, 64, 768);
				synchronized (ModelCacheHolder.modelCache) {
					ModelCacheHolder.modelCache.put(cached, cacheKey);
				}
			}
			int modelMinX = model.getMinX();
			int modelMaxX = model.getMaxX();
			int modelMinZ = model.getMinZ();
			int modelMaxZ = model.getMaxZ();
			DrawableModel result;
			if (animator != null) {
				result = cached.copy((byte) 3, flags, true);
				// With minX -100 and maxX 300, the x scale is 200 and the x offset is 100, so the
				// copy sits centred under the model. Only this branch passes the copy on to
				// drawShadow.
				result.scale(modelMaxX - modelMinX >> 1, 128, modelMaxZ - modelMinZ >> 1);
				result.translate(modelMinX + modelMaxX >> 1, 0, modelMaxZ + modelMinZ >> 1);
				animator.drawShadow(result, (short) 26249);
			} else {
				result = cached.copy((byte) 3, flags, true);
				result.scale(modelMaxX - modelMinX >> 1, 128, modelMaxZ - modelMinZ >> 1);
				result.translate(modelMaxX + modelMinX >> 1, 0, modelMaxZ + modelMinZ >> 1);
			}
			// rotationZ feeds rotateY and rotationY feeds rotateX. rotationX is a vertical offset,
			// not a turn. A zero value skips that step.
			if (rotationZ != 0) {
				result.rotateY(rotationZ);
			}
			if (rotationY != 0) {
				result.rotateX(rotationY);
			}
			if (rotationX != 0) {
				result.translate(0, rotationX, 0);
			}
			return result;
		}
	}

	/**
	 * Pops a string and drops its first seven characters when it starts with either image tag. It
	 * then pushes 1 if NameChecker accepts the rest, otherwise 0.
	 */
	static final void opStripPrefixAndCheck(ClientScriptState state, byte flags) {
		String input = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
		if (input.startsWith(ModelDefinition.imageTag(0, 995136918)) || input.startsWith(ModelDefinition.imageTag(1, 1095800383))) {
			input = input.substring(7);
		}
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = NameChecker.isValidName(input, 1777402316) ? 1 : 0;
	}

	static void setFlagOnRecord(int index, boolean value, int slot) {
		PooledItem entry = ConfigException.getOrCreate(23, index);
		entry.markUsed(-827734423);
		entry.primary = (value ? 1 : 0) * -1631067631;
	}

}

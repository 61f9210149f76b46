/*
 * Decodes a tinted sprite definition from opcode records and renders it into sprites and a pixel
 * array, flipped, rotated and tinted as asked. Decoding reads opcodes until 0, setting the sprite
 * id, the tint colour and the flipped flag. The getFrame methods build a key from sprite id,
 * rotation, flip and renderer instance, look it up in the owner's shared buffer, and on a miss
 * call render, which stores its result under that key. The getPixels methods instead reuse the
 * pixel array kept from the first render. Static helpers act on object definitions and on script
 * state stacks.
 */
package unnamed;

public class TintedSprite implements Cacheable {

	public int spriteId;

	public boolean flipped;

	public int tintColor;

	LockedBuffer owner;

	/**
	 * Set by render from the trimmed image and kept afterwards, whatever rotation or flip later
	 * calls ask for.
	 */
	int[] pixels;

	public int[] getPixels(CanvasRenderer renderer, int rotation, boolean flip, byte dummy) {
		try {
			if (null != this.pixels) {
				return this.pixels;
			} else {
				// Renders only on the first request; once pixels is set, later rotation and flip
				// arguments change nothing.
				this.render(renderer, rotation, flip, 726805327 * this.spriteId | rotation << 16 | (flip ? 262144 : 0) | -2086935455 * renderer.instanceId << 19);
				return this.pixels;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.k(" + ')');
		}
	}

	TintedSprite(int id, LockedBuffer owner) {
		try {
			this.flipped = false;
			this.owner = owner;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.<init>(" + ')');
		}
	}

	/**
	 * Opcode 1 reads the sprite id, 2 a three-byte tint colour, 3 only sets flipped, and 4 resets
	 * the sprite id to a fixed value without reading; other opcodes read nothing.
	 */
	void readAttribute(PacketBuffer buffer, int opcode, int dummy) {
		try {
			if (opcode == 1) {
				this.spriteId = buffer.readSmartNullableInt(273061563) * 1468533679;
			} else if (opcode == 2) {
				this.tintColor = buffer.readMedium(-400235255) * 417919173;
			} else if (opcode == 3) {
				this.flipped = true;
			} else if (4 == opcode) {
				this.spriteId = -1468533679;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.v(" + ')');
		}
	}

	public Sprite getFrame(CanvasRenderer renderer, int rotation, boolean flip, byte dummy) {
		try {
			// Key layout: rotation from bit 16, the flip flag at bit 18, the renderer instance
			// from bit 19 and the sprite id in the low bits, so each renderer and orientation gets
			// its own cached sprite.
			long key = this.spriteId * 726805327 | rotation << 16 | (flip ? 262144 : 0) | renderer.instanceId * -2086935455 << 19;
			Sprite model = (Sprite) this.owner.buffer.get(key);
			if (null != model) {
				return model;
			} else {
				this.render(renderer, rotation, flip, key);
				// The buffer is read again after render, so a render that stopped early, or made
				// no model, yields whatever the buffer holds for that key.
				return (Sprite) this.owner.buffer.get(key);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.j(" + ')');
		}
	}

	void render(CanvasRenderer renderer, int rotation, boolean flip, long key) {
		try {
			// Returns without touching pixels or the buffer while the sprite's group is not
			// loaded, so a later call can try again; isReady makes the same test.
			if (!this.owner.owner.isGroupLoaded(726805327 * this.spriteId, -1899077897)) {
				return;
			}

			BaseImage image = SpriteDecoder.loadSpriteSpan(this.owner.owner, this.spriteId * 726805327, 0);
			if (null != image) {
				image.prepare();
				// Flip is applied before rotation, and rotation counts rotateClockwise calls, so
				// rotation 2 rotates the image twice.
				if (flip) {
					image.flipHorizontal();
				}

				for (int step = 0; step < rotation; ++step) {
					image.rotateClockwise();
				}

				this.pixels = image.getTrimmedPixels(false);
				// Apply the tint colour to every pixel that is not fully transparent, blending by alpha
				if (0 != 17632781 * this.tintColor) {
					// Splits the tint into 0-255 channels; 0x80FF40 gives red 128, green 255 and
					// blue 64.
					int red = (this.tintColor * 17632781 & 16711680) >> 16;
					int green = (this.tintColor * 17632781 & 65280) >> 8;
					int blue = (17632781 * this.tintColor & 255);

					for (int index = 0; index < this.pixels.length; ++index) {
						int alpha = this.pixels[index] >> 24 & 255;
						int inverseAlpha = 256 - alpha;
						// Pixels with alpha 0 are left unchanged.
						if (0 != alpha) {
							// Each channel is multiplied by its tint channel and the top byte kept
							// after the shift by 8, about value*tint/256: red 200 with tint red
							// 128 gives (200<<16)*128 = 0x64000000, which masks and shifts to
							// 0x640000, red 100.
							int redPart = (this.pixels[index] & 16711680) * red;
							int greenPart = (this.pixels[index] & 65280) * green;
							int bluePart = (this.pixels[index] & 255) * blue;
							int tinted = (-16777216 & redPart | 16711680 & greenPart | 65280 & bluePart) >>> 8;
							// Opaque pixels take the tinted colour directly; partly transparent
							// ones mix it with the original.
							if (alpha == 255) {
								this.pixels[index] = tinted;
							} else {
								int original = this.pixels[index];
								// Blends red and blue together in the 0xFF00FF lanes and green on
								// its own, weighting tinted by alpha and original by 256-alpha and
								// shifting by 8; at alpha 128 a tinted 100 and an original 200
								// give 150, and alpha goes back in the top byte.
								this.pixels[index] = alpha << 24 | (alpha * (tinted & 16711935) + inverseAlpha * (original & 16711935) & -16711936) + (alpha * (tinted & 65280) + inverseAlpha * (original & 65280) & 16711680) >> 8;
							}
						}
					}
				}
			}

			// Only a non-null model is stored under the key, which is what the getFrame methods
			// read back.
			Sprite model = renderer.createModelFromImage(image, true);
			if (model != null) {
				this.owner.buffer.put(model, key);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.n(" + ')');
		}
	}

	/**
	 * Same steps as render without the error wrapper; the getFrame and getPixels methods call
	 * render, not this.
	 */
	void renderSprite(CanvasRenderer renderer, int rotation, boolean flip, long key) {
		if (!this.owner.owner.isGroupLoaded(726805327 * this.spriteId, -1898184585)) {
			return;
		}

		BaseImage image = SpriteDecoder.loadSpriteSpan(this.owner.owner, this.spriteId * 726805327, 0);
		if (null != image) {
			image.prepare();
			if (flip) {
				image.flipHorizontal();
			}

			for (int step = 0; step < rotation; ++step) {
				image.rotateClockwise();
			}

			this.pixels = image.getTrimmedPixels(false);
			if (0 != 17632781 * this.tintColor) {
				int red = (this.tintColor * 17632781 & 16711680) >> 16;
				int green = (this.tintColor * 17632781 & 65280) >> 8;
				int blue = (17632781 * this.tintColor & 255);

				for (int index = 0; index < this.pixels.length; ++index) {
					int alpha = this.pixels[index] >> 24 & 255;
					int inverseAlpha = 256 - alpha;
					if (0 != alpha) {
						int redPart = (this.pixels[index] & 16711680) * red;
						int greenPart = (this.pixels[index] & 65280) * green;
						int bluePart = (this.pixels[index] & 255) * blue;
						int tinted = (-16777216 & redPart | 16711680 & greenPart | 65280 & bluePart) >>> 8;
						if (alpha == 255) {
							this.pixels[index] = tinted;
						} else {
							int original = this.pixels[index];
							this.pixels[index] = alpha << 24 | (alpha * (tinted & 16711935) + inverseAlpha * (original & 16711935) & -16711936) + (alpha * (tinted & 65280) + inverseAlpha * (original & 65280) & 16711680) >> 8;
						}
					}
				}
			}
		}

		Sprite model = renderer.createModelFromImage(image, true);
		if (model != null) {
			this.owner.buffer.put(model, key);
		}
	}

	/**
	 * True once the sprite's group is loaded, the same test render needs before it can produce
	 * anything.
	 */
	public boolean isReady(int dummy) {
		try {
			return this.owner.owner.isGroupLoaded(726805327 * this.spriteId, -2041275450);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.w(" + ')');
		}
	}

	@Override
	public void finishDecode(short dummy) {
		try {
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.e(" + ')');
		}
	}

	@Override
	public void decode(PacketBuffer buffer, int dummy) {
		try {
			while (true) {
				// Reads one opcode byte at a time until 0; each other opcode's data is read by
				// readAttribute.
				int opcode = buffer.readUnsignedByte(-855245652);
				if (opcode == 0) {
					return;
				}

				this.readAttribute(buffer, opcode, -1457250167);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.p(" + ')');
		}
	}

	/**
	 * Same opcode handling as readAttribute.
	 */
	void readSetting(PacketBuffer opcodeData, int settingId) {
		if (settingId == 1) {
			this.spriteId = opcodeData.readSmartNullableInt(1070530391) * 1468533679;
		} else if (settingId == 2) {
			this.tintColor = opcodeData.readMedium(1039897219) * 417919173;
		} else if (settingId == 3) {
			this.flipped = true;
		} else if (4 == settingId) {
			this.spriteId = -1468533679;
		}
	}

	void readOption(PacketBuffer opcodeData, int arg) {
		if (arg == 1) {
			this.spriteId = opcodeData.readSmartNullableInt(552457971) * 1468533679;
		} else if (arg == 2) {
			this.tintColor = opcodeData.readMedium(138084174) * 417919173;
		} else if (arg == 3) {
			this.flipped = true;
		} else if (4 == arg) {
			this.spriteId = -1468533679;
		}
	}

	@Override
	public void finishDecode() {
	}

	@Override
	public void finishDecodeAlt() {
	}

	/**
	 * Same key, lookup and render-on-miss as getFrame, without the error wrapper.
	 */
	public Sprite getFrameCached(CanvasRenderer renderer, int rotation, boolean flip) {
		long key = this.spriteId * 726805327 | rotation << 16 | (flip ? 262144 : 0) | renderer.instanceId * -2086935455 << 19;
		Sprite model = (Sprite) this.owner.buffer.get(key);
		if (null != model) {
			return model;
		} else {
			this.render(renderer, rotation, flip, key);
			return (Sprite) this.owner.buffer.get(key);
		}
	}

	public Sprite getFrameAlt(CanvasRenderer renderer, int rotation, boolean flip) {
		long key = this.spriteId * 726805327 | rotation << 16 | (flip ? 262144 : 0) | renderer.instanceId * -2086935455 << 19;
		Sprite model = (Sprite) this.owner.buffer.get(key);
		if (null != model) {
			return model;
		} else {
			this.render(renderer, rotation, flip, key);
			return (Sprite) this.owner.buffer.get(key);
		}
	}

	void renderRaw(CanvasRenderer renderer, int rotation, boolean flip, long key) {
		if (!this.owner.owner.isGroupLoaded(726805327 * this.spriteId, -2036766733)) {
			return;
		}

		BaseImage image = SpriteDecoder.loadSpriteSpan(this.owner.owner, this.spriteId * 726805327, 0);
		if (null != image) {
			image.prepare();
			if (flip) {
				image.flipHorizontal();
			}

			for (int step = 0; step < rotation; ++step) {
				image.rotateClockwise();
			}

			this.pixels = image.getTrimmedPixels(false);
			if (0 != 17632781 * this.tintColor) {
				int red = (this.tintColor * 17632781 & 16711680) >> 16;
				int green = (this.tintColor * 17632781 & 65280) >> 8;
				int blue = (17632781 * this.tintColor & 255);

				for (int index = 0; index < this.pixels.length; ++index) {
					int alpha = this.pixels[index] >> 24 & 255;
					int inverseAlpha = 256 - alpha;
					if (0 != alpha) {
						int redPart = (this.pixels[index] & 16711680) * red;
						int greenPart = (this.pixels[index] & 65280) * green;
						int bluePart = (this.pixels[index] & 255) * blue;
						int tinted = (-16777216 & redPart | 16711680 & greenPart | 65280 & bluePart) >>> 8;
						if (alpha == 255) {
							this.pixels[index] = tinted;
						} else {
							int original = this.pixels[index];
							this.pixels[index] = alpha << 24 | (alpha * (tinted & 16711935) + inverseAlpha * (original & 16711935) & -16711936) + (alpha * (tinted & 65280) + inverseAlpha * (original & 65280) & 16711680) >> 8;
						}
					}
				}
			}
		}

		Sprite model = renderer.createModelFromImage(image, true);
		if (model != null) {
			this.owner.buffer.put(model, key);
		}
	}

	public int[] getPixelsCached(CanvasRenderer renderer, int rotation, boolean flip) {
		if (null != this.pixels) {
			return this.pixels;
		} else {
			this.render(renderer, rotation, flip, 726805327 * this.spriteId | rotation << 16 | (flip ? 262144 : 0) | -2086935455 * renderer.instanceId << 19);
			return this.pixels;
		}
	}

	public int[] getPixelsAlt(CanvasRenderer renderer, int rotation, boolean flip) {
		if (null != this.pixels) {
			return this.pixels;
		} else {
			this.render(renderer, rotation, flip, 726805327 * this.spriteId | rotation << 16 | (flip ? 262144 : 0) | -2086935455 * renderer.instanceId << 19);
			return this.pixels;
		}
	}

	public Sprite getFrameBuffered(CanvasRenderer renderer, int rotation, boolean flip) {
		long key = this.spriteId * 726805327 | rotation << 16 | (flip ? 262144 : 0) | renderer.instanceId * -2086935455 << 19;
		Sprite model = (Sprite) this.owner.buffer.get(key);
		if (null != model) {
			return model;
		} else {
			this.render(renderer, rotation, flip, key);
			return (Sprite) this.owner.buffer.get(key);
		}
	}

	void renderTinted(CanvasRenderer renderer, int rotation, boolean flip, long key) {
		if (!this.owner.owner.isGroupLoaded(726805327 * this.spriteId, -2124546968)) {
			return;
		}

		BaseImage image = SpriteDecoder.loadSpriteSpan(this.owner.owner, this.spriteId * 726805327, 0);
		if (null != image) {
			image.prepare();
			if (flip) {
				image.flipHorizontal();
			}

			for (int step = 0; step < rotation; ++step) {
				image.rotateClockwise();
			}

			this.pixels = image.getTrimmedPixels(false);
			if (0 != 17632781 * this.tintColor) {
				int red = (this.tintColor * 17632781 & 16711680) >> 16;
				int green = (this.tintColor * 17632781 & 65280) >> 8;
				int blue = (17632781 * this.tintColor & 255);

				for (int index = 0; index < this.pixels.length; ++index) {
					int alpha = this.pixels[index] >> 24 & 255;
					int inverseAlpha = 256 - alpha;
					if (0 != alpha) {
						int redPart = (this.pixels[index] & 16711680) * red;
						int greenPart = (this.pixels[index] & 65280) * green;
						int bluePart = (this.pixels[index] & 255) * blue;
						int tinted = (-16777216 & redPart | 16711680 & greenPart | 65280 & bluePart) >>> 8;
						if (alpha == 255) {
							this.pixels[index] = tinted;
						} else {
							int original = this.pixels[index];
							this.pixels[index] = alpha << 24 | (alpha * (tinted & 16711935) + inverseAlpha * (original & 16711935) & -16711936) + (alpha * (tinted & 65280) + inverseAlpha * (original & 65280) & 16711680) >> 8;
						}
					}
				}
			}
		}

		Sprite model = renderer.createModelFromImage(image, true);
		if (model != null) {
			this.owner.buffer.put(model, key);
		}
	}

	@Override
	public void decode(PacketBuffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte(-1048448586);
			if (opcode == 0) {
				return;
			}

			this.readAttribute(buffer, opcode, -1295776536);
		}
	}

	static void applyActorAction(ObjectDefinition definition, int dummy) {
		try {
			// Hands the definition to ArrayIterator.ensureSpawned only when its kind check gives 5
			// and its item id check is not -1.
			if (5 == definition.kind * -130185867 && definition.itemId * 1405041399 != -1) {
				ArrayIterator.ensureSpawned(ScriptOps3.cachedHandler, definition, -2130259902);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.ku(" + ')');
		}
	}

	static final void pushSkillLevels(ClientScriptState state, short dummy) {
		try {
			// Pops a scene id and pushes the X span maxX-minX and the Y span maxY-minY of the
			// sequence found, or two zeros when none is found, so the stack always gains two
			// values.
			AnimSequence sequence = ClientConstants.findSceneById(state.intStack[(state.intStackSize -= 201091009) * -40654783]);
			if (null == sequence) {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = sequence.maxX * -1464635161 - 588205891 * sequence.minX;
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = sequence.maxY * -1251449787 - sequence.minY * -1045247113;
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.ahx(" + ')');
		}
	}

	static final void pushStringArg(ObjectDefinition definition, ComponentTable table, ClientScriptState state, int dummy) {
		try {
			// Pops a string from the object stack; when readIntArray returns an array for it, the
			// last character is cut before popArgs reads the arguments.
			String text = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
			if (ScriptStack.readIntArray(text, state, 889576067) != null) {
				text = text.substring(0, text.length() - 1);
			}

			Object[] args = ScriptArgs.popArgs(text, state, 65280);
			// The popped arguments are stored on the definition and hasListeners is set.
			definition.scriptArgs = args;
			definition.hasListeners = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "aam.ny(" + ')');
		}
	}
}

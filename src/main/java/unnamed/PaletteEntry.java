/*
 * Holds one palette entry decoded from an opcode stream. decode reads unsigned-byte opcodes until
 * it reaches a 0 and hands each one to applyField, which sets the colour, texture id, scale or one
 * of two flags. Opcode 1 reads an RGB value and at once derives saturation, lightness, chroma and
 * hue from it, so those four fields change only through a colour opcode. The int fields are
 * written as a value times a fixed constant and are compared after multiplying by another. Two
 * static script operations at the end act on client state.
 */
package unnamed;

public class PaletteEntry
   implements Cacheable, Decodable {

	int color;

	public int saturation;

	public int lightness;

	public int hue;

	public int chroma;

	public int textureId;

	public int scale;

	public boolean enabled;

	public boolean shaded;

	/**
	 * Defaults are colour 0, textureId and scale set to stored constants, and both flags true.
	 * Opcodes 4 and 5 are the only way to clear the flags.
	 */
	PaletteEntry() {
		try {
			this.color = 0;
			this.textureId = 302227287;
			this.scale = 2086451712;
			this.enabled = true;
			this.shaded = true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zt.<init>(" + ')');
		}
	}

	@Override
	public void finishDecode(short value) {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zt.e(" + ')');
		}
	}

	@Override
	public void decode(PacketBuffer buffer) {
		// An opcode above 5 sets nothing and reads no payload, so the byte after it is taken as
		// the next opcode.
		while (true) {
			int opcode = buffer.readUnsignedByte(-1932337177);
			if (opcode == 0) {
				return;
			}

			this.applyField(buffer, opcode, 1031013753);
		}
	}

	/**
	 * Same dispatch as applyField, without the exception wrapping.
	 */
	void applyOpcode(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			this.color = buffer.readMedium(413189481) * -1930039083;
			this.setColorFromRgbChecked(this.color * 574081149, -256075323);
		} else if (2 == opcode) {
			this.textureId = buffer.readUnsignedShort((byte) -63) * -302227287;
			if (65535 == this.textureId * 1689142169) {
				this.textureId = -1 * -302227287;
			}
		} else if (3 == opcode) {
			this.scale = (buffer.readUnsignedShort((byte) -54) << 2) * 1388195421;
		} else if (4 == opcode) {
			this.enabled = false;
		} else if (5 == opcode) {
			this.shaded = false;
		}
	}

	@Override
	public void decode(PacketBuffer buffer, int check) {
		try {
			// Same loop as decode(PacketBuffer), with failures wrapped by ErrorReporter.
			while (true) {
				int opcode = buffer.readUnsignedByte(-1213753051);
				if (opcode == 0) {
					return;
				}

				this.applyField(buffer, opcode, 875265826);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zt.p(" + ')');
		}
	}

	/**
	 * Opcode 1 reads a 24-bit medium as RGB, 2 reads an unsigned short texture id and 3 an
	 * unsigned short scale. Opcodes 4 and 5 read nothing and clear enabled and shaded, and any
	 * other opcode is ignored.
	 */
	void applyField(PacketBuffer buffer, int opcode, int check) {
		try {
			if (1 == opcode) {
				// The colour passed on is the stored value multiplied by a second constant, and
				// the derived fields are recomputed each time opcode 1 appears.
				this.color = buffer.readMedium(-318713143) * -1930039083;
				this.setColorFromRgbChecked(this.color * 574081149, 796915103);
			} else if (2 == opcode) {
				this.textureId = buffer.readUnsignedShort((byte) -31) * -302227287;
				// When the id read back is 65535, it is replaced with -1 stored the same way.
				if (65535 == this.textureId * 1689142169) {
					this.textureId = -1 * -302227287;
				}
			} else if (3 == opcode) {
				// The short is shifted left 2 bits before it is stored, so 100 becomes 400.
				this.scale = (buffer.readUnsignedShort((byte) -44) << 2) * 1388195421;
			} else if (4 == opcode) {
				this.enabled = false;
			} else if (5 == opcode) {
				this.shaded = false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zt.v(" + ')');
		}
	}

	@Override
	public void onStart(int check) {
	}

	@Override
	public void finishDecode() {
	}

	@Override
	public void onStop(int check) {
	}

	@Override
	public void finishDecodeAlt() {
	}

	@Override
	public void onChange(int value, byte check) {
		try {
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zt.j(" + ')');
		}
	}

	// Derives hue, saturation, lightness and chroma from an RGB colour.
	void setColorFromRgbChecked(int color, int check) {
		try {
			// Channels are divided by 256, not 255, so a full channel becomes 0.996. Lightness
			// then scales to at most 255, while saturation can reach 256 and is clamped.
			double red = (double)(color >> 16 & 255) / 256.0D;
			double green = (double)(color >> 8 & 255) / 256.0D;
			double blue = (double)(color & 255) / 256.0D;
			double minColor = red;
			if (green < red) {
				minColor = green;
			}

			if (blue < minColor) {
				minColor = blue;
			}

			double maxColor = red;
			if (green > red) {
				maxColor = green;
			}

			if (blue > maxColor) {
				maxColor = blue;
			}

			double hue = 0.0D;
			double sat = 0.0D;
			double lightness = (maxColor + minColor) / 2.0D;
			// Equal channels leave saturation and hue at 0. For 0x808080 this gives lightness 128,
			// and chroma is raised to 1 below.
			if (maxColor != minColor) {
				if (lightness < 0.5D) {
					sat = (maxColor - minColor) / (maxColor + minColor);
				}

				if (lightness >= 0.5D) {
					sat = (maxColor - minColor) / (2.0D - maxColor - minColor);
				}

				// Hue is measured in sixths: with red as the maximum it lies between -1 and 1,
				// green adds 2 and blue adds 4. After the division by 6, pure green 0x00FF00 gives
				// 2/6 ≈ 0.333.
				if (maxColor == red) {
					hue = (green - blue) / (maxColor - minColor);
				} else if (green == maxColor) {
					hue = 2.0D + (blue - red) / (maxColor - minColor);
				} else if (blue == maxColor) {
					hue = (red - green) / (maxColor - minColor) + 4.0D;
				}
			}

			hue /= 6.0D;
			// For pure red 0xFF0000, lightness 0.498 gives 127, and saturation 1.0 gives 256,
			// which is clamped to 255.
			this.saturation = (int)(256.0D * sat) * 1561334193;
			this.lightness = (int)(lightness * 256.0D) * -183533817;
			if (this.saturation * -1226074287 < 0) {
				this.saturation = 0;
			} else if (this.saturation * -1226074287 > 255) {
				this.saturation = 255 * 1561334193;
			}

			if (this.lightness * -755777865 < 0) {
				this.lightness = 0;
			} else if (this.lightness * -755777865 > 255) {
				this.lightness = 255 * -183533817;
			}

			// Chroma is saturation times the distance to the nearer of black or white, times 512.
			// Pure red gives 1·0.498·512 = 255, and a chroma of 0 is raised to 1.
			if (lightness > 0.5D) {
				this.chroma = (int)(512.0D * ((1.0D - lightness) * sat)) * 1577241003;
			} else {
				this.chroma = (int)(sat * lightness * 512.0D) * 1577241003;
			}

			if (this.chroma * 2017585411 < 1) {
				this.chroma = 1 * 1577241003;
			}

			// Hue is scaled by chroma rather than 256. Pure green with chroma 255 gives
			// (int)(255·0.333) = 85, and pure red gives 0.
			this.hue = (int)(this.chroma * 2017585411 * hue) * -1020300615;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zt.k(" + ')');
		}
	}

	/**
	 * Same opcode handling as applyField, without the exception wrapping.
	 */
	void applyOpcodeAlt(PacketBuffer buffer, int opcode) {
		if (1 == opcode) {
			this.color = buffer.readMedium(-1903685589) * -1930039083;
			this.setColorFromRgbChecked(this.color * 574081149, 731510560);
		} else if (2 == opcode) {
			this.textureId = buffer.readUnsignedShort((byte) -47) * -302227287;
			if (65535 == this.textureId * 1689142169) {
				this.textureId = -1 * -302227287;
			}
		} else if (3 == opcode) {
			this.scale = (buffer.readUnsignedShort((byte) -60) << 2) * 1388195421;
		} else if (4 == opcode) {
			this.enabled = false;
		} else if (5 == opcode) {
			this.shaded = false;
		}
	}

	/**
	 * Same conversion as setColorFromRgbChecked, without the exception wrapping.
	 */
	void setColorFromRgbAlt(int color) {
		double red = (double)(color >> 16 & 255) / 256.0D;
		double green = (double)(color >> 8 & 255) / 256.0D;
		double blue = (double)(color & 255) / 256.0D;
		double minColor = red;
		if (green < red) {
			minColor = green;
		}

		if (blue < minColor) {
			minColor = blue;
		}

		double maxColor = red;
		if (green > red) {
			maxColor = green;
		}

		if (blue > maxColor) {
			maxColor = blue;
		}

		double hue = 0.0D;
		double sat = 0.0D;
		double lightness = (maxColor + minColor) / 2.0D;
		if (maxColor != minColor) {
			if (lightness < 0.5D) {
				sat = (maxColor - minColor) / (maxColor + minColor);
			}

			if (lightness >= 0.5D) {
				sat = (maxColor - minColor) / (2.0D - maxColor - minColor);
			}

			if (maxColor == red) {
				hue = (green - blue) / (maxColor - minColor);
			} else if (green == maxColor) {
				hue = 2.0D + (blue - red) / (maxColor - minColor);
			} else if (blue == maxColor) {
				hue = (red - green) / (maxColor - minColor) + 4.0D;
			}
		}

		hue /= 6.0D;
		this.saturation = (int)(sat * 256.0D) * 1561334193;
		this.lightness = (int)(lightness * 256.0D) * -183533817;
		if (this.saturation * -1226074287 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1226074287 > 255) {
			this.saturation = 255 * 1561334193;
		}

		if (this.lightness * -755777865 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -755777865 > 255) {
			this.lightness = 255 * -183533817;
		}

		if (lightness > 0.5D) {
			this.chroma = (int)(512.0D * ((1.0D - lightness) * sat)) * 1577241003;
		} else {
			this.chroma = (int)(sat * lightness * 512.0D) * 1577241003;
		}

		if (this.chroma * 2017585411 < 1) {
			this.chroma = 1 * 1577241003;
		}

		this.hue = (int)(this.chroma * 2017585411 * hue) * -1020300615;
	}

	/**
	 * Same conversion as setColorFromRgbChecked.
	 */
	void setColorFromRgbAltTwo(int color) {
		double red = (double)(color >> 16 & 255) / 256.0D;
		double green = (double)(color >> 8 & 255) / 256.0D;
		double blue = (double)(color & 255) / 256.0D;
		double minColor = red;
		if (green < red) {
			minColor = green;
		}

		if (blue < minColor) {
			minColor = blue;
		}

		double maxColor = red;
		if (green > red) {
			maxColor = green;
		}

		if (blue > maxColor) {
			maxColor = blue;
		}

		double hue = 0.0D;
		double sat = 0.0D;
		double lightness = (maxColor + minColor) / 2.0D;
		if (maxColor != minColor) {
			if (lightness < 0.5D) {
				sat = (maxColor - minColor) / (maxColor + minColor);
			}

			if (lightness >= 0.5D) {
				sat = (maxColor - minColor) / (2.0D - maxColor - minColor);
			}

			if (maxColor == red) {
				hue = (green - blue) / (maxColor - minColor);
			} else if (green == maxColor) {
				hue = 2.0D + (blue - red) / (maxColor - minColor);
			} else if (blue == maxColor) {
				hue = (red - green) / (maxColor - minColor) + 4.0D;
			}
		}

		hue /= 6.0D;
		this.saturation = (int)(sat * 256.0D) * 1561334193;
		this.lightness = (int)(lightness * 256.0D) * -183533817;
		if (this.saturation * -1226074287 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1226074287 > 255) {
			this.saturation = 255 * 1561334193;
		}

		if (this.lightness * -755777865 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -755777865 > 255) {
			this.lightness = 255 * -183533817;
		}

		if (lightness > 0.5D) {
			this.chroma = (int)(512.0D * ((1.0D - lightness) * sat)) * 1577241003;
		} else {
			this.chroma = (int)(sat * lightness * 512.0D) * 1577241003;
		}

		if (this.chroma * 2017585411 < 1) {
			this.chroma = 1 * 1577241003;
		}

		this.hue = (int)(this.chroma * 2017585411 * hue) * -1020300615;
	}

	/**
	 * Same conversion as setColorFromRgbChecked.
	 */
	void setColorFromRgbAltThree(int color) {
		double red = (double)(color >> 16 & 255) / 256.0D;
		double green = (double)(color >> 8 & 255) / 256.0D;
		double blue = (double)(color & 255) / 256.0D;
		double minColor = red;
		if (green < red) {
			minColor = green;
		}

		if (blue < minColor) {
			minColor = blue;
		}

		double maxColor = red;
		if (green > red) {
			maxColor = green;
		}

		if (blue > maxColor) {
			maxColor = blue;
		}

		double hue = 0.0D;
		double sat = 0.0D;
		double lightness = (maxColor + minColor) / 2.0D;
		if (maxColor != minColor) {
			if (lightness < 0.5D) {
				sat = (maxColor - minColor) / (maxColor + minColor);
			}

			if (lightness >= 0.5D) {
				sat = (maxColor - minColor) / (2.0D - maxColor - minColor);
			}

			if (maxColor == red) {
				hue = (green - blue) / (maxColor - minColor);
			} else if (green == maxColor) {
				hue = 2.0D + (blue - red) / (maxColor - minColor);
			} else if (blue == maxColor) {
				hue = (red - green) / (maxColor - minColor) + 4.0D;
			}
		}

		hue /= 6.0D;
		this.saturation = (int)(sat * 256.0D) * 1561334193;
		this.lightness = (int)(lightness * 256.0D) * -183533817;
		if (this.saturation * -1226074287 < 0) {
			this.saturation = 0;
		} else if (this.saturation * -1226074287 > 255) {
			this.saturation = 255 * 1561334193;
		}

		if (this.lightness * -755777865 < 0) {
			this.lightness = 0;
		} else if (this.lightness * -755777865 > 255) {
			this.lightness = 255 * -183533817;
		}

		if (lightness > 0.5D) {
			this.chroma = (int)(512.0D * ((1.0D - lightness) * sat)) * 1577241003;
		} else {
			this.chroma = (int)(sat * lightness * 512.0D) * 1577241003;
		}

		if (this.chroma * 2017585411 < 1) {
			this.chroma = 1 * 1577241003;
		}

		this.hue = (int)(this.chroma * 2017585411 * hue) * -1020300615;
	}

	/**
	 * Pops one int from the script's int stack: the stack size is reduced first, and the slot at
	 * the new size is read. The whole value is passed to findBlock, and its upper bits (packed >>
	 * 16) pick the sceneItems entry, so 327683 uses sceneItems[5].
	 */
	static final void pushEntryString(ClientScriptState state, int check) {
		try {
			int packed = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			ComponentOps.apply(ComponentLoader.findBlock(packed, (short) -15969), PendingMessage.sceneItems[packed >> 16], state, 879325695);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zt.oa(" + ')');
		}
	}

	/**
	 * flagA is set before TintColorSource.setUsageCookie is called, so it stays set even if that
	 * call throws.
	 */
	static final void enableClientFlag(ClientScriptState state, int check) {
		try {
			client.flagA = true;
			TintColorSource.setUsageCookie(1177464408);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zt.and(" + ')');
		}
	}
}

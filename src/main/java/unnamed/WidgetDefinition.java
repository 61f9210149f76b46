/*
 * Holds a widget's texture id, size, scroll values and two flags, filled from an opcode-tagged
 * byte stream, plus static helpers that draw a map-scene sprite and run or feed script handlers.
 * readOpcodeLoop reads one unsigned byte at a time and hands each non-zero opcode to readOpcode,
 * while readHeader and readExtra apply the same opcode table to a single opcode without the loop.
 * Fields start at the constructor's defaults and only opcodes present in the stream change them,
 * so a stream holding just the zero terminator leaves every default.
 */
package unnamed;

public class WidgetDefinition {

	// Int fields are stored scaled by obfuscation multipliers
	public int textureId;
	static final int BASE_FLAG = 0;
	public int width;
	public int height;
	public int scrollY;
	public int scrollX;
	public boolean hidden;
	public boolean clipped;

	void readHeader(PacketBuffer buffer, int opcode, int dummy) {

		if (opcode == 1) {
			// Opcode 1 reads a two-byte unsigned texture id; 65535 is replaced with the value the
			// constructor stores, leaving the field as if opcode 1 were absent.
			this.textureId = buffer.readUnsignedShort((byte) -75) * -1651637501;
			// 65535 means no texture
			if (65535 == this.textureId * 1661796267) {
				this.textureId = 1651637501;
			}
		} else if (2 == opcode) {
			// Each size is stored one above the value read, so 0 gives 1 and 65535 gives 65536,
			// and a size of zero cannot be encoded.
			this.width = (buffer.readUnsignedShort((byte) -23) + 1) * -1246583661;
			this.height = (buffer.readUnsignedShort((byte) -96) + 1) * -150053943;
		} else if (3 == opcode) {
			// Opcode 3 carries one byte that is read and dropped so the following opcodes stay
			// aligned; any opcode above 7 reads nothing.
			buffer.readByteSigned(-1355079648);
		} else if (opcode == 4) {
			this.scrollY = buffer.readUnsignedByte(-1019009882) * 1263813003;
		} else if (5 == opcode) {
			this.scrollX = buffer.readUnsignedByte(-925196725) * 1618222223;
		} else if (opcode == 6) {
			// Opcodes 6 and 7 have no payload and can only set their flags, never clear them.
			this.hidden = true;
		} else if (7 == opcode) {
			this.clipped = true;
		}

	}

	// Reads opcodes until a zero terminator
	void readOpcodeLoop(PacketBuffer buffer, int check, short dummy) {
		try {
			while (true) {
				int opcode = buffer.readUnsignedByte(-1051616902);

				if (0 == opcode) {
					return;
				}

				this.readOpcode(buffer, opcode, check, (byte) 4);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mo.p(" + ')');
		}
	}

	void readOpcode(PacketBuffer buffer, int opcode, int check, byte dummy) {
		try {
			if (opcode == 1) {
				this.textureId = buffer.readUnsignedShort((byte) -57) * -1651637501;
				if (65535 == this.textureId * 1661796267) {
					this.textureId = 1651637501;
				}
			} else if (2 == opcode) {
				this.width = (buffer.readUnsignedShort((byte) -51) + 1) * -1246583661;
				this.height = (buffer.readUnsignedShort((byte) -68) + 1) * -150053943;
			} else if (3 == opcode) {
				buffer.readByteSigned(-1589173328);
			} else if (opcode == 4) {
				this.scrollY = buffer.readUnsignedByte(-661268250) * 1263813003;
			} else if (5 == opcode) {
				this.scrollX = buffer.readUnsignedByte(-1401268538) * 1618222223;
			} else if (opcode == 6) {
				this.hidden = true;
			} else if (7 == opcode) {
				this.clipped = true;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mo.e(" + ')');
		}
	}

	WidgetDefinition() {
		try {
			this.textureId = 1651637501;
			this.width = 1823024320;
			this.height = -1013517760;
			this.scrollY = -1767341290;
			this.scrollX = 1618222223;
			this.hidden = false;
			this.clipped = false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mo.<init>(" + ')');
		}
	}

	void readExtra(PacketBuffer buffer, int opcode, int dummy) {
		if (opcode == 1) {
			this.textureId = buffer.readUnsignedShort((byte) -18) * -1651637501;
			if (65535 == this.textureId * 1661796267) {
				this.textureId = 1651637501;
			}
		} else if (2 == opcode) {
			this.width = (buffer.readUnsignedShort((byte) -124) + 1) * -1246583661;
			this.height = (buffer.readUnsignedShort((byte) -93) + 1) * -150053943;
		} else if (3 == opcode) {
			buffer.readByteSigned(-968740240);
		} else if (opcode == 4) {
			this.scrollY = buffer.readUnsignedByte(-677204458) * 1263813003;
		} else if (5 == opcode) {
			this.scrollX = buffer.readUnsignedByte(-2072078836) * 1618222223;
		} else if (opcode == 6) {
			this.hidden = true;
		} else if (7 == opcode) {
			this.clipped = true;
		}

	}

	static void drawWidget(CanvasRenderer renderer, ObjectDefinition5 item, int baseRotation, int x, int y, int dummy) {
		try {
			TintedSprite sprite = (TintedSprite) ObjectDefinition2.mapScenes.getRecord(item.shadowSize * -1006733743, -598391602);
			if (-1 == sprite.spriteId * 726805327) {
				return;
			}

			int orientation;
			if (item.isCollidable) {
				// Addition binds tighter than &, so the sum is masked to 0..3: a base rotation of
				// 3 with a scaled wall type of 2 gives 5 & 3 = 1.
				orientation = baseRotation + item.wallType * 1574722309 & 3;
			} else {
				orientation = 0;
			}

			Sprite model = sprite.getFrame(renderer, orientation, item.flipped, (byte) 100);
			if (model == null) {
				return;
			}

			int footprintWidth = 1268289173 * item.ambientLight;
			int footprintHeight = item.contrast * 526263451;
			// Odd orientations swap the footprint's sides
			if (1 == (orientation & 1)) {
				footprintWidth = 526263451 * item.contrast;
				footprintHeight = item.ambientLight * 1268289173;
			}

			int drawWidth = model.getWidth();
			int drawHeight = model.getHeight();
			if (sprite.flipped) {
				// A flipped sprite is stretched to four times the footprint instead of its own
				// size, for example 8 by 12 for a 2 by 3 footprint.
				drawWidth = 4 * footprintWidth;
				drawHeight = 4 * footprintHeight;
			}

			if (17632781 * sprite.tintColor != 0) {
				// The draw is lifted by 4 for each footprint row beyond the first, so a height of
				// 3 moves y up by 8; a non-zero tint is drawn with its alpha byte forced to 0xff.
				model.drawScaled(x, y - 4 * (footprintHeight - 1), drawWidth, drawHeight, 0, 0xff000000 | 17632781 * sprite.tintColor, 1);
			} else {
				model.drawScaled(x, y - 4 * (footprintHeight - 1), drawWidth, drawHeight);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mo.b(" + ')');
		}
	}

	static final void runClickHandler(ClientScriptState state, int dummy) {
		try {
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ScriptDispatch.runHandler(frame.definition, frame.table, state, 1998039052);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mo.cl(" + ')');
		}
	}

	static final void pushPlaceholder(ClientScriptState state, int dummy) {

		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ResourceHolder.get(2056659139).getValue();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mo.anv(" + ')');
		}
	}
}

/*
 * Holds a decoded record made of an id, two strings, a width, a height, a looping flag, a colour
 * and an ordered linked list of WorldMapSection areas, plus the bounding box of those areas. The
 * decode methods read a fixed header, append each area with linkLast in stream order and then fold
 * the bounds once. Every query method walks the area list from its head and stops at the first
 * area that accepts the point, so an earlier area shadows any later area that overlaps it. Numeric
 * fields are stored as products with fixed constants, and any new read or write must use the same
 * constants as the existing code for that field.
 */
package unnamed;

public class AnimSequence extends LinkedNode {

	public String name;
	public String label;
	public int spriteId;
	public int colour;
	public int width;
	/**
	 * Areas in decode order. Every hit test and bounds pass casts each node to WorldMapSection, so
	 * this list must hold only that type.
	 */
	EventDispatcher frames;
	boolean looping;
	public int minX;
	public int maxY;
	int height;	

	/**
	 * Puts the bounds in their empty state and looping at true, then sets id, strings, sizes,
	 * looping and colour from the arguments; the earlier height, colour and looping values are
	 * replaced before it returns. Any RuntimeException is rethrown wrapped by ErrorReporter with
	 * this constructor's tag.
	 */
	AnimSequence(int id, String name, String label, int width, int height, boolean looping, int colour, int lookupValue) {
		try {
			this.height = 1162412983;
			this.colour = -261083541;
			this.minX = -849690624;
			this.maxX = 0;
			this.minY = -544096256;
			this.maxY = 0;
			this.looping = true;
			this.spriteId = 636005971 * id;
			this.name = name;
			this.label = label;
			this.width = width * -1266387705;
			this.height = -1162412983 * height;
			this.looping = looping;
			this.colour = colour * 261083541;
			// A colour whose value, read through its multiplier, is 255 is stored as 0 instead.
			if((this.colour * -1120800323) == 255) {
				this.colour = 0;
			}

			BufferReader.findEntryByValue(lookupValue, 774041336);
			// The area list is created empty here and filled only by decode, so a sequence built
			// directly has no areas and every hit test on it returns false.
			this.frames = new EventDispatcher();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apm.<init>(" + ')');
		}
	}

	/**
	 * Stream layout: name string, label string, width int, height int, a looping byte where only 1
	 * means true, a colour byte, a lookup byte, then an area count byte. Java evaluates the
	 * constructor arguments left to right, and that is what fixes this field order in the stream.
	 */
	static AnimSequence decodeAlt(PacketBuffer buffer, int id) {
		AnimSequence sequence = new AnimSequence(id, buffer.readString((byte) 64), buffer.readString((byte) 127), buffer.readInt((byte) -111), buffer.readInt((byte) -55), 1 == buffer.readUnsignedByte(-1375255061), buffer.readUnsignedByte(-1865775537), buffer.readUnsignedByte(-841120420));
		// The count is one unsigned byte, so a record holds between 0 and 255 areas.
		int count = buffer.readUnsignedByte(-1499406076);

		for(int i = 0; i < count; ++i) {
			// Each area takes 17 bytes: a level byte followed by four x,y pairs of unsigned
			// shorts.
			int level = buffer.readUnsignedByte(-1347673315);
			int x1 = buffer.readUnsignedShort((byte) -40);
			int y1 = buffer.readUnsignedShort((byte) -12);
			int x2 = buffer.readUnsignedShort((byte) -3);
			int y2 = buffer.readUnsignedShort((byte) -3);
			int x3 = buffer.readUnsignedShort((byte) -48);
			int y3 = buffer.readUnsignedShort((byte) -72);
			int x4 = buffer.readUnsignedShort((byte) -77);
			int y4 = buffer.readUnsignedShort((byte) -76);
			WorldMapSection area = new WorldMapSection(level, x1, y1, x2, y2, x3, y3, x4, y4);
			// linkLast keeps stream order, and that order decides which area wins when several
			// contain the same point.
			sequence.frames.linkLast(area, (byte) 3);
		}

		// Bounds are folded only after all areas are linked. With a count of 0 they keep their
		// reset values.
		sequence.updateBounds(1679370608);
		return sequence;
	}

	/**
	 * Same stream layout and steps as decodeAlt, so a change to the format must be made in both.
	 */
	static AnimSequence decode(PacketBuffer buffer, int id) {
		AnimSequence sequence = new AnimSequence(id, buffer.readString((byte) 23), buffer.readString((byte) 46), buffer.readInt((byte) -67), buffer.readInt((byte) -28), 1 == buffer.readUnsignedByte(-1442525840), buffer.readUnsignedByte(-2129806370), buffer.readUnsignedByte(-673423630));
		int count = buffer.readUnsignedByte(-1743090554);

		for(int i = 0; i < count; ++i) {
			int level = buffer.readUnsignedByte(-1300011461);
			int x1 = buffer.readUnsignedShort((byte) -117);
			int y1 = buffer.readUnsignedShort((byte) -105);
			int x2 = buffer.readUnsignedShort((byte) -96);
			int y2 = buffer.readUnsignedShort((byte) -128);
			int x3 = buffer.readUnsignedShort((byte) -36);
			int y3 = buffer.readUnsignedShort((byte) -50);
			int x4 = buffer.readUnsignedShort((byte) -58);
			int y4 = buffer.readUnsignedShort((byte) -94);
			WorldMapSection area = new WorldMapSection(level, x1, y1, x2, y2, x3, y3, x4, y4);
			sequence.frames.linkLast(area, (byte) 3);
		}

		sequence.updateBounds(1679370608);
		return sequence;
	}

	// Recomputes the bounding box over all linked areas.
	void updateBounds(int check) {
		// Min fields restart from a fixed start value and max fields from 0, so areas are compared
		// against a fresh box and not against the previous result.
		try {
			this.minX = -849690624;
			this.maxX = 0;
			this.minY = -544096256;
			this.maxY = 0;

			WorldMapSection area;
			// takeNextNode opens the walk at the list head and pollCursor advances it until it
			// returns null. Each test compares an area edge with the current box edge, both read
			// through multipliers, and stores the area edge when it is lower for a minimum or
			// higher for a maximum. For example, areas spanning x 10..20 and 15..40 give minX 10
			// and maxX 40.
			for(area = (WorldMapSection)this.frames.takeNextNode((short) 19); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -27)) {
				if(area.minX * 985043755 < this.minX * 588205891) {
					this.minX = 1685088761 * area.minX;
				}

				if(area.maxX * -136682089 > -1464635161 * this.maxX) {
					this.maxX = area.maxX * 665771985;
				}

				if(-734556355 * area.minY < -1045247113 * this.minY) {
					this.minY = area.minY * 457162731;
				}

				if(area.maxY * -1017792395 > this.maxY * -1251449787) {
					this.maxY = area.maxY * -1635647887;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apm.l(" + ')');
		}
	}

	/**
	 * Finds the first area that contains (x, y) on the given level and lets it project the point
	 * into out. Returns false and leaves out untouched when no area matches or the list is empty.
	 */
	public boolean dispatchPress(int level, int x, int y, int[] out) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) 8550); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -96)) {
			if(area.containsPointOnLevel(level, x, y, 457590423)) {
				area.projectPoint(x, y, out, (byte) -29);
				return true;
			}
		}

		return false;
	}

	/**
	 * Same bounds fold as updateBounds, without the error wrapping.
	 */
	void resetBounds() {
		this.minX = -849690624;
		this.maxX = 0;
		this.minY = -544096256;
		this.maxY = 0;

		WorldMapSection area;
		for(area = (WorldMapSection)this.frames.takeNextNode((short) -11758); area != null; area = (WorldMapSection)this.frames.pollCursor((byte) -41)) {
			if(area.minX * 985043755 < this.minX * 588205891) {
				this.minX = 1685088761 * area.minX;
			}

			if(area.maxX * -136682089 > -1464635161 * this.maxX) {
				this.maxX = area.maxX * 665771985;
			}

			if(-734556355 * area.minY < -1045247113 * this.minY) {
				this.minY = area.minY * 457162731;
			}

			if(area.maxY * -1017792395 > this.maxY * -1251449787) {
				this.maxY = area.maxY * -1635647887;
			}
		}

	}

	/**
	 * Tests in projected space with containsProjected and maps back with unprojectPoint, the
	 * reverse of the containsPoint/projectPoint methods. The first match wins, and false means out
	 * was not written here.
	 */
	public boolean dispatchClickRight(int x, int y, int[] out) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) 917); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -48)) {
			if(area.containsProjected(x, y, (byte) 24)) {
				area.unprojectPoint(x, y, out, 1095422138);
				return true;
			}
		}

		return false;
	}

	/**
	 * Ignores level: containsPoint takes no level, so an area on any level can answer. The check
	 * argument is not read.
	 */
	public boolean dispatchDefault(int x, int y, int[] out, short check) {
		try {
			for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) 12261); area != null; area = (WorldMapSection)this.frames.pollCursor((byte) -5)) {
				if(area.containsPoint(x, y, (byte) 67)) {
					area.projectPoint(x, y, out, (byte) 19);
					return true;
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apm.a(" + ')');
		}
	}

	/**
	 * Same level-aware lookup as dispatchPress, but a RuntimeException raised inside is rethrown
	 * through ErrorReporter.
	 */
	public boolean dispatchDragAt(int level, int x, int y, int[] out, int check) {
		try {
			for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) -24133); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -125)) {
				if(area.containsPointOnLevel(level, x, y, 457590423)) {
					area.projectPoint(x, y, out, (byte) -14);
					return true;
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apm.o(" + ')');
		}
	}

	/**
	 * Membership test only: it reports whether any area contains the point and projects nothing.
	 */
	boolean containsKey(int x, int y) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) -7723); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -82)) {
			if(area.containsPoint(x, y, (byte) 14)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Same unproject lookup as dispatchClickRight.
	 */
	public boolean dispatchClickLeft(int x, int y, int[] out) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) -1607); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -63)) {
			if(area.containsProjected(x, y, (byte) 111)) {
				area.unprojectPoint(x, y, out, 928345098);
				return true;
			}
		}

		return false;
	}

	/**
	 * Same level-free projection as dispatchDefault, without the error wrapping.
	 */
	public boolean dispatchKeyDown(int x, int y, int[] out) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) 4097); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -128)) {
			if(area.containsPoint(x, y, (byte) 102)) {
				area.projectPoint(x, y, out, (byte) 79);
				return true;
			}
		}

		return false;
	}

	/**
	 * Same level-aware lookup as dispatchPress.
	 */
	public boolean dispatchScrollUp(int level, int x, int y, int[] out) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) -7413); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) 4)) {
			if(area.containsPointOnLevel(level, x, y, 457590423)) {
				area.projectPoint(x, y, out, (byte) -2);
				return true;
			}
		}

		return false;
	}

	/**
	 * Same unproject lookup as dispatchClickRight.
	 */
	public boolean dispatchClickMiddle(int x, int y, int[] out) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) 30042); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -66)) {
			if(area.containsProjected(x, y, (byte) 115)) {
				area.unprojectPoint(x, y, out, 2069388262);
				return true;
			}
		}

		return false;
	}

	/**
	 * Same unproject lookup as dispatchClickRight.
	 */
	public boolean dispatchWheel(int x, int y, int[] out) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) -2220); area != null; area = (WorldMapSection)this.frames.pollCursor((byte) -53)) {
			if(area.containsProjected(x, y, (byte) 74)) {
				area.unprojectPoint(x, y, out, 1538887640);
				return true;
			}
		}

		return false;
	}

	/**
	 * Same level-aware lookup as dispatchPress.
	 */
	public boolean dispatchScrollDown(int level, int x, int y, int[] out) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) -6295); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -89)) {
			if(area.containsPointOnLevel(level, x, y, 457590423)) {
				area.projectPoint(x, y, out, (byte) 10);
				return true;
			}
		}

		return false;
	}

	/**
	 * Unproject lookup as in dispatchClickRight, with errors wrapped by ErrorReporter. The check
	 * argument is not read.
	 */
	public boolean dispatchHover(int x, int y, int[] out, byte check) {
		try {
			for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) -17833); area != null; area = (WorldMapSection)this.frames.pollCursor((byte) -5)) {
				if(area.containsProjected(x, y, (byte) 29)) {
					area.unprojectPoint(x, y, out, 343281732);
					return true;
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apm.e(" + ')');
		}
	}

	/**
	 * Same membership test as containsKey, with errors wrapped by ErrorReporter.
	 */
	boolean containsAt(int x, int y, int check) {
		try {
			for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) -758); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -27)) {
				if(area.containsPoint(x, y, (byte) 39)) {
					return true;
				}
			}

			return false;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "apm.p(" + ')');
		}
	}

	/**
	 * Same level-free projection as dispatchDefault.
	 */
	public boolean dispatchTouch(int x, int y, int[] out) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) -5072); area != null; area = (WorldMapSection)this.frames.pollCursor((byte) -1)) {
			if(area.containsPoint(x, y, (byte) 51)) {
				area.projectPoint(x, y, out, (byte) 4);
				return true;
			}
		}

		return false;
	}

	/**
	 * Same bounds fold as updateBounds.
	 */
	void recomputeBounds() {
		this.minX = -849690624;
		this.maxX = 0;
		this.minY = -544096256;
		this.maxY = 0;

		WorldMapSection area;
		for(area = (WorldMapSection)this.frames.takeNextNode((short) -32); area != null; area = (WorldMapSection)this.frames.pollCursor((byte) -27)) {
			if(area.minX * 985043755 < this.minX * 588205891) {
				this.minX = 1685088761 * area.minX;
			}

			if(area.maxX * -136682089 > -1464635161 * this.maxX) {
				this.maxX = area.maxX * 665771985;
			}

			if(-734556355 * area.minY < -1045247113 * this.minY) {
				this.minY = area.minY * 457162731;
			}

			if(area.maxY * -1017792395 > this.maxY * -1251449787) {
				this.maxY = area.maxY * -1635647887;
			}
		}

	}

	/**
	 * Same bounds fold as updateBounds.
	 */
	void refreshBounds() {
		this.minX = -849690624;
		this.maxX = 0;
		this.minY = -544096256;
		this.maxY = 0;

		WorldMapSection area;
		for(area = (WorldMapSection)this.frames.takeNextNode((short) 17255); area != null; area = (WorldMapSection)this.frames.pollCursor((byte) -27)) {
			if(area.minX * 985043755 < this.minX * 588205891) {
				this.minX = 1685088761 * area.minX;
			}

			if(area.maxX * -136682089 > -1464635161 * this.maxX) {
				this.maxX = area.maxX * 665771985;
			}

			if(-734556355 * area.minY < -1045247113 * this.minY) {
				this.minY = area.minY * 457162731;
			}

			if(area.maxY * -1017792395 > this.maxY * -1251449787) {
				this.maxY = area.maxY * -1635647887;
			}
		}

	}

	/**
	 * minY and maxX complete the box together with minX and maxY above, and every bounds fold
	 * rewrites all four.
	 */
	public int minY;
	public int maxX;

	/**
	 * Same membership test as containsKey.
	 */
	boolean hitTest(int x, int y) {
		for(WorldMapSection area = (WorldMapSection)this.frames.takeNextNode((short) -20179); null != area; area = (WorldMapSection)this.frames.pollCursor((byte) -39)) {
			if(area.containsPoint(x, y, (byte) 87)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Reads file 0 of group id from the cache, wraps the bytes in a PacketBuffer and passes them
	 * with the id to Drawable.readLayout, returning its result unchanged.
	 */
	static AnimSequence loadFromCache(GroupCache cache, int id) {
		return Drawable.readLayout(new PacketBuffer(cache.readFileBytes(0, id, -1961408989)), id, (byte) -86);
	}

	/**
	 * Same as loadFromCache. Only the trailing arguments to readFileBytes and readLayout differ.
	 */
	static AnimSequence loadFromFile(GroupCache cache, int id) {
		return Drawable.readLayout(new PacketBuffer(cache.readFileBytes(0, id, -2102435680)), id, (byte) -96);
	}

	/**
	 * Same as loadFromCache. Only the trailing arguments to readFileBytes and readLayout differ.
	 */
	static AnimSequence loadFromArchive(GroupCache cache, int id) {
		return Drawable.readLayout(new PacketBuffer(cache.readFileBytes(0, id, -2129528110)), id, (byte) -18);
	}
}

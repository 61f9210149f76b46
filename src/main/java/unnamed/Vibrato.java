/*
 * Parses one wave-driven effect record from a Buffer, builds a rendered part for it through the
 * CanvasRenderer, and then drives that part's opacity with a periodic wave in applyVibrato. The
 * constructor reads the fields in a fixed stream order, fills the wave parameters from a
 * per-waveform table unless the waveform is 31, and creates the voice that applyVibrato later
 * updates. The shared static noiseTable has to exist before any wave of type 3 is evaluated, and
 * the constructor builds it if it is still null. The file also holds unrelated static helpers for
 * locating the random.dat file, two script operations on a ClientScriptState int stack, resetting
 * scene fields, and requesting live streams.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class Vibrato {
	/**
	 * Comes from the low five bits of the flags byte, stored scaled, and selects a row of the
	 * shape-default table; 31 keeps the table from being applied at all.
	 */
	public int waveform;
	/**
	 * Replaced in the constructor by the signed short read near the end of the record.
	 */
	int duration;
	int rate;
	int function;
	int depth;
	int offset;
	/**
	 * Only the low three bits of the mode byte remain here once the reverse and loop bits have
	 * been split off.
	 */
	public int mode;
	/**
	 * Holds 1 + 2 * size entries, each packing a start index in the high byte and a length in the
	 * low byte, clamped so start + length never passes the array length.
	 */
	short[] points;
	boolean reverse;
	boolean loop;
	/**
	 * Comes from the top three bits of the flags byte shifted left by three, and is added to the
	 * time term before the angle is masked.
	 */
	int phase;
	/**
	 * Created once at the end of the constructor; applyVibrato writes to it, so it must not be
	 * null when that runs.
	 */
	public FadingPoint voice;
	/**
	 * The noise waveform table (2048 entries), built once by initSineTable.
	 */
	static int[] noiseTable;
	/**
	 * SHAPE_2B through SHAPE_5B repeat the values of SHAPE_2 through SHAPE_5, and SHAPE_31 equals
	 * the waveform value for which the constructor skips the defaults.
	 */
	public static final int SHAPE_0 = 0;
	static final int SHAPE_1 = 1;
	static final int SHAPE_2 = 2;
	static final int SHAPE_3 = 3;
	static final int SHAPE_4 = 4;
	static final int SHAPE_5 = 5;
	static final int SHAPE_6 = 6;
	static final int SHAPE_7 = 7;
	static final int SHAPE_8 = 8;
	static final int SHAPE_9 = 9;
	static final int SHAPE_10 = 10;
	static final int SHAPE_11 = 11;
	static final int SHAPE_12 = 12;
	static final int SHAPE_13 = 13;
	static final int SHAPE_14 = 14;
	static final int SHAPE_15 = 15;
	static final int SHAPE_16 = 16;
	static final int SHAPE_4B = 4;
	static final int SHAPE_5B = 5;
	static final int SHAPE_2B = 2;
	static final int SHAPE_3B = 3;
	public static final int SHAPE_31 = 31;

	/**
	 * Evaluates the selected wave at the given time, maps the result to an amplitude from 0 to
	 * 2048, sets the voice's opacity from offset plus a depth share, and then advances the voice's
	 * transition; the third argument is ignored.
	 */
	void applyVibrato(int time, boolean still, int unused) {
		int amplitude;
		if (still)
			amplitude = 2048;
		else {
			// Masking with 0x7ff keeps the angle in 0..2047 whatever the phase, time and rate
			// products are, so the wave repeats every 2048 angle steps.
			int angle = ((phase * -1980537851
				     + time * (127734191 * rate) / 50) & 0x7ff);
			switch (function * -172311841) {
			case 1:
			    // Sampling every eighth SINE entry spreads the 2048 angles across the table, so
			    // the table needs at least 16377 entries; the shifted sample is centred on 1024.
			    amplitude = 1024 + (MathUtil.SINE[angle << 3]
					   >> 4);
			    break;
			case 2: /* ramp */
			    amplitude = angle;
			    break;
			case 3:
			    // Needs noiseTable to have been built already, and each value is halved.
			    amplitude = noiseTable[angle] >> 1;
			    break;
			case 4: /* square */
			    // Yields 0 for angles below 1024 and 2048 from 1024 up; angle 1500 gives 1500 >>
			    // 10 = 1, and 1 << 11 = 2048.
			    amplitude = angle >> 10 << 11;
			    break;
			case 5: /* triangle */
			    // Climbs from 0 to 2048 and falls back: angle 500 gives 1000, angle 1024 gives
			    // 2048, and angle 1500 gives (2048 - 1500) * 2 = 1096.
			    amplitude = (angle < 1024 ? angle : 2048 - angle) << 1;
			    break;
			default:
			    amplitude = 2048;
			    break;
			}
		    }
		// The depth term is shifted right by 11, so amplitude 2048 adds the full depth and 1024
		// adds half; the sum is divided by 2048 to give the float opacity.
		voice.setOpacity((offset * 23523319
				  + (-1259625975 * depth * amplitude >> 11)) / 2048.0F,
				 -1093756809);
		voice.advanceTransitionAt(-2097852902);
	}

	/**
	 * Stores the wave type, frequency, amplitude and bias into function, rate, depth and offset,
	 * each multiplied by a fixed factor; the last argument is ignored.
	 */
	public void setParameters(int type, int frequency, int amplitude, int bias, int unused) {
		function = type * 1508344095;
		offset = bias * -495943225;
		depth = -829649863 * amplitude;
		rate = 1898636623 * frequency;
	}

	/**
	 * Has the same body as setParameters but no trailing argument; updateParameters and
	 * configureParameters below do exactly the same.
	 */
	public void applyParameters(int type, int frequency, int amplitude, int bias) {
		function = type * 1508344095;
		offset = bias * -495943225;
		depth = -829649863 * amplitude;
		rate = 1898636623 * frequency;
	}

	public void updateParameters(int type, int frequency, int amplitude, int bias) {
		function = type * 1508344095;
		offset = bias * -495943225;
		depth = -829649863 * amplitude;
		rate = 1898636623 * frequency;
	}

	public void configureParameters(int type, int frequency, int amplitude, int bias) {
		function = type * 1508344095;
		offset = bias * -495943225;
		depth = -829649863 * amplitude;
		rate = 1898636623 * frequency;
	}

	/**
	 * Fills function, offset, depth and rate from a table keyed by waveform, where neighbouring
	 * cases often differ only in rate (2 and 3, 6 and 7, 8 and 9, 10 and 11).
	 */
	void applyShapeDefaults() {
		switch (waveform * 1795006023) {
		case 2:
	            function = 1508344095;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 3:
	            function = 1508344095;
		    offset = 0;
		    depth = 1684129792;
		    rate = -1370165248;
		    break;
		case 4:
	            function = 1738409084;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 5:
	            function = 1738409084;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1554636800;
		    break;
		case 6:
	            function = 230064989;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = 1462401024;
		    break;
		case 7:
	            function = 230064989;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = -1370165248;
		    break;
		case 8:
	            function = 230064989;
		    offset = -1039721472;
		    depth = 842064896;
		    rate = 1462401024;
		    break;
		case 9:
	            function = 230064989;
		    offset = -1039721472;
		    depth = 842064896;
		    rate = -1370165248;
		    break;
		case 10:
	            function = 230064989;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = 1462401024;
		    break;
		case 11:
	            function = 230064989;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = -1370165248;
		    break;
		case 12:
	            function = -1278279106;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 13:
	            function = -1278279106;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1554636800;
		    break;
		case 14:
	            function = 1508344095;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = 1462401024;
		    break;
		case 15:
	            function = 1508344095;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = -1370165248;
		    break;
		case 16:
	            function = 1508344095;
		    offset = 327971072;
		    depth = -1936967424;
		    rate = 1554636800;
		    break;
		// Covers waveforms 0, 1 and anything above 16, and sets function to 0, which makes
		// applyVibrato use the constant amplitude 2048.
		default:
	            offset = 0;
		    function = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		}
	}

	/**
	 * Has the same table as applyShapeDefaults.
	 */
	void resetShapeDefaults() {
		switch (waveform * 1795006023) {
		case 2:
	            function = 1508344095;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 3:
	            function = 1508344095;
		    offset = 0;
		    depth = 1684129792;
		    rate = -1370165248;
		    break;
		case 4:
	            function = 1738409084;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 5:
	            function = 1738409084;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1554636800;
		    break;
		case 6:
	            function = 230064989;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = 1462401024;
		    break;
		case 7:
	            function = 230064989;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = -1370165248;
		    break;
		case 8:
	            function = 230064989;
		    offset = -1039721472;
		    depth = 842064896;
		    rate = 1462401024;
		    break;
		case 9:
	            function = 230064989;
		    offset = -1039721472;
		    depth = 842064896;
		    rate = -1370165248;
		    break;
		case 10:
	            function = 230064989;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = 1462401024;
		    break;
		case 11:
	            function = 230064989;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = -1370165248;
		    break;
		case 12:
	            function = -1278279106;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 13:
	            function = -1278279106;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1554636800;
		    break;
		case 14:
	            function = 1508344095;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = 1462401024;
		    break;
		case 15:
	            function = 1508344095;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = -1370165248;
		    break;
		case 16:
	            function = 1508344095;
		    offset = 327971072;
		    depth = -1936967424;
		    rate = 1554636800;
		    break;
		default:
	            offset = 0;
		    function = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		}
	}

	/**
	 * Has the same table as applyShapeDefaults.
	 */
	void setShapeDefaults() {
		switch (waveform * 1795006023) {
		case 2:
	            function = 1508344095;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 3:
	            function = 1508344095;
		    offset = 0;
		    depth = 1684129792;
		    rate = -1370165248;
		    break;
		case 4:
	            function = 1738409084;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 5:
	            function = 1738409084;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1554636800;
		    break;
		case 6:
	            function = 230064989;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = 1462401024;
		    break;
		case 7:
	            function = 230064989;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = -1370165248;
		    break;
		case 8:
	            function = 230064989;
		    offset = -1039721472;
		    depth = 842064896;
		    rate = 1462401024;
		    break;
		case 9:
	            function = 230064989;
		    offset = -1039721472;
		    depth = 842064896;
		    rate = -1370165248;
		    break;
		case 10:
	            function = 230064989;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = 1462401024;
		    break;
		case 11:
	            function = 230064989;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = -1370165248;
		    break;
		case 12:
	            function = -1278279106;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 13:
	            function = -1278279106;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1554636800;
		    break;
		case 14:
	            function = 1508344095;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = 1462401024;
		    break;
		case 15:
	            function = 1508344095;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = -1370165248;
		    break;
		case 16:
	            function = 1508344095;
		    offset = 327971072;
		    depth = -1936967424;
		    rate = 1554636800;
		    break;
		default:
	            offset = 0;
		    function = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		}
	}
	/**
	 * The three table builders are identical. The constructor loads the table only while
	 * noiseTable is still null.
	 */
	static void initSineTable() {
		noiseTable = (Crc64Checksum.rasterizeToPixels
					   (2048, 35, 8, 8, 4, 0.4F, true,
					    -2120902378));
	}
	static void rebuildSineTable() {
		noiseTable
		    = (Crc64Checksum.rasterizeToPixels (2048, 35, 8, 8, 4, 0.4F,
							true, -2120902378));
	}
	static void loadSineTable() {
		noiseTable
		    = (Crc64Checksum.rasterizeToPixels (2048, 35, 8, 8, 4, 0.4F,
							true, -2120902378));
	}

	/**
	 * Reads the record in this exact order: mode byte, three unsigned shorts for position, size
	 * byte, the point entries, a colour short, the flags byte and a signed duration short;
	 * changing the order would misread every later field.
	 */
	public Vibrato(CanvasRenderer renderContext, int sizeShift,
		       Buffer buffer, int positionShift) {
		duration = -1013629;
		if (null == noiseTable)
			initSineTable();
		// low three bits hold the mode, bits 3 and 4 the reverse and loop flags
		mode = buffer.getUnsignedByte(-942672388) * 1604455747;
		// Bit 3 of the mode byte sets reverse and bit 4 sets loop, and both are read before the
		// mode is cut down to its low three bits.
		reverse = 0 != (1244653419 * mode & 0x8);
		loop = (1244653419 * mode & 0x10) != 0;
		mode = 1604455747 * (1244653419 * mode & 0x7);
		// Each coordinate is shifted left by positionShift; the arguments go to createVoice in x,
		// z, y order.
		int x
		    = buffer.getUnsignedShort((byte) -8) << positionShift;
		int y
		    = buffer.getUnsignedShort((byte) -16) << positionShift;
		int z
		    = buffer.getUnsignedShort((byte) -9) << positionShift;
		int size = buffer.getUnsignedByte(-1719191112);
		// The size byte is in 0..255, so there are between 1 and 511 entries.
		int pointCount = 1 + 2 * size;
		points = new short[pointCount];
		for (int index = 0; index < points.length; index++) {
			// A raw value of 0x8000 or more becomes a negative short, and the unsigned shift then
			// gives a very large start that the clamp below pulls back to the last index.
			short packedPoint
			    = ((short)
			       buffer.getUnsignedShort((byte) -88));
			int start = packedPoint >>> 8;
			int length = packedPoint & 0xff;
			if (start >= pointCount)
				start = pointCount - 1;
			// With size 2 (five entries) a packed 0x0307 gives start 3 and length 7, the length is
			// cut to 5 - 3 = 2, and 0x0302 is stored.
			if (length > pointCount - start)
				length = pointCount - start;
			points[index]
			    = (short) (start << 8 | length);
		}
		// Adds half of one scaled unit: size 3 with sizeShift 2 gives 12 + 2 = 14, while a
		// sizeShift of 0 adds nothing.
		size = (size << sizeShift) + (1 << sizeShift >> 1);
		// Each branch reads exactly one short, so the stream stays aligned; without a gamma
		// palette the value is packed as an HSB colour and masked to 16 bits to index hslPalette.
		int color
		    = (null != ColorUtil.gammaPalette
		       ? ColorUtil.gammaPalette[(buffer
						   .getUnsignedShort((byte) -117))]
		       : (ColorUtil.hslPalette
			  [(Stats.packHsbColor(buffer.getUnsignedShort
						    ((byte) -73),
					 (byte) 110)
			   & 0xffff)]));
		int flags = buffer.getUnsignedByte(-2035912625);
		// Flags 0xA5 gives waveform bits 5 and phase bits 0xA0, and the phase bits become 1280
		// after the shift by three.
		waveform = (flags & 0x1f) * 1888398199;
		phase = -651048755 * ((flags & 0xe0) << 3);
		// For waveform 31 the table is skipped, so function, offset, depth and rate stay 0 until
		// one of the setters is called.
		if (1795006023 * waveform != 31)
			initShapeDefaults(-1622338123);
		duration = buffer.getShortSigned(-204766030) * 1013629;
		createVoice(renderContext, x, z, y, size, color,
			    (byte) 0);
	}

	/**
	 * Asks the renderer for a new part at the given position with the given size and colour and
	 * opacity 1.0, and keeps it as the voice; the byte argument is ignored.
	 */
	void createVoice
	    (CanvasRenderer renderContext, int x, int z, int y,
	     int size, int color, byte unused) {
		voice = renderContext.newLocPart(x, z, y, size, color,
						 1.0F);
	}

	/**
	 * Used by the constructor and has the same table as applyShapeDefaults.
	 */
	void initShapeDefaults(int unused) {
		switch (waveform * 1795006023) {
		case 2:
	            function = 1508344095;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 3:
	            function = 1508344095;
		    offset = 0;
		    depth = 1684129792;
		    rate = -1370165248;
		    break;
		case 4:
	            function = 1738409084;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 5:
	            function = 1738409084;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1554636800;
		    break;
		case 6:
	            function = 230064989;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = 1462401024;
		    break;
		case 7:
	            function = 230064989;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = -1370165248;
		    break;
		case 8:
	            function = 230064989;
		    offset = -1039721472;
		    depth = 842064896;
		    rate = 1462401024;
		    break;
		case 9:
	            function = 230064989;
		    offset = -1039721472;
		    depth = 842064896;
		    rate = -1370165248;
		    break;
		case 10:
	            function = 230064989;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = 1462401024;
		    break;
		case 11:
	            function = 230064989;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = -1370165248;
		    break;
		case 12:
	            function = -1278279106;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		    break;
		case 13:
	            function = -1278279106;
		    offset = 0;
		    depth = 1684129792;
		    rate = 1554636800;
		    break;
		case 14:
	            function = 1508344095;
		    offset = 847831808;
		    depth = -1515934976;
		    rate = 1462401024;
		    break;
		case 15:
	            function = 1508344095;
		    offset = -1559582208;
		    depth = 421032448;
		    rate = -1370165248;
		    break;
		case 16:
	            function = 1508344095;
		    offset = 327971072;
		    depth = -1936967424;
		    rate = 1554636800;
		    break;
		default:
	            offset = 0;
		    function = 0;
		    depth = 1684129792;
		    rate = 1462401024;
		}
	}

	/**
	 * Sets GameApplet.randomFile to random.dat in the user home if the file exists there,
	 * otherwise to the first copy found in the cache folders, and as a last resort creates the
	 * file in the user home; any IOException is caught and ignored, leaving randomFile as it stood
	 * when the exception happened.
	 */
	static void openRandomDatCache(byte unused) {
		try {
			File file = new File(GameApplet.userHome, "random.dat");
			if (!file.exists()) {
				// The folder loop is the outer one, so an earlier folder name wins over an earlier
				// root, and the labelled break ends both loops at the first match.
				search: for (int folderIndex = 0; (folderIndex < GameApplet.cacheDirNames.length);
				     folderIndex++) {
					for (int rootIndex = 0; (rootIndex
							     < GameApplet.cacheRoots.length);
				 rootIndex++) {
						File candidate
						    = new File((GameApplet
								.cacheRoots
								[rootIndex])
							       + (GameApplet.cacheDirNames
								  [folderIndex])
							       + File.separatorChar
							       + "random.dat");
						if (candidate.exists()) {
						    GameApplet.randomFile
							= new SeekableFile(new ConnectionStream(candidate, "rw", 25L), 24,
								       0);
						    break search;
						}
				    }
				}
			} else
			    GameApplet.randomFile = new SeekableFile(new ConnectionStream(file, "rw", 25L), 24, 0);
			// Reached only when no copy was opened, and then the home path is used; opening it
			// with "rw" creates the file if it is missing.
			if (null == GameApplet.randomFile) {
			    RandomAccessFile fp
				= new RandomAccessFile(file, "rw");
			    // Writing the first byte back leaves an existing file's content unchanged, while
			    // for an empty file read returns -1 and write stores its low byte, so the file
			    // ends up at least one byte long.
			    int firstByte = fp.read();
			    fp.seek(0L);
			    fp.write(firstByte);
			    fp.seek(0L);
			    fp.close();
			    GameApplet.randomFile
				= new SeekableFile(new ConnectionStream(file, "rw", 25L), 24, 0);
			}
		    } catch (IOException ex) {
		}
	}

	/**
	 * Takes the item value and state from the script int stack (the slot at the new top index and
	 * the one after it) and loads the item's model view settings into the definition; the last
	 * argument is ignored.
	 */
	static final void applyDefinitionFromStack
	(ObjectDefinition defn, ComponentTable operand, boolean useCache, int flags, ClientScriptState in, int unused)
	{
		in.intStackSize -= 402182018;
		int packed = (in.intStack
			      [-40654783 * in.intStackSize]);
		int state = (in.intStack
			     [1 + -40654783 * in.intStackSize]);
		// The three handlers run on the definition's id only when its child index is -1 and the
		// operand is not shared, and they run before any fields change.
		if (741091239 * defn.childIndex == -1
		    && !operand.shared) {
		    SampleQuality.runReleaseHandle
			(-612115075 * defn.id, 1859034945);
		    ListFilterSync.applyInterfaceSetting
			(defn.id * -612115075, 1602662659);
		    SyncState.resetWidget(defn.id * -612115075,
					      (short) 161);
		}
		// A packed value of -1 resets model type, model id and item id to fixed values and leaves
		// the other view fields as they were.
		if (-1 == packed) {
		    defn.modelType = 2031844877;
		    defn.modelId = -777837475;
		    defn.itemId = 1366579513;
		} else {
		    defn.itemId = -1366579513 * packed;
		    defn.itemAmount = -1244973233 * state;
		    defn.useCache = useCache;
		    // The item record is looked up by the popped value, and its rotation, offsets and zoom
		    // are copied into the definition.
		    ItemComposition holder
			= ((ItemComposition)
			   FileCache.lookup.getRecord
			   (packed, 29782165));
		    defn.modelAngleX = 1364130763 * holder.rotationX;
		    defn.modelAngleY = -44814649 * holder.rotationY;
		    defn.modelAngleZ = holder.rotationZ * 1537078167;
		    defn.pivotX = holder.offsetX * -99185439;
		    defn.pivotY = holder.offsetY * 290256421;
		    defn.modelZoom = holder.zoom * -1789562271;
		    defn.itemStackMode = -1838251293 * flags;
		    // Zoom is rescaled by the model width override if positive, else by the base width if
		    // positive. Both guards keep the divisor nonzero.
		    if (1408979691 * defn.modelWidthOverride > 0)
			defn.modelZoom
			    = (-521910981
			       * (-1882620320 * defn.modelZoom
				  / (defn.modelWidthOverride * 1408979691)));
		    else if (-1251860427 * defn.baseWidth > 0)
			defn.modelZoom
			    = ((-1882620320 * defn.modelZoom
				/ (-1251860427 * defn.baseWidth) * -521910981));
		}
	}

	/**
	 * Pops the top int, compares it with the value held by the selected player actor, and pushes 1
	 * if they are equal or 0 if not; the value parameter is ignored.
	 */
	static final void compareStoredValue(ClientScriptState state, int value)
	{
		int cur = state.intStack[(state.intStackSize -= 201091009)
					       * -40654783];
		state.intStack[(state.intStackSize += 201091009)
				     * -40654783 - 1]
		    = (PlayerActor.selected.getValue((short) 13510)
		       == cur ? 1 : 0);
	}

	/**
	 * Sets four SceneRenderer fields to fixed values; the parameter is ignored.
	 */
	static void resetCounters(int value)
	{
		SceneRenderer.minimapState = 0;
		SceneRenderer.currentPlane = 1923091919;
		SceneRenderer.destinationTileX = -250470807;
		SceneRenderer.destinationTileZ = 56860345;
	}

	/**
	 * Clears AudioOutput.liveStreams before the request is made, then returns the result of a
	 * live-stream request that uses the client's stream settings query.
	 */
	public static int requestLiveStreams(int unused) {
		AudioOutput.liveStreams = null;
		return MapRegionPreloader.twitchTV.RequestLiveStreams(client.streamSettings.query);
	}
}

/*
 * Decodes compact update records from a PacketBuffer into the movement and display state that
 * UpdateHandler inherits from MotionHost. Each reader method takes one leading flag byte. Its bits
 * choose the input mode, an optional toggle renderer, an optional scene layer, an optional 16-bit
 * section mask and two optional trailing blocks. All reads happen in a fixed order, and each
 * method ends by checking that the bytes it consumed equal the length the caller declared. A
 * scaled sequence counter is advanced by several sibling methods, and a static helper refreshes
 * one marker in a shared map held by AudioOptions.
 */
package unnamed;

/**
 * Holds no parsed state of its own: every target written by the readers is reached without a local
 * declaration, so it comes from MotionHost.
 */
public class UpdateHandler extends MotionHost {
	
    /**
     * Kept in scaled form: each read multiplies it by -153850195 and each write adds 656483621.
     * All the sequence methods here share this one field.
     */
    int sequence;
    public static TestSlot cacheSlot;
    
    /**
     * Hands BitMath2.KIND_ONE and the factory to MotionHost before starting the counter at 0.
     */
    public UpdateHandler(ViewFactory2 factory) {
    	super(BitMath2.KIND_ONE, factory);
    	try {
    		sequence = 0;
    	} catch (RuntimeException ex) {
    		// A failure is rethrown through ErrorReporter.wrapError with a fixed label string, so
    		// the report shows where it came from.
    		throw ErrorReporter.wrapError(ex, new StringBuilder().append("afm.<init>(").append(')').toString());
    	}
    }
    
    /**
     * Adds the fixed step to the shared counter and returns it read through the multiplier, so
     * each call observes the previous calls to any sibling sequence method. The int argument is
     * never read.
     */
    public int advanceSequence(int i) {
    	try {
    		// the encoded counter wraps back to 0 once its decoded value reaches 126
    		sequence += 656483621;
    		if (sequence * -153850195 == 126)
    			sequence = 0;
    		// After the reset the field is 0, so the caller receives 0 rather than 126.
    		return -153850195 * sequence;
    	} catch (RuntimeException ex) {
    		// Only RuntimeException is wrapped; the method declares no checked exceptions.
    		throw ErrorReporter.wrapError(ex, new StringBuilder().append("afm.fi(").append(')').toString());
    	}
    }
    
    /**
     * Parses one record whose total size the caller passes as i, updating inherited fields in
     * place. Sections are read strictly in stream order, so a section skipped or added here shifts
     * every later read.
     */
    public void readPlayerUpdate(PacketBuffer ref, int i) {
    	// Captures the buffer position before anything is read; the end-of-method check subtracts
    	// it from the position read the same way.
    	int start = ref.offset * -1980757211;
    	// Flag bits handled here: bit 0 picks the input mode, bit 3 the toggle, bit 4 the scene
    	// layer, bit 5 the extra block, bit 6 the secondary block and bit 7 the section mask.
    	int flag = ref.readUnsignedByte(-747646840);
    	// Runs on every record, because bit 0 is always present and needs no payload; for example,
    	// flag 0x81 resolves item 1 and then reads a mask.
    	setInputMode(PairArrays.resolveItem(flag & 1, 1701982554), (byte) 44);
        // The toggle id byte is read whenever bit 3 is set, even when the value ends up unchanged,
        // which keeps the buffer aligned.
        if ((flag & 8) != 0) {
        	ToggleMode type = ItemQueue.lookupEnum(ref.readUnsignedByte(-2121509019), (byte) -50);
        	// The renderer is only rebuilt when the decoded toggle differs from currentToggle, so
        	// a repeated value costs nothing.
        	if (type != currentToggle) {
        		try {
					createRenderer(type, true, 667345122);
				} catch (LoginFailure e) {
					e.printStackTrace();
				}
        	}
        }
        // Works the same way as the toggle: the byte is always read when bit 4 is set, and
        // createSceneLayer runs only when the value changes.
        if ((flag & 0x10) != 0) {
        	Flagged f = Flagged.fromCode(ref.readUnsignedByte(-814152837));
        	if (f != currentFlag) {
        		try {
					createSceneLayer(f, true, (byte) -105);
				} catch (LoginFailure e) {
					e.printStackTrace();
				}
        	}
        }
        // Bit 7 means a 16-bit section mask follows. Without it, none of the mask-driven sections
        // below are read at all.
        if (1 == (flag >> 7 & 1)) {
        	int mask = ref.readUnsignedShort((byte) -37);
            // Each test's bit position comes from a ReturnCode constant's code times the same
            // factor. Several sections can be set at once and are read in the order tested.
            if (1 == (mask >> ReturnCode.NONE.code * 1933922031 & 1))
            	blockA.readFrom(ref);
            if ((mask >> ReturnCode.OK.code * 1933922031 & 1) == 1)
            	blockB.readFrom(ref);
            if ((mask >> 1933922031 * ReturnCode.ERROR.code & 1) == 1)
            	blockC.readFrom(ref);
            if (1 == (mask >> 1933922031 * ReturnCode.WARN.code & 1))
            	blockD.readFrom(ref);
            // Two floats in a fixed order, X then Y.
            if ((mask >> ReturnCode.INFO.code * 1933922031 & 1) == 1) {
            	targetX = ref.readFloat(276638887);
            	targetY = ref.readFloat(276638887);
            }
            // The speed pair follows the same X-then-Y order as the target pair.
            if ((mask >> 1933922031 * ReturnCode.NOTICE.code & 1) == 1) {
            	speedX = ref.readFloat(276638887);
            	speedY = ref.readFloat(276638887);
            }
            if ((mask >> 1933922031 * ReturnCode.TRACE.code & 1) == 1) {
            	// A single id byte is resolved through SessionFactory, and the resolved object
            	// replaces sessionRef.
            	sessionRef = SessionFactory.forId(ref.readUnsignedByte(-1531345204), 1269377030);
            }
            // The counter value is scaled before it is stored, matching how the other scaled
            // fields are kept.
            if (1 == (mask >> 1933922031 * ReturnCode.DEBUG.code & 1)) {
            	frameCounter = ref.readMedium(-802040831) * 1837803199;
            	// This trailing byte is read and dropped; it must still be consumed or the length
            	// check fails.
            	ref.readUnsignedByte(-1927015530);
            }
            // Two booleans are packed into one byte: bits 3 sets both, 2 sets only terrain tilt,
            // and 0 clears both.
            if ((mask >> ReturnCode.FATAL.code * 1933922031 & 1) == 1) {
            	int bits = ref.readUnsignedByte(-1535737959);
                this.groundSnapEnabled = 1 == (bits & 1);
                terrainTiltEnabled = (bits & 2) == 2;
            }
            // A count byte is followed by that many entries. Each entry is a visibility byte and a
            // kind byte, plus a type byte only when visible.
            if ((mask >> ReturnCode.IGNORED.code * 1933922031 & 1) == 1) {
                int updateCount = ref.readUnsignedByte(-1609438706);
                for (int index = 0; index < updateCount; index++) {
                    int vis = ref.readUnsignedByte(-1232740330);
                    int hash = ref.readUnsignedByte(-1223070033);
                    // A zero visibility byte carries no type byte, so only the visible branch
                    // reads one; swapping the branches would desynchronise the stream.
                    if (0 != vis) {
                    	SwitchState findType = ScoreComparator
                                .findTypeById(ref.readUnsignedByte(-2072440091), -1032868700);
                        int addNew = 1;
                        // An existing effect is matched by its kind read through the multiplier;
                        // the first match has its state re-read from the buffer.
                        for (AbstractEffect update : effects) {
                            if (update.kind * -190588203 == hash) {
                            	update.readStateAlt(ref, (byte) 85);
                                addNew = 0;
                                // The loop stops at the first match, so only one effect per kind
                                // is updated even if duplicates exist in the list.
                                break;
                            }
                        }
                        // With no match, a new effect is built from the kind, the resolved type
                        // and the buffer, then added to the list.
                        if (addNew != 0) {
                        	AbstractEffect codec = IndexedCache.createCodec(hash, findType,
                                    ref, -604265721);
                            addEffect(codec, 1445370318);
                        }
                    } else {
                        // Zero visibility removes the effect with this kind; nothing more is read
                        // for the entry.
                        removeEffect(hash, 322925859);
                    }
                }
            }
            // The short is scaled before it is stored, and a float phase always follows it.
            if ((mask >> ReturnCode.RETRY.code * 1933922031 & 1) == 1) {
            	tickCount = ref.readUnsignedShort((byte) -85) * 833021131;
            	phase = ref.readFloat(276638887);
            }
            // Replaces selector with the entry Registry gives for the id byte.
            if ((mask >> ReturnCode.SKIP.code * 1933922031 & 1) == 1)
            	selector = Registry.forId(ref.readUnsignedByte(-1493674158), (byte) -95);
            // Two sub-blocks and then a scale pair, all read in this fixed order.
            if (1 == (mask >> ReturnCode.ABORT.code * 1933922031 & 1)) {
            	blockE.readFrom(ref);
            	blockF.readFrom(ref);
            	scaleX = ref.readFloat(276638887);
            	scaleY = ref.readFloat(276638887);
            }
            // This float is read and discarded; it is consumed only so that later reads and the
            // length check stay aligned.
            if (1 == (mask >> ReturnCode.DONE.code * 1933922031 & 1)) {
                ref.readFloat(276638887);
            }
            // Last mask-driven section. Any higher mask bits that no test covers are not read.
            if ((mask >> ReturnCode.PENDING.code * 1933922031 & 1) == 1)
            	angle = ref.readFloat(276638887);
        }
        // When extraBlock is null, bit 5 is ignored and its bytes stay unread, which then makes
        // the length check below throw.
        if (null != extraBlock && (flag >> 5 & 1) == 1)
        	extraBlock.read(ref, -40654783);
        // Same rule as the extra block: a null secondaryBlock leaves bit 6's payload unconsumed.
        if (null != secondaryBlock && (flag >> 6 & 1) == 1)
        	secondaryBlock.readState(ref, (byte) 2);
        // the bytes consumed must match the declared block length
        if (-1980757211 * ref.offset - start != i) {
            // The message shows consumed and then declared bytes; for example, reading 12 bytes of
            // a record declared as 10 gives "12,10".
            throw new RuntimeException(-1980757211 * ref.offset - start + "," + i);
        }
    }
    
    /**
     * Same body as advanceSequence; overriding MotionHost lets callers of the parent type advance
     * this shared counter.
     */
    @Override
	public int nextSequence() {
    	sequence += 656483621;
    	if (sequence * -153850195 == 126)
    		sequence = 0;
    	return -153850195 * sequence;
    }
    
    /**
     * Advances the same field as nextSequence, so alternating calls to the two methods share one
     * run of values.
     */
    public int cycleSequence() {
    	sequence += 656483621;
    	if (sequence * -153850195 == 126)
    		sequence = 0;
    	return -153850195 * sequence;
    }
    
    /**
     * Reads the same layout as readPlayerUpdate. Only the small constant arguments passed to the
     * buffer and helper calls differ, and the data read does not.
     */
    public void readNpcUpdate(PacketBuffer buffer, int i) {
    	int start = buffer.offset * -1980757211;
    	int flag = buffer.readUnsignedByte(-1239908897);
    	// The input mode is resolved from bit 0, exactly as in the other readers.
    	setInputMode(PairArrays.resolveItem(flag & 1, 1701982554), (byte) 1);
        if ((flag & 8) != 0) {
        	ToggleMode type = ItemQueue.lookupEnum(buffer.readUnsignedByte(-1044899873), (byte) -74);
            if (type != currentToggle) {
                try {
					createRenderer(type, true, -856864087);
				} catch (LoginFailure e) {
					e.printStackTrace();
				}
            }
        }
        if ((flag & 0x10) != 0) {
            Flagged f = Flagged.fromCode(buffer.readUnsignedByte(-2121156037));
            if (f != currentFlag) {
                try {
					createSceneLayer(f, true, (byte) -86);
				} catch (LoginFailure e) {
					e.printStackTrace();
				}
            }
        }
        // A mask is present only when bit 7 is set; otherwise the reader goes straight to the
        // trailing blocks.
        if (1 == (flag >> 7 & 1)) {
        	int mask = buffer.readUnsignedShort((byte) -9);
            if (1 == (mask >> ReturnCode.NONE.code * 1933922031 & 1))
            	blockA.readFrom(buffer);
            if ((mask >> ReturnCode.OK.code * 1933922031 & 1) == 1)
            	blockB.readFrom(buffer);
            if ((mask >> 1933922031 * ReturnCode.ERROR.code & 1) == 1)
            	blockC.readFrom(buffer);
            if (1 == (mask >> 1933922031 * ReturnCode.WARN.code & 1))
            	blockD.readFrom(buffer);
            if ((mask >> ReturnCode.INFO.code * 1933922031 & 1) == 1) {
            	targetX = buffer.readFloat(276638887);
            	targetY = buffer.readFloat(276638887);
            }
            if ((mask >> 1933922031 * ReturnCode.NOTICE.code & 1) == 1) {
            	speedX = buffer.readFloat(276638887);
            	speedY = buffer.readFloat(276638887);
            }
            if ((mask >> 1933922031 * ReturnCode.TRACE.code & 1) == 1) {
            	sessionRef = SessionFactory.forId(buffer.readUnsignedByte(-1129614935), 177264188);
            }
            if (1 == (mask >> 1933922031 * ReturnCode.DEBUG.code & 1)) {
            	frameCounter = buffer.readMedium(-850958374) * 1837803199;
            	buffer.readUnsignedByte(-1220398344);
            }
            if ((mask >> ReturnCode.FATAL.code * 1933922031 & 1) == 1) {
            	int bits = buffer.readUnsignedByte(-2002147403);
                this.groundSnapEnabled = 1 == (bits & 1);
                terrainTiltEnabled = (bits & 2) == 2;
            }
            // The effect list is updated in place: a matched kind is refreshed, an unknown kind is
            // appended and a hidden kind is removed.
            if ((mask >> ReturnCode.IGNORED.code * 1933922031 & 1) == 1) {
                int updateCount = buffer.readUnsignedByte(-1152731694);
                for (int index = 0; index < updateCount; index++) {
                    int vis = buffer.readUnsignedByte(-2037466261);
                    int hash = buffer.readUnsignedByte(-911394673);
                    if (0 != vis) {
                    	SwitchState findType = ScoreComparator
                                .findTypeById(buffer.readUnsignedByte(-709719983), 647804842);
                        int addNew = 1;
                        for (AbstractEffect update : effects) {
                            // The kind field is compared through the same multiplier used when the
                            // effect is matched in the other readers.
                            if (update.kind * -190588203 == hash) {
                            	update.readStateAlt(buffer, (byte) 54);
                                addNew = 0;
                                break;
                            }
                        }
                        if (addNew != 0) {
                        	AbstractEffect codec = IndexedCache.createCodec(hash, findType,
                                    buffer, -604265721);
                            addEffect(codec, 1617801325);
                        }
                    } else {
                        removeEffect(hash, 2049407681);
                    }
                }
            }
            if ((mask >> ReturnCode.RETRY.code * 1933922031 & 1) == 1) {
            	tickCount = buffer.readUnsignedShort((byte) -27) * 833021131;
            	phase = buffer.readFloat(276638887);
            }
            if ((mask >> ReturnCode.SKIP.code * 1933922031 & 1) == 1)
            	selector = Registry.forId(buffer.readUnsignedByte(-1226659508), (byte) -49);
            if (1 == (mask >> ReturnCode.ABORT.code * 1933922031 & 1)) {
            	blockE.readFrom(buffer);
            	blockF.readFrom(buffer);
            	scaleX = buffer.readFloat(276638887);
            	scaleY = buffer.readFloat(276638887);
            }
            if (1 == (mask >> ReturnCode.DONE.code * 1933922031 & 1)) {
                // The discarded float keeps this record's size in step with the other readers.
                buffer.readFloat(276638887);
            }
            if ((mask >> ReturnCode.PENDING.code * 1933922031 & 1) == 1)
            	angle = buffer.readFloat(276638887);
        }
        // The trailing blocks come after every mask-driven section; moving them earlier would
        // change which bytes they see.
        if (null != extraBlock && (flag >> 5 & 1) == 1)
        	extraBlock.read(buffer, -40654783);
        if (null != secondaryBlock && (flag >> 6 & 1) == 1)
        	secondaryBlock.readState(buffer, (byte) 2);
        // Any mismatch aborts with both counts, leaving fields already updated by this call in
        // place.
        if (-1980757211 * buffer.offset - start != i) {
            throw new RuntimeException(-1980757211 * buffer.offset - start + "," + i);
        }
    }
    
    /**
     * A fourth entry point to the shared counter; like the others, it resets instead of returning
     * 126.
     */
    public int bumpSequence() {
    	sequence += 656483621;
    	if (sequence * -153850195 == 126)
    		sequence = 0;
    	return -153850195 * sequence;
    }
    
    /**
     * Same format as the other readers; here the declared size parameter is named length.
     */
    public void readObjectUpdate(PacketBuffer buffer, int length) {
    	int start = buffer.offset * -1980757211;
    	int flag = buffer.readUnsignedByte(-1559581421);
    	setInputMode(PairArrays.resolveItem(flag & 1, 1701982554), (byte) 104);
        if ((flag & 8) != 0) {
        	ToggleMode type = ItemQueue.lookupEnum(buffer.readUnsignedByte(-2066456734), (byte) 11);
        	if (type != currentToggle) {
        		try {
					createRenderer(type, true, -362278755);
				} catch (LoginFailure e) {
					e.printStackTrace();
				}
        	}
        }
        if ((flag & 0x10) != 0) {
        	Flagged f = Flagged.fromCode(buffer.readUnsignedByte(-1459062398));
        	if (f != currentFlag) {
        		try {
					createSceneLayer(f, true, (byte) -106);
				} catch (LoginFailure e) {
					e.printStackTrace();
				}
        	}
        }
        // The mask is read as an unsigned short, so its 16 bits are usable as section flags.
        if (1 == (flag >> 7 & 1)) {
        	int mask = buffer.readUnsignedShort((byte) -87);
            if (1 == (mask >> ReturnCode.NONE.code * 1933922031 & 1))
            	blockA.readFrom(buffer);
            if ((mask >> ReturnCode.OK.code * 1933922031 & 1) == 1)
            	blockB.readFrom(buffer);
            if ((mask >> 1933922031 * ReturnCode.ERROR.code & 1) == 1)
            	blockC.readFrom(buffer);
            if (1 == (mask >> 1933922031 * ReturnCode.WARN.code & 1))
            	blockD.readFrom(buffer);
            if ((mask >> ReturnCode.INFO.code * 1933922031 & 1) == 1) {
            	targetX = buffer.readFloat(276638887);
            	targetY = buffer.readFloat(276638887);
            }
            if ((mask >> 1933922031 * ReturnCode.NOTICE.code & 1) == 1) {
            	speedX = buffer.readFloat(276638887);
            	speedY = buffer.readFloat(276638887);
            }
            if ((mask >> 1933922031 * ReturnCode.TRACE.code & 1) == 1) {
            	sessionRef = SessionFactory.forId(buffer.readUnsignedByte(-2070286438), -1407103176);
            }
            if (1 == (mask >> 1933922031 * ReturnCode.DEBUG.code & 1)) {
            	frameCounter = buffer.readMedium(1731720541) * 1837803199;
            	buffer.readUnsignedByte(-1166691484);
            }
            if ((mask >> ReturnCode.FATAL.code * 1933922031 & 1) == 1) {
            	int bits = buffer.readUnsignedByte(-1354145902);
                this.groundSnapEnabled = 1 == (bits & 1);
                terrainTiltEnabled = (bits & 2) == 2;
            }
            // Loop count is a single unsigned byte, so at most 255 entries can appear in one
            // record.
            if ((mask >> ReturnCode.IGNORED.code * 1933922031 & 1) == 1) {
                int updateCount = buffer.readUnsignedByte(-1260400527);
                for (int i = 0; i < updateCount; i++) {
                    int vis = buffer.readUnsignedByte(-1945160724);
                    int hash = buffer.readUnsignedByte(-895983524);
                    if (0 != vis) {
                    	SwitchState findType = ScoreComparator
                                .findTypeById(buffer.readUnsignedByte(-1286556085), -556459170);
                        int addNew = 1;
                        for (AbstractEffect update : effects) {
                            if (update.kind * -190588203 == hash) {
                            	update.readStateAlt(buffer, (byte) 54);
                                addNew = 0;
                                break;
                            }
                        }
                        if (addNew != 0) {
                        	AbstractEffect codec = IndexedCache.createCodec(hash, findType,
                                    buffer, -604265721);
                            addEffect(codec, 489848531);
                        }
                    } else {
                        // Removal takes just the kind byte; a kind with no matching effect is
                        // passed to removeEffect unchanged.
                        removeEffect(hash, -186680797);
                    }
                }
            }
            if ((mask >> ReturnCode.RETRY.code * 1933922031 & 1) == 1) {
            	tickCount = buffer.readUnsignedShort((byte) -53) * 833021131;
            	phase = buffer.readFloat(276638887);
            }
            if ((mask >> ReturnCode.SKIP.code * 1933922031 & 1) == 1)
            	selector = Registry.forId(buffer.readUnsignedByte(-1864445927), (byte) -125);
            if (1 == (mask >> ReturnCode.ABORT.code * 1933922031 & 1)) {
            	blockE.readFrom(buffer);
            	blockF.readFrom(buffer);
            	scaleX = buffer.readFloat(276638887);
            	scaleY = buffer.readFloat(276638887);
            }
            if (1 == (mask >> ReturnCode.DONE.code * 1933922031 & 1)) {
                buffer.readFloat(276638887);
            }
            if ((mask >> ReturnCode.PENDING.code * 1933922031 & 1) == 1)
            	angle = buffer.readFloat(276638887);
        }
        if (null != extraBlock && (flag >> 5 & 1) == 1)
        	extraBlock.read(buffer, -40654783);
        if (null != secondaryBlock && (flag >> 6 & 1) == 1)
        	secondaryBlock.readState(buffer, (byte) 2);
        // The size check is the same, so a wrong length is caught after the whole record has been
        // applied.
        if (-1980757211 * buffer.offset - start != length) {
            throw new RuntimeException(-1980757211 * buffer.offset - start + "," + length);
        }
    }
    
    /**
     * Same layout again, with every inherited field reached through this.
     */
    public void readProjectileUpdate(PacketBuffer ref, int i) {
        int start = -1980757211 * ref.offset;
        int flag = ref.readUnsignedByte(-1284744255);
        this.setInputMode(PairArrays.resolveItem(flag & 1, 1701982554), (byte) 44);
        if ((flag & 8) != 0) {
        	ToggleMode type = ItemQueue.lookupEnum(ref.readUnsignedByte(-1815776811), (byte) 81);
        	// This unbraced if governs the whole try statement, so a LoginFailure is caught only
        	// when a rebuild was attempted.
        	if (type != this.currentToggle)
        		try {
        			this.createRenderer(type, true, 1189096235);
        		} catch (LoginFailure e) {
        			e.printStackTrace();
        		}
        }
        if ((flag & 0x10) != 0) {
            Flagged f = Flagged.fromCode(ref.readUnsignedByte(-1284721012));
            if (f != this.currentFlag) {
                try {
                    this.createSceneLayer(f, true, (byte) -23);
                } catch (LoginFailure e) {
                	e.printStackTrace();
                }
            }
        }
        if (1 == (flag >> 7 & 1)) {
        	int mask = ref.readUnsignedShort((byte) -99);
            if (1 == (mask >> ReturnCode.NONE.code * 1933922031 & 1))
            	this.blockA.readFrom(ref);
            if ((mask >> ReturnCode.OK.code * 1933922031 & 1) == 1)
            	this.blockB.readFrom(ref);
            if ((mask >> 1933922031 * ReturnCode.ERROR.code & 1) == 1)
            	this.blockC.readFrom(ref);
            if (1 == (mask >> 1933922031 * ReturnCode.WARN.code & 1))
            	this.blockD.readFrom(ref);
            if ((mask >> ReturnCode.INFO.code * 1933922031 & 1) == 1) {
            	this.targetX = ref.readFloat(276638887);
            	this.targetY = ref.readFloat(276638887);
            }
            if ((mask >> 1933922031 * ReturnCode.NOTICE.code & 1) == 1) {
            	this.speedX = ref.readFloat(276638887);
            	this.speedY = ref.readFloat(276638887);
            }
            if ((mask >> 1933922031 * ReturnCode.TRACE.code & 1) == 1) {
            	this.sessionRef = SessionFactory.forId(ref
                        .readUnsignedByte(-2030478570), -1974803913);
            }
            if (1 == (mask >> 1933922031 * ReturnCode.DEBUG.code & 1)) {
            	this.frameCounter = ref.readMedium(-93486033) * 1837803199;
            	ref.readUnsignedByte(-1795877019);
            }
            if ((mask >> ReturnCode.FATAL.code * 1933922031 & 1) == 1) {
            	int bits = ref.readUnsignedByte(-1771898606);
                this.groundSnapEnabled = 1 == (bits & 1);
                this.terrainTiltEnabled = (bits & 2) == 2;
            }
            // Entries are processed one at a time, so a later entry can refresh an effect that an
            // earlier entry in the same record added.
            if ((mask >> ReturnCode.IGNORED.code * 1933922031 & 1) == 1) {
                int updateCount = ref.readUnsignedByte(-1577654572);
                for (int index = 0; index < updateCount; index++) {
                    int vis = ref.readUnsignedByte(-828239161);
                    int hash = ref.readUnsignedByte(-657729387);
                    if (0 != vis) {
                    	SwitchState findType = ScoreComparator
                                .findTypeById(ref.readUnsignedByte(-935835877), 1157170143);
                        int addNew = 1;
                        for (AbstractEffect update : this.effects) {
                            if (update.kind * -190588203 == hash) {
                            	update.readStateAlt(ref, (byte) 64);
                                addNew = 0;
                                break;
                            }
                        }
                        if (addNew != 0) {
                        	AbstractEffect codec = IndexedCache.createCodec(hash, findType,
                                    ref, -604265721);
                            this.addEffect(codec, 617883187);
                        }
                    } else {
                    	this.removeEffect(hash, -1779679034);
                    }
                }
            }
            if ((mask >> ReturnCode.RETRY.code * 1933922031 & 1) == 1) {
            	this.tickCount = ref.readUnsignedShort((byte) -105) * 833021131;
            	this.phase = ref.readFloat(276638887);
            }
            if ((mask >> ReturnCode.SKIP.code * 1933922031 & 1) == 1)
            	this.selector = Registry.forId(ref.readUnsignedByte(-1196731659), (byte) -75);
            if (1 == (mask >> ReturnCode.ABORT.code * 1933922031 & 1)) {
            	this.blockE.readFrom(ref);
            	this.blockF.readFrom(ref);
            	this.scaleX = ref.readFloat(276638887);
            	this.scaleY = ref.readFloat(276638887);
            }
            if (1 == (mask >> ReturnCode.DONE.code * 1933922031 & 1)) {
                // The skipped float is still read so that the angle that may follow sits at the
                // right offset.
                ref.readFloat(276638887);
            }
            if ((mask >> ReturnCode.PENDING.code * 1933922031 & 1) == 1)
            	this.angle = ref.readFloat(276638887);
        }
        if (null != this.extraBlock && (flag >> 5 & 1) == 1)
        	this.extraBlock.read(ref, -40654783);
        if (null != this.secondaryBlock && (flag >> 6 & 1) == 1)
        	this.secondaryBlock.readState(ref, (byte) 2);
        // Declared and consumed sizes must agree exactly; reading too little or too much both
        // throw.
        if (-1980757211 * ref.offset - start != i) {
            throw new RuntimeException(-1980757211 * ref.offset - start + "," + i);
        }
    }
    
    /**
     * Same layout as the other readers, but the whole body sits in a try, so any RuntimeException,
     * including the size mismatch, is rethrown through ErrorReporter. The byte mode is never read.
     */
    public void readUpdateBlock(PacketBuffer ref, int i, byte mode) {
    	try {
    		int start = ref.offset * -1980757211;
    		int flag = ref.readUnsignedByte(-670577114);
    		setInputMode(PairArrays.resolveItem(flag & 1, 1701982554), (byte) 3);
    		if ((flag & 8) != 0) {
    			ToggleMode type = ItemQueue.lookupEnum(ref.readUnsignedByte(-1862677443), (byte) 104);
    			if (type != currentToggle)
    				try {
    					createRenderer(type, true, 553705963);
    				} catch (LoginFailure e) {
    					e.printStackTrace();
    				}
    		}
    		if ((flag & 0x10) != 0) {
    			Flagged f = Flagged.fromCode(ref.readUnsignedByte(-965667960));
    			if (f != currentFlag)
    				try {
    					createSceneLayer(f, true, (byte) -107);
    				} catch (LoginFailure e) {
    					e.printStackTrace();
    				}
    		}
    		if (1 == (flag >> 7 & 1)) {
    			int mask = ref.readUnsignedShort((byte) -51);
    			if (1 == (mask >> ReturnCode.NONE.code * 1933922031 & 1))
    				blockA.readFrom(ref);
    			if ((mask >> ReturnCode.OK.code * 1933922031 & 1) == 1)
    				blockB.readFrom(ref);
    			if ((mask >> 1933922031 * ReturnCode.ERROR.code & 1) == 1)
    				blockC.readFrom(ref);
    			if (1 == (mask >> 1933922031 * ReturnCode.WARN.code & 1))
    				blockD.readFrom(ref);
    			if ((mask >> ReturnCode.INFO.code * 1933922031 & 1) == 1) {
    				targetX = ref.readFloat(276638887);
    				targetY = ref.readFloat(276638887);
    			}
    			if ((mask >> 1933922031 * ReturnCode.NOTICE.code & 1) == 1) {
    				speedX = ref.readFloat(276638887);
    				speedY = ref.readFloat(276638887);
    			}
    			if ((mask >> 1933922031 * ReturnCode.TRACE.code & 1) == 1) {
    				sessionRef = SessionFactory.forId(ref.readUnsignedByte(-1533559828), -734641120);
    			}
    			if (1 == (mask >> 1933922031 * ReturnCode.DEBUG.code & 1)) {
    				frameCounter = ref.readMedium(2009754339) * 1837803199;
    				ref.readUnsignedByte(-937061916);
    			}
    			if ((mask >> ReturnCode.FATAL.code * 1933922031 & 1) == 1) {
    				int bits = ref.readUnsignedByte(-1624883770);
    				groundSnapEnabled = 1 == (bits & 1);
    				terrainTiltEnabled = (bits & 2) == 2;
    			}
    			if ((mask >> ReturnCode.IGNORED.code * 1933922031 & 1) == 1) {
    				int updateCount = ref.readUnsignedByte(-1537890865);
    				for (int index = 0; index < updateCount; index++) {
    					int vis = ref.readUnsignedByte(-1452474597);
    					int hash = ref.readUnsignedByte(-2030035759);
    					if (0 != vis) {
    						SwitchState findType = ScoreComparator
    								.findTypeById(ref.readUnsignedByte(-1305602069), 1362423615);
    						int addNew = 1;
    						for (AbstractEffect update : effects) {
    							if (update.kind * -190588203 == hash) {
    								update.readStateAlt(ref, (byte) 116);
    								addNew = 0;
    								break;
    							}
    						}
    						if (addNew != 0) {
    							AbstractEffect codec = IndexedCache.createCodec(hash, findType,
    									ref, -604265721);
    							addEffect(codec, 815320337);
    						}
    					} else {
    						removeEffect(hash, -1925136900);
    					}
    				}
    			}
    			if ((mask >> ReturnCode.RETRY.code * 1933922031 & 1) == 1) {
    				tickCount = ref.readUnsignedShort((byte) -111) * 833021131;
    				phase = ref.readFloat(276638887);
    			}
    			if ((mask >> ReturnCode.SKIP.code * 1933922031 & 1) == 1)
    				selector = Registry.forId(ref.readUnsignedByte(-1306633063), (byte) -18);
    			if (1 == (mask >> ReturnCode.ABORT.code * 1933922031 & 1)) {
    				blockE.readFrom(ref);
    				blockF.readFrom(ref);
    				scaleX = ref.readFloat(276638887);
    				scaleY = ref.readFloat(276638887);
    			}
    			if (1 == (mask >> ReturnCode.DONE.code * 1933922031 & 1)) {
    				ref.readFloat(276638887);
    			}
    			if ((mask >> ReturnCode.PENDING.code * 1933922031 & 1) == 1)
    				angle = ref.readFloat(276638887);
    		}
    		if (null != extraBlock && (flag >> 5 & 1) == 1)
    			extraBlock.read(ref, -40654783);
    		if (null != secondaryBlock && (flag >> 6 & 1) == 1)
    			secondaryBlock.readState(ref, (byte) 2);
    		if (-1980757211 * ref.offset - start != i) {
    			// Thrown inside the try, so it reaches the caller wrapped rather than bare.
    			throw new RuntimeException(-1980757211 * ref.offset - start + "," + i);
    		}
    	} catch (RuntimeException ex) {
    		// Errors carry this method's fixed label, which tells them apart from the other
    		// wrapped call sites.
    		throw ErrorReporter.wrapError(ex, new StringBuilder().append("afm.fj(").append(')').toString());
    	}
	}
    
    /**
     * Same record format; the toggle local is named to here, and its handling matches the other
     * readers.
     */
    public void readGroupUpdate(PacketBuffer ref, int i) {
        int start = ref.offset * -1980757211;
        int flag = ref.readUnsignedByte(-1434140344);
        setInputMode(PairArrays.resolveItem(flag & 1, 1701982554), (byte) 16);
        if ((flag & 8) != 0) {
        	// The id byte is resolved through ItemQueue.lookupEnum before it is compared with
        	// currentToggle.
        	ToggleMode to = ItemQueue.lookupEnum(ref.readUnsignedByte(-865957161), (byte) 73);
        	if (to != currentToggle) {
        		try {
					createRenderer(to, true, 1900146034);
				} catch (LoginFailure e) {
					e.printStackTrace();
				}
        	}
        }
        if ((flag & 0x10) != 0) {
        	Flagged f = Flagged.fromCode(ref.readUnsignedByte(-1252843431));
        	if (f != currentFlag) {
        		try {
					createSceneLayer(f, true, (byte) 4);
				} catch (LoginFailure e) {
					e.printStackTrace();
				}
        	}
        }
        if (1 == (flag >> 7 & 1)) {
        	int mask = ref.readUnsignedShort((byte) -86);
            if (1 == (mask >> ReturnCode.NONE.code * 1933922031 & 1))
            	blockA.readFrom(ref);
            if ((mask >> ReturnCode.OK.code * 1933922031 & 1) == 1)
            	blockB.readFrom(ref);
            if ((mask >> 1933922031 * ReturnCode.ERROR.code & 1) == 1)
            	blockC.readFrom(ref);
            if (1 == (mask >> 1933922031 * ReturnCode.WARN.code & 1))
            	blockD.readFrom(ref);
            if ((mask >> ReturnCode.INFO.code * 1933922031 & 1) == 1) {
            	targetX = ref.readFloat(276638887);
            	targetY = ref.readFloat(276638887);
            }
            if ((mask >> 1933922031 * ReturnCode.NOTICE.code & 1) == 1) {
            	speedX = ref.readFloat(276638887);
            	speedY = ref.readFloat(276638887);
            }
            if ((mask >> 1933922031 * ReturnCode.TRACE.code & 1) == 1) {
            	sessionRef = SessionFactory.forId(ref.readUnsignedByte(-1568055438), 951178081);
            }
            if (1 == (mask >> 1933922031 * ReturnCode.DEBUG.code & 1)) {
            	frameCounter = ref.readMedium(-826500688) * 1837803199;
            	ref.readUnsignedByte(-1924925254);
            }
            if ((mask >> ReturnCode.FATAL.code * 1933922031 & 1) == 1) {
            	int bits = ref.readUnsignedByte(-646381155);
                this.groundSnapEnabled = 1 == (bits & 1);
                terrainTiltEnabled = (bits & 2) == 2;
            }
            // Effect entries follow the shared rule: a visible entry updates or adds an effect, a
            // hidden entry removes one.
            if ((mask >> ReturnCode.IGNORED.code * 1933922031 & 1) == 1) {
                int updateCount = ref.readUnsignedByte(-2044238148);
                for (int index = 0; index < updateCount; index++) {
                    int vis = ref.readUnsignedByte(-1913487866);
                    int hash = ref.readUnsignedByte(-2029926794);
                    if (0 != vis) {
                    	SwitchState findType = ScoreComparator
                                .findTypeById(ref.readUnsignedByte(-1753250671), 979910361);
                        int addNew = 1;
                        for (AbstractEffect update : effects) {
                            if (update.kind * -190588203 == hash) {
                            	update.readStateAlt(ref, (byte) 107);
                                addNew = 0;
                                break;
                            }
                        }
                        if (addNew != 0) {
                        	AbstractEffect codec = IndexedCache.createCodec(hash, findType,
                                    ref, -604265721);
                            addEffect(codec, 1718528189);
                        }
                    } else {
                        removeEffect(hash, -2017850008);
                    }
                }
            }
            if ((mask >> ReturnCode.RETRY.code * 1933922031 & 1) == 1) {
            	tickCount = ref.readUnsignedShort((byte) -91) * 833021131;
            	phase = ref.readFloat(276638887);
            }
            if ((mask >> ReturnCode.SKIP.code * 1933922031 & 1) == 1)
            	selector = Registry.forId(ref.readUnsignedByte(-675309236), (byte) -33);
            if (1 == (mask >> ReturnCode.ABORT.code * 1933922031 & 1)) {
            	blockE.readFrom(ref);
            	blockF.readFrom(ref);
            	scaleX = ref.readFloat(276638887);
            	scaleY = ref.readFloat(276638887);
            }
            if (1 == (mask >> ReturnCode.DONE.code * 1933922031 & 1)) {
                ref.readFloat(276638887);
            }
            if ((mask >> ReturnCode.PENDING.code * 1933922031 & 1) == 1)
            	angle = ref.readFloat(276638887);
        }
        if (null != extraBlock && (flag >> 5 & 1) == 1)
        	extraBlock.read(ref, -40654783);
        if (null != secondaryBlock && (flag >> 6 & 1) == 1)
        	secondaryBlock.readState(ref, (byte) 2);
        // Compares consumed bytes with i, exactly as the sibling readers do.
        if (-1980757211 * ref.offset - start != i) {
            throw new RuntimeException(-1980757211 * ref.offset - start + "," + i);
        }
    }

	/**
	 * Stores the current scaled default scale and volume level in the marker for id, creating the
	 * marker when the map has none. The byte argument is never read.
	 */
	public static void storeCacheEntry(int id, byte i) {
		try {
			// The stored value is cast to ScriptOps6; a value of another type would make the cast
			// throw ClassCastException, which the catch below wraps.
			ScriptOps6 entInfo = (ScriptOps6) AudioOptions.entityMarkers.get(id);
			// A missing entry gets a fresh ScriptOps6, so the fields below are always written to
			// some marker.
			if (null == entInfo)
				entInfo = new ScriptOps6();
			// Both values are scaled on the way in, matching how the other scaled fields are kept.
			entInfo.scratchB = 1023266043 * AudioOptions.defaultScale;
			entInfo.scratchA = 154939357 * AudioOptions.volumeLevel;
			// The put is what registers a newly created marker; for one that already exists it
			// stores the same object again under id.
			AudioOptions.entityMarkers.put(id, entInfo);
		} catch (RuntimeException ex) {
			// Wraps failures with this helper's own label.
			throw ErrorReporter.wrapError(ex, new StringBuilder().append("afm.ed(").append(')').toString());
		}
	}
}

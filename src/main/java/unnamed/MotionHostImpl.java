/*
 * Applies a packed state update from a PacketBuffer to a MotionHost. applyUpdate reads a flags
 * byte, optionally a 16-bit mask selecting MotionFlag field groups, and then the renderer and
 * track sections, each read only when its bit is set. It fails if the bytes consumed differ from
 * the expected length. The three nextFrame methods share one frameIndex counter, and putSizeEntry
 * copies MapStateSub1's current size values into its entry table.
 */
package unnamed;

public class MotionHostImpl extends MotionHost {
	/**
	 * Shared by all three nextFrame variants, so calling any of them advances the others.
	 */
	int frameIndex;
	public static ClientLimits clientLimits;
	public MotionHostImpl(MotionOwner owner) {
		super(MathUtil.DEFAULT_MODE, owner);
		frameIndex = 0;
	}

	/**
	 * Advances the counter and resets it to 0 whenever the value it would yield is 126, so 126 is
	 * never returned.
	 */
	public int nextFrame(int i) {
		this.frameIndex += 656483621;
		if (this.frameIndex * -153850195 == 126) {
			this.frameIndex = 0;
		}

		return this.frameIndex * -153850195;
	}

	public int nextFrame() {
		this.frameIndex += 656483621;
		if (this.frameIndex * -153850195 == 126) {
			this.frameIndex = 0;
		}

		return this.frameIndex * -153850195;
	}

	public int nextFrame2() {
		this.frameIndex += 656483621;
		if (this.frameIndex * -153850195 == 126) {
			this.frameIndex = 0;
		}

		return this.frameIndex * -153850195;
	}

	/**
	 * Fields must be read in exactly this order; the starting offset lets the final check compare
	 * the bytes consumed against expected.
	 */
	public void applyUpdate(PacketBuffer byteBuffer, int expected, byte b) {
		int position = byteBuffer.offset * -1980757211;
		int flags = byteBuffer.readUnsignedByte(-670577114);
		// Bit 0 sets the loop mode on every update, whatever other bits are present.
		this.setLoop(LoopMode.fromBit(flags & 1, 1701982554), (byte) 3);
		if ((flags & 8) != 0) {
			TrackStatus newStatus = EntityList.findStatus(byteBuffer.readUnsignedByte(-1862677443), (byte) 104);
			// Status is reapplied only when it changes; a SequenceException is printed and
			// swallowed, so parsing continues and the byte count stays aligned.
			if (newStatus != this.status) {
				try {
					this.setTrackStatus(newStatus, true, 553705963);
				} catch (SequenceException act) {
					act.printStackTrace();
				}
			}
		}

		if ((flags & 16) != 0) {
			PlayMode newMode = BlendMode.findMode(byteBuffer.readUnsignedByte(-965667960), 488105972);
			if (newMode != this.playMode) {
				try {
					this.setPlayMode(newMode, true, (byte) -107);
				} catch (SequenceException e) {
					e.printStackTrace();
				}
			}
		}

		// Bit 7 announces a 16-bit mask, and each MotionFlag bitIndex selects one optional group
		// below.
		if (1 == (flags >> 7 & 1)) {
			int bits = byteBuffer.readUnsignedShort((byte) -51);
			if (1 == (bits >> MotionFlag.OFFSET_A.bitIndex * 1933922031 & 1)) {
				this.offsetA.loadFrom(byteBuffer);
			}

			if ((bits >> MotionFlag.OFFSET_B.bitIndex * 1933922031 & 1) == 1) {
				this.offsetB.loadFrom(byteBuffer);
			}

			if ((bits >> 1933922031 * MotionFlag.OFFSET_C.bitIndex & 1) == 1) {
				this.offsetC.loadFrom(byteBuffer);
			}

			if (1 == (bits >> 1933922031
					* MotionFlag.OFFSET_D.bitIndex & 1)) {
				this.offsetD.loadFrom(byteBuffer);
			}

			if ((bits >> MotionFlag.FLOAT_A_PAIR.bitIndex * 1933922031 & 1) == 1) {
				this.floatA = byteBuffer.readFloat(276638887);
				this.floatB = byteBuffer.readFloat(276638887);
			}

			if ((bits >> 1933922031
					* MotionFlag.FLOAT_B_PAIR.bitIndex & 1) == 1) {
				this.floatC = byteBuffer.readFloat(276638887);
				this.floatD = byteBuffer.readFloat(276638887);
			}

			int element1;
			if ((bits >> 1933922031 * MotionFlag.RESOURCE.bitIndex & 1) == 1) {
				element1 = byteBuffer.readUnsignedByte(-1533559828);
				this.resource = MotionHostImplResource.fromTypeId(element1, -734641120);
			}

			if (1 == (bits >> 1933922031
					* MotionFlag.TIMER.bitIndex & 1)) {
				// The timer is a 3-byte value, and the byte after it is read and discarded to keep
				// the stream aligned.
				this.timer = byteBuffer.readMedium(2009754339) * 1837803199;
				byteBuffer.readUnsignedByte(-937061916);
			}

			int i;
			if ((bits >> MotionFlag.FLAG_PAIR.bitIndex * 1933922031 & 1) == 1) {
				i = byteBuffer.readUnsignedByte(-1624883770);
				this.flagA = 1 == (i & 1);
				this.flagB = (i & 2) == 2;
			}

			if ((bits >> MotionFlag.NODES.bitIndex * 1933922031 & 1) == 1) {
				i = byteBuffer.readUnsignedByte(-1537890865);

                // Each entry is a key byte and a type byte. A nonzero key reads a registry id,
                // then updates the node whose key matches the type or adds a new one built from
                // the buffer; a zero key calls removeNode for that type.
                for (int j = 0; j < i; ++j) {
                    int nodeKey = byteBuffer.readUnsignedByte(-1452474597);
                    int nodeType = byteBuffer.readUnsignedByte(-2030035759);
                    if (0 != nodeKey) {
                        SwitchState registry = ScoreComparator.findTypeById(byteBuffer.readUnsignedByte(-1305602069), 1362423615);
                        boolean notFound = true;

                        for (SpriteNode node : (Iterable<SpriteNode>) this.nodes) {
                            if (node.nodeKey * -190588203 == nodeType) {
                                node.update(byteBuffer, (byte) 116);
                                notFound = false;
                                break;
                            }
                        }

                        if (notFound) {
                            this.addNode(IndexedCache.createCodec(nodeType, registry, byteBuffer, -604265721), 815320337);
                        }
                    } else {
                        this.removeNode(nodeType, -1925136900);
                    }
                }
			}

			if ((bits >> MotionFlag.SPEED.bitIndex * 1933922031 & 1) == 1) {
				this.variant = byteBuffer.readUnsignedShort((byte) -111) * 833021131;
				this.scale = byteBuffer.readFloat(276638887);
			}

			if ((bits >> MotionFlag.SEQUENCE.bitIndex * 1933922031 & 1) == 1) {
				i = byteBuffer.readUnsignedByte(-1306633063);
				this.sequence = SequenceTypes.fromId(i, (byte) -18);
			}

			if (1 == (bits >> MotionFlag.OFFSET_E_F.bitIndex * 1933922031 & 1)) {
				this.offsetE.loadFrom(byteBuffer);
				this.offsetF.loadFrom(byteBuffer);
				this.floatE = byteBuffer.readFloat(276638887);
				this.floatF = byteBuffer.readFloat(276638887);
			}

			if (1 == (bits >> MotionFlag.FLOAT_G.bitIndex * 1933922031 & 1)) {
				// Read only to skip these bytes.
				byteBuffer.readFloat(276638887);
			}

			if ((bits >> MotionFlag.FLOAT_H.bitIndex * 1933922031 & 1) == 1) {
				this.floatG = byteBuffer.readFloat(276638887);
			}
		}

		if (null != this.renderer && (flags >> 5 & 1) == 1) {
			this.renderer.setAnimationFrame(byteBuffer, -40654783);
		}

		if (null != this.track && (flags >> 6 & 1) == 1) {
			this.track.apply(byteBuffer, (byte) 2);
		}

		// Example: with expected 12 and 10 bytes consumed, the message is "10,12".
		if (-1980757211 * byteBuffer.offset - position != expected) {
			throw new RuntimeException(byteBuffer.offset * -1980757211 - position + "," + expected);
		}
	}
	/**
	 * Reuses the entry for key when one exists, keeping its other fields, and stores
	 * MapStateSub1's current sizeScale and derivedInterval in it.
	 */
	public static void putSizeEntry(int key, byte b) {
		ScriptOps6 entr = (ScriptOps6) MapStateSub1.entries.get(key);
		if (null == entr) {
			entr = new ScriptOps6();
		}

		entr.sizeScale = 1023266043 * MapStateSub1.sizeScale;
		entr.derivedInterval = 154939357 * MapStateSub1.derivedInterval;
		MapStateSub1.entries.put(key, entr);
	}
}

/*
 * Runnable worker that loops until the owner's stopRequested flag is set. Each pass calls
 * fillOutputLocked on every track of each unpaused channel group, then sleeps 50 ms;
 * pollCallbacksFast and pollCallbacksSlow repeat the same loop. Any exception ends the loop and is
 * passed to ErrorReporter. The class also has static script ops for scroll clamping and option
 * slots, an HSL-to-HSB packer and a webcam lookup by id.
 */
package unnamed;

import com.jagex.twitchtv.TwitchWebcamDevice;

import java.util.HashMap;
import java.util.Iterator;

class Stats implements Runnable {
	TickedCacheDriver owner;
	
	public static RenderQueue queue;
	
	public void pollCallbacksFast() {
		try {
			while (!owner.stopRequested) {
				HashMap slotMap = owner.getEntryMap(-1316435809);
				Iterator iterator = slotMap.keySet().iterator();

				while (iterator.hasNext()) {
					ChannelGroup manager = (ChannelGroup) iterator.next();
					if (!manager.paused) {
						MusicTrack[] channels = (MusicTrack[]) slotMap.get(manager);

						for (int i = 0; i < channels.length; ++i) {
							MusicTrack slot = channels[i];
							slot.fillOutputLocked(667479354);
						}
					}
				}

				// The 50 ms sleep here sets this loop's pace.
				LevelState.sleepFor(50L);
			}
		} catch (Exception e) {
			ErrorReporter.report(null, e, -1936405663);
		}

	}
	
	Stats(TickedCacheDriver audio) {
		owner = audio;
	}

	static final void applyScrollLimits(ObjectDefinition block, ComponentTable operand,
			ClientScriptState state, int dummy) {
		// The decrement is twice the single-slot step, so two ints are popped: the X scroll from
		// the base slot and the Y scroll from the slot above it.
		state.intStackSize -= 402182018;

		int contentWidth = 1783458109;
		block.scrollX = state.intStack[-40654783 * state.intStackSize]
				* contentWidth;

		int contentWidth2 = 547576569;
		int viewWidth = 1280928277;
		int maxX = contentWidth2 * block.scrollWidth
				- viewWidth * block.width;

		int contentWidth3 = 1042402901;
		int viewWidth2 = 2015486977;
		// The upper clamp runs before the lower one, so when the scroll size is smaller than the
		// view the maximum is negative and the position ends at 0.
		if (-1787185643 * block.scrollX > maxX) {
			block.scrollX = contentWidth3 * block.scrollWidth
					- viewWidth2 * block.width;
		}

		if (-1787185643 * block.scrollX < 0) {
			block.scrollX = 0;
		}

		int contentHeight = -1146230691;
		block.scrollY = state.intStack[1 + -40654783 * state.intStackSize]
				* contentHeight;

		int contentHeight2 = -2016080461;
		int viewHeight = 560325403;
		int maxY = contentHeight2 * block.scrollHeight
				- viewHeight * block.height;

		int contentHeight3 = 1875325447;
		int viewHeight2 = -1441597233;
		if (-1575146507 * block.scrollY > maxY) {
			block.scrollY = contentHeight3 * block.scrollHeight
					- viewHeight2 * block.height;
		}

		if (-1575146507 * block.scrollY < 0) {
			block.scrollY = 0;
		}

		ObjectDefinition block2 = block;
		short check = 492;

		CachedArchive.markSoundSlot(block2, check);
		int targetIndex = 741091239;
		// Scheduling happens only when the child index, scaled, is -1 and the operand is not
		// shared.
		if (targetIndex * block.childIndex == -1 && !operand.shared) {
			int elementId = -612115075;
			int element = elementId * block.id;

			int flag = 901779687;
			PooledItem.scheduleType12(element);
		}

	}
	
	static final void setSlotValue(ObjectDefinition block, ComponentTable operand, ClientScriptState state, int dummy) {
		int argCount = 201091009;
		// Pops twice: the top int is the value, the one below it is the slot number.
		int index = -40654783 * (state.intStackSize -= argCount);
		int value = state.intStack[index];
		index = -40654783 * (state.intStackSize -= argCount);
		int slotIndex = state.intStack[index];
		
		// Slots 1 to 10 become indexes 0 to 9; any other slot number is ignored. With value 7 on
		// top of slot 3, this calls setOptionCursor(2, 7).
		if (slotIndex >= 1 && slotIndex <= 10) {
			int check = -1535965140;
			block.setOptionCursor(slotIndex - 1, value, check);
		}
	}

	// Converts a packed HSL colour into the packed HSB form.
	public static short packHsbColor(int hsl, byte dummy) {
		// Hue takes bits 10 to 15, saturation bits 7 to 9 scaled to 0..112, and brightness bits 0
		// to 6.
		int normalizedHue = hsl >> 10 & 0x3f;
		int scaledSaturation = hsl >> 3 & 0x70;
		int brightness = hsl & 0x7f;

		int maxComponent;
		if (brightness <= 64) {
			maxComponent = brightness * scaledSaturation >> 7;
		} else {
			maxComponent = scaledSaturation * (127 - brightness) >> 7;
		}

		// Sample: saturation 112 and brightness 64 give maxComponent 56, so the result's
		// brightness is 120.
		int normalizedBrightness = maxComponent + brightness;
		int normalizedSaturation;
		if (0 != normalizedBrightness) {
			// The same sample gives 14336 / 120 = 119, stored as 119 >> 4 = 7; because
			// maxComponent is always below brightness, this stays under 128 and fits 3 bits.
			normalizedSaturation = (maxComponent << 8) / normalizedBrightness;
		} else {
			normalizedSaturation = maxComponent << 1;
		}

		// The sample packs to 7 << 7 | 120 = 1016; any hue of 32 or more sets bit 15, so the short
		// comes out negative.
		return (short) (normalizedHue << 10 | normalizedSaturation >> 4 << 7 | normalizedBrightness);
	}

	public static TwitchWebcamDevice findWebcamById(int id, int dummy) {
		if (null == TwitchState.webcamDevices) {
			return null;
		}

		// A linear scan returns the first device whose scaled id matches, or null when none
		// matches.
		for (int index = 0; index < TwitchState.webcamDevices.length; index++) {
			TwitchWebcamDevice device = TwitchState.webcamDevices[index];
			if (id == 224756373 * device.id) {
				return TwitchState.webcamDevices[index];
			}
		}

		return null;
	}

	@Override
	public void run() {
		try {
			while (!owner.stopRequested) {
				HashMap slotMap = owner.getEntryMap(-457331872);
				Iterator iterator = slotMap.keySet().iterator();

				while (iterator.hasNext()) {
					ChannelGroup manager = (ChannelGroup) iterator.next();
					if (!manager.paused) {
						MusicTrack[] channels = (MusicTrack[]) slotMap.get(manager);

						for (int i = 0; i < channels.length; ++i) {
							MusicTrack slot = channels[i];
							slot.fillOutputLocked(-1112786543);
						}
					}
				}

				LevelState.sleepFor(50L);
			}
		} catch (Exception e) {
			ErrorReporter.report(null, e, -581084906);
		}
	}

	public void pollCallbacksSlow() {
		try {
			while (!owner.stopRequested) {
				HashMap slotMap = owner.getEntryMap(-440584448);
				Iterator iterator = slotMap.keySet().iterator();

				while (iterator.hasNext()) {
					ChannelGroup manager = (ChannelGroup) iterator.next();
					if (!manager.paused) {
						MusicTrack[] channels = (MusicTrack[]) slotMap.get(manager);

						for (int i = 0; i < channels.length; ++i) {
							MusicTrack slot = channels[i];
							slot.fillOutputLocked(-723770010);
						}
					}
				}

				LevelState.sleepFor(50L);
			}
		} catch (Exception e) {
			ErrorReporter.report(null, e, -1293156617);
		}

	}
}

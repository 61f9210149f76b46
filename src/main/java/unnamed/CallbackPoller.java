/*
 * Runnable worker bound to a TickedCacheDriver that repeatedly ticks audio tracks until the
 * owner's stopRequested flag is set. Each pass takes the owner's map from ChannelGroup to
 * MusicTrack arrays, calls tickAndYield on every track of each unpaused group, then sleeps 25 ms.
 * pollCallbacks and processCallbacks run the same loop as run with a different trailing argument.
 * The class also carries static helpers: a mode check, an inclusive slot-range check, a default
 * NameEntry builder and two script ops.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

class CallbackPoller implements Runnable {
	TickedCacheDriver owner;

	public static BufferHolder sharedBuffer;
	static int sharedValue;
	
	public void pollCallbacks() {
		try {
			while (!owner.stopRequested) {
				HashMap slotMap = owner.getEntryMap(-8482813);
				Iterator iterator = slotMap.keySet().iterator();

				while (iterator.hasNext()) {
					ChannelGroup manager = (ChannelGroup) iterator.next();
					if (!manager.paused) {
						MusicTrack[] channels = (MusicTrack[]) slotMap.get(manager);

						for (int i = 0; i < channels.length; ++i) {
							MusicTrack slot = channels[i];
							slot.tickAndYield((byte) -15);
						}
					}
				}

				LevelState.sleepFor(25L);
			}
		} catch (Exception e) {
			ErrorReporter.report(null, e, 968375954);
		}

	}

	public void processCallbacks() {
		try {
			while (!owner.stopRequested) {
				HashMap slotMap = owner.getEntryMap(-152371491);
				Iterator iterator = slotMap.keySet().iterator();

				while (iterator.hasNext()) {
					ChannelGroup manager = (ChannelGroup) iterator.next();
					if (!manager.paused) {
						MusicTrack[] channels = (MusicTrack[]) slotMap.get(manager);

						for (int i = 0; i < channels.length; ++i) {
							MusicTrack slot = channels[i];
							slot.tickAndYield((byte) -12);
						}
					}
				}

				LevelState.sleepFor(25L);
			}
		} catch (Exception e) {
			ErrorReporter.report(null, e, -1173700924);
		}
	}
	
	public static boolean isSupportedMode(int mode, byte dummy) {
		// Exactly the modes 1, 3 and 5 are accepted; every other value, including 0, returns
		// false.
		return mode == 1 || mode == 3 || mode == 5;
	}

	@Override
	public void run() {
		try {
			// The stop flag is read only at the top of each pass, so a stop request takes effect
			// after the current sweep and its sleep finish.
			while (!owner.stopRequested) {
				HashMap slotMap = owner.getEntryMap(-850141212);
				Iterator iterator = slotMap.keySet().iterator();

				while (iterator.hasNext()) {
					ChannelGroup manager = (ChannelGroup) iterator.next();
					// A paused group is skipped, not removed, so its tracks are ticked again on a
					// later pass once paused is cleared.
					if (!manager.paused) {
						MusicTrack[] channels = (MusicTrack[]) slotMap.get(manager);

						for (int i = 0; i < channels.length; ++i) {
							MusicTrack slot = channels[i];
							slot.tickAndYield((byte) 21);
						}
					}
				}

				// This fixed 25 ms sleep sets the polling rate.
				LevelState.sleepFor(25L);
			}
		} catch (Exception e) {
			ErrorReporter.report(null, e, 1465241606);
		}
	}
	
	public static void createDefaultEntry(byte dummy) {
		int index = 649983844;
		InputHandler.defaultEntry = new NameEntry(
				LanguageTable.instance.translate(TextResources.nameKey, index), "",
				client.targetDefaultCursor * 343772343, 1006, -1,
				0L, 0, 0, true, false, 0L,
				true);
	}

	static final void executeLocalAction(ClientScriptState script, int dummy) {
		ScriptFrame localTarget = script.useSecondary ? script.secondaryFrame : script.primaryFrame;

		RangeOp.popIntoField(localTarget.vars, localTarget.operand, script, 396379713);
	}

	public static boolean isInRange(int value, int dummy) {
		// Both bounds are inclusive, so the first and last slot ids themselves count as in range.
		return value >= ItemSlotType.firstSlot.id * 234133761
				&& value <= ItemSlotType.lastSlot.id * 234133761;
	}

	CallbackPoller(TickedCacheDriver audio) {
		owner = audio;
	}

	static final void executeSetOrToggle(ObjectDefinition vars, ComponentTable operand, ClientScriptState state, byte dummy) {
		// The decrement is twice the single-slot step, so two ints are popped: k from the new base
		// slot and v from the slot above it.
		state.intStackSize -= 402182018;

		int key = -40654783 * state.intStackSize;
		int k = state.intStack[key];
		int value = -40654783 * state.intStackSize + 1;
		int v = state.intStack[value];

		int index = 213104173;
		int count = index
				* ((DecodableConfig) ConfigCache.configs.lookup(k, 567486590)).count;

		// If count is 5, v = 5 clears key k, while v = 3 stores 3 under k.
		if (count != v) {
			vars.setValue(k, v, (byte) 16);
		} else {
			vars.clearValue(k, -323089995);
		}
	}
}

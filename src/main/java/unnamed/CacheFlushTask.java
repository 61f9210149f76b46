/*
 * Runs a background loop that repeatedly walks the driver's map from ChannelGroup keys to
 * MusicTrack arrays until the driver's stopRequested flag is set. Each pass skips paused groups
 * and calls tickAndYield on every track of the others, then calls Cursor.scheduleTicks(25L) before
 * the next pass. The loop sits inside the try, so any exception ends it and goes to
 * ErrorReporter.report. The class also holds static script helpers that read or change a
 * ClientScriptState's int stack or client-wide values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

class CacheFlushTask implements Runnable {

	/**
	 * Shared with the code that stops the loop: it supplies both the stop flag and the
	 * group-to-tracks map read on each pass.
	 */
	final TickedCacheDriver driver;
	public static WidgetSlotView sharedTaskQueue;
	static int targetFlags;

	/**
	 * Periodic flush loop; ticks every active track until the driver stops.
	 */
	@Override
	public void run() {
		try {
			try {
				while (true) {
					// The flag is read once per pass, so a stop request takes effect only after
					// the current pass and its wait finish.
					if (driver.stopRequested) {
						break;
					}

					HashMap map = this.driver.getEntryMap(-850141212);
					Iterator it = map.keySet().iterator();
					while (it.hasNext()) {
						ChannelGroup node = (ChannelGroup) it.next();
						// A paused group's tracks are left untouched for this pass but are ticked
						// again once the flag clears.
						if (node.paused) {
							continue;
						}
						MusicTrack[] values = (MusicTrack[]) map.get(node);
						for (int i = 0; i < values.length; ++i) {
							MusicTrack track = values[i];
							track.tickAndYield((byte) 21);
						}
					}

					Cursor.scheduleTicks(25L);
				}
			} catch (Exception ex) {
				ErrorReporter.report(null, (Throwable) ex, 1465241606);
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cu.run(" + ')');
		}
	}

	CacheFlushTask(TickedCacheDriver driver) {
		this.driver = driver;
	}

	/**
	 * Same pass-and-wait loop as run, but a failure from the report call propagates unwrapped.
	 */
	public void runPollLoopA() {
		try {
			while (true) {
				if (driver.stopRequested) {
					break;
				}

				HashMap map = this.driver.getEntryMap(-8482813);
				Iterator it = map.keySet().iterator();
				while (it.hasNext()) {
					ChannelGroup node = (ChannelGroup) it.next();
					if (node.paused) {
						continue;
					}
					MusicTrack[] values = (MusicTrack[]) map.get(node);
					for (int i = 0; i < values.length; ++i) {
						MusicTrack track = values[i];
						track.tickAndYield((byte) -15);
					}
				}

				Cursor.scheduleTicks(25L);
			}
		} catch (Exception ex) {
			ErrorReporter.report(null, (Throwable) ex, 968375954);
		}
	}

	/**
	 * Another copy of the same loop, differing only in the argument values passed.
	 */
	public void runPollLoopB() {
		try {
			while (true) {
				if (driver.stopRequested) {
					break;
				}

				HashMap map = this.driver.getEntryMap(-152371491);
				Iterator it = map.keySet().iterator();
				while (it.hasNext()) {
					ChannelGroup node = (ChannelGroup) it.next();
					if (node.paused) {
						continue;
					}
					MusicTrack[] values = (MusicTrack[]) map.get(node);
					for (int i = 0; i < values.length; ++i) {
						MusicTrack track = values[i];
						track.tickAndYield((byte) -12);
					}
				}

				Cursor.scheduleTicks(25L);
			}
		} catch (Exception ex) {
			ErrorReporter.report(null, (Throwable) ex, -1173700924);
		}
	}

	/**
	 * True only for 1, 3 and 5; for example 2 or 0 gives false.
	 */
	public static boolean isSupportedMode(int mode, byte dummy) {
		try {
			return mode == 1 || mode == 3 || mode == 5;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cu.a(" + ')');
		}
	}

	/**
	 * Replaces OptionMenu.firstMenuEntry with a new entry whose label is the menu text for the
	 * current client language.
	 */
	static void createDefaultWorld(byte dummy) {
		try {
			OptionMenu.firstMenuEntry = new PackageEntry(LanguageTable.menuLabel.getString(
					client.language, 649983844), "", client.targetDefaultCursor * 343772343,
					1006, -1, 0L, 0, 0, true, false, 0L, true);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cu.v(" + ')');
		}
	}

	/**
	 * Inclusive on both ends: values equal to either scaled bound pass.
	 */
	public static boolean isInRange(int value, int dummy) {
		try {
			return value >= 234133761 * Bounds2.MIN.id
					&& value <= 234133761 * Bounds2.MAX.id;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cu.l(" + ')');
		}
	}

	static final void executeInteraction(ClientScriptState state, int dummy) {
		try {
			// The secondary frame wins whenever useSecondary is set; its definition and table go
			// to RangeOp.popIntoField.
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			RangeOp.popIntoField(frame.definition, frame.table, state, 396379713);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cu.iw(" + ')');
		}
	}

	static final void updateSlotState(ObjectDefinition def,
			ComponentTable table, ClientScriptState state, byte dummy) {
		try {
			// Pops two ints, an index and a level, from the int stack.
			state.intStackSize -= 402182018;
			int index = state.intStack[-40654783 * state.intStackSize];
			int level = state.intStack[-40654783 * state.intStackSize + 1];
			UserProfile currentLevel = (UserProfile) Config.profiles.getRecord(index,
					567486590);
			// The definition keeps the property only when the level differs from the profile
			// record's level; a matching level removes it.
			if (213104173 * currentLevel.level != level) {
				def.setIntProperty(index, level, (byte) 16);
			} else {
				def.removeProperty(index, -323089995);
			}
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrapError(exception, "cu.fp(" + ')');
		}
	}
}

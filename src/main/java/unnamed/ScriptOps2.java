/*
 * Formats a looked-up value as text for KeyFormatter. Also provides ClientScript opcodes that move
 * ints between a ClientScriptState int stack and client state: component font ids, the root
 * interface id, varbit values, the current scene path slot, and widget actions. Each opcode reads
 * its inputs from the top of the int stack before pushing any result. parseIntRadix is a
 * standalone signed integer parser for radixes 2 to 36.
 */
package unnamed;

public class ScriptOps2 implements KeyFormatter {

	@Override
	public String formatKey(ModeType2 mode, int[] args, long value) {
		try {
			// NORMAL, MASKED, FIXED and OUTLINE read a string from the ValueTable selected by
			// args[0]. LINEAR and PULSING return the item name for value. Any other mode gives
			// null. value is truncated to int before use.
			if (mode == ModeType2.NORMAL) {
				return ((ValueTable) WidgetPanel.sharedState.getRecord(args[0], -1459561606)).getStringOrDefault((int) value, -454155815);
			} else if (mode == ModeType2.LINEAR || mode == ModeType2.PULSING) {
				return ((ItemComposition) FileCache.lookup.getRecord((int) value, 122969472)).name;
			} else {
				return mode != ModeType2.MASKED && mode != ModeType2.FIXED && mode != ModeType2.OUTLINE ? null : ((ValueTable) WidgetPanel.sharedState.getRecord(args[0], 2087306011)).getStringOrDefault((int) value, -70232415);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mh.p(" + ')');
		}
	}

	static final void pushGroupId(ClientScriptState state, byte unused) {
		try {
			ObjectDefinition component = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -394);
			// The result goes into the slot the component id was taken from, so the stack size
			// ends where it started.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = component.fontId * 1209506367;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mh.sg(" + ')');
		}
	}

	static final void pushPendingIndex(ClientScriptState state, byte unused) {
		try {
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.rootInterfaceId * -1899467487;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mh.ars(" + ')');
		}
	}

	static final void pushVarbitValue(ClientScriptState state, int unused) {
		try {
			int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.varbits.getValue(id, (byte) 94);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mh.aua(" + ')');
		}
	}

	static final void pushLocalSlot(ClientScriptState state, int unused) {
		try {
			// Needs ScriptOps4.sceneCache to be set. resetGameState sets it to null, and a null
			// here surfaces through wrapError.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ScriptOps4.sceneCache.path.current(-860342304);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mh.vu(" + ')');
		}
	}

	static int parseIntRadix(CharSequence text, int radix, boolean allowPlus, int unused) {
		try {
			// A radix outside 2..36 throws IllegalArgumentException carrying the radix.
			if (radix >= 2 && radix <= 36) {
				int negative = 0;
				boolean hasDigits = false;
				int result = 0;
				int length = text.length();

				for (int i = 0; i < length; ++i) {
					int digit = text.charAt(i);
					// A sign is accepted only as the first character, and '+' only when allowPlus
					// is true. A sign on its own leaves hasDigits false, so it is rejected.
					if (0 == i) {
						if (digit == 45) {
							negative = 1;
							continue;
						}

						if (digit == 43 && allowPlus) {
							continue;
						}
					}

					// Letters of either case map to 10..35, so 'F' and 'f' both give 15. Any other
					// character, or a digit not below radix, is rejected.
					if (digit >= 48 && digit <= 57) {
						digit -= 48;
					} else if (digit >= 65 && digit <= 90) {
						digit -= 55;
					} else {
						if (digit < 97 || digit > 122) {
							throw new NumberFormatException();
						}

						digit -= 87;
					}

					if (digit >= radix) {
						throw new NumberFormatException();
					}

					// Negative numbers are built from negated digits, so the most negative int,
					// such as "-80000000" in radix 16, parses without overflow.
					if (negative != 0) {
						digit = -digit;
					}

					// In radix 10, result 214748365 with digit 0 wraps to -2147483646. Dividing
					// that by 10 no longer gives result, so the check below throws.
					int next = result * radix + digit;
					// overflow check
					if (result != next / radix) {
						throw new NumberFormatException();
					}

					result = next;
					hasDigits = true;
				}

				// An empty string also ends here with NumberFormatException.
				if (!hasDigits) {
					throw new NumberFormatException();
				} else {
					return result;
				}
			} else {
				throw new IllegalArgumentException("" + radix);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mh.j(" + ')');
		}
	}

	static final void applyWidgetAction(ClientScriptState state, int unused) {
		try {
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The high 16 bits of componentId select the sceneItems entry that is passed alongside
			// the found component.
			UIFormatter.runAction(ComponentLoader.findBlock(componentId, (short) -21651), PendingMessage.sceneItems[componentId >> 16], state, -799170429);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "mh.nf(" + ')');
		}
	}
}

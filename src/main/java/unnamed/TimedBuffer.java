/*
 * Holds a music track with a PacketBuffer, a flag and two timing fields. Releasing or closing
 * hands the buffer back only when closeOnRelease is false, and resets both timing fields to their
 * construction values. The static helpers do client-script stack work, splice nodes into a doubly
 * linked list, print error text and close open interfaces.
 */
package unnamed;

public class TimedBuffer {

	final MusicTrack musicTrack;
	PacketBuffer buffer;
	boolean closeOnRelease;
	int nextTime;
	int lastTime;

	void releaseBuffer(byte check) {
		try {
			// This branch is taken only when closeOnRelease is false. A buffer flagged true is
			// left untouched, while the timing fields are reset in both cases.
			if (null != this.buffer && false == this.closeOnRelease) {
				this.buffer.release3(1447561562);
			}

			// Resetting to the constructor's values lets a released instance read the same as a
			// newly built one.
			this.nextTime = 992435701;
			this.lastTime = 1866039933;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qs.p(" + ')');
		}
	}

	/**
	 * Does the same work as releaseBuffer, without the check argument.
	 */
	void closeBuffer() {
		if (null != this.buffer && false == this.closeOnRelease) {
			this.buffer.release3(1184988699);
		}

		this.nextTime = 992435701;
		this.lastTime = 1866039933;
	}

	TimedBuffer(MusicTrack track, PacketBuffer buffer, boolean closeOnRelease) {
		try {
			this.musicTrack = track;
			this.buffer = buffer;
			this.closeOnRelease = closeOnRelease;
			this.nextTime = 992435701;
			this.lastTime = 1866039933;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qs.<init>(" + ')');
		}
	}

	static final void executeScriptCommand(ClientScriptState state, int check) {
		try {
			int componentId = state.intStack[(state.intStackSize -= 201091009) * -40654783];
			// The high 16 bits of the popped id select the sceneItems entry, and the full id
			// selects the component.
			NodeIterator.executeSetField(ComponentLoader.findBlock(componentId, (short) -10924), PendingMessage.sceneItems[componentId >> 16], state, 456261205);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qs.db(" + ')');
		}
	}

	/**
	 * Unlinks the node from any list first, then splices it between after and after.next. For
	 * example, with A⇄B, linkAfter(X, A) gives A⇄X⇄B.
	 */
	public static void linkAfter(CachedNode node, CachedNode after, int check) {
		try {
			if (node.next != null) {
				node.unlink((short) -8300);
			}

			node.next = after.next;
			node.previous = after;
			node.next.previous = node;
			node.previous.next = node;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qs.a(" + ')');
		}
	}

	static final void getEntryIndex(ClientScriptState state, int check) {
		try {
			AnimSequence sequence = ClientConstants.findSceneById(state.intStack[(state.intStackSize -= 201091009) * -40654783]);
			if (sequence == null) {
				// The push reuses the slot just popped, so the stack size ends as it began. The
				// value pushed is -1 when no sequence is found.
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
			} else {
				state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = sequence.colour * -1120800323;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qs.ahn(" + ')');
		}
	}

	static final void pushGroupId(ClientScriptState state, short check) {
		try {
			ObjectDefinition component = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -27697);
			// Replaces the popped component id with that component's itemId.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1405041399 * component.itemId;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qs.sl(" + ')');
		}
	}

	static final void printErrorMessage(String message, byte check) {
		try {
			// Each "%0a" becomes a line break, so "a%0ab" prints as two lines after "Error: ".
			System.out.println("Error: " + StringUtil.replaceAll(message, "%0a", "\n", 1333278232));
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qs.o(" + ')');
		}
	}

	public static final void clearPlayers(boolean force, int check) {
		try {
			// The close packet is queued before the walk, so it is sent even when no entry is
			// removed.
			SceneBuilder frame = StreamLoaderFactory.createStreamBuffer(OpcodeKind.CloseInterface, client.connection.outKeys, 852043838);
			client.connection.queuePacket(frame, (byte) 76);

			for (SizedBox box = (SizedBox) client.openInterfaces.firstNode((byte) -108); null != box; box = (SizedBox) client.openInterfaces.nextInBucket(292963226)) {
				// Restart from the head when the current entry is no longer active
				if (!box.isLinkedToNext((byte) 4)) {
					box = (SizedBox) client.openInterfaces.firstNode((byte) -68);
					if (box == null) {
						break;
					}
				}

				// Only entries whose width reads 0 are removed, and force is passed through to
				// removeLinkedSubs.
				if (0 == box.width * -1936799751) {
					LongHashTable.removeLinkedSubs(box, true, force, -1949566390);
				}
			}

			if (null != client.pendingState) {
				// The pending state is passed to markSoundSlot before the field is cleared.
				CachedArchive.markSoundSlot(client.pendingState, (short) 492);
				client.pendingState = null;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qs.lg(" + ')');
		}
	}

	static final void handleInputEvent(ClientScriptState state, int check) {
		try {
			// useSecondary selects which frame's definition and table are passed to
			// setNameFromStack.
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ComponentFactory.setNameFromStack(frame.definition, frame.table, state, (short) 17402);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "qs.nj(" + ')');
		}
	}
}

/*
 * Queue of SessionControl records plus two static helpers. writeLocation writes one byte naming a
 * DateStyle chosen from login state, then a value that depends on that style. pushClientKey pushes
 * a value from the active NPC onto the script int stack.
 */
package unnamed;

/**
 * Holds SessionControl instances, which the factory creates by class.
 */
public class WidgetView extends EventQueue {

	public WidgetView(final GameType context, final Language config, final GroupCache cache) {
		super(context, config, cache, BitMask.mask4, 64, new ClassInstanceFactory(SessionControl.class));
	}

	@Override
	public Cacheable getRecord(int key, int flag) {
		try {
			// getRecord, getCachedRecord and findRecord all go through super.getRecord and return the same object.
			SessionControl obj = (SessionControl) super.getRecord(key, 161007306);
			if (obj.hasExtra) {
			}
			return obj;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ame.p(").append(')').toString());
		}
	}

	@Override
	public Cacheable getCachedRecord(int key) {
		// The cast throws ClassCastException if the superclass returns another Cacheable type, and
		// unlike getRecord this form has no wrapping catch.
		SessionControl obj = (SessionControl) super.getRecord(key, -1923109568);

		if (obj.hasExtra) {
		}

		return obj;
	}

	@Override
	public Cacheable findRecord(int key) {
		SessionControl obj = (SessionControl) super.getRecord(key, -477137311);

		if (obj.hasExtra) {
		}

		return obj;
	}

	static void writeLocation(final PacketBuffer buffer, final long key) {
		try {
			DateStyle style;

			// A loginCode that is null or not exactly six characters gives FIRST when sharedHolder
			// has the key and THIRD when it does not; a six-character code gives SECOND if
			// remember is set, otherwise FOURTH.
			if (LoginSession.loginCode == null || LoginSession.loginCode.length() != 6) {
				if (ScriptHandlers.sharedHolder.containsKey(key)) {
					style = DateStyle.FIRST;
				} else {
					style = DateStyle.THIRD;
				}
			} else if (LoginSession.remember) {
				style = DateStyle.SECOND;
			} else {
				style = DateStyle.FOURTH;
			}

			buffer.writeByte(style.getIndex(), (byte) 8);

			// The case is picked from style.id times a constant, not from the index byte just
			// written.
			switch (-1021862571 * style.id) {

			case 0:
				buffer.writeIntBE(ScriptHandlers.sharedHolder.get(key), (byte) -18);
				break;

			case 1:
			case 3:
				// parseInt throws NumberFormatException for a code that is null or not all digits,
				// such as "12ab56", and the catch wraps it.
				buffer.writeMedium(Integer.parseInt(LoginSession.loginCode), (byte) -14);
				buffer.offset += 850991277;
				break;

			case 2:
				buffer.offset -= 891002188;
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, new StringBuilder().append("ame.h(").append(')').toString());
		}
	}

	static final void pushClientKey(ClientScriptState state, int opcode) {
		try {
			NpcActor clientNpc = (NpcActor) state.activeEntity;
			// If the active entity is not an NpcActor, the cast throws and the catch wraps it.
			state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = clientNpc.animationId * 1247580715;
		} catch (RuntimeException runtimeException) {
			throw ErrorReporter.wrapError(runtimeException, new StringBuilder().append("ame.avj(").append(')').toString());
		}
	}
}

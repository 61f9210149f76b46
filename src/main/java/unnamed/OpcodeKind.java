/*
 * Defines a fixed set of opcode kinds, each pairing an id with a limit, plus static helpers for
 * script calls and window-size reports. Every constant is built once during class initialisation:
 * Kind0 by its field initialiser and the rest by the static block, with each KindN given id N, so
 * ids run from 0 to 121 with none repeated. The constructor stores both values multiplied by fixed
 * factors, so readers must apply the matching factor. The static helpers pop operands from a
 * ClientScriptState stack or read window sizes and pass the values to other parts of the client,
 * rewrapping any RuntimeException through ErrorReporter.
 */
package unnamed;

public class OpcodeKind {

	/**
	 * Constants are declared in an order unrelated to their ids, but each name's number matches
	 * the id it is built with.
	 */
	public static final OpcodeKind Kind17;
	public static final OpcodeKind Kind102;
	public static final OpcodeKind Kind2;
	public static final OpcodeKind Kind33;
	public static final OpcodeKind Kind4;
	public static final OpcodeKind Kind51;
	public static final OpcodeKind Kind6;
	public static final OpcodeKind Kind73;
	public static final OpcodeKind Kind8;
	public static final OpcodeKind Kind9;
	public static final OpcodeKind Kind99;
	public static final OpcodeKind Kind18;
	public static final OpcodeKind Kind12;
	/**
	 * Kind69, like Kind65, Kind76 and Kind107, is package-private while the other constants are
	 * public.
	 */
	static final OpcodeKind Kind69;
	public static final OpcodeKind Kind14;
	public static final OpcodeKind Kind15;
	public static final OpcodeKind Kind16;
	public static final OpcodeKind Kind75;
	public static final OpcodeKind Kind1;
	public static final OpcodeKind Kind19;
	public static final OpcodeKind Kind84;
	public static final OpcodeKind Kind21;
	public static final OpcodeKind Kind22;
	public static final OpcodeKind Kind11;
	public static final OpcodeKind Kind24;
	public static final OpcodeKind Kind25;
	public static final OpcodeKind Kind60;
	public static final OpcodeKind Kind27;
	public static final OpcodeKind Kind28;
	public static final OpcodeKind Kind29;
	public static final OpcodeKind Kind35;
	public static final OpcodeKind Kind80;
	public static final OpcodeKind Kind32;
	public static final OpcodeKind Kind61;
	public static final OpcodeKind Kind34;
	public static final OpcodeKind Kind63;
	public static final OpcodeKind Kind36;
	public static final OpcodeKind Kind37;
	public static final OpcodeKind Kind38;
	public static final OpcodeKind Kind39;
	public static final OpcodeKind Kind40;
	public static final OpcodeKind Kind41;
	public static final OpcodeKind Kind42;
	public static final OpcodeKind Kind43;
	public static final OpcodeKind Kind44;
	public static final OpcodeKind Kind10;
	public static final OpcodeKind Kind13;
	public static final OpcodeKind Kind47;
	public static final OpcodeKind Kind48;
	public static final OpcodeKind Kind49;
	public static final OpcodeKind Kind50;
	public static final OpcodeKind Kind26;
	public static final OpcodeKind Kind52;
	public static final OpcodeKind Kind53;
	public static final OpcodeKind Kind54;
	public static final OpcodeKind Kind55;
	public static final OpcodeKind Kind56;
	public static final OpcodeKind Kind57;
	public static final OpcodeKind Kind97;
	public static final OpcodeKind Kind105;
	/**
	 * Kind0 is the only constant set at its declaration; Java runs static initialisers in text
	 * order, so it exists before the static block below builds the others.
	 */
	public static final OpcodeKind Kind0 = new OpcodeKind(0, -1);
	public static final OpcodeKind Kind7;
	public static final OpcodeKind Kind95;
	public static final OpcodeKind Kind62;
	public static final OpcodeKind Kind46;
	static final OpcodeKind Kind65;
	public static final OpcodeKind Kind66;
	public static final OpcodeKind Kind67;
	public static final OpcodeKind Kind68;
	public static final OpcodeKind Kind108;
	public static final OpcodeKind Kind70;
	public static final OpcodeKind Kind71;
	public static final OpcodeKind Kind72;
	public static final OpcodeKind Kind58;
	public static final OpcodeKind Kind74;
	// Stored scaled by an obfuscation multiplier
	final int id;
	static final OpcodeKind Kind76;
	public static final OpcodeKind Kind77;
	public static final OpcodeKind Kind78;
	public static final OpcodeKind Kind79;
	public static final OpcodeKind Kind64;
	static final OpcodeKind Kind107;
	public static final OpcodeKind Kind82;
	public static final OpcodeKind Kind83;
	public static final OpcodeKind Kind30;
	public static final OpcodeKind Kind85;
	public static final OpcodeKind Kind86;
	public static final OpcodeKind Kind87;
	public static final OpcodeKind Kind88;
	public static final OpcodeKind Kind113;
	public static final OpcodeKind Kind90;
	public static final OpcodeKind Kind91;
	public static final OpcodeKind Kind5;
	public static final OpcodeKind Kind93;
	public static final OpcodeKind Kind94;
	public static final OpcodeKind Kind116;
	public static final OpcodeKind Kind96;
	public static final OpcodeKind Kind23;
	public static final OpcodeKind Kind98;
	public static final OpcodeKind Kind59;
	public static final OpcodeKind Kind100;
	public static final OpcodeKind Kind89;
	public static final OpcodeKind Kind120;
	public static final OpcodeKind Kind92;
	public static final OpcodeKind Kind104;
	public static final OpcodeKind Kind119;
	public static final OpcodeKind Kind106;
	public static final OpcodeKind Kind45;
	public static final OpcodeKind Kind81;
	public static final OpcodeKind Kind109;
	public static final OpcodeKind Kind110;
	public static final OpcodeKind Kind111;
	public static final OpcodeKind Kind112;
	public static final OpcodeKind Kind20;
	public static final OpcodeKind Kind114;
	public static final OpcodeKind Kind115;
	public static final OpcodeKind Kind31;
	public static final OpcodeKind Kind117;
	public static final OpcodeKind Kind118;
	public static final OpcodeKind Kind101;
	public static final OpcodeKind Kind103;
	public static final OpcodeKind Kind121;
	public static final OpcodeKind Kind3;
	/**
	 * Limits passed to the constructor range from -2 to 18, and -1 and -2 recur often, so code
	 * reading this field must expect values below zero.
	 */
	final int limit;

	static {
		Kind1 = new OpcodeKind(1, -1);
		Kind2 = new OpcodeKind(2, 6);
		Kind3 = new OpcodeKind(3, 0);
		Kind4 = new OpcodeKind(4, 7);
		Kind5 = new OpcodeKind(5, 7);
		Kind6 = new OpcodeKind(6, 2);
		Kind7 = new OpcodeKind(7, 7);
		Kind8 = new OpcodeKind(8, 16);
		Kind9 = new OpcodeKind(9, 2);
		Kind10 = new OpcodeKind(10, 8);
		Kind11 = new OpcodeKind(11, 3);
		Kind12 = new OpcodeKind(12, 1);
		Kind13 = new OpcodeKind(13, 4);
		Kind14 = new OpcodeKind(14, -2);
		Kind15 = new OpcodeKind(15, 18);
		Kind16 = new OpcodeKind(16, -1);
		Kind17 = new OpcodeKind(17, 8);
		Kind18 = new OpcodeKind(18, -2);
		Kind19 = new OpcodeKind(19, 9);
		Kind20 = new OpcodeKind(20, 4);
		Kind21 = new OpcodeKind(21, -1);
		Kind22 = new OpcodeKind(22, 2);
		Kind23 = new OpcodeKind(23, 8);
		Kind24 = new OpcodeKind(24, 7);
		Kind25 = new OpcodeKind(25, -1);
		Kind26 = new OpcodeKind(26, 7);
		Kind27 = new OpcodeKind(27, -2);
		Kind28 = new OpcodeKind(28, 0);
		Kind29 = new OpcodeKind(29, 7);
		Kind30 = new OpcodeKind(30, 15);
		Kind31 = new OpcodeKind(31, 9);
		Kind32 = new OpcodeKind(32, 18);
		Kind33 = new OpcodeKind(33, 8);
		Kind34 = new OpcodeKind(34, 3);
		Kind35 = new OpcodeKind(35, 8);
		Kind36 = new OpcodeKind(36, -1);
		Kind37 = new OpcodeKind(37, -1);
		Kind38 = new OpcodeKind(38, 8);
		Kind39 = new OpcodeKind(39, -2);
		Kind40 = new OpcodeKind(40, 3);
		Kind41 = new OpcodeKind(41, 9);
		Kind42 = new OpcodeKind(42, 9);
		Kind43 = new OpcodeKind(43, -1);
		Kind44 = new OpcodeKind(44, 17);
		Kind45 = new OpcodeKind(45, 3);
		Kind46 = new OpcodeKind(46, -1);
		Kind47 = new OpcodeKind(47, 1);
		Kind48 = new OpcodeKind(48, -1);
		Kind49 = new OpcodeKind(49, 0);
		Kind50 = new OpcodeKind(50, -1);
		Kind51 = new OpcodeKind(51, -1);
		Kind52 = new OpcodeKind(52, 4);
		Kind53 = new OpcodeKind(53, 3);
		Kind54 = new OpcodeKind(54, 3);
		Kind55 = new OpcodeKind(55, 4);
		Kind56 = new OpcodeKind(56, -1);
		Kind57 = new OpcodeKind(57, 0);
		Kind58 = new OpcodeKind(58, 9);
		Kind59 = new OpcodeKind(59, 3);
		Kind60 = new OpcodeKind(60, 4);
		Kind61 = new OpcodeKind(61, 8);
		Kind62 = new OpcodeKind(62, 12);
		Kind63 = new OpcodeKind(63, -1);
		Kind64 = new OpcodeKind(64, -1);
		Kind65 = new OpcodeKind(65, -2);
		Kind66 = new OpcodeKind(66, 4);
		Kind67 = new OpcodeKind(67, 1);
		Kind68 = new OpcodeKind(68, 4);
		Kind69 = new OpcodeKind(69, 9);
		Kind70 = new OpcodeKind(70, 0);
		Kind71 = new OpcodeKind(71, 3);
		Kind72 = new OpcodeKind(72, -1);
		Kind73 = new OpcodeKind(73, 1);
		Kind74 = new OpcodeKind(74, -1);
		Kind75 = new OpcodeKind(75, -1);
		Kind76 = new OpcodeKind(76, -2);
		Kind77 = new OpcodeKind(77, 11);
		Kind78 = new OpcodeKind(78, -2);
		Kind79 = new OpcodeKind(79, 9);
		Kind80 = new OpcodeKind(80, 11);
		Kind81 = new OpcodeKind(81, 8);
		Kind82 = new OpcodeKind(82, 3);
		Kind83 = new OpcodeKind(83, -2);
		Kind84 = new OpcodeKind(84, 6);
		Kind85 = new OpcodeKind(85, 16);
		Kind86 = new OpcodeKind(86, 8);
		Kind87 = new OpcodeKind(87, -1);
		Kind88 = new OpcodeKind(88, 5);
		Kind89 = new OpcodeKind(89, 3);
		Kind90 = new OpcodeKind(90, -1);
		Kind91 = new OpcodeKind(91, 7);
		Kind92 = new OpcodeKind(92, -1);
		Kind93 = new OpcodeKind(93, 6);
		Kind94 = new OpcodeKind(94, 0);
		Kind95 = new OpcodeKind(95, 3);
		Kind96 = new OpcodeKind(96, -2);
		Kind97 = new OpcodeKind(97, 3);
		Kind98 = new OpcodeKind(98, -2);
		Kind99 = new OpcodeKind(99, 8);
		Kind100 = new OpcodeKind(100, -1);
		Kind101 = new OpcodeKind(101, -1);
		Kind102 = new OpcodeKind(102, 3);
		Kind103 = new OpcodeKind(103, 9);
		Kind104 = new OpcodeKind(104, 5);
		Kind105 = new OpcodeKind(105, -2);
		Kind106 = new OpcodeKind(106, -1);
		Kind107 = new OpcodeKind(107, 1);
		Kind108 = new OpcodeKind(108, 4);
		Kind109 = new OpcodeKind(109, -1);
		Kind110 = new OpcodeKind(110, 4);
		Kind111 = new OpcodeKind(111, -1);
		Kind112 = new OpcodeKind(112, -1);
		Kind113 = new OpcodeKind(113, 15);
		Kind114 = new OpcodeKind(114, 3);
		Kind115 = new OpcodeKind(115, -2);
		Kind116 = new OpcodeKind(116, 1);
		Kind117 = new OpcodeKind(117, -1);
		Kind118 = new OpcodeKind(118, 3);
		Kind119 = new OpcodeKind(119, 3);
		Kind120 = new OpcodeKind(120, 4);
		Kind121 = new OpcodeKind(121, 3);
	}

	/**
	 * Package-private, so kinds can be created only from this package; every constant here goes
	 * through it with a literal pair.
	 */
	OpcodeKind(int id, int limit) {

		try {
			this.id = id * -934667349;
			this.limit = limit * 1720519295;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mp.<init>(" + ')');
		}

	}

	static final void setClientProperty(ClientScriptState state, byte dummy) {
		try {
			// The object stack drops by two slots before reading, so the two values read are the
			// former top two, lower slot first; each must be a String, or the cast throws
			// ClassCastException, which the catch rewraps.
			state.objectStackSize -= -1262666058;
			WebcamScriptOps.sendTruncatedMessage((String) state.objectStack[state.objectStackSize * -1930397485], (String) state.objectStack[state.objectStackSize * -1930397485 + 1], (byte) 5);

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mp.ye(" + ')');
		}
	}

	/**
	 * Pops one widget id and passes its block, its group entry and the state on to
	 * ArchiveLoader.setWidgetText.
	 */
	static final void runScriptEvent(ClientScriptState state, int dummy) {
		try {
			// The size is reduced before indexing, so the read takes the slot that was on top.
			int widgetId = state.intStack[(state.intStackSize -= 201091009) * -40654783];

			// The high 16 bits select the group
			ArchiveLoader.setWidgetText(ComponentLoader.findBlock(widgetId, (short) -569), PendingMessage.sceneItems[widgetId >> 16], state, 311747569);

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mp.na(" + ')');
		}
	}

	static final void runNotifier(ClientScriptState state, byte dummy) {
		try {
			// The active frame is the secondary one when useSecondary is set, otherwise the
			// primary; only its definition and table are handed on, along with the whole state.
			ScriptFrame frame = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
			ScriptNotifier.notify(frame.definition, frame.table, state, -1815773896);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mp.nt(" + ')');
		}
	}

	static void reportWindowSize(byte dummy) {
		try {
			// Width and height start from the screen and canvas sizes and are then capped by the
			// frame sizes, so each ends as the smaller of its two: a 1920-wide screen in a
			// 1280-wide frame reports 1280.
			int width = ScreenSize.width * 1881245841;
			int height = -1922042493 * UiState.canvasHeight;
			if (-1952234489 * GameApplet.frameWidth < width) {
				width = -1952234489 * GameApplet.frameWidth;
			}

			if (462225311 * SoftwareFramebuffer.frameHeight < height) {
				height = 462225311 * SoftwareFramebuffer.frameHeight;
			}
			// Any Throwable from the dispatch, Errors included, is swallowed here, so a failed
			// report never reaches the outer catch and the method returns normally; only faults
			// while reading the sizes are rewrapped.
			try {
				// The dispatch is skipped while ConfigRegistry.current is null, since the fourth
				// value is read from it.
				if (ConfigRegistry.current != null) {
					Dispatcher2.dispatcher.invoke(new Object[]{width, height, ObjectEntry.getSceneState(-763497040), ConfigRegistry.current.secondaryDisplay.getLevel(-2079486453)}, 1999826634);
				}
			} catch (Throwable ignored) {
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "mp.fs(" + ')');
		}
	}

}

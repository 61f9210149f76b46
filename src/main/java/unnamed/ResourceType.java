/*
 * Creates a fixed set of ResourceType instances, each held in its own static field whose number
 * matches its constructor argument. The class also holds several unrelated static helpers: one
 * loads native libraries and starts the Twitch integration, one pushes a preference flag onto a
 * script's int stack, one compares sortable entries on two levels, one returns a three-element
 * ColourTable array, and one clears the active session before a reset. None of the helpers reads
 * the ResourceType constants, so they share no state with them beyond living in the same class.
 */
package unnamed;

import com.jagex.twitchtv.TwitchTV;

public class ResourceType
{
	static ResourceType TYPE_85;
	static ResourceType TYPE_114;
	public static ResourceType TYPE_24;
	static ResourceType TYPE_1;
	static ResourceType TYPE_117;
	static ResourceType TYPE_27;
	public static ResourceType TYPE_61;
	static ResourceType TYPE_94;
	static ResourceType TYPE_76;
	static ResourceType TYPE_0;
	static ResourceType TYPE_8;
	static ResourceType TYPE_31;
	static ResourceType TYPE_92;
	static ResourceType TYPE_26;
	static ResourceType TYPE_84;
	static ResourceType TYPE_107;
	static ResourceType TYPE_47;
	static ResourceType TYPE_16;
	static ResourceType TYPE_103;
	static ResourceType TYPE_123;
	static ResourceType TYPE_81;
	static ResourceType TYPE_119;
	static ResourceType TYPE_97;
	static ResourceType TYPE_12;
	public static ResourceType TYPE_28;
	public static ResourceType TYPE_79;
	static ResourceType TYPE_122;
	static ResourceType TYPE_37;
	static ResourceType TYPE_9;
	static ResourceType TYPE_113;
	static ResourceType TYPE_121;
	static ResourceType TYPE_40;
	static ResourceType TYPE_56;
	static ResourceType TYPE_96;
	static ResourceType TYPE_11;
	static ResourceType TYPE_95;
	static ResourceType TYPE_51;
	static ResourceType TYPE_108;
	static ResourceType TYPE_21;
	static ResourceType TYPE_42;
	static ResourceType TYPE_36;
	public static ResourceType TYPE_25;
	static ResourceType TYPE_54;
	public static ResourceType TYPE_52;
	static ResourceType TYPE_72;
	static ResourceType TYPE_19;
	static ResourceType TYPE_67;
	static ResourceType TYPE_87;
	static ResourceType TYPE_6;
	static ResourceType TYPE_5;
	static ResourceType TYPE_66;
	static ResourceType TYPE_32;
	static ResourceType TYPE_39;
	static ResourceType TYPE_44;
	static ResourceType TYPE_89;
	static ResourceType TYPE_68;
	static ResourceType TYPE_77;
	static ResourceType TYPE_110;
	static ResourceType TYPE_102;
	static ResourceType TYPE_88;
	/**
	 * TYPE_7 is the only constant built by its own field initializer; all the others are assigned
	 * in the static block below. Java runs field initializers and static blocks in textual order,
	 * so TYPE_7 already exists when that block starts.
	 */
	static ResourceType TYPE_7 = new ResourceType(7);
	static ResourceType TYPE_34;
	static ResourceType TYPE_53;
	static ResourceType TYPE_83;
	static ResourceType TYPE_91;
	static ResourceType TYPE_69;
	static ResourceType TYPE_23;
	static ResourceType TYPE_38;
	static ResourceType TYPE_17;
	static ResourceType TYPE_3;
	public static ResourceType TYPE_63;
	static ResourceType TYPE_45;
	static ResourceType TYPE_33;
	static ResourceType TYPE_115;
	static ResourceType TYPE_46;
	static ResourceType TYPE_71;
	public static ResourceType TYPE_100;
	static ResourceType TYPE_124;
	static ResourceType TYPE_105;
	static ResourceType TYPE_2;
	static ResourceType TYPE_58;
	static ResourceType TYPE_57;
	static ResourceType TYPE_22;
	static ResourceType TYPE_29;
	static ResourceType TYPE_75;
	static ResourceType TYPE_70;
	static ResourceType TYPE_49;
	static ResourceType TYPE_80;
	static ResourceType TYPE_48;
	static ResourceType TYPE_109;
	static ResourceType TYPE_64;
	static ResourceType TYPE_41;
	static ResourceType TYPE_60;
	static ResourceType TYPE_104;
	static ResourceType TYPE_116;
	static ResourceType TYPE_101;
	static ResourceType TYPE_43;
	static ResourceType TYPE_93;
	static ResourceType TYPE_99;
	static ResourceType TYPE_98;
	static ResourceType TYPE_18;
	static ResourceType TYPE_35;
	static ResourceType TYPE_74;
	static ResourceType TYPE_20;
	static ResourceType TYPE_10;
	static ResourceType TYPE_78;
	static ResourceType TYPE_106;
	static ResourceType TYPE_30;
	static ResourceType TYPE_59;
	static ResourceType TYPE_14;
	static ResourceType TYPE_13;
	static ResourceType TYPE_86;
	static ResourceType TYPE_111;
	static ResourceType TYPE_62;
	static ResourceType TYPE_118;
	static ResourceType TYPE_112;
	static ResourceType TYPE_50;
	static ResourceType TYPE_82;
	static ResourceType TYPE_65;
	static ResourceType TYPE_15;
	static ResourceType TYPE_55;
	static ResourceType TYPE_73;
	static ResourceType TYPE_4;
	static ResourceType TYPE_90;
	static ResourceType TYPE_120;
	/**
	 * Holds the constructor argument multiplied by the constant in the constructor, not the raw
	 * number. Comparing it directly with a plain type number such as 24 will not match unless the
	 * same scaling is applied first.
	 */
	public int id;

	/**
	 * Each constant is created once, when the class is first initialised. The assignment order is
	 * irregular, but it has no effect because the constructor only sets id.
	 */
	static
	{
		TYPE_121 = new ResourceType(121);
		TYPE_24 = new ResourceType(24);
		TYPE_1 = new ResourceType(1);
		TYPE_117 = new ResourceType(117);
		TYPE_69 = new ResourceType(69);
		TYPE_66 = new ResourceType(66);
		TYPE_94 = new ResourceType(94);
		TYPE_76 = new ResourceType(76);
		TYPE_0 = new ResourceType(0);
		TYPE_53 = new ResourceType(53);
		TYPE_31 = new ResourceType(31);
		TYPE_92 = new ResourceType(92);
		TYPE_27 = new ResourceType(27);
		TYPE_84 = new ResourceType(84);
		TYPE_107 = new ResourceType(107);
		TYPE_47 = new ResourceType(47);
		TYPE_16 = new ResourceType(16);
		TYPE_103 = new ResourceType(103);
		TYPE_124 = new ResourceType(124);
		TYPE_81 = new ResourceType(81);
		TYPE_119 = new ResourceType(119);
		TYPE_118 = new ResourceType(118);
		TYPE_2 = new ResourceType(2);
		TYPE_28 = new ResourceType(28);
		TYPE_79 = new ResourceType(79);
		TYPE_100 = new ResourceType(100);
		TYPE_61 = new ResourceType(61);
		TYPE_9 = new ResourceType(9);
		TYPE_113 = new ResourceType(113);
		TYPE_112 = new ResourceType(112);
		TYPE_99 = new ResourceType(99);
		TYPE_56 = new ResourceType(56);
		TYPE_114 = new ResourceType(114);
		TYPE_11 = new ResourceType(11);
		TYPE_95 = new ResourceType(95);
		TYPE_51 = new ResourceType(51);
		TYPE_97 = new ResourceType(97);
		TYPE_89 = new ResourceType(89);
		TYPE_42 = new ResourceType(42);
		TYPE_36 = new ResourceType(36);
		TYPE_25 = new ResourceType(25);
		TYPE_40 = new ResourceType(40);
		TYPE_52 = new ResourceType(52);
		TYPE_72 = new ResourceType(72);
		TYPE_19 = new ResourceType(19);
		TYPE_122 = new ResourceType(122);
		TYPE_62 = new ResourceType(62);
		TYPE_6 = new ResourceType(6);
		TYPE_96 = new ResourceType(96);
		TYPE_67 = new ResourceType(67);
		TYPE_86 = new ResourceType(86);
		TYPE_39 = new ResourceType(39);
		TYPE_22 = new ResourceType(22);
		TYPE_41 = new ResourceType(41);
		TYPE_68 = new ResourceType(68);
		TYPE_77 = new ResourceType(77);
		TYPE_110 = new ResourceType(110);
		TYPE_102 = new ResourceType(102);
		TYPE_88 = new ResourceType(88);
		TYPE_55 = new ResourceType(55);
		TYPE_12 = new ResourceType(12);
		TYPE_8 = new ResourceType(8);
		TYPE_83 = new ResourceType(83);
		TYPE_123 = new ResourceType(123);
		TYPE_35 = new ResourceType(35);
		TYPE_91 = new ResourceType(91);
		TYPE_38 = new ResourceType(38);
		TYPE_17 = new ResourceType(17);
		TYPE_44 = new ResourceType(44);
		TYPE_63 = new ResourceType(63);
		TYPE_26 = new ResourceType(26);
		TYPE_33 = new ResourceType(33);
		TYPE_115 = new ResourceType(115);
		TYPE_46 = new ResourceType(46);
		TYPE_71 = new ResourceType(71);
		TYPE_20 = new ResourceType(20);
		TYPE_45 = new ResourceType(45);
		TYPE_105 = new ResourceType(105);
		TYPE_54 = new ResourceType(54);
		TYPE_58 = new ResourceType(58);
		TYPE_57 = new ResourceType(57);
		TYPE_116 = new ResourceType(116);
		TYPE_29 = new ResourceType(29);
		TYPE_75 = new ResourceType(75);
		TYPE_70 = new ResourceType(70);
		TYPE_49 = new ResourceType(49);
		TYPE_80 = new ResourceType(80);
		TYPE_87 = new ResourceType(87);
		TYPE_23 = new ResourceType(23);
		TYPE_64 = new ResourceType(64);
		TYPE_34 = new ResourceType(34);
		TYPE_60 = new ResourceType(60);
		TYPE_104 = new ResourceType(104);
		TYPE_32 = new ResourceType(32);
		TYPE_101 = new ResourceType(101);
		TYPE_43 = new ResourceType(43);
		TYPE_93 = new ResourceType(93);
		TYPE_111 = new ResourceType(111);
		TYPE_98 = new ResourceType(98);
		TYPE_18 = new ResourceType(18);
		TYPE_109 = new ResourceType(109);
		TYPE_74 = new ResourceType(74);
		TYPE_21 = new ResourceType(21);
		TYPE_10 = new ResourceType(10);
		TYPE_78 = new ResourceType(78);
		TYPE_106 = new ResourceType(106);
		TYPE_30 = new ResourceType(30);
		TYPE_59 = new ResourceType(59);
		TYPE_14 = new ResourceType(14);
		TYPE_13 = new ResourceType(13);
		TYPE_5 = new ResourceType(5);
		TYPE_85 = new ResourceType(85);
		TYPE_108 = new ResourceType(108);
		TYPE_3 = new ResourceType(3);
		TYPE_37 = new ResourceType(37);
		TYPE_50 = new ResourceType(50);
		TYPE_82 = new ResourceType(82);
		TYPE_65 = new ResourceType(65);
		TYPE_15 = new ResourceType(15);
		TYPE_48 = new ResourceType(48);
		TYPE_73 = new ResourceType(73);
		TYPE_4 = new ResourceType(4);
		TYPE_90 = new ResourceType(90);
		TYPE_120 = new ResourceType(120);
	}

	ResourceType(int i)
	{
		id = i * 1755659653;
	}

	/**
	 * Allocates a new array on every call, holding FIRST, SECOND and THIRD in that order. Each
	 * caller therefore gets its own array and may change it without affecting other callers.
	 */
	static ColourTable[] getCategoryArray(int i)
	{
		return new ColourTable[] { ColourTable.FIRST, ColourTable.SECOND, ColourTable.THIRD };
	}

	/**
	 * Loads every native library whose name is non-null and whose matching flag is set, then
	 * creates the TwitchTV instance and initialises it. Returns 3 if any library fails to load,
	 * and in that case the Twitch instance is never replaced. Otherwise it returns 2 whether or
	 * not initialisation succeeded. Callers learn of an initialisation failure only because
	 * TwitchState.initialised is not set here and an error is reported.
	 */
	static int initTwitch(int i)
	{
		try
		{
			// libraryNames and libraryFlags are indexed in parallel, so libraryFlags must be at
			// least as long as libraryNames.
			for(int index = 0; index < TwitchState.libraryNames.length; index++)
			{
				if(null != TwitchState.libraryNames[index] && TwitchState.libraryFlags[index])
					LookupOption.getSharedHandler((byte) 53).loadLibrary(TwitchState.libraryNames[index], -1838671788);
			}

		}
		catch(LibraryLoadException e)
		{
			// The first library that fails ends the loop, so libraries after it are never
			// attempted.
			return 3;
		}

		// Each call replaces any earlier instance stored in MapRegionPreloader.twitchTV with a new
		// one.
		MapRegionPreloader.twitchTV = new TwitchTV();
		int result = MapRegionPreloader.twitchTV.InitialiseTTV(ModeFlag2.getCacheDirectory(-1886159491));
		// A zero result from InitialiseTTV means success. Any other result is combined with 10 and
		// SyncController.errorPrefix and passed to ErrorReporter, together with a new
		// RuntimeException that captures the current stack trace.
		if(result == 0)
			TwitchState.initialised = true;
		else
			ErrorReporter.report(10 + SyncController.errorPrefix + result, new RuntimeException(), -1666468053);
		return 2;
	}

	/**
	 * Pushes 1 onto the top of the script's int stack if the login-state preference option is
	 * enabled, otherwise 0. The stack size grows before the value is written into the new top
	 * slot.
	 */
	static final void pushLoginState(ClientScriptState scriptState, short s)
	{
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = ConfigRegistry.current.loginStateOption.isEnabled((byte) 95) ? 1 : 0;
	}

	/**
	 * Orders two entries by column and, only when they tie, by secondaryColumn. A secondaryColumn
	 * of -1 means there is no tie-breaker, so a tie returns 0. Each comparison result is negated
	 * when its own reverse flag is set. For example, with reverse true, a primary result of 3
	 * returns -3.
	 */
	static int computeSignedDistance(SortableEntry first, SortableEntry second, int column, boolean reverse, int secondaryColumn, boolean reverseSecondary, byte b)
	{
		int result = ShutdownRunner.compareSubs(first, second, column, reverse, 2145722048);
		if(0 != result)
		{
			if(reverse)
				return -result;
			return result;
		}
		if(-1 == secondaryColumn)
			return 0;
		result = ShutdownRunner.compareSubs(first, second, secondaryColumn, reverseSecondary, 2134170608);
		if(reverseSecondary)
			return -result;
		return result;
	}

	/**
	 * The active flag is cleared before every interface slot is marked dirty.
	 */
	static void resetState(int i)
	{
		ClientSession.active = false;
		InterfaceUtil.invalidateAll((short) -7581);
	}
}

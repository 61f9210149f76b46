/*
 * Defines a fixed set of PacketType constants, each built from its own key between 0 and 124, and
 * four methods that return them as a fresh array in one shared order that does not follow the
 * keys. Each constructor call stores its key multiplied by a constant, so the key field holds the
 * plain number only for key 0. The class also holds static helpers: one loads native libraries and
 * starts the TwitchTV integration, one pushes a stored flag onto the script int stack, one
 * compares two entries by a primary and optional secondary key, and one resets debug and interface
 * state.
 */
package unnamed;

import com.jagex.twitchtv.TwitchTV;

public class PacketType {
   /**
    * Constants are created in declaration order when the class initialises; the order in the
    * values methods is a separate listing, so a new constant has to be added to all four lists as
    * well.
    */
   static final PacketType KEY_85 = new PacketType(85);
   static final PacketType KEY_114 = new PacketType(114);
   /**
    * KEY_24, KEY_61, KEY_28, KEY_79, KEY_25, KEY_52, KEY_63 and KEY_100 are public; every other
    * constant is package-private.
    */
   public static final PacketType KEY_24 = new PacketType(24);
   static final PacketType KEY_1 = new PacketType(1);
   static final PacketType KEY_117 = new PacketType(117);
   static final PacketType KEY_27 = new PacketType(27);
   public static final PacketType KEY_61 = new PacketType(61);
   static final PacketType KEY_94 = new PacketType(94);
   static final PacketType KEY_76 = new PacketType(76);
   static final PacketType KEY_0 = new PacketType(0);
   static final PacketType KEY_8 = new PacketType(8);
   static final PacketType KEY_31 = new PacketType(31);
   static final PacketType KEY_92 = new PacketType(92);
   static final PacketType KEY_26 = new PacketType(26);
   static final PacketType KEY_84 = new PacketType(84);
   static final PacketType KEY_107 = new PacketType(107);
   static final PacketType KEY_47 = new PacketType(47);
   static final PacketType KEY_16 = new PacketType(16);
   static final PacketType KEY_103 = new PacketType(103);
   static final PacketType KEY_123 = new PacketType(123);
   static final PacketType KEY_81 = new PacketType(81);
   static final PacketType KEY_119 = new PacketType(119);
   static final PacketType KEY_97 = new PacketType(97);
   static final PacketType KEY_12 = new PacketType(12);
   public static final PacketType KEY_28 = new PacketType(28);
   public static final PacketType KEY_79 = new PacketType(79);
   static final PacketType KEY_122 = new PacketType(122);
   static final PacketType KEY_37 = new PacketType(37);
   static final PacketType KEY_9 = new PacketType(9);
   static final PacketType KEY_113 = new PacketType(113);
   static final PacketType KEY_121 = new PacketType(121);
   static final PacketType KEY_40 = new PacketType(40);
   static final PacketType KEY_56 = new PacketType(56);
   static final PacketType KEY_96 = new PacketType(96);
   static final PacketType KEY_11 = new PacketType(11);
   static final PacketType KEY_95 = new PacketType(95);
   static final PacketType KEY_51 = new PacketType(51);
   static final PacketType KEY_108 = new PacketType(108);
   static final PacketType KEY_21 = new PacketType(21);
   static final PacketType KEY_42 = new PacketType(42);
   static final PacketType KEY_36 = new PacketType(36);
   public static final PacketType KEY_25 = new PacketType(25);
   static final PacketType KEY_54 = new PacketType(54);
   public static final PacketType KEY_52 = new PacketType(52);
   static final PacketType KEY_72 = new PacketType(72);
   static final PacketType KEY_19 = new PacketType(19);
   static final PacketType KEY_67 = new PacketType(67);
   static final PacketType KEY_87 = new PacketType(87);
   static final PacketType KEY_6 = new PacketType(6);
   static final PacketType KEY_5 = new PacketType(5);
   static final PacketType KEY_66 = new PacketType(66);
   static final PacketType KEY_32 = new PacketType(32);
   static final PacketType KEY_39 = new PacketType(39);
   static final PacketType KEY_44 = new PacketType(44);
   static final PacketType KEY_89 = new PacketType(89);
   static final PacketType KEY_68 = new PacketType(68);
   static final PacketType KEY_77 = new PacketType(77);
   static final PacketType KEY_110 = new PacketType(110);
   static final PacketType KEY_102 = new PacketType(102);
   static final PacketType KEY_88 = new PacketType(88);
   static final PacketType KEY_7 = new PacketType(7);
   static final PacketType KEY_34 = new PacketType(34);
   static final PacketType KEY_53 = new PacketType(53);
   static final PacketType KEY_83 = new PacketType(83);
   static final PacketType KEY_91 = new PacketType(91);
   static final PacketType KEY_69 = new PacketType(69);
   static final PacketType KEY_23 = new PacketType(23);
   static final PacketType KEY_38 = new PacketType(38);
   static final PacketType KEY_17 = new PacketType(17);
   static final PacketType KEY_3 = new PacketType(3);
   public static final PacketType KEY_63 = new PacketType(63);
   static final PacketType KEY_45 = new PacketType(45);
   static final PacketType KEY_33 = new PacketType(33);
   static final PacketType KEY_115 = new PacketType(115);
   static final PacketType KEY_46 = new PacketType(46);
   static final PacketType KEY_71 = new PacketType(71);
   public static final PacketType KEY_100 = new PacketType(100);
   static final PacketType KEY_124 = new PacketType(124);
   static final PacketType KEY_105 = new PacketType(105);
   static final PacketType KEY_2 = new PacketType(2);
   static final PacketType KEY_58 = new PacketType(58);
   static final PacketType KEY_57 = new PacketType(57);
   static final PacketType KEY_22 = new PacketType(22);
   static final PacketType KEY_29 = new PacketType(29);
   static final PacketType KEY_75 = new PacketType(75);
   static final PacketType KEY_70 = new PacketType(70);
   static final PacketType KEY_49 = new PacketType(49);
   static final PacketType KEY_80 = new PacketType(80);
   static final PacketType KEY_48 = new PacketType(48);
   static final PacketType KEY_109 = new PacketType(109);
   static final PacketType KEY_64 = new PacketType(64);
   static final PacketType KEY_41 = new PacketType(41);
   static final PacketType KEY_60 = new PacketType(60);
   static final PacketType KEY_104 = new PacketType(104);
   static final PacketType KEY_116 = new PacketType(116);
   static final PacketType KEY_101 = new PacketType(101);
   static final PacketType KEY_43 = new PacketType(43);
   static final PacketType KEY_93 = new PacketType(93);
   static final PacketType KEY_99 = new PacketType(99);
   static final PacketType KEY_98 = new PacketType(98);
   static final PacketType KEY_18 = new PacketType(18);
   static final PacketType KEY_35 = new PacketType(35);
   static final PacketType KEY_74 = new PacketType(74);
   static final PacketType KEY_20 = new PacketType(20);
   static final PacketType KEY_10 = new PacketType(10);
   static final PacketType KEY_78 = new PacketType(78);
   static final PacketType KEY_106 = new PacketType(106);
   static final PacketType KEY_30 = new PacketType(30);
   static final PacketType KEY_59 = new PacketType(59);
   static final PacketType KEY_14 = new PacketType(14);
   static final PacketType KEY_13 = new PacketType(13);
   static final PacketType KEY_86 = new PacketType(86);
   static final PacketType KEY_111 = new PacketType(111);
   static final PacketType KEY_62 = new PacketType(62);
   static final PacketType KEY_118 = new PacketType(118);
   static final PacketType KEY_112 = new PacketType(112);
   static final PacketType KEY_50 = new PacketType(50);
   static final PacketType KEY_82 = new PacketType(82);
   static final PacketType KEY_65 = new PacketType(65);
   static final PacketType KEY_15 = new PacketType(15);
   static final PacketType KEY_55 = new PacketType(55);
   static final PacketType KEY_73 = new PacketType(73);
   static final PacketType KEY_4 = new PacketType(4);
   static final PacketType KEY_90 = new PacketType(90);
   static final PacketType KEY_120 = new PacketType(120);
   /**
    * Holds the constructor's id times 1755659653 with int wraparound: KEY_0 has 0, KEY_1 has
    * 1755659653, and KEY_2 has 3511319306 minus 2^32, which is -783647990. Compare against a value
    * computed the same way, not against the plain id.
    */
   public final int key;

   /**
    * Builds a new 125-element array on each call, so one caller's changes never reach another;
    * position 0 holds KEY_7 and the last holds KEY_120, so an index into this array is not a key.
    */
   static PacketType[] valuesA() {
      return new PacketType[]{KEY_7, KEY_121, KEY_24, KEY_1, KEY_117, KEY_69, KEY_66, KEY_94, KEY_76, KEY_0, KEY_53, KEY_31, KEY_92, KEY_27, KEY_84, KEY_107, KEY_47, KEY_16, KEY_103, KEY_124, KEY_81, KEY_119, KEY_118, KEY_2, KEY_28, KEY_79, KEY_100, KEY_61, KEY_9, KEY_113, KEY_112, KEY_99, KEY_56, KEY_114, KEY_11, KEY_95, KEY_51, KEY_97, KEY_89, KEY_42, KEY_36, KEY_25, KEY_40, KEY_52, KEY_72, KEY_19, KEY_122, KEY_62, KEY_6, KEY_96, KEY_67, KEY_86, KEY_39, KEY_22, KEY_41, KEY_68, KEY_77, KEY_110, KEY_102, KEY_88, KEY_55, KEY_12, KEY_8, KEY_83, KEY_123, KEY_35, KEY_91, KEY_38, KEY_17, KEY_44, KEY_63, KEY_26, KEY_33, KEY_115, KEY_46, KEY_71, KEY_20, KEY_45, KEY_105, KEY_54, KEY_58, KEY_57, KEY_116, KEY_29, KEY_75, KEY_70, KEY_49, KEY_80, KEY_87, KEY_23, KEY_64, KEY_34, KEY_60, KEY_104, KEY_32, KEY_101, KEY_43, KEY_93, KEY_111, KEY_98, KEY_18, KEY_109, KEY_74, KEY_21, KEY_10, KEY_78, KEY_106, KEY_30, KEY_59, KEY_14, KEY_13, KEY_5, KEY_85, KEY_108, KEY_3, KEY_37, KEY_50, KEY_82, KEY_65, KEY_15, KEY_48, KEY_73, KEY_4, KEY_90, KEY_120};
   }

   PacketType(int id) {
      try {
         this.key = id * 1755659653;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hm.<init>(" + ')');
      }
   }

   /**
    * Returns the same constants in the same order as valuesA, again as a new array; valuesC and
    * valuesD below do the same.
    */
   static PacketType[] valuesB() {
      return new PacketType[]{KEY_7, KEY_121, KEY_24, KEY_1, KEY_117, KEY_69, KEY_66, KEY_94, KEY_76, KEY_0, KEY_53, KEY_31, KEY_92, KEY_27, KEY_84, KEY_107, KEY_47, KEY_16, KEY_103, KEY_124, KEY_81, KEY_119, KEY_118, KEY_2, KEY_28, KEY_79, KEY_100, KEY_61, KEY_9, KEY_113, KEY_112, KEY_99, KEY_56, KEY_114, KEY_11, KEY_95, KEY_51, KEY_97, KEY_89, KEY_42, KEY_36, KEY_25, KEY_40, KEY_52, KEY_72, KEY_19, KEY_122, KEY_62, KEY_6, KEY_96, KEY_67, KEY_86, KEY_39, KEY_22, KEY_41, KEY_68, KEY_77, KEY_110, KEY_102, KEY_88, KEY_55, KEY_12, KEY_8, KEY_83, KEY_123, KEY_35, KEY_91, KEY_38, KEY_17, KEY_44, KEY_63, KEY_26, KEY_33, KEY_115, KEY_46, KEY_71, KEY_20, KEY_45, KEY_105, KEY_54, KEY_58, KEY_57, KEY_116, KEY_29, KEY_75, KEY_70, KEY_49, KEY_80, KEY_87, KEY_23, KEY_64, KEY_34, KEY_60, KEY_104, KEY_32, KEY_101, KEY_43, KEY_93, KEY_111, KEY_98, KEY_18, KEY_109, KEY_74, KEY_21, KEY_10, KEY_78, KEY_106, KEY_30, KEY_59, KEY_14, KEY_13, KEY_5, KEY_85, KEY_108, KEY_3, KEY_37, KEY_50, KEY_82, KEY_65, KEY_15, KEY_48, KEY_73, KEY_4, KEY_90, KEY_120};
   }

   static PacketType[] valuesC() {
      return new PacketType[]{KEY_7, KEY_121, KEY_24, KEY_1, KEY_117, KEY_69, KEY_66, KEY_94, KEY_76, KEY_0, KEY_53, KEY_31, KEY_92, KEY_27, KEY_84, KEY_107, KEY_47, KEY_16, KEY_103, KEY_124, KEY_81, KEY_119, KEY_118, KEY_2, KEY_28, KEY_79, KEY_100, KEY_61, KEY_9, KEY_113, KEY_112, KEY_99, KEY_56, KEY_114, KEY_11, KEY_95, KEY_51, KEY_97, KEY_89, KEY_42, KEY_36, KEY_25, KEY_40, KEY_52, KEY_72, KEY_19, KEY_122, KEY_62, KEY_6, KEY_96, KEY_67, KEY_86, KEY_39, KEY_22, KEY_41, KEY_68, KEY_77, KEY_110, KEY_102, KEY_88, KEY_55, KEY_12, KEY_8, KEY_83, KEY_123, KEY_35, KEY_91, KEY_38, KEY_17, KEY_44, KEY_63, KEY_26, KEY_33, KEY_115, KEY_46, KEY_71, KEY_20, KEY_45, KEY_105, KEY_54, KEY_58, KEY_57, KEY_116, KEY_29, KEY_75, KEY_70, KEY_49, KEY_80, KEY_87, KEY_23, KEY_64, KEY_34, KEY_60, KEY_104, KEY_32, KEY_101, KEY_43, KEY_93, KEY_111, KEY_98, KEY_18, KEY_109, KEY_74, KEY_21, KEY_10, KEY_78, KEY_106, KEY_30, KEY_59, KEY_14, KEY_13, KEY_5, KEY_85, KEY_108, KEY_3, KEY_37, KEY_50, KEY_82, KEY_65, KEY_15, KEY_48, KEY_73, KEY_4, KEY_90, KEY_120};
   }

   static PacketType[] valuesD() {
      return new PacketType[]{KEY_7, KEY_121, KEY_24, KEY_1, KEY_117, KEY_69, KEY_66, KEY_94, KEY_76, KEY_0, KEY_53, KEY_31, KEY_92, KEY_27, KEY_84, KEY_107, KEY_47, KEY_16, KEY_103, KEY_124, KEY_81, KEY_119, KEY_118, KEY_2, KEY_28, KEY_79, KEY_100, KEY_61, KEY_9, KEY_113, KEY_112, KEY_99, KEY_56, KEY_114, KEY_11, KEY_95, KEY_51, KEY_97, KEY_89, KEY_42, KEY_36, KEY_25, KEY_40, KEY_52, KEY_72, KEY_19, KEY_122, KEY_62, KEY_6, KEY_96, KEY_67, KEY_86, KEY_39, KEY_22, KEY_41, KEY_68, KEY_77, KEY_110, KEY_102, KEY_88, KEY_55, KEY_12, KEY_8, KEY_83, KEY_123, KEY_35, KEY_91, KEY_38, KEY_17, KEY_44, KEY_63, KEY_26, KEY_33, KEY_115, KEY_46, KEY_71, KEY_20, KEY_45, KEY_105, KEY_54, KEY_58, KEY_57, KEY_116, KEY_29, KEY_75, KEY_70, KEY_49, KEY_80, KEY_87, KEY_23, KEY_64, KEY_34, KEY_60, KEY_104, KEY_32, KEY_101, KEY_43, KEY_93, KEY_111, KEY_98, KEY_18, KEY_109, KEY_74, KEY_21, KEY_10, KEY_78, KEY_106, KEY_30, KEY_59, KEY_14, KEY_13, KEY_5, KEY_85, KEY_108, KEY_3, KEY_37, KEY_50, KEY_82, KEY_65, KEY_15, KEY_48, KEY_73, KEY_4, KEY_90, KEY_120};
   }

   static ModeOption[] modeOptionValues(int guard) {
      try {
         // A new three-element array on each call, in the order none, standard, wide.
         return new ModeOption[]{ModeOption.none, ModeOption.standard, ModeOption.wide};
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hm.p(" + ')');
      }
   }

   /**
    * Returns 3 when a required library fails to load and 2 once TwitchTV has been created and
    * InitialiseTTV called, whether or not that call succeeded, so callers must read
    * TwitchState.initialised to learn the outcome.
    */
   static int initTwitch(int guard) {
      try {
         try {
            // libraryRequired is read at the same index as libraryNames, so it must be at least as
            // long; null names and names not flagged as required are skipped.
            for(int index = 0; index < TwitchState.libraryNames.length; ++index) {
               if(null != TwitchState.libraryNames[index] && TwitchState.libraryRequired[index]) {
                  // Libraries load in array order, and the first LibraryLoadException ends the
                  // loop, so later libraries are not attempted.
                  LibraryLoader.getSharedHandler((byte)53).loadLibrary(TwitchState.libraryNames[index], -1838671788);
               }
            }
         } catch (LibraryLoadException ex) {
            // Returns straight away, so MapRegionPreloader.twitchTV keeps its earlier value.
            return 3;
         }

         // A new TwitchTV replaces any earlier instance before InitialiseTTV runs, so this field
         // is set even when initialisation then fails.
         MapRegionPreloader.twitchTV = new TwitchTV();
         // The cache directory from ModeFlag2 is the only argument passed to the native
         // initialiser.
         int result = MapRegionPreloader.twitchTV.InitialiseTTV(ModeFlag2.getCacheDirectory(-1886159491));
         // TwitchState.initialised is only ever set to true here, and only on a zero result. A failure
         // leaves its earlier value as it was.
         if(result == 0) {
            TwitchState.initialised = true;
         } else {
            // A nonzero result is reported together with a fresh RuntimeException and does not
            // change the return value.
            ErrorReporter.report(10 + ScriptUtil.thousandsSeparator + result, new RuntimeException(), -1666468053);
         }

         return 2;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hm.n(" + ')');
      }
   }

   static final void pushFlag(ClientScriptState state, short guard) {
      try {
         // Push: the size is raised first, then the new top slot, one below the new size, gets 1
         // if the flag store reports set and 0 otherwise.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = RegistryHolder.registry.flagStore.isSet((byte)95)?1:0;
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hm.auc(" + ')');
      }
   }

   /**
    * Orders two entries by primaryKey and, on a tie, by secondaryKey; a secondaryKey of -1 means
    * there is no second key, so ties stay 0.
    */
   static int compareWithOffset(ActorFlagsEntry left, ActorFlagsEntry right, int primaryKey, boolean primaryDescending, int secondaryKey, boolean secondaryDescending, byte guard) {
      try {
         // The descending flag is passed to compareItems and also flips the sign of its result
         // below.
         int primary = TaskRunner.compareItems(left, right, primaryKey, primaryDescending, 2145722048);
         if(0 != primary) {
            if(primaryDescending) {
               // Example: compareItems returns 3 with primaryDescending true, so this returns -3
               // and the secondary key is never looked at.
               return -primary;
            } else {
               // Ascending results pass through unchanged, size included, so only their sign
               // carries meaning.
               return primary;
            }
         } else if(-1 == secondaryKey) {
            return 0;
         } else {
            // Reached only when the primary comparison gave exactly 0; the secondary result is
            // returned even when it too is 0.
            int secondary = TaskRunner.compareItems(left, right, secondaryKey, secondaryDescending, 2134170608);
            if(secondaryDescending) {
               return -secondary;
            } else {
               return secondary;
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hm.t(" + ')');
      }
   }

   static void resetState(int guard) {
      try {
         // The debug flag is switched off before invalidateAll runs, so anything reading
         // DebugLog.enabled during that call sees false.
         DebugLog.enabled = false;
         InterfaceUtil.invalidateAll((short) -7581);
      } catch (RuntimeException ex) {
         throw ErrorReporter.wrapError(ex, "hm.o(" + ')');
      }
   }
}

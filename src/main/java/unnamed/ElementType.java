/*
 * Defines 180 fixed ElementType constants, Code0 through Code179, each pairing a code with a small
 * rank value between -2 and 32. It also holds three helpers that do not use those constants. The
 * static block assigns Code1 to Code179, the field initializer then assigns Code0, and values(),
 * allTypes() and values_() each return every constant in code order. fillSeedBytes copies 24 bytes
 * from the start of GameApplet.randomFile into a PacketBuffer, sortPaired quicksorts a long array
 * while moving an Object array in step with it, and setFlagBit pushes a 0 or 1 onto a
 * ClientScriptState integer stack. The constructor and these three helpers rethrow any
 * RuntimeException through ErrorReporter.wrapError with a short label naming the method.
 */
package unnamed;

import java.io.IOException;

/**
 * No equals or hashCode is defined, so constants compare by reference. Several constants share a
 * rank (Code3, Code7 and Code17 all use 0), so the rank alone never identifies a constant.
 */
public class ElementType {

	static {
		// This block runs before the Code0 initializer below, because Java executes static blocks
		// and static field initializers in textual order. The blank finals Code1 to Code179 may be
		// assigned here before their declarations, since a plain assignment is not a forbidden
		// forward reference. Each call passes the constant's own number as code, so CodeN always
		// has code N, and the second argument becomes its rank.
		Code1 = new ElementType(1,6);
		Code2 = new ElementType(2,8);
		Code3 = new ElementType(3,0);
		Code4 = new ElementType(4,9);
		// Negative ranks such as -2 here and -1 below are stored like any other value, because the
		// constructor performs no range check.
		Code5 = new ElementType(5,-2);
		Code6 = new ElementType(6,-1);
		Code7 = new ElementType(7,0);
		Code8 = new ElementType(8,-2);
		Code9 = new ElementType(9,6);
		Code10 = new ElementType(10,10);
		Code11 = new ElementType(11,-1);
		Code12 = new ElementType(12,6);
		Code13 = new ElementType(13,3);
		Code14 = new ElementType(14,4);
		Code15 = new ElementType(15,8);
		Code16 = new ElementType(16,-1);
		Code17 = new ElementType(17,0);
		Code18 = new ElementType(18,19);
		Code19 = new ElementType(19,4);
		Code20 = new ElementType(20,21);
		Code21 = new ElementType(21,7);
		Code22 = new ElementType(22,10);
		Code23 = new ElementType(23,3);
		Code24 = new ElementType(24,-1);
		Code25 = new ElementType(25,0);
		Code26 = new ElementType(26,-1);
		Code27 = new ElementType(27,3);
		Code28 = new ElementType(28,5);
		Code29 = new ElementType(29,-1);
		Code30 = new ElementType(30,10);
		Code31 = new ElementType(31,4);
		Code32 = new ElementType(32,18);
		Code33 = new ElementType(33,-1);
		Code34 = new ElementType(34,-2);
		Code35 = new ElementType(35,-1);
		Code36 = new ElementType(36,2);
		Code37 = new ElementType(37,-1);
		Code38 = new ElementType(38,23);
		Code39 = new ElementType(39,-2);
		Code40 = new ElementType(40,3);
		Code41 = new ElementType(41,2);
		Code42 = new ElementType(42,-1);
		Code43 = new ElementType(43,-2);
		Code44 = new ElementType(44,0);
		Code45 = new ElementType(45,10);
		Code46 = new ElementType(46,2);
		Code47 = new ElementType(47,2);
		Code48 = new ElementType(48,-2);
		Code49 = new ElementType(49,8);
		Code50 = new ElementType(50,7);
		Code51 = new ElementType(51,0);
		Code52 = new ElementType(52,3);
		Code53 = new ElementType(53,5);
		Code54 = new ElementType(54,4);
		Code55 = new ElementType(55,-1);
		Code56 = new ElementType(56,-1);
		Code57 = new ElementType(57,-2);
		Code58 = new ElementType(58,-2);
		Code59 = new ElementType(59,8);
		Code60 = new ElementType(60,1);
		Code61 = new ElementType(61,-2);
		Code62 = new ElementType(62,1);
		Code63 = new ElementType(63,0);
		Code64 = new ElementType(64,6);
		Code65 = new ElementType(65,1);
		Code66 = new ElementType(66,1);
		Code67 = new ElementType(67,-1);
		Code68 = new ElementType(68,1);
		Code69 = new ElementType(69,5);
		Code70 = new ElementType(70,0);
		Code71 = new ElementType(71,1);
		Code72 = new ElementType(72,9);
		Code73 = new ElementType(73,-2);
		Code74 = new ElementType(74,-1);
		Code75 = new ElementType(75,12);
		Code76 = new ElementType(76,8);
		Code77 = new ElementType(77,5);
		Code78 = new ElementType(78,7);
		Code79 = new ElementType(79,-2);
		Code80 = new ElementType(80,-1);
		Code81 = new ElementType(81,0);
		Code82 = new ElementType(82,22);
		Code83 = new ElementType(83,4);
		Code84 = new ElementType(84,-2);
		Code85 = new ElementType(85,6);
		Code86 = new ElementType(86,-2);
		Code87 = new ElementType(87,6);
		Code88 = new ElementType(88,3);
		Code89 = new ElementType(89,-1);
		Code90 = new ElementType(90,2);
		Code91 = new ElementType(91,-1);
		Code92 = new ElementType(92,-1);
		Code93 = new ElementType(93,6);
		Code94 = new ElementType(94,-2);
		Code95 = new ElementType(95,0);
		Code96 = new ElementType(96,8);
		Code97 = new ElementType(97,-1);
		Code98 = new ElementType(98,3);
		Code99 = new ElementType(99,12);
		Code100 = new ElementType(100,-2);
		Code101 = new ElementType(101,2);
		Code102 = new ElementType(102,4);
		Code103 = new ElementType(103,1);
		Code104 = new ElementType(104,8);
		Code105 = new ElementType(105,0);
		Code106 = new ElementType(106,-2);
		Code107 = new ElementType(107,9);
		Code108 = new ElementType(108,25);
		Code109 = new ElementType(109,4);
		Code110 = new ElementType(110,-2);
		Code111 = new ElementType(111,-1);
		Code112 = new ElementType(112,8);
		Code113 = new ElementType(113,-2);
		Code114 = new ElementType(114,8);
		Code115 = new ElementType(115,-2);
		Code116 = new ElementType(116,-2);
		Code117 = new ElementType(117,25);
		Code118 = new ElementType(118,8);
		Code119 = new ElementType(119,-1);
		Code120 = new ElementType(120,3);
		Code121 = new ElementType(121,4);
		Code122 = new ElementType(122,11);
		Code123 = new ElementType(123,0);
		Code124 = new ElementType(124,-2);
		Code125 = new ElementType(125,10);
		Code126 = new ElementType(126,6);
		Code127 = new ElementType(127,4);
		Code128 = new ElementType(128,2);
		Code129 = new ElementType(129,-1);
		Code130 = new ElementType(130,0);
		Code131 = new ElementType(131,3);
		Code132 = new ElementType(132,-2);
		Code133 = new ElementType(133,10);
		Code134 = new ElementType(134,-1);
		Code135 = new ElementType(135,2);
		Code136 = new ElementType(136,1);
		Code137 = new ElementType(137,10);
		Code138 = new ElementType(138,20);
		Code139 = new ElementType(139,-2);
		Code140 = new ElementType(140,0);
		Code141 = new ElementType(141,-2);
		Code142 = new ElementType(142,-2);
		Code143 = new ElementType(143,5);
		Code144 = new ElementType(144,-1);
		Code145 = new ElementType(145,14);
		Code146 = new ElementType(146,-2);
		Code147 = new ElementType(147,8);
		Code148 = new ElementType(148,6);
		Code149 = new ElementType(149,-1);
		Code150 = new ElementType(150,6);
		Code151 = new ElementType(151,4);
		Code152 = new ElementType(152,6);
		Code153 = new ElementType(153,-2);
		Code154 = new ElementType(154,1);
		Code155 = new ElementType(155,-2);
		Code156 = new ElementType(156,1);
		Code157 = new ElementType(157,2);
		Code158 = new ElementType(158,-2);
		Code159 = new ElementType(159,29);
		Code160 = new ElementType(160,2);
		Code161 = new ElementType(161,-1);
		Code162 = new ElementType(162,-2);
		Code163 = new ElementType(163,0);
		Code164 = new ElementType(164,10);
		Code165 = new ElementType(165,8);
		Code166 = new ElementType(166,-2);
		Code167 = new ElementType(167,10);
		Code168 = new ElementType(168,-2);
		Code169 = new ElementType(169,2);
		Code170 = new ElementType(170,28);
		// Code171 carries the largest rank, 32, and Code159 the next largest, 29, so rank order is
		// unrelated to code order.
		Code171 = new ElementType(171,32);
		Code172 = new ElementType(172,19);
		Code173 = new ElementType(173,1);
		Code174 = new ElementType(174,3);
		Code175 = new ElementType(175,2);
		Code176 = new ElementType(176,6);
		Code177 = new ElementType(177,-2);
		Code178 = new ElementType(178,6);
		Code179 = new ElementType(179,4);
	}

	/**
	 * Code0 is the only constant initialized at its declaration. It is therefore assigned after
	 * the static block has finished, and code reading Code0 from inside that block would see null.
	 */
	public static final ElementType Code0 = new ElementType(0,6);
	/**
	 * This blank final must be assigned exactly once by the static block, and the block does so
	 * for every field from Code1 to Code179.
	 */
	public static final ElementType Code1;
	public static final ElementType Code2;
	public static final ElementType Code3;
	public static final ElementType Code4;
	public static final ElementType Code5;
	public static final ElementType Code6;
	public static final ElementType Code7;
	public static final ElementType Code8;
	public static final ElementType Code9;
	public static final ElementType Code10;
	public static final ElementType Code11;
	public static final ElementType Code12;
	public static final ElementType Code13;
	public static final ElementType Code14;
	public static final ElementType Code15;
	public static final ElementType Code16;
	public static final ElementType Code17;
	public static final ElementType Code18;
	public static final ElementType Code19;
	public static final ElementType Code20;
	public static final ElementType Code21;
	public static final ElementType Code22;
	public static final ElementType Code23;
	public static final ElementType Code24;
	public static final ElementType Code25;
	public static final ElementType Code26;
	public static final ElementType Code27;
	public static final ElementType Code28;
	public static final ElementType Code29;
	public static final ElementType Code30;
	public static final ElementType Code31;
	public static final ElementType Code32;
	public static final ElementType Code33;
	public static final ElementType Code34;
	public static final ElementType Code35;
	public static final ElementType Code36;
	public static final ElementType Code37;
	public static final ElementType Code38;
	public static final ElementType Code39;
	public static final ElementType Code40;
	public static final ElementType Code41;
	public static final ElementType Code42;
	public static final ElementType Code43;
	public static final ElementType Code44;
	public static final ElementType Code45;
	public static final ElementType Code46;
	public static final ElementType Code47;
	public static final ElementType Code48;
	public static final ElementType Code49;
	public static final ElementType Code50;
	public static final ElementType Code51;
	public static final ElementType Code52;
	public static final ElementType Code53;
	public static final ElementType Code54;
	public static final ElementType Code55;
	public static final ElementType Code56;
	public static final ElementType Code57;
	public static final ElementType Code58;
	public static final ElementType Code59;
	public static final ElementType Code60;
	public static final ElementType Code61;
	public static final ElementType Code62;
	public static final ElementType Code63;
	public static final ElementType Code64;
	public static final ElementType Code65;
	public static final ElementType Code66;
	public static final ElementType Code67;
	public static final ElementType Code68;
	public static final ElementType Code69;
	public static final ElementType Code70;
	public static final ElementType Code71;
	public static final ElementType Code72;
	public static final ElementType Code73;
	public static final ElementType Code74;
	public static final ElementType Code75;
	public static final ElementType Code76;
	public static final ElementType Code77;
	public static final ElementType Code78;
	public static final ElementType Code79;
	public static final ElementType Code80;
	public static final ElementType Code81;
	public static final ElementType Code82;
	public static final ElementType Code83;
	public static final ElementType Code84;
	public static final ElementType Code85;
	public static final ElementType Code86;
	public static final ElementType Code87;
	public static final ElementType Code88;
	public static final ElementType Code89;
	public static final ElementType Code90;
	public static final ElementType Code91;
	public static final ElementType Code92;
	public static final ElementType Code93;
	public static final ElementType Code94;
	public static final ElementType Code95;
	public static final ElementType Code96;
	public static final ElementType Code97;
	public static final ElementType Code98;
	public static final ElementType Code99;
	public static final ElementType Code100;
	public static final ElementType Code101;
	public static final ElementType Code102;
	public static final ElementType Code103;
	public static final ElementType Code104;
	public static final ElementType Code105;
	public static final ElementType Code106;
	public static final ElementType Code107;
	public static final ElementType Code108;
	public static final ElementType Code109;
	public static final ElementType Code110;
	public static final ElementType Code111;
	public static final ElementType Code112;
	public static final ElementType Code113;
	public static final ElementType Code114;
	public static final ElementType Code115;
	public static final ElementType Code116;
	public static final ElementType Code117;
	public static final ElementType Code118;
	public static final ElementType Code119;
	public static final ElementType Code120;
	public static final ElementType Code121;
	public static final ElementType Code122;
	public static final ElementType Code123;
	public static final ElementType Code124;
	public static final ElementType Code125;
	public static final ElementType Code126;
	public static final ElementType Code127;
	public static final ElementType Code128;
	public static final ElementType Code129;
	public static final ElementType Code130;
	public static final ElementType Code131;
	public static final ElementType Code132;
	public static final ElementType Code133;
	public static final ElementType Code134;
	public static final ElementType Code135;
	public static final ElementType Code136;
	public static final ElementType Code137;
	public static final ElementType Code138;
	public static final ElementType Code139;
	public static final ElementType Code140;
	public static final ElementType Code141;
	public static final ElementType Code142;
	public static final ElementType Code143;
	public static final ElementType Code144;
	public static final ElementType Code145;
	public static final ElementType Code146;
	public static final ElementType Code147;
	public static final ElementType Code148;
	public static final ElementType Code149;
	public static final ElementType Code150;
	public static final ElementType Code151;
	public static final ElementType Code152;
	public static final ElementType Code153;
	public static final ElementType Code154;
	public static final ElementType Code155;
	public static final ElementType Code156;
	public static final ElementType Code157;
	public static final ElementType Code158;
	public static final ElementType Code159;
	public static final ElementType Code160;
	public static final ElementType Code161;
	public static final ElementType Code162;
	public static final ElementType Code163;
	public static final ElementType Code164;
	public static final ElementType Code165;
	public static final ElementType Code166;
	public static final ElementType Code167;
	public static final ElementType Code168;
	public static final ElementType Code169;
	public static final ElementType Code170;
	public static final ElementType Code171;
	public static final ElementType Code172;
	public static final ElementType Code173;
	public static final ElementType Code174;
	public static final ElementType Code175;
	public static final ElementType Code176;
	public static final ElementType Code177;
	public static final ElementType Code178;
	public static final ElementType Code179;

	/**
	 * id holds code times -320068439 in wrapping int arithmetic, not the code itself. For Code1 it
	 * is -320068439, and from Code7 upward the true product leaves the int range and wraps, so
	 * comparing two ids does not compare their codes.
	 */
	public final int id;
	/**
	 * rank holds rankValue times 1741482663, also wrapping. Rank 0 stays 0 and rank 1 becomes
	 * 1741482663, but rank 2 already overflows to -812001970, so the raw field is not ordered like
	 * the ranks.
	 */
	public final int rank;

	/**
	 * Builds a fresh 180-element array on each call, with Code0 first and Code179 last, so index i
	 * holds the constant whose code is i. Callers can reorder or overwrite the array without
	 * affecting other callers.
	 */
	public static ElementType[] values() {
		return new ElementType[]{Code0,Code1,Code2,Code3,Code4,Code5,Code6,Code7,Code8,Code9,Code10,Code11,Code12,Code13,Code14,Code15,Code16,Code17,Code18,Code19,Code20,Code21,Code22,Code23,Code24,Code25,Code26,Code27,Code28,Code29,Code30,Code31,Code32,Code33,Code34,Code35,Code36,Code37,Code38,Code39,Code40,Code41,Code42,Code43,Code44,Code45,Code46,Code47,Code48,Code49,Code50,Code51,Code52,Code53,Code54,Code55,Code56,Code57,Code58,Code59,Code60,Code61,Code62,Code63,Code64,Code65,Code66,Code67,Code68,Code69,Code70,Code71,Code72,Code73,Code74,Code75,Code76,Code77,Code78,Code79,Code80,Code81,Code82,Code83,Code84,Code85,Code86,Code87,Code88,Code89,Code90,Code91,Code92,Code93,Code94,Code95,Code96,Code97,Code98,Code99,Code100,Code101,Code102,Code103,Code104,Code105,Code106,Code107,Code108,Code109,Code110,Code111,Code112,Code113,Code114,Code115,Code116,Code117,Code118,Code119,Code120,Code121,Code122,Code123,Code124,Code125,Code126,Code127,Code128,Code129,Code130,Code131,Code132,Code133,Code134,Code135,Code136,Code137,Code138,Code139,Code140,Code141,Code142,Code143,Code144,Code145,Code146,Code147,Code148,Code149,Code150,Code151,Code152,Code153,Code154,Code155,Code156,Code157,Code158,Code159,Code160,Code161,Code162,Code163,Code164,Code165,Code166,Code167,Code168,Code169,Code170,Code171,Code172,Code173,Code174,Code175,Code176,Code177,Code178,Code179};
	}
	/**
	 * Returns the same contents as values() in a separate new array, so editing one result never
	 * changes another.
	 */
	public static ElementType[] allTypes() {
		return new ElementType[]{Code0,Code1,Code2,Code3,Code4,Code5,Code6,Code7,Code8,Code9,Code10,Code11,Code12,Code13,Code14,Code15,Code16,Code17,Code18,Code19,Code20,Code21,Code22,Code23,Code24,Code25,Code26,Code27,Code28,Code29,Code30,Code31,Code32,Code33,Code34,Code35,Code36,Code37,Code38,Code39,Code40,Code41,Code42,Code43,Code44,Code45,Code46,Code47,Code48,Code49,Code50,Code51,Code52,Code53,Code54,Code55,Code56,Code57,Code58,Code59,Code60,Code61,Code62,Code63,Code64,Code65,Code66,Code67,Code68,Code69,Code70,Code71,Code72,Code73,Code74,Code75,Code76,Code77,Code78,Code79,Code80,Code81,Code82,Code83,Code84,Code85,Code86,Code87,Code88,Code89,Code90,Code91,Code92,Code93,Code94,Code95,Code96,Code97,Code98,Code99,Code100,Code101,Code102,Code103,Code104,Code105,Code106,Code107,Code108,Code109,Code110,Code111,Code112,Code113,Code114,Code115,Code116,Code117,Code118,Code119,Code120,Code121,Code122,Code123,Code124,Code125,Code126,Code127,Code128,Code129,Code130,Code131,Code132,Code133,Code134,Code135,Code136,Code137,Code138,Code139,Code140,Code141,Code142,Code143,Code144,Code145,Code146,Code147,Code148,Code149,Code150,Code151,Code152,Code153,Code154,Code155,Code156,Code157,Code158,Code159,Code160,Code161,Code162,Code163,Code164,Code165,Code166,Code167,Code168,Code169,Code170,Code171,Code172,Code173,Code174,Code175,Code176,Code177,Code178,Code179};
	}
	/**
	 * A third identical builder. Any new constant has to be added to all three array literals to
	 * keep their lengths and orders equal.
	 */
	public static ElementType[] values_() {
		return new ElementType[]{Code0,Code1,Code2,Code3,Code4,Code5,Code6,Code7,Code8,Code9,Code10,Code11,Code12,Code13,Code14,Code15,Code16,Code17,Code18,Code19,Code20,Code21,Code22,Code23,Code24,Code25,Code26,Code27,Code28,Code29,Code30,Code31,Code32,Code33,Code34,Code35,Code36,Code37,Code38,Code39,Code40,Code41,Code42,Code43,Code44,Code45,Code46,Code47,Code48,Code49,Code50,Code51,Code52,Code53,Code54,Code55,Code56,Code57,Code58,Code59,Code60,Code61,Code62,Code63,Code64,Code65,Code66,Code67,Code68,Code69,Code70,Code71,Code72,Code73,Code74,Code75,Code76,Code77,Code78,Code79,Code80,Code81,Code82,Code83,Code84,Code85,Code86,Code87,Code88,Code89,Code90,Code91,Code92,Code93,Code94,Code95,Code96,Code97,Code98,Code99,Code100,Code101,Code102,Code103,Code104,Code105,Code106,Code107,Code108,Code109,Code110,Code111,Code112,Code113,Code114,Code115,Code116,Code117,Code118,Code119,Code120,Code121,Code122,Code123,Code124,Code125,Code126,Code127,Code128,Code129,Code130,Code131,Code132,Code133,Code134,Code135,Code136,Code137,Code138,Code139,Code140,Code141,Code142,Code143,Code144,Code145,Code146,Code147,Code148,Code149,Code150,Code151,Code152,Code153,Code154,Code155,Code156,Code157,Code158,Code159,Code160,Code161,Code162,Code163,Code164,Code165,Code166,Code167,Code168,Code169,Code170,Code171,Code172,Code173,Code174,Code175,Code176,Code177,Code178,Code179};
	}
	/**
	 * The constructor is package-private, so code outside this package cannot create new
	 * instances. It only scales and stores the two arguments.
	 */
	ElementType(int code,int rankValue)
	{
		try {
			id=(code)*-320068439;
			rank=(rankValue)*1741482663;
		} catch (RuntimeException e) {
			// Wraps any RuntimeException with the label nq.<init>() so the reported error names
			// this constructor.
			throw ErrorReporter.wrapError(e,new StringBuilder().append("nq.<init>(").append(')').toString());
		}
	}

	/**
	 * Writes exactly 24 bytes to buffer whenever it does not throw. These are either the bytes
	 * read from the start of GameApplet.randomFile or, when reading fails, 24 bytes of 0xFF.
	 */
	public static void fillSeedBytes(PacketBuffer buffer,int unused) {
		try {
			// Java zero-fills a new array, so any byte the read leaves untouched stays 0.
			byte[] dummy= new byte[24];
			// Any exception in this block, including a NullPointerException if randomFile is null,
			// falls to the catch below, so the caller never sees an I/O failure from here.
			try  {
				GameApplet.randomFile.seek(0L);
				GameApplet.randomFile.read(dummy,-1651744876);
				int i;
				// The loop stops at the first nonzero byte, leaving i below 24, and i reaches 24
				// only when every byte is 0.
				for(i=0;i<24;++i)
				{
					if(dummy[i]!=0)
						break;
				}
				// an all-zero seed counts as a failed read
				if(i>=24)
					throw new IOException();
			} catch (Exception ex) {
				// The fallback overwrites the whole array with -1, which is 0xFF in each byte.
				// This replaces anything a partial read put there, so the output is never a mix of
				// file bytes and fallback bytes.
				for(int i=0;i<24;++i)
					dummy[i]=(byte)-1;
			}
			// Runs after either path, so the buffer receives a 24-byte block whether or not the
			// file was read.
			buffer.writeByteArray(dummy,0,24,(byte)0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,new StringBuilder().append("nq.k(").append(')').toString());
		}
	}

	/**
	 * Sorts keys[low..high], both ends inclusive, in ascending order by recursive quicksort,
	 * applying every swap to values at the same indices so each value stays paired with its key. A
	 * range with low >= high, including an empty one, returns at once. Trace for keys [3,1,2] with
	 * low 0 and high 2: the middle key 1 is swapped to the end, giving [3,2,1]; no key passes the
	 * test, so i stays 0; the final pivot swap yields [1,2,3]; the right half then sorts the same
	 * way.
	 */
	static void sortPaired(long[] keys,Object[] values,int low,int high,int unused)
	{
		try {
			if(low<high)
			{
				int i=low;
				// Choosing the middle element as pivot keeps already sorted input from splitting
				// into an empty part and a nearly full part on every call.
				int mid=(high+low)/2;
				long pivot= keys[mid];
				// Parking the pivot at high keeps it out of the scan, which runs only up to high -
				// 1.
				keys[mid]=keys[high];
				keys[high]=pivot;
				Object pivotValue=values[mid];
				values[mid]=values[high];
				values[high]=pivotValue;
				// With adjust 1, the test below becomes keys[n] <= pivot at odd n and keys[n] <
				// pivot at even n, which spreads keys equal to the pivot across both halves.
				// adjust is 0 for Long.MAX_VALUE because pivot + 1 would wrap to Long.MIN_VALUE
				// and no key would pass.
				int adjust=pivot==Long.MAX_VALUE?0:1;
				for(int n=low;n<high;++n)
				{
					// Keys that pass the test are moved to the front section, and i marks the
					// first slot after that section. For example, with pivot 5 and keys of 5 at n
					// = 3 and n = 4, only the key at 3 moves left.
					if(keys[n]<pivot+(n&adjust))
					{
						long tmp=keys[n];
						keys[n]=keys[i];
						keys[i]=tmp;
						Object tmpValue=values[n];
						values[n]=values[i];
						values[i]=tmpValue;
						++i;
					}
				}
				// Swapping the pivot into slot i puts every key before i on its left and the rest
				// on its right. Slot i is then final, and both recursive calls exclude it.
				keys[high]=keys[i];
				keys[i]=pivot;
				values[high]=values[i];
				values[i]=pivotValue;
				sortPaired(keys,values,low,i-1,287150281);
				sortPaired(keys,values,1+i,high,1717449282);
			}
		} catch (RuntimeException e) {
			// Wraps any RuntimeException, such as an index outside either array, with the label
			// nq.d() before rethrowing.
			throw ErrorReporter.wrapError(e,new StringBuilder().append("nq.d(").append(')').toString());
		}
	}

	/**
	 * Pushes 1 onto state.intStack if TransformedEntity.fallbackSprite.isLocked returns true,
	 * otherwise 0.
	 */
	static final void setFlagBit(ClientScriptState state,int unused)
	{
		try {
			// Java evaluates the index, including the += on intStackSize, before the right-hand
			// side. The stored counter is therefore advanced even if fallbackSprite is null or
			// isLocked throws, and the value goes to the slot computed from the new counter less
			// one.
			state.intStack[(state.intStackSize+=201091009)*-40654783-1]=TransformedEntity.fallbackSprite.isLocked(-476665249)?1:0;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e,new StringBuilder().append("nq.zg(").append(')').toString());
		}
	}
}

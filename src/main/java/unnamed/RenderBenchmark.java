package unnamed;

import java.awt.Dimension;

public class RenderBenchmark {

    static int counter;
    static final int BLOCK_SIZE = 516;
    static final int BIT_MASK = 31;

    /**
     * A new array with all 1,201 constants, TYPE_0 through TYPE_1200, is built on every call.
     * Index i always holds TYPE_i, so a caller can index it by number or change its own copy
     * without affecting other callers.
     */
    public static RenderType[] getAllValues(int dummy) {
        try {
            return new RenderType[]{
                    RenderType.TYPE_0, RenderType.TYPE_1, RenderType.TYPE_2, RenderType.TYPE_3, RenderType.TYPE_4, RenderType.TYPE_5, RenderType.TYPE_6, RenderType.TYPE_7, RenderType.TYPE_8, RenderType.TYPE_9,
                    RenderType.TYPE_10, RenderType.TYPE_11, RenderType.TYPE_12, RenderType.TYPE_13, RenderType.TYPE_14, RenderType.TYPE_15, RenderType.TYPE_16, RenderType.TYPE_17, RenderType.TYPE_18, RenderType.TYPE_19,
                    RenderType.TYPE_20, RenderType.TYPE_21, RenderType.TYPE_22, RenderType.TYPE_23, RenderType.TYPE_24, RenderType.TYPE_25, RenderType.TYPE_26, RenderType.TYPE_27, RenderType.TYPE_28, RenderType.TYPE_29,
                    RenderType.TYPE_30, RenderType.TYPE_31, RenderType.TYPE_32, RenderType.TYPE_33, RenderType.TYPE_34, RenderType.TYPE_35, RenderType.TYPE_36, RenderType.TYPE_37, RenderType.TYPE_38, RenderType.TYPE_39,
                    RenderType.TYPE_40, RenderType.TYPE_41, RenderType.TYPE_42, RenderType.TYPE_43, RenderType.TYPE_44, RenderType.TYPE_45, RenderType.TYPE_46, RenderType.TYPE_47, RenderType.TYPE_48, RenderType.TYPE_49,
                    RenderType.TYPE_50, RenderType.TYPE_51, RenderType.TYPE_52, RenderType.TYPE_53, RenderType.TYPE_54, RenderType.TYPE_55, RenderType.TYPE_56, RenderType.TYPE_57, RenderType.TYPE_58, RenderType.TYPE_59,
                    RenderType.TYPE_60, RenderType.TYPE_61, RenderType.TYPE_62, RenderType.TYPE_63, RenderType.TYPE_64, RenderType.TYPE_65, RenderType.TYPE_66, RenderType.TYPE_67, RenderType.TYPE_68, RenderType.TYPE_69,
                    RenderType.TYPE_70, RenderType.TYPE_71, RenderType.TYPE_72, RenderType.TYPE_73, RenderType.TYPE_74, RenderType.TYPE_75, RenderType.TYPE_76, RenderType.TYPE_77, RenderType.TYPE_78, RenderType.TYPE_79,
                    RenderType.TYPE_80, RenderType.TYPE_81, RenderType.TYPE_82, RenderType.TYPE_83, RenderType.TYPE_84, RenderType.TYPE_85, RenderType.TYPE_86, RenderType.TYPE_87, RenderType.TYPE_88, RenderType.TYPE_89,
                    RenderType.TYPE_90, RenderType.TYPE_91, RenderType.TYPE_92, RenderType.TYPE_93, RenderType.TYPE_94, RenderType.TYPE_95, RenderType.TYPE_96, RenderType.TYPE_97, RenderType.TYPE_98, RenderType.TYPE_99,
                    RenderType.TYPE_100, RenderType.TYPE_101, RenderType.TYPE_102, RenderType.TYPE_103, RenderType.TYPE_104, RenderType.TYPE_105, RenderType.TYPE_106, RenderType.TYPE_107, RenderType.TYPE_108, RenderType.TYPE_109,
                    RenderType.TYPE_110, RenderType.TYPE_111, RenderType.TYPE_112, RenderType.TYPE_113, RenderType.TYPE_114, RenderType.TYPE_115, RenderType.TYPE_116, RenderType.TYPE_117, RenderType.TYPE_118, RenderType.TYPE_119,
                    RenderType.TYPE_120, RenderType.TYPE_121, RenderType.TYPE_122, RenderType.TYPE_123, RenderType.TYPE_124, RenderType.TYPE_125, RenderType.TYPE_126, RenderType.TYPE_127, RenderType.TYPE_128, RenderType.TYPE_129,
                    RenderType.TYPE_130, RenderType.TYPE_131, RenderType.TYPE_132, RenderType.TYPE_133, RenderType.TYPE_134, RenderType.TYPE_135, RenderType.TYPE_136, RenderType.TYPE_137, RenderType.TYPE_138, RenderType.TYPE_139,
                    RenderType.TYPE_140, RenderType.TYPE_141, RenderType.TYPE_142, RenderType.TYPE_143, RenderType.TYPE_144, RenderType.TYPE_145, RenderType.TYPE_146, RenderType.TYPE_147, RenderType.TYPE_148, RenderType.TYPE_149,
                    RenderType.TYPE_150, RenderType.TYPE_151, RenderType.TYPE_152, RenderType.TYPE_153, RenderType.TYPE_154, RenderType.TYPE_155, RenderType.TYPE_156, RenderType.TYPE_157, RenderType.TYPE_158, RenderType.TYPE_159,
                    RenderType.TYPE_160, RenderType.TYPE_161, RenderType.TYPE_162, RenderType.TYPE_163, RenderType.TYPE_164, RenderType.TYPE_165, RenderType.TYPE_166, RenderType.TYPE_167, RenderType.TYPE_168, RenderType.TYPE_169,
                    RenderType.TYPE_170, RenderType.TYPE_171, RenderType.TYPE_172, RenderType.TYPE_173, RenderType.TYPE_174, RenderType.TYPE_175, RenderType.TYPE_176, RenderType.TYPE_177, RenderType.TYPE_178, RenderType.TYPE_179,
                    RenderType.TYPE_180, RenderType.TYPE_181, RenderType.TYPE_182, RenderType.TYPE_183, RenderType.TYPE_184, RenderType.TYPE_185, RenderType.TYPE_186, RenderType.TYPE_187, RenderType.TYPE_188, RenderType.TYPE_189,
                    RenderType.TYPE_190, RenderType.TYPE_191, RenderType.TYPE_192, RenderType.TYPE_193, RenderType.TYPE_194, RenderType.TYPE_195, RenderType.TYPE_196, RenderType.TYPE_197, RenderType.TYPE_198, RenderType.TYPE_199,
                    RenderType.TYPE_200, RenderType.TYPE_201, RenderType.TYPE_202, RenderType.TYPE_203, RenderType.TYPE_204, RenderType.TYPE_205, RenderType.TYPE_206, RenderType.TYPE_207, RenderType.TYPE_208, RenderType.TYPE_209,
                    RenderType.TYPE_210, RenderType.TYPE_211, RenderType.TYPE_212, RenderType.TYPE_213, RenderType.TYPE_214, RenderType.TYPE_215, RenderType.TYPE_216, RenderType.TYPE_217, RenderType.TYPE_218, RenderType.TYPE_219,
                    RenderType.TYPE_220, RenderType.TYPE_221, RenderType.TYPE_222, RenderType.TYPE_223, RenderType.TYPE_224, RenderType.TYPE_225, RenderType.TYPE_226, RenderType.TYPE_227, RenderType.TYPE_228, RenderType.TYPE_229,
                    RenderType.TYPE_230, RenderType.TYPE_231, RenderType.TYPE_232, RenderType.TYPE_233, RenderType.TYPE_234, RenderType.TYPE_235, RenderType.TYPE_236, RenderType.TYPE_237, RenderType.TYPE_238, RenderType.TYPE_239,
                    RenderType.TYPE_240, RenderType.TYPE_241, RenderType.TYPE_242, RenderType.TYPE_243, RenderType.TYPE_244, RenderType.TYPE_245, RenderType.TYPE_246, RenderType.TYPE_247, RenderType.TYPE_248, RenderType.TYPE_249,
                    RenderType.TYPE_250, RenderType.TYPE_251, RenderType.TYPE_252, RenderType.TYPE_253, RenderType.TYPE_254, RenderType.TYPE_255, RenderType.TYPE_256, RenderType.TYPE_257, RenderType.TYPE_258, RenderType.TYPE_259,
                    RenderType.TYPE_260, RenderType.TYPE_261, RenderType.TYPE_262, RenderType.TYPE_263, RenderType.TYPE_264, RenderType.TYPE_265, RenderType.TYPE_266, RenderType.TYPE_267, RenderType.TYPE_268, RenderType.TYPE_269,
                    RenderType.TYPE_270, RenderType.TYPE_271, RenderType.TYPE_272, RenderType.TYPE_273, RenderType.TYPE_274, RenderType.TYPE_275, RenderType.TYPE_276, RenderType.TYPE_277, RenderType.TYPE_278, RenderType.TYPE_279,
                    RenderType.TYPE_280, RenderType.TYPE_281, RenderType.TYPE_282, RenderType.TYPE_283, RenderType.TYPE_284, RenderType.TYPE_285, RenderType.TYPE_286, RenderType.TYPE_287, RenderType.TYPE_288, RenderType.TYPE_289,
                    RenderType.TYPE_290, RenderType.TYPE_291, RenderType.TYPE_292, RenderType.TYPE_293, RenderType.TYPE_294, RenderType.TYPE_295, RenderType.TYPE_296, RenderType.TYPE_297, RenderType.TYPE_298, RenderType.TYPE_299,
                    RenderType.TYPE_300, RenderType.TYPE_301, RenderType.TYPE_302, RenderType.TYPE_303, RenderType.TYPE_304, RenderType.TYPE_305, RenderType.TYPE_306, RenderType.TYPE_307, RenderType.TYPE_308, RenderType.TYPE_309,
                    RenderType.TYPE_310, RenderType.TYPE_311, RenderType.TYPE_312, RenderType.TYPE_313, RenderType.TYPE_314, RenderType.TYPE_315, RenderType.TYPE_316, RenderType.TYPE_317, RenderType.TYPE_318, RenderType.TYPE_319,
                    RenderType.TYPE_320, RenderType.TYPE_321, RenderType.TYPE_322, RenderType.TYPE_323, RenderType.TYPE_324, RenderType.TYPE_325, RenderType.TYPE_326, RenderType.TYPE_327, RenderType.TYPE_328, RenderType.TYPE_329,
                    RenderType.TYPE_330, RenderType.TYPE_331, RenderType.TYPE_332, RenderType.TYPE_333, RenderType.TYPE_334, RenderType.TYPE_335, RenderType.TYPE_336, RenderType.TYPE_337, RenderType.TYPE_338, RenderType.TYPE_339,
                    RenderType.TYPE_340, RenderType.TYPE_341, RenderType.TYPE_342, RenderType.TYPE_343, RenderType.TYPE_344, RenderType.TYPE_345, RenderType.TYPE_346, RenderType.TYPE_347, RenderType.TYPE_348, RenderType.TYPE_349,
                    RenderType.TYPE_350, RenderType.TYPE_351, RenderType.TYPE_352, RenderType.TYPE_353, RenderType.TYPE_354, RenderType.TYPE_355, RenderType.TYPE_356, RenderType.TYPE_357, RenderType.TYPE_358, RenderType.TYPE_359,
                    RenderType.TYPE_360, RenderType.TYPE_361, RenderType.TYPE_362, RenderType.TYPE_363, RenderType.TYPE_364, RenderType.TYPE_365, RenderType.TYPE_366, RenderType.TYPE_367, RenderType.TYPE_368, RenderType.TYPE_369,
                    RenderType.TYPE_370, RenderType.TYPE_371, RenderType.TYPE_372, RenderType.TYPE_373, RenderType.TYPE_374, RenderType.TYPE_375, RenderType.TYPE_376, RenderType.TYPE_377, RenderType.TYPE_378, RenderType.TYPE_379,
                    RenderType.TYPE_380, RenderType.TYPE_381, RenderType.TYPE_382, RenderType.TYPE_383, RenderType.TYPE_384, RenderType.TYPE_385, RenderType.TYPE_386, RenderType.TYPE_387, RenderType.TYPE_388, RenderType.TYPE_389,
                    RenderType.TYPE_390, RenderType.TYPE_391, RenderType.TYPE_392, RenderType.TYPE_393, RenderType.TYPE_394, RenderType.TYPE_395, RenderType.TYPE_396, RenderType.TYPE_397, RenderType.TYPE_398, RenderType.TYPE_399,
                    RenderType.TYPE_400, RenderType.TYPE_401, RenderType.TYPE_402, RenderType.TYPE_403, RenderType.TYPE_404, RenderType.TYPE_405, RenderType.TYPE_406, RenderType.TYPE_407, RenderType.TYPE_408, RenderType.TYPE_409,
                    RenderType.TYPE_410, RenderType.TYPE_411, RenderType.TYPE_412, RenderType.TYPE_413, RenderType.TYPE_414, RenderType.TYPE_415, RenderType.TYPE_416, RenderType.TYPE_417, RenderType.TYPE_418, RenderType.TYPE_419,
                    RenderType.TYPE_420, RenderType.TYPE_421, RenderType.TYPE_422, RenderType.TYPE_423, RenderType.TYPE_424, RenderType.TYPE_425, RenderType.TYPE_426, RenderType.TYPE_427, RenderType.TYPE_428, RenderType.TYPE_429,
                    RenderType.TYPE_430, RenderType.TYPE_431, RenderType.TYPE_432, RenderType.TYPE_433, RenderType.TYPE_434, RenderType.TYPE_435, RenderType.TYPE_436, RenderType.TYPE_437, RenderType.TYPE_438, RenderType.TYPE_439,
                    RenderType.TYPE_440, RenderType.TYPE_441, RenderType.TYPE_442, RenderType.TYPE_443, RenderType.TYPE_444, RenderType.TYPE_445, RenderType.TYPE_446, RenderType.TYPE_447, RenderType.TYPE_448, RenderType.TYPE_449,
                    RenderType.TYPE_450, RenderType.TYPE_451, RenderType.TYPE_452, RenderType.TYPE_453, RenderType.TYPE_454, RenderType.TYPE_455, RenderType.TYPE_456, RenderType.TYPE_457, RenderType.TYPE_458, RenderType.TYPE_459,
                    RenderType.TYPE_460, RenderType.TYPE_461, RenderType.TYPE_462, RenderType.TYPE_463, RenderType.TYPE_464, RenderType.TYPE_465, RenderType.TYPE_466, RenderType.TYPE_467, RenderType.TYPE_468, RenderType.TYPE_469,
                    RenderType.TYPE_470, RenderType.TYPE_471, RenderType.TYPE_472, RenderType.TYPE_473, RenderType.TYPE_474, RenderType.TYPE_475, RenderType.TYPE_476, RenderType.TYPE_477, RenderType.TYPE_478, RenderType.TYPE_479,
                    RenderType.TYPE_480, RenderType.TYPE_481, RenderType.TYPE_482, RenderType.TYPE_483, RenderType.TYPE_484, RenderType.TYPE_485, RenderType.TYPE_486, RenderType.TYPE_487, RenderType.TYPE_488, RenderType.TYPE_489,
                    RenderType.TYPE_490, RenderType.TYPE_491, RenderType.TYPE_492, RenderType.TYPE_493, RenderType.TYPE_494, RenderType.TYPE_495, RenderType.TYPE_496, RenderType.TYPE_497, RenderType.TYPE_498, RenderType.TYPE_499,
                    RenderType.TYPE_500, RenderType.TYPE_501, RenderType.TYPE_502, RenderType.TYPE_503, RenderType.TYPE_504, RenderType.TYPE_505, RenderType.TYPE_506, RenderType.TYPE_507, RenderType.TYPE_508, RenderType.TYPE_509,
                    RenderType.TYPE_510, RenderType.TYPE_511, RenderType.TYPE_512, RenderType.TYPE_513, RenderType.TYPE_514, RenderType.TYPE_515, RenderType.TYPE_516, RenderType.TYPE_517, RenderType.TYPE_518, RenderType.TYPE_519,
                    RenderType.TYPE_520, RenderType.TYPE_521, RenderType.TYPE_522, RenderType.TYPE_523, RenderType.TYPE_524, RenderType.TYPE_525, RenderType.TYPE_526, RenderType.TYPE_527, RenderType.TYPE_528, RenderType.TYPE_529,
                    RenderType.TYPE_530, RenderType.TYPE_531, RenderType.TYPE_532, RenderType.TYPE_533, RenderType.TYPE_534, RenderType.TYPE_535, RenderType.TYPE_536, RenderType.TYPE_537, RenderType.TYPE_538, RenderType.TYPE_539,
                    RenderType.TYPE_540, RenderType.TYPE_541, RenderType.TYPE_542, RenderType.TYPE_543, RenderType.TYPE_544, RenderType.TYPE_545, RenderType.TYPE_546, RenderType.TYPE_547, RenderType.TYPE_548, RenderType.TYPE_549,
                    RenderType.TYPE_550, RenderType.TYPE_551, RenderType.TYPE_552, RenderType.TYPE_553, RenderType.TYPE_554, RenderType.TYPE_555, RenderType.TYPE_556, RenderType.TYPE_557, RenderType.TYPE_558, RenderType.TYPE_559,
                    RenderType.TYPE_560, RenderType.TYPE_561, RenderType.TYPE_562, RenderType.TYPE_563, RenderType.TYPE_564, RenderType.TYPE_565, RenderType.TYPE_566, RenderType.TYPE_567, RenderType.TYPE_568, RenderType.TYPE_569,
                    RenderType.TYPE_570, RenderType.TYPE_571, RenderType.TYPE_572, RenderType.TYPE_573, RenderType.TYPE_574, RenderType.TYPE_575, RenderType.TYPE_576, RenderType.TYPE_577, RenderType.TYPE_578, RenderType.TYPE_579,
                    RenderType.TYPE_580, RenderType.TYPE_581, RenderType.TYPE_582, RenderType.TYPE_583, RenderType.TYPE_584, RenderType.TYPE_585, RenderType.TYPE_586, RenderType.TYPE_587, RenderType.TYPE_588, RenderType.TYPE_589,
                    RenderType.TYPE_590, RenderType.TYPE_591, RenderType.TYPE_592, RenderType.TYPE_593, RenderType.TYPE_594, RenderType.TYPE_595, RenderType.TYPE_596, RenderType.TYPE_597, RenderType.TYPE_598, RenderType.TYPE_599,
                    RenderType.TYPE_600, RenderType.TYPE_601, RenderType.TYPE_602, RenderType.TYPE_603, RenderType.TYPE_604, RenderType.TYPE_605, RenderType.TYPE_606, RenderType.TYPE_607, RenderType.TYPE_608, RenderType.TYPE_609,
                    RenderType.TYPE_610, RenderType.TYPE_611, RenderType.TYPE_612, RenderType.TYPE_613, RenderType.TYPE_614, RenderType.TYPE_615, RenderType.TYPE_616, RenderType.TYPE_617, RenderType.TYPE_618, RenderType.TYPE_619,
                    RenderType.TYPE_620, RenderType.TYPE_621, RenderType.TYPE_622, RenderType.TYPE_623, RenderType.TYPE_624, RenderType.TYPE_625, RenderType.TYPE_626, RenderType.TYPE_627, RenderType.TYPE_628, RenderType.TYPE_629,
                    RenderType.TYPE_630, RenderType.TYPE_631, RenderType.TYPE_632, RenderType.TYPE_633, RenderType.TYPE_634, RenderType.TYPE_635, RenderType.TYPE_636, RenderType.TYPE_637, RenderType.TYPE_638, RenderType.TYPE_639,
                    RenderType.TYPE_640, RenderType.TYPE_641, RenderType.TYPE_642, RenderType.TYPE_643, RenderType.TYPE_644, RenderType.TYPE_645, RenderType.TYPE_646, RenderType.TYPE_647, RenderType.TYPE_648, RenderType.TYPE_649,
                    RenderType.TYPE_650, RenderType.TYPE_651, RenderType.TYPE_652, RenderType.TYPE_653, RenderType.TYPE_654, RenderType.TYPE_655, RenderType.TYPE_656, RenderType.TYPE_657, RenderType.TYPE_658, RenderType.TYPE_659,
                    RenderType.TYPE_660, RenderType.TYPE_661, RenderType.TYPE_662, RenderType.TYPE_663, RenderType.TYPE_664, RenderType.TYPE_665, RenderType.TYPE_666, RenderType.TYPE_667, RenderType.TYPE_668, RenderType.TYPE_669,
                    RenderType.TYPE_670, RenderType.TYPE_671, RenderType.TYPE_672, RenderType.TYPE_673, RenderType.TYPE_674, RenderType.TYPE_675, RenderType.TYPE_676, RenderType.TYPE_677, RenderType.TYPE_678, RenderType.TYPE_679,
                    RenderType.TYPE_680, RenderType.TYPE_681, RenderType.TYPE_682, RenderType.TYPE_683, RenderType.TYPE_684, RenderType.TYPE_685, RenderType.TYPE_686, RenderType.TYPE_687, RenderType.TYPE_688, RenderType.TYPE_689,
                    RenderType.TYPE_690, RenderType.TYPE_691, RenderType.TYPE_692, RenderType.TYPE_693, RenderType.TYPE_694, RenderType.TYPE_695, RenderType.TYPE_696, RenderType.TYPE_697, RenderType.TYPE_698, RenderType.TYPE_699,
                    RenderType.TYPE_700, RenderType.TYPE_701, RenderType.TYPE_702, RenderType.TYPE_703, RenderType.TYPE_704, RenderType.TYPE_705, RenderType.TYPE_706, RenderType.TYPE_707, RenderType.TYPE_708, RenderType.TYPE_709,
                    RenderType.TYPE_710, RenderType.TYPE_711, RenderType.TYPE_712, RenderType.TYPE_713, RenderType.TYPE_714, RenderType.TYPE_715, RenderType.TYPE_716, RenderType.TYPE_717, RenderType.TYPE_718, RenderType.TYPE_719,
                    RenderType.TYPE_720, RenderType.TYPE_721, RenderType.TYPE_722, RenderType.TYPE_723, RenderType.TYPE_724, RenderType.TYPE_725, RenderType.TYPE_726, RenderType.TYPE_727, RenderType.TYPE_728, RenderType.TYPE_729,
                    RenderType.TYPE_730, RenderType.TYPE_731, RenderType.TYPE_732, RenderType.TYPE_733, RenderType.TYPE_734, RenderType.TYPE_735, RenderType.TYPE_736, RenderType.TYPE_737, RenderType.TYPE_738, RenderType.TYPE_739,
                    RenderType.TYPE_740, RenderType.TYPE_741, RenderType.TYPE_742, RenderType.TYPE_743, RenderType.TYPE_744, RenderType.TYPE_745, RenderType.TYPE_746, RenderType.TYPE_747, RenderType.TYPE_748, RenderType.TYPE_749,
                    RenderType.TYPE_750, RenderType.TYPE_751, RenderType.TYPE_752, RenderType.TYPE_753, RenderType.TYPE_754, RenderType.TYPE_755, RenderType.TYPE_756, RenderType.TYPE_757, RenderType.TYPE_758, RenderType.TYPE_759,
                    RenderType.TYPE_760, RenderType.TYPE_761, RenderType.TYPE_762, RenderType.TYPE_763, RenderType.TYPE_764, RenderType.TYPE_765, RenderType.TYPE_766, RenderType.TYPE_767, RenderType.TYPE_768, RenderType.TYPE_769,
                    RenderType.TYPE_770, RenderType.TYPE_771, RenderType.TYPE_772, RenderType.TYPE_773, RenderType.TYPE_774, RenderType.TYPE_775, RenderType.TYPE_776, RenderType.TYPE_777, RenderType.TYPE_778, RenderType.TYPE_779,
                    RenderType.TYPE_780, RenderType.TYPE_781, RenderType.TYPE_782, RenderType.TYPE_783, RenderType.TYPE_784, RenderType.TYPE_785, RenderType.TYPE_786, RenderType.TYPE_787, RenderType.TYPE_788, RenderType.TYPE_789,
                    RenderType.TYPE_790, RenderType.TYPE_791, RenderType.TYPE_792, RenderType.TYPE_793, RenderType.TYPE_794, RenderType.TYPE_795, RenderType.TYPE_796, RenderType.TYPE_797, RenderType.TYPE_798, RenderType.TYPE_799,
                    RenderType.TYPE_800, RenderType.TYPE_801, RenderType.TYPE_802, RenderType.TYPE_803, RenderType.TYPE_804, RenderType.TYPE_805, RenderType.TYPE_806, RenderType.TYPE_807, RenderType.TYPE_808, RenderType.TYPE_809,
                    RenderType.TYPE_810, RenderType.TYPE_811, RenderType.TYPE_812, RenderType.TYPE_813, RenderType.TYPE_814, RenderType.TYPE_815, RenderType.TYPE_816, RenderType.TYPE_817, RenderType.TYPE_818, RenderType.TYPE_819,
                    RenderType.TYPE_820, RenderType.TYPE_821, RenderType.TYPE_822, RenderType.TYPE_823, RenderType.TYPE_824, RenderType.TYPE_825, RenderType.TYPE_826, RenderType.TYPE_827, RenderType.TYPE_828, RenderType.TYPE_829,
                    RenderType.TYPE_830, RenderType.TYPE_831, RenderType.TYPE_832, RenderType.TYPE_833, RenderType.TYPE_834, RenderType.TYPE_835, RenderType.TYPE_836, RenderType.TYPE_837, RenderType.TYPE_838, RenderType.TYPE_839,
                    RenderType.TYPE_840, RenderType.TYPE_841, RenderType.TYPE_842, RenderType.TYPE_843, RenderType.TYPE_844, RenderType.TYPE_845, RenderType.TYPE_846, RenderType.TYPE_847, RenderType.TYPE_848, RenderType.TYPE_849,
                    RenderType.TYPE_850, RenderType.TYPE_851, RenderType.TYPE_852, RenderType.TYPE_853, RenderType.TYPE_854, RenderType.TYPE_855, RenderType.TYPE_856, RenderType.TYPE_857, RenderType.TYPE_858, RenderType.TYPE_859,
                    RenderType.TYPE_860, RenderType.TYPE_861, RenderType.TYPE_862, RenderType.TYPE_863, RenderType.TYPE_864, RenderType.TYPE_865, RenderType.TYPE_866, RenderType.TYPE_867, RenderType.TYPE_868, RenderType.TYPE_869,
                    RenderType.TYPE_870, RenderType.TYPE_871, RenderType.TYPE_872, RenderType.TYPE_873, RenderType.TYPE_874, RenderType.TYPE_875, RenderType.TYPE_876, RenderType.TYPE_877, RenderType.TYPE_878, RenderType.TYPE_879,
                    RenderType.TYPE_880, RenderType.TYPE_881, RenderType.TYPE_882, RenderType.TYPE_883, RenderType.TYPE_884, RenderType.TYPE_885, RenderType.TYPE_886, RenderType.TYPE_887, RenderType.TYPE_888, RenderType.TYPE_889,
                    RenderType.TYPE_890, RenderType.TYPE_891, RenderType.TYPE_892, RenderType.TYPE_893, RenderType.TYPE_894, RenderType.TYPE_895, RenderType.TYPE_896, RenderType.TYPE_897, RenderType.TYPE_898, RenderType.TYPE_899,
                    RenderType.TYPE_900, RenderType.TYPE_901, RenderType.TYPE_902, RenderType.TYPE_903, RenderType.TYPE_904, RenderType.TYPE_905, RenderType.TYPE_906, RenderType.TYPE_907, RenderType.TYPE_908, RenderType.TYPE_909,
                    RenderType.TYPE_910, RenderType.TYPE_911, RenderType.TYPE_912, RenderType.TYPE_913, RenderType.TYPE_914, RenderType.TYPE_915, RenderType.TYPE_916, RenderType.TYPE_917, RenderType.TYPE_918, RenderType.TYPE_919,
                    RenderType.TYPE_920, RenderType.TYPE_921, RenderType.TYPE_922, RenderType.TYPE_923, RenderType.TYPE_924, RenderType.TYPE_925, RenderType.TYPE_926, RenderType.TYPE_927, RenderType.TYPE_928, RenderType.TYPE_929,
                    RenderType.TYPE_930, RenderType.TYPE_931, RenderType.TYPE_932, RenderType.TYPE_933, RenderType.TYPE_934, RenderType.TYPE_935, RenderType.TYPE_936, RenderType.TYPE_937, RenderType.TYPE_938, RenderType.TYPE_939,
                    RenderType.TYPE_940, RenderType.TYPE_941, RenderType.TYPE_942, RenderType.TYPE_943, RenderType.TYPE_944, RenderType.TYPE_945, RenderType.TYPE_946, RenderType.TYPE_947, RenderType.TYPE_948, RenderType.TYPE_949,
                    RenderType.TYPE_950, RenderType.TYPE_951, RenderType.TYPE_952, RenderType.TYPE_953, RenderType.TYPE_954, RenderType.TYPE_955, RenderType.TYPE_956, RenderType.TYPE_957, RenderType.TYPE_958, RenderType.TYPE_959,
                    RenderType.TYPE_960, RenderType.TYPE_961, RenderType.TYPE_962, RenderType.TYPE_963, RenderType.TYPE_964, RenderType.TYPE_965, RenderType.TYPE_966, RenderType.TYPE_967, RenderType.TYPE_968, RenderType.TYPE_969,
                    RenderType.TYPE_970, RenderType.TYPE_971, RenderType.TYPE_972, RenderType.TYPE_973, RenderType.TYPE_974, RenderType.TYPE_975, RenderType.TYPE_976, RenderType.TYPE_977, RenderType.TYPE_978, RenderType.TYPE_979,
                    RenderType.TYPE_980, RenderType.TYPE_981, RenderType.TYPE_982, RenderType.TYPE_983, RenderType.TYPE_984, RenderType.TYPE_985, RenderType.TYPE_986, RenderType.TYPE_987, RenderType.TYPE_988, RenderType.TYPE_989,
                    RenderType.TYPE_990, RenderType.TYPE_991, RenderType.TYPE_992, RenderType.TYPE_993, RenderType.TYPE_994, RenderType.TYPE_995, RenderType.TYPE_996, RenderType.TYPE_997, RenderType.TYPE_998, RenderType.TYPE_999,
                    RenderType.TYPE_1000, RenderType.TYPE_1001, RenderType.TYPE_1002, RenderType.TYPE_1003, RenderType.TYPE_1004, RenderType.TYPE_1005, RenderType.TYPE_1006, RenderType.TYPE_1007, RenderType.TYPE_1008, RenderType.TYPE_1009,
                    RenderType.TYPE_1010, RenderType.TYPE_1011, RenderType.TYPE_1012, RenderType.TYPE_1013, RenderType.TYPE_1014, RenderType.TYPE_1015, RenderType.TYPE_1016, RenderType.TYPE_1017, RenderType.TYPE_1018, RenderType.TYPE_1019,
                    RenderType.TYPE_1020, RenderType.TYPE_1021, RenderType.TYPE_1022, RenderType.TYPE_1023, RenderType.TYPE_1024, RenderType.TYPE_1025, RenderType.TYPE_1026, RenderType.TYPE_1027, RenderType.TYPE_1028, RenderType.TYPE_1029,
                    RenderType.TYPE_1030, RenderType.TYPE_1031, RenderType.TYPE_1032, RenderType.TYPE_1033, RenderType.TYPE_1034, RenderType.TYPE_1035, RenderType.TYPE_1036, RenderType.TYPE_1037, RenderType.TYPE_1038, RenderType.TYPE_1039,
                    RenderType.TYPE_1040, RenderType.TYPE_1041, RenderType.TYPE_1042, RenderType.TYPE_1043, RenderType.TYPE_1044, RenderType.TYPE_1045, RenderType.TYPE_1046, RenderType.TYPE_1047, RenderType.TYPE_1048, RenderType.TYPE_1049,
                    RenderType.TYPE_1050, RenderType.TYPE_1051, RenderType.TYPE_1052, RenderType.TYPE_1053, RenderType.TYPE_1054, RenderType.TYPE_1055, RenderType.TYPE_1056, RenderType.TYPE_1057, RenderType.TYPE_1058, RenderType.TYPE_1059,
                    RenderType.TYPE_1060, RenderType.TYPE_1061, RenderType.TYPE_1062, RenderType.TYPE_1063, RenderType.TYPE_1064, RenderType.TYPE_1065, RenderType.TYPE_1066, RenderType.TYPE_1067, RenderType.TYPE_1068, RenderType.TYPE_1069,
                    RenderType.TYPE_1070, RenderType.TYPE_1071, RenderType.TYPE_1072, RenderType.TYPE_1073, RenderType.TYPE_1074, RenderType.TYPE_1075, RenderType.TYPE_1076, RenderType.TYPE_1077, RenderType.TYPE_1078, RenderType.TYPE_1079,
                    RenderType.TYPE_1080, RenderType.TYPE_1081, RenderType.TYPE_1082, RenderType.TYPE_1083, RenderType.TYPE_1084, RenderType.TYPE_1085, RenderType.TYPE_1086, RenderType.TYPE_1087, RenderType.TYPE_1088, RenderType.TYPE_1089,
                    RenderType.TYPE_1090, RenderType.TYPE_1091, RenderType.TYPE_1092, RenderType.TYPE_1093, RenderType.TYPE_1094, RenderType.TYPE_1095, RenderType.TYPE_1096, RenderType.TYPE_1097, RenderType.TYPE_1098, RenderType.TYPE_1099,
                    RenderType.TYPE_1100, RenderType.TYPE_1101, RenderType.TYPE_1102, RenderType.TYPE_1103, RenderType.TYPE_1104, RenderType.TYPE_1105, RenderType.TYPE_1106, RenderType.TYPE_1107, RenderType.TYPE_1108, RenderType.TYPE_1109,
                    RenderType.TYPE_1110, RenderType.TYPE_1111, RenderType.TYPE_1112, RenderType.TYPE_1113, RenderType.TYPE_1114, RenderType.TYPE_1115, RenderType.TYPE_1116, RenderType.TYPE_1117, RenderType.TYPE_1118, RenderType.TYPE_1119,
                    RenderType.TYPE_1120, RenderType.TYPE_1121, RenderType.TYPE_1122, RenderType.TYPE_1123, RenderType.TYPE_1124, RenderType.TYPE_1125, RenderType.TYPE_1126, RenderType.TYPE_1127, RenderType.TYPE_1128, RenderType.TYPE_1129,
                    RenderType.TYPE_1130, RenderType.TYPE_1131, RenderType.TYPE_1132, RenderType.TYPE_1133, RenderType.TYPE_1134, RenderType.TYPE_1135, RenderType.TYPE_1136, RenderType.TYPE_1137, RenderType.TYPE_1138, RenderType.TYPE_1139,
                    RenderType.TYPE_1140, RenderType.TYPE_1141, RenderType.TYPE_1142, RenderType.TYPE_1143, RenderType.TYPE_1144, RenderType.TYPE_1145, RenderType.TYPE_1146, RenderType.TYPE_1147, RenderType.TYPE_1148, RenderType.TYPE_1149,
                    RenderType.TYPE_1150, RenderType.TYPE_1151, RenderType.TYPE_1152, RenderType.TYPE_1153, RenderType.TYPE_1154, RenderType.TYPE_1155, RenderType.TYPE_1156, RenderType.TYPE_1157, RenderType.TYPE_1158, RenderType.TYPE_1159,
                    RenderType.TYPE_1160, RenderType.TYPE_1161, RenderType.TYPE_1162, RenderType.TYPE_1163, RenderType.TYPE_1164, RenderType.TYPE_1165, RenderType.TYPE_1166, RenderType.TYPE_1167, RenderType.TYPE_1168, RenderType.TYPE_1169,
                    RenderType.TYPE_1170, RenderType.TYPE_1171, RenderType.TYPE_1172, RenderType.TYPE_1173, RenderType.TYPE_1174, RenderType.TYPE_1175, RenderType.TYPE_1176, RenderType.TYPE_1177, RenderType.TYPE_1178, RenderType.TYPE_1179,
                    RenderType.TYPE_1180, RenderType.TYPE_1181, RenderType.TYPE_1182, RenderType.TYPE_1183, RenderType.TYPE_1184, RenderType.TYPE_1185, RenderType.TYPE_1186, RenderType.TYPE_1187, RenderType.TYPE_1188, RenderType.TYPE_1189,
                    RenderType.TYPE_1190, RenderType.TYPE_1191, RenderType.TYPE_1192, RenderType.TYPE_1193, RenderType.TYPE_1194, RenderType.TYPE_1195, RenderType.TYPE_1196, RenderType.TYPE_1197, RenderType.TYPE_1198, RenderType.TYPE_1199,
                    RenderType.TYPE_1200};
        } catch (RuntimeException e) {
            // Every method in this class rethrows runtime failures through ErrorReporter.wrapError
            // with its own fixed tag string, so the resulting report tells them apart.
            throw ErrorReporter.wrapError(e, new StringBuilder().append("b.p(").append(')').toString());
        }
    }

    // Pops two entries off the int stack and pushes -1 twice; the stack size is kept scrambled.
    static final void resetBuffers(ClientScriptState state, int dummy) {
        try {
            // The two increments below total 201091009 * 2 = 402182018, exactly this subtraction.
            // The stored size therefore ends where it started, and no other value may be
            // subtracted here without changing both additions.
            state.intStackSize -= 402182018;
            // The index is taken from the stored size after each increment, minus one, so each
            // write lands on the slot that increment just added. The increment and the write must
            // stay in one expression, in this order.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            // The second write depends on the first increment having already happened. Reordering
            // or merging these two lines would write both values to the same slot.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
        } catch (RuntimeException e) {
            // Only runtime failures from the stack update are wrapped, for example an index
            // outside intStack. They are rethrown with this method's tag string.
            throw ErrorReporter.wrapError(e, new StringBuilder().append("b.agi(").append(')').toString());
        }
    }

    public static final void flushPending(int dummy) {
        try {
            // Nothing is flushed or reset while the login step evaluates to zero. Otherwise the
            // connection is flushed first, and only then are ArchiveIndex and TrackNode reset.
            if (-826346875 * LoginSession.step != 0) {
                LoginSession.connection.flush(1851008017);
                ArchiveIndex.resetState(192378149);
                TrackNode.clearAll(-397372108);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("b.l(").append(')').toString());
        }
    }

    // Draws the benchmark model repeatedly for up to timeLimit ms and returns the draws per second; -1 on failure.
    public static int benchmarkFps(int toolkitId, int timeLimit, int dummy) {
        try {
            // With no benchmark model configured, the method returns 1, not the -1 failure value.
            // No toolkit switch and no drawing happen in that case.
            if (-1 == Config.benchmarkModel.id * 624626857) {
                return 1;
            } else {
                // The toolkit is switched only when it differs from the requested one. The value
                // is read back afterwards, and -1 is returned if the switch did not take effect.
                // The loading-screen text is shown during the switch.
                if (toolkitId != ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1)) {
                    RenderContext.switchToolkit(toolkitId, ConfigKeys.loadingText.get(client.language, 860271547), true, (byte) -57);
                    if (ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1) != toolkitId) {
                        return -1;
                    }
                }

                try {
                    Dimension size = CanvasHolder.displayCanvas.getSize();
                    SplashScreen.drawTextBox(ConfigKeys.loadingText.get(client.language, 871534260), true, ScriptOps3.cachedHandler, UiUtil.renderer, HashStringImpl.sharedState, 162985475);
                    // The model is loaded from ConnectionPool.modelIndex with the same configured
                    // id that was checked for -1 above. Any load failure falls to the Throwable
                    // handler and yields -1.
                    ModelSlot model = ModelSlot.load(ConnectionPool.modelIndex, Config.benchmarkModel.id * 624626857, 0);
                    // Timing starts after the loading screen and the model load, so neither counts
                    // toward the measured rate. Camera, projection, lighting and model creation
                    // still fall inside the timed interval.
                    long startTime = TimeSource.monotonicMillisWith(1747831345);
                    ScriptOps3.cachedHandler.resetState();
                    // The camera matrix is set and handed to the handler before the projection is
                    // built. Every benchmark model is placed relative to this camera, 256 units
                    // along y.
                    client.cameraMatrix.setTranslation(0.0F, 256.0F, 0.0F);
                    ScriptOps3.cachedHandler.setViewMatrix(client.cameraMatrix);
                    Matrix projection = ScriptOps3.cachedHandler.getProjection();
                    // The projection centre is half the canvas size, using integer division. A
                    // canvas 765 wide gives a centre x of 382. Both focal values are 512, and the
                    // canvas size is read once before drawing, so a resize during the run is not
                    // picked up.
                    projection.setPerspective(size.width / 2, size.height / 2, 512.0F, 512.0F, client.camera.getNearPlane(-1854832672), client.camera.getFarPlane((byte) -84), size.width, size.height);
                    ScriptOps3.cachedHandler.setProjection(projection);
                    ScriptOps3.cachedHandler.setLightIntensity(1.0F);
                    ScriptOps3.cachedHandler.setSunLight(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
                    DrawableModel drawable = ScriptOps3.cachedHandler.createModel(model, 2048, 64, 64, 768);
                    int drawCount = 0;

                    // Each pass draws rows 15 down to 0 with row + 1 models per row, so a full
                    // pass is 16 + 15 + ... + 1 = 136 draws. The 500 passes cap drawCount at
                    // 68,000. That keeps 1000 * drawCount (at most 68,000,000) inside int range in
                    // the rate formula, so raising either bound needs that product rechecked.
                    for (int pass = 0; pass < 500; ++pass) {
                        // Clearing at the start of each pass means only the current pass's models
                        // are in the buffer when the time limit hits. The buffer is swapped once
                        // on exit and then cleared again before returning.
                        ScriptOps3.cachedHandler.clear(3, 0);

                        for (int row = 15; row >= 0; --row) {
                            for (int column = 0; column <= row; ++column) {
                                // Row r sits at depth (r + 1) * 512, so row 15 is at 8192 and row
                                // 0 at 512. Its r + 1 models are centred on x = 0 at 512-unit
                                // spacing. For row 15, x runs from 512 * (0 - 7.5) = -3840 to 512
                                // * (15 - 7.5) = 3840. Because row counts down, the farthest row
                                // is drawn first.
                                client.modelMatrix.setTranslation((int) (512.0F * (column - row / 2.0F)), 0.0F, (row + 1) * 512);
                                drawable.draw(client.modelMatrix, null, 0);
                                ++drawCount;
                                // The clock is checked after every single draw, not once per pass,
                                // so the run stops within one model draw of timeLimit ms. The
                                // early result therefore counts a partial pass.
                                if (TimeSource.monotonicMillisWith(1860935970) - startTime >= timeLimit) {
                                    // On both exit paths the buffer is swapped before the rate is
                                    // computed, so the swap's cost falls inside the measured time.
                                    ScriptOps3.cachedHandler.swapBuffers();
                                    // The draw rate reuses startTime and is 1000 * draws / elapsed
                                    // ms. For example, 3,400 draws in 2,000 ms gives 1,700. If the
                                    // elapsed time reads as 0, the long division throws
                                    // ArithmeticException, which the catch below turns into -1.
                                    // With a positive timeLimit, elapsed is at least timeLimit
                                    // here, so that can only happen when timeLimit is 0 or
                                    // negative.
                                    startTime = 1000 * drawCount / (TimeSource.monotonicMillisWith(1798491650) - startTime);
                                    ScriptOps3.cachedHandler.clear(3, 0);
                                    return (int) startTime;
                                }
                            }
                        }
                    }

                    ScriptOps3.cachedHandler.swapBuffers();
                    // This is reached only when all 68,000 draws finish before timeLimit. The
                    // result is computed the same way as the early exit, and elapsed can be 0 here
                    // if the whole run took under a millisecond.
                    startTime = 1000 * drawCount / (TimeSource.monotonicMillisWith(1798491650) - startTime);
                    ScriptOps3.cachedHandler.clear(3, 0);
                    return (int) startTime;
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Returning -1 here does not undo a toolkit switch made earlier in this call.
                    // The requested toolkit stays active after a failed benchmark.
                    return -1;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, new StringBuilder().append("b.ff(").append(')').toString());
        }
    }

}

/*
 * Benchmarks rendering speed by drawing one configured model in a fixed triangular grid until a
 * time budget runs out, and reports draws per second. Three smaller static helpers sit beside it.
 * One returns a fresh array of the ScriptOpcode constants TYPE_0 to TYPE_1200. One rewrites two
 * int-stack slots of a ClientScriptState, and one flushes the login connection and clears two
 * other stores while the login step is nonzero. The methods do not call each other; benchmarkFps
 * reads and changes shared static client state such as ScriptOps3.cachedHandler and the client
 * camera and model matrices. Each method catches RuntimeException and rethrows what
 * ErrorReporter.wrapError returns, tagged with a short method label.
 */
package unnamed;

import java.awt.Dimension;

/**
 * Holds only static members, so callers use it through the class name and no instance state is
 * shared between calls.
 */
public class RenderBenchmark {

    static int counter;
    static final int BLOCK_SIZE = 516;
    static final int BIT_MASK = 31;

    /**
     * Builds a new array on every call, so a caller may reorder or overwrite its copy without
     * affecting other callers. The array has 1201 entries, and index i holds TYPE_i, from TYPE_0
     * at index 0 to TYPE_1200 at index 1200.
     */
    public static ScriptOpcode[] getAllValues(int dummy) {
        // The try only guards building the array literal; any RuntimeException raised while
        // reading the constants leaves through the wrapper below.
        try {
            return new ScriptOpcode[]{
                    ScriptOpcode.TYPE_0, ScriptOpcode.TYPE_1, ScriptOpcode.TYPE_2, ScriptOpcode.TYPE_3, ScriptOpcode.TYPE_4, ScriptOpcode.TYPE_5, ScriptOpcode.TYPE_6, ScriptOpcode.TYPE_7, ScriptOpcode.TYPE_8, ScriptOpcode.TYPE_9,
                    ScriptOpcode.TYPE_10, ScriptOpcode.TYPE_11, ScriptOpcode.TYPE_12, ScriptOpcode.TYPE_13, ScriptOpcode.TYPE_14, ScriptOpcode.TYPE_15, ScriptOpcode.TYPE_16, ScriptOpcode.TYPE_17, ScriptOpcode.TYPE_18, ScriptOpcode.TYPE_19,
                    ScriptOpcode.TYPE_20, ScriptOpcode.TYPE_21, ScriptOpcode.TYPE_22, ScriptOpcode.TYPE_23, ScriptOpcode.TYPE_24, ScriptOpcode.TYPE_25, ScriptOpcode.TYPE_26, ScriptOpcode.TYPE_27, ScriptOpcode.TYPE_28, ScriptOpcode.TYPE_29,
                    ScriptOpcode.TYPE_30, ScriptOpcode.TYPE_31, ScriptOpcode.TYPE_32, ScriptOpcode.TYPE_33, ScriptOpcode.TYPE_34, ScriptOpcode.TYPE_35, ScriptOpcode.TYPE_36, ScriptOpcode.TYPE_37, ScriptOpcode.TYPE_38, ScriptOpcode.TYPE_39,
                    ScriptOpcode.TYPE_40, ScriptOpcode.TYPE_41, ScriptOpcode.TYPE_42, ScriptOpcode.TYPE_43, ScriptOpcode.TYPE_44, ScriptOpcode.TYPE_45, ScriptOpcode.TYPE_46, ScriptOpcode.TYPE_47, ScriptOpcode.TYPE_48, ScriptOpcode.TYPE_49,
                    ScriptOpcode.TYPE_50, ScriptOpcode.TYPE_51, ScriptOpcode.TYPE_52, ScriptOpcode.TYPE_53, ScriptOpcode.TYPE_54, ScriptOpcode.TYPE_55, ScriptOpcode.TYPE_56, ScriptOpcode.TYPE_57, ScriptOpcode.TYPE_58, ScriptOpcode.TYPE_59,
                    ScriptOpcode.TYPE_60, ScriptOpcode.TYPE_61, ScriptOpcode.TYPE_62, ScriptOpcode.TYPE_63, ScriptOpcode.TYPE_64, ScriptOpcode.TYPE_65, ScriptOpcode.TYPE_66, ScriptOpcode.TYPE_67, ScriptOpcode.TYPE_68, ScriptOpcode.TYPE_69,
                    ScriptOpcode.TYPE_70, ScriptOpcode.TYPE_71, ScriptOpcode.TYPE_72, ScriptOpcode.TYPE_73, ScriptOpcode.TYPE_74, ScriptOpcode.TYPE_75, ScriptOpcode.TYPE_76, ScriptOpcode.TYPE_77, ScriptOpcode.TYPE_78, ScriptOpcode.TYPE_79,
                    ScriptOpcode.TYPE_80, ScriptOpcode.TYPE_81, ScriptOpcode.TYPE_82, ScriptOpcode.TYPE_83, ScriptOpcode.TYPE_84, ScriptOpcode.TYPE_85, ScriptOpcode.TYPE_86, ScriptOpcode.TYPE_87, ScriptOpcode.TYPE_88, ScriptOpcode.TYPE_89,
                    ScriptOpcode.TYPE_90, ScriptOpcode.TYPE_91, ScriptOpcode.TYPE_92, ScriptOpcode.TYPE_93, ScriptOpcode.TYPE_94, ScriptOpcode.TYPE_95, ScriptOpcode.TYPE_96, ScriptOpcode.TYPE_97, ScriptOpcode.TYPE_98, ScriptOpcode.TYPE_99,
                    ScriptOpcode.TYPE_100, ScriptOpcode.TYPE_101, ScriptOpcode.TYPE_102, ScriptOpcode.TYPE_103, ScriptOpcode.TYPE_104, ScriptOpcode.TYPE_105, ScriptOpcode.TYPE_106, ScriptOpcode.TYPE_107, ScriptOpcode.TYPE_108, ScriptOpcode.TYPE_109,
                    ScriptOpcode.TYPE_110, ScriptOpcode.TYPE_111, ScriptOpcode.TYPE_112, ScriptOpcode.TYPE_113, ScriptOpcode.TYPE_114, ScriptOpcode.TYPE_115, ScriptOpcode.TYPE_116, ScriptOpcode.TYPE_117, ScriptOpcode.TYPE_118, ScriptOpcode.TYPE_119,
                    ScriptOpcode.TYPE_120, ScriptOpcode.TYPE_121, ScriptOpcode.TYPE_122, ScriptOpcode.TYPE_123, ScriptOpcode.TYPE_124, ScriptOpcode.TYPE_125, ScriptOpcode.TYPE_126, ScriptOpcode.TYPE_127, ScriptOpcode.TYPE_128, ScriptOpcode.TYPE_129,
                    ScriptOpcode.TYPE_130, ScriptOpcode.TYPE_131, ScriptOpcode.TYPE_132, ScriptOpcode.TYPE_133, ScriptOpcode.TYPE_134, ScriptOpcode.TYPE_135, ScriptOpcode.TYPE_136, ScriptOpcode.TYPE_137, ScriptOpcode.TYPE_138, ScriptOpcode.TYPE_139,
                    ScriptOpcode.TYPE_140, ScriptOpcode.TYPE_141, ScriptOpcode.TYPE_142, ScriptOpcode.TYPE_143, ScriptOpcode.TYPE_144, ScriptOpcode.TYPE_145, ScriptOpcode.TYPE_146, ScriptOpcode.TYPE_147, ScriptOpcode.TYPE_148, ScriptOpcode.TYPE_149,
                    ScriptOpcode.TYPE_150, ScriptOpcode.TYPE_151, ScriptOpcode.TYPE_152, ScriptOpcode.TYPE_153, ScriptOpcode.TYPE_154, ScriptOpcode.TYPE_155, ScriptOpcode.TYPE_156, ScriptOpcode.TYPE_157, ScriptOpcode.TYPE_158, ScriptOpcode.TYPE_159,
                    ScriptOpcode.TYPE_160, ScriptOpcode.TYPE_161, ScriptOpcode.TYPE_162, ScriptOpcode.TYPE_163, ScriptOpcode.TYPE_164, ScriptOpcode.TYPE_165, ScriptOpcode.TYPE_166, ScriptOpcode.TYPE_167, ScriptOpcode.TYPE_168, ScriptOpcode.TYPE_169,
                    ScriptOpcode.TYPE_170, ScriptOpcode.TYPE_171, ScriptOpcode.TYPE_172, ScriptOpcode.TYPE_173, ScriptOpcode.TYPE_174, ScriptOpcode.TYPE_175, ScriptOpcode.TYPE_176, ScriptOpcode.TYPE_177, ScriptOpcode.TYPE_178, ScriptOpcode.TYPE_179,
                    ScriptOpcode.TYPE_180, ScriptOpcode.TYPE_181, ScriptOpcode.TYPE_182, ScriptOpcode.TYPE_183, ScriptOpcode.TYPE_184, ScriptOpcode.TYPE_185, ScriptOpcode.TYPE_186, ScriptOpcode.TYPE_187, ScriptOpcode.TYPE_188, ScriptOpcode.TYPE_189,
                    ScriptOpcode.TYPE_190, ScriptOpcode.TYPE_191, ScriptOpcode.TYPE_192, ScriptOpcode.TYPE_193, ScriptOpcode.TYPE_194, ScriptOpcode.TYPE_195, ScriptOpcode.TYPE_196, ScriptOpcode.TYPE_197, ScriptOpcode.TYPE_198, ScriptOpcode.TYPE_199,
                    ScriptOpcode.TYPE_200, ScriptOpcode.TYPE_201, ScriptOpcode.TYPE_202, ScriptOpcode.TYPE_203, ScriptOpcode.TYPE_204, ScriptOpcode.TYPE_205, ScriptOpcode.TYPE_206, ScriptOpcode.TYPE_207, ScriptOpcode.TYPE_208, ScriptOpcode.TYPE_209,
                    ScriptOpcode.TYPE_210, ScriptOpcode.TYPE_211, ScriptOpcode.TYPE_212, ScriptOpcode.TYPE_213, ScriptOpcode.TYPE_214, ScriptOpcode.TYPE_215, ScriptOpcode.TYPE_216, ScriptOpcode.TYPE_217, ScriptOpcode.TYPE_218, ScriptOpcode.TYPE_219,
                    ScriptOpcode.TYPE_220, ScriptOpcode.TYPE_221, ScriptOpcode.TYPE_222, ScriptOpcode.TYPE_223, ScriptOpcode.TYPE_224, ScriptOpcode.TYPE_225, ScriptOpcode.TYPE_226, ScriptOpcode.TYPE_227, ScriptOpcode.TYPE_228, ScriptOpcode.TYPE_229,
                    ScriptOpcode.TYPE_230, ScriptOpcode.TYPE_231, ScriptOpcode.TYPE_232, ScriptOpcode.TYPE_233, ScriptOpcode.TYPE_234, ScriptOpcode.TYPE_235, ScriptOpcode.TYPE_236, ScriptOpcode.TYPE_237, ScriptOpcode.TYPE_238, ScriptOpcode.TYPE_239,
                    ScriptOpcode.TYPE_240, ScriptOpcode.TYPE_241, ScriptOpcode.TYPE_242, ScriptOpcode.TYPE_243, ScriptOpcode.TYPE_244, ScriptOpcode.TYPE_245, ScriptOpcode.TYPE_246, ScriptOpcode.TYPE_247, ScriptOpcode.TYPE_248, ScriptOpcode.TYPE_249,
                    ScriptOpcode.TYPE_250, ScriptOpcode.TYPE_251, ScriptOpcode.TYPE_252, ScriptOpcode.TYPE_253, ScriptOpcode.TYPE_254, ScriptOpcode.TYPE_255, ScriptOpcode.TYPE_256, ScriptOpcode.TYPE_257, ScriptOpcode.TYPE_258, ScriptOpcode.TYPE_259,
                    ScriptOpcode.TYPE_260, ScriptOpcode.TYPE_261, ScriptOpcode.TYPE_262, ScriptOpcode.TYPE_263, ScriptOpcode.TYPE_264, ScriptOpcode.TYPE_265, ScriptOpcode.TYPE_266, ScriptOpcode.TYPE_267, ScriptOpcode.TYPE_268, ScriptOpcode.TYPE_269,
                    ScriptOpcode.TYPE_270, ScriptOpcode.TYPE_271, ScriptOpcode.TYPE_272, ScriptOpcode.TYPE_273, ScriptOpcode.TYPE_274, ScriptOpcode.TYPE_275, ScriptOpcode.TYPE_276, ScriptOpcode.TYPE_277, ScriptOpcode.TYPE_278, ScriptOpcode.TYPE_279,
                    ScriptOpcode.TYPE_280, ScriptOpcode.TYPE_281, ScriptOpcode.TYPE_282, ScriptOpcode.TYPE_283, ScriptOpcode.TYPE_284, ScriptOpcode.TYPE_285, ScriptOpcode.TYPE_286, ScriptOpcode.TYPE_287, ScriptOpcode.TYPE_288, ScriptOpcode.TYPE_289,
                    ScriptOpcode.TYPE_290, ScriptOpcode.TYPE_291, ScriptOpcode.TYPE_292, ScriptOpcode.TYPE_293, ScriptOpcode.TYPE_294, ScriptOpcode.TYPE_295, ScriptOpcode.TYPE_296, ScriptOpcode.TYPE_297, ScriptOpcode.TYPE_298, ScriptOpcode.TYPE_299,
                    ScriptOpcode.TYPE_300, ScriptOpcode.TYPE_301, ScriptOpcode.TYPE_302, ScriptOpcode.TYPE_303, ScriptOpcode.TYPE_304, ScriptOpcode.TYPE_305, ScriptOpcode.TYPE_306, ScriptOpcode.TYPE_307, ScriptOpcode.TYPE_308, ScriptOpcode.TYPE_309,
                    ScriptOpcode.TYPE_310, ScriptOpcode.TYPE_311, ScriptOpcode.TYPE_312, ScriptOpcode.TYPE_313, ScriptOpcode.TYPE_314, ScriptOpcode.TYPE_315, ScriptOpcode.TYPE_316, ScriptOpcode.TYPE_317, ScriptOpcode.TYPE_318, ScriptOpcode.TYPE_319,
                    ScriptOpcode.TYPE_320, ScriptOpcode.TYPE_321, ScriptOpcode.TYPE_322, ScriptOpcode.TYPE_323, ScriptOpcode.TYPE_324, ScriptOpcode.TYPE_325, ScriptOpcode.TYPE_326, ScriptOpcode.TYPE_327, ScriptOpcode.TYPE_328, ScriptOpcode.TYPE_329,
                    ScriptOpcode.TYPE_330, ScriptOpcode.TYPE_331, ScriptOpcode.TYPE_332, ScriptOpcode.TYPE_333, ScriptOpcode.TYPE_334, ScriptOpcode.TYPE_335, ScriptOpcode.TYPE_336, ScriptOpcode.TYPE_337, ScriptOpcode.TYPE_338, ScriptOpcode.TYPE_339,
                    ScriptOpcode.TYPE_340, ScriptOpcode.TYPE_341, ScriptOpcode.TYPE_342, ScriptOpcode.TYPE_343, ScriptOpcode.TYPE_344, ScriptOpcode.TYPE_345, ScriptOpcode.TYPE_346, ScriptOpcode.TYPE_347, ScriptOpcode.TYPE_348, ScriptOpcode.TYPE_349,
                    ScriptOpcode.TYPE_350, ScriptOpcode.TYPE_351, ScriptOpcode.TYPE_352, ScriptOpcode.TYPE_353, ScriptOpcode.TYPE_354, ScriptOpcode.TYPE_355, ScriptOpcode.TYPE_356, ScriptOpcode.TYPE_357, ScriptOpcode.TYPE_358, ScriptOpcode.TYPE_359,
                    ScriptOpcode.TYPE_360, ScriptOpcode.TYPE_361, ScriptOpcode.TYPE_362, ScriptOpcode.TYPE_363, ScriptOpcode.TYPE_364, ScriptOpcode.TYPE_365, ScriptOpcode.TYPE_366, ScriptOpcode.TYPE_367, ScriptOpcode.TYPE_368, ScriptOpcode.TYPE_369,
                    ScriptOpcode.TYPE_370, ScriptOpcode.TYPE_371, ScriptOpcode.TYPE_372, ScriptOpcode.TYPE_373, ScriptOpcode.TYPE_374, ScriptOpcode.TYPE_375, ScriptOpcode.TYPE_376, ScriptOpcode.TYPE_377, ScriptOpcode.TYPE_378, ScriptOpcode.TYPE_379,
                    ScriptOpcode.TYPE_380, ScriptOpcode.TYPE_381, ScriptOpcode.TYPE_382, ScriptOpcode.TYPE_383, ScriptOpcode.TYPE_384, ScriptOpcode.TYPE_385, ScriptOpcode.TYPE_386, ScriptOpcode.TYPE_387, ScriptOpcode.TYPE_388, ScriptOpcode.TYPE_389,
                    ScriptOpcode.TYPE_390, ScriptOpcode.TYPE_391, ScriptOpcode.TYPE_392, ScriptOpcode.TYPE_393, ScriptOpcode.TYPE_394, ScriptOpcode.TYPE_395, ScriptOpcode.TYPE_396, ScriptOpcode.TYPE_397, ScriptOpcode.TYPE_398, ScriptOpcode.TYPE_399,
                    ScriptOpcode.TYPE_400, ScriptOpcode.TYPE_401, ScriptOpcode.TYPE_402, ScriptOpcode.TYPE_403, ScriptOpcode.TYPE_404, ScriptOpcode.TYPE_405, ScriptOpcode.TYPE_406, ScriptOpcode.TYPE_407, ScriptOpcode.TYPE_408, ScriptOpcode.TYPE_409,
                    ScriptOpcode.TYPE_410, ScriptOpcode.TYPE_411, ScriptOpcode.TYPE_412, ScriptOpcode.TYPE_413, ScriptOpcode.TYPE_414, ScriptOpcode.TYPE_415, ScriptOpcode.TYPE_416, ScriptOpcode.TYPE_417, ScriptOpcode.TYPE_418, ScriptOpcode.TYPE_419,
                    ScriptOpcode.TYPE_420, ScriptOpcode.TYPE_421, ScriptOpcode.TYPE_422, ScriptOpcode.TYPE_423, ScriptOpcode.TYPE_424, ScriptOpcode.TYPE_425, ScriptOpcode.TYPE_426, ScriptOpcode.TYPE_427, ScriptOpcode.TYPE_428, ScriptOpcode.TYPE_429,
                    ScriptOpcode.TYPE_430, ScriptOpcode.TYPE_431, ScriptOpcode.TYPE_432, ScriptOpcode.TYPE_433, ScriptOpcode.TYPE_434, ScriptOpcode.TYPE_435, ScriptOpcode.TYPE_436, ScriptOpcode.TYPE_437, ScriptOpcode.TYPE_438, ScriptOpcode.TYPE_439,
                    ScriptOpcode.TYPE_440, ScriptOpcode.TYPE_441, ScriptOpcode.TYPE_442, ScriptOpcode.TYPE_443, ScriptOpcode.TYPE_444, ScriptOpcode.TYPE_445, ScriptOpcode.TYPE_446, ScriptOpcode.TYPE_447, ScriptOpcode.TYPE_448, ScriptOpcode.TYPE_449,
                    ScriptOpcode.TYPE_450, ScriptOpcode.TYPE_451, ScriptOpcode.TYPE_452, ScriptOpcode.TYPE_453, ScriptOpcode.TYPE_454, ScriptOpcode.TYPE_455, ScriptOpcode.TYPE_456, ScriptOpcode.TYPE_457, ScriptOpcode.TYPE_458, ScriptOpcode.TYPE_459,
                    ScriptOpcode.TYPE_460, ScriptOpcode.TYPE_461, ScriptOpcode.TYPE_462, ScriptOpcode.TYPE_463, ScriptOpcode.TYPE_464, ScriptOpcode.TYPE_465, ScriptOpcode.TYPE_466, ScriptOpcode.TYPE_467, ScriptOpcode.TYPE_468, ScriptOpcode.TYPE_469,
                    ScriptOpcode.TYPE_470, ScriptOpcode.TYPE_471, ScriptOpcode.TYPE_472, ScriptOpcode.TYPE_473, ScriptOpcode.TYPE_474, ScriptOpcode.TYPE_475, ScriptOpcode.TYPE_476, ScriptOpcode.TYPE_477, ScriptOpcode.TYPE_478, ScriptOpcode.TYPE_479,
                    ScriptOpcode.TYPE_480, ScriptOpcode.TYPE_481, ScriptOpcode.TYPE_482, ScriptOpcode.TYPE_483, ScriptOpcode.TYPE_484, ScriptOpcode.TYPE_485, ScriptOpcode.TYPE_486, ScriptOpcode.TYPE_487, ScriptOpcode.TYPE_488, ScriptOpcode.TYPE_489,
                    ScriptOpcode.TYPE_490, ScriptOpcode.TYPE_491, ScriptOpcode.TYPE_492, ScriptOpcode.TYPE_493, ScriptOpcode.TYPE_494, ScriptOpcode.TYPE_495, ScriptOpcode.TYPE_496, ScriptOpcode.TYPE_497, ScriptOpcode.TYPE_498, ScriptOpcode.TYPE_499,
                    ScriptOpcode.TYPE_500, ScriptOpcode.TYPE_501, ScriptOpcode.TYPE_502, ScriptOpcode.TYPE_503, ScriptOpcode.TYPE_504, ScriptOpcode.TYPE_505, ScriptOpcode.TYPE_506, ScriptOpcode.TYPE_507, ScriptOpcode.TYPE_508, ScriptOpcode.TYPE_509,
                    ScriptOpcode.TYPE_510, ScriptOpcode.TYPE_511, ScriptOpcode.TYPE_512, ScriptOpcode.TYPE_513, ScriptOpcode.TYPE_514, ScriptOpcode.TYPE_515, ScriptOpcode.TYPE_516, ScriptOpcode.TYPE_517, ScriptOpcode.TYPE_518, ScriptOpcode.TYPE_519,
                    ScriptOpcode.TYPE_520, ScriptOpcode.TYPE_521, ScriptOpcode.TYPE_522, ScriptOpcode.TYPE_523, ScriptOpcode.TYPE_524, ScriptOpcode.TYPE_525, ScriptOpcode.TYPE_526, ScriptOpcode.TYPE_527, ScriptOpcode.TYPE_528, ScriptOpcode.TYPE_529,
                    ScriptOpcode.TYPE_530, ScriptOpcode.TYPE_531, ScriptOpcode.TYPE_532, ScriptOpcode.TYPE_533, ScriptOpcode.TYPE_534, ScriptOpcode.TYPE_535, ScriptOpcode.TYPE_536, ScriptOpcode.TYPE_537, ScriptOpcode.TYPE_538, ScriptOpcode.TYPE_539,
                    ScriptOpcode.TYPE_540, ScriptOpcode.TYPE_541, ScriptOpcode.TYPE_542, ScriptOpcode.TYPE_543, ScriptOpcode.TYPE_544, ScriptOpcode.TYPE_545, ScriptOpcode.TYPE_546, ScriptOpcode.TYPE_547, ScriptOpcode.TYPE_548, ScriptOpcode.TYPE_549,
                    ScriptOpcode.TYPE_550, ScriptOpcode.TYPE_551, ScriptOpcode.TYPE_552, ScriptOpcode.TYPE_553, ScriptOpcode.TYPE_554, ScriptOpcode.TYPE_555, ScriptOpcode.TYPE_556, ScriptOpcode.TYPE_557, ScriptOpcode.TYPE_558, ScriptOpcode.TYPE_559,
                    ScriptOpcode.TYPE_560, ScriptOpcode.TYPE_561, ScriptOpcode.TYPE_562, ScriptOpcode.TYPE_563, ScriptOpcode.TYPE_564, ScriptOpcode.TYPE_565, ScriptOpcode.TYPE_566, ScriptOpcode.TYPE_567, ScriptOpcode.TYPE_568, ScriptOpcode.TYPE_569,
                    ScriptOpcode.TYPE_570, ScriptOpcode.TYPE_571, ScriptOpcode.TYPE_572, ScriptOpcode.TYPE_573, ScriptOpcode.TYPE_574, ScriptOpcode.TYPE_575, ScriptOpcode.TYPE_576, ScriptOpcode.TYPE_577, ScriptOpcode.TYPE_578, ScriptOpcode.TYPE_579,
                    ScriptOpcode.TYPE_580, ScriptOpcode.TYPE_581, ScriptOpcode.TYPE_582, ScriptOpcode.TYPE_583, ScriptOpcode.TYPE_584, ScriptOpcode.TYPE_585, ScriptOpcode.TYPE_586, ScriptOpcode.TYPE_587, ScriptOpcode.TYPE_588, ScriptOpcode.TYPE_589,
                    ScriptOpcode.TYPE_590, ScriptOpcode.TYPE_591, ScriptOpcode.TYPE_592, ScriptOpcode.TYPE_593, ScriptOpcode.TYPE_594, ScriptOpcode.TYPE_595, ScriptOpcode.TYPE_596, ScriptOpcode.TYPE_597, ScriptOpcode.TYPE_598, ScriptOpcode.TYPE_599,
                    ScriptOpcode.TYPE_600, ScriptOpcode.TYPE_601, ScriptOpcode.TYPE_602, ScriptOpcode.TYPE_603, ScriptOpcode.TYPE_604, ScriptOpcode.TYPE_605, ScriptOpcode.TYPE_606, ScriptOpcode.TYPE_607, ScriptOpcode.TYPE_608, ScriptOpcode.TYPE_609,
                    ScriptOpcode.TYPE_610, ScriptOpcode.TYPE_611, ScriptOpcode.TYPE_612, ScriptOpcode.TYPE_613, ScriptOpcode.TYPE_614, ScriptOpcode.TYPE_615, ScriptOpcode.TYPE_616, ScriptOpcode.TYPE_617, ScriptOpcode.TYPE_618, ScriptOpcode.TYPE_619,
                    ScriptOpcode.TYPE_620, ScriptOpcode.TYPE_621, ScriptOpcode.TYPE_622, ScriptOpcode.TYPE_623, ScriptOpcode.TYPE_624, ScriptOpcode.TYPE_625, ScriptOpcode.TYPE_626, ScriptOpcode.TYPE_627, ScriptOpcode.TYPE_628, ScriptOpcode.TYPE_629,
                    ScriptOpcode.TYPE_630, ScriptOpcode.TYPE_631, ScriptOpcode.TYPE_632, ScriptOpcode.TYPE_633, ScriptOpcode.TYPE_634, ScriptOpcode.TYPE_635, ScriptOpcode.TYPE_636, ScriptOpcode.TYPE_637, ScriptOpcode.TYPE_638, ScriptOpcode.TYPE_639,
                    ScriptOpcode.TYPE_640, ScriptOpcode.TYPE_641, ScriptOpcode.TYPE_642, ScriptOpcode.TYPE_643, ScriptOpcode.TYPE_644, ScriptOpcode.TYPE_645, ScriptOpcode.TYPE_646, ScriptOpcode.TYPE_647, ScriptOpcode.TYPE_648, ScriptOpcode.TYPE_649,
                    ScriptOpcode.TYPE_650, ScriptOpcode.TYPE_651, ScriptOpcode.TYPE_652, ScriptOpcode.TYPE_653, ScriptOpcode.TYPE_654, ScriptOpcode.TYPE_655, ScriptOpcode.TYPE_656, ScriptOpcode.TYPE_657, ScriptOpcode.TYPE_658, ScriptOpcode.TYPE_659,
                    ScriptOpcode.TYPE_660, ScriptOpcode.TYPE_661, ScriptOpcode.TYPE_662, ScriptOpcode.TYPE_663, ScriptOpcode.TYPE_664, ScriptOpcode.TYPE_665, ScriptOpcode.TYPE_666, ScriptOpcode.TYPE_667, ScriptOpcode.TYPE_668, ScriptOpcode.TYPE_669,
                    ScriptOpcode.TYPE_670, ScriptOpcode.TYPE_671, ScriptOpcode.TYPE_672, ScriptOpcode.TYPE_673, ScriptOpcode.TYPE_674, ScriptOpcode.TYPE_675, ScriptOpcode.TYPE_676, ScriptOpcode.TYPE_677, ScriptOpcode.TYPE_678, ScriptOpcode.TYPE_679,
                    ScriptOpcode.TYPE_680, ScriptOpcode.TYPE_681, ScriptOpcode.TYPE_682, ScriptOpcode.TYPE_683, ScriptOpcode.TYPE_684, ScriptOpcode.TYPE_685, ScriptOpcode.TYPE_686, ScriptOpcode.TYPE_687, ScriptOpcode.TYPE_688, ScriptOpcode.TYPE_689,
                    ScriptOpcode.TYPE_690, ScriptOpcode.TYPE_691, ScriptOpcode.TYPE_692, ScriptOpcode.TYPE_693, ScriptOpcode.TYPE_694, ScriptOpcode.TYPE_695, ScriptOpcode.TYPE_696, ScriptOpcode.TYPE_697, ScriptOpcode.TYPE_698, ScriptOpcode.TYPE_699,
                    ScriptOpcode.TYPE_700, ScriptOpcode.TYPE_701, ScriptOpcode.TYPE_702, ScriptOpcode.TYPE_703, ScriptOpcode.TYPE_704, ScriptOpcode.TYPE_705, ScriptOpcode.TYPE_706, ScriptOpcode.TYPE_707, ScriptOpcode.TYPE_708, ScriptOpcode.TYPE_709,
                    ScriptOpcode.TYPE_710, ScriptOpcode.TYPE_711, ScriptOpcode.TYPE_712, ScriptOpcode.TYPE_713, ScriptOpcode.TYPE_714, ScriptOpcode.TYPE_715, ScriptOpcode.TYPE_716, ScriptOpcode.TYPE_717, ScriptOpcode.TYPE_718, ScriptOpcode.TYPE_719,
                    ScriptOpcode.TYPE_720, ScriptOpcode.TYPE_721, ScriptOpcode.TYPE_722, ScriptOpcode.TYPE_723, ScriptOpcode.TYPE_724, ScriptOpcode.TYPE_725, ScriptOpcode.TYPE_726, ScriptOpcode.TYPE_727, ScriptOpcode.TYPE_728, ScriptOpcode.TYPE_729,
                    ScriptOpcode.TYPE_730, ScriptOpcode.TYPE_731, ScriptOpcode.TYPE_732, ScriptOpcode.TYPE_733, ScriptOpcode.TYPE_734, ScriptOpcode.TYPE_735, ScriptOpcode.TYPE_736, ScriptOpcode.TYPE_737, ScriptOpcode.TYPE_738, ScriptOpcode.TYPE_739,
                    ScriptOpcode.TYPE_740, ScriptOpcode.TYPE_741, ScriptOpcode.TYPE_742, ScriptOpcode.TYPE_743, ScriptOpcode.TYPE_744, ScriptOpcode.TYPE_745, ScriptOpcode.TYPE_746, ScriptOpcode.TYPE_747, ScriptOpcode.TYPE_748, ScriptOpcode.TYPE_749,
                    ScriptOpcode.TYPE_750, ScriptOpcode.TYPE_751, ScriptOpcode.TYPE_752, ScriptOpcode.TYPE_753, ScriptOpcode.TYPE_754, ScriptOpcode.TYPE_755, ScriptOpcode.TYPE_756, ScriptOpcode.TYPE_757, ScriptOpcode.TYPE_758, ScriptOpcode.TYPE_759,
                    ScriptOpcode.TYPE_760, ScriptOpcode.TYPE_761, ScriptOpcode.TYPE_762, ScriptOpcode.TYPE_763, ScriptOpcode.TYPE_764, ScriptOpcode.TYPE_765, ScriptOpcode.TYPE_766, ScriptOpcode.TYPE_767, ScriptOpcode.TYPE_768, ScriptOpcode.TYPE_769,
                    ScriptOpcode.TYPE_770, ScriptOpcode.TYPE_771, ScriptOpcode.TYPE_772, ScriptOpcode.TYPE_773, ScriptOpcode.TYPE_774, ScriptOpcode.TYPE_775, ScriptOpcode.TYPE_776, ScriptOpcode.TYPE_777, ScriptOpcode.TYPE_778, ScriptOpcode.TYPE_779,
                    ScriptOpcode.TYPE_780, ScriptOpcode.TYPE_781, ScriptOpcode.TYPE_782, ScriptOpcode.TYPE_783, ScriptOpcode.TYPE_784, ScriptOpcode.TYPE_785, ScriptOpcode.TYPE_786, ScriptOpcode.TYPE_787, ScriptOpcode.TYPE_788, ScriptOpcode.TYPE_789,
                    ScriptOpcode.TYPE_790, ScriptOpcode.TYPE_791, ScriptOpcode.TYPE_792, ScriptOpcode.TYPE_793, ScriptOpcode.TYPE_794, ScriptOpcode.TYPE_795, ScriptOpcode.TYPE_796, ScriptOpcode.TYPE_797, ScriptOpcode.TYPE_798, ScriptOpcode.TYPE_799,
                    ScriptOpcode.TYPE_800, ScriptOpcode.TYPE_801, ScriptOpcode.TYPE_802, ScriptOpcode.TYPE_803, ScriptOpcode.TYPE_804, ScriptOpcode.TYPE_805, ScriptOpcode.TYPE_806, ScriptOpcode.TYPE_807, ScriptOpcode.TYPE_808, ScriptOpcode.TYPE_809,
                    ScriptOpcode.TYPE_810, ScriptOpcode.TYPE_811, ScriptOpcode.TYPE_812, ScriptOpcode.TYPE_813, ScriptOpcode.TYPE_814, ScriptOpcode.TYPE_815, ScriptOpcode.TYPE_816, ScriptOpcode.TYPE_817, ScriptOpcode.TYPE_818, ScriptOpcode.TYPE_819,
                    ScriptOpcode.TYPE_820, ScriptOpcode.TYPE_821, ScriptOpcode.TYPE_822, ScriptOpcode.TYPE_823, ScriptOpcode.TYPE_824, ScriptOpcode.TYPE_825, ScriptOpcode.TYPE_826, ScriptOpcode.TYPE_827, ScriptOpcode.TYPE_828, ScriptOpcode.TYPE_829,
                    ScriptOpcode.TYPE_830, ScriptOpcode.TYPE_831, ScriptOpcode.TYPE_832, ScriptOpcode.TYPE_833, ScriptOpcode.TYPE_834, ScriptOpcode.TYPE_835, ScriptOpcode.TYPE_836, ScriptOpcode.TYPE_837, ScriptOpcode.TYPE_838, ScriptOpcode.TYPE_839,
                    ScriptOpcode.TYPE_840, ScriptOpcode.TYPE_841, ScriptOpcode.TYPE_842, ScriptOpcode.TYPE_843, ScriptOpcode.TYPE_844, ScriptOpcode.TYPE_845, ScriptOpcode.TYPE_846, ScriptOpcode.TYPE_847, ScriptOpcode.TYPE_848, ScriptOpcode.TYPE_849,
                    ScriptOpcode.TYPE_850, ScriptOpcode.TYPE_851, ScriptOpcode.TYPE_852, ScriptOpcode.TYPE_853, ScriptOpcode.TYPE_854, ScriptOpcode.TYPE_855, ScriptOpcode.TYPE_856, ScriptOpcode.TYPE_857, ScriptOpcode.TYPE_858, ScriptOpcode.TYPE_859,
                    ScriptOpcode.TYPE_860, ScriptOpcode.TYPE_861, ScriptOpcode.TYPE_862, ScriptOpcode.TYPE_863, ScriptOpcode.TYPE_864, ScriptOpcode.TYPE_865, ScriptOpcode.TYPE_866, ScriptOpcode.TYPE_867, ScriptOpcode.TYPE_868, ScriptOpcode.TYPE_869,
                    ScriptOpcode.TYPE_870, ScriptOpcode.TYPE_871, ScriptOpcode.TYPE_872, ScriptOpcode.TYPE_873, ScriptOpcode.TYPE_874, ScriptOpcode.TYPE_875, ScriptOpcode.TYPE_876, ScriptOpcode.TYPE_877, ScriptOpcode.TYPE_878, ScriptOpcode.TYPE_879,
                    ScriptOpcode.TYPE_880, ScriptOpcode.TYPE_881, ScriptOpcode.TYPE_882, ScriptOpcode.TYPE_883, ScriptOpcode.TYPE_884, ScriptOpcode.TYPE_885, ScriptOpcode.TYPE_886, ScriptOpcode.TYPE_887, ScriptOpcode.TYPE_888, ScriptOpcode.TYPE_889,
                    ScriptOpcode.TYPE_890, ScriptOpcode.TYPE_891, ScriptOpcode.TYPE_892, ScriptOpcode.TYPE_893, ScriptOpcode.TYPE_894, ScriptOpcode.TYPE_895, ScriptOpcode.TYPE_896, ScriptOpcode.TYPE_897, ScriptOpcode.TYPE_898, ScriptOpcode.TYPE_899,
                    ScriptOpcode.TYPE_900, ScriptOpcode.TYPE_901, ScriptOpcode.TYPE_902, ScriptOpcode.TYPE_903, ScriptOpcode.TYPE_904, ScriptOpcode.TYPE_905, ScriptOpcode.TYPE_906, ScriptOpcode.TYPE_907, ScriptOpcode.TYPE_908, ScriptOpcode.TYPE_909,
                    ScriptOpcode.TYPE_910, ScriptOpcode.TYPE_911, ScriptOpcode.TYPE_912, ScriptOpcode.TYPE_913, ScriptOpcode.TYPE_914, ScriptOpcode.TYPE_915, ScriptOpcode.TYPE_916, ScriptOpcode.TYPE_917, ScriptOpcode.TYPE_918, ScriptOpcode.TYPE_919,
                    ScriptOpcode.TYPE_920, ScriptOpcode.TYPE_921, ScriptOpcode.TYPE_922, ScriptOpcode.TYPE_923, ScriptOpcode.TYPE_924, ScriptOpcode.TYPE_925, ScriptOpcode.TYPE_926, ScriptOpcode.TYPE_927, ScriptOpcode.TYPE_928, ScriptOpcode.TYPE_929,
                    ScriptOpcode.TYPE_930, ScriptOpcode.TYPE_931, ScriptOpcode.TYPE_932, ScriptOpcode.TYPE_933, ScriptOpcode.TYPE_934, ScriptOpcode.TYPE_935, ScriptOpcode.TYPE_936, ScriptOpcode.TYPE_937, ScriptOpcode.TYPE_938, ScriptOpcode.TYPE_939,
                    ScriptOpcode.TYPE_940, ScriptOpcode.TYPE_941, ScriptOpcode.TYPE_942, ScriptOpcode.TYPE_943, ScriptOpcode.TYPE_944, ScriptOpcode.TYPE_945, ScriptOpcode.TYPE_946, ScriptOpcode.TYPE_947, ScriptOpcode.TYPE_948, ScriptOpcode.TYPE_949,
                    ScriptOpcode.TYPE_950, ScriptOpcode.TYPE_951, ScriptOpcode.TYPE_952, ScriptOpcode.TYPE_953, ScriptOpcode.TYPE_954, ScriptOpcode.TYPE_955, ScriptOpcode.TYPE_956, ScriptOpcode.TYPE_957, ScriptOpcode.TYPE_958, ScriptOpcode.TYPE_959,
                    ScriptOpcode.TYPE_960, ScriptOpcode.TYPE_961, ScriptOpcode.TYPE_962, ScriptOpcode.TYPE_963, ScriptOpcode.TYPE_964, ScriptOpcode.TYPE_965, ScriptOpcode.TYPE_966, ScriptOpcode.TYPE_967, ScriptOpcode.TYPE_968, ScriptOpcode.TYPE_969,
                    ScriptOpcode.TYPE_970, ScriptOpcode.TYPE_971, ScriptOpcode.TYPE_972, ScriptOpcode.TYPE_973, ScriptOpcode.TYPE_974, ScriptOpcode.TYPE_975, ScriptOpcode.TYPE_976, ScriptOpcode.TYPE_977, ScriptOpcode.TYPE_978, ScriptOpcode.TYPE_979,
                    ScriptOpcode.TYPE_980, ScriptOpcode.TYPE_981, ScriptOpcode.TYPE_982, ScriptOpcode.TYPE_983, ScriptOpcode.TYPE_984, ScriptOpcode.TYPE_985, ScriptOpcode.TYPE_986, ScriptOpcode.TYPE_987, ScriptOpcode.TYPE_988, ScriptOpcode.TYPE_989,
                    ScriptOpcode.TYPE_990, ScriptOpcode.TYPE_991, ScriptOpcode.TYPE_992, ScriptOpcode.TYPE_993, ScriptOpcode.TYPE_994, ScriptOpcode.TYPE_995, ScriptOpcode.TYPE_996, ScriptOpcode.TYPE_997, ScriptOpcode.TYPE_998, ScriptOpcode.TYPE_999,
                    ScriptOpcode.TYPE_1000, ScriptOpcode.TYPE_1001, ScriptOpcode.TYPE_1002, ScriptOpcode.TYPE_1003, ScriptOpcode.TYPE_1004, ScriptOpcode.TYPE_1005, ScriptOpcode.TYPE_1006, ScriptOpcode.TYPE_1007, ScriptOpcode.TYPE_1008, ScriptOpcode.TYPE_1009,
                    ScriptOpcode.TYPE_1010, ScriptOpcode.TYPE_1011, ScriptOpcode.TYPE_1012, ScriptOpcode.TYPE_1013, ScriptOpcode.TYPE_1014, ScriptOpcode.TYPE_1015, ScriptOpcode.TYPE_1016, ScriptOpcode.TYPE_1017, ScriptOpcode.TYPE_1018, ScriptOpcode.TYPE_1019,
                    ScriptOpcode.TYPE_1020, ScriptOpcode.TYPE_1021, ScriptOpcode.TYPE_1022, ScriptOpcode.TYPE_1023, ScriptOpcode.TYPE_1024, ScriptOpcode.TYPE_1025, ScriptOpcode.TYPE_1026, ScriptOpcode.TYPE_1027, ScriptOpcode.TYPE_1028, ScriptOpcode.TYPE_1029,
                    ScriptOpcode.TYPE_1030, ScriptOpcode.TYPE_1031, ScriptOpcode.TYPE_1032, ScriptOpcode.TYPE_1033, ScriptOpcode.TYPE_1034, ScriptOpcode.TYPE_1035, ScriptOpcode.TYPE_1036, ScriptOpcode.TYPE_1037, ScriptOpcode.TYPE_1038, ScriptOpcode.TYPE_1039,
                    ScriptOpcode.TYPE_1040, ScriptOpcode.TYPE_1041, ScriptOpcode.TYPE_1042, ScriptOpcode.TYPE_1043, ScriptOpcode.TYPE_1044, ScriptOpcode.TYPE_1045, ScriptOpcode.TYPE_1046, ScriptOpcode.TYPE_1047, ScriptOpcode.TYPE_1048, ScriptOpcode.TYPE_1049,
                    ScriptOpcode.TYPE_1050, ScriptOpcode.TYPE_1051, ScriptOpcode.TYPE_1052, ScriptOpcode.TYPE_1053, ScriptOpcode.TYPE_1054, ScriptOpcode.TYPE_1055, ScriptOpcode.TYPE_1056, ScriptOpcode.TYPE_1057, ScriptOpcode.TYPE_1058, ScriptOpcode.TYPE_1059,
                    ScriptOpcode.TYPE_1060, ScriptOpcode.TYPE_1061, ScriptOpcode.TYPE_1062, ScriptOpcode.TYPE_1063, ScriptOpcode.TYPE_1064, ScriptOpcode.TYPE_1065, ScriptOpcode.TYPE_1066, ScriptOpcode.TYPE_1067, ScriptOpcode.TYPE_1068, ScriptOpcode.TYPE_1069,
                    ScriptOpcode.TYPE_1070, ScriptOpcode.TYPE_1071, ScriptOpcode.TYPE_1072, ScriptOpcode.TYPE_1073, ScriptOpcode.TYPE_1074, ScriptOpcode.TYPE_1075, ScriptOpcode.TYPE_1076, ScriptOpcode.TYPE_1077, ScriptOpcode.TYPE_1078, ScriptOpcode.TYPE_1079,
                    ScriptOpcode.TYPE_1080, ScriptOpcode.TYPE_1081, ScriptOpcode.TYPE_1082, ScriptOpcode.TYPE_1083, ScriptOpcode.TYPE_1084, ScriptOpcode.TYPE_1085, ScriptOpcode.TYPE_1086, ScriptOpcode.TYPE_1087, ScriptOpcode.TYPE_1088, ScriptOpcode.TYPE_1089,
                    ScriptOpcode.TYPE_1090, ScriptOpcode.TYPE_1091, ScriptOpcode.TYPE_1092, ScriptOpcode.TYPE_1093, ScriptOpcode.TYPE_1094, ScriptOpcode.TYPE_1095, ScriptOpcode.TYPE_1096, ScriptOpcode.TYPE_1097, ScriptOpcode.TYPE_1098, ScriptOpcode.TYPE_1099,
                    ScriptOpcode.TYPE_1100, ScriptOpcode.TYPE_1101, ScriptOpcode.TYPE_1102, ScriptOpcode.TYPE_1103, ScriptOpcode.TYPE_1104, ScriptOpcode.TYPE_1105, ScriptOpcode.TYPE_1106, ScriptOpcode.TYPE_1107, ScriptOpcode.TYPE_1108, ScriptOpcode.TYPE_1109,
                    ScriptOpcode.TYPE_1110, ScriptOpcode.TYPE_1111, ScriptOpcode.TYPE_1112, ScriptOpcode.TYPE_1113, ScriptOpcode.TYPE_1114, ScriptOpcode.TYPE_1115, ScriptOpcode.TYPE_1116, ScriptOpcode.TYPE_1117, ScriptOpcode.TYPE_1118, ScriptOpcode.TYPE_1119,
                    ScriptOpcode.TYPE_1120, ScriptOpcode.TYPE_1121, ScriptOpcode.TYPE_1122, ScriptOpcode.TYPE_1123, ScriptOpcode.TYPE_1124, ScriptOpcode.TYPE_1125, ScriptOpcode.TYPE_1126, ScriptOpcode.TYPE_1127, ScriptOpcode.TYPE_1128, ScriptOpcode.TYPE_1129,
                    ScriptOpcode.TYPE_1130, ScriptOpcode.TYPE_1131, ScriptOpcode.TYPE_1132, ScriptOpcode.TYPE_1133, ScriptOpcode.TYPE_1134, ScriptOpcode.TYPE_1135, ScriptOpcode.TYPE_1136, ScriptOpcode.TYPE_1137, ScriptOpcode.TYPE_1138, ScriptOpcode.TYPE_1139,
                    ScriptOpcode.TYPE_1140, ScriptOpcode.TYPE_1141, ScriptOpcode.TYPE_1142, ScriptOpcode.TYPE_1143, ScriptOpcode.TYPE_1144, ScriptOpcode.TYPE_1145, ScriptOpcode.TYPE_1146, ScriptOpcode.TYPE_1147, ScriptOpcode.TYPE_1148, ScriptOpcode.TYPE_1149,
                    ScriptOpcode.TYPE_1150, ScriptOpcode.TYPE_1151, ScriptOpcode.TYPE_1152, ScriptOpcode.TYPE_1153, ScriptOpcode.TYPE_1154, ScriptOpcode.TYPE_1155, ScriptOpcode.TYPE_1156, ScriptOpcode.TYPE_1157, ScriptOpcode.TYPE_1158, ScriptOpcode.TYPE_1159,
                    ScriptOpcode.TYPE_1160, ScriptOpcode.TYPE_1161, ScriptOpcode.TYPE_1162, ScriptOpcode.TYPE_1163, ScriptOpcode.TYPE_1164, ScriptOpcode.TYPE_1165, ScriptOpcode.TYPE_1166, ScriptOpcode.TYPE_1167, ScriptOpcode.TYPE_1168, ScriptOpcode.TYPE_1169,
                    ScriptOpcode.TYPE_1170, ScriptOpcode.TYPE_1171, ScriptOpcode.TYPE_1172, ScriptOpcode.TYPE_1173, ScriptOpcode.TYPE_1174, ScriptOpcode.TYPE_1175, ScriptOpcode.TYPE_1176, ScriptOpcode.TYPE_1177, ScriptOpcode.TYPE_1178, ScriptOpcode.TYPE_1179,
                    ScriptOpcode.TYPE_1180, ScriptOpcode.TYPE_1181, ScriptOpcode.TYPE_1182, ScriptOpcode.TYPE_1183, ScriptOpcode.TYPE_1184, ScriptOpcode.TYPE_1185, ScriptOpcode.TYPE_1186, ScriptOpcode.TYPE_1187, ScriptOpcode.TYPE_1188, ScriptOpcode.TYPE_1189,
                    ScriptOpcode.TYPE_1190, ScriptOpcode.TYPE_1191, ScriptOpcode.TYPE_1192, ScriptOpcode.TYPE_1193, ScriptOpcode.TYPE_1194, ScriptOpcode.TYPE_1195, ScriptOpcode.TYPE_1196, ScriptOpcode.TYPE_1197, ScriptOpcode.TYPE_1198, ScriptOpcode.TYPE_1199,
                    ScriptOpcode.TYPE_1200};
        } catch (RuntimeException e) {
            // The label "b.p()" is built at throw time and passed with the original exception, so
            // the rethrown error names this method.
            throw ErrorReporter.wrapError(e, new StringBuilder().append("b.p(").append(')').toString());
        }
    }

    // Pops two entries off the int stack and pushes -1 twice; the stack size is kept scrambled.
    static final void resetBuffers(ClientScriptState state, int dummy) {
        // Every write goes through the scrambled intStackSize field, so this body only moves that
        // field by constant steps and multiplies it by a constant before using it as an index.
        try {
            // Subtracts exactly twice the step added on each of the next two lines (2 × 201091009
            // = 402182018), so after both pushes the field holds the same value it had on entry.
            state.intStackSize -= 402182018;
            // The += runs before the multiply, so the index is taken from the size after this
            // push, minus one, which is the new top slot. An out-of-range result throws
            // ArrayIndexOutOfBoundsException, which the catch below wraps.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
            // Repeats the same push one step higher. The two writes land in the two slots that the
            // subtraction above gave back, and both hold -1 afterwards.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = -1;
        } catch (RuntimeException e) {
            // Tags a failure from any of the three stack updates with "b.agi()"; a failure
            // part-way leaves intStackSize at whatever value it had reached.
            throw ErrorReporter.wrapError(e, new StringBuilder().append("b.agi(").append(')').toString());
        }
    }

    /**
     * Runs its three calls only while the login step is nonzero, so on the zero path it does
     * nothing and returns at once.
     */
    public static final void flushPending(int dummy) {
        // A RuntimeException from any of the three calls stops the sequence there, so later steps
        // do not run, and the exception is rethrown wrapped.
        try {
            // LoginSession.step is read through a multiplier, so the test is on the product and
            // not on the raw field; only a product of 0 skips the block.
            if (-826346875 * LoginSession.step != 0) {
                // The connection is flushed first, before the two reset calls below, so anything
                // it still holds is sent before the other state is cleared.
                LoginSession.connection.flush(1851008017);
                // Runs after the flush; the constant passed is not interpreted here.
                RegionTable.resetState(192378149);
                // Last of the three steps; it runs only when the flush and the region reset above
                // returned normally.
                TrackNode.clearAll(-397372108);
            }
        } catch (RuntimeException e) {
            // Wraps failures from the step check or any of the three calls with the label "b.l()".
            throw ErrorReporter.wrapError(e, new StringBuilder().append("b.l(").append(')').toString());
        }
    }

    // Draws the benchmark model repeatedly for up to timeLimit ms and returns the draws per second; -1 on failure.
    public static int benchmarkFps(int toolkitId, int timeLimit, int dummy) {
        // Two layers handle errors. Exceptions from the early checks and the toolkit switch
        // (before the inner try) are wrapped and rethrown by the outer catch. Anything thrown
        // inside the inner try is caught there instead.
        try {
            // When the configured group id reads as -1, no model is drawn. The method returns 1
            // rather than -1, so this case does not look like a failure to the caller.
            if (-1 == Config.settings.groupId * 624626857) {
                return 1;
            } else {
                // Switches toolkit only when the requested id differs from the current status
                // value; if they already match, no loading step runs.
                if (toolkitId != ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1)) {
                    // Starts the switch with the localized loading text and the requested toolkit
                    // id; the result is confirmed on the next line, not assumed.
                    ClientSetup.loadGameState(toolkitId, LanguageTable.loadingText.getString(client.language, 860271547), true, (byte) -57);
                    // Checks again after loading. If the status value still differs from
                    // toolkitId, the switch did not take effect and the method returns -1 without
                    // drawing anything.
                    if (ConfigRegistry.current.widgetSettings.getStatusValue((byte) 1) != toolkitId) {
                        return -1;
                    }
                }

                // Catches Throwable, not just RuntimeException, so Errors and checked failures
                // from loading or drawing also print a stack trace and return -1 instead of
                // reaching the outer wrapper.
                try {
                    // The canvas size is read once and used for both the projection centre (half
                    // width, half height) and the viewport size below.
                    Dimension size = CanvasHolder.displayCanvas.getSize();
                    // The loading text box is drawn before the start time is taken, so the time
                    // spent drawing it is not part of the measured rate.
                    SplashScreen.drawTextBox(LanguageTable.loadingText.getString(client.language, 871534260), true, ScriptOps3.cachedHandler, UiUtil.renderer, HashStringImpl.sharedState, 162985475);
                    // The model is loaded from InterfaceStore.modelArchive with the same configured
                    // id that was checked for -1 above. Any load failure falls to the Throwable
                    // handler and yields -1.
                    ModelSlot model = ModelSlot.load(InterfaceStore.modelArchive, Config.settings.groupId * 624626857, 0);
                    // The clock starts only after the text box and the model load, so the timed
                    // span covers setup of the renderer plus the drawing loop.
                    long startTime = TimeSource.monotonicMillisWith(1747831345);
                    // Resets the shared handler before setting the view, projection and lighting
                    // for this run, so settings from earlier drawing do not carry into the
                    // measurement.
                    ScriptOps3.cachedHandler.resetState();
                    // Overwrites the shared client.cameraMatrix translation with (0, 256, 0); this
                    // method does not restore it afterwards, so later users of that matrix see
                    // this value.
                    client.cameraMatrix.setTranslation(0.0F, 256.0F, 0.0F);
                    // The view transform is applied from the camera matrix set just above, so this
                    // call must come after that translation.
                    ScriptOps3.cachedHandler.setViewTransform(client.cameraMatrix);
                    // Takes the handler's current projection matrix, changes it, and hands it back
                    // two lines later; changing it without the setProjection call may not affect
                    // drawing.
                    Matrix projection = ScriptOps3.cachedHandler.getProjection();
                    // Centres the projection at the canvas midpoint, for example (400, 300) on an
                    // 800×600 canvas, with 512 as both scale factors. The near and far planes come
                    // from client.camera, and the full canvas size is the viewport.
                    projection.setPerspective(size.width / 2, size.height / 2, 512.0F, 512.0F, client.camera.getNearPlane(-1854832672), client.camera.getFarPlane((byte) -84), size.width, size.height);
                    // Installs the projection changed above so that it is in effect before any
                    // model is drawn.
                    ScriptOps3.cachedHandler.setProjection(projection);
                    // Lighting is set before the drawable is created and drawn, so every draw in
                    // the timed loop uses the same light.
                    ScriptOps3.cachedHandler.setLightIntensity(1.0F);
                    // Passes a colour value of 16777215, a 0.5 / 0.5 pair and a direction of (20,
                    // -50, 30) to the handler; these stay fixed for every draw in the run.
                    ScriptOps3.cachedHandler.setSunLight(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
                    // Builds one drawable from the loaded model and reuses it for every draw, so
                    // the loop measures drawing rather than model creation.
                    DrawableModel drawable = ScriptOps3.cachedHandler.createModel(model, 2048, 64, 64, 768);
                    // Counts completed render calls. At most 500 passes × 136 draws = 68000 draws
                    // are made, so 1000 × drawCount stays below 68,000,000 and fits in an int.
                    int drawCount = 0;

                    // Caps the run at 500 passes, so a fast renderer ends by exhausting the passes
                    // rather than the time limit.
                    for (int pass = 0; pass < 500; ++pass) {
                        // Clears at the start of each pass, so the passes do not pile up on one
                        // buffer; nothing is presented until the end.
                        ScriptOps3.cachedHandler.clear(3, 0);

                        // Row r holds r + 1 models, so rows 15 down to 0 give 16 + 15 + … + 1 =
                        // 136 draws per pass. Rows are visited in order of decreasing z, from 8192
                        // down to 512.
                        for (int row = 15; row >= 0; --row) {
                            // The inner bound depends on the row, which gives the triangle shape:
                            // row 0 has one column and row 15 has sixteen.
                            for (int column = 0; column <= row; ++column) {
                                // Places each model at x = 512 × (column − row / 2), z = (row + 1)
                                // × 512. For row 15, x runs from −3840 to 3840 in steps of 512 at
                                // z = 8192; for row 0 the one model sits at x = 0, z = 512. Odd
                                // rows give half steps of exactly 256, so the int cast loses
                                // nothing.
                                client.modelMatrix.setTranslation((int) (512.0F * (column - row / 2.0F)), 0.0F, (row + 1) * 512);
                                // Reuses the shared client.modelMatrix for every draw, so the
                                // translation set just above is the only thing that changes
                                // between draws; the matrix keeps the last position after the
                                // method returns.
                                drawable.render(client.modelMatrix, null, 0);
                                // Counted after the render call returns, so a draw that throws is
                                // not counted, and the Throwable handler then returns -1 anyway.
                                ++drawCount;
                                // Checks the clock after every single draw, so the run stops
                                // within one draw of the limit. With a timeLimit of zero or less
                                // it stops after the first draw.
                                if (TimeSource.monotonicMillisWith(1860935970) - startTime >= timeLimit) {
                                    // Presents the frame before the end time is read, so the cost
                                    // of the swap is included in the elapsed time.
                                    ScriptOps3.cachedHandler.swapBuffers();
                                    // Rate = 1000 × draws / elapsed ms; for example 2720 draws
                                    // over 2000 ms gives 1360. If no millisecond has passed, the
                                    // long division by zero throws ArithmeticException, which the
                                    // Throwable handler turns into -1. The startTime variable is
                                    // reused to hold the result.
                                    startTime = 1000 * drawCount / (TimeSource.monotonicMillisWith(1798491650) - startTime);
                                    // Clears again after measuring, so the benchmark frame is not
                                    // left in the buffer for whatever draws next.
                                    ScriptOps3.cachedHandler.clear(3, 0);
                                    // The value is at most 68,000,000, so the cast from long to
                                    // int cannot overflow.
                                    return (int) startTime;
                                }
                            }
                        }
                    }

                    // Reached only when all 500 passes, 68000 draws in total, finish before the
                    // time limit; the frame is presented the same way as in the early return.
                    ScriptOps3.cachedHandler.swapBuffers();
                    // Same rate formula as the early exit, over all 68000 draws; for example, 3400
                    // ms gives 1000 × 68000 / 3400 = 20000.
                    startTime = 1000 * drawCount / (TimeSource.monotonicMillisWith(1798491650) - startTime);
                    // Clears after measuring, matching the early-exit path, so both paths leave
                    // the buffer in the same state.
                    ScriptOps3.cachedHandler.clear(3, 0);
                    // Returns draws per second for the full run; like the early exit it is a whole
                    // number rounded down by the long division.
                    return (int) startTime;
                } catch (Throwable e) {
                    // Prints the trace before returning -1, which is the only sign of what failed,
                    // since the caller just sees -1.
                    e.printStackTrace();
                    return -1;
                }
            }
        } catch (RuntimeException e) {
            // Reached only for RuntimeExceptions from the group-id check and the toolkit switch;
            // failures during drawing never get here, because the inner handler catches them
            // first.
            throw ErrorReporter.wrapError(e, new StringBuilder().append("b.ff(").append(')').toString());
        }
    }

}

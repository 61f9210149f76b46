/*
 * Fills an int array with one row of layered two-dimensional gradient noise in 12-bit fixed point,
 * where 4096 stands for 1.0. A reseed method picks a permutation into noiseBytes and builds the
 * per-stage tables. Each stage has an amplitude in decayTable and a frequency multiplier in
 * powerTable. The reseed method then drops trailing stages that are too quiet. synthesize runs
 * each remaining stage through sampleNoise and sums the results, so the tables must be built
 * before it is called.
 */
package unnamed;

public class Synthesizer extends SynthBase {

	/**
	 * Scales row positions; it is multiplied into rowPhase and into each stage's row wrap limit in
	 * synthesize.
	 */
	int rate;
	static final int stepLimit = 8;
	static final int fadeSteps = 4;
	int decayRate;
	static final boolean smoothing = true;
	static final int channelCount = 4;
	/**
	 * Frequency multiplier for each stage, equal to 2 raised to the stage index (1, 2, 4, ...).
	 */
	short[] powerTable;
	/**
	 * Permutation bytes; sampleNoise reads them at a cell of at most 255 plus an offset of at most
	 * 255, so lookups reach index 510.
	 */
	byte[] noiseBytes = new byte[512];
	int noiseSeed = 0;
	/**
	 * Scales column positions and the column wrap limit in synthesize.
	 */
	int phaseOffset = -790914508;
	static final int baseOffset = 0;
	/**
	 * Stage count, always read as its product with 1486629615; each trimmed stage subtracts
	 * 732840975 from the stored value.
	 */
	int stageCount;
	static final int gain = 1638;
	/**
	 * When set, the final stage halves the summed samples and adds 2048.
	 */
	boolean interpolate;
	/**
	 * Amplitude for each stage, 4096 times the decay ratio raised to the stage index.
	 */
	short[] decayTable;

	/**
	 * Picks a permutation from noiseSeed, rebuilds both tables, then trims stages; stage 0 is
	 * never trimmed because the loop stops at index 1.
	 */
	void reseedAndTrim() {
	noiseBytes = PermutationTables.getPermutationChecked(noiseSeed * -684000199, -1910630494);

		buildTables(-1952654069);
		// drop trailing stages whose amplitude is too small to matter
		for (int i = 1486629615 * this.stageCount - 1; i >= 1; i--) {
			short amplitude = this.decayTable[i];

			if (amplitude > 8 || amplitude < -8) {
				break;
			}

			this.stageCount -= 732840975;
		}
	}

	// gradient noise at (column, rowFraction), blended between the two rows by blend
	int sampleNoise(int column, int rowFraction, int permA, int permB, int blend, int columnWrap, int unused) {
		// The column is fixed point: the low 12 bits are the position inside the cell and the rest
		// is the cell index.
		int fraction = column & 0xfff;
		column >>= 12;
		int nextColumn = 1 + column;
		// Wrapping the right neighbour to 0 at columnWrap makes the noise repeat every columnWrap
		// cells.
		if (nextColumn >= columnWrap) {
			nextColumn = 0;
  	}
		// Masking keeps each cell plus a permA or permB offset inside the 512-byte permutation.
		column &= 0xff;
		nextColumn &= 0xff;
		// These are the offsets measured from the right column and the lower row, each one cell
		// (4096) back.
		int fractionBack = fraction - 4096;
		int rowBack = rowFraction - 4096;
		int curve = SineTable.values[fraction];
		// The low two bits choose one of four diagonal gradients whose dot product with the corner
		// offset is ±x ±y; for example, gradient 0 with fraction 1024 and rowFraction 2048 gives
		// 3072.
		int gradient = noiseBytes[column + permA] & 0x3;
		int topLeft = 0;
		if (gradient <= 1) {
			if (0 == gradient) {
				topLeft = fraction + rowFraction;
			} else {
				topLeft = rowFraction - fraction;
			}
		} else if (gradient == 2) {
			topLeft = fraction - rowFraction;
		} else {
			topLeft = -fraction - rowFraction;
		}

		gradient = noiseBytes[nextColumn + permA] & 0x3;
		int topRight = 0;

		if (gradient <= 1) {
			if (gradient == 0) {
				topRight = rowFraction + fractionBack;
			} else {
				topRight = rowFraction - fractionBack;
			}
		} else if (gradient == 2) {
			topRight = fractionBack - rowFraction;
		} else {
			topRight = -fractionBack - rowFraction;
		}

		// Blends the two upper corners with the curve weight taken from SineTable.values for the
		// column fraction.
		int top = ((topRight - topLeft) * curve >> 12) + topLeft;
		gradient = noiseBytes[column + permB] & 0x3;
		int bottomLeft = 0;

		if (gradient <= 1) {
			if (0 == gradient) {
				bottomLeft = rowBack + fraction;
			} else {
				bottomLeft = rowBack - fraction;
			}
		} else if (gradient == 2) {
			bottomLeft = fraction - rowBack;
		} else {
			bottomLeft = -fraction - rowBack;
		}

		gradient = noiseBytes[nextColumn + permB] & 0x3;
		int bottomRight = 0;
		if (gradient <= 1) {
			if (gradient == 0) {
				bottomRight = fractionBack + rowBack;
			} else {
				bottomRight = rowBack - fractionBack;
			}
		} else if (2 == gradient) {
			bottomRight = fractionBack - rowBack;
		} else {
			bottomRight = -fractionBack - rowBack;
		}

		int bottom = ((bottomRight - bottomLeft) * curve >> 12) + bottomLeft;
		// Blends the upper and lower results by the caller's row weight, giving a fixed-point
		// value around 0.
		return ((bottom - top) * blend >> 12) + top;
	}

	/**
	 * Works the same as reseedAndTrim; only the constants passed to the permutation lookup and to
	 * buildTables differ.
	 */
	void reseedAndTrimSoft(int unused) {
		noiseBytes = PermutationTables.getPermutationChecked(noiseSeed * -684000199, 1751873328);
		buildTables(-1912957520);
		for (int i = 1486629615 * stageCount - 1; i >= 1; i--) {
			short amplitude = this.decayTable[i];

			if (amplitude <= 8 && amplitude >= -8) {
				this.stageCount -= 732840975;
			} else {
				break;
			}
		}
	}

	/**
	 * A positive decay product rebuilds both tables at the current stage count. Otherwise only
	 * powerTable is rebuilt, and only when decayTable exists with a length equal to that count, so
	 * after trimming it is left as is.
	 */
	void buildTables(int unused) {
		if (decayRate * 347324365 > 0) {
			this.decayTable = new short[1486629615 * stageCount];
			this.powerTable = new short[1486629615 * stageCount];

			for (int i = 0; i < 1486629615 * this.stageCount; i++) {
				// The ratio is the decay product over 4096; a product of 2048 gives 0.5 and
				// entries of 4096, 2048, 1024 and so on.
				this.decayTable[i] = ((short) (Math.pow(decayRate * 347324365 / 4096.0F, (double) i) * 4096.0));
				this.powerTable[i] = ((short) Math.pow(2.0D, (double) i));
			}
		} else {
			if (this.decayTable != null) {
				if ((stageCount * 1486629615) == this.decayTable.length) {
					powerTable = new short[1486629615 * stageCount];

					for (int i = 0; i < 1486629615 * this.stageCount; i++) {
					powerTable[i] = ((short) Math.pow(2.0D, (double) i));
					}
				}
			}
		}
	}

	void reseedAndTrimFull() {
		noiseBytes = PermutationTables.getPermutationChecked(noiseSeed * -684000199, 297440770);

		buildTables(-1838385496);

		for (int i = 1486629615 * stageCount - 1; i >= 1; i--) {
			short amplitude = this.decayTable[i];

			if (amplitude <= 8 && amplitude >= -8) {
		stageCount -= 732840975;
			} else {
				break;
			}
		}
	}

	Synthesizer() {
		super(0, true);
		this.rate = 1907570532;
		this.stageCount = -1363603396;
		this.decayRate = 2334206;
		this.interpolate = true;
	}

	/**
	 * Performs the same table build as buildTables.
	 */
	void rebuildTables() {
		if (this.decayRate * 347324365 > 0) {
			this.decayTable = new short[1486629615 * this.stageCount];
			this.powerTable = new short[1486629615 * this.stageCount];

			for (int i = 0; i < this.stageCount * 1486629615; i++) {
				this.decayTable[i] = ((short) ((int) (Math.pow(this.decayRate * 347324365 / 4096.0F, (double) i) * 4096.0)));
				this.powerTable[i] = ((short) Math.pow(2.0D, (double) i));
			}
		} else {
			if (this.decayTable != null) {
				if (1486629615 * this.stageCount == this.decayTable.length) {
					this.powerTable = new short[1486629615 * this.stageCount];
					for (int i = 0; i < this.stageCount * 1486629615; i++) {
						this.powerTable[i] = ((short) Math.pow(2.0D, i));
					}
				}
			}
		}
	}

	/**
	 * Writes one value per entry of PermutationTables.ratioTable into samples, so samples must
	 * hold at least the ratio table size.
	 */
	void synthesize(int row, int[] samples, int unused) {
		// The row position comes from the rate and the scale entry for the row; each stage
		// multiplies it by its own frequency.
		int rowPhase = 1092018793 * this.rate * PermutationTables.scaleTable[row];
		if (this.stageCount * 1486629615 == 1) {
			short amplitude = this.decayTable[0];
			// Shifting by 12 turns the multiplier into fixed point; for example, stage 3 gives 8
			// << 12 = 32768, which makes positions 8 times those of stage 0.
			int frequency = this.powerTable[0] << 12;
			int rowWrap = 1092018793 * this.rate * frequency >> 12;
			int columnWrap = frequency * (phaseOffset * 743066693) >> 12;
			int scaled = rowPhase * frequency >> 12;
			int rowCell = scaled >> 12;
			int nextRowCell = rowCell + 1;
			// Row cells wrap at rowWrap so the rows repeat in the same way as the columns.
			if (nextRowCell >= rowWrap) {
				nextRowCell = 0;
			}

			rowCell &= 0xff;
			nextRowCell &= 0xff;
			int rowFraction = scaled & 0xFFF;
			int blend = SineTable.values[rowFraction];
			// The permutation values of the current row and the next become offsets for the column
			// lookups in sampleNoise.
			int permA = noiseBytes[rowCell] & 0xff;
			int permB = noiseBytes[nextRowCell] & 0xff;
			// With a single stage, interpolation halves each value and then shifts every value up
			// by 2048 in a second pass.
			if (this.interpolate) {
				for (int k = 0; k < 386542115 * PermutationTables.ratioTableSize; k++) {
					int column = 743066693 * (this.phaseOffset * PermutationTables.ratioTable[k]) * frequency >> 12;
					int value = this.sampleNoise(column, rowFraction, permA, permB, blend, columnWrap, -1455165291);
					samples[k] = (value * amplitude >> 12) >> 1;
				}

				for (int k = 0; k < 386542115 * PermutationTables.ratioTableSize; k++) {
					samples[k] += 2048;
				}
			} else {
				for (int k = 0; k < 386542115 * PermutationTables.ratioTableSize; k++) {
					int column = 743066693 * this.phaseOffset * PermutationTables.ratioTable[k] * frequency >> 12;
					int value = this.sampleNoise(column, rowFraction, permA, permB, blend, columnWrap, 780718009);
					samples[k] = amplitude * value >> 12;
				}
			}
		} else {
			// Stage 0 overwrites samples only when its amplitude exceeds ±8; otherwise later
			// stages add onto whatever the array already held.
			short amplitude = this.decayTable[0];
			if (amplitude > 8 || amplitude < -8) {
				int frequency = this.powerTable[0] << 12;
				int rowWrap = frequency * (1092018793 * this.rate) >> 12;
				int columnWrap = frequency * (phaseOffset * 743066693) >> 12;
				int scaled = frequency * rowPhase >> 12;
				int rowCell = scaled >> 12;
				int nextRowCell = rowCell + 1;
				if (nextRowCell >= rowWrap) {
					nextRowCell = 0;
				}

				rowCell &= 0xff;
				nextRowCell &= 0xff;
				int rowFraction = scaled & 0xFFF;
				int blend = SineTable.values[rowFraction];
				int permA = noiseBytes[rowCell] & 0xff;
				int permB = noiseBytes[nextRowCell] & 0xff;

				for (int k = 0; k < 386542115 * PermutationTables.ratioTableSize; k++) {
					int column = 743066693 * this.phaseOffset * PermutationTables.ratioTable[k] * frequency >> 12;
					int value = this.sampleNoise(column, rowFraction, permA, permB, blend, columnWrap, -582347045);
					samples[k] = amplitude * value >> 12;
				}
			}

			// Each later stage adds its scaled noise, and stages with an amplitude within ±8 are
			// skipped.
			for (int stage = 1; stage < 1486629615 * this.stageCount; stage++) {
				short stageAmplitude = this.decayTable[stage];
				if (stageAmplitude > 8 || stageAmplitude < -8) {
					int frequency = this.powerTable[stage] << 12;
					int rowWrap = 1092018793 * this.rate * frequency >> 12;
					int columnWrap = frequency * (743066693 * this.phaseOffset) >> 12;
					int scaled = rowPhase * frequency >> 12;
					int rowCell = scaled >> 12;
					int nextRowCell = rowCell + 1;
					if (nextRowCell >= rowWrap) {
						nextRowCell = 0;
					}

					int rowFraction = scaled & 0xFFF;
					int blend = SineTable.values[rowFraction];
					int permA = noiseBytes[rowCell & 0xff] & 0xff;
					int permB = noiseBytes[nextRowCell & 0xff] & 0xff;
					// Trimming leaves a last stage above ±8, so this branch runs and halves the
					// full sum plus 2048 on that pass.
					if (this.interpolate && stage == this.stageCount * 1486629615 - 1) {
						for (int k = 0; k < 386542115 * PermutationTables.ratioTableSize; k++) {
							int column = frequency * (743066693 * (this.phaseOffset * PermutationTables.ratioTable[k])) >> 12;
							int value = this.sampleNoise(column, rowFraction, permA, permB, blend, columnWrap, -443441728);
							samples[k] = 2048 + ((stageAmplitude * value >> 12) + samples[k] >> 1);
						}
					} else {
						for (int k = 0; k < 386542115 * PermutationTables.ratioTableSize; k++) {
							int column = 743066693 * this.phaseOffset * PermutationTables.ratioTable[k] * frequency >> 12;
							int value = this.sampleNoise(column, rowFraction, permA, permB, blend, columnWrap, 275342657);
							samples[k] += stageAmplitude * value >> 12;
						}
					}
				}
			}
		}
	}

	/**
	 * Works the same as reseedAndTrim with different lookup constants.
	 */
	void reseedAndTrimWide() {
		noiseBytes = PermutationTables.getPermutationChecked(noiseSeed * -684000199, -1919967774);
		buildTables(-1976036885);

		for (int i = 1486629615 * stageCount - 1; i >= 1; i--) {
			short amplitude = this.decayTable[i];

			if (amplitude <= 8 && amplitude >= -8) {
				this.stageCount -= 732840975;
			} else {
				break;
			}
		}
	}

	/**
	 * Works the same as reseedAndTrim with different lookup constants.
	 */
	void reseedAndTrimNarrow() {
		noiseBytes = PermutationTables.getPermutationChecked(noiseSeed * -684000199, -1803727350);
		buildTables(-2061008754);

		for (int i = 1486629615 * stageCount - 1; i >= 1; i--) {
			short amplitude = this.decayTable[i];

			if (amplitude <= 8 && amplitude >= -8) {
				this.stageCount -= 732840975;
			} else {
				break;
			}
		}
	}

	/**
	 * Works the same as reseedAndTrim with different lookup constants.
	 */
	void reseedAndTrimLong() {
      noiseBytes = PermutationTables.getPermutationChecked(noiseSeed * -684000199, -1714317616);
		buildTables(-2013094251);

		for (int i = 1486629615 * stageCount - 1; i >= 1; i--) {
			short amplitude = this.decayTable[i];

			if (amplitude <= 8 && amplitude >= -8) {
				this.stageCount -= 732840975;
			} else {
				break;
			}
		}
	}

	/**
	 * Performs the same table build as buildTables.
	 */
	void rebuildTablesAgain() {
		if (this.decayRate * 347324365 > 0) {
			this.decayTable = new short[1486629615 * this.stageCount];
			this.powerTable = new short[1486629615 * this.stageCount];

			for (int i = 0; i < this.stageCount * 1486629615; i++) {
				this.decayTable[i] = ((short) ((int) (Math.pow(this.decayRate * 347324365 / 4096.0F, (double) i) * 4096.0D)));
				this.powerTable[i] = ((short) ((int) Math.pow(2.0D, (double) i)));
			}
		} else {
			if (this.decayTable != null) {
				if (1486629615 * this.stageCount == this.decayTable.length) {
					this.powerTable = new short[1486629615 * this.stageCount];

					for (int i = 0; i < 1486629615 * this.stageCount; i++) {
						this.powerTable[i] = ((short) ((int) (Math.pow(2.0D, (double) i))));
					}
				}
			}
		}
	}

}

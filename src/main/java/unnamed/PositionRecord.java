/*
 * Holds position, size and display fields; only counter has a start value, 0.
 */
package unnamed;

public class PositionRecord {
	short xOffset;
	int yOffset;
	int widthValue;
	int heightValue;
	byte category;
	short level;
	int timeStamp;
	short alpha;
	short scale;
	int counter = 0;
	short mode;

	PositionRecord() {
	}
}

/*
 * Declares sequential and offset-based reads of chars, ints and longs, plus count, tag and
 * position reads, alongside int constants where DOUBLE and PAIR equal 2 and SINGLE and UNIT equal
 * 1.
 */
package unnamed;

public interface ValueReader {

    char readChar();

    int DOUBLE = 2;

    char readCharAt(int offset);

    int SINGLE = 1;

    long readLong();

    long readLongAt(int offset);

    int readIntFrom(int originOffset);

    int PAIR = 2;

    int readInt();

    char readByteChar();

    int TRIPLE = 3;

    int UNIT = 1;

    int readIntAt(int offset);

    int NONE = 0;

    int readCount();

    int QUAD = 4;

    int readPosition(int packedOffset);

    long readLongValue();

    int readTag();
}

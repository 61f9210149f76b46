/*
 * Plain holder of short, int and byte fields, whose constructor starts index at -1.
 */
package unnamed;

public class Bounds3 {
    short shortA;
    short shortB;
    int index;
    short shortC;
    short shortD;
    byte byteValue;
    short shortE;

    Bounds3() {
        index = -1;
    }
}

/*
 * Groups several short, int and byte arrays with two short values; construction sets nothing, so
 * the arrays start null and the shorts zero.
 */
package unnamed;

public class ModelData {
    short[] firstShorts;
    short[] secondShorts;
    short[] thirdShorts;
    short[] fourthShorts;
    short firstShort;
    short[] fifthShorts;
    short secondShort;
    short[] sixthShorts;
    int[] firstInts;
    byte[] bytes;
    int[] secondInts;

    ModelData() {
        try {
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "bc.<init>(" + ')');
        }
    }
}

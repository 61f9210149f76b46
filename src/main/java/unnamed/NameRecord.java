/*
 * Cached node holding a numeric code and a text label.
 */
package unnamed;

public class NameRecord extends CachedNode {

    int code;

    String label;

    NameRecord() {
    }
}

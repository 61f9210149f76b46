/*
 * IllegalArgumentException whose constructor passes an empty message to its superclass.
 */
package unnamed;

public class EntryArgumentException extends IllegalArgumentException {

    public EntryArgumentException(TypeBase entry, String message) {
        super("");
    }

}

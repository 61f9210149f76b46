package unnamed;

public class EntryArgumentException extends IllegalArgumentException {

    /**
     * The entry and message are accepted, but the exception message is always empty.
     */
    public EntryArgumentException(EntryNode entry, String message) {
        super("");
    }

}

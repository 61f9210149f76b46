package unnamed;

/**
 * Three String-to-long hashes. Only hashStringChecked takes an extra short flag.
 */
public
interface StringHasher {
    long hashString( String text);

    long hashKey( String text);

    long hashStringChecked( String text, short flag);
}

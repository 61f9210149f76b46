package unnamed;

/**
 * Three String-to-long hashes. Only getHashC takes an extra short flag.
 */
public
interface StringHasher {
    long getHashA( String text);

    long getHashB( String text);

    long getHashC( String text, short flag);
}

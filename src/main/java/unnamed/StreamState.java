package unnamed;

/**
 * Owner that a hardware shader keeps as its source and that LinkException and ResourceException
 * carry. Nothing reads a member of it.
 */
public class StreamState {
}

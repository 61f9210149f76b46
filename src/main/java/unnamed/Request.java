package unnamed;

/**
 * One scene load for RequestQueue: the map type to build and the packet that lists its regions or
 * chunks.
 */
public class Request {
   SelectionHolder kind;
   BitBuffer buffer;
}

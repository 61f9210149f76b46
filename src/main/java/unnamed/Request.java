package unnamed;

/**
 * One scene load for RequestQueue: the map type to build and the packet that lists its regions or
 * chunks.
 */
public class Request {
   SelectionHolder kind;
   BitBuffer buffer;

   Request(SelectionHolder kind, BitBuffer buffer) {
      this.kind = kind;
      this.buffer = buffer;
   }
}

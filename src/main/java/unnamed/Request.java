package unnamed;

/**
 * One scene rebuild: the map type to build and a copy of the packet that lists its regions or
 * chunks. The rebuild packets hand it to the loader thread's RequestQueue, or straight to
 * MapScene.applyPlayerState.
 */
public class Request {
   SelectionHolder kind;
   BitBuffer buffer;

   Request(SelectionHolder kind, BitBuffer buffer) {
      this.kind = kind;
      this.buffer = buffer;
   }
}

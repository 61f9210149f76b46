package unnamed;

public interface Decoder {
   /**
    * Only decodeWith takes a mode byte; all three return a plain Object.
    */
   Object decodeWith(byte[] data, SpriteLoader loader, boolean flag, byte mode);

   Object decodeAll(byte[] data, SpriteLoader loader, boolean flag);

   Object decodeStream(byte[] data, SpriteLoader loader, boolean flag);
}

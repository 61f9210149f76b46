package unnamed;

/**
 * Holds cache archive 40, the second audio archive. SpriteManager loads a sound from it instead of
 * ProtocolDecoder.soundArchive (archive 14) when the alternate caches are asked for. Like archive
 * 14 it is left out while SortUtils.skipAudioArchives is set.
 */
public class Flags {
   public static GroupCache altSoundArchive;
}

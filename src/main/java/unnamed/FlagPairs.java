package unnamed;

/**
 * The list of build channels that MapScene.findByIndex scans by channel index.
 */
public class FlagPairs {

   /**
    * A new array on each call, so callers may change it freely.
    */
   static BuildChannel[] values(byte dummy) {
      return new BuildChannel[] { BuildChannel.LIVE, BuildChannel.RC, BuildChannel.WIP, BuildChannel.BUILDLIVE, BuildChannel.INTBETA };
   }
}

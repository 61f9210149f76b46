package unnamed;

/**
 * An interactive scenery location (scene layer 2), drawn through an EntityView like the wall
 * (LocObject), wall decoration (TileEntity) and ground decoration (TransformedEntity) locations.
 * A location change from the server sets its interaction, and an animation change reaches its view.
 */
public class WallLoc {
   public EntityView renderState;

   /**
    * The view drops its cached model, so the next draw builds it again with the new interaction.
    */
   public void setInteraction(LocCustomization interaction, int dummy) {
      this.renderState.setCallback(interaction, (byte) -70);
   }
}

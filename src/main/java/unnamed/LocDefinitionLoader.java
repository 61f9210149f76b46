package unnamed;

/**
 * Creates LocDefinition nodes for a node container. Each create method ignores the container and
 * builds a new LocDefinition from the given id and this loader, so every definition shares this
 * loader's group cache. It also has a static helper that draws a hover label and switches its
 * colour while the mouse is over it.
 */
public class LocDefinitionLoader extends SpriteCacheHolder implements NodeFactory {
   @Override
   public Activatable createNode(int id, NodeContainer container) {
      return new LocDefinition(id, this);
   }

   @Override
   public Activatable createNodeAt(int id, NodeContainer container, int unused) {
      return new LocDefinition(id, this);
   }

   @Override
   public Class getType(int unused) {
      return LocDefinition.class;
   }

   LocDefinitionLoader(GroupCache requirement) {
      super(requirement);
   }

   @Override
   public Activatable createChild(int slot, NodeContainer buffer) {
      return new LocDefinition(slot, this);
   }

   @Override
   public Activatable createLeaf(int slot, NodeContainer buffer) {
      return new LocDefinition(slot, this);
   }

   @Override
   public Class getDefaultType() {
      return LocDefinition.class;
   }

   static void drawWidgetHover(int mouseX, int mouseY, int targetX, int targetY, int titleY, int baseX, int baseY, HoverState hoverState, TaggedTextRenderer hoverSprite, ArchiveEntry hoverSprites, int color, int hoverColor, byte flags) {
      // The hit box spans targetX to targetX + titleY horizontally. Vertically it runs from just
      // above baseY minus the sprite's top padding down to baseY plus its bottom padding. All
      // bounds are exclusive.
      if(mouseX > targetX && mouseX < targetX + titleY && mouseY > baseY - -170800249 * hoverSprites.topPadding - 1 && mouseY < hoverSprites.bottomPadding * 1785656317 + baseY) {
         color = hoverColor;
      }

      // The label is drawn 3 pixels right of targetX on baseline baseY. It uses hoverColor only
      // when the test above passed.
      hoverSprite.draw(Session.wrap(hoverState, -1071308777), targetX + 3, baseY, color, 0, client.random, NpcUtils.drawFlags, ProgressTracker.sprites, CallbackForwarder.ints, -1933970142);
   }

}

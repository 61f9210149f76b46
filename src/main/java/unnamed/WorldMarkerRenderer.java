/*
 * Provides a renderer whose four entry loaders each build a WorldObjectDef for the given id and
 * archive, with both class queries answering WorldObjectDef. Its static drawMarker projects a
 * world point through the shared view transform into client.projectedXY, shifting that transform
 * along x by rotation for the projection and back afterwards. A script handler pushes the bounding
 * box of the state's active entity.
 */
package unnamed;

public class WorldMarkerRenderer extends AbstractRenderer2
{

	WorldMarkerRenderer(GroupCache glLoader, int uniformLoader)
	{
		super(glLoader, uniformLoader);
	}

	@Override
	public Cacheable loadEntry(int id, Archive data)
	{
		return new WorldObjectDef(id, data, this);
	}

	@Override
	public Cacheable loadEntryAlt(int id, Archive data) {
		return new WorldObjectDef(id, data, this);
	}

	@Override
	public Cacheable loadEntryCached(int id, Archive data)
	{
		return new WorldObjectDef(id, data, this);
	}

	@Override
	public Cacheable loadEntryWithFlag(int id, Archive data, int uniforms0) {
		return new WorldObjectDef(id, data, this);
	}

	@Override
	public Class entryClass(int vpos)
	{
		return WorldObjectDef.class;
	}

	@Override
	public Class entryType()
	{
		return WorldObjectDef.class;
	}

	// Projects a world point into client.projectedXY, or stores (-1, -1) when it lies outside the map
	static final void drawMarker(int level, int x, int y, int rotation, int heightOffset, boolean unclipped, boolean rawScreen, byte flag)
	{
		// Unless unclipped, points within 512 units of any map edge are rejected. In a world 104
		// tiles wide, x must lie between 512 and 52224.
		if (!unclipped && (x < 512 || y < 512 || x > 512 * (client.world.getWidth(356907542) - 2) || y > 512 * (client.world.getHeight(-650077303) - 2)))
		{
			client.projectedXY[1] = client.projectedXY[0] = -1.0F;
		} else
		{
			// The height is the ground height at that point and level minus heightOffset.
			int height = AudioOutput.getTileHeight(x, y, level, -560321511);
			height -= heightOffset;
			client.matrix.copyFrom(ScriptOps3.cachedHandler.getViewTransform());
			// The same matrix is shifted by the negated amount after projecting, so the shared
			// view transform returns to its prior translation.
			client.matrix.translate(rotation, 0.0F, 0.0F);
			ScriptOps3.cachedHandler.setViewTransform(client.matrix);
			// unclipped selects projectAt, and the edge-checked path uses projectAtAlt.
			if (unclipped)
			{
				ScriptOps3.cachedHandler.projectAt(x, height, y, client.projectedXY);
			} else
			{
				ScriptOps3.cachedHandler.projectAtAlt(x, height, y, client.projectedXY);
			}

			client.matrix.translate(-rotation, 0.0F, 0.0F);
			ScriptOps3.cachedHandler.setViewTransform(client.matrix);
			// Unless rawScreen is set, the result is made relative to the viewport origin.
			if (!rawScreen)
			{
				client.projectedXY[0] -= (float) (299258233 * client.viewportX);
				client.projectedXY[1] -= (float) (46241397 * client.viewportY);
			}

		}
	}

	static final void processMarkers(ClientScriptState state, int flag)
	{
		// The active entity must be a BaseWalker, or the cast throws ClassCastException.
		BaseWalker walker = (BaseWalker) state.activeEntity;
		ScriptOpcodeHandler.pushBoundingBox(walker, state, -25278464);
	}
}

/*
 * Creates two registry instances and holds static helpers for scripts, scene objects, animation
 * values and generated maps. applyLocDecorations picks one scene object on a tile by depth and
 * either applies an overlay to it or adds a menu entry for it. updateAnimation recomputes an
 * object's two size values from their modes, then queues a ScriptEvent when a value changed on a
 * completed frame. createSampledMap fills a row-by-row int grid from a configured SampledMap
 * generator.
 */
package unnamed;

public class DefinitionRegistry {
	
	DefinitionRegistry(int value)
	{
		mValue = value * 1804365335;
	}
	
	final static void pushHandleValue(ClientScriptState state, int dummy)
	{
		int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
		// Pops an index, finds its HandleEntry in handleRegistry and pushes that entry's
		// handleValue.
		state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = ((HandleEntry)ClientTables.handleRegistry.getNode(index, -1735756490)).handleValue * 1079278393;
	}
	
	public static void applyLocDecorations(int sceneId, int tileX, int tileY, int depth, int locType, int face, int minimapId, int interactionFlag, short interactionMask)
	{
		// The last column and row are outside the accepted range, because coordinates must be less
		// than width - 1 and height - 1.
		if (tileX >= 0 && tileY >= 0 && tileX < client.world.getWidth(317671646) - 1 && tileY < client.world.getHeight(579214113) - 1)
		{
			if (client.world.getScene((byte) 0) == null)
				return;
			// Depth picks the scene lookup: 0 is the wall pair, 1 is the wall decoration, 2 is the
			// game object and 3 is the floor decoration. Any other depth does nothing.
			if (0 == depth)
			{
				Indexable wall = (Indexable) client.world.getScene((byte) 0).getWallObject(sceneId, tileX, tileY, -1766857944);
				Indexable furniture = (Indexable) client.world.getScene((byte) 0).getWallObjectAlt(sceneId, tileX, tileY, (byte)-1);
				// locType 2 skips the primary wall, but the alternate wall below is still handled.
				if (wall != null && locType != 2)
				{
					if (wall instanceof LocEntityA)
						((LocEntityA) wall).overlay.applyOverlay(minimapId, interactionFlag, 111791081);
					else
						ArchiveSource.addMenuEntry(sceneId, depth, tileX, tileY, wall.indexOf((byte)-41), face, locType, minimapId, interactionFlag, (byte)105);
				}
				if (furniture != null)
				{
					if (furniture instanceof LocEntityA)
						((LocEntityA) furniture).overlay.applyOverlay(minimapId, interactionFlag, 361990455);
					else
						ArchiveSource.addMenuEntry(sceneId, depth, tileX, tileY, furniture.indexOf((byte)-20), face, locType, minimapId, interactionFlag, (byte)112);
				}
			}
			else if (depth == 1)
			{
				Indexable floor = (Indexable) client.world.getScene((byte) 0).getWallDecoration(sceneId, tileX, tileY, 1123397907);
				if (null != floor)
					if (floor instanceof LocEntityB)
						((LocEntityB) floor).overlay.applyOverlay(minimapId, interactionFlag, 1825120635);
					else
					{
						int floorIndex = floor.indexOf((byte)25);
						// locType 4 or 5 adds one entry with the face unchanged. Type 6 adds face
						// + 4, and type 7 adds 4 + ((face + 2) & 3); for example, face 3 gives 4 +
						// 1 = 5. Type 8 adds both entries, and any other type adds nothing. Every
						// entry on this path passes 4 as its type.
						if (locType != 4 && 5 != locType)
						{
							if (locType == 6)
								ArchiveSource.addMenuEntry(sceneId, depth, tileX, tileY, floorIndex, face + 4, 4, minimapId, interactionFlag, (byte)73);
							else if (7 == locType)
								ArchiveSource.addMenuEntry(sceneId, depth, tileX, tileY, floorIndex, 4 + (2 + face & 3), 4, minimapId, interactionFlag, (byte)97);
							else if (locType == 8)
							{
								ArchiveSource.addMenuEntry(sceneId, depth, tileX, tileY, floorIndex, face + 4, 4, minimapId, interactionFlag, (byte)30);
								ArchiveSource.addMenuEntry(sceneId, depth, tileX, tileY, floorIndex, 4 + (2 + face & 3), 4, minimapId, interactionFlag, (byte)45);
							}
						}
						else
							ArchiveSource.addMenuEntry(sceneId, depth, tileX, tileY, floorIndex, face, 4, minimapId, interactionFlag, (byte)117);
					}
			}
			else if (2 == depth)
			{
				Indexable decor = (Indexable) client.world.getScene((byte) 0).getGameObject(sceneId, tileX, tileY, client.locContext, 1352486904);
				if (null != decor)
				{
					// Type 11 is treated as type 10 for both the overlay and the menu entry.
					if (11 == locType)
						locType = 10;
					if (decor instanceof LocEntityC)
						((LocEntityC) decor).overlay.applyOverlay(minimapId, interactionFlag, 2124421925);
					else
						ArchiveSource.addMenuEntry(sceneId, depth, tileX, tileY, decor.indexOf((byte)40), face, locType, minimapId, interactionFlag, (byte)55);
				}
			}
			else if (depth == 3)
			{
				Indexable marker = (Indexable) client.world.getScene((byte) 0).getFloorDecoration(sceneId, tileX, tileY, (byte)103);
				if (null != marker)
					if (marker instanceof LocEntityD)
						((LocEntityD) marker).overlay.applyOverlay(minimapId, interactionFlag, 344527178);
					else
						ArchiveSource.addMenuEntry(sceneId, depth, tileX, tileY, marker.indexOf((byte)34), face, locType, minimapId, interactionFlag, (byte)123);
			}
		}
	}
	
	static void updateAnimation(ObjectDefinition state, int xFrames, int yFrames, boolean isFrameComplete, byte dummy)
	{
		// The previous values are saved so the event check at the end can tell whether either one
		// changed.
		int prevPos = state.valueA * 1280928277;
		int prevNeg = state.valueB * 560325403;
		// For modeA, 0 takes startA as the value, 1 takes xFrames minus startA, and 2 scales
		// xFrames by startA in 1/16384 units, through >> 14.
		if (0 == state.modeA)
			state.valueA = state.startA * 1388578209;
		else if (state.modeA == 1)
			state.valueA = -1434053315 * (xFrames - state.startA * -1251860427);
		else if (state.modeA == 2)
			state.valueA = (state.startA * -1251860427 * xFrames >> 14) * -1434053315;
		// modeB follows the same three rules using yFrames and startB.
		if (0 == state.modeB)
			state.valueB = -1194890015 * state.startB;
		else if (state.modeB == 1)
			state.valueB = (yFrames - state.startB * 1213791931) * -739393773;
		else if (2 == state.modeB)
			state.valueB = -739393773 * (yFrames * (1213791931 * state.startB) >> 14);
		// Mode 4 derives one value from the other using the durA/durB ratio. This runs after the
		// base cases, and when both modes are 4, valueB uses the valueA just computed. The divisor
		// durB (or durA) must not be zero.
		if (state.modeA == 4)
			state.valueA = -1434053315 * (560325403 * state.valueB * (state.durA * 1437985195) / (state.durB * 548329077));
		if (4 == state.modeB)
			state.valueB = -739393773 * (state.valueA * 1280928277 * (548329077 * state.durB) / (state.durA * 1437985195));
		// When updates are on and the object has component flags or kind 0, too-small values are
		// replaced. If both are below 5, both are reset; otherwise only the ones that are not
		// positive are reset.
		if (client.updatesEnabled && (client.getComponentSettings(state).flags * -774663895 != 0 || 0 == -130185867 * state.kind))
		{
			if (state.valueB * 560325403 < 5 && 1280928277 * state.valueA < 5)
			{
				state.valueB = 597998431;
				state.valueA = 1419668017;
			}
			else
			{
				if (560325403 * state.valueB <= 0)
					state.valueB = 597998431;
				if (state.valueA * 1280928277 <= 0)
					state.valueA = 1419668017;
			}
		}
		// The object whose idKey matches the active id becomes the client's active script.
		if (ObjectDefinition.activeId * -1783922239 == -574082105 * state.idKey)
			client.activeScript = state;
		// An event is queued only on a completed frame, only with a non-null payload, and only
		// when at least one value differs from its snapshot.
		if (isFrameComplete && state.payload != null && (prevPos != 1280928277 * state.valueA || prevNeg != 560325403 * state.valueB))
		{
			ScriptEvent evt = new ScriptEvent();
			evt.owner = state;
			evt.payload = state.payload;
			client.eventQueue.enqueue(evt, (byte)3);
		}
	}
	
	/**
	 * The rows and width arguments set the output size [rows][width]. The generator is configured,
	 * reseeded and given scale tables for this size before any row is synthesized.
	 */
	public static int[][] createSampledMap(int width, int rows, int seed, int phaseStart, int phaseStep, int countArg,
			float decay, boolean perRow, int dummy)
	{
		int[][] output = new int[rows][width];
		SampledMap gen = new SampledMap();
		gen.smooth = perRow;
		gen.phaseOffset = phaseStart * -197728627;
		gen.pitch = phaseStep * -1670591015;
		gen.stageCount = 732840975 * countArg;
		// Decay becomes fixed point with 4096 as one; for example, 0.5 becomes 2048.
		gen.decayRate = 1945584901 * (int)(4096.0F * decay);
		gen.reseedAndTrimSoft(-1367144371);
		PermutationTables.setScaleTables(width, rows, 1723491331);
		for (int row = 0; row < rows; row++)
			gen.synthesize(row, output[row], 1785926543);
		return output;
	}
	
	int mValue;
	static DefinitionRegistry registryOne;
	static DefinitionRegistry registryZero;
	public static ClientHandle clientHandle;
	
	static
	{
		registryZero = new DefinitionRegistry(0);
		registryOne = new DefinitionRegistry(1);
	}
}

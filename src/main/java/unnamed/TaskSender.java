/*
 * Sends a Kind6 packet holding a single id as a big-endian int, from any of the three Channel
 * methods. The file also bundles static handlers used by script execution and drawing. These
 * handlers pop operands from a ClientScriptState stack and delegate, push values taken from client
 * globals, queue a Kind8 packet built from two definitions, scan the mode list, or draw a player's
 * icon and register a click region for it. Each try-wrapped method rethrows any RuntimeException
 * through ErrorReporter.wrapError with a short tag.
 */
package unnamed;

public class TaskSender implements Channel
{
	final int id;

	TaskSender(int id)
	{
		try {
			// Stored multiplied by 2081373099; every packet writer sends id * -470685949.
			this.id = id * 2081373099;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tp.<init>(" + ')');
		}
	}

	@Override
	public void write(int dummy)
	{
		try {
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind6, client.connection.outKeys, 852043838);
			packet.buffer.writeIntBE(id * -470685949, (byte) -1729043803);
			client.connection.queuePacket(packet, (byte) 25);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tp.p(" + ')');
		}
	}

	@Override
	public void open()
	{
		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind6, client.connection.outKeys, 852043838);
		packet.buffer.writeIntBE(id * -470685949, (byte) -629131);
		client.connection.queuePacket(packet, (byte) 82);
	}

	@Override
	public void reset()
	{
		SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind6, client.connection.outKeys, 852043838);
		packet.buffer.writeIntBE(id * -470685949, (byte) -1572712147);
		client.connection.queuePacket(packet, (byte) 14);
	}

	static final void executeStackCommand(ClientScriptState script, byte dummy)
	{
		try {
			// Pops one int as the block id and looks it up. The found definition and the same
			// script state then go to ArchiveLoader.executeCommand.
			ObjectDefinition config = ComponentLoader.findBlock(script.intStack[(script.intStackSize -= 201091009) * -40654783], (short) -31467);
			ArchiveLoader.executeCommand(config, script, 2082026150);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tp.jr(" + ')');
		}
	}

	static final void clearPlayers(ClientScriptState dummy1, int dummy2)
	{
		try {
			TimedBuffer.clearPlayers(true, -2010545329);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tp.ti(" + ')');
		}
	}

	static final void drawPlayerSlot(SceneActor localPlayer, SceneActor actor, int slotIndex, int baseX, int baseY, int dummy1, int dummy2, int dummy3, int dummy4, int dummy5)
	{
		try {
			// A sound source id of -1 means the actor has no icon, so nothing is drawn and no
			// click region is added.
			int iconId = actor.getSoundSource(-1747325819);
			if (-1 == iconId)
				return;

			// Icons are cached in client.loadedModels by id. On a miss the sprite list is loaded
			// and only its first image becomes the model, which is stored for later calls. If the
			// list comes back null, the method returns before drawing anything.
			Sprite model = (Sprite) client.loadedModels.get(iconId);
			if (model == null) {
				BaseImage[] bitmaps = SpriteDecoder.loadSpriteList(AssetLoader.activeLoader, iconId, 0);
				if (null == bitmaps)
					return;

                model = ScriptOps3.cachedHandler.createModelFromImage(bitmaps[0], true);
				client.loadedModels.put(model, iconId);
			}

			Vector3 position = localPlayer.getLocalTransform().position;
			// The marker gets the local player's plane, position and yaw step times 256. The slot
			// coordinates below are then taken from client.projectedXY.
			WorldMarkerRenderer.drawMarker(localPlayer.plane, (int) position.x, (int) position.y, localPlayer.getYawStep(1390178159) * 256, 0, false, false, (byte) 37);

			// The base point is baseX/baseY plus the projected coordinates, moved 18 px left and
			// 70 px up (16 plus 54).
			int screenX = (int) ((float) baseX + client.projectedXY[0] - 18.0F);
			int screenY = (int) ((float) baseY + client.projectedXY[1] - 16.0F - 54.0F);
			// Slots fill columns of four, 18 px apart. Slot 5 gives column 5 / 4 = 1 and row 5 % 4
			// = 1, so it is drawn at screenX + 18, screenY + 18. Slot 3 stays in column 0, row 3.
			int drawX = screenX + slotIndex / 4 * 18;
			int drawY = screenY + 18 * (slotIndex % 4);

			model.draw(drawX, drawY);

			// Only the local player's own slot gets an 18 x 18 outline. It starts one pixel up and
			// to the left, so it surrounds the 16 x 16 click box.
			if (localPlayer == actor)
                ScriptOps3.cachedHandler.drawRectShort(drawX - 1, drawY - 1, 18, 18, -256, (short) 4323);

			// A pooled region covers the 16 x 16 box from drawX, drawY. Its edges are stored
			// multiplied, and it is appended to client.pendingNodes together with the actor.
			ClickRegion region = SceneModelDef.acquirePooled(-1742885142);
			region.actor = actor;
			region.left = -1548508343 * drawX;
			region.top = -1521547495 * drawY;
			region.right = (drawX + 16) * -1599527451;
			region.bottom = (drawY + 16) * -498925743;
			client.pendingNodes.linkLast(region, (byte) 0);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tp.iw(" + ')');
		}
	}

	static void sendDefinitionPair(ObjectDefinition defA, ObjectDefinition defB, int dummy)
	{
		try {
			// Fields of the two definitions are interleaved in a fixed order with mixed encodings:
			// short, alternate big-endian int, little-endian short, negated byte, little-endian
			// int, then big-endian int. Changing the order or an encoding changes the bytes sent.
			SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind8, client.connection.outKeys, 852043838);
			packet.buffer.writeShort(741091239 * defA.childIndex, -437400152);
			packet.buffer.writeIntBigEndianAlt(defA.id * -612115075, 109325645);
			packet.buffer.writeShortLE(1405041399 * defB.itemId, -452016521);
			packet.buffer.writeNegatedByte(-612115075 * defB.id, (byte) 1);
			packet.buffer.writeIntLE(741091239 * defB.childIndex, -965093596);
			packet.buffer.writeIntBE(1405041399 * defA.itemId, (byte) -1945843182);
			client.connection.queuePacket(packet, (byte) 114);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tp.jl(" + ')');
		}
	}

	public static ModeType2 findByCode(int typeCode, byte dummy)
	{
		try {
			ModeType2[] modes = AngleVectorUpdater.allModes((byte) 28);

			// Scans in array order and returns the first mode whose scaled typeCode equals
			// typeCode. Duplicates therefore resolve to the earliest entry, and no match returns
			// null.
			for (int idx = 0; idx < modes.length; ++idx)
				if (typeCode == 8919849 * modes[idx].typeCode)
					return modes[idx];

			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tp.e(" + ')');
		}
	}

	static final void handleWidgetClickFromStack(ClientScriptState script, byte dummy)
	{
		try {
			// Subtracts twice the single-slot step (402182018 = 2 × 201091009), dropping two ints.
			// widgetId is the lower, earlier-pushed value and slotIndex the one above it.
			script.intStackSize -= 402182018;
			int widgetId = script.intStack[-40654783 * script.intStackSize];
			int slotIndex = script.intStack[-40654783 * script.intStackSize + 1];
			ArchiveLoader.handleWidgetClick(10, widgetId, slotIndex, "", 1009055120);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tp.asq(" + ')');
		}
	}

	static final void pushVersion(ClientScriptState script, short dummy)
	{
		try {
			// Pushes three ints in order: cyclesPerSecond, cyclesPerSecond again, then the
			// constant 1, which ends on top.
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = GameApplet.cyclesPerSecond * 2094833465;
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 2094833465 * GameApplet.cyclesPerSecond;
			script.intStack[(script.intStackSize += 201091009) * -40654783 - 1] = 1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tp.awu(" + ')');
		}
	}

	public static int getWebcamState(int dummy)
	{
		try {
			// Delegates to the twitchTV handle held by MapRegionPreloader; a RuntimeException from
			// it is rethrown via ErrorReporter.
			return MapRegionPreloader.twitchTV.GetWebcamState();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "tp.c(" + ')');
		}
	}
}

/*
 * Launches a projectile in the client scene from a source to a destination, each of which is
 * either a packed tile position or an actor looked up through GameState2.sequences. The
 * constructor's two mode arguments decide which form the packet carries for each end. begin, end
 * and apply run the same computation. Each works out the source and destination positions and a
 * height, builds a MobileEntity lasting from client.cycle to client.cycle plus the duration field,
 * starts its move toward the destination, and appends it to client.projectileList. Readiness needs
 * both the projectile's model record and the definition named by its ambientSoundId to be loaded.
 */
package unnamed;

public class SceneTileOverlay extends BaseWidget
{

	final int fileId;
	final int widthIn;
	final int heightIn;
	final int width;
	final int zoom;
	final int northIndex;
	final int flags;
	final int spanZ;
	final int southIndex;
	final int heightOffset;
	final int northSpan;
	final int westIndex;
	final int eastSpan;
	public static GroupCache cacheLoader;
	final static int ROTATE_FLAG = 1;
	final static int MODE_ZERO = 0;

	@Override
	boolean canAccept(int token)
	{
		CanvasHolder model = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(934934097 * this.fileId, -2040126908);
		// The non-short-circuit & evaluates both sides, so the LocDefinition lookup runs even when
		// the model check is false.
		return model.isModelReadyChecked(2109642261) & ((LocDefinition) ViewWidget.sequenceSource.getRecord(model.ambientSoundId * 1745152905, -229165045)).isModelsLoaded(-1225377574);
	}

	@Override
	public void end()
	{
		int srcX;
		int srcZ;
		int height;
		// A non-negative tile index selects the fixed tile source. Otherwise the source position
		// and height come from the actor at westIndex.
		if (this.northIndex * 1635312045 >= 0)
		{
			// Tile coordinates are scaled and offset by 256 to give scene units.
			srcX = 256 + -238855680 * this.northIndex;
			srcZ = 256 + this.northSpan * -339637760;
			height = 1927222833 * this.flags;
		} else
		{
			ModelRequest srcSequence = GameState2.sequences[453609185 * this.westIndex];
			SceneActor srcActor = srcSequence.getActor(-1499161287);
			Vector3 srcPos = srcActor.getLocalTransform().position;
			srcX = (int) srcPos.x;
			srcZ = (int) srcPos.z;
			// In the actor case the height is the source actor's plane.
			height = srcActor.plane;
		}

		int dstX;
		int dstZ;
		// The destination mirrors the source. It is a tile when eastSpan is non-negative,
		// otherwise the actor at southIndex.
		if (this.eastSpan * 1560061887 >= 0)
		{
			dstX = -112230912 * this.eastSpan + 256;
			dstZ = heightIn * 1429749248 + 256;
		} else
		{
			ModelRequest dstSequence = GameState2.sequences[1663320525 * this.southIndex];
			SceneActor dstActor = dstSequence.getActor(-308428270);
			Vector3 dstPos = dstActor.getLocalTransform().position;
			dstX = (int) dstPos.x;
			dstZ = (int) dstPos.z;
			// The destination actor's plane is used only when the source gave a negative height.
			if (height < 0)
			{
				height = dstActor.plane;
			}
		}

		// The zoom is shifted left by 2, so a decoded zoom of 16 becomes 64. The start and end
		// offsets passed to the projectile are scaled the same way.
		int zoomShifted = -1572114067 * this.zoom;
		zoomShifted <<= 2;
		// Both height arguments receive the same value. The two indices are passed plus one, and
		// the end cycle is client.cycle plus the duration field.
		MobileEntity projectile = new MobileEntity(client.world.getScene((byte) 0), this.fileId * 934934097, height, height, srcX, srcZ, this.widthIn * 322993099 << 2, client.cycle, client.cycle + this.width * 204922207, -1760755681 * this.heightOffset, zoomShifted, 1 + this.westIndex * 453609185, 1 + 1663320525 * this.southIndex, this.spanZ * 92108357 << 2, false, 0, 0);
		// The move uses the same end cycle as the constructor, so the flight spans exactly the
		// duration read from the packet.
		projectile.startMoveChecked(dstX, dstZ, this.spanZ * 92108357 << 2, client.cycle + this.width * 204922207, -502807046);
		// Every call appends a new node, so calling more than one of begin, end and apply queues
		// separate projectiles.
		client.projectileList.addLast(new MobileNode(projectile), (byte) 3);
	}

	SceneTileOverlay(PacketBuffer buffer, int px, int py)
	{
		super(buffer);
		// A mode of 0 reads a packed tile position; otherwise an actor index is read and the tile is marked as -1
		if (0 == px)
		{
			// The high 16 bits become northIndex and the low 16 bits northSpan. For example,
			// packed 0x00320040 gives 50 and 64.
			int packed = buffer.readInt((byte) -21);
			this.northIndex = 547695141 * (packed >>> 16);
			this.northSpan = (packed & '\uffff') * 1640144397;
			this.westIndex = 1394459359;
		} else
		{
			this.northIndex = -547695141;
			this.northSpan = -1640144397;
			this.westIndex = buffer.readUnsignedShort((byte) -16) * -1394459359;
		}

		if (0 == py)
		{
			// The destination int is split the same way, with the high half as eastSpan and the
			// low half as heightIn.
			int packed = buffer.readInt((byte) -73);
			this.eastSpan = 43731007 * (packed >>> 16);
			this.heightIn = 398319583 * (packed & '\uffff');
			this.southIndex = 561343739;
		} else
		{
			this.eastSpan = -43731007;
			this.heightIn = -398319583;
			this.southIndex = buffer.readUnsignedShort((byte) -100) * -561343739;
		}

		// The flags byte is present in the packet only when both ends are tiles.
		if (px == 0 && 0 == py)
		{
			this.flags = buffer.readUnsignedByte(-1340001642) * -4554031;
		} else
		{
			this.flags = 4554031;
		}

		// After the optional parts, the packet always continues with a short, two bytes, a
		// three-byte medium, a short and a byte, in that order.
		this.fileId = buffer.readUnsignedShort((byte) -111) * -844426575;
		this.widthIn = buffer.readUnsignedByte(-1440737711) * 1024807395;
		this.spanZ = buffer.readUnsignedByte(-1189007282) * 1030368397;
		this.width = buffer.readMedium(-1126710736) * 308330143;
		this.heightOffset = buffer.readUnsignedShort((byte) -44) * -945652769;
		this.zoom = buffer.readUnsignedByte(-1613002968) * 1069891685;
	}

	@Override
	public void begin()
	{
		int srcX;
		int srcZ;
		int height;
		// Same source, destination and height selection as end, because each entry point builds
		// its own projectile.
		if (this.northIndex * 1635312045 >= 0)
		{
			srcX = 256 + -238855680 * this.northIndex;
			srcZ = 256 + this.northSpan * -339637760;
			height = 1927222833 * this.flags;
		} else
		{
			ModelRequest srcSequence = GameState2.sequences[453609185 * this.westIndex];
			SceneActor srcActor = srcSequence.getActor(-425681955);
			Vector3 srcPos = srcActor.getLocalTransform().position;
			srcX = (int) srcPos.x;
			srcZ = (int) srcPos.z;
			height = srcActor.plane;
		}

		int dstX;
		int dstZ;
		if (this.eastSpan * 1560061887 >= 0)
		{
			dstX = -112230912 * this.eastSpan + 256;
			dstZ = heightIn * 1429749248 + 256;
		} else
		{
			ModelRequest dstSequence = GameState2.sequences[1663320525 * this.southIndex];
			SceneActor dstActor = dstSequence.getActor(1298331822);
			Vector3 dstPos = dstActor.getLocalTransform().position;
			dstX = (int) dstPos.x;
			dstZ = (int) dstPos.z;
			if (height < 0)
			{
				height = dstActor.plane;
			}
		}

		int zoomShifted = -1572114067 * this.zoom;
		zoomShifted <<= 2;
		MobileEntity projectile = new MobileEntity(client.world.getScene((byte) 0), this.fileId * 934934097, height, height, srcX, srcZ, this.widthIn * 322993099 << 2, client.cycle, client.cycle + this.width * 204922207, -1760755681 * this.heightOffset, zoomShifted, 1 + this.westIndex * 453609185, 1 + 1663320525 * this.southIndex, this.spanZ * 92108357 << 2, false, 0, 0);
		// The destination and end cycle are applied exactly as in end.
		projectile.startMoveChecked(dstX, dstZ, this.spanZ * 92108357 << 2, client.cycle + this.width * 204922207, -502807046);
		client.projectileList.addLast(new MobileNode(projectile), (byte) 3);
	}

	@Override
	public void apply(int intC) {
		int srcX;
		int srcZ;
		int height;
		// Identical to begin and end, so apply also queues a separate projectile.
		if (this.northIndex * 1635312045 >= 0)
		{
			srcX = 256 + -238855680 * this.northIndex;
			srcZ = 256 + this.northSpan * -339637760;
			height = 1927222833 * this.flags;
		} else
		{
			ModelRequest srcSequence = GameState2.sequences[453609185 * this.westIndex];
			SceneActor srcActor = srcSequence.getActor(-1992727716);
			Vector3 srcPos = srcActor.getLocalTransform().position;
			srcX = (int) srcPos.x;
			srcZ = (int) srcPos.z;
			height = srcActor.plane;
		}

		int dstX;
		int dstZ;
		if (this.eastSpan * 1560061887 >= 0)
		{
			dstX = -112230912 * this.eastSpan + 256;
			dstZ = heightIn * 1429749248 + 256;
		} else
		{
			ModelRequest dstSequence = GameState2.sequences[1663320525 * this.southIndex];
			SceneActor dstActor = dstSequence.getActor(921917482);
			Vector3 dstPos = dstActor.getLocalTransform().position;
			dstX = (int) dstPos.x;
			dstZ = (int) dstPos.z;
			if (height < 0)
			{
				height = dstActor.plane;
			}
		}

		int zoomShifted = -1572114067 * this.zoom;
		zoomShifted <<= 2;
		MobileEntity projectile = new MobileEntity(client.world.getScene((byte) 0), this.fileId * 934934097, height, height, srcX, srcZ, this.widthIn * 322993099 << 2, client.cycle, client.cycle + this.width * 204922207, -1760755681 * this.heightOffset, zoomShifted, 1 + this.westIndex * 453609185, 1 + 1663320525 * this.southIndex, this.spanZ * 92108357 << 2, false, 0, 0);
		projectile.startMoveChecked(dstX, dstZ, this.spanZ * 92108357 << 2, client.cycle + this.width * 204922207, -502807046);
		client.projectileList.addLast(new MobileNode(projectile), (byte) 3);
	}

	@Override
	boolean isReady()
	{
		CanvasHolder model = (CanvasHolder) ClientStateHolder.menuPanel.getRecord(934934097 * this.fileId, -684171893);
		// Same two-part check as canAccept, again evaluating both sides.
		return model.isModelReadyChecked(2054463681) & ((LocDefinition) ViewWidget.sequenceSource.getRecord(model.ambientSoundId * 1745152905, -55033658)).isModelsLoaded(-1225377574);
	}
}

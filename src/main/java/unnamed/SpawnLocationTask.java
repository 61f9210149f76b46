/*
 * Reads a packed tile position and plane from a PacketBuffer, then places an
 * InteractiveSceneObject in the world scene and records it in client.spawnedObjects. apply, begin
 * and end run the same steps, and apply also wraps failures. The map key packs the y coordinate
 * into the upper 16 bits and x into the lower 16, mirroring the packed int read in the
 * constructor.
 */
package unnamed;

public class SpawnLocationTask extends PlayerMoveBase {
	final int localX;
	final int localY;
	final int plane;

	@Override
	public void apply(int dummy) {
		try {
			int sceneY = 256 + this.localY * 1124594176;

			int sceneX = this.localX * -219608576 + 256;
			int level = -1837046713 * this.plane;
			// On a bridge tile below level 3, the object goes one scene level up. The cap of 3
			// keeps level from rising past 3.
			if (level < 3 && client.world.getTextureCache((byte) -91).isBridge(this.localY * -870218759, this.localX * -1493601147, 1159687807)) {
				++level;
			}

			// Height is sampled on the original plane, not the raised level. The flags-derived
			// value is then subtracted from it.
			InteractiveSceneObject sceneObject = new InteractiveSceneObject(client.world.getScene((byte) 0), this.startX * 1421981937, 0, this.plane * -1837046713, level, sceneY, AudioOutput.getTileHeight(sceneY, sceneX, this.plane * -1837046713, 1084094398) - -1912956179 * this.flags, sceneX, this.localY * -870218759, -870218759 * this.localY, -1493601147 * this.localX, -1493601147 * this.localX, this.startY * -1119752993, false, 0);
			// Example: y 50 and x 60 give the key 50<<16 | 60 = 3276860.
			client.spawnedObjects.put(new ConfigHolder3(sceneObject), this.localY * -870218759 << 16 | this.localX * -1493601147);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "ang.e()");
		}
	}

	@Override
	public void end() {
			int sceneY = 256 + this.localY * 1124594176;

			int sceneX = this.localX * -219608576 + 256;
			int level = -1837046713 * this.plane;
			if (level < 3 && client.world.getTextureCache((byte) -89).isBridge(this.localY * -870218759, this.localX * -1493601147, 1159687807)) {
				++level;
			}

			InteractiveSceneObject sceneObject = new InteractiveSceneObject(client.world.getScene((byte) 0), this.startX * 1421981937, 0, this.plane * -1837046713, level, sceneY, AudioOutput.getTileHeight(sceneY, sceneX, this.plane * -1837046713, -1496299858) - -1912956179 * this.flags, sceneX, this.localY * -870218759, -870218759 * this.localY, -1493601147 * this.localX, -1493601147 * this.localX, this.startY * -1119752993, false, 0);
			client.spawnedObjects.put(new ConfigHolder3(sceneObject), this.localY * -870218759 << 16 | this.localX * -1493601147);
	}

	SpawnLocationTask(PacketBuffer buffer) {
			super(buffer);
			// Upper 16 bits carry y and lower 16 bits carry x, each unsigned, so both lie in 0 to
			// 65535.
			int packed = buffer.readInt((byte) -96);
			this.localY = (packed >>> 16) * -1510486455;
			this.localX = 65299533 * (packed & 0xFFFF);
			// An unsigned byte, so the plane read is 0 to 255.
			this.plane = buffer.readUnsignedByte(-784628871) * 1142654327;
	}

	@Override
	public void begin() {
			int sceneY = 256 + this.localY * 1124594176;

			int sceneX = this.localX * -219608576 + 256;
			int level = -1837046713 * this.plane;
			if (level < 3 && client.world.getTextureCache((byte) -3).isBridge(this.localY * -870218759, this.localX * -1493601147, 1159687807)) {
				++level;
			}

			InteractiveSceneObject sceneObject = new InteractiveSceneObject(client.world.getScene((byte) 0), this.startX * 1421981937, 0, this.plane * -1837046713, level, sceneY, AudioOutput.getTileHeight(sceneY, sceneX, this.plane * -1837046713, 1113156974) - -1912956179 * this.flags, sceneX, this.localY * -870218759, -870218759 * this.localY, -1493601147 * this.localX, -1493601147 * this.localX, this.startY * -1119752993, false, 0);
			client.spawnedObjects.put(new ConfigHolder3(sceneObject), this.localY * -870218759 << 16 | this.localX * -1493601147);
	}
}

/*
 * Places an object's spot animation on one tile. The constructor reads a packed coordinate int,
 * with x in the high 16 bits and y in the low 16, followed by a byte for steps. The apply, begin
 * and end methods each build the same SpotAnimObject and put it into client.spotAnims under the
 * key x << 16 | y, so every effect for a tile shares one key.
 */
package unnamed;

public class TileSpotAnimAction extends SpotAnimAction {
	int tileY;
	int tileX;
	int steps;

	@Override
	public void apply(int i) {
		int x = 256 + tileX * 1124594176;
		int y = tileY * -219608576 + 256;
		int level = steps * -1837046713;
		// The draw level rises by one on bridge tiles, but only below 3, so it never goes past 3.
		if (level < 3
			&& (client.world.getTextureCache((byte) -91).isBridge
				(tileX * -870218759, -1493601147 * tileY, 1159687807)))
			level++;
		// The height is the terrain height at x, y on plane steps, less extraValue.
		SpotAnimObject effect
			= new SpotAnimObject
				  (client.world.getScene((byte) 0),
				   1421981937 * objectId, 0, -1837046713 * steps, level,
				   x, (AudioOutput.getTileHeight
						   (x, y, steps * -1837046713, 1084094398)
						   - -1912956179 * extraValue),
				   y, tileX * -870218759, -870218759 * tileX,
				   tileY * -1493601147, -1493601147 * tileY,
				   -1119752993 * tileOffset, false, 0);
		// The key for tile (50, 60) is (50 << 16) | 60 = 3276860.
		client.spotAnims.put
			(new SpotAnimNode(effect),
			 -870218759 * tileX << 16 | -1493601147 * tileY);
	}

	@Override
	public void begin() {
		int x = 256 + tileX * 1124594176;
		int y = tileY * -219608576 + 256;
		int level = steps * -1837046713;
		if (level < 3
			&& (client.world.getTextureCache((byte) -89).isBridge
				(tileX * -870218759, -1493601147 * tileY, 1159687807)))
			level++;
		SpotAnimObject effect
			= new SpotAnimObject
				  (client.world.getScene((byte) 0),
				   1421981937 * objectId, 0, -1837046713 * steps, level,
				   x, (AudioOutput.getTileHeight
						   (x, y, steps * -1837046713,
						    -1496299858)
						   - -1912956179 * extraValue),
				   y, tileX * -870218759, -870218759 * tileX,
				   tileY * -1493601147, -1493601147 * tileY,
				   -1119752993 * tileOffset, false, 0);
		client.spotAnims.put
			(new SpotAnimNode(effect),
			 -870218759 * tileX << 16 | -1493601147 * tileY);
	}

	TileSpotAnimAction(PacketBuffer packet) {
		super(packet);
		int coords = packet.readInt((byte) -96);
		// The unsigned shift keeps the high half non-negative even when the top bit of coords is
		// set.
		tileX = (-1510486455 * (coords >>> 16));
		tileY = (65299533 * (coords & 0xffff));
		steps = (packet.readUnsignedByte(-784628871) * 1142654327);
	}

	@Override
	public void end() {
		int x = 256 + tileX * 1124594176;
		int y = tileY * -219608576 + 256;
		int level = steps * -1837046713;
		if (level < 3
			&& (client.world.getTextureCache((byte) -3).isBridge
				(tileX * -870218759, -1493601147 * tileY, 1159687807)))
			level++;
		SpotAnimObject effect
			= new SpotAnimObject
				  (client.world.getScene((byte) 0),
				   1421981937 * objectId, 0, -1837046713 * steps, level,
				   x, (AudioOutput.getTileHeight
						   (x, y, steps * -1837046713, 1113156974)
						   - -1912956179 * extraValue),
				   y, tileX * -870218759, -870218759 * tileX,
				   tileY * -1493601147, -1493601147 * tileY,
				   -1119752993 * tileOffset, false, 0);
		client.spotAnims.put
			(new SpotAnimNode(effect),
			 -870218759 * tileX << 16 | -1493601147 * tileY);
	}
}

/*
 * Finds the ground object at a stored position when the location bucket there holds an entry of
 * the wanted type. Also provides a SocialMode lookup by id and a display-name formatter.
 */
package unnamed;

public class PositionMatcher {

	int targetType;
	SceneCoord origin;

	public PositionMatcher(SceneCoord position, int targetType) {
		this.origin = position;
		this.targetType = targetType * -1064334031;
	}

	public SceneObject findInteractable(short flags) {
		// The bucket key puts plane at bit 28, z from bit 14 and x in the low bits.
		LocationBucket tile = (LocationBucket) client.locationBuckets.get(origin.plane << 28 | origin.z * 1139830351 << 14 | origin.x * -494362861);
		if (null == tile) {
			return null;
		} else {
			SceneCoord mapOffset = client.world.getOrigin((byte) 27);
			// Converts the position to coordinates relative to the world origin. Anything outside
			// the world's width or height, or a missing scene, returns null.
			int localX = origin.x * -494362861 - mapOffset.x * -494362861;
			int localY = origin.z * 1139830351 - mapOffset.z * 1139830351;
			if (localX >= 0 && localY >= 0 && localX < client.world.getWidth(-2132142960) && localY < client.world.getHeight(-416186886) && client.world.getScene((byte) 0) != null) {
				for (ValuePair locNode = (ValuePair) tile.entries.takeNextNode((short) -2724); locNode != null; locNode = (ValuePair) tile.entries.pollCursor((byte) -52)) {
					// Returns the tile's ground object, not the matching entry.
					if (locNode.firstValue * -766496339 == 668904401 * targetType) {
						return (SceneObject) client.world.getScene((byte) 0).getGroundObject(origin.plane, localX, localY, 1804896092);
					}
				}
			}
			return null;
		}
	}

	public static SocialMode findById(int id, byte b) {
		SocialMode[] values = InterfaceState.getValues(158915162);
		for (int i = 0; i < values.length; i++) {
			SocialMode mode = values[i];
			if (mode.id * -294806309 == id) {
				return mode;
			}
		}
		return null;
	}

	static String buildDisplayName(NamedEntry entry, int flags) {
		if (null != entry.title && entry.title.length() != 0) {
			// Joins name, clan and title with localized separators, skipping a null or empty clan
			// or title.
			return null != entry.clan && entry.clan.length() > 0 ? entry.name + LanguageTable.DEFAULT.getString(client.language, 1772240322) + entry.clan + LanguageTable.DEFAULT.getString(client.language, 702288886) + entry.title : entry.name + LanguageTable.DEFAULT.getString(client.language, 719486570) + entry.title;
		} else {
			return null != entry.clan && entry.clan.length() > 0 ? entry.name + LanguageTable.DEFAULT.getString(client.language, 1205990513) + entry.clan : entry.name;
		}
	}

}

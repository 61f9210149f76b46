/*
 * Decodes file 0 of the group cache into one SpawnGroup of Point3 points per route id. When a
 * start point is selected, it is placed first in every path. The constructor does all the
 * decoding; the other methods only read routes and selectedRoute. getShuffledPath returns either
 * the stored array or a shuffled copy.
 */
package unnamed;

import java.util.Random;

public class RouteTable {

	GroupCache requirement;
	static final int NONE = 0;
	SpawnGroup[] routes;
	int selectedRoute;

	public EntryListDecoder loadSequence(int id, byte b) {
		byte[] raw = requirement.readFileBytes(id, 0, -1942206942);
		EntryListDecoder seq = new EntryListDecoder();
		seq.readEntries(new PacketBuffer(raw), -2120419499);
		return seq;
	}

	SpawnGroup createFallbackRoute(int x, int z, byte b) {
		if (-450287393 * selectedRoute == -1) {
			return new SpawnGroup(false, new Point3[0]);
		} else {
			Point3 coord = new Point3(selectedRoute * -450287393, x, z);
			return new SpawnGroup(false, new Point3[] { coord });
		}
	}

	public RouteTable(ActorState state, Language language, GroupCache requirement) {
		this.requirement = requirement;
		byte[] data = this.requirement.readFileBytes(0, 0, -1914398094);
		PacketBuffer buffer = new PacketBuffer(data);
		// format version; anything older than 4 yields an empty table
		int version = buffer.data != null && buffer.data.length >= 1 ? buffer.readUnsignedByte(-1081187182) : -1;
		if (version < 4) {
			routes = new SpawnGroup[0];
			selectedRoute = -2012517151;
		} else {
			int componentCount = buffer.readUnsignedByte(-2104397781);
			MovementFlags[] componentTypes = ComponentTypeValues.getAll(-690049781);
			boolean matches = true;
			// The file's component type list must match ComponentTypeValues.getAll in both count
			// and order. Any mismatch gives an empty table, as an old version does.
			if (componentCount != componentTypes.length) {
				matches = false;
			} else {
				for (int i = 0; i < componentTypes.length; i++) {
					int typeId = buffer.readUnsignedByte(-2052626739);
					if (componentTypes[i].bits * 1920098997 != typeId) {
						matches = false;
						break;
					}
				}
			}
			if (matches) {
				int routeCount = buffer.readUnsignedByte(-1923130444);
				int maxRouteId = buffer.readUnsignedByte(-1583989658);
				int startX;
				int startZ;
				// version is at least 4 here, so this branch always reads the start point.
				if (version > 2) {
					selectedRoute = buffer.getShortSigned(373873656) * 2012517151;
					startX = buffer.readMedium(-141845401);
					startZ = buffer.readUnsignedShort((byte) -114);
				} else {
					selectedRoute = -2012517151;
					startX = 0;
					startZ = 0;
				}
				// Route ids run from 0 to maxRouteId. Ids the file does not list are filled in
				// after the loop.
				routes = new SpawnGroup[maxRouteId + 1];
				for (int i = 0; i < routeCount; i++) {
					int routeId = buffer.readUnsignedByte(-1380901141);
					boolean shuffle = buffer.readUnsignedByte(-1788248185) == 1;
					int count = buffer.readUnsignedShort((byte) -28);
					Point3[] coords;
					if (selectedRoute * -450287393 == -1) {
						coords = new Point3[count];
						for (int j = 0; j < count; j++) {
							int x = buffer.readUnsignedShort((byte) -77);
							int y = buffer.readMedium(1459846494);
							int z = buffer.readUnsignedShort((byte) -61);
							coords[j] = new Point3(x, y, z);
						}
						routes[routeId] = new SpawnGroup(shuffle, coords);
					} else {
						// the selected start point always leads the path
						coords = new Point3[count + 1];
						// With a start point, a route that lists 3 points gets 4, with the start
						// at index 0.
						coords[0] = new Point3(selectedRoute * -450287393, startX, startZ);
						for (int j = 0; j < count; j++) {
							int x = buffer.readUnsignedShort((byte) -80);
							int y = buffer.readMedium(-1889539730);
							int z = buffer.readUnsignedShort((byte) -109);
							coords[j + 1] = new Point3(x, y, z);
						}
					}
					routes[routeId] = new SpawnGroup(shuffle, coords);
				}
				for (int i = 0; i < maxRouteId + 1; i++) {
					if (null == routes[i]) {
						// A missing id gets a path holding only the start point, or an empty path
						// when no start point is selected.
						routes[i] = createFallbackRoute(startX, startZ, (byte) -11);
					}
				}
			} else {
				routes = new SpawnGroup[0];
				selectedRoute = -2012517151;
			}
		}
	}

	public boolean isRouteSelected() {
		return -1 != selectedRoute * -450287393;
	}

	public Point3[] getShuffledPath(int index, int b) {
		if (index >= 0 && index < routes.length) {
			SpawnGroup group = routes[index];
			// Unshuffled groups and paths of 0 or 1 points come back as the stored array itself,
			// shared with the table.
			if (group.shuffle && group.paths.length > 1) {
				// keep the fixed start point in place when one is selected
				int offset = ((selectedRoute * -450287393 == -1) ? 0 : 1);
				Random rng = new Random();
				Point3[] shuffled = new Point3[group.paths.length];
				// Shuffles a copy, so the stored order stays the same for later calls.
				System.arraycopy(group.paths, 0, shuffled, 0, shuffled.length);
				for (int i = offset; i < shuffled.length; i++) {
					// With a start point, offset is 1: the loop starts at index 1 and every swap
					// target is shifted up by 1, so index 0 stays put.
					int swapIndex = RandomUtil.nextInt(rng, shuffled.length - offset, -1577976998) + offset;
					Point3 temp = shuffled[i];
					shuffled[i] = shuffled[swapIndex];
					shuffled[swapIndex] = temp;
				}
				return shuffled;
			} else {
				return group.paths;
			}
		} else {
			// An out-of-range index gets the fallback path, built at 0, 0.
			SpawnGroup fallback = createFallbackRoute(0, 0, (byte) -4);
			return fallback.paths;
		}
	}

	public boolean isRouteActive(int b) {
		return -1 != selectedRoute * -450287393;
	}

	static int getIntParam(ObjectDefinition instruction, int index, byte b) {
		// Returns intValues[index] if the settings report a value for index or objectValues is
		// set, and that slot exists. Otherwise it returns -1.
		if (client.getComponentSettings(instruction).hasValue(index, 691711673) || instruction.objectValues != null) {
			return null != instruction.intValues && instruction.intValues.length > index ? instruction.intValues[index] : -1;
		} else {
			return -1;
		}
	}

	static int toPaletteIndex(int rgb, int b) {
		// The single value 16711935 maps to -1; every other colour goes through rgbToHsl.
		return 16711935 == rgb ? -1 : TextOverlayRenderer.rgbToHsl(rgb, (byte) 36);
	}

	public static void setFlags(boolean debug, boolean showHidden, int b) {
		TwitchState.flagA = debug;
		TwitchState.flagB = showHidden;
	}
}

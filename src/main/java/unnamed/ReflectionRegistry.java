/*
 * Decodes server-sent lists of reflection lookups from a PacketBuffer into ReflectionRequest
 * records and appends each record to the static nodeList queue. Each entry resolves to a declared
 * Field, or to a Method matched by name, parameter classes and return class. resetReflectionCache
 * and clearReflectionCache replace that queue with a new EventDispatcher, and isReflectionCached
 * reports whether a request can be taken from it; the decoders and the check all dereference
 * nodeList, so it must hold a dispatcher first. The remaining static helpers act on client state:
 * queueing an encrypted string packet, starting a lobby login, flagging a redraw and clearing the
 * 2048 per-slot arrays of NpcSyncUtil.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionRegistry {

	/**
	 * Queue of decoded ReflectionRequest records; every decoder appends its record at the end with
	 * linkLast.
	 */
	static EventDispatcher nodeList;
	
	public static Sprite sprite;
	
	/**
	 * Drops every queued request by swapping in a fresh dispatcher rather than emptying the old
	 * one; clearReflectionCache does exactly the same.
	 */
	public static void resetReflectionCache() {
		nodeList = new EventDispatcher();
	}

	public static boolean isReflectionCached() {
		// True when takeNextNode yields a non-null node, which is cast to ReflectionRequest, so
		// only such records are expected in this queue.
		if (null == (ReflectionRequest) nodeList.takeNextNode((short)17182)) {
			return false;
		} else {
			return true;
		}
	}

	// Resolves the requested fields and methods; a failed entry keeps an error code instead.
	public static void decodeReflectionTable(PacketBuffer buffer,
			int unused) {
		// Header is one unsigned byte for the entry count and one int kept in count; both are
		// stored multiplied by constants, and every array length and the loop bound multiply size
		// by 1609401089 again, so all six arrays share one length.
		ReflectionRequest table = new ReflectionRequest();
		table.size = buffer.readUnsignedByte(-1894206957) * -702841599;
		table.count = buffer.readInt((byte)-30) * 872147507;
		table.ids = new int[1609401089 * table.size];
		table.flags = new int[1609401089 * table.size];
		table.fields = new Field[table.size * 1609401089];
		table.keys = new int[1609401089 * table.size];
		table.methods = new Method[1609401089 * table.size];
		table.byteGrid = new byte[1609401089 * table.size][][];
		// Each entry has its own try, so one failed lookup does not stop the rest. All of an
		// entry's bytes are read before any class lookup, so a lookup failure still leaves the
		// buffer at the start of the next entry. A type byte outside 0 to 4 reads nothing more and
		// leaves that slot at its defaults.
		for (int index = 0; index < table.size * 1609401089; index++) {
			try {
				int type = buffer.readUnsignedByte(-1929880128);
				// Types 0, 1 and 2 name a field; only type 1 carries an extra int, which is kept
				// in keys, while the others store 0 there.
				if (0 == type || type == 1 || 2 == type) {
					String className = buffer.readString((byte)67);
					String fieldName = buffer
							.readString((byte)62);
					int intArg = 0;
					if (1 == type) {
						intArg = buffer.readInt((byte)-79);
					}
					table.ids[index] = type;
					table.keys[index] = intArg;
					// A class whose getClassLoader is null is one loaded by the bootstrap loader,
					// such as java.lang.String; it is refused with a SecurityException, so the
					// entry ends with flag -2.
					if (FrameKind.classForDescriptor(className, 134290267)
							.getClassLoader() == null) {
						throw new SecurityException();
					}
					// getDeclaredField finds only fields declared on that class itself, not
					// inherited ones; a missing name throws NoSuchFieldException, which reaches
					// the Exception catch and sets flag -4.
					table.fields[index] = FrameKind.classForDescriptor(
							className, 134290267).getDeclaredField(fieldName);
				} else if (type == 3 || type == 4) {
					String className = buffer.readString((byte)56);
					String methodName = buffer
							.readString((byte)19);
					// One unsigned byte, so a method request names 0 to 255 parameter classes.
					int nameCount = buffer.readUnsignedByte(-1056962332);
					String[] names = new String[nameCount];
					for (int j = 0; j < nameCount; j++) {
						names[j] = buffer.readString((byte)127);
					}
					String returnClassName = buffer
							.readString((byte)103);
					byte[][] blobs = new byte[nameCount][];
					// Only type 3 carries one int-length-prefixed byte blob per parameter; for
					// type 4 the blob array keeps nameCount null slots.
					if (3 == type) {
						for (int j = 0; j < nameCount; j++) {
							int length = buffer.readInt((byte)-106);
							blobs[j] = new byte[length];
							buffer.readBytesInto(blobs[j], 0, length, -1297128882);
						}
					}
					table.ids[index] = type;
					Class[] paramTypes = new Class[nameCount];
					for (int j = 0; j < nameCount; j++) {
						paramTypes[j] = FrameKind.classForDescriptor(
								names[j], 134290267);
					}
					Class returnType = FrameKind.classForDescriptor(
							returnClassName, 134290267);
					if (FrameKind.classForDescriptor(className, 134290267)
							.getClassLoader() == null) {
						throw new SecurityException();
					}
					Method[] declaredMethods = FrameKind.classForDescriptor(
							className, 134290267).getDeclaredMethods();
					// A method matches when its name, parameter count, every parameter class
					// (compared by reference) and its return class all agree. For example, a
					// request for foo with parameter int returning void picks foo(int), not
					// foo(long). If several match, the last one in getDeclaredMethods order wins;
					// if none does, methods[index] stays null with flag 0.
					for (int j = 0; j < declaredMethods.length; j++) {
						Method m = declaredMethods[j];
						if (m.getName().equals(methodName)) {
							Class[] parameterTypes = m.getParameterTypes();
							if (parameterTypes.length == paramTypes.length) {
								int matches = 1;
								for (int k = 0; k < paramTypes.length; k++) {
									if (parameterTypes[k] != paramTypes[k]) {
										matches = 0;
										break;
									}
								}
								if (matches != 0
										&& returnType == m.getReturnType()) {
									table.methods[index] = m;
								}
							}
						}
					}
					// Stored only after the whole search succeeds, so an entry whose class lookup
					// threw keeps a null byteGrid slot.
					table.byteGrid[index] = blobs;
				}
			} catch (ClassNotFoundException e) {
				table.flags[index] = -1;
			} catch (SecurityException e) {
				table.flags[index] = -2;
			} catch (NullPointerException e) {
				table.flags[index] = -3;
			} catch (Exception e) {
				table.flags[index] = -4;
			} catch (Throwable e) {
				table.flags[index] = -5;
			}
		}
		// Queued even when every entry failed, since the flags carry each failure.
		nodeList.linkLast(table, (byte)3);
	}

	/**
	 * Always throws, so no instance can be made; every member of this class is static.
	 */
	ReflectionRegistry() throws Throwable {
		throw new Error();
	}

	/**
	 * Repeats decodeReflectionTable step for step; only the extra numeric arguments handed to the
	 * buffer reads differ. A change to the wire format therefore has to be made in all four
	 * decoders.
	 */
	public static void decodeReflectionTableB(PacketBuffer buffer,
			int unused) {
		ReflectionRequest table = new ReflectionRequest();
		table.size = buffer.readUnsignedByte(-871208019) * -702841599;
		table.count = buffer.readInt((byte)-128) * 872147507;
		table.ids = new int[1609401089 * table.size];
		table.flags = new int[1609401089 * table.size];
		table.fields = new Field[table.size * 1609401089];
		table.keys = new int[1609401089 * table.size];
		table.methods = new Method[1609401089 * table.size];
		table.byteGrid = new byte[1609401089 * table.size][][];
		for (int index = 0; index < table.size * 1609401089; index++) {
			try {
				int type = buffer.readUnsignedByte(-2088854701);
				if (0 == type || type == 1 || 2 == type) {
					String className = buffer.readString((byte)81);
					String fieldName = buffer
							.readString((byte)102);
					int intArg = 0;
					if (1 == type) {
						intArg = buffer.readInt((byte)-36);
					}
					table.ids[index] = type;
					table.keys[index] = intArg;
					if (FrameKind.classForDescriptor(className, 134290267)
							.getClassLoader() == null) {
						throw new SecurityException();
					}
					table.fields[index] = FrameKind.classForDescriptor(
							className, 134290267).getDeclaredField(fieldName);
				} else if (type == 3 || type == 4) {
					String className = buffer.readString((byte)44);
					String methodName = buffer
							.readString((byte)3);
					int nameCount = buffer.readUnsignedByte(-741553855);
					String[] names = new String[nameCount];
					for (int j = 0; j < nameCount; j++) {
						names[j] = buffer.readString((byte)48);
					}
					String returnClassName = buffer
							.readString((byte)112);
					byte[][] blobs = new byte[nameCount][];
					if (3 == type) {
						for (int j = 0; j < nameCount; j++) {
							int length = buffer.readInt((byte)-71);
							blobs[j] = new byte[length];
							buffer.readBytesInto(blobs[j], 0, length, -748257000);
						}
					}
					table.ids[index] = type;
					Class[] paramTypes = new Class[nameCount];
					for (int j = 0; j < nameCount; j++) {
						paramTypes[j] = FrameKind.classForDescriptor(
								names[j], 134290267);
					}
					Class returnType = FrameKind.classForDescriptor(
							returnClassName, 134290267);
					if (FrameKind.classForDescriptor(className, 134290267)
							.getClassLoader() == null) {
						throw new SecurityException();
					}
					Method[] declaredMethods = FrameKind.classForDescriptor(
							className, 134290267).getDeclaredMethods();
					for (int j = 0; j < declaredMethods.length; j++) {
						Method m = declaredMethods[j];
						if (m.getName().equals(methodName)) {
							Class[] parameterTypes = m.getParameterTypes();
							if (parameterTypes.length == paramTypes.length) {
								int matches = 1;
								for (int k = 0; k < paramTypes.length; k++) {
									if (parameterTypes[k] != paramTypes[k]) {
										matches = 0;
										break;
									}
								}
								if (matches != 0
										&& returnType == m.getReturnType()) {
									table.methods[index] = m;
								}
							}
						}
					}
					table.byteGrid[index] = blobs;
				}
			} catch (ClassNotFoundException e) {
				table.flags[index] = -1;
			} catch (SecurityException e) {
				table.flags[index] = -2;
			} catch (NullPointerException e) {
				table.flags[index] = -3;
			} catch (Exception e) {
				table.flags[index] = -4;
			} catch (Throwable e) {
				table.flags[index] = -5;
			}
		}
		nodeList.linkLast(table, (byte)3);
	}

	/**
	 * Same steps and wire format as decodeReflectionTable, differing only in the numeric arguments
	 * to the buffer reads.
	 */
	public static void decodeReflectionTableC(PacketBuffer buffer,
			int unused) {
		ReflectionRequest table = new ReflectionRequest();
		table.size = buffer.readUnsignedByte(-1901806888) * -702841599;
		table.count = buffer.readInt((byte)-120) * 872147507;
		table.ids = new int[1609401089 * table.size];
		table.flags = new int[1609401089 * table.size];
		table.fields = new Field[table.size * 1609401089];
		table.keys = new int[1609401089 * table.size];
		table.methods = new Method[1609401089 * table.size];
		table.byteGrid = new byte[1609401089 * table.size][][];
		for (int index = 0; index < table.size * 1609401089; index++) {
			try {
				int type = buffer.readUnsignedByte(-888742159);
				if (0 == type || type == 1 || 2 == type) {
					String className = buffer.readString((byte)61);
					String fieldName = buffer
							.readString((byte)60);
					int intArg = 0;
					if (1 == type) {
						intArg = buffer.readInt((byte)-67);
					}
					table.ids[index] = type;
					table.keys[index] = intArg;
					if (FrameKind.classForDescriptor(className, 134290267)
							.getClassLoader() == null) {
						throw new SecurityException();
					}
					table.fields[index] = FrameKind.classForDescriptor(
							className, 134290267).getDeclaredField(fieldName);
				} else if (type == 3 || type == 4) {
					String className = buffer.readString((byte)9);
					String methodName = buffer
							.readString((byte)22);
					int nameCount = buffer.readUnsignedByte(-1032228728);
					String[] names = new String[nameCount];
					for (int j = 0; j < nameCount; j++) {
						names[j] = buffer.readString((byte)90);
					}
					String returnClassName = buffer
							.readString((byte)41);
					byte[][] blobs = new byte[nameCount][];
					if (3 == type) {
						for (int j = 0; j < nameCount; j++) {
							int length = buffer.readInt((byte)-111);
							blobs[j] = new byte[length];
							buffer.readBytesInto(blobs[j], 0, length, -464045211);
						}
					}
					table.ids[index] = type;
					Class[] paramTypes = new Class[nameCount];
					for (int j = 0; j < nameCount; j++) {
						paramTypes[j] = FrameKind.classForDescriptor(
								names[j], 134290267);
					}
					Class returnType = FrameKind.classForDescriptor(
							returnClassName, 134290267);
					if (FrameKind.classForDescriptor(className, 134290267)
							.getClassLoader() == null) {
						throw new SecurityException();
					}
					Method[] declaredMethods = FrameKind.classForDescriptor(
							className, 134290267).getDeclaredMethods();
					for (int j = 0; j < declaredMethods.length; j++) {
						Method m = declaredMethods[j];
						if (m.getName().equals(methodName)) {
							Class[] parameterTypes = m.getParameterTypes();
							if (parameterTypes.length == paramTypes.length) {
								int matches = 1;
								for (int k = 0; k < paramTypes.length; k++) {
									if (parameterTypes[k] != paramTypes[k]) {
										matches = 0;
										break;
									}
								}
								if (matches != 0
										&& returnType == m.getReturnType()) {
									table.methods[index] = m;
								}
							}
						}
					}
					table.byteGrid[index] = blobs;
				}
			} catch (ClassNotFoundException e) {
				table.flags[index] = -1;
			} catch (SecurityException e) {
				table.flags[index] = -2;
			} catch (NullPointerException e) {
				table.flags[index] = -3;
			} catch (Exception e) {
				table.flags[index] = -4;
			} catch (Throwable e) {
				table.flags[index] = -5;
			}
		}
		nodeList.linkLast(table, (byte)3);
	}

	/**
	 * Same steps and wire format as decodeReflectionTable, differing only in the numeric arguments
	 * to the buffer reads.
	 */
	public static void decodeReflectionTableD(PacketBuffer buffer,
			int unused) {
		ReflectionRequest table = new ReflectionRequest();
		table.size = buffer.readUnsignedByte(-2125498373) * -702841599;
		table.count = buffer.readInt((byte)-9) * 872147507;
		table.ids = new int[1609401089 * table.size];
		table.flags = new int[1609401089 * table.size];
		table.fields = new Field[table.size * 1609401089];
		table.keys = new int[1609401089 * table.size];
		table.methods = new Method[1609401089 * table.size];
		table.byteGrid = new byte[1609401089 * table.size][][];
		for (int index = 0; index < table.size * 1609401089; index++) {
			try {
				int type = buffer.readUnsignedByte(-1312538781);
				if (0 == type || type == 1 || 2 == type) {
					String className = buffer.readString((byte)108);
					String fieldName = buffer
							.readString((byte)72);
					int intArg = 0;
					if (1 == type) {
						intArg = buffer.readInt((byte)-59);
					}
					table.ids[index] = type;
					table.keys[index] = intArg;
					if (FrameKind.classForDescriptor(className, 134290267)
							.getClassLoader() == null) {
						throw new SecurityException();
					}
					table.fields[index] = FrameKind.classForDescriptor(
							className, 134290267).getDeclaredField(fieldName);
				} else if (type == 3 || type == 4) {
					String className = buffer.readString((byte)115);
					String methodName = buffer
							.readString((byte)106);
					int nameCount = buffer.readUnsignedByte(-843064580);
					String[] names = new String[nameCount];
					for (int j = 0; j < nameCount; j++) {
						names[j] = buffer.readString((byte)56);
					}
					String returnClassName = buffer
							.readString((byte)92);
					byte[][] blobs = new byte[nameCount][];
					if (3 == type) {
						for (int j = 0; j < nameCount; j++) {
							int length = buffer.readInt((byte)-20);
							blobs[j] = new byte[length];
							buffer.readBytesInto(blobs[j], 0, length, -129830959);
						}
					}
					table.ids[index] = type;
					Class[] paramTypes = new Class[nameCount];
					for (int j = 0; j < nameCount; j++) {
						paramTypes[j] = FrameKind.classForDescriptor(
								names[j], 134290267);
					}
					Class returnType = FrameKind.classForDescriptor(
							returnClassName, 134290267);
					if (FrameKind.classForDescriptor(className, 134290267)
							.getClassLoader() == null) {
						throw new SecurityException();
					}
					Method[] declaredMethods = FrameKind.classForDescriptor(
							className, 134290267).getDeclaredMethods();
					for (int j = 0; j < declaredMethods.length; j++) {
						Method m = declaredMethods[j];
						if (m.getName().equals(methodName)) {
							Class[] parameterTypes = m.getParameterTypes();
							if (parameterTypes.length == paramTypes.length) {
								int matches = 1;
								for (int k = 0; k < paramTypes.length; k++) {
									if (parameterTypes[k] != paramTypes[k]) {
										matches = 0;
										break;
									}
								}
								if (matches != 0
										&& returnType == m.getReturnType()) {
									table.methods[index] = m;
								}
							}
						}
					}
					table.byteGrid[index] = blobs;
				}
			} catch (ClassNotFoundException e) {
				table.flags[index] = -1;
			} catch (SecurityException e) {
				table.flags[index] = -2;
			} catch (NullPointerException e) {
				table.flags[index] = -3;
			} catch (Exception e) {
				table.flags[index] = -4;
			} catch (Throwable e) {
				table.flags[index] = -5;
			}
		}
		nodeList.linkLast(table, (byte)3);
	}

	public static void clearReflectionCache() {
		nodeList = new EventDispatcher();
	}

	/**
	 * Sends nothing unless the scaled gameState is zero. A leading 0 byte is written first, then
	 * the text as a C string. The span from start to the advanced offset is encrypted in place
	 * with LoginController.xteaKeys, so encryption must follow the text and the offset step. The
	 * difference between the final offset and start is then appended as a byte. connectionState
	 * becomes PENDING only after the packet is queued.
	 */
	public static void sendStringPacket(String text,
			int unused) {
		if (0 != 487402729 * client.gameState) {
			return;
		}
		SceneBuilder packet = StreamLoaderFactory
				.createStreamBuffer(OpcodeKind.Kind51,
						client.connection.outKeys, 852043838);
		packet.buffer.writeByte(0, (byte)34);
		int start = -1980757211 * packet.buffer.offset;
		packet.buffer.writeCString(text,
				-1054474757);
		packet.buffer.offset += 1661971643;
		packet.buffer.xteaEncryptSpan(LoginController.xteaKeys, start,
				packet.buffer.offset * -1980757211);
		packet.buffer
				.writeSmallByte(packet.buffer.offset * -1980757211 - start,
						-873061434);
		client.connection.queuePacket(packet, (byte)126);
		LoginController.connectionState = StateFlags.PENDING;
	}

	static boolean tryLogin(
			int unused) {
		// Targets the lobby connection. The first flag passed to startLogin is true only when the
		// scaled sessionId equals -1, and that same scaled id is passed on with two empty strings.
		// The result of startLogin is returned unchanged.
		LoginSession.loginTarget = 1827976374;
		LoginSession.connection = client.lobbyConnection;
		return LoginSession.startLogin(LoginSession.sessionId * -1453467413436435849L == -1L,
						true, "", "", LoginSession.sessionId
								* -1453467413436435849L);
	}

	/**
	 * Does nothing while a redraw is already requested; otherwise it moves redrawProgress halfway
	 * toward 12, so 4 becomes 4 + (12 - 4) / 2 = 8 and 0 becomes 6.
	 */
	public static final void requestFullRedraw(byte unused) {
		if (client.redrawRequested) {
			return;
		}
		client.redrawProgress += (12.0F - client.redrawProgress) / 2.0F;
		client.dirty = true;
		client.redrawRequested = true;
	}

	/**
	 * Resets slots 0 to 2047, so each NpcSyncUtil slot array must hold at least 2048 entries.
	 * Every direction is set back to the WALK id and the other slot references are cleared.
	 */
	static void clearPlayerSlots(int unused) {
		NpcSyncUtil.activeCount = 0;
		for (int i = 0; i < 2048; i++) {
			NpcSyncUtil.slotBuffers[i] = null;
			NpcSyncUtil.slotExtras[i] = null;
			NpcSyncUtil.slotDirs[i] = MoveSpeed.WALK.id;
			NpcSyncUtil.idleEntries[i] = null;
		}
	}
}

package unnamed;

import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PriorityLevel {
	static PriorityLevel level5;
	static PriorityLevel level1;
	static PriorityLevel level0;
	static PriorityLevel noMaskLevel = new PriorityLevel(3);
	static PriorityLevel level4;
	static PriorityLevel level2;
	int level;
	static Sprite sprite;

	int getPackedMask(byte dummy) {
		if (this == noMaskLevel)
			return -1;
		return 0x1000000 | level * -1073930311;
	}
	
	PriorityLevel(int level) {
		this.level = level * -165595511;
	}
	
	int getMask() {
		if (this == noMaskLevel)
			return -1;
		return 0x1000000 | level * -1073930311;
	}
	
	int getMaskCopy() {
		if (this == noMaskLevel)
			return -1;
		return 0x1000000 | level * -1073930311;
	}
	
	int getMaskAlt() {
		if (this == noMaskLevel)
			return -1;
		return 0x1000000 | level * -1073930311;
	}
	
	static void wakeEventQueue(Object source, int i) {
		if (null == GameApplet.systemEventQueue) {
			return;
		}

		// Give the queue a short time to drain before posting the wake-up event.
		for (int attempt = 0; attempt < 50 && null != GameApplet.systemEventQueue.peekEvent(); attempt++) {
			LevelState.sleepFor(1L);
		}

		try {
			if (source != null) {
				GameApplet.systemEventQueue.postEvent(new ActionEvent(source, 1001, "dummy"));
			}
		} catch (Exception exception) {
		}
	}
	
	final static void pushLookupResult(ClientScriptState scriptState, int i) {
		ObjectDefinition lookup = ComponentLoader.findBlock(scriptState.intStack[(scriptState.intStackSize -= 201091009) * -40654783], (short) -3105);
		scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = lookup.modelAngleZ * 280394859;
	}
	
	final static void pushCharLookup(ClientScriptState scriptState, int i) {
		scriptState.intStackSize -= 402182018;
		int id = scriptState.intStack[-40654783 * scriptState.intStackSize];
		int charId = scriptState.intStack[-40654783 * scriptState.intStackSize + 1];
		if (charId == -1)
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = -1;
		else
			scriptState.intStack[(scriptState.intStackSize += 201091009) * -40654783 - 1] = MembershipType.handler.loadDefinitionChecked(id, -1754790655).lookup((char)charId, 409292731);
	}
	
	public static void writeReflectionInfo(PacketBuffer buffer, byte dummy) {
		ReflectionRequest reflectionInfo = (ReflectionRequest) ReflectionRegistry.nodeList.takeNextNode((short) 254);
		if (null == reflectionInfo)
			return;
		int startPos = -1980757211 * buffer.offset;
		buffer.writeIntBE(1700339963 * reflectionInfo.count, (byte) -30);
		for (int i = 0; i < 1609401089 * reflectionInfo.size; i++) {
			if (reflectionInfo.flags[i] != 0)
				buffer.writeByte(reflectionInfo.flags[i], (byte) 87);
			else {
				try {
					// 0 reads an int field, 1 writes it, 2 reads field modifiers,
					// 3 invokes a method, 4 reads method modifiers.
					int type = reflectionInfo.ids[i];
					if (type == 0) {
						int value = reflectionInfo.fields[i].getInt(null);
						buffer.writeByte(0, (byte) 64);
						buffer.writeIntBE(value, (byte) -32);
					} else if (1 == type) {
						reflectionInfo.fields[i].setInt(null, reflectionInfo.keys[i]);
						buffer.writeByte(0, (byte) 18);
					} else if (2 == type) {
						int modifier = reflectionInfo.fields[i].getModifiers();
						buffer.writeByte(0, (byte) -57);
						buffer.writeIntBE(modifier, (byte) -87);
					}
					if (type == 3) {
						Method method = reflectionInfo.methods[i];
						byte[][] byteArrays = reflectionInfo.byteGrid[i];
						Object[] objectArray = new Object[byteArrays.length];
						for (int argIndex = 0; argIndex < byteArrays.length; argIndex++) {
							objectArray[argIndex] = new ObjectInputStream(new ByteArrayInputStream(byteArrays[argIndex])).readObject();
						}
						Object result = method.invoke(null, objectArray);
						if (null == result)
							buffer.writeByte(0, (byte) -122);
						else if (result instanceof Number) {
							buffer.writeByte(1, (byte) 59);
							buffer.writeLong64(((Number) result).longValue());
						} else if (result instanceof String) {
							buffer.writeByte(2, (byte) -31);
							buffer.writeCString((String) result, -1054474757);
						} else
							buffer.writeByte(4, (byte) -50);
					} else if (type == 4) {
						int modifier = reflectionInfo.methods[i].getModifiers();
						buffer.writeByte(0, (byte) -90);
						buffer.writeIntBE(modifier, (byte) -50);
					}
				} catch (ClassNotFoundException ex) {
					buffer.writeByte(-10, (byte) -60);
				} catch (InvalidClassException ex) {
					buffer.writeByte(-11, (byte) -73);
				} catch (StreamCorruptedException ex) {
					buffer.writeByte(-12, (byte) 78);
				} catch (OptionalDataException ex) {
					buffer.writeByte(-13, (byte) -29);
				} catch (IllegalAccessException ex) {
					buffer.writeByte(-14, (byte) -25);
				} catch (IllegalArgumentException ex) {
					buffer.writeByte(-15, (byte) 95);
				} catch (InvocationTargetException ex) {
					buffer.writeByte(-16, (byte) 84);
				} catch (SecurityException ex) {
					buffer.writeByte(-17, (byte) -119);
				} catch (IOException ex) {
					buffer.writeByte(-18, (byte) 18);
				} catch (NullPointerException ex) {
					buffer.writeByte(-19, (byte) 84);
				} catch (Exception exception) {
					buffer.writeByte(-20, (byte) -1);
				} catch (Throwable throwable) {
					buffer.writeByte(-21, (byte) 98);
				}
			}
		}
		buffer.writeShortBE2Checksum(startPos, (byte) 43);
		reflectionInfo.unlink((short) -28529);
	}
	
	static public void resetStates(int dummy) {
		ObjectDefinition.modelCache.clearAll(53800394);
		ObjectDefinition.sceneModelCache.clearAll(624596370);
		ObjectDefinition.clipCache.clearAll(2085043839);
		ObjectDefinition.mapSceneCache.clearAll(1605239775);
	}
	
	static {
		level5 = new PriorityLevel(5);
		level0 = new PriorityLevel(0);
		level1 = new PriorityLevel(1);
		level4 = new PriorityLevel(4);
		level2 = new PriorityLevel(2);
	}
}

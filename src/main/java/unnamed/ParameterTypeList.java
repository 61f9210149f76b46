/*
 * Reads, writes and sizes Parameter values in a Buffer as a two-byte unsigned id followed by a
 * payload whose form depends on the value's class: a 4-byte int, an 8-byte long, a string, or a
 * BufferSerializable that encodes itself. Subclasses supply node lookup through getNode.
 * readParameter checks the decoded value against the node's declared base type, while
 * readParameterByDescriptor takes the type from the node. Static helpers check connection state,
 * release cached sprites and read an encoded int.
 */
package unnamed;

public abstract class ParameterTypeList extends ConfigList implements ParameterValueSource {
	protected ParameterConfig config;

	@Override
	public Object getNodeValue(int id) {
		// A node that is missing, or whose hasType check fails, gives null rather than an
		// exception.
		ParameterType type = (ParameterType) this.getNode(id, -1056041180);
		return type != null && type.hasType(-1360887911) ? type.getValue((byte) 45) : null;
	}

	ParameterTypeList(ConfigContext context, ParameterConfig config, ConfigOptions options, int count) {
		super(context, options, count);
		this.config = config;
	}

	/**
	 * Reads the id, decodes the payload by the caller's expectedType, and keeps the result only if
	 * the node for that id declares the same base type. An unsupported class throws
	 * IllegalStateException after the id has been consumed.
	 */
	public Parameter readParameter(Buffer buffer, RenderHelper expectedType, byte unused) {
		int id = buffer.readUnsignedShort((byte) -8);
		Parameter parameter = new Parameter(id);
		Class valueClass = expectedType.javaClass;
		if (valueClass == Integer.class) {
			parameter.value = Integer.valueOf(buffer.readInt((byte) -103));
		} else if (valueClass == Long.class) {
			parameter.value = Long.valueOf(buffer.readLong((byte) -70));
		} else if (valueClass == String.class) {
			parameter.value = buffer.readString(-1838059770);
		} else {
			// Any other class must implement BufferSerializable; it is created through its
			// no-argument constructor with newInstance and then decodes itself from the buffer.
			if (!BufferSerializable.class.isAssignableFrom(valueClass)) {
				throw new IllegalStateException();
			}
			try {
				BufferSerializable serializable = (BufferSerializable) valueClass.newInstance();
				serializable.decode(buffer, (byte) 92);
				parameter.value = serializable;
			} catch (InstantiationException e) {
				// the value stays unset
			} catch (IllegalAccessException e) {
				// the value stays unset
			}
		}
		// The node is looked up after the payload has been read, so the buffer position moves
		// forward even when null is returned. A missing node also gives null.
		ParameterType type = (ParameterType) this.getNode(id, 1435855356);
		// This is a reference comparison, so it needs the very object that the node's base type
		// returns.
		if (type != null && type.hasType(-962067491)
				&& type.typeInfo.getBaseType((byte) 1) == expectedType) {
			return parameter;
		}
		return null;
	}

	@Override
	public Object getNodeValueAt(int id, int unused) {
		ParameterType type = (ParameterType) this.getNode(id, -89558371);
		return type != null && type.hasType(-1589115485) ? type.getValue((byte) 3) : null;
	}

	@Override
	public int getCapacity(byte unused) {
		return 1671788471 * this.count;
	}

	/**
	 * Gives the byte size that writeParameter produces for the same value: an Integer measures 2 +
	 * 4 = 6 and a Long 2 + 8 = 10. A null value matches no branch and throws
	 * IllegalStateException.
	 */
	public int measureParameter(Parameter parameter, int unused) {
		// two bytes for the id
		int size = 2;
		if (parameter.value instanceof Integer) {
			size += 4;
		} else if (parameter.value instanceof Long) {
			size += 8;
		} else if (parameter.value instanceof String) {
			size += Bzip2State.getEncodedLength((String) parameter.value, (byte) 62);
		} else {
			if (!(parameter.value instanceof BufferSerializable)) {
				throw new IllegalStateException();
			}
			size += ((BufferSerializable) parameter.value)
					.getEncodedSize(1451625302);
		}
		return size;
	}

	/**
	 * Unlike readParameter, the payload class comes from the node's own base type, so no match
	 * check follows. A node whose hasType is false throws before any payload byte is read.
	 */
	public Parameter readParameterByDescriptor(Buffer buffer, int unused) {
		int id = buffer.readUnsignedShort((byte) -14);
		ParameterType type = (ParameterType) this.getNode(id, -1725582930);
		if (!type.hasType(-1560415094)) {
			throw new IllegalStateException("");
		}
		Parameter parameter = new Parameter(id);
		Class valueClass = type.typeInfo.getBaseType((byte) 1).javaClass;
		if (Integer.class == valueClass) {
			parameter.value = Integer.valueOf(buffer.readInt((byte) -120));
		} else if (valueClass == Long.class) {
			parameter.value = Long.valueOf(buffer.readLong((byte) -107));
		} else if (valueClass == String.class) {
			parameter.value = buffer.readString(-1824564922);
		} else {
			if (!BufferSerializable.class.isAssignableFrom(valueClass)) {
				throw new IllegalStateException();
			}
			try {
				BufferSerializable serializable = (BufferSerializable) valueClass.newInstance();
				serializable.decode(buffer, (byte) -101);
				parameter.value = serializable;
			} catch (InstantiationException e) {
				// the value stays unset
			} catch (IllegalAccessException e) {
				// the value stays unset
			}
		}
		return parameter;
	}

	@Override
	public abstract ConfigNode getNode(int id, int unused);

	@Override
	public abstract ConfigNode getCachedNode(int id);

	/**
	 * This accessor and the other count accessors all return the same product of count and one
	 * constant.
	 */
	@Override
	public int getTotalCount() {
		return 1671788471 * this.count;
	}

	@Override
	public int getUsedCount() {
		return 1671788471 * this.count;
	}

	@Override
	public int getFreeCount() {
		return 1671788471 * this.count;
	}

	public void writeParameter(Buffer buffer, Parameter parameter, int unused) {
		// Writes the layout the read methods expect: the id first, then the payload picked by the
		// value's runtime class. A null or unsupported value throws only after the id has been
		// written.
		buffer.writeShort(-377780785 * parameter.id, -1783388207);
		if (parameter.value instanceof Integer) {
			buffer.writeInt(((Integer) parameter.value).intValue(), (byte) -32);
		} else if (parameter.value instanceof Long) {
			buffer.writeLong(((Long) parameter.value).longValue());
		} else if (parameter.value instanceof String) {
			buffer.writeString((String) parameter.value, -1287638073);
		} else {
			if (!(parameter.value instanceof BufferSerializable)) {
				throw new IllegalStateException();
			}
			((BufferSerializable) parameter.value).encode(buffer, 123371710);
		}
	}

	@Override
	public int getSlotCount() {
		return 1671788471 * this.count;
	}

	@Override
	public abstract ConfigNode loadNode(int id);

	/**
	 * Returns false when there is no connection. A scaled state of 2000 or more is first lowered
	 * by subtracting a constant from the stored field. The result is true only when the scaled
	 * state then equals 1007.
	 */
	static boolean isConnectionReady(int unused) {
		if (ConnectionHolder.connection == null) {
			return false;
		}
		if (ConnectionHolder.connection.state * -159648571 >= 2000) {
			ConnectionHolder.connection.state -= -43219568;
		}
		int state = (ConnectionHolder.connection.state * -159648571);
		return state == 1007;
	}

	/**
	 * Fades each sprite with 150, queues it on SpriteResources.releaseQueue and clears the field
	 * so a later pass skips it, then unlinks the entry. Pending and table entries are handled only
	 * when includePending is true.
	 */
	public static void releaseCachedSprites(boolean includePending, byte unused) {
		for (SpriteEntry entry = ((SpriteEntry)
				SpriteEntry.activeEntries.first((short) -13306));
				entry != null;
				entry = ((SpriteEntry)
						SpriteEntry.activeEntries.next((byte) -49))) {
			if (null != entry.sprite) {
				entry.sprite.fade(150, -1377825579);
				SpriteResources.releaseQueue.add(entry.sprite, (byte) 6);
				entry.sprite = null;
			}
			if (null != entry.secondarySprite) {
				entry.secondarySprite.fade(150, -1377825579);
				SpriteResources.releaseQueue.add(entry.secondarySprite, (byte) -6);
				entry.secondarySprite = null;
			}
			entry.unlink((short) -12514);
		}
		// Here only the primary sprite is released; secondarySprite is left as it is.
		if (includePending) {
			for (SpriteEntry pendingEntry = ((SpriteEntry)
					SpriteEntry.pendingEntries.first((short) -4580));
					null != pendingEntry;
					pendingEntry = ((SpriteEntry)
							SpriteEntry.pendingEntries.next((byte) -76))) {
				if (pendingEntry.sprite != null) {
					pendingEntry.sprite.fade(150, -1377825579);
					SpriteResources.releaseQueue.add(pendingEntry.sprite, (byte) 25);
					pendingEntry.sprite = null;
				}
				pendingEntry.unlink((short) -16088);
			}
			for (SpriteEntry tableEntry = ((SpriteEntry)
					SpriteEntry.entryTable.firstValue((byte) -69));
					tableEntry != null;
					tableEntry = ((SpriteEntry)
							SpriteEntry.entryTable.nextValue(292963226))) {
				if (null != tableEntry.sprite) {
					tableEntry.sprite.fade(150, -1377825579);
					SpriteResources.releaseQueue.add(tableEntry.sprite, (byte) -19);
					tableEntry.sprite = null;
				}
				tableEntry.unlink((short) -5406);
			}
		}
	}

	/**
	 * Wraps one value read with readEncodedInt.
	 */
	public static PacketInt readPacketInt(Buffer buffer, byte unused) {
		int value = buffer.readEncodedInt(-567127090);
		return new PacketInt(value);
	}
}

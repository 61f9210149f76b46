/*
 * Keeps one int value and one default per slot, plus a table of timers keyed by slot, so that a
 * value can fall back to its default some time after it was written. Plain writes through
 * setIntValue or putIntValue store the value and start a TTL_MS timer without CACHED_FLAG. Default
 * writes through setDefaultWithFlag or setDefaultValue store the default and mark the timer with
 * CACHED_FLAG. The decode and load methods merge bits from a ProtocolDecoder into the current
 * value or default and then go through those same setters. evictStaleEntry and evictExpired walk
 * the timers, drop expired ones, and copy the default into values for the first flagged one.
 */
package unnamed;

public final class DefaultedValueStore implements ValueStore {

	/**
	 * Maps a slot index to a LongEntry whose stamp holds an expiry time and the CACHED_FLAG bit;
	 * each setter looks the slot up before putting a new entry, so a slot has at most one timer.
	 */
	LongHashTable timeouts;

	/**
	 * Default per slot; values[i] is replaced by defaults[i] when a flagged timer for slot i
	 * expires. Both arrays are indexed by the same slot.
	 */
	int[] defaults;

	int[] values;

	/**
	 * Stamp bit meaning the slot should fall back to its default on expiry; the eviction loops
	 * test this same bit through the literal.
	 */
	static final long CACHED_FLAG = 4611686018427387904L;

	/**
	 * Delay added to the current time for each new timer stamp, e.g. a write at now 1000 expires
	 * at 1500.
	 */
	static final long TTL_MS = 500L;

	/**
	 * The literal 4611686018427387905L in the default setters equals CACHED_FLAG | MIN_STAMP: its
	 * expiry part is 1, below any current time above 1, so such a timer is already due on the next
	 * eviction pass.
	 */
	static final long MIN_STAMP = 1L;

	/**
	 * Selects the expiry part of a stamp, the bits below CACHED_FLAG.
	 */
	static final long EXPIRY_MASK = 4611686018427387903L;

	/**
	 * Merges the decoded bits into the slot's current default through insertBitsChecked and stores
	 * the result as a flagged default; if insertBitsChecked throws ConfigException, neither the
	 * default nor the timer changes.
	 */
	public void loadDefaultValue(ProtocolDecoder protocolDecoder, int value) {
		try {
			value = protocolDecoder.insertBitsChecked(defaults[protocolDecoder.component.slotIndex * 498910371], value, (byte)86);
			this.setDefaultWithFlag(protocolDecoder.component, value, -1318067346);
		} catch (ConfigException ex) {
			;
		}
	}

	// Resets the first expired flagged entry back to its default and returns its slot, or -1.
	public int evictStaleEntry(boolean fromStart, int unused) {
		try {
			// The time is read once, so every entry in one pass is compared against the same now.
			long now = TimeSource.monotonicMillisWith(1948828959);

			// With fromStart the walk begins at the table's first node; otherwise it begins at
			// nextInBucket, so where it starts comes from the table's own iteration state rather
			// than from this method.
			for (LongEntry entry = (LongEntry)(fromStart ? this.timeouts.firstNode((byte) -111) : this.timeouts.nextInBucket(292963226)); null != entry; entry = (LongEntry)this.timeouts.nextInBucket(292963226)) {
				// An entry counts as expired only when its expiry part is strictly below now; a
				// stamp of 1500 is kept at now 1500 and is expired at 1501.
				if ((7772136693711754197L * entry.value & 4611686018427387903L) < now) {
					// Expired and flagged: restore the default, drop the timer and return the
					// slot, so one call resets at most one slot.
					if (0L != (entry.value * 7772136693711754197L & 4611686018427387904L)) {
						int index = (int)(-2329590788501447949L * entry.key);
						this.values[index] = this.defaults[index];
						entry.unlink((short) -4893);
						return index;
					}

					// Expired without the flag: the timer is dropped and the walk goes on with the
					// value left in place, e.g. a setIntValue at 1000 is removed by a pass at 1600
					// without touching values.
					entry.unlink((short) -31234);
				}
			}

			// No expired flagged entry was found; expired unflagged ones met along the way have
			// still been removed.
			return -1;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.y(" + ')');
		}
	}

	/**
	 * Zeroes value and default only for indexes where sprites has a record; indexes without a
	 * record keep what they had. The loop bound is read again from sprites on each iteration.
	 */
	public void clearAll(byte unused) {
		try {
			for (int i = 0; i < SessionState.sprites.getValue((byte) 74); ++i) {
				if (null != (ScriptInfo) SessionState.sprites.getRecord(i, 1211338197)) {
					this.defaults[i] = 0;
					this.values[i] = 0;
				}
			}

			// The new table drops every pending timer, flagged or not, so no slot is reset by
			// eviction afterwards until a setter stamps it again.
			this.timeouts = new LongHashTable(128);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.h(" + ')');
		}
	}

	/**
	 * Returns the stored value as it is; a revert to the default happens only when an eviction
	 * method runs, not on read.
	 */
	@Override
	public int getIntValue(ScriptState2 impl, int unused) {
		try {
			return this.values[impl.slotIndex * 498910371];
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.k(" + ')');
		}
	}

	/**
	 * Object and long values are not held by this store; this and the other object and long
	 * accessors throw UnsupportedOperationException, wrapped by ErrorReporter where a try block
	 * surrounds the throw.
	 */
	@Override
	public void setObjectValue(ScriptState2 impl, Object value, int unused) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.l(" + ')');
		}
	}

	/**
	 * Same walk and result as evictStaleEntry, except that a RuntimeException reaches the caller
	 * unwrapped.
	 */
	public int evictExpired(boolean fromStart) {
		long now = TimeSource.monotonicMillisWith(1709357552);

		for (LongEntry entry = (LongEntry)(fromStart ? this.timeouts.firstNode((byte) -34) : this.timeouts.nextInBucket(292963226)); null != entry; entry = (LongEntry)this.timeouts.nextInBucket(292963226)) {
			if ((7772136693711754197L * entry.value & 4611686018427387903L) < now) {
				if (0L != (entry.value * 7772136693711754197L & 4611686018427387904L)) {
					int index = (int)(-2329590788501447949L * entry.key);
					this.values[index] = this.defaults[index];
					entry.unlink((short) -25743);
					return index;
				}

				entry.unlink((short) -6314);
			}
		}

		return -1;
	}

	/**
	 * Writes the value and restarts the slot's timer at now + TTL_MS. An existing entry gets a
	 * stamp without CACHED_FLAG, so a pending fall-back is cancelled: after setDefaultWithFlag, a
	 * setIntValue makes the next expiry simply drop the timer.
	 */
	@Override
	public void setIntValue(ScriptState2 script, int value, int unused) {
		try {
			this.values[script.slotIndex * 498910371] = value;
			LongEntry entry = (LongEntry)this.timeouts.get(script.slotIndex * 498910371);
			if (null != entry) {
				entry.value = (TimeSource.monotonicMillisWith(1677595258) + 500L) * -6953864440203915907L;
			} else {
				// A new entry starts unflagged, so on expiry it is removed and the value kept.
				entry = new LongEntry(TimeSource.monotonicMillisWith(1644605401) + 500L);
				this.timeouts.put(entry, script.slotIndex * 498910371);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.p(" + ')');
		}
	}

	/**
	 * Merges decoded bits into the current value, not the default, and stores through setIntValue,
	 * which restarts an unflagged timer; a ConfigException from insertBitsChecked reaches the
	 * caller with nothing stored.
	 */
	@Override
	public void decodeIntValue(ProtocolDecoder protocolDecoder, int value, int unused) throws ConfigException {
		try {
			value = protocolDecoder.insertBitsChecked(this.values[498910371 * protocolDecoder.component.slotIndex], value, (byte) 96);
			this.setIntValue(protocolDecoder.component, value, -839451748);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.v(" + ')');
		}
	}

	/**
	 * Same as loadDefaultValue, with a RuntimeException wrapped by ErrorReporter.
	 */
	public void loadDefaultValueQuietly(ProtocolDecoder protocolDecoder, int value, byte unused) {
		try {
			try {
				value = protocolDecoder.insertBitsChecked(defaults[498910371 * protocolDecoder.component.slotIndex], value, (byte) 53);
				this.setDefaultWithFlag(protocolDecoder.component, value, -1551215015);
			} catch (ConfigException ex) {
				;
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.ah(" + ')');
		}
	}

	// A flagged stamp makes the value fall back to its default once the stamp has expired.
	public void setDefaultWithFlag(ScriptState2 script, int val, int unused) {
		// Addition binds before |, so the flagged stamp below is CACHED_FLAG combined with now +
		// TTL_MS.
		try {
			this.defaults[script.slotIndex * 498910371] = val;
			LongEntry entry = (LongEntry)this.timeouts.get(script.slotIndex * 498910371);
			if (entry != null) {
				// A stamp still equal to CACHED_FLAG | MIN_STAMP is kept so the slot stays due at
				// once; any other stamp becomes flagged with a fresh delay, e.g. a value written
				// at 1000 falls back to the new default on a pass after 1500.
				if (4611686018427387905L != 7772136693711754197L * entry.value) {
					entry.value = (4611686018427387904L | TimeSource.monotonicMillisWith(1800044955) + 500L) * -6953864440203915907L;
				}
			} else {
				// A slot with no timer gets the already expired flagged stamp, so the next
				// eviction pass copies this default into values.
				entry = new LongEntry(4611686018427387905L);
				this.timeouts.put(entry, script.slotIndex * 498910371);
			}

		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.s(" + ')');
		}
	}

	@Override
	public void setLongValue(ScriptState2 script, long value) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.a(" + ')');
		}
	}

	@Override
	public Object getObjectValue(ScriptState2 script, short unused) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.o(" + ')');
		}
	}

	/**
	 * Same merge as decodeIntValue without ErrorReporter wrapping; decodeIntField and
	 * decodeIntEntry differ from it only in the byte passed to insertBitsChecked.
	 */
	@Override
	public void decodeInt(ProtocolDecoder protocolDecoder, int value) throws ConfigException {
		value = protocolDecoder.insertBitsChecked(this.values[protocolDecoder.component.slotIndex * 498910371], value, (byte) 100);
		this.setIntValue(protocolDecoder.component, value, 1803801900);
	}

	@Override
	public int peekIntValue(ScriptState2 script) {
		return this.values[script.slotIndex * 498910371];
	}

	/**
	 * Hands the slot's current value to readBitsChecked and returns its result; the stored value
	 * is not changed.
	 */
	@Override
	public int getEncodedValue(ProtocolDecoder protocolDecoder) {
		return protocolDecoder.readBitsChecked(this.values[protocolDecoder.component.slotIndex * 498910371], (byte) 4);
	}

	/**
	 * Same stamping as setIntValue, with a RuntimeException left unwrapped.
	 */
	@Override
	public void putIntValue(ScriptState2 script, int value) {
		this.values[script.slotIndex * 498910371] = value;
		LongEntry entry = (LongEntry)this.timeouts.get(script.slotIndex * 498910371);
		if (null != entry) {
			entry.value = (TimeSource.monotonicMillisWith(2057858298) + 500L) * -6953864440203915907L;
		} else {
			entry = new LongEntry(TimeSource.monotonicMillisWith(1562465596) + 500L);
			this.timeouts.put(entry, script.slotIndex * 498910371);
		}

	}

	@Override
	public long peekLongValue(ScriptState2 script) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Both arrays are sized from sprites.getValue, so a slot index must be below that count; the
	 * timer table is built with the same argument 128 as in clearAll.
	 */
	public DefaultedValueStore() {
		try {
			this.timeouts = new LongHashTable(128);
			this.defaults = new int[SessionState.sprites.getValue((byte) 53)];
			this.values = new int[SessionState.sprites.getValue((byte) 97)];
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.<init>(" + ')');
		}
	}

	@Override
	public Object peekObjectValue(ScriptState2 script) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object readObjectValue(ScriptState2 script) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void putLongValue(ScriptState2 script, long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long getLongValue(ScriptState2 script, int unused) {
		try {
			throw new UnsupportedOperationException();
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.e(" + ')');
		}
	}

	@Override
	public void decodeIntField(ProtocolDecoder protocolDecoder, int value) throws ConfigException {
		value = protocolDecoder.insertBitsChecked(this.values[protocolDecoder.component.slotIndex * 498910371], value, (byte) 104);
		this.setIntValue(protocolDecoder.component, value, -946040390);
	}

	@Override
	public void decodeIntEntry(ProtocolDecoder protocolDecoder, int value) throws ConfigException {
		value = protocolDecoder.insertBitsChecked(this.values[protocolDecoder.component.slotIndex * 498910371], value, (byte) 121);
		this.setIntValue(protocolDecoder.component, value, 1589372615);
	}

	/**
	 * Same as loadDefaultValue; only the byte passed to insertBitsChecked differs.
	 */
	public void loadDefaultValueLenient(ProtocolDecoder protocolDecoder, int value) {
		try {
			value = protocolDecoder.insertBitsChecked(defaults[498910371 * protocolDecoder.component.slotIndex], value, (byte) 7);
			this.setDefaultWithFlag(protocolDecoder.component, value, -1208476325);
		} catch (ConfigException ex) {
			;
		}
	}

	@Override
	public void storeLongValue(ScriptState2 script, long value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void putObjectValue(ScriptState2 script, Object value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void storeObjectValue(ScriptState2 script, Object value) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int readEncodedValue(ProtocolDecoder protocolDecoder, byte unused) {
		try {
			return protocolDecoder.readBitsChecked(values[protocolDecoder.component.slotIndex * 498910371], (byte) 4);
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.n(" + ')');
		}
	}

	/**
	 * Same stamping rules as setDefaultWithFlag, with a RuntimeException left unwrapped.
	 */
	public void setDefaultValue(ScriptState2 script, int value) {
		this.defaults[script.slotIndex * 498910371] = value;
		LongEntry entry = (LongEntry)this.timeouts.get(script.slotIndex * 498910371);
		if (entry != null) {
			if (4611686018427387905L != 7772136693711754197L * entry.value) {
				entry.value = (4611686018427387904L | TimeSource.monotonicMillisWith(1861403564) + 500L) * -6953864440203915907L;
			}
		} else {
			entry = new LongEntry(4611686018427387905L);
			this.timeouts.put(entry, script.slotIndex * 498910371);
		}

	}

	@Override
	public long readLongValue(ScriptState2 script) {
		throw new UnsupportedOperationException();
	}

	public void loadDefaultValueSilently(ProtocolDecoder protocolDecoder, int value) {
		try {
			value = protocolDecoder.insertBitsChecked(defaults[498910371 * protocolDecoder.component.slotIndex], value, (byte) 30);
			this.setDefaultWithFlag(protocolDecoder.component, value, -1106528970);
		} catch (ConfigException ex) {
			;
		}
	}

	@Override
	public Object fetchObjectValue(ScriptState2 script) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Lowers intStackSize by the same step other handlers use for one pop, dropping the top int
	 * without reading it.
	 */
	static final void popStackEntry(ClientScriptState state, byte unused) {
		try {
			state.intStackSize -= 201091009;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.awh(" + ')');
		}
	}

	// Per axis: brakes once the stopping distance v*v / (2a) covers the remaining offset, otherwise accelerates up to the speed limit.
	public static void applyFriction(float friction, Vector3 position, Quaternion transform, Vector3 target, Vector3 velocity, Vector3 acceleration, Vector3 maxSpeed, float falloffDistance, float falloffFactor, float maxDistance, float minDistance, byte unused) {
		try {
			// Already at the target: velocity and position are left as they are.
			if (target.isEqualTo(position)) {
				return;
			}

			Vector3 origin = Vector3.obtain(0.0F, 0.0F, 0.0F);
			// The offset target minus position is rotated by transform, so every axis test below
			// works in that rotated frame.
			Vector3 offset = Vector3.obtain(Vector3.difference(target, position));
			offset.rotate(transform);
			Vector3 localOffset = Vector3.difference(offset, origin);
			float distance = localOffset.length();
			// With a positive falloffDistance the acceleration is scaled by distance /
			// falloffDistance * falloffFactor, e.g. distance 5, falloffDistance 10, factor 2 gives
			// 1; otherwise it is used unscaled.
			if (falloffDistance > 0.0F) {
				acceleration = Vector3.obtain(acceleration);
				float ratio = distance / falloffDistance;
				acceleration.scale(ratio * falloffFactor);
			}

			// When acceleration.x is positive infinity, position.x is NaN, or distance lies
			// outside minDistance to maxDistance, the else branch snaps position to target and
			// zeroes velocity.
			if (acceleration.x != Float.POSITIVE_INFINITY && !Float.isNaN(position.x) && !(distance > maxDistance) && !(distance < minDistance)) {
				// The inverted transform turns the unit axes into the frame's basis, and dot
				// products of velocity with them give per-axis speeds.
				transform.invert();
				Vector3 axisX = Vector3.obtain(1.0F, 0.0F, 0.0F);
				Vector3 axisY = Vector3.obtain(0.0F, 1.0F, 0.0F);
				Vector3 axisZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
				axisX.rotate(transform);
				axisY.rotate(transform);
				axisZ.rotate(transform);
				Vector3 localVelocity = Vector3.obtain(Vector3.dot(axisX, velocity), Vector3.dot(axisY, velocity), Vector3.dot(axisZ, velocity));
				Vector3 speed = Vector3.obtain(localVelocity);
				speed.absolute();
				// Stopping distance per axis is speed squared over twice the acceleration, e.g.
				// speed 4 with acceleration 2 gives 16 / 4 = 4.
				Vector3 stoppingDistance = Vector3.quotient(Vector3.product(speed, speed), Vector3.scaled(acceleration, 2.0F));
				Vector3 absOffset = Vector3.obtain(localOffset);
				absOffset.absolute();
				Vector3 newVelocity = Vector3.obtain(localVelocity);
				// Since 4 > 3 for a remaining offset of 3, the axis brakes: velocity moves toward
				// zero by friction * acceleration and is clamped at zero, so braking never
				// reverses it. The direction comes from the offset's sign, not the velocity's.
				if (stoppingDistance.x > absOffset.x) {
					if (localOffset.x < 0.0F) {
						newVelocity.x += friction * acceleration.x;
						if (newVelocity.x > 0.0F) {
							newVelocity.x = 0.0F;
						}
					} else {
						newVelocity.x -= friction * acceleration.x;
						if (newVelocity.x < 0.0F) {
							newVelocity.x = 0.0F;
						}
					}
				} else if (speed.x < maxSpeed.x) {
					if (localOffset.x < 0.0F) {
						newVelocity.x -= acceleration.x * friction;
						if (newVelocity.x < -maxSpeed.x) {
							newVelocity.x = -maxSpeed.x;
						}
					} else {
						newVelocity.x += acceleration.x * friction;
						if (newVelocity.x > maxSpeed.x) {
							newVelocity.x = maxSpeed.x;
						}
					}
				}

				// The Y and Z axes repeat the X rules on their own components.
				if (stoppingDistance.y > absOffset.y) {
					if (localOffset.y < 0.0F) {
						newVelocity.y += acceleration.y * friction;
						if (newVelocity.y > 0.0F) {
							newVelocity.y = 0.0F;
						}
					} else {
						newVelocity.y -= friction * acceleration.y;
						if (newVelocity.y < 0.0F) {
							newVelocity.y = 0.0F;
						}
					}
				} else if (speed.y < maxSpeed.y) {
					if (localOffset.y < 0.0F) {
						newVelocity.y -= acceleration.y * friction;
						if (newVelocity.y < -maxSpeed.y) {
							newVelocity.y = -maxSpeed.y;
						}
					} else {
						newVelocity.y += acceleration.y * friction;
						if (newVelocity.y > maxSpeed.y) {
							newVelocity.y = maxSpeed.y;
						}
					}
				}

				if (stoppingDistance.z > absOffset.z) {
					if (localOffset.z < 0.0F) {
						newVelocity.z += friction * acceleration.z;
						if (newVelocity.z > 0.0F) {
							newVelocity.z = 0.0F;
						}
					} else {
						newVelocity.z -= friction * acceleration.z;
						if (newVelocity.z < 0.0F) {
							newVelocity.z = 0.0F;
						}
					}
				} else if (speed.z < maxSpeed.z) {
					if (localOffset.z < 0.0F) {
						newVelocity.z -= friction * acceleration.z;
						if (newVelocity.z < -maxSpeed.z) {
							newVelocity.z = -maxSpeed.z;
						}
					} else {
						newVelocity.z += friction * acceleration.z;
						if (newVelocity.z > maxSpeed.z) {
							newVelocity.z = maxSpeed.z;
						}
					}
				}

				// The new local velocity is turned back into a world vector from the same axes;
				// velocity is blended toward it with lerp factor 0.8, then position moves by
				// velocity scaled by friction.
				Vector3 worldVelocity = Vector3.scaled(axisX, newVelocity.x);
				worldVelocity.addScaled(axisY, newVelocity.y);
				worldVelocity.addScaled(axisZ, newVelocity.z);
				velocity.lerp(worldVelocity, 0.8F);
				position.add(Vector3.scaled(velocity, friction));
				speed.release();
				newVelocity.release();
				absOffset.release();
			} else {
				position.set(target);
				velocity.zero();
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "uu.p(" + ')');
		}
	}
}

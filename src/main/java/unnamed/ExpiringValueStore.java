/*
 * Stores one int per node slot in values, with a parallel shadowValues array and a timer per
 * written slot in a long-keyed hash table. Ordinary writes go through setValueAndTouch or
 * setValueWithTimer, which store the value and move that slot's expiry EXPIRY_DELAY milliseconds
 * ahead. setShadowValue stores a shadow and arms an expiry carrying EXPIRY_FLAG. evictExpired
 * later drops timers that have run out and, for a flagged one, copies the shadow into values.
 * Every object or long operation throws UnsupportedOperationException.
 */
package unnamed;

public final class ExpiringValueStore implements ValueStore {
	static final long EXPIRY_DELAY = 500;
	static final long ONE = 1;
	/**
	 * Bit 62 of an expiry marks a timer that restores the shadow value when it runs out, while
	 * EXPIRY_MASK keeps the lower 62 bits, which hold the time itself.
	 */
	static final long EXPIRY_FLAG = 0x4000000000000000L;
	static final long EXPIRY_MASK = 0x3fffffffffffffffL;
	/**
	 * Current value per node slot, sized to NodeTable.nodes at construction, so a slot index at or
	 * past that size throws.
	 */
	int[] values;
	/**
	 * Value copied into values when a flagged timer for the same slot expires.
	 */
	int[] shadowValues;

	/** Tracks expiries. */
	LongHashTable timers = new LongHashTable(128);

	/** Resolves the component's value from the context and stores it. */
	@Override
	public void updateValueFromContext(SortUtil context, int targetValue, int b) throws ResolveException {
		// A ResolveException thrown by resolve leaves the stored value and its timer untouched,
		// since nothing is written before resolve returns; the other update methods follow the
		// same read, resolve, store order.
		final int startValue = values[context.component.index * 498910371];
		final int resolved = context.resolve(startValue, targetValue, (byte) 96);
		setValueAndTouch(context.component, resolved, -839451748);

	}

	@Override
	public int getValue(ScriptState2 component, int b) {
		return values[component.slotIndex * 498910371];
	}

	@Override
	public Object getObject(ScriptState2 component) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object getObjectOrNull(ScriptState2 component) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLongValueAlt(ScriptState2 component, long longValue) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long getLongValue(ScriptState2 component, int b) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setObjectValue(ScriptState2 component, Object objectValue, int b) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void updateValueAlt(SortUtil context, int targetValue) throws ResolveException {
		final int startValue = values[context.component.index * 498910371];
		final int resolved = context.resolve(startValue, targetValue, (byte) 104);
		setValueAndTouch(context.component, resolved, -946040390);
	}

	@Override
	public void updateValueTimed(SortUtil context, int targetValue) throws ResolveException {
		final int currValue = values[context.component.index * 498910371];
		final int resolved = context.resolve(currValue, targetValue, (byte) 121);
		setValueAndTouch(context.component, resolved, 1589372615);
	}

	@Override
	public void setValueWithTimer(ScriptState2 component, int i) {
		values[component.slotIndex * 498910371] = i;
		// An existing timer is moved to now plus EXPIRY_DELAY without the flag, so a shadow
		// restore pending on this slot is cancelled; without one, a new timer is added under the
		// slot key.
		ExpiringNode node = (ExpiringNode) timers.get(component.slotIndex * 498910371);
		if (null != node) node.expiryTime = -6953864440203915907L * (TimeSource.monotonicMillisWith(2057858298) + EXPIRY_DELAY);
		else timers.put(new ExpiringNode(EXPIRY_DELAY + TimeSource.monotonicMillisWith(1562465596)), component.slotIndex * 498910371);
	}

	@Override
	public void setValueAndTouch(ScriptState2 component, int i, int b) {
		values[component.slotIndex * 498910371] = i;
		// Same timer handling as setValueWithTimer: a write at time 1000 sets the expiry to 1500,
		// replacing any earlier expiry, flagged or not.
		final ExpiringNode node = (ExpiringNode) timers.get(component.slotIndex * 498910371);
		if (null != node) node.expiryTime = -6953864440203915907L * (TimeSource.monotonicMillisWith(1677595258) + EXPIRY_DELAY);
		else timers.put(new ExpiringNode(EXPIRY_DELAY + TimeSource.monotonicMillisWith(1644605401)), component.slotIndex * 498910371);
	}

	@Override
	public void setLongValue(ScriptState2 component, long longValue) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setLongValueTimed(ScriptState2 component, long longValue) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setObject(ScriptState2 component, Object objectValue) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setObjectTimed(ScriptState2 component, Object objectValue) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getContextCount(SortUtil component, byte b) {
		return component.fetch(values[component.component.index * 498910371], (byte) 4);
	}

	@Override
	public Object getObjectValueShort(ScriptState2 component, short s) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long getLongValueAlt(ScriptState2 component) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void updateValue(SortUtil sortUtil, int context) throws ResolveException {
		final int startValue = values[sortUtil.component.index * 498910371];
		final int resolved = sortUtil.resolve(startValue, context, (byte) 100);
		setValueAndTouch(sortUtil.component, resolved, 1803801900);
	}

	/**
	 * Starts the walk at firstNode when includeProtected is true, otherwise at nextInBucket. An
	 * expired timer without EXPIRY_FLAG is only removed, and its value stays as written. The first
	 * expired flagged timer restores the shadow, is removed, and its slot is returned at once, so
	 * one call restores at most one slot. Returns -1 when no flagged timer has expired.
	 */
	public int evictExpired(boolean includeProtected, int b) {
		final long currentTime = TimeSource.monotonicMillisWith(1948828959);
		for (ExpiringNode node = includeProtected ? (ExpiringNode) timers.firstNode((byte) -111) : (ExpiringNode) timers.nextInBucket(292963226); null != node; node = (ExpiringNode) timers.nextInBucket(292963226))
			if ((7772136693711754197L * node.expiryTime & EXPIRY_MASK) < currentTime) if (0L == (node.expiryTime * 7772136693711754197L & EXPIRY_FLAG)) {
				node.removeFromList((short) -31234);
			} else {
				// a flagged timer restores the shadow value
				final int nodeIndex = (int) (-2329590788501447949L * node.index);
				values[nodeIndex] = shadowValues[nodeIndex];
				node.removeFromList((short) -4893);
				return nodeIndex;
			}

		return -1;
	}

	public void setShadowValue(ScriptState2 component, int shadow, int b) {
		shadowValues[498910371 * component.slotIndex] = shadow;
		final ExpiringNode node = (ExpiringNode) timers.get(component.slotIndex * 498910371);
		// Only the shadow is written here; values changes when the flagged timer fires. An
		// existing timer becomes flagged at now plus EXPIRY_DELAY unless it already holds
		// EXPIRY_FLAG | ONE. A slot without a timer gets EXPIRY_FLAG | ONE, a flagged expiry of 1,
		// which the next evictExpired walk treats as past once the clock reads above 1.
		if (null != node) {
			if (4611686018427387905L != 7772136693711754197L * node.expiryTime) node.expiryTime = -6953864440203915907L * (ExpiringValueStore.EXPIRY_FLAG | (TimeSource.monotonicMillisWith(1800044955) + EXPIRY_DELAY));
		} else timers.put(new ExpiringNode(4611686018427387905L), component.slotIndex * 498910371);
	}

	/** Clears all values and shadow values and drops the expiry timers. */
	public void reset(byte b) {
		// Only slots whose node entry is non-null are zeroed. Replacing the timer table discards
		// every pending expiry, flagged ones included, so no shadow restore follows a reset.
		for (int i = 0; i < NodeTable.nodes.size((byte) 74); i++)
			if (null != (Component2Sub2) NodeTable.nodes.get(i, 1211338197)) {
				shadowValues[i] = 0;
				values[i] = 0;
			}
		timers = new LongHashTable(128);
	}

	/** Resolves and stores the shadow value of the context's component; resolve failures are ignored. */
	public void updateShadowValue(SortUtil sortUtil, int context, byte b) {
		try {
			// The shadow, not the live value, is the resolve input, so successive calls build on
			// the pending shadow.
			final int resolved = sortUtil.resolve(shadowValues[498910371 * sortUtil.component.index], context, (byte) 53);
			setShadowValue(sortUtil.component, resolved, -1551215015);
		} catch (ResolveException ignored) {
		}

	}

	public ExpiringValueStore() {
		// The arrays take the node count at construction and do not grow if NodeTable.nodes grows
		// later.
		shadowValues = new int[NodeTable.nodes.size((byte) 53)];
		values = new int[NodeTable.nodes.size((byte) 97)];
	}

	@Override
	public int getContextValue(SortUtil context) {
		return context.fetch(values[498910371 * context.component.index], (byte) 4);
	}

	@Override
	public int getCurrentValue(ScriptState2 component) {
		return values[498910371 * component.slotIndex];
	}

	@Override
	public Object getObjectValue(ScriptState2 component) {
		throw new UnsupportedOperationException();
	}

	@Override
	public long getLongValue(ScriptState2 component) {
		throw new UnsupportedOperationException();
	}

	static final void discardInt(ClientScriptState state, byte extra) {
		// Shrinks the int stack size without reading the value it drops.
		state.intStackSize -= 201091009;
	}

	/**
	 * Steers momentum per local axis, braking or speeding up depending on whether that axis can
	 * still stop in time, then advances position by momentum times steps. Position and momentum
	 * are changed in place; a rejected move snaps position to destination instead.
	 */
	public static void applySteeringForce(float steps, Vector3 position, Quaternion facing, Vector3 destination, Vector3 momentum, Vector3 divisor, Vector3 acceleration, float maxSpeed, float range, float max, float min, byte b) {
		if (destination.isEqualTo(position)) return;
		Vector3 origin = Vector3.obtain(0.0F, 0.0F, 0.0F);
		Vector3 relative = Vector3.obtain(Vector3.difference(destination, position));
		relative.rotate(facing);
		Vector3 steer = Vector3.difference(relative, origin);
		float lengthSq = steer.length();
		if (maxSpeed > 0.0F) {
			// With a positive maxSpeed the divisor used below is scaled by lengthSq / maxSpeed *
			// range; for example, lengthSq 10, maxSpeed 5 and range 0.5 scale it by 1.
			divisor = Vector3.obtain(divisor);
			float multiplier = lengthSq / maxSpeed;
			divisor.scale(multiplier * range);
		}

		// An infinite divisor.x, a NaN position.x, or a lengthSq outside min..max skips the
		// steering and jumps straight to destination with momentum cleared.
		if (!(divisor.x == Float.POSITIVE_INFINITY) && !Float.isNaN(position.x) && !(lengthSq > max) && !(lengthSq < min)) {
			// The axes are turned by the inverse of facing, which is restored for the caller after.
			facing.invert();
			Vector3 transformedX = Vector3.obtain(1.0F, 0.0F, 0.0F);
			Vector3 transformedY = Vector3.obtain(0.0F, 1.0F, 0.0F);
			Vector3 transformedZ = Vector3.obtain(0.0F, 0.0F, 1.0F);
			transformedX.rotate(facing);
			transformedY.rotate(facing);
			transformedZ.rotate(facing);
			facing.invert();
			Vector3 direction = Vector3.obtain(Vector3.dot(transformedX, momentum), Vector3.dot(transformedY, momentum), Vector3.dot(transformedZ, momentum));
			Vector3 signum = Vector3.obtain(direction);
			signum.absolute();
			// Per axis this is speed squared over twice the divisor, the distance needed to stop
			// at that rate; speed 4 and divisor 2 give 16 / 4 = 4.
			Vector3 requiredForce = Vector3.quotient(Vector3.product(signum, signum), Vector3.scaled(divisor, 2.0F));
			Vector3 targetDirection = Vector3.obtain(steer);
			targetDirection.absolute();
			Vector3 nextVelocity = Vector3.obtain(direction);
			// If the stopping distance exceeds the remaining offset on the axis, the axis brakes
			// toward zero by steps * divisor and is clamped so it never crosses zero. Otherwise,
			// while its speed is below acceleration, it speeds up toward the target, clamped to
			// plus or minus acceleration. The y and z axes repeat this rule.
			if (requiredForce.x > targetDirection.x) {
				if (steer.x < 0.0F) {
					nextVelocity.x += steps * divisor.x;
					if (nextVelocity.x > 0.0F) nextVelocity.x = 0.0F;
				} else {
					nextVelocity.x -= steps * divisor.x;
					if (nextVelocity.x < 0.0F) nextVelocity.x = 0.0F;
				}
			} else if (signum.x < acceleration.x) if (steer.x < 0.0F) {
				nextVelocity.x -= steps * divisor.x;
				if (nextVelocity.x < -acceleration.x) nextVelocity.x = -acceleration.x;
			} else {
				nextVelocity.x += steps * divisor.x;
				if (nextVelocity.x > acceleration.x) nextVelocity.x = acceleration.x;
			}

			if (requiredForce.y > targetDirection.y) {
				if (steer.y < 0.0F) {
					nextVelocity.y += divisor.y * steps;
					if (nextVelocity.y > 0.0F) nextVelocity.y = 0.0F;
				} else {
					nextVelocity.y -= steps * divisor.y;
					if (nextVelocity.y < 0.0F) nextVelocity.y = 0.0F;
				}
			} else if (signum.y < acceleration.y) if (steer.y < 0.0F) {
				nextVelocity.y -= divisor.y * steps;
				if (nextVelocity.y < -acceleration.y) nextVelocity.y = -acceleration.y;
			} else {
				nextVelocity.y += divisor.y * steps;
				if (nextVelocity.y > acceleration.y) nextVelocity.y = acceleration.y;
			}

			if (requiredForce.z > targetDirection.z) {
				if (steer.z < 0.0F) {
					nextVelocity.z += divisor.z * steps;
					if (nextVelocity.z > 0.0F) nextVelocity.z = 0.0F;
				} else {
					nextVelocity.z -= divisor.z * steps;
					if (nextVelocity.z < 0.0F) nextVelocity.z = 0.0F;
				}
			} else if (signum.z < acceleration.z) if (steer.z < 0.0F) {
				nextVelocity.z -= divisor.z * steps;
				if (nextVelocity.z < -acceleration.z) nextVelocity.z = -acceleration.z;
			} else {
				nextVelocity.z += steps * divisor.z;
				if (nextVelocity.z > acceleration.z) nextVelocity.z = acceleration.z;
			}

			Vector3 velocity = Vector3.scaled(transformedX, nextVelocity.x);
			velocity.addScaled(transformedY, nextVelocity.y);
			velocity.addScaled(transformedZ, nextVelocity.z);
			// Momentum moves 80 percent of the way to the new velocity before the position
			// advances by momentum times steps.
			momentum.lerp(velocity, 0.8F);
			position.add(Vector3.scaled(momentum, steps));
			signum.returnToPool();
			nextVelocity.returnToPool();
			targetDirection.returnToPool();
		} else {
			position.set(destination);
			momentum.wipe();
		}
	}

}

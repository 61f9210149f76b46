/*
 * Pooled, timestamped event that carries a position, a kind code and a group id; its getters
 * classify the kind. obtain and obtainFresh take an instance from the static pool, or allocate
 * one, and fill every field. recycle and recycleWithCheck hand an instance back, and resetPool
 * replaces the pool and zeroes its count. Pool access locks on the pool array. The direction,
 * priority and move-kind tables appear in several identical copies, so a change to one table must
 * be repeated in each copy.
 */
package unnamed;

import java.awt.Point;

public class Particle extends PacketSource {

	/**
	 * Kind codes tested by the switches. For the direction tables, each listed 160-series code
	 * maps the same as the code 352 higher, e.g. 162 and 514.
	 */
	static final int MODE_672 = 672;

	static final int MODE_166 = 166;

	static final int MODE_169 = 169;

	static final int MODE_163 = 163;

	static final int MODE_164 = 164;

	static final int MODE_165 = 165;

	static final int MODE_172 = 172;

	static final int MODE_167 = 167;

	static final int MODE_168 = 168;

	static final int MODE_516 = 516;

	static final int MODE_160 = 160;

	static final int MODE_161 = 161;

	static final int MODE_162 = 162;

	/**
	 * Stored multiplied by -752388109 in obtain and read multiplied by 802486587; only the read
	 * value is compared with the MODE_ constants.
	 */
	int kind;

	static final int MODE_171 = 171;

	static final int MODE_173 = 173;

	static final int MODE_174 = 174;

	/**
	 * Returns the same value as getY and getYPos.
	 */
	@Override
	public int getYOffset(int flag) {
		try {
			return posY * 374527531;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apc.a(" + ')');
		}
	}

	public static ServerMessages sharedRenderer;

	static final int MODE_512 = 512;

	static final int MODE_513 = 513;

	static final int MODE_514 = 514;

	static final int MODE_515 = 515;

	static final int MODE_170 = 170;

	static final int MODE_517 = 517;

	public int getGroupId(byte flag) {
		try {
			return 886205943 * groupId;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apc.as(" + ')');
		}
	}

	/**
	 * True for 160 through 174 plus 672 and 674. Any 512-series kind, e.g. 515, falls to default
	 * and gives false.
	 */
	public boolean isMoveKind() {
		switch (kind * 802486587) {
		case MODE_160:
		case MODE_161:
		case MODE_162:
		case MODE_163:
		case MODE_164:
		case MODE_165:
		case MODE_166:
		case MODE_167:
		case MODE_168:
		case MODE_169:
		case MODE_170:
		case MODE_171:
		case MODE_172:
		case MODE_173:
		case MODE_174:
		case MODE_672:
		case MODE_674:
			return true;
		default:
			return false;
		}
	}

	static final int MODE_518 = 518;

	/**
	 * Same table as isMoveKind, with failures rethrown wrapped.
	 */
	public boolean isMoveKindStrict(byte flag) {
		try {
			switch (kind * 802486587) {
			case MODE_160:
			case MODE_161:
			case MODE_162:
			case MODE_163:
			case MODE_164:
			case MODE_165:
			case MODE_166:
			case MODE_167:
			case MODE_168:
			case MODE_169:
			case MODE_170:
			case MODE_171:
			case MODE_172:
			case MODE_173:
			case MODE_174:
			case MODE_672:
			case MODE_674:
				return true;
			default:
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apc.ag(" + ')');
		}
	}

	/**
	 * Three levels: 0 for 160 and 512; 2 for 163, 166, 169, 173, 515, 518, 521 and 525; 1 for
	 * every other value, including codes no constant names, e.g. 161 gives 1.
	 */
	@Override
	public int getPriority(int access) {
		try {
			switch (this.kind * 802486587) {
			case MODE_160:
			case MODE_512:
				return 0;
			case MODE_163:
			case MODE_166:
			case MODE_169:
			case MODE_173:
			case MODE_515:
			case MODE_518:
			case MODE_521:
			case MODE_525:
				return 2;
			default:
				return 1;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apc.o(" + ')');
		}
	}

	static final int MODE_519 = 519;

	/**
	 * 160 and 512 give -1. Codes absent from the table, such as 171, 174 or 525, fall to default
	 * and give -2. Example: kind 165 or 517 gives 5.
	 */
	@Override
	public int getDirection(int access) {
		try {
			switch (802486587 * kind) {
			case MODE_160:
			case MODE_512:
				return -1;
			case MODE_161:
			case MODE_163:
			case MODE_513:
			case MODE_515:
				return 0;
			case MODE_162:
			case MODE_514:
				return 3;
			case MODE_164:
			case MODE_166:
			case MODE_516:
			case MODE_518:
				return 2;
			case MODE_168:
			case MODE_520:
				return 4;
			case MODE_165:
			case MODE_517:
				return 5;
			case MODE_170:
			case MODE_522:
				return 6;
			case MODE_167:
			case MODE_169:
			case MODE_519:
			case MODE_521:
				return 1;
			default:
				return -2;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apc.p(" + ')');
		}
	}

	/**
	 * point.x and point.y are multiplied by the same constants obtain uses when storing x and y,
	 * then subtracted from the stored fields.
	 */
	public void offsetBy(Point point, int flag) {
		try {
			this.posX -= point.x * -150510563;
			this.posY -= point.y * 1741240451;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apc.ax(" + ')');
		}
	}

	static final int MODE_520 = 520;

	/**
	 * Stored multiplied by 1741240451 and read multiplied by 374527531.
	 */
	int posY;

	static final int MODE_521 = 521;

	/**
	 * Stored multiplied by -150510563 and read multiplied by 1046117941.
	 */
	int posX;

	static final int MODE_522 = 522;

	static final int MODE_525 = 525;

	@Override
	public int getY() {
		return posY * 374527531;
	}

	static final int MODE_674 = 674;

	@Override
	public int getX(int flag) {
		try {
			return posX * 1046117941;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apc.e(" + ')');
		}
	}

	int groupId;

	public int getKind() {
		return this.kind * 802486587;
	}

	/**
	 * Shared free list and lock object. Its length is the capacity given to resetPool, it starts
	 * with length zero, and LinkEntry.particlePoolCount tracks its filled slots.
	 */
	static Particle[] pool = new Particle[0];

	/**
	 * Set from TimeSource.monotonicMillisWith at the moment obtain or obtainFresh fills the
	 * instance.
	 */
	long timestamp;

	@Override
	public long getTimestamp(int access) {
		try {
			return -5955592247675428857L * timestamp;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apc.l(" + ')');
		}
	}

	public int getGroup2() {
		return 886205943 * this.groupId;
	}

	@Override
	public int getDirectionCode() {
		switch (802486587 * kind) {
		case MODE_160:
		case MODE_512:
			return -1;
		case MODE_161:
		case MODE_163:
		case MODE_513:
		case MODE_515:
			return 0;
		case MODE_162:
		case MODE_514:
			return 3;
		case MODE_164:
		case MODE_166:
		case MODE_516:
		case MODE_518:
			return 2;
		case MODE_168:
		case MODE_520:
			return 4;
		case MODE_165:
		case MODE_517:
			return 5;
		case MODE_170:
		case MODE_522:
			return 6;
		case MODE_167:
		case MODE_169:
		case MODE_519:
		case MODE_521:
			return 1;
		default:
			return -2;
		}
	}

	@Override
	public int getXPos() {
		return posX * 1046117941;
	}

	public int getGroupId3() {
		return groupId * 886205943;
	}

	/**
	 * Discards every pooled instance by allocating a new array and zeroing the count. The capacity
	 * is written before the array is created, so a negative poolSize records the new capacity and
	 * then throws NegativeArraySizeException.
	 */
	public static void resetPool(int poolSize) {
		AnimationPlacement.particlePoolCapacity = -367401877 * poolSize;
		Particle.pool = new Particle[poolSize];
		LinkEntry.particlePoolCount = 0;
	}

	@Override
	public int getPriority2() {
		switch (kind * 802486587) {
		case MODE_160:
		case MODE_512:
			return 0;
		case MODE_163:
		case MODE_166:
		case MODE_169:
		case MODE_173:
		case MODE_515:
		case MODE_518:
		case MODE_521:
		case MODE_525:
			return 2;
		default:
			return 1;
		}
	}

	@Override
	public int getPriority3() {
		switch (this.kind * 802486587) {
		case MODE_160:
		case MODE_512:
			return 0;
		case MODE_163:
		case MODE_166:
		case MODE_169:
		case MODE_173:
		case MODE_515:
		case MODE_518:
		case MODE_521:
		case MODE_525:
			return 2;
		default:
			return 1;
		}
	}

	@Override
	public int getDirectionCode2() {
		switch (802486587 * kind) {
		case MODE_160:
		case MODE_512:
			return -1;
		case MODE_161:
		case MODE_163:
		case MODE_513:
		case MODE_515:
			return 0;
		case MODE_162:
		case MODE_514:
			return 3;
		case MODE_164:
		case MODE_166:
		case MODE_516:
		case MODE_518:
			return 2;
		case MODE_168:
		case MODE_520:
			return 4;
		case MODE_165:
		case MODE_517:
			return 5;
		case MODE_170:
		case MODE_522:
			return 6;
		case MODE_167:
		case MODE_169:
		case MODE_519:
		case MODE_521:
			return 1;
		default:
			return -2;
		}
	}

	/**
	 * Runs under the pool lock. When the count is not below capacity minus one, the instance is
	 * simply not stored and is left to the garbage collector.
	 */
	@Override
	public void recycle() {
		synchronized (pool) {
			// hand this instance back to the pool while there is room
			if (LinkEntry.particlePoolCount * -2088973915 < AnimationPlacement.particlePoolCapacity * 79276099 - 1) {
				pool[(LinkEntry.particlePoolCount -= 631441875) * -2088973915 - 1] = this;
			}
		}
	}

	public int getKindRaw() {
		return this.kind * 802486587;
	}

	@Override
	public int getYPos() {
		return posY * 374527531;
	}

	/**
	 * Same body as resetPool.
	 */
	public static void resetPool2(int poolSize) {
		AnimationPlacement.particlePoolCapacity = -367401877 * poolSize;
		Particle.pool = new Particle[poolSize];
		LinkEntry.particlePoolCount = 0;
	}

	/**
	 * Same body as recycle, with failures rethrown wrapped.
	 */
	@Override
	public void recycleWithCheck(int flag) {
		try {
			synchronized (pool) {
				if (LinkEntry.particlePoolCount * -2088973915 < AnimationPlacement.particlePoolCapacity * 79276099 - 1) {
					pool[(LinkEntry.particlePoolCount -= 631441875) * -2088973915 - 1] = this;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apc.j(" + ')');
		}
	}

	/**
	 * Overwrites every field, so nothing from a recycled instance's earlier use survives; the
	 * count is changed only while holding the pool lock.
	 */
	public static Particle obtain(int x, int y, int kind, int id) {
		synchronized (pool) {
			Particle particle;
			// reuse a pooled instance when one is available
			if (-2088973915 * LinkEntry.particlePoolCount == 0) {
				particle = new Particle();
			} else {
				particle = pool[(LinkEntry.particlePoolCount -= -631441875) * -2088973915];
			}
			particle.posX = x * -150510563;
			particle.posY = 1741240451 * y;
			particle.kind = -752388109 * kind;
			particle.groupId = id * -842374201;
			particle.timestamp = TimeSource.monotonicMillisWith(1722634160) * -1707261460057354825L;
			return particle;
		}
	}

	/**
	 * Same body as obtain; only the argument passed to TimeSource.monotonicMillisWith differs.
	 */
	public static Particle obtainFresh(int x, int y, int kind, int id) {
		synchronized (pool) {
			Particle particle;
			if (-2088973915 * LinkEntry.particlePoolCount == 0) {
				particle = new Particle();
			} else {
				particle = pool[(LinkEntry.particlePoolCount -= -631441875) * -2088973915];
			}
			particle.posX = x * -150510563;
			particle.posY = 1741240451 * y;
			particle.kind = -752388109 * kind;
			particle.groupId = id * -842374201;
			particle.timestamp = TimeSource.monotonicMillisWith(1727758241) * -1707261460057354825L;
			return particle;
		}
	}

	public int getGroupId4() {
		return groupId * 886205943;
	}

	/**
	 * Package-private, so instances come from obtain or obtainFresh; all fields stay zero until
	 * one of those fills them.
	 */
	Particle() {
	}

	@Override
	public int getPriority4() {
		switch (kind * 802486587) {
		case MODE_160:
		case MODE_512:
			return 0;
		case MODE_163:
		case MODE_166:
		case MODE_169:
		case MODE_173:
		case MODE_515:
		case MODE_518:
		case MODE_521:
		case MODE_525:
			return 2;
		default:
			return 1;
		}
	}

	public int getGroupId5() {
		return 886205943 * this.groupId;
	}

	public int getKindRaw2() {
		return kind * 802486587;
	}

	public int getKindRaw3() {
		return kind * 802486587;
	}

	/**
	 * offsetBy2 through offsetBy6 repeat offsetBy without the wrapping catch.
	 */
	public void offsetBy2(Point point) {
		this.posX -= point.x * -150510563;
		this.posY -= point.y * 1741240451;
	}

	@Override
	public long getTimestamp2() {
		return -5955592247675428857L * this.timestamp;
	}

	public boolean isMoveKind2() {
		switch (this.kind * 802486587) {
		case MODE_160:
		case MODE_161:
		case MODE_162:
		case MODE_163:
		case MODE_164:
		case MODE_165:
		case MODE_166:
		case MODE_167:
		case MODE_168:
		case MODE_169:
		case MODE_170:
		case MODE_171:
		case MODE_172:
		case MODE_173:
		case MODE_174:
		case MODE_672:
		case MODE_674:
			return true;
		default:
			return false;
		}
	}

	@Override
	public int getXPos2() {
		return posX * 1046117941;
	}

	public void offsetBy3(Point point) {
		this.posX -= point.x * -150510563;
		this.posY -= point.y * 1741240451;
	}

	public void offsetBy4(Point point) {
		this.posX -= point.x * -150510563;
		this.posY -= point.y * 1741240451;
	}

	public void offsetBy5(Point point) {
		this.posX -= point.x * -150510563;
		this.posY -= point.y * 1741240451;
	}

	public void offsetBy6(Point point) {
		this.posX -= point.x * -150510563;
		this.posY -= point.y * 1741240451;
	}

	public int getKindRaw4(byte flag) {
		try {
			return kind * 802486587;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "apc.ai(" + ')');
		}
	}

}

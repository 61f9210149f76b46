package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The clocks the game loop paces itself by. */
public class CoreTimingTest {

	private long lastTick;
	private long timeOffset;

	@Before
	public void save() {
		lastTick = TimeSource.lastTick;
		timeOffset = TimeSource.timeOffset;
	}

	@After
	public void restore() {
		TimeSource.lastTick = lastTick;
		TimeSource.timeOffset = timeOffset;
	}

	@Test
	public void millisecondClockNeverRunsBackwards() {
		// The last reading lies 100 s ahead, as if the system clock had since been set back.
		long ahead = System.currentTimeMillis() + 100000L;
		TimeSource.lastTick = ahead * -2953830052092810965L;
		TimeSource.timeOffset = 0L;
		assertEquals(ahead, TimeSource.monotonicMillis());
		// The gap is kept as an offset on every later reading, which then moves forward again.
		long offset = TimeSource.timeOffset * 2374470073863565917L;
		assertTrue(offset > 99000L && offset <= 100000L);
		long next = TimeSource.monotonicMillisWith(0);
		assertTrue(next >= ahead);
		assertEquals(offset, TimeSource.timeOffset * 2374470073863565917L);
	}

	private static SmoothedClock clock(long position, long target) {
		SmoothedClock clock = new SmoothedClock();
		clock.position = position * 4571590257625254957L;
		clock.timeOffset = target * 6436473243996495891L;
		return clock;
	}

	@Test
	public void frameClockSleepsWhenAheadAndCatchesUpAtMostTenSteps() {
		// Ahead of time: one step, after sleeping off the lead, and the clock moves on one period.
		long now = System.nanoTime();
		SmoothedClock ahead = clock(now + 30000000L, now);
		// The last reading lies six seconds back: too far to count as a frame gap.
		ahead.lastNanos = (now - 6000000000L) * 1324279064110858919L;
		long start = System.nanoTime();
		assertEquals(1, ahead.computeDelay(20000000L));
		assertTrue(System.nanoTime() - start >= 20000000L);
		assertEquals(now + 30000000L, ahead.readOffset(0));
		assertEquals(now + 50000000L, ahead.position * 7893571489714693029L);

		// Behind by 2.5 periods: three steps.
		SmoothedClock behind = clock(0L, 25L);
		assertEquals(3, behind.toSteps(10L));
		assertEquals(30L, behind.position * 7893571489714693029L);
		// Far behind: ten steps, and the rest of the backlog is dropped.
		SmoothedClock late = clock(0L, 1000L);
		assertEquals(10, late.toSteps(10L));
		assertEquals(1000L, late.position * 7893571489714693029L);
	}

	@Test
	public void frameClockDropsGapsOfFiveSecondsOrMore() {
		SmoothedClock clock = new SmoothedClock();
		clock.lastNanos = (System.nanoTime() - 1000000000L) * 1324279064110858919L;
		long first = clock.sampleAverage();
		assertTrue(first >= 1000000000L && first < 2000000000L);
		// A gap of six seconds is not stored: the average stays on the last kept sample.
		clock.lastNanos = (System.nanoTime() - 6000000000L) * 1324279064110858919L;
		assertEquals(first, clock.sampleAverage());
		assertEquals(1, clock.sampleIndex * 1019050499);
		// The ring of ten slots wraps back to the first.
		for (int i = 0; i < 10; i++) {
			clock.sampleAverage();
		}
		assertEquals(1, clock.sampleIndex * 1019050499);
	}
}

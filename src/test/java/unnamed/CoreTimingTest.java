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
		assertEquals(ahead, TimeSource.monotonicMillisWith(0));
		// The gap is kept as an offset on every later reading, which then moves forward again.
		long offset = TimeSource.timeOffset * 2374470073863565917L;
		assertTrue(offset > 99000L && offset <= 100000L);
		long next = TimeSource.monotonicMillisWith(0);
		assertTrue(next >= ahead);
		assertEquals(offset, TimeSource.timeOffset * 2374470073863565917L);
	}

	@Test
	public void frameTimerSleepsWhenAheadAndCatchesUpAtMostTenSteps() {
		// The timer the game loop takes, stepped as the loop steps it.
		ModernCodec timer = (ModernCodec) ByteRecord.createHandler(0);
		// Ahead of time: one step, after sleeping off the lead, and the clock moves on one period.
		long due = System.nanoTime() + 30000000L;
		timer.nextStep = due;
		long start = System.nanoTime();
		assertEquals(1, timer.computeDelay(20000000L));
		assertTrue(System.nanoTime() - start >= 20000000L);
		assertEquals(due, timer.readOffset(0));
		assertEquals(due + 20000000L, timer.nextStep);

		// Behind by 2.5 periods: three steps.
		timer.nextStep = System.nanoTime() - 2500000000L;
		assertEquals(3, timer.computeDelay(1000000000L));
		// Far behind: ten steps, and the rest of the backlog is dropped.
		timer.nextStep = System.nanoTime() - 100000000000L;
		assertEquals(10, timer.computeDelay(1000000000L));
		assertEquals(timer.readOffset(0), timer.nextStep);
	}
}

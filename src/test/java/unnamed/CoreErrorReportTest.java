package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** What the program does on a crash: the report line it prints and the error page it opens once. */
public class CoreErrorReportTest {

	/** The game loop of the applet base, with every hook left empty, so that its own code runs. */
	static class BareApplet extends GameApplet {
		@Override void phaseA() {}
		@Override void phaseB() {}
		@Override void drawFrame() {}
		@Override void onInit() {}
		@Override void initRenderer(int unused) {}
		@Override void cleanupResources(byte unused) {}
		@Override void onTick(int unused) {}
		@Override public void handleFocus() {}
		@Override public void initialize() {}
		@Override void drawSurface(int unused) {}
		@Override void phaseD() {}
		@Override void onStart() {}
		@Override void phaseC() {}
		@Override void phaseE() {}
		@Override void phaseF() {}
		@Override public void init() {}
	}

	private PrintStream out;
	private PrintStream err;
	private ByteArrayOutputStream outBytes;
	private ByteArrayOutputStream errBytes;
	private String vendor;
	private String version;
	private java.applet.Applet applet;
	private java.awt.Frame frame;
	private java.awt.Frame fullscreen;

	@Before
	public void capture() {
		out = System.out;
		err = System.err;
		outBytes = new ByteArrayOutputStream();
		errBytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(outBytes, true));
		System.setErr(new PrintStream(errBytes, true));
		vendor = GameApplet.javaVendor;
		version = GameApplet.javaVersion;
		// No applet and no window: the game has no container to draw in.
		applet = SharedState.applet;
		frame = Launcher.gameFrame;
		fullscreen = GameApplet.fullscreenFrame;
		SharedState.applet = null;
		Launcher.gameFrame = null;
		GameApplet.fullscreenFrame = null;
	}

	@After
	public void restore() {
		System.setOut(out);
		System.setErr(err);
		GameApplet.javaVendor = vendor;
		GameApplet.javaVersion = version;
		GameApplet.shutdownStarted = false;
		SharedState.applet = applet;
		Launcher.gameFrame = frame;
		GameApplet.fullscreenFrame = fullscreen;
	}

	private int count(String text, String part) {
		int n = 0;
		for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
			n++;
		}
		return n;
	}

	@Test
	public void crashInGameLoopIsReportedAndShowsTheCrashPageOnce() {
		// No window and no applet: the loop fails on its first container and run() reports it.
		GameApplet.javaVendor = null;
		BareApplet applet = new BareApplet();
		applet.run();
		String report = errBytes.toString();
		assertTrue(report, report.startsWith("error: unnamed.GameApplet.runGame:"));
		assertTrue(report, report.contains(" unnamed.GameApplet.run:"));
		assertTrue(report, report.contains("| java.lang.NullPointerException"));
		assertTrue(GameApplet.shutdownStarted);

		// A second crash is reported again, but the page opens only for the first.
		applet.run();
		assertEquals(2, count(errBytes.toString(), "error: "));
		assertEquals("error_game_crash", outBytes.toString().trim());

		// An error that passed wrapping methods on its way up leads with their labels.
		errBytes.reset();
		try {
			new EventDispatcher().linkLast(null, (byte) 0);
		} catch (WrappedException e) {
			ErrorReporter.report(null, e, 0);
		}
		assertTrue(errBytes.toString(), errBytes.toString().startsWith("error: yz.e() | unnamed.EventDispatcher.linkLast:"));
	}

	@Test
	public void oldJavaGetsItsOwnPageAndNoCrashReport() {
		GameApplet.javaVendor = "Sun Microsystems Inc.";
		GameApplet.javaVersion = "1.6.0_07";
		new BareApplet().run();
		assertEquals("error_game_wrongjava", outBytes.toString().trim());
		assertEquals("", errBytes.toString());

		// An update of 10 or more passes the check and goes on into the loop.
		outBytes.reset();
		GameApplet.shutdownStarted = false;
		GameApplet.javaVersion = "1.6.0_10-rc";
		new BareApplet().run();
		assertEquals("error_game_crash", outBytes.toString().trim());
		assertTrue(errBytes.toString().startsWith("error: "));
	}
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The loading screen while the cache loads: the screen loop takes the stage's text and progress
 * as the loading step hands them over (FrameLoop.configure), and its first screen draws them as
 * the plain bar when no splash layout is given.
 */
public class UiLoadingScreenTest {

   static final int WIDTH = 765;
   static final int HEIGHT = 503;

   final BufferedImage screen = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);

   Canvas savedCanvas;
   FrameLoop savedLoop;
   LoadingStage[] savedStages;
   String savedSplash;
   int savedWidth;
   int savedHeight;

   @Before
   public void setUp() {
      savedCanvas = CanvasHolder.displayCanvas;
      savedLoop = client.loadingScreen;
      savedStages = KeyTableReader.entries;
      savedSplash = client.splashConfig;
      savedWidth = ScreenSize.width;
      savedHeight = UiState.canvasHeight;
      CanvasHolder.displayCanvas = new Canvas() {
         @Override
         public Graphics getGraphics() {
            return screen.createGraphics();
         }
      };
      ScreenSize.width = WIDTH * 1201879153;
      UiState.canvasHeight = HEIGHT * -1872838357;
      KeyTableReader.entries = LoadingStage.listAllIndexed(0);
   }

   @After
   public void tearDown() {
      CanvasHolder.displayCanvas = savedCanvas;
      client.loadingScreen = savedLoop;
      KeyTableReader.entries = savedStages;
      client.splashConfig = savedSplash;
      ScreenSize.width = savedWidth;
      UiState.canvasHeight = savedHeight;
   }

   static FrameLoop loop(LoadingStage stage, int done, String text) {
      FrameLoop loop = new FrameLoop();
      loop.configure(0L, "", text, done, stage, (byte) 0);
      return loop;
   }

   @Test
   public void barShowsTheStageTextAndProgress() {
      client.loadingScreen = loop(LoadingStage.opSix, 40, "Loading - 40%");
      assertEquals("Loading - 40%", client.loadingScreen.getName(0));
      assertEquals(41, client.loadingScreen.getProgress(0));

      // No splash layout: the screen draws the plain bar.
      client.splashConfig = null;
      new SplashScreen().update(true, 0);

      int barX = WIDTH / 2 - 152;
      int barY = HEIGHT / 2 - 18;
      int frame = client.loadingBarBorderColors[0].getRGB();
      int fill = client.loadingBarFillColors[0].getRGB();
      int text = client.loadingTextColors[0].getRGB();
      assertEquals(frame, screen.getRGB(barX, barY));
      assertEquals(frame, screen.getRGB(barX + 303, barY + 33));
      // 3 pixels a percent, inside the frame
      assertEquals(fill, screen.getRGB(barX + 2, barY + 2));
      assertEquals(fill, screen.getRGB(barX + 2 + 41 * 3 - 1, barY + 3));
      assertEquals(0xff000000, screen.getRGB(barX + 2 + 41 * 3, barY + 3));
      assertEquals(0xff000000, screen.getRGB(5, 5));
      boolean textDrawn = false;
      for (int y = barY + 4; y < barY + 30 && !textDrawn; y++) {
         for (int x = barX + 100; x < barX + 204 && !textDrawn; x++) {
            textDrawn = screen.getRGB(x, y) == text;
         }
      }
      assertTrue(textDrawn);
   }

   @Test
   public void progressFollowsTheStage() {
      // A counting stage shows its count plus one until it reaches its limit.
      assertEquals(98, loop(LoadingStage.opSix, 97, "").getProgress(0));
      // Other stages show their own mark, or their limit once the mark is reached.
      assertEquals(2, loop(LoadingStage.opOne, 0, "").getProgress(0));
      assertEquals(3, loop(LoadingStage.opOne, 2, "").getProgress(0));
      assertEquals(99, loop(LoadingStage.opSeven, 99, "").getProgress(0));
      // The last stage is complete; a loop with no stage yet shows nothing.
      assertEquals(100, loop(LoadingStage.opSeventeen, 0, "").getProgress(0));
      assertEquals(0, new FrameLoop().getProgress(0));
   }
}

package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The canvas placement the window resize runs (ScreenMode2.updateViewportSize): the fixed screen
 * modes cap the canvas and centre it in the frame, any other mode fills it; the scene viewport is
 * left alone.
 */
public class SlipViewportTest {
   ClientSession savedSession;
   int savedFrameWidth, savedFrameHeight, savedCanvasX, savedCanvasY, savedWidth, savedHeight, savedViewportX;
   String savedStatus, savedOs;

   @Before
   public void save() {
      savedSession = ConfigRegistry.current;
      savedFrameWidth = GameApplet.frameWidth;
      savedFrameHeight = SoftwareFramebuffer.frameHeight;
      savedCanvasX = client.canvasX;
      savedCanvasY = client.canvasY;
      savedWidth = ScreenSize.width;
      savedHeight = UiState.canvasHeight;
      savedViewportX = client.viewportX;
      savedStatus = ConstantsUtil.statusText;
      savedOs = GameApplet.osNameLower;
      ConstantsUtil.statusText = "";
      GameApplet.osNameLower = "linux";
   }

   @After
   public void restore() {
      ConfigRegistry.current = savedSession;
      GameApplet.frameWidth = savedFrameWidth;
      SoftwareFramebuffer.frameHeight = savedFrameHeight;
      client.canvasX = savedCanvasX;
      client.canvasY = savedCanvasY;
      ScreenSize.width = savedWidth;
      UiState.canvasHeight = savedHeight;
      client.viewportX = savedViewportX;
      ConstantsUtil.statusText = savedStatus;
      GameApplet.osNameLower = savedOs;
   }

   static int[] place(int mode, int frameWidth, int frameHeight) {
      ClientSession session = new ClientSession(GameType.STANDARD, 0);
      session.writeState(session.chatSettings, mode, 0);
      ConfigRegistry.current = session;
      GameApplet.frameWidth = frameWidth * 664857015;
      SoftwareFramebuffer.frameHeight = frameHeight * -1288676257;
      client.canvasX = 7 * 1600205187;
      client.canvasY = 9 * -1;
      client.viewportX = 33 * -766490423;
      ScreenMode2.updateViewportSize(0);
      return new int[] {1879860523 * client.canvasX, client.canvasY, ScreenSize.width * 1881245841,
            UiState.canvasHeight * -1922042493, client.viewportX * 299258233};
   }

   @Test
   public void screenModesPlaceTheCanvasInTheFrame() {
      // Mode 2 caps at 800x600, mode 1 at 1024x768; the canvas sits centred at the top.
      assertEquals("[100, 0, 800, 600, 33]", java.util.Arrays.toString(place(2, 1000, 700)));
      assertEquals("[88, 0, 1024, 768, 33]", java.util.Arrays.toString(place(1, 1200, 900)));
      // A frame smaller than the cap: the canvas fills it.
      assertEquals("[0, 0, 700, 500, 33]", java.util.Arrays.toString(place(2, 700, 500)));
      // Any other mode: the canvas is the whole frame.
      assertEquals("[0, 0, 1300, 900, 33]", java.util.Arrays.toString(place(0, 1300, 900)));
   }
}

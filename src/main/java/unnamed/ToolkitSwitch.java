package unnamed;

/**
 * Switches the renderer toolkit (0 is the software renderer) without a loading message: the old
 * renderer is released, the new one is built (falling back to the stored toolkit when it fails)
 * and handed on to the subsystems that draw through it.
 */
public class ToolkitSwitch {

   public static void setToolkit(int toolkit, boolean force, int dummy) {
      OverlayConfig.applyWorldState(toolkit, null, force, (byte)0);
   }
}

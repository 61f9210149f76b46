/*
 * Chooses a screen device that supports full-screen mode, puts a frame into exclusive full-screen
 * at a requested resolution and later puts the earlier display mode back. setDisplayMode records
 * the current mode in savedDisplayMode before switching, and restoreDisplayMode consumes and
 * clears that record, so the two calls work as a pair. Both route through enterFullScreenWindow,
 * which wraps setFullScreenWindow in reflective writes to the Windows device class and silently
 * ignores any failure of those writes.
 */
package unnamed;

import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.lang.reflect.Field;

public class FullScreenManager {

    /**
     * Set once by the constructor; every other method works on this device.
     */
    GraphicsDevice graphicsDevice;
    /**
     * Non-null only between setDisplayMode and the next restoreDisplayMode.
     */
    DisplayMode savedDisplayMode;
    public static SharedState sharedState;

    /**
     * Packs four ints per mode (width, height, bit depth, refresh rate) at indices 4i to 4i+3, so
     * the third mode starts at index 8.
     */
    int[] getDisplayModeData(int unused) {
        DisplayMode[] modes = graphicsDevice.getDisplayModes();
        int[] data = new int[modes.length << 2];

        for (int i = 0; i < modes.length; ++i) {
            data[i << 2] = modes[i].getWidth();
            data[1 + (i << 2)] = modes[i].getHeight();
            data[(i << 2) + 2] = modes[i].getBitDepth();
            data[(i << 2) + 3] = modes[i].getRefreshRate();
        }

        return data;
    }

    int[] getDisplayModeArray() {
        DisplayMode[] modes = graphicsDevice.getDisplayModes();
        int[] data = new int[modes.length << 2];

        for (int i = 0; i < modes.length; ++i) {
            data[i << 2] = modes[i].getWidth();
            data[1 + (i << 2)] = modes[i].getHeight();
            data[(i << 2) + 2] = modes[i].getBitDepth();
            data[(i << 2) + 3] = modes[i].getRefreshRate();
        }

        return data;
    }

    /**
     * Throws before touching the window if the device reports no current mode. Removing the
     * decoration must happen before the frame goes full-screen.
     */
    void setDisplayMode(Frame window, int width, int height, int depth, int frequency, byte unused) {
        savedDisplayMode = graphicsDevice.getDisplayMode();
        if (savedDisplayMode == null) {
            throw new NullPointerException();
        } else {
            window.setUndecorated(true);
            window.enableInputMethods(false);
            enterFullScreenWindow(window, 34840);
            if (0 == frequency) {
                // pick the matching mode whose refresh rate is closest to the current one
                int currentRate = savedDisplayMode.getRefreshRate();
                DisplayMode[] modes = graphicsDevice.getDisplayModes();
                boolean found = false;

                for (int i = 0; i < modes.length; ++i) {
                    if (modes[i].getWidth() == width && modes[i].getHeight() == height && modes[i].getBitDepth() == depth) {
                        int rate = modes[i].getRefreshRate();
                        // frequency is still 0 here, so the first matching mode is always taken
                        // through !found. Later modes replace it only when strictly closer to the
                        // current rate. With a current rate of 60 and matches at 75, 59 and 60, it
                        // picks 75, then 59, then 60. Ties keep the earlier mode.
                        if (!found || Math.abs(rate - currentRate) < Math.abs(frequency - currentRate)) {
                            frequency = rate;
                            found = true;
                        }
                    }
                }

                // No mode matched the size and depth, so the current rate is used.
                if (!found) {
                    frequency = currentRate;
                }
            }

            graphicsDevice.setDisplayMode(new DisplayMode(width, height, depth, frequency));
        }
    }

    /**
     * The saved mode is reapplied only if the device still lists an equal mode.
     */
    void restoreDisplayMode(int unused) {
        if (null != savedDisplayMode) {
            DisplayMode[] modes = graphicsDevice.getDisplayModes();
            boolean restored = false;
            DisplayMode[] candidates = modes;

            for (int i = 0; i < candidates.length; ++i) {
                DisplayMode mode = candidates[i];
                if (mode.equals(savedDisplayMode)) {
                    graphicsDevice.setDisplayMode(savedDisplayMode);
                    restored = true;
                    break;
                }
            }

            // Otherwise the Windows device's defaultDisplayMode field is nulled by reflection
            // instead, and any failure is swallowed.
            if (restored == false) {
                try {
                    Class deviceClass = Class.forName("sun.awt.Win32GraphicsDevice");
                    Field defaultModeField = deviceClass.getDeclaredField("defaultDisplayMode");
                    defaultModeField.setAccessible(true);
                    defaultModeField.set(graphicsDevice, (Object) null);
                } catch (Throwable ignored) {
                }
            }

            savedDisplayMode = null;
        }

        // Runs even when nothing was saved, so the full-screen window is always released.
        enterFullScreenWindow((Frame) null, 34840);
    }

    /**
     * Throws a plain Exception when no device supports full-screen mode.
     */
    public FullScreenManager() throws Exception {

        GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();

        graphicsDevice = environment.getDefaultScreenDevice();
        // The default device is kept if it qualifies; otherwise the first non-null qualifying
        // device from getScreenDevices is used.
        if (!graphicsDevice.isFullScreenSupported()) {
            GraphicsDevice[] devices = environment.getScreenDevices();

            for (int i = 0; i < devices.length; ++i) {
                GraphicsDevice device = devices[i];
                if (null != device && device.isFullScreenSupported()) {
                    graphicsDevice = device;
                    return;
                }
            }

            throw new Exception();
        }
    }

    void enterFullScreenWindow(Frame window, int unused) {
        // temporarily clear the Windows device's "valid" flag while switching the full-screen window
        boolean invalidated = false;

        try {
            Class deviceClass = Class.forName("sun.awt.Win32GraphicsDevice");
            Field validField = deviceClass.getDeclaredField("valid");
            validField.setAccessible(true);
            if ((Boolean) validField.get(graphicsDevice)) {
                validField.set(graphicsDevice, Boolean.FALSE);
                invalidated = true;
            }
        } catch (Throwable ignored) {
        }

        try {
            graphicsDevice.setFullScreenWindow(window);
        } finally {
            if (invalidated) {
                try {
                    Class deviceClass = Class.forName("sun.awt.Win32GraphicsDevice");
                    Field validField = deviceClass.getDeclaredField("valid");
                    validField.setAccessible(true);
                    validField.set(graphicsDevice, Boolean.TRUE);
                } catch (Throwable ignored) {
                }
            }

        }

    }
}

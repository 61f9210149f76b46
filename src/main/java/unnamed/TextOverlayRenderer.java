/*
 * Draws a text panel for a widget, with the widget's text lines fetched from the cache holder on
 * every frame. Each render path places the box the same way, fills it if the widget is visible,
 * and then stacks three wrapped text blocks with a separator line after the first. All readiness
 * checks defer to the cache holder, and the load hooks are empty because nothing is built ahead of
 * time. The static helpers map a coordinate under rotation, list the five quality levels, pack an
 * RGB colour into a 16-bit hue, saturation and lightness value, and start a login on the lobby
 * connection.
 */
package unnamed;

public class TextOverlayRenderer implements Lifecycle {

    WidgetConfig widgetConfig;

    CacheHolder interfaceState;

    @Override
    public void renderFrame(boolean enabled) {
        // A null result for the widget id skips the whole panel, including the background and the
        // separator.
        LabeledPath lines = this.interfaceState.getTextLines(507576479 * this.widgetConfig.id,
                (byte) 77);
        if (null != lines) {
            // anchorZ is passed with the screen width and rotation with the screen height, so they
            // serve as the box's width and height here and in layoutText.
            int x = this.widgetConfig.node.getOffsetChecked(43892175 * this.widgetConfig.anchorZ,
                    client.screenWidth * -1537057099, (byte) -13)
                    + this.widgetConfig.anchorX * 720720025;
            int y = this.widgetConfig.entity.getOffsetChecked(-395956285 * this.widgetConfig.rotation,
                    client.screenHeight * -1041801451, (byte) 4) + -981470593 * this.widgetConfig.anchorY;
            // visible only controls the filled background and the separator; the text is drawn
            // either way.
            if (this.widgetConfig.visible) {
                ScriptOps3.cachedHandler.fillRect(x, y, this.widgetConfig.anchorZ * 43892175,
                        -395956285 * this.widgetConfig.rotation, -2012642237 * this.widgetConfig.layer, 0);
            }

            // each laid-out line takes 12 pixels
            y += 12 * this.layoutText(UiUtil.renderer, lines.label, x, y, 5, 512757594);
            // Blocks stack by line count. For example, a two-line label at y = 100 moves y to 124;
            // the separator is then drawn at 132, and the host name starts at 133.
            y += 8;
            if (this.widgetConfig.visible) {
                ScriptOps3.cachedHandler.drawLine(
                        x, y, x + 43892175 * this.widgetConfig.anchorZ - 1, y,
                        -2012642237 * this.widgetConfig.layer, 0);
            }

            ++y;
            y += 12 * this.layoutText(UiUtil.renderer, lines.hostName, x, y, 5, 977887005);
            y += 5;
            y += 12 * this.layoutText(UiUtil.renderer, lines.altLabel, x, y, 5, -204140762);
        }
    }

    @Override
    public boolean isLoaded(byte marker) {
        // Every readiness check asks the cache holder; they differ only in the byte argument they
        // pass.
        return this.interfaceState.isReady((byte) 87);
    }

    /**
     * Empty because the text is fetched again on each frame, so nothing needs to be rebuilt.
     */
    @Override
    public void reset(int marker) {
    }

    @Override
    public void render(boolean enabled, byte marker) {
        LabeledPath lines = this.interfaceState.getTextLines(507576479 * this.widgetConfig.id,
                (byte) 75);
        if (null != lines) {
            int x = this.widgetConfig.node.getOffsetChecked(43892175 * this.widgetConfig.anchorZ,
                    -1537057099 * client.screenWidth, (byte) -44)
                    + this.widgetConfig.anchorX * 720720025;
            int y = -981470593 * this.widgetConfig.anchorY
                    + this.widgetConfig.entity.getOffsetChecked(-395956285 * this.widgetConfig.rotation,
                    -1041801451 * client.screenHeight, (byte) 4);
            if (this.widgetConfig.visible) {
                ScriptOps3.cachedHandler.fillRect(x, y, 43892175 * this.widgetConfig.anchorZ,
                        -395956285 * this.widgetConfig.rotation, -2012642237 * this.widgetConfig.layer, 0);
            }

            y += 12 * this.layoutText(UiUtil.renderer, lines.label, x, y, 5, 376809841);
            y += 8;
            if (this.widgetConfig.visible) {
                ScriptOps3.cachedHandler.drawLine(
                        x, y, x + 43892175 * this.widgetConfig.anchorZ - 1, y,
                        -2012642237 * this.widgetConfig.layer, 0);
            }

            ++y;
            y += 12 * this.layoutText(UiUtil.renderer, lines.hostName, x, y, 5, 336829904);
            y += 5;
            y += 12 * this.layoutText(UiUtil.renderer, lines.altLabel, x, y, 5, 609771639);
        }
    }

    @Override
    public void renderFull(boolean enabled) {
        LabeledPath lines = this.interfaceState.getTextLines(507576479 * this.widgetConfig.id,
                (byte) 17);
        if (null != lines) {
            int x = this.widgetConfig.node.getOffsetChecked(43892175 * this.widgetConfig.anchorZ,
                    -1537057099 * client.screenWidth, (byte) -117)
                    + this.widgetConfig.anchorX * 720720025;
            int y = -981470593 * this.widgetConfig.anchorY
                    + this.widgetConfig.entity.getOffsetChecked(-395956285 * this.widgetConfig.rotation,
                    client.screenHeight * -1041801451, (byte) 4);
            if (this.widgetConfig.visible) {
                ScriptOps3.cachedHandler.fillRect(x, y, 43892175 * this.widgetConfig.anchorZ,
                        -395956285 * this.widgetConfig.rotation, -2012642237 * this.widgetConfig.layer, 0);
            }

            y += 12 * this.layoutText(UiUtil.renderer, lines.label, x, y, 5, 2079991822);
            y += 8;
            if (this.widgetConfig.visible) {
                ScriptOps3.cachedHandler.drawLine(
                        x, y, x + 43892175 * this.widgetConfig.anchorZ - 1, y,
                        -2012642237 * this.widgetConfig.layer, 0);
            }

            ++y;
            y += 12 * this.layoutText(UiUtil.renderer, lines.hostName, x, y, 5, 1795627976);
            y += 5;
            y += 12 * this.layoutText(UiUtil.renderer, lines.altLabel, x, y, 5, -31080161);
        }
    }

    @Override
    public void onPrefetch() {
    }

    TextOverlayRenderer(CacheHolder interfaceState, WidgetConfig widgetConfig) {
        this.widgetConfig = widgetConfig;
        this.interfaceState = interfaceState;
    }

    @Override
    public boolean isReady() {
        return this.interfaceState.isReady((byte) 88);
    }

    @Override
    public void onLoadProgress() {
    }

    @Override
    public void prepare() {
    }

    @Override
    public boolean hasLoaded() {
        return this.interfaceState.isReady((byte) 26);
    }

    @Override
    public boolean isComplete() {
        return this.interfaceState.isReady((byte) 89);
    }

    // lays the text out inside the widget box, inset by the padding on every side; returns the line count
    int layoutText(TaggedTextRenderer font, String text, int x, int y, int padding, int marker) {
        // The wrap area shrinks by twice the padding in each direction; a 200 by 100 box with
        // padding 5 gives 190 by 90.
        return font.drawParagraphWrapped(text, x + padding, y + padding,
                this.widgetConfig.anchorZ * 43892175 - padding * 2,
                this.widgetConfig.rotation * -395956285 - padding * 2,
                2144031375 * this.widgetConfig.scale,
                this.widgetConfig.depth * -335933315, 0, 0, 0,
                null, null, null, 0, 0, -726778633);
    }

    /**
     * Returns one coordinate of a footprint turned by a quarter-turn count; odd orientations swap
     * sizeX and sizeY first, so the far edge is measured on the turned footprint.
     */
    public static int rotateCoordinate(int x, int y, int rotation, int sizeX, int sizeY, int orientation, int marker) {
        if (1 == (orientation & 1)) {
            int swap = sizeX;

            sizeX = sizeY;
            sizeY = swap;
        }

        // Only the low two bits count, so a rotation of 5 acts like 1 and -1 acts like 3.
        rotation &= 3;
        if (0 == rotation) {
            return y;
        } else if (1 == rotation) {
            // The far edge is reflected from 7. For example, x 2 with sizeX 3 gives 7 - 2 - 2 = 3.
            return 7 - x - (sizeX - 1);
        } else if (rotation == 2) {
            return 7 - y - (sizeY - 1);
        } else {
            return x;
        }
    }

    /**
     * A new array is built on each call, so a caller may change it without affecting other
     * callers.
     */
    static GameConfig[] getDirections(int marker) {
        return new GameConfig[]{GameConfig.LOWEST, GameConfig.REDUCED,
                GameConfig.DEMANDING, GameConfig.HIGH, GameConfig.HIGHEST};
    }

    public static int rgbToHsl(int rgb, byte marker) {
        // Dividing by 256 instead of 255 keeps each channel below 1.0; 255 becomes about 0.996.
        double red = (double) (rgb >> 16 & 255) / 256.0D;
        double green = (double) (rgb >> 8 & 255) / 256.0D;
        double blue = (double) (rgb & 255) / 256.0D;
        double min = red;
        if (green < red) {
            min = green;
        }

        if (blue < min) {
            min = blue;
        }

        double max = red;
        if (green > red) {
            max = green;
        }

        if (blue > max) {
            max = blue;
        }

        double hue = 0.0D;
        double saturation = 0.0D;
        double lightness = (min + max) / 2.0D;
        // Grey input (all channels equal) leaves hue and saturation at zero, so only the lightness
        // is packed.
        if (min != max) {
            if (lightness < 0.5D) {
                saturation = (max - min) / (max + min);
            }

            if (lightness >= 0.5D) {
                saturation = (max - min) / (2.0D - max - min);
            }

            if (red == max) {
                // The hue can be negative here, when red is highest and blue exceeds green. The &
                // 255 below wraps it: -0.5 / 6 * 256 gives -21, and -21 & 255 is 235, which yields
                // hue bits 58.
                hue = (green - blue) / (max - min);
            } else if (max == green) {
                hue = 2.0D + (blue - red) / (max - min);
            } else if (blue == max) {
                hue = 4.0D + (red - green) / (max - min);
            }
        }

        hue /= 6.0D;
        int hueValue = (int) (256.0D * hue);
        int saturationValue = (int) (saturation * 256.0D);
        int lightnessValue = (int) (256.0D * lightness);
        if (saturationValue < 0) {
            saturationValue = 0;
        } else if (saturationValue > 255) {
            saturationValue = 255;
        }

        if (lightnessValue < 0) {
            lightnessValue = 0;
        } else if (lightnessValue > 255) {
            lightnessValue = 255;
        }

        // very light colours keep less saturation
        if (lightnessValue > 243) {
            saturationValue >>= 4;
        } else if (lightnessValue > 217) {
            saturationValue >>= 3;
        } else if (lightnessValue > 192) {
            saturationValue >>= 2;
        } else if (lightnessValue > 179) {
            saturationValue >>= 1;
        }

        // packs 6 bits hue, 3 bits saturation and 7 bits lightness
        int saturationBits = (saturationValue >> 5) * 128;
        int hueBits = (hueValue & 255) >> 2;
        int hueShifted = hueBits * 1024;
        int lightnessBits = lightnessValue >> 1;
        // Pure red 0xFF0000 gives saturation 255 (top bits 7, so 896), hue 0 and lightness 127
        // (bits 63), for a result of 959.
        return saturationBits + hueShifted + lightnessBits;
    }

    static boolean loginWithCredentials(String username, String password, int marker) {
        // The target and the connection are set before startLogin runs, and its result is returned
        // unchanged.
        LoginSession.loginTarget = 1827976374;
        LoginSession.connection = client.lobbyConnection;
        return LoginSession.startLogin(false, false, username, password, -1L);
    }
}

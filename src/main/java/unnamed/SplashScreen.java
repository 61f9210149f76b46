/*
 * Builds a loading splash from the text in client.splashConfig and paints it, falling back to a
 * plain progress bar when that text can't be used. The first call to update, setEnabled or
 * setVisible parses the configuration once into alignment flags and a list of Drawable elements,
 * waiting until every image has loaded. That call and each later one repaints the elements onto a
 * shared offscreen image and copies it to the canvas. The failed and parsed fields are shared by
 * these three methods, and failed only ever turns on, so after one error every later call draws
 * the plain bar. The static helpers below handle a text panel, a cached device lookup and a few
 * script operations that use the interpreter's stacks.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The FrameSource methods that aren't for painting either do nothing, return fixed values or
 * report an error. All real work happens in the parse-and-paint sequence that update, setEnabled
 * and setVisible share.
 */
public class SplashScreen implements FrameSource {

    /**
     * Only the identity transform is made here; the element list starts empty and every flag
     * starts false, so the splash is neither parsed nor failed until it is first painted.
     */
    SplashScreen() {
        transform = new AffineTransform();
    }

    @Override
    public void stopSource() {
        // stopSource, setLevel, reset and flush all report the same error code instead of acting.
        ErrorReporter.reportError(-669372007);
    }

    /**
     * pause, start, resume, tick and setMode have empty bodies. The splash has no timer of its
     * own: a frame is drawn only when update, setEnabled or setVisible is called.
     */
    @Override
    public void pause() {
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void tick() {
    }

    @Override
    public void setLevel(int dummy) {
        ErrorReporter.reportError(-669372007);
    }

    @Override
    public void setMode(int dummy) {
    }

    @Override
    public void reset() {
        ErrorReporter.reportError(-669372007);
    }

    /**
     * Both expiry checks ignore the timestamp and return true.
     */
    @Override
    public boolean isExpired(long timestamp) {
        return true;
    }

    @Override
    public boolean isTimedOut(long timestamp) {
        return true;
    }

    @Override
    public void flush() {
        ErrorReporter.reportError(-669372007);
    }

    /**
     * getIndex, getTotal, getSize and getLimit return the fixed value 100, while getCount and
     * getCapacity return 0, whatever their arguments.
     */
    @Override
    public int getIndex(int dummy) {
        return 100;
    }

    @Override
    public int getTotal() {
        return 100;
    }

    @Override
    public int getSize() {
        return 100;
    }

    @Override
    public int getLimit() {
        return 100;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public int getCapacity(int dummy) {
        return 0;
    }

    /**
     * The flag and second argument are not read. The config is parsed at most once across this
     * method, setEnabled and setVisible. Every call after that only repaints, unless failed is
     * set, in which case it draws the plain bar.
     */
    @Override
    public void update(boolean flag, int dummy) {
        if(!failed && !parsed) {
            // parsed is set before the try block, so a parse that throws is never attempted again;
            // the catch below sets failed instead.
            parsed = true;
            try {
                String splashConfigCopy = client.splashConfig;
                // Entries are separated by '|'. Fewer than three entries in total, alignment
                // entries included, counts as a failed config. For example,
                // "halign=true|valign=true|image=logo.png,10,20" has exactly three and is
                // accepted.
                String splashElements[] = StringSplitter.split(splashConfigCopy, '|', (byte) -107);
                if(splashElements.length < 3) {
                    failed = true;
                } else {
                    // The tracker is bound to the display canvas. Each image that loads is
                    // registered under the next id from ndx, so waitForAll below covers all of
                    // them.
                    MediaTracker imageLoader = new MediaTracker(CanvasHolder.displayCanvas);
                    int ndx = 0;
                    for(int i = 0; i < splashElements.length; i++) {
                        // Each entry is trimmed and split at '=' into a key and a value. A key
                        // that matches none of the checks below adds nothing and is skipped
                        // without error.
                        String elementTokens[] = StringSplitter.split(splashElements[i].trim(), '=', (byte) -100);
                        if(elementTokens[0].equals("halign")) {
                            // Boolean.parseBoolean gives true only for "true" in any letter case.
                            // Any other value, including "yes" or "1", leaves the alignment off.
                            horizontalAlign = Boolean.parseBoolean(elementTokens[1]);
                            continue;
                        }
                        if(elementTokens[0].equals("valign")) {
                            verticalAlign = Boolean.parseBoolean(elementTokens[1]);
                            continue;
                        }
                        if(elementTokens[0].equals("image")) {
                            // The value has the form "path,x,y", for example "logo.png,10,20". If
                            // loading throws, the entry is dropped and parsing goes on. An
                            // exception while building the element itself reaches the outer catch
                            // and sets failed.
                            String imageTokens[] = StringSplitter.split(elementTokens[1], ',', (byte) -126);
                            Image newImage = null;
                            try {
                                newImage = loadImage(imageTokens[0], (byte) 113);
                            } catch(Exception eLoadError) {
                                newImage = null;
                            }
                            if(null != newImage) {
                                imageLoader.addImage(newImage, ndx++);
                                elements.add(new ImageElement(this, newImage, IntParser.parseInt(imageTokens[1], (byte) 5), IntParser.parseInt(imageTokens[2], (byte) 5)));
                            }
                            continue;
                        }
                        if(elementTokens[0].equals("rotatingimage")) {
                            // The value has the form "path,x,y,rate", where the fourth token goes
                            // through Float.parseFloat. Text that isn't a number throws
                            // NumberFormatException there, which reaches the outer catch and fails
                            // the whole splash.
                            String imageTokens[] = StringSplitter.split(elementTokens[1], ',', (byte) -95);
                            Image newImage = null;
                            try {
                                newImage = loadImage(imageTokens[0], (byte) 16);
                            } catch(Exception eLoadError) {
                                newImage = null;
                            }
                            if(newImage != null) {
                                imageLoader.addImage(newImage, ndx++);
                                elements.add(new SpinningImage(this, newImage, IntParser.parseInt(imageTokens[1], (byte) 5), IntParser.parseInt(imageTokens[2], (byte) 5), Float.parseFloat(imageTokens[3])));
                            }
                            continue;
                        }
                        if(elementTokens[0].equals("progress")) {
                            // Six comma-separated tokens are read: a boolean, a string kept as
                            // text, an int, a value passed through Integer.decode, and two more
                            // ints. Integer.decode also accepts the 0x and # hex forms, so
                            // "#FF0000" gives 16711680. A leading 0 makes it read the digits as
                            // octal.
                            String parameterTokens[] = StringSplitter.split(elementTokens[1], ',', (byte) -21);
                            elements.add(new ProgressElement(this, Boolean.parseBoolean(parameterTokens[0]), parameterTokens[1], IntParser.parseInt(parameterTokens[2], (byte) 5), Integer.decode(parameterTokens[3]).intValue(), IntParser.parseInt(parameterTokens[4], (byte) 5), IntParser.parseInt(parameterTokens[5], (byte) 5)));
                        }
                    }
                    // This blocks until every tracked image has finished loading or has errored,
                    // so painting never starts with half-decoded images. An InterruptedException
                    // here is caught below and marks the splash failed.
                    imageLoader.waitForAll();
                }
            } catch(Exception e) {
                failed = true;
            }
        }
        // In the code shown, nothing sets failed back to false. Once it is set, each call ends
        // here with the plain bar.
        if(failed) {
            drawFailedBar(942996977);
            return;
        }
        // Component.getGraphics returns null while the canvas isn't displayable. In that case
        // nothing is painted and only a repaint is requested.
        Graphics canvasGraphics = CanvasHolder.displayCanvas.getGraphics();
        if(null != canvasGraphics) {
            try {
                // Both texts are refreshed from client.loadingScreen on every frame, before any
                // element is painted.
                percentText = "" + client.loadingScreen.getProgress(830170937) + "%";
                statusText = client.loadingScreen.getName(-1581329575);
                // The offscreen image is created only when the shared static field is empty. Its
                // size is therefore fixed by the canvas dimensions at that moment and is not
                // remade if they change later.
                if(null == ScriptOpcodeDispatcher.image) {
                    ScriptOpcodeDispatcher.image = CanvasHolder.displayCanvas.createImage(ScreenSize.width * 1881245841, UiState.canvasHeight * -1922042493);
                }
                Graphics offscreenGraphics = ScriptOpcodeDispatcher.image.getGraphics();
                offscreenGraphics.setColor(Color.BLACK);
                // The whole offscreen image is cleared to black each frame, so what earlier frames
                // drew, such as a rotating image's previous angle, doesn't remain.
                offscreenGraphics.fillRect(0, 0, ScreenSize.width * 1881245841, UiState.canvasHeight * -1922042493);
                // Elements are painted in the order their entries appeared in the config, so later
                // entries draw over earlier ones.
                for(Iterator iterator = elements.iterator(); iterator.hasNext();) {
                    Object element = iterator.next();
                    Drawable renderable = (Drawable) element;
                    renderable.paintAt(offscreenGraphics, -738606850);
                }
                offscreenGraphics.dispose();

                // Only the finished frame is copied to the canvas in one call, so a half-drawn
                // frame never shows on screen.
                canvasGraphics.drawImage(ScriptOpcodeDispatcher.image, 0, 0, null);
            } catch(Exception e) {
                failed = true;
            } finally {
                // The canvas graphics are disposed in finally, so they are released even when
                // painting throws.
                canvasGraphics.dispose();
            }
        } else {
            CanvasHolder.displayCanvas.repaint();
        }
    }

    /**
     * The flag is not read. The fixed arguments passed to the helpers differ from those in update,
     * but the results use the same fields and the same config.
     */
    @Override
    public void setEnabled(boolean flag) {
        // This is the same one-time parse and render sequence as update. Whichever method
        // runs first does the parsing.
        if(!failed && !parsed) {
            parsed = true;
            try {
                String splashConfigCopy = client.splashConfig;
                String splashElements[] = StringSplitter.split(splashConfigCopy, '|', (byte) -93);
                if(splashElements.length < 3) {
                    failed = true;
                } else {
                    MediaTracker imageLoader = new MediaTracker(CanvasHolder.displayCanvas);
                    int ndx = 0;
                    for(int i = 0; i < splashElements.length; i++) {
                        String elementTokens[] = StringSplitter.split(splashElements[i].trim(), '=', (byte) -18);
                        if(elementTokens[0].equals("halign")) {
                            horizontalAlign = Boolean.parseBoolean(elementTokens[1]);
                            continue;
                        }
                        if(elementTokens[0].equals("valign")) {
                            verticalAlign = Boolean.parseBoolean(elementTokens[1]);
                            continue;
                        }
                        if(elementTokens[0].equals("image")) {
                            String imageTokens[] = StringSplitter.split(elementTokens[1], ',', (byte) -125);
                            Image newImage = null;
                            try {
                                newImage = loadImage(imageTokens[0], (byte) 115);
                            } catch(Exception eLoadError) {
                                newImage = null;
                            }
                            if(null != newImage) {
                                imageLoader.addImage(newImage, ndx++);
                                elements.add(new ImageElement(this, newImage, IntParser.parseInt(imageTokens[1], (byte) 5), IntParser.parseInt(imageTokens[2], (byte) 5)));
                            }
                            continue;
                        }
                        if(elementTokens[0].equals("rotatingimage")) {
                            String imageTokens[] = StringSplitter.split(elementTokens[1], ',', (byte) -44);
                            Image newImage = null;
                            try {
                                newImage = loadImage(imageTokens[0], (byte) 92);
                            } catch(Exception eLoadError) {
                                newImage = null;
                            }
                            if(newImage != null) {
                                imageLoader.addImage(newImage, ndx++);
                                elements.add(new SpinningImage(this, newImage, IntParser.parseInt(imageTokens[1], (byte) 5), IntParser.parseInt(imageTokens[2], (byte) 5), Float.parseFloat(imageTokens[3])));
                            }
                            continue;
                        }
                        if(elementTokens[0].equals("progress")) {
                            String parameterTokens[] = StringSplitter.split(elementTokens[1], ',', (byte) -102);
                            elements.add(new ProgressElement(this, Boolean.parseBoolean(parameterTokens[0]), parameterTokens[1], IntParser.parseInt(parameterTokens[2], (byte) 5), Integer.decode(parameterTokens[3]).intValue(), IntParser.parseInt(parameterTokens[4], (byte) 5), IntParser.parseInt(parameterTokens[5], (byte) 5)));
                        }
                    }
                    imageLoader.waitForAll();
                }
            } catch(Exception e) {
                failed = true;
            }
        }
        if(failed) {
            drawFailedBar(666826749);
            return;
        }
        Graphics canvasGraphics = CanvasHolder.displayCanvas.getGraphics();
        if(null != canvasGraphics) {
            try {
                percentText = "" + client.loadingScreen.getProgress(1982293479) + "%";
                statusText = client.loadingScreen.getName(-2140626973);
                if(null == ScriptOpcodeDispatcher.image) {
                    ScriptOpcodeDispatcher.image = CanvasHolder.displayCanvas.createImage(ScreenSize.width * 1881245841, UiState.canvasHeight * -1922042493);
                }
                Graphics offscreenGraphics = ScriptOpcodeDispatcher.image.getGraphics();
                offscreenGraphics.setColor(Color.BLACK);
                offscreenGraphics.fillRect(0, 0, ScreenSize.width * 1881245841, UiState.canvasHeight * -1922042493);
                for(Iterator iterator = elements.iterator(); iterator.hasNext();) {
                    Object element = iterator.next();
                    Drawable g = (Drawable) element;
                    g.paintAt(offscreenGraphics, 1427529097);
                }
                offscreenGraphics.dispose();

                canvasGraphics.drawImage(ScriptOpcodeDispatcher.image, 0, 0, null);
            } catch(Exception e) {
                failed = true;
            } finally {
                canvasGraphics.dispose();
            }
        } else {
            CanvasHolder.displayCanvas.repaint();
        }
    }

    /**
     * The flag is not read, and the result is the same as from update.
     */
    @Override
    public void setVisible(boolean flag) {
        // This is the same one-time parse and render sequence as update.
        if(!failed && !parsed) {
            parsed = true;
            try {
                String splashConfigCopy = client.splashConfig;
                String splashElements[] = StringSplitter.split(splashConfigCopy, '|', (byte) -15);
                if(splashElements.length < 3) {
                    failed = true;
                } else {
                    MediaTracker imageLoader = new MediaTracker(CanvasHolder.displayCanvas);
                    int ndx = 0;
                    for(int i = 0; i < splashElements.length; i++) {
                        String elementTokens[] = StringSplitter.split(splashElements[i].trim(), '=', (byte) -50);
                        if(elementTokens[0].equals("halign")) {
                            horizontalAlign = Boolean.parseBoolean(elementTokens[1]);
                            continue;
                        }
                        if(elementTokens[0].equals("valign")) {
                            verticalAlign = Boolean.parseBoolean(elementTokens[1]);
                            continue;
                        }
                        if(elementTokens[0].equals("image")) {
                            String imageTokens[] = StringSplitter.split(elementTokens[1], ',', (byte) -11);
                            Image newImage = null;
                            try {
                                newImage = loadImage(imageTokens[0], (byte) 56);
                            } catch(Exception eLoadError) {
                                newImage = null;
                            }
                            if(null != newImage) {
                                imageLoader.addImage(newImage, ndx++);
                                elements.add(new ImageElement(this, newImage, IntParser.parseInt(imageTokens[1], (byte) 5), IntParser.parseInt(imageTokens[2], (byte) 5)));
                            }
                            continue;
                        }
                        if(elementTokens[0].equals("rotatingimage")) {
                            String imageTokens[] = StringSplitter.split(elementTokens[1], ',', (byte) -127);
                            Image newImage = null;
                            try {
                                newImage = loadImage(imageTokens[0], (byte) 89);
                            } catch(Exception eLoadError) {
                                newImage = null;
                            }
                            if(newImage != null) {
                                imageLoader.addImage(newImage, ndx++);
                                elements.add(new SpinningImage(this, newImage, IntParser.parseInt(imageTokens[1], (byte) 5), IntParser.parseInt(imageTokens[2], (byte) 5), Float.parseFloat(imageTokens[3])));
                            }
                            continue;
                        }
                        if(elementTokens[0].equals("progress")) {
                            String parameterTokens[] = StringSplitter.split(elementTokens[1], ',', (byte) -99);
                            elements.add(new ProgressElement(this, Boolean.parseBoolean(parameterTokens[0]), parameterTokens[1], IntParser.parseInt(parameterTokens[2], (byte) 5), Integer.decode(parameterTokens[3]).intValue(), IntParser.parseInt(parameterTokens[4], (byte) 5), IntParser.parseInt(parameterTokens[5], (byte) 5)));
                        }
                    }
                    imageLoader.waitForAll();
                }
            } catch(Exception e) {
                failed = true;
            }
        }
        if(failed) {
            drawFailedBar(582483852);
            return;
        }
        Graphics canvasGraphics = CanvasHolder.displayCanvas.getGraphics();
        if(null != canvasGraphics) {
            try {
                percentText = "" + client.loadingScreen.getProgress(1029019188) + "%";
                statusText = client.loadingScreen.getName(412993501);
                if(null == ScriptOpcodeDispatcher.image) {
                    ScriptOpcodeDispatcher.image = CanvasHolder.displayCanvas.createImage(ScreenSize.width * 1881245841, UiState.canvasHeight * -1922042493);
                }
                Graphics offscreenGraphics = ScriptOpcodeDispatcher.image.getGraphics();
                offscreenGraphics.setColor(Color.BLACK);
                offscreenGraphics.fillRect(0, 0, ScreenSize.width * 1881245841, UiState.canvasHeight * -1922042493);
                for(Iterator iterator = elements.iterator(); iterator.hasNext();) {
                    Object element = iterator.next();
                    Drawable g = (Drawable) element;
                    g.paintAt(offscreenGraphics, 1527920345);
                }
                offscreenGraphics.dispose();

                canvasGraphics.drawImage(ScriptOpcodeDispatcher.image, 0, 0, null);
            } catch(Exception e) {
                failed = true;
            } finally {
                canvasGraphics.dispose();
            }
        } else {
            CanvasHolder.displayCanvas.repaint();
        }
    }

    /**
     * Returns half the space left over on the canvas width when horizontal alignment is on, else
     * 0. If the canvas width works out to 765 and width is 300, the result is (765 - 300) / 2 =
     * 232. A wider element gives a negative offset: 800 gives -35 / 2 = -17, since integer
     * division truncates toward zero.
     */
    final int getHorizontalOffset(int width, int dummy) {
        if(horizontalAlign) {
            return (1881245841 * ScreenSize.width - width) / 2;
        } else {
            return 0;
        }
    }

    /**
     * Gives the same result as getHorizontalOffset, computed the same way.
     */
    final int getHorizontalCenter(int width) {
        if(horizontalAlign) {
            return (1881245841 * ScreenSize.width - width) / 2;
        } else {
            return 0;
        }
    }

    /**
     * Gives the same result as getHorizontalOffset.
     */
    final int getHorizontalPadding(int width) {
        if(horizontalAlign) {
            return (1881245841 * ScreenSize.width - width) / 2;
        } else {
            return 0;
        }
    }

    /**
     * Works like the horizontal helpers but uses the canvas height and verticalAlign. With a
     * height of 503 and an element 100 high, the result is (503 - 100) / 2 = 201. It is 0 when
     * vertical alignment is off.
     */
    final int getVerticalOffset(int height) {
        if(verticalAlign) {
            return (-1922042493 * UiState.canvasHeight - height) / 2;
        } else {
            return 0;
        }
    }

    /**
     * Gives the same result as getVerticalOffset.
     */
    final int getVerticalCenter(int height) {
        if(verticalAlign) {
            return (-1922042493 * UiState.canvasHeight - height) / 2;
        } else {
            return 0;
        }
    }

    /**
     * Gives the same result as getVerticalOffset.
     */
    final int getVerticalPadding(int height) {
        if(verticalAlign) {
            return (-1922042493 * UiState.canvasHeight - height) / 2;
        } else {
            return 0;
        }
    }

    /**
     * Gives the same result as getVerticalOffset; the second argument is not read.
     */
    final int getVerticalOffsetPadded(int height, int dummy) {
        if(verticalAlign) {
            return (-1922042493 * UiState.canvasHeight - height) / 2;
        } else {
            return 0;
        }
    }

    /**
     * Draws the plain loading bar straight onto the canvas: the canvas cleared to black, a 304 by
     * 34 frame in the middle, the filled share (3 pixels per percent) inside it and the text
     * centred on the bar. The font is made on first use and kept.
     */
    static void drawProgressBar(int percent, String text, Color borderColour, Color fillColour, Color textColour, int dummy) {
        // With no graphics yet, the method only asks for a repaint and returns without drawing.
        Graphics graphics = CanvasHolder.displayCanvas.getGraphics();
        if(null == graphics) {
            CanvasHolder.displayCanvas.repaint();
            return;
        }
        // The font is kept in a static field of SpriteRenderer, so whatever font is stored there
        // is what this bar uses.
        if(null == SpriteRenderer.font) {
            SpriteRenderer.font = new Font("Helvetica", Font.BOLD, 13);
        }
        int width = 1881245841 * ScreenSize.width;
        int height = -1922042493 * UiState.canvasHeight;
        // Subtracting half of 304 and half of 34 centres the frame. A width of 765 and a height of
        // 503 put its corner at (230, 233).
        int barX = width / 2 - 152;
        int barY = height / 2 - 18;
        graphics.setColor(Color.BLACK);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(borderColour);
        // drawRect covers one more pixel than its width and height arguments, so 303 by 33 draws
        // the 304 by 34 frame.
        graphics.drawRect(barX, barY, 303, 33);
        graphics.setColor(fillColour);
        // The fill starts 2 pixels inside the frame. At 100 percent it is 300 pixels wide and ends
        // at barX + 301, inside the frame's right edge at barX + 303; at 0 percent nothing is
        // filled.
        graphics.fillRect(barX + 2, barY + 2, percent * 3, 30);
        graphics.setFont(SpriteRenderer.font);
        graphics.setColor(textColour);
        if(null != text) {
            // The text is centred using its measured width in the current font. The baseline sits
            // 22 pixels below the frame's top, so the text lies inside the 34-pixel frame.
            graphics.drawString(text, (width - graphics.getFontMetrics().stringWidth(text)) / 2, barY + 22);
        }
        graphics.dispose();
    }

    /**
     * All of these bar methods draw the same bar with the colours picked by client.loadingBarColorIndex.
     * They differ only in the values passed to the calls.
     */
    void drawLoadingBar() {
        drawProgressBar(client.loadingScreen.getProgress(1091422675), client.loadingScreen.getName(-813987144), client.loadingBarBorderColors[-934560293 * client.loadingBarColorIndex], client.loadingBarFillColors[client.loadingBarColorIndex * -934560293], client.loadingTextColors[-934560293 * client.loadingBarColorIndex], 333558694);
    }

    void redrawProgressBar() {
        drawProgressBar(client.loadingScreen.getProgress(845000203), client.loadingScreen.getName(-1072366968), client.loadingBarBorderColors[-934560293 * client.loadingBarColorIndex], client.loadingBarFillColors[client.loadingBarColorIndex * -934560293], client.loadingTextColors[-934560293 * client.loadingBarColorIndex], -2101302216);
    }

    /**
     * update, setEnabled and setVisible use this variant once failed is set. One index selects
     * from all three colour arrays, so border, fill and text colours always come from the same
     * entry.
     */
    void drawFailedBar(int dummy) {
        drawProgressBar(client.loadingScreen.getProgress(807802577), client.loadingScreen.getName(-1459496535), client.loadingBarBorderColors[-934560293 * client.loadingBarColorIndex], client.loadingBarFillColors[client.loadingBarColorIndex * -934560293], client.loadingTextColors[-934560293 * client.loadingBarColorIndex], -1764841068);
    }

    void drawLoadBar() {
        drawProgressBar(client.loadingScreen.getProgress(847682218), client.loadingScreen.getName(-891442518), client.loadingBarBorderColors[-934560293 * client.loadingBarColorIndex], client.loadingBarFillColors[client.loadingBarColorIndex * -934560293], client.loadingTextColors[-934560293 * client.loadingBarColorIndex], -128798918);
    }

    void drawIdleBar() {
        drawProgressBar(client.loadingScreen.getProgress(748986256), client.loadingScreen.getName(-1969896939), client.loadingBarBorderColors[-934560293 * client.loadingBarColorIndex], client.loadingBarFillColors[client.loadingBarColorIndex * -934560293], client.loadingTextColors[-934560293 * client.loadingBarColorIndex], -2126822586);
    }

    void drawProgressBar() {
        drawProgressBar(client.loadingScreen.getProgress(1494482466), client.loadingScreen.getName(-1172763064), client.loadingBarBorderColors[-934560293 * client.loadingBarColorIndex], client.loadingBarFillColors[client.loadingBarColorIndex * -934560293], client.loadingTextColors[-934560293 * client.loadingBarColorIndex], -1098663095);
    }

    /**
     * Reads a resource through the class loader of SharedState.applet's class, one byte at a time
     * into a 12000-byte array, and hands the array to the default Toolkit. Toolkit images decode
     * lazily, which is why the parse waits on a MediaTracker afterwards.
     */
    Image loadImage(String path, byte dummy) throws IOException {
        InputStream in = null;
        try {
            byte bytes[] = new byte[12000];
            int offset = 0;
            in = SharedState.applet.getClass().getClassLoader().getResourceAsStream(path);
            int read;
            while ((read = in.read()) != -1) {
                bytes[offset++] = (byte) read;
            }
            Image image = Toolkit.getDefaultToolkit().createImage(bytes);
            in.close();
            return image;
        } catch(Exception ex) {
            // The IOException carries no message or cause. The parsing code catches it and drops
            // that image entry.
            throw new IOException();
        } finally {
            if(null != in) {
                in.close();
            }
        }
    }

    /**
     * Set on any parse or paint error and never cleared in this class; while set, every frame
     * draws the plain bar.
     */
    boolean failed;
    /**
     * Set on the first parse attempt, whether or not it succeeds.
     */
    boolean parsed;
    /**
     * Rewritten each frame with the current progress followed by "%"; statusText gets the loading
     * screen's name at the same time.
     */
    String percentText;
    String statusText;
    /**
     * Filled only during the one-time parse, in config order, and painted in that same order on
     * each frame.
     */
    List<Drawable> elements = new ArrayList<Drawable>();
    AffineTransform transform;
    /**
     * Both alignments default to false, so unless the config enables them the helpers return 0 and
     * offsets count from the top left.
     */
    boolean horizontalAlign;
    boolean verticalAlign;

    public static void drawTextBox(String text, boolean flush, CanvasRenderer context, TaggedTextRenderer textSprite, ArchiveEntry font, int dummy) {
        // If FlagArchive.ready is false, ensureLoaded is not called and the plain box is drawn. If
        // it is true, ensureLoaded decides: false means nothing is drawn at all, and true means
        // the sprite-framed panel.
        boolean supportsAdvancedRender = (!FlagArchive.ready) || ScriptInfo.ensureLoaded(1891709873);
        if(!supportsAdvancedRender) {
            return;
        }
        if(FlagArchive.ready && supportsAdvancedRender) {
            ArchiveEntry panelFont = ComponentWidget.sharedCache;
            TaggedTextRenderer textBackground = context.createSprite(panelFont, RsaKeys.sprites, true);
            // Both measurements wrap the text at 250 pixels. The first gives the widest line; the
            // second gives the text height used for the panel.
            int maxLineWidth = panelFont.getMaxLineWidth(text, 250, null, -1942988847);
            int lineCount = panelFont.getTextHeight(text, 250, panelFont.ascent * -406677113, null, (short) 4095);
            int borderSize = GameState.sprite.getWidth();
            // Padding is the border sprite's width plus 4 on each side. With an 8-pixel border and
            // text 200 wide, padding is 12 and panelWidth is 224.
            int padding = borderSize + 4;
            int panelWidth = maxLineWidth + 2 * padding;
            int panelHeight = lineCount + padding * 2;
            // The panel is enlarged to the configured minimum width and height, but never shrunk,
            // so short text still gets a panel of at least that size.
            if(panelWidth < 1826637173 * GameState.baseZ) {
                panelWidth = 1826637173 * GameState.baseZ;
            }
            if(panelHeight < 761481959 * ArchiveLoader3.textBoxMinHeight) {
                panelHeight = 761481959 * ArchiveLoader3.textBoxMinHeight;
            }
            int left = (GameState.layout.getOffsetChecked(panelWidth, -1537057099 * client.screenWidth, (byte) -58) + 431687551 * GameState.baseX);
            int top = (GameState.alignment.getOffsetChecked(panelHeight, client.screenHeight * -1041801451, (byte) 4) + 1667971307 * GameState.baseY);

            // The background is tiled only in the area inside the corner sprite's width and height
            // on every side. The corners and edge strips drawn after it cover the rim.
            context.createModelFromImage(ScriptInfo.backgroundSprite, false).tileFill((left + TextEvent.fontCache.getWidth()), (top + TextEvent.fontCache.getHeight()), (panelWidth - TextEvent.fontCache.getWidth() * 2), (panelHeight - TextEvent.fontCache.getHeight() * 2), 1, -1, 0);
            context.createModelFromImage(TextEvent.fontCache, true).draw(left, top);
            // The corner sprite turns a quarter clockwise before each further corner; after the
            // fourth turn the shared static sprite is back in the orientation it started in.
            TextEvent.fontCache.rotateClockwise();
            context.createModelFromImage(TextEvent.fontCache, true).draw(left + panelWidth - borderSize, top);
            TextEvent.fontCache.rotateClockwise();
            context.createModelFromImage(TextEvent.fontCache, true).draw(panelWidth + left - borderSize, top + panelHeight - borderSize);
            TextEvent.fontCache.rotateClockwise();
            context.createModelFromImage(TextEvent.fontCache, true).draw(left, top + panelHeight - borderSize);
            TextEvent.fontCache.rotateClockwise();
            // The first edge strip runs down the left side, between the top and bottom corners, in
            // the border sprite's starting orientation.
            context.createModelFromImage(GameState.sprite, true).drawTiled(left, (top + TextEvent.fontCache.getHeight()), borderSize, (panelHeight - TextEvent.fontCache.getHeight() * 2));
            // The border sprite turns a quarter clockwise after each strip, so each side gets its
            // own facing and the sprite ends as it started.
            GameState.sprite.rotateClockwise();
            context.createModelFromImage(GameState.sprite, true).drawTiled((left + TextEvent.fontCache.getWidth()), top, (panelWidth - TextEvent.fontCache.getWidth() * 2), borderSize);
            GameState.sprite.rotateClockwise();
            context.createModelFromImage(GameState.sprite, true).drawTiled(left + panelWidth - borderSize, top + TextEvent.fontCache.getHeight(), borderSize, panelHeight - TextEvent.fontCache.getHeight() * 2);
            GameState.sprite.rotateClockwise();
            context.createModelFromImage(GameState.sprite, true).drawTiled(left + TextEvent.fontCache.getWidth(), top + panelHeight - borderSize, panelWidth - TextEvent.fontCache.getWidth() * 2, borderSize);
            GameState.sprite.rotateClockwise();
            // OR-ing with -16777216 sets the top eight bits of an ARGB colour, so the text colour
            // is fully opaque whatever alpha the configured value had.
            textBackground.drawParagraphWrapped(text, left + padding, top + padding, panelWidth - 2 * padding, panelHeight - 2 * padding, -16777216 | ModelCache3.panelTextColour * -1699608001, -1, 1, 1, 0, null, null, null, 0, 0, -1123663479);
            ScriptHandlers.markOverlappingRects(left, top, panelWidth, panelHeight, 410950554);
        } else {
            // In this branch the line count times 13 pixels gives the box's text height; three
            // lines give 39.
            int maxLineWidth = font.getMaxLineWidth(text, 250, null, -2023430429);
            int lineCount = font.countLines(text, 250, null, (byte) 0) * 13;
            int margin = 4;
            int textStartX = margin + 6;
            int textStartY = 6 + margin;
            // -16777216 is opaque black in ARGB, so the box is filled solid black; -1 sets every
            // bit, so the outline below is opaque white.
            context.fillRect(textStartX - margin, textStartY - margin, margin + (maxLineWidth + margin), margin + lineCount + margin, -16777216, 0);
            context.drawRect(textStartX - margin, textStartY - margin, margin + (maxLineWidth + margin), margin + (margin + lineCount), -1, 0);
            textSprite.drawParagraphWrapped(text, textStartX, textStartY, maxLineWidth, lineCount, -1, -1, 1, 1, 0, null, null, null, 0, 0, 404989014);
            ScriptHandlers.markOverlappingRects(textStartX - margin, textStartY - margin, margin + maxLineWidth + margin, margin + lineCount + margin, -2021015023);
        }
        // With flush set, the context is flushed and then released. If flushDefault throws
        // SizedThrowable, releaseAll is skipped because both calls share one try block.
        if(flush) {
            try {
                context.flushDefault((short) 240);
                context.releaseAll(0);
            } catch(SizedThrowable ex) {
                // a failed flush is ignored
            }
        }
    }

    /**
     * This returns null until LayerManager.layerManager has been set.
     */
    public static DeviceOption findCachedEntry(int id, int dummy) {
        // The lookup goes through the controller of the static layer manager each time; no result
        // is cached in this class.
        if(null != LayerManager.layerManager) {
            return LayerManager.layerManager.getController((byte) -11).findEntry(id, -1648587019);
        } else {
            return null;
        }
    }

    /**
     * useSecondary picks which frame supplies the definition and table. The open and close
     * operations differ only in the handler they call.
     */
    static final void executeScriptOpen(ClientScriptState state, int dummy) {
        ScriptFrame varSource = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        ScriptOpenHandler.execute(varSource.definition, varSource.table, state, -1711674567);
    }

    static final void executeScriptClose(ClientScriptState state, int dummy) {
        ScriptFrame varSource = state.useSecondary ? state.secondaryFrame : state.primaryFrame;
        ScriptCloseHandler.execute(varSource.definition, varSource.table, state, -896510578);
    }

    /**
     * The same step constant lowers intStackSize once and raises it twice, so the stack ends one
     * step higher than on entry. The value read at the lowered position is the cursor index, and
     * point.x is written before point.y.
     */
    static final void pushScreenPosition(ObjectDefinition block, ClientScriptState state, short dummy) {
        ArchiveEntry font = block.getFontMetrics(FontLoader.instance, ScriptOps3.cachedHandler, (short) -10276);
        int index = state.intStack[(state.intStackSize -= 201091009) * -40654783];
        // The cursor position is computed in the block's own text, using its width and line
        // height, with the font metrics found for that block.
        Point point = font.getCursorPosition(block.text, block.width * 1280928277, block.lineHeight * 1952297519, index, AssetLoader.buffers, (byte) 55);
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = point.x;
        state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = point.y;
    }

    public static Indexed2 findInterfaceById(Indexed2 interfaces[], int id, int dummy) {
        // The first entry whose getIndex() equals id is returned, or null if none matches. A null
        // array or null element throws.
        for(Indexed2 i : interfaces) {
            if(id == i.getIndex()) {
                return i;
            }
        }
        return null;
    }

    static final void sendScriptRequest(ClientScriptState state, int dummy) {
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        // One string and three ints are taken from the interpreter stacks; the ints are read from
        // the lowered stack position upward.
        state.objectStackSize -= 1516150619;
        state.intStackSize -= 603273027;
        String customPacketArg = (String) state.objectStack[-1930397485 * state.objectStackSize];
        // Only a value of exactly 1 sets a flag, so 2 or -1 leave it false.
        if(state.intStack[state.intStackSize * -40654783] == 1) {
            flag1 = true;
        }
        if(1 == state.intStack[-40654783 * state.intStackSize + 1]) {
            flag2 = true;
        }
        if(1 == state.intStack[-40654783 * state.intStackSize + 2]) {
            flag3 = true;
        }
        SceneBuilder node = StreamLoaderFactory.createStreamBuffer(OpcodeTable.nodeType, client.connection.outKeys, 852043838);
        // The packet holds an int equal to one more than ModelCache2.encodedLength of the string,
        // then the string, then one flags byte.
        node.buffer.writeInt(ModelCache2.encodedLength(customPacketArg, (byte) -116) + 1, 999496113);
        node.buffer.writeCString(customPacketArg, -1054474757);
        // Each flag adds its own bit: the first gives 1, the second 2 and the third 4. Stack
        // values 1, 0 and 1 give flags = 5.
        int flags = 0;
        if(flag1) {
            flags |= 1;
        }
        if(flag2) {
            flags |= 2;
        }
        if(flag3) {
            flags |= 4;
        }
        node.buffer.writeByte(flags, (byte) 54);
        // The packet is only queued on client.connection here; it is not sent from this method.
        client.connection.queuePacket(node, (byte) 24);
    }

}

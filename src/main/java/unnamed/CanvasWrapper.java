/*
 * A Canvas that forwards its drawing to another Component. paint, paintChild and paintOnce all
 * call the wrapped component's paint, and update calls its update, so the wrapped component draws
 * onto the Graphics this canvas is given.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class CanvasWrapper extends Canvas {
    /**
     * Set once in the constructor and dereferenced by every paint method, so a null here makes
     * each of them throw.
     */
    Component wrapped;

    public final void paintChild(Graphics graphics) {
        wrapped.paint(graphics);
    }

    @Override
    public final void update(Graphics graphics) {
        try {
            wrapped.update(graphics);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("aqb.update(").append(')').toString());
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        try {
            wrapped.paint(graphics);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("aqb.paint(").append(')').toString());
        }
    }

    CanvasWrapper(Component component) {
        try {
            wrapped = component;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("aqb.<init>(").append(')').toString());
        }
    }

    public final void paintOnce(Graphics graphics) {
        wrapped.paint(graphics);
    }
}

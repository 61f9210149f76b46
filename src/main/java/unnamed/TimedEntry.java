/*
 * A list node holding a start time, channel, priority and duration, each stored multiplied by a
 * fixed constant. It also has a static routine that times triangle drawing on an offscreen canvas.
 */
package unnamed;

import java.awt.Canvas;

public class TimedEntry extends LinkNode2
{

    public int priority;
    public int channel;
    public int duration;
    public int startTime;

    TimedEntry(int time, int ch, int pri, int dur)
    {
        // The constructor, update and reset store the same four products, so all three leave an
        // entry in the same state for the same arguments. update does not read its byte argument.
        this.startTime = time * -1794358765;
        this.channel = ch * 1723430485;
        this.priority = -1413516403 * pri;
        this.duration = 732984593 * dur;
    }

    void update(int time, int ch, int pri, int dur, byte b)
    {
        this.startTime = -1794358765 * time;
        this.channel = ch * 1723430485;
        this.priority = pri * -1413516403;
        this.duration = dur * 732984593;
    }

    void reset(int time, int ch, int pri, int dur)
    {
        this.startTime = time * -1794358765;
        this.channel = ch * 1723430485;
        this.priority = pri * -1413516403;
        this.duration = dur * 732984593;
    }

    // draws 10000 triangles on an offscreen canvas and returns the elapsed time
    public static int benchmarkRendering(int ignored)
    {
        Canvas benchmarkCanvas = new Canvas();
        benchmarkCanvas.setSize(100, 100);
        CanvasRenderer benchmarkContext = ModelTable.createView(0, benchmarkCanvas, null, null, null, null, null, null, 0, -1723718637);
        long startTime = TimeSource.monotonicMillisWith(1663806223);

        for (int i = 0; i < 10000; i++)
        {
            benchmarkContext.drawTriangle(5, 10, 100.0F, 75, 50, 100.0F, 15, 90, 100.0F, -65536, -65536, -65536, 1);
        }

        // Only the triangle loop is timed, because the fill and release run after the second
        // reading. The long difference is cast to int.
        int elapsed = (int) (TimeSource.monotonicMillisWith(1844345605) - startTime);
        benchmarkContext.fillRect(0, 0, 100, 100, -16777216, 1471536955);
        benchmarkContext.releaseAll(-1903315581);
        return elapsed;
    }

}

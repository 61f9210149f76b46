/*
 * Models a chain of cubic Bezier segments, with one float knot value at each joint, decoded from a
 * PacketBuffer. Each appended segment starts at the previous segment's end point, and its first
 * control point is derived from the previous end and control points. Arc-length queries add up
 * segment lengths to find the segment that holds a distance and map the remainder to a local
 * parameter. A global parameter's integer part selects a segment or knot pair, and its fractional
 * part is the local position; values past the end clamp to the final point or knot.
 */
package unnamed;

public class CubicSpline
{
    /**
     * The constructor creates two knots for one segment, and appendSegment adds one knot per
     * segment, so knots.length is segments.length + 1.
     */
    float[] knots;
    BezierSegment[] segments;

    /**
     * Blends linearly between neighbouring knots. For example, with knots {2, 6} and position
     * 0.25: index 0, fraction 0.25, result 0.25*6 + 0.75*2 = 3. A position at or beyond the last
     * index returns the last knot. The position is expected to be non-negative.
     */
    public float interpolateKnot(float position)
    {
        int index = (int)position;
        if (index + 1 < this.knots.length)
        {
            float from = this.knots[index];
            float to = this.knots[index + 1];
            float fraction = position - (float)index;
            return fraction * to + (1.0F - fraction) * from;
        }
        else
        {
            return this.knots[this.knots.length - 1];
        }
    }

    public int getSegmentCount()
    {
        return this.segments.length;
    }

    public float getTotalLength()
    {
        float total = 0.0F;
        // The constructor always creates at least one segment, so the sum covers at least one
        // length.
        for (int i = 0; i < this.segments.length; ++i)
        {
            total += this.segments[i].getLength();
        }
        return total;
    }

    /**
     * Takes an absolute distance along the chain. For example, with segment lengths 3 and 5 and
     * length 4, the first segment fails (4 < 3 is false), start becomes 3, end becomes 8, and the
     * second segment is sampled at parameterAtLength(1). A length at or past the total returns the
     * end of the last segment.
     */
    public double[] pointAtLengthFraction(float length)
    {
        float start = 0.0F;
        float end = 0.0F;
        for (int i = 0; i < this.segments.length; ++i)
        {
            end += this.segments[i].getLength();
            if (length < end)
            {
                float t = this.segments[i].parameterAtLength(length - start);
                return this.segments[i].pointAt(t);
            }
            start = end;
        }
        return this.segments[this.segments.length - 1].pointAt(1.0F);
    }

    /**
     * Maps distance to a global parameter first, so the knot value follows arc length rather than
     * segment index.
     */
    public float getKnotAt(float length)
    {
        length = this.lengthToParameter(length);
        return this.interpolateKnot(length);
    }

    public int countSegments()
    {
        return this.segments.length;
    }

    /**
     * Returns segment index plus local parameter; in the 3 and 5 example, length 4 gives 1 +
     * parameterAtLength(1). A length past the total returns segments.length, which the knot
     * interpolators clamp to the last knot.
     */
    public float lengthToParameter(float length)
    {
        float start = 0.0F;
        float end = 0.0F;
        for (int i = 0; i < this.segments.length; ++i)
        {
            end += this.segments[i].getLength();
            if (length < end)
            {
                return this.segments[i].parameterAtLength(length - start) + (float)i;
            }
            start = end;
        }
        return this.segments.length;
    }

    public CubicSpline(PacketBuffer buffer)
    {
        this.segments = new BezierSegment[1];
        this.knots = new float[2];
        // The loop below starts at 2, so the curve ends with max(1, count - 1) segments; a count
        // of 2 or less leaves only the first segment.
        int count = buffer.readSmartShortOffset((byte)-94);
        this.segments[0] = new BezierSegment();
        this.segments[0].setPoint(0, Vector3.obtain(buffer));
        this.segments[0].setPoint(1, Vector3.obtain(buffer));
        this.knots[0] = buffer.readFloat(276638887);
        // Each joint is encoded as a point followed by a second vector; the control point is built
        // from their difference plus the point.
        Vector3 point = Vector3.obtain(buffer);
        Vector3 offset = Vector3.obtain(buffer);
        Vector3 difference = Vector3.difference(point, offset);
        // offset is returned to the pool once its difference is taken; the difference vector
        // itself is changed by add and stored as control point 2.
        offset.returnToPool();
        Vector3 control = difference;
        control.add(point);
        this.segments[0].setPoint(3, point);
        this.segments[0].setPoint(2, control);
        this.knots[1] = buffer.readFloat(276638887);

        // Each iteration reads the point, the second vector and the knot in that order, which
        // fixes the wire layout.
        for (int i = 2; i < count; ++i)
        {
            Vector3 nextPoint = Vector3.obtain(buffer);
            Vector3 nextOffset = Vector3.obtain(buffer);
            Vector3 nextDifference = Vector3.difference(nextPoint, nextOffset);
            nextOffset.returnToPool();
            Vector3 nextControl = nextDifference;
            nextControl.add(nextPoint);
            this.appendSegment(nextPoint, nextControl, buffer.readFloat(276638887));
        }
    }

    /**
     * The integer part picks the segment and the fraction is its local t; for example, 1.25
     * samples segment 1 at 0.25.
     */
    public double[] pointAtParameter(float parameter)
    {
        int index = (int)parameter;
        if (index < this.segments.length)
        {
            return this.segments[index].pointAt(parameter - (float)index);
        }
        else
        {
            return this.segments[this.segments.length - 1].pointAt(1.0F);
        }
    }

    public int getControlCount()
    {
        return this.segments.length;
    }

    public double[] pointAtLength(float length)
    {
        float start = 0.0F;
        float end = 0.0F;
        for (int i = 0; i < this.segments.length; ++i)
        {
            end += this.segments[i].getLength();
            if (length < end)
            {
                float t = this.segments[i].parameterAtLength(length - start);
                return this.segments[i].pointAt(t);
            }
            start = end;
        }
        return this.segments[this.segments.length - 1].pointAt(1.0F);
    }

    /**
     * Grows both arrays by one, copying them on each call. The new segment begins at the last
     * segment's point 3, and its point 1 is that point plus the difference of the last segment's
     * points 3 and 2.
     */
    void appendSegment(Vector3 point, Vector3 control, float knot)
    {
        BezierSegment[] grown = new BezierSegment[this.segments.length + 1];
        System.arraycopy(this.segments, 0, grown, 0, this.segments.length);
        BezierSegment segment = new BezierSegment();
        BezierSegment last = this.segments[this.segments.length - 1];
        segment.setPoint(0, last.getPoint(3));
        Vector3 difference = Vector3.difference(last.getPoint(3), last.getPoint(2));
        segment.setPoint(1, Vector3.sum(last.getPoint(3), difference));
        segment.setPoint(3, point);
        segment.setPoint(2, control);
        grown[grown.length - 1] = segment;
        this.segments = grown;
        float[] grownKnots = new float[this.knots.length + 1];
        System.arraycopy(this.knots, 0, grownKnots, 0, this.knots.length);
        grownKnots[grownKnots.length - 1] = knot;
        this.knots = grownKnots;
    }

    /**
     * Performs the same computation as interpolateKnot.
     */
    public float sampleKnot(float position)
    {
        int index = (int)position;
        if (index + 1 < this.knots.length)
        {
            float from = this.knots[index];
            float to = this.knots[index + 1];
            float fraction = position - (float)index;
            return fraction * to + (1.0F - fraction) * from;
        }
        else
        {
            return this.knots[this.knots.length - 1];
        }
    }

    /**
     * Performs the same computation as interpolateKnot.
     */
    public float lerpKnot(float position)
    {
        int index = (int)position;
        if (index + 1 < this.knots.length)
        {
            float from = this.knots[index];
            float to = this.knots[index + 1];
            float fraction = position - (float)index;
            return fraction * to + (1.0F - fraction) * from;
        }
        else
        {
            return this.knots[this.knots.length - 1];
        }
    }

    /**
     * Performs the same computation as interpolateKnot.
     */
    public float blendKnot(float position)
    {
        int index = (int)position;
        if (index + 1 < this.knots.length)
        {
            float from = this.knots[index];
            float to = this.knots[index + 1];
            float fraction = position - (float)index;
            return fraction * to + (1.0F - fraction) * from;
        }
        else
        {
            return this.knots[this.knots.length - 1];
        }
    }
}

/*
 * Stores a row-major 3×3 rotation matrix in a nine-element array, starting as the identity, and
 * converts it to a quaternion. The conversion chooses among four formulas so that the divisor is
 * built from the largest available quantity.
 */
package unnamed;

public final class RotationMatrix
{
    public float[] elements = new float[9];

    public Quaternion toQuaternion()
    {
        Quaternion c = new Quaternion();
        // d is 1 plus the trace. For the identity, d = 4, so f = 4, w = 0.25 * 4 = 1 and x, y and
        // z are 0.
        double d = 1.0F + this.elements[0] + this.elements[4] + this.elements[8];
        float f;

        // Below this threshold f would approach zero, so the largest diagonal entry decides which
        // component carries the square root instead.
        if (d > 1.0E-8D)
        {
            f = (float)(Math.sqrt(d) * 2.0D);
            c.x = (this.elements[7] - this.elements[5]) / f;
            c.y = (this.elements[2] - this.elements[6]) / f;
            c.z = (this.elements[3] - this.elements[1]) / f;
            c.w = 0.25F * f;
        }
        else if (this.elements[0] > this.elements[4] && this.elements[0] > this.elements[8])
        {
            f = (float)(Math.sqrt(1.0F + this.elements[0] - this.elements[4] - this.elements[8]) * 2.0D);
            c.x = 0.25F * f;
            c.y = (this.elements[3] + this.elements[1]) / f;
            c.z = (this.elements[2] + this.elements[6]) / f;
            c.w = (this.elements[7] - this.elements[5]) / f;
        }
        else if (this.elements[4] > this.elements[8])
        {
            f = (float)(Math.sqrt(1.0F + this.elements[4] - this.elements[0] - this.elements[8]) * 2.0D);
            c.x = (this.elements[3] + this.elements[1]) / f;
            c.y = 0.25F * f;
            c.z = (this.elements[7] + this.elements[5]) / f;
            c.w = (this.elements[2] - this.elements[6]) / f;
        }
        else
        {
            // This branch is reached when element 8 is not smaller than the other diagonal entries
            // by the tests above.
            f = (float)(Math.sqrt(1.0F + this.elements[8] - this.elements[0] - this.elements[4]) * 2.0D);
            c.x = (this.elements[2] + this.elements[6]) / f;
            c.y = (this.elements[7] + this.elements[5]) / f;
            c.z = 0.25F * f;
            c.w = (this.elements[3] - this.elements[1]) / f;
        }

        return c;
    }

    void setIdentity()
    {
        this.elements[0] = 1.0F;
        this.elements[1] = 0.0F;
        this.elements[2] = 0.0F;
        this.elements[3] = 0.0F;
        this.elements[4] = 1.0F;
        this.elements[5] = 0.0F;
        this.elements[6] = 0.0F;
        this.elements[7] = 0.0F;
        this.elements[8] = 1.0F;
    }

    public RotationMatrix()
    {
        this.setIdentity();
    }
}

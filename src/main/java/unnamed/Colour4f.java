package unnamed;

/**
 * A colour or any four floats handed to a shader as one vector: red, green, blue and alpha.
 */
public class Colour4f {

   public float red;
   public float green;
   public float blue;
   public float alpha;

   public Colour4f() {
   }

   public Colour4f(float red, float green, float blue, float alpha) {
      this.set(red, green, blue, alpha);
   }

   public void set(float red, float green, float blue, float alpha) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
   }

   /**
    * Unpacks an ARGB int, each channel 0..255 becoming 0..1: 0x80ff0000 gives red 1, alpha about
    * 0.502.
    */
   public void setArgb(int argb) {
      this.alpha = (float)(argb >>> 24) / 255.0F;
      this.red = (float)(argb >> 16 & 255) / 255.0F;
      this.green = (float)(argb >> 8 & 255) / 255.0F;
      this.blue = (float)(argb & 255) / 255.0F;
   }

   /**
    * Multiplies red, green and blue by alpha; alpha itself is kept.
    */
   public void premultiply() {
      this.red *= this.alpha;
      this.green *= this.alpha;
      this.blue *= this.alpha;
   }
}

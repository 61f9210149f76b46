package unnamed;

/**
 * A point light in the scene: its position, the radius it reaches, its colour and its
 * intensity. The renderer makes them; a loc collects the lights of the tiles it stands on so its
 * model can be lit by them.
 */
public class Light {

   int x;
   int y;
   int z;
   int radius;
   int color;
   float intensity;

   Light(int x, int y, int z, int radius, int color, float intensity) {
      this.x = x;
      this.y = y;
      this.z = z;
      this.radius = radius;
      this.color = color;
      this.intensity = intensity;
   }

   /**
    * Sets the intensity for the current frame; Vibrato calls this for flickering lights.
    */
   void setOpacity(float intensity, int dummy) {
      this.intensity = intensity;
   }
}

package unnamed;

public interface EnvelopeSet {
   SoundEnvelope getGradient(int id);

   SoundEnvelope getShade(int id);

   SoundEnvelope getTint(int id);

   /**
    * getBlend takes two ids; the other three take a single id each.
    */
   SoundEnvelope getBlend(int first, int second);
}

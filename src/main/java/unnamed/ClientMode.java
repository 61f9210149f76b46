package unnamed;

/**
 * The nine client modes, in the order MixerController.getModes lists them.
 */
public class ClientMode {
   public static final ClientMode MODE_A = new ClientMode();
   public static final ClientMode MODE_B = new ClientMode();
   public static final ClientMode MODE_C = new ClientMode();
   public static final ClientMode MODE_D = new ClientMode();
   public static final ClientMode MODE_E = new ClientMode();
   public static final ClientMode MODE_F = new ClientMode();
   public static final ClientMode MODE_G = new ClientMode();
   public static final ClientMode MODE_H = new ClientMode();
   public static final ClientMode MODE_I = new ClientMode();

   ClientMode() {
   }
}

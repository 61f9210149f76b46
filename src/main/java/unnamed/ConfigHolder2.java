package unnamed;

/**
 * The address of the media stream server. The setmediastream command and the server's stream
 * address packet set it; outside the live environment its ports follow the world id.
 */
public class ConfigHolder2 {
   public static WorldAddress instance;
}

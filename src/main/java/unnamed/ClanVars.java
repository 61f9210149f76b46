package unnamed;

/**
 * The values of the clan vars, or null before the server creates them. The clan var packet
 * creates them on first use; the reset packet drops them.
 */
public class ClanVars {
   public static StateBox current;
}

package unnamed;

/**
 * How long a variable lives. GLOBAL values are kept in the local store between sessions, TRACKED
 * values are compared with what the server last sent, and LOCAL values live only for the
 * session. A variable whose definition names none is LOCAL.
 */
public class Shape {
   public static final Shape LOCAL = new Shape(0);
   public static final Shape GLOBAL = new Shape(1);
   public static final Shape TRACKED = new Shape(2);
   public static final Shape DEFAULT = LOCAL;
   public final int id;

   Shape(int id) {
      this.id = id;
   }
}

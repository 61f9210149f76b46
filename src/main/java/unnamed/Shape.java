package unnamed;

/**
 * How long a variable lives. GLOBAL values are kept in the local store between sessions, TRACKED
 * values are compared with what the server last sent, and LOCAL values live only for the
 * session. A variable whose definition names none is LOCAL.
 */
public class Shape implements Indexed2 {
   public static final Shape LOCAL = new Shape(0);
   public static final Shape GLOBAL = new Shape(1);
   public static final Shape TRACKED = new Shape(2);
   public static final Shape DEFAULT = LOCAL;
   public final int id;

   Shape(int id) {
      this.id = id;
   }

   /**
    * The lifetimes a definition may name, looked up by the id it stores.
    */
   static Shape[] getShapes(int dummy) {
      return new Shape[]{LOCAL, GLOBAL, TRACKED};
   }

   @Override
   public int getIndex() {
      return this.id;
   }

   @Override
   public int getPriority() {
      return this.id;
   }
}

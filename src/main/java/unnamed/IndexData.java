package unnamed;

/**
 * The declaration of one shader program parameter: its type, name, semantic suffix, array width
 * and element type. Each program back end builds its own parameter object (a TypeBase) from it.
 */
public class IndexData {
   PacketType type;
   String name;
   String suffix;
   /**
    * The number of elements; read it as width * 914710413.
    */
   int width;
   PacketType baseType;
}

package unnamed;

/**
 * The type of a variable, an enum's keys or values, or a param. A definition names its type by the
 * type's id (a byte, or a smart short in the newer opcodes) or, in the older opcodes, by its cp1252
 * char. The type gives the base type that holds its values (which stack a value goes on, which
 * class it is decoded as) and the value a variable of the type has before anything sets it.
 * The ids and chars of the types are in no file of the tree: the two types below are the ones the
 * readers name, with only what the readers show (base type and default).
 */
public class VarType implements Indexed2 {
   /**
    * Whole numbers. A new int array of this type starts filled with 0, every other int array with
    * -1; a variable of a domain that has no default of its own reads -1 for this type.
    */
   public static final VarType INT = new VarType(-1, '\0', RenderHelper.INT_TYPE, Integer.valueOf(0));

   /**
    * Text: params of this type give ownerName, and only enums with these values can be searched by
    * a string value.
    */
   public static final VarType STRING = new VarType(-1, '\0', RenderHelper.OBJECT_TYPE, "");

   final int id;
   final char legacyChar;
   final RenderHelper baseType;
   final Object defaultValue;

   VarType(int id, char legacyChar, RenderHelper baseType, Object defaultValue) {
      this.id = id;
      this.legacyChar = legacyChar;
      this.baseType = baseType;
      this.defaultValue = defaultValue;
   }

   @Override
   public int getIndex() {
      return this.id;
   }

   @Override
   public int getPriority() {
      return this.id;
   }

   /**
    * The base type: its javaClass is the class a value is decoded as.
    */
   public RenderHelper getBaseType(byte dummy) {
      return this.baseType;
   }

   /**
    * The value a variable of this type has before anything sets it.
    */
   public Object getDefaultValue(short dummy) {
      return this.defaultValue;
   }

   /**
    * All types, for IndexedLookup.findByIndex by id.
    */
   static VarType[] getAll(byte dummy) {
      return new VarType[] { INT, STRING };
   }

   /**
    * The type whose char is code, or null.
    */
   static VarType fromChar(char code, byte dummy) {
      VarType[] types = getAll((byte) 0);
      for (int i = 0; i < types.length; i++) {
         VarType type = types[i];
         if (type.legacyChar == code) {
            return type;
         }
      }
      return null;
   }
}

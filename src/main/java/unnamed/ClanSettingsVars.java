package unnamed;

/**
 * The variables of a clan's settings as the store the script ops read and write: a variable is the
 * extra setting of the settings table under the variable's slot, an int, a long or a string. A
 * setting that is missing, or of another kind, reads as 0, 0L or null, like an unset variable of a
 * StateBox. Bit-packed variables go through the variable that holds them, as in DataAccessor.
 */
public class ClanSettingsVars implements ValueStore {
   final RecordTable settings;

   ClanSettingsVars(RecordTable settings) {
      this.settings = settings;
   }

   /**
    * The store of the given settings, for the clan settings variable domain of a script run.
    */
   static ClanSettingsVars wrap(RecordTable settings, byte dummy) {
      return new ClanSettingsVars(settings);
   }

   @Override
   public int getIntValue(ScriptState2 variable, int dummy) {
      Integer value = this.settings.getIntegerAt(498910371 * variable.slotIndex);
      return value == null ? 0 : value.intValue();
   }

   @Override
   public int peekIntValue(ScriptState2 variable) {
      return this.getIntValue(variable, 0);
   }

   @Override
   public void setIntValue(ScriptState2 variable, int value, int dummy) {
      this.settings.setIntValue(498910371 * variable.slotIndex, value, (byte) 0);
   }

   @Override
   public void putIntValue(ScriptState2 variable, int value) {
      this.setIntValue(variable, value, 0);
   }

   @Override
   public long getLongValue(ScriptState2 variable, int dummy) {
      Long value = this.settings.getLongAt(498910371 * variable.slotIndex, 0);
      return value == null ? 0L : value.longValue();
   }

   @Override
   public long peekLongValue(ScriptState2 variable) {
      return this.getLongValue(variable, 0);
   }

   @Override
   public long readLongValue(ScriptState2 variable) {
      return this.getLongValue(variable, 0);
   }

   @Override
   public void setLongValue(ScriptState2 variable, long value) {
      this.settings.setLongEntry(498910371 * variable.slotIndex, value);
   }

   @Override
   public void putLongValue(ScriptState2 variable, long value) {
      this.setLongValue(variable, value);
   }

   @Override
   public void storeLongValue(ScriptState2 variable, long value) {
      this.setLongValue(variable, value);
   }

   @Override
   public Object getObjectValue(ScriptState2 variable, short dummy) {
      return this.settings.getStringAt(498910371 * variable.slotIndex, 0);
   }

   @Override
   public Object peekObjectValue(ScriptState2 variable) {
      return this.getObjectValue(variable, (short) 0);
   }

   @Override
   public Object readObjectValue(ScriptState2 variable) {
      return this.getObjectValue(variable, (short) 0);
   }

   @Override
   public Object fetchObjectValue(ScriptState2 variable) {
      return this.getObjectValue(variable, (short) 0);
   }

   /**
    * Only strings are kept in the settings; the value must be a String (or null, stored as "").
    */
   @Override
   public void setObjectValue(ScriptState2 variable, Object value, int dummy) {
      this.settings.setStringValue(498910371 * variable.slotIndex, (String) value, 0);
   }

   @Override
   public void putObjectValue(ScriptState2 variable, Object value) {
      this.setObjectValue(variable, value, 0);
   }

   @Override
   public void storeObjectValue(ScriptState2 variable, Object value) {
      this.setObjectValue(variable, value, 0);
   }

   @Override
   public int readEncodedValue(ProtocolDecoder decoder, byte dummy) {
      return decoder.readBitsChecked(this.getIntValue(decoder.component, 0), (byte) 4);
   }

   @Override
   public int getEncodedValue(ProtocolDecoder decoder) {
      return this.readEncodedValue(decoder, (byte) 0);
   }

   @Override
   public void decodeIntValue(ProtocolDecoder decoder, int value, int dummy) throws ConfigException {
      this.setIntValue(decoder.component, decoder.insertBitsChecked(this.getIntValue(decoder.component, 0), value, (byte) 116), 0);
   }

   @Override
   public void decodeInt(ProtocolDecoder decoder, int value) throws ConfigException {
      this.decodeIntValue(decoder, value, 0);
   }

   @Override
   public void decodeIntField(ProtocolDecoder decoder, int value) throws ConfigException {
      this.decodeIntValue(decoder, value, 0);
   }

   @Override
   public void decodeIntEntry(ProtocolDecoder decoder, int value) throws ConfigException {
      this.decodeIntValue(decoder, value, 0);
   }
}

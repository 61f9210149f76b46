package unnamed;

/**
 * Values kept per script variable (ScriptState2) and per packed variable (ProtocolDecoder): ints,
 * longs and objects. Scripts read and write them through the store of the right scope.
 */
public interface ValueStore {
   int getIntValue(ScriptState2 script, int unused);

   void setObjectValue(ScriptState2 script, Object value, int unused);

   void setIntValue(ScriptState2 script, int value, int unused);

   void decodeIntValue(ProtocolDecoder protocolDecoder, int value, int unused) throws ConfigException;

   void setLongValue(ScriptState2 script, long value);

   Object getObjectValue(ScriptState2 script, short unused);

   void decodeInt(ProtocolDecoder protocolDecoder, int value) throws ConfigException;

   int peekIntValue(ScriptState2 script);

   int getEncodedValue(ProtocolDecoder protocolDecoder);

   void putIntValue(ScriptState2 script, int value);

   long peekLongValue(ScriptState2 script);

   Object peekObjectValue(ScriptState2 script);

   Object readObjectValue(ScriptState2 script);

   void putLongValue(ScriptState2 script, long value);

   long getLongValue(ScriptState2 script, int unused);

   void decodeIntField(ProtocolDecoder protocolDecoder, int value) throws ConfigException;

   void decodeIntEntry(ProtocolDecoder protocolDecoder, int value) throws ConfigException;

   void storeLongValue(ScriptState2 script, long value);

   void putObjectValue(ScriptState2 script, Object value);

   void storeObjectValue(ScriptState2 script, Object value);

   int readEncodedValue(ProtocolDecoder protocolDecoder, byte unused);

   long readLongValue(ScriptState2 script);

   Object fetchObjectValue(ScriptState2 script);
}

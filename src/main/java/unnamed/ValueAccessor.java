/*
 * Adapts a SceneActor's attribute table to ValueStore: each method takes its slot from the script
 * state's slotIndex times 498910371, then reads or writes an int, long or object there. The decode
 * methods do a read-modify-write of one int slot: they read the current value, merge in the new
 * one through insertBitsChecked and write the result back. The encoded readers pass the slot's
 * current int to readBitsChecked. Many methods are same-behavior aliases; some wrap runtime errors
 * and some do not.
 */
package unnamed;

public class ValueAccessor implements ValueStore {

   /**
    * Must be non-null before any accessor runs, since every method dereferences holder.attributes.
    */
   SceneActor holder;

   @Override
   public void decodeInt(ProtocolDecoder record, int value) throws ConfigException {
      // record.component names the slot for both the read and the write, so the merged value goes
      // back where it came from. If insertBitsChecked throws, setIntValue is never called and the
      // slot keeps its old value.
      this.setIntValue(
              record.component,
              record.insertBitsChecked(this.getIntValue(record.component, -1519520004), value, (byte) 38),
              -1250147664
      );
   }

   @Override
   public int getIntValue(ScriptState2 state, int unused) {
      try {
         // Every slot-based accessor applies this same multiplier to slotIndex; a new accessor
         // must use it too, or it will address a different slot.
         return this.holder.attributes.getInt(state.slotIndex * 498910371, 1221441710);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rp.k(" + ')');
      }
   }

   @Override
   public void setObjectValue(ScriptState2 state, Object value, int unused) {
      try {
         this.holder.attributes.setObject(498910371 * state.slotIndex, value, (byte) 39);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rp.l(" + ')');
      }
   }

   @Override
   public Object getObjectValue(ScriptState2 state, short unused) {
      try {
         return this.holder.attributes.getObject(state.slotIndex * 498910371, 1416211200);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rp.o(" + ')');
      }
   }

   @Override
   public long getLongValue(ScriptState2 state, int unused) {
      try {
         return this.holder.attributes.getLong(state.slotIndex * 498910371, 1380432520);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rp.e(" + ')');
      }
   }

   @Override
   public void setIntValue(ScriptState2 state, int value, int unused) {
      try {
         this.holder.attributes.setInt(state.slotIndex * 498910371, value, 2118022741);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rp.p(" + ')');
      }
   }

   @Override
   public void setLongValue(ScriptState2 state, long value) {
      try {
         this.holder.attributes.setLong(state.slotIndex * 498910371, value);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rp.a(" + ')');
      }
   }

   @Override
   public void putLongValue(ScriptState2 state, long value) {
      this.holder.attributes.setLong(state.slotIndex * 498910371, value);
   }

   @Override
   public void decodeIntValue(ProtocolDecoder record, int value, int unused) throws ConfigException {
      // Same merge as decodeInt, but runtime failures are wrapped with this method's tag.
      try {
         this.setIntValue(
                 record.component,
                 record.insertBitsChecked(
                         this.getIntValue(record.component, 644942663), value, (byte) 110
                 ),
                 -183854019
         );
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rp.v(" + ')');
      }
   }

   @Override
   public int peekIntValue(ScriptState2 state) {
      return this.holder.attributes.getInt(state.slotIndex * 498910371, 1221441710);
   }

   @Override
   public int getEncodedValue(ProtocolDecoder record) {
      // The slot's current int is passed to readBitsChecked, so the result reflects the latest set
      // or decode on that slot.
      return record.readBitsChecked(
              this.getIntValue(record.component, 1202781872), (byte) 4
      );
   }

   @Override
   public Object peekObjectValue(ScriptState2 state) {
      return this.holder.attributes.getObject(state.slotIndex * 498910371, 1416211200);
   }

   @Override
   public void storeLongValue(ScriptState2 state, long value) {
      this.holder.attributes.setLong(state.slotIndex * 498910371, value);
   }

   @Override
   public long peekLongValue(ScriptState2 state) {
      return this.holder.attributes.getLong(state.slotIndex * 498910371, 1380432520);
   }

   @Override
   public Object readObjectValue(ScriptState2 state) {
      return this.holder.attributes.getObject(state.slotIndex * 498910371, 1416211200);
   }

   ValueAccessor(SceneActor holder) {
      try {
         this.holder = holder;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rp.<init>(" + ')');
      }
   }

   @Override
   public Object fetchObjectValue(ScriptState2 state) {
      return this.holder.attributes.getObject(state.slotIndex * 498910371, 1416211200);
   }

   @Override
   public void decodeIntField(ProtocolDecoder record, int value) throws ConfigException {
      this.setIntValue(
              record.component,
              record.insertBitsChecked(this.getIntValue(record.component, -1814515897), value, (byte) 91),
              -1521718248
      );
   }

   @Override
   public int readEncodedValue(ProtocolDecoder record, byte unused) {
      try {
         return record.readBitsChecked(
                 this.getIntValue(record.component, -1398828006), (byte) 4
         );
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rp.n(" + ')');
      }
   }

   @Override
   public void decodeIntEntry(ProtocolDecoder record, int value) throws ConfigException {
      this.setIntValue(
              record.component,
              record.insertBitsChecked(this.getIntValue(record.component, -1830198172), value, (byte) 28),
              -2009215439
      );
   }

   @Override
   public long readLongValue(ScriptState2 state) {
      return this.holder.attributes.getLong(state.slotIndex * 498910371, 1380432520);
   }

   @Override
   public void putIntValue(ScriptState2 state, int value) {
      // Unlike setIntValue, this and the other put and store aliases let runtime errors through
      // without the wrapper tag.
      this.holder.attributes.setInt(state.slotIndex * 498910371, value, 2049782316);
   }

   @Override
   public void putObjectValue(ScriptState2 state, Object value) {
      this.holder.attributes.setObject(498910371 * state.slotIndex, value, (byte) -4);
   }

   @Override
   public void storeObjectValue(ScriptState2 state, Object value) {
      this.holder.attributes.setObject(498910371 * state.slotIndex, value, (byte) -3);
   }

   static final void getTableSize(ClientScriptState state, byte dummy) {
      try {
         // Pushes the current size of fallbackSprite's item collection onto the int stack without
         // reading any argument first.
         state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = TransformedEntity.fallbackSprite
                 .getItems(1543125421)
                 .size();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrapError(e, "rp.zd(" + ')');
      }
   }
}

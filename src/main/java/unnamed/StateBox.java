package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The values of one domain's vars, keyed by var id. Only the vars that hold a value are kept; a
 * var with no value reads as 0 (int and long) or null. Iterating gives one HashKey (tag = var id,
 * key = value) per stored var.
 */
public class StateBox implements Iterable {
   /**
    * The domain whose var types the ids refer to.
    */
   final RecordBase domain;
   final HashMap values;

   StateBox(RecordBase domain) {
      this.domain = domain;
      this.values = new HashMap();
   }

   public Object getObject(int id, int unused) {
      return this.values.get(Integer.valueOf(id));
   }

   public int getInt(int id, int unused) {
      Object value = this.values.get(Integer.valueOf(id));
      return value == null ? 0 : ((Integer) value).intValue();
   }

   public long getLong(int id, int unused) {
      Object value = this.values.get(Integer.valueOf(id));
      return value == null ? 0L : ((Long) value).longValue();
   }

   public void setObject(int id, Object value, byte unused) {
      this.putEntry(id, value, unused);
   }

   public void setInt(int id, int value, int unused) {
      this.values.put(Integer.valueOf(id), Integer.valueOf(value));
   }

   public void setLong(int id, long value) {
      this.values.put(Integer.valueOf(id), Long.valueOf(value));
   }

   /**
    * A null value removes the var, so it reads as unset again.
    */
   public void putEntry(int id, Object value, byte unused) {
      if (value == null) {
         this.values.remove(Integer.valueOf(id));
      } else {
         this.values.put(Integer.valueOf(id), value);
      }
   }

   public void remove(int id, int unused) {
      this.values.remove(Integer.valueOf(id));
   }

   public void clear(int unused) {
      this.values.clear();
   }

   @Override
   public Iterator iterator() {
      List entries = new ArrayList(this.values.size());
      for (Map.Entry entry : (Iterable<Map.Entry>) this.values.entrySet()) {
         entries.add(new HashKey(((Integer) entry.getKey()).intValue(), entry.getValue()));
      }
      return entries.iterator();
   }
}

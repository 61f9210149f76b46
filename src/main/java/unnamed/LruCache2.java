package unnamed;

/**
 * Cost-bounded cache like ClientEvents, but keyed by a Span (a key object that gives its own long
 * hash and equality) instead of a bare long. Each value is held beside its key under the key's
 * hash, and a lookup returns it only when the stored key is the same as the one asked for, so two
 * keys with the same hash never hand out each other's value.
 */
public final class LruCache2 {

   final ClientEvents entries;

   public LruCache2(int capacity) {
      this.entries = new ClientEvents(capacity);
   }

   public Object get(Span key) {
      Object[] pair = (Object[]) this.entries.get(key.getEnd());
      if (pair == null || !key.isSameAs((Span) pair[0])) {
         return null;
      }
      return pair[1];
   }

   /**
    * The key is kept as given, so the caller must not change it afterwards.
    */
   public void put(Object value, Span key) {
      this.entries.put(new Object[]{key, value}, key.getEnd());
   }

   public void clear() {
      this.entries.clearAll(0);
   }

   /**
    * Drops the entries that are only softly held.
    */
   public void trim() {
      this.entries.removeFlagged(0);
   }

   /**
    * Ages every entry; one untouched for more than maxAge passes is then only softly held.
    */
   public void trimTo(int maxAge) {
      this.entries.promote(maxAge, 0);
   }
}

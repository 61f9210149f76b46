/*
 * Declares two Object lookups: one by id and index, one by index alone.
 */
package unnamed;

public interface ObjectTable {
   Object getObject(int id, int index);

   Object getObjectAt(int index);
}

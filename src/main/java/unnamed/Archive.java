package unnamed;

/**
 * A list of records of one type, read by id. getValue gives the number of records; getCount,
 * getSize, getLength and getLimit give the same number. getCachedRecord and findRecord do what
 * getRecord does.
 */
public interface Archive extends Iterable {
   Cacheable getRecord(int id, int dummy);

   Cacheable getCachedRecord(int id);

   Cacheable findRecord(int id);

   int getValue(byte dummy);

   int getCount();

   int getSize();

   int getLength();

   int getLimit();
}

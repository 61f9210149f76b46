package unnamed;

/**
 * A delta to the settings table: the record updates (AddEntryUpdate, SetBoolValueUpdate and the
 * others) are built for one of these and keep it as their owner.
 */
public class SearchQuery {
}

package unnamed;

/**
 * A delta to the settings table: the older record updates (the RecordUpdate subclasses) are built
 * for one of these and keep it as their owner; the delta reader itself is WidgetGroup.
 */
public class SearchQuery {
}

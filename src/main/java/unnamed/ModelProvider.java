/*
 * Contract for looking up WidgetDefinition objects by id, implemented by ModelCache2.
 */
package unnamed;

public interface ModelProvider {

	WidgetDefinition fetchOrCreate(int id);

	WidgetDefinition fetchOrCreateChecked(int id, byte unused);

	WidgetDefinition fetch(int id);
}

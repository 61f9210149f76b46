/*
 * Lookups that return a CacheDef by id, one with an extra flags value.
 */
package unnamed;

public interface DefinitionSource {
	CacheDef getDefinition(int id);

	CacheDef loadDefinition(int id);

	CacheDef fetchDefinition(int id);
  CacheDef getDefinitionAt(int id, int flags);
}

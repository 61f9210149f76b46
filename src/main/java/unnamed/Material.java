/*
 * Looks up SceneObjectDef values by id through three methods.
 */
package unnamed;

public interface Material
{
	SceneObjectDef lookup(int id, byte flag);
	
	SceneObjectDef find(int id);
	
	SceneObjectDef fetch(int id);
}

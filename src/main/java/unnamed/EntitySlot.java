/*
 * Holds an entity, a slot number, start and end indices and a step count; activeSlots is one
 * static list shared by every instance.
 */
package unnamed;

public class EntitySlot extends EventDispatcher
{
    SceneEntity entity;
    static NodeList2 activeSlots = new NodeList2();
    int slot;
    static int instanceCount = 0;
    int startIndex;
    int endIndex;
    int stepCount;


	EntitySlot()
	{
		
	}
}

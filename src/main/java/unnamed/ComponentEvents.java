package unnamed;

/**
 * Opening a sub-interface on a component. The open sub-interfaces are the SizedBox nodes of
 * client.openInterfaces, keyed by the id of the component they sit on; a box's height is the
 * interface id and its width the kind (3 for the links that close with their parent).
 */
public class ComponentEvents {

   /**
    * Opens sub on the component parentId. A sub-interface already open there is closed first, and
    * released unless it holds the same interface. The interface is then loaded with keys (null for
    * none), the parent is laid out again with the new interface inside it (flag is handed on to
    * every component's update, as in InterfaceUtil.redrawWidget), and the interface's load-time
    * work is queued as for a new top-level interface.
    */
   static void open(int parentId, SizedBox sub, int[] keys, boolean flag, byte dummy) {
      int interfaceId = sub.height * 1960427217;
      SizedBox current = (SizedBox) client.openInterfaces.get(parentId);
      if (null != current) {
         LongHashTable.removeLinkedSubs(current, current.height * 1960427217 != interfaceId, false, -1949566390);
      }
      client.openInterfaces.put(sub, parentId);
      ObjectDefinition.loadGroup(interfaceId, keys);
      ObjectDefinition parent = ComponentLoader.findBlock(parentId, (short) -14203);
      if (null != parent) {
         CachedArchive.markSoundSlot(parent, (short) 492);
         InterfaceUtil.redrawWidget(PendingMessage.sceneItems[parentId >>> 16].components, parent, flag, 0);
      }
      Pool.loadSprite(interfaceId, keys, 0);
   }
}

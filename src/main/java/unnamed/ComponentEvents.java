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
    * none), the parent is laid out again with the new interface inside it and the interface's
    * load-time work is queued as for a new top-level interface. Unless skipRefresh is set, the root
    * interface then gets event 1 (a sub-interface changed), as after closing or moving one.
    */
   static void open(int parentId, SizedBox sub, int[] keys, boolean skipRefresh, byte dummy) {
      int interfaceId = sub.height * 1960427217;
      SizedBox current = (SizedBox) client.openInterfaces.get(parentId);
      if (null != current) {
         LongHashTable.removeLinkedSubs(current, current.height * 1960427217 != interfaceId, skipRefresh, -1949566390);
      }
      client.openInterfaces.put(sub, parentId);
      ObjectDefinition.loadGroup(interfaceId, keys);
      ObjectDefinition parent = ComponentLoader.findBlock(parentId, (short) -14203);
      if (null != parent) {
         CachedArchive.markSoundSlot(parent, (short) 492);
         InterfaceUtil.redrawWidget(PendingMessage.sceneItems[parentId >>> 16].components, parent, false, 0);
      }
      Pool.loadSprite(interfaceId, keys, 0);
      if (!skipRefresh && -1 != client.rootInterfaceId * -1899467487) {
         ModelCache5.playEffect(client.rootInterfaceId * -1899467487, 1, (byte) -45);
      }
   }
}

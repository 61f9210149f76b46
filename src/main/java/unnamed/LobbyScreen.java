package unnamed;

/**
 * The lobby's screen, shown when the client enters state 5. The defaults name its root interface
 * (Config.settings.baseY, -1 for none), as they name the login screen's (baseX), which
 * ClassInstanceFactory.resetSession shows.
 */
public class LobbyScreen {

   /**
    * With reload, the root interface is unloaded, every open interface is closed and the lobby's
    * root interface is loaded in their place. Without it the interfaces are left as they are.
    */
   static void show(boolean reload, int dummy) {
      if (!reload) {
         return;
      }

      if (-1899467487 * client.rootInterfaceId != -1) {
         ObjectDefinition.resetGroup(client.rootInterfaceId * -1899467487);
      }

      for (SizedBox box = (SizedBox) client.openInterfaces.firstNode((byte) -12); box != null; box = (SizedBox) client.openInterfaces.nextInBucket(292963226)) {
         if (!box.isLinkedToNext((byte) 4)) {
            // entry was removed while iterating, start again from the head
            box = (SizedBox) client.openInterfaces.firstNode((byte) -126);
            if (null == box) {
               break;
            }
         }

         LongHashTable.removeLinkedSubs(box, true, false, -1949566390);
      }

      client.rootInterfaceId = 2142284063;
      client.openInterfaces = new LongHashTable(8);
      ObjectFactory.initArrays(-1708730460);
      client.rootInterfaceId = -1629753545 * Config.settings.baseY;
      if (-1 != client.rootInterfaceId * -1899467487) {
         InterfaceUtil.updateClientLayout(false, -1785220545);
         InterfaceUtil.invalidateAll((short) -7581);
         Pool.loadSprite(-1899467487 * client.rootInterfaceId, (int[]) null, 192998938);
      }
   }
}

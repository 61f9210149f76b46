/*
 * Groups static client helpers. They draw map markers for active NPCs on the current level and
 * pick between a name and an alternative name on the script object stack. They also set
 * client.localCalendar from a millisecond time and rebuild the display canvas with new keyboard
 * and mouse handlers. The constructor always throws, so the class is used only through its static
 * members.
 */
package unnamed;

import java.awt.Color;
import java.util.Date;

public class Renderer {
    public static TaggedTextRenderer baseSprite;
    public static Sprite sprite;

    Renderer() throws Throwable {
	throw new Error();
    }

    static void drawPlayers
	(CanvasRenderer worldRenderer, int xOffset, int zOffset,
	 ObjectDefinition varBlock, Clip worldEntity, int x, int y, int set) {
	// Walks the first npcCount ids in npcIndices, skipping ids with no table entry, inactive NPCs,
	// and NPCs whose level differs from sceneCache.level.
	for (int i = 0; i < 887495425 * client.npcCount; i++) {
	    Wrapper node = ((Wrapper)
				     (client.npcTable.get
				      (client.npcIndices[i])));
	    if (null != node) {
		NpcActor player
		    = (NpcActor) node.value;
		if (player.isActive(916646990)
		    && (player.level
			== (ScriptOps4.sceneCache
				.level))) {
		    ObjectDefinition2 def = player.definition;
		    // A definition with transforms is replaced by the child resolved through the var
		    // provider, which may be null and is checked below.
		    if (def != null && null != def.transforms)
			def = def.getChildDefinition (VarContext.varProvider,
								VarContext.varProvider,
							       820030037);
		    if (null != def && def.visible && def.showOnMap) {
			Vector3 vector
			    = player.getTransform().location;
			// Each coordinate is divided by 128 before the subtraction, giving a tile delta, e.g.
			// x 1000 and xOffset 640 give 7 - 5 = 2.
			int tileX
			    = (int) vector.x / 128 - xOffset / 128;
			int tileY
			    = (int) vector.z / 128 - zOffset / 128;
			// An ambientFactor other than -1 is drawn as that map icon; -1 falls back to
			// markerSprites[1].
			if (1937599527 * def.ambientFactor != -1)
			    MapIconRenderer.drawIcon
				(worldRenderer, worldEntity, varBlock, x, y, tileX,
				 tileY, 1937599527 * def.ambientFactor,
				 (byte) -28);
			else
			    ActionQueue.drawMarker
				(varBlock, worldEntity, x, y, tileX, tileY,
				 TextUtils.markerSprites[1],
				 295312850);
		    }
		}
	    }
	}
    }

    static final void getDisplayName(ClientScriptState state, int unused) {
        // Both strings are dropped in one step before they are read, and one is pushed back below,
        // so the stack shrinks by one overall.
        state.objectStackSize -= -1262666058 ;

        // pop the name and the alternative name:
        String name = (String) state.objectStack[-1930397485  * state.objectStackSize ];
        String nick = (String) state.objectStack[-1930397485  * state.objectStackSize + 1];

        // push the alternative name if the local player's profile has the flag set, else the name:
        if (null != ScriptOps4.sceneCache.chatProfile
            && ScriptOps4.sceneCache.chatProfile.useDisplayName) {
            state.objectStack[(state.objectStackSize += 1516150619 ) * -1930397485 - 1] = nick;
        } else {
            state.objectStack[(state.objectStackSize += 1516150619 ) * -1930397485 - 1] = name;
        }
    }

    static void setCalendarTime (long time) {
        client.localCalendar.setTime(new Date(time));
    }

    static void resetCanvas(int i) {
        // The old keyboard and mouse are closed before the canvas is recreated, and new ones are
        // attached only to the new displayCanvas.
        CameraController.keyboard.close((byte) 109 );
        VarGroup.mouse.shutdown(-1132872506 );
        
        UserProfile.clientInstance.recreateCanvas(1391371512 );
        CanvasHolder.displayCanvas.setBackground(Color.black );
        client.canvasState = -2071280807 ;
        CameraController.keyboard = KeyTableReader.wrapComponent(CanvasHolder.displayCanvas, (byte) 1 );
        
        VarGroup.mouse = VarGroup.createMouse(CanvasHolder.displayCanvas, true, -2120992325 );
    }
    static int mapIndex;
}

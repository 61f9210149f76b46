/*
 * Component key whose three value lookups act alike: each returns -1 when the component's
 * pendingHandler is VarType.INT, and otherwise asks that handler for its default value. The static
 * helpers are separate. They reset per-frame selection and cursor state, map three audio-option
 * keys to 1, 0 or -1, and store login details before switching the game state.
 */
package unnamed;

final class ScriptStateKey extends ComponentKey {
    @Override
    Object resolveValueQuiet(ScriptState2 component) {
        if(VarType.INT == component.pendingHandler) {
            return -1;
        } else {
            return component.pendingHandler.getDefaultValue((short)30777);
        }
    }

    ScriptStateKey(BitMask mask, int id, boolean first, boolean second) {
        super(mask, id, first, second, null);
    }

    @Override
    Object resolveValue(ScriptState2 component) {
        if(VarType.INT == component.pendingHandler) {
            return -1;
        } else {
            return component.pendingHandler.getDefaultValue((short)4751);
        }
    }

    @Override
    Object resolveValueAt(ScriptState2 component, int index) {
        if(VarType.INT == component.pendingHandler) {
            return -1;
        } else {
            return component.pendingHandler.getDefaultValue((short)13845);
        }
    }

    /**
     * The particle groups are ticked first, with this cycle as their time. The cursor is that of
     * the menu entry under the mouse, else the default one.
     */
    static final void resetFrameState(int dummy) {
        ComponentManager.updateTasks(ScriptOps3.cachedHandler, client.cycle);
        if(-1 != -1899467487 * client.rootInterfaceId) {
            SceneHelper.clearScene(-1899467487 * client.rootInterfaceId, (byte) -89);
        }

        // Each flag's value is copied into prevSelected before being cleared, so the previous
        // frame's selection stays readable.
        for(int i = 0; i < client.rectangleCount * -1881551401; ++i) {
            client.prevSelected[i] = client.selected[i];
            client.selected[i] = false;
        }

        client.activeGroupId = client.cycle * 1943645395;
        if(-1 != client.rootInterfaceId * -1899467487) {
            // The count is cleared only after the copy loop, so the loop above still covered every
            // rectangle of the previous frame.
            client.rectangleCount = 0;
            AnimationData.resetCache(222044686);
        }

        ScriptOps3.cachedHandler.flush();
        SceneManager.renderScene(ScriptOps3.cachedHandler, -1760086146);
        int selectionId = ObjectEntry.findHoveredIndex(172747414);
        if(-1 == selectionId) {
            selectionId = client.targetDefaultCursor * 343772343;
        }

        // If the default cursor is also -1, the client's fallback id is used.
        if(selectionId == -1) {
            selectionId = -1648030229 * client.fallbackId;
        }

        HuffmanCodec.updateCursor(selectionId, 1332267500);
        client.pendingFlag = 0;
    }

    /**
     * Keys are tested in the order A, B, C, so if two option keys are equal the first wins. A key
     * matching none returns -1.
     */
    public static int getBoolFlagAsInt(int key, int dummy) {
        if(-1590351841 * AudioOptions.slotIdFirst == key) {
            return AudioOptions.flagValueA?1:0;
        } else if(AudioOptions.sceneIdFirst * 108999971 == key) {
            return AudioOptions.flagValueB?1:0;
        } else {
            return 920675401 * AudioOptions.slotIdSecond == key?(AudioOptions.flagValueC?1:0):-1;
        }
    }

    static final void resetStateCallback(ClientScriptState state, int dummy) {
        SyncFlusher.resetClientState(-990490170);
    }

    public static void setPendingLoginDetails(String loginName, String password, String authToken, boolean rememberLogin, int dummy) {
        // A name longer than 320 characters, or a call before isReady returns true, leaves the
        // session untouched. Otherwise the session is cleared first, so no field from an earlier
        // login is kept, and the game state is then set to 2.
        if(loginName.length() > 320) {
            ;
        } else if(!SceneModelDef.isReady((byte)6)) {
            ;
        } else {
            LoginSession.clearSession();
            LoginSession.loginUser = loginName;
            LoginSession.loginPass = password;
            LoginSession.loginCode = authToken;
            LoginSession.remember = rememberLogin;
            ConfigDefinition2.setGameState(2, -2137376367);
        }
    }
}

/*
 * Implements IndexListener with an operation read from a packet. The constructor reads an unsigned
 * short into offsetX and an unsigned byte into offsetY. Each listener callback passes both values
 * to Layout.setChildValueAt, then calls getBaseKey on the child that offsetX selects. Static
 * script operations pop arguments from a ClientScriptState's int and object stacks, act on var
 * groups, configs or the camera, and push results back. These static operations share no state
 * with the listener instance.
 */
package unnamed;

public class AnimationOpA implements IndexListener
{
    @Override
    public void updateIndex(Layout index, byte b) {
        // The three callbacks make the same two calls, differing only in their trailing constant
        // arguments.
        index.setChildValueAt(2115243355 * offsetX, 579367491 * offsetY, -444239708);
        index.getChild(2115243355 * offsetX, -2129332604).getBaseKey(-35354981);
    }
    
    @Override
    public void addIndex(Layout index) {
        index.setChildValueAt(2115243355 * offsetX, 579367491 * offsetY, 1287756924);
        index.getChild(2115243355 * offsetX, -1889177295).getBaseKey(-35354981);
    }
    
    @Override
    public void removeIndex(Layout index) {
        index.setChildValueAt(2115243355 * offsetX, 579367491 * offsetY, -1715969429);
        index.getChild(2115243355 * offsetX, -1602038325).getBaseKey(-35354981);
    }
    
    /**
     * The packet must carry the short before the byte, since offsetX is read first.
     */
    AnimationOpA(StoreSize owner, Buffer packet) {
        storeSize = owner;
        offsetX = packet.readUnsignedShort((byte) -110) * 839211731;
        offsetY = packet.readUnsignedByte(-784974514) * -429004181;
    }
    StoreSize storeSize;
    int offsetY;
    int offsetX;
    
    /**
     * A new ModelSettings listener is queued only when PingListenerService.start() returns true;
     * the argument is unused.
     */
    public static void checkAndRun(int dum) {
        if (PingListenerService.start()) {
            TaskQueue.addListener((new ModelSettings()), -1927151153);
        }
    }

    static int counter;

    static void opIsInGroup (ClientScriptState state, int dummy)
    {
        // The slot second from the top names a VarGroup and the top slot holds the value tested.
        // The 1 or 0 result overwrites the group slot, and the next line drops the top slot by the
        // same step the push operations here use.
        state.intStack[-40654783  * state.intStackSize - 2] =
            ((VarGroup) DefinitionRegistry.varGroups.lookup(
                    state.intStack[-40654783  * state.intStackSize - 2], 1198804161 ))
                .contains(VarContext.varProvider, state.intStack[state.intStackSize * -40654783 - 1], (short) 736 )
            ? 1 : 0;
        state.intStackSize -= 201091009 ;
    }

    static final void opMoveTo (ClientScriptState state, int dummy) {
        // The secondary frame is used when useSecondary is set, otherwise the primary frame; its
        // definition and table go to MoveToHandler.
        ScriptFrame target = (state.useSecondary ? state.secondaryFrame : state.primaryFrame);
        MoveToHandler.handleMoveTo (target.definition, target.table, state, -1462827128 );
    }

    static final void opSetTransform (ClientScriptState state, int dummy)
        throws CameraException
    {
        // Pops all four arguments in one step, then reads x, y, z and a duration in milliseconds
        // upward from the new stack size.
        state.intStackSize -= 804364036;
        int x = state.intStack[-40654783  * state.intStackSize];
        int y = state.intStack[1  + state.intStackSize * -40654783];
        int z = state.intStack[state.intStackSize * -40654783 + 2];
        int duration = state.intStack[-40654783 * state.intStackSize + 3];
        Vector3 position = Vector3.obtain(x, y, z);
        // -1 stands for an unbounded coordinate
        if (-1.0F == position.x)
            position.x = (1.0F / 0.0F);
        if (-1.0F == position.y)
            position.y = (1.0F / 0.0F);
        if (position.z == -1.0F)
            position.z = (1.0F / 0.0F);
        CacheEntry.camera.setTarget(position, 1470461655);
        // The duration is converted from milliseconds to seconds, e.g. 1500 becomes 1.5F.
        CacheEntry.camera.setTransitionTime((float) duration / 1000.0F, 896698177);
        position.returnToPool();
    }

    static final void opSetPosition
        (ClientScriptState state, byte dummy) throws CameraException {
        state.intStackSize -= 804364036;
        // Uses the same four-argument layout as opSetTransform, but -1 is not mapped to infinity
        // and the vector goes straight to moveCameraTo.
        float x = (float) (state.intStack[state.intStackSize * -40654783]);
        float y = (float) (state.intStack[1 + -40654783 * state.intStackSize]);
        float z = (float) (state.intStack[2 + -40654783 * state.intStackSize]);
        float duration = (float) state.intStack[3 + -40654783 * state.intStackSize] / 1000.0F;
        CacheEntry.camera.moveCameraTo(Vector3.obtain(x, y, z),
                                           duration, (short) -14646);
    }

    static void opGetVarName
        (ClientScriptState state, int dum) {
        // Pops two ints at once: the lower slot is the var group id op and the upper slot is the
        // config id.
        state.intStackSize -= 402182018 ;
        int op = state.intStack[state.intStackSize * -40654783];
        int id = state.intStack[1  + -40654783 * state.intStackSize];
        DecodableConfig config = (DecodableConfig) ConfigCache.configs
                .lookup(id, -347533384 );

        // Configs in the default state yield their string, which goes to the object stack; others
        // yield an int, which goes to the int stack. An op of -1 pushes the raw value, and any
        // other op routes it through that VarGroup's transform.
        if (config.isDefaultState(-1624786139)) {
            String name = config.stringValue;
            if (-1 == op) {
                state.objectStack[(state.objectStackSize += 1516150619 ) * -1930397485 - 1] = name;
            } else {
                state.objectStack[(state.objectStackSize += 1516150619 ) * -1930397485 - 1]
                        = ((VarGroup) DefinitionRegistry.varGroups.lookup(op, -1157701550)).transformName(id, name, -1769779562 );
            }
        } else {

            int value = (213104173 * config.intValue);
            if (op == -1) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1]
                        = value;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1]
                        = (((VarGroup) DefinitionRegistry.varGroups.lookup(op, -204912894)).transformValue(id, value, 2090616565));
            }
        }
    }

}

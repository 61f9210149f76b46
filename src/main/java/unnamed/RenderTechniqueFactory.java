/*
 * Builds a renderer for a source object by reading its MovementFlags type, creating the matching
 * renderer class and casting the source to the type that class takes. Most renderers receive the
 * GroupCache requirementA, and several also receive requirementB. The WALL case instead gets the
 * single InterfaceState that getTextureCache creates lazily. Static helpers pop a string operand
 * from a script state and queue a preload request for a slot.
 */
package unnamed;

public class RenderTechniqueFactory {

    /**
     * A null source, or a type matching none of the eleven checked values, returns null. Each cast
     * assumes the source's runtime class fits, and a mismatch throws ClassCastException. For
     * example, a source reporting MovementFlags.EMPTY is cast to ChunkIndex and wrapped in a
     * FitScreenView that uses requirementA only.
     */
    public Renderer createRenderer(RenderableSource source, int dummy) {
        if (null == source) {
            return null;
        } else {
            MovementFlags type =  source.getBankAt(-1304676369);
            if (MovementFlags.NONE == type) {
                return new NullLabelWidget((ScriptHandler) source);
            } else if (type == MovementFlags.WALL) {
                return new TextOverlayRenderer( this.getTextureCache( (byte) 28), (WidgetConfig) source);
            } else if (type == MovementFlags.CORNER) {
                return new ClientScript(this.requirementA, (SceneObjectDef) source);
            } else if (type == MovementFlags.FLOOR) {
                return new ClientScriptSub1(requirementA, (SceneObjectDefSub1) source);
            } else if (MovementFlags.BLOCKED == type) {
                return new ProgressOverlaySub2(this.requirementA, requirementB, (OverlayConfigSub2) source);
            } else if (type == MovementFlags.ROOF) {
                return new ProgressOverlaySub3(this.requirementA, requirementB, (OverlayConfigSub3) source);
            } else if (type == MovementFlags.OPEN) {
                return new ProgressOverlaySub1(this.requirementA, this.requirementB, (OverlayConfigSub1) source);
            } else if (type == MovementFlags.DOOR) {
                return new SpriteLoader3(this.requirementA, requirementB, (TextEncoder2) source);
            } else if (MovementFlags.EMPTY == type) {
                return new FitScreenView(requirementA, (ChunkIndex) source);
            } else if (type == MovementFlags.WATER) {
                return new ProgressOverlaySub1Sub1( this.requirementA, requirementB, (OverlayConfigSub1Sub1) source);
            } else {
                return MovementFlags.BRIDGE == type ? new TextEncoder(requirementA, requirementB, (ActionHandler) source) : null;
            }
        }
    }

    InterfaceState interfaceState;

    /**
     * Creates the InterfaceState on first use and returns the same instance afterwards, so every
     * WALL renderer from this factory shares it.
     */
    InterfaceState getTextureCache(byte b) {
        if (null == interfaceState) {
            interfaceState = new InterfaceState();
        }

        return interfaceState;
    }

    /**
     * Set by the constructor and passed unchanged to the renderers.
     */
    GroupCache requirementA;
    GroupCache requirementB;

    public RenderTechniqueFactory(GroupCache requirementA, GroupCache requirementB) {
        this.requirementA = requirementA;
        this.requirementB = requirementB;
    }

    /**
     * Builds a new three-element array on each call, so a caller can modify its copy without
     * affecting others.
     */
    public static Alignment[] defaultModes(int dummy) {
        return new Alignment[]{Alignment.NONE, Alignment.CENTER, Alignment.RIGHT};
    }

    /**
     * Same steps as RenderStateSub1.popStringOperand, except that the result goes to
     * altObjectResult and hasResult is set.
     */
    static final void popStringOperandAlt(ObjectDefinition scriptVar, ScriptOperand op, ClientScriptState state, short dummy) {
        String str = (String) state.objectStack[(state.objectStackSize -= 1516150619) * -1930397485];
        int[] intArr = ScriptStack.readIntArray(str,  state,  889576067);
        if (intArr != null) {
            str = str.substring(0, str.length() - 1);
        }

        scriptVar.altObjectResult = ScriptArgs.popArgs(str,  state,  '\uff00');
        scriptVar.hasResult = true;
    }

    /**
     * Queues a request for one slot of FrameHolder.activeSlots. Nothing happens when there are no
     * slots, when slotIndex is outside the slot count, or when the slot's state is anything but
     * -1.
     */
    public static final void sendPreloadRequest(int slotIndex, byte dummy) {
        if (FrameHolder.activeSlots == null) {
        } else {
            if (slotIndex < 0 || slotIndex >= 1754263655 * FrameHolder.activeSlots.slotCount) {
                return;
            }

            RecordSlot slot = FrameHolder.activeSlots.slots[slotIndex];
            if (slot.state != -1) {
                return;
            }
            PacketSender writer = ResourceEntry.getActiveView((byte) 21);
            // The leading byte gives the payload length: 2 for the short slot index plus the
            // name's null-terminated length, matching the two writes that follow.
            PacketRequest request = ShaderSupport.createStateNode( OpcodeTable.WRITE_OPCODE, writer.outKeys,  852043838);
            request.buffer.writeByteValue(2 + CachedDefinitionLoader.getNullTerminatedLength( slot.name, (byte) -82), (byte) -62);
            request.buffer.writeShortValue(slotIndex,  1076793294);
            request.buffer.writeString(slot.name,  -1054474757);
            writer.queuePacket(request, (byte) 88);
        }
    }
}

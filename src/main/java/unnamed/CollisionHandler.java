/*
 * Computes a fade factor between 0 and 1 from where the owner's anchor point sits inside a
 * rectangle centred on a region's target. Four ScriptCallback entry points run the same
 * computation. Each reads the centre and the inner and outer ranges from the MovementController
 * passed as source, the anchor from the shared SpriteManager, and the rectangle width and height
 * from args[0] and args[1]. It then writes the factor into both result[0] and result[1]. The entry
 * points differ only in the getter arguments and in apply's error wrapping, and the class also
 * carries three static script operations on a ClientScriptState int stack.
 */
package unnamed;

class CollisionHandler implements ScriptCallback {

    /**
     * Supplies the anchor position that every callback measures against; it is fixed at
     * construction.
     */
    final SpriteManager owner;

    CollisionHandler(SpriteManager owner) {
        this.owner = owner;
    }

    @Override
    public void apply(Object source, float[] result, Object[] args, int ignored) {
        try {
            MovementController region = (MovementController)source;
            Vector3 center = region.getTarget(-762115648);
            float innerRange = region.getSpeedY(1983318330);
            float outerRange = region.getSpeedX(359236868);
            Vector3 camera = this.owner.getAnchorPos((byte) -86);
            float distance = Vector3.difference(center, camera).length();
            float factor = 0.0F;
            // The straight-line distance check comes first; the rectangle test below is reached
            // only within outerRange and uses x and y alone.
            if(distance >= outerRange) {
                factor = 0.0F;
            } else {
                float width = (Float)args[0];
                float height = (Float)args[1];
                // The inequalities are strict, so an anchor exactly on an edge counts as outside
                // and leaves the factor at 0; inside, edgeX and edgeY are always positive.
                if(camera.x > center.x - width / 2.0F && camera.x < center.x + width / 2.0F && camera.y > center.y - height / 2.0F && camera.y < center.y + height / 2.0F) {
                    float toRight = Math.abs(camera.x - (width / 2.0F + center.x));
                    float toLeft = Math.abs(camera.x - (center.x - width / 2.0F));
                    float toTop = Math.abs(camera.y - (height / 2.0F + center.y));
                    float toBottom = Math.abs(camera.y - (center.y - height / 2.0F));
                    // Distance from the nearest edge is scaled so the factor reaches 1 once the
                    // anchor is fadeWidth in from that edge. If outerRange equals innerRange, 1/0
                    // gives infinity and the clamp turns any inside point into 1. If innerRange is
                    // larger, the factors go negative and clamp to 0.
                    float fadeWidth = outerRange - innerRange;
                    float edgeX = Math.min(toRight, toLeft);
                    float edgeY = Math.min(toTop, toBottom);
                    float factorX = 1.0F / fadeWidth * edgeX;
                    float factorY = 1.0F / fadeWidth * edgeY;
                    factorX = Math.max(factorX, 0.0F);
                    factorX = Math.min(factorX, 1.0F);
                    factorY = Math.max(factorY, 0.0F);
                    factorY = Math.min(factorY, 1.0F);
                    // Taking the smaller axis factor makes the fade follow whichever edge is
                    // closest.
                    factor = Math.min(factorX, factorY);
                }
            }

            result[0] = factor;
            result[1] = factor;
        } catch (RuntimeException ex) {
            // Any runtime failure, such as a ClassCastException from the casts above, is wrapped
            // with a tag before being rethrown.
            throw ErrorReporter.wrapError(ex, "es.p(" + ')');
        }
    }

    @Override
    public void applyTo(Object source, float[] result, Object[] args) {
        MovementController region = (MovementController)source;
        Vector3 center = region.getTarget(813874786);
        float innerRange = region.getSpeedY(611583337);
        float outerRange = region.getSpeedX(359236868);
        Vector3 camera = this.owner.getAnchorPos((byte) -88);
        float distance = Vector3.difference(center, camera).length();
        float factor = 0.0F;
        if(distance >= outerRange) {
            factor = 0.0F;
        } else {
            float width = (Float)args[0];
            float height = (Float)args[1];
            if(camera.x > center.x - width / 2.0F && camera.x < center.x + width / 2.0F && camera.y > center.y - height / 2.0F && camera.y < center.y + height / 2.0F) {
                float toRight = Math.abs(camera.x - (width / 2.0F + center.x));
                float toLeft = Math.abs(camera.x - (center.x - width / 2.0F));
                float toTop = Math.abs(camera.y - (height / 2.0F + center.y));
                float toBottom = Math.abs(camera.y - (center.y - height / 2.0F));
                float fadeWidth = outerRange - innerRange;
                float edgeX = Math.min(toRight, toLeft);
                float edgeY = Math.min(toTop, toBottom);
                float factorX = 1.0F / fadeWidth * edgeX;
                float factorY = 1.0F / fadeWidth * edgeY;
                factorX = Math.max(factorX, 0.0F);
                factorX = Math.min(factorX, 1.0F);
                factorY = Math.max(factorY, 0.0F);
                factorY = Math.min(factorY, 1.0F);
                factor = Math.min(factorX, factorY);
            }
        }

        result[0] = factor;
        result[1] = factor;
    }

    @Override
    public void evaluate(Object source, float[] result, Object[] args) {
        MovementController region = (MovementController)source;
        Vector3 center = region.getTarget(1191237939);
        float innerRange = region.getSpeedY(99916220);
        float outerRange = region.getSpeedX(359236868);
        Vector3 camera = this.owner.getAnchorPos((byte) -83);
        float distance = Vector3.difference(center, camera).length();
        float factor = 0.0F;
        if(distance >= outerRange) {
            factor = 0.0F;
        } else {
            float width = (Float)args[0];
            float height = (Float)args[1];
            if(camera.x > center.x - width / 2.0F && camera.x < center.x + width / 2.0F && camera.y > center.y - height / 2.0F && camera.y < center.y + height / 2.0F) {
                float toRight = Math.abs(camera.x - (width / 2.0F + center.x));
                float toLeft = Math.abs(camera.x - (center.x - width / 2.0F));
                float toTop = Math.abs(camera.y - (height / 2.0F + center.y));
                float toBottom = Math.abs(camera.y - (center.y - height / 2.0F));
                float fadeWidth = outerRange - innerRange;
                float edgeX = Math.min(toRight, toLeft);
                float edgeY = Math.min(toTop, toBottom);
                float factorX = 1.0F / fadeWidth * edgeX;
                float factorY = 1.0F / fadeWidth * edgeY;
                factorX = Math.max(factorX, 0.0F);
                factorX = Math.min(factorX, 1.0F);
                factorY = Math.max(factorY, 0.0F);
                factorY = Math.min(factorY, 1.0F);
                factor = Math.min(factorX, factorY);
            }
        }

        result[0] = factor;
        result[1] = factor;
    }

    @Override
    public void compute(Object source, float[] result, Object[] args) {
        MovementController region = (MovementController)source;
        Vector3 center = region.getTarget(626856953);
        float innerRange = region.getSpeedY(1691533610);
        float outerRange = region.getSpeedX(359236868);
        Vector3 camera = this.owner.getAnchorPos((byte) -128);
        float distance = Vector3.difference(center, camera).length();
        float factor = 0.0F;
        if(distance >= outerRange) {
            factor = 0.0F;
        } else {
            float width = (Float)args[0];
            float height = (Float)args[1];
            if(camera.x > center.x - width / 2.0F && camera.x < center.x + width / 2.0F && camera.y > center.y - height / 2.0F && camera.y < center.y + height / 2.0F) {
                float toRight = Math.abs(camera.x - (width / 2.0F + center.x));
                float toLeft = Math.abs(camera.x - (center.x - width / 2.0F));
                float toTop = Math.abs(camera.y - (height / 2.0F + center.y));
                float toBottom = Math.abs(camera.y - (center.y - height / 2.0F));
                float fadeWidth = outerRange - innerRange;
                float edgeX = Math.min(toRight, toLeft);
                float edgeY = Math.min(toTop, toBottom);
                float factorX = 1.0F / fadeWidth * edgeX;
                float factorY = 1.0F / fadeWidth * edgeY;
                factorX = Math.max(factorX, 0.0F);
                factorX = Math.min(factorX, 1.0F);
                factorY = Math.max(factorY, 0.0F);
                factorY = Math.min(factorY, 1.0F);
                factor = Math.min(factorX, factorY);
            }
        }

        result[0] = factor;
        result[1] = factor;
    }

    /**
     * Shrinks the stack, then compares the value at the new top index with the one just above it.
     * On inequality it adds the operand stored for the current instruction to programCounter, so
     * the jump is relative. Equal values fall through with the counter unchanged.
     */
    static final void opBranchIfNotEqual(ClientScriptState state, int ignored) {
        try {
            state.intStackSize -= 402182018;
            boolean notEqual = state.intStack[1 + state.intStackSize * -40654783] != state.intStack[state.intStackSize * -40654783];
            if(notEqual) {
                state.programCounter += -1554985777 * state.intOperands[state.programCounter * 1776597551];
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "es.ah(" + ')');
        }
    }

    /**
     * Pops an id, resolves it to an ObjectDefinition through ComponentLoader.findBlock, and pushes
     * that definition's fontId into the freed slot, leaving the stack depth unchanged overall.
     */
    static final void opPushSecondAttribute(ClientScriptState state, byte ignored) {
        try {
            ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -24347);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1209506367 * definition.fontId;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "es.sa(" + ')');
        }
    }

    /**
     * Pops an id and pushes 1 when client.entryTable holds an entry for it, else 0. Because of the
     * cast to SizedBox, a present entry of another type throws rather than reading as absent.
     */
    static final void opIsObjectPresent(ClientScriptState state, int ignored) {
        try {
            int id = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            if((SizedBox)client.entryTable.get(id) != null) {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 1;
            } else {
                state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
            }

        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "es.tj(" + ')');
        }
    }
}

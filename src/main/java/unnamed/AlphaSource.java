/*
 * Supplies alpha levels and a few client-script stack operations. The three AlphaProvider getters
 * each read one value from ConfigRegistry.current.buttonSettingsAlt under a different key and
 * divide it by 255.0F, so a stored 255 yields 1.0 and 51 yields 0.2. The static methods each work
 * on a ClientScriptState: they read their arguments from its int stack and write any result back
 * to it. Every method that catches a RuntimeException rethrows it through ErrorReporter.wrapError
 * with a short tag.
 */
package unnamed;

class AlphaSource implements AlphaProvider {

    final SpriteManager outer;

    @Override
    public float getBaseAlpha() {
        return ConfigRegistry.current.buttonSettingsAlt.getValue(-394454582) / 255.0F;
    }

    @Override
    public float getTargetAlpha() {
        return ConfigRegistry.current.buttonSettingsAlt.getValue(119041645) / 255.0F;
    }

    AlphaSource(SpriteManager manager) {
        this.outer = manager;
    }

    /**
     * The int argument plays no part. The result comes from a third config key and is scaled by
     * 255 like the other two getters.
     */
    @Override
    public float getAlpha(int unused) {
        try {
            return ConfigRegistry.current.buttonSettingsAlt.getValue(525639905) / 255.0F;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fg.p(" + ')');
        }
    }

    /**
     * Sorts over the whole range, from index 0 to keys.length - 1, and passes values along with
     * keys. An empty keys array gives an end index of -1.
     */
    public static void sortByKeys(String[] keys, int[] values, byte unused) {
        try {
            Kind.sortStrings(keys, values, 0, keys.length - 1, (byte) -14);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fg.a(" + ')');
        }
    }

    /**
     * Pops one int and looks up its ObjectDefinition through ComponentLoader.findBlock. It then
     * pushes the state from that definition's component settings, so the result goes into the slot
     * the argument came from.
     */
    static final void stackPushWidgetValue(ClientScriptState state, int unused) {
        try {
            ObjectDefinition definition = ComponentLoader.findBlock(state.intStack[(state.intStackSize -= 201091009) * -40654783], (short) -7455);
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = client.getComponentSettings(definition).getState(-769162670);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fg.th(" + ')');
        }
    }

    static final void stackSendCommand(ClientScriptState state, byte unused) {
        try {
            // The stack size is lowered first. The two adjacent ints at the new top are then
            // passed in that order to sharedBuffer.write, and nothing is pushed back.
            state.intStackSize -= 603273027;
            EntryCache.sharedBuffer.write(state.intStack[-40654783 * state.intStackSize], state.intStack[1 + state.intStackSize * -40654783], (byte) 105);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fg.ui(" + ')');
        }
    }

    /**
     * Casts a ray from the renderer position toward a point raised heightOffset above the entity
     * and intersects it with a sphere around the entity. It pushes 0 and then the horizontal angle
     * from the chosen hit point to the sphere centre.
     */
    static final void stackPushAngleToTarget(ClientScriptState state, byte unused) {
        try {
            int heightOffset = state.intStack[(state.intStackSize -= 201091009) * -40654783];
            // This needs the flag set to YES and the toggle mode set to modeOne. Otherwise, or
            // when the ray misses the sphere, a RuntimeException is thrown and then wrapped.
            if (ScriptInfo.uiRenderer.getFlag(-1286629403) == Flagged.YES && ScriptInfo.uiRenderer.getToggleMode(-1585604779) == ToggleMode.modeOne) {
                ModelEntity entity = (ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte) 65);
                LeashRenderer renderer = (LeashRenderer) ScriptInfo.uiRenderer.getRenderer(-1206699053);
                Vector3 position = entity.getPosition();
                Vector3 raised = Vector3.obtain(position);
                raised.y += (float) heightOffset;
                Vector3 direction = Vector3.difference(renderer.getPosition(-1835198209), raised);
                direction.normalize();
                // The sphere radius is the length of the entity's base vector, and its centre is
                // the entity's unraised position.
                float radius = entity.getBaseVector().length();
                SphereIntersection.intersectSphere(renderer.getPosition(-1127099750), direction, position, radius, SphereIntersection.hits);
                Object placeholder = null;
                if (SphereIntersection.hits[0] == null) {
                    throw new RuntimeException("");
                } else {
                    Vector3 hit;
                    if (SphereIntersection.hits[1] == null) {
                        hit = SphereIntersection.hits[0];
                    } else {
                        float firstDistance = Vector3.difference(renderer.getPosition(-1083093347), SphereIntersection.hits[0]).length();
                        float secondDistance = Vector3.difference(renderer.getPosition(-1368447547), SphereIntersection.hits[1]).length();
                        // Use the farther of the two intersection points.
                        if (firstDistance < secondDistance) {
                            hit = SphereIntersection.hits[1];
                        } else {
                            hit = SphereIntersection.hits[0];
                        }
                    }

                    // The angle is taken from the hit point to the centre on the x/z plane only,
                    // so height does not affect it.
                    float angle = UpdateHandler2.normalizedAngle(position.x - hit.x, position.z - hit.z, (byte) 6);
                    state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = 0;
                    // The scaled angle is masked with 0x3fff, which keeps it in 0..16383 even when
                    // the product is negative. For example, -1 becomes 16383.
                    state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = (int) (2607.5945876176133 * angle) & 0x3fff;
                }
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fg.alg(" + ')');
        }
    }

    static final void stackPushFrameValue(ClientScriptState state, short unused) {
        try {
            // Pushes the value of the state's primaryFrame without popping anything.
            state.intStack[(state.intStackSize += 201091009) * -40654783 - 1] = state.primaryFrame.value;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "fg.abb(" + ')');
        }
    }

}

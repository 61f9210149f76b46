/*
 * Computes a two-value output for an actor relative to the owner's anchor position. The first step
 * is a proximity in 0..1, taken from how deep the anchor sits inside a box around the actor's
 * target. That proximity is then split between the two output slots by an angle built from the
 * camera yaw and the direction between the two points. applyTo, apply, evaluate and compute run
 * the same steps, and only apply routes RuntimeExceptions through ErrorReporter.wrapError. Each
 * call reads the camera state shared through ConfigDecoder.cameraMode, ScriptInfo.uiRenderer and
 * ConfigDefinition.cameraYaw. A separate static helper decodes movement data from a bit buffer and
 * checks that it was consumed up to an expected position.
 */
package unnamed;

/**
 * Bound to one SpriteManager at construction and holds no per-call state, so results depend only
 * on the arguments, the owner's anchor and the global camera fields read during the call.
 */
class CollisionVectorCallback implements ScriptCallback {

    /**
     * Supplies the anchor position that each actor's target is compared against; final and set
     * only by the constructor.
     */
    final SpriteManager owner;

    /**
     * actor must be a MovementController. extraParams[0] and extraParams[1] must hold boxed Floats
     * (width and height), and they are only read when the camera is closer than maxDist.
     */
    @Override
    public void applyTo(final Object actor,final float[] collisionOut,final Object[] extraParams) {
        // The cast throws ClassCastException for any other actor type. getSpeedY is later
        // subtracted from getSpeedX to give the ramp length used for proximity.
        MovementController actorState = (MovementController) actor;
        Vector3 targetPos = actorState.getTarget(-322784752);
        float radius = actorState.getSpeedY(1321602668);
        float maxDist = actorState.getSpeedX(359236868);
        Vector3 sourcePos = owner.getAnchorPos((byte) -116);
        // Only the length of delta and its x and y parts are used: the length drives the cutoff
        // and the distance blend, while x and y drive the angle.
        Vector3 delta = Vector3.difference(targetPos,sourcePos);
        float proximity = 0.0F;
        // 8192 and a distFactor of 0 are kept when delta has no x or y part, which puts all of the
        // proximity into collisionOut[0] and 0 into collisionOut[1].
        int pitch = 8192;
        float dist = delta.length();
        float distFactor = 0.0F;
        // At or beyond maxDist no box test or angle is computed, and both outputs end as 0.
        if (dist >= maxDist) {
            proximity = 0.0F;
        } else {
            float width = (Float) extraParams[0];
            float height = (Float) extraParams[1];
            // The anchor must lie strictly inside a width-by-height box centred on the target. On
            // an edge or outside the box, proximity stays 0, so both outputs are 0 whatever the
            // angle.
            if (sourcePos.x > targetPos.x - width / 2.0F && sourcePos.x < targetPos.x + width / 2.0F && sourcePos.y > targetPos.y - height / 2.0F && sourcePos.y < targetPos.y + height / 2.0F) {
                float d1 = Math.abs(sourcePos.x - (targetPos.x + width / 2.0F));
                float d2 = Math.abs(sourcePos.x - (targetPos.x - width / 2.0F));
                float d3 = Math.abs(sourcePos.y - (targetPos.y + height / 2.0F));
                float d4 = Math.abs(sourcePos.y - (targetPos.y - height / 2.0F));
                // Example: width 10 and height 6 around a target at (0,0), with the anchor at
                // (3,1), give horizontal 2 and vertical 2. With maxDist 20 and radius 4, distRange
                // is 16, so t1 = t2 = 0.125.
                float distRange = maxDist - radius;
                float horizontal = Math.min(d1,d2);
                float vertical = Math.min(d3,d4);
                float t1 = Math.max(1.0F / distRange * horizontal,0.0F);
                t1 = Math.min(t1,1.0F);
                float t2 = Math.max(vertical * (1.0F / distRange),0.0F);
                t2 = Math.min(t2,1.0F);
                // The smaller of t1 and t2 wins, so the edge nearest the anchor on either axis
                // controls the result. Proximity reaches 1 only when the anchor is at least
                // distRange from all four edges.
                proximity = Math.min(t1,t2);
            }
            if (0.0F != delta.x || 0.0F != delta.y) {
                if (1 == -532631733 * ConfigDecoder.cameraMode) {
                    // The yaw is negated and scaled by the same radians factor as atan2, so this
                    // branch treats getYaw as radians. The extra -4096 is a quarter of the
                    // 16384-unit turn.
                    float alpha = ScriptInfo.uiRenderer.getYaw(782173124);
                    if (delta.x != 0.0F || delta.y != 0.0F) {
                        // 2607.59... converts radians into 14-bit angle units (16384 per turn)
                        pitch = (int) (2607.5945876176133 * (alpha * -1.0F)) - (int) (Math.atan2(delta.x,delta.y) * 2607.5945876176133) - 4096;
                        // Masking wraps any negative or oversized sum into 0..16383. The fold
                        // below then mirrors the upper half, so pitch becomes the angular distance
                        // from 0 in 0..8192; for example, 12000 becomes 4384.
                        pitch &= 16383;
                        if (pitch > 8192) {
                            pitch = 16384 - pitch;
                        }
                        // influence rises linearly from 8192 at distance 0 to 16384 at distance
                        // 4096 and stays there beyond it. For example, dist 2048 gives 12288.
                        int influence;
                        if (dist <= 0.0F) {
                            influence = 8192;
                        } else if (dist >= 4096.0F) {
                            influence = 16384;
                        } else {
                            float scaled = 8192.0F * (dist / 4096.0F) + 8192.0F;
                            influence = (int) scaled;
                        }
                        // The blend maps pitch 0..8192 onto (16384 - influence)/2 .. (16384 +
                        // influence)/2. At influence 8192 that is 4096..12288, pulled toward the
                        // middle; at 16384 it is the full 0..16384. Example: pitch 0 at dist 2048
                        // gives 2048.
                        pitch = (16384 - influence >> 1) + pitch * influence / 8192;
                    }
                    // Multiplying by 6.1035156E-5, which is 1/16384, turns the blended pitch into
                    // a distFactor in 0..1; the example's 2048 gives 0.125.
                    float px = pitch * 6.1035156E-5F;
                    distFactor = px;
                } else {
                    // In any other camera mode the yaw comes from the integer field
                    // ConfigDefinition.cameraYaw, scaled by a constant and used directly in angle
                    // units with no radians conversion. The wrap, fold, influence and blend steps
                    // then repeat the branch above.
                    int localStep = ConfigDefinition.cameraYaw * -279788587;
                    int directionAngle = (int) (Math.atan2(delta.x,delta.y) * 2607.5945876176133);
                    pitch = -localStep - directionAngle - 4096;
                    pitch &= 16383;
                    if (pitch > 8192) {
                        pitch = 16384 - pitch;
                    }
                    int influence;
                    if (dist <= 0.0F) {
                        influence = 8192;
                    } else if (dist >= 4096.0F) {
                        influence = 16384;
                    } else {
                        float scaled = 8192.0F * (dist / 4096.0F) + 8192.0F;
                        influence = (int) scaled;
                    }
                    // Same blend as in the other branch, with the two terms written in the
                    // opposite order.
                    pitch = pitch * influence / 8192 + (16384 - influence >> 1);
                    float px = pitch * 6.1035156E-5F;
                    distFactor = px;
                }
            }
        }
        // The outputs split proximity by equal power: with f = distFactor, out0 squared plus out1
        // squared equals proximity squared. Continuing the example, f = 0.125 gives out0 of about
        // 0.935 times proximity and out1 of about 0.354 times proximity.
        float finalRange = (float) (pitch < 0 ? proximity : proximity * Math.sqrt(1.0F - distFactor));
        float finalHeight = (float) (pitch < 0 ? -proximity : proximity * Math.sqrt(distFactor));
        // collisionOut needs at least two slots; only slots 0 and 1 are written.
        collisionOut[0] = finalRange;
        collisionOut[1] = finalHeight;
    }

    /**
     * Same computation as applyTo, but any RuntimeException is rethrown through
     * ErrorReporter.wrapError.
     */
    @Override
    public void apply(final Object actor,final float[] collisionOut,final Object[] extraParams,final int elapsed) {
        // Wrapping the whole body means a bad actor cast, a null or non-Float extraParams entry,
        // or a short collisionOut is reported through ErrorReporter.wrapError with the tag below
        // instead of escaping raw.
        try {
            MovementController actorState = (MovementController) actor;
            Vector3 targetPos = actorState.getTarget(-348119528);
            float radius = actorState.getSpeedY(1622882546);
            float maxDist = actorState.getSpeedX(359236868);
            Vector3 sourcePos = owner.getAnchorPos((byte) -34);
            Vector3 delta = Vector3.difference(targetPos,sourcePos);
            float proximity = 0.0F;
            int pitch = 8192;
            float dist = delta.length();
            float distFactor = 0.0F;
            // Any change to this formula has to be copied into applyTo, evaluate and compute so
            // all four keep giving the same outputs.
            if (dist >= maxDist) {
                proximity = 0.0F;
            } else {
                float width = (Float) extraParams[0];
                float height = (Float) extraParams[1];
                if (sourcePos.x > targetPos.x - width / 2.0F && sourcePos.x < targetPos.x + width / 2.0F && sourcePos.y > targetPos.y - height / 2.0F && sourcePos.y < targetPos.y + height / 2.0F) {
                    float d1 = Math.abs(sourcePos.x - (targetPos.x + width / 2.0F));
                    float d2 = Math.abs(sourcePos.x - (targetPos.x - width / 2.0F));
                    float d3 = Math.abs(sourcePos.y - (targetPos.y + height / 2.0F));
                    float d4 = Math.abs(sourcePos.y - (targetPos.y - height / 2.0F));
                    float distRange = maxDist - radius;
                    float horizontal = Math.min(d1,d2);
                    float vertical = Math.min(d3,d4);
                    float t1 = Math.max(1.0F / distRange * horizontal,0.0F);
                    t1 = Math.min(t1,1.0F);
                    float t2 = Math.max(vertical * (1.0F / distRange),0.0F);
                    t2 = Math.min(t2,1.0F);
                    proximity = Math.min(t1,t2);
                }
                if (0.0F != delta.x || 0.0F != delta.y) {
                    // Both camera branches produce a distFactor in 0..1, so the final split below
                    // behaves the same whichever mode is active.
                    if (1 == -532631733 * ConfigDecoder.cameraMode) {
                        float alpha = ScriptInfo.uiRenderer.getYaw(782173124);
                        if (delta.x != 0.0F || delta.y != 0.0F) {
                            pitch = (int) (2607.5945876176133 * (alpha * -1.0F)) - (int) (Math.atan2(delta.x,delta.y) * 2607.5945876176133) - 4096;
                            pitch &= 16383;
                            if (pitch > 8192) {
                                pitch = 16384 - pitch;
                            }
                            int influence;
                            if (dist <= 0.0F) {
                                influence = 8192;
                            } else if (dist >= 4096.0F) {
                                influence = 16384;
                            } else {
                                float scaled = 8192.0F * (dist / 4096.0F) + 8192.0F;
                                influence = (int) scaled;
                            }
                            pitch = (16384 - influence >> 1) + pitch * influence / 8192;
                        }
                        float px = pitch * 6.1035156E-5F;
                        distFactor = px;
                    } else {
                        int localStep = ConfigDefinition.cameraYaw * -279788587;
                        int directionAngle = (int) (Math.atan2(delta.x,delta.y) * 2607.5945876176133);
                        pitch = -localStep - directionAngle - 4096;
                        pitch &= 16383;
                        if (pitch > 8192) {
                            pitch = 16384 - pitch;
                        }
                        int influence;
                        if (dist <= 0.0F) {
                            influence = 8192;
                        } else if (dist >= 4096.0F) {
                            influence = 16384;
                        } else {
                            float scaled = 8192.0F * (dist / 4096.0F) + 8192.0F;
                            influence = (int) scaled;
                        }
                        pitch = pitch * influence / 8192 + (16384 - influence >> 1);
                        float px = pitch * 6.1035156E-5F;
                        distFactor = px;
                    }
                }
            }
            float finalRange = (float) (pitch < 0 ? proximity : proximity * Math.sqrt(1.0F - distFactor));
            float finalHeight = (float) (pitch < 0 ? -proximity : proximity * Math.sqrt(distFactor));
            // If collisionOut has only one slot, slot 0 is already written when the second
            // assignment fails and the error is wrapped.
            collisionOut[0] = finalRange;
            collisionOut[1] = finalHeight;
        } catch (RuntimeException runtimeException) {
            throw ErrorReporter.wrapError(runtimeException, "ei.p(" + ')');
        }
    }

    /**
     * Same computation as applyTo, with exceptions left unwrapped.
     */
    @Override
    public void evaluate(final Object actor, final float[] collisionOut, final Object[] extraParams) {
        // Unlike apply, evaluate lets a failed cast or unboxing propagate to the caller as the
        // original exception.
        MovementController actorState = (MovementController) actor;
        Vector3 targetPos = actorState.getTarget(-129068187);
        float radius = actorState.getSpeedY(1626680965);
        float maxDist = actorState.getSpeedX(359236868);
        Vector3 sourcePos = this.owner.getAnchorPos((byte) -22);
        Vector3 delta = Vector3.difference(targetPos, sourcePos);
        float proximity = 0.0F;
        int pitch = 8192;
        float dist = delta.length();
        float distFactor = 0.0F;
        if (dist >= maxDist) {
            proximity = 0.0F;
        } else {
            // Unboxing throws NullPointerException for a null entry and ClassCastException for a
            // non-Float one, and both reach the caller unwrapped. These entries are read only when
            // dist is below maxDist.
            float width = (Float) extraParams[0];
            float height = (Float) extraParams[1];
            if (sourcePos.x > targetPos.x - width / 2.0F && sourcePos.x < targetPos.x + width / 2.0F && sourcePos.y > targetPos.y - height / 2.0F && sourcePos.y < targetPos.y + height / 2.0F) {
                float d1 = Math.abs(sourcePos.x - (targetPos.x + width / 2.0F));
                float d2 = Math.abs(sourcePos.x - (targetPos.x - width / 2.0F));
                float d3 = Math.abs(sourcePos.y - (targetPos.y + height / 2.0F));
                float d4 = Math.abs(sourcePos.y - (targetPos.y - height / 2.0F));
                float distRange = maxDist - radius;
                float horizontal = Math.min(d1, d2);
                float vertical = Math.min(d3, d4);
                float t1 = Math.max(1.0F / distRange * horizontal, 0.0F);
                t1 = Math.min(t1, 1.0F);
                float t2 = Math.max(vertical * (1.0F / distRange), 0.0F);
                t2 = Math.min(t2, 1.0F);
                proximity = Math.min(t1, t2);
            }
            if (0.0F != delta.x || 0.0F != delta.y) {
                // The camera mode is read on every call, so a mode change takes effect at once
                // with no cached angle.
                if (1 == -532631733 * ConfigDecoder.cameraMode) {
                    float alpha = ScriptInfo.uiRenderer.getYaw(782173124);
                    if (delta.x != 0.0F || delta.y != 0.0F) {
                        pitch = (int) (2607.5945876176133 * (alpha * -1.0F)) - (int) (Math.atan2(delta.x, delta.y) * 2607.5945876176133) - 4096;
                        pitch &= 16383;
                        if (pitch > 8192) {
                            pitch = 16384 - pitch;
                        }
                        int influence;
                        if (dist <= 0.0F) {
                            influence = 8192;
                        } else if (dist >= 4096.0F) {
                            influence = 16384;
                        } else {
                            float scaled = 8192.0F * (dist / 4096.0F) + 8192.0F;
                            influence = (int) scaled;
                        }
                        pitch = (16384 - influence >> 1) + pitch * influence / 8192;
                    }
                    float px = pitch * 6.1035156E-5F;
                    distFactor = px;
                } else {
                    int localStep = ConfigDefinition.cameraYaw * -279788587;
                    int directionAngle = (int) (Math.atan2(delta.x, delta.y) * 2607.5945876176133);
                    pitch = -localStep - directionAngle - 4096;
                    pitch &= 16383;
                    if (pitch > 8192) {
                        pitch = 16384 - pitch;
                    }
                    int influence;
                    if (dist <= 0.0F) {
                        influence = 8192;
                    } else if (dist >= 4096.0F) {
                        influence = 16384;
                    } else {
                        float scaled = 8192.0F * (dist / 4096.0F) + 8192.0F;
                        influence = (int) scaled;
                    }
                    pitch = pitch * influence / 8192 + (16384 - influence >> 1);
                    float px = pitch * 6.1035156E-5F;
                    distFactor = px;
                }
            }
        }
        // The values are written straight into the array without temporaries. With a one-slot
        // array, slot 0 is set before the second write fails.
        collisionOut[0] = (float) (pitch < 0 ? proximity : proximity * Math.sqrt(1.0F - distFactor));
        collisionOut[1] = (float) (pitch < 0 ? -proximity : proximity * Math.sqrt(distFactor));
    }
    
    /**
     * Same computation as applyTo, with exceptions left unwrapped.
     */
    @Override
    public void compute(final Object actor, final float[] collisionOut, final Object[] extraParams) {
        // compute and evaluate are interchangeable: same reads, same camera branches and the same
        // outputs for the same inputs and camera state.
        MovementController actorState = (MovementController) actor;
        Vector3 targetPos = actorState.getTarget(1019015630);
        float radius = actorState.getSpeedY(1293498961);
        float maxDist = actorState.getSpeedX(359236868);
        Vector3 sourcePos = this.owner.getAnchorPos((byte) -76);
        Vector3 delta = Vector3.difference(targetPos, sourcePos);
        float proximity = 0.0F;
        int pitch = 8192;
        float dist = delta.length();
        float distFactor = 0.0F;
        if (dist >= maxDist) {
            proximity = 0.0F;
        } else {
            float width = (Float) extraParams[0];
            float height = (Float) extraParams[1];
            // Example: a box 8 wide centred at x 0 with the anchor at x 3 gives d1 of 1 and d2 of
            // 7, so horizontal is 1, the distance to the nearer side.
            if (sourcePos.x > targetPos.x - width / 2.0F && sourcePos.x < targetPos.x + width / 2.0F && sourcePos.y > targetPos.y - height / 2.0F && sourcePos.y < targetPos.y + height / 2.0F) {
                float d1 = Math.abs(sourcePos.x - (targetPos.x + width / 2.0F));
                float d2 = Math.abs(sourcePos.x - (targetPos.x - width / 2.0F));
                float d3 = Math.abs(sourcePos.y - (targetPos.y + height / 2.0F));
                float d4 = Math.abs(sourcePos.y - (targetPos.y - height / 2.0F));
                float distRange = maxDist - radius;
                float horizontal = Math.min(d1, d2);
                float vertical = Math.min(d3, d4);
                float t1 = Math.max(1.0F / distRange * horizontal, 0.0F);
                t1 = Math.min(t1, 1.0F);
                float t2 = Math.max(vertical * (1.0F / distRange), 0.0F);
                t2 = Math.min(t2, 1.0F);
                proximity = Math.min(t1, t2);
            }
            if (0.0F != delta.x || 0.0F != delta.y) {
                if (1 == -532631733 * ConfigDecoder.cameraMode) {
                    float alpha = ScriptInfo.uiRenderer.getYaw(782173124);
                    if (delta.x != 0.0F || delta.y != 0.0F) {
                        pitch = (int) (2607.5945876176133 * (alpha * -1.0F)) - (int) (Math.atan2(delta.x, delta.y) * 2607.5945876176133) - 4096;
                        pitch &= 16383;
                        if (pitch > 8192) {
                            pitch = 16384 - pitch;
                        }
                        int influence;
                        if (dist <= 0.0F) {
                            influence = 8192;
                        } else if (dist >= 4096.0F) {
                            influence = 16384;
                        } else {
                            float scaled = 8192.0F * (dist / 4096.0F) + 8192.0F;
                            influence = (int) scaled;
                        }
                        pitch = (16384 - influence >> 1) + pitch * influence / 8192;
                    }
                    float px = pitch * 6.1035156E-5F;
                    distFactor = px;
                } else {
                    // This is the same integer yaw path as the other entry points, and no radians
                    // conversion is applied here.
                    int localStep = ConfigDefinition.cameraYaw * -279788587;
                    int directionAngle = (int) (Math.atan2(delta.x, delta.y) * 2607.5945876176133);
                    pitch = -localStep - directionAngle - 4096;
                    pitch &= 16383;
                    if (pitch > 8192) {
                        pitch = 16384 - pitch;
                    }
                    int influence;
                    if (dist <= 0.0F) {
                        influence = 8192;
                    } else if (dist >= 4096.0F) {
                        influence = 16384;
                    } else {
                        float scaled = 8192.0F * (dist / 4096.0F) + 8192.0F;
                        influence = (int) scaled;
                    }
                    pitch = pitch * influence / 8192 + (16384 - influence >> 1);
                    float px = pitch * 6.1035156E-5F;
                    distFactor = px;
                }
            }
        }
        collisionOut[0] = (float) (pitch < 0 ? proximity : proximity * Math.sqrt(1.0F - distFactor));
        collisionOut[1] = (float) (pitch < 0 ? -proximity : proximity * Math.sqrt(distFactor));
    }
    
    /**
     * Only stores owner. The anchor is read through getAnchorPos on every call, so later changes
     * to the owner's anchor are picked up.
     */
    CollisionVectorCallback(final SpriteManager owner) {
        super();
        this.owner = owner;
    }
    
    /**
     * Zeroes the shared NpcSyncUtil.deferredCount, then runs the player movement decode and the
     * deferred-info pass in that order on the same bitBuffer. guard is not read.
     */
    static final void validateState(final BitBuffer bitBuffer, final int expectedPosition, final int guard) {
        try {
            NpcSyncUtil.deferredCount = 0;
            ViewHandler.decodePlayerMovement(bitBuffer, -393463848);
            NpcSyncUtil.processDeferredInfo(bitBuffer);
            // the buffer must have been read exactly up to the expected position
            if (expectedPosition != -1980757211 * bitBuffer.offset) {
                // The message holds the scaled offset and the expected position separated by a
                // space. Because it is thrown inside the try, it is caught below and wrapped like
                // any other failure.
                throw new RuntimeException(-1980757211 * bitBuffer.offset + " " + expectedPosition);
            }
        }
        catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, "ei.e(" + ')');
        }
    }
    
    static long sampleCounter;
}

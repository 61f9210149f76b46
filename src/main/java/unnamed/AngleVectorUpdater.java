/*
 * Computes two output gains for a moving source from two things: a distance falloff between the
 * controller's two speed values, and a two-channel split set by the horizontal angle between the
 * camera view and the offset from the sprite manager's anchor to the target. The four
 * ScriptCallback entry points repeat the same calculation and write the pair into out[0] and
 * out[1]. Of these, only apply wraps runtime errors. The camera angle is chosen on each call from
 * global state: the renderer yaw in one camera mode, the configured yaw otherwise. A static helper
 * also lists fourteen ModeType2 constants.
 */
package unnamed;

/**
 * The only instance state is the sprite manager, so each result depends on the controller, the
 * anchor and the global camera fields as they are when the call runs.
 */
class AngleVectorUpdater implements ScriptCallback
{
    /**
     * Supplies the anchor position. It is read again on every call, so a moved anchor shows up on
     * the next call.
     */
    final SpriteManager spriteManager;
    
    AngleVectorUpdater(final SpriteManager spriteManager) {
        this.spriteManager = spriteManager;
    }
    
    /**
     * Expects source to be a MovementController, and any other type fails the cast. out must hold
     * at least two elements, and args is not read. When pan is not negative, the squares of the
     * two outputs sum to 2 * attenuation squared, so the split moves level between the two slots
     * while total power stays constant.
     */
    @Override
    public void applyTo(final Object source, final float[] out, final Object[] args) {
        final MovementController movementController = (MovementController)source;
        final Vector3 target = movementController.getTarget(-1222894413);
        final float speedY = movementController.getSpeedY(1199964472);
        final float speedX = movementController.getSpeedX(359236868);
        // Offset between the target and the anchor. Only its x and z parts and its horizontal
        // length are used below.
        final Vector3 difference = Vector3.difference(target, this.spriteManager.getAnchorPos((byte)(-31)));
        float unusedGain = 0.0f;
        final float horizontalDistance = difference.horizontalDistance();
        if (horizontalDistance >= speedX) {
            unusedGain = 0.0f;
        }
        float attenuation;
        // Up to speedY the level is full. Beyond it the level falls linearly and reaches 0 at
        // speedX. Example: speedY 100, speedX 300 and distance 200 give 1 - (1/200) * 100 = 0.5.
        if (horizontalDistance <= speedY) {
            attenuation = 1.0f;
        }
        else {
            float clamped = 1.0f - 1.0f / (speedX - speedY) * (horizontalDistance - speedY);
            // Past speedX the line goes negative and is clamped, so distance 400 with the values
            // above gives -0.5, which is stored as 0. If speedX equals speedY, 1/0 is infinity,
            // the value becomes -infinity, and the clamp turns it into 0.
            if (clamped < 0.0 || clamped > 1.0) {
                clamped = Math.min(Math.max(clamped, 0.0f), 1.0f);
            }
            attenuation = clamped;
        }
        // 8192 is the centre of the 0..16384 pan range. Pan stays there when the offset has no
        // horizontal direction, which gives panRatio 0.5 and two equal outputs.
        int pan = 8192;
        float panRatio = 0.0f;
        // In this mode the view angle comes from the renderer tilt in radians and is scaled to
        // 16384 units. Otherwise ConfigDefinition.cameraYaw is used as it stands, already in those
        // units.
        if (-532631733 * ConfigDecoder.cameraMode == 1) {
            final float tilt = ScriptInfo.uiRenderer.getYaw(782173124);
            // When both x and z are zero, the angle work is skipped and the centred pan is kept.
            if (difference.x != 0.0f || 0.0f != difference.z) {
                // Angles use 16384 units per turn; 2607.59 is 16384 / (2 * PI).
                int angle = (int)(2607.5945876176133 * (-1.0f * tilt)) - (int)(Math.atan2(difference.x, difference.z) * 2607.5945876176133) - 4096 & 0x3FFF;
                // The mask wraps the relative angle into 0..16383 even when the subtraction is
                // negative. Folding values above 8192 makes directions mirrored across the view
                // axis share one value in 0..8192; for example, 12288 folds to 4096.
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int spread;
                // Spread grows with distance: 8192 at or below 0, 16384 from 4096 up, and linear
                // in between. Distance 2048 gives 8192 * 2048 / 4096 + 8192 = 12288.
                if (horizontalDistance <= 0.0f) {
                    spread = 8192;
                }
                else if (horizontalDistance >= 4096.0f) {
                    spread = 16384;
                }
                else {
                    spread = (int)(8192.0f * horizontalDistance / 4096.0f + 8192.0f);
                }
                // Maps the folded angle into a window of width spread centred on 8192, running
                // from (16384 - spread) / 2 to (16384 + spread) / 2. With spread 12288, angle 0
                // gives 2048, angle 4096 gives 8192 and angle 8192 gives 14336. The largest
                // product, 16384 * 8192, fits in an int.
                pan = (16384 - spread >> 1) + spread * angle / 8192;
            }
            // 6.1035156E-5 is 1/16384, so panRatio runs from 0 to 1; pan 14336 gives 0.875.
            panRatio = 6.1035156E-5f * pan;
        }
        else {
            if (0.0f != difference.x || 0.0f != difference.z) {
                // Uses the same angle formula as the other branch, with the configured yaw as the
                // base angle.
                int angle = -(ConfigDefinition.cameraYaw * -279788587) - (int)(Math.atan2(difference.x, difference.z) * 2607.5945876176133) - 4096 & 0x3FFF;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int spread;
                if (horizontalDistance <= 0.0f) {
                    spread = 8192;
                }
                else if (horizontalDistance >= 4096.0f) {
                    spread = 16384;
                }
                else {
                    spread = (int)(horizontalDistance * 8192.0f / 4096.0f + 8192.0f);
                }
                pan = angle * spread / 8192 + (16384 - spread >> 1);
            }
            panRatio = pan * 6.1035156E-5f;
        }
        // Constant-power split. Example: panRatio 0.875 gives out[0] = attenuation * sqrt(0.25) =
        // 0.5 * attenuation, and out[1] = attenuation * sqrt(1.75), about 1.32 * attenuation.
        out[0] = (float)((pan < 0) ? attenuation : (attenuation * Math.sqrt((1.0f - panRatio) * 2.0f)));
        out[1] = (float)((pan < 0) ? (-attenuation) : (attenuation * Math.sqrt(panRatio * 2.0f)));
    }
    
    /**
     * Same computation as applyTo, except that only this variant wraps runtime errors. The
     * int argument is not read.
     */
    @Override
    public void apply(final Object source, final float[] out, final Object[] args, final int dummy) {
        try {
            final MovementController movementController = (MovementController)source;
            final Vector3 target = movementController.getTarget(-1439314455);
            final float speedY = movementController.getSpeedY(2005584243);
            final float speedX = movementController.getSpeedX(359236868);
            final Vector3 difference = Vector3.difference(target, this.spriteManager.getAnchorPos((byte)(-10)));
            float unusedGain = 0.0f;
            final float horizontalDistance = difference.horizontalDistance();
            if (horizontalDistance >= speedX) {
                unusedGain = 0.0f;
            }
            float attenuation;
            if (horizontalDistance <= speedY) {
                attenuation = 1.0f;
            }
            else {
                float clamped = 1.0f - 1.0f / (speedX - speedY) * (horizontalDistance - speedY);
                if (clamped < 0.0 || clamped > 1.0) {
                    clamped = Math.min(Math.max(clamped, 0.0f), 1.0f);
                }
                attenuation = clamped;
            }
            int pan = 8192;
            float panRatio = 0.0f;
            if (-532631733 * ConfigDecoder.cameraMode == 1) {
                final float tilt = ScriptInfo.uiRenderer.getYaw(782173124);
                if (difference.x != 0.0f || 0.0f != difference.z) {
                    int angle = (int)(2607.5945876176133 * (-1.0f * tilt)) - (int)(Math.atan2(difference.x, difference.z) * 2607.5945876176133) - 4096 & 0x3FFF;
                    if (angle > 8192) {
                        angle = 16384 - angle;
                    }
                    int spread;
                    if (horizontalDistance <= 0.0f) {
                        spread = 8192;
                    }
                    else if (horizontalDistance >= 4096.0f) {
                        spread = 16384;
                    }
                    else {
                        spread = (int)(8192.0f * horizontalDistance / 4096.0f + 8192.0f);
                    }
                    pan = (16384 - spread >> 1) + spread * angle / 8192;
                }
                panRatio = 6.1035156E-5f * pan;
            }
            else {
                if (0.0f != difference.x || 0.0f != difference.z) {
                    int angle = -(ConfigDefinition.cameraYaw * -279788587) - (int)(Math.atan2(difference.x, difference.z) * 2607.5945876176133) - 4096 & 0x3FFF;
                    if (angle > 8192) {
                        angle = 16384 - angle;
                    }
                    int spread;
                    if (horizontalDistance <= 0.0f) {
                        spread = 8192;
                    }
                    else if (horizontalDistance >= 4096.0f) {
                        spread = 16384;
                    }
                    else {
                        spread = (int)(horizontalDistance * 8192.0f / 4096.0f + 8192.0f);
                    }
                    pan = angle * spread / 8192 + (16384 - spread >> 1);
                }
                panRatio = pan * 6.1035156E-5f;
            }
            out[0] = (float)((pan < 0) ? attenuation : (attenuation * Math.sqrt((1.0f - panRatio) * 2.0f)));
            out[1] = (float)((pan < 0) ? (-attenuation) : (attenuation * Math.sqrt(panRatio * 2.0f)));
        }
        catch (RuntimeException ex) {
            // Rethrows the value ErrorReporter.wrapError builds from the caught exception and a
            // fixed tag.
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("ee.p(").append(')').toString());
        }
    }
    
    /**
     * Same computation as applyTo.
     */
    @Override
    public void evaluate(final Object source, final float[] out, final Object[] args) {
        final MovementController movementController = (MovementController)source;
        final Vector3 target = movementController.getTarget(549734904);
        final float speedY = movementController.getSpeedY(1816251129);
        final float speedX = movementController.getSpeedX(359236868);
        final Vector3 difference = Vector3.difference(target, this.spriteManager.getAnchorPos((byte)(-33)));
        float unusedGain = 0.0f;
        final float horizontalDistance = difference.horizontalDistance();
        if (horizontalDistance >= speedX) {
            unusedGain = 0.0f;
        }
        float attenuation;
        if (horizontalDistance <= speedY) {
            attenuation = 1.0f;
        }
        else {
            float clamped = 1.0f - 1.0f / (speedX - speedY) * (horizontalDistance - speedY);
            if (clamped < 0.0 || clamped > 1.0) {
                clamped = Math.min(Math.max(clamped, 0.0f), 1.0f);
            }
            attenuation = clamped;
        }
        int pan = 8192;
        float panRatio = 0.0f;
        // The camera mode is read on each call, so a mode change takes effect on the next
        // evaluation.
        if (-532631733 * ConfigDecoder.cameraMode == 1) {
            final float tilt = ScriptInfo.uiRenderer.getYaw(782173124);
            if (difference.x != 0.0f || 0.0f != difference.z) {
                int angle = (int)(2607.5945876176133 * (-1.0f * tilt)) - (int)(Math.atan2(difference.x, difference.z) * 2607.5945876176133) - 4096 & 0x3FFF;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int spread;
                if (horizontalDistance <= 0.0f) {
                    spread = 8192;
                }
                else if (horizontalDistance >= 4096.0f) {
                    spread = 16384;
                }
                else {
                    spread = (int)(8192.0f * horizontalDistance / 4096.0f + 8192.0f);
                }
                pan = (16384 - spread >> 1) + spread * angle / 8192;
            }
            panRatio = 6.1035156E-5f * pan;
        }
        else {
            if (0.0f != difference.x || 0.0f != difference.z) {
                int angle = -(ConfigDefinition.cameraYaw * -279788587) - (int)(Math.atan2(difference.x, difference.z) * 2607.5945876176133) - 4096 & 0x3FFF;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int spread;
                if (horizontalDistance <= 0.0f) {
                    spread = 8192;
                }
                else if (horizontalDistance >= 4096.0f) {
                    spread = 16384;
                }
                else {
                    spread = (int)(horizontalDistance * 8192.0f / 4096.0f + 8192.0f);
                }
                pan = angle * spread / 8192 + (16384 - spread >> 1);
            }
            panRatio = pan * 6.1035156E-5f;
        }
        out[0] = (float)((pan < 0) ? attenuation : (attenuation * Math.sqrt((1.0f - panRatio) * 2.0f)));
        out[1] = (float)((pan < 0) ? (-attenuation) : (attenuation * Math.sqrt(panRatio * 2.0f)));
    }
    
    /**
     * Same computation as applyTo.
     */
    @Override
    public void compute(final Object source, final float[] out, final Object[] args) {
        final MovementController movementController = (MovementController)source;
        final Vector3 target = movementController.getTarget(1211965936);
        final float speedY = movementController.getSpeedY(230360864);
        final float speedX = movementController.getSpeedX(359236868);
        final Vector3 difference = Vector3.difference(target, this.spriteManager.getAnchorPos((byte)(-39)));
        float unusedGain = 0.0f;
        final float horizontalDistance = difference.horizontalDistance();
        if (horizontalDistance >= speedX) {
            unusedGain = 0.0f;
        }
        float attenuation;
        if (horizontalDistance <= speedY) {
            attenuation = 1.0f;
        }
        else {
            float clamped = 1.0f - 1.0f / (speedX - speedY) * (horizontalDistance - speedY);
            if (clamped < 0.0 || clamped > 1.0) {
                clamped = Math.min(Math.max(clamped, 0.0f), 1.0f);
            }
            attenuation = clamped;
        }
        int pan = 8192;
        float panRatio = 0.0f;
        if (-532631733 * ConfigDecoder.cameraMode == 1) {
            final float tilt = ScriptInfo.uiRenderer.getYaw(782173124);
            if (difference.x != 0.0f || 0.0f != difference.z) {
                int angle = (int)(2607.5945876176133 * (-1.0f * tilt)) - (int)(Math.atan2(difference.x, difference.z) * 2607.5945876176133) - 4096 & 0x3FFF;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int spread;
                if (horizontalDistance <= 0.0f) {
                    spread = 8192;
                }
                else if (horizontalDistance >= 4096.0f) {
                    spread = 16384;
                }
                else {
                    spread = (int)(8192.0f * horizontalDistance / 4096.0f + 8192.0f);
                }
                pan = (16384 - spread >> 1) + spread * angle / 8192;
            }
            panRatio = 6.1035156E-5f * pan;
        }
        else {
            if (0.0f != difference.x || 0.0f != difference.z) {
                int angle = -(ConfigDefinition.cameraYaw * -279788587) - (int)(Math.atan2(difference.x, difference.z) * 2607.5945876176133) - 4096 & 0x3FFF;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int spread;
                if (horizontalDistance <= 0.0f) {
                    spread = 8192;
                }
                else if (horizontalDistance >= 4096.0f) {
                    spread = 16384;
                }
                else {
                    spread = (int)(horizontalDistance * 8192.0f / 4096.0f + 8192.0f);
                }
                // Shift binds looser than subtraction, so 16384 - spread >> 1 halves the
                // difference; spread 8192 gives 4096 at angle 0.
                pan = angle * spread / 8192 + (16384 - spread >> 1);
            }
            panRatio = pan * 6.1035156E-5f;
        }
        out[0] = (float)((pan < 0) ? attenuation : (attenuation * Math.sqrt((1.0f - panRatio) * 2.0f)));
        out[1] = (float)((pan < 0) ? (-attenuation) : (attenuation * Math.sqrt(panRatio * 2.0f)));
    }
    
    /**
     * Returns a new array on each call, so callers may change it without affecting later calls.
     * The order is fixed, and the byte argument is not read.
     */
    static ModeType2[] allModes(final byte dummy) {
        try {
            return new ModeType2[] { ModeType2.HALF, ModeType2.LINEAR, ModeType2.MASKED, ModeType2.FLASH, ModeType2.SHADOW, ModeType2.BLINK, ModeType2.BOUNCE, ModeType2.OUTLINE, ModeType2.NORMAL, ModeType2.SCROLLING, ModeType2.PULSING, ModeType2.DOUBLE, ModeType2.PAINTED, ModeType2.FIXED };
        }
        catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("ee.p(").append(')').toString());
        }
    }
}

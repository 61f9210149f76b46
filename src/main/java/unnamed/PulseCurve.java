/*
 * Computes a two-channel gain for a sound emitter from its position relative to the focus point
 * that the held EffectManager supplies. Distance sets a loudness that falls linearly between the
 * emitter's inner and outer radius. The horizontal bearing, measured against the camera heading
 * for the active camera mode, sets a pan, and the pan splits the gain across both channels. The
 * four callback methods hold the same body, and each writes its result into the first two entries
 * of the channels array. allLocales is an unrelated helper that lists Locale2 constants.
 */
package unnamed;

class PulseCurve implements ScriptCallback {

    /**
     * Supplies the focus point that every mix call measures from; it is set once by the
     * constructor.
     */
    EffectManager effectManager;

    @Override
    public void applyTo(Object emitterRef, float[] channels, Object[] noop) {
        VoiceController ctrl = (VoiceController) emitterRef;
        Vector3 origin = ctrl.getOptions(-1222894413);
        float innerRadius = ctrl.getPan(1199964472);
        float outerRadius = ctrl.getScale(359236868);
        // diff is the offset from the focus point to the emitter's origin: its length drives the
        // gain, and its x and z drive the bearing.
        Vector3 diff = Vector3.difference(origin, effectManager.getFocusPoint((byte) -31));
        float gain = 0.0F;
        float dist = diff.length();
        if (dist >= outerRadius) {
            gain = 0.0F;
        }
        // Inside innerRadius the gain is 1; beyond it the gain falls linearly, so inner 100, outer
        // 300 and dist 200 give 0.5, while dist 400 gives -0.5, which is clamped to 0.
        if (dist <= innerRadius) {
            gain = 1.0F;
        } else {
            gain = 1.0F - 1.0F / (outerRadius - innerRadius) * (dist - innerRadius);
            // If outerRadius equals innerRadius, the division gives infinity and any dist past
            // innerRadius clamps to 0.
            if (gain < 0 || gain > 1) {
                gain = Math.min(Math.max(gain, 0.0F), 1.0F);
            }
        }
        // 8192 stays in place when diff has no horizontal part, which gives pan 0.5 and equal
        // channels.
        int angle = 8192;
        float pan = 0.0F;
        // One branch takes the heading from CacheEntry.camera in radians and converts it. The
        // other uses ConfigDefinition.cameraYaw, which is already in angle units.
        if (ConfigDecoder.cameraMode * -532631733 == 1) {
            float lerp = CacheEntry.camera.getAngle(782173124);
            if (diff.x != 0.0F || 0.0F != diff.z) {
                // 2607.59... converts radians to 14-bit angle units
                angle = (int) (2607.5945876176133 * (-1.0F * lerp)) - (int) (Math.atan2(diff.x, diff.z) * 2607.5945876176133) - 4096 & 16383;
                // The mask wraps the angle into 0..16383; folding values above 8192 mirrors them,
                // so angles equally far on either side of 8192 give the same result.
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int coneAngle;
                if (dist <= 0.0F) {
                    coneAngle = 8192;
                } else if (dist >= 4096.0F) {
                    coneAngle = 16384;
                } else {
                    coneAngle = (int) (8192.0F * dist / 4096.0F + 8192.0F);
                }
                angle = (16384 - coneAngle >> 1) + angle * coneAngle / 8192;
            }
            pan = 6.1035156E-5F * angle;
        } else {
            if (0.0F != diff.x || 0.0F != diff.z) {
                angle = -(ConfigDefinition.cameraYaw * -279788587) - (int) (Math.atan2(diff.x, diff.z) * 2607.5945876176133) - 4096 & 16383;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int coneAngle;
                if (dist <= 0.0F) {
                    coneAngle = 8192;
                } else if (dist >= 4096.0F) {
                    coneAngle = 16384;
                } else {
                    coneAngle = (int) (dist * 8192.0F / 4096.0F + 8192.0F);
                }
                angle = (16384 - coneAngle >> 1) + angle * coneAngle / 8192;
            }
            pan = 6.1035156E-5F * angle;
        }
        channels[0] = (float) (angle < 0 ? gain : gain * Math.sqrt((1.0F - pan) * 2.0F));
        channels[1] = (float) (angle < 0 ? -gain : gain * Math.sqrt(2.0F * pan));
    }

    /**
     * Same computation as applyTo, and frame is not read. The four mix methods must be kept
     * identical.
     */
    @Override
    public void apply(Object emitterRef, float[] channels, Object[] noop, int frame) {
        VoiceController ctrl = (VoiceController) emitterRef;
        Vector3 origin = ctrl.getOptions(-1439314455);
        float innerRadius = ctrl.getPan(2005584243);
        float outerRadius = ctrl.getScale(359236868);
        // The focus point is fetched on every call, so the mix follows it as it moves.
        Vector3 diff = Vector3.difference(origin, effectManager.getFocusPoint((byte) -10));
        float gain = 0.0F;
        float dist = diff.length();
        if (dist >= outerRadius) {
            gain = 0.0F;
        }
        if (dist <= innerRadius) {
            gain = 1.0F;
        } else {
            gain = 1.0F - 1.0F / (outerRadius - innerRadius) * (dist - innerRadius);
            if (gain < 0 || gain > 1) {
                gain = Math.min(Math.max(gain, 0.0F), 1.0F);
            }
        }
        int angle = 8192;
        float pan = 0.0F;
        if (ConfigDecoder.cameraMode * -532631733 == 1) {
            float lerp = CacheEntry.camera.getAngle(782173124);
            if (diff.x != 0.0F || 0.0F != diff.z) {
                // Subtracting 4096, a quarter of the 16384-unit circle, rotates the difference
                // before the mask wraps it into range.
                angle = (int) (2607.5945876176133 * (-1.0F * lerp)) - (int) (Math.atan2(diff.x, diff.z) * 2607.5945876176133) - 4096 & 16383;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int coneAngle;
                if (dist <= 0.0F) {
                    coneAngle = 8192;
                } else if (dist >= 4096.0F) {
                    coneAngle = 16384;
                } else {
                    // coneAngle grows linearly with distance, from 8192 at 0 to 16384 at 4096 and
                    // beyond; dist 2048 gives 12288.
                    coneAngle = (int) (8192.0F * dist / 4096.0F + 8192.0F);
                }
                // The folded 0..8192 value is spread over a band of width coneAngle centred on
                // 8192: angle 0 becomes 4096 at coneAngle 8192 but 0 at 16384, so near sources pan
                // less than far ones.
                angle = (16384 - coneAngle >> 1) + angle * coneAngle / 8192;
            }
            pan = 6.1035156E-5F * angle;
        } else {
            if (0.0F != diff.x || 0.0F != diff.z) {
                angle = -(ConfigDefinition.cameraYaw * -279788587) - (int) (Math.atan2(diff.x, diff.z) * 2607.5945876176133) - 4096 & 16383;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int coneAngle;
                if (dist <= 0.0F) {
                    coneAngle = 8192;
                } else if (dist >= 4096.0F) {
                    coneAngle = 16384;
                } else {
                    coneAngle = (int) (dist * 8192.0F / 4096.0F + 8192.0F);
                }
                angle = (16384 - coneAngle >> 1) + angle * coneAngle / 8192;
            }
            pan = 6.1035156E-5F * angle;
        }
        channels[0] = (float) (angle < 0 ? gain : gain * Math.sqrt((1.0F - pan) * 2.0F));
        channels[1] = (float) (angle < 0 ? -gain : gain * Math.sqrt(2.0F * pan));
    }

    /**
     * Same computation as applyTo.
     */
    @Override
    public void evaluate(Object emitterRef, float[] channels, Object[] noop) {
        VoiceController ctrl = (VoiceController) emitterRef;
        Vector3 origin = ctrl.getOptions(549734904);
        float innerRadius = ctrl.getPan(1816251129);
        float outerRadius = ctrl.getScale(359236868);
        Vector3 diff = Vector3.difference(origin, effectManager.getFocusPoint((byte) -33));
        float gain = 0.0F;
        float dist = diff.length();
        if (dist >= outerRadius) {
            gain = 0.0F;
        }
        if (dist <= innerRadius) {
            gain = 1.0F;
        } else {
            gain = 1.0F - 1.0F / (outerRadius - innerRadius) * (dist - innerRadius);
            if (gain < 0 || gain > 1) {
                gain = Math.min(Math.max(gain, 0.0F), 1.0F);
            }
        }
        int angle = 8192;
        float pan = 0.0F;
        if (ConfigDecoder.cameraMode * -532631733 == 1) {
            float lerp = CacheEntry.camera.getAngle(782173124);
            if (diff.x != 0.0F || 0.0F != diff.z) {
                angle = (int) (2607.5945876176133 * (-1.0F * lerp)) - (int) (Math.atan2(diff.x, diff.z) * 2607.5945876176133) - 4096 & 16383;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int coneAngle;
                if (dist <= 0.0F) {
                    coneAngle = 8192;
                } else if (dist >= 4096.0F) {
                    coneAngle = 16384;
                } else {
                    coneAngle = (int) (8192.0F * dist / 4096.0F + 8192.0F);
                }
                angle = (16384 - coneAngle >> 1) + angle * coneAngle / 8192;
            }
            // 6.1035156E-5 is 1/16384, so the angle becomes a pan fraction from 0 to 1, and angle
            // 4096 gives 0.25.
            pan = 6.1035156E-5F * angle;
        } else {
            if (0.0F != diff.x || 0.0F != diff.z) {
                angle = -(ConfigDefinition.cameraYaw * -279788587) - (int) (Math.atan2(diff.x, diff.z) * 2607.5945876176133) - 4096 & 16383;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int coneAngle;
                if (dist <= 0.0F) {
                    coneAngle = 8192;
                } else if (dist >= 4096.0F) {
                    coneAngle = 16384;
                } else {
                    coneAngle = (int) (dist * 8192.0F / 4096.0F + 8192.0F);
                }
                angle = (16384 - coneAngle >> 1) + angle * coneAngle / 8192;
            }
            pan = 6.1035156E-5F * angle;
        }
        // The split keeps the summed power constant: pan 0.5 puts gain on both channels, while pan
        // 0.25 gives about 1.22 and 0.71 times gain; channels must hold at least two entries.
        channels[0] = (float) (angle < 0 ? gain : gain * Math.sqrt((1.0F - pan) * 2.0F));
        channels[1] = (float) (angle < 0 ? -gain : gain * Math.sqrt(2.0F * pan));
    }

    /**
     * Same computation as applyTo.
     */
    @Override
    public void compute(Object emitterRef, float[] channels, Object[] noop) {
        VoiceController ctrl = (VoiceController) emitterRef;
        Vector3 origin = ctrl.getOptions(1211965936);
        float innerRadius = ctrl.getPan(230360864);
        float outerRadius = ctrl.getScale(359236868);
        Vector3 diff = Vector3.difference(origin, effectManager.getFocusPoint((byte) -39));
        float gain = 0.0F;
        float dist = diff.length();
        if (dist >= outerRadius) {
            gain = 0.0F;
        }
        if (dist <= innerRadius) {
            gain = 1.0F;
        } else {
            gain = 1.0F - 1.0F / (outerRadius - innerRadius) * (dist - innerRadius);
            if (gain < 0 || gain > 1) {
                gain = Math.min(Math.max(gain, 0.0F), 1.0F);
            }
        }
        int angle = 8192;
        float pan = 0.0F;
        if (ConfigDecoder.cameraMode * -532631733 == 1) {
            float lerp = CacheEntry.camera.getAngle(782173124);
            if (diff.x != 0.0F || 0.0F != diff.z) {
                angle = (int) (2607.5945876176133 * (-1.0F * lerp)) - (int) (Math.atan2(diff.x, diff.z) * 2607.5945876176133) - 4096 & 16383;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int coneAngle;
                if (dist <= 0.0F) {
                    coneAngle = 8192;
                } else if (dist >= 4096.0F) {
                    coneAngle = 16384;
                } else {
                    coneAngle = (int) (8192.0F * dist / 4096.0F + 8192.0F);
                }
                angle = (16384 - coneAngle >> 1) + angle * coneAngle / 8192;
            }
            pan = 6.1035156E-5F * angle;
        } else {
            if (0.0F != diff.x || 0.0F != diff.z) {
                // Here the heading is negated as an int before the bearing is subtracted, so the
                // mask and fold that follow work the same way as in the other branch.
                angle = -(ConfigDefinition.cameraYaw * -279788587) - (int) (Math.atan2(diff.x, diff.z) * 2607.5945876176133) - 4096 & 16383;
                if (angle > 8192) {
                    angle = 16384 - angle;
                }
                int coneAngle;
                if (dist <= 0.0F) {
                    coneAngle = 8192;
                } else if (dist >= 4096.0F) {
                    coneAngle = 16384;
                } else {
                    coneAngle = (int) (dist * 8192.0F / 4096.0F + 8192.0F);
                }
                angle = (16384 - coneAngle >> 1) + angle * coneAngle / 8192;
            }
            pan = 6.1035156E-5F * angle;
        }
        channels[0] = (float) (angle < 0 ? gain : gain * Math.sqrt((1.0F - pan) * 2.0F));
        channels[1] = (float) (angle < 0 ? -gain : gain * Math.sqrt(2.0F * pan));
    }

    PulseCurve(EffectManager effectManager) {
        this.effectManager = effectManager;
    }

    static Locale2[] allLocales(byte unused) {
        // A new 14-element array is built on each call in this fixed order, so a caller may change
        // it without affecting other callers.
        return new Locale2[]{Locale2.ALPHA, Locale2.BETA, Locale2.GAMMA, Locale2.DELTA, Locale2.EPSILON,
                Locale2.ZETA, Locale2.ETA, Locale2.THETA, Locale2.IOTA, Locale2.KAPPA,
                Locale2.LAMBDA, Locale2.MU, Locale2.NU, Locale2.XI};
    }
}

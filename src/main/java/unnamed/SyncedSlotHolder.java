/*
 * Wraps a ClientEvents buffer built with the argument 2, and every instance method takes that
 * buffer's monitor before calling clearAll, removeFlagged or promote. As a result, concurrent
 * callers change it one at a time. The owning GroupCache is kept alongside. Two static helpers
 * share the file: one forwards a script opcode to PingThread.applySharedHandle, and one picks a
 * sound id for an NPC.
 */
package unnamed;

public abstract class SyncedSlotHolder {
    /**
     * Final, so the monitor all methods lock on stays the same object for the holder's lifetime.
     */
    final ClientEvents guardedBuffer;
    GroupCache owner;

    /**
     * Clears the entire guarded buffer via clearAll under its lock; resetAllSlots and flushSlots
     * make the same call.
     */
    void resetSlot(int slot) {
        try {
            synchronized (this.guardedBuffer) {
                this.guardedBuffer.clearAll(172090423);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wm.a(").append(')').toString());
        }
    }

    /**
     * Removes the buffer's flagged entries under the lock; releaseAllSlots and releaseSlotsLocked
     * make the same call.
     */
    void releaseSlot(int slot) {
        try {
            synchronized (this.guardedBuffer) {
                this.guardedBuffer.removeFlagged(1382120171);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wm.p(").append(')').toString());
        }
    }

    void resetAllSlots() {
        synchronized (guardedBuffer) {
            guardedBuffer.clearAll(1734813008);
        }
    }

    void releaseAllSlots() {
        synchronized (guardedBuffer) {
            guardedBuffer.removeFlagged(-222228370);
        }
    }

    void releaseSlotsLocked() {
        synchronized (guardedBuffer) {
            guardedBuffer.removeFlagged(717582439);
        }
    }

    /**
     * Passes the slot to promote while holding the lock; the other promote wrappers differ only in
     * their second argument.
     */
    void setSlotIndex(int slot) {
        synchronized (guardedBuffer) {
            guardedBuffer.promote(slot, 444982899);
        }
    }

    void setSlotIndexAlt(int slot) {
        synchronized (guardedBuffer) {
            guardedBuffer.promote(slot, 2134670140);
        }
    }

    void setSlotIndexFlagged(int slot, byte dummy) {
        try {
            synchronized (this.guardedBuffer) {
                this.guardedBuffer.promote(slot, -1019057897);
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wm.e(").append(')').toString());
        }
    }

    void clearSlotIndex(int slot) {
        synchronized (guardedBuffer) {
            guardedBuffer.promote(slot, 1772050742);
        }
    }

    SyncedSlotHolder(GroupCache owner) {
        try {
            this.guardedBuffer = new ClientEvents(2);
            this.owner = owner;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wm.<init>(").append(')').toString());
        }
    }

    void flushSlots() {
        synchronized (guardedBuffer) {
            guardedBuffer.clearAll(707856618);
        }
    }

    /**
     * Leaves both script stacks untouched and only calls PingThread.applySharedHandle.
     */
    final static void opArkDispatch(ClientScriptState vm, int dummy) {
        try {
            PingThread.applySharedHandle(-1671216301);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wm.ark(").append(')').toString());
        }
    }

    /**
     * A definition with morphIds is first resolved against sharedBuffer, and an unresolved morph
     * returns -1. The idle sound is used when the navigator's sequence id is -1 or the navigator
     * is enabled. Otherwise a sequence id matching colourG, colourT, colourD or colourB gives
     * walkSound, and one matching colourU, colourZ, colourF or colourQ gives runSound. Any other
     * id keeps defaultSound.
     */
    static int resolveSlotCount(NpcActor actor, byte dummy) {
        try {
            ActorType type = actor.definition;
            if (null != type.morphIds) {
                type = type.resolveMorph(MapScene.sharedBuffer, MapScene.sharedBuffer, 820030037);
                if (type == null) {
                    return -1;
                }
            }
            int result = 718718103 * type.defaultSound;
            ModelDefinition modelLook = actor.getSequence(1497754413);
            int category = actor.navigator.getSequenceId(-2112603191);
            if (-1 != category && !actor.navigator.enabled) {
                if (category == 1135910265 * modelLook.colourG || -694202281 * modelLook.colourT == category || category == modelLook.colourD * -1866510283 || 1080509679 * modelLook.colourB == category) {
                    result = -1451088619 * type.walkSound;
                } else if (category == modelLook.colourU * -1862010999 || category == -1589164129 * modelLook.colourZ || 551649217 * modelLook.colourF == category || category == -1626324577 * modelLook.colourQ) {
                    result = -1343867989 * type.runSound;
                }
            } else {
                result = type.idleSound * -745106829;
            }
            return result;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrapError(ex, new StringBuilder().append("wm.n(").append(')').toString());
        }
    }
}

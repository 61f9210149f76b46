/*
 * Doubly linked list node whose unlink methods splice it out of its list, plus two static
 * per-frame camera routines that work on static camera state held in several classes. A node whose
 * previous link is null counts as detached, so unlinking it does nothing. updateCameraYaw first
 * eases the camera position toward the focus tile, then turns pitch and yaw toward the target
 * tile; each step is a fraction of the remaining gap plus a minimum step, clamped so it never
 * passes its goal. updateCameraPosition eases a focus point toward the scene transform's position,
 * advances yaw and pitch by their velocities, then calls Renderer.refresh.
 */
package unnamed;

public class LinkedNode extends CachedNode
{

    public LinkedNode previous;

    public LinkedNode next;

    /**
     * Tile x the camera is sent to; set by CameraEntry.setCameraAngles.
     */
    static int targetTileX;

    /**
     * Same splice as unlink, but any RuntimeException is rethrown through ErrorReporter.wrapError
     * with this method's tag; the check argument is not read.
     */
    public void unlinkWith(int check) {
        try {
            // A null previous link marks a detached node, so a second unlink returns here instead
            // of touching the old neighbours.
            if (null == this.previous) {
                return;
            }

            this.previous.next = this.next;
            // Relies on next being non-null whenever previous is; a node with only one link set
            // throws NullPointerException here.
            this.next.previous = this.previous;
            // Clearing both links is what makes the null check above treat the node as detached
            // afterwards.
            this.next = null;
            this.previous = null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "aiy.c(" + ')');
        }
    }

    public void unlink() {
        if (null == this.previous) {
            return;
        }

        this.previous.next = this.next;
        this.next.previous = this.previous;
        this.next = null;
        this.previous = null;
    }

    public long timestamp;

    /**
     * Works in two stages on every call: the position moves first, then the angles are aimed from
     * the new position. The point the angles aim at comes from targetTileX and client.targetZ, and
     * its height subtracts cameraTargetHeight. Roll is reset to 0 at the end of every call.
     */
    static final void updateCameraYaw(int check) {
        try {
            // The goal point is the focus tile scaled to world units plus an offset of 256, and
            // its height is the ground height there minus focusHeight.
            int x = 256 + -342690304 * client.focusTileX;
            int z = 256 + 820653568 * client.focusTileZ;
            int height = AudioOutput.getTileHeight(x, z, LocationEffect.playerPlane * -705395661, -734350582) - 1705220583 * DateFormats.focusHeight;
            // A speed term of 100 or more skips easing and puts the camera straight onto the focus
            // tile.
            if (-978460933 * GameState.cameraSpeed >= 100) {
                GameState.cameraX = client.focusTileX * -530311680 + 7123200;
                ArchiveLoader3.cameraZ = -563824128 * client.focusTileZ + 73706240;
                client.cameraPositionY = (AudioOutput.getTileHeight(674126929 * GameState.cameraX, 1856271875 * ArchiveLoader3.cameraZ, -705395661 * LocationEffect.playerPlane, 798484442) - 1705220583 * DateFormats.focusHeight) * -1080422359;
            } else {
                int delta;
                int step;
                if (674126929 * GameState.cameraX < x) {
                    delta = x - 674126929 * GameState.cameraX;
                    // Each axis moves by speed * gap / 1000 plus the minimum step. With a speed
                    // term of 50, a gap of 400 and a minimum step of 2, that is 50 * 400 / 1000 +
                    // 2 = 22 units, and the clamp below stops the camera on the goal rather than
                    // past it.
                    step = -978460933 * GameState.cameraSpeed * delta / 1000 + GameState.cameraMinStep * -1571777135;
                    GameState.cameraX += step * -654283599;
                    if (GameState.cameraX * 674126929 > x) {
                        GameState.cameraX = x * -654283599;
                    }
                }

                // After the branch above, cameraX is at or below the goal, so at most one of these
                // two branches changes cameraX on a call.
                if (674126929 * GameState.cameraX > x) {
                    delta = (674126929 * GameState.cameraX - x) * (-978460933 * GameState.cameraSpeed) / 1000;
                    step = -1571777135 * GameState.cameraMinStep;
                    GameState.cameraX -= -654283599 * (delta + step);
                    if (674126929 * GameState.cameraX < x) {
                        GameState.cameraX = x * -654283599;
                    }
                }

                // Height eases by the same rule as X, so the camera settles on the ground height
                // at the focus tile.
                if (1273924633 * client.cameraPositionY < height) {
                    delta = -978460933 * GameState.cameraSpeed * (height - 1273924633 * client.cameraPositionY) / 1000 + -1571777135 * GameState.cameraMinStep;
                    client.cameraPositionY += delta * -1080422359;
                    if (client.cameraPositionY * 1273924633 > height) {
                        client.cameraPositionY = -1080422359 * height;
                    }
                }

                if (client.cameraPositionY * 1273924633 > height) {
                    delta = -1571777135 * GameState.cameraMinStep + GameState.cameraSpeed * -978460933 * (client.cameraPositionY * 1273924633 - height) / 1000;
                    client.cameraPositionY -= delta * -1080422359;
                    if (client.cameraPositionY * 1273924633 < height) {
                        client.cameraPositionY = -1080422359 * height;
                    }
                }

                // Z eases by the same rule as X.
                if (ArchiveLoader3.cameraZ * 1856271875 < z) {
                    delta = -1571777135 * GameState.cameraMinStep + -978460933 * GameState.cameraSpeed * (z - 1856271875 * ArchiveLoader3.cameraZ) / 1000;
                    ArchiveLoader3.cameraZ += delta * 1443128491;
                    if (ArchiveLoader3.cameraZ * 1856271875 > z) {
                        ArchiveLoader3.cameraZ = 1443128491 * z;
                    }
                }

                if (1856271875 * ArchiveLoader3.cameraZ > z) {
                    delta = -1571777135 * GameState.cameraMinStep + -978460933 * GameState.cameraSpeed * (ArchiveLoader3.cameraZ * 1856271875 - z) / 1000;
                    ArchiveLoader3.cameraZ -= delta * 1443128491;
                    if (1856271875 * ArchiveLoader3.cameraZ < z) {
                        ArchiveLoader3.cameraZ = 1443128491 * z;
                    }
                }
            }

            x = 256 + 2049842688 * LinkedNode.targetTileX;
            z = 256 + 1469734400 * client.targetZ;
            height = AudioOutput.getTileHeight(x, z, LocationEffect.playerPlane * -705395661, -207314590) - -221305509 * ErrorTolerantCounter.cameraTargetHeight;
            int dx = x - 674126929 * GameState.cameraX;
            int dy = height - 1273924633 * client.cameraPositionY;
            int dz = z - ArchiveLoader3.cameraZ * 1856271875;
            // The horizontal distance feeds atan2 so that pitch is the elevation angle from the
            // camera to the target.
            int horizontal = (int) Math.sqrt(dx * dx + dz * dz);
            // 2607.59... is 16384 / (2 * pi). It turns radians into angle units where a full turn
            // is 16384, and the mask with 16383 wraps the result into 0 to 16383. Yaw uses the
            // negated factor, so it runs the other way round.
            int pitch = (int) (Math.atan2(dy, horizontal) * 2607.5945876176133) & 16383;
            int yaw = (int) (Math.atan2(dx, dz) * -2607.5945876176133) & 16383;
            // Pitch is kept within 1024 to 3072, which is 22.5 to 67.5 degrees at 16384 units per
            // turn.
            if (pitch < 1024) {
                pitch = 1024;
            }

            if (pitch > 3072) {
                pitch = 3072;
            }

            int diff;
            int term;
            int shifted;
            // Pitch turns by ((gap >> 3) * turnSpeed / 1000 + minimum step) << 3 and is clamped to
            // the goal. With a gap of 800, a turn-speed term of 500 and a minimum of 2, that is
            // (100 * 500 / 1000 + 2) << 3 = 416 units. The shift applies after the addition.
            if (ItemIterator.cameraPitch * -483209691 < pitch) {
                diff = pitch - -483209691 * ItemIterator.cameraPitch;
                term = -160774901 * GameState.cameraTurnSpeed;
                shifted = diff >> 3;
                int scaled = shifted * term / 1000;
                int base = BaseArchiveLoader.cameraTurnMinStep * 1844196847;
                ItemIterator.cameraPitch += -437871187 * (scaled + base << 3);
                if (ItemIterator.cameraPitch * -483209691 > pitch) {
                    ItemIterator.cameraPitch = -437871187 * pitch;
                }
            }

            if (-483209691 * ItemIterator.cameraPitch > pitch) {
                diff = ItemIterator.cameraPitch * -483209691 - pitch;
                term = GameState.cameraTurnSpeed * -160774901;
                shifted = diff >> 3;
                ItemIterator.cameraPitch -= -437871187 * (shifted * term / 1000 + 1844196847 * BaseArchiveLoader.cameraTurnMinStep << 3);
                if (-483209691 * ItemIterator.cameraPitch < pitch) {
                    ItemIterator.cameraPitch = pitch * -437871187;
                }
            }

            // The yaw gap is wrapped into -8192..8192 so the camera turns the short way. From a
            // yaw of 16000 to a goal of 100, the raw gap of -15900 becomes +484.
            diff = yaw - -279788587 * ConfigDefinition.cameraYaw;
            if (diff > 8192) {
                diff -= 16384;
            }

            if (diff < -8192) {
                diff += 16384;
            }

            // Shifting drops the low three bits. A positive gap below 8 becomes 0 and the yaw
            // stays put, while a negative gap of -1 to -7 becomes -1 and still turns by at least
            // the minimum step.
            diff >>= 3;
            if (diff > 0) {
                ConfigDefinition.cameraYaw += -391488131 * (diff * (GameState.cameraTurnSpeed * -160774901) / 1000 + BaseArchiveLoader.cameraTurnMinStep * 1844196847 << 3);
                // Re-wraps the yaw into 0 to 16383 after the step.
                ConfigDefinition.cameraYaw = (-279788587 * ConfigDefinition.cameraYaw & 16383) * -391488131;
            }

            if (diff < 0) {
                ConfigDefinition.cameraYaw -= -391488131 * (-diff * (-160774901 * GameState.cameraTurnSpeed) / 1000 + 1844196847 * BaseArchiveLoader.cameraTurnMinStep << 3);
                ConfigDefinition.cameraYaw = -391488131 * (-279788587 * ConfigDefinition.cameraYaw & 16383);
            }

            // Recomputes the wrapped gap after the step. If its sign is now opposite to the step's
            // direction, the step overshot and the yaw is set to the goal.
            term = yaw - ConfigDefinition.cameraYaw * -279788587;
            if (term > 8192) {
                term -= 16384;
            }

            if (term < -8192) {
                term += 16384;
            }

            if (term < 0 && diff > 0 || term > 0 && diff < 0) {
                ConfigDefinition.cameraYaw = -391488131 * yaw;
            }

            client.cameraRoll = 0;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "aiy.gy(" + ')');
        }
    }

    /**
     * Eases a focus point, held in LruCache.focusPointX and UiState.renderLevel, toward the scene
     * transform's position plus jitter. It then advances client yaw and pitch by their velocities
     * scaled by elapsed.
     */
    static final void updateCameraPosition(long elapsed) {
        try {
            Vector3 position = ScriptOps4.sceneCache.getLocalTransform().position;
            int goalX = (int) position.x + -212757683 * client.cameraJitterX;
            int goalZ = (int) position.z + 677432763 * client.cameraJitterY;
            int diff;
            // A gap over 2000 on either axis makes the focus point jump straight to the goal
            // instead of easing.
            if (LruCache.focusPointX * -1755102753 - goalX < -2000 || -1755102753 * LruCache.focusPointX - goalX > 2000 || -1755256677 * UiState.renderLevel - goalZ < -2000 || UiState.renderLevel * -1755256677 - goalZ > 2000) {
                LruCache.focusPointX = goalX * -1665025505;
                UiState.renderLevel = goalZ * 14728595;
            }

            int step;
            if (LruCache.focusPointX * -1755102753 != goalX) {
                diff = goalX - -1755102753 * LruCache.focusPointX;
                // The step is gap * elapsed / 320, at least one unit toward the goal and never
                // past it. A gap of 100 with elapsed 20 moves 6, a gap of 5 moves 1 rather than 0,
                // and an elapsed value above 320 caps the step at the gap.
                step = (int) (diff * elapsed / 320L);
                if (diff > 0) {
                    if (step == 0) {
                        step = 1;
                    } else if (step > diff) {
                        step = diff;
                    }
                } else if (step == 0) {
                    step = -1;
                } else if (step < diff) {
                    step = diff;
                }

                LruCache.focusPointX += -1665025505 * step;
            }

            if (goalZ != UiState.renderLevel * -1755256677) {
                diff = goalZ - -1755256677 * UiState.renderLevel;
                // Same rule as for the first axis.
                step = (int) (elapsed * diff / 320L);
                if (diff > 0) {
                    if (step == 0) {
                        step = 1;
                    } else if (step > diff) {
                        step = diff;
                    }
                } else if (step == 0) {
                    step = -1;
                } else if (step < diff) {
                    step = diff;
                }

                UiState.renderLevel += 14728595 * step;
            }

            // Both angles advance by velocity * elapsed / 6, computed in float arithmetic.
            client.yaw += elapsed * client.horizontalVelocity / 6.0F;
            client.pitch += client.verticalVelocity * elapsed / 6.0F;
            // refresh runs only after both the focus point and the angles have moved.
            Renderer.refresh(1601001050);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "aiy.gq(" + ')');
        }
    }

}

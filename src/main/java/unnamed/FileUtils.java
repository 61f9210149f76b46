/*
 * Provides static helpers for four jobs: reading a file's bytes into a fixed-length buffer,
 * tearing down the option-menu lists and caches, sending an interaction with a player found by
 * name, and moving the scene camera and hero. The file readers open a buffered stream on each call
 * and close it before they return. The other methods work only on shared static state held by
 * client, OptionMenu, CameraController2 and the classes they reach. The menu, interaction, camera
 * and state methods rethrow any RuntimeException through ErrorReporter.wrapError with a short tag.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtils {

	public static int counter;

	/**
	 * Construction always fails because Error is not a RuntimeException, so it passes the catch
	 * and reaches the caller unwrapped.
	 */
	FileUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zu.<init>(" + ')');
		}
	}

	/**
	 * Reads up to length bytes from the start of the file into buffer. Reaching end of file ends
	 * the read quietly, and any bytes past the file's end keep their previous contents. Other
	 * IOExceptions, such as a missing file, reach the caller, and the stream is closed in every
	 * case.
	 */
	static void readFully(File file, byte[] buffer, int length) throws IOException {
		DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

		try {
			stream.readFully(buffer, 0, length);
		} catch (EOFException e) {
		} finally {
			stream.close();
		}
	}

	static void readFullyAlt(File file, byte[] buffer, int length) throws IOException {
		DataInputStream stream = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));

		try {
			stream.readFully(buffer, 0, length);
		} catch (EOFException e) {
		} finally {
			stream.close();
		}
	}

	/**
	 * Allocates exactly length bytes and has ChunkIndex.readFileInto fill them. Any IOException
	 * becomes a null return, so callers must check for null. A negative length throws
	 * NegativeArraySizeException, which is not caught here.
	 */
	static byte[] readFileBytes(File file, int length) {
		try {
			byte[] buffer = new byte[length];
			ChunkIndex.readFileInto(file, buffer, length, (byte) 4);
			return buffer;
		} catch (IOException e) {
			return null;
		}
	}

	static byte[] readFileBytesAlt(File file, int length) {
		try {
			byte[] buffer = new byte[length];
			ChunkIndex.readFileInto(file, buffer, length, (byte) -53);
			return buffer;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The read size comes from file.length(). A missing file reports 0, and a file of 2^31 bytes
	 * or more gives a wrapped value after the int cast.
	 */
	public static byte[] readBytes(File file) {
		return WidgetConfig.readFileBytes(file, (int) file.length(), (short) -13079);
	}

	static void resetMenus(int check) {
		try {
			// Nodes with pending above 1 are zeroed and stored in softCache with their package
			// size before activeList is cleared. After the clear they remain only there.
			for (CacheNode2 node = (CacheNode2) OptionMenu.activeList.first(-260013722); node != null; node = (CacheNode2) OptionMenu.activeList.next(-1705583149)) {
				if (1904579651 * node.pending > 1) {
					node.pending = 0;
					OptionMenu.softCache.put(node, ((PackageEntry) node.queue.sentinel.next).size * -9154569291359923285L);
					// The queue is emptied only after the size of its first entry has been read,
					// while that entry is still linked after the sentinel.
					node.queue.clear(35040);
				}
			}

			OptionMenu.entryGroupCount = 0;
			OptionMenu.entryCount = 0;
			OptionMenu.entries.removeAllNodes((byte) -64);
			OptionMenu.hardCache.clear((byte) 1);
			OptionMenu.activeList.clear(35040);
			EventQueue.enqueueRequest(OptionMenu.firstMenuEntry, (byte) -111);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zu.ak(" + ')');
		}
	}

	public static void sendInteraction(String name, int check) {
		try {
			// Nothing is sent or reported unless target mode is active and the flag word has its
			// value-8 or value-16 bit set (mask 24).
			if (client.targetModeActive) {
				if ((CacheFlushTask.targetFlags * 146582973 & 24) != 0) {
					boolean found = false;
					int count = NpcSyncUtil.activeCount * 399443027;
					int[] indices = NpcSyncUtil.activeIndices;
					int index = 0;

					// Scans the active indices in order and stops at the first player whose name
					// matches, ignoring case. A match also needs either the value-8 flag bit, or
					// the value-16 bit with that player being ScriptOps4.sceneCache. When the
					// indices run out, found stays false and the not-found text is shown followed
					// by the name.
					while (true) {
						if (index < count) {
							PlayerActor actor = client.players[indices[index]];
							if (null == actor.nameCopy || !actor.nameCopy.equalsIgnoreCase(name) || (actor != ScriptOps4.sceneCache || (CacheFlushTask.targetFlags * 146582973 & 16) == 0) && (CacheFlushTask.targetFlags * 146582973 & 8) == 0) {
								++index;
								continue;
							}

							SceneBuilder packet = StreamLoaderFactory.createStreamBuffer(OpcodeKind.Kind77, client.connection.outKeys, 852043838);
							packet.buffer.writeShortLE(client.selectedItemId * 398636665, -1117129944);
							packet.buffer.writeByte(0, (byte) -22);
							packet.buffer.writeShortOffset(indices[index], 1396105478);
							packet.buffer.writeIntBE(client.selectedComponentId * 2046397249, (byte) -99);
							packet.buffer.writeShortOffset(client.selectedChildIndex * 905633763, -1096369689);
							client.connection.queuePacket(packet, (byte) 93);
							ChunkIndex.resetCameraState(actor.pathXs[0], actor.pathYs[0], 79835881);
							found = true;
						}

						if (!found) {
							WorldObjectDef.sendMessage(4, LanguageTable.notFoundText.getString(client.language, 725309774) + name, 648507543);
						}

						// This runs after either outcome, so the pending action is reset whether
						// or not a player was found.
						if (client.targetModeActive) {
							SpawnGroup.resetPendingAction(411861736);
						}

						return;
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zu.je(" + ')');
		}
	}

	/**
	 * Applies one step of camera and hero movement. The method works on a copy of the camera
	 * transform and rotates it by the change in pitch and yaw since the last call. It then inverts
	 * the transform and uses it to turn fixed offsets into world moves of the hero before the
	 * scene is updated.
	 */
	static void updateCamera(int check) {
		try {
			ActorEntity hero = (ActorEntity) CameraController2.scene.getSceneLayer((byte) 105);
			CameraController camera = (CameraController) CameraController2.scene.getRenderer(-1206699053);
			Vector3 heroPosition = hero.getTileState(972617290);
			Quaternion cameraTransform = camera.copyTransform((byte) 25);
			if (client.selectedDefinition != null) {
				int viewVpWidth = 1280928277 * client.selectedDefinition.width;
				int viewVpHeight = 560325403 * client.selectedDefinition.height;
				// The field of view is 2·atan(size/2/1000). A width of 1000 gives 2·atan(0.5) ≈
				// 0.927 radians.
				float distanceToNear = 1000.0F;
				float fovX = (float) (Math.atan((double) ((float) viewVpWidth / 2.0F / distanceToNear)) * 2.0D);
				float fovY = (float) (Math.atan((double) ((float) viewVpHeight / 2.0F / distanceToNear)) * 2.0D);

				try {
					CameraController2.scene.setFieldOfView(fovX, fovY, (byte) -39);
				} catch (LoginFailure ignored) {
				}
			}

			if (ConfigDefinition.overlayCache.hasMode(-1273950385)) {
				Quaternion pitchRotation = Quaternion.obtain();
				// Both angles are a difference from the value saved on the previous call, divided
				// by 200. A difference of 200 gives 1.0 radian about the x axis.
				float pitchAngle = (ConfigDefinition.overlayCache.getSlot(179124016) - CameraController2.pitch * -1062225179) / 200.0F;
				pitchRotation.setAxisAngle(1.0F, 0.0F, 0.0F, pitchAngle);
				cameraTransform.multiply(pitchRotation);
				Vector3 pitchAxis = Vector3.obtain(0.0F, 1.0F, 0.0F);
				pitchAxis.rotate(cameraTransform);
				Quaternion yawRotation = Quaternion.obtain();
				float yawAngle = (-1587146147 * CameraController2.yaw - ConfigDefinition.overlayCache.getOffset(-1513596671)) / 200.0F;
				yawRotation.setAxisAngle(pitchAxis, yawAngle);
				cameraTransform.multiply(yawRotation);
				camera.updateTransform(cameraTransform, -1879819590);
			}

			CameraController2.yaw = ConfigDefinition.overlayCache.getOffset(-218414998) * -1384820235;
			CameraController2.pitch = ConfigDefinition.overlayCache.getSlot(-819290931) * 207516397;
			cameraTransform.invert();
			// Each of the four codes adds a 25-unit offset along +z, -z, -x or +x. The offset is
			// rotated by the inverted transform and has its y flipped, so when opposite codes
			// match together their offsets roughly cancel.
			if (UpdateHandler.cacheSlot.matchesCode(98, (short) -767)) {
				Vector3 offsetUp = Vector3.obtain(0.0F, 0.0F, 25.0F);
				offsetUp.rotate(cameraTransform);
				offsetUp.y *= -1.0F;
				heroPosition.add(offsetUp);
			}

			if (UpdateHandler.cacheSlot.matchesCode(99, (short) -11927)) {
				Vector3 offsetDown = Vector3.obtain(0.0F, 0.0F, -25.0F);
				offsetDown.rotate(cameraTransform);
				offsetDown.y *= -1.0F;
				heroPosition.add(offsetDown);
			}

			if (UpdateHandler.cacheSlot.matchesCode(96, (short) 10819)) {
				Vector3 offsetLeft = Vector3.obtain(-25.0F, 0.0F, 0.0F);
				offsetLeft.rotate(cameraTransform);
				offsetLeft.y *= -1.0F;
				heroPosition.add(offsetLeft);
			}

			if (UpdateHandler.cacheSlot.matchesCode(97, (short) 7231)) {
				Vector3 offsetRight = Vector3.obtain(25.0F, 0.0F, 0.0F);
				offsetRight.rotate(cameraTransform);
				offsetRight.y *= -1.0F;
				heroPosition.add(offsetRight);
			}

			hero.teleportTo(new TileCoord(0, (int) heroPosition.x, (int) heroPosition.y, (int) heroPosition.z), -1633046203);
			SceneCoord region = client.world.getOrigin((byte) 55);
			// The origin's read-back x and z are shifted left 9 bits, so a value of 3 becomes
			// 1536.
			int originX = region.x * -494362861 << 9;
			int originY = region.z * 1139830351 << 9;
			CameraController2.scene.update(0.02F, client.world.getViewAt(-1485679866).heights, client.world.getTextureCache((byte) 50), originX, originY, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zu.o(" + ')');
		}
	}

	static void applyConnectionState(StateFlags state, short check) {
		try {
			LoginController.connectionState = state;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrapError(e, "zu.q(" + ')');
		}
	}
}

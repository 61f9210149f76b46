/*
 * Gives a node a long key and previous/next links for a doubly linked list, with two identical
 * ways to splice it out. It also carries two static camera routines. One eases the camera's
 * position toward a focus tile, then turns pitch and yaw toward the player. The other moves a
 * smoothed focus point toward a followed target and advances yaw and pitch by their rates. Both
 * read and write shared static state in client, GameState, CacheLoader, ConfigDefinition,
 * SmoothCamera and UiState.
 */
package unnamed;

public class DualLinkNode extends CachedNode {

	public long	key;

	public DualLinkNode previous;

	public DualLinkNode next;

	public void unlink(int dummy) {
		// A null next means the node is not linked, so the call does nothing; otherwise previous
		// is assumed to be set too. Both neighbours are joined before the node's own links are
		// cleared, and the cleared links make a repeated call return early.
		if (null == next)
			return;
		next.previous = previous;
		previous.next = next;
		previous = null;
		next = null;
	}

	public void removeFromList() {
		if (null == next)
			return;
		next.previous = previous;
		previous.next = next;
		previous = null;
		next = null;
	}

	// Eases the camera toward its target position, then turns it toward the focus point.
	static final void updateCameraPosition(int dummy) {
		int targetX = -342690304 * client.cameraFocusTileX + 256;
		int targetZ = 820653568 * CacheHolder2.cameraZ + 256;
		int targetHeight = (AudioOutput.getTileHeight(targetX, targetZ,
				LocationEffect.playerPlane * -705395661, -734350582)
				- (1705220583 * ChatMessages.heightOffset));
		// A speed term of 100 or more snaps the camera straight to the target and takes its height
		// from the tile there. Below that, each axis eases toward the target.
		if (GameState.cameraSpeed * -978460933 >= 100) {
			GameState.cameraX = client.cameraFocusTileX * -530311680 + 7123200;
			CacheLoader.cameraZ = CacheHolder2.cameraZ * -563824128 + 73706240;
			client.cameraPositionY = ((-1080422359 * (AudioOutput
					.getTileHeight((674126929 * GameState.cameraX),
							(CacheLoader.cameraZ * 1856271875),
							(-705395661 * LocationEffect.playerPlane), 798484442)
					- 1705220583 * ChatMessages.heightOffset)));
		} else {
			// Each axis moves by minStep plus speed times the remaining distance over 1000, then
			// clamps so it never passes the target. With a speed term of 50, minStep 2 and 400
			// units to go, the step is 2 + 20000/1000 = 22.
			if (674126929 * GameState.cameraX < targetX) {
				GameState.cameraX += ((DeviceOption.minStep * -1571777135) + ((GameState.cameraSpeed * -978460933)
						* (targetX - (674126929 * GameState.cameraX)))
						/ 1000) * -654283599;
				if (GameState.cameraX * 674126929 > targetX)
					GameState.cameraX = targetX * -654283599;
			}
			if (674126929 * GameState.cameraX > targetX) {
				GameState.cameraX -= (((GameState.cameraSpeed * -978460933)
						* (674126929 * GameState.cameraX - targetX)) / 1000 + (-1571777135 * DeviceOption.minStep)) * -654283599;
				if (674126929 * GameState.cameraX < targetX)
					GameState.cameraX = targetX * -654283599;
			}
			if (1273924633 * client.cameraPositionY < targetHeight) {
				client.cameraPositionY += (-1080422359)
						* (((GameState.cameraSpeed * -978460933)
								* (targetHeight - 1273924633 * client.cameraPositionY))
								/ 1000 + (-1571777135 * DeviceOption.minStep));
				if (client.cameraPositionY * 1273924633 > targetHeight)
					client.cameraPositionY = -1080422359 * targetHeight;
			}
			if (client.cameraPositionY * 1273924633 > targetHeight) {
				client.cameraPositionY -= (-1080422359)
						* ((-1571777135 * DeviceOption.minStep)
								+ ((GameState.cameraSpeed * -978460933)
										* (client.cameraPositionY * 1273924633 - targetHeight))
								/ 1000);
				if (client.cameraPositionY * 1273924633 < targetHeight)
					client.cameraPositionY = -1080422359 * targetHeight;
			}
			if (CacheLoader.cameraZ * 1856271875 < targetZ) {
				CacheLoader.cameraZ += 1443128491 * ((-1571777135 * DeviceOption.minStep)
						+ (GameState.cameraSpeed * -978460933
								* (targetZ - 1856271875 * CacheLoader.cameraZ))
						/ 1000);
				if (CacheLoader.cameraZ * 1856271875 > targetZ)
					CacheLoader.cameraZ = 1443128491 * targetZ;
			}
			if (1856271875 * CacheLoader.cameraZ > targetZ) {
				CacheLoader.cameraZ -= 1443128491 * ((GameState.cameraSpeed * -978460933
						* (CacheLoader.cameraZ * 1856271875 - targetZ))
						/ 1000 + (-1571777135 * DeviceOption.minStep));
				if (1856271875 * CacheLoader.cameraZ < targetZ)
					CacheLoader.cameraZ = 1443128491 * targetZ;
			}
		}
		// After the move, the look point is taken from the player's position, with its height from
		// the tile there less cameraTargetHeight.
		int lookX = 2049842688 * DeviceOption.playerX + 256;
		int lookZ = 1469734400 * client.playerZ + 256;
		int lookHeight = (AudioOutput.getTileHeight(lookX, lookZ,
				(-705395661 * LocationEffect.playerPlane), -207314590)
				- (ErrorTolerantCounter.cameraTargetHeight * -221305509));
		int deltaX = lookX - 674126929 * GameState.cameraX;
		int deltaY = lookHeight - 1273924633 * client.cameraPositionY;
		int deltaZ = lookZ - CacheLoader.cameraZ * 1856271875;
		// Both angles are masked with 0x3fff into 0..16383, and pitch is then limited to the range
		// 1024..3072.
		int pitchAngle = (int) (Math.atan2(deltaY, (int) Math
				.sqrt(deltaZ * deltaZ + deltaX * deltaX)) * 2607.5945876176133) & 0x3fff;
		int yawAngle = (int) (Math.atan2(deltaX, deltaZ) * -2607.5945876176133) & 0x3fff;
		if (pitchAngle < 1024)
			pitchAngle = 1024;
		if (pitchAngle > 3072)
			pitchAngle = 3072;
		// The value kept in ArrayIterator.unusedCount serves as the current pitch. It eases using
		// an eighth of the gap, the step is shifted back up by 3 before it is applied, and the
		// result is clamped at the target.
		if (-483209691 * ArrayIterator.unusedCount < pitchAngle) {
			ArrayIterator.unusedCount += ((-437871187)
					* (((GameState.cameraTurnSpeed * -160774901) * (pitchAngle - (-483209691 * ArrayIterator.unusedCount) >> 3)) / 1000
							+ (1844196847 * ResourceCache2.cameraTurnMinStep) << 3));
			if (ArrayIterator.unusedCount * -483209691 > pitchAngle)
				ArrayIterator.unusedCount = -437871187 * pitchAngle;
		}
		if (-483209691 * ArrayIterator.unusedCount > pitchAngle) {
			ArrayIterator.unusedCount -= ((-437871187)
					* ((GameState.cameraTurnSpeed * -160774901)
							* (ArrayIterator.unusedCount * -483209691 - pitchAngle >> 3) / 1000
							+ ((1844196847) * ResourceCache2.cameraTurnMinStep) << 3));
			if (-483209691 * ArrayIterator.unusedCount < pitchAngle)
				ArrayIterator.unusedCount = pitchAngle * -437871187;
		}
		// The yaw difference is folded into -8192..8192 so the camera turns the shorter way round.
		// For example, a target of 100 and a current yaw of 16000 give -15900, which folds to 484
		// and is then shifted down to 60.
		int yawStep = (int) yawAngle - -279788587 * ConfigDefinition.cameraYaw;
		if (yawStep > 8192)
			yawStep -= 16384;
		if (yawStep < -8192)
			yawStep += 16384;
		yawStep >>= 3;
		if (yawStep > 0) {
			ConfigDefinition.cameraYaw += ((-391488131)
					* (((GameState.cameraTurnSpeed * -160774901) * yawStep) / 1000
							+ ((1844196847) * ResourceCache2.cameraTurnMinStep) << 3));
			// Re-masking keeps yaw inside 0..16383 after it wraps past either end.
			ConfigDefinition.cameraYaw = ((-391488131) * (-279788587
					* ConfigDefinition.cameraYaw & 0x3fff));
		}
		if (yawStep < 0) {
			ConfigDefinition.cameraYaw -= ((-391488131)
					* (((-160774901 * GameState.cameraTurnSpeed) * -yawStep) / 1000
							+ ((1844196847) * ResourceCache2.cameraTurnMinStep) << 3));
			ConfigDefinition.cameraYaw = ((-391488131) * (-279788587
					* ConfigDefinition.cameraYaw & 0x3fff));
		}
		int yawDelta = (int) yawAngle - -279788587 * ConfigDefinition.cameraYaw;
		if (yawDelta > 8192)
			yawDelta -= 16384;
		if (yawDelta < -8192)
			yawDelta += 16384;
		// If the step carried yaw past the target, the remaining difference flips sign, and yaw
		// snaps exactly onto the target.
		if ((yawDelta < 0 && yawStep > 0) || (yawDelta > 0 && yawStep < 0))
			ConfigDefinition.cameraYaw = (-391488131) * (int) yawAngle;
		client.cameraRoll = 0;
	}

	// Moves the smoothed focus point toward the target and advances yaw and pitch by their rates.
	static final void updateCameraOffset(long candidate) {
		// The target is the followed object's x and z position plus the two jitter offsets.
		Vector3 position = client.cameraTarget.getTransform().position;
		int targetX = ((int) position.x + -212757683 * client.cameraJitterX);
		int targetY = ((int) position.z + 677432763 * client.cameraJitterY);
		// When the smoothed point is more than 2000 away on either axis, it jumps straight to the
		// target instead of easing.
		if (-1755102753 * SmoothCamera.smoothX - targetX < -2000
				|| -1755102753 * SmoothCamera.smoothX - targetX > 2000
				|| -1755256677 * UiState.renderLevel - targetY < -2000
				|| (UiState.renderLevel * -1755256677 - targetY) > 2000) {
			SmoothCamera.smoothX = targetX * -1665025505;
			UiState.renderLevel = 14728595 * targetY;
		}
		if (SmoothCamera.smoothX * -1755102753 != targetX) {
			int deltaX = targetX - -1755102753 * SmoothCamera.smoothX;
			// The step is delta times candidate over 320, computed in long, then held to at least
			// 1 unit toward the target and never past it. A delta of 1000 with candidate 20 gives
			// 62; a delta of 10 gives 0, which is raised to 1.
			int stepX = (int) (((long) deltaX * candidate) / 320L);
			if (deltaX > 0) {
				if (stepX == 0)
					stepX = 1;
				else if (stepX > deltaX)
					stepX = deltaX;
			} else if (stepX == 0)
				stepX = -1;
			else if (stepX < deltaX)
				stepX = deltaX;
			SmoothCamera.smoothX += -1665025505 * stepX;
		}
		if (targetY != UiState.renderLevel * -1755256677) {
			int deltaY = targetY - (-1755256677 * UiState.renderLevel);
			int stepY = (int) (((long) deltaY * candidate) / 320L);
			if (deltaY > 0) {
				if (stepY == 0)
					stepY = 1;
				else if (stepY > deltaY)
					stepY = deltaY;
			} else if (stepY == 0)
				stepY = -1;
			else if (stepY < deltaY)
				stepY = deltaY;
			UiState.renderLevel += 14728595 * stepY;
		}
		// Yaw and pitch advance by their rate times candidate over 6 before CameraUpdater.apply
		// runs.
		client.yaw += candidate * client.yawRate / 6.0F;
		client.pitch += client.pitchRate * candidate / 6.0F;
		CameraUpdater.apply(1601001050);
	}
}

/*
 * Three static script handlers that read or write a ClientScriptState int stack. Two push values,
 * one of them after popping an id and choosing between a stored option value and a fixed 3. The
 * third pops seven camera and model values, builds a yaw-then-pitch rotation from them and passes
 * it to the renderer's scene layer.
 */
package unnamed;

public abstract class StackOps {
	StackOps() {
	}

	static final void pushCameraOffsets(ClientScriptState scriptState, int i) {
		try {
			// X is pushed first, so Y ends up on top of the stack.
			scriptState.intStack[((scriptState.intStackSize += 201091009) * -40654783) - 1] = client.cameraOffsetX;
			scriptState.intStack[((scriptState.intStackSize += 201091009) * -40654783) - 1] = client.cameraOffsetY;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dt.arl(" + ')');
		}
	}

	static final void pushBitmaskResult(ClientScriptState scriptState, int i) {
		try {
			int enumId = scriptState.intStack[((scriptState.intStackSize -= 201091009) * -40654783)];
			// When the handler is not available the lookup is skipped and the fixed value 3 is
			// pushed instead.
			if (!ScriptOps3.cachedHandler.isAvailable()) {
				scriptState.intStack[((scriptState.intStackSize += 201091009) * -40654783) - 1] = 3;
			} else {
				scriptState.intStack[((scriptState.intStackSize += 201091009) * -40654783) - 1] = ConfigRegistry.current.optionTable.getValue(enumId, (byte) 15);
			}
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dt.aub(" + ')');
		}
	}

	static final void applyCameraTransform(ClientScriptState s, SceneActor sa, int i) {
		try {
			// 1407637063 is seven times the single-pop step of 201091009, matching the seven
			// values read at offsets 0 to 6.
			s.intStackSize -= 1407637063;
			int worldX = s.intStack[(-40654783 * s.intStackSize)];
			int elevation = s.intStack[(s.intStackSize * -40654783 + 1)];
			int worldY = s.intStack[(s.intStackSize * -40654783 + 2)];
			int pitch = s.intStack[(-40654783 * s.intStackSize + 3)];
			int yaw = s.intStack[(s.intStackSize * -40654783 + 4)];
			boolean hasModel = 1 == s.intStack[s.intStackSize * -40654783 + 5];
			int radius = s.intStack[-40654783 * s.intStackSize + 6];
			// The values are already popped when this check throws, so a failed call still leaves
			// the stack seven slots shorter.
			if (ScriptInfo.uiRenderer.getFlag(1263064526) != Flagged.YES) {
				throw new RuntimeException();
			}
			ModelEntity entity = (ModelEntity) ScriptInfo.uiRenderer.getSceneLayer((byte) 116);
			Quaternion modelTransform = new Quaternion();
			Quaternion rotation = new Quaternion();
			// angles are given in units of 1/16384 of a full turn
			modelTransform.setAxisAngle(0.0F, 1.0F, 0.0F, (float) ((yaw * 2.0 * Math.PI) / 16384.0));
			// The pitch axis is the X axis turned by the yaw, so the yaw must be built first; a
			// yaw of 4096 is a quarter turn and gives an axis along Z.
			Vector3 translation = new Vector3(1.0F, 0.0F, 0.0F);
			translation.rotate(modelTransform);
			translation.normalize();
			rotation.setAxisAngle(translation, (float) ((pitch * 2.0 * Math.PI) / 16384.0));
			modelTransform.multiply(rotation);
			SceneCoord region = client.world.getOrigin((byte) 50);
			// Shifting left by 9 multiplies the region origin by 512, so a region x of 50 gives
			// 25600.
			int minX = -494362861 * region.x << 9;
			int minY = 1139830351 * region.z << 9;
			if (null != sa) {
				entity.initialize(sa, new Vector3(worldX, elevation, worldY), modelTransform, hasModel,
						radius, client.world.getViewAt(-1485679866).heights, client.world.getTextureCache((byte) 77), minX, minY, -1421381896);
			}
			// The scene is marked changed even when sa is null and no entity is set up.
			client.sceneChanged = true;
		} catch (RuntimeException ex) {
			throw ErrorReporter.wrapError(ex, "dt.alk(" + ')');
		}
	}
}

/*
 * Keeps a shader program's matrix and lighting uniforms in step with the toolkit's state for a
 * panel. loadProgram fetches the program and each named uniform handle. It lets the subclass
 * accept or reject the program through checkProgram, then sizes one dirty-flag word per entry the
 * program reports. init and update activate the program, set every bit of one slot's word and push
 * lighting, texture and matrix uniforms. The lifecycle overrides re-upload the model-based
 * matrices for the identity transform through applyDefaults. Every upload is guarded by a null
 * check on its uniform handle, so a program may declare any subset of these uniforms.
 */
package unnamed;

public abstract class ShaderPanel extends AbstractPanel {
	// Per-slot bit set of matrix uniforms that still have to be uploaded.
	int[] dirtyFlags;
	/**
	 * The uniform handles below are filled by loadProgram and all set back to null together when
	 * checkProgram rejects the program.
	 */
	TypeBase textureMatrixUniform;
	TypeBase modelMatrixUniform;
	TypeBase viewMatrixUniform;
	TypeBase projectionMatrixUniform;
	TypeBase inverseViewUniform;
	TypeBase modelViewMatrixUniform;
	TypeBase modelViewProjectionMatrixUniform;
	TypeBase viewProjectionMatrixUniform;
	TypeBase eyePositionUniform;
	TypeBase eyePositionOSUniform;
	TypeBase sunDirectionOSUniform;
	TypeBase sunExponentUniform;
	/**
	 * The FLAG_ constants are single distinct bits (1 to 128) of a dirtyFlags word, so they
	 * combine with | and are cleared with & of the complement; -129 used below equals
	 * ~FLAG_TEXTURE.
	 */
	static final int FLAG_MODEL_VIEW = 16;
	TypeBase antiSunColourUniform;
	TypeBase sunDirectionUniform;
	static final int FLAG_MODEL_VIEW_PROJECTION = 32;
	static final int FLAG_MODEL = 1;
	static final int FLAG_INVERSE_VIEW = 8;
	static final int FLAG_PROJECTION = 4;
	protected ShaderProgram shader;
	/**
	 * Shared by every instance; each product is written just before the one upload that reads it,
	 * so nothing depends on its value between calls.
	 */
	static Matrix scratchMatrix = new Matrix();
	static final int FLAG_TEXTURE = 128;
	static final int FLAG_VIEW_PROJECTION = 64;
	TypeBase sunColourUniform;
	/**
	 * Set from shader.count in loadProgram and equal to dirtyFlags.length; markDirty walks exactly
	 * this many words.
	 */
	int entryCount;
	static final int FLAG_VIEW = 2;
	TypeBase ambientColourUniform;
	/**
	 * One matrix per texture unit, allocated in the constructor; the reset methods here only ever
	 * touch element 0.
	 */
	Matrix[] matrixStack;
	/**
	 * Reused as both input and output when computing the eye position, avoiding an allocation per
	 * flush.
	 */
	float[] scratchVector = new float[3];

	@Override
	void onHide() {
		// shader is null after a rejected loadProgram, so the unbind is skipped then.
		if (shader != null) {
			shader.unbind();
		}
	}

	@Override
	void reset() {
		// Re-uploads model, model-view and model-view-projection for the identity transform and
		// clears those three dirty bits.
		applyDefaults(Transform.identity);
	}

	/**
	 * Each colour is the shared light colour scaled by its own intensity; for example lightRed 0.8
	 * and ambientIntensity 0.5 give a red ambient component of 0.4.
	 */
	void uploadCameraUniforms(boolean forceUpload) {
		if (shader != null && shader.isActive()) {
			if (ambientColourUniform != null) {
				shader.setUniform3f(ambientColourUniform, toolkit.lightRed * toolkit.ambientIntensity,
						toolkit.lightGreen * toolkit.ambientIntensity, toolkit.lightBlue * toolkit.ambientIntensity, -1072015312);
			}
			if (sunDirectionUniform != null) {
				shader.setUniform3f(sunDirectionUniform, toolkit.sunDirection[0], toolkit.sunDirection[1], toolkit.sunDirection[2], -1720783905);
			}
			if (sunColourUniform != null) {
				shader.setUniform3f(sunColourUniform, toolkit.lightRed * toolkit.sunIntensity,
						toolkit.lightGreen * toolkit.sunIntensity, toolkit.lightBlue * toolkit.sunIntensity, -292969940);
			}
			if (antiSunColourUniform != null) {
				// The anti-sun colour is negated, so lightRed 1 with antiSunIntensity 0.5 uploads
				// -0.5 for red.
				shader.setUniform3f(antiSunColourUniform, -toolkit.lightRed * toolkit.antiSunIntensity,
						-toolkit.lightGreen * toolkit.antiSunIntensity, -toolkit.lightBlue * toolkit.antiSunIntensity, 1429047100);
			}
			if (sunExponentUniform != null) {
				// The exponent grows with the vertical part of the sun direction: y of 0 gives 64,
				// |y| of 0.5 gives 528 and |y| of 1 gives 992.
				shader.setUniform1f(sunExponentUniform, 64.0F + Math.abs(toolkit.sunDirection[1]) * 928.0F, -1942181992);
			}
		}
	}

	@Override
	void init() {
		// Activation comes first because every upload helper returns early unless
		// shader.isActive() is true.
		shader.activate();
		// -1 sets all 32 bits of this slot's word, so the flush inside uploadDefaults uploads
		// every matrix whose handle exists.
		dirtyFlags[shader.locationIndexFor(426222089)] = -1;
		// Resets matrixStack[0] to identity and, with slot 0, ORs FLAG_TEXTURE into every word, so
		// the texture matrix is pushed too.
		resetMatrices(0);
		uploadDefaults();
	}

	/**
	 * Order matters: lighting first, then the texture matrix (which clears only the texture bit),
	 * then the flush of remaining bits, which finally zeroes the slot's word.
	 */
	void uploadAll() {
		uploadCameraUniforms(toolkit.lightingChanged);
		uploadTextureMatrix(toolkit.getTextureMatrix());
		flushAllUniforms();
		onShow();
	}

	@Override
	void dispose() {
		if (shader != null) {
			shader.unbind();
		}
	}

	void uploadTextureMatrix(Matrix textureMatrix) {
		// Texture matrices are uploaded only while the toolkit's texture matrix mode is 0; in any
		// other mode the dirty bit is left set.
		if (shader != null && shader.isActive() && toolkit.getTextureMatrixMode() == 0) {
			int slot = shader.locationIndexFor(750387564);
			if ((dirtyFlags[slot] & FLAG_TEXTURE) != 0 && textureMatrixUniform != null) {
				shader.setTextureMatrixUniform(textureMatrixUniform, textureMatrix, -73247523);
				// Clears just the texture bit, leaving other pending bits for the next flush.
				dirtyFlags[slot] &= -129;
			}
		}
	}

	void uploadEyePositionOS(int uploadMode, Transform worldTransform) {
		if (eyePositionOSUniform != null) {
			Matrix inverseView = toolkit.getInverseViewMatrix();

			// Elements 12 to 14 hold the translation of the inverse view matrix. That point is
			// mapped into object space by the inverse of worldTransform.
			float[] viewPos = { inverseView.elements[12], inverseView.elements[13], inverseView.elements[14] };

			inverseView.transformPointInPlace(new float[] { 0f, 0f, 0f });

			float[] localEye = { 0f, 0f, 0f };
			toolkit.getCameraTransform().transformPoint(0f, 0f, 0f, localEye);

			Matrix worldMatrix = new Matrix();
			worldMatrix.setFromAffine(worldTransform);
			// Removes the world translation and then solves against the rotation/scale part,
			// giving the camera position in object space; for a pure translation of (10,0,0) and a
			// camera at (12,0,0) the result is (2,0,0).
			inverseAffine(worldMatrix, viewPos, true);

			shader.setUniform3f(eyePositionOSUniform, viewPos[0], viewPos[1], viewPos[2], -2022866195);
		}
	}

	void uploadSunDirectionOS(int uploadMode, Transform worldTransform) {
		if (sunDirectionOSUniform != null) {
			float[] sunDir = { toolkit.sunDirection[0], toolkit.sunDirection[1], toolkit.sunDirection[2] };

			Matrix worldMatrix = new Matrix();
			worldMatrix.setFromAffine(worldTransform);
			// Passed as a direction, so translation is ignored; a uniform scale of 2 turns a sun
			// direction of (0,1,0) into (0,0.5,0), and the result is not renormalised.
			inverseAffine(worldMatrix, sunDir, false);

			shader.setUniform3f(sunDirectionOSUniform, sunDir[0], sunDir[1], sunDir[2], 1458297521);
		}
	}

	// Maps v through the inverse of the affine matrix m, in place. Elements 12 to 14 hold the
	// translation, which is removed first for points.
	private static void inverseAffine(Matrix m, float[] v, boolean point) {
		float[] e = m.elements;
		float[] r0 = { e[0], e[1], e[2] };
		float[] r1 = { e[4], e[5], e[6] };
		float[] r2 = { e[8], e[9], e[10] };
		float[] w = { v[0], v[1], v[2] };
		if (point) {
			w[0] -= e[12];
			w[1] -= e[13];
			w[2] -= e[14];
		}
		// Solves x*r0 + y*r1 + z*r2 = w by Cramer's rule, where det is the triple product of the
		// three groups and each component swaps one group for w; a singular matrix such as a zero
		// scale gives det 0, and the float division yields Infinity or NaN rather than throwing.
		float det = triple(r0, r1, r2);
		v[0] = triple(w, r1, r2) / det;
		v[1] = triple(r0, w, r2) / det;
		v[2] = triple(r0, r1, w) / det;
	}

	/**
	 * Scalar triple product a·(b×c), the determinant of the 3x3 matrix with rows a, b, c; identity
	 * rows give 1.
	 */
	private static float triple(float[] a, float[] b, float[] c) {
		return a[0] * (b[1] * c[2] - b[2] * c[1]) + a[1] * (b[2] * c[0] - b[0] * c[2]) + a[2] * (b[0] * c[1] - b[1] * c[0]);
	}

	/**
	 * Subclass check run by loadProgram after all handles are fetched; returning false makes
	 * loadProgram discard the program and every handle.
	 */
	abstract boolean checkProgram() throws ShaderException;

	@Override
	void onShow() {
	}

	/**
	 * ORs FLAG_TEXTURE shifted by slot into every word: slot 0 sets 128 and slot 2 sets 512. From
	 * slot 25 the bit is shifted out and nothing is set. Java masks the shift count to five bits,
	 * so slot 32 behaves like slot 0.
	 */
	void markDirty(int slot) {
		for (int i = 0; i < entryCount; i++) {
			dirtyFlags[i] |= FLAG_TEXTURE << slot;
		}
	}

	void flushDirtyUniforms() {
		if (shader != null && shader.isActive()) {
			int slot = shader.locationIndexFor(25280581);
			// The flags are read once, so each upload below is decided by the bits as they stood
			// on entry.
			int flags = dirtyFlags[slot];
			if ((flags & FLAG_MODEL) != 0 && modelMatrixUniform != null) {
				shader.setUniformMatrix(modelMatrixUniform, toolkit.getModelMatrix(), -2042559850);
			}
			// The view bit drives two uploads, the view matrix and the eye position, since both
			// change with the camera.
			if ((flags & FLAG_VIEW) != 0) {
				if (viewMatrixUniform != null) {
					shader.setUniformMatrix(viewMatrixUniform, toolkit.viewMatrix, -1513330691);
				}
				if (eyePositionUniform != null) {
					scratchVector[0] = 0.0F;
					scratchVector[1] = 0.0F;
					scratchVector[2] = 0.0F;
					// The float arguments are evaluated before the call, so writing the result
					// back into the same array does not disturb the input origin.
					toolkit.getCameraTransform().inverseTransformPoint(scratchVector[0], scratchVector[1], scratchVector[2], scratchVector);
					shader.setUniform3f(eyePositionUniform, scratchVector[0], scratchVector[1], scratchVector[2], 107276198);
				}
			}
			if ((flags & FLAG_MODEL_VIEW) != 0 && modelViewMatrixUniform != null) {
				shader.setUniformMatrix(modelViewMatrixUniform, toolkit.getModelViewMatrix(), 731641364);
			}
			if ((flags & FLAG_INVERSE_VIEW) != 0 && inverseViewUniform != null) {
				shader.setUniformMatrix(inverseViewUniform, toolkit.getInverseViewMatrix(), -1391781233);
			}
			if ((flags & FLAG_PROJECTION) != 0 && projectionMatrixUniform != null) {
				shader.setUniformMatrix(projectionMatrixUniform, toolkit.getProjectionMatrix(), -827356308);
			}
			if ((flags & FLAG_MODEL_VIEW_PROJECTION) != 0 && modelViewProjectionMatrixUniform != null) {
				// setToProduct takes model-view first and projection second; scratchMatrix is
				// overwritten again by the view-projection step.
				scratchMatrix.setToProduct(toolkit.getModelViewMatrix(), toolkit.getProjectionMatrix());
				shader.setUniformMatrix(modelViewProjectionMatrixUniform, scratchMatrix, 629644258);
			}
			if ((flags & FLAG_VIEW_PROJECTION) != 0 && viewProjectionMatrixUniform != null) {
				scratchMatrix.setToProduct(toolkit.viewMatrix, toolkit.getProjectionMatrix());
				shader.setUniformMatrix(viewProjectionMatrixUniform, scratchMatrix, -2063839649);
			}
			// Tests the live word rather than flags; the texture upload here is also limited to
			// texture matrix mode 0.
			if (toolkit.getTextureMatrixMode() == 0 && (dirtyFlags[slot] & FLAG_TEXTURE) != 0 && textureMatrixUniform != null) {
				shader.setTextureMatrixUniform(textureMatrixUniform, toolkit.getTextureMatrix(), 2135485306);
				dirtyFlags[slot] &= -129;
			}
			// Clearing the whole word drops every pending bit, including bits whose handle is
			// null, so those are not retried on the next flush.
			dirtyFlags[slot] = 0;
		}
	}

	@Override
	void layout() {
		// Same effect as reset: identity model matrices are re-uploaded and their dirty bits
		// cleared.
		applyDefaults(Transform.identity);
	}

	/**
	 * Only matrixStack[0] is reset whatever the slot; slot only chooses which bit markDirty sets.
	 */
	void resetMatrices(int slot) {
		matrixStack[0].setIdentity();
		markDirty(slot);
	}

	@Override
	void update() {
		// This is the same sequence as init: activate, mark all dirty, reset, then upload.
		shader.activate();
		dirtyFlags[shader.locationIndexFor(-447043236)] = -1;
		resetMatrices(0);
		uploadDefaults();
	}

	/**
	 * Same steps as flushDirtyUniforms; only the lookup key passed to locationIndexFor and the
	 * trailing call arguments differ.
	 */
	void flushAllUniforms() {
		if (shader != null && shader.isActive()) {
			int slot = shader.locationIndexFor(1268462526);
			int flags = dirtyFlags[slot];
			if ((flags & FLAG_MODEL) != 0 && modelMatrixUniform != null) {
				shader.setUniformMatrix(modelMatrixUniform, toolkit.getModelMatrix(), -226172523);
			}
			if ((flags & FLAG_VIEW) != 0) {
				if (viewMatrixUniform != null) {
					shader.setUniformMatrix(viewMatrixUniform, toolkit.viewMatrix, 990767612);
				}
				if (eyePositionUniform != null) {
					scratchVector[0] = 0.0F;
					scratchVector[1] = 0.0F;
					scratchVector[2] = 0.0F;
					toolkit.getCameraTransform().inverseTransformPoint(scratchVector[0], scratchVector[1], scratchVector[2], scratchVector);
					shader.setUniform3f(eyePositionUniform, scratchVector[0], scratchVector[1], scratchVector[2], 255309982);
				}
			}
			if ((flags & FLAG_MODEL_VIEW) != 0 && modelViewMatrixUniform != null) {
				shader.setUniformMatrix(modelViewMatrixUniform, toolkit.getModelViewMatrix(), 1170544982);
			}
			if ((flags & FLAG_INVERSE_VIEW) != 0 && inverseViewUniform != null) {
				shader.setUniformMatrix(inverseViewUniform, toolkit.getInverseViewMatrix(), 1228521986);
			}
			if ((flags & FLAG_PROJECTION) != 0 && projectionMatrixUniform != null) {
				shader.setUniformMatrix(projectionMatrixUniform, toolkit.getProjectionMatrix(), -1322709781);
			}
			if ((flags & FLAG_MODEL_VIEW_PROJECTION) != 0 && modelViewProjectionMatrixUniform != null) {
				scratchMatrix.setToProduct(toolkit.getModelViewMatrix(), toolkit.getProjectionMatrix());
				shader.setUniformMatrix(modelViewProjectionMatrixUniform, scratchMatrix, 397197850);
			}
			if ((flags & FLAG_VIEW_PROJECTION) != 0 && viewProjectionMatrixUniform != null) {
				scratchMatrix.setToProduct(toolkit.viewMatrix, toolkit.getProjectionMatrix());
				shader.setUniformMatrix(viewProjectionMatrixUniform, scratchMatrix, 1274087253);
			}
			if (toolkit.getTextureMatrixMode() == 0 && (dirtyFlags[slot] & FLAG_TEXTURE) != 0 && textureMatrixUniform != null) {
				shader.setTextureMatrixUniform(textureMatrixUniform, toolkit.getTextureMatrix(), -391738327);
				dirtyFlags[slot] &= -129;
			}
			dirtyFlags[slot] = 0;
		}
	}

	@Override
	void onFocusGained() {
	}

	@Override
	void draw() {
		// Like reset, layout and render, this re-uploads the identity-based model matrices.
		applyDefaults(Transform.identity);
	}

	@Override
	void render() {
		applyDefaults(Transform.identity);
	}

	@Override
	void flush() {
		// Same identity re-upload as the other lifecycle overrides.
		applyDefaults(Transform.identity);
	}

	abstract boolean validateLayout() throws ShaderException;

	/**
	 * Same rule as uploadTextureMatrix: the caller's matrix is uploaded only in mode 0 and only
	 * when the texture bit is set.
	 */
	void uploadModelTextureMatrix(Matrix textureMatrix) {
		if (shader != null && shader.isActive() && toolkit.getTextureMatrixMode() == 0) {
			int slot = shader.locationIndexFor(-147340939);
			if ((dirtyFlags[slot] & FLAG_TEXTURE) != 0 && textureMatrixUniform != null) {
				shader.setTextureMatrixUniform(textureMatrixUniform, textureMatrix, -290602601);
				dirtyFlags[slot] &= -129;
			}
		}
	}

	/**
	 * Identical checks to uploadModelTextureMatrix; only the lookup key and call arguments differ.
	 */
	void uploadViewTextureMatrix(Matrix textureMatrix) {
		if (shader != null && shader.isActive() && toolkit.getTextureMatrixMode() == 0) {
			int slot = shader.locationIndexFor(-407888310);
			if ((dirtyFlags[slot] & FLAG_TEXTURE) != 0 && textureMatrixUniform != null) {
				shader.setTextureMatrixUniform(textureMatrixUniform, textureMatrix, 1368640019);
				dirtyFlags[slot] &= -129;
			}
		}
	}

	/**
	 * Same steps as flushDirtyUniforms: upload the matrices whose bits are set, then zero the
	 * slot's word.
	 */
	void flushUniformsFrame() {
		if (shader != null && shader.isActive()) {
			int slot = shader.locationIndexFor(1273859629);
			int flags = dirtyFlags[slot];
			if ((flags & FLAG_MODEL) != 0 && modelMatrixUniform != null) {
				shader.setUniformMatrix(modelMatrixUniform, toolkit.getModelMatrix(), -1213949264);
			}
			if ((flags & FLAG_VIEW) != 0) {
				if (viewMatrixUniform != null) {
					shader.setUniformMatrix(viewMatrixUniform, toolkit.viewMatrix, -1449799795);
				}
				if (eyePositionUniform != null) {
					scratchVector[0] = 0.0F;
					scratchVector[1] = 0.0F;
					scratchVector[2] = 0.0F;
					toolkit.getCameraTransform().inverseTransformPoint(scratchVector[0], scratchVector[1], scratchVector[2], scratchVector);
					shader.setUniform3f(eyePositionUniform, scratchVector[0], scratchVector[1], scratchVector[2], 2091635803);
				}
			}
			if ((flags & FLAG_MODEL_VIEW) != 0 && modelViewMatrixUniform != null) {
				shader.setUniformMatrix(modelViewMatrixUniform, toolkit.getModelViewMatrix(), -624606711);
			}
			if ((flags & FLAG_INVERSE_VIEW) != 0 && inverseViewUniform != null) {
				shader.setUniformMatrix(inverseViewUniform, toolkit.getInverseViewMatrix(), 673429108);
			}
			if ((flags & FLAG_PROJECTION) != 0 && projectionMatrixUniform != null) {
				shader.setUniformMatrix(projectionMatrixUniform, toolkit.getProjectionMatrix(), -191531094);
			}
			if ((flags & FLAG_MODEL_VIEW_PROJECTION) != 0 && modelViewProjectionMatrixUniform != null) {
				scratchMatrix.setToProduct(toolkit.getModelViewMatrix(), toolkit.getProjectionMatrix());
				shader.setUniformMatrix(modelViewProjectionMatrixUniform, scratchMatrix, 1605413393);
			}
			if ((flags & FLAG_VIEW_PROJECTION) != 0 && viewProjectionMatrixUniform != null) {
				scratchMatrix.setToProduct(toolkit.viewMatrix, toolkit.getProjectionMatrix());
				shader.setUniformMatrix(viewProjectionMatrixUniform, scratchMatrix, 783998679);
			}
			if (toolkit.getTextureMatrixMode() == 0 && (dirtyFlags[slot] & FLAG_TEXTURE) != 0 && textureMatrixUniform != null) {
				shader.setTextureMatrixUniform(textureMatrixUniform, toolkit.getTextureMatrix(), 1214278528);
				dirtyFlags[slot] &= -129;
			}
			dirtyFlags[slot] = 0;
		}
	}

	/**
	 * Same steps as flushDirtyUniforms, keyed by its own locationIndexFor argument.
	 */
	void flushUniformsPass() {
		if (shader != null && shader.isActive()) {
			int slot = shader.locationIndexFor(-1502245528);
			int flags = dirtyFlags[slot];
			if ((flags & FLAG_MODEL) != 0 && modelMatrixUniform != null) {
				shader.setUniformMatrix(modelMatrixUniform, toolkit.getModelMatrix(), 2040222140);
			}
			if ((flags & FLAG_VIEW) != 0) {
				if (viewMatrixUniform != null) {
					shader.setUniformMatrix(viewMatrixUniform, toolkit.viewMatrix, -1051748268);
				}
				if (eyePositionUniform != null) {
					scratchVector[0] = 0.0F;
					scratchVector[1] = 0.0F;
					scratchVector[2] = 0.0F;
					toolkit.getCameraTransform().inverseTransformPoint(scratchVector[0], scratchVector[1], scratchVector[2], scratchVector);
					shader.setUniform3f(eyePositionUniform, scratchVector[0], scratchVector[1], scratchVector[2], 445626791);
				}
			}
			if ((flags & FLAG_MODEL_VIEW) != 0 && modelViewMatrixUniform != null) {
				shader.setUniformMatrix(modelViewMatrixUniform, toolkit.getModelViewMatrix(), 215002902);
			}
			if ((flags & FLAG_INVERSE_VIEW) != 0 && inverseViewUniform != null) {
				shader.setUniformMatrix(inverseViewUniform, toolkit.getInverseViewMatrix(), -1053328082);
			}
			if ((flags & FLAG_PROJECTION) != 0 && projectionMatrixUniform != null) {
				shader.setUniformMatrix(projectionMatrixUniform, toolkit.getProjectionMatrix(), 1628265807);
			}
			if ((flags & FLAG_MODEL_VIEW_PROJECTION) != 0 && modelViewProjectionMatrixUniform != null) {
				scratchMatrix.setToProduct(toolkit.getModelViewMatrix(), toolkit.getProjectionMatrix());
				shader.setUniformMatrix(modelViewProjectionMatrixUniform, scratchMatrix, 1079785105);
			}
			if ((flags & FLAG_VIEW_PROJECTION) != 0 && viewProjectionMatrixUniform != null) {
				scratchMatrix.setToProduct(toolkit.viewMatrix, toolkit.getProjectionMatrix());
				shader.setUniformMatrix(viewProjectionMatrixUniform, scratchMatrix, 779187587);
			}
			if (toolkit.getTextureMatrixMode() == 0 && (dirtyFlags[slot] & FLAG_TEXTURE) != 0 && textureMatrixUniform != null) {
				shader.setTextureMatrixUniform(textureMatrixUniform, toolkit.getTextureMatrix(), -294327527);
				dirtyFlags[slot] &= -129;
			}
			dirtyFlags[slot] = 0;
		}
	}

	/**
	 * Requires a loaded shader, since unlike the flush methods it calls locationIndexFor without a
	 * null or isActive check.
	 */
	void applyDefaults(Transform worldTransform) {
		// Writes into the toolkit's shared scratchModelMatrix, overwriting whatever it held.
		Matrix cameraMatrix = toolkit.scratchModelMatrix;
		cameraMatrix.setFromAffine(worldTransform);
		int slot = shader.locationIndexFor(1077780829);

		if (modelMatrixUniform != null) {
			shader.setUniformMatrix(modelMatrixUniform, cameraMatrix, -2107517707);
			// Clearing the model bit stops a later flush from replacing this upload with
			// toolkit.getModelMatrix().
			dirtyFlags[slot] &= ~FLAG_MODEL;
		}
		if (modelViewMatrixUniform != null) {
			// Model-view is the model matrix times the view matrix, in setToProduct's argument
			// order.
			scratchMatrix.setToProduct(cameraMatrix, toolkit.viewMatrix);
			shader.setUniformMatrix(modelViewMatrixUniform, scratchMatrix, 395324937);
			dirtyFlags[slot] &= ~FLAG_MODEL_VIEW;
		}
		if (modelViewProjectionMatrixUniform != null) {
			// Uses the toolkit's precomputed view-projection rather than multiplying view and
			// projection here.
			scratchMatrix.setToProduct(cameraMatrix, toolkit.getViewProjectionMatrix());
			shader.setUniformMatrix(modelViewProjectionMatrixUniform, scratchMatrix, -40387080);
			dirtyFlags[slot] &= ~FLAG_MODEL_VIEW_PROJECTION;
		}

		// The object-space eye and sun uniforms depend on the same world transform, so they are
		// refreshed right after the model matrices.
		uploadEyePositionOS(slot, worldTransform);
		uploadSunDirectionOS(slot, worldTransform);
	}

	boolean loadProgram(String name) throws ShaderException {
		shader = toolkit.getProgram(name);
		if (shader == null) {
			// A missing program is an error rather than a false return.
			throw new ShaderException("");
		}

		textureMatrixUniform = shader.getUniform("textureMatrix", -49);
		modelMatrixUniform = shader.getUniform("modelMatrix", -13);
		viewMatrixUniform = shader.getUniform("viewMatrix", -71);
		projectionMatrixUniform = shader.getUniform("projectionMatrix", -71);
		modelViewMatrixUniform = shader.getUniform("modelViewMatrix", -40);
		modelViewProjectionMatrixUniform = shader.getUniform("modelViewProjectionMatrix", -102);
		viewProjectionMatrixUniform = shader.getUniform("viewProjectionMatrix", -29);
		ambientColourUniform = shader.getUniform("ambientColour", -125);
		sunDirectionUniform = shader.getUniform("sunDirection", -44);
		sunColourUniform = shader.getUniform("sunColour", -17);
		antiSunColourUniform = shader.getUniform("antiSunColour", -85);
		sunExponentUniform = shader.getUniform("sunExponent", -123);
		eyePositionUniform = shader.getUniform("eyePosition", -3);
		eyePositionOSUniform = shader.getUniform("eyePositionOS", -31);
		sunDirectionOSUniform = shader.getUniform("sunDirectionOS", -33);

		// On rejection every handle and shader are nulled together, so onHide and dispose skip
		// unbinding and no stale handle stays in use.
		if (!checkProgram()) {
			shader = null;
			textureMatrixUniform = null;
			modelMatrixUniform = null;
			viewMatrixUniform = null;
			projectionMatrixUniform = null;
			modelViewMatrixUniform = null;
			modelViewProjectionMatrixUniform = null;
			viewProjectionMatrixUniform = null;
			ambientColourUniform = null;
			sunDirectionUniform = null;
			sunColourUniform = null;
			antiSunColourUniform = null;
			sunExponentUniform = null;
			eyePositionUniform = null;
			eyePositionOSUniform = null;
			sunDirectionOSUniform = null;
			return false;
		}

		// When the program has no active link, a default one is created and installed; if creation
		// fails the program's log text becomes the exception message.
		if (shader.getActiveLink((byte) 95) == null) {
			StatCounterR vertexLink = shader.createDefaultLink(1716004611);
			if (vertexLink == null) {
				throw new ShaderException(shader.getLog(450327140) + "");
			}
			shader.setProgram(vertexLink);
		}

		// entryCount and dirtyFlags are only replaced on this success path, so every word starts
		// at 0 until init or update sets one slot to -1.
		entryCount = shader.count(1525781542);
		dirtyFlags = new int[entryCount];

		return true;
	}

	/**
	 * Same sequence as uploadAll: lighting, texture matrix, full flush, then the onShow hook.
	 */
	void uploadDefaults() {
		uploadCameraUniforms(toolkit.lightingChanged);
		uploadTextureMatrix(toolkit.getTextureMatrix());
		flushAllUniforms();
		onShow();
	}

	/**
	 * Same uploads as uploadCameraUniforms, differing only in the trailing call arguments.
	 */
	void uploadLightingUniforms(boolean forceUpload) {
		if (shader != null && shader.isActive()) {
			if (ambientColourUniform != null) {
				shader.setUniform3f(ambientColourUniform, toolkit.lightRed * toolkit.ambientIntensity,
						toolkit.lightGreen * toolkit.ambientIntensity, toolkit.lightBlue * toolkit.ambientIntensity, 1415134527);
			}
			if (sunDirectionUniform != null) {
				shader.setUniform3f(sunDirectionUniform, toolkit.sunDirection[0], toolkit.sunDirection[1], toolkit.sunDirection[2], 2136629262);
			}
			if (sunColourUniform != null) {
				shader.setUniform3f(sunColourUniform, toolkit.lightRed * toolkit.sunIntensity,
						toolkit.lightGreen * toolkit.sunIntensity, toolkit.lightBlue * toolkit.sunIntensity, 1027638229);
			}
			if (antiSunColourUniform != null) {
				shader.setUniform3f(antiSunColourUniform, -toolkit.lightRed * toolkit.antiSunIntensity,
						-toolkit.lightGreen * toolkit.antiSunIntensity, -toolkit.lightBlue * toolkit.antiSunIntensity, -1473163937);
			}
			if (sunExponentUniform != null) {
				shader.setUniform1f(sunExponentUniform, 64.0F + Math.abs(toolkit.sunDirection[1]) * 928.0F, 1560401215);
			}
		}
	}

	ShaderPanel(GlContext parent) {
		super(parent);
		new Transform();
		// One matrix per texture unit; toolkit.textureUnits of 0 gives an empty array, and then
		// the reset methods' access to element 0 throws.
		matrixStack = new Matrix[toolkit.textureUnits];
		for (int i = 0; i < toolkit.textureUnits; i++) {
			matrixStack[i] = new Matrix();
		}
	}

	/**
	 * Same effect as resetMatrices: identity in element 0, then the shifted texture bit in every
	 * dirty word.
	 */
	void clearMatrixStack(int slot) {
		matrixStack[0].setIdentity();
		markDirty(slot);
	}

	/**
	 * Identical to clearMatrixStack; nothing here limits it to a single call.
	 */
	void clearMatrixStackOnce(int slot) {
		matrixStack[0].setIdentity();
		markDirty(slot);
	}
}

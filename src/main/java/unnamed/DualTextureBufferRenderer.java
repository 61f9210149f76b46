/*
 * Drives a RenderDevice to draw with two texture units, using the inherited renderer,
 * vertexBuffer, indexBuffer and transform fields. Each draw method first sets texture unit 1 to a
 * mode and then calls bindState for the shared unit 0, vertex buffer, blend, matrix and cull
 * setup. The mode is MAP_THREE for triangles, strips, fans and points, and MAP_TWO for lines, wire
 * and outline. The counted draws end with drawElements. The other three bind the index buffer
 * before the texture calls and end with unbindBuffers.
 */
package unnamed;

public final class DualTextureBufferRenderer extends BufferRendererBase {

	
	@Override
	public void setBuffers(Matrix matrix) {
		// Both setBuffers and setBuffersAlt pass the given matrix and the device's two stored
		// matrices to multiplyInto, so the two entry points behave alike.
		renderer.multiplyInto(matrix, renderer.matrixFirst,
				renderer.matrixSecond);
	}

	@Override
	public void setBuffersAlt(Matrix matrix) {
		renderer.multiplyInto(matrix, renderer.matrixFirst,
				renderer.matrixSecond);
	}

	@Override
	public void drawTriangles(int length, boolean nativeIndices) {
		renderer.bindTexture(1, MapMode.MAP_THREE);
		renderer.setTextureMode(1, MapMode.MAP_THREE);

		bindState();

		// Both counts are derived from length, so a length of 10 passes 40 and then 20; the
		// nativeIndices flag does not change the call.
		renderer.drawElements(SizeTag.TAG_A, 0, length * 4, 0, length * 2);
	}

	@Override
	public void drawLines(boolean nativeIndices) {
		// The index buffer is bound first, and unbindBuffers runs last, after all texture and
		// state calls.
		renderer.bindIndexBuffer(indexBuffer);

		renderer.bindTexture(1, MapMode.MAP_TWO);
		renderer.setTextureMode(1, MapMode.MAP_TWO);

		bindState();

		renderer.unbindBuffers();
	}

	// Shared setup: unit 0, vertex buffer, blend, transform and cull state.
	void bindState() {
		renderer.setActiveUnit(0);
		renderer.bindVertexBuffer(vertexBuffer);

		renderer.bindTexture(0, MapMode.MAP_ONE);
		renderer.setTextureMode(0, MapMode.MAP_ONE);

		renderer.setBlendFunc(ModeTag.TAG_A, ModeTag.TAG_A);

		renderer.getMatrixStack().copyFrom(transform);

		renderer.setCullMode(GroupType.GROUP_A);
	}
	
	/**
	 * Runs the same steps in the same order as bindState, and so does bindStateFinal.
	 */
	void bindStateAlt() {
		renderer.setActiveUnit(0);
		renderer.bindVertexBuffer(vertexBuffer);

		renderer.bindTexture(0, MapMode.MAP_ONE);
		renderer.setTextureMode(0, MapMode.MAP_ONE);

		renderer.setBlendFunc(ModeTag.TAG_A, ModeTag.TAG_A);

		renderer.getMatrixStack().copyFrom(transform);

		renderer.setCullMode(GroupType.GROUP_A);
	}
	
	void bindStateFinal() {
		renderer.setActiveUnit(0);
		renderer.bindVertexBuffer(vertexBuffer);

		renderer.bindTexture(0, MapMode.MAP_ONE);
		renderer.setTextureMode(0, MapMode.MAP_ONE);

		renderer.setBlendFunc(ModeTag.TAG_A, ModeTag.TAG_A);

		renderer.getMatrixStack().copyFrom(transform);

		renderer.setCullMode(GroupType.GROUP_A);
	}

	@Override
	public void drawStrips(int length, boolean nativeIndices) {
		renderer.bindTexture(1, MapMode.MAP_THREE);
		renderer.setTextureMode(1, MapMode.MAP_THREE);

		bindState();

		// Issues the same drawElements call, with the same counts, as drawTriangles.
		renderer.drawElements(SizeTag.TAG_A, 0, length * 4,
				0, length * 2);
	}

	@Override
	public void drawFans(int length, boolean nativeIndices) {
		renderer.bindTexture(1, MapMode.MAP_THREE);
		renderer.setTextureMode(1, MapMode.MAP_THREE);

		bindState();
		
		renderer.drawElements(SizeTag.TAG_A, 0, length * 4,
				0, length * 2);
	}

	@Override
	public void drawPoints(int length, boolean nativeIndices) {
		renderer.bindTexture(1, MapMode.MAP_THREE);
		renderer.setTextureMode(1, MapMode.MAP_THREE);

		bindState();

		renderer.drawElements(SizeTag.TAG_A, 0, length * 4,
				0, length * 2);
	}

	@Override
	public void drawWire(boolean hasAlpha) {
		renderer.bindIndexBuffer(indexBuffer);

		// Same sequence as drawLines and drawOutline, with MAP_TWO on unit 1; hasAlpha does not
		// change it.
		renderer.bindTexture(1, MapMode.MAP_TWO);
		renderer.setTextureMode(1, MapMode.MAP_TWO);

		bindState();

		renderer.unbindBuffers();
	}

	@Override
	public void drawOutline(boolean hasAlpha) {
		renderer.bindIndexBuffer(indexBuffer);

		renderer.bindTexture(1, MapMode.MAP_TWO);
		renderer.setTextureMode(1, MapMode.MAP_TWO);

		bindState();

		renderer.unbindBuffers();
	}

	public DualTextureBufferRenderer(RenderDevice renderer) {
		super(renderer);
	}

}

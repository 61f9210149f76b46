/*
 * Framebuffer attachment target with bounds and frame listener hooks, offering four attach calls
 * that each take an attachment point.
 */
package unnamed;

public interface FramebufferTarget2 extends ManagedBounds, FrameListener {

	void attachColorTexture(int attachment);

	void attachDepthTexture(int attachment);

	void attachOverlayTexture(int attachment);

	void attachStencilTexture(int attachment);
}

package unnamed;

import jaggl.OpenGL;

/**
 * Exposes one mip level of a GL texture as a framebuffer attachment. All four attach methods make
 * the same call, with the attachment point chosen by the caller.
 */
public class TextureAttachment implements FramebufferTarget2 {

	final int mipLevel;

	final GlTexture texture;

	@Override
	public void attachDepthTexture(int attachment) {
		// 36160 is GL_FRAMEBUFFER_EXT.
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
	}

	@Override
	public int getTop() {
		return this.texture.getTop();
	}

	TextureAttachment(GlTexture texture, int mipLevel) {
		this.mipLevel = mipLevel;
		this.texture = texture;
	}

	@Override
	public int getDepth() {
		return this.texture.getTop();
	}

	@Override
	public void attachStencilTexture(int attachment) {
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
	}

	@Override
	public int getBottom() {
		return this.texture.getLeft();
	}

	@Override
	public int getRight() {
		return this.texture.getLeft();
	}

	@Override
	public int getWidth() {
		return this.texture.getLeft();
	}

	/**
	 * Lifecycle callbacks do nothing for a texture attachment.
	 */
	@Override
	public void onStop() {
	}

	@Override
	public void onTick() {
	}

	@Override
	public int getHeight() {
		return this.texture.getTop();
	}

	@Override
	public int getLeft() {
		return this.texture.getLeft();
	}

	@Override
	public void onStart() {
	}

	@Override
	public void attachColorTexture(int attachment) {
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
	}

	@Override
	public void attachOverlayTexture(int attachment) {
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.glName, this.mipLevel);
	}
}

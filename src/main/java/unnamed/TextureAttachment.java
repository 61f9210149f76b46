/*
 * Adapts one mip level of a Texture2D to FramebufferTarget2 so it can be attached to the bound
 * framebuffer. All four attach methods make the same glFramebufferTexture2DEXT call, so the
 * attachment argument alone decides where the texture lands. The bounds getters report the
 * texture's width or height, and the frame listener hooks do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class TextureAttachment implements FramebufferTarget2 {

	final int mipLevel;

	final Texture2D texture;

	@Override
	public void attachDepthTexture(int attachment) {
		// Uses the texture's own target and handle at the stored mip level; it affects whichever
		// framebuffer is currently bound.
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.handle, this.mipLevel);
	}

	@Override
	public int getTop() {
		return this.texture.height;
	}

	TextureAttachment(Texture2D texture, int mipLevel) {
		this.mipLevel = mipLevel;
		this.texture = texture;
	}

	@Override
	public int getDepth() {
		return this.texture.height;
	}

	@Override
	public void attachStencilTexture(int attachment) {
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.handle, this.mipLevel);
	}

	@Override
	public int getBottom() {
		return this.texture.width;
	}

	@Override
	public int getRight() {
		return this.texture.width;
	}

	@Override
	public int getWidth() {
		return this.texture.width;
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onTick() {
	}

	@Override
	public int getHeight() {
		return this.texture.height;
	}

	@Override
	public int getLeft() {
		return this.texture.width;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void attachColorTexture(int attachment) {
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.handle, this.mipLevel);
	}

	@Override
	public void attachOverlayTexture(int attachment) {
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.handle, this.mipLevel);
	}
}

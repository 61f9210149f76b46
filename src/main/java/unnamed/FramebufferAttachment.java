/*
 * Wraps one TextureObject as a framebuffer attachment. Each of the four setters attaches the
 * texture to the framebuffer target at the attachment point it is given. Every size-style getter
 * reads either the texture's id or its height. The bind, release and unbind methods do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment implements AttachmentTarget {
	
	int attachPoint;
	
	TextureObject texture;
	
	@Override
	public void setPitch(int attachment) {
		// 36160 is the standard GL framebuffer target. The attachPoint field is passed in the
		// level position of glFramebufferTexture2DEXT.
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureName, this.attachPoint);
	}
	
	@Override
	public int getWidth() {
		// The width, stride and depth getters return texture.getId(), while the height, samples,
		// layers and format getters return texture.getHeight().
		return this.texture.getId();
	}
	
	FramebufferAttachment(TextureObject texture, int attachPoint) {
		this.attachPoint = attachPoint;
		this.texture = texture;
	}
	
	@Override
	public int getStride() {
		return this.texture.getId();
	}
	
	@Override
	public void setRate(int attachment) {
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureName, this.attachPoint);
	}
	
	@Override
	public int getHeight() {
		return this.texture.getHeight();
	}
	
	@Override
	public int getSamples() {
		return this.texture.getHeight();
	}
	
	@Override
	public int getLayers() {
		return this.texture.getHeight();
	}
	
	@Override
	public void bind() {
	}
	
	@Override
	public void release() {
	}
	
	@Override
	public int getDepth() {
		return this.texture.getId();
	}
	
	@Override
	public int getFormat() {
		return this.texture.getHeight();
	}
	
	@Override
	public void unbind() {
	}
	
	@Override
	public void setPan(int attachment) {
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureName, this.attachPoint);
	}
	
	@Override
	public void setGain(int attachment) {
		OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureName, this.attachPoint);
	}
}

/*
 * Manages one GL framebuffer object whose four color slots and one depth slot hold
 * FramebufferTarget2 textures. The eight attachment setters differ only in slot kind. Each one
 * checks the texture size against the shared width and height, records the texture in
 * colorAttachments or depthAttachment and in attachedMask, and then attaches it in GL or defers
 * it. bind and bindAndFlushAlt replay the deferred slots. The three blit methods copy from this
 * framebuffer into the top surface. release, dispose and disposeAlt delete the GL name once.
 */
package unnamed;

import jaggl.OpenGL;

/**
 * Wraps one GL framebuffer with four color slots and one depth slot. When this target is the
 * active one, a change is applied at once. Otherwise it is recorded in dirtyMask and applied on
 * the next bind.
 */
public class FramebufferTarget extends FramebufferBase {
	/**
	 * Bits 0 to 3 mark color slots whose GL attachment is stale, and the value 16 marks the depth
	 * slot. Only the bind methods clear it.
	 */
	int dirtyMask;
	/**
	 * Used to ask which surface is on top, to read that surface's height for blits, and to delete
	 * the framebuffer name.
	 */
	final GlContext context;
	/**
	 * GL name from glGenFramebuffersEXT. The release methods set it to 0, and they treat 0 as
	 * already deleted.
	 */
	int framebufferId;
	/**
	 * Shared by every attachment. It is taken from the first attachment and reset to 0 when the
	 * last one is removed.
	 */
	int width;
	static final int COLOR_ATTACHMENT_COUNT = 16;
	/**
	 * Same bit layout as dirtyMask, but it records which slots hold an attachment now. It is zero
	 * exactly when nothing is attached, and that is what lets a new size be adopted.
	 */
	int attachedMask;
	/**
	 * Indexed by color slot. Callers must pass an index from 0 to 3, because 1 << index also
	 * selects the bit in both masks.
	 */
	final FramebufferTarget2[] colorAttachments = new FramebufferTarget2[4];
	int height;
	FramebufferTarget2 depthAttachment;

	/**
	 * Every size getter in this class reports the one shared attachment size.
	 */
	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getSampleWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public void setPaint(int index, ManagedBounds attachment) {
		// The slot bit, for example index 2 gives mask 4.
		int mask = 1 << index;
		FramebufferTarget2 tex = (FramebufferTarget2) attachment;
		if (null != attachment) {
			// Once any slot is filled, a new texture must match the shared size. For example, with
			// a 256x128 target, attaching a 512x128 texture throws before any field changes.
			if (this.attachedMask != 0) {
				if (this.width != tex.getWidth()
						|| this.height != tex.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				// The first attachment defines the size, and syncSize is called so the base class
				// sees it.
				this.height = tex.getHeight();
				this.width = tex.getWidth();
				this.syncSize();
			}
			this.attachedMask |= mask;
			this.colorAttachments[index] = tex;
		} else {
			// Clearing the last bit resets the size to 0, so the next attachment may have any
			// size.
			this.attachedMask &= ~mask;
			this.colorAttachments[index] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		// If this target is bound now, the GL attachment is updated right away. Otherwise the slot
		// is marked for the next bind.
		if (this == this.context.getTopSurface((short) -17489))
			bindColorAttachment(index);
		else
			this.dirtyMask |= mask;
	}

	@Override
	public void setTexture(FrameListener attachment) {
		// Same steps as the color setters, applied to the depth slot with bit 16.
		FramebufferTarget2 tex = (FramebufferTarget2) attachment;
		if (null != attachment) {
			if (this.attachedMask != 0) {
				if (this.width != tex.getWidth()
						|| this.height != tex.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				this.height = tex.getHeight();
				this.width = tex.getWidth();
				this.syncSize();
			}
			this.attachedMask |= 16;
			this.depthAttachment = tex;
		} else {
			// -17 is ~16, so only the depth bit is cleared.
			this.attachedMask &= -17;
			this.depthAttachment = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		// Applies the depth change now if this target is on top, otherwise defers it to the next
		// bind.
		if (this == this.context.getTopSurface((short) -28614))
			bindDepthAttachment();
		else
			this.dirtyMask |= 16;
	}

	// 36160 = framebuffer target, 36064 = first color attachment, 36161 = renderbuffer target
	void bindColorAttachment(int index) {
		// With no texture, attaching renderbuffer 0 detaches the slot in GL. Otherwise the texture
		// attaches itself at 36064 + index, so slot 1 goes to 36065.
		FramebufferTarget2 tex = this.colorAttachments[index];
		if (tex == null)
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36064 + index,
					36161, 0);
		else
			tex.attachStencilTexture(36064 + index);
	}

	// 36096 = depth attachment
	void bindDepthAttachment() {
		// Same logic as bindColorAttachment, for the single depth attachment point.
		FramebufferTarget2 tex = this.depthAttachment;
		if (tex == null)
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36096,
					36161, 0);
		else
			tex.attachStencilTexture(36096);
	}

	@Override
	public int getSampleHeight() {
		return this.height;
	}

	@Override
	boolean bind() {
		// The framebuffer must be bound before the attachment calls, because they act on whatever
		// is bound to 36160. For example, dirtyMask 0b10011 re-attaches slots 0 and 1 and the
		// depth slot.
		OpenGL.glBindFramebufferEXT(36160, this.framebufferId);
		for (int i = 0; i < 4; i++)
			if ((this.dirtyMask & 1 << i) != 0)
				bindColorAttachment(i);
		if ((this.dirtyMask & 16) != 0)
			bindDepthAttachment();
		// Cleared only after every flagged slot has been re-attached.
		this.dirtyMask = 0;
		return super.bind();
	}

	@Override
	boolean unbind() {
		// Binding 0 restores the default framebuffer. The attachments stay recorded in the fields.
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	/**
	 * Makes the same GL calls as bindColorAttachment for the given slot.
	 */
	void bindColorAttachmentSlot(int index) {
		FramebufferTarget2 tex = this.colorAttachments[index];
		if (tex == null)
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36064 + index,
					36161, 0);
		else
			tex.attachStencilTexture(36064 + index);
	}

	@Override
	boolean unbindTargetAlt() {
		OpenGL.glBindFramebufferEXT(36160, 0);
		return true;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		release();
	}

	@Override
	public int getTextureWidth() {
		return this.width;
	}

	@Override
	public int getTextureHeight() {
		return this.height;
	}

	FramebufferTarget(GlContext context) {
		super(context);
		this.context = context;
		// One-element array that receives the generated name. The support check runs first, so no
		// GL call is made on a context without framebuffer objects.
		int[] ids = new int[1];
		if (!this.context.supportsFbo)
			throw new RuntimeException("");
		OpenGL.glGenFramebuffersEXT(1, ids, 0);
		this.framebufferId = ids[0];
	}

	@Override
	public int getRenderWidth() {
		return this.width;
	}

	@Override
	public int getRenderHeight() {
		return this.height;
	}

	@Override
	public void renderLayer(int index, ManagedBounds attachment) {
		int mask = 1 << index;
		FramebufferTarget2 tex = (FramebufferTarget2) attachment;
		if (null != attachment) {
			if (this.attachedMask != 0) {
				if (this.width != tex.getWidth()
						|| this.height != tex.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				this.height = tex.getHeight();
				this.width = tex.getWidth();
				this.syncSize();
			}
			this.attachedMask |= mask;
			this.colorAttachments[index] = tex;
		} else {
			this.attachedMask &= ~mask;
			this.colorAttachments[index] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		// Same flow as setPaint: the change is attached now if this target is on top, otherwise it
		// is flagged in dirtyMask.
		if (this == this.context.getTopSurface((short) -4366))
			bindColorAttachment(index);
		else
			this.dirtyMask |= mask;
	}

	@Override
	public int getDepthHeight() {
		return this.height;
	}

	void releaseAndFinalize() throws Throwable {
		// Same steps as finalize, callable directly.
		super.finalize();
		release();
	}

	// 36053 = framebuffer complete
	@Override
	public boolean isReady() {
		// The status is read for whatever framebuffer is bound to 36160, so the answer describes
		// this target only while it is bound.
		if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
			return false;
		return true;
	}

	@Override
	public void drawLayer(int index, ManagedBounds attachment) {
		int mask = 1 << index;
		FramebufferTarget2 tex = (FramebufferTarget2) attachment;
		if (null != attachment) {
			if (this.attachedMask != 0) {
				if (this.width != tex.getWidth()
						|| this.height != tex.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				this.height = tex.getHeight();
				this.width = tex.getWidth();
				this.syncSize();
			}
			this.attachedMask |= mask;
			this.colorAttachments[index] = tex;
		} else {
			this.attachedMask &= ~mask;
			this.colorAttachments[index] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getTopSurface((short) -9772))
			bindColorAttachment(index);
		else
			this.dirtyMask |= mask;
	}

	@Override
	public boolean isLoaded() {
		// Same completeness check as isReady.
		if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
			return false;
		return true;
	}

	@Override
	public void bindTexture(FrameListener attachment) {
		FramebufferTarget2 tex = (FramebufferTarget2) attachment;
		if (null != attachment) {
			if (this.attachedMask != 0) {
				if (this.width != tex.getWidth()
						|| this.height != tex.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				this.height = tex.getHeight();
				this.width = tex.getWidth();
				this.syncSize();
			}
			// Depth setter identical to setTexture.
			this.attachedMask |= 16;
			this.depthAttachment = tex;
		} else {
			this.attachedMask &= -17;
			this.depthAttachment = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getTopSurface((short) -12574))
			bindDepthAttachment();
		else
			this.dirtyMask |= 16;
	}

	@Override
	public void unbindTexture(FrameListener attachment) {
		FramebufferTarget2 tex = (FramebufferTarget2) attachment;
		if (null != attachment) {
			if (this.attachedMask != 0) {
				if (this.width != tex.getWidth()
						|| this.height != tex.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				this.height = tex.getHeight();
				this.width = tex.getWidth();
				this.syncSize();
			}
			// Despite its name, this sets or clears the depth slot exactly as setTexture does.
			this.attachedMask |= 16;
			this.depthAttachment = tex;
		} else {
			this.attachedMask &= -17;
			this.depthAttachment = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getTopSurface((short) -16724))
			bindDepthAttachment();
		else
			this.dirtyMask |= 16;
	}

	@Override
	public void paintLayer(int index, ManagedBounds attachment) {
		int mask = 1 << index;
		FramebufferTarget2 tex = (FramebufferTarget2) attachment;
		if (null != attachment) {
			if (this.attachedMask != 0) {
				if (this.width != tex.getWidth()
						|| this.height != tex.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				this.height = tex.getHeight();
				this.width = tex.getWidth();
				this.syncSize();
			}
			// Color setter identical to setPaint.
			this.attachedMask |= mask;
			this.colorAttachments[index] = tex;
		} else {
			this.attachedMask &= ~mask;
			this.colorAttachments[index] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getTopSurface((short) -3989))
			bindColorAttachment(index);
		else
			this.dirtyMask |= mask;
	}

	@Override
	public void composeLayer(int index, ManagedBounds attachment) {
		int mask = 1 << index;
		FramebufferTarget2 tex = (FramebufferTarget2) attachment;
		if (null != attachment) {
			if (this.attachedMask != 0) {
				if (this.width != tex.getWidth()
						|| this.height != tex.getHeight()) {
					throw new RuntimeException();
				}
			} else {
				this.height = tex.getHeight();
				this.width = tex.getWidth();
				this.syncSize();
			}
			// Color setter identical to setPaint.
			this.attachedMask |= mask;
			this.colorAttachments[index] = tex;
		} else {
			this.attachedMask &= ~mask;
			this.colorAttachments[index] = null;
			if (this.attachedMask == 0) {
				this.height = 0;
				this.width = 0;
			}
		}
		if (this == this.context.getTopSurface((short) -10795))
			bindColorAttachment(index);
		else
			this.dirtyMask |= mask;
	}

	@Override
	public boolean isBlended() {
		// Same completeness check as isReady.
		if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
			return false;
		return true;
	}

	@Override
	public boolean isDirty() {
		// Same completeness check as isReady.
		if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
			return false;
		return true;
	}

	@Override
	boolean bindAndFlushAlt() {
		// Same sequence as bind: bind the framebuffer, flush the deferred slots, clear dirtyMask
		// and finish with the base bind.
		OpenGL.glBindFramebufferEXT(36160, this.framebufferId);
		for (int i = 0; i < 4; i++)
			if ((this.dirtyMask & 1 << i) != 0)
				bindColorAttachment(i);
		if ((this.dirtyMask & 16) != 0)
			bindDepthAttachment();
		this.dirtyMask = 0;
		return super.bind();
	}

	@Override
	public void release() {
		// The 0 guard makes every call after the first do nothing.
		if (this.framebufferId != 0) {
			this.context.deleteFramebuffer(this.framebufferId);
			this.framebufferId = 0;
		}
	}

	// 0x100 = depth buffer bit, 0x4000 = color buffer bit, 36008 = read framebuffer, 9728 = nearest filter
	@Override
	public void drawRect(int srcX, int srcY, int width, int height,
			int destX, int destY, boolean copyColor, boolean copyDepth) {
		// Does nothing unless at least one buffer is requested. The mask combines the depth bit
		// and the color bit.
		if (copyColor | copyDepth) {
			// The callers' y counts from the top, but GL counts rows from the bottom, so both
			// rectangles are flipped with their own surface height. For example, with a source
			// height of 100, srcY 10 and height 20, rows 70 to 90 are read.
			int srcHeight = this.height;
			int targetHeight = this.context.getTopSurface((short) -26719).getHeight();
			int mask = 0;
			if (copyDepth)
				mask |= 0x100;
			if (copyColor)
				mask |= 0x4000;
			OpenGL.glBindFramebufferEXT(36008,
					this.framebufferId);
			// Source and destination rectangles have the same size, so nearest filtering copies
			// pixels without scaling.
			OpenGL.glBlitFramebufferEXT(srcX, srcHeight - srcY
					- height, srcX + width, srcHeight - srcY,
					destX, targetHeight - destY - height, destX
							+ width, targetHeight - destY,
					mask, 9728);
			// Restores read framebuffer 0 so later reads do not come from this target.
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	@Override
	public void drawQuad(int x1, int y1, int x2, int y2, int x3,
			int y3, boolean color, boolean depth) {
		if (color | depth) {
			// Same blit as drawRect. Here x1 and y1 are the source corner, x2 and y2 are the width
			// and height, and x3 and y3 are the destination corner.
			int srcHeight = this.height;
			int targetHeight = this.context.getTopSurface((short) -23828).getHeight();
			int mask = 0;
			if (depth)
				mask |= 0x100;
			if (color)
				mask |= 0x4000;
			OpenGL.glBindFramebufferEXT(36008,
					this.framebufferId);
			OpenGL.glBlitFramebufferEXT(x1, srcHeight - y1 - y2, x1
					+ x2, srcHeight - y1, x3, targetHeight - y3
					- y2, x3 + x2, targetHeight - y3, mask,
					9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	@Override
	public void dispose() {
		// Same guarded delete as release.
		if (this.framebufferId != 0) {
			this.context.deleteFramebuffer(this.framebufferId);
			this.framebufferId = 0;
		}
	}

	@Override
	public void disposeAlt() {
		// Same guarded delete as release.
		if (this.framebufferId != 0) {
			this.context.deleteFramebuffer(this.framebufferId);
			this.framebufferId = 0;
		}
	}

	@Override
	public void drawQuadBatch(int srcX, int srcY, int width, int height,
			int destX, int destY, boolean copyColor, boolean copyDepth) {
		if (copyColor | copyDepth) {
			// Identical to drawRect, including the flip by each surface's height.
			int srcHeight = this.height;
			int targetHeight = this.context.getTopSurface((short) -3214).getHeight();
			int mask = 0;
			if (copyDepth)
				mask |= 0x100;
			if (copyColor)
				mask |= 0x4000;
			OpenGL.glBindFramebufferEXT(36008,
					this.framebufferId);
			OpenGL.glBlitFramebufferEXT(srcX, srcHeight - srcY
					- height, srcX + width, srcHeight - srcY,
					destX, targetHeight - destY - height, destX
							+ width, targetHeight - destY,
					mask, 9728);
			OpenGL.glBindFramebufferEXT(36008, 0);
		}
	}

	void unbindColorAttachment(int index) {
		// Despite its name, this attaches the slot's current texture, or clears the slot when it
		// is empty, just like bindColorAttachment.
		FramebufferTarget2 tex = this.colorAttachments[index];
		if (tex == null)
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36064 + index,
					36161, 0);
		else
			tex.attachStencilTexture(36064 + index);
	}

	void releaseAndFinalizeAlt() throws Throwable {
		// Same steps as finalize, callable directly.
		super.finalize();
		release();
	}

	@Override
	public boolean isTransparent() {
		if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053)
			return false;
		return true;
	}

	void bindDepthAttachmentSlot() {
		// Same GL calls as bindDepthAttachment.
		FramebufferTarget2 tex = this.depthAttachment;
		if (tex == null)
			OpenGL.glFramebufferRenderbufferEXT(36160,
					36096,
					36161, 0);
		else
			tex.attachStencilTexture(36096);
	}
}

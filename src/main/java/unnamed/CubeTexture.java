/*
 * Builds an OpenGL cube-map texture of six square faces, each size by size. Each constructor binds
 * the texture through its context, uploads the faces to targets cubeMapPositiveX plus 0 through 5,
 * and then enables filtering. The view factory methods each wrap this texture and an x and y in a
 * CubeFaceView.
 */
package unnamed;

import jaggl.OpenGL;

public class CubeTexture extends Texture {
	static final int cubeMapNegativeX = 34070;
	/**
	 * The six targets run consecutively from 34069 to 34074 in the order +X, -X, +Y, -Y, +Z, -Z.
	 * That is why the upload loops can add the face index to cubeMapPositiveX, and why src arrays
	 * must hold the faces in that order.
	 */
	static final int cubeMapPositiveX = 34069;
	static final int cubeMapNegativeY = 34072;
	static final int cubeMapPositiveY = 34071;
	static final int cubeMapNegativeZ = 34074;
	static final int cubeMapPositiveZ = 34073;
	final int size;

	CubeTexture(GlContext glContext, TextureFormat target, DataType pixelFormat, int size, boolean flipY, byte[][] src, TextureFormat srcFormat) {
		// The size given to the superclass counts texels over all six faces; for example, size 4
		// gives 4 * 4 * 6 = 96.
		super(glContext, Texture.TEXTURE_CUBE_MAP, target, pixelFormat, size * size * 6, flipY);
		this.size = size;
		this.context.bindTexture(this);
		for (int i = 0; i < 6; ++i) {
			// The source layout comes from srcFormat, while the internal format comes from this
			// texture's own pixel format and draw priority.
			OpenGL.glTexImage2Dub(cubeMapPositiveX + i, 0, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), size, size, 0, GlContext.getFormat(srcFormat), Texture.UNSIGNED_BYTE, src[i], 0);
		}
		this.setFiltering(true);

	}

	ManagedBounds createLeftView(int x, int y) {
		return new CubeFaceView(this, x, y);
	}

	CubeTexture(GlContext glContext, TextureFormat target, DataType pixelFormat, int size) {
		super(glContext, Texture.TEXTURE_CUBE_MAP, target, pixelFormat, size * size * 6, false);
		this.size = size;
		this.context.bindTexture(this);
		for (int i = 0; i < 6; ++i) {
			// Passing null data allocates storage for each face without filling it.
			OpenGL.glTexImage2Dub(cubeMapPositiveX + i, 0, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), size, size, 0, GlContext.getFormat(this.pixelFormat), Texture.UNSIGNED_BYTE, null, 0);
		}
		this.setFiltering(true);

	}

	ManagedBounds createBottomView(int x, int y) {
		return new CubeFaceView(this, x, y);
	}

	ManagedBounds createTopView(int x, int y) {
		return new CubeFaceView(this, x, y);
	}

	ManagedBounds createFrontView(int x, int y) {
		return new CubeFaceView(this, x, y);
	}

	ManagedBounds createSideView(int x, int y) {
		return new CubeFaceView(this, x, y);
	}

	ManagedBounds createRightView(int x, int y) {
		return new CubeFaceView(this, x, y);
	}

	CubeTexture(GlContext glContext, TextureFormat target, DataType pixelFormat, int size, boolean flipY, int[][] src) {
		super(glContext, Texture.TEXTURE_CUBE_MAP, target, pixelFormat, size * size * 6, flipY);
		this.size = size;
		this.context.bindTexture(this);
		// With flipY, each face goes through uploadMipmaps2DInt instead of the direct upload in the else
		// branch.
		if (flipY) {
			for (int i = 0; i < 6; ++i) {
				// Each face array src[i] is uploaded to the matching target in turn, so src must
				// have at least six entries.
				uploadMipmaps2DInt(cubeMapPositiveX + i, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), size, size, 32993, this.context.dataType, src[i]);
			}
		} else {
			for (int j = 0; j < 6; ++j) {
				OpenGL.glTexImage2Di(cubeMapPositiveX + j, 0, GlContext.getInternalFormat(this.pixelFormat, this.drawPriority), size, size, 0, 32993, this.context.dataType, src[j], 0);
			}
		}
		this.setFiltering(true);

	}
}

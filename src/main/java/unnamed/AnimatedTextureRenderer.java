package unnamed;

import jaggl.OpenGL;

public class AnimatedTextureRenderer extends TextureRenderer {

    static final char LIST_ONE = '\u0001';
    static final char LIST_ZERO = '\0';

    TextureLoader textureLoader;
    DisplayList displayList;
    Texture1D repeatTexture;
    static float[] texGenParams;

    @Override
    boolean usesTexGen() {
        return true;
    }

    @Override
    void setDepthTestD(boolean enabled) {
        this.renderContext.setCombine(260, 8448);
    }

    @Override
    void setUnitSourceC(int flags, int unit) {
        if ((flags & 1) == 1) {
            if (this.textureLoader.useCompact) {
                this.renderContext.bindTexture(this.textureLoader.textureA);
                AnimatedTextureRenderer.texGenParams[0] = 0.0f;
                AnimatedTextureRenderer.texGenParams[1] = 0.0f;
                AnimatedTextureRenderer.texGenParams[2] = 0.0f;
                AnimatedTextureRenderer.texGenParams[3] = this.renderContext.frameCounter % 4000 / 4000.0f;
                OpenGL.glTexGenfv(8194, 9473, AnimatedTextureRenderer.texGenParams, 0);
            } else {
                // 16 frames cycled every 4000 ticks
                final int frame = this.renderContext.frameCounter % 4000 * 16 / 4000;
                this.renderContext.bindTexture(this.textureLoader.textureArrayA[frame]);
            }
        } else if (this.textureLoader.useCompact) {
            this.renderContext.bindTexture(this.textureLoader.textureA);
            AnimatedTextureRenderer.texGenParams[0] = 0.0f;
            AnimatedTextureRenderer.texGenParams[1] = 0.0f;
            AnimatedTextureRenderer.texGenParams[2] = 0.0f;
            AnimatedTextureRenderer.texGenParams[3] = 0.0f;
            OpenGL.glTexGenfv(8194, 9473, AnimatedTextureRenderer.texGenParams, 0);
        } else {
            this.renderContext.bindTexture(this.textureLoader.textureArrayA[0]);
        }
    }

    @Override
    void endFirstPass() {
        this.displayList.callGlyph(AnimatedTextureRenderer.LIST_ONE);
        if (this.renderContext.textureUnits > 0) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setUvScale(1.0f, 0.0f);
            this.renderContext.setActiveTextureUnit(0);
        }
        this.renderContext.setCombine(8448, 8448);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPopMatrix();
        OpenGL.glMatrixMode(5888);
    }

    @Override
    void setUnitSourceA(int flags, int unit) {
        if ((flags & 1) == 1) {
            if (this.textureLoader.useCompact) {
                this.renderContext.bindTexture(this.textureLoader.textureA);
                AnimatedTextureRenderer.texGenParams[0] = 0.0f;
                AnimatedTextureRenderer.texGenParams[1] = 0.0f;
                AnimatedTextureRenderer.texGenParams[2] = 0.0f;
                AnimatedTextureRenderer.texGenParams[3] = this.renderContext.frameCounter % 4000 / 4000.0f;
                OpenGL.glTexGenfv(8194, 9473, AnimatedTextureRenderer.texGenParams, 0);
            } else {
                final int frame = this.renderContext.frameCounter % 4000 * 16 / 4000;
                this.renderContext.bindTexture(this.textureLoader.textureArrayA[frame]);
            }
        } else if (this.textureLoader.useCompact) {
            this.renderContext.bindTexture(this.textureLoader.textureA);
            AnimatedTextureRenderer.texGenParams[0] = 0.0f;
            AnimatedTextureRenderer.texGenParams[1] = 0.0f;
            AnimatedTextureRenderer.texGenParams[2] = 0.0f;
            AnimatedTextureRenderer.texGenParams[3] = 0.0f;
            OpenGL.glTexGenfv(8194, 9473, AnimatedTextureRenderer.texGenParams, 0);
        } else {
            this.renderContext.bindTexture(this.textureLoader.textureArrayA[0]);
        }
    }

    @Override
    void endThirdPass() {
        this.displayList.callGlyph(AnimatedTextureRenderer.LIST_ONE);
        if (this.renderContext.textureUnits > 0) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setUvScale(1.0f, 0.0f);
            this.renderContext.setActiveTextureUnit(0);
        }
        this.renderContext.setCombine(8448, 8448);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPopMatrix();
        OpenGL.glMatrixMode(5888);
    }

    // Records list 0 (enable texture generation) and list 1 (restore state)
    void initSphereMap() {
        (this.displayList = new DisplayList(this.renderContext, 2)).startList(0);
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.setCombine(7681, 260);
        this.renderContext.setCombineSource(0, 34168, 768);
        OpenGL.glTexGeni(8192, 9472, 9216);
        OpenGL.glEnable(3168);
        this.renderContext.setActiveTextureUnit(0);
        OpenGL.glTexEnvf(8960, 34163, 2.0f);
        if (this.textureLoader.useCompact) {
            OpenGL.glTexGeni(8194, 9472, 9217);
            OpenGL.glTexGeni(8195, 9472, 9217);
            OpenGL.glTexGenfv(8195, 9473, new float[]{0.0f, 0.0f, 0.0f, 1.0f}, 0);
            OpenGL.glEnable(3170);
            OpenGL.glEnable(3171);
        }
        this.displayList.endList();
        this.displayList.startList(1);
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.setCombine(8448, 8448);
        this.renderContext.setCombineSource(0, 5890, 768);
        OpenGL.glDisable(3168);
        this.renderContext.setActiveTextureUnit(0);
        OpenGL.glTexEnvf(8960, 34163, 1.0f);
        if (this.textureLoader.useCompact) {
            OpenGL.glDisable(3170);
            OpenGL.glDisable(3171);
        }
        this.displayList.endList();
    }

    void initSphereMapAlt() {
        (this.displayList = new DisplayList(this.renderContext, 2)).startList(0);
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.setCombine(7681, 260);
        this.renderContext.setCombineSource(0, 34168, 768);
        OpenGL.glTexGeni(8192, 9472, 9216);
        OpenGL.glEnable(3168);
        this.renderContext.setActiveTextureUnit(0);
        OpenGL.glTexEnvf(8960, 34163, 2.0f);
        if (this.textureLoader.useCompact) {
            OpenGL.glTexGeni(8194, 9472, 9217);
            OpenGL.glTexGeni(8195, 9472, 9217);
            OpenGL.glTexGenfv(8195, 9473, new float[]{0.0f, 0.0f, 0.0f, 1.0f}, 0);
            OpenGL.glEnable(3170);
            OpenGL.glEnable(3171);
        }
        this.displayList.endList();
        this.displayList.startList(1);
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.setCombine(8448, 8448);
        this.renderContext.setCombineSource(0, 5890, 768);
        OpenGL.glDisable(3168);
        this.renderContext.setActiveTextureUnit(0);
        OpenGL.glTexEnvf(8960, 34163, 1.0f);
        if (this.textureLoader.useCompact) {
            OpenGL.glDisable(3170);
            OpenGL.glDisable(3171);
        }
        this.displayList.endList();
    }

    @Override
    boolean supportsSphereMap() {
        return true;
    }

    @Override
    boolean supportsTexEnv() {
        return true;
    }

    @Override
    void beginSecondPass(boolean enabled) {
        if (this.renderContext.textureUnits > 0) {
            final float scale = -0.5f / this.renderContext.textureUnits;
            this.renderContext.setActiveTextureUnit(1);
            AnimatedTextureRenderer.texGenParams[0] = 0.0f;
            AnimatedTextureRenderer.texGenParams[1] = 0.0f;
            AnimatedTextureRenderer.texGenParams[2] = scale;
            AnimatedTextureRenderer.texGenParams[3] = this.renderContext.texOffset * scale + 0.25f;
            OpenGL.glPushMatrix();
            OpenGL.glLoadIdentity();
            OpenGL.glTexGenfv(8192, 9474, AnimatedTextureRenderer.texGenParams, 0);
            OpenGL.glPopMatrix();
            this.renderContext.setUvScale(0.5f, this.renderContext.textureUnits);
            this.renderContext.bindTexture(this.repeatTexture);
            this.renderContext.setActiveTextureUnit(0);
        }
        this.displayList.callGlyph(AnimatedTextureRenderer.LIST_ZERO);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPushMatrix();
        OpenGL.glScalef(0.25f, 0.25f, 1.0f);
        OpenGL.glMatrixMode(5888);
    }

    @Override
    void beginThirdPass(boolean enabled) {
        if (this.renderContext.textureUnits > 0) {
            final float scale = -0.5f / this.renderContext.textureUnits;
            this.renderContext.setActiveTextureUnit(1);
            AnimatedTextureRenderer.texGenParams[0] = 0.0f;
            AnimatedTextureRenderer.texGenParams[1] = 0.0f;
            AnimatedTextureRenderer.texGenParams[2] = scale;
            AnimatedTextureRenderer.texGenParams[3] = this.renderContext.texOffset * scale + 0.25f;
            OpenGL.glPushMatrix();
            OpenGL.glLoadIdentity();
            OpenGL.glTexGenfv(8192, 9474, AnimatedTextureRenderer.texGenParams, 0);
            OpenGL.glPopMatrix();
            this.renderContext.setUvScale(0.5f, this.renderContext.textureUnits);
            this.renderContext.bindTexture(this.repeatTexture);
            this.renderContext.setActiveTextureUnit(0);
        }
        this.displayList.callGlyph(AnimatedTextureRenderer.LIST_ZERO);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPushMatrix();
        OpenGL.glScalef(0.25f, 0.25f, 1.0f);
        OpenGL.glMatrixMode(5888);
    }

    @Override
    void endSecondPass() {
        this.displayList.callGlyph(AnimatedTextureRenderer.LIST_ONE);
        if (this.renderContext.textureUnits > 0) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setUvScale(1.0f, 0.0f);
            this.renderContext.setActiveTextureUnit(0);
        }
        this.renderContext.setCombine(8448, 8448);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPopMatrix();
        OpenGL.glMatrixMode(5888);
    }

    @Override
    void endFifthPass() {
        this.displayList.callGlyph(AnimatedTextureRenderer.LIST_ONE);
        if (this.renderContext.textureUnits > 0) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setUvScale(1.0f, 0.0f);
            this.renderContext.setActiveTextureUnit(0);
        }
        this.renderContext.setCombine(8448, 8448);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPopMatrix();
        OpenGL.glMatrixMode(5888);
    }

    @Override
    void setDepthTestB(boolean enabled) {
        this.renderContext.setCombine(260, 8448);
    }

    AnimatedTextureRenderer(final GlContext renderContext, final TextureLoader textureLoader) {
        super(renderContext);
        this.textureLoader = textureLoader;
        this.initSphereMap();
        (this.repeatTexture = new Texture1D(this.renderContext, TextureFormat.RGBA, DataType.BYTE, 2, new byte[]{0, -1}, TextureFormat.RGBA)).setWrapMode(false);
    }

    @Override
    void endFourthPass() {
        this.displayList.callGlyph(AnimatedTextureRenderer.LIST_ONE);
        if (this.renderContext.textureUnits > 0) {
            this.renderContext.setActiveTextureUnit(1);
            this.renderContext.bindTexture(null);
            this.renderContext.setUvScale(1.0f, 0.0f);
            this.renderContext.setActiveTextureUnit(0);
        }
        this.renderContext.setCombine(8448, 8448);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPopMatrix();
        OpenGL.glMatrixMode(5888);
    }

    @Override
    void setDepthTestC(boolean enabled) {
        this.renderContext.setCombine(260, 8448);
    }

    @Override
    void setTextureD(Texture texture, int unit) {
    }

    @Override
    void setTexture(Texture texture, int unit) {
    }

    @Override
    void setUnitSourceD(int flags, int unit) {
        if ((flags & 1) == 1) {
            if (this.textureLoader.useCompact) {
                this.renderContext.bindTexture(this.textureLoader.textureA);
                AnimatedTextureRenderer.texGenParams[0] = 0.0f;
                AnimatedTextureRenderer.texGenParams[1] = 0.0f;
                AnimatedTextureRenderer.texGenParams[2] = 0.0f;
                AnimatedTextureRenderer.texGenParams[3] = this.renderContext.frameCounter % 4000 / 4000.0f;
                OpenGL.glTexGenfv(8194, 9473, AnimatedTextureRenderer.texGenParams, 0);
            } else {
                final int frame = this.renderContext.frameCounter % 4000 * 16 / 4000;
                this.renderContext.bindTexture(this.textureLoader.textureArrayA[frame]);
            }
        } else if (this.textureLoader.useCompact) {
            this.renderContext.bindTexture(this.textureLoader.textureA);
            AnimatedTextureRenderer.texGenParams[0] = 0.0f;
            AnimatedTextureRenderer.texGenParams[1] = 0.0f;
            AnimatedTextureRenderer.texGenParams[2] = 0.0f;
            AnimatedTextureRenderer.texGenParams[3] = 0.0f;
            OpenGL.glTexGenfv(8194, 9473, AnimatedTextureRenderer.texGenParams, 0);
        } else {
            this.renderContext.bindTexture(this.textureLoader.textureArrayA[0]);
        }
    }

    @Override
    void setUnitSourceB(int flags, int unit) {
        if ((flags & 1) == 1) {
            if (this.textureLoader.useCompact) {
                this.renderContext.bindTexture(this.textureLoader.textureA);
                AnimatedTextureRenderer.texGenParams[0] = 0.0f;
                AnimatedTextureRenderer.texGenParams[1] = 0.0f;
                AnimatedTextureRenderer.texGenParams[2] = 0.0f;
                AnimatedTextureRenderer.texGenParams[3] = this.renderContext.frameCounter % 4000 / 4000.0f;
                OpenGL.glTexGenfv(8194, 9473, AnimatedTextureRenderer.texGenParams, 0);
            } else {
                final int frame = this.renderContext.frameCounter % 4000 * 16 / 4000;
                this.renderContext.bindTexture(this.textureLoader.textureArrayA[frame]);
            }
        } else if (this.textureLoader.useCompact) {
            this.renderContext.bindTexture(this.textureLoader.textureA);
            AnimatedTextureRenderer.texGenParams[0] = 0.0f;
            AnimatedTextureRenderer.texGenParams[1] = 0.0f;
            AnimatedTextureRenderer.texGenParams[2] = 0.0f;
            AnimatedTextureRenderer.texGenParams[3] = 0.0f;
            OpenGL.glTexGenfv(8194, 9473, AnimatedTextureRenderer.texGenParams, 0);
        } else {
            this.renderContext.bindTexture(this.textureLoader.textureArrayA[0]);
        }
    }

    @Override
    void setTextureC(Texture texture, int unit) {
    }

    @Override
    void setTextureB(Texture texture, int unit) {
    }

    @Override
    void beginFirstPass(boolean enabled) {
        if (this.renderContext.textureUnits > 0) {
            final float scale = -0.5f / this.renderContext.textureUnits;
            this.renderContext.setActiveTextureUnit(1);
            AnimatedTextureRenderer.texGenParams[0] = 0.0f;
            AnimatedTextureRenderer.texGenParams[1] = 0.0f;
            AnimatedTextureRenderer.texGenParams[2] = scale;
            AnimatedTextureRenderer.texGenParams[3] = this.renderContext.texOffset * scale + 0.25f;
            OpenGL.glPushMatrix();
            OpenGL.glLoadIdentity();
            OpenGL.glTexGenfv(8192, 9474, AnimatedTextureRenderer.texGenParams, 0);
            OpenGL.glPopMatrix();
            this.renderContext.setUvScale(0.5f, this.renderContext.textureUnits);
            this.renderContext.bindTexture(this.repeatTexture);
            this.renderContext.setActiveTextureUnit(0);
        }
        this.displayList.callGlyph(AnimatedTextureRenderer.LIST_ZERO);
        OpenGL.glMatrixMode(5890);
        OpenGL.glPushMatrix();
        OpenGL.glScalef(0.25f, 0.25f, 1.0f);
        OpenGL.glMatrixMode(5888);
    }

    @Override
    void setDepthTestA(boolean enabled) {
        this.renderContext.setCombine(260, 8448);
    }

    static {
        AnimatedTextureRenderer.texGenParams = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
    }
}

/*
 * Declares the hooks a renderer implements to set up texture units, combine state and multi-pass
 * drawing against a shared GlContext, which the constructor stores for subclasses. In
 * AnimatedTextureRenderer each begin pass pushes the texture matrix that an end pass pops, so
 * callers must pair them.
 */
package unnamed;

public abstract class TextureRenderer {

    GlContext renderContext;

    abstract void setTexture(Texture texture, int unit);

    abstract boolean usesTexGen();

    abstract void beginFirstPass(boolean enabled);

    /**
     * AnimatedTextureRenderer uses this context in its own constructor straight after super
     * returns, to record display lists.
     */
    TextureRenderer(GlContext renderContext) {
        this.renderContext = renderContext;
    }

    abstract void endFirstPass();

    abstract void setUnitSourceA(int flags, int unit);

    abstract void setDepthTestA(boolean enabled);

    abstract boolean supportsSphereMap();

    abstract boolean supportsTexEnv();

    abstract void setTextureB(Texture texture, int unit);

    abstract void beginSecondPass(boolean enabled);

    abstract void setUnitSourceB(int flags, int unit);

    abstract void endSecondPass();

    abstract void setDepthTestB(boolean enabled);

    abstract void endThirdPass();

    abstract void endFourthPass();

    abstract void endFifthPass();

    abstract void setDepthTestC(boolean enabled);

    abstract void setUnitSourceC(int flags, int unit);

    abstract void setUnitSourceD(int flags, int unit);

    abstract void setDepthTestD(boolean enabled);

    abstract void setTextureC(Texture texture, int unit);

    abstract void beginThirdPass(boolean enabled);

    abstract void setTextureD(Texture texture, int unit);
}

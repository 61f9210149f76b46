package unnamed;

import jaggl.OpenGL;

public class ReflectionPassEffect extends TextureRenderer {
    // Display list indices: list 0 turns reflection-map texture generation on, list 1 turns it off.
    static final char ENABLE_REFLECTION_LIST = '\0';
    static final char DISABLE_REFLECTION_LIST = '\u0001';
    DisplayListSet reflectionLists;
    boolean reflectionActive = false;
    
    @Override
    void setDepthTestA(boolean enabled) {
	renderContext.setCombine(8448, 7681);
    }
    
    @Override
    boolean usesTexGen() {
	return true;
    }
    
    @Override
    void setUnitSourceD(int i, int j) {
	/* empty */
    }
    
    @Override
    void setUnitSourceC(int i, int j) {
	/* empty */
    }
    
    @Override
    void endFirstPass() {
	if (reflectionActive) {
	    reflectionLists.callList('\u0001');
	    renderContext.setActiveTextureUnit(1);
	    renderContext.bindTexture(null);
	    renderContext.setActiveTextureUnit(0);
	} else
	    renderContext.setAlphaCombineSource(0, 5890, 770);
	renderContext.setCombine(8448, 8448);
	reflectionActive = false;
    }
    
    @Override
    void setUnitSourceA(int i, int j) {
	/* empty */
    }
    
    @Override
    void setTexture(Texture texture, int i) {
	renderContext.bindTexture(texture);
	renderContext.setTextureMode(i);
    }
    
    @Override
    boolean supportsTexEnv() {
	return true;
    }
    
    @Override
    void beginSecondPass(boolean enabled) {
	CubeMapTexture environmentMap = renderContext.getEnvironmentMap();
	if (reflectionLists != null && environmentMap != null && enabled) {
	    reflectionLists.callList('\0');
	    renderContext.setActiveTextureUnit(1);
	    renderContext.bindTexture(environmentMap);
	    // Texture matrix on unit 1 follows the camera so the reflection stays in world space
	    OpenGL.glMatrixMode(5890);
	    OpenGL.glLoadMatrixf(
		renderContext.viewMatrix.copyTo
		    (renderContext.matrixBuffer), 0);
	    OpenGL.glScalef(1.0F, -1.0F, -1.0F);
	    OpenGL.glMatrixMode(5888);
	    renderContext.setActiveTextureUnit(0);
	    reflectionActive = true;
	} else
	    renderContext.setAlphaCombineSource(0, 34168, 770);
    }
    
    ReflectionPassEffect(GlContext renderContext) {
	super(renderContext);
	if (renderContext.supportsEnvironmentMapping) {
	    reflectionLists = new DisplayListSet(renderContext, 2);
	    // List 0: reflection-map texgen on texture unit 1
	    reflectionLists.beginList(0);
	    this.renderContext.setActiveTextureUnit(1);
	    this.renderContext.setCombine(34165, 7681);
	    this.renderContext.setCombineSource(2, 34168, 770);
	    this.renderContext.setAlphaCombineSource(0, 34167, 770);
	    OpenGL.glTexGeni(8192, 9472, 34066);
	    OpenGL.glTexGeni(8193, 9472, 34066);
	    OpenGL.glTexGeni(8194, 9472, 34066);
	    OpenGL.glEnable(3168);
	    OpenGL.glEnable(3169);
	    OpenGL.glEnable(3170);
	    this.renderContext.setActiveTextureUnit(0);
	    reflectionLists.endList();
	    // List 1: restore texture unit 1 to its default state
	    reflectionLists.beginList(1);
	    this.renderContext.setActiveTextureUnit(1);
	    this.renderContext.setCombine(8448, 8448);
	    this.renderContext.setCombineSource(2, 34166, 770);
	    this.renderContext.setAlphaCombineSource(0, 5890, 770);
	    OpenGL.glDisable(3168);
	    OpenGL.glDisable(3169);
	    OpenGL.glDisable(3170);
	    OpenGL.glMatrixMode(5890);
	    OpenGL.glLoadIdentity();
	    OpenGL.glMatrixMode(5888);
	    this.renderContext.setActiveTextureUnit(0);
	    reflectionLists.endList();
	}
    }
    
    @Override
    void beginThirdPass(boolean enabled) {
	CubeMapTexture environmentMap = renderContext.getEnvironmentMap();
	if (reflectionLists != null && environmentMap != null && enabled) {
	    reflectionLists.callList('\0');
	    renderContext.setActiveTextureUnit(1);
	    renderContext.bindTexture(environmentMap);
	    OpenGL.glMatrixMode(5890);
	    OpenGL.glLoadMatrixf(
		renderContext.viewMatrix.copyTo
		    (renderContext.matrixBuffer), 0);
	    OpenGL.glScalef(1.0F, -1.0F, -1.0F);
	    OpenGL.glMatrixMode(5888);
	    renderContext.setActiveTextureUnit(0);
	    reflectionActive = true;
	} else
	    renderContext.setAlphaCombineSource(0, 34168, 770);
    }
    
    @Override
    void setDepthTestC(boolean enabled) {
	renderContext.setCombine(8448, 7681);
    }
    
    @Override
    void endFourthPass() {
	if (reflectionActive) {
	    reflectionLists.callList('\u0001');
	    renderContext.setActiveTextureUnit(1);
	    renderContext.bindTexture(null);
	    renderContext.setActiveTextureUnit(0);
	} else
	    renderContext.setAlphaCombineSource(0, 5890, 770);
	renderContext.setCombine(8448, 8448);
	reflectionActive = false;
    }
    
    @Override
    void setDepthTestB(boolean enabled) {
	renderContext.setCombine(8448, 7681);
    }
    
    @Override
    void endThirdPass() {
	if (reflectionActive) {
	    reflectionLists.callList('\u0001');
	    renderContext.setActiveTextureUnit(1);
	    renderContext.bindTexture(null);
	    renderContext.setActiveTextureUnit(0);
	} else
	    renderContext.setAlphaCombineSource(0, 5890, 770);
	renderContext.setCombine(8448, 8448);
	reflectionActive = false;
    }
    
    @Override
    void beginFirstPass(boolean enabled) {
	CubeMapTexture environmentMap = renderContext.getEnvironmentMap();
	if (reflectionLists != null && environmentMap != null && enabled) {
	    reflectionLists.callList('\0');
	    renderContext.setActiveTextureUnit(1);
	    renderContext.bindTexture(environmentMap);
	    OpenGL.glMatrixMode(5890);
	    OpenGL.glLoadMatrixf(
		renderContext.viewMatrix.copyTo
		    (renderContext.matrixBuffer), 0);
	    OpenGL.glScalef(1.0F, -1.0F, -1.0F);
	    OpenGL.glMatrixMode(5888);
	    renderContext.setActiveTextureUnit(0);
	    reflectionActive = true;
	} else
	    renderContext.setAlphaCombineSource(0, 34168, 770);
    }
    
    @Override
    void endFifthPass() {
	if (reflectionActive) {
	    reflectionLists.callList('\u0001');
	    renderContext.setActiveTextureUnit(1);
	    renderContext.bindTexture(null);
	    renderContext.setActiveTextureUnit(0);
	} else
	    renderContext.setAlphaCombineSource(0, 5890, 770);
	renderContext.setCombine(8448, 8448);
	reflectionActive = false;
    }
    
    @Override
    void endSecondPass() {
	if (reflectionActive) {
	    reflectionLists.callList('\u0001');
	    renderContext.setActiveTextureUnit(1);
	    renderContext.bindTexture(null);
	    renderContext.setActiveTextureUnit(0);
	} else
	    renderContext.setAlphaCombineSource(0, 5890, 770);
	renderContext.setCombine(8448, 8448);
	reflectionActive = false;
    }
    
    @Override
    void setDepthTestD(boolean enabled) {
	renderContext.setCombine(8448, 7681);
    }
    
    @Override
    boolean supportsSphereMap() {
	return true;
    }
    
    @Override
    void setUnitSourceB(int i, int j) {
	/* empty */
    }
    
    @Override
    void setTextureC(Texture texture, int i) {
	renderContext.bindTexture(texture);
	renderContext.setTextureMode(i);
    }
    
    @Override
    void setTextureB(Texture texture, int i) {
	renderContext.bindTexture(texture);
	renderContext.setTextureMode(i);
    }
    
    @Override
    void setTextureD(Texture texture, int i) {
	renderContext.bindTexture(texture);
	renderContext.setTextureMode(i);
    }
}

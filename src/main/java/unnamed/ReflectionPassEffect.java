package unnamed;

import jaggl.OpenGL;

public class ReflectionPassEffect extends RenderPassEffect {
    // Display list indices: list 0 turns reflection-map texture generation on, list 1 turns it off.
    static final char ENABLE_REFLECTION_LIST = '\0';
    static final char DISABLE_REFLECTION_LIST = '\u0001';
    DisplayListSet reflectionLists;
    boolean reflectionActive = false;
    
    @Override
    void setupFirstBlend(boolean bool) {
	renderer.setCombineFunctions(8448, 7681);
    }
    
    @Override
    boolean supportsFirstFeature() {
	return true;
    }
    
    @Override
    void setFourthParameters(int i, int j) {
	/* empty */
    }
    
    @Override
    void setThirdParameters(int i, int j) {
	/* empty */
    }
    
    @Override
    void resetFirstState() {
	if (reflectionActive) {
	    reflectionLists.callList('\u0001');
	    renderer.setActiveTextureUnit(1);
	    renderer.bindTexture(null);
	    renderer.setActiveTextureUnit(0);
	} else
	    renderer.setAlphaCombineSource(0, 5890, 770);
	renderer.setCombineFunctions(8448, 8448);
	reflectionActive = false;
    }
    
    @Override
    void setFirstParameters(int i, int j) {
	/* empty */
    }
    
    @Override
    void setFirstTexture(Texture texture, int i) {
	renderer.bindTexture(texture);
	renderer.setTextureMode(i);
    }
    
    @Override
    boolean supportsThirdFeature() {
	return true;
    }
    
    @Override
    void enableSecondEffect(boolean bool) {
	CubeMapTexture mywrapper = renderer.getEnvironmentMap();
	if (reflectionLists != null && mywrapper != null && bool) {
	    reflectionLists.callList('\0');
	    renderer.setActiveTextureUnit(1);
	    renderer.bindTexture(mywrapper);
	    // Texture matrix on unit 1 follows the camera so the reflection stays in world space
	    OpenGL.glMatrixMode(5890);
	    OpenGL.glLoadMatrixf(
		renderer.viewMatrix.copyToArray
		    (renderer.matrixBuffer), 0);
	    OpenGL.glScalef(1.0F, -1.0F, -1.0F);
	    OpenGL.glMatrixMode(5888);
	    renderer.setActiveTextureUnit(0);
	    reflectionActive = true;
	} else
	    renderer.setAlphaCombineSource(0, 34168, 770);
    }
    
    ReflectionPassEffect(OpenGLRenderer renderer) {
	super(renderer);
	if (renderer.supportsEnvironmentMapping) {
	    reflectionLists = new DisplayListSet(renderer, 2);
	    // List 0: reflection-map texgen on texture unit 1
	    reflectionLists.beginList(0);
	    this.renderer.setActiveTextureUnit(1);
	    this.renderer.setCombineFunctions(34165, 7681);
	    this.renderer.setRgbCombineSource(2, 34168, 770);
	    this.renderer.setAlphaCombineSource(0, 34167, 770);
	    OpenGL.glTexGeni(8192, 9472, 34066);
	    OpenGL.glTexGeni(8193, 9472, 34066);
	    OpenGL.glTexGeni(8194, 9472, 34066);
	    OpenGL.glEnable(3168);
	    OpenGL.glEnable(3169);
	    OpenGL.glEnable(3170);
	    this.renderer.setActiveTextureUnit(0);
	    reflectionLists.endList();
	    // List 1: restore texture unit 1 to its default state
	    reflectionLists.beginList(1);
	    this.renderer.setActiveTextureUnit(1);
	    this.renderer.setCombineFunctions(8448, 8448);
	    this.renderer.setRgbCombineSource(2, 34166, 770);
	    this.renderer.setAlphaCombineSource(0, 5890, 770);
	    OpenGL.glDisable(3168);
	    OpenGL.glDisable(3169);
	    OpenGL.glDisable(3170);
	    OpenGL.glMatrixMode(5890);
	    OpenGL.glLoadIdentity();
	    OpenGL.glMatrixMode(5888);
	    this.renderer.setActiveTextureUnit(0);
	    reflectionLists.endList();
	}
    }
    
    @Override
    void enableThirdEffect(boolean bool) {
	CubeMapTexture mywrapper = renderer.getEnvironmentMap();
	if (reflectionLists != null && mywrapper != null && bool) {
	    reflectionLists.callList('\0');
	    renderer.setActiveTextureUnit(1);
	    renderer.bindTexture(mywrapper);
	    OpenGL.glMatrixMode(5890);
	    OpenGL.glLoadMatrixf(
		renderer.viewMatrix.copyToArray
		    (renderer.matrixBuffer), 0);
	    OpenGL.glScalef(1.0F, -1.0F, -1.0F);
	    OpenGL.glMatrixMode(5888);
	    renderer.setActiveTextureUnit(0);
	    reflectionActive = true;
	} else
	    renderer.setAlphaCombineSource(0, 34168, 770);
    }
    
    @Override
    void setupThirdBlend(boolean bool) {
	renderer.setCombineFunctions(8448, 7681);
    }
    
    @Override
    void resetFourthState() {
	if (reflectionActive) {
	    reflectionLists.callList('\u0001');
	    renderer.setActiveTextureUnit(1);
	    renderer.bindTexture(null);
	    renderer.setActiveTextureUnit(0);
	} else
	    renderer.setAlphaCombineSource(0, 5890, 770);
	renderer.setCombineFunctions(8448, 8448);
	reflectionActive = false;
    }
    
    @Override
    void setupSecondBlend(boolean bool) {
	renderer.setCombineFunctions(8448, 7681);
    }
    
    @Override
    void resetThirdState() {
	if (reflectionActive) {
	    reflectionLists.callList('\u0001');
	    renderer.setActiveTextureUnit(1);
	    renderer.bindTexture(null);
	    renderer.setActiveTextureUnit(0);
	} else
	    renderer.setAlphaCombineSource(0, 5890, 770);
	renderer.setCombineFunctions(8448, 8448);
	reflectionActive = false;
    }
    
    @Override
    void enableFirstEffect(boolean bool) {
	CubeMapTexture mywrapper = renderer.getEnvironmentMap();
	if (reflectionLists != null && mywrapper != null && bool) {
	    reflectionLists.callList('\0');
	    renderer.setActiveTextureUnit(1);
	    renderer.bindTexture(mywrapper);
	    OpenGL.glMatrixMode(5890);
	    OpenGL.glLoadMatrixf(
		renderer.viewMatrix.copyToArray
		    (renderer.matrixBuffer), 0);
	    OpenGL.glScalef(1.0F, -1.0F, -1.0F);
	    OpenGL.glMatrixMode(5888);
	    renderer.setActiveTextureUnit(0);
	    reflectionActive = true;
	} else
	    renderer.setAlphaCombineSource(0, 34168, 770);
    }
    
    @Override
    void resetFifthState() {
	if (reflectionActive) {
	    reflectionLists.callList('\u0001');
	    renderer.setActiveTextureUnit(1);
	    renderer.bindTexture(null);
	    renderer.setActiveTextureUnit(0);
	} else
	    renderer.setAlphaCombineSource(0, 5890, 770);
	renderer.setCombineFunctions(8448, 8448);
	reflectionActive = false;
    }
    
    @Override
    void resetSecondState() {
	if (reflectionActive) {
	    reflectionLists.callList('\u0001');
	    renderer.setActiveTextureUnit(1);
	    renderer.bindTexture(null);
	    renderer.setActiveTextureUnit(0);
	} else
	    renderer.setAlphaCombineSource(0, 5890, 770);
	renderer.setCombineFunctions(8448, 8448);
	reflectionActive = false;
    }
    
    @Override
    void setupFourthBlend(boolean bool) {
	renderer.setCombineFunctions(8448, 7681);
    }
    
    @Override
    boolean supportsSecondFeature() {
	return true;
    }
    
    @Override
    void setSecondParameters(int i, int j) {
	/* empty */
    }
    
    @Override
    void setThirdTexture(Texture texture, int i) {
	renderer.bindTexture(texture);
	renderer.setTextureMode(i);
    }
    
    @Override
    void setSecondTexture(Texture texture, int i) {
	renderer.bindTexture(texture);
	renderer.setTextureMode(i);
    }
    
    @Override
    void setFourthTexture(Texture texture, int i) {
	renderer.bindTexture(texture);
	renderer.setTextureMode(i);
    }
}

/*
 * Lazily builds one CubeTexture for a texture ID. It looks up the object definition, waits until
 * the image source reports the cube data ready, fetches the packed pixels for all six faces,
 * slices them into per-face arrays and wraps them in a texture for the renderer. Both getters
 * share the cubeTexture field, so whichever succeeds first builds it and later calls of either
 * return that same instance. Any missing or unready input yields null and leaves the field unset,
 * so the next call tries again from the lookup.
 */
package unnamed;

public class CubeMaterial extends CubeMaterialBase {

    CubeTexture cubeTexture;
    int textureId;
    CubeRenderer renderer;
    /**
     * Static, so every CubeMaterial writes into the same six slots; each build replaces the slot
     * arrays with new ones before passing the whole set to the CubeTexture constructor.
     */
    static int[][] faceBuffers = new int[6][];

    @Override
    CubeTexture getCubeMap() {
        if (this.cubeTexture == null) {
            ImageSource imageSource = this.renderer.imageSource;
            ObjectDefinition definition = renderer.objectRegistry.getDefinition(this.textureId, 2113883462);
            if (definition == null) {
                return null;
            }
            if (!definition.available) {
                return null;
            }
            if (!imageSource.isReadyForUse(ChatCharset.CUBE, this.textureId, ChatMode.DEFAULT_MODE, 1.0F, definition.size * -176754869, definition.size * -176754869, false, 526187860)) {
                return null;
            }
            int[] pixels = imageSource.getPixels(ChatCharset.CUBE, this.textureId, 1.0F, definition.size * -176754869, definition.size * -176754869, false, -1685536135);
            // Pixels per face: the edge value used as both width and height, squared. With an edge
            // of 64 this is 4096, and face 3 is copied from offsets 12288 through 16383 of the
            // packed array.
            int l = definition.size * -176754869 * (definition.size * -176754869);
            if (pixels == null) {
                return null;
            }
            // split the packed cube map into its six faces
            for (int k6 = 0; k6 < 6; k6++) {
                this.faceBuffers[k6] = new int[l];
                System.arraycopy(pixels, l * k6, this.faceBuffers[k6], 0, l);
            }
            this.cubeTexture = new CubeTexture(this.renderer, TextureFormat.RGBA, DataType.BYTE, definition.size * -176754869, definition.mipmapFlag != 0, this.faceBuffers);
        }
        return this.cubeTexture;
    }

    CubeMaterial(CubeRenderer cubeRenderer, int i) {
        this.renderer = cubeRenderer;
        this.textureId = i;
    }

    @Override
    CubeTexture getCubeMapAlt() {
        // Same steps as getCubeMap, filling the same cubeTexture field; only the trailing int
        // arguments of the calls differ.
        if (this.cubeTexture == null) {
            ImageSource imageSource = this.renderer.imageSource;
            ObjectDefinition definition = renderer.objectRegistry.getDefinition(this.textureId, 2107385025);
            if (definition == null) {
                return null;
            }
            if (!definition.available) {
                return null;
            }
            if (!imageSource.isReadyForUse(ChatCharset.CUBE, this.textureId, ChatMode.DEFAULT_MODE, 1.0F, definition.size * -176754869, definition.size * -176754869, false, -738741291)) {
                return null;
            }
            int[] pixels = imageSource.getPixels(ChatCharset.CUBE, this.textureId, 1.0F, definition.size * -176754869, definition.size * -176754869, false, -441345149);
            int l = definition.size * -176754869 * (definition.size * -176754869);
            if (pixels == null) {
                return null;
            }
            for (int k6 = 0; k6 < 6; k6++) {
                this.faceBuffers[k6] = new int[l];
                System.arraycopy(pixels, l * k6, this.faceBuffers[k6], 0, l);
            }
            this.cubeTexture = new CubeTexture(this.renderer, TextureFormat.RGBA, DataType.BYTE, definition.size * -176754869, definition.mipmapFlag != 0, this.faceBuffers);
        }
        return this.cubeTexture;
    }
}

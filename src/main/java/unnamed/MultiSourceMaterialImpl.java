/*
 * Lazily creates one PixelSource for a texture ID from cube-map pixels. It looks up the
 * definition, waits for the image source to report the CUBE data ready, slices the six packed
 * faces into separate arrays and asks the SourceRenderer to build the source. All three getters
 * follow these steps and fill the same source field, so the first to succeed fixes the result and
 * the others then return it unchanged. A null result leaves the field unset, so a later call
 * retries from the definition lookup.
 */
package unnamed;

public class MultiSourceMaterialImpl extends MultiSourceMaterial {

    PixelSource source;
    int textureId;
    SourceRenderer sourceRenderer;
    /**
     * Static, so it is shared by every instance of this class; each build refills it with new
     * arrays before passing it to createSource.
     */
    static int[][] faceBuffers = new int[6][];

    @Override
    PixelSource getSourceOne() {
        if (this.source == null) {
            ImageSource imageSource = this.sourceRenderer.imageSource;
            ObjectDefinition definition = sourceRenderer.objectRegistry.getDefinition(this.textureId, 2144286294);
            if (definition == null) {
                return null;
            }
            // A definition that exists but is not marked available yields null without touching
            // the image source.
            if (!definition.available) {
                return null;
            }
            if (!imageSource.isReadyForUse(ChatCharset.CUBE, this.textureId, ChatMode.DEFAULT_MODE, 1.0F, definition.size * -176754869, definition.size * -176754869, false, 1103517081)) {
                return null;
            }
            int[] pixels = imageSource.getPixels(ChatCharset.CUBE, this.textureId, 1.0F, definition.size * -176754869, definition.size * -176754869, false, 1343505303);
            // Face length is the edge squared, and the packed array holds six such faces back to
            // back. An edge of 32 gives 1024 ints per face, with face 5 at offsets 5120 through
            // 6143.
            int l = definition.size * -176754869 * (definition.size * -176754869);
            if (pixels == null) {
                return null;
            }
            // split the packed cube map into its six faces
            for (int k6 = 0; k6 < 6; k6++) {
                this.faceBuffers[k6] = new int[l];
                System.arraycopy(pixels, l * k6, this.faceBuffers[k6], 0, l);
            }
            // The edge value, a boolean from mipmapFlag != 0 and the face set go to createSource.
            this.source = this.sourceRenderer.createSource(definition.size * -176754869, definition.mipmapFlag != 0, this.faceBuffers);
        }
        return this.source;
    }

    @Override
    PixelSource getSourceTwo() {
        // Same steps as getSourceOne, filling the same source field; only the trailing int
        // arguments differ.
        if (this.source == null) {
            ImageSource imageSource = this.sourceRenderer.imageSource;
            ObjectDefinition definition = sourceRenderer.objectRegistry.getDefinition(this.textureId, 2146824899);
            if (definition == null) {
                return null;
            }
            if (!definition.available) {
                return null;
            }
            if (!imageSource.isReadyForUse(ChatCharset.CUBE, this.textureId, ChatMode.DEFAULT_MODE, 1.0F, definition.size * -176754869, definition.size * -176754869, false, -1736786213)) {
                return null;
            }
            int[] pixels = imageSource.getPixels(ChatCharset.CUBE, this.textureId, 1.0F, definition.size * -176754869, definition.size * -176754869, false, -1338803950);
            int l = definition.size * -176754869 * (definition.size * -176754869);
            if (pixels == null) {
                return null;
            }
            for (int k6 = 0; k6 < 6; k6++) {
                this.faceBuffers[k6] = new int[l];
                System.arraycopy(pixels, l * k6, this.faceBuffers[k6], 0, l);
            }
            this.source = this.sourceRenderer.createSource(definition.size * -176754869, definition.mipmapFlag != 0, this.faceBuffers);
        }
        return this.source;
    }

    @Override
    PixelSource getSourceThree() {
        // Same steps as getSourceOne, sharing its source field.
        if (this.source == null) {
            ImageSource imageSource = this.sourceRenderer.imageSource;
            ObjectDefinition definition = sourceRenderer.objectRegistry.getDefinition(this.textureId, 2114571141);
            if (definition == null) {
                return null;
            }
            if (!definition.available) {
                return null;
            }
            if (!imageSource.isReadyForUse(ChatCharset.CUBE, this.textureId, ChatMode.DEFAULT_MODE, 1.0F, definition.size * -176754869, definition.size * -176754869, false, -1040805303)) {
                return null;
            }
            int[] pixels = imageSource.getPixels(ChatCharset.CUBE, this.textureId, 1.0F, definition.size * -176754869, definition.size * -176754869, false, -296193682);
            int l = definition.size * -176754869 * (definition.size * -176754869);
            if (pixels == null) {
                return null;
            }
            for (int k6 = 0; k6 < 6; k6++) {
                this.faceBuffers[k6] = new int[l];
                System.arraycopy(pixels, l * k6, this.faceBuffers[k6], 0, l);
            }
            this.source = this.sourceRenderer.createSource(definition.size * -176754869, definition.mipmapFlag != 0, this.faceBuffers);
        }
        return this.source;
    }

    MultiSourceMaterialImpl(SourceRenderer sourceRenderer1, int i) {
        this.sourceRenderer = sourceRenderer1;
        this.textureId = i;
    }
}

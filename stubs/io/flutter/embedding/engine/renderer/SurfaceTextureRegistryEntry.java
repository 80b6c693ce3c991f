/*
 * Wraps the given SurfaceTexture in a nested Texture that hands it back unchanged.
 */
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for the Flutter renderer's texture entry: texture holds a real SurfaceTexture.
 */
public final class SurfaceTextureRegistryEntry {
    public final Texture texture;

    public SurfaceTextureRegistryEntry(SurfaceTexture surfaceTexture) {
        texture = new Texture(surfaceTexture);
    }

    public static final class Texture {
        private final SurfaceTexture surfaceTexture;

        Texture(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
        }

        public SurfaceTexture surfaceTexture() {
            return surfaceTexture;
        }
    }
}

package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for the Flutter renderer's texture entry: b holds a real SurfaceTexture.
 */
public final class SurfaceTextureRegistryEntry {
    public final Texture b;

    public SurfaceTextureRegistryEntry(SurfaceTexture surfaceTexture) {
        b = new Texture(surfaceTexture);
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

/*
 * A mutable holder for two outputs typed only as Object and a texture entry; all three start null.
 */
package preview;

/**
 * The preview's outputs and the renderer's texture entry it draws into.
 */
public final class PreviewSurfaceHost {
    public Object primaryOutput;
    public Object secondaryOutput;
    public io.flutter.embedding.engine.renderer.SurfaceTextureRegistryEntry textureEntry;
}

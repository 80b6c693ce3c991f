/*
 * Called with each surface request so that it can be answered with a surface.
 */
package core;

public interface SurfaceRequestHandler {
    void onSurfaceRequested(SurfaceRequestInfo request);
}

/*
 * A marker type for per-frame information that declares no methods.
 */
package imaging;

public interface FrameInfo {
}

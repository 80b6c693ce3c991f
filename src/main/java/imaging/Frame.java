/*
 * The info is fixed at construction. close only sets the closed flag, so calling it again changes
 * nothing.
 */
package imaging;

/**
 * A camera frame with its info; closing it gives its buffer back.
 */
public class Frame {
    public final FrameInfo info;
    public boolean closed;

    public Frame(FrameInfo info) {
        this.info = info;
    }

    public FrameInfo getInfo() {
        return info;
    }

    public void close() {
        closed = true;
    }
}

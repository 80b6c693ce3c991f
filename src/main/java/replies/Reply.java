/*
 * Sends a reply, as a ByteBuffer, back to the sender of a message.
 */
package replies;

import java.nio.ByteBuffer;

public interface Reply {
    void send(ByteBuffer reply);
}

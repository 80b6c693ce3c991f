/*
 * Handles one raw channel message and answers through the given reply.
 */
package channels;

import java.nio.ByteBuffer;

public interface BinaryHandler {
    void onMessage(ByteBuffer message, replies.Reply reply);
}

/*
 * Lets a waiting thread block on the latch until a channel call answers, whatever the answer.
 * Success, error and not-implemented each count the latch down once.
 */
package callbacks;

import java.util.concurrent.CountDownLatch;

import plugin.ResultSink;

/**
 * Counts the latch down on any answer.
 */
public final class LatchCallback implements ResultSink {
    public final int kind;
    public final CountDownLatch latch;

    public LatchCallback(int kind, CountDownLatch latch) {
        this.kind = kind;
        this.latch = latch;
    }

    @Override
    public void success(Object result) {
        latch.countDown();
    }

    @Override
    public void error(String code, String message, Object details) {
        latch.countDown();
    }

    @Override
    public void notImplemented() {
        latch.countDown();
    }
}

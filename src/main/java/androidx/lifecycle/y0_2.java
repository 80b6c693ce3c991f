package androidx.lifecycle;

/**
 * b is the extras key under which a factory finds the key of the model it creates.
 */
public final class y0_2 {
    public static final y0_2 b = new y0_2();
}

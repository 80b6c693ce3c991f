/*
 * raise throws a GeneralSecurityException through sneaky, whose unchecked cast lets it escape
 * undeclared. raiseUnknown builds its message as the prefix followed by the variant.
 */
package fail;

import java.security.GeneralSecurityException;

/**
 * Throws the failures of the key builders; an instance serves as the frame buffer's logger.
 */
public final class Guard {
    public static void raise(String message) {
        throw Guard.<RuntimeException>sneaky(new GeneralSecurityException(message));
    }

    public static void raiseUnknown(Object variant, String prefix) {
        throw new IllegalStateException(prefix + variant);
    }

    // Throws a checked exception without declaring it, as its callers declare nothing.
    private static <T extends Throwable> RuntimeException sneaky(Throwable e) throws T {
        throw (T) e;
    }
}

/*
 * A single shared creation-extras instance that adds nothing to its base.
 */
package creation;

import androidx.camera.core.impl.CreationExtras;

public final class EmptyExtras extends CreationExtras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();
}

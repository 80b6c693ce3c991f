/*
 * Copies every entry of the initial extras into its own map at construction.
 */
package creation;

import androidx.camera.core.impl.CreationExtras;

public final class MutableExtras extends CreationExtras {
    public MutableExtras(CreationExtras initial) {
        map.putAll(initial.map);
    }
}

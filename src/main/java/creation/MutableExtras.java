package creation;

import androidx.camera.core.impl.j0_2;

public final class MutableExtras extends j0_2 {
    public MutableExtras(j0_2 initial) {
        map.putAll(initial.map);
    }
}

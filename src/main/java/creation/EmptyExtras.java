package creation;

import androidx.camera.core.impl.j0_2;

public final class EmptyExtras extends j0_2 {
    public static final EmptyExtras INSTANCE = new EmptyExtras();
}

package owners;

import androidx.camera.core.impl.j0_2;
import androidx.lifecycle.a1_2;
import androidx.lifecycle.d1_2;

public interface StoreOwner {
    d1_2 getStore();

    a1_2 getFactory();

    j0_2 getExtras();
}

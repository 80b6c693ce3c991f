/*
 * Supplies a view-model store, the factory used to create models in it, and the creation extras.
 */
package owners;

import androidx.camera.core.impl.CreationExtras;
import androidx.lifecycle.ViewModelFactory;
import androidx.lifecycle.ViewModelStore;

public interface StoreOwner {
    ViewModelStore getStore();

    ViewModelFactory getFactory();

    CreationExtras getExtras();
}

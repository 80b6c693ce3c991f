/*
 * Exercises MultiRoleHandler as a view-model provider, as an unregistration handle on a result
 * registry and as a content-info holder. Each test builds fresh fakes and checks their public maps
 * and lists right after one or two handler calls, so no state passes between tests.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import androidx.camera.core.impl.CreationExtras;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plugin.StateRegistry;
import results.ResultRegistry;

@RunWith(RobolectricTestRunner.class)
public class AndroidxTest {
    public static class A extends ViewModel {}
    public static class B extends ViewModel {}

    /**
     * A's storage key is the default-key prefix, a colon, then A's name with a dot between the
     * outer and nested class.
     */
    static final String KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey:androidx.lifecycle.AndroidxTest.A";

    @Test public void viewModelsCreatedReusedReplaced() {
        ViewModelStore store = new ViewModelStore();
        CreationExtras extras = new CreationExtras() {};
        extras.map.put("x", 1);
        CreationExtras[] seen = new CreationExtras[1];
        ViewModelFactory factory = new ViewModelFactory() {
            // Returning null means the checks below pass only if the provider calls the overload
            // that takes extras.
            public ViewModel create(Class c) { return null; }
            public ViewModel create(Class c, CreationExtras e) { seen[0] = e; return new A(); }
        };
        B old = new B();
        // Preloads a B under A's key, so the first lookup must clear it as the wrong type and
        // store a new A.
        store.map.put(KEY, old);
        MultiRoleHandler provider = new MultiRoleHandler(store, factory, extras);
        ViewModel model = provider.getViewModel(A.class);
        assertTrue(old.cleared);
        assertSame(model, store.map.get(KEY));
        // The extras given to the factory gain the storage key under ViewModelKey.INSTANCE and
        // still keep the caller's own x=1.
        assertEquals(KEY, seen[0].map.get(ViewModelKey.INSTANCE));
        assertEquals(1, seen[0].map.get("x"));
        assertSame(model, provider.getViewModel(A.class));
        assertFalse(model.cleared);
    }

    @Test public void ownerStoreAttachesAndRefusesAnonymous() {
        ViewModelStore store = new ViewModelStore();
        Lifecycle lifecycle = new Lifecycle();
        StateRegistry registry = new StateRegistry();
        MultiRoleHandler provider = new MultiRoleHandler(new owners.StoreOwner() {
            public ViewModelStore getStore() { return store; }
            public ViewModelFactory getFactory() { return new SavedStateViewModelFactory(lifecycle, registry); }
            public CreationExtras getExtras() { return creation.EmptyExtras.INSTANCE; }
        });
        ViewModel model = provider.getViewModel(A.class);
        // Creating the model adds no lifecycle observer; only the next lookup, which reuses the
        // stored model, attaches it to the registry and adds one observer.
        assertTrue(lifecycle.observers.isEmpty());
        assertSame(model, provider.getViewModel(A.class));
        assertTrue(registry.attached.contains(model));
        assertEquals(1, lifecycle.observers.size());
        // An anonymous subclass has no canonical name to build a key from, so the provider throws.
        assertThrows(IllegalArgumentException.class, () -> provider.getViewModel(new ViewModel() {}.getClass()));
    }

    @Test public void unregisterDropsKey() {
        ResultRegistry registry = new ResultRegistry();
        for (String key : new String[]{"a", "b"}) {
            // The request code is the key's character value: a gives 97 and b gives 98.
            int code = key.charAt(0);
            registry.keyToRequestCode.put(key, code);
            registry.requestCodeToKey.put(code, key);
            registry.keyToCallback.put(key, new Object());
            registry.parsedPendingResults.put(key, new Object());
            registry.pendingResults.putParcelable(key, new outcome.Outcome(1, null));
        }
        registry.launchedKeys.add("b");
        Lifecycle lifecycle = new Lifecycle();
        results.LifecycleContainer container = new results.LifecycleContainer(lifecycle);
        Object observer = new Object(), other = new Object();
        container.observers.add(observer);
        lifecycle.observers.add(observer);
        lifecycle.observers.add(other);
        registry.lifecycleContainers.put("a", container);
        new MultiRoleHandler(registry, "a", null, 0).unregister();
        assertEquals(java.util.List.of(other), lifecycle.observers);
        assertTrue(registry.lifecycleContainers.isEmpty());
        new MultiRoleHandler(registry, "b", null, 0).unregister();
        // b was launched, so its request-code mapping survives unregistration and only one
        // key-to-code entry remains.
        assertEquals("b", registry.requestCodeToKey.get((int) 'b'));
        assertEquals(1, registry.keyToRequestCode.size());
        // Callbacks and both kinds of pending result are dropped whether or not the key was
        // launched.
        assertTrue(registry.keyToCallback.isEmpty());
        assertTrue(registry.parsedPendingResults.isEmpty());
        assertTrue(registry.pendingResults.isEmpty());
    }

    @Test public void contentInfo() {
        Uri content = Uri.parse("content://a/1"), link = Uri.parse("https://example.com");
        ClipDescription description = new ClipDescription("label", new String[]{"text/plain"});
        MultiRoleHandler info = new MultiRoleHandler(content, description, link, 0);
        assertSame(content, info.getContentUri());
        assertSame(description, info.getDescription());
        assertSame(link, info.getLinkUri());
    }
}

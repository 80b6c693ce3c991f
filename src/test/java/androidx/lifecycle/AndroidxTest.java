package androidx.lifecycle;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import androidx.camera.core.impl.j0_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import plugin.StateRegistry;
import results.ResultRegistry;

@RunWith(RobolectricTestRunner.class)
public class AndroidxTest {
    public static class A extends x0 {}
    public static class B extends x0 {}

    static final String KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey:androidx.lifecycle.AndroidxTest.A";

    @Test public void viewModelsCreatedReusedReplaced() {
        d1_2 store = new d1_2();
        j0_2 extras = new j0_2() {};
        extras.map.put("x", 1);
        j0_2[] seen = new j0_2[1];
        a1_2 factory = new a1_2() {
            public x0 a(Class c) { return null; }
            public x0 b(Class c, j0_2 e) { seen[0] = e; return new A(); }
        };
        B old = new B();
        store.a.put(KEY, old);
        c1_2 provider = new c1_2(store, factory, extras);
        x0 model = provider.getViewModel(A.class);
        assertTrue(old.cleared);
        assertSame(model, store.a.get(KEY));
        assertEquals(KEY, seen[0].map.get(y0_2.b));
        assertEquals(1, seen[0].map.get("x"));
        assertSame(model, provider.getViewModel(A.class));
        assertFalse(model.cleared);
    }

    @Test public void ownerStoreAttachesAndRefusesAnonymous() {
        d1_2 store = new d1_2();
        p_2 lifecycle = new p_2();
        StateRegistry registry = new StateRegistry();
        c1_2 provider = new c1_2(new owners.StoreOwner() {
            public d1_2 getStore() { return store; }
            public a1_2 getFactory() { return new v0_2(lifecycle, registry); }
            public j0_2 getExtras() { return creation.EmptyExtras.INSTANCE; }
        });
        x0 model = provider.getViewModel(A.class);
        assertTrue(lifecycle.observers.isEmpty());
        assertSame(model, provider.getViewModel(A.class));
        assertTrue(registry.attached.contains(model));
        assertEquals(1, lifecycle.observers.size());
        assertThrows(IllegalArgumentException.class, () -> provider.getViewModel(new x0() {}.getClass()));
    }

    @Test public void unregisterDropsKey() {
        ResultRegistry registry = new ResultRegistry();
        for (String key : new String[]{"a", "b"}) {
            int code = key.charAt(0);
            registry.keyToRequestCode.put(key, code);
            registry.requestCodeToKey.put(code, key);
            registry.keyToCallback.put(key, new Object());
            registry.parsedPendingResults.put(key, new Object());
            registry.pendingResults.putParcelable(key, new outcome.Outcome(1, null));
        }
        registry.launchedKeys.add("b");
        p_2 lifecycle = new p_2();
        results.LifecycleContainer container = new results.LifecycleContainer(lifecycle);
        Object observer = new Object(), other = new Object();
        container.observers.add(observer);
        lifecycle.observers.add(observer);
        lifecycle.observers.add(other);
        registry.lifecycleContainers.put("a", container);
        new c1_2(registry, "a", null, 0).unregister();
        assertEquals(java.util.List.of(other), lifecycle.observers);
        assertTrue(registry.lifecycleContainers.isEmpty());
        new c1_2(registry, "b", null, 0).unregister();
        assertEquals("b", registry.requestCodeToKey.get((int) 'b'));
        assertEquals(1, registry.keyToRequestCode.size());
        assertTrue(registry.keyToCallback.isEmpty());
        assertTrue(registry.parsedPendingResults.isEmpty());
        assertTrue(registry.pendingResults.isEmpty());
    }

    @Test public void contentInfo() {
        Uri content = Uri.parse("content://a/1"), link = Uri.parse("https://example.com");
        ClipDescription description = new ClipDescription("label", new String[]{"text/plain"});
        c1_2 info = new c1_2(content, description, link, 0);
        assertSame(content, info.getContentUri());
        assertSame(description, info.getDescription());
        assertSame(link, info.getLinkUri());
    }
}

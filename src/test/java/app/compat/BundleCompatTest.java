/*
 * Checks that BundleCompat.getParcelable returns the stored object when it has the requested
 * class, and null both for a missing key and for a value of another class.
 */
package app.compat;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BundleCompatTest {
    @Test public void getParcelableOfClass() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent("a");
        bundle.putParcelable("k", intent);
        assertSame(intent, BundleCompat.getParcelable(bundle, "k", Intent.class));
        assertNull(BundleCompat.getParcelable(bundle, "none", Intent.class));
        assertNull(BundleCompat.getParcelable(bundle, "k", outcome.Outcome.class));
    }
}

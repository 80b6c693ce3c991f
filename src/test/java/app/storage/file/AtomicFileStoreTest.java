/*
 * Checks that AtomicFileStore keeps the exact base, backup and path objects it was built with.
 */
package app.storage.file;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AtomicFileStoreTest {
    @Test public void keepsValues() {
        File base = new File("a"), backup = new File("a.bak");
        AtomicFileStore store = new AtomicFileStore(base, backup, "p");
        assertSame(base, store.base);
        assertSame(backup, store.backup);
        assertEquals("p", store.path);
    }
}

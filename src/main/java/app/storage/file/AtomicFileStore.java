package app.storage.file;

import androidx.datastore.preferences.protobuf.n_2;

import java.io.File;

/**
 * Final; all behaviour comes from n_2, receiving constructor arguments unchanged.
 */
public final class AtomicFileStore extends n_2 {

    public AtomicFileStore(File base, File backup, String path) {
        super(base, backup, path);
    }
}

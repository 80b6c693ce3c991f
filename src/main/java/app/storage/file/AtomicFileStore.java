package app.storage.file;

import androidx.datastore.preferences.protobuf.BackupFileStore;

import java.io.File;

/**
 * Final; all behaviour comes from BackupFileStore, receiving constructor arguments unchanged.
 */
public final class AtomicFileStore extends BackupFileStore {

    public AtomicFileStore(File base, File backup, String path) {
        super(base, backup, path);
    }
}

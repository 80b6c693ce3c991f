/*
 * Holds a base file, its backup file and a path string in final fields fixed at construction; it
 * does no file work.
 */
package androidx.datastore.preferences.protobuf;

import java.io.File;

/**
 * A file store: its base file, its backup and its path.
 */
public class BackupFileStore {
    public final File base;
    public final File backup;
    public final String path;

    public BackupFileStore(File base, File backup, String path) {
        this.base = base;
        this.backup = backup;
        this.path = path;
    }
}

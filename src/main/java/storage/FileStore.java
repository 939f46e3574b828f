package storage;

import java.io.File;

/**
 * Where the video being edited lives on disk (the file the editor's timeline reads).
 */
public interface FileStore {
    File getOriginalTargetFile();
}

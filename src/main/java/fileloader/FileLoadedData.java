package fileloader;

import java.io.File;

import loaded.LoadedData;

/**
 * A file loaded as itself.
 */
public final class FileLoadedData implements LoadedData<File> {
    private final File file;

    public FileLoadedData(File file) {
        this.file = file;
    }

    @Override
    public File getData() {
        return file;
    }
}

/*
 * Implements DataLoader for File models: it accepts every File whatever the options, and passes it
 * to a new FileLoadedData without using the width, height or options.
 */
package fileloader;

import org.jetbrains.annotations.NotNull;

import java.io.File;

import loaded.LoadedData;

import loading.DataLoader;
import loading.LoadOptions;

public class FileModelLoader implements DataLoader<File, File> {

    @Override
    public LoadedData<File> buildLoadData(@NotNull File file, int width, int height, @NotNull LoadOptions options) {
        return new FileLoadedData(file);
    }

    @Override
    public boolean handles(@NotNull File file, @NotNull LoadOptions options) {
        return true;
    }
}

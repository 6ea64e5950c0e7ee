package loading;

import org.jetbrains.annotations.NotNull;

import loaded.LoadedData;

/**
 * Turns a model into the data to load for it.
 */
public interface DataLoader<Model, Data> {
    LoadedData<Data> buildLoadData(@NotNull Model model, int width, int height, @NotNull LoadOptions options);

    boolean handles(@NotNull Model model, @NotNull LoadOptions options);
}

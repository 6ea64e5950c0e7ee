package loaded;

/**
 * The data that a loader produced.
 */
public interface LoadedData<T> {
    T getData();
}

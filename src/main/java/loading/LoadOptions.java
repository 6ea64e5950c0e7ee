package loading;

/**
 * The options of one load request.
 */
public final class LoadOptions {
}

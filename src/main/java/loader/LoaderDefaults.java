/*
 * Mutable process-wide default factories; DialogLoaderView copies processViewFactory when it is
 * constructed.
 */
package loader;

public final class LoaderDefaults {
    public static LoaderFactory loaderFactory = new DefaultLoaderFactory();
    public static ProcessViewFactory processViewFactory = new DefaultProcessViewFactory();
}

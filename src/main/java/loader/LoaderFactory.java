package loader;

/**
 * Held in LoaderDefaults.loaderFactory; declares no members.
 */
public interface LoaderFactory {
}

/*
 * LoaderFactory that LoaderDefaults uses by default; it declares no members of its own.
 */
package loader;

public class DefaultLoaderFactory implements LoaderFactory {
}

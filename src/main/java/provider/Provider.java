package provider;

/** What fills the Store; the app has none. */
public interface Provider {
}

package store;

import provider.Provider;

/** The app-wide store PreLoadTask's default branch hands back; nothing sets a provider on it. */
public final class Store {
    public static Provider provider;

    public static final class Holder {
        public static final Store INSTANCE = new Store();
    }
}

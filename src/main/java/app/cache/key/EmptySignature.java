package app.cache.key;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cache.CacheKey;

/**
 * Adds nothing to any digest. There is no equals override, so compare by the shared EMPTY
 * instance.
 */
public final class EmptySignature implements CacheKey {
    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}

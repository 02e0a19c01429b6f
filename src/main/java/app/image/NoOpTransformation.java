/*
 * A Glide Transformation that returns the resource it is given unchanged and adds nothing to the
 * disk cache key, so applying it alters neither the image nor its cache identity.
 */
package app.image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

/** A no-op transformation that simply returns the resource passed in. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class NoOpTransformation<T> implements Transformation<T> {
    // Stateless shared instance; raw types let it be cast to a Transformation of any resource
    // type.
    public static final Transformation<?> EMPTY = new NoOpTransformation();

    @NonNull
    @Override
    public Resource<T> transform(
            @NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}

package transition;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/** The fade-in used when an image arrives. */
public final class TransitionFactory {
    public static DrawableTransitionOptions create() {
        return DrawableTransitionOptions.withCrossFade();
    }
}

/*
 * A Glide ResourceDecoder that decodes a platform ImageDecoder.Source into a bitmap-backed
 * resource. decode reads the format, downsample strategy, hardware-config permission and preferred
 * color space from Options, and closes over them in a header listener. ImageDecoder calls that
 * listener once the image size and color space are known, and it picks the allocator, memory
 * policy, target size and target color space. The decoded bitmap is wrapped in a BitmapResource
 * and cast to Resource<T>, so T must match Bitmap. handles accepts every source.
 */
package app.image;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

import com.bumptech.glide.load.Options;

/**
 * Decodes a platform ImageDecoder.Source, applying the decode options from the header listener
 * once the image size is known.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public abstract class AbstractImageDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {
    /**
     * Process-wide HardwareConfigState that decides whether a hardware bitmap may be used for a
     * given size.
     */
    public final HardwareConfigState hardwareConfigState;

    public AbstractImageDecoder() {
        this.hardwareConfigState = HardwareConfigState.getInstance();
    }

    @Override
    public boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options) throws IOException {
        // Accepts every source, whatever the options.
        return true;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public final Resource<T> decode(
            @NonNull ImageDecoder.Source source, int width, int height, @NonNull final Options options)
            throws IOException {
        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);

        final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);

        // Null-checked before unboxing, so an absent value means false instead of a
        // NullPointerException.
        final boolean allowHardwareConfig =
                options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
                        && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);

        final PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);

        ImageDecoder.OnHeaderDecodedListener listener =
                new ImageDecoder.OnHeaderDecodedListener() {
                    @SuppressLint("Override")
                    @Override
                    public void onHeaderDecoded(
                            ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
                        boolean isHardwareConfigSafe =
                                hardwareConfigState.isHardwareConfigAllowed(width, height, allowHardwareConfig, false);
                        decoder.setAllocator(
                                isHardwareConfigSafe
                                        ? ImageDecoder.ALLOCATOR_HARDWARE
                                        : ImageDecoder.ALLOCATOR_SOFTWARE);

                        if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                            // Preferring RGB_565 switches to the low-RAM policy, letting the
                            // decoder choose a smaller pixel configuration.
                            decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                        }

                        decoder.setOnPartialImageListener(
                                new ImageDecoder.OnPartialImageListener() {
                                    @Override
                                    public boolean onPartialImage(
                                            @NonNull ImageDecoder.DecodeException exception) {
                                        // Returning false makes an incomplete or partly corrupt
                                        // image abort the decode with an exception instead of
                                        // returning a partly filled bitmap.
                                        return false;
                                    }
                                });

                        Size size = info.getSize();
                        // Integer.MIN_VALUE requests the original size.
                        int resizeWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
                        int resizeHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;
                        // Example: a 4000x3000 image for which the strategy returns 0.25 gives a
                        // target of 1000x750 after rounding.
                        float scaleFactor =
                                downsampleStrategy.getScaleFactor(
                                        size.getWidth(), size.getHeight(), resizeWidth, resizeHeight);

                        int targetWidth = Math.round(scaleFactor * size.getWidth());
                        int targetHeight = Math.round(scaleFactor * size.getHeight());
                        if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                            size.getWidth();
                            size.getHeight();
                        }
                        decoder.setTargetSize(targetWidth, targetHeight);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // Display P3 is used only when it is preferred and the source itself
                            // is wide-gamut; every other case decodes to sRGB.
                            boolean isP3Eligible =
                                    preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                                            && info.getColorSpace() != null
                                            && info.getColorSpace().isWideGamut();
                            decoder.setTargetColorSpace(
                                    ColorSpace.get(
                                            isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                        }
                    }
                };

        BitmapPool bitmapPool = new BitmapPoolAdapter();
        // decodeBitmap calls the listener synchronously before pixels are decoded; IOException and
        // decode failures propagate to the caller.
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, listener);
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            bitmap.getWidth();
            bitmap.getHeight();
        }
        // The pool keeps nothing, so recycling the resource recycles the bitmap.
        return (Resource<T>) new BitmapResource(bitmap, bitmapPool);
    }
}

/*
 * Encodes solid-colour bitmaps as in-memory PNG sources and runs them through an anonymous
 * subclass of AbstractImageDecoder with Glide decode options. It then checks the decoded bitmap's
 * size, colour and reported byte size. The requested target size and the strategy in the options
 * together set the output dimensions.
 */
package app.image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/** The ImageDecoder-based decoder on a real PNG: the downsample strategy sets the decoded size. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AbstractImageDecoderTest {

    static ImageDecoder.Source png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect and the decoded pixels keep the
        // exact erased colour.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return ImageDecoder.createSource(ByteBuffer.wrap(out.toByteArray()));
    }

    static Options options(DownsampleStrategy strategy) {
        // Preferring ARGB_8888 gives four bytes per pixel, which the byte-size check in the first
        // test relies on.
        return new Options().set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888).set(DownsampleStrategy.OPTION, strategy);
    }

    @Test
    public void decodesToTheSizeTheStrategyAsksFor() throws Exception {
        Resource<Bitmap> resource = new AbstractImageDecoder<Bitmap>() { }
                .decode(png(200, 100, Color.RED), 50, 50, options(DownsampleStrategy.FIT_CENTER));
        Bitmap bitmap = resource.get();
        assertEquals(50, bitmap.getWidth());
        // FIT_CENTER into 50 x 50 scales 200 x 100 by the smaller factor, 50 / 200 = 0.25, which
        // gives 50 x 25.
        assertEquals(25, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
        // 50 x 25 pixels at 4 bytes each is 5000 bytes.
        assertEquals(50 * 25 * 4, resource.getSize());
    }

    @Test
    public void originalSizeKeepsTheImageAsItIs() throws Exception {
        Bitmap bitmap = new AbstractImageDecoder<Bitmap>() { }
                .decode(png(120, 90, Color.BLUE), Integer.MIN_VALUE, Integer.MIN_VALUE, options(DownsampleStrategy.CENTER_INSIDE)).get();
        assertEquals(120, bitmap.getWidth());
        assertEquals(90, bitmap.getHeight());
    }
}

/*
 * Each test encodes a fixed string with ZXing's writer and rasterizes the module matrix into a
 * black-on-white luminance image. It then feeds the image to the app's DataMatrixReader and checks
 * the text. It also checks how many result points come back, with and without the pure-barcode
 * hint.
 */
package app.barcode;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixWriter;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The Data Matrix reader on a symbol drawn from ZXing's writer. */
public class DataMatrixReaderTest {
    private static final String TEXT = "Data Matrix 123";

    /** The writer's modules drawn moduleSize pixels wide, inside a white quiet zone of quiet modules. */
    static BinaryBitmap picture(BitMatrix symbol, int moduleSize, int quiet) {
        int width = (symbol.getWidth() + 2 * quiet) * moduleSize;
        int height = (symbol.getHeight() + 2 * quiet) * moduleSize;
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Maps a pixel to a module by dividing by moduleSize and subtracting the quiet
                // margin. With size 6 and quiet 5, pixel x=35 gives 35/6=5, minus 5, so module 0.
                int mx = x / moduleSize - quiet;
                int my = y / moduleSize - quiet;
                if (mx >= 0 && my >= 0 && mx < symbol.getWidth() && my < symbol.getHeight() && symbol.get(mx, my)) {
                    pixels[y * width + x] = 0xFF000000;
                }
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    @Test
    public void pureBarcodeIsReadModuleByModule() throws Exception {
        // picture treats each cell of the returned matrix as one module.
        BitMatrix symbol = new DataMatrixWriter().encode(TEXT, BarcodeFormat.DATA_MATRIX, 0, 0);
        Result result = new DataMatrixReader().decode(picture(symbol, 6, 5),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
        assertEquals(TEXT, result.getText());
        assertEquals(BarcodeFormat.DATA_MATRIX, result.getBarcodeFormat());
        // With the pure hint the reader reports no corner points; in the detector path below it
        // reports four.
        assertEquals(0, result.getResultPoints().length);
    }

    @Test
    public void detectorFindsTheSymbolWithoutHints() throws Exception {
        BitMatrix symbol = new DataMatrixWriter().encode(TEXT, BarcodeFormat.DATA_MATRIX, 0, 0);
        Result result = new DataMatrixReader().decode(picture(symbol, 6, 5));
        assertEquals(TEXT, result.getText());
        assertEquals(4, result.getResultPoints().length);
    }

    @Test(expected = NotFoundException.class)
    public void blankPictureHasNothingToRead() throws Exception {
        // An all-white 20 by 20 matrix has nothing to find, so the reader must throw
        // NotFoundException.
        new DataMatrixReader().decode(picture(new BitMatrix(20, 20), 4, 2),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE));
    }
}

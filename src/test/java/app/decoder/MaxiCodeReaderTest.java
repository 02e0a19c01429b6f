/*
 * codewords builds the 144 codewords. picture turns them into an image with offset rows, using the
 * decoder's private tables read by reflection. The tests decode that image as built, with two
 * codewords corrupted, and without the pure hint.
 */
package app.decoder;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import com.google.zxing.common.reedsolomon.GenericGF;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/**
 * The MaxiCode reader on a hand-built mode 4 symbol. ZXing has no MaxiCode writer, so the symbol
 * is made here: the message in code set A padded to 93 codewords, ZXing's own Reed-Solomon
 * encoder for the check codewords, and ZXing's module layout table to place the bits.
 */
public class MaxiCodeReaderTest {
    private static final int MODULE_WIDTH = 10;
    private static final int MODULE_HEIGHT = 9;
    private static final Map<DecodeHintType, ?> PURE = Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    /**
     * Reads a private static field from ZXing's MaxiCode decoder package, so the symbol is built
     * with exactly the tables the decoder uses.
     */
    private static Object decoderInternal(String className, String field) throws Exception {
        Field f = Class.forName("com.google.zxing.maxicode.decoder." + className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    static int[] codewords(String text) throws Exception {
        String setA = ((String[]) decoderInternal("DecodedBitStreamParser", "SETS"))[0];
        char pad = (char) decoderInternal("DecodedBitStreamParser", "PAD");
        int[] codewords = new int[144];
        // Codeword 0 carries the mode, here 4.
        codewords[0] = 4;
        for (int i = 0; i < 93; i++) {
            int value = setA.indexOf(i < text.length() ? text.charAt(i) : pad);
            // Message characters 0–8 fill codewords 1–9. Codewords 10–19 hold primary check
            // codewords, so character 9 onward resumes at index 20. That gives 9 + 84 = 93 data
            // codewords.
            codewords[i < 9 ? 1 + i : 11 + i] = value;
        }
        ReedSolomonEncoder encoder = new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64);
        int[] primary = Arrays.copyOf(codewords, 20);
        // The first 10 codewords plus 10 empty slots go through the encoder, which fills the last
        // 10 with check symbols; those are copied to indices 10–19.
        encoder.encode(primary, 10);
        System.arraycopy(primary, 10, codewords, 10, 10);
        // The secondary part is split into even and odd interleaves. Each takes 42 of the 84
        // codewords at indices 20..103 and gets 20 check codewords, stored interleaved at
        // 104..143.
        for (int parity = 0; parity < 2; parity++) {
            int[] secondary = new int[62];
            for (int i = 0; i < 42; i++) {
                secondary[i] = codewords[20 + 2 * i + parity];
            }
            encoder.encode(secondary, 20);
            for (int i = 0; i < 20; i++) {
                codewords[104 + 2 * i + parity] = secondary[42 + i];
            }
        }
        return codewords;
    }

    /** Odd rows sit half a module to the right; a dot in each corner marks the symbol's bounds. */
    static BinaryBitmap picture(int[] codewords) throws Exception {
        int[][] layout = (int[][]) decoderInternal("BitMatrixParser", "BITNR");
        int width = 30 * MODULE_WIDTH;
        int height = 33 * MODULE_HEIGHT;
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0xFFFFFFFF);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                int bit = layout[y][x];
                // Bit number bit lives in codeword bit/6, most significant first; e.g. bit 13 is
                // codeword 2 shifted right by 4. Negative layout entries stay white.
                if (bit >= 0 && (codewords[bit / 6] >> (5 - bit % 6) & 1) != 0) {
                    // Odd rows shift right by half a module, 5 pixels here; the fill below is
                    // clipped at the image's right edge.
                    int left = x * MODULE_WIDTH + (y % 2) * MODULE_WIDTH / 2;
                    for (int py = y * MODULE_HEIGHT; py < (y + 1) * MODULE_HEIGHT; py++) {
                        Arrays.fill(pixels, py * width + left, py * width + Math.min(width, left + MODULE_WIDTH), 0xFF000000);
                    }
                }
            }
        }
        // The image is 30*10 by 33*9, i.e. 300 by 297 pixels, and these four pixels are its
        // extreme corners.
        for (int corner : new int[]{0, width - 1, (height - 1) * width, height * width - 1}) {
            pixels[corner] = 0xFF000000;
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
    }

    @Test
    public void pureSymbolGivesItsMessageAndMode() throws Exception {
        Result result = new MaxiCodeReader().decode(picture(codewords("HELLO MAXI")), PURE);
        assertEquals("HELLO MAXI", result.getText());
        assertEquals(BarcodeFormat.MAXICODE, result.getBarcodeFormat());
        assertEquals("4", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    @Test
    public void damagedCodewordsAreCorrected() throws Exception {
        int[] codewords = codewords("HELLO MAXI");
        // Index 30 falls in the even interleave and 77 in the odd one, so each Reed-Solomon block
        // has one error to correct.
        codewords[30] ^= 0x15;
        codewords[77] ^= 0x2A;
        assertEquals("HELLO MAXI", new MaxiCodeReader().decode(picture(codewords), PURE).getText());
    }

    @Test(expected = NotFoundException.class)
    public void withoutThePureHintNothingIsSearched() throws Exception {
        // Without PURE_BARCODE the reader is expected to throw rather than search the image.
        new MaxiCodeReader().decode(picture(codewords("HELLO MAXI")));
    }
}

/*
 * Decodes MaxiCode symbols, but only when the caller passes the PURE_BARCODE hint, treating the
 * image as holding just the symbol. It scans the black matrix for the bounding box of its set
 * pixels and samples that box into a 30 by 33 module grid. The shared zxing Decoder then corrects
 * and decodes the grid. The Result carries the text, the raw bytes and no corner points, plus the
 * error correction level when one is known; every other case throws NotFoundException.
 */
package app.decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

public final class MaxiCodeReader implements Reader {
    /**
     * Shared zero-length array, so every result reports no point locations.
     */
    public static final ResultPoint[] emptyPoints;
    /**
     * Error-correcting decoder created once and reused by every decode call on this reader.
     */
    public final Decoder corrector;

    public MaxiCodeReader() {
        Decoder errorCorrector = new Decoder();
        this.corrector = errorCorrector;
    }

    /**
     * The reader keeps no per-call state, so there is nothing to clear.
     */
    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // With no hints the pure-barcode path is never taken, so this overload always throws
        // NotFoundException.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> map) throws NotFoundException,
            ChecksumException, FormatException {
        if (map != null) {
            if (map.containsKey(DecodeHintType.PURE_BARCODE)) {
                BitMatrix matrix = image.getBlackMatrix();
                // Bounding box of all set pixels
                int left = matrix.getWidth();
                // Bounds start inverted (left at width, right and bottom at -1) so the first set
                // pixel replaces them; if no pixel is set they stay inverted and the box is
                // rejected below.
                int top = matrix.getHeight();
                int right = -1;
                int bottom = -1;
                for (int y = 0; y < matrix.getHeight(); ++y) {
                    for (int word = 0; word < matrix.getRowSize(); ++word) {
                        // Each row is read as 32-bit words, and a zero word has no set pixel in
                        // its 32 columns, so it is skipped.
                        int wordBits = matrix.getRow(y, null).getBitArray()[word];
                        if (wordBits != 0) {
                            if (y < top) {
                                top = y;
                            }
                            if (y > bottom) {
                                bottom = y;
                            }
                            int wordX = word * 32;
                            if (wordX < left) {
                                int bit;
                                // Finds the lowest set bit, since shifting left by 31 - bit keeps
                                // only bits 0..bit; for word 8 (only bit 3 set) the loop stops at
                                // bit = 3, the leftmost set column of this word.
                                for (bit = 0; wordBits << 31 - bit == 0; ++bit) {
                                }
                                if (wordX + bit < left) {
                                    left = wordX + bit;
                                }
                            }
                            if (wordX + 31 > right) {
                                int bit;
                                // Finds the highest set bit by shifting right from 31; for word 8
                                // the loop stops at bit 3, the rightmost set column.
                                for (bit = 31; wordBits >>> bit == 0; --bit) {
                                }
                                if (wordX + bit > right) {
                                    right = wordX + bit;
                                }
                            }
                        }
                    }
                }
                int boundsWidth = right - left;
                int boundsHeight = bottom - top;
                // Width and height are right - left and bottom - top, and a negative value means
                // no pixel was set, which gives null and then NotFoundException.
                int[] bounds = boundsWidth >= 0 && boundsHeight >= 0
                        ? new int[]{left, top, boundsWidth, boundsHeight} : null;
                if (bounds != null) {
                    int boxLeft = bounds[0];
                    int boxTop = bounds[1];
                    int boxWidth = bounds[2];
                    int boxHeight = bounds[3];
                    // Sample the symbol into a 30 x 33 grid, odd rows shifted by half a module
                    BitMatrix grid = new BitMatrix(30, 33);
                    for (int y = 0; y < 33; ++y) {
                        // Reads the middle of each of the 33 rows; with boxHeight 66 and boxTop 0,
                        // grid row 0 samples image row 1 and grid row 1 samples image row 3.
                        int imageY = (boxHeight / 2 + y * boxHeight) / 33 + boxTop;
                        for (int x = 0; x < 30; ++x) {
                            int offsetX = boxWidth / 2 + x * boxWidth;
                            // Odd grid rows add half the box width before dividing by 30; with
                            // boxWidth 60 and boxLeft 0, column 0 samples x = 1 on even rows and x
                            // = 2 on odd rows.
                            if (matrix.get(((y & 1) * boxWidth / 2 + offsetX) / 30 + boxLeft, imageY)) {
                                grid.set(x, y);
                            }
                        }
                    }
                    // A ChecksumException or FormatException from correcting or parsing the grid
                    // propagates to the caller.
                    DecoderResult decoded = this.corrector.decode(grid);
                    String text = decoded.getText();
                    String level = decoded.getECLevel();
                    Result result = new Result(text, decoded.getRawBytes(), emptyPoints, BarcodeFormat.MAXICODE);
                    // Metadata is added only when the decoder reports a level.
                    if (level != null) {
                        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, level);
                    }
                    return result;
                }
                throw NotFoundException.getNotFoundInstance();
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    static {
        emptyPoints = new ResultPoint[0];
    }
}

/*
 * Encodes a text as a PDF417 symbol with ZXing's writer and checks that PatternFinder.findPatterns
 * returns one set of eight points for its start and stop guard patterns, measured from the
 * symbol's enclosing rectangle. An all-white matrix must give none.
 */
package finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;

import org.junit.Test;

import java.util.List;

/** The guard-pattern search on a PDF417 symbol from ZXing's writer. */
public class PatternFinderTest {

    @Test
    public void startAndStopPatternsOfAPdf417Symbol() throws Exception {
        BitMatrix symbol = new PDF417Writer().encode("guard patterns", BarcodeFormat.PDF_417, 0, 0);
        int[] box = symbol.getEnclosingRectangle();
        // getEnclosingRectangle gives left, top, width and height; right is one past the last
        // column, while bottom is the last row itself, as the expected points need.
        int left = box[0], top = box[1], right = box[0] + box[2], bottom = box[1] + box[3] - 1;

        List<ResultPoint[]> found = PatternFinder.findPatterns(false, symbol);

        assertEquals(1, found.size());
        // Indices 0–3 are the outer corners (left top, left bottom, right top, right bottom); 4–7
        // are the inner edges of the start and stop patterns at the top and bottom rows.
        ResultPoint[] corners = found.get(0);
        // start pattern: 17 modules at the left edge, over every row of the symbol
        assertEquals(new ResultPoint(left, top), corners[0]);
        assertEquals(new ResultPoint(left + 17, top), corners[4]);
        assertEquals(new ResultPoint(left, bottom), corners[1]);
        assertEquals(new ResultPoint(left + 17, bottom), corners[5]);
        // stop pattern: 18 modules ending at the right edge
        assertEquals(new ResultPoint(right - 18, top), corners[6]);
        assertEquals(new ResultPoint(right, top), corners[2]);
        assertEquals(new ResultPoint(right - 18, bottom), corners[7]);
        assertEquals(new ResultPoint(right, bottom), corners[3]);
    }

    @Test
    public void blankMatrixHasNoPatterns() {
        assertTrue(PatternFinder.findPatterns(true, new BitMatrix(200, 100)).isEmpty());
    }
}

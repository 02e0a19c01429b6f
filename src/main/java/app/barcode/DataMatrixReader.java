/*
 * Locates and decodes a Data Matrix symbol in a binarized image and returns its text, raw bytes,
 * corner points and optional metadata. If the PURE_BARCODE hint key is present, the symbol is
 * assumed to be unrotated and unskewed, and module centres are sampled straight off the black
 * matrix. Otherwise a Detector finds the symbol and resamples it. Both paths hand a
 * one-bit-per-module BitMatrix to the shared Decoder. Byte segments and the error-correction level
 * are attached as metadata only when the decoder supplies them.
 */
package app.barcode;

import com.google.zxing.common.DetectorResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.decoder.Decoder;
import com.google.zxing.datamatrix.detector.Detector;

import java.util.List;
import java.util.Map;

import com.google.zxing.ResultPoint;
import com.google.zxing.Result;

import com.google.zxing.common.DecoderResult;

/** This implementation can detect and decode Data Matrix codes in an image. */
public final class DataMatrixReader implements Reader {

    /**
     * Shared empty array used as the result points on the pure path, because that path locates no
     * corners.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * Single Decoder reused for every call; decode keeps no other per-call state in fields.
     */
    public final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a Data Matrix code in an image.
     *
     * @return the decoded result
     * @throws NotFoundException if a Data Matrix code cannot be found
     * @throws FormatException   if a Data Matrix code cannot be decoded
     * @throws ChecksumException if error correction fails
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the key's presence is checked, so a PURE_BARCODE hint mapped to false still selects
        // this path.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // Pure image: the modules are read straight off the unrotated, unskewed bitmap.
            BitMatrix matrix = image.getBlackMatrix();
            int[] leftTopBlack = matrix.getTopLeftOnBit();
            int[] rightBottomBlack = matrix.getBottomRightOnBit();
            if (leftTopBlack == null || rightBottomBlack == null) {
                throw NotFoundException.getNotFoundInstance();
            }

            int width = matrix.getWidth();
            int x = leftTopBlack[0];
            int y = leftTopBlack[1];
            // Walks right from the top-left black pixel until the first white pixel; the length of
            // that black run is taken as the width of one module.
            while (x < width && matrix.get(x, y)) {
                x++;
            }
            // A black run reaching the right edge leaves no module boundary to measure, so the
            // symbol is treated as not found.
            if (x == width) {
                throw NotFoundException.getNotFoundInstance();
            }

            int moduleSize = x - leftTopBlack[0];
            if (moduleSize == 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            int left = leftTopBlack[0];
            int right = rightBottomBlack[0];

            // Example: black pixels spanning x 10..49 with a module size of 4 give (49 - 10 + 1) /
            // 4 = 10 columns; integer division drops any partial module.
            int matrixWidth = (right - left + 1) / moduleSize;
            int matrixHeight = (bottom - top + 1) / moduleSize;
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.getNotFoundInstance();
            }

            // Sample in the middle of each module.
            int nudge = moduleSize >> 1;
            // With a module size of 4, the nudge is 2, so the first sample is taken 2 pixels right
            // of and below the top-left black pixel.
            top += nudge;
            left += nudge;

            // Now just read off the bits
            BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
            for (int row = 0; row < matrixHeight; row++) {
                // Pixel row sampled for this row of modules; each later row is one module size
                // further down.
                int iOffset = top + row * moduleSize;
                for (int column = 0; column < matrixWidth; column++) {
                    if (matrix.get(left + column * moduleSize, iOffset)) {
                        bits.set(column, row);
                    }
                }
            }
            // FormatException and ChecksumException from the decoder propagate unchanged to the
            // caller.
            decoderResult = decoder.decode(bits);
            points = NO_POINTS;
        } else {
            // detect throws NotFoundException when no symbol is located; getBits is already
            // resampled to one bit per module.
            DetectorResult detectorResult = new Detector(image.getBlackMatrix()).detect();
            decoderResult = decoder.decode(detectorResult.getBits());
            points = detectorResult.getPoints();
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        // Passing null hints means the detector path is always taken.
        return decode(image, null);
    }

    @Override
    public void reset() {
        // do nothing
    }

}

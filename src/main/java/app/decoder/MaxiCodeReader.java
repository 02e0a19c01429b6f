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

import barcode.DecodeResult;
import barcode.FloatPoint;
import maxicode.BitLayout;
import maxicode.ErrorCorrector;
import maxicode.MessageParser;

public final class MaxiCodeReader implements Reader {
    public static final FloatPoint[] emptyPoints;
    public final ErrorCorrector corrector;

    public MaxiCodeReader() {
        ErrorCorrector errorCorrector = new ErrorCorrector();
        this.corrector = errorCorrector;
    }

    @Override
    public void reset() {
    }

    /**
     * Only the PURE_BARCODE hint path decodes; a null map or a map without that hint throws
     * NotFoundException.
     */
    @Override
    public DecodeResult decode(BinaryBitmap image, Map<DecodeHintType, ?> map) throws NotFoundException,
            ChecksumException, FormatException {
        if (map != null) {
            if (map.containsKey(DecodeHintType.PURE_BARCODE)) {
                BitMatrix matrix = image.getBlackMatrix();
                // Bounding box of all set pixels
                int left = matrix.width;
                int top = matrix.height;
                int right = -1;
                int bottom = -1;
                for (int y = 0; y < matrix.height; ++y) {
                    for (int word = 0; word < matrix.rowSize; ++word) {
                        int wordBits = matrix.bits[matrix.rowSize * y + word];
                        if (wordBits != 0) {
                            if (y < top) {
                                top = y;
                            }
                            if (y > bottom) {
                                bottom = y;
                            }
                            int wordX = word * 32;
                            // A word starting at or right of the current left edge cannot move it,
                            // so the bit scan is skipped.
                            if (wordX < left) {
                                int bit;
                                // Counts up to the lowest set bit. This ends because wordBits is
                                // nonzero.
                                for (bit = 0; wordBits << 31 - bit == 0; ++bit) {
                                }
                                if (wordX + bit < left) {
                                    left = wordX + bit;
                                }
                            }
                            if (wordX + 31 > right) {
                                int bit;
                                // Counts down to the highest set bit. This also ends because
                                // wordBits is nonzero.
                                for (bit = 31; wordBits >>> bit == 0; --bit) {
                                }
                                if (wordX + bit > right) {
                                    right = wordX + bit;
                                }
                            }
                        }
                    }
                }
                // These are spans minus one. With no set pixel, right stays -1 and the result is
                // negative, giving null bounds.
                int boundsWidth = right - left;
                int boundsHeight = bottom - top;
                int[] bounds = boundsWidth >= 0 && boundsHeight >= 0
                        ? new int[]{left, top, boundsWidth, boundsHeight} : null;
                if (bounds != null) {
                    int boxLeft = bounds[0];
                    int boxTop = bounds[1];
                    int boxWidth = bounds[2];
                    int boxHeight = bounds[3];
                    // Sample the symbol into a 30 x 33 grid, odd rows shifted by half a module
                    int gridRowSize = 30 + 31 >> 5;
                    int[] grid = new int[gridRowSize * 33];
                    for (int y = 0; y < 33; ++y) {
                        // Samples the middle of module row y. For example, boxHeight 66 and y 0
                        // give 33 / 33 = 1, so the sample is at boxTop + 1.
                        int imageY = (boxHeight / 2 + y * boxHeight) / 33 + boxTop;
                        for (int x = 0; x < 30; ++x) {
                            int offsetX = boxWidth / 2 + x * boxWidth;
                            // Odd rows add half the width before dividing by 30. With boxWidth 60
                            // and x 0, even rows sample column 1 and odd rows sample column 2.
                            if (matrix.get(((y & 1) * boxWidth / 2 + offsetX) / 30 + boxLeft, imageY)) {
                                int index = y * gridRowSize + (x >> 5);
                                grid[index] = 1 << (x & 0x1f) | grid[index];
                            }
                        }
                    }
                    ErrorCorrector errorCorrector = this.corrector;
                    byte[] codewords = new byte[144];
                    for (int y = 0; y < 33; ++y) {
                        int[] bitNumbers = BitLayout.BIT_NUMBERS[y];
                        for (int x = 0; x < 30; ++x) {
                            int bitNumber = bitNumbers[x];
                            // Negative entries in BIT_NUMBERS mark grid cells that carry no
                            // codeword bit.
                            if (bitNumber >= 0 && (grid[y * gridRowSize + (x >> 5)] >>> (x & 0x1f) & 1) != 0) {
                                // Six bits per codeword, most significant first. Bit number 7 sets
                                // bit 4 (value 16) of codeword 1.
                                int index = bitNumber / 6;
                                codewords[index] = (byte) ((byte) (1 << 5 - bitNumber % 6) | codewords[index]);
                            }
                        }
                    }
                    // Codeword 0 must be corrected before its low four bits are read as the mode.
                    errorCorrector.correct(codewords, 0, 10, 10, 0);
                    int mode = codewords[0] & 0xf;
                    byte[] data;
                    // Modes 2 to 5 are accepted and anything else is a FormatException. Mode 5
                    // uses different correction arguments and a shorter data array.
                    if (mode != 2 && mode != 3 && mode != 4) {
                        if (mode != 5) {
                            throw FormatException.getFormatInstance();
                        }
                        // Correction runs twice, once with each selector value 1 and 2.
                        errorCorrector.correct(codewords, 20, 68, 56, 1);
                        errorCorrector.correct(codewords, 20, 68, 56, 2);
                        data = new byte[78];
                    } else {
                        errorCorrector.correct(codewords, 20, 84, 40, 1);
                        errorCorrector.correct(codewords, 20, 84, 40, 2);
                        data = new byte[94];
                    }
                    System.arraycopy(codewords, 0, data, 0, 10);
                    // Codewords 10 to 19 are skipped. Data holds codewords 0 to 9, then 68 or 84
                    // codewords starting at 20.
                    System.arraycopy(codewords, 20, data, 10, data.length - 10);
                    StringBuilder message = new StringBuilder(144);
                    NumberFormat codeFormat = MessageParser.CODE_FORMAT;
                    NumberFormat defaultFormat = MessageParser.DEFAULT_FORMAT;
                    if (mode != 2 && mode != 3) {
                        if (mode != 4) {
                            if (mode == 5) {
                                message.append(MessageParser.getMessage(data, 1, 77));
                            }
                        } else {
                            message.append(MessageParser.getMessage(data, 1, 93));
                        }
                    } else {
                        String postcode;
                        if (mode == 2) {
                            int postcodeValue = MessageParser.getInt(data, new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16, 17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
                            // The 6-bit length picks that many zeros as the DecimalFormat pattern.
                            // Length 5 and value 1234 give "01234".
                            postcode = "0000000000".substring(0, MessageParser.getInt(data, new byte[]{39, 40, 41, 42, 31, 32}));
                            postcode = new DecimalFormat(postcode).format(postcodeValue);
                        } else {
                            char[] postcodeChars = new char[6];
                            // Mode 3 builds six postcode characters, each indexed by a 6-bit value
                            // into the first character set.
                            postcodeChars[0] = MessageParser.CHARACTER_SETS[0].charAt(MessageParser.getInt(data, new byte[]{39, 40, 41, 42, 31, 32}));
                            postcodeChars[1] = MessageParser.CHARACTER_SETS[0].charAt(MessageParser.getInt(data, new byte[]{33, 34, 35, 36, 25, 26}));
                            postcodeChars[2] = MessageParser.CHARACTER_SETS[0].charAt(MessageParser.getInt(data, new byte[]{27, 28, 29, 30, 19, 20}));
                            postcodeChars[3] = MessageParser.CHARACTER_SETS[0].charAt(MessageParser.getInt(data, new byte[]{21, 22, 23, 24, 13, 14}));
                            postcodeChars[4] = MessageParser.CHARACTER_SETS[0].charAt(MessageParser.getInt(data, new byte[]{15, 16, 17, 18,  7, 8}));
                            postcodeChars[5] = MessageParser.CHARACTER_SETS[0].charAt(MessageParser.getInt(data, new byte[]{9, 10, 11, 12, 1, 2}));
                            postcode = String.valueOf(postcodeChars);
                        }
                        // Country and service are 10-bit values read from scattered bit positions.
                        String country = codeFormat.format(MessageParser.getInt(data, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
                        String service = codeFormat.format(MessageParser.getInt(data, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));
                        message.append(MessageParser.getMessage(data, 10, 84));
                        // The prefix is 7 characters, so inserting at 9 places the fields two
                        // characters after it. The message must be at least 9 long.
                        if (message.toString().startsWith("[)>\u001e01\u001d")) {
                            message.insert(9, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
                        } else {
                            message.insert(0, postcode + "\u001d" + country + "\u001d" + service + "\u001d");
                        }
                    }
                    String text = message.toString();
                    String level = String.valueOf(mode);
                    // No result points are reported. The mode is stored as the error correction
                    // level.
                    DecodeResult result = new DecodeResult(text, data, emptyPoints, BarcodeFormat.MAXICODE);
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
        emptyPoints = new FloatPoint[0];
    }
}

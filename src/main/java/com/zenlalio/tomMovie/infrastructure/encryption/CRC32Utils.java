package com.zenlalio.tomMovie.infrastructure.encryption;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.CRC32;

public class CRC32Utils {

    private CRC32Utils() {
        throw new UnsupportedOperationException("constrontor cannot be init");
    }

    /**
     * The checksum is an unsigned 32-bit value in a long, from 0 to 4294967295.
     */
    public static long encode(String secret) throws Exception {
        CRC32 crc32 = new CRC32();
        // Uses the platform default charset, so non-ASCII text depends on it.
        crc32.update(secret.getBytes());
        return crc32.getValue();
    }

    public static long encode(File file) throws Exception {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Only one read into a 32-byte buffer feeds the checksum; for a shorter file the
            // unfilled bytes stay zero and are still included.
            byte[] bytes = new byte[32];
            fileInputStream.read(bytes);
            CRC32 crc32 = new CRC32();
            crc32.update(bytes);
            long crcValue = crc32.getValue();
            return crcValue;
        } finally {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
    }
}

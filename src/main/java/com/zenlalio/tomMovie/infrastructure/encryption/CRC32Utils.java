/*
 * Computes CRC-32 checksums of a string or a file as a long between 0 and 2^32-1. The private
 * constructor throws, so the class is used only through its static methods.
 */
package com.zenlalio.tomMovie.infrastructure.encryption;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.CRC32;

public class CRC32Utils {

    private CRC32Utils() {
        throw new UnsupportedOperationException("constrontor cannot be init");
    }

    public static long encode(String secret) throws Exception {
        CRC32 crc32 = new CRC32();
        // getBytes uses the platform default charset, so non-ASCII input hashes differently under
        // different charsets.
        crc32.update(secret.getBytes());
        return crc32.getValue();
    }

    public static long encode(File file) throws Exception {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // The whole file feeds the checksum, read 32 bytes at a time.
            byte[] bytes = new byte[32];
            CRC32 crc32 = new CRC32();
            // read returns -1 at end of file, which ends the loop. Only the n bytes actually read
            // are added.
            for (int n; (n = fileInputStream.read(bytes)) > 0; ) {
                crc32.update(bytes, 0, n);
            }
            return crc32.getValue();
        } finally {
            // The stream is closed even when reading throws.
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        }
    }
}

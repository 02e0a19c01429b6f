/*
 * Checks MD5Utils, CRC32Utils and Base64Utils against fixed expected values, and checks that
 * hashing a string and hashing a file with the same bytes give the same result. The files live in
 * a JUnit temporary folder that is removed after each test.
 */
package com.zenlalio.tomMovie.infrastructure.encryption;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Expected values computed independently with Python's hashlib and zlib. */
@RunWith(RobolectricTestRunner.class)
public class EncryptionUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void md5OfTextAndFileAgree() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.encode("abc"));
        File file = folder.newFile();
        // Three newline bytes, so the file holds exactly the string hashed in the comparison two
        // lines below.
        Files.write(file.toPath(), new byte[]{10, 10, 10});
        assertEquals("2228e977ebea8966e27929f43e39cb67", MD5Utils.encode(file));
        assertEquals(MD5Utils.encode("\n\n\n"), MD5Utils.encode(file));
    }

    @Test
    public void crc32OfTextAndOfAWholeFile() throws Exception {
        assertEquals(3421780262L, CRC32Utils.encode("123456789"));
        File file = folder.newFile();
        Files.write(file.toPath(), "hello".getBytes("UTF-8"));
        assertEquals(907060870L, CRC32Utils.encode(file));
        // past the first 32 bytes
        String longer = "0123456789abcdefghijklmnopqrstuvwxyz";
        // The 36 ASCII characters are 36 bytes in UTF-8, more than 32, and they overwrite the
        // earlier five-byte file.
        Files.write(file.toPath(), longer.getBytes("UTF-8"));
        assertEquals(CRC32Utils.encode(longer), CRC32Utils.encode(file));
    }

    @Test
    public void base64RoundTripWithDefaultLineBreak() throws Exception {
        assertEquals("aGVsbG8=\n", Base64Utils.encode("hello".getBytes("UTF-8")));
        // Decoding accepts the text without the trailing newline that encoding adds.
        assertArrayEquals("hello".getBytes("UTF-8"), Base64Utils.decode("aGVsbG8="));
    }
}

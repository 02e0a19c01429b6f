/*
 * Computes MD5 digests of a string or a file and returns each as 32 lowercase hex characters. The
 * string version maps each half-byte through a lookup table. The file version streams the bytes
 * through a DigestInputStream and pads bytes below 0x10 with a leading zero.
 */
package com.zenlalio.tomMovie.infrastructure.encryption;

import java.io.File;
import java.io.FileInputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public class MD5Utils {

    private MD5Utils() {
        throw new UnsupportedOperationException("constrontor cannot be init");
    }

    public static String encode(String secret) throws Exception {
        // 返回的16进制格式
        final char[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // 1、拿到一个MD5转换器,如果想使用SHA-1或SHA-256,则传入SHA-1,SHA-256
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        // The platform default charset decides which bytes are hashed.
        byte[] inputByteArray = secret.getBytes();
        // 2、输入数据
        messageDigest.update(inputByteArray);
        // 3、计算后获得字节数组,这就是那128位了
        byte[] resultByteArray = messageDigest.digest();
        // 4、把数组每一字节换成16进制连成md5字符串
        char[] resultCharArray = new char[resultByteArray.length * 2];
        int index = 0;
        for (byte b : resultByteArray) {
            // The byte is widened with its sign. For 0xAB (-85), 0xFFFFFFAB >>> 4 is 0x0FFFFFFA,
            // and masking with 0xf leaves 0xA, the correct high half.
            resultCharArray[index++] = hex[b >>> 4 & 0xf];
            resultCharArray[index++] = hex[b & 0xf];
        }
        // 5、返回
        return new String(resultCharArray);
    }

    public static String encode(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        FileInputStream in = new FileInputStream(file);
        DigestInputStream digestInput = new DigestInputStream(in, digest);
        byte[] bytes = new byte[1024];
        // Reading through the DigestInputStream feeds every byte into the digest, so the loop body
        // stays empty.
        try {
            while (digestInput.read(bytes) > 0);
        } finally {
            digestInput.close();
        }
        byte[] resultByteArray = digestInput.getMessageDigest().digest();
        StringBuilder md5 = new StringBuilder(resultByteArray.length * 2);
        for (byte b : resultByteArray) {
            int intV = b & 0xFF;
            // toHexString drops leading zeros; for example, 0x0a gives "a", which is padded to
            // "0a" to keep the length at 32.
            if (intV < 0x10) {
                md5.append("0");
            }
            md5.append(Integer.toHexString(intV));
        }
        return md5.toString();
    }

}

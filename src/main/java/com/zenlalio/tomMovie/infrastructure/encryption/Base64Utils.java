/*
 * Thin wrappers over android.util.Base64 using DEFAULT flags, which wrap encoded output in lines
 * and end it with a newline.
 */
package com.zenlalio.tomMovie.infrastructure.encryption;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {

    public static byte[] decode(String str) throws UnsupportedEncodingException {
        return Base64.decode(str, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

}

/*
 * Builds a request signature as the lower-case hex MD5 of uid, bookId and readCount joined by
 * underscores, e.g. uid 12, bookId "b7" and readCount 3 hash the text "12_b7_3"; a null bookId
 * becomes the text "null".
 */
package com.ixneren.reader.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the book-end request: the MD5 (lower-case hex) of "uid_bookId_readCount".
 */
public class TokenUtils {

    public static String buildMd5Token(long uid, String bookId, int readCount) {
        return md5(uid + "_" + bookId + "_" + readCount);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF stops negative bytes from formatting sign-extended; each of
                // the 16 digest bytes gives two hex digits, so the result is 32 characters.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Hashes text with MD5 over its UTF-8 bytes and renders the 16-byte digest as 32 hex characters.
 */
package app.draleria.bussinessutils.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5
 */
public class MD5Util {

    private MD5Util() {
    }

    /**
     * UTF-8 文本的 MD5，32 位小写十六进制；null 按空串
     */
    public static String encrypt(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xf after the shift removes the sign extension of negative bytes; a
                // byte of 0xA5 gives 'a' then '5', and forDigit yields lowercase letters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16));
                sb.append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5; if it were missing, the checked
            // exception would be rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}

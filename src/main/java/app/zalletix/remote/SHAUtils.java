/*
 * Hashes the UTF-8 bytes of a string with SHA-256 and returns the 32-byte digest as 64 lowercase
 * hex characters.
 */
package app.zalletix.remote;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 请求签名用的 SHA-256 摘要
 */
public class SHAUtils {

    /**
     * @return 小写十六进制的 SHA-256 摘要
     */
    public static String getSHA256Str(String source) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x prints a negative byte as unsigned and pads to two digits, so -1 gives "ff" and
            // 10 gives "0a".
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}

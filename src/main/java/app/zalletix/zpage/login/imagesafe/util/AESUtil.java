/*
 * Encrypts a string with AES, using the UTF-8 bytes of the server-sent key, and returns the
 * ciphertext as single-line Base64.
 */
package app.zalletix.zpage.login.imagesafe.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 验证码坐标加密：AES/ECB/PKCS5Padding，key 为服务端下发的 secretKey（UTF-8 字节），结果 Base64
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * @return Base64（无换行）密文；key 为空时原样返回
     */
    public static String encode(String content, String key) {
        // Null content, or a null or empty key, skips encryption, so callers may get the plain
        // text back unchanged.
        if (content == null || key == null || key.isEmpty()) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key must be 16, 24 or 32 bytes in UTF-8. Any other length fails here and is
            // rethrown as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encode failed", e);
        }
    }
}

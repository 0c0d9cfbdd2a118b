package app.zalletix.zpage.login.imagesafe.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 滑块验证码的加密：AES/ECB/PKCS5Padding，密钥为服务端给的 secretKey（UTF-8 字节，16 位），
 * 结果 Base64（不换行）。没有密钥时原样返回
 */
public class AESUtil {

    private static final String ALGORITHM = "AES/ECB/PKCS5Padding";

    private AESUtil() {
    }

    public static String encode(String content, String key) {
        if (TextUtils.isEmpty(key) || content == null) {
            return content;
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encode failed", e);
        }
    }
}

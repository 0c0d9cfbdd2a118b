/*
 * Encrypts text for the server with an RSA public key that is kept as a Base64 X.509 string
 * resource, and returns Base64 ciphertext without line breaks. The key is read, decoded and parsed
 * again on every call. Null input gives null, and any other failure becomes an unchecked
 * exception.
 */
package app.zalletix.center;

import android.util.Base64;

import app.zalletix.R;
import app.draleria.bussinessutils.utils.CommonUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密：用服务端公钥（R.string.rsa_public_key，Base64 的 X.509 格式）加密，结果 Base64
 */
public class RsaCenter {

    /**
     * PKCS#1 v1.5 padding limits one block of plaintext to the key length in bytes minus 11, so
     * longer UTF-8 content makes doFinal throw.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private RsaCenter() {
    }

    /**
     * 用公钥加密文本
     *
     * @return Base64（无换行）密文；null 返回 null
     */
    public static String encryptByPublicKey(String content) {
        if (content == null) {
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(CommonUtils.getAppContext().getString(R.string.rsa_public_key), Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encrypt failed", e);
        }
    }
}

// Stand-in server: the platform's TripleDES, the same as the app's network/crypto/TripleDesCrypto.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class Crypto {
    private Crypto() {
    }

    public static String encrypt(String key, String plainText) throws GeneralSecurityException {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(data);
    }

    public static String decrypt(String key, String encryptData) throws GeneralSecurityException {
        byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(encryptData));
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Key = the first 24 bytes of the key string, IV "01234567". */
    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        DESedeKeySpec spec = new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("desede").generateSecret(spec),
                new IvParameterSpec("01234567".getBytes(StandardCharsets.US_ASCII)));
        return cipher;
    }
}

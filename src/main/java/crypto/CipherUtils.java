/*
 * AES encryption and decryption with a key derived from text, and MD5 hex hashing. The key text is
 * hashed with MD5 into 16 bytes, which gives AES-128. Cipher text travels as Base64 without line
 * breaks. A new Cipher is built for every call, because Cipher objects keep state between calls.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the security API: the key is the MD5 of the given text, the cipher text is Base64.
 */
public class CipherUtils {
    public static final String KEY_SEED = "galvivo";

    public static String encrypt(String key, String data) throws Exception {
        // Encrypts the UTF-8 bytes of data; PKCS5 padding rounds the result up to whole 16-byte
        // blocks, so 5 bytes of input become 16 bytes before Base64.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String key, String data) throws Exception {
        // A wrong key or damaged text makes doFinal throw, usually a padding error, instead of
        // returning garbage.
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    public static String md5(String text) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Two lowercase hex digits per byte, so the 16-byte digest becomes 32 characters;
                // %02x keeps leading zeros and writes a negative byte such as -1 as "ff".
                hex.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return hex.toString();
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key bytes are the MD5 digest of the key text.
        cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return cipher;
    }
}

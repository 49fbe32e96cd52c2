/*
 * Decrypts skin resource bytes with AES in ECB mode and PKCS5 padding. Each key is the 32-byte
 * SHA-256 digest of a fixed string, giving an AES-256 key. decrypt selects one of two such keys
 * depending on whether the data is an image.
 */
package app.skin.crypto;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static byte[] aesDecrypt(SecretKeySpec encryptKey, byte[] encryptData)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, encryptKey);
        return cipher.doFinal(encryptData);
    }

    public static byte[] decrypt(byte[] encryptData, boolean isImageFile) {
        try {
            SecretKeySpec key1 = sha256Key("AES_KEY_PLACEHOLDER_1");
            SecretKeySpec key2 = sha256Key("AES_KEY_PLACEHOLDER_2");
            SecretKeySpec encryptKey = isImageFile ? key2 : key1;
            return aesDecrypt(encryptKey, encryptData);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a padding error from the wrong key, returns the input array
            // unchanged instead of throwing.
            return encryptData;
        }
    }

    /**
     * The digest is always 32 bytes, so the key length does not depend on the length of the
     * string.
     */
    private static SecretKeySpec sha256Key(String name) throws Exception{
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        byte[] key = messageDigest.digest(name.getBytes("UTF-8"));
        return new SecretKeySpec(key, "AES");
    }
}

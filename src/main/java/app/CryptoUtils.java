package app;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.exception.AppRuntimeException;

/**
 * The per-request encryption: a key is the MD5 hex of a seed; bodies are AES (the key's 32
 * characters as a 256-bit key) in base64.
 */
public final class CryptoUtils {
    public static String digest(String seed) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new AppRuntimeException("digest failed", e);
        }
    }

    public static String encrypt(String plain, String key) {
        byte[] out = crypt(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8), key);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String cipherText, String key) {
        byte[] out = crypt(Cipher.DECRYPT_MODE, Base64.decode(cipherText, Base64.DEFAULT), key);
        return new String(out, StandardCharsets.UTF_8);
    }

    private static byte[] crypt(int mode, byte[] input, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new AppRuntimeException("crypt failed", e);
        }
    }
}

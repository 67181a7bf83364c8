/*
 * Puts one AES/CBC helper behind several named entry points. All the text variants use the
 * built-in key and iv strings as UTF-8 bytes, so encode, encodePayload and encryptText give the
 * same output for the same input. encrypt and decrypt take raw key bytes and convert between
 * binary ciphertext and Base64 text.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The payload coding shared by the app and its server: AES/CBC/PKCS5Padding, carried as Base64 text.
 * Retrofit bodies use encryptText/decryptText, WebService bodies encodePayload/decodePayload, the TS_* wallet
 * calls encrypt/decrypt (encryptPayload/decryptPayload) with the key pair, and the web-page sData and the member
 * QR code encode/decode. key and iv are also the local database passphrase (RoomHelper).
 */
public final class PayloadEncoder {

    /**
     * Its UTF-8 bytes are used as the AES key, and AES accepts only 16, 24 or 32 bytes.
     */
    public static final String key = "PP01SS-ApiKey-16";
    /**
     * Its UTF-8 bytes are used as the CBC IV, which must be exactly 16 bytes.
     */
    public static final String iv = "PP01SS-ApiIv-016";
    /** The wallet (TS_*) pair, the same as key/iv. */
    public static final String keyA = key;
    public static final String keyB = iv;

    private PayloadEncoder() {
    }

    /** Encrypts data with the key and iv; the result is Base64 text. */
    public static String encrypt(byte[] key, byte[] iv, byte[] data) {
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv, data), Base64.NO_WRAP);
    }

    /** Decrypts Base64 text made by encrypt with the same key and iv; a wrong key or text throws. */
    public static String decrypt(byte[] key, byte[] iv, byte[] data) {
        // The input is read as UTF-8 and trimmed first, so surrounding whitespace or a trailing
        // newline is accepted. DEFAULT also accepts line breaks inside the text. Invalid Base64
        // makes Base64.decode throw IllegalArgumentException.
        byte[] raw = Base64.decode(new String(data, StandardCharsets.UTF_8).trim(), Base64.DEFAULT);
        return new String(cipher(Cipher.DECRYPT_MODE, key, iv, raw), StandardCharsets.UTF_8);
    }

    public static String encryptText(String text) {
        return encrypt(key.getBytes(StandardCharsets.UTF_8), iv.getBytes(StandardCharsets.UTF_8),
                text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decryptText(String text) {
        return decrypt(key.getBytes(StandardCharsets.UTF_8), iv.getBytes(StandardCharsets.UTF_8),
                text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encryptPayload(byte[] keyA, byte[] keyB, byte[] data) {
        return encrypt(keyA, keyB, data);
    }

    public static String decryptPayload(byte[] keyA, byte[] keyB, byte[] data) {
        return decrypt(keyA, keyB, data);
    }

    public static String encodePayload(String text) {
        return encryptText(text);
    }

    public static String decodePayload(String text) {
        return decryptText(text);
    }

    public static String encode(String text) {
        return encryptText(text);
    }

    public static String decode(String text) {
        return decryptText(text);
    }

    /**
     * Creates a new Cipher on every call, so no cipher state is kept between calls.
     */
    private static byte[] cipher(int mode, byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // A key or IV of the wrong length fails here. A wrong key or damaged data usually
            // fails later, at doFinal, with a padding error.
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Every cryptographic failure reaches the caller as an unchecked
            // IllegalArgumentException, so no throws clause is needed.
            throw new IllegalArgumentException("payload coding failed", e);
        }
    }
}

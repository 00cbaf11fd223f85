package de.ixravan.util.android;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESHelper {
    private static final String ALGORITHM = "AES/GCM/NoPadding";
    private static SecretKeySpec secretKeySpec;
    // Key characters, each stored shifted left by 7 bits
    private static final int[] data = new int[]{0 /* placeholder */};
    private static String iv = "";

    /**
     * Returns the Base64 ciphertext of "AESHelper" followed by plainText. It returns null on null input
     * or on any failure. The IV used by this call is left in the static iv for getIV().
     */
    public static String encrypt(String plainText) {
        if (plainText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            // No IV is passed in, so the provider generates a fresh one on each call.
            cipher.init(Cipher.ENCRYPT_MODE, getSecretKeySpec());
            byte[] cipherText = cipher.doFinal(("AESHelper" + plainText).getBytes());
            byte[] ivBytes = cipher.getIV();
            if (ivBytes != null) {
                iv = Base64.encodeToString(ivBytes, Base64.DEFAULT);
            }
            return Base64.encodeToString(cipherText, Base64.DEFAULT);
        } catch (Exception e) {
            Log.e("AESHelper", "Failed to encrypt the value provided", e);
            return null;
        }
    }

    /**
     * Holds only the IV of the latest successful encrypt call, so read it right after that call.
     * It is empty until the first one.
     */
    public static String getIV() {
        return iv;
    }

    /**
     * Built once and cached. Each data entry shifted right by 7 gives one char. That string is
     * SHA-256 hashed to lowercase hex, the hex text is hashed again, and the first 16 bytes become
     * the key.
     */
    private static SecretKeySpec getSecretKeySpec() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if (secretKeySpec == null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int shiftedCode : data) {
                stringBuilder.append((char) (shiftedCode >> 7));
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(hash(stringBuilder.toString()).getBytes("UTF-8"));
            digest = Arrays.copyOf(digest, 16);
            secretKeySpec = new SecretKeySpec(digest, ALGORITHM);
        }
        return secretKeySpec;
    }

    private static String hash(String text) {
        try {
            return toHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Two digits per byte, high nibble first; for example, byte 0x0a gives "0a".
     */
    private static String toHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            stringBuilder.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
            stringBuilder.append(Character.forDigit(bytes[i] & 15, 16));
        }
        return stringBuilder.toString();
    }
}

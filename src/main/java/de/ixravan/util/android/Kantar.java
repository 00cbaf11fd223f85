/*
 * Derives an identifier from a random UUID that is created once and kept in app-private
 * SharedPreferences. The UUID is hashed with a caller-chosen MessageDigest algorithm, and the
 * digest is encoded as hex, base32 or base64 and cut to 16 characters. The public constants are
 * the accepted algorithm names and base selectors.
 */
package de.ixravan.util.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.common.io.BaseEncoding;

import java.security.MessageDigest;
import java.util.UUID;

public class Kantar {
    public static final int BASE_16 = 0;
    public static final int BASE_32 = 1;
    public static final int BASE_64 = 2;
    /**
     * These are passed to MessageDigest.getInstance. A name the platform lacks throws
     * NoSuchAlgorithmException, which getKantarId catches and turns into null.
     */
    public static final String MD5 = "MD5";
    public static final String SHA3_256 = "SHA3-256";
    public static final String SHA_1 = "SHA-1";
    public static final String SHA_256 = "SHA-256";
    public static final String SHA_512 = "SHA-512";
    private static final String PREFERENCES_FILE = "Kantar";
    private static final String UUID_PREFERENCE = "UUID";

    private static String base16(byte[] bArr) {
        StringBuilder stringBuilder = new StringBuilder(bArr.length * 2);
        for (int i = 0; i < bArr.length; i++) {
            stringBuilder.append(Character.forDigit((bArr[i] & 0xf0) >> 4, 16));
            stringBuilder.append(Character.forDigit(bArr[i] & 15, 16));
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the first 16 characters of a digest of a stored UUID. Base 0 uses hex, while bases 1
     * and 2 go through BaseEncoding.base32() and base64(). Returns null for any other base or on failure.
     */
    public static String getKantarId(Context context, String algorithm, int base) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("Kantar", Context.MODE_PRIVATE);
            String string = sharedPreferences.getString(UUID_PREFERENCE, null);
            if (string == null) {
                // Created only on first use and stored uppercase. Later calls hash the same stored
                // string, so the result stays stable until the preferences are cleared. apply()
                // writes in the background.
                string = UUID.randomUUID().toString().toUpperCase();
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(UUID_PREFERENCE, string);
                edit.apply();
            }
            byte[] digest = MessageDigest.getInstance(algorithm).digest(string.getBytes());
            if (base == BASE_16) {
                // Sixteen hex characters cover the first 8 digest bytes. Even MD5's 16-byte digest
                // gives 32 characters, so the substring always fits.
                return base16(digest).substring(0, 16).toLowerCase();
            }
            if (base == BASE_32) {
                // Guava's base32 alphabet is uppercase, so it is lowercased here. Sixteen
                // characters cover the first 10 digest bytes.
                return BaseEncoding.base32().encode(digest).substring(0, 16).toLowerCase();
            }
            if (base == BASE_64) {
                // Case is kept here, unlike BASE_16 and BASE_32.
                return BaseEncoding.base64().encode(digest).substring(0, 16);
            }
        } catch (Exception e) {
            Log.e(PREFERENCES_FILE, "Failed to generate the value of the 'kid' Identifier", e);
        }
        return null;
    }
}

package de.ixravan.util.android;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

public class IDSender {
    private static final String KEY_AID = "aid";
    private static final String KEY_AID_IV = "aidiv";
    private static final String KEY_KID = "kid";
    private static final String KEY_KID_IV = "kidiv";
    private static final String KEY_PACKAGE_NAME = "packagename";

    public static void sendIdToVirtualMeterApp(Context context, String aid, String kid, String authority) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(KEY_PACKAGE_NAME, context.getApplicationContext().getPackageName());
            String encrypt;
            String iv;
            if (aid != null && aid.trim().length() > 0) {
                encrypt = AESHelper.encrypt(aid);
                contentValues.put(KEY_AID, encrypt);
                // AESHelper keeps the last IV in shared static state, so each IV must be read
                // right after its own encrypt call, before the kid encryption overwrites it.
                iv = AESHelper.getIV();
                if (!(iv == null || iv.isEmpty())) {
                    contentValues.put(KEY_AID_IV, iv);
                }
            } else {
                Log.d("IDSender", "Aid is empty! Nothing to send.");
            }
            if (kid != null && kid.trim().length() > 0) {
                encrypt = AESHelper.encrypt(kid);
                contentValues.put(KEY_KID, encrypt);
                iv = AESHelper.getIV();
                if (!(iv == null || iv.isEmpty())) {
                    contentValues.put(KEY_KID_IV, iv);
                }
            } else {
                Log.d("IDSender", "Kid is empty! Nothing to send.");
            }
            // Skips the insert when both identifiers were blank, so the provider never gets a row
            // with only the package name.
            if (contentValues.containsKey(KEY_AID) || contentValues.containsKey(KEY_KID)) {
                context.getContentResolver().insert(Uri.parse("content://" + authority + "/broadcaster_ids"), contentValues);
            }
        } catch (Exception e) {
            Log.e("IDSender", "Virtual Meter Application for Panel Members: " + e.getMessage());
        }
    }
}

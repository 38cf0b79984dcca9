/*
 * Builds a query to the whitelist-check provider of each listed WhatsApp package that is
 * installed, naming this app's provider authority and the pack id, and returns true at the first
 * one whose cursor reports result 1.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Asks WhatsApp whether it already holds a sticker pack of this app.
 */
public final class StickerUtils {
    /**
     * The provider's URI patterns are registered under this authority, and the same string is sent
     * to WhatsApp, so both uses must agree.
     */
    static final String AUTHORITY = "whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.stickercontentprovider";
    private static final String[] WHATSAPP_PACKAGES = {"com.whatsapp", "com.whatsapp.w4b"};

    private StickerUtils() {
    }

    /** False when no WhatsApp is installed or none of them has the pack. */
    public static boolean isPackAddedToWhatsApp(Context context, String identifier) {
        for (String whatsApp : WHATSAPP_PACKAGES) {
            try {
                // A package that is not installed throws NameNotFoundException and is skipped
                // without being queried.
                context.getPackageManager().getPackageInfo(whatsApp, 0);
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            Uri uri = new Uri.Builder().scheme("content").authority(whatsApp + ".provider.sticker_whitelist_check")
                    .appendPath("is_whitelisted")
                    .appendQueryParameter("authority", AUTHORITY)
                    .appendQueryParameter("identifier", identifier).build();
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1) {
                    return true;
                }
            }
        }
        return false;
    }
}

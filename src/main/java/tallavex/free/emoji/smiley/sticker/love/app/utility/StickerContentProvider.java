/*
 * Answers ContentResolver queries for pack metadata and sticker lists by reading content.json
 * afresh on every call, and opens sticker files for reading from the pack's folder. onCreate
 * registers three URI patterns; query picks the cursor's shape from the match, while openFile
 * parses its own path and does not use the matcher. The provider only reads: insert, update and
 * delete throw, and getType returns null.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Serves the packs that the pack screen wrote to filesDir/content.json, and their sticker files
 * under filesDir/&lt;pack id&gt;/, to WhatsApp, which reads an added pack through this provider.
 */
public class StickerContentProvider extends ContentProvider {
    /**
     * Codes returned by the matcher: metadata lists every pack, metadata/<id> only the pack with
     * that identifier, and stickers/<id> the stickers of one pack.
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    /**
     * The column order here must match the value order in each addRow in query, since MatrixCursor
     * places values by position.
     */
    private static final String[] PACK_COLUMNS = {"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher",
            "sticker_pack_icon", "android_play_store_link", "ios_app_download_link", "sticker_pack_publisher_email",
            "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website",
            "image_data_version", "whatsapp_will_not_cache_stickers", "animated_sticker_pack"};
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        matcher.addURI(StickerUtils.AUTHORITY, "metadata", METADATA);
        matcher.addURI(StickerUtils.AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        matcher.addURI(StickerUtils.AUTHORITY, "stickers/*", STICKERS);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        if (match == STICKERS) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji"});
            // pack reads content.json again; an unknown id gives null and so an empty cursor, not
            // an error.
            JSONObject pack = pack(uri.getLastPathSegment());
            JSONArray stickers = pack == null ? new JSONArray() : pack.optJSONArray("stickers");
            for (int i = 0; stickers != null && i < stickers.length(); i++) {
                JSONObject sticker = stickers.optJSONObject(i);
                JSONArray emojis = sticker.optJSONArray("emojis");
                // The emojis array becomes one comma-separated string, for example two emojis a
                // and b become "a,b"; a sticker without the array gets an empty emoji column.
                cursor.addRow(new Object[]{sticker.optString("image_file"), emojis == null ? "" : join(emojis)});
            }
            return cursor;
        }
        if (match != METADATA && match != METADATA_SINGLE_PACK) {
            // Any other URI, including one that matched no pattern, is rejected here.
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        MatrixCursor cursor = new MatrixCursor(PACK_COLUMNS);
        JSONObject content = content();
        JSONArray packs = content.optJSONArray("sticker_packs");
        for (int i = 0; packs != null && i < packs.length(); i++) {
            JSONObject pack = packs.optJSONObject(i);
            // For metadata/pack1 only entries whose identifier is exactly pack1 become rows; packs
            // that share an identifier would each give a row.
            if (match == METADATA_SINGLE_PACK && !pack.optString("identifier").equals(uri.getLastPathSegment())) {
                continue;
            }
            // The store link is taken from the top level of content.json, not from the pack, and
            // the last two columns are written as 0 for every pack.
            cursor.addRow(new Object[]{pack.optString("identifier"), pack.optString("name"), pack.optString("publisher"),
                    pack.optString("tray_image_file"), content.optString("android_play_store_link"), "",
                    pack.optString("publisher_email"), pack.optString("publisher_website"),
                    pack.optString("privacy_policy_website"), pack.optString("license_agreement_website"),
                    pack.optString("image_data_version"), 0, 0});
        }
        return cursor;
    }

    /** Opens stickers_asset/&lt;pack id&gt;/&lt;file&gt; read-only. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // For .../stickers_asset/pack1/01.webp the segments are stickers_asset, pack1 and 01.webp,
        // which opens filesDir/pack1/01.webp; any other segment count or first segment is refused.
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 3 || !"stickers_asset".equals(segments.get(0))) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        File packDir = new File(getContext().getFilesDir(), segments.get(1));
        File file = new File(packDir, segments.get(2));
        // A name whose path parent is not the pack folder, or one that names a folder or a missing
        // file, gives FileNotFoundException instead of a descriptor.
        if (!packDir.equals(file.getParentFile()) || !file.isFile()) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private JSONObject content() {
        try {
            File file = new File(getContext().getFilesDir(), "content.json");
            // A missing file, a read error or malformed JSON all yield an empty object, so queries
            // then return empty cursors.
            return file.isFile() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new JSONObject();
        } catch (java.io.IOException | JSONException e) {
            return new JSONObject();
        }
    }

    private JSONObject pack(String identifier) {
        JSONArray packs = content().optJSONArray("sticker_packs");
        for (int i = 0; packs != null && i < packs.length(); i++) {
            if (packs.optJSONObject(i).optString("identifier").equals(identifier)) {
                return packs.optJSONObject(i);
            }
        }
        return null;
    }

    private static String join(JSONArray values) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < values.length(); i++) {
            joined.append(i == 0 ? "" : ",").append(values.optString(i));
        }
        return joined.toString();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}

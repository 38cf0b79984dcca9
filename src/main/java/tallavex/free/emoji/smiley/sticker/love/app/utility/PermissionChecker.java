/*
 * Singleton that reports whether every requested runtime permission is already granted.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    public final boolean hasPermissions(Context context, String... permissions) {
        // A null context or an empty permission list counts as granted; otherwise the first
        // permission not granted returns false.
        if (context == null || permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }
}

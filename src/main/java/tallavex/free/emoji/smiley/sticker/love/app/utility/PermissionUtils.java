/*
 * Wraps the KotlinPermissions request flow: requestAllPermissions builds a request for the given
 * permissions, attaches three Kotlin function objects for the accepted, denied and permanently
 * denied outcomes, and then asks. Accepted permissions are passed one at a time to the caller's
 * callback. Denials invoke the caller's denial callback and show a toast. Permanent denials open
 * this app's system settings page, where the user can grant them by hand.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import ru.superjob.kotlinpermissions.KotlinPermissions;
import ru.superjob.kotlinpermissions.PermissionCore;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

public final class PermissionUtils {
    public static final void openAppSettings(Activity activity) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), (String) null));
        // The settings screen is started for a result with request code 101, so the activity's
        // onActivityResult receives that code when the user returns.
        activity.startActivityForResult(intent, 101);
    }

    public static final void requestAllPermissions(final Activity activity, Context context, final Function1<? super String, Unit> onSuccess, final Function0<Unit> onDenied, String... allPerms) {
        // The request is bound to context, which must be a FragmentActivity; activity is used only
        // by the denial handlers for the toast and the settings screen.
        PermissionCore request = KotlinPermissions.with((FragmentActivity) context);
        request.permissions((String[]) Arrays.copyOf(allPerms, allPerms.length));
        request.onAccepted(new OnAccepted(onSuccess));
        request.onDenied(new OnDenied(onDenied, activity));
        request.onForeverDenied(new OnForeverDenied(activity));
        request.ask();
    }

    static final class OnAccepted extends Lambda implements Function1 {
        private final Function1<? super String, Unit> onSuccess;

        OnAccepted(Function1<? super String, Unit> onSuccess) {
            super(1);
            this.onSuccess = onSuccess;
        }

        public final void handle(List<String> permissions) {
            for (String permission : permissions) {
                Timber.i("onAccepted  " + permission);
                onSuccess.invoke(permission);
            }
        }

        @Override
        public Object invoke(Object obj) {
            handle((List) obj);
            return Unit.INSTANCE;
        }
    }

    static final class OnDenied extends Lambda implements Function1 {
        private final Function0<Unit> onDenied;
        private final Activity activity;

        OnDenied(Function0<Unit> onDenied, Activity activity) {
            super(1);
            this.onDenied = onDenied;
            this.activity = activity;
        }

        public final void handle(List<String> permissions) {
            for (String permission : permissions) {
                Timber.i("onDenied  " + permission);
                // onDenied takes no argument and runs once per denied permission, so denying two
                // permissions calls it twice but shows one toast.
                onDenied.invoke();
            }
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.permisson_denied), 1).show();
        }

        @Override
        public Object invoke(Object obj) {
            handle((List) obj);
            return Unit.INSTANCE;
        }
    }

    static final class OnForeverDenied extends Lambda implements Function1 {
        private final Activity activity;

        OnForeverDenied(Activity activity) {
            super(1);
            this.activity = activity;
        }

        public final void handle(List<String> permissions) {
            for (String permission : permissions) {
                Timber.i("onForeverDenied  " + permission);
            }
            // The settings page is opened once per callback, however many permissions were
            // permanently denied.
            PermissionUtils.openAppSettings(activity);
        }

        @Override
        public Object invoke(Object obj) {
            handle((List) obj);
            return Unit.INSTANCE;
        }
    }
}

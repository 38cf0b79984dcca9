/*
 * Hands out file paths for images as pairs of a path and its creation time, written as a
 * yyyyMMddHHmmss number. The two temp-file methods create an empty, uniquely named file in an
 * app-private directory. buildFilePath only builds a .gif path under an external-storage folder
 * and creates just the folder. All access goes through the single static instance.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import com.wang.avi.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.Pair;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class TempFileHelper implements KoinComponent {
    public static final TempFileHelper instance = new TempFileHelper();

    private TempFileHelper() {}

    private final Pair<String, Long> currentTimestamp() {
        Calendar ca = Calendar.getInstance();
        Date time = ca.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String time2 = simpleDateFormat.format(time);
        // The 14-digit stamp fits in a long, whose maximum has 19 digits, so parseLong cannot
        // overflow. Its numeric order is its time order.
        return new Pair<>(time2, Long.parseLong(time2));
    }

    public final Pair<String, Long> createTempGifFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        long time = Long.parseLong(timeStamp);
        // getDir returns the app-private directory named after the app_name string and creates it
        // when it is absent.
        File storageDir = new ContextWrapper(context).getDir(context.getString(R.string.app_name), Context.MODE_PRIVATE);

        // createTempFile puts random characters between prefix and suffix and creates the empty
        // file, so two calls in the same second still get different names. It throws IOException
        // if the file cannot be made.
        File file = File.createTempFile(
                "IMG_" + timeStamp + "_",  /* prefix */
                ".gif",         /* suffix */
                storageDir      /* directory */
        );
        String currentPhotoPath = file.getAbsolutePath();
        return new Pair<>(currentPhotoPath, time);

    }

    public final Pair<String, Long> createTempJpgFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        long time = Long.parseLong(timeStamp);
        File storageDir = new ContextWrapper(context).getDir(context.getString(R.string.app_name), Context.MODE_PRIVATE);

        File file = File.createTempFile(
                "IMG_" + timeStamp + "_",  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        String currentPhotoPath = file.getAbsolutePath();

        return new Pair<>(currentPhotoPath, time);

    }

    /**Builds the full path of a .gif file in the "asas" folder of external storage.
     *
     * @param fileName --> name of the file; the current timestamp is used when it is empty
     *
     * @param context --> not used
     */

    public final Pair<String, Long> buildFilePath(String fileName, Context context) {
        String fullPath = Environment.getExternalStorageDirectory().toString() + File.separator + "asas";
        File myDir = new File(fullPath);
        // The folder is created only when external storage is mounted, but the path is still built
        // and returned either way.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            if (!myDir.isDirectory()) {
                myDir.mkdirs();
            }
        }
        Pair<String, Long> tempRef = instance.currentTimestamp();
        if (fileName.length() == 0) {// fall back to the timestamp
            fileName = tempRef.getFirst();
        }
        String filePath = fullPath + File.separator + fileName + ".gif";
        // The second value is always the current timestamp, even when the caller passes a name.
        return new Pair<>(filePath, tempRef.getSecond());
    }

    /**
     * A Java class has to supply this Kotlin interface member itself, so it forwards to the
     * interface's default implementation.
     */
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}

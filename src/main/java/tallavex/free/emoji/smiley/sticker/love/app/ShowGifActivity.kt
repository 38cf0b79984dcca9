/*
 * Displays the file named by the path extra with Glide and shares that same File through the app's
 * FileProvider; start and shareFile need only a Context, so both can be called from outside an
 * activity.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R
import java.io.File

/**
 * Shows one image or GIF file and lets the user share it.
 */
class ShowGifActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_gif)
        val file = File(intent.getStringExtra(EXTRA_FILE) ?: "")
        Glide.with(this).load(file).into(findViewById<ImageView>(R.id.ivGif))
        findViewById<Button>(R.id.btnShareGif).setOnClickListener { shareFile(file, this) }
    }

    companion object {
        private const val EXTRA_FILE = "file"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start this
         * screen.
         */
        fun start(file: File, context: Context) {
            context.startActivity(Intent(context, ShowGifActivity::class.java)
                .putExtra(EXTRA_FILE, file.absolutePath)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** Sends the file with ACTION_SEND, through the app's FileProvider. */
        fun shareFile(file: File, context: Context) {
            // The file must lie under one of the roots configured for the provider with this
            // authority, or FileProvider throws IllegalArgumentException.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val send = Intent(Intent.ACTION_SEND)
                .setType(context.contentResolver.getType(uri))
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(send, context.getString(R.string.share))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}

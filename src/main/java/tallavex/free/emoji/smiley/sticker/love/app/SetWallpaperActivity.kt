/*
 * Shows a preview loaded from the URL extra and, when the confirm button is tapped, hands the
 * previewed bitmap to WallpaperManager. The button reads the image back from the ImageView, so the
 * preview is the only copy of the picture, and nothing is set until Picasso has finished loading
 * it.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.squareup.picasso.Picasso
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

/**
 * Loads the image at the given URL, shows it, and sets it as the device wallpaper when the user
 * confirms.
 */
class SetWallpaperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_wallpaper)
        val preview = findViewById<ImageView>(R.id.ivWallpaperPreview)
        Picasso.get().load(intent.getStringExtra(EXTRA_URL)).into(preview)
        findViewById<Button>(R.id.btnConfirmWallpaper).setOnClickListener {
            // Until Picasso's load completes, or if it fails, the view holds no BitmapDrawable, so
            // the cast gives null and the user only gets the loading message.
            val image = preview.drawable as? BitmapDrawable
            if (image == null) {
                Toast.makeText(this, R.string.wallpaper_loading, Toast.LENGTH_SHORT).show()
            } else {
                WallpaperManager.getInstance(this).setBitmap(image.bitmap)
                Toast.makeText(this, R.string.wallpaper_set, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun start(activity: Activity?, url: String) {
            activity?.startActivity(Intent(activity, SetWallpaperActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}

package tallavex.free.emoji.smiley.sticker.love.app.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

/**
 * Shows the steps to add a sticker pack to WhatsApp.
 */
class UsageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usage)
    }
}

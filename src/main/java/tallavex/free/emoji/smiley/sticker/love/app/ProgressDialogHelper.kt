/*
 * Shows and hides one non-cancelable progress dialog with title, description and status text,
 * through a single shared instance from getInstance. show records the activity and builds a new
 * Dialog only when none is visible, sizing it to 85% of the screen width. dismiss uses that
 * recorded activity and skips dismissal once the activity is finishing.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import android.app.Activity
import android.app.Dialog
import android.util.DisplayMetrics
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.gms.ads.formats.UnifiedNativeAd

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

/**
 * With the constructor private, the companion's instance is the only one, so every caller shares
 * the dialog and view fields below.
 */
class ProgressDialogHelper private constructor() {

    private var dialog: Dialog? = null
    private var titleView: TextView? = null
    private var statusView: TextView? = null
    private var descView: TextView? = null
    /**
     * This is the activity from the latest show call. dismiss checks it, so calling dismiss before
     * any show does nothing.
     */
    private var activity: Activity? = null

    fun dismiss()
    {
        // If the activity passed to the last show is finishing, the dialog is left alone.
        if(activity == null || activity!!.isFinishing) {
            return
        }

        if(dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    companion object {
        private val instance: ProgressDialogHelper = ProgressDialogHelper()

        fun getInstance(): ProgressDialogHelper {
            return instance
        }
    }

    fun show(activity: Activity, title: String? = "", desc: String? = "", status: String? = "",nativeAd: UnifiedNativeAd? = null) {
        this.activity = activity
        // A second show while a dialog is visible keeps that dialog and its old texts. Only the
        // activity reference above is updated.
        if (dialog != null && dialog!!.isShowing){
            return
        }
        dialog = Dialog(activity)
        var displayMetrics = DisplayMetrics()
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels

        if (dialog?.window != null) {
            // The width is 85% of the screen width in pixels: 1080 px gives (1080 * 0.85).toInt()
            // = 918. The height wraps the content.
            dialog!!.window?.setLayout((screenWidth * .85).toInt(),

                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.progress_layout)
        // Back presses and outside touches do not close the dialog, so only dismiss removes it.
        dialog!!.setCancelable(false)
        titleView = dialog?.findViewById<TextView>(R.id.tvProgressTitle) as TextView
        descView= dialog?.findViewById<TextView>(R.id.tvProgressDesc) as TextView
        statusView= dialog?.findViewById<TextView>(R.id.tvProgressStatus) as TextView
        // The defaults are empty strings, and null arguments also show as empty text.
        titleView?.text = title
        descView?.text = desc
        statusView?.text = status
        dialog!!.show()
    }
}

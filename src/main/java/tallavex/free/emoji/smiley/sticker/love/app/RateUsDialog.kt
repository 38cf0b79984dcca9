/*
 * Shows a rate-us dialog fragment that is 85% of the screen width, with a transparent window
 * background and a custom window animation. Once the view exists, its buttons and rating bar get
 * their listeners. Close and ok dismiss the dialog and cancel finishes the host activity. Ratings
 * are floored to whole stars: five stars records the rating as applied through the injected
 * DatabaseProvider and opens the store page, and lower ratings show a thank-you toast and dismiss.
 * The context captured in onAttach supplies the package name and the toast context, and is the
 * activity that gets finished.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialogFragment

import kotlinx.android.synthetic.main.dialogue_rate_us.*

import org.koin.android.ext.android.inject

import tallavex.free.emoji.smiley.sticker.love.app.di.DatabaseProvider

import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R

class RateUsDialog : AppCompatDialogFragment() {
    /**
     * Set in onAttach, so it is only valid once the fragment is attached, which is before any
     * listener can fire.
     */
    lateinit var contxt: Context

    private val viewModel: DatabaseProvider by inject()

    companion object {
        // The arguments bundle is empty, so the dialog carries no state of its own.
        fun newInstance(): RateUsDialog {
            val args = Bundle()

            val fragment = RateUsDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private fun setupListeners() {
        btnClose.setOnClickListener {
            dismiss()
        }
        cancel_.setOnClickListener {
            (contxt as Activity).finish()
        }
        ok.setOnClickListener {
            dismiss()
        }
        // Example: a drag to 4.5 is set to 4.0, and that nested change shows the toast. The outer
        // call then sees 4.5 against 4.0 and returns, so the toast appears only once.
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, fl, fromTouch ->
            ratingBar.rating = Math.floor(ratingBar.rating.toDouble()).toFloat()
            // A half star was floored: the call that setting made has already handled the rating.
            if (fl != ratingBar.rating) return@OnRatingBarChangeListener
            // Only a whole five stars reaches the store branch, since the rating has already been
            // floored.
            if (ratingBar.rating >= 5) {
                // The web store page is tried first, the market link is the fallback
                try {
                    // The flag is written before any launch is tried, so it stays set even when
                    // the fallback market link is used.
                    viewModel.database.setRatingApplied(true)
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + contxt.packageName)))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + contxt.packageName)))
                }
            } else {
                Toast.makeText(contxt, "Thank you for your valueable feedback", Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (activity as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // Example: a display 1080 pixels wide gives a 918-pixel dialog; the height follows the
        // content.
        dialog?.window?.setLayout((width * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = super.onCreateDialog(bundle)
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The synthetic view references resolve against the fragment's view, which exists only
        // after onCreateView has returned.
        setupListeners()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.contxt = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialogue_rate_us, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

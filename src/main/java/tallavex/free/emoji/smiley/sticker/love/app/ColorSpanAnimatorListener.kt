/*
 * Recolours a TextView a little more on each animation frame. Each frame copies the current text
 * into a SpannableString and sets one foreground colour span whose moving edge is the animator's
 * integer value. Mode 0 spans from the shared start offset up to that value. Mode 1 spans from
 * that value to the end of the text. Any other mode puts the text back without a new span.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import android.animation.ValueAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import kotlin.jvm.internal.Ref

internal class ColorSpanAnimatorListener (val view: TextView, val mode: Int, val spanColor: Int, val start: Ref.IntRef) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // For example, with mode 0, start 0 and an animated value of 4 on the text "Loading",
        // "Load" gets spanColor on this frame.
        val spannable = SpannableString(view.text)
        if (mode == 0) {
            spannable.setSpan(
                ForegroundColorSpan(spanColor),
                start.element,
                Integer.parseInt(animation.animatedValue.toString()),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (mode == 1) {
            spannable.setSpan(
                ForegroundColorSpan(spanColor),
                Integer.parseInt(animation.animatedValue.toString()),
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.text = spannable
    }
}

/*
 * Loads remote images into ImageViews with Picasso and shows the placeholder drawable when the URL
 * is null or blank. loadImage fits the image to the view, then crops or centers it.
 * loadImageAdjustBounds lets the view size itself and limits decoding to the screen size. The
 * other loaders only forward to loadImage.
 */
package app.ui2

import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import res.Drawables
import com.squareup.picasso.Picasso
import timber.log.Timber

private fun getScreenSize(context: Context): Size {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    return if (wm != null) {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        wm.defaultDisplay?.getRealMetrics(metrics)
        Size(metrics.widthPixels, metrics.heightPixels)
    } else {
        // Without a WindowManager a fixed 1200 by 1200 bound is used.
        Size(1200, 1200)
    }
}

fun ImageView.loadImage(url: String?, crop: Boolean = true, @DrawableRes placeholder: Int = Drawables.imagePlaceholder) {
    if (url == null || url.isBlank()) {
        setImageResource(placeholder)
        return
    }
    // Errors raised while building the request are logged with the URL and do not reach the
    // caller.
    try {
        val picasso = Picasso.get().load(url).fit()
        if (crop) picasso.centerCrop() else picasso.centerInside()
        picasso.placeholder(placeholder).into(this)
    } catch (e: Exception) {
        Timber.e(e, "While loading image (2) with Picasso %s", url)
    }
}

fun ImageView.loadImageAdjustBounds(url: String?, @DrawableRes placeholder: Int = Drawables.imagePlaceholder) {
    adjustViewBounds = true
    if (url == null || url.isBlank()) {
        setImageResource(placeholder)
    } else {
        // onlyScaleDown leaves images smaller than the screen at their size and shrinks larger
        // ones to fit inside it, so a 3000x2000 image on a 1080x1920 screen becomes 1080x720.
        getScreenSize(context).let {
            Picasso.get()
                .load(url)
                .resize(it.width, it.height)
                .onlyScaleDown()
                .centerInside()
                .placeholder(placeholder)
                .into(this)
        }
    }
}

fun ImageView.loadImageCrop(url: String?) {
    loadImage(url, true)
}

fun ImageView.loadImageNoCrop(url: String?) {
    loadImage(url, false)
}

/**
 * The loaders above under the static names Java-style callers use; both crop to fill the view.
 */
object ImageLoader {
    fun loadImage(view: ImageView, url: String?) = view.loadImage(url, true)

    fun load(view: ImageView, url: String?) = view.loadImage(url, true)
}

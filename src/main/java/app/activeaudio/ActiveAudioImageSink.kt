package app.activeaudio

import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudio
import com.lormeria.fourier.ui.view.activeaudio.ViewActiveAudioGaia

/**
 * Standard interface that specifies how active audio views accept images to be displayed.
 */
interface ActiveAudioImageSink {

    /**
     * Sets the image on the active audio view.
     * @param activeAudio is a reference to the hosting active audio view.
     * @param imageUrl contains optional null image url
     */
    fun setImage(activeAudio: ViewActiveAudio?, imageUrl: String?) {
        // Default body: a null view is ignored and a null URL is passed to the view unchanged.
        activeAudio?.setImage(imageUrl)
    }

    /**
     * Standard setImage, for Gaia.
     * @param activeAudio is a reference to the hosting active audio view.
     * @param imageUrl contains optional null image url
     * @see setImage
     */
    fun setGaiaImage(activeAudio: ViewActiveAudioGaia?, imageUrl: String?) {
        // Also a default body, so an implementing class need override neither method.
        activeAudio?.setImage(imageUrl)
    }
}

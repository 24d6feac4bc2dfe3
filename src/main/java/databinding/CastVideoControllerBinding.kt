/*
 * Builds the cast video card from the cast_video_controller layout and copies six of the view
 * model's LiveData values into its ViewActiveCastVideo. Setting imageUrl or vm calls
 * invalidateAll, and a change in a registered LiveData calls onFieldChange; both mark the binding
 * pending. executeBindings then registers each LiveData again under local field ids 0 to 5, which
 * matches the 6 passed to the superclass, and binds every value again in one pass. The pending
 * flag is read and written under the binding's own monitor. The controller is attached only when
 * vm is a different instance from the one attached last.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activeaudio.ActiveAudioViewModel
import androidx.databinding.ViewDataBinding
import app.chromecast.ui.bindController
import app.chromecast.ui.bindImage
import app.chromecast.ui.bindIsAudioLive
import app.chromecast.ui.bindPlaybackTime
import app.chromecast.ui.bindTitles
import au.org.vision.R
import com.lormeria.fourier.chromecast.ui.video.ViewActiveCastVideo

/**
 * Binding of cast_video_controller (kept by hand): the cast video card, bound to the variables
 * imageUrl and vm. Any change of the view model's LiveData binds the card again.
 */
class CastVideoControllerBinding private constructor(
    root: View,
    val castVideoView: ViewActiveCastVideo
) : ViewDataBinding(null as Any?, root, 6) {

    /**
     * Starts true so the first pass runs before anything is set. It is cleared at the start of
     * executeBindings, so a change that arrives during the pass marks the binding pending again.
     */
    private var pending = true

    // The root carries its binding, as data binding's rebind on attach looks it up there
    init {
        setRootTag(root)
    }

    /** The view model whose player control view is attached to the card's controller. */
    private var controllerBoundTo: ActiveAudioViewModel? = null

    var imageUrl: String? = null
        set(value) {
            field = value
            invalidateAll()
        }

    var vm: ActiveAudioViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    /**
     * A change in any of the six ids marks the whole card pending. Returning true tells the
     * superclass to schedule a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { pending = true }
        return true
    }

    /**
     * The variables are set only through the imageUrl and vm properties, so the generic setter
     * accepts none of them.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun executeBindings() {
        synchronized(this) { pending = false }
        val vm = this.vm
        // Registering by id replaces the LiveData observed under that id, so switching vm moves
        // observation to the new model. A null vm leaves all six ids unobserved.
        updateLiveDataRegistration(0, vm?.title)
        updateLiveDataRegistration(1, vm?.subtitle)
        updateLiveDataRegistration(2, vm?.errorMessage2)
        updateLiveDataRegistration(3, vm?.isLive2)
        updateLiveDataRegistration(4, vm?.isPlaying2)
        updateLiveDataRegistration(5, vm?.podcastProgress2)

        castVideoView.bindTitles(vm?.title?.value, vm?.subtitle?.value, vm?.errorMessage2?.value)
        castVideoView.bindImage(imageUrl)
        castVideoView.bindIsAudioLive(vm?.isLive2?.value)
        castVideoView.setIsAudioPlaying(vm?.isPlaying2?.value)
        castVideoView.bindPlaybackTime(vm?.podcastProgress2?.value)
        // Keeps the control view from being attached again on every rebind. A null vm leaves the
        // last attachment in place, and switching from model A to B and back to A attaches A
        // again.
        if (vm != null && vm !== controllerBoundTo) {
            controllerBoundTo = vm
            castVideoView.bindController { controlView -> vm.attachControlView2(controlView) }
        }
    }

    override fun invalidateAll() {
        synchronized(this) { pending = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { pending }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CastVideoControllerBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CastVideoControllerBinding {
            // Inflates without attaching so the layout root itself is returned. It is added to
            // parent afterwards only when asked, and a null parent skips that step.
            val root = inflater.inflate(R.layout.cast_video_controller, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CastVideoControllerBinding =
            CastVideoControllerBinding(root, root.findViewById(R.id.cast_video_view))
    }
}

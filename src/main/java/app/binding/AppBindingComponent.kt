package app.binding

import androidx.databinding.DataBindingComponent
import app.activeaudio.ActiveAudioImageSink
import binding.ImageBindingAdapters

/**
 * The app's default data-binding component, set once at start-up; it hands the bindings the
 * instances of the app's binding-adapter classes that [DataBindingComponent] names.
 */
class AppBindingComponent : DataBindingComponent {
    private val imageBindingAdapters = ImageBindingAdapters()

    override fun getImageBindingAdapters(): ImageBindingAdapters = imageBindingAdapters

    private val activeAudioImageSink = object : ActiveAudioImageSink {}

    override fun getActiveAudioImageSink(): ActiveAudioImageSink = activeAudioImageSink
}

package androidx.databinding;

/**
 * The app's data-binding component (the type the data-binding compiler generates per app): a
 * binding reaches the instance binding adapters of its layout expressions through it. Each
 * adapter class is added here as a getter when a binding that calls it comes into the build.
 */
public interface DataBindingComponent {
    binding.ImageBindingAdapters getImageBindingAdapters();
    app.activeaudio.ActiveAudioImageSink getActiveAudioImageSink();
}

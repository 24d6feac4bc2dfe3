package androidx.databinding;

/**
 * The component interface that the data-binding compiler generates for an app: one getter per
 * class whose binding adapters are instance methods. The build here runs no data-binding
 * compiler, so the interface is kept by hand; it gets a getter when such an adapter class
 * (for example binding.ImageBindingAdapters) comes into the build.
 */
public interface DataBindingComponent {
}

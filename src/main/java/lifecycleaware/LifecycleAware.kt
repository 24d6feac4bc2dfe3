package lifecycleaware

/**
 * Something that follows a screen's lifecycle. Each callback does nothing unless overridden.
 */
interface LifecycleAware {
    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}
}

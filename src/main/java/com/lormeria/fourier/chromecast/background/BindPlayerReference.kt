/*
 * A callable that, when invoked, makes the held binder bind its player.
 */
package com.lormeria.fourier.chromecast.background

class BindPlayerReference(private val binder: ChromecastPlayerServiceBinder) : () -> Unit {
    override fun invoke() {
        binder.bindPlayer()
    }
}

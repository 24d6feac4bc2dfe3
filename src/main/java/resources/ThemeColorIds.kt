package resources

import au.org.vision.R

/** Colours of the Fourier compose theme. */
object ThemeColorIds {
    val primary = R.color.fourier_primary
    val onPrimary = R.color.fourier_on_primary
    val surface = R.color.fourier_surface
}

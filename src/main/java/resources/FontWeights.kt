package resources

import au.org.vision.R

/**
 * The font faces of the Fourier compose theme. One face stands for all three weights here; the
 * medium and bold styles are synthesised from it.
 */
object FontWeights {
    val regular = R.font.fourier_text
    val medium = R.font.fourier_text
    val bold = R.font.fourier_text
}

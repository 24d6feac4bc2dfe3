/*
 * Maps each of the Fourier compose theme's thirteen typography slots, text1 through text13, to the
 * R.dimen resource that holds its font size.
 */
package resources

import au.org.vision.R

/** Font sizes (dimensions) of the Fourier compose theme's thirteen typography slots. */
object TextColorIds {
    /**
     * Each entry is a resource id, not a size, so the pixel or sp value has to be read from the
     * resources at runtime.
     */
    val text1 = R.dimen.fourier_text_size_1
    val text2 = R.dimen.fourier_text_size_2
    val text3 = R.dimen.fourier_text_size_3
    val text4 = R.dimen.fourier_text_size_4
    val text5 = R.dimen.fourier_text_size_5
    val text6 = R.dimen.fourier_text_size_6
    val text7 = R.dimen.fourier_text_size_7
    val text8 = R.dimen.fourier_text_size_8
    val text9 = R.dimen.fourier_text_size_9
    val text10 = R.dimen.fourier_text_size_10
    val text11 = R.dimen.fourier_text_size_11
    val text12 = R.dimen.fourier_text_size_12
    val text13 = R.dimen.fourier_text_size_13
}

/*
 * Holds two integer request codes, 4242 and 4343 by default, which callers may override.
 */
package user.profile

class ImagePickerRequestCodes(val requestCodeGallery: Int = 4242, val requestCodeCrop: Int = 4343)

/*
 * Callback that receives the images chosen in the image picker.
 */
package vn.telladex.blackpink_wallpaper.dialogs

import vn.telladex.blackpink_wallpaper.models.MImage

interface OnSelectImageListener {
    fun onImageSelected(images: List<MImage>)
}

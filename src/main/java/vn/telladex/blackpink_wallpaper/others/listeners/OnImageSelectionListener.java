package vn.telladex.blackpink_wallpaper.others.listeners;

import vn.telladex.blackpink_wallpaper.models.MImage;

/**
 * Told each time an image of a grid is selected or unselected.
 */
public interface OnImageSelectionListener {
    void onImageSelected(MImage image);
}

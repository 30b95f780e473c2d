// Stand-in for the EasyImage library (pl.aprilapps.easyphotopicker), which is not served: the
// chooser kinds the app asks for.
package pl.aprilapps.easyphotopicker;

public enum ChooserType {
    CAMERA_AND_GALLERY
}

// Stand-in for the EasyImage library (pl.aprilapps.easyphotopicker), which is not served: where a
// picked item came from.
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    GALLERY,
    CAMERA_IMAGE,
    CAMERA_VIDEO
}

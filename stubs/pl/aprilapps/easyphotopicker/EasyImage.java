// Stand-in for the EasyImage library (pl.aprilapps.easyphotopicker), which is not served. Written
// from the app's calls: camera and gallery intents for images and videos, and
// handleActivityResult turning what comes back into local files (gallery content is copied to the
// app's cache; camera shots are written there through the app's FileProvider).
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Sends camera and gallery intents from a fragment and turns their results into local files under
 * the cache folder's EasyImage directory. The camera path first stores its target file in a field
 * and in shared preferences, so handleActivityResult can still find the file if this instance was
 * rebuilt while the camera app was open. An empty or missing camera file counts as a cancel and is
 * deleted. Gallery items are copied into the cache with a random prefix on their display name.
 * Request codes this class did not send are ignored.
 */
public class EasyImage {
    /** Request codes of the intents started here (16 bits, so a fragment may start them). */
    static final int REQ_CAMERA_IMAGE = 0x3421;
    static final int REQ_CAMERA_VIDEO = 0x3422;
    static final int REQ_GALLERY = 0x3423;
    static final int REQ_GALLERY_VIDEO = 0x3424;

    private static final String KEY_CAMERA_FILE = "pl.aprilapps.easyphotopicker.camera_file";

    private final Context context;
    private final boolean copyImagesToPublicGalleryFolder;
    private final boolean allowMultiple;

    /** The file the camera app writes into, kept until its result arrives. */
    private File cameraFile;

    private EasyImage(Context context, boolean copyImagesToPublicGalleryFolder, boolean allowMultiple) {
        this.context = context.getApplicationContext();
        this.copyImagesToPublicGalleryFolder = copyImagesToPublicGalleryFolder;
        this.allowMultiple = allowMultiple;
    }

    public interface Callbacks {
        void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

        void onImagePickerError(Throwable error, MediaSource source);

        void onCanceled(MediaSource source);
    }

    public static class Builder {
        private final Context context;
        private boolean copyImagesToPublicGalleryFolder;
        private boolean allowMultiple;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCopyImagesToPublicGalleryFolder(boolean copy) {
            this.copyImagesToPublicGalleryFolder = copy;
            return this;
        }

        public Builder allowMultiple(boolean allowMultiple) {
            this.allowMultiple = allowMultiple;
            return this;
        }

        /** Only the camera-and-gallery kind exists; the app opens camera and gallery directly. */
        public Builder setChooserType(ChooserType chooserType) {
            return this;
        }

        public EasyImage build() {
            return new EasyImage(context, copyImagesToPublicGalleryFolder, allowMultiple);
        }
    }

    public void openCameraForImage(Fragment fragment) {
        openCamera(fragment, MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", REQ_CAMERA_IMAGE);
    }

    public void openCameraForVideo(Fragment fragment) {
        openCamera(fragment, MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", REQ_CAMERA_VIDEO);
    }

    public void openGallery(Fragment fragment) {
        openGallery(fragment, "image/*", REQ_GALLERY);
    }

    public void openGalleryForVideo(Fragment fragment) {
        openGallery(fragment, "video/*", REQ_GALLERY_VIDEO);
    }

    private void openCamera(Fragment fragment, String action, String extension, int requestCode) {
        cameraFile = new File(pickerCacheFolder(), UUID.randomUUID() + extension);
        context.getSharedPreferences(KEY_CAMERA_FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY_CAMERA_FILE, cameraFile.getAbsolutePath()).apply();
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
    }

    private void openGallery(Fragment fragment, String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        fragment.startActivityForResult(intent, requestCode);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        MediaSource source;
        switch (requestCode) {
            case REQ_CAMERA_IMAGE:
                source = MediaSource.CAMERA_IMAGE;
                break;
            case REQ_CAMERA_VIDEO:
                source = MediaSource.CAMERA_VIDEO;
                break;
            case REQ_GALLERY:
            case REQ_GALLERY_VIDEO:
                source = MediaSource.GALLERY;
                break;
            default:
                return;
        }
        if (source == MediaSource.GALLERY) {
            handleGalleryResult(resultCode, data, activity, callbacks);
        } else {
            handleCameraResult(resultCode, source, callbacks);
        }
    }

    private void handleGalleryResult(int resultCode, Intent data, Activity activity, Callbacks callbacks) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    if (clipData.getItemAt(i).getUri() != null) uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            callbacks.onCanceled(MediaSource.GALLERY);
            return;
        }
        try {
            MediaFile[] files = new MediaFile[uris.size()];
            for (int i = 0; i < uris.size(); i++) {
                files[i] = new MediaFile(uris.get(i), copyToCache(activity, uris.get(i)));
            }
            callbacks.onMediaFilesPicked(files, MediaSource.GALLERY);
        } catch (IOException | RuntimeException e) {
            callbacks.onImagePickerError(e, MediaSource.GALLERY);
        }
    }

    private void handleCameraResult(int resultCode, MediaSource source, Callbacks callbacks) {
        File file = cameraFile;
        if (file == null) {
            // This instance may have been rebuilt while the camera app was in front.
            String path = context.getSharedPreferences(KEY_CAMERA_FILE, Context.MODE_PRIVATE).getString(KEY_CAMERA_FILE, null);
            file = path != null ? new File(path) : null;
        }
        cameraFile = null;
        if (resultCode != Activity.RESULT_OK || file == null || !file.isFile() || file.length() == 0) {
            if (file != null) file.delete();
            callbacks.onCanceled(source);
            return;
        }
        try {
            File result = file;
            if (copyImagesToPublicGalleryFolder) {
                result = copyToPublicGallery(file, source);
            }
            callbacks.onMediaFilesPicked(new MediaFile[]{new MediaFile(Uri.fromFile(result), result)}, source);
        } catch (IOException | RuntimeException e) {
            callbacks.onImagePickerError(e, source);
        }
    }

    /** The camera's result copied into the public Pictures or Movies folder, in a folder named after the app. */
    private File copyToPublicGallery(File file, MediaSource source) throws IOException {
        String type = source == MediaSource.CAMERA_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        File folder = new File(Environment.getExternalStoragePublicDirectory(type), appName());
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File dest = new File(folder, file.getName());
        try (InputStream in = new FileInputStream(file)) {
            copy(in, dest);
        }
        file.delete();
        return dest;
    }

    private File copyToCache(Context context, Uri uri) throws IOException {
        File dest = new File(pickerCacheFolder(), UUID.randomUUID() + "_" + displayName(context, uri));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        try {
            copy(in, dest);
        } finally {
            in.close();
        }
        return dest;
    }

    /** The item's file name, with an extension from its mime type when the name has none. */
    private static String displayName(Context context, Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // No name column: fall back to the uri's last segment.
        }
        if (name == null) {
            name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "item";
        }
        if (!name.contains(".")) {
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            if (extension != null) name += "." + extension;
        }
        return name;
    }

    private static void copy(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private File pickerCacheFolder() {
        File folder = new File(context.getCacheDir(), "EasyImage");
        folder.mkdirs();
        return folder;
    }

    private String appName() {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label != null ? label.toString() : context.getPackageName();
    }
}

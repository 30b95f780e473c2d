/*
 * Lets the user place stickers on the picture, drag them, and save the combined image as a JPEG.
 * onCreate moves the picture and listener out of the static slots. loadStickers then fills the
 * sticker list, downloading and unzipping the sticker zip into the folder first when the folder is
 * empty. Tapping a thumbnail calls placeSticker, which adds a draggable view to the edit canvas
 * and records it in placedStickers. save maps each recorded view back into picture pixels through
 * the inverted image matrix, draws it and writes the file. Every Rx subscription goes into
 * disposables, which onDestroy disposes.
 */
package com.dorrelin.imageeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrelin.imageeditor.apis.PhotoEditorApiService;
import com.dorrelin.imageeditor.apis.Sticker;
import com.dorrelin.imageeditor.apis.StickerUtils;
import com.dorrelin.imageeditor.listeners.OnPhotoEditorActionListener;
import com.example.basemodule.MyKotlinExtensionKt;
import com.example.basemodule.utils.CommonUtils;
import com.example.basemodule.utils.FileUtils;
import com.example.basemodule.utils.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import vn.telladex.blackpink_wallpaper.R;

/**
 * Puts stickers on a picture and saves the result. The picture and the listener told about the
 * saved file are handed in through the static setters before the activity starts. The stickers
 * come from the sticker folder, which is filled from the sticker API's zip when it is empty.
 */
public class EditImageActivity extends AppCompatActivity {
    /**
     * Width of a placed sticker in dp; placeSticker derives its height from the sticker bitmap's
     * aspect ratio.
     */
    private static final int STICKER_SIZE_DP = 96;
    /**
     * Side of each square thumbnail cell in the sticker list, in dp.
     */
    private static final int STICKER_THUMB_DP = 64;

    /**
     * Hand-over slot filled by the static setter and emptied in onCreate; it holds one pending
     * picture, so a second call to the setter before the activity starts replaces the first.
     */
    private static Bitmap originalBitmapToEdit;
    private static OnPhotoEditorActionListener photoEditorActionListener;

    private Bitmap originalBitmap;
    private OnPhotoEditorActionListener listener;
    private FrameLayout flEditCanvas;
    private ImageView ivEditImage;
    /**
     * Every sticker view put on the canvas, in the order it was placed; save draws them in this
     * order, each from the bitmap kept in its tag.
     */
    private final List<ImageView> placedStickers = new ArrayList<>();
    /**
     * Holds every subscription this activity starts, so that onDestroy can dispose them and no
     * callback reaches a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static void setOriginalBitmap(Bitmap bitmap) {
        originalBitmapToEdit = bitmap;
    }

    public static void setPhotoEditorActionListener(OnPhotoEditorActionListener listener) {
        photoEditorActionListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken over once, so a later hand-over for the next editor is not undone by this one.
        originalBitmap = originalBitmapToEdit;
        listener = photoEditorActionListener;
        originalBitmapToEdit = null;
        photoEditorActionListener = null;
        // Without a picture there is nothing to edit, so the activity closes before it inflates
        // its layout.
        if (originalBitmap == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_edit_image);
        flEditCanvas = findViewById(R.id.flEditCanvas);
        ivEditImage = findViewById(R.id.ivEditImage);
        ivEditImage.setImageBitmap(originalBitmap);
        findViewById(R.id.btnSave).setOnClickListener(v -> {
            ViewUtils.disableViewTemporarily(v, 1000L);
            save();
        });
        // Runs last, once the views it fills exist.
        loadStickers();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    private void loadStickers() {
        Observable<List<Sticker>> stickers;
        // A file already in the sticker folder means the zip was unpacked before, so no network
        // call is made.
        if (StickerUtils.INSTANCE.getStickerFileCount() > 0) {
            stickers = StickerUtils.INSTANCE.getStickers();
        } else {
            // On first run the API answer lists zip URLs, and only the first one is used. An empty
            // list makes get(0) throw, and that exception reaches the error handler below, as does
            // any IOException from the download.
            stickers = PhotoEditorApiService.INSTANCE.apis().getStickerZip()
                    .map(response -> {
                        downloadAndUnzip(response.getData().get(0), StickerUtils.INSTANCE.getSTICKER_FOLDER());
                        // The flag is set only after the unzip finished without throwing.
                        StickerUtils.INSTANCE.setPrefsDownloaded(true);
                        return true;
                    })
                    .flatMap(done -> StickerUtils.INSTANCE.getStickers());
        }
        View progress = findViewById(R.id.pbStickers);
        disposables.add(stickers
                .compose(CommonUtils.applySchedulers())
                .subscribe(list -> {
                    progress.setVisibility(View.GONE);
                    for (Sticker sticker : list) {
                        addStickerToList(sticker);
                    }
                }, error -> {
                    // On failure the list stays empty, and the picture can still be saved without
                    // stickers.
                    progress.setVisibility(View.GONE);
                    Toast.makeText(this, R.string.editor_stickers_failed, Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Extracts the zip's files (flat, by their own names) into folder.
     */
    private static void downloadAndUnzip(String url, File folder) throws IOException {
        // The result of mkdirs is not checked; if the folder cannot be made, the first
        // FileOutputStream fails instead.
        folder.mkdirs();
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body stops here, before any file is written.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("Sticker zip: HTTP " + response.code());
            }
            try (ZipInputStream zip = new ZipInputStream(body.byteStream())) {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    if (!entry.isDirectory()) {
                        // Only the last path segment is kept, so an entry "a/b/star.png" becomes
                        // folder/star.png. Entries with the same name in different directories
                        // overwrite each other, and the later one wins.
                        copy(zip, new File(folder, new File(entry.getName()).getName()));
                    }
                }
            }
        }
    }

    /**
     * Reads until in returns -1; for a ZipInputStream that is the end of the current entry, so one
     * call writes exactly one entry. Only the output file is closed, and in stays open for the
     * next getNextEntry.
     */
    private static void copy(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private void addStickerToList(Sticker sticker) {
        LinearLayout llStickers = findViewById(R.id.llStickers);
        ImageView thumb = new ImageView(this);
        int size = ViewUtils.dp2px(STICKER_THUMB_DP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.leftMargin = params.rightMargin = ViewUtils.dp2px(4);
        params.gravity = android.view.Gravity.CENTER_VERTICAL;
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The cell is added before its bitmap loads, so cells keep the list's order whatever order
        // the bitmaps arrive in.
        llStickers.addView(thumb, params);
        disposables.add(sticker.getBitmap()
                .compose(CommonUtils.applySchedulers())
                .subscribe(bitmap -> {
                    // A thumbnail whose bitmap is absent stays blank and gets no click listener,
                    // so it cannot be placed.
                    if (bitmap.isValid()) {
                        thumb.setImageBitmap(bitmap.getValue());
                        thumb.setOnClickListener(v -> placeSticker(bitmap.getValue()));
                    }
                }, Throwable::printStackTrace));
    }

    /**
     * Puts the sticker in the middle of the picture; it can then be dragged.
     */
    private void placeSticker(Bitmap stickerBitmap) {
        ImageView sticker = new ImageView(this);
        sticker.setScaleType(ImageView.ScaleType.FIT_XY);
        sticker.setImageBitmap(stickerBitmap);
        // The tag keeps the full bitmap for save, which redraws it at the picture's resolution.
        sticker.setTag(stickerBitmap);
        int width = ViewUtils.dp2px(STICKER_SIZE_DP);
        // Height keeps the aspect ratio: a 200x100 bitmap with a width of 288 px gives 288*100/200
        // = 144. The two max(1, ...) guards prevent a division by zero and a zero-height view.
        int height = Math.max(1, width * stickerBitmap.getHeight() / Math.max(1, stickerBitmap.getWidth()));
        flEditCanvas.addView(sticker, new FrameLayout.LayoutParams(width, height));
        // The sticker is centred with the canvas's current size and the width and height given in
        // the layout params, because the new view has not been measured yet.
        sticker.setX((flEditCanvas.getWidth() - width) / 2f);
        sticker.setY((flEditCanvas.getHeight() - height) / 2f);
        sticker.setOnTouchListener(dragListener);
        placedStickers.add(sticker);
    }

    private final View.OnTouchListener dragListener = new View.OnTouchListener() {
        private float dx, dy;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Stores the offset between the view and the finger for the whole drag. A view
                    // at x=100 touched at raw x=150 gives dx=-50, so a finger at 200 puts the view
                    // at 150 and the grab point stays under the finger.
                    dx = v.getX() - event.getRawX();
                    dy = v.getY() - event.getRawY();
                    // Puts the dragged sticker above the other children of the canvas.
                    v.bringToFront();
                    // Returning true on ACTION_DOWN makes the view receive the MOVE events that
                    // follow.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    v.setX(event.getRawX() + dx);
                    v.setY(event.getRawY() + dy);
                    return true;
                default:
                    // Up, cancel and other actions leave the position as it is.
                    return false;
            }
        }
    };

    /**
     * Draws the placed stickers onto a copy of the picture, where they are on screen, and writes
     * it as a JPEG into the app's gallery folder.
     */
    private void save() {
        // A mutable ARGB_8888 copy, so drawing does not change the picture shown on screen.
        Bitmap result = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Matrix screenToBitmap = new Matrix();
        // The image matrix maps picture pixels into the ImageView's content area, and its inverse
        // maps back. If the matrix cannot be inverted, no sticker is drawn and the plain copy is
        // saved.
        if (ivEditImage.getImageMatrix().invert(screenToBitmap)) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            for (ImageView sticker : placedStickers) {
                // The sticker's position in the canvas is moved into the ImageView's content
                // coordinates by removing the view's offset and its padding.
                float left = sticker.getX() - ivEditImage.getLeft() - ivEditImage.getPaddingLeft();
                float top = sticker.getY() - ivEditImage.getTop() - ivEditImage.getPaddingTop();
                RectF rect = new RectF(left, top, left + sticker.getWidth(), top + sticker.getHeight());
                // Example: a picture 2000 px wide shown at scale 0.5 with no offset, and a 200x200
                // sticker at (100,100), gives the picture rectangle (200,200)-(600,600).
                screenToBitmap.mapRect(rect);
                // The null source rectangle draws the whole sticker bitmap, stretched into rect.
                canvas.drawBitmap((Bitmap) sticker.getTag(), null, rect, paint);
            }
        }

        // The file goes in a subfolder named after the app's label, and the millisecond timestamp
        // keeps file names apart.
        File folder = new File(FileUtils.INSTANCE.getGalleryFolder(), getApplicationInfo().loadLabel(getPackageManager()).toString());
        File file = new File(folder, "edited_" + System.currentTimeMillis() + ".jpg");
        // Folder creation, encoding and the media scan all run inside the callable, so an
        // exception in any of them ends in the error toast.
        disposables.add(Observable.fromCallable(() -> {
                    folder.mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        // JPEG at quality 95; a false return from compress is turned into an error
                        // instead of leaving an empty file.
                        if (!result.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                            throw new IOException("Cannot encode " + file);
                        }
                    }
                    // The Kotlin extension is called as a static method with the file as its first
                    // argument, and it has the media scanner index the file.
                    MyKotlinExtensionKt.insertToMediaStore(file, getApplicationContext(), "jpg");
                    return file.getAbsolutePath();
                })
                .compose(CommonUtils.applySchedulers())
                .subscribe(path -> {
                    // The listener was taken over in onCreate and may be null.
                    if (listener != null) {
                        listener.onSaveSuccess(path);
                    }
                    Toast.makeText(this, R.string.editor_saved, Toast.LENGTH_SHORT).show();
                    // The activity closes only after a successful write; after an error it stays
                    // open so the user can save again.
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }, error -> Toast.makeText(this, R.string.editor_save_failed, Toast.LENGTH_SHORT).show()));
    }
}

/*
 * Drives the photo editor end to end under Robolectric, from a real PNG in app storage to the
 * saved copy. The test registers that file as a personal image before the app starts. It then
 * walks the left menu, the personal grid and the details screen. The editor activity is built from
 * the intent the details screen started. After a sticker is added and saved, the saved copy must
 * be recorded both as an MLocalPath and as a local MImage. TestApp.await polls each step that
 * completes asynchronously.
 */
package com.dorrelin.imageeditor;

import static vn.telladex.blackpink_wallpaper.TestApp.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.basemodule.others.MyPersonalManager;
import com.example.basemodule.others.MyPersonalType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import vn.telladex.blackpink_wallpaper.R;
import vn.telladex.blackpink_wallpaper.TestApp;
import vn.telladex.blackpink_wallpaper.activities.MainActivity;
import vn.telladex.blackpink_wallpaper.adapters.ImageMyPersonalAdapter;
import vn.telladex.blackpink_wallpaper.fragments.FrgImageDetails;
import vn.telladex.blackpink_wallpaper.models.MImage;
import vn.telladex.blackpink_wallpaper.models.MLocalPath;
import vn.telladex.blackpink_wallpaper.views.LeftMenuItemView;

/** The photo editor as a user reaches it: a personal picture's details, the editor, a sticker, save. */
@RunWith(RobolectricTestRunner.class)
public class EditImageTest {

    @Test
    public void personalPictureEditedWithAStickerComesBackAsALocalImage() throws Exception {
        // a picture of the personal collection, kept as the app keeps it
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "mine.png");
        // try-with-resources closes the stream, so the PNG is fully written before it is
        // registered.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Width 60 is the value checked on the editor's bitmap and on the saved file below.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyPersonalManager.INSTANCE.save(List.of(picture.getPath()), MyPersonalType.IMAGE);

        MainActivity main = TestApp.start();
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        String personal = main.getString(R.string.personal_collection);
        // Menu entries appear asynchronously; waiting for any entry avoids searching an empty
        // menu.
        await("left menu", () -> !TestApp.find(main.getFrgLeftMenu().getView(), LeftMenuItemView.class, v -> true).isEmpty());
        // Matches the entry by child 1, the title view, since the view has no title getter.
        TestApp.find(main.getFrgLeftMenu().getView(), LeftMenuItemView.class,
                v -> personal.contentEquals(((TextView) v.getChildAt(1)).getText())).get(0).performClick();
        View root = main.getWindow().getDecorView();
        await("the personal picture", () -> !TestApp.find(root, RecyclerView.class,
                r -> r.getAdapter() instanceof ImageMyPersonalAdapter && r.getChildCount() > 0).isEmpty());
        // Clicks the first cell, expected to be the picture saved above.
        TestApp.find(root, RecyclerView.class, r -> r.getAdapter() instanceof ImageMyPersonalAdapter).get(0).getChildAt(0).performClick();
        await("image details", () -> main.getCurrentFragment() instanceof FrgImageDetails);
        View details = main.getCurrentFragment().getView();
        String editor = main.getString(R.string.photo_editor);
        // The editor button is found by its content description, not by id.
        await("editor button", () -> !TestApp.find(details, View.class, v -> editor.contentEquals(String.valueOf(v.getContentDescription()))).isEmpty());
        TestApp.find(details, View.class, v -> editor.contentEquals(String.valueOf(v.getContentDescription()))).get(0).performClick();
        // One-element array so the polling lambda can keep the intent it finds.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so it is stored the moment it is
        // non-null.
        await("the editor started", () -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(EditImageActivity.class.getName(), started[0].getComponent().getClassName());

        // The started activity is not launched by Robolectric; it is built from the same intent
        // and taken through setup.
        EditImageActivity editorActivity = Robolectric.buildActivity(EditImageActivity.class, started[0]).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editorActivity.findViewById(R.id.ivEditImage)).getDrawable()).getBitmap();
        // Width 60 shows the editor loaded the file written above.
        assertEquals(60, shown.getWidth());
        LinearLayout stickers = editorActivity.findViewById(R.id.llStickers);
        // Sticker cells get their click listeners asynchronously; a click before that would do
        // nothing.
        await("stickers", () -> stickers.getChildCount() > 0 && stickers.getChildAt(0).hasOnClickListeners());
        stickers.getChildAt(0).performClick();
        FrameLayout canvas = editorActivity.findViewById(R.id.flEditCanvas);
        // Two children on the canvas after a single sticker click.
        assertEquals(2, canvas.getChildCount());

        editorActivity.findViewById(R.id.btnSave).performClick();
        // The editor finishes itself when saving is done, so isFinishing marks the end of the
        // save.
        await("saved", editorActivity::isFinishing);
        // the edited picture: a file of the same size, known as a local image with its path
        MLocalPath path = null;
        // Keeps the last path containing "edited_"; with none, path stays null and the next assert
        // fails.
        for (MLocalPath p : MLocalPath.findAllBinding()) if (p.getLocalPath().contains("edited_")) path = p;
        assertNotNull(path);
        File file = new File(path.getLocalPath());
        assertEquals(60, BitmapFactory.decodeFile(file.getPath()).getWidth());
        // Looked up by the file path, which for this image also serves as its URL.
        MImage image = MImage.findByUrl(file.getPath());
        assertTrue(image.isLocalImage());
        assertEquals(file.getPath(), image.getLocalPath());
    }
}

package vn.telladex.blackpink_wallpaper.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Image favourites and downloads kept in the default Realm (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class ImageRealmTest {

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
    }

    private static MImage image(int id) {
        MImage image = new MImage();
        image.setId(id);
        return image;
    }

    @Test
    public void favouriteIsAddedOnceAndRemoved() {
        MImage image = image(5);
        assertFalse(image.isFavorite());

        image.addFavorite();
        image.addFavorite();
        image(6).addFavorite();
        assertTrue(image.isFavorite());
        assertEquals(2, MImageFavorite.countFavorites());

        image.removeFavorite();
        assertFalse(image.isFavorite());
        assertEquals(1, MImageFavorite.countFavorites());
    }

    @Test
    public void dataIsStillThereAfterTheRealmIsReopened() {
        image(9).addFavorite();
        new MLocalPath("http://host/a.jpg", "/sdcard/a.jpg").save();

        // Every instance is closed by now, so reopening reads the file in the app's files folder.
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "default.realm").isFile());
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(1, realm.where(MImageFavorite.class).equalTo("imageId", 9).count());
        }
        assertEquals("/sdcard/a.jpg", MLocalPath.findByUrl("http://host/a.jpg").getLocalPath());
    }

    @Test
    public void boundResultsSeeLaterCommitsAndSignalEachOne() {
        RealmResults<MImageFavorite> favourites = MImageFavorite.findAllBinding();
        List<Integer> sizes = new ArrayList<>();
        favourites.asChangesetObservable().subscribe(results -> sizes.add(results.size()));

        image(1).addFavorite();
        image(2).addFavorite();
        MImageFavorite.delete(1);
        assertEquals(Arrays.asList(0, 1, 2, 1), sizes);
        assertEquals(2, favourites.get(0).getImageId());
    }
}

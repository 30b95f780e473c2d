/*
 * Checks under Robolectric that an image's favourite flag is kept in the default Realm. Marking
 * the same image twice still counts once, and removing it clears the flag and takes one from the
 * count.
 */
package vn.telladex.blackpink_wallpaper.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Image favourites kept in the default Realm. */
@RunWith(RobolectricTestRunner.class)
public class ImageRealmTest {

    @Before
    public void setUp() {
        // Realm has to be initialised with the application context before any model call touches
        // the default Realm, and doing it before each test gives every test a ready Realm.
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
        // The second add on the same id must not store a second record, so with image 6 added the
        // count below is 2, not 3.
        image.addFavorite();
        image(6).addFavorite();
        assertTrue(image.isFavorite());
        assertEquals(2, MImageFavorite.countFavorites());

        image.removeFavorite();
        assertFalse(image.isFavorite());
        assertEquals(1, MImageFavorite.countFavorites());
    }
}

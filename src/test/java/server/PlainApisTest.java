package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrelin.imageeditor.apis.PhotoEditorApiService;
import com.telladex.adsnetworkmodule.apis.AdsApiService;
import com.telladex.adsnetworkmodule.apis.AdsNative;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

/** The sticker and ads APIs (plain JSON) against the stub server. */
public class PlainApisTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @Test
    public void stickersComeAsAListACountAndAZipOfThem() throws Exception {
        int count = PhotoEditorApiService.INSTANCE.apis().getStickerFileCount().blockingFirst().getData().get(0);
        assertEquals(count, PhotoEditorApiService.INSTANCE.apis().getAllStickers().blockingFirst().getData().size());

        String zipUrl = PhotoEditorApiService.INSTANCE.apis().getStickerZip().blockingFirst().getData().get(0);
        int entries = 0;
        try (InputStream in = new URL(zipUrl).openStream(); ZipInputStream zip = new ZipInputStream(in)) {
            while (zip.getNextEntry() != null) entries++;
        }
        assertEquals(count, entries);
    }

    @Test
    public void theHouseAdsLeaveTheAskingAppOut() {
        List<AdsNative> ads = AdsApiService.INSTANCE.apis().getNativeAd("vn.telladex.blackpink_wallpaper").blockingFirst().getData();
        assertEquals(1, ads.size());
        AdsNative ad = ads.get(0);
        assertTrue(ad.getAppIcon().startsWith(System.getProperty("wallpaper.server")));
        assertTrue(ad.getAppRateCount() > 0);

        assertTrue(AdsApiService.INSTANCE.apis().getNativeAd(ad.getAppPackage()).blockingFirst().getData().isEmpty());
    }
}

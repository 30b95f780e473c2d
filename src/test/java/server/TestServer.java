package server;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The stub server for tests: started once (per class loader) on a free loopback port, with the
 * app pointed at it through the wallpaper.server property.
 */
public final class TestServer {
    private static StubServer server;

    public static synchronized String start() throws IOException {
        if (server == null) server = StubServer.start(0);
        System.setProperty("wallpaper.server", server.url());
        return server.url();
    }

    /** Subscribes to output, runs call, then waits (running the main looper) for count values. */
    public static <T> List<T> values(Observable<T> output, int count, Runnable call) {
        TestObserver<T> observer = output.test();
        call.run();
        waitUntil(() -> observer.valueCount() >= count);
        assertTrue("expected " + count + " values, got " + observer.values(), observer.valueCount() >= count);
        return observer.values();
    }

    /** Runs the main looper until the condition holds (15 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The seed rating of an item of a data file: the average of its rateCount rates and rate. */
    public static float averageWith(String dataFile, String itemsKey, int id, float rate) throws IOException {
        try (Reader reader = new FileReader("stubs/server/data/" + dataFile)) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray(itemsKey)) {
                JsonObject json = element.getAsJsonObject();
                if (json.get("id").getAsInt() == id) {
                    int count = json.get("rateCount").getAsInt();
                    return (float) ((json.get("rate").getAsDouble() * count + rate) / (count + 1));
                }
            }
        }
        throw new AssertionError("no item " + id + " in " + dataFile);
    }
}

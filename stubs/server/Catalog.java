/*
 * Part of the stand-in for the app's servers (see StubServer): the data of one wallpaper API
 * (the image one or the live one) and the answers computed from it.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BiConsumer;

final class Catalog {

    /** One image or live wallpaper; rate/rateCount are the seed ratings of the data file. */
    static final class Item {
        int id;
        int cId;
        String timestamp;
        float rate;
        int rateCount;
        long viewCount;
        final Map<String, Float> deviceRates = new HashMap<>();

        float averageRate() {
            double sum = (double) rate * rateCount;
            for (float r : deviceRates.values()) sum += r;
            int count = rateCount + deviceRates.size();
            return count == 0 ? 0 : (float) (sum / count);
        }
    }

    private final List<Map<String, Object>> categories = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();
    /** Writes the media fields (urls / names) of an item into its answer. */
    private final BiConsumer<Item, Map<String, Object>> media;
    private final Random random = new Random();

    Catalog(JsonObject data, String itemsKey, BiConsumer<Integer, Map<String, Object>> categoryImage,
            BiConsumer<Item, Map<String, Object>> media) {
        this.media = media;
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject json = element.getAsJsonObject();
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("cId", json.get("cId").getAsInt());
            category.put("cName", json.get("cName").getAsString());
            categoryImage.accept(json.get("cId").getAsInt(), category);
            category.put("appId", 2);
            category.put("timestamp", json.get("timestamp").getAsString());
            categories.add(category);
        }
        for (JsonElement element : data.getAsJsonArray(itemsKey)) {
            JsonObject json = element.getAsJsonObject();
            Item item = new Item();
            item.id = json.get("id").getAsInt();
            item.cId = json.get("cId").getAsInt();
            item.timestamp = json.get("timestamp").getAsString();
            item.rate = json.get("rate").getAsFloat();
            item.rateCount = json.get("rateCount").getAsInt();
            item.viewCount = json.get("viewCount").getAsLong();
            items.add(item);
        }
    }

    List<Item> items() {
        return items;
    }

    List<Integer> categoryIds() {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> category : categories) ids.add((Integer) category.get("cId"));
        return ids;
    }

    /** APICategory.php: the categories, highest cId first. */
    synchronized List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<>(categories);
        list.sort(Comparator.comparing((Map<String, Object> category) -> (Integer) category.get("cId")).reversed());
        return list;
    }

    /**
     * APIImage.php by type: 2 images of category cId, 3 newest, 4 top rating, 5 random, 6 all,
     * 7 view count + 1 (imageId), 8 top viewing, 9 the images of imageIdArr ("5,8,13").
     * Returns null for a type it does not know.
     */
    synchronized List<Map<String, Object>> images(int type, Map<String, String> params) {
        List<Item> list = new ArrayList<>(items);
        Comparator<Item> byIdDesc = Comparator.comparingInt((Item item) -> item.id).reversed();
        switch (type) {
            case 2:
                int cId = Integer.parseInt(params.get("cId"));
                list.removeIf(item -> item.cId != cId);
                list.sort(byIdDesc);
                break;
            case 3:
                list.sort(Comparator.comparing((Item item) -> item.timestamp).reversed().thenComparing(byIdDesc));
                break;
            case 4:
                list.sort(Comparator.comparingDouble(Item::averageRate).reversed().thenComparing(byIdDesc));
                break;
            case 5:
                Collections.shuffle(list, random);
                break;
            case 6:
                list.sort(byIdDesc);
                break;
            case 7:
                list = find(params.get("imageId"));
                for (Item item : list) item.viewCount++;
                break;
            case 8:
                list.sort(Comparator.comparingLong((Item item) -> item.viewCount).reversed().thenComparing(byIdDesc));
                break;
            case 9:
                list = find(params.get("imageIdArr"));
                break;
            default:
                return null;
        }
        return answer(list);
    }

    /** APIRating.php type 1: the device's rate of the image; answers the image with its average. */
    synchronized List<Map<String, Object>> rate(String deviceId, String imageId, String rate) {
        List<Item> list = find(imageId);
        for (Item item : list) item.deviceRates.put(deviceId == null ? "" : deviceId, Float.parseFloat(rate));
        return answer(list);
    }

    /** The items of the comma separated ids, in that order, unknown ids left out. */
    private List<Item> find(String ids) {
        List<Item> found = new ArrayList<>();
        if (ids == null) return found;
        for (String id : new LinkedHashSet<>(List.of(ids.split(",")))) {
            for (Item item : items) {
                if (id.trim().equals(String.valueOf(item.id))) found.add(item);
            }
        }
        return found;
    }

    private List<Map<String, Object>> answer(List<Item> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item item : list) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", item.id);
            media.accept(item, json);
            json.put("cId", item.cId);
            json.put("appId", 2);
            json.put("timestamp", item.timestamp);
            json.put("rate", item.averageRate());
            json.put("viewCount", item.viewCount);
            out.add(json);
        }
        return out;
    }
}

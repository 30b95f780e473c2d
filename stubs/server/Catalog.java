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
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> category = new LinkedHashMap<>();
            category.put("cId", o.get("cId").getAsInt());
            category.put("cName", o.get("cName").getAsString());
            categoryImage.accept(o.get("cId").getAsInt(), category);
            category.put("appId", 2);
            category.put("timestamp", o.get("timestamp").getAsString());
            categories.add(category);
        }
        for (JsonElement e : data.getAsJsonArray(itemsKey)) {
            JsonObject o = e.getAsJsonObject();
            Item item = new Item();
            item.id = o.get("id").getAsInt();
            item.cId = o.get("cId").getAsInt();
            item.timestamp = o.get("timestamp").getAsString();
            item.rate = o.get("rate").getAsFloat();
            item.rateCount = o.get("rateCount").getAsInt();
            item.viewCount = o.get("viewCount").getAsLong();
            items.add(item);
        }
    }

    List<Item> items() {
        return items;
    }

    List<Integer> categoryIds() {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> c : categories) ids.add((Integer) c.get("cId"));
        return ids;
    }

    /** APICategory.php: the categories, highest cId first. */
    synchronized List<Map<String, Object>> categories() {
        List<Map<String, Object>> list = new ArrayList<>(categories);
        list.sort(Comparator.comparing((Map<String, Object> c) -> (Integer) c.get("cId")).reversed());
        return list;
    }

    /**
     * APIImage.php by type: 2 images of category cId, 3 newest, 4 top rating, 5 random, 6 all,
     * 7 view count + 1 (imageId), 8 top viewing, 9 the images of imageIdArr ("5,8,13").
     * Returns null for a type it does not know.
     */
    synchronized List<Map<String, Object>> images(int type, Map<String, String> params) {
        List<Item> list = new ArrayList<>(items);
        Comparator<Item> byIdDesc = Comparator.comparingInt((Item i) -> i.id).reversed();
        switch (type) {
            case 2:
                int cId = Integer.parseInt(params.get("cId"));
                list.removeIf(i -> i.cId != cId);
                list.sort(byIdDesc);
                break;
            case 3:
                list.sort(Comparator.comparing((Item i) -> i.timestamp).reversed().thenComparing(byIdDesc));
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
                for (Item i : list) i.viewCount++;
                break;
            case 8:
                list.sort(Comparator.comparingLong((Item i) -> i.viewCount).reversed().thenComparing(byIdDesc));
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
        for (Item i : list) i.deviceRates.put(deviceId == null ? "" : deviceId, Float.parseFloat(rate));
        return answer(list);
    }

    /** The items of the comma separated ids, in that order, unknown ids left out. */
    private List<Item> find(String ids) {
        List<Item> found = new ArrayList<>();
        if (ids == null) return found;
        for (String id : new LinkedHashSet<>(List.of(ids.split(",")))) {
            for (Item i : items) {
                if (id.trim().equals(String.valueOf(i.id))) found.add(i);
            }
        }
        return found;
    }

    private List<Map<String, Object>> answer(List<Item> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Item i : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", i.id);
            media.accept(i, m);
            m.put("cId", i.cId);
            m.put("appId", 2);
            m.put("timestamp", i.timestamp);
            m.put("rate", i.averageRate());
            m.put("viewCount", i.viewCount);
            out.add(m);
        }
        return out;
    }
}

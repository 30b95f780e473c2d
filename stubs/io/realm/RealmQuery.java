// Stand-in for the Realm database (io.realm), whose core is native Android code and cannot load here:
// a small store kept as one JSON file per configuration name in the app's files folder.
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Conditions joined with AND over one class's rows, or over the rows (and order) of the results
 * it was made from.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean test(JsonElement value);
    }

    final Realm realm;
    final Class<E> clazz;
    final RealmStore.Model model;
    private final RealmResults<E> source;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.model = RealmStore.model(clazz);
        this.source = source;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        model.checkField(fieldName);
        fieldNames.add(fieldName);
        conditions.add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        // A value whose type differs from the field's, such as an Integer against a String field,
        // just never matches here, while Realm throws IllegalArgumentException for the type
        // mismatch.
        return add(fieldName, v -> RealmStore.sameValue(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        // Here Case.INSENSITIVE folds every letter, while Realm folds only Latin-1 letters and
        // compares other characters exactly.
        if (casing == Case.INSENSITIVE && value != null) {
            return add(fieldName, v -> !RealmStore.isNull(v) && v.getAsString().equalsIgnoreCase(value));
        }
        return add(fieldName, v -> RealmStore.sameValue(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> !RealmStore.sameValue(v, value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, (Object[]) values);
    }

    private RealmQuery<E> in(String fieldName, Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, v -> {
            for (Object value : values) {
                if (RealmStore.sameValue(v, value)) return true;
            }
            return false;
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null) throw new IllegalArgumentException("Non-null 'value' required.");
        if (casing == Case.INSENSITIVE) {
            String lower = value.toLowerCase(Locale.ROOT);
            return add(fieldName, v -> !RealmStore.isNull(v) && v.getAsString().toLowerCase(Locale.ROOT).contains(lower));
        }
        return add(fieldName, v -> !RealmStore.isNull(v) && v.getAsString().contains(value));
    }

    /** Live results: they run this query again whenever the data they read has changed. */
    public RealmResults<E> findAll() {
        realm.checkOpen();
        RealmQuery<E> copy = new RealmQuery<>(realm, clazz, source);
        copy.fieldNames.addAll(fieldNames);
        copy.conditions.addAll(conditions);
        return new RealmResults<>(copy, null, null);
    }

    public E findFirst() {
        Map<Long, JsonObject> rows = realm.table(model).rows;
        List<Long> ids = rowIds(rows);
        if (ids.isEmpty()) return null;
        return realm.managed(model, ids.get(0), rows.get(ids.get(0)));
    }

    public long count() {
        return rowIds(realm.table(model).rows).size();
    }

    /** The ids of the matching rows, in the order of the source results or else of insertion. */
    List<Long> rowIds(Map<Long, JsonObject> rows) {
        Iterable<Long> candidates = source != null ? source.rowIds() : new ArrayList<>(rows.keySet());
        List<Long> ids = new ArrayList<>();
        for (Long id : candidates) {
            JsonObject row = rows.get(id);
            if (row != null && matches(row)) ids.add(id);
        }
        return ids;
    }

    private boolean matches(JsonObject row) {
        for (int i = 0; i < conditions.size(); i++) {
            if (!conditions.get(i).test(row.get(fieldNames.get(i)))) return false;
        }
        return true;
    }
}

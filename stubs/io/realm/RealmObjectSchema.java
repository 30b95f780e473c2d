// Stand-in for the Realm database (io.realm), whose core is native Android code and cannot load here:
// a small store kept as one JSON file per configuration name in the app's files folder.
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The fields of one stored class; a field added during a migration gets its default in every row. */
public class RealmObjectSchema {
    private final String className;
    private final RealmStore.Table table;

    RealmObjectSchema(String className, RealmStore.Table table) {
        this.className = className;
        this.table = table;
    }

    public boolean hasField(String fieldName) {
        return table.fields.contains(fieldName);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (hasField(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        List<FieldAttribute> list = Arrays.asList(attributes);
        boolean required = fieldType.isPrimitive() || list.contains(FieldAttribute.REQUIRED) || list.contains(FieldAttribute.PRIMARY_KEY);
        JsonElement initial = required ? defaultValue(fieldType) : JsonNull.INSTANCE;
        table.fields.add(fieldName);
        // Rows are shared with the last commit: each is replaced by a changed copy.
        for (Map.Entry<Long, JsonObject> entry : table.rows.entrySet()) {
            JsonObject row = entry.getValue().deepCopy();
            row.add(fieldName, initial);
            entry.setValue(row);
        }
        return this;
    }

    private static JsonElement defaultValue(Class<?> type) {
        if (type == boolean.class || type == Boolean.class) return new JsonPrimitive(false);
        if (type == String.class) return new JsonPrimitive("");
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) return new JsonPrimitive(0);
        return JsonNull.INSTANCE;
    }
}

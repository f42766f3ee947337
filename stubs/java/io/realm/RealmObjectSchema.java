// Stand-in for one class of Realm's schema (io.realm): a new field gets its default value in
// every stored row of the stand-in Realm.
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RealmObjectSchema {
    private final JsonArray rows;

    RealmObjectSchema(JsonArray rows) {
        this.rows = rows;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        for (JsonElement row : rows) {
            JsonObject object = row.getAsJsonObject();
            if (object.has(fieldName)) {
                continue;
            }
            if (fieldType == boolean.class) {
                object.addProperty(fieldName, false);
            } else if (fieldType.isPrimitive()) {
                object.addProperty(fieldName, 0);
            }
        }
        return this;
    }
}

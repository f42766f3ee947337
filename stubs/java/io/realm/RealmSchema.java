// Stand-in for Realm's schema (io.realm), over the stored JSON rows of the stand-in Realm: each
// class is a table of rows named by its simple name.
package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class RealmSchema {
    private final JsonObject tables;

    RealmSchema(JsonObject tables) {
        this.tables = tables;
    }

    public RealmObjectSchema create(String className) {
        return get(className);
    }

    // A table the stored file lacks is added empty.
    public RealmObjectSchema get(String className) {
        if (!tables.has(className)) {
            tables.add(className, new JsonArray());
        }
        return new RealmObjectSchema(tables.getAsJsonArray(className));
    }
}

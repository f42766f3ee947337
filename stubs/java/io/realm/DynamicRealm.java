// Stand-in for Realm's untyped view of a store during a migration (io.realm): it gives the schema
// of the stored JSON rows that the stand-in Realm is about to load.
package io.realm;

import com.google.gson.JsonObject;

public class DynamicRealm {
    private final JsonObject tables;

    DynamicRealm(JsonObject tables) {
        this.tables = tables;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(tables);
    }
}

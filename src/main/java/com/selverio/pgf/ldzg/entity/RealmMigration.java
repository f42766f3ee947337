/*
 * Upgrades an existing Realm schema in steps. From version 0 it creates the RemindTimeBean table
 * and adds newState to HeartRateEntity. From version 1 it adds isExample to RemindTimeBean.
 */
package com.selverio.pgf.ldzg.entity;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmMigration implements io.realm.RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        if (oldVersion == 0) {
            // These field names and types must match RemindTimeBean's declared fields; isExample
            // is left to the version-1 step.
            RealmObjectSchema remindEntity = schema.create("RemindTimeBean");
            remindEntity.addField("createTime", long.class)
                    .addField("name", String.class)
                    .addField("moment", int.class)
                    .addField("time", String.class)
                    .addField("frequency", String.class)
                    .addField("isRemind", boolean.class);

            RealmObjectSchema heartRateEntity = schema.get("HeartRateEntity");
            heartRateEntity.addField("newState", int.class);
            // Incrementing lets the following block run in the same call, so a version-0 database
            // receives both steps in order.
            oldVersion++;
        }
        // Step from version 1 to 2, also after the step above.
        if (oldVersion == 1) {
            // RemindTimeBean's isExample field, which saveToDatabase always sets, depends on this
            // column.
            schema.get("RemindTimeBean").addField("isExample", boolean.class);
        }
    }
}

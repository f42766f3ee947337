// Stand-in for Realm's configuration (io.realm): the schema version, the classes named by the
// module's @RealmModule, and the migration that the stand-in Realm runs on an older stored file.
package io.realm;

import io.realm.annotations.RealmModule;

public class RealmConfiguration {
    final long schemaVersion;
    final Class<?>[] classes;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
        classes = builder.classes;
        migration = builder.migration;
    }

    public static class Builder {
        private long schemaVersion;
        private Class<?>[] classes = new Class<?>[0];
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule) {
            classes = baseModule.getClass().getAnnotation(RealmModule.class).classes();
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

// Stand-in for the Realm object store (io.realm), whose native library loads only on Android and
// whose accessors come from a Gradle-only bytecode plugin. Written from the app's callers: it keeps
// the app's objects themselves in memory, shared by every instance in the process, and on each
// commit saves them as JSON (Gson) to <files dir>/default.realm.json, reloaded after Realm.init.
// Like Realm, it counts the instances that are open, and a closed instance can't be used.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Gson GSON = new Gson();

    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    // The open store: rows by class, loaded from the file on first use after init.
    private static Map<Class<?>, List<RealmObject>> tables;
    private static int openInstances;

    private boolean closed;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
        tables = null;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
        tables = null;
    }

    public static synchronized Realm getDefaultInstance() {
        tables();
        openInstances++;
        return new Realm();
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    // The stand-in has one store, so every instance open is of the default configuration.
    public static synchronized int getGlobalInstanceCount(RealmConfiguration configuration) {
        return openInstances;
    }

    public void close() {
        synchronized (Realm.class) {
            if (!closed) {
                closed = true;
                openInstances--;
            }
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static Map<Class<?>, List<RealmObject>> tables() {
        if (tables == null) {
            open();
        }
        return tables;
    }

    private static File file() {
        return new File(filesDir, "default.realm.json");
    }

    private static void open() {
        RealmConfiguration config = defaultConfiguration;
        JsonObject rows = new JsonObject();
        boolean migrated = false;
        if (file().exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file()), StandardCharsets.UTF_8)) {
                JsonObject stored = JsonParser.parseReader(reader).getAsJsonObject();
                rows = stored.getAsJsonObject("tables");
                long version = stored.get("schemaVersion").getAsLong();
                if (version < config.schemaVersion && config.migration != null) {
                    config.migration.migrate(new DynamicRealm(rows), version, config.schemaVersion);
                    migrated = true;
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        tables = new LinkedHashMap<>();
        for (Class<?> clazz : config.classes) {
            List<RealmObject> list = new ArrayList<>();
            JsonArray stored = rows.getAsJsonArray(clazz.getSimpleName());
            if (stored != null) {
                for (JsonElement row : stored) {
                    list.add((RealmObject) GSON.fromJson(row, clazz));
                }
            }
            tables.put(clazz, list);
        }
        if (migrated) {
            save();
        }
    }

    private static void save() {
        JsonObject rows = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            JsonArray list = new JsonArray();
            for (RealmObject row : table.getValue()) {
                list.add(GSON.toJsonTree(row));
            }
            rows.add(table.getKey().getSimpleName(), list);
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("schemaVersion", defaultConfiguration.schemaVersion);
        stored.add("tables", rows);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file()), StandardCharsets.UTF_8)) {
            GSON.toJson(stored, writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Rows of one class, copied so a query never sees another thread's change half done.
    static synchronized <E extends RealmObject> List<E> rows(Class<E> clazz) {
        List<E> copy = new ArrayList<>();
        for (RealmObject row : tables().get(clazz)) {
            copy.add(clazz.cast(row));
        }
        return copy;
    }

    static synchronized void delete(Collection<? extends RealmObject> rows) {
        for (RealmObject row : rows) {
            tables().get(row.getClass()).remove(row);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    // Writes go straight to the shared objects; the commit is what makes them last.
    public void beginTransaction() {
        checkOpen();
    }

    public void commitTransaction() {
        checkOpen();
        synchronized (Realm.class) {
            tables();
            save();
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkOpen();
        E object;
        try {
            object = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        synchronized (Realm.class) {
            tables().get(clazz).add(object);
        }
        return object;
    }

    // The entities have no primary key, so an object not yet stored is added.
    public void insertOrUpdate(RealmObject object) {
        checkOpen();
        synchronized (Realm.class) {
            List<RealmObject> table = tables().get(object.getClass());
            if (!table.contains(object)) {
                table.add(object);
            }
        }
    }
}

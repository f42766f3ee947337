// Stand-in for Realm's query (io.realm): conditions and the sort name fields of the app's
// objects, which the stand-in Realm keeps; the fields are read by reflection when findAll runs.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Keeps conditions as predicates on reflected fields and tests them on a copy of the stored rows
 * only in findAll, which keeps rows passing all conditions and sorts by the one sort field if set.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<Predicate<E>> conditions = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        // A null value throws NullPointerException here, whereas Realm's equalTo matches null
        // fields.
        return add(fieldName, v -> ((Number) v).longValue() == value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> ((Number) v).longValue() == value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> value.equals(v));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> ((Number) v).longValue() >= value);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(fieldName, v -> ((Number) v).longValue() < value);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        this.sortField = field(fieldName);
        this.sortOrder = sortOrder;
        return this;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        Field field = field(fieldName);
        conditions.add(row -> test.test(value(field, row)));
        return this;
    }

    private Field field(String fieldName) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName(), e);
        }
    }

    private static Object value(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E row : Realm.rows(clazz)) {
            boolean matches = true;
            for (Predicate<E> condition : conditions) {
                matches = matches && condition.test(row);
            }
            if (matches) {
                found.add(row);
            }
        }
        if (sortField != null) {
            Collections.sort(found, (a, b) -> {
                int order = ((Comparable<Object>) value(sortField, a)).compareTo(value(sortField, b));
                return sortOrder == Sort.DESCENDING ? -order : order;
            });
        }
        return new RealmResults<>(found);
    }

    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }
}

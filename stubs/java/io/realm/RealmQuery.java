/*
 * Stand-in for Realm's RealmQuery (Realm's library is native Android code that cannot run on a
 * JVM): conditions and sort orders on the models' fields, named as declared in the model and read
 * by reflection, evaluated over the stored objects of the in-memory store.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> modelClass;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> modelClass) {
        this.realm = realm;
        this.modelClass = modelClass;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(modelClass, fieldName);
        sortFields.add(fieldName);
        sortOrders.add(sortOrder);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (RealmObject row : realm.store().rows(modelClass)) {
            boolean matches = true;
            for (Predicate<Object> condition : conditions) matches &= condition.test(row);
            if (matches) found.add((E) row);
        }
        RealmResults.order(found, modelClass, sortFields.toArray(new String[0]), sortOrders.toArray(new Sort[0]));
        return new RealmResults<>(modelClass, found);
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        Field f = RealmStore.field(modelClass, fieldName);
        conditions.add(row -> test.test(RealmStore.get(f, row)));
        return this;
    }
}

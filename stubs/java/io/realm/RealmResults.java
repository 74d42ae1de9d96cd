/*
 * Stand-in for Realm's RealmResults (Realm's library is native Android code that cannot run on a
 * JVM): the stored objects a query found, as a list taken when the query ran (it does not follow
 * later changes). Sorting gives new results, stable, with nulls first in ascending order.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {
    private final Class<?> modelClass;

    RealmResults(Class<?> modelClass, Collection<E> rows) {
        super(rows);
        this.modelClass = modelClass;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        List<E> sorted = new ArrayList<>(this);
        order(sorted, modelClass, fieldNames, sortOrders);
        return new RealmResults<>(modelClass, sorted);
    }

    @SuppressWarnings("unchecked")
    static <E> void order(List<E> rows, Class<?> modelClass, String[] fieldNames, Sort[] sortOrders) {
        Comparator<E> comparator = null;
        for (int i = 0; i < fieldNames.length; i++) {
            Field f = RealmStore.field(modelClass, fieldNames[i]);
            Comparator<E> byField = (a, b) -> {
                Object x = RealmStore.get(f, a);
                Object y = RealmStore.get(f, b);
                if (x == null || y == null) return x == y ? 0 : x == null ? -1 : 1;
                return ((Comparable<Object>) x).compareTo(y);
            };
            if (sortOrders[i] == Sort.DESCENDING) byField = byField.reversed();
            comparator = comparator == null ? byField : comparator.thenComparing(byField);
        }
        if (comparator != null) rows.sort(comparator);
    }
}

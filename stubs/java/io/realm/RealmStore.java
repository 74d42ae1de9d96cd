/*
 * Part of the stand-in for Realm (io.realm), whose library is native Android code that cannot run
 * on a JVM: the in-memory store behind the Realm instances. Per model class it keeps the stored
 * ("managed") instances themselves, so queries hand out the stored objects, and a change made to
 * one of them inside a transaction is the stored state. Models are read and written through their
 * declared fields by reflection (static and transient fields are not stored). Writes are serialized
 * by a write lock held for the length of a transaction; a failed transaction is rolled back.
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<RealmObject>> undoTables;
    private Map<RealmObject, Object[]> undoValues;

    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> c = t; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    list.add(f);
                }
            }
            return list;
        });
    }

    static Field field(Class<?> type, String name) {
        for (Field f : fields(type)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Field '" + name + "' does not exist in class " + type.getSimpleName());
    }

    static Field primaryKey(Class<?> type) {
        for (Field f : fields(type)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Field f, Object target) {
        try {
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object target, Object value) {
        try {
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object newInstance(Class<?> type) {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a constructor without arguments", e);
        }
    }

    /** A detached deep copy of a value: models and lists are copied, everything else shared. */
    static Object detach(Object value, Map<Object, Object> done) {
        if (value instanceof RealmObject) {
            Object copy = done.get(value);
            if (copy != null) return copy;
            copy = newInstance(value.getClass());
            done.put(value, copy);
            for (Field f : fields(value.getClass())) set(f, copy, detach(get(f, value), done));
            return copy;
        }
        if (value instanceof List) {
            RealmList<Object> copy = new RealmList<>();
            for (Object item : (List<?>) value) copy.add(detach(item, done));
            return copy;
        }
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    synchronized List<RealmObject> rows(Class<?> type) {
        return new ArrayList<>(table(type));
    }

    private List<RealmObject> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    RealmObject find(Class<?> type, Field key, Object value) {
        for (RealmObject row : table(type)) if (Objects.equals(get(key, row), value)) return row;
        return null;
    }

    void begin() {
        if (writeLock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction");
        writeLock.lock();
        synchronized (this) {
            undoTables = new LinkedHashMap<>();
            undoValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> e : tables.entrySet()) {
                undoTables.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (RealmObject row : e.getValue()) {
                    List<Field> fs = fields(row.getClass());
                    Object[] saved = new Object[fs.size() * 2];
                    for (int i = 0; i < fs.size(); i++) {
                        saved[2 * i] = get(fs.get(i), row);
                        if (saved[2 * i] instanceof List) saved[2 * i + 1] = new ArrayList<>((List<?>) saved[2 * i]);
                    }
                    undoValues.put(row, saved);
                }
            }
        }
    }

    void commit() {
        undoTables = null;
        undoValues = null;
        writeLock.unlock();
    }

    @SuppressWarnings("unchecked")
    synchronized void cancel() {
        for (List<RealmObject> rows : tables.values()) for (RealmObject row : rows) row.realmValid = false;
        tables.clear();
        tables.putAll(undoTables);
        for (Map.Entry<RealmObject, Object[]> e : undoValues.entrySet()) {
            RealmObject row = e.getKey();
            List<Field> fs = fields(row.getClass());
            for (int i = 0; i < fs.size(); i++) {
                Object value = e.getValue()[2 * i];
                set(fs.get(i), row, value);
                if (value instanceof List) {
                    ((List<Object>) value).clear();
                    ((List<Object>) value).addAll((List<Object>) e.getValue()[2 * i + 1]);
                }
            }
            row.realmStore = this;
            row.realmValid = true;
        }
        commit();
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Insert-or-update of an object graph: a model with a @PrimaryKey updates the stored row with
     * that key in place (or adds one), a model without one is added as a new row, and links and
     * lists point to the stored rows. An object already stored here is its own row.
     */
    @SuppressWarnings("unchecked")
    synchronized RealmObject put(RealmObject source, Map<Object, Object> done) {
        Object known = done.get(source);
        if (known != null) return (RealmObject) known;
        Class<?> type = source.getClass();
        Field key = primaryKey(type);
        boolean stored = source.realmStore == this && source.realmValid;
        RealmObject row = stored ? source : key == null ? null : find(type, key, get(key, source));
        if (row == null) {
            row = (RealmObject) newInstance(type);
            row.realmStore = this;
            row.realmValid = true;
            table(type).add(row);
        }
        done.put(source, row);
        for (Field f : fields(type)) {
            Object value = get(f, source);
            if (value instanceof RealmObject) {
                value = put((RealmObject) value, done);
            } else if (value instanceof List) {
                List<Object> items = new ArrayList<>((List<Object>) value);
                List<Object> list = stored ? (List<Object>) value : new RealmList<>();
                list.clear();
                for (Object item : items) list.add(item instanceof RealmObject ? put((RealmObject) item, done) : item);
                value = list;
            } else if (value instanceof Date && !stored) {
                value = new Date(((Date) value).getTime());
            }
            set(f, row, value);
        }
        return row;
    }

    /** Removes one row; links to it become null and it leaves every list that held it. */
    synchronized void delete(RealmObject row) {
        table(row.getClass()).removeIf(r -> r == row);
        row.realmValid = false;
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject other : rows) {
                for (Field f : fields(other.getClass())) {
                    Object value = get(f, other);
                    if (value == row) set(f, other, null);
                    else if (value instanceof List) ((List<?>) value).removeIf(item -> item == row);
                }
            }
        }
    }

    synchronized void deleteAll() {
        for (List<RealmObject> rows : tables.values()) for (RealmObject row : rows) row.realmValid = false;
        tables.clear();
    }
}

/*
 * Stand-in for Realm (io.realm.Realm), whose library is native Android code that cannot run on a
 * JVM: an in-memory object store (see RealmStore). Every instance opened in one process shares the
 * same store, which lives as long as the application: Realm.init with a new application starts an
 * empty one. Transactions run on the calling thread; executeTransactionAsync runs its transaction
 * at once on its own instance and delivers OnSuccess afterwards through the calling thread's
 * Looper (the main Looper for a thread without one), as Realm delivers it.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * getInstance builds a new Realm each call and close only marks that one instance closed, unlike
 * Realm, which caches instances per thread and configuration and counts references.
 * executeTransactionAsync has committed before it returns, where Realm runs the transaction on a
 * background thread. When the transaction fails, the exception is rethrown on the caller's Looper
 * wrapped in IllegalStateException, and OnSuccess is skipped. Only RealmObject subclasses are
 * accepted by where, insertOrUpdate and createObjectFromJson, while Realm also takes classes that
 * implement RealmModel directly. createObjectFromJson parses the JSON with Gson.
 */
public class Realm {
    private static final Gson GSON = new Gson();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static RealmStore store;

    private final RealmConfiguration configuration;
    private final RealmStore instanceStore;
    private boolean closed;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.instanceStore = store;
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != applicationContext) {
            applicationContext = app;
            defaultConfiguration = null;
            store = new RealmStore();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        return getInstance(defaultConfiguration != null ? defaultConfiguration : new RealmConfiguration.Builder().build());
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        if (applicationContext == null) throw new IllegalStateException("Call `Realm.init(Context)` before opening a Realm.");
        return new Realm(configuration, store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> modelClass) {
        checkOpen();
        if (!configuration.allowQueriesOnUiThread && isUiThread()) {
            throw new IllegalStateException("Queries on the UI thread have been disabled in the RealmConfiguration.");
        }
        if (!RealmObject.class.isAssignableFrom(modelClass)) throw new IllegalArgumentException(modelClass + " is not a Realm model");
        return new RealmQuery<>(this, modelClass);
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (!configuration.allowWritesOnUiThread && isUiThread()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled in the RealmConfiguration.");
        }
        run(transaction);
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        checkOpen();
        Looper looper = Looper.myLooper();
        Handler caller = new Handler(looper != null ? looper : Looper.getMainLooper());
        Realm own = new Realm(configuration, instanceStore);
        try {
            own.run(transaction);
        } catch (RuntimeException e) {
            caller.post(() -> {
                throw new IllegalStateException("Async transaction failed", e);
            });
            return;
        } finally {
            own.close();
        }
        if (onSuccess != null) caller.post(onSuccess::onSuccess);
    }

    private void run(Transaction transaction) {
        instanceStore.begin();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            instanceStore.cancel();
            throw e;
        }
        instanceStore.commit();
    }

    public void insertOrUpdate(RealmModel object) {
        Map<Object, Object> done = new IdentityHashMap<>();
        instanceStore.put(writable(object), done);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) instanceStore.put(writable(object), done);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E createObjectFromJson(Class<E> modelClass, String json) {
        checkOpen();
        instanceStore.checkWrite();
        E parsed = GSON.fromJson(json, modelClass);
        if (parsed == null) return null;
        Field key = RealmStore.primaryKey(modelClass);
        if (key != null && instanceStore.find(modelClass, key, RealmStore.get(key, parsed)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + RealmStore.get(key, parsed));
        }
        return (E) instanceStore.put(writable(parsed), new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        return (E) RealmStore.detach(stored(object), new IdentityHashMap<>());
    }

    /** Detached deep copies, in order; a null collection gives an empty list. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> copies = new ArrayList<>();
        if (objects == null) return copies;
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) copies.add((E) RealmStore.detach(stored(object), done));
        return copies;
    }

    public void deleteAll() {
        checkOpen();
        instanceStore.checkWrite();
        instanceStore.deleteAll();
    }

    public void close() {
        closed = true;
    }

    RealmStore store() {
        checkOpen();
        return instanceStore;
    }

    private RealmObject writable(Object object) {
        checkOpen();
        instanceStore.checkWrite();
        if (!(object instanceof RealmObject)) throw new IllegalArgumentException("Only Realm models can be stored: " + object);
        return (RealmObject) object;
    }

    private RealmObject stored(Object object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realmStore == null || !((RealmObject) object).realmValid) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (RealmObject) object;
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    private static boolean isUiThread() {
        return Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}

/*
 * Maps the BatchModel entity onto one row of the "class_BatchModel" table, whose three columns are
 * lists of links to rows of the Log table. Instance accessors read and write through a ProxyState
 * (the owning Realm plus the backing row) and the column indices held in BatchModelColumnInfo, and
 * getters keep the RealmList wrappers they create. Static helpers declare the schema and table,
 * check an existing table against the three expected LIST columns, build objects from JSON, copy
 * unmanaged graphs into a Realm, write rows straight through native table pointers, and make
 * detached copies down to a depth limit. For each Log element they call the matching LogRealmProxy
 * method, passing along the same cache so that shared or cyclic references resolve to one row or
 * copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import br.com.brisavo.model.entity.Log;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchModelRealmProxy extends br.com.brisavo.model.entity.BatchModel
    implements RealmObjectProxy, BatchModelRealmProxyInterface {

    /**
     * Holds the column index of each of the three list fields for one table, so accessors never
     * look columns up by name at access time. The index values are only meaningful for the table
     * they were resolved against.
     */
    static final class BatchModelColumnInfo extends ColumnInfo
        implements Cloneable {

        public long saveDownloadIndex;
        public long downloadIndex;
        public long streamingIndex;

        /**
         * Resolves each field's column index by name through getValidColumnIndex against the given
         * table and records the same name-to-index pairs in a map. The map is sized for exactly
         * the three fields.
         */
        BatchModelColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.saveDownloadIndex = getValidColumnIndex(path, table, "BatchModel", "saveDownload");
            indicesMap.put("saveDownload", this.saveDownloadIndex);
            this.downloadIndex = getValidColumnIndex(path, table, "BatchModel", "download");
            indicesMap.put("download", this.downloadIndex);
            this.streamingIndex = getValidColumnIndex(path, table, "BatchModel", "streaming");
            indicesMap.put("streaming", this.streamingIndex);

            // Publishes the name-to-index map to the ColumnInfo base so the indices can also be
            // found by field name.
            setIndicesMap(indicesMap);
        }

        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast throws ClassCastException if other is a different ColumnInfo subtype, so
            // callers must only pass column info built for this same model. The copied map is
            // shared with other, not duplicated.
            final BatchModelColumnInfo otherInfo = (BatchModelColumnInfo) other;
            this.saveDownloadIndex = otherInfo.saveDownloadIndex;
            this.downloadIndex = otherInfo.downloadIndex;
            this.streamingIndex = otherInfo.streamingIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        @Override
        public final BatchModelColumnInfo clone() {
            // Relies on the base clone, so the long index fields are copied by value into the new
            // instance.
            return (BatchModelColumnInfo) super.clone();
        }

    }
    /**
     * Set once in injectObjectContext from the construction context; every accessor uses it to
     * turn a field into a column index of the backing row.
     */
    private BatchModelColumnInfo columnInfo;
    /**
     * Stays null until injectObjectContext runs. Java runs a superclass constructor before this
     * class's constructor body, so any accessor invoked during that phase sees null here; each
     * accessor therefore injects the context on demand.
     */
    private ProxyState<br.com.brisavo.model.entity.BatchModel> proxyState;
    /**
     * Wrappers around the row's link lists, created on the first getter call and then returned on
     * every later call; nothing in this class resets them.
     */
    private RealmList<Log> saveDownloadRealmList;
    private RealmList<Log> downloadRealmList;
    private RealmList<Log> streamingRealmList;
    /**
     * Field names in column order, exposed read-only through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("saveDownload");
        fieldNames.add("download");
        fieldNames.add("streaming");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Injects the context only if an accessor has not already done so, then ends the construction
     * phase. From that point the setters no longer apply the default-value and exclusion checks
     * and always write through to the row.
     */
    BatchModelRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    private void injectObjectContext() {
        // The context must already hold the Realm, the row, the column info and the default-value
        // flags for the object being built; all of them are read here, so the caller has to set it
        // up before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (BatchModelColumnInfo) context.getColumnInfo();
        // The ProxyState is created with this proxy and the model class; the following calls
        // attach it to the Realm and row taken from the context.
        this.proxyState = new ProxyState<br.com.brisavo.model.entity.BatchModel>(br.com.brisavo.model.entity.BatchModel.class, this);

        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two flags decide what the setters do while the object is still under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public RealmList<Log> realmGet$saveDownload() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Fails fast if the Realm cannot be used here, before any native row access happens.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (saveDownloadRealmList != null) {
            return saveDownloadRealmList;
        } else {
            // Looks up the saveDownload link list of the backing row by its cached column index
            // and wraps it as a RealmList of Log bound to this Realm.
            LinkView osList = proxyState.getRow$realm().getLinkList(columnInfo.saveDownloadIndex);
            saveDownloadRealmList = new RealmList<Log>(Log.class, osList, proxyState.getRealm$realm());
            return saveDownloadRealmList;
        }
    }

    /**
     * Replaces the saveDownload links of the row with the elements of value, in order. While the
     * object is under construction, the call returns without writing anything if default values
     * are not accepted or if the field is excluded, which is how JSON creation keeps defaults away
     * from fields it fills itself. A null value ends up as an empty list, not a missing one.
     */
    public void realmSet$saveDownload(RealmList<Log> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("saveDownload")) {
                return;
            }
            // An unmanaged list is rebuilt first: null and already managed items are kept as they
            // are, and unmanaged items are stored with copyToRealm. For example, [managedA,
            // plainB] becomes [managedA, copy of plainB], so the later loop can link every element
            // by row index.
            if (value != null && !value.isManaged()) {
                // copyToRealm is defined on Realm, so the base Realm held by the proxy state is
                // cast before use.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Log> original = value;
                value = new RealmList<Log>();
                for (Log item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.saveDownloadIndex);
        // Clearing first makes this a replace, not an append. The clear happens before the
        // elements are checked, so if an exception is thrown part way, the old links are already
        // gone and only the elements before the bad one remain linked.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Every element must be both managed and still valid, because only such an object has
            // a backing row whose index can be stored.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares Realm instances by reference, so an element from another Realm instance is
            // rejected even if that instance opens the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // A link list stores the row indices of the target Log rows, taken here from each
            // element's own proxy state.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Log> realmGet$download() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (downloadRealmList != null) {
            return downloadRealmList;
        } else {
            // Wraps the row's download link list; the wrapper is kept in downloadRealmList for
            // later calls.
            LinkView osList = proxyState.getRow$realm().getLinkList(columnInfo.downloadIndex);
            downloadRealmList = new RealmList<Log>(Log.class, osList, proxyState.getRealm$realm());
            return downloadRealmList;
        }
    }

    /**
     * Same replace logic as realmSet$saveDownload, applied to the download column and to the
     * "download" exclusion name.
     */
    public void realmSet$download(RealmList<Log> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("download")) {
                return;
            }
            // During construction an unmanaged list is rebuilt, with each unmanaged Log stored
            // through copyToRealm before linking.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Log> original = value;
                value = new RealmList<Log>();
                for (Log item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.downloadIndex);
        // Old download links are removed before the new elements are checked; a null value leaves
        // the list empty.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Elements from any other Realm instance are rejected, even when that instance uses
            // the same file.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Log> realmGet$streaming() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (streamingRealmList != null) {
            return streamingRealmList;
        } else {
            // Wraps the row's streaming link list; the wrapper is kept in streamingRealmList for
            // later calls.
            LinkView osList = proxyState.getRow$realm().getLinkList(columnInfo.streamingIndex);
            streamingRealmList = new RealmList<Log>(Log.class, osList, proxyState.getRealm$realm());
            return streamingRealmList;
        }
    }

    /**
     * Same replace logic as the other list setters, applied to the streaming column and to the
     * "streaming" exclusion name.
     */
    public void realmSet$streaming(RealmList<Log> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("streaming")) {
                return;
            }
            // During construction an unmanaged list is rebuilt, with each unmanaged Log stored
            // through copyToRealm before linking.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Log> original = value;
                value = new RealmList<Log>();
                for (Log item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.streamingIndex);
        // Old streaming links are cleared first; with a null value the method stops here, leaving
        // an empty list.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Appends the row index of each validated Log element, keeping the order of value.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the BatchModel object schema, creating it only when the schema has none yet, so
     * repeated calls hand back the same entry. The Log schema is created through LogRealmProxy
     * whenever it is missing, because each list property needs realmSchema.get("Log") as its
     * element type.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("BatchModel")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("BatchModel");
            if (!realmSchema.contains("Log")) {
                LogRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // All three properties are LIST properties whose element schema is Log.
            realmObjectSchema.add(new Property("saveDownload", RealmFieldType.LIST, realmSchema.get("Log")));
            if (!realmSchema.contains("Log")) {
                LogRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("download", RealmFieldType.LIST, realmSchema.get("Log")));
            if (!realmSchema.contains("Log")) {
                LogRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("streaming", RealmFieldType.LIST, realmSchema.get("Log")));
            return realmObjectSchema;
        }
        return realmSchema.get("BatchModel");
    }

    /**
     * Creates the BatchModel table with its three link-list columns when the shared Realm has no
     * such table yet; otherwise it returns the existing table unchanged. The Log table is set up
     * through LogRealmProxy first whenever it is missing, since each link column needs its target
     * table to exist.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_BatchModel")) {
            Table table = sharedRealm.getTable("class_BatchModel");
            if (!sharedRealm.hasTable("class_Log")) {
                LogRealmProxy.initTable(sharedRealm);
            }
            // Each link column is a LIST column whose target is the Log table, matching the LIST
            // properties declared in createRealmObjectSchema.
            table.addColumnLink(RealmFieldType.LIST, "saveDownload", sharedRealm.getTable("class_Log"));
            if (!sharedRealm.hasTable("class_Log")) {
                LogRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "download", sharedRealm.getTable("class_Log"));
            if (!sharedRealm.hasTable("class_Log")) {
                LogRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "streaming", sharedRealm.getTable("class_Log"));
            table.setPrimaryKey("");
            return table;
        }
        return sharedRealm.getTable("class_BatchModel");
    }

    /**
     * Checks an existing BatchModel table against this model and returns the column indices for
     * the accessors. It throws RealmMigrationNeededException if the table is missing, has fewer
     * than 3 columns, has a primary key, lacks one of the three fields, holds a field that is not
     * a LIST, or links a field to a table whose schema differs from the Log table. Extra columns
     * are accepted only when allowExtraColumns is true.
     */
    public static BatchModelColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_BatchModel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'BatchModel' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_BatchModel");
        final long columnCount = table.getColumnCount();
        // Example: 2 columns always throws; 4 columns is only logged when allowExtraColumns is
        // true and throws otherwise; exactly 3 columns goes on to the field checks.
        if (columnCount != 3) {
            if (columnCount < 3) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 3 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 3 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 3 but was " + columnCount);
            }
        }
        // Records the type of every column, extras included, so each expected field can be checked
        // by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved before the per-field checks because the link-target checks
        // below need them.
        final BatchModelColumnInfo columnInfo = new BatchModelColumnInfo(sharedRealm.getPath(), table);

        // BatchModel declares no primary key, so any primary key on the table means the stored
        // schema no longer matches the model.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        if (!columnTypes.containsKey("saveDownload")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'saveDownload'");
        }
        if (columnTypes.get("saveDownload") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Log' for field 'saveDownload'");
        }
        if (!sharedRealm.hasTable("class_Log")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Log' for field 'saveDownload'");
        }
        Table table_1 = sharedRealm.getTable("class_Log");
        // The table that the saveDownload column links to must have the same schema as the Log
        // table.
        if (!table.getLinkTarget(columnInfo.saveDownloadIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'saveDownload': '" + table.getLinkTarget(columnInfo.saveDownloadIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }

        // The download field goes through the same three checks: it must be present, be a LIST,
        // and link to a table matching Log.
        if (!columnTypes.containsKey("download")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'download'");
        }
        if (columnTypes.get("download") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Log' for field 'download'");
        }
        if (!sharedRealm.hasTable("class_Log")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Log' for field 'download'");
        }
        Table table_2 = sharedRealm.getTable("class_Log");
        if (!table.getLinkTarget(columnInfo.downloadIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'download': '" + table.getLinkTarget(columnInfo.downloadIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }

        // The streaming field goes through the same three checks as the other two fields.
        if (!columnTypes.containsKey("streaming")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'streaming'");
        }
        if (columnTypes.get("streaming") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Log' for field 'streaming'");
        }
        if (!sharedRealm.hasTable("class_Log")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Log' for field 'streaming'");
        }
        Table table_3 = sharedRealm.getTable("class_Log");
        if (!table.getLinkTarget(columnInfo.streamingIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'streaming': '" + table.getLinkTarget(columnInfo.streamingIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        // Only reached when every check has passed; the accessors use these indices from then on.
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed BatchModel and fills each list whose key is present in json. Keys found in
     * json are listed as excluded, so during construction the setters skip those fields and only
     * absent fields take the model's defaults. Example: {"download": null, "streaming": [{...},
     * {...}]} leaves download empty, gives streaming two Log rows and keeps whatever default
     * saveDownload received.
     */
    @SuppressWarnings("cast")
    public static br.com.brisavo.model.entity.BatchModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(3);
        if (json.has("saveDownload")) {
            excludeFields.add("saveDownload");
        }
        if (json.has("download")) {
            excludeFields.add("download");
        }
        if (json.has("streaming")) {
            excludeFields.add("streaming");
        }
        // The true argument lets the defaults apply during construction; the setters'
        // acceptDefaultValue check depends on it.
        br.com.brisavo.model.entity.BatchModel obj = realm.createObjectInternal(br.com.brisavo.model.entity.BatchModel.class, true, excludeFields);
        if (json.has("saveDownload")) {
            // A JSON null goes through the setter, which clears the link list and leaves it empty.
            if (json.isNull("saveDownload")) {
                ((BatchModelRealmProxyInterface) obj).realmSet$saveDownload(null);
            } else {
                ((BatchModelRealmProxyInterface) obj).realmGet$saveDownload().clear();
                // getJSONArray throws JSONException if the value is neither null nor an array. The
                // list was cleared just before, so its elements come only from this array.
                JSONArray array = json.getJSONArray("saveDownload");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element becomes a Log through LogRealmProxy with the same update
                    // flag and is then appended, keeping the array order.
                    Log item = LogRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((BatchModelRealmProxyInterface) obj).realmGet$saveDownload().add(item);
                }
            }
        }
        if (json.has("download")) {
            // The download key follows the same null-or-array handling as saveDownload.
            if (json.isNull("download")) {
                ((BatchModelRealmProxyInterface) obj).realmSet$download(null);
            } else {
                ((BatchModelRealmProxyInterface) obj).realmGet$download().clear();
                JSONArray array = json.getJSONArray("download");
                for (int i = 0; i < array.length(); i++) {
                    Log item = LogRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((BatchModelRealmProxyInterface) obj).realmGet$download().add(item);
                }
            }
        }
        if (json.has("streaming")) {
            // The streaming key follows the same null-or-array handling as saveDownload.
            if (json.isNull("streaming")) {
                ((BatchModelRealmProxyInterface) obj).realmSet$streaming(null);
            } else {
                ((BatchModelRealmProxyInterface) obj).realmGet$streaming().clear();
                JSONArray array = json.getJSONArray("streaming");
                for (int i = 0; i < array.length(); i++) {
                    Log item = LogRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((BatchModelRealmProxyInterface) obj).realmGet$streaming().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain, unmanaged BatchModel and then stores the
     * whole object with copyToRealm. Unknown keys are skipped, a null list value sets the list to
     * null, and an array becomes a fresh list filled element by element through
     * LogRealmProxy.createUsingJsonStream. Keys that do not appear keep whatever the plain model's
     * constructor set.
     */
    @SuppressWarnings("cast")
    public static br.com.brisavo.model.entity.BatchModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model is used here, not a proxy, so the setter calls below go to the plain
        // object and nothing reaches the Realm until the copy at the end.
        final br.com.brisavo.model.entity.BatchModel obj = new br.com.brisavo.model.entity.BatchModel();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("saveDownload")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed so the reader can move on to the next name.
                    reader.skipValue();
                    ((BatchModelRealmProxyInterface) obj).realmSet$saveDownload(null);
                } else {
                    ((BatchModelRealmProxyInterface) obj).realmSet$saveDownload(new RealmList<Log>());
                    // The list is attached first and then filled through the getter; the array
                    // must be opened and closed around the element reads.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Log item = LogRealmProxy.createUsingJsonStream(realm, reader);
                        ((BatchModelRealmProxyInterface) obj).realmGet$saveDownload().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("download")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BatchModelRealmProxyInterface) obj).realmSet$download(null);
                } else {
                    ((BatchModelRealmProxyInterface) obj).realmSet$download(new RealmList<Log>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Log item = LogRealmProxy.createUsingJsonStream(realm, reader);
                        ((BatchModelRealmProxyInterface) obj).realmGet$download().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("streaming")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((BatchModelRealmProxyInterface) obj).realmSet$streaming(null);
                } else {
                    ((BatchModelRealmProxyInterface) obj).realmSet$streaming(new RealmList<Log>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Log item = LogRealmProxy.createUsingJsonStream(realm, reader);
                        ((BatchModelRealmProxyInterface) obj).realmGet$streaming().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Skipping the value of an unknown key keeps the reader in step with the object
                // structure.
                reader.skipValue();
            }
        }
        // Closes the object opened at the start; the reader must be positioned at its end here.
        reader.endObject();
        // Persists the plain object together with its three lists and returns the managed result.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed BatchModel for object. It throws if object belongs to a Realm on another
     * thread. It returns object itself when it is already managed by a Realm with the same file
     * path, and it returns the cached copy when this object was already copied during the current
     * operation. Only otherwise does it build a new copy.
     */
    public static br.com.brisavo.model.entity.BatchModel copyOrUpdate(Realm realm, br.com.brisavo.model.entity.BatchModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed proxies made for them, so an object reached
        // twice in one graph is copied only once.
        br.com.brisavo.model.entity.BatchModel realmObject = (br.com.brisavo.model.entity.BatchModel)cache.get(object);
        if (realmObject != null) {
            return realmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed BatchModel row, without defaults and with no excluded fields, and
     * links copies of every Log in the source's three lists, keeping their order. A null source
     * list leaves the matching managed list empty. Example: if the same Log appears in both
     * saveDownload and download, the second time it is found in the cache and both lists link the
     * same row.
     */
    public static br.com.brisavo.model.entity.BatchModel copy(Realm realm, br.com.brisavo.model.entity.BatchModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) cache.get(newObject);
        if (realmObjectProxy != null) {
            return (br.com.brisavo.model.entity.BatchModel) realmObjectProxy;
        } else {
            br.com.brisavo.model.entity.BatchModel realmObject = realm.createObjectInternal(br.com.brisavo.model.entity.BatchModel.class, false, Collections.<String>emptyList());
            // The new object is cached before its lists are copied, so any reference that leads
            // back to this source object resolves to the row being built instead of recursing
            // without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            RealmList<Log> saveDownloadList = ((BatchModelRealmProxyInterface) newObject).realmGet$saveDownload();
            if (saveDownloadList != null) {
                RealmList<Log> saveDownloadRealmList = ((BatchModelRealmProxyInterface) realmObject).realmGet$saveDownload();
                for (int i = 0; i < saveDownloadList.size(); i++) {
                    Log item = saveDownloadList.get(i);
                    // A Log already copied in this operation is linked directly; any other Log
                    // goes through LogRealmProxy.copyOrUpdate with the same cache and update flag.
                    Log cacheSaveDownload = (Log) cache.get(item);
                    if (cacheSaveDownload != null) {
                        saveDownloadRealmList.add(cacheSaveDownload);
                    } else {
                        saveDownloadRealmList.add(LogRealmProxy.copyOrUpdate(realm, saveDownloadList.get(i), update, cache));
                    }
                }
            }
            // The download list is copied the same way, reusing any Log copy already in the cache.
            RealmList<Log> downloadList = ((BatchModelRealmProxyInterface) newObject).realmGet$download();
            if (downloadList != null) {
                RealmList<Log> downloadRealmList = ((BatchModelRealmProxyInterface) realmObject).realmGet$download();
                for (int i = 0; i < downloadList.size(); i++) {
                    Log item = downloadList.get(i);
                    Log cacheDownload = (Log) cache.get(item);
                    if (cacheDownload != null) {
                        downloadRealmList.add(cacheDownload);
                    } else {
                        downloadRealmList.add(LogRealmProxy.copyOrUpdate(realm, downloadList.get(i), update, cache));
                    }
                }
            }
            // The streaming list is copied the same way, reusing any Log copy already in the
            // cache.
            RealmList<Log> streamingList = ((BatchModelRealmProxyInterface) newObject).realmGet$streaming();
            if (streamingList != null) {
                RealmList<Log> streamingRealmList = ((BatchModelRealmProxyInterface) realmObject).realmGet$streaming();
                for (int i = 0; i < streamingList.size(); i++) {
                    Log item = streamingList.get(i);
                    Log cacheStreaming = (Log) cache.get(item);
                    if (cacheStreaming != null) {
                        streamingRealmList.add(cacheStreaming);
                    } else {
                        streamingRealmList.add(LogRealmProxy.copyOrUpdate(realm, streamingList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes object as a new row through native table calls, without creating a proxy, and returns
     * the row index. An object already managed by a Realm with the same path is not written; its
     * existing row index is returned instead. The cache maps source objects to row indices, so a
     * Log reached more than once is inserted once and linked by the same index each time.
     */
    public static long insert(Realm realm, br.com.brisavo.model.entity.BatchModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(br.com.brisavo.model.entity.BatchModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        BatchModelColumnInfo columnInfo = (BatchModelColumnInfo) realm.schema.getColumnInfo(br.com.brisavo.model.entity.BatchModel.class);
        // Adds exactly one empty row and yields its index; all list contents are then linked into
        // that row.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Recorded before the lists are written so a reference back to this object resolves to the
        // new row.
        cache.put(object, rowIndex);
        RealmList<Log> saveDownloadList = ((BatchModelRealmProxyInterface)object).realmGet$saveDownload();
        if (saveDownloadList != null) {
            // The native link view is fetched only for a non-null list; a null list leaves the
            // row's list empty.
            long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.saveDownloadIndex, rowIndex);
            for (Log saveDownloadItem : saveDownloadList) {
                Long cacheitem_saveDownload = cache.get(saveDownloadItem);
                if (cacheitem_saveDownload == null) {
                    // An uncached Log is inserted through LogRealmProxy, which is expected to
                    // record it in the same cache; its row index is then appended to the link
                    // view.
                    cacheitem_saveDownload = LogRealmProxy.insert(realm, saveDownloadItem, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr, cacheitem_saveDownload);
            }
        }
        // The download list is written the same way, appending cached or newly inserted Log row
        // indices.
        RealmList<Log> downloadList = ((BatchModelRealmProxyInterface)object).realmGet$download();
        if (downloadList != null) {
            long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.downloadIndex, rowIndex);
            for (Log downloadItem : downloadList) {
                Long cacheitem_download = cache.get(downloadItem);
                if (cacheitem_download == null) {
                    cacheitem_download = LogRealmProxy.insert(realm, downloadItem, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr, cacheitem_download);
            }
        }
        // The streaming list is written the same way, appending cached or newly inserted Log row
        // indices.
        RealmList<Log> streamingList = ((BatchModelRealmProxyInterface)object).realmGet$streaming();
        if (streamingList != null) {
            long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.streamingIndex, rowIndex);
            for (Log streamingItem : streamingList) {
                Long cacheitem_streaming = cache.get(streamingItem);
                if (cacheitem_streaming == null) {
                    cacheitem_streaming = LogRealmProxy.insert(realm, streamingItem, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr, cacheitem_streaming);
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table pointer and column info are looked up once for the whole
     * iterator. Objects already in the cache, because they were written earlier in this batch or
     * reached as a reference, are skipped. Objects already managed by a Realm with the same path
     * only record their existing row index. Every element must be a BatchModel, or the cast throws
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(br.com.brisavo.model.entity.BatchModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        BatchModelColumnInfo columnInfo = (BatchModelColumnInfo) realm.schema.getColumnInfo(br.com.brisavo.model.entity.BatchModel.class);
        while (objects.hasNext()) {
            br.com.brisavo.model.entity.BatchModel object = (br.com.brisavo.model.entity.BatchModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets its own new row, cached before its lists are written.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                // The three lists are linked exactly as in the single-object insert, inserting
                // uncached Logs through LogRealmProxy.
                RealmList<Log> saveDownloadList = ((BatchModelRealmProxyInterface)object).realmGet$saveDownload();
                if (saveDownloadList != null) {
                    long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.saveDownloadIndex, rowIndex);
                    for (Log saveDownloadItem : saveDownloadList) {
                        Long cacheitem_saveDownload = cache.get(saveDownloadItem);
                        if (cacheitem_saveDownload == null) {
                            cacheitem_saveDownload = LogRealmProxy.insert(realm, saveDownloadItem, cache);
                        }
                        LinkView.nativeAdd(linkViewNativePtr, cacheitem_saveDownload);
                    }
                }
                RealmList<Log> downloadList = ((BatchModelRealmProxyInterface)object).realmGet$download();
                if (downloadList != null) {
                    long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.downloadIndex, rowIndex);
                    for (Log downloadItem : downloadList) {
                        Long cacheitem_download = cache.get(downloadItem);
                        if (cacheitem_download == null) {
                            cacheitem_download = LogRealmProxy.insert(realm, downloadItem, cache);
                        }
                        LinkView.nativeAdd(linkViewNativePtr, cacheitem_download);
                    }
                }
                RealmList<Log> streamingList = ((BatchModelRealmProxyInterface)object).realmGet$streaming();
                if (streamingList != null) {
                    long linkViewNativePtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.streamingIndex, rowIndex);
                    for (Log streamingItem : streamingList) {
                        Long cacheitem_streaming = cache.get(streamingItem);
                        if (cacheitem_streaming == null) {
                            cacheitem_streaming = LogRealmProxy.insert(realm, streamingItem, cache);
                        }
                        LinkView.nativeAdd(linkViewNativePtr, cacheitem_streaming);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but each link view is fetched and cleared even when the source list is null,
     * and uncached Log elements go through LogRealmProxy.insertOrUpdate instead of insert. For any
     * object not already managed by a Realm with this path, a new row is always added and its
     * index returned.
     */
    public static long insertOrUpdate(Realm realm, br.com.brisavo.model.entity.BatchModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(br.com.brisavo.model.entity.BatchModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        BatchModelColumnInfo columnInfo = (BatchModelColumnInfo) realm.schema.getColumnInfo(br.com.brisavo.model.entity.BatchModel.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // The saveDownload list is cleared before appending, so it ends up holding exactly the
        // source elements in source order, or nothing when the source list is null.
        long linkViewNativePtr_saveDownload = Table.nativeGetLinkView(tableNativePtr, columnInfo.saveDownloadIndex, rowIndex);
        LinkView.nativeClear(linkViewNativePtr_saveDownload);
        RealmList<Log> saveDownloadList = ((BatchModelRealmProxyInterface)object).realmGet$saveDownload();
        if (saveDownloadList != null) {
            for (Log saveDownloadItem : saveDownloadList) {
                Long cacheitem_saveDownload = cache.get(saveDownloadItem);
                if (cacheitem_saveDownload == null) {
                    cacheitem_saveDownload = LogRealmProxy.insertOrUpdate(realm, saveDownloadItem, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr_saveDownload, cacheitem_saveDownload);
            }
        }

        // The download link view is handled in the same clear-then-append way.
        long linkViewNativePtr_download = Table.nativeGetLinkView(tableNativePtr, columnInfo.downloadIndex, rowIndex);
        LinkView.nativeClear(linkViewNativePtr_download);
        RealmList<Log> downloadList = ((BatchModelRealmProxyInterface)object).realmGet$download();
        if (downloadList != null) {
            for (Log downloadItem : downloadList) {
                Long cacheitem_download = cache.get(downloadItem);
                if (cacheitem_download == null) {
                    cacheitem_download = LogRealmProxy.insertOrUpdate(realm, downloadItem, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr_download, cacheitem_download);
            }
        }

        // The streaming link view is handled in the same clear-then-append way.
        long linkViewNativePtr_streaming = Table.nativeGetLinkView(tableNativePtr, columnInfo.streamingIndex, rowIndex);
        LinkView.nativeClear(linkViewNativePtr_streaming);
        RealmList<Log> streamingList = ((BatchModelRealmProxyInterface)object).realmGet$streaming();
        if (streamingList != null) {
            for (Log streamingItem : streamingList) {
                Long cacheitem_streaming = cache.get(streamingItem);
                if (cacheitem_streaming == null) {
                    cacheitem_streaming = LogRealmProxy.insertOrUpdate(realm, streamingItem, cache);
                }
                LinkView.nativeAdd(linkViewNativePtr_streaming, cacheitem_streaming);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same cache skipping and same-path handling as the
     * batch insert. Log elements go through LogRealmProxy.insertOrUpdate, and each link view is
     * cleared before it is filled.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(br.com.brisavo.model.entity.BatchModel.class);
        long tableNativePtr = table.getNativeTablePointer();
        BatchModelColumnInfo columnInfo = (BatchModelColumnInfo) realm.schema.getColumnInfo(br.com.brisavo.model.entity.BatchModel.class);
        while (objects.hasNext()) {
            br.com.brisavo.model.entity.BatchModel object = (br.com.brisavo.model.entity.BatchModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // A new row is added for each object not yet in the cache and not managed by a
                // Realm with this path.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                // All three link views are fetched and cleared for the new row, whether or not the
                // source list is null.
                long linkViewNativePtr_saveDownload = Table.nativeGetLinkView(tableNativePtr, columnInfo.saveDownloadIndex, rowIndex);
                LinkView.nativeClear(linkViewNativePtr_saveDownload);
                RealmList<Log> saveDownloadList = ((BatchModelRealmProxyInterface)object).realmGet$saveDownload();
                if (saveDownloadList != null) {
                    for (Log saveDownloadItem : saveDownloadList) {
                        Long cacheitem_saveDownload = cache.get(saveDownloadItem);
                        if (cacheitem_saveDownload == null) {
                            cacheitem_saveDownload = LogRealmProxy.insertOrUpdate(realm, saveDownloadItem, cache);
                        }
                        LinkView.nativeAdd(linkViewNativePtr_saveDownload, cacheitem_saveDownload);
                    }
                }

                long linkViewNativePtr_download = Table.nativeGetLinkView(tableNativePtr, columnInfo.downloadIndex, rowIndex);
                LinkView.nativeClear(linkViewNativePtr_download);
                RealmList<Log> downloadList = ((BatchModelRealmProxyInterface)object).realmGet$download();
                if (downloadList != null) {
                    for (Log downloadItem : downloadList) {
                        Long cacheitem_download = cache.get(downloadItem);
                        if (cacheitem_download == null) {
                            cacheitem_download = LogRealmProxy.insertOrUpdate(realm, downloadItem, cache);
                        }
                        LinkView.nativeAdd(linkViewNativePtr_download, cacheitem_download);
                    }
                }

                long linkViewNativePtr_streaming = Table.nativeGetLinkView(tableNativePtr, columnInfo.streamingIndex, rowIndex);
                LinkView.nativeClear(linkViewNativePtr_streaming);
                RealmList<Log> streamingList = ((BatchModelRealmProxyInterface)object).realmGet$streaming();
                if (streamingList != null) {
                    for (Log streamingItem : streamingList) {
                        Long cacheitem_streaming = cache.get(streamingItem);
                        if (cacheitem_streaming == null) {
                            cacheitem_streaming = LogRealmProxy.insertOrUpdate(realm, streamingItem, cache);
                        }
                        LinkView.nativeAdd(linkViewNativePtr_streaming, cacheitem_streaming);
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed BatchModel, following the lists to maxDepth levels. It
     * returns null for a null input or when currentDepth is past maxDepth. The cache keeps one
     * copy per source object along with the smallest depth at which it was reached, so shared
     * objects are copied once. Example: with maxDepth 0 all three lists of the copy are null; with
     * maxDepth 1 they hold Log copies made at depth 1.
     */
    public static br.com.brisavo.model.entity.BatchModel createDetachedCopy(br.com.brisavo.model.entity.BatchModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        br.com.brisavo.model.entity.BatchModel standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (br.com.brisavo.model.entity.BatchModel)cachedObject.object;
            }
            standaloneObject = (br.com.brisavo.model.entity.BatchModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new br.com.brisavo.model.entity.BatchModel();
            // Cached before the lists are filled so cycles back to this object return the same
            // copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        // At the depth limit the lists are set to null, not left empty, so the copy shows that its
        // links were not followed.
        if (currentDepth == maxDepth) {
            ((BatchModelRealmProxyInterface) standaloneObject).realmSet$saveDownload(null);
        } else {
            RealmList<Log> managedsaveDownloadList = ((BatchModelRealmProxyInterface) realmObject).realmGet$saveDownload();
            // The new list is attached to the copy first and then filled in place.
            RealmList<Log> standalonesaveDownloadList = new RealmList<Log>();
            ((BatchModelRealmProxyInterface) standaloneObject).realmSet$saveDownload(standalonesaveDownloadList);
            int nextDepth = currentDepth + 1;
            int size = managedsaveDownloadList.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied one level deeper through LogRealmProxy with the shared
                // cache; since currentDepth is below maxDepth here, nextDepth never passes the
                // limit.
                Log item = LogRealmProxy.createDetachedCopy(managedsaveDownloadList.get(i), nextDepth, maxDepth, cache);
                standalonesaveDownloadList.add(item);
            }
        }
        // The download list follows the same depth rule: null at the limit, otherwise copied one
        // level deeper.
        if (currentDepth == maxDepth) {
            ((BatchModelRealmProxyInterface) standaloneObject).realmSet$download(null);
        } else {
            RealmList<Log> manageddownloadList = ((BatchModelRealmProxyInterface) realmObject).realmGet$download();
            RealmList<Log> standalonedownloadList = new RealmList<Log>();
            ((BatchModelRealmProxyInterface) standaloneObject).realmSet$download(standalonedownloadList);
            int nextDepth = currentDepth + 1;
            int size = manageddownloadList.size();
            for (int i = 0; i < size; i++) {
                Log item = LogRealmProxy.createDetachedCopy(manageddownloadList.get(i), nextDepth, maxDepth, cache);
                standalonedownloadList.add(item);
            }
        }
        // The streaming list follows the same depth rule: null at the limit, otherwise copied one
        // level deeper.
        if (currentDepth == maxDepth) {
            ((BatchModelRealmProxyInterface) standaloneObject).realmSet$streaming(null);
        } else {
            RealmList<Log> managedstreamingList = ((BatchModelRealmProxyInterface) realmObject).realmGet$streaming();
            RealmList<Log> standalonestreamingList = new RealmList<Log>();
            ((BatchModelRealmProxyInterface) standaloneObject).realmSet$streaming(standalonestreamingList);
            int nextDepth = currentDepth + 1;
            int size = managedstreamingList.size();
            for (int i = 0; i < size; i++) {
                Log item = LogRealmProxy.createDetachedCopy(managedstreamingList.get(i), nextDepth, maxDepth, cache);
                standalonestreamingList.add(item);
            }
        }
        return standaloneObject;
    }

    @Override
    public String toString() {
        // An object whose row is no longer valid is reported without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Lists are shown only by size. Example: "BatchModel =
        // [{saveDownload:RealmList<Log>[2]},{download:RealmList<Log>[0]},{streaming:RealmList<Log>[1]}]".
        StringBuilder stringBuilder = new StringBuilder("BatchModel = [");
        stringBuilder.append("{saveDownload:");
        stringBuilder.append("RealmList<Log>[").append(realmGet$saveDownload().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{download:");
        stringBuilder.append("RealmList<Log>[").append(realmGet$download().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{streaming:");
        stringBuilder.append("RealmList<Log>[").append(realmGet$streaming().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Gives the static helpers and other proxies access to this object's Realm and row, for
        // example for the same-Realm and row-index checks in the setters.
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index using the 17/31 scheme, which is
     * consistent with equals. The row index is folded into an int by XORing its high and low 32
     * bits; for row index 5, the last step adds 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another BatchModelRealmProxy can be equal; an unmanaged BatchModel never is.
        if (o == null || getClass() != o.getClass()) return false;
        BatchModelRealmProxy aBatchModel = (BatchModelRealmProxy)o;

        // Equality is by location, not content: same Realm file path, same table and same row
        // index. Two proxies for one row obtained from different Realm instances on the same file
        // are therefore equal.
        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBatchModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBatchModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path and table matching, the row index alone decides equality.
        if (proxyState.getRow$realm().getIndex() != aBatchModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Matches the table name that initTable creates and validateTable checks.
     */
    public static String getTableName() {
        return "class_BatchModel";
    }

}

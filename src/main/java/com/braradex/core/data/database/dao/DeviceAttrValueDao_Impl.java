/*
 * Maps DeviceAttributeValueEntity objects to and from rows of device_attribute_value, keyed by
 * deviceId. On every write the entity's data map becomes a single string column through
 * AttributeValueConverter, and every read turns that string back into a map. The constructor
 * builds the write adapters once and reuses them: a plain insert that aborts on a key clash, an
 * update matched on deviceId, and an insert/update pair used for upserts. Each write runs inside
 * its own transaction through CoroutinesRoom.execute. Reads either run once as a suspending call
 * or stream as a Flow that re-runs the query whenever the table changes.
 */
package com.braradex.core.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braradex.core.data.database.model.DeviceAttributeValueEntity;
import com.braradex.core.data.database.util.AttributeValueConverter;

import java.lang.Class;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads and writes the device_attribute_value table: the values last read from each device (SD
 * card, battery, volume, ...) as one JSON map per deviceId, written and read through
 * AttributeValueConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceAttrValueDao_Impl implements DeviceAttrValueDao {
    // Database that every adapter and query here runs against; the write methods begin, mark and
    // end transactions on it directly rather than through a helper.
    private final RoomDatabase __db;


    // Reused by both insert methods; its OR ABORT clause makes a row whose key already exists fail
    // with a constraint error instead of replacing it, and the surrounding transaction then rolls
    // back.
    private final EntityInsertionAdapter<DeviceAttributeValueEntity> __insertionAdapterOfDeviceAttributeValueEntity;

    // One converter instance serves every bind and the cursor reader, so a map written here is
    // always read back with the same encoding.
    private final AttributeValueConverter __attributeValueConverter = new AttributeValueConverter();

    // Update adapter for updateAttrValues; it rewrites both columns of the row whose deviceId
    // matches the entity's.
    private final EntityDeletionOrUpdateAdapter<DeviceAttributeValueEntity> __updateAdapterOfDeviceAttributeValueEntity;

    // Holds an insert adapter and an update adapter as a pair; upserts go through this field and
    // never through the two adapters above.
    private final EntityUpsertionAdapter<DeviceAttributeValueEntity> __upsertionAdapterOfDeviceAttributeValueEntity;

    public DeviceAttrValueDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceAttributeValueEntity = new EntityInsertionAdapter<DeviceAttributeValueEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The two placeholders are filled by bind below in column order: deviceId first,
                // then the encoded data string.
                return "INSERT OR ABORT INTO `device_attribute_value` (`deviceId`,`data`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceAttributeValueEntity entity) {
                // deviceId and the encoded data are bound with bindString and no null check, so
                // the entity must supply a non-null id and the converter must return a non-null
                // string, because bindString rejects null.
                statement.bindString(1, entity.getDeviceId());
                final String _tmp = __attributeValueConverter.mapToString(entity.getData());
                statement.bindString(2, _tmp);
            }
        };
        this.__updateAdapterOfDeviceAttributeValueEntity = new EntityDeletionOrUpdateAdapter<DeviceAttributeValueEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The third placeholder repeats deviceId for the WHERE clause, so an update
                // rewrites a row in place and never moves it to another key.
                return "UPDATE OR ABORT `device_attribute_value` SET `deviceId` = ?,`data` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceAttributeValueEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                final String _tmp = __attributeValueConverter.mapToString(entity.getData());
                statement.bindString(2, _tmp);
                // Binding the same id as both the new value and the match key keeps the row
                // identity unchanged; an entity with no stored row matches nothing.
                statement.bindString(3, entity.getDeviceId());
            }
        };
        // The upsertion adapter tries this insert first and, if the insert fails on a uniqueness
        // conflict, runs the update below for that entity instead, so an existing row is
        // overwritten in place rather than deleted and re-added.
        this.__upsertionAdapterOfDeviceAttributeValueEntity = new EntityUpsertionAdapter<DeviceAttributeValueEntity>(new EntityInsertionAdapter<DeviceAttributeValueEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // No conflict clause here, so a clash on the key raises the constraint error that
                // makes the upsertion adapter switch to the update branch.
                return "INSERT INTO `device_attribute_value` (`deviceId`,`data`) VALUES (?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceAttributeValueEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                final String _tmp = __attributeValueConverter.mapToString(entity.getData());
                statement.bindString(2, _tmp);
            }
        }, new EntityDeletionOrUpdateAdapter<DeviceAttributeValueEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE `device_attribute_value` SET `deviceId` = ?,`data` = ? WHERE `deviceId` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceAttributeValueEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                final String _tmp = __attributeValueConverter.mapToString(entity.getData());
                statement.bindString(2, _tmp);
                statement.bindString(3, entity.getDeviceId());
            }
        });
    }

    @Override
    public Object insertAttrValue(final DeviceAttributeValueEntity attrValueEntity,
            final Continuation<? super Long> $completion) {
        // Passing true asks CoroutinesRoom to run the Callable as transactional work, and the
        // explicit begin/end inside still wraps the single insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns the SQLite row id of the inserted row; a key clash throws instead,
                    // so no id is returned in that case.
                    final Long _result = __insertionAdapterOfDeviceAttributeValueEntity.insertAndReturnId(attrValueEntity);
                    // Only this call makes endTransaction commit; if the insert throws, this line
                    // is skipped and the finally block rolls the transaction back.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
    @Override
    public Object insertAttrValues(final List<DeviceAttributeValueEntity> attributeEntity,
            final Continuation<? super List<Long>> $completion) {
        // All entities are inserted inside one transaction, so a clash on any one of them rolls
        // back the whole list and none are stored; on success the ids come back in input order.
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    final List<Long> _result = __insertionAdapterOfDeviceAttributeValueEntity.insertAndReturnIdsList(attributeEntity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
    @Override
    public Object upsertAttrValues(final List<DeviceAttributeValueEntity> attributeEntity,
            final Continuation<? super List<Long>> $completion) {
        // The whole list is upserted inside one transaction; an entity that took the update path
        // appears in the returned list as -1 rather than a row id.
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    final List<Long> _result = __upsertionAdapterOfDeviceAttributeValueEntity.upsertAndReturnIdsList(attributeEntity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
    @Override
    public Object updateAttrValues(final List<DeviceAttributeValueEntity> attributeEntity,
            final Continuation<? super Unit> $completion) {
        // Entities whose deviceId has no row match nothing and are skipped without error.
        // handleMultiple reports how many rows it changed, but that count is dropped here and the
        // caller gets Unit.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfDeviceAttributeValueEntity.handleMultiple(attributeEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
    @Override
    public Flow<DeviceAttributeValueEntity> getAttrValueFlow(final String deviceId) {
        // The statement is acquired and bound once when the Flow is built, and then reused on
        // every re-run of the query.
        final String _sql = "SELECT * FROM device_attribute_value WHERE deviceId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL, and deviceId = NULL never matches in SQL, so the Flow then
        // only ever emits null.
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        // false means the query runs outside a transaction; the table list makes the Flow re-query
        // and emit again after any write to device_attribute_value, even one that touches another
        // device.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"device_attribute_value"}, new Callable<DeviceAttributeValueEntity>() {
            @Override
            @Nullable
            public DeviceAttributeValueEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final DeviceAttributeValueEntity _result;
                    // Only the first row is read; rows are matched by deviceId, so at most one is
                    // expected, and a missing row yields null instead of an exception.
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceAttributeValueEntity(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement outlives each run of the query, so it is released only when this
            // Callable is finalized, not in the finally block above.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getAttrValue(final String deviceId,
            final Continuation<? super DeviceAttributeValueEntity> $completion) {
        final String _sql = "SELECT * FROM device_attribute_value WHERE deviceId = ?";
        // One-shot read. The statement is released in the finally block right after its single
        // use, unlike the Flow variant.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        // The signal is handed to CoroutinesRoom so that cancelling the calling coroutine can
        // cancel the query that is running.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceAttributeValueEntity>() {
            @Override
            @Nullable
            public DeviceAttributeValueEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final DeviceAttributeValueEntity _result;
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceAttributeValueEntity(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Returns an empty list; the converter this DAO uses is created by its own field and not
    // supplied from outside.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Looks up both column indexes by name on every call, throwing if either column is missing
    // from the cursor, then rebuilds the data map with the same converter the writers use, so a
    // map stored by insertAttrValue comes back from stringToMap as an equivalent new map.
    @NonNull
    private DeviceAttributeValueEntity __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceAttributeValueEntity(@NonNull final Cursor cursor) {
        final DeviceAttributeValueEntity _entity;
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
        final String _tmpDeviceId;
        _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
        final Map<String, Object> _tmpData;
        _tmpData = __attributeValueConverter.stringToMap(cursor.getString(_cursorIndexOfData));
        _entity = new DeviceAttributeValueEntity(_tmpDeviceId,_tmpData);
        return _entity;
    }
}

/*
 * Maps DeviceEntity objects to and from rows of braradex_device and serves per-user and per-device
 * reads, one-shot or as Flows. The constructor prepares an insert-or-replace adapter, an update
 * adapter, an insert/update upsert pair and four reusable single-purpose statements; each write
 * method wraps its statement in its own transaction. The relation Flows read the matching device
 * row, collect its device_id, then fill that key from device_attribute and device_attribute_value
 * through the two fetch helpers, all inside one transaction. Every writer binds the same 15
 * columns in the same order that the DeviceEntity reader expects.
 */
package com.braradex.core.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braradex.core.data.database.model.DeviceAndAttrEntity;
import com.braradex.core.data.database.model.DeviceAndAttrValueEntity;
import com.braradex.core.data.database.model.DeviceAttributeEntity;
import com.braradex.core.data.database.model.DeviceAttributeValueEntity;
import com.braradex.core.data.database.model.DeviceEntity;
import com.braradex.core.data.database.util.AttributeValueConverter;

import java.lang.Class;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads and writes the braradex_device table (one row per device, keyed by device_id and owned by
 * use_id), and joins each device with its device_attribute and device_attribute_value rows for the
 * relation queries. The relation reads run in a transaction so that the device and its rows agree.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeviceDao_Impl implements DeviceDao {
    // Database shared by all adapters, prepared statements and queries here; the write methods and
    // relation reads begin and end transactions on it directly.
    private final RoomDatabase __db;


    // Used by insertDeviceList; its OR REPLACE clause means a device_id that already exists has
    // its old row replaced rather than causing an error.
    private final EntityInsertionAdapter<DeviceEntity> __insertionAdapterOfDeviceEntity;

    // Used only by the device_attribute_value reader at the end of this class, to turn the stored
    // data string back into a map.
    private final AttributeValueConverter __attributeValueConverter = new AttributeValueConverter();

    // Used by updateDevices; it rewrites all 15 columns of the row whose device_id matches the
    // entity's.
    private final EntityDeletionOrUpdateAdapter<DeviceEntity> __updateAdapterOfDeviceEntity;

    // Prepared statements like this one are compiled on first use and handed out again after
    // release, so every use below pairs acquire with release in a finally block.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllDevices;

    // Backs updateOpenState; it changes only is_open and leaves every other column as it is.
    private final SharedSQLiteStatement __preparedStmtOfUpdateOpenState;

    // Backs updateOnLineState; it changes only is_online.
    private final SharedSQLiteStatement __preparedStmtOfUpdateOnLineState;

    // Backs updateName; it changes only device_name.
    private final SharedSQLiteStatement __preparedStmtOfUpdateName;

    // Insert/update pair used by upsertDevices; unlike the OR REPLACE insert, it updates an
    // existing row in place.
    private final EntityUpsertionAdapter<DeviceEntity> __upsertionAdapterOfDeviceEntity;

    public DeviceDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeviceEntity = new EntityInsertionAdapter<DeviceEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The 15 placeholders follow this column list exactly, and bind below must fill
                // them in the same order or values will land in the wrong columns.
                return "INSERT OR REPLACE INTO `braradex_device` (`device_id`,`use_id`,`is_owner`,`device_name`,`device_icon`,`device_thumbnail`,`is_online`,`is_open`,`network_mode`,`uuid`,`support_ota`,`chip_info`,`product_key`,`extra`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceEntity entity) {
                // device_id, use_id, device_name and network_mode are bound with bindString and no
                // null check, so an entity passed here must hold non-null values for them;
                // bindString rejects null.
                statement.bindString(1, entity.getDeviceId());
                statement.bindString(2, entity.getUseId());
                // Booleans are stored as integers: an owner is written as 1, anyone else as 0.
                final int _tmp = entity.isOwner() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindString(4, entity.getName());
                // Optional text columns follow one pattern: a null property is stored as SQL NULL,
                // and anything else is stored as the string.
                if (entity.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIcon());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getThumbnail());
                }
                final int _tmp_1 = entity.getOnline() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                // is_open has three states: null is stored as NULL, true as 1 and false as 0, so
                // "unknown" stays distinct from "closed".
                final Integer _tmp_2 = entity.isOpen() == null ? null : (entity.isOpen() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                statement.bindString(9, entity.getNetworkMode());
                if (entity.getUuid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUuid());
                }
                // From here the properties are stored in differently named columns: getCategoryKey
                // goes into support_ota, getCategoryName into chip_info, getProductName into extra
                // and getExtra into avatar. The cursor reader uses the same pairing, so each value
                // returns to the property it came from.
                if (entity.getCategoryKey() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCategoryKey());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getCategoryName());
                }
                if (entity.getProductKey() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getProductKey());
                }
                if (entity.getProductName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getProductName());
                }
                if (entity.getExtra() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getExtra());
                }
            }
        };
        this.__updateAdapterOfDeviceEntity = new EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches on device_id and also writes device_id, so the key is bound twice, as
                // the 1st and 16th parameters.
                return "UPDATE OR ABORT `braradex_device` SET `device_id` = ?,`use_id` = ?,`is_owner` = ?,`device_name` = ?,`device_icon` = ?,`device_thumbnail` = ?,`is_online` = ?,`is_open` = ?,`network_mode` = ?,`uuid` = ?,`support_ota` = ?,`chip_info` = ?,`product_key` = ?,`extra` = ?,`avatar` = ? WHERE `device_id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceEntity entity) {
                // The binds repeat those of the insert adapter position for position, so a change
                // to the column list must be applied to all four adapters and to the reader.
                statement.bindString(1, entity.getDeviceId());
                statement.bindString(2, entity.getUseId());
                final int _tmp = entity.isOwner() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindString(4, entity.getName());
                if (entity.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIcon());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getThumbnail());
                }
                final int _tmp_1 = entity.getOnline() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                final Integer _tmp_2 = entity.isOpen() == null ? null : (entity.isOpen() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                statement.bindString(9, entity.getNetworkMode());
                if (entity.getUuid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUuid());
                }
                if (entity.getCategoryKey() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCategoryKey());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getCategoryName());
                }
                if (entity.getProductKey() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getProductKey());
                }
                if (entity.getProductName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getProductName());
                }
                if (entity.getExtra() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getExtra());
                }
                // The 16th placeholder is the WHERE key; an entity whose device_id has no row
                // changes nothing.
                statement.bindString(16, entity.getDeviceId());
            }
        };
        this.__preparedStmtOfDeleteAllDevices = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Has no WHERE clause, so every device row is removed, whatever its use_id.
                final String _query = "DELETE FROM braradex_device";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateOpenState = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The is_open value is the first parameter and device_id the second;
                // updateOpenState binds them in that order.
                final String _query = "UPDATE braradex_device SET is_open = ? WHERE device_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateOnLineState = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same layout as the open-state statement: is_online first, device_id second.
                final String _query = "UPDATE braradex_device SET is_online = ? WHERE device_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // device_name is the first parameter and device_id the second.
                final String _query = "UPDATE braradex_device SET device_name = ? WHERE device_id = ?";
                return _query;
            }
        };
        // The upsertion adapter runs this insert first and, on a uniqueness conflict, runs the
        // update below for that entity; unlike the OR REPLACE insert, this keeps the existing row
        // and rewrites its columns.
        this.__upsertionAdapterOfDeviceEntity = new EntityUpsertionAdapter<DeviceEntity>(new EntityInsertionAdapter<DeviceEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // No conflict clause, so an existing device_id raises the constraint error that
                // switches the upsertion adapter to the update branch.
                return "INSERT INTO `braradex_device` (`device_id`,`use_id`,`is_owner`,`device_name`,`device_icon`,`device_thumbnail`,`is_online`,`is_open`,`network_mode`,`uuid`,`support_ota`,`chip_info`,`product_key`,`extra`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                statement.bindString(2, entity.getUseId());
                final int _tmp = entity.isOwner() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindString(4, entity.getName());
                if (entity.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIcon());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getThumbnail());
                }
                final int _tmp_1 = entity.getOnline() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                final Integer _tmp_2 = entity.isOpen() == null ? null : (entity.isOpen() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                statement.bindString(9, entity.getNetworkMode());
                if (entity.getUuid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUuid());
                }
                if (entity.getCategoryKey() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCategoryKey());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getCategoryName());
                }
                if (entity.getProductKey() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getProductKey());
                }
                if (entity.getProductName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getProductName());
                }
                if (entity.getExtra() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getExtra());
                }
            }
        }, new EntityDeletionOrUpdateAdapter<DeviceEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The update half of the upsert pair; it has the same column order as the
                // standalone update adapter and no OR ABORT clause.
                return "UPDATE `braradex_device` SET `device_id` = ?,`use_id` = ?,`is_owner` = ?,`device_name` = ?,`device_icon` = ?,`device_thumbnail` = ?,`is_online` = ?,`is_open` = ?,`network_mode` = ?,`uuid` = ?,`support_ota` = ?,`chip_info` = ?,`product_key` = ?,`extra` = ?,`avatar` = ? WHERE `device_id` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceEntity entity) {
                statement.bindString(1, entity.getDeviceId());
                statement.bindString(2, entity.getUseId());
                final int _tmp = entity.isOwner() ? 1 : 0;
                statement.bindLong(3, _tmp);
                statement.bindString(4, entity.getName());
                if (entity.getIcon() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getIcon());
                }
                if (entity.getThumbnail() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getThumbnail());
                }
                final int _tmp_1 = entity.getOnline() ? 1 : 0;
                statement.bindLong(7, _tmp_1);
                final Integer _tmp_2 = entity.isOpen() == null ? null : (entity.isOpen() ? 1 : 0);
                if (_tmp_2 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_2);
                }
                statement.bindString(9, entity.getNetworkMode());
                if (entity.getUuid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getUuid());
                }
                if (entity.getCategoryKey() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCategoryKey());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getCategoryName());
                }
                if (entity.getProductKey() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getProductKey());
                }
                if (entity.getProductName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getProductName());
                }
                if (entity.getExtra() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getExtra());
                }
                // The repeated device_id as WHERE key makes the update target the row that the
                // failed insert clashed with.
                statement.bindString(16, entity.getDeviceId());
            }
        });
    }

    @Override
    public Object insertDeviceList(final List<DeviceEntity> devices,
            final Continuation<? super List<Long>> $completion) {
        // All devices go through the OR REPLACE insert inside one transaction; row ids come back
        // in input order, and a replaced device gets a new row id.
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    // If any bind throws, for example on a null required column, the transaction
                    // is not marked successful and none of the list is kept.
                    final List<Long> _result = __insertionAdapterOfDeviceEntity.insertAndReturnIdsList(devices);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
    @Override
    public Object updateDevices(final List<DeviceEntity> devices,
            final Continuation<? super Unit> $completion) {
        // Rows are matched by device_id; entities with no stored row are skipped silently, and the
        // count of changed rows is dropped.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfDeviceEntity.handleMultiple(devices);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
    @Override
    public Object upsertDevices(final List<DeviceEntity> devices,
            final Continuation<? super List<Long>> $completion) {
        // Returns one id per input device in the same order; devices that already existed take the
        // update path and are reported as -1.
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                __db.beginTransaction();
                try {
                    final List<Long> _result = __upsertionAdapterOfDeviceEntity.upsertAndReturnIdsList(devices);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
    @Override
    public Object deleteAllDevices(final Continuation<? super Unit> $completion) {
        // Runs as transactional work; the shared statement is acquired before the transaction
        // begins and is released only after the transaction has ended.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDevices.acquire();
                int _argIndex = 1;

                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows deleted, but that number is
                    // not passed back to the caller.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Releasing after endTransaction returns the statement to the shared slot, so
                    // the next call can reuse it instead of compiling it again.
                    __preparedStmtOfDeleteAllDevices.release(_stmt);
                }
            }
        }, $completion);
    }
    @Override
    public Object updateOpenState(final String deviceId, final boolean isOpen,
            final Continuation<? super Unit> $completion) {
        // Binds before the transaction begins: the flag as 1 or 0, then the id. For example,
        // (cam1, true) sets is_open = 1 on the cam1 row only.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOpenState.acquire();
                int _argIndex = 1;
                // This path can only store 1 or 0, so the NULL "unknown" state that the entity
                // writers allow cannot be set through this method.
                final int _tmp = isOpen ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                // A null id binds NULL, which matches no row, so the call then completes without
                // changing anything.
                if (deviceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, deviceId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateOpenState.release(_stmt);
                }
            }
        }, $completion);
    }
    @Override
    public Object updateOnLineState(final String deviceId, final boolean online,
            final Continuation<? super Unit> $completion) {
        // Same flow as updateOpenState but for is_online; false is stored as 0 and true as 1.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnLineState.acquire();
                int _argIndex = 1;
                final int _tmp = online ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                if (deviceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, deviceId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateOnLineState.release(_stmt);
                }
            }
        }, $completion);
    }
    @Override
    public Object updateName(final String deviceId, final String name,
            final Continuation<? super Unit> $completion) {
        // A null name binds SQL NULL here, whereas the entity writers always bind a name string.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
                int _argIndex = 1;
                if (name == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, name);
                }
                _argIndex = 2;
                // As in the other single-column updates, a null or unknown id leaves every row
                // unchanged and raises no error.
                if (deviceId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, deviceId);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateName.release(_stmt);
                }
            }
        }, $completion);
    }
    @Override
    public Object deleteDevices(final List<String> ids, final Continuation<? super Unit> $completion) {
        // Builds the IN list to fit the input size; for ids [a, b, c] the SQL ends with IN
        // (?,?,?), and a, b and c are bound to parameters 1 to 3.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM braradex_device WHERE device_id in (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // Compiled afresh on each call instead of through a shared statement, because the
                // number of placeholders changes with the list size.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                // Binds in iteration order, starting at index 1; a null entry binds NULL, which
                // matches no device.
                for (String _item : ids) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The statement is compiled and bound outside the transaction, and only the delete
                // itself runs inside it.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deviceListCount(final String userId,
            final Continuation<? super Long> $completion) {
        // Counts only devices owned by the given use_id; a null userId matches no rows and yields
        // 0.
        final String _sql = "SELECT COUNT(device_id) FROM braradex_device WHERE use_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // One-shot count with a cancellation signal, so a cancelled caller can stop the query that
        // is running.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
            @Override
            @Nullable
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    // COUNT always returns exactly one row, so the first column holds the result;
                    // for a user with no devices that value is 0.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getLong(0);
                    } else {
                        _result = 0L;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Long> deviceListCountFlow(final String userId) {
        final String _sql = "SELECT COUNT(device_id) FROM braradex_device WHERE use_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Re-queries and emits a fresh count after any write to braradex_device, including writes
        // that concern other users.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"braradex_device"}, new Callable<Long>() {
            @Override
            @Nullable
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Long _result;
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getLong(0);
                    } else {
                        _result = 0L;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is kept across re-runs of the query and released only when this
            // Callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<DeviceEntity>> getDeviceListFlow(final String userId) {
        // Lists every device whose use_id matches; the Flow emits a new list after each change to
        // braradex_device.
        final String _sql = "SELECT * FROM braradex_device WHERE use_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[] {"braradex_device"}, new Callable<List<DeviceEntity>>() {
            @Override
            @Nullable
            public List<DeviceEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getCount sizes the list up front; an empty result gives an empty list, never
                    // null.
                    final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DeviceEntity _item;
                        _item = __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceEntity(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking, non-suspending read that returns its result on the calling thread.
    @Override
    public List<DeviceEntity> getDeviceList(final String userId) {
        final String _sql = "SELECT * FROM braradex_device WHERE use_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // Throws if this blocking call is made from inside a suspending transaction, so it cannot
        // be mixed into one.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Rows are converted in cursor order; an id with no rows gives an empty list.
            final List<DeviceEntity> _result = new ArrayList<DeviceEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeviceEntity _item;
                _item = __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceEntity(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<DeviceEntity> getDeviceFlow(final String deviceId) {
        // Emits the device with this device_id, or null while no such row exists, and re-emits
        // after any write to braradex_device.
        final String _sql = "SELECT * FROM braradex_device WHERE device_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        return CoroutinesRoom.createFlow(__db, false, new String[] {"braradex_device"}, new Callable<DeviceEntity>() {
            @Override
            @Nullable
            public DeviceEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final DeviceEntity _result;
                    // Only the first row is used; device_id is the row key, so at most one match
                    // is expected.
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceEntity(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getDevice(final String deviceId,
            final Continuation<? super DeviceEntity> $completion) {
        // One-shot lookup of a single device; it returns null when no row matches.
        final String _sql = "SELECT * FROM braradex_device WHERE device_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The query runs outside a transaction; the signal lets cancellation of the calling
        // coroutine stop it.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceEntity>() {
            @Override
            @Nullable
            public DeviceEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final DeviceEntity _result;
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceEntity(_cursor);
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

    @Override
    public Flow<DeviceAndAttrEntity> getDeviceAndAttrFlow(final String deviceId) {
        // The Flow watches device_attribute as well as braradex_device, so a change to either
        // table makes it re-read the device together with its attributes.
        final String _sql = "SELECT * FROM braradex_device WHERE device_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        // Passing true makes the Callable run as a transaction, so the device row and its
        // attribute row are read from the same state of the database.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"device_attribute","braradex_device"}, new Callable<DeviceAndAttrEntity>() {
            @Override
            @Nullable
            public DeviceAndAttrEntity call() throws Exception {
                // The transaction covers both the device query and the attribute lookup; it is
                // marked successful only after the result has been built.
                __db.beginTransaction();
                try {
                    // true lets the query helper hand back a cursor that can be rewound, because
                    // this cursor is walked twice: once to collect keys and once to build the
                    // result.
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                        // Keys are device ids; each starts mapped to null and keeps null if no
                        // attribute row exists for it.
                        final ArrayMap<String, DeviceAttributeEntity> _collectionAttr = new ArrayMap<String, DeviceAttributeEntity>();
                        // The first pass only registers device ids, so the attribute lookup can be
                        // a single IN query over all of them.
                        while (_cursor.moveToNext()) {
                            _collectionAttr.put(_cursor.getString(_cursorIndexOfDeviceId), null);
                        }
                        // Rewinds to before the first row, so the second pass sees the rows again
                        // from the start after the first loop used them up.
                        _cursor.moveToPosition(-1);
                        // Replaces the null values in the map with attribute entities for those
                        // ids that have a device_attribute row.
                        __fetchRelationshipdeviceattributeAscomBraradexCoreDataDatabaseModelDeviceAttributeEntity(_collectionAttr);
                        final DeviceAndAttrEntity _result;
                        if (_cursor.moveToFirst()) {
                            final DeviceEntity _tmpDevice = __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceEntity(_cursor);
                            // Without a matching attribute row this is null, and the result pairs
                            // the device with a null attribute.
                            final DeviceAttributeEntity _tmpAttr = _collectionAttr.get(_cursor.getString(_cursorIndexOfDeviceId));
                            _result = new DeviceAndAttrEntity(_tmpDevice, _tmpAttr);
                        } else {
                            // No device row: the Flow emits null, and the attribute map was never
                            // queried because its key set was empty.
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<DeviceAndAttrValueEntity> getDeviceAndAttrValueFlow(final String deviceId) {
        // Like getDeviceAndAttrFlow but also attaches the device_attribute_value row, and watches
        // all three tables.
        final String _sql = "SELECT * FROM braradex_device WHERE device_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        // Any write to braradex_device, device_attribute or device_attribute_value re-runs this
        // transactional read and emits a new combined result.
        return CoroutinesRoom.createFlow(__db, true, new String[] {"device_attribute","device_attribute_value","braradex_device"}, new Callable<DeviceAndAttrValueEntity>() {
            @Override
            @Nullable
            public DeviceAndAttrValueEntity call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                        final ArrayMap<String, DeviceAttributeEntity> _collectionAttr = new ArrayMap<String, DeviceAttributeEntity>();
                        final ArrayMap<String, DeviceAttributeValueEntity> _collectionAttrValue = new ArrayMap<String, DeviceAttributeValueEntity>();
                        // Each device id goes into both maps with a null value, so both fetch
                        // helpers query the same set of ids.
                        while (_cursor.moveToNext()) {
                            _collectionAttr.put(_cursor.getString(_cursorIndexOfDeviceId), null);
                            _collectionAttrValue.put(_cursor.getString(_cursorIndexOfDeviceId), null);
                        }
                        _cursor.moveToPosition(-1);
                        __fetchRelationshipdeviceattributeAscomBraradexCoreDataDatabaseModelDeviceAttributeEntity(_collectionAttr);
                        // The two lookups are independent; either one can leave its entry null,
                        // for example when a device has attributes but no stored values yet.
                        __fetchRelationshipdeviceattributevalueAscomBraradexCoreDataDatabaseModelDeviceAttributeValueEntity(_collectionAttrValue);
                        final DeviceAndAttrValueEntity _result;
                        if (_cursor.moveToFirst()) {
                            final DeviceEntity _tmpDevice = __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceEntity(_cursor);
                            final DeviceAttributeEntity _tmpAttr = _collectionAttr.get(_cursor.getString(_cursorIndexOfDeviceId));
                            final DeviceAttributeValueEntity _tmpAttrValue = _collectionAttrValue.get(_cursor.getString(_cursorIndexOfDeviceId));
                            // All three parts come from the same transaction, so the device, its
                            // attributes and its values agree with one another.
                            _result = new DeviceAndAttrValueEntity(_tmpDevice, _tmpAttr, _tmpAttrValue);
                        } else {
                            _result = null;
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Returns an empty list; the converter used here is created by this class's own field.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Fills the given map in place: for each key that has a device_attribute row, the null value
    // is replaced by that row converted to an entity. Keys with no row keep null.
    private void __fetchRelationshipdeviceattributeAscomBraradexCoreDataDatabaseModelDeviceAttributeEntity(@NonNull final ArrayMap<String, DeviceAttributeEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty key set returns at once without running a query, which means the SQL below
        // never has an empty IN list.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Lists every device_attribute column explicitly; the attribute reader looks the same
        // names up, so adding a column means changing both places.
        _stringBuilder.append("SELECT `deviceId`,`sim`,`alarm_light`,`alert_sound`,`audio_fmt`,`auto_tracking`,`battery_cam`,`call_time`,`cap_ai`,`cap_defence`,`cap_zoom`,`day_night`,`device_type`,`double_light`,`event_det`,`ext_flags`,`ext_instructions`,`gps`,`g_sensor`,`md_capabilities`,`microphone`,`multi_channels`,`pir`,`profile`,`record_conf`,`resolutions`,`rotate_video`,`screen`,`speaker`,`support_ptz`,`udf` FROM `device_attribute` WHERE `deviceId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bind argument per key; for example, two device ids produce IN (?,?) and an argument
        // count of 2.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set order; a null key binds NULL, which matches no row.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // If the cursor has no deviceId column, the method returns and leaves every value null
            // instead of throwing.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "deviceId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Only rows whose deviceId was asked for are stored; if two rows share a deviceId,
                // the later row overwrites the earlier one.
                if (_map.containsKey(_tmpKey)) {
                    _map.put(_tmpKey, __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceAttributeEntity(_cursor));
                }
            }
        } finally {
            // The cursor and the statement are released even when the early return above is taken.
            _cursor.close();
            _stmt.release();
        }
    }

    // Fills the map in the same way as the attribute helper, but from device_attribute_value, and
    // each stored data string is decoded into a map by the shared converter.
    private void __fetchRelationshipdeviceattributevalueAscomBraradexCoreDataDatabaseModelDeviceAttributeValueEntity(@NonNull final ArrayMap<String, DeviceAttributeValueEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // No keys means no query; every entry of an empty map is, trivially, left unset.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Selects only the two columns that the value reader needs, matched by deviceId.
        _stringBuilder.append("SELECT `deviceId`,`data` FROM `device_attribute_value` WHERE `deviceId` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "deviceId");
            if (_itemKeyIndex == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Only requested keys are filled; a device with no value row keeps null in the
                // combined result.
                if (_map.containsKey(_tmpKey)) {
                    _map.put(_tmpKey, __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceAttributeValueEntity(_cursor));
                }
            }
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    // Rebuilds a DeviceEntity from the cursor's current row. Column indexes are looked up by name
    // on every call, and a missing column throws. It assumes the cursor is already positioned on a
    // row.
    @NonNull
    private DeviceEntity __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceEntity(@NonNull final Cursor cursor) {
        final DeviceEntity _entity;
        // device_id, use_id, device_name and network_mode are read without a null check, matching
        // the writers that always bind them.
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
        final int _cursorIndexOfUseId = CursorUtil.getColumnIndexOrThrow(cursor, "use_id");
        final int _cursorIndexOfIsOwner = CursorUtil.getColumnIndexOrThrow(cursor, "is_owner");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "device_icon");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "device_thumbnail");
        final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "is_online");
        final int _cursorIndexOfIsOpen = CursorUtil.getColumnIndexOrThrow(cursor, "is_open");
        final int _cursorIndexOfNetworkMode = CursorUtil.getColumnIndexOrThrow(cursor, "network_mode");
        final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
        // Reads back the same pairing the writers use: support_ota into categoryKey, chip_info
        // into categoryName, extra into productName and avatar into extra.
        final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(cursor, "support_ota");
        final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(cursor, "chip_info");
        final int _cursorIndexOfProductKey = CursorUtil.getColumnIndexOrThrow(cursor, "product_key");
        final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(cursor, "extra");
        final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final String _tmpDeviceId;
        _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpUseId;
        _tmpUseId = cursor.getString(_cursorIndexOfUseId);
        final boolean _tmpIsOwner;
        // Any non-zero integer reads as true, so a stored 1, or any other non-zero value, becomes
        // an owner.
        _tmpIsOwner = cursor.getInt(_cursorIndexOfIsOwner) != 0;
        final String _tmpName;
        _tmpName = cursor.getString(_cursorIndexOfName);
        final String _tmpIcon;
        if (cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
        } else {
            _tmpIcon = cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpThumbnail;
        if (cursor.isNull(_cursorIndexOfThumbnail)) {
            _tmpThumbnail = null;
        } else {
            _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
        }
        final boolean _tmpOnline;
        _tmpOnline = cursor.getInt(_cursorIndexOfOnline) != 0;
        final Boolean _tmpIsOpen;
        // A NULL is_open reads back as null rather than false, which keeps the three states the
        // writers store.
        if (cursor.isNull(_cursorIndexOfIsOpen)) {
            _tmpIsOpen = null;
        } else {
            _tmpIsOpen = cursor.getInt(_cursorIndexOfIsOpen) != 0;
        }
        final String _tmpNetworkMode;
        _tmpNetworkMode = cursor.getString(_cursorIndexOfNetworkMode);
        final String _tmpUuid;
        if (cursor.isNull(_cursorIndexOfUuid)) {
            _tmpUuid = null;
        } else {
            _tmpUuid = cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpCategoryKey;
        if (cursor.isNull(_cursorIndexOfCategoryKey)) {
            _tmpCategoryKey = null;
        } else {
            _tmpCategoryKey = cursor.getString(_cursorIndexOfCategoryKey);
        }
        final String _tmpCategoryName;
        if (cursor.isNull(_cursorIndexOfCategoryName)) {
            _tmpCategoryName = null;
        } else {
            _tmpCategoryName = cursor.getString(_cursorIndexOfCategoryName);
        }
        final String _tmpProductKey;
        if (cursor.isNull(_cursorIndexOfProductKey)) {
            _tmpProductKey = null;
        } else {
            _tmpProductKey = cursor.getString(_cursorIndexOfProductKey);
        }
        final String _tmpProductName;
        if (cursor.isNull(_cursorIndexOfProductName)) {
            _tmpProductName = null;
        } else {
            _tmpProductName = cursor.getString(_cursorIndexOfProductName);
        }
        final String _tmpExtra;
        if (cursor.isNull(_cursorIndexOfExtra)) {
            _tmpExtra = null;
        } else {
            _tmpExtra = cursor.getString(_cursorIndexOfExtra);
        }
        // Constructor arguments follow the same order as the 15 columns bound by the writers.
        _entity = new DeviceEntity(_tmpDeviceId,_tmpUseId,_tmpIsOwner,_tmpName,_tmpIcon,_tmpThumbnail,_tmpOnline,_tmpIsOpen,_tmpNetworkMode,_tmpUuid,_tmpCategoryKey,_tmpCategoryName,_tmpProductKey,_tmpProductName,_tmpExtra);
        return _entity;
    }

    // Rebuilds a DeviceAttributeEntity from the row the fetch helper's cursor is on. Every column
    // except deviceId is optional text and becomes null when the column holds SQL NULL.
    @NonNull
    private DeviceAttributeEntity __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceAttributeEntity(@NonNull final Cursor cursor) {
        final DeviceAttributeEntity _entity;
        // A name missing from the cursor throws here; the fetch helper's explicit SELECT list
        // supplies all 31 columns.
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
        final int _cursorIndexOfSim = CursorUtil.getColumnIndexOrThrow(cursor, "sim");
        final int _cursorIndexOfAlarmLight = CursorUtil.getColumnIndexOrThrow(cursor, "alarm_light");
        final int _cursorIndexOfAlertSound = CursorUtil.getColumnIndexOrThrow(cursor, "alert_sound");
        final int _cursorIndexOfAudioFmt = CursorUtil.getColumnIndexOrThrow(cursor, "audio_fmt");
        final int _cursorIndexOfAutoTracking = CursorUtil.getColumnIndexOrThrow(cursor, "auto_tracking");
        final int _cursorIndexOfBatteryCam = CursorUtil.getColumnIndexOrThrow(cursor, "battery_cam");
        final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(cursor, "call_time");
        final int _cursorIndexOfCapAI = CursorUtil.getColumnIndexOrThrow(cursor, "cap_ai");
        final int _cursorIndexOfCapDefence = CursorUtil.getColumnIndexOrThrow(cursor, "cap_defence");
        final int _cursorIndexOfCapZoom = CursorUtil.getColumnIndexOrThrow(cursor, "cap_zoom");
        final int _cursorIndexOfDayNight = CursorUtil.getColumnIndexOrThrow(cursor, "day_night");
        final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
        final int _cursorIndexOfDoubleLight = CursorUtil.getColumnIndexOrThrow(cursor, "double_light");
        // The event_det column is read into the _tmpEventSet value, which is passed on in that
        // position of the constructor.
        final int _cursorIndexOfEventSet = CursorUtil.getColumnIndexOrThrow(cursor, "event_det");
        final int _cursorIndexOfExtFlags = CursorUtil.getColumnIndexOrThrow(cursor, "ext_flags");
        final int _cursorIndexOfExtInstructions = CursorUtil.getColumnIndexOrThrow(cursor, "ext_instructions");
        final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(cursor, "gps");
        final int _cursorIndexOfGSensor = CursorUtil.getColumnIndexOrThrow(cursor, "g_sensor");
        final int _cursorIndexOfMdCapabilities = CursorUtil.getColumnIndexOrThrow(cursor, "md_capabilities");
        final int _cursorIndexOfMicrophone = CursorUtil.getColumnIndexOrThrow(cursor, "microphone");
        final int _cursorIndexOfMultiChannels = CursorUtil.getColumnIndexOrThrow(cursor, "multi_channels");
        final int _cursorIndexOfPir = CursorUtil.getColumnIndexOrThrow(cursor, "pir");
        final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(cursor, "profile");
        final int _cursorIndexOfRecordConf = CursorUtil.getColumnIndexOrThrow(cursor, "record_conf");
        final int _cursorIndexOfResolutions = CursorUtil.getColumnIndexOrThrow(cursor, "resolutions");
        final int _cursorIndexOfRotateVideo = CursorUtil.getColumnIndexOrThrow(cursor, "rotate_video");
        final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(cursor, "screen");
        final int _cursorIndexOfSpeaker = CursorUtil.getColumnIndexOrThrow(cursor, "speaker");
        final int _cursorIndexOfSupportPTZ = CursorUtil.getColumnIndexOrThrow(cursor, "support_ptz");
        final int _cursorIndexOfUdf = CursorUtil.getColumnIndexOrThrow(cursor, "udf");
        final String _tmpDeviceId;
        _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
        final String _tmpSim;
        // Every optional column below follows this pattern: isNull gives null, and anything else
        // is read as a string.
        if (cursor.isNull(_cursorIndexOfSim)) {
            _tmpSim = null;
        } else {
            _tmpSim = cursor.getString(_cursorIndexOfSim);
        }
        final String _tmpAlarmLight;
        if (cursor.isNull(_cursorIndexOfAlarmLight)) {
            _tmpAlarmLight = null;
        } else {
            _tmpAlarmLight = cursor.getString(_cursorIndexOfAlarmLight);
        }
        final String _tmpAlertSound;
        if (cursor.isNull(_cursorIndexOfAlertSound)) {
            _tmpAlertSound = null;
        } else {
            _tmpAlertSound = cursor.getString(_cursorIndexOfAlertSound);
        }
        final String _tmpAudioFmt;
        if (cursor.isNull(_cursorIndexOfAudioFmt)) {
            _tmpAudioFmt = null;
        } else {
            _tmpAudioFmt = cursor.getString(_cursorIndexOfAudioFmt);
        }
        final String _tmpAutoTracking;
        if (cursor.isNull(_cursorIndexOfAutoTracking)) {
            _tmpAutoTracking = null;
        } else {
            _tmpAutoTracking = cursor.getString(_cursorIndexOfAutoTracking);
        }
        final String _tmpBatteryCam;
        if (cursor.isNull(_cursorIndexOfBatteryCam)) {
            _tmpBatteryCam = null;
        } else {
            _tmpBatteryCam = cursor.getString(_cursorIndexOfBatteryCam);
        }
        final String _tmpCallTime;
        if (cursor.isNull(_cursorIndexOfCallTime)) {
            _tmpCallTime = null;
        } else {
            _tmpCallTime = cursor.getString(_cursorIndexOfCallTime);
        }
        final String _tmpCapAI;
        if (cursor.isNull(_cursorIndexOfCapAI)) {
            _tmpCapAI = null;
        } else {
            _tmpCapAI = cursor.getString(_cursorIndexOfCapAI);
        }
        final String _tmpCapDefence;
        if (cursor.isNull(_cursorIndexOfCapDefence)) {
            _tmpCapDefence = null;
        } else {
            _tmpCapDefence = cursor.getString(_cursorIndexOfCapDefence);
        }
        final String _tmpCapZoom;
        if (cursor.isNull(_cursorIndexOfCapZoom)) {
            _tmpCapZoom = null;
        } else {
            _tmpCapZoom = cursor.getString(_cursorIndexOfCapZoom);
        }
        final String _tmpDayNight;
        if (cursor.isNull(_cursorIndexOfDayNight)) {
            _tmpDayNight = null;
        } else {
            _tmpDayNight = cursor.getString(_cursorIndexOfDayNight);
        }
        final String _tmpDeviceType;
        if (cursor.isNull(_cursorIndexOfDeviceType)) {
            _tmpDeviceType = null;
        } else {
            _tmpDeviceType = cursor.getString(_cursorIndexOfDeviceType);
        }
        final String _tmpDoubleLight;
        if (cursor.isNull(_cursorIndexOfDoubleLight)) {
            _tmpDoubleLight = null;
        } else {
            _tmpDoubleLight = cursor.getString(_cursorIndexOfDoubleLight);
        }
        final String _tmpEventSet;
        if (cursor.isNull(_cursorIndexOfEventSet)) {
            _tmpEventSet = null;
        } else {
            _tmpEventSet = cursor.getString(_cursorIndexOfEventSet);
        }
        final String _tmpExtFlags;
        if (cursor.isNull(_cursorIndexOfExtFlags)) {
            _tmpExtFlags = null;
        } else {
            _tmpExtFlags = cursor.getString(_cursorIndexOfExtFlags);
        }
        final String _tmpExtInstructions;
        if (cursor.isNull(_cursorIndexOfExtInstructions)) {
            _tmpExtInstructions = null;
        } else {
            _tmpExtInstructions = cursor.getString(_cursorIndexOfExtInstructions);
        }
        final String _tmpGps;
        if (cursor.isNull(_cursorIndexOfGps)) {
            _tmpGps = null;
        } else {
            _tmpGps = cursor.getString(_cursorIndexOfGps);
        }
        final String _tmpGSensor;
        if (cursor.isNull(_cursorIndexOfGSensor)) {
            _tmpGSensor = null;
        } else {
            _tmpGSensor = cursor.getString(_cursorIndexOfGSensor);
        }
        final String _tmpMdCapabilities;
        if (cursor.isNull(_cursorIndexOfMdCapabilities)) {
            _tmpMdCapabilities = null;
        } else {
            _tmpMdCapabilities = cursor.getString(_cursorIndexOfMdCapabilities);
        }
        final String _tmpMicrophone;
        if (cursor.isNull(_cursorIndexOfMicrophone)) {
            _tmpMicrophone = null;
        } else {
            _tmpMicrophone = cursor.getString(_cursorIndexOfMicrophone);
        }
        final String _tmpMultiChannels;
        if (cursor.isNull(_cursorIndexOfMultiChannels)) {
            _tmpMultiChannels = null;
        } else {
            _tmpMultiChannels = cursor.getString(_cursorIndexOfMultiChannels);
        }
        final String _tmpPir;
        if (cursor.isNull(_cursorIndexOfPir)) {
            _tmpPir = null;
        } else {
            _tmpPir = cursor.getString(_cursorIndexOfPir);
        }
        final String _tmpProfile;
        if (cursor.isNull(_cursorIndexOfProfile)) {
            _tmpProfile = null;
        } else {
            _tmpProfile = cursor.getString(_cursorIndexOfProfile);
        }
        final String _tmpRecordConf;
        if (cursor.isNull(_cursorIndexOfRecordConf)) {
            _tmpRecordConf = null;
        } else {
            _tmpRecordConf = cursor.getString(_cursorIndexOfRecordConf);
        }
        final String _tmpResolutions;
        if (cursor.isNull(_cursorIndexOfResolutions)) {
            _tmpResolutions = null;
        } else {
            _tmpResolutions = cursor.getString(_cursorIndexOfResolutions);
        }
        final String _tmpRotateVideo;
        if (cursor.isNull(_cursorIndexOfRotateVideo)) {
            _tmpRotateVideo = null;
        } else {
            _tmpRotateVideo = cursor.getString(_cursorIndexOfRotateVideo);
        }
        final String _tmpScreen;
        if (cursor.isNull(_cursorIndexOfScreen)) {
            _tmpScreen = null;
        } else {
            _tmpScreen = cursor.getString(_cursorIndexOfScreen);
        }
        final String _tmpSpeaker;
        if (cursor.isNull(_cursorIndexOfSpeaker)) {
            _tmpSpeaker = null;
        } else {
            _tmpSpeaker = cursor.getString(_cursorIndexOfSpeaker);
        }
        final String _tmpSupportPTZ;
        if (cursor.isNull(_cursorIndexOfSupportPTZ)) {
            _tmpSupportPTZ = null;
        } else {
            _tmpSupportPTZ = cursor.getString(_cursorIndexOfSupportPTZ);
        }
        final String _tmpUdf;
        if (cursor.isNull(_cursorIndexOfUdf)) {
            _tmpUdf = null;
        } else {
            _tmpUdf = cursor.getString(_cursorIndexOfUdf);
        }
        // The arguments follow the SELECT column order in the fetch helper, from deviceId through
        // udf.
        _entity = new DeviceAttributeEntity(_tmpDeviceId,_tmpSim,_tmpAlarmLight,_tmpAlertSound,_tmpAudioFmt,_tmpAutoTracking,_tmpBatteryCam,_tmpCallTime,_tmpCapAI,_tmpCapDefence,_tmpCapZoom,_tmpDayNight,_tmpDeviceType,_tmpDoubleLight,_tmpEventSet,_tmpExtFlags,_tmpExtInstructions,_tmpGps,_tmpGSensor,_tmpMdCapabilities,_tmpMicrophone,_tmpMultiChannels,_tmpPir,_tmpProfile,_tmpRecordConf,_tmpResolutions,_tmpRotateVideo,_tmpScreen,_tmpSpeaker,_tmpSupportPTZ,_tmpUdf);
        return _entity;
    }

    // Same decoding as the reader of the attribute-value table in its own DAO: deviceId is read as
    // it stands, and data is passed through the converter to become the entity's map.
    @NonNull
    private DeviceAttributeValueEntity __entityCursorConverter_comBraradexCoreDataDatabaseModelDeviceAttributeValueEntity(@NonNull final Cursor cursor) {
        final DeviceAttributeValueEntity _entity;
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
        final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
        final String _tmpDeviceId;
        _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
        final Map<String, Object> _tmpData;
        // The data string is decoded by the same converter instance whose mapToString encoding the
        // attribute-value DAO writes, so both DAOs see the same map.
        _tmpData = __attributeValueConverter.stringToMap(cursor.getString(_cursorIndexOfData));
        _entity = new DeviceAttributeValueEntity(_tmpDeviceId,_tmpData);
        return _entity;
    }
}

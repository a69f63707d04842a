/*
 * Persists and reads rows of the device_attribute table through Room. Each row holds 31 text
 * columns, and deviceId is the value that every UPDATE and SELECT here matches on. The constructor
 * builds each statement helper once against the shared RoomDatabase: two inserts that differ only
 * in their conflict clause, an update, a reusable DELETE, and an upsert that pairs a plain INSERT
 * with a plain UPDATE. Each suspend write runs one helper inside a transaction through
 * CoroutinesRoom.execute. Both reads bind deviceId into a pooled RoomSQLiteQuery and map the first
 * matching row to a DeviceAttributeEntity or null, either once or as a Flow that reruns when the
 * table changes.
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
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.braradex.core.data.database.model.DeviceAttributeEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements DeviceAttributeDao over a single RoomDatabase. Every helper is final and built in the
 * constructor, so each method call reuses the same adapters and only binds values and runs SQL.
 * The column order is written out separately in each SQL string, each bind method and each cursor
 * mapping. Adding, renaming or moving a column therefore means editing all of them in step.
 */
public final class DeviceAttributeDao_Impl implements DeviceAttributeDao {
    /**
     * The database that every adapter compiles against and every transaction is begun on. Writes
     * go through this instance, so the Flow from getAttributeFlow, which observes the same
     * instance, learns of them.
     */
    private final RoomDatabase __db;

    /**
     * Insert helper with OR REPLACE, used only by insertAttribute. A single insert overwrites a
     * clashing row instead of failing.
     */
    private final EntityInsertionAdapter<DeviceAttributeEntity> __insertionAdapterOfDeviceAttributeEntity;

    /**
     * Insert helper with OR ABORT, used only by insertAttributes. A batch that contains any
     * clashing row fails as a whole.
     */
    private final EntityInsertionAdapter<DeviceAttributeEntity> __insertionAdapterOfDeviceAttributeEntity_1;

    /**
     * Update helper used by updateAttributes. It rewrites all 31 columns of the row whose deviceId
     * equals the entity's deviceId.
     */
    private final EntityDeletionOrUpdateAdapter<DeviceAttributeEntity> __updateAdapterOfDeviceAttributeEntity;

    /**
     * One DELETE statement shared across deleteAll calls. Each use must pair acquire with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Used by upsertAttributes. It combines an INSERT helper and an UPDATE helper, so each entity
     * is inserted when its key is new and updated when the insert clashes.
     */
    private final EntityUpsertionAdapter<DeviceAttributeEntity> __upsertionAdapterOfDeviceAttributeEntity;

    /**
     * Builds the five helpers in field order. Nothing runs against the database here; each adapter
     * compiles its SQL only when first used, so constructing the DAO needs no open connection.
     */
    public DeviceAttributeDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Resolves every insert conflict by deleting the clashing row and writing the new one in
        // its place.
        this.__insertionAdapterOfDeviceAttributeEntity = new EntityInsertionAdapter<DeviceAttributeEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With INSERT OR REPLACE, SQLite deletes an existing row that clashes on a unique
                // or primary key and then inserts this one, so insertAttribute does not fail on a
                // duplicate. Example: storing deviceId "A" twice leaves one row holding the second
                // entity's 31 values, with nothing merged from the first. The column list and the
                // 31 placeholders must keep the same length and order as the bind indexes below.
                return "INSERT OR REPLACE INTO `device_attribute` (`deviceId`,`sim`,`alarm_light`,`alert_sound`,`audio_fmt`,`auto_tracking`,`battery_cam`,`call_time`,`cap_ai`,`cap_defence`,`cap_zoom`,`day_night`,`device_type`,`double_light`,`event_det`,`ext_flags`,`ext_instructions`,`gps`,`g_sensor`,`md_capabilities`,`microphone`,`multi_channels`,`pir`,`profile`,`record_conf`,`resolutions`,`rotate_video`,`screen`,`speaker`,`support_ptz`,`udf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds 31 values at indexes 1 to 31, following the column order of createQuery. A
            // getter that returns null binds SQL NULL. Any other value binds as text, because
            // every column of this entity is a String.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceAttributeEntity entity) {
                // Index 1 is deviceId. If a bind index drifts from its position in the column
                // list, the value is written into the wrong column with no error, because every
                // slot accepts a String.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceId());
                }
                // Index 2 is sim, the second name in the column list. Each later pair of getter
                // and index follows the list one step at a time.
                if (entity.getSim() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSim());
                }
                if (entity.getAlarmLight() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAlarmLight());
                }
                if (entity.getAlertSound() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAlertSound());
                }
                if (entity.getAudioFmt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAudioFmt());
                }
                if (entity.getAutoTracking() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAutoTracking());
                }
                if (entity.getBatteryCam() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getBatteryCam());
                }
                if (entity.getCallTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCallTime());
                }
                if (entity.getCapAI() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCapAI());
                }
                if (entity.getCapDefence() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCapDefence());
                }
                if (entity.getCapZoom() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCapZoom());
                }
                if (entity.getDayNight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getDayNight());
                }
                if (entity.getDeviceType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDeviceType());
                }
                if (entity.getDoubleLight() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getDoubleLight());
                }
                // getEventSet fills index 15, which is the event_det column in the SQL. The read
                // methods map event_det back into the same constructor position.
                if (entity.getEventSet() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getEventSet());
                }
                if (entity.getExtFlags() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getExtFlags());
                }
                if (entity.getExtInstructions() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getExtInstructions());
                }
                if (entity.getGps() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getGps());
                }
                if (entity.getGSensor() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGSensor());
                }
                if (entity.getMdCapabilities() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getMdCapabilities());
                }
                if (entity.getMicrophone() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getMicrophone());
                }
                if (entity.getMultiChannels() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getMultiChannels());
                }
                if (entity.getPir() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getPir());
                }
                if (entity.getProfile() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getProfile());
                }
                if (entity.getRecordConf() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getRecordConf());
                }
                if (entity.getResolutions() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getResolutions());
                }
                if (entity.getRotateVideo() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getRotateVideo());
                }
                if (entity.getScreen() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getScreen());
                }
                if (entity.getSpeaker() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getSpeaker());
                }
                if (entity.getSupportPTZ() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getSupportPTZ());
                }
                // udf at index 31 is the last placeholder. No key is bound a second time, because
                // an INSERT has no WHERE clause.
                if (entity.getUdf() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getUdf());
                }
            }
        };
        // Same columns and bindings as the REPLACE adapter, but a clash aborts instead of
        // overwriting.
        this.__insertionAdapterOfDeviceAttributeEntity_1 = new EntityInsertionAdapter<DeviceAttributeEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With INSERT OR ABORT, a clash throws SQLiteConstraintException. insertAttributes
                // runs the whole list in one transaction and skips setTransactionSuccessful when
                // the exception passes through, so rows inserted earlier in the same call are
                // rolled back too. Example: a list of a new B followed by an existing A stores
                // neither.
                return "INSERT OR ABORT INTO `device_attribute` (`deviceId`,`sim`,`alarm_light`,`alert_sound`,`audio_fmt`,`auto_tracking`,`battery_cam`,`call_time`,`cap_ai`,`cap_defence`,`cap_zoom`,`day_night`,`device_type`,`double_light`,`event_det`,`ext_flags`,`ext_instructions`,`gps`,`g_sensor`,`md_capabilities`,`microphone`,`multi_channels`,`pir`,`profile`,`record_conf`,`resolutions`,`rotate_video`,`screen`,`speaker`,`support_ptz`,`udf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Mirrors the REPLACE adapter's bind, index for index. The two must change together
            // with the column list.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceAttributeEntity entity) {
                // Index 1 again carries deviceId. Both insert adapters must bind the same getter
                // at the same index.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceId());
                }
                if (entity.getSim() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSim());
                }
                if (entity.getAlarmLight() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAlarmLight());
                }
                if (entity.getAlertSound() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAlertSound());
                }
                if (entity.getAudioFmt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAudioFmt());
                }
                if (entity.getAutoTracking() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAutoTracking());
                }
                if (entity.getBatteryCam() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getBatteryCam());
                }
                if (entity.getCallTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCallTime());
                }
                if (entity.getCapAI() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCapAI());
                }
                if (entity.getCapDefence() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCapDefence());
                }
                if (entity.getCapZoom() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCapZoom());
                }
                if (entity.getDayNight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getDayNight());
                }
                if (entity.getDeviceType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDeviceType());
                }
                if (entity.getDoubleLight() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getDoubleLight());
                }
                // Index 15 again carries getEventSet into event_det.
                if (entity.getEventSet() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getEventSet());
                }
                if (entity.getExtFlags() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getExtFlags());
                }
                if (entity.getExtInstructions() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getExtInstructions());
                }
                if (entity.getGps() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getGps());
                }
                if (entity.getGSensor() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGSensor());
                }
                if (entity.getMdCapabilities() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getMdCapabilities());
                }
                if (entity.getMicrophone() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getMicrophone());
                }
                if (entity.getMultiChannels() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getMultiChannels());
                }
                if (entity.getPir() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getPir());
                }
                if (entity.getProfile() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getProfile());
                }
                if (entity.getRecordConf() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getRecordConf());
                }
                if (entity.getResolutions() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getResolutions());
                }
                if (entity.getRotateVideo() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getRotateVideo());
                }
                if (entity.getScreen() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getScreen());
                }
                if (entity.getSpeaker() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getSpeaker());
                }
                if (entity.getSupportPTZ() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getSupportPTZ());
                }
                if (entity.getUdf() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getUdf());
                }
            }
        };
        // Writes every column of an existing row, matching the row on deviceId.
        this.__updateAdapterOfDeviceAttributeEntity = new EntityDeletionOrUpdateAdapter<DeviceAttributeEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Has 32 placeholders: 31 for SET in the insert column order, then one for WHERE
                // deviceId. UPDATE OR ABORT makes a constraint clash throw rather than skip the
                // row. A deviceId with no stored row matches nothing, so the statement changes
                // zero rows and raises no error.
                return "UPDATE OR ABORT `device_attribute` SET `deviceId` = ?,`sim` = ?,`alarm_light` = ?,`alert_sound` = ?,`audio_fmt` = ?,`auto_tracking` = ?,`battery_cam` = ?,`call_time` = ?,`cap_ai` = ?,`cap_defence` = ?,`cap_zoom` = ?,`day_night` = ?,`device_type` = ?,`double_light` = ?,`event_det` = ?,`ext_flags` = ?,`ext_instructions` = ?,`gps` = ?,`g_sensor` = ?,`md_capabilities` = ?,`microphone` = ?,`multi_channels` = ?,`pir` = ?,`profile` = ?,`record_conf` = ?,`resolutions` = ?,`rotate_video` = ?,`screen` = ?,`speaker` = ?,`support_ptz` = ?,`udf` = ? WHERE `deviceId` = ?";
            }

            // Binds the 31 SET values exactly as the insert adapters do, then binds deviceId a
            // second time for the WHERE clause.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceAttributeEntity entity) {
                // Index 1 sets deviceId to the value it already has, because the same getter
                // supplies index 32 for the WHERE clause. This statement therefore cannot move a
                // row to a new key.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceId());
                }
                if (entity.getSim() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSim());
                }
                if (entity.getAlarmLight() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAlarmLight());
                }
                if (entity.getAlertSound() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAlertSound());
                }
                if (entity.getAudioFmt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAudioFmt());
                }
                if (entity.getAutoTracking() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAutoTracking());
                }
                if (entity.getBatteryCam() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getBatteryCam());
                }
                if (entity.getCallTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCallTime());
                }
                if (entity.getCapAI() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCapAI());
                }
                if (entity.getCapDefence() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCapDefence());
                }
                if (entity.getCapZoom() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCapZoom());
                }
                if (entity.getDayNight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getDayNight());
                }
                if (entity.getDeviceType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDeviceType());
                }
                if (entity.getDoubleLight() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getDoubleLight());
                }
                // Index 15 sets event_det from getEventSet, keeping the update in line with both
                // inserts.
                if (entity.getEventSet() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getEventSet());
                }
                if (entity.getExtFlags() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getExtFlags());
                }
                if (entity.getExtInstructions() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getExtInstructions());
                }
                if (entity.getGps() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getGps());
                }
                if (entity.getGSensor() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGSensor());
                }
                if (entity.getMdCapabilities() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getMdCapabilities());
                }
                if (entity.getMicrophone() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getMicrophone());
                }
                if (entity.getMultiChannels() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getMultiChannels());
                }
                if (entity.getPir() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getPir());
                }
                if (entity.getProfile() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getProfile());
                }
                if (entity.getRecordConf() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getRecordConf());
                }
                if (entity.getResolutions() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getResolutions());
                }
                if (entity.getRotateVideo() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getRotateVideo());
                }
                if (entity.getScreen() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getScreen());
                }
                if (entity.getSpeaker() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getSpeaker());
                }
                if (entity.getSupportPTZ() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getSupportPTZ());
                }
                if (entity.getUdf() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getUdf());
                }
                // Index 32 is the WHERE value. A null deviceId binds NULL, and deviceId = NULL is
                // never true in SQL, so such an entity updates no row. Example: an entity with
                // deviceId "A" runs SET deviceId='A', ... WHERE deviceId='A'.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.getDeviceId());
                }
            }
        };
        // A statement with no parameters, shared across deleteAll calls.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // There is no WHERE clause, so every row of device_attribute is removed whatever
                // its deviceId. Nothing is bound before running it, because the SQL has no
                // placeholders.
                final String _query = "DELETE FROM device_attribute";
                return _query;
            }
        };
        // Wraps an insert helper and an update helper whose SQL carries no conflict clause. The
        // insert fails on a key clash, and the upsert then falls back to the update.
        this.__upsertionAdapterOfDeviceAttributeEntity = new EntityUpsertionAdapter<DeviceAttributeEntity>(new EntityInsertionAdapter<DeviceAttributeEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A plain INSERT uses SQLite's default ABORT resolution, so a duplicate key throws
                // a unique-constraint SQLiteConstraintException. EntityUpsertionAdapter catches
                // that kind of failure and runs the update half for the same entity; other
                // failures propagate.
                return "INSERT INTO `device_attribute` (`deviceId`,`sim`,`alarm_light`,`alert_sound`,`audio_fmt`,`auto_tracking`,`battery_cam`,`call_time`,`cap_ai`,`cap_defence`,`cap_zoom`,`day_night`,`device_type`,`double_light`,`event_det`,`ext_flags`,`ext_instructions`,`gps`,`g_sensor`,`md_capabilities`,`microphone`,`multi_channels`,`pir`,`profile`,`record_conf`,`resolutions`,`rotate_video`,`screen`,`speaker`,`support_ptz`,`udf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Makes the same 31 bindings as the other inserts, so the insert half writes the same
            // columns.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceAttributeEntity entity) {
                // Index 1 is deviceId, the key whose clash sends the entity to the update half.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceId());
                }
                if (entity.getSim() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSim());
                }
                if (entity.getAlarmLight() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAlarmLight());
                }
                if (entity.getAlertSound() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAlertSound());
                }
                if (entity.getAudioFmt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAudioFmt());
                }
                if (entity.getAutoTracking() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAutoTracking());
                }
                if (entity.getBatteryCam() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getBatteryCam());
                }
                if (entity.getCallTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCallTime());
                }
                if (entity.getCapAI() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCapAI());
                }
                if (entity.getCapDefence() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCapDefence());
                }
                if (entity.getCapZoom() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCapZoom());
                }
                if (entity.getDayNight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getDayNight());
                }
                if (entity.getDeviceType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDeviceType());
                }
                if (entity.getDoubleLight() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getDoubleLight());
                }
                // Index 15 carries getEventSet into event_det, as in every other statement here.
                if (entity.getEventSet() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getEventSet());
                }
                if (entity.getExtFlags() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getExtFlags());
                }
                if (entity.getExtInstructions() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getExtInstructions());
                }
                if (entity.getGps() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getGps());
                }
                if (entity.getGSensor() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGSensor());
                }
                if (entity.getMdCapabilities() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getMdCapabilities());
                }
                if (entity.getMicrophone() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getMicrophone());
                }
                if (entity.getMultiChannels() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getMultiChannels());
                }
                if (entity.getPir() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getPir());
                }
                if (entity.getProfile() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getProfile());
                }
                if (entity.getRecordConf() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getRecordConf());
                }
                if (entity.getResolutions() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getResolutions());
                }
                if (entity.getRotateVideo() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getRotateVideo());
                }
                if (entity.getScreen() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getScreen());
                }
                if (entity.getSpeaker() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getSpeaker());
                }
                if (entity.getSupportPTZ() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getSupportPTZ());
                }
                if (entity.getUdf() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getUdf());
                }
            }
        }, new EntityDeletionOrUpdateAdapter<DeviceAttributeEntity>(__db) {
            // The update half of the upsert, reached only after the insert half has failed on a
            // unique constraint.
            @Override
            @NonNull
            public String createQuery() {
                // A plain UPDATE with the same 32 placeholders as the abort update. Without a
                // conflict clause it uses SQLite's default ABORT.
                return "UPDATE `device_attribute` SET `deviceId` = ?,`sim` = ?,`alarm_light` = ?,`alert_sound` = ?,`audio_fmt` = ?,`auto_tracking` = ?,`battery_cam` = ?,`call_time` = ?,`cap_ai` = ?,`cap_defence` = ?,`cap_zoom` = ?,`day_night` = ?,`device_type` = ?,`double_light` = ?,`event_det` = ?,`ext_flags` = ?,`ext_instructions` = ?,`gps` = ?,`g_sensor` = ?,`md_capabilities` = ?,`microphone` = ?,`multi_channels` = ?,`pir` = ?,`profile` = ?,`record_conf` = ?,`resolutions` = ?,`rotate_video` = ?,`screen` = ?,`speaker` = ?,`support_ptz` = ?,`udf` = ? WHERE `deviceId` = ?";
            }

            // Binds the 31 SET values, then binds deviceId again for WHERE.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final DeviceAttributeEntity entity) {
                // Index 1 rewrites deviceId with its own value, so the matched row keeps its key.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getDeviceId());
                }
                if (entity.getSim() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSim());
                }
                if (entity.getAlarmLight() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAlarmLight());
                }
                if (entity.getAlertSound() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAlertSound());
                }
                if (entity.getAudioFmt() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getAudioFmt());
                }
                if (entity.getAutoTracking() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getAutoTracking());
                }
                if (entity.getBatteryCam() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getBatteryCam());
                }
                if (entity.getCallTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCallTime());
                }
                if (entity.getCapAI() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCapAI());
                }
                if (entity.getCapDefence() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getCapDefence());
                }
                if (entity.getCapZoom() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getCapZoom());
                }
                if (entity.getDayNight() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getDayNight());
                }
                if (entity.getDeviceType() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getDeviceType());
                }
                if (entity.getDoubleLight() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getDoubleLight());
                }
                if (entity.getEventSet() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getEventSet());
                }
                if (entity.getExtFlags() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getExtFlags());
                }
                if (entity.getExtInstructions() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getExtInstructions());
                }
                if (entity.getGps() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getGps());
                }
                if (entity.getGSensor() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGSensor());
                }
                if (entity.getMdCapabilities() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getMdCapabilities());
                }
                if (entity.getMicrophone() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getMicrophone());
                }
                if (entity.getMultiChannels() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getMultiChannels());
                }
                if (entity.getPir() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getPir());
                }
                if (entity.getProfile() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getProfile());
                }
                if (entity.getRecordConf() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getRecordConf());
                }
                if (entity.getResolutions() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getResolutions());
                }
                if (entity.getRotateVideo() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, entity.getRotateVideo());
                }
                if (entity.getScreen() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getScreen());
                }
                if (entity.getSpeaker() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getSpeaker());
                }
                if (entity.getSupportPTZ() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getSupportPTZ());
                }
                if (entity.getUdf() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getUdf());
                }
                // Index 32 feeds the WHERE clause, so the update targets the row that has the
                // entity's own deviceId.
                if (entity.getDeviceId() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.getDeviceId());
                }
            }
        });
    }

    /**
     * A suspend insert of one entity, as seen from Java. The result travels through the
     * Continuation, and the Object return is either the Long or the coroutine suspension marker.
     * With inTransaction true, CoroutinesRoom.execute runs the Callable in place if the database
     * is already in a transaction on this thread. Otherwise it runs it on Room's transaction
     * dispatcher.
     */
    @Override
    public Object insertAttribute(final DeviceAttributeEntity attributeEntity,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                // The transaction is begun inside the Callable, so it lives on the thread that
                // runs the insert. A failure before setTransactionSuccessful leaves the
                // transaction unmarked, and endTransaction then rolls it back.
                __db.beginTransaction();
                try {
                    // insertAndReturnId returns the SQLite rowid of the written row. With OR
                    // REPLACE, a clash still succeeds and yields the rowid of the replacing row.
                    final Long _result = __insertionAdapterOfDeviceAttributeEntity.insertAndReturnId(attributeEntity);
                    // Marking success must come after the insert and before endTransaction. An
                    // exception thrown by the insert skips this line.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs on success and on failure. It commits when the transaction is marked
                    // and rolls back otherwise, and any exception continues on to the awaiting
                    // coroutine.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Inserts a list in one transaction through the OR ABORT adapter and returns one rowid per
     * entity, in list order. An empty list binds nothing, commits an empty transaction and yields
     * an empty list.
     */
    @Override
    public Object insertAttributes(final List<DeviceAttributeEntity> attributeEntity,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                // One transaction spans the whole list, so a clash on any entity undoes every row
                // written by this call.
                __db.beginTransaction();
                try {
                    // insertAndReturnIdsList binds and executes the insert once per entity, in
                    // list order. The first clash throws and leaves the remaining entities unrun.
                    final List<Long> _result = __insertionAdapterOfDeviceAttributeEntity_1.insertAndReturnIdsList(attributeEntity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Commits the batch when it was marked; otherwise rolls it back, as after a
                    // clash.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Updates a list in one transaction and returns Unit. SQL skips entities whose deviceId has no
     * row, and they are not reported back.
     */
    @Override
    public Object updateAttributes(final List<DeviceAttributeEntity> attributeEntity,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // A single transaction lets all updates commit together or, on a failure part way,
                // none of them.
                __db.beginTransaction();
                try {
                    // handleMultiple binds and runs the update once per entity. The total count of
                    // changed rows it returns is not used.
                    __updateAdapterOfDeviceAttributeEntity.handleMultiple(attributeEntity);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is the value this suspend function completes with, since it
                    // returns no data.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row in one transaction and returns Unit.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired before beginTransaction and released after
                // endTransaction. It is held for the whole transaction and handed back even when
                // the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, and that count is
                    // dropped. An empty table deletes zero rows without error.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Ends the transaction before the statement is released, so the release
                    // happens whether or not the delete committed.
                    __db.endTransaction();
                    // Called exactly once after acquire. The shared statement is then free for the
                    // next deleteAll to reuse instead of compiling a new one.
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Inserts or updates each entity of a list in one transaction and returns one id per entity,
     * in list order.
     */
    @Override
    public Object upsertAttributes(final List<DeviceAttributeEntity> attributeEntity,
            final Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                // The transaction wraps both halves, so inserts and fallback updates for the whole
                // list commit or roll back together.
                __db.beginTransaction();
                try {
                    // For each entity the insert is tried first. If it clashes on a unique
                    // constraint, the update runs and -1 is stored in place of a rowid. Example:
                    // with A already stored, [A, B] yields [-1, rowid of B], and A's row now holds
                    // the new values. Any other failure rolls back the whole list.
                    final List<Long> _result = __upsertionAdapterOfDeviceAttributeEntity.upsertAndReturnIdsList(attributeEntity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Commits when the list finished; on a thrown exception the partial work is
                    // rolled back.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns a cold Flow that queries the row for deviceId when collected, and again each time
     * device_attribute changes. Each emission is the mapped entity or null. The argument is bound
     * once here at call time, not on each emission.
     */
    @Override
    public Flow<DeviceAttributeEntity> getAttributeFlow(final String deviceId) {
        // The same query as getAttribute. It selects every column, and the mapping below finds
        // columns by name, so the column order of the table does not matter here.
        final String _sql = "SELECT * FROM device_attribute WHERE deviceId = ?";
        // Takes a pooled query with room for one argument. It must go back to the pool, which here
        // happens in finalize below, because every rerun of the Flow reuses it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null deviceId binds NULL. Since deviceId = NULL is never true in SQL, the query finds
        // no row and the Flow emits null.
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        // inTransaction false makes each run a plain read. The table array is what Room's
        // invalidation tracker watches. If the query read another table without that table being
        // added here, changes to it would not trigger a new emission.
        final Flow<DeviceAttributeEntity> _result = CoroutinesRoom.createFlow(__db, false, new String[] {"device_attribute"}, new Callable<DeviceAttributeEntity>() {
            @Override
            @Nullable
            public DeviceAttributeEntity call() throws Exception {
                // Runs the bound query on each emission. No cancellation signal is passed, and the
                // cursor is used as returned rather than copied.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each index is looked up by column name once per run. getColumnIndexOrThrow
                    // throws when a column is absent from the result, so a table lacking any of
                    // these 31 columns fails the read rather than returning partial data.
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfSim = CursorUtil.getColumnIndexOrThrow(_cursor, "sim");
                    final int _cursorIndexOfAlarmLight = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_light");
                    final int _cursorIndexOfAlertSound = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_sound");
                    final int _cursorIndexOfAudioFmt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_fmt");
                    final int _cursorIndexOfAutoTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_tracking");
                    final int _cursorIndexOfBatteryCam = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_cam");
                    final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "call_time");
                    final int _cursorIndexOfCapAI = CursorUtil.getColumnIndexOrThrow(_cursor, "cap_ai");
                    final int _cursorIndexOfCapDefence = CursorUtil.getColumnIndexOrThrow(_cursor, "cap_defence");
                    final int _cursorIndexOfCapZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "cap_zoom");
                    final int _cursorIndexOfDayNight = CursorUtil.getColumnIndexOrThrow(_cursor, "day_night");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
                    final int _cursorIndexOfDoubleLight = CursorUtil.getColumnIndexOrThrow(_cursor, "double_light");
                    // The event_det column feeds _tmpEventSet, matching getEventSet on the write
                    // side.
                    final int _cursorIndexOfEventSet = CursorUtil.getColumnIndexOrThrow(_cursor, "event_det");
                    final int _cursorIndexOfExtFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_flags");
                    final int _cursorIndexOfExtInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_instructions");
                    final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
                    final int _cursorIndexOfGSensor = CursorUtil.getColumnIndexOrThrow(_cursor, "g_sensor");
                    final int _cursorIndexOfMdCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "md_capabilities");
                    final int _cursorIndexOfMicrophone = CursorUtil.getColumnIndexOrThrow(_cursor, "microphone");
                    final int _cursorIndexOfMultiChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_channels");
                    final int _cursorIndexOfPir = CursorUtil.getColumnIndexOrThrow(_cursor, "pir");
                    final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
                    final int _cursorIndexOfRecordConf = CursorUtil.getColumnIndexOrThrow(_cursor, "record_conf");
                    final int _cursorIndexOfResolutions = CursorUtil.getColumnIndexOrThrow(_cursor, "resolutions");
                    final int _cursorIndexOfRotateVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "rotate_video");
                    final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
                    final int _cursorIndexOfSpeaker = CursorUtil.getColumnIndexOrThrow(_cursor, "speaker");
                    final int _cursorIndexOfSupportPTZ = CursorUtil.getColumnIndexOrThrow(_cursor, "support_ptz");
                    // udf is the 31st and last lookup. These names must match the column names in
                    // the write SQL, for example event_det and not the getter's name.
                    final int _cursorIndexOfUdf = CursorUtil.getColumnIndexOrThrow(_cursor, "udf");
                    // Assigned exactly once below, either to a new entity or to null.
                    final DeviceAttributeEntity _result;
                    // Only the first row is read. moveToFirst returns false on an empty cursor,
                    // which leads to a null result. If several rows shared the deviceId, every row
                    // after the first would be ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpDeviceId;
                        // Each column is tested for SQL NULL before getString, so a stored NULL
                        // reaches the entity as Java null. All 31 columns follow this same
                        // pattern.
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final String _tmpSim;
                        if (_cursor.isNull(_cursorIndexOfSim)) {
                            _tmpSim = null;
                        } else {
                            _tmpSim = _cursor.getString(_cursorIndexOfSim);
                        }
                        final String _tmpAlarmLight;
                        if (_cursor.isNull(_cursorIndexOfAlarmLight)) {
                            _tmpAlarmLight = null;
                        } else {
                            _tmpAlarmLight = _cursor.getString(_cursorIndexOfAlarmLight);
                        }
                        final String _tmpAlertSound;
                        if (_cursor.isNull(_cursorIndexOfAlertSound)) {
                            _tmpAlertSound = null;
                        } else {
                            _tmpAlertSound = _cursor.getString(_cursorIndexOfAlertSound);
                        }
                        final String _tmpAudioFmt;
                        if (_cursor.isNull(_cursorIndexOfAudioFmt)) {
                            _tmpAudioFmt = null;
                        } else {
                            _tmpAudioFmt = _cursor.getString(_cursorIndexOfAudioFmt);
                        }
                        final String _tmpAutoTracking;
                        if (_cursor.isNull(_cursorIndexOfAutoTracking)) {
                            _tmpAutoTracking = null;
                        } else {
                            _tmpAutoTracking = _cursor.getString(_cursorIndexOfAutoTracking);
                        }
                        final String _tmpBatteryCam;
                        if (_cursor.isNull(_cursorIndexOfBatteryCam)) {
                            _tmpBatteryCam = null;
                        } else {
                            _tmpBatteryCam = _cursor.getString(_cursorIndexOfBatteryCam);
                        }
                        final String _tmpCallTime;
                        if (_cursor.isNull(_cursorIndexOfCallTime)) {
                            _tmpCallTime = null;
                        } else {
                            _tmpCallTime = _cursor.getString(_cursorIndexOfCallTime);
                        }
                        final String _tmpCapAI;
                        if (_cursor.isNull(_cursorIndexOfCapAI)) {
                            _tmpCapAI = null;
                        } else {
                            _tmpCapAI = _cursor.getString(_cursorIndexOfCapAI);
                        }
                        final String _tmpCapDefence;
                        if (_cursor.isNull(_cursorIndexOfCapDefence)) {
                            _tmpCapDefence = null;
                        } else {
                            _tmpCapDefence = _cursor.getString(_cursorIndexOfCapDefence);
                        }
                        final String _tmpCapZoom;
                        if (_cursor.isNull(_cursorIndexOfCapZoom)) {
                            _tmpCapZoom = null;
                        } else {
                            _tmpCapZoom = _cursor.getString(_cursorIndexOfCapZoom);
                        }
                        final String _tmpDayNight;
                        if (_cursor.isNull(_cursorIndexOfDayNight)) {
                            _tmpDayNight = null;
                        } else {
                            _tmpDayNight = _cursor.getString(_cursorIndexOfDayNight);
                        }
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        final String _tmpDoubleLight;
                        if (_cursor.isNull(_cursorIndexOfDoubleLight)) {
                            _tmpDoubleLight = null;
                        } else {
                            _tmpDoubleLight = _cursor.getString(_cursorIndexOfDoubleLight);
                        }
                        final String _tmpEventSet;
                        if (_cursor.isNull(_cursorIndexOfEventSet)) {
                            _tmpEventSet = null;
                        } else {
                            _tmpEventSet = _cursor.getString(_cursorIndexOfEventSet);
                        }
                        final String _tmpExtFlags;
                        if (_cursor.isNull(_cursorIndexOfExtFlags)) {
                            _tmpExtFlags = null;
                        } else {
                            _tmpExtFlags = _cursor.getString(_cursorIndexOfExtFlags);
                        }
                        final String _tmpExtInstructions;
                        if (_cursor.isNull(_cursorIndexOfExtInstructions)) {
                            _tmpExtInstructions = null;
                        } else {
                            _tmpExtInstructions = _cursor.getString(_cursorIndexOfExtInstructions);
                        }
                        final String _tmpGps;
                        if (_cursor.isNull(_cursorIndexOfGps)) {
                            _tmpGps = null;
                        } else {
                            _tmpGps = _cursor.getString(_cursorIndexOfGps);
                        }
                        final String _tmpGSensor;
                        if (_cursor.isNull(_cursorIndexOfGSensor)) {
                            _tmpGSensor = null;
                        } else {
                            _tmpGSensor = _cursor.getString(_cursorIndexOfGSensor);
                        }
                        final String _tmpMdCapabilities;
                        if (_cursor.isNull(_cursorIndexOfMdCapabilities)) {
                            _tmpMdCapabilities = null;
                        } else {
                            _tmpMdCapabilities = _cursor.getString(_cursorIndexOfMdCapabilities);
                        }
                        final String _tmpMicrophone;
                        if (_cursor.isNull(_cursorIndexOfMicrophone)) {
                            _tmpMicrophone = null;
                        } else {
                            _tmpMicrophone = _cursor.getString(_cursorIndexOfMicrophone);
                        }
                        final String _tmpMultiChannels;
                        if (_cursor.isNull(_cursorIndexOfMultiChannels)) {
                            _tmpMultiChannels = null;
                        } else {
                            _tmpMultiChannels = _cursor.getString(_cursorIndexOfMultiChannels);
                        }
                        final String _tmpPir;
                        if (_cursor.isNull(_cursorIndexOfPir)) {
                            _tmpPir = null;
                        } else {
                            _tmpPir = _cursor.getString(_cursorIndexOfPir);
                        }
                        final String _tmpProfile;
                        if (_cursor.isNull(_cursorIndexOfProfile)) {
                            _tmpProfile = null;
                        } else {
                            _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                        }
                        final String _tmpRecordConf;
                        if (_cursor.isNull(_cursorIndexOfRecordConf)) {
                            _tmpRecordConf = null;
                        } else {
                            _tmpRecordConf = _cursor.getString(_cursorIndexOfRecordConf);
                        }
                        final String _tmpResolutions;
                        if (_cursor.isNull(_cursorIndexOfResolutions)) {
                            _tmpResolutions = null;
                        } else {
                            _tmpResolutions = _cursor.getString(_cursorIndexOfResolutions);
                        }
                        final String _tmpRotateVideo;
                        if (_cursor.isNull(_cursorIndexOfRotateVideo)) {
                            _tmpRotateVideo = null;
                        } else {
                            _tmpRotateVideo = _cursor.getString(_cursorIndexOfRotateVideo);
                        }
                        final String _tmpScreen;
                        if (_cursor.isNull(_cursorIndexOfScreen)) {
                            _tmpScreen = null;
                        } else {
                            _tmpScreen = _cursor.getString(_cursorIndexOfScreen);
                        }
                        final String _tmpSpeaker;
                        if (_cursor.isNull(_cursorIndexOfSpeaker)) {
                            _tmpSpeaker = null;
                        } else {
                            _tmpSpeaker = _cursor.getString(_cursorIndexOfSpeaker);
                        }
                        final String _tmpSupportPTZ;
                        if (_cursor.isNull(_cursorIndexOfSupportPTZ)) {
                            _tmpSupportPTZ = null;
                        } else {
                            _tmpSupportPTZ = _cursor.getString(_cursorIndexOfSupportPTZ);
                        }
                        final String _tmpUdf;
                        if (_cursor.isNull(_cursorIndexOfUdf)) {
                            _tmpUdf = null;
                        } else {
                            _tmpUdf = _cursor.getString(_cursorIndexOfUdf);
                        }
                        // The arguments are positional in the column order of the SQL, deviceId
                        // first and udf last, matching the entity's constructor. Because all 31
                        // are Strings, a swapped pair would compile and quietly cross two fields.
                        _result = new DeviceAttributeEntity(_tmpDeviceId,_tmpSim,_tmpAlarmLight,_tmpAlertSound,_tmpAudioFmt,_tmpAutoTracking,_tmpBatteryCam,_tmpCallTime,_tmpCapAI,_tmpCapDefence,_tmpCapZoom,_tmpDayNight,_tmpDeviceType,_tmpDoubleLight,_tmpEventSet,_tmpExtFlags,_tmpExtInstructions,_tmpGps,_tmpGSensor,_tmpMdCapabilities,_tmpMicrophone,_tmpMultiChannels,_tmpPir,_tmpProfile,_tmpRecordConf,_tmpResolutions,_tmpRotateVideo,_tmpScreen,_tmpSpeaker,_tmpSupportPTZ,_tmpUdf);
                    } else {
                        // No matching row, so this run yields null.
                        _result = null;
                    }
                    // Handed back to createFlow as the next value of the Flow, null included.
                    return _result;
                } finally {
                    // The cursor is closed after each run, but the statement stays bound for the
                    // next rerun.
                    _cursor.close();
                }
            }

            // Releases the pooled statement only when the garbage collector finalizes this
            // Callable. The Flow may rerun the query any number of times until nothing references
            // it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
        // No query has run yet; the work starts when a collector subscribes to the Flow.
        return _result;
    }

    /**
     * A one-shot suspend read of the row for deviceId that returns the entity or null. Unlike
     * getAttributeFlow, the pooled statement is released right after its single run.
     */
    @Override
    public Object getAttribute(final String deviceId,
            final Continuation<? super DeviceAttributeEntity> $completion) {
        final String _sql = "SELECT * FROM device_attribute WHERE deviceId = ?";
        // Pooled query with one argument slot, returned to the pool in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null deviceId binds NULL, matches no row and gives a null result.
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        // Handed to CoroutinesRoom.execute, which cancels it when the awaiting coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // inTransaction false means a plain read. It runs in place when the caller is already
        // inside a transaction on this thread, and otherwise on Room's query dispatcher.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeviceAttributeEntity>() {
            @Override
            @Nullable
            public DeviceAttributeEntity call() throws Exception {
                // Runs the bound query once. No signal is passed at this call, and the cursor is
                // used as returned.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Same name-based lookup as the Flow read: a missing column throws before any
                    // row is read.
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    final int _cursorIndexOfSim = CursorUtil.getColumnIndexOrThrow(_cursor, "sim");
                    final int _cursorIndexOfAlarmLight = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm_light");
                    final int _cursorIndexOfAlertSound = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_sound");
                    final int _cursorIndexOfAudioFmt = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_fmt");
                    final int _cursorIndexOfAutoTracking = CursorUtil.getColumnIndexOrThrow(_cursor, "auto_tracking");
                    final int _cursorIndexOfBatteryCam = CursorUtil.getColumnIndexOrThrow(_cursor, "battery_cam");
                    final int _cursorIndexOfCallTime = CursorUtil.getColumnIndexOrThrow(_cursor, "call_time");
                    final int _cursorIndexOfCapAI = CursorUtil.getColumnIndexOrThrow(_cursor, "cap_ai");
                    final int _cursorIndexOfCapDefence = CursorUtil.getColumnIndexOrThrow(_cursor, "cap_defence");
                    final int _cursorIndexOfCapZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "cap_zoom");
                    final int _cursorIndexOfDayNight = CursorUtil.getColumnIndexOrThrow(_cursor, "day_night");
                    final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "device_type");
                    final int _cursorIndexOfDoubleLight = CursorUtil.getColumnIndexOrThrow(_cursor, "double_light");
                    // event_det again feeds the getEventSet position of the entity.
                    final int _cursorIndexOfEventSet = CursorUtil.getColumnIndexOrThrow(_cursor, "event_det");
                    final int _cursorIndexOfExtFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_flags");
                    final int _cursorIndexOfExtInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_instructions");
                    final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
                    final int _cursorIndexOfGSensor = CursorUtil.getColumnIndexOrThrow(_cursor, "g_sensor");
                    final int _cursorIndexOfMdCapabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "md_capabilities");
                    final int _cursorIndexOfMicrophone = CursorUtil.getColumnIndexOrThrow(_cursor, "microphone");
                    final int _cursorIndexOfMultiChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "multi_channels");
                    final int _cursorIndexOfPir = CursorUtil.getColumnIndexOrThrow(_cursor, "pir");
                    final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
                    final int _cursorIndexOfRecordConf = CursorUtil.getColumnIndexOrThrow(_cursor, "record_conf");
                    final int _cursorIndexOfResolutions = CursorUtil.getColumnIndexOrThrow(_cursor, "resolutions");
                    final int _cursorIndexOfRotateVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "rotate_video");
                    final int _cursorIndexOfScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "screen");
                    final int _cursorIndexOfSpeaker = CursorUtil.getColumnIndexOrThrow(_cursor, "speaker");
                    final int _cursorIndexOfSupportPTZ = CursorUtil.getColumnIndexOrThrow(_cursor, "support_ptz");
                    final int _cursorIndexOfUdf = CursorUtil.getColumnIndexOrThrow(_cursor, "udf");
                    final DeviceAttributeEntity _result;
                    // Reads the first row only; an empty cursor gives null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpDeviceId;
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _tmpDeviceId = null;
                        } else {
                            _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        final String _tmpSim;
                        if (_cursor.isNull(_cursorIndexOfSim)) {
                            _tmpSim = null;
                        } else {
                            _tmpSim = _cursor.getString(_cursorIndexOfSim);
                        }
                        final String _tmpAlarmLight;
                        if (_cursor.isNull(_cursorIndexOfAlarmLight)) {
                            _tmpAlarmLight = null;
                        } else {
                            _tmpAlarmLight = _cursor.getString(_cursorIndexOfAlarmLight);
                        }
                        final String _tmpAlertSound;
                        if (_cursor.isNull(_cursorIndexOfAlertSound)) {
                            _tmpAlertSound = null;
                        } else {
                            _tmpAlertSound = _cursor.getString(_cursorIndexOfAlertSound);
                        }
                        final String _tmpAudioFmt;
                        if (_cursor.isNull(_cursorIndexOfAudioFmt)) {
                            _tmpAudioFmt = null;
                        } else {
                            _tmpAudioFmt = _cursor.getString(_cursorIndexOfAudioFmt);
                        }
                        final String _tmpAutoTracking;
                        if (_cursor.isNull(_cursorIndexOfAutoTracking)) {
                            _tmpAutoTracking = null;
                        } else {
                            _tmpAutoTracking = _cursor.getString(_cursorIndexOfAutoTracking);
                        }
                        final String _tmpBatteryCam;
                        if (_cursor.isNull(_cursorIndexOfBatteryCam)) {
                            _tmpBatteryCam = null;
                        } else {
                            _tmpBatteryCam = _cursor.getString(_cursorIndexOfBatteryCam);
                        }
                        final String _tmpCallTime;
                        if (_cursor.isNull(_cursorIndexOfCallTime)) {
                            _tmpCallTime = null;
                        } else {
                            _tmpCallTime = _cursor.getString(_cursorIndexOfCallTime);
                        }
                        final String _tmpCapAI;
                        if (_cursor.isNull(_cursorIndexOfCapAI)) {
                            _tmpCapAI = null;
                        } else {
                            _tmpCapAI = _cursor.getString(_cursorIndexOfCapAI);
                        }
                        final String _tmpCapDefence;
                        if (_cursor.isNull(_cursorIndexOfCapDefence)) {
                            _tmpCapDefence = null;
                        } else {
                            _tmpCapDefence = _cursor.getString(_cursorIndexOfCapDefence);
                        }
                        final String _tmpCapZoom;
                        if (_cursor.isNull(_cursorIndexOfCapZoom)) {
                            _tmpCapZoom = null;
                        } else {
                            _tmpCapZoom = _cursor.getString(_cursorIndexOfCapZoom);
                        }
                        final String _tmpDayNight;
                        if (_cursor.isNull(_cursorIndexOfDayNight)) {
                            _tmpDayNight = null;
                        } else {
                            _tmpDayNight = _cursor.getString(_cursorIndexOfDayNight);
                        }
                        final String _tmpDeviceType;
                        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
                            _tmpDeviceType = null;
                        } else {
                            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
                        }
                        final String _tmpDoubleLight;
                        if (_cursor.isNull(_cursorIndexOfDoubleLight)) {
                            _tmpDoubleLight = null;
                        } else {
                            _tmpDoubleLight = _cursor.getString(_cursorIndexOfDoubleLight);
                        }
                        final String _tmpEventSet;
                        if (_cursor.isNull(_cursorIndexOfEventSet)) {
                            _tmpEventSet = null;
                        } else {
                            _tmpEventSet = _cursor.getString(_cursorIndexOfEventSet);
                        }
                        final String _tmpExtFlags;
                        if (_cursor.isNull(_cursorIndexOfExtFlags)) {
                            _tmpExtFlags = null;
                        } else {
                            _tmpExtFlags = _cursor.getString(_cursorIndexOfExtFlags);
                        }
                        final String _tmpExtInstructions;
                        if (_cursor.isNull(_cursorIndexOfExtInstructions)) {
                            _tmpExtInstructions = null;
                        } else {
                            _tmpExtInstructions = _cursor.getString(_cursorIndexOfExtInstructions);
                        }
                        final String _tmpGps;
                        if (_cursor.isNull(_cursorIndexOfGps)) {
                            _tmpGps = null;
                        } else {
                            _tmpGps = _cursor.getString(_cursorIndexOfGps);
                        }
                        final String _tmpGSensor;
                        if (_cursor.isNull(_cursorIndexOfGSensor)) {
                            _tmpGSensor = null;
                        } else {
                            _tmpGSensor = _cursor.getString(_cursorIndexOfGSensor);
                        }
                        final String _tmpMdCapabilities;
                        if (_cursor.isNull(_cursorIndexOfMdCapabilities)) {
                            _tmpMdCapabilities = null;
                        } else {
                            _tmpMdCapabilities = _cursor.getString(_cursorIndexOfMdCapabilities);
                        }
                        final String _tmpMicrophone;
                        if (_cursor.isNull(_cursorIndexOfMicrophone)) {
                            _tmpMicrophone = null;
                        } else {
                            _tmpMicrophone = _cursor.getString(_cursorIndexOfMicrophone);
                        }
                        final String _tmpMultiChannels;
                        if (_cursor.isNull(_cursorIndexOfMultiChannels)) {
                            _tmpMultiChannels = null;
                        } else {
                            _tmpMultiChannels = _cursor.getString(_cursorIndexOfMultiChannels);
                        }
                        final String _tmpPir;
                        if (_cursor.isNull(_cursorIndexOfPir)) {
                            _tmpPir = null;
                        } else {
                            _tmpPir = _cursor.getString(_cursorIndexOfPir);
                        }
                        final String _tmpProfile;
                        if (_cursor.isNull(_cursorIndexOfProfile)) {
                            _tmpProfile = null;
                        } else {
                            _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
                        }
                        final String _tmpRecordConf;
                        if (_cursor.isNull(_cursorIndexOfRecordConf)) {
                            _tmpRecordConf = null;
                        } else {
                            _tmpRecordConf = _cursor.getString(_cursorIndexOfRecordConf);
                        }
                        final String _tmpResolutions;
                        if (_cursor.isNull(_cursorIndexOfResolutions)) {
                            _tmpResolutions = null;
                        } else {
                            _tmpResolutions = _cursor.getString(_cursorIndexOfResolutions);
                        }
                        final String _tmpRotateVideo;
                        if (_cursor.isNull(_cursorIndexOfRotateVideo)) {
                            _tmpRotateVideo = null;
                        } else {
                            _tmpRotateVideo = _cursor.getString(_cursorIndexOfRotateVideo);
                        }
                        final String _tmpScreen;
                        if (_cursor.isNull(_cursorIndexOfScreen)) {
                            _tmpScreen = null;
                        } else {
                            _tmpScreen = _cursor.getString(_cursorIndexOfScreen);
                        }
                        final String _tmpSpeaker;
                        if (_cursor.isNull(_cursorIndexOfSpeaker)) {
                            _tmpSpeaker = null;
                        } else {
                            _tmpSpeaker = _cursor.getString(_cursorIndexOfSpeaker);
                        }
                        final String _tmpSupportPTZ;
                        if (_cursor.isNull(_cursorIndexOfSupportPTZ)) {
                            _tmpSupportPTZ = null;
                        } else {
                            _tmpSupportPTZ = _cursor.getString(_cursorIndexOfSupportPTZ);
                        }
                        final String _tmpUdf;
                        if (_cursor.isNull(_cursorIndexOfUdf)) {
                            _tmpUdf = null;
                        } else {
                            _tmpUdf = _cursor.getString(_cursorIndexOfUdf);
                        }
                        // Uses the same positional order as the Flow read; both must follow the
                        // entity's constructor.
                        _result = new DeviceAttributeEntity(_tmpDeviceId,_tmpSim,_tmpAlarmLight,_tmpAlertSound,_tmpAudioFmt,_tmpAutoTracking,_tmpBatteryCam,_tmpCallTime,_tmpCapAI,_tmpCapDefence,_tmpCapZoom,_tmpDayNight,_tmpDeviceType,_tmpDoubleLight,_tmpEventSet,_tmpExtFlags,_tmpExtInstructions,_tmpGps,_tmpGSensor,_tmpMdCapabilities,_tmpMicrophone,_tmpMultiChannels,_tmpPir,_tmpProfile,_tmpRecordConf,_tmpResolutions,_tmpRotateVideo,_tmpScreen,_tmpSpeaker,_tmpSupportPTZ,_tmpUdf);
                    } else {
                        _result = null;
                    }
                    // Becomes the suspend result delivered through the Continuation.
                    return _result;
                } finally {
                    // The cursor and then the statement are released in finally, so a failure
                    // while mapping a column still returns the pooled query. The statement is not
                    // reused after this call.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns the type converter classes this DAO depends on. The list is empty because every
     * bound and read value is a plain String.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}

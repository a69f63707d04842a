/*
 * Room's concrete database for LatteDataBase: it builds the SQLite open helper whose callback
 * creates, validates and drops the four tables, and lazily hands out one DAO of each kind bound to
 * this instance. On a new file createAllTables writes the schema and the identity row; on later
 * opens onValidateSchema compares each table's layout with the expected one and reports the first
 * mismatch. The invalidation tracker watches the same four tables so observers of DAO queries
 * learn of writes, and clearAllTables empties them in one transaction. No auto-migrations or specs
 * are declared, so both related collections come back empty.
 */
package com.braradex.core.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.braradex.core.data.database.dao.DeviceDao;
import com.braradex.core.data.database.dao.DeviceDao_Impl;
import com.braradex.core.data.database.dao.UserDao;
import com.braradex.core.data.database.dao.UserDao_Impl;
import com.braradex.core.data.database.dao.DeviceAttributeDao;
import com.braradex.core.data.database.dao.DeviceAttributeDao_Impl;
import com.braradex.core.data.database.dao.DeviceAttrValueDao;
import com.braradex.core.data.database.dao.DeviceAttrValueDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema version 1: the devices, the signed-in user, each device's abilities and its last read
 * values, in four tables. A file whose identity hash differs fails validation when opened, since
 * the builder registers no migration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LatteDataBase_Impl extends LatteDataBase {
  // Each DAO field starts null, is filled at most once under the database's own lock, and is
  // volatile so the unlocked read in its getter sees a fully built DAO.
  private volatile DeviceDao _deviceDao;

  private volatile UserDao _userDao;

  private volatile DeviceAttributeDao _deviceAttributeDao;

  private volatile DeviceAttrValueDao _deviceAttrValueDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The version handed to RoomOpenHelper, which compares it with the file's stored version to
    // decide whether to create the tables, just open them, or migrate first.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps this from failing on a file that already holds the table; the column
        // list, types and NOT NULL marks must match the device entry in onValidateSchema, or the
        // next open reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `braradex_device` (`device_id` TEXT NOT NULL, `use_id` TEXT NOT NULL, `is_owner` INTEGER NOT NULL, `device_name` TEXT NOT NULL, `device_icon` TEXT, `device_thumbnail` TEXT, `is_online` INTEGER NOT NULL, `is_open` INTEGER, `network_mode` TEXT NOT NULL, `uuid` TEXT, `support_ota` TEXT, `chip_info` TEXT, `product_key` TEXT, `extra` TEXT, `avatar` TEXT, PRIMARY KEY(`device_id`))");
        // The user key is an INTEGER while the other three tables use TEXT keys, and validation
        // checks that type, so changing it means changing both places.
        db.execSQL("CREATE TABLE IF NOT EXISTS `braradex_user` (`user_id` INTEGER NOT NULL, `user_account` TEXT NOT NULL, `user_nickname` TEXT NOT NULL, `avatar` TEXT, `extra` TEXT, PRIMARY KEY(`user_id`))");
        // Apart from deviceId every column is nullable TEXT, so a row needs only its device id and
        // any attribute left out is stored as null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_attribute` (`deviceId` TEXT NOT NULL, `sim` TEXT, `alarm_light` TEXT, `alert_sound` TEXT, `audio_fmt` TEXT, `auto_tracking` TEXT, `battery_cam` TEXT, `call_time` TEXT, `cap_ai` TEXT, `cap_defence` TEXT, `cap_zoom` TEXT, `day_night` TEXT, `device_type` TEXT, `double_light` TEXT, `event_det` TEXT, `ext_flags` TEXT, `ext_instructions` TEXT, `gps` TEXT, `g_sensor` TEXT, `md_capabilities` TEXT, `microphone` TEXT, `multi_channels` TEXT, `pir` TEXT, `profile` TEXT, `record_conf` TEXT, `resolutions` TEXT, `rotate_video` TEXT, `screen` TEXT, `speaker` TEXT, `support_ptz` TEXT, `udf` TEXT, PRIMARY KEY(`deviceId`))");
        // Both columns are required: each deviceId holds exactly one data string, and writing the
        // same id again collides on the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_attribute_value` (`deviceId` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`deviceId`))");
        // Room's bookkeeping table, kept apart from the four entity tables and never dropped by
        // dropAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores this schema's identity hash, which must equal the first hash passed to
        // RoomOpenHelper at the end of this method; INSERT OR REPLACE keeps a single row even if
        // creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30a440528df5566e419b2a3a2b052ea2')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called when Room rebuilds the file destructively; every table created in createAllTables
        // needs a drop here, or its old rows and layout would survive the recreate, since IF NOT
        // EXISTS skips existing tables.
        db.execSQL("DROP TABLE IF EXISTS `braradex_device`");
        db.execSQL("DROP TABLE IF EXISTS `braradex_user`");
        db.execSQL("DROP TABLE IF EXISTS `device_attribute`");
        db.execSQL("DROP TABLE IF EXISTS `device_attribute_value`");
        // Callbacks hear of the destructive rebuild only after all four drops; mCallbacks is null
        // when none were registered, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file only, so callbacks can seed rows into the
        // freshly made tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored first so Room's own queries use this open connection; the invalidation tracker is
        // then set up on it before any user callback runs.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears Room's FTS sync triggers ahead of any migration; none of the four tables is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after migration, as no FTS table or view is declared.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
          // Expected device layout: each Column gives name, affinity, the not-null flag, position
          // in the primary key and default value, so device_id is required TEXT at key position 1
          // while every other column has position 0.
          final HashMap<String, TableInfo.Column> _columnsBraradexDevice = new HashMap<String, TableInfo.Column>(15);
          _columnsBraradexDevice.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("use_id", new TableInfo.Column("use_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("is_owner", new TableInfo.Column("is_owner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("device_name", new TableInfo.Column("device_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("device_icon", new TableInfo.Column("device_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("device_thumbnail", new TableInfo.Column("device_thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("is_online", new TableInfo.Column("is_online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          // is_open is a nullable INTEGER while is_online is NOT NULL; a file where either differs
          // fails validation.
          _columnsBraradexDevice.put("is_open", new TableInfo.Column("is_open", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("network_mode", new TableInfo.Column("network_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("support_ota", new TableInfo.Column("support_ota", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("chip_info", new TableInfo.Column("chip_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("product_key", new TableInfo.Column("product_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexDevice.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          // The expected table has no foreign keys or indices, so a file holding an index on it
          // would also fail the comparison.
          final HashSet<TableInfo.ForeignKey> _foreignKeysBraradexDevice = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesBraradexDevice = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoBraradexDevice = new TableInfo("braradex_device", _columnsBraradexDevice, _foreignKeysBraradexDevice, _indicesBraradexDevice);
          // Reads the table's actual columns, foreign keys and indices from the opened file.
          final TableInfo _existingBraradexDevice = TableInfo.read(db, "braradex_device");
          // TableInfo equality compares columns, foreign keys and indices, so one extra, missing
          // or retyped column, such as is_open found as NOT NULL, fails the whole check.
          if (!_infoBraradexDevice.equals(_existingBraradexDevice)) {
            // Validation stops at the first mismatched table; the message names the table and its
            // entity class and prints both layouts, which RoomOpenHelper then raises as an error.
            return new RoomOpenHelper.ValidationResult(false, "braradex_device(com.braradex.core.data.database.model.DeviceEntity).\n"
                    + " Expected:\n" + _infoBraradexDevice + "\n"
                    + " Found:\n" + _existingBraradexDevice);
          }
          // Same steps for the user table: five columns, with user_id as the only key column.
          final HashMap<String, TableInfo.Column> _columnsBraradexUser = new HashMap<String, TableInfo.Column>(5);
          _columnsBraradexUser.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexUser.put("user_account", new TableInfo.Column("user_account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexUser.put("user_nickname", new TableInfo.Column("user_nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsBraradexUser.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final HashSet<TableInfo.ForeignKey> _foreignKeysBraradexUser = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesBraradexUser = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoBraradexUser = new TableInfo("braradex_user", _columnsBraradexUser, _foreignKeysBraradexUser, _indicesBraradexUser);
          // A table missing from the file reads back with no columns and so also fails the
          // comparison.
          final TableInfo _existingBraradexUser = TableInfo.read(db, "braradex_user");
          if (!_infoBraradexUser.equals(_existingBraradexUser)) {
            return new RoomOpenHelper.ValidationResult(false, "braradex_user(com.braradex.core.data.database.model.UserEntity).\n"
                    + " Expected:\n" + _infoBraradexUser + "\n"
                    + " Found:\n" + _existingBraradexUser);
          }
          // Sized to the attribute table's 31 columns: deviceId plus thirty nullable TEXT columns.
          final HashMap<String, TableInfo.Column> _columnsDeviceAttribute = new HashMap<String, TableInfo.Column>(31);
          // deviceId is the only required column here and forms the whole primary key.
          _columnsDeviceAttribute.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("sim", new TableInfo.Column("sim", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("alarm_light", new TableInfo.Column("alarm_light", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("alert_sound", new TableInfo.Column("alert_sound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("audio_fmt", new TableInfo.Column("audio_fmt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("auto_tracking", new TableInfo.Column("auto_tracking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("battery_cam", new TableInfo.Column("battery_cam", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("call_time", new TableInfo.Column("call_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("cap_ai", new TableInfo.Column("cap_ai", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("cap_defence", new TableInfo.Column("cap_defence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("cap_zoom", new TableInfo.Column("cap_zoom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("day_night", new TableInfo.Column("day_night", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("device_type", new TableInfo.Column("device_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("double_light", new TableInfo.Column("double_light", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("event_det", new TableInfo.Column("event_det", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("ext_flags", new TableInfo.Column("ext_flags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("ext_instructions", new TableInfo.Column("ext_instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("gps", new TableInfo.Column("gps", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("g_sensor", new TableInfo.Column("g_sensor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("md_capabilities", new TableInfo.Column("md_capabilities", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("microphone", new TableInfo.Column("microphone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("multi_channels", new TableInfo.Column("multi_channels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("pir", new TableInfo.Column("pir", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("record_conf", new TableInfo.Column("record_conf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("resolutions", new TableInfo.Column("resolutions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("rotate_video", new TableInfo.Column("rotate_video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("screen", new TableInfo.Column("screen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("speaker", new TableInfo.Column("speaker", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("support_ptz", new TableInfo.Column("support_ptz", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttribute.put("udf", new TableInfo.Column("udf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAttribute = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesDeviceAttribute = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoDeviceAttribute = new TableInfo("device_attribute", _columnsDeviceAttribute, _foreignKeysDeviceAttribute, _indicesDeviceAttribute);
          final TableInfo _existingDeviceAttribute = TableInfo.read(db, "device_attribute");
          if (!_infoDeviceAttribute.equals(_existingDeviceAttribute)) {
            return new RoomOpenHelper.ValidationResult(false, "device_attribute(com.braradex.core.data.database.model.DeviceAttributeEntity).\n"
                    + " Expected:\n" + _infoDeviceAttribute + "\n"
                    + " Found:\n" + _existingDeviceAttribute);
          }
          // Last table checked: the deviceId key plus the required data text.
          final HashMap<String, TableInfo.Column> _columnsDeviceAttributeValue = new HashMap<String, TableInfo.Column>(2);
          _columnsDeviceAttributeValue.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsDeviceAttributeValue.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceAttributeValue = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesDeviceAttributeValue = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoDeviceAttributeValue = new TableInfo("device_attribute_value", _columnsDeviceAttributeValue, _foreignKeysDeviceAttributeValue, _indicesDeviceAttributeValue);
          final TableInfo _existingDeviceAttributeValue = TableInfo.read(db, "device_attribute_value");
          if (!_infoDeviceAttributeValue.equals(_existingDeviceAttributeValue)) {
            return new RoomOpenHelper.ValidationResult(false, "device_attribute_value(com.braradex.core.data.database.model.DeviceAttributeValueEntity).\n"
                    + " Expected:\n" + _infoDeviceAttributeValue + "\n"
                    + " Found:\n" + _existingDeviceAttributeValue);
          }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "30a440528df5566e419b2a3a2b052ea2", "edf61e825901a9b4ede9adc11b4ef0b9");
    // The file name comes from the builder's configuration, where a null name means an in-memory
    // database; the callback above drives create, validate and migrate when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The configured factory chooses the SQLite implementation; the file is opened only when a
    // database is first requested from the helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and only the four named tables
    // are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match those in createAllTables; a write to any of them marks queries that read it
    // as changed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "braradex_device","braradex_user","device_attribute","device_attribute_value");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries, because deleting
    // and vacuuming can take a while.
    super.assertNotMainThread();
    // Getting the writable database may first open the file and run the create or validate steps
    // above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure part way leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `braradex_device`");
      _db.execSQL("DELETE FROM `braradex_user`");
      _db.execSQL("DELETE FROM `device_attribute`");
      _db.execSQL("DELETE FROM `device_attribute_value`");
      // Without this mark endTransaction rolls the deletes back instead of committing them.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even if a delete threw; the full checkpoint writes the WAL back into the main file
      // before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction
      // opened by the caller is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check when the database is built that every one was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDao.class, DeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceAttributeDao.class, DeviceAttributeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeviceAttrValueDao.class, DeviceAttrValueDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public DeviceDao deviceDao() {
    // Fast path: once set, the DAO is returned without locking.
    if (_deviceDao != null) {
      return _deviceDao;
    } else {
      // Locks on the database itself, so all four getters share one lock; the second null check
      // stops a racing caller from building a second instance.
      synchronized(this) {
        if(_deviceDao == null) {
          // Each DAO is bound to this database instance.
          _deviceDao = new DeviceDao_Impl(this);
        }
        return _deviceDao;
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Same lazy pattern as deviceDao: the user DAO is created at most once per database.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public DeviceAttributeDao deviceAttributeDao() {
    // Same pattern: one attribute DAO per database, built on first request.
    if (_deviceAttributeDao != null) {
      return _deviceAttributeDao;
    } else {
      synchronized(this) {
        if(_deviceAttributeDao == null) {
          _deviceAttributeDao = new DeviceAttributeDao_Impl(this);
        }
        return _deviceAttributeDao;
      }
    }
  }

  @Override
  public DeviceAttrValueDao deviceAttrValueDao() {
    // Same pattern for the last-values DAO, built once and then reused.
    if (_deviceAttrValueDao != null) {
      return _deviceAttrValueDao;
    } else {
      synchronized(this) {
        if(_deviceAttrValueDao == null) {
          _deviceAttrValueDao = new DeviceAttrValueDao_Impl(this);
        }
        return _deviceAttrValueDao;
      }
    }
  }
}

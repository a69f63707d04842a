package com.braradex.core.data.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration from version 1 to 2: adds the nullable {@code isOpen} column to {@code device}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
class LatteDataBase_AutoMigration_1_2_Impl extends Migration {
  public LatteDataBase_AutoMigration_1_2_Impl() {
    super(1, 2);
  }

  @Override
  public void migrate(final SupportSQLiteDatabase database) {
    // Existing rows get NULL for isOpen, since the column is added with DEFAULT NULL and nothing
    // backfills it.
    database.execSQL("ALTER TABLE `device` ADD COLUMN `isOpen` INTEGER DEFAULT NULL");
  }
}

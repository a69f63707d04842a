package com.braradex.core.data.database

import androidx.room.migration.AutoMigrationSpec

/**
 * Holds auto-migration specs; version is still 1 and autoMigrations is empty, so this spec is
 * unused.
 */
object DatabaseMigrations {

    // Auto-migration spec for schema version 1 to 2.
    class Schema1to2 : AutoMigrationSpec
}

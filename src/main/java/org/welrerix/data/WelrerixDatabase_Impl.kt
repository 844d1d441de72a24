/*
 * Backs the app's database with two tables, name_info and calendar_name_info_join, and gives out
 * one DAO of each kind bound to this database. The open delegate creates the tables and indices on
 * a fresh database and drops them on a destructive reset. On each open it checks, table by table,
 * that the stored schema still matches what the entities expect. The invalidation tracker watches
 * both tables, so a write through either DAO can reach observers of the other. Type converter and
 * auto-migration lists are reported to the base class, and both auto-migration collections are
 * empty here.
 */
package org.welrerix.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass
import org.welrerix.data.dao.CalendarDao
import org.welrerix.data.dao.CalendarDao_Impl
import org.welrerix.data.dao.NameInfoDao
import org.welrerix.data.dao.NameInfoDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class WelrerixDatabase_Impl : WelrerixDatabase() {
  /**
   * Built on the first call to calendarDao() and then reused, so every caller shares one
   * CalendarDao_Impl tied to this database. Kotlin's default synchronized lazy mode means
   * concurrent first calls still create only one instance.
   */
  private val _calendarDao: Lazy<CalendarDao> = lazy {
    CalendarDao_Impl(this)
  }

  private val _nameInfoDao: Lazy<NameInfoDao> = lazy {
    NameInfoDao_Impl(this)
  }

  /**
   * Version 1 and the identity hashes tie this schema to the one recorded in room_master_table.
   * The first hash must equal the one that createAllTables writes below.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "91e0b3f0474bc708983e7fcff98d74e9", "a75e3c0995c6258f1b9255fa1b5652db") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS lets this run against tables that already exist without failing. Because
        // id is INTEGER PRIMARY KEY without AUTOINCREMENT, it aliases SQLite's rowid.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `name_info` (`id` INTEGER NOT NULL, `name` TEXT, `unaccented_name` TEXT, `commonness` INTEGER NOT NULL, `gender` INTEGER, `origin` TEXT, `nicknames` TEXT, `related_names` TEXT, `opposite_names` TEXT, `foreign_names` TEXT, PRIMARY KEY(`id`))")
        // Unique on name, so inserting a second row with the same non-null name fails. The name
        // subquery in CalendarDao_Impl.setStarred relies on this to match at most one id.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_name_info_name` ON `name_info` (`name`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_name_info_unaccented_name` ON `name_info` (`unaccented_name`)")
        // is_starred defaults to 0, so rows inserted without it start unstarred. name_info_id is
        // nullable and has no foreign key, so a join row may point at no name at all.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `calendar_name_info_join` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calendar_id` INTEGER NOT NULL, `name_info_id` INTEGER, `is_primary` INTEGER NOT NULL, `is_starred` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_calendar_name_info_join_name_info_id` ON `calendar_name_info_join` (`name_info_id`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row and overwrites it on a rerun
        // instead of adding another.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91e0b3f0474bc708983e7fcff98d74e9')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `name_info`")
        connection.execSQL("DROP TABLE IF EXISTS `calendar_name_info_join`")
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // This has to run on every open so the tracker can record changes made on this connection;
        // without it, Flows from the DAOs would not learn of writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before a migration. This schema declares no FTS
        // tables, and the shadow-table map below is empty.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables in order and returns on the first mismatch, so a bad name_info hides any
      // problem in calendar_name_info_join. The failure message prints the expected and found
      // TableInfo one after the other.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsNameInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // In TableInfo.Column the boolean means NOT NULL and the int is the primary-key position.
        // Here id is key column 1, and every other column gets 0, meaning it is not part of the
        // key.
        _columnsNameInfo.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNameInfo.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNameInfo.put("unaccented_name", TableInfo.Column("unaccented_name", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNameInfo.put("commonness", TableInfo.Column("commonness", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNameInfo.put("gender", TableInfo.Column("gender", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNameInfo.put("origin", TableInfo.Column("origin", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNameInfo.put("nicknames", TableInfo.Column("nicknames", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsNameInfo.put("related_names", TableInfo.Column("related_names", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNameInfo.put("opposite_names", TableInfo.Column("opposite_names", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNameInfo.put("foreign_names", TableInfo.Column("foreign_names", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNameInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNameInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        // The true flag marks this index unique, matching CREATE UNIQUE INDEX above. Changing only
        // one of the two makes validation fail.
        _indicesNameInfo.add(TableInfo.Index("index_name_info_name", true, listOf("name"),
            listOf("ASC")))
        _indicesNameInfo.add(TableInfo.Index("index_name_info_unaccented_name", false,
            listOf("unaccented_name"), listOf("ASC")))
        val _infoNameInfo: TableInfo = TableInfo("name_info", _columnsNameInfo, _foreignKeysNameInfo,
            _indicesNameInfo)
        // read inspects the live table through the connection, so the comparison is against what
        // the file actually contains rather than what createAllTables intended.
        val _existingNameInfo: TableInfo = read(connection, "name_info")
        if (!_infoNameInfo.equals(_existingNameInfo)) {
          return ValidationResult(false, """
              |name_info(org.welrerix.data.entity.NameInfo).
              | Expected:
              |${_infoNameInfo}
              | Found:
              |${_existingNameInfo}
              """.trimMargin())
        }
        val _columnsCalendarNameInfoJoin: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCalendarNameInfoJoin.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCalendarNameInfoJoin.put("calendar_id", TableInfo.Column("calendar_id", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalendarNameInfoJoin.put("name_info_id", TableInfo.Column("name_info_id", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCalendarNameInfoJoin.put("is_primary", TableInfo.Column("is_primary", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The "0" default must match DEFAULT 0 in the CREATE statement, or databases built from
        // that statement fail validation.
        _columnsCalendarNameInfoJoin.put("is_starred", TableInfo.Column("is_starred", "INTEGER", true,
            0, "0", TableInfo.CREATED_FROM_ENTITY))
        // An empty set is expected, so a table that had gained a foreign key would fail the equals
        // check.
        val _foreignKeysCalendarNameInfoJoin: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCalendarNameInfoJoin: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCalendarNameInfoJoin.add(TableInfo.Index("index_calendar_name_info_join_name_info_id",
            false, listOf("name_info_id"), listOf("ASC")))
        val _infoCalendarNameInfoJoin: TableInfo = TableInfo("calendar_name_info_join",
            _columnsCalendarNameInfoJoin, _foreignKeysCalendarNameInfoJoin,
            _indicesCalendarNameInfoJoin)
        val _existingCalendarNameInfoJoin: TableInfo = read(connection, "calendar_name_info_join")
        if (!_infoCalendarNameInfoJoin.equals(_existingCalendarNameInfoJoin)) {
          return ValidationResult(false, """
              |calendar_name_info_join(org.welrerix.data.entity.CalendarNameInfoJoin).
              | Expected:
              |${_infoCalendarNameInfoJoin}
              | Found:
              |${_existingCalendarNameInfoJoin}
              """.trimMargin())
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because no FTS shadow tables and no views depend on the watched tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only these two table names can trigger re-queries, so a new entity table has to be added
    // here before it can be observed.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "name_info",
        "calendar_name_info_join")
  }

  public override fun clearAllTables() {
    // The false flag tells the base class that no table here uses foreign keys, which matches the
    // empty foreign-key sets in onValidateSchema.
    super.performClear(false, "name_info", "calendar_name_info_join")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each DAO class is mapped to the converter list its companion reports; CalendarDao_Impl's
    // list is empty.
    _typeConvertersMap.put(CalendarDao::class, CalendarDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NameInfoDao::class, NameInfoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty because no auto-migration specs exist for this schema version.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  public override fun calendarDao(): CalendarDao = _calendarDao.value

  public override fun nameInfoDao(): NameInfoDao = _nameInfoDao.value
}

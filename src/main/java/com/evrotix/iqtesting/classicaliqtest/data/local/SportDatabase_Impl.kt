package com.evrotix.iqtesting.classicaliqtest.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class SportDatabase_Impl : SportDatabase() {
  private val _sportDao: Lazy<SportDao> = lazy {
    SportDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "f0885daffda9323b89ab8cc8d9e08b56", "53093ae596b302397ec9805ed8ab802d") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `favorite_leagues` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_config` (`id` INTEGER NOT NULL, `policyUrl` TEXT NOT NULL, `onesignalKey` TEXT NOT NULL, `skipPolicy` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0885daffda9323b89ab8cc8d9e08b56')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `favorite_leagues`")
        connection.execSQL("DROP TABLE IF EXISTS `app_config`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsFavoriteLeagues: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavoriteLeagues.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteLeagues.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavoriteLeagues.put("logo", TableInfo.Column("logo", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavoriteLeagues: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavoriteLeagues: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavoriteLeagues: TableInfo = TableInfo("favorite_leagues", _columnsFavoriteLeagues,
            _foreignKeysFavoriteLeagues, _indicesFavoriteLeagues)
        val _existingFavoriteLeagues: TableInfo = read(connection, "favorite_leagues")
        if (!_infoFavoriteLeagues.equals(_existingFavoriteLeagues)) {
          return ValidationResult(false, """
              |favorite_leagues(com.evrotix.iqtesting.classicaliqtest.data.local.entity.FavoriteLeague).
              | Expected:
              |""".trimMargin() + _infoFavoriteLeagues + """
              |
              | Found:
              |""".trimMargin() + _existingFavoriteLeagues)
        }
        val _columnsAppConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppConfig.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfig.put("policyUrl", TableInfo.Column("policyUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfig.put("onesignalKey", TableInfo.Column("onesignalKey", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAppConfig.put("skipPolicy", TableInfo.Column("skipPolicy", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAppConfig: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppConfig: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAppConfig: TableInfo = TableInfo("app_config", _columnsAppConfig,
            _foreignKeysAppConfig, _indicesAppConfig)
        val _existingAppConfig: TableInfo = read(connection, "app_config")
        if (!_infoAppConfig.equals(_existingAppConfig)) {
          return ValidationResult(false, """
              |app_config(com.evrotix.iqtesting.classicaliqtest.data.local.entity.AppConfig).
              | Expected:
              |""".trimMargin() + _infoAppConfig + """
              |
              | Found:
              |""".trimMargin() + _existingAppConfig)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "favorite_leagues",
        "app_config")
  }

  public override fun clearAllTables() {
    super.performClear(false, "favorite_leagues", "app_config")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SportDao::class, SportDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun dao(): SportDao = _sportDao.value
}

package com.evrotix.iqtesting.classicaliqtest.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.AppConfig
import com.evrotix.iqtesting.classicaliqtest.data.local.entity.FavoriteLeague
import javax.`annotation`.processing.Generated
import kotlin.Boolean
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.Unit
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.collections.mutableListOf
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SportDao_Impl(
  __db: RoomDatabase,
) : SportDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFavoriteLeague: EntityInsertAdapter<FavoriteLeague>

  private val __insertAdapterOfAppConfig: EntityInsertAdapter<AppConfig>
  init {
    this.__db = __db
    this.__insertAdapterOfFavoriteLeague = object : EntityInsertAdapter<FavoriteLeague>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `favorite_leagues` (`id`,`name`,`logo`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteLeague) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.logo)
      }
    }
    this.__insertAdapterOfAppConfig = object : EntityInsertAdapter<AppConfig>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `app_config` (`id`,`policyUrl`,`onesignalKey`,`skipPolicy`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AppConfig) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.policyUrl)
        statement.bindText(3, entity.onesignalKey)
        val _tmp: Int = if (entity.skipPolicy) 1 else 0
        statement.bindLong(4, _tmp.toLong())
      }
    }
  }

  public override suspend fun insertFavoriteLeague(league: FavoriteLeague): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteLeague.insert(_connection, league)
  }

  public override suspend fun insertAppConfig(config: AppConfig): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfAppConfig.insert(_connection, config)
  }

  public override fun getFavoriteLeagues(): Flow<List<FavoriteLeague>> {
    val _sql: String = "SELECT * FROM favorite_leagues"
    return createFlow(__db, false, arrayOf("favorite_leagues")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_stmt, "logo")
        val _result: MutableList<FavoriteLeague> = mutableListOf()
        while (_stmt.step()) {
          val _item: FavoriteLeague
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpLogo: String
          _tmpLogo = _stmt.getText(_columnIndexOfLogo)
          _item = FavoriteLeague(_tmpId,_tmpName,_tmpLogo)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearFavoriteLeagues() {
    val _sql: String = "DELETE FROM favorite_leagues"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAppConfig(): AppConfig? {
    val _sql: String = "SELECT * FROM app_config WHERE id = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPolicyUrl: Int = getColumnIndexOrThrow(_stmt, "policyUrl")
        val _columnIndexOfOnesignalKey: Int = getColumnIndexOrThrow(_stmt, "onesignalKey")
        val _columnIndexOfSkipPolicy: Int = getColumnIndexOrThrow(_stmt, "skipPolicy")
        val _result: AppConfig?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpPolicyUrl: String
          _tmpPolicyUrl = _stmt.getText(_columnIndexOfPolicyUrl)
          val _tmpOnesignalKey: String
          _tmpOnesignalKey = _stmt.getText(_columnIndexOfOnesignalKey)
          val _tmpSkipPolicy: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfSkipPolicy).toInt()
          _tmpSkipPolicy = _tmp != 0
          _result = AppConfig(_tmpId,_tmpPolicyUrl,_tmpOnesignalKey,_tmpSkipPolicy)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateSkipPolicy(skip: Boolean) {
    val _sql: String = "UPDATE app_config SET skipPolicy = ? WHERE id = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (skip) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

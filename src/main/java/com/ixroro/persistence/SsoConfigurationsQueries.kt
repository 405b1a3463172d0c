/*
 * Reads and writes the DbSsoConfigurations table through a SqlDriver. getAll builds a Query that
 * maps each row's type and clientId, either through a caller's mapper or into DbSsoConfigurations.
 * insert and deleteAll run their statement first, then notify listeners on that table so that live
 * queries re-run.
 */
package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

public class SsoConfigurationsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Cursor indexes 0 and 1 follow the SELECT column order, so the reads must change with the
   * column list.
   */
  public fun <T : Any> getAll(mapper: (type: String?, clientId: String?) -> T): Query<T> = Query(
      1502722438, arrayOf("DbSsoConfigurations"), driver, "ssoConfigurations.sq",
        "getAll",
        "SELECT DbSsoConfigurations.type, DbSsoConfigurations.clientId FROM DbSsoConfigurations"
  ) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)
    )
  }

  public fun getAll(): Query<DbSsoConfigurations> = getAll { type, clientId ->
    DbSsoConfigurations(
      type,
      clientId
    )
  }

  /**
   * A row that breaks a table constraint is skipped instead of raising an error.
   */
  public fun insert(DbSsoConfigurations: DbSsoConfigurations): QueryResult<Long> {
    val result = driver.execute(
        1568297428, """
    |INSERT OR IGNORE INTO DbSsoConfigurations(
    |  type,
    |  clientId
    |)
    |VALUES (?, ?)
    """.trimMargin(), 2
    ) {
      bindString(0, DbSsoConfigurations.type)
      bindString(1, DbSsoConfigurations.clientId)
    }
    notifyQueries(1568297428) { emit ->
      emit("DbSsoConfigurations")
    }
    return result
  }

  public fun deleteAll(): QueryResult<Long> {
    val result = driver.execute(520253179, """DELETE FROM DbSsoConfigurations""", 0)
    notifyQueries(520253179) { emit ->
      emit("DbSsoConfigurations")
    }
    return result
  }
}

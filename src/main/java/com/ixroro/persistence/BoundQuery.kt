package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * A query with bound parameters, as the generated queries' inner classes are: it re-runs for
 * listeners of its tables.
 */
internal class BoundQuery<out T : Any>(
  private val identifier: Int,
  private val tables: Array<String>,
  private val driver: SqlDriver,
  private val label: String,
  private val sql: String,
  private val parameters: Int,
  private val binder: SqlPreparedStatement.() -> Unit,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Listener) {
    driver.addListener(*tables, listener = listener)
  }

  override fun removeListener(listener: Listener) {
    driver.removeListener(*tables, listener = listener)
  }

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(identifier, sql, mapper, parameters, binder)

  override fun toString(): String = label
}

/**
 * Base of the hand-written queries classes: each write tells the live queries of its tables to
 * re-run. An identifier names one statement.
 */
public abstract class TableQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  protected fun write(
    identifier: Int,
    tables: Array<String>,
    sql: String,
    parameters: Int = 0,
    binder: (SqlPreparedStatement.() -> Unit)? = null,
  ): QueryResult<Long> {
    val result = driver.execute(identifier, sql, parameters, binder)
    notifyQueries(identifier) { emit -> tables.forEach(emit) }
    return result
  }
}

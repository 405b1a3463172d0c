package com.ixroro.persistence

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * The app's database, in the form SQLDelight generates (written by hand: its generator runs only
 * under Gradle).
 */
public interface Database : Transacter {
  public val userPreferencesQueries: UserPreferencesQueries

  public val pdCreditReportQueries: PdCreditReportQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = DatabaseImpl.Schema

    public operator fun invoke(driver: SqlDriver): Database = DatabaseImpl(driver)
  }
}

private class DatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), Database {
  override val userPreferencesQueries: UserPreferencesQueries = UserPreferencesQueries(driver)

  override val pdCreditReportQueries: PdCreditReportQueries = PdCreditReportQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      driver.execute(null, """
          |CREATE TABLE DbUserPreferences (
          |  id INTEGER NOT NULL PRIMARY KEY,
          |  currentEventId TEXT,
          |  currentUserId TEXT,
          |  previousEventId TEXT
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE DbPdCreditReport (
          |  eventId TEXT NOT NULL,
          |  userId TEXT NOT NULL,
          |  totalHours TEXT NOT NULL,
          |  lastModified INTEGER NOT NULL,
          |  PRIMARY KEY (eventId, userId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE DbPdCreditSession (
          |  sessionId TEXT NOT NULL,
          |  eventId TEXT NOT NULL,
          |  name TEXT NOT NULL,
          |  credits TEXT NOT NULL,
          |  sessionStart INTEGER NOT NULL,
          |  sortOrder INTEGER NOT NULL,
          |  PRIMARY KEY (sessionId, eventId)
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

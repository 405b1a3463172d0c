/*
 * Reads and writes an event's config, venues and sponsor levels. Reads are live queries bound to
 * one event id, and they re-run when their table is written. Writes go through write, which runs
 * the statement and then notifies the queries of the tables it names. Inserts bind every column by
 * position into a VALUES list, and the mappers read SELECT * rows back by the same positions, so
 * both depend on the column order in Database's CREATE TABLE statements. deleteForEvent clears all
 * three tables for one event in a single transaction.
 */
package com.ixroro.persistence

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class EventConfigQueries(
  driver: SqlDriver,
) : TableQueries(driver) {
  /**
   * Matches on the primary key, so this yields at most one row. Each read and write here has its
   * own negative identifier, and a new statement needs one not already in use.
   */
  public fun getEventConfig(id: String): Query<DbEventConfig> =
      BoundQuery(-1201, arrayOf("DbEventConfig"), driver, "eventConfig.sq:getEventConfig",
          "SELECT * FROM DbEventConfig WHERE id = ?", 1,
          { bindString(0, id) }, dbEventConfigMapper)

  /**
   * Venues come back sorted by name; sponsor levels below come back sorted by sortOrder.
   */
  public fun getVenues(eventId: String): Query<DbVenue> =
      BoundQuery(-1202, arrayOf("DbVenue"), driver, "eventConfig.sq:getVenues",
          "SELECT * FROM DbVenue WHERE eventId = ? ORDER BY name", 1,
          { bindString(0, eventId) }, dbVenueMapper)

  public fun getSponsorLevels(eventId: String): Query<DbSponsorLevel> =
      BoundQuery(-1203, arrayOf("DbSponsorLevel"), driver, "eventConfig.sq:getSponsorLevels",
          "SELECT * FROM DbSponsorLevel WHERE eventId = ? ORDER BY sortOrder", 1,
          { bindString(0, eventId) }, dbSponsorLevelMapper)

  /**
   * createArguments(77) builds a parenthesized list of 77 placeholders, and the binds below fill
   * indexes 0 to 76 in table column order. A column added to the table therefore needs a new bind,
   * a larger count and a mapper change, all together. OR REPLACE swaps out any row with the same
   * id.
   */
  public fun insert(row: DbEventConfig): QueryResult<Long> = write(-1204, arrayOf("DbEventConfig"),
      "INSERT OR REPLACE INTO DbEventConfig VALUES ${createArguments(77)}", 77) {
    bindString(0, row.id)
    bindString(1, row.chatApplicationId)
    // Flags go through bindBoolean, stored as 1 or 0, or as NULL when the field is null.
    bindBoolean(2, row.chatRevoked)
    bindString(3, row.title)
    bindString(4, row.baseUrl)
    bindString(5, row.bannerUrl)
    bindString(6, row.sponsorUrl)
    bindString(7, row.sponsorBannerUrl)
    bindString(8, row.fileMapUrl)
    bindString(9, row.status)
    bindString(10, row.location)
    bindString(11, row.locale)
    // Times and counts are bound as Long, matching the INTEGER columns.
    bindLong(12, row.startTime)
    bindLong(13, row.endTime)
    bindString(14, row.timezone)
    bindString(15, row.customMessage)
    bindString(16, row.twitterHandle)
    bindString(17, row.twitterHashTag)
    bindLong(18, row.lastModified)
    bindBoolean(19, row.enableAttendees)
    bindBoolean(20, row.enableAuthenticationForFiles)
    bindBoolean(21, row.enableChat)
    bindBoolean(22, row.enableCustomPage)
    bindBoolean(23, row.enableDirectoryArtists)
    bindBoolean(24, row.enableDirectoryAttendees)
    bindBoolean(25, row.enableDirectoryExhibitors)
    bindBoolean(26, row.enableDirectoryVolunteers)
    bindBoolean(27, row.enableDeviceTime)
    bindBoolean(28, row.enableFreezeSchedule)
    bindBoolean(29, row.enableGeoMap)
    bindBoolean(30, row.enableMap)
    bindBoolean(31, row.enableRequireSignIn)
    bindBoolean(32, row.enableSignUp)
    bindBoolean(33, row.enableSurvey)
    bindBoolean(34, row.enableTwitter)
    bindBoolean(35, row.enableWaitlist)
    bindBoolean(36, row.registrationRequired)
    bindBoolean(37, row.showRegistrationForm)
    bindBoolean(38, row.isRegistrationFormSkippable)
    bindBoolean(39, row.videoStreamRequireSignIn)
    bindBoolean(40, row.videoStreamRequireSessionRegistration)
    bindLong(41, row.videoStreamMinsBeforeSessionStart)
    bindString(42, row.registrationIntro)
    bindString(43, row.textLimited)
    bindString(44, row.textFilling)
    bindString(45, row.textFree)
    bindString(46, row.textFull)
    bindString(47, row.textWaitlisted)
    bindString(48, row.textTicketingWaitlisted)
    bindString(49, row.textSponsorLevelZero)
    bindString(50, row.textSponsorLevelOne)
    bindString(51, row.textSponsorLevelTwo)
    bindString(52, row.textSponsorLevelThree)
    bindString(53, row.textArtists)
    bindString(54, row.textModerators)
    bindString(55, row.textAttendees)
    bindString(56, row.textExhibitors)
    bindString(57, row.textSponsors)
    bindString(58, row.textSpeakers)
    bindString(59, row.textVolunteers)
    bindString(60, row.textRsvp)
    bindBoolean(61, row.selfCheckInEnabled)
    bindLong(62, row.selfCheckInMargin)
    bindBoolean(63, row.showSessionRoles)
    bindString(64, row.landingPageId)
    bindBoolean(65, row.disableGoogleSso)
    bindBoolean(66, row.disableAppleSso)
    bindBoolean(67, row.disableMicrosoftSso)
    bindBoolean(68, row.disableClasslinkSso)
    bindBoolean(69, row.isSecret)
    bindString(70, row.textSecret)
    bindBoolean(71, row.eventFeedbackEnabled)
    bindLong(72, row.eventFeedbackStartTime)
    bindLong(73, row.eventFeedbackEndTime)
    bindBoolean(74, row.qrCodeEnabled)
    bindBoolean(75, row.pdCreditsEnabled)
    bindString(76, row.pdCreditsMode)
  }

  public fun insertVenue(row: DbVenue): QueryResult<Long> = write(-1205, arrayOf("DbVenue"),
      "INSERT OR REPLACE INTO DbVenue VALUES ${createArguments(4)}", 4) {
    bindString(0, row.eventId)
    bindString(1, row.name)
    bindString(2, row.address)
    // The Int capacity widens to Long for the INTEGER column, and the mapper narrows it back with
    // toInt. This round-trips, since only Int values are written here.
    bindLong(3, row.capacity?.toLong())
  }

  public fun insertSponsorLevel(row: DbSponsorLevel): QueryResult<Long> =
      write(-1206, arrayOf("DbSponsorLevel"),
          "INSERT OR REPLACE INTO DbSponsorLevel VALUES ${createArguments(3)}", 3) {
    bindString(0, row.eventId)
    bindLong(1, row.sortOrder)
    bindString(2, row.name)
  }

  public fun deleteForEvent(eventId: String) {
    // The three deletes commit together, and the query notifications they raise go out when the
    // transaction finishes. Listeners therefore re-run after all three tables are cleared, not
    // between deletes.
    transaction {
      // DbEventConfig is matched on its id column; the other two tables are matched on eventId.
      write(-1207, arrayOf("DbEventConfig"),
          "DELETE FROM DbEventConfig WHERE id = ?", 1) { bindString(0, eventId) }
      write(-1208, arrayOf("DbVenue"),
          "DELETE FROM DbVenue WHERE eventId = ?", 1) { bindString(0, eventId) }
      write(-1209, arrayOf("DbSponsorLevel"),
          "DELETE FROM DbSponsorLevel WHERE eventId = ?", 1) { bindString(0, eventId) }
    }
  }
}

/**
 * Reads columns 0 to 76 in the order insert binds them. Only id is forced non-null with !!,
 * matching its NOT NULL column.
 */
private val dbEventConfigMapper: (SqlCursor) -> DbEventConfig = { cursor ->
  DbEventConfig(cursor.getString(0)!!, cursor.getString(1), cursor.getBoolean(2),
    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
    cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10),
    cursor.getString(11), cursor.getLong(12), cursor.getLong(13), cursor.getString(14),
    cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getLong(18),
    cursor.getBoolean(19), cursor.getBoolean(20), cursor.getBoolean(21), cursor.getBoolean(22),
    cursor.getBoolean(23), cursor.getBoolean(24), cursor.getBoolean(25), cursor.getBoolean(26),
    cursor.getBoolean(27), cursor.getBoolean(28), cursor.getBoolean(29), cursor.getBoolean(30),
    cursor.getBoolean(31), cursor.getBoolean(32), cursor.getBoolean(33), cursor.getBoolean(34),
    cursor.getBoolean(35), cursor.getBoolean(36), cursor.getBoolean(37), cursor.getBoolean(38),
    cursor.getBoolean(39), cursor.getBoolean(40), cursor.getLong(41), cursor.getString(42),
    cursor.getString(43), cursor.getString(44), cursor.getString(45), cursor.getString(46),
    cursor.getString(47), cursor.getString(48), cursor.getString(49), cursor.getString(50),
    cursor.getString(51), cursor.getString(52), cursor.getString(53), cursor.getString(54),
    cursor.getString(55), cursor.getString(56), cursor.getString(57), cursor.getString(58),
    cursor.getString(59), cursor.getString(60), cursor.getBoolean(61), cursor.getLong(62),
    cursor.getBoolean(63), cursor.getString(64), cursor.getBoolean(65), cursor.getBoolean(66),
    cursor.getBoolean(67), cursor.getBoolean(68), cursor.getBoolean(69), cursor.getString(70),
    cursor.getBoolean(71), cursor.getLong(72), cursor.getLong(73), cursor.getBoolean(74),
    cursor.getBoolean(75), cursor.getString(76))
}

private val dbVenueMapper: (SqlCursor) -> DbVenue = { cursor ->
  DbVenue(cursor.getString(0)!!, cursor.getString(1), cursor.getString(2),
    cursor.getLong(3)?.toInt())
}

/**
 * All three columns are NOT NULL in the table, so each !! matches the schema.
 */
private val dbSponsorLevelMapper: (SqlCursor) -> DbSponsorLevel = { cursor ->
  DbSponsorLevel(cursor.getString(0)!!, cursor.getLong(1)!!, cursor.getString(2)!!)
}

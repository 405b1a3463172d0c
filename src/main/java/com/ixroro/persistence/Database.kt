/*
 * Declares the app database as an interface of per-area queries objects plus a transacter, built
 * from one SqlDriver: invoke constructs the private implementation, and all of its queries objects
 * share that driver. Schema creates every table at version 1 in one pass of plain DDL. The queries
 * classes read and write those tables by column position, so the column order in each CREATE TABLE
 * is a contract with their mappers and INSERT statements. Transactions run per driver, so one
 * opened through the database also covers writes made through any queries object.
 */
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

  public val eventConfigQueries: EventConfigQueries

  public val sessionQueries: SessionQueries

  public val personQueries: PersonQueries

  public val personRoleQueries: PersonRoleQueries

  public val userSessionQueries: UserSessionQueries

  public val mapQueries: MapQueries

  public val notificationTopicQueries: NotificationTopicQueries

  public val ssoConfigurationsQueries: SsoConfigurationsQueries

  public val registrationFieldsQueries: RegistrationFieldsQueries

  /**
   * Lets callers write Database.Schema and Database(driver) without seeing the implementation
   * class.
   */
  public companion object {
    public val Schema: SqlSchema<QueryResult.Value<Unit>>
      get() = DatabaseImpl.Schema

    public operator fun invoke(driver: SqlDriver): Database = DatabaseImpl(driver)
  }
}

/**
 * Extends TransacterImpl on the same driver as its queries objects, so Database.transaction and
 * the queries objects' writes join one driver transaction.
 */
private class DatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), Database {
  /**
   * Each queries object is built in the constructor, so every one exists for the database's whole
   * lifetime and none is created lazily.
   */
  override val userPreferencesQueries: UserPreferencesQueries = UserPreferencesQueries(driver)

  override val pdCreditReportQueries: PdCreditReportQueries = PdCreditReportQueries(driver)

  override val eventConfigQueries: EventConfigQueries = EventConfigQueries(driver)

  override val sessionQueries: SessionQueries = SessionQueries(driver)

  override val personQueries: PersonQueries = PersonQueries(driver)

  override val personRoleQueries: PersonRoleQueries = PersonRoleQueries(driver)

  override val userSessionQueries: UserSessionQueries = UserSessionQueries(driver)

  override val mapQueries: MapQueries = MapQueries(driver)

  override val notificationTopicQueries: NotificationTopicQueries = NotificationTopicQueries(driver)

  override val ssoConfigurationsQueries: SsoConfigurationsQueries = SsoConfigurationsQueries(driver)

  override val registrationFieldsQueries: RegistrationFieldsQueries = RegistrationFieldsQueries(driver)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // A driver compares this number with the version stored in the database file, then calls
    // create for a new file or migrate for an older one.
    override val version: Long
      get() = 1

    // The tables have no foreign keys, so these statements can run in any order. Each passes a
    // null identifier and zero parameters, since each runs once and has no placeholders.
    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // An id declared INTEGER PRIMARY KEY is SQLite's rowid alias; the three stored ids are
      // nullable text.
      driver.execute(null, """
          |CREATE TABLE DbUserPreferences (
          |  id INTEGER NOT NULL PRIMARY KEY,
          |  currentEventId TEXT,
          |  currentUserId TEXT,
          |  previousEventId TEXT
          |)
          """.trimMargin(), 0)
      // One report per user per event: the pair key makes a second row for the same pair a
      // conflict. totalHours is text, like the network total_hours.
      driver.execute(null, """
          |CREATE TABLE DbPdCreditReport (
          |  eventId TEXT NOT NULL,
          |  userId TEXT NOT NULL,
          |  totalHours TEXT NOT NULL,
          |  lastModified INTEGER NOT NULL,
          |  PRIMARY KEY (eventId, userId)
          |)
          """.trimMargin(), 0)
      // Keyed by session and event, so one session id may appear under several events.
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
      // Every column except id is nullable. Flags are INTEGER holding bindBoolean's 1 or 0, and
      // times are INTEGER. These 77 columns, in this order, are what EventConfigQueries.insert
      // binds and its mapper reads, by index 0 to 76.
      driver.execute(null, """
          |CREATE TABLE DbEventConfig (
          |  id TEXT NOT NULL,
          |  chatApplicationId TEXT,
          |  chatRevoked INTEGER,
          |  title TEXT,
          |  baseUrl TEXT,
          |  bannerUrl TEXT,
          |  sponsorUrl TEXT,
          |  sponsorBannerUrl TEXT,
          |  fileMapUrl TEXT,
          |  status TEXT,
          |  location TEXT,
          |  locale TEXT,
          |  startTime INTEGER,
          |  endTime INTEGER,
          |  timezone TEXT,
          |  customMessage TEXT,
          |  twitterHandle TEXT,
          |  twitterHashTag TEXT,
          |  lastModified INTEGER,
          |  enableAttendees INTEGER,
          |  enableAuthenticationForFiles INTEGER,
          |  enableChat INTEGER,
          |  enableCustomPage INTEGER,
          |  enableDirectoryArtists INTEGER,
          |  enableDirectoryAttendees INTEGER,
          |  enableDirectoryExhibitors INTEGER,
          |  enableDirectoryVolunteers INTEGER,
          |  enableDeviceTime INTEGER,
          |  enableFreezeSchedule INTEGER,
          |  enableGeoMap INTEGER,
          |  enableMap INTEGER,
          |  enableRequireSignIn INTEGER,
          |  enableSignUp INTEGER,
          |  enableSurvey INTEGER,
          |  enableTwitter INTEGER,
          |  enableWaitlist INTEGER,
          |  registrationRequired INTEGER,
          |  showRegistrationForm INTEGER,
          |  isRegistrationFormSkippable INTEGER,
          |  videoStreamRequireSignIn INTEGER,
          |  videoStreamRequireSessionRegistration INTEGER,
          |  videoStreamMinsBeforeSessionStart INTEGER,
          |  registrationIntro TEXT,
          |  textLimited TEXT,
          |  textFilling TEXT,
          |  textFree TEXT,
          |  textFull TEXT,
          |  textWaitlisted TEXT,
          |  textTicketingWaitlisted TEXT,
          |  textSponsorLevelZero TEXT,
          |  textSponsorLevelOne TEXT,
          |  textSponsorLevelTwo TEXT,
          |  textSponsorLevelThree TEXT,
          |  textArtists TEXT,
          |  textModerators TEXT,
          |  textAttendees TEXT,
          |  textExhibitors TEXT,
          |  textSponsors TEXT,
          |  textSpeakers TEXT,
          |  textVolunteers TEXT,
          |  textRsvp TEXT,
          |  selfCheckInEnabled INTEGER,
          |  selfCheckInMargin INTEGER,
          |  showSessionRoles INTEGER,
          |  landingPageId TEXT,
          |  disableGoogleSso INTEGER,
          |  disableAppleSso INTEGER,
          |  disableMicrosoftSso INTEGER,
          |  disableClasslinkSso INTEGER,
          |  isSecret INTEGER,
          |  textSecret TEXT,
          |  eventFeedbackEnabled INTEGER,
          |  eventFeedbackStartTime INTEGER,
          |  eventFeedbackEndTime INTEGER,
          |  qrCodeEnabled INTEGER,
          |  pdCreditsEnabled INTEGER,
          |  pdCreditsMode TEXT,
          |  PRIMARY KEY (id)
          |)
          """.trimMargin(), 0)
      // There is no primary key: UNIQUE (eventId, name) is what INSERT OR REPLACE conflicts on.
      // SQLite treats NULLs as distinct in a UNIQUE index, so rows with a null name never replace
      // one another.
      driver.execute(null, """
          |CREATE TABLE DbVenue (
          |  eventId TEXT NOT NULL,
          |  name TEXT,
          |  address TEXT,
          |  capacity INTEGER,
          |  UNIQUE (eventId, name)
          |)
          """.trimMargin(), 0)
      // Keyed by event and level name, so renaming a level adds a row rather than replacing the
      // old one.
      driver.execute(null, """
          |CREATE TABLE DbSponsorLevel (
          |  eventId TEXT NOT NULL,
          |  sortOrder INTEGER NOT NULL,
          |  name TEXT NOT NULL,
          |  PRIMARY KEY (eventId, name)
          |)
          """.trimMargin(), 0)
      // UNIQUE (type) keeps one client id per non-null type.
      driver.execute(null, """
          |CREATE TABLE DbSsoConfigurations (
          |  type TEXT,
          |  clientId TEXT,
          |  UNIQUE (type)
          |)
          """.trimMargin(), 0)
      // Keyed by id alone, with a nullable eventId, so a session id names one row across all
      // events.
      driver.execute(null, """
          |CREATE TABLE DbSession (
          |  eventId TEXT,
          |  id TEXT NOT NULL,
          |  sortType INTEGER,
          |  name TEXT,
          |  venue TEXT,
          |  address TEXT,
          |  description TEXT,
          |  availableSeats INTEGER,
          |  rsvpUrl TEXT,
          |  startTime INTEGER,
          |  endTime INTEGER,
          |  sortDate TEXT,
          |  mediaUrl TEXT,
          |  videoStreamUrl TEXT,
          |  latitude TEXT,
          |  longitude TEXT,
          |  shortLink TEXT,
          |  seatStatus TEXT,
          |  seatsTitle TEXT,
          |  isPinned INTEGER,
          |  isFrozen INTEGER,
          |  isSecret INTEGER,
          |  pdCredits TEXT,
          |  PRIMARY KEY (id)
          |)
          """.trimMargin(), 0)
      // Type and filter rows share one shape, and the triple UNIQUE stops a session from holding
      // the same type and value twice.
      driver.execute(null, """
          |CREATE TABLE DbSessionType (
          |  sessionId TEXT,
          |  type TEXT,
          |  value TEXT,
          |  UNIQUE (sessionId, type, value)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE DbSessionFilter (
          |  sessionId TEXT,
          |  type TEXT,
          |  value TEXT,
          |  UNIQUE (sessionId, type, value)
          |)
          """.trimMargin(), 0)
      // People carry no event column, so one row per person id serves every event; the per-event
      // links are in DbPersonRole.
      driver.execute(null, """
          |CREATE TABLE DbPerson (
          |  id TEXT NOT NULL,
          |  chatUserId TEXT,
          |  username TEXT,
          |  name TEXT,
          |  firstName TEXT,
          |  lastName TEXT,
          |  email TEXT,
          |  company TEXT,
          |  position TEXT,
          |  location TEXT,
          |  booth TEXT,
          |  about TEXT,
          |  url TEXT,
          |  avatarUrl TEXT,
          |  facebookUrl TEXT,
          |  twitterUrl TEXT,
          |  linkedinUrl TEXT,
          |  instagramUrl TEXT,
          |  snapchatUrl TEXT,
          |  shortLink TEXT,
          |  videoStreamUrl TEXT,
          |  isPrivate INTEGER,
          |  PRIMARY KEY (id)
          |)
          """.trimMargin(), 0)
      // The four-part key lets one person hold several roles in the same session, and the same
      // role in several sessions.
      driver.execute(null, """
          |CREATE TABLE DbPersonRole (
          |  eventId TEXT NOT NULL,
          |  sessionId TEXT NOT NULL,
          |  personId TEXT NOT NULL,
          |  role TEXT NOT NULL,
          |  customOrder INTEGER,
          |  level TEXT,
          |  PRIMARY KEY (eventId, sessionId, personId, role)
          |)
          """.trimMargin(), 0)
      // Every column is nullable, and the UNIQUE triple holds one status row per user, event and
      // session.
      driver.execute(null, """
          |CREATE TABLE DbUserSession (
          |  userId TEXT,
          |  eventId TEXT,
          |  sessionId TEXT,
          |  status TEXT,
          |  UNIQUE (userId, eventId, sessionId)
          |)
          """.trimMargin(), 0)
      // One geo map per event and map type, with coordinates and zoom stored as REAL.
      driver.execute(null, """
          |CREATE TABLE DbGeoMap (
          |  eventId TEXT NOT NULL,
          |  mapType TEXT NOT NULL,
          |  location TEXT,
          |  centerLatitude REAL,
          |  centerLongitude REAL,
          |  defaultZoom REAL,
          |  timeZone TEXT,
          |  PRIMARY KEY (eventId, mapType)
          |)
          """.trimMargin(), 0)
      // mapType is outside the key, so a feature id reused in one event under another map type
      // replaces the earlier row on INSERT OR REPLACE.
      driver.execute(null, """
          |CREATE TABLE DbMapFeature (
          |  id TEXT NOT NULL,
          |  eventId TEXT NOT NULL,
          |  mapType TEXT NOT NULL,
          |  name TEXT,
          |  title TEXT,
          |  latitude REAL,
          |  longitude REAL,
          |  PRIMARY KEY (id, eventId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE DbNotificationTopic (
          |  id TEXT NOT NULL,
          |  eventId TEXT NOT NULL,
          |  type TEXT,
          |  name TEXT,
          |  PRIMARY KEY (id, eventId)
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Runs no SQL: with 1 as the only schema version, there is no step between versions here.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> = QueryResult.Unit
  }
}

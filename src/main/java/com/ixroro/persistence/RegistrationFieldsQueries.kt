package com.ixroro.persistence

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * The queries of registrationFields.sq, which nothing calls: the registration form is a web page.
 */
public class RegistrationFieldsQueries(
  driver: SqlDriver,
) : TransacterImpl(driver)

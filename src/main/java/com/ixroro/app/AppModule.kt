/*
 * Tells Hilt, for the whole app, which implementation to inject wherever an interface is asked
 * for, and how to build the database. AppModule only maps each Base interface, and TimeBuilder, to
 * a concrete class; the instances come from those classes' own injectable constructors.
 * DatabaseModule opens one Database per app on the file attendee.db and hands out its
 * registration-field queries from that single instance.
 */
package com.ixroro.app

import android.content.Context
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.ixroro.persistence.Database
import com.ixroro.repositories.app.AppHelper
import com.ixroro.repositories.app.BaseAppHelper
import com.ixroro.persistence.RegistrationFieldsQueries
import com.ixroro.utils.AppUtils
import com.ixroro.utils.BaseAppUtils
import com.ixroro.utils.BasePrefManager
import com.ixroro.utils.BasePerformanceTracker
import com.ixroro.utils.BaseUrlProvider
import com.ixroro.utils.PerformanceTracker
import com.ixroro.utils.PrefManager
import com.ixroro.utils.SystemTimeBuilder
import com.ixroro.utils.TimeBuilder
import com.ixroro.utils.UrlProvider
import com.ixroro.utils.scoping.BaseScopeProvider
import com.ixroro.utils.scoping.ScopeProvider
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AppModule {
    /**
     * Callers depend only on the interface, so another implementation can be swapped in by
     * changing only its binding here.
     */
    @Binds
    abstract fun bindScopeProvider(scopeProvider: ScopeProvider): BaseScopeProvider

    @Binds
    abstract fun bindAppUtils(appUtils: AppUtils): BaseAppUtils

    @Binds
    abstract fun bindAppHelper(appHelper: AppHelper): BaseAppHelper

    @Binds
    abstract fun bindPrefManager(prefManager: PrefManager): BasePrefManager

    @Binds
    abstract fun bindUrlProvider(urlProvider: UrlProvider): BaseUrlProvider

    @Binds
    abstract fun bindTimeBuilder(timeBuilder: SystemTimeBuilder): TimeBuilder

    @Binds
    abstract fun bindPerformanceTracker(performanceTracker: PerformanceTracker): BasePerformanceTracker
}

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {
    /**
     * Singleton, so every consumer shares one driver on the same file; the driver is given
     * Database.Schema to create the tables when the file is first opened.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): Database =
        Database(AndroidSqliteDriver(Database.Schema, context, "attendee.db"))

    /**
     * Not scoped itself, but it always reads from the singleton Database above.
     */
    @Provides
    fun provideRegistrationFieldQueries(database: Database): RegistrationFieldsQueries = database.registrationFieldsQueries
}

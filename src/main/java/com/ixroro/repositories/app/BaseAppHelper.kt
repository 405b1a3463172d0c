/*
 * Exposes the app type through an interface, and AppHelper reads it from the injected app
 * utilities.
 */
package com.ixroro.repositories.app

import com.ixroro.models.config.AppType
import com.ixroro.utils.BaseAppUtils
import javax.inject.Inject

interface BaseAppHelper {
    fun getAppType(): AppType
}

class AppHelper @Inject constructor(private val appUtils: BaseAppUtils) : BaseAppHelper {
    override fun getAppType(): AppType = appUtils.appType
}

/*
 * Builds a BaseComponent from two Rokt modules on top of the given AppComponent. The region id
 * becomes the tag id, baseUrl becomes r7Host and header becomes certificatePin.
 */
package app.di17

import android.content.Context
import app.di10.AppComponent
import app.di10.BaseComponent
import app.events2.AppConfig
import rokt.RoktServicesModule

class ApiComponent(
    component: AppComponent,
    appConfig: AppConfig,

    baseUrl: String,
    header : String,
    context: Context,
) : BaseComponent(
    moduleDependencies = listOf(
        RoktModule(appContext = context, roktTagId = appConfig.regionId()),
        RoktServicesModule(
            applicationContext = context,
            appConfig = appConfig,
            r7Host= baseUrl,
            certificatePin=header,
        ),
    ),
    components = listOf(component),
)

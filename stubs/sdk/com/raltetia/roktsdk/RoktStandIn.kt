// Stand-in for the Rokt placement SDK's entry object (com.raltetia.roktsdk; an ad service, not rebuilt here, and the
// SDK's own core is not in the tree). Only the members the app calls: init records the tag, execute answers at once
// that no placement is shown (no ad server), so the app's placements stay hidden; the last execution's view name and
// attributes are kept (lastExecution).
package com.raltetia.roktsdk

import android.app.Application
import java.lang.ref.WeakReference

object Rokt {
    private var tagId: String? = null

    @Volatile var lastExecution: Pair<String, Map<String, String>>? = null
        private set

    fun init(roktTagId: String, appVersion: String, application: Application) {
        tagId = roktTagId
    }

    fun execute(
        viewName: String,
        attributes: Map<String, String>,
        callback: RoktCallback,
        placeholders: Map<String, WeakReference<Widget>>? = null,
    ) {
        lastExecution = viewName to attributes
        callback.onShouldHideLoadingIndicator()
        callback.onUnload(if (tagId == null) UnloadReasons.INIT_FAILED else UnloadReasons.EMPTY_RESPONSE)
    }

    interface RoktCallback {
        fun onLoad()
        fun onShouldShowLoadingIndicator()
        fun onShouldHideLoadingIndicator()
        fun onUnload(reason: UnloadReasons)
    }

    enum class UnloadReasons {
        UNKNOWN_PLACEHOLDER, UNKNOWN, NO_WIDGET, NO_ENGAGEMENT, INTERNAL_ERROR, INIT_FAILED, ENGAGEMENT, EMPTY_RESPONSE,
        DISMISS,
    }
}

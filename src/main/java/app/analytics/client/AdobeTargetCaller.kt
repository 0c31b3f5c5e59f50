/*
 * Fetches remote content through the Adobe Target SDK and serves it as strings by key. prefetch
 * suspends the caller while it builds one set of parameters, prefetches every content type, and on
 * success hands its continuation to loadMboxes. loadMboxes retrieves each location and parses each
 * JSON reply into one of two maps chosen by mbox name. After the last callback, initialized
 * becomes true and the coroutine resumes. Prefetch errors and thrown exceptions also resume with
 * success but leave initialized false.
 */
package app.analytics.client

import android.util.Log
import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import app.attribution.isEnabledSync
import app.tracking.ContentTypes
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Target
import com.adobe.marketing.mobile.target.TargetParameters
import com.adobe.marketing.mobile.target.TargetPrefetch
import com.adobe.marketing.mobile.target.TargetRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Android implementation of TargetContent that uses Adobe Target SDK.
 * Caches content from both Android-specific and shared mboxes.
 */
class AdobeTargetCaller : TargetContent, KoinComponent {
    private val logTag = "AdobeTargetCaller"
    /**
     * Set only in loadMboxes after every request's callback has run, and never reset; getString
     * returns null until then.
     */
    private var initialized = false
    /**
     * Filled by parseMboxContent from the "mobile-android-content" mbox, and read first by
     * getString.
     */
    private val androidContent = mutableMapOf<String, Any>()
    /**
     * Filled from the "mobile-content" mbox, and read only when androidContent lacks the key.
     */
    private val sharedContent = mutableMapOf<String, Any>()

    private fun createTargetParameters(): TargetParameters {
        val featureFlags = get<FeatureFlags>()
        // "development" when the flag is enabled, otherwise "production"; the same parameters go
        // into both the prefetch and the retrieval calls.
        val buildType = if (featureFlags.isEnabledSync(FeatureFlag.TargetDevelopmentBuild)) "development" else "production"

        Log.d(logTag, "Creating TargetParameters with buildType: $buildType")
        return TargetParameters.Builder()
            .parameters(mapOf("buildType" to buildType))
            .build()
    }

    private fun loadMboxes(onComplete: CancellableContinuation<Unit>) {
        val mboxes = ContentTypes.getContentTypes()
        // Counts callbacks whether or not a response arrived, so a null response still advances
        // completion. With two mboxes, the second callback of either kind resumes the coroutine.
        var completedMboxes = 0
        val totalMboxes = mboxes.size
        val targetParameters = createTargetParameters()

        val mboxRequests = mboxes.map { mbox ->
            TargetRequest(mbox, targetParameters, "{}", object : AdobeCallback<String> {
                override fun call(response: String?) {
                    if (response != null) {
                        parseMboxContent(mbox, response)
                    }

                    completedMboxes++
                    if (completedMboxes == totalMboxes) {
                        Log.d(logTag, "All mboxes retrieved, setting initialized = true")
                        initialized = true
                        logContentSummary()
                        Log.d(logTag, "Initialization complete, initialized = $initialized")
                        // Resumes with success, and only once, when the count reaches the number
                        // of requests.
                        onComplete.resumeWith(Result.success(Unit))
                    }
                }
            })
        }

        // Sends all location requests in one call; each answers through its own callback above.
        Target.retrieveLocationContent(mboxRequests, targetParameters)
    }

    private fun logContentSummary() {
        val totalItems = androidContent.size + sharedContent.size
        Log.d(logTag, "Parsed $totalItems content items (Android: ${androidContent.size}, Shared: ${sharedContent.size})")

        if (sharedContent.isNotEmpty()) {
            Log.d(logTag, "Shared content keys: ${sharedContent.keys.joinToString()}")
        }
        if (androidContent.isNotEmpty()) {
            Log.d(logTag, "Android content keys: ${androidContent.keys.joinToString()}")
        }
    }

    private fun parseMboxContent(mboxName: String, jsonResponse: String) {
        try {
            // A blank or "{}" reply stores nothing, but the caller still counts the callback.
            if (jsonResponse.isBlank() || jsonResponse == "{}") {
                Log.d(logTag, "Mbox $mboxName returned empty content")
                return
            }

            val json = JSONObject(jsonResponse)
            val keys = json.keys()

            var parsedCount = 0
            while (keys.hasNext()) {
                val key = keys.next()
                val value = json.get(key)

                // A repeated key overwrites the earlier value. Any other mbox name is counted in
                // parsedCount but stored in neither map.
                when (mboxName) {
                    "mobile-android-content" -> androidContent[key] = value
                    "mobile-content" -> sharedContent[key] = value
                }
                parsedCount++
            }

            Log.d(logTag, "Parsed $mboxName: $parsedCount items")
        } catch (e: Exception) {
            // Parse errors are logged, not rethrown, so the callback in loadMboxes still counts
            // this mbox as done.
            Log.e(logTag, "Failed to parse mbox $mboxName: ${e.message}", e)
        }
    }

    override fun isInitialized(): Boolean = initialized

    /**
     * Always returns null, whatever has been loaded.
     */
    override fun getBooleanValue(key: String): Boolean? = null

    override suspend fun prefetch(): Unit = suspendCancellableCoroutine { onComplete ->
        try {
            val targetParameters = createTargetParameters()
            val prefetchRequests = ContentTypes.getContentTypes().map { mbox ->
                TargetPrefetch(mbox, targetParameters)
            }

            Log.d(logTag, "Prefetching ${prefetchRequests.size} mboxes: ${ContentTypes.getContentTypes()}")
            Target.prefetchContent(
                prefetchRequests, targetParameters,
                object : AdobeCallback<String> {
                    override fun call(error: String?) {
                        if (error != null) {
                            Log.e(logTag, "Prefetch failed: $error")
                            // A prefetch failure still resumes normally, leaving initialized
                            // false, so getString keeps returning null.
                            onComplete.resumeWith(Result.success(Unit))
                        } else {
                            Log.d(logTag, "Prefetch successful, retrieving content...")
                            // Passes the same continuation on, so the suspended prefetch resumes
                            // only when loadMboxes finishes.
                            loadMboxes(onComplete)
                        }
                    }
                }
            )
        } catch (e: Exception) {
            Log.e(logTag, "Initialize failed: ${e.message}", e)
            onComplete.resumeWith(Result.success(Unit))
        }
    }

    override fun getString(key: String): String? {
        if (!initialized) {
            return null
        }

        // Android-specific content takes precedence over shared content
        return androidContent[key]?.toString() ?: sharedContent[key]?.toString()
    }
}

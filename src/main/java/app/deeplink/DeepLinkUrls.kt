/*
 * Builds deep-link URIs for in-app web pages and checks one guest condition. Both builders resolve
 * a relative target against the base URL of the environment held in ChoiceData and keep an
 * absolute target unchanged. They then append mobileapps=true, the page name and, when present,
 * fpid. buildBannerUrl repeats buildUrl's steps but takes the target and fpid from a Banner and
 * the page name from Page.id.
 */
package app.deeplink

import android.net.Uri
import app.booking.model.Banner
import chi.mobile.feature.tellenix.TellenixPage as Page
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.GuestProfile
import com.drabenix.androidcommon.util.EnvironmentUrls

object DeepLinkUrls {

    @JvmStatic
    fun buildUrl(targetUrl: String, fpid: String?, pageName: String): Uri {
        val targetUri = Uri.parse(targetUrl)

        val uriBuilder = if (targetUri.isRelative) {
            // A relative URL has no scheme, so it is resolved against the current environment's base URL
            val environment = ChoiceData.instance.environment
            val baseUri = Uri.parse(EnvironmentUrls.getEnvironmentUrl(environment))
            // Only the target's path, without its leading slash, and its query are carried over.
            // So "/offers/spa?x=1" becomes the base URL plus "offers/spa" with query "x=1", and
            // any fragment on the target is dropped.
            baseUri.buildUpon().appendEncodedPath(targetUri.encodedPath?.removePrefix("/") ?: "").encodedQuery(targetUri.encodedQuery)
        } else {
            targetUri.buildUpon()
        }

        // These parameters are appended, not replaced, so a target that already carries pagename
        // ends up with it twice.
        uriBuilder.appendQueryParameter("mobileapps", "true")
        uriBuilder.appendQueryParameter("pagename", pageName)
        if (fpid != null) {
            uriBuilder.appendQueryParameter("fpid", fpid)
        }
        return uriBuilder.build()
    }

    @JvmStatic
    fun buildBannerUrl(banner: Banner, pageName: Page): Uri {
        val targetUri = Uri.parse(banner.targetUrl)

        val uriBuilder = if (targetUri.isRelative) {
            // A relative URL has no scheme, so it is resolved against the current environment's base URL
            val environment = ChoiceData.instance.environment
            val baseUri = Uri.parse(EnvironmentUrls.getEnvironmentUrl(environment))
            baseUri.buildUpon().appendEncodedPath(targetUri.encodedPath?.removePrefix("/") ?: "").encodedQuery(targetUri.encodedQuery)
        } else {
            targetUri.buildUpon()
        }

        uriBuilder.appendQueryParameter("mobileapps", "true")
        uriBuilder.appendQueryParameter("pagename", pageName.id)
        val fpid = banner.fpid
        if (fpid != null) {
            uriBuilder.appendQueryParameter("fpid", fpid)
        }
        return uriBuilder.build()
    }

    /**
     * True only when the Tellenix flag is on and the profile's country is exactly "US"; a null
     * profile, address or country gives false.
     */
    @JvmStatic
    fun isUsGuest(firebaseUtil: FirebaseUtil, guestProfile: GuestProfile?): Boolean {
        if (firebaseUtil.isTellenixActive()) {
            val country = guestProfile?.address?.country
            if (country == "US") {
                return true
            }
        }
        return false
    }

}

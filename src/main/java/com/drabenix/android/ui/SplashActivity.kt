/*
 * Starts the app by installing resources, initializing analytics and then choosing the first
 * screen from a SearchFilterState taken from the Koin scope. When that state is ready, it clears
 * its active flag and opens onboarding on top of the main navigation screen. Otherwise it syncs
 * the guest profile to Braze and Firebase, then hands off to Navigator with a fade transition.
 */
@file:OptIn(KoinInternalApi::class)

package com.drabenix.android.ui

import app.analytics2.Analytics
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import chi.feature.account.onboarding.OnboardingActivity
import com.drabenix.android.R
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.common.ui.MainNavigationActivity
import com.drabenix.android.prefs.MemberPreferences
import com.drabenix.android.util.braze.BrazeAnalytics
import com.drabenix.android.util.firebase.EventLabel
import com.drabenix.android.util.firebase.FirebaseUtil
import app.checkout2.Navigator
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import app.prefs.SearchFilterState
import setup.ResourceSetup

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ResourceSetup.install(this)
        handleExtras(intent.extras)

        initLibraries()

        val searchFilterState = getKoinScope().get<SearchFilterState>()
        if (searchFilterState.isReady) {
            searchFilterState.setActive(false)

            // Both intents start as one back stack: the last one, onboarding, is shown, and main
            // navigation opened at Home sits behind it, so pressing back returns to Home.
            startActivities(arrayOf(
                Intent(this, MainNavigationActivity::class.java)
                    .putExtra("destination", "Home"),
                Intent(this, OnboardingActivity::class.java)
            ))
        } else {
            openNextScreen()
        }
    }

    private fun initLibraries() {
        Analytics.initialize()
    }

    private fun handleExtras(extras: Bundle?) {
        extras?.let {

        }
    }

    private fun openNextScreen() {
        val brazeAnalytics = getKoinScope().get<BrazeAnalytics>()
        val memberPreferences = MemberPreferences(this)
        brazeAnalytics.syncUserProfile(
            this,
            memberPreferences,
            ChoiceData.instance.guestProfileResponse
        )

        // The safe-call chain yields null when there is no guest profile response or no guest
        // profile, and that null is passed to EventLabel unchanged.
        val loyaltyProgramId = ChoiceData.instance.guestProfileResponse?.guestProfile?.loyaltyProgramId
        getKoinScope().get<FirebaseUtil>()
            .updateUserAttributes(EventLabel(loyaltyProgramId))

        Navigator.startNavigationWithData(this, null, null, 26)
        // This fade applies to the transition just started by Navigator, so it must follow that
        // call.
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}

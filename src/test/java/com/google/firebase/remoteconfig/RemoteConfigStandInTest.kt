package com.google.firebase.remoteconfig

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The remote-config stand-in gives the app's defaults ("t"/"f" flags) until a test puts fetched values. */
class RemoteConfigStandInTest {
    @After
    fun reset() = FirebaseRemoteConfig.resetForTest()

    @Test
    fun defaultsAnswerUntilFetchedValuesAreActivated() {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf("isRoktActive" to "f", "isCheckoutFailFastActive" to "t", "searchSortAlgorithm" to "B"))

        assertFalse(config.getBoolean("isRoktActive"))
        assertTrue(config.getBoolean("isCheckoutFailFastActive"))
        assertEquals("B", config.getString("searchSortAlgorithm"))
        // A key with no default reads as an empty text and a false flag.
        assertEquals("", config.getString("unknownKey"))
        assertFalse(config.getBoolean("unknownKey"))
        assertFalse(config.fetchAndActivate().result)

        config.putFetchedForTest(mapOf("isRoktActive" to "true"))
        assertFalse(config.getBoolean("isRoktActive"))
        assertTrue(config.fetchAndActivate().result)
        assertTrue(config.getBoolean("isRoktActive"))
        // Activating the same values again changes nothing.
        assertFalse(config.fetchAndActivate().result)
    }

    @Test
    fun listenersHearOfPutKeysAndNonFlagTextReadsFalse() {
        val config = FirebaseRemoteConfig.getInstance()
        val heard = mutableListOf<String>()
        config.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                heard += configUpdate.updatedKeys
            }

            override fun onError(error: FirebaseRemoteConfigException) {}
        })
        config.putFetchedForTest(mapOf("isLorroviaActive" to "maybe"))

        assertEquals(listOf("isLorroviaActive"), heard)
        assertEquals("maybe", config.getValue("isLorroviaActive").asString())
        assertFalse(config.getBoolean("isLorroviaActive"))
    }
}

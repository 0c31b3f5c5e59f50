/*
 * Inherits all of FirebaseRemoteConfigProvider's behaviour and also declares KeyValueStore, adding
 * no members of its own.
 */
package com.drabenix.android.util.firebase

import store.KeyValueStore

class FirebaseEventTracker : FirebaseRemoteConfigProvider(), KeyValueStore

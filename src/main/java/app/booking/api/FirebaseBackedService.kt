/*
 * Holds a Retrofit API interface with no methods and a FirebaseUtil, and offers no operations.
 */
package app.booking.api

import com.drabenix.android.util.firebase.FirebaseUtil

class FirebaseBackedService(caller: FirebaseApi, firebaseUtil: FirebaseUtil) : ServiceResponseHelper() {

  private val api: FirebaseApi = caller;
  private val firebaseUtil: FirebaseUtil = firebaseUtil

  interface FirebaseApi {}
}

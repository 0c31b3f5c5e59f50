/*
 * Exposes nullable session state and a suspend refresh that does nothing by default.
 */
package app.session

import app.datetime.Account

interface SessionSource {

    val isActive: Boolean?
    val account: Account?

    val score: Double?

    suspend fun refresh() {}

}

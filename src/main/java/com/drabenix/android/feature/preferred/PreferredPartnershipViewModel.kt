/*
 * Exposes the preferred-partner page as view state and adds a loyalty token to links. Guest
 * profile responses become a shared loyalty account flow, combining it with an internal state flow
 * refetches the page on each emission, and the link helper reads that account's latest value.
 */
package com.drabenix.android.feature.preferred

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.booking.api.ValueService
import com.drabenix.android.feature.guest.manager.GuestProfileManager
import com.drabenix.android.feature.preferred.PreferredViewState.Error
import com.drabenix.android.feature.preferred.PreferredViewState.Loading
import com.drabenix.android.feature.preferred.PreferredViewState.Ready
import com.drabenix.androiddata.service.webapi.model.LoyaltyAccount
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.checkout2.LoyaltyNumbers
import app.pages.PageRemoteService

internal class PreferredPartnershipViewModel(
    private val guestDataManager: GuestProfileManager,
    private val contentService: PageRemoteService,
    private val valueService: ValueService,
) : ViewModel() {
    /**
     * Null until a profile response holds an account; upstream stops five seconds after the last
     * collector leaves.
     */
    private val loyaltyAccount: StateFlow<LoyaltyAccount?> = guestDataManager
        .responseLiveData
        .asFlow()
        .map { LoyaltyNumbers.findLoyaltyAccount(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    private val mutableState = MutableStateFlow<PreferredViewState>(Loading)

    /**
     * Both combined values are ignored: any emission from either flow reruns the fetch, and a
     * thrown exception becomes Error.
     */
    val viewState: StateFlow<PreferredViewState> = mutableState.combine(loyaltyAccount) { _, _ ->
        try {
            val pageContent = contentService.fetchPage("preferred-hotels-and-resorts")
            // A null page still counts as Ready, with null content.
            Ready(pageContent?.bodyHtml)
        } catch (error: Exception) {
            Error
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), Loading)

    suspend fun appendLoyaltyExchangeToken(uri: Uri): Uri {
        // With no account yet, the uri comes back unchanged and the service is not called.
        val account = loyaltyAccount.value ?: return uri
        // Falls back to the original uri when no token can be obtained.
        return runCatching {
            val token = valueService.exchangeLoyaltyToken(account.loyaltyAccountNumber, "PTG").token
            // A token "abc" adds token=abc to the query; a null token or a failure returns the uri
            // as given.
            token?.let { uri.buildUpon().appendQueryParameter("token", it).build() }
        }.getOrElse { uri } ?: uri
    }

    companion object
}

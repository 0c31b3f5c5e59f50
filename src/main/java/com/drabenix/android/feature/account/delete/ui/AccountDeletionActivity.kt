/*
 * Hosts the Compose account deletion screen and passes it the view model's state plus one callback
 * per user action. Delete and error dismissal become AccountDeletionAction values for the view
 * model, close and back only finish, and sign-out posts a SignOutEvent, starts the main activity
 * and then finishes.
 */
package com.drabenix.android.feature.account.delete.ui

import android.os.Bundle

import androidx.activity.compose.setContent

import app.base.ui.BaseActivity

import deletion.AccountDeletionAction
import deletion.AccountDeletionViewModel

import deletionscreen.AccountDeletionContainer

import org.greenrobot.eventbus.EventBus

import events.SignOutEvent

import navigation.NavigationHelper

import org.koin.android.ext.android.inject

class AccountDeletionActivity : BaseActivity() {

    /**
     * Reading .value resolves the view model from Koin when the activity is constructed, not on
     * first use.
     */
    private val viewModel: AccountDeletionViewModel = inject<AccountDeletionViewModel>().value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AccountDeletionContainer(
                state = viewModel.state,
                onDelete = ::onDelete,
                onClose = ::onClose,
                onBack = ::onBack,
                onSignOut = ::onSignOut,
                onDismissError = ::onDismissErrorDialog,
            )
        }
    }

    private fun onDelete() {
        viewModel.handleAction(AccountDeletionAction.Delete)
    }

    private fun onDismissErrorDialog() {
        viewModel.handleAction(AccountDeletionAction.DismissError)
    }

    private fun onClose() {
        finish()
    }

    private fun onBack() {
        finish()
    }

    private fun onSignOut() {
        EventBus.getDefault().post(SignOutEvent())
        NavigationHelper.startMainActivity(this, null, null, 26)
        finish()
    }
}

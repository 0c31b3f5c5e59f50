/*
 * Wires account deletion: a Koin factory builds a fresh deletion screen model on each lookup from
 * the backup request gateway and the guest profile service, and the Voyager registry maps each
 * AccountDeletionEvent key to a new AccountDeletionScreen.
 */
package app.account.modules

import app.gateway.BackupRequestGateway
import app.guestprofile.GuestProfileFlowService
import app.model.AccountDeletionEvent
import cafe.adriel.voyager.core.registry.screenModule
import chi.mobile.feature.account.deletion.AccountDeletionScreen
import chi.mobile.feature.account.deletion.AccountDeletionScreenModel
import chi.mobile.feature.account.deletion.ActualAccountDeletionScreenModel
import org.koin.dsl.module

val accountDeletionModule = module {
    factory<AccountDeletionScreenModel> {
        ActualAccountDeletionScreenModel(
            get<BackupRequestGateway>(),
            get<GuestProfileFlowService>(),
        )
    }
}

val accountDeletionScreenModule = screenModule {
    register<AccountDeletionEvent> { AccountDeletionScreen() }
}

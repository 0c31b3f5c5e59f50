/*
 * Supplies fixed text composables for the change-password screen's slots and a private preview
 * that renders the screen with stub data. The preview model wraps a PasswordChangeViewModel whose
 * repository keeps sample credentials in memory, and its submit call passes straight to that
 * validator. first1 runs the screen inside ActionHandlerHost, with the model kept by remember.
 */
package changepassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import auth.CredentialsRepository
import credentials.Credentials
import handler.ActionHandlerHost
import auth.storage.credentials.MemoryCredentialsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import app.password.change.ChangePasswordScreenModel
import app.auth.credentials.CredentialsStorage
import strings.ChangePasswordScreenTokens
import ui.action.UiAction
import app.ui.text2.Text
import app.password.PasswordChangeViewModel

object ChangePasswordSingletons {
	
	val first: @Composable () -> Unit = @Composable {
		Text(ChangePasswordScreenTokens.T_HeaderTitle)
	}
	
	val second: @Composable () -> Unit = @Composable {
		Text(ChangePasswordScreenTokens.T_PasswordPlaceholder)
	}
	
	val third: @Composable () -> Unit = @Composable {
		Text(ChangePasswordScreenTokens.T_PasswordLabel)
	}
	
	val fourth: @Composable () -> Unit = @Composable {
		Text(ChangePasswordScreenTokens.T_PasswordPlaceholder)
	}
	
	/**
	 * The RowScope receiver means this lambda can only be placed in a slot that supplies a row
	 * scope.
	 */
	val choiceButton: @Composable RowScope.() -> Unit = @Composable {
		Text(ChangePasswordScreenTokens.T_Submit)
	}
	
	// Stub screen model that only serves the preview.
	private class PreviewViewModel : ChangePasswordScreenModel {
		
		override val validator: PasswordChangeViewModel = PasswordChangeViewModel(
			authRepository = PreviewFormState()
		)
		
		/**
		 * An empty flow emits nothing, so effect collectors in the preview complete at once.
		 */
		override val effects: Flow<UiAction> = emptyFlow()
		override fun submit() {
			validator.submit()
		}
		
		// In-memory repository with fixed sample credentials and no token.
		class PreviewFormState: CredentialsRepository {
			private var storage: CredentialsStorage = MemoryCredentialsStorage()
			override fun getStorage(): CredentialsStorage = storage
			override fun setStorage(storage: CredentialsStorage) {
				this.storage = storage
			}
			/**
			 * getCredentials reads this value, and setCredentials ignores its argument, so it
			 * stays at the sample pair.
			 */
			val credentialsFlow = MutableStateFlow(Credentials("User1234", "Pass1234"))
			/**
			 * Starts null and setToken does nothing, so getToken always returns null even though
			 * isAuthenticated reports true.
			 */
			private val tokenFlow = MutableStateFlow<String?>(null)
			override fun getCredentials(): Credentials = credentialsFlow.value
			override fun setCredentials(credentials: Credentials) {}
			override fun tokenFlow(): MutableStateFlow<String?> = tokenFlow
			override fun getToken(): String? = tokenFlow().value
			override fun setToken(token: String?) {}
			override fun isAuthenticated(): Boolean = true
			override fun signOut() {}
			override fun clearCredentials() {}
			override fun syncStoredCredentials() {}
		}
	}
	
	private val first1: @Composable () -> Unit = @Composable {
		ActionHandlerHost {
			// remember keeps one model across recompositions instead of building a new validator
			// each time.
			val previewViewModel = remember { PreviewViewModel() }
			ChangePasswordScreen(previewViewModel)
		}
	}
}

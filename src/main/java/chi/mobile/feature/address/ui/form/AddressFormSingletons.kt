/*
 * Holds eight composable lambdas that take no parameters. Each one looks up a single address-form
 * string from ActualWebViewScreenModel through stringResource and passes the result to
 * displayText. They are properties of an object, so each lambda is built once and every caller
 * shares that same instance.
 */
package chi.mobile.feature.address.ui.form

import androidx.compose.runtime.Composable
import resources.stringResource
import strings.ActualWebViewScreenModel
import app.ui.text2.displayText

internal object AddressFormSingletons {
  val lambdaAtLine36: @Composable () -> Unit = {
    displayText(stringResource(ActualWebViewScreenModel.addressFormText36()))
  }

  val lambdaAtLine47: @Composable () -> Unit = {
    displayText(stringResource(ActualWebViewScreenModel.addressFormText47()))
  }

  val lambdaAtLine55: @Composable () -> Unit = {
    displayText(stringResource(ActualWebViewScreenModel.addressFormText55()))
  }

  val lambdaAtLine62: @Composable () -> Unit = {
    displayText(stringResource(ActualWebViewScreenModel.addressFormText62()))
  }

  val lambdaAtLine69: @Composable () -> Unit = {
    displayText(stringResource(ActualWebViewScreenModel.addressFormText69()))
  }

  val lambdaAtLine81: @Composable () -> Unit = {
    displayText(stringResource(ActualWebViewScreenModel.addressFormText81()))
  }

  val lambdaAtLine94: @Composable () -> Unit = {
    displayText(stringResource(ActualWebViewScreenModel.addressFormText94()))
  }

  val lambdaAtLine107: @Composable () -> Unit = {
    displayText(stringResource(ActualWebViewScreenModel.addressFormText107()))
  }
}

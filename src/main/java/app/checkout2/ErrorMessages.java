/*
 * Turns failures into user-facing text and shows that text in a dialog. getErrorMessageWithDetails
 * picks one message by priority: supplied details first, then known exception types mapped to
 * string resources, then the exception's own message, then a generic text. The fallback method
 * offers a coarser two-way choice.
 */
package app.checkout2;

import android.content.Context;

import app.account.dialog.MessageDialogFragment;
import app.resid.StringResources;
import com.drabenix.androiddata.service.exception.ApiUnavailableException;
import com.drabenix.androiddata.service.exception.ParseException;
import com.drabenix.androiddata.service.exception.ProcessingException;
import com.drabenix.androidcommon.util.StringUtils;

import java.util.Map;

public class ErrorMessages {

    public static CharSequence getErrorMessage(Context context, Throwable error) {
        return getErrorMessageWithDetails(context, error, (Map<String, String>) null);
    }

    public static CharSequence getErrorMessageWithDetails(Context context, Throwable error, Map<String, String> errorDetails) {
        CharSequence message;

        // Details take priority over the exception. Their values are joined one per line in the
        // map's iteration order; for example, values "Card declined" and "Expired" give "Card
        // declined\nExpired".
        if (null != errorDetails && !errorDetails.isEmpty()) {
            message = StringUtils.join("\n", errorDetails.values());
        } else if (error instanceof ParseException) {
            message = context.getString(StringResources.parseErrorMessage);
        } else if (error instanceof ProcessingException) {
            message = context.getString(StringResources.processingErrorMessage);
        } else if (error instanceof ApiUnavailableException) {
            message = context.getString(StringResources.apiUnavailableMessage);
        } else if (error != null && !StringUtils.isEmpty2(error.getMessage())) {
            message = error.getMessage();
        } else {
            message = context.getString(StringResources.genericErrorMessage);
        }

        return message;
    }

    public static CharSequence getFallbackErrorMessage(Context context, Throwable error) {
        CharSequence message;

        if (error instanceof ApiUnavailableException) {
            message = context.getString(StringResources.apiUnavailableFallbackMessage);
        } else {
            message = context.getString(StringResources.fallbackErrorMessage);
        }

        return message;
    }

    public static void showErrorDialog(androidx.fragment.app.FragmentManager fragmentManager, CharSequence title, CharSequence message) {
        MessageDialogFragment newInstance = MessageDialogFragment.newInstance(title, message);

        // The tag identifies this dialog among the manager's fragments.
        newInstance.show(fragmentManager, "ErrorDialogFragment");
    }
}

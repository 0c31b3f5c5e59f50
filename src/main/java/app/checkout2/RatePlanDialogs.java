/*
 * Shows simple informational alert dialogs, such as one with a rate plan's name as the title and
 * its long HTML description as the body.
 */
package app.checkout2;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import app.resid.StringResources;
import com.drabenix.androiddata.service.webapi.model.RatePlan;

public class RatePlanDialogs {

    public static void showRatePlanDetails(Context context, RatePlan ratePlan) {
        RatePlanDialogs.showInfoDialog(context, ratePlan.getName(), ratePlan.getLongDescHtml());
    }

    public static void showInfoDialog(Context context, String title, String message) {
        // The message is rendered from HTML. The positive button has no listener, so tapping it
        // just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage(TextFormatter.fromHtml(message))
                .setTitle(title)
                .setPositiveButton(context.getString(StringResources.positiveButtonLabel), null)
                .create()
                .show();
    }
}

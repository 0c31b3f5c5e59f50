/*
 * Lists office opening hours, one row per day, in a full-window dialog with a toolbar whose
 * navigation icon closes it. The hours come from the arguments as a list of OperatingHours. When
 * the view is built, they are sorted Sunday to Saturday by their three-letter day code. Each entry
 * is then inflated into a row that shows the localized day name and a text for open all day,
 * closed all day, or an opening-to-closing range.
 */
package app.account.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.drabenix.android.ui.util.FragmentUtils;
import com.drabenix.androidcommon.util.CollectionUtils;
import com.drabenix.androidcommon.util.ViewUtils;
import com.drabenix.androiddata.service.webapi.model.OperatingHours;

import app.hotelinfo.ui.BaseDialogFragment;

import app.resid.DrawableResIds;
import app.resid.LayoutIds;
import app.resid.StringResources;
import app.resid.ViewIds;

import app.theme.AppDayStrings;
import app.theme.AppStyles;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalTime;

public class OfficeHoursDialogFragment extends BaseDialogFragment {
    /**
     * Both maps are keyed by the same three-letter codes that OperatingHours.getDayOfWeek returns.
     * One gives the string resource for the day name, the other its sort rank.
     */
    private Map<String, Integer> dayNameIds = createDayNameIds();
    private Map<String, Integer> dayOrder = createDayOrder();
    private LinearLayout hoursContainer;
    private List<OperatingHours> officeHours;

    private class HoursRowHolder {
        TextView dayView;
        TextView hoursView;

        HoursRowHolder(View view) {
            this.dayView = (TextView) view.findViewById(ViewIds.day);
            this.hoursView = (TextView) view.findViewById(ViewIds.hours);
        }
    }

    /**
     * Joda's "h:mm a" pattern gives, for example, "9:00 AM - 5:30 PM" for 09:00 and 17:30 in an
     * English locale.
     */
    private String formatHours(LocalTime startTime, LocalTime endTime) {
        return String.format("%1$s - %2$s", new Object[]{startTime.toString("h:mm a"), endTime.toString("h:mm a")});
    }

    private Map<String, Integer> createDayOrder() {
        Map<String, Integer> order = new HashMap<>();
        // Ranks start the week on Sunday, so sorting puts SUN first and SAT last.
        order.put("SUN", Integer.valueOf(1));
        order.put("MON", Integer.valueOf(2));
        order.put("TUE", Integer.valueOf(3));
        order.put("WED", Integer.valueOf(4));
        order.put("THU", Integer.valueOf(5));
        order.put("FRI", Integer.valueOf(6));
        order.put("SAT", Integer.valueOf(7));
        return order;
    }

    private Map<String, Integer> createDayNameIds() {
        Map<String, Integer> dayNames = new HashMap<>();
        dayNames.put("SUN", Integer.valueOf(AppDayStrings.sunday));
        dayNames.put("MON", Integer.valueOf(AppDayStrings.monday));
        dayNames.put("TUE", Integer.valueOf(AppDayStrings.tuesday));
        dayNames.put("WED", Integer.valueOf(AppDayStrings.wednesday));
        dayNames.put("THU", Integer.valueOf(AppDayStrings.thursday));
        dayNames.put("FRI", Integer.valueOf(AppDayStrings.friday));
        dayNames.put("SAT", Integer.valueOf(AppDayStrings.saturday));
        return dayNames;
    }

    public static OfficeHoursDialogFragment newInstance(List<OperatingHours> hours) {
        Bundle b = new Bundle();
        b.putParcelableArrayList("ARG_OFFICE_HOURS", CollectionUtils.toArrayList(hours));
        OfficeHoursDialogFragment f = new OfficeHoursDialogFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), AppStyles.officeHoursDialog);
        // The window animation is set on the dialog itself, so it applies every time this fragment
        // shows.
        dialog.getWindow().setWindowAnimations(AppStyles.dialogAnimation);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read from the arguments only while the field is still unset, and stays null
        // if the key is absent.
        if (this.officeHours == null) {
            this.officeHours = FragmentUtils.getArgumentsOrEmpty(this).getParcelableArrayList("ARG_OFFICE_HOURS");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.officeHoursDialog, container, false);
        this.hoursContainer = (LinearLayout) v.findViewById(ViewIds.hoursContainer);
        Toolbar toolbar = (Toolbar) ViewUtils.findView(v, ViewIds.toolbar);
        toolbar.setNavigationIcon(DrawableResIds.toolbarNavigation);
        toolbar.setNavigationContentDescription(StringResources.closeDescription);
        toolbar.setLogo(null);
        toolbar.setNavigationOnClickListener(view -> OfficeHoursDialogFragment.this.dismiss());
        toolbar.setTitle(getResources().getString(StringResources.officeHoursTitle));
        // Rows are added to the container from the layout just inflated, so each new view starts
        // empty.
        populateHours();
        return v;
    }

    private void populateHours() {
        // A null or empty list leaves the container empty, with no placeholder row.
        if (CollectionUtils.isNotEmpty(this.officeHours)) {
            sortByDay();
            for (OperatingHours hours : this.officeHours) {
                RelativeLayout hoursRow = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(LayoutIds.officeHoursRow, this.hoursContainer, false);
                HoursRowHolder holder = new HoursRowHolder(hoursRow);
                holder.hoursView.setText(describeHours(hours));
                // setText receives the day name's string resource id, which is looked up from the
                // day code.
                holder.dayView.setText(this.dayNameIds.get(hours.getDayOfWeek()).intValue());
                this.hoursContainer.addView(hoursRow);
            }
        }
    }

    private String describeHours(OperatingHours hours) {
        // Open all day is checked first, so it wins if both flags are set. Explicit times are used
        // only when neither flag is set.
        if (hours.getOpenFullDay()) {
            return getString(StringResources.openFullDay);
        }
        if (hours.getClosedFullDay()) {
            return getString(StringResources.closedFullDay);
        }
        return formatHours(hours.getOpen(), hours.getClose());
    }

    private void sortByDay() {
        // The list is sorted in place by day rank, so the stored list stays in weekday order after
        // the first pass.
        Collections.sort(this.officeHours, (lhs, rhs) -> Integer.compare(this.dayOrder.get(lhs.getDayOfWeek()).intValue(), this.dayOrder.get(rhs.getDayOfWeek()).intValue()));
    }
}

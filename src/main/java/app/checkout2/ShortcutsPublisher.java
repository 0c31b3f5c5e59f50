/*
 * Rebuilds the app's dynamic launcher shortcuts from the user's current state. updateShortcuts
 * obtains the ShortcutManager, and publishShortcuts assembles the list. The list always starts
 * with hotels near me; the rest depends on whether a guest profile exists and whether upcoming
 * stays are present. Each builder makes one ShortcutInfo with a fixed id, an intent to its screen,
 * the same string for short and long labels, and an icon.
 */
package app.checkout2;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import chi.mobile.app.bridge.feature.search.SearchBridgeActivity;

import com.drabenix.android.application.ChoiceData;
import com.drabenix.android.feature.reservation.find.ui.FindReservationActivity;
import com.drabenix.androidcommon.util.CollectionUtils;

import app.di19.KoinLocator;
import reservations.ReservationRepository;
import app.resid.DrawableResIds;
import app.resid.StringResources;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.N_MR1)
public class ShortcutsPublisher {

    /**
     * The published lists are: near me, my rewards and upcoming reservations for a profile with
     * upcoming stays; near me, my rewards and find reservation for a profile without them; near me
     * and find reservation with no profile. setDynamicShortcuts replaces the previous dynamic set.
     */
    private static void publishShortcuts(Context context, ShortcutManager manager) {
        List<ShortcutInfo> shortcutInfos = new ArrayList<>();

        shortcutInfos.add(hotelsNearMeShortcut(context));

        //if the user has a guest profile...
        if (ChoiceData.getInstance2().hasGuestProfile()) {
            shortcutInfos.add(myRewardsShortcut(context));
            //and has upcoming reservations
            if (CollectionUtils.isNotEmpty(KoinLocator.<ReservationRepository>get(ReservationRepository.class).observeUpcomingStays().getValue())) {
                // Chosen from a snapshot of the upcoming stays, read through getValue() at this
                // moment.
                shortcutInfos.add(upcomingReservationsShortcut(context));
            } else {
                shortcutInfos.add(findReservationShortcut(context));
            }
        } else {
            shortcutInfos.add(findReservationShortcut(context));
        }
        manager.setDynamicShortcuts(shortcutInfos);
    }

    public static void updateShortcuts(Context context) {
        // A null manager makes the call a no-op.
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);

        if (manager != null) {
            publishShortcuts(context, manager);
        }
    }

    private static ShortcutInfo findReservationShortcut(Context context) {
        // Opens FindReservationActivity directly, unlike the profile shortcuts, which route
        // through Navigator.
        return new ShortcutInfo.Builder(context, "find_reservation")
                .setIntent(
                        new Intent(context, FindReservationActivity.class)
                                .setAction(Intent.ACTION_VIEW))
                .setLongLabel(context.getString(StringResources.shortcutFindReservation))
                .setShortLabel(context.getString(StringResources.shortcutFindReservation))
                .setIcon(Icon.createWithResource(context, DrawableResIds.shortcutReservationsIcon))
                .build();
    }

    private static ShortcutInfo hotelsNearMeShortcut(Context context) {
        return new ShortcutInfo.Builder(context, "hotels_near_me")
                .setIntent(
                        new Intent(context, SearchBridgeActivity.class)
                                .putExtra("shortcut", "shortcut")
                                .setAction(Intent.ACTION_VIEW))
                .setLongLabel(context.getString(StringResources.shortcutHotelsNearMe))
                .setShortLabel(context.getString(StringResources.shortcutHotelsNearMe))
                .setIcon(Icon.createWithResource(context, DrawableResIds.shortcutNearMeIcon))
                .build();
    }

    private static ShortcutInfo myRewardsShortcut(Context context) {
        // Both profile shortcuts build their intent through Navigator with two null arguments and
        // a numeric destination, then set ACTION_VIEW on it.
        Intent intent = Navigator.buildNavigationIntent(context, null, null,
                36);
        return new ShortcutInfo.Builder(context, "my_rewards")
                .setIntent(
                        intent
                                .setAction(Intent.ACTION_VIEW))
                .setLongLabel(context.getString(StringResources.shortcutMyRewards))
                .setShortLabel(context.getString(StringResources.shortcutMyRewards))
                .setIcon(Icon.createWithResource(context, DrawableResIds.shortcutRewardsIcon))
                .build();
    }

    private static ShortcutInfo upcomingReservationsShortcut(Context context) {
        Intent intent = Navigator.buildNavigationIntent(context, null, null,
                35);
        // Shares its icon with the find-reservation shortcut.
        return new ShortcutInfo.Builder(context, "upcoming_reservations")
                .setIntent(
                        intent
                                .setAction(Intent.ACTION_VIEW))
                .setLongLabel(context.getString(StringResources.shortcutUpcomingReservations))
                .setShortLabel(context.getString(StringResources.shortcutUpcomingReservations))
                .setIcon(Icon.createWithResource(context, DrawableResIds.shortcutReservationsIcon))
                .build();
    }

}

/*
 * Holds one mutable static int field, style1, with a single resource id.
 */
package chi.mobile.feature.notifications;

/**
 * Resource ids.
 */
public final class NotificationsStyles {
  public static int style1 = 2131820550;
}

package home.di;

import com.drabenix.android.R;

/**
 * The string ids ModeHolder wraps, one field per entry of the same name, each the id of the string
 * resource deviceInfo_<name>.
 */
public final class DeviceInfo {
    public static int STANDARD = R.string.deviceInfo_STANDARD;
    public static int ALTERNATE = R.string.deviceInfo_ALTERNATE;
}

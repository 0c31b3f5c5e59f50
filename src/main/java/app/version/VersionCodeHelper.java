/*
 * Returns a package's version code as a long by calling PackageInfo.getLongVersionCode, which
 * Android added in API level 28, through a nested helper class.
 */
package app.version;

import android.content.pm.PackageInfo;

public final class VersionCodeHelper {
    @SuppressWarnings("NewApi")
    public static long getVersionCode(PackageInfo packageInfo) {
        return LongVersionApi.getLongVersionCode(packageInfo);
    }

    private static class LongVersionApi {
        static long getLongVersionCode(PackageInfo packageInfo) {
            return packageInfo.getLongVersionCode();
        }
    }
}

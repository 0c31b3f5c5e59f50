/*
 * Checks whether a process and uid hold a runtime permission, combining the platform permission
 * check with the app op tied to that permission. A denied permission returns PERMISSION_DENIED at
 * once, and a permission with no app op is granted on the permission check alone. Otherwise the op
 * is checked against a package name, and any mode other than MODE_ALLOWED yields -2.
 */
package app.util.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.annotation.Nullable;
import androidx.core.app.AppOpsManagerCompat;

import app.pool2.PackageVerifier;

public final class PermissionChecker {

    public static int checkAppPermission(Context context, String permission, int pid, int uid, @Nullable String packageName) {
        int permissionResult = context.checkPermission(permission, pid, uid);
        if (permissionResult == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        if (packageName == null) {
            // With no package given, the uid's first package is used, and a uid with no packages
            // is denied.
            String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }
        int myUid = Process.myUid();
        String callerPackageName = context.getPackageName();
        final boolean packageNameMatchesCallerIdentity =
                myUid == uid && PackageVerifier.matchesPackage(callerPackageName, packageName);
        // When the uid and package are this app's own, checkOrNoteProxyOp is used; for other
        // callers, noteProxyOpNoThrow records the op without throwing.
        int noteOp =
                packageNameMatchesCallerIdentity
                        ? AppOpsManagerCompat.checkOrNoteProxyOp(context, uid, op, packageName)
                        : AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName);
        if (noteOp == AppOpsManagerCompat.MODE_ALLOWED) {
            return PackageManager.PERMISSION_GRANTED;
        }
        // Permission is held, but the matching app op is not allowed.
        return -2;
    }

    public static int checkCurrentPermission(Context context, String permission) {
        // Checks the current process against its own pid, uid and package name.
        return checkAppPermission(context, permission, Process.myPid(), Process.myUid(), context.getPackageName());
    }
}

/*
 * Checks and requests Android permissions through a headless PermissionsFragment attached to the
 * most recently bound FragmentManager. bind stores that manager and clears it when its lifecycle
 * is destroyed. State queries that need the fragment, and all requests, suspend until a manager is
 * available. Requests run one at a time under a mutex, and each one suspends until the fragment
 * returns its result.
 */
package chi.mobile.device.permissions.android

import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import chi.mobile.device.permissions.Permission
import chi.mobile.device.permissions.PermissionController
import chi.mobile.device.permissions.PermissionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.suspendCoroutine

public class AndroidPermissionController(
    applicationContext: Context
) : PermissionController {
    private val context = applicationContext
    // Serializes permission requests
    private val mutex = Mutex()
    private val fragmentManagerFlow = MutableStateFlow<FragmentManager?>(null)

    override suspend fun getPermissionState(permission: Permission): PermissionState {
        val permissions = permission.toManifestPermissions()
        // Granted requires every mapped manifest permission to be granted, so an empty mapping
        // also counts as Granted.
        if (permissions.map { ContextCompat.checkSelfPermission(context, it) }.all { it == PackageManager.PERMISSION_GRANTED })
            return PermissionState.Granted
        // Only reached when something is ungranted, and it suspends until bind has supplied a
        // FragmentManager.
        val fragment = getPermissionsFragment(awaitFragmentManager())
        // Without a rationale to show, the permission is treated as not yet requested
        return if (permissions.none { fragment.shouldShowRequestPermissionRationale(it) })
            PermissionState.NotDetermined
        else
            PermissionState.Denied
    }

    override fun bind(lifecycle: Lifecycle, fragmentManager: FragmentManager) {
        fragmentManagerFlow.value = fragmentManager
        lifecycle.addObserver(object: DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // compareAndSet clears the manager only if it is still the one bound here, so a
                // newer bind from another screen survives this screen's destruction.
                fragmentManagerFlow.compareAndSet(fragmentManager, null)
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    override fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context.packageName, null)
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.flags = FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override suspend fun providePermission(permission: Permission) {
        // Holding the lock across the whole request keeps a second request from starting on the
        // fragment before the first one's callback resumes.
        mutex.withLock {
            val fragmentManager = awaitFragmentManager()
            val fragment = getPermissionsFragment(fragmentManager)
            val permissions = permission.toManifestPermissions()
            // The callback's Result resumes the caller, so a failure result is rethrown from
            // providePermission.
            suspendCoroutine<Unit> { continuation ->
                fragment.requestPermissions(
                    permission, permissions, { result -> continuation.resumeWith(result) }
                )
            }
        }
    }

    private suspend fun awaitFragmentManager(): FragmentManager {
        val manager = fragmentManagerFlow.value
        // Returns the current manager immediately, or waits for the first non-null value a later
        // bind emits.
        return if (manager == null) fragmentManagerFlow.filterNotNull().first() else manager
    }

    private fun getPermissionsFragment(fragmentManager: FragmentManager): PermissionsFragment {
        // Reuses the fragment already added under the tag, so repeated calls don't stack duplicate
        // fragments.
        return fragmentManager.findFragmentByTag(PERMISSIONS_FRAGMENT_TAG) as PermissionsFragment?
            ?: PermissionsFragment().also {
                // commitNow attaches the fragment synchronously, so it can be used as soon as this
                // call returns.
                fragmentManager
                    .beginTransaction()
                    .add(
                        it,
                        PERMISSIONS_FRAGMENT_TAG
                    )
                    .commitNow()
            }
    }

    private companion object {
        const val PERMISSIONS_FRAGMENT_TAG = "chi.mobile.device.permissions.android.PERMISSIONS_FRAGMENT"
    }
}

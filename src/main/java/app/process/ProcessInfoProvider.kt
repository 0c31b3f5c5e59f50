package app.process

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import c90.f0_2.e_2.d_2.a_2.c_2

/** Provides information about the processes of the current Android app. */
object ProcessInfoProvider {

    /** Returns a process snapshot for the provided metadata. */
    fun createProcessInfo(name: String, id: Int, importance: Int): c_2 = 
        buildProcessInfo(name, pid = id, importance = importance, isDefault = false)

    /** Builds a [c_2] instance by copying values into the builder. */
    fun buildProcessInfo(
        name: String, 
        pid: Int = 0, 
        importance: Int = 0, 
        isDefault: Boolean = false
    ): c_2 = 
        c_2.a().apply {
            e(name)
            d(pid)
            c(importance)
            b(isDefault)
        }.a()

    /** Lists the running processes that share the app's uid. */
    fun getAppProcesses(context: Context): List<c_2> {
        val appUid = context.applicationInfo.uid
        val defaultProcessName = context.applicationInfo.processName

        // A missing ActivityManager or a null process list gives an empty list. Only processes
        // with this app's uid are kept. isDefault is true just for the process whose name matches
        // the application's main process name.
        return ((context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
            ?.runningAppProcesses ?: emptyList())
            .filterNotNull()
            .filter { it.uid == appUid }
            .map { process ->
                buildProcessInfo(
                    name = process.processName,
                    pid = process.pid,
                    importance = process.importance,
                    isDefault = process.processName == defaultProcessName
                )
            }
    }

    /** Returns the entry for the calling process, or a bare one built from its name and pid. */
    fun getCurrentProcessInfo(context: Context): c_2 {
        val currentPid = Process.myPid()
        // Falls back when the list lacks the calling process, such as when it came back empty.
        return getAppProcesses(context).firstOrNull { it.c() == currentPid }
            ?: buildProcessInfo(getCurrentProcessName(), currentPid)
    }

    /** Retrieves the name of the current process depending on API level. */
    @SuppressLint("NewApi")
    private fun getCurrentProcessName(): String = when {
        // The check is strictly above TIRAMISU, so API 33 itself takes the
        // Application.getProcessName branch. orEmpty turns a null name into an empty string.
        Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
        else -> Application.getProcessName().orEmpty()
    }
}

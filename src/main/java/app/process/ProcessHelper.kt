/*
 * Builds ProcessInfo entries that describe app processes. getSameUidProcesses reads the running
 * processes from ActivityManager, keeps those sharing the app's uid and marks the one named after
 * the application's default process. getCurrentProcess picks this pid from that list, or else
 * builds a bare entry through buildProcessInfo.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import g5.ProcessInfo

object ProcessHelper {
  fun getProcessInfo(
    processName: String,
    pid: Int,
    importance: Int
  ): ProcessInfo.Info.Item.Entry {
    // Delegates with isDefaultProcess left at its default of false.
    return buildProcessInfo(processName, pid, importance)
  }

  fun buildProcessInfo(
    processName: String,
    pid: Int = 0,
    importance: Int = 0,
    isDefaultProcess: Boolean = false
  ): ProcessInfo.Info.Item.Entry {
    return ProcessInfo.Info.Item.Entry.builder()
      .setProcessName(processName)
      .setPid(pid)
      .setImportance(importance)
      .setIsDefaultProcess(isDefaultProcess)
      .build()
  }

  fun getSameUidProcesses(context: Context): List<ProcessInfo.Info.Item.Entry> {
    val uid = context.applicationInfo.uid
    val defaultProcessName = context.applicationInfo.processName
    // A missing ActivityManager or a null process list gives an empty list, and null entries are
    // dropped.
    val processes = (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.runningAppProcesses?.filterNotNull() ?: emptyList()
    return processes.filter { it.uid == uid }
      .map {
        // isDefaultProcess is true only where the process name equals applicationInfo.processName.
        ProcessInfo.Info.Item.Entry.builder()
          .setProcessName(it.processName)
          .setPid(it.pid)
          .setImportance(it.importance)
          .setIsDefaultProcess(it.processName == defaultProcessName)
          .build()
      }
  }

  fun getCurrentProcess(context: Context): ProcessInfo.Info.Item.Entry {
    val pid = Process.myPid()
    // Falls back to a bare entry when the current pid is not among the running processes
    return getSameUidProcesses(context).find { it.pid == pid } ?: buildProcessInfo(getProcessName(), pid)
  }

  /**
   * Returns an empty string below API 28, or when Application.getProcessName returns null; API 33
   * and later use Process.myProcessName.
   */
  private fun getProcessName(): String {
    return when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Process.myProcessName()
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Application.getProcessName() ?: ""
      else -> ""
    }
  }
}

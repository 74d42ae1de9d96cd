/*
 * Registers a multiple-permission request on an activity and wraps it in a launcher. When the user
 * answers, each requested permission is mapped to Granted or Denied, and the whole map goes to the
 * callback. Registering and launching are separate steps, so the request is built early and
 * launched later.
 */
package br.com.brisavo.utils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

object PermissionManager {
    /**
     * Call this before the activity is started, as registerForActivityResult requires. Pass a
     * non-empty array, since the per-permission results are merged with reduce.
     */
    fun requestMultiplePermissions(
        context: FragmentActivity,
        permissions: Array<String>,
        callback: (Map<String, PermissionStatus>) -> Unit,
    ): RequestPermissionLauncher {
        return RequestPermissionLauncherImp(
            permissions = permissions,
            register = permissionRequestLauncher(
                activity = context,
                permissions = permissions,
                callback = callback
            )
        )
    }

    private fun permissionRequestLauncher(
        activity: FragmentActivity,
        permissions: Array<String>,
        callback: (Map<String, PermissionStatus>) -> Unit
    ): ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { mapOfPermissions ->
            callback.invoke(processPermissionsRequested(activity, permissions, mapOfPermissions))
        }

    // Permissions missing from the result are reported as denied.
    private fun processPermissionsRequested(
        activity: FragmentActivity,
        permissions: Array<String>,
        mapOfPermissions: Map<String, @JvmSuppressWildcards Boolean>
    ) = permissions.map { permission ->
        permissionStatusMap(activity, permission, mapOfPermissions[permission] ?: false)
    }.reduce { previous, next ->
        previous + next
    }

    /**
     * Each permission becomes a one-entry map, and the maps are merged with +. For example,
     * requesting CAMERA and READ with the result {CAMERA=true} gives {CAMERA=Granted,
     * READ=Denied}.
     */
    private fun permissionStatusMap(
        activity: FragmentActivity,
        key: String,
        isEnabled: Boolean
    ): Map<String, PermissionStatus> =
        mapOf(key to getPermissionStatusResult(activity, isEnabled))

    private fun getPermissionStatusResult(
        activity: FragmentActivity,
        isEnabled: Boolean
    ) = if (isEnabled) PermissionStatus.Granted else PermissionStatus.Denied
}

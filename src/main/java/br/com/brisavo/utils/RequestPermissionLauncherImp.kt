/*
 * Launches the stored registered request with the permission array given at construction. Results
 * reach the callback bound at registration.
 */
package br.com.brisavo.utils

import androidx.activity.result.ActivityResultLauncher

class RequestPermissionLauncherImp(
    private val permissions: Array<String>,
    private val register: ActivityResultLauncher<Array<String>>
): RequestPermissionLauncher {
    override fun launchPermission() {
        register.launch(permissions)
    }
}

/*
 * Starts a registered permission request; results go to its callback, not here.
 */
package br.com.brisavo.utils

interface RequestPermissionLauncher {
    fun launchPermission()
}

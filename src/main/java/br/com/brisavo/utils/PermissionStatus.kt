/*
 * The two outcomes reported for each requested permission.
 */
package br.com.brisavo.utils

sealed class PermissionStatus {
    object Granted : PermissionStatus()
    object Denied : PermissionStatus()
}

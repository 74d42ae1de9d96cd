/*
 * Shared text values for the image pickers and the file-provider authority.
 */
package br.com.brisavo.utils

object Constants {
    const val EMPTY_DEFAULT = ""
    const val TEMPORARY_FILE_PREFIX = "temp_image"
    const val TEMPORARY_FILE_SUFFIX = ".jpg"
    const val PROVIDER_SUFFIX = ".provider"
}

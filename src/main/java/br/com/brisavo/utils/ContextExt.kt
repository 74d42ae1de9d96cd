package br.com.brisavo.utils

import android.content.Context
import android.os.Build

/**
 * Checks only the device API level against 31 (Android 12).
 */
fun Context.isAndroidOsEqualOrSuperiorTo12() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

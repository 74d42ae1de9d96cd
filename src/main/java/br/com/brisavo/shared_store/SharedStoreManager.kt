/*
 * Keeps the session token in one private preferences file, reached through a single object that
 * init must set up before any other call.
 */
package br.com.brisavo.shared_store

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences

object SharedStoreManager {

    private lateinit var application: Application
    private lateinit var sharedPreferences: SharedPreferences

    /**
     * If this has not run, every other method throws UninitializedPropertyAccessException from the
     * lateinit fields.
     */
    fun init(application: Application) {
        this.application = application
        this.sharedPreferences =
            this.application.getSharedPreferences(PREFERENCES_DEFAULT, MODE_PRIVATE)
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background.
     */
    fun setSessionToken(value: String) {
        this.sharedPreferences
            .edit()
            .putString(SESSION_TOKEN, value)
            .apply()
    }

    /**
     * Null when no token was stored, or after deleteAllSharedStore.
     */
    fun getSessionToken(): String? =
        this.sharedPreferences
            .getString(SESSION_TOKEN, null)


    /**
     * Removes every key in the file, not only the token.
     */
    fun deleteAllSharedStore() {
        this.sharedPreferences
            .edit()
            .clear()
            .apply()
    }

}

const val PREFERENCES_DEFAULT = "PREFERENCES_DEFAULT"
const val SESSION_TOKEN = "SESSION_TOKEN"

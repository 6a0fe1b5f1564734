/*
 * Gives global reach to the context; reading app before assignment throws.
 */
package core.base.app.holder

import android.content.Context

/**
 * Holds the running app; its Application sets [app] at start.
 */
class AppHolder(val context: Context) {
    companion object {
        lateinit var app: AppHolder
    }
}

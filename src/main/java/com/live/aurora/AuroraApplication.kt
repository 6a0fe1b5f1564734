/*
 * Sets AppHolder.app on start so later code can reach this context.
 */
package com.live.aurora

import android.app.Application
import core.base.app.holder.AppHolder

class AuroraApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppHolder.app = AppHolder(this)
    }
}

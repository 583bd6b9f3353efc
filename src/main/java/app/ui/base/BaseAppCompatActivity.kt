/*
 * Base for the app's activities: it routes the override configuration through ConfigurationHelper
 * and starts analytics recording in onCreate.
 */
package app.ui.base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import m.k.k.analytics.Analytics
import app.util.ConfigurationHelper

open class BaseAppCompatActivity : AppCompatActivity() {
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        ConfigurationHelper.applyConfiguration(this, overrideConfiguration)
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Passing a new empty Configuration right after attach triggers applyOverrideConfiguration
        // above, so ConfigurationHelper sees it before the superclass applies it.
        applyOverrideConfiguration(Configuration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.startRecording(applicationContext)
    }
}

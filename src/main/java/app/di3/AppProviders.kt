/*
 * Dagger module that supplies app-wide objects: the application context, Gson, a Geocoder in the
 * default locale, Glide request options, and main-thread and background Handlers told apart by
 * @Named.
 */
package app.di3

import android.content.Context
import android.location.Geocoder
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import dagger.Module
import dagger.Provides
import com.bumptech.glide.request.RequestOptions
import java.util.Locale
import javax.inject.Named

@Module
class AppProviders constructor(private val mLocoApplication: LocoApplication) {

    @Provides
    fun provideAppContext(): Context = mLocoApplication.applicationContext

    @Provides
    fun provideGson(): Gson {
        // The method has no scope annotation, so each injection point receives a new Gson.
        return Gson()
    }

    @Provides
    fun provideGeocoder(context: Context): Geocoder = Geocoder(context, Locale.getDefault())

    @Provides
    fun provideRequestOptions() = RequestOptions().apply {
        centerCrop()
        placeholder(R.drawable.bg_white)
    }

    @Provides
    @Named("mainThread")
    fun provideMainHandler(): Handler = Handler(Looper.getMainLooper())

    @Provides
    @Named("backgroundThread")
    fun provideBackgroundHandler(): Handler {
        // Each call starts its own HandlerThread at background priority, and posted work runs on
        // that thread's looper.
        val handlerThread = HandlerThread("appBgThread", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread.start()
        return Handler(handlerThread.looper)
    }
}

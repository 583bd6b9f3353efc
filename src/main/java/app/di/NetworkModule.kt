package app.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.network.auth.AuthHeaderInterceptor
import app.util.UserSession
import com.google.gson.Gson
import com.ixlevio.R
import com.ixlevio.network.http.service.HttpApiService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the HTTP stack; the backend's address comes from the base_url setting. Callbacks run on
 * the main thread, as Retrofit does on a device.
 */
class NetworkModule {

    fun provideOkHttpClient(context: Context, session: UserSession): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor(context, "", false, 0L, "", "", session))
            .build()

    fun provideRetrofit(context: Context, client: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("base_url") ?: context.getString(R.string.base_url))
            .client(client)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    fun provideHttpApiService(retrofit: Retrofit): HttpApiService =
        retrofit.create(HttpApiService::class.java)
}

/*
 * Fetches the caller's region from an IP lookup service over OkHttp and reports it through a
 * ResponseConsumer. fetchCityFromIp builds a GET request and enqueues it through
 * FirebasePerfOkHttpClient, so the result arrives later on CityResponseCallback. That callback
 * passes the consumer either the parsed region or null.
 */
package app.core

import app.callback.ResponseConsumer
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class CityLocator {
    //For fetching user city using IP address; the ip_api_url setting points it at a stand-in
    private val ipApiUrl = System.getProperty("ip_api_url") ?: "http://ip-api.com/json"
    fun fetchCityFromIp(onUserCityResponse: ResponseConsumer<String>) {
        val client = OkHttpClient.Builder().build()
        val requestBuilder = Request.Builder()
        requestBuilder.get()
        requestBuilder.url(ipApiUrl)
        val call = client.newCall(requestBuilder.build())
        FirebasePerfOkHttpClient.enqueue(call, CityResponseCallback(onUserCityResponse))
    }

    class CityResponseCallback(private val responseConsumer: ResponseConsumer<String>) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            responseConsumer.onResponse(null)
        }

        override fun onResponse(call: Call, response: Response) {
            try {
                val gson = com.google.gson.Gson()
                // A missing body or unparsable JSON ends in the catch below, so the consumer gets
                // null instead of an exception.
                val cityFromIpModel = gson.fromJson(response.body?.string(), CityFromIpModel::class.java)
                responseConsumer.onResponse(cityFromIpModel.region)
            } catch (e: Exception) {
                responseConsumer.onResponse(null)
            }
        }
    }
}

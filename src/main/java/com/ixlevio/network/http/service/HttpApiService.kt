package com.ixlevio.network.http.service

import retrofit2.Call
import retrofit2.http.GET

/** The app's backend API. */
interface HttpApiService {
}

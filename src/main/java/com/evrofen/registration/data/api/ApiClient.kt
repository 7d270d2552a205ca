package com.evrofen.registration.data.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {
    /**
     * The registration server's base URL: this machine unless the system property
     * registration.api.url names another.
     */
    val baseUrl: String = System.getProperty("registration.api.url") ?: "http://localhost:8080/api/"

    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}

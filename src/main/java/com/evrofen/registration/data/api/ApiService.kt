/*
 * Declares the server call that posts one registration and returns the whole HTTP response, so
 * callers can read its status.
 */
package com.evrofen.registration.data.api

import com.evrofen.registration.data.models.RegistrationRequest
import com.evrofen.registration.data.models.RegistrationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    /**
     * A relative path, resolved against the client's base URL, which Retrofit requires to end in a
     * slash.
     */
    @POST("teams/register")
    suspend fun registerTeam(@Body request: RegistrationRequest): Response<RegistrationResponse>
}

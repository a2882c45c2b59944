/*
 * Requests a recommended RSSI sensitivity from an endpoint and reports the outcome through an
 * ErrorCallback. The request goes to the shared network client with a ResponseListener from
 * createResponseCallback, wrapped in ResponseCallbackAdapter. Both listener methods lead to
 * handleResponse. It parses a response body into RecommendedRssiSensitivityResponse, or reports
 * just the message when there is no response.
 */
package com.selbevia.origo.network.provider

import com.google.gson.GsonBuilder
import com.selbevia.origo.api.OrigoMobileKeysApiErrorCode
import com.selbevia.origo.network.OrigoNetworkClient
import okhttp3.Response

internal object OrigoDataProvider {

    @JvmStatic
    fun requestRecommendedRssiSensitivity(endpoint: String, errorListener: ErrorCallback) {
        // A new listener is built for each request, so each call reports to its own errorListener.
        OrigoNetworkClient.getInstance().execute(com.selbevia.origo.network.apiendpoint.RecommendedRssiSensitivityRequest(endpoint), ResponseCallbackAdapter(createResponseCallback(errorListener)))
    }

    @JvmStatic
    private fun handleResponse(errorListener: ErrorCallback,
                               statusCode: Int,
                               response: Response?,
                               message: String) {
        // With a null response the elvis branch runs, reporting the mapped code, null data and the
        // message.
        response?.let {
            val gsonBuilder = GsonBuilder().serializeNulls().create()
            // The whole body is read as one string and parsed as JSON before being reported with
            // the status-mapped code.
            val recommendedSensitivityResponseData = gsonBuilder
                    .fromJson(it.body!!.string(), com.selbevia.origo.network.d.RecommendedRssiSensitivityResponse::class.java)
            errorListener.report(OrigoMobileKeysApiErrorCode.origoApiErrorCode(statusCode), recommendedSensitivityResponseData)
        } ?: errorListener
                .report(OrigoMobileKeysApiErrorCode.origoApiErrorCode(statusCode), errorMessage = message)
    }

    // Every network result, with or without a response, goes to onFailure, which reports it with its status.
    @JvmStatic
    fun deliverResult(listener: ResponseListener, statusCode: Int, response: Response?, message: String?) = listener.onFailure(statusCode, response, message.orEmpty())

    interface ResponseListener {
        fun onSuccess(message: String)

        fun onFailure(statusCode: Int, response: Response?, message: String)
    }

    private fun createResponseCallback(errorListener: ErrorCallback) = object : ResponseListener {
        override fun onSuccess(message: String) {
            // Success carries no response, so the report holds the code mapped from 200 and the
            // message alone.
            handleResponse(errorListener, 200, null, message)
        }

        override fun onFailure(statusCode: Int, response: Response?, message: String) {
            handleResponse(errorListener, statusCode, response, message)
        }
    }

    interface ErrorCallback {
        /**
         * The defaults let a caller report just a code, with data null and errorMessage empty.
         */
        fun report(code: OrigoMobileKeysApiErrorCode, data: Any? = null, errorMessage: String = "")
    }
}

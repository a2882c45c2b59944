package com.selbevia.origo.network.d

import com.google.gson.annotations.SerializedName

/**
 * Answer of the recommended RSSI sensitivity request.
 */
class RecommendedRssiSensitivityResponse {
    @SerializedName("rssiSensitivity")
    var rssiSensitivity: String? = null
        private set
}

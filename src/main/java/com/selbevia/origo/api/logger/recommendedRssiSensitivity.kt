package com.selbevia.origo.api.logger

/**
 * Names the log files and formats their lines.
 */
interface recommendedRssiSensitivity {
    fun verifiedBleOpeningTypes(timestamp: Long, tag: String?, level: String?, message: String?): String

    fun verifiedBleOpeningTypes(timestamp: Long): String
}

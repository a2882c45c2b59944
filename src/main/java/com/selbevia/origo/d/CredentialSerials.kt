package com.selbevia.origo.d

import com.selbevia.origo.api.OrigoMobileKeysApi

object CredentialSerials {
    /**
     * Returns the credential serial numbers of the device's mobile keys, with an empty entry
     * for each key that has none.
     */
    @JvmStatic
    fun getCredentialSerialNumbers(): List<String> {
        val credentialSerialNumbers = ArrayList<String>()

        try {
            val keys = OrigoMobileKeysApi.getInstance().mobileKeys.listMobileKeys()
            for (key in keys) {
                val credentialSerialNumber = key.additionalMetadata.credentialSerialNumber ?: ""

                credentialSerialNumbers.add(credentialSerialNumber)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return credentialSerialNumbers
    }
}

package com.caltania

import android.util.Log

import com.facebook.react.bridge.Promise
import com.selbevia.origo.api.OrigoMobileKeysException
import com.selbevia.origo.api.OrigoMobileKeysProgressCallback

/**
 * Settles a JavaScript promise with the outcome of one SDK transaction: resolved with true when it
 * completes, rejected with the error code's name and the cause message when it fails.
 */
class MobileKeysPromiseCallback(var promise: Promise, var name: String) : OrigoMobileKeysProgressCallback {
    public override fun handleMobileKeysTransactionCompleted() {
        Log.i("COVE99", "$name completed")
        promise.resolve(true)
    }

    public override fun handleMobileKeysTransactionFailed(e: OrigoMobileKeysException) {
        Log.i("COVE99", "$name failed: ${e.causeMessage}")
        promise.reject(e.errorCode.name, e.causeMessage)
    }

    public override fun handleMobileKeysTransactionProgress(percent: Int) {
        Log.i("COVE99", "$name progress $percent")
    }
}

package com.selbevia.origo.api.dynamicGuard

import com.d.e.d.b.IntegrityCheck

/**
 * Passes the integrity check's report on to a RootDetectionCallback: rooted unless the reported
 * value is the check's own code (nothing detected).
 */
internal class RootDetectionWrapper(private val callback: RootDetectionCallback) : IntegrityCheck.IntegrityListener {
    override fun onResult(code: Int, value: Int) {
        DynamicGuards.reportRootResult(callback, value, code)
    }
}

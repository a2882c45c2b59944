/*
 * Wraps one string and returns it unchanged from toString.
 */
package com.selbevia.origo.api.logger

class LogTag(text: String) {
    private val text: String

    init {
        this.text = text
    }

    override fun toString(): String {
        return this.text
    }
}

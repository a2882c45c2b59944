package com.selbevia.origo.api.logger

typealias LogTag = endpointNotPersonalized

class endpointNotPersonalized(text: String) {
    private val text: String

    init {
        this.text = text
    }

    override fun toString(): String {
        return this.text
    }
}

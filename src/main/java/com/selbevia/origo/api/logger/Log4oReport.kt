package com.selbevia.origo.api.logger

/**
 * The log files of a report and the address the report goes to.
 */
class Log4oReport {
    val uris: MutableList<String> = ArrayList()
    var mailto: String? = null
}

package com.selbevia.origo.api.logger

/**
 * Names the log files and formats their lines.
 */
interface LogFileFormat {
    fun formatLine(timestamp: Long, tag: String?, level: String?, message: String?): String

    fun fileName(timestamp: Long): String
}

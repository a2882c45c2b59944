package com.selbevia.origo.api.logger

/**
 * Source of the file logger's configuration.
 */
interface LogConfigSource

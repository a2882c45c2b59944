/*
 * Lazily creates one OrigoLoggerFactory as the SLF4J ILoggerFactory on first request, then returns
 * that stored instance afterwards.
 */
package com.selbevia.origo.logger;

import com.selbevia.origo.api.logger.OrigoLoggerFactory;

import org.slf4j.ILoggerFactory;

/**
 * Provide logging capabilities using Slf4j
 *
 */
public class OrigoLogger {

    /**
     * Stays null until the first getLoggerFactory call fills it.
     */
    private static ILoggerFactory loggerFactory;

    private OrigoLogger() {
    }

    public static ILoggerFactory getLoggerFactory() {
        if (loggerFactory == null)
            loggerFactory = new OrigoLoggerFactory();
        return loggerFactory;
    }
}

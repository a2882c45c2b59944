package com.selbevia.origo.api.logger;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * SLF4J logger factory of the SDK: every logger is a {@link LoggerWrapper}.
 */
public final class OrigoLoggerFactory implements ILoggerFactory {

    @Override
    public Logger getLogger(String name) {
        return new LoggerWrapper(name);
    }
}

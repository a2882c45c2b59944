package com.selbevia.origo.api.session;

/**
 * An interaction with a SEOS reader. Reader sessions are not supported in this build of the SDK,
 * so no session is ever created.
 */
public interface OrigoReaderSession {
}

package com.selbevia.origo.api;

/**
 * An optional property of the application, passed with endpoint set-up and start-up. No
 * properties are defined in this build of the SDK.
 */
public interface OrigoApplicationProperty {
}

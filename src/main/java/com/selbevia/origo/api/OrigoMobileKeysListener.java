package com.selbevia.origo.api;

/**
 * Listens to changes of the endpoint's mobile keys. Listeners are not supported in this build of
 * the SDK (see {@link OrigoMobileKeys#addListener(OrigoMobileKeysListener)}).
 */
public interface OrigoMobileKeysListener {
}

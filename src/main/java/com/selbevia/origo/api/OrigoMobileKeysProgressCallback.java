package com.selbevia.origo.api;

/**
 * Receives the outcome of a mobile keys transaction, and its progress before that.
 */
public interface OrigoMobileKeysProgressCallback extends OrigoMobileKeysCallback {

  /** Called as the transaction proceeds, with a percentage from 0 to 100. */
  void handleMobileKeysTransactionProgress(int percent);
}

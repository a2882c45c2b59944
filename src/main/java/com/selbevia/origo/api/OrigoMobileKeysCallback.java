package com.selbevia.origo.api;

/**
 * Receives the outcome of a mobile keys transaction.
 */
public interface OrigoMobileKeysCallback {

  /** Called when the transaction has completed. */
  void handleMobileKeysTransactionCompleted();

  /** Called when the transaction has failed. */
  void handleMobileKeysTransactionFailed(OrigoMobileKeysException e);
}

package com.selbevia.origo.api;

/**
 * Raised when a mobile keys operation fails; carries the error code and a readable cause.
 */
public class OrigoMobileKeysException extends Exception {
  private final OrigoMobileKeysApiErrorCode errorCode;

  public OrigoMobileKeysException(OrigoMobileKeysApiErrorCode errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public OrigoMobileKeysException(OrigoMobileKeysApiErrorCode errorCode, String message, Throwable cause) {
    super(message, cause);
    this.errorCode = errorCode;
  }

  public OrigoMobileKeysApiErrorCode getErrorCode() {
    return errorCode;
  }

  /** The error code and message, as shown to a user. */
  public String getCauseMessage() {
    return errorCode + ": " + getMessage();
  }
}

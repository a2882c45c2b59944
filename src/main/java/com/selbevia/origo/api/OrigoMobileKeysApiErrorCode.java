package com.selbevia.origo.api;

/**
 * Error codes of the mobile keys API, with the HTTP status each one answers to.
 */
public enum OrigoMobileKeysApiErrorCode {
  NONE(200),
  INVALID_INVITATION_CODE(400),
  UNAUTHORIZED(401),
  NOT_FOUND(404),
  SERVER_ERROR(500),
  SERVER_UNREACHABLE(-1),
  ENDPOINT_NOT_SETUP(0),
  INTERNAL_ERROR(0);

  private final int statusCode;

  OrigoMobileKeysApiErrorCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public int getStatusCode() {
    return statusCode;
  }

  /**
   * Maps an HTTP status (or -1 when no response came) to its error code; another 2xx is NONE,
   * another 5xx SERVER_ERROR, anything else INTERNAL_ERROR.
   */
  public static OrigoMobileKeysApiErrorCode origoApiErrorCode(int statusCode) {
    for (OrigoMobileKeysApiErrorCode code : values()) {
      if (code.statusCode == statusCode) {
        return code;
      }
    }
    if (statusCode >= 200 && statusCode < 300) return NONE;
    if (statusCode >= 500) return SERVER_ERROR;
    return INTERNAL_ERROR;
  }
}

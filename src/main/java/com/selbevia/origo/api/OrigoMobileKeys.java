package com.selbevia.origo.api;

import com.assaabloy.seos.access.Select;
import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.auth.GenesisPrivacyKeyset;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.selbevia.origo.api.session.OrigoReaderSession;

import java.util.List;

/**
 * Operations for managing the endpoint and its mobile keys.
 */
public interface OrigoMobileKeys {

  /**
   * SEOS Access API session parameters used for administrative operations in the SEOS secure
   * element.
   */
  SessionParameters ADMIN_SESSION_PARAMS = new SessionParameters.Builder()
          .setSelection(Select.selectGdf())
          .setPrivacyKeyset(new GenesisPrivacyKeyset())
          .build();

  /**
   * Returns the info associated with this endpoint.
   *
   * @throws OrigoMobileKeysException if the info cannot be retrieved.
   * @return information about the endpoint.
   */
  OrigoEndpointInfo getEndpointInfo() throws OrigoMobileKeysException;

  /**
   * Sets up the endpoint installation.
   *
   * @param callback a callback instance.
   * @param accessCode the access code string used for activating an endpoint.
   * @param appProperties optional application properties.
   */
  void endpointSetup(OrigoMobileKeysCallback callback,
                     String accessCode,
                     OrigoApplicationProperty... appProperties);


  /**
   * Checks whether the endpoint is set up.
   *
   * @throws OrigoMobileKeysException if verification fails
   * @return true if endpoint is set up.
   */
  boolean isEndpointSetupComplete() throws OrigoMobileKeysException;

  /**
   * Starts updating the endpoint.
   *
   * @param callback the callback to track updating progress.
   */
  void endpointUpdate(OrigoMobileKeysProgressCallback callback);

  /**
   * Unregisters the endpoint.
   *
   * @param callback a progress update callback.
   */
  void unregisterEndpoint(OrigoMobileKeysProgressCallback callback);

  /**
   * Schedules a readback operation.
   */
  void scheduleReadback();

  /**
   * Performs the preparations that are necessary for the application to work.
   *
   * @param callback a callback instance
   * @param properties optional application properties
   */
  void applicationStartup(OrigoMobileKeysCallback callback, OrigoApplicationProperty... properties);

  /**
   * Opens an access API session to the SEOS Secure Element.
   *
   * @param sessionParameters the parameters of the session to open
   * @return a newly created SEOS Access API {@link Session} object
   */
  Session openSeosAccessApiSession(SessionParameters sessionParameters)
      throws OrigoMobileKeysException;

  /**
   * Returns whether device enforcement is enabled or not.
   *
   * @return enforcement state (boolean)
   */
  boolean isDeviceEnforcementEnabled();

  /**
   * Returns a list of mobile keys on the current device.
   *
   * @return list of existing mobile keys.
   * @throws OrigoMobileKeysException in case there's a problem retrieving the mobile key list.
   */
  List<OrigoMobileKey> listMobileKeys() throws OrigoMobileKeysException;

  /**
   * Deactivates the specified key.
   *
   * @param mobileKey the key to deactivate.
   */
  void deactivateKey(OrigoMobileKey mobileKey) throws OrigoMobileKeysException;

  /**
   * Activates the specified key.
   *
   * @param mobileKey the key to activate.
   */
  void activateKey(OrigoMobileKey mobileKey) throws OrigoMobileKeysException;

  /**
   * Generates a One Time Password (OTP) for the provided MobileKey.
   *
   * @param mobileKey the key used for OTP generation.
   * @return the generated OTP as string.
   * @throws OrigoMobileKeysException in case there's a problem obtaining the OTP
   */
  String generateOtp(OrigoMobileKey mobileKey) throws OrigoMobileKeysException;

  /**
   * Returns the OTP counter from the mobileKey.
   *
   * @param mobileKey the key which will be used to retrieve the current counter
   * @return the current counter.
   * @throws OrigoMobileKeysException in case there's a problem obtaining the OTP counter
   */
  long getOtpCounter(OrigoMobileKey mobileKey) throws OrigoMobileKeysException;

  /**
   * Returns information from the last authentication.
   *
   * @return information related to the last authentication
   * @throws OrigoMobileKeysException throws exception in case there's a problem
   */
  AuthenticationInfo getLastAuthenticationInfo() throws OrigoMobileKeysException;

  /**
   * Adds an {@link OrigoMobileKeysListener} to the list of listeners.
   *
   * @param listener The listener to be added.
   */
  void addListener(OrigoMobileKeysListener listener);

  /**
   * Removes an {@link OrigoMobileKeysListener} from the list of listeners.
   *
   * @param listener The listener to be removed.
   */
  void removeListener(OrigoMobileKeysListener listener);

  /**
   * Start interaction with the SEOS reader.
   *
   * @return the reader session.
   */
  OrigoReaderSession openReaderSession() throws OrigoMobileKeysException;
}

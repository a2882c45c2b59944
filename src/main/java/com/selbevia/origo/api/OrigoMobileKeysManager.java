/*
 * Implements the mobile keys operations against a keys server and local storage. Set-up, update
 * and unregistration each post a small JSON request through the shared network client, and on a
 * 2xx answer run a handler that rewrites or removes the stored endpoint info and key list.
 * getEndpointInfo and listMobileKeys only decode what those handlers stored. The presence of the
 * endpoint-info entry marks set-up as complete, so update and unregistration need a prior
 * successful set-up, and the supported operations first check that the API is initialized.
 */
package com.selbevia.origo.api;

import com.assaabloy.seos.access.Session;
import com.assaabloy.seos.access.SessionParameters;
import com.assaabloy.seos.access.domain.AuthenticationInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage;
import com.selbevia.origo.api.session.OrigoReaderSession;
import com.selbevia.origo.api.tsm.OrigoEnvironment;
import com.selbevia.origo.network.OrigoNetworkClient;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The endpoint and mobile key operations of {@link OrigoMobileKeysApi}. Set-up, update and
 * unregistration go to the keys server through {@link OrigoNetworkClient}; the issued keys and
 * the endpoint's info are kept in {@link OrigoSecuredDataStorage}. Callbacks of server operations
 * run on the network client's threads.
 */
final class OrigoMobileKeysManager implements OrigoMobileKeys {

    /**
     * The endpoint info is stored as Gson JSON of OrigoEndpointInfo, and the keys as a JSON array
     * of OrigoMobileKey. Unregistration removes both.
     */
    static final String ENDPOINT_INFO_KEY = "origo.endpoint.info";
    static final String MOBILE_KEYS_KEY = "origo.endpoint.mobileKeys";

    /**
     * A TypeToken keeps the element type that a plain List class would lose, so Gson builds
     * OrigoMobileKey objects rather than maps.
     */
    private static final Type MOBILE_KEY_LIST_TYPE = new TypeToken<List<OrigoMobileKey>>() {
    }.getType();

    private final OrigoMobileKeysApi api;
    private final Gson gson = new Gson();

    OrigoMobileKeysManager(OrigoMobileKeysApi api) {
        this.api = api;
    }

    /**
     * What the keys server answers to set-up and update.
     */
    private static final class ServerAnswer {
        /**
         * Gson fills these by field name; absent fields stay null or 0, and null keys are stored
         * as an empty list.
         */
        String seosId;
        String endpointAppVersion;
        long allocatedFileSystemSize;
        List<OrigoMobileKey> keys;
    }

    /**
     * Handles a server answer that succeeded; may throw when the answer can't be used.
     */
    private interface AnswerHandler {
        void handle(String body) throws Exception;
    }

    @Override
    public OrigoEndpointInfo getEndpointInfo() throws OrigoMobileKeysException {
        requireInitialized();
        String stored = OrigoSecuredDataStorage.getString(ENDPOINT_INFO_KEY, "");
        if (stored == null || stored.isEmpty()) {
            // Before set-up a placeholder is returned with no seosId, the current server address,
            // sync time 0 (so getLastServerSyncDate gives null) and not personalized.
            return new OrigoEndpointInfo(null, OrigoEnvironment.getServerUrl(), null, 0L, false, 0L);
        }
        return gson.fromJson(stored, OrigoEndpointInfo.class);
    }

    @Override
    public void endpointSetup(final OrigoMobileKeysCallback callback, String accessCode,
                              OrigoApplicationProperty... appProperties) {
        // Not being initialized is reported through the callback, because this method has no other
        // way to fail.
        if (!api.isInitialized()) {
            callback.handleMobileKeysTransactionFailed(notInitialized());
            return;
        }
        JsonObject request = new JsonObject();
        request.addProperty("invitationCode", accessCode);
        request.addProperty("applicationId", api.getApplicationId());
        OrigoApiConfiguration configuration = api.getApiConfiguration();
        request.addProperty("applicationDescription",
                configuration != null ? configuration.getApplicationDescription() : null);
        // The server address is read when the request is built, and that value is what gets stored
        // in the endpoint info.
        final String server = OrigoEnvironment.getServerUrl();
        send(KeysServerRequest.SETUP_PATH, request, callback, new AnswerHandler() {
            @Override
            public void handle(String body) {
                // An empty or JSON-null body makes answer null, so the next line throws; send
                // reports that as INTERNAL_ERROR.
                ServerAnswer answer = gson.fromJson(body, ServerAnswer.class);
                // Keys are stored before the endpoint info, so isEndpointSetupComplete only
                // reports true once both writes are done.
                storeKeys(answer.keys);
                // A successful set-up counts as personalized, with the sync time set to now.
                OrigoEndpointInfo info = new OrigoEndpointInfo(answer.seosId, server, answer.endpointAppVersion,
                        System.currentTimeMillis(), true, answer.allocatedFileSystemSize);
                OrigoSecuredDataStorage.putString(ENDPOINT_INFO_KEY, gson.toJson(info));
            }
        });
    }

    @Override
    public boolean isEndpointSetupComplete() throws OrigoMobileKeysException {
        requireInitialized();
        // Only presence matters here, not whether the stored JSON can be decoded.
        return OrigoSecuredDataStorage.contains(ENDPOINT_INFO_KEY);
    }

    @Override
    public void endpointUpdate(final OrigoMobileKeysProgressCallback callback) {
        // Null means the callback has already been failed, with either ENDPOINT_NOT_SETUP or the
        // not-initialized error.
        final OrigoEndpointInfo info = setUpEndpointOrFail(callback);
        if (info == null) {
            return;
        }
        // Progress 0 is reported before sending. 100 comes only from the success handler, just
        // before completion, so a failure never reports 100.
        callback.handleMobileKeysTransactionProgress(0);
        send(KeysServerRequest.UPDATE_PATH, seosIdRequest(info), callback, new AnswerHandler() {
            @Override
            public void handle(String body) {
                ServerAnswer answer = gson.fromJson(body, ServerAnswer.class);
                storeKeys(answer.keys);
                // Only the sync time changes; the stored seosId, version, size and personalization
                // are kept, and those in the answer are ignored.
                OrigoEndpointInfo updated = new OrigoEndpointInfo(info.getSeosId(), info.getServer(),
                        info.getEndpointAppVersion(), System.currentTimeMillis(), info.isPersonalized(),
                        info.getAllocatedFileSystemSize());
                OrigoSecuredDataStorage.putString(ENDPOINT_INFO_KEY, gson.toJson(updated));
                callback.handleMobileKeysTransactionProgress(100);
            }
        });
    }

    @Override
    public void unregisterEndpoint(final OrigoMobileKeysProgressCallback callback) {
        OrigoEndpointInfo info = setUpEndpointOrFail(callback);
        if (info == null) {
            return;
        }
        callback.handleMobileKeysTransactionProgress(0);
        send(KeysServerRequest.UNREGISTER_PATH, seosIdRequest(info), callback, new AnswerHandler() {
            @Override
            public void handle(String body) {
                // The body is not read, and any 2xx removes both entries; after that, update and
                // unregister fail with ENDPOINT_NOT_SETUP.
                OrigoSecuredDataStorage.removeData(MOBILE_KEYS_KEY);
                OrigoSecuredDataStorage.removeData(ENDPOINT_INFO_KEY);
                callback.handleMobileKeysTransactionProgress(100);
            }
        });
    }

    @Override
    public void scheduleReadback() {
        // Unsupported operations throw at once instead of failing through a callback.
        throw new UnsupportedOperationException("scheduleReadback is not supported in this build of the SDK");
    }

    /**
     * Completes once the SDK is initialized; fails before that.
     */
    @Override
    public void applicationStartup(OrigoMobileKeysCallback callback, OrigoApplicationProperty... properties) {
        if (!api.isInitialized()) {
            callback.handleMobileKeysTransactionFailed(notInitialized());
            return;
        }
        // Completes on the calling thread, unlike the server operations.
        callback.handleMobileKeysTransactionCompleted();
    }

    @Override
    public Session openSeosAccessApiSession(SessionParameters sessionParameters) {
        throw new UnsupportedOperationException("SEOS Access API sessions are not supported in this build of the SDK");
    }

    @Override
    public boolean isDeviceEnforcementEnabled() {
        throw new UnsupportedOperationException("Device enforcement is not supported in this build of the SDK");
    }

    @Override
    public List<OrigoMobileKey> listMobileKeys() throws OrigoMobileKeysException {
        requireInitialized();
        // An absent or empty entry gives a new empty list; otherwise the stored array is decoded
        // afresh, so each call returns its own list.
        String stored = OrigoSecuredDataStorage.getString(MOBILE_KEYS_KEY, "");
        if (stored == null || stored.isEmpty()) {
            return new ArrayList<>();
        }
        return gson.fromJson(stored, MOBILE_KEY_LIST_TYPE);
    }

    @Override
    public void deactivateKey(OrigoMobileKey mobileKey) {
        throw new UnsupportedOperationException("Deactivating keys is not supported in this build of the SDK");
    }

    @Override
    public void activateKey(OrigoMobileKey mobileKey) {
        throw new UnsupportedOperationException("Activating keys is not supported in this build of the SDK");
    }

    @Override
    public String generateOtp(OrigoMobileKey mobileKey) {
        throw new UnsupportedOperationException("One time passwords are not supported in this build of the SDK");
    }

    @Override
    public long getOtpCounter(OrigoMobileKey mobileKey) {
        throw new UnsupportedOperationException("One time passwords are not supported in this build of the SDK");
    }

    @Override
    public AuthenticationInfo getLastAuthenticationInfo() {
        throw new UnsupportedOperationException("Authentication info is not supported in this build of the SDK");
    }

    @Override
    public void addListener(OrigoMobileKeysListener listener) {
        throw new UnsupportedOperationException("Mobile keys listeners are not supported in this build of the SDK");
    }

    @Override
    public void removeListener(OrigoMobileKeysListener listener) {
        throw new UnsupportedOperationException("Mobile keys listeners are not supported in this build of the SDK");
    }

    @Override
    public OrigoReaderSession openReaderSession() {
        throw new UnsupportedOperationException("Reader sessions are not supported in this build of the SDK");
    }

    private void requireInitialized() throws OrigoMobileKeysException {
        if (!api.isInitialized()) {
            throw notInitialized();
        }
    }

    private static OrigoMobileKeysException notInitialized() {
        return new OrigoMobileKeysException(OrigoMobileKeysApiErrorCode.INTERNAL_ERROR,
                "OrigoMobileKeysApi is not initialized");
    }

    /**
     * @return the endpoint's info, or null after telling the callback why there is none
     */
    private OrigoEndpointInfo setUpEndpointOrFail(OrigoMobileKeysCallback callback) {
        // isEndpointSetupComplete throws when the SDK is not initialized, and that exception goes
        // to the callback as it is.
        try {
            if (isEndpointSetupComplete()) {
                return getEndpointInfo();
            }
            callback.handleMobileKeysTransactionFailed(new OrigoMobileKeysException(
                    OrigoMobileKeysApiErrorCode.ENDPOINT_NOT_SETUP, "The endpoint is not set up"));
        } catch (OrigoMobileKeysException e) {
            callback.handleMobileKeysTransactionFailed(e);
        }
        return null;
    }

    private static JsonObject seosIdRequest(OrigoEndpointInfo info) {
        JsonObject request = new JsonObject();
        request.addProperty("seosId", info.getSeosId());
        return request;
    }

    private void storeKeys(List<OrigoMobileKey> keys) {
        // A null list is stored as [], so listMobileKeys after a key-less answer gives an empty
        // list, not null.
        OrigoSecuredDataStorage.putString(MOBILE_KEYS_KEY,
                gson.toJson(keys != null ? keys : new ArrayList<OrigoMobileKey>(), MOBILE_KEY_LIST_TYPE));
    }

    /**
     * Sends the request; a 2xx answer goes to the handler and then completes the callback, any
     * other status fails it with the status's error code.
     */
    private void send(String path, JsonObject request, final OrigoMobileKeysCallback callback,
                      final AnswerHandler handler) {
        OrigoNetworkClient.getInstance().execute(new KeysServerRequest(path, gson.toJson(request)),
                new OrigoNetworkClient.ResponseCallback() {
                    @Override
                    public void onResult(int statusCode, Response httpResponse, String errorDetails) {
                        // For example 201 maps to NONE, 503 to SERVER_ERROR, 302 to
                        // INTERNAL_ERROR, -1 to SERVER_UNREACHABLE, and 0 to ENDPOINT_NOT_SETUP,
                        // the first code with that status.
                        OrigoMobileKeysApiErrorCode errorCode = OrigoMobileKeysApiErrorCode.origoApiErrorCode(statusCode);
                        String body;
                        try {
                            // The body is read, and the response closed, before the status is
                            // checked, so every path closes it and an error answer's body can
                            // serve as the message.
                            body = readBody(httpResponse);
                        } catch (IOException e) {
                            // A failed read is reported as SERVER_UNREACHABLE, whatever the status
                            // was.
                            callback.handleMobileKeysTransactionFailed(new OrigoMobileKeysException(
                                    OrigoMobileKeysApiErrorCode.SERVER_UNREACHABLE, String.valueOf(e.getMessage()), e));
                            return;
                        }
                        if (errorCode != OrigoMobileKeysApiErrorCode.NONE) {
                            // An empty body falls back to the client's error details, and
                            // String.valueOf turns a null detail into "null".
                            String message = body.isEmpty() ? String.valueOf(errorDetails) : body;
                            callback.handleMobileKeysTransactionFailed(new OrigoMobileKeysException(errorCode, message));
                            return;
                        }
                        try {
                            // Any exception from the handler, including Gson parse errors and
                            // exceptions from the callback's progress method, fails the
                            // transaction with INTERNAL_ERROR; storage writes made before it stay
                            // in place.
                            handler.handle(body);
                        } catch (Exception e) {
                            callback.handleMobileKeysTransactionFailed(new OrigoMobileKeysException(
                                    OrigoMobileKeysApiErrorCode.INTERNAL_ERROR, String.valueOf(e.getMessage()), e));
                            return;
                        }
                        // Completion is reported only after the handler has returned.
                        callback.handleMobileKeysTransactionCompleted();
                    }
                });
    }

    /**
     * Reads and closes the response body; no response gives the empty string.
     */
    private static String readBody(Response httpResponse) throws IOException {
        if (httpResponse == null) {
            return "";
        }
        try {
            ResponseBody responseBody = httpResponse.body();
            return responseBody != null ? responseBody.string() : "";
        } finally {
            // Closing in finally releases the response even when string() throws.
            httpResponse.close();
        }
    }
}

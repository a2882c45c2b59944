package com.selbevia.origo.api;

import android.content.Context;

import com.selbevia.origo.api.ble.OrigoScanConfiguration;
import com.selbevia.origo.api.sds.OrigoSecuredDataStorage;

/**
 * Entry point of the keys SDK: one per process, initialized once with the application's
 * configuration.
 */
public final class OrigoMobileKeysApi {

    /** Version of this build of the SDK. */
    public static final String SDK_VERSION = "1.0.0";

    private static OrigoMobileKeysApi instance;

    private final OrigoMobileKeysManager mobileKeys = new OrigoMobileKeysManager(this);
    private volatile boolean initialized;
    private OrigoApiConfiguration apiConfiguration;
    private String applicationId;
    private OrigoReaderConnectionController readerConnectionController;

    private OrigoMobileKeysApi() {
    }

    public static synchronized OrigoMobileKeysApi getInstance() {
        if (instance == null) {
            instance = new OrigoMobileKeysApi();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Readies the SDK: opens its secured storage and creates the reader connection controller.
     *
     * @param context the application's context
     * @param apiConfiguration how the application identifies itself to the keys server
     * @param scanConfiguration how to scan for readers
     * @param applicationId the application's identifier
     */
    public synchronized void initialize(Context context, OrigoApiConfiguration apiConfiguration,
                                        OrigoScanConfiguration scanConfiguration, String applicationId) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        OrigoSecuredDataStorage.init(applicationContext);
        this.apiConfiguration = apiConfiguration;
        this.applicationId = applicationId;
        this.readerConnectionController = new OrigoReaderConnectionController(applicationContext, scanConfiguration);
        initialized = true;
    }

    /**
     * @return the endpoint and mobile key operations; they fail until the SDK is initialized
     */
    public OrigoMobileKeys getMobileKeys() {
        return mobileKeys;
    }

    /**
     * @return the reader connection controller
     * @throws IllegalStateException when the SDK is not initialized
     */
    public OrigoReaderConnectionController getOrigiReaderConnectionController() {
        if (!initialized) {
            throw new IllegalStateException("OrigoMobileKeysApi is not initialized");
        }
        return readerConnectionController;
    }

    public String getOrigoVersion() {
        return SDK_VERSION;
    }

    /**
     * @return the customer's rating for statistics; this build collects none, so null
     */
    public Integer getCustomerRating() {
        return null;
    }

    /**
     * @return the customer's feedback for statistics; this build collects none, so null
     */
    public String getCustomerFeedback() {
        return null;
    }

    OrigoApiConfiguration getApiConfiguration() {
        return apiConfiguration;
    }

    String getApplicationId() {
        return applicationId;
    }
}

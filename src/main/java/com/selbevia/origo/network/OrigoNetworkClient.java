package com.selbevia.origo.network;

import com.selbevia.origo.api.tsm.OrigoEnvironment;
import com.selbevia.origo.logger.OrigoLogger;
import com.selbevia.origo.network.apiendpoint.OrigoApiEndpoint;
import com.selbevia.origo.network.b.PinnedTrustStore;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;

/**
 * Sends requests to Origo API endpoints and delivers the responses to a callback.
 *
 */
public final class OrigoNetworkClient {

    private static volatile OrigoNetworkClient instance = null;

    private Logger logger = OrigoLogger.getLoggerFactory().getLogger("verifiedBleOpeningTypes");
    private OkHttpClient httpClient;

    /**
     * Returns the singleton instance of the {@link OrigoNetworkClient}.
     *
     * @return the singleton instance
     */
    public static OrigoNetworkClient getInstance() {
        // The second check inside the lock stops a thread that waited for the lock from replacing
        // an instance another thread has just built.
        if (instance == null) {
            synchronized (OrigoNetworkClient.class) {
                if (instance == null) {
                    instance = new OrigoNetworkClient();
                }
            }
        }

        return instance;
    }

    // Builds the pinned client once and reuses it afterwards.
    private OkHttpClient createHttpClient() {
        if (httpClient != null)
            return httpClient;

        // Timeouts are in milliseconds: 6 s to connect, 5 s per read, 15 s per write. Pinned
        // certificates come from OrigoEnvironment.
        httpClient = new OkHttpClient()
                .newBuilder()
                .connectionPool(new ConnectionPool())
                .connectTimeout(6000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .writeTimeout(15000L, TimeUnit.MILLISECONDS)
                .certificatePinner(OrigoEnvironment.getCertificatePinner())
                .build();
        return httpClient;
    }

    /**
     * Sends a request.
     *
     * @param origoApiEndpoint the API to send the request to
     * @param callback         the call back to receive responses
     */
    public final void execute(OrigoApiEndpoint origoApiEndpoint, final ResponseCallback callback) {
        Request.Builder requestBuilder = OrigoEnvironment.getHttpRequest(origoApiEndpoint.address());

        final RequestBody requestBody;
        // Every non-GET method gets a body, because OkHttp rejects a null body for methods such as
        // POST and PUT. A GET is sent without a body, which OkHttp requires.
        if (origoApiEndpoint.httpMethod() != OrigoApiEndpoint.HttpMethod.GET) {
            requestBody = RequestBody.create(origoApiEndpoint.body(),
                    MediaType.parse(origoApiEndpoint.mediaType()));
        } else {
            requestBody = null;
        }

        // The HTTP verb is the enum constant's name, so constants must be spelled exactly like
        // verbs such as GET or POST.
        requestBuilder.method(origoApiEndpoint.httpMethod().name(), requestBody);
        Request httpRequest = requestBuilder.build();

        // enqueue returns at once. Both callbacks run on OkHttp's dispatcher threads, not on the
        // caller's thread.
        createHttpClient()
                .newCall(httpRequest)
                .enqueue(new Callback() {
                    @Override
                    public final void onFailure(Call call, IOException e) {
                        // -1 means no HTTP response arrived. The response is null and the
                        // exception message is passed on.
                        callback.onResult(-1, null, e.getMessage());
                    }

                    @Override
                    public final void onResponse(Call call, Response response) {
                        // Every status arrives here, including 4xx and 5xx. The receiver owns the
                        // open Response and must close it.
                        callback.onResult(response.code(), response, response.message());
                    }
                });
    }

    private static OkHttpClient createSslClient(SSLSocketFactory sslSocketFactory) throws KeyStoreException, NoSuchAlgorithmException {
        PinnedTrustStore trustStore = PinnedTrustStore.instance;

        return new OkHttpClient()
                .newBuilder()
                .connectionPool(new ConnectionPool())
                .connectTimeout(6000L, TimeUnit.MILLISECONDS)
                .readTimeout(5000L, TimeUnit.MILLISECONDS)
                .writeTimeout(15000L, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslSocketFactory,
                        trustStore.trustManager())
                .hostnameVerifier(
                        PinnedTrustStore
                                .hostnameVerifier())
                .build();
    }

    public interface ResponseCallback {
        void onResult(int statusCode, Response httpResponse, String errorDetails);
    }
}

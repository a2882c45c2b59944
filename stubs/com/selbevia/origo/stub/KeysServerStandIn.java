// Stand-in for the keys server (endpoint set-up from an invitation code, update, unregister),
// which can't be had. It listens on loopback only and keeps everything in memory.
package com.selbevia.origo.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small keys server on 127.0.0.1. Each invitation code given at start is issued one key (card
 * number and credential serial number); set-up with any other code, or an empty one, is refused
 * with 400. Update answers the keys of a set-up endpoint, unregister forgets the endpoint; both
 * answer 404 for an endpoint they don't know.
 *
 * <pre>
 *   String url = KeysServerStandIn.start(0, "INVITE-1");
 *   System.setProperty(OrigoEnvironment.SERVER_URL_PROPERTY, url);
 *   ...
 *   KeysServerStandIn.stop();
 * </pre>
 */
public final class KeysServerStandIn {

    private static final Gson GSON = new Gson();

    private static HttpServer server;
    private static final Map<String, Map<String, Object>> keysByCode = new LinkedHashMap<>();
    private static final Map<String, String> codeBySeosId = new HashMap<>();
    private static int nextCardNumber;
    private static int nextEndpoint;

    private KeysServerStandIn() {
    }

    /**
     * Starts the server on loopback.
     *
     * @param port the port to listen on, 0 for any free one
     * @param invitationCodes the invitation codes the server accepts
     * @return the server's base URL, e.g. http://127.0.0.1:8480
     */
    public static synchronized String start(int port, String... invitationCodes) throws IOException {
        stop();
        keysByCode.clear();
        codeBySeosId.clear();
        nextCardNumber = 100001;
        nextEndpoint = 1;
        for (String code : invitationCodes) {
            keysByCode.put(code, newKey());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/endpoint/setup", KeysServerStandIn::handleSetup);
        server.createContext("/endpoint/update", KeysServerStandIn::handleUpdate);
        server.createContext("/endpoint/unregister", KeysServerStandIn::handleUnregister);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Stops the server; does nothing when it is not running.
     */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * Issues a new key for the invitation code in place of its current one, as the issuer would
     * when a guest's key is replaced; an endpoint sees it at its next update.
     *
     * @param invitationCode a code given at start
     */
    public static synchronized void reissueKey(String invitationCode) {
        if (!keysByCode.containsKey(invitationCode)) {
            throw new IllegalArgumentException("Unknown invitation code: " + invitationCode);
        }
        keysByCode.put(invitationCode, newKey());
    }

    private static Map<String, Object> newKey() {
        int cardNumber = nextCardNumber++;
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("credentialSerialNumber", String.format("%016X", 0x5E0500000000L + cardNumber));
        Map<String, Object> key = new LinkedHashMap<>();
        key.put("cardNumber", String.valueOf(cardNumber));
        key.put("externalId", "guest-" + cardNumber);
        key.put("additionalMetadata", metadata);
        return key;
    }

    private static void handleSetup(HttpExchange exchange) throws IOException {
        synchronized (KeysServerStandIn.class) {
            JsonObject request = readRequest(exchange);
            if (request == null) {
                return;
            }
            String code = stringMember(request, "invitationCode");
            if (code == null || code.isEmpty() || !keysByCode.containsKey(code)) {
                respond(exchange, 400, "Unknown invitation code");
                return;
            }
            String seosId = "endpoint-" + nextEndpoint++;
            codeBySeosId.put(seosId, code);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("seosId", seosId);
            answer.put("endpointAppVersion", "stand-in");
            answer.put("allocatedFileSystemSize", 8192);
            answer.put("keys", keysOf(code));
            respond(exchange, 200, GSON.toJson(answer));
        }
    }

    private static void handleUpdate(HttpExchange exchange) throws IOException {
        synchronized (KeysServerStandIn.class) {
            JsonObject request = readRequest(exchange);
            if (request == null) {
                return;
            }
            String code = codeBySeosId.get(stringMember(request, "seosId"));
            if (code == null) {
                respond(exchange, 404, "Unknown endpoint");
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("keys", keysOf(code));
            respond(exchange, 200, GSON.toJson(answer));
        }
    }

    private static void handleUnregister(HttpExchange exchange) throws IOException {
        synchronized (KeysServerStandIn.class) {
            JsonObject request = readRequest(exchange);
            if (request == null) {
                return;
            }
            if (codeBySeosId.remove(stringMember(request, "seosId")) == null) {
                respond(exchange, 404, "Unknown endpoint");
                return;
            }
            respond(exchange, 200, "{}");
        }
    }

    private static List<Map<String, Object>> keysOf(String code) {
        List<Map<String, Object>> keys = new ArrayList<>();
        keys.add(keysByCode.get(code));
        return keys;
    }

    /**
     * Reads a POSTed JSON object; answers 405 or 400 itself and returns null when there is none.
     */
    private static JsonObject readRequest(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            respond(exchange, 405, "POST only");
            return null;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // answered below
        }
        respond(exchange, 400, "Malformed request");
        return null;
    }

    private static String stringMember(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static void respond(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

package com.meldelia.levelup.webapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the web API (tests only): a JDK HTTP server on {@code http://localhost:18080},
 * its state in memory, seeded from {@code webapi-seed.json}. Answers are JSON, objects wrapped
 * under their model key as the JSON factories read them; failures are an array of
 * {@code {"error": {"code", "message"}}} with 401 (no or unknown token: "not_authorized"), 404
 * ("not_found"), 409 ("conflict") or 422. Lists page by {@value #PAGE_SIZE} with a
 * {@code Link: <url>; rel="next"} header. Token header: {@code Authorization: token <token>}.
 * <p>
 * Routes ({@code *} = token required, {@code (*)} = token optional):
 * <ul>
 * <li>GET v14/categories; GET v14/locations/{id}; GET v14/locations/{id}/image and
 * v14/campaigns/{id}/image (a PNG)</li>
 * <li>GET v15/locations?lat&amp;lng&amp;page (*): paged, nearest first when lat/lng are given;
 * GET v15/locations/{id}/web_links (*); GET v15/locations/{id}/credit *</li>
 * <li>POST v14/users {"api_key", "user": {first_name, last_name, email, password, ...}} (201;
 * 422 "email_taken"; the user keeps the app of the key); GET v15/users *; PUT v15/users {"user": {changed fields, new_password,
 * custom_attributes}} *</li>
 * <li>GET v15/registration?email: the app the user signed up with, from the seed's "apps" by
 * key; 404 when no user has it or the user's app is unknown</li>
 * <li>POST v15/access_tokens {"access_token": {email, password}} (422 "invalid_credentials");
 * POST v15/access_tokens/downgrades {"access_token": {"permission_keynames": [...]}} *</li>
 * <li>GET v15/payment_token *: {"payment_token": {"id", "data"}}, 404 "NO_CREDIT_CARD" while the
 * user has no card</li>
 * <li>GET v15/credit_cards *; POST v15/credit_cards {"credit_card": {number, cvv,
 * expiration_month, expiration_year, postal_code}} * (201; 422 "debit_card_only" for a
 * debit-only user; 422 "invalid" without a number)</li>
 * <li>GET v15/orders?page *; GET v15/orders/{uuid} *; GET v15/orders/{uuid}/interstitial *;
 * POST v15/orders/{uuid}/feedback *</li>
 * <li>GET v15/campaigns/{id} *; POST v15/campaigns/{id}/claims {"claim": {"code"}} *; POST
 * v15/claims {"claim": {"code"}} * (the campaign is found by code): {"claim": {campaign_id,
 * value_amount}}</li>
 * <li>GET v15/merchants/{id}/loyalty *; POST v14/tickets {"ticket": {"body"}} *</li>
 * <li>GET v15/permissions_requests *; GET v15/permissions_requests/{id} *; PUT
 * v15/permissions_requests/{id} {"permissions_request": {"state": "accepted"|"rejected"}} * (409
 * when not pending)</li>
 * </ul>
 * Test API (static; works across Robolectric sandboxes): {@link #start()}, {@link #reset()},
 * {@link #createUser(String, String)} (returns an access token), {@link #userIdOf(String)},
 * {@link #addCreditCard(String)}, {@link #setDebitCardOnly(String, boolean)},
 * {@link #addPermissionsRequest(String, String)}, {@link #received(String)} (what was POSTed or
 * PUT, by kind) and {@link #failNext(String, int, int)}.
 */
public final class WebApiServer {

    /** The port levelup_api_authority names. */
    public static final int PORT = 18080;

    /** Page size of lists. */
    private static final int PAGE_SIZE = 5;

    /** System property holding the running server's control function. */
    private static final String CONTROL = WebApiServer.class.getName();

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="); //$NON-NLS-1$

    /** The seed. */
    private JsonObject seed;
    /** Users by id; each holds its "password" and "cards" besides the user fields. */
    private final Map<Long, JsonObject> users = new LinkedHashMap<Long, JsonObject>();
    /** User ids by token. */
    private final Map<String, Long> tokens = new HashMap<String, Long>();
    /** Permissions requests by id, each with its "user_id". */
    private final Map<Long, JsonObject> permissions = new LinkedHashMap<Long, JsonObject>();
    /** Bodies received, by kind. */
    private final Map<String, JsonArray> received = new HashMap<String, JsonArray>();
    /** Injected failures: path part, count left, status. */
    private final List<Object[]> failures = new ArrayList<Object[]>();
    /** Id counter. */
    private long nextId;

    private WebApiServer() {
        doReset();
    }

    /** Starts the server once per JVM (idempotent). */
    public static void start() {
        synchronized (System.getProperties()) {
            if (null == System.getProperties().get(CONTROL)) {
                final WebApiServer server = new WebApiServer();
                try {
                    final HttpServer http = HttpServer.create(
                            new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
                    http.setExecutor(Executors.newCachedThreadPool(runnable -> {
                        final Thread thread = new Thread(runnable, "webapi"); //$NON-NLS-1$
                        thread.setDaemon(true);
                        return thread;
                    }));
                    http.createContext("/", server::serve); //$NON-NLS-1$
                    http.start();
                } catch (final IOException e) {
                    throw new IllegalStateException(e);
                }
                final Function<Object[], Object> control = server::control;
                System.getProperties().put(CONTROL, control);
            }
        }
    }

    /** Puts the state back to the seed. */
    public static void reset() {
        call("reset"); //$NON-NLS-1$
    }

    /**
     * Creates a user (first name "Test", last name "User") and logs it in.
     *
     * @param email the e-mail.
     * @param password the password.
     * @return an access token of the user.
     */
    public static String createUser(final String email, final String password) {
        return (String) call("createUser", email, password); //$NON-NLS-1$
    }

    /**
     * @param token an access token.
     * @return the id of its user.
     */
    public static long userIdOf(final String token) {
        return (Long) call("userIdOf", token); //$NON-NLS-1$
    }

    /**
     * Gives the token's user a card (so the payment token is no longer refused).
     *
     * @param token an access token.
     * @return the card's id.
     */
    public static long addCreditCard(final String token) {
        return (Long) call("addCreditCard", token); //$NON-NLS-1$
    }

    /**
     * @param token an access token.
     * @param debitOnly whether the user may only add debit cards (POST credit_cards is refused).
     */
    public static void setDebitCardOnly(final String token, final boolean debitOnly) {
        call("setDebitCardOnly", token, debitOnly); //$NON-NLS-1$
    }

    /**
     * Puts a pending permissions request (permissions "create_orders" and "read_user_basic_info").
     *
     * @param token an access token of the user asked.
     * @param appName the requesting app's name.
     * @return the request's id.
     */
    public static long addPermissionsRequest(final String token, final String appName) {
        return (Long) call("addPermissionsRequest", token, appName); //$NON-NLS-1$
    }

    /**
     * @param kind "users", "tickets", "feedback", "claims", "credit_cards", "user_updates",
     *        "downgrades" or "permissions_answers".
     * @return the JSON array of the bodies received of that kind (feedback and claims get their
     *         order uuid or campaign id added).
     */
    public static String received(final String kind) {
        return (String) call("received", kind); //$NON-NLS-1$
    }

    /**
     * Fails the next requests whose path contains {@code pathPart}.
     *
     * @param pathPart e.g. "orders/order-plain".
     * @param times how many requests fail.
     * @param status the status answered, e.g. 500.
     */
    public static void failNext(final String pathPart, final int times, final int status) {
        call("failNext", pathPart, times, status); //$NON-NLS-1$
    }

    /**
     * Calls the running server, which may live in another class loader.
     */
    @SuppressWarnings("unchecked")
    private static Object call(final Object... args) {
        start();
        return ((Function<Object[], Object>) System.getProperties().get(CONTROL)).apply(args);
    }

    /**
     * Runs a test hook.
     */
    private synchronized Object control(final Object[] args) {
        final String op = (String) args[0];
        if ("reset".equals(op)) { //$NON-NLS-1$
            doReset();
            return null;
        }
        if ("createUser".equals(op)) { //$NON-NLS-1$
            final JsonObject user = new JsonObject();
            user.addProperty("email", (String) args[1]); //$NON-NLS-1$
            user.addProperty("first_name", "Test"); //$NON-NLS-1$ //$NON-NLS-2$
            user.addProperty("last_name", "User"); //$NON-NLS-1$ //$NON-NLS-2$
            user.addProperty("password", (String) args[2]); //$NON-NLS-1$
            return newToken(addUser(user));
        }
        if ("received".equals(op)) { //$NON-NLS-1$
            return kind((String) args[1]).toString();
        }
        if ("failNext".equals(op)) { //$NON-NLS-1$
            failures.add(new Object[] { args[1], args[2], args[3] });
            return null;
        }
        final JsonObject user = users.get(tokens.get(args[1]));
        if ("userIdOf".equals(op)) { //$NON-NLS-1$
            return user.get("id").getAsLong(); //$NON-NLS-1$
        }
        if ("addCreditCard".equals(op)) { //$NON-NLS-1$
            return addCard(user, "4111111111111111", "12", "2030").get("id").getAsLong(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        }
        if ("setDebitCardOnly".equals(op)) { //$NON-NLS-1$
            user.addProperty("debit_card_only", (Boolean) args[2]); //$NON-NLS-1$
            return null;
        }
        final JsonObject request = new JsonObject();
        final long id = ++nextId;
        request.addProperty("id", id); //$NON-NLS-1$
        request.addProperty("state", "pending"); //$NON-NLS-1$ //$NON-NLS-2$
        request.addProperty("app_name", (String) args[2]); //$NON-NLS-1$
        final JsonArray list = new JsonArray();
        list.add(wrap("permission", json("{\"description\":\"Place orders for you\",\"keyname\":\"create_orders\"}"))); //$NON-NLS-1$ //$NON-NLS-2$
        list.add(wrap("permission", json("{\"description\":\"See your name and e-mail\",\"keyname\":\"read_user_basic_info\"}"))); //$NON-NLS-1$ //$NON-NLS-2$
        request.add("permissions", list); //$NON-NLS-1$
        request.add("user_id", user.get("id")); //$NON-NLS-1$ //$NON-NLS-2$
        permissions.put(id, request);
        return id;
    }

    /** Loads the seed and forgets everything else. */
    private void doReset() {
        try (InputStream in = WebApiServer.class.getResourceAsStream("/webapi-seed.json")) { //$NON-NLS-1$
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
        users.clear();
        tokens.clear();
        permissions.clear();
        received.clear();
        failures.clear();
        nextId = 1000;
        for (final JsonElement user : seed.getAsJsonArray("users")) { //$NON-NLS-1$
            addUser(user.getAsJsonObject().deepCopy());
        }
    }

    /**
     * Answers one exchange.
     */
    private void serve(final HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            final String query = exchange.getRequestURI().getRawQuery();
            final Map<String, String> params = new HashMap<String, String>();
            for (final String pair : null == query ? new String[0] : query.split("&")) { //$NON-NLS-1$
                final String[] kv = pair.split("=", 2); //$NON-NLS-1$
                params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : ""); //$NON-NLS-1$
            }
            final String auth = exchange.getRequestHeaders().getFirst("Authorization"); //$NON-NLS-1$
            final String body = new String(readAll(exchange.getRequestBody()),
                    StandardCharsets.UTF_8);
            synchronized (this) {
                answer = handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        params, null == auth ? null : auth.replaceFirst("^token ", ""), body); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } catch (final RuntimeException e) {
            answer = error(422, "invalid", String.valueOf(e)); //$NON-NLS-1$
        }
        final byte[] bytes = null != answer.bytes ? answer.bytes
                : answer.text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", //$NON-NLS-1$
                null != answer.bytes ? "image/png" : "application/json; charset=utf-8"); //$NON-NLS-1$ //$NON-NLS-2$
        if (null != answer.link) {
            exchange.getResponseHeaders().set("Link", "<" + answer.link + ">; rel=\"next\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Routes a request.
     *
     * @return the answer.
     */
    private Answer handle(final String method, final String path,
            final Map<String, String> params, final String token, final String body) {
        for (final Object[] failure : failures) {
            if (path.contains((String) failure[0]) && 0 < (Integer) failure[1]) {
                failure[1] = (Integer) failure[1] - 1;
                return error((Integer) failure[2], "injected", "Injected failure"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        final String[] parts = path.substring(1).split("/"); //$NON-NLS-1$
        final String id = parts.length > 2 ? parts[2] : null;
        if (null != id && parts[1].matches("locations|orders|campaigns|merchants|permissions_requests")) { //$NON-NLS-1$
            parts[2] = "*"; //$NON-NLS-1$
        }
        final String route = method + " " + String.join("/", parts); //$NON-NLS-1$ //$NON-NLS-2$
        final JsonObject in = body.isEmpty() ? new JsonObject() : json(body);
        final JsonObject user = null == token ? null : users.get(tokens.get(token));
        switch (route) {
            case "GET v14/categories": //$NON-NLS-1$
                return ok(wrapAll("category", seed.getAsJsonArray("categories"))); //$NON-NLS-1$ //$NON-NLS-2$
            case "GET v14/locations/*": //$NON-NLS-1$
                return found("location", find("locations", "id", id)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            case "GET v14/locations/*/image": //$NON-NLS-1$
            case "GET v14/campaigns/*/image": //$NON-NLS-1$
                return new Answer(200, null, PNG, null);
            case "GET v15/locations": //$NON-NLS-1$
                return page(path, params, nearest(params), "location"); //$NON-NLS-1$
            case "GET v15/locations/*/web_links": //$NON-NLS-1$
                final JsonElement links = seed.getAsJsonObject("web_links").get(id); //$NON-NLS-1$
                return ok(wrapAll("web_link", null == links ? new JsonArray() : links.getAsJsonArray())); //$NON-NLS-1$
            case "POST v14/users": //$NON-NLS-1$
                in.getAsJsonObject("user").add("api_key", in.get("api_key")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                return createUser(in.getAsJsonObject("user")); //$NON-NLS-1$
            case "GET v15/registration": //$NON-NLS-1$
                final String appKey = string(userByEmail(params.get("email")), "api_key"); //$NON-NLS-1$ //$NON-NLS-2$
                final JsonElement app = null == appKey ? null : seed.getAsJsonObject("apps").get(appKey); //$NON-NLS-1$
                return null == app ? error(404, "not_found", "No account uses that e-mail.") //$NON-NLS-1$ //$NON-NLS-2$
                        : ok(wrap("registration", app.getAsJsonObject())); //$NON-NLS-1$
            case "POST v15/access_tokens": //$NON-NLS-1$
                final JsonObject login = in.getAsJsonObject("access_token"); //$NON-NLS-1$
                final JsonObject known = userByEmail(string(login, "email")); //$NON-NLS-1$
                if (null == known || !known.get("password").getAsString().equals(string(login, "password"))) { //$NON-NLS-1$ //$NON-NLS-2$
                    return error(422, "invalid_credentials", "Incorrect e-mail or password."); //$NON-NLS-1$ //$NON-NLS-2$
                }
                return ok(tokenJson(newToken(known), known));
            default:
                break;
        }
        if (null == user) {
            return error(401, "not_authorized", "Please log in."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return handleUser(route, id, params, in, user, path);
    }

    /**
     * Routes a request of a logged-in user.
     *
     * @return the answer.
     */
    private Answer handleUser(final String route, final String id,
            final Map<String, String> params, final JsonObject in, final JsonObject user,
            final String path) {
        switch (route) {
            case "GET v15/locations/*/credit": //$NON-NLS-1$
                final JsonObject location = find("locations", "id", id); //$NON-NLS-1$ //$NON-NLS-2$
                return null == location ? notFound() : ok(wrap("location_credit", //$NON-NLS-1$
                        json("{\"total_amount\":" + location.get("credit_amount") + "}"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            case "GET v15/users": //$NON-NLS-1$
                return ok(userJson(user));
            case "PUT v15/users": //$NON-NLS-1$
                return updateUser(user, in.getAsJsonObject("user")); //$NON-NLS-1$
            case "POST v15/access_tokens/downgrades": //$NON-NLS-1$
                kind("downgrades").add(in); //$NON-NLS-1$
                return ok(tokenJson(newToken(user), user));
            case "GET v15/payment_token": //$NON-NLS-1$
                return 0 == user.getAsJsonArray("cards").size() //$NON-NLS-1$
                        ? error(404, "NO_CREDIT_CARD", "Add a card to pay with Meldelia.") //$NON-NLS-1$ //$NON-NLS-2$
                        : ok(wrap("payment_token", json("{\"id\":" + user.get("id") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                                + ",\"data\":\"LU02000TESTPAYMENTTOKEN" + user.get("id") + "\"}"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            case "GET v15/credit_cards": //$NON-NLS-1$
                return ok(wrapAll("credit_card", user.getAsJsonArray("cards"))); //$NON-NLS-1$ //$NON-NLS-2$
            case "POST v15/credit_cards": //$NON-NLS-1$
                final JsonObject card = in.getAsJsonObject("credit_card"); //$NON-NLS-1$
                kind("credit_cards").add(card); //$NON-NLS-1$
                if (null == string(card, "number") || string(card, "number").isEmpty()) { //$NON-NLS-1$ //$NON-NLS-2$
                    return error(422, "invalid", "A card number is required."); //$NON-NLS-1$ //$NON-NLS-2$
                }
                if (user.has("debit_card_only") && user.get("debit_card_only").getAsBoolean()) { //$NON-NLS-1$ //$NON-NLS-2$
                    return error(422, "debit_card_only", "Please add a debit card."); //$NON-NLS-1$ //$NON-NLS-2$
                }
                return new Answer(201, wrap("credit_card", addCard(user, string(card, "number"), //$NON-NLS-1$ //$NON-NLS-2$
                        string(card, "expiration_month"), string(card, "expiration_year"))) //$NON-NLS-1$ //$NON-NLS-2$
                        .toString(), null, null);
            case "GET v15/orders": //$NON-NLS-1$
                return page(path, params, seed.getAsJsonArray("orders"), "order"); //$NON-NLS-1$ //$NON-NLS-2$
            case "GET v15/orders/*": //$NON-NLS-1$
                return found("order", find("orders", "uuid", id)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            case "GET v15/orders/*/interstitial": //$NON-NLS-1$
                final JsonObject order = find("orders", "uuid", id); //$NON-NLS-1$ //$NON-NLS-2$
                return found("interstitial", null == order ? null : order.getAsJsonObject("interstitial")); //$NON-NLS-1$ //$NON-NLS-2$
            case "POST v15/orders/*/feedback": //$NON-NLS-1$
                if (null == find("orders", "uuid", id)) { //$NON-NLS-1$ //$NON-NLS-2$
                    return notFound();
                }
                final JsonObject feedback = in.getAsJsonObject("feedback"); //$NON-NLS-1$
                feedback.addProperty("order_uuid", id); //$NON-NLS-1$
                kind("feedback").add(feedback); //$NON-NLS-1$
                return ok(wrap("feedback", feedback)); //$NON-NLS-1$
            case "POST v14/tickets": //$NON-NLS-1$
                kind("tickets").add(in.getAsJsonObject("ticket")); //$NON-NLS-1$ //$NON-NLS-2$
                return ok(in);
            case "GET v15/campaigns/*": //$NON-NLS-1$
                return found("campaign", find("campaigns", "id", id)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            case "POST v15/campaigns/*/claims": //$NON-NLS-1$
            case "POST v15/claims": //$NON-NLS-1$
                final String code = string(in.getAsJsonObject("claim"), "code"); //$NON-NLS-1$ //$NON-NLS-2$
                final JsonObject campaign = find("campaigns", "code", code); //$NON-NLS-1$ //$NON-NLS-2$
                if (null == campaign || null != id && !id.equals(campaign.get("id").getAsString())) { //$NON-NLS-1$
                    return error(404, "not_found", "That code is not valid."); //$NON-NLS-1$ //$NON-NLS-2$
                }
                final JsonObject claim = new JsonObject();
                claim.add("campaign_id", campaign.get("id")); //$NON-NLS-1$ //$NON-NLS-2$
                claim.add("value_amount", campaign.get("value_amount")); //$NON-NLS-1$ //$NON-NLS-2$
                claim.addProperty("code", code); //$NON-NLS-1$
                kind("claims").add(claim); //$NON-NLS-1$
                return ok(wrap("claim", claim)); //$NON-NLS-1$
            case "GET v15/merchants/*/loyalty": //$NON-NLS-1$
                return found("loyalty", find("loyalty", "merchant_id", id)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            case "GET v15/permissions_requests": //$NON-NLS-1$
                final JsonArray mine = new JsonArray();
                for (final JsonObject request : permissions.values()) {
                    if (request.get("user_id").equals(user.get("id"))) { //$NON-NLS-1$ //$NON-NLS-2$
                        mine.add(request);
                    }
                }
                return ok(wrapAll("permissions_request", mine)); //$NON-NLS-1$
            case "GET v15/permissions_requests/*": //$NON-NLS-1$
            case "PUT v15/permissions_requests/*": //$NON-NLS-1$
                final JsonObject request = permissions.get(Long.valueOf(id));
                if (null == request || !request.get("user_id").equals(user.get("id"))) { //$NON-NLS-1$ //$NON-NLS-2$
                    return notFound();
                }
                if (route.startsWith("PUT")) { //$NON-NLS-1$
                    if (!"pending".equals(string(request, "state"))) { //$NON-NLS-1$ //$NON-NLS-2$
                        return error(409, "conflict", "This request was already answered."); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    final String state = string(in.getAsJsonObject("permissions_request"), "state"); //$NON-NLS-1$ //$NON-NLS-2$
                    request.addProperty("state", "accepted".equals(state) ? state : "rejected"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    kind("permissions_answers").add(request.deepCopy()); //$NON-NLS-1$
                }
                return ok(wrap("permissions_request", request)); //$NON-NLS-1$
            default:
                return notFound();
        }
    }

    /**
     * Creates a user from a sign-up.
     */
    private Answer createUser(final JsonObject in) {
        kind("users").add(in.deepCopy()); //$NON-NLS-1$
        for (final String key : new String[] { "first_name", "last_name", "email", "password" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            if (null == string(in, key) || string(in, key).trim().isEmpty()) {
                return error(422, "invalid", key + " is required."); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        if (null != userByEmail(string(in, "email"))) { //$NON-NLS-1$
            return error(422, "email_taken", "That e-mail is already registered."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return new Answer(201, userJson(addUser(in.deepCopy())).toString(), null, null);
    }

    /**
     * Applies a profile update.
     */
    private Answer updateUser(final JsonObject user, final JsonObject in) {
        kind("user_updates").add(in); //$NON-NLS-1$
        final String email = string(in, "email"); //$NON-NLS-1$
        if (null != email && null != userByEmail(email) && userByEmail(email) != user) {
            return error(422, "email_taken", "That e-mail is already registered."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        for (final Map.Entry<String, JsonElement> field : in.entrySet()) {
            if ("custom_attributes".equals(field.getKey())) { //$NON-NLS-1$
                for (final Map.Entry<String, JsonElement> attribute
                        : field.getValue().getAsJsonObject().entrySet()) {
                    user.getAsJsonObject("custom_attributes").add(attribute.getKey(), attribute.getValue()); //$NON-NLS-1$
                }
            } else {
                user.add("new_password".equals(field.getKey()) ? "password" : field.getKey(), //$NON-NLS-1$ //$NON-NLS-2$
                        field.getValue());
            }
        }
        return ok(userJson(user));
    }

    /**
     * Stores a user; the sign-up keys not in the model (password) stay in the stored object.
     *
     * @return the stored user.
     */
    private JsonObject addUser(final JsonObject user) {
        final long id = ++nextId;
        user.addProperty("id", id); //$NON-NLS-1$
        if (!user.has("custom_attributes")) { //$NON-NLS-1$
            user.add("custom_attributes", new JsonObject()); //$NON-NLS-1$
        }
        user.add("cards", new JsonArray()); //$NON-NLS-1$
        users.put(id, user);
        return user;
    }

    /**
     * @return the card added to the user.
     */
    private JsonObject addCard(final JsonObject user, final String number, final String month,
            final String year) {
        final JsonObject card = new JsonObject();
        card.addProperty("id", ++nextId); //$NON-NLS-1$
        card.addProperty("description", "Card *" + number.substring(Math.max(0, number.length() - 4))); //$NON-NLS-1$ //$NON-NLS-2$
        card.addProperty("type", number.startsWith("4") ? "Visa" : "Card"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        card.addProperty("expiration_month", month); //$NON-NLS-1$
        card.addProperty("expiration_year", year); //$NON-NLS-1$
        card.addProperty("promoted", true); //$NON-NLS-1$
        for (final JsonElement other : user.getAsJsonArray("cards")) { //$NON-NLS-1$
            other.getAsJsonObject().addProperty("promoted", false); //$NON-NLS-1$
        }
        user.getAsJsonArray("cards").add(card); //$NON-NLS-1$
        return card;
    }

    /**
     * @return a new token of the user.
     */
    private String newToken(final JsonObject user) {
        final String token = "token-" + ++nextId; //$NON-NLS-1$
        tokens.put(token, user.get("id").getAsLong()); //$NON-NLS-1$
        return token;
    }

    /**
     * @return {"access_token": {"token", "user_id"}}.
     */
    private static JsonObject tokenJson(final String token, final JsonObject user) {
        final JsonObject json = new JsonObject();
        json.addProperty("token", token); //$NON-NLS-1$
        json.add("user_id", user.get("id")); //$NON-NLS-1$ //$NON-NLS-2$
        return wrap("access_token", json); //$NON-NLS-1$
    }

    /**
     * @return {"user": ...} without the stored extras.
     */
    private static JsonObject userJson(final JsonObject user) {
        final JsonObject json = user.deepCopy();
        json.remove("password"); //$NON-NLS-1$
        json.remove("cards"); //$NON-NLS-1$
        json.addProperty("debit_card_only", json.has("debit_card_only") && json.get("debit_card_only").getAsBoolean()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return wrap("user", json); //$NON-NLS-1$
    }

    /**
     * @return the user with the e-mail (case-insensitive), or null.
     */
    private JsonObject userByEmail(final String email) {
        for (final JsonObject user : users.values()) {
            if (null != email && email.trim().equalsIgnoreCase(string(user, "email"))) { //$NON-NLS-1$
                return user;
            }
        }
        return null;
    }

    /**
     * @return the seeded element of the list whose key has the value, or null.
     */
    private JsonObject find(final String list, final String key, final String value) {
        for (final JsonElement element : seed.getAsJsonArray(list)) {
            if (element.getAsJsonObject().has(key)
                    && element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * @return the locations, nearest first when lat and lng are given.
     */
    private JsonArray nearest(final Map<String, String> params) {
        final List<JsonElement> list = new ArrayList<JsonElement>();
        seed.getAsJsonArray("locations").forEach(list::add); //$NON-NLS-1$
        if (params.containsKey("lat") && params.containsKey("lng")) { //$NON-NLS-1$ //$NON-NLS-2$
            final double lat = Double.parseDouble(params.get("lat")); //$NON-NLS-1$
            final double lng = Double.parseDouble(params.get("lng")); //$NON-NLS-1$
            list.sort((a, b) -> Double.compare(distance(a, lat, lng), distance(b, lat, lng)));
        }
        final JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /**
     * @return a squared planar distance, enough to sort.
     */
    private static double distance(final JsonElement location, final double lat,
            final double lng) {
        final double dLat = location.getAsJsonObject().get("latitude").getAsDouble() - lat; //$NON-NLS-1$
        final double dLng = (location.getAsJsonObject().get("longitude").getAsDouble() - lng) //$NON-NLS-1$
                * Math.cos(Math.toRadians(lat));
        return dLat * dLat + dLng * dLng;
    }

    /**
     * @return one page of the list, linking to the next one.
     */
    private static Answer page(final String path, final Map<String, String> params,
            final JsonArray all, final String key) {
        final int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1; //$NON-NLS-1$ //$NON-NLS-2$
        final JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            items.add(all.get(i));
        }
        String link = null;
        if (page * PAGE_SIZE < all.size()) {
            final StringBuilder next = new StringBuilder("http://localhost:" + PORT + path //$NON-NLS-1$
                    + "?page=" + (page + 1)); //$NON-NLS-1$
            for (final Map.Entry<String, String> param : params.entrySet()) {
                if (!"page".equals(param.getKey())) { //$NON-NLS-1$
                    next.append('&').append(param.getKey()).append('=').append(param.getValue());
                }
            }
            link = next.toString();
        }
        return new Answer(200, wrapAll(key, items).toString(), null, link);
    }

    /**
     * @return the kind's list of received bodies.
     */
    private JsonArray kind(final String kind) {
        return received.computeIfAbsent(kind, k -> new JsonArray());
    }

    /**
     * @return {key: object}.
     */
    private static JsonObject wrap(final String key, final JsonObject object) {
        final JsonObject json = new JsonObject();
        json.add(key, object);
        return json;
    }

    /**
     * @return the array with each element wrapped under the key.
     */
    private static JsonArray wrapAll(final String key, final JsonArray array) {
        final JsonArray wrapped = new JsonArray();
        for (final JsonElement element : array) {
            wrapped.add(wrap(key, element.getAsJsonObject()));
        }
        return wrapped;
    }

    /**
     * @return 200 with the object wrapped, or 404.
     */
    private static Answer found(final String key, final JsonObject object) {
        return null == object ? notFound() : ok(wrap(key, object));
    }

    /**
     * @return 200 with the JSON.
     */
    private static Answer ok(final JsonElement json) {
        return new Answer(200, json.toString(), null, null);
    }

    /**
     * @return 404 "not_found".
     */
    private static Answer notFound() {
        return error(404, "not_found", "Not found."); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * @return the status with a one-error list.
     */
    private static Answer error(final int status, final String code, final String message) {
        final JsonObject error = new JsonObject();
        error.addProperty("code", code); //$NON-NLS-1$
        error.addProperty("message", message); //$NON-NLS-1$
        final JsonArray errors = new JsonArray();
        errors.add(wrap("error", error)); //$NON-NLS-1$
        return new Answer(status, errors.toString(), null, null);
    }

    /**
     * @return the string under the key, or null.
     */
    private static String string(final JsonObject json, final String key) {
        return null == json || !json.has(key) || json.get(key).isJsonNull() ? null
                : json.get(key).getAsString();
    }

    /**
     * @return the parsed object.
     */
    private static JsonObject json(final String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * @return the URL-decoded text.
     */
    private static String decode(final String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /**
     * @return the stream's bytes.
     */
    private static byte[] readAll(final InputStream in) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /**
     * One answer: status, JSON text or PNG bytes, next-page link.
     */
    private static final class Answer {
        /** The status. */
        final int status;
        /** The JSON text. */
        final String text;
        /** The image, or null. */
        final byte[] bytes;
        /** The next page's URL, or null. */
        final String link;

        Answer(final int status, final String text, final byte[] bytes, final String link) {
            this.status = status;
            this.text = text;
            this.bytes = bytes;
            this.link = link;
        }
    }
}

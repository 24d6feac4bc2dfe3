package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stand-in for the app's account service (the host behind {@code R.string.serverUrl}; the
 * sign-in service is not rebuilt): it keeps accounts in memory only, on this machine's loopback
 * address, with the bodies of the app's {@code AuthService} models
 * ({@code com.lormeria.shamir.feature.auth.domain.api.model}, {@code ImageRequest}/{@code ImageResponse}).
 * <ul>
 * <li>{@code POST /v1/auth/signup} {@code {name, email, password, dateOfBirth}}: a new account and
 *     its first login; 409 when the email is taken.</li>
 * <li>{@code POST /v1/auth/login} {@code {email, password}}: a login; 401 for an unknown email or a
 *     wrong password.</li>
 * <li>{@code POST /v1/auth/renew-token} with header {@code x-access-token}: the token (expired or not)
 *     is swapped for a new one; 401 for a token it never issued or already replaced.</li>
 * <li>{@code POST /v1/auth/forgot-password} {@code {email}}: a reset token is kept on the account
 *     (no mail is sent); 404 for an unknown email.</li>
 * <li>{@code POST /v1/auth/profile-image} with header {@code x-access-token} and {@code {image}}
 *     (base64 of the picture, a {@code data:} prefix allowed): stored, answered with the URL that
 *     serves it ({@code GET /v1/auth/profile-image/<id>}); 401 for a missing or expired token.</li>
 * </ul>
 * A login is {@code {sessionToken, resetToken, name, encryptedEmail, image, id, sessionExpiry}}, the
 * expiry in seconds from the login; a refusal is {@code {errorMessage}}, another success {@code {message}}.
 */
public final class AccountServer implements AutoCloseable {
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final long sessionSeconds;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<Long, Account> accountsById = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private long nextId = 1;

    private static final class Account {
        long id;
        String name;
        String email;
        String dateOfBirth;
        byte[] salt;
        byte[] passwordHash;
        String resetToken;
        byte[] image;
    }

    private static final class Session {
        final Account account;
        final long expiresAtMs;

        Session(Account account, long expiresAtMs) {
            this.account = account;
            this.expiresAtMs = expiresAtMs;
        }
    }

    public AccountServer(int port, long sessionSeconds) throws IOException {
        this.sessionSeconds = sessionSeconds;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("/v1/auth/profile-image/")) {
                serveImage(exchange, path.substring("/v1/auth/profile-image/".length()));
                return;
            }
            if (!"POST".equals(method)) {
                reply(exchange, 404, failure("Not found"));
                return;
            }
            JsonObject body;
            try (InputStream in = exchange.getRequestBody()) {
                JsonElement parsed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            } catch (JsonParseException e) {
                reply(exchange, 400, failure("The request is not JSON"));
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("x-access-token");
            synchronized (this) {
                switch (path) {
                    case "/v1/auth/signup" -> signup(exchange, body);
                    case "/v1/auth/login" -> login(exchange, body);
                    case "/v1/auth/renew-token" -> renewToken(exchange, token);
                    case "/v1/auth/forgot-password" -> forgotPassword(exchange, body);
                    case "/v1/auth/profile-image" -> profileImage(exchange, token, body);
                    default -> reply(exchange, 404, failure("Not found"));
                }
            }
        }
    }

    private void signup(HttpExchange exchange, JsonObject body) throws IOException {
        String name = text(body, "name");
        String email = normalEmail(text(body, "email"));
        String password = text(body, "password");
        String dateOfBirth = text(body, "dateOfBirth");
        if (name.isBlank() || email.isBlank() || password.isBlank() || dateOfBirth.isBlank()) {
            reply(exchange, 400, failure("Name, email, password and date of birth are required"));
            return;
        }
        if (accountsByEmail.containsKey(email)) {
            reply(exchange, 409, failure("An account with this email already exists"));
            return;
        }
        Account account = new Account();
        account.id = nextId++;
        account.name = name;
        account.email = email;
        account.dateOfBirth = dateOfBirth;
        account.salt = randomBytes(16);
        account.passwordHash = hash(account.salt, password);
        accountsByEmail.put(email, account);
        accountsById.put(account.id, account);
        reply(exchange, 200, newLogin(exchange, account));
    }

    private void login(HttpExchange exchange, JsonObject body) throws IOException {
        Account account = accountsByEmail.get(normalEmail(text(body, "email")));
        if (account == null) {
            reply(exchange, 401, failure("No account with this email"));
            return;
        }
        if (!MessageDigest.isEqual(account.passwordHash, hash(account.salt, text(body, "password")))) {
            reply(exchange, 401, failure("Wrong password"));
            return;
        }
        reply(exchange, 200, newLogin(exchange, account));
    }

    private void renewToken(HttpExchange exchange, String token) throws IOException {
        Session session = token == null ? null : sessions.remove(token);
        if (session == null) {
            reply(exchange, 401, failure("Invalid token"));
            return;
        }
        reply(exchange, 200, newLogin(exchange, session.account));
    }

    private void forgotPassword(HttpExchange exchange, JsonObject body) throws IOException {
        Account account = accountsByEmail.get(normalEmail(text(body, "email")));
        if (account == null) {
            reply(exchange, 404, failure("No account with this email"));
            return;
        }
        account.resetToken = newToken();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("message", "A password reset was requested for " + account.email);
        reply(exchange, 200, answer);
    }

    private void profileImage(HttpExchange exchange, String token, JsonObject body) throws IOException {
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expiresAtMs <= System.currentTimeMillis()) {
            reply(exchange, 401, failure("Invalid token"));
            return;
        }
        String image = text(body, "image");
        int comma = image.startsWith("data:") ? image.indexOf(',') : -1;
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(image.substring(comma + 1).replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            reply(exchange, 400, failure("The image is missing or not base64"));
            return;
        }
        session.account.image = bytes;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("image", imageUrl(exchange, session.account));
        reply(exchange, 200, answer);
    }

    private void serveImage(HttpExchange exchange, String id) throws IOException {
        Account account;
        synchronized (this) {
            account = id.matches("[0-9]{1,18}") ? accountsById.get(Long.parseLong(id)) : null;
        }
        byte[] image = account == null ? null : account.image;
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, image.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(image);
        }
    }

    /** A new session for the account; its token and the account's reset token go in the answer. */
    private Map<String, Object> newLogin(HttpExchange exchange, Account account) {
        String token = newToken();
        sessions.put(token, new Session(account, System.currentTimeMillis() + sessionSeconds * 1000));
        if (account.resetToken == null) {
            account.resetToken = newToken();
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("sessionToken", token);
        answer.put("resetToken", account.resetToken);
        answer.put("name", account.name);
        answer.put("encryptedEmail", Base64.getUrlEncoder().withoutPadding()
                .encodeToString(hash(new byte[0], account.email)));
        answer.put("image", account.image == null ? null : imageUrl(exchange, account));
        answer.put("id", account.id);
        answer.put("sessionExpiry", sessionSeconds);
        return answer;
    }

    private static String imageUrl(HttpExchange exchange, Account account) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/v1/auth/profile-image/" + account.id;
    }

    private static Map<String, Object> failure(String errorMessage) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errorMessage", errorMessage);
        return answer;
    }

    private static void reply(HttpExchange exchange, int status, Map<String, Object> answer) throws IOException {
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static String normalEmail(String email) {
        return email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    private String newToken() {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(randomBytes(24));
    }

    private byte[] randomBytes(int count) {
        byte[] bytes = new byte[count];
        random.nextBytes(bytes);
        return bytes;
    }

    private static byte[] hash(byte[] salt, String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** Keeps accounts in memory until stopped: {@code AccountServer [PORT [SESSION_SECONDS]]}. */
    public static void main(String[] args) throws IOException {
        AccountServer s = new AccountServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081,
                args.length > 1 ? Long.parseLong(args[1]) : 3600);
        System.out.println("account server on http://127.0.0.1:" + s.port() + "/");
    }
}

/*
 * Stand-in for the app's REST API and its Parse server, which can't be had here. It keeps in memory
 * what it is sent and answers from that and from a JSON data file given at start.
 */
package com.ixvelor.standin;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter ISO_MS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
    private static final String TRAINING = "training_session", GAME = "game", EXTRA = "extra_sportive";

    private final HttpServer server;
    private final JsonObject data;
    private final List<Route> routes = new ArrayList<>();
    private final List<Object[]> failures = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<com.sun.net.httpserver.Headers> headers = new ArrayList<>();
    private final String secret = UUID.randomUUID().toString();

    private interface Handler { Object handle(Req r) throws Exception; }

    private static final class Route {
        final String method; final Pattern pattern; final Handler handler;
        Route(String method, Pattern pattern, Handler handler) { this.method = method; this.pattern = pattern; this.handler = handler; }
    }

    private static final class Req {
        HttpExchange ex; Matcher m; Map<String, String> q = new HashMap<>(); JsonElement body;
        String p(int i) { return m.group(i); }
        JsonObject obj() {
            if (!(body instanceof JsonObject)) throw new Fail(400, "JSON object expected");
            return (JsonObject) body;
        }
    }

    private static final class Reply {
        final int status; final String type; final byte[] bytes;
        Reply(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
        static Reply json(int status, Object o) { return new Reply(status, "application/json; charset=utf-8", GSON.toJson(tree(o)).getBytes(StandardCharsets.UTF_8)); }
    }

    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    private StandInServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        route("GET /parse/config", this::parseConfig);
        // legacy API
        route("GET teams/{}", r -> need("teams", r.p(1)));
        route("GET teams/{}/players", r -> {
            String team = s(need("teams", r.p(1)), "id");
            return ja(all("players").filter(p -> team.equals(s(p, "teamId"))));
        });
        route("GET players/{}/picture", r -> file(need("players", r.p(1)).get("picture")));
        route("GET taxonomies", this::taxonomies);
        route("GET exercises/{}", r -> exerciseJson(need("exercises", r.p(1))));
        route("POST exercises", r -> {
            JsonObject ex = applyExercise(obj("id", UUID.randomUUID().toString()), r.obj());
            arr("exercises").add(ex);
            return Reply.json(201, exerciseJson(ex));
        });
        route("PUT exercises/{}", r -> exerciseJson(applyExercise(need("exercises", r.p(1)), r.obj())));
        route("GET exercises/{}/visuals/{}", this::visual);
        route("GET teams/{}/seasons/{}/training-sessions", r -> {
            String team = s(need("teams", r.p(1)), "id"), season = s(need("seasons", r.p(2)), "id");
            return obj("trainingSessions", ja(trainings(team, season).map(this::sessionJson)));
        });
        route("POST teams/{}/seasons/{}/training-sessions", r -> Reply.json(201, sessionJson(createTraining(r, "label"))));
        route("GET training-sessions/{}", r -> sessionJson(event(r.p(1), TRAINING)));
        route("PUT training-sessions/{}", r -> sessionJson(updateTraining(event(r.p(1), TRAINING), r.obj(), "label")));
        route("DELETE training-sessions/{}", r -> deleteEvent(event(r.p(1), TRAINING)));
        // profile and calendar
        route("GET users/me/profile", r -> profile(user(r)));
        route("GET users/{}/calendar-events", this::calendarEvents);
        route("PUT training-sessions/{}/convocations/{}", r -> convoke(r, TRAINING, "playerId", "players"));
        route("PUT games/{}/convocations/{}", r -> convoke(r, GAME, "playerId", "players"));
        route("PUT extra-sportive-events/{}/convocations/{}", r -> convoke(r, EXTRA, "userId", "users"));
        route("POST football-teams/{}/events/{}/rating", r -> rate(teamEvent(r.p(2), null, r.p(1)), r));
        // trainings
        route("POST football-teams/{}/seasons/{}/trainings", r -> Reply.json(201, copy(createTraining(r, "title"), "id")));
        route("GET football-teams/{}/seasons/{}/trainings/{}", r -> trainingJson(training(r)));
        route("PUT football-teams/{}/seasons/{}/trainings/{}", r -> {
            updateTraining(training(r), r.obj(), "title");
            return noContent();
        });
        route("DELETE football-teams/{}/seasons/{}/trainings/{}", r -> deleteEvent(training(r)));
        route("GET football-teams/{}/seasons/{}/training-tags-recommendation", this::tagsRecommendation);
        route("GET training-sessions/{}/convocations", r -> ja(convocations(event(r.p(1), TRAINING)).filter(c -> c.has("playerId")).map(c -> copy(c, "playerId", "status"))));
        route("GET training-sessions/{}/rating", r -> copy(event(r.p(1), TRAINING), "rating"));
        route("POST training-sessions/{}/rating", r -> rate(event(r.p(1), TRAINING), r));
        // questionnaires
        route("GET training-sessions/{}/questionnaires/{}", r -> questionnaireJson(event(r.p(1), TRAINING), r.p(2)));
        route("GET games/{}/questionnaires/{}", r -> questionnaireJson(event(r.p(1), GAME), r.p(2)));
        route("GET questionnaires/{}/participations", r -> participations(session(r, GAME, r.p(1))));
        route("GET training-questionnaires/participations", r -> participations(session(r, TRAINING, null)));
        route("POST questionnaires/{}/answers", r -> answer(session(r, GAME, r.p(1)), r));
        route("POST training-questionnaires/answers", r -> answer(session(r, TRAINING, null), r));
        route("GET football-teams/{}/training-sessions/{}/answers-rate", r -> answersRate(teamEvent(r.p(2), TRAINING, r.p(1))));
        route("GET football-teams/{}/games/{}/answers-rate", r -> answersRate(teamEvent(r.p(2), GAME, r.p(1))));
        // account subscriptions
        route("GET account-subscriptions/{}/locations", r -> {
            String types = r.q.get("type");
            return ja(objs(need("accountSubscriptions", r.p(1)).get("locations"))
                    .filter(l -> types == null || Arrays.asList(types.split(",")).contains(s(l, "type")))
                    .sorted(Comparator.comparingInt(l -> l.get("order").getAsInt())).map(l -> copy(l, "id", "name", "order", "parentId", "type")));
        });
        route("GET account-subscriptions/{}/tags", r -> tags(r, r.q.get("taxonomyGroupId")));
        route("GET account-subscriptions/{}/training-context-tags", r -> tags(r, "training-context"));
        route("GET account-subscriptions/{}/questionnaires", r -> {
            String sub = s(need("accountSubscriptions", r.p(1)), "id");
            return ja(all("questionnaires").filter(q -> sub.equals(s(q, "accountSubscriptionId"))).map(q -> copy(q, "id", "name")));
        });
    }

    /** Starts a server on localhost; port 0 takes a free port. */
    public static StandInServer start(int port, File dataFile) {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StandInServer s = new StandInServer(http, GSON.fromJson(reader, JsonObject.class));
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, new File(args.length > 1 ? args[1] : "stubs/standin-data.json"));
        System.out.println("Stand-in server at " + s.getUrl());
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String getUrl() { return "http://localhost:" + getPort() + "/"; }

    public void stop() { server.stop(0); }

    /** The next request whose path starts with pathPrefix answers status. */
    public void failNext(String pathPrefix, int status) {
        synchronized (data) { failures.add(new Object[]{strip(pathPrefix), status}); }
    }

    /** The live store: what the data file gave and what the app sent since. */
    public JsonObject data() { return data; }

    /** "METHOD path?query" of every request so far. */
    public List<String> requests() { return new ArrayList<>(requests); }

    /** The headers of each request of requests(), in the same order (names are case-insensitive). */
    public List<com.sun.net.httpserver.Headers> headers() { synchronized (requests) { return new ArrayList<>(headers); } }

    // ---- plumbing

    /** "METHOD path": the path is under product/ unless it starts with a slash; {} matches one segment. */
    private void route(String spec, Handler handler) {
        String[] mp = spec.split(" ");
        String path = mp[1].startsWith("/") ? mp[1].substring(1) : "product/" + mp[1];
        routes.add(new Route(mp[0], Pattern.compile(path.replace("{}", "([^/]+)")), handler));
    }

    private static String strip(String path) { return path.startsWith("/") ? path.substring(1) : path; }

    private void handle(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        synchronized (requests) {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + (query == null ? "" : "?" + query));
            headers.add(new com.sun.net.httpserver.Headers());
            headers.get(headers.size() - 1).putAll(ex.getRequestHeaders());
        }
        Reply reply;
        synchronized (data) {
            try {
                reply = dispatch(ex, strip(ex.getRequestURI().getPath()), query);
            } catch (Fail f) {
                reply = Reply.json(f.status, obj("error", f.getMessage()));
            } catch (Exception e) {
                reply = Reply.json(500, obj("error", String.valueOf(e)));
            }
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        if (reply.bytes.length > 0) ex.getResponseBody().write(reply.bytes);
        ex.close();
    }

    private Reply dispatch(HttpExchange ex, String path, String query) throws Exception {
        for (Object[] f : failures) {
            if (path.startsWith((String) f[0])) {
                failures.remove(f);
                throw new Fail((Integer) f[1], "failure asked by the test");
            }
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) continue;
            Req r = new Req();
            r.ex = ex;
            r.m = m;
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) r.q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            try {
                r.body = GSON.fromJson(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonElement.class);
            } catch (JsonParseException e) {
                throw new Fail(400, "malformed JSON");
            }
            Object out = route.handler.handle(r);
            return out instanceof Reply ? (Reply) out : Reply.json(200, out);
        }
        throw pathKnown ? new Fail(405, "method not allowed") : new Fail(404, "no such path");
    }

    private static Reply noContent() { return new Reply(204, "application/json", new byte[0]); }

    private static JsonElement tree(Object v) { return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v); }

    /** A JSON object of the given keys and values. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    private static JsonArray ja(Stream<?> values) {
        JsonArray a = new JsonArray();
        values.forEach(v -> a.add(tree(v)));
        return a;
    }

    private static Stream<JsonObject> objs(JsonElement array) {
        return array instanceof JsonArray ? StreamSupport.stream(array.getAsJsonArray().spliterator(), false).map(JsonElement::getAsJsonObject) : Stream.empty();
    }

    private static List<String> strings(JsonObject o, String key) {
        JsonElement a = o.get(key);
        return a instanceof JsonArray ? StreamSupport.stream(a.getAsJsonArray().spliterator(), false).map(JsonElement::getAsString).collect(Collectors.toList()) : List.of();
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, tree(from.get(k)));
        return o;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonArray arr(String key) {
        if (!(data.get(key) instanceof JsonArray)) data.add(key, new JsonArray());
        return data.getAsJsonArray(key);
    }

    private Stream<JsonObject> all(String key) { return objs(arr(key)); }

    private JsonObject find(String key, String id) {
        return all(key).filter(o -> id != null && id.equals(s(o, "id"))).findFirst().orElse(null);
    }

    private JsonObject need(String key, String id) {
        JsonObject o = find(key, id);
        if (o == null) throw new Fail(404, "no " + key + " " + id);
        return o;
    }

    /** The instant of an ISO-8601 date (with or without offset; a plain day is UTC); null when unreadable. */
    private static Instant at(String s) {
        if (s == null) return null;
        try { return OffsetDateTime.parse(s).toInstant(); } catch (RuntimeException ignored) { }
        try { return LocalDateTime.parse(s).toInstant(ZoneOffset.UTC); } catch (RuntimeException ignored) { }
        try { return LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant(); } catch (RuntimeException ignored) { }
        return null;
    }

    private static Instant date(String s) {
        Instant i = at(s);
        if (i == null) throw new Fail(400, "bad or missing date: " + s);
        return i;
    }

    private static Instant startOf(JsonObject e) { return Objects.requireNonNullElse(at(s(e, "startDate")), Instant.MAX); }

    private static Instant endOf(JsonObject e) { return Objects.requireNonNullElse(at(s(e, "endDate")), Instant.MIN); }

    /** A date in the corev2 form (with milliseconds), keeping its offset (UTC when it has none). */
    private static String iso(String s) {
        try { return OffsetDateTime.parse(s).format(ISO_MS); } catch (RuntimeException ignored) { }
        Instant i = at(s);
        return i == null ? s : i.atOffset(ZoneOffset.UTC).format(ISO_MS);
    }

    private static Reply file(JsonElement picture) {
        if (!(picture instanceof JsonObject)) throw new Fail(404, "no picture");
        String type = s((JsonObject) picture, "mimeType");
        return new Reply(200, type == null ? "application/octet-stream" : type, Base64.getDecoder().decode(s((JsonObject) picture, "content")));
    }

    // ---- users, Parse

    private String tokenUserId(String token) { return token == null || !data.has("tokens") ? null : s(data.getAsJsonObject("tokens"), token); }

    /** The user of the request's "Authorization: Bearer" token; 401 without one. */
    private JsonObject user(Req r) {
        String auth = r.ex.getRequestHeaders().getFirst("Authorization");
        String id = tokenUserId(auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null);
        if (id == null) throw new Fail(401, "unknown or missing token");
        return need("users", id);
    }

    /**
     * Parse Server builds params from its stored global config, which a master-key PUT can change.
     * Here params are the data file's parse.config as edited in memory, and no PUT is routed.
     */
    private Object parseConfig(Req r) {
        JsonObject parse = data.getAsJsonObject("parse");
        String appId = r.ex.getRequestHeaders().getFirst("X-Parse-Application-Id");
        if (appId == null || !appId.equals(s(parse, "applicationId"))) throw new Fail(403, "unauthorized");
        return obj("params", parse.get("config"));
    }

    private JsonObject profile(JsonObject user) {
        return obj("id", user.get("id"),
                "seasons", ja(objs(user.get("seasons")).map(us -> {
                    JsonObject stored = need("seasons", s(us, "id")), season = copy(stored, "id", "name");
                    season.addProperty("extendedStartDate", iso(s(stored, "extendedStartDate")));
                    season.addProperty("extendedEndDate", iso(s(stored, "extendedEndDate")));
                    season.add("teams", ja(objs(us.get("teams")).map(t -> {
                        JsonObject team = copy(need("teams", s(t, "id")), "id", "name");
                        team.add("roles", t.get("roles"));
                        return team;
                    })));
                    return season;
                })),
                "clubs", user.get("clubs"), "mediaCenters", user.get("mediaCenters"),
                "accountAcls", ja(strings(user, "accountSubscriptionIds").stream().map(id -> obj("accountSubscriptionId", id))),
                "player", s(user, "playerId") == null ? null : copy(need("players", s(user, "playerId")), "id"));
    }

    // ---- calendar events (trainings, legacy training sessions, games... are all events)

    private JsonObject event(String id, String type) {
        JsonObject e = need("events", id);
        if (type != null && !type.equals(s(e, "type"))) throw new Fail(404, "no " + type + " " + id);
        return e;
    }

    private JsonObject teamEvent(String id, String type, String teamId) {
        JsonObject e = event(id, type);
        if (!teamId.equals(s(e, "teamId"))) throw new Fail(404, "event " + id + " not of team " + teamId);
        return e;
    }

    /** Events of the user's teams (or listing the user in userIds) overlapping from..to, in the season, by start, at most count. */
    private Object calendarEvents(Req r) {
        JsonObject user = need("users", r.p(1)), player = find("players", s(user, "playerId"));
        Instant from = date(r.q.get("from")), to = date(r.q.get("to"));
        String season = r.q.get("seasonId");
        Set<String> teams = objs(user.get("seasons")).flatMap(x -> objs(x.get("teams"))).map(t -> s(t, "id")).collect(Collectors.toCollection(HashSet::new));
        if (player != null) teams.add(s(player, "teamId"));
        return ja(all("events")
                .filter(e -> teams.contains(s(e, "teamId")) || strings(e, "userIds").contains(s(user, "id")))
                .filter(e -> season == null || s(e, "seasonId") == null || season.equals(s(e, "seasonId")))
                .filter(e -> !startOf(e).isAfter(to) && !endOf(e).isBefore(from))
                .sorted(Comparator.comparing(StandInServer::startOf))
                .limit(r.q.containsKey("count") ? Long.parseLong(r.q.get("count")) : Long.MAX_VALUE)
                .map(e -> eventJson(e, user)));
    }

    private JsonObject eventJson(JsonObject e, JsonObject user) {
        String playerId = s(user, "playerId"), q = s(e, "questionnaireId");
        boolean extra = EXTRA.equals(s(e, "type"));
        String me = extra ? s(user, "id") : playerId, key = extra ? "userId" : "playerId";
        JsonObject team = find("teams", s(e, "teamId"));
        return obj("id", e.get("id"), "type", e.get("type"), "title", e.get("title"),
                "startDate", iso(s(e, "startDate")), "endDate", iso(s(e, "endDate")),
                "team", team == null ? null : copy(team, "id", "name"), "userTarget", e.get("userTarget"),
                "questionnaire", q == null ? null : obj("id", q, "preParticipation", answered(e, "pre").contains(playerId),
                        "postParticipation", answered(e, "post").contains(playerId)),
                "convocationStatus", convocations(e).filter(c -> me != null && me.equals(s(c, key))).map(c -> c.get("status")).findFirst().orElse(null),
                "rating", e.get("rating"));
    }

    private JsonObject createTraining(Req r, String titleKey) {
        JsonObject e = obj("id", UUID.randomUUID().toString(), "type", TRAINING, "teamId", s(need("teams", r.p(1)), "id"),
                "seasonId", s(need("seasons", r.p(2)), "id"), "userTarget", "unknown", "questionnaireId", null, "rating", null,
                "exerciseIds", new JsonArray(), "tags", new JsonArray());
        arr("events").add(updateTraining(e, r.obj(), titleKey));
        return e;
    }

    private static JsonObject updateTraining(JsonObject e, JsonObject body, String titleKey) {
        date(s(body, "startDate"));
        date(s(body, "endDate"));
        e.add("title", tree(body.get(titleKey)));
        e.add("startDate", body.get("startDate"));
        e.add("endDate", body.get("endDate"));
        return e;
    }

    private Reply deleteEvent(JsonObject e) {
        arr("events").remove(e);
        return noContent();
    }

    private JsonObject sessionJson(JsonObject e) {
        String q = s(e, "questionnaireId");
        return obj("href", getUrl() + "product/training-sessions/" + s(e, "id"), "label", e.get("title"), "startDate", e.get("startDate"),
                "endDate", e.get("endDate"), "rpeQuestionnaireHref", q == null ? null : getUrl() + "product/questionnaires/" + q);
    }

    private Stream<JsonObject> trainings(String teamId, String seasonId) {
        return all("events").filter(e -> TRAINING.equals(s(e, "type")) && teamId.equals(s(e, "teamId")) && seasonId.equals(s(e, "seasonId")))
                .sorted(Comparator.comparing(StandInServer::startOf));
    }

    private JsonObject training(Req r) {
        JsonObject e = teamEvent(r.p(3), TRAINING, r.p(1));
        if (!r.p(2).equals(s(e, "seasonId"))) throw new Fail(404, "training " + r.p(3) + " not of season " + r.p(2));
        return e;
    }

    private JsonObject trainingJson(JsonObject e) {
        return obj("id", e.get("id"), "teamId", e.get("teamId"), "seasonId", e.get("seasonId"), "title", e.get("title"),
                "startDate", iso(s(e, "startDate")), "endDate", iso(s(e, "endDate")),
                "exercises", ja(strings(e, "exerciseIds").stream().map(id -> find("exercises", id)).filter(Objects::nonNull).map(x -> {
                    JsonObject v = visuals(x).stream().findFirst().orElse(null);
                    return obj("id", x.get("id"), "title", Objects.requireNonNullElse(s(x, "title"), ""), "description", x.get("description"),
                            "duration", x.get("duration"), "imageUrl", v == null ? null : visualUrl(x, v), "needsAuth", v != null && v.has("content"));
                })));
    }

    /** Tags of the team's trainings of the season before the date, most used first. */
    private Object tagsRecommendation(Req r) {
        Instant date = date(r.q.get("date"));
        need("teams", r.p(1));
        Map<String, Long> counts = trainings(r.p(1), r.p(2)).filter(e -> startOf(e).isBefore(date))
                .flatMap(e -> strings(e, "tags").stream()).collect(Collectors.groupingBy(t -> t, Collectors.counting()));
        return ja(counts.keySet().stream().sorted(Comparator.comparing((String t) -> -counts.get(t)).thenComparing(t -> t)));
    }

    private Stream<JsonObject> convocations(JsonObject e) { return all("convocations").filter(c -> s(e, "id").equals(s(c, "eventId"))); }

    private Object convoke(Req r, String type, String key, String members) {
        JsonObject e = event(r.p(1), type);
        String member = s(need(members, r.p(2)), "id"), status = s(r.obj(), "status");
        if (!Arrays.asList("pending", "accepted", "declined").contains(status)) throw new Fail(400, "bad status " + status);
        JsonObject c = convocations(e).filter(x -> member.equals(s(x, key))).findFirst().orElse(null);
        if (c == null) arr("convocations").add(c = obj("eventId", e.get("id"), key, member));
        c.addProperty("status", status);
        return noContent();
    }

    private static Reply rate(JsonObject e, Req r) {
        e.add("rating", tree(r.obj().get("rating")));
        return noContent();
    }

    // ---- questionnaires

    private Object questionnaireJson(JsonObject e, String id) {
        if (!id.equals(s(e, "questionnaireId"))) throw new Fail(404, "questionnaire " + id + " not of event " + s(e, "id"));
        return copy(need("questionnaires", id), "id", "context");
    }

    /** The questionnaire session of the request's token (query or header); its event must have the type (and the questionnaire). */
    private JsonObject session(Req r, String type, String questionnaireId) {
        String token = r.q.getOrDefault("token", r.ex.getRequestHeaders().getFirst("X-Questionnaire-Token"));
        JsonObject session = all("questionnaireSessions").filter(x -> token != null && token.equals(s(x, "token"))).findFirst()
                .orElseThrow(() -> new Fail(404, "no questionnaire session " + token));
        JsonObject e = event(s(session, "eventId"), type);
        if (s(e, "questionnaireId") == null || questionnaireId != null && !questionnaireId.equals(s(e, "questionnaireId")))
            throw new Fail(404, "no such questionnaire for event " + s(e, "id"));
        return session;
    }

    /** Players who answered the event's questionnaire in the phase (either phase when null). */
    private Set<String> answered(JsonObject e, String phase) {
        return all("answers").filter(a -> s(e, "id").equals(s(a, "eventId")) && (phase == null || phase.equals(s(a, "phase"))))
                .map(a -> s(a, "playerId")).collect(Collectors.toCollection(LinkedHashSet::new));
    }

    private Object participations(JsonObject session) {
        JsonObject e = need("events", s(session, "eventId"));
        return obj("_embedded", obj("pre", ja(answered(e, "pre").stream().map(p -> obj("playerId", p))),
                "post", ja(answered(e, "post").stream().map(p -> obj("playerId", p)))));
    }

    /** Keeps the answers of the session's player, each with the phase of its question; a new answer replaces the old one. */
    private Object answer(JsonObject session, Req r) {
        JsonObject e = need("events", s(session, "eventId")), q = need("questionnaires", s(e, "questionnaireId"));
        if (!(r.body instanceof JsonArray)) throw new Fail(400, "JSON array expected");
        String playerId = s(session, "playerId");
        List<JsonObject> answers = objs(r.body).map(a -> {
            String qid = s(a, "questionId");
            JsonObject question = objs(q.get("questions")).filter(x -> s(x, "id").equals(qid)).findFirst()
                    .orElseThrow(() -> new Fail(400, "no question " + qid + " in " + s(q, "id")));
            return obj("eventId", e.get("id"), "questionnaireId", q.get("id"), "playerId", playerId, "questionId", qid,
                    "answer", a.get("answer"), "phase", question.get("phase"));
        }).collect(Collectors.toList());
        for (JsonObject a : answers) {
            all("answers").filter(x -> s(e, "id").equals(s(x, "eventId")) && playerId.equals(s(x, "playerId"))
                    && s(a, "questionId").equals(s(x, "questionId"))).collect(Collectors.toList()).forEach(arr("answers")::remove);
            arr("answers").add(a);
        }
        return noContent();
    }

    /** Share of the convoked (not declined) players who answered; null when nobody is convoked. */
    private Object answersRate(JsonObject e) {
        Set<String> convoked = convocations(e).filter(c -> c.has("playerId") && !"declined".equals(s(c, "status")))
                .map(c -> s(c, "playerId")).collect(Collectors.toSet());
        long answered = answered(e, null).stream().filter(convoked::contains).count();
        return obj("rate", convoked.isEmpty() ? null : (float) answered / convoked.size());
    }

    /** HAL list of the subscription's tags of the group (every group when null). */
    private Object tags(Req r, String group) {
        return obj("_embedded", obj("tags", ja(objs(need("accountSubscriptions", r.p(1)).get("tags"))
                .filter(t -> group == null || group.equals(s(t, "groupId"))).map(t -> copy(t, "id", "value")))));
    }

    // ---- taxonomies and exercises

    /** Taxonomies of the group in the locale's language. */
    private Object taxonomies(Req r) {
        String group = r.q.get("group"), locale = r.q.get("locale");
        return ja(all("taxonomies").filter(t -> (group == null || group.equals(s(t, "groupId")))
                && (locale == null || s(t, "locale") != null && language(locale).equalsIgnoreCase(language(s(t, "locale"))))));
    }

    private static String language(String locale) { return locale.split("[-_]")[0]; }

    /** Writes an ExerciseInput body into the stored exercise. */
    private JsonObject applyExercise(JsonObject ex, JsonObject in) {
        JsonObject base = in.get("base") instanceof JsonObject ? in.getAsJsonObject("base") : null;
        JsonObject opt = in.get("exerciseOption") instanceof JsonObject ? in.getAsJsonObject("exerciseOption") : new JsonObject();
        if (base == null || s(base, "title") == null) throw new Fail(400, "base.title missing");
        List<String> taxonomies = strings(in, "taxonomies");
        for (String t : taxonomies) if (find("taxonomies", t) == null) throw new Fail(400, "no taxonomy " + t);
        List<JsonObject> old = visuals(ex), visuals = new ArrayList<>();
        for (JsonObject v : objs(in.get("visuals")).collect(Collectors.toList())) {
            boolean file = v.get("fileInput") instanceof JsonObject;
            if (!file && s(v, "visualId") == null) throw new Fail(400, "visual without file or id");
            JsonObject kept = file ? copy(v.getAsJsonObject("fileInput"), "mimeType", "content")
                    : old.stream().filter(o -> s(v, "visualId").equals(s(o, "id"))).findFirst().orElse(copy(v, "imageUrl"));
            kept.addProperty("id", file ? UUID.randomUUID().toString() : s(v, "visualId"));
            kept.add("order", tree(v.get("order")));
            visuals.add(kept);
        }
        for (String k : new String[]{"title", "locale", "duration", "sportId", "source"}) ex.add(k, tree(base.get(k)));
        ex.addProperty("visibility", s(base, "visibility") == null ? null : s(base, "visibility").toUpperCase());
        String[] options = {"objectives", "objective", "materials", "material", "installation", "installation",
                "description", "exerciseDescription", "variable", "variable"};
        for (int i = 0; i < options.length; i += 2) ex.add(options[i], tree(opt.get(options[i + 1])));
        ex.add("taxonomyIds", tree(taxonomies));
        ex.add("visuals", ja(visuals.stream()));
        return ex;
    }

    private static List<JsonObject> visuals(JsonObject ex) {
        return objs(ex.get("visuals")).sorted(Comparator.comparingInt(v -> v.get("order") instanceof JsonPrimitive ? v.get("order").getAsInt() : 0))
                .collect(Collectors.toList());
    }

    /** Uploaded visuals are served here (with the user's token); others keep their own url. */
    private String visualUrl(JsonObject ex, JsonObject v) {
        return v.has("content") ? getUrl() + "product/exercises/" + s(ex, "id") + "/visuals/" + s(v, "id") : s(v, "imageUrl");
    }

    private JsonObject exerciseJson(JsonObject ex) {
        return obj("exercise", copy(ex, "id", "title", "locale", "visibility", "duration", "objectives", "materials", "installation", "description", "variable"),
                "taxonomies", ja(strings(ex, "taxonomyIds").stream().map(id -> find("taxonomies", id)).filter(Objects::nonNull)
                        .map(t -> obj("id", t.get("id"), "group", t.get("groupId"), "name", t.get("value"), "locale", t.get("locale")))),
                "visuals", ja(visuals(ex).stream().map(v -> obj("id", v.get("id"), "imageUrl",
                        visualUrl(ex, v) + (v.has("content") ? "?signature=" + signature(s(ex, "id"), s(v, "id")) : "")))));
    }

    /** Signs the url of an uploaded visual, so that it loads without the user's token, as a storage's signed link does. */
    private String signature(String exerciseId, String visualId) {
        return UUID.nameUUIDFromBytes((secret + exerciseId + "/" + visualId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** An uploaded visual; the token comes as access_token (see DocumentUrlHelper), or the url is signed. */
    private Object visual(Req r) {
        if (!signature(r.p(1), r.p(2)).equals(r.q.get("signature")) && tokenUserId(r.q.get("access_token")) == null) {
            throw new Fail(401, "unknown or missing token");
        }
        return file(visuals(need("exercises", r.p(1))).stream().filter(v -> r.p(2).equals(s(v, "id"))).findFirst().orElse(null));
    }
}

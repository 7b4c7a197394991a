/*
 * Backend stand-in: a plain in-memory stand-in for the app's server (the real one can't be had
 * here), on the JDK's own com.sun.net.httpserver. Every request of HttpComponent (post,
 * postNoEntry, postRest, postRestObject, postOA, postOABean, postMarket, uploads) is read, looked
 * up in the request table (stubs/backend/routes.tsv: request -> subject, operation, shape) and
 * answered from records kept in memory by subject, which start from the JSON files of a data folder
 * named at the start. stubs/backend/README.md describes the table and the data folder.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** The subject that holds the accounts of the sign-in operations. */
    public static final String USERS = "user";
    /** Status code of a token failure (ResultParser.CODE_FAIL_TOKEN). */
    public static final int CODE_TOKEN_FAIL = 1107;
    /** Status code of the other failures (wrong password, unknown record ...). */
    public static final int CODE_FAIL = 400;

    /** Fields of the common request header that are not a record's own values. */
    private static final List<String> COMMON_KEYS = Arrays.asList(
            "method", "token", "userid", "userId", "version", "identity", "deviceId", "source");
    private static final List<String> PAGE_KEYS = Arrays.asList(
            "currentPage", "pageNum", "pageNo", "page", "pageIndex", "current");
    private static final List<String> SIZE_KEYS = Arrays.asList(
            "countPerPage", "pageSize", "rows", "size", "limit");

    private static BackendServer shared;

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes;
    private final Map<String, List<Map<String, Object>>> store = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final List<Map<String, Object>> requests = new ArrayList<>();
    private final Random random = new Random();

    private BackendServer(int port, File dataDir, File routesFile) throws IOException {
        routes = Route.read(routesFile);
        load(dataDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** Starts the stand-in on the port (0: any free one) with the records of dataDir. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        return start(port, dataDir, defaultRoutes());
    }

    public static BackendServer start(int port, File dataDir, File routesFile) throws IOException {
        return new BackendServer(port, dataDir, routesFile);
    }

    /**
     * One stand-in per class loader, started on a free port at the first call and given the
     * records of dataDir at each call. The app's *RequestConst classes join their URLs once, when
     * they load, so the tests that share them should share one address too.
     */
    public static synchronized BackendServer shared(File dataDir) throws IOException {
        if (shared == null) {
            shared = start(0, dataDir);
        } else {
            shared.load(dataDir);
        }
        return shared;
    }

    /** The table: system property backend.routes, else stubs/backend/routes.tsv under the working folder. */
    public static File defaultRoutes() {
        String name = System.getProperty("backend.routes");
        return new File(name != null ? name : "stubs/backend/routes.tsv");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * The nineteen addresses for BaseRequestConst.setBaseServerAddress, in its parameter order:
     * server, pay, info, profession, data, other, file, fileImage, web, download, h5, platform,
     * platformFile, app, h5Share, oa, fileVideo, oaNew, oaNewH5.
     */
    public String[] bases() {
        String u = url();
        return new String[]{u + "/server", u + "/server_pay", u + "/server_info", u + "/server_pro",
                u + "/server_data", u + "/server_other", u + "/server", u + "/fileServer", u + "/", u,
                u + "/h5/", u + "/platform/api/", u + "/platform/api/", u, u + "/vweb/", u + "/",
                u + "/fileServer", u + "/manager/", u + "/h5/jtoa/"};
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (BackendServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    /** Replaces all records by those of dataDir: each file SUBJECT.json holds a JSON array of records. */
    public synchronized void load(File dataDir) throws IOException {
        store.clear();
        codes.clear();
        requests.clear();
        File[] list = dataDir == null ? null : dataDir.listFiles();
        if (list == null) {
            return;
        }
        Arrays.sort(list);
        for (File f : list) {
            String name = f.getName();
            if (!f.isFile() || !name.endsWith(".json")) {
                continue;
            }
            Object data = Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            List<Map<String, Object>> records = subject(name.substring(0, name.length() - 5));
            if (data instanceof List) {
                for (Object o : (List<?>) data) {
                    if (o instanceof Map) {
                        records.add(copy(o));
                    }
                }
            } else if (data instanceof Map) {
                records.add(copy(data));
            }
        }
    }

    /** A copy of the records of a subject as they are now. */
    public synchronized List<Map<String, Object>> records(String subject) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : subject(subject)) {
            out.add(copy(r));
        }
        return out;
    }

    /** The last verification code issued for a phone number, or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    /** The requests answered so far: path, method (the request name, or null) and params. */
    public synchronized List<Map<String, Object>> requests() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : requests) {
            out.add(copy(r));
        }
        return out;
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] file;
            String type;
            synchronized (this) {
                // a file is kept under its encoded address (a name in Chinese)
                String kept = files.containsKey(ex.getRequestURI().getRawPath()) ? ex.getRequestURI().getRawPath() : path;
                file = files.get(kept);
                type = fileTypes.get(kept);
            }
            if (file != null) {
                send(ex, 200, type, file);
                return;
            }
            if ("GET".equals(ex.getRequestMethod()) && Route.match(routes, path, null, null) == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Incoming in = Incoming.read(ex);
            in.path = path;
            Object reply = answer(path, in);
            send(ex, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    // ------------------------------------------------------------------ answers

    private synchronized Object answer(String path, Incoming in) {
        Map<String, Object> logged = new LinkedHashMap<>();
        logged.put("path", path);
        logged.put("method", in.method);
        logged.put("params", copy(in.params));
        requests.add(logged);

        Route route = Route.match(routes, path, in.method, in.params);
        if (route == null) {
            System.out.println("backend stand-in: no row for " + path + (in.method == null ? "" : " #" + in.method));
            return envelope(200, "success", new LinkedHashMap<String, Object>(), null);
        }
        Map<String, Object> vars = new HashMap<>();
        try {
            Map<String, Object> user = currentUser(in);
            if (route.auth && user == null) {
                throw new Fail(CODE_TOKEN_FAIL, "登录信息已失效，请重新登录");
            }
            // need=F:V:CODE[:MSG]: the signed-in account's field F must hold V, else the request fails with CODE
            String[] need = route.opt("need", "").split(":", 4);
            if (need.length > 2 && (user == null || !need[1].equals(text(user.get(need[0]))))) {
                throw new Fail(Integer.parseInt(need[2]), need.length > 3 ? need[3] : "fail");
            }
            vars.put("params", in.params);
            vars.put("server", url());
            vars.put("millis", System.currentTimeMillis());
            vars.put("now", now("yyyy-MM-dd HH:mm:ss"));
            vars.put("user", user == null ? null : view(USERS, user));
            vars.put("signedIn", user != null);
            stamp(route, in.params);
            String each = route.opt("each", null);
            if (each == null) {
                operate(route, in, user, vars);
                log(route, vars.get("record"));
            } else {
                // each=P: the operation runs once per entry of the list param P (an array or its text), the entry's
                // fields added to the params; $list holds the records it touched
                Map<String, Object> all = in.params;
                Object entries = all.get(each) instanceof String ? Incoming.tryParse((String) all.get(each)) : all.get(each);
                if (!(entries instanceof List) && all.get(each) instanceof String && !text(all.get(each)).isEmpty()) {
                    // a comma list of ids (bare, or in brackets as a Java list prints): each entry is {P: one of them}
                    List<Object> split = new ArrayList<>();
                    for (String v : text(all.get(each)).trim().replaceAll("^\\[|\\]$", "").split(",")) {
                        split.add(Collections.singletonMap(each, v.trim()));
                    }
                    entries = split;
                }
                List<Object> touched = new ArrayList<>();
                // clear: the records the row's filters keep (with mine=, the signed-in account's) go first, so the list sent replaces them
                if (route.opt("clear", null) != null) {
                    subject(route.subject).removeAll(filter(route, subject(route.subject), all, user));
                }
                try {
                    for (Object e : entries instanceof List ? (List<?>) entries : Collections.emptyList()) {
                        in.params = new LinkedHashMap<>(all);
                        in.params.remove(each);
                        if (e instanceof Map) {
                            in.params.putAll(Json.<Map<String, Object>>cast(e));
                        } else {
                            // a plain value (an array of ids): the entry is {P: it}, as in a comma list
                            in.params.put(each, e);
                        }
                        operate(route, in, user, vars);
                        touched.add(vars.get("record"));
                    }
                } finally {
                    in.params = all;
                }
                vars.put("list", touched);
            }
            calc(route, vars);
            // state=/tally= (list, detail, first): states of mine and counts worked out from the records that toggles keep
            if (route.options.containsKey("state") || route.options.containsKey("tally")) {
                for (Object rec : vars.get("list") instanceof List ? (List<?>) vars.get("list") : Collections.emptyList()) {
                    states(route, rec, user);
                }
                states(route, vars.get("record"), user);
            }
            if (route.opt("rank", null) != null) {
                for (Object rec : vars.get("list") instanceof List ? (List<?>) vars.get("list") : Collections.emptyList()) {
                    rank(route, rec);
                }
                rank(route, vars.get("record"));
            }
            Object result = render(route.shape, vars);
            likes(route, result, user);
            if (route.raw) {
                return result;
            }
            return envelope(200, "success", result, (String) vars.get("token"));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), new LinkedHashMap<String, Object>(), null);
        }
    }

    /**
     * Both reply forms in one: "status" with "result" for ResultParser and the OA handlers, and
     * the top-level code (0 on success, 401 for a token failure) with msg for
     * PartsMarketResultParser.
     */
    private static Map<String, Object> envelope(int code, String msg, Object result, String token) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", code);
        status.put("msg", msg);
        status.put("message", msg);
        status.put("token", token == null ? "" : token);
        // with milliseconds, as the app reads it (wallet records parse "yyyy-MM-dd HH:mm:ss.SSS", the live room cuts it to 19)
        status.put("sysdate", now("yyyy-MM-dd HH:mm:ss.SSS"));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("code", code == 200 ? 0 : code == CODE_TOKEN_FAIL ? 401 : code);
        body.put("msg", msg);
        body.put("result", result);
        return body;
    }

    private void operate(Route r, Incoming in, Map<String, Object> user, Map<String, Object> vars) {
        Map<String, Object> p = in.params;
        List<Map<String, Object>> records = subject(r.subject);
        String key = r.opt("key", "id");
        // any=V,...: params sent as one of V count as not sent (a filter's choice of all, e.g. "0")
        if (r.opt("any", null) != null) {
            p.entrySet().removeIf(e -> anyOf(r.opt("any", null), e.getKey(), e.getValue()));
        }
        // json=P: the param P names a param whose value is JSON text (an array sent as a string); it is kept parsed
        String jsonField = r.opt("json", "").isEmpty() ? "" : text(p.remove(r.opt("json", "")));
        Object parsed = p.get(jsonField) instanceof String ? Incoming.tryParse((String) p.get(jsonField)) : null;
        if (parsed != null) {
            p.put(jsonField, parsed);
        }
        // decode=F,...: the params F hold text that the app URL-encodes before sending and shows as served: kept decoded
        for (String f : r.opt("decode", "").isEmpty() ? new String[0] : r.opt("decode", "").split(",")) {
            try {
                if (p.get(f) instanceof String) {
                    p.put(f, URLDecoder.decode((String) p.get(f), "UTF-8"));
                }
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                // not encoded text: kept as sent
            }
        }
        // split=F,...: a param F sent as the text of a comma list is kept as a list (image addresses read back as an array)
        for (String f : r.opt("split", "").isEmpty() ? new String[0] : r.opt("split", "").split(",")) {
            if (p.get(f) instanceof String) {
                p.put(f, new ArrayList<Object>(idList(p.get(f))));
            }
        }
        // ref=F.IDS:SUBJECT:OUT,... : in each entry of the list param F, the ids under IDS are kept under OUT as the SUBJECT records they name
        for (String ref : r.opt("ref", "").isEmpty() ? new String[0] : r.opt("ref", "").split(",")) {
            String[] a = ref.split(":");
            String[] f = a[0].split("\\.", 2);
            if (f.length == 1) {
                // ref=P:SUBJECT:OUT : the id in the plain param P is kept under OUT as the SUBJECT record it names
                Map<String, Object> hit = find(subject(a[1]), "id", p.get(f[0]));
                if (p.get(f[0]) instanceof List) {
                    // P a list (e.g. split=): each id's record, as a list (the labels picked for a post)
                    List<Object> named = new ArrayList<>();
                    for (String id : idList(p.get(f[0]))) {
                        Map<String, Object> one = find(subject(a[1]), "id", id);
                        if (one != null) {
                            named.add(view(a[1], one));
                        }
                    }
                    p.put(a[2], named);
                } else if (hit != null) {
                    p.put(a[2], view(a[1], hit));
                }
                continue;
            }
            for (Object e : p.get(f[0]) instanceof List ? (List<?>) p.get(f[0]) : Collections.emptyList()) {
                List<Object> named = new ArrayList<>();
                for (String id : e instanceof Map ? idList(((Map<?, ?>) e).get(f[1])) : Collections.<String>emptyList()) {
                    Map<String, Object> hit = find(subject(a[1]), "id", id);
                    if (hit != null) {
                        named.add(view(a[1], hit));
                    }
                }
                if (e instanceof Map && ".".equals(a[2])) {
                    // OUT ".": the entry takes the named record's fields that it does not send itself
                    for (Object n : named) {
                        for (Map.Entry<String, Object> x : Json.<Map<String, Object>>cast(n).entrySet()) {
                            Json.<Map<String, Object>>cast(e).putIfAbsent(x.getKey(), x.getValue());
                        }
                    }
                } else if (e instanceof Map) {
                    Json.<Map<String, Object>>cast(e).put(a[2], named);
                }
            }
        }
        // sum=F (add, update): the record that the row's filters keep takes the param F added to its F (sum=-F: taken
        // from it) in place of a new record or a merge, e.g. an item added again to a cart
        String sum = r.opt("sum", null);
        List<Map<String, Object>> summed = sum == null ? null : filter(r, records, p, user);
        if (summed != null && (!summed.isEmpty() || "update".equals(r.op))) {
            if (summed.isEmpty()) {
                throw new Fail(CODE_FAIL, "记录不存在");
            }
            String f = sum.replace("-", "");
            Map<String, Object> rec = summed.get(0);
            // a param F not sent counts one (a day signed); an update's set= is written too
            long by = p.containsKey(f) ? Long.parseLong("0" + text(p.get(f)).trim()) : 1;
            rec.put(f, Long.parseLong(text(rec.get(f)).trim().isEmpty() ? "0" : text(rec.get(f)).trim()) + (sum.startsWith("-") ? -by : by));
            if ("update".equals(r.op)) {
                set(r, rec);
            }
            vars.put("record", view(r.subject, rec));
            vars.put("id", rec.get(key));
            return;
        }
        switch (r.op) {
            case "ok":
                break;
            case "list": {
                List<Map<String, Object>> found = orElse(r, span(r, p, filter(r, records, p, user), vars));
                choices(r, p, records, user, vars);
                // group=F[:G,...]: the records are answered as groups of one F each, {F, G..., "list": its records}
                if (r.opt("group", null) != null) {
                    String[] g = r.opt("group", null).split(":");
                    // groupas=K:L[:C]: each group's value of F is also kept under K, its records under L (not list), their number under C
                    String[] as = r.opt("groupas", g[0] + ":list").split(":");
                    Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
                    for (Map<String, Object> rec : found) {
                        Map<String, Object> group = groups.get(text(rec.get(g[0])));
                        if (group == null) {
                            group = new LinkedHashMap<>();
                            for (String f : g) {
                                group.put(f, rec.get(f));
                            }
                            group.put(as[0], rec.get(g[0]));
                            group.put(as[1], new ArrayList<Object>());
                            groups.put(text(rec.get(g[0])), group);
                        }
                        Map<String, Object> shown = view(r.subject, rec);
                        // state=/tally= reach the grouped records too (my marks on the companies of a letter)
                        states(r, shown, user);
                        Json.<List<Object>>cast(group.get(as[1])).add(shown);
                        if (as.length > 2) {
                            group.put(as[2], Json.<List<Object>>cast(group.get(as[1])).size());
                        }
                    }
                    vars.put("grouped", found.size());
                    found = new ArrayList<>(groups.values());
                }
                // also=SUBJECT:NAME[:F],...: the row's filters kept on SUBJECT's records too (F: its field of the signed-in
                // account, in place of the row's mine=), answered as $NAME.list and $NAME.total
                for (String spec : r.opt("also", "").isEmpty() ? new String[0] : r.opt("also", "").split(",")) {
                    String[] also = spec.split(":");
                    Route other = r;
                    if (also.length > 2) {
                        other = new Route();
                        other.options.putAll(r.options);
                        other.options.put("mine", also[2]);
                    }
                    List<Object> more = new ArrayList<>();
                    for (Map<String, Object> rec : orElse(r, filter(other, subject(also[0]), p, user))) {
                        more.add(view(also[0], rec));
                    }
                    Map<String, Object> held = new LinkedHashMap<>();
                    // $NAME.F: the field F of the first of them (a filter record's lists of choices beside a class list)
                    if (!more.isEmpty() && more.get(0) instanceof Map) {
                        held.putAll(Json.<Map<String, Object>>cast(more.get(0)));
                    }
                    held.put("list", more);
                    held.put("total", more.size());
                    vars.put(also[1], held);
                }
                picks(r, p, vars);
                found = sorted(ordered(r, p), found, user);
                int total = found.size();
                int size = intParam(p, r.opt("size", null), SIZE_KEYS, 0);
                int page = Math.max(1, intParam(p, r.opt("page", null), PAGE_KEYS, 1));
                if (size <= 0) {
                    size = Math.max(total, 1);
                }
                int from = Math.min(total, (page - 1) * size);
                int to = Math.min(total, from + size);
                List<Object> list = new ArrayList<>();
                String[] mark = r.opt("mark", "").split(":");
                for (Map<String, Object> rec : found.subList(from, to)) {
                    Map<String, Object> v = view(r.subject, rec);
                    // mark=F:G:P: each record answered with F "1" when its G is the value param P sends, else "0" (the chosen one)
                    if (mark.length == 3) {
                        v.put(mark[0], !text(p.get(mark[2])).isEmpty() && text(p.get(mark[2])).equals(text(rec.get(mark[1]))) ? "1" : "0");
                    }
                    // with=... on a list: each record answered holds its SUBJECT records too (an event's province named by its id)
                    if (!r.opt("with", "").isEmpty()) {
                        hold(v, rec.get(key), r.opt("with", "").split(","), 0, p);
                    }
                    region(v, r.opt("region", ""));
                    list.add(v);
                    seen(r, rec, user);
                }
                vars.put("list", list);
                vars.put("count", list.size());
                vars.put("totalCount", total);
                vars.put("total", total);
                vars.put("all", records.size());
                vars.put("currentPage", page);
                vars.put("pageSize", size);
                vars.put("pageCount", (total + size - 1) / size);
                break;
            }
            case "count": {
                int n = filter(r, records, p, user).size();
                vars.put("count", n);
                // none: 1 when no record matches (e.g. a name still free), else 0
                vars.put("none", n == 0 ? 1 : 0);
                break;
            }
            case "first": {
                List<Map<String, Object>> found = filter(r, records, p, user);
                vars.put("record", found.isEmpty() ? new LinkedHashMap<String, Object>() : view(r.subject, found.get(0)));
                if (!found.isEmpty() && !r.opt("with", "").isEmpty()) {
                    hold(Json.<Map<String, Object>>cast(vars.get("record")), found.get(0).get(key), r.opt("with", "").split(","), 0, p);
                }
                vars.put("count", found.size());
                // all it found, for the counts $count[F=V,...] beside the first one
                vars.put("list", new ArrayList<Object>(found));
                break;
            }
            case "detail": {
                Map<String, Object> rec = find(records, key, idParam(r, p));
                if (rec == null) {
                    throw new Fail(CODE_FAIL, "记录不存在");
                }
                Map<String, Object> shown = view(r.subject, rec);
                // with=SUBJECT:FIELD:KEY : the record is answered with FIELD holding the SUBJECT records whose KEY is its key
                if (!r.opt("with", "").isEmpty()) {
                    hold(shown, rec.get(key), r.opt("with", "").split(","), 0, p);
                }
                region(shown, r.opt("region", ""));
                vars.put("record", shown);
                vars.put("id", rec.get(key));
                break;
            }
            case "add": {
                Map<String, Object> rec = fields(r, p);
                // own=key: the id sent with the add names another record (the object a comment is on), so the new one gets a key of its own;
                // own=F: that id is kept under F
                if (r.opt("own", null) != null) {
                    Object on = rec.remove(key);
                    if (!"key".equals(r.opt("own", null))) {
                        rec.put(r.opt("own", null), on);
                    }
                }
                // unique=F,...: a record that holds the same F as the params is there already: nothing is added, $exists 1 (else 0)
                vars.put("exists", 0);
                for (Map<String, Object> had : r.opt("unique", null) == null ? Collections.<Map<String, Object>>emptyList() : records) {
                    boolean same = true;
                    for (String f : r.opt("unique", "").split(",")) {
                        same = same && !text(p.get(f)).isEmpty() && text(p.get(f)).equals(text(had.get(f)));
                    }
                    if (same) {
                        vars.put("exists", 1);
                        vars.put("record", view(r.subject, had));
                        vars.put("id", had.get(key));
                    }
                }
                if (vars.get("exists").equals(1)) {
                    break;
                }
                // code=F: the param code must be the code last issued for the signed-in account's F (its phone)
                if (r.opt("code", null) != null) {
                    checkCode(user == null ? null : text(user.get(r.opt("code", null))), p, true);
                }
                charge(r, rec, user);
                add(r, records, from(r, p, rec), user, vars);
                make(r, p, vars.get("id"), vars);
                take(r, p);
                break;
            }
            case "update": {
                // every: each record that the row's filters keep takes the params and set= (all my messages of a kind marked read)
                if (r.opt("every", null) != null) {
                    List<Map<String, Object>> found = filter(r, records, p, user);
                    for (Map<String, Object> each : found) {
                        merge(r, each, p);
                    }
                    vars.put("count", found.size());
                    vars.put("record", new LinkedHashMap<String, Object>());
                    break;
                }
                Map<String, Object> rec = find(records, key, idParam(r, p));
                // mine= and no id sent: the signed-in account's own record (a state kept per user, e.g. its unread counts)
                if (rec == null && idParam(r, p) == null && r.opt("mine", null) != null) {
                    List<Map<String, Object>> own = filter(r, records, p, user);
                    rec = own.isEmpty() ? null : own.get(0);
                }
                // where= on an update: the record named must also be one that the row's filters keep (a code not used yet, for that object)
                if (rec != null && r.opt("where", null) != null && filter(r, new ArrayList<>(Collections.singletonList(rec)), p, user).isEmpty()) {
                    rec = null;
                }
                if (rec == null) {
                    throw new Fail(CODE_FAIL, "记录不存在");
                }
                charge(r, rec, user);
                merge(r, rec, p);
                // sole=F:V/W: the record updated takes V in F, each other one that the row's filters keep W (a default address)
                String[] sole = r.opt("sole", "").split(":", 2);
                if (sole.length == 2) {
                    for (Map<String, Object> other : filter(r, records, p, user)) {
                        other.put(sole[0], sole[1].split("/", 2)[other == rec ? 0 : 1]);
                    }
                    rec.put(sole[0], sole[1].split("/", 2)[0]);
                }
                // mine=F: the account that updates it is written to F (an order taken)
                if (r.opt("mine", null) != null && user != null) {
                    rec.put(mineField(r), mineValue(r, user));
                }
                move(r, records, rec);
                make(r, p, rec.get(key), vars);
                vars.put("record", view(r.subject, rec));
                vars.put("id", rec.get(key));
                break;
            }
            case "save": {
                Map<String, Object> rec = find(records, key, idParam(r, p));
                // match= and no id sent: the record that the row's filters keep (a table kept per package and device)
                if (rec == null && idParam(r, p) == null && r.opt("match", null) != null) {
                    List<Map<String, Object>> kept = filter(r, records, p, user);
                    rec = kept.isEmpty() ? null : kept.get(0);
                }
                if (rec == null) {
                    // from=SUBJECT:P: a save that adds starts from a copy, as an add does
                    add(r, records, from(r, p, fields(r, p)), user, vars);
                } else {
                    merge(r, rec, p);
                    vars.put("record", view(r.subject, rec));
                    vars.put("id", rec.get(key));
                }
                // make= with clear: the SUBJECT records that the row's filters keep go first, so the list sent replaces them (a device's models)
                String[] made = r.opt("make", "").split(":");
                if (r.opt("clear", null) != null && made.length > 2) {
                    subject(made[1]).removeAll(filter(r, subject(made[1]), p, user));
                }
                make(r, p, vars.get("id"), vars);
                break;
            }
            case "delete": {
                if (r.opt("clear", null) != null) {
                    // clear: all the records that the row's filters keep (e.g. my history of a type), not ids
                    List<Map<String, Object>> found = filter(r, records, p, user);
                    records.removeAll(found);
                    alsoClear(r, p, user);
                    vars.put("count", found.size());
                    break;
                }
                List<String> ids = r.opt("ids", null) != null ? idList(p.get(r.opt("ids", null))) : idList(idParam(r, p));
                int n = 0;
                for (Iterator<Map<String, Object>> it = records.iterator(); it.hasNext(); ) {
                    if (ids.contains(text(it.next().get(key)))) {
                        it.remove();
                        n++;
                    }
                }
                // also=SUBJECT,... (by ids): the ids are removed from SUBJECT's records too (a thread's main comment or one of its replies)
                for (String spec : r.opt("also", "").isEmpty() ? new String[0] : r.opt("also", "").split(",")) {
                    for (Iterator<Map<String, Object>> it = subject(spec.split(":")[0]).iterator(); it.hasNext(); ) {
                        if (ids.contains(text(it.next().get(key)))) {
                            it.remove();
                            n++;
                        }
                    }
                }
                vars.put("count", n);
                break;
            }
            case "toggle": {
                List<Map<String, Object>> found = filter(r, records, p, user);
                // flag=P:V: the param P says which way, V adds (one record kept) and any other value removes; not sent: a toggle
                String[] way = r.opt("flag", ":").split(":", 2);
                boolean on = way[0].isEmpty() || text(p.get(way[0])).isEmpty() ? found.isEmpty() : way[1].equals(text(p.get(way[0])));
                if (on && !found.isEmpty()) {
                    vars.put("status", 1);
                } else if (on) {
                    Map<String, Object> rec = fields(r, p);
                    // own=F: the id sent names the object toggled, kept under F; the record gets a key of its own
                    if (r.opt("own", null) != null) {
                        rec.put(r.opt("own", null), rec.remove(key));
                    }
                    add(r, records, from(r, p, rec), user, vars);
                    vars.put("status", 1);
                } else {
                    records.removeAll(found);
                    vars.put("status", 0);
                }
                // $count: the records of the object left, anyone's (a like count)
                Route anyone = new Route();
                anyone.options.putAll(r.options);
                anyone.options.remove("mine");
                vars.put("count", filter(anyone, records, p, user).size());
                break;
            }
            case "export": {
                // export: the records that the row's filters keep, written as CSV (a header of their fields, a line each)
                // to a file served at $url under file=NAME ($P: the param P); mail=SUBJECT keeps the mail (the params
                // and the rows it would attach under "rows") as a record of SUBJECT instead
                first(r, in, user, vars);
                List<Map<String, Object>> found = filter(r, records, p, user);
                List<Object> rows = new ArrayList<>();
                Set<String> cols = new LinkedHashSet<>();
                for (Map<String, Object> rec : found) {
                    rows.add(view(r.subject, rec));
                    cols.addAll(rec.keySet());
                }
                vars.put("count", rows.size());
                if (r.opt("mail", null) != null) {
                    Map<String, Object> mail = fields(r, p);
                    mail.remove(key);
                    mail.put("rows", rows);
                    Route kept = new Route();
                    kept.subject = r.opt("mail", null);
                    if (r.opt("mine", null) != null) {
                        kept.options.put("mine", r.opt("mine", null));
                    }
                    add(kept, subject(kept.subject), mail, user, vars);
                    break;
                }
                // table=F,...: the table that the first record's forms hold, in place of its fields
                boolean table = r.opt("table", null) != null;
                List<List<String>> lines = table ? table(r.opt("table", null), found) : new ArrayList<>();
                StringBuilder csv = new StringBuilder(table ? "" : String.join(",", cols) + "\r\n");
                for (Map<String, Object> rec : table ? Collections.<Map<String, Object>>emptyList() : found) {
                    List<String> line = new ArrayList<>();
                    for (String c : cols) {
                        line.add(text(rec.get(c)));
                    }
                    lines.add(line);
                }
                for (List<String> row : lines) {
                    List<String> line = new ArrayList<>();
                    for (String c : row) {
                        line.add("\"" + c.replace("\"", "\"\"") + "\"");
                    }
                    csv.append(String.join(",", line)).append("\r\n");
                }
                String name = r.opt("file", r.subject + ".csv");
                for (Map.Entry<String, Object> e : p.entrySet()) {
                    name = name.replace("$" + e.getKey(), text(e.getValue()));
                }
                try {
                    String path = "/files/" + (files.size() + 1) + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
                    // with a byte-order mark, as a spreadsheet opens UTF-8 text
                    files.put(path, ("\uFEFF" + csv).getBytes("UTF-8"));
                    fileTypes.put(path, "text/csv; charset=utf-8");
                    vars.put("url", url() + path);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                vars.put("name", name);
                break;
            }
            case "upload": {
                if (in.fileBytes == null) {
                    throw new Fail(CODE_FAIL, "没有文件");
                }
                String name = in.fileName == null || in.fileName.isEmpty() ? "file" : in.fileName;
                String path;
                try {
                    // at=path: kept where it was put (an object store's PUT of bucket/key)
                    path = "path".equals(r.opt("at", "")) ? in.path
                            : "/files/" + (files.size() + 1) + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                files.put(path, in.fileBytes);
                fileTypes.put(path, in.fileType);
                vars.put("url", url() + path);
                vars.put("name", name);
                vars.put("size", in.fileBytes.length);
                break;
            }
            default:
                signIn(r, in, user, vars);
        }
        adds(r, vars, user);
    }

    /** take=F,...:P (add with from=): the record copied from takes the param P from each of its amounts F (two places), e.g. a part claimed. */
    private void take(Route r, Map<String, Object> p) {
        String[] t = r.opt("take", "").split(":");
        String[] from = r.opt("from", "").split(":");
        Map<String, Object> source = t.length == 2 && from.length == 2 ? find(subject(from[0]), "id", p.get(from[1])) : null;
        for (String f : source == null ? new String[0] : t[0].split(",")) {
            java.math.BigDecimal have = new java.math.BigDecimal("0" + text(source.get(f)).trim());
            source.put(f, have.subtract(new java.math.BigDecimal("0" + text(p.get(t[1])).trim())).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        }
    }

    /**
     * adds=SUBJECT[:F]:JSON (add, save, update): the request also adds a SUBJECT record, the template filled with the operation's
     * values ($record, $id, $params.F, $user.F), when the row's when= holds for its record (a bill submitted makes its approval);
     * with F, one for each entry of the record's list F, $entry its fields (an approval for each approver); once=F,...: merged into
     * the SUBJECT record whose fields F hold the same values instead, if there is one (a package's device, however often saved);
     * merge: only that, none added when there is none (a mark on the account's own record, e.g. its invitation opened, read).
     */
    private void adds(Route r, Map<String, Object> vars, Map<String, Object> user) {
        String[] m = r.opt("adds", "").split(":", 2);
        String[] when = r.opt("when", ":").split(":", 2);
        Object rec = vars.get("record");
        if (m.length < 2 || !(rec instanceof Map) || !when[0].isEmpty() && !text(((Map<?, ?>) rec).get(when[0])).equals(when[1])) {
            return;
        }
        String[] each = m[1].startsWith("{") ? new String[]{"", m[1]} : m[1].split(":", 2);
        Object entries = each[0].isEmpty() ? Collections.singletonList(null) : ((Map<?, ?>) rec).get(each[0]);
        Route made = new Route();
        made.subject = m[0];
        for (Object entry : entries instanceof List ? (List<?>) entries : Collections.emptyList()) {
            Map<String, Object> values = new HashMap<>(vars);
            values.put("entry", entry);
            Map<String, Object> one = Json.cast(render(each[1], values));
            if (!once(r, m[0], one) && !r.options.containsKey("merge")) {
                add(made, subject(m[0]), one, user, new HashMap<String, Object>());
            }
        }
    }

    // ------------------------------------------------------------------ sign-in

    private void signIn(Route r, Incoming in, Map<String, Object> user, Map<String, Object> vars) {
        Map<String, Object> p = in.params;
        List<Map<String, Object>> users = subject(USERS);
        String account = first(p, "accountNo", "phone", "mobile", "tel");
        switch (r.op) {
            case "getCode": {
                String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
                codes.put(account == null ? "" : account, code);
                vars.put("code", code);
                break;
            }
            case "register": {
                if (account == null || account.isEmpty()) {
                    throw new Fail(CODE_FAIL, "请输入手机号");
                }
                if (find(users, "accountNo", account) != null) {
                    throw new Fail(CODE_FAIL, "该手机号已注册");
                }
                checkCode(account, p, false);
                Map<String, Object> rec = fields(r, p);
                rec.remove("code");
                rec.put("accountNo", account);
                add(r, users, rec, null, vars);
                signedIn(find(users, "id", text(vars.get("id"))), vars);
                break;
            }
            case "login": {
                Map<String, Object> rec = find(users, "accountNo", account);
                if (rec == null || !text(p.get("password")).equals(text(rec.get("password")))) {
                    throw new Fail(CODE_FAIL, "账号或密码错误");
                }
                signedIn(rec, vars);
                break;
            }
            case "loginByCode": {
                Map<String, Object> rec = find(users, "accountNo", account);
                if (rec == null) {
                    throw new Fail(CODE_FAIL, "该手机号未注册");
                }
                checkCode(account, p, true);
                signedIn(rec, vars);
                break;
            }
            case "thirdLogin": {
                String uniqueId = text(p.get("uniqueId"));
                Map<String, Object> rec = uniqueId.isEmpty() ? null : find(users, "uniqueId", uniqueId);
                if (rec == null) {
                    Map<String, Object> bind = new LinkedHashMap<>();
                    bind.put("toBind", "1");
                    bind.put("uniqueId", uniqueId);
                    vars.put("record", bind);
                } else {
                    signedIn(rec, vars);
                }
                break;
            }
            case "bind": {
                checkCode(account, p, true);
                Map<String, Object> rec = find(users, "accountNo", account);
                if (rec == null) {
                    Map<String, Object> fields = fields(r, p);
                    fields.remove("code");
                    fields.put("accountNo", account);
                    add(r, users, fields, null, vars);
                    rec = find(users, "id", text(vars.get("id")));
                } else {
                    rec.put("uniqueId", p.get("uniqueId"));
                }
                signedIn(rec, vars);
                break;
            }
            case "logout":
                if (user != null) {
                    user.remove("token");
                }
                break;
            case "me":
                vars.put("record", view(USERS, signedUser(user)));
                break;
            case "updateMe":
                merge(r, signedUser(user), p);
                vars.put("record", view(USERS, user));
                break;
            case "changeAccount": {
                // the signed-in account takes the number sent (accountNo), free and with the code issued for it, its password confirmed
                Map<String, Object> me = signedUser(user);
                if (find(users, "accountNo", account) != null) {
                    throw new Fail(CODE_FAIL, "该手机号已注册");
                }
                checkCode(account, p, true);
                if (!text(p.get("password")).equals(text(me.get("password")))) {
                    throw new Fail(CODE_FAIL, "密码错误");
                }
                me.put("accountNo", account);
                vars.put("record", view(USERS, me));
                break;
            }
            case "resetPassword": {
                Map<String, Object> rec = find(users, "accountNo", account);
                if (rec == null) {
                    throw new Fail(CODE_FAIL, "该手机号未注册");
                }
                checkCode(account, p, true);
                rec.put("password", p.get("password"));
                break;
            }
            case "changePassword":
                if (!text(p.get("password")).equals(text(signedUser(user).get("password")))) {
                    throw new Fail(CODE_FAIL, "原密码错误");
                }
                user.put("password", p.get("newPassword"));
                break;
            default:
                throw new IllegalArgumentException("unknown operation in the table: " + r.op);
        }
    }

    private static Map<String, Object> signedUser(Map<String, Object> user) {
        if (user == null) {
            throw new Fail(CODE_TOKEN_FAIL, "登录信息已失效，请重新登录");
        }
        return user;
    }

    /** A code that is sent must be the one issued for the number; required only where asked. */
    private void checkCode(String account, Map<String, Object> p, boolean required) {
        String sent = text(p.get("code"));
        if (sent.isEmpty() && !required) {
            return;
        }
        String issued = codes.get(account == null ? "" : account);
        if (issued == null || !issued.equals(sent)) {
            throw new Fail(CODE_FAIL, "验证码错误");
        }
    }

    private void signedIn(Map<String, Object> rec, Map<String, Object> vars) {
        String token = "tk" + UUID.randomUUID().toString().replace("-", "");
        rec.put("token", token);
        vars.put("token", token);
        vars.put("record", view(USERS, rec));
        vars.put("id", rec.get("id"));
        vars.put("user", view(USERS, rec));
    }

    /** The account whose token the request carries (in a header or in its data), or null. */
    private Map<String, Object> currentUser(Incoming in) {
        String token = in.token;
        if (token == null || token.isEmpty()) {
            return null;
        }
        return find(subject(USERS), "token", token);
    }

    // ------------------------------------------------------------------ records

    private List<Map<String, Object>> subject(String name) {
        List<Map<String, Object>> list = store.get(name);
        if (list == null) {
            list = new ArrayList<>();
            store.put(name, list);
        }
        return list;
    }

    /** also=SUBJECT,... (delete with clear): the records of SUBJECT that the row's filters keep go too (a device and its table). */
    private void alsoClear(Route r, Map<String, Object> p, Map<String, Object> user) {
        for (String spec : r.opt("also", "").isEmpty() ? new String[0] : r.opt("also", "").split(",")) {
            List<Map<String, Object>> other = subject(spec.split(":")[0]);
            other.removeAll(filter(r, other, p, user));
        }
    }

    /**
     * table=F,... (export): the first record found is written as the table its forms F hold, not as its fields: a form's
     * "cells" are its rows (the first the header: the parameters' column, then a model each; a parameter's row: its
     * specName, then each model's specValue); a form's "rows" (a model each, with its "cells") are turned into a row per
     * parameter (specName), a column per model in their order.
     */
    private static List<List<String>> table(String spec, List<Map<String, Object>> found) {
        List<List<String>> out = new ArrayList<>();
        for (String f : spec.split(",")) {
            Object form = found.isEmpty() ? null : found.get(0).get(f);
            Map<?, ?> m = form instanceof Map ? (Map<?, ?>) form : Collections.emptyMap();
            for (Object row : m.get("cells") instanceof List ? (List<?>) m.get("cells") : Collections.emptyList()) {
                List<String> line = new ArrayList<>();
                for (Object cell : row instanceof List ? (List<?>) row : Collections.emptyList()) {
                    Map<?, ?> c = cell instanceof Map ? (Map<?, ?>) cell : Collections.emptyMap();
                    line.add(text(c.get(out.isEmpty() || line.isEmpty() ? "specName" : "specValue")));
                }
                out.add(line);
            }
            Map<String, List<String>> params = new LinkedHashMap<>();
            List<?> models = m.get("rows") instanceof List ? (List<?>) m.get("rows") : Collections.emptyList();
            for (int i = 0; i < models.size(); i++) {
                Object cells = models.get(i) instanceof Map ? ((Map<?, ?>) models.get(i)).get("cells") : null;
                for (Object cell : cells instanceof List ? (List<?>) cells : Collections.emptyList()) {
                    Map<?, ?> c = cell instanceof Map ? (Map<?, ?>) cell : Collections.emptyMap();
                    List<String> line = params.computeIfAbsent(text(c.get("specName")), k -> new ArrayList<>(Collections.singletonList(k)));
                    while (line.size() <= i) {
                        line.add("");
                    }
                    line.add(text(c.get("specValue")));
                }
            }
            out.addAll(params.values());
        }
        return out;
    }

    /** else=SUBJECT (list, also=): the filters keep none (an account that has kept none of its own), SUBJECT's records, the defaults. */
    private List<Map<String, Object>> orElse(Route r, List<Map<String, Object>> kept) {
        return kept.isEmpty() && r.opt("else", null) != null ? new ArrayList<>(subject(r.opt("else", null))) : kept;
    }

    /** first=OP (export): the operation OP runs on the request before the export (a table saved, then exported). */
    private void first(Route r, Incoming in, Map<String, Object> user, Map<String, Object> vars) {
        if (r.opt("first", null) != null) {
            Route pre = new Route();
            pre.subject = r.subject;
            pre.op = r.opt("first", null);
            pre.options.putAll(r.options);
            pre.options.remove("first");
            operate(pre, in, user, vars);
        }
    }

    /** The request's own values, less the common header fields. */
    // from=SUBJECT:P (add, toggle): the new record starts as a copy of the SUBJECT record that param P names, less its id
    private Map<String, Object> from(Route r, Map<String, Object> p, Map<String, Object> rec) {
        String[] from = r.opt("from", "").split(":");
        Map<String, Object> base = from.length == 2 ? find(subject(from[0]), "id", p.get(from[1])) : null;
        if (base == null) {
            return rec;
        }
        base = view(from[0], base);
        base.remove("id");
        base.putAll(rec);
        return base;
    }

    private static Map<String, Object> fields(Route r, Map<String, Object> p) {
        Map<String, Object> rec = copy(p);
        // keep=F,...: header fields that this row's params carry as the record's own when not empty (a device record's deviceId)
        List<String> keep = Arrays.asList(r.opt("keep", "").split(","));
        for (String k : COMMON_KEYS) {
            if (!k.equals(r.opt("key", "id")) && (!keep.contains(k) || text(rec.get(k)).isEmpty())) {
                rec.remove(k);
            }
        }
        return rec;
    }

    private void add(Route r, List<Map<String, Object>> records, Map<String, Object> rec, Map<String, Object> user,
                     Map<String, Object> vars) {
        String key = r.opt("key", "id");
        if (text(rec.get(key)).isEmpty() || find(records, key, text(rec.get(key))) != null) {
            long max = 0;
            for (Map<String, Object> o : records) {
                try {
                    max = Math.max(max, Long.parseLong(text(o.get(key))));
                } catch (NumberFormatException ignored) {
                    // ids that are not numbers take no part in the numbering
                }
            }
            rec.put(key, max + 1);
        }
        if (r.opt("mine", null) != null && user != null) {
            // mine=F[:G],F2:G2...: further pairs are the account's fields written beside it (its name beside its id)
            for (String pair : r.opt("mine", "").split(",")) {
                String[] m = pair.split(":", 2);
                rec.put(m[0], user.get(m.length > 1 ? m[1] : "id"));
            }
        }
        for (String name : r.opt("id", "").split(",")) {
            if (!name.isEmpty() && !name.equals(key)) {
                rec.remove(name);
            }
        }
        set(r, rec);
        times(r, rec);
        has(r, rec);
        String init = r.opt("init", null);
        if (init != null) {
            for (Map.Entry<String, Object> e : Json.<Map<String, Object>>cast(Json.parse(init)).entrySet()) {
                rec.putIfAbsent(e.getKey(), e.getValue());
            }
        }
        records.add(rec);
        vars.put("record", view(r.subject, rec));
        vars.put("id", rec.get(key));
    }

    /**
     * log=SUBJECT[:F=V&...][:JSON] (add, update, save): a copy of the record written is also added to SUBJECT (a step kept, a
     * version in a record's history, a day signed; V: $G its field G, $now the time, $now.FORMAT the time so; JSON's fields added);
     * once=F,...: the SUBJECT record whose fields F hold the copy's takes it in place of a new one (a draft record per article).
     */
    private void log(Route r, Object written) {
        String spec = r.opt("log", null);
        if (spec == null || !(written instanceof Map)) {
            return;
        }
        String[] sp = spec.split(":", 2);
        String rest = sp.length > 1 ? sp[1] : "";
        int at = rest.startsWith("{") ? 0 : rest.contains(":{") ? rest.indexOf(":{") + 1 : rest.length();
        String pairs = at == rest.length() ? rest : rest.substring(0, Math.max(0, at - 1));
        Map<String, Object> w = Json.cast(written);
        Map<String, Object> rec = new LinkedHashMap<>(w);
        rec.remove("id");
        if (at < rest.length()) {
            rec.putAll(Json.<Map<String, Object>>cast(Json.parse(rest.substring(at))));
        }
        for (String pair : pairs.isEmpty() ? new String[0] : pairs.split("&")) {
            String[] fv = pair.split("=", 2);
            String v = fv.length > 1 ? fv[1] : "";
            rec.put(fv[0], v.equals("$now") ? now("yyyy-MM-dd HH:mm:ss")
                    : v.startsWith("$now.") ? now(v.substring(5))
                    : v.startsWith("$") ? w.get(v.substring(1)) : v);
        }
        if (once(r, sp[0], rec)) {
            return;
        }
        Route kept = new Route();
        kept.subject = sp[0];
        add(kept, subject(sp[0]), rec, null, new HashMap<>());
    }

    /**
     * once=F,... (with adds= or log=): the record kept in SUBJECT is merged into the SUBJECT record whose fields F hold the same
     * values, when there is one, in place of a new one (a package's device however often its table is saved, a draft's entry in
     * the box); true when merged.
     */
    private boolean once(Route r, String subject, Map<String, Object> rec) {
        for (Map<String, Object> o : r.opt("once", "").isEmpty() ? Collections.<Map<String, Object>>emptyList() : subject(subject)) {
            boolean same = true;
            for (String f : r.opt("once", "").split(",")) {
                same &= text(o.get(f)).equals(text(rec.get(f)));
            }
            if (same) {
                Map<String, Object> values = new LinkedHashMap<>(rec);
                values.remove("id");
                o.putAll(values);
                return true;
            }
        }
        return false;
    }

    /**
     * make=P:SUBJECT:F[:FROM][:JSON] (add, update, save): each entry of the list param P (an array, or a comma list of ids) is also kept
     * as a SUBJECT record of its own: a copy of the FROM record that the entry's id names (FROM SUBJECT2, or SUBJECT2.L: an entry
     * of the list L of its records), the entry's own fields, JSON's (a shape: $entry, $user, $now...) and F the record's key,
     * e.g. a sheet's goods lines made with it, an order's evaluation kept as its goods' reviews; a save with clear replaces the
     * SUBJECT records that the row's filters keep (a device's models).
     */
    private void make(Route r, Map<String, Object> p, Object key, Map<String, Object> vars) {
        String[] a = r.opt("make", "").split(":", 4);
        if (a.length < 3) {
            return;
        }
        String rest = a.length > 3 ? a[3] : "";
        String from = rest.startsWith("{") ? "" : rest.split(":", 2)[0];
        String json = rest.startsWith("{") ? rest : rest.contains(":") ? rest.split(":", 2)[1] : "";
        Object entries = p.get(a[0]) instanceof String ? Incoming.tryParse((String) p.get(a[0])) : p.get(a[0]);
        for (Object e : entries instanceof List ? (List<?>) entries : idList(p.get(a[0]))) {
            Object id = e instanceof Map ? ((Map<?, ?>) e).get("id") : e;
            Map<String, Object> rec = new LinkedHashMap<>();
            String[] sl = from.split("\\.", 2);
            for (Map<String, Object> o : from.isEmpty() ? Collections.<Map<String, Object>>emptyList() : subject(sl[0])) {
                for (Object x : sl.length == 1 ? Collections.singletonList(o) : o.get(sl[1]) instanceof List ? (List<?>) o.get(sl[1]) : Collections.emptyList()) {
                    if (x instanceof Map && text(((Map<?, ?>) x).get("id")).equals(text(id))) {
                        rec.putAll(Json.<Map<String, Object>>cast(Json.parse(Json.write(x))));
                    }
                }
            }
            if (e instanceof Map) {
                rec.putAll(Json.<Map<String, Object>>cast(e));
            }
            rec.remove("id");
            Map<String, Object> v = new LinkedHashMap<>(vars);
            v.put("entry", e);
            v.put("now", now("yyyy-MM-dd HH:mm:ss"));
            if (!json.isEmpty()) {
                rec.putAll(Json.<Map<String, Object>>cast(render(json, v)));
            }
            rec.put(a[2], key);
            Route kept = new Route();
            kept.subject = a[1];
            add(kept, subject(a[1]), rec, null, new LinkedHashMap<String, Object>());
        }
    }

    /**
     * with=SUBJECT:FIELD:KEY[:COUNT],...: SHOWN's FIELD holds the SUBJECT records whose KEY is ID (COUNT: how many);
     * each further spec does the same for each of those records, by its id (departments, each with its members).
     */
    private void hold(Map<String, Object> shown, Object id, String[] with, int at, Map<String, Object> p) {
        String[] w = with[at].split(":");
        // KEY&G=P...: of those, only the ones whose G is the value param P sends (e.g. the days of the month asked)
        String[] kc = w[2].split("&");
        List<Object> held = new ArrayList<>();
        // KEY=H: the SUBJECT records whose KEY is the answered record's field H (the record a goods names by its modelId)
        String[] kh = kc[0].split("=", 2);
        Object want = kh.length > 1 ? shown.get(kh[1]) : id;
        for (Map<String, Object> o : subject(w[0])) {
            boolean hit = text(o.get(kh[0])).equals(text(want));
            for (int i = 1; i < kc.length; i++) {
                String[] gp = kc[i].split("=", 2);
                hit &= text(o.get(gp[0])).equals(text(p.get(gp[1])));
            }
            if (hit) {
                Map<String, Object> v = view(w[0], o);
                if (at + 1 < with.length) {
                    hold(v, o.get("id"), with, at + 1, p);
                }
                held.add(v);
            }
        }
        if (".".equals(w[1])) {
            // FIELD .: the answered record takes the first one's fields that it does not hold itself
            for (Object o : held.subList(0, Math.min(1, held.size()))) {
                for (Map.Entry<String, Object> e : Json.<Map<String, Object>>cast(o).entrySet()) {
                    shown.putIfAbsent(e.getKey(), e.getValue());
                }
            }
        } else if (w[1].length() > 1 && w[1].endsWith(".")) {
            // FIELD F. : F holds the first one itself, not a list (the one record that an id names)
            if (!held.isEmpty()) {
                shown.put(w[1].substring(0, w[1].length() - 1), held.get(0));
            }
        } else {
            shown.put(w[1], held);
        }
        if (w.length > 3) {
            shown.put(w[3], String.valueOf(held.size()));
        }
    }

    /**
     * region=F: a record that names its county only by its id F (an address as saved) is answered
     * with the province, city and county that hold it ({id, name}), from the province records and
     * their cityList and countyList, as a saved address is read back.
     */
    private void region(Map<String, Object> shown, String field) {
        if (field.isEmpty() || shown.get("county") != null || text(shown.get(field)).isEmpty()) {
            return;
        }
        for (Map<String, Object> province : subject("province")) {
            for (Object city : province.get("cityList") instanceof List ? (List<?>) province.get("cityList") : Collections.emptyList()) {
                Object counties = Json.<Map<String, Object>>cast(city).get("countyList");
                for (Object county : counties instanceof List ? (List<?>) counties : Collections.emptyList()) {
                    if (text(Json.<Map<String, Object>>cast(county).get("id")).equals(text(shown.get(field)))) {
                        shown.put("province", named(province));
                        shown.put("city", named(Json.cast(city)));
                        shown.put("county", named(Json.cast(county)));
                        return;
                    }
                }
            }
        }
    }

    private static Map<String, Object> named(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.get("id"));
        m.put("name", o.get("name"));
        return m;
    }

    /**
     * state=F:SUBJECT.G[=H][:C=V&...][:ON/OFF],... : the answered record's F is ON ("1") when the signed-in account
     * holds a SUBJECT record (its userId the account's id) whose G is the record's H (default its key) and whose fields
     * C hold V ($K: the record's field K), else OFF ("0"). tally=F:SUBJECT.G[=H][:C=V&...],... : F is how many SUBJECT
     * records, anyone's, those are. F.G names the field G of the record's object F.
     */
    private void states(Route r, Object target, Map<String, Object> user) {
        if (!(target instanceof Map) || Json.<Map<String, Object>>cast(target).isEmpty()) {
            return;
        }
        Map<String, Object> rec = Json.cast(target);
        for (String kind : new String[]{"state", "tally"}) {
            for (String spec : r.opt(kind, "").isEmpty() ? new String[0] : r.opt(kind, "").split(",")) {
                String[] a = spec.split(":");
                // F.G where F is a list: G of each of its entries, by the entry's own key (e.g. a tree's sub-classes)
                String[] in = a[0].split("\\.", 2);
                if (in.length > 1 && rec.get(in[0]) instanceof List) {
                    Route each = new Route();
                    each.options.put(kind, spec.substring(in[0].length() + 1));
                    for (Object e : Json.<List<Object>>cast(rec.get(in[0]))) {
                        states(each, e, user);
                    }
                    continue;
                }
                String[] sg = a[1].split("\\.", 2);
                if (sg[0].startsWith("$")) {
                    // SUBJECT $K: the subject that the record's field K names (a module's favourites, kept apart); none named: as stored
                    sg[0] = text(rec.get(sg[0].substring(1)));
                    if (sg[0].isEmpty()) {
                        continue;
                    }
                }
                String[] gh = sg[1].split("=", 2);
                // H $user: the signed-in account's id (G=userId: all of its records)
                Object mineKey = gh.length > 1 && "$user".equals(gh[1]) ? (user == null ? null : user.get("id"))
                        : rec.get(gh.length > 1 ? gh[1] : r.opt("key", "id"));
                String[] onOff = {"1", "0"};
                // an ON/OFF part on tally=: ON when anyone's records are found, else OFF (a yes/no over all records)
                boolean said = false;
                String cond = "";
                String plus = null;
                String every = null;
                for (int i = 2; i < a.length; i++) {
                    if (a[i].startsWith("+")) {
                        plus = a[i].substring(1);
                    } else if (a[i].equals("#")) {
                        // #: how many of them (on state=: of mine, e.g. a badge of my unread ones)
                        plus = "";
                    } else if (a[i].startsWith("*")) {
                        // *V (tally): a record whose H is V, the choice of all, counts every SUBJECT record (a picker's 全部)
                        every = a[i].substring(1);
                    } else if (a[i].contains("=")) {
                        cond = a[i];
                    } else if (a[i].contains("/")) {
                        onOff = a[i].split("/", 2);
                        said = true;
                    }
                }
                int n = 0;
                // else=SUBJECT2 (state): an account that holds none of SUBJECT's records holds SUBJECT2's, the defaults
                boolean defaults = "state".equals(kind) && r.opt("else", null) != null;
                for (Map<String, Object> o : subject(sg[0])) {
                    defaults &= user == null || !text(user.get("id")).equals(text(o.get("userId")));
                }
                for (Map<String, Object> o : defaults ? subject(r.opt("else", null)) : subject(sg[0])) {
                    // G a list of the SUBJECT record (L.K: its entries' K): any of its entries, e.g. the labels of a post
                    // * alone (tally): every SUBJECT record counts, whatever the record's H (how many there are in all)
                    boolean hit = "".equals(every) || !text(mineKey).isEmpty() && (text(mineKey).equals(every) || (gh[0].endsWith("[]") ? holdsId(o.get(gh[0].substring(0, gh[0].length() - 2)), mineKey)
                            : through(o, gh[0]).contains(text(mineKey))))
                            && ("tally".equals(kind) || defaults || user != null && text(user.get("id")).equals(text(o.get("userId"))));
                    for (String cv : cond.isEmpty() ? new String[0] : cond.split("&")) {
                        String[] c = cv.split("=", 2);
                        // $now.FORMAT: the time now so (today's records)
                        // $K a list of the record: one of its entries (the feedback on the models of a device's table)
                        String want = c[1].startsWith("$now.") ? now(c[1].substring(5))
                                : c[1].startsWith("$") ? text(rec.get(c[1].substring(1))) : c[1];
                        // V (or the record's $K) "!W": any other than W ("!": not empty), as a list's where= keeps them
                        hit &= c[1].startsWith("$") && rec.get(c[1].substring(1)) instanceof List
                                ? idList(rec.get(c[1].substring(1))).contains(text(o.get(c[0])))
                                // "@PATTERN": beginning with the time now so, as in $list[...] (this year's: @yyyy)
                                : holds(text(o.get(c[0])), want);
                    }
                    n += hit ? weight(o, plus) : 0;
                }
                String[] at = a[0].split("\\.", 2);
                Map<String, Object> into = at.length > 1 && rec.get(at[0]) instanceof Map ? Json.<Map<String, Object>>cast(rec.get(at[0])) : rec;
                String shown = n > 0 ? onOff[0] : onOff[1];
                into.put(at[at.length - 1], "tally".equals(kind) && !said || plus != null ? (Object) n : shown.startsWith("$") ? rec.get(shown.substring(1)) : shown);
            }
        }
        nested(r, rec, user);
    }

    /** rank=F:G (list, detail, first): the record's F is its place (1 the first) among the subject's records by their numbers G, highest first. */
    private void rank(Route r, Object target) {
        String[] fg = r.opt("rank", "").split(":", 2);
        if (fg.length < 2 || !(target instanceof Map) || Json.<Map<String, Object>>cast(target).isEmpty()) {
            return;
        }
        double mine = number(Json.<Map<String, Object>>cast(target).get(fg[1]));
        int above = 0;
        for (Map<String, Object> o : subject(r.subject)) {
            above += number(o.get(fg[1])) > mine ? 1 : 0;
        }
        Json.<Map<String, Object>>cast(target).put(fg[0], String.valueOf(above + 1));
    }

    private static final Pattern DATE = Pattern.compile("(\\d{4})[-/.](\\d{1,2})[-/.](\\d{1,2})(?:[ T](\\d{1,2}):(\\d{2})(?::(\\d{2}))?)?");

    /** A field's number (0 when it holds none), as rank= and sort= read them; a date (yyyy-MM-dd[ HH:mm[:ss]]) counts as its time. */
    private static double number(Object v) {
        try {
            return Double.parseDouble(text(v).trim());
        } catch (NumberFormatException e) {
            Matcher d = DATE.matcher(text(v).trim());
            if (!d.lookingAt()) {
                return 0;
            }
            double n = 0;
            for (int i = 1; i <= 6; i++) {
                n = n * 100 + (d.group(i) == null ? 0 : Integer.parseInt(d.group(i)));
            }
            return n;
        }
    }

    /**
     * sortby=P:V=KEYS|V=KEYS...;Q:... (list): when the param P holds V, the records are answered in the order of KEYS (sort='s keys,
     * after the row's own sort=, which stays first, e.g. pinned ones), the order that the user picks; `turn=P:V,...` turns those
     * keys' directions when the param P holds one of V (an ascending/descending toggle). P not sent, or another V: the row's order.
     */
    private static Route ordered(Route r, Map<String, Object> p) {
        List<String> keys = new ArrayList<>();
        for (String spec : r.opt("sortby", "").isEmpty() ? new String[0] : r.opt("sortby", "").split(";")) {
            String[] pv = spec.split(":", 2);
            for (String choice : pv[1].split("\\|")) {
                String[] vk = choice.split("=", 2);
                if (p.get(pv[0]) != null && text(p.get(pv[0])).equals(vk[0])) {
                    keys.addAll(Arrays.asList(vk[1].split(",")));
                }
            }
        }
        if (keys.isEmpty()) {
            return r;
        }
        String[] turn = r.opt("turn", ":").split(":", 2);
        if (p.get(turn[0]) != null && Arrays.asList(turn[1].split(",")).contains(text(p.get(turn[0])))) {
            keys.replaceAll(k -> k.startsWith("-") ? k.substring(1) : "-" + k);
        }
        Route out = new Route();
        out.subject = r.subject;
        out.options.putAll(r.options);
        out.options.put("sort", (r.opt("sort", null) == null ? "" : r.opt("sort", null) + ",") + String.join(",", keys));
        return out;
    }

    /** The place of an entry at index i moved n places up (negative: down): before the entry n places up, or after the one n places down. */
    private static double moved(int i, double n) {
        return i - n - 0.5 * Math.signum(n);
    }

    /** state=/tally= SUBJECT.G>SUBJECT2.K: the K of the SUBJECT2 records whose key is the record's G (a detail under its project's state). */
    private List<String> through(Map<String, Object> o, String g) {
        String[] via = g.split(">", 2);
        if (via.length < 2) {
            return values(o, g);
        }
        String[] sk = via[1].split("\\.", 2);
        List<String> ids = values(o, via[0]);
        List<String> out = new ArrayList<>();
        for (Map<String, Object> r2 : subject(sk[0])) {
            if (ids.contains(text(r2.get("id")))) {
                out.addAll(values(r2, sk.length > 1 ? sk[1] : "id"));
            }
        }
        return out;
    }

    /** state=/tally= SUBJECT.G[]: the SUBJECT record's G, a list or a comma list, holds the key (a topic's classes). */
    private static boolean holdsId(Object list, Object key) {
        return idList(list).contains(text(key));
    }

    /** sort=F,... (list): the records answered in the order of their numbers F, after state=/tally= (-F: highest first; F.G: a field of F). */
    private static void sorted(Route r, Object list) {
        if (r.opt("sort", null) == null || !(list instanceof List)) {
            return;
        }
        String[] keys = r.opt("sort", null).split(",");
        // nest=F: the lists F that the records hold are sorted so too, at any depth (a menu's sections moved within their group)
        for (Object o : r.opt("nest", null) == null ? Collections.emptyList() : (List<?>) list) {
            if (o instanceof Map && ((Map<?, ?>) o).get(r.opt("nest", null)) instanceof List) {
                sorted(r, ((Map<?, ?>) o).get(r.opt("nest", null)));
            }
        }
        for (int i = keys.length - 1; i >= 0; i--) {
            String f = keys[i];
            if (f.startsWith("^")) {
                // ^F: each record F places up from where it stands (negative: down), e.g. my moves of a menu item kept as steps
                List<Object> l = Json.cast(list);
                Map<Object, Double> place = new java.util.IdentityHashMap<>();
                for (int j = 0; j < l.size(); j++) {
                    Object v = l.get(j) instanceof Map ? field(Json.<Map<String, Object>>cast(l.get(j)), f.substring(1)) : null;
                    place.put(l.get(j), moved(j, number(v)));
                }
                l.sort(java.util.Comparator.comparingDouble(place::get));
                continue;
            }
            if (f.replace("-", "").startsWith("~")) {
                // ~F: by the text of F, A before Z whatever the case (a name's first letters); -~F: Z first
                java.util.Comparator<Object> byText = java.util.Comparator.comparing(o -> text(o instanceof Map
                        ? field(Json.<Map<String, Object>>cast(o), f.replace("-", "").substring(1)) : null).toLowerCase());
                Json.<List<Object>>cast(list).sort(f.startsWith("-") ? byText.reversed() : byText);
                continue;
            }
            // stable sorts from the last key to the first: the first key decides, the later ones break its ties
            Json.<List<Object>>cast(list).sort(java.util.Comparator.comparingDouble(o -> {
                Object v = o instanceof Map ? field(Json.<Map<String, Object>>cast(o), f.replace("-", "")) : null;
                return (f.startsWith("-") ? -1 : 1) * number(v);
            }));
        }
    }

    /** state=/tally=...:+S : a record found counts its number S (a sum of their replies, my steps) in place of one. */
    private static int weight(Map<String, Object> o, String plus) {
        try {
            // +N, a number: each record found counts N (state=...:+1: how many of the account's own records)
            return plus == null || plus.isEmpty() ? 1 : plus.matches("\\d+") ? Integer.parseInt(plus) : (int) Double.parseDouble(text(o.get(plus)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** nest=F (with state=/tally=): the records held in a record's list F, at any depth (a tree's children), are worked out too. */
    private void nested(Route r, Map<String, Object> rec, Map<String, Object> user) {
        Object held = r.opt("nest", null) == null ? null : rec.get(r.opt("nest", null));
        for (Object o : held instanceof List ? (List<?>) held : Collections.emptyList()) {
            states(r, o, user);
        }
    }

    /** sort= (list): all the records found, before paging, with their state=/tally= worked out, in the sort's order. */
    private List<Map<String, Object>> sorted(Route r, List<Map<String, Object>> found, Map<String, Object> user) {
        if (r.opt("sort", null) == null) {
            return found;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : found) {
            Map<String, Object> v = view(r.subject, rec);
            states(r, v, user);
            out.add(v);
        }
        sorted(r, out);
        return out;
    }

    // move (update): the record updated goes to the end of its subject's records, so with each= they take the order of the list sent
    private static void move(Route r, List<Map<String, Object>> records, Map<String, Object> rec) {
        if (r.options.containsKey("move")) {
            records.remove(rec);
            records.add(rec);
        }
    }

    // calc=V:A*B,... : $V is worked out from two numbers (a $var such as $params.P or $record.F, or a figure; + - * /), in order
    private static void calc(Route r, Map<String, Object> vars) {
        for (String spec : r.opt("calc", "").isEmpty() ? new String[0] : r.opt("calc", "").split(",")) {
            String[] vx = spec.split(":", 2);
            Matcher m = Pattern.compile("(.+?)([-+*/])(.+)").matcher(vx[1]);
            if (!m.matches()) {
                continue;
            }
            double[] n = new double[2];
            for (int i = 0; i < 2; i++) {
                String o = m.group(i * 2 + 1);
                try {
                    // $total[F=V,...] (any shape value with a filter): how many of the answered records hold those values
                    n[i] = Double.parseDouble(o.startsWith("$") && o.contains("[") ? text(render(o, vars))
                            : o.startsWith("$") ? text(var(vars, o.substring(1))) : o);
                } catch (NumberFormatException e) {
                    n[i] = 0;
                }
            }
            char op = m.group(2).charAt(0);
            double v = op == '+' ? n[0] + n[1] : op == '-' ? n[0] - n[1] : op == '*' ? n[0] * n[1] : n[1] == 0 ? 0 : n[0] / n[1];
            java.math.BigDecimal d = java.math.BigDecimal.valueOf(v).setScale(2, java.math.RoundingMode.HALF_UP);
            vars.put(vx[0], d.signum() == 0 || d.stripTrailingZeros().scale() <= 0 ? d.toBigInteger().toString() : d.toPlainString());
        }
    }

    /** charge=F:G: the record's F (an update's record, an add's params) is taken from the signed-in account's G; when that is short nothing changes. */
    private static void charge(Route r, Map<String, Object> rec, Map<String, Object> user) {
        String[] charge = r.opt("charge", "").split(":");
        if (charge.length == 2) {
            double cost = Double.parseDouble("0" + text(rec.get(charge[0])));
            double have = user == null ? 0 : Double.parseDouble("0" + text(user.get(charge[1])));
            if (user == null || have < cost) {
                throw new Fail(CODE_FAIL, "余额不足");
            }
            user.put(charge[1], text((long) (have - cost)));
        }
    }

    /** stamp=P:FORMAT: a time param P sent in milliseconds is read as its date in FORMAT (e.g. the month a calendar asks). */
    private static void stamp(Route r, Map<String, Object> p) {
        String[] pf = r.opt("stamp", "").split(":", 2);
        if (pf.length == 2 && text(p.get(pf[0])).matches("\\d+")) {
            p.put(pf[0], new SimpleDateFormat(pf[1], Locale.US).format(new Date(Long.parseLong(text(p.get(pf[0]))))));
        }
    }

    /** The time of the request in FORMAT ($now, $now.FORMAT). */
    private static String now(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    /** mine=F[:G]: the record's field F holds the signed-in account's field G (its id when no G is named). */
    private static String mineField(Route r) {
        return r.opt("mine", "").split(",")[0].split(":", 2)[0];
    }

    /** mine=F|G (list): the record is the account's when any of its fields F, G holds the account's value (a letter from it or to it). */
    private static boolean eitherIs(Map<String, Object> rec, String fields, String value) {
        for (String f : fields.split("\\|")) {
            if (value.equals(text(rec.get(f)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * seen=F:V[:C=W&...] (list): each record that the page answers, whose fields C hold W ($user: the signed-in account's id;
     * !W: any other, !$user: not the account's), takes V in its F once answered, e.g. the letters to me that opening their list marks read.
     */
    private static void seen(Route r, Map<String, Object> rec, Map<String, Object> user) {
        String[] a = r.opt("seen", "").split(":", 3);
        if (a.length < 2) {
            return;
        }
        for (String cv : a.length > 2 ? a[2].split("&") : new String[0]) {
            String[] c = cv.split("=", 2);
            String want = c.length < 2 ? "" : c[1];
            // $user / !$user: the signed-in account's id / any other (the letters to me, the replies that are not mine)
            if (want.matches("!?\\$user")) {
                want = user == null ? null : want.replace("$user", text(user.get("id")));
            }
            if (want == null || !holds(text(rec.get(c[0])), want)) {
                return;
            }
        }
        rec.put(a[0], a[1]);
    }

    private static Object mineValue(Route r, Map<String, Object> user) {
        String[] m = r.opt("mine", "").split(",")[0].split(":", 2);
        return user.get(m.length > 1 ? m[1] : "id");
    }

    private static void merge(Route r, Map<String, Object> rec, Map<String, Object> p) {
        String key = r.opt("key", "id");
        List<String> ids = Arrays.asList(r.opt("id", key).split(","));
        for (Map.Entry<String, Object> e : fields(r, p).entrySet()) {
            // fill: a step's update leaves the fields whose params it sends empty as they were
            if (!e.getKey().equals(key) && !ids.contains(e.getKey()) && !(r.options.containsKey("fill") && text(e.getValue()).isEmpty())) {
                rec.put(e.getKey(), e.getValue());
            }
        }
        set(r, rec);
        times(r, rec);
        has(r, rec);
    }

    /** A record's field F, or F.G: the field G of its object F (set=F:$G.K, times=). */
    private static Object field(Map<String, Object> rec, String f) {
        String[] at = f.split("\\.", 2);
        return at.length > 1 && rec.get(at[0]) instanceof Map ? ((Map<?, ?>) rec.get(at[0])).get(at[1]) : rec.get(f);
    }

    /**
     * times=F:G[*H],... (add, update, save): the record's F is worked out as its number G times its number H (G.K: the field K
     * of its object G); when G is L.K and L is a list of the record, the sum of that over L's entries (L.K*L.J), e.g. a cart
     * item's total after its amount changes, an order's count and amount of its goods.
     */
    private static void times(Route r, Map<String, Object> rec) {
        for (String spec : r.opt("times", "").isEmpty() ? new String[0] : r.opt("times", "").split(",")) {
            String[] f = spec.split(":", 2);
            String[] xy = f[1].split("\\*");
            String list = xy[0].split("\\.")[0];
            boolean each = rec.get(list) instanceof List;
            double n = 0;
            for (Object e : each ? (List<?>) rec.get(list) : Collections.singletonList(rec)) {
                double m = 1;
                for (String x : xy) {
                    Object v = !each ? field(rec, x) : e instanceof Map ? ((Map<?, ?>) e).get(x.substring(list.length() + 1)) : null;
                    m *= Double.parseDouble("0" + text(v).trim());
                }
                n += m;
            }
            rec.put(f[0], n == Math.rint(n) ? String.valueOf((long) n) : String.valueOf(n));
        }
    }

    /**
     * has=F:L.K=V,... (add, update, save): the record's F is "1" when an entry of its list L holds V in K, else "0", e.g. a
     * patrol sheet abnormal when one of its check items is.
     */
    private static void has(Route r, Map<String, Object> rec) {
        for (String spec : r.opt("has", "").isEmpty() ? new String[0] : r.opt("has", "").split(",")) {
            String[] f = spec.split(":", 2);
            String[] lkv = f[1].split("[.=]", 3);
            int n = 0;
            for (Object e : rec.get(lkv[0]) instanceof List ? (List<?>) rec.get(lkv[0]) : Collections.emptyList()) {
                n += e instanceof Map && text(((Map<?, ?>) e).get(lkv[1])).equals(lkv[2]) ? 1 : 0;
            }
            // #F: how many entries hold it (a sheet's items of each result)
            rec.put(f[0].replace("#", ""), f[0].startsWith("#") ? String.valueOf(n) : n > 0 ? "1" : "0");
        }
    }

    /**
     * set=field:value,... : values that the operation writes into the record it adds or updates ($now: the
     * time; a value $F is the record's field F as the params left it); when=F:V writes them only when that field is V.
     */
    private static void set(Route r, Map<String, Object> rec) {
        String spec = r.opt("set", null);
        String[] when = r.opt("when", ":").split(":", 2);
        if (spec == null || !when[0].isEmpty() && !text(rec.get(when[0])).equals(when[1])) {
            return;
        }
        for (String pair : spec.split(",")) {
            String[] fv = pair.split(":", 2);
            String v = fv.length > 1 ? fv[1] : "";
            // F.G: the field G of the record's object F (a flag kept inside an item)
            String[] in = fv[0].split("\\.", 2);
            Map<String, Object> into = in.length > 1 && rec.get(in[0]) instanceof Map ? Json.<Map<String, Object>>cast(rec.get(in[0])) : rec;
            // $now: the time of the request (a sign-in day, a message's time)
            into.put(into == rec ? fv[0] : in[1], v.equals("$now") ? now("yyyy-MM-dd HH:mm:ss")
                    : v.startsWith("$now.") ? now(v.substring(5)) : v.startsWith("$") ? field(rec, v.substring(1)) : v);
        }
    }

    /** after=F:P / before=F:P : keep records whose number F is above / below the number param P holds (a cursor); else all */
    private static boolean beyond(Map<String, Object> rec, Map<String, Object> p, String spec, int sign) {
        String[] fp = spec == null ? new String[0] : spec.split(":", 2);
        try {
            return fp.length < 2 || Double.compare(Double.parseDouble(text(rec.get(fp[0]))), Double.parseDouble(text(p.get(fp[1])))) * sign > 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private List<Map<String, Object>> filter(Route r, List<Map<String, Object>> records, Map<String, Object> p,
                                             Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        String mine = r.opt("mine", null) == null ? null : mineField(r);
        for (Map<String, Object> rec : records) {
            if (mine != null && (user == null || !eitherIs(rec, mine, text(mineValue(r, user)))) && !joined(r, rec, user)) {
                continue;
            }
            if (matches(rec, p, r.opt("match", null), false) && matches(rec, p, r.opt("like", null), true)
                    && matches(rec, p, r.opt("words", null), true, true)
                    && where(rec, r.opt("where", null)) && !taken(rec, r.opt("except", null), user)
                    && (r.opt("only", null) == null || taken(rec, r.opt("only", null), user))
                    && beyond(rec, p, r.opt("after", null), 1) && beyond(rec, p, r.opt("before", null), -1)
                    && within(rec, p, r.opt("range", null)) && inMonth(rec, p, r.opt("month", null)) && inBand(rec, p, r.opt("band", null))
                    && near(rec, p, r.opt("near", null))) {
                out.add(rec);
            }
        }
        if ("desc".equals(r.opt("order", null))) {
            Collections.reverse(out);
        }
        return out;
    }

    /**
     * span=F:SUBJECT.K[:P] (list): date windows, the SUBJECT records (from/to: days back from now that a window starts/ends,
     * neither: all); keeps the records whose date F lies in the window whose K param P (default K) names, and puts the windows
     * as $spans, each with # how many of the records found lie in it (a filter's time choices with counts).
     */
    private List<Map<String, Object>> span(Route r, Map<String, Object> p, List<Map<String, Object>> found, Map<String, Object> vars) {
        String[] a = r.opt("span", "").split(":");
        if (a.length < 2) {
            return found;
        }
        String[] sk = a[1].split("\\.", 2);
        String code = text(p.get(a.length > 2 ? a[2] : sk[1]));
        List<Object> windows = new ArrayList<>();
        List<Map<String, Object>> kept = found;
        for (Map<String, Object> w : subject(sk[0])) {
            String from = text(w.get("from")), to = text(w.get("to"));
            List<Map<String, Object>> in = new ArrayList<>();
            for (Map<String, Object> rec : found) {
                String d = text(field(rec, a[0]));
                long ago;
                try {
                    ago = java.time.temporal.ChronoUnit.DAYS.between(d.matches("\\d{11,}")
                            ? java.time.Instant.ofEpochMilli(Long.parseLong(d)).atZone(java.time.ZoneId.systemDefault()).toLocalDate()
                            : java.time.LocalDate.parse(d.substring(0, 10)), java.time.LocalDate.now());
                } catch (RuntimeException e) {
                    ago = Long.MIN_VALUE;   // no date: only in a window of all
                }
                if (from.isEmpty() && to.isEmpty() || ago != Long.MIN_VALUE && (from.isEmpty() || ago <= (long) Double.parseDouble(from))
                        && (to.isEmpty() || ago > (long) Double.parseDouble(to))) {
                    in.add(rec);
                }
            }
            Map<String, Object> shown = new LinkedHashMap<>(w);
            shown.put("#", in.size());
            windows.add(shown);
            if (!code.isEmpty() && code.equals(text(w.get(sk[1])))) {
                kept = in;
            }
        }
        vars.put("spans", windows);
        return kept;
    }

    /** any=V,... : whether a param P sent as v counts as not sent, by an entry V (any param) or P:V (that param only). */
    private static boolean anyOf(String spec, String param, Object v) {
        for (String one : spec.split(",")) {
            String[] pv = one.split(":", 2);
            if (pv.length > 1 ? pv[0].equals(param) && pv[1].equals(text(v)) : one.equals(text(v))) {
                return true;
            }
        }
        return false;
    }

    /**
     * choices=SUBJECT.K[:P[:F=Q&...]],... (list): the SUBJECT records (those whose F is the value that param Q sends) are the choices of param P (default K), each standing for its K; they
     * are answered as $choices.SUBJECT ($choices: the first table's), each with # how many records the row's filters keep when P
     * is sent as its K (a choice of all, any=, keeps them all), e.g. a filter's bands or states with counts.
     */
    private void choices(Route r, Map<String, Object> p, List<Map<String, Object>> records, Map<String, Object> user,
                         Map<String, Object> vars) {
        for (String one : r.opt("choices", "").isEmpty() ? new String[0] : r.opt("choices", "").split(",")) {
            String[] a = one.split(":");
            String[] sk = a[0].split("\\.", 2);
            String param = a.length > 1 ? a[1] : sk[1];
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : subject(sk[0])) {
                // :F=Q&...: only the choices whose F is the value that param Q sends (F alone: Q=F), as picks= keeps them
                if (a.length > 2 && !matches(c, p, a[2].replace('&', ',').replace('=', ':'), false)) {
                    continue;
                }
                Map<String, Object> q = new LinkedHashMap<>(p);
                q.put(param, text(c.get(sk[1])));
                if (r.opt("any", null) != null && anyOf(r.opt("any", null), param, c.get(sk[1]))) {
                    q.remove(param);
                }
                Map<String, Object> shown = new LinkedHashMap<>(c);
                shown.put("#", span(r, q, filter(r, records, q, user), new HashMap<>()).size());
                out.add(shown);
            }
            vars.putIfAbsent("choices", out);
            vars.put("choices." + sk[0], out);
        }
    }

    /**
     * picks=SUBJECT:NAME:F=P&...[:M=G[=Q]] (list): a filter's choices served beside the list, the SUBJECT records whose F is
     * the value that param P sends (not sent: any), answered as $NAME.list and $NAME.total, each with M "1" when its G is the
     * value that param Q (default G) sends (none sent: when its G is one of any='s values, the choice of all), else "0".
     */
    private void picks(Route r, Map<String, Object> p, Map<String, Object> vars) {
        String[] a = r.opt("picks", "").split(":");
        if (a.length < 3) {
            return;
        }
        String[] m = a.length > 3 ? a[3].split("=") : new String[0];
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> rec : subject(a[0])) {
            if (matches(rec, p, a[2].replace('&', ',').replace('=', ':'), false)) {
                Map<String, Object> v = view(a[0], rec);
                if (m.length > 1) {
                    String want = text(p.get(m[m.length > 2 ? 2 : 1])), have = text(rec.get(m[1]));
                    v.put(m[0], (want.isEmpty() ? anyOf(r.opt("any", ""), m[m.length > 2 ? 2 : 1], have) : want.equals(have)) ? "1" : "0");
                }
                out.add(v);
            }
        }
        Map<String, Object> held = new LinkedHashMap<>();
        // $NAME.F: the field F of the first of them, as with also= (the season that a list of its people belongs to)
        if (!out.isEmpty()) {
            held.putAll(Json.<Map<String, Object>>cast(out.get(0)));
        }
        held.put("list", out);
        held.put("total", out.size());
        vars.put(a[1], held);
    }

    /** joined=SUBJECT.G:U (with mine=): a record not mine is kept too when a SUBJECT record whose U is the signed-in account's id has G its key (an organisation I was added to). */
    private boolean joined(Route r, Map<String, Object> rec, Map<String, Object> user) {
        String[] a = r.opt("joined", "").split("[.:]");
        for (Map<String, Object> o : a.length < 3 || user == null ? Collections.<Map<String, Object>>emptyList() : subject(a[0])) {
            if (text(user.get("id")).equals(text(o.get(a[2]))) && text(rec.get(r.opt("key", "id"))).equals(text(o.get(a[1])))) {
                return true;
            }
        }
        return false;
    }

    /**
     * except=F:SUBJECT.G / only=F:SUBJECT.G[:C=V&...] : whether the record's F is the G of one of the signed-in account's SUBJECT
     * records (userId its id) whose fields C hold V (what I followed, what I favourited).
     */
    private boolean taken(Map<String, Object> rec, String spec, Map<String, Object> user) {
        if (spec == null || user == null) {
            return false;
        }
        String[] a = spec.split(":");
        String[] sg = a[1].split("\\.", 2);
        // SUBJECT.G@U: the SUBJECT records' field U holds the account's id (default userId), e.g. the asker of a request
        String[] gu = sg[1].split("@", 2);
        for (Map<String, Object> o : subject(sg[0])) {
            boolean hit = text(user.get("id")).equals(text(o.get(gu.length > 1 ? gu[1] : "userId"))) && text(rec.get(a[0])).equals(text(o.get(gu[0])));
            for (String cv : a.length > 2 ? a[2].split("&") : new String[0]) {
                String[] c = cv.split("=", 2);
                hit &= text(o.get(c[0])).equals(c.length > 1 ? c[1] : "");
            }
            if (hit) {
                return true;
            }
        }
        return false;
    }

    /**
     * range=F:LOW:HIGH,... : keep records whose F lies from param LOW to param HIGH, both included (either not sent: open);
     * numbers compare as numbers, dates as days (a date range keeps what is dated on its last day), e.g. a price band, a from-to.
     */
    private static boolean within(Map<String, Object> rec, Map<String, Object> p, String spec) {
        for (String one : spec == null ? new String[0] : spec.split(",")) {
            String[] a = one.split(":");
            String have = text(field(rec, a[0]));
            for (int i = 1; i < a.length && i < 3; i++) {
                String bound = text(p.get(a[i]));
                if (bound.isEmpty()) {
                    continue;
                }
                int c;
                try {
                    c = Double.compare(Double.parseDouble(have), Double.parseDouble(bound));
                } catch (NumberFormatException e) {
                    String d = day(have), b = day(bound);
                    if (d.isEmpty() || b.isEmpty()) {
                        return false;
                    }
                    int n = Math.min(d.length(), b.length());
                    c = d.substring(0, n).compareTo(b.substring(0, n));
                }
                if (i == 1 ? c < 0 : c > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * month=F:P[:M],... : keep records whose date F lies in the month that param P names (2025-01, 2025-1, 202501, 2025年1月,
     * milliseconds; a bare year: that year), or, with M, in the year P and month M; P not sent: all.
     */
    private static boolean inMonth(Map<String, Object> rec, Map<String, Object> p, String spec) {
        for (String one : spec == null ? new String[0] : spec.split(",")) {
            String[] a = one.split(":");
            String want = text(p.get(a.length > 1 ? a[1] : a[0]));
            if (want.isEmpty()) {
                continue;
            }
            if (a.length > 2 && !text(p.get(a[2])).isEmpty()) {
                want = want + "-" + text(p.get(a[2]));
            } else if (want.matches("\\d{6}")) {
                want = want.substring(0, 4) + "-" + want.substring(4);
            }
            String m = day(want), d = day(text(field(rec, a[0])));
            m = want.matches("\\d{11,}") ? m.substring(0, 7) : m;
            if (m.isEmpty() || !d.startsWith(m)) {
                return false;
            }
        }
        return true;
    }

    /**
     * near=F:SUBJECT.K[:P] : the SUBJECT record whose K is the value of param P (default K) names a scope, its field param
     * the request's param of a place (e.g. raCity, raProvince); keep records whose text F holds the place sent there (a
     * distance picked as the same city or province as the location sent). P not sent, no such scope or no place: all.
     */
    private boolean near(Map<String, Object> rec, Map<String, Object> p, String spec) {
        String[] a = spec == null ? new String[0] : spec.split(":");
        Map<String, Object> scope = chosen(p, a);
        String place = scope == null ? "" : text(p.get(text(scope.get("param"))));
        return place.isEmpty() || text(field(rec, a[0])).contains(place);
    }

    /**
     * band=F:SUBJECT.K[:P] : the SUBJECT record whose K is the value of param P (default K) names a band, its numbers low and
     * high (either absent: open; low included, high not); keep records whose number F lies in it (a choice sent as a code,
     * e.g. an amount range). P not sent, or no such band: all.
     */
    private boolean inBand(Map<String, Object> rec, Map<String, Object> p, String spec) {
        String[] a = spec == null ? new String[0] : spec.split(":");
        Map<String, Object> band = chosen(p, a);
        if (band == null) {
            return true;
        }
        try {
            double v = Double.parseDouble(text(field(rec, a[0])));
            String low = text(band.get("low")), high = text(band.get("high"));
            return (low.isEmpty() || v >= Double.parseDouble(low)) && (high.isEmpty() || v < Double.parseDouble(high));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** F:SUBJECT.K[:P] (band=, near=): the SUBJECT record whose K is the value that param P (default K) sends, or null. */
    private Map<String, Object> chosen(Map<String, Object> p, String[] a) {
        if (a.length < 2) {
            return null;
        }
        String[] sk = a[1].split("\\.", 2);
        return find(subject(sk[0]), sk[1], p.get(a.length > 2 ? a[2] : sk[1]));
    }

    /** A date as yyyy-MM-dd HH:mm:ss text (milliseconds, 2025/1/5, 2025.01.05, 2025年1月5日 read too; as far as it goes), or "" when it is none. */
    private static String day(String v) {
        if (v.matches("\\d{11,}")) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(Long.parseLong(v)));
        }
        java.util.regex.Matcher m = Pattern.compile("^(\\d{4})(?:[-/.年](\\d{1,2})(?:[-/.月](\\d{1,2}))?)?(.*)").matcher(v.trim());
        if (!m.matches()) {
            return "";
        }
        return m.group(1) + (m.group(2) == null ? "" : String.format("-%02d", Integer.parseInt(m.group(2))))
                + (m.group(3) == null ? "" : String.format("-%02d", Integer.parseInt(m.group(3))))
                + (m.group(3) == null ? "" : m.group(4).replaceFirst("^日", ""));
    }

    /** field:value,... : a record is kept when each field holds its fixed value (e.g. a pending list: auditStatus:0), or not (!value). */
    private static boolean where(Map<String, Object> rec, String spec) {
        if (spec != null) {
            for (String pair : spec.split(",")) {
                String[] fv = pair.split(":", 2);
                String want = fv.length > 1 ? fv[1] : "";
                if (want.startsWith("!") ? text(rec.get(fv[0])).equals(want.substring(1)) : !text(rec.get(fv[0])).equals(want)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** field[:param],... : a record is kept when the param is absent or empty, or equals (contains) the field; field:!param, when it differs. */
    private static boolean matches(Map<String, Object> rec, Map<String, Object> p, String spec, boolean like) {
        return matches(rec, p, spec, like, false);
    }

    /**
     * words: each blank-separated word of the text sent must be found in one of the fields (a search of several words, e.g.
     * a brand's and a category's name); P/Q: the param P, or Q when P is not sent or empty.
     */
    private static boolean matches(Map<String, Object> rec, Map<String, Object> p, String spec, boolean like, boolean words) {
        if (spec == null) {
            return true;
        }
        for (String pair : spec.split(",")) {
            String[] fp = pair.split(":", 2);
            boolean not = fp.length > 1 && fp[1].startsWith("!");
            Object sent = null;
            for (String name : (fp.length > 1 ? fp[1].substring(not ? 1 : 0) : fp[0]).split("/")) {
                sent = p.get(name);
                if (!(sent instanceof List ? ((List<?>) sent).isEmpty() : text(sent).isEmpty())) {
                    break;
                }
            }
            // a param sent as a list (the departments picked): any of its entries; an empty list counts as not sent
            List<String> wants = new ArrayList<>();
            for (Object w : sent instanceof List ? (List<?>) sent : Collections.singletonList(sent)) {
                if (!text(w).isEmpty()) {
                    wants.add(text(w));
                }
            }
            if (wants.isEmpty()) {
                continue;
            }
            boolean hit = false;
            for (String want : words ? wants : Collections.<String>emptyList()) {
                boolean all = true;
                for (String word : want.trim().split("\\s+")) {
                    boolean found = false;
                    for (String f : fp[0].split("\\|")) {
                        for (String have : values(rec, f)) {
                            found |= have.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
                        }
                    }
                    all &= found;
                }
                hit |= all;
            }
            // F|G: any of the fields F, G (a search over a record's several texts)
            for (String f : words ? new String[0] : fp[0].split("\\|")) {
                for (String have : values(rec, f)) {
                    for (String want : wants) {
                        hit |= like ? have.toLowerCase(Locale.ROOT).contains(want.toLowerCase(Locale.ROOT)) : have.equals(want);
                    }
                }
            }
            if (not == hit) {
                return false;
            }
        }
        return true;
    }

    /**
     * The values that match=/like= compare: the record's F (F.G: the field G of its object F) and, when F is a list, each of
     * its entries too (F.G: each entry's G), e.g. the labels of a post, the classes of an account.
     */
    private static List<String> values(Map<String, Object> rec, String f) {
        String[] at = f.split("\\.", 2);
        List<String> out = new ArrayList<>();
        out.add(text(field(rec, f)));
        // F.G a list in the record's object F: each of its entries too (a partner's phone numbers)
        for (Object e : at.length > 1 && field(rec, f) instanceof List ? (List<?>) field(rec, f) : Collections.emptyList()) {
            out.add(text(e));
        }
        for (Object e : rec.get(at[0]) instanceof List ? (List<?>) rec.get(at[0]) : Collections.emptyList()) {
            out.add(text(at.length > 1 ? e instanceof Map ? ((Map<?, ?>) e).get(at[1]) : null : e));
        }
        return out;
    }

    private static Map<String, Object> find(List<Map<String, Object>> records, String field, Object value) {
        String want = text(value);
        if (want.isEmpty()) {
            return null;
        }
        for (Map<String, Object> rec : records) {
            if (want.equals(text(rec.get(field)))) {
                return rec;
            }
        }
        return null;
    }

    /** The id that the request names: the first non-empty of the params listed by id= (else the key field). */
    private static Object idParam(Route r, Map<String, Object> p) {
        for (String name : r.opt("id", r.opt("key", "id")).split(",")) {
            if (!text(p.get(name)).isEmpty()) {
                return p.get(name);
            }
        }
        return null;
    }

    /** Ids as a JSON array, the text of one, a comma-separated text or a single value. */
    private static List<String> idList(Object v) {
        List<String> out = new ArrayList<>();
        if (v instanceof String && ((String) v).trim().startsWith("[")) {
            Object parsed = Incoming.tryParse((String) v);
            // not JSON: a Java list as it prints ([a, b]), its entries bare
            v = parsed instanceof List ? parsed : ((String) v).trim().replaceAll("^\\[|\\]$", "");
        }
        if (v instanceof List) {
            for (Object o : (List<?>) v) {
                out.add(text(o));
            }
        } else if (v != null) {
            for (String s : text(v).split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static int intParam(Map<String, Object> p, String name, List<String> names, int dflt) {
        List<String> tried = name != null ? Collections.singletonList(name) : names;
        for (String n : tried) {
            String v = text(p.get(n));
            if (!v.isEmpty()) {
                try {
                    return (int) Double.parseDouble(v);
                } catch (NumberFormatException ignored) {
                    return dflt;
                }
            }
        }
        return dflt;
    }

    private static String first(Map<String, Object> p, String... names) {
        for (String n : names) {
            if (!text(p.get(n)).isEmpty()) {
                return text(p.get(n));
            }
        }
        return null;
    }

    /** What goes out of a record: a copy, and no password for the accounts. */
    private static Map<String, Object> view(String subject, Map<String, Object> rec) {
        Map<String, Object> out = copy(rec);
        if (USERS.equals(subject)) {
            out.remove("password");
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(Object o) {
        return (T) Json.parse(Json.write(o));
    }

    /** A value as text: numbers without a trailing .0, null as "". */
    static String text(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        return String.valueOf(v);
    }

    // ------------------------------------------------------------------ shapes

    private static final Pattern WHOLE = Pattern.compile("\\$\\w+(?:\\.\\w+)?");

    /** The template's texts that hold values among other text, e.g. "$server/files/$id", get each value as text. */
    private static String fillTexts(String t, Map<String, Object> vars) {
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < t.length()) {
            if (t.charAt(i) != '"') {
                out.append(t.charAt(i++));
                continue;
            }
            int end = i + 1;
            while (end < t.length() && t.charAt(end) != '"') {
                end += t.charAt(end) == '\\' ? 2 : 1;
            }
            String body = t.substring(i + 1, Math.min(end, t.length()));
            if (body.contains("$") && !WHOLE.matcher(body).matches()) {
                Matcher in = VAR.matcher(body);
                StringBuffer joined = new StringBuffer();
                while (in.find()) {
                    in.appendReplacement(joined, Matcher.quoteReplacement(quoted(in, vars)));
                }
                in.appendTail(joined);
                out.append(Json.write(joined.toString()));
            } else {
                out.append('"').append(body).append('"');
            }
            i = end + 1;
        }
        return out.toString();
    }

    /** A value in a text, as text: $NAME, or with a filter ($total[F=V,...], ...) worked out as render does it. */
    private static String quoted(Matcher in, Map<String, Object> vars) {
        if (in.group(3) == null) {
            return text(var(vars, in.group(2)));
        }
        Object v = render("$" + in.group(2) + "[" + in.group(3) + "]", vars);
        return v instanceof Map || v instanceof List ? Json.write(v) : text(v);
    }

    private static final Pattern VAR = Pattern.compile("\"\\$(\\w+(?:\\.\\w+)?)\"|\\$(\\w+(?:\\.\\w+)?)(?:\\[([^\\]]*)\\])?");

    /** A value of the operation: NAME, or NAME.FIELD for a field of a record (e.g. $user.goldBalance). */
    @SuppressWarnings("unchecked")
    private static Object var(Map<String, Object> vars, String name) {
        int dot = name.indexOf('.');
        if (dot < 0) {
            return vars.get(name);
        }
        Object v = vars.get(name.substring(0, dot));
        if (v instanceof List) {
            // $list.F: the field F of each entry, as a list of bare values (the names a search prompts)
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) v) {
                out.add(e instanceof Map ? ((Map<String, Object>) e).get(name.substring(dot + 1)) : null);
            }
            return out;
        }
        return v instanceof Map ? ((Map<String, Object>) v).get(name.substring(dot + 1)) : null;
    }

    /** Fills the row's shape with the values of the operation and reads it as JSON. */
    static Object render(String shape, Map<String, Object> vars) {
        String t;
        if (shape.equals("-")) {
            t = "{}";
        } else if (shape.equals("obj")) {
            t = "$record";
        } else if (shape.equals("list")) {
            t = "$list";
        } else if (shape.startsWith("page:")) {
            t = "{\"pageCount\":$pageCount,\"currentPage\":$currentPage,\"totalCount\":$totalCount,\""
                    + shape.substring(5) + "\":$list}";
        } else {
            t = shape;
        }
        t = fillTexts(t, vars);
        Matcher m = VAR.matcher(t);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String text;
            if (m.group(1) != null) {
                Object v = var(vars, m.group(1));
                text = v instanceof Map || v instanceof List ? Json.write(v) : Json.write(text(v));
            } else {
                Object v = var(vars, m.group(2));
                // $NAME.list[...] / $NAME.total[...]: the same over the list of also=SUBJECT:NAME
                String of = m.group(2).contains(".") ? m.group(2).substring(0, m.group(2).indexOf('.')) + ".list" : "list";
                if (m.group(3) != null && var(vars, of) instanceof List) {
                    // $list[F=V,...]: the page's entries whose fields F have the values V; $total[F=V,...]: how many
                    List<Object> kept = new ArrayList<>();
                    for (Object e : (List<?>) var(vars, of)) {
                        boolean all = e instanceof Map;
                        for (String fv : m.group(3).split(",")) {
                            String[] a = fv.split("=", 2);
                            String want = a.length > 1 ? a[1] : "";
                            // V (!V) a value of the answer: $user the signed-in account's id (none signed in: no record
                            // holds it), e.g. my drafts counted; $NAME.F, e.g. the entries other than the first of also=SUBJECT:NAME
                            String ref = want.replaceFirst("^!", "");
                            if (ref.startsWith("$")) {
                                Object val = var(vars, ref.equals("$user") ? "user.id" : ref.substring(1));
                                want = (want.startsWith("!") ? "!" : "") + (val == null && ref.equals("$user") ? "\u0000" : text(val));
                            }
                            all = all && holds(text(((Map<?, ?>) e).get(a[0])), want);
                        }
                        if (all) {
                            kept.add(e);
                        }
                    }
                    // $first[F=V,...]: the first of them, as an object (none: null), e.g. the one banner of a place
                    v = m.group(2).endsWith("list") ? kept : m.group(2).endsWith("first") ? (kept.isEmpty() ? null : kept.get(0)) : (Object) kept.size();
                }
                if (m.group(3) != null && ("groups".equals(m.group(2)) || "sum".equals(m.group(2)) || "values".equals(m.group(2)))) {
                    v = m.group(3).contains("|") && "values".equals(m.group(2)) ? holding(vars, m.group(3))
                            : summary(var(vars, "list"), m.group(2), m.group(3).split(","));
                }
                if (m.group(3) != null && m.group(2).matches("entries(\\.total)?")) {
                    v = entries(var(vars, "list"), m.group(3).split(","), m.group(2).endsWith("total"));
                }
                if (m.group(3) != null && "values.total".equals(m.group(2))) {
                    // $values.total[F]: how many different values of F the answered records hold (the buyers of my orders)
                    v = Json.<List<Object>>cast(summary(var(vars, "list"), "values", m.group(3).split(","))).size();
                }
                if (m.group(3) != null && m.group(2).endsWith(".groups")) {
                    // $NAME.groups[...]: the same over the list of also=SUBJECT:NAME (the companies of my orders)
                    v = summary(var(vars, of), "groups", m.group(3).split(","));
                }
                if (m.group(3) != null && ("spans".equals(m.group(2)) || m.group(2).matches("choices(\\..+)?"))) {
                    // $spans[K=G,...]: the date windows of span=, K holding each one's G (#: how many records lie in it); $choices[...]
                    // ($choices.SUBJECT[...]): the choices of choices= (of its table SUBJECT), the same way
                    List<Object> out = new ArrayList<>();
                    for (Object w : vars.get(m.group(2)) instanceof List ? (List<?>) vars.get(m.group(2)) : Collections.emptyList()) {
                        Map<String, Object> entry = new LinkedHashMap<>();
                        for (String kg : m.group(3).split(",")) {
                            entry.put(kg.split("=", 2)[0], ((Map<?, ?>) w).get(kg.split("=", 2)[kg.contains("=") ? 1 : 0]));
                        }
                        out.add(entry);
                    }
                    v = out;
                }
                if (m.group(3) != null && m.group(3).startsWith("=")) {
                    // $NAME.F[=V]: true when that value holds V, else false (a yes/no that the account keeps as a code)
                    v = holds(text(var(vars, m.group(2))), m.group(3).substring(1));
                }
                text = v == null && (m.group(2).equals("record") || m.group(2).equals("params")) ? "{}"
                        : v == null && m.group(2).equals("list") ? "[]" : Json.write(v);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(text));
        }
        m.appendTail(sb);
        return Json.parse(sb.toString());
    }

    /** $values[F|G...:P]: the answered records' values of F, G... that hold the text of param P (not sent: all), once each. */
    private static Object holding(Map<String, Object> vars, String spec) {
        String[] fp = spec.split(":", 2);
        Object params = vars.get("params");
        String want = fp.length > 1 && params instanceof Map ? text(((Map<?, ?>) params).get(fp[1])).toLowerCase(Locale.ROOT) : "";
        Set<String> out = new LinkedHashSet<>();
        for (Object e : var(vars, "list") instanceof List ? (List<?>) var(vars, "list") : Collections.emptyList()) {
            for (String f : fp[0].split("\\|")) {
                String have = e instanceof Map ? text(field(Json.<Map<String, Object>>cast(e), f)) : "";
                if (!have.isEmpty() && have.toLowerCase(Locale.ROOT).contains(want)) {
                    out.add(have);
                }
            }
        }
        return new ArrayList<Object>(out);
    }

    /**
     * $groups[F,K=G,...]: the answered records ($list) as one entry per value of their field F, K holding the first one's G
     * (#: how many, +G: the sum of their G, {}: an empty object; F and G may be K.J, the field J of their object K), e.g. a filter's choices with counts; $sum[G,F=V,...]: the
     * sum of G over the answered records whose fields F hold V (!V: not V; @PATTERN: begin with the time now in that
     * pattern, e.g. @yyyy-MM this month), two places as text, e.g. a list's total amount; $values[F]: their values of F.
     */
    private static Object summary(Object records, String what, String[] spec) {
        // $groups[F,K=G,...|K=V,...]: a leading entry that stands for all the records (a choice of all), K holding V (#: how many)
        String[] lead = String.join(",", spec).contains("|") ? String.join(",", spec).split("\\|", 2)[1].split(",") : null;
        spec = lead == null ? spec : String.join(",", spec).split("\\|", 2)[0].split(",");
        Map<String, List<Map<?, ?>>> by = new LinkedHashMap<>();
        for (Object e : records instanceof List ? (List<?>) records : Collections.emptyList()) {
            boolean all = e instanceof Map;
            for (int i = 1; all && i < spec.length && "sum".equals(what); i++) {
                String[] a = spec[i].split("=", 2);
                all = holds(text(field(Json.<Map<String, Object>>cast(e), a[0])), a.length > 1 ? a[1] : "");
            }
            // $groups[F,...,?C=V]: only the records whose field C holds V are grouped (the pinned ones, the others)
            for (int i = 1; all && i < spec.length && "groups".equals(what); i++) {
                if (spec[i].startsWith("?")) {
                    String[] a = spec[i].substring(1).split("=", 2);
                    all = holds(text(field(Json.<Map<String, Object>>cast(e), a[0])), a.length > 1 ? a[1] : "");
                }
            }
            // a record with no F is in no group
            if (all && ("sum".equals(what) || !text(field(Json.<Map<String, Object>>cast(e), spec[0])).isEmpty())) {
                by.computeIfAbsent("sum".equals(what) ? "" : text(field(Json.<Map<String, Object>>cast(e), spec[0])), k -> new ArrayList<>()).add((Map<?, ?>) e);
            }
        }
        if ("sum".equals(what)) {
            return total(by.getOrDefault("", Collections.<Map<?, ?>>emptyList()), spec[0]);
        }
        if ("values".equals(what)) {
            return new ArrayList<Object>(by.keySet());
        }
        List<Object> out = new ArrayList<>();
        for (List<Map<?, ?>> group : by.values()) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put(spec[0], group.get(0).get(spec[0]));
            for (int i = 1; i < spec.length; i++) {
                if (spec[i].startsWith("?")) {
                    continue;
                }
                String[] a = spec[i].split("=", 2);
                String g = a.length > 1 ? a[1] : a[0];
                entry.put(a[0], "#".equals(g) ? (Object) group.size() : g.startsWith("+") ? total(group, g.substring(1))
                        : "{}".equals(g) ? new LinkedHashMap<String, Object>()
                        // (F2;K2=G2;...): the group's records grouped again by F2 (a department's kinds with their counts)
                        : g.startsWith("(") && g.endsWith(")") ? summary(group, "groups", g.substring(1, g.length() - 1).split(";"))
                        : field(Json.<Map<String, Object>>cast(group.get(0)), g));
            }
            out.add(entry);
        }
        if (lead != null) {
            Map<String, Object> all = new LinkedHashMap<>();
            for (String kv : lead) {
                String[] a = kv.split("=", 2);
                String v = a.length > 1 ? a[1] : "";
                all.put(a[0], "#".equals(v) ? (Object) (records instanceof List ? ((List<?>) records).size() : 0)
                        : "{}".equals(v) ? new LinkedHashMap<String, Object>()
                        // (F2;K2=G2;...): all the records grouped again, as a group's (with F2 empty: only its own leading entry)
                        : v.startsWith("(") && v.endsWith(")") ? summary(records, "groups", v.substring(1, v.length() - 1).split(";")) : v);
            }
            out.add(0, all);
        }
        return out;
    }

    /**
     * likes=SUBJECT[:NAME] (any operation): the answer's choice lists in pairs, interestList/otherList or XInterestList/XOtherList,
     * are split again by the signed-in account's SUBJECT records (userId its id, code an entry's classifyCode, as the like, pin
     * and move rows keep them: isInterest 1, isTop 1, step the moves up less the moves down): each entry's item gets its
     * classifyCode (NAME, X and the entry's own code: its item's classifyCode, else its code, type or id), isInterest, isTop and
     * sort (the steps); the liked ones go to the interest list, the others to the other list, each the pinned first, then in
     * the order served with each moved entry that many places up or down; counts interestCount/otherCount (X...) follow. A plain
     * list answered is one other list, its entries with isTop too; a record with a kind (a pin kept as kind and value) names KIND:code.
     */
    private void likes(Route r, Object result, Map<String, Object> user) {
        String[] a = r.opt("likes", "").split(":", 2);
        if (a[0].isEmpty() || !(result instanceof Map || result instanceof List)) {
            return;
        }
        Map<String, Map<String, Object>> kept = new HashMap<>();
        for (Map<String, Object> rec : subject(a[0])) {
            if (user != null && text(user.get("id")).equals(text(rec.get("userId")))) {
                // a pin kept as a kind and a value (topBusiness: businessCode, businessValue) names the entry KIND:code
                kept.put((text(rec.get("kind")).isEmpty() ? "" : text(rec.get("kind")) + ":") + text(rec.get("code")), rec);
            }
        }
        Map<String, Object> m = result instanceof Map ? Json.cast(result) : new LinkedHashMap<>();
        if (result instanceof List) {
            // a plain list of choices: one other list, its entries with isTop too
            m.put("interestList", new ArrayList<Object>());
            m.put("otherList", new ArrayList<Object>(Json.<List<Object>>cast(result)));
        }
        for (String k : new ArrayList<>(m.keySet())) {
            String x = k.equals("interestList") ? "" : k.endsWith("InterestList") ? k.substring(0, k.length() - 12) : null;
            String other = x == null ? null : x.isEmpty() ? "otherList" : x + "OtherList";
            if (other == null || !(m.get(k) instanceof List) || !(m.get(other) instanceof List)) {
                continue;
            }
            List<Object> pool = new ArrayList<>(Json.<List<Object>>cast(m.get(k)));
            pool.addAll(Json.<List<Object>>cast(m.get(other)));
            List<Map<String, Object>> liked = new ArrayList<>();
            List<Map<String, Object>> rest = new ArrayList<>();
            Map<Object, Double> place = new java.util.IdentityHashMap<>();
            for (Object o : pool) {
                if (!(o instanceof Map)) {
                    continue;
                }
                Map<String, Object> e = Json.cast(o);
                Map<String, Object> item = e.get("item") instanceof Map ? Json.<Map<String, Object>>cast(e.get("item")) : new LinkedHashMap<>();
                String own = text(item.get("classifyCode"));
                for (String f : new String[]{"code", "type", "id"}) {
                    own = own.isEmpty() ? text(e.get(f)) : own;
                }
                String code = (a.length > 1 ? a[1] : String.valueOf(r.path)) + (x.isEmpty() ? "" : "." + x) + ":" + own;
                Map<String, Object> rec = kept.getOrDefault(code, Collections.<String, Object>emptyMap());
                long step = text(rec.get("step")).trim().matches("-?\\d+") ? Long.parseLong(text(rec.get("step")).trim()) : 0;
                item.put("classifyCode", code);
                item.put("isInterest", "1".equals(text(rec.get("isInterest"))) ? 1 : 0);
                item.put("isTop", "1".equals(text(rec.get("isTop"))) ? 1 : 0);
                item.put("sort", step);
                e.put("item", item);
                List<Map<String, Object>> to = "1".equals(text(rec.get("isInterest"))) ? liked : rest;
                // moved n places: before the entry n places up (after the one n + 1 up), or after the one n places down
                place.put(e, moved(to.size(), step) + ("1".equals(text(rec.get("isTop"))) ? -1e9 : 0));
                to.add(e);
            }
            liked.sort(java.util.Comparator.comparingDouble(place::get));
            rest.sort(java.util.Comparator.comparingDouble(place::get));
            m.put(k, liked);
            m.put(other, rest);
            String count = x.isEmpty() ? "interestCount" : x + "InterestCount";
            if (m.containsKey(count)) {
                m.put(count, liked.size());
            }
            count = x.isEmpty() ? "otherCount" : x + "OtherCount";
            if (m.containsKey(count)) {
                m.put(count, rest.size());
            }
        }
        if (result instanceof List) {
            Json.<List<Object>>cast(result).clear();
            for (String k : new String[]{"interestList", "otherList"}) {
                for (Map<String, Object> e : Json.<List<Map<String, Object>>>cast(m.get(k))) {
                    e.put("isTop", Json.<Map<String, Object>>cast(e.get("item")).get("isTop"));
                    Json.<List<Object>>cast(result).add(e);
                }
            }
        }
    }

    /**
     * $entries[L,F=V,...]: the entries of the answered records' lists L, one list, those whose fields F hold V (as in
     * $list[...]), e.g. the sub-classes of a class tree that the account marked; $entries.total[...]: how many.
     */
    private static Object entries(Object records, String[] spec, boolean count) {
        List<Object> out = new ArrayList<>();
        for (Object e : records instanceof List ? (List<?>) records : Collections.emptyList()) {
            Object held = e instanceof Map ? ((Map<?, ?>) e).get(spec[0]) : null;
            for (Object entry : held instanceof List ? (List<?>) held : Collections.emptyList()) {
                boolean all = entry instanceof Map;
                for (int i = 1; all && i < spec.length; i++) {
                    String[] a = spec[i].split("=", 2);
                    all = holds(text(((Map<?, ?>) entry).get(a[0])), a.length > 1 ? a[1] : "");
                }
                if (all) {
                    out.add(entry);
                }
            }
        }
        return count ? (Object) out.size() : out;
    }

    /** A value a filter of $list[...], $total[...] or $sum[...] asks for: V, !V (any other), @PATTERN (begins with the time now so, e.g. @yyyy). */
    private static boolean holds(String have, String want) {
        return want.startsWith("!") ? !have.equals(want.substring(1)) : want.startsWith("@")
                ? have.startsWith(now(want.substring(1))) : have.equals(want);
    }

    private static String total(List<Map<?, ?>> records, String field) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (Map<?, ?> rec : records) {
            try {
                sum = sum.add(new java.math.BigDecimal(text(field(Json.<Map<String, Object>>cast(rec), field)).trim()));
            } catch (NumberFormatException e) {
                // a field that is not a number adds nothing
            }
        }
        return sum.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    // ------------------------------------------------------------------ start

    /** java stubs/backend/src/main/java/backend/BackendServer.java PORT DATA_DIR [ROUTES] */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: BackendServer PORT DATA_DIR [ROUTES_FILE]");
            System.exit(2);
        }
        File routesFile = args.length > 2 ? new File(args[2]) : defaultRoutes();
        BackendServer s = start(Integer.parseInt(args[0]), new File(args[1]), routesFile);
        System.out.println("backend stand-in at " + s.url() + " (table " + routesFile + ", data " + args[1] + ")");
    }

    // ------------------------------------------------------------------ helpers

    /** A business failure: answered with this status code and message. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One row of the table: request -> subject, operation, shape, options. */
    static class Route {
        String path;
        String method;
        String subject;
        String op;
        String shape;
        boolean auth;
        boolean raw;
        final Map<String, String> options = new HashMap<>();
        final Map<String, String> when = new HashMap<>();

        String opt(String name, String dflt) {
            String v = options.get(name);
            return v != null ? v : dflt;
        }

        static List<Route> read(File file) throws IOException {
            List<Route> out = new ArrayList<>();
            int n = 0;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                n++;
                String s = line.trim();
                if (s.isEmpty() || s.startsWith("#")) {
                    continue;
                }
                try {
                    out.add(parse(s));
                } catch (RuntimeException e) {
                    throw new IOException(file + ":" + n + ": " + e.getMessage(), e);
                }
            }
            return out;
        }

        static Route parse(String s) {
            Route r = new Route();
            String[] head = s.split("\\s+", 4);
            if (head.length < 4) {
                throw new IllegalArgumentException("needs request, subject, operation and shape");
            }
            String key = head[0];
            // PATH?P=V&...: the row answers only the requests whose params P hold the values V (one path, an operation per value)
            int q = key.indexOf('?');
            if (q >= 0) {
                for (String pv : key.substring(q + 1).split("&")) {
                    String[] a = pv.split("=", 2);
                    r.when.put(a[0], a.length > 1 ? a[1] : "");
                }
                key = key.substring(0, q);
            }
            int hash = key.indexOf('#');
            String path = hash >= 0 ? key.substring(0, hash) : key.startsWith("/") || key.contains("!") ? key : "";
            String method = hash >= 0 ? key.substring(hash + 1) : path.isEmpty() ? key : "";
            r.path = path.isEmpty() ? null : path.startsWith("/") ? path : "/" + path;
            r.method = method.isEmpty() ? null : method;
            r.subject = head[1];
            r.op = head[2];
            String rest = head[3].trim();
            int end = shapeEnd(rest);
            r.shape = rest.substring(0, end);
            render(r.shape, new HashMap<String, Object>());
            for (String o : rest.substring(end).trim().split("\\s+")) {
                if (o.isEmpty()) {
                    continue;
                }
                int eq = o.indexOf('=');
                if (eq < 0) {
                    r.options.put(o, "");
                } else {
                    r.options.put(o.substring(0, eq), o.substring(eq + 1));
                }
            }
            r.auth = r.options.containsKey("auth");
            r.raw = "raw".equals(r.options.get("env"));
            return r;
        }

        /** The shape is one word, or a JSON template that runs to its closing bracket. */
        private static int shapeEnd(String s) {
            char c = s.charAt(0);
            if (c != '{' && c != '[' && c != '"') {
                int sp = s.indexOf(' ');
                int tab = s.indexOf('\t');
                int end = sp < 0 ? tab : tab < 0 ? sp : Math.min(sp, tab);
                return end < 0 ? s.length() : end;
            }
            int depth = 0;
            boolean str = false;
            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (str) {
                    if (ch == '\\') {
                        i++;
                    } else if (ch == '"') {
                        str = false;
                        if (depth == 0) {
                            return i + 1;
                        }
                    }
                } else if (ch == '"') {
                    str = true;
                } else if (ch == '{' || ch == '[') {
                    depth++;
                } else if (ch == '}' || ch == ']') {
                    if (--depth == 0) {
                        return i + 1;
                    }
                }
            }
            throw new IllegalArgumentException("shape template not closed: " + s);
        }

        /** The most specific row: path and name over path alone over name alone, longer path first. */
        static Route match(List<Route> routes, String path, String method, Map<String, Object> params) {
            Route best = null;
            int bestScore = -1;
            for (Route r : routes) {
                // a path ending in /* is a folder: any path under it (e.g. an object store's bucket)
                boolean folder = r.path != null && r.path.endsWith("/*");
                if (r.path != null && !(folder ? path.startsWith(r.path.substring(0, r.path.length() - 1)) : path.endsWith(r.path))) {
                    continue;
                }
                if (r.method != null && !r.method.equals(method)) {
                    continue;
                }
                boolean held = true;
                for (Map.Entry<String, String> w : r.when.entrySet()) {
                    held &= params != null && w.getValue().equals(text(params.get(w.getKey())));
                }
                if (!held) {
                    continue;
                }
                int score = (r.method != null ? 100000 : 0) + (r.when.isEmpty() ? 0 : 50000 + 1000 * r.when.size()) + (r.path != null ? r.path.length() : 0);
                if (score > bestScore) {
                    best = r;
                    bestScore = score;
                }
            }
            return best;
        }
    }

    /** What a request carries: its name (data.method), its params, its token and any file. */
    static class Incoming {
        String method;
        String token;
        Map<String, Object> params = new LinkedHashMap<>();
        byte[] fileBytes;
        String fileName;
        String fileType;
        String path;

        static Incoming read(HttpExchange ex) throws IOException {
            Incoming in = new Incoming();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type;
            Map<String, Object> outer = new LinkedHashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                outer.putAll(form(query));
            }
            if (type.startsWith("multipart/")) {
                in.multipart(body, type, outer);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                outer.putAll(form(new String(body, StandardCharsets.UTF_8)));
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                Object json = text.startsWith("{") ? tryParse(text) : null;
                if (json instanceof Map) {
                    outer.putAll(Json.<Map<String, Object>>cast(json));
                } else if (!text.startsWith("{") && !type.startsWith("application/json")) {
                    in.fileBytes = body;
                    in.fileType = type.isEmpty() ? null : type;
                }
            }
            Map<String, Object> data = outer;
            Object d = outer.get("data");
            if (d instanceof String) {
                d = tryParse((String) d);
            }
            if (d instanceof Map) {
                data = Json.cast(d);
            }
            in.method = data.get("method") == null ? null : text(data.get("method"));
            Object p = data.get("params");
            if (p instanceof String) {
                p = tryParse((String) p);
            }
            if (p instanceof Map) {
                in.params.putAll(Json.<Map<String, Object>>cast(p));
            } else {
                in.params.putAll(data);
                in.params.remove("data");
                in.params.remove("params");
                for (String k : COMMON_KEYS) {
                    in.params.remove(k);
                }
                // the parts mall's bodies carry some params as the JSON text of one field "param"
                Object one = in.params.get("param") instanceof String ? tryParse((String) in.params.get("param")) : null;
                if (one == null && in.params.get("param") instanceof String) {
                    one = printedMap((String) in.params.get("param"));
                }
                if (one instanceof Map) {
                    in.params.putAll(Json.<Map<String, Object>>cast(one));
                }
            }
            for (String h : new String[]{"token", "X-Nideshop-Token", "x-token"}) {
                String v = ex.getRequestHeaders().getFirst(h);
                if (v != null && !v.isEmpty()) {
                    in.token = v;
                }
            }
            if (in.token == null && !text(data.get("token")).isEmpty()) {
                in.token = text(data.get("token"));
            }
            return in;
        }

        /** A map's printed text {k:v, ...} (a param sent as a Java map's text with "=" made ":", not JSON): its pairs, or null. */
        private static Map<String, Object> printedMap(String text) {
            String t = text.trim();
            if (!t.startsWith("{") || !t.endsWith("}") || !t.contains(":")) {
                return null;
            }
            Map<String, Object> pairs = new LinkedHashMap<>();
            for (String kv : t.substring(1, t.length() - 1).split(",")) {
                String[] a = kv.split(":", 2);
                pairs.put(a[0].trim(), a.length > 1 ? a[1].trim() : "");
            }
            return pairs;
        }

        private void multipart(byte[] body, String type, Map<String, Object> outer) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!m.find()) {
                return;
            }
            byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2;
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = header(head, "name");
                String fileName = header(head, "filename");
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                if (fileName != null && fileBytes == null) {
                    fileBytes = content;
                    this.fileName = new File(fileName).getName();
                    fileType = ct.find() ? ct.group(1).trim() : null;
                } else if (name != null && fileName == null) {
                    outer.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String header(String head, String attr) {
            Matcher m = Pattern.compile("(?i)[; ]" + attr + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static Object tryParse(String s) {
            try {
                return Json.parse(s);
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static Map<String, Object> form(String s) throws IOException {
            Map<String, Object> out = new LinkedHashMap<>();
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                out.put(k, v);
            }
            return out;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** A small JSON reader and writer: objects are LinkedHashMaps, arrays ArrayLists, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        @SuppressWarnings("unchecked")
        static <T> T cast(Object o) {
            return (T) o;
        }

        static Object parse(String text) {
            Json p = new Json(text);
            p.space();
            Object v = p.value();
            p.space();
            if (p.i != p.s.length()) {
                throw p.error("trailing text");
            }
            return v;
        }

        private RuntimeException error(String what) {
            return new IllegalArgumentException(what + " at " + i + " in JSON: " + s);
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private Object value() {
            if (i >= s.length()) {
                throw error("end of text");
            }
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                space();
                if (s.charAt(i) == '}') {
                    i++;
                    return m;
                }
                while (true) {
                    space();
                    if (s.charAt(i) != '"') {
                        throw error("expected a name");
                    }
                    String k = string();
                    space();
                    if (s.charAt(i++) != ':') {
                        throw error("expected :");
                    }
                    space();
                    m.put(k, value());
                    space();
                    char e = s.charAt(i++);
                    if (e == '}') {
                        return m;
                    }
                    if (e != ',') {
                        throw error("expected , or }");
                    }
                }
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == ']') {
                    i++;
                    return l;
                }
                while (true) {
                    space();
                    l.add(value());
                    space();
                    char e = s.charAt(i++);
                    if (e == ']') {
                        return l;
                    }
                    if (e != ',') {
                        throw error("expected , or ]");
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            if (s.startsWith("true", i)) {
                i += 4;
                return Boolean.TRUE;
            }
            if (s.startsWith("false", i)) {
                i += 5;
                return Boolean.FALSE;
            }
            if (s.startsWith("null", i)) {
                i += 4;
                return null;
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String num = s.substring(start, i);
            if (num.isEmpty()) {
                throw error("unexpected character");
            }
            if (num.matches("-?\\d{1,18}")) {
                return Long.parseLong(num);
            }
            return Double.parseDouble(num);
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++;
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return b.toString();
                }
                if (c != '\\') {
                    b.append(c);
                    continue;
                }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n': b.append('\n'); break;
                    case 't': b.append('\t'); break;
                    case 'r': b.append('\r'); break;
                    case 'b': b.append('\b'); break;
                    case 'f': b.append('\f'); break;
                    case 'u':
                        b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                        i += 4;
                        break;
                    default: b.append(e);
                }
            }
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v) {
            if (v == null) {
                b.append("null");
            } else if (v instanceof Map) {
                b.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (!first) {
                        b.append(',');
                    }
                    first = false;
                    write(b, String.valueOf(e.getKey()));
                    b.append(':');
                    write(b, e.getValue());
                }
                b.append('}');
            } else if (v instanceof List) {
                b.append('[');
                boolean first = true;
                for (Object o : (List<?>) v) {
                    if (!first) {
                        b.append(',');
                    }
                    first = false;
                    write(b, o);
                }
                b.append(']');
            } else if (v instanceof Number || v instanceof Boolean) {
                b.append(text(v));
            } else {
                String str = String.valueOf(v);
                b.append('"');
                for (int k = 0; k < str.length(); k++) {
                    char c = str.charAt(k);
                    if (c == '"' || c == '\\') {
                        b.append('\\').append(c);
                    } else if (c < 0x20) {
                        b.append(String.format(Locale.US, "\\u%04x", (int) c));
                    } else {
                        b.append(c);
                    }
                }
                b.append('"');
            }
        }
    }
}

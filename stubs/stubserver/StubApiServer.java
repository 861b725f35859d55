/*
 * Stand-in for the app's API servers: the market-data API (/Api/DailyDashboardApi, SecurityDashboardApi,
 * FIIDashBoardAPI, IntraDayPriceDashboardApi, MfSchemeDashboardApi, RssfeedApi), the app's own backend
 * (versionCheckAPI, device_info, GetAboutUs, SendFeedback, GetLatestNews, fundamentalScreener/*,
 * HeatMap/getlist) and the screener.in search, chart and company page. One HTTP server (the JDK's
 * com.sun.net.httpserver) on a loopback port answers them all by path, as the app sends them when its
 * base URL setting points here. Every answer is computed from the made-up market in market.json
 * (see Market): look-ups by id, filters by term, sector and type, sorting by change, paging, periods
 * and date ranges. Unknown ids give 404 for an object and an empty list for a list.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import static stubserver.Market.num;
import static stubserver.Market.str;

/**
 * Handles every request in one method: Req splits the raw path into decoded segments and merges
 * the query, form or JSON body fields into one case-insensitive parameter map, then route picks
 * one of four dispatchers by the leading path segments. The result goes out as Gson JSON, or as a
 * text/html page when it is an Html. A null result becomes a 404, an HttpError its own status, and
 * any other RuntimeException a 500, each with a JSON body holding a Message. The market, the
 * feedback list and the device set are shared by the daemon threads of a cached pool, so the two
 * collections are a synchronized list and a concurrent set.
 */
public final class StubApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    private final HttpServer http;
    public final Market market = new Market(LocalDate.now());
    /** Feedback received by SendFeedback, and the push tokens registered by device_info. */
    public final List<Map<String, String>> feedback = Collections.synchronizedList(new ArrayList<>());
    public final Set<String> devices = ConcurrentHashMap.newKeySet();

    private StubApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free one). */
    public static StubApiServer start(int port) throws IOException { return new StubApiServer(port); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        StubApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub API server at " + server.baseUrl() + " (market day " + server.market.today + "); Ctrl-C stops it");
    }

    // ---- HTTP plumbing ----

    private static final class HttpError extends RuntimeException {
        final int code;
        HttpError(int code, String message) { super(message); this.code = code; }
    }

    private static final class Html {
        final String text;
        Html(String text) { this.text = text; }
    }

    /** One request: method, decoded path segments, and query, form or JSON body parameters (names ignore case). */
    private static final class Req {
        final String method;
        final List<String> path = new ArrayList<>();
        final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Set<String> bodyKeys = new HashSet<>();

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            for (String s : ex.getRequestURI().getRawPath().split("/")) if (!s.isEmpty()) path.add(decode(s));
            parseForm(ex.getRequestURI().getRawQuery(), false);
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                JsonObject o = JsonParser.parseString(body).getAsJsonObject();
                for (String k : o.keySet()) {
                    bodyKeys.add(k);
                    params.put(k, o.get(k).isJsonNull() ? "" : o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString());
                }
            } else parseForm(body, true);
        }

        private void parseForm(String raw, boolean body) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = decode((eq < 0 ? pair : pair.substring(0, eq)).replace("+", "%20"));
                params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1).replace("+", "%20")));
                if (body) bodyKeys.add(k);
            }
        }

        private static String decode(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }

        String get(String name) { return params.getOrDefault(name, "").trim(); }

        int number(String name, int fallback) {
            String v = get(name);
            try {
                return v.isEmpty() ? fallback : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new HttpError(400, "The value '" + v + "' is not valid for " + name + ".");
            }
        }

        LocalDate date(String name) {
            String v = get(name);
            try {
                return LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v);
            } catch (Exception e) {
                throw new HttpError(400, "The value '" + v + "' is not valid for " + name + ".");
            }
        }

        void expect(String m) { if (!method.equalsIgnoreCase(m)) throw new HttpError(405, "The requested resource does not support http method '" + method + "'."); }

        /** The slice of the list for page (from 1) and pageSize, as the paged endpoints answer. */
        <T> List<T> page(List<T> all) {
            int page = Math.max(1, number("page", 1)), size = Math.max(1, number("pageSize", 10));
            long from = (long) (page - 1) * size;
            return from >= all.size() ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8", text;
        try {
            Req q = new Req(ex);
            Object out = route(q);
            if (out == null) throw new HttpError(404, "No resource was found that matches the request URI '" + ex.getRequestURI() + "'.");
            if (out instanceof Html) {
                type = "text/html; charset=utf-8";
                text = ((Html) out).text;
            } else text = GSON.toJson(out);
        } catch (HttpError e) {
            code = e.code;
            text = GSON.toJson(map("Message", e.getMessage()));
        } catch (RuntimeException e) {
            code = 500;
            text = GSON.toJson(map("Message", "An error has occurred.", "ExceptionMessage", String.valueOf(e)));
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(Req q) {
        List<String> p = q.path;
        if (p.size() >= 2 && p.get(0).equals("api") && p.get(1).equals("company")) return screenerApi(q, p.subList(2, p.size()));
        if (p.size() >= 2 && p.get(0).equals("company")) return companyPage(q, p.get(1));
        if (p.size() >= 3 && p.get(0).equalsIgnoreCase("Api")) return marketApi(q, (p.get(1) + "/" + p.get(2)).toLowerCase(), p.subList(3, p.size()));
        return appApi(q, String.join("/", p).toLowerCase());
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String f2(double v) {
        String s = Double.isFinite(v) ? String.format(Locale.ROOT, "%.2f", v) : "0.00";
        return s.equals("-0.00") ? "0.00" : s;
    }

    static String ts(LocalDate d) { return d + "T00:00:00"; }

    /** The date of a path value in yyyy-MM-dd or yyyy-MM-ddTHH:mm:ss form, or null. */
    static LocalDate day(String value) {
        try {
            return LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value);
        } catch (Exception e) {
            return null;
        }
    }

    static <T> List<Map<String, Object>> each(List<T> items, Function<T, Map<String, Object>> f) {
        return items.stream().map(f).collect(Collectors.toList());
    }

    private JsonObject company(List<String> args) { return args.isEmpty() ? null : market.company(args.get(0)); }

    private String sectorName(JsonObject c) { return str(market.sector(c), "name"); }

    private String shortName(JsonObject c) { return str(c, "name").replaceAll(" Ltd$", ""); }

    /** The closes of the last n trading days, oldest first, as a JSON array in a string. */
    private String closesJson(JsonObject c, int n) {
        List<Double> closes = new ArrayList<>();
        for (int k = n - 1; k >= 0; k--) closes.add(market.close(c, k));
        return GSON.toJson(closes);
    }

    private List<JsonObject> search(String term) {
        String t = term.trim().toLowerCase();
        return market.companies().stream()
                .filter(c -> str(c, "name").toLowerCase().contains(t) || str(c, "symbol").toLowerCase().startsWith(t))
                .sorted(Comparator.comparing((JsonObject c) -> !str(c, "symbol").equalsIgnoreCase(t)).thenComparing(c -> -market.mcapCr(c, 0)))
                .collect(Collectors.toList());
    }

    // ---- /Api/<controller>/<action>/<args> ----

    private Object marketApi(Req q, String endpoint, List<String> args) {
        q.expect("GET");
        JsonObject c = company(args);
        switch (endpoint) {
            // DailyDashboardApi: market-wide lists
            case "dailydashboardapi/getlatestblockdeals": return q.page(deals("blockDeals", null));
            case "dailydashboardapi/getlatestbulkdeals": return q.page(deals("bulkDeals", null));
            case "dailydashboardapi/getlatestinsiderdeals": return q.page(insiderDeals(null));
            case "dailydashboardapi/getpricechangeperiodtypes":
                return each(market.list("chartPeriods"), t -> map("ID", str(t, "ID"), "Label", str(t, "Label"), "ChartPeriodCode", str(t, "ChartPeriodCode")));
            case "dailydashboardapi/getgrowthcomparisontypeparameters": return market.data.get("growthComparison");
            case "dailydashboardapi/getlatestnewsitems": return q.page(newsItems());
            case "dailydashboardapi/getrecentreleasedresults": return q.page(releasedResults());
            case "dailydashboardapi/getforthcomingcorporateactionresults": return q.page(upcomingResults());
            case "dailydashboardapi/getintradaydate": return ts(market.today);
            // SecurityDashboardApi: gainers, losers, search and one security
            case "securitydashboardapi/getcomposedindexpartgainers": return movers(q, args, true);
            case "securitydashboardapi/getcomposedindexpartlosers": return movers(q, args, false);
            case "securitydashboardapi/getmajorsecurities":
                return q.page(each(search(q.get("term")), s -> map("ID", str(s, "id"), "Name", str(s, "name"), "Slug", market.slug(s), "IsMyStock", "false")));
            case "securitydashboardapi/getlatestsecurityinfo": return c == null ? null : securityGroup(c);
            case "securitydashboardapi/getcompanyequityinfoforsecurity": return c == null ? null : equityInfo(c);
            case "securitydashboardapi/getsecurityoverview":
                return c == null ? null : map("ID", str(c, "id"), "Name", str(c, "name"), "Slug", market.slug(c), "SecuritySlug", market.slug(c),
                        "Sector", sectorName(c), "Industry", str(c, "industry"), "AboutCompanyText", "<p>" + str(c, "about") + "</p>");
            case "securitydashboardapi/gettechnicalperformancebenchmarkforsecurity":
                return c == null ? List.of() : each(market.list("chartPeriods"), t -> map("ID", str(t, "ID"), "Label", str(t, "Label"),
                        "ChartPeriodCode", str(t, "ChartPeriodCode"), "ChangePercent", f2(market.change(c, (int) num(t, "days")))));
            case "securitydashboardapi/getcorporateactionsforsecurity": return c == null ? List.of() : q.page(corporateActions(c));
            case "securitydashboardapi/getresulttypeinfo": return c == null ? List.of() : statementTypes(c, q.number("ResultType", 3));
            case "securitydashboardapi/getresultstatementset": return c == null || args.size() < 3 ? null : results(c, args.get(1), args.get(2));
            case "securitydashboardapi/getfinancialratiocategories": return c == null ? List.of() : market.data.get("ratioCategories");
            case "securitydashboardapi/getfinancialratiotypeinfo":
            case "securitydashboardapi/getgrowthpatternstatementtypeinfo": {
                JsonObject s = market.company(q.get("SecurityID"));
                return s == null ? List.of() : statementTypes(s, 12);
            }
            case "securitydashboardapi/getfinancialratiostatementset": return c == null || args.size() < 3 ? null : ratios(c, args.get(1), args.get(2));
            case "securitydashboardapi/getgrowthpatternforsecurity": return c == null || args.size() < 2 ? List.of() : growthPattern(c, args.get(1));
            case "securitydashboardapi/getbalancesheettypeinfo": return c == null ? List.of() : statementTypes(c, 12);
            case "securitydashboardapi/getbalancesheetstatementset": return c == null || args.size() < 2 ? null : statement(c, args.get(1), this::balanceSheet);
            case "securitydashboardapi/getprofitlossstatementset": return c == null || args.size() < 2 ? null : statement(c, args.get(1), this::profitLoss);
            case "securitydashboardapi/getcashflowstatementset": return c == null || args.size() < 2 ? null : statement(c, args.get(1), this::cashFlow);
            case "securitydashboardapi/getshareholdingpatterndisplayset": return c == null ? null : map("DisplayData", each(holdingQuarters(), hq -> pattern(c, hq)));
            case "securitydashboardapi/getshareholderdateendsforsecurity":
                return c == null ? List.of() : each(holdingQuarters(), hq -> map("DateEnd", ts(Market.quarterEnd(hq)), "DateEndName", Market.quarterEnd(hq).format(MONTH)));
            case "securitydashboardapi/getshareholdersforsecurity_v2": return c == null || args.size() < 2 ? List.of() : shareholders(c, args.get(1));
            case "securitydashboardapi/getcompanydirectoryearends":
                return c == null ? List.of() : each(directorYears(c), y -> map("DateEnd", ts(y), "DateEndName", y.format(MONTH)));
            case "securitydashboardapi/getcompanydirectors": return c == null || args.size() < 2 ? List.of() : directors(c, args.get(1));
            case "securitydashboardapi/getinsiderdealsforsecurity": return c == null ? List.of() : q.page(insiderDeals(str(c, "id")));
            case "securitydashboardapi/getbulkdealsforsecurity": return c == null ? List.of() : q.page(deals("bulkDeals", str(c, "id")));
            case "securitydashboardapi/getblockdealsforsecurity": return c == null ? List.of() : q.page(deals("blockDeals", str(c, "id")));
            // MfSchemeDashboardApi
            case "mfschemedashboardapi/getmfholdingdatesforsecurity":
                return c == null ? List.of() : each(mfMonths(), m -> map("InvestmentDate", ts(m.atEndOfMonth()), "DisplayDate", m.format(MONTH), "IsComplete", "true"));
            case "mfschemedashboardapi/getmfschemeforsecurity": return c == null || args.size() < 2 ? List.of() : q.page(mfHoldings(c, args.get(1)));
            // FIIDashBoardAPI
            case "fiidashboardapi/getlatestfiiactivities": return fiiActivities();
            case "fiidashboardapi/getfiidiiprovisional": return provisional(q.get("FiiDiiType"), q.get("TimeSpan"));
            // IntraDayPriceDashboardApi: prices of a listing (or of a security, on NSE)
            case "intradaypricedashboardapi/getprices_v2": return args.isEmpty() ? List.of() : prices(args.get(0), q.date("FromDate"), q.date("ToDate"), q.number("intervalType", 1));
            case "intradaypricedashboardapi/getintradayprices_v2": return args.isEmpty() ? List.of() : intraday(args.get(0), q.date("FromDate"), q.date("ToDate"));
            // RssfeedApi
            case "rssfeedapi/getrssfeedsforsecurity": return c == null ? List.of() : q.page(rss(c, q.get("sortBy")));
            default: return null;
        }
    }

    // gainers and losers of the composed index over a period (a ChartPeriod ID)

    private Object movers(Req q, List<String> args, boolean gainers) {
        JsonObject period = market.find("chartPeriods", "ID", q.get("priceChangePeriodType"));
        if (period == null) period = market.find("chartPeriods", "ChartPeriodCode", q.get("priceChangePeriodType"));
        if (args.isEmpty() || !args.get(0).equals(str(market.data.getAsJsonObject("market"), "composedIndexId")) || period == null) return List.of();
        int days = (int) num(period, "days");
        List<JsonObject> moved = market.companies().stream()
                .filter(c -> gainers ? market.change(c, days) > 0 : market.change(c, days) < 0)
                .sorted(Comparator.comparingDouble(c -> gainers ? -market.change(c, days) : market.change(c, days)))
                .collect(Collectors.toList());
        return q.page(each(moved, c -> map("SecurityID", str(c, "id"), "Name", str(c, "name"), "Nm", shortName(c), "Slug", market.slug(c),
                "SectorName", sectorName(c), "Exchange", "NSE", "C", f2(market.close(c, 0)), "CZG", f2(market.change(c, days)),
                "MCAP", f2(market.mcapCr(c, 0)), "ClosePriceJson", closesJson(c, 5))));
    }

    // one security

    private Map<String, Object> securityGroup(JsonObject c) {
        long id = Market.id(c);
        String listed = ts(market.days[Market.HISTORY]);
        return map("ID", str(c, "id"), "Name", str(c, "name"), "Type", "Equity", "Listings", List.of(
                map("ID", String.valueOf(id * 10 + 1), "ListingID", String.valueOf(id * 10 + 1), "ExchangeName", "NSE", "ListingSymbol", str(c, "symbol"), "Date", listed),
                map("ID", String.valueOf(id * 10 + 2), "ListingID", String.valueOf(id * 10 + 2), "ExchangeName", "BSE", "ListingSymbol", str(c, "bse"), "Date", listed)));
    }

    private Map<String, Object> equityInfo(JsonObject c) {
        Map<String, Double> m = market.metrics(c), y = market.year(c, market.latestPeriod(c, 12), market.preferConsolidated(c));
        List<String> industries = market.companies().stream().map(i -> str(i, "industry")).distinct().collect(Collectors.toList());
        JsonObject sector = market.sector(c);
        return map("ID", str(c, "id"), "Name", str(c, "name"), "Slug", market.slug(c), "SecuritySlug", market.slug(c),
                "Sector", str(sector, "name"), "SectorID", str(sector, "id"), "SectorSlug", str(sector, "slug"),
                "Industry", str(c, "industry"), "IndustryID", String.valueOf(101 + industries.indexOf(str(c, "industry"))),
                "IndustrySlug", str(c, "industry").toLowerCase().replaceAll("[^a-z0-9]+", "-"),
                "MCAP", String.format(Locale.ROOT, "%.0f", market.mcapCr(c, 0) * 1e7), "MCAPCategory", market.mcapCategory(c),
                "EV", f2(market.mcapCr(c, 0) + y.get("debt") - y.get("cash")), "EVDateEnd", ts(market.today),
                "BookNavPerShare", f2(y.get("equity") / y.get("shares")), "PEGRatio", f2(m.get("pe") / Math.max(1, m.get("epsGrowth5y"))),
                "TTMPE", f2(m.get("pe")), "TTMYearEnd", ts(Market.quarterEnd(market.latestQuarter(c))),
                "YearEnd", ts(Market.quarterEnd(market.latestPeriod(c, 12))), "Yield", f2(m.get("yield")));
    }

    // statements: types, results by duration, annual statements by type, ratios and growth

    /** The company's statement types, each with the end of its latest period of the given months. */
    private List<Map<String, Object>> statementTypes(JsonObject c, int months) {
        if (months != 3 && months != 6 && months != 12) return List.of();
        String end = ts(Market.quarterEnd(market.latestPeriod(c, months)));
        return each(market.statementTypes(c), t -> map("ID", str(t, "ID"), "StatementType", str(t, "StatementType"), "Priority", str(t, "Priority"), "YearEnd", end));
    }

    /** Quarterly (3), half-yearly (6) or annual (12) results of a statement type; the two path values may come in either order. */
    private Object results(JsonObject c, String a, String b) {
        boolean aIsDuration = Arrays.asList("3", "6", "12").contains(a) && market.statementType(c, a) == null;
        String duration = aIsDuration ? a : b, type = aIsDuration ? b : a;
        JsonObject t = market.statementType(c, type);
        if (t == null || !Arrays.asList("3", "6", "12").contains(duration)) return null;
        int months = Integer.parseInt(duration), n = months / 3, count = months == 12 ? 5 : 8;
        boolean cons = str(t, "ID").equals("2");
        String typeName = months == 3 ? "Quarterly" : months == 6 ? "Half Yearly" : "Annual";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0, q = market.latestPeriod(c, months); i < count; i++, q -= n) {
            Market.Flow f = market.period(c, q, n, cons), p = market.period(c, q - 4, n, cons);
            double eps = f.pat / num(c, "shares"), prevEps = p.pat / num(c, "shares");
            rows.add(map("DateEndName", Market.quarterEnd(q).format(MONTH), "DateEndTypeName", typeName,
                    "NET_SALES", f2(f.sales), "NET_SALES_Growth", f2(growth(f.sales, p.sales)), "EXPENDITURE", f2(f.sales - f.ebitda),
                    "EBITDA", f2(f.ebitda), "EBITDA_Growth", f2(growth(f.ebitda, p.ebitda)), "EBITDA_Margin", f2(f.ebitda / f.sales * 100),
                    "OTHER_INCOME", f2(f.other), "DEPRECIATION", f2(f.dep), "INTEREST", f2(f.interest), "Exception_Items", "0.00",
                    "PBT", f2(f.pbt), "TAX", f2(f.tax), "PAC", "0.00", "PAT", f2(f.pat), "PAT_Growth", f2(growth(f.pat, p.pat)),
                    "PAT_Margin", f2(f.pat / f.sales * 100), "EI", "0.00", "PPI", "0.00", "NET_PROFIT", f2(f.pat),
                    "Minority_interest", f2(cons ? -0.02 * f.pat : 0), "Shares_Associate", f2(cons ? 0.01 * f.pat : 0), "Other_related_items", "0.00",
                    "Misc_expd_woff", "0.00", "Consolidated_net_profit", f2(cons ? 0.99 * f.pat : f.pat),
                    "NET_PROFIT_Growth", f2(growth(f.pat, p.pat)), "NET_PROFIT_Margin_Revised", f2(f.pat / f.sales * 100),
                    "Adj_eps_abs", f2(eps), "Adj_eps_abs_Growth", f2(growth(eps, prevEps))));
        }
        return map("DisplayData", rows);
    }

    static double growth(double now, double then) { return then == 0 ? 0 : (now / Math.abs(then) - (then < 0 ? -1 : 1)) * 100; }

    /** The last five financial years of a statement of the given type, newest first. */
    private Object statement(JsonObject c, String type, Function<Map<String, Double>, Map<String, Object>> rows) {
        JsonObject t = market.statementType(c, type);
        if (t == null) return null;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0, q = market.latestPeriod(c, 12); i < 5; i++, q -= 4) {
            Map<String, Object> row = rows.apply(market.year(c, q, str(t, "ID").equals("2")));
            row.put("YearEndName", Market.quarterEnd(q).format(MONTH));
            out.add(row);
        }
        return map("DisplayData", out);
    }

    private Map<String, Object> balanceSheet(Map<String, Double> y) {
        return map("Share_Capital", f2(y.get("shareCapital")), "Share_Warr_Outstanding", "0.00", "Reserve", f2(y.get("reserve")),
                "Sharehoders_funds", f2(y.get("equity")), "Minority_Interest", f2(y.get("minority")),
                "Ltrm_Borrowing", f2(y.get("ltBorrow")), "Net_Def_Tax_Nf", f2(y.get("defTax")), "Lt_Trade_Payables", "0.00",
                "Oth_Lt_Liab", f2(y.get("othLtLiab")), "Lt_Provisions", f2(y.get("ltProv")), "Total_Nonliab", f2(y.get("nonCurLiab")),
                "St_Borrowings", f2(y.get("stBorrow")), "Trade_Payables", f2(y.get("tradePay")), "Provisions", f2(y.get("stProv")),
                "Current_Liabilities_Nf", f2(y.get("othCurLiab")), "Current_Laib_Prov_Nf", f2(y.get("curLiab")),
                "Total_Sounces_Funds_Nf", f2(y.get("total")), "Fixed_Assets", f2(y.get("fixed")), "Investments_Nf", f2(y.get("investments")),
                "Lt_Loanadv", f2(y.get("ltLoans")), "Other_Noc_Assets", f2(y.get("othNoc")), "Total_Nonassets", f2(y.get("nonCurAssets")),
                "Current_Investments", f2(y.get("curInv")), "Inventory", f2(y.get("inventory")), "Debtors", f2(y.get("debtors")),
                "Cash_Bank", f2(y.get("cash")), "Current_Others_Nf", f2(y.get("curOther")), "Currant_Assets_Nf", f2(y.get("curAssets")),
                "Misc_Exps_Not_Wo", "0.00", "Total_Applications_Nf", f2(y.get("total")));
    }

    private Map<String, Object> profitLoss(Map<String, Double> y) {
        double s = y.get("sales"), costs = s - y.get("ebitda");
        return map("Total_gross_sales", f2(s * 1.02), "inter_div_trf", "0.00", "Excise", f2(s * 0.02), "Net_sales", f2(s),
                "Other_income", f2(y.get("other")), "Total_Income_RestCases", f2(s + y.get("other")), "Total_expendiure", f2(costs),
                "Inventory_SOW", f2(-0.01 * s), "Power_Fuel", f2(0.1 * costs), "Employees", f2(0.25 * costs), "Cost_SW", f2(0.05 * costs),
                "Other_Expenses", f2(0.61 * costs), "PBIDT", f2(y.get("ebitda")), "Interest", f2(y.get("interest")), "Depreciation", f2(y.get("dep")),
                "Taxation", f2(y.get("tax")), "ExceptionalIncome_Expenses", "0.00", "Profit_after_tax", f2(y.get("pat")),
                "Minority_interest", f2(-y.get("minority") * 0.05), "Share_Associate", "0.00", "Other_ConsItems", "0.00",
                "Consolidated_NetProfit", f2(y.get("pat") - y.get("minority") * 0.05), "Adj_Eps", f2(y.get("eps")),
                "Cash_Bank", f2(y.get("cash")), "Current_Investments", f2(y.get("curInv")), "Current_Others_Nf", f2(y.get("curOther")),
                "Debtors", f2(y.get("debtors")), "Inventory", f2(y.get("inventory")), "Misc_Exps_Not_Wo", "0.00", "Total_Applications_Nf", f2(y.get("total")));
    }

    private Map<String, Object> cashFlow(Map<String, Double> y) {
        return map("Profit_bef_tax", f2(y.get("pbt")), "Adjustment_total", f2(y.get("adj")), "Change_WC_total", f2(y.get("wc")),
                "Cashflow_after_WC", f2(y.get("cfAfterWc")), "Tax_paid", f2(-y.get("tax")), "Other_Dir_exps", "0.00",
                "Cash_from_Operation", f2(y.get("cfo")), "Cash_from_Investment", f2(y.get("cfi")), "Cash_from_Financing", f2(y.get("cff")),
                "Net_Cash_inflow_outflow", f2(y.get("netCash")), "Opening_cash", f2(y.get("openCash")), "FExchDiff", "0.00",
                "Others_CF", f2(y.get("otherCf")), "Closing_cash", f2(y.get("closeCash")),
                "Profit_after_tax", f2(y.get("pat")), "Taxation", f2(y.get("tax")), "Adj_Eps", f2(y.get("eps")), "Cash_Bank", f2(y.get("cash")),
                "Consolidated_NetProfit", f2(y.get("pat")), "Current_Investments", f2(y.get("curInv")), "Current_Others_Nf", f2(y.get("curOther")),
                "Debtors", f2(y.get("debtors")), "Inventory", f2(y.get("inventory")), "ExceptionalIncome_Expenses", "0.00",
                "Minority_interest", "0.00", "Misc_Exps_Not_Wo", "0.00", "Other_ConsItems", "0.00", "Share_Associate", "0.00",
                "Total_Applications_Nf", f2(y.get("total")));
    }

    /** Ratios of the last five years of a statement type; every record carries all categories (the screen groups them). */
    private Object ratios(JsonObject c, String type, String category) {
        boolean known = market.list("ratioCategories").stream().anyMatch(k -> str(k, "ID").equalsIgnoreCase(category)
                || str(k, "Name").equalsIgnoreCase(category) || str(k, "Code").equalsIgnoreCase(category));
        return known ? statement(c, type, this::ratioRow) : null;
    }

    private Map<String, Object> ratioRow(Map<String, Double> y) {
        double s = y.get("sales"), ebit = y.get("pbt") + y.get("interest"), eps = y.get("eps"), sh = y.get("shares"), fcf = y.get("cfo") - y.get("capex");
        return map("ROE", f2(y.get("pat") / y.get("equity") * 100), "ROCE", f2(ebit / (y.get("equity") + y.get("debt")) * 100),
                "ROA", f2(y.get("pat") / y.get("total") * 100), "CapitalEmployed", f2(y.get("equity") + y.get("debt")),
                "Profit_after_tax", f2(y.get("pat")), "Sharehoders_funds", f2(y.get("equity")), "Total_Applications_Nf", f2(y.get("total")),
                "Operating_profit", f2(y.get("ebitda")), "PBITD_Margin", f2(y.get("ebitda") / s * 100), "PBIT", f2(ebit),
                "PBIT_Margin", f2(ebit / s * 100), "PAT_Margin", f2(y.get("pat") / s * 100), "Profit_before_tax", f2(y.get("pbt")),
                "Net_sales", f2(s), "Total_gross_sales", f2(s * 1.02), "Reported_EPS", f2(eps), "ADJUSTED_EPS", f2(eps), "Adj_Bv", f2(y.get("equity") / sh),
                "Asset_Turnover", f2(s / y.get("total")), "Inventory", f2(y.get("inventory")), "INVENTORY_TURNOVER", f2(s / y.get("inventory")),
                "Debtors", f2(y.get("debtors")), "DEBTORS_TURNOVER", f2(s / y.get("debtors")), "Receivable_days", f2(y.get("debtors") / s * 365),
                "Trade_Payables", f2(y.get("tradePay")), "Payable_days", f2(y.get("tradePay") / s * 365), "Inventory_Days", f2(y.get("inventory") / s * 365),
                "WCap_Days", f2((y.get("curAssets") - y.get("curLiab")) / s * 365), "DIVIDEND_PAYOUT_PER", f2(y.get("dps") * sh / y.get("pat") * 100),
                "DPS", f2(y.get("dps")), "Taxation", f2(y.get("tax")), "TAX_RATE", f2(y.get("tax") / y.get("pbt") * 100),
                "Net_Sales_Growth", f2(growth(s, y.get("prevSales"))), "Core_PBITD_Growth", f2(growth(y.get("ebitda"), y.get("prevEbitda"))),
                "PAT_Growth", f2(growth(y.get("pat"), y.get("prevPat"))), "ADJ_EPS_GROWTH", f2(growth(eps, y.get("prevEps"))),
                "Total_Debt_Inclst_Nf", f2(y.get("debt")), "Total_Debt_Equity", f2(y.get("debt") / y.get("equity")), "DEBT_TA", f2(y.get("debt") / y.get("total")),
                "Interest", f2(y.get("interest")), "Interest_Cover", y.get("interest") > 0 ? f2(ebit / y.get("interest")) : "0.00",
                "Currant_Assets_Nf", f2(y.get("curAssets")), "Current_Laib_Prov_Nf", f2(y.get("curLiab")), "Current_Ratio", f2(y.get("curAssets") / y.get("curLiab")),
                "QUICK_RATIO", f2((y.get("curAssets") - y.get("inventory")) / y.get("curLiab")),
                "CF_PerShare", f2(y.get("cfo") / sh), "FCF_Share", f2(fcf / sh), "SCF_RATIO", f2(s / y.get("cfo")),
                "PER", f2(y.get("price") / eps), "PRICE_BV", f2(y.get("price") / (y.get("equity") / sh)), "PCF_RATIO", f2(y.get("mcap") / y.get("cfo")),
                "EV", f2(y.get("ev")), "EV_EBIT", f2(y.get("ev") / ebit), "EV_EBITA", f2(y.get("ev") / y.get("ebitda")), "MCap_Sales", f2(y.get("mcap") / s),
                "EBIT", f2(ebit), "EBITDA", f2(y.get("ebitda")));
    }

    /** Growth of sales, EBITDA, net profit and EPS over 1, 3, 5 and 10 years, with the last ten years' values. */
    private Object growthPattern(JsonObject c, String type) {
        JsonObject t = market.statementType(c, type);
        if (t == null) return List.of();
        List<Map<String, Double>> years = new ArrayList<>();
        for (int i = 0, q = market.latestPeriod(c, 12); i <= 10; i++, q -= 4) years.add(market.year(c, q, str(t, "ID").equals("2")));
        List<String> ends = new ArrayList<>();
        for (int i = 9, q = market.latestPeriod(c, 12); i >= 0; i--) ends.add(Market.quarterEnd(q - 4 * i).format(MONTH));
        String[][] fields = {{"sales", "Net Sales", "NET_SALES", "Rs. Cr."}, {"ebitda", "EBITDA", "EBITDA", "Rs. Cr."},
                {"pat", "Net Profit", "NET_PROFIT", "Rs. Cr."}, {"eps", "EPS", "ADJUSTED_EPS", "Rs."}};
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] f : fields) {
            List<String> values = new ArrayList<>();
            for (int i = 9; i >= 0; i--) values.add(f2(years.get(i).get(f[0])));
            double now = years.get(0).get(f[0]);
            out.add(map("Description", f[1], "GrowthField", f[2], "DataDescription1", f[1] + " (" + f[3] + ")", "DataDescription2", "Growth (%)",
                    "GrowthData1Y", f2(Market.cagr(now, years.get(1).get(f[0]), 1)), "GrowthData3Y", f2(Market.cagr(now, years.get(3).get(f[0]), 3)),
                    "GrowthData5Y", f2(Market.cagr(now, years.get(5).get(f[0]), 5)), "GrowthData10Y", f2(Market.cagr(now, years.get(10).get(f[0]), 10)),
                    "DataJson", GSON.toJson(values), "DateEndJson", GSON.toJson(ends)));
        }
        return out;
    }

    // shareholding, directors and mutual funds

    /** The last eight quarters whose shareholding is filed (three weeks after the quarter ends), newest first. */
    private List<Integer> holdingQuarters() {
        List<Integer> out = new ArrayList<>();
        int q = Market.quarterOf(market.today);
        while (Market.quarterEnd(q).plusDays(21).isAfter(market.today)) q--;
        for (int i = 0; i < 8; i++) out.add(q - i);
        return out;
    }

    private Map<String, Object> pattern(JsonObject c, int q) {
        double[] h = market.holding(c, q);
        return map("DateEndName", Market.quarterEnd(q).format(MONTH), "tpFtotalpromoter", f2(h[0]), "tpINDSubtotal", f2(h[0]), "tpFSubtotal", "0.00",
                "FII_FPI", f2(h[1]), "DII", f2(h[2]), "tpNINSubtotal", f2(h[3]), "tpTotalpublic", f2(100 - h[0]),
                "tpCustodianDRs", "0.00", "tpADR", "0.00", "tpGDR", "0.00", "pshFtotalpromoter", f2(Market.id(c) % 3 == 0 ? 4.5 - (q % 4) : 0));
    }

    private List<Map<String, Object>> shareholders(JsonObject c, String date) {
        LocalDate d = day(date);
        int q = d == null ? 0 : Market.quarterOf(d);
        if (d == null || !holdingQuarters().contains(q) || !d.equals(Market.quarterEnd(q))) return List.of();
        double[] h = market.holding(c, q);
        double total = num(c, "shares") * 1e7;
        List<JsonObject> clients = market.list("clients");
        List<String> foreign = Market.strings(market.data, "foreignHolders");
        String[][] categories = {{"1", "Promoter & Promoter Group"}, {"2", "Foreign Institutions"}, {"3", "Domestic Institutions"}, {"4", "Public"}};
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            List<String[]> holders = new ArrayList<>();   // client id, name, share of the category
            if (i == 0) {
                List<String> names = Market.strings(c, "promoters");
                for (int j = 0; j < names.size(); j++) holders.add(new String[]{"P" + str(c, "id") + j, names.get(j), names.size() == 1 ? "1" : j == 0 ? "0.8" : String.valueOf(0.2 / (names.size() - 1))});
            } else if (i == 1) {
                for (int j = 0; j < 2; j++) {
                    JsonObject cl = market.find("clients", "id", foreign.get((int) ((Market.id(c) + j) % foreign.size())));
                    holders.add(new String[]{str(cl, "id"), str(cl, "name"), j == 0 ? "0.3" : "0.2"});
                }
                holders.add(new String[]{"F0", "Other foreign portfolio investors", "0.5"});
            } else if (i == 2) {
                holders.add(new String[]{"303", str(clients.get(2), "name"), "0.35"});
                holders.add(new String[]{"307", str(clients.get(6), "name"), "0.25"});
                holders.add(new String[]{"D0", "Other mutual funds, banks and insurers", "0.4"});
            } else {
                holders.add(new String[]{"R0", "Resident individuals", "0.7"});
                holders.add(new String[]{"B0", "Bodies corporate", "0.3"});
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            double pct = h[i == 3 ? 3 : i];
            for (String[] holder : holders) rows.add(holderRow(c, holder[0], holder[1], pct * Double.parseDouble(holder[2]), total, false));
            rows.add(holderRow(c, "T" + categories[i][0], "Total " + categories[i][1], pct, total, true));
            out.add(map("CategoryID", categories[i][0], "CategoryName", categories[i][1], "ShareHolders", rows));
        }
        return out;
    }

    private Map<String, Object> holderRow(JsonObject c, String clientId, String name, double pct, double totalShares, boolean isTotal) {
        return map("ID", str(c, "id") + "-" + clientId, "ClientID", clientId, "Name", name, "NumberOfShares", String.format(Locale.ROOT, "%.0f", totalShares * pct / 100),
                "Percentage", f2(pct), "IsTotal", String.valueOf(isTotal), "SecurityID", str(c, "id"), "SecurityName", str(c, "name"), "SecuritySlug", market.slug(c));
    }

    /** The ends of the last three financial years whose annual results are out. */
    private List<LocalDate> directorYears(JsonObject c) {
        List<LocalDate> out = new ArrayList<>();
        for (int i = 0, q = market.latestPeriod(c, 12); i < 3; i++, q -= 4) out.add(Market.quarterEnd(q));
        return out;
    }

    private List<Map<String, Object>> directors(JsonObject c, String date) {
        List<LocalDate> years = directorYears(c);
        int age = years.indexOf(day(date));
        if (age < 0) return List.of();
        List<Map<String, Object>> out = new ArrayList<>();
        for (var d : c.getAsJsonArray("directors")) {
            var a = d.getAsJsonArray();
            if (a.get(2).getAsInt() > age) out.add(map("Name", a.get(0).getAsString(), "Designation", a.get(1).getAsString()));
        }
        return out;
    }

    /** The last six month ends with filed mutual-fund portfolios (ten days after the month ends), newest first. */
    private List<YearMonth> mfMonths() {
        List<YearMonth> out = new ArrayList<>();
        YearMonth m = YearMonth.from(market.today.minusDays(10)).minusMonths(1);
        for (int i = 0; i < 6; i++) out.add(m.minusMonths(i));
        return out;
    }

    private List<Map<String, Object>> mfHoldings(JsonObject c, String date) {
        LocalDate d = day(date);
        YearMonth month = d == null ? null : YearMonth.from(d);
        if (d == null || !mfMonths().contains(month) || !d.equals(month.atEndOfMonth())) return List.of();
        double price = market.close(c, market.dayOn(month.atEndOfMonth())), prevPrice = market.close(c, market.dayOn(month.minusMonths(1).atEndOfMonth()));
        List<JsonObject> schemes = market.list("mfSchemes");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int s = 0; s < schemes.size(); s++) {
            long now = market.schemeShares(c, s, month), prev = market.schemeShares(c, s, month.minusMonths(1));
            if (now == 0) continue;
            JsonObject scheme = schemes.get(s);
            double value = now * price / 1e7, prevValue = prev * prevPrice / 1e7;
            out.add(map("MfSchemeID", str(scheme, "id"), "Name", str(scheme, "name"), "SchemeSlug", str(scheme, "slug"),
                    "MfSchemeAssetAllocationID", str(scheme, "id") + str(c, "id"), "CompanyID", str(c, "id"), "SectorName", sectorName(c), "Type", "Equity",
                    "NoOfShare", String.valueOf(now), "PrevNoOfShare", String.valueOf(prev), "SharesZG", f2(growth(now, prev)),
                    "MarketValue", f2(value), "PrevMarketValue", f2(prevValue), "MarketValueZG", f2(growth(value, prevValue)),
                    "HoldingPercentage", String.format(Locale.ROOT, "%.4f", now / (num(c, "shares") * 1e7) * 100)));
        }
        out.sort(Comparator.comparingDouble(m -> -Double.parseDouble((String) m.get("MarketValue"))));
        for (int i = 0; i < out.size(); i++) out.get(i).put("Priority", String.valueOf(i + 1));
        return out;
    }

    // deals, news and results

    /** Bulk or block deals, newest first, of one company or of all. */
    private List<Map<String, Object>> deals(String kind, String companyId) {
        List<JsonObject> all = market.list(kind);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int n = 0; n < all.size(); n++) {
            JsonObject d = all.get(n), c = market.company(str(d, "company")), client = market.find("clients", "id", str(d, "client"));
            if (companyId != null && !companyId.equals(str(c, "id"))) continue;
            int k = (int) num(d, "daysAgo");
            double price = market.close(c, k) * (1 + 0.002 * (n % 5 - 2)), qty = num(d, "quantity");
            out.add(map("ID", String.valueOf((kind.startsWith("bulk") ? 10000 : 20000) + n), "ClientID", str(client, "id"), "ParentClientID", str(client, "id"),
                    "ClientName", str(client, "name"), "Quantity", String.format(Locale.ROOT, "%.0f", qty), "Price", f2(price),
                    "ExchangeName", str(d, "exchange"), "DealTypeName", kind.startsWith("bulk") ? "Bulk" : "Block", "BuySellName", str(d, "side"),
                    "Important", qty * price >= 50e7 ? "1" : "0", "Date", ts(market.days[k])));
        }
        out.sort(Comparator.comparing(m -> -LocalDate.parse(((String) m.get("Date")).substring(0, 10)).toEpochDay()));
        return out;
    }

    private List<Map<String, Object>> insiderDeals(String companyId) {
        List<JsonObject> all = market.list("insiderDeals");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int n = 0; n < all.size(); n++) {
            JsonObject d = all.get(n), c = market.company(str(d, "company"));
            if (companyId != null && !companyId.equals(str(c, "id"))) continue;
            int k = (int) num(d, "daysAgo");
            double qty = num(d, "quantity"), total = num(c, "shares") * 1e7;
            boolean buy = str(d, "side").equals("Buy"), promoter = str(d, "category").startsWith("Promoter");
            double held = promoter ? market.holding(c, Market.quarterOf(market.days[k]))[0] / Market.strings(c, "promoters").size() : qty * 4 / total * 100;
            out.add(map("ID", String.valueOf(30000 + n), "SerialNumber", String.valueOf(n + 1), "SecurityID", str(c, "id"), "CompanyName", str(c, "name"),
                    "Slug", market.slug(c), "ClientID", String.valueOf(40000 + n), "ParentClientID", String.valueOf(40000 + n),
                    "ClientName", str(d, "trader"), "Trader", str(d, "trader"), "TransactionType", str(d, "type"),
                    "AccordRegulatoryCode", "Regulation 7(2) - " + str(d, "category"), "TransactionFromDate", ts(market.days[k + 2]),
                    "TransactionToDate", ts(market.days[k]), "ProcessDate", ts(market.days[k]), "TransactionPrice", f2(market.close(c, k)),
                    "QuantityBuy", buy ? String.format(Locale.ROOT, "%.0f", qty) : "0", "QuantitySell", buy ? "0" : String.format(Locale.ROOT, "%.0f", qty),
                    "QuantityType", str(d, "side"), "HoldingBuySell", str(d, "side"),
                    "PercentBuySell", String.format(Locale.ROOT, "%.4f", qty / total * 100), "HoldingPercent", f2(held),
                    "Holding", String.format(Locale.ROOT, "%.0f", held / 100 * total)));
        }
        out.sort(Comparator.comparing(m -> -LocalDate.parse(((String) m.get("ProcessDate")).substring(0, 10)).toEpochDay()));
        return out;
    }

    private List<Map<String, Object>> newsItems() {
        List<JsonObject> all = market.list("news");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int n = 0; n < all.size(); n++) {
            JsonObject item = all.get(n);
            List<Map<String, Object>> tagged = new ArrayList<>();
            for (String id : Market.strings(item, "companies")) {
                JsonObject c = market.company(id);
                tagged.add(map("SecurityID", id, "SecuritySlug", market.slug(c), "SecurityName", str(c, "name")));
            }
            out.add(map("ID", String.valueOf(5000 + n), "Date", market.days[(int) num(item, "daysAgo")] + "T" + str(item, "time") + ":00",
                    "Description", str(item, "description"), "NewsitemSecurities", tagged));
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("Date")).reversed());
        return out;
    }

    /** Articles about the company: sortBy 1 is newest first; otherwise (relevance) those about it alone or naming it come first. */
    private List<Map<String, Object>> rss(JsonObject c, String sortBy) {
        List<JsonObject> all = market.list("rss"), sources = market.list("newsSources");
        List<JsonObject> about = all.stream().filter(a -> Market.strings(a, "companies").contains(str(c, "id"))).collect(Collectors.toList());
        Comparator<JsonObject> newest = Comparator.comparingDouble(a -> num(a, "daysAgo"));
        Comparator<JsonObject> relevant = Comparator.comparingInt((JsonObject a) -> Market.strings(a, "companies").size())
                .thenComparing(a -> !str(a, "title").contains(shortName(c))).thenComparing(newest);
        about.sort("1".equals(sortBy) ? newest : relevant);
        return each(about, a -> {
            JsonObject source = sources.get((int) num(a, "source"));
            LocalDate day = market.days[(int) num(a, "daysAgo")];
            return map("Title", str(a, "title"), "Source", str(source, "name"), "SourceUrl", str(source, "url"), "SourceImage", str(source, "url") + "/logo.png",
                    "Link", str(source, "url") + "/markets/" + day + "/" + str(a, "title").toLowerCase().replaceAll("[^a-z0-9]+", "-"),
                    "Pubdate", day + "T" + String.format(Locale.ROOT, "%02d:%02d:00+0530", 9 + all.indexOf(a) % 8, all.indexOf(a) * 7 % 60));
        });
    }

    /** Dividends from each of the last five years' profits (ex-date four months after the year ends, once announced), and the listed actions; newest first. */
    private List<Map<String, Object>> corporateActions(JsonObject c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0, q = market.latestPeriod(c, 12); i < 5; i++, q -= 4) {
            double dps = market.year(c, q, false).get("dps");
            LocalDate ex = Market.quarterEnd(q).plusMonths(4), announced = market.release(c, q);
            if (dps <= 0 || announced.isAfter(market.today)) continue;
            out.add(map("ID", str(c, "id") + "D" + q, "CorporateActionType", "Dividend", "Purpose", "Final Dividend - Rs " + f2(dps) + " per share",
                    "Date", ts(announced), "ExDate", ts(ex), "RecordDate", ts(ex)));
        }
        List<JsonObject> listed = market.list("corporateActions");
        for (int n = 0; n < listed.size(); n++) {
            JsonObject a = listed.get(n);
            if (!str(a, "company").equals(str(c, "id"))) continue;
            LocalDate ex = market.today.minusDays((long) num(a, "daysAgo"));
            out.add(map("ID", str(c, "id") + "A" + n, "CorporateActionType", str(a, "type"), "Purpose", str(a, "purpose"),
                    "Date", ts(ex.minusDays(30)), "ExDate", ts(ex), "RecordDate", ts(ex.plusDays(1))));
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("ExDate")).reversed());
        return out;
    }

    /** Each company's latest quarterly results, the most recently released first. */
    private List<Map<String, Object>> releasedResults() {
        List<JsonObject> cs = new ArrayList<>(market.companies());
        cs.sort(Comparator.comparing((JsonObject c) -> market.release(c, market.latestQuarter(c))).reversed());
        return each(cs, c -> {
            int q = market.latestQuarter(c);
            boolean cons = market.preferConsolidated(c);
            Market.Flow f = market.quarter(c, q, cons), yoy = market.quarter(c, q - 4, cons), qoq = market.quarter(c, q - 1, cons);
            return map("ID", str(c, "id") + "-" + q, "SecurityID", str(c, "id"), "SecurityName", str(c, "name"), "SecuritySlug", market.slug(c),
                    "StatementName", cons ? "Consolidated" : "Standalone", "StatementType", "Quarterly", "DateEnd", ts(Market.quarterEnd(q)),
                    "MCap", String.format(Locale.ROOT, "%.0f", market.mcapCr(c, 0) * 1e7),
                    "SALES", f2(f.sales), "SALESARZG", f2(growth(f.sales, yoy.sales)), "SALESQRZG", f2(growth(f.sales, qoq.sales)),
                    "EBITDA", f2(f.ebitda), "EBITDAARZG", f2(growth(f.ebitda, yoy.ebitda)), "EBITDAQRZG", f2(growth(f.ebitda, qoq.ebitda)),
                    "Profit", f2(f.pat), "ProfitARZG", f2(growth(f.pat, yoy.pat)), "ProfitQRZG", f2(growth(f.pat, qoq.pat)));
        });
    }

    /** Each company's next results date, the soonest first. */
    private List<Map<String, Object>> upcomingResults() {
        List<JsonObject> cs = new ArrayList<>(market.companies());
        cs.sort(Comparator.comparing(c -> market.release(c, market.latestQuarter(c) + 1)));
        return each(cs, c -> map("SecurityID", str(c, "id"), "SecurityName", str(c, "name"), "SecuritySlug", market.slug(c),
                "Date", ts(market.release(c, market.latestQuarter(c) + 1)), "LTP", f2(market.close(c, 0)), "ChangePercent", f2(market.change(c, 1)),
                "MCap", String.format(Locale.ROOT, "%.0f", market.mcapCr(c, 0) * 1e7), "C1WJson", closesJson(c, 5)));
    }

    // FII/DII flows

    private Map<String, Object> flowNode(LocalDate day, int investor) {
        double[] f = market.flows(day, investor);
        return map("Name", investor == 0 ? "FII/FPI" : "DII", "ShortName", investor == 0 ? "FII" : "DII", "Value", f2(f[0] - f[1]),
                "ChildData", List.of(map("Name", "Gross Purchase", "ShortName", "Buy", "Value", f2(f[0])), map("Name", "Gross Sales", "ShortName", "Sell", "Value", f2(f[1]))));
    }

    /** The last five trading days: index closes and FII/DII flows, newest first. */
    private List<Map<String, Object>> fiiActivities() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int k = 0; k < 5; k++) {
            List<Map<String, Object>> closes = new ArrayList<>();
            for (JsonObject ix : market.list("indices")) {
                double now = market.index(ix, k), before = market.index(ix, k + 1);
                closes.add(map("Symbol", str(ix, "symbol"), "C", f2(now), "CZ", f2(now - before), "CZG", f2((now / before - 1) * 100)));
            }
            out.add(map("Date", ts(market.days[k]), "ClosePrice", closes, "FIIDIIData", List.of(flowNode(market.days[k], 0), flowNode(market.days[k], 1))));
        }
        return out;
    }

    /** Net FII or DII flow per day (last 20 trading days), month (last 12) or year (last 5), with the NIFTY 50 close at the end of each. */
    private List<Map<String, Object>> provisional(String type, String span) {
        int investor = type.equalsIgnoreCase("fii") ? 0 : type.equalsIgnoreCase("dii") ? 1 : -1;
        Function<LocalDate, Object> key = span.equalsIgnoreCase("D") ? d -> d : span.equalsIgnoreCase("M") ? YearMonth::from : span.equalsIgnoreCase("Y") ? LocalDate::getYear : null;
        if (investor < 0 || key == null) return List.of();
        int count = span.equalsIgnoreCase("D") ? 20 : span.equalsIgnoreCase("M") ? 12 : 5;
        JsonObject nifty = market.list("indices").get(0);
        Map<Object, double[]> periods = new LinkedHashMap<>();   // net flow, and the index of the period's last trading day
        for (int k = 0; k < Market.HISTORY; k++) {
            Object period = key.apply(market.days[k]);
            if (!periods.containsKey(period)) {
                if (periods.size() == count + 1) break;
                periods.put(period, new double[]{0, k});
            }
            double[] f = market.flows(market.days[k], investor);
            periods.get(period)[0] += f[0] - f[1];
        }
        List<Object> keys = new ArrayList<>(periods.keySet());
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < Math.min(count, keys.size() - 1); i++) {
            Object period = keys.get(i);
            double close = market.index(nifty, (int) periods.get(period)[1]), before = market.index(nifty, (int) periods.get(keys.get(i + 1))[1]);
            String text = period instanceof LocalDate ? ((LocalDate) period).format(DAY) : period instanceof YearMonth ? ((YearMonth) period).format(MONTH) : String.valueOf(period);
            out.add(map("DateText", text, "NetValue", f2(periods.get(period)[0]), "NiftyC", f2(close), "NiftyCZG", f2((close / before - 1) * 100)));
        }
        return out;
    }

    // prices

    /** The company and exchange (0 NSE, 1 BSE) of a listing id (security id * 10 + 1 or 2) or a security id. */
    private Object[] listing(String id) {
        JsonObject c = market.company(id);
        if (c != null) return new Object[]{c, 0};
        if (id.length() < 2 || !(id.endsWith("1") || id.endsWith("2"))) return null;
        c = market.company(id.substring(0, id.length() - 1));
        return c == null ? null : new Object[]{c, id.endsWith("1") ? 0 : 1};
    }

    private Map<String, Object> bar(String dt, double o, double h, double l, double c, double v) {
        return map("Dt", dt, "O", f2(o), "H", f2(h), "L", f2(l), "C", f2(c), "TQ", String.format(Locale.ROOT, "%.0f", v));
    }

    /** Daily (intervalType 1), weekly (2) or monthly (3) bars from FromDate to ToDate, oldest first. */
    private Object prices(String id, LocalDate from, LocalDate to, int interval) {
        Object[] l = listing(id);
        if (l == null || interval < 1 || interval > 3) return List.of();
        JsonObject c = (JsonObject) l[0];
        double[][] b = market.bars(c);
        double bse = (int) l[1] == 1 ? 0.2 : 1;   // BSE trades a fifth of the volume
        List<Map<String, Object>> out = new ArrayList<>();
        Object group = null;
        double o = 0, h = 0, lo = 0, v = 0;
        for (int k = Market.HISTORY; k >= 0; k--) {
            LocalDate d = market.days[k];
            if (d.isBefore(from) || d.isAfter(to)) continue;
            Object g = interval == 1 ? d : interval == 2 ? d.minusDays(d.getDayOfWeek().getValue() - 1) : YearMonth.from(d);
            if (!g.equals(group)) {
                group = g;
                o = b[0][k]; h = b[1][k]; lo = b[2][k]; v = 0;
            } else out.remove(out.size() - 1);
            h = Math.max(h, b[1][k]);
            lo = Math.min(lo, b[2][k]);
            v += b[4][k] * bse;
            out.add(bar(ts(d), o, h, lo, b[3][k], v));
        }
        return out;
    }

    /** Five-minute bars (09:15 to 15:30) of each trading day from FromDate to ToDate, running from the day's open to its close. */
    private Object intraday(String id, LocalDate from, LocalDate to) {
        Object[] l = listing(id);
        if (l == null) return List.of();
        JsonObject c = (JsonObject) l[0];
        double[][] b = market.bars(c);
        double sigma = num(c, "sigma"), bse = (int) l[1] == 1 ? 0.2 : 1;
        List<Map<String, Object>> out = new ArrayList<>();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            Integer k = market.dayIndex(d);
            if (k == null) continue;
            Random r = Market.random(6, Market.id(c), d.toEpochDay());
            int n = 75;
            double[] walk = new double[n + 1];
            for (int i = 1; i <= n; i++) walk[i] = walk[i - 1] + r.nextGaussian() * sigma / 8;
            double prev = b[0][k];
            for (int i = 1; i <= n; i++) {
                double p = b[0][k] + (b[3][k] - b[0][k]) * i / n + b[0][k] * (walk[i] - walk[n] * i / n);
                if (i == n) p = b[3][k];
                int minutes = 9 * 60 + 15 + 5 * i;
                out.add(bar(d + String.format(Locale.ROOT, "T%02d:%02d:00", minutes / 60, minutes % 60), prev, Math.max(prev, p) * (1 + sigma / 40),
                        Math.min(prev, p) * (1 - sigma / 40), p, b[4][k] * bse / n * (0.5 + r.nextDouble())));
                prev = p;
            }
        }
        return out;
    }

    // ---- the app's own backend ----

    private Object appApi(Req q, String endpoint) {
        JsonObject app = market.data.getAsJsonObject("app");
        boolean knownApp = q.get("app_id").equals(str(app, "id"));
        switch (endpoint) {
            case "versioncheckapi":
                q.expect("POST");
                return knownApp ? map("success", "1", "msg", "success", "data", List.of(app.get("config")))
                        : map("success", "0", "msg", "Invalid app id", "data", List.of());
            case "device_info": {
                q.expect("POST");
                for (String field : new String[]{"app_id", "os", "model_name", "os_version", "push_token", "app_version", "app_version_code"})
                    if (q.get(field).isEmpty()) return map("status", "0", "message", field + " is required");
                if (!knownApp) return map("status", "0", "message", "Invalid app id");
                return devices.add(q.get("app_id") + "/" + q.get("push_token")) ? map("status", "1", "message", "Device registered successfully")
                        : map("status", "0", "message", "Device already registered");
            }
            case "getaboutus":
                q.expect("POST");
                if (!knownApp) return map("success", "0", "msg", "Invalid app id", "data", List.of());
                List<Map<String, Object>> about = new ArrayList<>();
                for (JsonObject a : Market.listOf(app.getAsJsonArray("aboutUs"))) {
                    Map<String, Object> item = GSON.fromJson(a, Map.class);
                    item.put("app_id", str(app, "id"));
                    item.put("apps", each(Market.listOf(a.getAsJsonArray("apps")), i -> {
                        Map<String, Object> m = GSON.fromJson(i, Map.class);
                        m.putAll(map("about_us_id", str(a, "id"), "app_id", str(app, "id"), "created_at", str(a, "created_at"), "updated_at", str(a, "updated_at"),
                                "play_store_link", "https://play.google.com/store/apps/details?id=" + str(i, "package_name")));
                        return m;
                    }));
                    about.add(item);
                }
                return map("success", "1", "msg", "success", "base_url", str(app, "imageBaseUrl"), "data", about);
            case "sendfeedback": {
                q.expect("POST");
                if (!q.bodyKeys.containsAll(List.of("app_id", "email", "username", "message")) || q.get("message").isEmpty())
                    return map("success", "0", "msg", "app_id, email, username and message are required");
                if (!knownApp) return map("success", "0", "msg", "Invalid app id");
                feedback.add(Map.of("app_id", q.get("app_id"), "email", q.get("email"), "username", q.get("username"), "message", q.get("message")));
                return map("success", "1", "msg", "Thank you for your feedback");
            }
            case "getlatestnews": {
                q.expect("POST");
                if (!knownApp) return map("success", "0", "msg", "Invalid app id", "total_page", 0, "data", List.of());
                List<JsonObject> news = Market.listOf(app.getAsJsonArray("news"));
                int pages = (news.size() + 9) / 10, page = q.number("page", 1);
                List<Map<String, Object>> items = new ArrayList<>();
                for (int n = (page - 1) * 10; page >= 1 && n < Math.min(news.size(), page * 10); n++) {
                    JsonObject item = news.get(n);
                    String id = String.valueOf(news.size() - n), at = LocalDate.now().minusDays((long) num(item, "daysAgo")) + " 10:30:00";
                    List<Map<String, Object>> images = new ArrayList<>();
                    for (String image : Market.strings(item, "images"))
                        images.add(map("id", id + images.size(), "latest_news_id", id, "image", image, "title", str(item, "title"), "created_at", at, "updated_at", at));
                    items.add(map("id", id, "app_id", str(app, "id"), "title", str(item, "title"), "content", str(item, "content"),
                            "content_type", str(item, "content_type"), "created_at", at, "updated_at", at, "images", images));
                }
                return items.isEmpty() ? map("success", "0", "msg", "No news found", "total_page", pages, "data", items)
                        : map("success", "1", "msg", "success", "url", str(app, "imageBaseUrl"), "total_page", pages, "data", items);
            }
            case "fundamentalscreener/getfundamentallist": return screenerTiles(q);
            case "fundamentalscreener/signalstockfunction": return screenerStocks(q);
            case "heatmap/getlist": return hotStocks(q);
            default: return null;
        }
    }

    /** The companies of a sector id ("all", or the all-sectors id of hot stocks, for every company); null for an unknown sector. */
    private List<JsonObject> inSector(String sectorId) {
        String all = str(market.data.getAsJsonObject("market"), "allSectorsId");
        if (sectorId.equalsIgnoreCase("all") || sectorId.equals(all)) return market.companies();
        if (market.find("sectors", "id", sectorId) == null) return null;
        return market.companies().stream().filter(c -> str(c, "sector").equals(sectorId)).collect(Collectors.toList());
    }

    /** The companies that pass a screener, best first. */
    private List<JsonObject> screen(JsonObject screener, List<JsonObject> companies) {
        String metric = str(screener, "metric");
        boolean above = str(screener, "op").equals(">");
        double limit = num(screener, "value");
        return companies.stream().filter(c -> above == market.metrics(c).get(metric) > limit)
                .sorted(Comparator.comparingDouble(c -> (above ? -1 : 1) * market.metrics(c).get(metric))).collect(Collectors.toList());
    }

    private Object screenerTiles(Req q) {
        q.expect("GET");
        List<JsonObject> companies = inSector(q.get("sector_id"));
        String now = ts(market.today);
        if (companies == null) return map("status", "0", "message", "Invalid sector", "curDate", now, "updatedDate", now, "getDetails", List.of(), "getServiceDetails", List.of());
        return map("status", "1", "message", "success", "curDate", now, "updatedDate", now, "getServiceDetails", List.of(),
                "getDetails", each(market.list("screeners"), s -> {
                    String count = String.valueOf(screen(s, companies).size());
                    return map("id", str(s, "id"), "name", str(s, "name") + " (" + count + ")", "tile_id", str(s, "id"), "tile_name", str(s, "name"), "counter", count, "date", now);
                }));
    }

    private Object screenerStocks(Req q) {
        q.expect("GET");
        JsonObject s = market.find("screeners", "id", q.get("screener_id"));
        List<JsonObject> companies = inSector(q.get("sector_id"));
        if (s == null || companies == null) return map("status", "0", "message", "Screener not found", "getDetails", List.of());
        return map("status", "1", "message", "success", "name", str(s, "name"), "signalName", str(s, "name"),
                "getDetails", each(screen(s, companies), c -> map("stock_id", str(c, "id"), "symbol", str(c, "symbol"), "name", str(c, "name"), "date", ts(market.today))));
    }

    /** Hot stocks of a sector by type: Fundamental (by score, with fundamentals), Technical (by the day's change), FnO (F&O stocks by volume) or Chart (near the 52-week high). */
    private Object hotStocks(Req q) {
        q.expect("GET");
        List<Map<String, Object>> sectors = new ArrayList<>(List.of(map("label", "All Sectors", "value", str(market.data.getAsJsonObject("market"), "allSectorsId"))));
        for (JsonObject s : market.list("sectors")) sectors.add(map("label", str(s, "name"), "value", str(s, "id")));
        List<JsonObject> companies = inSector(q.get("sector_id"));
        String type = q.get("type").toLowerCase();
        if (companies == null || !List.of("fundamental", "technical", "fno", "chart").contains(type))
            return map("status", "0", "userStatus", "0", "message", "Invalid sector or type", "getDetails", List.of(), "sectorData", sectors);
        List<JsonObject> all = market.companies();
        all.sort(Comparator.comparingDouble(c -> -market.metrics(c).get("score")));
        Comparator<JsonObject> order = type.equals("fundamental") ? Comparator.comparingDouble(c -> -market.metrics(c).get("score"))
                : type.equals("fno") ? Comparator.comparingDouble(c -> -market.bars(c)[4][0]) : Comparator.comparingDouble(c -> -market.change(c, 1));
        List<JsonObject> hot = companies.stream().filter(c -> !type.equals("fno") || Boolean.parseBoolean(str(c, "fno")))
                .filter(c -> !type.equals("chart") || market.metrics(c).get("fromHigh") > -10).sorted(order).collect(Collectors.toList());
        return map("status", "1", "userStatus", "0", "message", "success", "name", "Hot Stocks", "signalName", q.get("type"), "sectorData", sectors,
                "getDetails", each(hot, c -> {
                    Map<String, Double> m = market.metrics(c);
                    double cp = market.change(c, 1);
                    Map<String, Object> row = map("stock_id", str(c, "id"), "symbol", str(c, "symbol"), "l", f2(market.close(c, 0)), "c", f2(market.close(c, 1)),
                            "cp", f2(cp), "vo", String.format(Locale.ROOT, "%.0f", market.bars(c)[4][0]),
                            "DELIV_PER", f2(30 + Market.random(7, Market.id(c), market.today.toEpochDay()).nextDouble() * 40),
                            "color", cp >= 0 ? "#1B5E20" : "#B71C1C", "background", cp >= 0 ? "#43A047" : "#E53935");
                    boolean fundamentals = type.equals("fundamental");
                    row.putAll(map("fundamentalRanking", fundamentals ? String.valueOf(all.indexOf(c) + 1) : "", "fundamentalValue", fundamentals ? f2(m.get("score")) : "",
                            "ReturnonEquity", fundamentals ? f2(m.get("roe")) : "", "ReturnonAssets", fundamentals ? f2(m.get("roa")) : "",
                            "ROCE", fundamentals ? f2(m.get("roce")) : "", "DebttoEquity", fundamentals ? f2(m.get("debtEquity")) : "",
                            "NetProfitMargin", fundamentals ? f2(m.get("netMargin")) : "", "EBITDAMargin", fundamentals ? f2(m.get("ebitdaMargin")) : "",
                            "1YHistoricalEPSGrowth", fundamentals ? f2(m.get("epsGrowth1y")) : "", "5YHistoricalEPSGrowth", fundamentals ? f2(m.get("epsGrowth5y")) : "",
                            "5YHistoricalRevenueGrowth", fundamentals ? f2(m.get("salesGrowth5y")) : "", "1YForwardRevenueGrowth", fundamentals ? f2(m.get("forwardGrowth")) : ""));
                    return row;
                }));
    }

    // ---- screener.in: /api/company/search, /api/company/<id>/chart and the company page ----

    private Object screenerApi(Req q, List<String> rest) {
        q.expect("GET");
        if (rest.size() == 1 && rest.get(0).equals("search")) {
            String term = q.get("q");
            return term.isEmpty() ? List.of() : each(search(term).stream().limit(10).collect(Collectors.toList()),
                    c -> map("name", str(c, "name"), "url", "/company/" + str(c, "symbol") + "/"));
        }
        if (rest.size() == 2 && rest.get(1).equals("chart")) {
            JsonObject c = market.company(rest.get(0));
            if (c == null) return null;
            int days = q.number("days", 30);
            List<List<Object>> items = new ArrayList<>();
            if (q.get("q").equalsIgnoreCase("Price"))
                for (int k = Market.HISTORY; k >= 0; k--)
                    if (!market.days[k].isBefore(market.today.minusDays(days))) items.add(List.of(market.days[k].toString(), market.close(c, k)));
            return map("items", items);
        }
        return null;
    }

    /** The company's page: its company-info element carries the data-company-id, then top ratios, quarters, profit and loss, balance sheet, pros and cons. */
    private Object companyPage(Req q, String symbol) {
        q.expect("GET");
        JsonObject c = market.find("companies", "symbol", symbol);
        if (c == null) return null;
        Map<String, Double> m = market.metrics(c);
        boolean cons = market.preferConsolidated(c);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(c, "name") + " share price</title></head><body>\n")
                .append("<company-info data-company-id=\"").append(str(c, "id")).append("\"></company-info>\n<h1>").append(str(c, "name")).append("</h1>\n")
                .append("<ul id=\"top-ratios\"><li>Market Cap: Rs. ").append(f2(m.get("mcap"))).append(" Cr.</li><li>Current Price: Rs. ").append(f2(market.close(c, 0)))
                .append("</li><li>Stock P/E: ").append(f2(m.get("pe"))).append("</li><li>ROCE: ").append(f2(m.get("roce"))).append(" %</li><li>ROE: ")
                .append(f2(m.get("roe"))).append(" %</li><li>Dividend Yield: ").append(f2(m.get("yield"))).append(" %</li></ul>\n");
        html.append("<section id=\"quarters\"><table><tr><th></th>");
        int latest = market.latestQuarter(c);
        for (int i = 3; i >= 0; i--) html.append("<th>").append(Market.quarterEnd(latest - i).format(MONTH)).append("</th>");
        html.append("</tr><tr><td>Sales</td>");
        for (int i = 3; i >= 0; i--) html.append("<td>").append(f2(market.quarter(c, latest - i, cons).sales)).append("</td>");
        html.append("</tr><tr><td>Net Profit</td>");
        for (int i = 3; i >= 0; i--) html.append("<td>").append(f2(market.quarter(c, latest - i, cons).pat)).append("</td>");
        html.append("</tr></table></section>\n<section id=\"profit-loss\"><table><tr><th></th><th>Sales</th><th>Net Profit</th><th>EPS</th></tr>");
        for (int i = 0, fy = market.latestPeriod(c, 12); i < 5; i++, fy -= 4) {
            Map<String, Double> y = market.year(c, fy, cons);
            html.append("<tr><td>").append(Market.quarterEnd(fy).format(MONTH)).append("</td><td>").append(f2(y.get("sales"))).append("</td><td>")
                    .append(f2(y.get("pat"))).append("</td><td>").append(f2(y.get("eps"))).append("</td></tr>");
        }
        Map<String, Double> y = market.year(c, market.latestPeriod(c, 12), cons);
        html.append("</table></section>\n<section id=\"balance-sheet\"><table><tr><td>Equity Capital</td><td>").append(f2(y.get("shareCapital")))
                .append("</td></tr><tr><td>Reserves</td><td>").append(f2(y.get("reserve"))).append("</td></tr><tr><td>Borrowings</td><td>").append(f2(y.get("debt")))
                .append("</td></tr><tr><td>Total Assets</td><td>").append(f2(y.get("total"))).append("</td></tr></table></section>\n<div class=\"pros\"><ul>");
        if (m.get("debtEquity") < 0.1) html.append("<li>Company is almost debt free.</li>");
        if (m.get("roe") > 15) html.append("<li>Company has a good return on equity of ").append(f2(m.get("roe"))).append(" %.</li>");
        if (m.get("yield") > 1.5) html.append("<li>Company pays a healthy dividend yield of ").append(f2(m.get("yield"))).append(" %.</li>");
        html.append("</ul></div>\n<div class=\"cons\"><ul>");
        if (m.get("salesGrowth5y") < 8) html.append("<li>Sales grew only ").append(f2(m.get("salesGrowth5y"))).append(" % a year over five years.</li>");
        if (m.get("debtEquity") > 1) html.append("<li>Company has high debt.</li>");
        if (m.get("pe") > 40) html.append("<li>Stock trades at ").append(f2(m.get("pe"))).append(" times its earnings.</li>");
        return new Html(html.append("</ul></div>\n</body></html>\n").toString());
    }
}

/*
 * Stand-in for the app's API servers: the made-up market that StubApiServer answers from. market.json
 * beside it holds the companies, people, deals, news and app content; prices, financial statements,
 * ratios, holdings and FII/DII flows are computed here from it. Everything is deterministic: price
 * histories run back from each company's last close (trading day 0 = the last weekday up to today),
 * seeded by the company id; quarterly figures, holdings and flows are seeded by id and calendar date.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SplittableRandom;

public final class Market {
    /** Trading days of price history, a little over ten years. */
    public static final int HISTORY = 2700;
    /** Quarter index (year * 4 + quarter - 1, quarters ending Mar/Jun/Sep/Dec) of the quarter ending March 2024: "sales" etc. in the data are the year up to it. */
    static final int REF_QUARTER = 2024 * 4;

    public final JsonObject data;
    public final LocalDate today;
    /** days[k] is the k-th trading day back; days[0] is today or the last weekday before it. */
    public final LocalDate[] days = new LocalDate[HISTORY + 1];
    private final Map<LocalDate, Integer> dayIndex = new HashMap<>();
    private final Map<String, double[][]> barCache = new HashMap<>();

    public Market(LocalDate now) {
        try (Reader in = new InputStreamReader(Market.class.getResourceAsStream("market.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/market.json is not on the class path", e);
        }
        LocalDate d = now;
        for (int k = 0; k <= HISTORY; k++, d = d.minusDays(1)) {
            while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) d = d.minusDays(1);
            days[k] = d;
            dayIndex.put(d, k);
        }
        today = days[0];
    }

    // ---- data access ----

    public List<JsonObject> list(String name) { return listOf(data.getAsJsonArray(name)); }

    static List<JsonObject> listOf(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    public List<JsonObject> companies() { return list("companies"); }

    public JsonObject company(String id) { return find("companies", "id", id); }

    JsonObject find(String list, String key, String value) {
        for (JsonObject o : list(list)) if (o.get(key).getAsString().equalsIgnoreCase(value == null ? "" : value.trim())) return o;
        return null;
    }

    static String str(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : ""; }
    static double num(JsonObject o, String key) { return o.get(key).getAsDouble(); }
    static long id(JsonObject c) { return Long.parseLong(str(c, "id")); }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    public String slug(JsonObject c) { return str(c, "name").toLowerCase().replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", ""); }

    public JsonObject sector(JsonObject c) { return find("sectors", "id", str(c, "sector")); }

    /** Market capitalisation in crores at trading day k. */
    public double mcapCr(JsonObject c, int k) { return close(c, k) * num(c, "shares"); }

    public String mcapCategory(JsonObject c) {
        double cr = mcapCr(c, 0);
        return cr > 50000 ? "Large Cap" : cr > 15000 ? "Mid Cap" : "Small Cap";
    }

    // ---- prices ----

    /** Open, high, low, close and volume per trading day k (0 = latest), run back from the last close. */
    synchronized double[][] bars(JsonObject c) {
        return barCache.computeIfAbsent(str(c, "id"), key -> {
            Random rnd = random(1, id(c));
            double sigma = num(c, "sigma"), drift = num(c, "drift") / 252, volume = num(c, "volume");
            double[][] b = new double[5][HISTORY + 2];
            b[3][0] = num(c, "price");
            for (int k = 0; k <= HISTORY; k++) {
                b[3][k + 1] = Math.max(1, b[3][k] / (1 + drift + sigma * rnd.nextGaussian()));
                double open = b[3][k + 1] * (1 + 0.3 * sigma * rnd.nextGaussian()), close = b[3][k];
                b[0][k] = open;
                b[1][k] = Math.max(open, close) * (1 + Math.abs(rnd.nextGaussian()) * sigma / 2);
                b[2][k] = Math.min(open, close) * (1 - Math.abs(rnd.nextGaussian()) * sigma / 2);
                b[4][k] = Math.round(volume * (0.6 + 0.8 * rnd.nextDouble()));
            }
            return b;
        });
    }

    public double close(JsonObject c, int k) { return round2(bars(c)[3][Math.min(k, HISTORY)]); }

    /** Trading day index of the last trading day on or before the date (0 for a later date, HISTORY for an earlier one). */
    public int dayOn(LocalDate date) {
        if (!date.isBefore(today)) return 0;
        for (LocalDate d = date; !d.isBefore(days[HISTORY]); d = d.minusDays(1)) {
            Integer k = dayIndex.get(d);
            if (k != null) return k;
        }
        return HISTORY;
    }

    public Integer dayIndex(LocalDate date) { return dayIndex.get(date); }

    /** Change in percent of the close over the last n trading days. */
    public double change(JsonObject c, int n) { return (close(c, 0) / close(c, n) - 1) * 100; }

    public double high(JsonObject c, int n) {
        double h = 0;
        for (int k = 0; k < n; k++) h = Math.max(h, bars(c)[1][k]);
        return h;
    }

    /** An index: the sum of its members' market caps, scaled so that today it stands at its "value". */
    public double index(JsonObject ix, int k) {
        double now = 0, then = 0;
        for (JsonObject c : companies()) {
            if (ix.get("members").isJsonArray() && !strings(ix, "members").contains(str(c, "id"))) continue;
            now += mcapCr(c, 0);
            then += mcapCr(c, k);
        }
        return round2(num(ix, "value") * then / now);
    }

    // ---- flows ----

    /** FII (investor 0) or DII (1) gross purchase and sales in crores on a trading day, seeded by the date. */
    public double[] flows(LocalDate day, int investor) {
        Random r = random(2, day.toEpochDay(), investor);
        double buy = (investor == 0 ? 11000 : 9000) + 3000 * r.nextDouble();
        double net = (investor == 0 ? 1 : -0.8) * 1800 * random(2, day.toEpochDay()).nextGaussian() + 300 * r.nextGaussian();
        return new double[]{round2(buy), round2(buy - net)};
    }

    // ---- financial statements (crores) ----

    public static LocalDate quarterEnd(int q) { return YearMonth.of(Math.floorDiv(q, 4), Math.floorMod(q, 4) * 3 + 3).atEndOfMonth(); }

    public static int quarterOf(LocalDate d) { return d.getYear() * 4 + (d.getMonthValue() - 1) / 3; }

    /** The day the results of quarter q come out: a fixed lag per company after the quarter ends. */
    public LocalDate release(JsonObject c, int q) { return quarterEnd(q).plusDays(20 + (id(c) * 7) % 40); }

    /** The latest quarter whose results are out. */
    public int latestQuarter(JsonObject c) {
        int q = quarterOf(today);
        while (release(c, q).isAfter(today)) q--;
        return q;
    }

    /** The latest quarter of the given period length (3, 6 or 12 months) whose results are out. */
    public int latestPeriod(JsonObject c, int months) {
        int q = latestQuarter(c);
        while (Math.floorMod(q, months / 3) != 0) q--;
        return q;
    }

    public List<JsonObject> statementTypes(JsonObject c) {
        List<JsonObject> types = list("statementTypes");
        return Boolean.parseBoolean(str(c, "consolidated")) ? types : types.subList(0, 1);
    }

    /** A statement type of the company by its ID or name, or null. */
    public JsonObject statementType(JsonObject c, String idOrName) {
        for (JsonObject t : statementTypes(c))
            if (str(t, "ID").equalsIgnoreCase(idOrName) || str(t, "StatementType").equalsIgnoreCase(idOrName)) return t;
        return null;
    }

    /** The type that lists and screeners use: consolidated where the company reports it. */
    public boolean preferConsolidated(JsonObject c) { return Boolean.parseBoolean(str(c, "consolidated")); }

    /** Profit and loss figures of a period. */
    public static final class Flow {
        public double sales, other, ebitda, dep, interest, pbt, tax, pat;

        Flow plus(Flow f) {
            Flow s = new Flow();
            s.sales = sales + f.sales; s.other = other + f.other; s.ebitda = ebitda + f.ebitda; s.dep = dep + f.dep;
            s.interest = interest + f.interest; s.pbt = pbt + f.pbt; s.tax = tax + f.tax; s.pat = pat + f.pat;
            return s;
        }
    }

    double scale(JsonObject c, int q, boolean cons, double growth) {
        return (cons ? 1.12 : 1) * StrictMath.pow(1 + growth, (q - REF_QUARTER) / 4.0);
    }

    public double equity(JsonObject c, int q, boolean cons) { return num(c, "equity") * scale(c, q, cons, 0.8 * num(c, "growth")); }

    public double debt(JsonObject c, int q, boolean cons) { return num(c, "debt") * scale(c, q, cons, 0.5 * num(c, "growth")); }

    public Flow quarter(JsonObject c, int q, boolean cons) {
        Random r = random(3, id(c), q);
        Flow f = new Flow();
        f.sales = num(c, "sales") / 4 * scale(c, q, cons, num(c, "growth")) * (1 + 0.03 * r.nextGaussian());
        f.other = 0.02 * f.sales * (1 + 0.2 * r.nextGaussian());
        f.ebitda = f.sales * num(c, "margin") * (1 + 0.05 * r.nextGaussian());
        f.dep = 0.04 * f.sales;
        f.interest = debt(c, q, cons) * 0.09 / 4;
        f.pbt = f.ebitda + f.other - f.dep - f.interest;
        f.tax = 0.25 * Math.max(0, f.pbt);
        f.pat = f.pbt - f.tax;
        return f;
    }

    /** The sum of the quarters of the period of the given length that ends with quarter q. */
    public Flow period(JsonObject c, int q, int quarters, boolean cons) {
        Flow f = quarter(c, q, cons);
        for (int i = 1; i < quarters; i++) f = f.plus(quarter(c, q - i, cons));
        return f;
    }

    /** Everything of the financial year that ends with quarter q: profit and loss, balance sheet, cash flow, per share and price. */
    public Map<String, Double> year(JsonObject c, int q, boolean cons) {
        Flow f = period(c, q, 4, cons), p = period(c, q - 4, 4, cons);
        double s = f.sales, shares = num(c, "shares"), eq = equity(c, q, cons), debt = debt(c, q, cons);
        Map<String, Double> m = new LinkedHashMap<>();
        m.put("sales", s); m.put("other", f.other); m.put("ebitda", f.ebitda); m.put("dep", f.dep); m.put("interest", f.interest);
        m.put("pbt", f.pbt); m.put("tax", f.tax); m.put("pat", f.pat);
        m.put("prevSales", p.sales); m.put("prevEbitda", p.ebitda); m.put("prevPat", p.pat);
        m.put("eps", f.pat / shares); m.put("prevEps", p.pat / shares);
        double dps = Math.max(0, Math.round(num(c, "payout") * f.pat / shares * 2) / 2.0);
        m.put("dps", dps);
        // balance sheet: liabilities from the equity, debt and sales; fixed assets balance it
        m.put("shares", shares); m.put("shareCapital", shares); m.put("equity", eq); m.put("reserve", eq - shares);
        m.put("minority", cons ? 0.02 * eq : 0); m.put("debt", debt); m.put("ltBorrow", 0.7 * debt); m.put("stBorrow", 0.3 * debt);
        m.put("defTax", 0.02 * eq); m.put("othLtLiab", 0.01 * s); m.put("ltProv", 0.005 * s);
        m.put("nonCurLiab", 0.7 * debt + 0.02 * eq + 0.015 * s);
        m.put("tradePay", 0.1 * s); m.put("stProv", 0.01 * s); m.put("othCurLiab", 0.03 * s);
        m.put("curLiab", 0.3 * debt + 0.14 * s);
        double total = eq + m.get("minority") + m.get("nonCurLiab") + m.get("curLiab");
        m.put("total", total);
        m.put("inventory", 0.08 * s); m.put("debtors", 0.12 * s); m.put("cash", 0.05 * s); m.put("curInv", 0.03 * s);
        m.put("curOther", 0.02 * s); m.put("curAssets", 0.3 * s);
        m.put("investments", 0.05 * s); m.put("ltLoans", 0.02 * s); m.put("othNoc", 0.01 * s);
        m.put("fixed", total - 0.38 * s); m.put("nonCurAssets", total - 0.3 * s);
        // cash flow; "others" reconciles the opening and closing cash of the balance sheets
        double wc = -0.2 * (s - p.sales), adj = f.dep + f.interest - 0.5 * f.other, cfo = f.pbt + adj + wc - f.tax, capex = 0.06 * s;
        double cfi = -capex + 0.5 * f.other, cff = -dps * shares - f.interest + debt - debt(c, q - 4, cons);
        m.put("adj", adj); m.put("wc", wc); m.put("cfAfterWc", f.pbt + adj + wc); m.put("cfo", cfo); m.put("capex", capex);
        m.put("cfi", cfi); m.put("cff", cff); m.put("netCash", cfo + cfi + cff);
        m.put("openCash", 0.05 * p.sales); m.put("closeCash", 0.05 * s); m.put("otherCf", 0.05 * s - 0.05 * p.sales - (cfo + cfi + cff));
        double price = close(c, dayOn(quarterEnd(q)));
        m.put("price", price); m.put("mcap", price * shares); m.put("ev", price * shares + debt - 0.05 * s);
        return m;
    }

    /** The figures that screeners and hot stocks filter and sort by, from the latest year and prices. */
    public Map<String, Double> metrics(JsonObject c) {
        boolean cons = preferConsolidated(c);
        int fy = latestPeriod(c, 12);
        Map<String, Double> y = year(c, fy, cons), y3 = year(c, fy - 12, cons), y5 = year(c, fy - 20, cons);
        double ttmEps = period(c, latestQuarter(c), 4, cons).pat / num(c, "shares"), price = close(c, 0);
        Map<String, Double> m = new LinkedHashMap<>();
        m.put("roe", y.get("pat") / y.get("equity") * 100);
        m.put("roce", (y.get("pbt") + y.get("interest")) / (y.get("equity") + y.get("debt")) * 100);
        m.put("roa", y.get("pat") / y.get("total") * 100);
        m.put("debtEquity", y.get("debt") / y.get("equity"));
        m.put("salesGrowth1y", (y.get("sales") / y.get("prevSales") - 1) * 100);
        m.put("salesGrowth3y", cagr(y.get("sales"), y3.get("sales"), 3));
        m.put("salesGrowth5y", cagr(y.get("sales"), y5.get("sales"), 5));
        m.put("epsGrowth1y", (y.get("eps") / y.get("prevEps") - 1) * 100);
        m.put("epsGrowth5y", cagr(y.get("eps"), y5.get("eps"), 5));
        m.put("forwardGrowth", num(c, "growth") * 100);
        m.put("netMargin", y.get("pat") / y.get("sales") * 100);
        m.put("ebitdaMargin", y.get("ebitda") / y.get("sales") * 100);
        m.put("pe", price / ttmEps);
        m.put("yield", y.get("dps") / price * 100);
        m.put("mcap", mcapCr(c, 0));
        m.put("fromHigh", (price / high(c, 252) - 1) * 100);
        m.put("change1d", change(c, 1));
        m.put("change1w", change(c, 5));
        // a 0-100 score of quality and growth that ranks companies for hot stocks
        m.put("score", Math.max(0, Math.min(100, 40 + m.get("roe") + m.get("salesGrowth3y") - 20 * m.get("debtEquity"))));
        return m;
    }

    public static double cagr(double now, double then, int years) {
        return now > 0 && then > 0 ? (StrictMath.pow(now / then, 1.0 / years) - 1) * 100 : 0;
    }

    /** Promoter, FII, DII and other public holding in percent at the end of quarter q. */
    public double[] holding(JsonObject c, int q) {
        Random r = random(4, id(c), q);
        double p = num(c, "promoter") + 0.3 * r.nextGaussian(), f = num(c, "fii") + 0.6 * r.nextGaussian(), d = num(c, "dii") + 0.5 * r.nextGaussian();
        return new double[]{round2(p), round2(f), round2(d), round2(100 - round2(p) - round2(f) - round2(d))};
    }

    /** Shares that mutual-fund scheme s holds in the company at the end of a month, or 0 if it holds none. */
    public long schemeShares(JsonObject c, int scheme, YearMonth month) {
        int ci = companies().indexOf(c);
        if ((scheme + ci) % 3 == 0) return 0;
        Random r = random(5, id(c), scheme, month.getYear() * 12L + month.getMonthValue());
        double part = num(c, "dii") / 100 / 12 * (1 + (scheme + ci) % 4) / 2.5;
        return Math.round(num(c, "shares") * 1e7 * part * (1 + 0.05 * r.nextGaussian()) / 100) * 100;
    }

    /** A generator seeded by a hash of the parts, so that neighbouring seeds give unrelated numbers. */
    public static Random random(long... parts) {
        long h = 17;
        for (long p : parts) h = h * 1_000_003L + p;
        return new Random(new SplittableRandom(h).nextLong());
    }

    public static double round2(double v) { return Math.round(v * 100) / 100.0; }
}

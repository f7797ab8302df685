// Stands in for the maker's backend API (CommonApiService), the ad library's public config and the Baidu web
// services (place suggestion and search, reverse geocoding, panorama lookup), on 127.0.0.1 only.
// Data: stubs/server/data/*.json ("{base}" is this server's URL); users, tokens and orders live in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.RoundingMode;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import fi.iki.elonen.NanoHTTPD;

public class ReplacementServer extends NanoHTTPD {
    public static final int PORT = 18765;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    private static final int SPOT_PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static boolean started;

    private static JsonObject config;
    private static List<JsonObject> spots, countries, videos, products, places, panoramas;
    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, User> tokens = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static long orderSeq;

    static class User {
        String userName, password;
        List<Feature> features = new ArrayList<>();
    }

    /** Shape of UserFeatureVO. A new one grants nothing: limited and expired, no amount. */
    static class Feature {
        String feature;
        boolean limitExpireTime = true, limitAmount = true;
        long expireTime;
        int amount;
    }

    /** Shape of OrderVO plus the server's own fields (transient: not sent). */
    static class Order {
        String orderNo, payStatus = "PENDING", payInfo;
        transient User user;
        transient JsonObject product;
    }

    private ReplacementServer() {
        super("127.0.0.1", PORT);
    }

    /**
     * Idempotent. When the port is already served by this server from another class loader (a second Robolectric
     * sandbox in the same JVM), that one keeps serving.
     */
    public static synchronized void startIfNeeded() {
        if (started) return;
        try {
            config = JsonParser.parseString(read("config")).getAsJsonObject();
            spots = list("spots");
            countries = list("countries");
            videos = list("videos");
            products = list("products");
            places = list("places");
            panoramas = list("panoramas");
            new ReplacementServer().start(SOCKET_READ_TIMEOUT, true);
        } catch (BindException e) {
            try {
                if (((HttpURLConnection) new URL(BASE + "ad/config").openConnection()).getResponseCode() != 200) throw e;
            } catch (IOException notOurs) {
                throw new IllegalStateException("port " + PORT + " is taken", e);
            }
        } catch (IOException e) {
            throw new IllegalStateException("replacement server could not start", e);
        }
        started = true;
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/server/data", name + ".json")), StandardCharsets.UTF_8)
                .replace("{base}", BASE);
    }

    private static List<JsonObject> list(String name) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(read(name)).getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        JsonObject dto;
        try {
            session.parseBody(files);
            String body = files.get("postData");
            dto = body == null || body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, "bad request");
        }
        String path = session.getUri().replaceFirst("^/+", "");
        Map<String, String> q = session.getParms();
        synchronized (ReplacementServer.class) {
            if (path.equals("pay/alipay/notify")) {
                return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, alipayNotify(q));
            }
            Object answer = path.startsWith("api/") ? api(path.substring(4), dto)
                    : path.equals("ad/config") ? config.get("ad")
                    : path.startsWith("baidu/") ? baidu(path.substring(6), q) : null;
            if (answer == null) return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8", GSON.toJson(answer));
        }
    }

    // ---- the maker's API: {"code":0|error,"message":..,"data":..} ----

    private static Object api(String path, JsonObject dto) {
        User user = tokens.get(str(dto, "token"));
        switch (path) {
            case "user/login": {
                User u = users.get(str(dto, "userName"));
                if (u == null || !u.password.equals(str(dto, "password"))) return fail(1, "用户名或密码错误");
                String token = UUID.randomUUID().toString();
                tokens.put(token, u);
                Map<String, Object> login = new HashMap<>();
                login.put("token", token);
                login.put("configs", config.get("user"));
                login.put("userFeatures", u.features);
                return ok(login);
            }
            case "user/register": {
                String name = str(dto, "userName"), password = str(dto, "password");
                if (name.isEmpty() || password.isEmpty()) return fail(1, "用户名和密码不能为空");
                if (users.containsKey(name)) return fail(1, "该用户名已被注册");
                User u = new User();
                u.userName = name;
                u.password = password;
                users.put(name, u);
                return ok(null);
            }
            case "configs":
                return ok(config.get("app"));
            case "scenicspot/search":
                return ok(page(spots.stream().filter(spotFilter(dto)).collect(Collectors.toList()),
                        num(dto, "page"), SPOT_PAGE_SIZE));
            case "country/list":
                return ok(countries.stream().map(c -> {
                    JsonObject copy = c.deepCopy();
                    copy.addProperty("scenicCount", spots.stream().filter(s -> num(s, "countryId") == num(c, "id")).count());
                    return copy;
                }).collect(Collectors.toList()));
            case "video/search": {
                String keyword = str(dto, "keyword"), region = str(dto, "region");
                return ok(page(videos.stream().filter(v -> (region.isEmpty() || region.equals(str(v, "region")))
                        && (keyword.isEmpty() || str(v, "title").contains(keyword) || str(v, "region").contains(keyword)))
                        .collect(Collectors.toList()), num(dto, "page"), num(dto, "pageSize")));
            }
            case "product/list":
                return ok(products);
        }
        if (user == null) return fail(401, "登录已失效，请重新登录");
        switch (path) {
            case "user/delete":
                users.remove(user.userName);
                tokens.values().removeIf(u -> u == user);
                return ok(null);
            case "user/mergeFeature": {
                User other = users.get(str(dto, "userName"));
                if (other == null || !other.password.equals(str(dto, "password"))) return fail(1, "用户名或密码错误");
                if (other == user) return fail(1, "不能恢复到当前账号");
                for (Feature g : other.features) {
                    Feature f = feature(user, g.feature);
                    if (!g.limitExpireTime) f.limitExpireTime = false;
                    else if (f.limitExpireTime) f.expireTime = Math.max(f.expireTime, g.expireTime);
                    if (!g.limitAmount) f.limitAmount = false;
                    else if (f.limitAmount) f.amount += g.amount;
                }
                other.features.clear();
                return ok(null);
            }
            case "user/features":
                return ok(user.features);
            case "order/create": {
                JsonObject product = products.stream().filter(p -> num(p, "id") == num(dto, "productId")).findFirst().orElse(null);
                if (product == null) return fail(1, "商品不存在");
                Order order = new Order();
                order.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
                order.user = user;
                order.product = product;
                order.payInfo = "WXPAY_APP".equals(str(dto, "payType")) ? wxPayInfo(order) : alipayOrderInfo(order);
                orders.put(order.orderNo, order);
                return ok(order);
            }
            case "order/status": {
                Order order = orders.get(str(dto, "orderNo"));
                return order == null || order.user != user ? fail(1, "订单不存在") : ok(order);
            }
        }
        return null;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> r = fail(0, "success");
        r.put("data", data);
        return r;
    }

    private static Map<String, Object> fail(int code, String message) {
        Map<String, Object> r = new HashMap<>();
        r.put("code", code);
        r.put("message", message);
        return r;
    }

    private static Map<String, Object> page(List<?> all, long page, long size) {
        Map<String, Object> r = new HashMap<>();
        r.put("content", all.stream().skip(Math.max(0, page) * size).limit(size).collect(Collectors.toList()));
        r.put("totalElements", all.size());
        return r;
    }

    /** Empty keyword/source and 0 country do not filter; hometown true = only hometown; abroad null = either. */
    private static Predicate<JsonObject> spotFilter(JsonObject dto) {
        String keyword = str(dto, "keyword"), source = str(dto, "source");
        long countryId = num(dto, "countryId");
        boolean hometown = dto.has("hometown") && dto.get("hometown").getAsBoolean();
        Boolean abroad = dto.has("abroad") && !dto.get("abroad").isJsonNull() ? dto.get("abroad").getAsBoolean() : null;
        return s -> (source.isEmpty() || source.equals(str(s, "source")))
                && (countryId == 0 || countryId == num(s, "countryId"))
                && (!hometown || s.get("hometown").getAsBoolean())
                && (abroad == null || abroad == s.get("abroad").getAsBoolean())
                && (keyword.isEmpty() || str(s, "name").contains(keyword) || str(s, "title").contains(keyword));
    }

    private static Feature feature(User user, String name) {
        for (Feature f : user.features) if (f.feature.equals(name)) return f;
        Feature f = new Feature();
        f.feature = name;
        user.features.add(f);
        return f;
    }

    /** The product's features, added to what the user holds: durations extend from now or the current expiry. */
    private static void grant(User user, JsonObject product) {
        for (JsonElement e : product.getAsJsonArray("productFeatures")) {
            JsonObject pf = e.getAsJsonObject();
            Feature f = feature(user, str(pf, "feature"));
            if (!pf.get("limitExpireTime").getAsBoolean()) {
                f.limitExpireTime = false;
            } else if (f.limitExpireTime) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(Math.max(System.currentTimeMillis(), f.expireTime));
                String unit = str(pf, "expireUnit");
                c.add(unit.equals("YEAR") ? Calendar.YEAR : unit.equals("MONTH") ? Calendar.MONTH : Calendar.DAY_OF_MONTH,
                        (int) num(pf, "expireLength"));
                f.expireTime = c.getTimeInMillis();
            }
            if (!pf.get("limitAmount").getAsBoolean()) f.limitAmount = false;
            else if (f.limitAmount) f.amount += (int) num(pf, "amount");
        }
    }

    private static String price(Order order) {
        return order.product.get("price").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Alipay's app orderInfo: URL-encoded parameters, biz_content carrying out_trade_no and total_amount. */
    private static String alipayOrderInfo(Order order) {
        // The orderInfo built here holds only biz_content and notify_url. Alipay's app payment
        // string also carries fields such as app_id, method, timestamp, sign_type and sign, and
        // its biz_content names a subject as well.
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.orderNo);
        biz.addProperty("total_amount", price(order));
        return "biz_content=" + enc(biz.toString()) + "&notify_url=" + enc(BASE + "pay/alipay/notify");
    }

    /**
     * The payment request this returns differs from a real WeChat Pay app request in two ways. Its
     * prepayId is made up from the order number, where WeChat Pay issues one from its unified
     * order call. Its sign is a fixed empty string, where the WeChat SDK request carries a
     * signature computed over the other fields.
     */
    private static String wxPayInfo(Order order) {
        JsonObject req = new JsonObject();
        req.addProperty("appId", str(config.getAsJsonObject("user"), "wxappId"));
        req.addProperty("partnerId", "1900000001");
        req.addProperty("prepayId", "wx" + order.orderNo);
        req.addProperty("packageValue", "Sign=WXPay");
        req.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        req.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        req.addProperty("sign", "");
        return req.toString();
    }

    /** The payment provider's asynchronous notice: a successful trade of the right amount pays a pending order. */
    private static String alipayNotify(Map<String, String> q) {
        Order order = orders.get(q.get("out_trade_no"));
        if (order == null || !"TRADE_SUCCESS".equals(q.get("trade_status"))
                || !price(order).equals(q.get("total_amount"))) return "failure";
        if (order.payStatus.equals("PENDING")) {
            order.payStatus = "PAID";
            grant(order.user, order.product);
        }
        return "success";
    }

    // ---- Baidu web services ----

    private static Object baidu(String path, Map<String, String> q) {
        Map<String, Object> r = new HashMap<>();
        r.put("status", 0);
        switch (path) {
            case "place/suggestion":
                r.put("result", matchPlaces(q.get("query"), q.get("region")).stream().limit(10)
                        .map(ReplacementServer::place).collect(Collectors.toList()));
                return r;
            case "place/search": {
                int size = Integer.parseInt(q.get("page_size"));
                r.put("results", matchPlaces(q.get("query"), q.get("region")).stream()
                        .skip((long) Integer.parseInt(q.get("page_num")) * size).limit(size)
                        .map(ReplacementServer::place).collect(Collectors.toList()));
                return r;
            }
            case "reverse_geocoding": {
                String[] ll = q.get("location").split(",");
                JsonObject p = nearest(places, Double.parseDouble(ll[0]), Double.parseDouble(ll[1]), 50000);
                // Baidu's reverse geocoding answer fills addressComponent with province, district,
                // street and more besides the city. Here it holds only city, and both city and
                // formatted_address are empty strings when no place lies within 50 km.
                Map<String, Object> comp = new HashMap<>();
                comp.put("city", p == null ? "" : str(p, "city"));
                String address = p == null ? "" : ("中国".equals(str(p, "country")) ? "" : str(p, "country")) + str(p, "province")
                        + (str(p, "city").equals(str(p, "province")) ? "" : str(p, "city")) + str(p, "area") + str(p, "street");
                Map<String, Object> result = new HashMap<>();
                result.put("formatted_address", address);
                result.put("addressComponent", comp);
                r.put("result", result);
                return r;
            }
            case "panorama": {
                JsonObject p = nearest(panoramas, Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")), 500);
                if (p == null) {
                    r.put("status", 1);
                    return r;
                }
                r.put("id", str(p, "id"));
                r.put("lat", p.get("lat").getAsDouble());
                r.put("lng", p.get("lng").getAsDouble());
                return r;
            }
        }
        return null;
    }

    /**
     * Places whose name, address, city, district or tag contains the query. Region "全球" searches the world, any
     * other region China only; places in the region (city or province, "市"/"省" dropped) come first.
     */
    private static List<JsonObject> matchPlaces(String query, String region) {
        String qy = query == null ? "" : query.trim().toLowerCase();
        String rg = region == null ? "" : region.trim().replaceAll("[市省]$", "");
        boolean world = "全球".equals(rg);
        if (qy.isEmpty()) return new ArrayList<>();
        return places.stream()
                .filter(p -> (world || "中国".equals(str(p, "country")))
                        && (str(p, "name") + "|" + str(p, "address") + "|" + str(p, "city") + "|" + str(p, "area") + "|"
                        + str(p, "tag")).toLowerCase().contains(qy))
                .sorted(Comparator.comparing(p -> str(p, "city").contains(rg) || str(p, "province").contains(rg) ? 0 : 1))
                .collect(Collectors.toList());
    }

    private static Map<String, Object> place(JsonObject p) {
        Map<String, Object> m = new HashMap<>();
        for (String k : new String[]{"name", "address", "province", "city", "area", "uid"}) m.put(k, str(p, k));
        Map<String, Double> location = new HashMap<>();
        location.put("lat", p.get("lat").getAsDouble());
        location.put("lng", p.get("lng").getAsDouble());
        m.put("location", location);
        return m;
    }

    /** The point of the list nearest to (lat, lng) within maxMeters, or null. */
    private static JsonObject nearest(List<JsonObject> points, double lat, double lng, double maxMeters) {
        JsonObject best = null;
        double bestDistance = maxMeters;
        for (JsonObject p : points) {
            double d = meters(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}

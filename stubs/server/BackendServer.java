/*
 * BackendServer: a stand-in for the shop's PHP backend (the /newapi/*.php, /newapi/pifa/*.php and
 * /healthcenter/index.php endpoints the app posts to), which can't be had. Written from the app's
 * callers: it answers in the JSON shapes they parse, on every host name, over HTTP and HTTPS, and
 * keeps its state in memory, seeded at start from stubs/server/seed.json.
 * It also stands in for the SMS gateway: a verification code is printed on the console instead of
 * being sent, and GET /stub/sms?mobile=... returns the last code sent to that number (for tests).
 * It also stands in for the health centre's records: people with a health profile (height and the
 * like) but no shop account, seeded as health_profiles; /stub/health_profile (mobile, name, sex,
 * birthday, height) records one more (for tests). The shop's own side, which ships orders, is not in
 * the app: /stub/ship (order_no) ships an open order as that side would (for tests).
 * Besides the app's calls it accepts the calls of screens the app lacks: user_address.php type=add
 * and type=edit, add_comment.php (a review), GET /newapi/version.xml (the update description), and
 * GET /ssh_new/FeedBackInsert (the feedback screen, once its address is set to this machine).
 * Run by stubs/server/start.sh, stopped by stubs/server/stop.sh. System properties: stub.seed,
 * stub.http (80), stub.https (443), stub.keystore (no HTTPS without it), stub.storepass.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer implements HttpHandler {

    static final String UPLOAD = "http://www.shop.example/upload/";
    /** Order statuses behind each `type` of the order lists (retail, wholesale). */
    static final Map<String, String> RETAIL = Map.of("unpay", "0 1", "unsend", "2 5", "send", "3", "complete", "4 7");
    static final Map<String, String> WHOLESALE = Map.of("unpay", "1", "unsend", "2", "send", "3", "complete", "4");

    /** A JSON object with text access to its values. */
    static class M extends LinkedHashMap<String, Object> {
        String s(String k) { Object v = get(k); return v == null ? "" : v.toString(); }
        @SuppressWarnings("unchecked")
        List<M> l(String k) { Object v = get(k); if (v == null) put(k, v = new ArrayList<M>()); return (List<M>) v; }
    }

    /** Query and form parameters, merged. */
    static class P extends HashMap<String, String> {
        String g(String k) { String v = get(k); return v == null ? "" : v; }
    }

    /** An answer with a non-zero error_code and this message. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg, null, false, false); }
    }

    /** A non-JSON answer. */
    static class Raw {
        final String type; final byte[] data;
        Raw(String type, byte[] data) { this.type = type; this.data = data; }
    }

    final M seed;
    final List<M> users, profiles, stores, products, addresses, cart, orders, comments, favs, history, meas = new ArrayList<>();
    final Map<String, String> sms = new HashMap<>();
    final Map<String, Integer> issued = new HashMap<>();
    final SecureRandom rnd = new SecureRandom();
    byte[] png;

    BackendServer(String seedFile) throws IOException {
        seed = (M) new Json(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).val();
        users = seed.l("users"); profiles = seed.l("health_profiles"); stores = seed.l("stores"); products = seed.l("products");
        addresses = seed.l("addresses"); cart = seed.l("cart"); orders = seed.l("orders");
        comments = seed.l("comments"); favs = seed.l("favourites"); history = seed.l("history");
        for (M u : users) u.put("token", token());
        for (M b : seed.l("archives"))
            for (Object o : (List<?>) b.get("items")) {
                List<?> i = (List<?>) o;
                meas.add(m("uid", b.s("uid"), "owner", b.s("owner"), "device", b.s("device"), "code", i.get(0),
                        "name", i.get(1), "value", i.get(2), "endfruit", i.get(3), "advice", i.get(4)));
            }
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        BackendServer h = new BackendServer(System.getProperty("stub.seed", "stubs/server/seed.json"));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.http", 80)), 0);
        http.createContext("/", h);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        String ks = System.getProperty("stub.keystore");
        if (ks != null) {
            char[] pw = System.getProperty("stub.storepass", "stubpass").toCharArray();
            KeyStore k = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Paths.get(ks))) { k.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(k, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.https", 443)), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            https.createContext("/", h);
            https.setExecutor(Executors.newFixedThreadPool(8));
            https.start();
        }
        System.out.println("BackendServer ready");
    }

    @Override
    public void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        P p = new P();
        Object r;
        try {
            form(x.getRequestURI().getRawQuery(), p);
            form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            String host = String.valueOf(x.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            synchronized (this) { r = route(path, p, host); }
        } catch (Fail f) {
            r = m("error_code", 1, "error_msg", f.getMessage(), "err_msg", f.getMessage(), "message", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = m("error_code", 500, "error_msg", "服务器错误", "err_msg", "服务器错误", "message", "服务器错误");
        }
        byte[] out = r instanceof Raw ? ((Raw) r).data : json(r).getBytes(StandardCharsets.UTF_8);
        System.out.println(x.getRequestMethod() + " " + path + " " + p.getOrDefault("type", p.getOrDefault("action", ""))
                + (r instanceof M ? " -> " + ((M) r).s("error_code") + " " + ((M) r).s("error_msg") : ""));
        x.getResponseHeaders().set("Content-Type", r instanceof Raw ? ((Raw) r).type : "application/json; charset=utf-8");
        x.sendResponseHeaders(200, out.length);
        try (OutputStream o = x.getResponseBody()) { o.write(out); }
    }

    Object route(String path, P p, String host) {
        switch (path.startsWith("/newapi/") ? path.substring(8) : path) {
            case "appuser.php": return account(p);
            case "/healthcenter/index.php": return profile(p);
            case "search_store.php": return p.containsKey("action") ? hotKeys() : searchStores(p);
            case "search_goods.php": return searchGoods(p, false);
            case "pifa/wholesale_search_goods.php": return searchGoods(p, true);
            case "get_category.php": return ok("category_list", seed.l("categories"));
            case "get_category_product_list.php": return categoryProducts(p);
            case "near_store_product.php": return nearStores(p);
            case "get_storeinfo.php": return storeInfo(p);
            case "store_collect.php": return storeCollect(p);
            case "get_store_pro.php":
                return ok("result_data", m("all_product", page(p.g("is_wholesale_buy").equals("1") // the wholesale shop page: its wholesale goods at the member price
                        ? map(filter(productsOf(store(p.g("store_id"))), BackendServer::isWholesale), pr -> { M b = brief(pr); b.put("price", wholesalePrice(pr)); return b; })
                        : map(productsOf(store(p.g("store_id"))), this::brief), p, 10)));
            case "get_product_detail.php": return detail(p, false);
            case "pifa/get_wholesale_product_details.php": return detail(p, true);
            case "user_collect.php": return collect(p);
            case "add_cart.php": return addCart(p, false);
            case "pifa/wholesale_add_cart.php": return addCart(p, true);
            case "user_shopping_cart.php": return cart(p, false);
            case "pifa/user_shopping_wholesale_cart.php": return cart(p, true);
            case "user_shopping_cart_edit.php": return cartEdit(p, false);
            case "pifa/user_shopping_wholesale_cart_edit.php": return cartEdit(p, true);
            case "cart_pay.php": return cartPay(p, false);
            case "pifa/wholesale_cart_pay.php": return cartPay(p, true);
            case "alipay_create_sign.php": return alipaySign(p);
            case "user_address.php": return address(p);
            case "user_shoucang.php": return favourites(p, false);
            case "pifa/my_collect.php": return favourites(p, true);
            case "user_browser.php": return browseHistory(p);
            case "my_comment.php": return myComments(p);
            case "add_comment.php": return addComment(p);
            case "user_order.php": return orderList(p, false);
            case "pifa/user_wholesale_order.php": return orderList(p, true);
            case "get_order_num.php": return orderNum(p);
            case "pifa/user_wholesale_order_count.php": return wholesaleOrderCount(p);
            case "user_funds.php": return funds(p);
            case "user_order_handle.php": return cancelOrder(p);
            case "user_confirm_receipt.php": return confirmReceipt(p);
            case "logistical.php": return logistics(p);
            case "jk_get_archives.php": return archives(p);
            case "jk_data.php": return bodyData(p);
            case "get_ad_list.php": return adList();
            case "version.xml": return version();
            case "/ssh_new/FeedBackInsert": // the feedback screen's GET (its old servlet API): answers {message}
                if (p.g("feedbackStr").trim().isEmpty()) throw new Fail("内容为空");
                System.out.println("[feedback " + p.g("idStr") + "] " + p.g("feedbackStr"));
                return ok("message", "提交成功");
            case "/stub/health_profile":
                profiles.add(m("mobile", p.g("mobile"), "name", p.g("name"), "sex", p.g("sex"), "birthday", p.g("birthday"), "height", p.g("height")));
                return ok();
            case "/stub/ship": { // the shop sends an order out: it waits for the buyer's receipt, with its tracking
                M o = find(orders, "order_no", p.g("order_no"));
                if (o == null || !in("1 2", o.s("status"))) throw new Fail("该订单不能发货");
                o.put("status", "3");
                o.put("logistics", m("nu", "SF" + o.s("order_id"), "com", "顺丰速运",
                        "data", List.of(m("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "context", "卖家已发货"))));
                return ok();
            }
            case "/stub/sms": {
                String code = sms.get(p.g("mobile"));
                if (code == null) throw new Fail("没有发给该号码的验证码");
                return ok("code", code);
            }
            default:
        }
        if (path.startsWith("/upload/") || path.startsWith("/images/")) return image();
        if (path.startsWith("/newapi/")) throw new Fail("未知接口");
        String title = "jibingbaike".equals(p.get("type")) ? "疾病百科" : "jibingzicha".equals(p.get("type")) ? "疾病自查" : "健康商城";
        return new Raw("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- account

    Object account(P p) {
        String mobile = p.g("username");
        M u = find(users, "mobile", mobile);
        switch (p.g("type")) {
            case "login":
                if (u == null) throw new Fail("该手机号未注册");
                if (!u.s("password").equals(p.g("userpass"))) throw new Fail("密码错误");
                return ok("data", loginData(u));
            case "registersendsms":
                if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式不正确");
                if (u != null) throw new Fail("该手机号已注册");
                sendSms("reg", mobile, p.g("smscontent"));
                // 100301: the health centre has this person's profile, so the bare account will do;
                // any other value: the app asks for the profile and registers it with the account
                return ok("register", find(profiles, "mobile", mobile) != null ? 100301 : 100300);
            case "passsendsms":
                if (u == null) throw new Fail("该手机号未注册");
                sendSms("pass", mobile, p.g("smscontent"));
                return ok();
            case "changepass":
                if (u == null) throw new Fail("该手机号未注册");
                if (p.g("userpass").isEmpty()) throw new Fail("请输入新密码");
                checkCode("pass", mobile, p.g("msgcode"));
                u.put("password", p.g("userpass"));
                return ok("error_msg", "密码已修改");
            case "register":
                if (u != null) throw new Fail("该手机号已注册");
                if (p.g("userpass").isEmpty()) throw new Fail("请输入密码");
                checkHeight(p.g("height"));
                checkCode("reg", mobile, p.g("msgcode"));
                u = m("uid", "" + nextId(users, "uid"), "mobile", mobile, "password", p.g("userpass"), "name", p.g("truename"),
                        "sex", p.g("sex"), "birthday", p.g("birthday"), "height", p.g("height"), "is_seller", "0", "head", "",
                        "token", token());
                M profile = find(profiles, "mobile", mobile);
                if (profile != null)
                    for (String k : new String[] {"name", "sex", "birthday", "height"}) if (u.s(k).isEmpty()) u.put(k, profile.s(k));
                users.add(u);
                return ok("data", m("uid", Integer.parseInt(u.s("uid")), "token", u.s("token")));
            default:
                throw new Fail("未知操作");
        }
    }

    M loginData(M u) {
        int age = age(u.s("birthday"));
        String ageText = Math.max(age, 0) + ".0"; // one form for every login caller, "0.0" when unknown
        String h = u.s("height");
        return m("uid", Integer.parseInt(u.s("uid")), "token", u.s("token"), "is_seller", u.s("is_seller"),
                "miv_name", u.s("name"), "mi_sex", u.s("sex"), "mi_age", ageText,
                "mi_height", h.isEmpty() ? null : "" + Float.parseFloat(h), "mi_birthday", u.s("birthday"),
                "head_url", u.s("head").isEmpty() ? "" : img(u.s("head")), "user_mobile", u.s("mobile"));
    }

    static int age(String birthday) {
        try {
            String[] d = birthday.split("-");
            LocalDate b = LocalDate.of(Integer.parseInt(d[0]), Integer.parseInt(d[1]), Integer.parseInt(d[2]));
            return Period.between(b, LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static void checkHeight(String h) {
        try {
            if (!h.isEmpty() && Float.parseFloat(h) <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw new Fail("身高格式不正确");
        }
    }

    void sendSms(String kind, String mobile, String text) {
        String code = String.format("%06d", rnd.nextInt(1000000));
        sms.put(kind + ":" + mobile, code);
        sms.put(mobile, code);
        System.out.println("[SMS to " + mobile + "] 【" + text + "】您的验证码是" + code + "，请勿泄露。");
    }

    void checkCode(String kind, String mobile, String code) {
        if (code.isEmpty() || !code.equals(sms.get(kind + ":" + mobile))) throw new Fail("验证码错误");
        sms.remove(kind + ":" + mobile);
    }

    String token() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    /** The logged-in user of a call; null for a guest (uid 0 or none) unless `need`; a wrong token fails. */
    M user(P p, boolean need) {
        String uid = p.g("uid");
        if (uid.isEmpty() || uid.equals("0")) {
            if (need) throw new Fail("请先登录");
            return null;
        }
        M u = find(users, "uid", uid);
        if (u == null || !u.s("token").equals(p.g("token"))) throw new Fail("登录已失效，请重新登录");
        return u;
    }

    Object profile(P p) {
        if (!"update".equals(p.get("a"))) throw new Fail("未知操作");
        M u = user(p, true);
        checkHeight(p.g("height"));
        u.put("name", p.g("truename"));
        u.put("sex", p.g("sex"));
        u.put("birthday", p.g("birthday"));
        u.put("height", p.g("height"));
        return ok("error_msg", "保存成功");
    }

    // ---------------------------------------------------------------- catalogue

    Object hotKeys() {
        List<M> r = new ArrayList<>();
        for (Object k : (List<?>) seed.get("hot_keywords")) r.add(m("keywords", k));
        return ok("result_data", r);
    }

    Object searchStores(P p) {
        String kw = dec(p.g("keyword"));
        List<M> r = new ArrayList<>();
        for (M st : stores) {
            List<M> all = productsOf(st), hit = filter(all, pr -> pr.s("name").contains(kw));
            if (!st.s("name").contains(kw) && hit.isEmpty()) continue;
            r.add(m("store_id", st.s("store_id"), "name", st.s("name"),
                    "sales", "" + all.stream().mapToInt(pr -> num(pr.s("sales"), 0)).sum(), "logo", img(st.s("logo")),
                    "products", map((hit.isEmpty() ? all : hit).stream().limit(3).collect(Collectors.toList()),
                            pr -> m("product_id", pr.s("product_id"), "name", pr.s("name"), "image", img(pr.s("image")), "price", isWholesale(pr) ? wholesalePrice(pr) : pr.s("price")))));
        }
        return ok("result_data", page(r, p, 10));
    }

    Object searchGoods(P p, boolean wholesale) {
        List<M> r = filter(products, pr -> !wholesale || isWholesale(pr));
        if (p.containsKey("keyword")) {
            String kw = dec(p.g("keyword"));
            r = filter(r, pr -> pr.s("name").contains(kw));
        }
        if (!p.g("end_price").isEmpty()) {
            double lo = dbl(p.g("start_price")), hi = dbl(p.g("end_price"));
            r = filter(r, pr -> dbl(pr.s("price")) >= lo && dbl(pr.s("price")) <= hi);
        }
        String field = p.g("order_field");
        if (field.equals("price") || field.equals("sales")) {
            r.sort(Comparator.comparingDouble(pr -> dbl(pr.s(field))));
            if (p.g("order_method").equals("desc")) Collections.reverse(r);
        }
        return ok("result_data", page(map(r, pr -> {
            M row = m("product_id", pr.s("product_id"), "name", pr.s("name"), "price", pr.s("price"),
                    "image", img(pr.s("image")), "sales", pr.s("sales"), "com_rate", pr.s("com_rate"));
            if (wholesale) { row.put("wholesale_buy_price", pr.s("wholesale_buy_price")); row.put("wholesale_price", pr.s("wholesale_price")); }
            return row;
        }), p, num(p.g("page_size"), 10)));
    }

    Object categoryProducts(P p) {
        List<M> r = filter(products, pr -> pr.s("cat_id").equals(p.g("cat_id")));
        String by = p.g("orderby");
        if (by.equals("3")) r.sort(Comparator.comparingInt((M pr) -> num(pr.s("sales"), 0)).reversed());
        if (by.equals("4") || by.equals("5")) r.sort(Comparator.comparingDouble(pr -> dbl(pr.s("price"))));
        if (by.equals("5")) Collections.reverse(r);
        int limit = Math.max(1, num(p.g("limit"), 12));
        return ok("count", Math.max(1, (r.size() + limit - 1) / limit), "list", page(map(r, pr -> m("product_id", pr.s("product_id"),
                "name", pr.s("name"), "price", pr.s("price"), "image", pr.s("image"))), p, limit));
    }

    Object nearStores(P p) {
        double[] at = location(p);
        List<M> r = new ArrayList<>();
        for (M st : stores) {
            if (p.g("gongyingshang").equals("1") && !st.s("supplier").equals("1")) continue;
            r.add(m("store_id", st.s("store_id"), "name", st.s("name"), "link_phone", st.s("link_phone"), "logo", img(st.s("logo")),
                    "url", "http://www.shop.example/wap/store.php?id=" + st.s("store_id"),
                    "juli", at == null ? st.s("juli") : "" + Math.round(metres(at, st)), "address", st.s("address"),
                    "product_list", !p.g("is_product").equals("1") ? new ArrayList<>() : map(productsOf(st).subList(0, Math.min(4, productsOf(st).size())),
                            pr -> { M b = brief(pr); b.put("url", "http://www.shop.example/wap/good.php?id=" + pr.s("product_id")); return b; })));
        }
        r.sort(Comparator.comparingDouble(s -> dbl(s.s("juli"))));
        return ok("store_list", page(r, p, num(p.g("limit"), 10)));
    }

    Object storeInfo(P p) {
        M st = store(p.g("store_id")), u = user(p, false);
        List<M> ps = productsOf(st);
        return ok("result_data", m("name", st.s("name"), "logo", st.s("logo"), "is_guangzhu", "" + followers(st),
                "product_count", "" + ps.size(), "project_count", st.s("project_count"),
                "is_user_collect", u != null && fav(u, "store", st.s("store_id")) != null ? "1" : "0",
                "coupon", new ArrayList<>(), "recomend_product", map(ps.subList(0, Math.min(4, ps.size())), this::brief)));
    }

    Object storeCollect(P p) {
        M u = user(p, true), st = store(p.g("store_id")), f = fav(u, "store", st.s("store_id"));
        if (f != null) { favs.remove(f); return ok("error_msg", "已取消收藏"); }
        favs.add(m("uid", u.s("uid"), "kind", "store", "id", st.s("store_id")));
        return ok("error_msg", "收藏成功");
    }

    Object detail(P p, boolean wholesale) {
        M pr = product(p.g("product_id")), u = user(p, false), st = store(pr.s("store_id"));
        if (wholesale && !isWholesale(pr)) throw new Fail("该商品不支持批发");
        if (u != null) {
            String kind = wholesale ? "wholesale" : "retail";
            history.removeIf(h -> h.s("uid").equals(u.s("uid")) && h.s("kind").equals(kind) && h.s("product_id").equals(pr.s("product_id")));
            history.add(0, m("uid", u.s("uid"), "kind", kind, "product_id", pr.s("product_id")));
        }
        List<?> pics = pr.containsKey("images") ? (List<?>) pr.get("images") : List.of(pr.s("image"));
        double[] at = location(p);
        List<M> offline = map(st.l("offline"), o -> {
            M r = m("store_id", o.s("store_id"), "name", o.s("name"), "province_txt", o.s("province_txt"), "city_txt", o.s("city_txt"),
                    "county_txt", o.s("county_txt"), "address", o.s("address"), "distance", "");
            if (at != null) r.put("distance", String.format("%.1fkm", metres(at, o) / 1000));
            return r;
        });
        String kind = wholesale ? "wholesalegood" : "good";
        M r = m("images", map(pics, f -> m("image", img(f.toString()))), "name", pr.s("name"), "price", pr.s("price"),
                "original_price", pr.s("original_price"), "sales", pr.s("sales"), "quantity", pr.s("quantity"), "postage", pr.s("postage"),
                "is_collect", u != null && fav(u, kind, pr.s("product_id")) != null ? "1" : "0", "sku_data", pr.l("sku"),
                "store_physical", m("total", "" + offline.size(), "offline_store", offline),
                "store", m("store_id", st.s("store_id"), "name", st.s("name"), "logo", img(st.s("logo")), "intro", st.s("intro")),
                "scores", st.get("scores"), "is_guangzhu", "" + followers(st), "product_count", "" + productsOf(st).size(),
                "project_count", st.s("project_count"), "info", pr.containsKey("info") ? pr.s("info") : "<p>" + pr.s("name") + "</p>");
        if (wholesale) {
            r.remove("original_price");
            r.put("wholesale_buy_price", wholesalePrice(pr));
            r.put("wholesale_nums", pr.s("wholesale_nums"));
        }
        return ok("result_data", r);
    }

    Object collect(P p) {
        M u = user(p, true), pr = product(p.g("product_id"));
        String a = p.g("action");
        if (!a.matches("(cancel_)?collect_(wholesale)?good")) throw new Fail("未知操作");
        String kind = a.endsWith("wholesalegood") ? "wholesalegood" : "good";
        M f = fav(u, kind, pr.s("product_id"));
        if (a.startsWith("cancel_")) {
            if (f != null) favs.remove(f);
            return ok("error_msg", "已取消收藏");
        }
        if (f == null) favs.add(m("uid", u.s("uid"), "kind", kind, "id", pr.s("product_id")));
        return ok("error_msg", "收藏成功");
    }

    // ---------------------------------------------------------------- carts and orders

    Object addCart(P p, boolean wholesale) {
        M u = user(p, true), pr = product(p.g("product_id"));
        if (wholesale && !isWholesale(pr)) throw new Fail("该商品不支持批发");
        int q = num(p.g("quantity"), 0), min = wholesale ? num(pr.s("wholesale_nums"), 1) : 1;
        if (q < min) throw new Fail(wholesale ? "起批数量为" + min : "购买数量不正确");
        String sku = checkSku(pr, p.g("sku_id"));
        M line = null;
        for (M l : lines(u, wholesale)) if (l.s("product_id").equals(pr.s("product_id")) && l.s("sku_id").equals(sku)) line = l;
        int total = q + (line == null ? 0 : num(line.s("num"), 0));
        if (total > num(pr.s("quantity"), 0)) throw new Fail("库存不足");
        if (line != null) line.put("num", "" + total);
        else cart.add(m("pigcms_id", "" + nextId(cart, "pigcms_id"), "uid", u.s("uid"), "product_id", pr.s("product_id"),
                "store_id", pr.s("store_id"), "sku_id", sku, "num", "" + q, "wholesale", wholesale ? "1" : "0"));
        return ok();
    }

    /** The chosen SKU value ids, one per attribute of the product in its order. */
    static String checkSku(M pr, String skuId) {
        List<String> ids = split(skuId);
        List<M> attrs = pr.l("sku");
        if (ids.size() != attrs.size()) throw new Fail("请选择商品规格");
        for (int i = 0; i < ids.size(); i++) {
            String id = ids.get(i);
            if (attrs.get(i).l("values").stream().noneMatch(v -> v.s("sku_id").equals(id))) throw new Fail("商品规格不存在");
        }
        return String.join(",", ids);
    }

    /** name/value pairs of the SKU value ids. */
    static List<M> skuData(M pr, String skuId) {
        List<M> r = new ArrayList<>();
        for (String id : split(skuId))
            for (M a : pr.l("sku"))
                for (M v : a.l("values")) if (v.s("sku_id").equals(id)) r.add(m("name", a.s("name"), "value", v.s("value")));
        return r;
    }

    List<M> lines(M u, boolean wholesale) {
        return filter(cart, l -> l.s("uid").equals(u.s("uid")) && l.s("wholesale").equals(wholesale ? "1" : "0"));
    }

    M line(M u, boolean wholesale, String id) {
        M l = find(lines(u, wholesale), "pigcms_id", id);
        if (l == null) throw new Fail("购物车中没有该商品");
        return l;
    }

    Object cart(P p, boolean wholesale) {
        M u = user(p, false);
        if (u == null) return ok("result_cart_count", "0", "result_data", new ArrayList<>());
        List<M> ls = lines(u, wholesale);
        Map<String, M> byStore = new LinkedHashMap<>();
        for (M l : ls) {
            M st = store(l.s("store_id")), pr = product(l.s("product_id"));
            byStore.computeIfAbsent(st.s("store_id"), k -> m("store_id", k, "store_name", st.s("name"), "logo", img(st.s("logo")),
                    "cart_list", new ArrayList<M>())).l("cart_list").add(m("pigcms_id", l.s("pigcms_id"), "product_id", pr.s("product_id"),
                    "name", pr.s("name"), "image", img(pr.s("image")), "pro_price", wholesale ? wholesalePrice(pr) : pr.s("price"),
                    "pro_num", l.s("num"), "store_id", l.s("store_id"), "sku_id", l.s("sku_id"), "sku_data", skuData(pr, l.s("sku_id"))));
        }
        return ok("result_cart_count", "" + ls.size(),
                "result_data", num(p.g("page"), 1) > 1 ? new ArrayList<>() : new ArrayList<>(byStore.values()));
    }

    Object cartEdit(P p, boolean wholesale) {
        M u = user(p, true);
        switch (p.g("type")) {
            case "del":
                List<String> ids = split(p.g("pigcms_ids"));
                cart.removeAll(filter(lines(u, wholesale), l -> ids.contains(l.s("pigcms_id"))));
                return ok("result_data", List.of("" + lines(u, wholesale).size()));
            case "quantity":
                M l = line(u, wholesale, p.g("pigcms_id"));
                int n = num(p.g("num"), 0);
                if (n < 1) throw new Fail("购买数量不正确");
                if (n > num(product(l.s("product_id")).s("quantity"), 0)) throw new Fail("库存不足");
                l.put("num", "" + n);
                return ok();
            default:
                throw new Fail("未知操作");
        }
    }

    /** Makes one unpaid order of the given cart lines (the `ids` come URL-encoded once more) and removes them from the cart. */
    Object cartPay(P p, boolean wholesale) {
        M u = user(p, true);
        if (wholesale && !u.s("is_seller").equals("1")) throw new Fail("仅会员可结算");
        List<M> ls = map(split(dec(p.g("ids"))), id -> line(u, wholesale, id));
        if (ls.isEmpty()) throw new Fail("请选择要结算的商品");
        String storeId = ls.get(0).s("store_id");
        if (ls.stream().anyMatch(l -> !l.s("store_id").equals(storeId))) throw new Fail("不能跨店铺结算");
        M a = find(filter(addresses, x -> x.s("uid").equals(u.s("uid"))), "address_id", p.g("address_id"));
        if (a == null) throw new Fail("请填写您的收货地址哦");
        double postage = 0;
        List<M> items = new ArrayList<>();
        for (M l : ls) {
            M pr = product(l.s("product_id"));
            postage = Math.max(postage, dbl(pr.s("postage")));
            items.add(m("product_id", pr.s("product_id"), "sku_id", l.s("sku_id"),
                    "price", wholesale ? wholesalePrice(pr) : pr.s("price"), "num", l.s("num")));
        }
        int id = nextId(orders, "order_id");
        M o = m("order_id", "" + id, "order_no", (wholesale ? "P" : "T") + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "uid", u.s("uid"), "store_id", storeId, "status", "1", "wholesale", wholesale ? "1" : "0", "postage", money(postage),
                "address_id", a.s("address_id"), "items", items);
        orders.add(o);
        cart.removeAll(ls);
        return ok("result_data", m("trade_no", o.s("order_no"), "total", total(o)));
    }

    /** An Alipay order string for an unpaid order, "signed" with a digest: there is no merchant key here. */
    Object alipaySign(P p) {
        M u = user(p, true), o = order(u, "order_no", p.g("orderno"));
        if (!o.s("status").equals("0") && !o.s("status").equals("1")) throw new Fail("订单已支付");
        String biz = json(m("out_trade_no", o.s("order_no"), "total_amount", total(o), "product_code", "QUICK_MSECURITY_PAY",
                "subject", product(o.l("items").get(0).s("product_id")).s("name")));
        String content = "app_id=2021000000000000&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "&version=1.0";
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            return ok("data", m("result", content + "&sign=" + enc(Base64.getEncoder().encodeToString(d))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    Object orderList(P p, boolean wholesale) {
        M u = user(p, true);
        String type = p.g("type"), statuses = (wholesale ? WHOLESALE : RETAIL).get(type);
        if (!type.isEmpty() && statuses == null) throw new Fail("未知订单类型");
        List<M> r = filter(orders, o -> o.s("uid").equals(u.s("uid")) && o.s("wholesale").equals(wholesale ? "1" : "0")
                && (statuses == null || in(statuses, o.s("status"))));
        r.sort(Comparator.comparingInt((M o) -> num(o.s("order_id"), 0)).reversed());
        return ok("result_data", m("order_list", page(map(r, this::orderRow), p, 10)));
    }

    M orderRow(M o) {
        M st = store(o.s("store_id"));
        int count = 0;
        List<M> ps = new ArrayList<>();
        for (M it : o.l("items")) {
            M pr = product(it.s("product_id"));
            count += num(it.s("num"), 0);
            ps.add(m("product_id", pr.s("product_id"), "name", pr.s("name"), "image", img(pr.s("image")), "pro_price", it.s("price"),
                    "pro_num", it.s("num"), "sku_data_arr", skuData(pr, it.s("sku_id"))));
        }
        return m("order_id", o.s("order_id"), "order_no", o.s("order_no"), "status", o.s("status"), "store_id", st.s("store_id"),
                "store", st.s("name"), "store_logo", img(st.s("logo")), "total", total(o), "pro_count", "" + count,
                "postage", o.s("postage"), "order_product_list", ps);
    }

    int count(M u, boolean wholesale, String statuses) {
        return (int) orders.stream().filter(o -> o.s("uid").equals(u.s("uid")) && o.s("wholesale").equals(wholesale ? "1" : "0")
                && in(statuses, o.s("status"))).count();
    }

    Object orderNum(P p) {
        M u = user(p, true);
        String[] keys = {"daifukuan", "unpay", "daifahuo", "unsend", "daishouhuo", "send", "daipingjia", "complete"};
        M r = new M();
        for (int i = 0; i < keys.length; i += 2) {
            int c = count(u, false, keys[i + 1].equals("complete") ? "4" : RETAIL.get(keys[i + 1]));
            r.put(keys[i], c == 0 ? "" : "" + c);
        }
        return ok("order_num", r);
    }

    Object wholesaleOrderCount(P p) {
        M u = user(p, true), r = new M();
        for (String k : new String[] {"unpay", "unsend", "send", "complete"}) r.put(k, "" + count(u, true, WHOLESALE.get(k)));
        return ok("result_data", r);
    }

    Object funds(P p) {
        M f = (M) user(p, true).get("funds");
        return ok("return_data", f != null ? f : m("capital", "0.00", "all_account", "0.00", "coupon", "0", "point", "0"));
    }

    Object cancelOrder(P p) {
        M u = user(p, true);
        if (!p.g("type").equals("del_order")) throw new Fail("未知操作");
        M o = order(u, "order_id", p.g("del_id"));
        if (o.s("wholesale").equals("1") || !in("0 1", o.s("status"))) throw new Fail("该订单不能取消");
        orders.remove(o);
        return ok();
    }

    Object confirmReceipt(P p) {
        M o = order(user(p, true), "order_no", p.g("order_no"));
        if (!o.s("status").equals("3")) throw new Fail("该订单不能确认收货");
        o.put("status", "4");
        return ok();
    }

    Object logistics(P p) {
        M o = order(user(p, true), "order_no", p.g("order_no"));
        return ok("result_data", o.get("logistics") == null ? new ArrayList<>() : List.of(o.get("logistics")));
    }

    M order(M u, String key, String value) {
        M o = value.isEmpty() ? null : find(filter(orders, x -> x.s("uid").equals(u.s("uid"))), key, value);
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    static String total(M o) {
        double t = dbl(o.s("postage"));
        for (M it : o.l("items")) t += dbl(it.s("price")) * num(it.s("num"), 0);
        return money(t);
    }

    // ---------------------------------------------------------------- addresses, favourites, history, comments

    static final String[] ADDRESS_KEYS = {"name", "tel", "province", "city", "area", "province_txt", "city_txt", "area_txt", "address", "zipcode"};

    Object address(P p) {
        M u = user(p, true);
        List<M> mine = filter(addresses, a -> a.s("uid").equals(u.s("uid")));
        String type = p.g("type");
        switch (type) {
            case "all":
                mine.sort(Comparator.comparing((M a) -> !a.s("default").equals("1")));
                return ok("result_data", page(map(mine, a -> {
                    M r = m("address_id", a.s("address_id"));
                    for (String k : ADDRESS_KEYS) r.put(k, a.s(k));
                    r.put("default", a.s("default"));
                    return r;
                }), p, 10));
            case "set_default": {
                M a = ownAddress(mine, p);
                for (M x : mine) x.put("default", "0");
                a.put("default", "1");
                return ok();
            }
            case "delete": {
                M a = ownAddress(mine, p);
                addresses.remove(a);
                mine.remove(a);
                if (a.s("default").equals("1") && !mine.isEmpty()) mine.get(0).put("default", "1");
                return ok();
            }
            case "add":
            case "edit": {
                if (p.g("name").trim().isEmpty()) throw new Fail("请填写收货人");
                if (!p.g("tel").matches("\\d{11}")) throw new Fail("请填写正确的手机号码");
                if (p.g("address").trim().isEmpty()) throw new Fail("请填写详细地址");
                M a = type.equals("add") ? m("address_id", "" + nextId(addresses, "address_id"), "uid", u.s("uid"), "default", "0")
                        : ownAddress(mine, p);
                for (String k : ADDRESS_KEYS) a.put(k, p.g(k));
                if (type.equals("add")) { addresses.add(a); mine.add(a); }
                if (p.g("default").equals("1") || mine.stream().noneMatch(x -> x.s("default").equals("1"))) {
                    for (M x : mine) x.put("default", "0");
                    a.put("default", "1");
                }
                return ok("error_msg", "保存成功", "result_data", m("address_id", a.s("address_id")));
            }
            default:
                throw new Fail("未知操作");
        }
    }

    static M ownAddress(List<M> mine, P p) {
        M a = find(mine, "address_id", p.g("address_id"));
        if (a == null) throw new Fail("地址不存在");
        return a;
    }

    /** user_shoucang.php (retail) and pifa/my_collect.php (wholesale; its list wrapped in an object). */
    Object favourites(P p, boolean wholesale) {
        M u = user(p, true);
        String type = p.g("type"), kind = type.equals("2") ? "store" : wholesale ? "wholesalegood" : "good";
        if (!type.equals("1") && !type.equals("2")) throw new Fail("未知类型");
        List<M> mine = filter(favs, f -> f.s("uid").equals(u.s("uid")) && f.s("kind").equals(kind));
        Collections.reverse(mine);
        List<M> r = page(map(mine, f -> {
            if (kind.equals("store")) {
                M st = store(f.s("id"));
                List<M> ps = productsOf(st);
                return m("store_id", st.s("store_id"), "name", st.s("name"), "logo", st.s("logo"),
                        "product_list", map(ps.subList(0, Math.min(4, ps.size())), this::brief));
            }
            M pr = product(f.s("id"));
            List<M> sku = new ArrayList<>();
            if (!pr.l("sku").isEmpty()) {
                M a = pr.l("sku").get(0), v = a.l("values").get(0);
                sku.add(m("vid", v.s("sku_id"), "name", a.s("name"), "value", v.s("value")));
            }
            return m("product_id", pr.s("product_id"), "name", pr.s("name"), "image", img(pr.s("image")),
                    "price", wholesale ? wholesalePrice(pr) : pr.s("price"), "sku_data", sku);
        }), p, 10);
        return ok("result_data", wholesale ? m("list", r) : r);
    }

    Object browseHistory(P p) {
        M u = user(p, true);
        String kind = p.g("is_wholesale_buy").equals("1") ? "wholesale" : "retail";
        Predicate<M> mine = h -> h.s("uid").equals(u.s("uid")) && h.s("kind").equals(kind);
        if (p.g("action").equals("clear")) {
            history.removeIf(mine);
            return ok("return_data", new ArrayList<>());
        }
        return ok("return_data", page(map(filter(history, mine), h -> {
            M b = brief(product(h.s("product_id")));
            if (kind.equals("wholesale")) b.put("price", wholesalePrice(product(h.s("product_id"))));
            return b;
        }), p, 10));
    }

    Object myComments(P p) {
        M u = user(p, true);
        String tab = p.g("tab");
        List<M> r = filter(comments, c -> {
            int s = num(c.s("score"), 5);
            return c.s("uid").equals(u.s("uid")) && (tab.equals("HAO") ? s >= 4 : tab.equals("ZHONG") ? s == 3 : !tab.equals("CHA") || s <= 2);
        });
        Collections.reverse(r);
        M out = ok("err_msg", "", "result_data", m("list", page(map(r, c -> {
            M pr = product(c.s("product_id"));
            String sku = skuData(pr, c.s("sku_id")).stream().map(s -> s.s("name") + "：" + s.s("value")).collect(Collectors.joining(" "));
            return m("id", c.s("id"), "dateline", c.s("dateline"), "content", c.s("content"),
                    "product", m("name", pr.s("name"), "image", img(pr.s("image")), "sku_data", sku),
                    "attachment_list", map((List<?>) c.get("attachments"), f -> m("file", img(f.toString()))));
        }), p, num(p.g("limit"), 10))));
        return out;
    }

    /** A review of a product of a received order (status 4); a retail order whose products are all reviewed becomes 7. */
    Object addComment(P p) {
        M u = user(p, true);
        M o = p.g("order_id").isEmpty() ? order(u, "order_no", p.g("order_no")) : order(u, "order_id", p.g("order_id"));
        if (!o.s("status").equals("4")) throw new Fail("该订单不能评价");
        M it = find(o.l("items"), "product_id", p.g("product_id"));
        if (it == null) throw new Fail("订单中没有该商品");
        Predicate<M> reviewed = c -> c.s("order_id").equals(o.s("order_id")) && c.s("product_id").equals(it.s("product_id"));
        if (comments.stream().anyMatch(reviewed)) throw new Fail("已经评价过了");
        if (p.g("content").trim().isEmpty()) throw new Fail("请填写评价内容");
        int score = num(p.g("score"), 5);
        if (score < 1 || score > 5) throw new Fail("评分不正确");
        M c = m("id", "" + nextId(comments, "id"), "uid", u.s("uid"), "order_id", o.s("order_id"), "product_id", it.s("product_id"),
                "sku_id", it.s("sku_id"), "score", "" + score, "content", p.g("content").trim(),
                "dateline", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "attachments", new ArrayList<>());
        comments.add(c);
        if (o.s("wholesale").equals("0") && o.l("items").stream().allMatch(i -> comments.stream().anyMatch(
                x -> x.s("order_id").equals(o.s("order_id")) && x.s("product_id").equals(i.s("product_id"))))) o.put("status", "7");
        return ok("error_msg", "评价成功", "result_data", m("id", c.s("id")));
    }

    // ---------------------------------------------------------------- health

    Object archives(P p) {
        M u = user(p, true);
        List<M> mine = filter(meas, x -> x.s("uid").equals(u.s("uid")));
        List<String> owners = mine.stream().filter(x -> x.s("device").equals("whole")).map(x -> x.s("owner")).distinct()
                .collect(Collectors.toList());
        switch (p.g("type")) {
            case "zuixinshenggao": {
                Map<String, M> last = latest(mine);
                List<M> r = new ArrayList<>();
                for (String c : new String[] {"1009", "1010", "1011", "1027"}) if (last.containsKey(c)) r.add(m("code", c, "value", last.get(c).s("value")));
                return ok("result_data", r);
            }
            case "zuixintijian":
                if (p.g("device_type").equals("whole")) {
                    String owner = p.containsKey("show_owner") ? p.g("show_owner") : owners.isEmpty() ? "" : owners.get(owners.size() - 1);
                    if (!owners.contains(owner)) return ok("result_data", null);
                    List<M> rows = filter(mine, x -> x.s("owner").equals(owner));
                    M weihai = (M) seed.get("weihai"), tz = (M) ((M) seed.get("tizhi")).get(owner);
                    M tizhi = new M();
                    for (String k : new String[] {"qingxiang", "weihai", "shiwujianyi", "tiaolijianyi"}) tizhi.put(k, enc(tz == null ? "" : tz.s(k)));
                    return ok("result_data", m("info", map(rows, this::infoRow),
                            "pinggu", map(filter(rows, x -> !x.s("endfruit").isEmpty() && !x.s("endfruit").equals("标准")),
                                    x -> m("name", x.s("name"), "advice", enc(x.s("advice")), "weihai", enc(weihai.s(x.s("code"))))),
                            "tizhi_jianyi", tizhi));
                }
                if (mine.isEmpty()) return ok("result_data", "");
                return ok("result_data", m("userid", u.s("uid"), "username", u.s("name"), "info", map(new ArrayList<>(latest(mine).values()), this::infoRow)));
            case "tijian_list": {
                List<String> r = new ArrayList<>(owners);
                Collections.reverse(r);
                return ok("result_data", page(map(r, o -> m("owner", o, "date",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(num(o, 0) * 1000L)))), p, 10));
            }
            default:
                throw new Fail("未知操作");
        }
    }

    static Map<String, M> latest(List<M> records) {
        Map<String, M> last = new LinkedHashMap<>();
        for (M x : records) last.put(x.s("code"), x);
        return last;
    }

    M infoRow(M x) {
        return m("code", x.s("code"), "name", x.s("name"), "value", x.s("value"), "endfruit", x.s("endfruit"), "advice", enc(x.s("advice")));
    }

    /** One measurement of the scale; it becomes the user's latest value of that item. */
    Object bodyData(P p) {
        M u = user(p, true);
        String code = p.g("measurementItemCodeStr"), value = p.g("measurementValueStr");
        if (!code.matches("\\d+") || !value.matches("-?\\d+(\\.\\d+)?")) throw new Fail("数据不完整");
        meas.add(m("uid", u.s("uid"), "owner", p.g("unitStr").isEmpty() ? "" + System.currentTimeMillis() / 1000 : p.g("unitStr"),
                "device", "scale", "code", code, "name", p.g("measurementItemNameStr"), "value", value,
                "endfruit", p.g("endFruitStr"), "advice", p.g("adviceStr")));
        return ok("message", "上传成功");
    }

    // ---------------------------------------------------------------- XML and files

    Object adList() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<list>\n");
        for (M a : seed.l("ads"))
            b.append("<item><name>").append(xml(a.s("name"))).append("</name><url>").append(xml(a.s("url")))
                    .append("</url><pic>").append(xml(img(a.s("pic")))).append("</pic></item>\n");
        return new Raw("text/xml; charset=utf-8", b.append("</list>\n").toString().getBytes(StandardCharsets.UTF_8));
    }

    Object version() {
        M v = (M) seed.get("version");
        return new Raw("text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<update><version>" + xml(v.s("code"))
                + "</version><name>" + xml(v.s("name")) + "</name><description>" + xml(v.s("description"))
                + "</description><url>" + xml(v.s("url")) + "</url></update>\n").getBytes(StandardCharsets.UTF_8));
    }

    /** Any picture under /upload/ or /images/: a plain grey square. */
    Object image() {
        if (png == null) {
            BufferedImage i = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = i.getGraphics();
            g.setColor(new Color(0xB0BEC5));
            g.fillRect(0, 0, 64, 64);
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            try { ImageIO.write(i, "png", o); } catch (IOException e) { throw new IllegalStateException(e); }
            png = o.toByteArray();
        }
        return new Raw("image/png", png);
    }

    // ---------------------------------------------------------------- helpers

    M product(String id) {
        M pr = find(products, "product_id", id);
        if (pr == null) throw new Fail("商品不存在");
        return pr;
    }

    M store(String id) {
        M st = find(stores, "store_id", id);
        if (st == null) throw new Fail("店铺不存在");
        return st;
    }

    List<M> productsOf(M st) { return filter(products, pr -> pr.s("store_id").equals(st.s("store_id"))); }

    int followers(M st) {
        return num(st.s("followers"), 0) + (int) favs.stream().filter(f -> f.s("kind").equals("store") && f.s("id").equals(st.s("store_id"))).count();
    }

    M fav(M u, String kind, String id) {
        for (M f : favs) if (f.s("uid").equals(u.s("uid")) && f.s("kind").equals(kind) && f.s("id").equals(id)) return f;
        return null;
    }

    M brief(M pr) {
        return m("product_id", pr.s("product_id"), "name", pr.s("name"), "image", img(pr.s("image")), "price", pr.s("price"));
    }

    static boolean isWholesale(M pr) { return !pr.s("wholesale_price").isEmpty(); }

    /** The member price: wholesale_buy_price, or wholesale_price where that is 0.00 (as the wholesale search shows it). */
    static String wholesalePrice(M pr) {
        return pr.s("wholesale_buy_price").equals("0.00") ? pr.s("wholesale_price") : pr.s("wholesale_buy_price");
    }

    static double[] location(P p) {
        try {
            return new double[] {Double.parseDouble(p.g("lat")), Double.parseDouble(p.g("long"))};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double metres(double[] at, M place) {
        double la1 = Math.toRadians(at[0]), la2 = Math.toRadians(dbl(place.s("lat")));
        double dla = la2 - la1, dlo = Math.toRadians(dbl(place.s("lng")) - at[1]);
        double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static String img(String file) { return file.startsWith("http") ? file : UPLOAD + file; }

    static String money(double d) { return String.format(java.util.Locale.ROOT, "%.2f", d); }

    static double dbl(String s) {
        try { return Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static int num(String s, int d) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return d; }
    }

    static boolean in(String statuses, String s) { return Arrays.asList(statuses.split(" ")).contains(s); }

    static List<String> split(String s) {
        List<String> r = new ArrayList<>();
        for (String x : s.split(",")) if (!x.trim().isEmpty()) r.add(x.trim());
        return r;
    }

    static <T> List<T> page(List<T> all, P p, int size) {
        if (p.g("page").isEmpty()) return all;
        int from = Math.min(all.size(), (Math.max(1, num(p.g("page"), 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static List<M> filter(List<M> l, Predicate<M> f) { return l.stream().filter(f).collect(Collectors.toCollection(ArrayList::new)); }

    static <T> List<M> map(List<T> l, java.util.function.Function<T, M> f) { return l.stream().map(f).collect(Collectors.toCollection(ArrayList::new)); }

    static M find(List<M> l, String key, String value) {
        for (M x : l) if (x.s(key).equals(value)) return x;
        return null;
    }

    /** A new id for `key`, above every id in the list and every one issued before (so none is reused). */
    int nextId(List<M> l, String key) {
        int n = Math.max(issued.getOrDefault(key, 0), l.stream().mapToInt(x -> num(x.s(key), 0)).max().orElse(0)) + 1;
        issued.put(key, n);
        return n;
    }

    static M m(Object... kv) {
        M r = new M();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static M ok(Object... kv) {
        M r = m("error_code", 0, "error_msg", "");
        r.putAll(m(kv));
        return r;
    }

    static void form(String s, P p) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    /** URL-decodes (also the second decoding of the values the app encodes itself before the form encoding). */
    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) { return s; }
    }

    static String enc(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch (java.io.UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    static String xml(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static String json(Object v) {
        if (v == null || v instanceof Number || v instanceof Boolean) return String.valueOf(v);
        StringBuilder b = new StringBuilder();
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) b.append(b.length() == 0 ? "{" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            return b.length() == 0 ? "{}" : b.append('}').toString();
        }
        if (v instanceof List) {
            for (Object o : (List<?>) v) b.append(b.length() == 0 ? "[" : ",").append(json(o));
            return b.length() == 0 ? "[]" : b.append(']').toString();
        }
        b.append('"');
        for (char c : v.toString().toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c == '\n') b.append("\\n");
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    /** Reads the seed file: objects become M, arrays lists, numbers Long or Double. */
    static class Json {
        final String s; int i;
        Json(String s) { this.s = s; }

        Object val() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                i++;
                M o = new M();
                List<Object> a = new ArrayList<>();
                ws();
                if (s.charAt(i) == (c == '{' ? '}' : ']')) { i++; return c == '{' ? o : a; }
                do {
                    if (c == '{') { ws(); String k = str(); ws(); i++; o.put(k, val()); } else a.add(val());
                    ws();
                } while (s.charAt(i++) == ',');
                return c == '{' ? o : a;
            }
            if (c == '"') return str();
            int j = i;
            while (j < s.length() && ",]} \t\r\n".indexOf(s.charAt(j)) < 0) j++;
            String t = s.substring(i, j);
            i = j;
            return t.equals("null") ? null : t.equals("true") || t.equals("false") ? (Object) Boolean.valueOf(t)
                    : t.matches("-?\\d+") ? (Object) Long.valueOf(t) : (Object) Double.valueOf(t);
        }

        String str() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') { c = (char) Integer.parseInt(s.substring(i, i + 4), 16); i += 4; }
                    else if (c == 'n') c = '\n';
                    else if (c == 't') c = '\t';
                }
                b.append(c);
            }
            return b.toString();
        }

        void ws() { while (Character.isWhitespace(s.charAt(i))) i++; }
    }
}

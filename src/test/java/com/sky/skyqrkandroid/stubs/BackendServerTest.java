package com.sky.skyqrkandroid.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;

/**
 * Rules of the stand-in backend (stubs/server) that the app's cart, order and login jobs rest on.
 * Needs the server started by stubs/server/start.sh and the JVM arguments it prints.
 */
public class BackendServerTest {

    private static final String API = "http://www.shop.example/newapi/";

    @Test
    public void cartLineIsListedAndAnOrderMadeOfItLeavesTheCart() throws Exception {
        JsonObject user = post(API + "appuser.php?type=login", "username", "13800000001", "userpass", "123456")
                .getAsJsonObject("data");
        String uid = user.get("uid").getAsString(), token = user.get("token").getAsString();
        assertEquals(0, post(API + "add_cart.php", "uid", uid, "token", token, "product_id", "79", "sku_id", "505",
                "quantity", "1", "store_id", "3", "isAddCart", "1").get("error_code").getAsInt());
        String line = cartLine(uid, token);

        // The app URL-encodes the id list itself before the form encoding.
        JsonObject paid = post(API + "cart_pay.php", "uid", uid, "token", token, "store_id", "3", "address_id", "9",
                "ids", URLEncoder.encode(line + ",", "UTF-8"));
        assertEquals(0, paid.get("error_code").getAsInt());
        assertNull(cartLine(uid, token));

        String orderNo = paid.getAsJsonObject("result_data").get("trade_no").getAsString(), orderId = null;
        for (JsonElement o : post(API + "user_order.php", "uid", uid, "token", token, "type", "unpay", "page", "1")
                .getAsJsonObject("result_data").getAsJsonArray("order_list")) {
            if (o.getAsJsonObject().get("order_no").getAsString().equals(orderNo)) {
                orderId = o.getAsJsonObject().get("order_id").getAsString();
                assertEquals("1", o.getAsJsonObject().get("status").getAsString());
            }
        }
        assertEquals(0, post(API + "user_order_handle.php", "uid", uid, "token", token, "type", "del_order",
                "del_id", orderId).get("error_code").getAsInt());
    }

    @Test
    public void wrongPasswordAndWrongTokenAreRefused() throws Exception {
        assertNotEquals(0, post(API + "appuser.php?type=login", "username", "13800000001", "userpass", "wrong")
                .get("error_code").getAsInt());
        assertNotEquals(0, post(API + "user_shopping_cart.php", "uid", "1", "token", "wrong", "page", "1")
                .get("error_code").getAsInt());
    }

    @Test
    public void httpsIsReached() throws Exception {
        assertEquals(0, post("https://www.shop.example/newapi/search_store.php", "action", "get_hot_key")
                .get("error_code").getAsInt());
    }

    /** The id of the cart line of product 79 with SKU 505, or null. */
    private static String cartLine(String uid, String token) throws Exception {
        for (JsonElement store : post(API + "user_shopping_cart.php", "uid", uid, "token", token, "page", "1")
                .getAsJsonArray("result_data")) {
            for (JsonElement l : store.getAsJsonObject().getAsJsonArray("cart_list")) {
                JsonObject line = l.getAsJsonObject();
                if (line.get("product_id").getAsString().equals("79") && line.get("sku_id").getAsString().equals("505")) {
                    return line.get("pigcms_id").getAsString();
                }
            }
        }
        return null;
    }

    private static JsonObject post(String url, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return JsonParser.parseString(in.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}

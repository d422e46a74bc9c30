/*
 * Part of the stand-in API server (see ApiServer): carts (by CartId, or the customer's after login), the
 * order form computed from the cart or from the items of a "buy now", orders split by warehouse, payment
 * parameters (payment stays UNPAID: no payment service is rebuilt), order changes and the purchase barrage.
 */
package com.ya.apple.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.ya.apple.stub.server.ApiServer.Fail;
import static com.ya.apple.stub.server.ApiServer.Req;
import static com.ya.apple.stub.server.ApiServer.money;
import static com.ya.apple.stub.server.ApiServer.o;
import static com.ya.apple.stub.server.Accounts.Customer;
import static com.ya.apple.stub.server.Accounts.me;

class Orders {

    static class Line {
        String key;
        String sku;
        int qty;
        boolean selected = true;
        double addedAt;
    }

    static class Cart {
        String id;
        String owner;
        final Map<String, Line> lines = new LinkedHashMap<>();
    }

    static class Order {
        String soNumber;
        String unique;
        String customer;
        String warehouse;
        String paymentCode;
        String couponId = "";
        String invoiceType = "不需要";
        String company = "";
        JSONObject address;
        final Map<String, Integer> items = new LinkedHashMap<>();
        final Map<String, Double> prices = new HashMap<>();
        double amount;
        double reduce;
        double shipping;
        double tariff;
        long created = System.currentTimeMillis();
        int status;
    }

    /** Order states: -1 closed, 1 waiting for payment, 2 waiting for delivery (cash on delivery). */
    private static final int CLOSED = -1;
    private static final int UNPAID = 1;
    private static final int TO_SHIP = 2;
    private static final String COD = "999";

    private final ApiServer s;
    private final Catalog catalog;
    private final Map<String, Cart> carts = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JSONObject> barrage = new ArrayList<>();
    private int nextOrder = 1;

    Orders(ApiServer s) {
        this.s = s;
        catalog = s.catalog;
        for (Object sku : s.data.getJSONArray("RecentPurchases")) {
            barrage.add(o("MsgId", String.valueOf(barrage.size() + 1), "ItemCode", sku, "ItemName", catalog.product((String) sku).getString("Name")));
        }
        s.on("cart/get", r -> cartView(cart(r)));
        s.on("cart/add", orCart(this::add));
        s.on("cart/batchadd", orCart(this::batchAdd));
        s.on("cart/choice", orCart(this::choice));
        s.on("cart/remove", orCart(r -> {
            Cart cart = cart(r);
            if (cart.lines.remove(r.p("key")) == null) {
                throw new Fail(-1, "购物车中没有这件商品");
            }
            return cartView(cart);
        }));
        s.on("cart/update", orCart(this::update));
        s.on("cart/deletesold", r -> {
            Cart cart = cart(r);
            for (Iterator<Line> it = cart.lines.values().iterator(); it.hasNext(); ) {
                if (catalog.product(it.next().sku).getIntValue("Stock") == 0) {
                    it.remove();
                }
            }
            return cartView(cart);
        });
        s.on("cart/submit", this::submit);
        s.on("checkout/index", this::orderForm);
        s.on("checkout/getcanusecouponlist", this::usableCoupons);
        s.on("checkout/verifyalliancecode", r -> {
            JSONObject alliance = alliance(r.p("AllianceCode"));
            if (!alliance.getBooleanValue("IsAvailable")) {
                throw new Fail(-1, "推荐码无效");
            }
            return alliance;
        });
        s.on("checkout/createorder", this::createOrder);
        s.on("payment/index", this::pay);
        s.on("payment/notify", this::paid);
        s.on("account/orderlist", this::orderList);
        s.on("account/orderdetail", r -> orderDetail(order(r)));
        s.on("account/tobepayuniqueorderlist", this::notPaid);
        s.on("account/editinvoice", r -> {
            Order order = changeable(order(r));
            String title = r.p("title");
            order.invoiceType = r.p("type").equals("0") ? "不需要" : title.isEmpty() ? "个人" : "公司";
            order.company = title;
            return orderDetail(order);
        });
        s.on("account/editorderaddress", r -> {
            Order order = changeable(order(r));
            order.address = (JSONObject) s.accounts.address(me(r), r.p("addId")).clone();
            return orderDetail(order);
        });
        s.on("account/cancelorder", r -> {
            Order order = changeable(order(r));
            if (!cancelable(order)) {
                throw new Fail(-1, "订单已付款，不能取消");
            }
            close(order);
            return orderDetail(order);
        });
        s.on("takingremind/orderitemlist", this::orderItems);
        s.on("product/barrage", this::barrage);
    }

    // ---- carts ----

    /** A refused cart change still answers with the cart as it stands, IsSuccessful false (both generations read it). */
    private ApiServer.Api orCart(ApiServer.Api change) {
        return r -> {
            try {
                return change.call(r);
            } catch (Fail f) {
                JSONObject view = cartView(cart(r));
                view.put("IsSuccessful", false);
                f.result = view;
                throw f;
            }
        };
    }

    /**
     * The cart of the request: the customer's one after login (a guest cart of the CartId header is taken over
     * or merged into it), else the guest cart of the CartId header, else a new one.
     */
    Cart cart(Req r) {
        Cart guest = carts.get(r.cartId);
        if (guest != null && guest.owner != null && (r.customer == null || !guest.owner.equals(r.customer.id))) {
            guest = null;
        }
        Customer c = r.customer;
        Cart own = c != null && c.cartId != null ? carts.get(c.cartId) : null;
        if (c != null && own == null && guest != null) {
            own = guest;
            own.owner = c.id;
            c.cartId = own.id;
        } else if (c != null && own != null && guest != null && guest != own) {
            for (Line line : guest.lines.values()) {
                put(own, line.sku, line.qty);
            }
            carts.remove(guest.id);
        }
        Cart cart = c != null ? own : guest;
        if (cart == null) {
            cart = new Cart();
            cart.id = UUID.randomUUID().toString();
            carts.put(cart.id, cart);
            if (c != null) {
                cart.owner = c.id;
                c.cartId = cart.id;
            }
        }
        return cart;
    }

    Set<String> skus(Cart cart) {
        Set<String> skus = new LinkedHashSet<>();
        for (Line line : cart.lines.values()) {
            skus.add(line.sku);
        }
        return skus;
    }

    /** Adds qty of the product to the cart, up to what may be bought; false when nothing could be added. */
    private boolean put(Cart cart, String sku, int qty) {
        JSONObject p = catalog.product(sku);
        Line line = null;
        for (Line l : cart.lines.values()) {
            line = l.sku.equals(sku) ? l : line;
        }
        int had = line == null ? 0 : line.qty;
        int max = catalog.maxQty(p);
        if (qty < 1 || had >= max) {
            return false;
        }
        if (line == null) {
            line = new Line();
            line.key = cart.id.substring(0, 8) + "-" + sku;
            line.sku = sku;
            line.addedAt = catalog.price(p);
            cart.lines.put(line.key, line);
        }
        line.qty = Math.min(max, had + qty);
        line.selected = true;
        return true;
    }

    private Object add(Req r) {
        Cart cart = cart(r);
        JSONObject p = catalog.product(Catalog.sku(r));
        if (p.getIntValue("Stock") == 0) {
            throw new Fail(-1, "商品已售罄");
        }
        if (!put(cart, p.getString("ItemCode"), r.i("qty", 1))) {
            throw new Fail(-1, "超出限购数量，每人限购" + catalog.maxQty(p) + "件");
        }
        r.msg = "加入购物车成功";
        JSONObject view = cartView(cart);
        view.put("Msg", r.msg);
        return view;
    }

    /** param: "sku:qty|sku:qty". */
    private Object batchAdd(Req r) {
        Cart cart = cart(r);
        int added = 0;
        for (Map.Entry<String, Integer> item : items(r.p("param")).entrySet()) {
            added += put(cart, item.getKey(), item.getValue()) ? 1 : 0;
        }
        if (added == 0) {
            throw new Fail(-1, "商品已售罄或超出限购数量");
        }
        r.msg = "加入购物车成功";
        return cartView(cart);
    }

    /** type 0: toggles the line of key; 1: selects all; 2: selects none. */
    private Object choice(Req r) {
        Cart cart = cart(r);
        int type = r.i("type", 0);
        if (type == 0) {
            Line line = line(cart, r.p("key"));
            line.selected = !line.selected;
        } else {
            for (Line line : cart.lines.values()) {
                line.selected = type == 1;
            }
        }
        return cartView(cart);
    }

    private Line line(Cart cart, String key) {
        Line line = cart.lines.get(key);
        if (line == null) {
            throw new Fail(-1, "购物车中没有这件商品");
        }
        return line;
    }

    private Object update(Req r) {
        Cart cart = cart(r);
        Line line = line(cart, r.p("key"));
        int qty = r.i("qty", 0);
        int max = catalog.maxQty(catalog.product(line.sku));
        if (qty < 1) {
            throw new Fail(-1, "数量不能少于1件");
        }
        if (qty > max) {
            throw new Fail(-1, "最多可购买" + max + "件");
        }
        line.qty = qty;
        return cartView(cart);
    }

    private boolean soldOut(Line line) {
        return catalog.product(line.sku).getIntValue("Stock") == 0;
    }

    /** The cart as both generations read it: lines (flat and grouped by warehouse), sold-out lines, totals of the selected lines. */
    JSONObject cartView(Cart cart) {
        JSONArray products = new JSONArray();
        JSONArray soldOut = new JSONArray();
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        int qty = 0;
        double amount = 0;
        boolean all = true;
        for (Line line : cart.lines.values()) {
            JSONObject p = catalog.product(line.sku);
            if (soldOut(line)) {
                soldOut.add(o("Key", line.key, "ItemCode", line.sku, "Name", p.getString("Name"), "Img", catalog.image(p, 1)));
                continue;
            }
            double price = catalog.price(p);
            JSONObject warehouse = catalog.warehouse(p);
            JSONObject seckill = catalog.seckillOf(line.sku);
            JSONObject item = o("Key", line.key, "ItemCode", line.sku, "Name", p.getString("Name"), "Img", catalog.image(p, 1),
                    "Price", money(price), "Qty", line.qty, "MaxQty", catalog.maxQty(p), "IsSelected", line.selected,
                    "IsPriceChange", price != line.addedAt, "Countdown", seckill != null ? Catalog.seckillCountdown() : 0,
                    "IsSpecial", seckill != null, "ProductType", catalog.bonded(p) ? 1 : 0, "IsBonded", catalog.bonded(p),
                    "Description", warehouse.getString("Name"), "TariffInfo", catalog.tariff(p));
            products.add(item);
            if (!groups.containsKey(warehouse.getString("Name"))) {
                groups.put(warehouse.getString("Name"), new JSONArray());
            }
            groups.get(warehouse.getString("Name")).add(item);
            all &= line.selected;
            if (line.selected) {
                qty += line.qty;
                amount += price * line.qty;
            }
        }
        JSONArray grouped = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
            grouped.add(o("Description", g.getKey(), "Products", g.getValue()));
        }
        return o("CartId", cart.id, "IsSuccessful", true, "IsAll", all && !products.isEmpty(),
                "Total", o("Qty", qty, "Amount", money(amount)), "Products", products, "Groups", grouped, "SoldOut", soldOut);
    }

    private Object submit(Req r) {
        me(r);
        Cart cart = cart(r);
        if (selected(cart).isEmpty()) {
            throw new Fail(-1, "请选择要结算的商品");
        }
        return cartView(cart);
    }

    private Map<String, Integer> selected(Cart cart) {
        Map<String, Integer> items = new LinkedHashMap<>();
        for (Line line : cart.lines.values()) {
            if (line.selected && !soldOut(line)) {
                items.put(line.sku, line.qty);
            }
        }
        return items;
    }

    /** "sku:qty|sku:qty" (spaces allowed). */
    private static Map<String, Integer> items(String spec) {
        Map<String, Integer> items = new LinkedHashMap<>();
        for (String item : spec.split("\\|")) {
            String[] parts = item.split(":");
            if (parts.length == 2) {
                items.put(parts[0].trim(), Integer.parseInt(parts[1].trim()));
            }
        }
        return items;
    }

    /** What is being bought: the items of Items / ItemParams ("buy now"), else the selected lines of the cart. */
    private Map<String, Integer> goods(Req r) {
        String spec = r.p("Items").isEmpty() ? r.p("ItemParams") : r.p("Items");
        Map<String, Integer> items = spec.isEmpty() ? selected(cart(r)) : items(spec);
        if (items.isEmpty()) {
            throw new Fail(-1, "没有要结算的商品");
        }
        return items;
    }

    // ---- order form ----

    private JSONObject alliance(String code) {
        for (JSONObject a : s.data.getJSONArray("AllianceCodes").toJavaList(JSONObject.class)) {
            if (!code.isEmpty() && a.getString("Code").equalsIgnoreCase(code)) {
                return o("IsAvailable", true, "AllianceCode", a.getString("Code"), "AllianceDescription", a.getString("Description"));
            }
        }
        return o("IsAvailable", false, "AllianceCode", code, "AllianceDescription", code.isEmpty() ? "" : "推荐码无效");
    }

    private double goodsAmount(Map<String, Integer> items) {
        double amount = 0;
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            amount += catalog.price(catalog.product(item.getKey())) * item.getValue();
        }
        return amount;
    }

    /** The items in one parcel per warehouse. */
    private Map<String, Map<String, Integer>> byWarehouse(Map<String, Integer> items) {
        Map<String, Map<String, Integer>> parcels = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            String warehouse = catalog.product(item.getKey()).getString("Warehouse");
            if (!parcels.containsKey(warehouse)) {
                parcels.put(warehouse, new LinkedHashMap<String, Integer>());
            }
            parcels.get(warehouse).put(item.getKey(), item.getValue());
        }
        return parcels;
    }

    /** Tariff of one parcel: each item's rate, free when the parcel's tariff stays within the limit. */
    private double tariff(Map<String, Integer> items) {
        double tariff = 0;
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            JSONObject p = catalog.product(item.getKey());
            tariff += catalog.price(p) * item.getValue() * p.getDoubleValue("TaxRate");
        }
        return tariff <= s.data.getDoubleValue("TariffFreeUpTo") ? 0 : Math.round(tariff * 100) / 100.0;
    }

    private double shipping(double amount) {
        return amount >= s.data.getDoubleValue("FreeShippingFrom") ? 0 : s.data.getDoubleValue("ShippingFee");
    }

    private boolean anyBonded(Map<String, Integer> items) {
        boolean bonded = false;
        for (String sku : items.keySet()) {
            bonded |= catalog.bonded(catalog.product(sku));
        }
        return bonded;
    }

    /** Goods shipped from abroad are paid with the overseas Alipay (110), the others with Alipay (010). */
    private boolean abroad(Set<String> warehouses) {
        boolean abroad = false;
        for (String warehouse : warehouses) {
            abroad |= s.data.getJSONObject("Warehouses").getJSONObject(warehouse).getBooleanValue("Abroad");
        }
        return abroad;
    }

    private JSONArray payments(boolean cod, boolean abroad, String selected) {
        JSONArray list = new JSONArray();
        for (JSONObject p : s.data.getJSONArray("Payments").toJavaList(JSONObject.class)) {
            if ((cod || !p.getString("PaymentCode").equals(COD)) && !p.getString("PaymentCode").equals(abroad ? "010" : "110")) {
                list.add(o("PaymentCode", p.getString("PaymentCode"), "PaymentName", p.getString("PaymentName"),
                        "IsSelected", p.getString("PaymentCode").equals(selected)));
            }
        }
        return list;
    }

    private String paymentName(String code) {
        for (JSONObject p : s.data.getJSONArray("Payments").toJavaList(JSONObject.class)) {
            if (p.getString("PaymentCode").equals(code)) {
                return p.getString("PaymentName");
            }
        }
        throw new Fail(-1, "请选择支付方式");
    }

    /** The coupon that the request asks for, when the customer may use it on this amount. */
    private JSONObject chosenCoupon(Req r, Customer c, double amount) {
        if (r.p("CouponId").isEmpty() || r.p("IsUseCoupon").equals("false")) {
            return null;
        }
        JSONObject coupon = s.accounts.coupon(c, r.p("CouponId"));
        if (coupon == null || !s.accounts.couponsFor(c, amount).contains(coupon)) {
            throw new Fail(-1, "该优惠券不可用");
        }
        return coupon;
    }

    private Object orderForm(Req r) {
        Customer c = me(r);
        Map<String, Integer> items = goods(r);
        double amount = goodsAmount(items);
        JSONObject coupon = chosenCoupon(r, c, amount);
        double reduce = coupon == null ? 0 : Math.min(amount, coupon.getDoubleValue("DiscountAmount"));
        double shipping = shipping(amount);
        double tariff = 0;
        for (Map<String, Integer> parcel : byWarehouse(items).values()) {
            tariff += tariff(parcel);
        }
        boolean bonded = anyBonded(items);
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            JSONObject p = catalog.product(item.getKey());
            JSONObject card = catalog.card(p);
            list.add(o("ItemCode", item.getKey(), "ItemName", p.getString("Name"), "BrandId", p.getString("BrandId"), "CategoryId", p.getString("Cat"),
                    "ImageSrc", catalog.image(p, 1), "MarketPrice", card.get("MarketPrice"), "YaPrice", card.get("Price"),
                    "Quantity", item.getValue(), "AvailableQuantity", catalog.maxQty(p), "IsStockout", item.getValue() > p.getIntValue("Stock"),
                    "IsOnline", true, "WarehouseNumber", p.getString("Warehouse"), "ProductType", card.get("ProductType"),
                    "IsChannelPrice", false, "IsSecKill", card.get("IsSeckill"), "SecKillCountdown", card.get("SeckillCountdown"),
                    "IsCludePromotion", card.get("IsCludePromotion"), "BeginTime", ApiServer.date(System.currentTimeMillis()),
                    "EndTime", ApiServer.date(System.currentTimeMillis()), "TariffInfo", catalog.tariff(p)));
        }
        JSONObject address = s.accounts.addressOrDefault(c, r.p("AddressId"));
        if (address != null) {
            address = (JSONObject) address.clone();
            address.put("IsNeedIdentity", bonded);
        }
        List<JSONObject> coupons = s.accounts.couponsFor(c, amount);
        boolean invoice = r.p("NeedInvoice").equals("true");
        String invoiceType = invoice ? r.p("InvoiceTypeName") : "不需要";
        boolean abroad = abroad(byWarehouse(items).keySet());
        String payment = r.p("PaymentCode").isEmpty() ? payments(!bonded, abroad, "").getJSONObject(0).getString("PaymentCode") : r.p("PaymentCode");
        JSONArray promotions = new JSONArray();
        if (shipping == 0) {
            promotions.add("满" + s.data.getIntValue("FreeShippingFrom") + "元包邮");
        }
        if (coupon != null) {
            promotions.add(coupon.getString("CouponDescription"));
        }
        String tip = bonded ? "跨境商品需提供收货人身份证号，" : "";
        tip += shipping > 0 ? "再购" + money(s.data.getDoubleValue("FreeShippingFrom") - amount) + "元即可包邮" : "已免运费";
        return o("ItemList", list, "Adddress", address, "IsNeedIdentity", bonded, "Tip", tip, "PaymentTip", tip,
                "PaymentList", payments(!bonded, abroad, payment), "CanCOD", !bonded, "PromotionDescList", promotions,
                "CanUseCouponCount", coupons.size(), "UsedCouponAmount", String.valueOf((int) reduce),
                "CouponId", coupon == null ? "" : coupon.getString("CouponId"), "IsUseCoupon", coupon != null,
                "CouponInfo", o("CouponId", coupon == null ? "" : coupon.getString("CouponId"), "CanUseCoupon", !coupons.isEmpty(),
                        "CouponDescription", coupon != null ? coupon.getString("CouponDescription") : coupons.isEmpty() ? "无可用" : coupons.size() + "张可用"),
                "AllianceInfo", alliance(r.p("AllianceCode")).fluentPut("IsAvailable", true),
                "InvoiceInfo", o("InvoiceTypeName", invoiceType, "CompanyName", r.p("CompanyName").isEmpty() ? invoiceType : r.p("CompanyName"), "CanInvoice", true),
                "IsUseReceipt", invoice, "ReceiptType", invoiceType, "ReceiptInfo", r.p("CompanyName"),
                "Total", o("Amount", money(amount), "YaAmount", money(amount), "ReduceAmount", money(reduce), "ShippingFee", money(shipping),
                        "TariffAmount", money(tariff), "ShouldPay", money(amount - reduce + shipping + tariff)));
    }

    private Object usableCoupons(Req r) {
        Customer c = me(r);
        JSONArray list = new JSONArray();
        for (JSONObject coupon : s.accounts.couponsFor(c, goodsAmount(goods(r)))) {
            list.add(o("CouponId", coupon.get("CouponId"), "CouponName", coupon.get("CouponName"), "CouponDescription", coupon.get("CouponDescription"),
                    "CouponAmount", coupon.get("CouponAmount"), "DiscountAmount", coupon.get("DiscountAmount"), "MeetRuleAmount", coupon.get("MeetRuleAmount"),
                    "BeginDate", coupon.get("BeginDate"), "EndDate", coupon.get("EndDate")));
        }
        return list;
    }

    // ---- orders ----

    /** Creates one order per warehouse under one unique number; the goods leave the cart and the stock. */
    private Object createOrder(Req r) {
        Customer c = me(r);
        Map<String, Integer> items = goods(r);
        boolean fromCart = items.equals(selected(cart(r)));
        String payment = r.p("PaymentCode");
        paymentName(payment);
        JSONObject address = s.accounts.addressOrDefault(c, r.p("AddressId"));
        if (address == null) {
            throw new Fail(-1, "请选择收货地址");
        }
        boolean bonded = anyBonded(items);
        if (bonded && payment.equals(COD)) {
            throw new Fail(-1, "跨境商品不支持货到付款");
        }
        if (bonded && address.getString("Identity").isEmpty() && !r.p("Indentity").matches("\\d{17}[\\dXx]")) {
            throw new Fail(-1, "跨境商品需要填写收货人身份证号");
        }
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            JSONObject p = catalog.product(item.getKey());
            if (item.getValue() > p.getIntValue("Stock")) {
                throw new Fail(-1, p.getString("Name") + " 库存不足");
            }
        }
        double amount = goodsAmount(items);
        JSONObject coupon = chosenCoupon(r, c, amount);
        double reduce = coupon == null ? 0 : Math.min(amount, coupon.getDoubleValue("DiscountAmount"));
        double shipping = shipping(amount);
        String unique = "U" + ApiServer.date(System.currentTimeMillis()).replace("-", "") + String.format("%04d", nextOrder);
        Map<String, Order> split = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> item : items.entrySet()) {
            JSONObject p = catalog.product(item.getKey());
            Order order = split.get(p.getString("Warehouse"));
            if (order == null) {
                order = new Order();
                order.soNumber = "SO" + ApiServer.date(System.currentTimeMillis()).replace("-", "") + String.format("%04d", nextOrder++);
                order.unique = unique;
                order.customer = c.id;
                order.warehouse = p.getString("Warehouse");
                order.paymentCode = payment;
                order.address = (JSONObject) address.clone();
                if (r.p("NeedInvoice").equals("true")) {
                    order.invoiceType = r.p("InvoiceTypeName");
                    order.company = r.p("CompanyName");
                }
                order.status = payment.equals(COD) ? TO_SHIP : UNPAID;
                split.put(order.warehouse, order);
                orders.put(order.soNumber, order);
            }
            order.items.put(item.getKey(), item.getValue());
            order.prices.put(item.getKey(), catalog.price(p));
            order.amount += catalog.price(p) * item.getValue();
            p.put("Stock", p.getIntValue("Stock") - item.getValue());
            p.put("Sales", p.getIntValue("Sales") + item.getValue());
            barrage.add(o("MsgId", String.valueOf(barrage.size() + 1), "ItemCode", item.getKey(),
                    "ItemName", p.getString("Name")));
        }
        Order first = split.values().iterator().next();
        first.shipping = shipping;
        first.reduce = Math.min(reduce, first.amount);
        if (coupon != null) {
            first.couponId = coupon.getString("CouponId");
            coupon.put("used", true);
        }
        for (Order order : split.values()) {
            order.tariff = tariff(order.items);
        }
        if (payment.equals(COD)) {
            s.accounts.addPoints(c, (int) amount, "订单" + first.soNumber + "购物积分");
        }
        Cart cart = cart(r);
        if (fromCart) {
            for (Iterator<Line> it = cart.lines.values().iterator(); it.hasNext(); ) {
                if (items.containsKey(it.next().sku)) {
                    it.remove();
                }
            }
        }
        JSONObject view = cartView(cart);
        r.msg = "订单提交成功";
        return o("OrderNumber", unique, "PaymentType", payment, "ReturnUrl", s.url("/h5/payresult?sonum=" + unique),
                "UniqueSoNumber", unique, "Cart", o("CartId", cart.id, "Total", view.get("Total")));
    }

    /** The orders of a number: one order, or all orders of a unique number. */
    private List<Order> ordersOf(Customer c, String number) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.customer.equals(c.id) && (order.soNumber.equals(number) || order.unique.equals(number))) {
                list.add(expire(order));
            }
        }
        if (list.isEmpty()) {
            throw new Fail(-1, "订单不存在: " + number);
        }
        return list;
    }

    private Order order(Req r) {
        String number = r.p("sonum").isEmpty() ? r.p("SoNumber") : r.p("sonum");
        return ordersOf(me(r), number).get(0);
    }

    /** An unpaid order closes when its payment time is over. */
    private Order expire(Order order) {
        if (order.status == UNPAID && payLeft(order) == 0) {
            close(order);
        }
        return order;
    }

    private int payLeft(Order order) {
        long end = order.created + s.data.getIntValue("PayMinutes") * 60000L;
        return (int) Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    private void close(Order order) {
        order.status = CLOSED;
        for (Map.Entry<String, Integer> item : order.items.entrySet()) {
            JSONObject p = catalog.product(item.getKey());
            p.put("Stock", p.getIntValue("Stock") + item.getValue());
        }
        if (!order.couponId.isEmpty()) {
            s.accounts.coupon(s.accounts.byId.get(order.customer), order.couponId).put("used", false);
        }
    }

    private Order changeable(Order order) {
        if (order.status == CLOSED) {
            throw new Fail(-1, "订单已关闭");
        }
        return order;
    }

    /** Unpaid orders and cash-on-delivery orders may be cancelled until they ship. */
    private static boolean cancelable(Order order) {
        return order.status == UNPAID || (order.status == TO_SHIP && order.paymentCode.equals(COD));
    }

    private static String statusName(Order order) {
        return order.status == UNPAID ? "待付款" : order.status == TO_SHIP ? "待发货" : "已关闭";
    }

    private double total(Order order) {
        return order.amount - order.reduce + order.shipping + order.tariff;
    }

    private int quantity(Order order) {
        int qty = 0;
        for (int n : order.items.values()) {
            qty += n;
        }
        return qty;
    }

    /** Tobuy: 0 none, 1 put the goods into the cart again (closed order), 2 buy them again (placed order). */
    private static String tobuy(Order order) {
        return order.status == CLOSED ? "1" : order.status == TO_SHIP ? "2" : "0";
    }

    private JSONArray products(Order order) {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> item : order.items.entrySet()) {
            JSONObject p = catalog.product(item.getKey());
            list.add(o("Sku", item.getKey(), "Name", p.getString("Name"), "ImageUrl", catalog.image(p, 1),
                    "Price", money(order.prices.get(item.getKey())), "Qty", item.getValue(), "ReturnQty", 0, "TariffInfo", catalog.tariff(p)));
        }
        return list;
    }

    private JSONObject summary(Order order) {
        return o("SoNumber", order.soNumber, "Status", statusName(order), "StatusType", order.status, "SoAmount", money(total(order)),
                "Qty", quantity(order), "Tobuy", tobuy(order), "PayOverTime", order.status == UNPAID ? payLeft(order) : 0,
                "IsPayCountdown", order.status == UNPAID, "PaymentList", order.status == UNPAID ? payments(false, abroad(Collections.singleton(order.warehouse)), order.paymentCode) : new JSONArray(),
                "Warehouse", o("Name", s.data.getJSONObject("Warehouses").getJSONObject(order.warehouse).getString("Name"),
                        "NameFormat", s.data.getJSONObject("Warehouses").getJSONObject(order.warehouse).getString("Name") + "发货"),
                "Products", products(order));
    }

    /** Type 0 all, 1 waiting for payment, 2 waiting for delivery, 3 waiting for receipt (nothing ships here). */
    private Object orderList(Req r) {
        Customer c = me(r);
        int type = r.i("Type", 0);
        List<JSONObject> list = new ArrayList<>();
        for (Order order : orders.values()) {
            expire(order);
            if (order.customer.equals(c.id) && (type == 0 || order.status == type)) {
                list.add(0, summary(order));
            }
        }
        return ApiServer.page(list, s.pageIndex(r), s.pageSize(r), "SoList");
    }

    int[] countByStatus(Customer c) {
        int[] counts = new int[3];
        for (Order order : orders.values()) {
            if (order.customer.equals(c.id)) {
                expire(order);
                counts[0] += order.status == UNPAID ? 1 : 0;
                counts[1] += order.status == TO_SHIP ? 1 : 0;
            }
        }
        return counts;
    }

    private JSONObject orderDetail(Order order) {
        JSONObject a = order.address;
        boolean open = order.status != CLOSED;
        String payment = paymentName(order.paymentCode);
        String logistics = order.status == TO_SHIP ? "订单已提交，等待仓库发货" : order.status == UNPAID ? "等待付款" : "订单已关闭";
        JSONArray track = new JSONArray().fluentAdd(o("Time", ApiServer.time(order.created), "Text", logistics, "Context", logistics));
        // Data: the waybill's track, empty (nothing ships here)
        return o("SoNumber", order.soNumber, "SoNum", order.soNumber, "SoDate", ApiServer.time(order.created), "Status", statusName(order),
                "Msg", statusName(order), "Payment", payment, "IsNotPay", order.status == UNPAID, "PayOverTime", order.status == UNPAID ? payLeft(order) : 0,
                "ProductAmonut", money(order.amount), "Discount", money(order.reduce), "Freight", money(order.shipping), "Amount", money(total(order)),
                "Total", o("YaAmount", money(order.amount), "ReduceAmount", money(order.reduce), "ShippingFee", money(order.shipping),
                        "TariffAmount", money(order.tariff), "ShouldPay", money(total(order))),
                "IsCanCancel", cancelable(order), "EditAddress", open, "EditInvoice", open, "Tobuy", Integer.parseInt(tobuy(order)),
                "Consignee", a.get("Consignee"), "Moblie", a.get("Moblie"), "Phone", a.get("Phone"), "Detail", a.get("Detail"), "Identity", a.get("Identity"),
                "Province", a.getJSONObject("Province").get("Name"), "City", a.getJSONObject("City").get("Name"), "County", a.getJSONObject("Area").get("Name"),
                "Address", o("Consignee", a.get("Consignee"), "Moblie", a.get("Moblie"), "SpecificDetail", a.get("SpecificDetail"),
                        "AddressId", a.get("Id"), "Identity", a.get("Identity")),
                "Title", order.company.isEmpty() ? order.invoiceType : order.company, "NeedInvoice", !order.invoiceType.equals("不需要"), "InvoiceTypeName", order.invoiceType, "CompanyName", order.company,
                "InvoiceInfo", o("InvoiceTypeName", order.invoiceType, "CompanyName", order.company, "CanInvoice", open),
                "LogisticsState", logistics, "Awb", "", "AwbName", s.data.getJSONObject("Warehouses").getJSONObject(order.warehouse).getString("Name"),
                "Data", new JSONArray(), "AwbInfo", o("Name", "", "Code", "", "State", logistics, "Details", track),
                "PaymentTip", order.status == UNPAID ? "请在" + (payLeft(order) / 60) + "分钟内完成支付" : "",
                "PaymentList", order.status == UNPAID ? payments(false, abroad(Collections.singleton(order.warehouse)), order.paymentCode) : new JSONArray(),
                "Items", products(order), "Products", products(order));
    }

    /** The orders of a unique number that wait for payment. */
    private Object notPaid(Req r) {
        Customer c = me(r);
        List<Order> list = ordersOf(c, r.p("UniqueSoNumber"));
        JSONArray summaries = new JSONArray();
        int unpaid = 0;
        for (Order order : list) {
            summaries.add(summary(order));
            unpaid += order.status == UNPAID ? 1 : 0;
        }
        JSONObject a = list.get(0).address;
        JSONObject group = null;
        for (Order order : list) {
            for (String sku : order.items.keySet()) {
                JSONObject p = catalog.product(sku);
                if (order.status == UNPAID && p.getIntValue("GroupBuy") > 0) {
                    group = o("NumberOfPeople", p.getString("GroupBuy"), "Countdown", payLeft(order), "ShareInfo", o("Titel", "一起拼团：" + p.getString("Name"),
                            "Desc", p.getString("GroupBuy") + "人成团，快来参团吧", "ImgUrl", catalog.image(p, 1), "Url", s.url("/h5/detail?sku=" + sku)));
                }
            }
        }
        return o("UniqueSoNumber", list.get(0).unique, "UniqueOrderList", summaries, "FightGroupInfo", group,
                "Shipping", o("Address", a.get("SpecificDetail"), "ContactWith", a.get("Consignee"), "CellPhone", a.get("Moblie"), "Identity", a.get("Identity")),
                "Tips", o("PayStatus", unpaid > 0 ? "待付款" : "无需付款", "OrderStatus", statusName(list.get(0)),
                        "SplitStatus", list.size() > 1 ? "您的订单已按仓库拆分为" + list.size() + "个包裹" : ""));
    }

    /** Payment parameters for the orders of SoNumber; the orders stay unpaid (no payment service is rebuilt). */
    private Object pay(Req r) {
        Customer c = me(r);
        String code = r.p("PaymentCode");
        String number = r.p("SoNumber").isEmpty() ? r.p("UniqueSoNumber") : r.p("SoNumber");
        double due = 0;
        for (Order order : ordersOf(c, number)) {
            if (order.status == UNPAID) {
                due += total(order);
                order.paymentCode = code;
            }
        }
        if (due == 0) {
            throw new Fail(-1, "订单无需支付");
        }
        if (code.equals(COD)) {
            throw new Fail(-1, "货到付款无需在线支付");
        }
        String name = paymentName(code);
        String fee = money(due);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String param;
        if (code.equals("105")) {
            param = "appid=wx0000000000000000&partnerid=1900000000&prepayid=wx" + number + "&noncestr=" + nonce
                    + "&timestamp=" + System.currentTimeMillis() / 1000 + "&package=Sign=WXPay";
            param += "&sign=" + md5(param).toUpperCase();
        } else if (code.equals("110")) {
            param = s.url("/h5/pay?sonum=" + number);
        } else {
            param = "partner=\"2088000000000000\"&seller_id=\"pay@mall.example\"&out_trade_no=\"" + number + "\"&subject=\"订单" + number
                    + "\"&body=\"" + number + "\"&total_fee=\"" + fee + "\"&notify_url=\"" + s.url("/payment/notify") + "\""
                    + "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
            param += "&sign=\"" + md5(param) + "\"&sign_type=\"MD5\"";
        }
        return o("SoNumber", number, "PaymentType", code, "PaymentTypeName", name, "PaymentEncryptParam", param,
                "ReturnUrl", s.url("/h5/payresult?sonum=" + number));
    }

    /** The payment provider's notice that out_trade_no is paid: its unpaid orders go on to delivery. */
    private Object paid(Req r) {
        String number = r.p("out_trade_no").isEmpty() ? r.p("SoNumber") : r.p("out_trade_no");
        int paid = 0;
        for (Order order : orders.values()) {
            if ((order.soNumber.equals(number) || order.unique.equals(number)) && expire(order).status == UNPAID) {
                order.status = TO_SHIP;
                s.accounts.addPoints(s.accounts.byId.get(order.customer), (int) total(order), "订单" + order.soNumber + "购物积分");
                paid++;
            }
        }
        if (paid == 0) {
            throw new Fail(-1, "没有待付款的订单: " + number);
        }
        return o("SoNumber", number, "Paid", paid);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The payment page (overseas Alipay) or the page after paying: what the orders of the number still owe. */
    String payPage(String number, boolean pay) {
        StringBuilder body = new StringBuilder();
        boolean unpaid = false;
        for (Order order : orders.values()) {
            if (order.soNumber.equals(number) || order.unique.equals(number)) {
                unpaid |= expire(order).status == UNPAID;
                body.append("<p>订单 ").append(order.soNumber).append("：").append(statusName(order)).append("，￥").append(money(total(order))).append("</p>");
            }
        }
        if (body.length() == 0) {
            return "<p>订单不存在</p>";
        }
        return body.append(!unpaid ? "" : pay ? "<p>支付服务未接入，订单仍为待付款。</p>" : "<p>尚未收到付款。</p>").toString();
    }

    /** Products of the customer's orders that a medication reminder can be set for. */
    private Object orderItems(Req r) {
        Customer c = me(r);
        List<JSONObject> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.customer.equals(c.id) && expire(order).status != CLOSED) {
                for (String sku : order.items.keySet()) {
                    list.add(0, orderItem(order, sku));
                }
            }
        }
        return ApiServer.page(list, s.pageIndex(r), s.pageSize(r), "ItemList");
    }

    /** The item sku of the customer's order soNumber, as the reminder screens show it; null when there is none. */
    JSONObject orderItem(Customer c, String soNumber, String sku) {
        Order order = orders.get(soNumber);
        return order == null || !order.customer.equals(c.id) || !order.items.containsKey(sku) ? null : orderItem(order, sku);
    }

    private JSONObject orderItem(Order order, String sku) {
        JSONObject p = catalog.product(sku);
        return o("ItemCode", sku, "SoNumber", order.soNumber, "Name", p.getString("Name"), "ResourceName", catalog.image(p, 1),
                "Quantity", String.valueOf(order.items.get(sku)), "UnitPrice", money(order.prices.get(sku)),
                "TakingRemind", s.accounts.advice(p));
    }

    /** Purchases after MsgId, newest last. */
    private Object barrage(Req r) {
        int after = r.i("MsgId", 0);
        return o("Shoppinglist", barrage.subList(Math.min(after, barrage.size()), barrage.size()));
    }
}

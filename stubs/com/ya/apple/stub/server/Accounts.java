/*
 * Part of the stand-in API server (see ApiServer): customers and what belongs to them. Login by an SMS code
 * that the server issues and prints, tokens, profile, security, addresses, coupons bound by code, points,
 * likes, medication reminders and push tags, all kept in memory.
 */
package com.ya.apple.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static com.ya.apple.stub.server.ApiServer.Fail;
import static com.ya.apple.stub.server.ApiServer.NOT_LOGGED_IN;
import static com.ya.apple.stub.server.ApiServer.Req;
import static com.ya.apple.stub.server.ApiServer.o;

class Accounts {

    static class Customer {
        String id;
        String phone = "";
        String password = "";
        String nick;
        String head = "";
        String birthday = "";
        String want = "";
        String qq = "";
        String wx = "";
        int gender;
        long joined = System.currentTimeMillis();
        double bmi;
        String cartId;
        final List<JSONObject> addresses = new ArrayList<>();
        final List<JSONObject> coupons = new ArrayList<>();
        final List<JSONObject> points = new ArrayList<>();
        final List<JSONObject> reminds = new ArrayList<>();
        final List<String> likes = new ArrayList<>();
        final Set<String> tags = new LinkedHashSet<>();
    }

    private static final String MOBILE = "1\\d{10}";

    private final ApiServer s;
    final Map<String, Customer> byId = new HashMap<>();
    final Map<String, Customer> byToken = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private final Set<String> guestTags = new LinkedHashSet<>();
    private final Random random = new Random();
    private int nextId = 10001;

    Accounts(ApiServer s) {
        this.s = s;
        s.on("vercode/send", this::sendCode);
        s.on("member/login", this::login);
        s.on("member/loginout", r -> {
            byToken.remove(r.token);
            return o("Token", "", "CustomerId", "");
        });
        s.on("account/profile", r -> profile(me(r)));
        s.on("account/editprofile", this::editProfile);
        s.on("account/myhome", this::myHome);
        s.on("account/security", r -> {
            Customer c = me(r);
            int level = 1 + (c.phone.isEmpty() ? 0 : 1) + (c.password.isEmpty() ? 0 : 1) + (c.qq.isEmpty() ? 0 : 1) + (c.wx.isEmpty() ? 0 : 1);
            return o("Level", level, "Mobile", c.phone, "IsPwd", !c.password.isEmpty(), "Iswx", !c.wx.isEmpty(), "Isqq", !c.qq.isEmpty());
        });
        s.on("account/bindthird", this::bindThird);
        s.on("account/setpassword", this::setPassword);
        s.on("account/modifymobile", this::modifyMobile);
        s.on("account/addresslist", r -> me(r).addresses);
        s.on("account/editaddress", this::editAddress);
        s.on("account/deleteaddress", r -> {
            Customer c = me(r);
            c.addresses.remove(address(c, r.p("ID")));
            fixDefault(c);
            return null;
        });
        s.on("account/addresssetdefault", r -> {
            Customer c = me(r);
            JSONObject a = address(c, r.p("id"));
            for (JSONObject other : c.addresses) {
                other.put("Default", other == a);
            }
            return a;
        });
        s.on("account/getregion", this::regions);
        s.on("account/bindcode", this::bindCode);
        s.on("account/couponlist", this::couponList);
        s.on("account/mypoint", r -> {
            Customer c = me(r);
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject record : c.points) {
                records.add(0, shown(record));
            }
            return o("ValidPoint", points(c), "Record", ApiServer.page(records, s.pageIndex(r), s.pageSize(r), "List"));
        });
        s.on("praise/mylist", this::likes);
        s.on("praise/setfavor", this::setFavor);
        s.on("push/tag", this::pushTag);
        s.on("takingremind/list", r -> o("RemindList", reminds(me(r))));
        s.on("takingremind/default", this::remindDefault);
        s.on("takingremind/save", this::saveRemind);
        s.on("takingremind/delete", r -> {
            Customer c = me(r);
            for (String id : r.p("RemindIds").split("[,|]")) {
                c.reminds.remove(remind(c, id));
            }
            return o("RemindList", reminds(c));
        });
    }

    /** The customer of the request's token, or the "not logged in" answer. */
    static Customer me(Req r) {
        if (r.customer == null) {
            throw new Fail(NOT_LOGGED_IN, "请先登录");
        }
        return r.customer;
    }

    // ---- login ----

    private Object sendCode(Req r) {
        String phone = r.p("Mobile");
        if (!phone.matches(MOBILE)) {
            throw new Fail(-1, "手机号码不正确");
        }
        String func = r.p("VerCodeFuncType").isEmpty() ? "10" : r.p("VerCodeFuncType");
        if (func.equals("20") && phoneOwner(phone) != null) {
            throw new Fail(-1, "该手机号已被绑定");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + func, code);
        System.out.println("SMS code for " + phone + ": " + code);
        r.msg = "1".equals(r.p("VerCodeType")) ? "语音验证码已发送" : "验证码已发送";
        return null;
    }

    private void checkCode(String phone, String func, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone + "|" + func))) {
            throw new Fail(-1, "验证码错误");
        }
        codes.remove(phone + "|" + func);
    }

    private Customer phoneOwner(String phone) {
        for (Customer c : byId.values()) {
            if (c.phone.equals(phone)) {
                return c;
            }
        }
        return null;
    }

    private Customer register(String phone, String nick, String head) {
        Customer c = new Customer();
        c.id = String.valueOf(nextId++);
        c.phone = phone;
        c.nick = nick;
        c.head = head;
        byId.put(c.id, c);
        addPoints(c, s.data.getIntValue("RegisterPoints"), "新用户注册");
        return c;
    }

    /** Phone and SMS code (VerCode), phone and password (Password), or a third party's OpenId (ThirdPartyType 9 QQ, 15 WeChat). */
    private Object login(Req r) {
        Customer c;
        String openId = r.p("OpenId");
        if (!openId.isEmpty()) {
            boolean qq = !"15".equals(r.p("ThirdPartyType"));
            c = null;
            for (Customer known : byId.values()) {
                if (openId.equals(qq ? known.qq : known.wx)) {
                    c = known;
                }
            }
            if (c == null) {
                c = register("", r.p("OAuthNickName").isEmpty() ? "用户" + openId.substring(0, Math.min(4, openId.length())) : r.p("OAuthNickName"), r.p("OAuthPortrait"));
                if (qq) {
                    c.qq = openId;
                } else {
                    c.wx = openId;
                }
            }
        } else {
            String phone = r.p("UserMphone");
            if (!phone.matches(MOBILE)) {
                throw new Fail(-1, "手机号码不正确");
            }
            c = phoneOwner(phone);
            if (!r.p("Password").isEmpty() && r.p("VerCode").isEmpty()) {
                if (c == null || c.password.isEmpty() || !c.password.equals(r.p("Password"))) {
                    throw new Fail(-1, "手机号或密码错误");
                }
            } else {
                checkCode(phone, "10", r.p("VerCode"));
                if (c == null) {
                    c = register(phone, "用户" + phone.substring(7), "");
                }
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, c);
        r.customer = c;
        r.token = token;
        s.orders.cart(r);
        return o("LoginType", r.i("LoginType", 1), "Token", token, "CustomerId", c.id);
    }

    private Object bindThird(Req r) {
        Customer c = me(r);
        String openId = r.p("OpenId");
        for (Customer other : byId.values()) {
            if (other != c && (openId.equals(other.qq) || openId.equals(other.wx))) {
                throw new Fail(-1, "该账号已绑定其他用户");
            }
        }
        if ("15".equals(r.p("ThirdPartyType"))) {
            c.wx = openId;
        } else {
            c.qq = openId;
        }
        return null;
    }

    private Object setPassword(Req r) {
        Customer c = me(r);
        String pwd = r.p("pwd");
        if (pwd.length() < 6) {
            throw new Fail(-1, "密码至少6位");
        }
        if (!pwd.equals(r.p("confirmPwd"))) {
            throw new Fail(-1, "两次输入的密码不一致");
        }
        c.password = pwd;
        return null;
    }

    private Object modifyMobile(Req r) {
        Customer c = me(r);
        String phone = r.p("Mobile");
        Customer owner = phoneOwner(phone);
        if (owner != null && owner != c) {
            throw new Fail(-1, "该手机号已被绑定");
        }
        checkCode(phone, "20", r.p("VerCode"));
        c.phone = phone;
        return o("LoginType", 1, "Token", r.token, "CustomerId", c.id);
    }

    // ---- profile ----

    private int joinDays(Customer c) {
        return (int) ((System.currentTimeMillis() - c.joined) / 86400000L) + 1;
    }

    String head(Customer c) {
        return c.head.isEmpty() ? s.img("avatar") : c.head;
    }

    private JSONObject profile(Customer c) {
        String address = "";
        for (JSONObject a : c.addresses) {
            if (a.getBooleanValue("Default")) {
                address = a.getString("SpecificDetail");
            }
        }
        return o("headPortrait", head(c), "nick", c.nick, "birthday", c.birthday, "gender", c.gender, "want", c.want,
                "joinDay", joinDays(c), "address", address);
    }

    private Object editProfile(Req r) {
        Customer c = me(r);
        if (r.params.containsKey("nick")) {
            if (r.p("nick").isEmpty()) {
                throw new Fail(-1, "昵称不能为空");
            }
            c.nick = r.p("nick");
        }
        c.gender = r.i("gender", c.gender);
        c.birthday = r.params.containsKey("birthday") ? r.p("birthday") : c.birthday;
        c.want = r.params.containsKey("want") ? r.p("want") : c.want;
        byte[] picture = r.files.get("headPortrait");
        if (picture != null) {
            String path = "img/upload/" + c.id + "_" + s.uploads.size() + ".png";
            s.uploads.put(path, picture);
            c.head = s.url("/" + path);
        }
        JSONObject result = profile(c);
        result.putAll(o("LoginType", 1, "Token", r.token, "CustomerId", c.id));
        return result;
    }

    private Object myHome(Req r) {
        Customer c = me(r);
        int usable = 0;
        for (JSONObject coupon : c.coupons) {
            usable += usable(coupon) ? 1 : 0;
        }
        int[] counts = s.orders.countByStatus(c);
        return o("Nick", c.nick, "HeadPortrait", head(c), "CellPhone", c.phone, "JoinDay", String.valueOf(joinDays(c)),
                "CouponMsg", usable + "张可用", "ServiceNum", s.data.getString("Hotline"), "ServiceNumDesc", "客服热线",
                "NotPaying", String.valueOf(counts[0]), "NotDelivery", String.valueOf(counts[1]), "Delivery", String.valueOf(counts[2]));
    }

    // ---- addresses ----

    JSONObject address(Customer c, String id) {
        for (JSONObject a : c.addresses) {
            if (a.getString("Id").equals(id)) {
                return a;
            }
        }
        throw new Fail(-1, "地址不存在");
    }

    /** The address of the id, else the default one, else null. */
    JSONObject addressOrDefault(Customer c, String id) {
        JSONObject chosen = null;
        for (JSONObject a : c.addresses) {
            if (a.getString("Id").equals(id) || (chosen == null && a.getBooleanValue("Default"))) {
                chosen = a;
            }
        }
        return chosen;
    }

    private void fixDefault(Customer c) {
        boolean any = false;
        for (JSONObject a : c.addresses) {
            any |= a.getBooleanValue("Default");
        }
        if (!any && !c.addresses.isEmpty()) {
            c.addresses.get(0).put("Default", true);
        }
    }

    /** Province, city and area of an area id, from the region tree. */
    private JSONObject[] region(String areaId) {
        for (JSONObject province : s.data.getJSONArray("Regions").toJavaList(JSONObject.class)) {
            for (JSONObject city : province.getJSONArray("Children").toJavaList(JSONObject.class)) {
                for (JSONObject area : city.getJSONArray("Children").toJavaList(JSONObject.class)) {
                    if (area.getString("Id").equals(areaId)) {
                        return new JSONObject[]{province, city, area};
                    }
                }
            }
        }
        throw new Fail(-1, "请选择所在地区");
    }

    private Object editAddress(Req r) {
        Customer c = me(r);
        String id = r.p("Id");
        boolean add = id.isEmpty() || id.equals("0");
        if (add && c.addresses.size() >= 8) {
            throw new Fail(-1, "最多保存8个收货地址");
        }
        for (String[] required : new String[][]{{"Consignee", "收货人不能为空"}, {"address", "详细地址不能为空"}}) {
            if (r.p(required[0]).isEmpty()) {
                throw new Fail(-1, required[1]);
            }
        }
        if (!r.p("Moblie").matches(MOBILE)) {
            throw new Fail(-1, "手机号码不正确");
        }
        if (!r.p("Identity").isEmpty() && !r.p("Identity").matches("\\d{17}[\\dXx]")) {
            throw new Fail(-1, "身份证号码不正确");
        }
        JSONObject[] place = region(r.p("AreaId"));
        JSONObject a = add ? new JSONObject(true) : address(c, id);
        if (add) {
            int next = 1;
            for (Customer other : byId.values()) {
                for (JSONObject known : other.addresses) {
                    next = Math.max(next, known.getIntValue("Id") + 1);
                }
            }
            a.put("Id", String.valueOf(next));
            a.put("AddressId", String.valueOf(next));
            a.put("Default", c.addresses.isEmpty());
            c.addresses.add(a);
        }
        String[] names = {"Province", "City", "Area"};
        String full = "";
        for (int n = 0; n < 3; n++) {
            a.put(names[n], o("Id", place[n].getString("Id"), "Name", place[n].getString("Name")));
            full += place[n].getString("Name");
        }
        a.putAll(o("Consignee", r.p("Consignee"), "Moblie", r.p("Moblie"), "Phone", r.p("Moblie"), "Detail", r.p("address"),
                "SpecificDetail", full + r.p("address"), "Identity", r.p("Identity")));
        if (r.p("Default").equals("1")) {
            for (JSONObject other : c.addresses) {
                other.put("Default", other == a);
            }
        }
        return o("EditModel", a);
    }

    private Object regions(Req r) {
        JSONArray regions = s.data.getJSONArray("Regions");
        String dv = Integer.toHexString(JSON.toJSONString(regions).hashCode());
        boolean modified = !dv.equals(r.p("Dv"));
        return o("IsModified", modified, "Dv", dv, "Regions", modified ? withParents(regions, 0) : null);
    }

    private static JSONArray withParents(JSONArray list, int parentId) {
        JSONArray out = new JSONArray();
        for (JSONObject node : list.toJavaList(JSONObject.class)) {
            out.add(o("ParentId", parentId, "Id", node.getIntValue("Id"), "Name", node.getString("Name"),
                    "Children", node.containsKey("Children") ? withParents(node.getJSONArray("Children"), node.getIntValue("Id")) : new JSONArray()));
        }
        return out;
    }

    // ---- coupons and points ----

    boolean usable(JSONObject coupon) {
        return !coupon.getBooleanValue("used") && ApiServer.date(System.currentTimeMillis()).replace('-', '.').compareTo(coupon.getString("EndDate")) <= 0;
    }

    /** The customer's usable coupons for goods of this amount, in the order form and list forms of both generations. */
    List<JSONObject> couponsFor(Customer c, double amount) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject coupon : c.coupons) {
            if (usable(coupon) && amount >= coupon.getDoubleValue("MeetRuleAmount")) {
                list.add(coupon);
            }
        }
        return list;
    }

    JSONObject coupon(Customer c, String couponId) {
        for (JSONObject coupon : c.coupons) {
            if (coupon.getString("CouponId").equals(couponId)) {
                return coupon;
            }
        }
        return null;
    }

    private Object bindCode(Req r) {
        Customer c = me(r);
        String code = r.p("CouponCode");
        for (JSONObject template : s.data.getJSONArray("Coupons").toJavaList(JSONObject.class)) {
            if (template.getString("Code").equalsIgnoreCase(code)) {
                for (JSONObject had : c.coupons) {
                    if (had.getString("code").equals(template.getString("Code"))) {
                        throw new Fail(-1, "该优惠券已领取过");
                    }
                }
                long now = System.currentTimeMillis();
                String name = template.getString("Name");
                String amount = ApiServer.money(template.getDoubleValue("DiscountAmount"));
                String meet = ApiServer.money(template.getDoubleValue("MeetRuleAmount"));
                String description = template.getDoubleValue("MeetRuleAmount") > 0 ? "满" + meet + "元减" + amount + "元" : "无门槛减" + amount + "元";
                JSONObject coupon = o("CouponId", "C" + c.id + "-" + (c.coupons.size() + 1), "CouponName", name, "PrmotionCodeName", name,
                        "CouponDescription", description, "CouponAmount", amount, "DiscountAmount", amount, "MeetRuleAmount", meet,
                        "BeginDate", ApiServer.date(now).replace('-', '.'), "EndDate", ApiServer.date(now + template.getIntValue("ValidDays") * 86400000L).replace('-', '.'),
                        "Explain", template.getString("Explain"), "OrderByNumber", c.coupons.size() + 1,
                        "TargetAction", s.target("20:keyword="), "code", template.getString("Code"), "used", false);
                c.coupons.add(coupon);
                r.msg = "优惠券激活成功";
                return shown(coupon);
            }
        }
        throw new Fail(-1, "优惠券码无效");
    }

    private Object couponList(Req r) {
        Customer c = me(r);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject coupon : c.coupons) {
            list.add(shown(coupon).fluentPut("Memo", coupon.getBooleanValue("used") ? "已使用" : usable(coupon) ? "未使用" : "已过期")
                    .fluentPut("OrderByNumber", coupon.getBooleanValue("used") ? 3 : usable(coupon) ? 1 : 2));
        }
        return ApiServer.page(list, s.pageIndex(r), s.pageSize(r), "Coupon");
    }

    void addPoints(Customer c, int points, String memo) {
        c.points.add(o("Memo", memo, "Point", (points > 0 ? "+" : "") + points, "CreateDate", ApiServer.time(System.currentTimeMillis()), "value", points));
    }

    int points(Customer c) {
        int sum = 0;
        for (JSONObject p : c.points) {
            sum += p.getIntValue("value");
        }
        return sum;
    }

    // ---- likes ----

    JSONObject favorInfo(String sku, Customer me) {
        JSONArray favors = new JSONArray();
        int count = 0;
        for (Customer c : byId.values()) {
            if (c.likes.contains(sku)) {
                count++;
                if (favors.size() < 6) {
                    favors.add(o("HeadPortrait", head(c), "CId", c.id, "IsFavor", 1));
                }
            }
        }
        return o("Count", count, "Favors", favors,
                "My", me == null ? o("HeadPortrait", "", "CId", "", "IsFavor", 0) : o("HeadPortrait", head(me), "CId", me.id, "IsFavor", me.likes.contains(sku) ? 1 : 0));
    }

    /** Likes (IsFavor 1) or unlikes (0) a product. */
    private Object setFavor(Req r) {
        Customer c = me(r);
        String sku = s.catalog.product(Catalog.sku(r)).getString("ItemCode");
        c.likes.remove(sku);
        if (r.i("IsFavor", r.i("type", 1)) == 1) {
            c.likes.add(0, sku);
        }
        return o("IsFavor", c.likes.contains(sku) ? 1 : 0, "CId", c.id, "HeadPortrait", head(c));
    }

    private Object likes(Req r) {
        Customer c = me(r);
        List<JSONObject> list = new ArrayList<>();
        for (String sku : c.likes) {
            list.add(s.catalog.card(s.catalog.product(sku)));
        }
        return o("QueryParam", o("Keyword", "", "Placeholder", "", "Type", 0, "Cat", "", "V", "", "IsMultiCat", 0, "Page", s.pageIndex(r), "Sort", 0),
                "Filter", o("CategoryItems", new JSONArray(), "Propertys", new JSONArray()), "Banner", o(),
                "Products", ApiServer.page(list, s.pageIndex(r), s.pageSize(r), "List"));
    }

    private Object pushTag(Req r) {
        Set<String> tags = r.customer != null ? r.customer.tags : guestTags;
        String type = r.p("PushMessageType");
        if (type.isEmpty()) {
            throw new Fail(-1, "缺少消息类型");
        }
        if (r.p("IsAdd").equals("1")) {
            tags.add(type);
        } else {
            tags.remove(type);
        }
        return o("PushMessageType", type, "IsAdd", tags.contains(type) ? 1 : 0, "Tags", tags);
    }

    // ---- medication reminders ----

    private JSONObject option(String group, String key) {
        for (JSONObject o : s.data.getJSONObject("Remind").getJSONArray(group).toJavaList(JSONObject.class)) {
            if (o.getString("Key").equals(key)) {
                return o;
            }
        }
        throw new Fail(-1, "无效的选项: " + key);
    }

    /** The dose advice of a product: what the reminder screens call TakingRemind. */
    JSONObject advice(JSONObject product) {
        JSONObject a = product.getJSONObject("Advice");
        if (a == null) {
            return null;
        }
        String unit = option("UnitTypes", a.getString("UnitType")).getString("Value");
        String frequency = option("FrequencyTypes", a.getString("FrequencyType")).getString("Value");
        return o("Dose", a.getString("Dose"), "UnitType", a.getString("UnitType"), "UnitDesc", unit,
                "FrequencyType", a.getString("FrequencyType"), "FrequencyDesc", frequency,
                "ItemDoseUnitDesc", "每次" + a.getString("Dose") + unit, "ItemFrequencyDesc", frequency,
                "ItemTimesDesc", String.join(" ", a.getJSONArray("Times").toJavaList(String.class)), "ItemRemark", a.getString("Remark"),
                "TimeList", a.getJSONArray("Times"));
    }

    private JSONObject remind(Customer c, String id) {
        for (JSONObject remind : c.reminds) {
            if (remind.getString("RemindId").equals(id)) {
                return remind;
            }
        }
        throw new Fail(-1, "提醒不存在");
    }

    /** The reminders with their progress: days kept since saved, out of a 30-day course. */
    private JSONArray reminds(Customer c) {
        JSONArray list = new JSONArray();
        for (JSONObject remind : c.reminds) {
            int days = (int) ((System.currentTimeMillis() - remind.getLongValue("created")) / 86400000L) + 1;
            JSONObject shown = shown(remind);
            shown.put("Progress", Math.min(100, days * 100 / 30));
            shown.put("ProgressDesc", "已坚持" + days + "天");
            list.add(shown);
        }
        return list;
    }

    /** The defaults of a new reminder (from the product's advice when ItemCode is given) and the options. */
    private Object remindDefault(Req r) {
        me(r);
        JSONObject defaults = s.data.getJSONObject("Remind").getJSONObject("Default");
        JSONObject product = r.p("ItemCode").isEmpty() ? null : s.catalog.product(r.p("ItemCode"));
        JSONObject advice = product == null ? null : advice(product);
        String unit = advice != null ? advice.getString("UnitType") : defaults.getString("UnitType");
        String frequency = advice != null ? advice.getString("FrequencyType") : defaults.getString("FrequencyType");
        JSONObject frequencyOption = option("FrequencyTypes", frequency);
        JSONArray units = new JSONArray();
        for (JSONObject u : s.data.getJSONObject("Remind").getJSONArray("UnitTypes").toJavaList(JSONObject.class)) {
            units.add(o("Key", u.getString("Key"), "Value", u.getString("Value")));
        }
        JSONArray frequencies = new JSONArray();
        JSONArray defaultTimes = new JSONArray();
        for (JSONObject f : s.data.getJSONObject("Remind").getJSONArray("FrequencyTypes").toJavaList(JSONObject.class)) {
            frequencies.add(o("Key", f.getString("Key"), "Value", f.getString("Value")));
            defaultTimes.add(o("Key", f.getString("Key"), "Value", f.getJSONArray("Times")));
        }
        return o("Default", o("RemindId", "", "Content", product == null ? "" : product.getString("ShortName"),
                        "Dose", advice != null ? advice.getString("Dose") : defaults.getString("Dose"),
                        "UnitType", unit, "UnitDesc", option("UnitTypes", unit).getString("Value"),
                        "FrequencyType", frequency, "FrequencyDesc", frequencyOption.getString("Value"),
                        "TimeList", advice != null ? advice.getJSONArray("TimeList") : frequencyOption.getJSONArray("Times")),
                "UnitTypes", units, "FrequencyTypes", frequencies, "FrequencyDefaultTimeTypes", defaultTimes);
    }

    private Object saveRemind(Req r) {
        Customer c = me(r);
        if (r.p("Content").isEmpty()) {
            throw new Fail(-1, "请填写提醒内容");
        }
        List<String> times = new ArrayList<>();
        for (String t : r.p("Times").split("\\|")) {
            if (!t.matches("\\d{1,2}:\\d{1,2}")) {
                throw new Fail(-1, "提醒时间不正确");
            }
            times.add(t);
        }
        JSONObject item = null;
        if (!r.p("ItemCode").isEmpty()) {
            item = s.orders.orderItem(c, r.p("SoNumber"), r.p("ItemCode"));
            if (item == null) {
                throw new Fail(-1, "请选择已购买的商品");
            }
        }
        String id = r.p("RemindId");
        JSONObject remind = id.isEmpty() ? o("RemindId", "R" + c.id + "-" + System.nanoTime() % 100000, "created", System.currentTimeMillis()) : remind(c, id);
        remind.putAll(o("Content", r.p("Content"), "Dose", r.p("Dose"), "UnitType", r.p("UnitType"),
                "UnitDesc", option("UnitTypes", r.p("UnitType")).getString("Value"), "FrequencyType", r.p("FrequencyType"),
                "FrequencyDesc", option("FrequencyTypes", r.p("FrequencyType")).getString("Value"), "TimeList", times, "ItemInfo", item));
        if (id.isEmpty()) {
            c.reminds.add(remind);
        }
        return o("RemindId", remind.getString("RemindId"));
    }

    /** A copy without the server's own bookkeeping (the keys "code", "used", "value", "created"). */
    static JSONObject shown(JSONObject record) {
        JSONObject copy = (JSONObject) record.clone();
        for (String own : new String[]{"code", "used", "value", "created"}) {
            copy.remove(own);
        }
        return copy;
    }
}

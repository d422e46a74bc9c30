/*
 * Part of the stand-in API server (see ApiServer): the catalogue of data.json (products, brands, categories,
 * flash sale, ads, health content, H5 pages) and the requests that read it, with results computed from the
 * catalogue's state (stock, sales, the flash sale's clock) and from the request.
 */
package com.ya.apple.stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.ya.apple.stub.server.ApiServer.Fail;
import static com.ya.apple.stub.server.ApiServer.Req;
import static com.ya.apple.stub.server.ApiServer.money;
import static com.ya.apple.stub.server.ApiServer.o;

class Catalog {

    /** Search filters: property value, name, and the product's item of it. */
    private static final String[][] FILTERS = {{"1", "品牌"}, {"2", "产地"}, {"3", "仓库"}};

    private final ApiServer s;
    private final JSONObject d;
    final Map<String, JSONObject> products = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> brands = new LinkedHashMap<>();
    private final Map<String, JSONObject> categories = new HashMap<>();
    private final Map<String, String> parents = new HashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();

    Catalog(ApiServer s) {
        this.s = s;
        d = s.data;
        for (JSONObject p : d.getJSONArray("Products").toJavaList(JSONObject.class)) {
            products.put(p.getString("ItemCode"), p);
        }
        for (JSONObject b : d.getJSONArray("Brands").toJavaList(JSONObject.class)) {
            brands.put(b.getInteger("BrandId"), b);
        }
        indexCategories(d.getJSONArray("Categories"), null);
        for (Object hot : d.getJSONObject("PopularWords").getJSONArray("Hot")) {
            searches.put((String) hot, 0);
        }
        s.on("service/init", this::init);
        s.on("ad/index", this::home);
        s.on("mall/index", this::home);
        s.on("shop/index", this::home);
        s.on("ad/dynamicadlist", r -> dynamicAds());
        s.on("product/indexrecommendlist", r -> {
            // The YaApple home sends no PageSize: its pages hold 20 (IndexFragment counts on it).
            r.params.putIfAbsent("PageSize", "20");
            return recommendList(r);
        });
        s.on("mall/recommendlist", this::recommendList);
        s.on("search/defaultkey", r -> o("DefaultKey", d.getJSONObject("PopularWords").getString("Default"), "HotKeys", hotKeys()));
        s.on("search/index", this::search);
        s.on("product/index", this::productIndex);
        s.on("product/itemdetail", this::productIndex);
        s.on("product/detail", this::productDetail);
        s.on("seckill/index", r -> seckill());
        s.on("brand/index", this::brandIndex);
        s.on("brand/all", this::allBrands);
        s.on("brand/list", this::allBrands);
        s.on("category/index", r -> o("Categorys", categoryTree(d.getJSONArray("Categories"), 1)));
        s.on("shop/tabproducts", this::tabProducts);
        s.on("health/index", this::health);
        s.on("cart/recommendcollection", this::collections);
    }

    private void indexCategories(JSONArray list, String parent) {
        for (JSONObject c : list.toJavaList(JSONObject.class)) {
            categories.put(c.getString("Id"), c);
            parents.put(c.getString("Id"), parent);
            if (c.containsKey("Children")) {
                indexCategories(c.getJSONArray("Children"), c.getString("Id"));
            }
        }
    }

    // ---- products ----

    JSONObject product(String sku) {
        JSONObject p = products.get(sku);
        if (p == null) {
            throw new Fail(-1, "商品不存在: " + sku);
        }
        return p;
    }

    /** The sku of a request: sku, ItemCode, a "sku=..." in param, or a value without a name ("?=1539101"). */
    static String sku(Req r) {
        String sku = r.p("sku").isEmpty() ? r.p("ItemCode") : r.p("sku");
        sku = sku.isEmpty() ? r.p("param").replaceAll("^.*=", "") : sku;
        return sku.isEmpty() ? r.p("") : sku;
    }

    JSONObject brand(JSONObject p) {
        return brands.get(p.getInteger("BrandId"));
    }

    JSONObject warehouse(JSONObject p) {
        return d.getJSONObject("Warehouses").getJSONObject(p.getString("Warehouse"));
    }

    boolean bonded(JSONObject p) {
        return warehouse(p).getBooleanValue("Bonded");
    }

    /** The flash-sale entry of the product, or null. */
    JSONObject seckillOf(String sku) {
        for (JSONObject item : d.getJSONObject("Seckill").getJSONArray("Items").toJavaList(JSONObject.class)) {
            if (item.getString("ItemCode").equals(sku)) {
                return item;
            }
        }
        return null;
    }

    /** Seconds until the flash sale ends (it runs until midnight). */
    static int seckillCountdown() {
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 24);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        return (int) ((end.getTimeInMillis() - System.currentTimeMillis()) / 1000);
    }

    double price(JSONObject p) {
        JSONObject seckill = seckillOf(p.getString("ItemCode"));
        return seckill != null ? seckill.getDoubleValue("Price") : p.getDoubleValue("Price");
    }

    int maxQty(JSONObject p) {
        return Math.min(p.getIntValue("MaxBuy"), p.getIntValue("Stock"));
    }

    String image(JSONObject p, int n) {
        return s.img(p.getString("ItemCode") + "_" + n);
    }

    JSONObject tariff(JSONObject p) {
        double rate = p.getDoubleValue("TaxRate");
        return o("IsShow", rate > 0, "Desc", rate > 0 ? "税费 = 售价 × 税率" + money(rate * 100) + "%，每单税费在" + d.getIntValue("TariffFreeUpTo") + "元以内免征" : "",
                "Content", rate > 0 ? "税率" + money(rate * 100) + "%，每单税费不超过" + d.getIntValue("TariffFreeUpTo") + "元免征" : "");
    }

    private String category(String id) {
        JSONObject c = categories.get(id);
        return c == null ? "" : c.getString("Title");
    }

    /** The product as every product list and detail of both generations reads it. */
    JSONObject card(JSONObject p) {
        String sku = p.getString("ItemCode");
        JSONObject brand = brand(p);
        JSONObject seckill = seckillOf(sku);
        int stock = p.getIntValue("Stock");
        double price = price(p);
        double market = p.getDoubleValue("MarketPrice");
        JSONArray promotions = new JSONArray();
        if (seckill != null) {
            promotions.add(o("Description", d.getJSONObject("Seckill").getString("Name") + " ￥" + money(price), "PromotionType", 2,
                    "PromotionTypeDesc", "秒杀", "Title", "秒杀", "TargetAction", s.target("40:ItemCode=" + sku)));
        }
        JSONObject sale = p.getJSONObject("SaleProperty");
        return o("ItemCode", sku, "Name", p.getString("Name"), "ShortName", p.getString("ShortName"),
                "ResourceName", image(p, 1), "ImageNameFull", image(p, 1),
                "Price", money(price), "PromotionPrice", money(price), "MarketPrice", money(market),
                "Discount", Math.round(price * 100 / market) / 10.0, "DisCount", money(price * 10 / market),
                "ProductType", warehouse(p).getBooleanValue("Abroad") ? 2 : bonded(p) ? 1 : 0, "PublishStatus", 1, "IsAppChannel", false,
                "BrandId", brand.getInteger("BrandId"), "BrandName", brand.getString("BrandName"),
                "BrandEnglishName", brand.getString("EnglishName"), "BrandLogoPath", s.img("brand_" + brand.getInteger("BrandId")),
                "BrandCountryName", brand.getString("CountryName"), "CountryName", brand.getString("CountryName"),
                "BrandCountryLogo", s.img("country_" + brand.getString("Country")), "BrandWebsite", "",
                "WarehouseFormat", warehouse(p).getString("Name"), "Stock", stock, "MaxBuyStock", maxQty(p),
                "InStock", stock > 0, "IsCanAddCar", stock > 0, "IsAllowCoupon", true,
                "Prompt", stock == 0 ? "已售罄" : stock < 10 ? "仅剩" + stock + "件" : "",
                "IsSeckill", seckill != null, "SeckillCountdown", seckill != null ? seckillCountdown() : 0,
                "SeckillPromotionDescription", seckill != null ? d.getJSONObject("Seckill").getString("Name") : "",
                "Features", seckill != null ? seckill.getString("Features") : "",
                "PromotionDescription", seckill != null ? seckill.getString("Features") : "",
                "ChannelPriceDescription", seckill != null ? "秒杀价" : "", "ChannelPriceCountdown", seckill != null ? seckillCountdown() : 0,
                "IsCludePromotion", !promotions.isEmpty(), "PromotionDescList", promotions,
                "ItemCategoryName", category(p.getString("Cat")), "GroupNo", p.getString("Group"),
                "DetailSpecification", sale != null ? String.join(" ", sale.values().toArray(new String[0])) : "",
                "ExtensionProperty", "", "BuyNumber", p.getIntValue("Sales"), "TariffInfo", tariff(p),
                "TargetAction", s.target("10:sku=" + sku));
    }

    private JSONArray cards(List<JSONObject> list) {
        JSONArray cards = new JSONArray();
        for (JSONObject p : list) {
            cards.add(card(p));
        }
        return cards;
    }

    /** The flash sale as both home pages and the flash-sale list read it. */
    JSONObject seckill() {
        JSONArray list = new JSONArray();
        for (JSONObject item : d.getJSONObject("Seckill").getJSONArray("Items").toJavaList(JSONObject.class)) {
            list.add(card(product(item.getString("ItemCode"))));
        }
        return o("SeckillName", d.getJSONObject("Seckill").getString("Name"), "SeckillCountdown", seckillCountdown(), "SeckillList", list);
    }

    /** Ad entries of the data ({Title, SubTitle, Image, Target, Products}) as the app reads them. */
    private JSONArray ads(JSONArray entries) {
        JSONArray ads = new JSONArray();
        for (JSONObject e : entries.toJavaList(JSONObject.class)) {
            JSONObject ad = o("Title", e.getString("Title"), "Description", e.getString("Description"), "SubTitle", e.getString("SubTitle"),
                    "TitleColor", e.getString("TitleColor") != null ? e.getString("TitleColor") : "#333333",
                    "SubTitleColor", "#999999", "PlaceholderColor", "#F5F5F5",
                    "ImageUrl", e.getString("Image") != null ? s.img(e.getString("Image")) : "",
                    "Path", e.getString("Image") != null ? s.img(e.getString("Image")) : "",
                    "TargetAction", s.target(e.getString("Target")));
            if (e.containsKey("Products")) {
                JSONArray products = new JSONArray();
                for (Object sku : e.getJSONArray("Products")) {
                    products.add(card(product((String) sku)));
                }
                ad.put("Products", products);
            }
            ads.add(ad);
        }
        return ads;
    }

    // ---- requests ----

    /**
     * HasNewVersion/IsEnforce judge the version a client sends (AppVersion or Version); NewAppVersionNum is the
     * newest version's code, so a client that sends none compares it with its own versionCode.
     */
    private Object init(Req r) {
        String version = r.p("AppVersion").isEmpty() ? r.p("Version") : r.p("AppVersion");
        boolean newer = !version.isEmpty() && compareVersions(version, d.getString("LatestVersion")) < 0;
        boolean force = newer && compareVersions(version, d.getString("ForceBelowVersion")) < 0;
        JSONObject ad = d.getJSONObject("StartAd");
        JSONObject h5 = new JSONObject(true);
        String[][] pages = {{"H5_Help", "help"}, {"H5_Haiwai", "haiwai"}, {"H5_Health", "health"}, {"H5_Baozhang", "baozhang"},
                {"H5_About", "about"}, {"H5_Chat", "chat"}, {"H5_Baike", "baike"}, {"H5_Duiba", "duiba"}, {"App_Index", "index"}};
        for (String[] page : pages) {
            h5.put(page[0], s.url("/h5/" + page[1]));
        }
        JSONArray tabs = new JSONArray();
        for (JSONObject tab : d.getJSONArray("IndexTabs").toJavaList(JSONObject.class)) {
            tabs.add(o("TabId", tab.getString("TabId"), "TabName", tab.getString("TabName")));
        }
        JSONObject cart = s.orders.cartView(s.orders.cart(r));
        return o("Token", r.customer != null ? r.token : "", "Hotline", d.getString("Hotline"), "AppStore", o("IsAudit", false),
                "Ad", o("Path", s.img(ad.getString("Image")), "Countdown", ad.getIntValue("Countdown"), "TargetAction", s.target(ad.getString("Target"))),
                "PopularWords", o("Default", d.getJSONObject("PopularWords").getString("Default"), "Hot", hotKeys()),
                "UpgradeInfo", o("HasNewVersion", newer, "NewAppVersionNum", d.getString("LatestVersionCode"), "IsEnforce", force, "IsForce", force,
                        "PackageUrl", s.url("/download/yaapple-" + d.getString("LatestVersion") + ".apk"),
                        "Description", d.getString("UpgradeDescription")),
                "Cart", o("CartId", cart.get("CartId"), "Total", cart.get("Total")), "IndexTabs", tabs, "H5Urls", h5);
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0,
                    i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private List<String> hotKeys() {
        List<String> keys = new ArrayList<>(searches.keySet());
        Collections.sort(keys, (a, b) -> searches.get(b) - searches.get(a));
        return keys.subList(0, Math.min(10, keys.size()));
    }

    /** Home page of both generations: banners, entrances, flash sale, ads, and the cart's badge. */
    private Object home(Req r) {
        JSONObject cart = s.orders.cartView(s.orders.cart(r));
        JSONArray mallAds = new JSONArray();
        for (JSONObject group : d.getJSONArray("MallAds").toJavaList(JSONObject.class)) {
            mallAds.add(o("Title", group.getString("Title"), "DynamicAdType", group.getIntValue("DynamicAdType"), "AdList", ads(group.getJSONArray("AdList"))));
        }
        JSONArray focusMaps = ads(d.getJSONArray("FocusMaps"));
        return o("FocusMapList", focusMaps, "FocusMaps", focusMaps, "Entrances4", ads(d.getJSONArray("Entrances4")),
                "Entrances2", ads(d.getJSONArray("Entrances2")), "Ads", mallAds, "ReSeckillInfo", seckill(), "SeckillInfo", seckill(),
                "HotSale", o("TargetAction", s.target(d.getJSONObject("HotSale").getString("Target"))),
                "Cart", o("CartId", cart.get("CartId"), "Total", cart.get("Total"), "IsAll", cart.get("IsAll")));
    }

    private Object dynamicAds() {
        JSONArray list = new JSONArray();
        for (JSONObject group : d.getJSONArray("DynamicAds").toJavaList(JSONObject.class)) {
            list.add(o("DynamicAdType", group.getString("DynamicAdType"), "Title", group.getString("Title"), "TitleColor", "#333333",
                    "PlaceholderColor", "#F5F5F5", "AdList", ads(group.getJSONArray("AdList"))));
        }
        return list;
    }

    /** Recommended products: those in stock, best-selling first. */
    private Object recommendList(Req r) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : products.values()) {
            if (p.getIntValue("Stock") > 0) {
                list.add(p);
            }
        }
        Collections.sort(list, (a, b) -> b.getIntValue("Sales") - a.getIntValue("Sales"));
        JSONObject page = ApiServer.page(cards(list), s.pageIndex(r), s.pageSize(r), "Products");
        page.put("Title", "为你推荐");
        return page;
    }

    private Object tabProducts(Req r) {
        for (JSONObject tab : d.getJSONArray("IndexTabs").toJavaList(JSONObject.class)) {
            if (tab.getString("TabId").equals(r.p("tabId"))) {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject p : products.values()) {
                    if (inCategory(p, tab.getString("Cat"))) {
                        list.add(p);
                    }
                }
                return o("Title", tab.getString("TabName"), "Products", ApiServer.page(cards(list), s.pageIndex(r), s.pageSize(r), "List"));
            }
        }
        throw new Fail(-1, "没有这个频道: " + r.p("tabId"));
    }

    private boolean inCategory(JSONObject p, String cat) {
        for (String c = p.getString("Cat"); c != null; c = parents.get(c)) {
            if (c.equals(cat)) {
                return true;
            }
        }
        return false;
    }

    private String filterItem(JSONObject p, String filter, boolean name) {
        JSONObject brand = brand(p);
        switch (filter) {
            case "1":
                return name ? brand.getString("BrandName") : brand.getString("BrandId");
            case "2":
                return name ? brand.getString("CountryName") : brand.getString("Country");
            default:
                return name ? warehouse(p).getString("Name") : p.getString("Warehouse");
        }
    }

    /** Products by keyword, category, brand and the filter choices of "v" (value_item_item:value_item), sorted and paged. */
    private Object search(Req r) {
        String keyword = r.p("Keyword");
        String cat = r.p("cat");
        String brandId = r.p("brand");
        String v = r.p("v");
        int sort = r.i("Sort", 0);
        if (!keyword.isEmpty()) {
            searches.put(keyword, searches.containsKey(keyword) ? searches.get(keyword) + 1 : 1);
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : products.values()) {
            JSONObject brand = brand(p);
            String text = (p.getString("Name") + " " + brand.getString("BrandName") + " " + brand.getString("EnglishName") + " "
                    + category(p.getString("Cat")) + " " + category(parents.get(p.getString("Cat")))).toLowerCase(Locale.ROOT);
            if (text.contains(keyword.toLowerCase(Locale.ROOT)) && (cat.isEmpty() || inCategory(p, cat))
                    && (brandId.isEmpty() || brandId.equals(brand.getString("BrandId")))) {
                found.add(p);
            }
        }
        Map<String, Set<String>> chosen = new HashMap<>();
        for (String part : v.split(":")) {
            String[] items = part.split("_");
            if (items.length > 1) {
                chosen.put(items[0], new LinkedHashSet<>(java.util.Arrays.asList(items).subList(1, items.length)));
            }
        }
        JSONArray propertys = new JSONArray();
        for (String[] filter : FILTERS) {
            Map<String, String> items = new LinkedHashMap<>();
            for (JSONObject p : found) {
                items.put(filterItem(p, filter[0], false), filterItem(p, filter[0], true));
            }
            Set<String> selected = chosen.containsKey(filter[0]) ? chosen.get(filter[0]) : Collections.<String>emptySet();
            JSONArray list = new JSONArray();
            List<String> names = new ArrayList<>();
            List<String> values = new ArrayList<>();
            for (Map.Entry<String, String> item : items.entrySet()) {
                boolean on = selected.contains(item.getKey());
                list.add(o("Name", item.getValue(), "Value", item.getKey(), "IsSelected", on));
                if (on) {
                    names.add(item.getValue());
                    values.add(item.getKey());
                }
            }
            if (!items.isEmpty()) {
                propertys.add(o("Name", filter[1], "Value", filter[0], "IsMultipleChoice", true, "IsSelected", !names.isEmpty(),
                        "SelectedItemName", names, "SelectedItemValue", values, "FilterItemInfoList", list));
            }
        }
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject p : found) {
            boolean keep = true;
            for (Map.Entry<String, Set<String>> c : chosen.entrySet()) {
                keep &= c.getValue().contains(filterItem(p, c.getKey(), false));
            }
            if (keep) {
                shown.add(p);
            }
        }
        Comparator<JSONObject> order;
        switch (sort) {
            case 1:
                order = (a, b) -> b.getIntValue("Views") - a.getIntValue("Views");
                break;
            case 2:
                order = (a, b) -> b.getIntValue("Sales") - a.getIntValue("Sales");
                break;
            case 3:
                order = (a, b) -> Double.compare(price(a), price(b));
                break;
            case 4:
                order = (a, b) -> Double.compare(price(b), price(a));
                break;
            default:
                order = (a, b) -> Integer.compare(b.getIntValue("Stock") > 0 ? 1 : 0, a.getIntValue("Stock") > 0 ? 1 : 0);
        }
        Collections.sort(shown, order);
        JSONArray categoryItems = new JSONArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JSONObject p : found) {
            if (seen.add(p.getString("Cat"))) {
                categoryItems.add(o("Id", p.getString("Cat"), "Name", category(p.getString("Cat")), "Level", 3));
            }
        }
        JSONArray crumbs = new JSONArray();
        for (String c = cat.isEmpty() ? null : cat; c != null && categories.containsKey(c); c = parents.get(c)) {
            crumbs.add(0, o("Title", category(c), "Cat", c));
        }
        JSONObject banner = o();
        if (categories.containsKey(cat)) {
            JSONArray children = new JSONArray();
            JSONArray sub = categories.get(cat).getJSONArray("Children");
            for (JSONObject child : sub == null ? Collections.<JSONObject>emptyList() : sub.toJavaList(JSONObject.class)) {
                children.add(o("Title", child.getString("Title"), "Cat", child.getString("Id"), "Knowledge", "", "IsShowRecommend", false));
            }
            banner.put("Category", o("Title", category(cat), "Cat", cat, "Knowledge", "", "IsShowRecommend", false, "ChildList", children));
        }
        JSONObject brand = brandId.matches("\\d+") ? brands.get(Integer.valueOf(brandId)) : null;
        if (brand != null) {
            banner.put("Brand", brandInfo(brand));
        }
        String placeholder = r.p("placeholder").isEmpty() ? keyword : r.p("placeholder");
        int page = s.pageIndex(r);
        return o("QueryParam", o("Keyword", keyword, "Placeholder", placeholder, "Type", r.i("type", 0), "Cat", cat, "V", v,
                "IsMultiCat", 0, "Page", page, "Sort", sort, "Ga", ""),
                "Placeholder", placeholder,
                "Filter", o("Keyword", keyword, "Propertys", propertys, "CategoryItems", categoryItems, "BreadCrumbs", crumbs),
                "Banner", banner, "Products", ApiServer.page(cards(shown), page, s.pageSize(r), "List"));
    }

    JSONObject brandInfo(JSONObject brand) {
        int id = brand.getIntValue("BrandId");
        return o("BrandId", id, "BrandName", brand.getString("BrandName"), "BrandStory", brand.getString("Story"),
                "Logo", s.img("brand_" + id), "CountryLogo", s.img("country_" + brand.getString("Country")),
                "TargetAction", s.target("20:brand=" + id));
    }

    private Object productIndex(Req r) {
        JSONObject p = product(sku(r));
        String sku = p.getString("ItemCode");
        JSONArray images = new JSONArray();
        for (int n = 1; n <= p.getIntValue("Images"); n++) {
            images.add(o("Path", image(p, n)));
        }
        JSONArray sale = new JSONArray();
        String selected = "";
        if (p.containsKey("SaleProperty")) {
            int propertyId = 0;
            for (String name : p.getJSONObject("SaleProperty").keySet()) {
                JSONArray values = new JSONArray();
                int valueId = 0;
                for (JSONObject variant : products.values()) {
                    if (p.getString("Group").equals(variant.getString("Group"))) {
                        values.add(o("ItemCode", variant.getString("ItemCode"), "IsCurrentProduct", variant == p,
                                "PropertyValueName", variant.getJSONObject("SaleProperty").getString(name), "PropertyValueId", ++valueId));
                    }
                }
                sale.add(o("PropertyId", ++propertyId, "PropertyName", name, "PropertyValues", values));
                selected += (selected.isEmpty() ? "" : " ") + p.getJSONObject("SaleProperty").getString(name);
            }
        }
        JSONArray labels = new JSONArray();
        if (bonded(p)) {
            labels.add(o("LabelType", 1, "LabelName", warehouse(p).getString("Name")));
        }
        if (seckillOf(sku) != null) {
            labels.add(o("LabelType", 2, "LabelName", "秒杀"));
        }
        JSONArray comments = new JSONArray();
        JSONArray given = p.getJSONArray("Comments");
        for (JSONObject c : given == null ? Collections.<JSONObject>emptyList() : given.toJavaList(JSONObject.class)) {
            JSONArray pictures = new JSONArray();
            for (int n = 1; n <= c.getIntValue("Images"); n++) {
                pictures.add(o("Big", s.img("comment_" + sku + "_" + n), "Thumb", s.img("comment_" + sku + "_" + n + "_s")));
            }
            comments.add(o("Comment", o("Text", c.getString("Text"), "Images", pictures),
                    "Member", o("JoinDays", c.getString("JoinDays"), "HeadPortrait", s.img("avatar_" + c.getString("NickName").hashCode()), "NickName", c.getString("NickName"))));
        }
        JSONObject knowledge = p.getJSONObject("Knowledge");
        if (knowledge != null) {
            knowledge = o("ImagePath", s.img("expert_" + sku), "Name", knowledge.getString("Name"), "Title", knowledge.getString("Title"),
                    "ContentTitle", knowledge.getString("ContentTitle"), "Content", knowledge.getString("Content"));
        }
        JSONObject extra = (JSONObject) productDetail(r);
        return o("CurrentItemInfo", card(p), "ImageList", images, "SalePropertys", sale, "SalePtopertys", sale,
                "SelectedSalePropertyName", selected, "ProductLabel", labels, "Knowledge", knowledge,
                "PromotionDescription", o("Description", "全场满" + d.getIntValue("FreeShippingFrom") + "元包邮", "TargetAction", s.target("20:keyword=")),
                "Brand", brandInfo(brand(p)), "HealthTip", extra.get("HealthTip"), "ShowPropertys", extra.get("ShowPtopertys"),
                "ShareUrl", s.url("/h5/detail?sku=" + sku), "DetailDescriptionUrl", extra.get("DetailDescriptionUrl"),
                "FavorInfo", s.accounts.favorInfo(sku, r.customer), "CommentInfo", o("Comments", comments));
    }

    /** Picture-text page, specification, tips and the bundles the product is in. */
    private Object productDetail(Req r) {
        JSONObject p = product(sku(r));
        JSONArray props = new JSONArray();
        JSONObject given = p.getJSONObject("Props");
        for (String name : given.keySet()) {
            props.add(o("PropertyName", name, "PropertyValue", given.getString(name)));
        }
        JSONArray bundles = new JSONArray();
        for (JSONObject bundle : d.getJSONArray("Bundles").toJavaList(JSONObject.class)) {
            if (bundle.getJSONArray("Items").contains(p.getString("ItemCode"))) {
                bundles.add(bundle(bundle));
            }
        }
        return o("DetailDescriptionUrl", s.url("/h5/detail?sku=" + p.getString("ItemCode")), "ShowPtopertys", props,
                "HealthTip", p.getJSONObject("HealthTip"), "RecommendProductList", bundles);
    }

    private JSONObject bundle(JSONObject bundle) {
        JSONArray list = new JSONArray();
        double total = 0;
        double market = 0;
        for (Object sku : bundle.getJSONArray("Items")) {
            JSONObject p = product((String) sku);
            list.add(card(p));
            total += price(p);
            market += p.getDoubleValue("MarketPrice");
        }
        return o("Title", bundle.getString("Title"), "Description", bundle.getString("Description"),
                "TotalPrice", money(total), "TotalMarketPrice", money(market), "ProductList", list);
    }

    /** Bundles with a product of the cart first, then the others. */
    private Object collections(Req r) {
        Set<String> inCart = s.orders.skus(s.orders.cart(r));
        JSONArray first = new JSONArray();
        JSONArray rest = new JSONArray();
        for (JSONObject bundle : d.getJSONArray("Bundles").toJavaList(JSONObject.class)) {
            boolean match = false;
            for (Object sku : bundle.getJSONArray("Items")) {
                match |= inCart.contains(sku);
            }
            (match ? first : rest).add(bundle(bundle));
        }
        first.addAll(rest);
        return first;
    }

    private Object brandIndex(Req r) {
        List<JSONObject> recommended = new ArrayList<>();
        JSONArray focus = new JSONArray();
        for (JSONObject brand : brands.values()) {
            if (brand.getBooleanValue("Recommend")) {
                recommended.add(brandInfo(brand));
                focus.add(o("Path", s.img("brand_banner_" + brand.getIntValue("BrandId")), "ImageUrl", s.img("brand_banner_" + brand.getIntValue("BrandId")),
                        "TargetAction", s.target("20:brand=" + brand.getIntValue("BrandId"))));
            }
        }
        return o("FocusMapList", focus, "RecommendBrand", ApiServer.page(recommended, s.pageIndex(r), s.pageSize(r), "BrandList"));
    }

    /** Brands of a type (0 = all), grouped by the first letter of their Latin name. */
    private Object allBrands(Req r) {
        int type = r.i("TypeId", 0);
        JSONArray filters = new JSONArray();
        for (JSONObject t : d.getJSONArray("BrandTypes").toJavaList(JSONObject.class)) {
            filters.add(o("TypeId", t.getIntValue("TypeId"), "Title", t.getString("Title"), "IsSelect", t.getIntValue("TypeId") == type));
        }
        Map<String, JSONArray> groups = new java.util.TreeMap<>();
        for (JSONObject brand : brands.values()) {
            if (type == 0 || brand.getJSONArray("Types").contains(type)) {
                String letter = brand.getString("EnglishName").substring(0, 1).toUpperCase(Locale.ROOT);
                letter = letter.matches("[A-Z]") ? letter : "#";
                if (!groups.containsKey(letter)) {
                    groups.put(letter, new JSONArray());
                }
                groups.get(letter).add(brandInfo(brand));
            }
        }
        JSONArray brandGroup = new JSONArray();
        for (Map.Entry<String, JSONArray> g : groups.entrySet()) {
            brandGroup.add(o("LetterType", g.getKey(), "BrandList", g.getValue()));
        }
        return o("FilterList", filters, "BrandGroup", brandGroup);
    }

    private JSONArray categoryTree(JSONArray list, int level) {
        JSONArray tree = new JSONArray();
        for (JSONObject c : list.toJavaList(JSONObject.class)) {
            JSONObject node = o("Id", c.getString("Id"), "Title", c.getString("Title"), "Level", level,
                    "ImageUrl", s.img("cat_" + c.getString("Id")), "TargetAction", s.target("20:cat=" + c.getString("Id")));
            if (c.containsKey("Children")) {
                node.put("ChildList", categoryTree(c.getJSONArray("Children"), level + 1));
            }
            tree.add(node);
        }
        return tree;
    }

    /** Health page: banners, the health test (its result when the customer took it), problems and talks. */
    private Object health(Req r) {
        JSONObject h = d.getJSONObject("Health");
        String uid = r.customer != null ? r.customer.id : "";
        JSONObject entrance = h.getJSONObject("Entrance");
        JSONObject result = null;
        if (r.customer != null && r.customer.bmi > 0) {
            JSONObject level = bmiLevel(r.customer.bmi);
            JSONArray levels = new JSONArray();
            for (JSONObject l : h.getJSONArray("BmiLevels").toJavaList(JSONObject.class)) {
                levels.add(o("Title", l.getString("Title"), "IsSelected", l.getString("Title").equals(level.getString("Title"))));
            }
            JSONArray tags = new JSONArray();
            for (Object keyword : level.getJSONArray("Keywords")) {
                tags.add(o("Title", keyword, "TargetAction", s.target("20:keyword=" + keyword)));
            }
            result = o("Bmi", money(r.customer.bmi), "BmiDesc", level.getString("Desc"), "BmiList", levels,
                    "ViewActions", new JSONArray().fluentAdd(o("Title", "查看报告", "TargetAction", s.target("30:/h5/healthreport?uid=" + uid)))
                            .fluentAdd(o("Title", "重新测试", "TargetAction", s.target("30:/h5/healthtest?uid=" + uid))),
                    "RecommendAds", tags);
        }
        return o("FocusMaps", ads(h.getJSONArray("FocusMaps")),
                "Entrance", o("Title", entrance.getString("Title"), "ImageUrl", s.img(entrance.getString("Image")),
                        "TargetAction", s.target("30:/h5/healthtest?uid=" + uid)),
                "Troubles", block(h.getJSONObject("Troubles")), "TalkHealth", block(h.getJSONObject("TalkHealth")), "TestResults", result);
    }

    private JSONObject block(JSONObject b) {
        return o("Title", b.getString("Title"), "TargetAction", s.target(b.getString("Target")), "AdList", ads(b.getJSONArray("AdList")));
    }

    private JSONObject bmiLevel(double bmi) {
        for (JSONObject l : d.getJSONObject("Health").getJSONArray("BmiLevels").toJavaList(JSONObject.class)) {
            if (bmi < l.getDoubleValue("Below")) {
                return l;
            }
        }
        throw new IllegalStateException("BMI levels end below " + bmi);
    }

    // ---- H5 pages ----

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The HTML page at /h5/<name>. */
    String page(String name, Req r) {
        StringBuilder body = new StringBuilder();
        Accounts.Customer c;
        switch (name) {
            case "detail":
                JSONObject p = product(sku(r));
                for (int n = 1; n <= p.getIntValue("Images"); n++) {
                    body.append("<p><img width=\"100%\" src=\"").append(image(p, n)).append("\"></p>");
                }
                body.append("<p>￥").append(money(price(p))).append("</p><ul>");
                for (Map.Entry<String, Object> prop : p.getJSONObject("Props").entrySet()) {
                    body.append("<li>").append(esc(prop.getKey())).append("：").append(esc(String.valueOf(prop.getValue()))).append("</li>");
                }
                return html(p.getString("Name"), body.append("</ul>").toString());
            case "pay":
            case "payresult":
                return html("订单支付", s.orders.payPage(r.p("sonum"), name.equals("pay")));
            case "healthtest":
            case "healthreport":
                c = s.accounts.byId.get(r.p("uid"));
                if (c == null) {
                    return html("健康自测", "<p>请先登录后再进行健康自测。</p>");
                }
                if (name.equals("healthtest") && r.p("height").isEmpty()) {
                    return html("健康自测", "<form action=\"/h5/healthtest\"><input type=\"hidden\" name=\"uid\" value=\"" + esc(c.id) + "\">"
                            + "<p>身高(cm) <input name=\"height\" type=\"number\"></p><p>体重(kg) <input name=\"weight\" type=\"number\"></p>"
                            + "<p><button type=\"submit\">提交</button></p></form>");
                }
                if (name.equals("healthtest")) {
                    double height = Double.parseDouble(r.p("height")) / 100;
                    c.bmi = Double.parseDouble(r.p("weight")) / (height * height);
                }
                if (c.bmi <= 0) {
                    return html("健康报告", "<p>还没有测试结果。</p>");
                }
                JSONObject level = bmiLevel(c.bmi);
                return html("健康报告", "<p>BMI " + money(c.bmi) + "：" + esc(level.getString("Title")) + "</p><p>" + level.getString("Desc") + "</p>");
            case "duiba":
                c = r.customer;
                return html("积分商城", c == null ? "<p>登录后可查看积分。</p>" : "<p>" + esc(c.nick) + "，您的可用积分：" + s.accounts.points(c) + "</p>");
            default:
                JSONObject page = d.getJSONObject("H5Pages").getJSONObject(name);
                if (page == null) {
                    return html("页面不存在", "<p>" + esc(name) + "</p>");
                }
                for (Object line : page.getJSONArray("Body")) {
                    body.append("<p>").append(esc((String) line)).append("</p>");
                }
                return html(page.getString("Title"), body.toString());
        }
    }
}

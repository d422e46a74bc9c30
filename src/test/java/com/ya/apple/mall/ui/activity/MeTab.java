package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ya.apple.mall.R;
import com.ya.apple.mall.Screens;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.stub.server.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The YaApple Me tab as a user reaches it from SplashActivity, logged in through the app's own login screen. */
public final class MeTab {

    public static final String PHONE = "13800138000";

    private MeTab() {
    }

    /** Splash (first use done; a newer version's offer declined) -> Index -> the Me tab. */
    public static IndexActivity open() throws Exception {
        // With first use done, Splash goes to Index rather than the guide.
        CommonUtil.setFirstUser(RuntimeEnvironment.getApplication(), false);
        Activity splash = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // A null result within 5000 ms means Splash is still waiting, which here can only be the
        // upgrade offer.
        Activity next = Screens.next(splash, 5000);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        // isShowing guards against a dialog left over from an earlier screen.
        if (next == null && upgrade != null && upgrade.isShowing()) {
            // the offer of a newer version: later
            upgrade.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            next = Screens.next(splash, 1000);
        }
        // The cast fails the test if neither path reached Index.
        IndexActivity index = (IndexActivity) next;
        index.findViewById(R.id.index_tab_me_rb).performClick();
        Screens.settle(500);
        return index;
    }

    /** QQ on the device: its stand-in then signs in the device's QQ account. */
    public static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    /** WeChat on the device, signed (the WeChat SDK reads its signature when the app registers). */
    public static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }

    /** WeChat grants the sign-in: its answer, sent to the app's WeChat entry as WeChat sends it. */
    public static void weChatGrants(Activity app) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode";
        resp.openId = "WXOPENID1";
        Bundle answer = new Bundle();
        // The response fields are written into the bundle the entry reads.
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target is the app's own package, so the message reaches its WeChat entry.
        args.targetPkgName = app.getPackageName();
        args.bundle = answer;
        MMessageActV2.send(app, args);
    }

    /** Taps the reminders entry while logged out and logs in on the screen it opens, with the code the server sends; the token. */
    public static String login(IndexActivity index) throws Exception {
        // The reminders entry needs login, so a logged-out tap opens the login screen.
        index.findViewById(R.id.user_fytx).performClick();
        Activity login = Screens.next(index, 1000);
        assertEquals(LoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.login_et_username)).setText(PHONE);
        login.findViewById(R.id.login_tv_yzm).performClick();
        Screens.settle(500);
        ((EditText) login.findViewById(R.id.login_et_userword)).setText(ApiServer.smsCode(PHONE));
        login.findViewById(R.id.login_btn).performClick();
        Screens.settle(1000);
        // The token is the one login stored on the device.
        return CommonUtil.getToken(index);
    }

    /** The new-reminder form, added from the empty reminder list that Me's entry opens. */
    static Activity reminderForm(IndexActivity index) throws Exception {
        // With no reminders, the reminder list passes straight on to the empty screen that holds
        // the add button.
        Activity empty = Screens.next(reminders(index), 1000);
        empty.findViewById(R.id.user_mind_add_iv).performClick();
        Activity form = Screens.next(empty, 1000);
        Screens.settle(1000);
        return form;
    }

    /** The bought products the form's product row opens. */
    static Activity purchases(Activity form) throws Exception {
        form.findViewById(R.id.user_remind_add_rl).performClick();
        Activity bought = Screens.next(form, 1000);
        Screens.settle(1000);
        return bought;
    }

    /** The reminder list, opened from Me's entry. */
    public static Activity reminders(IndexActivity index) throws Exception {
        index.findViewById(R.id.user_fytx).performClick();
        Activity list = Screens.next(index, 1000);
        Screens.settle(1500);
        return list;
    }

    /** Hands child's result back to parent, as the system does when child has finished. */
    public static void back(Activity child, Activity parent) {
        // The child's own intent is handed back, so the parent sees the same request it started.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** What the user bought before (items "code:qty|..."), paid by WeChat to the address given first. */
    public static void buy(String token, String items) throws Exception {
        // The address is saved first so the order has one to ship to; Id=0 makes a new address.
        post("Account/EditAddress/", token, "Id=0&Consignee=Li&AreaId=110101&address=Road%201&Moblie=" + PHONE
                + "&Identity=110101199001011234&Default=1");
        post("checkout/createorder/", token, "ItemParams=" + items + "&PaymentCode=105");
    }

    /** A reminder the user saved before, for a bought product: 1 片 at the times "a|b" (once or twice a day). */
    public static void remind(String token, String sku, String content, String times) throws Exception {
        // Each bought row of the given sku yields one saved reminder, under that row's order
        // number. A sku never bought saves none.
        JSONArray bought = post("TakingRemind/OrderItemList/", token, "").getJSONObject("Result").getJSONArray("ItemList");
        for (int i = 0; i < bought.length(); i++) {
            if (bought.getJSONObject(i).getString("ItemCode").equals(sku)) {
                post("TakingRemind/Save/", token, "ItemCode=" + sku + "&SoNumber=" + bought.getJSONObject(i).getString("SoNumber")
                        + "&Content=" + URLEncoder.encode(content, "UTF-8") + "&Dose=1&UnitType=1&FrequencyType=" + times.split("\\|").length + "&Times=" + times);
            }
        }
    }

    /** The user's reminders as the server holds them. */
    public static JSONArray saved(String token) throws Exception {
        return post("takingremind/list/", token, "").getJSONObject("Result").getJSONArray("RemindList");
    }

    /** Picks a company invoice on the invoice screen, the company named in its dialog. */
    static void companyInvoice(Activity receipt, String company) throws Exception {
        receipt.findViewById(R.id.receipt_company_rb).performClick();
        // The latest dialog is the company-name dialog that the radio button just opened.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.receipt_company_et)).setText(company);
        name.findViewById(R.id.receipt_company_confirm_button).performClick();
        Screens.settle(200);
    }

    static JSONObject post(String path, String token, String form) throws Exception {
        return post(path, "Token", token, form);
    }

    /** Sends form to the server with one header (the user's Token, or a guest's CartId); its answer, a success. */
    public static JSONObject post(String path, String header, String value, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty(header, value);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written before getInputStream, which sends the request.
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            // The "\A" delimiter reads the whole body as one token. An empty body throws.
            JSONObject answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // A Code other than 1 fails the test and reports the whole answer.
            assertEquals(answer.toString(), 1, answer.getInt("Code"));
            return answer;
        }
    }
}

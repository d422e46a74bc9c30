/*
 * Parses a semicolon-separated payment result string into status, memo and result fields, each
 * written as key={value}. The constructor splits the string and uses each piece's leading key to
 * pick the field. gatValue cuts out the text between the key's opening brace and the last closing
 * brace. Code defaults to 1 and Msg to an empty string, and these are what getResCode and getMSG
 * return.
 */
package com.ya.apple.mall.models.pojo;

import android.text.TextUtils;

public class AlipayPayResultInfor extends SireBaseInfor {
    public int Code = 1;
    public String Msg = "";
    private String resultStatus;//	结果状态码
    private String memo;//	结果描述
    private String result;//	详细支付结果信息
    public String alipayAbroadUrl;

    public AlipayPayResultInfor(String resultStr) {

        // A null or empty string leaves all three fields null.
        if (!TextUtils.isEmpty(resultStr)) {

            String[] values = resultStr.split(";");

            for (String value : values) {

                if (value.startsWith("resultStatus")) {
                    resultStatus = gatValue(value, "resultStatus");
                }
                if (value.startsWith("result")) {
                    result = gatValue(value, "result");
                }
                if (value.startsWith("memo")) {
                    memo = gatValue(value, "memo");
                }
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    /**
     * Example: for content resultStatus={abc} and key resultStatus, the prefix resultStatus={ is
     * 14 characters long and the last brace is at index 17, so substring(14, 17) gives abc.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }
}

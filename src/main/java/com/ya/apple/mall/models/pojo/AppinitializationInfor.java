/*
 * Model of the app start-up response: a token, hotline, store audit flag, launch ad, search words,
 * upgrade details, cart summary, index tabs and a table of web page strings. Every nested class
 * implements Serializable and has its own fixed serialVersionUID, so the whole tree can be written
 * out and read back. cacheData starts false and nothing in this class changes it.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.global.TargetAction;

import java.io.Serializable;
import java.util.List;

public class AppinitializationInfor extends SireBaseInfor implements
        Serializable {

    /**
     * A fixed ID keeps serialized copies readable after class edits that stay compatible; changing
     * the value makes copies written earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1131156213372010878L;

    public int Code;
    public String Msg;
    public ResultEntity Result;
    public boolean cacheData = false;

    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }

    /**
     * Declared at the outer level rather than inside ResultEntity, yet used by ResultEntity's
     * PopularWords field; CartEntity and TotalEntity are placed the same way.
     */
    public static class PopularWordsEntity implements Serializable {

        private static final long serialVersionUID = 8913680863949289740L;

        public String Default;
        public List<String> Hot;
    }

    public static class CartEntity implements Serializable {

        private static final long serialVersionUID = -7416605292822829299L;
        public String CartId;
        public TotalEntity Total;
    }

    /**
     * Amount is a string while Qty is an int, so any arithmetic on the total needs a parse first.
     */
    public static class TotalEntity implements Serializable {

        private static final long serialVersionUID = -3556926707985226291L;

        public int Qty;
        public String Amount;
    }


    public static class ResultEntity implements Serializable {

        private static final long serialVersionUID = -1804537945868807251L;
        public String Token;
        public String Hotline;
        public AppStoreEntity AppStore;
        public AdEntity Ad;
        public PopularWordsEntity PopularWords;
        public UpgradeInfoEntity UpgradeInfo;
        public CartEntity Cart;
        public List<TabsEntity> IndexTabs;
        public H5UrlsEntity H5Urls;

        public static class AppStoreEntity implements Serializable {

            private static final long serialVersionUID = -2953260855450727240L;

            public boolean IsAudit;
        }

        public static class AdEntity implements Serializable {

            private static final long serialVersionUID = 5711363000913685637L;

            public String Path;
            public int Countdown;
            public TargetAction TargetAction;
        }

        /**
         * HasNewVersion and IsEnforce are separate flags; the other fields give the new version
         * string, the package address and the description text.
         */
        public static class UpgradeInfoEntity implements Serializable {

            private static final long serialVersionUID = 4490261740566511335L;

            public boolean HasNewVersion;
            public String NewAppVersionNum;
            public boolean IsEnforce;
            public String PackageUrl;
            public String Description;
        }

        public static class TabsEntity implements Serializable {

            private static final long serialVersionUID = -3822505000045302968L;

            public String TabId;
            public String TabName;
        }

        public static class H5UrlsEntity implements Serializable {

            private static final long serialVersionUID = 3181953187489397441L;

            public String H5_Help;
            public String H5_Haiwai;
            public String H5_Health;
            public String H5_Baozhang;
            public String H5_About;
            public String H5_Chat;
            public String H5_Baike;
            public String H5_Duiba;
            public String App_Index;
        }
    }
}

/*
 * Describes the status envelope and nested payload of one product's detail reply as plain public
 * fields. The only code is two accessors. Code and Msg are exposed through getResCode and getMSG,
 * which override SireBaseInfor, while ExceptionMsg is held but neither accessor returns it. Result
 * nests brand data, the current item's prices, stock and promotions, a health tip, favorites,
 * selectable sale properties with per-value item codes, image paths, display properties and
 * comments with their authors.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.global.TargetAction;

import java.util.List;

public class ProductDetaiInfor extends SireBaseInfor {

    public int Code;
    public String ExceptionMsg;
    public String Msg;
    /**
     * Result is the only link from the envelope to the payload, and every nested class is reached
     * through it. Nothing in this class fills it in, so it stays null until assigned.
     */
    public ResultEntity Result;

    public static class ResultEntity {
        public String ShareUrl;
        public String DetailDescriptionUrl;
        public String SelectedSalePropertyName;

        public BrandEntity Brand;

        public CurrentItemInfoEntity CurrentItemInfo;

        public HealthTipEntity HealthTip;

        public FavorInfoEntity FavorInfo;

        public List<SalePropertysEntity> SalePropertys;

        public List<ImageListEntity> ImageList;

        public List<ShowPropertysEntity> ShowPropertys;

        public CommentInfoEntity CommentInfo;

        public static class BrandEntity {

            public String BrandName;
            public String BrandStory;
            public String CountryLogo;
            public String Logo;
            public TargetAction TargetAction;
            public int BrandId;
        }

        public static class CurrentItemInfoEntity {

            public String Prompt;
            public boolean IsAppChannel;
            public int ChannelPriceCountdown;

            public TariffInfoEntity TariffInfo;
            public String BrandName;
            public int BrandId;
            public String BrandLogoPath;
            public String BrandCountryLogo;
            public String BrandEnglishName;
            public String Name;
            public String ItemCode;
            /**
             * MarketPrice and Price are text while Discount is a double, so comparing or adding
             * prices needs them parsed first.
             */
            public String MarketPrice;
            public String Price;
            public boolean IsCludePromotion;
            public double Discount;
            public boolean IsSeckill;
            public String ChannelPriceDescription;
            /**
             * ProductType and PublishStatus are numeric codes whose meanings are not defined in
             * this class.
             */
            public int ProductType;
            public boolean InStock;
            public int MaxBuyStock;

            public String WarehouseFormat;
            public int Stock;
            public int PublishStatus;

            public String BrandCountryName;
            public String ResourceName;
            public List<PromotionDescListEntity> PromotionDescList;

            public static class TariffInfoEntity {

                public boolean IsShow;
                public String Desc;
                public String Content;
            }

            public static class PromotionDescListEntity {
                public String Description;
                public TargetAction TargetAction;
                public String PromotionTypeDesc;
                public int PromotionType;
            }
        }

        public static class HealthTipEntity {

            public String PropertyName;
            public String PropertyValue;
        }

        public static class FavorInfoEntity {

            /**
             * Count is stored apart from Favors, and nothing in this class ties it to the list
             * size.
             */
            public int Count;
            /**
             * MyEntity and FavorsEntity declare the same three fields but are separate types, so
             * one cannot be assigned to the other. IsFavor is an int, not a boolean.
             */
            public MyEntity My;
            public List<FavorsEntity> Favors;

            public static class MyEntity {

                public String HeadPortrait;
                public String CId;
                public int IsFavor;
            }

            public static class FavorsEntity {
                public String HeadPortrait;
                public String CId;
                public int IsFavor;
            }
        }

        public static class SalePropertysEntity {

            public int PropertyId;
            public String PropertyName;

            /**
             * Each value in PropertyValues carries its own ItemCode and an IsCurrentProduct flag,
             * so every choice is tied to an item code.
             */
            public List<PropertyValuesEntity> PropertyValues;

            public static class PropertyValuesEntity {

                public String ItemCode;
                public boolean IsCurrentProduct;
                public String PropertyValueName;
                public int PropertyValueId;
            }
        }

        public static class ImageListEntity {

            public String Path;
        }

        public static class ShowPropertysEntity {

            public String PropertyName;
            public String PropertyValue;
        }

        public static class CommentInfoEntity {

            public List<CommentsEntity> Comments;

            public static class CommentsEntity {

                public CommentEntity Comment;

                public MemberEntity Member;

                public static class CommentEntity {

                    public String Text;
                    public List<ImagesEntity> Images;

                    public static class ImagesEntity {

                        /**
                         * Each comment image is given as two path strings, Big and Thumb.
                         */
                        public String Big;
                        public String Thumb;
                    }
                }

                public static class MemberEntity {

                    public String JoinDays;
                    public String HeadPortrait;
                    public String NickName;
                }
            }
        }
    }

    /**
     * Returns the raw Code field as the status, with no mapping.
     */
    @Override
    public int getResCode() {
        return Code;
    }

    @Override
    public String getMSG() {
        return Msg;
    }
}

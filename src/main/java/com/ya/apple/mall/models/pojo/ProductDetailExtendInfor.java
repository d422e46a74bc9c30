/*
 * Carries the extended product-detail reply: a status envelope around a Result with a description
 * URL, displayed properties, a health tip and groups of recommended products. The nested entities
 * implement Android's Parcelable, so they can travel in an Intent or Bundle and be rebuilt on the
 * other side. Each one writes its fields in writeToParcel and reads them back, in exactly the same
 * order, in a protected Parcel constructor. Each also exposes a static CREATOR that Android calls
 * to rebuild single objects and arrays.
 */
package com.ya.apple.mall.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailExtendInfor extends SireBaseInfor {

    public int Code;
    public String ExceptionMsg;
    public String Msg;
    public ResultEntity Result;

    /**
     * ResultEntity itself is not Parcelable, so only its lists and HealthTip can pass through a
     * Parcel, not the whole Result.
     */
    public static class ResultEntity {

        public String DetailDescriptionUrl;

        /**
         * The lists are declared as ArrayList, the type Bundle.putParcelableArrayList takes.
         */
        public ArrayList<ShowPtopertysEntity> ShowPtopertys;
        public HealthTipEntity HealthTip;


        public ArrayList<RecommendProductListEntity> RecommendProductList;
    }

    public static class HealthTipEntity implements Parcelable {

        public String PropertyName;
        public String PropertyValue;

        /**
         * Zero means the parcel holds no file descriptors, and each entity in this class returns
         * it.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.PropertyName);
            dest.writeString(this.PropertyValue);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg one, so this empty
         * constructor keeps plain new HealthTipEntity() working.
         */
        public HealthTipEntity() {
        }

        protected HealthTipEntity(Parcel in) {
            this.PropertyName = in.readString();
            this.PropertyValue = in.readString();
        }

        /**
         * Android looks up the static field named CREATOR to rebuild instances. createFromParcel
         * delegates to the Parcel constructor, and newArray only allocates an array of nulls.
         */
        public static final Parcelable.Creator<HealthTipEntity> CREATOR = new Parcelable.Creator<HealthTipEntity>() {
            @Override
            public HealthTipEntity createFromParcel(Parcel source) {
                return new HealthTipEntity(source);
            }

            @Override
            public HealthTipEntity[] newArray(int size) {
                return new HealthTipEntity[size];
            }
        };
    }


    /**
     * Has the same two-string parcel layout as HealthTipEntity but is a separate class, so a
     * change to one's order does not carry over to the other.
     */
    public static class ShowPtopertysEntity implements Parcelable {
        public String PropertyName;
        public String PropertyValue;



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.PropertyName);
            dest.writeString(this.PropertyValue);
        }

        public ShowPtopertysEntity() {
        }

        protected ShowPtopertysEntity(Parcel in) {
            this.PropertyName = in.readString();
            this.PropertyValue = in.readString();
        }

        public static final Parcelable.Creator<ShowPtopertysEntity> CREATOR = new Parcelable.Creator<ShowPtopertysEntity>() {
            @Override
            public ShowPtopertysEntity createFromParcel(Parcel source) {
                return new ShowPtopertysEntity(source);
            }

            @Override
            public ShowPtopertysEntity[] newArray(int size) {
                return new ShowPtopertysEntity[size];
            }
        };
    }


    /**
     * Holds one recommendation group. TotalPrice and TotalMarketPrice are doubles here, while
     * RecommandCollectionInfor stores the same names as strings.
     */
    public static class RecommendProductListEntity implements Parcelable {

        public String Title;

        public String Description;

        public double TotalPrice;

        public double TotalMarketPrice;

        public List<ProductListEntity> ProductList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Title);
            dest.writeString(this.Description);
            dest.writeDouble(this.TotalPrice);
            dest.writeDouble(this.TotalMarketPrice);
            // The nested items go out with writeTypedList, which calls each item's writeToParcel.
            // They come back through createTypedArrayList with ProductListEntity.CREATOR, and a
            // null list round-trips as null.
            dest.writeTypedList(this.ProductList);
        }

        public RecommendProductListEntity() {
        }

        protected RecommendProductListEntity(Parcel in) {
            this.Title = in.readString();
            this.Description = in.readString();
            this.TotalPrice = in.readDouble();
            this.TotalMarketPrice = in.readDouble();
            this.ProductList = in.createTypedArrayList(ProductListEntity.CREATOR);
        }

        public static final Parcelable.Creator<RecommendProductListEntity> CREATOR = new Parcelable.Creator<RecommendProductListEntity>() {
            @Override
            public RecommendProductListEntity createFromParcel(Parcel source) {
                return new RecommendProductListEntity(source);
            }

            @Override
            public RecommendProductListEntity[] newArray(int size) {
                return new RecommendProductListEntity[size];
            }
        };
    }

    /**
     * Describes one product inside a recommendation group. It is the element type
     * RecommendProductListEntity parcels, so its write and read order must stay in step for the
     * whole list to decode.
     */
    public static class ProductListEntity implements Parcelable {

        public String ItemCode;

        public String Name;

        public boolean IsCludePromotion;

        public String MarketPrice;

        public String Price;

        public double PromotionPrice;

        public int PublishStatus;
        /**
         * Discount is a float here and is written with writeFloat, whereas the other reply classes
         * hold it as a double.
         */
        public float Discount;

        public String ResourceName;
        /**
         * 详细规格
         */
        public String DetailSpecification;
        /**
         * 品牌名称
         */
        public String BrandName;

        public String BrandCountryName;
        /**
         * Qty starts at 1 and is not written to the parcel. An instance rebuilt from a Parcel
         * therefore has Qty 1 even if the sender held, for example, 3.
         */
        public int Qty=1;

        public int BrandId;
        public String BrandLogoPath;
        public String BrandCountryLogo;
        public String BrandEnglishName;
        /**
         * 商品类型名称
         */
        public String ItemCategoryName;

        public boolean InStock;

        public int Stock;

        public boolean IsSeckill;
        /**
         * 秒杀广告标题
         */
        public  String SeckillPromotionDescription;

        public int SeckillCountdown;

        /**
         * 是否是渠道商品
         */
        public boolean IsAppChannel;

        public int ProductType;

        public boolean IsCanAddCar;
        /**
         * 最大可购买数量
         */
        public int MaxBuyStock;

        public ProductListEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ItemCode);
            dest.writeString(this.Name);
            // Booleans go out as one byte, 1 for true and 0 for false, and the constructor turns
            // any nonzero byte back into true.
            dest.writeByte(this.IsCludePromotion ? (byte) 1 : (byte) 0);
            dest.writeString(this.MarketPrice);
            dest.writeString(this.Price);
            dest.writeDouble(this.PromotionPrice);
            dest.writeInt(this.PublishStatus);
            dest.writeFloat(this.Discount);
            dest.writeString(this.ResourceName);
            dest.writeString(this.DetailSpecification);
            dest.writeString(this.BrandName);
            dest.writeString(this.BrandCountryName);
            dest.writeInt(this.BrandId);
            dest.writeString(this.BrandLogoPath);
            dest.writeString(this.BrandCountryLogo);
            dest.writeString(this.BrandEnglishName);
            dest.writeString(this.ItemCategoryName);
            dest.writeByte(this.InStock ? (byte) 1 : (byte) 0);
            dest.writeInt(this.Stock);
            dest.writeByte(this.IsSeckill ? (byte) 1 : (byte) 0);
            dest.writeInt(this.SeckillCountdown);
            dest.writeByte(this.IsAppChannel ? (byte) 1 : (byte) 0);
            dest.writeInt(this.ProductType);
            dest.writeByte(this.IsCanAddCar ? (byte) 1 : (byte) 0);
            dest.writeInt(this.MaxBuyStock);
            // SeckillPromotionDescription is written last, after MaxBuyStock, and the constructor
            // reads it last too. A new field must be added at the same position in both methods.
            dest.writeString(this.SeckillPromotionDescription);
        }

        /**
         * Reads fields in the same order writeToParcel wrote them. Parcel stores values without
         * names, so one missed or reordered read, such as reading Price before MarketPrice, shifts
         * every later value into the wrong field.
         */
        protected ProductListEntity(Parcel in) {
            this.ItemCode = in.readString();
            this.Name = in.readString();
            this.IsCludePromotion = in.readByte() != 0;
            this.MarketPrice = in.readString();
            this.Price = in.readString();
            this.PromotionPrice = in.readDouble();
            this.PublishStatus = in.readInt();
            this.Discount = in.readFloat();
            this.ResourceName = in.readString();
            this.DetailSpecification = in.readString();
            this.BrandName = in.readString();
            this.BrandCountryName = in.readString();
            this.BrandId = in.readInt();
            this.BrandLogoPath = in.readString();
            this.BrandCountryLogo = in.readString();
            this.BrandEnglishName = in.readString();
            this.ItemCategoryName = in.readString();
            this.InStock = in.readByte() != 0;
            this.Stock = in.readInt();
            this.IsSeckill = in.readByte() != 0;
            this.SeckillCountdown = in.readInt();
            this.IsAppChannel = in.readByte() != 0;
            this.ProductType = in.readInt();
            this.IsCanAddCar = in.readByte() != 0;
            this.MaxBuyStock = in.readInt();
            this.SeckillPromotionDescription= in.readString();
        }

        /**
         * Creator is used unqualified because, as a class implementing Parcelable, this class
         * inherits the nested Parcelable.Creator type.
         */
        public static final Creator<ProductListEntity> CREATOR = new Creator<ProductListEntity>() {
            @Override
            public ProductListEntity createFromParcel(Parcel source) {
                return new ProductListEntity(source);
            }

            @Override
            public ProductListEntity[] newArray(int size) {
                return new ProductListEntity[size];
            }
        };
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

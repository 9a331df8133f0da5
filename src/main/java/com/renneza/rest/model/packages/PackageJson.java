/*
 * Gson model of a package's full detail: price and stock numbers, display strings, and nested
 * lists of rolling images, banners, info rows, plays, related packages, components, options and
 * content resources, plus coupon and share data. Fields without SerializedName map by their own
 * snake_case names, so renaming one changes the JSON key it reads.
 */
package com.renneza.rest.model.packages;

import com.google.gson.annotations.SerializedName;

import com.renneza.rest.model.PlayData;

import app.language.ShareDataJson;

import java.util.List;

public class PackageJson {
    public int id;
    public String title;
    public String description;
    public String content;
    public String display_sales_price;
    public String display_original_price;
    public String image_url;
    public String square_image_url;

    public String url;
    public String share_url;

    public String ages;
    public String display_discount_rate;
    public String display_expected_arrival_date;
    /**
     * Gson decodes this through the SerializedName values in PackageStatus, in_stock and
     * out_of_stock.
     */
    public PackageStatus status;
    public String category_name;
    public int price;
    @SerializedName("subtotal_price")
    public int subtotalPrice;
    @SerializedName("inventory_count")
    public int inventoryCount;

    @SerializedName("deadline_hour_desc")
    public String deadlineDesc;
    @SerializedName("free_shipping_message")
    public String freeShippingMessage;
    @SerializedName("expected_delivery_start_date")
    public String expectedDeliveryStartDate;
    public List<RollingImage> rolling_images;
    @SerializedName("banners")

    public List<Banners.Item> banners;
    @SerializedName("infos")

    public List<PackageInfo> infos;

    @SerializedName("plays")

    public List<PlayData> plays;

    public List<PackageItem> related_packages;

    @SerializedName("components")
    public List<PackageComponent> components;
    @SerializedName("options")
    public List<PackageOption> options;
    @SerializedName("coupon")
    public CouponJson coupon;
    @SerializedName("share")
    public ShareDataJson shares;
    /**
     * Reads as false when the key is absent.
     */
    public boolean in_wishlist;
    public List<ContentResources> content_resources;
}

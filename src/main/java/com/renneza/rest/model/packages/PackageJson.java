package com.renneza.rest.model.packages;

import Z5.c_2;

import com.renneza.rest.model.PlayData;

import app.language.ShareDataJson;

import java.util.List;

/**
 * Full package detail. Most fields keep snake_case names. The camelCase ones carry an annotation
 * naming a snake_case key.
 */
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
    public PackageStatus status;
    public String category_name;
    /**
     * The price fields are ints, while the display_* fields hold preformatted text.
     */
    public int price;
    @c_2("subtotal_price")
    public int subtotalPrice;
    @c_2("inventory_count")
    public int inventoryCount;

    @Z5.c_2("deadline_hour_desc")
    public String deadlineDesc;
    @c_2("free_shipping_message")
    public String freeShippingMessage;
    @c_2("expected_delivery_start_date")
    public String expectedDeliveryStartDate;
    public List<RollingImage> rolling_images;
    @c_2("banners")

    public List<Banners.Item> banners;
    @c_2("infos")

    public List<PackageInfo> infos;

    @c_2("plays")

    public List<PlayData> plays;

    public List<PackageItem> related_packages;

    @c_2("components")
    public List<PackageComponent> components;
    @c_2("options")
    public List<PackageOption> options;
    @c_2("coupon")
    public CouponJson coupon;
    @c_2("share")
    public ShareDataJson shares;
    /**
     * False unless set.
     */
    public boolean in_wishlist;
    public List<ContentResources> content_resources;
}

/*
 * Moshi-mapped summary of one package as shown in lists, with value-based equality. Each field
 * takes the JSON key in its @Json annotation, and every Java name equals that key, so a parser
 * that maps by field name reads the same keys. equals and hashCode both cover all sixteen fields,
 * so two items decoded from identical JSON compare equal and hash alike.
 */
package com.renneza.rest.model.packages;

import com.squareup.moshi.Json;

import java.util.Objects;

public class PackageItem {
    @Json(name = "id")
    public int id;

    @Json(name = "title")
    public String title;

    @Json(name = "display_discount_rate")
    public String display_discount_rate;

    @Json(name = "description")
    public String description;
    @Json(name = "image_url")
    public String image_url;
    @Json(name = "square_image_url")
    public String square_image_url;

    @Json(name = "url")
    public String url;
    @Json(name = "share_url")
    public String share_url;

    @Json(name = "original_price")
    public String original_price;

    @Json(name = "display_expected_arrival_date")
    public String display_expected_arrival_date;

    @Json(name = "sales_price")
    public String sales_price;

    /**
     * The three label flags stay false when the JSON has no such key, because that is the boolean
     * field default.
     */
    @Json(name = "show_new_label")
    public boolean show_new_label;

    @Json(name = "show_best_label")
    public boolean show_best_label;

    @Json(name = "ages")
    public String ages;

    @Json(name = "status")
    public PackageStatus status;

    @Json(name = "show_on_sale_label")
    public boolean show_on_sale_label;

    /**
     * Returns true for the same object; otherwise it requires the exact same runtime class, so a
     * subclass instance never equals a PackageItem. Primitives and status compare with ==, and
     * strings compare with Objects.equals, where two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PackageItem that = (PackageItem) o;
        return id == that.id && show_new_label == that.show_new_label && show_best_label == that.show_best_label && show_on_sale_label == that.show_on_sale_label && Objects.equals(title, that.title) && Objects.equals(description, that.description) && Objects.equals(image_url, that.image_url) && Objects.equals(square_image_url, that.square_image_url) && Objects.equals(url, that.url) && Objects.equals(share_url, that.share_url) && Objects.equals(original_price, that.original_price) && status == that.status && Objects.equals(display_expected_arrival_date, that.display_expected_arrival_date) && Objects.equals(sales_price, that.sales_price) && Objects.equals(display_discount_rate, that.display_discount_rate) && Objects.equals(ages, that.ages);
    }

    /**
     * The hash must use no field that equals ignores, or equal items could hash differently.
     * Status contributes the enum's identity hash, so hash values can differ between processes
     * while staying consistent within one.
     */
    @Override
    public int hashCode() {
        // Starts from id; for each further field it multiplies by 31 and adds that field's hash,
        // using 0 for null and 1 or 0 for a flag. Example: id 5 with every string and status null
        // and all flags false gives 5 times 31 to the fifteenth power, wrapped to int.
        int result = id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + (square_image_url != null ? square_image_url.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (share_url != null ? share_url.hashCode() : 0);
        result = 31 * result + (original_price != null ? original_price.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (display_expected_arrival_date != null ? display_expected_arrival_date.hashCode() : 0);
        result = 31 * result + (sales_price != null ? sales_price.hashCode() : 0);
        result = 31 * result + (display_discount_rate != null ? display_discount_rate.hashCode() : 0);
        result = 31 * result + (ages != null ? ages.hashCode() : 0);
        result = 31 * result + (show_new_label ? 1 : 0);
        result = 31 * result + (show_best_label ? 1 : 0);
        result = 31 * result + (show_on_sale_label ? 1 : 0);
        return result;
    }
}

// Stand-in for the Branch SDK's ContentMetadata in this project: holds the values set in fields;
// no network.
package io.branch.referral.util;

/**
 * Each setter stores its arguments unchanged, with no checks, and returns the same object so that
 * calls can chain; unset text and enum fields stay null, while latitude, longitude and quantity
 * stay 0.
 */
public class ContentMetadata {
    public enum CONDITION {
        EXCELLENT
    }

    public String addressStreet;
    public String addressCity;
    public String addressRegion;
    public String addressCountry;
    public String addressPostalCode;
    public String sku;
    public String productName;
    public double latitude;
    public double longitude;
    public String productBrand;
    public ProductCategory productCategory;
    public CONDITION productCondition;
    public String productVariant;
    public double quantity;
    public BranchContentSchema contentSchema;

    public ContentMetadata setAddress(String street, String city, String region, String country,
                                      String postalCode) {
        addressStreet = street;
        addressCity = city;
        addressRegion = region;
        addressCountry = country;
        addressPostalCode = postalCode;
        return this;
    }

    public ContentMetadata setSku(String sku) {
        this.sku = sku;
        return this;
    }

    public ContentMetadata setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public ContentMetadata setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        return this;
    }

    public ContentMetadata setProductBrand(String productBrand) {
        this.productBrand = productBrand;
        return this;
    }

    public ContentMetadata setProductCategory(ProductCategory productCategory) {
        this.productCategory = productCategory;
        return this;
    }

    public ContentMetadata setProductCondition(CONDITION productCondition) {
        this.productCondition = productCondition;
        return this;
    }

    public ContentMetadata setProductVariant(String productVariant) {
        this.productVariant = productVariant;
        return this;
    }

    public ContentMetadata setQuantity(double quantity) {
        this.quantity = quantity;
        return this;
    }

    public ContentMetadata setContentSchema(BranchContentSchema contentSchema) {
        this.contentSchema = contentSchema;
        return this;
    }
}

// Stand-in for the Branch SDK's product categories in this project: only the one the app sets.
package io.branch.referral.util;

public enum ProductCategory {
    APPAREL_AND_ACCESSORIES
}

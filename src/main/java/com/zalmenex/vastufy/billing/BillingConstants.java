/*
 * Holds the four profile-pack product ids and hands them out as one list, plus other string
 * constants.
 */
package com.zalmenex.vastufy.billing;

import java.util.Arrays;
import java.util.List;

public final class BillingConstants {

    public static final String SINGLEPROFILEPACK = "com.zalmenex.vastufy.android.onepack";
    public static final String THREEPROFILEPACK = "com.zalmenex.vastufy.android.threepack";
    public static final String SIXPROFILEPACK = "com.zalmenex.vastufy.android.sixpack";
    public static final String UNLIMITEDPROFILEPACK = "com.zalmenex.vastufy.android.unlimited";

    // IN APP PURCHASE SKU LIST
    private static final String[] IN_APP_SKUS = {SINGLEPROFILEPACK, THREEPROFILEPACK, SIXPROFILEPACK, UNLIMITEDPROFILEPACK};

    public static final String SKU_SUBS_MONTHLY = "";
    public static final String SKU_SUBS_YEARLY = "";
    public static final String SignificancePack = "1002";


    // The package type is ignored; the in-app SKU list is always returned.
    public static List<String> getSkuList(String packegeType) {

      // Arrays.asList returns a fixed-size view of the private array, so callers cannot add or
      // remove entries, and set would change it for later callers.
      return  Arrays.asList(IN_APP_SKUS);


    }
}

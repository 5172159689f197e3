/*
 * Records which of four profile packs are owned in a private SharedPreferences file, stored as one
 * boolean per product id. It also builds Bundles that list product ids under the "ITEM_ID_LIST"
 * key. setAll marks the ids it is given as true, and clearAll sets all four pack flags to false,
 * so calling clearAll before setAll replaces the stored record with the new list. A yearly
 * free-trial flag is kept in the same file.
 */
package com.zalmenex.vastufy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zalmenex.vastufy.App;

import java.util.ArrayList;
import java.util.List;

public class Pricing {
    public static final String SingleProfilePack = "com.zalmenex.vastufy.android.onepack";
    public static final String ThreeProfilePack = "com.zalmenex.vastufy.android.threepack";
    public static final String SixProfilePack = "com.zalmenex.vastufy.android.sixpack";
    public static final String UnlimitedProfilePack = "com.zalmenex.vastufy.android.unlimited";
    public static final String SignificancePack = "1002";

    /**
     * Opened once when the class loads, so App's context must already be available the first time
     * Pricing is touched.
     */
    private static SharedPreferences preferences = App.Companion.getAppContext().getSharedPreferences("Align27Pricing", Context.MODE_PRIVATE);

    /**
     * Uses the same key as getBudleWithSkuList, but the list it stores is empty.
     */
    public static Bundle getSubBudleWithSkuList() {
        ArrayList<String> skuList = new ArrayList<>();

        Bundle query_skus = new Bundle();
        query_skus.putStringArrayList("ITEM_ID_LIST", skuList);
        return query_skus;
    }

    public static Bundle getBudleWithSkuList() {
        ArrayList<String> skuList = new ArrayList<String>();
        skuList.add(SingleProfilePack);
        skuList.add(ThreeProfilePack);
        skuList.add(SixProfilePack);
        skuList.add(UnlimitedProfilePack);

        Bundle query_skus = new Bundle();
        query_skus.putStringArrayList("ITEM_ID_LIST", skuList);
        return query_skus;
    }

    /**
     * Returns false when the flag has never been written.
     */
    public static boolean getYearlyFreeTrial() {
        return preferences.getBoolean("YearlyFreeTrial", false);
    }

    public static void setYearlyFreeTrial(boolean value) {
        preferences.edit().putBoolean("YearlyFreeTrial", value).apply();
    }

    /**
     * Ids other than the four pack constants match no case and are ignored, and a repeated id just
     * writes true again; each apply saves asynchronously.
     */
    public static void setAll(List<String> skuList) {
        for (String sku : skuList) {
            switch (sku) {
                case SingleProfilePack:
                    preferences.edit().putBoolean(SingleProfilePack, true).apply();
                    break;
                case ThreeProfilePack:
                    preferences.edit().putBoolean(Pricing.ThreeProfilePack, true).apply();
                    break;
                case SixProfilePack:
                    preferences.edit().putBoolean(Pricing.SixProfilePack, true).apply();
                    break;
                case UnlimitedProfilePack:
                    preferences.edit().putBoolean(Pricing.UnlimitedProfilePack, true).apply();
                    break;
            }
        }
    }

    /**
     * Writes false for each pack key rather than removing it, and leaves the free-trial flag
     * unchanged.
     */
    public static void clearAll() {
        preferences.edit().putBoolean(SingleProfilePack, false).apply();
        preferences.edit().putBoolean(Pricing.ThreeProfilePack, false).apply();
        preferences.edit().putBoolean(Pricing.SixProfilePack, false).apply();
        preferences.edit().putBoolean(Pricing.UnlimitedProfilePack, false).apply();
    }
}

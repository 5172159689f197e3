// Stand-in for the Branch SDK's content schema names in this project: only the one the app sets.
package io.branch.referral.util;

public enum BranchContentSchema {
    COMMERCE_PRODUCT
}

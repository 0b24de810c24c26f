/*
 * Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which Maven Central does not serve.
 * Only the members this app's callers use.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * Gives the banner a new {@link Holder} for each page it builds.
 */
public interface CBViewHolderCreator<VH> {

    VH createHolder();
}

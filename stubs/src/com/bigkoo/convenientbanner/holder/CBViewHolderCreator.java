// Stand-in for ConvenientBanner 2.x (com.bigkoo:convenientbanner), which no registry serves here.
package com.bigkoo.convenientbanner.holder;

/** Makes a new {@link Holder} for each banner page. */
public interface CBViewHolderCreator<H> {

    H createHolder();
}

/*
 * Bundles four results in one object so a caller can pass them on together: the stores, the
 * regions, the shared cart model and its totals. Each part is set on its own and stays null until
 * its setter runs, so readers check each getter's result.
 */
package app.zalletix.a15921.model.javabean.scan;

import app.zalletix.a15921.model.javabean.shoppingCart.NewShoppingCartBean;

/**
 * What the scan-to-buy page shows, gathered from several calls: stores, regions, the cart and its totals.
 */
public class ScanBuyZipBean {
    private ShopListBean shopListBean;
    private RegionListBean regionListBean;
    /**
     * Reuses the cart model from the shoppingCart package, not the scan cart row type
     * ScanBuyCartListBean.
     */
    private NewShoppingCartBean shoppingCartBean;
    private StatisticsBean statisticsBean;

    public ShopListBean getShopListBean() {
        return shopListBean;
    }

    public void setShopListBean(ShopListBean shopListBean) {
        this.shopListBean = shopListBean;
    }

    public RegionListBean getRegionListBean() {
        return regionListBean;
    }

    public void setRegionListBean(RegionListBean regionListBean) {
        this.regionListBean = regionListBean;
    }

    public NewShoppingCartBean getShoppingCartBean() {
        return shoppingCartBean;
    }

    public void setShoppingCartBean(NewShoppingCartBean shoppingCartBean) {
        this.shoppingCartBean = shoppingCartBean;
    }

    public StatisticsBean getStatisticsBean() {
        return statisticsBean;
    }

    public void setStatisticsBean(StatisticsBean statisticsBean) {
        this.statisticsBean = statisticsBean;
    }
}

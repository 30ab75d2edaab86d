package app.zalletix.a15921.view.productList;

import java.io.Serializable;

/**
 * The message that rides on the broadcast ACTION_REFRESH_GOODS_THREE, which asks a category level's goods
 * list to refresh.
 */
public class GoodsMessageEvent implements Serializable {
}

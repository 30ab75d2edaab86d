package app.zalletix.a15921.view.homepage.customadapter.presenter;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.model.javabean.customizedView.InfoBean;
import app.zalletix.a15921.model.javabean.customizedView.OnceCardBean;
import app.zalletix.a15921.model.javabean.customizedView.PromotionpBean;
import app.zalletix.a15921.model.javabean.customizedView.SpaceItemBean;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.javabean.guiderTalking.RecommDynamicItemBean;
import app.zalletix.a15921.model.javabean.homepage.BannarAd;
import app.zalletix.a15921.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.a15921.model.javabean.homepage.HomeServiceModulesBean;
import app.zalletix.a15921.model.javabean.homepage.QuickIconBean;
import app.zalletix.a15921.model.javabean.liveShow.LiveShowBean;
import app.zalletix.a15921.model.javabean.video.VideoModularItemBean;
import app.zalletix.a15921.view.homepage.customadapter.CustomModularType;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;

import com.sylarix.androidframe.utils.json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the modules of a template page (the server's JSON list "homeDataList") into the page's rows and hands
 * them to the page ({@link CustomDataCallback}).
 * <p>
 * Each module carries its type on the server (modularType), its style (modularStyle), its size (modularWidth,
 * modularHeight) and its data. The row type that picks its view is:
 * <ul>
 * <li>ads (0): {@link CustomModularType#SINGLE_IMAGE} + style (single picture, banner, two or three pictures,
 * small ads, four pictures, picture carousel, top-bottom, left-right, four small pictures);</li>
 * <li>goods (1): style 0 (an ad with goods) and 3 {@link CustomModularType#HORIZONTAL_VIEW}, 5
 * {@link CustomModularType#SINGLE_GOODS_CAROUSEL}, 6 {@link CustomModularType#GRID_VIEW};</li>
 * <li>promotions (3): {@link CustomModularType#PROMOTION_LEFT_SLIDE} + style;</li>
 * <li>store news (4): {@link CustomModularType#STORE_HOT_NEWS} + style;</li>
 * <li>services (9): style 0 and 3 {@link CustomModularType#SERVICE_HORIZONTAL_VIEW}, 4
 * {@link CustomModularType#SERVICE_VERTICAL_LIST}, 5 {@link CustomModularType#SERVICE_FOLDING_CAROUSEL}, 6
 * {@link CustomModularType#SERVICE_GRID_VIEW};</li>
 * <li>cards (100): 10000 + style ({@link CustomModularType.MY_CARD_HOLDER_TYPE}); video (110):
 * {@link CustomModularType.VIDEO_TYPE#DEFAULT};</li>
 * <li>the modules of one style are their own row type: live shows (7), spacing (10), the guider's dynamics
 * (12), quick entries (14), the guider (15), the nearby stores (70).</li>
 * </ul>
 * A module of another type or style is shown as {@link CustomModularType#UNKNOWN_TYPE} (a newer app shows it).
 * A module that comes without its data (no "modularDataList") is read as one without items: its row shows it empty.
 */
public class CustomDataManager implements CustomFoundPresenter {

    static final int AD = 0;
    static final int GOODS = 1;
    static final int PROMOTION = 3;
    static final int STORE_NEWS = 4;
    static final int SERVICE = 9;
    static final int CARD = 100;
    static final int VIDEO = 110;

    private Context context;
    private CustomDataCallback callback;

    public CustomDataManager(Context context, CustomDataCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Reads the modules of a page (pageType "0" the home page, "1" the found page) and hands them to the page.
     */
    public void loadHomeData(String dataList, String pageType) {
        final List<BaseDataBean> beans = new ArrayList<>();
        try {
            JSONArray modules = new JSONArray(dataList == null || dataList.length() == 0 ? "[]" : dataList);
            for (int i = 0; i < modules.length(); i++) {
                beans.add(readModule(modules.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            deliver(null);
            return;
        }
        deliver(beans);
    }

    @Override
    public void showFoundList(String dataList, String pageType) {
        loadHomeData(dataList, pageType);
    }

    /** Hands the modules (null: they could not be read) to the page on its screen's thread. */
    private void deliver(final List<BaseDataBean> beans) {
        Runnable result = new Runnable() {
            @Override
            public void run() {
                if (beans == null) {
                    callback.requestError();
                } else {
                    callback.requestSuccess(beans);
                }
            }
        };
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(result);
        } else {
            result.run();
        }
    }

    @SuppressWarnings("unchecked")
    private BaseDataBean readModule(JSONObject module) throws JSONException {
        if (module.isNull("modularDataList")) {
            // a module whose data is missing shows as one without items
            module.put("modularDataList", new JSONArray());
        }
        int type = module.optInt("modularType", -1);
        int style = module.optInt("modularStyle", 0);
        BaseDataBean bean = new BaseDataBean();
        bean.setModularType(String.valueOf(type));
        bean.setModularWidth(module.optInt("modularWidth", 0));
        bean.setModularHeight(module.optInt("modularHeight", 0));
        int itemType = itemTypeOf(type, style);
        Object data = readData(module, itemType);
        if (data == null) {
            itemType = CustomModularType.UNKNOWN_TYPE;
        }
        bean.setItemType(itemType);
        bean.setData(data);
        return bean;
    }

    /** The row type of a module of the type and style, {@link CustomModularType#UNKNOWN_TYPE} when there is none. */
    static int itemTypeOf(int type, int style) {
        switch (type) {
            case AD:
                return style >= 0 && style <= CustomModularType.AD_FOUR_PIC_ALT - CustomModularType.SINGLE_IMAGE
                        ? CustomModularType.SINGLE_IMAGE + style : CustomModularType.UNKNOWN_TYPE;
            case GOODS:
                switch (style) {
                    case 0:
                    case 3:
                        return CustomModularType.HORIZONTAL_VIEW;
                    case 5:
                        return CustomModularType.SINGLE_GOODS_CAROUSEL;
                    case 6:
                        return CustomModularType.GRID_VIEW;
                    default:
                        return CustomModularType.UNKNOWN_TYPE;
                }
            case PROMOTION:
                return style >= 0 && style <= 2 ? CustomModularType.PROMOTION_LEFT_SLIDE + style : CustomModularType.UNKNOWN_TYPE;
            case STORE_NEWS:
                return style >= 0 && style <= 3 ? CustomModularType.STORE_HOT_NEWS + style : CustomModularType.UNKNOWN_TYPE;
            case SERVICE:
                switch (style) {
                    case 0:
                    case 3:
                        return CustomModularType.SERVICE_HORIZONTAL_VIEW;
                    case 4:
                        return CustomModularType.SERVICE_VERTICAL_LIST;
                    case 5:
                        return CustomModularType.SERVICE_FOLDING_CAROUSEL;
                    case 6:
                        return CustomModularType.SERVICE_GRID_VIEW;
                    default:
                        return CustomModularType.UNKNOWN_TYPE;
                }
            case CARD:
                return style >= 1 && style <= 4 ? CARD * 100 + style : CustomModularType.UNKNOWN_TYPE;
            case VIDEO:
                return CustomModularType.VIDEO_TYPE.DEFAULT;
            case CustomModularType.LIVE_SHOW_LIST:
            case CustomModularType.SPACE_DECORATION:
            case CustomModularType.GUIDER_INFO:
            case CustomModularType.QUICK_ENTRY:
            case CustomModularType.GUIDER_ITEM:
            case CustomModularType.ALL_BRANCH:
                return type;
            default:
                return CustomModularType.UNKNOWN_TYPE;
        }
    }

    /** The module's data in the bean its row reads; null for a module of no known row. */
    private Object readData(JSONObject module, int itemType) {
        String json = module.toString();
        JsonUtils gson = JsonUtils.getInstance();
        switch (itemType) {
            case CustomModularType.SINGLE_IMAGE:
            case CustomModularType.BANNER_VIEWPAGER:
            case CustomModularType.DIVIDE_TWO:
            case CustomModularType.DIVIDE_THREE:
            case CustomModularType.BANNER_MORE_AD:
            case CustomModularType.BANNER_FOUR_PIC:
            case CustomModularType.IMAGES_VIEWPAGER:
            case CustomModularType.BANNER_TOP_BOTTOM:
            case CustomModularType.BANNER_LEFT_RIGHT:
            case CustomModularType.AD_FOUR_PIC:
            case CustomModularType.AD_FOUR_PIC_ALT:
                return gson.fromJson(json, BannarAd.class);
            case CustomModularType.HORIZONTAL_VIEW:
            case CustomModularType.SINGLE_GOODS_CAROUSEL:
            case CustomModularType.GRID_VIEW:
                return gson.fromJson(json, HomeGoodsModulesBean.class);
            case CustomModularType.PROMOTION_LEFT_SLIDE:
            case CustomModularType.PROMOTION_BIG_PIC_LEFT_SLIDE:
            case CustomModularType.PROMOTION_SINGLE_PIC_CAROUSEL:
                return gson.fromJson(json, PromotionpBean.class);
            case CustomModularType.STORE_HOT_NEWS:
            case CustomModularType.STORE_NEWS_WITH_TITLE:
            case CustomModularType.STORE_NEWS_WITH_SMALL_PIC:
            case CustomModularType.STORE_NEWS_WITH_GOODS:
                return gson.fromJson(json, InfoBean.class);
            case CustomModularType.SERVICE_HORIZONTAL_VIEW:
            case CustomModularType.SERVICE_GRID_VIEW:
            case CustomModularType.SERVICE_FOLDING_CAROUSEL:
            case CustomModularType.SERVICE_VERTICAL_LIST:
                return gson.fromJson(json, HomeServiceModulesBean.class);
            case CustomModularType.MY_CARD_HOLDER_TYPE.AD_AND_CARD:
            case CustomModularType.MY_CARD_HOLDER_TYPE.TWO_CARDS:
            case CustomModularType.MY_CARD_HOLDER_TYPE.SMALL_CARDS_WITH_SLIP:
            case CustomModularType.MY_CARD_HOLDER_TYPE.SCROLL_BANNER:
                return gson.fromJson(json, OnceCardBean.class);
            case CustomModularType.VIDEO_TYPE.DEFAULT:
                return gson.fromJson(json, VideoModularItemBean.class);
            case CustomModularType.LIVE_SHOW_LIST:
                return gson.fromJson(json, LiveShowBean.class);
            case CustomModularType.SPACE_DECORATION:
                return gson.fromJson(json, SpaceItemBean.class);
            case CustomModularType.GUIDER_ITEM:
                return gson.fromJson(json, UserBean.class);
            case CustomModularType.QUICK_ENTRY:
                List<QuickIconBean> icons = gson.listFromJson(module.optString("modularDataList", "[]"), QuickIconBean.class);
                return icons == null || icons.isEmpty() ? QuickIconBean.getDefaultQuickDatas() : icons;
            case CustomModularType.GUIDER_INFO:
                return gson.listFromJson(module.optString("modularDataList", "[]"), RecommDynamicItemBean.class);
            case CustomModularType.ALL_BRANCH:
                return gson.listFromJson(module.optString("modularDataList", "[]"), SubbranchInfoBean.class);
            default:
                return null;
        }
    }
}

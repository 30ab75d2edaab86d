/*
 * Builds the view for one custom home-page module from its style code. The module's data list is
 * parsed into banner beans once, and a switch hands them to a BannerFactory or BannerView builder
 * for styles 0 to 8, together with the module height and, for some styles, the width as an int.
 * Any other style gets a placeholder inflated from the unknown-module layout.
 */
package app.zalletix.presenter.modular;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customizedView.CustomModularBean;
import app.zalletix.a15921.model.javabean.homepage.BannerAdBean;
import app.zalletix.a15921.view.customizedView.BannerFactory;
import app.zalletix.a15921.view.customizedView.BannerView;
import app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.UnknowTypeHolder;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;

import java.util.List;

public class ModularViewFactory {

    public static View createModularView(Context context, CustomModularBean modular) {
        View modularView;
        // Parsing happens before the switch, so it runs for every style, even the ones that fall
        // to the placeholder.
        List<BannerAdBean> banner = JsonUtils.getInstance().listFromJson(modular.getModularDataList(), BannerAdBean.class);
        switch (modular.getModularStyle()) {
            case 0:// 单图
                modularView = BannerFactory.getInstance(context)
                        .createSingleView(context, modular.getModularHeight(), banner.get(0));
                break;
            case 1:
            case 2:
            case 3:
                BannerView bannerView = new BannerView(context);
                // The context is cast to Activity here, so styles 1 to 3 need an Activity context.
                bannerView.setBannerData((Activity) context,
                        modular.getModularStyle(), banner, modular.getModularHeight());
                modularView = bannerView;
                break;
            case 4:
                modularView = BannerFactory.getInstance(context).createRecycleView(context,
                        modular.getModularHeight(), NumberUtils.toInt(modular.getModularWidth()), banner);
                break;
            case 5: // 宫格
                modularView = BannerFactory.getInstance(context).createGridView(context,
                        modular.getModularHeight(), banner, modular.getModularStyle());
                break;
            case 6:
            case 7:
            case 8:
            {
                // Styles 6 to 8 share one case and branch again: 6 builds a common view with width
                // and height, 7 a top-bottom view with width and height, and 8 a left-right view
                // that takes height only.
                if (modular.getModularStyle() == 6) {
                    modularView = BannerFactory.createCommonView(context,
                            NumberUtils.toInt(modular.getModularWidth()), modular.getModularHeight(),
                            banner, modular.getModularStyle());
                } else if(modular.getModularStyle() == 7) {
                    modularView = BannerFactory.getInstance(context)
                            .createTopBottomView(context,
                                    NumberUtils.toInt(modular.getModularWidth()),
                                    modular.getModularHeight(), banner);
                } else {
                    modularView = BannerFactory.createLeftRightView(context,
                            modular.getModularHeight(), banner);
                }
                break;
            }
            default:
                modularView = createUnknownView(context);
                break;
        }
        return modularView;
    }

    /**
     * Inflates with no parent and wraps the view in UnknowTypeHolder, which needs the context to
     * be an Activity.
     */
    static View createUnknownView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_modular_unknow, null);
        return new UnknowTypeHolder(view, (Activity) context).getView();
    }
}

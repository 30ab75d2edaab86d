/*
 * Binds each cart item of one activity group into a row. A row shows the picture, title, sku,
 * price, a quantity stepper, stock and purchase-limit hints, a selection checkbox and the group's
 * full-reduction entry. The owner sets group-wide state through the four setters, and must do so
 * before rows bind, because convert dereferences the activity type and activity data. User actions
 * leave through IShopCartCallback: quantity changes go to changeCartNum, a reduce to zero goes to
 * editCartGoods, checkbox changes go to notifyDataChanged or onResetCart, and the entry tap goes
 * to goFullCutActivity. Counts arrive as strings and are parsed with NumberUtils.parseInt.
 */
package app.zalletix.a15921.view.shoppingcart;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.shoppingCart.CartActivityItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CartItemBean;
import app.zalletix.a15921.view.customView.EditNumEditText2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.dialog.DialogHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NormalViewItemChildAdapter extends BaseQuickAdapter<CartItemBean, BaseViewHolder> {
    private IShopCartCallback mIShopCartCallback;
    private boolean mEditStatus;
    /**
     * Index of this group in the enclosing list, set by setItemPosition; any value other than 0
     * shows the full_reduce_item_line divider on every row of this adapter.
     */
    private int mItemPosition;
    /**
     * Group-wide activity data; every bind reads its subtitle and type id, so it must be set
     * before the first row binds.
     */
    private CartActivityItemBean mCartActivityItemData;
    /**
     * Every bind compares this with "1", so it must be set before rows bind; "1" marks a group
     * whose first row shows the full_reduce_go_ll entry.
     */
    private String mCartActivityItemType;

    public NormalViewItemChildAdapter(List<CartItemBean> data, IShopCartCallback iShopCartCallback) {
        super(R.layout.item_cart_item_normal_child, data);
        mIShopCartCallback = iShopCartCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, CartItemBean item) {
        Context context = helper.getConvertView().getContext();
        String rmb = context.getResources().getString(R.string.RMB);
        // Limit, cart quantity, stock, already-bought count and minimum order arrive as strings;
        // every later check uses these parsed ints, and the click callbacks below capture them as
        // they were at bind time.
        int limitItemNum = NumberUtils.parseInt(item.getLimitItemNum());
        int itemNum = NumberUtils.parseInt(item.getItemNum());
        int storeCount = NumberUtils.parseInt(item.getStoreCount());
        int buyItemNum = NumberUtils.parseInt(item.getBuyItemNum());
        int minItemBuyNum = NumberUtils.parseInt(item.getMinItemBuyNum());
        //商品图片
        if (!StringUtils2.isEmpty(item.getPicUrl())) {
            ImageLoader.getInstance().loadImage(item.getPicUrl(), (ImageView) helper.getView(R.id.goods_pic_iv));
        }
        //商品标题
        if (!StringUtils2.isEmpty(item.getTitle())) {
            helper.setText(R.id.goods_title_tv, item.getTitle());
        }
        //sku
        if (!StringUtils2.isEmpty(item.getSkuProperty())) {
            helper.setText(R.id.goods_sku_tv, item.getSkuProperty());
        }
        //会员价
        if (!StringUtils2.isEmpty(item.getMemberPrice())) {
            helper.setText(R.id.goods_price_tv, rmb + item.getMemberPrice());
        }

        //分割线
        helper.setGone(R.id.full_reduce_item_line, mItemPosition != 0 ? true : false);


        EditNumEditText2 numEt = helper.getView(R.id.goods_num_eet);
        TextView numTv = helper.getView(R.id.goods_num_tv);

        if (!StringUtils2.isEmpty(item.getItemNum())) {
            numEt.setText(item.getItemNum());
            numTv.setText("X" + item.getItemNum());
        }


        numEt.setVisibility(View.VISIBLE);

        // A quantity above stock turns the number text main_color, matching the stock tip shown
        // further down.
        if (storeCount < itemNum) {
            numEt.getEditNumEt().setTextColor(context.getResources().getColor(R.color.main_color));
        }

        if (StringUtils2.isNotEmpty(item.getPromotionLimitQuantityTips())) {
            helper.setGone(R.id.promotion_limit_buy_tips, true);
            helper.setText(R.id.promotion_limit_buy_tips, item.getPromotionLimitQuantityTips());
        } else {
            helper.setGone(R.id.promotion_limit_buy_tips, false);
        }

        // 满折满减显示结算图标
        if (mCartActivityItemType.equals("1")) {
            // For type "1" only the first row keeps the entry visible; the subtitle check further
            // down sets its visibility again and has the last word.
            helper.setGone(R.id.full_reduce_go_ll, helper.getLayoutPosition() == 0 ? true : false);
        }

        // 一组活动商品的最后一个item 分割线置空
        helper.setGone(R.id.item_line, helper.getLayoutPosition() != getItemCount() - 1 ? true : false);

        TextView limitTips = helper.getView(R.id.limit_buy_tips);
        TextView storeTips = helper.getView(R.id.store_num_tv);
        // 加载库存
        if (itemNum > storeCount) {
            storeTips.setText("仅剩" + storeCount + "件");
        }
        storeTips.setVisibility(itemNum > storeCount ? View.VISIBLE : View.GONE);
        //加载限购
        int canBuyItemNum = limitItemNum - buyItemNum;    //还可以购买数量
        limitTips.setVisibility(View.GONE);
        //商品下单限购
        if (item.getIsOverLimitItemNum().equals("1")) {
            if (buyItemNum == 0) {
                limitTips.setText("限购" + limitItemNum + "件");
            } else {
                if (limitItemNum > buyItemNum) {
                    limitTips.setText("限购" + limitItemNum + "件，您还可购买" + canBuyItemNum + "件");
                } else if (limitItemNum <= buyItemNum) {
                    limitTips.setText("限购" + limitItemNum + "件，已购买" + buyItemNum + "件");
                }
            }
            limitTips.setVisibility(View.VISIBLE);
        }
        //加载起售
        if (minItemBuyNum > 1) {
            limitTips.setText(minItemBuyNum + "件起售");
            if (minItemBuyNum > storeCount) {
                limitTips.setText(minItemBuyNum + "件起售,当前库存不足");
            } else if (minItemBuyNum > 0) {
                if (limitItemNum > minItemBuyNum && canBuyItemNum < minItemBuyNum) {
                    limitTips.setText("限购" + limitItemNum + "件");
                } else if (limitItemNum < minItemBuyNum) {
                    limitTips.setText(minItemBuyNum + "件起售");
                }
            }
            limitTips.setVisibility(View.VISIBLE);
        }

        LinearLayout goCutLl = helper.getView(R.id.full_reduce_go_ll);
        TextView subtitleTv = helper.getView(R.id.full_reduce_subtitle_tv);

        // The entry shows only on the first row, and only when the group has a subtitle; this
        // overrides the type check above.
        if (!StringUtils2.isEmpty(mCartActivityItemData.getCartActivityItemSubTitle())) {
            if (helper.getLayoutPosition() == 0) {
                subtitleTv.setText(mCartActivityItemData.getCartActivityItemSubTitle());
                goCutLl.setVisibility(View.VISIBLE);
            } else {
                goCutLl.setVisibility(View.GONE);
            }
        } else {
            goCutLl.setVisibility(View.GONE);
        }

        // throttleFirst lets one tap through per 500 ms, so a quick double tap opens the activity
        // once.
        RxView.clicks(goCutLl)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mIShopCartCallback != null) {
                            mIShopCartCallback.goFullCutActivity(mCartActivityItemData.getCartActivityItemTypeId());
                        }
                    }
                });

        //选择框
        CustomCheckBoxView checkBox = helper.getView(R.id.cb);
        // Selection is kept on the bean as the string "1" or "0".
        checkBox.setCheck(item.getIsSelected());
        checkBox.setOnCheckChangeListener(new CustomCheckBoxView.OnCheckChangeListener() {
            @Override
            public void checkChange(boolean checkValue) {
                item.setIsSelected(checkValue ? "1" : "0");
                if (mIShopCartCallback != null) {
                    // In edit mode only notifyDataChanged is called; otherwise onResetCart is
                    // called.
                    if (mEditStatus) {
                        mIShopCartCallback.notifyDataChanged();
                    } else {
                        mIShopCartCallback.onResetCart();
                    }
                }
            }
        });

        // 增加按钮的样式处理
        if (canBuyItemNum > 0 && canBuyItemNum < storeCount) {
            numEt.setIncreaseBtnEnableStyle(itemNum < canBuyItemNum);
        } else {
            numEt.setIncreaseBtnEnableStyle(itemNum < storeCount);
        }
        // 减少按钮的状态处理
        numEt.setReduceBtnEnableStyle(itemNum > minItemBuyNum);
        numEt.setOnEditNumChangeListener(new EditNumEditText2.OnEditNumChangeListener() {

            @Override
            public void onReduceNumClick(EditText et, int number) {

                // Reaching zero hands the cart id to editCartGoods instead of sending a quantity.
                if (number == 0) {
                    if (mIShopCartCallback != null) {
                        mIShopCartCallback.editCartGoods(item.getItemCartId());
                    }
                } else if (number > 0 && number < minItemBuyNum) {
                    // Falling below the minimum shows a tip and writes number + 1 back without
                    // calling the callback; e.g. a minimum of 3 and number 2 puts 3 back.
                    NoNetworkTip.show(context, minItemBuyNum + "件起售");
                    numEt.setText(number + 1 + "");
                } else {
                    if (mIShopCartCallback != null) {
                        mIShopCartCallback.changeCartNum(item.getItemCartId(), number + "");
                    }
                }
            }

            @Override
            public void onIncreaseNumClick(EditText et, int number) {

                // Stock is checked before the purchase allowance; either failure writes number - 1
                // back and sends nothing.
                if (number > storeCount) {
                    NoNetworkTip.show(context, "亲，该商品不能购买更多了哦");
                    numEt.setText(number - 1 + "");
                } else if (canBuyItemNum > 0 && number > canBuyItemNum) {
                    NoNetworkTip.show(context, "已达到限购数量，不能购买更多了哦");
                    numEt.setText(number - 1 + "");
                } else {
                    if (mIShopCartCallback != null) {
                        mIShopCartCallback.changeCartNum(item.getItemCartId(), number + "");
                    }
                }
            }
        });

        RxView.clicks(numEt.getEditNumEt())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        DialogHelper.getInstance().createDialogBuilder(context)
                                .title((CharSequence) "请输入要购买的数量")
                                .inputType(InputType.TYPE_CLASS_NUMBER)
                                .input(null, null, new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(MaterialDialog dialog, CharSequence input) {
                                        // An empty entry only shows a tip; a value parsed to 0 is
                                        // dropped, and any other value goes straight to
                                        // changeCartNum.
                                        if (StringUtils2.isEmpty(input.toString())) {
                                            NoNetworkTip.show(context, "请输入要购买的数量");
                                        } else {
                                            int num = NumberUtils.parseInt(input.toString());
                                            if (num != 0 && mIShopCartCallback != null) {
                                                mIShopCartCallback.changeCartNum(item.getItemCartId(), String.valueOf(num));
                                            }
                                        }
                                    }
                                }).show();
                    }
                });
        // 商品口味
        if (!StringUtils2.isEmpty(item.getProcessingItemName())) {
            // The flavour line is shown, with a "口味: " prefix, only when the item has a processing
            // name.
            helper.setGone(R.id.processing_name, true)
                    .setText(R.id.processing_name, "口味: " + item.getProcessingItemName());
        } else {
            helper.setGone(R.id.processing_name, false);
        }
    }

    public void setCartActivityItemType(String cartActivityItemType) {
        mCartActivityItemType = cartActivityItemType;
    }

    public void setEditStatus(boolean editStatus) {
        mEditStatus = editStatus;
    }

    public void setCartActivityItemData(CartActivityItemBean cartActivityItemData) {
        mCartActivityItemData = cartActivityItemData;
    }

    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }
}

package app.zalletix.a15921.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.a15921.view.productList.brand.CategoryView;

import com.sylarix.androidframe.customView.MenuNode;

import java.util.List;

public interface CategoryPresenter<M> {

    /**
     * 申请列表数据
     *
     * 只需要提供以下信息
     *
     * @param pageSize    分页请求数
     * @param keyword      搜索关键字
     * @param pageIndex   请求页
     */
    void requestCategoryList(Activity activity, int pageIndex, String keyword, int pageSize);

    /**
     * 获取类目列表数据
     *
     * @return 返回所有的可选项
     */
    List<M> getCategoryList();

    /**
     * 是否选中
     *
     * @param bean 项
     * @return 如果返回true则认为该项需要高亮。
     */
    boolean isSelected(CategoryItem bean);

    /**
     * 切换状态
     *
     * @param bean 点击项
     */
    void switchState(CategoryItem bean);

    /**
     * 重置状态，默认全选
     */
    void reset();

    /**
     * 为选中的值赋值
     */
    void applySelected();

    /**
     * 根据类目列表构建菜单节点
     */
    List<MenuNode> createMenus();

    /**
     * 关联Category的自定义容器View，用以触发全选事件
     *
     * @param view 可触发全选事件的View
     */
    void setCategoryView(CategoryView view);

    /**
     * 设置类目选中监听器
     *
     * @param listener 监听器
     */
    void setOnCategorySelectListener(OnCategorySelectListener listener);

    /**
     * 执行全选操作
     */
    void selectAll();

    interface OnCategorySelectListener {
        /**
         * @param categoryParam {...{"FirstCategoryId":"一级分类Id编号","SecondCategoryId":"二级分类Id编号","ThirdCategoryId":"三级分类Id编号"},...}
         */
        void onSelect(String categoryParam);

        /**
         * 执行Category界面的Tab项切换。
         *
         * @param firstId    一级分类Id
         * @param secondName 二级名称
         * @param thirdName  三级名称
         */
        void onTabChange(String firstId, String secondName, String thirdName);

    }


}

/*
 * Loads a three-level product category list through the model, turns it into a tree of
 * CategoryItem nodes for the view, tracks which nodes are checked, and reports the choice to a
 * listener as a JSON filter string. The request callback stores the parsed first-level beans and
 * marks the tree stale, and createMenus rebuilds it on its next call. switchState, selectAll and
 * reset change checked flags and the three per-level selection lists, then ask the view to redraw;
 * applySelected reads those lists to build the filter. setCategoryView must be called before a
 * load completes or any selection call, because these use the view without a null check.
 */
package app.zalletix.a15921.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.a15921.model.javabean.productList.FirstCategoryBean;
import app.zalletix.a15921.model.javabean.productList.SecondCategoryBean;
import app.zalletix.a15921.model.javabean.productList.ThirdCategoryBean;
import app.zalletix.a15921.model.modelWork.productList.produceArea.category.CategoryBaseModel;
import app.zalletix.a15921.view.product.productArea.ICategoryView;
import app.zalletix.a15921.view.productList.brand.CategoryView;

import com.sylarix.androidframe.customView.MenuNode;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表二级页面category 一级目录presenter
 */
public class CategoryPresenterImpl implements CategoryPresenter<FirstCategoryBean> {
    private static final String TAG="CategoryPresenter";

    /**
     * Parsed first-level categories from the last successful request; null until then, which makes
     * createMenus return null.
     */
    private List<FirstCategoryBean> categoryList;
    /**
     * True while a request is in flight; requestCategoryList ignores calls until onSuccess or
     * onFailure clears it.
     */
    private boolean isRequesting;

    /**
     * Top-level nodes from the last build, returned unchanged while needsRebuild is false.
     */
    private List<MenuNode> menus;
    /**
     * Set by a successful load and by reset, so the next createMenus builds new, unchecked nodes.
     */
    private boolean needsRebuild;

    /**
     * Checked nodes by tree level: level 0 goes here, level 1 in selectedSecondLevel and level 2
     * in selectedThirdLevel; applySelected turns them into filter entries.
     */
    private List<MenuNode> selectedFirstLevel = new ArrayList<>();
    private List<MenuNode> selectedSecondLevel = new ArrayList<>();
    private List<MenuNode> selectedThirdLevel = new ArrayList<>();

    private CategoryBaseModel categoryModel;

    private CategoryView categoryView;
    private OnCategorySelectListener onSelectListener;

    /**
     * Only the two-argument constructor sets this; when present, a successful load passes it the
     * first-level list.
     */
    private ICategoryView productView;

    @Deprecated
    public CategoryPresenterImpl() {
    }

    public CategoryPresenterImpl(CategoryBaseModel dispatchModel) {
        this.categoryModel = dispatchModel;
    }

    public CategoryPresenterImpl(ICategoryView iCategoryView, CategoryBaseModel dispatchModel) {
        this.productView = iCategoryView;
        this.categoryModel = dispatchModel;
    }

    @Override
    public void requestCategoryList(Activity activity, int pageIndex, String keyword, int pageSize) {
        // Drops the call while an earlier request is pending, so at most one request runs at a
        // time per presenter.
        if (!isRequesting) {
            isRequesting = true;
            HttpCallback handler = new HttpCallback(activity) {

                @Override
                public void onSuccess(HttpResponse response) throws Exception {
                    // The flag is cleared before parsing, so a later request is allowed even if
                    // the lines below throw.
                    isRequesting = false;
                    needsRebuild = true;
                    String firstLevelList = response.getString("firstLevelList");
                    categoryList = JsonUtils.getInstance().listFromJson(firstLevelList, FirstCategoryBean.class);
                    // Needs categoryView to be set by now, since it is used without a check.
                    categoryView.invalidateData();
                    if (productView != null) {
                        productView.setClassificationTab(categoryList);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    isRequesting = false;
                }
            };
            // The model takes the page size before the keyword, unlike this method's own parameter
            // order.
            categoryModel.requestCategoryList(pageIndex, pageSize, keyword, handler);
        }
    }

    @Override
    public List<FirstCategoryBean> getCategoryList() {
        return categoryList;
    }

    @Override
    public boolean isSelected(CategoryItem item) {
        return item.isChecked();
    }

    /**
     * Toggles one node. Unchecking removes it from its level list, unchecks its descendants and
     * may pass a checked parent's selection to the remaining siblings; if no selection is left,
     * the view's select-all option is turned back on. Checking turns select-all off, unchecks one
     * earlier selection with its descendants, then checks only this node.
     */
    @Override
    public void switchState(CategoryItem item) {
        int level = item.getLevel();
        if (isSelected(item)) {
            item.setChecked(false);
            // Level 1 maps to the second list and level 2 to the third; any other level, including
            // 0, is removed from the first list.
            if (level == 1) {
                selectedSecondLevel.remove(item);
            } else if (level == 2) {
                selectedThirdLevel.remove(item);
            } else {
                selectedFirstLevel.remove(item);
            }
            updateParent(item, false);
            updateChildren(item, false);
            if ((selectedFirstLevel.size() + selectedSecondLevel.size() + selectedThirdLevel.size()) == 0) {
                categoryView.selectAll(true);
            }
        } else {
            if (item.isChecked()) {
                return;
            }
            categoryView.selectAll(false);
            // Only one earlier selection is dropped: the first entry of the first non-empty list,
            // searched in first, second, then third level order. Example: with first-level node A
            // and a third-level node in another branch both selected, only A and its descendants
            // are unchecked.
            if (selectedFirstLevel.size() > 0) {
                CategoryItem temp = (CategoryItem) selectedFirstLevel.get(0);
                updateChildren(temp, false);
                temp.setChecked(false);
                selectedFirstLevel.remove(temp);
            } else if (selectedSecondLevel.size() > 0) {
                CategoryItem temp = (CategoryItem) selectedSecondLevel.get(0);
                updateChildren(temp, false);
                temp.setChecked(false);
                selectedSecondLevel.remove(temp);
            } else if (selectedThirdLevel.size() > 0) {
                CategoryItem temp = (CategoryItem) selectedThirdLevel.get(0);
                updateChildren(temp, false);
                temp.setChecked(false);
                selectedThirdLevel.remove(temp);
            }
            item.setChecked(true);
            // Children keep their flags and the parent is not updated here.
            if (level == 0) {
                selectedFirstLevel.add(item);
            } else if (level == 1) {
                selectedSecondLevel.add(item);
            } else {
                selectedThirdLevel.add(item);
            }
        }
        categoryView.invalidateData();
    }

    /**
     * Walks every descendant depth-first, setting each flag to selected and adding it to or
     * removing it from the list for level 1 or 2; nodes at other levels only change their flag.
     * add does not check for an existing entry, and remove takes out only one matching entry.
     */
    private void updateChildren(CategoryItem item, boolean selected) {
        if (item.hasChildren()) {
            for (MenuNode child : item.getChildren()) {
                CategoryItem temp = (CategoryItem) child;
                temp.setChecked(selected);
                if (selected) {
                    int level = temp.getLevel();
                    if (level == 1) {
                        selectedSecondLevel.add(temp);
                    } else if (level == 2) {
                        selectedThirdLevel.add(temp);
                    }
                } else {
                    int level = temp.getLevel();
                    if (level == 1) {
                        selectedSecondLevel.remove(temp);
                    } else if (level == 2) {
                        selectedThirdLevel.remove(temp);
                    }
                }
                updateChildren(temp, selected);
            }
        }
    }

    /**
     * Carries a change up the tree. With selected true, an unchecked parent becomes checked once
     * all its children are checked, and the same test then runs one level higher; a single
     * unchecked child stops it. With selected false, a checked parent is unchecked and its
     * selection passes to the siblings of item.
     */
    private void updateParent(CategoryItem item, boolean selected) {
        CategoryItem parent = (CategoryItem) item.getParent();
        if (parent != null) {
            int level = parent.getLevel();
            if (selected) {
                if (!parent.isChecked()) {
                    for (MenuNode child : parent.getChildren()) {
                        CategoryItem temp = (CategoryItem) child;
                        if (!temp.isChecked()) {
                            return;
                        }
                    }
                    parent.setChecked(true);
                    // A level-0 parent goes to the first list and any other parent to the second.
                    if (level == 0) {
                        selectedFirstLevel.add(parent);
                    } else {
                        selectedSecondLevel.add(parent);
                    }
                    updateParent(parent, true);
                }
            } else {
                if (isSelected(parent)) {
                    parent.setChecked(false);
                    if (level == 0) {
                        selectedFirstLevel.remove(parent);
                    } else if (level == 1) {
                        selectedSecondLevel.remove(parent);
                    }
                    // Example: P is checked, item B has just been unchecked, and siblings A and C
                    // are unchecked. P is unchecked, A and C become checked and join the list one
                    // level below P, then P's parent is examined. Finding a sibling already
                    // checked ends the whole call there, skipping later siblings and the parent.
                    for (MenuNode child : parent.getChildren()) {
                        CategoryItem temp = (CategoryItem) child;
                        if (temp != item) {
                            if (!temp.isChecked()) {
                                temp.setChecked(true);
                                if (level == 0) {
                                    selectedSecondLevel.add(temp);
                                } else {
                                    selectedThirdLevel.add(temp);
                                }
                            } else {
                                return;
                            }
                        }
                    }
                    updateParent(parent, selected);
                }
            }
        }
    }

    /**
     * Returns null before the first load, and the cached list while needsRebuild is false.
     * Otherwise each non-null first-level bean becomes a node, and its second- and third-level
     * beans become children and grandchildren with parent links, their position in the bean list
     * as index, and the child-node flag set. Example: two first-level beans, the first holding
     * three second-level beans, give a list of two nodes, the first with children indexed 0 to 2.
     */
    @Override
    public List<MenuNode> createMenus() {
        if (categoryList == null) {
            return null;
        }
        if (!needsRebuild) {
            return menus;
        }
        needsRebuild = false;

        // This local list hides the field and is stored in it only after the whole tree is built.
        List<MenuNode> menus = new ArrayList<>(categoryList.size());
        for (FirstCategoryBean item : categoryList) {
            if (item != null) {
                CategoryItem parent = new CategoryItem();
                parent.setData(item);
                List<SecondCategoryBean> second = item.getSecondLevelList();
                menus.add(parent);
                if (second != null && second.size() != 0) {
                    List<MenuNode> secondList = new ArrayList<>(second.size());
                    for (int i = 0; i < second.size(); i++) {
                        SecondCategoryBean value = second.get(i);
                        CategoryItem temp = new CategoryItem();
                        temp.setIndex(i);
                        temp.setData(value);
                        temp.setParent(parent);
                        secondList.add(temp);
                        temp.setChildNode(true);
                        List<ThirdCategoryBean> third = value.getThirdLevelList();
                        if (third != null && third.size() != 0) {
                            List<MenuNode> thirdList = new ArrayList<>(third.size());
                            for (int j = 0; j < third.size(); j++) {
                                ThirdCategoryBean detailValue = third.get(j);
                                CategoryItem detailTemp = new CategoryItem();
                                detailTemp.setIndex(j);
                                detailTemp.setData(detailValue);
                                detailTemp.setParent(temp);
                                thirdList.add(detailTemp);
                                detailTemp.setChildNode(true);
                            }
                            temp.setChildren(thirdList);
                        }
                    }
                    parent.setChildren(secondList);
                }
            }
        }
        this.menus = menus;
        return menus;
    }

    /**
     * The level lists are replaced rather than emptied node by node, so existing nodes keep their
     * checked flags; the forced rebuild makes createMenus return new unchecked nodes instead. The
     * empty choice is then reported through applySelected.
     */
    @Override
    public void reset() {
        needsRebuild = true;
        selectedFirstLevel = new ArrayList<>();
        selectedSecondLevel = new ArrayList<>();
        selectedThirdLevel = new ArrayList<>();
        categoryView.selectAll(true);
        categoryView.invalidateData();
        applySelected();
    }

    /**
     * Does nothing without a listener. With no selection it reports category 0 at every level.
     * Otherwise it emits one entry for each selected node whose ancestors are all unchecked,
     * because a checked ancestor already covers it, and calls onTabChange once per emitted entry,
     * in first, second, then third level order.
     */
    @Override
    public void applySelected() {
        LogUtils.debug(TAG, "------apply selected------");
        if (onSelectListener != null) {
            if ((selectedFirstLevel.size() + selectedSecondLevel.size() + selectedThirdLevel.size()) == 0) {
                onSelectListener.onTabChange("0", "", "");
                onSelectListener.onSelect("{ \"CategoryInfo\": [{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\" }]}");
            } else {
                StringBuilder sb = new StringBuilder("{ \"CategoryInfo\": [");
                for (MenuNode item : selectedFirstLevel) {
                    FirstCategoryBean parent = (FirstCategoryBean) item.getData();
                    onSelectListener.onTabChange(parent.getFirstLevelId(), "", "");
                    sb.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }",
                            parent.getFirstLevelId(), "0", "0"));
                    sb.append(",");
                }
                for (MenuNode item : selectedSecondLevel) {
                    CategoryItem parentNode = (CategoryItem) item.getParent();
                    if (parentNode != null && !parentNode.isChecked()) {
                        FirstCategoryBean parent = (FirstCategoryBean) parentNode.getData();
                        SecondCategoryBean second = (SecondCategoryBean) item.getData();
                        onSelectListener.onTabChange(parent.getFirstLevelId(), second.getSecondLevelName(), "");
                        // Example: a second-level bean with id 12 under a first-level bean with id
                        // 5 gives FirstCategoryId 5, SecondCategoryId 12, ThirdCategoryId 0.
                        sb.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }",
                                parent.getFirstLevelId(), second.getSecondLevelId(), "0"));
                        sb.append(",");
                    }
                }
                for (MenuNode item : selectedThirdLevel) {
                    CategoryItem secondNode = (CategoryItem) item.getParent();
                    CategoryItem parentNode = (CategoryItem) secondNode.getParent();
                    if (parentNode != null && !parentNode.isChecked() && secondNode != null && !secondNode.isChecked()) {
                        FirstCategoryBean parent = (FirstCategoryBean) parentNode.getData();
                        SecondCategoryBean second = (SecondCategoryBean) secondNode.getData();
                        ThirdCategoryBean third = (ThirdCategoryBean) item.getData();
                        onSelectListener.onTabChange(parent.getFirstLevelId(), second.getSecondLevelName(), third.getThirdLevelName());
                        sb.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }",
                                parent.getFirstLevelId(), second.getSecondLevelId(), third.getThirdLevelId()));
                        sb.append(",");
                    }
                }
                // Removes the comma left after the last entry before the array is closed.
                sb.deleteCharAt(sb.length() - 1);
                sb.append("]}");
                LogUtils.debug(TAG, sb.toString());
                onSelectListener.onSelect(sb.toString());
            }
        }
    }

    @Override
    public void setCategoryView(CategoryView categoryView) {
        this.categoryView = categoryView;
    }

    @Override
    public void setOnCategorySelectListener(OnCategorySelectListener listener) {
        this.onSelectListener = listener;
    }

    /**
     * Turns the view's select-all option on and unchecks one selection with its descendants,
     * chosen as in switchState. It does not notify the listener; the change is reported only when
     * applySelected runs.
     */
    @Override
    public void selectAll() {
        categoryView.selectAll(true);
        if (selectedFirstLevel.size() > 0) {
            CategoryItem temp = (CategoryItem) selectedFirstLevel.get(0);
            updateChildren(temp, false);
            temp.setChecked(false);
            selectedFirstLevel.remove(temp);
        } else if (selectedSecondLevel.size() > 0) {
            CategoryItem temp = (CategoryItem) selectedSecondLevel.get(0);
            updateChildren(temp, false);
            temp.setChecked(false);
            selectedSecondLevel.remove(temp);
        } else if (selectedThirdLevel.size() > 0) {
            CategoryItem temp = (CategoryItem) selectedThirdLevel.get(0);
            updateChildren(temp, false);
            temp.setChecked(false);
            selectedThirdLevel.remove(temp);
        }
        categoryView.invalidateData();
    }
}

/*
 * A menu node that carries a checked flag, which the category presenter reads and toggles.
 */
package app.zalletix.a15921.presenter.productList.brand;

import com.sylarix.androidframe.customView.MenuNode;

public class CategoryItem extends MenuNode {
    private boolean selected;

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        this.selected = checked;
    }
}

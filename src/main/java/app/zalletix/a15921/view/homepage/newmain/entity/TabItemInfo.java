package app.zalletix.a15921.view.homepage.newmain.entity;

import android.support.v4.app.Fragment;

/**
 * A tab of the main screen as it is shown: its title, icons, kind and the fragment of its page.
 */
public class TabItemInfo {
    private String mTitle;
    private TabEntity.IconUrlBean mIconUrlBean;
    private int mTabType;
    private Class<? extends Fragment> mFragment;

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public TabEntity.IconUrlBean getmIconUrlBean() {
        return mIconUrlBean;
    }

    public void setmIconUrlBean(TabEntity.IconUrlBean mIconUrlBean) {
        this.mIconUrlBean = mIconUrlBean;
    }

    public int getmTabType() {
        return mTabType;
    }

    public void setmTabType(int mTabType) {
        this.mTabType = mTabType;
    }

    public Class<? extends Fragment> getmFragment() {
        return mFragment;
    }

    public void setmFragment(Class<? extends Fragment> mFragment) {
        this.mFragment = mFragment;
    }
}

package app.zalletix.a15921.view.homepage.customadapter.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A module of a template page (home, found, card area) as the page's adapter shows it: the module's type on
 * the server, its size, the row type that picks its view ({@link #getItemType()}) and its data, read into the
 * bean of its kind (banner ads, goods, promotion, news, ...).
 *
 * @param <T> the bean of the module's data
 */
public class BaseDataBean<T> implements MultiItemEntity {
    private String modularType;
    private int modularWidth;
    private int modularHeight;
    private int itemType;
    private T data;

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public int getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(int modularWidth) {
        this.modularWidth = modularWidth;
    }

    public int getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(int modularHeight) {
        this.modularHeight = modularHeight;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

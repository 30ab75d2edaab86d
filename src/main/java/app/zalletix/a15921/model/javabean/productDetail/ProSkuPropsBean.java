/*
 * Describes one SKU property and its selectable values, held as an array of nested Value objects
 * that each pair an id with a display name. The outer class and Value are both Serializable, so a
 * property can be serialized together with its values.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import java.io.Serializable;

/**
 * A SKU prop of a product (e.g. colour) and its values.
 */
public class ProSkuPropsBean implements Serializable {
    private String propId;
    private String propName;
    /**
     * A plain array: getValues returns the stored reference itself, so any change made through it
     * shows in this bean.
     */
    private Value[] values;

    public String getPropId() {
        return propId;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public Value[] getValues() {
        return values;
    }

    public void setValues(Value[] values) {
        this.values = values;
    }

    /**
     * A value of the prop.
     */
    public static class Value implements Serializable {
        private String valueId;
        private String valueName;

        public String getValueId() {
            return valueId;
        }

        public void setValueId(String valueId) {
            this.valueId = valueId;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }
    }
}

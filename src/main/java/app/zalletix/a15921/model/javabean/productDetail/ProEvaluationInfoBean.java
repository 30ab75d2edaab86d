/*
 * Bundles a page of ProEvaluationBean entries with a total count, a tips string and a label string
 * in a Serializable bean.
 */
package app.zalletix.a15921.model.javabean.productDetail;

import app.zalletix.a15921.model.javabean.evaluate.ProEvaluationBean;

import java.io.Serializable;
import java.util.List;

public class ProEvaluationInfoBean implements Serializable {

    private List<ProEvaluationBean> evaluationList;
    /**
     * Set separately from evaluationList, so the total may read 250 while the list holds 3
     * entries. Nothing here keeps the two equal.
     */
    private int evaluationTotal;
    private String evaluationTips;
    private String svipLabel;

    /**
     * Returns the stored list directly, neither copied nor null-checked.
     */
    public List<ProEvaluationBean> getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(List<ProEvaluationBean> evaluationList) {
        this.evaluationList = evaluationList;
    }

    public int getEvaluationTotal() {
        return evaluationTotal;
    }

    public void setEvaluationTotal(int evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public String getEvaluationTips() {
        return evaluationTips;
    }

    public void setEvaluationTips(String evaluationTips) {
        this.evaluationTips = evaluationTips;
    }

    public String getSvipLabel() {
        return svipLabel;
    }

    public void setSvipLabel(String svipLabel) {
        this.svipLabel = svipLabel;
    }
}

/*
 * Holds a product's evaluations as an array plus two totals, one for all evaluations and one for
 * those with pictures. The totals are stored as text and parsed on each read with
 * NumberUtils.parseInt(0, ...), so callers get int values while the setters take strings.
 */
package app.zalletix.a15921.model.javabean.evaluate;

import com.sylarix.androidframe.common.number.NumberUtils;

import java.io.Serializable;

public class ProEvalutionListBean implements Serializable{
    private String picEvaluationTotal;

    private  String evaluationTotal;
    /**
     * The setter stores the given array reference and the getter returns that same reference.
     */
    private ProEvaluationBean[] evaluationList;
    public ProEvaluationBean[] getEvaluationList() {
        return evaluationList;
    }

    public void setEvaluationList(ProEvaluationBean[] evaluationList) {
        this.evaluationList = evaluationList;
    }

    public int getEvaluationTotal() {
        return NumberUtils.parseInt(0,evaluationTotal);
    }

    public void setEvaluationTotal(String evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    /**
     * 带图评价的总数量
     */
    public int getPicEvaluationTotal() {
        return NumberUtils.parseInt(0,picEvaluationTotal);
    }

    public void setPicEvaluationTotal(String picEvaluationTotal) {
        this.picEvaluationTotal = picEvaluationTotal;
    }
}

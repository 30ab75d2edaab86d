/*
 * Holds fixed Chinese words that are joined into navigation and route text: distance units,
 * walking and transit actions, labels for origin, destination, stops and crossings, and
 * step-navigation captions.
 */
package app.zalletix.presenter.found;

/**
 * 导航中的一些文字内容
 */
public class NavigationTexts {
	/**
	 * Unit words for distances, in kilometres and metres.
	 */
	public static final String KILOMETER = "公里";
	public static final String METER = "米";
	public static final String WALK = "步行";
	public static final String HEADING_TO = "去往";
	public static final String STATION = "车站";
	public static final String DESTINATION = "目的地";
	public static final String ORIGIN = "出发地";
	public static final String ABOUT = "大约";
	public static final String DIRECTION = "方向";
	/**
	 * Boarding and alighting words for transit legs; STOP_SUFFIX is the single character used
	 * after a stop count or name.
	 */
	public static final String GET_ON="上车";
	public static final String GET_OFF="下车";
	public static final String STOP_SUFFIX="站";
	public static final String CROSSING="交叉路口";
	public static final String CATEGORY="类别";
	public static final String ADDRESS="地址";
	/**
	 * Captions for moving backward and forward through route steps.
	 */
	public static final String PREVIOUS_STEP = "上一步";
	public static final String NEXT_STEP = "下一步";
	public static final String BUS="公交";
	public static final String RIDE="乘车";
	public static final String ARRIVE="到达";
}

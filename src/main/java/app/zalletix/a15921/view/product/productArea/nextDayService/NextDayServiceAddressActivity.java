/*
 * Lets the user pick a next-day delivery area and hands the choice back to the caller. `initView`
 * reads the address mode and an optional `NextDayServiceBean` from the intent, then does one of
 * two things. It either shows the address passed in or starts a location lookup, a nearby POI
 * search and a server support check. `initData` loads the serviceable area list. `formateDate`
 * turns it into `cityList` and `addressMap`, and the expandable list adapter reads both by group
 * position. Picking a region, or confirming the located area, submits delivery details and
 * finishes with result code 100 and `REGION_CODE` in the intent. Confirming a passed-in address
 * posts a cart event and finishes instead.
 */
package app.zalletix.a15921.view.product.productArea.nextDayService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productList.NextDayServiceAddressBean;
import app.zalletix.a15921.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15921.model.javabean.productList.TempAddress;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.Kv;
import app.zalletix.a15921.view.shoppingcart.CartEvent;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 选择次日达配送区域
 */
public class NextDayServiceAddressActivity extends BaseActivity implements View.OnClickListener,
        PoiSearch.OnPoiSearchListener {

    /**
     * Intent extra key for the `NextDayServiceBean`, read back from the extras bundle.
     */
    public static final String ADDRESS_DATA = "addressData";
    /**
     * Intent extra key for the int address mode; the spelling must match the one callers use.
     */
    public static final String ADDRESS_TYPE = "addreessType";
    /**
     * Key under which the chosen region code is returned in the result intent.
     */
    public static final String REGION_CODE = "regionCode";

    private TextView addressTv;
    private TextView addressEnableTv;
    private RelativeLayout addressLayout;
    private ImageButton backIb;

    /**
     * Set only when the server confirms that the located area is supported; its fields are what
     * the address row submits in home-page mode.
     */
    private TempAddress mTempAddress;

    /**
     * Keys are group positions as strings, and each value is the region list of the city at the
     * same index in `cityList`.
     */
    private Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> addressMap = new HashMap<>(); // 存放城市、区县信息
    /**
     * One header entry per group, kept index-aligned with the keys of `addressMap`.
     */
    private List<TempAddress> cityList = new ArrayList<>();  // 存放城市集合
    /**
     * Comes from the intent extras. It is read in modes 0 and 1 and when the located area's
     * support check fails.
     */
    private NextDayServiceBean addressData;
    ExpandableListView mList;
    NextDayServiceAdapter mAdapter;

    /**
     * Chooses the branch taken in `initView` and in the address-row click handler.
     */
    int addreessType = -1;  // 地址类型 0 售后地址  1 收货地址  -1 首页进入


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hands the content layout and the title layout to the base activity.
        super.onCreate(savedInstanceState, R.layout.activity_next_day_address, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();

        if (intent != null) {
            // The default of -1 means a missing extra behaves like entry from the home page.
            addreessType = intent.getIntExtra(ADDRESS_TYPE, -1);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The stored extra is cast directly; if the bundle has no such entry,
                // `addressData` stays null.
                addressData = (NextDayServiceBean) bundle.get(ADDRESS_DATA);
            }
        }
        initTitle();
        addressTv = (TextView) findViewById(R.id.tv_next_day_address);
        addressEnableTv = (TextView) findViewById(R.id.tv_next_day_address_enable);
        addressLayout = (RelativeLayout) findViewById(R.id.rlyt_next_day_address);
        mList = (ExpandableListView) findViewById(R.id.activity_take_away_goods_class_elv);
        mAdapter = new NextDayServiceAdapter(this);
        mList.setAdapter(mAdapter);
        // Returning false keeps the list's normal expand and collapse behaviour on a header tap.
        mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view,
                        int i, long l) {
                // Not consuming the click lets `ExpandableListView` toggle the group itself.
                return false;
            }
        });

        // Mode -1 locates the device. Modes 0 and 1 show the address stored in `addressData`, in
        // its after-sales or customer fields.
        switch (addreessType) {
            case -1:
                 // 首页
                doGetLocation();
                break;
            case 0:
                StringBuffer stringBuffer = new StringBuffer();
                // For the four municipalities the province name is copied into the city field, so
                // the label reads, for example, "上海市 " followed by the region name.
                if ("北京市".equals(addressData.getNextDayProvinceName()) ||
                        "天津市".equals(addressData.getNextDayProvinceName()) ||
                        "上海市".equals(addressData.getNextDayProvinceName()) ||
                        "重庆市".equals(addressData.getNextDayProvinceName())) {
                    addressData.setNextDayCityName(addressData.getNextDayProvinceName());
                }
                // Null parts become empty strings; a space always separates city and region.
                stringBuffer.append(StringUtils2.nullToEmpty(addressData.getNextDayCityName()) + " ")
                        .append(StringUtils2.nullToEmpty(addressData.getNextDayRegionName()));
                StringUtils2.setTextSafely(addressTv, stringBuffer.toString());
                // A passed-in address is treated as serviceable: the warning is hidden and the row
                // becomes tappable.
                addressEnableTv.setVisibility(View.GONE);
                addressLayout.setOnClickListener(this);
                break;
            case 1:
                // 购物车收货地址
                if ("北京市".equals(addressData.getNextDayCustomerProvinceName()) ||
                        "天津市".equals(addressData.getNextDayCustomerProvinceName()) ||
                        "上海市".equals(addressData.getNextDayCustomerProvinceName()) ||
                        "重庆市".equals(addressData.getNextDayCustomerProvinceName())) {
                    // Same municipality rule as mode 0, applied to the customer address fields.
                    addressData.setNextDayCustomerCityName(addressData.getNextDayCustomerProvinceName());
                }
                StringBuffer sb = new StringBuffer();
                sb.append(StringUtils2.nullToEmpty(addressData.getNextDayCustomerCityName()) + " ")
                        .append(StringUtils2.nullToEmpty(addressData.getNextDayCustomerRegionName()));
                StringUtils2.setTextSafely(addressTv, sb.toString());
                addressEnableTv.setVisibility(View.GONE);
                addressLayout.setOnClickListener(this);
                break;
            default:
                break;
        }


    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("选择配送区域");
    }

    @Override
    public void initData() {
        super.initData();
        // Fetches the serviceable city and region list; failures are ignored, so the list just
        // stays empty.
        EasySupportApi.getInstance().getNextDayServiceAreaList(new HttpCallback(this) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                List<NextDayServiceAddressBean.CityAddress> tempList = JsonUtils.getInstance().fromJson(response.getContent(), NextDayServiceAddressBean.class).getCityList();
                // An empty city list skips formatting and leaves the adapter unchanged.
                if (tempList.size() > 0) {
                    formateDate(tempList);
                }

            }

            @Override
            public void onFailure(int code) {

            }
        });
    }


    /**
     * Cities with no regions are skipped. Entries are appended to the existing collections, not
     * replacing them.
     */
    private void formateDate(List<NextDayServiceAddressBean.CityAddress> tempList) {
        for (NextDayServiceAddressBean.CityAddress cityAddress : tempList) {
            if (cityAddress.getRegionList().size() > 0) {
                TempAddress tempAddress = new TempAddress();
                tempAddress.setProvinceName(cityAddress.getProvinceName());
                tempAddress.setCityName(cityAddress.getCityName());
                tempAddress.setProvinceCode(cityAddress.getProvinceCode());
                tempAddress.setCityCode(cityAddress.getCityCode());
                cityList.add(tempAddress);
                // The key is the index just used in `cityList`. For example, with cities A (2
                // regions), B (0) and C (3), `cityList` is [A, C] and the map keys are "0" and
                // "1".
                addressMap.put(String.valueOf(cityList.size() - 1), cityAddress.getRegionList());
            }
        }
        // A single refresh after all groups are added redraws the list.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keys run from 0 to one less than the group count with no gaps, so any valid group position
     * finds its list.
     */
    private List<NextDayServiceAddressBean.CityAddress.RegionDate> regionsOf(int groupPosition) {
        return addressMap.get(String.valueOf(groupPosition));
    }

    private void doGetLocation() {
        // Clearing the old listener first means only the callback passed below receives the
        // result.
        LocationService.getInstance().setLocationInfoListener(null);
        LocationService.getInstance().startLocation(this, new
                OnceLocationBusiness.LocationInfoListener() {
                    @Override
                    public void getLocation(LocationInfo bdLocation) {
                        // Once a fix arrives, the loading indicator is hidden before the nearby
                        // search starts.
                        stopLoading();
                        double longitude = bdLocation.getLongitude();
                        double latitude = bdLocation.getLatitude();
                        // `LatLonPoint` takes latitude first, then longitude.
                        doSearchQuery(new LatLonPoint(latitude, longitude));
                        // The fix is also stored app-wide through `AppUtils`.
                        AppUtils.saveLocation(latitude, longitude);
                    }
                });
    }

    /**
     * 查询service
     */
    PoiSearch.Query query;
    /**
     * Builds a query with empty keyword, type and city and a page size of 1. It is kept in a field
     * so that `onPoiSearched` can tell whether a result belongs to the latest query.
     */
    private void doSearchQuery(LatLonPoint point) {
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setPageNum(1);

        // A null point skips the search, so the address label keeps its layout text.
        if (point != null) {
            PoiSearch poiSearch = new PoiSearch(getApplicationContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            // The search is a circle of radius 50000 around the device position.
            poiSearch.setBound(new PoiSearch.SearchBound(point, 50000, true));
            //设置默认周边搜索圆形区域范围
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Results are used only when the code reports success and the result's query equals the
        // current one; anything else is dropped.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult.getQuery().equals(query)) {
                    List<PoiItem> items = poiResult.getPois();
                    if (items != null && !items.isEmpty()) {
                        // Each returned POI's area code is checked; with page size 1 this is
                        // normally one item.
                        for (int j = 0; j < items.size(); j++) {
                            final PoiItem poiItem = items.get(j);
                            // The server decides whether this area code supports next-day service.
                            // Success shows the area, enables the row and fills `mTempAddress`.
                            // Failure shows the area with a "not supported" hint and leaves the
                            // row without a click listener.
                            EasySupportApi.getInstance().getIsSupportNextDayService(poiItem.getAdCode(), new HttpCallback(this, false, false) {
                                @Override
                                public void onSuccess(HttpResponse response) throws Exception {
                                    StringUtils2.setTextSafely(addressTv, poiItem.getCityName() + " " + poiItem.getAdName());
                                    addressEnableTv.setVisibility(View.GONE);
                                    addressLayout.setOnClickListener(NextDayServiceAddressActivity.this);
                                    mTempAddress = new TempAddress();
                                    mTempAddress.setProvinceName(poiItem.getProvinceName());
                                    mTempAddress.setRegionCode(poiItem.getAdCode());
                                    mTempAddress.setRegionName(poiItem.getAdName());
                                    mTempAddress.setCityCode(poiItem.getCityCode());
                                    mTempAddress.setCityName(poiItem.getCityName());
                                    mTempAddress.setProvinceCode(poiItem.getProvinceCode());
                                    // Coordinates are stored as strings taken from the POI's own
                                    // point, not the raw device fix.
                                    mTempAddress.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                                    mTempAddress.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                                    mTempAddress.setLocationAddress(poiItem.getTitle());
                                }

                                @Override
                                public void onFailure(int code) {
                                    StringUtils2.setTextSafely(addressTv, poiItem.getCityName() + " " + poiItem.getAdName());
                                    // The hint text is replaced only when a service alias exists;
                                    // otherwise the label keeps its layout text.
                                    if (!StringUtils2.isEmpty(addressData.getNextDayServiceAlias())) {
                                        addressEnableTv.setText("(暂不支持" + addressData.getNextDayServiceAlias() + ")");
                                    }
                                    addressEnableTv.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                // Back still returns result code 100, but with no intent data.
                setResult(100);
                finishAnimation();
                break;
            case R.id.rlyt_next_day_address:
                // In modes 0 and 1, tapping the address keeps it: it posts cart event type 2 and
                // finishes without calling the server.
                if (addreessType != -1) {
                    setResult(100);
                    postToShoppingCart(2);
                    finishAnimation();
                    break;
                }
                // 首页进入：提交定位得到的配送区域
                EasySupportApi.getInstance().submitDeliveryDetail(AppSession.CustomerSession.getCustomerId() + "", mTempAddress.getProvinceName(), mTempAddress.getCityName(), mTempAddress.getRegionName(), mTempAddress.getProvinceCode(), mTempAddress.getCityCode(), mTempAddress.getRegionCode(),
                        "", "0", "0", "", "", "", "", "", "", "", 0.0, 0.0, "2", 0, 0, new HttpCallback(this) {
                            @Override
                            public void onSuccess(HttpResponse response) throws Exception {
                                // On success, the caller receives the located region code under
                                // `REGION_CODE`. On failure nothing happens and the screen stays
                                // open.
                                Intent intent = new Intent();
                                intent.putExtra(REGION_CODE, mTempAddress.getRegionCode());
                                setResult(100, intent);
                                finishAnimation();
                            }

                            @Override
                            public void onFailure(int code) {

                            }
                        });
                break;
        }
    }

    /**
     * 向购物车发送次日达地址事件
     * @param type
     */
    public void postToShoppingCart(int type) {
        // Posts a `CartEvent` with event type 10. Its `nexDayAddressType` is 1 after a region is
        // picked from the list and 2 after an existing address is confirmed.
        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 10).set("nexDayAddressType",type)));
    }

    /**
     * Groups are cities from `cityList`, and children are that city's regions from `addressMap`.
     */
    class NextDayServiceAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;
        private Context mContext;

        public NextDayServiceAdapter(Context context) {
            mContext = context;
            // The inflater is built once from the activity context and reused for every row.
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Looks up the group's region list by position, then takes the child at that index.
            return regionsOf(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, which matches `hasStableIds` returning false.
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            return regionsOf(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Returns the group's region list, not its `TempAddress` header.
            return regionsOf(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // Equals the size of `cityList`, because `formateDate` adds to both together.
            return addressMap.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row is inflated only when there is no recycled view to reuse.
                convertView = inflater.inflate(R.layout.next_day_address_parent_item, null);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tv_next_day_city_name);
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_switch);
            // The arrow icon follows the expanded state each time the header is bound.
            if (isExpanded) {
                iv.setImageResource(R.drawable.ic_drop_up);
            } else {
                iv.setImageResource(R.drawable.ic_drop_down);
            }
            // Municipality headers show the province name; all other headers show the city name.
            if ("北京市".equals(cityList.get(groupPosition).getProvinceName()) ||
                    "天津市".equals(cityList.get(groupPosition).getProvinceName()) ||
                    "上海市".equals(cityList.get(groupPosition).getProvinceName()) ||
                    "重庆市".equals(cityList.get(groupPosition).getProvinceName())) {
                textView.setText(cityList.get(groupPosition).getProvinceName());
            } else {
                textView.setText(cityList.get(groupPosition).getCityName());
            }


            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Returning false means the list cannot rely on ids staying the same across data
            // changes.
            return false;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.next_day_address_child_item, null);
            }
            TextView regionNameTv = (TextView) convertView.findViewById(R.id.tv_next_day_region_name);
            regionNameTv.setText(regionsOf(groupPosition).get(childPosition).getRegionName());
            regionNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submits the picked city and region with the same fixed values as home-page
                    // mode. On success it returns the region code, posts cart event type 1 and
                    // finishes.
                    EasySupportApi.getInstance().submitDeliveryDetail(AppSession.CustomerSession.getCustomerId() + "", cityList.get(groupPosition).getProvinceName(), cityList.get(groupPosition).getCityName(), regionsOf(groupPosition).get(childPosition).getRegionName(), cityList.get(groupPosition).getProvinceCode(), cityList.get(groupPosition).getCityCode(), regionsOf(groupPosition).get(childPosition).getRegionCode(),
                            "", "0", "0", "", "", "", "", "", "", "", 0.0, 0.0, "2", 0, 0, new HttpCallback(NextDayServiceAddressActivity.this) {
                                @Override
                                public void onSuccess(HttpResponse response) throws Exception {
                                    Intent intent = new Intent();
                                    intent.putExtra(REGION_CODE, regionsOf(groupPosition).get(childPosition).getRegionCode());
                                    setResult(100, intent);
                                    postToShoppingCart(1);
                                    finishAnimation();
                                }

                                @Override
                                public void onFailure(int code) {

                                }
                            });
                }
            });

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable, so taps are handled only by the region text view's own
            // listener.
            return false;
        }
    }
}

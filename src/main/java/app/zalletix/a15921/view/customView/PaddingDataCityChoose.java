/*
 * Lets the user pick a province, one of its cities and one of that city's regions in three
 * single-choice lists built from the given province list. Each list's content depends on the row
 * checked in the list to its left. So a tap refills the lists to its right with their first rows
 * checked, then copies the checked names and codes into the public current* fields. A caller can
 * instead write names into those fields and call update to check matching rows. Confirm reports
 * the current* fields to the listener; cancel closes the dialog and then tells the listener.
 */
package app.zalletix.a15921.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.CityBean;
import app.zalletix.a15921.model.javabean.customer.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog choosing a province, a city of it and a region of the city in three lists, filled from the area list.
 * The current* fields hold the choice: set them and call {@link #update()} to check them in the lists; the listener
 * hears the choice confirmed (names and codes) or cancelled.
 */
public class PaddingDataCityChoose extends Dialog {
    /**
     * Filled by readChoice with the checked rows' names and codes, an empty string where a level
     * has no row; a caller may write names here before update, which matches them loosely against
     * the lists.
     */
    public String currentProvince;
    public String currentCity;
    public String currentRegion;
    public String currentProvinceCode;
    public String currentCityCode;
    public String currentRegionCode;

    /**
     * Never null: a null list given to the constructor becomes an empty one, so all three lists
     * stay empty and every current* field becomes an empty string.
     */
    private final List<ProvinceBean> mProvinces;
    private final ListView mProvincePicker;
    private final ListView mCityPicker;
    private final ListView mRegionPicker;
    private CityChooseListener mListener;

    /** Told the area chosen, or that the choice was cancelled. */
    public interface CityChooseListener {
        void onConfirm(String provinceName, String cityName, String regionName,
                       String provinceCode, String cityCode, String regionCode);

        void onCancel();
    }

    public PaddingDataCityChoose(Context context, int themeResId, CityChooseListener listener, List<ProvinceBean> provinces) {
        super(context, themeResId);
        mListener = listener;
        mProvinces = provinces == null ? new ArrayList<ProvinceBean>() : provinces;
        setContentView(R.layout.dialog_city_choose);
        mProvincePicker = (ListView) findViewById(R.id.city_choose_province_lv);
        mCityPicker = (ListView) findViewById(R.id.city_choose_city_lv);
        mRegionPicker = (ListView) findViewById(R.id.city_choose_region_lv);
        // A single-choice list checks the tapped row before calling this listener, so the city and
        // region lists are rebuilt from the newly tapped province, each starting at its first row.
        mProvincePicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fillCities(0);
                fillRegions(0);
                readChoice();
            }
        });
        mCityPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the regions depend on the city; the province list keeps its checked row.
                fillRegions(0);
                readChoice();
            }
        });
        mRegionPicker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                readChoice();
            }
        });
        findViewById(R.id.city_choose_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the listener is told; the current* fields keep their
                // last values.
                dismiss();
                if (mListener != null) {
                    mListener.onCancel();
                }
            }
        });
        findViewById(R.id.city_choose_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading again here makes the reported names and codes those of the checked rows,
                // even after update was given names that matched only loosely.
                readChoice();
                if (mListener != null) {
                    mListener.onConfirm(currentProvince, currentCity, currentRegion,
                            currentProvinceCode, currentCityCode, currentRegionCode);
                }
            }
        });
        // Order matters: the city names come from the checked province and the region names from
        // the checked city, so each list is filled after the one it depends on.
        setValues(mProvincePicker, provinceNames(), 0);
        fillCities(0);
        fillRegions(0);
        readChoice();
    }

    public void setCityChooseListener(CityChooseListener listener) {
        mListener = listener;
    }

    public String getCurrentRegion() {
        return currentRegion;
    }

    /** Checks the province, city and region named in the current* fields in the lists. */
    public void update() {
        // A name not found (index -1) falls back to row 0. Cities are looked up only after the
        // province list is refilled and checked, and regions only after the cities, because
        // cityNames and regionNames read the current checks. The current* fields are not rewritten
        // here.
        setValues(mProvincePicker, provinceNames(), Math.max(indexOf(provinceNames(), currentProvince), 0));
        fillCities(Math.max(indexOf(cityNames(), currentCity), 0));
        fillRegions(Math.max(indexOf(regionNames(), currentRegion), 0));
    }

    private void fillCities(int selected) {
        setValues(mCityPicker, cityNames(), selected);
    }

    private void fillRegions(int selected) {
        setValues(mRegionPicker, regionNames(), selected);
    }

    /** Reads the names and codes of the lists' choice into the current* fields. */
    private void readChoice() {
        ProvinceBean province = selectedProvince();
        CityBean city = selectedCity();
        CityBean.RegionBean region = selectedRegion();
        currentProvince = province == null ? "" : province.getProvinceName();
        currentProvinceCode = province == null ? "" : province.getProvinceCode();
        currentCity = city == null ? "" : city.getCityName();
        currentCityCode = city == null ? "" : city.getCityCode();
        currentRegion = region == null ? "" : region.getRegionName();
        currentRegionCode = region == null ? "" : region.getRegionCode();
    }

    private ProvinceBean selectedProvince() {
        return mProvinces.isEmpty() ? null : mProvinces.get(valueOf(mProvincePicker));
    }

    private CityBean selectedCity() {
        ProvinceBean province = selectedProvince();
        if (province == null || province.getCityList() == null || province.getCityList().isEmpty()) {
            return null;
        }
        // The checked row is clamped to the list's end, so a row index beyond the list still picks
        // a city: with 3 cities, a checked row 5 gives the city at index 2.
        return province.getCityList().get(Math.min(valueOf(mCityPicker), province.getCityList().size() - 1));
    }

    private CityBean.RegionBean selectedRegion() {
        CityBean city = selectedCity();
        if (city == null || city.getRegionList() == null || city.getRegionList().isEmpty()) {
            return null;
        }
        return city.getRegionList().get(Math.min(valueOf(mRegionPicker), city.getRegionList().size() - 1));
    }

    private List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (ProvinceBean province : mProvinces) {
            names.add(province.getProvinceName());
        }
        return names;
    }

    private List<String> cityNames() {
        List<String> names = new ArrayList<>();
        ProvinceBean province = selectedProvince();
        if (province != null && province.getCityList() != null) {
            for (CityBean city : province.getCityList()) {
                names.add(city.getCityName());
            }
        }
        return names;
    }

    private List<String> regionNames() {
        List<String> names = new ArrayList<>();
        CityBean city = selectedCity();
        if (city != null && city.getRegionList() != null) {
            for (CityBean.RegionBean region : city.getRegionList()) {
                names.add(region.getRegionName());
            }
        }
        return names;
    }

    private static int indexOf(List<String> names, String name) {
        if (name == null) {
            return -1;
        }
        for (int i = 0; i < names.size(); i++) {
            String each = names.get(i);
            // Matches loosely and the first hit wins: equal, or either name containing the other,
            // so "Abc" finds an entry "Abc City" and "Abc City" finds "Abc". Null entries are
            // skipped.
            if (each != null && (each.equals(name) || each.contains(name) || name.contains(each))) {
                return i;
            }
        }
        return -1;
    }

    /** Shows the names in the list, the one at selected checked and scrolled to. */
    private void setValues(ListView picker, List<String> names, int selected) {
        // A new adapter is set on each call. The checked row is clamped to the last name, so
        // selected 5 with 3 names checks and scrolls to row 2. An empty list is shown with no row
        // checked.
        picker.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        if (!names.isEmpty()) {
            picker.setItemChecked(Math.min(selected, names.size() - 1), true);
            picker.setSelection(Math.min(selected, names.size() - 1));
        }
    }

    private static int valueOf(ListView picker) {
        // When nothing is checked, getCheckedItemPosition gives -1, which is read as row 0.
        return Math.max(picker.getCheckedItemPosition(), 0);
    }
}

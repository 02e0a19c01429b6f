package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.google.common.io.ByteStreams;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for CityPickerView (liji.library.dev:citypickerview, not served): a dialog of three
 * wheels, province, city and district, read from the small cities.json beside this class; OK
 * reports the three chosen, Cancel reports a cancel.
 */
public class CityPickerView {
    public Context context;
    public CityConfig config = new CityConfig();
    public OnCityItemClickListener listener;
    public final List<ProvinceBean> provinces = new ArrayList<>();
    public NumberPicker provincePicker, cityPicker, districtPicker;

    public void init(Context context) {
        this.context = context;
        provinces.clear();
        try (InputStream in = CityPickerView.class.getResourceAsStream("cities.json")) {
            JSONArray provinceArray = new JSONArray(new String(ByteStreams.toByteArray(in), "UTF-8"));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObject = provinceArray.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(provinceObject.getString("name"));
                province.gat = provinceObject.optBoolean("gat");
                JSONArray cityArray = provinceObject.getJSONArray("city");
                for (int j = 0; j < cityArray.length(); j++) {
                    CityBean city = new CityBean(cityArray.getJSONObject(j).getString("name"));
                    JSONArray areaArray = cityArray.getJSONObject(j).getJSONArray("area");
                    for (int k = 0; k < areaArray.length(); k++) {
                        city.districts.add(new DistrictBean(areaArray.getString(k)));
                    }
                    province.cities.add(city);
                }
                provinces.add(province);
            }
        } catch (Exception e) {
            throw new IllegalStateException("city data unreadable", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * This stub shows the wheels as NumberPickers in an AlertDialog, unlike the library, which
     * shows its own wheel views in a PopupWindow.
     */
    public void showCityPicker() {
        final List<ProvinceBean> shown = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            if (config.showGAT || !province.gat) {
                shown.add(province);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        provincePicker = addWheel(wheels, config.provinceCyclic, true);
        cityPicker = addWheel(wheels, config.cityCyclic, config.wheelType != CityConfig.WheelType.PRO);
        districtPicker = addWheel(wheels, config.districtCyclic, config.wheelType == CityConfig.WheelType.PRO_CITY_DIS);
        setValues(provincePicker, names(shown));
        provincePicker.setOnValueChangedListener((picker, oldValue, newValue) -> showCities(shown));
        cityPicker.setOnValueChangedListener((picker, oldValue, newValue) -> showDistricts(shown));
        showCities(shown);
        new AlertDialog.Builder(context).setTitle(config.title).setView(wheels)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ProvinceBean province = shown.get(provincePicker.getValue());
                    CityBean city = province.cities.get(cityPicker.getValue());
                    listener.onSelected(province, city, city.districts.get(districtPicker.getValue()));
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    public NumberPicker addWheel(LinearLayout wheels, boolean cyclic, boolean visible) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(cyclic);
        picker.setVisibility(visible ? View.VISIBLE : View.GONE);
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void showCities(List<ProvinceBean> shown) {
        List<String> names = new ArrayList<>();
        for (CityBean city : shown.get(provincePicker.getValue()).cities) {
            names.add(city.getName());
        }
        setValues(cityPicker, names);
        showDistricts(shown);
    }

    public void showDistricts(List<ProvinceBean> shown) {
        List<String> names = new ArrayList<>();
        for (DistrictBean district : shown.get(provincePicker.getValue()).cities.get(cityPicker.getValue()).districts) {
            names.add(district.getName());
        }
        setValues(districtPicker, names);
    }

    public static List<String> names(List<ProvinceBean> provinces) {
        List<String> names = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            names.add(province.getName());
        }
        return names;
    }

    public static void setValues(NumberPicker picker, List<String> values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.size() - 1);
        picker.setValue(0);
        picker.setDisplayedValues(values.toArray(new String[0]));
    }
}

/*
 * Collects a province, city, district and detailed address, offers a city picker as an input aid,
 * and saves the entries over the network when submit is called. bind stores the model, and submit
 * passes it to the save loader. A successful save shows a toast and closes the current activity.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import util.UiConfig;
import util.ViewUtils;

import loader.DialogLoaderView;

import listener.CityItemClickListener;

import app.model.Model;
import app.movie.task.AddressSaveLoader;
import app.movie.task.EditAddressModel;

import network.NetworkHelper;

@LayoutId(id = R.layout.view_address)
public class EditAddressView extends BaseView {
    @ViewId(id = R.id.provinceET)
    private EditText provinceET;
    @ViewId(id = R.id.cityET)
    private EditText cityET;
    @ViewId(id = R.id.districtET)
    private EditText districtET;
    @ViewId(id = R.id.areaET)
    private EditText areaET;
    @ViewId(id = R.id.areaTV)
    private TextView areaTV;
    public EditAddressModel host;
    public CityConfig.WheelType wheelType = CityConfig.WheelType.PRO_CITY_DIS;
    public CityPickerView cityPicker = new CityPickerView();

    public EditAddressView(Context context) {
        super(context);
        // The picker is initialised with the view's context in each constructor, before any tap on
        // areaTV can show it.
        cityPicker.init(this.getContext());
    }

    public EditAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cityPicker.init(this.getContext());
    }

    @Override
    public void bind(Model model) {
        host = (EditAddressModel) model;
    }

    @OnClick(ids = R.id.areaTV)
    private void areaTV(View view) {
        // The config is rebuilt on every tap, with six visible items per wheel, each wheel cyclic,
        // and the current wheelType.
        CityConfig cityConfig = new CityConfig.Builder().title("").visibleItemsCount(6).provinceCyclic(true).cityCyclic(true).districtCyclic(true).setCityWheelType(wheelType).setShowGAT(true).build();
        cityPicker.setConfig(cityConfig);
        // Each opening sets a new CityItemClickListener that is given this view.
        cityPicker.setOnCityItemClickListener(new CityItemClickListener(this));
        cityPicker.showCityPicker();
    }

    public void submit() {
        // The fields are checked in order, and the first empty one gets a toast and ends the
        // submit, so at most one message appears. The save runs only when all four are filled.
        if (ViewUtils.isEmpty(provinceET)) {
            ViewUtils.showToast("请输入省份", UiConfig.ToastConfig.gravity);
        } else if (ViewUtils.isEmpty(cityET)) {
            ViewUtils.showToast("请输入城市", UiConfig.ToastConfig.gravity);
        } else if (ViewUtils.isEmpty(districtET)) {
            ViewUtils.showToast("请输入区县", UiConfig.ToastConfig.gravity);
        } else if (ViewUtils.isEmpty(areaET)) {
            ViewUtils.showToast("请输入详细地址", UiConfig.ToastConfig.gravity);
        } else {
            // The field texts are read at submit time, and host must already be set by bind.
            NetworkHelper.execute(getContext(), new AddressSaveLoader(host, ViewUtils.getText(provinceET), ViewUtils.getText(cityET), ViewUtils.getText(districtET), ViewUtils.getText(areaET)), new DialogLoaderView(getContext()) {
                @Override
                public void onSuccess(Object data) {
                    ViewUtils.showToast("设置地址成功", UiConfig.ToastConfig.gravity);
                    ActivityTracker.finishCurrentActivity();
                }
            });
        }
    }
}

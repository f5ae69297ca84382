package com.gartavel.shop.module.address.activity;

import android.view.View;

import com.gartavel.shop.module.address.bean.CityZipBean;

class CityPickerListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {

    final EditAddressActivity activity;

    CityPickerListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * The option indexes address the parallel lists built by loadAreas, and each
     * province has at least one city and one district entry. The area text joins the three values
     * with no separator.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        activity.province = activity.provinces.get(options1).toString();
        activity.city = activity.cities.get(options1).get(option2).toString();
        CityZipBean district = activity.districts.get(options1).get(option2).get(options3);
        activity.district = district.name;
        activity.zip = district.zip;
        activity.areaView.setText(activity.province + activity.city + activity.district);
    }
}

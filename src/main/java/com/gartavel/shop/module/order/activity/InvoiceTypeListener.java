/*
 * Single-choice toggle between the person and company views. It clears both, selects the tapped
 * view, and then shows the company layout for tvCompany or hides it for tvPerson. Any other id
 * leaves that layout's visibility unchanged.
 */
package com.gartavel.shop.module.order.activity;

import android.view.View;

import com.gartavel.shop.R;

class InvoiceTypeListener implements View.OnClickListener {final InvoiceActivity activity; InvoiceTypeListener(InvoiceActivity activity) {    this.activity = activity;}@Override public void onClick(View v) {        activity.personView.setSelected(false);        activity.companyView.setSelected(false);        v.setSelected(true);        switch (v.getId()) {            case R.id.tvPerson:                activity.companyLayout.setVisibility(View.GONE);                break;            case R.id.tvCompany:                activity.companyLayout.setVisibility(View.VISIBLE);                break;        }    }}

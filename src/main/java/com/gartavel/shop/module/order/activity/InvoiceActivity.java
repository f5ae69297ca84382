/*
 * Shows the invoice form: two choice pairs, person or company and detail or category, plus company
 * name, invoice number and email inputs. initData looks up the views. initListener sets up the
 * toolbar and preselects person and detail. afterInit attaches the listeners, so each pair shares
 * one listener object and the confirm area goes to onClick. The four choice views and
 * companyLayout are package-private, leaving them reachable by other classes in this package.
 */
package com.gartavel.shop.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发票界面
 *
 */
public class InvoiceActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView titleView;
    TextView personView, companyView, detailView, categoryView;
    private View sureLayout;
    private EditText companyInput, invoiceNoInput, emailInput;
    View companyLayout;
    /**
     * Created when the activity object is constructed, before any view exists; one instance serves
     * both views of its pair.
     */
    private View.OnClickListener typeListener = new InvoiceTypeListener(this);
    private View.OnClickListener categoryListener = new InvoiceTitleListener(this);

    public static void start(Context from) {
        from.startActivity(new Intent(from, InvoiceActivity.class));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invoice);
    }

    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_invoice));
        personView = (TextView) findViewById(R.id.tvPerson);
        companyView = (TextView) findViewById(R.id.tvCompany);
        companyLayout = findViewById(R.id.layoutCompany);
        detailView = (TextView) findViewById(R.id.tvDetail);
        categoryView = (TextView) findViewById(R.id.tvCategory);
        companyInput = (EditText) findViewById(R.id.etInvoiceCompany);
        invoiceNoInput = (EditText) findViewById(R.id.etInvoiceNo);
        emailInput = (EditText) findViewById(R.id.etInvoiceEmail);
        sureLayout = findViewById(R.id.layoutSure);
    }

    @Override
    protected void initListener() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Replaced by InvoiceBackListener in afterInit when that runs later, since a Toolbar keeps
        // a single navigation listener.
        toolbar.setNavigationOnClickListener(new InvoiceCloseListener(this));
        getSupportActionBar().setTitle("");
        // Marks the person and detail choices as the defaults before any click.
        personView.setSelected(true);
        detailView.setSelected(true);
    }

    @Override
    protected void afterInit() {
        toolbar.setNavigationOnClickListener(new InvoiceBackListener(this));
        companyView.setOnClickListener(typeListener);
        personView.setOnClickListener(typeListener);
        categoryView.setOnClickListener(categoryListener);
        detailView.setOnClickListener(categoryListener);
        // Sends clicks on the confirm area to this activity's onClick.
        sureLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }

    private void releaseOrientationLock() {
        String email = emailInput.getText().toString();
        String companyName = null;
        String invoiceNumber = null;
        if (companyLayout.getVisibility() == View.VISIBLE) {
            invoiceNumber = invoiceNoInput.getText().toString();
            companyName = companyInput.getText().toString();
        }
    }

    /**
     * Overrides without calling super, so BaseActivity's version does not run here.
     */
    @Override
    protected void setStatusBarTint() {

    }

    /**
     * Main-thread subscriber for any event type; each event received is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

    }
}

/*
 * Lets the user add a new address, or edit one passed in the intent, and then saves it through the
 * server. initListener reads the extras, fills the form in edit mode, builds a three-level
 * province/city/district picker and fills its lists from the chain.json asset through loadAreas. A
 * pick stores province, city, district and zip in package fields through CityPickerListener.
 * submit checks the phone and region before calling create or update with SaveAddressCallback. The
 * contact icon can fill in the name and phone from the device contacts, asking for READ_CONTACTS
 * first on Android 6.0 and later.
 */
package com.gartavel.shop.module.address.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.gartavel.http.api.ApiRequests;
import com.gartavel.http.callback.ResponseCallback;
import com.gartavel.shop.R;
import com.gartavel.shop.base.activity.BaseActivity;
import com.gartavel.shop.module.address.bean.AddressBean;
import com.gartavel.shop.module.address.bean.CityZipBean;
import com.gartavel.utils.FileUtils;
import com.gartavel.utils.InputFilterUtils;
import com.gartavel.utils.JsonUtils;
import com.gartavel.utils.KeyboardUtils;
import com.gartavel.utils.PhoneUtils;
import com.gartavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class EditAddressActivity extends BaseActivity {
    /**
     * Request code used when starting the contact picker activity; onActivityResult matches on it.
     */
    private static final int REQUEST_PERMISSION = 1;
    /**
     * Request code used for the contacts permission request; onRequestPermissionsResult matches on
     * it.
     */
    private static final int REQUEST_PICK_CONTACT = 2;
    public static final String KEY_IS_FROM_SHOP = "isFromShop";
    public static final String KEY_SELECT_ADDRESS = "selectAddress";
    /**
     * Current region selection, set from the edited address in fillAddressFields or by
     * CityPickerListener, and read by loadAreas and submit.
     */
    String city;
    String district;
    /**
     * Picker positions of the edited address's region, found by loadAreas. For a new address, or a
     * name with no match, they stay 0, so the picker opens on the first entries.
     */
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;
    private Toolbar toolbar;
    private TextView titleView;

    /**
     * A null address adds no extra, which initListener treats as add mode.
     */
    public static void startWithAddress(Context context, boolean isFromShop, AddressBean address) {
        Intent intent = new Intent(context, EditAddressActivity.class);
        if (address != null) {
            intent.putExtra(KEY_SELECT_ADDRESS, address);
        }
        intent.putExtra(KEY_IS_FROM_SHOP, isFromShop);
        context.startActivity(intent);
    }

    public static void start(Context context, boolean isFromShop) {
        startWithAddress(context, isFromShop, null);
    }

    @Override
    protected void setStatusBarTint() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_address);
    }

    private View saveView;
    private EditText receiverEdit;
    private EditText phoneEdit;
    TextView areaView;
    private EditText detailEdit;
    private ImageView contactIcon;
    private CheckBox defaultCheck;


    @Override
    protected void initData() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new EditBackClickListener(EditAddressActivity.this));
        titleView = (TextView) findViewById(R.id.tvToolbarTitle);
        titleView.setText(getString(R.string.title_upgrade_member));
        saveView = findViewById(R.id.tvSave);
        receiverEdit = (EditText) findViewById(R.id.etAddressReceiver);
        phoneEdit = (EditText) findViewById(R.id.etAddressPhone);
        areaView = (TextView) findViewById(R.id.tvAddressRange);
        detailEdit = (EditText) findViewById(R.id.etAddressDetail);
        contactIcon = (ImageView) findViewById(R.id.ivAddContact);
        defaultCheck = (CheckBox) findViewById(R.id.cbDefault);
    }

    private AddressBean address;
    /**
     * Parallel lists for the picker: cities.get(p) holds the cities of provinces.get(p), and
     * districts.get(p).get(c) holds the districts of that city. loadAreas keeps the levels aligned
     * by index.
     */
    ArrayList<CityZipBean> provinces = new ArrayList<>();
    ArrayList<ArrayList<CityZipBean>> cities = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<CityZipBean>>> districts = new ArrayList<>();
    /**
     * Zip code sent on save. The edited address's zip replaces this starting value, then loadAreas
     * replaces it when the district matches, and a pick in the picker replaces it again.
     */
    String zip = "86";

    @Override
    protected void initListener() {
        // Without the extra, address stays null; that null selects add mode here and create
        // instead of update in submit.
        if (getIntent().hasExtra(KEY_SELECT_ADDRESS)) {
            address = getIntent().getParcelableExtra(KEY_SELECT_ADDRESS);
        }
        isFromShop = getIntent().getBooleanExtra(KEY_IS_FROM_SHOP, false);

        // In edit mode, province, city and district must be set before loadAreas
        // runs, so that it can record their indexes.
        if (address == null) {
            titleView.setText(R.string.title_add_address);
        } else {
            titleView.setText(R.string.title_edit_address);
            fillAddressFields();
        }
        com.bigkoo.pickerview.builder.OptionsPickerBuilder optionsPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(EditAddressActivity.this, new CityPickerListener(this));
        optionsPickerBuilder.setTitleText("城市选择");
        optionsPickerBuilder.setSubmitColor(Color.BLACK);
        optionsPickerBuilder.setCancelColor(Color.BLACK);
        optionsPickerBuilder.setContentTextSize(20);
        pickerView = optionsPickerBuilder.build();
        // The lists must be filled before setPicker hands them to the picker.
        loadAreas();
        pickerView.setPicker(provinces, cities, districts);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the asset as a map from a parent code to an ordered map of child code to name. The
     * entry under "86" lists the provinces, and a province or city code that is also a key lists
     * its children. The lists are cleared first, so a repeated call does not add everything twice.
     */
    private void loadAreas() {
        String json = FileUtils.readAsset(context, "chain.json");
        if (!provinces.isEmpty()) {
            provinces.clear();
        }
        if (!cities.isEmpty()) {
            cities.clear();
        }
        if (!districts.isEmpty()) {
            districts.clear();
        }
        // LinkedTreeMap keeps its keys in insertion order, so picker positions follow the order of
        // the entries in the file.
        HashMap<String, LinkedTreeMap<String, String>> hashMap = JsonUtils.fromJson(json, HashMap.class);
        LinkedTreeMap<String, String> provinceTreeMap = hashMap.get("86");


        // Counts every province, matched or not, so a match can be recorded as its list position.
        int provincePos = 0;
        for (String provinceCode : provinceTreeMap.keySet()) {

            String provinceName = provinceTreeMap.get(provinceCode);

            // Matching is by name; in add mode province is empty, so nothing matches and
            // provinceIndex stays 0.
            if (!TextUtils.isEmpty(province) && province.equals(provinceName)) {
                provinceIndex = provincePos;
            }
            provincePos++;
            ArrayList<CityZipBean> cityZipBeans = new ArrayList<>();
            ArrayList<ArrayList<CityZipBean>> districtZipBeans = new ArrayList<>();
            LinkedTreeMap<String, String> cityTreeMap = hashMap.get(provinceCode);
            // A province with no child entry still gets one blank city holding one blank district,
            // so each province keeps the same nesting depth and picker indexes at every level stay
            // valid.
            if (hashMap.containsKey(provinceCode)) {
                int cityPos = 0;
                for (String cityCode : cityTreeMap.keySet()) {
                    String cityName = cityTreeMap.get(cityCode);
                    cityZipBeans.add(new CityZipBean(cityCode, cityName));
                    // The province must match too, so a city name that also appears under another
                    // province cannot overwrite the index.
                    if (!TextUtils.isEmpty(city) && city.equals(cityName) && TextUtils.equals(province, provinceName)) {
                        cityIndex = cityPos;
                    }
                    cityPos++;

                    ArrayList<CityZipBean> cityDistrictBeans = new ArrayList<>();
                    if (hashMap.containsKey(cityCode)) {
                        LinkedTreeMap<String, String> districtTreeMap = hashMap.get(cityCode);
                        int districtPos = 0;
                        for (String districtCode : districtTreeMap.keySet()) {
                            String districtName = districtTreeMap.get(districtCode);
                            cityDistrictBeans.add(new CityZipBean(districtCode, districtName));
                            // Province, city and district names must all match. Example: an edited
                            // address whose region sits at province 3, city 1, district 4 leaves
                            // the indexes at 3, 1 and 4, and zip becomes that district's code.
                            if (!TextUtils.isEmpty(district) && district.equals(districtName)
                                    && TextUtils.equals(province, provinceName) && TextUtils.equals(city, cityName)) {
                                districtIndex = districtPos;
                                zip = districtCode;
                            }
                            districtPos++;
                        }
                    } else {
                        // A city without districts gets one blank district entry, for the same
                        // index alignment.
                        cityDistrictBeans.add(new CityZipBean("", ""));
                    }
                    districtZipBeans.add(cityDistrictBeans);
                }
            } else {
                cityZipBeans.add(new CityZipBean("", ""));
                ArrayList<CityZipBean> cityDistrictBeans = new ArrayList<>();
                cityDistrictBeans.add(new CityZipBean("", ""));
                districtZipBeans.add(cityDistrictBeans);
            }
            // A province, its cities and their districts are appended together at the end of each
            // iteration, which keeps the three lists aligned by index.
            provinces.add(new CityZipBean(provinceCode, provinceName));
            cities.add(cityZipBeans);
            districts.add(districtZipBeans);
        }

    }

    private com.bigkoo.pickerview.view.OptionsPickerView pickerView;

    @Override
    protected void afterInit() {
        contactIcon.setOnClickListener(this);
        saveView.setOnClickListener(this);
        areaView.setOnClickListener(this);
        InputFilterUtils.setAlternateFilter(receiverEdit);
        InputFilterUtils.setAlternateFilter(receiverEdit);
        InputFilterUtils.setAlternateFilter(detailEdit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvAddressRange:
                KeyboardUtils.hideKeyboardForActivity(EditAddressActivity.this);
                // Hides the soft keyboard so it does not cover the picker, then preselects the
                // positions found by loadAreas.
                pickerView.setSelectOptions(provinceIndex, cityIndex, districtIndex);
                pickerView.show();
                break;
            case R.id.tvSave:
                submit();
                break;
            case R.id.ivAddContact:
                pickContact();
                break;
        }
    }


    String province;
    /**
     * Read from the intent; SaveAddressCallback uses it to choose which event to post.
     */
    boolean isFromShop;

    /**
     * Copies the edited address into the region fields that loadAreas matches against, and into
     * the form. The area text comes from the bean's getAddressRange rather than from the picker.
     */
    private void fillAddressFields() {
        province = address.province;
        city = address.city;
        district = address.district;
        zip = address.zip;
        defaultCheck.setChecked(address.isDefault);
        receiverEdit.setText(address.contact_name);
        phoneEdit.setText(address.contact_phone);
        detailEdit.setText(address.address);
        areaView.setText(address.getAddressRange());
    }

    ResponseCallback<AddressBean> saveCallback = new SaveAddressCallback(this);

    /**
     * Checks phone presence, then phone format, then the region text, and stops with a toast at
     * the first failure. Name and detail text are sent as typed.
     */
    private void submit() {
        String phone = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast("请填写手机号码");
            return;
        } else if (!PhoneUtils.isMobileNumber(phone)) {
            ToastUtils.showLongToast("手机号码格式不对");
            return;
        }

        // Only the area text's emptiness is checked here; the region values sent come from the
        // province, city and district fields.
        String district = areaView.getText().toString();
        if (TextUtils.isEmpty(district)) {
            ToastUtils.showLongToast("请选择地区");
            return;
        }

        String province = this.province;
        String city = this.city;
        String zone = this.district;
        String address = detailEdit.getText().toString();
        String zipCode = !TextUtils.isEmpty(zip) ? zip : "100000";

        String name = receiverEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        boolean isDefault = defaultCheck.isChecked();
        // SaveAddressCallback.onFinish hides this loading indicator.
        helper.showLoading();
        // A null address means add mode, so a new address is created; otherwise the edited address
        // is updated by its id.
        if (this.address == null) {
            ApiRequests.createAddress(context, province, city, zone, address, zipCode, name, phone, isDefault, saveCallback);
        } else {
            String id = this.address.id;
            ApiRequests.updateAddress(context, id, province, city, zone, address, zipCode, name, phone, isDefault, saveCallback);
        }

    }

    /**
     * On Android 6.0 and later without READ_CONTACTS granted, it asks for the permission and
     * continues in onRequestPermissionsResult; otherwise it opens the system contact picker
     * directly.
     */
    private void pickContact() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.READ_CONTACTS) !=
                        PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_PICK_CONTACT);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK,
                            ContactsContract.Contacts.CONTENT_URI),
                    REQUEST_PERMISSION);
        }
    }

    /**
     * Only the contact picker's request code is handled here; readContact returns early when no
     * data or no Uri came back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                readContact(data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * When the request is granted, the picker opens as it does in pickContact. An empty result or
     * a denial shows a toast saying the name and number must be typed in by hand.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PICK_CONTACT:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK,
                                    ContactsContract.Contacts.CONTENT_URI),
                            REQUEST_PERMISSION);
                } else {
                    Toast.makeText(this, "您拒绝了读取联系人的权限申请，因此需要手动输入联系人名称和号码",
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Keeps only the digits 0 to 9, which drops spaces, dashes, brackets and a plus sign, then
     * writes the result to the phone field. Example: "+1 (555) 010-0199" becomes "15550100199".
     * Empty input leaves the field unchanged.
     */
    private void fillPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        StringBuffer number = new StringBuffer();
        for (int i = 0; i < phone.length(); i++) {
            char pnumber = phone.charAt(i);
            String source = "1234567890";
            if (source.contains(pnumber + "")) {
                number.append(pnumber);
            }
        }
        phoneEdit.setText(number.toString());

    }

    /**
     * Reads the picked contact's display name and, when HAS_PHONE_NUMBER is "1", queries its phone
     * rows by contact id. With several numbers, the loop keeps the last one read. A contact
     * without a phone still sets the name, and fillPhone ignores the empty number.
     */
    private void readContact(Intent data) {
        if (data == null) {
            return;
        }

        if (data.getData() == null) {
            return;
        }

        String realName;
        String phoneNumber = "";
        Uri result = data.getData();
        Cursor phoneCursor = null;
        // get the contact id from the Uri
        Cursor cursor = getContentResolver().query(result, null, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            realName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
                phoneCursor = getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                while (phoneCursor != null && phoneCursor.moveToNext()) {
                    phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                if (phoneCursor != null)
                    phoneCursor.close();
            }
            cursor.close();
            fillPhone(phoneNumber);
            receiverEdit.setText(realName);
        }
    }
}

/*
 * Collects a new delivery address and saves it. onCreate starts two independent loads. The first
 * is a chain of area requests: provinces, then the first province's cities, then the first city's
 * districts, each step filling its spinner before asking for the next. The second is the Xq list
 * for the chosen company. Picking a province or city in its spinner requests the next level again.
 * Saving validates the three text fields, then sends the entered text with the selected areas'
 * names and ids and the selected Xq id. On success it posts AfterAddressAdd on EventBus and
 * closes, and request failures show a snackbar whose action repeats the same call.
 */
package com.brinezo.activity.shop;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.bean.ProvinceInfo;
import com.brinezo.bean.event.AfterAddressAdd;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.bean.response.Response_XqList;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.CommonRequest;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.EditTextNoEmoji;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.CommonUtils;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * activity:新增地址
 */
public class Activity_AddressAdd extends Activity_Base {

    @Bind(R.id.Spinner_address_edit_province)
    Spinner Spinner_address_edit_province;
    @Bind(R.id.Spinner_address_edit_city)
    Spinner Spinner_address_edit_city;
    @Bind(R.id.Spinner_address_edit_district)
    Spinner Spinner_address_edit_district;
    @Bind(R.id.Spinner_address_xiaoqu)
    Spinner Spinner_address_xiaoqu;
    @Bind(R.id.editText_address_edit_consignee)
    EditTextNoEmoji editText_address_edit_consignee;
    @Bind(R.id.editText_address_edit_phone)
    EditTextNoEmoji editText_address_edit_phone;
    @Bind(R.id.editText_address_edit_address)
    EditTextNoEmoji editText_address_edit_address;
    /**
     * One adapter per spinner, rebuilt each time that spinner's list arrives.
     */
    private ArrayAdapter<ProvinceInfo> adapter_province = null;
    private ArrayAdapter<ProvinceInfo> adapter_city = null;
    private ArrayAdapter<ProvinceInfo> adapter_district = null;
    private ArrayAdapter<String> adapter_Xq = null;

    /**
     * These lists run parallel to the spinners' items: when saving, each spinner's selected
     * position indexes its list.
     */
    private List<ProvinceInfo> provinceList;
    private List<ProvinceInfo> cityList;
    private List<ProvinceInfo> districtList;
    /**
     * Id of the Xq item last selected in its spinner; stays null until a selection event fires,
     * and is sent as is with the address.
     */
    private String selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        try {
            // The area chain and the Xq load run independently and may finish in either order.
            ButterKnife.bind(this);

            sendRequest_getProvinceList();
            getXQList();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Leaves without saving and without the isConnecting check that save uses.
     */
    @OnClick(R.id.imageView_address_add_back)
    void back() {
        finish();
    }

    /**
     * 向服务器发送请求，获取省份列表
     */
    private void sendRequest_getProvinceList() {
        // When offline the area chain does not start and no retry is offered here; a later save
        // asks for provinces again.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_add_snackBarSpace);
            return;
        }
        CommonRequest.getProvinceList(new CommonRequest.GetProvinceListener() {
            @Override
            public void onError(int code) {
                // Any error offers a retry on the snackbar.
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_AddressAdd.this, R.id.containerLayout_address_add_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getProvinceList();//获取省份信息(重试)
                    }
                });
            }

            @Override
            public void onResult(List<ProvinceInfo> data) {
                hideProgressBar();
                setConnecting(false);

                // Whatever the server returned is replaced by one fixed entry, so
                // provinceList.get(0) below exists even when the server list was empty.
                data.clear();
                //只保留手动设置的 “山东省”
                ProvinceInfo province = new ProvinceInfo();
                province.setArea_id("370000");
                province.setArea_name("山东省");
                data.add(province);

                provinceList = data;
                initSpinner(provinceList, 0);
                // Starts level 1 with the fixed province's id; the city reply then requests level
                // 2.
                sendRequest_geCityList(provinceList.get(0).getArea_id(), 1);
            }
        });
    }

    /**
     * 向服务器发送请求，获取城市列表
     *
     * @param area_id : 省份id
     */
    private void sendRequest_geCityList(final String area_id, final int type) {
        // getCityList serves both levels: area_id is a province id when type is 1 and a city id
        // when type is 2.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_add_snackBarSpace);
            return;
        }
        CommonRequest.getCityList(area_id, new CommonRequest.GetProvinceListener() {
            @Override
            public void onError(int code) {
                hideProgressBar();
                setConnecting(false);
                // As with provinces, any error offers a retry with the same id and level.
                CommonMethod.showSnackBar_noServiceWork(Activity_AddressAdd.this, R.id.containerLayout_address_add_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_geCityList(area_id, type);//获取城市信息(重试)
                    }
                });
            }

            @Override
            public void onResult(List<ProvinceInfo> data) {
                hideProgressBar();
                setConnecting(false);
                // Example: a level 1 reply sets cityList to the single fixed city, fills the city
                // spinner, then calls this method with that city's id and 2. Any type other than 1
                // or 2 only clears the progress state.
                if (type == 1) {

                    data.clear();
                    //只保留手动设置的 “潍坊市”
                    ProvinceInfo city = new ProvinceInfo();
                    city.setArea_id("370700");
                    city.setArea_name("潍坊市");
                    data.add(city);

                    cityList = data;
                    initSpinner(cityList, type);
                    sendRequest_geCityList(cityList.get(0).getArea_id(), 2);
                } else if (type == 2) {

                    data.clear();
                    //只保留手动设置的 “安丘市”
                    ProvinceInfo district = new ProvinceInfo();
                    district.setArea_id("370784");
                    district.setArea_name("安丘市");
                    data.add(district);

                    // The district reply ends the chain, so no further request follows.
                    districtList = data;
                    initSpinner(districtList, type);
                }
            }
        });
    }

    /**
     * 获取小区列表
     */
    private void getXQList() {
        // An error leaves the spinner empty and selectedId null, and offers a retry.
        CommonRequest.getXQList(getApplicationMine().getChosenCompany().getCompanyId(),
                new CommonRequest.GetXQListener() {
                    // Any successful result goes straight to the spinner; a null data list inside
                    // it is handled there.
                    @Override
                    public void onResult(Response_XqList data) {
                        initXqSpinner(data);
                    }

                    @Override
                    public void onError(int code) {
                        CommonMethod.showSnackBar_noServiceWork(Activity_AddressAdd.this, R.id.containerLayout_address_add_snackBarSpace, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getXQList();
                            }
                        });
                    }
                });
    }

    /**
     * 填充小区Spinner
     */
    private void initXqSpinner(final Response_XqList data) {
        List<String> spinnerData = new ArrayList<>();
        // A null data list leaves the spinner without an adapter. An empty list gives an empty
        // spinner and no selection event, so selectedId stays null.
        if (data.getData() == null) return;
        // Only display names go into the adapter, and positions stay aligned with data.getData()
        // so the listener can map a position back to its id.
        for (int i = 0; i < data.getData().size(); i++) {
            spinnerData.add(data.getData().get(i).getComname());
        }
        adapter_Xq = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerData);
        //设置样式
        adapter_Xq.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //装入适配器
        Spinner_address_xiaoqu.setAdapter(adapter_Xq);
        Spinner_address_xiaoqu.setOnItemSelectedListener(new AdapterView
                .OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The id is read from the captured response, because the adapter holds only names.
                selectedId = data.getData().get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 填充省份、地市、区县 Spinner
     *
     * @param list : 所有选项
     * @param type : 0. 省   1. 市   2. 区县
     */
    private void initSpinner(List<ProvinceInfo> list, int type) {
        // Each level gets its own adapter and listener; a type outside 0 to 2 does nothing.
        if (type == 0) {
            adapter_province = new ArrayAdapter<ProvinceInfo>(this,
                    android.R.layout.simple_spinner_item, list);
            //设置样式
            adapter_province.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //装入适配器
            Spinner_address_edit_province.setAdapter(adapter_province);
            Spinner_address_edit_province.setOnItemSelectedListener(new AdapterView
                    .OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a province requests its cities at level 1, and that reply in turn
                    // reloads the districts.
                    sendRequest_geCityList(provinceList.get(position).getArea_id(), 1);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else if (type == 1) {
            adapter_city = new ArrayAdapter<ProvinceInfo>(this,
                    android.R.layout.simple_spinner_item, list);
            //设置样式
            adapter_city.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //装入适配器
            Spinner_address_edit_city.setAdapter(adapter_city);
            Spinner_address_edit_city.setOnItemSelectedListener(new AdapterView
                    .OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a city requests its districts at level 2.
                    sendRequest_geCityList(cityList.get(position).getArea_id(), 2);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else if (type == 2) {
            adapter_district = new ArrayAdapter<ProvinceInfo>(this,
                    android.R.layout.simple_spinner_item, list);
            //设置样式
            adapter_district.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            //装入适配器
            Spinner_address_edit_district.setAdapter(adapter_district);
            Spinner_address_edit_district.setOnItemSelectedListener(new AdapterView
                    .OnItemSelectedListener() {
                // A district pick needs no follow-up because the save reads the spinner's position
                // directly.
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    // <editor-fold desc="空值和正确性判断">

    /**
     * 显示信息输入不合格的snackBar提示
     *
     * @param errorInfo : 错误信息
     */
    private void showValiditySnackBar(String errorInfo) {
        // LENGTH_INDEFINITE keeps the message shown until it is dismissed or replaced by another
        // snackbar.
        Snackbar.make(findViewById(R.id.containerLayout_address_add_snackBarSpace), errorInfo,
                Snackbar.LENGTH_INDEFINITE).show();
    }

    /**
     * 检查地址信息是否合格
     *
     * @return : true合格   false不合格
     */
    private boolean checkValidity() {
        // Checks run in order (consignee, address, phone) and stop at the first failure, so only
        // one message shows. Only the phone is checked for format, through CommonUtils.isMobileNO;
        // the other two only for emptiness.
        if (CheckEmptyUtils.isEmpty(editText_address_edit_consignee.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterConsignee));
            return false;
        }
        if (CheckEmptyUtils.isEmpty(editText_address_edit_address.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.pleaseEnterAddreess));
            return false;
        }
        if (!CommonUtils.isMobileNO(editText_address_edit_phone.getText().toString())) {
            showValiditySnackBar(getResources().getString(R.string.notAMobileNum));
            return false;
        }
        return true;
    }

    // </editor-fold>

    /**
     * 点击新增地址按钮,保存
     */
    @OnClick(R.id.textView_address_edit_save)
    void onTextView_doSave(View v) {
        // Ignored while a request is running or on a fast double tap; only after these checks is
        // input validated.
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        //检查改动是否有效
        if (checkValidity()) {
            sendRequest_saveAddress();
        }
    }


    /**
     * 向服务器发送请求，保存地址信息
     */
    private void sendRequest_saveAddress() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_add_snackBarSpace);
            return;
        }
        // The selected spinner positions index straight into provinceList, cityList and
        // districtList: area lists not yet loaded (the page was opened offline) are asked for first.
        if (provinceList == null || cityList == null || districtList == null) {
            sendRequest_getProvinceList();
            return;
        }
        // The flag is set only after both early exits, so returning there never leaves the page
        // marked as connecting.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // Arguments in order: a fixed "2", consignee, street address and phone from the text
        // fields; the three selected area names, each preceded by a space (e.g. " A B C" for names
        // A, B and C); the current user's mobile number; the three selected area ids; and
        // selectedId.
        RequestServerCreator.getInstance().getShopRequester().saveAddress("2",
                editText_address_edit_consignee.getText().toString(),
                editText_address_edit_address.getText().toString(),
                editText_address_edit_phone.getText().toString(),
                " " + provinceList.get(Spinner_address_edit_province.getSelectedItemPosition()).getArea_name() + " " + cityList.get(Spinner_address_edit_city.getSelectedItemPosition()).getArea_name() + " " + districtList.get(Spinner_address_edit_district.getSelectedItemPosition()).getArea_name(),
                getApplicationMine().getCurrentUser().getMobilePhone(),
                provinceList.get(Spinner_address_edit_province.getSelectedItemPosition()).getArea_id(),
                cityList.get(Spinner_address_edit_city.getSelectedItemPosition()).getArea_id(),
                districtList.get(Spinner_address_edit_district.getSelectedItemPosition()).getArea_id(),
                selectedId).enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                hideProgressBar();
                setConnecting(false);
                // A missing or non-2xx response keeps the page open and offers a retry.
                if (response == null || !response.isSuccessful()) {
                    CommonMethod.showSnackBar_noServiceWork(Activity_AddressAdd.this,
                            R.id.containerLayout_address_add_snackBarSpace, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sendRequest_saveAddress();
                                }
                            });
                    return;
                }
                // Success depends only on the HTTP status; the body is not read. The event is
                // posted before finish so subscribers learn a new address was saved.
                EventBus.getDefault().post(new AfterAddressAdd());
                finish();
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                // A transport failure gets the same retry as a bad HTTP reply, and the entered
                // text stays in place for it.
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_AddressAdd.this,
                        R.id.containerLayout_address_add_snackBarSpace, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_saveAddress();
                            }
                        });
            }
        });

    }
}

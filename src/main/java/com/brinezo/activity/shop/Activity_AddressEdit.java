/*
 * Edits an existing delivery address. onCreate reads the AddressInfo and a community name from the
 * intent, fills the text fields, then starts the region and community loads. Province, city and
 * district load as a chain: each result fills its spinner, preselects the entry matching the
 * address, and requests the level below. Choosing a province or city in its spinner restarts the
 * chain from that level. Saving validates the fields, builds the request from the selected spinner
 * positions into the cached region lists plus the chosen community id, and on a successful
 * response posts AfterAddressAdd and closes the screen.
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
import com.brinezo.bean.AddressInfo;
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

public class Activity_AddressEdit extends Activity_Base {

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
   * These lists back the three region spinners and stay null until their request returns.
   * sendRequest_savaAddress uses that null state to tell whether loading has finished.
   */
  private List<ProvinceInfo> provinceList;
  private List<ProvinceInfo> cityList;
  private List<ProvinceInfo> districtList;

  private ArrayAdapter<ProvinceInfo> adapter_province;
  private ArrayAdapter<ProvinceInfo> adapter_city;
  private ArrayAdapter<ProvinceInfo> adapter_district;
  private ArrayAdapter<String> adapter_Xq;

  /**
   * The address being edited, read from the intent extra; its ids preselect the region spinners
   * and its id identifies the record on save.
   */
  private AddressInfo addressInfo;
  /**
   * Used only to preselect the community spinner entry with the same name.
   */
  private String xiaoquname;
  /**
   * Community id sent with the save request. Only the community spinner's selection listener sets
   * it, so it stays null until that listener runs.
   */
  private String selectedId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address_edit);
    // Any exception while binding, reading the extras, filling the form or starting the requests
    // closes the screen. A missing addressInfo extra, for example, throws in initdata.
    try {
      ButterKnife.bind(this);
      addressInfo = (AddressInfo) getIntent().getSerializableExtra("addressInfo");
      xiaoquname = getIntent().getStringExtra("xiaoquname");
      initdata();
      sendRequest_getProvinceList();
      getXQList();
    } catch (Exception e) {
      e.printStackTrace();
      finish();
    }
  }

  @OnClick(R.id.imageView_address_edit_back)
  void back() {
    finish();
  }

  private void initdata() {
    editText_address_edit_consignee.setText(addressInfo.getTrue_name());
    editText_address_edit_phone.setText(addressInfo.getMob_phone());
    editText_address_edit_address.setText(addressInfo.getAddress());
  }

  private void sendRequest_getProvinceList() {
    // Without a connection only the snackbar appears and provinceList stays null, so a later save
    // attempt restarts loading from this method.
    if (!NetworkUtils.isConnected(this)) {
      CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_edit_snackBarSpace);
      return;
    }

    CommonRequest.getProvinceList(new CommonRequest.GetProvinceListener() {

      @Override
      public void onError(int whatError) {
        // Progress and the connecting flag are reset on both outcomes, so a failed load cannot
        // leave save blocked.
        hideProgressBar();
        setConnecting(false);
        // An error offers a retry on the snackbar.
        CommonMethod.showSnackBar_noServiceWork(Activity_AddressEdit.this, R.id.containerLayout_address_edit_snackBarSpace, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            sendRequest_getProvinceList();
          }
        });
      }

      @Override
      public void onResult(List<ProvinceInfo> data) {
        hideProgressBar();
        setConnecting(false);

        // The server's list is replaced by a single fixed province
        data.clear();
        ProvinceInfo province = new ProvinceInfo();
        province.setArea_id("370000");
        province.setArea_name("山东省");
        data.add(province);

        provinceList = data;
        initSpinner(provinceList, 0);
        // The single entry's id starts the city request with type 1, and that result requests
        // districts with type 2, so one province load fills all three spinners in order.
        sendRequest_geCityList(provinceList.get(0).getArea_id(), 1);
      }
    });
  }
  /**
   * area_id is the parent region's id. type says which level the result fills: 1 stores a fixed
   * city list and loads its districts, and 2 stores a fixed district list. Any other value
   * discards the result.
   */
  private void sendRequest_geCityList(final String area_id, final int type) {
    if (!NetworkUtils.isConnected(this)) {
      CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_edit_snackBarSpace);
      return;
    }
    CommonRequest.getCityList(area_id, new CommonRequest.GetProvinceListener() {

      @Override
      public void onError(int whatError) {
        hideProgressBar();
        setConnecting(false);

        CommonMethod.showSnackBar_noServiceWork(Activity_AddressEdit.this, R.id.containerLayout_address_edit_snackBarSpace, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The retry repeats the same parent id and level rather than the whole chain.
            sendRequest_geCityList(area_id, type);
          }
        });
      }

      @Override
      public void onResult(List<ProvinceInfo> data) {
        hideProgressBar();
        setConnecting(false);

        if (type == 1) {
          data.clear();
          ProvinceInfo city = new ProvinceInfo();
          city.setArea_id("370700");
          city.setArea_name("潍坊市");
          data.add(city);

          cityList = data;
          initSpinner(cityList, type);
          // Continues the chain to the district level using the one city's id.
          sendRequest_geCityList(cityList.get(0).getArea_id(), 2);
        } else if (type == 2) {
          data.clear();
          ProvinceInfo district = new ProvinceInfo();
          district.setArea_id("370784");
          district.setArea_name("安丘市");
          data.add(district);
          districtList = data;
          initSpinner(districtList, type);
        }
      }
    });
  }
  /**
   * Loads communities for the company chosen in the application object. Unlike the region
   * requests, it checks no connection and touches neither the progress bar nor the connecting
   * flag.
   */
  private void getXQList() {
    CommonRequest.getXQList(getApplicationMine().getChosenCompany().getCompanyId(), new CommonRequest.GetXQListener() {
      @Override
      public void onResult(final Response_XqList data) {
        initXqSpinner(data);
      }
      @Override
      public void onError(int whatError) {
        CommonMethod.showSnackBar_noServiceWork(Activity_AddressEdit.this, R.id.containerLayout_address_edit_snackBarSpace, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            getXQList();
          }
        });
      }
    });
  }

  /**
   * Fills the community spinner with each entry's comname and preselects the entry whose name
   * equals xiaoquname. With names A, B and C and xiaoquname B, selectPos becomes 1; with no match
   * or a null name it stays 0; with duplicate names the last match wins. A null data list returns
   * early and leaves the spinner empty.
   */
  private void initXqSpinner(final Response_XqList data) {
    List<String> items = new ArrayList<>();
    int selectPos=0;

    if (data.getData() == null) {
      return;
    }

    for (int i = 0; i < data.getData().size(); i++) {
      items.add(data.getData().get(i).getComname());
      if (xiaoquname!=null&&xiaoquname.equals(data.getData().get(i).getComname())){
        selectPos=i;
      }
    }
    adapter_Xq = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
    adapter_Xq.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    Spinner_address_xiaoqu.setAdapter(adapter_Xq);
    Spinner_address_xiaoqu.setSelection(selectPos, true);
    Spinner_address_xiaoqu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions match data.getData() one for one because items was built from it in the same
        // order.
        selectedId=data.getData().get(position).getId();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {}
    });
  }

  /**
   * type picks the spinner: 0 for province, 1 for city, 2 for district. Each call installs a new
   * adapter over the given list, which is shown through ProvinceInfo.toString, and replaces that
   * spinner's selection listener.
   */
  private void initSpinner(final List<ProvinceInfo> data, int type) {
    if (type == 0) {
      adapter_province = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data);
      adapter_province.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      Spinner_address_edit_province.setAdapter(adapter_province);
      Spinner_address_edit_province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          // Changing the province reloads the cities and, through them, the districts.
          sendRequest_geCityList(provinceList.get(position).getArea_id(), 1);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
      });
      for (int i = 0; i < data.size(); i++) {
        // Preselects the entry whose area id equals the address's province id. The loop does not
        // stop at a match, so the last match wins, and no match keeps the spinner's first
        // position.
        if (data.get(i).getArea_id().equals(addressInfo.getProvince_id())){
          Spinner_address_edit_province.setSelection(i);
        }
      }
    } else if (type == 1) {
      adapter_city = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data);
      adapter_city.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      Spinner_address_edit_city.setAdapter(adapter_city);
      Spinner_address_edit_city.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
          // Changing the city reloads only the districts.
          sendRequest_geCityList(cityList.get(position).getArea_id(), 2);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
      });
      for (int i = 0; i < data.size(); i++) {
        // Same matching as for the province, here against the address's city id.
        if (data.get(i).getArea_id().equals(addressInfo.getCity_id())){
          Spinner_address_edit_city.setSelection(i);
        }
      }
    } else if (type == 2) {
      adapter_district = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data);
      adapter_district.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      Spinner_address_edit_district.setAdapter(adapter_district);
      Spinner_address_edit_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
      });
      for (int i = 0; i < data.size(); i++) {
        // Same matching again, against the address's own area id.
        if (data.get(i).getArea_id().equals(addressInfo.getArea_id())){
          Spinner_address_edit_district.setSelection(i);
        }
      }
    }
  }

  private void showValiditySnackBar(String msg) {
    // LENGTH_INDEFINITE keeps the message on screen until the user dismisses it or another
    // snackbar replaces it.
    Snackbar.make(findViewById(R.id.containerLayout_address_edit_snackBarSpace), msg, Snackbar.LENGTH_INDEFINITE)
        .show();
  }

  /**
   * Checks the consignee, then the address, then the phone, and shows only the first failing
   * message. The phone field must pass CommonUtils.isMobileNO, while the other two only need to be
   * non-empty.
   */
  private boolean checkValidity() {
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

  @OnClick(R.id.textView_address_edit_save)
  void onTextView_doSave(View view) {
    // Returns silently while a save is already in flight or when the tap comes too quickly after
    // the previous one.
    if (isConnecting())
    {return;}
    if (CommonMethod.isFastDoubleClick())
    {return;}

    if (checkValidity())
    {
      sendRequest_savaAddress();}
  }
  private void sendRequest_savaAddress() {
    if (!NetworkUtils.isConnected(this)) {
      CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_address_edit_snackBarSpace);
      return;
    }
    // The province, city and district lists must all be loaded before saving, as the selected
    // spinner positions index straight into them: lists not yet loaded are asked for first.
    if (provinceList == null || cityList == null || districtList == null) {
      sendRequest_getProvinceList();
      return;
    }
    // The flag is set before the request, so taps on save are ignored until one of the callbacks
    // clears it.
    setConnecting(true);
    showProgressBar(getResources().getString(R.string.gettingInfo));

    // The region text joins the province, city and district names with single spaces, so names P,
    // C and D give "P C D". The three ids read from the same spinner positions follow it, then
    // selectedId.
    RequestServerCreator.getInstance().getShopRequester().updateAddress("1",addressInfo.getId(),editText_address_edit_consignee.getText().toString(),editText_address_edit_address.getText().toString(),
        editText_address_edit_phone.getText().toString(),provinceList.get(Spinner_address_edit_province.getSelectedItemPosition()).getArea_name()+" "+cityList.get(Spinner_address_edit_city.getSelectedItemPosition()).getArea_name()+" "+districtList.get(Spinner_address_edit_district.getSelectedItemPosition()).getArea_name(),
        provinceList.get(Spinner_address_edit_province.getSelectedItemPosition()).getArea_id(),cityList.get(Spinner_address_edit_city.getSelectedItemPosition()).getArea_id(),districtList.get(Spinner_address_edit_district.getSelectedItemPosition()).getArea_id(),selectedId ).enqueue(new Callback<Response_Base>() {

      @Override
      public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
        hideProgressBar();
        setConnecting(false);
        // Only a successful HTTP response posts AfterAddressAdd and closes the screen. Any other
        // response leaves the form open and offers a retry.
        if (response!=null&&response.isSuccessful()){
          EventBus.getDefault().post(new AfterAddressAdd());
          finish();
        } else {
          CommonMethod.showSnackBar_noServiceWork(Activity_AddressEdit.this, R.id.containerLayout_address_edit_snackBarSpace, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              sendRequest_savaAddress();
            }
          });
        }
      }

      @Override
      public void onFailure(Call<Response_Base> call, Throwable t) {
        // Network or conversion failures get the same retry as an unsuccessful response. The retry
        // reruns the whole save, which rechecks the connection and the loaded lists.
        hideProgressBar();
        setConnecting(false);

        CommonMethod.showSnackBar_noServiceWork(Activity_AddressEdit.this, R.id.containerLayout_address_edit_snackBarSpace,  new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            sendRequest_savaAddress();
          }
        });
      }
    });
  }
}

/*
 * Lists the current user's delivery addresses, keyed by mobile phone, and lets the user add, edit,
 * set as default or delete them, or pick one to return to the caller. The list loads on creation.
 * It reloads when an AfterAddressAdd event arrives over EventBus, and after a successful default
 * or delete request. Both of those requests go through send, which shares the progress bar and the
 * connecting flag with the list load. Row taps are told apart by the id of the tapped child view.
 */
package com.brinezo.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_AddressList;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.AddressInfo;
import com.brinezo.bean.event.AfterAddressAdd;
import com.brinezo.bean.response.Response_AddressList;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.customerview.UIAlertView;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收货地址: the account's addresses, the default one checked; add, edit, make default, delete. With
 * "closeStatus" true a tapped address is handed back ("addressInfo") and the screen closes.
 */
public class Activity_AddressList extends Activity_Base {

    @Bind(R.id.headerView_addressList)
    HeaderView headerView;
    @Bind(R.id.recyclerView_addressList)
    RecyclerView recyclerView_addressList;
    @Bind(R.id.textView_addressList_noData)
    TextView textView_addressList_noData;

    /**
     * Shared with the adapter; each load clears and refills it, and positions from item clicks
     * index straight into it.
     */
    private List<AddressInfo> list_address = new ArrayList<>();
    private Adapter_AddressList adapter;
    /**
     * From the "closeStatus" extra, false when absent; only when true does a plain row tap return
     * the address.
     */
    private boolean closeStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresslist);
        try {
            ButterKnife.bind(this);
            closeStatus = getIntent().getBooleanExtra("closeStatus", false);
            initHeaderView();
            initRecyclerView();
            // Registered only after the views and the adapter exist, so an arriving event can
            // reload the list; onDestroy removes the registration.
            EventBus.getDefault().register(this);
            sendRequest_getAddressList();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps events from reaching this screen once it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Activity_AddressAdd and Activity_AddressEdit post it after a save. */
    public void onEventMainThread(AfterAddressAdd event) {
        // EventBus calls methods named onEventMainThread on the main thread, so the reload may
        // touch views directly.
        sendRequest_getAddressList();
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.title_addressList);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The header's operation text opens Activity_AddressAdd; the new address shows up through
        // the AfterAddressAdd reload, not through an activity result.
        headerView.setOnOperationTextClickListener(R.string.addressList_add, new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                IntentUtil.startActivity(Activity_AddressList.this, Activity_AddressAdd.class);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView_addressList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter_AddressList(this, list_address);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps are ignored while any request is running, for a negative position such as
                // RecyclerView.NO_POSITION, and for a quick second tap.
                if (isConnecting() || position < 0 || CommonMethod.isFastDoubleClick()) {
                    return;
                }
                final AddressInfo info = list_address.get(position);
                if (v.getId() == R.id.imageView_adapter_addresslist_s) {
                    // An address whose is_default is "1" is already the default, so tapping its
                    // mark sends nothing.
                    if (!"1".equals(info.getIs_default())) {
                        send(RequestServerCreator.getInstance().getShopRequester().setAddressDefault(
                                getApplicationMine().getCurrentUser().getMobilePhone(), info.getId()));
                    }
                } else if (v.getId() == R.id.imageView_adapter_addresslist_edit) {
                    IntentUtil.startActivityWithOperation(Activity_AddressList.this, Activity_AddressEdit.class, new IntentUtil.IntentOperation() {
                        @Override
                        public void operate(Intent intent) {
                            intent.putExtra("addressInfo", info);
                            // The community name goes along separately as "xiaoquname", next to
                            // the whole AddressInfo.
                            intent.putExtra("xiaoquname", info.getComname());
                        }
                    });
                } else if (v.getId() == R.id.imageView_adapter_addresslist_del) {
                    // Deletion waits for confirmation; cancel just closes the dialog.
                    new UIAlertView.Builder(Activity_AddressList.this).setMessage(R.string.addressList_delSure)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    send(RequestServerCreator.getInstance().getShopRequester().setAddressDel("del", info.getId()));
                                }
                            }).create().show();
                } else if (closeStatus) {
                    // A tap anywhere else on the row does something only in pick mode, where the
                    // address goes back with RESULT_OK under "addressInfo".
                    setResult(RESULT_OK, new Intent().putExtra("addressInfo", info));
                    finish();
                }
            }
        });
        recyclerView_addressList.setAdapter(adapter);
    }

    /**
     * 获取收货地址列表
     */
    private void sendRequest_getAddressList() {
        // Offline, the current list stays as it is and only a notice is shown.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_addressList);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        RequestServerCreator.getInstance().getShopRequester().getAddressList(getApplicationMine().getCurrentUser().getMobilePhone())
                .enqueue(new Callback<Response_AddressList>() {
                    @Override
                    public void onResponse(Call<Response_AddressList> call, Response<Response_AddressList> response) {
                        hideProgressBar();
                        setConnecting(false);
                        // A refused or empty answer keeps the previous list on screen.
                        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                            CommonMethod.showSnackBar_getInfoFailed(Activity_AddressList.this, R.id.coordinatorLayout_addressList);
                            return;
                        }
                        // The list is replaced wholesale; a missing data array leaves it empty and
                        // shows the no-data text.
                        list_address.clear();
                        if (response.body().getData() != null) {
                            list_address.addAll(response.body().getData());
                        }
                        adapter.notifyDataSetChanged();
                        textView_addressList_noData.setVisibility(list_address.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<Response_AddressList> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_AddressList.this, R.id.coordinatorLayout_addressList, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry snackbar reruns the whole load.
                                sendRequest_getAddressList();
                            }
                        });
                    }
                });
    }

    /**
     * 设置默认地址 / 删除地址; on success the list is reloaded, a refusal shows the server's message.
     */
    private void send(final Call<Response_Base> call) {
        // Offline, the default or delete call is never started and only the notice appears.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_addressList);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.commiting));
        call.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> c, Response<Response_Base> response) {
                hideProgressBar();
                setConnecting(false);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // Success reloads the list rather than editing it locally, so the checked
                    // default and the removed row come from the server's answer.
                    sendRequest_getAddressList();
                } else if (response.body() != null) {
                    CommonMethod.showSnackBar(Activity_AddressList.this, R.id.coordinatorLayout_addressList, response.body().getMessage(), Snackbar.LENGTH_LONG);
                } else {
                    CommonMethod.showSnackBar_getInfoFailed(Activity_AddressList.this, R.id.coordinatorLayout_addressList);
                }
            }

            @Override
            public void onFailure(Call<Response_Base> c, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_noServiceWork(Activity_AddressList.this, R.id.coordinatorLayout_addressList, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A Retrofit Call can be executed only once, so the retry sends a clone of
                        // the same request.
                        send(call.clone());
                    }
                });
            }
        });
    }
}

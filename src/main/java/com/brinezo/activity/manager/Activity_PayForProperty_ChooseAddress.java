/*
 * Lists the rooms bound to the current user in the chosen company so one can be picked for a
 * property payment. onCreate binds the views, sets up the header and requests the room list; on a
 * result the list is stored and the recycler view and adapter are built. Tapping a certified room
 * opens the cost list with its roomId; any other room only shows a not-certified snackbar.
 */
package com.brinezo.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_Room_PayForProperty;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.RoomInfo;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.CommonRequest;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.List;

/**
 * 此类用于：
 * -- 缴纳物业费时的地址选择
 */

public class Activity_PayForProperty_ChooseAddress extends Activity_Base {

    @Bind(R.id.headerView_payForProperty_chooseAddress)
    HeaderView headerView;
    @Bind(R.id.recyclerView_payForProperty_chooseAddress_addressList)
    RecyclerView recyclerView_addressList;

    /**
     * Set only from the room-list result, before the adapter is built; item clicks read rooms from
     * it by position.
     */
    private List<RoomInfo> list_room;
    private Adapter_Room_PayForProperty adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_for_property_choose_address);

        // A failure while binding views or starting the request closes the screen.
        try {

            ButterKnife.bind(this);

            initHeaderView();

            sendRequest_getBindRoomInfo();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 初始化headerView
     */

    private void initHeaderView() {
        headerView.setTitle(R.string.payment);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is blocked while the room request runs and just after a previous click.
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * 获取绑定的房间信息
     */

    private void sendRequest_getBindRoomInfo() {
        // Without a network, the request is not sent and no retry action is offered, unlike the
        // server-error snackbar below.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_payForProperty_chooseAddress);
            return;
        }
        // The in-flight flag blocks back and item taps until one of the two callbacks clears it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));

        CommonRequest.getBindRoomInfo(getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getMobilePhone(), new CommonRequest.GetRoomInfoListener() {
                    @Override
                    public void onError(int errorCode) {
                        hideProgressBar();
                        setConnecting(false);


                        // The snackbar's action calls this method again, repeating the network
                        // check and the progress bar.
                        CommonMethod.showSnackBar_noServiceWork(Activity_PayForProperty_ChooseAddress.this,
                                R.id.coordinatorLayout_payForProperty_chooseAddress,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_getBindRoomInfo();
                                    }
                                });
                    }

                    @Override
                    public void onResult(List<RoomInfo> list) {
                        hideProgressBar();
                        setConnecting(false);

                        list_room = list;

                        // The list is set up only here, so after an error it stays empty until a
                        // retried request succeeds.
                        initRecyclerView();
                    }
                });
    }

    /**
     * 初始化住址列表
     */

    private void initRecyclerView() {
        recyclerView_addressList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_addressList.setItemAnimator(new DefaultItemAnimator());
        // A fixed size lets the recycler skip re-measuring itself when items change.
        recyclerView_addressList.setHasFixedSize(true);

        adapter = new Adapter_Room_PayForProperty(this, list_room);
        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Taps are ignored while a request runs or after a fast second tap.
                if (isConnecting())
                    return;
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                // A room opens the cost list only if its certification text equals the fixed
                // certified value, compared ignoring case; an empty or any other value shows
                // theHouseNotCertificate in a long snackbar.
                if (!CheckEmptyUtils.isEmpty(list_room.get(position).getIsCertified())
                        && "已认证".equalsIgnoreCase(list_room.get(position).getIsCertified())) {
                    IntentUtil.startActivityWithOperation(Activity_PayForProperty_ChooseAddress.this,
                            Activity_PayForProperty_CostsList.class, new IntentUtil.IntentOperation() {
                                @Override
                                public void operate(Intent intent) {
                                    // Only the tapped room's id travels with the intent.
                                    intent.putExtra("roomId", list_room.get(position).getRoomId());
                                }
                            });
                } else {
                    CommonMethod.showSnackBar(Activity_PayForProperty_ChooseAddress.this,
                            R.id.coordinatorLayout_payForProperty_chooseAddress,
                            R.string.theHouseNotCertificate,
                            Snackbar.LENGTH_LONG);
                }
            }
        });
        recyclerView_addressList.setAdapter(adapter);
    }

}

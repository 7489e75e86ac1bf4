/*
 * Shows the rooms bound for the chosen company and the current user's phone, and lets the user
 * unbind one. onCreate fetches the list, and every AfterBindHouse event fetches it again; each
 * result replaces list_room and rebuilds the adapter through initRecyclerView. A swipe-menu tap
 * asks for confirmation, then sends the delete request and, on success, removes that room from the
 * list the adapter shares. The connecting flag is set before each request and cleared in its
 * callbacks, so header and swipe taps do nothing while a request is running.
 */
package com.brinezo.activity.me;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_BoundRoom;
import com.brinezo.adapter.OnRecyclerViewItemSwipeMenuClickListener;
import com.brinezo.bean.RoomInfo;
import com.brinezo.bean.event.AfterBindHouse;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.CommonRequest;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.customerview.UIAlertView;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的房屋: 所选物业公司下已绑定的房屋, 左滑删除(解除绑定), 右上角添加房屋
 */
public class Activity_MyHouse extends Activity_Base {

    @Bind(R.id.headerView_myHouse)
    HeaderView headerView;
    @Bind(R.id.recyclerView_myHouse_houseList)
    RecyclerView recyclerView_house;
    @Bind(R.id.imageView_myHouse_noData)
    ImageView imageView_noData;

    /**
     * Null until the first room-list result arrives, and the adapter is given this same list, so
     * removals here show after notifyDataSetChanged. showNoDataIfEmpty reads it and so must not
     * run before the first result.
     */
    private List<RoomInfo> list_room;
    private Adapter_BoundRoom adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myhouse);
        try {
            // Binding must come first because initHeaderView uses headerView; any exception from
            // these steps closes the screen instead of leaving it half set up.
            ButterKnife.bind(this);
            // Registered here so the list reloads when an AfterBindHouse event is posted;
            // onDestroy unregisters it.
            EventBus.getDefault().register(this);
            initHeaderView();
            sendRequest_getBoundRoom();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Without this the event bus would keep delivering events to, and holding, the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 添加房屋后刷新列表
     */
    public void onEventMainThread(AfterBindHouse event) {
        // Reloads the whole list rather than adding the new room, so the rooms shown match the
        // server's answer.
        sendRequest_getBoundRoom();
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.title_myHouse);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a request runs and on a second tap in quick succession.
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        headerView.setOnOperationTextClickListener(R.string.house_add, new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                // The new room appears here only after an AfterBindHouse event triggers a reload.
                IntentUtil.startActivity(Activity_MyHouse.this, Activity_AddHouse.class);
            }
        });
    }

    /**
     * 获取已绑定的房屋
     */
    private void sendRequest_getBoundRoom() {
        // When offline only a snackbar appears, and the connecting flag is left unset so taps keep
        // working.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myHouse);
            return;
        }
        // Set before the request so back, add and swipe taps are ignored until onError or onResult
        // clears it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // Rooms are looked up by the chosen company's id and the current user's mobile phone.
        CommonRequest.getBindRoomInfo(getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getMobilePhone(), new CommonRequest.GetRoomInfoListener() {
                    @Override
                    public void onError(int errorCode) {
                        hideProgressBar();
                        setConnecting(false);
                        // The snackbar's action re-sends the same request, so a retry needs no
                        // other state.
                        CommonMethod.showSnackBar_noServiceWork(Activity_MyHouse.this, R.id.coordinatorLayout_myHouse,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_getBoundRoom();
                                    }
                                });
                    }

                    @Override
                    public void onResult(List<RoomInfo> list) {
                        hideProgressBar();
                        setConnecting(false);
                        // Each result replaces the list, and initRecyclerView builds a fresh
                        // adapter and layout manager for it.
                        list_room = list;
                        initRecyclerView();
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView_house.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_house.setItemAnimator(new DefaultItemAnimator());
        adapter = new Adapter_BoundRoom(this, list_room);
        adapter.setOnItemSwipeMenuClickListener(new OnRecyclerViewItemSwipeMenuClickListener() {
            @Override
            public void onItemClick(View SwipeMenuView, final int adapterPosition, int direction) {
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                // Cancel does nothing; only the positive button starts the unbind.
                new UIAlertView.Builder(Activity_MyHouse.this)
                        .setMessage(R.string.house_unbindSure)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendRequest_unbindRoom(list_room.get(adapterPosition));
                            }
                        }).create().show();
            }
        });
        recyclerView_house.setAdapter(adapter);
        showNoDataIfEmpty();
    }

    private void showNoDataIfEmpty() {
        // The image shows only when no rooms remain, for example after the last one is unbound.
        imageView_noData.setVisibility(list_room.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 解除房屋绑定
     */
    private void sendRequest_unbindRoom(final RoomInfo room) {
        // An offline unbind shows the no-network snackbar and leaves the list untouched.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myHouse);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.house_unbinding));
        // The delete names the room by its id, together with the company id and phone used for the
        // list.
        RequestServerCreator.getInstance().getServerRequester().deleteBoundHouse(
                getApplicationMine().getChosenCompany().getCompanyId(),
                getApplicationMine().getCurrentUser().getMobilePhone(), room.getRoomId())
                .enqueue(new Callback<Response_Base>() {
                    @Override
                    public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                        hideProgressBar();
                        setConnecting(false);
                        // An HTTP error or an empty body gets the generic failure message; a body
                        // that reports failure shows the server's own message instead.
                        if (!response.isSuccessful() || response.body() == null) {
                            CommonMethod.showSnackBar_getInfoFailed(Activity_MyHouse.this, R.id.coordinatorLayout_myHouse);
                        } else if (!response.body().isSuccess()) {
                            CommonMethod.showSnackBar(Activity_MyHouse.this, R.id.coordinatorLayout_myHouse,
                                    response.body().getMessage(), Snackbar.LENGTH_LONG);
                        } else {
                            // Removes by object rather than by position, then refreshes the shared
                            // list and the empty-state image.
                            list_room.remove(room);
                            adapter.notifyDataSetChanged();
                            showNoDataIfEmpty();
                            CommonMethod.showSnackBar(Activity_MyHouse.this, R.id.coordinatorLayout_myHouse,
                                    R.string.house_unbindSuccess, Snackbar.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Base> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        // Retrying resends the unbind for the same room object.
                        CommonMethod.showSnackBar_noServiceWork(Activity_MyHouse.this, R.id.coordinatorLayout_myHouse,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_unbindRoom(room);
                                    }
                                });
                    }
                });
    }
}

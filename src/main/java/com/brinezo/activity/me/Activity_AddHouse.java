/*
 * Leads the user through four levels of choices, from company down to room, and binds the chosen
 * room to the current user. Each level's list is fetched from the server only after an item is
 * picked at the level above. The result is kept in lists, the pick in chosen, and showLevel
 * redraws the list and the chosen path for the current level. Back steps up one level without
 * refetching, and the header's bind action needs a chosen room. After a successful bind an
 * AfterBindHouse event is posted, and the screen either closes or, when started with "init" 1,
 * loads the bound companies and opens the main screen.
 */
package com.brinezo.activity.me;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.activity.Activity_Main;
import com.brinezo.adapter.Adapter_AddHouse;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.AllCompanyInfo;
import com.brinezo.bean.BuildingInfo;
import com.brinezo.bean.CommunityInfo;
import com.brinezo.bean.CompanyInfo;
import com.brinezo.bean.RoomInfo;
import com.brinezo.bean.event.AfterBindHouse;
import com.brinezo.bean.response.Response_Base_NoData;
import com.brinezo.bean.response.Response_Data;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.CommonRequest;
import com.brinezo.common.RequestService;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 添加房屋: 依次选择物业公司、小区、楼栋、房间, 然后绑定.
 * "init"=1 (启动页、登录页进入): 绑定后载入已绑定的公司并进入主页面; 否则绑定后关闭.
 */
public class Activity_AddHouse extends Activity_Base {

    @Bind(R.id.headerView_addHouse)
    HeaderView headerView;
    @Bind(R.id.textView_addHouse_chosen)
    TextView textView_chosen;
    @Bind(R.id.textView_addHouse_step)
    TextView textView_step;
    @Bind(R.id.recyclerView_addHouse_list)
    RecyclerView recyclerView_list;

    /** 0 公司, 1 小区, 2 楼栋, 3 房间; type 参数为 level (小区 1, 楼栋 2, 房间 3) */
    private int level;
    /**
     * One fetched list per level, indexed by level. Going back reuses the list already stored, and
     * picking again at a level overwrites the deeper entries once new data arrives.
     */
    private final List<?>[] lists = new List<?>[4];
    /** 每一级选中的项, 房间选中后才能绑定 */
    private final Object[] chosen = new Object[4];
    /**
     * Indexed by level, so it must keep the same four-entry order as lists and chosen.
     */
    private static final int[] STEPS = {R.string.house_chooseCompany, R.string.house_chooseCommunity,
            R.string.house_chooseBuilding, R.string.house_chooseRoom};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhouse);
        // Any exception while binding views or setting up the list closes the screen instead of
        // leaving a half-built one.
        try {
            ButterKnife.bind(this);
            initHeaderView();
            recyclerView_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView_list.setItemAnimator(new DefaultItemAnimator());
            // Starts with the company list. level stays 0 until that list arrives and showLevel
            // runs.
            sendRequest_getList(0);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.title_addHouse);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Stepping back during a fetch is refused, so a late response cannot redraw a
                // level the user has already left.
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                // 返回上一级选择, 第一级时关闭
                if (level == 0) {
                    finish();
                    return;
                }
                // Only the current level's pick is cleared. Deeper picks were already cleared when
                // the upper item was chosen, so the path stops at the right place.
                chosen[level] = null;
                // Shows the stored list of the level above at once, with no request.
                showLevel(level - 1);
            }
        });
        headerView.setOnOperationTextClickListener(R.string.house_bind, new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                // The bind needs a room at chosen[3]. Earlier picks alone are not enough.
                if (chosen[3] == null) {
                    CommonMethod.showSnackBar(Activity_AddHouse.this, R.id.coordinatorLayout_addHouse,
                            R.string.house_chooseRoom, Snackbar.LENGTH_LONG);
                    return;
                }
                sendRequest_bindRoom();
            }
        });
    }

    /**
     * Valid only after a company has been picked. Levels 1 to 3 and the bind all call it, and the
     * cast throws if chosen[0] is not an AllCompanyInfo.
     */
    private String companyId() {
        return ((AllCompanyInfo) chosen[0]).getId();
    }

    /**
     * 获取某一级的选择列表
     */
    @SuppressWarnings("unchecked")
    private void sendRequest_getList(final int forLevel) {
        // No connection leaves the current level and its list unchanged. The already recorded pick
        // can be tapped again to retry.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_addHouse);
            return;
        }
        RequestService requester = RequestServerCreator.getInstance().getServerRequester();
        // Each level's request returns a different list type, so the call is held with wildcards
        // and typed after the level is chosen.
        Call<? extends Response_Data<? extends List<?>>> call;
        if (forLevel == 0) {
            // The company list needs no earlier pick, so it is the only request that does not call
            // companyId.
            call = requester.getAllCompany();
        } else if (forLevel == 1) {
            call = requester.getCommunity_addHouse(companyId(), 1);
        } else if (forLevel == 2) {
            call = requester.getBuilding_addHouse(companyId(), ((CommunityInfo) chosen[1]).getId(), 2);
        } else {
            call = requester.getRoom_addHouse(companyId(), ((CommunityInfo) chosen[1]).getId(),
                    ((BuildingInfo) chosen[2]).getId(), 3);
        }
        // Raised only after the request has been built, so a cast failure above never leaves the
        // connecting flag set.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        ((Call<Response_Data<List<?>>>) (Call<?>) call).enqueue(new Callback<Response_Data<List<?>>>() {
            @Override
            public void onResponse(Call<Response_Data<List<?>>> call, Response<Response_Data<List<?>>> response) {
                hideProgressBar();
                setConnecting(false);
                // An HTTP error, an empty body and a server refusal all show the same
                // failed-to-load message. None of them offers a retry.
                if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                    CommonMethod.showSnackBar_getInfoFailed(Activity_AddHouse.this, R.id.coordinatorLayout_addHouse);
                } else if (CheckEmptyUtils.isEmpty(response.body().getData())) {
                    // An empty list does not advance the level. The user stays on the current list
                    // and can pick another item.
                    CommonMethod.showSnackBar(Activity_AddHouse.this, R.id.coordinatorLayout_addHouse,
                            R.string.house_noChoice, Snackbar.LENGTH_LONG);
                } else {
                    // Stored before showLevel, because the new adapter reads lists[level].
                    lists[forLevel] = response.body().getData();
                    // level changes here, after the data arrives. While a request is pending, taps
                    // and back still act on the old level.
                    showLevel(forLevel);
                }
            }

            @Override
            public void onFailure(Call<Response_Data<List<?>>> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // The retry fetches the same level again, reading the picks that chosen holds at
                // the time of the tap.
                CommonMethod.showSnackBar_noServiceWork(Activity_AddHouse.this, R.id.coordinatorLayout_addHouse,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_getList(forLevel);
                            }
                        });
            }
        });
    }

    /**
     * 显示某一级的列表和已选的路径
     */
    private void showLevel(int newLevel) {
        // Every later click handler and the back handler read this field, not the argument.
        level = newLevel;
        textView_step.setText(STEPS[level]);
        // The path stops at the first null in chosen. For example, with a company and a community
        // picked, it reads "company > community", each part named by Adapter_AddHouse.nameOf.
        StringBuilder path = new StringBuilder();
        for (Object item : chosen) {
            if (item == null) break;
            path.append(path.length() == 0 ? "" : " > ").append(Adapter_AddHouse.nameOf(item));
        }
        textView_chosen.setText(path);
        // A fresh adapter is built for each redraw and bound to the list of the level being shown.
        Adapter_AddHouse adapter = new Adapter_AddHouse(this, lists[level]);
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps are ignored while a list or bind request is pending, so two requests for
                // the next level cannot race.
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                // Recorded before the fetch, so the request for the next level can read this pick
                // from chosen.
                chosen[level] = lists[level].get(position);
                // Levels 0 to 2 lead to a fetch for the next level. A room at level 3 is the final
                // pick.
                if (level < 3) {
                    // 下一级: 重新选择之后的各级
                    for (int i = level + 1; i < 4; i++) chosen[i] = null;
                    // If this fetch fails or comes back empty, the screen stays on the current
                    // level with the new pick already recorded.
                    sendRequest_getList(level + 1);
                } else {
                    // Redraws the same level so the path text now ends with the picked room.
                    showLevel(3);
                }
            }
        });
        recyclerView_list.setAdapter(adapter);
    }

    /**
     * 绑定所选的房间
     */
    private void sendRequest_bindRoom() {
        // No connection leaves the room picked, so pressing bind again retries.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_addHouse);
            return;
        }
        // Blocks back, list taps and a second bind until a callback clears it.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.house_binding));
        // The arguments are the picked company, the user's phone number, the picked room's id and
        // the user's name.
        RequestServerCreator.getInstance().getServerRequester().saveNewHouse(companyId(),
                getApplicationMine().getCurrentUser().getMobilePhone(), ((RoomInfo) chosen[3]).getRoomId(),
                getApplicationMine().getCurrentUser().getUserName())
                .enqueue(new Callback<Response_Base_NoData>() {
                    @Override
                    public void onResponse(Call<Response_Base_NoData> call, Response<Response_Base_NoData> response) {
                        hideProgressBar();
                        setConnecting(false);
                        // An HTTP error or an empty body shows a failed-to-load message and no
                        // retry, unlike onFailure.
                        if (!response.isSuccessful() || response.body() == null) {
                            CommonMethod.showSnackBar_getInfoFailed(Activity_AddHouse.this, R.id.coordinatorLayout_addHouse);
                            return;
                        }
                        // A server refusal shows the server's message and keeps every pick, so the
                        // user can choose another room.
                        if (!response.body().isSuccess()) {
                            CommonMethod.showSnackBar(Activity_AddHouse.this, R.id.coordinatorLayout_addHouse,
                                    response.body().getMessage(), Snackbar.LENGTH_LONG);
                            return;
                        }
                        // Posted before the branch, so subscribers hear of the new house whichever
                        // way the screen continues.
                        EventBus.getDefault().post(new AfterBindHouse());
                        // Any value other than 1, including a missing extra, simply closes the
                        // screen.
                        if (getIntent().getIntExtra("init", 0) == 1) {
                            sendRequest_getBoundCompany();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_Base_NoData> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_AddHouse.this, R.id.coordinatorLayout_addHouse,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_bindRoom();
                                    }
                                });
                    }
                });
    }

    /**
     * 初始化时: 载入已绑定的公司, 进入主页面
     */
    private void sendRequest_getBoundCompany() {
        // Raised again because the bind callback has already cleared it. This keeps back and taps
        // blocked until the companies arrive.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // CommonRequest reports either a list of companies to onResult or an error code to
        // onError, where the retry snackbar calls this method again.
        CommonRequest.getBondCompany(getApplicationMine().getCurrentUser().getMobilePhone(),
                new CommonRequest.GetBondCompanyListener() {
                    @Override
                    public void onError(int errorCode) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_noServiceWork(Activity_AddHouse.this, R.id.coordinatorLayout_addHouse,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendRequest_getBoundCompany();
                                    }
                                });
                    }

                    @Override
                    public void onResult(List<CompanyInfo> list) {
                        hideProgressBar();
                        setConnecting(false);
                        // Stored on the application object before Activity_Main starts, so the
                        // main screen finds the updated companies.
                        getApplicationMine().setList_boundCompany(list);
                        // The screen finishes right after starting the main screen, so back does
                        // not return to the house picker.
                        IntentUtil.startActivity(Activity_AddHouse.this, Activity_Main.class);
                        finish();
                    }
                });
    }
}

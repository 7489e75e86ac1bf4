package com.brinezo.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;
import com.litesuits.android.async.TaskExecutor;
import com.brinezo.Application_Mine;
import com.brinezo.Demo.ZeroActivity;
import com.brinezo.activity.Activity_Main;
import com.brinezo.activity.bbs.Activity_BBS_Page;
import com.brinezo.activity.manager.Activity_Complaint;
import com.brinezo.activity.manager.Activity_Notification;
import com.brinezo.activity.manager.Activity_PayForProperty_ChooseAddress;
import com.brinezo.activity.manager.Activity_Repairs;
import com.brinezo.activity.manager.Activity_Service_Record;
import com.brinezo.activity.shop.Activity_GoodsInfo;
import com.brinezo.adapter.Adapter_Banner;
import com.brinezo.adapter.Adapter_ChooseCompany;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.Advertisement;
import com.brinezo.bean.BannerInfo;
import com.brinezo.bean.RoomInfo;
import com.brinezo.bean.event.TabChange;
import com.brinezo.bean.response.Response_Base_NoData;
import com.brinezo.bean.response.Response_GetNoticeNum;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.CommonRequest;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.CircleIndicator;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.DisplayUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 物业管理
 */
public class Fragment_Manager extends Fragment {

    @Bind(R.id.viewPager_fragment_manager_banner)
    ViewPager viewPager_banner;

    @Bind(R.id.indicator_fragment_manager_bannerIndicator)
    CircleIndicator indicator_banner;

    @Bind(R.id.textView_fragment_manager_chosenCompany)
    TextView textView_chosenCompany;

    @Bind(R.id.simpleDraweeView_fragment_mamager_ads1)
    SimpleDraweeView imageView_ads1;

    @Bind(R.id.simpleDraweeView_fragment_mamager_ads2)
    SimpleDraweeView imageView_ads2;

    @Bind(R.id.simpleDraweeView_fragment_mamager_ads3)
    SimpleDraweeView imageView_ads3;

    @Bind(R.id.simpleDraweeView_fragment_mamager_ads4)
    SimpleDraweeView imageView_ads4;

    @Bind(R.id.view_fragment_manager_notification)
    View badgeSpace_notification;

    @Bind(R.id.view_fragment_manager_serviceRecord)
    View badgeSpace_serviceRecord;

    private View view_fragment;

    private List<BannerInfo> list_bannerData;

    private String name;
    private String address;
    private Adapter_Banner adapter_banner;

    private Activity_Main context;

    private LayoutInflater inflater;

    // 选择公司相关
    private BottomSheetDialog dialog_chooseCompany;
    private Adapter_ChooseCompany adapter_chooseCompany;

    private Badge badge_notification;
    private Badge badge_serviceRecord;

    private boolean isGettingNoticeNum = false;

    private Timer timer_autoScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity must be Activity_Main, otherwise this cast throws. Every click handler
        // and request reads the host's application state through this field.
        context = (Activity_Main) this.getActivity();

        // 注册事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The banner timer ends with the fragment.
        if (timer_autoScroll != null) {
            timer_autoScroll.cancel();
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        view_fragment = inflater.inflate(R.layout.fragment_manager, container,
                false);
        // Any exception from binding or setup is printed and turns into a null view. This includes
        // a required view missing from the layout.
        try {
            ButterKnife.bind(this, view_fragment);
            // This must run after ButterKnife.bind, because initControls sizes the bound pager and
            // ad views.
            initControls();

            // 广告栏
            sendRequest_getAdsInfo();
            // 轮播图
            sendRequest_getBannerInfo();
            // 未读通知数目
            sendRequest_getNoticeNum();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return view_fragment;
    }

    @OnClick(R.id.linearLayout_fragment_manager_chooseCompany)
    void onLayout_chooseCompanyClicked(View view) {
        // While the host reports a connection in progress, every entry click is ignored. The fast
        // double click check then drops repeated taps.
        if (context.isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // 显示选择公司底部框
        showBottomSheets_chooseCompany();
    }

    @OnClick(R.id.linearLayout_fragment_manager_notification)
    void onLayout_notificationClicked(View view) {
        if (context.isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // 物业管理-通知
        IntentUtil.startActivity(context, Activity_Notification.class);
        // 清除未读消息
        sendRequest_clearNoticeNum("0");
    }

    @OnClick(R.id.linearLayout_fragment_manager_complaint)
    void onLayout_complaintClicked(View view) {
        if (context.isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // 物业管理-投诉
        IntentUtil.startActivity(context, Activity_Complaint.class);
    }

    @OnClick(R.id.linearLayout_fragment_manager_repairs)
    void onLayout_repairsClicked(View view) {
        if (context.isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // 物业管理-报修
        IntentUtil.startActivity(context, Activity_Repairs.class);
    }

    @OnClick(R.id.linearLayout_fragment_manager_serviceRecord)
    void onLayout_serviceRecordClicked(View view) {
        if (context.isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // 物业管理-服务记录
        IntentUtil.startActivity(context, Activity_Service_Record.class);
        // 清除未读消息
        sendRequest_clearNoticeNum("3");
    }

    @OnClick(R.id.linearLayout_fragment_manager_EWM)
    void onLayout_EWMClicked(View view) {
        if (context.isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // Without a chosen company there is no house to show.
        if (context.getApplicationMine().getChosenCompany() == null) {
            return;
        }
        // 物业管理-二维码生成
        Intent intent = new Intent(context, ZeroActivity.class);

        // The user name is also kept in the name field.
        name = context.getApplicationMine().getCurrentUser().getUserName();
        String companyId = context.getApplicationMine().getChosenCompany().getCompanyId();

        intent.putExtra("name", name);
        intent.putExtra("companyId", companyId);
        startActivity(intent);
    }

    /**
     * 通过网络获取此用户的住房信息
     */
    private void sendRequest_getRoomInfo() {
        if (!NetworkUtils.isConnected(getActivity())) {
            CommonMethod.showSnackBar_noNetWork(getActivity(), R.id
                    .coordinatorLayout_myHouse);
            return;
        }

        CommonRequest.getBindRoomInfo(context.getApplicationMine().getChosenCompany()
                        .getCompanyId(),
                context.getApplicationMine().getCurrentUser().getMobilePhone(),
                new CommonRequest.GetRoomInfoListener() {
                    @Override
                    public void onResult(List<RoomInfo> list_roomInfos) {
                        String address_tem = "";
                        for (int i = 0; i < list_roomInfos.size(); i++) {
                            address = list_roomInfos.get(i).getRoomName().toString() + ";";
                            address_tem += address;
                        }
                        Intent intent = new Intent(context, ZeroActivity.class);

                        name = context.getApplicationMine().getCurrentUser().getUserName();
                        String companyId = context.getApplicationMine().getChosenCompany()
                                .getCompanyId();

                        intent.putExtra("name", name);
                        intent.putExtra("companyId", companyId);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(int errCode) {
                        address = "未绑定房屋";
                    }
                });
    }

    @OnClick(R.id.linearLayout_fragment_manager_payForProperty)
    void onLayout_payForPropertyClicked(View view) {
        if (context.isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // 物业缴费
        IntentUtil.startActivity(context, Activity_PayForProperty_ChooseAddress.class);
    }

    @OnClick(R.id.linearLayout_fragment_manager_bbs)
    void onLayout_BBSClicked(View view) {
        if (context.isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        // 论坛
        IntentUtil.startActivity(context, Activity_BBS_Page.class);
    }

    /**
     * 初始化页面控件
     */
    private void initControls() {
        Point point_screenMetrics_temp = DisplayUtils.getScreenMetrics(context);
        // 轮播图
        int bannerHeight = point_screenMetrics_temp.x / 7 * 4;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager_banner
                .getLayoutParams();
        params.width = point_screenMetrics_temp.x;
        params.height = bannerHeight;
        viewPager_banner.setLayoutParams(params);
        // 设置页面间距
        viewPager_banner.setPageMargin(20);

        // 显示当前选中的公司名字
        if (context.getApplicationMine().getChosenCompany() != null && !CheckEmptyUtils.isEmpty
                (context.getApplicationMine().getChosenCompany().getCompanyName())) {
            textView_chosenCompany.setText(context.getApplicationMine().getChosenCompany()
                    .getCompanyName());
        }

        // 广告栏都是一样大小
        int image_width = 294, image_height = 323;
        // The ad slots keep the 294:323 ratio. For a width of 1080: 1080 / 9 = 120, then *5 = 600,
        // then *323 = 193800, then /600 = 323. The width is then 294 * 323 / 323 = 294. Only slots
        // 3 and 4 are resized here.
        int image_desire_height = point_screenMetrics_temp.x / 9 * 5 * image_height / 600;
        int image_desire_width = image_width * image_desire_height / image_height;

        params = (RelativeLayout.LayoutParams) imageView_ads3
                .getLayoutParams();
        params.width = image_desire_width;
        params.height = image_desire_height;
        imageView_ads3.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) imageView_ads4
                .getLayoutParams();
        params.width = image_desire_width;
        params.height = image_desire_height;
        imageView_ads4.setLayoutParams(params);
    }

    /**
     * 获取轮播图数据
     */
    private void sendRequest_getBannerInfo() {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }

        // 加载轮播图数据
        CommonRequest.getBanner_wy(new CommonRequest.GetBannerInfoListener() {

            @Override
            public void onResult(List<BannerInfo> list_bannerInfo) {
                if (list_bannerInfo != null) {
                    initBanner(list_bannerInfo);
                }
            }

            @Override
            public void onError(int errCode) {
            }
        });
    }

    /**
     * 加载轮播图
     */
    private void initBanner(List<BannerInfo> list_bannerInfo) {

        // The same list instance is kept and refilled, so the adapter created once keeps seeing
        // the current data. The click listener also reads it at click time.
        if (list_bannerData != null) {
            list_bannerData.clear();
        } else {
            list_bannerData = new ArrayList<>();
        }
        list_bannerData.addAll(list_bannerInfo);

        // The adapter and indicator are attached only on the first load. Later loads only reset
        // the data.
        if (adapter_banner == null) {
            adapter_banner = new Adapter_Banner(context, list_bannerData);
            adapter_banner.setItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (CommonMethod.isFastDoubleClick()) {
                        return;
                    }

                    if (CheckEmptyUtils.isEmpty(list_bannerData.get(position).getLink())) {
                        return;
                    }

                    IntentUtil.toWebExplorer(context, list_bannerData.get(position).getLink());
                }
            });
            viewPager_banner.setAdapter(adapter_banner);
            indicator_banner.setViewPager(viewPager_banner);
        } else {
            adapter_banner.resetDataAndNotify(list_bannerData);
        }

        // The previous timer is cancelled so that repeated loads leave one timer driving the
        // pager.
        if (timer_autoScroll != null) {
            timer_autoScroll.cancel();
        }

        // 创建Timer对象, 定时自动滚动轮播图
        timer_autoScroll = TaskExecutor.startTimerTask(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 5000, 5000);
    }

    /**
     * This handler is created during field initialisation, so it handles messages on the thread
     * that built the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // This advances one page and wraps to the first after the last. With 3 pages the
                // order is 0, 1, 2, 0. With 0 pages it stays at 0.
                if (viewPager_banner.getCurrentItem() < adapter_banner.getCount() - 1) {
                    viewPager_banner.setCurrentItem(viewPager_banner.getCurrentItem() + 1);
                } else {
                    viewPager_banner.setCurrentItem(0);
                }
            }
        }
    };

    private void sendRequest_getAdsInfo() {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }

        CommonRequest.getAdsInfo("2", new CommonRequest.GetADSInfoListener() {
            @Override
            public void onResult(List<Advertisement> list_advertisement) {
                // An empty result leaves the ad slots as they were.
                if (!CheckEmptyUtils.isEmpty(list_advertisement)) {
                    initAds(list_advertisement);
                }
            }

            @Override
            public void onError(int errCode) {

            }
        });
    }

    private void initAds(final List<Advertisement> list_advertisements) {
        for (int i = 0; i < list_advertisements.size(); i++) {
            SimpleDraweeView imageView_temp = null;
            // This is final so the click listener below can capture the ad of this iteration.
            final Advertisement currentAd = list_advertisements.get(i);

            // orderNum "1" to "4" picks the slot. If two ads share an orderNum, the later one
            // replaces the image and click action of that slot.
            if ("1".equals(list_advertisements.get(i).getOrderNum())) {
                imageView_temp = imageView_ads1;
            } else if ("2".equals(currentAd.getOrderNum())) {
                imageView_temp = imageView_ads2;
            } else if ("3".equals(currentAd.getOrderNum())) {
                imageView_temp = imageView_ads3;
            } else if ("4".equals(currentAd.getOrderNum())) {
                imageView_temp = imageView_ads4;
            }

            // 没有对应位置的广告不显示
            if (imageView_temp == null) {
                continue;
            }

            // The picture value is appended to a fixed base path.
            Uri uri = Uri.parse(Application_Mine.getInstance().getString(R.string.server_host) + "tyshop/" + currentAd.getPicture());
            imageView_temp.setImageURI(uri);

            // 设置广告条单击事件
            imageView_temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 商品跳转
                    if ("1".equals(currentAd.getType())) {
                        IntentUtil.startActivityWithOperation(context, Activity_GoodsInfo.class,
                                new IntentUtil.IntentOperation() {
                                    @Override
                                    public void operate(Intent intent) {
                                        // 保存数据
                                        intent.putExtra("goods_id", currentAd.getProductid());
                                    }
                                });
                        // 网址跳转
                    } else {
                        IntentUtil.toWebExplorer(context, currentAd.getLink());
                    }
                }
            });
        }
    }

    // ====== 选择公司底部框 ====== //
    private void showBottomSheets_chooseCompany() {
        // 只有一家公司, 则直接跳过
        if (context.getApplicationMine().getList_boundCompany().size() <= 1) {
            return;
        }

            /* 底部框的布局 */
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Each call inflates a fresh content view, so a new RecyclerView receives the shared
        // adapter.
        View view_bottomSheetContent = inflater.inflate(R.layout.layout_content_bottom_sheet_choose
                , null);
        TextView textView_title = (TextView) view_bottomSheetContent
                .findViewById(R.id.textView_content_bottomSheet_title);
        textView_title.setText(this.getResources().getString(R.string.chooseCompany));

        RecyclerView recyclerView = (RecyclerView) view_bottomSheetContent.findViewById(R.id
                .recyclerView_content_bottomSheet_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager
                .VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

            /*  items  */
        setAdapter_forChooseCompany(recyclerView);

        // A new dialog is built on every show. The field keeps the latest one so the item click
        // dismisses the sheet that is showing.
        dialog_chooseCompany = new BottomSheetDialog(context);
        dialog_chooseCompany.setContentView(view_bottomSheetContent);
        dialog_chooseCompany.show();
    }

    private void setAdapter_forChooseCompany(RecyclerView recyclerView_items) {
        // The adapter is created once. It keeps the bound company list it received at that time.
        if (adapter_chooseCompany == null) {
            adapter_chooseCompany = new Adapter_ChooseCompany(context,
                    context.getApplicationMine().getList_boundCompany());
            adapter_chooseCompany.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes the same bound company list the adapter displays.
                    context.getApplicationMine().setChosenCompany(context.getApplicationMine()
                            .getList_boundCompany().get(position));
                    textView_chosenCompany.setText(context.getApplicationMine().getChosenCompany()
                            .getCompanyName());
                    dialog_chooseCompany.dismiss();
                }
            });
        }
        recyclerView_items.setAdapter(adapter_chooseCompany);
    }

    // ====== 获取和处理用户未读通知数目 ====== //
    private void sendRequest_getNoticeNum() {

        // Only one count request runs at a time. The flag is reset in both callbacks.
        if (isGettingNoticeNum) {
            return;
        }

        // Without a current user or a chosen company no count is requested.
        if (context.getApplicationMine().getCurrentUser() == null || context.getApplicationMine().getChosenCompany() == null) {
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        isGettingNoticeNum = true;

        RequestServerCreator.getInstance().getServerRequester().getNoticeNum(context
                .getApplicationMine().getCurrentUser().getMobilePhone(), context
                .getApplicationMine().getChosenCompany().getCompanyId()).enqueue(new Callback<Response_GetNoticeNum>() {
            @Override
            public void onResponse(Call<Response_GetNoticeNum> call, Response<Response_GetNoticeNum> response) {
                isGettingNoticeNum = false;

                // An unsuccessful or empty response leaves both badges as they are.
                if (response == null || !response.isSuccessful() || response.body() == null || !response
                        .body().isSuccess()) {
                    return;
                }

                // T feeds the notification badge and F feeds the service record badge.
                setupNoticeNum_notice(response.body().getData().getT());
                setupNoticeNum_service(response.body().getData().getF());
            }

            @Override
            public void onFailure(Call<Response_GetNoticeNum> call, Throwable t) {
                isGettingNoticeNum = false;
            }
        });
    }

    private void setupNoticeNum_notice(int num) {
        if (num > 0) {
            String str_temp;
            // Counts above 99 show "99+". For example, 150 shows "99+" and 7 shows "7".
            if (num > 99) {
                str_temp = "99+";
            } else {
                str_temp = "" + num;
            }

            // The badge is created the first time a positive count arrives.
            if (badge_notification == null) {
                badge_notification = new QBadgeView(context).bindTarget(badgeSpace_notification)
                        .setBadgeGravity(Gravity.TOP | Gravity.END);
            }

            badge_notification.setBadgeText(str_temp);

        } else {
            // Zero or a negative count only hides a badge that already exists.
            if (badge_notification == null) {
                return;
            }

            badge_notification.hide(false);
        }
    }

    private void setupNoticeNum_service(int num) {
        if (num > 0) {
            String str_temp;
            if (num > 99) {
                str_temp = "99+";
            } else {
                str_temp = "" + num;
            }

            if (badge_serviceRecord == null) {
                // This works the same way as the notification badge, bound to the service record
                // space.
                badge_serviceRecord = new QBadgeView(context)
                        .bindTarget(badgeSpace_serviceRecord)
                        .setBadgeGravity(Gravity.TOP | Gravity.END);
            }

            badge_serviceRecord.setBadgeText(str_temp);

        } else {
            if (badge_serviceRecord == null) {
                return;
            }

            badge_serviceRecord.hide(false);
        }
    }

    private void sendRequest_clearNoticeNum(final String type) {
        // Clearing is skipped while a count request is in flight, so the badge stays as it is.
        if (isGettingNoticeNum) {
            return;
        }

        if (context.getApplicationMine().getCurrentUser() == null || context.getApplicationMine().getChosenCompany() == null) {
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            return;
        }

        RequestServerCreator.getInstance().getServerRequester().clearNoticeNum(context
                .getApplicationMine().getCurrentUser().getMobilePhone(), context
                .getApplicationMine().getChosenCompany().getCompanyId(), type, "0").enqueue(new Callback<Response_Base_NoData>() {
            @Override
            public void onResponse(Call<Response_Base_NoData> call, Response<Response_Base_NoData> response) {
                // The local badge is cleared on any response, whether or not the server reports
                // success.
                if ("0".equals(type)) {
                    setupNoticeNum_notice(0);
                } else if ("3".equals(type)) {
                    setupNoticeNum_service(0);
                }
            }

            @Override
            public void onFailure(Call<Response_Base_NoData> call, Throwable t) {
                // The local badge is cleared on failure as well.
                if ("0".equals(type)) {
                    setupNoticeNum_notice(0);
                } else if ("3".equals(type)) {
                    setupNoticeNum_service(0);
                }
            }
        });
    }

    // ====== 处理EventBus事件 ====== //
    public void onEventMainThread(TabChange event) {
        if (event != null) {
            if (event.getPosition() == 0) {
                sendRequest_getNoticeNum();
            }
        }
    }
}

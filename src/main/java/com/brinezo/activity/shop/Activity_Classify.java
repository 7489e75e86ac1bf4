/*
 * Shows the catalog categories under the parent id passed in the "pid" extra, as a two-column
 * grid. onCreate binds views, reads the id, sets up the header, then requests the catalog list.
 * The Retrofit callback hands successful responses to dealWith_getClassifyListBack, which refills
 * or extends the shared list and builds the RecyclerView on the first load. Failures show a
 * snackbar whose action repeats the request with the same arguments. Tapping a cell opens
 * Activity_ServiceList with that category's id and name.
 */
package com.brinezo.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_Shop_Classify;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.ShopCategory;
import com.brinezo.bean.response.Response_Catalog;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.DividerGridItemDecoration;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务分类(目录分类)
 * <p/>
 */
public class Activity_Classify extends Activity_Base {

    private String pid;
    @Bind(R.id.headerView_classify)
    HeaderView headerView;
    private Adapter_Shop_Classify mAdapter;
    @Bind(R.id.recyclerView_classify_list)
    RecyclerView classify_recycler;
    @Bind(R.id.imageView_classify_noData)
    ImageView noData;

    /**
     * The adapter and the click handler both read this instance, and dealWith_getClassifyListBack
     * changes it in place, so they always see the current entries.
     */
    private List<ShopCategory> list = new ArrayList<>();

    /**
     * These hold the paging offset. forWhat 0 resets currentPage to 0, and any other value
     * advances it by pageSize, so repeated loads give 0, 6, 12.
     */
    private int pageSize = 6;
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_list);
        try {
            // Any exception thrown during setup is caught below and closes the screen instead of
            // crashing it.
            ButterKnife.bind(this);
            initIntentValue();
            initHeaderView();
            // This is the first load in refresh mode, so the progress message is shown and the
            // grid is built when data arrives.
            sendRequest_getClassifyList(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initIntentValue() {
        pid = getIntent().getStringExtra("pid");
        // The category list is requested by this id, so the screen is closed when the extra is
        // empty.
        if (CheckEmptyUtils.isEmpty(pid)) {
            finish();
        }
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.catalog);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Repeated taps in quick succession are ignored so a double tap does not run
                // finish twice.
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }


    /**
     * isFirstTime decides whether the result builds the RecyclerView. forWhat 0 means refresh
     * (clear, then fill) and any other value means append. Without a connection only the
     * no-network snackbar is shown and no request is made.
     */
    private void sendRequest_getClassifyList(final boolean isFirstTime, int forWhat) {
        if (!NetworkUtils.isConnected(Activity_Classify.this)) {
            CommonMethod.showSnackBar_noNetWork(Activity_Classify.this, R.id.coordinatorLayout_classify_snackBarSpace);
        } else {
            setConnecting(true);
            if (isFirstTime) {
                showProgressBar(getResources().getString(R.string.gettingInfo));
            }

            if (forWhat == 0) {  //刷新
                currentPage = 0;
            } else {  //加载更多
                currentPage += pageSize;
            }
            showProgressBar(getResources().getString(R.string.gettingInfo));
            // Only pid goes to the server. The result arrives asynchronously in the callback
            // below, which both retry paths re-enter through this same method.
            RequestServerCreator.getInstance().getShopRequester().getCatalogList(pid).enqueue(new Callback<Response_Catalog>() {
                @Override
                public void onResponse(Call<Response_Catalog> call, Response<Response_Catalog> response) {
                    hideProgressBar();
                    // Non-successful responses never reach dealWith_getClassifyListBack. Instead, a
                    // snackbar is shown whose action retries with the same arguments.
                    if (response == null || !response.isSuccessful()) {
                        hideProgressBar();
                        CommonMethod.showSnackBar_noServiceWork(Activity_Classify.this, R.id.coordinatorLayout_classify_snackBarSpace, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_getClassifyList(isFirstTime, forWhat);
                            }
                        });
                        return;
                    }
                    dealWith_getClassifyListBack(response, isFirstTime, forWhat);
                }

                @Override
                public void onFailure(Call<Response_Catalog> call, Throwable t) {
                    // Network errors and exceptions land here and get the same retry snackbar as
                    // unsuccessful HTTP responses.
                    hideProgressBar();
                    CommonMethod.showSnackBar_noServiceWork(Activity_Classify.this, R.id.coordinatorLayout_classify_snackBarSpace, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendRequest_getClassifyList(isFirstTime, forWhat);
                        }
                    });
                }
            });
        }
    }


    /**
     * Builds a vertical two-column grid over the shared list. The click handler indexes list at
     * tap time, so it reads the entry shown at that position.
     */
    private void initRecyclerView() {
        classify_recycler.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        classify_recycler.setItemAnimator(new DefaultItemAnimator());
        classify_recycler.addItemDecoration(new DividerGridItemDecoration(this));
        mAdapter = new Adapter_Shop_Classify(this, list);
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                IntentUtil.startActivityWithOperation(Activity_Classify.this, Activity_ServiceList.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        // The receiving screen reads the category id and name from these extras.
                        intent.putExtra("catelogId", list.get(position).getId());
                        intent.putExtra("catelogName", list.get(position).getName());
                    }
                });
            }
        });
        classify_recycler.setAdapter(mAdapter);
    }

    /**
     * Consumes a successful response. For example, a refresh returning 4 categories clears the
     * list, adds 4 and hides noData, and on the first load builds the grid. A load-more call
     * appends to the existing entries instead. A null body shows the get-info-failed snackbar.
     */
    private void dealWith_getClassifyListBack(Response<Response_Catalog> response, boolean isFirstTime, int forWhat) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // list is created at declaration; this guard only matters if it was ever set to
                // null.
                if (list == null) {
                    list = new ArrayList<>();
                }

                if (forWhat == 0) {
                    list.clear();
                }
                list.addAll(response.body().getData());
                // When the list ends up empty, the no-data image is shown and the method returns
                // before initRecyclerView, so no grid is built on that load.
                if (CheckEmptyUtils.isEmpty(list)) {
                    noData.setVisibility(View.VISIBLE);
                    return;
                } else {
                    noData.setVisibility(View.GONE);
                }

                // Later loads change list in place and do not create another adapter.
                if (isFirstTime) {
                    initRecyclerView();
                }
            } else {
                CommonMethod.showSnackBar_getInfoFailed(Activity_Classify.this, R.id.coordinatorLayout_classify_snackBarSpace);
            }
        } else {
            CommonMethod.showSnackBar_noServiceWork(Activity_Classify.this, R.id.coordinatorLayout_classify_snackBarSpace, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getClassifyList(isFirstTime, forWhat);
                }
            });
        }
    }
}

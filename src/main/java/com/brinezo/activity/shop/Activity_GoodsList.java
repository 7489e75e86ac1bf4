/*
 * Shows a two-column grid of goods fetched page by page from the shop server. The goods are
 * filtered by a category id from the launching intent or, after a search, by a keyword. onCreate
 * binds the views, reads the category id and issues the first request. Every request goes through
 * sendRequest_getGoodInfoList, whose Retrofit callback hands the response to
 * dealWith_getGoodInfoListBack; that method fills the shared list and builds the grid once data
 * first arrives. currentPage and pageSize hold the paging offset shared by refresh, load-more and
 * retry, and loadDataComplete ends whichever pull gesture started the request.
 */
package com.brinezo.activity.shop;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_Currency_GoodsList;
import com.brinezo.bean.GoodInfo;
import com.brinezo.bean.response.Response_GoodInfoList;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.EditTextNoEmoji;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品列表界面
 * 需要传入一个类别id参数
 */
public class Activity_GoodsList extends Activity_Base {

    /**
     * Assigned by the generated ViewBinder, which writes this field directly.
     */
    @Bind(R.id.goodslist_recycler)
    XRecyclerView goodslist_recycler;

    @Bind(R.id.imageView_goodsList_noData)
    ImageView noData;

    @Bind(R.id.editText_goodsList_search)
    EditTextNoEmoji editText_goodsList_search;

    /**
     * The same list object is handed to the adapter when it is created. Responses clear it or
     * append to it in place rather than replacing it.
     */
    private List<GoodInfo> list=new ArrayList<>();
    private Adapter_Currency_GoodsList mAdapter;

    /**
     * currentPage is an offset that moves in steps of pageSize. Two load-mores after a refresh go
     * 0, 6, 12, and a failed third load-more steps back from 18 to 12.
     */
    private int pageSize=6;
    private int currentPage=0;

    /*
    * 由意图传过来的商品分类id
    * */
    private String ShopCategoryId;

    /*
    * 用户输入的搜索商品关键字
    * */
    private String likeName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        // Any exception while binding, reading the intent or starting the first request finishes
        // the activity.
        try{
            ButterKnife.bind(this);
            initIntentValue();
            // true and 0 mark the initial load: it starts at offset 0 and shows the progress
            // dialog.
            sendRequest_getGoodInfoList(true,0);
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    private void initIntentValue(){
        ShopCategoryId=getIntent().getStringExtra("gc_id");
    }

    /**
     * 商品列表查询请求
     * @param isFirstTime 是否是第一次请求
     * @param forWhat 请求是用于干嘛的,0:首次接收服务或者下拉刷新，1：上啦加载
     */
    private void sendRequest_getGoodInfoList(final boolean isFirstTime, final int forWhat){
        // When offline, the pending refresh or load-more gesture is ended and currentPage is left
        // untouched, so a later attempt starts from the same place.
        if (!NetworkUtils.isConnected(this)) {
            loadDataComplete(forWhat);
            CommonMethod.showSnackBar_noNetWork(this,R.id.coordinatorLayout_goodlist_snackBarSpace);
            return;
        }

        // Stays set until the callback clears it in onResponse or onFailure.
        setConnecting(true);
        if (isFirstTime) {
            showProgressBar(getResources().getString(R.string.gettingInfo));
        }

        // Refresh and search (forWhat 0) reset the offset to 0. Load-more (1) advances it before
        // the call, for example from 6 to 12.
        if (forWhat==0){
            currentPage=0;
        }else {
            currentPage+=pageSize;
        }
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // The call sends the category id, the keyword, the chosen community's id, a null argument,
        // the chosen company's id, the offset and the page size, in that order.
        RequestServerCreator.getInstance().getShopRequester()
                .getGoodInfoList(ShopCategoryId,likeName,
                        getApplicationMine().getChosenCommunityForShop().getCommunityId(),
                            null,
                        getApplicationMine().getChosenCompanyForShop().getId(),
                        currentPage,pageSize).
                enqueue(new Callback<Response_GoodInfoList>() {
                    @Override
                    public void onResponse(Call<Response_GoodInfoList> call, Response<Response_GoodInfoList> response) {
                        hideProgressBar();
                        setConnecting(false);
                        dealWith_getGoodInfoListBack(response,isFirstTime,forWhat);
                    }

                    @Override
                    public void onFailure(Call<Response_GoodInfoList> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        // Undoes the advance made before the call, so the offset again points at
                        // the last page that loaded.
                        if (forWhat == 1) currentPage -= pageSize;
                        loadDataComplete(forWhat);
                        // The retry action repeats the call with the same isFirstTime and forWhat;
                        // a load-more was stepped back above, so it asks for the same page again.
                        CommonMethod.showSnackBar_noServiceWork(Activity_GoodsList.this,R.id.coordinatorLayout_goodlist_snackBarSpace, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendRequest_getGoodInfoList(isFirstTime,forWhat);
                            }
                        });
                    }
        });
    }


    @OnClick(R.id.textView_goods_list_cancel)
    void onTextView_cancelActivityClicked(){
        // Ignores a second tap that lands too soon after the first.
        if (CommonMethod.isFastDoubleClick()) return;
        finish();
    }

    @OnClick(R.id.imageView_goods_list_search)
    void onImageView_searchGoodsClicked(){
        if (CommonMethod.isFastDoubleClick()) return;
        // An empty search box leaves the current list and query unchanged.
        if (CheckEmptyUtils.isEmpty(editText_goodsList_search.getText())){
            return;
        }
        likeName=editText_goodsList_search.getText().toString();
        // Clearing the category means this search and every later refresh or load-more query by
        // keyword alone.
        ShopCategoryId=null;
        // Restarts at offset 0, so the results replace the current list.
        sendRequest_getGoodInfoList(false,0);
    }

    private void initRecyclerView(){
        // Lays the goods out in two columns.
        goodslist_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        goodslist_recycler.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new Adapter_Currency_GoodsList(this, list);
        goodslist_recycler.setAdapter(mAdapter);
        goodslist_recycler.setArrowImageView(R.drawable.arrow_drop);
        goodslist_recycler.setRefreshProgressStyle(25);
        goodslist_recycler.setLaodingMoreProgressStyle(25);
        //设置上下啦的监听
        goodslist_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest_getGoodInfoList(false,0);
            }

            @Override
            public void onLoadMore() {
                sendRequest_getGoodInfoList(false,1);
            }
        });
    }

    /**
     * mAdapter is null until the first non-empty result, so notifying is skipped before then.
     */
    private void loadDataComplete(int forWhat){
        if (mAdapter!=null) mAdapter.notifyDataSetChanged();
        if (forWhat==0){
            goodslist_recycler.refreshComplete();
        }else if (forWhat==1){
            goodslist_recycler.loadMoreComplete();
        }
    }

    /**
     * Handles three outcomes: a body with data, a successful response with no body, and an HTTP
     * error. The last two only step back a load-more and show a snackbar; only the HTTP error
     * offers a retry.
     */
    private void dealWith_getGoodInfoListBack(Response<Response_GoodInfoList> response, final boolean isFirstTime, final int forWhat){
        if (response.isSuccessful()){
            if (response.body()!=null){

                if (list==null){
                    list=new ArrayList<>();
                }
                if (forWhat==0){
                    // A refresh or search replaces the list, while a load-more appends to it.
                    list.clear();
                }
                list.addAll(response.body().getData());
                // If the merged list is empty, for example a search with no matches, the
                // placeholder image is shown instead.
                if (CheckEmptyUtils.isEmpty(list)){
                    noData.setVisibility(View.VISIBLE);
                    loadDataComplete(forWhat);
                    return;
                }else {
                    noData.setVisibility(View.GONE);
                }
                // The adapter is created over the first filled list (a first load, or a search
                // after an empty one), which returns here without calling loadDataComplete.
                if (mAdapter==null){
                    initRecyclerView();
                    return;
                }
            }else {
                // A successful response with no body shows a failure message without a retry
                // action.
                if (forWhat == 1) currentPage -= pageSize;
                CommonMethod.showSnackBar_getInfoFailed(this,R.id.coordinatorLayout_goodlist_snackBarSpace);
            }
        }else {
            // An HTTP error steps back a load-more and offers a retry with the same arguments.
            if (forWhat == 1) currentPage -= pageSize;
            CommonMethod.showSnackBar_noServiceWork(this,R.id.coordinatorLayout_goodlist_snackBarSpace, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest_getGoodInfoList(isFirstTime,forWhat);
                }
            });
        }
        // Reached for data added to an existing adapter and for both failure branches, so the
        // adapter is refreshed and the gesture is ended.
        loadDataComplete(forWhat);
    }

}

/*
 * Shows the comments for the goods whose id the host activity supplies, as a vertical list.
 * onCreate reads that id from the host, and onCreateView binds the views, sets up the list and
 * sends the request. The request callback fills the same list object the adapter was given and
 * then refreshes the adapter. Around the call the host's connecting flag and progress bar are
 * switched on and off. A failed call shows a snack bar whose click repeats the whole request,
 * including the network check.
 */
package com.brinezo.fragment.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.haifeng.R;
import com.brinezo.activity.shop.Activity_GoodsInfo;
import com.brinezo.adapter.Adapter_Currency_GoodInfoEvaluate;
import com.brinezo.bean.CommentInfo;
import com.brinezo.bean.response.Response_CommentList;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Goodinfo_Evaluate extends Fragment {

    @Bind(R.id.recyclerView_fragment_goodinfo_evaluate)
    RecyclerView recyclerView_fragment_goodinfo_evaluate;

    private View view_fragment;
    private Adapter_Currency_GoodInfoEvaluate mAdapter;
    /**
     * The adapter holds this same list instance, so the callback changes it in place and notifies
     * the adapter rather than building a new adapter.
     */
    private List<CommentInfo> list = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;

    private String id;
    private Activity_GoodsInfo context;

    public Fragment_Goodinfo_Evaluate()
    {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * 初始化信息
         * （可能会闪退的地方）
         */
        super.onCreate(savedInstanceState);
        // The cast throws if the fragment is hosted by any other activity; the goods id is read
        // only once, here, and reused by every later request and retry.
        context=(Activity_GoodsInfo)getActivity();
        id=context.getGoods_id();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_fragment=inflater.inflate(R.layout.fragment_goodinfo_evaluate,container,false);
        // Any exception from binding, list setup or starting the request finishes the host
        // activity, but the inflated view is still returned to the framework.
        try{
            ButterKnife.bind(this, view_fragment);
            initRecyclerView();
            sendRequest_getCommentList();
        }catch (Exception e)
        {
            context.finish();
        }

        return view_fragment;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView()
    {
        recyclerView_fragment_goodinfo_evaluate.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView_fragment_goodinfo_evaluate.setLayoutManager(mLayoutManager);
        // The adapter gets the list while it is still empty; rows appear only after a successful
        // response fills it.
        mAdapter=new Adapter_Currency_GoodInfoEvaluate(getActivity(),list);
        recyclerView_fragment_goodinfo_evaluate.setAdapter(mAdapter);
    }

    /**
     * 请求评论列表
     */
    private void sendRequest_getCommentList()
    {
        /**
         * 检查是否有网络连接
         */
        if(!NetworkUtils.isConnected(context))
        {
            // With no connection the method returns before the connecting flag or progress bar is
            // touched, so there is nothing to reset here.
            CommonMethod.showSnackBar_noNetWork(context, R.id.containerLayout_goofinfo_evaluate_snackBarSpace);
            return;
        }

        //Activity中连接服务器标志设置为true
        context.setConnecting(true);
        //初始化进度条
        context.showProgressBar(getResources().getString(R.string.gettingInfo));
        // The call is built from the id captured in onCreate and runs asynchronously; Retrofit on
        // Android delivers both callbacks on the main thread, so the views can be updated
        // directly.
        Call<Response_CommentList> call_getCommentList= RequestServerCreator.getInstance().getShopRequester().getCommentList(id);
        call_getCommentList.enqueue(new Callback<Response_CommentList>() {
            @Override
            public void onResponse(Call<Response_CommentList> call, Response<Response_CommentList> response) {
                //隐藏进度条
                context.hideProgressBar();
                context.setConnecting(false);
                if(response!=null&&response.isSuccessful())
                {
                    // Results replace the rows, so a view built again does not show them twice. A
                    // non-successful HTTP response changes nothing on screen.
                    list.clear();
                    list.addAll(response.body().getData());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Response_CommentList> call, Throwable t) {
                //隐藏进度条
                context.hideProgressBar();
                // The flag and progress bar are reset before the snack bar appears, so a retry
                // starts from the same state as the first request.
                context.setConnecting(false);
                /**
                 * 出错时显示snackBar
                 */
                CommonMethod.showSnackBar_noServiceWork(context, R.id.containerLayout_goofinfo_evaluate_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry re-runs the network check and sets the flag and progress bar
                        // again, exactly as the first request did.
                        sendRequest_getCommentList();
                    }
                });
            }
        });
    }
}

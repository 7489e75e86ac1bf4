/*
 * Shows one shop item: its picture, name, price and shop, its colour and size choices with the
 * stock of the chosen pair, and a product page and a comments page under two tabs. onCreate checks
 * the goods id and sets up two horizontal choice lists that share one tap listener. It adds both
 * tab fragments to one container, then, when online, requests the item and its spec lists in
 * parallel. Picking a colour or size asks for the stock once both are chosen; the answer updates
 * stock and price unless the choice has changed meanwhile. The tab handlers only switch which
 * fragment is shown.
 */
package com.brinezo.activity.shop;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_SpecInfo;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.GoodInfo;
import com.brinezo.bean.response.Response_GoodInfo;
import com.brinezo.bean.response.Response_SpecDataInfo;
import com.brinezo.bean.response.Response_SpecVerificationInfo;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.fragment.shop.Fragment_Goodinfo_Evaluate;
import com.brinezo.fragment.shop.Fragment_Goodinfo_Info;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情: the goods ("goods_id"), its specs with the stock of the chosen colour and size, and two
 * tabs: the product page (Fragment_Goodinfo_Info) and the comments (Fragment_Goodinfo_Evaluate).
 */
public class Activity_GoodsInfo extends Activity_Base {

    @Bind(R.id.headerView_goodsInfo)
    HeaderView headerView;
    @Bind(R.id.imageView_goodsInfo_picture)
    SimpleDraweeView imageView_picture;
    @Bind(R.id.textView_goodsInfo_name)
    TextView textView_name;
    @Bind(R.id.textView_goodsInfo_price)
    TextView textView_price;
    @Bind(R.id.textView_goodsInfo_shopName)
    TextView textView_shopName;
    @Bind(R.id.recyclerView_goodsInfo_color)
    RecyclerView recyclerView_color;
    @Bind(R.id.recyclerView_goodsInfo_size)
    RecyclerView recyclerView_size;
    @Bind(R.id.textView_goodsInfo_stock)
    TextView textView_stock;
    @Bind(R.id.textView_goodsInfo_tabInfo)
    TextView textView_tabInfo;
    @Bind(R.id.textView_goodsInfo_tabEvaluate)
    TextView textView_tabEvaluate;

    /**
     * Filled in place by the spec-list answer, after which the adapters built on them are
     * notified.
     */
    private List<String> list_color = new ArrayList<>();
    private List<String> list_size = new ArrayList<>();
    private Adapter_SpecInfo adapter_color, adapter_size;
    /**
     * Both are created once in onCreate and stay added; the tabs only show or hide them.
     */
    private Fragment fragment_info, fragment_evaluate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsinfo);
        ButterKnife.bind(this);
        headerView.setTitle(R.string.title_goodsInfo);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (CommonMethod.isFastDoubleClick()) return;
                finish();
            }
        });
        // Without a goods id nothing can be loaded, so the screen closes before the lists,
        // fragments or requests are set up.
        if (CheckEmptyUtils.isEmpty(getGoods_id())) {
            finish();
            return;
        }
        // One listener serves both lists: any colour or size tap tries the stock lookup, which
        // itself waits until both are chosen.
        OnRecyclerViewItemClickListener onSpecClicked = new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sendRequest_getProductSpec();
            }
        };
        adapter_color = initSpecList(recyclerView_color, list_color, true, onSpecClicked);
        adapter_size = initSpecList(recyclerView_size, list_size, false, onSpecClicked);
        fragment_info = new Fragment_Goodinfo_Info();
        fragment_evaluate = new Fragment_Goodinfo_Evaluate();
        // Both fragments go into the same container with the comments hidden, so the product page
        // shows first and switching tabs keeps each fragment's state.
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout_goodsInfo_fragmentSpace, fragment_info)
                .add(R.id.frameLayout_goodsInfo_fragmentSpace, fragment_evaluate).hide(fragment_evaluate).commit();
        textView_tabInfo.setSelected(true);
        // Offline, the layout and the tabs are still ready, but no request is made.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_goofinfo_evaluate_snackBarSpace);
            return;
        }
        // The item and its spec lists are fetched in parallel; their answers may arrive in either
        // order.
        sendRequest_getGoodInfo();
        sendRequest_getSpecList();
    }

    /**
     * Builds a horizontal list for one spec kind; isColor tells the shared adapter type which kind
     * it shows.
     */
    private Adapter_SpecInfo initSpecList(RecyclerView recyclerView, List<String> list, boolean isColor, OnRecyclerViewItemClickListener l) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Adapter_SpecInfo adapter = new Adapter_SpecInfo(this, list, isColor);
        adapter.setOnItemClickListener(l);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * The goods shown here, from the "goods_id" extra; the goodinfo fragments read it once in their
     * onCreate.
     */
    public String getGoods_id() {
        return getIntent().getStringExtra("goods_id");
    }

    /**
     * Called by the view binder's debounced listener on the tab label.
     */
    @OnClick(R.id.textView_goodsInfo_tabInfo)
    void onTextView_tabInfoClicked() {
        showTab(true);
    }

    @OnClick(R.id.textView_goodsInfo_tabEvaluate)
    void onTextView_tabEvaluateClicked() {
        showTab(false);
    }

    /**
     * Marks the chosen label selected and the other not, then shows one fragment and hides the
     * other in a single transaction; true means the product page.
     */
    private void showTab(boolean info) {
        textView_tabInfo.setSelected(info);
        textView_tabEvaluate.setSelected(!info);
        getSupportFragmentManager().beginTransaction().show(info ? fragment_info : fragment_evaluate)
                .hide(info ? fragment_evaluate : fragment_info).commit();
    }

    /**
     * The retry re-sends both the item request and the spec request, whichever of them failed.
     */
    private void showNoServiceWork() {
        CommonMethod.showSnackBar_noServiceWork(this, R.id.containerLayout_goofinfo_evaluate_snackBarSpace, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequest_getGoodInfo();
                sendRequest_getSpecList();
            }
        });
    }

    private void sendRequest_getGoodInfo() {
        RequestServerCreator.getInstance().getShopRequester().getGoodInfo(getGoods_id()).enqueue(new Callback<Response_GoodInfo>() {
            @Override
            public void onResponse(Call<Response_GoodInfo> call, Response<Response_GoodInfo> response) {
                // A refused or empty answer leaves the placeholders and shows a notice; a failed
                // HTTP status also lands here, since Retrofit then gives a null body.
                if (response.body() == null || !response.body().isSuccess()) {
                    CommonMethod.showSnackBar_getInfoFailed(Activity_GoodsInfo.this, R.id.containerLayout_goofinfo_evaluate_snackBarSpace);
                    return;
                }
                GoodInfo goods = response.body().getData();
                // The picture path is joined to the shop base URL by plain concatenation, so any
                // separating slash has to come from one of the two.
                imageView_picture.setImageURI(Uri.parse(RequestServerCreator.getShopBaseUrl() + goods.getPicture()));
                textView_name.setText(goods.getName());
                // This is the item's base price; a stock answer for a chosen colour and size later
                // overwrites it.
                textView_price.setText(getString(R.string.shop_price, goods.getPrice()));
                textView_shopName.setText(goods.getShopName());
            }

            @Override
            public void onFailure(Call<Response_GoodInfo> call, Throwable t) {
                showNoServiceWork();
            }
        });
    }

    private void sendRequest_getSpecList() {
        RequestServerCreator.getInstance().getShopRequester().getSpecList(getGoods_id()).enqueue(new Callback<Response_SpecDataInfo>() {
            @Override
            public void onResponse(Call<Response_SpecDataInfo> call, Response<Response_SpecDataInfo> response) {
                // A refused answer leaves the lists as they were, without a notice.
                if (response.body() == null || !response.body().isSuccess() || response.body().getData() == null) return;
                list_color.clear();
                list_size.clear();
                // A missing colour or size array leaves that list empty.
                if (response.body().getData().getColor() != null) list_color.addAll(response.body().getData().getColor());
                if (response.body().getData().getSize() != null) list_size.addAll(response.body().getData().getSize());
                adapter_color.notifyDataSetChanged();
                adapter_size.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<Response_SpecDataInfo> call, Throwable t) {
                showNoServiceWork();
            }
        });
    }

    /** The stock of the chosen colour and size, once both are chosen. */
    private void sendRequest_getProductSpec() {
        // Both choices are captured now, so the answer can be compared with the choice that is
        // current when it arrives.
        final String color = adapter_color.getChosen(), size = adapter_size.getChosen();
        // Until getChosen gives both a colour and a size, nothing is requested.
        if (color == null || size == null) return;
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.containerLayout_goofinfo_evaluate_snackBarSpace);
            return;
        }
        RequestServerCreator.getInstance().getShopRequester().getProductSpec(color, size, getGoods_id()).enqueue(new Callback<Response_SpecVerificationInfo>() {
            @Override
            public void onResponse(Call<Response_SpecVerificationInfo> call, Response<Response_SpecVerificationInfo> response) {
                // An answer for a choice changed since is dropped.
                if (!color.equals(adapter_color.getChosen()) || !size.equals(adapter_size.getChosen())) return;
                // A refused answer or a storage of zero or less both read as out of stock, and the
                // price is then left as it was.
                if (response.body() == null || !response.body().isSuccess() || response.body().getData().getStorage() <= 0) {
                    textView_stock.setText(R.string.shop_noStock);
                    return;
                }
                textView_stock.setText(getString(R.string.shop_stock, response.body().getData().getStorage()));
                // A positive stock also replaces the price with the one for this colour and size.
                textView_price.setText(getString(R.string.shop_price, response.body().getData().getPrice()));
            }

            @Override
            public void onFailure(Call<Response_SpecVerificationInfo> call, Throwable t) {
                CommonMethod.showSnackBar_noServiceWork(Activity_GoodsInfo.this, R.id.containerLayout_goofinfo_evaluate_snackBarSpace, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry reads the choices again, so it asks for whatever colour and
                        // size are chosen by then.
                        sendRequest_getProductSpec();
                    }
                });
            }
        });
    }
}

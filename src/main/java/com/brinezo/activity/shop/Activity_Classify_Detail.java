/*
 * Shows one service item that the previous screen passes as JSON in the "service" extra. onCreate
 * binds views and sets up the header, then initIntentValue parses the extra into a Classify and
 * initControls fills the picture grid, text fields and HTML body. It also sends a visit-count
 * request whose result is ignored. The screen closes when the extra is empty, parses to null, or
 * setup throws. The call image opens the dialer with the item's number. Both it and the back
 * button ignore taps while the base activity reports a request in progress or on fast double
 * clicks.
 */
package com.brinezo.activity.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_Classify_Detail_W;
import com.brinezo.adapter.RequestPictureList;
import com.brinezo.bean.Classify;
import com.brinezo.bean.response.Response_CataFrequencylog;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详细信息界面 包括商品信息啊
 * <p/>
 *
 */
public class Activity_Classify_Detail extends Activity_Base {

    @Bind(R.id.headerView_classifyDetail)
    HeaderView headerView;
    @Bind(R.id.textView_classifyDetail_title)
    TextView textView_title;
    @Bind(R.id.textView_classifyDetail_time)
    TextView textView_time;
    @Bind(R.id.textView_classifyDetail_desc)
    TextView textView_desc;
    @Bind(R.id.textView_classifyDetail_tel)
    TextView textView_phone;
    @Bind(R.id.webView_classifyDetail_detail)
    WebView webView;
    @Bind(R.id.textView_classifyDetail_type)
    TextView textView_type;
    @Bind(R.id.textView_classifyDetail_keywords)
    TextView textView_keywords;
    @Bind(R.id.RecycleView_Image)
    RecyclerView recyclerView;

    /**
     * This is set only in initIntentValue; the call handler later reads its telephone.
     */
    private Classify classify; //当前店铺对象
    private Adapter_Classify_Detail_W madapter;
    private String str_service;
    /**
     * set_pics comes from the picture-list string and set_pics2 from the main picture string; the
     * grid adapter always gets set_pics2.
     */
    private List<RequestPictureList> set_pics, set_pics2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_detail);
        // Exceptions during setup, such as malformed JSON or a short created string, are caught
        // here and close the screen.
        try {
            ButterKnife.bind(this);
            initHeaderView();
            initIntentValue();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick(R.id.imageView_classifyDetail_callShop)
    void onImageView_callClicked(View view) {
        if (isConnecting()) {
            return;
        }
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }

        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent_call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + classify.getTelephone()));
        startActivity(intent_call);
    }

    private void initHeaderView() {
        headerView.setTitle(R.string.serviceDetail);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                if (isConnecting()) {
                    return;
                }
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Each failure path returns right after finish, so initControls never runs without a parsed
     * classify.
     */
    private void initIntentValue() {
        str_service = getIntent().getStringExtra("service");
        if (CheckEmptyUtils.isEmpty(str_service)) {
            finish();
            return;
        }

        // Gson returns null for a JSON null and throws on malformed text; the throw is handled by
        // onCreate's catch.
        classify = new Gson().fromJson(str_service, Classify.class); //转换参数
        if (classify == null) {
            finish();
            return;
        }

        initControls();
    }


    // init controls
    private void initControls() {
        //图片
        if (!CheckEmptyUtils.isEmpty(classify.getPicture())) {
            // This branch runs when both picture strings are present. The grid is built from
            // set_pics2, and the try block keeps any exception from the merge loop from reaching
            // onCreate.
            if (!CheckEmptyUtils.isEmpty(classify.getPictureList())) {
                new RequestPictureList(classify.getPicture());
                set_pics = getPictureList(classify.getPictureList());
                try {
                    set_pics2 = getPictureList(classify.getPicture());
                    for (int i = 0; i < set_pics2.size(); i++)
                        set_pics2.add(set_pics.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                madapter = new Adapter_Classify_Detail_W(this, set_pics2);
                recyclerView.setAdapter(madapter);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            }
            // When only the main picture string is present, the grid shows just its
            // comma-separated pieces.
            if (CheckEmptyUtils.isEmpty(classify.getPictureList())) {
                set_pics2 = getPictureList(classify.getPicture());
                madapter = new Adapter_Classify_Detail_W(this, set_pics2);
                recyclerView.setAdapter(madapter);
                recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            }
        }
        //标题
        if (!CheckEmptyUtils.isEmpty(classify.getTitle())) {
            textView_title.setText(classify.getTitle());
        }

        //时间
        if (!CheckEmptyUtils.isEmpty(classify.getCreated())) {
            // substring(0, 10) keeps the first ten characters of created. A shorter string throws,
            // which closes the screen through onCreate's catch.
            textView_time.setText("发布时间:" + classify.getCreated().substring(0, 10));
        }

        //简述
        if (!CheckEmptyUtils.isEmpty(classify.getIntroduce())) {
            textView_desc.setText(classify.getIntroduce());
        }

        //联系方式
        if (!CheckEmptyUtils.isEmpty(classify.getTelephone())) {
            textView_phone.setText(classify.getTelephone());
        }

        //分类码
        if (!CheckEmptyUtils.isEmpty(classify.getCategoryCode())) {
            textView_type.setText(classify.getCategoryCode());
        }
        //关键词
        if (!CheckEmptyUtils.isEmpty(classify.getKeywords())) {
            textView_keywords.setText(classify.getKeywords());
        }
        if (!CheckEmptyUtils.isEmpty(classify.getInfoHtml())) {
            // With a null base URL the HTML string is rendered directly as the page, decoded as
            // UTF-8.
            webView.loadDataWithBaseURL(null, classify.getInfoHtml(), "text/html", "UTF-8", null);
        }
        //记录访问量
        int id = classify.getId();
        // This records one visit per time the screen fills its controls. Both callbacks are empty,
        // so the response and any failure are ignored.
        RequestServerCreator.getInstance().getShopRequester().getCataFrequencylog(id).enqueue(new Callback<Response_CataFrequencylog>() {
            @Override
            public void onResponse(Call<Response_CataFrequencylog> call, Response<Response_CataFrequencylog> response) {

            }

            @Override
            public void onFailure(Call<Response_CataFrequencylog> call, Throwable t) {

            }
        });
    }

    /**
     * Splits on commas and makes one RequestPictureList per piece, e.g. "a,b" gives 2 entries.
     * String.split drops trailing empty pieces, so "a," gives 1. A null string throws, which is why
     * callers check for empty first.
     */
    public static List<RequestPictureList> getPictureList(String pictures) {
        String[] pictureArray = pictures.split(",");
        List<RequestPictureList> set_pics = new ArrayList<>();
        for (int i = 0; i < pictureArray.length; i++) {
            set_pics.add(new RequestPictureList(pictureArray[i]));
        }
        return set_pics;
    }
}

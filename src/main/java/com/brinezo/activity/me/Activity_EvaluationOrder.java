/*
 * Lets the user write a review for one sub-order passed in as JSON. onCreate binds the views, sets
 * up the header, decodes the order from the intent and fills the product and shop views. The
 * header's submit text reads the review and, if it is not empty, posts it with the product, user,
 * order and sub-order ids. Success broadcasts AfterOrderManager and closes the screen, while a
 * failure offers a retry. The connecting flag set during the request blocks both header actions.
 */
package com.brinezo.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.haifeng.R;
import com.brinezo.Application_Mine;
import com.brinezo.activity.Activity_Base;
import com.brinezo.bean.SubOrder;
import com.brinezo.bean.event.AfterOrderManager;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.EditTextNoEmoji;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_EvaluationOrder extends Activity_Base {
    @Bind(R.id.headerView_evaluation_order)
    HeaderView headerView;
    /**
     * Filled by initIntentValue; initViews and the request both read it, so it must be set before
     * either runs.
     */
    SubOrder subOrder = null;
    @Bind(R.id.imageView_adapter_evaluation_image)
    SimpleDraweeView imageView_adapter_evaluation_image;
    @Bind(R.id.textView_adapter_evaluation_title)
    TextView textView_adapter_evaluation_title;
    @Bind(R.id.textView_adapter_evaluation_spec)
    TextView textView_adapter_evaluation_spec;
    @Bind(R.id.textView_adapter_evaluation_price)
    TextView textView_adapter_evaluation_price;
    @Bind(R.id.textView_adapter_evaluation_num)
    TextView textView_adapter_evaluation_num;
    @Bind(R.id.editText_adapter_evaluation_context)
    EditTextNoEmoji editText_adapter_evaluation_context;
    @Bind(R.id.textView_adapter_evaluation_shopName)
    TextView textView_adapter_evaluation_shopName;
    @Bind(R.id.imageView_adapter_evaluation_shopImage)
    SimpleDraweeView imageView_adapter_evaluation_shopImage;


    /**
     * Review text captured at submit; a retry resends this captured value rather than rereading
     * the field.
     */
    private String context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_order);
        try {
            ButterKnife.bind(this);
            initHeaderView();
            // initIntentValue must run before initViews. When it fails it calls finish(), but
            // execution continues, so initViews meets a null subOrder and throws. The catch below
            // then calls finish() again.
            initIntentValue();
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void initViews() {
        // The URL is the server_host string, then "tyshop/", then the picture path; a picture of
        // "a.jpg" gives server_host + "tyshop/a.jpg".
        imageView_adapter_evaluation_image.setImageURI(Uri.parse(Application_Mine.getInstance().getString(R.string.server_host) + "tyshop/" + subOrder.getPicture()));
        textView_adapter_evaluation_title.setText(subOrder.getProductName());
        // The price gets a ￥ prefix, so a price value of 12.5 shows as ￥12.5.
        textView_adapter_evaluation_price.setText("￥" + subOrder.getPrice());
        if (!CheckEmptyUtils.isEmpty(subOrder.getSpecInfo())) {
            textView_adapter_evaluation_spec.setText(subOrder.getSpecInfo());
        } else {
            textView_adapter_evaluation_spec.setText(subOrder.getSpecInfo());
        }
        // The concatenation turns the count into text; an int passed straight to setText would be
        // taken as a string resource id.
        textView_adapter_evaluation_num.setText(subOrder.getNumber() + "");
        textView_adapter_evaluation_shopName.setText(subOrder.getStore_name());
    }

    private void initIntentValue() {
        try {
            Intent intent = getIntent();
            // The sub-order arrives as JSON under the extra "SuOrder". A missing extra makes
            // fromJson return null, and malformed JSON throws; both close the screen.
            String sub = intent.getStringExtra("SuOrder");
            subOrder = new Gson().fromJson(sub, SubOrder.class);
            if (subOrder == null) {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * init header view
     */
    private void initHeaderView() {
        headerView.setTitle(R.string.myorder);

        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                //check whether in connecting request
                if (isConnecting()) {
                    return;
                }
                //Check whether double-click the back button
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        // The header's operation text serves as the submit button.
        headerView.setOnOperationTextClickListener("提交", new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                //check whether in connecting request
                if (isConnecting()) {
                    return;
                }
                //Check whether double-click the submit button
                if (CommonMethod.isFastDoubleClick()) {
                    return;
                }
                context = editText_adapter_evaluation_context.getText().toString();
                if (CheckEmptyUtils.isEmpty(context)) {
                    // Empty review text is ignored without a message or a request.
                    return;
                }
                //send Request
                sendAppCommentAdd();
            }
        });
    }

    /**
     * send AppCommentAdd request
     */
    public void sendAppCommentAdd() {
        // Without a connection only a snackbar is shown and nothing is sent.
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_evaluation_order);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // Product and order ids are sent as strings, together with the user id, the sub-order id
        // and the captured review text.
        Call<Response_Base> call = RequestServerCreator.getInstance().getShopRequester().AppCommentAdd(subOrder.getProductID() + "", getApplicationMine().getCurrentUser().getUserId(),
                subOrder.getOrderID() + "", subOrder.getId(), context);
        call.enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                hideProgressBar();
                setConnecting(false);
                // Success needs both an HTTP success and a body status code of 200; anything else
                // shows the retry snackbar.
                if (response.isSuccessful() && response.body().getStatusCode() == 200) {
                    // The event is posted before finishing so subscribers learn of the new review.
                    EventBus.getDefault().post(new AfterOrderManager());
                    finish();
                } else {
                    CommonMethod.showSnackBar_noServiceWork(Activity_EvaluationOrder.this, R.id.coordinatorLayout_evaluation_order, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendAppCommentAdd();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                hideProgressBar();
                setConnecting(false);
                // The retry reruns the whole send, including the connection check.
                CommonMethod.showSnackBar_noServiceWork(Activity_EvaluationOrder.this, R.id.coordinatorLayout_evaluation_order, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendAppCommentAdd();
                    }
                });
            }
        });
    }
}

/*
 * Shows one service record. It takes serviceId, serviceNum and companyId from the launching
 * Intent, fetches the record's detail with Retrofit, and fills in the address, submitter,
 * receivers, repair charges, rating and up to four attachment thumbnails. Control runs from
 * onCreate to initIntentValue, then initHeaderView and sendRequest_getServiceDetail. The
 * asynchronous callback passes the reply to dealWith_getDetailBack, which stores
 * serviceRecordDetail and calls initControls. The click handlers open a picture preview, the
 * evaluation screen or the phone dialer, and each first returns early while the connecting flag is
 * set or the click is a fast double click. The activity registers with EventBus for its whole
 * lifetime, and an AfterEvaluateService event closes it.
 */
package com.brinezo.activity.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;
import com.brinezo.Application_Mine;
import com.brinezo.activity.Activity_Base;
import com.brinezo.activity.Activity_PreviewPic;
import com.brinezo.bean.ServiceRecordDetail;
import com.brinezo.bean.event.AfterEvaluateService;
import com.brinezo.bean.response.Response_GetServiceRecordDetail;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class Activity_Service_Detail extends Activity_Base {
    
    /**
     * The header's title is set to serviceNum, and its back action finishes the screen.
     */
    @Bind(R.id.headerView_serviceDetail)
    HeaderView headerView;
    //地址
    @Bind(R.id.textView_serviceDetail_address)
    TextView textView_address;
    //报修人
    @Bind(R.id.textView_serviceDetail_submitter)
    TextView textView_submitter;
    //报修人电话
    @Bind(R.id.textView_serviceDetail_submitterPhone)
    TextView textView_submitterPhone;
    //提交时间
    @Bind(R.id.textView_serviceDetail_submitTime)
    TextView textView_submitTime;
    //服务类型
    @Bind(R.id.textView_serviceDetail_serviceType)
    TextView textView_serviceType;
    //额定接单人
    @Bind(R.id.textView_serviceDetail_receiver)
    TextView textView_receiver;
    //指定接单人
    @Bind(R.id.textView_serviceDetail_designateSomebody)
    TextView textView_designateSomebody;
    //指定接单人电话
    @Bind(R.id.textView_serviceDetail_thePhone)
    TextView textView_thePhone;
    //标题
    @Bind(R.id.textView_serviceDetail_title)
    TextView textView_title;
    //内容
    @Bind(R.id.textView_serviceDetail_content)
    TextView textView_content;
    
    /************************ 维修情况 **************************/
    //维修人
    @Bind(R.id.textView_serviceDetail_worker_feedBacker)
    TextView textView_worker_feedBacker;
    //反馈内容
    @Bind(R.id.textView_serviceDetail_work_content)
    TextView textView_worker_content;
    //材料费
    @Bind(R.id.textView_serviceDetail_worker_materialMoney)
    TextView textView_worker_materialMoney;
    //人工费
    @Bind(R.id.textView_serviceDetail_worker_laborMoney)
    TextView textView_worker_laborMoney;
    //其他费用
    @Bind(R.id.textView_serviceDetail_worker_othersMoney)
    TextView textView_worker_othersMoney;
    //总计
    @Bind(R.id.textView_serviceDetail_worker_allMoney)
    TextView textView_worker_allMoney;
    
    /*************************** 服务评价 *****************************/
    //服务评价 -- 评价
    @Bind(R.id.textView_serviceDetail_grade)
    TextView textView_grade;
    //评价输入内容
    @Bind(R.id.textView_serviceDetail_grade_evaluation)
    TextView textView_gradeContent;
    
    //图片控件
    @Bind(R.id.imageView_serviceDetail_pic1)
    SimpleDraweeView imageView_attachment0;
    @Bind(R.id.imageView_serviceDetail_pic2)
    SimpleDraweeView imageView_attachment1;
    @Bind(R.id.imageView_serviceDetail_pic3)
    SimpleDraweeView imageView_attachment2;
    @Bind(R.id.imageView_serviceDetail_pic4)
    SimpleDraweeView imageView_attachment3;
    
    //图片控件集合
    private List<SimpleDraweeView> list_pic;
    
    /**
     * Shown only when the record has at least one attachment, otherwise set to GONE.
     */
    @Bind(R.id.linearLayout_serviceDetail_picList)
    LinearLayout layout_picList;
    
    /**
     * Shown only when the record names a worker. That one value decides whether the whole repair
     * section is shown.
     */
    @Bind(R.id.linearLayout_serviceDetail_worker_evaluation)
    LinearLayout layout_workEvaluation;
    
    /**
     * Shown only when the record has both a grade and an evaluation text.
     */
    @Bind(R.id.linearLayout_serviceDetail_grade)
    LinearLayout layout_grade;
    
    /**
     * Visible only when the record's process status is 3, and hidden for every other status.
     */
    @Bind(R.id.button_serviceDetail_evaluate)
    Button button_evaluate;
    
    /**
     * Both come from the Intent. serviceId identifies the record for the request and is passed on
     * to the evaluation screen; serviceNum becomes the header title. The detail is only requested
     * when both are non-empty.
     */
    private String serviceId, serviceNum;

    /**
     * Sent with serviceId in the detail request. An Intent value takes precedence, and the chosen
     * company's id is used when the Intent has none.
     */
    private String companyId;
    
    /**
     * Stays null until a successful response arrives in dealWith_getDetailBack. It is replaced
     * each time a later request succeeds.
     */
    private ServiceRecordDetail serviceRecordDetail;
    
    /**
     * The order matters. The layout must be inflated before ButterKnife.bind can find views, and
     * the Intent values must be read before they are checked. When serviceId is empty,
     * initIntentValue has already called finish(), but that does not stop this method, so the
     * check here is what keeps the request from being sent. When only serviceNum is empty, the
     * screen stays open without a title or data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_service_detail);
        
        // Registered here and unregistered in onDestroy, so this activity receives
        // AfterEvaluateService for as long as it exists.
        EventBus.getDefault().register(this);
        
        ButterKnife.bind(this);
        
        initIntentValue();
        
        if (!CheckEmptyUtils.isEmpty(serviceId) && !CheckEmptyUtils.isEmpty(serviceNum)) {
        
            initHeaderView();
            
            sendRequest_getServiceDetail();
        }
    }
    
    /**
     * All four picture handlers follow the same steps: ignore the click while a request is
     * running, ignore a fast double click, check that the wanted attachment index exists, then
     * open Activity_PreviewPic with that file's URL.
     */
    @OnClick(R.id.imageView_serviceDetail_pic1)
    void onImageView_Pic1Clicked(View view) {
    
        if (isConnecting()) {
            return;
        }
        
        
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        
        // Picture 1 shows index 0, so at least one attachment is needed. For example, a size of 0
        // returns here, and a size of 1 goes on.
        if (serviceRecordDetail.getAttachment() == null || serviceRecordDetail.getAttachment()
                                                                               .size() <= 0) {
            return;
        }
        
        IntentUtil.startActivityWithOperation(this, Activity_PreviewPic.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
    
                // The URL is the server_host string resource followed by "files/" and the
                // attachment's filename. This is the same URL initControls uses for the thumbnail,
                // and it is passed to the preview under the extra key "src".
                intent.putExtra("src", Application_Mine.getInstance().getString(R.string.server_host) + "files/" + serviceRecordDetail.getAttachment()
                                                                                  .get(0)
                                                                                  .getFilename());
    
            }
        });
    }
    
    /**
     * Same as the first picture handler, but for attachment index 1.
     */
    @OnClick(R.id.imageView_serviceDetail_pic2)
    void onImageView_Pic2Clicked(View view) {
    
        if (isConnecting()) {
            return;
        }
        
        
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        
        // Needs a size of at least 2. A record with exactly one attachment returns here, because
        // index 1 would be out of range.
        if (serviceRecordDetail.getAttachment() == null || serviceRecordDetail.getAttachment()
                                                                               .size() <= 1) {
            return;
        }
        
        IntentUtil.startActivityWithOperation(this, Activity_PreviewPic.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
    
                intent.putExtra("src", Application_Mine.getInstance().getString(R.string.server_host) + "files/" + serviceRecordDetail.getAttachment()
                                                                                  .get(1)
                                                                                  .getFilename());
    
            }
        });
    }
    
    /**
     * Same as the first picture handler, but for attachment index 2.
     */
    @OnClick(R.id.imageView_serviceDetail_pic3)
    void onImageView_Pic3Clicked(View view) {
    
        if (isConnecting()) {
            return;
        }
        
        
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        
        // Needs a size of at least 3 before index 2 is read.
        if (serviceRecordDetail.getAttachment() == null || serviceRecordDetail.getAttachment()
                                                                               .size() <= 2) {
            return;
        }
        
        IntentUtil.startActivityWithOperation(this, Activity_PreviewPic.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
    
                intent.putExtra("src", Application_Mine.getInstance().getString(R.string.server_host) + "files/" + serviceRecordDetail.getAttachment()
                                                                                  .get(2)
                                                                                  .getFilename());
    
            }
        });
    }
    
    /**
     * Same as the first picture handler, but for attachment index 3, the last one that has a view.
     */
    @OnClick(R.id.imageView_serviceDetail_pic4)
    void onImageView_Pic4Clicked(View view) {
    
        if (isConnecting()) {
            return;
        }
        
        
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        
        // Needs a size of at least 4 before index 3 is read.
        if (serviceRecordDetail.getAttachment() == null || serviceRecordDetail.getAttachment()
                                                                               .size() <= 3) {
            return;
        }
        
        IntentUtil.startActivityWithOperation(this, Activity_PreviewPic.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
    
                intent.putExtra("src", Application_Mine.getInstance().getString(R.string.server_host) + "files/" + serviceRecordDetail.getAttachment()
                                                                                  .get(3)
                                                                                  .getFilename());
    
            }
        });
    }
    
    /**
     * Opens the evaluation screen for this record. The button is only made visible by initControls
     * when the process status is 3.
     */
    @OnClick(R.id.button_serviceDetail_evaluate)
    void onButton_evaluateClicked(View view) {
        
        if (isConnecting()) {
            return;
        }
        
        
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
        
        IntentUtil.startActivityWithOperation(this, Activity_Service_Evaluate.class, new IntentUtil.IntentOperation() {
            @Override
            public void operate(Intent intent) {
    
                // The evaluation screen receives the record's id and its customer title under the
                // keys "serviceId" and "serviceTitle".
                intent.putExtra("serviceId", serviceId);
                intent.putExtra("serviceTitle", serviceRecordDetail.getCustomerTitle());
    
            }
        });
    }
    
    /**
     * Opens the phone dialer with the receiver's number. Unlike the picture handlers, this one
     * returns when no record has loaded yet.
     */
    @OnClick(R.id.textView_serviceDetail_thePhone)
    void onTextView_thePhoneClicked(View view) {
    
        if (isConnecting()) {
            return;
        }
        
    
        if (CommonMethod.isFastDoubleClick()) {
            return;
        }
    
        if (serviceRecordDetail == null || CheckEmptyUtils.isEmpty(serviceRecordDetail.getReceiverPhone())) return;

        //多个号码以分号分隔，取第一个
        String receiverPhone = serviceRecordDetail.getReceiverPhone();
        // String.split with ";" drops trailing empty strings. A value of ";" therefore splits to a
        // zero-length array, and the check below guards indexing into it. For "123;456", the
        // dialer gets "123".
        String[] phones = receiverPhone.split(";");
        if(!CheckEmptyUtils.isEmpty(phones)){
            receiverPhone = phones[0];
        }
    
        // ACTION_DIAL only pre-fills the dialer with the number; the user still has to start the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + receiverPhone)));
    }
    
    /**
     * 标题栏
     */
    private void initHeaderView() {
        
        Log.e(getClass().getSimpleName(), "initHeaderView === ");
        headerView.setTitle(serviceNum);
        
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
    
    //获取跳转间传递的数据
    private void initIntentValue() {
        
        serviceId = getIntent().getStringExtra("serviceId");
        serviceNum = getIntent().getStringExtra("serviceNum");
        companyId = getIntent().getStringExtra("companyId");
        if (CheckEmptyUtils.isEmpty(companyId)) {
            companyId = getApplicationMine().getChosenCompany().getCompanyId();
        }
        
        Log.e(TAG, "serviceId == " + serviceId + "===serviceNum===" + serviceNum);
        
        // finish() only schedules the activity to close, and control returns to onCreate, which
        // checks serviceId again itself.
        if (CheckEmptyUtils.isEmpty(serviceId)) {
            finish();
        }
    }
    
    
    //装载数据
    private void initControls() {
        if (serviceRecordDetail == null) {
            return;
        }
        
        // Joins the parts of the address that are present, putting "-" before each part after the
        // community. For example, community "A", building "3", unit "2" and room "101" give
        // "A-3号楼-2单元-101". A missing community makes the result start with "-", for example
        // "-3号楼".
        StringBuilder serviceAddress = new StringBuilder();
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCommunityName())) {
            serviceAddress.append(serviceRecordDetail.getCommunityName());
        }
        
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getBuildingNum())) {
            serviceAddress.append("-");
            serviceAddress.append(serviceRecordDetail.getBuildingNum() + "号楼");
        }
        
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getUnitNum())) {
            serviceAddress.append("-");
            serviceAddress.append(serviceRecordDetail.getUnitNum() + "单元");
        }
        
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getRoomNum())) {
            serviceAddress.append("-");
            serviceAddress.append(serviceRecordDetail.getRoomNum());
        }
        
        textView_address.setText(serviceAddress.toString()); //地址
        //报修人
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getOwnerName())) {
            textView_submitter.setText(serviceRecordDetail.getOwnerName());
        }
        //报修人电话
        if(!CheckEmptyUtils.isEmpty(serviceRecordDetail.getOwnerPhone())){
            // A phone value that is exactly "null" is shown as "无". Otherwise every "null"
            // substring is removed, so "null;123" is shown as ";123".
            if("null".equals(serviceRecordDetail.getOwnerPhone())){
                textView_submitterPhone.setText("无");
            }else{
                String  phone= serviceRecordDetail.getOwnerPhone().replace("null","");
                textView_submitterPhone.setText(phone);
            }
        }
        //报修人
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getAttachment())) {
            textView_submitter.setText(serviceRecordDetail.getOwnerName());
        }
        //提交时间
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCommitTime())) {
            textView_submitTime.setText(serviceRecordDetail.getCommitTime());
        }
        //服务类型
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getServiceType())) {
            textView_serviceType.setText(serviceRecordDetail.getServiceType());
        }
        //额定接单人
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getReceptor())) {
            textView_receiver.setText(serviceRecordDetail.getReceptor());
        }
        //指定接单人
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getReceiver())) {
            textView_designateSomebody.setText(serviceRecordDetail.getReceiver());
        }
        //指定接单人电话
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getReceiverPhone())) {
            // Uses the same "null" handling as the owner phone. Only the displayed text is
            // cleaned; the click handler dials the raw value.
            if("null".equals(serviceRecordDetail.getReceiverPhone())){
                textView_thePhone.setText("无");
            }else{
                String phone = serviceRecordDetail.getReceiverPhone().replace("null","");
                textView_thePhone.setText(phone);
            }
        }
        //标题
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerTitle())) {
            textView_title.setText(serviceRecordDetail.getCustomerTitle());
        }
        
        //内容
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerContent())) {
            textView_content.setText(serviceRecordDetail.getCustomerContent());
        }
    
        //图片展示
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getAttachment())) {
            layout_picList.setVisibility(View.VISIBLE);
            // The list is built only once, on the first load that has attachments, and reused
            // after that. It lines the four views up with attachment indices 0 to 3.
            if (null == list_pic) {
                list_pic = new ArrayList<>();
                list_pic.add(imageView_attachment0);
                list_pic.add(imageView_attachment1);
                list_pic.add(imageView_attachment2);
                list_pic.add(imageView_attachment3);
            }
            // list_pic holds four views, one per attachment index; more attachments are not shown.
            for (int i = 0; i < serviceRecordDetail.getAttachment().size() && i < list_pic.size(); i++) {
                // With two attachments, only the first two views are made visible and given URLs.
                // With six, the loop stops after four, at the list size.
                list_pic.get(i).setVisibility(View.VISIBLE);
                list_pic.get(i).setImageURI(Uri.parse(Application_Mine.getInstance().getString(R.string.server_host) + "files/" + serviceRecordDetail
                                                                                    .getAttachment()
                                                                                    .get(i)
                                                                                    .getFilename()));
            }
        } else {
            layout_picList.setVisibility(View.GONE);
        }
    
        // The worker name gates the whole repair section. When it is present, each fee that is
        // non-empty is shown with a "￥" prefix.
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorker())) {
    
            layout_workEvaluation.setVisibility(View.VISIBLE);
            //维修人
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorker())) {
                textView_worker_feedBacker.setText(serviceRecordDetail.getWorker());
            }
            //反馈内容
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorkContent())) {
                textView_worker_content.setText(serviceRecordDetail.getWorkContent());
            }
    
            //材料费
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorkMaterialMoney())) {
                textView_worker_materialMoney.setText("￥" + serviceRecordDetail.getWorkMaterialMoney());
            }
    
            //人工费
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorkLaborMoney())) {
                textView_worker_laborMoney.setText("￥" + serviceRecordDetail.getWorkLaborMoney());
            }
    
            //其他
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorkOthersMoney())) {
                textView_worker_othersMoney.setText("￥" + serviceRecordDetail.getWorkOthersMoney());
            }
    
            //总计
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getWorkAllMoney())) {
                textView_worker_allMoney.setText("￥" + serviceRecordDetail.getWorkAllMoney());
            }
        } else {
            layout_workEvaluation.setVisibility(View.GONE);
        }
    
        //已评价
        if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerGrade()) && !CheckEmptyUtils.isEmpty(
                serviceRecordDetail.getCustomerEvaluation())) {
        
            layout_grade.setVisibility(View.VISIBLE);
        
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerGrade())) {
            
                String grade = "";
            
                // Maps the grade codes "2", "4", "6", "8" and "10" to string resources; for
                // example, "8" becomes R.string.good. Any other code leaves grade as "", which
                // blanks the text view.
                switch (serviceRecordDetail.getCustomerGrade()) {
                
                    case "2":
                        grade = getResources().getString(R.string.veryBad);
                        break;
                
                    case "4":
                        grade = getResources().getString(R.string.bad);
                        break;
                
                    case "6":
                        grade = getResources().getString(R.string.normal);
                        break;
                
                    case "8":
                        grade = getResources().getString(R.string.good);
                        break;
                
                    case "10":
                        grade = getResources().getString(R.string.veryGood);
                        break;
                }
            
                textView_grade.setText(grade);
            }
        
            //评价输入内容
        
            if (!CheckEmptyUtils.isEmpty(serviceRecordDetail.getCustomerEvaluation())) {
                textView_gradeContent.setText(serviceRecordDetail.getCustomerEvaluation());
            }
        } else {
            layout_grade.setVisibility(View.GONE);
        }
        // The status is compared as an int. Only 3 shows the button, and every other status hides
        // it.
        if(serviceRecordDetail.getProcessStatus() == 3){//待评价
            button_evaluate.setVisibility(View.VISIBLE);
        }else{
            button_evaluate.setVisibility(View.GONE);
        }

    }
    
    //网络请求 获取服务详情
    private void sendRequest_getServiceDetail() {
        Log.e(TAG, "companyId == " + getApplicationMine().getChosenCompany().getCompanyId());
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_serviceDetail);
            return;
        }
        
        // While this flag is set, every click handler and the back button return at once. Each
        // path of the callback clears it again.
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // Retrofit delivers enqueue callbacks on the Android main thread, so the handlers below
        // can update views directly.
        RequestServerCreator.getInstance()
                            .getServerRequester()
                            .getServiceRecordDetail(companyId, serviceId)
                            .enqueue(new retrofit2.Callback<Response_GetServiceRecordDetail>() {
                
                @Override
                public void onResponse(
                        Call<Response_GetServiceRecordDetail> call, Response<Response_GetServiceRecordDetail> response) {
                    Log.e(TAG, response.toString());
                    dealWith_getDetailBack(response);
                }
                
                @Override
                public void onFailure(Call<Response_GetServiceRecordDetail> call, Throwable t) {
                    // A transport failure clears the progress bar and the flag, then offers a
                    // snackbar whose action sends the same request again.
                    hideProgressBar();
                    setConnecting(false);
                    CommonMethod.showSnackBar_noServiceWork(Activity_Service_Detail.this, R.id.coordinatorLayout_serviceDetail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
    
                            sendRequest_getServiceDetail();
    
                        }
                    });
                }
            });
    }
    
    /**
     * Hides the progress bar and clears the flag before any check, so every outcome leaves the
     * screen usable. An unsuccessful HTTP status offers a retry. A body that reports failure only
     * shows a message, with no retry. Only a successful body is stored and shown.
     */
    private void dealWith_getDetailBack(Response<Response_GetServiceRecordDetail> response) {
        hideProgressBar();
        setConnecting(false);
        if (response == null || !response.isSuccessful()) {
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_serviceDetail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
    
                    sendRequest_getServiceDetail();
    
                }
            });
            return;
        }
        
        if (!response.body().isSuccess()) {
            CommonMethod.showSnackBar_getInfoFailed(this, R.id.coordinatorLayout_serviceDetail);
            return;
        }
        
        // The detail is stored before initControls, which reads it from the field, and the click
        // handlers use the same field later.
        serviceRecordDetail = response.body().getData();
        
        initControls();
    }
    
    /**
     * With this EventBus, a method named onEventMainThread is called on the main thread for posts
     * of its parameter type. Any AfterEvaluateService event closes this screen.
     */
    public void onEventMainThread(AfterEvaluateService event) {
        if (event == null) {
            return;
        }
        
        finish();
    }

    /**
     * Unregisters before the superclass teardown, to match the register call in onCreate.
     * Otherwise EventBus would keep delivering events to a destroyed activity and keep it from
     * being garbage-collected.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

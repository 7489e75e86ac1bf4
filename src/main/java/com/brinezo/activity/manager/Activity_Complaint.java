/*
 * Lets the user file a complaint work order. The house and category rows each fetch a list from
 * the server and show it in a bottom sheet. The add-picture button takes a photo or picks one from
 * the gallery and adds a thumbnail, and the commit button checks the form and sends it. The chosen
 * room, type and picture paths are held in fields that the commit step reads. Each network call
 * sets the connecting flag and shows a progress bar, and the click handlers return early while
 * that flag is set, so one request runs at a time.
 */
package com.brinezo.activity.manager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.adapter.Adapter_ChooseComplaintType;
import com.brinezo.adapter.Adapter_ChooseRoom;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.RoomInfo;
import com.brinezo.bean.UserInfo;
import com.brinezo.bean.WorkOrderType;
import com.brinezo.bean.response.Response_Base;
import com.brinezo.bean.response.Response_Base_NoData;
import com.brinezo.bean.response.Response_CommintWorkOrder;
import com.brinezo.bean.response.Response_WorkOrderType;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.CommonRequest;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.customerview.ActionSheet;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.Container_Attachment;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.HeadImageHelper;
import com.brinezo.utils.assit.NetworkUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 投诉: one of the user's bound houses, a category, a title, a description and up to four pictures.
 * The pictures go up first (wy/uploadCprImage), then the work order (wy/appCprAdd), which takes
 * them. Activity_Repairs is the same form for repairs.
 */
public class Activity_Complaint extends Activity_Base {

    /**
     * Once this many pictures are held, onActivityResult hides the add button, and only removing a
     * thumbnail shows it again.
     */
    private static final int MAX_PICTURES = 4;
    // 请求码：1 拍照，2 相册选择 (1 also asks for the camera permission)
    private static final int REQUEST_CAMERA = 1, REQUEST_GALLERY = 2;

    @Bind(R.id.headerView_complaint)
    HeaderView headerView;
    @Bind(R.id.textView_complaint_house)
    TextView textView_house;
    @Bind(R.id.textView_complaint_type)
    TextView textView_type;
    @Bind(R.id.editText_complaint_title)
    EditText editText_title;
    @Bind(R.id.editText_complaint_description)
    EditText editText_description;
    @Bind(R.id.linearLayout_complaint_pictures)
    LinearLayout layout_pictures;
    @Bind(R.id.imageView_complaint_addPicture)
    ImageView imageView_addPicture;

    // 已选图片的文件路径, in the order of the thumbnails before the add button
    private Container_Attachment container_attachment = new Container_Attachment();
    /**
     * chosenRoom and chosenType stay null until picked from a bottom sheet; commit refuses to send
     * while either is null, and sendRequest_commitWorkOrder reads their ids directly.
     */
    private RoomInfo chosenRoom;
    private WorkOrderType chosenType;
    /**
     * Each bottom sheet replaces this reference, so an item click dismisses the sheet most
     * recently shown.
     */
    private BottomSheetDialog dialog_choose;
    /**
     * Built on the first tap of the add button and reused after that, keeping its listener.
     */
    private ActionSheet actionSheet_choosePicture;
    // Where the camera writes the photo it takes.
    private String cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // Binding has to come before headerView is used below, since the bound fields are null
        // until then.
        ButterKnife.bind(this);
        headerView.setTitle(getTitleRes());
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                // Back is ignored while a request runs, so the screen is not closed with a
                // callback still pending.
                if (isConnecting() || CommonMethod.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Protected so a subclass can give its own title; getCprType and getTypeAdapter can be
     * overridden in the same way.
     */
    protected int getTitleRes() {
        return R.string.title_complaint;
    }

    /** 投诉报修类型 (tsbxlx), also the category list's type: 1 投诉, 2 报修 */
    protected String getCprType() {
        return "1";
    }

    /**
     * Wraps the category list in an adapter whose item clicks go to the given listener; the
     * listener, not the adapter, records the choice.
     */
    protected RecyclerView.Adapter getTypeAdapter(List<WorkOrderType> list, OnRecyclerViewItemClickListener listener) {
        Adapter_ChooseComplaintType adapter = new Adapter_ChooseComplaintType(this, list);
        adapter.setOnItemClickListener(listener);
        return adapter;
    }

    /**
     * Reads the chosen company from the application on each call, so every request here goes to
     * whichever company is chosen when it is sent.
     */
    private String getCompanyId() {
        return getApplicationMine().getChosenCompany().getCompanyId();
    }

    @OnClick(R.id.linearLayout_complaint_house)
    void onLayout_houseClicked(View view) {
        // No new request while one runs, none for a quick second tap, and none without a network,
        // in which case checkNetWork has already shown a snackbar.
        if (isConnecting() || CommonMethod.isFastDoubleClick() || !checkNetWork()) {
            return;
        }
        setConnecting(true);
        showProgressBar(getString(R.string.gettingInfo));
        // Bound houses are looked up by company and the current user's mobile phone number.
        CommonRequest.getBindRoomInfo(getCompanyId(), getApplicationMine().getCurrentUser().getMobilePhone(), new CommonRequest.GetRoomInfoListener() {
            @Override
            public void onResult(final List<RoomInfo> list_room) {
                hideProgressBar();
                setConnecting(false);
                // An empty list gets a message instead of an empty sheet.
                if (list_room.isEmpty()) {
                    CommonMethod.showSnackBar(Activity_Complaint.this, R.id.coordinatorLayout_complaint, R.string.cpr_noHouse, Snackbar.LENGTH_SHORT);
                    return;
                }
                Adapter_ChooseRoom adapter = new Adapter_ChooseRoom(Activity_Complaint.this, list_room);
                adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // position indexes list_room, the same list the adapter shows, so the
                        // choice matches the row tapped; the row text is the community name and
                        // room name joined by one space.
                        chosenRoom = list_room.get(position);
                        textView_house.setText(chosenRoom.getCommunityName() + " " + chosenRoom.getRoomName());
                        dialog_choose.dismiss();
                    }
                });
                showBottomSheet_choose(R.string.cpr_chooseHouse, adapter);
            }

            @Override
            public void onError(int errCode) {
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_getInfoFailed(Activity_Complaint.this, R.id.coordinatorLayout_complaint);
            }
        });
    }

    @OnClick(R.id.linearLayout_complaint_type)
    void onLayout_typeClicked(View view) {
        if (isConnecting() || CommonMethod.isFastDoubleClick() || !checkNetWork()) {
            return;
        }
        setConnecting(true);
        showProgressBar(getString(R.string.gettingInfo));
        // The category request is keyed by getCprType, so a subclass fetches its own kind of
        // category through this same handler.
        RequestServerCreator.getInstance().getServerRequester().getWorkOrderType(getCompanyId(), getCprType())
                .enqueue(new Callback<Response_WorkOrderType>() {
                    @Override
                    public void onResponse(Call<Response_WorkOrderType> call, Response<Response_WorkOrderType> response) {
                        hideProgressBar();
                        setConnecting(false);
                        // A failed HTTP status, a missing body and a body that reports failure all
                        // get the same message.
                        if (!response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                            CommonMethod.showSnackBar_getInfoFailed(Activity_Complaint.this, R.id.coordinatorLayout_complaint);
                            return;
                        }
                        final List<WorkOrderType> list_type = response.body().getData();
                        // An empty category list shows cpr_noType rather than opening a sheet with
                        // no rows.
                        if (CheckEmptyUtils.isEmpty(list_type)) {
                            CommonMethod.showSnackBar(Activity_Complaint.this, R.id.coordinatorLayout_complaint, R.string.cpr_noType, Snackbar.LENGTH_SHORT);
                            return;
                        }
                        showBottomSheet_choose(R.string.cpr_chooseType, getTypeAdapter(list_type, new OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                chosenType = list_type.get(position);
                                textView_type.setText(chosenType.getName());
                                dialog_choose.dismiss();
                            }
                        }));
                    }

                    @Override
                    public void onFailure(Call<Response_WorkOrderType> call, Throwable t) {
                        hideProgressBar();
                        setConnecting(false);
                        CommonMethod.showSnackBar_getInfoFailed(Activity_Complaint.this, R.id.coordinatorLayout_complaint);
                    }
                });
    }

    // ====== 选择房屋/类别底部框 (as Fragment_Manager chooses its company) ====== //
    private void showBottomSheet_choose(int titleRes, RecyclerView.Adapter adapter) {
        View view_bottomSheetContent = LayoutInflater.from(this).inflate(R.layout.layout_content_bottom_sheet_choose, null);
        ((TextView) view_bottomSheetContent.findViewById(R.id.textView_content_bottomSheet_title)).setText(titleRes);
        RecyclerView recyclerView = (RecyclerView) view_bottomSheetContent.findViewById(R.id.recyclerView_content_bottomSheet_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // A new dialog on every call, stored in dialog_choose so the item listeners can dismiss
        // it.
        dialog_choose = new BottomSheetDialog(this);
        dialog_choose.setContentView(view_bottomSheetContent);
        dialog_choose.show();
    }

    @OnClick(R.id.imageView_complaint_addPicture)
    void onImageView_addPictureClicked(View view) {
        // No network check here, since picking a picture sends nothing.
        if (isConnecting() || CommonMethod.isFastDoubleClick()) {
            return;
        }
        // Position 0 is "take photo" and position 1 is "from gallery".
        if (actionSheet_choosePicture == null) {
            actionSheet_choosePicture = new ActionSheet.Builder(this).setActionTextSize(16).setActionSheetPadding(16).setActionCancelMarginTop(10).setActionCancelableOnTouchOutside(true)
                    .setActionText_cancel(R.string.cancel, R.color.red_exit)
                    .addActionOtherOperation(R.string.takePhoto, R.color.textGrayDep)
                    .addActionOtherOperation(R.string.fromGallery, R.color.textGrayDep)
                    .setActionClickListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onItemClicked(ActionSheet actionSheet, int whichPosition) {
                            // Position 1 opens the gallery picker; any other position goes the
                            // camera way, asking for the camera permission first when it is not
                            // granted and otherwise starting the camera at once.
                            actionSheet.dismiss();
                            if (whichPosition == 1) {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, REQUEST_GALLERY);
                            } else if (ContextCompat.checkSelfPermission(Activity_Complaint.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                // The answer comes back in onRequestPermissionsResult with
                                // REQUEST_CAMERA, which then starts the camera; the same code is
                                // reused as the camera's activity request code, and the two arrive
                                // in different callbacks.
                                ActivityCompat.requestPermissions(Activity_Complaint.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                            } else {
                                startTakePhoto();
                            }
                        }
                    }).create();
        }
        actionSheet_choosePicture.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera permission request is handled; an empty grant array, as when the request
        // is interrupted, counts as a denial.
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startTakePhoto();
        } else {
            Toast.makeText(this, "请打开摄像头的权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void startTakePhoto() {
        // Without mounted external storage there is nowhere to save the photo, so an alert is
        // shown and the camera is not opened.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showAlertDialog(R.string.noSDCard, null);
            return;
        }
        File dir = new File(HeadImageHelper.CAMERA_SAVEPATH);
        // Creates the folder and any missing parents before the camera is asked to write into it.
        dir.mkdirs();
        // The name is pm_cpr_ followed by the current time as fourteen digits from year to second,
        // then .jpg.
        File photo = new File(dir, "pm_cpr_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg");
        // The path is kept in a field because the camera's result intent is not read for it:
        // onActivityResult uses cameraPath for every accepted result that is not a gallery pick.
        cameraPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image to this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or photo adds nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Starts as the camera's path and is replaced only for a gallery result.
        String path = cameraPath;
        if (requestCode == REQUEST_GALLERY) {
            if (data == null || data.getData() == null) {
                return;
            }
            // Two helpers are tried in turn to turn the returned Uri into a file path; the second
            // runs only when the first yields nothing.
            path = HeadImageHelper.getAbsolutePathFromNoStandardUri(data.getData());
            if (CheckEmptyUtils.isEmpty(path)) {
                path = HeadImageHelper.getAbsoluteImagePath(this, data.getData());
            }
        }
        // A path that is empty or names no existing file is dropped, so only files on disk are
        // added and later uploaded.
        if (CheckEmptyUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        // The path is appended to the container as the thumbnail is added at the end of the
        // thumbnails, keeping container index i equal to thumbnail index i.
        container_attachment.addAttachment(path);
        SimpleDraweeView picture = new SimpleDraweeView(this);
        // Thumbnails use the add button's layout width as both width and height; with a 96-pixel
        // button each is 96 by 96 with a 12-pixel right margin.
        int size = imageView_addPicture.getLayoutParams().width;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 8;
        picture.setImageURI(Uri.fromFile(new File(path)));
        // A tap on a picture takes it out again; its index is its place among the thumbnails.
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is blocked while a request runs, so the picture list does not change
                // during an upload.
                if (isConnecting()) {
                    return;
                }
                // The index has to be read before removeView, while v is still a child; it equals
                // the path's index in the container, so with three thumbnails a tap on the second
                // removes index 1 from both.
                container_attachment.removeAttachment(layout_pictures.indexOfChild(v));
                layout_pictures.removeView(v);
                // Below the limit again, so the add button comes back.
                imageView_addPicture.setVisibility(View.VISIBLE);
            }
        });
        // Inserting at childCount - 1 puts the thumbnail just before the last child, the add
        // button; with the button alone (one child) the first picture goes at index 0, and later
        // ones follow in the order they were added.
        layout_pictures.addView(picture, layout_pictures.getChildCount() - 1, params);
        // Reaching four hides the add button, so a fifth picture cannot be picked.
        if (container_attachment.getAttachmentSize() >= MAX_PICTURES) {
            imageView_addPicture.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.button_complaint_commit)
    void onButton_commitClicked(View view) {
        if (isConnecting() || CommonMethod.isFastDoubleClick()) {
            return;
        }
        // The checks run in this order and the first one that fails picks the message; 0 means all
        // four are filled. For example, a chosen room with no type gives cpr_chooseType whatever
        // the text fields hold.
        int message = chosenRoom == null ? R.string.cpr_chooseHouse
                : chosenType == null ? R.string.cpr_chooseType
                : CheckEmptyUtils.isEmpty(editText_title.getText()) ? R.string.cpr_enterTitle
                : CheckEmptyUtils.isEmpty(editText_description.getText()) ? R.string.cpr_enterDescription : 0;
        if (message != 0) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_complaint, message, Snackbar.LENGTH_SHORT);
            return;
        }
        // The network is checked only after the form passes, so a form error is shown even when
        // offline.
        if (!checkNetWork()) {
            return;
        }
        // Without pictures the upload is skipped and the order is sent directly.
        if (container_attachment.getAttachmentSize() > 0) {
            sendRequest_uploadPictures();
        } else {
            sendRequest_commitWorkOrder();
        }
    }

    /** 上传图片: the server keeps them for the work order sent next. */
    private void sendRequest_uploadPictures() {
        setConnecting(true);
        showProgressBar(getString(R.string.commiting));
        // Company and user ids go as plain-text parts beside the images.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("companyId", RequestBody.create(MediaType.parse("text/plain"), getCompanyId()));
        map.put("userId", RequestBody.create(MediaType.parse("text/plain"), getApplicationMine().getCurrentUser().getUserId()));
        List<String> list_path = container_attachment.getList_filePath();
        // Image parts are named cprImg0, cprImg1 and so on, in the order the pictures were added.
        for (int i = 0; i < list_path.size(); i++) {
            File file = new File(list_path.get(i));
            // As Fragment_Me does it, the key also gives the part its file name.
            map.put("cprImg" + i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
        }
        RequestServerCreator.getInstance().getServerRequester().uploadWorkOrderPic(map).enqueue(new Callback<Response_Base>() {
            @Override
            public void onResponse(Call<Response_Base> call, Response<Response_Base> response) {
                // dealWith_failure clears the flag and progress bar even on success, and
                // sendRequest_commitWorkOrder sets them again, so the two requests run one after
                // the other under the same progress message.
                if (!dealWith_failure(response)) {
                    sendRequest_commitWorkOrder();
                }
            }

            @Override
            public void onFailure(Call<Response_Base> call, Throwable t) {
                // A null response takes the no-service branch in dealWith_failure.
                dealWith_failure(null);
            }
        });
    }

    private void sendRequest_commitWorkOrder() {
        setConnecting(true);
        showProgressBar(getString(R.string.commiting));
        UserInfo user = getApplicationMine().getCurrentUser();
        // Arguments run company, room, cpr type, phone, user id, user name, type id, then the
        // title and description with surrounding spaces trimmed, so "  Leak  " is sent as "Leak".
        RequestServerCreator.getInstance().getServerRequester().commitWorkOrder(getCompanyId(), chosenRoom.getRoomId(), getCprType(),
                user.getMobilePhone(), user.getUserId(), user.getUserName(), chosenType.getId(),
                editText_title.getText().toString().trim(), editText_description.getText().toString().trim())
                .enqueue(new Callback<Response_CommintWorkOrder>() {
                    @Override
                    public void onResponse(Call<Response_CommintWorkOrder> call, Response<Response_CommintWorkOrder> response) {
                        if (!dealWith_failure(response)) {
                            Toast.makeText(Activity_Complaint.this, R.string.cpr_commitSuccess, Toast.LENGTH_SHORT).show();
                            // The screen closes only after the server accepts the order.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Response_CommintWorkOrder> call, Throwable t) {
                        dealWith_failure(null);
                    }
                });
    }

    /** Ends a request; true, after telling the user, when it did not succeed. */
    private boolean dealWith_failure(Response<? extends Response_Base_NoData> response) {
        hideProgressBar();
        setConnecting(false);
        // Transport failures, HTTP errors and a missing body share one snackbar whose action
        // reruns the whole commit, so the form is checked again and all pictures are uploaded
        // again.
        if (response == null || !response.isSuccessful() || response.body() == null) {
            CommonMethod.showSnackBar_noServiceWork(this, R.id.coordinatorLayout_complaint, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButton_commitClicked(v);
                }
            });
            return true;
        }
        // A body that reports failure shows the server's own message instead, with no retry
        // action.
        if (!response.body().isSuccess()) {
            CommonMethod.showSnackBar(this, R.id.coordinatorLayout_complaint, response.body().getMessage(), Snackbar.LENGTH_LONG);
            return true;
        }
        return false;
    }

    /**
     * Shows the no-network snackbar itself, so callers only need to return on false.
     */
    private boolean checkNetWork() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_complaint);
            return false;
        }
        return true;
    }
}

/*
 * Screen that lists up to four certified rooms of the user. onCreate reads name and companyId from
 * the intent, hides the first three rows, and requests the bound rooms for the chosen company and
 * the current user from session state. On a result, the rooms whose status is "已认证" are copied
 * into list_certifiedRoom, and the first four fill the rows in order. Tapping a row opens
 * OneActivity with the name, the company id and, as address, the room name shown in that row.
 */
package com.brinezo.Demo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.bean.RoomInfo;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.CommonRequest;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ZeroActivity extends Activity_Base {

    /**
     * Package-private so that the generated ZeroActivity$$ViewBinder in this package can assign
     * them; ButterKnife.bind fills them in onCreate.
     */
    @Bind(R.id.layout_1)
    LinearLayout layout_1;
    @Bind(R.id.layout_2)
    LinearLayout layout_2;
    @Bind(R.id.layout_3)
    LinearLayout layout_3;
    @Bind(R.id.layout_4)
    LinearLayout layout_4;
    @Bind(R.id.tex_1_1)
    TextView tex_1_1;
    @Bind(R.id.tex_1_2)
    TextView tex_1_2;
    @Bind(R.id.tex_1_3)
    TextView tex_1_3;
    @Bind(R.id.tex_1_4)
    TextView tex_1_4;
    @Bind(R.id.back)
    TextView back;

    /**
     * The last room list returned by the request.
     */
    private List<RoomInfo> list_room;
    /**
     * Certified rooms in the order the server returned them; initRecyclerView reads only this
     * list.
     */
    private List<RoomInfo> list_certifiedRoom = new ArrayList<>();
    /**
     * companyId and name come from the intent and are only passed on to OneActivity.
     */
    String companyId  ;
    String address ;
    String name ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zeroactivity);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        name = intent.getStringExtra("name");

        companyId = intent.getStringExtra("companyId");

        layout_1.setVisibility(View.GONE);
        layout_2.setVisibility(View.GONE);
        layout_3.setVisibility(View.GONE);

        // The hidden rows stay hidden until the request returns. On failure or with no network
        // they remain hidden.
        sendRequest_getRoomInfo();// 发送请求, 到底有几个layout 是 "已经认证"状态

    }

    @OnClick(R.id.layout_1)
    void doclickLayout_1(View view) {
        // The local address shadows the field; the row's text, which is the room name, is sent as
        // address. Unlike rows 2 to 4, this row adds no "result" extra.
        String  address = tex_1_1.getText().toString();
        Intent intent = new Intent(this, OneActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        intent.putExtra("companyId", companyId);
        startActivity(intent);
    }

    @OnClick(R.id.layout_2)
    void doclickLayout_2(View view) {
        String address = tex_1_2.getText().toString();
        Intent intent = new Intent(this, OneActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        intent.putExtra("companyId", companyId);
        // "result" carries the same room name as "address".
        intent.putExtra("result" , address);
        startActivity(intent);
    }

    @OnClick(R.id.layout_3)
    void doclickLayout_3(View view) {
        String address = tex_1_3.getText().toString();
        Intent intent = new Intent(this, OneActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        intent.putExtra("companyId", companyId);
        intent.putExtra("result" , address);
        startActivity(intent);
    }

    @OnClick(R.id.layout_4)
    void doclickLayout_4(View view) {
        String address = tex_1_4.getText().toString();
        Intent intent = new Intent(this, OneActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        intent.putExtra("companyId", companyId);
        intent.putExtra("result" , address);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    void doBack(View view) {
        finish();
    }


    /**
     * With no network it shows a snackbar and returns, so no request is sent and the rows are not
     * filled.
     */
    private void sendRequest_getRoomInfo() {
        if (!NetworkUtils.isConnected(this)) {
            CommonMethod.showSnackBar_noNetWork(this, R.id.coordinatorLayout_myHouse_ewm);
            return;
        }
        setConnecting(true);
        showProgressBar(getResources().getString(R.string.gettingInfo));
        // The query uses the company chosen in session state and the current user's phone, not the
        // companyId from the intent, so both must be set before this screen opens.
        CommonRequest.getBindRoomInfo(getApplicationMine().getChosenCompany().getCompanyId()
                , getApplicationMine().getCurrentUser().getMobilePhone()
                , new CommonRequest.GetRoomInfoListener() {
            @Override
            public void onError(int error) {
                // On error the progress bar is hidden and a failure snackbar is shown; the rows
                // are left as they were.
                hideProgressBar();
                setConnecting(false);
                CommonMethod.showSnackBar_getInfoFailed(ZeroActivity.this, R.id.coordinatorLayout_myHouse_ewm);

            }

            @Override
            public void onResult(List<RoomInfo> list_roomInfo) {
                hideProgressBar();
                setConnecting(false);
                list_room = list_roomInfo;
                // Filtering has to finish before the rows are filled, because initRecyclerView
                // reads only list_certifiedRoom.
                initDateIsCertified();
                initRecyclerView();
            }
        });

    }
    private void initDateIsCertified() {
        // list_certifiedRoom is never cleared, so every call appends to it. It runs once per successful
        // request.
        for (int i=0 ; i< list_room.size() ; i++){
            // A room counts only when its status is non-empty and equals "已认证", ignoring case.
            // Example: if room A has that status, B has null and C has another value, only A is
            // added.
            if (!CheckEmptyUtils.isEmpty(list_room.get(i).getIsCertified())){
                if ("已认证".equalsIgnoreCase(list_room.get(i).getIsCertified())){
                    list_certifiedRoom.add(list_room.get(i));
                }
            }
        }
    }
    private void initRecyclerView() {
        // A count of 1 to 4 shows that many rows; with more than 4 rooms the first four are shown.
        // With 0 no rows are made visible.
        if (list_certifiedRoom.size() == 1){
            layout_1.setVisibility(View.VISIBLE);
            // Row n shows element n - 1 of the certified list; with 2 certified rooms, rows 1 and
            // 2 get their names.
            tex_1_1.setText(list_certifiedRoom.get(0).getRoomName().toString());
        }
        if (list_certifiedRoom.size() == 2){
            layout_1.setVisibility(View.VISIBLE);
            tex_1_1.setText(list_certifiedRoom.get(0).getRoomName().toString());
            layout_2.setVisibility(View.VISIBLE);
            tex_1_2.setText(list_certifiedRoom.get(1).getRoomName().toString());
        }
        if (list_certifiedRoom.size() == 3){
            layout_1.setVisibility(View.VISIBLE);
            tex_1_1.setText(list_certifiedRoom.get(0).getRoomName().toString());
            layout_2.setVisibility(View.VISIBLE);
            tex_1_2.setText(list_certifiedRoom.get(1).getRoomName().toString());
            layout_3.setVisibility(View.VISIBLE);
            tex_1_3.setText(list_certifiedRoom.get(2).getRoomName().toString());
        }
        if (list_certifiedRoom.size() >= 4){
            layout_1.setVisibility(View.VISIBLE);
            tex_1_1.setText(list_certifiedRoom.get(0).getRoomName().toString());
            layout_2.setVisibility(View.VISIBLE);
            tex_1_2.setText(list_certifiedRoom.get(1).getRoomName().toString());
            layout_3.setVisibility(View.VISIBLE);
            tex_1_3.setText(list_certifiedRoom.get(2).getRoomName().toString());
            layout_4.setVisibility(View.VISIBLE);
            tex_1_4.setText(list_certifiedRoom.get(3).getRoomName().toString());
        }
    }

}

package com.brinezo.Demo;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;

/**
 * 房屋二维码: shows the owner and the house that ZeroActivity passes ("name", "address",
 * "companyId", "result"), and a QR code of that house drawn by CreateQRImageTest.
 */
public class OneActivity extends Activity_Base {

    @Bind(R.id.headerView_oneActivity)
    HeaderView headerView;
    @Bind(R.id.textView_oneActivity_name)
    TextView textView_name;
    @Bind(R.id.textView_oneActivity_address)
    TextView textView_address;
    @Bind(R.id.imageView_oneActivity_qrCode)
    ImageView imageView_qrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oneactivity);
        ButterKnife.bind(this);
        headerView.setTitle(R.string.title_oneActivity);
        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        String name = getIntent().getStringExtra("name");
        // The first row of ZeroActivity sends no "result"; its address names the same house.
        String house = getIntent().getStringExtra("result");
        if (CheckEmptyUtils.isEmpty(house)) {
            house = getIntent().getStringExtra("address");
        }
        textView_name.setText(getString(R.string.oneActivity_name, name));
        textView_address.setText(getString(R.string.oneActivity_address, house));

        CreateQRImageTest qrImage = new CreateQRImageTest();
        qrImage.sweepIV = imageView_qrCode;
        qrImage.createQRImage(getString(R.string.oneActivity_qrContent,
                getIntent().getStringExtra("companyId"), house, name));
    }
}

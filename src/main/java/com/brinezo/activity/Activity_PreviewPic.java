/*
 * Shows one picture full screen. The caller passes its address as the src string extra, which is
 * parsed into a Uri and handed to a Fresco SimpleDraweeView. The header's back button closes the
 * screen.
 */
package com.brinezo.activity;

import android.net.Uri;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.haifeng.R;
import com.brinezo.common.CommonMethod;
import com.brinezo.customerview.HeaderView;
import com.brinezo.utils.assit.CheckEmptyUtils;

public class Activity_PreviewPic extends Activity_Base {

    private String src;
    @Bind(R.id.headerView_previewPic)
    HeaderView headerView;
    @Bind(R.id.imageView_previewPic_pic)
    SimpleDraweeView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_pic);

        try {
            ButterKnife.bind(this);

            // A missing or empty src closes the screen before the header or image is touched.
            src = getIntent().getStringExtra("src");
            if (CheckEmptyUtils.isEmpty(src)) {
                finish();
                return;
            }

            initHeaderView();
            imageView.setImageURI(Uri.parse(src));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    private void initHeaderView() {
        headerView.setTitle(R.string.preview);

        headerView.setOnBackClickListener(new HeaderView.onClickListener() {
            @Override
            public void onClick() {

                // Back is ignored while a request is running or on a quick second tap.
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
}

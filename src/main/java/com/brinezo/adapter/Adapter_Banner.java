/*
 * Supplies a ViewPager with one centre-cropped image view per banner; each view loads the shop
 * base URL plus the banner's picture path and reports taps with its page index. The page view
 * itself is the key object returned from instantiateItem, which is why isViewFromObject compares
 * by identity and destroyItem removes that object from the container. resetDataAndNotify and
 * getItemPosition together make the pager discard and rebuild every page when the list is
 * replaced.
 */
package com.brinezo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brinezo.bean.BannerInfo;
import com.brinezo.common.RequestServerCreator;

import java.util.List;

/**
 * 轮播图: one SimpleDraweeView page per banner. The list is kept by reference.
 */
public class Adapter_Banner extends PagerAdapter {

    private Context context;
    private List<BannerInfo> data;
    private OnRecyclerViewItemClickListener listener;

    public Adapter_Banner(Context context, List<BannerInfo> list) {
        super();
        this.context = context;
        this.data = list;
    }

    public void setItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the new list and redraws every page.
     */
    public void resetDataAndNotify(List<BannerInfo> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new view is built for each page; none is reused after destroyItem.
        SimpleDraweeView draweeView = new SimpleDraweeView(context);
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // The picture path is appended to getShopBaseUrl() without any scheme check, so it must be
        // relative to that base.
        draweeView.setImageURI(Uri.parse(RequestServerCreator.getShopBaseUrl() + data.get(position).getPicture()));
        // The captured position stays correct because a list swap rebuilds all pages.
        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        container.addView(draweeView);
        return draweeView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Pages are rebuilt after resetDataAndNotify, since a position may now hold another banner.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}

/*
 * Drives the shop tab. On view creation it sets up a four-column category grid and starts two
 * Retrofit calls, one for companies and one for top-level categories. The company reply picks a
 * company and stores it on the application object, and that choice starts a community request
 * whose first result becomes the stored community. A category tap needs a stored community, then
 * fetches that category's children and opens a screen based on whether any came back. The host's
 * connecting flag blocks category taps while a community or category request runs. Every failed or
 * unsuccessful reply shows a snack bar whose action repeats the request.
 */
package com.brinezo.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.haifeng.R;
import com.brinezo.activity.Activity_Base;
import com.brinezo.activity.shop.Activity_Classify;
import com.brinezo.activity.shop.Activity_GoodsList;
import com.brinezo.adapter.Adapter_ShopCategory;
import com.brinezo.adapter.OnRecyclerViewItemClickListener;
import com.brinezo.bean.AllCompanyInfo;
import com.brinezo.bean.CommunityInfo;
import com.brinezo.bean.ShopCategory;
import com.brinezo.bean.response.Response_Catalog;
import com.brinezo.bean.response.Response_GetAllCompany;
import com.brinezo.bean.response.Response_GetCommunity;
import com.brinezo.common.CommonMethod;
import com.brinezo.common.RequestServerCreator;
import com.brinezo.utils.assit.CheckEmptyUtils;
import com.brinezo.utils.assit.IntentUtil;
import com.brinezo.utils.assit.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商城 tab of Activity_Main: the shop's company and community (which the goods and service lists
 * read) and the categories. A category with sub-categories is a service catalogue (Activity_Classify
 * "pid"), any other a goods category (Activity_GoodsList "gc_id").
 */
public class Fragment_Shop extends Fragment {

    @Bind(R.id.textView_fragment_shop_company)
    TextView textView_company;
    @Bind(R.id.textView_fragment_shop_community)
    TextView textView_community;
    @Bind(R.id.recyclerView_fragment_shop_category)
    RecyclerView recyclerView_category;
    @Bind(R.id.imageView_fragment_shop_noData)
    ImageView noData;

    /**
     * Cast in onCreate, so a host that is not an Activity_Base fails there. Every request and
     * dialog below goes through it.
     */
    private Activity_Base context;
    /**
     * The adapter and the selection dialogs read these lists by index. They are therefore cleared
     * and refilled in place, never replaced.
     */
    private List<AllCompanyInfo> list_company = new ArrayList<>();
    private List<CommunityInfo> list_community = new ArrayList<>();
    private List<ShopCategory> list_category = new ArrayList<>();
    private Adapter_ShopCategory adapter_category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before onCreateView runs, so the grid and adapter below already have a
        // context.
        context = (Activity_Base) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        View view_fragment = inflater.inflate(R.layout.fragment_shop, container, false);
        // Binding must come before the following lines, which use the bound fields.
        ButterKnife.bind(this, view_fragment);
        // Four columns, so for example eight categories fill two rows.
        recyclerView_category.setLayoutManager(new GridLayoutManager(context, 4));
        // The adapter holds this same list object, which is why the catalogue reply refills it in
        // place.
        adapter_category = new Adapter_ShopCategory(context, list_category);
        adapter_category.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap is ignored while a community or category request is running, or when it
                // follows another tap too closely.
                if (context.isConnecting() || CommonMethod.isFastDoubleClick()) return;
                // The position indexes list_category directly because the adapter displays that
                // same list.
                sendRequest_openCategory(list_category.get(position));
            }
        });
        recyclerView_category.setAdapter(adapter_category);
        // Both first loads start together and may answer in either order, since they fill separate
        // lists.
        sendRequest_getAllCompany();
        sendRequest_getCatalogList();
        return view_fragment;
    }

    @OnClick(R.id.textView_fragment_shop_company)
    void onTextView_companyClicked() {
        // The list is empty until the company reply arrives, so a tap before then, or after an
        // empty reply, does nothing.
        if (CommonMethod.isFastDoubleClick() || list_company.isEmpty()) return;
        String[] names = new String[list_company.size()];
        for (int i = 0; i < names.length; i++) names[i] = list_company.get(i).getCompanyName();
        new AlertDialog.Builder(context).setTitle(R.string.chooseCompany).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes list_company directly, because names was built from it in the same
                // order.
                chooseCompany(list_company.get(which));
            }
        }).show();
    }

    @OnClick(R.id.textView_fragment_shop_community)
    void onTextView_communityClicked() {
        // chooseCompany clears this list, so the dialog cannot open while a company's communities
        // are still loading.
        if (CommonMethod.isFastDoubleClick() || list_community.isEmpty()) return;
        String[] names = new String[list_community.size()];
        for (int i = 0; i < names.length; i++) names[i] = list_community.get(i).getComname();
        new AlertDialog.Builder(context).setTitle(R.string.shop_chooseCommunity).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chooseCommunity(list_community.get(which));
            }
        }).show();
    }

    /** The company chosen for the shop; its communities are fetched and the first one chosen. */
    private void chooseCompany(AllCompanyInfo company) {
        // The company is stored first because the community reply compares its own company id with
        // this stored value.
        context.getApplicationMine().setChosenCompanyForShop(company);
        textView_company.setText(company.getCompanyName());
        // The stored community is cleared before the new request goes out. A category tap in the
        // meantime then meets null and is refused, and the dialog cannot offer the previous
        // company's communities.
        chooseCommunity(null);
        list_community.clear();
        sendRequest_getCommunity(company.getId());
    }

    private void chooseCommunity(CommunityInfo community) {
        context.getApplicationMine().setChosenCommunityForShop(community);
        // Null leaves an empty label.
        textView_community.setText(community == null ? "" : community.getComname());
    }

    private boolean checkNetWork() {
        // Returns false after a no-network snack bar that has no retry action, so the caller
        // simply skips its request.
        if (NetworkUtils.isConnected(context)) return true;
        CommonMethod.showSnackBar_noNetWork(context, R.id.coordinatorLayout_fragment_shop);
        return false;
    }

    private void showNoServiceWork(View.OnClickListener reTry) {
        CommonMethod.showSnackBar_noServiceWork(context, R.id.coordinatorLayout_fragment_shop, reTry);
    }

    private void sendRequest_getAllCompany() {
        if (!checkNetWork()) return;
        RequestServerCreator.getInstance().getServerRequester().getAllCompany().enqueue(new Callback<Response_GetAllCompany>() {
            @Override
            public void onResponse(Call<Response_GetAllCompany> call, Response<Response_GetAllCompany> response) {
                // A missing body or an unsuccessful flag is handled like a transport failure and
                // shows the same retry snack bar.
                if (response.body() == null || !response.body().isSuccess()) {
                    onFailure(call, null);
                    return;
                }
                list_company.clear();
                list_company.addAll(response.body().getData());
                // With no companies nothing is chosen, and the labels and stored choices stay as
                // they were.
                if (list_company.isEmpty()) return;
                // The company the user has chosen in the manager tab, when the shop serves it; else the first.
                AllCompanyInfo chosen = list_company.get(0);
                // The loop never breaks, so if several companies match, the last one wins. For
                // example, if the stored companyId is 'c1' and the ids are 'c0','c1', the second
                // entry is chosen. Without a stored company or a match, the first entry stays.
                for (AllCompanyInfo company : list_company) {
                    if (context.getApplicationMine().getChosenCompany() != null
                            && company.getId().equals(context.getApplicationMine().getChosenCompany().getCompanyId())) chosen = company;
                }
                chooseCompany(chosen);
            }

            @Override
            public void onFailure(Call<Response_GetAllCompany> call, Throwable t) {
                showNoServiceWork(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getAllCompany();
                    }
                });
            }
        });
    }

    private void sendRequest_getCommunity(final String companyId) {
        if (!checkNetWork()) return;
        // The flag is set before enqueue and cleared first in both callbacks, so it is released
        // whatever the outcome.
        context.setConnecting(true);
        RequestServerCreator.getInstance().getServerRequester().getCommunityByCompanyId(companyId).enqueue(new Callback<Response_GetCommunity>() {
            @Override
            public void onResponse(Call<Response_GetCommunity> call, Response<Response_GetCommunity> response) {
                context.setConnecting(false);
                if (response.body() == null || !response.body().isSuccess()) {
                    onFailure(call, null);
                    return;
                }
                // An answer for a company chosen before the current one is dropped.
                if (!companyId.equals(context.getApplicationMine().getChosenCompanyForShop().getId())) return;
                list_community.clear();
                list_community.addAll(response.body().getData());
                // With no communities the label shows the no-community text, while the stored
                // community stays null from chooseCompany. Category taps are therefore still
                // refused.
                if (list_community.isEmpty()) {
                    textView_community.setText(R.string.shop_noCommunity);
                } else {
                    // The first community is chosen automatically; the user can switch through the
                    // community dialog.
                    chooseCommunity(list_community.get(0));
                }
            }

            @Override
            public void onFailure(Call<Response_GetCommunity> call, Throwable t) {
                context.setConnecting(false);
                showNoServiceWork(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry keeps the same companyId. If another company was chosen
                        // meanwhile, its reply is dropped by the check above.
                        sendRequest_getCommunity(companyId);
                    }
                });
            }
        });
    }

    private void sendRequest_getCatalogList() {
        if (!checkNetWork()) return;
        // The parameterless call fetches top-level categories. The overload with an id, used in
        // sendRequest_openCategory, fetches a category's children.
        RequestServerCreator.getInstance().getShopRequester().getCatalogList().enqueue(new Callback<Response_Catalog>() {
            @Override
            public void onResponse(Call<Response_Catalog> call, Response<Response_Catalog> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    onFailure(call, null);
                    return;
                }
                list_category.clear();
                list_category.addAll(response.body().getData());
                // The adapter shares this list, so it needs the notify to redraw after the
                // in-place refill.
                adapter_category.notifyDataSetChanged();
                // The no-data image shows only for an empty successful reply; a failure leaves it
                // as it was.
                noData.setVisibility(list_category.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<Response_Catalog> call, Throwable t) {
                showNoServiceWork(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendRequest_getCatalogList();
                    }
                });
            }
        });
    }

    /** Asks for the category's sub-categories: with some it is a service catalogue, else goods. */
    private void sendRequest_openCategory(final ShopCategory category) {
        // This checks the stored community, not list_community, so it refuses while a company's
        // communities are loading.
        if (context.getApplicationMine().getChosenCommunityForShop() == null) {
            CommonMethod.showSnackBar(context, R.id.coordinatorLayout_fragment_shop, R.string.shop_chooseCommunityFirst, 1500);
            return;
        }
        if (!checkNetWork()) return;
        // The connecting flag and the progress bar are set together, and both are undone first in
        // each callback.
        context.setConnecting(true);
        context.showProgressBar(getString(R.string.gettingInfo));
        RequestServerCreator.getInstance().getShopRequester().getCatalogList(category.getId()).enqueue(new Callback<Response_Catalog>() {
            @Override
            public void onResponse(Call<Response_Catalog> call, Response<Response_Catalog> response) {
                context.hideProgressBar();
                context.setConnecting(false);
                if (response.body() == null || !response.body().isSuccess()) {
                    onFailure(call, null);
                    return;
                }
                // Any non-empty child list means a service catalogue; an empty or null list means
                // goods. The children themselves are not used here.
                final boolean isCatalogue = !CheckEmptyUtils.isEmpty(response.body().getData());
                // IntentUtil runs operate on the new Intent before starting it, so the id extra is
                // in place when the screen starts.
                IntentUtil.startActivityWithOperation(context, isCatalogue ? Activity_Classify.class : Activity_GoodsList.class, new IntentUtil.IntentOperation() {
                    @Override
                    public void operate(Intent intent) {
                        intent.putExtra(isCatalogue ? "pid" : "gc_id", category.getId());
                    }
                });
            }

            @Override
            public void onFailure(Call<Response_Catalog> call, Throwable t) {
                context.hideProgressBar();
                context.setConnecting(false);
                showNoServiceWork(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry runs the community check and the network check again.
                        sendRequest_openCategory(category);
                    }
                });
            }
        });
    }
}

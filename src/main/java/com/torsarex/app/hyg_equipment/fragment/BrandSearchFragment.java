/*
 * Loads manufacturer groups for one product line, then filters their brand companies by a typed
 * search string and shows the matches in a list with the matched text wrapped in em tags for
 * highlighting. newInstance stores the product line id in the arguments. initViewsAndEvents reads
 * it back, starts loadData and wires the list adapter. loadData keeps the response in module,
 * which searchData and clearData then read and edit in place. The hosting activity must implement
 * FragmentBrandBackListener, because onAttach throws otherwise and item taps are reported through
 * it.
 */
package com.torsarex.app.hyg_equipment.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.galtatec.common.utils.CommonStringUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.ui.BaseLazyFragment;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.hyg_equipment.R;
import com.torsarex.app.hyg_equipment.adapter.AllBrandLineTwoAdapter;
import com.torsarex.app.hyg_equipment.listener.ItemClickListener;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListHModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerListModule;
import com.torsarex.app.hyg_equipment.module.HospitalHomeManufacturerModule;
import com.torsarex.app.hyg_equipment.net.EquipmentRequestApi;

import java.util.ArrayList;
import java.util.List;

public class BrandSearchFragment extends BaseLazyFragment {
    private MultiStateView multiStateView;
    private RecyclerView rlv_all_search_line_message;
    private String productLineId = "";
    /**
     * Stays null until a load returns a non-empty result, and searchData and clearData do nothing
     * while it is null.
     */
    private HospitalHomeManufacturerListHModule module;
    private FragmentBrandBackListener fragmentBrandBackListener;
    private AllBrandLineTwoAdapter allBrandLineTwoAdapter;
    /**
     * Holds the very objects found in module's brand lists, not copies, so renaming an entry here
     * also renames it inside module.
     */
    List<HospitalHomeManufacturerModule> dataListSearch = new ArrayList<>();
    public void setFragmentBrandBackListener(FragmentBrandBackListener fragmentBrandBackListener) {
        this.fragmentBrandBackListener = fragmentBrandBackListener;
    }
    /**
     * The id is passed to loadData as the sort argument of the company list request.
     */
    public static BrandSearchFragment newInstance(String productLineId) {
        BrandSearchFragment fragment = new BrandSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productLineId", productLineId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time so later taps always have a listener to call, though
        // setFragmentBrandBackListener can still replace it afterwards.
        if (!(context instanceof FragmentBrandBackListener))
            throw new IllegalArgumentException("activity must implements Fragment listener");
        fragmentBrandBackListener = (FragmentBrandBackListener) context;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_brand_search;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        findViewId();
        // getArguments returns null unless the fragment was built through newInstance, so creating
        // it any other way crashes here.
        productLineId = getArguments().getString("productLineId");
        loadData(productLineId);
        // Overriding the default params makes each row fill the list's width while keeping its own
        // height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allBrandLineTwoAdapter = new AllBrandLineTwoAdapter(mContext, 1);
        rlv_all_search_line_message.setLayoutManager(layoutManager);
        rlv_all_search_line_message.setAdapter(allBrandLineTwoAdapter);
        allBrandLineTwoAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void itemData(String name, String companyId, String brand, boolean isUpper, int position) {
                if (null != fragmentBrandBackListener) {
                    // The tapped name is passed on as it is, while companyId first goes through
                    // fontHighLightDelete.
                    fragmentBrandBackListener.onBack(name, CommonStringUtils.fontHighLightDelete(companyId));
                }
            }
        });
    }

    /**
     * Works in two passes: first strip earlier em tags from every brand and collect the ones
     * matching case-insensitively, then wrap each match in em tags before handing the list to the
     * adapter.
     */
    public void searchData(String search) {
        Log.e("module", "module1:" + search);
        if (null != module) {
            if (null != module.getResult() && module.getResult().size() > 0) {
                dataListSearch.clear();
                for (int i = 0; i < module.getResult().size(); i++) {
                    for (int j = 0; j < module.getResult().get(i).getBrandCompanys().size(); j++) {
                        // Tags are removed only when both the opening and the closing tag are
                        // present.
                        if (module.getResult().get(i).getBrandCompanys().get(j).getName()
                                .contains("</em>") &&
                                module.getResult().get(i).getBrandCompanys().get(j).getName()
                                        .contains("<em>")) {
                            module.getResult().get(i).getBrandCompanys().get(j)
                                    .setName(module.getResult().get(i).getBrandCompanys().get(j)
                                            .getName().replace("<em>", ""));
                            module.getResult().get(i).getBrandCompanys().get(j)
                                    .setName(module.getResult().get(i).getBrandCompanys().get(j)
                                            .getName().replace("</em>", ""));
                        }
                        Log.e("module", "module2:" + module.getResult().get(i).getBrandCompanys().get(j).getName());
                        // Comparing the upper-cased forms makes the search case-insensitive, so
                        // "cm" matches "ACME" and "Acme" alike.
                        if (module.getResult().get(i).getBrandCompanys().get(j).getName().toUpperCase().contains(search.toUpperCase())) {
                            dataListSearch.add(module.getResult().get(i).getBrandCompanys().get(j));
                        }
                    }
                }
                // A loaded module with no matching brand switches the view to the empty state.
                if (null != allBrandLineTwoAdapter && dataListSearch.size() > 0) {
                    for (int i = 0; i < dataListSearch.size(); i++) {
                        if (dataListSearch.get(i)
                                .getName()
                                .contains("</em>") &&
                                dataListSearch.get(i)
                                        .getName()
                                        .contains("<em>")) {
                            dataListSearch.get(i)
                                    .setName(dataListSearch.get(i)
                                            .getName().replace("<em>", ""));
                            dataListSearch.get(i)
                                    .setName(dataListSearch.get(i)
                                            .getName().replace("</em>", ""));
                        }
                        // Wrapping replaces the all-upper and then the all-lower form of the
                        // search text, so with search "cm" the name "Acme" becomes
                        // "A<em>cm</em>e". Entries marked as selected are matched but not wrapped.
                        if (dataListSearch.get(i).getName().toUpperCase().contains(search.toUpperCase()) && !dataListSearch.get(i).isSelect()) {
                            dataListSearch.get(i).setName(dataListSearch.get(i).getName().replace(search.toUpperCase(), "<em>" + search.toUpperCase() + "</em>"));
                            dataListSearch.get(i).setName(dataListSearch.get(i).getName().replace(search.toLowerCase(), "<em>" + search.toLowerCase() + "</em>"));
                        }
                    }
                    allBrandLineTwoAdapter.setList(dataListSearch);
                    // content
                    multiStateView.setViewState(0);
                } else {
                    // empty
                    multiStateView.setViewState(2);
                }
            }
        }
    }

    /**
     * Strips the em tags that earlier searches left on module's entries. Because the search list
     * shares those objects, this also clears them from any list the adapter is still showing.
     */
    public void clearData() {
        if (null != module) {
            if (null != module.getResult() && module.getResult().size() > 0) {
                dataListSearch.clear();
                for (int i = 0; i < module.getResult().size(); i++) {
                    for (int j = 0; j < module.getResult().get(i).getBrandCompanys().size(); j++) {
                        if (module.getResult().get(i).getBrandCompanys().get(j)
                                .getName().contains("</em>") &&
                                module.getResult().get(i).getBrandCompanys().get(j)
                                        .getName().contains("<em>")) {
                            module.getResult().get(i).getBrandCompanys().get(j)
                                    .setName(module.getResult().get(i).getBrandCompanys().get(j)
                                            .getName().replace("<em>", ""));
                            module.getResult().get(i).getBrandCompanys().get(j)
                                    .setName(module.getResult().get(i).getBrandCompanys().get(j)
                                            .getName().replace("</em>", ""));
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading state, then switches to content, empty or error depending on the response.
     */
    private void loadData(String sort) {
        // loading
        multiStateView.setViewState(3);
        EquipmentRequestApi.getCompanyListBySort(sort, new BaseRequestApi.ResponseMoldel<HospitalHomeManufacturerListHModule>() {
            @Override
            public void onSuccess(HospitalHomeManufacturerListHModule ynHospitalHomeManufacturerListHModule) {
                // A null or empty result leaves module as it was, so an earlier successful load is
                // still used for searching.
                if (null != ynHospitalHomeManufacturerListHModule && null != ynHospitalHomeManufacturerListHModule.getResult() && ynHospitalHomeManufacturerListHModule.getResult().size() > 0) {
                    multiStateView.setViewState(0);
                    module = ynHospitalHomeManufacturerListHModule;
                } else {
                    multiStateView.setViewState(2);
                }
            }

            @Override
            public void onTokenFail() {

            }

            @Override
            public void onFailure(int errorCode, String applyListClassRoomsBack) {
                // error
                multiStateView.setViewState(1);
            }
        });
    }

    private void findViewId() {
        multiStateView = (MultiStateView) $(R.id.multiStateView);
        rlv_all_search_line_message = (RecyclerView) $(R.id.rlv_all_search_line_message);
    }

    /**
     * Receives the tapped brand's name and its company id.
     */
    public interface FragmentBrandBackListener {
        void onBack(String manufacturer, String brandCompanys);
    }
}

/*
 * Turns Android layout resource ids into data binding objects for the 35 layouts listed here, and
 * turns a view's tag string back into a layout id. The single-view getDataBinder first maps the
 * platform's large, sparse resource id to a dense local number from 1 to 35 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one expected string
 * for that layout and builds the matching binding class. getLayoutId does the reverse through
 * InnerLayoutIdLookup, convertBrIdToString reads a one-entry name table, and collectDependencies
 * hands back one further mapper. All tables are static and filled once, so the layout names, tag
 * strings and constants must stay in step across the constants, the switch and both lookup tables.
 */
package com.galtatec.bidding;

import android.databinding.DataBinderMapper;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.galtatec.bidding.databinding.ActivityAddEditBiddingBindingImpl;
import com.galtatec.bidding.databinding.ActivityBiddingCompanyBindingImpl;
import com.galtatec.bidding.databinding.ActivityBiddingListBindingImpl;
import com.galtatec.bidding.databinding.ActivityCityBiddingBindingImpl;
import com.galtatec.bidding.databinding.ActivityCompAddParmaBindingImpl;
import com.galtatec.bidding.databinding.ActivityCompEditParmaBindingImpl;
import com.galtatec.bidding.databinding.ActivityDetailBiddingBindingImpl;
import com.galtatec.bidding.databinding.ActivityDetailParamBindingImpl;
import com.galtatec.bidding.databinding.ActivityEnterpriseSettlementBindingImpl;
import com.galtatec.bidding.databinding.ActivityHomeBidBindingImpl;
import com.galtatec.bidding.databinding.ActivityHomePingfenBindingImpl;
import com.galtatec.bidding.databinding.ActivityHomeRecordBindingImpl;
import com.galtatec.bidding.databinding.ActivityHomeRecordJslzBindingImpl;
import com.galtatec.bidding.databinding.ActivityHomeRecordLzyqBindingImpl;
import com.galtatec.bidding.databinding.ActivityHospitalBiddingBindingImpl;
import com.galtatec.bidding.databinding.ActivityJslzListEditBindingImpl;
import com.galtatec.bidding.databinding.ActivityListPingfenBindingImpl;
import com.galtatec.bidding.databinding.ActivityListRecordJslzBindingImpl;
import com.galtatec.bidding.databinding.ActivityLzqyListReplyBindingImpl;
import com.galtatec.bidding.databinding.ActivityModelBiddingBindingImpl;
import com.galtatec.bidding.databinding.ActivityPackageProjectBindingImpl;
import com.galtatec.bidding.databinding.ActivityRecordBiddingBindingImpl;
import com.galtatec.bidding.databinding.ActivityRecordLzyq5BindingImpl;
import com.galtatec.bidding.databinding.ActivityRecordLzyqBindingImpl;
import com.galtatec.bidding.databinding.ActivityResultBiddingBindingImpl;
import com.galtatec.bidding.databinding.ActivitySearchClassificationBindingImpl;
import com.galtatec.bidding.databinding.ActivitySearchHomeBiddingBindingImpl;
import com.galtatec.bidding.databinding.ActivitySearchHomeBiddingCompBindingImpl;
import com.galtatec.bidding.databinding.ActivitySendTechnologyBindingImpl;
import com.galtatec.bidding.databinding.ActivitySettingStateBiddingBindingImpl;
import com.galtatec.bidding.databinding.ActivityTableCompanyBindingImpl;
import com.galtatec.bidding.databinding.ActivityTableHospitalBindingImpl;
import com.galtatec.bidding.databinding.ActivityTableHospitalHengBindingImpl;
import com.galtatec.bidding.databinding.FragmentBiddingListBindingImpl;
import com.galtatec.bidding.databinding.FragmentEnterpriseListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own: every method reads only the static tables, so any number
 * of instances behave identically and share the same data.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Local layout numbers are dense and start at 1 because SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 as "not one of ours"; a constant of 0 would make its
   * layout unreachable.
   */
  private static final int LAYOUT_ACTIVITYADDEDITBIDDING = 1;

  private static final int LAYOUT_ACTIVITYBIDDINGCOMPANY = 2;

  /**
   * Numbers follow the alphabetical order of the layout names, with no gaps, so each new layout
   * needs the next free number and a matching switch case.
   */
  private static final int LAYOUT_ACTIVITYBIDDINGLIST = 3;

  private static final int LAYOUT_ACTIVITYCITYBIDDING = 4;

  private static final int LAYOUT_ACTIVITYCOMPADDPARMA = 5;

  private static final int LAYOUT_ACTIVITYCOMPEDITPARMA = 6;

  private static final int LAYOUT_ACTIVITYDETAILBIDDING = 7;

  private static final int LAYOUT_ACTIVITYDETAILPARAM = 8;

  private static final int LAYOUT_ACTIVITYENTERPRISESETTLEMENT = 9;

  private static final int LAYOUT_ACTIVITYHOMEBID = 10;

  private static final int LAYOUT_ACTIVITYHOMEPINGFEN = 11;

  private static final int LAYOUT_ACTIVITYHOMERECORD = 12;

  private static final int LAYOUT_ACTIVITYHOMERECORDJSLZ = 13;

  private static final int LAYOUT_ACTIVITYHOMERECORDLZYQ = 14;

  private static final int LAYOUT_ACTIVITYHOSPITALBIDDING = 15;

  private static final int LAYOUT_ACTIVITYJSLZLISTEDIT = 16;

  private static final int LAYOUT_ACTIVITYLISTPINGFEN = 17;

  private static final int LAYOUT_ACTIVITYLISTRECORDJSLZ = 18;

  private static final int LAYOUT_ACTIVITYLZQYLISTREPLY = 19;

  private static final int LAYOUT_ACTIVITYMODELBIDDING = 20;

  private static final int LAYOUT_ACTIVITYPACKAGEPROJECT = 21;

  private static final int LAYOUT_ACTIVITYRECORDBIDDING = 22;

  /**
   * activity_record_lzyq and activity_record_lzyq5 are separate layouts with separate numbers (23
   * and 24), separate tags and separate binding classes.
   */
  private static final int LAYOUT_ACTIVITYRECORDLZYQ = 23;

  private static final int LAYOUT_ACTIVITYRECORDLZYQ5 = 24;

  private static final int LAYOUT_ACTIVITYRESULTBIDDING = 25;

  private static final int LAYOUT_ACTIVITYSEARCHCLASSIFICATION = 26;

  private static final int LAYOUT_ACTIVITYSEARCHHOMEBIDDING = 27;

  private static final int LAYOUT_ACTIVITYSEARCHHOMEBIDDINGCOMP = 28;

  private static final int LAYOUT_ACTIVITYSENDTECHNOLOGY = 29;

  private static final int LAYOUT_ACTIVITYSETTINGSTATEBIDDING = 30;

  private static final int LAYOUT_ACTIVITYTABLECOMPANY = 31;

  private static final int LAYOUT_ACTIVITYTABLEHOSPITAL = 32;

  private static final int LAYOUT_ACTIVITYTABLEHOSPITALHENG = 33;

  /**
   * Fragment layouts are numbered and dispatched exactly like the activity layouts; nothing in
   * this class treats them differently.
   */
  private static final int LAYOUT_FRAGMENTBIDDINGLIST = 34;

  /**
   * 35 is the highest number and also the count of layouts, matching the initial capacities of the
   * lookup tables.
   */
  private static final int LAYOUT_FRAGMENTENTERPRISELIST = 35;

  /**
   * The capacity of 35 is only a sizing hint; SparseIntArray grows if more keys are put, so adding
   * a layout does not require changing this number for correctness.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

  static {
    // Runs once, when the class is first initialised and therefore before any getDataBinder call
    // can read the table. Example: the resource id R.layout.activity_add_edit_bidding is stored
    // with value 1, so a lookup of that id yields LAYOUT_ACTIVITYADDEDITBIDDING.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_edit_bidding, LAYOUT_ACTIVITYADDEDITBIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bidding_company, LAYOUT_ACTIVITYBIDDINGCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bidding_list, LAYOUT_ACTIVITYBIDDINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_bidding, LAYOUT_ACTIVITYCITYBIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comp_add_parma, LAYOUT_ACTIVITYCOMPADDPARMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comp_edit_parma, LAYOUT_ACTIVITYCOMPEDITPARMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_bidding, LAYOUT_ACTIVITYDETAILBIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_param, LAYOUT_ACTIVITYDETAILPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enterprise_settlement, LAYOUT_ACTIVITYENTERPRISESETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_bid, LAYOUT_ACTIVITYHOMEBID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_pingfen, LAYOUT_ACTIVITYHOMEPINGFEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_record, LAYOUT_ACTIVITYHOMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_record_jslz, LAYOUT_ACTIVITYHOMERECORDJSLZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_record_lzyq, LAYOUT_ACTIVITYHOMERECORDLZYQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hospital_bidding, LAYOUT_ACTIVITYHOSPITALBIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_jslz_list_edit, LAYOUT_ACTIVITYJSLZLISTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_pingfen, LAYOUT_ACTIVITYLISTPINGFEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_list_record_jslz, LAYOUT_ACTIVITYLISTRECORDJSLZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lzqy_list_reply, LAYOUT_ACTIVITYLZQYLISTREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_model_bidding, LAYOUT_ACTIVITYMODELBIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_package_project, LAYOUT_ACTIVITYPACKAGEPROJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_bidding, LAYOUT_ACTIVITYRECORDBIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_lzyq, LAYOUT_ACTIVITYRECORDLZYQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_lzyq5, LAYOUT_ACTIVITYRECORDLZYQ5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result_bidding, LAYOUT_ACTIVITYRESULTBIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_classification, LAYOUT_ACTIVITYSEARCHCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_home_bidding, LAYOUT_ACTIVITYSEARCHHOMEBIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_home_bidding_comp, LAYOUT_ACTIVITYSEARCHHOMEBIDDINGCOMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_technology, LAYOUT_ACTIVITYSENDTECHNOLOGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_state_bidding, LAYOUT_ACTIVITYSETTINGSTATEBIDDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_table_company, LAYOUT_ACTIVITYTABLECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_table_hospital, LAYOUT_ACTIVITYTABLEHOSPITAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_table_hospital_heng, LAYOUT_ACTIVITYTABLEHOSPITALHENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bidding_list, LAYOUT_FRAGMENTBIDDINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enterprise_list, LAYOUT_FRAGMENTENTERPRISELIST);
  }

  /**
   * Builds the binding for a single inflated root view, or returns null when layoutId is not one
   * of the 35 registered layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, View view, int layoutId) {
    // An unregistered id, for example a layout from another module, gets the default 0 here, skips
    // the whole block and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views from unregistered layouts never
      // need a tag. For registered layouts, a missing tag is a hard error rather than a null
      // result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and throws otherwise, so a registered layout
      // never yields null from this switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDEDITBIDDING: {
          // Worked case: layoutId R.layout.activity_add_edit_bidding maps to 1, and a tag equal to
          // "layout/activity_add_edit_bidding_0" produces a new ActivityAddEditBiddingBindingImpl.
          // The comparison is exact, suffix included, and calling equals on the literal keeps the
          // check independent of the tag's own equals method.
          if ("layout/activity_add_edit_bidding_0".equals(tag)) {
            return new ActivityAddEditBiddingBindingImpl(component, view);
          }
          // A tag of any other value, including a non-String object, ends here with its value in
          // the message.
          throw new IllegalArgumentException("The tag for activity_add_edit_bidding is invalid. Received: " + tag);
        }
        // Same pattern as the first case: one fixed tag string, one binding class, and an
        // exception for anything else.
        case  LAYOUT_ACTIVITYBIDDINGCOMPANY: {
          if ("layout/activity_bidding_company_0".equals(tag)) {
            return new ActivityBiddingCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bidding_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBIDDINGLIST: {
          if ("layout/activity_bidding_list_0".equals(tag)) {
            return new ActivityBiddingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bidding_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYBIDDING: {
          if ("layout/activity_city_bidding_0".equals(tag)) {
            return new ActivityCityBiddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_bidding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPADDPARMA: {
          if ("layout/activity_comp_add_parma_0".equals(tag)) {
            return new ActivityCompAddParmaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comp_add_parma is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPEDITPARMA: {
          if ("layout/activity_comp_edit_parma_0".equals(tag)) {
            return new ActivityCompEditParmaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comp_edit_parma is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILBIDDING: {
          if ("layout/activity_detail_bidding_0".equals(tag)) {
            return new ActivityDetailBiddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_bidding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILPARAM: {
          if ("layout/activity_detail_param_0".equals(tag)) {
            return new ActivityDetailParamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_param is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTERPRISESETTLEMENT: {
          if ("layout/activity_enterprise_settlement_0".equals(tag)) {
            return new ActivityEnterpriseSettlementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enterprise_settlement is invalid. Received: " + tag);
        }
        // The tag string must be identical to the key stored for this layout in
        // InnerLayoutIdLookup, or getLayoutId and this method will disagree about the layout.
        case  LAYOUT_ACTIVITYHOMEBID: {
          if ("layout/activity_home_bid_0".equals(tag)) {
            return new ActivityHomeBidBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_bid is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEPINGFEN: {
          if ("layout/activity_home_pingfen_0".equals(tag)) {
            return new ActivityHomePingfenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_pingfen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMERECORD: {
          if ("layout/activity_home_record_0".equals(tag)) {
            return new ActivityHomeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMERECORDJSLZ: {
          if ("layout/activity_home_record_jslz_0".equals(tag)) {
            return new ActivityHomeRecordJslzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_record_jslz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMERECORDLZYQ: {
          if ("layout/activity_home_record_lzyq_0".equals(tag)) {
            return new ActivityHomeRecordLzyqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_record_lzyq is invalid. Received: " + tag);
        }
        // Renaming a layout means updating its constant, this case's tag literal and class, and
        // both lookup tables together.
        case  LAYOUT_ACTIVITYHOSPITALBIDDING: {
          if ("layout/activity_hospital_bidding_0".equals(tag)) {
            return new ActivityHospitalBiddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hospital_bidding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJSLZLISTEDIT: {
          if ("layout/activity_jslz_list_edit_0".equals(tag)) {
            return new ActivityJslzListEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_jslz_list_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTPINGFEN: {
          if ("layout/activity_list_pingfen_0".equals(tag)) {
            return new ActivityListPingfenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_pingfen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLISTRECORDJSLZ: {
          if ("layout/activity_list_record_jslz_0".equals(tag)) {
            return new ActivityListRecordJslzBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_list_record_jslz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLZQYLISTREPLY: {
          if ("layout/activity_lzqy_list_reply_0".equals(tag)) {
            return new ActivityLzqyListReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lzqy_list_reply is invalid. Received: " + tag);
        }
        // Each binding class receives the caller's component and the root view unchanged; this
        // method adds nothing else to the binding.
        case  LAYOUT_ACTIVITYMODELBIDDING: {
          if ("layout/activity_model_bidding_0".equals(tag)) {
            return new ActivityModelBiddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_model_bidding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPACKAGEPROJECT: {
          if ("layout/activity_package_project_0".equals(tag)) {
            return new ActivityPackageProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_package_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDBIDDING: {
          if ("layout/activity_record_bidding_0".equals(tag)) {
            return new ActivityRecordBiddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_bidding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORDLZYQ: {
          if ("layout/activity_record_lzyq_0".equals(tag)) {
            return new ActivityRecordLzyqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_lzyq is invalid. Received: " + tag);
        }
        // Distinct from the activity_record_lzyq case above: the tag must end in "lzyq5_0" to
        // select ActivityRecordLzyq5BindingImpl.
        case  LAYOUT_ACTIVITYRECORDLZYQ5: {
          if ("layout/activity_record_lzyq5_0".equals(tag)) {
            return new ActivityRecordLzyq5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_lzyq5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESULTBIDDING: {
          if ("layout/activity_result_bidding_0".equals(tag)) {
            return new ActivityResultBiddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result_bidding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHCLASSIFICATION: {
          if ("layout/activity_search_classification_0".equals(tag)) {
            return new ActivitySearchClassificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_classification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHHOMEBIDDING: {
          if ("layout/activity_search_home_bidding_0".equals(tag)) {
            return new ActivitySearchHomeBiddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_home_bidding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHHOMEBIDDINGCOMP: {
          if ("layout/activity_search_home_bidding_comp_0".equals(tag)) {
            return new ActivitySearchHomeBiddingCompBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_home_bidding_comp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDTECHNOLOGY: {
          if ("layout/activity_send_technology_0".equals(tag)) {
            return new ActivitySendTechnologyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_technology is invalid. Received: " + tag);
        }
        // As with every case here, only the root view's tag is examined; child views are left to
        // the binding class constructor.
        case  LAYOUT_ACTIVITYSETTINGSTATEBIDDING: {
          if ("layout/activity_setting_state_bidding_0".equals(tag)) {
            return new ActivitySettingStateBiddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_state_bidding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLECOMPANY: {
          if ("layout/activity_table_company_0".equals(tag)) {
            return new ActivityTableCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_table_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLEHOSPITAL: {
          if ("layout/activity_table_hospital_0".equals(tag)) {
            return new ActivityTableHospitalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_table_hospital is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLEHOSPITALHENG: {
          if ("layout/activity_table_hospital_heng_0".equals(tag)) {
            return new ActivityTableHospitalHengBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_table_hospital_heng is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBIDDINGLIST: {
          if ("layout/fragment_bidding_list_0".equals(tag)) {
            return new FragmentBiddingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bidding_list is invalid. Received: " + tag);
        }
        // Last registered layout; number 35 matches the highest constant.
        case  LAYOUT_FRAGMENTENTERPRISELIST: {
          if ("layout/fragment_enterprise_list_0".equals(tag)) {
            return new FragmentEnterpriseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_enterprise_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP; null tells the caller
    // this mapper does not handle that layout.
    return null;
  }

  /**
   * Multi-root variant: returns null for a null or empty array, and for any layout id. For a
   * registered layout it first requires the first view to carry a tag, throwing when it does not.
   */
  @Override
  public ViewDataBinding getDataBinder(android.databinding.DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below can never index an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to the layout resource id, with 0 meaning the tag
   * is not registered.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown string, without touching the map.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_bidding_list_0" returns R.layout.fragment_bidding_list, while
    // "layout/unknown_0" gives null and so 0. The null test must come before unboxing, because
    // unboxing a null Integer into the int result would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, giving "_all"; any other id returns null because SparseArray.get
   * yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on every call, holding exactly one mapper from the base adapters library;
   * the capacity of 1 matches that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created per call, so callers should not rely on identity between
    // lists from separate calls.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested holder so its table is built only when first read, on the first
   * convertBrIdToString call, rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 is a sizing hint; only one entry is stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Also a lazy holder: the string map is built on the first getLayoutId call. With HashMap's
   * default load factor of 0.75, a requested capacity of 35 rounds up to 64 buckets with a resize
   * threshold of 48, so all 35 entries fit without rehashing.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(35);

    static {
      // Each key must match, character for character, the tag literal for the same layout in
      // getDataBinder, and each value is the same resource id used as a key in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_add_edit_bidding_0", com.galtatec.bidding.R.layout.activity_add_edit_bidding);
      sKeys.put("layout/activity_bidding_company_0", com.galtatec.bidding.R.layout.activity_bidding_company);
      sKeys.put("layout/activity_bidding_list_0", com.galtatec.bidding.R.layout.activity_bidding_list);
      sKeys.put("layout/activity_city_bidding_0", com.galtatec.bidding.R.layout.activity_city_bidding);
      sKeys.put("layout/activity_comp_add_parma_0", com.galtatec.bidding.R.layout.activity_comp_add_parma);
      sKeys.put("layout/activity_comp_edit_parma_0", com.galtatec.bidding.R.layout.activity_comp_edit_parma);
      sKeys.put("layout/activity_detail_bidding_0", com.galtatec.bidding.R.layout.activity_detail_bidding);
      sKeys.put("layout/activity_detail_param_0", com.galtatec.bidding.R.layout.activity_detail_param);
      sKeys.put("layout/activity_enterprise_settlement_0", com.galtatec.bidding.R.layout.activity_enterprise_settlement);
      sKeys.put("layout/activity_home_bid_0", com.galtatec.bidding.R.layout.activity_home_bid);
      sKeys.put("layout/activity_home_pingfen_0", com.galtatec.bidding.R.layout.activity_home_pingfen);
      sKeys.put("layout/activity_home_record_0", com.galtatec.bidding.R.layout.activity_home_record);
      sKeys.put("layout/activity_home_record_jslz_0", com.galtatec.bidding.R.layout.activity_home_record_jslz);
      sKeys.put("layout/activity_home_record_lzyq_0", com.galtatec.bidding.R.layout.activity_home_record_lzyq);
      sKeys.put("layout/activity_hospital_bidding_0", com.galtatec.bidding.R.layout.activity_hospital_bidding);
      sKeys.put("layout/activity_jslz_list_edit_0", com.galtatec.bidding.R.layout.activity_jslz_list_edit);
      sKeys.put("layout/activity_list_pingfen_0", com.galtatec.bidding.R.layout.activity_list_pingfen);
      sKeys.put("layout/activity_list_record_jslz_0", com.galtatec.bidding.R.layout.activity_list_record_jslz);
      sKeys.put("layout/activity_lzqy_list_reply_0", com.galtatec.bidding.R.layout.activity_lzqy_list_reply);
      sKeys.put("layout/activity_model_bidding_0", com.galtatec.bidding.R.layout.activity_model_bidding);
      sKeys.put("layout/activity_package_project_0", com.galtatec.bidding.R.layout.activity_package_project);
      sKeys.put("layout/activity_record_bidding_0", com.galtatec.bidding.R.layout.activity_record_bidding);
      sKeys.put("layout/activity_record_lzyq_0", com.galtatec.bidding.R.layout.activity_record_lzyq);
      sKeys.put("layout/activity_record_lzyq5_0", com.galtatec.bidding.R.layout.activity_record_lzyq5);
      sKeys.put("layout/activity_result_bidding_0", com.galtatec.bidding.R.layout.activity_result_bidding);
      sKeys.put("layout/activity_search_classification_0", com.galtatec.bidding.R.layout.activity_search_classification);
      sKeys.put("layout/activity_search_home_bidding_0", com.galtatec.bidding.R.layout.activity_search_home_bidding);
      sKeys.put("layout/activity_search_home_bidding_comp_0", com.galtatec.bidding.R.layout.activity_search_home_bidding_comp);
      sKeys.put("layout/activity_send_technology_0", com.galtatec.bidding.R.layout.activity_send_technology);
      sKeys.put("layout/activity_setting_state_bidding_0", com.galtatec.bidding.R.layout.activity_setting_state_bidding);
      sKeys.put("layout/activity_table_company_0", com.galtatec.bidding.R.layout.activity_table_company);
      sKeys.put("layout/activity_table_hospital_0", com.galtatec.bidding.R.layout.activity_table_hospital);
      sKeys.put("layout/activity_table_hospital_heng_0", com.galtatec.bidding.R.layout.activity_table_hospital_heng);
      sKeys.put("layout/fragment_bidding_list_0", com.galtatec.bidding.R.layout.fragment_bidding_list);
      // Last of the 35 entries; a duplicate key here would silently replace the earlier value,
      // because HashMap.put overwrites.
      sKeys.put("layout/fragment_enterprise_list_0", com.galtatec.bidding.R.layout.fragment_enterprise_list);
    }
  }
}

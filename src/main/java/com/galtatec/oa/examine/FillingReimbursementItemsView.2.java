package com.galtatec.oa.examine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.gson.Gson;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.oa.module.SaveModExpenseModule;
import com.galtatec.oa.ui.adapter.FilingPictureAdapter;
import com.torsarex.app.frameworklib.utils.TLog;
import java.util.ArrayList;
import java.util.List;

/**
 * View for filling in a reimbursement or invoice expense item. Binds a saved
 * expense item to the view's fields, pictures and meeting blocks, and
 * refreshes the type trees.
 */
@Deprecated
public class FillingReimbursementItemsView extends LinearLayout implements View.OnClickListener {

    private TextView tv_view_filling_title;

    private TextView tv_fee_generation_time;
    private EditText et_fee_amount;

    private EditText et_treat_user_name,et_treat_company_name,et_treat_user_post;

    private EditText et_fee_desc;

    private EditText et_tv_desc_txt_tp;

    private FilingPictureAdapter faultPictureAdapter;
    private FilingPictureAdapter faultPictureAdapter2;
    private FilingPictureAdapter faultPictureAdapter3;
    private FilingPictureAdapter faultPictureAdapter4;

    private FilingPictureAdapter meetingOne;
    private FilingPictureAdapter meetingTwo;
    private FilingPictureAdapter meetingThree;
    private FilingPictureAdapter meetingFour;
    private FilingPictureAdapter meetingFive;
    private FilingPictureAdapter meetingSix;
    private FilingPictureAdapter meetingSeven;

    private OnClickCallBackListener onClickCallBackListener;

    SaveModExpenseModule.ExpenseItemList saveModExpenseModule;

    /**
     * Filled only when the saved danger type is "1".
     */
    private String keynoteId = "";  // 一级关键字
    private String keynoteSecondId = "";  // 二级关键字
    private String keynoteName = "";  // 一级名字
    private String keynoteSecondName = "";  // 二级名字

    /**
     * Filled when the saved danger type is anything other than "1".
     */
    private String sameId = "";  // 一级相似关键字
    private String sameSecondId = "";  // 二级相似关键字
    private String sameName = "";  // 一级相似名字
    private String sameSecondName = "";  // 二级相似名字

    private String dangerType = "1";  // 判断是高风险还是低风险，默认是高风险
    private String treatType = "";   // 判断是接待还是招待
    private int multiCostCenter = 0;  //是否多成本费用分摊
    /**
     * Replaced by the saved item's list in setData, and then shares that one list with
     * costCenterList2.
     */
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList = new ArrayList<>();
    private List<SaveModExpenseModule.ExpenseItemCostList> costCenterList2 = new ArrayList<>();



    private String tp = "0";  //是否特批
    private String tpDangerType = "1";  //特批危险等级
    /**
     * Used when the special-approval danger type is "1". The *Second fields hold the second-level
     * id and name.
     */
    private String tpTopFeeTypeId = "";   //特批一级费用分类id
    private String tpTopFeeTypeIdSecond = "";   //特批二级费用分类id
    private String tpTopFeeTypeNameTP = "";    //特批一级费用分类名字
    private String tpTopFeeTypeNameTPSecond = "";   //特批二级费用分类名字
    /**
     * Used for any other special-approval danger type. They then hold the top-level id and name,
     * and the *Second fields hold the second-level pair.
     */
    private String tpSecFeeTypeId = "";   //特批二级费用分类id
    private String tpSecFeeTypeIdSecond = "";   //特比二级费用二级分类id
    private String tpSecFeeTypeNameTP = "";   //特批二级费用分类名字
    private String tpSecFeeTypeNameTPSecond = "";   //特批二级费用二级分类名字

    private int meetingType = 2;  // 区分是会议费还是培训费

    /**
     * Zero-based, as passed to setData.
     */
    private int positionItem = 0;  //记录明细位置

    /**
     * Display lists for the seven meeting blocks. When a block is loaded, its list may end with a
     * "drawable" marker, so it is not a pure URL list.
     */
    public List<String> meetingImageStrOne = new ArrayList<>();
    public List<String> meetingImageStrTwo = new ArrayList<>();
    public List<String> meetingImageStrThree = new ArrayList<>();
    public List<String> meetingImageStrFour = new ArrayList<>();
    public List<String> meetingImageStrFive = new ArrayList<>();
    public List<String> meetingImageStrSix = new ArrayList<>();
    public List<String> meetingImageStrSeven = new ArrayList<>();

    /**
     * URL-only companions of the meeting display lists, with no marker entry.
     */
    List<String> uploadImgMeetingUrlOne = new ArrayList<>();
    List<String> uploadImgMeetingUrlTwo = new ArrayList<>();
    List<String> uploadImgMeetingUrlThree = new ArrayList<>();
    List<String> uploadImgMeetingUrlFour = new ArrayList<>();
    List<String> uploadImgMeetingUrlFive = new ArrayList<>();
    List<String> uploadImgMeetingUrlSix = new ArrayList<>();
    List<String> uploadImgMeetingUrlSeven = new ArrayList<>();

    /**
     * Display lists for the four picture blocks, with the same optional trailing "drawable"
     * marker.
     */
    public List<String> imageListStrOne = new ArrayList<>(); 
    public List<String> imageListStrTwo = new ArrayList<>();
    public List<String> imageListStrThree = new ArrayList<>();
    public List<String> imageListStrFour = new ArrayList<>();

    /**
     * URL-only companions of imageListStrOne to imageListStrFour.
     */
    List<String> uploadImgUrlOne = new ArrayList<>();
    List<String> uploadImgUrlTwo = new ArrayList<>();
    List<String> uploadImgUrlThree = new ArrayList<>();
    List<String> uploadImgUrlFour = new ArrayList<>();


    /**
     * Loads one saved expense item into the view. The item object is kept by reference, not
     * copied. A null item changes only the title and refreshes both type trees, so fields from an
     * earlier call stay as they were.
     */
    public void setData(int typeFlag, int position,SaveModExpenseModule.ExpenseItemList saveModExpenseModule, OnClickCallBackListener onClickCallBackListener){
        this.onClickCallBackListener = onClickCallBackListener;
        this.positionItem = position;


        // Serializes the whole item to JSON on every call, including when it is null.
        TLog.e("saveModExpenseModule","saveModExpenseModule--typeFlag"+new Gson().toJson(saveModExpenseModule));

        // position is zero-based and shown one-based: typeFlag 1 with position 0 gives "报销1". Any
        // other typeFlag gives the "回票" prefix.
        tv_view_filling_title.setText((typeFlag == 1?"报销":"回票") + (position + 1)); // 位置排序
        if (saveModExpenseModule != null){

            this.saveModExpenseModule = saveModExpenseModule;
            // An empty danger type falls back to "1". The value must stay numeric, because the
            // tree refresh at the end parses it with Integer.parseInt.
            dangerType = TextUtils.isEmpty(saveModExpenseModule.getDangerType())?"1":saveModExpenseModule.getDangerType();

            // The fee type pair is restored only when both the top and second-level ids are
            // present. With only one of them, the previous selection is left in place.
            if (!TextUtils.isEmpty(saveModExpenseModule.getTopFeeTypeId()) && !TextUtils.isEmpty(saveModExpenseModule.getSecFeeTypeId())){

                // Only "1" goes to the keynote fields and bubble 1. Every other value goes to the
                // same* fields and bubble 2.
                if (dangerType.equals("1")){
                    keynoteId = saveModExpenseModule.getTopFeeTypeId();
                    keynoteName = saveModExpenseModule.getTopFeeTypeName();
                    keynoteSecondId = saveModExpenseModule.getSecFeeTypeId();
                    keynoteSecondName = saveModExpenseModule.getSecFeeTypeName();

                    setBubbleTextView(1);
                }else {
                    sameId = saveModExpenseModule.getTopFeeTypeId();
                    sameName = saveModExpenseModule.getTopFeeTypeName();
                    sameSecondId = saveModExpenseModule.getSecFeeTypeId();
                    sameSecondName = saveModExpenseModule.getSecFeeTypeName();

                    setBubbleTextView(2);
                }
            }

            // String concatenation turns whatever getTreatType returns into text before
            // setTreatType reads it.
            treatType = saveModExpenseModule.getTreatType() + "";
            setTreatType();

            // Keeps only the text before the first space. For example, "A B" shows as "A". A null
            // or empty time shows as "".
            tv_fee_generation_time.setText(!TextUtils.isEmpty(saveModExpenseModule.getFeeTime())?saveModExpenseModule.getFeeTime().split(" ")[0]:"");
            setSubmitData(2);

            et_fee_amount.setText(saveModExpenseModule.getFee());

            multiCostCenter = saveModExpenseModule.getMultiCostCenter();

            // Both cost center fields are set to the same list object, so a change made through
            // one is seen through the other.
            costCenterList = saveModExpenseModule.getExpenseItemCostList();
            costCenterList2= saveModExpenseModule.getExpenseItemCostList();

            setMultiCostCenter();

            et_treat_user_name.setText(saveModExpenseModule.getTreatUserName());
            et_treat_company_name.setText(saveModExpenseModule.getTreatCompanyName());
            et_treat_user_post.setText(saveModExpenseModule.getTreatUserPost());

            // Each picture block below follows the same rule. It is reloaded only when the saved
            // list is non-null and non-empty. Otherwise the block keeps its previous contents.
            if (saveModExpenseModule.getTreatFeeCertInvoiceUrlsList()!=null && saveModExpenseModule.getTreatFeeCertInvoiceUrlsList().size()>0){
                // Both lists are cleared before addAll so that calling setData again does not
                // duplicate the saved URLs.
                if (!uploadImgUrlOne.isEmpty()){
                    uploadImgUrlOne.clear();
                }
                if (!imageListStrOne.isEmpty()){
                    imageListStrOne.clear();
                }
                // The upload list holds only the saved URLs. The display list also gets a
                // "drawable" marker entry, which is why the two are kept apart.
                uploadImgUrlOne.addAll(saveModExpenseModule.getTreatFeeCertInvoiceUrlsList());
                imageListStrOne.addAll(saveModExpenseModule.getTreatFeeCertInvoiceUrlsList());

                // The marker is added only while fewer than 9 URLs are present. For example, 3
                // URLs give 4 display entries, and 9 URLs give 9 entries with no marker.
                if (imageListStrOne.size()<9){
                    imageListStrOne.add("drawable");
                }

                faultPictureAdapter.setList(imageListStrOne);

                setSubmitData(8);
            }
            // These log the water slip lists before they are reloaded, so they show what an
            // earlier call left behind.
            TLog.e("drawable","drawable:"+ new Gson().toJson(uploadImgUrlTwo));
            TLog.e("drawable","drawable:"+new Gson().toJson(imageListStrTwo));
            if (saveModExpenseModule.getTreatFeeCertWaterUrlsList()!=null && saveModExpenseModule.getTreatFeeCertWaterUrlsList().size()>0){
                if (!uploadImgUrlTwo.isEmpty()){
                    uploadImgUrlTwo.clear();
                }
                if (!imageListStrTwo.isEmpty()){
                    imageListStrTwo.clear();
                }
                uploadImgUrlTwo.addAll(saveModExpenseModule.getTreatFeeCertWaterUrlsList());
                imageListStrTwo.addAll(saveModExpenseModule.getTreatFeeCertWaterUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgUrlTwo));
                TLog.e("drawable","drawable2:"+new Gson().toJson(imageListStrTwo));

                if (imageListStrTwo.size()<9){
                    imageListStrTwo.add("drawable");
                }

                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgUrlTwo));
                TLog.e("drawable","drawable3:"+new Gson().toJson(imageListStrTwo));

                faultPictureAdapter2.setList(imageListStrTwo);

                TLog.e("drawable","drawable4:"+new Gson().toJson(faultPictureAdapter2.getList()));

                setSubmitData(81);
            }

            // Payment certificates go into slot Four and faultPictureAdapter4, while fee
            // certificates go into slot Three below. The slot numbers do not follow the order of
            // the blocks here.
            if (saveModExpenseModule.getTreatFeeCertPayUrlsList()!=null && saveModExpenseModule.getTreatFeeCertPayUrlsList().size()>0){
                if (!uploadImgUrlFour.isEmpty()){
                    uploadImgUrlFour.clear();
                }
                if (!imageListStrFour.isEmpty()){
                    imageListStrFour.clear();
                }
                uploadImgUrlFour.addAll(saveModExpenseModule.getTreatFeeCertPayUrlsList());
                imageListStrFour.addAll(saveModExpenseModule.getTreatFeeCertPayUrlsList());

                if (imageListStrFour.size()<9){
                    imageListStrFour.add("drawable");
                }

                faultPictureAdapter4.setList(imageListStrFour);

                setSubmitData(82);
            }

            // Fee certificates go into slot Three and faultPictureAdapter3.
            if (saveModExpenseModule.getFeeCertUrlsList()!=null && saveModExpenseModule.getFeeCertUrlsList().size()>0){
                if (!uploadImgUrlThree.isEmpty()){
                    uploadImgUrlThree.clear();
                }
                if (!imageListStrThree.isEmpty()){
                    imageListStrThree.clear();
                }
                uploadImgUrlThree.addAll(saveModExpenseModule.getFeeCertUrlsList());
                imageListStrThree.addAll(saveModExpenseModule.getFeeCertUrlsList());

                if (imageListStrThree.size()<9){
                    imageListStrThree.add("drawable");
                }

                faultPictureAdapter3.setList(imageListStrThree);

                setSubmitData(9);
            }

            et_fee_desc.setText(saveModExpenseModule.getFeeDesc());

            // An empty special-approval flag falls back to "0", and an empty special-approval
            // danger type falls back to "1". Like dangerType, tpDangerType must stay numeric for
            // the parse at the end.
            tp = TextUtils.isEmpty(saveModExpenseModule.getTp())?"0":saveModExpenseModule.getTp();
            tpDangerType = TextUtils.isEmpty(saveModExpenseModule.getTpDangerType())?"1":saveModExpenseModule.getTpDangerType();
            et_tv_desc_txt_tp.setText(saveModExpenseModule.getTpDesc());

            // The special-approval fee type pair is restored only when both of its ids are
            // present.
            if (!TextUtils.isEmpty(saveModExpenseModule.getTpTopFeeTypeId()) && !TextUtils.isEmpty(saveModExpenseModule.getTpSecFeeTypeId())){
                // With level "1", the top and second ids go into the tpTopFeeType* fields. Any
                // other level puts the same top and second ids into the tpSecFeeType* fields, so
                // tpSecFeeTypeId then holds a top-level id.
                if (tpDangerType.equals("1")){
                    tpTopFeeTypeId = saveModExpenseModule.getTpTopFeeTypeId();
                    tpTopFeeTypeNameTP = saveModExpenseModule.getTpTopFeeTypeName();
                    tpTopFeeTypeIdSecond = saveModExpenseModule.getTpSecFeeTypeId();
                    tpTopFeeTypeNameTPSecond = saveModExpenseModule.getTpSecFeeTypeName();

                    setBubbleTextViewTP(1,1);
                }else {
                    tpSecFeeTypeId = saveModExpenseModule.getTpTopFeeTypeId();
                    tpSecFeeTypeNameTP = saveModExpenseModule.getTpTopFeeTypeName();
                    tpSecFeeTypeIdSecond = saveModExpenseModule.getTpSecFeeTypeId();
                    tpSecFeeTypeNameTPSecond = saveModExpenseModule.getTpSecFeeTypeName();

                    setBubbleTextViewTP(2,2);
                }
            }


            // The special-approval section gets 1 only when tp is exactly "1". Any other value,
            // including the "0" fallback, gives 0.
            disPlayViewTP(tp.equals("1")?1:0);

            // The meeting type is applied before the meeting picture blocks are reloaded.
            meetingType = saveModExpenseModule.getMeetingType();

            setMeetingView(meetingType);

            // The meeting blocks map as follows: notice to One, poster to Two, schedule to Three,
            // photos to Four, expert fees to Five and expert signatures to Six. Each follows the
            // same clear, copy, marker and 9-entry rule as the blocks above.
            if (saveModExpenseModule.getMeetingNoticeUrlsList()!=null && saveModExpenseModule.getMeetingNoticeUrlsList().size()>0){
                if (!uploadImgMeetingUrlOne.isEmpty()){
                    uploadImgMeetingUrlOne.clear();
                }
                if (!meetingImageStrOne.isEmpty()){
                    meetingImageStrOne.clear();
                }
                uploadImgMeetingUrlOne.addAll(saveModExpenseModule.getMeetingNoticeUrlsList());
                meetingImageStrOne.addAll(saveModExpenseModule.getMeetingNoticeUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlOne));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrOne));

                if (meetingImageStrOne.size()<9){
                    meetingImageStrOne.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlOne));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrOne));

                meetingOne.setList(meetingImageStrOne);
                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingOne.getList()));

                setSubmitData(10);
            }

            if (saveModExpenseModule.getMeetingPosterUrlsList()!=null && saveModExpenseModule.getMeetingPosterUrlsList().size()>0){
                if (!uploadImgMeetingUrlTwo.isEmpty()){
                    uploadImgMeetingUrlTwo.clear();
                }
                if (!meetingImageStrTwo.isEmpty()){
                    meetingImageStrTwo.clear();
                }
                uploadImgMeetingUrlTwo.addAll(saveModExpenseModule.getMeetingPosterUrlsList());
                meetingImageStrTwo.addAll(saveModExpenseModule.getMeetingPosterUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlTwo));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrTwo));

                if (meetingImageStrTwo.size()<9){
                    meetingImageStrTwo.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlTwo));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrTwo));

                meetingTwo.setList(meetingImageStrTwo);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingTwo.getList()));

                setSubmitData(11);
            }

            if (saveModExpenseModule.getMeetingScheduleUrlsList()!=null && saveModExpenseModule.getMeetingScheduleUrlsList().size()>0){
                if (!uploadImgMeetingUrlThree.isEmpty()){
                    uploadImgMeetingUrlThree.clear();
                }
                if (!meetingImageStrThree.isEmpty()){
                    meetingImageStrThree.clear();
                }
                uploadImgMeetingUrlThree.addAll(saveModExpenseModule.getMeetingScheduleUrlsList());
                meetingImageStrThree.addAll(saveModExpenseModule.getMeetingScheduleUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlThree));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrThree));

                if (meetingImageStrThree.size()<9){
                    meetingImageStrThree.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlThree));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrThree));

                meetingThree.setList(meetingImageStrThree);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingThree.getList()));

                setSubmitData(12);
            }

            if (saveModExpenseModule.getMeetingPicUrlsList()!=null && saveModExpenseModule.getMeetingPicUrlsList().size()>0){
                if (!uploadImgMeetingUrlFour.isEmpty()){
                    uploadImgMeetingUrlFour.clear();
                }
                if (!meetingImageStrFour.isEmpty()){
                    meetingImageStrFour.clear();
                }
                uploadImgMeetingUrlFour.addAll(saveModExpenseModule.getMeetingPicUrlsList());
                meetingImageStrFour.addAll(saveModExpenseModule.getMeetingPicUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlFour));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrFour));

                if (meetingImageStrFour.size()<9){
                    meetingImageStrFour.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlFour));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrFour));

                meetingFour.setList(meetingImageStrFour);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingFour.getList()));

                setSubmitData(13);
            }

            if (saveModExpenseModule.getMeetingExpertFeesUrlsList()!=null && saveModExpenseModule.getMeetingExpertFeesUrlsList().size()>0){
                if (!uploadImgMeetingUrlFive.isEmpty()){
                    uploadImgMeetingUrlFive.clear();
                }
                if (!meetingImageStrFive.isEmpty()){
                    meetingImageStrFive.clear();
                }
                uploadImgMeetingUrlFive.addAll(saveModExpenseModule.getMeetingExpertFeesUrlsList());
                meetingImageStrFive.addAll(saveModExpenseModule.getMeetingExpertFeesUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlFive));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrFive));

                if (meetingImageStrFive.size()<9){
                    meetingImageStrFive.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlFive));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrFive));

                meetingFive.setList(meetingImageStrFive);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingFive.getList()));

                setSubmitData(14);
            }

            if (saveModExpenseModule.getMeetingExpertSignUrlsList()!=null && saveModExpenseModule.getMeetingExpertSignUrlsList().size()>0){
                if (!uploadImgMeetingUrlSix.isEmpty()){
                    uploadImgMeetingUrlSix.clear();
                }
                if (!meetingImageStrSix.isEmpty()){
                    meetingImageStrSix.clear();
                }
                uploadImgMeetingUrlSix.addAll(saveModExpenseModule.getMeetingExpertSignUrlsList());
                meetingImageStrSix.addAll(saveModExpenseModule.getMeetingExpertSignUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlSix));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrSix));

                if (meetingImageStrSix.size()<9){
                    meetingImageStrSix.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlSix));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrSix));

                meetingSix.setList(meetingImageStrSix);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingSix.getList()));

                setSubmitData(15);
            }

            // Remittance certificates use the seventh meeting slot.
            if (saveModExpenseModule.getRemitCertUrlsList()!=null && saveModExpenseModule.getRemitCertUrlsList().size()>0){
                if (!uploadImgMeetingUrlSeven.isEmpty()){
                    uploadImgMeetingUrlSeven.clear();
                }
                if (!meetingImageStrSeven.isEmpty()){
                    meetingImageStrSeven.clear();
                }
                uploadImgMeetingUrlSeven.addAll(saveModExpenseModule.getRemitCertUrlsList());
                meetingImageStrSeven.addAll(saveModExpenseModule.getRemitCertUrlsList());
                TLog.e("drawable","drawable2:"+new Gson().toJson(uploadImgMeetingUrlSeven));
                TLog.e("drawable","drawable2:"+new Gson().toJson(meetingImageStrSeven));

                if (meetingImageStrSeven.size()<9){
                    meetingImageStrSeven.add("drawable");
                }
                TLog.e("drawable","drawable3:"+new Gson().toJson(uploadImgMeetingUrlSeven));
                TLog.e("drawable","drawable3:"+new Gson().toJson(meetingImageStrSeven));

                meetingSeven.setList(meetingImageStrSeven);

                TLog.e("drawable","drawable4:"+new Gson().toJson(meetingSeven.getList()));

                setSubmitData(16);
            }
        }

        // This runs whether or not an item was given. With a null item it uses the last stored
        // danger types, which start at "1".
        getModExpenseItemTypeTree(Integer.parseInt(dangerType)); //取得报销单明细费用分类树
        getModExpenseItemTypeTreeTP(Integer.parseInt(tpDangerType)); //取得报销单明细费用分类树 特批

    }

}

/*
 * Collects a product review for one order (a good, middle or bad rating, text and up to nine
 * photos) and submits it to the server. The product header is fetched by order id when the screen
 * opens, and that response also supplies the product id that the final submit sends. Photo picking
 * runs through a storage-then-camera permission chain into a multi-image picker. The shared
 * imageList holds the picked paths plus a trailing "drawable" marker entry while fewer than nine
 * are held. On submit the marker is stripped, local photos are compressed and uploaded on a worker
 * thread, and the collected URLs go with the review.
 */
package com.torsarex.app.technicianlib.wallet.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galtatec.common.utils.ListToString;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.eventbus.EventCenter;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.sweetAlert.SweetAlertDialog;
import com.torsarex.app.frameworklib.utils.CompressImageUtil;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.technicianlib.R;
import com.torsarex.app.technicianlib.TechnicianRequestApi;
import com.torsarex.app.technicianlib.wallet.adapter.EvaluateImageAdapter;
import com.torsarex.app.technicianlib.wallet.module.ProductDetailsModule;
import com.torsarex.app.userlib.UserRequestApi;
import com.torsarex.app.userlib.model.ListImageModel;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.VideoPicker;
import me.nereo.multi_image_selector.utils.ImageLoader;

/**
 * Also receives the image adapter's callbacks: upLoadImage starts picking and onDelete drops a
 * photo.
 */
public class PublishEvaluateActivity extends BaseActivity implements EvaluateImageAdapter.CertificatesAdapterListener {

    private EvaluateImageAdapter evaluateImageAdapter;//图片adapter
    /**
     * Filled from the "id" extra and passed to the server as the order id both when loading the
     * product and when submitting.
     */
    private String id_2 ="";//订单id
    /**
     * Empty until getCommentProductByOrderId succeeds, so a submit before that response sends an
     * empty product id.
     */
    private String productId ="";// 商品id
    /**
     * Holds "0", "1" or "2" only after a rating is tapped; the submit handler refuses to send
     * while it is empty.
     */
    private String level ="";//0-好评，1-中评，2-差评
    private EditText ed_evaluate_text;//评论内容
    private TextView iv_praise_icon_select, iv_middle_evaluation_select, iv_negative_comment_icon_select;//好评，中评，差评
    private SimpleDraweeView iv_product_img;//商品图片
    private TextView tv_product_details_name, tv_product_details_sku;//商品名字，sku信息
    private RecyclerView rl_images;//图片
    private String images = "";
    private TextView tv_len_num;

    /**
     * Real photo paths or URLs, plus at most one "drawable" marker at the end while fewer than
     * nine entries are held; the adapter and the picker both read this list.
     */
    public List<String> imageList = new ArrayList<>();//图片列表

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The value is stored without a null check, so a missing "id" extra leaves the field null
        // rather than "".
        id_2 = extras.getString("id");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_publish_evaluate;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("发表评价", true);
        StatusBarUtil.setStatusBarColor(this, R.color.haoyigong_while_color_tenchnician,R.color.haoyigong_technician_while_color_pacth);
        StatusBarUtil.StatusBarDarkMode(this);
        mTitleBarView.setTitleColor(this.getResources().getColor(R.color.haoyigong_technician_text_title_color_hei));
        mTitleBarView.setBackgroundResource(R.color.haoyigong_while_color_tenchnician);
        // Views must be bound before the product request, because its success callback writes into
        // them.
        findViewId();
        getCommentProductByOrderId();
    }

    private void findViewId() {
        ed_evaluate_text = $(R.id.ed_evaluate_text);
        // The drawable resource id is put into the img tag as its decimal string, so imageGetter
        // can parse it back into an int.
        String text = "<img src=" + R.drawable.evaluate_ed_icon + " />" +
                "  " +
                "客观评价商品，可以帮助更多想买的人";
        // Renders the hint with a small inline icon in front of the text, using imageGetter for
        // the img tag.
        ed_evaluate_text.setHint(Html.fromHtml(text, imageGetter, null));

        // All four tappable rows share one listener, which tells them apart by view id.
        $(R.id.ll_selector_praise_icon, onClick); //点赞
        $(R.id.ll_selector_middle_evaluation, onClick);
        $(R.id.ll_selector_negative_comment_icon, onClick);
        $(R.id.ll_evaluate, onClick);//提交

        iv_praise_icon_select = $(R.id.iv_praise_icon_select);
        iv_middle_evaluation_select = $(R.id.iv_middle_evaluation_select);
        iv_negative_comment_icon_select = $(R.id.iv_negative_comment_icon_select);

        iv_product_img = $(R.id.iv_product_img);//商品图片
        tv_product_details_name = $(R.id.tv_product_details_name);//商品名称
        tv_product_details_sku = $(R.id.tv_product_details_sku);//商品sku

        rl_images = $(R.id.rl_images);//评论图
        tv_len_num = $(R.id.tv_len_num);//评论内容字数
        // 3 hits the default branch, so the form starts with an empty level and all three rating
        // views enabled.
        setEvaluate(3);

        ed_evaluate_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so "  abc " shows "3/300"; the 300 is only displayed
                // here and is not enforced in this listener.
                if (ed_evaluate_text.getText().toString().trim().length() > 0) {
                    tv_len_num.setVisibility(View.VISIBLE);
                    tv_len_num.setText(ed_evaluate_text.getText().toString().trim().length() + "/" + 300);
                } else {
                    tv_len_num.setVisibility(View.GONE);
                }
            }
        });
        // Runs after the views are bound, since it configures rl_images.
        setImages();
    }

    private void setImages() {
        // Three columns, so nine photos fill three rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rl_images.setLayoutManager(manager);
        rl_images.setHasFixedSize(true);
        rl_images.setNestedScrollingEnabled(false);
        evaluateImageAdapter = new EvaluateImageAdapter(mContext);
        evaluateImageAdapter.setCertificatesAdapterListener(this);
        rl_images.setAdapter(evaluateImageAdapter);
        // Seeds the marker entry so the list is not empty at the start, even though no photo has
        // been picked yet.
        if (imageList.size() < 9) {
            imageList.add("drawable");
        }
    }

    @Override
    public void upLoadImage() {
        // Strips the marker before counting, so a full set reads as exactly 9 and the limit check
        // below works.
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {//移除“drawable”，支持老版本删除功能
                if (imageList.get(i).equals("drawable")) {
                    imageList.remove(imageList.get(i));
                }
            }
            if (imageList.size() == 9) {
                mToast.showMessage("已经达到最高选择数量", 0);
                return;
            }
        }

        // Shows the permission prompt dialog; only choice 1 starts the permission chain.
        FrameworkLibManager.getLibListener().DialogPermissions(mContext, 2, new PermissionsDialogListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 1) {
                    // Type 3 asks for storage first; its grant handler then asks for the camera as
                    // type 2, and only that grant opens the picker.
                    testRequestEach(3, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
    }

    /**
     * Request code used to start the picker and matched again in onActivityResult.
     */
    private final int PHOTO_DATA = 40;
    @SuppressLint("CheckResult")
    public void testRequestEach(final int permissionsType, String... names) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(names)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A grant runs the next step of the chain. A plain denial with rationale
                        // does nothing, so the user must tap again. A permanent denial shows the
                        // common dialog for that permission type.
                        if (permission.granted) {
                            if (permissionsType == 2) {
                                // Opens the picker with the current imageList as preselected paths
                                // and a cap of nine. The cast hands over the same list object, not
                                // a copy.
                                VideoPicker.getInstance()
                                        .setTitle("图片选择器")
                                        .showCamera(true)
                                        .showImage(true)
                                        .showVideo(false)
                                        .filterGif(true)
                                        .setMaxCount(9)
                                        .setSingleType(true)
                                        .setImagePaths((ArrayList) imageList)
                                        .setImageLoader(new ImageLoader() {
                                            @Override
                                            public void loadImage(ImageView imageView, String imagePath) {

                                                Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                                            }

                                            @Override
                                            public void loadPreImage(ImageView imageView, String imagePath) {

                                                Glide.with(imageView.getContext()).load(imagePath).into(imageView);
                                            }

                                            @Override
                                            public void clearMemoryCache() {
                                                Glide.get(mContext).clearMemory();
                                            }
                                        })
                                        .start(PublishEvaluateActivity.this, PHOTO_DATA);
                            } else {
                                if (permissionsType == 3) {
                                    testRequestEach(2, Manifest.permission.CAMERA);
                                }
                            }
                            // 用户已经同意该权限
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时。还会提示请求权限的对话框
                        } else {
                            //表示此后应用不可以再次申请权限了，需要进入设置让用户手动授权了。
                            PermissionsCommonUtils.showNormalDialog(PublishEvaluateActivity.this, permissionsType);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's own OK result is handled here; other codes and cancellations fall
        // through to super.
        if (resultCode == RESULT_OK && requestCode == PHOTO_DATA) {
            //获取回传数据
            List<String> photoSelectList = data.getStringArrayListExtra("selectItems");
            imageList.clear();
            if (photoSelectList != null && photoSelectList.size() > 0) {
                for (int i = 0; i < photoSelectList.size(); i++) {//移除“drawable”，支持老版本删除功能
                    if (photoSelectList.get(i).equals("drawable")) {
                        photoSelectList.remove(photoSelectList.get(i));
                    }
                }
                imageList.addAll(photoSelectList);
            }

            // Re-adds the marker after the picks: for example, three picks give four entries,
            // while nine picks give nine with no marker.
            if (imageList.size() < 9) {
                imageList.add("drawable");
            }
            evaluateImageAdapter.setList(imageList);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDelete(int position) {
        // The position comes from the adapter and indexes imageList as shown, so it is removed
        // before the marker is stripped and re-added.
        imageList.remove(position);
        if (imageList != null && imageList.size() > 0) {
            for (int i = 0; i < imageList.size(); i++) {//移除“drawable”，支持老版本删除功能
                if (imageList.get(i).equals("drawable")) {
                    imageList.remove(imageList.get(i));
                }
            }
            // After a delete the list holds at most eight photos, so the marker is always put back
            // at the end.
            imageList.add("drawable");//添加“drawable”
        }
        evaluateImageAdapter.setList(imageList);

    }

    /**
     * Handles the three rating rows and the submit row, telling them apart by view id.
     */
    View.OnClickListener onClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_selector_praise_icon) {//点赞
                setEvaluate(0);
            } else if (v.getId() == R.id.ll_selector_middle_evaluation) {
                setEvaluate(1);
            } else if (v.getId() == R.id.ll_selector_negative_comment_icon) {
                setEvaluate(2);
            } else if (v.getId() == R.id.ll_evaluate) {
                // Validation order: rating first, then text; the photos are optional.
                if (TextUtils.isEmpty(level)) {
                    mToast.showMessage("请选择评价等级", 100);
                    return;
                }
                if (TextUtils.isEmpty(ed_evaluate_text.getText().toString().trim())) {
                    mToast.showMessage("请填写评价内容", 100);
                    return;
                }

                // Strips the marker so that only real paths are checked and uploaded below.
                if (imageList != null && imageList.size() >= 1) {
                    for (int i = 0; i < imageList.size(); i++) {//移除“drawable”，支持老版本删除功能
                        if (imageList.get(i).equals("drawable")) {
                            imageList.remove(imageList.get(i));
                        }
                    }
                }
                // With no photos the review is sent at once with an empty image string; otherwise
                // the send waits for actionSubmit's uploads.
                if (imageList == null || imageList.isEmpty()) {
                    evaluation(productId, id_2, level, ed_evaluate_text.getText().toString().trim(), "");
                }else{
                    actionSubmit(); //提交评论
                }
                // Debug logging of the photo list, the text and the level after the submit is
                // dispatched.
                Log.e("imageList", "imageList1：" + new Gson().toJson(imageList));
                Log.e("imageList", "imageList2：" + ed_evaluate_text.getText().toString().trim());
                Log.e("imageList", "imageList3：" + level);
            }
        }
    };


    /**
     * Resets all three views to enabled and then disables only the chosen one; for example,
     * setEvaluate(1) sets level "1" and disables the middle view.
     */
    private void setEvaluate(int id) {
        iv_praise_icon_select.setEnabled(true);
        iv_middle_evaluation_select.setEnabled(true);
        iv_negative_comment_icon_select.setEnabled(true);
        level = id + "";
        switch (id) {
            case 0://好评
                iv_praise_icon_select.setEnabled(false);
                break;
            case 1://中评
                iv_middle_evaluation_select.setEnabled(false);
                break;
            case 2://差评
                iv_negative_comment_icon_select.setEnabled(false);
                break;
            default:
                // Any id outside 0 to 2 clears the level, which leaves the form with no rating
                // selected.
                level = "";
                break;
        }
    }

    private void getCommentProductByOrderId() {
        // On failure or token failure nothing is shown, so the header stays empty and productId
        // stays "".
        TechnicianRequestApi.getCommentProductByOrderId(id_2, new BaseRequestApi.ResponseMoldel<ProductDetailsModule>() {
            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onSuccess(ProductDetailsModule data) {
                //图片
                com.torsarex.app.userlib.utils.ImageLoader.loadImage(iv_product_img, data.getImgUrl());
                tv_product_details_name.setText(data.getProductName());
                tv_product_details_sku.setText(data.getAttrValue());
                // Saved for the later evaluation call, which needs it alongside the order id.
                productId = data.getProductId();//商品id
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 发表评论
     *
     * @param productId
     * @param orderId
     * @param level
     * @param content
     * @param imgUrl
     */
    private void evaluation(String productId, final String orderId, String level, String content, String imgUrl) {
        // On success it reports, posts the order id on the default EventBus so other screens can
        // react, and closes this screen. On failure it shows the server's error and the form stays
        // open.
        TechnicianRequestApi.evaluation(productId, orderId, level, content, imgUrl, new BaseRequestApi.ResponseMoldel<ProductDetailsModule>() {
            @Override
            public void onFailure(int code, String error) {
                mToast.showMessage(error, 100);
            }

            @Override
            public void onSuccess(ProductDetailsModule data) {
                mToast.showMessage("评价成功", 1000);
                EventBus.getDefault().post(new EventCenter<String>(311124, orderId));
                finish();
            }

            @Override
            public void onTokenFail() {
            }
        });
    }

    /**
     * 上面为基本信息
     * 图片上传
     */
    String uploadContentStr = "上传图片中(%1$s/%2$s)";
    /**
     * Kept in a field so that a new submit can dismiss a dialog left over from an earlier one, and
     * so the worker thread's posted callbacks can update it.
     */
    private SweetAlertDialog uploadDialog;
    /**
     * Set by the worker thread on the first failed upload and read in the final callback, which
     * then shows an error instead of submitting.
     */
    boolean isImageLoadSuccess = true;
    /**
     * Remote URLs in the same order as imageList, up to any failed upload; the list is cleared at
     * the start of each submit.
     */
    List<String> uploadImgUrl = new ArrayList();

    public void actionSubmit() {
        if (imageList != null && imageList.size() >= 1) {
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
            uploadDialog = new SweetAlertDialog(mContext, 5);
            uploadDialog.setTitleText(getString(R.string.sweetaLert_dialog_loading));
            uploadDialog.setContentText(String.format(uploadContentStr, "0", "" + imageList.size()));
            uploadDialog.show();
            // The progress dialog starts at "0/N", where N is the number of photos with the marker
            // already removed by the click handler.
            uploadImgUrl.clear();
            isImageLoadSuccess = true;
            // Uploads run off the main thread because uploadImage returns its result directly;
            // every dialog and toast change is posted back through mHandler.
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < imageList.size(); i++) {
                        final String imagePath = imageList.get(i);
                        // Entries that are already http or https URLs are passed through unchanged
                        // and are not uploaded again.
                        if (imagePath.contains("http://") || imagePath.contains("https://")) {
                            uploadImgUrl.add(imagePath);
                        } else {
                            // A local photo is compressed into a file, uploaded from that file,
                            // and then the compressed file is deleted.
                            File file = CompressImageUtil.compressImage(new File(imagePath));
                            final ListImageModel listImageVo = UserRequestApi.uploadImage(file.getAbsolutePath());//上传
                            file.delete();
                            if (listImageVo != null && listImageVo.getImageList() != null && listImageVo.getImageList().size() > 0) {
                                // Only the first URL in the upload response is used for each
                                // photo.
                                final String imageurl = ((ListImageModel.ImageModel) listImageVo.getImageList().get(0)).getImageurl();
                                uploadImgUrl.add(imageurl);
                                final int tempI = i;
                                // Updates the progress text to "(i+1/N)". When the last photo is
                                // local, this callback is the one that submits the review; for
                                // example, with three local photos the third upload shows "3/3"
                                // and sends it.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.setContentText(String.format(uploadContentStr, "" + (tempI + 1), "" + imageList.size()));
                                        if (tempI + 1 == imageList.size()) {
                                            uploadDialog.dismiss();
                                            evaluation(productId, id_2, level, ed_evaluate_text.getText().toString().trim(), ListToString.listToString(uploadImgUrl));
                                        }
                                    }
                                });
                            } else {
                                //图片上传失败
                                isImageLoadSuccess = false;
                                // A failed upload stops the loop, and the remaining photos are not
                                // tried.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadDialog.dismiss();
                                    }
                                });
                                break;
                            }
                        }

                    }
                    // Runs after the loop ends, whether it finished or broke out: it reports the
                    // failure, or submits when the last entry was a URL. A local last entry was
                    // already submitted in its own upload callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            uploadDialog.dismiss();
                            if (!isImageLoadSuccess) {
                                mToast.showMessage("上传图片失败,请重试", 0);
                            } else {
                                String lastPath = imageList.get(imageList.size() - 1);
                                if (lastPath.contains("http://") || lastPath.contains("https://")) {
                                    evaluation(productId, id_2, level, ed_evaluate_text.getText().toString().trim(), ListToString.listToString(uploadImgUrl));
                                }
                            }
                        }
                    });
                }
            }.start();
        } else {
            // Reached only when actionSubmit is called with an empty list; the click handler sends
            // reviews without photos directly.
            mToast.showMessage("请至少上传一张照片", 1000);
        }
    }


    /**
     * Loads the hint's inline icon from the resource id written into the img tag in findViewId.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            drawable = getResources().getDrawable(Integer.parseInt(source));  //根据资源id获取Drawable
            // Bounds must be set, or the icon would not show; here it is drawn as a 45 by 45 pixel
            // square.
            drawable.setBounds(0, 0, 45, 45);
            return drawable;
        }
    };
}

/*
 * Shows one magazine article's details for the id passed in the launch bundle, and fetches them
 * again on every resume to fill the header, counts and like/favourite states. The fetched model is
 * kept in article and its image in imageUrlShare. The open, browse and share handlers read these,
 * so they act only after a fetch has succeeded. Toggling the favourite sends the current
 * isFavorite and then refetches, while likes update the shown count on screen and send add or
 * remove requests. Opening the document goes through a permission dialog, then a runtime storage
 * permission request, then a document viewer activity.
 */
package com.galtatec.module.magazine.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatec.common.help.CommonInterfaceRequest;
import com.galtatec.common.listener.OnClickCallBackListener;
import com.galtatec.common.net.CommonRequestApi;
import com.galtatec.common.utils.CommonStringUtils;
import com.galtatec.common.view.like.KsgLikeView;
import com.galtatec.module.magazine.R;
import com.galtatec.module.magazine.module.MagazineSubjectModule;
import com.galtatec.module.magazine.net.MagazineRequestApi;
import com.torsarex.app.commonlib.utils.PermissionsCommonUtils;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.FrameworkLibManager;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.listener.PermissionsDialogListener;
import com.torsarex.app.frameworklib.model.BaseModel;
import com.torsarex.app.frameworklib.ui.BaseActivity;
import com.torsarex.app.frameworklib.ui.widgets.MultiStateView;
import com.torsarex.app.frameworklib.utils.DeviceUtils;
import com.torsarex.app.frameworklib.utils.StatusBarUtil;
import com.torsarex.app.journallib.JournalRequestApi;
import com.torsarex.app.journallib.model.JournalYearModel;
import com.torsarex.app.wordlib.ui.WordFileDisplayActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 文章详情
 */
public class MagazineArticleDetailsActivity extends BaseActivity {
    /**
     * Filled from the launch bundle in getBundleExtras; every request in this class uses it as the
     * article key.
     */
    private String articleId = "";
    /**
     * Stays -1 until the first successful fetch, and the favourite click is ignored while it is
     * -1. After that it holds the server's isFavorite value, which collectionState sends back.
     */
    private int isFavorite = -1;
    /**
     * Holds the server's isZan value after a fetch; zanState passes it to its request.
     */
    private int isZan = -1;
    /**
     * Null until getMagazineDetail succeeds with a non-null model; the open, browse and share
     * handlers check it before use.
     */
    private MagazineSubjectModule article = null;
    private TextView articleDetailSeeNum, articleDetailCollectionState, articleDetailCollectionNum,
            articleDetailZanState, articleDetailZanNum;
    private TextView tvArticleDetailTitle, tvArticleDetailPeriodical, tvArticleDetailPeriodicalNum,
            tvArticleDetailColumn, tvArticleDetailAuthor;
    private SimpleDraweeView image_iv;
    private MultiStateView articleDetailMultiStateView;
    private KsgLikeView item_like;
    /**
     * Cover image URL of the last fetched article, handed to the share dialog.
     */
    private String imageUrlShare = "";
    /**
     * Set on the first fetch so the loading state is shown only once; later refetches on resume or
     * after favouriting keep the current content visible.
     */
    private boolean isloadeddetail = false;
    private LinearLayout articleDetailCollectionLl, articleDetailZanLl;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getString returns null when the key is absent, which replaces the empty default.
        articleId = bundle.getString("articleId");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_magazine_article;
    }

    @Override
    protected void initViewsAndEvents() {
        // Status bar styling runs first; findViewId then looks up views and registers every
        // listener.
        iniView();
        findViewId();
    }

    private void iniView() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.StatusBarDarkMode(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first, so counts and states refresh when the user
        // returns to this screen; it uses the state view looked up in findViewId.
        getMagazineDetail();
    }

    private void findViewId() {
        // Sizes the placeholder bar to the status bar height so the header starts below the
        // transparent status bar set in iniView.
        $(R.id.article_detail_bar_view).getLayoutParams().height = DeviceUtils.getStatusBarHeight(mContext);
        $(R.id.iv_article_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvArticleDetailTitle = (TextView) $(R.id.tv_article_detail_title);
        articleDetailSeeNum = (TextView) $(R.id.article_detail_see_num);
        articleDetailCollectionState = (TextView) $(R.id.article_detail_collection_state);
        articleDetailCollectionNum = (TextView) $(R.id.article_detail_collection_num);
        articleDetailZanState = (TextView) $(R.id.article_detail_zan_state);
        articleDetailZanNum = (TextView) $(R.id.article_detail_zan_num);
        tvArticleDetailPeriodical = (TextView) $(R.id.tv_article_detail_periodical);
        tvArticleDetailPeriodicalNum = (TextView) $(R.id.tv_article_detail_periodical_num);
        tvArticleDetailColumn = (TextView) $(R.id.tv_article_detail_column);
        tvArticleDetailAuthor = (TextView) $(R.id.tv_article_detail_author);
        image_iv = (SimpleDraweeView) $(R.id.image_iv);
        articleDetailCollectionLl = (LinearLayout) $(R.id.article_detail_collection_ll);
        articleDetailZanLl = (LinearLayout) $(R.id.article_detail_zan_ll);
        item_like = (KsgLikeView) $(R.id.item_like);
        articleDetailMultiStateView = (MultiStateView) $(R.id.article_detail_multiStateView);
        // The view at index 1 of the state view gets the retry click; getMagazineDetail sets state
        // 1 on failure.
        articleDetailMultiStateView.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 失败重新加载
                getMagazineDetail();
            }
        });
        // 点击收藏状态
        articleDetailCollectionLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prevents toggling before a fetch has supplied the current favourite state.
                if (isFavorite != -1) {
                    collectionState();
                }
            }
        });
        // 点击点赞状态
        articleDetailZanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setViewNum counts taps made within two seconds of each other, so rapid taps
                // float +1, +2, +3 and so on.
                item_like.addFavor(setViewNum());
                // Increments the displayed number on screen only. parseInt needs the label to hold
                // a plain integer, and a non-numeric label throws NumberFormatException.
                articleDetailZanNum.setText("" + (Integer.parseInt(articleDetailZanNum.getText().toString().trim()) + 1));

                // Type 1 adds a like with a null callback, so the server's count is not read back
                // for this path.
                CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(articleId, "bookDetails", 1, null);

                // The enabled state is what the long-press handler checks before it allows
                // removal.
                articleDetailZanState.setEnabled(true);
            }
        });
        // 长按点击取消点赞
        articleDetailZanLl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With the state not enabled there is nothing to remove; returning true still
                // consumes the long press, so no click follows it.
                if (!articleDetailZanState.isEnabled()){
                    return true;
                }

                // Type 0 removes the like; the callback's count, formatted by formatWNum, replaces
                // the number shown.
                CommonInterfaceRequest.getInstance(mContext).dianZanAdd2(articleId, "bookDetails", 0, new OnClickCallBackListener() {
                    @Override
                    public void OnClickButton(int buttonType, String title, int count, String typeName, boolean isLike, Object object) {
                        articleDetailZanNum.setText(CommonStringUtils.formatWNum(""+count));
                    }
                });
                // Disabled at once, before the request completes, so a second long press returns
                // early.
                articleDetailZanState.setEnabled(false);
                Toast.makeText(mContext, "已取消点赞", Toast.LENGTH_SHORT).show();

                return true;
            }
        });
        // 打开文章
        $(R.id.tv_article_detail_open_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article != null) {
                    if (!TextUtils.isEmpty(article.getPdfWenjian())) {
                        // Shows the framework's permission dialog with code 6; only a result of
                        // type 1 continues to the runtime storage permission request.
                        FrameworkLibManager.getLibListener().DialogPermissions(MagazineArticleDetailsActivity.this, 6, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int type) {
                                if (type == 1) {
                                    testRequestEach(MEDIA, article.getTitle(), article.getPdfWenjian(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        });
                        // Called right after the dialog is requested and outside its callback, so
                        // the read is reported whatever the user picks in the dialog.
                        AddReadData(articleId);
                    } else {
                        Toast.makeText(mContext, "文档地址为空！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // 点击浏览期刊
        $(R.id.rl_root_image_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article != null) {
                    // Same flow as the open-article button: dialog, storage permission, viewer,
                    // read report.
                    if (!TextUtils.isEmpty(article.getPdfWenjian())) {
                        FrameworkLibManager.getLibListener().DialogPermissions(MagazineArticleDetailsActivity.this, 6, new PermissionsDialogListener() {
                            @Override
                            public void onItemClick(int type) {
                                if (type == 1) {
                                    testRequestEach(MEDIA, article.getTitle(), article.getPdfWenjian(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        });
                        AddReadData(articleId);
                    } else {
                        Toast.makeText(mContext, "文档地址为空！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //分享
        $(R.id.iv_article_detail_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission dialog comes before sharing; the share dialog opens only on type
                // 1 and only once the details have loaded.
                FrameworkLibManager.getLibListener().DialogPermissions(MagazineArticleDetailsActivity.this, 6, new PermissionsDialogListener() {
                    @Override
                    public void onItemClick(int type) {
                        // 详情未加载完成时无可分享内容
                        if (type == 1 && article != null) {
                            // The description joins book name, year, "年第", issue, "期" and author
                            // with no separators. The link appends the article id to the H5 share
                            // page path, and the id is passed again as the last argument.
                            CommonInterfaceRequest.getInstance(mContext).openShareDialog((Activity)mContext,
                                    article.getTitle(),
                                    article.getBookName() + article.getNian() +"年第" + article.getQi() + "期" + article.getAuthor(),
                                    BaseRequestConst.BASE_SERVER_H5_SHARE + "magazine/magazineDetails.html?id=" + article.getId(),
                                    imageUrlShare,
                                    6, "" + article.getId());
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches the article by articleId and fills every view from the result. State 3 is set only
     * on the first call, state 0 on any success and state 1 on failure.
     */
    private void getMagazineDetail() {
        if (!isloadeddetail) {
            articleDetailMultiStateView.setViewState(3);
            isloadeddetail = true;
        }

        MagazineRequestApi.getBookSub(articleId, new BaseRequestApi.ResponseMoldel<MagazineSubjectModule>() {
            @Override
            public void onSuccess(MagazineSubjectModule model) {
                // State 0 is set even when the model is null; in that case the views and article
                // keep their previous content.
                articleDetailMultiStateView.setViewState(0);
                if (model != null) {
                    article = model;
                    imageUrlShare = model.getImage();
                    image_iv.setImageURI(model.getImage());
                    tvArticleDetailTitle.setText(Html.fromHtml("《" + model.getTitle() + "》"));
                    articleDetailSeeNum.setText(model.getWatchNum());
                    // An isFavorite of 0 disables the state label, and any other value enables it;
                    // the same rule applies to isZan below.
                    if (model.getIsFavorite() == 0) {
                        articleDetailCollectionState.setEnabled(false);
                    } else {
                        articleDetailCollectionState.setEnabled(true);
                    }
                    // Stored after the view update; collectionState sends this value, and its
                    // onSuccess reads it to choose the message.
                    isFavorite = model.getIsFavorite();
                    articleDetailCollectionNum.setText(model.getFavoriteNum());
                    if (model.getIsZan() == 0) {
                        articleDetailZanState.setEnabled(false);
                    } else {
                        articleDetailZanState.setEnabled(true);
                    }
                    isZan = model.getIsZan();
                    articleDetailZanNum.setText(model.getZanNum());
                    tvArticleDetailPeriodical.setText(model.getBookName());
                    tvArticleDetailPeriodicalNum.setText(model.getNian() + "年" + model.getQi() + "期");
                    tvArticleDetailColumn.setText(model.getTypeName());
                    tvArticleDetailAuthor.setText(Html.fromHtml(model.getAuthor()));
                }
            }

            @Override
            public void onFailure(int errorCode, String erroeMsg) {
                articleDetailMultiStateView.setViewState(1);
            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Passes the current isFavorite to addOrDeleteFavorite. On success it shows a message and
     * refetches the details to pick up the new state and count. Failures and token failures leave
     * everything unchanged with no message.
     */
    private void collectionState() {
        CommonRequestApi.addOrDeleteFavorite(articleId, 6, isFavorite, new BaseRequestApi.ResponseMoldel<BaseModel>() {

            @Override
            public void onSuccess(BaseModel model) {
                // isFavorite still holds the value from before the request, because only the
                // following fetch refreshes it. So above 0 means the favourite was just removed.
                if (isFavorite > 0) {
                    mToast.showMessage("取消收藏成功", 1000);
                } else {
                    mToast.showMessage("收藏成功", 1000);
                }
                getMagazineDetail();
            }

            @Override
            public void onFailure(int errorCode, String erroeMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }

    /**
     * Same pattern as collectionState, using isZan and addOrDeleteDianzan and refetching the
     * details on success.
     */
    private void zanState() {
        CommonRequestApi.addOrDeleteDianzan(articleId, 6, isZan, new BaseRequestApi.ResponseMoldel<BaseModel>() {

            @Override
            public void onSuccess(BaseModel model) {
                getMagazineDetail();
            }

            @Override
            public void onFailure(int errorCode, String erroeMsg) {

            }

            @Override
            public void onTokenFail() {

            }
        });
    }


    /**
     * Kinds passed as permissionsType; only MEDIA triggers an action in testRequestEach.
     */
    private static final int IMAGE = 1;        //相册权限
    private static final int CAMERA = 2;       //照相权限
    private static final int MEDIA = 3;       //外部存储权限

    /**
     * requestEach emits one Permission per requested name, and accept runs for each. The callers
     * here pass only the storage permission, so a grant with MEDIA opens WordFileDisplayActivity
     * with the title and document URL.
     */
    public void testRequestEach(final int permissionsType, final String title, final String url, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            switch (permissionsType) {
                                case CAMERA:
                                    break;
                                case MEDIA:
                                    WordFileDisplayActivity.actionStart(MagazineArticleDetailsActivity.this, title, url);
                                    break;
                                case IMAGE:
                                    break;
                            }
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            PermissionsCommonUtils.showNormalDialog(MagazineArticleDetailsActivity.this, permissionsType);
                        }
                    }
                });
    }

    /**
     * Reports a read for the given id; success is ignored, and failure shows the server message in
     * a short toast.
     */
    private void AddReadData(String ID) {
        JournalRequestApi.getAddReadAmount(new BaseRequestApi.ResponseMoldel<JournalYearModel>() {
            @Override
            public void onSuccess(JournalYearModel model) {

            }

            @Override
            public void onFailure(int errorCode, String erroeMsg) {
                mToast.showMessage(erroeMsg, 200);
            }

            @Override
            public void onTokenFail() {

            }
        }, ID);
    }


    private int num = 0;
    /**
     * Uptime timestamps of the last three like taps, oldest first. The small seed values make the
     * first tap start a new run.
     */
    private long[] mHits = {1L, 2L, 3L};

    /**
     * Shifts the history left, records the current uptime, and compares the previous tap
     * (mHits[1]) with now. Within 2000 ms the run count grows; otherwise it restarts at 1.
     * Example: taps at 10000, 10500 and 11000 ms give +1, +2, +3, and a tap at 14000 gives +1,
     * because 11000 is before 12000. Past 99 an empty label is returned.
     */
    public String setViewNum() {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        Log.e("uptimeMillis", "uptimeMillis:" + SystemClock.uptimeMillis());
        Log.e("uptimeMillis", "uptimeMillis 0:" + mHits[0]);
        if (mHits[1] >= (SystemClock.uptimeMillis() - 2000)) {
            num++;
        } else {
            num = 1;
        }

        return num > 99 ? "" : ("+" + num);
    }
}

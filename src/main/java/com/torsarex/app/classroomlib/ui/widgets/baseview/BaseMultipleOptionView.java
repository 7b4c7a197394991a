/*
 * Shows a row of five action buttons (collect, praise, reward, share, material) and acts on
 * touches to them. A constructor inflates the layout. An init method then stores the item id,
 * flags and counts and draws every button through refreshUI, and touches are ignored until that
 * first draw. Collect and praise send a server request and change their flag, count and icon only
 * when the reply succeeds. Reward opens another screen, share saves an image and then shows a
 * share sheet, and material opens a PDF reader for paid classroom items. multipleOptionType picks
 * the type codes sent to the server and the id parameter added to shared links.
 */
package com.torsarex.app.classroomlib.ui.widgets.baseview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.torsarex.app.analysislib.AnalysisAgent;
import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.ui.activity.HaveAChatActivity;
import com.torsarex.app.commonlib.ui.activity.RewardActivity;
import com.torsarex.app.frameworklib.BaseRequestApi;
import com.torsarex.app.frameworklib.config.BaseAppConstants;
import com.torsarex.app.frameworklib.config.BaseRequestConst;
import com.torsarex.app.frameworklib.net.BaseRequestEntityBuilder;
import com.torsarex.app.frameworklib.net.HttpComponent;
import com.torsarex.app.frameworklib.net.HttpResponseHandler;
import com.torsarex.app.frameworklib.net.data.ResultParser;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.ui.widgets.dialog.InputDialog;
import com.torsarex.app.frameworklib.utils.DialogUtil;
import com.torsarex.app.frameworklib.utils.FileUtils;
import com.torsarex.app.pdflib.ui.activity.PdfReadActivity;
import com.torsarex.app.userlib.UserPreferences;
import com.torsarex.app.userlib.model.UserInfoModel;
import com.torsarex.app.userlib.ui.activity.LoginActivity;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Listens to touches on its own five button containers; initalize makes this view the
 * OnTouchListener of each one.
 */
public class BaseMultipleOptionView extends LinearLayout implements View.OnTouchListener {
    private Activity mActivityContext;
    private RelativeLayout rlCollect;
    private ImageView ivCollect, ivShare;
    private TextView txtCollect, txtShare;
    private RelativeLayout rlPraise;
    private ImageView ivPraise;
    private TextView txtPraise;
    private RelativeLayout rlReward;
    private ImageView ivReward;
    private TextView txtReward;
    private RelativeLayout rlShare;

    private RelativeLayout rlMaterial;
    private ImageView ivMaterial;
    private TextView txtMaterial;

    /**
     * Item kind code, set from the XML attribute, an init overload or showDuiHuaVideo. Every
     * server call, the touch handler and disposeUrl read it, and some of them translate it before
     * sending: 13 becomes 9 for collect and 12 for reward.
     */
    private int multipleOptionType = 0;
    private DialogUtil dialogUtil;
    private CustomToast mToast;
    private String id_2;//操作的字符串
    /**
     * Named values for multipleOptionType used in the comparisons below; other paths compare
     * against literal numbers such as 16 or 17 directly.
     */
    private int CLASSROOM = 4;
    private int MAINTENANCE = 5;
    private int HCOMMENTREWARD = 7;
    private int HAVEACHAT = 13;
    private int HEIGHTHAVEACHAT = 16;
    /**
     * The three counts start at -1, which getNumberToString renders as nothing. Collect and share
     * updates skip a -1 count, while reward updates add one regardless.
     */
    private int Favernum = -1;
    private int DaShangnum = -1;
    private int Sharenum = -1;
    private String fileDownload;//资料
    /**
     * Passed as the material flag by refreshUI when a file exists; any non-zero value draws the
     * pressed style.
     */
    private int fileDownLoadNum = 1;
    private int praiseNumber;//点赞数量
    Context mContext;
    boolean islogin = false;

    private Boolean payState = false;   //是否已经购买
    private Boolean collectState = false;    //是否收藏
    private Boolean praiseState = false;    //是否点赞
    private Boolean initState = false; //初始化完成之后才能启用按钮

    /**
     * Chains to the attribute constructor with null attributes, where the type falls back to 0 and
     * no layout is inflated, so only i == 0 inflates it here. With any other i the child views
     * stay null, and the init and press methods must not be called on that instance.
     */
    public BaseMultipleOptionView(int i, Context act) {
        this(act);
        if (i == 0) {
            dialogUtil = new DialogUtil(act);
            mToast = new CustomToast(mContext);
            initalize();
        }

    }

    /**
     * Same as the two-argument constructor with no attributes, so the type is 0 and the layout is
     * not inflated.
     */
    public BaseMultipleOptionView(Context context) {
        this(context, null);
    }

    /**
     * Fills data and share text in one call: setInfoMessage draws the buttons, and setShareInfos
     * stores the share fields and starts the default image save. Collect, reward and share counts
     * keep their current values, which are -1 on a new view.
     */
    public void initMultipleOptionView(Activity act, String id, Boolean paid, String fileDownload, int praisenum, Boolean collect, Boolean praise, boolean isCanShare,
                                       String title, String content, String imgurl, String url) {
        setInfoMessage(act, id, paid, fileDownload, praisenum, collect, praise);
        setShareInfos(act, isCanShare, title, content, imgurl, url);
    }


    public void initMultipleOptionView(Activity act, String id, Boolean paid, String fileDownload, int praisenum, Boolean collect, Boolean praise,
                                       boolean isCanShare, String title, String content, String imgurl, String url, int shareno, int commentno, int exceptionno) {
        setInfoMessage(act, id, paid, fileDownload, praisenum, collect, praise, shareno, commentno, exceptionno);
        setShareInfos(act, isCanShare, title, content, imgurl, url);
    }


    /**
     * Same as the counted overload, but it replaces multipleOptionType first, so the new type
     * already applies to every later request and link.
     */
    public void initMultipleOptionViewType(Activity act, String id, int multipleOptionType1, Boolean paid, String fileDownload, int praisenum, Boolean collect, Boolean praise,
                                           boolean isCanShare, String title, String content, String imgurl, String url, int shareno, int commentno, int exceptionno) {
        multipleOptionType = multipleOptionType1;
        setInfoMessage(act, id, paid, fileDownload, praisenum, collect, praise, shareno, commentno, exceptionno);
        setShareInfos(act, isCanShare, title, content, imgurl, url);
    }

    /**
     * Counted overload that also takes a price, which it forwards to the setInfoMessage variant
     * that takes the same extra argument.
     */
    public void initMultipleOptionView(Activity act, String id, Boolean paid, String fileDownload, int price, int praisenum, Boolean collect, Boolean praise,
                                       boolean isCanShare, String title, String content, String imgurl, String url, int shareno, int commentno, int exceptionno) {
        setInfoMessage(act, id, paid, fileDownload, price, praisenum, collect, praise, shareno, commentno, exceptionno);
        setShareInfos(act, isCanShare, title, content, imgurl, url);
    }


    /**
     * Sets the type before storing data. It takes no counts, so collect, reward and share counts
     * keep their previous values.
     */
    public void initMultipleOptionView(Activity act, String id, int type, Boolean paid, String fileDownload, int praisenum, Boolean collect, Boolean praise,
                                       boolean isCanShare, String title, String content, String imgurl, String url) {
        multipleOptionType = type;
        setInfoMessage(act, id, paid, fileDownload, praisenum, collect, praise);
        setShareInfos(act, isCanShare, title, content, imgurl, url);
    }

    /**
     * Stores the item's id, flags and praise count and redraws all buttons. The Activity is kept
     * for starting the reward, reader and share screens. Must run after the layout is inflated,
     * because refreshUI writes into the child views.
     */
    public void setInfoMessage(Activity aca, String id, Boolean paid, String fileDownload, int praisenum, Boolean collect, Boolean praise) {
        mActivityContext = aca;
        this.id_2 = id;
        this.payState = paid;
        this.fileDownload = fileDownload;
        this.praiseNumber = praisenum;
        this.collectState = collect;
        this.praiseState = praise;
        refreshUI();
    }

    /**
     * Counts map to fields like this: shareno goes to the share count, commentno to the collect
     * count and exceptionno to the reward count. Pass -1 to hide a count.
     */
    public void setInfoMessage(Activity aca, String id, Boolean paid, String fileDownload, int praisenum, Boolean collect, Boolean praise,
                               int shareno, int commentno, int exceptionno) {
        Sharenum = shareno;
        Favernum = commentno;
        DaShangnum = exceptionno;
        mActivityContext = aca;
        this.id_2 = id;
        this.payState = paid;
        this.fileDownload = fileDownload;
        this.praiseNumber = praisenum;
        this.collectState = collect;
        this.praiseState = praise;
        refreshUI();
    }


    /**
     * Same field assignments as the counted variant above, followed by a redraw.
     */
    public void setInfoMessage(Activity aca, String id, Boolean paid, String fileDownload, int price, int praisenum, Boolean collect, Boolean praise,
                               int shareno, int commentno, int exceptionno) {
        Sharenum = shareno;
        Favernum = commentno;
        DaShangnum = exceptionno;
        mActivityContext = aca;
        this.id_2 = id;
        this.payState = paid;
        this.fileDownload = fileDownload;

        this.fileDownLoadNum = fileDownLoadNum;

        this.praiseNumber = praisenum;
        this.collectState = collect;
        this.praiseState = praise;
        refreshUI();
    }

    /**
     * Marks the view ready, since onTouch acts only after this, and redraws collect, praise and
     * material from the stored flags. Reward and share only get their labels updated and keep
     * their current icon colour.
     */
    private void refreshUI() {
        initState = true;
        if (collectState) {
            collectPress_nor(1);
        } else {
            collectPress_nor(0);
        }

        if (praiseState) {
            praisePress_nor(1);
        } else {
            praisePress_nor(0);
        }

        // A null or empty fileDownload shows the "no material" state; otherwise fileDownLoadNum,
        // which starts at 1, draws the pressed style.
        if (TextUtils.isEmpty(fileDownload)) {
            materialPress_nor(0);
        } else {
            materialPress_nor(fileDownLoadNum);
        }
        // Labels use getNumberToString, so a count of 0 or -1 shows just the word, while 12 adds
        // "(12)" after it.
        txtReward.setText("打赏" + getNumberToString(DaShangnum));
        txtShare.setText("分享" + getNumberToString(Sharenum));
    }


    /**
     * These setters only store the value; icons and labels change at the next refreshUI or press
     * call.
     */
    public void setPayState(Boolean state) {
        payState = state;
    }

    public void setCollectState(Boolean state) {
        collectState = state;
    }

    /**
     * The count stored here shows in the label the next time praisePress_nor runs.
     */
    public void setPraiseState(Boolean state, int praiseNo) {
        praiseState = state;
        praiseNumber = praiseNo;
    }

    private String title;
    private String content;
    private String imgurl;
    private String url;
    /**
     * openShareDialog does nothing while this is false.
     */
    private Boolean isCanShare = false;

    /**
     * Stores the share title, text, image url and page url used by openShareDialog. Also starts a
     * background thread that makes sure a default share image file exists.
     */
    public void setShareInfos(Activity aca, boolean canShare, String title1, String content1, String imgurl1, String url1) {
        isCanShare = canShare;
        mActivityContext = aca;
        title = title1;
        content = content1;
        imgurl = imgurl1;
        url = url1;

        // loadImageSync blocks until the bitmap is decoded, so the save runs on a separate thread
        // instead of the caller's.
        new Thread() {
            public void run() {
                super.run();
                saveShareImage();
            }
        }.start();

    }

    /**
     * Writes the bundled default picture into the image cache under the current static fileName,
     * unless a file of that name already exists. fileName starts as "share.jpg", but the static
     * saveShareImage may have changed it since, so the file checked here depends on the last
     * share.
     */
    public void saveShareImage() {
        imagePath = BaseAppConstants.getImageLoaderCachePath() + fileName;
        File file = new File(BaseAppConstants.getImageLoaderCachePath(), fileName);
        if (!file.exists()) {
            String imageUrl = "drawable://" + R.drawable.share_default_p;
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imageUrl);
            FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), fileName, bitmap);
        }
    }

    /**
     * Adds one share from outside: 4 becomes 5 and the label reads "(5)". A hidden count of -1
     * stays hidden.
     */
    public void reSetShareNum() {
        if (Sharenum != -1) {
            Sharenum += 1;
        }
        txtShare.setText("分享" + getNumberToString(Sharenum));
    }

    /**
     * Inflates the five-button layout into this view and sets up touch handling on each container.
     * Every press method and refreshUI use the fields set here, so this must run before any of
     * them.
     */
    protected void initalize() {
        inflate(mContext, R.layout.layout_multiple_option, this);

        rlCollect = (RelativeLayout) findViewById(R.id.rl_collect);
        rlCollect.setOnTouchListener(this);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);
        txtCollect = (TextView) findViewById(R.id.txt_collect);

        rlPraise = (RelativeLayout) findViewById(R.id.rl_praise);
        rlPraise.setOnTouchListener(this);
        ivPraise = (ImageView) findViewById(R.id.iv_praise);
        txtPraise = (TextView) findViewById(R.id.txt_praise);
        txtPraise = (TextView) findViewById(R.id.txt_praise);

        rlReward = (RelativeLayout) findViewById(R.id.rl_reward);
        rlReward.setOnTouchListener(this);
        ivReward = (ImageView) findViewById(R.id.iv_reward);
        txtReward = (TextView) findViewById(R.id.txt_reward);

        rlShare = (RelativeLayout) findViewById(R.id.rl_share);
        rlShare.setOnTouchListener(this);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        txtShare = (TextView) findViewById(R.id.txt_share);

        rlMaterial = (RelativeLayout) findViewById(R.id.rl_material);
        rlMaterial.setOnTouchListener(this);
        ivMaterial = (ImageView) findViewById(R.id.iv_material);
        txtMaterial = (TextView) findViewById(R.id.txt_material);

    }

    /**
     * Reads multiple_option_type from XML, which is 0 when absent, and creates the dialog and
     * toast helpers.
     */
    public BaseMultipleOptionView(Context c, AttributeSet attrs) {
        super(c, attrs);
        mContext = c; //拿到activity的引用
        TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.BaseMultipleOptionView);
        multipleOptionType = a.getInt(R.styleable.BaseMultipleOptionView_multiple_option_type, 0);
        a.recycle();
        dialogUtil = new DialogUtil(mContext);
        mToast = new CustomToast(mContext);
        // Only types 13, 4, 5 and 7 inflate here; any other type leaves the view empty until
        // initalize runs.
        if (multipleOptionType == HAVEACHAT || multipleOptionType == CLASSROOM || multipleOptionType == MAINTENANCE || multipleOptionType == HCOMMENTREWARD) {
            initalize();
        }
    }

    /**
     * A field, so its value carries over between collect requests.
     */
    private String smallType = "";
    /**
     * One callback shared by all share results; it turns the message codes set in openShareDialog
     * into UI updates.
     */
    private MyCallBack myCallBack = new MyCallBack();

    /**
     * Gives press feedback on ACTION_DOWN, performs the action on ACTION_UP and resets the look on
     * ACTION_CANCEL, each keyed on the touched container's id.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Before the first refreshUI the gesture is declined; returning false on ACTION_DOWN means
        // the rest of that gesture is not delivered here.
        if (!initState) {
            return false;
        }
        // Read once per event; a null user means nobody is logged in, which blocks collect, praise
        // and reward.
        UserInfoModel userInfo = UserPreferences.getUserInfo();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://手指按下
                if (v.getId() == R.id.rl_collect) {//收藏按钮：按下时不改变状态
                } else if (v.getId() == R.id.rl_praise) {//点赞按钮：按下时不改变状态
                } else if (v.getId() == R.id.rl_reward) {//打赏按钮
                    // Reward, share and material switch to the pressed style at once, while
                    // collect and praise wait for the server so their icon shows the confirmed
                    // state.
                    rewardPress_nor(1);
                } else if (v.getId() == R.id.rl_share) {//分享按钮
                    SharePress_nor(1);
                } else if (v.getId() == R.id.rl_material) {//资料按钮
                    // With no file the material button stays in its normal look even while
                    // pressed.
                    if (TextUtils.isEmpty(fileDownload)) {
                        materialPress_nor(0);
                    } else {
                        materialPress_nor(1);
                    }
                }

                break;
            case MotionEvent.ACTION_UP://手指离开

                if (v.getId() == R.id.rl_collect) {//收藏按钮
                    // Without a login the user is sent to the login screen and told why; the state
                    // does not change.
                    if (userInfo == null) {
                        LoginActivity.actionStart(mContext);
                        Toast.makeText(mContext, "登录后才可收藏", Toast.LENGTH_SHORT).show();
                    } else {
                        // Flag 0 asks the server to add and 1 to remove; the local flag flips only
                        // in the success callback.
                        if (!collectState) {
                            collectFromServer(0, "收藏");
                        } else {
                            collectFromServer(1, "取消收藏");
                        }
                    }


                } else if (v.getId() == R.id.rl_praise) {//点赞按钮
                    if (userInfo == null) {
                        LoginActivity.actionStart(mContext);
                        Toast.makeText(mContext, "登录后才可点赞", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!praiseState) {
                            praiseFromServer(0, "点赞");
                        } else {
                            praiseFromServer(1, "取消点赞");
                        }
                    }
                } else if (v.getId() == R.id.rl_reward) {//打赏按钮
                    if (userInfo == null) {
                        LoginActivity.actionStart(mContext);
                        Toast.makeText(mContext, "登录后才可打赏", Toast.LENGTH_SHORT).show();
                    } else {
                        // Resets the reward icon, then opens the reward screen with the translated
                        // type and item id.
                        rewardPress_nor(0);
                        openExceptionalDialog();
                    }
                } else if (v.getId() == R.id.rl_share) {//分享按钮
                    // Taps closer together than MIN_LOADING_MILLIS are ignored. With taps at 10000
                    // and 11000 ms the gap of 1000 is not above 1500, so only the first opens the
                    // sheet. lastClickTime starts at 0, so the first tap always passes, and the
                    // icon is reset in both cases.
                    SharePress_nor(0);
                    long currentClickTime = System.currentTimeMillis(); // 当前加载时间
                    if (currentClickTime - lastClickTime > MIN_LOADING_MILLIS) {
                        lastClickTime = currentClickTime; // 更新最后一次加载时间
                        openShareDialog();
                    }
                } else if (v.getId() == R.id.rl_material) {//资料按钮
                    if (TextUtils.isEmpty(fileDownload)) {
                        materialPress_nor(0);
                    } else {
                        materialPress_nor(1);
                    }
                    // Only CLASSROOM items act on the material button; other types just redraw it.
                    // An empty file or an unpaid item gets a toast, and a missing Activity or a
                    // null file does nothing.
                    if (multipleOptionType == CLASSROOM) {
                        if (mActivityContext != null) {
                            if (fileDownload != null) {
                                if (TextUtils.isEmpty(fileDownload)) {
                                    Toast.makeText(mContext, "暂无课程附件", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (!payState) {
                                        Toast.makeText(mContext, "您需要先购买才可以下载", Toast.LENGTH_SHORT).show();
                                    } else {
                                        PdfReadActivity.actionStart(mActivityContext, fileDownload, title, "classroom");
                                    }
                                }
                            }

                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // 取消时恢复所有按钮的状态
                if (!collectState) {
                    collectPress_nor(0);
                }
                if (!praiseState) {
                    praisePress_nor(0);
                }
                rewardPress_nor(0);
                SharePress_nor(0);
                if (TextUtils.isEmpty(fileDownload)) {
                    materialPress_nor(0);
                } else {
                    materialPress_nor(1);
                }
                break;
        }
        // Consuming every event after the ready check keeps ACTION_UP and ACTION_CANCEL coming to
        // this listener.
        return true;
    }

    /**
     * Adds (flag 0) or removes (flag 1) a praise on the server for id_2. On success it flips
     * praiseState, moves praiseNumber by one, redraws, and posts a ZanEvent carrying id, count and
     * state. actionName is used only in the network-failure toast.
     */
    public void praiseFromServer(final int flag, final String actionName) {
        // Type 17 is sent as 19; every other type goes through the branch below.
        if (multipleOptionType == 17) {
            String generateaddorDeleteLikes = generateaddorDeleteLike(id_2, 19, flag);
            HttpComponent.post(BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action", generateaddorDeleteLikes, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {

                    new ResultParser(response) {
                        @Override
                        public void onSuccess(String data) {
                            // On add, 7 praises become 8 and the icon turns pressed; on remove, 7
                            // drops to 6. The count has no lower bound.
                            if (flag == 0) {
                                praiseState = true;
                                praiseNumber += 1;
                                praisePress_nor(1);
                            } else {
                                praiseState = false;
                                praiseNumber -= 1;
                                praisePress_nor(0);
                            }
                            // Posted on the default EventBus so subscribers can mirror the new
                            // praise state.
                            HaveAChatActivity.ZanEvent zanEvent = new HaveAChatActivity.ZanEvent();
                            zanEvent.id = id_2;
                            zanEvent.praisedno = praiseNumber;
                            zanEvent.ispraised = praiseState;
                            EventBus.getDefault().post(zanEvent);
                        }

                        @Override
                        public void onTokenFail() {

                        }

                        @Override
                        public void onFail(int code, String reason) {
                            // Shows the server's own reason text; state and count stay unchanged.
                            Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show();
                        }
                    };
                }

                @Override
                public void onFailure(int statusCode) {
                    Toast.makeText(mContext, actionName + "失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Type 16 is sent as 15; other types, including 13, are sent unchanged.
            int type = multipleOptionType;
            if (multipleOptionType == 16) {
                type = 15;
            }
            String generateaddorDeleteLikes = generateaddorDeleteLike(id_2, type, flag);
            HttpComponent.post(BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action", generateaddorDeleteLikes, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    new ResultParser(response) {
                        @Override
                        public void onSuccess(String data) {

                            if (flag == 0) {
                                praiseState = true;
                                praiseNumber += 1;
                                praisePress_nor(1);
                            } else {
                                praiseState = false;
                                praiseNumber -= 1;
                                praisePress_nor(0);
                            }
                            HaveAChatActivity.ZanEvent zanEvent = new HaveAChatActivity.ZanEvent();
                            zanEvent.id = id_2;
                            zanEvent.praisedno = praiseNumber;
                            zanEvent.ispraised = praiseState;
                            EventBus.getDefault().post(zanEvent);
                        }

                        @Override
                        public void onTokenFail() {

                        }

                        @Override
                        public void onFail(int code, String reason) {
                            Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show();
                        }
                    };
                }

                @Override
                public void onFailure(int statusCode) {
                    Toast.makeText(mContext, actionName + "失败", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    /**
     * Builds the request body from the shared common data for addOrDeleteDianzan_v27, plus a
     * params object holding id, type and controlflag. Returns null if any step throws.
     */
    public static String generateaddorDeleteLike(String typeId, int type, int controlFlag) {
        try {
            JSONObject commonData = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addOrDeleteDianzan_v27"));
            JSONObject params = new JSONObject();
            params.put("id", typeId);
            params.put("type", type);
            params.put("controlflag", controlFlag);
            commonData.put("params", params);
            return commonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 0 draws the grey normal praise icon and any other flag the blue pressed one; both rewrite
     * the label with the current praiseNumber.
     */
    public void praisePress_nor(int flag) {//0:正常状态，其他:按下状态
        if (flag == 0) {
            ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.base_option_praised_normal));
            txtPraise.setTextColor(Color.parseColor("#999999"));
            txtPraise.setText("点赞" + getNumberToString(praiseNumber));
        } else {
            ivPraise.setImageDrawable(getResources().getDrawable(R.drawable.base_option_praised_pressed));
            txtPraise.setTextColor(Color.parseColor("#6D9EE1"));
            txtPraise.setText("点赞" + getNumberToString(praiseNumber));
        }
    }

    /**
     * Formats a count as a label suffix: 0 and -1 give an empty string, 1 to 999 give "(n)" (42
     * gives "(42)"), and anything above 999 gives "( 999+)". Other negative values are formatted
     * as they are, so -2 gives "(-2)".
     */
    private String getNumberToString(int number) {
        if(number == 0){
            return "";
        }
        if (number == -1) {
            return "";
        } else if (number > 999) {
            return "( 999+)";
        } else {
            return "(" + number + ")";
        }
    }


    /**
     * Adds (flag 0) or removes (flag 1) a favourite for id_2. On success it flips collectState,
     * moves the collect count by one unless hidden, redraws, and shows a short toast. Does nothing
     * when id_2 is null or empty.
     */
    public void collectFromServer(final int flag, final String actionName) {
        if (TextUtils.isEmpty(id_2)) {
            return;
        }
        // Type 7 sends smallType "2" and type 8 sends "1"; for other types the field keeps
        // whatever it held from an earlier call.
        if (multipleOptionType == 7) {
            smallType = "2";
        } else if (multipleOptionType == 8) {
            smallType = "1";
        }
        String generateaddFavorites = "";
        // Type translation for favourites: 13 becomes 9, 16 becomes 10 and 17 becomes 13, while
        // other types pass through.
        int type = multipleOptionType;
        if (multipleOptionType == 13) {
            type = 9;
        } else if (multipleOptionType == 16) {
            type = 10;
        } else if (multipleOptionType == 17) {
            type = 13;
        }
        generateaddFavorites = generateaddFavorite(id_2, type, flag, smallType);

        HttpComponent.post(BaseRequestConst.BASE_SERVER_PRO + "/dianzan!request.action", generateaddFavorites, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // On add a visible count of 3 becomes 4; a -1 count is left at -1 so it
                        // stays hidden.
                        if (flag == 0) {
                            collectState = true;
                            if (Favernum != -1) {
                                Favernum += 1;
                            }
                            collectPress_nor(1);
                        } else {
                            collectState = false;
                            if (Favernum != -1) {
                                Favernum -= 1;
                            }
                            collectPress_nor(0);
                        }
                        mToast.showMessage(actionName + "成功", 1000);
                    }

                    @Override
                    public void onTokenFail() {
                        mToast.showMessage(actionName + "失败", 1000);
                    }

                    @Override
                    public void onFail(int code, String reason) {
                        mToast.showMessage(reason, 1000);
                    }
                };
                // closeDialog is called on both the response path and the network-failure path.
                dialogUtil.closeDialog();
            }

            @Override
            public void onFailure(int statusCode) {
                dialogUtil.closeDialog();
                mToast.showMessage(actionName + "失败", 1000);
            }
        });

    }

    /**
     * Same shape as generateaddorDeleteLike, but for addOrDeleteFavorite_v27 and with smallType
     * added to params. Returns null if building throws.
     */
    public static String generateaddFavorite(String typeId, int type, int controlFlag, String smallType) {
        try {
            JSONObject commonData = new JSONObject(BaseRequestEntityBuilder.buildCommonData("addOrDeleteFavorite_v27"));
            JSONObject params = new JSONObject();
            params.put("id", typeId);
            params.put("type", type);
            params.put("controlflag", controlFlag);
            params.put("smallType", smallType);
            commonData.put("params", params);
            return commonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 0 draws grey normal and any other flag blue pressed; the label suffix comes from Favernum,
     * the count passed in as commentno.
     */
    public void collectPress_nor(int flag) {//0:正常状态，其他:按下状态
        if (flag == 0) {
            ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.base_option_collect_normal));
            txtCollect.setTextColor(Color.parseColor("#999999"));
            txtCollect.setText("收藏" + getNumberToString(Favernum));
        } else {
            ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.base_option_collect_pressed));
            txtCollect.setTextColor(Color.parseColor("#6D9EE1"));
            txtCollect.setText("收藏" + getNumberToString(Favernum));
        }

    }

    /**
     * Starts RewardActivity for id_2 with the reward type code: 13 becomes 12, 16 becomes 13, and
     * others are unchanged. Uses mActivityContext, so an init method must have run first.
     */
    public void openExceptionalDialog() {
        int type = multipleOptionType;
        if (multipleOptionType == 13) {
            type = 12;
        } else if (multipleOptionType == 16) {
            type = 13;
        }
        RewardActivity.actionStart(mActivityContext, type, id_2);
    }

    /**
     * Sends a reward of number for id_2 to the pay server. On success it closes the input dialog,
     * shows the server message and adds one to the reward count. The loading dialog shown first is
     * closed on both response paths. ExceptionalConfirmListener calls this after checking that the
     * amount is positive.
     */
    final void goExceptionalToServer(final int number, final InputDialog dialog) {
        dialogUtil.showLoadingDialog();
        // Module code by type: CLASSROOM and HAVEACHAT keep "AREWARD", MAINTENANCE gets
        // "REPAIRWARD", HCOMMENTREWARD (7) gets "HCOMMENTREWARD", and any other type sends an
        // empty code.
        String remark = "AREWARD";
        if (multipleOptionType == CLASSROOM) {
            remark = "AREWARD";
        } else if (multipleOptionType == MAINTENANCE) {
            remark = "REPAIRWARD";
        } else if (multipleOptionType == HCOMMENTREWARD) {
            remark = "HCOMMENTREWARD";
        } else if (multipleOptionType != HAVEACHAT) {
            remark = "";
        }
        // Passes the untranslated multipleOptionType; generategetGoldCollarForSystem applies its
        // own type mapping.
        String generategetGoldCollarForSystems = generategetGoldCollarForSystem(multipleOptionType, id_2, number, remark);
        HttpComponent.post(BaseRequestConst.BASE_SERVER_PAY + "/integral!request.action", generategetGoldCollarForSystems, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                new ResultParser(response) {
                    @Override
                    public void onSuccess(String data) {
                        // The success payload is decoded into GoldInfo with the shared Gson
                        // instance; only backmsg is shown.
                        GoldInfo goldInfo = BaseRequestApi.gson.fromJson(data, GoldInfo.class);
                        dialog.dismiss();
                        Toast.makeText(mContext, goldInfo.getBackmsg(), Toast.LENGTH_SHORT).show();
                        // No -1 check here: a hidden count of -1 becomes 0, which still shows
                        // nothing, and the next reward shows "(1)".
                        DaShangnum = DaShangnum + 1;
                        txtReward.setText("打赏" + getNumberToString(DaShangnum));
                    }

                    @Override
                    public void onTokenFail() {

                    }

                    @Override
                    public void onFail(int code, String reason) {
                        Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show();
                    }
                };
                dialogUtil.closeDialog();
            }

            @Override
            public void onFailure(int statusCode) {
                dialogUtil.closeDialog();
            }
        });
    }

    /**
     * Builds the getGoldCollarForSystem_v27 body with typeId, type, gold and moduleActionCode.
     * Returns null if building throws.
     */
    public static String generategetGoldCollarForSystem(int type, String typeId,
                                                        int gold, String moduleActionCode) {
        try {
            JSONObject commonData = new JSONObject(BaseRequestEntityBuilder.buildCommonData("getGoldCollarForSystem_v27"));
            JSONObject params = new JSONObject();
            params.put("typeId", typeId);
            params.put("type", type);
            // put replaces the numeric type, so 13 is sent as the string "12" and 16 as the string
            // "13", while every other type stays a JSON number.
            if (type == 13) {
                params.put("type", "12");
            } else if (type == 16) {
                params.put("type", "13");
            }
            params.put("gold", gold);
            params.put("moduleActionCode", moduleActionCode);
            commonData.put("params", params);
            return commonData.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Adds one to the reward count from outside and relabels. Like the request path it has no -1
     * check, so -1 becomes 0 and still shows nothing.
     */
    public void setReward() {
        DaShangnum += 1;
        txtReward.setText("打赏" + getNumberToString(DaShangnum));
    }


    /**
     * Switches a HAVEACHAT view (13) to 16 when there is video, and nothing here switches it back.
     * The new value changes the codes sent later: collect sends 10, praise 15 and reward 13.
     */
    public void showDuiHuaVideo(boolean haveVedio) {
        if (haveVedio && multipleOptionType == HAVEACHAT) {
            multipleOptionType = HEIGHTHAVEACHAT;
        }
    }

    /**
     * 0 draws grey normal and any other flag blue pressed; the label text is left as it is.
     */
    public void rewardPress_nor(int flag) {//0:正常状态，其他:按下状态
        if (flag == 0) {
            ivReward.setImageDrawable(getResources().getDrawable(R.drawable.base_option_reward_normal));
            txtReward.setTextColor(Color.parseColor("#999999"));
        } else {
            ivReward.setImageDrawable(getResources().getDrawable(R.drawable.base_option_reward_pressed));
            txtReward.setTextColor(Color.parseColor("#6D9EE1"));
        }
    }

    /**
     * Opens the share sheet only when setShareInfos enabled sharing. Each outcome is packed into a
     * Message and passed to myCallBack through UIHandler: arg1 is 1 for complete, 2 for error and
     * 3 for cancel, and arg2 is the action code.
     */
    public void openShareDialog() {
        Log.e("----1", "------1");
        if (isCanShare) {
            Log.e("----1", "------2");
            oneKeyShare(mActivityContext, title, content, imgurl, url, new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    //分享内容的统计
                    Log.e("----1", "------5");
                    // Reports the share to analytics with the type, id and a channel code from 2
                    // to 5 chosen by platform name. A platform not in this list is not reported
                    // but still counts as a success below.
                    if (platform.getName() == QZone.NAME) {
                        AnalysisAgent.onShare("" + multipleOptionType, id_2, "2");
                    } else if (platform.getName() == Wechat.NAME) {
                        AnalysisAgent.onShare("" + multipleOptionType, id_2, "3");
                    } else if (platform.getName() == WechatMoments.NAME) {
                        AnalysisAgent.onShare("" + multipleOptionType, id_2, "4");
                    } else if (platform.getName() == QQ.NAME) {
                        AnalysisAgent.onShare("" + multipleOptionType, id_2, "5");
                    }
                    // msg.obj carries the platform here and the Throwable in onError, where
                    // MyCallBack reads the class name.
                    Message msg = new Message();
                    msg.arg1 = 1;
                    msg.arg2 = i;
                    msg.obj = platform;
                    UIHandler.sendMessage(msg, myCallBack);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Message msg = new Message();
                    msg.arg1 = 2;
                    msg.arg2 = i;
                    msg.obj = throwable;
                    UIHandler.sendMessage(msg, myCallBack);
                    ShareSDK.logDemoEvent(4, platform);
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Message msg = new Message();
                    msg.arg1 = 3;
                    msg.arg2 = i;
                    msg.obj = platform;
                    UIHandler.sendMessage(msg, myCallBack);
                    ShareSDK.logDemoEvent(5, platform);
                }
            });
        }
    }

    /**
     * 分享函数。
     *
     * @param context
     * @param title
     * @param content
     * @param imgurl
     * @param url
     * @param callback
     */
    public void oneKeyShare(final Activity context, final String title, final String content,
                            final String imgurl, final String url, final PlatformActionListener callback) {

        // Checks url, title and content, picks an image, and saves it to the cache; only then,
        // inside the save callback, does it build and show the OnekeyShare sheet.
        Log.e("----1", "------11");
        // If any of the three is null the share stops with a toast; empty strings pass.
        if (url != null && title != null && content != null) {
            Log.e("----1", "------12");
            String imageUrl;
            if (imgurl != null && !imgurl.equals("")) {
                imageUrl = imgurl;
            } else {
                imageUrl = "drawable://" + R.drawable.share_default_p;
            }

            Log.e("----1", "------13");
            if (UserPreferences.getUserInfo() == null) {
                islogin = true;
            }
            Log.e("----1", "------14");
            // Saving is asynchronous, so the sheet appears only when the callback fires, with a
            // null path if loading failed. A cancelled load fires neither callback, so no sheet
            // appears.
            saveShareImage(imageUrl, new OnSaveImageHandler() {
                @Override
                public void onFinish(String shareImagePath) {
                    Log.e("----1", "------15");
                    OnekeyShare oks = new OnekeyShare();
                    Log.e("----1", "------16");
                    oks.setTitle(title);
                    // Title link, page link and site link all get the same id parameter from
                    // disposeUrl.
                    oks.setTitleUrl(disposeUrl(multipleOptionType, url));
                    oks.setText(content);
                    // setImageUrl gets the original, possibly empty, url, while setImagePath
                    // points at the locally saved copy, which may be the default picture.
                    oks.setImageUrl(imgurl);
                    oks.setImagePath(shareImagePath);
                    oks.setUrl(disposeUrl(multipleOptionType, url));
                    oks.setComment("");
                    oks.setSite(context.getString(R.string.app_name));
                    oks.setSiteUrl(disposeUrl(multipleOptionType, url));
                    oks.setSilent(false);
                    oks.setCallback(callback);
                    oks.show(context);
                    Log.e("----1", "------17");
                }
            });
        } else {
            Toast.makeText(context, "分享的标题、内容、链接不能为空", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Appends the item id as a query parameter chosen by type: productId for 2, companyId for 3,
     * id for 4, 7 and 8, and kindId for 5. A url containing "?" gets "&name=value" and one without
     * gets "?&name=value". With type 4 and id 42, "page" becomes "page?&id=42" and "page?a=1"
     * becomes "page?a=1&id=42". Other types return the url unchanged.
     */
    private String disposeUrl(int type, String url) {
        if (type == 2) {
            if (url.contains("?")) {
                url = url + "&productId=" + id_2;
            } else {
                url = url + "?&productId=" + id_2;
            }
        } else if (type == 3) {
            if (url.contains("?")) {
                url = url + "&companyId=" + id_2;
            } else {
                url = url + "?&companyId=" + id_2;
            }
        } else if (type == 4) {//classroom
            if (url.contains("?")) {
                url = url + "&id=" + id_2;
            } else {
                url = url + "?&id=" + id_2;
            }
        } else if (type == 5) {
            if (url.contains("?")) {
                url = url + "&kindId=" + id_2;
            } else {
                url = url + "?&kindId=" + id_2;
            }
        } else if (type == 7) {
            if (url.contains("?")) {
                url = url + "&id=" + id_2;
            } else {
                url = url + "?&id=" + id_2;
            }
        } else if (type == 8) {
            if (url.contains("?")) {
                url = url + "&id=" + id_2;
            } else {
                url = url + "?&id=" + id_2;
            }
        } else if (type == 18 && UserPreferences.getUserInfo() != null) {
            // Type 18 adds the logged-in user's id; a visitor shares the plain url.
            if (url.contains("?")) {
                url = url + "&userid=" + UserPreferences.getUserInfo().getId();
            } else {
                url = url + "?userid=" + UserPreferences.getUserInfo().getId();
            }
        }
        return url;
    }

    /**
     * Receives the saved image's full path, or null when the image could not be loaded.
     */
    public interface OnSaveImageHandler {
        public void onFinish(String shareImagePath);
    }

    /**
     * Full path of the default image file, set by the instance saveShareImage.
     */
    private String imagePath;
    /**
     * Static and shared by every instance. The static saveShareImage renames it on each successful
     * load, which changes the file the instance method checks next.
     */
    static String fileName = "share.jpg";

    /**
     * Loads imageUrl asynchronously through ImageLoader, writes the bitmap to the image cache and
     * reports the path. A bundled drawable always goes to "shareImg.jpg"; any other url gets a
     * timestamp name from getCurrentTime.
     */
    public static void saveShareImage(final String imageUrl, final OnSaveImageHandler onSaveImageHandler) {
        ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String loadedUri, View view) {

            }

            @Override
            public void onLoadingCancelled(String loadedUri, View view) {
            }

            @Override
            public void onLoadingComplete(String loadedUri, View view, Bitmap bitmap) {
                if (imageUrl.contains("drawable://")) {
                    fileName = "shareImg" + ".jpg";
                } else {
                    String currentTime = getCurrentTime();
                    fileName = currentTime + ".jpg";
                }
                // Local path, separate from the field, built from the same cache directory and
                // name as the saved file.
                String imagePath = BaseAppConstants.getImageLoaderCachePath() + fileName;
                File file = new File(BaseAppConstants.getImageLoaderCachePath(), fileName);
                // An existing file with the chosen name is removed first so the new bitmap
                // replaces it; a second default-image share overwrites shareImg.jpg.
                if (file.exists()) {
                    file.delete();
                }
                FileUtils.saveBitmap(BaseAppConstants.getImageLoaderCachePath(), fileName, bitmap);
                if (onSaveImageHandler != null)
                    onSaveImageHandler.onFinish(imagePath);
            }

            // Failure still calls the handler, with null, so oneKeyShare shows the sheet with a
            // null image path.
            @Override
            public void onLoadingFailed(String loadedUri, View view, FailReason failReason) {
                if (onSaveImageHandler != null)
                    onSaveImageHandler.onFinish(null);
            }
        });
    }


    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss" for use as a file name. Two saves within
     * the same second get the same name, and the older file is deleted first.
     */
    public static String getCurrentTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * Maps share results delivered through UIHandler to UI feedback, keyed on arg1: 1 is success,
     * 2 failure and 3 cancel.
     */
    class MyCallBack implements Handler.Callback {

        @Override
        public final boolean handleMessage(Message msg) {
            switch (msg.arg1) {
                case 1: {
                    // 成功
                    int id = ResHelper.getStringRes(mContext, "ssdk_oks_share_completed");
                    if (id > 0) {
                        // Same -1 rule as reSetShareNum: a visible 9 becomes 10 and a hidden count
                        // stays hidden.
                        if (Sharenum != -1) {
                            Sharenum += 1;
                        }
                        txtShare.setText("分享" + getNumberToString(Sharenum));
                        Toast.makeText(mContext, mContext.getString(id), Toast.LENGTH_SHORT).show();
                        HaveAChatActivity.CommentEventShare commentEvent = new HaveAChatActivity.CommentEventShare();
                        commentEvent.id = id_2;
                        EventBus.getDefault().post(commentEvent);
                    }
                }
                break;
                case 2: {
                    // 失败
                    String expName = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(expName)
                            || "WechatTimelineNotSupportedException".equals(expName)
                            || "WechatFavoriteNotSupportedException".equals(expName)) {
                        toast("ssdk_wechat_client_inavailable");
                    } else if ("GooglePlusClientNotExistException".equals(expName)) {
                        toast("ssdk_google_plus_client_inavailable");
                    } else if ("QQClientNotExistException".equals(expName)) {
                        toast("ssdk_qq_client_inavailable");
                    } else if ("YixinClientNotExistException".equals(expName)
                            || "YixinTimelineNotSupportedException".equals(expName)) {
                        toast("ssdk_yixin_client_inavailable");
                    } else if ("KakaoTalkClientNotExistException".equals(expName)) {
                        toast("ssdk_kakaotalk_client_inavailable");
                    } else if ("KakaoStoryClientNotExistException".equals(expName)) {
                        toast("ssdk_kakaostory_client_inavailable");
                    } else if ("WhatsAppClientNotExistException".equals(expName)) {
                        toast("ssdk_whatsapp_client_inavailable");
                    } else if ("FacebookMessengerClientNotExistException".equals(expName)) {
                        toast("ssdk_facebookmessenger_client_inavailable");
                    } else {
                        toast("ssdk_oks_share_failed");
                    }
                }
                break;
                case 3: {
                    // 取消
                    toast("ssdk_oks_share_canceled");
                }
                break;
            }
            return false;
        }

    }

    // 在操作UI之前，要将内容抛到UI线程，这里使用了Handler
    private void toast(final String resOrName) {
        // Shows the string resource of that name when one exists; otherwise the name itself is
        // shown as the toast text.
        UIHandler.sendEmptyMessage(0, new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                int id = ResHelper.getStringRes(mContext, resOrName);
                if (id > 0) {
                    Toast.makeText(mContext, id, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, resOrName, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * 0 draws grey normal and any other flag blue pressed; both relabel with Sharenum.
     */
    public void SharePress_nor(int flag) {//0:正常状态，其他:按下状态
        if (flag == 0) {
            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.base_option_share_normal));
            txtShare.setTextColor(Color.parseColor("#999999"));
            txtShare.setText("分享" + getNumberToString(Sharenum));
        } else {
            ivShare.setImageDrawable(getResources().getDrawable(R.drawable.base_option_share_pressed));
            txtShare.setTextColor(Color.parseColor("#6D9EE1"));
            txtShare.setText("分享" + getNumberToString(Sharenum));
        }

    }

    /**
     * 0 shows the "no material" label; any other flag shows the pressed icon and a fixed "(1)"
     * label whatever value is passed.
     */
    public void materialPress_nor(int flag) {//0:正常状态，其他:按下状态
        if (flag == 0) {
            ivMaterial.setImageDrawable(getResources().getDrawable(R.drawable.base_option_material_normal));
            txtMaterial.setTextColor(Color.parseColor("#999999"));
            txtMaterial.setText("暂无资料");
        } else {
            ivMaterial.setImageDrawable(getResources().getDrawable(R.drawable.base_option_material_pressed));
            txtMaterial.setTextColor(Color.parseColor("#6D9EE1"));
            txtMaterial.setText("资料(1)");
        }
    }

    /**
     * Gson target for the reward reply. Fields are filled by name from the JSON, and this class
     * reads only backmsg.
     */
    private class GoldInfo implements Serializable {
        int allexp;
        int allpay;
        int backcode;
        String backmsg;
        int exp;
        int gold;
        int pay;

        public int getAllexp() {
            return allexp;
        }

        public void setAllexp(int allexp) {
            this.allexp = allexp;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public String getBackmsg() {
            return backmsg;
        }

        public void setBackmsg(String backmsg) {
            this.backmsg = backmsg;
        }

        public int getAllpay() {
            return allpay;
        }

        public void setAllpay(int allpay) {
            this.allpay = allpay;
        }

        public int getBackcode() {
            return backcode;
        }

        public void setBackcode(int backcode) {
            this.backcode = backcode;
        }

        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }
    }

    /**
     * Minimum gap in milliseconds between share sheets; public and non-final, so callers can
     * change it.
     */
    public int MIN_LOADING_MILLIS = 1500;
    /**
     * Time of the last accepted share tap; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;
}

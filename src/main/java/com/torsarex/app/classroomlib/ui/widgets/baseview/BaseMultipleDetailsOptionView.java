/*
 * Shows a bottom action bar that inflates a layout of four tiles (collect, zan, share, shang),
 * each with an icon and a count label. The constructor inflates the layout and binds every view,
 * so none of the tiles shows real data yet. Callers then pass counts, states and share data
 * through initBaseMultipleDetailsOptionView, which stores them through setInfoMessage and
 * setShareInfos before refreshUI redraws the collect and zan tiles. Stored fields are the only
 * state the setters and the render methods share, so values must be set before collectPress_nor is
 * called.
 */
package com.torsarex.app.classroomlib.ui.widgets.baseview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.frameworklib.ui.widgets.CustomToast;
import com.torsarex.app.frameworklib.utils.DialogUtil;

/**微课、视频详情底部操作按钮栏View基类
 * @package 		com.torsarex.app.classroomlib.ui.widgets.baseview <br>
 * @class 			BaseMultipleDetailsOptionView <br>
 */
public class BaseMultipleDetailsOptionView extends LinearLayout implements View.OnTouchListener {
    /**收藏的相关分享的相关信息  */
    private int shangNum;
    /**
     * A count of zero hides its number label instead of showing "0".
     */
    private int collectNum;
    private int zanNum;
    private int shareNum;
    private boolean collectState;
    private boolean zanState;
	
	/**
	 * Filled by setShareInfos.
	 */
	private String shareTitle;
	private String shareContent;
	private String shareImgurl;
	private String shareUrl;

    /** 控件 */
	private RelativeLayout micro_class_details_rl_collect;
	private ImageView piv_collect;
	private TextView tv_collect_num;
	
	private RelativeLayout micro_class_details_rl_zan;
	private ImageView piv_zan;
	private TextView tv_zan_num;
	
	private RelativeLayout micro_class_details_rl_share;
	private ImageView piv_share;
	private TextView tv_share_num;
	
	private RelativeLayout micro_class_details_rl_shang;
	private ImageView piv_shang;
	private TextView tv_shang_num;
	
	/**上下文、父Activity实例*/
	private Context mContext;
    private Activity mActivityContext;
    
    /**对话框 */
	private DialogUtil dialogUtil;
	private CustomToast mToast;
	/**分类ID   */
	private String id_2;
	/**类型*/
	private int baseMuliipleType = 0;
	/**
	 * Set by setInfoMessage, while baseMuliipleType is set by initBaseMultipleDetailsOptionView;
	 * going through that method gives both the same value.
	 */
	private int type;
	
	public BaseMultipleDetailsOptionView(Context mContext){
		// Passing null attrs sends code-built views through the same setup as views inflated from
		// XML.
		this(mContext, null);
	}
	
	public BaseMultipleDetailsOptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
        // The dialog and toast helpers are created before initalize runs. A subclass override of
        // initalize can use them, but the subclass's own fields are not yet initialised at that
        // point.
        this.dialogUtil = new DialogUtil(mContext);
        this.mToast = new CustomToast(mContext);
        initalize();
	}
	
	/**
	 * 初始化控件
	 */
	protected void initalize(){
		// Inflating with this as the root attaches the layout to this view, so the findViewById
		// calls below search its children. An id missing from the layout leaves its field null,
		// and the render methods would then throw.
		inflate(mContext, R.layout.layout_multiple_details_option, this);
		
		micro_class_details_rl_collect = (RelativeLayout)findViewById(R.id.micro_class_details_rl_collect);
		piv_collect = (ImageView)findViewById(R.id.piv_collect);
		tv_collect_num = (TextView)findViewById(R.id.tv_collect_num);
		
		micro_class_details_rl_zan = (RelativeLayout)findViewById(R.id.micro_class_details_rl_zan);
		piv_zan = (ImageView)findViewById(R.id.piv_zan);
		tv_zan_num = (TextView)findViewById(R.id.tv_zan_num);
		
		micro_class_details_rl_share = (RelativeLayout)findViewById(R.id.micro_class_details_rl_share);
		piv_share = (ImageView)findViewById(R.id.piv_share);
		tv_share_num = (TextView)findViewById(R.id.tv_share_num);
		
		micro_class_details_rl_shang = (RelativeLayout)findViewById(R.id.micro_class_details_rl_shang);
		piv_shang = (ImageView)findViewById(R.id.piv_shang);
		tv_shang_num = (TextView)findViewById(R.id.tv_shang_num);
	}
	
	/**初始化方法，设置信息、分享信息并刷新UI
	 * @param mActivityContext 当前Activity
	 * @param typeid 分类ID
	 * @param type 分类类型
	 * @param collectState 当前账户是否收藏过
	 * @param collectNum 收藏数量
	 * @param zanState 当前用户是否点过赞
	 * @param zanNum 点赞数量
	 * @param shareNum 分享数量
	 * @param shangNum 赏数量
	 * @param isOwn 是否是自己发布的资源
	 * @param shareTitle 分享标题
	 * @param shareContent 分享内容
	 * @param shareImgurl 分享图片URL
	 * @param shareUrl 分享链接
	 */
	public void initBaseMultipleDetailsOptionView(Activity mActivityContext, 
			String typeid, 
			int type, 
			boolean collectState, 
			int collectNum, 
			boolean zanState,
			int zanNum, 
			int shareNum,
			int shangNum, 
			boolean isOwn,
			String shareTitle,
			String shareContent,
			String shareImgurl,
			String shareUrl){
		// Stored first, so the type is in place before any later step.
		this.baseMuliipleType = type;
		
		// The states and counts must be stored before refreshUI reads them.
		setInfoMessage(mActivityContext, typeid, type, collectState, collectNum, zanState, zanNum, shareNum, shangNum);
		setShareInfos(mActivityContext, isOwn, shareTitle, shareContent, shareImgurl, shareUrl);
		// Redraws only the collect and zan tiles; the share and shang labels keep whatever the
		// layout defines.
		refreshUI();
	}
	
	
	/**刷新UI 
	 */
	private void refreshUI(){
        collectPress_nor();//显示收藏
        praisePress_nor();//显示点赞
	}
	
	/** 
	 * 根据收藏状态显示收藏图标和数量
	 */
	public void collectPress_nor(){
        // The branches differ only in the icon drawable. In both, the label is hidden when the
        // count is 0; otherwise it shows the number, so collectNum 12 shows "12", and a negative
        // count would also be shown.
        if (collectState){
            piv_collect.setImageResource(R.drawable.mirco_calss_collect_zan);
            if(collectNum == 0) {
            	tv_collect_num.setVisibility(View.GONE);
            } else {
            	tv_collect_num.setVisibility(View.VISIBLE);
            	tv_collect_num.setText(collectNum + "");
            }
        }else{
            piv_collect.setImageResource(R.drawable.mirco_calss_collect_zan_nor);
            if(collectNum == 0) {
            	tv_collect_num.setVisibility(View.GONE);
            } else {
            	tv_collect_num.setVisibility(View.VISIBLE);
            	tv_collect_num.setText(collectNum + "");
            }
        }
	}
	
    /**
     * Uses the same pattern as collectPress_nor for the zan tile: the icon follows zanState, and
     * the label is hidden at 0, for example zanNum 0 gives no label and 5 gives "5".
     */
    private void praisePress_nor() {
    	if(zanState){
            piv_zan.setImageResource(R.drawable.mirco_calss_big_zan);
            if(zanNum == 0) {
            	tv_zan_num.setVisibility(View.GONE);
            } else {
            	tv_zan_num.setVisibility(View.VISIBLE);
            	tv_zan_num.setText(zanNum + "");
            }
        }else{
            piv_zan.setImageResource(R.drawable.mirco_calss_big_zan_nor);
            if(zanNum == 0) {
            	tv_zan_num.setVisibility(View.GONE);
            } else {
            	tv_zan_num.setVisibility(View.VISIBLE);
            	tv_zan_num.setText(zanNum + "");
            }
        }
	}
	
	/**初始化各种共享数据
	 * @param mActivityContext
	 * @param id_2
	 * @param type
	 * @param collectState
	 * @param collectNum
	 * @param zanState
	 * @param zanNum
	 * @param shareNum
	 * @param shangNum
	 */
    public void setInfoMessage(Activity mActivityContext, String id_2, int type, 
    		boolean collectState, int collectNum, boolean zanState, int zanNum, int shareNum, int shangNum){
        
        // setShareInfos overwrites this same field, so the Activity passed last wins.
        this.mActivityContext = mActivityContext;
        this.id_2 = id_2;
        this.type = type;
        
        // Only stores the values; nothing is redrawn until collectPress_nor or refreshUI runs.
        this.collectNum = collectNum;
        this.zanNum = zanNum;
        this.shareNum = shareNum;
        this.shangNum = shangNum;
        
        this.collectState = collectState;
        this.zanState = zanState;
    }
    
    /** 分享数据信息
     * 设置分享所需要的信息
     */
    public void setShareInfos(Activity mActivityContext, boolean isOwn, 
    		String shareTitle, String shareContent, String shareImgurl, String shareUrl){
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImgurl = shareImgurl;
        this.shareUrl = shareUrl;
        // Replaces any Activity stored earlier by setInfoMessage.
        this.mActivityContext = mActivityContext;
    }

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Returning false leaves the touch unconsumed, so it goes on to the view's other handlers.
		return false;
	}
}

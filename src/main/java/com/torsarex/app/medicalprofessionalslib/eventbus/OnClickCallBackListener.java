package com.torsarex.app.medicalprofessionalslib.eventbus;

import android.view.View;

/**
 * 点赞状态回调
 */

public interface OnClickCallBackListener {
    /**
    *
    *@Description: 接口回调
    * 1.事件源
    * 2.点击类型 1:加精 2:置顶 3:点赞 4:关注 5:采用 6:提问关注
    * 3.资源id
    * 4.点赞or关注
    * 5.点赞数量 or 关注数量
    * 6.true or false
    */
    public void OnClickButton(View view,String clickUrlType,int clickType,String id,int likeNum,boolean isClicked);
}

/*
 * Snaps like PagerSnapHelper, but a fling past the last item wraps back to the first.
 */
package com.galtatec.common.view;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

public class ViewPagerSnapHelper extends PagerSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int targetPosition;
        // A target at or beyond the item count becomes 0. For example, with 5 items a target of 5
        // snaps to position 0, while NO_POSITION (-1) passes through unchanged.
        if(super.findTargetSnapPosition(layoutManager, velocityX, velocityY) >= layoutManager.getItemCount()){
            targetPosition = 0;
        }else{
            targetPosition=super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        }

        return targetPosition;
    }
}

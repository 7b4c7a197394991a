/*
 * Tracks which adapter positions of one list are expanded and applies this to view holders that
 * implement Expandable. The adapter calls bind when a holder is bound, so the expand view's
 * visibility matches the stored set. It calls toggle on a click, which updates the set, shows or
 * hides the view, runs the holder's animation and reports the position through openClose. Every
 * KeepOneHolder from one instance shares the outer set.
 */
package com.galtatec.common.view.recycleritemanim;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 同 ExpandableViewHoldersUtil，但每个列表自己 new 一个；Expandable 另有 openClose(位置) 回调。
 */
public class ExpandableViewHoldersUtil2 {

    /**
     * Positions are stored rather than holders because holders are recycled. Clear the set with
     * resetExpanedList when the data is replaced, or old positions stay expanded.
     */
    private final Set<Integer> expandedPositions = new HashSet<>();
    private boolean needExplanedOnlyOne = true;

    public ExpandableViewHoldersUtil2 setNeedExplanedOnlyOne(boolean onlyOne) {
        needExplanedOnlyOne = onlyOne;
        return this;
    }

    public void resetExpanedList() {
        expandedPositions.clear();
    }

    /**
     * 把箭头图标从 from 度转到 to 度。
     */
    public void rotateExpandIcon(View view, float from, float to) {
        ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(view, from, to);
    }

    public <H extends RecyclerView.ViewHolder & Expandable> KeepOneHolder<H> getKeepOneHolder() {
        return new KeepOneHolder<>();
    }

    public interface Expandable {
        View getExpandView();

        void doCustomAnim(boolean expand, int duration);

        void openClose(int position);
    }

    public class KeepOneHolder<H extends RecyclerView.ViewHolder & Expandable> {

        public void bind(H holder, int pos) {
            holder.getExpandView().setVisibility(expandedPositions.contains(pos) ? View.VISIBLE : View.GONE);
        }

        public void toggle(H holder, int pos) {
            boolean expand = !expandedPositions.contains(pos);
            if (expand) {
                if (needExplanedOnlyOne) {
                    // Example: with {2} open and only-one on, toggling 5 leaves {5}. The holder at
                    // 2 is not touched here, so its view only hides when it is bound again.
                    expandedPositions.clear();
                }
                expandedPositions.add(pos);
            } else {
                expandedPositions.remove(pos);
            }
            holder.getExpandView().setVisibility(expand ? View.VISIBLE : View.GONE);
            holder.doCustomAnim(expand, ExpandableViewHoldersUtil.animalDuration);
            holder.openClose(pos);
        }
    }
}

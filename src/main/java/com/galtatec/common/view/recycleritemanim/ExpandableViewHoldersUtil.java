/*
 * Keeps, in one process-wide instance, the set of adapter positions whose rows are expanded, and
 * applies that set to Expandable view holders. bind restores a row's state when the row is shown
 * again. toggle changes the set and the row, then calls the holder's doCustomAnim. Every
 * KeepOneHolder reads and writes the same set, so positions from an earlier list remain until
 * init() or resetExpanedList() clears them.
 */
package com.galtatec.common.view.recycleritemanim;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 列表项展开/收起：KeepOneHolder 记住展开的位置（needExplanedOnlyOne 时同一时间只展开一项），
 * bind 时按记录显示或隐藏 Expandable 的展开区，toggle 时切换并回调 doCustomAnim。
 */
public class ExpandableViewHoldersUtil {

    /**
     * Shared by every icon rotation; changing it affects all later calls.
     */
    public static int animalDuration = 300;

    private static ExpandableViewHoldersUtil instance;

    /**
     * Holds positions, not items, so an expanded state stays on the same index when rows are
     * inserted or removed above it.
     */
    private final Set<Integer> expandedPositions = new HashSet<>();
    private boolean needExplanedOnlyOne = true;

    public static ExpandableViewHoldersUtil getInstance() {
        if (instance == null) {
            instance = new ExpandableViewHoldersUtil();
        }
        return instance;
    }

    public ExpandableViewHoldersUtil init() {
        expandedPositions.clear();
        return this;
    }

    public ExpandableViewHoldersUtil setNeedExplanedOnlyOne(boolean onlyOne) {
        needExplanedOnlyOne = onlyOne;
        return this;
    }

    public void resetExpanedList() {
        expandedPositions.clear();
    }

    public <H extends RecyclerView.ViewHolder & Expandable> KeepOneHolder<H> getKeepOneHolder() {
        return new KeepOneHolder<>();
    }

    /**
     * 把箭头图标从 from 度转到 to 度。
     */
    public void rotateExpandIcon(View view, float from, float to) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", from, to);
        animator.setDuration(animalDuration);
        animator.start();
    }

    public interface Expandable {
        View getExpandView();

        void doCustomAnim(boolean expand, int position);
    }

    public class KeepOneHolder<H extends RecyclerView.ViewHolder & Expandable> {

        public void bind(H holder, int pos) {
            boolean expanded = expandedPositions.contains(pos);
            holder.getExpandView().setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        public void toggle(H holder, int pos) {
            boolean expand = !expandedPositions.contains(pos);
            if (expand) {
                if (needExplanedOnlyOne) {
                    // Example with one-only on: with the set at {2}, toggling 5 hides row 2, calls
                    // doCustomAnim(false, 2), and leaves the set as {5}.
                    collapseOthers(holder, pos);
                    expandedPositions.clear();
                }
                expandedPositions.add(pos);
            } else {
                expandedPositions.remove(pos);
            }
            holder.getExpandView().setVisibility(expand ? View.VISIBLE : View.GONE);
            holder.doCustomAnim(expand, pos);
        }

        public boolean isExpanded(int pos) {
            return expandedPositions.contains(pos);
        }

        private void collapseOthers(H holder, int pos) {
            // Without a RecyclerView parent nothing is hidden, but toggle still clears the set.
            if (!(holder.itemView.getParent() instanceof RecyclerView)) {
                return;
            }
            RecyclerView recyclerView = (RecyclerView) holder.itemView.getParent();
            for (Integer old : expandedPositions) {
                if (old == pos) {
                    continue;
                }
                // Rows scrolled out of view have no holder here; they are only dropped from the
                // set and come back collapsed on their next bind.
                RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(old);
                if (vh instanceof Expandable) {
                    ((Expandable) vh).getExpandView().setVisibility(View.GONE);
                    ((Expandable) vh).doCustomAnim(false, old);
                }
            }
        }
    }
}

/*
 * Base RecyclerView adapter that owns the item list behind getItemCount and offers two caches to
 * subclasses. Each list change goes through a dataSetChange method that first notifies
 * RecyclerView, then repeats the same call on the optional OnDataChangeListener so a second view
 * can follow the adapter. objectLruCache stores objects by string key. meoryCache only collects
 * bitmaps so clearCache can recycle them when the screen closes, and ImageLoadCallBack feeds it
 * from the image loader.
 */
package com.torsarex.app.frameworklib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T, K extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<K> {

    private List<T> list = new ArrayList<>();
    public Context mContext;
    /**
     * Capped at maxMemory/8 as computed in the constructors; on a 256 MB heap that is 33,554,432.
     */
    private LruCache<String, Object> objectLruCache;
    /**
     * 内存缓存集合，当继承listadapter且要用到ImageLoader load图片时可用来内存缓存
     * <br>clearCache()需在activity退出时调用
     */
    protected List<Object> meoryCache = new ArrayList<Object>();
    OnDataChangeListener onDataChangeListener;
    /**
     * Records each loaded bitmap in meoryCache so clearCache can recycle it; the other callbacks
     * do nothing.
     */
    public class ImageLoadCallBack implements ImageLoadingListener{
        private String key;

        public ImageLoadCallBack(String key) {
            this.key = key;
        }

        @Override
        public void onLoadingStarted(String uri, View view) {

        }

        @Override
        public void onLoadingFailed(String uri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
            addObjectToCache(loadedImage);
        }

        @Override
        public void onLoadingCancelled(String uri, View view) {

        }
    }

    /**
     * Mirror of the adapter's notify calls, invoked after RecyclerView has been notified.
     */
    public interface OnDataChangeListener {
        /**
         * Notifies that the dataset has changed.
         *
         */
        public void notifyDataSetChanged();

        public void notifyItemRemoved(int position);

        public void notifyItemInserted(int position);

        public void notifyItemChanged(int position);

        public void notifyItemRangeChanged(int start, int count);

        public void notifyItemRangeChanged(int position, Object object);

    }

    public BaseAdapter(Context context) {
        this.mContext = context;
        // 缓存大小为应用程序最大可用内存的1/8
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8L);
        objectLruCache = new LruCache<String, Object>(cacheSize);
    }

    /**
     * Keeps the caller's list itself, so changes made here are visible to the caller and the
     * reverse; a null list makes getItemCount throw.
     */
    public BaseAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.list = list;
        // 缓存大小为应用程序最大可用内存的1/8
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8L);
        objectLruCache = new LruCache<String, Object>(cacheSize);
    }

    public List<Object> getMeoryCache() {
        return meoryCache;
    }

    public void setMeoryCache(List<Object> meoryCache) {
        this.meoryCache = meoryCache;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
        dataSetChange();
    }

    public void addList(List<T> list) {
        this.list.addAll(list);
        dataSetChange();
    }

    public void clearList() {
        this.list.clear();
        dataSetChange();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 首先判断key是否已存在于objectLruCache中，如果不存在，则添加进去
     */
    public synchronized void addObjectToCache(String key, Object drawable) {
        // The first object stored under a key stays; later calls with that key are ignored until
        // the cache evicts it.
        if (objectLruCache.get(key) == null) {
            if (key != null && drawable != null) {
                objectLruCache.put(key, (Object) drawable);
            }
        }
    }

    /**
     * 根据key获取缓存对象，不存在时返回null
     */
    public synchronized Object getObjectByKey(String key) {
        Object object = objectLruCache.get(key);
        if (object != null && key != null) {
            return object;
        }
        return null;
    }

    /**
     * 根据key获取缓存的Bitmap，不存在或类型不符时返回null
     */
    public synchronized Bitmap getBitmapByKey(String key) {
        Object object = objectLruCache.get(key);
        if (object != null && key != null) {
            try {
                // A value of another type makes the cast fail, and the catch returns null.
                return (Bitmap) object;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 清除内存缓存
     */
    public void clearCache() {

        // An empty or already cleared list is left as it is.
        if (meoryCache != null && meoryCache.size() > 0) {
            for (int i = 0; i < meoryCache.size(); i++) {
                if (meoryCache.get(i) instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) meoryCache.get(i);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }

            // After this, getMeoryCache returns null and addObjectToCache(Object) ignores new
            // bitmaps, so call it only when the adapter is done.
            meoryCache = null;
        }
    }

    /**
     * 只是为了标记，方便内存释放所用
     *
     * @param bitmap
     */
    public synchronized void addObjectToCache(Object bitmap) {

        if (meoryCache != null && bitmap != null) {
            meoryCache.add(bitmap);
        }

    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    public void dataSetChange(){
        notifyDataSetChanged();
        if (onDataChangeListener != null) {
            onDataChangeListener.notifyDataSetChanged();
        }
    }

    /**
     * Sends a single removal notice, while dataSetChangeItemRemoveAt removes the same way with a
     * full refresh; both throw for a position outside the list.
     */
    public void dataSetChangeItemRemoved(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        if (onDataChangeListener != null) {
            onDataChangeListener.notifyItemRemoved(position);
        }
    }

    public void dataSetChangeItemRemoveAt(int position) {
        list.remove(position);
        notifyDataSetChanged();
        if (onDataChangeListener != null) {
            onDataChangeListener.notifyDataSetChanged();
        }
    }

    /**
     * A position equal to the list size appends the item.
     */
    public void dataSetChangeItemInserted(int position, T t) {
        list.add(position, t);
        notifyItemInserted(position);
        if (onDataChangeListener != null) {
            onDataChangeListener.notifyItemInserted(position);
        }
    }
    public void dataSetChangeItemAdd(T t) {
        list.add(t);
        notifyDataSetChanged();
        if (onDataChangeListener != null) {
            onDataChangeListener.notifyDataSetChanged();
        }
    }

    public void dataSetChangeItemChanged(int position) {
        notifyItemChanged(position);
        if (onDataChangeListener != null) {
            onDataChangeListener.notifyItemChanged(position);
        }
    }

    public void dataSetChangeItemRange(int start, int count) {
        notifyItemRangeChanged(start, count);
        if (onDataChangeListener != null) {
            onDataChangeListener.notifyItemRangeChanged(start, count);
        }
    }
    /**
     * The payload goes to the listener's notifyItemRangeChanged(int, Object) overload.
     */
    public void notifyItemRangeItemChanged(int position, Object payload) {
        notifyItemChanged(position, payload);
        if (onDataChangeListener != null) {
            onDataChangeListener.notifyItemRangeChanged(position, payload);
        }
    }
}

/*
 * Binds cart item models to RecyclerView rows, showing image, name, point cost and count, and
 * tracks which items are checked in a map keyed by item id. The constructor seeds that map from
 * models already marked selected. Each bind restores a row's checkbox from the map or the model
 * flag and writes toggles back to the map, and getSelectList maps the stored ids back to models.
 * setEditView switches rows between a count editor and a plain count label by rebinding them.
 * updateNumber changes one model's count and rebinds its row in place through the holder stored as
 * the item view's tag, so onCreateViewHolder must set that tag.
 */
package com.torsarex.app.coinmarketlib.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsarex.app.coinmarketlib.R;
import com.torsarex.app.coinmarketlib.model.CartItemModel;
import com.torsarex.app.coinmarketlib.ui.widgets.ChooseCountView;
import com.torsarex.app.frameworklib.ui.adapter.BaseAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartListAdapter extends BaseAdapter<CartItemModel, CartListAdapter.CartListViewHolder> {
    /**
     * When true, rows show the count editor instead of the "x" count label; read at each bind.
     */
    private boolean isEdit = false;
    CartListViewHolder holder = null;
    private CartListAdapterListener l;
    /**
     * Keys and values are both item ids: the constructor stores id to id, and the checkbox
     * listener stores the checkbox tag, which setData sets to the same id.
     */
    protected Map<String, String> selected = new HashMap<String, String>();
    /**
     * Builds the result by scanning the whole list for each stored id, so models come back in the
     * map's iteration order, not list order, and a model whose id appears twice in the list is
     * added twice. An empty map gives an empty list.
     */
    public ArrayList<CartItemModel> getSelectList(){
        ArrayList<CartItemModel> data=new ArrayList<CartItemModel>();
        if(!selected.isEmpty()){
            for (String id : selected.values()) {
                for(CartItemModel entity:getList()){
                    if(TextUtils.equals(id,entity.getId())){
                        data.add(entity);
                    }
                }

            }
        }
        return data;
    }
    public void clearAllSelecedMap(){
        selected.clear();
    }

    public CartListAdapter(Context mContext, List<CartItemModel> list,RecyclerView recyclerView) {
        super(mContext, list);
        // If selected models share an id, each one toggles it: the first adds it and the second
        // removes it, so two selected copies of id "7" leave it unselected and three leave it
        // selected.
        for (CartItemModel carItemModel : list) {

            if (carItemModel.isSelected()) {
                // 选中状态以商品id为键，与复选框的tag一致
                if (!selected.containsKey(carItemModel.getId())) {
                    selected.put(carItemModel.getId(), carItemModel.getId());

                } else {
                    selected.remove(carItemModel.getId());
                }
            }
        }
        // Kept so updateNumber can reach the layout manager and child views; that layout manager
        // must be a LinearLayoutManager or the cast there throws ClassCastException.
        this.recyclerView = recyclerView;
    }

    private RecyclerView recyclerView;

    public void setCartListAdapterListenerListener(CartListAdapterListener l) {
        this.l = l;
    }


    public interface CartListAdapterListener {
        void onCheckBoxClick(int pos, boolean isCheck);
        void onChooseCountViewEdit(int pos,int num,boolean isFocus);
        void onChooseCountClick(int pos,int num);
        void onItemClick(int pos);
    }

    /**
     * 更新可见项的数量
     * @param position
     * @param number
     */
    public void updateNumber(int position,int number){
        // The model count is always updated. Only rows from the first to the last visible row are
        // redrawn here. Outside that range, or when no child exists at the offset, the row shows
        // the new count at its next bind.
        CartItemModel cartItemModel = getList().get(position);
        cartItemModel.setCount(""+number);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        //获取第一个可见view的位置
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        // Offset of the row among attached children, e.g. position 12 with first visible row 10
        // gives child 2; this relies on children being ordered from the first visible row.
        int pos=position-firstItemPosition;
        if (pos >= 0 && (lastItemPosition - position >= 0)) {
            //得到要更新的item的view
            View view = recyclerView.getChildAt(pos);
            if (view == null){
                return;
            }
            //调用adapter更新界面
            setData((CartListViewHolder) view.getTag(),position);
        }
    }
    /**
     * Called from onBindViewHolder and from updateNumber; the listeners below capture this
     * position, so they report the position as of the row's last bind.
     */
    private void setData(final CartListViewHolder holder, final int position) {
        final CartItemModel cartItemModel = getList().get(position);
        final String id = cartItemModel.getId();

        //宝贝
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onItemClick(position);
            }
        });
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.default_image_background)
                .showImageForEmptyUri(
                        mContext.getResources().getDrawable(R.drawable.iic_launcher))
                .showImageOnFail(mContext.getResources().getDrawable(R.drawable.iic_launcher)).cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
                .considerExifParams(true).build();
        ImageLoader.getInstance().displayImage(cartItemModel.getAwardProduct().getImage(), holder.img, options);
        holder.chooseCount.setValue(cartItemModel.getCount());
        holder.count.setText("x" + cartItemModel.getCount());
        holder.productMessage.setText(cartItemModel.getAwardProduct().getName());
        holder.value.setText(cartItemModel.getAwardProduct().getConsumePoint());
        // The listener is attached before setChecked below, so restoring the checked state fires
        // it whenever the state differs from what the recycled box showed, which calls
        // onCheckBoxClick and updates selected during the bind itself.
        holder.selectCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                l.onCheckBoxClick(position, isCheck);
                if (isCheck) {
                    if (!selected.containsKey(buttonView.getTag())) {
                        selected.put((String) buttonView.getTag(), id);

                    }
                } else {
                    selected.remove(buttonView.getTag());

                }
            }
        });


        // A row shows checked if its id is in selected or the model itself is flagged selected.
        boolean has = cartItemModel.isSelected();
        holder.selectCb.setTag(id);
        if (selected.containsKey(id) || has) {
            holder.selectCb.setChecked(true);

        } else {
            holder.selectCb.setChecked(false);
        }
        if(isEdit){
            holder.chooseCount.setVisibility(View.VISIBLE);
            holder.count.setVisibility(View.GONE);
        }else{
            holder.chooseCount.setVisibility(View.GONE);
            holder.count.setVisibility(View.VISIBLE);
        }
        // Both callbacks pass the editor's current value rather than the model's stored count.
        holder.chooseCount.setOnEditListener(new ChooseCountView.onEditListener() {
            @Override
            public void onEdit(boolean show) {
               if(l!=null){
                   l.onChooseCountViewEdit(position,holder.chooseCount.getValue(),show);
               }

            }

            @Override
            public void onCountClick() {
                if(l!=null){
                    l.onChooseCountClick(position,holder.chooseCount.getValue());
                }

            }
        });
        // Status "2" shows the xiajia marker and "1" hides it; any other status keeps whatever
        // visibility the recycled view had from its previous bind.
        if(TextUtils.equals("2",cartItemModel.getAwardProduct().getStatus())){
            holder.xiajia.setVisibility(View.VISIBLE);


        }else if(TextUtils.equals("1",cartItemModel.getAwardProduct().getStatus())){


            holder.xiajia.setVisibility(View.GONE);
        }
    }

    @Override
    public CartListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's layout params are not resolved against the
        // RecyclerView.
        View inflate = View.inflate(mContext, R.layout.item_shopping_cart, null);
        holder = new CartListViewHolder(inflate);
        // The tag lets updateNumber recover the holder from a child view returned by getChildAt.
        inflate.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(CartListViewHolder holder, final int position) {
        setData(holder, position);
    }

    /**
     * Rebinds all rows so each one picks up the new mode in setData.
     */
    public void setEditView(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean getEditStatus() {
        return isEdit;
    }

    /**
     * Looks up the row's views once when the row is created, so setData can rebind a recycled row
     * without repeated findViewById calls.
     */
    class CartListViewHolder extends RecyclerView.ViewHolder {
        LinearLayout parentView;
        CheckBox selectCb;
        ImageView img,xiajia;
        ChooseCountView chooseCount;
        TextView productMessage;
        TextView value;
        TextView count;

        public CartListViewHolder(View itemView) {
            super(itemView);
            parentView = (LinearLayout) itemView.findViewById(R.id.parent);
            selectCb = (CheckBox) itemView.findViewById(R.id.select_cb);
            img = (ImageView) itemView.findViewById(R.id.img);
            xiajia = (ImageView) itemView.findViewById(R.id.xiajia);
            chooseCount= (ChooseCountView) itemView.findViewById(R.id.choose_count);
            productMessage = (TextView) itemView.findViewById(R.id.product_message);
            value = (TextView) itemView.findViewById(R.id.value);
            count = (TextView) itemView.findViewById(R.id.count);
        }
    }


}

/*
 * Fills each row with a server friend's user name and image, reusing recycled rows.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torsarex.app.imlib.R;
import com.torsarex.app.imlib.model.FriendRelationModel;

import java.util.List;

/** Rows of the user's friends from the server: avatar and user name. */
public class EaseFriendRelationAdapter extends ArrayAdapter<FriendRelationModel> {

    private final int res;

    public EaseFriendRelationAdapter(Context context, int resource, List<FriendRelationModel> objects) {
        super(context, resource, objects);
        // 0 stands for the default contact row; rows come from inflating res in getView.
        this.res = resource == 0 ? R.layout.ease_row_contact : resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused row keeps its layout and only gets new text and a new image, so every view set
        // here must be set for each position.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(res, parent, false);
        FriendRelationModel friend = getItem(position);
        TextView name = (TextView) view.findViewById(R.id.name);
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
        // Either view may be missing from a custom layout and is then skipped.
        if (name != null) {
            name.setText(friend.getUserName());
        }
        if (avatar != null) {
            // Glide loads the image URL asynchronously and shows the default avatar meanwhile.
            Glide.with(getContext()).load(friend.getImageUrl()).placeholder(R.drawable.ease_default_avatar).into(avatar);
        }
        return view;
    }
}

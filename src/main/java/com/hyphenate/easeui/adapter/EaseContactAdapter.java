/*
 * Fills each contact row with the user's nick and avatar, reusing recycled rows.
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
import com.hyphenate.easeui.domain.EaseUser;
import com.torsarex.app.imlib.R;

import java.util.List;

/**
 * Rows of contacts: avatar and nick, in the given row layout (0: the plain contact row without
 * a check box).
 */
public class EaseContactAdapter extends ArrayAdapter<EaseUser> {

    private final int res;

    public EaseContactAdapter(Context context, int resource, List<EaseUser> objects) {
        super(context, resource, objects);
        // 0 selects the default row. getView inflates res itself, so the resource handed to super
        // is not what rows use.
        this.res = resource == 0 ? R.layout.ease_row_contact : resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its name and avatar are overwritten.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(res, parent, false);
        EaseUser user = getItem(position);
        TextView name = (TextView) view.findViewById(R.id.name);
        ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
        // The null checks let row layouts without a name or avatar view be used.
        if (name != null) {
            name.setText(user.getNick());
        }
        if (avatar != null) {
            // The default avatar shows until Glide has loaded the image.
            Glide.with(getContext()).load(user.getAvatar()).placeholder(R.drawable.ease_default_avatar).into(avatar);
        }
        return view;
    }
}

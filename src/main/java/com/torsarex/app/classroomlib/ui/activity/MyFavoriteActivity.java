/*
 * Shows the favourites screen: a titled page that hosts HaveAChatShouCangFragment in frame_layout,
 * with a search icon that opens CollectionDetailsActivity.
 */
package com.torsarex.app.classroomlib.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.torsarex.app.classroomlib.R;
import com.torsarex.app.classroomlib.ui.fragment.HaveAChatShouCangFragment;
import com.torsarex.app.frameworklib.ui.BaseActivity;

public class MyFavoriteActivity extends BaseActivity {

    private ImageView journal_search;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_favorite;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitleBar("我的收藏",true);
        journal_search= (ImageView) $(R.id.journal_search);

        FragmentManager fragmentManager = getSupportFragmentManager();
        //事务
        if (fragmentManager.findFragmentById(R.id.frame_layout) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            HaveAChatShouCangFragment  haveAChatShouCangFragment=HaveAChatShouCangFragment.newInstance();
            //添加
            transaction.add(R.id.frame_layout, haveAChatShouCangFragment);
            //提交
            transaction.commit();
        }


        journal_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              startActivity(new Intent(MyFavoriteActivity.this, CollectionDetailsActivity.class));

            }
        });

    }

}

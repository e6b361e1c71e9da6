/*
 * First-run guide that shows six inflated pages in a ViewPager and listens to its scrolling.
 * Dragging the fifth page more than 60 pixels toward the sixth stores isFirstIn as false in the
 * "first_pref" preferences, starts MainActivity and finishes this activity.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.elrolia.adapter.ViewPagerAdapter;
import com.elrolia.storage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于第一次安装时显示的引导界面
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener
{

    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private List pages;
    private final String prefName = "first_pref";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        LayoutInflater inflater = LayoutInflater.from(this);
        // 初始化引导图片列表
        this.pages = new ArrayList();
        this.pages.add(inflater.inflate(R.layout.item_guide_normal, null));
        this.pages.add(inflater.inflate(R.layout.item_guide_restore, null));
        this.pages.add(inflater.inflate(R.layout.item_guide_backup, null));
        this.pages.add(inflater.inflate(R.layout.item_guide_store, null));
        this.pages.add(inflater.inflate(R.layout.item_guide_view, null));
        // The view layout appears twice, which gives the fifth page a neighbour to drag toward;
        // the guide ends before the user settles on the sixth.
        this.pages.add(inflater.inflate(R.layout.item_guide_view, null));
        // 实例化适配器
        this.adapter = new ViewPagerAdapter(this.pages, this);
        // 获取viewPager
        this.viewPager = (ViewPager)this.findViewById(R.id.guide_pager);
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setOnPageChangeListener(this);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // While scrolling, position is the left page, so pages.size() - 2 is index 4, the fifth
        // page. The 60 is raw pixels, not scaled by density. isFinishing stops later scroll
        // callbacks from launching MainActivity more than once.
        if (position == (pages.size() - 2) && positionOffsetPixels > 60 && !isFinishing())
        {
            //写入是否第一次已经打开
            SharedPreferences.Editor editor = getSharedPreferences(prefName, 0).edit();
            editor.putBoolean("isFirstIn", false);
            editor.commit();

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

}

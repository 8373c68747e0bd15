/*
 * Shows a two-page collection screen with a back button, two text tabs and a swipe-paged view
 * holding two fragments. initViews builds the pager first and then gives the first tab the
 * selected color. A tab click switches the page and recolors both tabs through getTabColor, so one
 * tab shows the selected color and the other the unselected one.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Adapter.MyFragmentPagerAdapter;
import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Fragment.CollectionHouseFragment;
import com.project.huanlegoufang.Fragment.CollectionNewFragment;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.Widget.CustomViewPager;
import com.project.huanlegoufang.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {


    @BindView(R.id.collection_back)
    LinearLayout collectionBack;
    @BindView(R.id.collection_new)
    TextView collectionNew;
    @BindView(R.id.collection_hot)
    TextView collectionHot;
    @BindView(R.id.collection_fragment)
    CustomViewPager collectionFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    public void initViews(Context context) {
        setupViewPager();
        // Page 0 is visible at start, so the tab that selects page 0 gets the selected color to
        // match.
        collectionNew.setTextColor(ResUtils.getColor(this, R.color.color_ED5D20));
    }


    @OnClick({R.id.collection_back, R.id.collection_new, R.id.collection_hot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_back:
                finish();
                break;
            case R.id.collection_new:
                // Page 0 is the CollectionHouseFragment added first in setupViewPager, and page 1
                // is the CollectionNewFragment.
                collectionFragment.setCurrentItem(0);
                collectionNew.setTextColor(getTabColor(true));
                collectionHot.setTextColor(getTabColor(false));
                break;
            case R.id.collection_hot:
                collectionFragment.setCurrentItem(1);
                collectionHot.setTextColor(getTabColor(true));
                collectionNew.setTextColor(getTabColor(false));
                break;
        }
    }

    /**
     * The order of the adds fixes the indices onViewClicked uses: index 0 for the first tab and
     * index 1 for the second.
     */
    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CollectionHouseFragment.getInstance(this));
        fragments.add(CollectionNewFragment.getInstance(this));
        FragmentManager manager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(manager, fragments);
        collectionFragment.setAdapter(adapter);
        // A limit of 2 with only two pages keeps both fragments attached, so switching tabs does
        // not rebuild either one.
        collectionFragment.setOffscreenPageLimit(2);
    }

    /**
     * Resolves a tab color: the color_ED5D20 resource when selected, otherwise color_777777.
     */
    public int getTabColor(Boolean isSelected) {
        if (isSelected) {
            return ResUtils.getColor(CollectionActivity.this, R.color.color_ED5D20);
        } else {
            return ResUtils.getColor(CollectionActivity.this, R.color.color_777777);
        }
    }
}

/*
 * Hosts a four-tab home screen whose main, information, demand and user pages share one container,
 * with showTab switching between them. Each switch resets every tab icon and label to its idle
 * look and hides any page already held in a field. It then adds the chosen page under its tag on
 * the first visit, or shows the existing one, highlights its tab and commits. Pages are hidden
 * rather than replaced, so each keeps its state between switches. initViews opens the main page,
 * and taps on the bottom tabs map to positions 0 to 3.
 */
package com.project.huanlegoufang.Activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.project.huanlegoufang.Base.BaseActivity;
import com.project.huanlegoufang.Fragment.DemandFragment;
import com.project.huanlegoufang.Fragment.InformationFragment;
import com.project.huanlegoufang.Fragment.MainFragment;
import com.project.huanlegoufang.Fragment.UserFragment;
import com.project.huanlegoufang.R;
import com.project.huanlegoufang.utils.ResUtils;

public class MainAllActivity extends BaseActivity {


    @BindView(R.id.AllFragment_container)
    FrameLayout AllFragmentContainer;
    @BindView(R.id.image_tab1)
    ImageView imageTab1;
    @BindView(R.id.text_tab1)
    TextView textTab1;
    @BindView(R.id.image_tab2)
    ImageView imageTab2;
    @BindView(R.id.text_tab2)
    TextView textTab2;
    @BindView(R.id.image_tab3)
    ImageView imageTab3;
    @BindView(R.id.text_tab3)
    TextView textTab3;
    @BindView(R.id.image_tab4)
    ImageView imageTab4;
    @BindView(R.id.text_tab4)
    TextView textTab4;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R.id.rl_ta2)
    RelativeLayout rlTa2;
    @BindView(R.id.rl_tab3)
    RelativeLayout rlTab3;
    @BindView(R.id.rl_tab4)
    RelativeLayout rlTab4;


    /**
     * Each of these fields stays null until its page is first shown, and hideFragments skips the
     * null ones.
     */
    private Fragment mainFragment;              //首页
    private Fragment informationFragment;       //资讯
    private Fragment demandFragment;            //需求
    private Fragment userFragment;              //当前用户

    @Override
    public void initViews(Context context) {
        showTab(0);//显示首页
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Position 0 is main, 1 is information, 2 is demand and 3 is user. Any other value resets all
     * tabs and commits an empty transaction, which leaves no tab highlighted.
     */
    public void showTab(int position) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        //保证了操作过程中同时只有一个TAB的某些资源，比如文字图片显示为被选中状态
        resetTabs();
        switch (position) {
            case 0:
                //第一个页面
                mainFragment = manager.findFragmentByTag("MainFragment");
                //保证了在FragmentTransaction操作之后，不管哪个页面显示在最前面其他都不显示
                hideFragments(transaction);
                if (mainFragment == null) {
                    //重新创建
                    mainFragment = new MainFragment();
                    //把首页Fragment对象添加到Fragment容器中
                    transaction.add(R.id.AllFragment_container, mainFragment, "MainFragment");
                } else {
                    //复用
                    transaction.show(mainFragment);
                }
                //改变标签按钮相关组件的一些状态
                imageTab1.setImageResource(R.drawable.icon_tabbar_main_pro);
                // Because highlighting comes after resetTabs, only the chosen tab ends up in the
                // selected color.
                textTab1.setTextColor(ResUtils.getColor(this, R.color.color_ED5D20));
                break;
            case 1:
                //第二个页面
                informationFragment = manager.findFragmentByTag("InformationFragment");
                //保证了在FragmentTransaction操作之后，不管哪个页面显示在最前面其他都不显示
                hideFragments(transaction);
                if (informationFragment == null) {
                    //重新创建
                    informationFragment = new InformationFragment();
                    //把资讯Fragment对象添加到Fragment容器中
                    transaction.add(R.id.AllFragment_container, informationFragment, "InformationFragment");
                } else {
                    //复用
                    transaction.show(informationFragment);
                }
                //改变标签按钮相关组件的一些状态
                imageTab2.setImageResource(R.drawable.icon_tabbar_information_pro);
                textTab2.setTextColor(ResUtils.getColor(this, R.color.color_ED5D20));
                break;
            case 2:
                //第三个页面
                demandFragment = manager.findFragmentByTag("DemandFragment");
                //保证了在FragmentTransaction操作之后，不管哪个页面显示在最前面其他都不显示
                hideFragments(transaction);
                if (demandFragment == null) {
                    //重新创建
                    demandFragment = new DemandFragment();
                    //把需求Fragment对象添加到Fragment容器中
                    transaction.add(R.id.AllFragment_container, demandFragment, "DemandFragment");
                } else {
                    //复用
                    transaction.show(demandFragment);
                }
                //改变标签按钮相关组件的一些状态
                imageTab3.setImageResource(R.drawable.icon_tabbar_demand_pro);
                textTab3.setTextColor(ResUtils.getColor(this, R.color.color_ED5D20));
                break;
            case 3:
                //第四个页面
                userFragment = manager.findFragmentByTag("UserFragment");
                //保证了在FragmentTransaction操作之后，不管哪个页面显示在最前面其他都不显示
                hideFragments(transaction);
                if (userFragment == null) {
                    //重新创建
                    userFragment = new UserFragment();
                    //把用户Fragment对象添加到Fragment容器中
                    transaction.add(R.id.AllFragment_container, userFragment, "UserFragment");
                } else {
                    //复用
                    transaction.show(userFragment);
                }
                //改变标签按钮相关组件的一些状态
                imageTab4.setImageResource(R.drawable.icon_tabbar_user_pro);
                textTab4.setTextColor(ResUtils.getColor(this, R.color.color_ED5D20));
                break;
        }
        //事务提交
        transaction.commit();
    }

    //保证了操作过程中同时只有一个TAB的某些资源，比如文字图片显示为被选中状态
    private void resetTabs() {
        // Every icon and label goes back to its idle drawable and gray color before the caller
        // highlights one tab.
        imageTab1.setImageResource(R.drawable.icon_tabbar_main);
        imageTab2.setImageResource(R.drawable.icon_tabbar_information);
        imageTab3.setImageResource(R.drawable.icon_tabbar_demand);
        imageTab4.setImageResource(R.drawable.icon_tabbar_user);

        textTab1.setTextColor(ResUtils.getColor(this, R.color.color_777777));
        textTab2.setTextColor(ResUtils.getColor(this, R.color.color_777777));
        textTab3.setTextColor(ResUtils.getColor(this, R.color.color_777777));
        textTab4.setTextColor(ResUtils.getColor(this, R.color.color_777777));
    }

    //保证了在FragmentTransaction操作之后，不管哪个页面显示在最前面其他都不显示
    private void hideFragments(FragmentTransaction transaction) {
        // Pages that have never been opened are still null and are skipped.
        if (mainFragment != null) {
            transaction.hide(mainFragment);
        }
        if (informationFragment != null) {
            transaction.hide(informationFragment);
        }
        if (demandFragment != null) {
            transaction.hide(demandFragment);
        }
        if (userFragment != null) {
            transaction.hide(userFragment);
        }
    }

    //底部标签点击切换页面
    @OnClick({R.id.rl_ta2, R.id.rl_tab1, R.id.rl_tab3, R.id.rl_tab4})
    public void onViewClicked(View view) {
        // rl_ta2 is the second tab and maps to position 1, so ids are matched to positions here
        // rather than by their order in the annotation.
        switch (view.getId()) {
            case R.id.rl_ta2:
                showTab(1);
                break;
            case R.id.rl_tab1:
                showTab(0);
                break;
            case R.id.rl_tab3:
                showTab(2);
                break;
            case R.id.rl_tab4:
                showTab(3);
                break;
        }
    }
}

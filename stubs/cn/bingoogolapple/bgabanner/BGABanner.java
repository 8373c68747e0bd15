// Stand-in for BGABanner-Android (cn.bingoogolapple.bgabanner): a pager of items inflated from one layout, one per model
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends FrameLayout {
    private final ViewPager pager;
    private final TextView tip;
    private final List<View> items = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tip = new TextView(context);
        tip.setVisibility(GONE);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    // tips, when given, are shown under the page of the same position
    public void setData(@LayoutRes int layoutResId, List<?> models, List<String> tips) {
        this.models = models;
        this.tips = tips;
        items.clear();
        for (int i = 0; i < models.size(); i++) {
            items.add(LayoutInflater.from(getContext()).inflate(layoutResId, pager, false));
        }
        // Pages here neither loop nor turn on their own, and no indicator points are drawn, unlike
        // the library's BGABanner, which by default plays automatically and shows a point for each
        // page.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View item = items.get(position);
                if (adapter != null) {
                    adapter.fillBannerItem(BGABanner.this, item, BGABanner.this.models.get(position), position);
                }
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showTip(0);
    }

    private void showTip(int position) {
        boolean has = tips != null && position < tips.size();
        tip.setVisibility(has ? VISIBLE : GONE);
        tip.setText(has ? tips.get(position) : "");
    }
}

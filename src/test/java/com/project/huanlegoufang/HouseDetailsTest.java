/*
 * Opens HouseDetailsActivity for seed house ids against the backend started before each test. It
 * checks the shown fields and lists, the collect toggle (checked on the server side through the
 * API), the layout picture viewer, login gating, the manager call and the map intents. The h2000dp
 * qualifier gives a tall screen, so short lists lay out each row as a child view and getChildAt
 * can reach them. open waits for the name text before returning, so every later read sees the
 * details already applied.
 */
package com.project.huanlegoufang;

import static com.project.huanlegoufang.AppTestSupport.api;
import static com.project.huanlegoufang.AppTestSupport.assertStarted;
import static com.project.huanlegoufang.AppTestSupport.click;
import static com.project.huanlegoufang.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.huanlegoufang.Activity.HouseDetailsActivity;
import com.project.huanlegoufang.Activity.HouseDetailsImageActivity;
import com.project.huanlegoufang.Activity.LoginActivity;
import com.project.huanlegoufang.Activity.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** House details (HouseDetailsActivity with extra "id") and its layout pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HouseDetailsTest {
    @Before
    public void backend() throws Exception {
        AppTestSupport.startBackend();
    }

    /**
     * The id goes in as a String extra. A non-empty name is taken as the sign that the details
     * answer has been applied.
     */
    private HouseDetailsActivity open(String id) throws InterruptedException {
        HouseDetailsActivity screen = Robolectric.buildActivity(HouseDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        AppTestSupport.waitFor(() -> text(screen, R.id.housede_name).length() > 0);
        return screen;
    }

    @Test
    public void showsHouseAndCollectsItForTheUser() throws Exception {
        // The user is signed in before the screen opens, so collect acts at once instead of
        // leading to login.
        AppTestSupport.signIn("13800000001");
        HouseDetailsActivity screen = open("1");
        assertEquals("阳光花园", text(screen, R.id.housede_name));
        assertEquals("8500元/㎡", text(screen, R.id.housede_money));
        assertEquals("68-80㎡", text(screen, R.id.housede_area));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.housede_hot).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.housede_new).getVisibility());
        // The banner's first child is a ViewPager; house 1 has two banner pictures.
        assertEquals(2, ((ViewPager) ((ViewGroup) screen.findViewById(R.id.house_banner_main_default)).getChildAt(0))
                .getAdapter().getCount());
        RecyclerView details = screen.findViewById(R.id.house_datas_recycler);
        // House 1 has four data rows, and the first row's value is read from its child view.
        assertEquals(4, details.getAdapter().getItemCount());
        assertEquals("阳光置业", ((TextView) details.getChildAt(0).findViewById(R.id.item_house_datas_value)).getText());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.house_other_recycler)).getAdapter().getItemCount());

        click(screen.findViewById(R.id.housede_collection));
        // The label changes only when the answer arrives, so it is polled.
        AppTestSupport.waitFor(() -> text(screen, R.id.housede_collection_text).equals("已收藏"));
        // Asking the collection API confirms the server state, not just the label. The second tap
        // must remove the house there too.
        assertTrue(api("collection/index?id=1&type=0").contains("阳光花园"));
        click(screen.findViewById(R.id.housede_collection));
        AppTestSupport.waitFor(() -> text(screen, R.id.housede_collection_text).equals("收藏"));
        assertFalse(api("collection/index?id=1&type=0").contains("阳光花园"));
    }

    @Test
    public void layoutOpensItsPicturesThatPageAsNOfTotal() throws Exception {
        HouseDetailsActivity screen = open("1");
        RecyclerView layouts = screen.findViewById(R.id.housede_type_recycler);
        assertEquals(2, layouts.getAdapter().getItemCount());
        layouts.getChildAt(0).performClick();
        // Tapping the first layout row starts the picture screen with a picname array of two
        // entries.
        Intent pictures = shadowOf(screen).getNextStartedActivity();
        assertEquals(HouseDetailsImageActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(2, pictures.getStringArrayExtra("picname").length);

        // The picture screen is built from the captured intent, so it runs on exactly the extras
        // the details screen sent.
        HouseDetailsImageActivity images = Robolectric.buildActivity(HouseDetailsImageActivity.class, pictures)
                .setup().get();
        assertEquals("3室2厅1卫  80㎡  8500元/平  朝向：南北", text(images, R.id.detaimage_type));
        // The counter reads position/total starting at 1. A horizontal fling plus one second of
        // looper time must move it to "2/2".
        assertEquals("1/2", text(images, R.id.detaimage_number));
        ((RecyclerView) images.findViewById(R.id.detaimage_recycler)).fling(5000, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("2/2", text(images, R.id.detaimage_number));
    }

    @Test
    public void collectAndReportNeedLogin() throws Exception {
        // No user is signed in here, so collect and report both lead to login until signIn runs.
        HouseDetailsActivity screen = open("2");
        click(screen.findViewById(R.id.housede_collection));
        assertStarted(screen, LoginActivity.class);
        click(screen.findViewById(R.id.housede_report));
        assertStarted(screen, LoginActivity.class);
        AppTestSupport.signIn("13800000001");
        click(screen.findViewById(R.id.housede_report));
        assertStarted(screen, ReportActivity.class);
    }

    /** The building's manager is called; a house with no manager says so instead. */
    @Test
    public void callsTheManagerOnlyWhereThereIsOne() throws Exception {
        // CALL_PHONE is granted up front, so the tap dials directly with no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        HouseDetailsActivity withManager = open("1");
        click(withManager.findViewById(R.id.housede_kefu));
        Intent call = shadowOf(withManager).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // House 1's manager number goes out as a tel: URI on ACTION_CALL.
        assertEquals("tel:13800000002", call.getDataString());

        HouseDetailsActivity without = open("3");
        click(without.findViewById(R.id.housede_kefu));
        // House 3 has no manager: no activity starts and a toast explains instead.
        assertNull(shadowOf(without).getNextStartedActivity());
        assertEquals("该楼盘暂无负责人", ShadowToast.getTextOfLatestToast());
    }

    /** The map opens Baidu Map at the house (lat,lng) when it is installed, else its market page. */
    @Test
    public void mapOpensBaiduMapOrItsMarketPage() throws Exception {
        HouseDetailsActivity screen = open("1");
        click(screen.findViewById(R.id.housede_map));
        // With Baidu Map not installed, the tap opens its market page and shows a toast.
        assertEquals("market://details?id=com.baidu.BaiduMap", shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Installing the package in the shadow package manager makes the app see Baidu Map from
        // now on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        // Before the details arrive there is no place to show yet.
        HouseDetailsActivity early = AppTestSupport.whileAnswersWait(() -> {
            HouseDetailsActivity loading = Robolectric.buildActivity(HouseDetailsActivity.class,
                    new Intent().putExtra("id", "1")).setup().get();
            click(loading.findViewById(R.id.housede_map));
            return loading;
        });
        assertNull(shadowOf(early).getNextStartedActivity());
        click(screen.findViewById(R.id.housede_map));
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        // The screen opened earlier already has its details, so the intent targets the package
        // with a marker URI. The URI carries lat,lng, the house name as title and traffic=on.
        assertEquals("baidumap://map/marker?location=39.928,116.417&title=阳光花园&content=&traffic=on", map.getDataString());
    }
}

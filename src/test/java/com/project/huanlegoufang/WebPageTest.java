/*
 * Builds OtherActivity from an Intent carrying "title" and "url" extras. It checks that the title
 * appears in other_title and that the WebView's last loaded url equals the extra unchanged. The
 * url is ApiUrls.aboutUrl with query parameters appended.
 */
package com.project.huanlegoufang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.project.huanlegoufang.Activity.OtherActivity;
import com.project.huanlegoufang.constants.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web page: the title and the url the caller hands on. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Test
    public void showsTitleAndLoadsTheUrl() throws Exception {
        AppTestSupport.startBackend();
        String url = ApiUrls.aboutUrl + "appkey=k&sign=s";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class)
                .putExtra("title", "关于我们").putExtra("url", url);
        OtherActivity page = Robolectric.buildActivity(OtherActivity.class, intent).setup().get();
        assertEquals("关于我们", ((TextView) page.findViewById(R.id.other_title)).getText().toString());
        // getLastLoadedUrl records the most recent loadUrl call, so the activity must load the
        // extra exactly as given.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.other_web)).getLastLoadedUrl());
    }
}

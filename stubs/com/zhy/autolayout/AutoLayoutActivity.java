// Stand-in for the AutoLayout library (com.zhy.autolayout): the activity the app's screens extend.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}

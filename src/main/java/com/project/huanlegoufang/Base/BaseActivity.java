/*
 * Gives each screen one shared onCreate sequence. The subclass supplies a layout id, and the base
 * inflates it, sets it, binds the annotated views, then calls onViewsBound and initViews in that
 * order, so both hooks can use bound views. Lifecycle callbacks only log under the subclass's
 * simple name. Two openActivity helpers start another screen with or without extras, and the
 * action-bar home item finishes the screen.
 */
package com.project.huanlegoufang.Base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLayoutActivity;

/**
 *  基础Activity：加载布局、绑定ButterKnife、打开其他Activity
 */
public abstract class BaseActivity  extends AutoLayoutActivity {
	private View contentView = null;

	protected Context context = null;

	/**
	 * Evaluated per instance, so each subclass logs under its own class name rather than
	 * BaseActivity.
	 */
	protected final String logTag = getClass().getSimpleName();// log tag

	public abstract int getLayoutId();

	protected void onViewsBound() {
	};

	public abstract void initViews(Context context);


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		// Inflated with a null parent, so the layout root's own layout parameters are not resolved
		// against any parent.
		contentView = LayoutInflater.from(this).inflate(getLayoutId(),null);

		setContentView(contentView);

		// Must follow setContentView so the annotated fields find their views in the inflated
		// layout.
		ButterKnife.bind(this);

		// Optional hook, empty by default, that runs after binding and before initViews.
		onViewsBound();

		initViews(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d(logTag, "----------------onStart()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d(logTag, "----------------onResume()");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d(logTag, "----------------onStop()");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(logTag, "----------------onPause()");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d(logTag, "----------------onRestart()");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(logTag, "----------------onDestroy()");
	}

	public void openActivity(Class<?> pClass) {

		startActivity(new Intent(this, pClass));
	}

	/**
	 * 打开Activity并传递参数
	 * @param cls
	 * @param bundle
	 */
	public void openActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(this,cls);
		// A null bundle starts the screen with no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// After finish() the item still goes to the superclass, and its return value is passed
			// back.
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}

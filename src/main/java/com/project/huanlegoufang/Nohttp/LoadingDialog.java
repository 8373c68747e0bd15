/*
 * Dialog that shows the app's loading layout, centered and with no dimming behind it.
 */
package com.project.huanlegoufang.Nohttp;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.project.huanlegoufang.R;

public class LoadingDialog extends Dialog {
    private LayoutInflater          inflater;
    private TextView                loadingView;
    public  Context                 context;
    private WindowManager.LayoutParams layoutParams;

    public LoadingDialog(Context context) {
        super(context, R.style.MyLoadDialog);

        this.context = context;
        // The layout is inflated without a parent and becomes the whole content of the dialog.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.widget_dialog, null);
        loadingView = view.findViewById(R.id.loading_text);
        setContentView(view);

        layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // A dimAmount of 0 keeps the screen behind the dialog at full brightness.
        layoutParams.dimAmount = 0.0f;
        getWindow().setAttributes(layoutParams);

    }

    public void setMessage(String message) {
        // The text view is made visible only here. If the message is never set, the text view
        // keeps the visibility given in the layout.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setText(message);
    }

    @Override
    public void dismiss() {
        // Any exception from Dialog.dismiss is swallowed, so callers such as the request listeners
        // never receive one.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

}

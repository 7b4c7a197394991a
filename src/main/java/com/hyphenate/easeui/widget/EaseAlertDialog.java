/*
 * The texts, callback, bundle and cancel flag are stored at construction and applied when onCreate
 * inflates the layout. The OK and Cancel buttons route to onOk and onCancel. Each dismisses first
 * and then, if a callback was given, reports true or false with the same bundle.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torsarex.app.imlib.R;

/**
 * A small message dialog: a title (optional), the message, OK and (optionally) Cancel; the
 * user's answer goes to the AlertDialogUser with the bundle given.
 */
public class EaseAlertDialog extends Dialog {

    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final String title;
    private final String msg;
    private final AlertDialogUser user;
    private final Bundle bundle;
    private final boolean showCancel;

    /**
     * Resolves the string resource at construction. Like the plain-text form, it has no title, no
     * Cancel button and no callback, so a tap on OK only closes the dialog.
     */
    public EaseAlertDialog(Context context, int msgId) {
        this(context, null, context.getResources().getString(msgId), null, null, false);
    }

    public EaseAlertDialog(Context context, String msg) {
        this(context, null, msg, null, null, false);
    }

    public EaseAlertDialog(Context context, String title, String msg, Bundle bundle, AlertDialogUser user,
                           boolean showCancel) {
        super(context);
        this.title = title;
        this.msg = msg;
        this.user = user;
        this.bundle = bundle;
        this.showCancel = showCancel;
        // A tap outside closes the dialog through Dialog's own cancel path, which does not reach
        // onCancel, so the callback hears nothing.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_alert_dialog);
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView messageView = (TextView) findViewById(R.id.alert_message);
        Button okButton = (Button) findViewById(R.id.btn_ok);
        Button cancelButton = (Button) findViewById(R.id.btn_cancel);
        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        messageView.setText(msg);
        // The Cancel listener is still attached when the button is hidden; it just cannot be
        // tapped.
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOk();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
    }

    /**
     * Public, so code can also confirm without a tap; the bundle goes back as given, null
     * included.
     */
    public void onOk() {
        dismiss();
        if (user != null) {
            user.onResult(true, bundle);
        }
    }

    public void onCancel() {
        dismiss();
        if (user != null) {
            user.onResult(false, bundle);
        }
    }
}

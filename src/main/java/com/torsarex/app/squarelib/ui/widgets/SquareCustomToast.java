/*
 * A Toast with a custom inflated layout, always centred on screen, whose message text and duration
 * are set on each showMessage call before it is shown.
 */
package com.torsarex.app.squarelib.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torsarex.app.squarelib.R;

    public class SquareCustomToast extends Toast {

        Context mContext;
        private TextView txtSquareMessage;

        boolean screenFront = true;

        public SquareCustomToast(Context context) {
            super(context);
            mContext = context;
            init();
        }

        private void init() {
            //限制只能屏幕显示centerX
            setGravity(Gravity.CENTER, 0, 0);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View v = inflater.inflate(R.layout.square_layout_toast_custom, null);

            txtSquareMessage = (TextView) v.findViewById(R.id.txt_square_message);

            setView(v);
        }

        /**
         * 设置消息正文
         * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
         */
        public void showMessage(String text, int duration) {
            // Showing is skipped entirely while screenFront is false.
            if (!screenFront) return;
            // A null text keeps whatever message was shown before.
            if (text != null)
                txtSquareMessage.setText(text);
            setDuration(duration);
            show();
        }

    }

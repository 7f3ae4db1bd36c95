/*
 * Builds its whole layout in code: a row of six boxes, then four rows of three buttons, each of
 * which sends its position to onKey. onKey keeps the typed digits in password and repaints the
 * boxes from its length after every key. The listener is told when the length reaches six and when
 * cancel is pressed.
 */
package com.gardazo.xpos.securitykeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.a94585.myapplication.R;

/**
 * Pay-password pad: six boxes that show a dot for each digit typed, over a number keypad
 * (1-9, cancel, 0, delete). When the sixth digit is typed the listener gets the password.
 */
public class PayPassView extends LinearLayout {
    private static final int PASSWORD_LENGTH = 6;
    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private OnPayClickListener listener;

    public interface OnPayClickListener {
        void onPassFinish(String password);

        void onPayClose();
    }

    public PayPassView(Context context) {
        this(context, null);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 48dp to pixels for this screen's density, so the boxes have the same physical
        // height on every device.
        int boxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        LinearLayout boxRow = new LinearLayout(context);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setBackgroundResource(R.drawable.paypass_box);
            boxRow.addView(boxes[i], new LayoutParams(0, boxHeight, 1));
        }
        addView(boxRow);
        // A key's position in this array is the index onKey receives: 0 to 8 are the digits 1 to
        // 9, 9 is cancel, 10 is zero and 11 is delete.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9",
                context.getString(R.string.paypass_cancel), "0", context.getString(R.string.paypass_delete)};
        for (int row = 0; row < 4; row++) {
            LinearLayout keyRow = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // A final copy of the position for the click listener. For example, row 3, col 1
                // gives 10, the 0 key.
                final int index = row * 3 + col;
                Button key = new Button(context);
                key.setText(keys[index]);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(index);
                    }
                });
                keyRow.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(keyRow);
        }
    }

    private void onKey(int index) {
        // Cancel leaves the typed digits as they are.
        if (index == 9) {
            if (listener != null) {
                listener.onPayClose();
            }
            return;
        }
        boolean sixthDigit = false;
        if (index == 11) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < PASSWORD_LENGTH) {
            // Index 10 maps to 0 and every other index to index + 1, so index 4 appends 5. A digit
            // typed when all six are filled is dropped.
            password.append(index == 10 ? 0 : index + 1);
            // True only on the key that makes the length six, so the listener fires once. Deleting
            // one digit and typing another fires it again with the new password.
            sixthDigit = password.length() == PASSWORD_LENGTH;
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // The boxes are refilled from the length, so a delete clears the last dot.
            boxes[i].setText(i < password.length() ? "\u25CF" : "");
        }
        if (sixthDigit && listener != null) {
            listener.onPassFinish(password.toString());
        }
    }

    public void setPayClickListener(OnPayClickListener listener) {
        this.listener = listener;
    }
}

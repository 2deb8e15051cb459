package com.selrelio.hlw3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sg.telraFen.R;

/**
 * The user agreement (用户协议) of layout yhxy, checked once the activity has set up
 * (Mainaaaa's handler message 2).
 */
public class AppUtil {

    /** The app's preferences file and the key that remembers the agreement. */
    static final String PREFS = "yhxy";
    static final String AGREED = "agreed";

    /**
     * Unless the player agreed before, shows the agreement over the game: btnTy (agree) remembers
     * the answer and closes it, btnJj (refuse) leaves the game, yhxyTxt opens the full text
     * (xyfl) and btnClose closes it again.
     */
    public static void checkInfo(final Activity activity) {
        final SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (sp.getBoolean(AGREED, false)) {
            return;
        }
        final View view = LayoutInflater.from(activity).inflate(R.layout.yhxy, null);
        final View text = view.findViewById(R.id.xyfl);
        ((TextView) view.findViewById(R.id.xyTxt)).setMovementMethod(new ScrollingMovementMethod());
        view.findViewById(R.id.btnTy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.edit().putBoolean(AGREED, true).commit();
                ((ViewGroup) view.getParent()).removeView(view);
            }
        });
        view.findViewById(R.id.btnJj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        view.findViewById(R.id.yhxyTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text.setVisibility(View.VISIBLE);
            }
        });
        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text.setVisibility(View.GONE);
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}

/*
 * Hosts the libGDX game in an Android activity and ties it to the SGUnity object kept in the
 * static unity field. onCreate creates that object, the game view and a zero-height overlay frame.
 * It then copies the unity switches into GameSpecial and MySwitch and posts message 2 to the
 * static handler. Game code reaches the activity through static members. The handler sends what 0
 * to sdkInterface.sendMessage, what 1 to exitGame and what 2 to AppUtil.checkInfo. Each lifecycle
 * callback is forwarded to unity, and flags set in onStop and onDestroy make the next onCreate
 * finish or exit.
 */
package com.selrelio.hlw3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.assets.GRes;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.message.MySwitch;
import com.selrelio.gdxgame.gameLogic.playScene.SDKInterface;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyZP;
import com.sg.game.pay.UnityExitCallback;
import com.sg.game.pay.UnityInitCallback;
import com.sg.game.unity.SGUnity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

@SuppressLint("NewApi")
public class Mainaaaa extends AndroidApplication {

    /**
     * Set in onCreate and read by the static helpers, the handler and SDKMessage; null until an
     * onCreate gets past both early returns.
     */
    static Mainaaaa me;

    /**
     * Assigned near the end of onCreate, so a what-0 message handled before then finds it null.
     */
    static SDKInterface sdkInterface;

    public static SGUnity unity;

    /**
     * Built when the class is initialized, so it runs on that thread's looper. For what 0, obj
     * must be an Integer, because a null obj fails on unboxing. Other what values are ignored.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    int flag = (Integer)msg.obj;
                    sdkInterface.sendMessage(flag);
                    break;

                case 1:
                    exitGame();
                    break;
                case 2:
                    AppUtil.checkInfo(me);
                    break;
            }
        }
    };
    /**
     * Static, so it outlives the activity instance: onDestroy sets it, and the next onCreate in
     * the same process clears it and calls System.exit(0).
     */
    static boolean finished = false;
    /**
     * Set by onStop; the next onCreate clears it and finishes that activity without building the
     * game view.
     */
    static boolean isReset = false;
    /**
     * Zero-height overlay placed over the game view and exposed through getBlank; its margins
     * leave it across the middle half of the width, 54dp above the bottom edge.
     */
    public FrameLayout blank;
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for 54dp at density 2.75, 148.5
     * + 0.5 gives 149.
     */
    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * Only the exit callback finishes the activity and ends the process; cancel leaves the game
     * running.
     */
    public static void exitGame() {
        Mainaaaa.unity.exitGame(new UnityExitCallback() {
            @Override
            public void exit() {
                Mainaaaa.me.finish();
                System.exit(0);
            }

            @Override
            public void cancel() {
            }
        });
    }
    /**
     * Reads songgeChannel.txt as a properties file and returns null when the key is absent or
     * loading fails, since the exception is only printed.
     */
    public static String getChannel() {
        InputStream is = GRes.openFileHandle("songgeChannel.txt").read();
        Properties props = new Properties();
        try {
            props.load(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props.getProperty("songgeChannel");
    }
    /**
     * True only when an active network exists and reports connected; any exception is swallowed
     * and yields false.
     */
    public static boolean isHaveInternet(Context context) {
        boolean flag = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            flag = info != null ? info.isConnected() : false;
        } catch (Exception e) {
            return flag;
        }
        return flag;
    }
    /**
     * Tests isAvailable instead of isConnected, and lets exceptions propagate; no active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return cm.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }
    //判断网络连接情况
    public static final boolean ping() {
        String result = null;
        Process p = null;
        BufferedReader in = null;
        try {
            String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
            int pingCount = 3;// ping的次数
            int timeOutTime = 100;// ping 的截止时间，单位秒
            // An exit status of 0 from the ping process is the only path to true.
            p = Runtime.getRuntime().exec("ping -c " + pingCount + " -w " + timeOutTime + " " + ip);// ping网址3次
            InputStream input = p.getInputStream();
            in = new BufferedReader(new InputStreamReader(input));
            StringBuffer stringBuffer = new StringBuffer();
            String content = "";
            // Drains all output before waitFor so the child process cannot stall on a full pipe;
            // the text is only logged.
            while ((content = in.readLine()) != null) {
                stringBuffer.append(content);
            }
            Log.d("------ping-----", "result content : " + stringBuffer.toString());
            // ping的状态
            int status = p.waitFor();
            if (status == 0) {
                result = "success";
                // Returning here still runs finally, which closes the reader, destroys the process
                // and logs result.
                return true;
            } else {
                result = "failed";
            }
        } catch (IOException e) {
            result = "IOException";
        } catch (InterruptedException e) {
            result = "InterruptedException";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                p.destroy();
            }
            Log.d("----result---", "result = " + result);
        }
        return false;
    }
    /**
     * Asks the media scanner to index the file at path s so the gallery lists it, then toasts that
     * the screenshot was saved; needs me from onCreate.
     */
    public static void refreshPNG(String s) {
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File localFile = new File(s);
        Uri localUri = Uri.fromFile(localFile);
        localIntent.setData(localUri);
        me.sendBroadcast(localIntent);
        Toast.makeText(me, "截图成功，已保存在手机相册中。", Toast.LENGTH_SHORT).show();
    }

    /**
     * Bound to the thread that constructs the activity, so call can be used from any thread.
     */
    Handler phoneHandler = new Handler();
    /**
     * ACTION_DIAL only opens the dialer with tel:phoneno filled in and places no call.
     */
    public void call(final String phoneno){
        phoneHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent =new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneno));
                startActivity(intent);
            }
        });
    }

    public FrameLayout getBlank() {
        return blank;
    }
    /**
     * API 12 to 18 hide only the navigation bar. API 19 and later also add fullscreen and the
     * 0x00001000 flag. API 11 and below change nothing.
     */
    protected void hideBottomUIMenu() {

        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {

            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | 0x00001000;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        unity.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Checked before super.onCreate, so after any onStop the next instance finishes itself at
        // once.
        if (isReset) {
            isReset = false;
            this.finish();
            this.onRestart();
            return;
        }

        MyZP.tempTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
                // System.exit ends the process here, before me or unity is assigned.
                if (finished == true) {
                    finished = false;
                    System.exit(0);
                    this.startActivity(getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName()));
                    return;
                }
        // Must come before AndroidPay and SDKMessage receive it.
        me = this;

        GMain.payInter = new AndroidPay(me);
        unity = new SGUnity(this, new UnityInitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(String arg0) {
            }
        });
        unity.onCreate();
        unity.init();

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.useWakelock = true;
        //获取版本号
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Fallback value later stored into GMain.version.
            versionName = "1.0.0";
        }
        View gameView = initializeForView(new GMain(), cfg);		//游戏加载

        FrameLayout layout = new FrameLayout(this);
        layout.addView(gameView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        blank = new FrameLayout(this);
        // Width fills the parent; margins are width/4 on each side, height minus 54dp on top and
        // 54dp below. At 1080x1920 and density 3 that gives 270, 1758, 270 and 162 pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, 0);
        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        params.setMargins(width/4, height - dp2px(this, 54), width/4, dp2px(this, 54));
        blank.setLayoutParams(params);
        layout.addView(blank);
        setContentView(layout);

        //全屏显示
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        // From API 28 the window may extend into short-edge display cutouts.
        if(Build.VERSION.SDK_INT >= 28){
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            getWindow().setAttributes(lp);
        }
        GMain.version = versionName;
        sdkInterface = new SDKMessage(me);

        GameSpecial.isSimId = unity.getSimID();
        MySwitch.isYiFen = unity.getSmall();
        GameSpecial.isMoreGame = unity.moreGameShow();
        // Inverted: isExit is true when exitGameShow returns false.
        GameSpecial.isExit = !unity.exitGameShow();
        // Any of these four names sets isParent. Only cucc and ctcc also set isLTParent or
        // isDXParent, so cmcc and mm set isParent alone.
        if (unity.getName().equals("cucc") || unity.getName().equals("ctcc")
                || unity.getName().equals("cmcc") || unity.getName().equals("mm")) {
            GameSpecial.isParent = true;
            if(unity.getName().equals("cucc")) {
                GameSpecial.isLTParent = true;
            }else if(unity .getName().equals("ctcc")){
                GameSpecial.isDXParent = true;
            }

        }
        if ("huawei".equals(unity.getName())) {
            GameSpecial.isHuaWei = true;
        }
        if ("oppo".equals(unity.getName())) {
            GameSpecial.isOppo = true;
        }
        if ("vivo".equals(unity.getName())) {
            GameSpecial.isVIVO = true;
        }
        if ("tencent".equals( unity.getName())) {
            GameSpecial.isTencent = true;
        }
        boolean isSpecialChannel = GameSpecial.isVIVO | GameSpecial.isOppo;
        // Queued instead of called, so AppUtil.checkInfo runs when the handler's looper reaches
        // it.
        handler.sendEmptyMessage(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finished = true;
        unity.onDestroy();
    }

    /**
     * This callback and the ones after it call super first, then the matching unity method.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        unity.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unity.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        unity.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        unity.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        unity.onStart();
    }

    @Override
    protected void onStop() {
        // Set before super.onStop, so any onCreate that follows this stop finishes without
        // starting the game.
        isReset = true;
        super.onStop();
        unity.onStop();
    }


}

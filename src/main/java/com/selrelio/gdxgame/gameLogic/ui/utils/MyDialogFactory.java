/*
 * Maps an integer dialog id to a freshly constructed dialog group through one shared factory
 * instance. Callers obtain the factory with getInstance and pass an id to getDialog. Each call
 * builds a new dialog object, so nothing is cached or reused between calls. Ids without a case
 * yield null, which callers must handle.
 */
package com.selrelio.gdxgame.gameLogic.ui.utils;

import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyAdvanceDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyCustomerDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyGamePrepareDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyHeadChoiceDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyHelpAndAboutDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyLuckyDrawDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyMountDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyMountUpgradeDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyNoticeDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPauseDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPetDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPromptDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPropDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyRoleDiaog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyRoleUpgradeDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySettingDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyShopDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySignInDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MySkillInfoDialog;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyTaskDialog;

public class MyDialogFactory {
    /**
     * Private so that the holder's instance is the only one.
     */
    private MyDialogFactory() {
    }

    /**
     * The holder class is initialised only on the first call, so the instance is created lazily.
     * The JVM's class-initialisation guarantees make it a single object across threads.
     */
    public static final MyDialogFactory getInstance() {
        return MyDialogFactoryHolder.INSTANCE;
    }

    /**
     * Case order does not matter, because the switch jumps straight to the matching id. For
     * example, 14 returns a new MyGamePrepareDialog and 22 returns a new MySkillInfoDialog. The
     * covered ids are 0 to 23, except 7, 13, 17 and 18.
     */
    public MyGroup getDialog(int rootId) {
        MyGroup group = null;
        switch (rootId) {
            case 6:
                group = new MySettingDialog();
                break;
            case 8:
                group = new MyShopDialog();
                break;
            case 10:
                group = new MySignInDialog();
                break;
            case 3:
                group = new MyLuckyDrawDialog();
                break;
            case 12:
                group = new MyPetDialog();
                break;
            case 11:
                group = new MyTaskDialog();
                break;
            case 5:
                group = new MyNoticeDialog();
                break;
            case 1:
                group = new MyPauseDialog();
                break;
            case 0:
                group = new MyHelpAndAboutDialog();
                break;
            case 4:
                group = new MyHeadChoiceDialog();
                break;
            case 9:
                group = new MyRoleUpgradeDialog();
                break;
            case 2:
                group = new MyPromptDialog();
                break;
            case 14://准备界面
                group = new MyGamePrepareDialog();
                break;
            case 15://背包
                group = new MyPropDialog();
                break;
            case 19://进阶界面
                group = new MyAdvanceDialog();
                break;
            case 16://角色属性界面
                group = new MyRoleDiaog();
                break;
            case 20://角色坐骑
                group = new MyMountDialog();
                break;
            case 21:
                group = new MyMountUpgradeDialog();
                break;
            case 22://点击主技能查看详细信息
                group = new MySkillInfoDialog();
                break;
            case 23:
                group = new MyCustomerDialog();
                break;
            // Any other id, such as 7, 13, 17, 18, a negative number or anything above 23, leaves
            // group null, and the method returns null.
            default:
                break;
        }
        return group;
    }

    /**
     * Holds the single instance; the JVM loads it only when getInstance first reads INSTANCE.
     */
    private static class MyDialogFactoryHolder {
        private final static MyDialogFactory INSTANCE = new MyDialogFactory();
    }
}

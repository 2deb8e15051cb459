/*
 * Loads and registers the game's particle effects from two hard-coded tables: one for in-game
 * effects and one for UI effects. Each table row gives a file name, a particle count and a
 * "yes"/"no" additive flag. The load methods pass every file name to the asset manager under a
 * group string. The init methods parse each row, build a GParticleSystem for it and record the
 * name in a shared static map. Lookups through getParticleSystem only find names an init call has
 * already registered; any other name gives null.
 */
package com.selrelio.gdxgame.core.assets;

import com.selrelio.gdxgame.core.exSprite.particle.GParticleSystem;

import java.util.HashMap;

/**
 * All members are static, so every caller shares one registry map and the same two tables.
 */
public class MyParticleTools {

	/** 粒子文件名字与粒子的对应哈希表 **/
	private static HashMap<String, String> particleMap = new HashMap<String, String>();

	// ////////////////////////////////////////////////////////////////////U
	// I////////////////////////////////////////////////////////////////////
	/**
	 * {@name,mount,isaddtive}
	 */
	private static String[][] UIPARTICLE = {
			{ "UI_map_effect.px", "1", "yes" }, { "ui_teach_finger.px", "1", "no" },
			{ "UI_button_kefu.px", "1", "yes" }, { "bombstar.px", "20", "yes" }, { "PK_FaGuang.px", "1", "yes" },
			{ "Orangepointappear.px", "1", "no" }, { "mapsuo1.px", "1", "no" }, { "mapsuo2.px", "1", "yes" },
			{ "ui_daditu_effect005.px", "1", "yes" }, { "ChengJiu_JieSsuo.px", "1", "yes" },
			{ "UI_jinbiORzuanshi.px", "1", "yes" }, { "UI_jiahao.px", "3", "no" },
			{ "UI_button_renwu.px", "1", "yes" }, { "UI_button_xunbao.px", "1", "no" },
			{ "UI_button_shangdian.px", "1", "no" }, { "UI_button_jubaopen.px", "1", "yes" },
			{ "UI_button_mibao.px", "1", "yes" }, { "UI_libao_haohualibao.px", "1", "no" },
			{ "UI_libao_chaozhilibao.px", "1", "no" }, { "UI_libao_xiangyaolibao.px", "1", "no" },
			{ "UI_buyprop_haohualibao.px", "1", "yes" }, { "UI_buyprop_chaozhilibao.px", "1", "yes" },
			{ "UI_buyprop_goumai.px", "1", "yes" }, { "UI_buyprop.px", "1", "yes" },
			{ "UI_button_begin.px", "1", "yes" }, { "ui_main_juqing.px", "1", "yes" },
			{ "ui_main_tiaozhan.px", "1", "yes" }, { "ui_main_wuxian.px", "1", "yes" },
			{ "UI_juese_jiesuo.px", "1", "yes" }, { "UI_JinJie_JiNeng.px", "1", "yes" },
			{ "UI_lVUP_button01.px", "1", "no" }, { "UI_jinjie_light01.px", "1", "no" },
			{ "UI_LVUP_jindutiao.px", "1", "yes" }, { "UI_lVUP_button02.px", "1", "no" },
			{ "UI_LVUP_light01.px", "1", "yes" }, { "UI_lVUP_SJL.px", "1", "no" },
			{ "UI_shangcheng_button01.px", "1", "no" }, { "UI_teach_jiesuan.px", "1", "yes" },
			{ "UI_jubaopen_zhouka.px", "1", "yes" }, { "UI_jubaopen_yueka.px", "1", "yes" },
			{ "UI_fabao_bglight.px", "1", "yes" }, { "UI_xunbao1.px", "1", "yes" },
			{ "UI_xunbao2.px", "1", "yes" }, { "UI_xunbao_button10.px", "1", "no" },
			{ "UI_xunbao_frame.px", "1", "yes" }, { "UI_xunbao10.px", "1", "yes" },
			{ "UI_box_open1.px", "1", "yes" }, { "UI_rankup_flash.px", "1", "yes" },
			{ "UI_qiandao_duihuakuang.px", "1", "yes" }, { "UI_map_pao.px", "1", "no" },
			{ "UI_map_pao1.px", "1", "yes" }, { "UI_chongwudan01.px", "1", "yes" },
			{ "UI_chongwudan02.px", "1", "yes" }, { "UI_chongwu_bg.px", "1", "no" }, { "UI_dexing.px", "1", "yes" },
			{ "UI_shengli_button01.px", "1", "no" }, { "UI_shengli_point01.px", "1", "yes" },
			{ "UI_box_open.px", "1", "yes" }, { "UI_tongguanJL_boom.px", "1", "yes" },
			{ "UI_FuHuoAnNiu.px", "1", "yes" }, { "UI_zanting_chaozhilibao.px", "1", "no" },
			{ "UI_jifeidian_flash.px", "1", "yes" }, { "UI_button_libao.px", "1", "yes" } };

	// ////////////////////////////////////////////////////////////////////GAME
	// PARTICLE////////////////////////////////////////////////////////////////////
	/**
	 * 游戏内粒子特效 {名字, 数量, 是否叠加}
	 * 
	 **/
	private static final String[][] GAMEPARTICLE_NAME = { { "anniu_baodai.px", "1", "no" },
			{ "anniu_dunpai.px", "1", "no" }, { "anniu_ruyi.px", "1", "no" }, { "anniu_chaojijuren.px", "1", "no" },
			{ "anniu_molichongci.px", "1", "no" }, { "beidongjineng.px", "2", "yes" }, { "bgpoint.px", "1", "yes" },
			{ "big2S.px", "1", "yes" }, { "big2S_Red.px", "1", "yes" }, { "big2x15.px", "1", "yes" },
			{ "big2x15_RED.px", "1", "yes" }, { "big2x2.px", "1", "yes" }, { "big2x2_RED.px", "1", "yes" },
			{ "bossbeijizhong.px", "1", "yes" }, { "bossdeath.px", "1", "yes" }, { "bossfangjineng.px", "1", "yes" },
			{ "Bossguanka_Chidaoju_dawa.px", "3", "no" }, { "Bossguanka_Chidaoju_shejing.px", "3", "no" },
			{ "Bossguanka_Chidaoju_xiaohudie.px", "3", "no" }, { "Bossguanka_Chidaoju_xiaojingang.px", "3", "no" },
			{ "Bossguanka_Chidaoju_xiezi.px", "3", "no" }, { "bossjisha2.px", "1", "no" },
			{ "bossskill033.px", "1", "yes" }, { "coinDisappear.px", "60", "yes" }, { "countdown.px", "1", "no" },
			{ "dandelion.px", "1", "yes" }, { "daoju1.px", "10", "yes" }, { "dianshiCJ.px", "1", "yes" },
			{ "fly.px", "1", "yes" }, { "flyS.px", "1", "yes" }, { "flyx15.px", "1", "yes" },
			{ "flyx2.px", "1", "yes" }, { "get1k.px", "5", "no" }, { "guankashengli1.px", "1", "yes" },
			{ "guankashengli2.px", "1", "no" }, { "jingji_beiji.px", "1", "yes" }, { "jingji_gongji.px", "1", "yes" },
			{ "jump2.px", "2", "yes" }, { "Luzhang_huoquan.px", "1", "yes" }, { "magnet.px", "1", "yes" },
			{ "magnetS.px", "1", "yes" }, { "missileFire.px", "10", "yes" }, { "misslieLine.px", "10", "yes" },
			{ "moveFog.px", "2", "yes" }, { "neon.px", "1", "yes" }, { "paopao.px", "10", "yes" },
			{ "sakura.px", "1", "yes" }, { "shield.px", "1", "yes" }, { "shieldClear.px", "1", "yes" },
			{ "shieldS.px", "1", "yes" }, { "shieldx15.px", "1", "yes" }, { "shieldx2.px", "1", "yes" },
			{ "space.px", "1", "yes" }, { "space1.px", "1", "no" }, { "space_BLUE.px", "1", "yes" },
			{ "speed.px", "1", "no" }, { "speedLine.px", "1", "yes" }, { "tread.px", "20", "yes" },
			{ "treadBig.px", "10", "yes" }, { "UI_JieMianXiuGai_BaoXiang.px", "1", "yes" },
			{ "UI_JieMianXiuGai_JianTou.px", "3", "yes" }, { "ui_missiontext.px", "3", "yes" },
			{ "UI_mubiaofenshu.px", "1", "yes" }, { "UI_zhuahuobaoxiang.px", "1", "yes" },
			{ "Ultramanchidaojv.px", "10", "yes" }, { "vehicle2air.px", "1", "yes" }, { "vehicleair1.px", "1", "yes" },
			{ "vehicleair3.px", "1", "yes" }, { "yancong_smoke.px", "1", "no" }, { "yancong_smoke2.px", "20", "no" },
			{ "yxz_3xing.px", "1", "no" } };

	/**
	 * 获取要显示的GAME粒子特效
	 * 
	 * @param type_choose
	 *            要显示的粒子特效编号
	 * @return GParticleSystem粒子特效系统对象
	 */
	public static GParticleSystem getGAp(int type_choose) {
		// The index picks a name from PAK_ASSETS.GAMEPARTICLE_NAME, not from this class's table of
		// the same name. An index outside that array throws ArrayIndexOutOfBoundsException, and a
		// name never registered gives null.
		return getParticleSystem(PAK_ASSETS.GAMEPARTICLE_NAME[type_choose]);
	}

	/**
	 * 返回名字所对应的粒子系统,挂载于哈希表
	 * 
	 * @param name
	 *            粒子特效文件名
	 * @return GParticleSystem粒子系统对象
	 */
	public static GParticleSystem getParticleSystem(String name) {
		// The map stores each file name as both key and value, so a hit returns the same name; a
		// miss means no init call has registered it.
		String pName = particleMap.get(name);
		if (pName != null) {
			// The registered name is passed to GParticleSystem's static lookup, since this class
			// keeps no reference to the systems it creates.
			return GParticleSystem.getGParticleSystem(pName);
		} else
			return null;
	}

	/**
	 * 获取要显示的UI粒子特效
	 * 
	 * @param type_choose
	 *            要显示的UI粒子特效序号
	 * @return GParticleSystem粒子特效系统对象
	 */
	public static GParticleSystem getUIp(int type_choose) {
		// Same as getGAp but indexes PAK_ASSETS.UIPARTICLE_NAME. The name resolves only after
		// initUIparticle or initParticles has registered it.
		return getParticleSystem(PAK_ASSETS.UIPARTICLE_NAME[type_choose]);
	}

	/**
	 * 将所有 以类常量 录入 的GAME游戏内粒子特效文件挂载
	 */
	public static void initGAMEparticle() {
		for (int i = 0; i < GAMEPARTICLE_NAME.length; i++) {
			// The second column becomes the count passed to the constructor; for
			// {"coinDisappear.px","60","yes"} it is 60. A non-numeric entry throws
			// NumberFormatException and stops the loop, so later rows stay unregistered.
			int netID = Integer.parseInt(GAMEPARTICLE_NAME[i][1]);
			// Only the exact lowercase "yes" turns on the additive group; "no" or any other text,
			// such as "Yes", gives false.
			boolean isAddtive = GAMEPARTICLE_NAME[i][2].equals("yes");
			// The final false marks game rather than UI particles. For coinDisappear.px this
			// becomes initParticles("coinDisappear.px", 60, true, false).
			initParticles(GAMEPARTICLE_NAME[i][0], netID, isAddtive, false);
		}
	}

	/**
	 * 粒子特效文件初始化方法(组装)
	 * 
	 * @param fileName
	 *            粒子特效文件名
	 * @param netId
	 *            粒子数量
	 * @param isAdd
	 *            是否加入叠加组
	 * @param isUIP
	 *            是否为UI粒子
	 */
	public static void initParticles(String fileName, int netId, boolean isAdd, boolean isUIP) {
		// The name enters the map before the system is built, so it stays registered even if the
		// constructor throws. Registering the same file again rewrites an identical entry but
		// still builds another system.
		particleMap.put(fileName, fileName);
		// The new system is not stored here; only its additive-group setting is applied right
		// after construction.
		new GParticleSystem(fileName, netId, isUIP).setToAdditiveGroup(isAdd);
	}

	/**
	 * 将所有 以类常量 录入 的UI粒子特效文件挂载
	 */
	public static void initUIparticle() {
		for (int i = 0; i < UIPARTICLE.length; i++) {
			int netID = Integer.parseInt(UIPARTICLE[i][1]);
			boolean isAddtive = UIPARTICLE[i][2].equals("yes");
			// The final true marks UI particles. For example, {"bombstar.px","20","yes"} becomes
			// initParticles("bombstar.px", 20, true, true).
			initParticles(UIPARTICLE[i][0], netID, isAddtive, true);
		}
	}

	/**
	 * 欲通过 以类常量 的方式载入GAME界面内的粒子特效
	 */
	public static void loadGAParticle() {
		for (int i = 0; i < GAMEPARTICLE_NAME.length; i++) {
			// Only the file-name column is used here; the count and additive flag matter only to
			// initGAMEparticle. Every game effect is queued under the group string "gameParticle".
			GAssetsManager.loadParticleEffectAsTextureAtlas(GAMEPARTICLE_NAME[i][0], "gameParticle");
		}
	}

	/**
	 * 欲通过 以类常量 的方式载入UI界面内的粒子特效
	 */
	public static void loadUIParticle() {
		for (int i = 0; i < UIPARTICLE.length; i++) {
			// UI effects are queued under "uiParticle". Loading and init are separate methods, so
			// each table needs both its load call and its init call.
			GAssetsManager.loadParticleEffectAsTextureAtlas(UIPARTICLE[i][0], "uiParticle");
		}
	}
}

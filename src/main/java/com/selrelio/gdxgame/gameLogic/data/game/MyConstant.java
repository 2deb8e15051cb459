package com.selrelio.gdxgame.gameLogic.data.game;

/**
 * 
 * @说明 这里放一些 枚举 的参数
 */
public class MyConstant {
	
	/** 游戏进程 状态机 **/
	public enum GamePlayStatus {
		/**
		 * Constants are declared in enum order, so ordinal() and values() follow this listing; any
		 * stored ordinal shifts if a constant is inserted above it.
		 */
		ST_CG,
		ST_RUN,/* 正常运行状态 */
		ST_OVER,//任务失败
		ST_PAUSE,
		ST_WAIT,
		ST_USEITEM
	}
	
	/** 背景地图 **/
	public enum MapType {
		sky, ground
	}
	
	/** 游戏模式 **/
	public enum ModeType {
		/**
		 * The trailing numbers equal each constant's ordinal(); moving a constant makes them
		 * wrong.
		 */
		GourdLegend,// 0 - 红葫芦
		 endLess,// 1 - 无尽模式
		 inferno// 2 - 活动
	}
	
	/** 界面状态 **/
	public static enum MyInterface {
		/**
		 * Screen identifiers. values() returns them in this order, so inserting one in the middle
		 * renumbers every later ordinal.
		 */
		Cg,				// CG
		Logo,				// Logo层	: 工作室标志
		MainInterface,	// 主界面
		Gift,			// 礼包
		roleSelection,	// 选人
		MountSelection,	// 选坐骑 无此功能切结千万不要写
		PetSelection,	// 选宠物
		GameCG,			// 故事CG
		Notice,			// 通知
		FirstLoad,		// 新手引导
		LoadResource,		// 过场资源准备	： 前期资源加载
		Help,			// 帮助
		SetUp,			// 设置
		Active,			// 活动
		Achievement,		// 成就
		RankingList,		// 排行榜
		CustomerService,	// (游戏外)客服
		Treasure,			// (游戏外) 宝箱
		Shop,				// (游戏外) 商店
		GeneralModeMap,	// 史莱姆 地图
		GeneralModeTarget,	// 史莱姆 目标
		GeneralModeReady,	// 史莱姆 地图
		EndLessBillReady,	// 普通无尽 排行榜
		EndLessFontReady,	// 无尽 交换挑战位置	: 游戏前
		EndLessSettlement,// 无尽模式 结算
		InfernoMap,		// 地狱
		InfernoModeReady, // 地狱 等待准备
		InfernoSucess,	// 地狱 胜利
		InfernoFail,		// 地狱 失败
		InfernoPassCost,	// 地狱 通关花费
		InfernoTask,		// 地狱 关卡任务
		activityCenter,	// 活动中心
		Spinwin,			// 转盘
		GameRunning,		// 游戏 运行中 
		GamePause,		// 游戏 暂停
		GameExit,			// 游戏 中途退出
		GameSucess,		// 游戏 通关
		GameFail,			// 游戏 挂关
		LuckyDraw,		// 抽卡
		MainQuest,		// 主线任务
		HeadChoice,		// 头像
		RoleInfo,			// 角色信息
		DailyLogin,		// 每日登录
		ChildList,		// 队列
		TeachPass,		// 教学 通关页面
		Teach,			// 教学 页面
		GameRelive,		// 复活
		OtherPay,			// 其他 付费界面
		SurePay,			// 其他 付费界面
		RenturnMainmenu,	// 菜单 退回主界面
		PetSelect,			// 宠物 选择
		TreasureSelect,	// 宝物
		SkillDescrible,	// 技能描述
		InfernoOpenBox,	// 地狱开箱子
		OpenLock,		// 开锁界面
		PayDialog					// 充值对话框
	}
	
	/**
	 * @说明. 无尽模式下面的 模式类型 通能 普通模式， BOSS模式 对战模式
	 */
	public enum PlayMode{
		/**
		 * Sub-modes of endless mode.
		 */
		GeneralMode,
		bossMode,
		AttackMode
	}
}

/*
 * Tracks progress counters for level tasks. Each TaskType maps through exchange to a fixed byte
 * slot in taskNum; setNum writes or adds into that slot, and getNum and isFinished read it back.
 * The two exchange overloads must stay mirror images, because a type's slot is what
 * exchange(TaskType) returns, not its ordinal. For example, jinbi is declared third but lives in
 * slot 10. Counters start at zero for each new instance.
 */
package com.selrelio.gdxgame.gameLogic.data.game;

/**
 * 
 * @说明 关卡任务 判题类
 */
public class MyJudgeTask {
	
	/** 关卡任务 标识 **/
	public enum TaskType {		
		/**
		 * info holds the task text and company the unit label shown with the target; boss has an
		 * empty unit.
		 */
		hulu("收集葫芦", "个"), 
		superhulu("收集超级葫芦","个"),
		jinbi("收集金币", "个"),
		yinbi("收集银币", "个"), 
		tongbi("收集铜币", "个"), 
		shaguai("踩怪", "个"),							// 杀怪
		boss("击败首领", ""),
		biaoxianfen("分数到达", "分"),
		juli("跑过", "米"),
		great("打出", "个真棒"),
		duodaodan("躲避飞剑", "个"),
		chuanhuoquan("穿越火圈", "个"),
		perfect("打出", "个完美"),
		bonus("获得连击", "次"),
		block("摧毁黄色方块", "个"),
		flyCoin("收集飞币", "个");
		
		
		public String info;
		public String company;
		
		TaskType(String info, String company) {
			this.info = info;
			this.company = company;
		}
		
		public String getCompany() {
			return this.company;
		}
		
		public String getInfo(){
			return this.info;
		}
	}
	
	/**
	 * 标识 转换
	 */
	public static byte exchange(TaskType type) {
		// Slots run 0 to 15 with no gaps, one for each of the 16 constants, matching the taskNum
		// length. A TaskType without a case here gets slot 0 and shares hulu's counter.
		switch (type) {
		case hulu:
			return 0;
		case tongbi:
			return 1;
		case shaguai:
			return 2;
		case boss:
			return 3;
		case biaoxianfen:
			return 4;
		case juli:
			return 5;
		case great:
			return 6;
		case duodaodan:
			return 7;
		case chuanhuoquan:
			return 8;
		case yinbi:
			return 9;
		case jinbi:
			return 10;
		case perfect:
			return 11;
		case bonus:
			return 12;
		case block:
			return 13;
		case flyCoin:
			return 14;
		case superhulu:
			return 15;
		}
		return 0;
	}
	/**
	 * 标识 转换
	 */
	public static TaskType exchange(byte tag){
		// This is the inverse of exchange(TaskType). Any tag outside 0..15 yields null, so callers
		// must check the result.
		switch (tag) {
		case 0:
			return TaskType.hulu;
		case 1:
			return TaskType.tongbi;
		case 2:
			return TaskType.shaguai;
		case 3:
			return TaskType.boss;
		case 4:
			return TaskType.biaoxianfen;
		case 5:
			return TaskType.juli;
		case 6:
			return TaskType.great;
		case 7:
			return TaskType.duodaodan;
		case 8:
			return TaskType.chuanhuoquan;
		case 9:
			return TaskType.yinbi;
		case 10:
			return TaskType.jinbi;
		case 11:
			return TaskType.perfect;
		case 12:
			return TaskType.bonus;
		case 13:
			return TaskType.block;
		case 14:
			return TaskType.flyCoin;
		case 15:
			return TaskType.superhulu;
		}
		return null;
	}
		
	/**
	 * The array is sized by the constant count, so it has exactly the slots 0..15 that exchange
	 * produces.
	 */
	private int[] taskNum = new int[TaskType.values().length];
	
	public static void main(String[] args) {
		MyJudgeTask t = new MyJudgeTask();
		System.out.println(t.getNum(TaskType.hulu));
	}
	
	public int getNum(TaskType taskType){
		return taskNum[exchange(taskType)];
	}
	
	/**
	 * 判断任务是否 已完成
	 * @param num 有效数字
	 * @return true =完成   false =未完成
	 */
	public boolean isFinished(TaskType taskType, int num) {
		// A task is done once its counter reaches the target. For example, a juli reading of 1200
		// against num 1000 returns true.
		return taskNum[exchange(taskType)] >= num;
	}
	
	public void setNum(TaskType taskType, int addnum) {
		// Score and distance are absolute readings, so the latest value replaces the slot. Every
		// other task counts events, so addnum is added: two hulu calls with 3 and 2 leave 5.
		switch (taskType) {
		case biaoxianfen:	// 标志数值					
		case juli:			// 奔跑距离	
			taskNum[exchange(taskType)] = addnum;
			break;
				
		case boss:			// 击败首领
		case chuanhuoquan:	// 穿越火圈
		case duodaodan:		// 躲避飞剑
		case great:			// 打出‘真棒’
		case hulu:			// 收集 葫芦
		case jinbi:			// 收集 金币
		case perfect:		// 打出 ‘完美’
		case shaguai:		// 踩怪
		case tongbi:		// 收集 铜币
		case yinbi:			// 收集 银币
		case bonus:			// 连击
		case block:			// 摧毁黄色方块
		case flyCoin:		// 飞币
		case superhulu:		// 超级葫芦
			taskNum[exchange(taskType)] += addnum;
			break;
		}
	}

}

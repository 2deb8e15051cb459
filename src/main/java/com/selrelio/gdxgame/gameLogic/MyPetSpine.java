/*
 * Drives a Spine-animated pet or boss that follows the scrolling map, picks up coins and power-up
 * items, and, as a boss, keeps spawning attack objects. Each frame act() refreshes the hit
 * rectangle from the skeleton's bounding boxes and then runs the actor's actions; the repeating
 * check action from addCheck() uses that rectangle to collect items, run the land or fly AI and
 * pull the actor toward its focus X. The land AI switches between move, jump-up and jump-down
 * through queued actions, and getName() returns the current animation name, which the AI reads as
 * its state. setHp() turns the actor into a boss by setting its HP, moving its focus point and
 * starting an endless attack loop.
 */
package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.action.exAction.MyDelayAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.tools.GShapeTools;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankMap;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonBounds;

public class MyPetSpine extends SpineActor {
	public static final String ST_MOVE="move";
	public static final String ST_JUMP_UP="jump_up";
	public static final String ST_JUMP_DOWN="jump_down";
	static final float JUMPUP_TIME=0.5f;
	static final float JUMPDOWN_TIME=0.54f;
	/**
	 * Jumping moves Y by -180 and falling by +480, so in this code a larger Y is lower, and a fall
	 * ends once Y passes the land's Y.
	 */
	static final int JUMPUP_HEIGHT=-180;
	static final int JUMPDOWN_HEIGHT=480;
	/**
	 * Written by the boss skill step in bossAttack() on every cycle; it is static, so it is shared
	 * by all instances.
	 */
	public static float lenghtMoveY;
	/**
	 * Horizontal resting X: checkScreen() walks the actor right until it reaches this value and
	 * clamps it there; bosses use BOSSFOUCE_X instead.
	 */
	public static final float PETFOUCE_X = 535;
	public static final float BOSSFOUCE_X = 670;
	
	private Action jumpAction;
	private Action downAction;
	private Action moveToFocusAction;
	public MyImage shadow;
    private String actionName;
    private boolean pause;
    private boolean animationComplete;
    /**
     * Hit rectangle as {x offset, y offset, width, height} relative to the actor position; it
     * stays null until the first act() or setArea().
     */
    private float[] area;
    private SkeletonBounds bounds;
    private int aiType;						// ai类型
    private static final int AI_LAND=0;		// 地面的
    private static final int AI_FLY=1;		// 飞的
    private GParticleSprite bossFangJiNeng;
    private GParticleSprite bossKill;
    
	/**
	 * Keeps animationComplete in step with track events, so it is false while an animation plays
	 * and true after it completes or is interrupted.
	 */
	AnimationState.AnimationStateAdapter el = new AnimationState.AnimationStateAdapter() {
		// 动画被完成
		@Override
		public void complete(AnimationState.TrackEntry entry) {
			setAnimationComplete(true);
		}

		// 动画结束
		@Override
		public void interrupt(AnimationState.TrackEntry entry) {
			setAnimationComplete(true);
		}

		// 动画开始
		@Override
		public void start(AnimationState.TrackEntry entry) {
			setAnimationComplete(false);
		}
	};
    /**
     * initShadow() runs here, while aiType still holds its default AI_LAND, so the shadow is
     * created even for actors that are later set to fly.
     */
    public MyPetSpine(String skinName) {
    	super(skinName);
    	bounds=new SkeletonBounds();
    	setPause(false);
    	initShadow();
    	changeAnimation(ST_MOVE, true);
    }
	/**
	 * Current focus X used by checkScreen(); setBossFouce() moves it from 535 to 670.
	 */
	float fouce = PETFOUCE_X;
	/**
	 * Set on the first fly AI call and never cleared here, so the fly path is scheduled only once.
	 */
	boolean isFly = false;
    /**
     * Glides in one second to a fixed spot, (485, 217) for a pet or (620, 367) for a boss, then
     * bobs forever.
     */
    private void runAI_fly(boolean isboss) {
    	if(isFly){
    		return;
    	}
    	isFly = true;
    	MoveToAction to_Pet = Actions.moveTo(485f, 217f,1);
    	MoveToAction to_Boss = Actions.moveTo(620f, 367f,1);
    	MoveByAction moveUp_sin = Actions.moveBy(0, 50, 0.5f,Interpolation.sineOut);
		MoveByAction moveDown_sin =Actions.moveBy(0, -50, 0.5f,Interpolation.sineIn);
		MoveByAction moveDown_sout =Actions.moveBy(0, -50, 0.5f,Interpolation.sineOut);
		MoveByAction moveUp =Actions.moveBy(0, 50, 0.5f,Interpolation.sineIn);
		// One cycle moves +50, -50, -50, +50 over 2 s, a net change of zero, so the bob never
		// drifts; rep2 plays the same steps starting downward.
		RepeatAction rep1 = Actions.repeat(-1,  Actions.sequence(moveUp_sin,moveDown_sin, moveDown_sout,moveUp));
		RepeatAction rep2 = Actions.repeat(-1,  Actions.sequence(moveDown_sout,moveUp, moveUp_sin,moveDown_sin));		
		if(!isboss) {
			addAction( Actions.sequence(to_Pet,rep1));	
		} else {
			addAction( Actions.sequence(to_Boss,rep2));
		}
	}
	/**
	 * Checks ground tiles (flags 0 and 8) that overlap the hit box horizontally, and uses the
	 * first such tile to drive the move/jump state.
	 */
	private void runAI_land() {
    	SnapshotArray<Actor> child = MyRank.playMap.getMap().getGroup(0).getChildren();
        for (int i = 0; i < child.size; i++) {
        	MyPoolImage land = (MyPoolImage) child.get(i);
        	switch(land.getFlag()) {
        	case 0:
            case 8:
                float landX=land.getX()+MyRank.playMap.getMap().getX();
                float landY=land.getY();
                float landW=land.getArea(2);
                // Skips this tile when the hit box lies wholly left or right of it. The break
                // leaves only the flag switch, so the loop goes on to the next tile.
                if (getX()+getArea(0)+getArea(2) < landX|| getX()+getArea(0) > landX+landW) {
                	break;
                }
                switch(getName()){
                case ST_MOVE:
                	setY(landY);
                	break;
                case ST_JUMP_UP:
                	toFall();
                	break;
                case ST_JUMP_DOWN:
                	// A falling actor lands only once its Y has passed the tile's top; until then
                	// it keeps falling through later frames.
                	if (getY() > landY) {
						toMove();
						setY(landY);
					}
                	break;
                default:
                	// This continue targets the for loop, so an unknown animation name makes the
                	// loop try the next tile instead of returning.
                	continue;
                }
                // Handling stops at the first overlapping tile for the three known states. A
                // jump-up whose rise has finished keeps its name and stays at that height until a
                // tile overlaps and triggers the fall.
                return;
            }
        }
        // 在没有碰撞地面的时候，如果在移动状态和下落状态就开始播放跳动动画
    	if(getName().equals(ST_MOVE) || getName().equals(ST_JUMP_DOWN)) {
    		toJump();
    	}
    }
	/**
	 * Puts the shadow on the first tile with flag 0, 8, 18 or 19 that lies under the actor's X.
	 */
	private void runShadow(MyMap map) {
		if(aiType==AI_FLY){
			return;
		}
		shadow.setX(getX());
    	MyPoolImage land;
        SnapshotArray<Actor> child = map.getGroup(0).getChildren();
        for (int i = 0; i < child.size; i++) {
        	land = (MyPoolImage) child.get(i);
        	if(land.getFlag()==0 || land.getFlag()==19 
        			|| land.getFlag()==18 || land.getFlag()==8){
        		float objx=land.getX()+map.getX();
        		float objw=land.getArea(2);
        		// The bounds are exclusive: an X exactly on a tile edge does not count as being
        		// over that tile.
        		if(shadow.getX()<= objx || shadow.getX()>= objx+objw){
        			continue;
        		}
        		shadow.setY(land.getY());
        		return;
        	}
        }
        // No tile lies under the actor, so the shadow is parked at Y -100.
        shadow.setY(-100);
	}
    private void run(MyMap map) {
		runShadow(map);
    }
    /**
     * Takes atlas region "068" as the shadow and adds it to the sprite layer, not to this actor,
     * so free() has to remove it separately.
     */
    private void initShadow() {
    	if(aiType==AI_FLY){
			return;
		}
		TextureAtlas.AtlasRegion reg=MyAssets.mapObjectsAtlas.findRegion("068");
		shadow = new MyImage(reg, getX(), getY(), 4, null, 0);
		shadow.setOrigin(shadow.getWidth()/2, shadow.getHeight()/2);
		GStage.addToLayer(GLayer.sprite, shadow);
	}
    /**
     * Pulls the actor right toward fouce and clamps it there; when X equals fouce exactly, neither
     * branch runs.
     */
    private void checkScreen() {
    	if (MyGamePlayData.isRankOver) {
			return;
		}
    	if(isNoCheckScreen){
    		return ;
    	}
		if (getX() < fouce) {
			addMoveToFocusAction();
		} 
		if (getX() > fouce) {
			setX(fouce);
			removeMoveToFocusAction();
		}
		
	}
	/**
	 * The hit area is refreshed before super.act(), because the check action runs inside
	 * super.act() and reads getArea(). Without it, area would still be null on the first frame.
	 */
	@Override
    public void act(float delta) {
    	bounds.update(getSkeleton(), true);
    	float boundsX = bounds.getMinX();
        float boundsY = bounds.getMinY();
        float boundsWidth = bounds.getWidth();
        float boundsHeight = bounds.getHeight();
        // Converts the skeleton's world bounds into offsets from the actor position, which is the
        // form getArea() users expect.
        setArea(boundsX-getX(), boundsY-getY(), boundsWidth, boundsHeight);
        
    	super.act(delta);
		if (MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_RUN) {
			if(bossFangJiNeng!=null){
				// Keeps the boss charge particle on bone "x" every frame while play is running.
				bossFangJiNeng.setPosition(getCenterX(), getCenterY());
			}
			
			MyMap map = MyRank.playMap.getMap();
			if (map != null) {
				run(map);
			}
		}
    }
    /**
     * Runs the check closure on every frame forever; isboss picks which hover path the fly AI
     * uses.
     */
    public void addCheck(final boolean isboss) {
        addAction(Actions.repeat(-1, check( isboss)));
    }
	private Action check(final boolean isboss) {
    	return Actions.run(new Runnable() {

			@Override
			public void run() {
				if (MyGamePlayData.playStatus != MyConstant.GamePlayStatus.ST_RUN) {
					return;
				}
				// Offset that converts X values in map group 1 into the pet's frame for hit tests:
				// minus the distance run so far, minus one scroll step.
				float role_runX = -MyRank.playMap.getRunOverX() - MyRank.playMap.getCurScorllSpeed();
				GGroupEx targetGroup = MyRank.playMap.getMap().getGroup(1);

				hitObject_right(targetGroup, role_runX);
				switch(aiType){
				case AI_LAND:
					runAI_land();
					break;
				case AI_FLY:
					runAI_fly(isboss);
					break;
				default:
					break;
				}
				checkScreen();
			}
    	});
    }	
	
	  /**
	   * Boss loop, repeated forever: spawn a drifting item, pause, show a charge particle, wait
	   * 0.5 s, then launch a skill sprite whose name comes from bossId.
	   */
	  private void bossAttack(final int bossId) {
		  
		  addAction( Actions.repeat(-1, 
			Actions.sequence(
				MyDelayAction.delay(3, 0.5f, 2), 
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface(){
					@Override
					public boolean run(float delta, Actor actor) {
						if(MyGamePlayData.isBossBeKill){
							return true;
						}
						if (Math.random() > 1) {
							return true;
						}
						String name;
						// About 60% of spawns use "item8" and the rest use "item9".
						if (Math.random() < 0.6) {
							name = "item8";
						} else {
							name = "item9";
						}
						GParticleSprite particle = MyParticleTools.getGAp(22).create(0, 0,MyRankMap.group_particle1_stop);
						// X is put into map coordinates by adding getRunOverX(), 150 px ahead of
						// the boss, at a random height from GTools.getRandom(100, 330).
						MyPoolSprite sprite = MyPoolSprite.getInstance(
								PAK_ASSETS.ANIMATION_NAME[0], name,
								getX() + 150 + MyRank.playMap.getRunOverX(),
								GTools.getRandom(100, 330), null,
								16, particle);
						particle.setPosition(sprite.getX()
										+ sprite.getWidth() / 2
										+ MyRank.playMap.getX(), sprite.getY()
										+ sprite.getHeight() / 2);
						sprite.setCanEat(true);
						RepeatAction rep = Actions.repeat(
								-1,
								Actions.sequence(
										Actions.moveBy(0, -50, 0.23f,
												Interpolation.sineOut),
										Actions.moveBy(0, 50, 0.23f,
												Interpolation.sineIn),
										Actions.moveBy(0, 50, 0.23f,
												Interpolation.sineOut),
										Actions.moveBy(0, -50, 0.23f,
												Interpolation.sineIn)));
						// Each frame the item moves by the scroll speed minus 1.5, while a 0.92 s
						// bob cycle of -50, +50, +50, -50 runs alongside with a net change of
						// zero.
						sprite.addAction(Actions.parallel(Actions.repeat(-1,
								Actions.moveBy(
										MyRank.playMap.getCurScorllSpeed() - 1.5f,
										0, 0)), rep));
						MyRank.playMap.getMap()
								.getGroup(1)
								.addActor(sprite);
						return true;
					}
				}),
				MyDelayAction.delay(3, 2, 3),
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

					@Override
					public boolean run(float delta, Actor actor) {
						if(bossFangJiNeng!=null){
							bossFangJiNeng.free();
							bossFangJiNeng = null;
						}
						// The previous charge effect is freed first so that only one follows the
						// boss.
						bossFangJiNeng = MyParticleTools.getGAp(
								15).create(
								getCenterX(), getCenterY(),
								MyRankMap.group_particle1_stop);
						return true;
					}
				}),	
				Actions.delay(0.5f),
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

			@Override
			public boolean run(float delta, Actor actor) {
				if(MyGamePlayData.isBossBeKill){
					return true;
				}
				// Example: getRandom returns 5, Y is 367 and height is 200, giving 140 + 80 - 367
				// + 200 = 53.
				lenghtMoveY = 140 + GTools.getRandom(1, 10) * 16- getY() + getHeight();
				if(bossKill!=null){
					bossKill.free();
				}
				bossKill = MyParticleTools.getGAp(22).create(getX(), getY(), MyRankMap.group_particle1_stop);
				// For example, bossId 2 gives the sprite "bossskill03". It is added to rankUI, not
				// to the scrolling map.
				MyPoolSprite sprite = MyPoolSprite.getInstance(
						PAK_ASSETS.ANIMATION_NAME[0], "bossskill0"
								+ (bossId + 1), getX(), getY()
								- getHeight() - 50, null, 15,bossKill);
				bossKill.setPosition(sprite.getX()
								+ sprite.getWidth() / 2
								+ MyRank.playMap.getX(), sprite.getY()
								+ sprite.getHeight() / 2);
				MyRank.rankUI.addActor(sprite);
				return true;
			}
		}))));
	  }
    /**
	 * 收集碰到的物品
	 * 
	 * @param targetGroup
	 * @param offsetX
	 */
	private void hitObject_right(GGroupEx targetGroup, float offsetX) {
		// Collects coins (flag 9) and power-ups (flag 11) whose boxes meet this actor's hit box;
		// nothing happens unless canEat is set and the player role is alive.
		if(!isCanEat()){
			return;
		}
		if (targetGroup == null || MyGamePlayData.role.getDead()) {
			return;
		}
		float rx = getX() + getArea(0);
		// The hit box is shrunk by 2 px at the top and 2 px at the bottom, a 4 px smaller height
		// in total.
		float ry = getY() + getArea(1) + 2;
		float rw = getArea(2);
		float rh = getArea(3) - 4;
		SnapshotArray<Actor> child = targetGroup.getChildren();
		for (int i = 0; i < child.size; i++) {
			// Uses an exact class match, so subclasses of MyPoolSprite are ignored.
			if (child.get(i).getClass() == MyPoolSprite.class) {
				MyPoolSprite item = (MyPoolSprite) child.get(i);
				switch (item.getFlag()) {
				case 9:
					if(GTools.hit(rx, ry, rw, rh, item.getX()+offsetX+item.getArea(0), item.getY()+item.getArea(1), item.getArea(2), item.getArea(3)) && item.isCanEat()){
						float x = item.getX()+offsetX+MyRank.playMap.getRunOverX();
						float y = item.getY();									
						if (!MyData.gameData.isFluency()) {
							MyParticleTools.getGAp(23).create(x, y, MyRankMap.group_move);
						}
						MyRoleSprite3.addScoreNumber(item,offsetX);
						MyRank.judgeTask.setNum(MyJudgeTask.TaskType.flyCoin, 1);
						item.free();
						// i-- makes the loop revisit this slot, which the next child fills once
						// the freed item leaves the array.
						i--;
						// A coin raises power only on ground maps.
						if (MyGamePlayData.mapType == MyConstant.MapType.ground) {
							MyGamePlayData.power++;
						}						
					}
					break;
				case 11:
					if (GTools.hit(rx, ry, rw, rh, item.getX()+offsetX+item.getArea(0), item.getY()+item.getArea(1), item.getArea(2), item.getArea(3))
							&& !MyGamePlayData.isRankOver
							&& item.isCanEat()) {
						// Every eaten power-up shows its title and is freed, even when its name
						// matches none of the branches below.
						MyRank.rankUI.addItemTitle(1, item);
						if (item.getName().equals("flyitem1")) {
							// 飞行的记时
							MyRank.gameItem.eatItem_rush(0);
							MyGamePlayData.itemTime_rush += 1.5f;
						}
						if (item.getName().equals("flyitem2")) {
							// 飞行的带走
							MyRank.gameItem.eatItem_rush(1);
						}
						if (item.getName().equals("flyitem3")) {
							// 飞行吸金
							MyRank.gameItem.eatItem_magnet();
						}
						if (item.getName().equals("flyitem4")) {
							MyRank.gameItem.eatItem_escalator();
						}
						if (item.getName().equals("flyitem5")) {
							MyRank.gameItem.eatItem_shield();
						}
						if (item.getName().equals("flyitem6")) {
							// 金币变铜币
							MyRank.gameItem.eatItem_changeGold();
						}
						if (item.getName().equals("flyitem7")) {
							// 巨人药
							MyRank.gameItem.eatItem_big(0, false);
						}
						item.free();
						i--;
					}
					break;
				}
			}
		}
	}
	/**
	 * actionName is updated at once, so the AI sees the new state before the skeleton plays it.
	 */
	public void changeAnimation(String st, Boolean isLoop) {
		actionName = st;
		addStateListener(el);
		animationComplete = false;
		setAnimation(0, st, isLoop);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Debug only: recomputes the bounds and outlines the hit box in green.
		if (GMain.isDebug) {
			bounds.update(getSkeleton(), true);
	    	float boundsX = bounds.getMinX();
	        float boundsY = bounds.getMinY();
	        float boundsWidth = bounds.getWidth();
	        float boundsHeight = bounds.getHeight();
	        setArea(boundsX-getX(), boundsY-getY(), boundsWidth, boundsHeight);
	        GShapeTools.drawRectangle(batch, Color.GREEN, getX()+getArea(0), getY()+getArea(1), getArea(2), getArea(3), false);
		}
	}
	/**
	 * Cancels any running jump or fall first, so the two movements never stack.
	 */
	private void addJumpAction(float offsetY, float time){
		removeJumpAction();
		jumpAction = Actions.sequence(changeAnimationAction(ST_JUMP_UP, false),Actions.moveBy(0, offsetY, time, Interpolation.sineOut));
		addAction(jumpAction);
	}
	private void removeJumpAction(){
		removeAction(downAction);
		removeAction(jumpAction);
	}
	private void addMoveToFocusAction(){
		if(moveToFocusAction==null || moveToFocusAction.getActor()==null){
			// The step is fixed when the action is built: at scroll speed 10 it moves 8 px per
			// frame, because the step is capped at 8. A new action is built only when the old one
			// is missing or detached.
			moveToFocusAction = Actions.sequence(changeAnimationAction(ST_MOVE, true),Actions.repeat(-1,Actions.moveBy(Math.min(MyRank.playMap.getCurScorllSpeed(), 8), 0, 0)));
			addAction(moveToFocusAction);
		}
	}
	private void removeMoveToFocusAction(){
		removeAction(moveToFocusAction);
	}
	private void addDownAction(){
		removeJumpAction();
		// Falls 480 px in 0.54 s with sineIn, speeding up as it drops.
		downAction = Actions.sequence(changeAnimationAction(ST_JUMP_DOWN, false),Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.sineIn));
		addAction(downAction);
	}
	/**
	 * Defers the animation swap until the sequence reaches this step; the actor must be a
	 * MyPetSpine for the cast.
	 */
	private Action changeAnimationAction(final String animatoinName, final boolean isLoop){
		return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
			@Override
			public boolean run(float delta, Actor actor) {
				MyPetSpine self=(MyPetSpine) actor;
				self.changeAnimation(animatoinName, isLoop);
				return true;
			}
		});
	}
	
	/**
	 * Frees the charge particle, then clears and detaches both the shadow and this actor.
	 */
	@Override
	public void free() {
		if(bossFangJiNeng!=null){
			bossFangJiNeng.free();
			bossFangJiNeng=null;
		}
		shadow.clear();
		shadow.remove();
		this.clear();
		this.remove();
	}
	/**
	 * 起跳
	 */
	public void toJump() {
    	// Rises 180 px in 0.5 s.
    	addJumpAction(JUMPUP_HEIGHT, 0.5f);
    }
	/**
	 * 下落
	 */
	private void toFall(){
		addDownAction();
	}
	/**
	 * 落地
	 */
	private void toMove(){
		// Stops any rise or fall before switching back to the looping move animation.
		removeJumpAction();
		changeAnimation(ST_MOVE, true);
	}
	@Override
	public void setPause(boolean pause) {
		this.pause = pause;
	}
	public boolean getPause() {
		return pause;
	}
	public void setAnimationComplete(boolean animationComplete) {
		this.animationComplete = animationComplete;
	}
	public boolean getAnimationComplete() {
		return animationComplete;
	}
	public float getCenterX() {
		// The skeleton must contain a bone named "x"; its world position is offset by the actor
		// position.
		Bone bone = getSkeleton().findBone("x");
		float centerX = bone.getWorldX()+getX();
		return centerX;
	}
	public float getCenterY() {
		Bone bone = getSkeleton().findBone("x");
		float centerY = bone.getWorldY()+getY();
		return centerY;
	}
	public float[] getArea() {
		return this.area;
	}
	/**
	 * A null array falls back to the whole actor: offset 0,0 with the actor's width and height.
	 */
	public void setArea(float[] area) {
		if(area!=null){
			setArea(area[0], area[1], area[2], area[3]);
		}else{
			setArea(0,0, getWidth(), getHeight());
		}
	}
	public void setArea(float x, float y, float w, float h) {
		area = new float[]{x, y, w, h};
	}
	public float getArea(int i) {
		// Index 0 is the x offset, 1 the y offset, 2 the width and 3 the height.
		return area[i];
	}
	@Override
	public String getName() {
		return actionName;
	}
	private boolean canEat;
	public boolean isCanEat() {
		return canEat;
	}
	public void setCanEat(boolean b) {
		canEat = b;		
	}
	public int bossHP;
	public int bossMaxHP;
	public void setBossBlood(int i) {
		bossHP = i;			
	}
	public void setBossFouce() {
		fouce = BOSSFOUCE_X;		
	}
	public int getBossBlood() {
		return bossHP;
	}
	public void setBossMaxHP(int i) {
		bossMaxHP = i;
	}
	public int getBossMaxHP() {
		return bossMaxHP;
	}
	private boolean isNoCheckScreen;
	public void setNoCheckScreen(boolean b) {
		isNoCheckScreen = b;		
	}
	public void setAIType(int aiType) {
		this.aiType = aiType;		
	}
	/**
	 * Tiers 0 to 5 map to 50, 70, 80, 100, 125 and 130 HP. Other values leave HP unchanged but
	 * still make this a boss.
	 */
	public void setHp(int i) {
		switch(i){
		case 0:
			bossHP = 50;
			bossMaxHP = 50;
			break;
		case 1:
			bossHP = 70;
			bossMaxHP = 70;
			break;
		case 2:
			bossHP = 80;
			bossMaxHP = 80;
			break;
		case 3:
			bossHP = 100;
			bossMaxHP = 100;
			break;
		case 4:
			bossHP = 125;
			bossMaxHP = 125;
			break;
		case 5:
			bossHP = 130;
			bossMaxHP = 130;
			break;			
		}
		setBossFouce();
		// Each call adds another endless attack loop; earlier loops keep running.
		bossAttack(i);
		
	}
	
}

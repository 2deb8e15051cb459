/*
 * Pooled animated sprite for the play map: each instance plays an atlas animation, carries a hit
 * box (area), a type flag and optional coin, eat and particle data, and returns to the shared pool
 * through free(). draw decides each frame whether the sprite is on screen, and act advances it
 * only when the last draw found it visible. During the first act calls, runSpecialSprite counts
 * them in index and, by flag, installs one-time movement actions for missiles, moving and jumping
 * buckets, diamonds and a sweeping trap. It also installs actions that keep an attached particle
 * on the sprite. reset clears all of this, index included, so a reused sprite sets itself up
 * again.
 */
package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.animation.GAnimationManager;
import com.selrelio.gdxgame.core.animation.GSimpleAnimation;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.tools.GShapeTools;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankMap;

import java.util.Comparator;

public class MyPoolSprite extends GSimpleAnimation implements Pool.Poolable {

	private boolean isDraw;
	private float[] area;
	
	private int flag;
	private boolean animationComplete;
	private String coinLumpName;
	private boolean canEat;
	private boolean isChange;
	private int coinLumpIndex;
	
	//如果SPRITE需要跟着人物的位置走，需要传入粒子图的对象
	private GParticleSprite spriteParticle;
	
	public void setCoinLumpName(String coinLumpName) {
		this.coinLumpName = coinLumpName;
	}

	static final int POOLMIN = 200;
	/**
	 * At most POOLMIN*4 (800) free sprites are kept; the static block fills the pool to that size
	 * at class load.
	 */
	static Pool<MyPoolSprite> pool = new Pool<MyPoolSprite>(POOLMIN, POOLMIN*4) {
		@Override
		protected MyPoolSprite newObject() {
			return new MyPoolSprite();
		}
	};
	
	static{
		for (int i = 0; i < POOLMIN*4; i++) {
			pool.free(new MyPoolSprite());
		}
	}
	
	public static void freePool() {
		for (int i = 0; i < POOLMIN*4; i++) {
			pool.free(new MyPoolSprite());
		}
	}
	
	/**
	 * Each getInstance overload obtains a pooled sprite, runs init and then stores its extra data;
	 * the overload that takes a name sets it before init.
	 */
	public static MyPoolSprite getInstance(String atlasName, String animationName , float x, float y, float[] area, int flag){
		MyPoolSprite sprite = pool.obtain();
		
		sprite.init(atlasName, animationName, x, y, area, flag);
		return sprite;
	}
	
	public static MyPoolSprite getInstance(String atlasName, String animationName , float x, float y, float[] area, int flag, GParticleSprite spriteParticle){
		MyPoolSprite sprite = pool.obtain();
		
		sprite.init(atlasName, animationName, x, y, area, flag);
		sprite.spriteParticle = spriteParticle;
		return sprite;
	}
	
	public static MyPoolSprite getInstance(String atlasName ,String animationName , float x, float y, float[] area, int flag, String coinLumpName, boolean isChange, int coinLumpIndex){
		MyPoolSprite sprite = pool.obtain();
		
		sprite.init(atlasName, animationName, x, y, area, flag);
		sprite.setCoinLumpName(coinLumpName);
		sprite.setChange(isChange);
		sprite.setCoinLumpIndex(coinLumpIndex);
		return sprite;
	}
	
	public static MyPoolSprite getInstance(String atlasName ,String animationName , float x, float y, float[] area, int flag, boolean canEat){
	    MyPoolSprite sprite = pool.obtain ();
	    
	    sprite.init (atlasName, animationName, x, y, area, flag);
	    sprite.setCanEat (canEat);
	    return sprite;
	}

    static MyPoolSprite getInstance (String name, String atlasName, String animationName, float x, float y, float[] area, int flag) {
        MyPoolSprite sprite = pool.obtain ();
        sprite.setName (name);
        sprite.init (atlasName, animationName, x, y, area, flag);
        return sprite;
    }
	
	/**
	 * The parent changeAnimation is called directly, so the completion listener is not registered
	 * here; getAnimationComplete only reports completion after changeAnimation is called on this
	 * sprite. area is null after reset, so a sprite from the pool always takes the new box.
	 */
	private void init(String atlasName, String animationName , float x, float y, float[] area, int flag){
		super.changeAnimation(atlasName, animationName);

		setTouchable(Touchable.disabled);
		setPosition(x, y);
		setFlag(flag);
		if (this.area == null) {
			setArea(area);
		}
		
	    isFree = false;
	}
	public boolean isCanEat() {
		return canEat;
	}

	public void setCanEat(boolean canEat) {
		this.canEat = canEat;
	}
	@Override
	public void act(float delta) {
		 
		  // isDraw is set by checkIsDraw inside draw, so act uses the previous frame's result;
		  // after reset it is false and nothing runs until a draw finds the sprite on screen.
		  if (isDraw()) {
	            // A diamond (flag 13) stops animating and moving once the role is dead.
	            if ((flag == 13) && MyGamePlayData.role.getDead ()) return;
	            super.act (delta);
	            
	            runSpecialSprite ();
	        }
	}

	@Override
	public void changeAnimation(String atlasName, String animationName) {
		super.changeAnimation(atlasName, animationName);
		// Installing the listener and clearing animationComplete on each switch makes the flag
		// track only the current animation.
		setCompleteListener(cl);
		animationComplete = false;
	}
	
	@Override
	public void changeAnimation(String atlasName, String animationName, 
			byte mode, boolean down) {
		super.changeAnimation(atlasName, animationName, mode, down);
		setCompleteListener(cl);
		animationComplete = false;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		checkIsDraw ();
	        if(isDraw()){
				super.draw(batch, parentAlpha);
			} else {
				return;
			}
			if(GMain.isDebug){
	            // Debug outline of the hit box: area[0] and [1] offset it from the sprite
	            // position, and area[2] and [3] are its size.
	            GShapeTools.drawRectangle (batch, Color.GREEN, getX () + area[0], getY () + area[1], area[2], area[3], false);
			}
	}
	
	/**
	 * The animation manager calls this when the current animation finishes.
	 */
	GAnimationManager.GAnimationCompleteListener cl = new GAnimationManager.GAnimationCompleteListener() {
		
		@Override
		public void complete(Actor actor) {
			animationComplete = true;
		}
	};
	
    // 查看是否需要画出来 
    private void checkIsDraw () {
        // The box given to GTools.isDraw starts at the position minus the origin.
        float x = this.getX () - this.getOriginX ();
        float y = this.getY () - this.getOriginY ();
        float w = this.getWidth ();
        float h = this.getHeight ();
        // Flags 6 and 23 skip the screen test and are always drawn, so they are always acted on
        // too.
        if (flag == 6 || flag == 23) { // 导弹和跳篮不用检测了，一定要画出来
            isDraw = true;
            return;
        }
        if (GTools.isDraw (x,y,w,h,0)) {
            isDraw = true;
        } else {
            isDraw = false;
        }
    }
	
	/**
	 * Only the first call detaches the sprite and returns it to the pool; later calls do nothing
	 * until init clears isFree.
	 */
	public void free(){
		if(!isFree){
			this.remove();
			pool.free(this);
			isFree = true;
		} 
		
	}
	
	public boolean getAnimationComplete() {
		return animationComplete;
	}
	
	public float getArea(int index){
		return area[index];
	}
	
	public float[] getArea(){
		return area;
	}
	
	public int getCoinLumpIndex() {
		return coinLumpIndex;
	}
	
	public String getCoinLumpName() {
		return coinLumpName;
	}
	
	public int getFlag() {
		return flag;
	}
	
	private float score;

	public float getScore() {
		return score;
	}

	public boolean isChange() {
		return isChange;
	}

	public boolean isDraw() {
		return isDraw;
	}

	private GParticleSprite missLine;
	
	private void runBossKill () {
	    if (index == 1) {
	        // First step: rise by MyPetSpine.lenghtMoveY over 0.4 seconds.
	        MoveByAction leaveScreen = Actions.moveBy(0, MyPetSpine.lenghtMoveY , 0.4f, Interpolation.pow5Out);
	        // 创造地刺动画起始点
            Action particle1 = GSimpleAction.simpleAction(new GSimpleAction.GActInterface () {

                @Override
                public boolean run(float delta, Actor actor) {
                    // Spawns particle effect 42 at x 424, level with the vertical middle of the
                    // hit box, in the stopped particle group, and plays sound 31.
                    missLine = MyParticleTools.getGAp (42).create (424, getY () + getArea (1) + getArea (3) / 2, MyRankMap.group_particle1_stop);
                    GSound.playSound (31);
                    return true;
                }
            });
            // 移动地刺
            Action particleMove = Actions.repeat(-1, Actions.moveBy((float)(MyRank.playMap.getCurScorllSpeed()*-20/7.67), 0));
            // 删除地刺
            Action particleClear = GSimpleAction.simpleAction(new GSimpleAction.GActInterface () {

                @Override
                public boolean run(float delta, Actor actor) {
                    // One second after the warning, the sprite moves into map group 1 and
                    // getRunOverX is added to its x to place it in that group. The sweep then
                    // starts and the warning particle is freed.
                    MyRank.playMap.getMap ().getGroup(1).addActor(MyPoolSprite.this);
                    MyPoolSprite.this.setPosition(getX () + MyRank.playMap.getRunOverX(), getY ());
                    MyPoolSprite.this.addAction(particleMove);
                    missLine.free ();
                    return true;
                }
            });
	        
	        this.addAction (Actions.sequence (
	                leaveScreen, 
	                particle1,
	                Actions.delay (1f),
	                particleClear
	        ));
	    }
	}
	
    private void runDiamonds () {
        if (index == 1) {
            // Per-frame drift of speed*-3/7.67, e.g. -3 at speed 7.67, added once when index is 1.
            this.addAction (Actions.repeat(-1, Actions.moveBy((float)(MyRank.playMap.getCurScorllSpeed()*-3/7.67), 0)));
        }
    }

	private void runSpecialSprite () {
	    // index starts at 0 and rises by one per act until it passes 10; the setup methods test
	    // for 1 or 2, so movement is added on the second act and particle following on the third,
	    // each only once.
	    if (index > 10) {
	        return;
	    }
	    switch (flag) {
        case 6: // 冲天导弹
            run_missile (); 
            run_missileSetPostionAction();// 需要粒子动画跟随移动
    	break;
        case 16: // 粒子效果跟随移动
            run_itemSetPostionAction ();
    	break;
        case 24: // 动态的垃圾桶
            run_movebucket ();// 移动桶运动设置
    	break;
        case 23:
            run_jumpbucket ();
    	break;
        case 15:
            run_itemSetPostionAction (); // 粒子跟随移动
            runBossKill (); //地刺横扫
    	break;
        case 13: // 钻石
            runDiamonds ();
        default:
    	break;
        }
	    index++;
	}

	private int index;
	
	public void setAnimationComplete(boolean animationComplete) {
		this.animationComplete = animationComplete;
	}
	
    public void setArea (float x, float y, float width, float height) {
        area = new float[] {x, y, width, height};
    }
	
    /**
     * Copies the four values into a new array, so later changes to the caller's array do not move
     * the box; null falls back to the current width and height at offset 0.
     */
    public void setArea (float[] area) {
        if (area != null) {
            setArea (area[0], area[1], area[2], area[3]);
        } else {
            setArea (0, 0, getWidth (), getHeight ());
        }
    }

	public void setChange(boolean isChange) {
		this.isChange = isChange;
	}
	
	public void setCoinLumpIndex(int coinLumpIndex) {
		this.coinLumpIndex = coinLumpIndex;
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	public void setScore(float score) {
		this.score = score;
	}
	
    // 画面中要移动篮子运动设置
    private void run_jumpbucket () {
        if (index == 1) {
            // Moves 200 down over 0.65 seconds easing out, then back up easing in, repeated
            // forever.
            Action up = Actions.moveBy (0, -200, 0.65f, Interpolation.sineOut);// 跳出桶
            Action down = Actions.moveBy (0, 200, 0.65f, Interpolation.sineIn); // 跳入
            this.addAction (Actions.repeat (-1, Actions.sequence (up, down)));
        }
    }
    
    // 画面中导弹运动设置
    private void run_missile () {
        // Per-frame drift of speed*-6/7.67 to follow the scrolling background, e.g. -6 at speed
        // 7.67.
        if (index == 1) {
            // 加上背景移动产生的速度
            Action moveIt = Actions.repeat (-1, Actions.moveBy (
                    (float)(MyRank.playMap.getCurScorllSpeed()*-6/7.67), 
                    0));
            this.addAction (moveIt);
            // 直接执行这个动作，出现移动时间
            this.addAction (Actions.sequence (
                    Actions.delay ((float)Math.max(0, MyRank.playMap.getCurScorllSpeed()*-0.233333+2.7333)),
                    GSimpleAction.simpleAction(new GSimpleAction.GActInterface () {
                        
                        @Override
                        public boolean run(float delta, Actor actor) {
                            // Shows the warning line (effect 42 at x 424, the sprite's y) with
                            // sound 31; 0.9 s later map group 1 is reordered, sound 49 plays and
                            // the line is freed.
                            missLine = MyParticleTools.getGAp (42).create (424, getY (), MyRankMap.group_particle1_stop);
                            missLine.setTransform (false);
                            GSound.playSound (31);
                            return true;
                        }
                    }),
                    Actions.delay (0.9f),
                    GSimpleAction.simpleAction(new GSimpleAction.GActInterface () {

                        @Override
                        public boolean run(float delta, Actor actor) {
                            GStage.sort (MyRank.playMap.getMap().getGroup(1), new Comparator<Actor> () {

                                @Override
                                public int compare(Actor first, Actor second) {
                                    if(MyPoolSprite.this.getFlag () == 6) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                }});
                            
                            GSound.playSound (49);
                            missLine.free (); // 去除动画对象
                            return true;
                        }
                    })
            ));
        }
    } 
    
    // 陷阱需要粒子跟随
    private void run_itemSetPostionAction () {
        if (index == 2) {
            // On each of the particle's act calls, moves it to the sprite's center plus the map's
            // x offset, but only while play is running or an item is in use.
            RunnableAction setParticlePosition = Actions.run(new Runnable () {

                @Override
                public void run () {
                    if (spriteParticle != null && (MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_RUN || MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_USEITEM)) {
                        spriteParticle.setPosition (getX () + getWidth ()/2 + MyRank.playMap.getMap ().getX (), getY () + getHeight()/2);
                    }
                }
            });
            // Flags 15 and 16 need a sprite obtained with a particle, since the action is added to
            // spriteParticle directly.
            spriteParticle.addAction (Actions.repeat 
                    (-1, setParticlePosition));
        }
    }
    
    // 导弹需要粒子跟随移动
    private void run_missileSetPostionAction () {
        if (index == 2) {
            RunnableAction setParticlePosition = Actions.run(new Runnable () {

                @Override
                public void run () {
                    // The missile particle follows the sprite's x plus the map offset and its y,
                    // only while playStatus is ST_RUN.
                    if (spriteParticle != null && MyGamePlayData.playStatus == MyConstant.GamePlayStatus.ST_RUN) {
                        spriteParticle.setPosition (getX () + MyRank.playMap.getMap ().getX (), getY ());
                    }
                }
            });
            spriteParticle.addAction (Actions.repeat 
                    (-1, setParticlePosition));
        }
    }
    
    // 画面中要移动篮子运动设置
    private void run_movebucket () {
        if (index == 1) {
            // Per-frame drift of -speed/7.67, e.g. -1 at speed 7.67.
            this.addAction (Actions.repeat(-1, Actions.moveBy((float)(-1*(MyRank.playMap.getCurScorllSpeed ())/7.67),0)));

        }
    }
    
    @Override
    public void reset() {
        // Runs the parent reset first, then clears each per-use field. The given particle is
        // freed, clear() drops the repeating actions, and index returns to 0 so the flag-based
        // setup runs again on the next use.
        super.reset ();
        isDraw = false;
        flag = 0;
        coinLumpName = null;
        canEat = false;
        isChange = false;
        coinLumpIndex = 0;
        
        // 回收粒子
        if (spriteParticle != null) {
            spriteParticle.free();
            spriteParticle = null;
        }
        setName (null); 
        setSize(0, 0);
        setPosition(0, 0);
        setRotation(0);
        setScale(1, 1);
        setOrigin(0, 0);
        setColor(1, 1, 1, 1);
        setVisible(true);
        
        area = null;
        animationComplete = false;
        score = 0;
        index = 0;
        clear();
    }

	boolean isFree = false;
}

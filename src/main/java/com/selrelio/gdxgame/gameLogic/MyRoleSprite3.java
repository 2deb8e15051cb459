package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.SnapshotArray;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.assets.PAK_ASSETS;
import com.selrelio.gdxgame.core.spine.SpineActorRoleAndMount;
import com.selrelio.gdxgame.core.tools.GShapeTools;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyConstant;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyJudgeTask;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.playScene.MyRank;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankMap;
import com.selrelio.gdxgame.gameLogic.playScene.MyRankUI;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonBounds;

/**
 * The role's state is the name of the current animation, returned by getName(). Nearly every
 * branch below is chosen by comparing that name with the ST_ constants, so renaming a Spine
 * animation also changes the collision and input logic.
 */
public class MyRoleSprite3 extends SpineActorRoleAndMount {

    /**
     * Spine animation names. ST_JUMP3_* and ST_JUMP4_* hold the same strings as ST_JUMP2_*. The
     * third and fourth jumps therefore play the second-jump clips, and every check for "jump2_up"
     * or "jump2_down" also matches those jumps.
     */
    public static final String ST_ROLL = "roll";
    public static final String ST_LAUGH = "laugh";
    public static final String ST_WEEP = "weep";
    public static final String ST_NORMAL = "normal";
    public static final String ST_SQUAT = "squat";
    public static final String ST_DEAD = "dead";
    public static final String ST_FLY = "fly";
    public static final String ST_MOVE = "move";
    public static final String ST_GLIDE = "glide";
    public static final String ST_JUMP_UP = "jump_up";
    public static final String ST_JUMP_DOWN = "jump_down";
    public static final String ST_JUMP2_UP = "jump2_up";
    public static final String ST_JUMP2_DOWN = "jump2_down";
    public static final String ST_JUMP3_UP = "jump2_up";
    public static final String ST_JUMP3_DOWN = "jump2_down";
    public static final String ST_JUMP4_UP = "jump2_up";
    public static final String ST_JUMP4_DOWN = "jump2_down";
    /**
     * Face values. Both constructors call setFace(2), which equals face_Weep here.
     */
    public static int face_Normal = 0;
    public static int face_Laugh = 1;
    public static int face_Weep = 2;
    public static int FaceType;
    /**
     * Times are in seconds and heights in pixels. Y grows downward in this code (checkScreen
     * treats 480 as the bottom edge), so a negative height moves the role up. JUMPDOWN_HEIGHT
     * (580) is larger than the screen, so a fall keeps going until a landing in hitObject_down
     * cancels it or checkScreen reports the role off screen.
     */
    private static final float SPRING_TIME = 0.32f;
    private static final float SPRINGDOWN_TIME = 0.7f;
    private static final float JUMPDOWN_TIME = 0.6f;
    private static final float JUMPDOWN_TIME2 = 0.58f;
    private static final float FLYTO_TIME = 0.15f;
    private static final int JUMPUP_HEIGHT = -138;
    private static final int JUMPUP2_HEIGHT = -81;
    private static final int JUMPUP3_HEIGHT = -65;
    private static final int JUMPDOWN_HEIGHT = 580;
    private static final int SPRING_HEIGHT = -170;
    private static final int FLY_HEIGHT = 175;
    /**
     * The repeating check action. It is static, so every instance shares it, and each constructor
     * overwrites it through setAction before attaching it.
     */
    private static Action checkAction;

    /**
     * Rebound used when the role stomps an enemy: 75 px up in 0.166 s, passed to addJumpAction
     * with isEatTread true.
     */
    private static final float TREAD_TIME = 0.166f;
    private static final int TREAD_HEIGHT = -75;

    /**
     * Rebound used after landing on a flag 12, 13 or 27 sprite from above.
     */
    private static final float DIAMONDS_TIME = 0.166f;
    private static final int DIAMONDS_HEIGHY = -50;

    /**
     * Rise time of the first jump, paired with JUMPUP_HEIGHT in toJump: 138 px up in 0.265 s.
     */
    private static final float JUMPUP_TIME = 0.265f;

    /**
     * Rise times for the second jump (81 px) and for the third and fourth jumps (65 px each).
     */
    private static final float JUMPUP2_TIME = 0.21f;
    private static final float JUMPUP3_TIME = 0.25f;
    /**
     * Both flags are static, so they are shared by every instance. isJump is set when a jump
     * starts and cleared when that jump's rise ends, by land(), by a head bump, or by fall().
     * While it is set, addJumpAction refuses a new jump and land() ignores a jump_down landing.
     */
    private static boolean isDead;
    private static boolean isJump = false;
    public static boolean canFly = false;
    /**
     * Map groups 0 and 1 are captured once at construction. MyRank.playMap and its map must
     * therefore exist before a role is built, or the field initializer throws.
     */
    private GGroupEx[] group = {MyRank.playMap.getMap().getGroup(0),
            MyRank.playMap.getMap().getGroup(1)};
    public int face;
    public MyImage shadow;

    /**
     * Reused on every act to measure the current skeleton frame for the collision box.
     */
    private SkeletonBounds bounds = new SkeletonBounds();
    private boolean isDrawShadow = true;
    /**
     * Last name passed to changeAnimation. getName() returns it instead of the actor's scene2d
     * name. It stays null until the constructor's first changeAnimation call, and that call comes
     * before any act so the check never sees null.
     */
    private String actionName;
    private GGroupEx bonusGroup;
    /**
     * Handles to queued movement sequences, kept so removeJumpAction can cancel any of them before
     * a new movement starts.
     */
    private Action downAction, glideDownAction;
    private Action jumpAction, jump2Action, jump3Action, jump4Action;
    private Action flyAction;
    /**
     * Collision box as {offsetX, offsetY, width, height} relative to the actor position. act
     * replaces it on every frame with the skeleton bounds, and each collision test reads it
     * through getArea(index).
     */
    private float[] area;
    /**
     * Track the coin lump currently being eaten. When a flag 2 coin from a different lump index is
     * touched, the bonus counters restart.
     */
    private String lastCoinlumpName;
    private int tempCoinLumpIndex;
    private String roleName;
    private boolean animationComplete;
    private Action moveToFocusAction;
    /**
     * Scratch box that several hit cases fill and then widen through setTemp by the mount. They
     * are fields, not locals, because setTemp adds to them in place.
     */
    private float tempX, tempY, tempW, tempH;
    /**
     * Set whenever a wall or block pushes the role back this frame. It stops addMoveToFocusAction
     * from pulling the role forward, and the check clears it at the end of each pass.
     */
    private boolean isBlockStop;
    /**
     * Set after the first delayed focus move, so the one-second start delay is applied only once.
     */
    private boolean isBegin;
    /**
     * bonusIndex counts the coins eaten from the current lump and isChangeGold counts how many of
     * those were converted coins. Together they give the lump bonus rate in hitObject_right.
     */
    private int bonusIndex;
    private int isChangeGold;
    /**
     * Keeps animationComplete in step with the Spine track. It becomes false when an animation
     * starts and true when it completes or is interrupted. autoChangeAnimation and toGlide read it
     * to decide when a clip has finished.
     */
    AnimationState.AnimationStateAdapter animationListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            MyRoleSprite3.this.setAnimationComplete(true);
        }

        @Override
        public void interrupt(AnimationState.TrackEntry entry) {
            MyRoleSprite3.this.setAnimationComplete(true);
        }

        @Override
        public void start(AnimationState.TrackEntry entry) {
            MyRoleSprite3.this.setAnimationComplete(false);
        }
    };
    private String mountName;
    /**
     * HUD slot that a collected chest flies to. These are fields because the chest's end callback
     * reads them after the move finishes.
     */
    private float targetX = 0, targetY = 0;
    /**
     * Set by a head bump and cleared by toJump or by the bumped block's end callback. While it is
     * set, further head bumps are ignored and addDownAction uses the 0.7 s linear fall instead of
     * the eased one.
     */
    boolean isHitDiamnbds = false;
    public boolean isFly = false;

    /**
     * Set when the role falls off an edge while squatting. land() then cancels that fall, and
     * toJump turns the next press into a second jump.
     */
    public boolean isSquatDown = false;
    /**
     * Each of these allows one extra jump per airborne period. land() resets both.
     */
    boolean hasJump3 = false;
    private boolean hasJump4 = false;
    /**
     * True only when the mount constructor is used. It gates every call on the mount animation
     * state.
     */
    private boolean isHaveMount;

    /**
     * Builds a role riding a mount. The order matters: the collision box must exist before the
     * shadow is placed, the check action must be stored statically before addAction attaches it,
     * and changeAnimation must set actionName before the first act runs the check, which calls
     * getName().equals.
     */
    public MyRoleSprite3(String roles, String mount, boolean isDrawShadow) {
        super(roles, mount);
        this.roleName = roles;
        this.mountName = mount;
        this.isHaveMount = true;

        // Starting box, replaced on the first act: 40 px wide centred on x, reaching 72 px above
        // y.
        setArea(-20, -72, 40, 72);
        setDead(false);
        setIsDrawShadow(isDrawShadow);
        if (getIsDrawShadow())
            initShadow();

        // repeat(-1) keeps the check running on every act for the life of the actor.
        this.setAction(Actions.repeat(-1, check()));
        addAction(checkAction);

        changeAnimation(MyRoleSprite3.ST_MOVE, true);

        setFace(2);

        // Sets zero-length mixes for the jump and glide transitions so they cut instantly.
        initRoleMix();
        initMountMix();
    }

    /**
     * Builds a role without a mount. mountName stays null, so setTemp uses its first offsets and
     * getW and getH return 110. The mount mix setup is skipped.
     */
    public MyRoleSprite3(String roles, boolean isDrawShadow) {
        super(roles);
        this.roleName = roles;
        setArea(-20, -72, 40, 72);
        setDead(false);
        setIsDrawShadow(isDrawShadow);
        if (getIsDrawShadow())
            initShadow();

        this.setAction(Actions.repeat(-1, check()));
        addAction(checkAction);

        changeAnimation(MyRoleSprite3.ST_MOVE, true);

        setFace(2);

        initRoleMix();
    }

    /**
     * Shows the lump-bonus banner on the map layer. Any banner still on screen is taken down
     * first, so at most one is kept in bonusGroup. The banner slides to x 80 in 0.1 s, holds for 2
     * s, slides back and removes itself.
     */
    private void addBonus(final int score) {
        if (bonusGroup != null) {
            MoveToAction hide = Actions.moveTo(0, 0, 0.1f);
            bonusGroup.addAction(hide);
            GStage.removeActor(GLayer.map, bonusGroup);
            bonusGroup.remove();
            bonusGroup.clear();
        }

        GSound.playSound(32);

        // Both multiplier images sit after the score digits, offset by score / 10 * 23 using
        // integer division. A score of 15 moves them 23 px right (cheng at x 78); a score of 9
        // leaves them at 55.
        bonusGroup = new GGroupEx();
        MyImage jian = new MyImage(MyAssets.mapObjectsAtlas.findRegion("077"), 7, 87, 0);
        MyImage word = new MyImage(MyAssets.mapObjectsAtlas.findRegion("bonus"), -60, 80, 0, true);
        GNumSprite num = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("076"), score, 0, (byte) 0);
        num.setPosition(30, 87);

        MyImage cheng = new MyImage(MyAssets.mapObjectsAtlas.findRegion("074"), 55 + score / 10 * 23, 89, 0);
        GNumSprite tempNum = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("075"), MyData.playerAbility.getBounsMultiple(), 0, (byte) 0);
        tempNum.setPosition(67 + score / 10 * 23, 88);

        bonusGroup.addActor(jian);
        bonusGroup.addActor(word);
        bonusGroup.addActor(num);
        // The multiplier images are added only when the player's bonus multiple is positive.
        // Otherwise they are built but never shown.
        if (MyData.playerAbility.getBounsMultiple() > 0) {
            bonusGroup.addActor(cheng);
            bonusGroup.addActor(tempNum);
        }
        GStage.addToLayer(GLayer.map, bonusGroup);
        SequenceAction sequenceAction = Actions.sequence(Actions.moveTo(80, 0, 0.1f), Actions.delay(2f), Actions.moveTo(0, 0, 0.1f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
            @Override
            public boolean run(float delta, Actor actor) {
                bonusGroup.remove();
                bonusGroup.clear();
                return true;
            }
        }));
        bonusGroup.addAction(sequenceAction);

        // Every bonus counts once toward the bonus task and the GetBouns achievement.
        MyRank.judgeTask.setNum(MyJudgeTask.TaskType.bonus, 1);
        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetBouns, 1);
    }

    /**
     * Starts a fall when the check finds no ground under the role. It does nothing while flying or
     * while a squat fall is already running. A squatting role keeps its looping squat animation
     * and is marked isSquatDown, so land() cancels the fall and toJump treats the next press as a
     * second jump.
     */
    private void addDownAction() {//下落
        if (isFly || isSquatDown) return;
        removeJumpAction();
        Action action;
        if (!getName().equals(ST_SQUAT)) {
            action = changeAnimationAction(ST_JUMP_DOWN, false);
        } else {
            action = changeAnimationAction(ST_SQUAT, true);
            isSquatDown = true;
        }
        // After a head bump (isHitDiamnbds) the 580 px fall is linear over 0.7 s; otherwise it
        // eases in over 0.6 s.
        downAction = Actions.sequence(action, !isHitDiamnbds ? Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.sineIn) : Actions.moveBy(0, JUMPDOWN_HEIGHT, 0.70000005f));
        addAction(downAction);
    }

    /**
     * Starts flight. The role rises to (220, 175) in 0.15 s, switches to the looping fly
     * animation, then bobs forever in steps of -40, +40, +40, -40 px at 0.4 s each. Starting from
     * 175 that visits 135, 175, 215 and back to 175 every 1.6 s. Only removeFlyAction or
     * removeJumpAction stops it.
     */
    private void addFlyAction() {//飞翔
        changeFace();
        isFly = true;
        isSquatDown = false;
        removeJumpAction();
        flyAction = Actions.sequence(changeAnimationAction(ST_JUMP_UP, false), Actions.moveTo(220, FLY_HEIGHT, FLYTO_TIME, Interpolation.pow2Out), changeAnimationAction(ST_FLY, true),
                Actions.repeat(-1, Actions.sequence(Actions.moveBy(0, -40, 0.4f, Interpolation.sineOut), Actions.moveBy(0, 40, 0.4f, Interpolation.sineIn), Actions.moveBy(0, 40, 0.4f, Interpolation.sineOut), Actions
                        .moveBy(0, -40, 0.4f, Interpolation.sineIn))));
        addAction(flyAction);
    }

    /**
     * Second jump, allowed only while MyGamePlayData.go is set. It rises 81 px in 0.21 s, clears
     * isJump, then falls 580 px in 0.58 s. The sequence does not switch to the down clip itself;
     * autoChangeAnimation swaps jump2_up for jump2_down once the clip completes, unless the glide
     * button is held.
     */
    private void addJump2Action() {//连跳
        if (MyGamePlayData.go) {
            changeFace();
            isJump = true;
            // Particle effects are skipped whenever the fluency setting is on. The same gate
            // appears before most effects in this class.
            if (!MyData.gameData.isFluency())
                MyParticleTools.getGAp(37).create(getX() + MyRank.playMap.getRunOverX(), getY(), MyRankMap.group_move);
            removeJumpAction();
            jump2Action = Actions.sequence(changeAnimationAction(ST_JUMP2_UP, false), Actions.moveBy(0, JUMPUP2_HEIGHT, JUMPUP2_TIME, Interpolation.sineOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                @Override
                public boolean run(float delta, Actor actor) {
                    isJump = false;
                    return true;
                }
            }), Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME2, Interpolation.sineIn));
            addAction(jump2Action);

            //连跳解锁
            MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.DoubleJump, 1);

            // A different jump sound plays while the big item is active and no invincibility is
            // running.
            if (MyGamePlayData.itemTime_big > 0 && MyGamePlayData.invincibleTime <= 0) {
                GSound.playSound(53);
            } else {
                GSound.playSound(52);
            }
        }
    }

    /**
     * Third jump. It sets hasJump3, so toJump offers it once per airborne period, rises 65 px in
     * 0.25 s and then plays the down clip and falls. Because ST_JUMP3_UP is "jump2_up", the role
     * still reports the second-jump state afterwards.
     */
    private void addJump3Action() {//连跳

        if (MyGamePlayData.go) {
            isJump = true;
            if (!MyData.gameData.isFluency())
                MyParticleTools.getGAp(37).create(getX() + MyRank.playMap.getRunOverX(), getY(), MyRankMap.group_move);
            removeJumpAction();
            hasJump3 = true;
            jump3Action = Actions.sequence(changeAnimationAction(ST_JUMP3_UP, false), Actions.moveBy(0, JUMPUP3_HEIGHT, JUMPUP3_TIME, Interpolation.sineOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                @Override
                public boolean run(float delta, Actor actor) {
                    isJump = false;
                    return true;
                }
            }), changeAnimationAction(ST_JUMP3_DOWN, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.sineIn));
            addAction(jump3Action);

            //跳跃解锁
            MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.Jump, 1);
            if (MyGamePlayData.itemTime_big > 0 && MyGamePlayData.invincibleTime <= 0) {
                GSound.playSound(53);
            } else {
                GSound.playSound(52);
            }
        }

    }

    /**
     * Fourth jump. Its values are identical to the third jump except that it sets hasJump4, which
     * toJump checks once the third jump is used.
     */
    private void addJump4Action() {
        if (MyGamePlayData.go) {
            isJump = true;
            if (!MyData.gameData.isFluency())
                MyParticleTools.getGAp(37).create(getX() + MyRank.playMap.getRunOverX(), getY(), MyRankMap.group_move);
            removeJumpAction();
            hasJump4 = true;
            jump4Action = Actions.sequence(changeAnimationAction(ST_JUMP4_UP, false), Actions.moveBy(0, JUMPUP3_HEIGHT, JUMPUP3_TIME, Interpolation.sineOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                @Override
                public boolean run(float delta, Actor actor) {
                    isJump = false;
                    return true;
                }
            }), changeAnimationAction(ST_JUMP4_DOWN, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.sineIn));
            addAction(jump4Action);

            //跳跃解锁
            MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.Jump, 1);
            if (MyGamePlayData.itemTime_big > 0 && MyGamePlayData.invincibleTime <= 0) {
                GSound.playSound(53);
            } else {
                GSound.playSound(52);
            }
        }
    }

    /**
     * Empty body, so every call before a jump has no effect.
     */
    public void changeFace() {
    }


    /**
     * Queues a jump: rise by jumpH (negative means up) over time, clear isJump, switch to
     * jump_down, then fall. toJump passes -138 over 0.265 s; a stomp passes -75 over 0.166 s.
     * isEatTread is true for rebounds from stomps and hits and suppresses the floor bounce. The
     * early return on isJump stops a stomp during a rise from stacking a second jump.
     */
    private void addJumpAction(float jumpH, float time, boolean isEatTread) {//跳跃
        if (isJump) return;
        changeFace();
        removeJumpAction();
        isJump = true;
        // With the big item active, no invincibility running and a jump from the player (not a
        // rebound), every nearby ground tile gets a small bounce.
        if (MyGamePlayData.itemTime_big > 0 && MyGamePlayData.invincibleTime <= 0 && !isEatTread) {
            floorFloating();
        }

        jumpAction = Actions.sequence(changeAnimationAction(ST_JUMP_UP, false), Actions.moveBy(0, jumpH, time, Interpolation.sineOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                isJump = false;
                return true;
            }
        }), changeAnimationAction(ST_JUMP_DOWN, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.sineIn));
        addAction(jumpAction);

        //跳跃解锁
        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.Jump, 1);
        if (MyGamePlayData.itemTime_big > 0 && MyGamePlayData.invincibleTime <= 0) {
            GSound.playSound(46);
        } else {
            GSound.playSound(45);
        }

    }

    /**
     * Pulls the role right toward the x = 220 focus line. checkScreen calls it on every pass while
     * x is below 220. moveBy without a duration shifts the role at once: by half the current
     * scroll speed while the screen is still, or by 1 px while it moves. It does nothing while
     * flying, dead or blocked by a wall.
     */
    private void addMoveToFocusAction() {//移动到焦点
        if (getName().equals(ST_FLY) || getDead() || isBlockStop) return;
        final DelayAction delay = Actions.delay(1.0f);
        moveToFocusAction = Actions.moveBy(!MyGamePlayData.isMoveScreen ? MyRank.playMap.getCurScorllSpeed() / 2F : 1, 0);
        // In endless mode, while the screen moves, with fly length or after the first call, the
        // shift applies at once. Otherwise the very first call is delayed by 1 s and isBegin makes
        // every later call immediate.
        if (MyGamePlayData.modeType == MyConstant.ModeType.endLess || MyGamePlayData.isMoveScreen || MyData.playerAbility.getOpenFlyLength() > 0 || isBegin) {
            addAction(moveToFocusAction);
        } else {//第一次进入
            addAction(Actions.sequence(delay, moveToFocusAction));
            isBegin = true;
        }
    }

    /**
     * Spawns a floating "+score" label on rankUI near (x, y), moved by a random offset of up to 50
     * px each way. The label waits 0.4 s, fades over 0.4 s and removes itself. The score is added
     * to MyGamePlayData.score at once. Zero or negative scores do nothing at all.
     */
    public static void addScoreBig(float x, float y, int score) {
        if (score > 0) {
            final GNumSprite bonus_word = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("number1"), "+" + score, "+", -5, 0);
            bonus_word.setPosition(GTools.getRandom(-50, 50) + x, GTools.getRandom(-50, 50) + y);
            MyRank.rankUI.addActor(bonus_word);
            bonus_word.addAction(Actions.sequence(Actions.delay(0.4f), Actions.alpha(0, 0.4f), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                @Override
                public boolean run(float delta, Actor actor) {
                    bonus_word.remove();
                    bonus_word.clear();
                    return true;
                }
            })));
            MyGamePlayData.score += score;
        }
    }

    /**
     * Shows the score of a defeated or collected sprite as an image group on rankUI and adds score
     * times multiplier to the total. Flags 3, 12 and 13 use the kill multiple, never below 1. Flag
     * 9 uses the fly-coin multiple plus one. Any other flag gives 0, so nothing is added. Example:
     * a flag 3 sprite worth 5 with a kill multiple of 3 adds 15 and shows the multiplier, which
     * appears only above 1.
     */
    public static void addScoreNumber(final MyPoolSprite mpSprite, float accumulateX) {
        int bigScore_mul = 0;
        switch (mpSprite.getFlag()) {
            case 3:
            case 12:
            case 13:
                bigScore_mul = Math.max(1, MyData.playerAbility.getKillEnemyMultiple());
                break;
            case 9:
                bigScore_mul = MyData.playerAbility.getFlyCionMultiple() + 1;
                break;
            default:
                bigScore_mul = 0;
                break;
        }
        // Random vertical jitter of up to 30 px, so labels from hits in the same frame do not
        // overlap exactly.
        int tX_num = GTools.getRandom(-30, 30);
        float baseX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
        float baseY = mpSprite.getY() + mpSprite.getArea(1);
        // During rush the labels are pinned to y 150 whatever the sprite's height.
        if (MyGamePlayData.itemTime_rush > 0) {
            baseY = 150;
        }
        final MyImage jian = new MyImage(MyAssets.mapObjectsAtlas.findRegion("077"), 22 + baseX, baseY - 50 - tX_num, 0);
        final GNumSprite num = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("076"), (int) mpSprite.getScore(), 0);
        num.setPosition(55 + baseX, baseY - 50 - tX_num);

        final MyImage cheng = new MyImage(MyAssets.mapObjectsAtlas.findRegion("074"), 102 + baseX, baseY - 48 - tX_num, 0);
        final GNumSprite tempNum = new GNumSprite(MyAssets.mapObjectsAtlas.findRegion("075"), bigScore_mul, 0);
        tempNum.setPosition(baseX + 115, baseY - 49 - tX_num);
        if (bigScore_mul > 1) {
            MyRank.rankUI.addActor(cheng);
            MyRank.rankUI.addActor(tempNum);
        }
        MyRank.rankUI.addActor(jian);
        MyRank.rankUI.addActor(num);
        DelayAction delayAction = Actions.delay(0.4f);
        DelayAction delayAction1 = Actions.delay(0.4f);
        final Action disAction1 = Actions.alpha(0, 0.4f);
        final Action disAction2 = Actions.alpha(0, 0.4f);
        final Action disAction3 = Actions.alpha(0, 0.4f);
        final Action disAction4 = Actions.alpha(0, 0.4f);
        // The timing runs as one sequence on rankUI: wait 0.4 s, start a 0.4 s fade on each image,
        // wait another 0.4 s, then remove the images from the top layer and from rankUI.
        SequenceAction sequence = Actions.sequence(delayAction, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                jian.addAction(disAction1);
                num.addAction(disAction2);
                if (cheng != null) {
                    cheng.addAction(disAction3);
                    tempNum.addAction(disAction4);
                }
                return true;
            }
        }), delayAction1, GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                GStage.removeActor(GLayer.top, jian);
                GStage.removeActor(GLayer.top, num);
                if (cheng != null) {
                    GStage.removeActor(GLayer.top, cheng);
                    GStage.removeActor(GLayer.top, tempNum);
                }
                if (cheng != null) {
                    MyRank.rankUI.removeActor(cheng);
                    MyRank.rankUI.removeActor(tempNum);
                }
                MyRank.rankUI.removeActor(jian);
                MyRank.rankUI.removeActor(num);
                return true;
            }
        }));
        MyRank.rankUI.addAction(sequence);
        MyGamePlayData.score += mpSprite.getScore() * bigScore_mul;
    }

    /**
     * Spring launch. It rises 170 px in 0.32 s with a sharp ease-out, then switches to jump_down
     * and falls over 0.7 s. It does not look at or set isJump, so a spring works even during
     * another jump, but not while flying.
     */
    private void addSpringAction() {//弹簧
        if (isFly) return;
        changeFace();
        removeJumpAction();
        jumpAction = Actions.sequence(changeAnimationAction(ST_JUMP_UP, false), Actions.moveBy(0, SPRING_HEIGHT, SPRING_TIME, Interpolation.pow3Out), changeAnimationAction(ST_JUMP_DOWN, false), Actions.moveBy(0, JUMPDOWN_HEIGHT, SPRINGDOWN_TIME, Interpolation.sineIn));
        addAction(jumpAction);
        if (MyGamePlayData.itemTime_big > 0 && MyGamePlayData.invincibleTime <= 0) {
            GSound.playSound(46);
        } else {
            GSound.playSound(45);
        }
    }

    /**
     * Per-frame animation chaining, called from run. A completed jump2_up becomes jump2_down
     * unless glide is being pressed, and a completed roll (played after landing from a second jump
     * or glide) returns to the looping move.
     */
    private void autoChangeAnimation() {
        if ("jump2_up".equals(getName()) && getAnimationComplete()) {
            if (MyRankUI.glidePressedIndex > 0) {
                return;
            }
            changeAnimation(ST_JUMP2_DOWN, false);
            return;
        }
        if ("roll".equals(getName()) && getAnimationComplete()) {
            changeAnimation(ST_MOVE, true);
        }
    }

    /**
     * Tells whether there is head room to jump or to stand up from a squat. A probe box starting
     * 30 px above the role's top is tested against flag 1 images in group 0 and flag 25 sprites in
     * group 1. Any overlap means no room. The big item always allows it.
     */
    private boolean canJumpUp(float map_speed_x, boolean isSquat) {
        GGroupEx group_mapUp;
        GGroupEx group_image = MyRank.playMap.getMap().getGroup(0);
        group_mapUp = group_image;
        if (group_mapUp == null) return true;
        if (MyGamePlayData.itemTime_big > 0) return true;
        float tempY, tempH, tempW, tempX;
        tempX = getX() + getArea(0);
        tempY = getY() + getArea(1) - 30;
        // For a 40 px wide role the squat probe (isSquat true) is 80 px wide and the standing
        // probe 20 px wide; flag 25 sprites are tested with half of either width.
        tempW = getArea(2) * 2;
        tempH = getArea(3);
        if (!isSquat) {
            tempX = getX() + getArea(0);
            tempW = getArea(2) / 2;
        }

        SnapshotArray<Actor> children = group_mapUp.getChildren();
        for (int i = 0; i < children.size; i++) {
            if (children.get(i).getClass() == MyPoolImage.class) {
                MyPoolImage tempObj_mapBg = ((MyPoolImage) children.get(i));
                switch (tempObj_mapBg.getFlag()) {
                    case 1:
                        // map_speed_x is the map's current x offset from the caller, added to turn
                        // the child's local x into the role's frame.
                        if (GTools.hit(tempX, tempY, tempW, tempH, tempObj_mapBg.getX() + tempObj_mapBg.getArea(0) + map_speed_x, tempObj_mapBg.getY() + tempObj_mapBg.getArea(1), tempObj_mapBg.getArea(2), tempObj_mapBg.getArea(3))) {
                            return false;
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        children = MyRank.playMap.getMap().getGroup(1).getChildren();
        for (int i = 0; i < children.size; i++) {
            if (children.get(i).getClass() == MyPoolSprite.class) {
                MyPoolSprite tempObj_mapBg = ((MyPoolSprite) children.get(i));
                switch (tempObj_mapBg.getFlag()) {
                    case 25:
                        if (GTools.hit(tempX, tempY, tempW / 2, tempH, tempObj_mapBg.getX() + tempObj_mapBg.getArea(0) + map_speed_x, tempObj_mapBg.getY() + tempObj_mapBg.getArea(1), tempObj_mapBg.getArea(2), tempObj_mapBg.getArea(3))) {
                            return false;
                        }
                        break;

                    default:
                        break;
                }
            }
        }

        return true;
    }

    /**
     * Builds the runnable repeated by the check action. The order matters: head bumps run first so
     * a bump can cancel a jump before the landing test, then landings, side hits, attack-mode
     * hits, upper hazards and the screen bounds. A dead role only cancels movement on each pass.
     */
    private Action check() {
        return Actions.run(new Runnable() {
            @Override
            public void run() {
                if (getDead()) {
                    removeJumpAction();
                    return;
                }
                // Offset that turns a map child's local x into the role's frame, taken one scroll
                // step ahead: the negated sum of the distance run and the current scroll speed.
                float accumulateX = -MyRank.playMap.getRunOverX() - MyRank.playMap.getCurScorllSpeed();//累计x距离
                hitObject_up(group, accumulateX);//顶头
                hitObject_down(group, accumulateX);//踏上
                hitObject_right(group, accumulateX);//撞到
                hitGreatOrPerfect(group, accumulateX);

                hit_rightMapUp(accumulateX);//右侧上部
                checkScreen();//跳出屏幕

                // Cleared last so that a push-back set this pass still blocks the focus move in
                // checkScreen, but not on the next pass unless the role is blocked again.
                isBlockStop = false;
            }
        });
    }

    /**
     * Keeps the role on the x = 220 focus line and detects falls off the bottom. It is skipped
     * once the rank is over or during rush. Left of 220 the role is nudged forward; right of it
     * the role is clamped back and the focus move cancelled.
     */
    private void checkScreen() {//跳出屏幕

        if (MyGamePlayData.isRankOver || MyGamePlayData.itemTime_rush > 0) {
            return;
        }
        if (getX() < 220) {
            addMoveToFocusAction();
        }
        if (getX() > 220) {
            setX(220);
            removeMoveToFocusAction();
        }
        // The death line is 480 plus the box height: 552 for a 72 px tall role, where the role is
        // also pinned. setDead may instead spend a life and reset the role to (100, 100).
        if (getY() >= Math.max(480, getArea(3) + 480)) {
            setY(getArea(3) + 480);
            setDead(true);
        }
    }

    /**
     * Called after hitObject_down finds no ground. A role on the ground in move, squat or roll
     * starts falling. While isJump is set the flag is cleared instead of falling, so a jump
     * started this frame is not cut short by a fall.
     */
    private void fall() {
        if (!isJump) {
            if (getName().equals(ST_MOVE) || getName().equals(ST_SQUAT) || getName().equals(MyRoleSprite3.ST_ROLL)) {
                addDownAction();//下落
            }
        } else {
            isJump = false;
        }

    }

    /**
     * Bounce for the ground tiles when the big item lands or jumps. Tiles with flag 0, 8, 17, 18
     * or 30 whose box meets the area from x -100 to 3400 and y 0 to 480 move 7 px down and back
     * over 0.2 s. Every child of group 0 is cast to MyPoolImage, so that group must hold only such
     * images.
     */
    private void floorFloating() {
        SnapshotArray<Actor> children = MyRank.playMap.getMap().getGroup(0).getChildren();
        MyPoolImage tempObj_mapBg;
        for (int i = 0; i < children.size; i++) {
            tempObj_mapBg = ((MyPoolImage) children.get(i));
            switch (tempObj_mapBg.getFlag()) {
                case 0:
                case 8:
                case 17:
                case 18:
                case 30:
                    float tempX = tempObj_mapBg.getX() + MyRank.playMap.getMap().getX();
                    float tempX2 = tempObj_mapBg.getArea(0) + tempX;
                    float tempY2 = tempObj_mapBg.getY();
                    boolean hitOne = false;
                    if (GTools.hit(-100, 0, 3500, 480, tempX2, tempY2 + tempObj_mapBg.getArea(1), tempObj_mapBg.getArea(2), tempObj_mapBg.getArea(3))) {
                        hitOne = true;
                    }
                    if (hitOne) {
                        tempObj_mapBg.addAction(Actions.sequence(Actions.moveBy(0, 7, 0.1f), Actions.moveBy(0, -7, 0.1f)));
                    }


                    break;
                default:
                    break;
            }
        }

    }

    public static Action getCheckAction() {
        return checkAction;
    }

    /**
     * Attack mode only: a hit light must be active and rush must be off. Enemies and missiles near
     * the role are knocked away instead of hurting it. There are two probe boxes. The first starts
     * at x - area[0] with twice the area width. The second, in front of it, starts at x - 2 *
     * area[0] + 10. With x 220, area[0] -20 and width 40, these start at 240 and 270 and are both
     * 80 wide. A hit in the first box gives perfect, a hit in the front box gives great. The
     * method returns after the first hit, so at most one target per frame.
     */
    private void hitGreatOrPerfect(GGroupEx[] group_image, float accumulateX) {
        if (getDead() || MyGamePlayData.playMode != MyConstant.PlayMode.AttackMode
                || MyGamePlayData.hitLightIndex <= 0 || MyGamePlayData.itemTime_rush > 0)
            return;

        float roleX, roleY, roleW, roleH;
        float tempX_front;
        if (group_image != null)
            for (int j = 0; j < group_image.length; j++) {
                if (group_image[j] != null) {
                    SnapshotArray<Actor> children = group_image[j].getChildren();
                    for (int i = 0; i < children.size; i++) {
                        // Children already 424 px or more ahead in the role's frame are skipped,
                        // which keeps the scan to nearby objects.
                        if (children.get(i).getX() + accumulateX >= 424) continue;

                        roleX = getX() - getArea(0);
                        // area[1] is negative, so multiplying it by 1.6 starts the box higher than
                        // the role's top, and roleH = 2h - 5 lets it reach well below the feet.
                        roleY = getY() + getArea(1) * 1.6f;
                        roleW = getArea(2) * 2;
                        roleH = getArea(3) * 2 - 5;

                        tempX_front = getX() - getArea(0) * 2 + 10;

                        if (children.get(i).getClass() == MyPoolSprite.class) {
                            MyPoolSprite mpSprite = (MyPoolSprite) children.get(i);

                            switch (mpSprite.getFlag()) {
                                case 3: {
                                    tempW = roleW;
                                    // The mount widens the box by 10, 20 or 30 px depending on
                                    // which mount is ridden.
                                    setTemp(new float[]{0, 0, 10, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 30, 0}, new float[]{0, 0, 30, 0}, new float[]{0, 0, 30, 0});
                                    float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                                    float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                                    float spriteW = mpSprite.getArea(2);
                                    float spriteH = mpSprite.getArea(3);
                                    if (GTools.hit(roleX, roleY, tempW, roleH - 13, spriteX, spriteY, spriteW, spriteH)) {
                                        refreshGreat(mpSprite, accumulateX, false);
                                        MyRank.judgeTask.setNum(MyJudgeTask.TaskType.shaguai, 1);
                                        return;
                                    }
                                    if (GTools.hit(tempX_front, roleY, tempW, roleH - 13, spriteX, spriteY, spriteW, spriteH)) {
                                        refreshGreat(mpSprite, accumulateX, true);
                                        MyRank.judgeTask.setNum(MyJudgeTask.TaskType.shaguai, 1);
                                        return;
                                    }
                                    break;
                                }
                                case 4: {
                                    float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                                    float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                                    float spriteW = mpSprite.getArea(2);
                                    float spriteH = mpSprite.getArea(3);
                                    if (GTools.hit(roleX + 15, roleY, roleW - 15, roleH - 30, spriteX, spriteY, spriteW, spriteH)) {
                                        // Knocking a flag 4 sprite also pays the interception
                                        // bonus through addScoreBig.
                                        addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() - mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                        refreshGreat(mpSprite, accumulateX, false);
                                        return;
                                    }
                                    if (GTools.hit(tempX_front + 15, roleY, roleW - 15, roleH - 30, spriteX, spriteY, spriteW, spriteH)) {
                                        addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() - mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                        refreshGreat(mpSprite, accumulateX, true);
                                        return;
                                    }
                                    break;
                                }
                                case 6:
                                case 15: {
                                    float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                                    float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                                    float spriteW = mpSprite.getArea(2);
                                    float spriteH = mpSprite.getArea(3);
                                    if (GTools.hit(roleX + 15, roleY, roleW - 15, roleH - 30, spriteX, spriteY, spriteW, spriteH)) {
                                        refreshGreat(mpSprite, accumulateX, false);
                                        return;
                                    }
                                    if (GTools.hit(tempX_front + 15, roleY, roleW - 15, roleH - 30, spriteX, spriteY, spriteW, spriteH)) {
                                        refreshGreat(mpSprite, accumulateX, true);
                                        return;
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
    }

    /**
     * Finds ground, stomps and springs under the feet. It moves the role to the surface top and
     * calls land(), or starts a fall through fall() when nothing was found. Before any test the
     * role box is set from the top edge plus 5, with its height depending on the animation. With
     * box (-20, -72, 40, 72) and y 300 it starts at 233. While rising (jump_up or jump2_up) it
     * ends at 280, 20 px above the feet; otherwise it ends at 320, 20 px below them, so it can
     * find ground a little beneath.
     */
    private void hitObject_down(GGroupEx[] group_image, final float accumulateX) {
        if (group_image == null) return;
        if (!MyGamePlayData.isDeathFlyTime) {
            float roleX, roleY, roleW, roleH;

            for (int j = 0; j < group_image.length; j++) {
                if (group_image[j] == null) continue;
                SnapshotArray<Actor> children = group_image[j].getChildren();
                float hit_landY = 0;
                for (int i = 0; i < children.size; i++) {
                    // The 424 px range is ignored once the rank is over, so every child is tested
                    // then.
                    if (children.get(i).getX() + accumulateX >= 424 && !MyGamePlayData.isRankOver)
                        continue;

                    roleX = getX() + getArea(0);
                    roleY = getY() + getArea(1) + 5;
                    roleW = getArea(2) - 5;
                    roleH = getArea(3) - 5;

                    if (getName().equals(ST_JUMP_UP) || getName().equals(ST_JUMP2_UP)) {
                        roleH -= 20;
                    } else {
                        roleH += 20;
                    }

                    if (children.get(i).getClass() == MyPoolImage.class) {
                        MyPoolImage mpImage = (MyPoolImage) children.get(i);
                        switch (mpImage.getFlag()) {
                            // These image flags are flat ground and use the generic landing test
                            // below the switch.
                            case 0:
                            case 8:
                            case 18:
                            case 19:
                            case 26:
                                break;
                            // Flag 17 ground is tested with a thin 10 px strip just above the feet
                            // instead of the full box, so only the feet can land on it.
                            case 17:
                                roleX = getX() + getArea(0);
                                roleY = getY() - 10;
                                roleW = getArea(2) - 5;
                                roleH = 10;
                                break;
                            // Flag 30 is a slope: the landing height falls 0.18333334 px for each
                            // pixel the role's left edge is past the tile's left edge. Example: 60
                            // px in puts the feet 11 px above the tile's y.
                            case 30: {
                                float imageX = mpImage.getX() + accumulateX;
                                float imageY = mpImage.getY() + mpImage.getArea(1);
                                float imageW = mpImage.getArea(2);
                                float imageH = mpImage.getArea(3);
                                tempW = roleW;
                                setTemp(new float[]{0, 0, 5, 0}, new float[]{0, 0, 8, 0}, new float[]{0, 0, 10, 0}, new float[]{0, 0, 25, 0}, new float[]{0, 0, 25, 0});
                                if (!(MyGamePlayData.itemTime_rush > 0) && GTools.hit(roleX, roleY, tempW - 15, roleH, imageX, imageY, imageW, imageH)) {
                                    // 斜坡上按水平距离计算落脚高度
                                    float slopeY = mpImage.getY() - (roleX - imageX) * 0.18333334f;
                                    // While a jump is rising, the slope neither pins nor lands the
                                    // role, but the method still returns, so no fall is started on
                                    // that pass.
                                    if (!isJump) {
                                        setY(slopeY);
                                        land();
                                    }
                                    return;
                                }
                                continue;
                            }
                            // Any other image flag is not ground and is skipped.
                            default:
                                continue;
                        }
                        float imageX = mpImage.getX() + accumulateX;
                        float imageY = mpImage.getY();
                        float imageW = mpImage.getArea(2);
                        float imageH = mpImage.getArea(3);
                        tempW = roleW;
                        setTemp(new float[]{0, 0, 5, 0}, new float[]{0, 0, 8, 0}, new float[]{0, 0, 10, 0}, new float[]{0, 0, 25, 0}, new float[]{0, 0, 25, 0});
                        // Rush ignores all ground here, so during rush the role is only moved by
                        // the rush logic.
                        if (!(MyGamePlayData.itemTime_rush > 0) && GTools.hit(roleX, roleY, tempW - 15, roleH, imageX, imageY, imageW, imageH)) {
                            setY(mpImage.getY());
                            land();
                            return;
                        }
                    } else if (children.get(i).getClass() == MyPoolSprite.class) {
                        MyPoolSprite mpSprite = (MyPoolSprite) children.get(i);
                        switch (mpSprite.getFlag()) {
                            // Flag 3 enemies are stomped only outside attack mode. The test box is
                            // widened 5 px to the left and reaches 15 px lower. The enemy flies
                            // off, both score labels appear and the sprite is freed. The landing
                            // height it leaves is applied after the loop.
                            case 3:
                                if (MyGamePlayData.playMode != MyConstant.PlayMode.AttackMode) {
                                    tempW = roleW;
                                    setTemp(new float[]{0, 0, 10, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 30, 0}, new float[]{0, 0, 40, 0}, new float[]{0, 0, 40, 0});
                                    if (!GTools.hit(roleX - 5, roleY, 5 + tempW, roleH + 15, mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() + mpSprite.getArea(1), mpSprite.getArea(2), mpSprite.getArea(3))) {
                                        break;
                                    }
                                    MyRankUI.glideOneTime = true;
                                    hit_landY = mpSprite.getY() - mpSprite.getArea(3) - 10;
                                    if (!MyData.gameData.isFluency())
                                        MyParticleTools.getGAp(57).create(mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX(), mpSprite.getY() - mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                    MyRank.playMap.flyThing(mpSprite, 760);
                                    addScoreNumber(mpSprite, accumulateX);
                                    addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() - mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                    MyRank.judgeTask.setNum(MyJudgeTask.TaskType.shaguai, 1);
                                    //踩怪物
                                    MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.TreadMonster, 1);
                                    MyConstant.ModeType modeType = MyGamePlayData.modeType;
                                    MyConstant.ModeType inferno = MyConstant.ModeType.inferno;
                                    mpSprite.free();
                                    // The index steps back after free() so that the loop revisits
                                    // this position.
                                    i--;
                                    // Without the big item the stomp rebounds with the tread jump.
                                    // With the big item (and no rush) the role is lifted 30 px
                                    // instead.
                                    if (MyGamePlayData.itemTime_big <= 0) {
                                        addJumpAction(TREAD_HEIGHT, TREAD_TIME, true);
                                    } else if (MyGamePlayData.itemTime_rush <= 0) {
                                        setPosition(getX(), getY() - 30);
                                    }
                                    GSound.playSound(50);
                                }
                                break;
                            // Flag 7 springs: the feet are placed on the spring's top and
                            // addSpringAction launches the role. The method then returns, so
                            // nothing else is tested this pass.
                            case 7: {
                                float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                                float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                                float spriteW = mpSprite.getArea(2);
                                float spriteH = mpSprite.getArea(3);
                                if (MyGamePlayData.itemTime_rush > 0) break;
                                if (!GTools.hit(roleX, roleY, roleW - 10, roleH, spriteX, spriteY, spriteW, spriteH)) break;
                                MyRankUI.glideOneTime = true;
                                setY(mpSprite.getY() - mpSprite.getArea(3));
                                MyRank.playMap.isSpring = true;
                                addSpringAction();
                                GSound.playSound(55);
                                return;
                            }
                            // Flag 12 and 13 blocks hit from above. The box starts 25 px lower and
                            // is 20 px narrower after the mount widening. The block is moved down
                            // by its height with its origin y at its height, squashed to 0.8
                            // vertically in 0.07 s, and then scored and freed in its end callback.
                            // The role rebounds.
                            case 12:
                            case 13: {
                                if (MyGamePlayData.itemTime_rush > 0) break;
                                tempW = roleW;
                                setTemp(new float[]{0, 0, 5, 0}, new float[]{0, 0, 10, 0}, new float[]{0, 0, 15, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 20, 0});
                                if (!GTools.hit(roleX, roleY + 25, tempW - 20, roleH - 25, mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() + mpSprite.getArea(1), mpSprite.getArea(2), mpSprite.getArea(3))) {
                                    break;
                                }
                                MyRankUI.glideOneTime = true;
                                MyRank.playMap.flyThing(mpSprite, 760);
                                addScoreNumber(mpSprite, accumulateX);
                                mpSprite.setPosition(mpSprite.getX(), mpSprite.getY() + mpSprite.getHeight());
                                mpSprite.setOriginY(mpSprite.getHeight());

                                ScaleToAction heit = Actions.scaleTo(1, 0.8f, 0.07f, Interpolation.swingOut);
                                Action end = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                                    @Override
                                    public boolean run(float delta, Actor actor) {
                                        if (!MyData.gameData.isFluency())
                                            MyParticleTools.getGAp(57).create(MyRank.playMap.getRunOverX() + (((MyPoolSprite) actor).getX()
                                                    + accumulateX), ((MyPoolSprite) actor).getY()
                                                    - ((MyPoolSprite) actor).getArea(3) / 2, MyRankMap.group_move);
                                        addScoreBig(actor.getX() + accumulateX, actor.getY() - actor.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                        ((MyPoolSprite) actor).free();
                                        GSound.playSound(50);
                                        return true;
                                    }
                                });
                                i--;
                                mpSprite.addAction(Actions.sequence(heit, end));
                                MyRank.judgeTask.setNum(MyJudgeTask.TaskType.block, 1);
                                addJumpAction(DIAMONDS_HEIGHY, DIAMONDS_TIME, true);
                                GSound.playSound(50);
                                break;
                            }
                            // Flag 25 platforms are landed on only with a 10 px tall strip at the
                            // bottom of the role box, 35 px narrower than the box before the mount
                            // widening. A role whose body merely overlaps the side of the platform
                            // therefore does not land on it.
                            case 25: {
                                float spriteX = mpSprite.getX() + accumulateX;
                                float spriteY = mpSprite.getY();
                                float spriteW = mpSprite.getArea(2);
                                float spriteH = mpSprite.getArea(3);
                                float footX = getX() + getArea(0);
                                float footY = getY() + getArea(1) + getArea(3);
                                tempW = getArea(2) - 20;
                                setTemp(new float[]{0, 0, 5, 0}, new float[]{0, 0, 8, 0}, new float[]{0, 0, 10, 0}, new float[]{0, 0, 25, 0}, new float[]{0, 0, 25, 0});
                                if (MyGamePlayData.itemTime_rush > 0) break;
                                if (!GTools.hit(footX, footY, tempW - 15, 10, spriteX, spriteY, spriteW, spriteH)) break;
                                setY(mpSprite.getY());
                                land();
                                return;
                            }
                            // Flag 27 works like the flag 12 and 13 blocks, but its end callback
                            // converts the sprite through eatItem_changeFlyCoin instead of scoring
                            // it.
                            case 27: {
                                if (MyGamePlayData.itemTime_rush > 0) break;
                                tempW = roleW;
                                setTemp(new float[]{0, 0, 5, 0}, new float[]{0, 0, 10, 0}, new float[]{0, 0, 15, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 20, 0});
                                if (!GTools.hit(roleX, roleY + 25, tempW - 20, roleH - 25, mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() + mpSprite.getArea(1), mpSprite.getArea(2), mpSprite.getArea(3))) {
                                    break;
                                }
                                MyRankUI.glideOneTime = true;
                                mpSprite.setPosition(mpSprite.getX(), mpSprite.getY() + mpSprite.getHeight());
                                mpSprite.setOriginY(mpSprite.getHeight());

                                ScaleToAction heit = Actions.scaleTo(1, 0.8f, 0.07f, Interpolation.swingOut);
                                Action end = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                                    @Override
                                    public boolean run(float delta, Actor actor) {
                                        if (!MyData.gameData.isFluency())
                                            MyParticleTools.getGAp(57).create(MyRank.playMap.getRunOverX() + (((MyPoolSprite) actor).getX()
                                                    + accumulateX), ((MyPoolSprite) actor).getY()
                                                    - ((MyPoolSprite) actor).getArea(3) / 2, MyRankMap.group_move);
                                        MyRank.gameItem.eatItem_changeFlyCoin(actor);
                                        ((MyPoolSprite) actor).free();
                                        GSound.playSound(50);
                                        return true;
                                    }
                                });
                                i--;
                                mpSprite.addAction(Actions.sequence(heit, end));
                                addJumpAction(DIAMONDS_HEIGHY, DIAMONDS_TIME, true);
                                GSound.playSound(50);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }

                // A stomp found during this group's scan sets the feet to 10 px above the enemy's
                // top edge. Zero means no stomp was found.
                if (hit_landY != 0) {
                    setY(hit_landY);
                }

            }

            // Reached only when no landing returned early, so the role either starts falling or
            // has its fresh jump flag cleared.
            fall();//下落


        } else {
            // During the death fly no collisions are tested. A role standing in move or squat
            // simply falls with the second-jump down clip.
            if (getName().equals(ST_MOVE) || getName().equals(ST_SQUAT)) {
                if (isFly || isSquatDown) return;
                addAction(Actions.sequence(changeAnimationAction(ST_JUMP2_DOWN, false),
                        Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.circleIn)));
            }
        }
    }

    // 根据精灵名末位数字切换其下一段动画
    private void advanceSpriteAnimation(MyPoolSprite mpSprite) {
        // Uses the last character of the sprite's name as a stage number. A name ending in "0"
        // switches to the same name ending in "1"; one ending in "1" whose clip completed switches
        // to "2". Any other ending is left alone. An empty name would make substring throw.
        String name = mpSprite.getName();
        String suffix = name.substring(name.length() - 1, name.length());
        String prefix = name.substring(0, name.length() - 1);
        if (suffix.equals("0")) {
            mpSprite.changeAnimation(mpSprite.getAnimationPack(), prefix + "1", (byte) 0, false);
        } else if (suffix.equals("1") && mpSprite.getAnimationComplete()) {
            mpSprite.changeAnimation(mpSprite.getAnimationPack(), prefix + "2", (byte) 0, false);
        }
    }

    /**
     * Side collisions: walls, hazards, pickups, items and enemies in front of the role. The scan
     * range is 848 px ahead in the role's frame, wider than the other checks. Many cases return as
     * soon as they are handled, which ends the pass over both groups for this frame.
     */
    private void hitObject_right(GGroupEx[] group_image2, float accumulateX) {
        if (group_image2 == null) return;
        float roleX, roleY, roleW, roleH;

        for (int j = 0; j < group_image2.length; j++) {
            if (group_image2[j] == null) continue;
            SnapshotArray<Actor> children = group_image2[j].getChildren();
            for (int i = 0; i < children.size; i++) {
                if (children.get(i).getX() + accumulateX >= 848) continue;
                roleX = getX() + getArea(0);
                roleY = getY() + getArea(1);
                roleW = getArea(2);
                roleH = getArea(3) - 5;
                if (children.get(i).getClass() == MyPoolImage.class) {
                    MyPoolImage tempObj_mapBg = ((MyPoolImage) children.get(i));
                    int flag = tempObj_mapBg.getFlag();
                    float imageX = tempObj_mapBg.getX() + accumulateX;
                    float imageY = tempObj_mapBg.getY();
                    float imageW = tempObj_mapBg.getArea(2);
                    float imageH = tempObj_mapBg.getArea(3);
                    switch (flag) {
                        // Flag 0 walls push the role back so that its right edge, the box left
                        // edge plus the mount-widened width, lines up with the wall's x. This is
                        // skipped during the death fly and during rush.
                        case 0:
                            tempW = roleW;
                            setTemp(new float[]{0, 0, 10, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 30, 0}, new float[]{0, 0, 40, 0}, new float[]{0, 0, 40, 0});
                            if (!MyGamePlayData.isDeathFlyTime && !(MyGamePlayData.itemTime_rush > 0) && GTools.hit(roleX, roleY, tempW, roleH - 10, imageX, imageY, imageW, imageH)) {
                                float dis = tempObj_mapBg.getX() + accumulateX - tempW - getArea(0);
                                isBlockStop = true;
                                setX(dis);
                            }
                            break;
                        // Flag 1 blocks act as walls normally. With the big item or rush they are
                        // broken instead: the role is nudged 10 px back (not past x 120) unless in
                        // rush, three particles appear at a quarter, half and three quarters of
                        // the block's height, the bonus is scored and the block freed.
                        case 1:
                            if (GTools.hit(roleX, roleY, roleW, roleH, imageX, imageY, imageW, imageH)) {
                                if (MyGamePlayData.itemTime_big <= 0 && MyGamePlayData.itemTime_rush <= 0) {
                                    float dis = tempObj_mapBg.getX() + accumulateX - getArea(2) - getArea(0);
                                    isBlockStop = true;
                                    setX(dis);
                                    break;
                                }
                                if (MyGamePlayData.itemTime_rush <= 0) {
                                    setPosition(Math.max(getX() - 10, 120), getY());
                                }
                                if (!MyData.gameData.isFluency()) {
                                    MyParticleTools.getGAp(57).create(tempObj_mapBg.getX() + MyRank.playMap.getMap().getX() + MyRank.playMap.getRunOverX(), tempObj_mapBg.getY() + tempObj_mapBg.getArea(3) / 4, MyRankMap.group_move);
                                    MyParticleTools.getGAp(57).create(tempObj_mapBg.getX() + MyRank.playMap.getMap().getX() + MyRank.playMap.getRunOverX(), tempObj_mapBg.getY() + tempObj_mapBg.getArea(3) / 2, MyRankMap.group_move);
                                    MyParticleTools.getGAp(57).create(tempObj_mapBg.getX() + MyRank.playMap.getMap().getX() + MyRank.playMap.getRunOverX(), tempObj_mapBg.getY() + tempObj_mapBg.getArea(3) / 4 * 3, MyRankMap.group_move);
                                }
                                addScoreBig(tempObj_mapBg.getX() + accumulateX + tempObj_mapBg.getArea(0), tempObj_mapBg.getY() + tempObj_mapBg.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                tempObj_mapBg.free();
                                i--;
                                GSound.playSound(50);
                            }
                            break;
                        // Flag 21 hazards are tested only with the central half of the box; a 40 x
                        // 67 box is reduced to 20 x 33.5, offset by 10 and 16.75. A shield absorbs
                        // the hit and gives 2.5 s of invincibility. Otherwise the role dies
                        // through setDead.
                        case 21:
                            if (!MyGamePlayData.isDeathFlyTime && !(MyGamePlayData.itemTime_rush > 0)
                                    && !(MyGamePlayData.itemTime_big > 0)
                                    && GTools.hit(roleW / 4 + roleX, roleH / 4 + roleY, roleW / 2, roleH / 2, imageX, imageY, imageW, imageH)
                                    && MyGamePlayData.invincibleTime <= 0) {
                                if (MyGamePlayData.item_isShield) {
                                    GSound.playSound(50);
                                    MyGamePlayData.item_isShield = false;
                                    MyGamePlayData.invincibleTime = 2.5f;
                                    break;
                                }
                                setDead(true);
                            }
                            break;
                        // Flag 22 rings are removed when touched and counted toward their task;
                        // they never hurt.
                        case 22:
                            if (GTools.hit(roleX, roleY, roleW, roleH, imageX, imageY, imageW, imageH)) {
                                tempObj_mapBg.free();
                                i--;
                                MyRank.judgeTask.setNum(MyJudgeTask.TaskType.chuanhuoquan, 1);
                            }
                            break;
                        // Flag 29 pickups use a box enlarged by the mount, scaled by 1.5 under the
                        // big item. Without a mount and with the big item, the box grows by 45 px
                        // left, 60 px up, 90 px wide and 60 px tall. The pickup's own score value
                        // is what gets added.
                        case 29: {
                            tempX = roleX;
                            tempY = roleY;
                            tempW = roleW;
                            tempH = roleH;
                            float scale = 1;
                            if (MyGamePlayData.itemTime_big > 0) {
                                scale = 1.5f;
                            }
                            setTemp(new float[]{-30 * scale, -40 * scale, 60 * scale, 40 * scale},
                                    new float[]{-70 * scale, -70 * scale, 140 * scale, 70 * scale},
                                    new float[]{-70 * scale, -70 * scale, 140 * scale, 70 * scale},
                                    new float[]{-100 * scale, -100 * scale, 200 * scale, 100 * scale},
                                    new float[]{-60 * scale, -50 * scale, 120 * scale, scale * 50});
                            if (GTools.hit(tempX, tempY, tempW, tempH, imageX, imageY, imageW, imageH)) {
                                MyRank.judgeTask.setNum(MyJudgeTask.TaskType.superhulu, 1);
                                addScoreBig(tempObj_mapBg.getX() + accumulateX + tempObj_mapBg.getArea(0), tempObj_mapBg.getY() + tempObj_mapBg.getArea(1), (int) tempObj_mapBg.getScore());
                                tempObj_mapBg.free();
                                i--;
                            }
                            break;
                        }
                        // Flag 31 sets the coin-clear timer to 5 s and frees the pickup.
                        case 31:
                            if (GTools.hit(roleX, roleY, roleW, roleH, imageX, imageY, imageW, imageH)) {
                                MyGamePlayData.claerCoinTime = 5.0f;
                                tempObj_mapBg.free();
                                i--;
                            }
                            break;
                        // Flag 32 letter pickups. While big or rushing, the box reaches 20 px
                        // higher. On touch, either the letter just flies off or it becomes a HUD
                        // letter, depending on the chance below.
                        case 32: {
                            tempX = roleX;
                            tempY = roleY;
                            tempW = roleW;
                            tempH = roleH;
                            setTemp(new float[]{-20, -20, 40, 20}, new float[]{-30, -20, 60, 20}, new float[]{-40, -30, 80, 30},
                                    new float[]{-50, -50, 110, 50}, new float[]{-50, -50, 110, 50});
                            float fontX = tempObj_mapBg.getX() + accumulateX + tempObj_mapBg.getArea(0);
                            float fontY = tempObj_mapBg.getY() + tempObj_mapBg.getArea(1);
                            float fontW = tempObj_mapBg.getArea(2);
                            float fontH = tempObj_mapBg.getArea(3);
                            boolean normalSize = !(MyGamePlayData.itemTime_big > 0) && !(MyGamePlayData.itemTime_rush > 0);
                            if (GTools.hit(tempX, normalSize ? tempY : tempY - 20, tempW, normalSize ? tempH : tempH + 20,
                                    fontX, fontY, fontW, fontH)) {
                                GSound.playSound(36);
                                // 距离在范围内且收集数量不足时才有机会掉落字
                                float chance = 0.0f;
                                // The chance stays 0 below 300 or above 8000 distance, or once the
                                // weighted count reaches 300. Since 0 < 0.6, the letter then
                                // always flies off. Letters 1 and 2 weigh 30 each, letters 3 and 4
                                // weigh 40 each, and the font reward is added. Example: three of
                                // letter 1 and two of letter 3 give 90 + 80 = 170, so a random
                                // roll is made and 40% of rolls keep the letter.
                                if (!(MyGamePlayData.distance <= 300 || MyGamePlayData.distance > 8000)) {
                                    float collected = (MyData.gameData.getFontShujia()[0] + MyGamePlayData.shujiaoFontNum1
                                            + (MyData.gameData.getFontShujia()[1] + MyGamePlayData.shujiaoFontNum2)) * 30
                                            + (MyData.gameData.getFontShujia()[2] + MyGamePlayData.shujiaoFontNum3
                                            + (MyData.gameData.getFontShujia()[3] + MyGamePlayData.shujiaoFontNum4)) * 40
                                            + MyData.gameData.getFontReward();
                                    if (collected < 300) {
                                        chance = (float) Math.random();
                                    }
                                }
                                if (chance < 0.6) {
                                    MyRank.playMap.flyThing(tempObj_mapBg, 760);
                                } else {
                                    // The kept letter is built from the region named "sj" plus its
                                    // number and shifted by the run distance into rankUI
                                    // coordinates. It flies to its HUD slot at x = (n - 1) * 70 +
                                    // 550, y 70: letter 1 goes to 550 and letter 4 to 760.
                                    final MyPoolImage font = MyPoolImage.getInstance(MyAssets.mapObjectsAtlas.findRegion("sj" + (int) tempObj_mapBg.getScore()), tempObj_mapBg.getX(), tempObj_mapBg.getY(), 4, null, 32);
                                    font.setPosition(font.getX() - MyRank.playMap.getRunOverX(), font.getY());
                                    final int score = (int) tempObj_mapBg.getScore();
                                    font.addAction(Actions.sequence(Actions.moveTo((score - 1) * 70 + 550, 70, 0.6f, Interpolation.sineIn), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                                        @Override
                                        public boolean run(float delta, Actor actor) {
                                            MyParticleTools.getGAp(59).create((score - 1) * 70 + 550, 70, MyRankMap.group_particle1_stop);
                                            // On arrival both the session counter and the saved
                                            // count of that letter go up by one. A letter number
                                            // outside 1 to 4 counts nowhere.
                                            switch (score) {
                                                case 1:
                                                    MyGamePlayData.shujiaoFontNum1++;
                                                    MyData.gameData.getFontShujia()[0]++;
                                                    break;
                                                case 2:
                                                    MyGamePlayData.shujiaoFontNum2++;
                                                    MyData.gameData.getFontShujia()[1]++;
                                                    break;
                                                case 3:
                                                    MyGamePlayData.shujiaoFontNum3++;
                                                    MyData.gameData.getFontShujia()[2]++;
                                                    break;
                                                case 4:
                                                    MyGamePlayData.shujiaoFontNum4++;
                                                    MyData.gameData.getFontShujia()[3]++;
                                                    break;
                                                default:
                                                    break;
                                            }

                                            font.free();
                                            return true;
                                        }
                                    })));

                                    MyRank.rankUI.addActor(font);
                                }
                                tempObj_mapBg.free();
                                i--;
                            }
                            break;
                        }
                        // Flag 99 sends the map's role head and its base flying 400 px left and
                        // 300 px up over 3 s, spinning twice backward and shrinking to 0.1 within
                        // 0.5 s.
                        case 99:
                            if (GTools.hit(roleX, roleY, roleW, roleH, imageX, imageY, imageW, imageH)) {
                                MoveByAction headMove = Actions.moveBy(-400, -300, 3, Interpolation.pow2Out);
                                RotateByAction headRotate = Actions.rotateBy(-720, 0.5f, Interpolation.pow3Out);
                                MoveByAction baseMove = Actions.moveBy(-400, -300, 3, Interpolation.pow2Out);
                                RotateByAction baseRotate = Actions.rotateBy(-720, 0.5f, Interpolation.pow3Out);
                                ScaleToAction headScale = Actions.scaleTo(0.1f, 0.1f, 0.5f);
                                ScaleToAction baseScale = Actions.scaleTo(0.1f, 0.1f, 0.5f);
                                ParallelAction headAction = Actions.parallel(headMove, headRotate, headScale);
                                ParallelAction baseAction = Actions.parallel(baseMove, baseRotate, baseScale);
                                MyRank.playMap.getMap().getRoleHead().addAction(headAction);
                                MyRank.playMap.getMap().getRoleHeadbase().addAction(baseAction);
                                tempObj_mapBg.free();
                                i--;
                            }
                            break;
                        // Flag 100 chests move onto rankUI and fly in 0.3 s to a HUD slot while
                        // shrinking to 0.296. The slot depends on which chest flag the map
                        // reports: 3 goes to x 720, 2 to 637, 1 to 553. With none of them set, the
                        // previous target is reused (0, 0 at first). The chest arrows are shown or
                        // hidden to match, and the chest count goes up.
                        case 100:
                            if (GTools.hit(roleX, roleY, roleW, roleH, imageX, imageY, imageW, imageH)) {
                                MyRank.playMap.getMap().getBaoXiang().setPosition(MyRank.playMap.getMap().getBaoXiang().getX() - MyRank.playMap.getRunOverX(),
                                        MyRank.playMap.getMap().getBaoXiang().getY());
                                MyRank.rankUI.addActor(MyRank.playMap.getMap().getBaoXiang());
                                if (MyRank.playMap.getMap().isAddBaoXiang3()) {
                                    targetX = 720;
                                    targetY = 15;
                                    MyRankUI.bxJianTou1.setVisible(true);
                                    MyRankUI.bxJianTou2.setVisible(true);
                                    MyRankUI.bxJianTou3.setVisible(true);
                                    MyRankUI.jianTouSprite.setVisible(false);
                                } else if (MyRank.playMap.getMap().isAddBaoXiang2()) {
                                    targetX = 637;
                                    targetY = 15;
                                    MyRankUI.bxJianTou1.setVisible(true);
                                    MyRankUI.bxJianTou2.setVisible(true);
                                    MyRankUI.bxJianTou3.setVisible(false);
                                    MyRankUI.jianTouSprite.setPosition(MyRankUI.bxJianTou3.getX() + MyRankUI.bxJianTou3.getWidth() / 2,
                                            MyRankUI.bxJianTou3.getY() + MyRankUI.bxJianTou3.getHeight() / 2);
                                } else if (MyRank.playMap.getMap().isAddBaoXiang1()) {
                                    targetX = 553;
                                    targetY = 14;
                                    MyRankUI.bxJianTou1.setVisible(true);
                                    MyRankUI.bxJianTou2.setVisible(false);
                                    MyRankUI.bxJianTou3.setVisible(true);
                                    MyRankUI.jianTouSprite.setPosition(MyRankUI.bxJianTou2.getX() + MyRankUI.bxJianTou2.getWidth() / 2,
                                            MyRankUI.bxJianTou2.getY() + MyRankUI.bxJianTou2.getHeight() / 2);
                                }
                                MoveToAction moveTo = Actions.moveTo(targetX, targetY, 0.3f, Interpolation.sineIn);
                                ScaleToAction scaleTo = Actions.scaleTo(0.296f, 0.296f, 0.3f, Interpolation.sineIn);
                                Action end = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
                                    @Override
                                    public boolean run(float delta, Actor actor) {
                                        MyParticleTools.getGAp(59).create(MyRoleSprite3.this.targetX + 20, MyRoleSprite3.this.targetY + 18, MyRankMap.group_particle1_stop);
                                        return true;
                                    }
                                });
                                MyRank.playMap.getMap().getBaoXiang().addAction(Actions.sequence(Actions.parallel(moveTo, scaleTo), end));
                                tempObj_mapBg.free();
                                MyGamePlayData.baoXiangNum++;
                                i--;
                            }
                            break;
                        default:
                            break;
                    }
                } else if (children.get(i).getClass() == MyPoolSprite.class) {
                    MyPoolSprite mpSprite = ((MyPoolSprite) children.get(i));
                    switch (mpSprite.getFlag()) {
                        // Coins: flag 2 lump coins and flag 9 flying coins, with a box enlarged by
                        // the mount and by 1.5 under the big item. Every coin touched raises power
                        // on ground maps and shows a particle. Flag 9 coins are scored only when
                        // isCanEat, then the loop moves on. Plain coins add score times the
                        // big-score multiple (at least 1).
                        case 2:
                        case 9: {
                            tempX = roleX;
                            tempY = roleY;
                            tempW = roleW;
                            tempH = roleH;
                            float scale = 1;
                            if (MyGamePlayData.itemTime_big > 0) {
                                scale = 1.5f;
                            }
                            setTemp(new float[]{-30 * scale, -40 * scale, 60 * scale, 40 * scale},
                                    new float[]{-80 * scale, -70 * scale, 160 * scale, 70 * scale},
                                    new float[]{-130 * scale, -130 * scale, 260 * scale, 130 * scale},
                                    new float[]{-80 * scale, -115 * scale, 160 * scale, 115 * scale},
                                    new float[]{-60 * scale, -50 * scale, 120 * scale, scale * 50});
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            if (GTools.hit(tempX, tempY, tempW, tempH, spriteX, spriteY, spriteW, spriteH)) {
                                if (mpSprite.getFlag() == 2) {
                                    // Touching a coin from a different lump index restarts both
                                    // counters, so a bonus needs every coin of one lump in a row.
                                    if (lastCoinlumpName != null && mpSprite.getCoinLumpIndex() != tempCoinLumpIndex) {
                                        bonusIndex = 0;
                                        isChangeGold = 0;
                                    }
                                    lastCoinlumpName = mpSprite.getCoinLumpName();
                                    tempCoinLumpIndex = mpSprite.getCoinLumpIndex();
                                    bonusIndex++;
                                    if (mpSprite.isChange()) {
                                        isChangeGold++;
                                    }
                                    // 一组金币全部吃完给奖励
                                    if (bonusIndex == MyData.coinLumpData.get(mpSprite.getCoinLumpName()).coinData.length) {
                                        // Bonus rate is 1 plus the share of converted coins. Ten
                                        // coins with four converted give 1.4; a lump scoring 8
                                        // then gives a bonus of (int) 11.2 = 11. That bonus is
                                        // shown, one of three random sounds plays for bonuses of 7
                                        // to 9 or of 10 and more, and it is added times the bonus
                                        // multiple (at least 1).
                                        float rate = 1 + (float) isChangeGold / bonusIndex;
                                        int bonus = (int) (MyData.coinLumpData.get(mpSprite.getCoinLumpName()).score * rate);
                                        if (bonus > 6 && bonus < 10) {
                                            if (Math.random() > 0.6) {
                                                GSound.playSound(28);
                                            } else if (Math.random() > 0.4) {
                                                GSound.playSound(9);
                                            } else {
                                                GSound.playSound(71);
                                            }
                                        } else if (bonus > 9) {
                                            if (Math.random() > 0.6) {
                                                GSound.playSound(16);
                                            } else if (Math.random() > 0.4) {
                                                GSound.playSound(8);
                                            } else {
                                                GSound.playSound(59);
                                            }
                                        }
                                        addBonus(bonus);
                                        bonusIndex = 0;
                                        int oldScore = MyGamePlayData.score;
                                        MyGamePlayData.score = bonus * Math.max(1, MyData.playerAbility.getBounsMultiple()) + oldScore;
                                    }
                                }
                                float particleX = mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX();
                                float particleY = mpSprite.getY();
                                if (!MyData.gameData.isFluency()) {
                                    MyParticleTools.getGAp(23).create(particleX, particleY, MyRankMap.group_move);
                                }
                                if (MyGamePlayData.mapType == MyConstant.MapType.ground) {
                                    MyGamePlayData.power++;
                                }
                                if (mpSprite.getFlag() == 9) {
                                    if (mpSprite.isCanEat()) {
                                        addScoreNumber(mpSprite, accumulateX);
                                        GSound.playSound(36);
                                        MyRank.judgeTask.setNum(MyJudgeTask.TaskType.flyCoin, 1);
                                        mpSprite.free();
                                        i--;
                                    }
                                    break;
                                }
                                MyGamePlayData.score = (int) (MyGamePlayData.score + mpSprite.getScore() * Math.max(1, MyData.playerAbility.getBigScoreMultiple()));
                                // The pickup sound follows the coin value: one sound for each
                                // value 1 to 6 and another for all other values.
                                if (mpSprite.getScore() == 1) {
                                    GSound.playSound(38);
                                } else if (mpSprite.getScore() == 2) {
                                    GSound.playSound(39);
                                } else if (mpSprite.getScore() == 3) {
                                    GSound.playSound(40);
                                } else if (mpSprite.getScore() == 4) {
                                    GSound.playSound(41);
                                } else if (mpSprite.getScore() == 5) {
                                    GSound.playSound(42);
                                } else if (mpSprite.getScore() == 6) {
                                    GSound.playSound(43);
                                } else {
                                    GSound.playSound(44);
                                }
                                // Task and achievement credit also follows the value: above 9, 1
                                // or 4, 2 or 5, 3 or 6. Values 7 to 9 earn no credit here.
                                if (mpSprite.getScore() > 9) {
                                    MyRank.judgeTask.setNum(MyJudgeTask.TaskType.hulu, 1);
                                    MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetCalabash, 1);
                                } else if (mpSprite.getScore() == 1 || mpSprite.getScore() == 4) {
                                    MyRank.judgeTask.setNum(MyJudgeTask.TaskType.tongbi, 1);
                                    MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetCopper, 1);
                                } else if (mpSprite.getScore() == 2 || mpSprite.getScore() == 5) {
                                    MyRank.judgeTask.setNum(MyJudgeTask.TaskType.yinbi, 1);
                                    MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetSilver, 1);
                                } else if (mpSprite.getScore() == 3 || mpSprite.getScore() == 6) {
                                    MyRank.judgeTask.setNum(MyJudgeTask.TaskType.jinbi, 1);
                                    MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.GetGold, 1);
                                }
                                mpSprite.free();
                                i--;
                            }
                            break;
                        }
                        // Flag 3 enemies from the side, with a box 15 px wider and 13 px shorter.
                        // Any invincibility time makes them harmless. With no big item and no
                        // shield the role dies. A shield kills the enemy, is used up and gives 2.5
                        // s of invincibility. With the big item the enemy is killed and the role
                        // nudged back 10 px (not past 120) unless rushing. Every branch returns,
                        // so one enemy is handled per frame.
                        case 3:
                            if (GTools.hit(roleX, roleY, roleW + 15, roleH - 13, mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() + mpSprite.getArea(1), mpSprite.getArea(2), mpSprite.getArea(3))
                                    && MyGamePlayData.invincibleTime <= 0) {
                                if (MyGamePlayData.itemTime_big <= 0 && !MyGamePlayData.item_isShield) {
                                    setDead(true);//死亡
                                    return;
                                }
                                if (MyGamePlayData.itemTime_big <= 0 && MyGamePlayData.item_isShield) {
                                    if (!MyData.gameData.isFluency())
                                        MyParticleTools.getGAp(57).create(mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX(), mpSprite.getY() - mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                    MyRank.playMap.flyThing(mpSprite, 760);
                                    addScoreNumber(mpSprite, accumulateX);
                                    MyRank.judgeTask.setNum(MyJudgeTask.TaskType.shaguai, 1);
                                    addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() - mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                    mpSprite.free();
                                    MyGamePlayData.item_isShield = false;
                                    MyGamePlayData.invincibleTime = 2.5f;
                                    GSound.playSound(50);
                                    return;
                                }
                                if (MyGamePlayData.itemTime_rush <= 0) {
                                    setPosition(Math.max(getX() - 10, 120), getY());
                                }
                                if (!MyData.gameData.isFluency())
                                    MyParticleTools.getGAp(57).create(mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX(), mpSprite.getY() - mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                MyRank.playMap.flyThing(mpSprite, 760);
                                addScoreNumber(mpSprite, accumulateX);
                                MyRank.judgeTask.setNum(MyJudgeTask.TaskType.shaguai, 1);
                                addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() - mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                mpSprite.free();
                                GSound.playSound(50);
                                return;
                            }
                            break;
                        // Flag 4 obstacles. Rush returns at once and skips every later child this
                        // frame. Under the big item the box uses the fixed getW and getH sizes. A
                        // touch while invincible returns without any effect. The other outcomes
                        // follow the flag 3 pattern, without the fly-off and score label.
                        case 4: {
                            if (MyGamePlayData.itemTime_rush > 0) {
                                return;
                            }
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            tempW = roleW;
                            tempH = roleH;
                            if (MyGamePlayData.itemTime_big > 0) {
                                tempW = getW();
                                tempH = getH();
                            }
                            if (GTools.hit(15 + roleX, roleY, tempW - 15, tempH - 30, spriteX, spriteY, spriteW, spriteH)) {
                                if (MyGamePlayData.invincibleTime <= 0) {
                                    if (MyGamePlayData.itemTime_big <= 0 && !MyGamePlayData.item_isShield) {
                                        setDead(true);//死亡
                                        return;
                                    }
                                    if (MyGamePlayData.itemTime_big <= 0 && MyGamePlayData.item_isShield) {
                                        if (!MyData.gameData.isFluency())
                                            MyParticleTools.getGAp(57).create(mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX(), mpSprite.getY() - mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                        MyConstant.ModeType modeType = MyGamePlayData.modeType;
                                        MyConstant.ModeType inferno = MyConstant.ModeType.inferno;
                                        addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() - mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                        mpSprite.free();
                                        GSound.playSound(50);
                                        MyGamePlayData.item_isShield = false;
                                        MyGamePlayData.invincibleTime = 2.5f;
                                        return;
                                    }
                                    if (MyGamePlayData.itemTime_rush <= 0) {
                                        setPosition(Math.max(getX() - 10, 120), getY());
                                    }
                                    if (!MyData.gameData.isFluency())
                                        MyParticleTools.getGAp(57).create(mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX(), mpSprite.getY() - mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                    addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() - mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                    mpSprite.free();
                                    GSound.playSound(50);
                                    return;
                                }
                                return;
                            }
                            break;
                        }
                        // Flag 5 hazards advance their staged animation once within 400 px ahead
                        // of the role, and are hit with a box 15 px lower. Their outcomes match
                        // flag 4.
                        case 5: {
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            if (spriteX <= getX() + 400) {
                                advanceSpriteAnimation(mpSprite);
                            }
                            if (GTools.hit(roleX, roleY + 15, roleW - 15, roleH - 20, spriteX, spriteY, spriteW, spriteH)) {
                                if (MyGamePlayData.invincibleTime <= 0) {
                                    if (MyGamePlayData.itemTime_big <= 0 && !MyGamePlayData.item_isShield) {
                                        setDead(true);//死亡
                                        return;
                                    }
                                    if (MyGamePlayData.itemTime_big <= 0 && MyGamePlayData.item_isShield) {
                                        if (!MyData.gameData.isFluency())
                                            MyParticleTools.getGAp(57).create(mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX(), mpSprite.getY() - mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                        addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() - mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                        mpSprite.free();
                                        MyGamePlayData.item_isShield = false;
                                        MyGamePlayData.invincibleTime = 2.5f;
                                        GSound.playSound(50);
                                        return;
                                    }
                                    if (MyGamePlayData.itemTime_rush <= 0) {
                                        setPosition(Math.max(getX() - 10, 120), getY());
                                    }
                                    if (!MyData.gameData.isFluency())
                                        MyParticleTools.getGAp(57).create(mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX(), mpSprite.getY() - mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                    addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() - mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                    mpSprite.free();
                                    GSound.playSound(50);
                                    return;
                                }
                                return;
                            }
                            break;
                        }
                        // Flag 6 and 15 missiles. Rush returns at once. Killing the role also
                        // stops the missile's actions. Blocking one with a shield or the big item
                        // counts toward the InterceptMissiles achievement. Flag 6 with the
                        // intercept ability also pays the ability value and counts toward its
                        // task.
                        case 6:
                        case 15:
                            if (MyGamePlayData.itemTime_rush > 0) {
                                return;
                            }
                            if (GTools.hit(15 + roleX, roleY, roleW - 15, roleH - 30, mpSprite
                                    .getX()
                                    + accumulateX + mpSprite.getArea(0), mpSprite.getY() + mpSprite.getArea(1), mpSprite.getArea(2), mpSprite.getArea(3))) {
                                if (MyGamePlayData.invincibleTime <= 0) {
                                    if (MyGamePlayData.itemTime_big <= 0 && !MyGamePlayData.item_isShield) {
                                        setDead(true);//死亡
                                        mpSprite.clearActions();
                                        return;
                                    }
                                    if (MyGamePlayData.itemTime_big <= 0 && MyGamePlayData.item_isShield) {
                                        if (!MyData.gameData.isFluency())
                                            MyParticleTools.getGAp(57).create(mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX(), mpSprite.getY() - mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                        if (mpSprite.getFlag() == 6 && MyData.playerAbility.getInterceptMissileNum() > 0) {
                                            MyGamePlayData.score += MyData.playerAbility.getInterceptMissileNum();
                                            MyParticleTools.getGAp(32).create(108, 34, MyRank.rankUI);
                                            MyRank.judgeTask.setNum(MyJudgeTask.TaskType.duodaodan, 1);
                                        }
                                        MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.InterceptMissiles, 1);
                                        mpSprite.free();
                                        MyGamePlayData.item_isShield = false;
                                        MyGamePlayData.invincibleTime = 2.5f;
                                        GSound.playSound(50);
                                        return;
                                    }
                                    if (MyGamePlayData.itemTime_rush <= 0) {
                                        setPosition(Math.max(getX() - 10, 120), getY());
                                    }

                                    float tempX_M = mpSprite.getX();
                                    float tempX_L = mpSprite.getArea(0);
                                    float tempW_Me = getArea(2);
                                    float tempX_Me = getArea(0);

                                    if (!MyData.gameData.isFluency())
                                        MyParticleTools.getGAp(57).create(mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX(), mpSprite.getY() - mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                    if (mpSprite.getFlag() == 6 && MyData.playerAbility.getInterceptMissileNum() > 0) {
                                        MyGamePlayData.score += MyData.playerAbility.getInterceptMissileNum();
                                        MyParticleTools.getGAp(32).create(108, 34, MyRank.rankUI);
                                        MyRank.judgeTask.setNum(MyJudgeTask.TaskType.duodaodan, 1);
                                    }
                                    MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.InterceptMissiles, 1);
                                    mpSprite.free();
                                    GSound.playSound(50);
                                    return;
                                }
                                return;
                            }
                            break;
                        // Flag 7 and 26 sprites are solid walls from the side. The role's right
                        // edge is placed at the sprite's left edge, and the mount widens the test
                        // box by 10 to 90 px.
                        case 7:
                        case 26: {
                            tempW = roleW;
                            setTemp(new float[]{0, 0, 10, 0}, new float[]{0, 0, 50, 0}, new float[]{0, 0, 70, 0}, new float[]{0, 0, 90, 0},
                                    new float[]{0, 0, 40, 0});
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            if (GTools.hit(roleX, roleY, tempW, roleH - 15, spriteX, spriteY, spriteW, spriteH)) {
                                float dis = mpSprite.getX() + accumulateX + mpSprite.getArea(0) - roleW - getArea(0);
                                isBlockStop = true;
                                setX(dis);
                            }
                            break;
                        }
                        // Flag 10 items: the sprite name picks the effect, from item1 and item2
                        // for the two rush kinds to item7 for big. Nothing is picked up once the
                        // rank is over. A name outside item1 to item7 shows the title but leaves
                        // the sprite in place.
                        case 10: {
                            tempX = roleX;
                            tempY = roleY;
                            tempW = roleW;
                            tempH = roleH;
                            float scale = 1;
                            if (MyGamePlayData.itemTime_big > 0) {
                                scale = 1.5f;
                            }
                            setTemp(new float[]{-30 * scale, -40 * scale, 60 * scale, 40 * scale},
                                    new float[]{-70 * scale, -70 * scale, 140 * scale, 70 * scale},
                                    new float[]{-70 * scale, -70 * scale, 140 * scale, 70 * scale},
                                    new float[]{-100 * scale, -100 * scale, 200 * scale, 100 * scale},
                                    new float[]{-60 * scale, -50 * scale, 120 * scale, scale * 50});
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            if (GTools.hit(tempX, tempY, tempW, tempH, spriteX, spriteY, spriteW, spriteH) && !MyGamePlayData.isRankOver) {
                                MyRank.rankUI.addItemTitle(1, mpSprite);
                                if (mpSprite.getName().equals("item1")) {
                                    mpSprite.free();
                                    MyRank.gameItem.eatItem_rush(0);
                                    return;
                                } else if (mpSprite.getName().equals("item2")) {
                                    mpSprite.free();
                                    MyRank.gameItem.eatItem_rush(1);
                                    return;
                                } else if (mpSprite.getName().equals("item3")) {
                                    MyRank.gameItem.eatItem_magnet();
                                    mpSprite.free();
                                    return;
                                } else if (mpSprite.getName().equals("item4")) {
                                    MyRank.gameItem.eatItem_escalator();
                                    mpSprite.free();
                                    return;
                                } else if (mpSprite.getName().equals("item5")) {
                                    MyRank.gameItem.eatItem_shield();
                                    mpSprite.free();
                                    return;
                                } else if (mpSprite.getName().equals("item6")) {
                                    MyRank.gameItem.eatItem_changeGold();
                                    mpSprite.free();
                                    return;
                                } else if (mpSprite.getName().equals("item7")) {
                                    MyRank.gameItem.eatItem_big(0, false);
                                    mpSprite.free();
                                    return;
                                }
                            }
                            break;
                        }
                        // Flag 11 flying items work like flag 10, keyed by the names flyitem1 to
                        // flyitem7. They also need isCanEat, play a pickup sound, and have a box
                        // that reaches 20 px higher under the big item.
                        case 11: {
                            tempX = roleX;
                            tempY = roleY;
                            tempW = roleW;
                            tempH = roleH;
                            float scale = 1;
                            if (MyGamePlayData.itemTime_big > 0) {
                                scale = 1.5f;
                            }
                            setTemp(new float[]{-30 * scale, -40 * scale, 60 * scale, 40 * scale},
                                    new float[]{-70 * scale, -70 * scale, 140 * scale, 70 * scale},
                                    new float[]{-70 * scale, -70 * scale, 140 * scale, 70 * scale},
                                    new float[]{-100 * scale, -100 * scale, 200 * scale, 100 * scale},
                                    new float[]{-60 * scale, -50 * scale, 120 * scale, scale * 50});
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            if (GTools.hit(tempX, MyGamePlayData.itemTime_big > 0 ? tempY - 20 : tempY, tempW,
                                    MyGamePlayData.itemTime_big > 0 ? tempH + 20 : tempH, spriteX, spriteY, spriteW, spriteH)
                                    && !MyGamePlayData.isRankOver && mpSprite.isCanEat()) {
                                MyRank.rankUI.addItemTitle(1, mpSprite);
                                GSound.playSound(37);
                                if (mpSprite.getName().equals("flyitem1")) {
                                    MyRank.gameItem.eatItem_rush(0);
                                    mpSprite.free();
                                    return;
                                } else if (mpSprite.getName().equals("flyitem2")) {
                                    MyRank.gameItem.eatItem_rush(1);
                                    mpSprite.free();
                                    return;
                                } else if (mpSprite.getName().equals("flyitem3")) {
                                    MyRank.gameItem.eatItem_magnet();
                                    mpSprite.free();
                                    return;
                                } else if (mpSprite.getName().equals("flyitem4")) {
                                    MyRank.gameItem.eatItem_escalator();
                                    mpSprite.free();
                                    return;
                                } else if (mpSprite.getName().equals("flyitem5")) {
                                    MyRank.gameItem.eatItem_shield();
                                    mpSprite.free();
                                    return;
                                } else if (mpSprite.getName().equals("flyitem6")) {
                                    MyRank.gameItem.eatItem_changeGold();
                                    mpSprite.free();
                                    return;
                                } else if (mpSprite.getName().equals("flyitem7")) {
                                    MyRank.gameItem.eatItem_big(0, false);
                                    mpSprite.free();
                                    return;
                                }
                            }
                            break;
                        }
                        // Flag 12 and 13 blocks from the side. Normally the box starts 20 px lower
                        // and is 40 px shorter, and the block acts as a wall that puts the role's
                        // right edge at its x. With the big item or rush the block is broken with
                        // three particles, a block task count and the bonus.
                        case 12:
                        case 13: {
                            tempW = roleW;
                            setTemp(new float[]{0, 0, 10, 0}, new float[]{0, 0, 20, 0}, new float[]{0, 0, 30, 0}, new float[]{0, 0, 40, 0},
                                    new float[]{0, 0, 40, 0});
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            if (GTools.hit(roleX, MyGamePlayData.itemTime_big > 0 ? roleY : roleY + 20, tempW,
                                    MyGamePlayData.itemTime_big > 0 ? roleH - 15 : roleH - 40, spriteX, spriteY, spriteW, spriteH)) {

                                if (MyGamePlayData.itemTime_big <= 0 && MyGamePlayData.itemTime_rush <= 0) {
                                    float dis = mpSprite.getX() + accumulateX - getArea(2) - getArea(0);
                                    isBlockStop = true;
                                    setX(dis);
                                    break;
                                }
                                if (MyGamePlayData.itemTime_rush <= 0) {
                                    setPosition(Math.max(getX() - 10, 120), getY());
                                }

                                if (!MyData.gameData.isFluency()) {
                                    MyParticleTools.getGAp(57).create(mpSprite.getX() + MyRank.playMap.getMap().getX() + MyRank.playMap.getRunOverX(), mpSprite.getY() + mpSprite.getArea(3) / 4, MyRankMap.group_move);
                                    MyParticleTools.getGAp(57).create(mpSprite.getX() + MyRank.playMap.getMap().getX() + MyRank.playMap.getRunOverX(), mpSprite.getY() + mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                    MyParticleTools.getGAp(57).create(mpSprite.getX() + MyRank.playMap.getMap().getX() + MyRank.playMap.getRunOverX(), mpSprite.getY() + mpSprite.getArea(3) / 4 * 3, MyRankMap.group_move);
                                }

                                MyRank.judgeTask.setNum(MyJudgeTask.TaskType.block, 1);
                                addScoreBig(mpSprite.getX() + accumulateX, mpSprite.getY() - mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                mpSprite.free();
                                i--;
                                GSound.playSound(50);
                            }
                            break;
                        }
                        // Flag 16 boss weapons: item9 and item8 each start their boss attack. Once
                        // the boss is killed any such pickup is just freed. With the boss alive,
                        // any other name leaves the sprite untouched.
                        case 16: {
                            tempX = roleX;
                            tempY = roleY;
                            tempW = roleW;
                            tempH = roleH;
                            setTemp(new float[]{-20, -40, 40, 40}, new float[]{-50, -80, 100, 80}, new float[]{-70, -80, 140, 80},
                                    new float[]{-90, -90, 180, 90}, new float[]{-90, -90, 180, 90});
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            if (GTools.hit(tempX, MyGamePlayData.itemTime_big > 0 ? tempY - 20 : tempY, tempW,
                                    MyGamePlayData.itemTime_big > 0 ? tempH + 20 : tempH, spriteX, spriteY, spriteW, spriteH)
                                    && !MyGamePlayData.isRankOver) {
                                MyParticleTools.getGAp(64).create(MyRank.gameItem.rolePX, MyRank.gameItem.rolePY, MyRankMap.group_particle1_Role);
                                MyRank.rankUI.addItemTitle(1, mpSprite);
                                if (!MyGamePlayData.isBossBeKill) {
                                    if (mpSprite.getName().equals("item9")) {
                                        MyRank.gameItem.eatBossKilldianqiu();
                                        mpSprite.free();
                                        return;
                                    }
                                    if (mpSprite.getName().equals("item8")) {
                                        MyRank.gameItem.eatBossKillchuizi();
                                        mpSprite.free();
                                        return;
                                    }
                                    break;
                                }
                                mpSprite.free();
                                return;
                            }
                            break;
                        }
                        // Flag 23 and 24 obstacles. The big item breaks them with a much larger
                        // box. Otherwise touching one kills the role and freezes every flag 23 or
                        // 24 sprite in group 1 on its current frame.
                        case 23:
                        case 24: {
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            if (MyGamePlayData.itemTime_big > 0) {
                                tempX = roleX;
                                tempY = roleY;
                                tempW = roleW;
                                tempH = roleH;
                                setTemp(new float[]{-45, -60, 90, 60}, new float[]{-105, -105, 210, 105}, new float[]{-105, -105, 210, 105},
                                        new float[]{-150, -150, 300, 150}, new float[]{-90, -75, 180, 75});
                                if (GTools.hit(tempX, tempY, tempW, tempH, spriteX, spriteY, spriteW, spriteH)) {
                                    if (!MyData.gameData.isFluency())
                                        MyParticleTools.getGAp(57).create(mpSprite.getX() + mpSprite.getArea(2) / 2 + MyRank.playMap.getMap().getX() + MyRank.playMap.getRunOverX(), mpSprite.getY() + mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                    addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() + mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                    mpSprite.free();
                                    i--;
                                    GSound.playSound(50);
                                }
                                break;
                            }
                            if (GTools.hit(roleX, roleY, roleW, roleH, spriteX, spriteY, spriteW, spriteH)) {
                                setDead(true);
                                // 同类障碍全部停住
                                SnapshotArray<Actor> spriteChildren = MyRank.playMap.getMap().getGroup(1).getChildren();
                                for (int k = 0; k < MyRank.playMap.getMap().getGroup(1).getChildren().size; k++) {
                                    if (spriteChildren.get(k).getClass() == MyPoolSprite.class) {
                                        MyPoolSprite other = (MyPoolSprite) MyRank.playMap.getMap().getGroup(1).getChildren().get(k);
                                        switch (other.getFlag()) {
                                            case 23:
                                            case 24:
                                                other.clearActions();
                                                other.stopAnimation(other.getAnimationFrameIndex());
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                        // Flag 25 platforms seen from the side. The body box starts 20 px right of
                        // the area and is 10 px smaller each way, and it is 10 px shorter while in
                        // a down clip. The platform's staged animation advances within 600 px
                        // ahead. Normally the platform blocks. With the big item (never during
                        // rush or the death fly) it breaks.
                        case 25: {
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            float bodyX = getX() + getArea(0) + 20;
                            float bodyY = getY() + getArea(1);
                            float bodyW = getArea(2) - 10;
                            float bodyH = getArea(3) - 10;
                            if (spriteX <= getX() + 400 + 200) {
                                advanceSpriteAnimation(mpSprite);
                            }
                            if (getName().equals(ST_JUMP2_DOWN) || getName().equals(ST_JUMP_DOWN)) {
                                bodyH -= 10;
                            }
                            if (!MyGamePlayData.isDeathFlyTime && !(MyGamePlayData.itemTime_rush > 0)) {
                                tempW = 10 + bodyW;
                                setTemp(new float[]{0, 0, 5, 0}, new float[]{0, 0, 8, 0}, new float[]{0, 0, 10, 0}, new float[]{0, 0, 25, 0}, new float[]{0, 0, 25, 0});
                                if (!(MyGamePlayData.itemTime_big > 0) && !(MyGamePlayData.itemTime_rush > 0)) {
                                    if (GTools.hit(bodyX, bodyY, tempW, bodyH, spriteX, spriteY, spriteW, spriteH)) {
                                        float obs_x = mpSprite.getX() + accumulateX;
                                        isBlockStop = true;
                                        // With the widened test width the role's x is set to the
                                        // platform's x minus the extra width and half the body
                                        // width. Without a mount that is obs_x - 5 - bodyW / 2.
                                        setX(obs_x - (tempW - bodyW) - bodyW / 2);
                                    }
                                    break;
                                }
                                tempX = bodyX;
                                tempY = bodyY;
                                tempW = bodyW;
                                tempH = bodyH;
                                setTemp(new float[]{-45, -60, 90, 60}, new float[]{-105, -105, 210, 105}, new float[]{-105, -105, 210, 105},
                                        new float[]{-150, -150, 300, 150}, new float[]{-90, -75, 180, 75});
                                if (GTools.hit(tempX, tempY, tempW, tempH, spriteX, spriteY, spriteW, spriteH)) {
                                    if (!MyData.gameData.isFluency())
                                        MyParticleTools.getGAp(57).create(mpSprite.getX() + mpSprite.getArea(2) / 2 + MyRank.playMap.getMap().getX() + MyRank.playMap.getRunOverX(), mpSprite.getY() + mpSprite.getArea(3) / 2, MyRankMap.group_move);
                                    addScoreBig(mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() + mpSprite.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                    mpSprite.free();
                                    i--;
                                    GSound.playSound(50);
                                }
                            }
                            break;
                        }
                        // Flag 28 is not freed here, so eatItem_speed runs on every check pass
                        // while the boxes overlap.
                        case 28:
                            if (GTools.hit(roleX, roleY, roleW, roleH, mpSprite.getX() + accumulateX + mpSprite.getArea(0), mpSprite.getY() + mpSprite.getArea(1), mpSprite.getArea(2), mpSprite.getArea(3))) {
                                MyRank.gameItem.eatItem_speed();
                            }
                            break;
                        default:
                            break;
                    }
                }

            }
        }
    }

    /**
     * Head bumps while rising. The head strip is the area's top 10 px raised, 20 px narrower, and
     * at most 5 px tall (min(h / 5, 5), so 5 for a 72 px role). On a bump the role is placed below
     * the object (object y plus role height plus object height plus 4), the jump is cancelled and
     * the role goes back to move. The method returns on the first bump found, even when
     * isHitDiamnbds already suppresses the reaction.
     */
    private void hitObject_up(GGroupEx[] group_mapUp, final float accumulateX) {
        if (group_mapUp == null) return;
        float headX, headY, headW, headH;
        headX = getX() + getArea(0);
        headY = getY() + getArea(1) - 10;
        headW = getArea(2) - 20;
        headH = Math.min(getArea(3) / 5f, 5f);
        for (int j = 0; j < group_mapUp.length; j++) {
            if (group_mapUp[j] == null) continue;
            SnapshotArray<Actor> children = group_mapUp[j].getChildren();
            for (int i = 0; i < children.size; i++) {
                if (children.get(i).getX() + accumulateX >= 424) continue;

                if (children.get(i).getClass() == MyPoolImage.class) {
                    MyPoolImage mpImage = (MyPoolImage) children.get(i);
                    int flag = mpImage.getFlag();
                    float imageX = mpImage.getX() + accumulateX;
                    float imageY = mpImage.getY();
                    float imageW = mpImage.getArea(2);
                    float imageH = mpImage.getArea(3);
                    switch (flag) {
                        // Flag 1 blocks stop the head unless rushing; the head itself is unharmed.
                        case 1:
                            if (!(MyGamePlayData.itemTime_rush > 0)) {
                                tempW = getArea(2) - 20;
                                if (GTools.hit(headX, headY, tempW, headH, imageX, imageY, imageW, imageH)) {
                                    float tempScore = mpImage.getY() + getArea(3) + imageH + 4;
                                    if (!isHitDiamnbds) {
                                        setY(tempScore);
                                        removeJumpAction();
                                        isHitDiamnbds = true;
                                        changeAnimation(ST_MOVE, true);
                                        isSquatDown = false;
                                        isFly = false;
                                        isJump = false;
                                    }
                                    return;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else if (children.get(i).getClass() == MyPoolSprite.class) {
                    MyPoolSprite mpSprite = ((MyPoolSprite) children.get(i));
                    switch (mpSprite.getFlag()) {
                        // Flag 12 and 13 blocks hit from below pop out. The head strip reaches up
                        // to 40 px higher depending on the mount, and the block is scored, has its
                        // collision area zeroed so no later test meets it, and stretches to 1.2
                        // before its end callback frees it. That callback also clears
                        // isHitDiamnbds, which re-enables head bumps.
                        case 12:
                        case 13: {
                            tempY = headY;
                            tempH = headH;
                            setTemp(new float[]{0, -10, 0, 10f}, new float[]{0, -20, 0, 20f}, new float[]{0, -30, 0, 30f},
                                    new float[]{0, -40, 0, 40f}, new float[]{0, -40, 0, 40f});
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            if (GTools.hit(headX, tempY, headW, tempH, spriteX, spriteY, spriteW, spriteH)) {
                                float tempScore = mpSprite.getY() + getArea(3) + spriteH + 4;
                                if (!this.isHitDiamnbds) {
                                    GSound.playSound(50);
                                    setY(tempScore);
                                    removeJumpAction();
                                    this.isHitDiamnbds = true;
                                    changeAnimation(ST_MOVE, true);
                                    this.isSquatDown = false;
                                    this.isFly = false;
                                    isJump = false;
                                    MyRank.playMap.flyThing(mpSprite, 760);
                                    addScoreNumber(mpSprite, accumulateX);
                                    mpSprite.setPosition(mpSprite.getX(), mpSprite.getY() + mpSprite.getHeight() - 20);
                                    mpSprite.setOriginY(mpSprite.getHeight());
                                    mpSprite.setArea(0, 0, 0, 0);

                                    ScaleToAction heit = Actions.scaleTo(1, 1.2f, 0.07f, Interpolation.swingOut);
                                    Action end = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                                        @Override
                                        public boolean run(float delta, Actor actor) {
                                            MyRoleSprite3.this.isHitDiamnbds = false;
                                            if (!MyData.gameData.isFluency())
                                                MyParticleTools.getGAp(57).create(((MyPoolSprite) actor).getX()
                                                        + ((MyPoolSprite) actor).getWidth() / 2, ((MyPoolSprite) actor).getY()
                                                        - ((MyPoolSprite) actor).getHeight() / 2, MyRankMap.group_move);

                                            addScoreBig(actor.getX() + accumulateX, actor.getY() - actor.getHeight() / 2, MyData.playerAbility.getInterceptionObstacleNum());
                                            ((MyPoolSprite) actor).free();
                                            return true;
                                        }
                                    });
                                    MyRank.judgeTask.setNum(MyJudgeTask.TaskType.block, 1);
                                    mpSprite.addAction(Actions.sequence(heit, end));
                                }
                                return;
                            }
                            break;
                        }
                        // Flag 25 platforms stop the head like flag 1 blocks, without any effect
                        // on the platform.
                        case 25:
                            if (!(MyGamePlayData.itemTime_rush > 0)) {
                                float spriteX = mpSprite.getX() + accumulateX;
                                spriteX += mpSprite.getArea(0);
                                float spriteY = mpSprite.getY();
                                spriteY += mpSprite.getArea(1);
                                float spriteW = mpSprite.getArea(2);
                                float spriteH = mpSprite.getArea(3);
                                if (GTools.hit(headX, headY, headW, headH, spriteX, spriteY, spriteW, spriteH)) {
                                    float tempScore = mpSprite.getY() + getArea(3) + spriteH + 4;
                                    if (!this.isHitDiamnbds) {
                                        setY(tempScore);
                                        removeJumpAction();
                                        this.isHitDiamnbds = true;
                                        changeAnimation(ST_MOVE, true);
                                        this.isSquatDown = false;
                                        this.isFly = false;
                                        isJump = false;
                                    }
                                    return;
                                }
                            }
                            break;
                        // Flag 27 works like flag 12 and 13 from below, but its end callback
                        // converts the sprite through eatItem_changeFlyCoin and no score label is
                        // shown.
                        case 27: {
                            tempY = headY;
                            tempH = headH;
                            setTemp(new float[]{0, -10, 0, 10f}, new float[]{0, -20, 0, 20f}, new float[]{0, -30, 0, 30f},
                                    new float[]{0, -40, 0, 40f}, new float[]{0, -40, 0, 40f});
                            float spriteX = mpSprite.getX() + accumulateX + mpSprite.getArea(0);
                            float spriteY = mpSprite.getY() + mpSprite.getArea(1);
                            float spriteW = mpSprite.getArea(2);
                            float spriteH = mpSprite.getArea(3);
                            if (GTools.hit(headX, tempY, headW, tempH, spriteX, spriteY, spriteW, spriteH)) {
                                float tempScore = mpSprite.getY() + getArea(3) + spriteH + 4;
                                if (!this.isHitDiamnbds) {
                                    GSound.playSound(50);
                                    setY(tempScore);
                                    removeJumpAction();
                                    this.isHitDiamnbds = true;
                                    changeAnimation(ST_MOVE, true);
                                    this.isSquatDown = false;
                                    this.isFly = false;
                                    isJump = false;
                                    mpSprite.setPosition(mpSprite.getX(), mpSprite.getY() + mpSprite.getHeight() - 20);
                                    mpSprite.setOriginY(mpSprite.getHeight());
                                    mpSprite.setArea(0, 0, 0, 0);
                                    mpSprite.addAction(Actions.sequence(Actions.scaleTo(1, 1.2f, 0.07f, Interpolation.swingOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

                                        @Override
                                        public boolean run(float delta, Actor actor) {
                                            MyRoleSprite3.this.isHitDiamnbds = false;
                                            if (!MyData.gameData.isFluency())
                                                MyParticleTools.getGAp(57).create(((MyPoolSprite) actor).getX()
                                                        + ((MyPoolSprite) actor).getWidth() / 2, ((MyPoolSprite) actor).getY()
                                                        - ((MyPoolSprite) actor).getHeight() / 2, MyRankMap.group_move);
                                            MyRank.gameItem.eatItem_changeFlyCoin(actor);
                                            ((MyPoolSprite) actor).free();
                                            return true;
                                        }
                                    })));
                                }
                                return;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Applies the flag 21 hazard rule to the separate upper map group MyRankMap.group_mapUp. It
     * uses the same central-half box, the same shield handling and the same exemptions for the
     * death fly, rush, the big item and invincibility.
     */
    private void hit_rightMapUp(float accumulateX) {
        SnapshotArray<Actor> children = MyRankMap.group_mapUp.getChildren();
        for (int i = 0; i < children.size; i++) {
            if (children.get(i).getX() + accumulateX >= 424)
                continue;
            float x = getX();
            float x2 = getArea(0);
            float y = getY();
            float y2 = getArea(1);
            float w = getArea(2);
            float h = getArea(3) - 5;
            if (children.get(i).getClass() == MyPoolImage.class) {
                MyPoolImage mpImage = (MyPoolImage) children.get(i);
                switch (mpImage.getFlag()) {
                    case 21:
                        if (!MyGamePlayData.isDeathFlyTime && !(MyGamePlayData.itemTime_rush > 0)
                                && !(MyGamePlayData.itemTime_big > 0)
                                && GTools.hit(w / 4 + x + x2, h / 4 + y + y2, w / 2, h / 2, mpImage.getX() + accumulateX, mpImage.getY(), mpImage.getArea(2), mpImage.getArea(3))
                                && MyGamePlayData.invincibleTime <= 0) {
                            if (MyGamePlayData.item_isShield) {
                                GSound.playSound(50);
                                MyGamePlayData.item_isShield = false;
                                MyGamePlayData.invincibleTime = 2.5f;
                                break;
                            }
                            setDead(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Creates the shadow image from the "068" region and adds it to the sprite layer, centring its
     * origin so scaling keeps it under the feet. runShadow repositions it on every frame.
     */
    private void initShadow() {
        if (getIsDrawShadow()) {
            TextureAtlas.AtlasRegion reg = MyAssets.mapObjectsAtlas.findRegion("068");
            shadow = new MyImage(reg, getX(), getY(), 4);
            shadow.setCanDrawOutside(true);
            shadow.setOrigin(shadow.getWidth() / 2, shadow.getHeight() / 2);
            GStage.addToLayer(GLayer.sprite, shadow);
        }
    }

    /**
     * Reacts to touching ground. It always re-enables the single glide and resets the third and
     * fourth jump. A first-jump landing returns early while isJump is set, and that early return
     * also skips the final resets; otherwise the role returns to move with dust and a landing
     * sound. A second-jump or glide landing plays the roll clip, and its dust ignores the fluency
     * setting. A squat landing cancels a pending squat fall.
     */
    private void land() {
        MyRankUI.glideOneTime = true;
        hasJump3 = false;
        hasJump4 = false;
        if (getName().equals(ST_JUMP_DOWN)) {
            if (isJump) return;
            changeAnimation(ST_MOVE, true);
            if (!MyData.gameData.isFluency())
                MyParticleTools.getGAp(43).create(getX() + MyRank.playMap.getRunOverX(), getY(), MyRankMap.group_move);
            removeJumpAction();
            // The big item adds the floor bounce and a heavier landing sound, as long as no
            // invincibility is running.
            if (MyGamePlayData.itemTime_big > 0 && MyGamePlayData.invincibleTime <= 0) {
                floorFloating();
            }
            if (MyGamePlayData.itemTime_big > 0 && MyGamePlayData.invincibleTime <= 0) {
                GSound.playSound(48);
            } else {
                GSound.playSound(47);
            }
        } else if (getName().equals(ST_JUMP2_DOWN) || getName().equals(ST_GLIDE)) {
            removeJumpAction();
            changeAnimation(ST_ROLL, false);
            MyParticleTools.getGAp(43).create(getX() + MyRank.playMap.getRunOverX(), getY(), MyRankMap.group_move);

            if (MyGamePlayData.itemTime_big > 0 && MyGamePlayData.invincibleTime <= 0) {
                floorFloating();
            }
            if (MyGamePlayData.itemTime_big > 0 && MyGamePlayData.invincibleTime <= 0) {
                GSound.playSound(48);
            } else {
                GSound.playSound(47);
            }
        } else if (getName().equals(ST_SQUAT)) {
            if (isSquatDown) this.removeAction(this.downAction);

        }
        isSquatDown = false;
        isJump = false;

    }


    /**
     * Knocks an attack-mode target away. The sprite moves onto rankUI (its x is shifted back by
     * the run distance), flies to (900, -10) while spinning twice over 0.4 s, and is then freed. A
     * "perfect" label (isGreat false) or "great" label (isGreat true) pops from 0.6 to full size
     * over 0.3 s at the sprite's new position, 22 px right and 50 px up, then removes itself.
     */
    private void refreshGreat(final MyPoolSprite mpSprite, float accumulateX, boolean isGreat) {

        // Flag 6 missiles pay the intercept ability value and count toward its task only when that
        // ability is positive. They always count toward the InterceptMissiles achievement.
        if (mpSprite.getFlag() == 6 && MyData.playerAbility.getInterceptMissileNum() > 0) {
            MyGamePlayData.score += MyData.playerAbility.getInterceptMissileNum();
            MyParticleTools.getGAp(32).create(108, 34, MyRank.rankUI);

            if (mpSprite.getFlag() == 6) {
                MyRank.judgeTask.setNum(MyJudgeTask.TaskType.duodaodan, 1);
            }
        }

        if (mpSprite.getFlag() == 6) {
            MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.InterceptMissiles, 1);
        }
        MyParticleTools.getGAp(13).create(mpSprite.getX() + accumulateX + MyRank.playMap.getRunOverX(), mpSprite.getY() - mpSprite.getArea(3) / 2, MyRankMap.group_move);
        GSound.playSound(33);
        mpSprite.clearActions();
        mpSprite.setPosition(mpSprite.getX() - MyRank.playMap.getRunOverX(), mpSprite.getY());
        MyRank.rankUI.addActor(mpSprite);
        MyParticleTools.getGAp(35).create(mpSprite.getX(), mpSprite.getY(), MyRankMap.group_move);

        MoveToAction mt = Actions.moveTo(900, -10, 0.4f, Interpolation.linear);
        RotateByAction roAction = Actions.rotateBy(720, 0.4f);
        Action end = GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                MyConstant.ModeType modeType = MyGamePlayData.modeType;
                MyConstant.ModeType inferno = MyConstant.ModeType.inferno;
                mpSprite.free();
                return true;
            }
        });
        mpSprite.addAction(Actions.sequence(Actions.parallel(mt, roAction), end));
        // Read after the move onto rankUI, so the label uses the converted position.
        final float x = mpSprite.getX() + mpSprite.getArea(0);
        final float y = mpSprite.getY() + mpSprite.getArea(1);
        final MyImage superJump;
        if (!isGreat) {
            MyRank.judgeTask.setNum(MyJudgeTask.TaskType.perfect, 1);
            superJump = new MyImage(MyAssets.mapObjectsAtlas.findRegion("perfect"), x + 22, y - 50, 0);
            MyConstant.ModeType modeType = MyGamePlayData.modeType;
            MyConstant.ModeType inferno = MyConstant.ModeType.inferno;
        } else {
            MyRank.judgeTask.setNum(MyJudgeTask.TaskType.great, 1);
            superJump = new MyImage(MyAssets.mapObjectsAtlas.findRegion("great"), x + 22, y - 50, 0);
        }
        MyConstant.ModeType modeType = MyGamePlayData.modeType;
        MyConstant.ModeType inferno = MyConstant.ModeType.inferno;
        MyRank.rankUI.addActor(superJump);
        superJump.setScale(0.6f);
        final MyImage g = superJump;
        superJump.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut), GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                g.remove();
                return true;
            }
        })));


    }

    /**
     * Ends flight: clears isFly, cancels the bob sequence and returns to the looping move.
     */
    private void removeFlyAction() {//停止飞翔
        isFly = false;
        this.removeAction(flyAction);
        changeAnimation(ST_MOVE, true);
    }

    /**
     * Places the shadow on the ground under the role. Its vertical scale shrinks by 0.3% per pixel
     * of height above the shadow and stops at 70%: 50 px gives 0.85, 100 px or more gives 0.7. The
     * horizontal scale is area width / 64 * 2 times that, so a 40 px wide role gets 1.25 times the
     * vertical scale.
     */
    private void runShadow(MyMap tileMapBackground) {//影子
        if (getIsDrawShadow()) {
            shadow.setScale(Math.max(100 - Math.abs(getY() - shadow.getY()) * 0.3f, 70) / 100, Math.max(100 - Math.abs(getY() - shadow
                    .getY()) * 0.3f, 70) / 100);
            float shadow_width = getArea(2) / 64;
            shadow.setScale(shadow_width * 2 * shadow.getScaleY(), shadow.getScaleY());
            shadow.setX(getX());
            SnapshotArray<Actor> children = tileMapBackground.getGroup(0).getChildren();
            MyPoolImage tempObj_mapBg;
            // The first ground tile spanning the shadow's x whose top is no more than 10 px above
            // the feet takes the shadow. Slope tiles (flag 30) lower it by 0.22777778 px per pixel
            // and tilt it -11.25 degrees. With no such tile the shadow is parked at y -100, off
            // screen. Every child of group 0 is cast to MyPoolImage.
            for (int i = 0; i < children.size; i++) {
                tempObj_mapBg = ((MyPoolImage) children.get(i));
                float tempX = tempObj_mapBg.getX() + tileMapBackground.getX();
                float tempX2 = tempObj_mapBg.getArea(2) + tempX;

                boolean inMapUp = shadow.getX() > tempX && shadow.getX() < tempX2 && getY() - 10 <= tempObj_mapBg.getY();
                if (inMapUp) {
                    if (tempObj_mapBg.getFlag() != 30) {
                        shadow.setY(tempObj_mapBg.getY());
                        shadow.setRotation(0);
                    } else {
                        shadow.setY(tempObj_mapBg.getY() - (getX() - getArea(2) / 2 - tempX) * 0.22777778f);
                        shadow.setRotation(-11.25f);
                    }
                    return;
                }
            }
            shadow.setY(-100);
        }
    }


    /**
     * Stores the shared check action. Each constructor calls it right before addAction, so the
     * latest role's check overwrites the field.
     */
    public static void setAction(Action action) {
        MyRoleSprite3.checkAction = action;
    }

    /**
     * Adds one mount-specific offset array to the scratch box tempX, tempY, tempW and tempH. No
     * mount uses f1, SPINE_NAME[13] uses f2, [32] uses f3 and [20] uses f4. Any other mount leaves
     * the box as it is. Because it adds, callers must assign the fields first. Example: with mount
     * [13] and the flag 3 side offsets, tempW becomes roleW + 20.
     */
    private void setTemp(float[] f1, float[] f2, float f3[], float[] f4, float[] f5) {
        if (mountName == null) {
            tempX += f1[0];
            tempY += f1[1];
            tempW += f1[2];
            tempH += f1[3];
        } else if (mountName.equals(PAK_ASSETS.SPINE_NAME[13])) {
            tempX += f2[0];
            tempY += f2[1];
            tempW += f2[2];
            tempH += f2[3];
        } else if (mountName.equals(PAK_ASSETS.SPINE_NAME[32])) {
            tempX += f3[0];
            tempY += f3[1];
            tempW += f3[2];
            tempH += f3[3];
        } else if (mountName.equals(PAK_ASSETS.SPINE_NAME[20])) {
            tempX += f4[0];
            tempY += f4[1];
            tempW += f4[2];
            tempH += f4[3];
        }
    }

    /**
     * Refreshes the collision box from the current skeleton frame before super.act runs the
     * actions, so the check action uses this frame's pose. With true, SkeletonBounds also computes
     * the bounding box that getMinX, getMinY, getWidth and getHeight return.
     */
    @Override
    public void act(float delta) {
        // 赋予当前碰撞框
        bounds.update(getSkeletonRole(), true);
        float x = bounds.getMinX();//获得当前帧的角色图集的左下角的x坐标
        float y = bounds.getMinY();//获得当前帧的角色图集的左下角的y坐标
        float w = bounds.getWidth();//获得当前帧的角色图集的宽度
        float h = bounds.getHeight();//获得当前帧的角色图集的高度

        // Stored relative to the actor position, so the collision code adds getX() and getY()
        // back.
        setArea(x - getX(), y - getY(), w, h);

        super.act(delta);
    }

    /**
     * Switches the role (and the mount, if any) to a named animation. The default crossfade is 0.1
     * s. The condition below reduces to "leaving or entering squat", and those switches get no
     * crossfade. The listener is added on each call and animationComplete is reset. When a mount
     * is being played, the role plays mountName + name while the mount plays name itself.
     */
    public void changeAnimation(String name, boolean isLoop) {//切换动画
        getAnimationStateDataRole().setDefaultMix(0.1f);
        if (isHaveMount) {
            getAnimationStateDataMount().setDefaultMix(0.1f);
        }
        if (!(!"squat".equals(actionName) || name.equals("squat"))
                || name.equals("squat")) {

            getAnimationStateDataRole().setDefaultMix(0);
            if (isHaveMount) {
                getAnimationStateDataMount().setDefaultMix(0);
            }
        }
        this.actionName = name;
        addStateListener(animationListener);
        animationComplete = false;
        // A mount_playId of -1 means no mount is being played, so only the role's own animation
        // names are used.
        if (MyGamePlayData.mount_playId == -1) {
            setAnimationRole(0, name, isLoop);
        } else {
            setAnimationRole(0, mountName + name, isLoop);
            setAnimationMount(0, name, isLoop);
        }

    }

    /**
     * Wraps changeAnimation as an action so the switch happens at its place inside a sequence. The
     * actor running it must be a MyRoleSprite3, or the cast fails.
     */
    public Action changeAnimationAction(final String name, final boolean isLoop) {
        return GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

            @Override
            public boolean run(float delta, Actor actor) {
                ((MyRoleSprite3) actor).changeAnimation(name, isLoop);
                return true;
            }
        });
    }

    /**
     * In debug builds this outlines three boxes: white for the head strip of hitObject_up, blue
     * for the body box of the flag 25 case, and green for the full collision area.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (GMain.isDebug) {
            getX();
            getArea(0);
            getY();
            getArea(1);
            getArea(2);
            Math.min(getArea(3) / 5f, 5);
            float tempY, tempH, tempW, tempX;
            float bodyX = getX() + getArea(0) + 20;
            float bodyY = getY() + getArea(1);
            float bodyW = getArea(2) - 10;
            float bodyH = getArea(3) - 10;
            tempX = getX() + getArea(0);
            tempY = getY() + getArea(1) - 10;
            tempW = getArea(2) - 20;
            tempH = Math.min(getArea(3) / 5f, 5);
            GShapeTools.drawRectangle(batch, Color.WHITE, tempX, tempY, tempW, tempH, false);
            GShapeTools.drawRectangle(batch, Color.BLUE, bodyX, bodyY, bodyW, bodyH, false);
            GShapeTools.drawRectangle(batch, Color.GREEN, getX() + getArea(0), getY() + getArea(1), getArea(2), getArea(3), false);
        }
    }

    public void flyEnd() {//飞翔结束
        removeFlyAction();
    }

    /**
     * Clears the actor's actions and listeners and removes it from its parent.
     */
    @Override
    public void free() {//释放内存
        clear();
        remove();
    }

    public boolean getAnimationComplete() {
        return animationComplete;
    }

    /**
     * Index 0 is the x offset, 1 the y offset, 2 the width and 3 the height.
     */
    public float getArea(int index) {
        return area[index];
    }

    public float[] getArea() {
        return area;
    }

    /**
     * Reads the static flag, so it reports death for every role at once.
     */
    public boolean getDead() {
        return isDead;
    }

    /**
     * Fixed heights by mount: 110 with no mount or an unknown one, 150 for [13] and [32], 160 for
     * [20]. hitObject_right uses these instead of the skeleton box for flag 4 obstacles under the
     * big item.
     */
    public float getH() {
        if (mountName == null) {
            return 110;
        } else if (mountName.equals(PAK_ASSETS.SPINE_NAME[13])) {
            return 150;
        } else if (mountName.equals(PAK_ASSETS.SPINE_NAME[32])) {
            return 150;
        } else if (mountName.equals(PAK_ASSETS.SPINE_NAME[20])) {
            return 160;
        }
        return 110;
    }

    public boolean getIsDrawShadow() {
        return isDrawShadow;
    }

    /**
     * Returns the current animation name, not a name set through scene2d.
     */
    @Override
    public String getName() {//获取动作名字
        return actionName;
    }

    /**
     * Fixed widths by mount: 110 with no mount or an unknown one, 120 for [13], 160 for [32], 200
     * for [20].
     */
    public float getW() {
        if (mountName == null) {
            return 110;
        } else if (mountName.equals(PAK_ASSETS.SPINE_NAME[13])) {
            return 120;
        } else if (mountName.equals(PAK_ASSETS.SPINE_NAME[32])) {
            return 160;
        } else if (mountName.equals(PAK_ASSETS.SPINE_NAME[20])) {
            return 200;
        }
        return 110;
    }

    /**
     * Zero-length mixes into jump2_up from every jump state and into glide from both second-jump
     * states, so a double jump or glide cuts in instantly on the mount.
     */
    public void initMountMix() {
        getAnimationStateDataMount().setMix(ST_JUMP_UP, ST_JUMP2_UP, 0.0f);
        getAnimationStateDataMount().setMix(ST_JUMP_DOWN, ST_JUMP2_UP, 0.0f);
        getAnimationStateDataMount().setMix(ST_JUMP2_UP, ST_JUMP2_UP, 0.0f);
        getAnimationStateDataMount().setMix(ST_JUMP2_DOWN, ST_JUMP2_UP, 0.0f);
        getAnimationStateDataMount().setMix(ST_JUMP2_UP, ST_GLIDE, 0.0f);
        getAnimationStateDataMount().setMix(ST_JUMP2_DOWN, ST_GLIDE, 0.0f);
    }

    /**
     * The same zero-length transitions for the rider's skeleton.
     */
    public void initRoleMix() {
        getAnimationStateDataRole().setMix(ST_JUMP_UP, ST_JUMP2_UP, 0.0f);
        getAnimationStateDataRole().setMix(ST_JUMP_DOWN, ST_JUMP2_UP, 0.0f);
        getAnimationStateDataRole().setMix(ST_JUMP2_UP, ST_JUMP2_UP, 0.0f);
        getAnimationStateDataRole().setMix(ST_JUMP2_DOWN, ST_JUMP2_UP, 0.0f);

        getAnimationStateDataRole().setMix(ST_JUMP2_UP, ST_GLIDE, 0.0f);
        getAnimationStateDataRole().setMix(ST_JUMP2_DOWN, ST_GLIDE, 0.0f);
    }

    /**
     * Cancels every stored movement sequence (fly, fall, all jumps and the glide descent) so the
     * next movement starts from the current position.
     */
    public void removeJumpAction() {//移除跳跃动作
        this.removeAction(flyAction);
        this.removeAction(downAction);
        this.removeAction(jumpAction);
        this.removeAction(jump2Action);
        this.removeAction(jump3Action);
        this.removeAction(jump4Action);
        this.removeAction(glideDownAction);
    }

    public void removeMoveToFocusAction() {
        this.removeAction(moveToFocusAction);
    }

    /**
     * Per-frame hook called from outside with the current map. Animations chain only while alive,
     * but the shadow follows even after death.
     */
    public void run(MyMap tileMapBackground) {//每次运行刷新
        if (!getDead())
            autoChangeAnimation();
        runShadow(tileMapBackground);
    }

    public void setAnimationComplete(boolean animationComplete) {//设置动作完成
        this.animationComplete = animationComplete;
    }

    /**
     * Replaces the box with a new array on every call.
     */
    public void setArea(float x, float y, float w, float h) {//设置碰撞区域
        area = new float[]{x, y, w, h};
    }

    /**
     * Handles death and lives. In the GourdLegend tutorial rank (rank 1, tutorial not yet played)
     * the role never dies: it is reset to (100, 100), given rush and the screen shakes. Otherwise
     * false revives and unpauses. True costs a life: with hp 1 the role dies and pauses (hp
     * becomes 0); with hp 3 it is reset and rushed like the tutorial case, and hp becomes 2. The
     * HUD is refreshed after every loss.
     */
    public void setDead(boolean dead) {
        if (dead && MyGamePlayData.modeType == MyConstant.ModeType.GourdLegend && MyGamePlayData.generalModeRankID == 1 && !MyData.teach
                .isPlayGame()) {
            MyGamePlayData.role.setPosition(100, 100);
            MyRank.gameItem.eatItem_rush(5);
            MyRank.toShakeScreen(10, 5);
            return;
        }

        if (!dead) {
            isDead = dead;
            setPause(dead);

        } else {
            if ((MyGamePlayData.hp - 1) < 1) {
                isDead = dead;
                setPause(dead);
            } else {
                MyGamePlayData.role.setPosition(100, 100);
                MyRank.gameItem.eatItem_rush(5);
                MyRank.toShakeScreen(10, 5);
            }

            MyGamePlayData.hp--;
            MyRank.rankUI.resetHp();


        }
    }

    public void setFace(int face) {//设置表情
        this.face = face;
    }

    public void setIsDrawShadow(boolean isDrawShadow) {
        this.isDrawShadow = isDrawShadow;
    }

    /**
     * Cancels the current movement and falls 580 px with the second-jump down clip over 0.6 s,
     * accelerating along a circular curve. Dead roles ignore it.
     */
    public void toDown() {
        if (!getDead()) {
            this.removeJumpAction();
            glideDownAction = Actions.sequence(changeAnimationAction(ST_JUMP2_DOWN, false),
                    Actions.moveBy(0, JUMPDOWN_HEIGHT, JUMPDOWN_TIME, Interpolation.circleIn));
            addAction(glideDownAction);
        }
    }

    /**
     * Cancels the current movement and starts the fly sequence, unless dead.
     */
    public void toFly() {
        if (!getDead()) {
            this.removeJumpAction();
            addFlyAction();
        }
    }

    /**
     * Starts or holds a glide. From a completed jump2_up, or from jump2_down, it cancels the fall
     * and queues the looping glide clip. While already gliding, each call moves the role 0.5 px
     * down, so repeated calls make a slow descent. Dead roles and rush ignore it.
     */
    public void toGlide() {
        if (!getDead()) {
            if (MyGamePlayData.itemTime_rush > 0) return;
            if (("jump2_up".equals(getName()) && getAnimationComplete()) ||
                    "jump2_down".equals(getName())) {
                this.removeJumpAction();
                addAction(changeAnimationAction(ST_GLIDE, true));
                setPosition(getX(), getY() + 0.5f);
            } else if ("glide".equals(getName())) {
                setPosition(getX(), getY() + 0.5f);
            }
        }
    }

    /**
     * Jump input as a state machine, refused while dead, flying, rushing or under a low ceiling.
     * From move, squat or roll it starts a first jump, or a second jump after a squat fall. From
     * the first jump it starts the second. From the second-jump states it starts a third jump if
     * that ability is owned and unused, otherwise a fourth jump if that ability is owned and
     * unused.
     */
    public void toJump() {
        if (!getDead()) {
            if (isFly) return;
            if (MyGamePlayData.itemTime_rush > 0) return;
            if (canJumpUp(MyRank.playMap.getMap().getX(), false)) {
                // A new jump re-enables head bumps.
                isHitDiamnbds = false;
                if ("move".equals(getName()) || "squat".equals(getName()) || getName().equals(
                        ST_ROLL)) {
                    if (!isSquatDown)
                        addJumpAction(JUMPUP_HEIGHT, JUMPUP_TIME, false);
                    // 第2段跳
                    else addJump2Action();
                } else if ("jump_up".equals(getName()) || "jump_down".equals(getName())) {
                    addJump2Action();
                } else if (MyData.playerAbility.isCanJumpThice() && !hasJump3) {
                    if ("jump2_up".equals(getName()) || "jump2_down".equals(getName())) {
                        addJump3Action();
                    }
                } else if (MyData.playerAbility.isCanJumpFour() && !hasJump4) {
                    if ("jump2_up".equals(getName()) || "jump2_down".equals(getName())) {
                        addJump4Action();
                    }
                }
            }
        }
    }

    /**
     * Stands up from a squat only when the wide squat probe of canJumpUp finds room overhead;
     * otherwise the role stays crouched.
     */
    public void toMove() {
        if (!getDead()) {
            if (MyGamePlayData.itemTime_rush > 0) return;
            if (getName().equals("squat")) {
                if (canJumpUp(MyRank.playMap.getMap().getX(), true)) {

                    changeFace();

                    changeAnimation("move", true);
                    isSquatDown = false;
                }
            }
        }
    }

    /**
     * Crouches only from move or roll, never while flying or rushing. Each crouch counts toward
     * the Squat achievement.
     */
    public void toSquat() {
        if (!getDead()) {
            if (isFly || (MyGamePlayData.itemTime_rush > 0)) return;
            if (!"fly".equals(getName())) {
                if ("move".equals(getName()) || "roll".equals(getName())) {
                    changeAnimation("squat", true);
                    MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.Squat, 1);
                }
            }
        }
    }


}

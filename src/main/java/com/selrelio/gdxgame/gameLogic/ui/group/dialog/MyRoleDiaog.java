/*
 * Builds and drives a character-selection panel. A scrolling strip of head icons picks the current
 * role, and the panel shows that role's animated figure, level, hearts, an ability hexagon, skill
 * icons, a wing slot and buy, use, upgrade and advance buttons. Most panel state sits in static
 * fields, so the builders (initShape, initRoleStatus, initSkills, setHeartNums, initClothe) can be
 * called again whenever roleID changes; each detaches its old sub-group and adds a fresh one to
 * the shared root group. init must run first: it creates the root groups, fills them through
 * getGroup and attaches the touch listener. MyInputListener dispatches on the touched actor's
 * name, writes game data and usually ends by rebuilding every section.
 */
package com.selrelio.gdxgame.gameLogic.ui.group.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GClipGroup;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.charging.ShowAdCallBack;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.core.spine.State;
import com.selrelio.gdxgame.core.tools.GTools;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyCharacter;
import com.selrelio.gdxgame.gameLogic.data.game.MyClothe;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.record.GRecord;
import com.selrelio.gdxgame.gameLogic.data.record.MyAchieventData;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.FreeGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGroup;
import com.selrelio.gdxgame.gameLogic.ui.group.MyHit;
import com.selrelio.gdxgame.gameLogic.ui.screen.MySettlementScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyDialogFactory;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;

/**
 * The rendering code and the touch code share the static fields below, so any second instance of
 * this class would read and overwrite the same groups and roleID.
 */
public class MyRoleDiaog extends MyGroup implements MyDialog {

	/**
	 * Texture region ids for the ten head icons, indexed by strip slot. The five ids repeat, so
	 * slots i and i + 5 show the same image, which matches the two copies of each role named in
	 * initRole.
	 */
	private static  int[] headSmall = { 106, 103, 102, 104, 107, 106, 103, 102, 104, 107 };
	/**
	 * The ten head icons in slot order; initRole rebuilds this list and moveList shifts all of
	 * them together.
	 */
	private static ArrayList<MyHeadRole> list_headRole;
	/**
	 * Scaled ability values for the current role. Only indices 0 to 5 become hexagon radii in
	 * initShape; 6 and 7 hold unscaled score and gold values, and 8 and 9 are always 0.
	 */
	public static float[] ability = new float[10];
	/**
	 * Hexagon vertex coordinates written by initShape, one [x, y] pair for each ability 0 to 5.
	 */
	private static float[][] point = new float[6][2];
	/**
	 * Root container for all panel content; initGroup replaces it and init slides it into view.
	 */
	private static Group group ;
	/**
	 * The role being shown. The head names give it values 0 to 4, and roleInset and the skeleton
	 * lookups index by it.
	 */
	public static int roleID;
	private static Group group_heart;
	private static Group group_roleStatus;
	private static Group group_shape;
	private static Group group_skill;
	/**
	 * touchDown resets this to false, and touchDragged sets it once the finger has moved 20 px or
	 * more horizontally; touchUp uses it to tell a snap from a tap.
	 */
	private static boolean isDragged;

	/**
	 * Filled-heart count computed by setHeartNums.
	 */
	private static int heartNums;
	private static GNumSprite num_levMax;
	private static GNumSprite num_lev;
	private static MyImage image_lev;
	private MyImgButton button_buy;
	private MyImgButton button_kan;
	private MyImgButton button_upgrade;
	private MyImgButton button_advance;
	private Group group_show;
	private MyImage image_costType;
	private GNumSprite num_cost;
	private MyImage image_name;
	private MyImage button_use;
	private GParticleSprite particle_kan;
	/**
	 * Whether the shown role is purchased; changeButton recomputes it.
	 */
	private boolean isGetRole;
	private Group group_role;
	private SpineActor spine_role;
	private GParticleSprite particle_upgrade;
	private GParticleSprite particle_advance;
	private GParticleSprite particle_buy;
	private Group group_clothe;
	private MyCharacter character;
	private int roleLev;
	/**
	 * True during the timed wing try-on. While it is set, head drags and the final rebuild in
	 * touchUp are blocked, and initRoleStatus draws num_levMax with a different region.
	 */
	public static boolean isTryClothe;

	/**
	 * Per-frame refresh of the cached character and of the level counters, so level changes made
	 * elsewhere show up without a rebuild. num_lev shows e.g. "3/" for level 3, and num_levMax is
	 * overwritten with getLevelMax, replacing the value initRoleStatus set. The null checks skip
	 * the counters until initRoleStatus has created them.
	 */
	@Override
	public void run(float f) {
		super.run(f);
		character = MyCharacter.roleData.get(roleID);
		roleLev = character.getLev();
		if (num_lev != null) {
			num_lev.setNum(roleLev + "/");
		}
		if (num_levMax != null) {
			num_levMax.setNum(character.getLevelMax());
		}
	}

	/**
	 * Shows the button set for the current role. An unowned role gets either the video button
	 * (only for role 1 when isNoAandBestirAd() is true) or the buy button with its cost. An owned
	 * role gets use, upgrade and advance, and the use image depends on whether this role is the
	 * saved selection.
	 */
	private void changeButton() {
		if (!MyData.gameData.getRolePurchased()[roleID]) {
			isGetRole = false;
		} else {
			isGetRole = true;
		}
		if (!isGetRole) {
			button_use.setVisible(false);
			button_upgrade.setVisible(false);
			button_advance.setVisible(false);
			// In the video branch the cost number is still refreshed but kept hidden.
			if (MyUITools.isNoAandBestirAd() && roleID == 1) {
				button_kan.setVisible(true);
				particle_kan.setVisible(true);
				button_buy.setVisible(false);
				image_costType.setVisible(false);
				num_cost.setNum(MyCharacter.roleData.get(roleID).getBuyCost());
				num_cost.setVisible(false);
			} else {
				button_kan.setVisible(false);
				particle_kan.setVisible(false);
				button_buy.setVisible(true);
				image_costType.setVisible(true);
				num_cost.setNum(MyCharacter.roleData.get(roleID).getBuyCost());
				num_cost.setVisible(true);
			}
		} else {
			button_buy.setVisible(false);
			image_costType.setVisible(false);
			num_cost.setVisible(false);
			button_use.setVisible(true);
			// A different region is used when this role is the saved selection; region 49 is the
			// image that initRole starts with.
			if (MyData.gameData.getRoleSelectId() == roleID) {
				button_use.setTextureRegion(MyAssetsTools.getRegion(59));
			} else {
				button_use.setTextureRegion(MyAssetsTools.getRegion(49));
			}
			button_upgrade.setVisible(true);
			button_advance.setVisible(true);
			button_kan.setVisible(false);
			particle_kan.setVisible(false);
		}
		// Each glow particle follows its button's visibility; particle_kan is handled in the
		// branches above.
		particle_buy.setVisible(button_buy.isVisible());
		particle_advance.setVisible(button_advance.isVisible());
		particle_upgrade.setVisible(button_upgrade.isVisible());
	}

	/**
	 * Returns -25 for role 3 and 0 for every other role.
	 */
	private float getOffy() {
		float f = 0;
		switch (roleID) {
		case 3:
			f = -25;}
		return f;
	}

	@Override
	public void exit() {
		
	}

	/**
	 * Horizontal offset per role: 20, 30, 25, 30 and 30 for roles 0 to 4, and 0 for any other id.
	 */
	private float getOffx() {
		float f = 0;
		switch (roleID) {
		case 0:
			f = 20;
			break;
		case 1:
			f = 30;
			break;
		case 2:
			f = 25;
			break;
		case 3:
			f = 30;
			break;
		case 4:
			f = 30;
			break;
		}
		return f;
	}

	/**
	 * Builds the fixed frame (bar, circle, shape backdrop, title, buttons and their glow
	 * particles) on the root group, then the role-dependent sections. group, group_shape and
	 * group_roleStatus must already exist from initGroup. initRole must come before the other
	 * builders because it sets roleID and creates image_lev, which initShape and setHeartNums
	 * update.
	 */
	@Override
	public Group getGroup() {
		MyImage imgBar;
		MyImage imgCircle;
		MyImage imgShapeBg;
		imgBar = new MyImage(MyAssetsTools.getRegion(248), 424, 260, 4);
		group.addActor(imgBar);
		
		imgCircle = new MyImage(MyAssetsTools.getRegion(161), 424, 82, 4);
		imgShapeBg = new MyImage(MyAssetsTools.getRegion(249), 655, 196, 4);
		imgShapeBg.setOrigin(imgShapeBg.getWidth()/2, imgShapeBg.getHeight()/2);
		imgShapeBg.setScale(.7f);
		MyImage imgTitle = new MyImage(MyAssetsTools.getRegion(171), 655, 320, 4);
		
		button_upgrade = new MyImgButton(MyAssetsTools.getRegion(80), 580, 420, "upgrade", 4);
		button_advance = new MyImgButton(MyAssetsTools.getRegion(91), 720, 420, "advance", 4);
		image_costType = new MyImage(MyAssetsTools.getRegion(136), 530, 420, 4);
		// The cost sprite is created with roleID as it stands before initRole runs; changeButton
		// later sets the number for the role actually shown.
		num_cost = new GNumSprite(MyAssetsTools.getRegion(409), MyCharacter.roleData.get(roleID).getBuyCost(), "", -3, 4);
		num_cost.setPosition(image_costType.getX() + 35, image_costType.getY());
		
		button_buy = new MyImgButton(MyAssetsTools.getRegion(78), 670, 420, "buy", 4);
		button_kan = new MyImgButton(MyAssetsTools.getRegion(291), 670, 420, "kan", 4);
		
		group.addActor(imgBar);
		group.addActor(imgCircle);
		
		group.addActor(button_upgrade);
		// Each glow is created at its button's position inside the root group; changeButton
		// toggles its visibility afterwards.
		particle_upgrade = MyParticleTools.getUIp(40).create(button_upgrade.getX(), button_upgrade.getY(), group);
		
		group.addActor(button_advance);
		particle_advance = MyParticleTools.getUIp(40).create(button_advance.getX(), button_advance.getY(), group);

		group.addActor(button_buy);
		group.addActor(button_kan);
		particle_buy = MyParticleTools.getUIp(40).create(button_buy.getX(), button_buy.getY(), group);
		particle_kan = MyParticleTools.getUIp(40).create(button_kan.getX(), button_kan.getY(), group);
		
		group.addActor(image_costType);
		group.addActor(num_cost);
		group.addActor(imgShapeBg);
		group.addActor(imgTitle);
		initRole();
		initRoleStatus();
		initShape();
		// initRole has already drawn the hearts once. Because this call replaces group_heart and
		// adds it again, the hearts end up after the status and shape groups in the child order.
		setHeartNums(MyCharacter.roleData.get(roleID));
		initSkills();
		initClothe();
		return group;
	}

	/**
	 * The panel itself is set 480 px up while the root group eases by -480 over 0.3 s with
	 * pow5Out. So the content starts at screen y 480 and settles at 0.
	 */
	@Override
	public void init() {
		initGroup();
		addActor(getGroup());
		addListener(new MyInputListener());
		setY(480);
		group.addAction(Actions.moveBy(0, -480, .3f, Interpolation.pow5Out));
	}

	/**
	 * Creates a fresh root group and fresh shape and status groups on each init. group_skill and
	 * group_clothe are instead created lazily by their own builders.
	 */
	private void initGroup() {
		group = new Group();
		group_shape = new Group();
		group_roleStatus = new Group();
	}

	/**
	 * Rebuilds the wing slot for the current role. It draws three 0.8-scale icons: the first from
	 * MyUITools.clothes, the other two from a shared region, and only the first when
	 * GameSpecial.isBANHAO is set. The first slot also gets either a dress/undress toggle, if the
	 * wings are bought, or a try image, an unlock button and a pulsing label.
	 */
	private void initClothe() {
		// The same group instance is cleared and reused, which keeps it valid for the try
		// countdown that adds its number sprite to group_clothe.
		if (group_clothe != null) {
			group_clothe.remove();
			group_clothe.clear();
		} else {
			group_clothe = new Group();
		}
		for (int i = 0; i < 3; i++) {
			// For i != 0 the region is 134; slot x positions step 91 px from 562.
			MyImage heartClothe = new MyImage(MyAssetsTools.getRegion((i != 0 ? 134 : MyUITools.clothes[roleID])), 562 + i * 91, 321, 4);
			heartClothe.setOrigin(heartClothe.getWidth()/2, heartClothe.getHeight()/2);
			heartClothe.setScale(.8f);
			if (!GameSpecial.isBANHAO) {
				group_clothe.addActor(heartClothe);
			} else if (i == 0) {
				group_clothe.addActor(heartClothe);
			}
			if (i == 0) {
				// The saved dressed state decides whether the toggle is named "undress" or
				// "dress", and that name is what touchUp dispatches on.
				if (MyData.gameData.getRoleBuyDressed()[roleID]) {
					MyImgButton button_dress;
					if (MyData.gameData.getRoleDressed()[roleID]) {
						button_dress = new MyImgButton(MyAssetsTools.getRegion(101), 566 + i * 90, 375, "undress", 4);
					} else {
						button_dress = new MyImgButton(MyAssetsTools.getRegion(100), 566 + i * 90, 375, "dress", 4);
					}
					group_clothe.addActor(button_dress);
				} else {
					// The dimmed lock image (alpha 0.2) is named "try" and made touchable, so
					// tapping it starts the timed try-on in touchUp.
					MyImage img_lock = new MyImage(MyAssetsTools.getRegion(173), 565 + i * 80, 321, 4);
					img_lock.setTouchable(Touchable.enabled);
					img_lock.setColor(1, 1, 1, .2f);
					img_lock.setName("try");
					group_clothe.addActor(img_lock);
					// When isNoAandBestirAd() is false the priced "unclock" button is shown. When
					// it is true, a half-scale pulsing "unclockAD" button appears in its place.
					if (!MyUITools.isNoAandBestirAd()) {
						MyImgButton button_lock = new MyImgButton(MyAssetsTools.getRegion(99), 566 + i * 90, 375, "unclock", 4);
						group_clothe.addActor(button_lock);
					} else {
						MyImgButton button_lockAd = new MyImgButton(MyAssetsTools.getRegion(23), 490 + i * 90, 345, "unclockAD", 0);
						button_lockAd.setOrigin(button_lockAd.getWidth()/2, button_lockAd.getHeight()/2);
						button_lockAd.setScale(.5f);
						button_lockAd.standOut2(.5f, .55f);
						group_clothe.addActor(button_lockAd);
					}
					Label label_try = new Label("试穿", new Label.LabelStyle(MyAssets.font, Color.WHITE));
					label_try.setPosition(544, 310);
					label_try.setTouchable(Touchable.disabled);
					label_try.setOrigin(4);
					// The label sits in its own named group, so the try countdown can find and
					// hide it through findActor("labelTry"). The group scales forever between 1.3
					// and 0.8 around (562, 340).
					Group group2 = new Group();
					group2.setName("labelTry");
					group2.addActor(label_try);
					group2.addAction(Actions.repeat(RepeatAction.FOREVER, 
							Actions.sequence(Actions.scaleTo(1.3f, 1.3f, .5f, Interpolation.pow2In), Actions.scaleTo(.8f, .8f, .5f, Interpolation.pow2Out))));
					group2.setOrigin(562, 340);
					group_clothe.addActor(group2);
				}
			}
		}
		group.addActor(group_clothe);
	}

	/**
	 * Picks the role to show: the role just bought on the settlement screen when buyRoleID is not
	 * -1, otherwise the saved selection. It then builds the name, level badge, use button and
	 * spine figure, lays out the ten heads in a clip group, scrolls the strip so that role is
	 * centred, sets the buttons and plays the role's sound.
	 */
	private void initRole() {
		if (MySettlementScreen.buyRoleID != -1) {
			roleID = MySettlementScreen.buyRoleID;
		} else {
			roleID = MyData.gameData.getRoleSelectId();
		}
		GClipGroup group_clip = new GClipGroup();
		group_role = new Group();
		list_headRole = new ArrayList<>();
		// The level badge region is looked up through roleLev, using the role's advance stage as
		// the index.
		TextureRegion region_lev = MyAssetsTools.getRegion(MyUITools.roleLev[MyData.gameData.getRoleAdvance()[roleID]]);
		image_lev = new MyImage(region_lev, 105, 140, 4);
		TextureRegion region_name = MyAssetsTools.getRegion(MyUITools.roleName[roleID]);
		image_name = new MyImage(region_name, 190, 123, 4);
		TextureRegion region_use = MyAssetsTools.getRegion(49);
		button_use = new MyImage(region_use, 435, 345, 4);
		button_use.setName("use");
		button_use.setTouchable(Touchable.enabled);
		// roleInset holds undressed skeletons at roleID and dressed ones at roleID + 5; for
		// example, role 2 dressed uses index 7.
		String role_name = MyUITools.roleInset[roleID + (MyData.gameData.getRoleDressed()[roleID] ? 5 : 0)];
		spine_role = new SpineActor(role_name);
		spine_role.setPosition(240, 260);
		// Track 0 loops the base animation, and track 1 loops the wing state on top of it.
		spine_role.setAnimation(0, "animation", true);
		if (!MyData.gameData.getRoleDressed()[roleID]) {
			spine_role.addAnimation(1, State.withoutwing.name(), true, 0);
		} else {
			spine_role.addAnimation(1, State.withwing.name(), true, 0);
		}
		for (int i = 0; i < 10; i++) {
			TextureRegion region = MyAssetsTools.getRegion(headSmall[i]);
			// Slots are 80 px apart from x 28, so the strip spans 28 to 748. This matches the 800
			// px wrap period in act.
			MyHeadRole headRole = new MyHeadRole(region, 28 + 80 * i, 415, 4);
			headRole.setID(i);
			headRole.setTouchable(Touchable.enabled);
			// ten heads in a loop: index 0 shows role 4, then roles 0-4 and 0-3 again
			headRole.setName("headRole" + (i == 0 ? 4 : (i <= 5 ? i - 1 : i - 6)));
			list_headRole.add(headRole);
			group_role.addActor(headRole);
		}
		group.addActor(spine_role);
		// An invisible touch target over the figure area, so drags there also scroll the strip;
		// the listener recognises it by its name.
		Actor touchArea = new Actor();
		touchArea.setBounds(70, 135, 400, 235);
		touchArea.setName("touchArea");
		touchArea.setTouchable(Touchable.enabled);
		group.addActor(touchArea);
		group_clip.setClip(73, 170, 401, 300);
		group_clip.addActor(group_role);
		group.addActor(image_name);
		group.addActor(button_use);
		setHeartNums(MyCharacter.roleData.get(roleID));
		group.addActor(group_clip);
		// The centre slot is x 268, the only position where act gives scale 1. Slot roleID + 1
		// holds the first copy of roleID: role 2 is at slot 3, x 268, so the shift is 0, while
		// role 0 is at slot 1, x 108, and shifts +160. With duration 0 the move applies on the
		// next act.
		MyHeadRole.moveList(268 - list_headRole.get(roleID + 1).getX(), 0, list_headRole, 0);
		changeButton();
		MyUItools.playRoleSound(roleID);
	}

	/**
	 * Rebuilds the level readout. num_lev shows the character's level followed by "/", and
	 * num_levMax shows the saved level entry for the role. This method relies on group_roleStatus
	 * from initGroup; unlike the other builders it never creates the group itself.
	 */
	public static void initRoleStatus() {
		if (group_roleStatus != null) {
			group_roleStatus.remove();
			group_roleStatus.clear();
		}
		MyImage levelImage = new MyImage(MyAssetsTools.getRegion(165), 295, 150, 4);
		num_lev = new GNumSprite(MyAssetsTools.getRegion(405), MyCharacter.roleData.get(roleID).getLev() + "/", "/", 0, 0);
		num_lev.setPosition(levelImage.getX() + 30, levelImage.getY() - 10);
		num_levMax = new GNumSprite(MyAssetsTools.getRegion(405), MyData.gameData.getRoleLev()[roleID] + "/", "/", 0, 0);
		// num_levMax is placed at num_lev's right edge, so its x depends on the width of the level
		// text.
		num_levMax.setPosition(num_lev.getX() + num_lev.getWidth(), levelImage.getY() - 10);
		if (isTryClothe) {
			num_levMax.setAtlasRegion(MyAssetsTools.getRegion(402), "");
			num_levMax.setY(num_levMax.getY() - 2);
		}
		group_roleStatus.addActor(levelImage);
		group_roleStatus.addActor(num_lev);
		group_roleStatus.addActor(num_levMax);
		group.addActor(group_roleStatus);
	}

	/**
	 * Recomputes the ability hexagon. Each of the six stats is scaled so that its cap maps to 85
	 * px, a vertex dot is placed for each around (653, 190) at 60 degree steps, and six filled
	 * triangles fan out between consecutive vertices. It also refreshes the level badge for the
	 * current advance stage.
	 */
	public static void initShape() {
		if (group_shape != null) {
			group_shape.remove();
			group_shape.clear();
		}
		image_lev.setTextureRegion(MyAssetsTools.getRegion(MyUITools.roleLev[MyData.gameData.getRoleAdvance()[roleID]]));
		int lev = MyData.gameData.getRoleLev()[roleID];
		for (int j = 0; j < 10; j++) {
			switch (j) {
			case 0:
				float level0 = MyUITools.getMagnet(roleID, lev);
				// Example: a magnet value of 3.5 gives 3.5 / 7 * 85 = 42.5 px.
				ability[j] = level0 / 7 * 85;
				break;
			case 1:
				float level1 = MyUITools.getFlyCoin(roleID, lev);
				// Fly-coin divides by 100 and hunt (case 5) by 450; the other hexagon stats divide
				// by 7.
				ability[j] = level1 / 100 * 85;
				break;
			case 2:
				float level2 = MyUITools.getBig(roleID, lev);
				ability[j] = level2 / 7 * 85;
				break;
			case 3:
				float level3 = MyUITools.getEscalator(roleID, lev);
				ability[j] = level3 / 7 * 85;
				break;
			case 4:
				float level4 = MyUITools.getRush(roleID, lev);
				ability[j] = level4 / 7 * 85;
				break;
			case 5:
				float level5 = MyUITools.getHunt(roleID, lev);
				ability[j] = level5 / 450 * 85;
				break;
			case 6:
				// Score and gold are fetched with id -1 and stored unscaled; the hexagon loops
				// below only read indices 0 to 5.
				ability[j] = MyUITools.getScore(-1, lev);
				break;
			case 7:
				ability[j] = MyUITools.getGold(-1, lev);
				break;
			case 8:
				ability[j] = 0;
				break;
			case 9:
				ability[j] = 0;
				break;
			}
		}
		// hexagon vertices around (653, 190), one per ability
		for (int k = 0; k < 6; k++) {
			float tempx = 0;
			float tempy = 0;
			switch (k) {
			case 0:
				// Vertex k lies at distance r = ability[k] from the centre, offset by r/2 in x and
				// r·√3/2 in y for the slanted vertices. For example, r = 85 puts vertex 0 at about
				// (610.5, 116.4).
				tempx = 653 - ability[k] / 2;
				tempy = (float) (190 - ability[k] * Math.sqrt(3) / 2);
				break;
			case 1:
				tempx = 653 + ability[k] / 2;
				tempy = (float) (190 - ability[k] * Math.sqrt(3) / 2);
				break;
			case 2:
				tempx = 653 + ability[k];
				tempy = 190;
				break;
			case 3:
				tempx = 653 + ability[k] / 2;
				tempy = (float) (190 + ability[k] * Math.sqrt(3) / 2);
				break;
			case 4:
				tempx = 653 - ability[k] / 2;
				tempy = (float) (190 + ability[k] * Math.sqrt(3) / 2);
				break;
			case 5:
				tempx = 653 - ability[k];
				tempy = 190;
				break;
			}
			point[k][0] = tempx;
			point[k][1] = tempy;
			GShapeSprite shape = new GShapeSprite();
			shape.setColor(MyUITools.color_point);
			shape.createCircle(true, tempx, tempy, 2.5f);
			group_shape.addActor(shape);
		}
		for (int i = 0; i < 6; i++) {
			GShapeSprite shape = new GShapeSprite();
			shape.setColor(MyUITools.color_triangle);
			// After vertex 5 the index wraps to 0, so the sixth triangle closes the hexagon; each
			// triangle's apex is (653, 194).
			shape.createTriangle(true, 653, 194, point[i][0], point[i][1], point[i + 1 <= 5 ? i + 1 : 0][0], point[i + 1 <= 5 ? i + 1 : 0][1]);
			group_shape.addActor(shape);
		}
		group.addActor(group_shape);
	}

	/**
	 * Collects the skill ids for the role's current advance stage (0 to 3) into list. It then
	 * draws every stage-3 skill that has an image in a two-column grid at scale 0.7, greying out
	 * the ones not in list.
	 */
	public static void initSkills() {
		if (group_skill != null) {
			group_skill.remove();
			group_skill.clear();
		} else {
			group_skill = new Group();
		}
		ArrayList<Integer> list = null;
		switch (MyData.gameData.getRoleAdvance()[roleID]) {
		case 0:
			int[] skill0 = MyCharacter.roleData.get(roleID).getSkill0();
			list = new ArrayList<Integer>();
			for (int i = 0; i < skill0.length; i++) {
				list.add(skill0[i]);
			}
			break;
		case 1:
			int[] skill1 = MyCharacter.roleData.get(roleID).getSkill1();
			list = new ArrayList<Integer>();
			for (int i = 0; i < skill1.length; i++) {
				list.add(skill1[i]);
			}
			break;
		case 2:
			int[] skill2 = MyCharacter.roleData.get(roleID).getSkill2();
			list = new ArrayList<Integer>();
			for (int i = 0; i < skill2.length; i++) {
				list.add(skill2[i]);
			}
			break;
		case 3:
			int[] skill3 = MyCharacter.roleData.get(roleID).getSkill3();
			list = new ArrayList<Integer>();
			for (int i = 0; i < skill3.length; i++) {
				list.add(skill3[i]);
			}
			break;
		}
		int kk = -1;
		
		// all skills of the highest stage are shown; those not yet owned are greyed out
		int[] skill3 = MyCharacter.roleData.get(roleID).getSkill3();
		for (int i = 0; i < skill3.length; i++) {
			// A skill whose image name is "0" gets no icon and takes no grid slot.
			if (!"0".equals(MyData.roleSkillData.get(skill3[i]).getImgName())) {
				kk++;
				// kk counts the icons drawn so far. Odd kk shifts 60 px right, and each pair moves
				// 60 px down from y 198, so kk = 3 lands at (142, 258). Each icon is named "skill"
				// plus its id, and touchUp treats that name in its fallback branch.
				MyImage image_skill = new MyImage(MyAssetsTools.getRegion(MyData.roleSkillData.get(skill3[i]).getImgName() + ".png"), 
						82 + (kk % 2 != 0 ? 60 : 0), kk/2 * 60 + 198, "skill"+skill3[i], 4, Touchable.enabled);
				image_skill.setOrigin(image_skill.getWidth()/2, image_skill.getHeight()/2);
				image_skill.setScale(.7f);
				if (!list.contains(MyData.roleSkillData.get(skill3[i]).getId())) {
					image_skill.setColor(Color.GRAY);
				} 
				group_skill.addActor(image_skill);
			} 
		}
		group.addActor(group_skill);
	}

	/**
	 * Draws getHpMax outline hearts 38 px apart from x 270. On top go filled hearts: getHpMin plus
	 * one for each getHpLevAdd threshold the level has reached. For example, min 3, thresholds {5,
	 * 10, 15} and level 12 give 5 filled hearts. A new group is always made, and the old one is
	 * detached and cleared first.
	 */
	public static void setHeartNums(MyCharacter character) {
		if (group_heart != null) {
			group_heart.remove();
			group_heart.clear();
		}
		group_heart = new Group();
		heartNums = character.getHpMin();
		int[] hpLevAdd = character.getHpLevAdd();
		int j = 0;
		for (int i = 0; i < hpLevAdd.length; i++) {
			if (character.getLev() >= hpLevAdd[i]) {
				j += 1;
			}
		}
		heartNums += j;
		for (int y = 0; y < character.getHpMax(); y++) {
			MyImage image_bgHeart = new MyImage(MyAssetsTools.getRegion(163), 270 + 38 * y, 121, 4);
			group_heart.addActor(image_bgHeart);
		}
		for (int y = 0; y < heartNums; y++) {
			MyImage image_fontHeart = new MyImage(MyAssetsTools.getRegion(164), 270 + 38 * y, 121, 4);
			group_heart.addActor(image_fontHeart);
		}
		image_lev.setTextureRegion(MyAssetsTools.getRegion(MyUITools.roleLev[MyData.gameData.getRoleAdvance()[roleID]]));
		group.addActor(group_heart);
	}

	/**
	 * A head icon in the scrolling strip. Each frame it wraps its x into the 800 px loop and sets
	 * its scale from its distance to the centre slot.
	 */
	static class MyHeadRole extends MyImage {
		int id;
		boolean isRefresh;

		public MyHeadRole(TextureRegion region, float x, float y, int align) {
			super(region, x, y, align);
		}

		/**
		 * Re-lays the whole strip from the finger's x. Slot number id is placed at touchx - 80,
		 * and the slots before and after it follow at steps of tempPyjl. For example, id 2, touchx
		 * 300 and step 80 put slot 0 at 60, slot 1 at 140 and slot 2 at 220.
		 */
		public static void getHeadChoice(ArrayList<MyHeadRole> list,float tempPanelX, float tempPanelY, float touchx, float touchy, float offsetX, float offsetY, float tempPyjl, String id) {
			int idw = Integer.parseInt(id);
			for (int i = 0; i < idw; i++) {
				list.get(i).setX(touchx - (idw - i) * tempPyjl - 80);
			}
			for (int i = idw; i < 10; i++) {
				list.get(i).setX((i - idw) * tempPyjl + touchx - 80);
			}
		}

		/**
		 * Queues the same moveBy on every head so they shift as one row; with duration 0 the move
		 * lands on each head's next act.
		 */
		public static void moveList(float x, float y, ArrayList<MyHeadRole> list,float duration) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).addAction(Actions.moveBy(x, y, duration));
			}
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			this.setOrigin(getWidth()/2, getHeight()/2);
			// wrap heads around so the list scrolls endlessly
			if (getX() < 28) {
				setX(getX() + 800);
			}
			if (getX() > 828) {
				setX(getX() - 800);
			}
			// Scale is 1 only strictly between 220 and 300, around the centre at 268. It is 0.85
			// in the bands out to 150 and 380, and 0.7 beyond them. The listener finds the
			// selected head by its scale of 1.
			if (getX() > 220 && getX() < 300) {
				setScale(1f);
			} else if ((getX() > 150 && getX() <= 220) || (getX() >= 300 && getX() < 380)) {
				setScale(.85f);
			} else {
				setScale(.7f);
			}
			// Every branch sets y to 415, which keeps all heads on one row.
			if (getX() > 0 && getX() <= 500) {
				if (getX() <= 268) {
					setY(415);
				} else if ((getX() - 268) > 268) {
					setY(415);
				} else {
					setY(415);
				}
			}
		}

		public void setID(int i) {
			this.id = i;
		}

		public void setIsRefresh(boolean isRefresh) {
			this.isRefresh = isRefresh;
		}
	}

	/**
	 * Full-screen reveal for a newly obtained role. The name and figure pop in with swingOut over
	 * 0.6 s, a "Sure" button fades in, and a sound and hint play. The overlay is added to the top
	 * layer, and the "Sure" branch of touchUp removes it.
	 */
	public void showRole(final int roleID) {
		if (group_show == null) {
			group_show = new Group();
		} else {
			group_show.remove();
			group_show.clear();
		}
		final GEffectGroup group_effect = new GEffectGroup();
		// A separate listener instance, with its own touch state, handles taps on the overlay.
		group_show.addListener(new MyInputListener());
		MyImage image_bg = new MyImage(579, 0, 0, 0, Touchable.enabled);
		group_show.addActor(image_bg);
		group_show.addActor(group_effect);
		MyImage image_name = new MyImage(MyUITools.roleName[roleID], 424, 50, 4);
		image_name.setScale(0);
		image_name.setOrigin(image_name.getWidth()/2, image_name.getHeight()/2);
		image_name.addAction(Actions.scaleTo(1,1,.6f, Interpolation.swingOut));
		group_show.addActor(image_name);
		SpineActor spine_role = new SpineActor(MyUITools.roleInset[roleID]);
		spine_role.setAnimation(0, "animation", true);
		if (!MyData.gameData.getRoleDressed()[roleID]) {
			spine_role.addAnimation(1, State.withoutwing.name(), true, 0);
		} else {
			spine_role.addAnimation(1, State.withwing.name(), true, 0);
		}
		spine_role.setPosition(424, 235);
		spine_role.setScale(0);
		spine_role.setOrigin(spine_role.getWidth()/2, spine_role.getHeight()/2);
		spine_role.addAction(Actions.scaleTo(1,1,.6f, Interpolation.swingOut));
		group_show.addActor(spine_role);
		GSound.playSound(14);
		MyHit.hint("恭喜获得新人物", Color.WHITE, 25);
		MyImgButton button_sure = new MyImgButton(MyAssetsTools.getRegion(50), 424, 405, "Sure", 4);
		button_sure.setColor(1, 1, 1, 0);
		button_sure.addAction(Actions.alpha(1, .6f));
		group_show.addActor(button_sure);
		MyParticleTools.getUIp(5).create(spine_role.getX(), spine_role.getY() - 20, group_effect);
		// This action never returns true, so it keeps spawning a particle at a random spot every
		// tenth frame while group_show stays on stage; at 60 frames per second that is six a
		// second.
		group_show.addAction(new GSimpleAction() {
			private int index;
			@Override
			public boolean act(float delta) {
				index++;
				if (index % 10 == 0) {
					MyParticleTools.getUIp(0).create(GTools.getRandom(30, 818), GTools.getRandom(30, 450), group_effect);
				}
				return false;
			}
		});
		GStage.addToLayer(GLayer.top, group_show);
	}

	/**
	 * Touch handler for the panel and for the reveal overlay. touchDown records the start point
	 * and the slot digit, touchDragged drags the strip, and touchUp either snaps or selects heads
	 * or dispatches the named buttons.
	 */
	class MyInputListener extends InputListener {

		float touchx;
		float touchy;
		float touchx1;
		float touchy1;
		String temp;
		Actor tempActor;
		boolean isCanTouch = true;

		@Override
		public boolean touchDown(InputEvent e, float touchx, float touchy, int pointer, int button) {
			// Only pointer 0 is handled; touches from other pointers return false and receive no
			// touchUp.
			if (pointer == 0) {
				isCanTouch = false;
				this.touchx = touchx;
				this.touchy = touchy;
				isDragged = false;
				String color;
				color = e.getTarget().getName();
				if (color == null || pointer > 1) {
					return false;
				}
				if (color.equals("headRole0") || color.equals("headRole1") 
						|| color.equals("headRole2") || color.equals("headRole3") || color.equals("headRole4")) {
					// temp is the digit in the head's name, so "headRole3" gives "3"; touchDragged
					// passes it to getHeadChoice as the slot index.
					temp = color.substring(8, 9);
				} else if (color.equals("touchArea")) {
					for (int i = 0; i < list_headRole.size(); i++) {
						if (list_headRole.get(i).getScaleX() != 1f) {
							tempActor = list_headRole.get(i);
						}
					}
					temp = roleID + "";
					this.touchx = tempActor.getX();
					this.touchy = tempActor.getY();
				} else {
					// Returning true makes scene2d deliver touchUp for named buttons; actors
					// without a name return false above and get no touchUp.
					return true;
				}
				return true;
			}
			return false;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			super.touchDragged(event, x, y, pointer);
			touchx1 = x;
			touchy1 = y;
			// A move under 20 px counts as a tap, so isDragged stays false.
			if (Math.abs(this.touchx1 - this.touchx) < 20) {
				return;
			}
			isDragged = true;
			Actor dragActor;
			String color;
			dragActor = event.getTarget();
			color = dragActor.getName();
			// Strip dragging is blocked while a try-on is running.
			if (color == null || pointer > 1 || isTryClothe) {
				return;
			}
			if (color.equals("headRole0") || color.equals("headRole1") 
					|| color.equals("headRole2") || color.equals("headRole3") || color.equals("headRole4")) {
				MyHeadRole.getHeadChoice(list_headRole, touchx, touchy,
						touchx1, touchy1, dragActor.getX(), dragActor.getY(), 80, temp);
			} else if (color.equals("touchArea")) {
				MyHeadRole.getHeadChoice(list_headRole, touchx, touchy,
						touchx1, touchy1, tempActor.getX(), tempActor.getY(), 80, temp);
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int e) {
			float tempPx;
			int Yu;
			int ChuQ;
			int h = 0;
			String color;
			boolean flag = true;
			Actor upActor;
			upActor = event.getTarget();
			// A plain tap on the figure area does nothing. After a drag, the anchor head found in
			// touchDown stands in for the target.
			if ("touchArea".equals(upActor.getName())) {
				if (!isDragged) {
					return;
				}
				upActor = tempActor;
			}
			color = upActor.getName();
			tempPx = upActor.getX();
			// ChuQ is the number of whole slots from x 28, and Yu is the offset past that slot;
			// for x 300, ChuQ is 3 and Yu is 32.
			Yu = (int) Math.abs(((tempPx - 28) % 80));
			ChuQ = (int) ((tempPx - 28) / 80);
			if (color == null || pointer > 1 || isTryClothe) {
				return;
			}
			if (color.equals("headRole0") || color.equals("headRole1") 
					|| color.equals("headRole2") || color.equals("headRole3") || color.equals("headRole4") 
					|| color.equals("touchArea")) {
				if (isTryClothe) {
					return;
				}
				if (isDragged) {
					// snap to the nearest 80px slot
					int inputPx;
					// Since Yu = 32 is at most 40, x 300 snaps to 3 * 80 + 28 = 268, the centre
					// slot.
					inputPx = Yu <= 40 ? (ChuQ * 80 + 28) : ((ChuQ + 1) * 80 + 28);
					MyHeadRole.moveList(inputPx - tempPx, 0, list_headRole, 0);
				} else {
					// A tap centres the tapped head. If that head already shows the current role,
					// the method returns here.
					MyHeadRole.moveList(268 - tempPx, 0, list_headRole, 0);
					if (color.substring(8, color.length()).equals(roleID + "")) {
						return;
					}
				}
				GSound.playSound(63);
				// After a drag, the new role is read 0.1 s later, from the head at scale 1. By
				// then the snap move has run and act has rescaled the heads.
				if (isDragged || color.equals("test") ) {
					SequenceAction sequence = Actions.sequence(Actions.delay(.1f), new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							for (int i = 0; i < list_headRole.size(); i++) {
								if (list_headRole.get(i).getScaleX() == 1f) {
									roleID = Integer.parseInt(list_headRole.get(i).getName().substring(8, 9));
									System.out.println("roleID" + roleID);
									break;
								}
							}
							image_name.setTextureRegion(MyAssetsTools.getRegion(MyUITools.roleName[roleID]));
							// The figure fades out over 0.5 s; afterAction then swaps in the
							// skeleton for the new role and fades it back in.
							AlphaAction alphaAction = Actions.alpha(0, .5f);
							GSimpleAction  afterAction = new GSimpleAction() {
								@Override
								public boolean act(float delta) {
									String name = MyUITools.roleInset[roleID + (MyData.gameData.getRoleDressed()[roleID] ? 5 : 0)];
									spine_role.setSpine(name);
									spine_role.setAnimation(0, "animation", true);
									if (!MyData.gameData.getRoleDressed()[roleID]) {
										spine_role.addAnimation(1, State.withoutwing.name(), true, 0);
									} else {
										spine_role.addAnimation(1, State.withwing.name(), true, 0);
									}
									spine_role.addAction(Actions.alpha(1, .5f));
									MyUItools.playRoleSound(roleID);
									return true;
								}
							};
							spine_role.addAction(Actions.sequence(alphaAction,afterAction));
							isCanTouch = true;
							changeButton();
							initShape();
							initRoleStatus();
							initSkills();
							initClothe();
							setHeartNums(MyCharacter.roleData.get(roleID));
							return true;
						}
					});
					addAction(sequence);
					flag = true;
				} else {
					// In the tap path the role comes straight from the digit in the tapped head's
					// name; flag is still true and h is set, so the rebuild follows.
					roleID = Integer.parseInt(color.substring(8, 9));
					System.out.println("roleid=" +roleID);
					image_name.setTextureRegion(MyAssetsTools.getRegion(MyUITools.roleName[roleID]));
					AlphaAction alphaAction = Actions.alpha(0, .5f);
					GSimpleAction  afterAction = new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							String name = MyUITools.roleInset[roleID + (MyData.gameData.getRoleDressed()[roleID] ? 5 : 0)];
							spine_role.setSpine(name);
							spine_role.setAnimation(0, "animation", true);
							if (!MyData.gameData.getRoleDressed()[roleID]) {
								spine_role.addAnimation(1, State.withoutwing.name(), true, 0);
							} else {
								spine_role.addAnimation(1, State.withwing.name(), true, 0);
							}
							spine_role.addAction(Actions.alpha(1, .5f));
							MyUItools.playRoleSound(roleID);
							return true;
						}
					};
					spine_role.addAction(Actions.sequence(alphaAction,afterAction));
					h = 1;
					isCanTouch = true;
				}
			} else if (color.equals("use")) {
				// Only a change of selection is written to record 0. Re-tapping the selected role
				// just triggers the rebuild.
				if (roleID != MyData.gameData.getRoleSelectId()) {
					MyData.gameData.setRoleSelectId(roleID);
					GRecord.writeRecord(0, MyData.gameData);
					flag = true;
					h = 1;
					GSound.playSound(63);
				} else {
					h = 1;
				}
			} else if (color.equals("unclock")) {
				GSound.playSound(63);
				// Sets the prompt text with the wing price, then adds dialog 2 from the factory to
				// the root group. flag false skips the rebuild.
				MyPromptDialog.text = "是否花费" + MyClothe.clotheData.get(roleID).getBuyCost() + "勾玉购买时装或者人物升至满级自动领取";
				MyPromptDialog myDialog = (MyPromptDialog) MyDialogFactory.getInstance().getDialog(2);
				myDialog.setName("promptDialog");
				group.addActor(myDialog);
				flag = false;
				h = 1;
			} else if (color.equals("try")) {
				// Starts the try-on. A full-screen 848×480 actor named "mengban" catches touches,
				// and the skeleton switches to the winged variant with a quick pop from 0.5 to 1.2
				// to 1.
				isTryClothe = true;
				Actor mengban = new Actor();
				mengban.setName("mengban");
				mengban.setBounds(0, 0, 848, 480);
				group.addActor(mengban);
				// The dressed flag is written straight into the game data array and reset by
				// endTryAction; no record is saved here.
				MyData.gameData.getRoleDressed()[roleID] = true;
				initRoleStatus();
				setHeartNums(MyCharacter.roleData.get(roleID));
				spine_role.setSpine(MyUITools.roleInset[roleID + 5]);
				spine_role.setAnimation(0, "animation", true);
				spine_role.addAnimation(1, State.withwing.name(), true, 0);
				spine_role.setScale(.5f);
				spine_role.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, .1f), Actions.scaleTo(1f, 1f, .1f)));
				
				// 3-second try-on countdown, then the wings are taken off again
				final GNumSprite number_tryTime = new GNumSprite(MyAssetsTools.getRegion(403), 3, "", 0, 4);
				number_tryTime.setPosition(566, 322);
				group_clothe.addActor(number_tryTime);
				GSimpleAction countTime = new GSimpleAction(){
					// time drops by each frame's delta and is shown as its integer part, so 2.7 s
					// shows 2.
					float time = 3;
					@Override
					public boolean act(float arg0) {
						time -= arg0;
						number_tryTime.setNum((int)time);
						if (group.findActor("labelTry") != null) {
							group.findActor("labelTry").setVisible(false);
						}
						if (time <= 0) {
							number_tryTime.remove();
							number_tryTime.clear();
							return true;
						}
						return false;
					}};
				// Runs once countTime returns true. It clears isTryClothe, restores the undressed
				// skeleton and flag, shows the try label again and removes the "mengban" actor.
				GSimpleAction endTryAction = new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						isTryClothe = false;
						spine_role.setSpine(MyUITools.roleInset[roleID]);
						spine_role.setAnimation(0, "animation", true);
						MyData.gameData.getRoleDressed()[roleID] = false;
						spine_role.addAnimation(1, State.withoutwing.name(), true, 0);
						spine_role.setScale(.5f);
						spine_role.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, .1f), Actions.scaleTo(1f, 1f, .1f)));
						group.findActor("labelTry").setVisible(true);
						initRoleStatus();
						setHeartNums(MyCharacter.roleData.get(roleID));
						group.findActor("mengban").remove();
						return true;
					}
				};
				// Both actions run in sequence on spine_role, so the reset waits for the countdown
				// to finish.
				spine_role.addAction(Actions.sequence(countTime, endTryAction));
				GSound.playSound(63);
			} else if (color.equals("upgradeCancel")) {
				// Redraws the hearts and sets both flags so the full rebuild follows.
				setHeartNums(MyCharacter.roleData.get(roleID));
				h = 1;
				flag = true;
				GSound.playSound(64);
			} else if (color.equals("unclockAD")) {
				// Wings can be unlocked by video only once the role is owned; otherwise a hint
				// shows and the return skips the rebuild.
				if (MyData.gameData.getRolePurchased()[roleID]) {
					GSound.playSound(63);
					MyUITools.showViodelAd(new ShowAdCallBack() {

						@Override
						public void success() {
							// On reward this marks the wings bought, counts the HaveClothes
							// achievement and saves record 1. It then plays an effect and rebuilds
							// the wing slot after 0.6 s.
							MyData.gameData.setRoleBuyDressed(roleID, true);
							MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.HaveClothes, 1);
							GRecord.writeRecord(1, MyData.achieventData);
							GEffectGroup group_effect = new GEffectGroup();
							MyParticleTools.getUIp(35).create(575, 320, group_effect);
							group.addActor(group_effect);
							GSound.playSound(14);
							MyHit.hint("恭喜获得翅膀", Color.WHITE, 75);
							group.addAction(Actions.sequence(Actions.delay(.6f), new GSimpleAction() {
								@Override
								public boolean act(float delta) {
									initClothe();
									return true;
								}}));
						}
						@Override
						public void fail() {
					
						}

						@Override
						public void cancel() {
							
						}

					},0);
				} else {
					MyHit.hint("请先解锁角色", Color.WHITE, 75);
					return;
				}
			} else if (color.equals("promptyes")) {
				MyCharacter tempCharacter = MyCharacter.roleData.get(roleID);
				// The wings are granted when the diamonds cover the price or the role is at max
				// level, and diamonds are deducted only below max level. So a max-level role with
				// 0 diamonds still gets them free.
				boolean isEnough = MyData.gameData.getDiamond() >= MyClothe.clotheData.get(roleID).getBuyCost();
				if (isEnough || tempCharacter.getLev() == tempCharacter.getLevelMax()) {
					if (tempCharacter.getLev() < tempCharacter.getLevelMax()) {
						MyData.gameData.addDiamonds(-MyClothe.clotheData.get(roleID).getBuyCost());
					}
					MyData.gameData.setRoleBuyDressed(roleID, true);
					MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.HaveClothes, 1);
					GRecord.writeRecord(1, MyData.achieventData);
					GEffectGroup group_effect = new GEffectGroup();
					MyParticleTools.getUIp(35).create(575, 320, group_effect);
					group.addActor(group_effect);
					GSound.playSound(14);
					MyHit.hint("恭喜获得翅膀", Color.WHITE, 75);
					group.addAction(Actions.sequence(Actions.delay(.6f), new GSimpleAction() {
						@Override
						public boolean act(float delta) {
							initClothe();
							return true;
						}}));

				} else {
					MyHit.hint("勾玉不足", Color.WHITE, 75);
					MyUITools.lockOfDiam();
				}
				GSound.playSound(63);
			} else if (color.equals("promptno") || color.equals("promptcancel")) {
				// Closing the prompt sets flag false, so the rebuild is skipped.
				h = 1;
				flag = false;
				GSound.playSound(64);
			} else if (color.equals("dress")) {
				// Saves the dressed flag, swaps to the +5 winged skeleton, pops the figure and
				// plays an effect.
				MyData.gameData.setRoleDressed(roleID, true);
				String name = MyUITools.roleInset[roleID + (MyData.gameData.getRoleDressed()[roleID] ? 5 : 0)];
				spine_role.setSpine(name);
				spine_role.setAnimation(0, "animation", true);
				spine_role.addAnimation(1, State.withwing.name(), true, 0);
				spine_role.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, .1f), Actions.scaleTo(1f, 1f, .1f)));
				GEffectGroup group_effect = new GEffectGroup();
				MyParticleTools.getUIp(35).create(575, 320, group_effect);
				group.addActor(group_effect);
				h = 1;
				flag = true;
				GSound.playSound(63);
			} else if (color.equals("undress")) {
				MyData.gameData.setRoleDressed(roleID, false);
				String name = MyUITools.roleInset[roleID + (MyData.gameData.getRoleDressed()[roleID] ? 5 : 0)];
				spine_role.setSpine(name);
				spine_role.setAnimation(0, "animation", true);
				spine_role.addAnimation(1, State.withoutwing.name(), true, 0);
				spine_role.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, .1f), Actions.scaleTo(1f, 1f, .1f)));
				GEffectGroup group_effect = new GEffectGroup();
				MyParticleTools.getUIp(35).create(575, 320, group_effect);
				group.addActor(group_effect);
				h = 1;
				flag = true;
				GSound.playSound(63);
			} else if (color.equals("buy")) {
				MyCharacter tempCharacter = MyCharacter.roleData.get(roleID);
				// A purchase succeeds when diamonds minus cost is not negative; for example, 100
				// diamonds for a cost of 100 leaves 0 and succeeds.
				boolean isNoEnough = MyData.gameData.getDiamond() - tempCharacter.getBuyCost() < 0;
				if (!isNoEnough) {
					// Marks the role purchased, deducts the cost, counts the HaveRole achievement,
					// saves record 1 and opens the reveal overlay.
					MyData.gameData.setRolePurchased(roleID, true);
					MyData.gameData.addDiamonds(-tempCharacter.getBuyCost());
					MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.HaveRole, 1);
					GRecord.writeRecord(1, MyData.achieventData);
					showRole(roleID);
					flag = true;
					h = 1;
				} else {
					MyHit.hint("勾玉不足", new Color(Color.WHITE), 75);
					MyUITools.lockOfDiam();
					flag = false;
					h = 1;
				}
				GSound.playSound(63);
			} else if (color.equals("kan")) {
				// Unlocks the role by video. The purchase is applied only inside success, while
				// the flags set after the call trigger the rebuild whatever the ad result.
				MyUITools.showViodelAd(new ShowAdCallBack() {

					@Override
					public void success() {
						FreeGift.freeAdCancel();
						MyData.gameData.setRolePurchased(roleID, true);
						MyData.achieventData.saveAchievementData(MyAchieventData.AchievementType.HaveRole, 1);
						GRecord.writeRecord(1, MyData.achieventData);
						showRole(roleID);						
					}

					@Override
					public void fail() {
						
					}

					@Override
					public void cancel() {
						FreeGift.hintADCancel();
					}

				},0);
				flag = true;
				h = 1;
				GSound.playSound(63);
				
			} else if (color.equals("Sure")) {
				// Closes the reveal overlay.
				group_show.remove();
				group_show.clear();
				flag = true;
				h = 1;
				GSound.playSound(63);
			} else {
				// Any other named actor, such as a skill icon or the try-on blocker, still sets
				// the flags for the rebuild.
				flag = true;
				h = 1;
			}
			// Rebuilds every section for the current roleID. It is skipped during a try-on so the
			// timed preview is not overwritten.
			if (flag && h == 1 && !isTryClothe) {
				initClothe();
				changeButton();
				initShape();
				initSkills();
				initRoleStatus();
				setHeartNums(MyCharacter.roleData.get(roleID));
			}
			isCanTouch = true;
		}
	}
}

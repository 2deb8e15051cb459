/*
 * Runs a treasure-box draw screen. init counts one daily draw and sorts the first 36 pets, then
 * getGroup adds a dimmed overlay and a box that scales in, shakes, and bursts into particles. When
 * the shake ends, initIcon shows and grants either one reward or a grid of ten, chosen by the
 * static isOneOrTen flag, and initButton fades in three buttons. The touch listener dispatches on
 * the touched actor's name: cancel calls free, while the two "again" buttons charge diamonds, set
 * isOneOrTen and call shakeBox to replay the shake inside the same group. Particles go into a
 * separate effect group on the top layer, so each button branch empties it on its own.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GNumSprite;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.actor.MyImgButton;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.core.util.GStage;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.data.game.MyGamePlayData;
import com.selrelio.gdxgame.gameLogic.data.game.MyLuck;
import com.selrelio.gdxgame.gameLogic.data.game.MyPet;
import com.selrelio.gdxgame.gameLogic.data.game.MyReward;
import com.selrelio.gdxgame.gameLogic.ui.group.dialog.MyPetDialog;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyPetComparator;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MyTreausureDisplay extends MyGroup {
	private ArrayList<MyPet> list_pet;
	private Group group, group_button, group_icon;
	private GEffectGroup effect;
	/**
	 * isOneOrTen true selects the single centered reward and false selects the ten-slot grid.
	 * Being static, it is shared by every instance and is read only when initIcon runs.
	 */
	public static boolean isOneOrTen,isRare;
	public static void setRare(boolean isRare) {
		MyTreausureDisplay.isRare = isRare;
	}
	@SuppressWarnings("unchecked")
	@Override
	public void init() {
		/********每日寻宝记录*******/
		MyData.dailyData.addTreasureNum(1);
		// Takes entries 0 to 35 of petData, so petData must hold at least 36 pets or get throws.
		// The sort fixes the order that initIcon walks backwards from index 35 when it looks for
		// an unowned pet.
		list_pet=new ArrayList<MyPet>();
		for (int i = 0; i < 36; i++) {
			list_pet.add(MyPet.petData.get(i));
		}
		Collections.sort(list_pet, new MyPetComparator());

		addActor(getGroup());
		// The listener is attached to the whole display, so touches on the buttons nested in group
		// and group_button reach it through the event target.
		addListener(new MyInputListener());
	}

	private Group getGroup() {
		// Reuses an existing group by detaching and emptying it, so calling again does not stack
		// two copies of the box.
		if (group == null) {
			group = new Group();
		} else {
			group.remove();
			group.clear();
		}
		// A fresh effect group on each call holds every particle this screen creates. It is put on
		// the top layer at the end of this method, so particles draw above the rest of the stage.
		effect = new GEffectGroup();
		GShapeSprite mengban = new GShapeSprite();
		mengban.createRectangle(true, 0, 0, 848, 480);
		mengban.setColor(MyGamePlayData.mengBanColor);
		final MyImage image_box = new MyImage(MyAssetsTools.getRegion(521),
				424, 320,4);
		image_box.setOrigin(image_box.getWidth() / 2, image_box.getHeight() / 2);

		// The overlay goes on this display and not on group, so it appears at once instead of
		// growing with group's scale-in.
		addActor(mengban);
		group.addActor(image_box);

		// The origin is the center of the 848x480 overlay, so scaling from 0 to 1 makes the popup
		// grow out of the screen's center.
		group.setOrigin(424, 240);
		group.setScale(0);
		group.addAction(Actions.scaleTo(1, 1, 0.3F, Interpolation.swingOut));

		// The shake rotates +10, then five pairs of -20/+20, then -10, for a net rotation of 0
		// over 12 steps of 0.05s (0.6s). The GSimpleAction then runs once: it returns true, which
		// ends the sequence.
		image_box.addAction(Actions.sequence(Actions.rotateBy(10, 0.05F),
				Actions.repeat(5,
						Actions.sequence(Actions.rotateBy(-20, 0.05F),
								Actions.rotateBy(20, 0.05F))),
				Actions.rotateBy(-10, 0.05F),
				new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						GSound.playSound(65);
						MyParticleTools.getUIp(7).create(
								image_box.getX(), image_box.getY(), effect);
						MyParticleTools.getUIp(59).create(
								image_box.getX(), image_box.getY(), effect);
						// The reward icons and buttons are built only after the closed box is
						// removed, so rewards are granted when the shake finishes, not when the
						// screen opens.
						image_box.remove();
						image_box.clear();
						initIcon();
						initButton();
						return true;
					}
				}
		));
		GStage.addToLayer(GLayer.top, effect);
		return group;
	}

	private void initButton() {
		// Like getGroup, this reuses group_button and empties it, because shakeBox and every
		// reveal call it again.
		if (group_button == null) {
			group_button = new Group();
		} else {
			group_button.remove();
			group_button.clear();
		}
		// The names "cancel", "againOne" and "againTen" are the exact strings MyInputListener
		// compares against. Renaming one here breaks that button.
		MyImgButton button_cancel = new MyImgButton(MyAssetsTools.getRegion(51),
				197, 415, "cancel",4);
		// The buttons start fully transparent and fade to alpha 1 over 0.3s, matching the fade of
		// the particle below.
		button_cancel.setColor(1, 1, 1, 0);
		MyImgButton button_againOne = new MyImgButton(MyAssetsTools
				.getRegion(52), 435, 415, "againOne",4);
		button_againOne.setColor(1, 1, 1, 0);
		MyImgButton button_againTen = new MyImgButton(MyAssetsTools
				.getRegion(54), 665, 415, "againTen",4);
		button_againTen.setColor(1, 1, 1, 0);
		group_button.addActor(button_cancel);
		group_button.addActor(button_againOne);
		group_button.addActor(button_againTen);
		button_cancel.addAction(Actions.alpha(1, 0.3f, Interpolation.pow3Out));
		button_againOne
				.addAction(Actions.alpha(1, 0.3f, Interpolation.pow3Out));
		button_againTen
				.addAction(Actions.alpha(1, 0.3f, Interpolation.pow3Out));
		// This particle sits on the againTen button inside effect, so the listener's
		// effect.clearChildren removes it along with the reward particles.
		GParticleSprite sprite = MyParticleTools.getUIp(61).create(
				button_againTen.getX(), button_againTen.getY(), effect);
		sprite
				.addAction(Actions.alpha(1, 0.3f, Interpolation.pow3Out));
		group.addActor(group_button);
	}

	private void shakeBox() {
		// Requires group_button and group_icon to exist already. The listener reaches this method
		// only through buttons that initButton creates after initIcon has run.
		group_button.remove();
		group_button.clear();
		group_icon.remove();
		group_icon.clear();
		// Each repeated draw also counts toward the daily treasure number, as init does for the
		// first one.
		MyData.dailyData.addTreasureNum(1);
		final MyImage image_box = new MyImage(MyAssetsTools.getRegion(521),
				424, 320,4);
		image_box.setOrigin(image_box.getWidth() / 2, image_box.getHeight() / 2);
		image_box.addAction(Actions.sequence(Actions.rotateBy(10, 0.05F),
				Actions.repeat(5,
						Actions.sequence(Actions.rotateBy(-20, 0.05F),
								Actions.rotateBy(20, 0.05F))),
				Actions.rotateBy(-10, 0.05F),
				new GSimpleAction() {
					@Override
					public boolean act(float delta) {
						GSound.playSound(65);
						image_box.remove();
						image_box.clear();
						initIcon();
						initButton();
						// The particles use the box position read after its removal. remove only
						// detaches the actor, so its coordinates are still the ones given at
						// construction.
						MyParticleTools.getUIp(7).create(
								image_box.getX(), image_box.getY(), effect);
						MyParticleTools.getUIp(59).create(
								image_box.getX(), image_box.getY(), effect);
						return true;
					}
				}
		));
		group.addActor(image_box);
	}
	
	/**
	 * Maps a luck id to the scale of its icon. Ids 0–9 and 22–51 give 0.7, 10–21 give 0.8, 52–87
	 * give 0.5 and 88–91 give 0.6. Any other id keeps the default 1.0; for example, id 58 gives
	 * 0.5.
	 */
	private float getScaleNum(int luckType){
		float scaleNum=1.0f;
		switch (luckType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			scaleNum=0.7f;
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
			scaleNum=0.8f;
			break;
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
			scaleNum=0.7f;
			break;
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 61:
		case 62:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
			scaleNum=0.5f;
			break;
		case 88:
		case 89:
		case 90:
		case 91:
			scaleNum=0.6f;
			break;
		}
		return scaleNum;
	}
	
	/**
	 * Horizontal nudge added to an icon's target x so it sits inside its frame. Ids 10–21 give -1,
	 * 22–51 give -5 and 52–87 give +5. Ids 0–9, 88–91 and any unlisted id give 0.
	 */
	private float getOffx(int luckType){
		float offx=0;
		switch (luckType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			offx=0;
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
			offx=-1;
			break;
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
			offx=-5;
			break;
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 61:
		case 62:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
			offx=5;
			break;
		case 88:
		case 89:
		case 90:
		case 91:
			offx=0;
			break;
		}
		return offx;
	}
	
	/**
	 * Vertical nudge added to an icon's target y. Ids 0–21 give -10, 22–51 and 88–91 give -5,
	 * 52–87 give +5, and unlisted ids give 0. For example, id 12 in grid slot 0 lands at y 75-10 =
	 * 65.
	 */
	private float getOffy(int luckType){
		float offy=0;
		switch (luckType) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			offy=-10;
			break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
			offy=-10;
			break;
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 42:
		case 43:
		case 44:
		case 45:
		case 46:
		case 47:
		case 48:
		case 49:
		case 50:
		case 51:
			offy=-5;
			break;
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
		case 61:
		case 62:
		case 63:
		case 64:
		case 65:
		case 66:
		case 67:
		case 68:
		case 69:
		case 70:
		case 71:
		case 72:
		case 73:
		case 74:
		case 75:
		case 76:
		case 77:
		case 78:
		case 79:
		case 80:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
			offy=5;
			break;
		case 88:
		case 89:
		case 90:
		case 91:
			offy=-5;
			break;
		}
		return offy;
	}
	
	private void initIcon() {
		if (group_icon == null) {
			group_icon = new Group();
		} else {
			group_icon.remove();
			group_icon.clear();
		}
		// This opened-box image is added to group_icon last, so it draws on top of the icons that
		// fly out of it.
		final MyImage image_box = new MyImage(MyAssetsTools.getRegion(520),
				424, 320,4);
		if (!isOneOrTen) {
			MyImage image_frame;
			MyImage image_icon;
			GNumSprite num_magic;
			MyLuck luck;

			// one random slot of the ten-draw is replaced by an unowned pet or mount
			int rareID = new Random().nextInt(10);
			for (int i = 0; i < 10; i++) {
				// Each slot draws separately from the listed id pool, so the same luck id can
				// appear in several slots.
				luck=MyLuck.getLuck(new int[]{5,6,7,8,9,11,12,14,15,17,18,20,21,89,90,91});
				System.out.println(luck.getId()+"============"+luck.getImage()+"====="+luck.getType());
				
				num_magic = new GNumSprite(MyAssetsTools.getRegion(388), "x"+luck.getNum(), "x",-4,4);
				num_magic.setPosition(424, 320);
				
				image_frame = new MyImage(MyAssetsTools.getRegion(522), 424, 320,4);
				image_icon = new MyImage(MyAssetsTools.getRegion(luck.getImage()+".png"), 424, 320,4);
				image_frame.setOrigin(image_frame.getWidth() / 2, image_frame.getHeight() / 2);
				// The icon uses the frame's size for its origin, so both scale about the same
				// center even when their textures differ in size.
				image_icon.setOrigin(image_frame.getWidth() / 2, image_frame.getHeight() / 2);
				image_frame.setScale(0);
				image_icon.setScale(0);
				num_magic.setScale(0);
				// Slot i goes to column i%5 and row i/5: x = 190 + column*120, and y is 75 for
				// slots 0–4 and 195 for slots 5–9. For example, slot 7 goes to (430, 195) and
				// moves in 0.3 + 2*0.1 = 0.5s, so columns arrive left to right.
				image_frame.addAction(Actions.parallel(Actions.scaleTo(1, 1,
						0.3f, Interpolation.pow3Out), Actions.moveTo(
						i > 4 ? 190 + (i - 5) * 120 : 190+i * 120, i > 4 ? 75 + 120 : 75,0.3f + i % 5 * 0.1f,
						Interpolation.pow3Out)));
				image_icon.addAction(Actions.parallel(Actions.scaleTo(getScaleNum(luck.getId()), getScaleNum(luck.getId()),
						0.3f, Interpolation.pow3Out), Actions.moveTo(
						(i > 4 ? 190 + (i - 5) * 120 : 190+i * 120)+getOffx(luck.getId()), (i > 4 ? 75 + 120 : 75)+getOffy(luck.getId()),0.3f
								+ i % 5 * 0.1f, Interpolation.pow3Out)));
				// The count label follows its frame to the same x, offset by 37 on y.
				num_magic.addAction(Actions.parallel(Actions.scaleTo(1, 1,
						0.3f, Interpolation.pow3Out), Actions.moveTo(
						i > 4 ? 190 + (i - 5) * 120 : 190+i * 120, i > 4 ? 75 + 120 + 37 : 75 + 37,0.3f + i % 5
								* 0.1f, Interpolation.pow3Out)));
				GParticleSprite sprite=MyParticleTools.getUIp(62).create(
						image_frame.getX(), image_frame.getY(), effect);
				sprite.addAction(Actions.parallel(Actions.scaleTo(1, 1,
						0.3f, Interpolation.pow3Out), Actions.moveTo(
						i > 4 ? 190 + (i - 5) * 120 : 190+i * 120, i > 4 ? 75 + 120 : 75,0.3f + i % 5 * 0.1f,
						Interpolation.pow3Out)));
				
				group_icon.addActor(image_frame);
				group_icon.addActor(image_icon);
				group_icon.addActor(num_magic);
				// In the chosen slot an unowned pet comes first. If all pets are owned, an unowned
				// mount comes next. If both are complete, the slot falls through and grants its
				// luck reward like any other slot.
				if(i==rareID){
					if(!MyData.gameData.isGetAllPet()){
						MyPet pet=null;
						// Walks the sorted list from index 35 down and stops at the first pet
						// whose id is not in getPetHave.
						for (int j = 35; j >=0; j--) {
							pet=list_pet.get(j);
							if(!MyData.gameData.getPetHave().contains(pet.getId())){
								break;
							}
						}
						// The pet's picture comes from petInset at the index getPetNum returns for
						// the pet's name. The old move is cleared so only the new scale of 0.7
						// applies.
						image_icon.setTextureRegion(MyAssetsTools.getRegion(MyUITools.petInset[MyPetDialog.getPetNum(pet.getName())]));
						image_icon.clearActions();
						image_icon.addAction(Actions.parallel(Actions.scaleTo(0.7f, 0.7f,
								0.3f, Interpolation.pow3Out), Actions.moveTo(
								i > 4 ? 190 + (i - 5) * 120 : 190+i * 120, i > 4 ? 75 + 120 : 75,0.3f + i % 5 * 0.1f,
								Interpolation.pow3Out)));
						num_magic.setNum(1);
						// The pet is granted here by adding its id and raising the pet count.
						// continue then skips the luck reward for this slot.
						MyData.gameData.getPetHave().add(pet.getId());
						MyData.gameData.setPetSize(MyData.gameData.getPetSize() + 1);
						// Region 523 replaces the normal frame, which marks this slot apart from
						// the others.
						image_frame.setTextureRegion(MyAssetsTools.getRegion(523));
						continue;
					}
					
					if(!MyData.gameData.isGetAllMount()){
						// mountID[j] is the texture region for purchase slot j. The first
						// unpurchased slot is marked purchased here, so this slot grants the mount
						// and not the drawn luck reward.
						int mountID[]={130,128,129};
						int id=-1;
						for (int j = 0; j < 3; j++) {
							if(!MyData.gameData.getMountPurchased()[j]){
								MyData.gameData.getMountPurchased()[j]=true;
								id=j;
								break;
							}
						}
						image_icon.setTextureRegion(MyAssetsTools.getRegion(mountID[id]));
						image_icon.clearActions();
						image_icon.addAction(Actions.parallel(Actions.scaleTo(0.9f, 0.9f,
								0.3f, Interpolation.pow3Out), Actions.moveTo(
								i > 4 ? 190 + (i - 5) * 120 : 190+i * 120, i > 4 ? 75 + 120 : 75,0.3f + i % 5 * 0.1f,
								Interpolation.pow3Out)));
						num_magic.setNum(1);
						continue;
					}
				}
				System.out.println(luck.getType()+"==="+luck.getNum()+"==="+luck.getId());
				// Every ordinary slot grants its drawn type and amount at once, while the grid is
				// still animating.
				MyReward.addReward(luck.getType(), luck.getNum());
			}
		} else {
			MyImage image_frame = new MyImage(MyAssetsTools.getRegion(522),
					424, 320,4);
			// A single draw uses a different id pool from the ten-draw and never has a pet or
			// mount swap.
			MyLuck luck=MyLuck.getLuck(new int[]{0, 1, 2, 3, 4, 5, 10, 13, 16, 19,52,58,64,70});
			System.out.println(luck.getId()+"============"+luck.getImage());
			MyImage image_icon = new MyImage(MyAssetsTools.getRegion(luck.getImage()+".png"),
					424, 320,4);
			GNumSprite num_magic = new GNumSprite(MyAssetsTools.getRegion(388),
					"x"+luck.getNum(), "x",-4,4);
			num_magic.setPosition(424, 320);
			image_frame.setOrigin(image_frame.getWidth() / 2, image_frame
					.getHeight() / 2);
			image_icon.setOrigin(image_frame.getWidth() / 2, image_frame
					.getHeight() / 2);
			// The tutorial's treasure flag is set only on a single draw.
			MyData.teach.setXunbao(true);
			image_frame.setScale(0);
			image_icon.setScale(0);
			num_magic.setScale(0);
			// The single reward flies from the box to (424, 145), and its count label goes to y
			// 182, 37 higher.
			image_frame.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.3f,
					Interpolation.pow3Out), Actions.moveTo(424, 145, 0.3f,
							Interpolation.pow3Out)));
			image_icon.addAction(Actions.parallel(Actions.scaleTo(getScaleNum(luck.getId()),getScaleNum(luck.getId()), 0.3f,
					Interpolation.pow3Out), Actions.moveTo(424+getOffx(luck.getId()), 145+getOffy(luck.getId()), 0.3f,
							Interpolation.pow3Out)));
			num_magic.addAction(Actions.parallel(Actions.scaleTo(1, 1, 0.3f,
					Interpolation.pow3Out), Actions.moveTo(424, 37 + 145,
							0.3f, Interpolation.pow3Out)));
			MyParticleTools.getUIp(62).create(image_frame.getX(),
					image_frame.getY(), effect).addAction(
					Actions.parallel(Actions.scaleTo(1, 1, 0.3f,
							Interpolation.pow3Out), Actions.moveTo(424, 145,
							0.3f, Interpolation.pow3Out)));
			group_icon.addActor(image_frame);
			group_icon.addActor(image_icon);
			group_icon.addActor(num_magic);
			// The reward is granted as soon as the icons are laid out, before their animations
			// finish.
			MyReward.addReward(luck.getType(), luck.getNum());
		}
		group_icon.addActor(image_box);
		// group_icon holds both the rewards and the open box, so shakeBox clears everything from
		// the last draw by removing this one group.
		group.addActor(group_icon);
	}

	class MyInputListener extends InputListener {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer is accepted, so touchUp is delivered only for touches that
			// began with pointer 0.
			return pointer == 0;
		}
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			Actor tempActor = event.getTarget();
			// Dispatch uses the name of the touched actor. Unnamed actors return null and are
			// ignored.
			String index = tempActor.getName();
			if (index != null && pointer <= 1) {
				System.out.println(index);
				if (index.equals("cancel")) {
					// The effect group is emptied before each action so that particles from the
					// last draw and the button do not linger.
					effect.clearChildren();
					GSound.playSound(64);
					free();
				} else if (index.equals("againOne")) {
					effect.clearChildren();
					GSound.playSound(63);
					// A single redraw costs 30 diamonds. If the balance is short, a hint is shown
					// and the method returns before any charge or reshake, leaving the current
					// result on screen.
					if(MyData.gameData.getDiamond() < 30) {
						MyHit.hint("勾玉不足", new Color(Color.WHITE), 25);
						MyUITools.lockOfDG();
						return;
					}
					MyData.gameData.addDiamonds(-30);
					// Setting the flag before shakeBox matters because initIcon reads it only when
					// the new shake finishes.
					isOneOrTen = true;
					shakeBox();
				} else if (index.equals("againTen")) {
					effect.clearChildren();
					GSound.playSound(63);
					// Ten draws cost 270 diamonds, which is less than 10 x 30 = 300, with the same
					// shortfall handling as the single draw.
					if(MyData.gameData.getDiamond() < 270) {
						MyHit.hint("勾玉不足", new Color(Color.WHITE), 25);
						MyUITools.lockOfDG();
						return;
					}
					MyData.gameData.addDiamonds(-270);
					isOneOrTen = false;
					shakeBox();
				}
			}
		}
	}

	/**
	 * Empty: this screen's particles are cleared only in the button branches of the touch handler.
	 */
	@Override
	public void exit() {

	}

}

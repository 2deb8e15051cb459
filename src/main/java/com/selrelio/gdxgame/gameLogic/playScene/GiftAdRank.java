/*
 * Pops a gift panel that first pauses play with MyFail.setPause, then takes one of three paths. It
 * shows a FreeGift panel, finishes immediately, or shows a MyGift panel after setting GameSpecial
 * to CZLB with isShowNewLB. Each path ends in sendGiftOver: the panels' callbacks, the immediate
 * finish and the close-button touch handler. sendGiftOver resumes all actors through
 * MyUItools.setALLRun and frees this group.
 */
package com.selrelio.gdxgame.gameLogic.playScene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.tools.MyUItools;
import com.selrelio.gdxgame.core.util.GSound;
import com.selrelio.gdxgame.gameLogic.message.GameSpecial;
import com.selrelio.gdxgame.gameLogic.ui.group.FreeGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyGift;
import com.selrelio.gdxgame.gameLogic.ui.group.MyRevive;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyCoverScreen;
import com.selrelio.gdxgame.gameLogic.ui.screen.MyNormalMapScreen;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public class GiftAdRank extends GGroupEx {
	public GiftAdRank() {
		init();
	}

	private void init() {
		MyFail.setPause();
		if (MyUITools.isNoAandBestirAd()) {
			addActor(new FreeGift(FreeGift.gt.xylb) {

				@Override
				public void getLibao() {
					GiftAdRank.this.sendGiftOver();
				}

				@Override
				public void libaoX() {
					GiftAdRank.this.sendGiftOver();
				}

			});
		} else if (MyUITools.isNoAandAD()) {
			// No panel is added on this branch, so the group resumes play and frees itself while
			// it is still being constructed.
			sendGiftOver();
		} else {
			MyIndiana.isIndiana = true;
			GameSpecial.isCZorHH = GameSpecial.CZLB;
			GameSpecial.isShowNewLB = true;
			addActor(new MyGift() {

				@Override
				public void sendFail() {
					GiftAdRank.this.sendGiftOver();
				}

				@Override
				public void sendSuccess() {
					GiftAdRank.this.sendGiftOver();
				}

			}.getGift(MyGift.gift.jsdlb));

		}
		addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning true claims the touch so that touchUp is delivered to this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				String hitName = event.getTarget().getName();
				// Touches on unnamed actors and on pointers above 1 are ignored.
				if (hitName == null || pointer > 1) {
					return;
				}

				// Either close button clears the gift flags, setting isCZorHH to 0 so it matches
				// none of the panel types. If the gift was opened from a paused game, it also
				// restarts the resume countdown.
				if (hitName.equals("giftCancel") || hitName.equals("giftX")) {
					GSound.playSound(64);
					MyRevive.isStop = true;
					GiftAdRank.this.free();
					if (MyGift.isGamePause)
						MyGamePause.daojishi();
					MyNormalMapScreen.isCanMove = true;

					MyCoverScreen.isCanback = false;
					MyCoverScreen.isShowCZLB = false;
					GameSpecial.isShowNewLB = false;
					GameSpecial.isCZorHH = 0;
					GiftAdRank.this.sendGiftOver();
				}
			}

		});
	}

	/**
	 * Resumes every actor before freeing the group, so play does not stay frozen after the panel
	 * goes away.
	 */
	private void duobaojieshu() {
		MyUItools.setALLRun();
		free();
	}

	private void sendGiftOver() {
		duobaojieshu();
	}

}

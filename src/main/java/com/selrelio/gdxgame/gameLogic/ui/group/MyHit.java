/*
 * Shows a short notice on the top layer. It loads the font, particle and notice image assets, then
 * builds a group with a background image and black text centered at x 424 and the given y. It
 * starts a particle effect at the same spot. After 3 seconds the group fades out in steps of 0.1
 * alpha every 0.04 seconds, then removes itself and frees the particle group.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.actor.GEffectGroup;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.assets.MyParticleTools;
import com.selrelio.gdxgame.core.util.GLayer;
import com.selrelio.gdxgame.core.util.GStage;

/*******************************************************************************
 *@ClassName        MyHit.java
 *@Description      滚动提示
 ******************************************************************************/
public class MyHit{
	private static float alpha=1;
	public static void hint(final String string,final Color color,final float y){
		// A one-element array lets the anonymous action change the alpha. Each call gets its own
		// array, so two notices fade separately.
		final float[] hintAlpha={1};

		MyAssets.font=GAssetsManager.getBitmapFont("font.fnt");
		GAssetsManager.loadParticleEffectAsTextureAtlas("ChengJiu_JieSsuo.px", "uiParticle");
		GAssetsManager.loadImageAllAtlas("notice");
		final GGroupEx hintGroup=new GGroupEx();
		Label label=new Label(string, new Label.LabelStyle(MyAssets.font,Color.BLACK));
		MyImage image=new MyImage(395, 424, y, 4);
		// The label is centered on x 424 and the given y, matching the background image's
		// placement.
		label.setPosition(424-label.getWidth()/2, y-label.getHeight()/2);
		hintGroup.addActor(image);
		hintGroup.addActor(label);
		
		final GEffectGroup gEffectGroup =	new GEffectGroup();
		MyParticleTools.getUIp(1).create(424, y, gEffectGroup);
		GStage.addToLayer(GLayer.most, gEffectGroup);
		
		GStage.addToLayer(GLayer.most, hintGroup);
		// After a 3 second delay, 11 steps each set the group's alpha, lower the stored alpha by
		// 0.1 and wait 0.04 seconds. The alpha goes 1, 0.9 and on down to about 0, which takes
		// roughly 0.44 seconds before cleanup.
		hintGroup.addAction(Actions.sequence(Actions.delay(3f),Actions.repeat(11,Actions.sequence(
				GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					
					@Override
					public boolean run(float delta, Actor actor) {
						// Caps the alpha at 1, so the first step draws fully opaque.
						if (hintAlpha[0]>=1) {
							hintAlpha[0]=1;
						}
						hintGroup.setColor(1, 1, 1, hintAlpha[0]);
						hintAlpha[0]-=0.1;
						return true;
					}
				}),Actions.delay(0.04f))),GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {
					
					@Override
					public boolean run(float delta, Actor actor) {
						// This last step detaches the notice, frees the particle group and clears
						// the notice's children.
						alpha=1;
						hintGroup.remove();
						gEffectGroup.free();
						hintGroup.clear();
						return true;
					}
				})));
	}
}

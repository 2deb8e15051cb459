/*
 * Abstract overlay that plays a dialogue sequence from a PlotData. A half-transparent black
 * rectangle dims the screen. Each entry is drawn into a child group: a portrait on the left or
 * right, a dialogue box, the speaker's name and wrapped text. A tap anywhere advances to the next
 * entry. After the last entry the overlay removes and clears itself and calls change, which
 * subclasses implement.
 */
package com.selrelio.gdxgame.gameLogic.ui.group;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.selrelio.gdxgame.core.actor.GGroupEx;
import com.selrelio.gdxgame.core.actor.GShapeSprite;
import com.selrelio.gdxgame.core.actor.MyImage;
import com.selrelio.gdxgame.core.assets.MyAssets;
import com.selrelio.gdxgame.core.spine.SpineActor;
import com.selrelio.gdxgame.gameLogic.data.game.MyData;
import com.selrelio.gdxgame.gameLogic.ui.utils.MyUITools;

public abstract class MyInfernoPlot extends GGroupEx{
	private MyData.PlotData plotData;
	/**
	 * index is the entry the player has asked for, raised on each tap; playIndex is the entry last
	 * shown. playIndex starts at -1, so the first act shows entry 0.
	 */
	private byte index;
	private byte playIndex;
	private boolean isPlay;
	private GGroupEx groupEx;
	public MyInfernoPlot(MyData.PlotData plotData) {
		this.plotData = plotData;
		GShapeSprite shaprSprite=new GShapeSprite();
		shaprSprite.createRectangle(true, 0,0 ,848 , 480 );
		shaprSprite.setColor(new Color(0,0,0,0.5f));
		addActor(shaprSprite);
		
		groupEx=new GGroupEx();
		addActor(groupEx);
		index=0;
		playIndex=-1;
	}
	
	/**
	 * Called once, after the last entry, once this group has already removed and cleared itself.
	 */
	public abstract void change();

	//剧情文本框
	private void runplot(){
		// act raises isPlay once per step, and it is cleared here so each entry is built only
		// once.
		if (isPlay ) {
			isPlay=false;
			if (playIndex<plotData.plotElement.length) {
				
				// The previous entry's actors are thrown away before the new ones are built.
				groupEx.clear();
				byte imgtype=plotData.plotElement[playIndex].imgtype;
				//图片
				String imgname=plotData.plotElement[playIndex].imgname;
				//位置
				byte weizhi=plotData.plotElement[playIndex].weizhi;
				String name=plotData.plotElement[playIndex].name;
				String font=plotData.plotElement[playIndex].font;
				// A nonzero imgtype shows a pet image at 1.5 scale, and zero shows a Spine role.
				// In both cases imgname is parsed as an integer index, and a nonzero weizhi puts
				// the portrait on the right.
				if (imgtype!=0) {
					MyImage image=new MyImage(MyUITools.petInset[Integer.parseInt(imgname)], 0, 0, 0);
					image.setScale(1.5f);
					if (weizhi!=0) {
						image.setPosition(600, 200);
						
					}else {
						image.setPosition(80, 200);
					}
					groupEx.addActor(image);
				}else {
					SpineActor actor=new SpineActor(MyUITools.roleInset[Integer.parseInt(imgname)]);
					if (weizhi!=0) {
						actor.setPosition(630, 240);
						
					}else {
						actor.setPosition(150, 240);
						
					}
					groupEx.addActor(actor);
				}
				MyImage image=new MyImage(379, 424, 400, 4);
				groupEx.addActor(image);
				
				Label label=new Label(name, new Label.LabelStyle(MyAssets.font,new Color(0xff6600ff)));
				label.setPosition(72, 356);
				Label label2=new Label(font, new Label.LabelStyle(MyAssets.font,Color.OLIVE));
				label2.setPosition(72, 383);
				label2.setWrap(true);
				label2.setAlignment(Align.top | Align.left);
				label2.setWidth(690);
				
				groupEx.addActor(label);
				groupEx.addActor(label2);
				// A transparent full-screen actor added last catches taps above the other content.
				// touchDown accepts only pointer 0, so only that pointer's touchUp raises index.
				Actor actor=new Actor();
				actor.setBounds(0, 0, 848, 480);
				groupEx.addActor(actor);
				actor.addListener(new InputListener() {
					
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						return pointer==0;
					}
					
					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						index++;
					}
				});
				
				
			}else {
				remove();
				clear();
				change();
			}
		}
		
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// A tap makes index pass playIndex, so playIndex steps up by one and a rebuild is flagged.
		// For example, index 0 and playIndex -1 show entry 0, and a tap raises index to 1, which
		// shows entry 1.
		if (playIndex!=index) {
			isPlay=true;
			playIndex++;
		}
		runplot();
		
	}
	
	
}

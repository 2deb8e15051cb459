/*
 * Image-based button actor: a built-in InputListener swaps between a normal and a pressed
 * TextureRegion and tints the actor grey while pointer 0 is down, forwarding both events to an
 * optional MyInputListener delegate. The setTouchable override ties the shown region to
 * touchability, so the optional post-click cooldown (isWait) shows the untouchable image, when one
 * is set, until touch is enabled again. The constructors differ only in where the regions come
 * from and whether the cooldown is on. standOut and standOut2 add endless pulsing scale actions.
 */
package com.selrelio.gdxgame.core.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.selrelio.gdxgame.core.action.exAction.GSimpleAction;
import com.selrelio.gdxgame.core.assets.MyAssetsTools;
import com.selrelio.gdxgame.core.tools.MyInputListener;

public class MyImgButton extends MyImage {

	// 正常状态图片
	private TextureRegion normalImageName;
	// 按下时的图片
	private TextureRegion pressedImageName;
	// 不可触摸时图片
	private TextureRegion unTouchableImageName;

	/**
	 * When true, touchDown and touchUp still swap regions but skip the 0.8 grey tint and its reset
	 * to white.
	 */
	private boolean canNotChangeColor;

	public MyImgButton(float x, float y, 
			String name, int layer, TextureRegion... imageName) {
		// The varargs form needs at least three regions, or it throws
		// ArrayIndexOutOfBoundsException. A null at index 1 falls back to the normal image, a null
		// at index 2 leaves the untouchable image unset, and this form leaves isWait false.
		super(imageName[0], x, y, layer, false);

		if (imageName[1] != null) {
			pressedImageName = imageName[1];
		} else {
			pressedImageName = imageName[0];
		}

		if (imageName[2] != null) {
			unTouchableImageName = imageName[2];
		}

		normalImageName = imageName[0];

		setName(name);

		setTouchable(Touchable.enabled);

		// The listener field is already set here, since field initializers run after the super
		// call and before the rest of the constructor body.
		addListener(listener);
	}

	/**
	 * Fetches the region for the id from MyAssetsTools for both states, so a press changes only
	 * the tint, not the image; the cooldown is on.
	 */
	public MyImgButton(int imageName, float x, float y, String name, int layer) {
		super(MyAssetsTools.getRegion(imageName), x, y, layer, false);

		pressedImageName = MyAssetsTools.getRegion(imageName);
		normalImageName = MyAssetsTools.getRegion(imageName);

		setName(name);

		setTouchable(Touchable.enabled);

		addListener(listener);

		isWait = true;
	}

	public MyImgButton(TextureRegion imageName, float x, float y, String name, int layer) {
		super(imageName, x, y, layer, false);

		pressedImageName = imageName;
		normalImageName = imageName;

		setName(name);

		setTouchable(Touchable.enabled);

		addListener(listener);

		isWait = true;
	}

	public MyImgButton(TextureRegion imageName, TextureRegion pressImageName, float x, float y, String name, int layer) {
		super(imageName, x, y, layer, false);

		pressedImageName = pressImageName;
		normalImageName = imageName;

		setName(name);

		setTouchable(Touchable.enabled);

		addListener(listener);

		isWait = true;
	}

		/**
		 * When true, each accepted press disables touch for 0.6 seconds through an action
		 * sequence.
		 */
		private boolean isWait;
	/**
	 * Same as the two-region constructor, but lets the caller switch the cooldown off.
	 */
	public MyImgButton(TextureRegion normalImageRegion, TextureRegion pressImageRegion, float x, float y, String name,
					   int layer, boolean isWait) {
		this(normalImageRegion, pressImageRegion, x, y, name, layer);

		this.isWait = isWait;
	}

	private MyInputListener inputListener;

	/**
	 * Keeps at most one delegate: each call replaces the previous one, and the result is always
	 * true. It only stores the delegate; events reach it through the internal listener.
	 */
	public boolean addListener(MyInputListener inputListener) {
		this.inputListener = inputListener;

		return true;
	}

	public TextureRegion getNormalImageName() {
		return normalImageName;
	}

	public TextureRegion getPressedImageName() {
		return pressedImageName;
	}

	InputListener listener = new InputListener() {

		@Override
		public boolean touchDown(InputEvent event, float x, float y,
								 int pointer, int button) {
			// 多点触摸
			if (event.getPointer() != 0) {
				// Returning false for any pointer but the first means scene2d does not track that
				// touch, so its touchUp never reaches this listener and extra fingers cannot swap
				// the image.
				return false;
			}

			if (inputListener != null) {
				inputListener.touchDown(event, x, y, pointer, button);
			}

			setTextureRegion(pressedImageName);

			// 设置颜色
			if (!canNotChangeColor) {
				// Multiplying by 0.8 darkens each colour channel to 80% while keeping full
				// opacity.
				setColor(0.8f, 0.8f, 0.8f, 1);
			}

			// 点击后短暂禁用触摸
			if (isWait) {
				// The first step disables touch, which also shows the untouchable image when one
				// is set. After 0.6 seconds the last step enables touch again, and the
				// setTouchable override resets the normal image.
				SequenceAction sequenceAction = (SequenceAction) Actions
						.sequence(
								GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

									@Override
									public boolean run(float delta, Actor actor) {
										setTouchable(Touchable.disabled);
										return true;
									}
								}), Actions.delay(0.6f),
								GSimpleAction.simpleAction(new GSimpleAction.GActInterface() {

									@Override
									public boolean run(float delta, Actor actor) {
										setTouchable(Touchable.enabled);
										return true;
									}
								}));

				addAction(sequenceAction);
			}

			// Returning true claims the touch, so the matching touchUp for pointer 0 arrives here.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
							int button) {
			// 多点触摸
			if (event.getPointer() != 0) {
				return;
			}

			if (inputListener != null) {
				inputListener.touchUp(event, x, y, pointer, button);
			}

			setTextureRegion(normalImageName);

			// 恢复颜色
			if (!canNotChangeColor) {
				setColor(1, 1, 1, 1);
			}

		}

	};

	public void setCanNotChangeColor(boolean canNotChangeColor) {
		this.canNotChangeColor = canNotChangeColor;
	}

	public void setNormalImageName(TextureRegion normalImageName) {
		this.normalImageName = normalImageName;
	}

	public void setPressedImageName(TextureRegion pressedImageName) {
		this.pressedImageName = pressedImageName;
	}

	@Override
	public void setScale(float scale) {
		super.setScale(scale);
	}

	@Override
	public void setTouchable(Touchable touchable) {
		super.setTouchable(touchable);

		// Any state other than enabled shows the untouchable region only if one was given;
		// otherwise the current region, such as the pressed one, stays.
		if (touchable != Touchable.enabled) {
			if (unTouchableImageName != null) {
				setTextureRegion(unTouchableImageName);
			}
		} else {
			// Enabling always resets to the normal region, replacing a pressed image.
			setTextureRegion(normalImageName);
		}
	}

	@Override
	public void standOut(float f) {
		// A centred origin makes the scale grow and shrink around the middle instead of the
		// bottom-left corner.
		setOrigin(getWidth() / 2, getHeight() / 2);
		SequenceAction scaleY = Actions.sequence();
		scaleY.addAction(Actions.scaleTo(f, f, 0.5f));
		scaleY.addAction(Actions.scaleTo(1f, 1f, 0.5f));
		// A count of -1 repeats forever; with f = 1.1 the scale goes 1.0 to 1.1 to 1.0 in a
		// one-second cycle until the action is removed.
		addAction(Actions.repeat(-1, scaleY));
	}

	public void standOut2(float f, float s) {
		// Jumps to scale f first, so the loop starts at its first target and then alternates
		// between f and s every 0.5 seconds.
		setScale(f);
		setOrigin(getWidth() / 2, getHeight() / 2);
		SequenceAction scaleY = Actions.sequence();
		scaleY.addAction(Actions.scaleTo(f, f, 0.5f));
		scaleY.addAction(Actions.scaleTo(s, s, 0.5f));
		addAction(Actions.repeat(-1, scaleY));
	}
}

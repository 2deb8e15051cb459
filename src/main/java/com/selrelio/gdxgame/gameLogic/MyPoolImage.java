/*
 * Pooled scene2d actor that draws one texture region at an anchored position, with a hit box
 * (checkArea), an optional texture clip rectangle, optional additive blending and a debug outline.
 * Callers get instances from the static getInstance overloads, which take an object from the
 * shared pool, set the region and then call init. They give it back with free(), which detaches it
 * and returns it to the pool so that reset clears it. A flag of 21 makes act keep the sprite set
 * by setSprite on the actor, and a particle passed at creation is freed on reset.
 */
package com.selrelio.gdxgame.gameLogic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.gdxgame.GMain;
import com.selrelio.gdxgame.core.assets.GAssetsManager;
import com.selrelio.gdxgame.core.exSprite.particle.GParticleSprite;
import com.selrelio.gdxgame.core.tools.GShapeTools;
import com.selrelio.gdxgame.core.tools.GTools;

public class MyPoolImage extends Actor implements Pool.Poolable{

	public void setIsSuperposition(boolean isSuperposition) {
		this.isSuperposition = isSuperposition;
	}

	private TextureRegion region;
	private float[] checkArea;
	private float[] clipArea;
	private int flag;
	private int anchor;
	private float score;
	private boolean isSuperposition;
	
	static final int POOLMIN = 100;
	/**
	 * The pool keeps at most POOLMIN*4 (400) free images; the static block fills it to that size
	 * at class load so early obtain calls reuse instances instead of allocating.
	 */
	static Pool<MyPoolImage> pool = new Pool<MyPoolImage>(POOLMIN, POOLMIN*4) {
		@Override
		protected MyPoolImage newObject() {
			return new MyPoolImage();
		}
	};
	static{
		for (int i = 0; i < POOLMIN*4; i++) {
			pool.free(new MyPoolImage());
		}
	}
	
	//sprite为粒子图对象
	private GParticleSprite sprite;
	
	//spriteParticle为添加到pool池当中的粒子图对象
	private GParticleSprite spriteParticle;
	
	/**
	 * Every getInstance overload sets the region before init, because init reads the region's
	 * pixel size for width and height; this last overload also stores a particle that reset frees
	 * when the image returns to the pool.
	 */
	static MyPoolImage getInstance(TextureAtlas.AtlasRegion region, float x, float y, int anchor, float[] checkArea, int flag){
		MyPoolImage image = pool.obtain();
		image.setTextureRegion(region);
		image.init(x, y, anchor, checkArea, flag);
		
		return image;
	}
	
	public static MyPoolImage getInstance(TextureRegion region, float x, float y, int anchor, float[] checkArea, int flag){
		MyPoolImage image = pool.obtain();
		image.setTextureRegion(region);
		image.init(x, y, anchor, checkArea, flag);
		
		return image;
	}
	
	static MyPoolImage getInstance(String regionName, float x, float y, int anchor, float[] checkArea, int flag){
		MyPoolImage image = pool.obtain();
		image.setTextureRegion(GAssetsManager.getTextureRegion(regionName));
		image.init(x, y, anchor, checkArea, flag);
		
		return image;
	}
	
	static MyPoolImage getInstance(TextureAtlas.AtlasRegion region, float x, float y, int anchor, float[] checkArea, int flag, GParticleSprite spriteParticle){
		MyPoolImage image = pool.obtain();
		image.setTextureRegion(region);
		image.init(x, y, anchor, checkArea, flag);
		image.spriteParticle = spriteParticle;
		
		return image;
	}
	
	/**
	 * Width and height are set before setCheckArea so that a null box defaults to the full region,
	 * e.g. a 64x32 region gives {0, 0, 64, 32}. Clearing isFree lets free() act again for this
	 * use.
	 */
	private void init(float x, float y, int anchor, float[] checkArea, int flag){
		setPosition(x, y);
		setAnchor(anchor);
		setWidth(region.getRegionWidth());
		setHeight(region.getRegionHeight());
		setCheckArea(checkArea);
		setTouchable(Touchable.disabled);
		setFlag(flag);
		isSuperposition = false;
		
		isFree = false;
		
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// Keeps the particle at the actor's x and half its height, e.g. y 100 and height 40 put it
		// at y 120.
		if(flag == 21 && sprite != null){
			sprite.setPosition(getX(), getY() + getHeight() / 2);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		float width = getWidth();
		float height = getHeight();
		float originX = getOriginX();
		float originY = getOriginY();
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		float rotation = getRotation();
		// GTools turns the anchor into the lower-left draw corner; checkArea[0] and [1] then shift
		// it, so a box must exist before drawing.
		float drawX = GTools.getX(getX(), width, anchor);
		float drawY = GTools.getY(getY(), height, anchor);
		Color color = getColor();
		
		if(isSuperposition){
			// Additive blending (source alpha, one) brightens overlaps; the standard alpha blend
			// is restored at the end so later batch draws are unaffected.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		}
		
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if(clipArea == null){
			batch.draw(region, drawX + getArea(0), drawY + getArea(1), originX, originY, width, height, scaleX, scaleY, rotation);
		} else {
			// This Batch overload draws the texture pixel rectangle given by clipArea (x, y,
			// width, height) at its own size, without the actor's scale, rotation or origin.
			batch.draw(region.getTexture(), drawX + getArea(0), drawY + getArea(1), (int)clipArea[0], (int)clipArea[1], (int)clipArea[2], (int)clipArea[3]);
		}
		if(GMain.isDebug){
			GShapeTools.drawRectangle(batch, Color.RED, getX(), getY(), getArea(2), getArea(3), false);
		}
		
		if(isSuperposition){
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		}
	}
	
	/**
	 * The isFree guard turns a second call into a no-op, so the same object is never put in the
	 * pool twice.
	 */
	public void free(){
		if(!isFree){
			super.remove();
			pool.free(this);
			isFree = true;
		}
		
	}

	boolean isFree = false;
	
	/**
	 * Frees, detaches and clears the actor given to setSprite; the field keeps its reference.
	 */
	public void freeParticleSprite(){
		if(sprite != null){
			sprite.free();
			sprite.remove();
			sprite.clear();
		}
	}
	
	public int getAnchor() {
		return anchor;
	}
	
	public float getArea(int index){
		return checkArea[index];
	}
	
	public float[] getArea(){
		return checkArea;
	}
	
	public int getFlag() {
		return flag;
	}
	
	public boolean getIsSuperposition(){
		return isSuperposition;
	}
	
	public float getScore() {
		return score;
	}
	
	public TextureRegion getTextureRegion(){
		return region;
	}
	
	/**
	 * Called by the pool when this image is freed; transform, color and visibility go back to
	 * defaults and clear() drops actions and listeners so a reused image starts plain.
	 */
	@Override
	public void reset() {
		
		if (spriteParticle != null) {
			spriteParticle.free();
			spriteParticle=null;
		}
		
		checkArea = null;
		clipArea = null;
		anchor = 0;
		flag = 0;
		region = null;
		score = 0;

		setSize(0, 0);
		setPosition(0, 0);
		setRotation(0);
		setScale(1, 1);
		setOrigin(0, 0);
		setColor(1, 1, 1, 1);
		setVisible(true);
		clear();
	}
	
	public void setAnchor(int anchor) {
		this.anchor = anchor;
	}
	
	public void setCheckArea(float x, float y ,float width, float height){
		checkArea = new float[]{x, y, width, height};
	}
	
	public void setCheckArea(float[] area){
		
		if(area != null){
			checkArea = area;
		} else {
			setCheckArea(0, 0, getWidth(), getHeight());
		}
	}

	public void setClipArea(float x, float y ,float width, float height){
		clipArea = new float[]{x, y, width, height};
	}
	
	public void setFlag(int flag) {
		this.flag = flag;
	}
	
	/**
	 * Values 0 to 4 put the origin at lower-left, upper-left, lower-right, upper-right and center;
	 * 5 and any other value leave it unchanged.
	 */
	protected void setOriginType(int originType) {
        switch (originType) {
        case 0:
            setOrigin(0, 0);
            break;
        case 1:
            setOrigin(0, getHeight());
            break;
        case 2:
            setOrigin(getWidth(), 0);
            break;
        case 3:
            setOrigin(getWidth(), getHeight());
            break;
        case 4:
            setOrigin(getWidth() / 2, getHeight() / 2);
            break;
        case 5:
            break;
        }
    }
	
	public void setScore(float score){
		this.score = score;
	}
	
	public void setSprite(GParticleSprite sprite){
		this.sprite = sprite;
	}
	
	public void setTextureRegion(TextureAtlas.AtlasRegion region){
		this.region = region;
	}
	
	public void setTextureRegion(TextureRegion region){
		this.region = region;
	}
	
	/**
	 * Adds POOLMIN*4 new images; the pool keeps them only while it holds fewer free objects than
	 * its maximum.
	 */
	public static void freePool(){
		for (int i = 0; i < POOLMIN*4; i++) {
			pool.free(new MyPoolImage());
		}
		
	}
	
}

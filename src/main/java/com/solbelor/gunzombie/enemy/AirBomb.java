/*
 * Models an aircraft enemy whose touch test uses three polygon hit areas built from shared path
 * data. When reset, it plays a set of fire effects placed at anchor offsets and costs the player
 * health. The constructor loads the polygon data and builds the shapes, then creates a bomb node
 * under the model and fills it with one effect per anchor point. onTouch maps a screen point into
 * the model's texture space, tests it against the polygons, and either damages or stuns the enemy.
 * updateSprites refreshes the textures and forwards an update to every bomb effect.
 */
package com.solbelor.gunzombie.enemy;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.AnimationEndListener;
import com.solbelor.glengine3d.engine.scene.node.sprite.animation.PlayMode;
import com.solbelor.glengine3d.framework.texture.TextureRegion;
import com.solbelor.glengine3d.math.vector.Vector2;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.data.GameData;
import com.solbelor.gunzombie.resource.SpriteManager;
import com.solbelor.gunzombie.audio.SoundEffects;
import com.solbelor.gunzombie.stage2.Log;
import com.solbelor.gunzombie.stage2.MathUtil;
import com.solbelor.gunzombie.stage2.PolygonShape;

import java.util.ArrayList;

public class AirBomb extends BaseEnemy {

    public FrameAnimation planeAnim;

    public FrameAnimation bombAnim;

    public Node bombGroup;

    public ArrayList<Effect> bombs;


    public PolygonShape[] hitAreas;
    public float[][] hitAreaCoords;
    public float[][] hitAreaPoints;

    public Vector2 hitPoint;

    /**
     * Order matters here: the polygon data must be loaded before buildHitAreas reads it, and
     * bombGroup and the bombs list must exist before spawnBombs fills them. model must already be
     * non-null at this point, since bombGroup is attached to it.
     */
    public AirBomb() {
        zOrder = 8;

        hitPoint = new Vector2();
        hitAreas = new PolygonShape[3];
        loadHitAreas();
        buildHitAreas();

        bombGroup = new Node();
        model.addChild(bombGroup);


        bombs = new ArrayList<Effect>();
        spawnBombs();
    }


    @Override
    public void createSprites() {


        // The plane is the single still frame from getTextures, shown with play mode 0.
        planeAnim = new FrameAnimation(
                getTextures(),
                new PlayMode(0));

        bombAnim = new FrameAnimation(SpriteManager.getInstance()
                .getGameSpriteArray("airbome", 14), new PlayMode(5));

        // When the 14-frame airbome animation finishes, the enemy's sprite is hidden.
        bombAnim.setEndListener(new AnimationEndListener() {
            @Override
            public void onEnd() {
                AirBomb.this.sprite.setVisible(false);
            }
        });


        model= new EffectGroup(new FrameAnimation[]{planeAnim,bombAnim});

        // Starts the model on frame type 5 through setAnimationFrame.
        setAnimationFrame(5);

    }



    /**
     * Keeps references to the shared PathData arrays; each entry of hitAreaCoords lists indices
     * into hitAreaPoints.
     */
    public void loadHitAreas() {
        hitAreaCoords = PathData.wallGroups;
        hitAreaPoints = PathData.wallPoints;
    }

    @Override
    public void setAnimationFrame(int initFrame) {
        // The frame number travels in tintEffect.id, and the same tintEffect object is reused on
        // every call.
        tintEffect.id = initFrame;
        model.setFrameType(tintEffect);
    }

    public TextureRegion[] getTextures() {
        return new TextureRegion[]{
                SpriteManager.getInstance().getGameSprite("B-01_0")
        };
    }

    @Override
    public boolean onTouch(final float x, final float y, final int direction,
                           final int damageAmount) {
        // State 2 never registers a hit.
        if (target.state == 2) {
            return false;
        }
        // Bring the touch point into the model's unrotated, unscaled texture space.
        hitPoint.x = (x - model.getCenterX());
        hitPoint.y = (y - model.getCenterY());
        float tx = hitPoint.x;
        float ty = hitPoint.y;
        // timeScale is treated as an angle in degrees and converted to radians. Afterwards the
        // offset is shifted so the origin is the model's corner instead of its centre.
        MathUtil.rotate(hitPoint, (float) ((timeScale * Math.PI) / 180));
        hitPoint.x += model.getWidth() / 2f;
        hitPoint.y += model.getHeight() / 2f;
        float scaleX = model.getScaleX();
        float scaleY = model.getScaleY();

        // A scale whose magnitude is 0.01 or less is not divided by and is replaced with 1, so the
        // tint calculation below never divides by a near-zero value. Example: scaleX 2 turns an x
        // of 80 into 40.
        if (Math.abs(scaleX) > 0.01) {
            hitPoint.x = (hitPoint.x / scaleX);
        } else {
            scaleX = 1;
        }

        if (Math.abs(scaleY) > 0.01) {
            hitPoint.y = (hitPoint.y / scaleY);
        } else {
            scaleY = 1;
        }

        boolean hitDetected = false;
        // Stops at the first of the three polygons that contains the point.
        for (int h = 0; h < 3; h++) {
            if (hitAreas[h].contains(hitPoint.x, hitPoint.y)) {
                hitDetected = true;
                break;
            }
        }

        if (hitDetected) {
            // In states 1101 and 7, damage is taken only for direction 0. In any other state a hit
            // stuns the enemy, starts a recoil of strength 3 and restarts the stun timer. A hit
            // returns true whether or not damage was applied.
            if ((target.state == 1101)
                    || (target.state == 7)) {
                if (direction == 0) {
                    takeDamage(damageAmount, true);
                }
            } else {
                this.stunned = true;
                model.startRecoil(true, 3.0f);
                stunTimer = 0;
            }

            // The hit point is the unrotated centre offset, divided by the scale and then by 343,
            // added to position. Example: tx 686 at scale 1 gives position.x + 2.
            tint.x = ((tx/scaleX) / 343.0f) + position.x;
            tint.y = ((ty/scaleY) / 343.0f) + position.y;
            tint.z = position.z;
            Log.print("realHitPoint " + tint + "  leftBottomPoint " + position
                    + " ");

            return true;
        }else{
            return  false;
        }
    }


    /**
     * Only the first three groups of hitAreaCoords are used, so the data must hold at least three.
     * Each value is cast to an int and used as a row of hitAreaPoints. Example: a group {0, 2, 5}
     * makes a triangle through points 0, 2 and 5.
     */
    public void buildHitAreas() {
        for (int a = 0; a < 3; a++) {
            float[] areaCoord = hitAreaCoords[a];
            PolygonShape pg = new PolygonShape();
            for (int k = 0; k < areaCoord.length; k++) {
                int point = (int) areaCoord[k];
                pg.addPoint(hitAreaPoints[point][0], hitAreaPoints[point][1]);
            }
            hitAreas[a] = pg;
        }


    }


    @Override
    public void updateSprites() {

        planeAnim.setSprites(getTextures());

        bombAnim.setSprites(SpriteManager.getInstance()
                .getGameSpriteArray("airbome", 14));
        // Each bomb effect receives one update call per updateSprites call.
        int count=bombs.size();
        for(int i=0;i<count;i++)
        {
            bombs.get(i).update();
        }

    }

    @Override
    public void reset() {

        bombGroup.setVisible(true);
        for(int i=0;i<bombs.size();i++)
        {
            Effect effect=bombs.get(i);
            // Each bomb plays from the model's left-bottom corner plus its own anchor offset, at
            // the model's horizontal scale, with 0.8 as the last argument.
            effect.play(model.getLeft(),model.getBottom(),effect.offsetX,effect.offsetY,model.getScaleX(),0.8f);
        }

        SoundEffects.playSoundEffect(SoundEffects.enemyMarineKey);

        // Every reset starts the mover with 40 and subtracts this enemy's damage from the player's
        // health.
        GameManager.resources.mover.startRandom(40);
        GameData.addHealth(-damage);
    }

    @Override
    public void initScale() {

    }

    @Override
    public void initSpeed() {
        // alpha becomes 2 times whatever scaleZ holds, because initScale here leaves scaleZ
        // untouched.
        scaleX = 2;
        alpha = scaleX * scaleZ;
    }

    @Override
    public void initPosition() {


    }

    public void spawnBombs()
    {

        // With no anchor points, the group is hidden and the bombs list stays empty, so reset
        // plays nothing.
        float[][] points = PathData.anchorB;

        if(points == null || points.length <= 0)
        {
            bombGroup.setVisible(false);
            return;
        }

        int count = points.length;

        for(int i = 0; i < count; i++)
        {
            final Effect bomb = new FireEffect();
            bomb.offsetX = points[i][0];
            bomb.offsetY = points[i][1];
            // Each effect's sprite lives under bombGroup, so hiding the group hides every bomb;
            // the group stays hidden until reset shows it.
            bombGroup.addChild(bomb.sprite);
            bombs.add(bomb);
        }

        bombGroup.setVisible(false);
    }




}

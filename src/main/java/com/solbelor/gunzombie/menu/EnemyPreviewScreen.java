/*
 * Shows a full-screen preview card for one enemy before a battle and starts the battle on the
 * first touch. The constructor fills a table of seven entries, each holding a portrait texture
 * name, text strings from SpriteManager, glyph slot numbers and a tint, and then builds a hidden
 * root with the background, labels and portrait. showEnemy picks an entry by EnemySlot.index,
 * renders its text through GameManager.resources.fontAtlas, scales the portrait toward maxHeight
 * and lays everything out. The touch listener hides the card again.
 */
package com.solbelor.gunzombie.menu;

import com.solbelor.glengine3d.engine.scene.node.Node;
import com.solbelor.glengine3d.engine.scene.node.sprite.Sprite;
import com.solbelor.glengine3d.engine.input.TouchEvent;
import com.solbelor.glengine3d.engine.event.touch.TouchListener;
import com.solbelor.gunzombie.audio.MusicPlayer;
import com.solbelor.gunzombie.manager.GameManager;
import com.solbelor.gunzombie.resource.SpriteManager;

public class EnemyPreviewScreen
{
    /**
     * index picks one of the seven entries, and slot picks the portrait for entries 3 to 5 through
     * enemyTextureName.
     */
    public static class EnemySlot
    {
        public int slot;
        public int index;
    }

    /**
     * atlas and subName hold text for the font atlas, columns and rows are the slot numbers passed
     * with that text to measureGlyph and getGlyph, and red, green and blue tint the portrait.
     */
    static class EnemyEntry
    {
        public String textureName;
        public String atlas;
        public String subName = "";
        public int columns;
        public int rows;
        public float red = 1.0F;
        public float green = 1.0F;
        public float blue = 1.0F;

        public void setTint(float r, float g, float b)
        {
            red = r;
            green = g;
            blue = b;
        }
    }

    public EnemyEntry[] entries;
    public Node root;
    public Sprite nameLabel = new Sprite();
    public Sprite portrait = new Sprite();
    public Sprite statLabel = new Sprite();
    public Sprite hpLabel = new Sprite();
    public Sprite background = new Sprite(SpriteManager.getInstance().getSprite("gear_bg"));
    public float maxHeight = 200.0F;

    int selectedIndex = 0;

    public EnemyPreviewScreen(Node parentNode)
    {
        background.setDepth(20.0F);

        // Only entries 3 to 5 use their subName and rows, because showEnemy shows statLabel only
        // for those indices. Their textureName set here is replaced on every showEnemy call.
        entries = new EnemyEntry[7];
        entries[0] = new EnemyEntry();
        entries[1] = new EnemyEntry();
        entries[2] = new EnemyEntry();
        entries[3] = new EnemyEntry();
        entries[4] = new EnemyEntry();
        entries[5] = new EnemyEntry();
        entries[6] = new EnemyEntry();

        entries[0].textureName = "boss1_w_3";
        entries[0].atlas = SpriteManager.getInstance().bossHintText;
        entries[0].columns = 2;
        entries[0].setTint(1.0F, 0.6F, 0.6F);

        entries[1].textureName = "enemy5_w_4";
        entries[1].atlas = SpriteManager.getInstance().bossHintText;
        entries[1].columns = 2;
        entries[1].setTint(1.0F, 0.6F, 0.6F);

        entries[2].textureName = "enemy6_w_0";
        entries[2].atlas = SpriteManager.getInstance().explosionZombieHint;
        entries[2].columns = 2;

        entries[3].textureName = "enemy6_w_0";
        entries[3].atlas = SpriteManager.getInstance().fastZombieHint;
        entries[3].subName = SpriteManager.getInstance().fastZombieHint1;
        entries[3].columns = 2;
        entries[3].rows = 3;
        entries[3].setTint(0.4F, 1.0F, 0.4F);

        entries[4].textureName = "enemy6_w_0";
        entries[4].atlas = SpriteManager.getInstance().slowZombieHint;
        entries[4].subName = SpriteManager.getInstance().slowZombieHint1;
        entries[4].columns = 2;
        entries[4].rows = 3;
        entries[4].setTint(1.0F, 1.0F, 0.4F);

        entries[5].textureName = "enemy6_w_0";
        entries[5].atlas = SpriteManager.getInstance().hurtAngryZombieHint;
        entries[5].subName = SpriteManager.getInstance().hurtAngryZombieHint1;
        entries[5].columns = 2;
        entries[5].rows = 3;
        entries[5].setTint(1.0F, 0.0F, 1.0F);

        entries[6].textureName = "B-01_0";
        entries[6].atlas = SpriteManager.getInstance().bossHintText;
        entries[6].columns = 2;
        entries[6].setTint(1.0F, 0.6F, 0.6F);

        root = new Node();
        root.addChild(background);
        root.addChild(nameLabel);
        root.addChild(statLabel);
        root.addChild(portrait);
        root.addChild(hpLabel);

        // Any touch on the screen dismisses it, switches the music track and begins the battle.
        // Returning false does not consume the event.
        root.setTouchListener(new TouchListener()
        {
            @Override
            public boolean onTouch(TouchEvent event)
            {
                MusicPlayer.playTrack(1);
                EnemyPreviewScreen.this.root.setVisible(false);
                GameManager.sceneContext.handler.activeMode.beginBattle();
                return false;
            }
        });
        root.setVisible(false);
        parentNode.addChild(root);
    }

    public void showEnemy(EnemySlot enemy)
    {
        // Indices outside 0 to 6 show nothing and leave root as it was.
        if ((enemy.index >= 7) || (enemy.index < 0))
        {
            return;
        }
        EnemyEntry entry = this.entries[enemy.index];
        // The chosen texture is written back into the shared entry, so it stays there until the
        // next call for that index.
        if ((enemy.index == 3) || (enemy.index == 4) || (enemy.index == 5))
        {
            entry.textureName = enemyTextureName(enemy.slot);
            this.statLabel.setVisible(true);
        }
        else
        {
            this.statLabel.setVisible(false);
        }
        // Each text is passed to measureGlyph with a slot number, and its glyph is then fetched by
        // that same number. Slot 4 carries the click-to-continue text that hpLabel shows.
        GameManager.resources.fontAtlas.measureGlyph(entry.atlas, entry.columns);

        if (this.statLabel.isVisible())
        {
            GameManager.resources.fontAtlas.measureGlyph(entry.subName, entry.rows);
        }
        GameManager.resources.fontAtlas.measureGlyph(SpriteManager.getInstance().clickToContinueText, 4);

        this.nameLabel.setTexture(GameManager.resources.fontAtlas.getGlyph(entry.columns));
        if (this.statLabel.isVisible())
        {
            this.statLabel.setTexture(GameManager.resources.fontAtlas.getGlyph(entry.rows));
        }
        this.portrait.setTexture(SpriteManager.getInstance().getGameSprite(entry.textureName));
        this.portrait.setColor(entry.red, entry.green, entry.blue, 1.0F);
        this.hpLabel.setTexture(GameManager.resources.fontAtlas.getGlyph(4));
        // The factor is maxHeight divided by the texture height. For example, a texture 100 units
        // tall gets a factor of 2.0, which aims it at 200.
        float scale = this.maxHeight / this.portrait.getHeight();
        this.portrait.scale(scale);
        layoutLabels();

        this.root.setVisible(true);
    }

    /**
     * All elements share the x center 427 and stack downward, from the name at 430 to the hp label
     * at 40.
     */
    public void layoutLabels()
    {
        this.nameLabel.setCenter(427.0F, 430.0F);
        this.statLabel.setCenter(427.0F, 380.0F);
        this.portrait.setCenter(427.0F, 230.0F);
        this.hpLabel.setCenter(427.0F, 40.0F);
        this.background.setCenter(427.0F, 240.0F);
    }

    /**
     * Slots 0 to 7 each map to one texture, and any other slot falls back to the slot 0 texture.
     */
    public String enemyTextureName(int slot)
    {
        String textureName;
        switch (slot)
        {
            case 0:
                textureName = "enemy1_jump_start_0";
                break;
            case 1:
                textureName = "enemy2_w_3";
                break;
            case 2:
                textureName = "boss1_w_1";
                break;
            case 3:
                textureName = "bat_w_1";
                break;
            case 4:
                textureName = "enemy3_w_0";
                break;
            case 5:
                textureName = "enemy5_w_0";
                break;
            case 6:
                textureName = "enemy6_w_0";
                break;
            case 7:
                textureName = "enemy7_w_0";
                break;

            default:
                textureName = "enemy1_jump_start_0";
        }

        return textureName;
    }
}

/*
 * Contract for the parts of a dialog built by subclasses: a text group and left and right button
 * groups, each button closing the given Dialog. The constructor stores the shared game, stage,
 * skin and extraText flag.
 */
package com.Britetix.viktocessa_into;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public abstract class BuilderDialog {
    public QuizGame game;
    public GameStage stage;
    public Skin skin;
    public boolean extraText;

    public BuilderDialog( QuizGame game, GameStage stage, Skin skin, boolean extraText ){
        this.game = game;
        this.stage = stage;
        this.skin = skin;
        this.extraText = extraText;
    }

    public  abstract Group createText( BitmapFont font);

    public abstract Group createButtonLeft( Dialog dialog, BitmapFont font, Sound sound);
    public abstract Group createButtonRight( Dialog dialog, BitmapFont font, Sound sound);

}

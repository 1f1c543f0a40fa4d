/*
 * Builds the content of a dialog shown when coins are short: one coin image, a wrapped prompt
 * whose font and height depend on Parameters.LANGUAGE and extraText, an optional NotEnoughMoney
 * heading, and No and Watch buttons. Layout is computed from the screen size around a vertically
 * centred panel 73/100 of the width wide and 379/529 of that tall, with W/81 as the unit. No
 * closes the dialog. Watch registers Appodeal rewarded-video callbacks that add 30 coins on
 * finish, then shows the video if the network is online. The two button listeners share the
 * exitButton flag.
 */
package com.Britetix.viktocessa_into;

import com.appodeal.gdx.GdxAppodeal;
import com.appodeal.gdx.callbacks.RewardedVideoCallback;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public class BuilderDialogNotMoney extends BuilderDialog{
    private static final String TAG = "[DEBUG]";
    private Skin skin;
    private QuizGame game;
    private GameStage stage;
    /**
     * touchDown on either button clears this flag and exit sets it, so a touchUp counts only if
     * the pointer stayed on the button.
     */
    private boolean exitButton = false;


    /**
     * Stores the references both in the inherited fields and in these private ones, which the
     * builder methods use.
     */
    public BuilderDialogNotMoney(QuizGame game, GameStage stage, Skin skin, boolean extraText){
        super(game, stage, skin, extraText);
        this.game = game;
        this.stage = stage;
        this.skin = skin;
    }

    @Override
    public Group createText( BitmapFont labelFont){
        Group group = new Group();


        // The coin is square, a quarter of the panel height: about 106 px when W=810 and the panel
        // is about 424 tall.
        float moneyX = stage.screenWidth * 73 / 100 * 379/529 / 4;
        float moneyY = stage.screenWidth * 73 / 100 * 379/529 / 4;


        Image money = new Image(skin.getDrawable("money"));
        money.setSize(moneyX, moneyY);
        // The coin is centred horizontally, with its top edge 4 units below the panel top. The
        // panel top is the centred panel's bottom plus its height.
        money.setPosition((stage.screenWidth - moneyX)/2,
                (stage.screenHeight - ((stage.screenWidth * 73 / 100) * 379/529)) /2
                        +stage.screenWidth * 73 / 100 * 379/529 - (stage.screenWidth/81)*4 - moneyY);


        Label.LabelStyle textStyle = new Label.LabelStyle();
        // Russian text with the heading uses the smaller stage.microFont. Every other case uses
        // labelFont, including Russian without the heading and all "en" text.
        if (Parameters.LANGUAGE.equals("ru")){
            if (extraText){
                textStyle.font = stage.microFont;
            }
            else{
                textStyle.font = labelFont;
            }
        }
        else{
            textStyle.font = labelFont;
        }

        Label textVideoWatch = new Label(game.langStr.get("WatchVideoToGetCoins"), textStyle);
        textVideoWatch.setSize(stage.screenWidth * 70 / 100, textVideoWatch.getHeight());
        // With a heading and any language but "en", the prompt drops 4 units below centre (40 px
        // at W=810). Otherwise it drops 2 units (20 px).
        textVideoWatch.setPosition((stage.screenWidth - textVideoWatch.getWidth()) /2,
                (!Parameters.LANGUAGE.equals("en") && extraText) ?
                        (stage.screenHeight - textVideoWatch.getHeight())/2 - (stage.screenWidth/81)*4 :
                        (stage.screenHeight - textVideoWatch.getHeight()) /2 - (stage.screenWidth/81)*2 );
        textVideoWatch.setAlignment(Align.center);
        textVideoWatch.setWrap(true);

        if (extraText) {
            Label.LabelStyle extraTextStyle = new Label.LabelStyle();
            extraTextStyle.font = stage.microFont;


            // The heading box is 4/5 of the panel width by half the panel height. It is lifted by
            // the prompt's height so it sits above the prompt.
            Label extraTextVideo = new Label(game.langStr.get("NotEnoughMoney"), extraTextStyle);
            extraTextVideo.setSize(stage.screenWidth * 73 / 100 * 4/5, stage.screenWidth * 73 / 100 * 379/529 / 2);
            extraTextVideo.setPosition((stage.screenWidth - stage.screenWidth * 73 / 100 * 4/5) /2,
                    (stage.screenHeight - stage.screenWidth * 73 / 100 * 379/529 / 2) /2
                            - (stage.screenWidth/81)*2 + textVideoWatch.getHeight());
            extraTextVideo.setAlignment(Align.center);

            group.addActor(extraTextVideo);
        }

        // The coin is added before the prompt, so the prompt draws over it. The heading, when
        // present, is drawn first.
        group.addActor(money);
        group.addActor(textVideoWatch);

        return group;
    }

    @Override
    public Group createButtonLeft( final Dialog dialog, BitmapFont font, final Sound sound){
        Group group = new Group();

        // The size is 225 by 72 at W=810, keeping the 200:64 shape of the button drawables.
        final float ButtonX = stage.screenWidth/9 * 5/2;
        final float ButtonY = ButtonX * 64/200;

        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = skin.getDrawable("buttonDialog4");
        style.font = font;


        final TextButton buttonNo = new TextButton(game.langStr.get("No"), style);
        buttonNo.setSize(ButtonX, ButtonY);
        // The left edge is W/9*3/2 plus 2 units from the screen's left, which is 155 at W=810. The
        // bottom edge is 4 units above the panel's bottom.
        buttonNo.setPosition(( stage.screenWidth/9 * 3/2 + (stage.screenWidth/81)*2),
                (stage.screenHeight - ((stage.screenWidth * 73 / 100) * 379/529)) /2 + (stage.screenWidth/81)*4);

        // Scaling needs transform enabled and a centre origin so the press effect grows around the
        // middle.
        buttonNo.setOrigin(Align.center);
        buttonNo.setTransform(true);
        buttonNo.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitButton = false;
                buttonNo.addAction(Actions.scaleTo( 1.1f, 1.1f, 0.1f));
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // A release after the pointer left the button skips the sound and keeps the dialog
                // open.
                if (!exitButton) {
                    if (Parameters.soundPlay){ sound.play(1);}
                    buttonNo.addAction(Actions.scaleTo(1f, 1f, 0.1f));
                    dialog.destroyDialog();
                }
            }
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                buttonNo.addAction(Actions.scaleTo(1f, 1f, 0.1f));
                exitButton = true;
            }
        });
        group.addActor(buttonNo);

        return group;
    }



    @Override
    public Group createButtonRight(final Dialog dialog, BitmapFont font, final Sound sound){
        Group group = new Group();

        final float ButtonX = stage.screenWidth/9 * 5/2;
        final float ButtonY = ButtonX * 64/200;

        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = skin.getDrawable("buttonDialogWatch");
        style.font = font;


        final TextButton buttonWatch = new TextButton(game.langStr.get("Watch"), style);
        buttonWatch.setSize(ButtonX, ButtonY);
        // Placed so its right edge is as far from the screen's right as No is from the left: x =
        // 430 at W=810.
        buttonWatch.setPosition(( stage.screenWidth - ButtonX - (stage.screenWidth/9 * 3/2) - (stage.screenWidth/81)*2),
                (stage.screenHeight - ((stage.screenWidth * 73 / 100) * 379/529)) /2 + (stage.screenWidth/81)*4);

        buttonWatch.setOrigin(Align.center);
        buttonWatch.setTransform(true);
        // Insets the text by a third of the button width, leaving the left part of the drawable
        // clear of text.
        buttonWatch.padLeft(ButtonX/3);
        buttonWatch.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitButton = false;
                buttonWatch.addAction(Actions.scaleTo( 1.1f, 1.1f, 0.1f));
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (!exitButton) {
                    buttonWatch.addAction(Actions.scaleTo(1f, 1f, 0.1f));
                    if (Parameters.soundPlay){ sound.play(1);}


                    // The callbacks are set again on each release. Of the five events, only the
                    // finish event does anything: it adds 30 coins whatever amount and name it
                    // reports.
                    GdxAppodeal.setRewardedVideoCallbacks(new RewardedVideoCallback() {
                        @Override
                        public void onRewardedVideoLoaded() {
                        }


                        @Override
                        public void onRewardedVideoFailedToLoad() {
                        }


                        @Override
                        public void onRewardedVideoShown() {
                        }


                        @Override
                        public void onRewardedVideoFinished(int amount, String name) {
                            stage.plusMoney(30);
                        }


                        @Override
                        public void onRewardedVideoClosed() {
                        }
                    });


                    // show is called only when online, and the dialog closes immediately while the
                    // video plays. Offline, videoIsNotLoad is called instead and the dialog is
                    // left open so the player can retry or press No.
                    if (game.gameInterface.isNetworkOnline()) {
                        GdxAppodeal.show(GdxAppodeal.REWARDED_VIDEO);

                        dialog.destroyDialog();
                    }
                    else{
                        game.gameInterface.videoIsNotLoad();
                    }
                }
            }
            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                buttonWatch.addAction(Actions.scaleTo(1f, 1f, 0.1f));
                exitButton = true;
            }
        });
        group.addActor(buttonWatch);

        return group;
    }
}

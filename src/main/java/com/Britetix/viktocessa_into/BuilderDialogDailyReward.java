/*
 * Builds the content of a daily-reward dialog: three overlapping coin images over a wrapped
 * prompt, an optional heading, a No button and a Watch button. All sizes and positions come from
 * stage.screenWidth and stage.screenHeight, measured around a panel 73/100 of the screen width
 * wide and 379/529 of that tall, centred vertically, with W/81 as the spacing unit. Both buttons
 * close the Dialog passed to them through destroyDialog. Watch first shows an Appodeal rewarded
 * video whose finish callback adds 100 coins to the stage.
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

public class BuilderDialogDailyReward extends BuilderDialog{
    private static final String TAG = "[DEBUG]";
    private Skin skin;
    private QuizGame game;
    private GameStage stage;
    /**
     * Shared by both button listeners of this builder: touchDown clears it and exit sets it, so a
     * release after dragging off a button does nothing. Because there is one flag, pressing either
     * button clears it for both.
     */
    private boolean exitButton = false;


    /**
     * The game, stage and skin references go to the inherited fields and to these private fields
     * of the same names. The methods below read the private copies, so both sets must hold the
     * same objects.
     */
    public BuilderDialogDailyReward(QuizGame game, GameStage stage, Skin skin, boolean extraText){
        super(game, stage, skin, extraText);
        this.game = game;
        this.stage = stage;
        this.skin = skin;
    }

    @Override
    public Group createText( BitmapFont labelFont){
        Group group = new Group();


        // The coin is a quarter of the panel height. For example, at W=810 the panel is about 591
        // wide and 424 tall, so each coin is about 106 square, since moneyY equals moneyX.
        float moneyX = stage.screenWidth * 73 / 100 * 379/529 / 4;
        float moneyY = stage.screenWidth * 73 / 100 * 379/529 / 4;


        Image money = new Image(skin.getDrawable("money"));
        money.setSize(moneyX, moneyY);
        // x centres the coin. For y, the panel bottom (screenHeight minus panel height, halved)
        // plus the panel height gives the panel top; subtracting 4 units and the coin height puts
        // the coin's top edge 4 units below that top.
        money.setPosition((stage.screenWidth - moneyX)/2,
                (stage.screenHeight - ((stage.screenWidth * 73 / 100) * 379/529)) /2
                        +stage.screenWidth * 73 / 100 * 379/529 - (stage.screenWidth/81)*4 - moneyY);

        Image money1 = new Image(skin.getDrawable("money"));
        money1.setSize(moneyX, moneyY);
        // Shifted half a coin left of the centre coin, and money2 half a coin right, so the three
        // overlap in a row.
        money1.setPosition((stage.screenWidth - moneyX)/2 - moneyX/2,
                (stage.screenHeight - ((stage.screenWidth * 73 / 100) * 379/529)) /2
                        +stage.screenWidth * 73 / 100 * 379/529 - (stage.screenWidth/81)*4 - moneyY);

        Image money2 = new Image(skin.getDrawable("money"));
        money2.setSize(moneyX, moneyY);
        money2.setPosition((stage.screenWidth - moneyX)/2 + moneyX/2,
                (stage.screenHeight - ((stage.screenWidth * 73 / 100) * 379/529)) /2
                        +stage.screenWidth * 73 / 100 * 379/529 - (stage.screenWidth/81)*4 - moneyY);


        Label.LabelStyle textStyle = new Label.LabelStyle();
        textStyle.font = stage.microFont2;

        Label textVideoWatch = new Label(game.langStr.get("WatchVideoToGetCoins100"), textStyle);
        // The height passed here is the label's preferred height, read before wrapping is switched
        // on.
        textVideoWatch.setSize(stage.screenWidth * 70 / 100, textVideoWatch.getHeight());
        // Centred on the screen, then lowered by 5 units, which is 50 px at W=810.
        textVideoWatch.setPosition((stage.screenWidth - textVideoWatch.getWidth()) /2,
                (stage.screenHeight - textVideoWatch.getHeight()) /2
                        - (stage.screenWidth/81)*5);
        textVideoWatch.setAlignment(Align.center);
        textVideoWatch.setWrap(true);

        if (extraText) {
            Label.LabelStyle extraTextStyle = new Label.LabelStyle();
            extraTextStyle.font = stage.microFont;


            // The heading box is 4/5 of the panel width wide and half the panel height tall. Its y
            // is the centred position of that box, raised by the prompt's height so the heading
            // sits above the prompt.
            Label extraTextVideo = new Label(game.langStr.get("DailyReward"), extraTextStyle);
            extraTextVideo.setSize(stage.screenWidth * 73 / 100 * 4/5, stage.screenWidth * 73 / 100 * 379/529 / 2);
            extraTextVideo.setPosition((stage.screenWidth - stage.screenWidth * 73 / 100 * 4/5) /2,
                    (stage.screenHeight - stage.screenWidth * 73 / 100 * 379/529 / 2) /2
                            - (stage.screenWidth/81)*2 + textVideoWatch.getHeight());
            extraTextVideo.setAlignment(Align.center);

            group.addActor(extraTextVideo);
        }

        // The order of addActor sets the drawing order: money1 first, then the centre coin, then
        // money2 on top, with the prompt over the coins.
        group.addActor(money1);
        group.addActor(money);
        group.addActor(money2);
        group.addActor(textVideoWatch);

        return group;
    }

    @Override
    public Group createButtonLeft( final Dialog dialog, BitmapFont font, final Sound sound){
        Group group = new Group();

        // The button is W/9*5/2 wide with a 200:64 shape. At W=810 this gives 225 by 72.
        final float ButtonX = stage.screenWidth/9 * 5/2;
        final float ButtonY = ButtonX * 64/200;

        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.up = skin.getDrawable("buttonDialog4");
        style.font = font;


        final TextButton buttonNo = new TextButton(game.langStr.get("No"), style);
        buttonNo.setSize(ButtonX, ButtonY);
        // x is W/9*3/2 plus 2 units, which is 135+20=155 at W=810. y is 4 units above the panel
        // bottom.
        buttonNo.setPosition(( stage.screenWidth/9 * 3/2 + (stage.screenWidth/81)*2),
                (stage.screenHeight - ((stage.screenWidth * 73 / 100) * 379/529)) /2 + (stage.screenWidth/81)*4);

        // The centre origin plus transform let the scaleTo actions grow the button about its
        // middle. Without transform, a Group's scale is not applied when drawing.
        buttonNo.setOrigin(Align.center);
        buttonNo.setTransform(true);
        buttonNo.addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                exitButton = false;
                buttonNo.addAction(Actions.scaleTo( 1.1f, 1.1f, 0.1f));
                // Returning true claims the touch, so this listener also receives the matching
                // touchUp.
                return true;
            }
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The sound and the close happen only when the press ended without the pointer
                // leaving the button.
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
        // Mirrors the left button: W - 225 - 135 - 20 = 430 at W=810. The right edge is then 655,
        // which is 155 from the screen edge, as on the left.
        buttonWatch.setPosition(( stage.screenWidth - ButtonX - (stage.screenWidth/9 * 3/2) - (stage.screenWidth/81)*2),
                (stage.screenHeight - ((stage.screenWidth * 73 / 100) * 379/529)) /2 + (stage.screenWidth/81)*4);

        buttonWatch.setOrigin(Align.center);
        buttonWatch.setTransform(true);
        // Pushes the label right by a third of the width (75 px at W=810), leaving room on the
        // left of the buttonDialogWatch drawable.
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


                    // The callbacks are registered on every release, before show, so the handler
                    // is in place for this video's events. Only the finish event acts: it adds a
                    // fixed 100 coins and ignores amount and name.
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
                            stage.plusMoney(100);
                        }


                        @Override
                        public void onRewardedVideoClosed() {
                        }
                    });


                    // When online, the video is shown and the dialog closed at once, and the
                    // reward arrives later through the callback, which holds its own reference to
                    // stage. When offline, videoIsNotLoad is called and the dialog stays open.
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

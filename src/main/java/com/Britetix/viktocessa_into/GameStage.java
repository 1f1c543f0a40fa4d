/*
 * Runs one quiz level on a fixed-size stage. The constructor lays out the question, one empty slot
 * per answer letter, and the answer's letters shuffled into a row of buttons, all wired through
 * onTap. Tapping a letter moves it into the first empty slot and hides it; tapping a filled slot
 * returns its letter. After every placement put checks all slots and, once each holds its answer
 * letter, saves the next level and replaces the screen. The hint buys one right letter with coins
 * kept in the preferences, and coin dialogs open on top when coins run short or a daily reward is
 * due.
 */
package com.Britetix.viktocessa_into;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;

import java.util.Arrays;

/**
 * The level screen: the question, one slot per letter of the answer, the answer's letters as
 * buttons, the coins and the hint.
 */
public class GameStage extends Stage {
    /**
     * Both come from the FitViewport's world size, so they equal Parameters.APP_WIDTH and
     * APP_HEIGHT in virtual units whatever the window's pixel size.
     */
    public float screenWidth;
    public float screenHeight;
    public BitmapFont font;
    public BitmapFont microFont;
    public BitmapFont microFont2;
    public Skin skin;
    public Sound sound;

    private final QuizGame game;
    private final int level;
    private final String answer;
    /**
     * Holds the coin count under "money" and the reached level under "level"; every change made
     * here is flushed at once.
     */
    private final Preferences prefs = Gdx.app.getPreferences(Parameters.PREFERENCE_NAME);
    private int money;
    final Label moneyLabel;
    /**
     * Index i shows the letter the player put for answer position i; its text is empty while
     * filled[i] is null.
     */
    final TextButton[] slots;
    /** The letter button that fills each slot, null while the slot is empty. */
    private final TextButton[] filled;
    /**
     * Every letter button in shuffled order; placed ones stay in the list but are hidden.
     */
    final Array<TextButton> letters = new Array<TextButton>();

    public GameStage(QuizGame game, int level) {
        super(new FitViewport(Parameters.APP_WIDTH, Parameters.APP_HEIGHT));
        this.game = game;
        this.level = level;
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Skin and sound belong to the game's asset manager, which LoadScreen must have finished
        // loading before this constructor runs.
        skin = new Skin(game.getManager().get("skin.atlas", TextureAtlas.class));
        sound = game.getManager().get("click.wav", Sound.class);
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("DejaVuSans.ttf"));
        font = makeFont(generator, screenWidth / 14);
        microFont = makeFont(generator, screenWidth / 25);
        microFont2 = makeFont(generator, screenWidth / 20);
        // The generator is needed only while building the three fonts.
        generator.dispose();

        Label.LabelStyle textStyle = new Label.LabelStyle(font, new Color(Parameters.CHANNEL_R_TEXT / 255f,
                Parameters.CHANNEL_G_TEXT / 255f, Parameters.CHANNEL_B_TEXT / 255f, 1));
        TextButton.TextButtonStyle cellStyle = new TextButton.TextButtonStyle(skin.getDrawable("cell"), null, null, font);
        cellStyle.fontColor = new Color(Parameters.CHANNEL_R_RESULT_TEXT / 255f,
                Parameters.CHANNEL_G_RESULT_TEXT / 255f, Parameters.CHANNEL_B_RESULT_TEXT / 255f, 1);

        Label levelLabel = new Label(game.langStr.get("Level") + " " + level, textStyle);
        levelLabel.setPosition(screenWidth / 40, screenHeight * 93 / 100);
        addActor(levelLabel);
        Image coin = new Image(skin.getDrawable("money"));
        coin.setBounds(screenWidth * 70 / 100, screenHeight * 93 / 100, screenWidth / 14, screenWidth / 14);
        addActor(coin);
        // getInteger gives 0 when no coins were ever saved.
        money = prefs.getInteger("money");
        moneyLabel = new Label(String.valueOf(money), textStyle);
        moneyLabel.setPosition(screenWidth * 80 / 100, screenHeight * 93 / 100);
        addActor(moneyLabel);

        Label question = new Label(game.langStr.get("Question" + level), textStyle);
        question.setWrap(true);
        question.setAlignment(Align.center);
        question.setBounds(screenWidth / 20, screenHeight * 65 / 100, screenWidth * 90 / 100, screenHeight / 5);
        addActor(question);

        // The answer's length sets the number of slots and letter buttons, one cell per character.
        answer = game.langStr.get("Answer" + level);
        slots = new TextButton[answer.length()];
        filled = new TextButton[answer.length()];
        float cellSize = screenWidth / 9;
        float step = cellSize * 5 / 4;
        // Fisher–Yates shuffle: MathUtils.random(i) picks from 0 to i inclusive, so each letter
        // can stay put or swap with any earlier one.
        char[] shuffled = answer.toCharArray();
        for (int i = shuffled.length - 1; i > 0; i--) {
            int j = MathUtils.random(i);
            char letter = shuffled[i];
            shuffled[i] = shuffled[j];
            shuffled[j] = letter;
        }
        for (int i = 0; i < answer.length(); i++) {
            final int slot = i;
            // Both rows share this x, centred on n steps: on a 720-wide stage with three letters,
            // cells are 80 wide, the step is 100 and x runs 210, 310, 410.
            float x = (screenWidth - step * answer.length()) / 2 + step * i;
            slots[i] = cell("", cellStyle, x, screenHeight / 2, cellSize);
            // slot is a fresh final copy of i, so each listener keeps its own index.
            onTap(slots[i], () -> clearSlot(slot));
            final TextButton letter = cell(String.valueOf(shuffled[i]), cellStyle, x, screenHeight * 3 / 10, cellSize);
            onTap(letter, () -> putInFirstEmptySlot(letter));
            letters.add(letter);
        }

        TextButton hint = new TextButton(game.langStr.get("Hint") + " " + Parameters.HINT_PRICE,
                new TextButton.TextButtonStyle(skin.getDrawable("buttonDialogWatch"), null, null, microFont2));
        hint.setBounds(screenWidth / 4, screenHeight / 10, screenWidth / 2, screenWidth / 7);
        onTap(hint, this::hint);
        addActor(hint);

        // The flag is cleared first so the reward dialog opens once per grant and not again on the
        // next level; the dialog is added last so its backdrop lies over every level actor.
        if (game.dailyReward) {
            game.dailyReward = false;
            new Dialog(new BuilderDialogDailyReward(game, this, skin, true));
        }
    }

    /**
     * A negative amount spends coins; the saved value and the label change together.
     */
    public void plusMoney(int amount) {
        money += amount;
        prefs.putInteger("money", money);
        prefs.flush();
        moneyLabel.setText(String.valueOf(money));
    }

    private static BitmapFont makeFont(FreeTypeFontGenerator generator, float size) {
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = Math.round(size);
        // Only the characters in Parameters.LETTERS get glyphs, so text outside them is not drawn
        // in these fonts.
        parameter.characters = Parameters.LETTERS;
        return generator.generateFont(parameter);
    }

    private TextButton cell(String text, TextButton.TextButtonStyle style, float x, float y, float size) {
        TextButton button = new TextButton(text, style);
        button.setBounds(x, y, size, size);
        addActor(button);
        return button;
    }

    private void onTap(Actor actor, final Runnable job) {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click sound plays first, and only while Parameters.soundPlay is set.
                if (Parameters.soundPlay){ sound.play(1);}
                job.run();
            }
        });
    }

    private boolean isRight(int slot) {
        // Compares the placed button's first character with the answer's character at the same
        // index; an empty slot is never right.
        return filled[slot] != null && filled[slot].getText().charAt(0) == answer.charAt(slot);
    }

    private void clearSlot(int slot) {
        // An empty slot ignores the tap; otherwise the letter button shows again in the row and
        // can be placed anew.
        if (filled[slot] != null) {
            filled[slot].setVisible(true);
            filled[slot] = null;
            slots[slot].setText("");
        }
    }

    private void putInFirstEmptySlot(TextButton letter) {
        // indexOf(null) finds the first empty slot; with every slot full it gives -1 and the tap
        // is ignored.
        int slot = Arrays.asList(filled).indexOf(null);
        if (slot >= 0) {
            put(slot, letter);
        }
    }

    private void put(int slot, TextButton letter) {
        filled[slot] = letter;
        slots[slot].setText(letter.getText().toString());
        // Hiding the button keeps the same letter from being placed twice.
        letter.setVisible(false);
        // Returns at the first empty or wrong slot, so only a completely right answer goes on.
        for (int i = 0; i < slots.length; i++) {
            if (!isRight(i)) {
                return;
            }
        }
        // The saved level is not wrapped: winning the last level saves LEVEL_COUNT + 1 while play
        // goes on at level 1.
        int next = level + 1;
        prefs.putInteger("level", next);
        prefs.flush();
        Parameters.level = next;
        game.setScreen(new LoadScreen(game, next > Parameters.LEVEL_COUNT ? 1 : next));
    }

    /** Puts the right letter into the first slot that is empty or wrong, taking it from a wrong slot if needed. */
    private void hint() {
        if (money < Parameters.HINT_PRICE) {
            new Dialog(new BuilderDialogNotMoney(game, this, skin, true));
            return;
        }
        // Finds the first slot that is empty or wrong; every earlier slot already holds its right
        // letter.
        int slot = 0;
        while (isRight(slot)) {
            slot++;
        }
        // Emptying that slot first returns its wrong letter to the row.
        clearSlot(slot);
        for (TextButton letter : letters) {
            int at = Arrays.asList(filled).indexOf(letter);
            // Takes the first button with the needed letter that is in the row or in a wrong slot,
            // skipping a duplicate already in its right slot, so a hint never breaks a right slot.
            // Example: answer КОТ with О then К placed gives slot 0; О is cleared, К is found in
            // wrong slot 1, cleared and put in slot 0, leaving К__.
            if (letter.getText().charAt(0) == answer.charAt(slot) && (at < 0 || !isRight(at))) {
                if (at >= 0) {
                    clearSlot(at);
                }
                // Coins are taken only when a letter is found, and before put, which may end the
                // level.
                plusMoney(-Parameters.HINT_PRICE);
                put(slot, letter);
                return;
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Releases the three fonts made in the constructor; skin and sound stay with the asset
        // manager.
        font.dispose();
        microFont.dispose();
        microFont2.dispose();
    }
}

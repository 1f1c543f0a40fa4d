/*
 * Drives GameStage as a player would, through the helpers in GameTest. It covers coin dialogs from
 * the daily reward and from a hint without coins, the ad reward and the offline case, dialogs
 * blocking touches, placing, clearing and checking letters, winning a level, and buying a hint.
 * The level-1 answer these tests use is КОТ.
 */
package com.Britetix.viktocessa_into;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import org.junit.Test;

import static org.junit.Assert.*;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

public class GameStageTest extends GameTest {

    private GameStage dailyRewardDialog() {
        game.dailyReward = true;
        return start();
    }

    /**
     * The preferences start cleared, so there are 0 coins and the hint must open the
     * not-enough-money dialog, shown by its Watch button.
     */
    private GameStage notMoneyDialog() {
        GameStage stage = start();
        tap(button(stage.getRoot(), game.langStr.get("Hint") + " " + Parameters.HINT_PRICE));
        assertNotNull(button(stage.getRoot(), game.langStr.get("Watch")));
        return stage;
    }

    private void tapText(GameStage stage, String key) {
        tap(button(stage.getRoot(), game.langStr.get(key)));
    }

    /**
     * Only visible buttons count, since placed letters are hidden.
     */
    private void tapLetter(GameStage stage, char letter) {
        for (TextButton button : stage.letters) {
            if (button.isVisible() && button.getText().charAt(0) == letter) {
                tap(button);
                return;
            }
        }
        fail("no letter " + letter);
    }

    /**
     * Shows the slots as text, with _ for an empty one.
     */
    private String slots(GameStage stage) {
        StringBuilder text = new StringBuilder();
        for (TextButton slot : stage.slots) {
            text.append(slot.getText().length() == 0 ? "_" : slot.getText());
        }
        return text.toString();
    }

    @Test
    public void watchingTheDailyRewardOnlineClosesTheDialogAndCredits100() {
        GameStage stage = dailyRewardDialog();
        // Building the stage clears the daily reward flag.
        assertFalse(game.dailyReward);
        tapText(stage, "Watch");
        assertNull(button(stage.getRoot(), game.langStr.get("Watch")));
        // The dialog closes at once, but the coins arrive only on the next frame, when the stub
        // runs the video callbacks.
        assertEquals(0, prefs.getInteger("money"));
        nextFrame();
        assertEquals(100, prefs.getInteger("money"));
        assertEquals("100", stage.moneyLabel.getText().toString());
    }

    @Test
    public void watchingWithTooFewCoinsCredits30() {
        GameStage stage = notMoneyDialog();
        tapText(stage, "Watch");
        nextFrame();
        assertNull(button(stage.getRoot(), game.langStr.get("Watch")));
        assertEquals(30, prefs.getInteger("money"));
    }

    @Test
    public void watchingOfflineKeepsTheDialogAndSaysTheVideoIsNotLoaded() {
        // Offline, the tap must not play the video: the platform's message is shown and the dialog
        // stays.
        when(platform.isNetworkOnline()).thenReturn(false);
        GameStage stage = notMoneyDialog();
        tapText(stage, "Watch");
        nextFrame();
        verify(platform).videoIsNotLoad();
        assertNotNull(button(stage.getRoot(), game.langStr.get("Watch")));
        assertEquals(0, prefs.getInteger("money"));
    }

    @Test
    public void noClosesTheDialogAndTheLevelTakesTouchesAgain() {
        GameStage stage = dailyRewardDialog();
        // The dialog's backdrop takes this tap, so no slot fills.
        tapLetter(stage, 'Т');
        assertEquals("___", slots(stage));
        tapText(stage, "No");
        nextFrame();
        assertNull(button(stage.getRoot(), game.langStr.get("Watch")));
        assertEquals(0, prefs.getInteger("money"));
        tapLetter(stage, 'Т');
        assertEquals("Т__", slots(stage));
    }

    @Test
    public void aWrongFullAnswerStaysAndTheRightOneWinsTheLevel() {
        GameStage stage = start();
        tapLetter(stage, 'Т');
        tapLetter(stage, 'О');
        tapLetter(stage, 'К');
        // The right letters in the wrong order: no level is saved and the letters stay.
        assertEquals("ТОК", slots(stage));
        assertEquals(0, prefs.getInteger("level"));

        tap(stage.slots[0]);
        tap(stage.slots[2]);
        // Clearing slots 0 and 2 returns Т and К to the row; placing К then Т fills the gaps to
        // КОТ, which wins.
        assertEquals("_О_", slots(stage));
        tapLetter(stage, 'К');
        tapLetter(stage, 'Т');
        assertEquals(2, prefs.getInteger("level"));
        assertEquals(2, Parameters.level);
        assertEquals(2, ((LoadScreen) game.getScreen()).level);
        // The next screen loads level 2, whose answer has four letters.
        assertEquals(4, show().slots.length);
    }

    @Test
    public void theLastLevelWonSavesTenAndPlayGoesOnAtLevelOne() {
        prefs.putInteger("level", Parameters.LEVEL_COUNT);
        GameStage stage = start();
        for (char letter : game.langStr.get("Answer" + Parameters.LEVEL_COUNT).toCharArray()) {
            tapLetter(stage, letter);
        }
        // LEVEL_COUNT + 1, 10 here, is saved while the next screen starts level 1.
        assertEquals(10, prefs.getInteger("level"));
        assertEquals(1, ((LoadScreen) game.getScreen()).level);
    }

    @Test
    public void aHintTakesThePriceAndPutsTheRightLetterInTheFirstWrongSlot() {
        prefs.putInteger("money", 50);
        GameStage stage = start();
        assertEquals("50", stage.moneyLabel.getText().toString());
        tapLetter(stage, 'О');
        tapLetter(stage, 'К');
        tap(button(stage.getRoot(), game.langStr.get("Hint") + " " + Parameters.HINT_PRICE));
        // Slot 0 held the wrong О, so the hint clears it, moves К out of wrong slot 1 into slot 0
        // and takes 30 of the 50 coins.
        assertEquals("К__", slots(stage));
        assertEquals(20, prefs.getInteger("money"));
        assertEquals("20", stage.moneyLabel.getText().toString());
        tapLetter(stage, 'О');
        // О is back in the row and fills the first empty slot, 1.
        assertEquals("КО_", slots(stage));
    }
}

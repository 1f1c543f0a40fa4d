/*
 * Checks what QuizGame.create does with the saved state. The last login date decides the daily
 * reward and the notification service, and the saved level chooses the first level, with 10
 * wrapping to 1. The Russian strings must be loaded for every level.
 */
package com.Britetix.viktocessa_into;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.*;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

public class QuizGameTest extends GameTest {
    private static final long HOUR = 3600 * 1000;
    /**
     * The same text form as the lastLoginDate values these tests write and read.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

    private int startedLevel() {
        game.create();
        return ((LoadScreen) game.getScreen()).level;
    }

    @Test
    public void firstLaunchSavesTheDateAndStartsNotificationsWithoutReward() throws Exception {
        assertEquals(1, startedLevel());
        Date saved = dateFormat.parse(prefs.getString("lastLoginDate"));
        // The saved date must be now, within five seconds.
        assertTrue(Math.abs(new Date().getTime() - saved.getTime()) < 5000);
        verify(platform).startNotificationService();
        assertFalse(game.dailyReward);
    }

    @Test
    public void aDateOverADayOldGrantsTheRewardAndIsSavedAgain() throws Exception {
        // 25 hours old is past the one-day limit; the 23 hours below is under it.
        Date old = new Date(new Date().getTime() - 25 * HOUR);
        prefs.putString("lastLoginDate", dateFormat.format(old));
        startedLevel();
        assertTrue(game.dailyReward);
        verify(platform).startNotificationService();
        // The new date must be later than the old one plus a day, so it was saved again.
        assertTrue(dateFormat.parse(prefs.getString("lastLoginDate")).getTime() > old.getTime() + 24 * HOUR);
    }

    @Test
    public void aDateUnderADayOldChangesNothing() {
        String recent = dateFormat.format(new Date(new Date().getTime() - 23 * HOUR));
        prefs.putString("lastLoginDate", recent);
        startedLevel();
        assertFalse(game.dailyReward);
        verify(platform, never()).startNotificationService();
        assertEquals(recent, prefs.getString("lastLoginDate"));
    }

    @Test
    public void theSavedLevelIsResumedAndTenStartsAtLevelOne() {
        prefs.putInteger("level", 5);
        assertEquals(5, startedLevel());
        assertEquals(5, Parameters.level);

        prefs.putInteger("level", 10);
        assertEquals(1, startedLevel());
        // Parameters.level keeps the saved 10 while the screen opens level 1.
        assertEquals(10, Parameters.level);
    }

    @Test
    public void theRussianStringsAreLoaded() {
        startedLevel();
        assertEquals("ru", game.locale);
        for (String key : new String[] {"No", "Watch", "WatchVideoToGetCoins", "WatchVideoToGetCoins100",
                "NotEnoughMoney", "DailyReward", "Level", "Hint"}) {
            assertFalse(key, game.langStr.get(key).isEmpty());
        }
        for (int level = 1; level <= Parameters.LEVEL_COUNT; level++) {
            assertFalse(game.langStr.get("Question" + level).isEmpty());
            // Ё lies outside the Unicode range А to Я, so it is listed on its own.
            assertTrue(game.langStr.get("Answer" + level).matches("[А-ЯЁ]+"));
        }
    }
}

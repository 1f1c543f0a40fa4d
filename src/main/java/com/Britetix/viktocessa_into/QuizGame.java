/*
 * Starts the game by opening preferences, loading the language strings for the fixed locale, and
 * restoring the saved level. It then compares the stored last-login timestamp with now to decide
 * whether to grant a daily reward and restart the notification service, and finally shows
 * LoadScreen with the level. The shared AssetManager lives for the whole game and is released in
 * dispose.
 */
package com.Britetix.viktocessa_into;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class QuizGame extends Game {

	AssetManager manager;
	LoadScreen loadScreen;
	/**
	 * Replaced in create by the map XMLparse builds for the locale.
	 */
	public HashMap<String,String> langStr = new HashMap<String,String>();
	public String locale;
    public boolean dailyReward = false;
	private Preferences prefs;

	public GameInterface gameInterface;

	public QuizGame(){}

	public QuizGame(GameInterface GI) {
		super();
		gameInterface = GI;
	}

	@Override
	public void create () {
		manager = new AssetManager();
        // One preference file holds both level and lastLoginDate. libGDX returns 0 and an empty
        // string for absent keys, and the checks below treat those as a first launch.
        prefs = Gdx.app.getPreferences(Parameters.PREFERENCE_NAME);
        int level;
        XMLparse xmlParse = new XMLparse();
        locale = Parameters.LANGUAGE;
        langStr = xmlParse.XMLparseLangs(locale);

        if (prefs.getInteger("level") == 0) {
            level = 1;
        } else {
            level = prefs.getInteger("level");
            Parameters.level = level;
        }

        if (prefs.getString("lastLoginDate").equals("")) {
            Gdx.app.log("Log", "saveDate");
            saveDate();
            gameInterface.startNotificationService();
        } else {
            Gdx.app.log("Log", "checkDate " + prefs.getString("lastLoginDate"));
            // Must use the same pattern that saveDate writes, or parsing fails.
            DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date today = new Date();
            Date lastDate = null;

            try {
                lastDate = dateFormat.parse(prefs.getString("lastLoginDate"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The daily reward becomes available 24 hours after the last login
            Calendar c = Calendar.getInstance();
            c.setTime(lastDate);
            c.add(Calendar.HOUR, 24);
            lastDate = c.getTime();

            // The timestamp is rewritten only once the window has passed. A login saved at 08:00
            // keeps the reward locked until 08:00 the next day, however often the game opens in
            // between.
            if (today.after(lastDate)) {
                Gdx.app.log("Log", "time is over! Check your reward");
                dailyReward = true;
                gameInterface.startNotificationService();
                saveDate();
            }
        }

        // A saved 10, one past LEVEL_COUNT, wraps to 1 before LoadScreen receives it.
        if (level == 10){
            level = 1;
        }
		loadScreen = new LoadScreen(this, level);
		setScreen(loadScreen);
	}
	
	/**
	 * Returns the manager built in create, or null if create has not run yet.
	 */
	public AssetManager getManager(){
		return manager;
	}

	@Override
	public void dispose() {
		// Game.dispose hides the current screen first, and only then does the manager release the
		// loaded assets.
		super.dispose();
		manager.dispose();
	}

    private void saveDate() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        Gdx.app.log("Log", "save current time " + dateFormat.format(date));
        prefs.putString("lastLoginDate", dateFormat.format(date));
        // Writes to storage right away, so the timestamp survives an abrupt exit.
        prefs.flush();
    }
}

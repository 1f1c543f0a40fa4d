/*
 * Sets up what every game test shares: one headless application per JVM with a mocked GL, and
 * before each test a mocked platform that reports online, cleared preferences and a new QuizGame.
 * Helpers show the level screen, run the next frame's posted work, tap actors through real hit
 * testing and find buttons by their text.
 */
package com.Britetix.viktocessa_into;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.Mockito;

import java.nio.IntBuffer;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/** Runs the game headless, with a mocked GL whose shaders compile and whose handles are 1, and taps its actors as a player would. */
public abstract class GameTest {
    GameInterface platform = mock(GameInterface.class);
    Preferences prefs;
    QuizGame game;

    @BeforeClass
    public static void startApplication() {
        // Gdx.app is static and shared by all test classes in one JVM, so the application is made
        // only once.
        if (Gdx.app != null) {
            return;
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1; // the tests render the frames and run the posted runnables themselves
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // For three-argument calls such as glGetShaderiv, argument 1 is the queried parameter;
        // compile and link status get 1 written into the buffer so shaders count as built.
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            Object pname = invocation.getArguments().length == 3 ? invocation.getArgument(1) : null;
            if (Integer.valueOf(GL20.GL_COMPILE_STATUS).equals(pname) || Integer.valueOf(GL20.GL_LINK_STATUS).equals(pname)) {
                ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            }
            // Every int-returning GL call gives 1, so created textures, buffers and shaders get
            // non-zero handles.
            return invocation.getMethod().getReturnType() == int.class ? 1 : Mockito.RETURNS_DEFAULTS.answer(invocation);
        });
    }

    @Before
    public void clearPreferences() {
        prefs = Gdx.app.getPreferences(Parameters.PREFERENCE_NAME);
        // Cleared and flushed before each test so coins, level and login date start unset.
        prefs.clear();
        prefs.flush();
        // Parameters.level is static and outlives each test, so it is reset too.
        Parameters.level = 1;
        when(platform.isNetworkOnline()).thenReturn(true);
        game = new QuizGame(platform);
    }

    /** Starts the game as the launcher does and renders until the level screen is shown. */
    GameStage start() {
        game.create();
        return show();
    }

    GameStage show() {
        // Loading synchronously lets the single render call build the GameStage.
        game.getManager().finishLoading();
        game.render();
        return ((LoadScreen) game.getScreen()).stage;
    }

    /** The next frame, where the ad's video plays. */
    static void nextFrame() {
        ((HeadlessApplication) Gdx.app).executeRunnables();
    }

    /** Touches the stage at the actor's centre: whatever lies on top there gets the touch. */
    static void tap(Actor actor) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Hit testing with touchable set means a dialog's backdrop lying over the actor takes the
        // touch instead.
        Actor target = actor.getStage().hit(at.x, at.y, true);
        // A touch down then up at the same point makes a ClickListener report a click.
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(actor.getStage());
            event.setStageX(at.x);
            event.setStageY(at.y);
            target.fire(event);
        }
    }

    /** The button showing this text, or null. */
    static TextButton button(Group group, String text) {
        // Searches depth first and returns the first match, so buttons inside a dialog's group are
        // found.
        for (Actor actor : group.getChildren()) {
            if (actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)) {
                return (TextButton) actor;
            }
            TextButton inside = actor instanceof Group ? button((Group) actor, text) : null;
            if (inside != null) {
                return inside;
            }
        }
        return null;
    }
}

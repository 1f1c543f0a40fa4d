/*
 * Queues the skin atlas and the click sound in the constructor. Each frame it then clears to the
 * background colour and steps the asset manager until loading ends, at which point it builds the
 * level's GameStage and gives it input. From then on it acts and draws that stage, resizes its
 * viewport, and disposes it when the screen is hidden.
 */
package com.Britetix.viktocessa_into;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Loads the skin and the click sound, then shows the level's GameStage.
 */
public class LoadScreen extends ScreenAdapter {
    final QuizGame game;
    final int level;
    GameStage stage;

    public LoadScreen(QuizGame game, int level) {
        this.game = game;
        this.level = level;
        game.getManager().load("skin.atlas", TextureAtlas.class);
        game.getManager().load("click.wav", Sound.class);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(Parameters.CHANNEL_R / 255f, Parameters.CHANNEL_G / 255f, Parameters.CHANNEL_B / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // update() loads a step per call and returns true once the queue is empty; the null check
        // builds the stage only once.
        if (stage == null && game.getManager().update()) {
            stage = new GameStage(game, level);
            Gdx.input.setInputProcessor(stage);
        }
        if (stage != null) {
            stage.act(delta);
            stage.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        if (stage != null) {
            stage.getViewport().update(width, height, true);
        }
    }

    @Override
    public void hide() {
        if (stage != null) {
            stage.dispose();
        }
    }
}

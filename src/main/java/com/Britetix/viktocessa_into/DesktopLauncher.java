/*
 * Runs the quiz game in a desktop window and answers the platform calls the game makes. main
 * builds the window settings and hands QuizGame this launcher as its GameInterface. The reminder
 * and the video-failure message only write to the log, and the network check asks the operating
 * system's interfaces.
 */
package com.Britetix.viktocessa_into;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Starts the game in a desktop window and stands in for the phone where the game needs it.
 */
public class DesktopLauncher implements GameInterface {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Quiz");
        config.setWindowedMode(Parameters.APP_WIDTH, Parameters.APP_HEIGHT);
        // The Lwjgl3Application constructor runs the game loop itself, so main returns only when
        // the window is closed.
        new Lwjgl3Application(new QuizGame(new DesktopLauncher()), config);
    }

    /** Stand-in: the desktop has no notification service to remind of the daily reward. */
    @Override
    public void startNotificationService() {
        Gdx.app.log("DesktopLauncher", "daily reward notification service started");
    }

    /** Online while a network interface other than loopback is up. */
    @Override
    public boolean isNetworkOnline() {
        // A SocketException from the listing or from any isUp call ends the whole check as
        // offline, even if an interface not yet reached is up.
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (network.isUp() && !network.isLoopback()) {
                    return true;
                }
            }
        } catch (SocketException e) {
            // no network interface at all: offline
        }
        return false;
    }

    /** Stand-in for the phone's toast. */
    @Override
    public void videoIsNotLoad() {
        Gdx.app.log("DesktopLauncher", "the video could not be loaded");
    }
}

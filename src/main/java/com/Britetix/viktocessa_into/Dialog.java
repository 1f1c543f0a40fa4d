/*
 * Shows a modal dialog on a GameStage as soon as it is constructed, as one group: a full-stage
 * backdrop, a centred panel, then the builder's text and two buttons. They are added in that order
 * so each draws above, and is hit before, the ones added earlier. destroyDialog takes the whole
 * group off the stage at once.
 */
package com.Britetix.viktocessa_into;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Shows what a BuilderDialog builds on a panel in the middle of the stage. The backdrop under the
 * panel covers the whole stage, so touches do not reach the level behind it.
 */
public class Dialog {
    private final Group group = new Group();

    public Dialog(BuilderDialog builder) {
        GameStage stage = builder.stage;
        float panelX = stage.screenWidth * 73 / 100;
        // The panel keeps a 529 to 379 ratio: on a stage 720 wide it is 525.6 wide and about 376.6
        // tall.
        float panelY = stage.screenWidth * 73 / 100 * 379/529;

        Image backdrop = new Image(builder.skin.getDrawable("backdrop"));
        backdrop.setSize(stage.screenWidth, stage.screenHeight);
        Image panel = new Image(builder.skin.getDrawable("panel"));
        panel.setBounds((stage.screenWidth - panelX) / 2, (stage.screenHeight - panelY) / 2, panelX, panelY);

        group.addActor(backdrop);
        group.addActor(panel);
        group.addActor(builder.createText(stage.microFont2));
        group.addActor(builder.createButtonLeft(this, stage.microFont, stage.sound));
        group.addActor(builder.createButtonRight(this, stage.microFont, stage.sound));
        stage.addActor(group);
    }

    public void destroyDialog() {
        group.remove();
    }
}

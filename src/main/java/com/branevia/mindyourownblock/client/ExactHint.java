/*
 * Draws a fixed-size sprite on the HUD just off the crosshair whenever showing allows it; render
 * re-checks that gate every frame, so registering it as a GUI layer is all the wiring it needs.
 */
package com.branevia.mindyourownblock.client;

import com.branevia.mindyourownblock.ExactMode;
import com.branevia.mindyourownblock.MindYourOwnBlock;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/** the small sprite beside the crosshair, shown while exact mode is on in first person. */
public final class ExactHint {

    /**
     * the layer's id, passed with render when the client side registers it above all other layers.
     */
    public static final ResourceLocation ID = MindYourOwnBlock.id("exact_hint");

    /**
     * drawn at WIDTH by HEIGHT gui pixels.
     */
    private static final ResourceLocation SPRITE = MindYourOwnBlock.id("hud/exact_hint");
    private static final int WIDTH = 7;
    private static final int HEIGHT = 9;

    private ExactHint() {}

    /**
     * a null player short-circuits before ExactMode is asked, and any open screen, a hidden HUD or
     * a third-person camera hides the hint.
     */
    public static boolean showing(Minecraft mc) {
        return mc.player != null
                && ExactMode.isOn(mc.player)
                && mc.screen == null
                && !mc.options.hideGui
                && mc.options.getCameraType().isFirstPerson();
    }

    public static void render(GuiGraphics graphics, DeltaTracker delta) {
        var mc = Minecraft.getInstance();
        if (!showing(mc)) {
            return;
        }
        // just below and right of the centre of the screen.
        var x = graphics.guiWidth() / 2 + 5;
        // on a 480 by 270 gui, the top-left corner lands at 245, 140.
        var y = graphics.guiHeight() / 2 + 5;
        graphics.blitSprite(SPRITE, x, y, WIDTH, HEIGHT);
    }
}

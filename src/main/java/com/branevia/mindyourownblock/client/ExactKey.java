package com.branevia.mindyourownblock.client;

import com.branevia.mindyourownblock.ExactMode;
import com.branevia.mindyourownblock.Platform;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

/**
 * the held-modifier bit: tells the server whether the key is held, every time it changes. bound to mouse button 4 by
 * default and rebindable.
 */
public final class ExactKey {

    public static final String CATEGORY = "key.category.mind_your_own_block.keys";

    private static final InputConstants.Key DEFAULT = InputConstants.getKey("key.mouse.4");

    public static final KeyMapping KEY =
            new KeyMapping("key.mind_your_own_block.exact", DEFAULT.getType(), DEFAULT.getValue(), CATEGORY);

    /**
     * last held value told to the server; only changes are sent, so this must go back to false
     * whenever there is no connection.
     */
    private static boolean sent;

    private ExactKey() {}

    public static void onTick(Minecraft mc) {
        var platform = Platform.client();
        // not on a world, or the server doesn't know our channel, so keep the bit off.
        var canSend = mc.player != null
                && mc.getConnection() != null
                && platform.canSendToServer(ExactMode.Held.TYPE);
        // clearing sent here means the first press once the channel is usable sends true again.
        if (!canSend) {
            sent = false;
            ExactMode.setClientHolding(false);
            return;
        }

        var holding = KEY.isDown();
        // the local bit follows the key every tick, even on ticks when nothing is sent.
        ExactMode.setClientHolding(holding);
        if (holding != sent) {
            platform.sendToServer(new ExactMode.Held(holding));
            sent = holding;
        }
    }

    /** leaving a world forgets the last thing we told the server and releases the bit. */
    public static void onLeave() {
        sent = false;
        ExactMode.setClientHolding(false);
    }
}

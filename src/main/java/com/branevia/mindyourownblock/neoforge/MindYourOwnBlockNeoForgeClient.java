/*
 * Supplies the client half of Platform, which only reports a payload as sendable when the current
 * connection advertises its channel. It registers the exact key and the HUD hint on the mod bus.
 * ExactKey is driven from the game bus on every client tick and on logout.
 */
package com.branevia.mindyourownblock.neoforge;

import com.branevia.mindyourownblock.Platform;
import com.branevia.mindyourownblock.client.ExactHint;
import com.branevia.mindyourownblock.client.ExactKey;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

/** NeoForge client side: the payload sender, the key and the indicator on the mod bus, and the tick and leave hooks on the game bus. */
@Mod(value = "mind_your_own_block", dist = Dist.CLIENT)
public class MindYourOwnBlockNeoForgeClient {

    public MindYourOwnBlockNeoForgeClient(IEventBus modBus) {
        Platform.setClient(new Platform.Client() {
            @Override
            public boolean canSendToServer(CustomPacketPayload.Type<?> type) {
                var connection = Minecraft.getInstance().getConnection();
                // a server without this channel answers false, so ExactKey keeps the bit off
                // instead of sending to a server that cannot take it.
                return connection != null && connection.hasChannel(type);
            }

            @Override
            public void sendToServer(CustomPacketPayload payload) {
                // ExactKey.onTick calls this only after canSendToServer has passed.
                PacketDistributor.sendToServer(payload);
            }
        });

        modBus.addListener((RegisterKeyMappingsEvent event) -> event.register(ExactKey.KEY));
        // ExactHint.render decides on its own each frame whether anything appears.
        modBus.addListener((RegisterGuiLayersEvent event) -> event.registerAboveAll(ExactHint.ID, ExactHint::render));

        NeoForge.EVENT_BUS.addListener((ClientTickEvent.Post event) -> ExactKey.onTick(Minecraft.getInstance()));
        // forgets the last value sent, so the next world starts with a fresh press being sent.
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> ExactKey.onLeave());
    }
}

/*
 * Connects the shared client code to Fabric. Platform.Client sends payloads through Fabric's
 * client networking, and the ExactKey binding is polled at the start of every client tick.
 * ExactKey resets on disconnect, and ExactHint draws on the HUD.
 */
package com.branevia.mindyourownblock.fabric;

import com.branevia.mindyourownblock.Platform;
import com.branevia.mindyourownblock.client.ExactHint;
import com.branevia.mindyourownblock.client.ExactKey;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public class MindYourOwnBlockFabricClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		Platform.setClient(new Platform.Client() {
			@Override
			public boolean canSendToServer(CustomPacketPayload.Type<?> type) {
				// This is true only when the connected server has announced that it accepts this
				// payload type, so servers without the mod are never sent it.
				return ClientPlayNetworking.canSend(type);
			}

			@Override
			public void sendToServer(CustomPacketPayload payload) {
				ClientPlayNetworking.send(payload);
			}
		});

		KeyBindingHelper.registerKeyBinding(ExactKey.KEY);
		ClientTickEvents.START_CLIENT_TICK.register(ExactKey::onTick);
		ClientPlayConnectionEvents.DISCONNECT
				.register((handler, mc) -> ExactKey.onLeave());
		HudRenderCallback.EVENT.register(ExactHint::render);
	}
}
